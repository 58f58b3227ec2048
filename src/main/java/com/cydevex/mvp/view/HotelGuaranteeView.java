/*
 * Order details and credit-card validation arrive as beans, while hotelGuarantee and
 * hotelGuaranteeFail carry no data, so the method called alone distinguishes the outcome.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.CreditcardValidateBean;
import com.cydevex.mvp.bean.HotelOrderDetailsBean;

public interface HotelGuaranteeView extends BaseView {

    void hotelOrderDetails(HotelOrderDetailsBean hotelOrderDetailsBean);

    void hotelGuarantee();

    void hotelGuaranteeFail();

    void creditcardValidate(CreditcardValidateBean creditcardValidateBean);

}
