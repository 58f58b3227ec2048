/*
 * A list of ResultsBean rows, each pairing travelOrderId and handState with a nested
 * OrderModelBean. That bean carries travelState, travelReason and createTime. Reaching those
 * fields takes two steps: getOrderModel, then its getter. A null orderModel makes the second step
 * throw.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Trip orders waiting for the user to book (base/bussiness-orders/bookers).
 */
public class GetWaitHandleBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String travelOrderId;
        private String handState;
        private OrderModelBean orderModel;

        public String getTravelOrderId() {
            return travelOrderId;
        }

        public String getHandState() {
            return handState;
        }

        public OrderModelBean getOrderModel() {
            return orderModel;
        }

        public static class OrderModelBean {
            private String travelState;
            private String travelReason;
            /**
             * createTime is kept as a String, unlike the long times in HotelOrderDetailsBean.
             */
            private String createTime;

            public String getTravelState() {
                return travelState;
            }

            public String getTravelReason() {
                return travelReason;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
