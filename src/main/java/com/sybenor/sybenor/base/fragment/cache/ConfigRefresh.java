/*
 * Every getter returns 5 whatever the key or default, and the set and delete methods do nothing.
 */
package com.sybenor.sybenor.base.fragment.cache;

public class ConfigRefresh {

    public static int getRefreshNumByKey(String cacheKey, int defNum) {
        return 5;
    }

    public static void setRefreshNum(String cacheKey, int num) {
    }

    public static void delRefreshNum(String cacheKey) {
    }

    public static long getRefreshByKey(String cacheKey, long defTime) {
        return 5;
    }

    public static void setRefresh(String cacheKey, long num) {
    }

    public static void delRefresh(String cacheKey) {
    }
}
