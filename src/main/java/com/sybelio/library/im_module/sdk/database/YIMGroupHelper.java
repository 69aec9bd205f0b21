/*
 * Reads and writes group profile rows through a greenDAO DAO taken from the shared database
 * session, and scopes every query to an account identifier. getInstance builds the helper on its
 * first call, so the database manager's session must be ready by then.
 */
package com.sybelio.library.im_module.sdk.database;

import com.sybelio.library.im_module.sdk.bean.YIMGroupProfile;
import com.sybelio.library.im_module.sdk.dao.YIMGroupProfileDao;

import java.util.List;

public class YIMGroupHelper {
    private YIMGroupProfileDao mDao;
    private static YIMGroupHelper sHelper;
    private YIMGroupHelper(){
        mDao = YIMDataBaseManager.getInstance().getDaoSession().getYIMGroupProfileDao();
    }

    public static YIMGroupHelper getInstance(){
        if(sHelper == null){
            sHelper = new YIMGroupHelper();
        }
        return sHelper;
    }


    public List<YIMGroupProfile> getGroupProfile(String identifer){
        return mDao.queryBuilder().where(YIMGroupProfileDao.Properties.Identifer.eq(identifer)).list();
    }


    /**
     * unique() returns null when no row matches the identifier and group pair, and throws when
     * more than one does.
     */
    public YIMGroupProfile getGroupProfileById(String identifer,String groupID){
        return mDao.queryBuilder()
                .where(YIMGroupProfileDao.Properties.Identifer.eq(identifer),YIMGroupProfileDao.Properties.GroupId.eq(groupID)).unique();
    }

    public void insertGroupProfile(YIMGroupProfile profile){
        mDao.insertOrReplace(profile);
    }

}
