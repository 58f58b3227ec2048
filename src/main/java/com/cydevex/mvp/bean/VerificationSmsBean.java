/*
 * Read-only holder for the SMS-check reply; success and msg sit at the top level and the token
 * sits under results.
 */
package com.cydevex.mvp.bean;

/**
 * SMS code check reply (base/users/auth/code/sms); tokenSms authorises the password reset.
 */
public class VerificationSmsBean {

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
        /**
         * Stays null if the reply omits it.
         */
        private String tokenSms;

        public String getTokenSms() {
            return tokenSms;
        }
    }
}
