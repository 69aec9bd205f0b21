/*
 * Singleton that keeps the local proxy running with the policy for the current server environment,
 * test or prod. initProxy runs once: it records the environment, registers for activity callbacks
 * and starts the proxy from values cached in shared preferences. It also schedules two repeating
 * handler messages: an hourly policy fetch that caches results under environment-specific keys,
 * and a 30-second poll that reports the proxy's error log. Each activity resume calls
 * activateNetConnManLocalProxy, which restarts the proxy and refetches the policy when the
 * environment changed, and otherwise activates it with cached values. A fetched policy therefore
 * takes effect at the next activation.
 */
package com.sybelio.network.proxy;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sybelio.activity.ActivityManager;
import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.network.NetConnManHelper;
import com.sybelio.network.NetConnSwitchManager;
import com.sybelio.network.api.NetworkError;
import com.sybelio.network.api.NetworkResponse;
import com.sybelio.network.api.ResponseListener;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

/**
 * 拉取代理配置，定时上报代理错误日志
 */
public class ProxyPolicyManager implements ActivityManager.Callback {
    private static ProxyPolicyManager instance;
    /**
     * Set at the end of initProxy so that later calls return at once.
     */
    private boolean mInit = false;
    /**
     * Environment the proxy was last configured for; it picks the _test or _prod preference keys
     * both when caching fetched policies and when reading them on activation.
     */
    private boolean mIsTestEnv = false;

    public static synchronized ProxyPolicyManager getInstance() {
            if (instance == null) {
                instance = new ProxyPolicyManager();
            }
        return instance;
        }

