/*
 * Fetches a page of hotels for a city, dates, keyword, price range and sort order and gives the
 * result to the view. getHotelList forwards every argument unchanged to the interactor under the
 * tag hotelList. success turns the reply into a bean, a null for an empty result, or a failure
 * callback.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.HotelListBean;
import com.cydevex.mvp.interator.HotelListInterator;
import com.cydevex.mvp.interator.impl.HotelListImpl;
import com.cydevex.mvp.presenter.HotelListPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.HotelListView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelListPresenterImpl extends BasePresenterImpl<HotelListView,String> implements HotelListPresenter {

    private HotelListInterator<String> hotelListInterator = new HotelListImpl();



    @Override
    public void getHotelList(String cityId, String checkInDate, String checkOUtDate, int page, String keyword, BigDecimal priceFrom, BigDecimal priceTo, String sort,String price_segment) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        mSubscriptions.add(hotelListInterator.getHotelList(this,cityId,checkInDate,checkOUtDate,page,keyword,priceFrom,priceTo,sort,price_segment,"hotelList"));
    }


    @Override
    public void success(String response, String actionTag) {
        super.success(response, actionTag);
        //判断是否操作成功
        if (isSuccess(response)){
            if ("hotelList".equals(actionTag)){

                try {
                    //判断是否返回数据为空
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException when total is missing or not a number, and then
                    // the view gets no callback at all.
                    int total = jsonObject.getInt("total");
                    if (total == 0){
                        // For example, total 0 sends null instead of a bean, so the view has to
                        // treat null as an empty list.
                        mView.getHotelList(null);
                    }else {
                        HotelListBean hotelListBean = new GsonParse<HotelListBean>(){}.respData(response);//解析数据
                        mView.getHotelList(hotelListBean);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }else {
            mView.getHotelListFail();
        }
    }
}
