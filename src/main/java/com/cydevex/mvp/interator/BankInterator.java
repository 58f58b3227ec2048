/*
 * Fetches from the given url and returns a Subscription the caller can unsubscribe to cancel.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

/**
 * 银行卡列表接口
 */
public interface BankInterator<T> {
    Subscription getBank(RequestCallBack<T> requestCallBack,String url);
}
