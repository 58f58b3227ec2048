/*
 * Sends a hotel order cancellation to the server and hands the parsed reply to the view.
 * hotelCancel wraps the caller's JSON text in a request body, starts the call under the tag
 * hotelCancel and keeps its subscription in mSubscriptions. success then matches that tag and
 * parses the reply into a HotelCancelBean.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.HotelCancelBean;
import com.cydevex.mvp.interator.HotelCancelInterator;
import com.cydevex.mvp.interator.impl.HotelCancelImpl;
import com.cydevex.mvp.presenter.HotelCancelPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.HotelCancelView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HotelCancelPresenterImpl extends BasePresenterImpl<HotelCancelView,String> implements HotelCancelPresenter {

    //酒店取消订单Interator
    private HotelCancelInterator<String> hotelCancelInterator = new HotelCancelImpl();


    @Override
    public void hotelCancel(String data) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        // The data string is sent unchanged as the JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        // The tag must equal the string success compares against, or the reply reaches no view
        // method.
        mSubscriptions.add(hotelCancelInterator.hotelCancel(this,body,"hotelCancel"));
    }


    @Override
    public void success(String response, String actionTag) {
        super.success(response, actionTag);
        //判断是否操作成功
        if (isSuccess(response)){
            if ("hotelCancel".equals(actionTag)){

                HotelCancelBean hotelCancelBean = new GsonParse<HotelCancelBean>(){}.respData(response);//解析数据
                mView.hotelCancel(hotelCancelBean);
            }
        }
    }
}
