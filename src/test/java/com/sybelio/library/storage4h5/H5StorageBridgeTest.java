/*
 * Robolectric tests that drive the storage bridge the way a web page would. Each call takes a JSON
 * string with "category", "key" and sometimes "value", and returns a JSON string whose "success"
 * and "value" fields the tests read back. setUp initialises ContextProvider with the application
 * before it builds the bridge, so every test gets a fresh bridge over that context. The tests
 * check that values are scoped by category, that a removed or cleared key reads back as an empty
 * string, and that clearing one category leaves the others alone.
 */
package com.sybelio.library.storage4h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybelio.utils.ContextProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5StorageBridgeTest {

    private IH5BridgeInterface mBridge;

    @Before
    public void setUp() {
        // The context goes in before the bridge is constructed, so anything the bridge takes from
        // ContextProvider is already in place.
        ContextProvider.init(RuntimeEnvironment.getApplication());
        mBridge = new H5StorageBridge();
    }

    /** A page stores a value, reads it back, removes it, and clears its category. */
    @Test
    public void setGetRemoveAndClearByCategory() throws Exception {
        JSONObject set = new JSONObject(mBridge.localStorageSet("{\"category\":\"hw\",\"key\":\"k1\",\"value\":\"v1\"}"));
        assertTrue(set.getBoolean("success"));
        mBridge.localStorageSet("{\"category\":\"hw\",\"key\":\"k2\",\"value\":\"v2\"}");
        // The same key k1 in another category, so the later clear of "hw" can be shown not to
        // touch it.
        mBridge.localStorageSet("{\"category\":\"other\",\"key\":\"k1\",\"value\":\"keep\"}");

        JSONObject get = new JSONObject(mBridge.localStorageGet("{\"category\":\"hw\",\"key\":\"k1\"}"));
        assertTrue(get.getBoolean("success"));
        assertEquals("v1", get.getString("value"));

        mBridge.localStorageRemove("{\"category\":\"hw\",\"key\":\"k1\"}");
        // After removal the "value" field is still present and holds "", so getString does not
        // throw.
        assertEquals("", new JSONObject(mBridge.localStorageGet("{\"category\":\"hw\",\"key\":\"k1\"}")).getString("value"));

        assertTrue(new JSONObject(mBridge.localStorageClear("{\"category\":\"hw\"}")).getBoolean("success"));
        assertEquals("", new JSONObject(mBridge.localStorageGet("{\"category\":\"hw\",\"key\":\"k2\"}")).getString("value"));
        assertEquals("keep", new JSONObject(mBridge.localStorageGet("{\"category\":\"other\",\"key\":\"k1\"}")).getString("value"));
    }

    /** Clearing a category keeps a category whose name only starts with it. */
    @Test
    public void clearingACategoryKeepsALongerCategory() throws Exception {
        mBridge.localStorageSet("{\"category\":\"hw\",\"key\":\"k1\",\"value\":\"v1\"}");
        // "hw2" begins with "hw", so a clear that matched by name prefix would also wipe this
        // value.
        mBridge.localStorageSet("{\"category\":\"hw2\",\"key\":\"k1\",\"value\":\"keep\"}");

        assertTrue(new JSONObject(mBridge.localStorageClear("{\"category\":\"hw\"}")).getBoolean("success"));
        assertEquals("", new JSONObject(mBridge.localStorageGet("{\"category\":\"hw\",\"key\":\"k1\"}")).getString("value"));
        assertEquals("keep", new JSONObject(mBridge.localStorageGet("{\"category\":\"hw2\",\"key\":\"k1\"}")).getString("value"));
    }
}
