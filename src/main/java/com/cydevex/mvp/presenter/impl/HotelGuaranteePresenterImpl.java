/*
 * Backs the hotel guarantee step: it loads the order details, validates a credit card and submits
 * the guarantee. Each request method checks the network first, then starts an interactor call
 * tagged with its own name and stores the subscription in mSubscriptions. success parses the
 * details and card-validation replies into beans for the view. The guarantee submission only
 * reports success or failure.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.CreditcardValidateBean;
import com.cydevex.mvp.bean.HotelOrderDetailsBean;
import com.cydevex.mvp.interator.HotelGuaranteeInterator;
import com.cydevex.mvp.interator.impl.HotelGuaranteeImpl;
import com.cydevex.mvp.presenter.HotelGuaranteePresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.HotelGuaranteeView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HotelGuaranteePresenterImpl extends BasePresenterImpl<HotelGuaranteeView,String> implements HotelGuaranteePresenter {


    private HotelGuaranteeInterator<String> hotelGuaranteeInterator = new HotelGuaranteeImpl();



    @Override
    public void hotelOrderDetails(String data) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        mSubscriptions.add(hotelGuaranteeInterator.hotelOrderDetails(this,data,"hotelOrderDetails"));
    }

    @Override
    public void creditcardValidate(String data) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        mSubscriptions.add(hotelGuaranteeInterator.creditcardValidate(this,data,"creditcardValidate"));
    }

    @Override
    public void hotelGuarantee(String data) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        // Only the guarantee submission is sent as a JSON body; the other two calls pass their
        // string unchanged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        mSubscriptions.add(hotelGuaranteeInterator.hotelGuarantee(this,body,"hotelGuarantee"));
    }

    @Override
    public void success(String response, String actionTag) {
        super.success(response, actionTag);
        //判断是否操作成功
        if (isSuccess(response)){
            if ("hotelOrderDetails".equals(actionTag)){

                HotelOrderDetailsBean hotelOrderDetailsBean = new GsonParse<HotelOrderDetailsBean>(){}.respData(response);//解析数据
                mView.hotelOrderDetails(hotelOrderDetailsBean);
            }else if ("creditcardValidate".equals(actionTag)){
                CreditcardValidateBean creditcardValidateBean = new GsonParse<CreditcardValidateBean>(){}.respData(response);//解析数据
                mView.creditcardValidate(creditcardValidateBean);
            }else if ("hotelGuarantee".equals(actionTag)){
                // The guarantee reply body is not parsed; the view only learns that it succeeded.
                mView.hotelGuarantee();
            }

        }else if ("hotelGuarantee".equals(actionTag)){
            // Only the guarantee submission has a failure callback; failed details or
            // card-validation replies reach no view method here.
            mView.hotelGuaranteeFail();
        }
    }


}
