/*
 * Each result row splits a notice in two: the nested NoticeBean with its show type and title, and
 * noticeContent beside it on the row itself.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Home notices (noticeSend). noticeShowType "9" is for bill managers only.
 */
public class HomePageNoticeBean {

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
        private NoticeBean notice;
        private String noticeContent;

        public NoticeBean getNotice() {
            return notice;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public static class NoticeBean {
            /**
             * noticeShowType is a String, so the "9" check must compare text. If a row has a null
             * notice, getNotice().getNoticeShowType() throws.
             */
            private String noticeShowType;
            private String noticeTitle;

            public String getNoticeShowType() {
                return noticeShowType;
            }

            public String getNoticeTitle() {
                return noticeTitle;
            }
        }
    }
}
