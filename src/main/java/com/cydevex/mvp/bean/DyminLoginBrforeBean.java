/*
 * Holds the success flag, the msg and customMsg texts, and the list of company rows. Each row has
 * companyId, companyName and companyState. The list may hold several rows and is null if absent.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * 短信登录前查询手机号所属企业
 */
public class DyminLoginBrforeBean {

    private boolean success;
    private String msg;
    private String customMsg;
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getCustomMsg() {
        return customMsg;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String companyId;
        private String companyName;
        /**
         * companyState is kept as raw text; no values are interpreted in this class.
         */
        private String companyState;

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyState() {
            return companyState;
        }
    }
}
