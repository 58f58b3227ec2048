package com.cydevex.mvp.bean;

/**
 * Reply of hotel/el/orders/dataValidate; callers read nothing from it (the presenter checks success).
 */
public class HotelDataValidateBean {
}
