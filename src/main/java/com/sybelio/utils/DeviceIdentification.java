/*
 * Works out identifiers for the device and for this app install. getDeviceUniqueID looks for a
 * stored ID in three places in turn: a system setting, a hidden file on external storage, and
 * shared preferences. It copies the first value it finds into the other stores, so the value can
 * be recovered when one store is cleared. If none holds a value, it uses the telephony device ID,
 * or failing that a new random UUID, and writes it to all three stores. getMacAddress and
 * getUniqueRandomUUID are separate lookups, and the latter keeps its own UUID in shared
 * preferences only.
 */
package com.sybelio.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sybelio.logger.YrLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * 设备标识类
 */
public final class DeviceIdentification {

    /**
     * Key under which saveGlobalValue writes the ID into system settings and getDeviceUniqueID
     * reads it back.
     */
    private static final String SETTING_NAME = "android_17zuoye_setting";
    /**
     * DEVICE_INFO is the shared preferences file name; DEVICE_ID and RANDOM_UUID are the two keys
     * used inside it.
     */
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_INFO = "device_info";
    public static final String RANDOM_UUID = "uuid";

    /**
     * 获取设备的唯一序列号用户标识此设备
     * 
     * @return 设备唯一标识
     */
    public static String getDeviceID() {
        // Any exception from the telephony lookup, such as a missing permission or service, ends
        // in "" below.
        try {
            TelephonyManager tm = (TelephonyManager) ContextProvider.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String deviceID = tm.getDeviceId();
            if(!Utils.isStringEmpty(deviceID)){
                // IDs starting with "000" count as absent, so "000000000000000" gives "". An ID
                // shorter than three characters makes substring throw, and the catch also turns
                // that into "".
                if(deviceID.substring(0,3).equals("000")){
                    return "";
                }
                return deviceID;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMacAddress() {
        WifiInfo info = null;
        try {
            // Without ACCESS_WIFI_STATE the method returns "" and never touches WifiManager.
            boolean hasWiFiPermission = ContextProvider.getApplicationContext().checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED;
            if (!hasWiFiPermission) {
                return "";
            }
            WifiManager wifiManager = (WifiManager) ContextProvider.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                info = wifiManager.getConnectionInfo();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // info stays null when the service is unavailable or the lookup threw, and the method then
        // returns "".
        if(info != null){
            return info.getMacAddress();
        }
        return "";
    }
    
    /**
     * Lookup order is settings, file, shared preferences, telephony ID, then a new UUID. For
     * example, if only preferences hold "abc", the first two reads give "", and "abc" is written
     * to settings and file before being returned. Any uncaught failure returns "".
     */
    public static String getDeviceUniqueID(){
        try {
        String deviceID = "";
        try {
            deviceID = Settings.System.getString(ContextProvider.getApplicationContext().getContentResolver(),
                    SETTING_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!Utils.isStringEmpty(deviceID)) {
        	// saveFileValue writes only when the file does not exist yet, so an existing file with
        	// other content is left unchanged.
        	saveFileValue(deviceID);
        	saveShareValue(deviceID);
            return deviceID;
        } else {
            deviceID = getFileValue();
            if (!Utils.isStringEmpty(deviceID)) {
            	saveGlobalValue(deviceID);
            	saveShareValue(deviceID);
                return deviceID;
            } else {
                deviceID = getShareValue();
                if (!Utils.isStringEmpty(deviceID)) {
                	saveGlobalValue(deviceID);
                	saveFileValue(deviceID);
                	return deviceID;
                } else {
                	deviceID = getDeviceID();
                	if (!Utils.isStringEmpty(deviceID)) {
                		saveAllValue(deviceID);
                		return deviceID;
                	}else{
                		String uuid = UUID.randomUUID().toString();
                		saveAllValue(uuid);
                		return uuid;
                	}
                }
            }
        }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    
    /**
     * saveGlobalValue and saveFileValue each catch their own errors, so a failure there does not
     * stop the later writes.
     */
    private static void saveAllValue(String deviceID) {
    	saveGlobalValue(deviceID);
    	saveFileValue(deviceID);
    	saveShareValue(deviceID);
	}

	private static void saveGlobalValue(String deviceID) {
    	// Without WRITE_SETTINGS the settings write is skipped, and the value then survives only
    	// in the file and in preferences.
    	int grant = ContextProvider.getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_SETTINGS);
        try {
            YrLogger.e("UUID", "grant------->"+grant);
        	YrLogger.e("UUID", "value------->"+deviceID);
            if (grant == PackageManager.PERMISSION_GRANTED) {
                Settings.System.putString(ContextProvider.getApplicationContext().getContentResolver(), SETTING_NAME,
                		deviceID);
            }
        } catch (Exception e) {
        	YrLogger.e("UUID", "e------->"+e);
            e.printStackTrace();
        }
	}


	/**
	 * Together with the "." prefix added to FILE_NAME, the full path is <external
	 * storage>/.systemconfig/global/.so.
	 */
	private static final String DIRC_NAME = ".systemconfig/global";
    private static final String FILE_NAME = "so";
    private static void saveFileValue(String deviceID) {

        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                String dircPath = Environment.getExternalStorageDirectory().getPath() + File.separator
                        + DIRC_NAME;

                File dirc = new File(dircPath);
                if (!dirc.exists()) {
                    dirc.mkdirs();
                }

                File file = new File(dircPath + File.separator + "." + FILE_NAME);

                // The file is created and written only once; later calls with a different ID do
                // not overwrite it.
                if (!file.exists()) {
                    file.createNewFile();

                    FileOutputStream fops = new FileOutputStream(file);
                    fops.write(deviceID.getBytes("UTF-8"));
                    fops.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses available() as the buffer size and decodes the bytes as UTF-8. Returns "" if storage is
     * not mounted, the file is absent, or reading throws.
     */
    private static String getFileValue() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                String dircPath = Environment.getExternalStorageDirectory().getPath() + File.separator
                        + DIRC_NAME;

                String filePath = dircPath + File.separator + "." + FILE_NAME;

                File file = new File(filePath);
                if (file.exists()) {
                    FileInputStream fis = new FileInputStream(file);
                    byte[] buffer = new byte[fis.available()];
                    fis.read(buffer);
                    return new String(buffer, 0, buffer.length, "UTF-8");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


	private static String getShareValue() {
		String deviceId = SharedPreferencesManager.getString(DEVICE_INFO, DEVICE_ID, "");
		if(!Utils.isStringEmpty(deviceId)){
			return deviceId;
		}
		return "";
	}

	private static void saveShareValue(String deviceID) {
		SharedPreferencesManager.putString(DEVICE_INFO, DEVICE_ID, deviceID);
	}
	
	/**
	 * Independent of getDeviceUniqueID: the UUID is generated on first call, stored under
	 * RANDOM_UUID, and reused after that.
	 */
	public static String getUniqueRandomUUID(){
		String uuid = SharedPreferencesManager.getString(DEVICE_INFO, RANDOM_UUID, "");
		if (Utils.isStringEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			SharedPreferencesManager.putString(DEVICE_INFO, RANDOM_UUID, uuid);
		}
		return uuid;
	}

}
