/*
 * Twelve void callbacks. Status, details, revoke, PDF, email, configuration and end-of-process
 * results arrive as beans, while auditPass, auditReject and getTravelOrderDetailsString take raw
 * Strings.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.BusinessConfigBean;
import com.cydevex.mvp.bean.CreatePDFBean;
import com.cydevex.mvp.bean.EndProcessingBean;
import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.bean.GetMyBean;
import com.cydevex.mvp.bean.SendEmailsBean;
import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.mvp.bean.TravelOrderRevokeBean;
import com.cydevex.mvp.bean.TravelOrderStatusBean;

public interface TravelOrderDetailsView extends BaseView {

    void getEndProcessing(EndProcessingBean endProcessingBean);

    /**
     * Order details arrive parsed here, or as a raw String through getTravelOrderDetailsString.
     */
    void getTravelOrderDetails(TravelOrderDetailsBean travelOrderDetailsBean);

    void getMy(GetMyBean getMyBean);

    void getTravelOrderStatus(TravelOrderStatusBean travelOrderStatusBean);

    void sendEmail(SendEmailsBean sendEmailsBean);

    /**
     * Unlike OrderApprovalView's no-argument auditPass, this one receives a String.
     */
    void auditPass(String string);

    void auditReject(String string);

    void getTravelOrderDetailsString(String string);

    void createPDF(CreatePDFBean createPDFBean);

    void getConfiguration(BusinessConfigBean businessConfigBean);

    void getRevokeBean(TravelOrderRevokeBean travelOrderRevokeBean);

    void getEnterpriseConfiguration(EnterpriseConfigurationBean enterpriseConfigurationBean);
}
