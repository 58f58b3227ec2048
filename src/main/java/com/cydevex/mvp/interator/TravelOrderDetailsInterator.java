/*
 * Declares travel-order requests, each reporting T to the callback with the tag: detail, status
 * and revoke lookups by URL, user and configuration lookups, audit pass and reject with a body,
 * ending processing, PDF creation and email.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface TravelOrderDetailsInterator<T> {

    Subscription getTravelOrderDetails(RequestCallBack<T> callBack,String getUrl, String tag);

    Subscription getTravelOrderStatus(RequestCallBack<T> callBack, String getUrl, String tag);

    Subscription auditPass(RequestCallBack<T> callBack, RequestBody body, String tag);

    Subscription getRevokeBean(RequestCallBack<T> callBack,String getUrl, String tag);

    Subscription getMy(RequestCallBack<T> callBack, String tag);

    Subscription getEnterpriseConfiguration(RequestCallBack<T> callBack, String tag);

    Subscription getConfiguration(RequestCallBack<T> callBack, String tag);

    Subscription auditReject(RequestCallBack<T> callBack, RequestBody body, String tag);

    /**
     * Takes taskId and status as plain Strings instead of a RequestBody, unlike the audit calls.
     */
    Subscription endProcessing(RequestCallBack<T> callBack, String taskId, String status, String tag);

    Subscription createPDF(RequestCallBack<T> callBack, RequestBody body, String tag);

    Subscription sendEmail(RequestCallBack<T> callBack, RequestBody body, String tag);
}
