/*
 * Declares eleven void calls. Eight take one string, getDate takes none, trainCheckLeft takes five
 * strings, and uploadPic takes OkHttp multipart types.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface TrainPlaceOrderPresenter extends BasePresenter {

    void getDate();

    void checkBoundAccount(String params);

    /**
     * departStation comes first, then four positional Strings, and since all are Strings a misordering
     * still compiles.
     */
    void trainCheckLeft(String departStation, String arriveStation, String departDate, String seatTypeCode, String trainCode);

    void onetwothreeLogin(String params);

    void audits(String params);

    void auditsUrgency(String params);

    void getInsurance(String params);

    void directPay(String params);

    /**
     * Takes the name as an OkHttp RequestBody and the file part as a MultipartBody.Part, unlike
     * the plain-string calls around it.
     */
    void uploadPic(RequestBody name, MultipartBody.Part mPart);
    void getKefuConfiguration(String company_id);
    void addUpdateTravelPerson(String userId);
}
