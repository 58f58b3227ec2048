/*
 * Holds a nested tree of mutable value objects for one train ticket change order. The outer object
 * carries a success flag, a message and a show-error flag next to a ResultsBean. ResultsBean holds
 * the change-order fields and single nested objects for applyUser, order, origTrain, train,
 * handlingEmployees and audit, plus lists of origPassengers, passengers and refunds; AuditBean
 * holds its own list of AuditFlowsBean steps. Every getter returns its field as stored and every
 * setter overwrites it, so no member validates, converts, copies or derives a value, and calls
 * need no set order. Identifiers, prices and states recur at several levels as separate fields,
 * and these classes do nothing to keep those copies in step.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * 火车票改签 订单详情
 */
public class AuditTrainChangeDetailsBean {

    /**
     * Null until setResults is called. Its value does not depend on success, because the two
     * fields are set independently. A caller can find results null while success is true, or
     * filled in while success is false, so it must check results for null before walking into it.
     */
    private ResultsBean results;
    /**
     * Primitive flag, so an instance whose setter was never called reports false. A false here
     * cannot be told apart from a value that was never supplied.
     */
    private boolean success;
    /**
     * Free text with no fixed format. No member of this class reads it or links it to success or
     * showError.
     */
    private String msg;
    /**
     * Independent of success: any combination of the two booleans can be stored, and both start
     * false. Code that decides whether to display msg has to read this flag itself, since nothing
     * here sets it from success.
     */
    private boolean showError;

    /**
     * Returns the stored reference itself, so changes made through the returned object alter this
     * envelope's results.
     */
    public ResultsBean getResults() {
        return results;
    }

    /**
     * Replaces the whole results object in one step. Nested objects held by the earlier
     * ResultsBean are not merged into the new one.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Follows the JavaBeans is-prefix rule for a boolean, so introspection-based tools see a
     * property named success rather than isSuccess.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Stores the text exactly as given, null included, with no trimming or length check.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    /**
     * Static nested holder for the body of the change order; being static, it can be created
     * without an enclosing AuditTrainChangeDetailsBean. It groups scalar change-order fields with
     * references to the nested types declared below it, and each of those references starts null
     * until its setter runs.
     */
    public static class ResultsBean {

        /**
         * Stored as free text. OrderBean, RefundsBean and AuditBean each carry their own
         * orderType, and each copy is its own field, so updating one leaves the others as they
         * were.
         */
        private String orderType;

        /**
         * The three prev fields refer to another order by type, id and number. Nothing checks that
         * all three are set together, so any of them may be null on its own.
         */
        private String prevOrderType;
        private String prevOrderId;
        private String prevOrderNo;

        /**
         * state holds a code and stateDesc a text for it. The class does not map one to the other,
         * so a change to state leaves stateDesc unchanged until it is set as well.
         */
        private String state;
        private String stateDesc;
        /**
         * These four capability flags start false and are set independently. None is derived from
         * state, so a caller must not assume they agree with state unless the supplied values
         * happen to make them agree.
         */
        private boolean auditable;
        private boolean payable;
        private boolean cancelable;
        private boolean forPrivate;

        /**
         * audit is the full audit record, while auditState below is a separate String at this
         * level. AuditBean also has its own auditState, and no code here keeps the two equal.
         */
        private AuditBean audit;
        private String auditState;

        /**
         * Two id-plus-number pairs, one for the change and one for the train order. The train
         * order pair is also carried by OrderBean, OrigTrainBean, each passenger and each refund,
         * each as a separate copy.
         */
        private String trainChangeId;
        private String trainChangeNo;
        private String trainOrderId;
        private String trainOrderNo;
        private String companyId;
        /**
         * Because the field is named isLock, its accessors are isIsLock and setIsLock. JavaBeans
         * introspection strips the is prefix from isIsLock and reports a property called isLock,
         * so renaming either accessor changes the property name such tools see.
         */
        private boolean isLock;
        /**
         * Prices mix types at this level. salePrice, ticketSalePrice and both insurance prices are
         * Strings, while floorPrice and ticketFloorPrice are doubles that read 0.0 when never set.
         * Any comparison across them needs the Strings parsed first: salePrice "120.5" against
         * floorPrice 100.0 gives a difference of 20.5 only after Double.parseDouble turns the
         * first into 120.5.
         */
        private String salePrice;
        private double floorPrice;
        private String ticketSalePrice;
        private double ticketFloorPrice;
        private String insuranceSalePrice;
        private String insuranceFloorPrice;
        /**
         * An ApplyUserBean object. AuditBean instead keeps applyUser as a plain String with
         * applyUserName beside it, so the two fields have different types and are not linked.
         */
        private ApplyUserBean applyUser;
        /**
         * Time fields in this class are longs, so an unset time reads 0 rather than null. This
         * class does not fix the unit of the number, and it does not check that one time precedes
         * another.
         */
        private long applyTime;
        private String applyRemark;
        /**
         * handlingEmployee is a String here, while handlingEmployees further down is a separate
         * HandlingEmployeesBean object. Setting one leaves the other untouched.
         */
        private long handlingTime;
        private String handlingEmployee;
        private long completeTime;
        private String completeEmployee;
        /**
         * The pur-prefixed and sup-prefixed fields form two parallel sets of id, handling fee, pay
         * or settle type, settle state and check state. All are plain Strings with no
         * cross-checks, and the same prefixes recur in OrderBean, both passenger types and
         * RefundsBean with slightly different members in each.
         */
        private String purId;
        private String purName;
        private String purHandlingFee;
        private String purPayType;
        private long purPayTime;
        private String purSettleType;
        private String purSettleState;
        private String supId;
        private String supOrderNo;
        private String supHandlingFee;
        private String supBillNo;
        private String supSettleType;
        private String supSettleState;
        private String purCheckState;
        private String supCheckState;
        private String purPayUser;
        /**
         * Another boolean field that starts with is, so the accessor pair is isIsFillOrder and
         * setIsFillOrder, and introspection reports the property as isFillOrder.
         */
        private boolean isFillOrder;
        private String supBankNo;
        private String confirmState;
        /**
         * Single nested objects, each null until its setter runs: order, origTrain, train and
         * handlingEmployees. A chain such as getTrain().getTrainCode() must check the middle link
         * for null first.
         */
        private OrderBean order;
        private OrigTrainBean origTrain;
        private TrainBean train;
        private HandlingEmployeesBean handlingEmployees;
        /**
         * OrderBean holds its own isChooseSeats. The two copies are set separately and can differ.
         */
        private boolean isChooseSeats;
        /**
         * The three lists are each null, not empty, until set. OrigPassengersBean and
         * PassengersBean have overlapping but different fields, so an element of one list cannot
         * be placed in the other without copying field by field.
         */
        private List<OrigPassengersBean> origPassengers;
        private List<PassengersBean> passengers;
        private List<RefundsBean> refunds;

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getPrevOrderType() {
            return prevOrderType;
        }

