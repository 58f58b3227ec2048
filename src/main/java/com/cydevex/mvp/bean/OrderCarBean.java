/*
 * Maps a page of car orders into a flag, a customMsg text and rows carrying car and supplier order
 * numbers, place names, an int state, long times and a price. Rows are read-only through getters.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Reply of car/didi/orders: one page of the user's car orders.
 */
public class OrderCarBean {

    private boolean success;
    private String customMsg;
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public String getCustomMsg() {
        return customMsg;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String carOrderNo;
        private String supOrderNo;
        private String startName;
        private String endName;
        private int state;
        /**
         * createTime and departTime are long numbers, not text as in the bus list.
         */
        private long createTime;
        private long departTime;
        /**
         * salePrice is a double, unlike the BigDecimal prices of the bus, hotel and flight lists.
         * Adding prices can therefore show binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double salePrice;
        private String supOrderDetail;
        // not read here; kept for the JSON copy of the row that WaitOrderActivity reads
        private int supOrderState;
        private String phone;

        public String getCarOrderNo() {
            return carOrderNo;
        }

        public String getSupOrderNo() {
            return supOrderNo;
        }

        public String getStartName() {
            return startName;
        }

        public String getEndName() {
            return endName;
        }

        public int getState() {
            return state;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getDepartTime() {
            return departTime;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public String getSupOrderDetail() {
            return supOrderDetail;
        }
    }
}
