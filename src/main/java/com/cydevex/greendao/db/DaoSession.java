/*
 * Holds one greenDAO session over the database, with a DAO for each of two entity types. The
 * constructor copies each DAO's shared config and gives the copy an identity scope of the
 * requested type. It then registers the DAO under its entity class so the session's generic calls
 * can route entities to it. clear empties both identity scopes.
 */
package com.cydevex.greendao.db;

import com.cydevex.greendao.entity.AirPort;
import com.cydevex.greendao.entity.EnterpriseConfiguration;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig enterpriseConfigurationDaoConfig;
    private final DaoConfig airPortDaoConfig;

    private final EnterpriseConfigurationDao enterpriseConfigurationDao;
    private final AirPortDao airPortDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same config map. The map must hold an entry for each DAO class, or get returns null and
        // the clone throws.
        enterpriseConfigurationDaoConfig = daoConfigMap.get(EnterpriseConfigurationDao.class).clone();
        enterpriseConfigurationDaoConfig.initIdentityScope(type);

        airPortDaoConfig = daoConfigMap.get(AirPortDao.class).clone();
        airPortDaoConfig.initIdentityScope(type);

        enterpriseConfigurationDao = new EnterpriseConfigurationDao(enterpriseConfigurationDaoConfig, this);
        airPortDao = new AirPortDao(airPortDaoConfig, this);

        registerDao(EnterpriseConfiguration.class, enterpriseConfigurationDao);
        registerDao(AirPort.class, airPortDao);
    }

    /**
     * Only the cached entities are dropped; nothing in the database changes.
     */
    public void clear() {
        enterpriseConfigurationDaoConfig.getIdentityScope().clear();
        airPortDaoConfig.getIdentityScope().clear();
    }

    public EnterpriseConfigurationDao getEnterpriseConfigurationDao() {
        return enterpriseConfigurationDao;
    }

    public AirPortDao getAirPortDao() {
        return airPortDao;
    }

}
