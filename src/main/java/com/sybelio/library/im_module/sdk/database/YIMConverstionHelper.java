/*
 * Reads and writes a user's conversation rows through the shared database session. Every query is
 * scoped by identifer, so one device can hold conversations for several accounts, and a single
 * conversation is found by identifer plus peer.
 */
package com.sybelio.library.im_module.sdk.database;

import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.dao.YIMConversationDao;

import java.util.List;

public class YIMConverstionHelper {
    private YIMConversationDao mDao;
    private static YIMConverstionHelper sHelper;
    private YIMConverstionHelper(){
        // Needs YIMDataBaseManager, and so an application context, the first time getInstance is
        // called.
        mDao = YIMDataBaseManager.getInstance().getDaoSession().getYIMConversationDao();
    }

    public static YIMConverstionHelper getInstance(){
        if(sHelper == null){
            sHelper = new YIMConverstionHelper();
        }
        return sHelper;
    }

    public List<YIMConversation> queryAll(String identifer){
        return mDao.queryBuilder().where(YIMConversationDao.Properties.Identifer.eq(identifer)).list();
    }

    public YIMConversation getConversation(String identifer, String peer){
        return mDao.queryBuilder()
                .where(YIMConversationDao.Properties.Identifer.eq(identifer), YIMConversationDao.Properties.Peer.eq(peer)).unique();
    }

    //同一用户同一会话对方只有一条，再次写入时覆盖
    public void insertConverstion(YIMConversation conversation){
        // insertOrReplace replaces a row that has the same primary key; rows are not matched by
        // identifer and peer here.
        mDao.insertOrReplace(conversation);
    }

    public void deleteConverstion(YIMConversation conversation){
        // Deletes in SQL by identifer and peer, so every matching row goes whatever its id is;
        // entities already loaded stay in the session's identity scope.
        mDao.queryBuilder()
                .where(YIMConversationDao.Properties.Identifer.eq(conversation.getIdentifer()), YIMConversationDao.Properties.Peer.eq(conversation.getPeer()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

}
