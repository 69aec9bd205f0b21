/*
 * Stores and lists a user's friend profiles through the shared database session; lists are
 * filtered by identifer, the signed-in user.
 */
package com.sybelio.library.im_module.sdk.database;

import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.dao.YIMFriendProfileDao;

import java.util.List;

public class YIMFriendHelper {
    private YIMFriendProfileDao mDao;
    private static YIMFriendHelper sHelper;
    private YIMFriendHelper(){
        mDao = YIMDataBaseManager.getInstance().getDaoSession().getYIMFriendProfileDao();
    }

    public static YIMFriendHelper getInstance(){
        if(sHelper == null){
            sHelper = new YIMFriendHelper();
        }
        return sHelper;
    }

    public List<YIMFriendProfile> queryAll(String identifer){
        // Returns an empty list when the user has no stored friends.
        return mDao.queryBuilder().where(YIMFriendProfileDao.Properties.Identifer.eq(identifer)).list();
    }

    public void insert(List<YIMFriendProfile> profiles){
        // Writes the whole list in one transaction, so a failure leaves none of the list written;
        // a row with an existing key is replaced.
        mDao.insertOrReplaceInTx(profiles);
    }

    public void insert(YIMFriendProfile profile){
        // Single-row form of the insert above; replaces a row with the same primary key.
        mDao.insertOrReplace(profile);
    }

}
