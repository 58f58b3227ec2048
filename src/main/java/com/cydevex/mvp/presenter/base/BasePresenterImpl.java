/*
 * Shared presenter base that holds the attached view, collects request subscriptions so they can
 * be cancelled, and acts as the request callback. Subclasses pass themselves and a tag to an
 * interactor, add the returned subscription to mSubscriptions, and extend success to dispatch on
 * that tag. isSuccess reads the server's success flag from String payloads and shows the failure
 * text itself. onError hides progress and picks a message from the error text.
 */
package com.cydevex.mvp.presenter.base;

import android.util.Log;

import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.rx.RxUtils;
import com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripApplyActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelCheckOrderActivity;
import com.cydevex.mvp.view.BaseView;
import com.cydevex.mvp.view.HotelDetailsView;
import com.cydevex.mvp.view.TravelOrderDetailsView;
import com.cydevex.util.ActivityStack;
import com.cydevex.util.CommonUtil;
import com.nostra13.universalimageloader.utils.L;
import com.galnovel.application.Apps;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class BasePresenterImpl <K extends BaseView, T> implements BasePresenter, RequestCallBack<T> {
    private static final String TAG = "BasePresenterImpl";

    /**
     * Set only by attachView and null until then, which is why each callback here checks it before
     * use.
     */
    protected K mView;
    // 管理presenter的任务，一般来源于interactor层为此presenter层请求的业务数据
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void onCreate() {
        // An unsubscribed CompositeSubscription unsubscribes anything added to it later. After an
        // onDestroy, the field must therefore be renewed here before subclasses add new requests.
        mSubscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(mSubscriptions);
    }

    @Override
    public void attachView(BaseView mView) {
        // This is an unchecked cast: generics are erased, so a view of the wrong type is accepted
        // here and fails only where a subclass calls a K-specific method.
        this.mView = (K) mView;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        mSubscriptions.unsubscribe();// 回收，Observable不在发出事件
    }


    @Override
    public void beforeRequest() {
        Log.v("seven", "beforeRequest");
        if (mView != null) mView.showProgress();
    }

    @Override
    public void success(T data, String tag) {
        if (mView != null){

            // For these three view types, progress stays visible after a response. Every other
            // attached view has its progress hidden here, before the subclass even checks
            // isSuccess.
            if (mView instanceof TravelOrderDetailsView || mView instanceof HotelDetailsView ||
                    mView instanceof HotelCheckOrderActivity){
                // 酒店订单详情多接口,不封装方法, 在子presenter里处理

            }else{
                mView.hideProgress();
                L.d(TAG, "获取数据成功");
            }

        }
    }

    /**
     * 从返回数据中读取success字段判断请求是否成功，失败时提示错误信息,格式:
     * {"data":[{"":"0"},{"":"0"}],"message":"","success":false}
     * 是基类里默认处理,目的是统一格式, 不需要重写父类
     * */
    @Override
    public boolean isSuccess(T data) {

        // 临时判断 data 直接是 JSON格式转成字符串
        if (data instanceof String) {
            // Non-String data always counts as success. Parse errors also land in the catch and
            // return true, for example plain text "ok" or an object with no success key.
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                if (!jsonObject.getBoolean("success")) {
                    // Runs for every failed response, before the code and message checks.
                    ActivityStack.getInstance().finishToActivity(BussinessTripApplyActivity.class, true);
                    // Example: {"success":false,"code":"500"} shows the generic server-error
                    // toast. A code beginning with 5 whose msg is the permission text shows that
                    // msg instead. Both cases return false.
                    if (jsonObject.has("code")&&jsonObject.getString("code").startsWith("5")){
                        if ("无下单权限".equals(jsonObject.optString("msg"))){
                            CommonUtil.showShortToast(Apps.getAppContext(),jsonObject.getString("msg"));
                            return false;
                        }
                        CommonUtil.showShortToast(Apps.getAppContext(),"服务器开小差了");
                        return false;
                    }
                    // customMsg takes priority over msg. The on-time-rate failure text is dropped
                    // silently in either field. A failure carrying neither key also returns false.
                    if (jsonObject.has("customMsg")) {
                        if ("查询准点率失败".equals(jsonObject.getString("customMsg"))){
                            return false;
                        } else {
                            CommonUtil.showShortToast(Apps.getAppContext(), jsonObject.getString("customMsg"));
                        }
                    } else {
                        if ("查询准点率失败".equals(jsonObject.optString("msg"))){
                            return false;
                        } else {
                            CommonUtil.showShortToast(Apps.getAppContext(), jsonObject.optString("msg"));
                        }
                    }
                    return false;
                } else {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onError(String msg) {
        if (mView != null) {
            Log.d(TAG, msg);
            mView.hideProgress();
            mView.showMsg(msg);
            // Matched by substring, so any error text naming the Gson syntax exception gets the
            // parse-error message and everything else gets the generic one. In both cases showMsg
            // has already shown the raw text.
            if (msg.contains("com.google.gson.JsonSyntaxException")){
                mView.showError("解析数据出错");
            }else{
                mView.showError("服务开小差了，请稍后再试");
            }
        }
    }

}
