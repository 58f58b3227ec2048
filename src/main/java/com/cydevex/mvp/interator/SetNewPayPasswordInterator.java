/*
 * Submits a new pay password in a RequestBody and reports the outcome to the callback with the
 * tag.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface SetNewPayPasswordInterator<T> {

    Subscription setNewPayPassword(RequestCallBack<T> callBack, RequestBody body, String tag);

}
