package com.sybenor.sybenor;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Process-wide map from string id to object, used to hand objects across components without
 * serialising them.
 */
public final class ObjectStore {
    private static Map<String, Object> mObjects;

    private static Context mContext;

    private ObjectStore() {
    }

    static {
        mObjects = new HashMap<>();
    }

    /**
     * The random UUID key makes a collision practically impossible; keep the returned id to get or
     * remove the object later.
     */
    public static String add(Object object) {
        String id = UUID.randomUUID().toString();
        synchronized (mObjects) {
            mObjects.put(id, object);
        }
        return id;
    }

    /**
     * An existing entry with the same id is silently replaced.
     */
    public static void add(String id, Object object) {
        synchronized (mObjects) {
            mObjects.put(id, object);
        }
    }

    public static Object get(String id) {
        synchronized (mObjects) {
            return mObjects.get(id);
        }
    }

    /**
     * Entries stay until removed, so callers must remove them or the objects stay reachable.
     */
    public static Object remove(String id) {
        synchronized (mObjects) {
            return mObjects.remove(id);
        }
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * The application context of the context given to setContext, or null before it is set.
     */
    public static Context getAppContext() {
        return mContext == null ? null : mContext.getApplicationContext();
    }

    /**
     * Same as add(Object): keeps the object under a new random id and returns the id.
     */
    public static String storeObject(Object object) {
        return add(object);
    }

    /**
     * Same as remove(String): takes the object out and returns it, or null.
     */
    public static Object removeObject(String id) {
        return remove(id);
    }
}
