/*
 * Holds a success flag and one results object of seven texts: body plus six payment values. All of
 * them are strings, including timestamp.
 */
package com.cydevex.mvp.bean;

/**
 * Payment payload (trade/pays/{payid}): body is the Alipay order string, the other fields fill
 * the WeChat PayReq.
 */
public class TradePaymentBean {

    private boolean success;
    private ResultsBean results;

    public boolean isSuccess() {
        return success;
    }

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private String body;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a Java keyword, so the field and its getter use package$ instead.
         */
        private String package$;
        private String sign;

        public String getBody() {
            return body;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackage$() {
            return package$;
        }

        public String getSign() {
            return sign;
        }
    }
}
