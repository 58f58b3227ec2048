/*
 * Both callbacks receive a plain String instead of a typed bean.
 */
package com.cydevex.mvp.view;

public interface BusListView extends BaseView {


    void getBusList(String s);

    void checkTicket(String s);

}
