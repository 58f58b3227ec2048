/*
 * Holds a hotel order creation reply: code, msg and success at the top level, a ResultsBean with
 * the order's ids, times, amount, payment type and states, and a nested AuditBean carrying one
 * openAudit switch. All methods are plain accessors, so reaching openAudit means walking
 * getResults and then getAudit, and either one can return null.
 */
package com.cydevex.mvp.bean;

public class HotelCreateOrderBean {

    /**
     * code : 000000
     * msg : null
     */

    private String code;
    /**
     * The sample above shows msg as null, so getMsg can return null and needs a check before use.
     */
    private String msg;
    /**
     * audit : {"openAudit":false}
     * changeTime : 1401279400000
     * fillOrderTime : 1401234874000
     * guaranteeAmount : 200
     * hotelOrderId : 22612345
     * hotelOrderNo : 000001192859
     * localState : DONE_FINISHED
     * localStateDesc : 已点评
     * paymentType : SETTLE
     * sourceOrderNo : 1503976118963492
     * state : DONE_FINISHED
     */

    private ResultsBean results;
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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


        private AuditBean audit;
        /**
         * Both times are longs, because sample values like 1401279400000 exceed the int maximum of
         * 2147483647.
         */
        private long changeTime;
        private long fillOrderTime;
        /**
         * Whole units only, since this is an int; the sample amount of 200 fits.
         */
        private int guaranteeAmount;
        /**
         * The two order identifiers have different types: hotelOrderId is an int, enough for
         * 22612345 but capped at 2147483647, while hotelOrderNo is text, so 000001192859 keeps its
         * leading zeros.
         */
        private int hotelOrderId;
        private String hotelOrderNo;
        /**
         * localState and state are both plain Strings, and both read DONE_FINISHED in the sample;
         * compare them with equals, while localStateDesc carries display text for the same order.
         */
        private String localState;
        private String localStateDesc;
        private String paymentType;
        private String sourceOrderNo;
        private String state;

        public AuditBean getAudit() {
            return audit;
        }

        public void setAudit(AuditBean audit) {
            this.audit = audit;
        }

        public long getChangeTime() {
            return changeTime;
        }

        public void setChangeTime(long changeTime) {
            this.changeTime = changeTime;
        }

        public long getFillOrderTime() {
            return fillOrderTime;
        }

        public void setFillOrderTime(long fillOrderTime) {
            this.fillOrderTime = fillOrderTime;
        }

        public int getGuaranteeAmount() {
            return guaranteeAmount;
        }

        public void setGuaranteeAmount(int guaranteeAmount) {
            this.guaranteeAmount = guaranteeAmount;
        }

        public int getHotelOrderId() {
            return hotelOrderId;
        }

        public void setHotelOrderId(int hotelOrderId) {
            this.hotelOrderId = hotelOrderId;
        }

        public String getHotelOrderNo() {
            return hotelOrderNo;
        }

        public void setHotelOrderNo(String hotelOrderNo) {
            this.hotelOrderNo = hotelOrderNo;
        }

        public String getLocalState() {
            return localState;
        }

        public void setLocalState(String localState) {
            this.localState = localState;
        }

        public String getLocalStateDesc() {
            return localStateDesc;
        }

        public void setLocalStateDesc(String localStateDesc) {
            this.localStateDesc = localStateDesc;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getSourceOrderNo() {
            return sourceOrderNo;
        }

        public void setSourceOrderNo(String sourceOrderNo) {
            this.sourceOrderNo = sourceOrderNo;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Holds a single flag, and a new AuditBean has openAudit false, the same value the sample
         * shows.
         */
        public static class AuditBean {
            /**
             * openAudit : false
             */

            private boolean openAudit;

            public boolean isOpenAudit() {
                return openAudit;
            }

            public void setOpenAudit(boolean openAudit) {
                this.openAudit = openAudit;
            }
        }
    }
}
