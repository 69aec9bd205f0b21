/*
 * Stores chat messages in the CHAT_INFO SQLite table through ChatInfoDao, reached via the shared
 * DatabaseManager. initHelper must run first, because it opens the database and fetches the DAO.
 * If no manager exists, the DAO stays null and every data call falls into its catch block. Each
 * data method catches any Exception and returns 0, null or an empty list instead of propagating
 * it.
 */
package com.sybelio.library.live.datahelper;

import com.sybelio.library.live.entity.ChatInfo;
import com.sybelio.library.live.entity.greendao.ChatInfoDao;
import com.sybelio.library.live.entity.greendao.DatabaseManager;
import com.sybelio.library.live.utils.LiveLog;

import java.util.ArrayList;
import java.util.List;

public class GreenDaoDataHelper extends ChatInfoDataHelper {

    private ChatInfoDao chatInfoDao;

    @Override
    public void initHelper() {
        LiveLog.d("===GreenDaoDataHelper initHelper===");
        if (DatabaseManager.getDatabaseManager() != null) {
            DatabaseManager.getDatabaseManager().openDatabase();
            chatInfoDao = DatabaseManager.getDatabaseManager().getDaoSession()
                    .getChatInfoDao();
        }

    }

    @Override
    public Long save(ChatInfo info) {
        try {
            // insert returns the new row id, and ChatInfoDao also writes that id back into info.
            return chatInfoDao.insert(info);
        } catch (Exception e) {
            return 0L;
        }
    }

    @Override
    public ChatInfo findById(Long id) {

        try {
            return chatInfoDao.queryBuilder().where(ChatInfoDao.Properties.Id.eq(id)).build()
                    .unique();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public List<ChatInfo> findInfo(long startOffsetTime,
                                   long endOffsetTime) {
        try {
            // Keeps rows whose offsetTime lies in (start, end], newest first, capped at 100. For
            // example, start 10 and end 20 returns offsets 11 through 20 but not 10.
            return chatInfoDao.queryBuilder()
                    .where(ChatInfoDao.Properties.OffsetTime.gt(startOffsetTime),
                            ChatInfoDao.Properties.OffsetTime.le(endOffsetTime))
                    .orderDesc(ChatInfoDao.Properties.OffsetTime).limit(100).build().list();
        } catch (Exception e) {
            return new ArrayList<ChatInfo>();
        }
    }

    @Override
    public long count() {
        try {
            return chatInfoDao.count();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onDestory() {
        if (DatabaseManager.getDatabaseManager() != null) {
            DatabaseManager.getDatabaseManager().closeDatabase();
        }
    }

}
