/*
 * Contract for reviewing an order: audit details, including train and plane variants that also
 * take a URL. It also covers pass and reject decisions sent as request bodies, and a voucher
 * lookup.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface OrderApprovalInterator<T> {
    /**
     * This generic variant takes no URL, unlike the train and plane versions below.
     */
    Subscription getAuditDetails(RequestCallBack<T> requestCallBack,String accountId, String id);

    Subscription getTrainAuditDetails(RequestCallBack<T> requestCallBack,String url,String accountId, String id);
    Subscription getPlaneAuditDetails(RequestCallBack<T> requestCallBack,String url,String accountId, String id);

    Subscription auditPass(RequestCallBack<T> requestCallBack, RequestBody requestBody,String url);
    Subscription auditReject(RequestCallBack<T> requestCallBack, RequestBody requestBody,String url);

    Subscription getVoucher(RequestCallBack<T> requestCallBack,String url,String id);
}
