/*
 * Holds success, msg and one ResultsBean with csTelPhone. results is null when absent, so check
 * getResults before reading the number.
 */
package com.cydevex.mvp.bean;

/**
 * 客服电话
 */
public class HomePhoneBean {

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
        private String csTelPhone;

        public String getCsTelPhone() {
            return csTelPhone;
        }
    }
}
