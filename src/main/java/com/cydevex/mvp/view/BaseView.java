/*
 * Base contract: show or hide progress, and display a message or an error string.
 */
package com.cydevex.mvp.view;

public interface BaseView {
    /**
     * 显示进度
     */
    void showProgress();

    /**
     * 隐藏进度
     */
    void hideProgress();

    void showMsg(String msg);

    void showError(String msg);

}
