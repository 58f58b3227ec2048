/*
 * Declares eleven void calls. Three take no arguments, endProcessing takes travel_id and then
 * remark, and the other seven take one id or params string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface TravelOrderDetailsPresenter extends BasePresenter {

    void getTravelOrderDetails(String travel_id);

    void sendEmails(String id);

    void getConfiguration();

    void getEnterpriseConfiguration();

    void getMy();

    void getTravelOrderStatus(String id);

    void endProcessing(String travel_id, String remark);

    void auditPass(String travel_id);

    void auditReject(String travel_id);

    void getRevokeBean(String travel_id);

    void createPDF(String params);
}
