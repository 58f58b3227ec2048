/*
 * Lazily builds one manager per entity table by wrapping the DAO from DBCore's session, then keeps
 * it in a static field so every later call returns the same object. The DAO is fetched only on
 * that first call, so later session changes don't reach the cached manager.
 */
package com.cydevex.greendao.factory;

import com.cydevex.greendao.DBCore;
import com.cydevex.greendao.db.AirPortDao;
import com.cydevex.greendao.db.EnterpriseConfigurationDao;
import com.cydevex.greendao.manager.AirPortManager;
import com.cydevex.greendao.manager.EnterpriseConfigurationManager;

public class DaoManagerFactory {

    private static AirPortManager airPortManager;
    public static AirPortManager getAirPortManager() {
        // The null check and assignment take no lock, so two threads arriving at once could each
        // build a manager.
        if (airPortManager == null){
            AirPortDao airPortDao = DBCore.getsDaoSession().getAirPortDao();
            airPortManager = new AirPortManager(airPortDao);
        }
        return airPortManager;
    }

    private static EnterpriseConfigurationManager enterpriseConfigurationManager;
    public static EnterpriseConfigurationManager getEnterpriseConfigurationManager() {
        if (enterpriseConfigurationManager == null){
            EnterpriseConfigurationDao enterpriseConfigurationDao = DBCore.getsDaoSession().getEnterpriseConfigurationDao();
            enterpriseConfigurationManager = new EnterpriseConfigurationManager(enterpriseConfigurationDao);
        }
        return enterpriseConfigurationManager;
    }
}
