/*
 * Besides the account id and name, an id and an isRefresh flag are passed through to the lookup.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

/**
 * 我的申请（待办）接口
 */
public interface MyOrderAudtingInterator<T> {
    Subscription getWaitMeApprove(RequestCallBack<T> requestCallBack, String accountId, String id, String accountName, boolean isRefresh);
}
