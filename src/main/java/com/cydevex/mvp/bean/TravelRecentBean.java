/*
 * Models a response envelope with code, msg, success and total around a list of ResultsBean
 * entries. Each entry pairs one RecentTravelOrderBean with one RecentTravelTripBean and also
 * repeats the order id and number at its own level. Every class here only stores and returns
 * values: nothing links total to the list length, checks that ids match, or converts the long date
 * and time fields.
 */
package com.cydevex.mvp.bean;

import java.util.List;

public class TravelRecentBean {

    private String code;
    private String msg;
    /**
     * Primitive, so a bean whose success was never set reads false, the same as an explicit
     * failure.
     */
    private boolean success;
    /**
     * Kept independently of results: a response with total 25 and a list of 10 entries is stored
     * exactly as given, so total is not the size of results.
     */
    private int total;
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list reference, null until setResults runs; edits made through the
     * returned list change this object.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * One entry of the list; its order and trip objects are null until set, so reading a nested
     * field through an unset one throws NullPointerException.
     */
    public static class ResultsBean {

        private RecentTravelOrderBean recentTravelOrder;
        private RecentTravelTripBean recentTravelTrip;
        /**
         * travelOrderId and travelOrderNo also exist inside RecentTravelOrderBean; the two copies
         * are separate fields and nothing here keeps them equal.
         */
        private String travelOrderId;
        private String travelOrderNo;
        private String userId;

        public RecentTravelOrderBean getRecentTravelOrder() {
            return recentTravelOrder;
        }

        public void setRecentTravelOrder(RecentTravelOrderBean recentTravelOrder) {
            this.recentTravelOrder = recentTravelOrder;
        }

        public RecentTravelTripBean getRecentTravelTrip() {
            return recentTravelTrip;
        }

        public void setRecentTravelTrip(RecentTravelTripBean recentTravelTrip) {
            this.recentTravelTrip = recentTravelTrip;
        }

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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Order-level details; createTime is a long holding whatever number was set, with no unit
         * or conversion applied in this class.
         */
        public static class RecentTravelOrderBean {

            private String companyId;
            private long createTime;
            private String createUserId;
            private String createUserName;
            /**
             * del, selfApply and selfOrder are primitive booleans, so a value that was never set
             * reads false, the same as an explicit false.
             */
            private boolean del;
            private boolean selfApply;
            private boolean selfOrder;
            /**
             * travelDays and travelState are Strings, so a number of days or a state value is kept
             * as text and is neither parsed nor range-checked here.
             */
            private String travelDays;
            private String travelOrderId;
            private String travelOrderNo;
            private String travelReason;
            private String travelState;

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public boolean isDel() {
                return del;
            }

            public void setDel(boolean del) {
                this.del = del;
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

            public String getTravelDays() {
                return travelDays;
            }

            public void setTravelDays(String travelDays) {
                this.travelDays = travelDays;
            }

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
        }

        /**
         * Trip details: the two cities are Strings and the two dates are longs, stored as set with
         * no check that arrivalDate is not before departDate.
         */
        public static class RecentTravelTripBean {

            private String arrivalCity;
            private long arrivalDate;
            private String departCity;
            private long departDate;
            /**
             * oneWay and stay default to false when never set, so an unset trip looks like a
             * one-way-false, stay-false trip.
             */
            private boolean oneWay;
            private boolean stay;
            /**
             * transport and transportReason are free text; no set of allowed values is enforced.
             */
            private String transport;
            private String transportReason;
            private String travelTripId;

            public String getArrivalCity() {
                return arrivalCity;
            }

            public void setArrivalCity(String arrivalCity) {
                this.arrivalCity = arrivalCity;
            }

            public long getArrivalDate() {
                return arrivalDate;
            }

            public void setArrivalDate(long arrivalDate) {
                this.arrivalDate = arrivalDate;
            }

            public String getDepartCity() {
                return departCity;
            }

            public void setDepartCity(String departCity) {
                this.departCity = departCity;
            }

            public long getDepartDate() {
                return departDate;
            }

            public void setDepartDate(long departDate) {
                this.departDate = departDate;
            }

            public boolean isOneWay() {
                return oneWay;
            }

            public void setOneWay(boolean oneWay) {
                this.oneWay = oneWay;
            }

            public boolean isStay() {
                return stay;
            }

            public void setStay(boolean stay) {
                this.stay = stay;
            }

            public String getTransport() {
                return transport;
            }

            public void setTransport(String transport) {
                this.transport = transport;
            }

            public String getTransportReason() {
                return transportReason;
            }

            public void setTransportReason(String transportReason) {
                this.transportReason = transportReason;
            }

            public String getTravelTripId() {
                return travelTripId;
            }

            public void setTravelTripId(String travelTripId) {
                this.travelTripId = travelTripId;
            }
        }
    }
}
