/*
 * Binds BaseManager to AirPort rows keyed by Long, passing the DAO straight up.
 */
package com.cydevex.greendao.manager;

import com.cydevex.greendao.entity.AirPort;

import org.greenrobot.greendao.AbstractDao;

public class AirPortManager extends BaseManager<AirPort, Long> {

    public AirPortManager(AbstractDao abstractDao) {
        super(abstractDao);
    }

}
