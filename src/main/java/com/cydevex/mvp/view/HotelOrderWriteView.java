/*
 * Receives the system date (getData, or getDateFalse with no argument), guarantee rules and
 * configured money as beans.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.GuaranteeRuleBean;
import com.cydevex.mvp.bean.HotelConfigureMoneyBean;
import com.cydevex.mvp.bean.HotelOrderWriteBean;
import com.cydevex.mvp.bean.SystemDateBean;

public interface HotelOrderWriteView extends BaseView {

    void getData(SystemDateBean systemDateBean);

    void getDateFalse();

    void guaranteeRule(GuaranteeRuleBean guaranteeRuleBean);

    void getHotelConfigureMoney(HotelConfigureMoneyBean hotelConfigureMoneyBean);

    /**
     * The validation result uses HotelOrderWriteBean, whereas HotelCheckOrderView validates with
     * HotelDataValidateBean.
     */
    void dataValidate(HotelOrderWriteBean hotelOrderWriteBean);

}
