/*
 * Every field has a getter and a setter, so rows can be built and ticked on the phone. check and
 * edit both start false.
 */
package com.cydevex.mvp.bean;

/**
 * One cancel reason row of the hotel cancel screen: code and name sent to the server, ticked
 * state, and whether the row takes free text.
 */
public class HotelCancelReasonBean {

    private String cancelCode;
    private String cancelName;
    /**
     * Nothing in this class keeps only one row ticked; the code that calls setCheck decides
     * whether other rows are cleared.
     */
    private boolean check;
    private boolean edit;

    public String getCancelCode() {
        return cancelCode;
    }

    public void setCancelCode(String cancelCode) {
        this.cancelCode = cancelCode;
    }

    public String getCancelName() {
        return cancelName;
    }

    public void setCancelName(String cancelName) {
        this.cancelName = cancelName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
