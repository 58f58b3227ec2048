/*
 * Results carries two booleans, monthPwd and cardPay. Each starts false, so a reply that leaves
 * one out reads as that option being off.
 */
package com.cydevex.mvp.bean;

/**
 * Payment methods open to an order (trade/pays/payment/{no}).
 */
public class PaymentMethodBean {

    private boolean success;
    private ResultsBean results;

    public boolean isSuccess() {
        return success;
    }

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private boolean monthPwd;
        private boolean cardPay;

        public boolean isMonthPwd() {
            return monthPwd;
        }

        public boolean isCardPay() {
            return cardPay;
        }
    }
}
