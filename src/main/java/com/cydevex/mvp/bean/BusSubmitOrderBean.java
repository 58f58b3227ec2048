/*
 * Reads the new order number from results; both results and orderNo are null when the reply lacks
 * them, so check before use.
 */
package com.cydevex.mvp.bean;

/**
 * Reply of plane/bus-orders: the number of the new bus order.
 */
public class BusSubmitOrderBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
