/*
 * Read-only holder for the waiting-approval list: results holds one entry per order, and each
 * entry carries its own audit id besides the order id and number.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Orders waiting for the user's approval (base/my-audits/waiting).
 */
public class WaitMeApproveBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        /**
         * auditId and orderId are two separate values; do not pass one where the other is
         * expected.
         */
        private String auditId;
        private String orderId;
        private String orderNo;
        private String orderType;
        /**
         * A primitive long, so a missing value reads as 0 rather than null.
         */
        private long applyTime;
        private String applyUserName;
        /**
         * auditState and flowState are kept as raw strings; nothing here maps them to meanings.
         */
        private String auditState;
        private String flowState;

        public String getAuditId() {
            return auditId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public String getAuditState() {
            return auditState;
        }

        public String getFlowState() {
            return flowState;
        }
    }
}
