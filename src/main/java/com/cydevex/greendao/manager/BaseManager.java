/*
 * Forwards bulk save, full wipe and full load of one greenDAO table to the DAO that a subclass
 * passes in.
 */
package com.cydevex.greendao.manager;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * Common operations of one greenDAO table; T is the entity and K its key.
 */
public abstract class BaseManager<T, K> {

    private AbstractDao<T, K> mAbstractDao;

    public BaseManager(AbstractDao abstractDao) {
        mAbstractDao = abstractDao;
    }

    public void save(List<T> list) {
        // Runs in one transaction, so rows whose key already exists are overwritten rather than
        // duplicated.
        mAbstractDao.insertOrReplaceInTx(list);
    }

    public void deleteAll() {
        mAbstractDao.deleteAll();
    }

    public List<T> queryAll() {
        return mAbstractDao.loadAll();
    }
}
