/*
 * Maps a page of bus orders into a flag, a message and order rows, each with a nested schedule.
 * Every value is read-only through getters.
 */
package com.cydevex.mvp.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply of plane/bus-orders: one page of the user's bus orders.
 */
public class OrderBusBean {

    private boolean success;
    private String msg;
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String orderNo;
        private String status;
        /**
         * orderAmount is a BigDecimal, so sums stay exact in decimal. Compare amounts with
         * compareTo rather than equals, because equals also checks scale: new BigDecimal("5.0") is
         * not equal to new BigDecimal("5.00").
         */
        private BigDecimal orderAmount;
        /**
         * Times here are text (createTime, departureDateTime), unlike the car and hotel lists,
         * which use long values.
         */
        private String createTime;
        private ScheduleBean schedule;

        public String getOrderNo() {
            return orderNo;
        }

        public String getStatus() {
            return status;
        }

        public BigDecimal getOrderAmount() {
            return orderAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public ScheduleBean getSchedule() {
            return schedule;
        }

        public static class ScheduleBean {
            private String departureCity;
            private String destinationCity;
            private String departureStation;
            private String destinationStation;
            private String departureDateTime;

            public String getDepartureCity() {
                return departureCity;
            }

            public String getDestinationCity() {
                return destinationCity;
            }

            public String getDepartureStation() {
                return departureStation;
            }

            public String getDestinationStation() {
                return destinationStation;
            }

            public String getDepartureDateTime() {
                return departureDateTime;
            }
        }
    }
}
