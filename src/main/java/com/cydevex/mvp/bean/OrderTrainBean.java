/*
 * Holds an order list result as plain mutable data. The outer object carries status flags,
 * messages, a count and a list of ResultsBean entries, and each entry nests one TrainBean, one
 * ContactBean and a list of PassengersBean. Every field is read and written only through a paired
 * getter and setter that return or store it unchanged, with no validation, conversion or
 * computation between fields, so callers may set fields in any order. No constructors are
 * declared, so a fresh instance reads false, 0, 0.0 or null until its setters run. ResultsBean
 * alone overrides toString, which reads its own fields and asks its nested objects for theirs.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Top-level holder for one response. With no declared constructor, the implicit no-argument one
 * leaves success and showError false, total 0, and msg, customMsg and results null, so readers
 * must tolerate those defaults until each setter has run. There is no equals or hashCode override,
 * so two instances with identical fields still compare unequal under equals.
 */
public class OrderTrainBean {

    /**
     * success and showError are separate flags, and no code here ties one to the other or to msg,
     * so any combination, such as success false with showError false, can be stored.
     */
    private boolean success;
    private String msg;
    /**
     * msg and customMsg are independent strings; neither falls back to the other, and each getter
     * returns null if its setter was never called.
     */
    private String customMsg;
    private boolean showError;
    /**
     * total is stored on its own and is not read from results, so it can differ from
     * results.size(); for example, setTotal(25) with a list of 10 entries keeps both values
     * exactly as given.
     */
    private int total;
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCustomMsg() {
        return customMsg;
    }

