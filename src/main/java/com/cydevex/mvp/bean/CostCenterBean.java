/*
 * Carries a success flag, customMsg text and the cost centre rows. Only ResultsBean has setters,
 * so a picker can rewrite a row's id, name or flag in place while the outer reply stays as
 * received.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Cost centres (costCenters?judge=0). flag "1" marks the chosen one in the pickers.
 */
public class CostCenterBean {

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
        private String costCenterId;
        private String costCenterName;
        /**
         * flag is a String and is compared as text against "1". Any other value, including null,
         * leaves the row unmarked.
         */
        private String flag;

        public String getCostCenterId() {
            return costCenterId;
        }

        public void setCostCenterId(String costCenterId) {
            this.costCenterId = costCenterId;
        }

        public String getCostCenterName() {
            return costCenterName;
        }

        public void setCostCenterName(String costCenterName) {
            this.costCenterName = costCenterName;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
