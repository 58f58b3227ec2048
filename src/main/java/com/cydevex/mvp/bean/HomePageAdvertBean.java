/*
 * Holds a success flag, customMsg and a list of picture rows, each giving picAddress and
 * wechatLink. The list is returned as stored, is null if absent, and may hold more than one row.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Home advert picture (poster/picture); wechatLink is the page it opens.
 */
public class HomePageAdvertBean {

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
        private String wechatLink;

        public String getPicAddress() {
            return picAddress;
        }

        public String getWechatLink() {
            return wechatLink;
        }
    }
}
