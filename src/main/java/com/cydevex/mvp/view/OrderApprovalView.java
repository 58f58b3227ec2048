/*
 * Audit details and vouchers arrive as beans, plane and train audit details as raw Strings, and
 * auditPass and auditReject carry no data.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.GetVoucherBean;
import com.cydevex.mvp.bean.OrderApprovalDetailsBean;

public interface OrderApprovalView extends BaseView {


    void getAuditDetails(OrderApprovalDetailsBean orderApprovalDetailsBean);

    void getVoucher(GetVoucherBean getVoucherBean);

    void auditPass();

    void auditReject();

    void getPlaneAuditDetails(String string);

    void getTrainAuditDetails(String string);

}
