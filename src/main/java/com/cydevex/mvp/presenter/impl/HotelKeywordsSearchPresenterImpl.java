/*
 * Runs a hotel keyword search within a city and hands the result to the view. Once the network
 * check passes, keywordsSearch forwards the city code and location text to the interactor under
 * the tag keywordsSearch and keeps the subscription in mSubscriptions. success parses a reply that
 * passes isSuccess into a HotelKeywordsSearchBean.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.HotelKeywordsSearchBean;
import com.cydevex.mvp.interator.HotelKeywordsSearchInterator;
import com.cydevex.mvp.interator.impl.HotelKeywordsSearchImpl;
import com.cydevex.mvp.presenter.HotelKeywordsSearchPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.HotelKeywordsSearchView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

public class HotelKeywordsSearchPresenterImpl extends BasePresenterImpl<HotelKeywordsSearchView,String> implements HotelKeywordsSearchPresenter {


    //酒店关键词搜索接口
    private HotelKeywordsSearchInterator<String> hotelKeywordsSearchInterator = new HotelKeywordsSearchImpl();



    @Override
    public void keywordsSearch(String cityCode, String location) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        mSubscriptions.add(hotelKeywordsSearchInterator.keywordsSearch(this,cityCode,location,"keywordsSearch"));
    }

    @Override
    public void success(String response, String actionTag) {
        super.success(response, actionTag);
        //判断是否操作成功
        if (isSuccess(response)){
            // Failed searches get no view callback here.
            if ("keywordsSearch".equals(actionTag)){

                HotelKeywordsSearchBean hotelKeywordsSearchBean = new GsonParse<HotelKeywordsSearchBean>(){}.respData(response);//解析数据
                mView.keywordsSearch(hotelKeywordsSearchBean);
            }
        }
    }



}
