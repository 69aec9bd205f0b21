/*
 * Tracks which group notices an account has read, keyed by identifier, group id and notice id.
 * setNoitceReaded looks up the record through queryNoticeIsReaded, then either updates it or
 * writes a new record marked read. One list query returns only the read notices of a group and the
 * other returns every stored notice of that group.
 */
package com.sybelio.library.im_module.sdk.database;

import com.sybelio.library.im_module.sdk.bean.YIMNotice;
import com.sybelio.library.im_module.sdk.dao.YIMNoticeDao;

import java.util.List;

public class YIMNoticeHelper {
    private YIMNoticeDao mDao;
    private static YIMNoticeHelper sHelper;
    private YIMNoticeHelper(){
        mDao = YIMDataBaseManager.getInstance().getDaoSession().getYIMNoticeDao();
    }

    public static YIMNoticeHelper getInstance(){
        if(sHelper == null){
            sHelper = new YIMNoticeHelper();
        }
        return sHelper;
    }


    /**
     * 查询这条公告是否已经读过了
     */
    public YIMNotice queryNoticeIsReaded(String identifer,String groupId,int noticeId){
        List<YIMNotice> list = mDao.queryBuilder().where(
                YIMNoticeDao.Properties.Identifer.eq(identifer), YIMNoticeDao.Properties.GroupId.eq(groupId), YIMNoticeDao.Properties.NoticeId.eq(noticeId))
                .list();
        // Returns the first match whatever its read flag is, or null when none is stored.
        return (list != null && list.size() > 0) ? list.get(0): null;
    }

    /**
     * 查询该群的已读的公告
     * @param identifer
     * @param groupId
     * @return
     */
    public List<YIMNotice> queryReadedNotices(String identifer,String groupId){
        return mDao.queryBuilder().where(
                YIMNoticeDao.Properties.Identifer.eq(identifer), YIMNoticeDao.Properties.GroupId.eq(groupId),YIMNoticeDao.Properties.IsReaded.eq(true))
                .list();
    }


    /**
     * Unlike queryReadedNotices, this query does not filter on the read flag.
     */
    public List<YIMNotice> getNoticesByGroup(String identifer,String groupId){
        return mDao.queryBuilder().where(YIMNoticeDao.Properties.GroupId.eq(groupId) , YIMNoticeDao.Properties.Identifer.eq(identifer)).list();
    }

    /**
     * 设置已读
     * @param noticeId
     */
    public void setNoitceReaded(String identifer,String groupId,int noticeId){
        YIMNotice yimNotice = queryNoticeIsReaded(identifer , groupId , noticeId);
        if (yimNotice != null && !yimNotice.isReaded){    //查询到了并且没有读过才有必要去更新
            yimNotice.setIsReaded(true);
            mDao.updateInTx(yimNotice);
        }else {
            // In every other case, meaning no stored record or one that is already read, a new
            // record marked read is built and written with insertOrReplace.
            YIMNotice yimNotice1 = new YIMNotice();
            yimNotice1.setIsReaded(true);
            yimNotice1.setIdentifer(identifer);
            yimNotice1.setGroupId(groupId);
            yimNotice1.setNoticeId(noticeId);
            mDao.insertOrReplace(yimNotice1);
        }
    }

}
