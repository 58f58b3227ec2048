/*
 * Declares the requests used when placing a train order, covering payment, traveller edits, seat
 * checks, audits, picture upload and configuration lookups, each reporting T to the callback with
 * the tag.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

public interface TrainPlaceOrderInterator<T> {

    Subscription directPay(RequestCallBack<T> callBack, RequestBody body, String tag);

    Subscription addUpadateTravelPerson(RequestCallBack<T> callBack, RequestBody body, String tag);

    Subscription getDate(RequestCallBack<T> callBack, String tag);

    Subscription onetwothreeLogin(RequestCallBack<T> callBack, RequestBody body, String tag);

    Subscription getInsurance(RequestCallBack<T> callBack, String url, String tag);

    /**
     * All five trip fields are plain Strings in a fixed order, so callers and implementations must
     * agree on that order; the compiler won't catch a swap.
     */
    Subscription trainCheckLeft(RequestCallBack<T> callBack, String departStation, String arriveStation, String departDate, String seatTypeCode, String trainCode, String tag);

    /**
     * audits and auditsUrgency share one signature, so only the method chosen tells them apart.
     */
    Subscription audits(RequestCallBack<T> callBack, RequestBody body, String tag);
    Subscription auditsUrgency(RequestCallBack<T> callBack, RequestBody body, String tag);

    Subscription checkBoundAccount(RequestCallBack<T> callBack, RequestBody requestBody, String tag);

    /**
     * The user id travels as its own RequestBody part next to the file Part, forming a multipart
     * upload.
     */
    Subscription uploadPic(RequestCallBack<T> callBack, RequestBody userId, MultipartBody.Part file, String tag);

    Subscription getKefuConfiguration(RequestCallBack<T> callBack, String url, String tag);
}
