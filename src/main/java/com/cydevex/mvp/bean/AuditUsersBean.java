/*
 * Holds one auditor record as plain mutable state: each private field is read and written only
 * through its matching getter and setter, with no checks, so a new instance has null strings and a
 * grade of 0 until set.
 */
package com.cydevex.mvp.bean;

public class AuditUsersBean {

    private String assignType;
    private String auditUserId;
    private String companyId;
    /**
     * Kept as a primitive int, so an absent value cannot be told apart from an explicit 0.
     */
    private int grade;
    private String nameCn;
    private String userId;

    public String getAssignType() {
        return assignType;
    }

    public void setAssignType(String assignType) {
        this.assignType = assignType;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
