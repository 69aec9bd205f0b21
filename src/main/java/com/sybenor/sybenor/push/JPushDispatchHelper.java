/*
 * Fans incoming push message bundles out to registered listeners. Callers get the one shared
 * instance, register listeners through addJPushDispatchListener, then pass each bundle to
 * processJPushMessage, which hands the same bundle to every listener. The listener set is static,
 * so registrations last until clearAllListener runs.
 */
package com.sybenor.sybenor.push;

import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class JPushDispatchHelper {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile JPushDispatchHelper sInstance = null;
    /**
     * As a HashSet, it keeps one entry for a listener added twice, and dispatch order is not
     * fixed.
     */
    private static Set<OnJPushDispatchListener> sDisPatchListenerSet = new HashSet<>();

    private JPushDispatchHelper() {

    }

    public static JPushDispatchHelper getInstance() {
        if (sInstance == null) {
            synchronized (JPushDispatchHelper.class) {
                if (sInstance == null) {
                    sInstance = new JPushDispatchHelper();
                }
            }
        }

        return sInstance;
    }

    public void processJPushMessage(Context context, Bundle bundle) {
        // A null bundle reaches no listener.
        if (bundle == null) {
            return;
        }
        processSystemNotices(context, bundle);
    }

    private void processSystemNotices(Context context, Bundle bundle) {
        bundle.getString("cn.jpush.android.EXTRA");
        if (sDisPatchListenerSet != null) {
            for (OnJPushDispatchListener listener : sDisPatchListenerSet) {
                listener.dispatch(context, bundle);
            }
        }
    }

    
    public void addJPushDispatchListener(OnJPushDispatchListener listener){
        if(listener != null){
            sDisPatchListenerSet.add(listener);
        }
    }
    
    public void clearAllListener(){
        sDisPatchListenerSet.clear();
    }
    
    public interface OnJPushDispatchListener{
        public void dispatch(Context context, Bundle bundle);
    }
    
    
}
