/*
 * Carries success, customMsg and one ResultsBean. guaranteeAmount is a String, so any sum must be
 * parsed first. Both result fields are null if absent, and results itself may be null.
 */
package com.cydevex.mvp.bean;

/**
 * Guarantee rule of a rate plan (hotelv3/rateplans/guarantee-rule).
 */
public class GuaranteeRuleBean {

    private boolean success;
    private String customMsg;
    private ResultsBean results;

    public boolean isSuccess() {
        return success;
    }

    public String getCustomMsg() {
        return customMsg;
    }

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private String guaranteeAmount;
        private String guaranteeDescription;

        public String getGuaranteeAmount() {
            return guaranteeAmount;
        }

        public String getGuaranteeDescription() {
            return guaranteeDescription;
        }
    }
}
