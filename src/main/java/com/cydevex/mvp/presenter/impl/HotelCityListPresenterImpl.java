/*
 * Loads the list of hotel cities and passes it to the view. getHotelCityList starts the request
 * under the tag CityList when the network check passes and keeps its subscription in
 * mSubscriptions. success parses a reply that passes isSuccess under that tag into a
 * HotelCityListBean.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.HotelCityListBean;
import com.cydevex.mvp.interator.HotelCityListInterator;
import com.cydevex.mvp.interator.impl.HotelCityListImpl;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.HotelCityListView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

public class HotelCityListPresenterImpl extends BasePresenterImpl<HotelCityListView,String> implements HotelCityListPresenter {

    private HotelCityListInterator<String> hotelCityListInterator = new HotelCityListImpl();




    @Override
    public void getHotelCityList() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        // No request parameters are sent, only the presenter as callback and the tag.
        mSubscriptions.add(hotelCityListInterator.getHotelCityList(this,"CityList"));

    }


    @Override
    public void success(String response, String actionTag) {
        super.success(response, actionTag);
        //判断是否操作成功
        if (isSuccess(response)){
            if ("CityList".equals(actionTag)){

                HotelCityListBean hotelCityListBean = new GsonParse<HotelCityListBean>(){}.respData(response);//解析数据
                mView.getHotelCityList(hotelCityListBean);
            }
        }
    }
}
