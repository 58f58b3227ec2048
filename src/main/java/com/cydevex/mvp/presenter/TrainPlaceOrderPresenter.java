package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface TrainPlaceOrderPresenter extends BasePresenter {

    void getDate();

    void checkBoundAccount(String params);

    /**
     * type comes first, then four positional Strings, and since all are Strings a misordering
     * still compiles.
     */
    void trainCheckLeft(String type, String params0, String params1, String params2, String params3);

    void onetwothreeLogin(String params);

    void audits(String params);

    void auditsUrgency(String params);

    void getInsurance(String params);

    void directPay(String params);

    void uploadPic(RequestBody name, MultipartBody.Part mPart);
    void getKefuConfiguration(String company_id);
    void addUpdateTravelPerson(String userId);
}
