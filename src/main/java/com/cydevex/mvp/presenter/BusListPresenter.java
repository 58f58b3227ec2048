/*
 * Declares two void calls, checkTicket and getBusList, and each takes one string named busJson.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface BusListPresenter extends BasePresenter {
    void checkTicket(String busJson);

    void getBusList(String busJson);
}
