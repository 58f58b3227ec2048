/*
 * Declares requests for a chosen train seat, covering GaiQian, direct payment, a date lookup and
 * two audit variants, each reporting T through the callback.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface TrainSeatDetailsInterator<T> {

    /**
     * Takes no tag, unlike every other method here; resignType travels beside the body.
     */
    Subscription getGaiQian(RequestCallBack<T> callBack, String resignType, RequestBody body);

    Subscription directPay(RequestCallBack<T> callBack, RequestBody body,String tag);

    Subscription getDate(RequestCallBack<T> callBack, String tag);

    Subscription audits(RequestCallBack<T> callBack, RequestBody body, String tag);
    Subscription auditsUrgency(RequestCallBack<T> callBack, RequestBody body, String tag);
}
