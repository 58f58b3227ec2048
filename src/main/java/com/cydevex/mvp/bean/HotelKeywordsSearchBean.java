/*
 * Holds a success flag, customMsg and a list of hotelCode and hotelName pairs, all read-only.
 * getResults returns the stored list, which is null when absent.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Reply of hotel/query/keywords: the hotels whose name matches the keyword.
 */
public class HotelKeywordsSearchBean {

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
        private String hotelCode;
        private String hotelName;

        public String getHotelCode() {
            return hotelCode;
        }

        public String getHotelName() {
            return hotelName;
        }
    }
}
