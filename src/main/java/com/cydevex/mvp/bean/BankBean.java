/*
 * Lists banks from the reply, each with a code and a name, plus a checked flag that the picker
 * flips through setChecked.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Bank list reply (app/bankList). checked is kept by the picker only.
 */
public class BankBean {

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
        private String code;
        private String name;
        /**
         * transient marks the flag as not part of the serialized state; it starts false and
         * changes only through setChecked.
         */
        private transient boolean checked;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
