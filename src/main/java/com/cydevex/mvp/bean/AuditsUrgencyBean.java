/*
 * Carries a status code, a message and per-audit deadlines; a missing code reads as 0, which
 * differs from 200 and so counts as not ok.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Reply of base/audits and base/audits/urgency: code is an int (200 = ok); endTime is the approval deadline in ms.
 */
public class AuditsUrgencyBean {

    private int code;
    private String msg;
    private List<ResultsBean> results;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        /**
         * Milliseconds; 0 when the reply omits it.
         */
        private long endTime;

        public long getEndTime() {
            return endTime;
        }
    }
}