        public void setPrevOrderType(String prevOrderType) {
            this.prevOrderType = prevOrderType;
        }

        public String getPrevOrderId() {
            return prevOrderId;
        }

        public void setPrevOrderId(String prevOrderId) {
            this.prevOrderId = prevOrderId;
        }

        public String getPrevOrderNo() {
            return prevOrderNo;
        }

        public void setPrevOrderNo(String prevOrderNo) {
            this.prevOrderNo = prevOrderNo;
        }

        public String getState() {
            return state;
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

        /**
         * Uses the is-prefix, so introspection reports auditable. payable, cancelable and
         * forPrivate below follow the same pattern.
         */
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

        public boolean isForPrivate() {
            return forPrivate;
        }

        public void setForPrivate(boolean forPrivate) {
            this.forPrivate = forPrivate;
        }

        public AuditBean getAudit() {
            return audit;
        }

        public void setAudit(AuditBean audit) {
            this.audit = audit;
        }

        public String getAuditState() {
            return auditState;
        }

        public void setAuditState(String auditState) {
            this.auditState = auditState;
        }

        public String getTrainChangeId() {
            return trainChangeId;
        }

        public void setTrainChangeId(String trainChangeId) {
            this.trainChangeId = trainChangeId;
        }

        public String getTrainChangeNo() {
            return trainChangeNo;
        }

        public void setTrainChangeNo(String trainChangeNo) {
            this.trainChangeNo = trainChangeNo;
        }

        public String getTrainOrderId() {
            return trainOrderId;
        }

        public void setTrainOrderId(String trainOrderId) {
            this.trainOrderId = trainOrderId;
        }

        public String getTrainOrderNo() {
            return trainOrderNo;
        }

        public void setTrainOrderNo(String trainOrderNo) {
            this.trainOrderNo = trainOrderNo;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        /**
         * Returns this change's own isLock. OrderBean and RefundsBean each hold a separate isLock
         * that this getter does not consult.
         */
        public boolean isIsLock() {
            return isLock;
        }

        public void setIsLock(boolean isLock) {
            this.isLock = isLock;
        }

        /**
         * Returns the String as stored with no number parsing. A caller wanting arithmetic must
         * convert it and handle null or non-numeric text itself.
         */
        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        /**
         * A primitive double, so this getter never returns null. A result of 0.0 means either a
         * real zero or that setFloorPrice was never called.
         */
        public double getFloorPrice() {
            return floorPrice;
        }

        public void setFloorPrice(double floorPrice) {
            this.floorPrice = floorPrice;
        }

        public String getTicketSalePrice() {
            return ticketSalePrice;
        }

        public void setTicketSalePrice(String ticketSalePrice) {
            this.ticketSalePrice = ticketSalePrice;
        }

        public double getTicketFloorPrice() {
            return ticketFloorPrice;
        }

        public void setTicketFloorPrice(double ticketFloorPrice) {
            this.ticketFloorPrice = ticketFloorPrice;
        }

        public String getInsuranceSalePrice() {
            return insuranceSalePrice;
        }

        public void setInsuranceSalePrice(String insuranceSalePrice) {
            this.insuranceSalePrice = insuranceSalePrice;
        }

        public String getInsuranceFloorPrice() {
            return insuranceFloorPrice;
        }

        public void setInsuranceFloorPrice(String insuranceFloorPrice) {
            this.insuranceFloorPrice = insuranceFloorPrice;
        }

        /**
         * Returns the nested ApplyUserBean or null. A chain such as getApplyUser().getNameCn() has
         * to check for null first.
         */
        public ApplyUserBean getApplyUser() {
            return applyUser;
        }

        public void setApplyUser(ApplyUserBean applyUser) {
            this.applyUser = applyUser;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public String getApplyRemark() {
            return applyRemark;
        }

        public void setApplyRemark(String applyRemark) {
            this.applyRemark = applyRemark;
        }

        public long getHandlingTime() {
            return handlingTime;
        }

        public void setHandlingTime(long handlingTime) {
            this.handlingTime = handlingTime;
        }

        public String getHandlingEmployee() {
            return handlingEmployee;
        }

        public void setHandlingEmployee(String handlingEmployee) {
            this.handlingEmployee = handlingEmployee;
        }

        public long getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(long completeTime) {
            this.completeTime = completeTime;
        }

        public String getCompleteEmployee() {
            return completeEmployee;
        }

        public void setCompleteEmployee(String completeEmployee) {
            this.completeEmployee = completeEmployee;
        }

        public String getPurId() {
            return purId;
        }

        public void setPurId(String purId) {
            this.purId = purId;
        }

        public String getPurName() {
            return purName;
        }

        public void setPurName(String purName) {
            this.purName = purName;
        }

        public String getPurHandlingFee() {
            return purHandlingFee;
        }

        public void setPurHandlingFee(String purHandlingFee) {
            this.purHandlingFee = purHandlingFee;
        }

        public String getPurPayType() {
            return purPayType;
        }

        public void setPurPayType(String purPayType) {
            this.purPayType = purPayType;
        }

        public long getPurPayTime() {
            return purPayTime;
        }

        public void setPurPayTime(long purPayTime) {
            this.purPayTime = purPayTime;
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

        public String getSupId() {
            return supId;
        }

        public void setSupId(String supId) {
            this.supId = supId;
        }

        public String getSupOrderNo() {
            return supOrderNo;
        }

        public void setSupOrderNo(String supOrderNo) {
            this.supOrderNo = supOrderNo;
        }

        public String getSupHandlingFee() {
            return supHandlingFee;
        }

        public void setSupHandlingFee(String supHandlingFee) {
            this.supHandlingFee = supHandlingFee;
        }

        public String getSupBillNo() {
            return supBillNo;
        }

        public void setSupBillNo(String supBillNo) {
            this.supBillNo = supBillNo;
        }

        public String getSupSettleType() {
            return supSettleType;
        }

        public void setSupSettleType(String supSettleType) {
            this.supSettleType = supSettleType;
        }

        public String getSupSettleState() {
            return supSettleState;
        }

        public void setSupSettleState(String supSettleState) {
            this.supSettleState = supSettleState;
        }

        public String getPurCheckState() {
            return purCheckState;
        }

        public void setPurCheckState(String purCheckState) {
            this.purCheckState = purCheckState;
        }

        public String getSupCheckState() {
            return supCheckState;
        }

        public void setSupCheckState(String supCheckState) {
            this.supCheckState = supCheckState;
        }

        public String getPurPayUser() {
            return purPayUser;
        }

        public void setPurPayUser(String purPayUser) {
            this.purPayUser = purPayUser;
        }

        public boolean isIsFillOrder() {
            return isFillOrder;
        }

        public void setIsFillOrder(boolean isFillOrder) {
            this.isFillOrder = isFillOrder;
        }

        public String getSupBankNo() {
            return supBankNo;
        }

        public void setSupBankNo(String supBankNo) {
            this.supBankNo = supBankNo;
        }

        public String getConfirmState() {
            return confirmState;
        }

        public void setConfirmState(String confirmState) {
            this.confirmState = confirmState;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public OrigTrainBean getOrigTrain() {
            return origTrain;
        }

        public void setOrigTrain(OrigTrainBean origTrain) {
            this.origTrain = origTrain;
        }

        public TrainBean getTrain() {
            return train;
        }

        public void setTrain(TrainBean train) {
            this.train = train;
        }

        public HandlingEmployeesBean getHandlingEmployees() {
            return handlingEmployees;
        }

        public void setHandlingEmployees(HandlingEmployeesBean handlingEmployees) {
            this.handlingEmployees = handlingEmployees;
        }

        public boolean isIsChooseSeats() {
            return isChooseSeats;
        }

        public void setIsChooseSeats(boolean isChooseSeats) {
            this.isChooseSeats = isChooseSeats;
        }

        /**
         * Returns the stored list reference itself, with no copy made here. The result is null
         * when setOrigPassengers was never called or was given null, and adding to or clearing it
         * changes this bean.
         */
        public List<OrigPassengersBean> getOrigPassengers() {
            return origPassengers;
        }

        /**
         * Stores the list reference passed in, including null, and replaces any earlier list
         * without merging. The caller's list stays shared with this bean.
         */
        public void setOrigPassengers(List<OrigPassengersBean> origPassengers) {
            this.origPassengers = origPassengers;
        }

        public List<PassengersBean> getPassengers() {
            return passengers;
        }

        public void setPassengers(List<PassengersBean> passengers) {
            this.passengers = passengers;
        }

        public List<RefundsBean> getRefunds() {
            return refunds;
        }

        public void setRefunds(List<RefundsBean> refunds) {
            this.refunds = refunds;
        }

        /**
         * Small holder for the user on the change request: an id, a name and a phone number. All
         * three are Strings that start null and are never checked for format.
         */
        public static class ApplyUserBean {

            private String userId;
            private String nameCn;
            private String mobilephone;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNameCn() {
                return nameCn;
            }

            public void setNameCn(String nameCn) {
                this.nameCn = nameCn;
            }

            public String getMobilephone() {
                return mobilephone;
            }

            public void setMobilephone(String mobilephone) {
                this.mobilephone = mobilephone;
            }
        }

        /**
         * Holds the train order linked to the change. It repeats many ResultsBean field names but
         * with different types in places: salePrice and ticketSalePrice are doubles here and
         * Strings in ResultsBean, so values moved between the two need a conversion in one
         * direction or the other.
         */
        public static class OrderBean {

            private String trainOrderId;
            private String trainOrderNo;
            /**
             * supTrainOrderNo sits next to trainOrderNo as a separate identifier, and nothing here
             * relates the two.
             */
            private String supTrainOrderNo;
            private String source;
            private String companyId;
            private boolean isLock;
            private String trainCode;
            private String departStation;
            private String arriveStation;
            /**
             * departDate and arriveDate are longs that read 0 until set. No check keeps arriveDate
             * after departDate.
             */
            private long departDate;
            private long arriveDate;
            private boolean isChooseSeats;
            /**
             * Contact details are stored twice: as the nested ContactBean and as the flat
             * contactName, contactEmail and contactPhone fields. Setting one form leaves the other
             * as it was, so code that shows contact data must pick which form to read, or read
             * both and fall back when one is null.
             */
            private ContactBean contact;
            private String contactName;
            private String contactEmail;
            private String contactPhone;
            private String state;
            private String stateDesc;
            private boolean auditable;
            private boolean payable;
            private boolean cancelable;
            /**
             * All four price fields of this class are doubles, unlike the String prices in
             * ResultsBean. The insurance prices just below are Strings, so this class itself mixes
             * both types.
             */
            private double salePrice;
            private double floorPrice;
            private double ticketSalePrice;
            private double ticketFloorPrice;
            private String insuranceSalePrice;
            private String insuranceFloorPrice;
            private boolean forPrivate;
            private String createUserId;
            private long createTime;
            private long handlingTime;
            /**
             * Employees here are referred to by id Strings, handlingEmployeeId and
             * ticketingEmployeeId. ResultsBean instead keeps a handlingEmployee String and a
             * separate HandlingEmployeesBean object.
             */
            private String handlingEmployeeId;
            private long ticketingTime;
            private String ticketingEmployeeId;
            private String purId;
            private String purName;
            private long purPayTime;
            private String purPayType;
            private String purSettleType;
            private String purSettleState;
            private String purCheckState;
            private String supId;
            /**
             * Unlike ResultsBean, this class has supPayType but no supSettleType, supHandlingFee
             * or supOrderNo. Code copying supplier fields between the two must map them one by
             * one.
             */
            private String supPayType;
            private String supSettleState;
            private String supCheckState;
            private String supBankNo;
            private String supBillNo;
            private String orderType;
            /**
             * Service prices are Strings here, while the sale and ticket prices above are doubles.
             */
            private String purServicePrice;
            private String supServicePrice;
            private boolean isFillOrder;
            /**
             * auditState and auditStateDesc are a code and its text held side by side. Neither is
             * derived from the other.
             */
            private String auditState;
            private String auditStateDesc;
            /**
             * refundType is a String; this class defines no fixed set of values for it.
             */
            private String refundType;

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getState() {
                return state;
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

            /**
             * Returns the nested ContactBean or null. It does not fall back to the flat contact
             * fields when the object is missing.
             */
            public ContactBean getContact() {
                return contact;
            }

            public void setContact(ContactBean contact) {
                this.contact = contact;
            }

            public String getTrainOrderId() {
                return trainOrderId;
            }

            public void setTrainOrderId(String trainOrderId) {
                this.trainOrderId = trainOrderId;
            }

            public String getTrainOrderNo() {
                return trainOrderNo;
            }

            public void setTrainOrderNo(String trainOrderNo) {
                this.trainOrderNo = trainOrderNo;
            }

            public String getSupTrainOrderNo() {
                return supTrainOrderNo;
            }

            public void setSupTrainOrderNo(String supTrainOrderNo) {
                this.supTrainOrderNo = supTrainOrderNo;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            /**
             * Returns the isLock of this order only. ResultsBean and RefundsBean each hold their
             * own isLock, and the three are not linked.
             */
            public boolean isIsLock() {
                return isLock;
            }

            public void setIsLock(boolean isLock) {
                this.isLock = isLock;
            }

            public String getTrainCode() {
                return trainCode;
            }

            public void setTrainCode(String trainCode) {
                this.trainCode = trainCode;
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

            public boolean isIsChooseSeats() {
                return isChooseSeats;
            }

            public void setIsChooseSeats(boolean isChooseSeats) {
                this.isChooseSeats = isChooseSeats;
            }

            public String getContactName() {
                return contactName;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public String getContactEmail() {
                return contactEmail;
            }

            public void setContactEmail(String contactEmail) {
                this.contactEmail = contactEmail;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }

            /**
             * Returns 0.0 when no price was set, since the field is a primitive double.
             */
            public double getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public double getFloorPrice() {
                return floorPrice;
            }

            public void setFloorPrice(double floorPrice) {
                this.floorPrice = floorPrice;
            }

            public double getTicketSalePrice() {
                return ticketSalePrice;
            }

            public void setTicketSalePrice(double ticketSalePrice) {
                this.ticketSalePrice = ticketSalePrice;
            }

            public double getTicketFloorPrice() {
                return ticketFloorPrice;
            }

            public void setTicketFloorPrice(double ticketFloorPrice) {
                this.ticketFloorPrice = ticketFloorPrice;
            }

            public String getInsuranceSalePrice() {
                return insuranceSalePrice;
            }

            public void setInsuranceSalePrice(String insuranceSalePrice) {
                this.insuranceSalePrice = insuranceSalePrice;
            }

            public String getInsuranceFloorPrice() {
                return insuranceFloorPrice;
            }

            public void setInsuranceFloorPrice(String insuranceFloorPrice) {
                this.insuranceFloorPrice = insuranceFloorPrice;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getHandlingTime() {
                return handlingTime;
            }

            public void setHandlingTime(long handlingTime) {
                this.handlingTime = handlingTime;
            }

            public String getHandlingEmployeeId() {
                return handlingEmployeeId;
            }

            public void setHandlingEmployeeId(String handlingEmployeeId) {
                this.handlingEmployeeId = handlingEmployeeId;
            }

            public long getTicketingTime() {
                return ticketingTime;
            }

            public void setTicketingTime(long ticketingTime) {
                this.ticketingTime = ticketingTime;
            }

            public String getTicketingEmployeeId() {
                return ticketingEmployeeId;
            }

            public void setTicketingEmployeeId(String ticketingEmployeeId) {
                this.ticketingEmployeeId = ticketingEmployeeId;
            }

            public String getPurId() {
                return purId;
            }

            public void setPurId(String purId) {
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

            public String getSupBankNo() {
                return supBankNo;
            }

            public void setSupBankNo(String supBankNo) {
                this.supBankNo = supBankNo;
            }

            public String getSupBillNo() {
                return supBillNo;
            }

            public void setSupBillNo(String supBillNo) {
                this.supBillNo = supBillNo;
            }

            public String getPurServicePrice() {
                return purServicePrice;
            }

            public void setPurServicePrice(String purServicePrice) {
                this.purServicePrice = purServicePrice;
            }

            public String getSupServicePrice() {
                return supServicePrice;
            }

            public void setSupServicePrice(String supServicePrice) {
                this.supServicePrice = supServicePrice;
            }

            public boolean isIsFillOrder() {
                return isFillOrder;
            }

            public void setIsFillOrder(boolean isFillOrder) {
                this.isFillOrder = isFillOrder;
            }

            public String getRefundType() {
                return refundType;
            }

            public void setRefundType(String refundType) {
                this.refundType = refundType;
            }

            /**
             * Nested contact holder inside OrderBean, with name, mobile and email Strings. Its
             * field names differ from the flat fields of OrderBean (mobile here, contactPhone
             * there), so a name-based copy does not line them up.
             */
            public static class ContactBean {

                private String name;
                private String mobile;
                private String email;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getEmail() {
                    return email;
                }

                public void setEmail(String email) {
                    this.email = email;
                }
            }
        }

        /**
         * Holds a train record tied to a train order through trainOrderId and trainOrderNo, plus
         * trip, station, time, price and seat fields. TrainBean has nearly the same fields but no
         * order identifiers and an extra seatLeft, and it stores facePrice as a String where this
         * class uses a double.
         */
        public static class OrigTrainBean {

            private String trainOrderId;
            private String trainOrderNo;
            private String trainTripId;
            private String trainCode;
            private String departStation;
            private String arriveStation;
            /**
             * Two station pairs are kept: departStation with arriveStation, and startStation with
             * endStation. They are separate fields, and nothing requires them to differ or to
             * match.
             */
            private String startStation;
            private String endStation;
            private long departDate;
            private long arriveDate;
            /**
             * Times are held two ways: departDate and arriveDate as longs, and departTime,
             * arriveTime and costTime as Strings. The class does not derive one from the other, so
             * costTime is not computed from the dates.
             */
            private String departTime;
            private String arriveTime;
            private String costTime;
            /**
             * A double here, reading 0.0 when unset.
             */
            private double facePrice;
            private String seatTypeCode;
            private String createUser;
            private long createTime;
            private String companyId;
            /**
             * Stored next to seatTypeCode as an independent code; no comparison between the two is
             * made here.
             */
            private String lowestSeatTypeCode;

            public String getTrainOrderId() {
                return trainOrderId;
            }

            public void setTrainOrderId(String trainOrderId) {
                this.trainOrderId = trainOrderId;
            }

            public String getTrainOrderNo() {
                return trainOrderNo;
            }

            public void setTrainOrderNo(String trainOrderNo) {
                this.trainOrderNo = trainOrderNo;
            }

            public String getTrainTripId() {
                return trainTripId;
            }

            public void setTrainTripId(String trainTripId) {
                this.trainTripId = trainTripId;
            }

            public String getTrainCode() {
                return trainCode;
            }

            public void setTrainCode(String trainCode) {
                this.trainCode = trainCode;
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

            public String getCostTime() {
                return costTime;
            }

            public void setCostTime(String costTime) {
                this.costTime = costTime;
            }

            /**
             * Returns a double and never null. TrainBean's getter of the same name returns a
             * String instead.
             */
            public double getFacePrice() {
                return facePrice;
            }

            public void setFacePrice(double facePrice) {
                this.facePrice = facePrice;
            }

            public String getSeatTypeCode() {
                return seatTypeCode;
            }

            public void setSeatTypeCode(String seatTypeCode) {
                this.seatTypeCode = seatTypeCode;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getLowestSeatTypeCode() {
                return lowestSeatTypeCode;
            }

            public void setLowestSeatTypeCode(String lowestSeatTypeCode) {
                this.lowestSeatTypeCode = lowestSeatTypeCode;
            }
        }

        /**
         * Train record without order identifiers. Compared with OrigTrainBean, its facePrice is a
         * String and it adds seatLeft. Converting between the two types means parsing or
         * formatting facePrice and dropping or supplying the fields that only one side has.
         */
        public static class TrainBean {

            private String trainTripId;
            private String trainCode;
            private String departStation;
            private String arriveStation;
            private String startStation;
            private String endStation;
            private long departDate;
            private long arriveDate;
            private String departTime;
            private String arriveTime;
            private String costTime;
            /**
             * facePrice as text. A caller comparing it with OrigTrainBean.getFacePrice must parse
             * it, and must handle null, because this String starts null where the double there
             * starts 0.0.
             */
            private String facePrice;
            private String seatTypeCode;
            private String lowestSeatTypeCode;
            private String companyId;
            private String createUser;
            private long createTime;
            /**
             * Held as a String, not a number, so arithmetic on it needs parsing and a guard for
             * null or non-numeric text.
             */
            private String seatLeft;

            public String getTrainTripId() {
                return trainTripId;
            }

            public void setTrainTripId(String trainTripId) {
                this.trainTripId = trainTripId;
            }

            public String getTrainCode() {
                return trainCode;
            }

            public void setTrainCode(String trainCode) {
                this.trainCode = trainCode;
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

            public String getCostTime() {
                return costTime;
            }

            public void setCostTime(String costTime) {
                this.costTime = costTime;
            }

            /**
             * Returns the String as stored with no parsing. The same method name returns a double
             * on OrigTrainBean, so code cannot treat the two types interchangeably through this
             * getter.
             */
            public String getFacePrice() {
                return facePrice;
            }

            public void setFacePrice(String facePrice) {
                this.facePrice = facePrice;
            }

            public String getSeatTypeCode() {
                return seatTypeCode;
            }

            public void setSeatTypeCode(String seatTypeCode) {
                this.seatTypeCode = seatTypeCode;
            }

            public String getLowestSeatTypeCode() {
                return lowestSeatTypeCode;
            }

            public void setLowestSeatTypeCode(String lowestSeatTypeCode) {
                this.lowestSeatTypeCode = lowestSeatTypeCode;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getSeatLeft() {
                return seatLeft;
            }

            public void setSeatLeft(String seatLeft) {
                this.seatLeft = seatLeft;
            }
        }

        /**
         * Holder with an id, a name and a code. ResultsBean keeps one instance of it next to its
         * own handlingEmployee String.
         */
        public static class HandlingEmployeesBean {

            private String id;
            private String name;
            /**
             * Typed Object, so any value can be stored and the getter gives no static type.
             * Callers must test with instanceof or convert through toString, handling null, before
             * using it.
             */
            private Object code;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getCode() {
                return code;
            }

            /**
             * Accepts any object, including null, with no conversion or check.
             */
            public void setCode(Object code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Passenger ticket holder used for the origPassengers list. It shares most fields with
         * PassengersBean but lacks the change identifiers, prevTrainTicketId and the four change
         * and refund flags. It adds supBankNo, supBillNo and costCenterRemark.
         */
        public static class OrigPassengersBean {

            private String trainTicketId;
            private String trainOrderId;
            private String trainOrderNo;
            /**
             * Holds only the flag; unlike PassengersBean, this class has no prevTrainTicketId
             * field for it to sit beside, so its value comes entirely from whatever calls the
             * setter.
             */
            private boolean prevTrainTicketIdIsNull;
            private String trainTripId;
            private String state;
            /**
             * These identity fields are plain Strings with no format or length check in this
             * class.
             */
            private String paxId;
            private String paxSource;
            private String idcType;
            private String idcNo;
            private String idcName;
            /**
             * A long that reads 0 when unset; no age or date is computed from it here.
             */
            private long birthday;
            private String sex;
            /**
             * facePrice, salePrice and floorPrice are doubles, while purServicePrice and
             * supServicePrice are Strings. Any sum across them has to parse the Strings first:
             * facePrice 100.0 plus purServicePrice "5" gives 105.0 only after
             * Double.parseDouble("5").
             */
            private double facePrice;
            private double salePrice;
            private String purServicePrice;
            private String supServicePrice;
            private double floorPrice;
            /**
             * A single String, while costCenterRemark at the end is a list. The two are set
             * separately.
             */
            private String costCenterId;
            private String trainBox;
            private String seatNo;
            private String seatTypeCode;
            private String purId;
            private String purName;
            private long purPayTime;
            private String purPayType;
            private String purSettleType;
            private String purSettleState;
            private String purCheckState;
            private String supId;
            private String supHandlingFee;
            private String supPayType;
            private String supSettleState;
            private String supCheckState;
            private String supBankNo;
            private String supBillNo;
            private boolean forPrivate;
            /**
             * List of Strings, null until set. The getter returns the stored list itself, so
             * changes made through it are seen by this passenger.
             */
            private List<String> costCenterRemark;

            public String getTrainTicketId() {
                return trainTicketId;
            }

            public void setTrainTicketId(String trainTicketId) {
                this.trainTicketId = trainTicketId;
            }

            public String getTrainOrderId() {
                return trainOrderId;
            }

            public void setTrainOrderId(String trainOrderId) {
                this.trainOrderId = trainOrderId;
            }

            public String getTrainOrderNo() {
                return trainOrderNo;
            }

            public void setTrainOrderNo(String trainOrderNo) {
                this.trainOrderNo = trainOrderNo;
            }

            /**
             * Introspection strips the is prefix and reports the property as
             * prevTrainTicketIdIsNull.
             */
            public boolean isPrevTrainTicketIdIsNull() {
                return prevTrainTicketIdIsNull;
            }

            public void setPrevTrainTicketIdIsNull(boolean prevTrainTicketIdIsNull) {
                this.prevTrainTicketIdIsNull = prevTrainTicketIdIsNull;
            }

            public String getTrainTripId() {
                return trainTripId;
            }

            public void setTrainTripId(String trainTripId) {
                this.trainTripId = trainTripId;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getPaxId() {
                return paxId;
            }

            public void setPaxId(String paxId) {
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

            public String getPurServicePrice() {
                return purServicePrice;
            }

            public void setPurServicePrice(String purServicePrice) {
                this.purServicePrice = purServicePrice;
            }

            public String getSupServicePrice() {
                return supServicePrice;
            }

            public void setSupServicePrice(String supServicePrice) {
                this.supServicePrice = supServicePrice;
            }

            public double getFloorPrice() {
                return floorPrice;
            }

            public void setFloorPrice(double floorPrice) {
                this.floorPrice = floorPrice;
            }

            public String getCostCenterId() {
                return costCenterId;
            }

            public void setCostCenterId(String costCenterId) {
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

            public String getPurId() {
                return purId;
            }

            public void setPurId(String purId) {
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

            public String getSupHandlingFee() {
                return supHandlingFee;
            }

            public void setSupHandlingFee(String supHandlingFee) {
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

            public String getSupBankNo() {
                return supBankNo;
            }

            public void setSupBankNo(String supBankNo) {
                this.supBankNo = supBankNo;
            }

            public String getSupBillNo() {
                return supBillNo;
            }

            public void setSupBillNo(String supBillNo) {
                this.supBillNo = supBillNo;
            }

            public boolean isForPrivate() {
                return forPrivate;
            }

            public void setForPrivate(boolean forPrivate) {
                this.forPrivate = forPrivate;
            }

            public List<String> getCostCenterRemark() {
                return costCenterRemark;
            }

            public void setCostCenterRemark(List<String> costCenterRemark) {
                this.costCenterRemark = costCenterRemark;
            }
        }

        /**
         * Holder for one refund, carrying both the train order and the change as id-plus-number
         * pairs. ResultsBean keeps a list of these, and each element holds its own copies of those
         * identifiers.
         */
        public static class RefundsBean {

            private String trainRefundId;
            private String trainRefundNo;
            private String trainOrderId;
            private String trainOrderNo;
            private String trainChangeId;
            private String trainChangeNo;
            private String companyId;
            /**
             * Like ResultsBean and OrderBean, holds its own isLock with isIsLock and setIsLock
             * accessors. Setting it on a refund affects only that refund.
             */
            private boolean isLock;
            private String state;
            private String stateDesc;
            private boolean forPrivate;
            private String auditState;
            private String auditStateDesc;
            /**
             * All four price fields are doubles here, matching OrderBean but not ResultsBean,
             * whose sale and ticket sale prices are Strings.
             */
            private double salePrice;
            private double floorPrice;
            private double ticketSalePrice;
            private double ticketFloorPrice;
            private String refundType;
            private boolean isFillOrder;
            /**
             * An id String, where ResultsBean keeps completeEmployee instead. Nothing in these
             * classes copies one into the other.
             */
            private String completeEmployeeId;
            private long completeTime;
            /**
             * The pur set here has only id, handling fee, settle state and check state. The sup
             * set is fuller, with order number, bill, bank, handling fee, settle type, settle
             * state and check state.
             */
            private String purId;
            private String purHandlingFee;
            private String purSettleState;
            private String purCheckState;
            private String supId;
            private String supOrderNo;
            private String supBillNo;
            private String supBankNo;
            private String supHandlingFee;
            private String supSettleType;
            private String supSettleState;
            private String supCheckState;
            private String orderType;

            public String getTrainRefundId() {
                return trainRefundId;
            }

            public void setTrainRefundId(String trainRefundId) {
                this.trainRefundId = trainRefundId;
            }

            public String getTrainRefundNo() {
                return trainRefundNo;
            }

            public void setTrainRefundNo(String trainRefundNo) {
                this.trainRefundNo = trainRefundNo;
            }

            public String getTrainOrderId() {
                return trainOrderId;
            }

            public void setTrainOrderId(String trainOrderId) {
                this.trainOrderId = trainOrderId;
            }

            public String getTrainOrderNo() {
                return trainOrderNo;
            }

            public void setTrainOrderNo(String trainOrderNo) {
                this.trainOrderNo = trainOrderNo;
            }

            public String getTrainChangeId() {
                return trainChangeId;
            }

            public void setTrainChangeId(String trainChangeId) {
                this.trainChangeId = trainChangeId;
            }

            public String getTrainChangeNo() {
                return trainChangeNo;
            }

            public void setTrainChangeNo(String trainChangeNo) {
                this.trainChangeNo = trainChangeNo;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public boolean isIsLock() {
                return isLock;
            }

            public void setIsLock(boolean isLock) {
                this.isLock = isLock;
            }

            public String getState() {
                return state;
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

            public double getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public double getFloorPrice() {
                return floorPrice;
            }

            public void setFloorPrice(double floorPrice) {
                this.floorPrice = floorPrice;
            }

            public double getTicketSalePrice() {
                return ticketSalePrice;
            }

            public void setTicketSalePrice(double ticketSalePrice) {
                this.ticketSalePrice = ticketSalePrice;
            }

            public double getTicketFloorPrice() {
                return ticketFloorPrice;
            }

            public void setTicketFloorPrice(double ticketFloorPrice) {
                this.ticketFloorPrice = ticketFloorPrice;
            }

            public String getRefundType() {
                return refundType;
            }

            public void setRefundType(String refundType) {
                this.refundType = refundType;
            }

            public boolean isIsFillOrder() {
                return isFillOrder;
            }

            public void setIsFillOrder(boolean isFillOrder) {
                this.isFillOrder = isFillOrder;
            }

            public String getCompleteEmployeeId() {
                return completeEmployeeId;
            }

            public void setCompleteEmployeeId(String completeEmployeeId) {
                this.completeEmployeeId = completeEmployeeId;
            }

            public long getCompleteTime() {
                return completeTime;
            }

            public void setCompleteTime(long completeTime) {
                this.completeTime = completeTime;
            }

            public String getPurId() {
                return purId;
            }

            public void setPurId(String purId) {
                this.purId = purId;
            }

            public String getPurHandlingFee() {
                return purHandlingFee;
            }

            public void setPurHandlingFee(String purHandlingFee) {
                this.purHandlingFee = purHandlingFee;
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

            public String getSupOrderNo() {
                return supOrderNo;
            }

            public void setSupOrderNo(String supOrderNo) {
                this.supOrderNo = supOrderNo;
            }

            public String getSupBillNo() {
                return supBillNo;
            }

            public void setSupBillNo(String supBillNo) {
                this.supBillNo = supBillNo;
            }

            public String getSupBankNo() {
                return supBankNo;
            }

            public void setSupBankNo(String supBankNo) {
                this.supBankNo = supBankNo;
            }

            public String getSupHandlingFee() {
                return supHandlingFee;
            }

            public void setSupHandlingFee(String supHandlingFee) {
                this.supHandlingFee = supHandlingFee;
            }

            public String getSupSettleType() {
                return supSettleType;
            }

            public void setSupSettleType(String supSettleType) {
                this.supSettleType = supSettleType;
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

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }
        }

        /**
         * Passenger ticket holder used for the passengers list. Beyond the fields it shares with
         * OrigPassengersBean, it carries the change identifiers, prevTrainTicketId and four
         * booleans about change and refund.
         */
        public static class PassengersBean {

            private String trainTicketId;
            private String trainOrderId;
            private String trainOrderNo;
            private String trainChangeId;
            private String trainChangeNo;
            /**
             * prevTrainTicketId and prevTrainTicketIdIsNull are stored independently: setting the
             * id does not clear the flag, and setting the flag does not touch the id. Code reading
             * them should not assume they agree unless it set both.
             */
            private String prevTrainTicketId;
            private boolean prevTrainTicketIdIsNull;
            private String trainTripId;
            private String state;
            private String paxId;
            private String paxSource;
            private String idcType;
            private String idcNo;
            private String idcName;
            private long birthday;
            private String sex;
            private double facePrice;
            private double salePrice;
            private String purServicePrice;
            private String supServicePrice;
            private double floorPrice;
            private String costCenterId;
            private String trainBox;
            private String seatNo;
            private String seatTypeCode;
            private String purId;
            private String purName;
            private long purPayTime;
            private String purPayType;
            private String purSettleType;
            private String purSettleState;
            private String purCheckState;
            private String supId;
            private String supHandlingFee;
            private String supPayType;
            private String supSettleState;
            private String supCheckState;
            private boolean forPrivate;
            /**
             * validChange, validRefund, refundable and changeable all start false. None is derived
             * from state or from another, so each reflects only the last value passed to its own
             * setter.
             */
            private boolean validChange;
            private boolean validRefund;
            private boolean refundable;
            private boolean changeable;

            public String getTrainTicketId() {
                return trainTicketId;
            }

            public void setTrainTicketId(String trainTicketId) {
                this.trainTicketId = trainTicketId;
            }

            public String getTrainOrderId() {
                return trainOrderId;
            }

            public void setTrainOrderId(String trainOrderId) {
                this.trainOrderId = trainOrderId;
            }

            public String getTrainOrderNo() {
                return trainOrderNo;
            }

            public void setTrainOrderNo(String trainOrderNo) {
                this.trainOrderNo = trainOrderNo;
            }

            public String getTrainChangeId() {
                return trainChangeId;
            }

            public void setTrainChangeId(String trainChangeId) {
                this.trainChangeId = trainChangeId;
            }

            public String getTrainChangeNo() {
                return trainChangeNo;
            }

            public void setTrainChangeNo(String trainChangeNo) {
                this.trainChangeNo = trainChangeNo;
            }

            /**
             * Returns the id as stored. It may be non-null even while the flag reports true, or
             * null while the flag reports false.
             */
            public String getPrevTrainTicketId() {
                return prevTrainTicketId;
            }

            public void setPrevTrainTicketId(String prevTrainTicketId) {
                this.prevTrainTicketId = prevTrainTicketId;
            }

            public boolean isPrevTrainTicketIdIsNull() {
                return prevTrainTicketIdIsNull;
            }

            public void setPrevTrainTicketIdIsNull(boolean prevTrainTicketIdIsNull) {
                this.prevTrainTicketIdIsNull = prevTrainTicketIdIsNull;
            }

            public String getTrainTripId() {
                return trainTripId;
            }

            public void setTrainTripId(String trainTripId) {
                this.trainTripId = trainTripId;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getPaxId() {
                return paxId;
            }

            public void setPaxId(String paxId) {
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

            public String getPurServicePrice() {
                return purServicePrice;
            }

            public void setPurServicePrice(String purServicePrice) {
                this.purServicePrice = purServicePrice;
            }

            public String getSupServicePrice() {
                return supServicePrice;
            }

            public void setSupServicePrice(String supServicePrice) {
                this.supServicePrice = supServicePrice;
            }

            public double getFloorPrice() {
                return floorPrice;
            }

            public void setFloorPrice(double floorPrice) {
                this.floorPrice = floorPrice;
            }

            public String getCostCenterId() {
                return costCenterId;
            }

            public void setCostCenterId(String costCenterId) {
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

            public boolean isValidChange() {
                return validChange;
            }

            public void setValidChange(boolean validChange) {
                this.validChange = validChange;
            }

            public boolean isValidRefund() {
                return validRefund;
            }

            public void setValidRefund(boolean validRefund) {
                this.validRefund = validRefund;
            }

            public String getPurId() {
                return purId;
            }

            public void setPurId(String purId) {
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

            public String getSupHandlingFee() {
                return supHandlingFee;
            }

            public void setSupHandlingFee(String supHandlingFee) {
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

            /**
             * Follows the is-prefix rule, so introspection names these properties refundable and
             * changeable.
             */
            public boolean isRefundable() {
                return refundable;
            }

            public void setRefundable(boolean refundable) {
                this.refundable = refundable;
            }

            public boolean isChangeable() {
                return changeable;
            }

            public void setChangeable(boolean changeable) {
                this.changeable = changeable;
            }
        }

        /**
         * Holder for one audit record: the applying user and time, the auditing user and time, the
         * resulting state, sms and email fields, and a list of AuditFlowsBean steps.
         */
        public static class AuditBean {

            private String auditId;
            private String companyId;
            private String companyName;
            /**
             * A bare boolean with no further meaning fixed by this class; it starts false.
             */
            private boolean flag;
            private String orderType;
            private String orderId;
            private String orderNo;
            /**
             * A String here, next to applyUserName. It is not the ApplyUserBean type that
             * ResultsBean uses for its field of the same name.
             */
            private String applyUser;
            private String applyUserName;
            private String applyRemark;
            /**
             * applyTime, auditTime, endTime and vdTime are longs that read 0 when unset. No
             * ordering between them is enforced.
             */
            private long applyTime;
            /**
             * auditUserAble and auditUser are separate Strings, each set on its own.
             */
            private String auditUserAble;
            private String auditUser;
            private long auditTime;
            private String auditState;
            /**
             * isAutoPass, smsSend and emailSend are Strings, not booleans, so their getters are
             * getIsAutoPass, getSmsSend and getEmailSend. A caller testing them must compare text
             * and handle null.
             */
            private String isAutoPass;
            private long endTime;
            private String remark;
            private String smsSend;
            private String emailSend;
            private long vdTime;
            /**
             * Both of these hold text. Arithmetic on either needs parsing first: "2" becomes 2,
             * adding 1 gives 3, and "3" goes back through the setter.
             */
            private String smsCount;
            private String emialCount;
            /**
             * A String here and again in each AuditFlowsBean. The fields are separate, and no
             * comparison between them is made.
             */
            private String version;
            private String flowType;
            /**
             * List of flow steps, null until set. The getter returns the stored list itself, so
             * its element order is whatever the setter's caller supplied.
             */
            private List<AuditFlowsBean> auditFlows;

            public String getAuditId() {
                return auditId;
            }

            public void setAuditId(String auditId) {
                this.auditId = auditId;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getApplyUser() {
                return applyUser;
            }

            public void setApplyUser(String applyUser) {
                this.applyUser = applyUser;
            }

            public String getApplyRemark() {
                return applyRemark;
            }

            public void setApplyRemark(String applyRemark) {
                this.applyRemark = applyRemark;
            }

            public String getApplyUserName() {
                return applyUserName;
            }

            public void setApplyUserName(String applyUserName) {
                this.applyUserName = applyUserName;
            }

            public long getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(long applyTime) {
                this.applyTime = applyTime;
            }

            public String getAuditUserAble() {
                return auditUserAble;
            }

            public void setAuditUserAble(String auditUserAble) {
                this.auditUserAble = auditUserAble;
            }

            public String getAuditUser() {
                return auditUser;
            }

            public void setAuditUser(String auditUser) {
                this.auditUser = auditUser;
            }

            public long getAuditTime() {
                return auditTime;
            }

            public void setAuditTime(long auditTime) {
                this.auditTime = auditTime;
            }

            public String getAuditState() {
                return auditState;
            }

            public void setAuditState(String auditState) {
                this.auditState = auditState;
            }

            public String getIsAutoPass() {
                return isAutoPass;
            }

            public void setIsAutoPass(String isAutoPass) {
                this.isAutoPass = isAutoPass;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSmsSend() {
                return smsSend;
            }

            public void setSmsSend(String smsSend) {
                this.smsSend = smsSend;
            }

            public String getEmailSend() {
                return emailSend;
            }

            public void setEmailSend(String emailSend) {
                this.emailSend = emailSend;
            }

            public long getVdTime() {
                return vdTime;
            }

            public void setVdTime(long vdTime) {
                this.vdTime = vdTime;
            }

            public String getSmsCount() {
                return smsCount;
            }

            public void setSmsCount(String smsCount) {
                this.smsCount = smsCount;
            }

            public String getEmialCount() {
                return emialCount;
            }

            public void setEmialCount(String emialCount) {
                this.emialCount = emialCount;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getFlowType() {
                return flowType;
            }

            public void setFlowType(String flowType) {
                this.flowType = flowType;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            /**
             * Boolean getter named isFlag, so introspection reports a property named flag.
             */
            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public List<AuditFlowsBean> getAuditFlows() {
                return auditFlows;
            }

            public void setAuditFlows(List<AuditFlowsBean> auditFlows) {
                this.auditFlows = auditFlows;
            }

            /**
             * One step of an audit flow: its own id, an auditId, the auditing user as id and name,
             * a state with its description, a version and a remark.
             */
            public static class AuditFlowsBean {

                private String id;
                /**
                 * Repeats AuditBean.auditId as a separate String. Nothing checks that a step
                 * placed in an AuditBean's list carries that AuditBean's id.
                 */
                private String auditId;
                private String auditUserId;
                private String auditUserName;
                /**
                 * state and stateDesc are independent Strings; changing one leaves the other as it
                 * was.
                 */
                private String state;
                private String stateDesc;
                private String version;
                /**
                 * Free text; the getter returns it as stored, which may be null.
                 */
                private String auditRemark;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getAuditId() {
                    return auditId;
                }

                public void setAuditId(String auditId) {
                    this.auditId = auditId;
                }

                public String getAuditUserId() {
                    return auditUserId;
                }

                public void setAuditUserId(String auditUserId) {
                    this.auditUserId = auditUserId;
                }

                public String getAuditUserName() {
                    return auditUserName;
                }

                public void setAuditUserName(String auditUserName) {
                    this.auditUserName = auditUserName;
                }

                public String getState() {
                    return state;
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

                public String getVersion() {
                    return version;
                }

                public void setVersion(String version) {
                    this.version = version;
                }

                public String getAuditRemark() {
                    return auditRemark;
                }

                public void setAuditRemark(String auditRemark) {
                    this.auditRemark = auditRemark;
                }
            }
        }
    }
}
