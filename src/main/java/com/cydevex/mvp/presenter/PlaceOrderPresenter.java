/*
 * Declares ten void calls, and seven of them take a single string. getDate takes nothing, and
 * uploadPic takes OkHttp multipart types.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface PlaceOrderPresenter extends BasePresenter {

    void getDate();

    /**
     * Takes two company id strings, then an id string, then an int audit_state; the three strings
     * can be swapped without a compile error.
     */
    void judgeIsServant(String company_id, String company_id_2, String id, int audit_state);

    void audits(String params);

    void auditsUrgency(String params);

    void getInsurance(String params);

    void directPay(String params);

    void pinyin(String s);

    void uploadPic(RequestBody name, MultipartBody.Part mPart);
    void getKefuConfiguration(String company_id);
    void addUpdateTravelPerson(String userId);
}
