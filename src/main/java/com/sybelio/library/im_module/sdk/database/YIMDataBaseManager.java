/*
 * Opens the IM database once and shares one DAO session with every helper. Relies on
 * ContextProvider already holding an application context, which the activities set in onCreate.
 */
package com.sybelio.library.im_module.sdk.database;

import com.sybelio.library.im_module.sdk.dao.DaoMaster;
import com.sybelio.library.im_module.sdk.dao.DaoSession;
import com.sybelio.utils.ContextProvider;

/**
 * IM数据库（消息、会话、好友、群、通知）的唯一入口，打开应用上下文里的 yim.db。
 */
public class YIMDataBaseManager {
    private static final String DB_NAME = "yim.db";
    private static YIMDataBaseManager sManager;
    private DaoSession mDaoSession;

    private YIMDataBaseManager() {
        // newDevSession uses greenDAO's development helper, which drops and recreates all tables
        // when the schema version changes.
        mDaoSession = DaoMaster.newDevSession(ContextProvider.getApplicationContext(), DB_NAME);
    }

    public static synchronized YIMDataBaseManager getInstance() {
        if (sManager == null) {
            sManager = new YIMDataBaseManager();
        }
        return sManager;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
