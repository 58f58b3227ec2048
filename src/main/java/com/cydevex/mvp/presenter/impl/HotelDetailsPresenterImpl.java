/*
 * Loads a hotel's details and its room list for a stay and passes them to the view. Both request
 * methods stop when the network check fails. Otherwise they call the interactor with the dates
 * first and hotelId after, each under its own tag, and store the subscription in mSubscriptions.
 * success handles only replies that pass isSuccess and dispatches on the tag.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.HotelDetailsBean;
import com.cydevex.mvp.bean.HotelDetailsRoomBean;
import com.cydevex.mvp.interator.HotelDetailsInterator;
import com.cydevex.mvp.interator.impl.HotelDetailsImpl;
import com.cydevex.mvp.presenter.HotelDetailsPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.HotelDetailsView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelDetailsPresenterImpl extends BasePresenterImpl<HotelDetailsView,String> implements HotelDetailsPresenter {

    private HotelDetailsInterator<String> hotelDetailsInterator = new HotelDetailsImpl();




    @Override
    public void getHotelDetails(String hotelId,String checkInDate,String checkOUtDate) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        mSubscriptions.add(hotelDetailsInterator.getHotelDetails(this,checkInDate,checkOUtDate,hotelId,"hotelDetails"));
    }

    @Override
    public void getHotelDetailsRoom(String hotelId,String checkInDate,String checkOUtDate) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        mSubscriptions.add(hotelDetailsInterator.getHotelDetailsRoom(this,checkInDate,checkOUtDate,hotelId,"hotelDetailsRoom"));
    }
    @Override
    public void success(String response, String actionTag) {
        super.success(response, actionTag);
        //判断是否操作成功
        if (isSuccess(response)){
            if ("hotelDetails".equals(actionTag)){

                HotelDetailsBean hotelDetailsBean = new GsonParse<HotelDetailsBean>(){}.respData(response);//解析数据
                mView.getHotelDetails(hotelDetailsBean);
            }else if ("hotelDetailsRoom".equals(actionTag)) {
                // The room reply is inspected as raw JSON first. Without a results key, its msg
                // text goes to getHotelDetailsRoomNone; otherwise the whole reply is parsed into
                // HotelDetailsRoomBean.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    //判断response中有无 results 这个字段
                    if (!jsonObject.has("results")){
                        mView.getHotelDetailsRoomNone(jsonObject.getString("msg"));
                    }else {
                        HotelDetailsRoomBean hotelDetailsRoomBean = new GsonParse<HotelDetailsRoomBean>(){}.respData(response);//解析数据
                        mView.getHotelDetailsRoom(hotelDetailsRoomBean);
                    }
                }catch (JSONException e){
                    // A reply that is not JSON, or that lacks both results and msg, ends here with
                    // only a printed stack trace and no view callback.
                    e.printStackTrace();
                }
            }
        }
    }
}