    private ProxyPolicyManager() {
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that first creates the singleton.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_UPDATE_PROXY_POLICY) {
                ResponseListener proxyPolicyRequestListener = new ResponseListener() {
                    @Override
                    public void onApiError(NetworkError error) {

                    }

                    @Override
                    public void onApiCompleted(NetworkResponse response) {
                        // A failed request is ignored in onApiError, so the previously cached
                        // policy stays in use.
                        ProxyPolicyApiResponseData apiResponseData = (ProxyPolicyApiResponseData) response.getApiResponseData();
                        if (apiResponseData == null || !(apiResponseData instanceof ProxyPolicyApiResponseData)) {
                            return;
                        }

                        if (apiResponseData.mProxyPolicy == null) {
                            return;
                        }

                        ProxyPolicyApiResponseData.ProxyPolicy proxyPolicy = apiResponseData.mProxyPolicy;

                        // With no extensions object, getDomainConfig and getKcpIps receive null
                        // and whatever they return is cached.
                        String domainIpsString;
                        if (proxyPolicy.extensions == null) {
                            domainIpsString = NetConnManHelper.getDomainConfig(null);
                        } else {
                            domainIpsString = NetConnManHelper.getDomainConfig(proxyPolicy.extensions.domain_ips);
                        }
                        String kcp_ips;
                        if (proxyPolicy.extensions == null) {
                            kcp_ips = NetConnManHelper.getKcpIps(null);
                        } else {
                            kcp_ips = NetConnManHelper.getKcpIps(proxyPolicy.extensions.kcp_ips);
                        }
                        // The same five values go under _test or _prod keys whose names match the
                        // reads in activateNetConnManLocalProxy.
                        if (mIsTestEnv) {
                            SharedPreferencesManager.putBoolean("shared_preferences_set", "is_use_proxy_server_test", proxyPolicy.use_proxy);
                            SharedPreferencesManager.putString("shared_preferences_set", "dns_tcp_test", proxyPolicy.settings.dnstcp);
                            SharedPreferencesManager.putString("shared_preferences_set", "dns_udp_test", proxyPolicy.settings.dnsudp);
                            SharedPreferencesManager.putString("shared_preferences_set", "domain_ips_test", domainIpsString);
                            SharedPreferencesManager.putString("shared_preferences_set", "proxy_kcp_ips_test", kcp_ips);
                        } else {
                            SharedPreferencesManager.putBoolean("shared_preferences_set", "is_use_proxy_server_prod", proxyPolicy.use_proxy);
                            SharedPreferencesManager.putString("shared_preferences_set", "dns_tcp_prod", proxyPolicy.settings.dnstcp);
                            SharedPreferencesManager.putString("shared_preferences_set", "dns_udp_prod", proxyPolicy.settings.dnsudp);
                            SharedPreferencesManager.putString("shared_preferences_set", "domain_ips_prod", domainIpsString);
                            SharedPreferencesManager.putString("shared_preferences_set", "proxy_kcp_ips_prod", kcp_ips);

                        }
                    }
                };
                ProxyPolicyRequest<ProxyPolicyApiParameter, ProxyPolicyApiResponseData> proxyPolicyRequest = new ProxyPolicyRequest<ProxyPolicyApiParameter, ProxyPolicyApiResponseData>(proxyPolicyRequestListener);
                proxyPolicyRequest.request(new ProxyPolicyApiParameter(AppBaseLayoutConfig.getProductId()));
                // Removing pending copies before rescheduling keeps a single hourly fetch, even
                // when this message was also sent by initProxy or an environment change.
                mHandler.removeMessages(MESSAGE_UPDATE_PROXY_POLICY);
                mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_PROXY_POLICY, DELAY_MILLIS_UPDATE_PROXY_POLICY);
            } else if (msg.what == MESSAGE_GET_PROXY_ERROR) {
                String errorString = NetConnManHelper.proxyGetErrorLog();
                if (!Utils.isStringEmpty(errorString)) {
                    LogHandlerManager.onProxyErrorRealTime(errorString);
                }
                // The error poll reschedules itself every 30 seconds; clear does not cancel it.
                mHandler.sendEmptyMessageDelayed(MESSAGE_GET_PROXY_ERROR, DELAY_MILLIS_UPDATE_PROXY_ERROR);
            }

        }
    };

    //激活代理
    public void activateNetConnManLocalProxy() {
        // On the first activation from initProxy, mIsTestEnv already matches, so isChange is false
        // and the proxy is activated, not restarted.
        boolean isChange = mIsTestEnv != isTestEnv();
        if (isChange) {
            mIsTestEnv = isTestEnv();
            NetConnSwitchManager.getInstance().updateProxyConfig(mIsTestEnv);
            // Any pending fetch is replaced by an immediate one, so the new environment gets its
            // policy without waiting for the hourly timer.
            mHandler.removeMessages(MESSAGE_UPDATE_PROXY_POLICY);
            mHandler.sendEmptyMessage(MESSAGE_UPDATE_PROXY_POLICY);
        }


        NetConnManHelper.AppBuildConfig mBuildConfig;
        mBuildConfig = new NetConnManHelper.AppBuildConfig();
        mBuildConfig.APPLICATION_ID = "com.sybelio.framework";
        mBuildConfig.DEBUG = false;

        String dns_tcp_host = null;
        String dns_udp_host = null;
        String domain_ips_host = null;
        String proxy_kcp_ips_host = null;

        //匹配不同环境对应的对应数据

        if (mIsTestEnv) {
            dns_tcp_host = SharedPreferencesManager.getString("shared_preferences_set", "dns_tcp_test", null);
            dns_udp_host = SharedPreferencesManager.getString("shared_preferences_set", "dns_udp_test", null);
            domain_ips_host = SharedPreferencesManager.getString("shared_preferences_set", "domain_ips_test", null);
            proxy_kcp_ips_host = SharedPreferencesManager.getString("shared_preferences_set", "proxy_kcp_ips_test", null);
        } else {
            dns_tcp_host = SharedPreferencesManager.getString("shared_preferences_set", "dns_tcp_prod", null);
            dns_udp_host = SharedPreferencesManager.getString("shared_preferences_set", "dns_udp_prod", null);
            domain_ips_host = SharedPreferencesManager.getString("shared_preferences_set", "domain_ips_prod", null);
            proxy_kcp_ips_host = SharedPreferencesManager.getString("shared_preferences_set", "proxy_kcp_ips_prod", null);
        }

        // The DNS values are null when nothing has been cached yet, and they are passed to
        // getDnsConfig unchanged.
        mBuildConfig.DNS_IPS = NetConnManHelper.getDnsConfig(dns_tcp_host, dns_udp_host, null);
        mBuildConfig.KCP_IPS = proxy_kcp_ips_host;
        if (null != domain_ips_host && !domain_ips_host.equals("")) {
            domain_ips_host = domain_ips_host.trim();
            if (!domain_ips_host.endsWith("\n")) {
                domain_ips_host += "\n";
            }
            mBuildConfig.DOMAIN_IPS = domain_ips_host;
        } else {
            mBuildConfig.DOMAIN_IPS = NetConnManHelper.getDomainConfig(null);
        }

        mBuildConfig.UID = SharedPreferencesManager.getString("shared_preferences_set", "login_user_id", "");


        // Throwable is caught, so an error inside the proxy start is only logged and does not
        // propagate into initProxy or onActivityResume.
        try {
            if (isChange) {
                NetConnManHelper.restartProxy(mBuildConfig);
            } else {
                NetConnManHelper.activateProxy(mBuildConfig);
            }
        } catch (Throwable e) {
            Log.e("ProxyPolicyManager", "activateNetConnManLocalProxy " + e.getMessage(), e);
        }


    }

    public void initProxy() {
        if (mInit) {
            return;
        }

        mIsTestEnv = isTestEnv();
        NetConnSwitchManager.getInstance().updateProxyConfig(mIsTestEnv);
        ActivityManager.getInstance().registerCallback(this);

        activateNetConnManLocalProxy();

        // The first policy fetch is queued right away, while the error log is first read after 30
        // seconds.
        mHandler.sendEmptyMessage(MESSAGE_UPDATE_PROXY_POLICY);
        mHandler.sendEmptyMessageDelayed(MESSAGE_GET_PROXY_ERROR, DELAY_MILLIS_UPDATE_PROXY_ERROR);

        mInit = true;
    }

    /**
     * Cancels only the policy fetch. The error poll and activity callback stay active, and mInit
     * stays true, so initProxy will not reschedule the fetch; only an environment change on a
     * later activation does.
     */
    public void clear() {
        mHandler.removeMessages(MESSAGE_UPDATE_PROXY_POLICY);
    }

    @Override
    public void onActivityResume(Activity activity) {
        // Every resume reactivates the proxy, which also applies any policy cached since the
        // previous activation.
        activateNetConnManLocalProxy();
        LogHandlerManager.onEvent("global", "from_backgroud");

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    private boolean isTestEnv() {
        boolean result = false;
        // Only the server type "test" selects the test environment; "prod" and any other value use
        // the _prod keys.
        if (Utils.isStringEquals(BaseAppInfoConfig.getAppServerType(), "test")) {
            result = true;
        }

        return result;
    }

    /**
     * True only for "prod", so an unknown server type counts as neither test nor prod here.
     */
    public static boolean isProd() {
        boolean result = false;
        if (Utils.isStringEquals(BaseAppInfoConfig.getAppServerType(), "prod")) {
            result = true;
        }

        return result;
    }

    private static final int MESSAGE_UPDATE_PROXY_POLICY = 1;
    private static final int MESSAGE_GET_PROXY_ERROR = 2;

    /**
     * One hour (3,600,000 ms) between policy fetches; the error log is polled every 30,000 ms.
     */
    private static final long DELAY_MILLIS_UPDATE_PROXY_POLICY = 3600 * 1000;
    private static final long DELAY_MILLIS_UPDATE_PROXY_ERROR = 30 * 1000;

}
