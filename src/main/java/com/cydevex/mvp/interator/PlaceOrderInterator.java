/*
 * Contract for placing an order. It covers the servant check on bno, fno and arrivalData, the
 * date, pinyin conversion, picture upload, audit and urgent audit submission, direct payment, and
 * traveller updates. It also covers insurance and customer-service settings. Each method returns a
 * Subscription so the caller can cancel a request that is still running.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

public interface PlaceOrderInterator<T> {
    Subscription judgeIsServant(RequestCallBack<T> requestCallBack, String url ,String bno,String fno ,String arrivalData);

    Subscription getDate(RequestCallBack<T> requestCallBack,String url);

    Subscription pinyin(RequestCallBack<T> requestCallBack, RequestBody requestBody,String url);

    /**
     * Same upload signature as in HotelCreateOrderInterator: the account id as a RequestBody
     * beside the file part.
     */
    Subscription uploadPic(RequestCallBack<T> requestCallBack, RequestBody accountId , MultipartBody.Part file,String url);

    Subscription audits(RequestCallBack<T> requestCallBack, RequestBody requestBody, String url);

    Subscription auditsUrgency(RequestCallBack<T> requestCallBack, RequestBody requestBody, String url);

    Subscription directPay(RequestCallBack<T> requestCallBack, RequestBody requestBody, String url);

    Subscription addUpadateTravelPerson(RequestCallBack<T> requestCallBack,RequestBody requestBody,String url);

    Subscription getInsurance(RequestCallBack<T> requestCallBack,String url,String accountId);

    Subscription getKefuConfiguration(RequestCallBack<T> requestCallBack,String accountId,String requiredByPay);
}
