/*
 * Supports the hotel order form: it loads the guarantee rules, the system date and the configured
 * amount, and validates the order before submission. Each request method checks the network first
 * and keeps the returned subscription in mSubscriptions. success then dispatches on the action
 * tag, parses the reply into the matching bean and calls the view. Validation uses the check-order
 * interactor rather than this form's own one, and a failed date request reaches the view through
 * getDateFalse.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.GuaranteeRuleBean;
import com.cydevex.mvp.bean.HotelConfigureMoneyBean;
import com.cydevex.mvp.bean.HotelOrderWriteBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.interator.HotelOrderWriteInterator;
import com.cydevex.mvp.interator.impl.HotelCheckOrderImpl;
import com.cydevex.mvp.interator.impl.HotelOrderWriteImpl;
import com.cydevex.mvp.presenter.HotelOrderWritePresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.HotelOrderWriteView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HotelOrderWritePresenterImpl extends BasePresenterImpl<HotelOrderWriteView,String> implements HotelOrderWritePresenter {

    //酒店填写订单Interator
    private HotelOrderWriteInterator<String> hotelOrderWriteBeanHotelOrderWriteInterator=new HotelOrderWriteImpl();

    @Override
    public void   setguaranteeRule(String hotelId, String cityId, String checkIn, String checkOut, String roomType, String payment_type, String rateplan) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        // All seven form values are forwarded in the caller's order, followed by the tag
        // guaranteeRule.
        mSubscriptions.add(hotelOrderWriteBeanHotelOrderWriteInterator.setguaranteeRule(this,hotelId,cityId, checkIn, checkOut,roomType,payment_type,rateplan,"guaranteeRule"));
    }

    @Override
    public void getData() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        // No parameters are sent beyond the tag; the reply is parsed as a SystemDateBean.
        mSubscriptions.add(hotelOrderWriteBeanHotelOrderWriteInterator.getData(this,"getData"));
    }

    public void setdataValidate(String data) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        // A new HotelCheckOrderImpl is built on each call. The tag submitOrder makes success parse
        // the reply as a HotelOrderWriteBean.
        mSubscriptions.add(new HotelCheckOrderImpl().hotelDataValidate(this, body, "submitOrder"));
    }

    @Override
    public void getHotelConfigureMoney(String data) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        mSubscriptions.add(hotelOrderWriteBeanHotelOrderWriteInterator.getHotelConfigureMoney(this,data,"hotelConfigureMoney"));
    }


    @Override
    public void success(String response, String actionTag) {
        super.success(response, actionTag);
        //判断是否操作成功
        if (isSuccess(response)){
            if ("submitOrder".equals(actionTag)){
                HotelOrderWriteBean hotelOrderWriteBean = new GsonParse<HotelOrderWriteBean>(){}.respData(response);//解析数据
                mView.dataValidate(hotelOrderWriteBean);
            }else if ("guaranteeRule".equals(actionTag)){
                GuaranteeRuleBean guaranteeRuleBean = new GsonParse<GuaranteeRuleBean>(){}.respData(response);//解析数据
                mView.guaranteeRule(guaranteeRuleBean);
            }else if ("getData".equals(actionTag)){
                SystemDateBean systemDateBean = new GsonParse<SystemDateBean>(){}.respData(response);//解析数据
                mView.getData(systemDateBean);
            }else if ("hotelConfigureMoney".equals(actionTag)){
                HotelConfigureMoneyBean hotelConfigureMoneyBean = new GsonParse<HotelConfigureMoneyBean>(){}.respData(response);//解析数据
                mView.getHotelConfigureMoney(hotelConfigureMoneyBean);
            }

        }else if ("getData".equals(actionTag)){
            // Of the four tags, only getData has a failure callback; other failed replies reach no
            // view method here.
            mView.getDateFalse();
        }
    }
}
