/*
 * Carries success, msg and one ResultsBean with resultCode and guaranteeRate. guaranteeRate is a
 * primitive double, so a missing value reads as 0.0 and cannot be told apart from a real zero
 * rate.
 */
package com.cydevex.mvp.bean;

/**
 * Reply of the OLD hotel order form's check (hotel/el/orders/dataValidate).
 */
public class HotelOrderWriteBean {

    private boolean success;
    private String msg;
    private ResultsBean results;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private String resultCode;
        private double guaranteeRate;

        public String getResultCode() {
            return resultCode;
        }

        public double getGuaranteeRate() {
            return guaranteeRate;
        }
    }
}
