/*
 * Models a page of the caller's own business trip applications: code, msg, success and total
 * describe the reply, and results holds one ResultsBean per trip. Nearly every trip value,
 * including budgets, day counts and times, is stored as a String, so callers convert before doing
 * arithmetic or comparisons. Accessors only read or assign, and a list that was never set is null
 * rather than empty.
 */
package com.cydevex.mvp.bean;

import java.util.List;

public class GetMyApplyBussinessTripBean {

    /**
     * code : 000000
     * msg :
     * success : true
     * total : 1
     * results : [{"travelOrderId":"0b388a287b424dbb9d81029e6c9055do","travelOrderNo":"L161111160580401","travelBudget":0,"travelDays":2,"travelReason":"看看","travelState":["2"],"createTime":1478854800000,"auditFlag":"0","travelExpense":0,"openSource":"BTN","createUserId":"1bdb2ef1ff69417c8826e8fa26316o5m","updateTime":1478854800000,"companyId":"ASf20064a1e6d8437eb3d06b29a3a222d7","itemUnit":null,"hotelBudget":0,"selfApply":true,"selfOrder":true,"del":false,"travelRemark":"同行人","createUserName":null}]
     */

    private String code;
    private String msg;
    private boolean success;
    /**
     * Text rather than a number, so the sample total of 1 is stored as "1" and needs
     * Integer.parseInt before it can be compared with results.size().
     */
    private String total;
    /**
     * Null when never set, so iterate only after a null check.
     */
    private List<ResultsBean> results;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Each field mirrors a key in the sample above; the booleans are primitive, so selfApply,
     * selfOrder and del read false when unset, while every String reads null.
     */
    public static class ResultsBean {
        /**
         * travelOrderId : 0b388a287b424dbb9d81029e6c9055do
         * travelOrderNo : L161111160580401
         * travelBudget : 0
         * travelDays : 2
         * travelReason : 看看
         * travelState : ["2"]
         * createTime : 1478854800000
         * auditFlag : 0
         * travelExpense : 0
         * openSource : BTN
         * createUserId : 1bdb2ef1ff69417c8826e8fa26316o5m
         * updateTime : 1478854800000
         * companyId : ASf20064a1e6d8437eb3d06b29a3a222d7
         * itemUnit : null
         * hotelBudget : 0
         * selfApply : true
         * selfOrder : true
         * del : false
         * travelRemark : 同行人
         * createUserName : null
         */

        private String travelOrderId;
        private String travelOrderNo;
        /**
         * Budgets, expense and day count are Strings, so a sample value of 0 or 2 must be parsed,
         * e.g. Integer.parseInt("2") for travelDays, and that call throws on null.
         */
        private String travelBudget;
        private String travelDays;
        private String travelReason;
        private String travelState;
        /**
         * Holds a number such as 1478854800000 as text; that value exceeds int range, so
         * Long.parseLong is needed to compare it, and updateTime works the same way.
         */
        private String createTime;
        /**
         * A String flag such as "0", so test it with equals, because == compares references and
         * need not match.
         */
        private String auditFlag;
        private String travelExpense;
        private String openSource;
        private String createUserId;
        private String updateTime;
        private String companyId;
        /**
         * The sample shows null here, as it does for createUserName, so both getters can return
         * null even on a successful reply.
         */
        private String itemUnit;
        private String hotelBudget;
        private boolean selfApply;
        private boolean selfOrder;
        /**
         * Primitive boolean, so a record without this key reads false.
         */
        private boolean del;
        private String travelRemark;
        private String createUserName;

        public String getTravelOrderId() {
            return travelOrderId;
        }

        public void setTravelOrderId(String travelOrderId) {
            this.travelOrderId = travelOrderId;
        }

        public String getTravelOrderNo() {
            return travelOrderNo;
        }

        public void setTravelOrderNo(String travelOrderNo) {
            this.travelOrderNo = travelOrderNo;
        }

        public String getTravelBudget() {
            return travelBudget;
        }

        public void setTravelBudget(String travelBudget) {
            this.travelBudget = travelBudget;
        }

        public String getTravelDays() {
            return travelDays;
        }

        public void setTravelDays(String travelDays) {
            this.travelDays = travelDays;
        }

        public String getTravelReason() {
            return travelReason;
        }

        public void setTravelReason(String travelReason) {
            this.travelReason = travelReason;
        }

        public String getTravelState() {
            return travelState;
        }

        public void setTravelState(String travelState) {
            this.travelState = travelState;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAuditFlag() {
            return auditFlag;
        }

        public void setAuditFlag(String auditFlag) {
            this.auditFlag = auditFlag;
        }

        public String getTravelExpense() {
            return travelExpense;
        }

        public void setTravelExpense(String travelExpense) {
            this.travelExpense = travelExpense;
        }

        public String getOpenSource() {
            return openSource;
        }

        public void setOpenSource(String openSource) {
            this.openSource = openSource;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getItemUnit() {
            return itemUnit;
        }

        public void setItemUnit(String itemUnit) {
            this.itemUnit = itemUnit;
        }

        public String getHotelBudget() {
            return hotelBudget;
        }

        public void setHotelBudget(String hotelBudget) {
            this.hotelBudget = hotelBudget;
        }

        public boolean isSelfApply() {
            return selfApply;
        }

        public void setSelfApply(boolean selfApply) {
            this.selfApply = selfApply;
        }

        public boolean isSelfOrder() {
            return selfOrder;
        }

        public void setSelfOrder(boolean selfOrder) {
            this.selfOrder = selfOrder;
        }

        public boolean isDel() {
            return del;
        }

        public void setDel(boolean del) {
            this.del = del;
        }

        public String getTravelRemark() {
            return travelRemark;
        }

        public void setTravelRemark(String travelRemark) {
            this.travelRemark = travelRemark;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }
    }
}
