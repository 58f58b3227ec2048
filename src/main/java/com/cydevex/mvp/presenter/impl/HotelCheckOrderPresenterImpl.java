/*
 * Drives the hotel order check screen: it validates order data, loads one room rate, and fetches
 * the configured amount and the customer-service settings. Each request method stops early when
 * the network check fails. Otherwise it starts a call on the shared interactor with a fixed action
 * tag and adds the subscription to mSubscriptions. success dispatches on that tag, parses the
 * reply into the matching bean and calls the corresponding view method. Replies that fail
 * isSuccess reach no view method here.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.HotelConfigureMoneyBean;
import com.cydevex.mvp.bean.HotelDataValidateBean;
import com.cydevex.mvp.bean.HotelDetailsRoomBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.interator.HotelCheckOrderInterator;
import com.cydevex.mvp.interator.impl.HotelCheckOrderImpl;
import com.cydevex.mvp.presenter.HotelCheckOrderPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.HotelCheckOrderView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelCheckOrderPresenterImpl extends BasePresenterImpl<HotelCheckOrderView,String> implements HotelCheckOrderPresenter {

    /**
     * Package-private and created once per presenter; every request method in this class goes
     * through it.
     */
    HotelCheckOrderInterator<String> hotelCheckOrderInterator = new HotelCheckOrderImpl();

    @Override
    public void hotelDataValidate(String data) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        // Only hotelDataValidate wraps its input as a JSON request body; the other calls pass
        // their strings straight to the interactor.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        mSubscriptions.add(hotelCheckOrderInterator.hotelDataValidate(this,body,"hotelDataValidate"));
    }
    @Override
    public void getHotelDetailsRoom(String hotelId,String checkInDate,String checkOUtDate,String roomType,String rateplan) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        // The interactor takes the dates before hotelId, so the arguments are reordered from this
        // method's own parameter order.
        mSubscriptions.add(hotelCheckOrderInterator.getHotelDetailsRoom(this,checkInDate,checkOUtDate,hotelId,roomType,rateplan,"getHotelDetailsRoom"));
    }

    @Override
    public void getHotelConfigureMoney(String data) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        // The tag is hotelConfigureMoney, not the method name, and success matches on this exact
        // string.
        mSubscriptions.add(hotelCheckOrderInterator.getHotelConfigureMoney(this,data,"hotelConfigureMoney"));
    }

    @Override
    public void getKefuConfiguration(String data) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        mSubscriptions.add(hotelCheckOrderInterator.getKefuConfiguration(this,data,"kefuConfiguration"));
    }

    @Override
    public void success(String response, String actionTag) {
        super.success(response, actionTag);
        //判断是否操作成功
        if (isSuccess(response)){
            if ("hotelDataValidate".equals(actionTag)){

                HotelDataValidateBean hotelDataValidateBean = new GsonParse<HotelDataValidateBean>(){}.respData(response);//解析数据
                mView.hotelDataValidate(hotelDataValidateBean);
            }else if ("getHotelDetailsRoom".equals(actionTag)){


                try {
                    // The room reply is first read as raw JSON, so that a reply without results
                    // can be told apart before Gson parsing.
                    JSONObject jsonObject = new JSONObject(response);
                    //判断response中有无 results 这个字段
                    if (!jsonObject.has("results")){
                        // For example, a successful reply carrying only a msg and no results key
                        // sends that msg text to getHotelDetailsRoomNone instead of a bean.
                        mView.getHotelDetailsRoomNone(jsonObject.getString("msg"));
                    }else {
                        // The empty braces make an anonymous subclass, so the bean type survives
                        // erasure in its generic superclass signature; every parse here uses the
                        // same pattern.
                        HotelDetailsRoomBean hotelDetailsRoomBean = new GsonParse<HotelDetailsRoomBean>(){}.respData(response);//解析数据
                        mView.getHotelDetailsRoom(hotelDetailsRoomBean);
                    }
                }catch (JSONException e){
                    // If response is not valid JSON, or has neither "results" nor "msg", the error is
                    // only printed and the view gets no callback.
                    e.printStackTrace();
                }

            }else if ("hotelConfigureMoney".equals(actionTag)){
                HotelConfigureMoneyBean hotelConfigureMoneyBean = new GsonParse<HotelConfigureMoneyBean>(){}.respData(response);//解析数据
                mView.getHotelConfigureMoney(hotelConfigureMoneyBean);
            }else if ("kefuConfiguration".equals(actionTag)){
                KefuConigurationBean kefuConigurationBean = new GsonParse<KefuConigurationBean>(){}.respData(response);//解析数据
                mView.getKefuConfiguration(kefuConigurationBean);
            }
        }
    }
}
