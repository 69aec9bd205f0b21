/*
 * Process-wide singleton holding the proxy switches that NetConnManHelper reads when building its
 * config. updateProxyConfig loads them from the "shared_preferences_set" preferences and must run
 * first; before it runs, every flag is false.
 */
package com.sybelio.network;

import com.sybelio.utils.SharedPreferencesManager;

public class NetConnSwitchManager {
    private boolean isUseProxyLocal;
    private boolean isUseProxyServer;
    private boolean isHasLocalConfig;
    private static NetConnSwitchManager sNetConnSwitchManager = new NetConnSwitchManager();
    private boolean isTestEnv = false;
    private boolean isUseKcp = false;

    private NetConnSwitchManager() {

    }

    public static NetConnSwitchManager getInstance() {
        return sNetConnSwitchManager;
    }

    public void updateProxyConfig(boolean isTestEnv) {
        this.isTestEnv = isTestEnv;
        isHasLocalConfig = SharedPreferencesManager.hasKey("shared_preferences_set", "is_use_proxy_local");
        isUseProxyLocal = SharedPreferencesManager.getBoolean("shared_preferences_set", "is_use_proxy_local", true);
        isUseKcp = SharedPreferencesManager.getBoolean("shared_preferences_set", "is_use_proxy_kcp", false);
        if (isTestEnv) {
            isUseProxyServer = SharedPreferencesManager.getBoolean("shared_preferences_set", "is_use_proxy_server_test", true);
        } else {
            isUseProxyServer = SharedPreferencesManager.getBoolean("shared_preferences_set", "is_use_proxy_server_prod", true);
        }
    }

    /**
     * Only changes memory and marks a local choice as made; unlike setUseKcp, nothing is written
     * to preferences.
     */
    public void setUseProxyLocal(boolean isUse) {
        isUseProxyLocal = isUse;
        isHasLocalConfig = true;
    }

    /**
     * Returns false whenever no native proxy port exists. Otherwise a stored or set local choice
     * wins; without one, the server flag for the current environment decides. For example, with no
     * "is_use_proxy_local" key and "is_use_proxy_server_test" absent, the test environment returns
     * true.
     */
    public boolean isUseProxy() {
        if (NetConnManHelper.proxyLocalPort() <= 0) {
            return false;
        }
        return (isHasLocalConfig && isUseProxyLocal) || (!isHasLocalConfig && isUseProxyServer);
    }

    public boolean isUseKcp () {
        return isUseKcp;
    }

    /**
     * Updates memory, the running native proxy and preferences together, so the next built config
     * and later app starts agree.
     */
    public void setUseKcp (boolean isUse) {
        isUseKcp = isUse;
        NetConnManHelper.setKcpStatus(isUse);
        SharedPreferencesManager.putBoolean("shared_preferences_set", "is_use_proxy_kcp", isUse);
    }

    public boolean isTestEnv() {
        return isTestEnv;
    }
}
