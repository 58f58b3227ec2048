package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface InternationalPlanInterator<T> {
    /**
     * Loads the international plan for one country code.
     */
    Subscription getInternationalPlan(RequestCallBack<T> requestCallBack,String url,String countryCode);
}
