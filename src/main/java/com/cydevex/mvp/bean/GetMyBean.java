/*
 * Holds one nested ResultsBean with the email. getResults is null when absent, so check it before
 * calling getEmail.
 */
package com.cydevex.mvp.bean;

/**
 * The signed-in user (my); only the e-mail address is read.
 */
public class GetMyBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private String email;

        public String getEmail() {
            return email;
        }
    }
}
