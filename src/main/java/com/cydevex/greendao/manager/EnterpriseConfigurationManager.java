/*
 * Ties BaseManager to EnterpriseConfiguration entities with Long keys, passing the given DAO to
 * the superclass and adding nothing else.
 */
package com.cydevex.greendao.manager;

import com.cydevex.greendao.entity.EnterpriseConfiguration;

import org.greenrobot.greendao.AbstractDao;

public class EnterpriseConfigurationManager extends BaseManager<EnterpriseConfiguration, Long>{
    public EnterpriseConfigurationManager(AbstractDao abstractDao) {
        super(abstractDao);
    }
}
