/*
 * Holds a success flag and rows pairing a flight number with its on-time rate. The rate is text,
 * so parse it before comparing, and match rows to flights by flightNo.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Reply of node/qunar-flight/flight-punctuality-rate: on-time rate per flight (airline code + number).
 */
public class PunctualityRateBean {

    private boolean success;
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String flightNo;
        private String punctualityRate;

        public String getFlightNo() {
            return flightNo;
        }

        public String getPunctualityRate() {
            return punctualityRate;
        }
    }
}
