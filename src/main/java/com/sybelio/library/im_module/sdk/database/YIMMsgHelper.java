/*
 * Stores and pages chat messages for one account and one peer, skipping revoked rows and putting
 * the highest message id first. The paging overload returns the next older page below a given
 * message id, and falls back to the newest page when that id is -1 or 0. The unread count and the
 * latest message use the same identifier, peer and revoke filters.
 */
package com.sybelio.library.im_module.sdk.database;

import com.sybelio.library.im_module.sdk.bean.YIMMsg;
import com.sybelio.library.im_module.sdk.bean.YIMMsgStatus;
import com.sybelio.library.im_module.sdk.dao.YIMMsgDao;

import java.util.List;

public class YIMMsgHelper {
    private YIMMsgDao mDao;
    private static YIMMsgHelper sHelper;
    private YIMMsgHelper(){
        mDao = YIMDataBaseManager.getInstance().getDaoSession().getYIMMsgDao();
    }

    public static YIMMsgHelper getInstance(){
        if(sHelper == null){
            sHelper = new YIMMsgHelper();
        }
        return sHelper;
    }

    //这个是最新的消息，按msgId倒序
    public List<YIMMsg> getMsgByGroupId(String identifer, String peer, int counts){
        // Descending order with a limit gives the newest counts messages, so a list shorter than
        // counts means no more rows match.
        List<YIMMsg> msgList= mDao.queryBuilder().where(YIMMsgDao.Properties.Identifer.eq(identifer), YIMMsgDao.Properties.IsRevoke.notEq(true) , YIMMsgDao.Properties.Peer.eq(peer))
                .orderDesc(YIMMsgDao.Properties.MsgId)
                .offset(0)
                .limit(counts)
                .list();
        return msgList;
    }

    //这个是已经加载过的msgId，在这个基础上继续加载
    public List<YIMMsg> getMsgByGroupId(String identifer,String peer,int msgId,int counts){

        //如果这个msgId 为-1或0，证明就加载最新的，那么就调下面的方法
        if(msgId != -1 && msgId != 0) {
            // MsgId.lt leaves out the last loaded message itself, e.g. msgId 120 with counts 20
            // returns up to 20 ids below 120, newest first.
            List<YIMMsg> msgList = mDao.queryBuilder()
                    .where(YIMMsgDao.Properties.Identifer.eq(identifer), YIMMsgDao.Properties.Peer.eq(peer), YIMMsgDao.Properties.IsRevoke.notEq(true), YIMMsgDao.Properties.MsgId.lt(msgId))
                    .orderDesc(YIMMsgDao.Properties.MsgId)
                    .offset(0)
                    .limit(counts)
                    .list();
            return msgList;
        }else{
            return getMsgByGroupId(identifer,peer,counts);
        }
    }

    //拿到没有被撤回的最后一条消息
    public YIMMsg getLastYIMMsg(String identifer,String peer){
        // Every matching row is loaded, and only the first one is used.
        List<YIMMsg> msgList = mDao.queryBuilder()
                .where(YIMMsgDao.Properties.Identifer.eq(identifer), YIMMsgDao.Properties.IsRevoke.notEq(true),YIMMsgDao.Properties.Peer.eq(peer))
                .orderDesc(YIMMsgDao.Properties.MsgId)
                .list();
        if (msgList != null && msgList.size()>0){
            return msgList.get(0);
        } else {
            // An empty YIMMsg, not null, means there is no message, so callers must check its
            // fields rather than test for null.
            return new YIMMsg();
        }
    }

    public long getNoReadCount(String identifer,String peer){
        return mDao.queryBuilder()
                .where(YIMMsgDao.Properties.Identifer.eq(identifer), YIMMsgDao.Properties.Peer.eq(peer), YIMMsgDao.Properties.IsRevoke.notEq(true),YIMMsgDao.Properties.Status.eq(YIMMsgStatus.UNREAD))
                .count();
    }


    //加入一组添加
    public void insert(List<YIMMsg> msg){
        // The whole list is written in one transaction, and rows whose key already exists are
        // replaced.
        mDao.insertOrReplaceInTx(msg);
    }

    //添加单个的
    public void insert(YIMMsg msg){
        mDao.insertOrReplace(msg);
    }

}
