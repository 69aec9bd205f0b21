/*
 * Holds the parsed proxy policy: the proxy switch, DNS TCP/UDP settings, a per-domain IP map and a
 * KCP address string. It also carries the generic error code plus a business error code and
 * message. parseRawData maps the JSON with Gson and then checks the signature. When the signature
 * does not match, it keeps the policy object but swaps in empty settings and extensions and turns
 * the proxy off, so callers receive a disabled, empty policy.
 */
package com.sybelio.network.proxy;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

import java.util.LinkedHashMap;
import java.util.Locale;

@NBSInstrumented
public class ProxyPolicyApiResponseData extends ApiResponseData{

    private String mErrorMsg = "";
    private int mBusinessErrorCode;

    public ProxyPolicy mProxyPolicy;


    public ProxyPolicyApiResponseData() {
        // -1 means no business error code was set; ProxyPolicyDataParser sets one only for
        // non-success result codes.
        mBusinessErrorCode = -1;
    }

    public static class ProxyPolicy {
        @SerializedName("use_proxy")
        public boolean use_proxy;
        @SerializedName("sig")
        public String sig;
        @SerializedName("settings")
        public ProxyPolicyDns settings;
        @SerializedName("extensions")
        public ProxyPolicyExtensions extensions;

        @Override
        public String toString() {
            return "ProxyPolicy{" +
                    "use_proxy=" + use_proxy +
                    ", sig='" + sig + '\'' +
                    ", settings=" + settings +
                    ", extensions=" + extensions +
                    '}';
        }

        /**
         * Recomputes the signature as the MD5 of "dnstcp=<dnstcp>&dnsudp=<dnsudp>" followed by a
         * fixed salt string and compares it exactly, case included, with sig. Only the two DNS
         * values go into the signed text, not use_proxy or the extensions. A null or empty sig, or
         * missing settings, fails the check.
         */
        public boolean validateSig() {
            if (sig == null || "".equals(sig) || settings == null) {
                return false;
            }

            String tTxt = String.format(Locale.getDefault(), "dnstcp=%s&dnsudp=%s%s", settings.dnstcp, settings.dnsudp, "SIG_SALT_PLACEHOLDER");
            String checkMd5Str = Utils.md5(tTxt);
            if (sig.equals(checkMd5Str)) {
                return true;
            }

            return false;
        }
    }

    public static class ProxyPolicyDns {
        @SerializedName("dnstcp")
        public String dnstcp;
        @SerializedName("dnsudp")
        public String dnsudp;

        @Override
        public String toString() {
            return "ProxyPolicyDns{" +
                    "dnstcp='" + dnstcp + '\'' +
                    ", dnsudp='" + dnsudp + '\'' +
                    '}';
        }
    }

    public static class ProxyPolicyExtensions {
        @SerializedName("domain_ips")
        public LinkedHashMap<String, String> domain_ips = new LinkedHashMap<>();
        @SerializedName("kcp_ips")
        public String kcp_ips = "";

        @Override
        public String toString() {
            return "ProxyPolicyExtensions{" +
                    "domain_ips=" + domain_ips +
                    '}';
        }
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }

    public int getBusinessErrorCode() {
        return mBusinessErrorCode;
    }

    public void setBusinessErrorCode(int businessErrorCode) {
        this.mBusinessErrorCode = businessErrorCode;
    }

    /**
     * 解析代理策略数据，签名校验失败时清空dns配置、扩展配置和代理开关
     */
    public static ProxyPolicyApiResponseData parseRawData(String response) {
        // Null or invalid input returns null itself rather than a data object carrying an error
        // code.
        if (!Utils.isStrValid(response)) {
            return null;
        }

        ProxyPolicyApiResponseData data = new ProxyPolicyApiResponseData();
        try {
            Gson gson = GsonUtils.getGson();
            data.mProxyPolicy = NBSGsonInstrumentation.fromJson(gson, response, ProxyPolicy.class);
            // If Gson yields null, for example for the JSON literal null, this dereference throws
            // and the catch below records a parse error.
            if (data.mProxyPolicy.validateSig() == false) {
                data.mProxyPolicy.settings = new ProxyPolicyDns();
                data.mProxyPolicy.settings.dnstcp = "";
                data.mProxyPolicy.settings.dnsudp = "";
                data.mProxyPolicy.extensions = new ProxyPolicyExtensions();
                data.mProxyPolicy.use_proxy = false;
            }
            // Error code 0 marks a successful parse, including the case where the signature failed
            // and the policy was blanked.
            data.setErrorCode(0);//解析成功设置标记
        } catch (Exception e) {
            e.printStackTrace();
            data.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return data;
    }
}
