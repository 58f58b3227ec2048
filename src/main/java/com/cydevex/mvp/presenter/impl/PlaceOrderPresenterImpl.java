/*
 * Backs the order confirmation screen: each method sends one request through the PlaceOrderImpl
 * interator, and success() routes the reply by tag to PlaceOrderView. Every method returns without
 * sending when NetUtils.isNetworkErrThenShowMsg() returns false, and otherwise adds the
 * interator's subscription to mSubscriptions. Methods that take a JSON string first wrap it into
 * an OkHttp RequestBody; the others pass their arguments as they are. The judgeIsServant request
 * is the one case where the tag also carries data: an index that success() reads back and stores
 * in the parsed bean.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.AddUpdateFrequentPassengerBean;
import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.InsuranceBean;
import com.cydevex.mvp.bean.JudgeIsServantBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.bean.PinyinBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.UpLoadPicBean;
import com.cydevex.mvp.interator.PlaceOrderInterator;
import com.cydevex.mvp.interator.impl.PlaceOrderImpl;
import com.cydevex.mvp.presenter.PlaceOrderPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.PlaceOrderView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 功能描述：确认订单页面Presenter实现
 **/
public class PlaceOrderPresenterImpl extends BasePresenterImpl<PlaceOrderView, String> implements PlaceOrderPresenter {

    private PlaceOrderInterator<String> placeOrderInterator;

    public PlaceOrderPresenterImpl() {
        this.placeOrderInterator = new PlaceOrderImpl();
    }

    @Override
    public void getInsurance(String uuid) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(placeOrderInterator.getInsurance(this, uuid, "insurance"));
    }

    @Override
    public void audits(String json) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // RequestBody.create encodes the string with the UTF-8 charset named in the media type;
        // auditsUrgency, directPay, addUpdateTravelPerson and pinyin wrap their JSON the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        mSubscriptions.add(placeOrderInterator.audits(this, body, "audits"));
    }

    @Override
    public void auditsUrgency(String json) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The tag here is the all-lowercase "auditsurgency", which is what success() compares
        // against; the reply is parsed into the same AuditsUrgencyBean type as the audits reply.
        mSubscriptions.add(placeOrderInterator.auditsUrgency(this, body, "auditsurgency"));
    }

    @Override
    public void directPay(String json) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        mSubscriptions.add(placeOrderInterator.directPay(this, body, "directPay"));
    }

    @Override
    public void addUpdateTravelPerson(String json) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        mSubscriptions.add(placeOrderInterator.addUpadateTravelPerson(this, body, "addUpdateTravelPerson"));
    }

    @Override
    public void getKefuConfiguration(String uuid) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(placeOrderInterator.getKefuConfiguration(this, uuid, "kefuConfiguration"));
    }

    @Override
    public void uploadPic(RequestBody userUuid, MultipartBody.Part file) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // Both multipart pieces are built by the caller and passed to the interator unchanged.
        mSubscriptions.add(placeOrderInterator.uploadPic(this, userUuid, file, "uploadPic"));
    }

    @Override
    public void getDate() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(placeOrderInterator.getDate(this, "getDate"));
    }

    /**
     * Only a position from 0 to 9 survives the round trip, because success() reads exactly one
     * leading character as the position. Position 12 gives "12judgeIsServant", whose remainder
     * "2judgeIsServant" matches no branch, so the reply never reaches the view.
     */
    @Override
    public void judgeIsServant(String name, String idtype, String idnum, int position) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // the position is carried as a prefix of the tag
        mSubscriptions.add(placeOrderInterator.judgeIsServant(this, name, idtype, idnum, position + "judgeIsServant"));
    }

    @Override
    public void pinyin(String json) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        mSubscriptions.add(placeOrderInterator.pinyin(this, body, "pinyin"));
    }

    @Override
    public void success(String data, String tag) {
        super.success(data, tag);
        if (isSuccess(data)) {
            if ("insurance".equals(tag)) {
                InsuranceBean insuranceBean = new GsonParse<InsuranceBean>() {
                }.respData(data);
                mView.getInsurance(insuranceBean);
            } else if ("auditsurgency".equals(tag)) {
                AuditsUrgencyBean auditsUrgencyBean = new GsonParse<AuditsUrgencyBean>() {
                }.respData(data);
                mView.auditsUrgency(auditsUrgencyBean);
            } else if ("directPay".equals(tag)) {
                // directPay replies are not parsed; the view is only told that the call succeeded.
                mView.directPay();
            } else if ("audits".equals(tag)) {
                AuditsUrgencyBean auditsUrgencyBean = new GsonParse<AuditsUrgencyBean>() {
                }.respData(data);
                mView.audits(auditsUrgencyBean);
            } else if ("addUpdateTravelPerson".equals(tag)) {
                AddUpdateFrequentPassengerBean addUpdateFrequentPassengerBean = new GsonParse<AddUpdateFrequentPassengerBean>() {
                }.respData(data);
                mView.addUpdateTravelPerson(addUpdateFrequentPassengerBean);
            } else if ("kefuConfiguration".equals(tag)) {
                KefuConigurationBean kefuConigurationBean = new GsonParse<KefuConigurationBean>() {
                }.respData(data);
                mView.getKefuConfiguration(kefuConigurationBean);
            } else if ("uploadPic".equals(tag)) {
                UpLoadPicBean upLoadPicBean = new GsonParse<UpLoadPicBean>() {
                }.respData(data);
                mView.getUpLoadPic(upLoadPicBean);
            } else if ("getDate".equals(tag)) {
                SystemDateBean systemDateBean = new GsonParse<SystemDateBean>() {
                }.respData(data);
                mView.getDate(systemDateBean);
            } else if ("judgeIsServant".equals(tag.substring(1, tag.length()))) {
                JudgeIsServantBean judgeIsServantBean = new GsonParse<JudgeIsServantBean>() {
                }.respData(data);
                judgeIsServantBean.setPosition(Integer.parseInt(tag.substring(0, 1)));
                mView.judgeIsServant(judgeIsServantBean);
            } else if ("pinyin".equals(tag)) {
                PinyinBean pinyinBean = new GsonParse<PinyinBean>() {
                }.respData(data);
                mView.pinyin(pinyinBean);
            }
        }
    }
}
