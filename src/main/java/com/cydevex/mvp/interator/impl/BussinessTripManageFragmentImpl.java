/*
 * Fetches two business-trip lists through getNotice and getWaitHandle for a userId, and ends
 * processing of a task through endProcessing, each returning the raw String reply to the callback
 * with the tag. Requests run on the io scheduler and results arrive on the Android main thread.
 * Every stage is also written to the verbose log under the tag "seven". None of the three methods
 * calls beforeRequest.
 */
package com.cydevex.mvp.interator.impl;

import android.util.Log;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.BussinessTripManageFragmentInterator;
import com.cydevex.mvp.service.BussinessTripManageFragmentService;
import com.cydevex.mvp.service.TravelOrderDetailsService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BussinessTripManageFragmentImpl implements BussinessTripManageFragmentInterator<String> {



    @Override
    public Subscription getMyApplyBussinessTrip(final RequestCallBack<String> callBack, final String tag, String userId) {
        // Sends the fixed value 10 ahead of userId, the same value getWaitHandleBussinessTrip
        // sends.
        return RetrofitManager.getInstance(4).createDoubleService(BussinessTripManageFragmentService.class).getNotice(10,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted only logs; the callback hears nothing on completion.
                        Log.v("seven", "getMyApplyBussinessTrip:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other two onError handlers here, this log line omits the
                        // exception text, which still reaches the callback.
                        Log.v("seven", "getMyApplyBussinessTrip:onError");
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String orderListBean) {
                        // The whole reply String is logged before being handed on, so large
                        // replies produce large log lines.
                        Log.v("seven", "getMyApplyBussinessTrip:onNext:" + orderListBean);
                        callBack.success(orderListBean, tag);
                    }
                });
    }

    @Override
    public Subscription getWaitHandleBussinessTrip(final RequestCallBack<String> callBack, final String tag, String userId) {
        // Same chain as getMyApplyBussinessTrip, but against getWaitHandle.
        return RetrofitManager.getInstance(4).createDoubleService(BussinessTripManageFragmentService.class).getWaitHandle(10,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.v("seven", "getWaitHandleBussinessTrip:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("seven", "getWaitHandleBussinessTrip:onError"+ e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String orderListBean) {
                        Log.v("seven", "getWaitHandleBussinessTrip:onNext:" + orderListBean );
                        // The tag is returned untouched, letting one callback tell the two list
                        // replies apart.
                        callBack.success(orderListBean, tag);
                    }
                });
    }

    @Override
    public Subscription endProcessing(final RequestCallBack<String> callBack, final String tag, String taskId, String userName) {
        // Uses TravelOrderDetailsService through instance 4; taskId and userName are sent in that
        // order, while the method itself takes tag before them.
        return RetrofitManager.getInstance(4).createDoubleService(TravelOrderDetailsService.class).endProcessing(taskId,userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.v("seven", "endProcessing:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("seven", "endProcessing:onError"+ e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String endProcessingCompleted) {
                        // The reply is logged, then forwarded as the success value with the tag.
                        Log.v("seven", "endProcessing:onNext:" + endProcessingCompleted );
                        callBack.success(endProcessingCompleted, tag);
                    }
                });
    }
}
