/*
 * Wraps one switch reply: success and customMsg report on the call, and results holds the boolean
 * value.
 */
package com.cydevex.mvp.bean;

/**
 * One business-config switch (base/business-config/...); actualValue is its value.
 */
public class BusinessConfigBean {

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
        /**
         * A primitive, so a missing value reads as false.
         */
        private boolean actualValue;

        public boolean isActualValue() {
            return actualValue;
        }
    }
}
