/*
 * Contract for the AuditMan lookup, which takes only a URL.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface ChooseAuditManInterator<T> {
    Subscription AuditMan(RequestCallBack<T> requestCallBack, String url);
}
