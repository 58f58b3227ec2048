/*
 * Maps a page of flight orders into a flag, a customMsg text and read-only rows. Each row pairs
 * number codes and text descriptions of its status with a BigDecimal price, a long creation time
 * and a list of flight segments.
 */
package com.cydevex.mvp.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply of planeOrders/all: one page of the user's flight orders.
 */
public class OrderPlaneBean {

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
        private String planeOrderId;
        private String planeOrderNo;
        private int orderType;
        /**
         * state, refundState and changeState are ints here, but the trip order detail keeps the
         * same names as text. A value 1 here therefore matches "1" there.
         */
        private int state;
        private String stateDesc;
        private String auditState;
        private int refundState;
        private int changeState;
        private BigDecimal salePrice;
        private long createTime;
        /**
         * ods is a list of segments. ods.get(0) on an empty list throws IndexOutOfBoundsException,
         * so check its size before reading cities.
         */
        private List<OdsBean> ods;

        public String getPlaneOrderId() {
            return planeOrderId;
        }

        public String getPlaneOrderNo() {
            return planeOrderNo;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getState() {
            return state;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public String getAuditState() {
            return auditState;
        }

        public int getRefundState() {
            return refundState;
        }

        public int getChangeState() {
            return changeState;
        }

        public BigDecimal getSalePrice() {
            return salePrice;
        }

        public long getCreateTime() {
            return createTime;
        }

        public List<OdsBean> getOds() {
            return ods;
        }

        public static class OdsBean {
            private String departCityName;
            private String arriveCityName;
            private long departTime;

            public String getDepartCityName() {
                return departCityName;
            }

            public String getArriveCityName() {
                return arriveCityName;
            }

            public long getDepartTime() {
                return departTime;
            }
        }
    }
}
