/*
 * Opens the app's SQLite database once and keeps a single DaoSession for it in a static field.
 * init builds an open helper whose onCreate makes the EnterpriseConfiguration and AirPort tables.
 * It then registers a DaoConfig for each DAO and builds the session. init must run before
 * getsDaoSession is used, and later calls to init do nothing.
 */
package com.cydevex.greendao;

import android.content.Context;

import com.cydevex.greendao.db.AirPortDao;
import com.cydevex.greendao.db.DaoSession;
import com.cydevex.greendao.db.EnterpriseConfigurationDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app database (AirPort and EnterpriseConfiguration tables) and holds its session.
 */
public class DBCore {

    private static final String DB_NAME = "compass.db";
    private static final int SCHEMA_VERSION = 1;

    private static DaoSession sDaoSession;

    public static void init(Context context) {
        // A repeat call returns at once, so the database is opened only once per process.
        if (sDaoSession != null) {
            return;
        }
        // The application context is passed, so the helper does not keep a reference to a
        // short-lived Activity.
        DatabaseOpenHelper helper = new DatabaseOpenHelper(context.getApplicationContext(), DB_NAME, SCHEMA_VERSION) {
            @Override
            public void onCreate(Database db) {
                // Runs only when the database file is first created; false omits IF NOT EXISTS,
                // which is fine on an empty database.
                EnterpriseConfigurationDao.createTable(db, false);
                AirPortDao.createTable(db, false);
            }
        };
        // Opens the database, or creates it, at once on the calling thread.
        Database db = helper.getWritableDb();
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        daoConfigMap.put(EnterpriseConfigurationDao.class, new DaoConfig(db, EnterpriseConfigurationDao.class));
        daoConfigMap.put(AirPortDao.class, new DaoConfig(db, AirPortDao.class));
        // A Session identity scope caches entities, so the same row loaded twice through this
        // session gives the same object.
        sDaoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public static void enableQueryBuilderLog() {
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    /**
     * Returns null until init has run.
     */
    public static DaoSession getsDaoSession() {
        return sDaoSession;
    }
}
