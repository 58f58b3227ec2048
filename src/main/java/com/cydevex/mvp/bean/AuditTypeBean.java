/*
 * Wraps one config reply whose actualValue is read as a String through isActualValue despite the
 * is prefix, so callers compare text such as "1".equals(value) rather than test a boolean.
 */
package com.cydevex.mvp.bean;

/**
 * Business config value of the trip-order audit flow type (base/business-config/...). actualValue is read
 * as text: "1" is 会签.
 */
public class AuditTypeBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private String actualValue;

        public String isActualValue() {
            return actualValue;
        }
    }
}
