/*
 * Holds a ticket id, is_choose, idcName, idcNo and the changeabled flag, each behind a plain
 * getter and setter. It implements Serializable, and since each field is a String or a boolean, an
 * instance can be written with Java serialization as is.
 */
package com.cydevex.mvp.bean;

import java.io.Serializable;

public class TrainOrderPassengerBean implements Serializable{
    private String trainTicketId;
    /**
     * A String rather than a boolean, so whatever text is stored is returned unchanged; no allowed
     * values are checked here.
     */
    private String is_choose;
    private String idcName;
    private String idcNo;
    private boolean changeabled;

    public boolean isChangeabled() {
        return changeabled;
    }

    public void setChangeabled(boolean changeabled) {
        this.changeabled = changeabled;
    }

    public String getTrainTicketId() {
        return trainTicketId;
    }

    public void setTrainTicketId(String trainTicketId) {
        this.trainTicketId = trainTicketId;
    }

    public String getIs_choose() {
        return is_choose;
    }

    public void setIs_choose(String is_choose) {
        this.is_choose = is_choose;
    }

    public String getIdcName() {
        return idcName;
    }

    public void setIdcName(String idcName) {
        this.idcName = idcName;
    }

    public String getIdcNo() {
        return idcNo;
    }

    public void setIdcNo(String idcNo) {
        this.idcNo = idcNo;
    }
}
