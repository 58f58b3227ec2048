/*
 * Nests the voucher fields in one ResultsBean. tripNo, authenticator and travelToken are kept as
 * received text with no setters, and each stays null if missing.
 */
package com.cydevex.mvp.bean;

/**
 * Electronic voucher of an order (base/orderAddition/{orderNo}); travelToken is the image URL.
 */
public class GetVoucherBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private String tripNo;
        private String authenticator;
        private String travelToken;

        public String getTripNo() {
            return tripNo;
        }

        public String getAuthenticator() {
            return authenticator;
        }

        public String getTravelToken() {
            return travelToken;
        }
    }
}
