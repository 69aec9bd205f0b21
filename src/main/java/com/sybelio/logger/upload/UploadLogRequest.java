/*
 * Builds the address for a log upload request. The base log URL is either the default or one given
 * by the caller, and a "_c=" parameter is added that names the app path and a table picked by the
 * upload type. Cookies are sent empty.
 */
package com.sybelio.logger.upload;

import android.net.Uri;

import com.sybelio.network.api.ApiDataParser;
import com.sybelio.network.api.ApiListener;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.network.api.ApiRequest;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.Utils;

public class UploadLogRequest<P extends ApiParameter, R extends ApiResponseData> extends
        ApiRequest<P, R> {


    public static enum UpLoadType {
        UP_LOAD_LOG, UP_LOAD_CRASH, UP_LOAD_INFO, UP_LOAD_USER_DEFINE
    }

    private UpLoadType mType = UpLoadType.UP_LOAD_LOG;
    private String mPathName = "app_17homework_android";
    private static final String CRASH_TABLE = "crash";
    private static final String NORAML_TABLE = "normal";
    private String mLogUrl = "http://log.example/log?_l=alert&_type=2";
    /**
     * Read from LogHandlerManager once, when the object is built, so later changes to sLogTabName
     * do not reach this request.
     */
    private String mTableName = LogHandlerManager.sLogTabName;

    public UploadLogRequest(ApiDataParser<R> parser, ApiListener listener, UpLoadType type,
            String appName, String tableName, String url) {
        super(parser, listener);
        mType = type;
        mPathName = appName;
        // "behaviour" keeps the default table name
        if (!Utils.isStringEquals(tableName, "behaviour")) {
            mTableName = tableName;
        }
        // A null or empty url keeps the default base URL.
        if (!Utils.isStringEmpty(url)) {
            mLogUrl = url;
        }
    }

    public UploadLogRequest(ApiDataParser<R> parser, ApiListener listener, UpLoadType type,
            String appName, String url) {
        // Passes "behaviour" as the table name, so the request uses the default table name.
        this(parser, listener, type, appName, "behaviour", url);
    }

    @Override
    protected String getCookies() {
        return "";
    }

    @Override
    protected Uri getBaseReqUri() {
        Uri uri = null;
        StringBuilder builder = new StringBuilder(mLogUrl);
        builder.append("&");
        builder.append("_c=");
        builder.append(mPathName);
        // For example, with appName "app" and UP_LOAD_CRASH the result is the base URL followed by
        // "&_c=app:crash".
        if (mType == UpLoadType.UP_LOAD_LOG) {
            builder.append(":" + mTableName);
        } else if (mType == UpLoadType.UP_LOAD_CRASH) {
            builder.append(":" + CRASH_TABLE);
        } else if (mType == UpLoadType.UP_LOAD_INFO) {
            builder.append(":" + "app_list");
        } else if (mType == UpLoadType.UP_LOAD_USER_DEFINE) {
            // A user-defined upload throws away the "_c" part built above and sends to mLogUrl
            // exactly as it is.
            builder = new StringBuilder(mLogUrl);
        }
        uri = Uri.parse(builder.toString());
        return uri;
    }
}
