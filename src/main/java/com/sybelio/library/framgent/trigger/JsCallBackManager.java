/*
 * Keeps an ordered list of distinct JavaScript function names for each event type and fans an
 * event out to each name through a listener. Registration and removal lock the instance.
 * notifyCallBack copies the list under the lock and calls the listener outside it, so a listener
 * can register or unregister without a concurrent modification error.
 */
package com.sybelio.library.framgent.trigger;

import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * js注册的回调函数管理：按事件类型保存js函数名，事件发生时逐个回调
 */
public class JsCallBackManager {

    private final Map<String, List<String>> mFunctionMap = new HashMap<String, List<String>>();

    /**
     * 注册js回调函数
     *
     * @param type 事件类型
     * @param name js函数名
     */
    public synchronized void registerFunction(String type, String name) {
        // An empty type or name is ignored silently.
        if (Utils.isStringEmpty(type) || Utils.isStringEmpty(name)) {
            return;
        }
        List<String> names = mFunctionMap.get(type);
        if (names == null) {
            names = new ArrayList<String>();
            mFunctionMap.put(type, names);
        }
        // Duplicates are dropped, so registering the same name twice still produces only one
        // callback.
        if (!names.contains(name)) {
            names.add(name);
        }
    }

    /**
     * 注销js回调函数，函数名为空时注销该类型下的全部函数
     */
    public synchronized void unregisterFunction(String type, String name) {
        if (Utils.isStringEmpty(type)) {
            return;
        }
        List<String> names = mFunctionMap.get(type);
        if (names == null) {
            return;
        }
        if (Utils.isStringEmpty(name)) {
            names.clear();
        } else {
            names.remove(name);
        }
        // Empty lists are removed, so the map never keeps a type with no functions.
        if (names.isEmpty()) {
            mFunctionMap.remove(type);
        }
    }

    /**
     * 通知该类型下注册的所有js函数
     */
    public void notifyCallBack(String type, Object[] params, onCallBackFunctionListener listener) {
        // A null listener returns before the lock is taken.
        if (listener == null) {
            return;
        }
        List<String> names;
        synchronized (this) {
            List<String> registered = mFunctionMap.get(type);
            if (registered == null) {
                return;
            }
            // Taking a copy means changes made during the loop apply only to the next
            // notification.
            names = new ArrayList<String>(registered);
        }
        for (String name : names) {
            // Each callback gets its own Gson JSON built from the type and the current function
            // name.
            String json = GsonUtils.getGson().toJson(new CallBackFunctionEvent(type, name));
            listener.onCallBack(json, name, params);
        }
    }

    /**
     * Drops every registration for every type.
     */
    public synchronized void clear() {
        mFunctionMap.clear();
    }

    /**
     * js注册/注销回调时传入的参数：{"type":"事件类型","name":"js函数名"}
     */
    public static class CallBackFunctionEvent {
        public String type;
        public String name;

        public CallBackFunctionEvent(String type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    public interface onCallBackFunctionListener {
        void onCallBack(String json, String functionName, Object[] params);
    }
}
