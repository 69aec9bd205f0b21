/*
 * Reads and writes values in SharedPreferences files chosen by name on each call. Every accessor
 * goes through getSharedPreferences, which picks the context kept by createInstance or falls back
 * to ContextProvider. A null result from it is what makes getters return their defaults and puts
 * return false. Files are opened in MODE_PRIVATE, so they are visible only to this app. The class
 * keeps no preference objects of its own; the platform caches them per name.
 */
package com.sybelio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to named SharedPreferences files. Every call names the file, for example
 * "shared_preferences_set", so one manager serves all of them. Without a context every getter
 * returns its default and every put returns false.
 */
public class SharedPreferencesManager {

    private static Context sContext;

    /**
     * Keeps the application context. Until this runs, the context from ContextProvider is used.
     */
    public static void createInstance(Context context) {
        // A null context is ignored, so a context set earlier stays in use.
        if (context == null) {
            return;
        }
        // The application context is preferred so the static field does not hold an Activity after
        // it is gone.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static SharedPreferences getSharedPreferences(String name) {
        // The fallback is looked up on every call, so a ContextProvider context that becomes
        // available later is picked up without calling createInstance.
        Context context = sContext != null ? sContext : ContextProvider.getApplicationContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean hasKey(String name, String key) {
        SharedPreferences sp = getSharedPreferences(name);
        return sp != null && sp.contains(key);
    }

    public static String getString(String name, String key, String defValue) {
        SharedPreferences sp = getSharedPreferences(name);
        if (sp == null) {
            return defValue;
        }
        // A key stored with another type makes the platform getter throw ClassCastException
        // instead of returning the default; the same holds for the other getters.
        return sp.getString(key, defValue);
    }

    /**
     * Written with commit(), so the return value says whether the value reached disk.
     */
    public static boolean putString(String name, String key, String value) {
        SharedPreferences sp = getSharedPreferences(name);
        if (sp == null) {
            return false;
        }
        // Each put opens its own editor and commits at once. Writing several keys therefore takes
        // several synchronous disk writes, and they are not applied together.
        return sp.edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        SharedPreferences sp = getSharedPreferences(name);
        if (sp == null) {
            return defValue;
        }
        return sp.getBoolean(key, defValue);
    }

    public static boolean putBoolean(String name, String key, boolean value) {
        SharedPreferences sp = getSharedPreferences(name);
        if (sp == null) {
            return false;
        }
        return sp.edit().putBoolean(key, value).commit();
    }

    public static int getInt(String name, String key, int defValue) {
        SharedPreferences sp = getSharedPreferences(name);
        if (sp == null) {
            return defValue;
        }
        return sp.getInt(key, defValue);
    }

    public static boolean putInt(String name, String key, int value) {
        SharedPreferences sp = getSharedPreferences(name);
        if (sp == null) {
            return false;
        }
        return sp.edit().putInt(key, value).commit();
    }

    public static long getLong(String name, String key, long defValue) {
        SharedPreferences sp = getSharedPreferences(name);
        if (sp == null) {
            return defValue;
        }
        return sp.getLong(key, defValue);
    }

    public static boolean putLong(String name, String key, long value) {
        SharedPreferences sp = getSharedPreferences(name);
        if (sp == null) {
            return false;
        }
        return sp.edit().putLong(key, value).commit();
    }
}
