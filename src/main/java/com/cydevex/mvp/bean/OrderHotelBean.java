/*
 * Maps a page of hotel orders into a flag, a customMsg text and read-only rows, each with ids, the
 * hotel name, long arrival, departure and creation times, state texts and a BigDecimal price.
 */
package com.cydevex.mvp.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply of hotel/el/orders/list: one page of the user's hotel orders.
 */
public class OrderHotelBean {

    private boolean success;
    /**
     * The message key is customMsg, as in the car and flight lists, while the bus list uses msg.
     */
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
        private String hotelOrderId;
        private String hotelOrderNo;
        private String hotelName;
        private long arrivalDate;
        private long departureDate;
        private long createTime;
        private String localStateDesc;
        /**
         * refundState is text here but an int in the flight list. The same check is therefore a
         * string comparison here and a number comparison there.
         */
        private String refundState;
        private BigDecimal salePrice;

        public String getHotelOrderId() {
            return hotelOrderId;
        }

        public String getHotelOrderNo() {
            return hotelOrderNo;
        }

        public String getHotelName() {
            return hotelName;
        }

        public long getArrivalDate() {
            return arrivalDate;
        }

        public long getDepartureDate() {
            return departureDate;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getLocalStateDesc() {
            return localStateDesc;
        }

        public String getRefundState() {
            return refundState;
        }

        public BigDecimal getSalePrice() {
            return salePrice;
        }
    }
}
