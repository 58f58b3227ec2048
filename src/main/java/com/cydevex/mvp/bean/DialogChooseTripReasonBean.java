/*
 * Mutable row: setClicked marks the picked reason, and setEdittext stores typed text on the
 * free-text row.
 */
package com.cydevex.mvp.bean;

/**
 * One row of the "reason for booking late" dialog; id "4" is the free-text option.
 */
public class DialogChooseTripReasonBean {

    private String id;
    private String reason;
    private boolean clicked;
    /**
     * This field has a setter but no getter in this class, so the typed text stays on the row
     * object.
     */
    private String edittext;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setEdittext(String edittext) {
        this.edittext = edittext;
    }
}
