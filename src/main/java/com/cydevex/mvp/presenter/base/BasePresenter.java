/*
 * Lifecycle contract between a screen and its presenter: attaching the view, plus create, resume
 * and destroy hooks.
 */
package com.cydevex.mvp.presenter.base;

import com.cydevex.mvp.view.BaseView;

public interface BasePresenter {

     void attachView(BaseView mView);
     void onCreate();// Presenter被创建时调用，初始化信息的获取&initData

     void onResume();// 重新获取页面处于栈顶显示时触发

     void onDestroy();// Acitvity Destory时会调用，可用来释放一些资源

}
