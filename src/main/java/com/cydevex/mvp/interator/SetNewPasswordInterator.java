/*
 * Submits a new password in a RequestBody and reports the outcome to the callback with the tag.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface SetNewPasswordInterator<T> {

    Subscription setNewPassword(RequestCallBack<T> callBack, RequestBody body, String tag);
}
