/*
 * Turns a parameter string into a JSON request body and hands it to ChinaPlaneListImpl, passing
 * itself as the callback and "chinaplanelist" as the tag. It keeps the returned subscription in
 * mSubscriptions. Responses come back through success, which forwards successful bodies to the
 * view.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.interator.ChinaPlaneListInterator;
import com.cydevex.mvp.interator.impl.ChinaPlaneListImpl;
import com.cydevex.mvp.presenter.ChinaPlaneListPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.ChinaPlaneListView;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChinaPlaneListPresenterImpl extends BasePresenterImpl<ChinaPlaneListView, String> implements ChinaPlaneListPresenter {
    private ChinaPlaneListInterator<String> chinaPlaneListInterator;

    public ChinaPlaneListPresenterImpl() {
        chinaPlaneListInterator = new ChinaPlaneListImpl();
    }

    @Override
    public void getChinaPlaneList(String params) {
        // The request is built and sent only when NetUtils.isNetworkErrThenShowMsg() returns true;
        // otherwise nothing starts and no subscription is stored.
        if (NetUtils.isNetworkErrThenShowMsg()) {
            MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
            RequestBody requestBody = RequestBody.create(mediaType, params);
            // This tag must match the one checked in success, or responses never reach the view.
            mSubscriptions.add(chinaPlaneListInterator.getChinaPlaneList(this, requestBody, "chinaplanelist"));
        }
    }

    @Override
    public void success(String response, String tag) {
        // The base handling runs for every response. The view gets the body only when isSuccess(response)
        // holds and the tag is "chinaplanelist".
        super.success(response, tag);
        if (isSuccess(response)) {
            if ("chinaplanelist".equals(tag)) {
                mView.getChinaPlaneList(response);
            }
        }
    }
}
