/*
 * Hands out one DeviceInfo shared by the whole process, built lazily from the application context
 * that ContextProvider holds. getDeviceInfo is synchronized, so concurrent first calls build it
 * only once.
 */
package com.sybelio.manager;

import android.content.Context;

import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.DeviceInfo;

/**
 * 设备信息管理类，全局共享一份DeviceInfo
 */
public class DeviceInfoManager {

    /**
     * Null until the first call that finds a context; once set it is never replaced.
     */
    private static DeviceInfo sDeviceInfo;

    /**
     * Built once from the application context on first use; later calls return the same
     * instance. Before ContextProvider.init has run there is no context, so nothing is kept and
     * the next call tries again.
     */
    public synchronized static DeviceInfo getDeviceInfo() {
        if (sDeviceInfo == null) {
            Context context = ContextProvider.getApplicationContext();
            if (context == null) {
                return new DeviceInfo(context);
            }
            sDeviceInfo = new DeviceInfo(context);
        }
        return sDeviceInfo;
    }

    private DeviceInfoManager() {
    }
}
