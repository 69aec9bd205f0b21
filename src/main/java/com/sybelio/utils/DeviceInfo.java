/*
 * Collects device, network and telephony details into instance fields when an object is
 * constructed, and screen size and density into static fields shared by all instances. The
 * Activity constructor fills both kinds; the Context constructor fills only the instance fields,
 * so the screen values stay 0 until an Activity is passed or setScreenSize is called. toJsonObject
 * and toString render whatever was collected. A null argument returns before anything is set, so
 * every instance field stays null.
 */
package com.sybelio.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo{
    private String mOperatorName;
    private String mPhoneBrand;
	private String mNetworkType;
	private String mAndroidVersion;
	private String mDeviceName;
	private String mMacAddres;
	private String mIMSI;
	private String mPhoneNum;
	private String mDeviceID;
	private String mSDKVersion;
	private String mIP;
	private String mApplicationUniqueID;
	/**
	 * Static, so the first Activity measured sets them for every instance; initScreenInfo only
	 * fills them while either one is still 0.
	 */
	private static int sScreenWidth;
	private static int sScreenHeight;
	private static float sScreenDensity;

	public DeviceInfo(Context context) {
	    if (context == null) {
            return;
        }
		initInfo(context.getApplicationContext());
	}

	public DeviceInfo(Activity context) {
	    if (context == null) {
            return;
        }
		initInfo(context.getApplicationContext());
		initScreenInfo(context);
	}
	
	/**
	 * Density is not changed here. Once both sizes are nonzero, initScreenInfo stops measuring, so
	 * these values stay in place.
	 */
	public static void setScreenSize(int width, int height) {
		sScreenHeight = height;
		sScreenWidth = width;
	}

	public static void setScreenInfo(Activity context) {
		initScreenInfo(context);
	}
	
	public String getOperatorName() {
		return mOperatorName;
	}
	
	public String getPhoneBrand(){
		return mPhoneBrand;
	}
	
	public String getSDKVersion(){
		return mSDKVersion;
	}

	public String getPhoneNum() {
		return mPhoneNum;
	}

	public String getNetworkType() {
		return mNetworkType;
	}
	
	public String getMacAddress() {
	    return mMacAddres;
	}
	
	public String getDeviceName() {
	    return mDeviceName;
	}

	public String getAndroidVersion() {
	    return mAndroidVersion;
	}
	
	public static int getScreenHeight() {
		return sScreenHeight;
	}
	
	public static int getScreenWidth() {
		return sScreenWidth;
	}
	
	public static float getScreenDensity() {
		return sScreenDensity;
	}
	
	public String getDeviceId() {
		return mDeviceID;
	}
	
	public String getDeviceIMSI() {
		return mIMSI;
	}
	
	public String getApplicationUniqueID() {
		return mApplicationUniqueID;
	}
	
	public String getIP(){
		return mIP;
	}
	
	/**
	 * Phone number, brand and SDK version are not included. Null fields drop out, since org.json's
	 * put removes the key for a null value. For width 1080 and height 1920, "h" is "1080X1920".
	 * Returns null on JSONException.
	 */
	public JSONObject toJsonObject(){
	    try {
            JSONObject deviceInfoJsonObject = new JSONObject();

            deviceInfoJsonObject.put("a", mDeviceID);
            deviceInfoJsonObject.put("b", mOperatorName);
            deviceInfoJsonObject.put("c", mNetworkType);
            deviceInfoJsonObject.put("d", mAndroidVersion);
            deviceInfoJsonObject.put("e", mDeviceName);
            deviceInfoJsonObject.put("f", mMacAddres);
            deviceInfoJsonObject.put("g", mIMSI);

            if (sScreenHeight > 0 && sScreenWidth > 0) {
                deviceInfoJsonObject.put("h", sScreenWidth + "X" + sScreenHeight);
            }

            deviceInfoJsonObject.put("j", mIP);

            deviceInfoJsonObject.put("k",mApplicationUniqueID);

            return deviceInfoJsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
	}
	
	private static String getIP(Context context) {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {  
                NetworkInterface intf = en.nextElement();  
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {  
                    InetAddress inetAddress = enumIpAddr.nextElement();  
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                    	return inetAddress.getHostAddress().toString();
                    }  
                }  
            }
            return "127.0.0.1";
        } catch (Exception e) {
        }
        return "127.0.0.1";
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Android Version=");
		builder.append(mAndroidVersion);
		builder.append('\n');
		builder.append("operator=");
		builder.append(mOperatorName);
		builder.append('\n');
		builder.append("network=");
		builder.append(mNetworkType);
		builder.append('\n');
		builder.append("device name=");
		builder.append(mDeviceName);
		builder.append('\n');
		builder.append("MAC Address=");
		builder.append(mMacAddres);
		builder.append('\n');
		builder.append("IMSI=");
		builder.append(mIMSI);
		builder.append('\n');
		builder.append("IMEI=");
		builder.append(mDeviceID);
		
		if (sScreenHeight > 0 && sScreenWidth > 0) {
			// Height comes first here, so the same screen prints "1920X1080", the reverse of the
			// "h" value in toJsonObject.
			builder.append("\nresolution = "+sScreenHeight+"X"+sScreenWidth);
		}
		builder.append("\nip="+mIP);
		
		builder.append("\nappuid="+mApplicationUniqueID);
		return builder.toString();
	}

	/**
	 * Build values and both stored IDs are read before the try block. An exception inside it, for
	 * example no active network or a missing permission, sets mNetworkType to "" and leaves any
	 * later telephony fields unset. MAC, IP and the app UUID are still collected afterwards.
	 */
	private void initInfo(Context context) {
		mAndroidVersion = Build.VERSION.RELEASE;
		mDeviceID = DeviceIdentification.getDeviceUniqueID();
		mDeviceName = Build.MODEL;
		
		mPhoneBrand = Build.MANUFACTURER;
		mSDKVersion = Build.VERSION.SDK;
		
		
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			mOperatorName = manager.getNetworkOperatorName();
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			mNetworkType = info.getTypeName();
			// For non-Wi-Fi connections the type name is replaced by the lowercased extra info. If
			// that is null, the call throws and the catch sets the type to "".
			if(!mNetworkType.equalsIgnoreCase("wifi")){
				mNetworkType = info.getExtraInfo().toLowerCase();
			}
			mIMSI = manager.getSubscriberId();
			
			mPhoneNum = manager.getLine1Number();
		} catch (Exception e) {
			mNetworkType = "";
		}
		mMacAddres = DeviceIdentification.getMacAddress();
		mIP = getIP(context);
		
		mApplicationUniqueID = DeviceIdentification.getUniqueRandomUUID();
	}

	private static void initScreenInfo(Activity context) {
		// Width and height come from Display, and density from the DisplayMetrics filled from the
		// same default display.
		if (sScreenWidth == 0 || sScreenHeight == 0) {
			WindowManager wm = context.getWindowManager();
			Display display = wm.getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(outMetrics);
			sScreenWidth = display.getWidth();
			sScreenHeight = display.getHeight();
			sScreenDensity = outMetrics.density;
		}
	}

}
