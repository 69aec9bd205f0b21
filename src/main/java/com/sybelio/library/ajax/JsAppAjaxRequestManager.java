/*
 * Turns a JSON request string from page script into a JsAjaxRequestBean, starts a native HTTP
 * request for it, and maps network error codes to messages for the user. parse comes first: its
 * bean supplies the url, data, method and content type that the bridge passes to jsAjaxRequest.
 * getErrorMsg turns the int code from the request listener's error callback into text for the
 * script side.
 */
package com.sybelio.library.ajax;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.logger.YrLogger;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.HttpUtils;
import com.sybelio.network.api.ApiListener;
import com.sybelio.utils.GsonUtils;

import org.json.JSONException;

@NBSInstrumented
public class JsAppAjaxRequestManager {

    /**
     * 解析请求
     * 
     * @return JsAppAjax请求对象
     */
    public static JsAjaxRequestBean parse(String JsonString) {
        JsAjaxRequestBean mJsAppAjaxRequestEntity;
        try {
            // 校验是否为合法JSON
            NBSJSONObjectInstrumentation.init(JsonString);
            Gson gson = GsonUtils.getGson();
            if (gson instanceof Gson)  {
                // This branch is always taken for a non-null Gson instance, so the else branch
                // runs only when getGson returns null and then fails with a NullPointerException.
                mJsAppAjaxRequestEntity = NBSGsonInstrumentation.fromJson(gson, JsonString, 
                        JsAjaxRequestBean.class);}
            else{
                
                mJsAppAjaxRequestEntity = gson.fromJson(JsonString, 
                    JsAjaxRequestBean.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            YrLogger.d("JsAppAjax", "------------>NO JSON");
            // Non-JSON input returns null, so callers must check the result before reading fields.
            return null;
        }
        return mJsAppAjaxRequestEntity;
    }

    /**
     * JsApp方式请求
     */
    public static void jsAjaxRequest(String url, String data, ApiListener listener, HttpUtils.HttpMethod pMethod, boolean isFormat) {
        // Each call builds a fresh request that pairs the response parser with this caller's
        // listener and URL, so concurrent calls do not share state.
        JsAppAjaxRequest<JsAjaxApiResponseData> userRegister = new JsAppAjaxRequest<JsAjaxApiResponseData>(new JsAppAjaxApiDataParser(), listener, url);
        // The raw data and the form-encoding flag travel together as the request parameters; the
        // chosen HTTP method is passed alongside.
        userRegister.request(new JsAppAjaxApiParameter(data, isFormat), true, pMethod);

    }

    /**
     * 获取错误信息
     * 
     * @param errorCode
     *            错误代码
     * @return 错误信息
     */
    public static String getErrorMsg(int errorCode) {
        // Only the no-network code gets its own message; every other code, known or not, falls to
        // the generic network-error text.
        switch (errorCode) {
        case ErrorCode.API_ERR_NO_NETWORK:
            return "网络未连接，请检查后重试";
        default:
            return "网络异常，请检查后重试";
        }
    }
}
