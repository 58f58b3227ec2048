/*
 * Keeps the failed passengers as a list of ResultsBean rows, each giving idcName and idcNo.
 * getResults returns the stored list itself, which is null if the reply had none.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Reply of trains/checkFailPassengers: the passengers that failed the 12306 check.
 */
public class CheckBoundAccountBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String idcName;
        private String idcNo;

        public String getIdcName() {
            return idcName;
        }

        public String getIdcNo() {
            return idcNo;
        }
    }
}
