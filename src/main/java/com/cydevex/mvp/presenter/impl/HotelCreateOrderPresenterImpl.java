/*
 * Handles creating a hotel booking order, plus loading the customer-service settings and uploading
 * a picture. Each request method returns early when the network check fails. Otherwise it starts
 * one interactor call with its own tag and keeps the subscription in mSubscriptions. success
 * routes a reply that passes isSuccess by tag to createOrder, getKefuConfiguration or getUpLoadPic
 * on the view, after parsing it into the matching bean.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.HotelCreateOrderBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.bean.UpLoadPicBean;
import com.cydevex.mvp.interator.HotelCreateOrderInterator;
import com.cydevex.mvp.interator.impl.HotelCreateOrderImpl;
import com.cydevex.mvp.presenter.HotelCreateOrderPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.HotelCreateOrderView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HotelCreateOrderPresenterImpl extends BasePresenterImpl<HotelCreateOrderView,String> implements HotelCreateOrderPresenter {

    HotelCreateOrderInterator<String> hotelCreateOrderInterator = new HotelCreateOrderImpl();

    @Override
    public void createOrder(String data) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        // Only createOrder sends a JSON body; the customer-service call passes its string
        // unchanged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        mSubscriptions.add(hotelCreateOrderInterator.createOrder(this,body,"createOrder"));
    }


    @Override
    public void getKefuConfiguration(String data) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        mSubscriptions.add(hotelCreateOrderInterator.getKefuConfiguration(this,data,"kefuConfiguration"));
    }

    @Override
    public void uploadPic(RequestBody requestBody, MultipartBody.Part file) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        // The multipart form fields and the file part come from the caller and are forwarded
        // unchanged under the tag uploadPic.
        mSubscriptions.add(hotelCreateOrderInterator.uploadPic(this,requestBody,file,"uploadPic"));
    }

    @Override
    public void success(String response, String actionTag) {
        super.success(response, actionTag);
        //判断是否操作成功
        if (isSuccess(response)){
            // Failed replies for any of the three tags produce no view call here.
            if ("createOrder".equals(actionTag)){

                HotelCreateOrderBean hotelCreateOrderBean = new GsonParse<HotelCreateOrderBean>(){}.respData(response);//解析数据
                mView.createOrder(hotelCreateOrderBean);
            }else if ("kefuConfiguration".equals(actionTag)){
                KefuConigurationBean kefuConigurationBean = new GsonParse<KefuConigurationBean>(){}.respData(response);//解析数据
                mView.getKefuConfiguration(kefuConigurationBean);
            }else if ("uploadPic".equals(actionTag)){
                UpLoadPicBean upLoadPicBean = new GsonParse<UpLoadPicBean>(){}.respData(response);//解析数据
                mView.getUpLoadPic(upLoadPicBean);
            }
        }
    }
}
