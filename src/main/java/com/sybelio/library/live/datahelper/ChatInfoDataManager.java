/*
 * Keeps a single static chat storage backend. It tries the database-backed helper first and
 * switches to the in-memory one if that setup throws.
 */
package com.sybelio.library.live.datahelper;

public class ChatInfoDataManager {

    private static ChatInfoDataHelper dataHelper;

    public static ChatInfoDataHelper getDataHelper() {
        return dataHelper;
    }

    public static void initHelper() {
        try {
            dataHelper = new GreenDaoDataHelper();
            dataHelper.initHelper();
        } catch (Exception e) {
            e.printStackTrace();
            // Releases the partly set-up database helper before it is replaced, so its database
            // gets closed.
            onDestory();
            dataHelper = new MemoryDataHelper();
            dataHelper.initHelper();
        }
    }

    public static void onDestory() {
        if (dataHelper != null) {
            dataHelper.onDestory();
            dataHelper = null;
        }

    }

}
