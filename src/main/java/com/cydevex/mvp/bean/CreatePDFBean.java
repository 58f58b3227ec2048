/*
 * Holds one ResultsBean whose base64 string is the whole encoded document. results is null if the
 * reply lacked it, so getResults().getBase64() would then throw.
 */
package com.cydevex.mvp.bean;

/**
 * Itinerary PDF of a trip order, base64 encoded (node/itinerary/travel).
 */
public class CreatePDFBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private String base64;

        public String getBase64() {
            return base64;
        }
    }
}
