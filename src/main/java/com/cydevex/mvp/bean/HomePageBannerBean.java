/*
 * Same shape as the advert reply, but each row carries only picAddress. success, customMsg and the
 * list are read-only, and the list is null when absent.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Home banner pictures (poster/picture).
 */
public class HomePageBannerBean {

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
        private String picAddress;

        public String getPicAddress() {
            return picAddress;
        }
    }
}
