package com.cydevex.mvp.bean;

/**
 * Reply of hotel/el/orders/cancel; callers read nothing from it (the presenter checks success).
 */
public class HotelCancelBean {
}
