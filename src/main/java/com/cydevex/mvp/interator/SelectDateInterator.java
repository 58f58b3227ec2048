/*
 * Declares three lookups; each result goes to a RequestCallBack of type T with the caller's tag,
 * and each returns a Subscription the caller can unsubscribe.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface SelectDateInterator<T> {

    Subscription getDate(RequestCallBack<T> callBack, String tag);

    Subscription getCostCenter(RequestCallBack<T> callBack, String tag);

    Subscription getNationality(RequestCallBack<T> callBack, String tag);
}
