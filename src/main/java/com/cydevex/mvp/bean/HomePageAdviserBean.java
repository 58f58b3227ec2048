/*
 * Holds a success flag, customMsg and a list of adviser rows. getResults returns the stored list,
 * which is null if absent.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Company advisers (employees/advisorsForApp).
 */
public class HomePageAdviserBean {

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

    /**
     * Each row is read-only: nameCn, mobilephone, two picture URLs, and the cstrConsultant and
     * cstrManager fields. All are Strings that stay null when the reply omits them.
     */
    public static class ResultsBean {
        private String nameCn;
        private String mobilephone;
        private String facePhotoUrl;
        private String wechatPictureUrl;
        private String cstrConsultant;
        private String cstrManager;

        public String getNameCn() {
            return nameCn;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public String getFacePhotoUrl() {
            return facePhotoUrl;
        }

        public String getWechatPictureUrl() {
            return wechatPictureUrl;
        }

        public String getCstrConsultant() {
            return cstrConsultant;
        }

        public String getCstrManager() {
            return cstrManager;
        }
    }
}
