/*
 * exitLogin passes no data, while getPhone receives a HomePhoneBean.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.HomePhoneBean;

public interface MyView extends BaseView {

    void exitLogin();

    void getPhone(HomePhoneBean homePhoneBean);
}
