/*
 * Contract for creating a hotel order, reading customer-service configuration and uploading a
 * picture.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

public interface HotelCreateOrderInterator<T> {
    Subscription createOrder(RequestCallBack<T> requestCallBack, RequestBody requestBody,String url);
    Subscription getKefuConfiguration(RequestCallBack<T> requestCallBack,String accountId,String requiredByPay);
    /**
     * The account id is sent as a RequestBody part beside the file part, as a multipart upload
     * needs.
     */
    Subscription uploadPic(RequestCallBack<T> requestCallBack,RequestBody accountId , MultipartBody.Part file, String url);
}
