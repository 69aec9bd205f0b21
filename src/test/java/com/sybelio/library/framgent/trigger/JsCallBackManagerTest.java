/*
 * Checks JsCallBackManager's table from an event type to the function names a page registered, and
 * JsCustomEventMessage, which writes a CustomEvent construction as JavaScript source.
 */
package com.sybelio.library.framgent.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsCallBackManagerTest {

    /** Functions a page registers for an event are called back until unregistered. */
    @Test
    public void notifiesRegisteredFunctionsOfTheType() {
        JsCallBackManager manager = new JsCallBackManager();
        final List<String> called = new ArrayList<String>();
        JsCallBackManager.onCallBackFunctionListener listener = new JsCallBackManager.onCallBackFunctionListener() {
            @Override
            public void onCallBack(String json, String functionName, Object[] params) {
                called.add(functionName + ":" + params[0]);
            }
        };
        manager.registerFunction("refreshData", "onRefresh");
        // The same pair registered twice still yields one callback, as the size check below shows.
        manager.registerFunction("refreshData", "onRefresh");
        // Registered under another type, so notifying "refreshData" doesn't reach it.
        manager.registerFunction("onVolume", "onVol");

        // Only names under "refreshData" are called, each with these params; here that gives
        // "onRefresh:x".
        manager.notifyCallBack("refreshData", new Object[]{"x"}, listener);
        assertEquals(1, called.size());
        assertEquals("onRefresh:x", called.get(0));

        manager.unregisterFunction("refreshData", "onRefresh");
        // Once unregistered there is no callback, so the list stays at one entry.
        manager.notifyCallBack("refreshData", new Object[]{"y"}, listener);
        assertEquals(1, called.size());
    }

    /** The event is written as a CustomEvent carrying its parameters in detail. */
    @Test
    public void eventMessageBuildsCustomEvent() {
        assertEquals("new CustomEvent(\"load\")", new JsCustomEventMessage("load").toString());
        // The params go in a JavaScript array under detail; the quote in a"b is escaped with a
        // backslash so the string stays valid.
        String event = JsCustomEventMessage.buildTriggerEvent("pauseHTML", new Object[]{true, "a\"b"}).toString();
        assertEquals("new CustomEvent(\"pauseHTML\",{detail:[true,\"a\\\"b\"]})", event);
        assertTrue(event.startsWith("new CustomEvent("));
    }
}
