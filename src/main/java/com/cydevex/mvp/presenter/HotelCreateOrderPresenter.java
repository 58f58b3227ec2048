/*
 * Declares three void calls. uploadPic is typed with OkHttp's RequestBody and MultipartBody.Part
 * rather than strings.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface HotelCreateOrderPresenter extends BasePresenter {

    void createOrder(String params);

    void getKefuConfiguration(String companyId);

    void uploadPic(RequestBody name, MultipartBody.Part mPart);
}
