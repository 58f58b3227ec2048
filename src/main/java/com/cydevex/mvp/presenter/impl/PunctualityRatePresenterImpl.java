/*
 * Sends punctuality-rate, luggage and enterprise-configuration requests through
 * PunctualityRateImpl and delivers the parsed replies to PunctualityRateView. A request is skipped
 * when NetUtils.isNetworkErrThenShowMsg() returns false. success() first applies an extra check to
 * luggage replies by reading their "success" field directly. It then uses isSuccess(data) and the
 * tag to choose which bean to parse.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.bean.PlaneLuggageBean;
import com.cydevex.mvp.bean.PunctualityRateBean;
import com.cydevex.mvp.interator.PunctualityRateInterator;
import com.cydevex.mvp.interator.impl.PunctualityRateImpl;
import com.cydevex.mvp.presenter.PunctualityRatePresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.PunctualityRateView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：准点率Presenter实现
 **/
public class PunctualityRatePresenterImpl extends BasePresenterImpl<PunctualityRateView,String> implements PunctualityRatePresenter {
    private PunctualityRateInterator<String> punctualityRateInterator;

    public PunctualityRatePresenterImpl(){
        this.punctualityRateInterator = new PunctualityRateImpl();
    }

    @Override
    public void getPunctualityRate(String arr, String dep, String depDate) {
        if (!NetUtils.isNetworkErrThenShowMsg()){
            return;
        }
        mSubscriptions.add(punctualityRateInterator.getPunctualityRate(this,arr,dep,depDate,"punctualityrate"));
    }



    @Override
    public void getLuggage(String departCityCode, String arriveCityCode, String departTime, String flightNo) {
        if (!NetUtils.isNetworkErrThenShowMsg()){
            return;
        }
        mSubscriptions.add(punctualityRateInterator.getLuggages(this,departCityCode,arriveCityCode,departTime,flightNo,"luggage"));
    }

    @Override
    public void getEnterpriseConfiguration() {
        if (!NetUtils.isNetworkErrThenShowMsg()){
            return;
        }
        mSubscriptions.add(punctualityRateInterator.getEnterpriseConfiguration(this,"enterpriseConfiguration"));
    }

    @Override
    public void success(String data, String tag) {
        super.success(data, tag);
        // A luggage reply whose "success" field is false stops here, before isSuccess() is
        // consulted. If the body is not JSON, or the field is missing or not a boolean, JSONObject
        // throws; the trace is printed and the reply continues to the isSuccess() check below.
        if ("luggage".equals(tag)){
            try {
                JSONObject json = new JSONObject(data);
                if (!json.getBoolean("success")){
                    return;
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

        }
        // Other tags reach this check directly; a luggage reply reaches it only when "success" was
        // true or when reading that field failed.
        if (isSuccess(data)) {
            if ("punctualityrate".equals(tag)){
                PunctualityRateBean punctualityRateBean = new GsonParse<PunctualityRateBean>(){}.respData(data);
                mView.getPunctualityRate(punctualityRateBean);
            }else if ("enterpriseConfiguration".equals(tag)){
                EnterpriseConfigurationBean enterpriseConfigurationBean = new GsonParse<EnterpriseConfigurationBean>(){}.respData(data);
                mView.getEnterpriseConfiguration(enterpriseConfigurationBean);
            }else if ("luggage".equals(tag)){
                PlaneLuggageBean planeLuggageBean = new GsonParse<PlaneLuggageBean>(){}.respData(data);
                mView.getLuggage(planeLuggageBean);
            }
        }
    }
}
