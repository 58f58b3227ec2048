/*
 * Presenter with no requests or replies; its onCreate() only runs the base version, and it extends
 * the raw BasePresenterImpl type.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.presenter.EmptyPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;

public class EmptyPresenterImpl extends BasePresenterImpl implements EmptyPresenter {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