    public void setCustomMsg(String customMsg) {
        this.customMsg = customMsg;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the returned list
     * changes what later calls see; it returns null until setResults has been given a list.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * Keeps the caller's list reference without copying or checking it, so null is accepted, and
     * later changes the caller makes to that list show through getResults.
     */
    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * One order entry. Because it is a static nested class, it can be created with new
     * OrderTrainBean.ResultsBean() without any outer instance, and it holds no reference back to
     * the OrderTrainBean whose list contains it.
     */
    public static class ResultsBean {

        /**
         * orderType and state are plain ints and stateDesc is a separate string; nothing maps a
         * state number to its description, so updating one leaves the other as it was.
         */
        private int orderType;
        private int state;
        private String stateDesc;
        /**
         * auditable, payable and cancelable are stored flags set one by one, not computed from
         * state or auditState, so each reads whatever value was last set, false by default.
         */
        private boolean auditable;
        private boolean payable;
        private boolean cancelable;
        /**
         * Holds a ContactBean reference; that class declares no fields, so the object carries no
         * data of its own and toString shows only its identity.
         */
        private ContactBean contact;
        private int trainOrderId;
        private String trainOrderNo;
        /**
         * salePrice here is stored separately from each passenger's salePrice and is not summed
         * from them. As a double it holds binary fractions, so arithmetic that callers do on it
         * can drift; for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double salePrice;
        private int createUserId;
        private String refundType;
        private TrainBean train;
        /**
         * createTime is a raw long with no unit conversion in this class; it is distinct from
         * TrainBean.createTime, and neither is copied from the other.
         */
        private long createTime;
        private String refundState;
        private String changeState;
        private boolean forPrivate;
        private String auditState;
        private String auditStateDesc;
        private String auditType;
        /**
         * countdownPay and countdownSecond are snapshots: nothing in this class decrements them
         * over time, so each keeps the value last set until its setter is called again.
         */
        private int countdownPay;
        private int countdownSecond;
        /**
         * passengers is null until setPassengers runs; its getter and setter pass the same list
         * reference straight through, as results does on the outer class.
         */
        private List<PassengersBean> passengers;

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public void setStateDesc(String stateDesc) {
            this.stateDesc = stateDesc;
        }

        public boolean isAuditable() {
            return auditable;
        }

        public void setAuditable(boolean auditable) {
            this.auditable = auditable;
        }

        public boolean isPayable() {
            return payable;
        }

        public void setPayable(boolean payable) {
            this.payable = payable;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public ContactBean getContact() {
            return contact;
        }

        public void setContact(ContactBean contact) {
            this.contact = contact;
        }

        public int getTrainOrderId() {
            return trainOrderId;
        }

        public void setTrainOrderId(int trainOrderId) {
            this.trainOrderId = trainOrderId;
        }

        public String getTrainOrderNo() {
            return trainOrderNo;
        }

        public void setTrainOrderNo(String trainOrderNo) {
            this.trainOrderNo = trainOrderNo;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public String getRefundType() {
            return refundType;
        }

        public void setRefundType(String refundType) {
            this.refundType = refundType;
        }

        public TrainBean getTrain() {
            return train;
        }

        public void setTrain(TrainBean train) {
            this.train = train;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getRefundState() {
            return refundState;
        }

        public void setRefundState(String refundState) {
            this.refundState = refundState;
        }

        public String getChangeState() {
            return changeState;
        }

        public void setChangeState(String changeState) {
            this.changeState = changeState;
        }

        public boolean isForPrivate() {
            return forPrivate;
        }

        public void setForPrivate(boolean forPrivate) {
            this.forPrivate = forPrivate;
        }

        public String getAuditState() {
            return auditState;
        }

        public void setAuditState(String auditState) {
            this.auditState = auditState;
        }

        public String getAuditStateDesc() {
            return auditStateDesc;
        }

        public void setAuditStateDesc(String auditStateDesc) {
            this.auditStateDesc = auditStateDesc;
        }

        public String getAuditType() {
            return auditType;
        }

        public void setAuditType(String auditType) {
            this.auditType = auditType;
        }

        public int getCountdownPay() {
            return countdownPay;
        }

        public void setCountdownPay(int countdownPay) {
            this.countdownPay = countdownPay;
        }

        public int getCountdownSecond() {
            return countdownSecond;
        }

        public void setCountdownSecond(int countdownSecond) {
            this.countdownSecond = countdownSecond;
        }

        public List<PassengersBean> getPassengers() {
            return passengers;
        }

        public void setPassengers(List<PassengersBean> passengers) {
            this.passengers = passengers;
        }

        /**
         * Builds a one-line dump by plain string concatenation. String fields are wrapped in
         * single quotes while numbers and booleans print bare. contact, train and each passengers
         * element print through Object.toString, because ContactBean, TrainBean and PassengersBean
         * declare none, so they show the class name and hash rather than their fields. A null
         * reference prints as null, and the passengers list prints through its own toString.
         */
        @Override
        public String toString() {
            // For a fresh ResultsBean, the text starts ResultsBean{orderType=0, state=0,
            // stateDesc='null', auditable=false and ends countdownSecond=0, passengers=null},
            // because a null string is concatenated as the word null inside the quotes.
            return "ResultsBean{" +
                    "orderType=" + orderType +
                    ", state=" + state +
                    ", stateDesc='" + stateDesc + '\'' +
                    ", auditable=" + auditable +
                    ", payable=" + payable +
                    ", cancelable=" + cancelable +
                    ", contact=" + contact +
                    ", trainOrderId=" + trainOrderId +
                    ", trainOrderNo='" + trainOrderNo + '\'' +
                    ", salePrice=" + salePrice +
                    ", createUserId=" + createUserId +
                    ", refundType='" + refundType + '\'' +
                    ", train=" + train +
                    ", createTime=" + createTime +
                    ", refundState='" + refundState + '\'' +
                    ", changeState='" + changeState + '\'' +
                    ", forPrivate=" + forPrivate +
                    ", auditState='" + auditState + '\'' +
                    ", auditStateDesc='" + auditStateDesc + '\'' +
                    ", auditType='" + auditType + '\'' +
                    ", countdownPay=" + countdownPay +
                    ", countdownSecond=" + countdownSecond +
                    ", passengers=" + passengers +
                    '}';
        }

        /**
         * Declares no fields or methods, so instances differ only by identity; getContact on a
         * ResultsBean therefore yields either null or an object with nothing to read.
         */
        public static class ContactBean {
        }

        /**
         * Trip details attached to one order entry, kept as independent fields with no computed
         * values; being static, it can be created without a ResultsBean.
         */
        public static class TrainBean {

            private int trainTripId;
            /**
             * departDate and arriveDate are longs while departTime and arriveTime are strings; the
             * two forms are set separately, and nothing here parses the strings or checks them
             * against the dates.
             */
            private long departDate;
            private long arriveDate;
            private String departTime;
            private String arriveTime;
            private String departStation;
            private String arriveStation;
            private String startStation;
            private String endStation;
            /**
             * costTime is a stored int, not derived from the depart and arrive values, so it keeps
             * whatever was set even if those change.
             */
            private int costTime;
            private String trainCode;
            private double facePrice;
            private long companyId;
            private int createUser;
            private long createTime;
            /**
             * seatLeft, seatTypeCode, lowestPrice and lowestSeatTypeCode are all set
             * independently; lowestPrice is not computed from facePrice or any passenger price,
             * and lowestSeatTypeCode need not match seatTypeCode.
             */
            private int seatLeft;
            private String seatTypeCode;
            private double lowestPrice;
            private String lowestSeatTypeCode;

            public int getTrainTripId() {
                return trainTripId;
            }

            public void setTrainTripId(int trainTripId) {
                this.trainTripId = trainTripId;
            }

            public long getDepartDate() {
                return departDate;
            }

            public void setDepartDate(long departDate) {
                this.departDate = departDate;
            }

            public long getArriveDate() {
                return arriveDate;
            }

            public void setArriveDate(long arriveDate) {
                this.arriveDate = arriveDate;
            }

            public String getDepartTime() {
                return departTime;
            }

            public void setDepartTime(String departTime) {
                this.departTime = departTime;
            }

            public String getArriveTime() {
                return arriveTime;
            }

            public void setArriveTime(String arriveTime) {
                this.arriveTime = arriveTime;
            }

            public String getDepartStation() {
                return departStation;
            }

            public void setDepartStation(String departStation) {
                this.departStation = departStation;
            }

            public String getArriveStation() {
                return arriveStation;
            }

            public void setArriveStation(String arriveStation) {
                this.arriveStation = arriveStation;
            }

            public String getStartStation() {
                return startStation;
            }

            public void setStartStation(String startStation) {
                this.startStation = startStation;
            }

            public String getEndStation() {
                return endStation;
            }

            public void setEndStation(String endStation) {
                this.endStation = endStation;
            }

            public int getCostTime() {
                return costTime;
            }

            public void setCostTime(int costTime) {
                this.costTime = costTime;
            }

            public String getTrainCode() {
                return trainCode;
            }

            public void setTrainCode(String trainCode) {
                this.trainCode = trainCode;
            }

            public double getFacePrice() {
                return facePrice;
            }

            public void setFacePrice(double facePrice) {
                this.facePrice = facePrice;
            }

            public long getCompanyId() {
                return companyId;
            }

            public void setCompanyId(long companyId) {
                this.companyId = companyId;
            }

            public int getCreateUser() {
                return createUser;
            }

            public void setCreateUser(int createUser) {
                this.createUser = createUser;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getSeatLeft() {
                return seatLeft;
            }

            public void setSeatLeft(int seatLeft) {
                this.seatLeft = seatLeft;
            }

            public String getSeatTypeCode() {
                return seatTypeCode;
            }

            public void setSeatTypeCode(String seatTypeCode) {
                this.seatTypeCode = seatTypeCode;
            }

            public double getLowestPrice() {
                return lowestPrice;
            }

            public void setLowestPrice(double lowestPrice) {
                this.lowestPrice = lowestPrice;
            }

            public String getLowestSeatTypeCode() {
                return lowestSeatTypeCode;
            }

            public void setLowestSeatTypeCode(String lowestSeatTypeCode) {
                this.lowestSeatTypeCode = lowestSeatTypeCode;
            }
        }

        /**
         * One passenger ticket within an order entry; identity fields, seat details, several
         * prices and settlement strings are all stored as given, with no computed or validated
         * members.
         */
        public static class PassengersBean {

            private int trainTicketId;
            /**
             * trainOrderId and trainOrderNo repeat fields of the enclosing entry, but nothing
             * copies them from ResultsBean, so a passenger list can be attached to an entry whose
             * ids differ.
             */
            private int trainOrderId;
            private String trainOrderNo;
            private int trainChangeId;
            private String trainChangeNo;
            /**
             * prevTrainTicketId is an int that defaults to 0, and the prevTrainTicketIdIsNull flag
             * is stored independently; no setter updates one when the other changes, so callers
             * must set both to keep them consistent.
             */
            private int prevTrainTicketId;
            private boolean prevTrainTicketIdIsNull;
            private int trainTripId;
            /**
             * state here is a String, while ResultsBean.state is an int; the two are unrelated
             * fields, and no conversion is done between them.
             */
            private String state;
            private int paxId;
            private String paxSource;
            private String idcType;
            private String idcNo;
            private String idcName;
            /**
             * birthday is a raw long, and sex, idcType, idcNo and idcName are plain strings with
             * no format checks.
             */
            private long birthday;
            private String sex;
            /**
             * facePrice, salePrice, purServicePrice, supServicePrice and floorPrice are five
             * independent doubles; none is computed from the others, so no total or margin is held
             * here.
             */
            private double facePrice;
            private double salePrice;
            private double purServicePrice;
            private double supServicePrice;
            private double floorPrice;
            private int costCenterId;
            private String trainBox;
            private String seatNo;
            private String seatTypeCode;
            /**
             * purId is a long while supId is a String, so the two ids cannot be compared
             * numerically without parsing supId.
             */
            private long purId;
            private String purName;
            private long purPayTime;
            private String purPayType;
            private String purSettleType;
            private String purSettleState;
            private String purCheckState;
            private String supId;
            /**
             * supHandlingFee is an int, unlike the double prices above, so a fractional fee put
             * into it by a cast loses its fraction; for example, (int) 2.5 stores 2.
             */
            private int supHandlingFee;
            private String supPayType;
            private String supSettleState;
            private String supCheckState;
            /**
             * forPrivate is held per passenger and separately on ResultsBean; setting one does not
             * change the other.
             */
            private boolean forPrivate;

            public int getTrainTicketId() {
                return trainTicketId;
            }

            public void setTrainTicketId(int trainTicketId) {
                this.trainTicketId = trainTicketId;
            }

            public int getTrainOrderId() {
                return trainOrderId;
            }

            public void setTrainOrderId(int trainOrderId) {
                this.trainOrderId = trainOrderId;
            }

            public String getTrainOrderNo() {
                return trainOrderNo;
            }

            public void setTrainOrderNo(String trainOrderNo) {
                this.trainOrderNo = trainOrderNo;
            }

            public int getTrainChangeId() {
                return trainChangeId;
            }

            public void setTrainChangeId(int trainChangeId) {
                this.trainChangeId = trainChangeId;
            }

            public String getTrainChangeNo() {
                return trainChangeNo;
            }

            public void setTrainChangeNo(String trainChangeNo) {
                this.trainChangeNo = trainChangeNo;
            }

            public int getPrevTrainTicketId() {
                return prevTrainTicketId;
            }

            public void setPrevTrainTicketId(int prevTrainTicketId) {
                this.prevTrainTicketId = prevTrainTicketId;
            }

            /**
             * Boolean getter for the flag; with the is prefix added to a field name that already
             * holds Is, its name becomes isPrevTrainTicketIdIsNull, and it returns false until
             * set.
             */
            public boolean isPrevTrainTicketIdIsNull() {
                return prevTrainTicketIdIsNull;
            }

            public void setPrevTrainTicketIdIsNull(boolean prevTrainTicketIdIsNull) {
                this.prevTrainTicketIdIsNull = prevTrainTicketIdIsNull;
            }

            public int getTrainTripId() {
                return trainTripId;
            }

            public void setTrainTripId(int trainTripId) {
                this.trainTripId = trainTripId;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public int getPaxId() {
                return paxId;
            }

            public void setPaxId(int paxId) {
                this.paxId = paxId;
            }

            public String getPaxSource() {
                return paxSource;
            }

            public void setPaxSource(String paxSource) {
                this.paxSource = paxSource;
            }

            public String getIdcType() {
                return idcType;
            }

            public void setIdcType(String idcType) {
                this.idcType = idcType;
            }

            public String getIdcNo() {
                return idcNo;
            }

            public void setIdcNo(String idcNo) {
                this.idcNo = idcNo;
            }

            public String getIdcName() {
                return idcName;
            }

            public void setIdcName(String idcName) {
                this.idcName = idcName;
            }

            public long getBirthday() {
                return birthday;
            }

            public void setBirthday(long birthday) {
                this.birthday = birthday;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public double getFacePrice() {
                return facePrice;
            }

            public void setFacePrice(double facePrice) {
                this.facePrice = facePrice;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public double getPurServicePrice() {
                return purServicePrice;
            }

            public void setPurServicePrice(double purServicePrice) {
                this.purServicePrice = purServicePrice;
            }

            public double getSupServicePrice() {
                return supServicePrice;
            }

            public void setSupServicePrice(double supServicePrice) {
                this.supServicePrice = supServicePrice;
            }

            public double getFloorPrice() {
                return floorPrice;
            }

            public void setFloorPrice(double floorPrice) {
                this.floorPrice = floorPrice;
            }

            public int getCostCenterId() {
                return costCenterId;
            }

            public void setCostCenterId(int costCenterId) {
                this.costCenterId = costCenterId;
            }

            public String getTrainBox() {
                return trainBox;
            }

            public void setTrainBox(String trainBox) {
                this.trainBox = trainBox;
            }

            public String getSeatNo() {
                return seatNo;
            }

            public void setSeatNo(String seatNo) {
                this.seatNo = seatNo;
            }

            public String getSeatTypeCode() {
                return seatTypeCode;
            }

            public void setSeatTypeCode(String seatTypeCode) {
                this.seatTypeCode = seatTypeCode;
            }

            public long getPurId() {
                return purId;
            }

            public void setPurId(long purId) {
                this.purId = purId;
            }

            public String getPurName() {
                return purName;
            }

            public void setPurName(String purName) {
                this.purName = purName;
            }

            public long getPurPayTime() {
                return purPayTime;
            }

            public void setPurPayTime(long purPayTime) {
                this.purPayTime = purPayTime;
            }

            public String getPurPayType() {
                return purPayType;
            }

            public void setPurPayType(String purPayType) {
                this.purPayType = purPayType;
            }

            public String getPurSettleType() {
                return purSettleType;
            }

            public void setPurSettleType(String purSettleType) {
                this.purSettleType = purSettleType;
            }

            public String getPurSettleState() {
                return purSettleState;
            }

            public void setPurSettleState(String purSettleState) {
                this.purSettleState = purSettleState;
            }

            public String getPurCheckState() {
                return purCheckState;
            }

            public void setPurCheckState(String purCheckState) {
                this.purCheckState = purCheckState;
            }

            public String getSupId() {
                return supId;
            }

            public void setSupId(String supId) {
                this.supId = supId;
            }

            public int getSupHandlingFee() {
                return supHandlingFee;
            }

            public void setSupHandlingFee(int supHandlingFee) {
                this.supHandlingFee = supHandlingFee;
            }

            public String getSupPayType() {
                return supPayType;
            }

            public void setSupPayType(String supPayType) {
                this.supPayType = supPayType;
            }

            public String getSupSettleState() {
                return supSettleState;
            }

            public void setSupSettleState(String supSettleState) {
                this.supSettleState = supSettleState;
            }

            public String getSupCheckState() {
                return supCheckState;
            }

            public void setSupCheckState(String supCheckState) {
                this.supCheckState = supCheckState;
            }

            public boolean isForPrivate() {
                return forPrivate;
            }

            public void setForPrivate(boolean forPrivate) {
                this.forPrivate = forPrivate;
            }
        }
    }
}
