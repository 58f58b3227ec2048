/*
 * Presenter that loads a traveller's level from a caller-supplied URL, the server date and the
 * hotel city list, then hands each reply to the view. Each request is tagged, and success() uses
 * the tag to choose how the body is parsed and which view method receives it. Only the system-date
 * request reports a rejected reply back to the view.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.HotelCityListBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.interator.BussinessTripPersonLevelInterator;
import com.cydevex.mvp.interator.impl.BussinessTripPersonLevelImpl;
import com.cydevex.mvp.presenter.BussinessTripPersonLevelPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.BussinessTripPersonLevelView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BussinessTripPersonLevelPresenterImpl extends BasePresenterImpl<BussinessTripPersonLevelView,String> implements BussinessTripPersonLevelPresenter {
    private BussinessTripPersonLevelInterator<String> personLevelInterator;

    public BussinessTripPersonLevelPresenterImpl() {
        personLevelInterator = new BussinessTripPersonLevelImpl();
    }

    @Override
    public void getPersonLevel(String url, String json) {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        // The JSON text is sent as the request body with media type
        // application/json;charset=UTF-8, and the url argument picks the endpoint rather than a
        // fixed path.
        RequestBody req = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        mSubscriptions.add(personLevelInterator.getPersonLevel(this,url, req,"personLevel"));
    }

    @Override
    public void getSystemDate() {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(personLevelInterator.getSystemDate(this,"SystemDate"));
    }

    @Override
    public void getHotelCityList() {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(personLevelInterator.getHotelCityList(this,"CityList"));
    }

    @Override
    public void success(String response, String tag) {
        super.success(response, tag);
        if (isSuccess(response)) {
            if ("personLevel".equals(tag)) {
                // The level reply is passed on as the raw response string, unlike the other two
                // tags, which are parsed into beans first.
                mView.getPersonLevel(response);
            }else if ("SystemDate".equals(tag)) {
                SystemDateBean systemDateBean = new GsonParse<SystemDateBean>() {
                }.respData(response);
                mView.getSystemDate(systemDateBean);
            }else if ("CityList".equals(tag)) {
                HotelCityListBean hotelCityListBean = new GsonParse<HotelCityListBean>() {
                }.respData(response);
                mView.getHotelCityList(hotelCityListBean);
            }
        }
        else {
           // On a rejected reply only the SystemDate tag calls getSystemDateFalse(); rejected
           // personLevel or CityList replies give the view no callback.
           if ("SystemDate".equals(tag)) {
                mView.getSystemDateFalse();
            }
        }
    }
}
