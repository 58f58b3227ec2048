/*
 * Eight void callbacks deliver configuration, cost-center, system-date and fixed-auditor beans,
 * while travelApply and travelUpdate report their results as plain Strings.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.AuditTypeBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TravelFixedAuditorBean;

public interface BussinessTripApplyView extends BaseView {

    void getEnterpriseConfiguration(EnterpriseConfigurationBean enterpriseConfigurationBean);

    void getConfiguration(AuditTypeBean auditTypeBean);

    void getCostCenter(CostCenterBean costCenterBean);

    void travelApply(String string);

    void travelUpdate(String string);

    void getSystemDate(SystemDateBean systemDateBean);

    /**
     * Counterpart of getSystemDate with no argument, so it carries neither a date nor a reason.
     */
    void getSystemDateFalse();

    void getTravelFixedAuditor(TravelFixedAuditorBean travelFixedAuditorBean);

}
