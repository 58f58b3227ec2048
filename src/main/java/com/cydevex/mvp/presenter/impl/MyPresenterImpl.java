/*
 * Loads a phone record as soon as the presenter is created, and sends a logout request on demand.
 * Both requests go through a MyInterator and are skipped when the NetUtils check fails. success
 * forwards them to the view only when isSuccess accepts the reply.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.HomePhoneBean;
import com.cydevex.mvp.interator.MyInterator;
import com.cydevex.mvp.interator.impl.MyImpl;
import com.cydevex.mvp.presenter.MyPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.MyView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyPresenterImpl extends BasePresenterImpl<MyView, String> implements MyPresenter {

    private MyInterator<String> myInterator;

    public MyPresenterImpl(){
        myInterator = new MyImpl();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The phone request starts straight after base creation, so the view must be ready for
        // getPhone callbacks from this point.
        getPhone();
    }

    @Override
    public void getPhone() {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        mSubscriptions.add(myInterator.getPhone(this,"phone"));
    }


    @Override
    public void exitLogin(String exit) {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        // The caller's string is sent unchanged as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), exit);
        mSubscriptions.add(myInterator.exitLogin(this,body,"exitLogin"));

    }

    @Override
    public void success(String response, String tag) {
        super.success(response, tag);

        if(isSuccess(response)){
            if("phone".equals(tag)){
                GsonParse<HomePhoneBean> parse = new GsonParse<HomePhoneBean>() {

                };
                HomePhoneBean bean = parse.respData(response);
                mView.getPhone(bean);
            }else if("exitLogin".equals(tag)){

                // The view is told only that logout succeeded, and the reply body is not passed
                // on.
                mView.exitLogin();
            }

        }
    }
}
