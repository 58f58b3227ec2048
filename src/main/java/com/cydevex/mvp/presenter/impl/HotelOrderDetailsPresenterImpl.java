/*
 * Loads a hotel order's details and its voucher by order id and passes each to the view. Both
 * request methods return early when the network check fails. Otherwise they start an interactor
 * call and keep its subscription in mSubscriptions. success parses a reply that passes isSuccess
 * into the bean matching its tag.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.GetVoucherBean;
import com.cydevex.mvp.bean.HotelOrderDetailsBean;
import com.cydevex.mvp.interator.HotelOrderDetailsInterator;
import com.cydevex.mvp.interator.impl.HotelOrderDetailsImpl;
import com.cydevex.mvp.presenter.HotelOrderDetailsPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.HotelOrderDetailsView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

public class HotelOrderDetailsPresenterImpl extends BasePresenterImpl<HotelOrderDetailsView,String> implements HotelOrderDetailsPresenter {

    //酒店详情Interator
    private HotelOrderDetailsInterator<String> hotelOrderDetailsInterator = new HotelOrderDetailsImpl();



    @Override
    public void getHotelDetails(String orderId) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        // Here the tag comes before orderId, the reverse of the getVoucher call below.
        mSubscriptions.add(hotelOrderDetailsInterator.getHotelDetails(this,"hotelDetails",orderId));
    }

    @Override
    public void getVoucher(String orderId) {
        if (!NetUtils.isNetworkErrThenShowMsg()){//无网络时，不可以进行操作
            return;
        }
        // The tag is Voucher with a capital V, and success compares it case-sensitively.
        mSubscriptions.add(hotelOrderDetailsInterator.getVoucher(this,orderId,"Voucher"));
    }

    @Override
    public void success(String response, String actionTag) {
        super.success(response, actionTag);
        //判断是否操作成功
        if (isSuccess(response)){
            // Failed replies for either tag produce no view call here.
            if ("hotelDetails".equals(actionTag)){

                HotelOrderDetailsBean hotelOrderDetailsBean = new GsonParse<HotelOrderDetailsBean>(){}.respData(response);//解析数据
                mView.getHotelDetails(hotelOrderDetailsBean);
            }else if ("Voucher".equals(actionTag)) {
                GetVoucherBean getVoucherBean = new GsonParse<GetVoucherBean>(){}.respData(response);//解析数据
                mView.getVoucher(getVoucherBean);
            }
        }
    }

}
