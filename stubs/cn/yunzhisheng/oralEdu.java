// Stand-in for the Unisound offline oral-evaluation engine (not served by any registry): no offline model is present, so start() fails and later calls report a wrong state.
package cn.yunzhisheng;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;

/**
 * Return codes follow the order of IOralEvalSDK.OfflineSDKError: 0 is NOERROR, -1 WRONG_MODEL,
 * -2 WRONG_STATE, -3 WRONG_REFERENCE, -4 WRONG_DATA, -5 OUT_OF_MEMORY, -6 OUT_OF_VOC,
 * -7 TEXT_TOO_LONG, -8 TEXT_EMPTY, -9 EXPIR; any other code is UNKNOWN.
 */
public class oralEdu {
    public static final int NOERROR = 0;
    public static final int WRONG_MODEL = -1;
    public static final int WRONG_STATE = -2;
    public static final int TEXT_EMPTY = -8;

    /** The engine has no offline model to load, so no session can start. */
    public static synchronized int start(String mode, String text, String options) {
        if (text == null || text.isEmpty()) {
            return TEXT_EMPTY;
        }
        return WRONG_MODEL;
    }

    /** No session is running. */
    public static synchronized int recognize(byte[] data, int length) {
        return WRONG_STATE;
    }

    /** No session is running. */
    public static synchronized int stop() {
        return WRONG_STATE;
    }

    /** There is no result: no session ever runs. */
    public static synchronized String getResult() {
        return null;
    }

    public static IOralEvalSDK.OfflineSDKError toOfflineError(int code) {
        switch (code) {
            case NOERROR:
                return IOralEvalSDK.OfflineSDKError.NOERROR;
            case WRONG_MODEL:
                return IOralEvalSDK.OfflineSDKError.WRONG_MODEL;
            case WRONG_STATE:
                return IOralEvalSDK.OfflineSDKError.WRONG_STATE;
            case -3:
                return IOralEvalSDK.OfflineSDKError.WRONG_REFERENCE;
            case -4:
                return IOralEvalSDK.OfflineSDKError.WRONG_DATA;
            case -5:
                return IOralEvalSDK.OfflineSDKError.OUT_OF_MEMORY;
            case -6:
                return IOralEvalSDK.OfflineSDKError.OUT_OF_VOC;
            case -7:
                return IOralEvalSDK.OfflineSDKError.TEXT_TOO_LONG;
            case TEXT_EMPTY:
                return IOralEvalSDK.OfflineSDKError.TEXT_EMPTY;
            case -9:
                return IOralEvalSDK.OfflineSDKError.EXPIR;
            default:
                return IOralEvalSDK.OfflineSDKError.UNKNOWN;
        }
    }
}
