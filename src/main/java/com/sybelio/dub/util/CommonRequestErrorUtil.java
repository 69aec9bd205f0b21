/*
 * Turns a request failure code into a message and an icon for error screens.
 */
package com.sybelio.dub.util;

import android.content.Context;

import com.sybelio.dub.R;
import com.sybelio.network.ErrorCode;
import com.sybelio.utils.Utils;

/**
 * 公共错误提示
 *
 */

public class CommonRequestErrorUtil {
    /**
     * 获取api错误提示文字
     *
     * @param context
     * @param code
     * @param msg
     * @return
     */
    public static String getApiError(Context context, int code, String msg) {
        // A null context gives "" because the string resources can't be read.
        if (context == null) {
            return "";
        }
        // A message from the server is kept; only an empty one is replaced by a local text chosen
        // by code, and any other code gets the data-parse text.
        if (Utils.isStringEmpty(msg)) {
            switch (code) {
                case ErrorCode.API_ERR_NETWORK_ERR: {
                    //网络连接错误
                    msg = context.getString(R.string.dubing_error_network_connect);
                }
                break;
                case ErrorCode.API_ERR_NO_NETWORK: {
                    //无网络链接
                    msg = context.getString(R.string.dubing_error_no_network);
                }
                break;
                default: {
                    //解析
                    msg = context.getString(R.string.dubing_error_data_parse);
                }
                break;
            }
        }

        // The code is always appended, so msg "Timeout" with code 7 becomes "Timeout(7)".
        msg = msg + "(" + code + ")";
        return msg;
    }

    public static int getApiErrorImage(int code, String msg) {
        // The network icon is the default; network and parse errors get the request-data icon.
        int errorDrawable = R.drawable.dubing_custom_error_info_net_icon;
        switch (code) {
            case ErrorCode.API_ERR_NETWORK_ERR:
            case ErrorCode.API_ERR_PARSE_ERR: {
                errorDrawable = R.drawable.dubing_custom_error_request_data;
            }
            break;
        }
        return errorDrawable;
    }
}
