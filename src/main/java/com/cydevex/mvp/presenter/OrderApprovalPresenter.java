/*
 * Declares six void calls. getTrainAuditDetails takes userId and accountId, getPlaneAuditDetails
 * takes userId and orderId, and the other four take one orderId.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface OrderApprovalPresenter extends BasePresenter {

    void getTrainAuditDetails(String userId, String accountId);

    void getAuditDetails( String orderId);

    void getPlaneAuditDetails(String userId, String orderId);

    void auditReject(String orderId);

    void auditPass(String orderId);

    void getVoucher(String orderId);
}
