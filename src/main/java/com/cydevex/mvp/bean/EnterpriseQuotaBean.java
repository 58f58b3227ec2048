package com.cydevex.mvp.bean;

/**
 * Holds an enterprise credit reply: the top-level success, msg, customMsg and showError fields sit
 * beside a ResultsBean with credit amounts, an expiry value, a settlement text and three
 * payment-mode switches. Every accessor only reads or assigns its field, so parsing the amounts or
 * choosing which message to show is left to callers.
 */
public class EnterpriseQuotaBean {
    /**
     * "msg": "",
     * "customMsg": "",
     * "showError": false,
     * "results": {
     * "availabledCredit": "38196639.45",余信用额度
     * "limitedCredit": "自由预定",
     * "provisionalOverdraft": "13133269.92",临时透支额度
     * "expireTime": 1495699180000,-1；false
     * "settleDate": "每月10日",
     * "monthPwd": false,
     * "cardPay": false,
     * "prepayment": true prepayment
     * },
     * "success": true
     */

    private boolean success;
    private String msg;
    private String customMsg;
    /**
     * Independent of success; a new instance has both false, and neither setter changes the other.
     */
    private boolean showError;
    private ResultsBean results;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCustomMsg() {
        return customMsg;
    }

    public void setCustomMsg(String customMsg) {
        this.customMsg = customMsg;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Two of the amounts are decimal strings rather than numbers, so arithmetic needs parsing
     * first, for example new BigDecimal("38196639.45").
     */
    public static class ResultsBean {
        /**
         * availabledCredit : 38196639.45
         * limitedCredit : 自由预定
         * provisionalOverdraft : 13133269.92
         * expireTime : 1495699180000
         * settleDate : 每月10日
         * monthPwd : false
         * cardPay : false
         * prepayment : true
         */

        private String availabledCredit;
        private String limitedCredit;
        /**
         * Same form as availabledCredit: text such as 13133269.92 that callers must parse.
         */
        private String provisionalOverdraft;
        /**
         * A long, since a 13-digit value like 1495699180000 is far above the int limit of
         * 2147483647.
         */
        private long expireTime;
        /**
         * Descriptive text, as in the sample above, not a date value, so nothing here can compare
         * it with a clock.
         */
        private String settleDate;
        /**
         * This flag and the two below it default to false when unset, so an absent key reads the
         * same as an explicit false.
         */
        private boolean monthPwd;
        private boolean cardPay;
        private boolean prepayment;

        public String getAvailabledCredit() {
            return availabledCredit;
        }

        public void setAvailabledCredit(String availabledCredit) {
            this.availabledCredit = availabledCredit;
        }

        public String getLimitedCredit() {
            return limitedCredit;
        }

        public void setLimitedCredit(String limitedCredit) {
            this.limitedCredit = limitedCredit;
        }

        public String getProvisionalOverdraft() {
            return provisionalOverdraft;
        }

        public void setProvisionalOverdraft(String provisionalOverdraft) {
            this.provisionalOverdraft = provisionalOverdraft;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getSettleDate() {
            return settleDate;
        }

        public void setSettleDate(String settleDate) {
            this.settleDate = settleDate;
        }

        public boolean isMonthPwd() {
            return monthPwd;
        }

        public void setMonthPwd(boolean monthPwd) {
            this.monthPwd = monthPwd;
        }

        public boolean isCardPay() {
            return cardPay;
        }

        public void setCardPay(boolean cardPay) {
            this.cardPay = cardPay;
        }

        public boolean isPrepayment() {
            return prepayment;
        }

        public void setPrepayment(boolean prepayment) {
            this.prepayment = prepayment;
        }
    }
}
