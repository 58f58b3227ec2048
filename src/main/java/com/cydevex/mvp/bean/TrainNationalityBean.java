/*
 * Holds a success flag and rows of id, chinese and flag, all text. Each field has a setter, so the
 * picker can mark or clear a row in place.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Nationalities (train/trains-query/getCountryId). flag "1" marks the chosen one in the picker.
 */
public class TrainNationalityBean {

    private boolean success;
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String id;
        private String chinese;
        /**
         * flag is text. "1".equals(flag) is false for null, so an unset row reads as not chosen.
         */
        private String flag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChinese() {
            return chinese;
        }

        public void setChinese(String chinese) {
            this.chinese = chinese;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
