/*
 * Builds, signs and sends one Dub API call, then forwards the outcome to a DubCraftApiListener.
 * The base ApiRequest calls the overrides here for the URI, cookies and parameters, and parses the
 * reply with a DubApiDataParser. It reports to mApiListener, which turns parsed objects that carry
 * an error message into onApiError calls. The request type is fixed at construction and picks both
 * the URL path and the response class.
 */
package com.sybelio.dub.api;

import android.net.Uri;
import android.util.Log;

import com.sybelio.DubConfig;
import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.logger.YrLogger;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.YrCookieManager;
import com.sybelio.network.api.ApiListener;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.network.api.ApiRequest;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DubApiRequest<P extends ApiParameter, R extends DubApiResponseData> extends ApiRequest<P, R> {


    public static final String REQUESET_IS_NEED_SIG = "is_need_sig";
    YrLogger mLogger = new YrLogger("DubApiRequest");

    private P mReqParameter = null;

    protected DubReqType mReqType = null;

    protected DubCraftApiListener mTingApiListener = null;

    /**
     * Adapter between the base class's callbacks and the caller's listener; with no listener set,
     * every result is dropped.
     */
    private ApiListener mApiListener = new ApiListener() {

        @Override
        public void onApiError(int errorCode) {
            if (null != mTingApiListener) {
                // Network-level errors carry no message, so an empty string is passed.
                mTingApiListener.onApiError(errorCode, "");
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onApiCompleted(ApiResponseData responseData) {
            if (null != mTingApiListener) {
                if (responseData instanceof DubApiResponseData) {
                    DubApiResponseData tingResponseData = (DubApiResponseData) responseData;
                    // A non-empty message diverts the reply to onApiError with the business code,
                    // which is -1 if none was parsed.
                    if (!Utils.isStringEmpty(tingResponseData.getErrorMessage())) {
                        mTingApiListener.onApiError(tingResponseData.getBusinessErrorCode(), tingResponseData.getErrorMessage());
                        return;
                    }
                }

                mTingApiListener.onApiCompleted(responseData);
            }
        }
    };

    public DubApiRequest(DubReqType reqType) {
        this(reqType, null);
    }

    @SuppressWarnings("unchecked")
    public DubApiRequest(DubReqType reqType, DubCraftApiListener apiListener) {
        // getParserByType returns null for every non-null type, so this path always uses the plain
        // DubApiDataParser made in the next constructor.
        this(reqType, (DubApiDataParser<R>) DubParserFactory.getParserByType(reqType), apiListener);
    }

    public DubApiRequest(DubReqType reqType, DubApiDataParser<R> responseParser, DubCraftApiListener apiListener) {
        super(null, null);
        // Field initializers run right after super(), so mApiListener is already set here; a null
        // reqType still throws, but only after the parser is made.
        super.setParams((responseParser == null ? new DubApiDataParser(reqType) : responseParser), mApiListener);
        mTingApiListener = apiListener;
        if (reqType == null) {
            throw new NullPointerException("Smblog Api request type is null");
        }
        mReqType = reqType;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void request(P parameter) {
        // Kept so getParameter can return what was last sent.
        this.mReqParameter = parameter;
        super.request(parameter, true);
    }

    @Override
    protected String getCookies() {
        return YrCookieManager.getCookiesByUrl(DubConfig.YR_HOST);
    }

    @Override
    protected Uri getBaseReqUri() {
        Uri uri = generateUri(DubConfig.YR_SMBLOG_SCHEME, DubConfig.YR_SMBLOG_AUTHORITY,
                DubReqType.getPathByReqType(this.mReqType));
        return uri.buildUpon().build();
    }

    // api参数传递 构建参数
    @Override
    protected ApiParamMap buildParameter(P parameter) {
        ApiParamMap map = parameter.buildParameter();
        // Names one parameter to leave out of the signature; the is_need_sig entry itself is
        // skipped too but stays in the map.
        String needSigKey = "";
        // 该参数名对应的参数不参与签名
        if (map.get(REQUESET_IS_NEED_SIG) != null) {
            needSigKey = map.get(REQUESET_IS_NEED_SIG).value;
        }
        //请求参数新增公共参数
        map.put("app_key", new ApiParamMap.ParamData(BaseAppInfoConfig.getAppKey(), true));

        //登录的唯一标志
        String session_key = SharedPreferencesManager.getString("shared_preferences_set", "login_session_key", "");
        // Empty when no session is stored; it is signed like any other value.
        map.put("session_key", new ApiParamMap.ParamData(session_key, true));

        // The signature covers the caller's parameters plus app_key and session_key, in sorted key
        // order. E.g. a=1, b=2, is_need_sig=b, app_key=K and session_key=S give
        // "a=1&app_key=K&session_key=S" as the MD5 input.
        List<String> list = new ArrayList<String>(map.keySet());
        Collections.sort(list);
        String keyValueStr = "";
        for (String key : list) {
            // && binds tighter than ||, so is_need_sig is skipped even when its value is empty.
            if (!Utils.isStringEmpty(needSigKey) && key.equals(needSigKey) || key.equals(REQUESET_IS_NEED_SIG)) {
                continue;
            }
            keyValueStr += key + "=" + map.get(key).value + "&";
        }

        if (!Utils.isStringEmpty(keyValueStr)) {
            // Drops the trailing & left by the loop.
            keyValueStr = keyValueStr.substring(0, keyValueStr.length() - 1);
        }
        String sign = NativeUtil.md5(keyValueStr);
        map.put("sig", new ApiParamMap.ParamData(sign, true));
        Log.i("MMMM", sign);
        // These fields are added after sig is computed, so it does not cover them.
        map.put("sys", new ApiParamMap.ParamData("android", true));
        map.put("ver", new ApiParamMap.ParamData(Utils.getVersionName(ContextProvider.getApplicationContext()), true));
        String meta = Utils.getMetaData(ContextProvider.getApplicationContext(), "UMENG_CHANNEL");
        // Without a UMENG_CHANNEL meta-data value, a fixed default channel is sent.
        map.put("channel", new ApiParamMap.ParamData(Utils.isStringEmpty(meta) ? "100101" : meta, true));
        map.put("uuid", new ApiParamMap.ParamData(DeviceInfoManager.getDeviceInfo().getDeviceId(), true));
        map.put("app_product_id", new ApiParamMap.ParamData(AppBaseLayoutConfig.getProductId(), true));
        map.put("model", new ApiParamMap.ParamData(DeviceInfoManager.getDeviceInfo().getDeviceName(), true));
        map.put("system_version", new ApiParamMap.ParamData(DeviceInfoManager.getDeviceInfo().getAndroidVersion(), true));
        return map;
    }

    public P getParameter() {
        return mReqParameter;
    }
}
