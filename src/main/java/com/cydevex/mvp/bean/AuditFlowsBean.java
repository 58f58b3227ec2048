/*
 * Mutable, Serializable record of one audit-flow step: the auditor, the step state and its
 * description, a remark and a version. Every field has a setter, but only the auditor name, the
 * state description and the remark have getters.
 */
package com.cydevex.mvp.bean;

import java.io.Serializable;

/**
 * One step of an order's audit flow (auditFlows of AuditBean).
 */
public class AuditFlowsBean implements Serializable {

    /**
     * Ids and version are ints, so an unset value reads as 0.
     */
    private int id;
    private int auditId;
    private int auditUserId;
    private String auditUserName;
    /**
     * state and stateDesc are set independently, so nothing here keeps the two in step.
     */
    private String state;
    private String stateDesc;
    private String auditRemark;
    private int version;

    public void setId(int id) {
        this.id = id;
    }

    public void setAuditId(int auditId) {
        this.auditId = auditId;
    }

    public void setAuditUserId(int auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
