/*
 * Maps the reply into a success flag, a message and a list of product rows, all read through
 * getters. mustBuy is the one value a caller can change after parsing; being a boolean, it reads
 * false until something sets it.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Reply of insurances/V2: the insurance products offered on the order pages. mustBuy is also set
 * by the pages from company switches.
 */
public class InsuranceBean {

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
        private int id;
        private String name;
        private String content;
        /**
         * The price is text. Turn it into a number before any sum, e.g. new BigDecimal(salePrice),
         * which throws on null or non-numeric text.
         */
        private String salePrice;
        private boolean mustBuy;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public boolean isMustBuy() {
            return mustBuy;
        }

        public void setMustBuy(boolean mustBuy) {
            this.mustBuy = mustBuy;
        }
    }
}
