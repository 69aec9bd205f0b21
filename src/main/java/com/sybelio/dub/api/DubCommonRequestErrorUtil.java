/*
 * Maps an API error code to an error image resource and to a display message with the code
 * appended.
 */
package com.sybelio.dub.api;

import android.content.Context;

import com.sybelio.dub.R;
import com.sybelio.network.ErrorCode;
import com.sybelio.utils.Utils;

/**
 * api错误码处理
 */

public class DubCommonRequestErrorUtil {

    /**
     * Network and parse errors share one image, while no-network and every other code share the
     * other; errorMsg is not consulted.
     */
    public static int getApiErrorImage(int errorCode, String errorMsg) {
        switch (errorCode) {
            case ErrorCode.API_ERR_NETWORK_ERR:
                return R.drawable.dubing_custom_error_request_data;
            case ErrorCode.API_ERR_PARSE_ERR:
                return R.drawable.dubing_custom_error_request_data;
            case ErrorCode.API_ERR_NO_NETWORK:

                return R.drawable.dubing_custom_error_info_net_icon;
            default:

                return R.drawable.dubing_custom_error_info_net_icon;
        }
    }

    public static String getApiError(Context context, int errorCode, String errorMsg) {
        // Without a context no string resource can be loaded, so an empty string is returned.
        if (null == context) {
            return "";
        }
        // A message supplied by the caller always wins; the resource string is used only when
        // errorMsg is empty.
        switch (errorCode) {
            case ErrorCode.API_ERR_NETWORK_ERR:
                if (Utils.isStringEmpty(errorMsg)) {
                    errorMsg = context.getString(R.string.dubing_error_network_connect);
                }
                break;
            case ErrorCode.API_ERR_PARSE_ERR:
                if (Utils.isStringEmpty(errorMsg)) {
                    errorMsg = context.getString(R.string.dubing_error_data_parse);
                }
                break;
            case ErrorCode.API_ERR_NO_NETWORK:
                if (Utils.isStringEmpty(errorMsg)) {
                    errorMsg = context.getString(R.string.dubing_error_no_network);
                }
                break;
            // Unknown codes, including business codes, fall back to the parse-error text.
            default:
                if (Utils.isStringEmpty(errorMsg)) {
                    errorMsg = context.getString(R.string.dubing_error_data_parse);
                }
                break;
        }

        // E.g. message "X" with code 1002 gives "X(1002)".
        return errorMsg + "(" + errorCode + ")";
    }

}
