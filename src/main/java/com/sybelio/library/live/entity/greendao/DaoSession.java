/*
 * Wraps a database for GreenDAO and owns the single ChatInfoDao. The DAO is built from a private
 * copy of its registered config, with an identity scope of the requested type. clear empties that
 * scope, so later reads build fresh entity objects.
 */
package com.sybelio.library.live.entity.greendao;

import com.sybelio.library.live.entity.ChatInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatInfoDaoConfig;

    private final ChatInfoDao chatInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from the shared config held in the
        // map.
        chatInfoDaoConfig = daoConfigMap.get(ChatInfoDao.class).clone();
        chatInfoDaoConfig.initIdentityScope(type);

        chatInfoDao = new ChatInfoDao(chatInfoDaoConfig, this);

        registerDao(ChatInfo.class, chatInfoDao);
    }
    
    public void clear() {
        chatInfoDaoConfig.clearIdentityScope();
    }

    public ChatInfoDao getChatInfoDao() {
        return chatInfoDao;
    }

}
