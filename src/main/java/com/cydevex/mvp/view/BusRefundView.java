/*
 * Single callback: busRefund receives its result as an untyped String.
 */
package com.cydevex.mvp.view;

public interface BusRefundView extends BaseView {

    void busRefund(String string);

}
