/*
 * Builds the JavaScript source text of a CustomEvent for native code to dispatch into the page,
 * and toString is the output. With params, the text becomes new CustomEvent(name quoted by
 * Utils.quote,{detail:[...]}).
 */
package com.sybelio.library.framgent.trigger;

import com.sybelio.utils.Utils;

import org.json.JSONArray;

/**
 * 原生向H5分发的自定义事件，作为 document.dispatchEvent 的参数拼入js：
 * new CustomEvent("事件名",{detail:[参数...]})
 */
public class JsCustomEventMessage {

    private String mEventName = "";

    /**
     * Null means no detail object is emitted, while an empty array still emits detail:[].
     */
    private Object[] mParams = null;

    public JsCustomEventMessage(String eventName) {
        mEventName = eventName;
    }

    public JsCustomEventMessage(String eventName, Object[] params) {
        mEventName = eventName;
        mParams = params;
    }

    /**
     * 生成带参数的事件，参数放在事件的detail中
     */
    public static JsCustomEventMessage buildTriggerEvent(String eventName, Object[] params) {
        return new JsCustomEventMessage(eventName, params);
    }

    @Override
    public String toString() {
        StringBuilder event = new StringBuilder("new CustomEvent(");
        event.append(Utils.quote(mEventName));
        if (mParams != null) {
            JSONArray detail = new JSONArray();
            for (Object param : mParams) {
                // Each parameter passes through Utils.wrap before it goes into the JSONArray, so
                // JSON quoting and escaping come from JSONArray.toString.
                detail.put(Utils.wrap(param));
            }
            event.append(",{detail:").append(detail.toString()).append("}");
        }
        event.append(")");
        return event.toString();
    }
}
