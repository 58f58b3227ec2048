/*
 * Each row pairs a flight number with a list of cabin-class and price entries. A fare is found by
 * matching flightNo first, then cabinClass within that row.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Reply of plane/flight-track/standprice: per flight (airline code + number) the full fare of each cabin class.
 */
public class PlaneStandardPriceBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String flightNo;
        private List<StandardPricesBean> standardPrices;

        public String getFlightNo() {
            return flightNo;
        }

        public List<StandardPricesBean> getStandardPrices() {
            return standardPrices;
        }

        public static class StandardPricesBean {
            private String cabinClass;
            /**
             * price is a double, so exact decimal sums are not guaranteed: 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double price;

            public String getCabinClass() {
                return cabinClass;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
