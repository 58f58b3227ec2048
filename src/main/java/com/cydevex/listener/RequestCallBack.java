package com.cydevex.listener;

/**
 * 网络请求回调
 */
public interface RequestCallBack<T> {
    /**
     * 请求前
     */
    void beforeRequest();

    /**
     * 请求成功
     *
     * @param result
     * @param apiName
     */
    void success(T result, String apiName);

    /**
     * 请求失败
     *
     * @param apiName
     */
    void onError(String apiName);

    /**
     * 判断业务结果
     *
     * @param result
     * @return true 表示业务请求成功
     */
    boolean isSuccess(T result);


}
