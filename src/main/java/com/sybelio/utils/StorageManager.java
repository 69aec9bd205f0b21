/*
 * Writes crash records to a folder on external storage and answers questions about storage state
 * and free space. The string store overload wraps the payload in a JSON object with "extra",
 * "time" and "type" fields and hands its bytes to the byte overload. That overload writes only
 * while external storage is mounted, creating the target directory if needed and returning false
 * on any failure. The remaining static helpers read mount state, writability and free space, with
 * isROMSpaceEnough testing the internal data directory against an 80 MB floor.
 */
package com.sybelio.utils;

import android.os.Environment;
import android.os.StatFs;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.config.YrConfig;
import com.sybelio.logger.YrLogger;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储管理器，将特北文件存储到SD卡中，供后来获取。
 * 
 *
 */
@NBSInstrumented
public class StorageManager {

    public enum StoragePath {
        /**
         * The path is read from YrConfig once, when the enum is first initialized, so later config
         * changes are not seen.
         */
        CRASH_PATH(YrConfig.getCrashLogPath());

        private final String mPath;

        private StoragePath(String path) {
            mPath = path;
        }

        public String getValue() {
            return mPath;
        }
    }

    /**
     * Resolved once at class load; every stored path is relative to this root.
     */
    private static final String EXTERNAL_STORAGE_DIRECTORY_PATH = Environment.getExternalStorageDirectory()
                                                                             .getAbsolutePath();

    /**
     * 80 * 1024 * 1024 = 83,886,080 bytes, which fits comfortably in an int.
     */
    private static final int LEAST_ROM_SPACE = 80 * 1024 * 1024;// 80MB = 80*1024*1024

    public static final String DIRECTORY_PICTURES = EXTERNAL_STORAGE_DIRECTORY_PATH + "/Pictures/";

    private static YrLogger sLogger = new YrLogger("StorageManager");

    public static boolean store(StoragePath path, String suffix, String data, boolean isJSCrash) {
        if (data == null) {
            sLogger.e("data to be written is null!!!");
            return false;
        }

        try {
            String time = Utils.getTimeAsString();
            JSONObject jsonException = new JSONObject();
            jsonException.put("extra", data);
            jsonException.put("time", time);

            if (isJSCrash) {
                // "js_crash" marks crashes reported with isJSCrash set; everything else is typed
                // "crash".
                jsonException.put("type", "js_crash");
            } else {
                jsonException.put("type", "crash");
            }

            data = NBSJSONObjectInstrumentation.toString(jsonException);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If building the JSON throws, data still holds the raw input and is written unwrapped;
        // getBytes uses the platform default charset.
        return store(path, suffix, data.getBytes());
    }

    public static boolean store(StoragePath path, String suffix, String data) {
        // Defaults to a non-JS crash record.
        return store(path, suffix, data, false);
    }

    public static boolean store(StoragePath path, String suffix, byte[] data) {
        if (data == null) {
            sLogger.e("data to be written is null!!!");
            return false;
        }

        // An unmounted card is not an error here; the method just returns false without logging.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            try {
                File dir = new File(EXTERNAL_STORAGE_DIRECTORY_PATH + path.getValue());
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The suffix is joined straight onto the path string, so it becomes part of the
                // file name; an existing file with that name is overwritten rather than appended
                // to.
                FileOutputStream fos = new FileOutputStream(EXTERNAL_STORAGE_DIRECTORY_PATH + path.getValue() + suffix);
                fos.write(data);
                fos.close();
            } catch (Exception e) {
                sLogger.e("an error occured while writing file...", e);
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSDCardWritable() {
        String state = Environment.getExternalStorageState();
        // Stricter than checkSDPath: the storage root must also report that it can be written.
        return Environment.MEDIA_MOUNTED.equals(state) && Environment.getExternalStorageDirectory().canWrite();
    }

    public static long getAvailaleSize(String path) {
        File file = new File(path);
        StatFs stat = new StatFs(file.getPath());

        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Both factors are long, so the product cannot overflow int; for example 4096-byte blocks
        // times 1000 free blocks gives 4,096,000 bytes.
        long SDSize = blockSize * availableBlocks;
        YrLogger.d("StorageManager", "SDSize = " + SDSize);

        return SDSize;
    }

    public static boolean checkSDPath() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getSDPath() {
        String SDPath = "";
        // When storage is not mounted the method returns the empty string, so callers should check
        // before building paths from it.
        if (checkSDPath()) {
            SDPath = Environment.getExternalStorageDirectory().toString();
        }

        YrLogger.d("StorageManager", "SDPath = " + SDPath);
        return SDPath;
    }

    public static String getStoreInPath() {
        String DataDirectory = Environment.getDataDirectory().toString();
        YrLogger.d("StorageManager", "DataDirectory = " + DataDirectory);
        return DataDirectory;
    }

    public static boolean isROMSpaceEnough() {
        // Measures free space on the internal data directory, not the SD card, using the 80 MB
        // LEAST_ROM_SPACE threshold.
        if (getAvailaleSize(getStoreInPath()) >= LEAST_ROM_SPACE) {
            return true;
        } else {
            return false;
        }
    }
}
