/*
 * Holds a top-level text code and message, plus a results object with a second text code (msgCode)
 * and the account values. A successful login needs both codes, e.g. "200".equals(getCode()) and
 * then "100".equals(getResults().getMsgCode()).
 */
package com.cydevex.mvp.bean;

/**
 * Reply of train/user/login (12306 account): code "200" with msgCode "100" is a login,
 * "1020"/"1023" ask for a captcha, "472" is an error.
 */
public class OnetwothreeLoginBean {

    private String code;
    private String msg;
    private ResultsBean results;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private String msgCode;
        private String plainAccountNo;
        private String accountNo;
        private String accountPwd;

        public String getMsgCode() {
            return msgCode;
        }

        public String getPlainAccountNo() {
            return plainAccountNo;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getAccountPwd() {
            return accountPwd;
        }
    }
}
