/*
 * Wraps an order payability check reply: an outer success flag plus a ResultsBean that holds
 * whether the order can be paid, its pay id and a validity string, each exposed through plain
 * getters and setters.
 */
package com.cydevex.mvp.bean;

public class CheckOrderValidityBean {

    /**
     * results : {"payAble":true,"payId":"D20161010150305-49606-N","validDate":"20:0."}
     * success : true
     */

    private ResultsBean results;
    private boolean success;

    /**
     * Returns null until results is set, so check isSuccess and null-check this before calling
     * isPayAble.
     */
    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class ResultsBean {
        /**
         * payAble : true
         * payId : D20161010150305-49606-N
         * validDate : 20:0.
         */

        private boolean payAble;
        private String payId;
        /**
         * Kept as raw text exactly as received; nothing here parses it into a time.
         */
        private String validDate;

        public boolean isPayAble() {
            return payAble;
        }

        public void setPayAble(boolean payAble) {
            this.payAble = payAble;
        }

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public String getValidDate() {
            return validDate;
        }

        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }
    }
}
