/*
 * Holds one nested tree of data about a change record and the order it belongs to. The top level
 * is a small envelope with a success flag, a message, an error-display flag and one ResultsBean.
 * ResultsBean holds the record's identifiers, prices and states, plus nested objects for the
 * applicant, the parent order, the train leg, the travellers and audit settings. Every class here
 * only stores values: each setter assigns one field and each getter returns one field, with no
 * validation, conversion or sharing of state between instances. Related values kept at different
 * levels are never synchronised, so whoever fills the tree decides whether they agree.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Top of the tree. The class declares no constructor, so a new instance has success and showError
 * false and msg and results null, from Java's default field values. A chained read such as
 * getResults().getOrder().getTrain() throws NullPointerException at the first level that was never
 * set. Callers reading deep values should null-check each step.
 */
public class TrainGaiQianBean {

    /**
     * This is a primitive boolean, so an instance whose setSuccess was never called reads false. A
     * caller cannot tell "not set" from an explicit false; if that distinction matters, it has to
     * be tracked outside this object.
     */
    private boolean success;
    /**
     * Free text, null until set. Nothing in the class ties its presence or content to success, so
     * a message may be present on success or absent on failure.
     */
    private String msg;
    /**
     * This flag is stored on its own. No code derives it from success or the other way round, so
     * all four combinations of the two flags can be held.
     */
    private boolean showError;
    /**
     * This is the only payload reference. setResults stores the object it is given rather than a
     * copy. Later changes made through the caller's reference are therefore visible here, and the
     * reverse also holds.
     */
    private ResultsBean results;

    /**
     * The accessor uses the "is" prefix, which JavaBeans naming allows only for a primitive
     * boolean. Bean-style tools therefore expose the property as "success", and the same pattern
     * applies to isShowError below.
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Payload of the envelope, and a static nested class, so it can be created with new
     * TrainGaiQianBean.ResultsBean() without an outer instance. Its own fields are flat strings,
     * one long and references to nested objects. The nested types it declares (applicant, order,
     * train leg, passenger, audit and audit-user holders) are reached through it, for example
     * TrainGaiQianBean.ResultsBean.OrderBean.
     */
    public static class ResultsBean {

        /**
         * trainChangeId and trainChangeNo identify this record. trainOrderId and trainOrderNo
         * repeat values that OrderBean also holds under the same names. Each copy has its own
         * setter and neither updates the other, so code should choose one level as its source and
         * read it consistently.
         */
        private String trainChangeId;
        private String trainChangeNo;
        private String trainOrderId;
        private String trainOrderNo;
        private String companyId;
        /**
         * The four price fields at this level are Strings, while OrderBean declares the same names
         * as double. Arithmetic needs a parse first: Double.parseDouble("120.5") gives 120.5. A
         * null value makes it throw NullPointerException and non-numeric text makes it throw
         * NumberFormatException, so guard both cases before converting.
         */
        private String salePrice;
        private String floorPrice;
        private String ticketSalePrice;
        private String ticketFloorPrice;
        /**
         * Short applicant summary object, null until set. It is a different class from
         * OrderBean.CreateUserBean, and nothing converts between the two.
         */
        private ApplyUserBean applyUser;
        /**
         * This is a primitive long, so it reads 0 when never set and a zero cannot be told apart
         * from a real stored 0. The class defines no unit or epoch for this number.
         */
        private long applyTime;
        private String applyRemark;
        /**
         * The pur* fields here (id, name, handling fee) form one group and the sup* fields (id,
         * order number, handling fee, settle type) form a parallel group. Both handling fees are
         * Strings, so the same parse-and-guard rule as the prices applies before any sum.
         */
        private String purId;
        private String purName;
        private String purHandlingFee;
        private String supId;
        private String supOrderNo;
        private String supHandlingFee;
        private String supSettleType;
        /**
         * These are two separate state strings and, unlike OrderBean, there is no matching
         * description field. Any string is accepted, since no setter checks values against an
         * allowed set.
         */
        private String confirmState;
        private String state;
        /**
         * Parent order of this record, null until setOrder runs. Its own flat fields partly
         * overlap with fields at this level, such as trainOrderId, companyId and the pur/sup
         * groups, and nothing keeps the overlapping copies in step.
         */
        private OrderBean order;
        /**
         * The train leg uses TrainBeanX, not OrderBean.TrainBean. The two classes share fifteen
         * fields, but they are unrelated types, so one cannot be assigned to the other without
         * copying field by field.
         */
        private TrainBeanX train;
        /**
         * The list element type is PassengersBeanX, the slimmer passenger class. The order's own
         * list uses PassengersBean, which has six more fields, so the two lists cannot be swapped
         * or merged without a field-by-field copy.
         */
        private List<PassengersBeanX> passengers;
        /**
         * Audit settings for this record. The class declares AuditUsersBean as a sibling of
         * AuditBean at this level, not inside it, and AuditBean refers to it by that enclosing
         * name.
         */
        private AuditBean audit;

        /**
         * The audit and state accessors come before the others in the source. Declaration order
         * has no effect on behaviour in Java, so new accessors can go anywhere in the class.
         */
        public AuditBean getAudit() {
            return audit;
        }

        public void setAudit(AuditBean audit) {
            this.audit = audit;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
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

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getFloorPrice() {
            return floorPrice;
        }

        public void setFloorPrice(String floorPrice) {
            this.floorPrice = floorPrice;
        }

        public String getTicketSalePrice() {
            return ticketSalePrice;
        }

        public void setTicketSalePrice(String ticketSalePrice) {
            this.ticketSalePrice = ticketSalePrice;
        }

        public String getTicketFloorPrice() {
            return ticketFloorPrice;
        }

        public void setTicketFloorPrice(String ticketFloorPrice) {
            this.ticketFloorPrice = ticketFloorPrice;
        }

        public ApplyUserBean getApplyUser() {
            return applyUser;
        }

        public void setApplyUser(ApplyUserBean applyUser) {
            this.applyUser = applyUser;
        }

        /**
         * The getter returns the raw long, so a value that was never set comes back as 0.
         * Formatting code should treat 0 as possibly absent before turning it into a date.
         */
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

        public String getSupSettleType() {
            return supSettleType;
        }

        public void setSupSettleType(String supSettleType) {
            this.supSettleType = supSettleType;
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

        public TrainBeanX getTrain() {
            return train;
        }

        public void setTrain(TrainBeanX train) {
            this.train = train;
        }

        /**
         * This returns the stored List itself, not a copy. Adding or removing elements through the
         * result changes this object. The value is null, not an empty list, until setPassengers
         * runs, so check for null before iterating.
         */
        public List<PassengersBeanX> getPassengers() {
            return passengers;
        }

        /**
         * The given list is stored as is. Passing null clears the field, and passing a list the
         * caller keeps modifying means those changes appear here too.
         */
        public void setPassengers(List<PassengersBeanX> passengers) {
            this.passengers = passengers;
        }

        /**
         * Three strings for the person linked to the record: userId, nameCn and mobilephone. All
         * are null until set, and none is checked for format.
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
         * Parent order of the change record. Several facts are held twice inside it: flat train
         * fields next to the TrainBean in train, flat contact fields next to ContactBean contact,
         * and employee ids next to employee objects. Every copy has its own setter and none
         * updates its partner, so filling one side leaves the other at its default.
         */
        public static class OrderBean {

            /**
             * A primitive flag that defaults to false. PassengersBean, PassengersBeanX and
             * InsurancesBean each declare their own forPrivate, and no code copies this value down
             * to them or up from them.
             */
            private boolean forPrivate;
            private String trainOrderId;
            private String trainOrderNo;
            private String supTrainOrderNo;
            private String source;
            private String companyId;
            private String companyName;
            /**
             * The accessors are named isIsLock and setIsLock. JavaBeans introspection therefore
             * reports the property as "isLock", not "lock", which matters to any tool that looks
             * the property up by name.
             */
            private boolean isLock;
            /**
             * These flat train fields repeat names found on TrainBean (trainCode, stations,
             * dates). They are separate storage, so setting train does not fill them, and setting
             * them does not change train.
             */
            private String trainCode;
            private String departStation;
            private String arriveStation;
            /**
             * Both dates are primitive longs and read 0 when never set. Nothing here checks that
             * arriveDate is not earlier than departDate.
             */
            private long departDate;
            private long arriveDate;
            /**
             * The accessors follow the same isIs* pattern as isLock, giving a property name of
             * "isChooseSeats" to bean-style tools.
             */
            private boolean isChooseSeats;
            /**
             * The flat contact strings duplicate what ContactBean contact can hold, under
             * different names (contactPhone here, mobile there). Neither side is derived from the
             * other.
             */
            private String contactName;
            private String contactEmail;
            private String contactPhone;
            /**
             * Unlike ResultsBean's String prices, these four are doubles: they default to 0.0 and
             * can be added directly. Binary doubles cannot hold most decimal fractions exactly,
             * for example 0.1 + 0.2 evaluates to 0.30000000000000004, so round totals before
             * showing them or comparing them for equality.
             */
            private double salePrice;
            private double floorPrice;
            private double ticketSalePrice;
            private double ticketFloorPrice;
            /**
             * The insurance prices stay Strings even though the order's other prices are doubles.
             * Parse each one, guarding null, before combining it with salePrice or floorPrice.
             */
            private String insuranceSalePrice;
            private String insuranceFloorPrice;
            /**
             * createUserId is a plain string, while createUser is a full CreateUserBean that also
             * has its own userId. They are set independently, so they can disagree or one can be
             * null while the other is filled.
             */
            private String createUserId;
            private CreateUserBean createUser;
            private long createTime;
            /**
             * state and stateDesc are a code and a description held in separate fields. Updating
             * one does not touch the other, so set both together to keep them consistent.
             * auditState and auditStateDesc below follow the same pattern.
             */
            private String state;
            private String stateDesc;
            /**
             * Three independent primitive flags, each false unless set. None is computed from
             * state or auditState, so they reflect only what the filler stored and can disagree
             * with those strings.
             */
            private boolean auditable;
            private boolean payable;
            private boolean cancelable;
            private String auditState;
            private String auditStateDesc;
            private ContactBean contact;
            private TrainBean train;
            /**
             * A free string with no allowed-value check. It is null until setRefundType runs.
             */
            private String refundType;

            private long handlingTime;//办票时间
            private String handlingEmployeeId;//办票员工ID
            private HandlingEmployeeBean handlingEmployee;//办票员工

            /**
             * The ticketing group has the same shape as the handling group above: a long time, an
             * employee id string and an employee object. TicketingEmployeeBean and
             * HandlingEmployeeBean have identical fields but are distinct classes, so an instance
             * of one cannot be stored in the other's field.
             */
            private long ticketingTime;
            private String ticketingEmployeeId;
            private TicketingEmployeeBean ticketingEmployee;

            /**
             * The purchaser-side group: id, name, a long pay time that defaults to 0, and pay
             * type, settle type, settle state and check state as free strings. The PassengersBean
             * and PassengersBeanX classes repeat most of this group for each passenger, with no
             * link to the order-level values.
             */
            private String purId;
            private String purName;
            private long purPayTime;
            private String purPayType;
            private String purSettleType;
            private String purSettleState;
            private String purCheckState;


            /**
             * The supplier-side group parallels the purchaser group but has no name or pay time.
             * Its states are free strings, unchecked and independent of the purchaser states.
             */
            private String supId;
            private String supPayType;
            private String supSettleState;
            private String supCheckState;

            private String supBankNo;
            private String supBillNo;

            /**
             * Both service prices are Strings, while the order's main prices are doubles. Mixing
             * them in a sum needs Double.parseDouble on these two first, with a null guard.
             */
            private String purServicePrice;
            private String supServicePrice;

            /**
             * The accessors are isIsFillOrder and setIsFillOrder, so bean-style tools name the
             * property "isFillOrder". The field defaults to false.
             */
            private boolean isFillOrder;


            /**
             * This list holds PassengersBean, the richer passenger class that includes cost
             * centre, refund and change flags and insurances. It is null until set, and
             * getPassengers returns this same reference.
             */
            private List<PassengersBean> passengers;

            /**
             * The orderType field is declared below its accessors. Java resolves fields regardless
             * of where they appear in the class body, so this behaves as if it were declared with
             * the other fields. Like every String here, it is null until set.
             */
            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            private String orderType;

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

            public ContactBean getContact() {
                return contact;
            }

            public void setContact(ContactBean contact) {
                this.contact = contact;
            }

            public TrainBean getTrain() {
                return train;
            }

            public void setTrain(TrainBean train) {
                this.train = train;
            }

            public HandlingEmployeeBean getHandlingEmployee() {
                return handlingEmployee;
            }

            public void setHandlingEmployee(HandlingEmployeeBean handlingEmployee) {
                this.handlingEmployee = handlingEmployee;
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

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            /**
             * Read together with setIsLock; see the note on the isLock field for how the isIs
             * prefix affects the property name.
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
             * The primitive double comes back as 0.0 when never set, which cannot be told apart
             * from a real zero price.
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

            public CreateUserBean getCreateUser() {
                return createUser;
            }

            public void setCreateUser(CreateUserBean createUser) {
                this.createUser = createUser;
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

            public TicketingEmployeeBean getTicketingEmployee() {
                return ticketingEmployee;
            }

            public void setTicketingEmployee(TicketingEmployeeBean ticketingEmployee) {
                this.ticketingEmployee = ticketingEmployee;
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
             * This returns the stored list without copying it, so callers share it with this
             * order. The list is null, not empty, until setPassengers is called.
             */
            public List<PassengersBean> getPassengers() {
                return passengers;
            }

            public void setPassengers(List<PassengersBean> passengers) {
                this.passengers = passengers;
            }

            /**
             * Full user record for the order's creator. It is independent of
             * OrderBean.createUserId and of ResultsBean's ApplyUserBean. Its time fields are
             * primitive longs that read 0 when absent. Its counters, loginFalseCount and
             * identifyCount, are Strings, so comparing them with a number needs a parse such as
             * Integer.parseInt("3"), which gives 3, and a null or non-numeric value throws.
             */
            public static class CreateUserBean {

                private String userId;
                private String companyId;
                private String username;
                private String password;
                private String sex;
                /**
                 * birthday is a long here and also a long on the passenger classes. The class
                 * gives no unit for it, and it is 0 when unset.
                 */
                private long birthday;
                private String nameCn;
                private String pinyinFirst;
                private String mobilephone;
                private String email;
                private String idcType;
                private String state;
                /**
                 * In this class createUser is a String, while OrderBean.createUser is a
                 * CreateUserBean. Code that moves between the two levels must not assume the same
                 * name means the same type.
                 */
                private String createUser;
                private long createTime;
                private String modifyUser;
                private long modifyTime;
                private String remark;
                private long lastLoginTime;
                /**
                 * Stored as text, so an increment such as count + 1 only works after parsing;
                 * concatenating with a String would append digits instead of adding.
                 */
                private String loginFalseCount;
                private String payPassword;
                private long lastPrebookTime;
                private String authorize;
                private String identifyCode;
                private long identifyCreateTime;
                private String identifyCount;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getCompanyId() {
                    return companyId;
                }

                public void setCompanyId(String companyId) {
                    this.companyId = companyId;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getPassword() {
                    return password;
                }

                public void setPassword(String password) {
                    this.password = password;
                }

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public long getBirthday() {
                    return birthday;
                }

                public void setBirthday(long birthday) {
                    this.birthday = birthday;
                }

                public String getNameCn() {
                    return nameCn;
                }

                public void setNameCn(String nameCn) {
                    this.nameCn = nameCn;
                }

                public String getPinyinFirst() {
                    return pinyinFirst;
                }

                public void setPinyinFirst(String pinyinFirst) {
                    this.pinyinFirst = pinyinFirst;
                }

                public String getMobilephone() {
                    return mobilephone;
                }

                public void setMobilephone(String mobilephone) {
                    this.mobilephone = mobilephone;
                }

                public String getEmail() {
                    return email;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public String getIdcType() {
                    return idcType;
                }

                public void setIdcType(String idcType) {
                    this.idcType = idcType;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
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

                public String getModifyUser() {
                    return modifyUser;
                }

                public void setModifyUser(String modifyUser) {
                    this.modifyUser = modifyUser;
                }

                public long getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(long modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public long getLastLoginTime() {
                    return lastLoginTime;
                }

                public void setLastLoginTime(long lastLoginTime) {
                    this.lastLoginTime = lastLoginTime;
                }

                public String getLoginFalseCount() {
                    return loginFalseCount;
                }

                public void setLoginFalseCount(String loginFalseCount) {
                    this.loginFalseCount = loginFalseCount;
                }

                public String getPayPassword() {
                    return payPassword;
                }

                public void setPayPassword(String payPassword) {
                    this.payPassword = payPassword;
                }

                public long getLastPrebookTime() {
                    return lastPrebookTime;
                }

                public void setLastPrebookTime(long lastPrebookTime) {
                    this.lastPrebookTime = lastPrebookTime;
                }

                public String getAuthorize() {
                    return authorize;
                }

                public void setAuthorize(String authorize) {
                    this.authorize = authorize;
                }

                public String getIdentifyCode() {
                    return identifyCode;
                }

                public void setIdentifyCode(String identifyCode) {
                    this.identifyCode = identifyCode;
                }

                public long getIdentifyCreateTime() {
                    return identifyCreateTime;
                }

                public void setIdentifyCreateTime(long identifyCreateTime) {
                    this.identifyCreateTime = identifyCreateTime;
                }

                public String getIdentifyCount() {
                    return identifyCount;
                }

                public void setIdentifyCount(String identifyCount) {
                    this.identifyCount = identifyCount;
                }
            }

            /**
             * Contact holder with name, mobile and email strings. It is kept apart from
             * OrderBean's flat contactName, contactPhone and contactEmail, which are not filled
             * from it.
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

            /**
             * Train leg attached to the order. It has four fields that ResultsBean.TrainBeanX
             * lacks: trainOrderId, trainOrderNo, trainTripId and lowestSeatTypeCode. The other
             * fifteen match TrainBeanX by name and type, so copying between the classes means
             * setting those fifteen one by one, and the four extra fields have no counterpart.
             */
            public static class TrainBean {

                private String trainOrderId;
                private String trainOrderNo;
                private String trainTripId;
                private String trainCode;
                private String departStation;
                private String arriveStation;
                /**
                 * The dates are longs while departTime, arriveTime and costTime are Strings. No
                 * code here combines them or checks their format, so a date and its time can be
                 * filled inconsistently.
                 */
                private long departDate;
                private long arriveDate;
                private String departTime;
                private String arriveTime;
                /**
                 * startStation and endStation are stored separately from departStation and
                 * arriveStation. Nothing requires any of them to differ or to match.
                 */
                private String startStation;
                private String endStation;
                /**
                 * This is a double defaulting to 0.0, like the passenger facePrice fields, which
                 * are set independently of it.
                 */
                private double facePrice;
                private String companyId;
                private String createUser;
                private long createTime;
                private String seatTypeCode;
                private String costTime;
                /**
                 * This field exists only on this train class, not on TrainBeanX, so it is lost
                 * when a leg is copied into a TrainBeanX.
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

                public double getFacePrice() {
                    return facePrice;
                }

                public void setFacePrice(double facePrice) {
                    this.facePrice = facePrice;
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

                public String getSeatTypeCode() {
                    return seatTypeCode;
                }

                public void setSeatTypeCode(String seatTypeCode) {
                    this.seatTypeCode = seatTypeCode;
                }

                public String getCostTime() {
                    return costTime;
                }

                public void setCostTime(String costTime) {
                    this.costTime = costTime;
                }

                public String getLowestSeatTypeCode() {
                    return lowestSeatTypeCode;
                }

                public void setLowestSeatTypeCode(String lowestSeatTypeCode) {
                    this.lowestSeatTypeCode = lowestSeatTypeCode;
                }
            }


            /**
             * Employee reference with an id, a code and a name. code is declared Object, so its
             * runtime type is whatever was stored. Read it with an instanceof check, or with
             * String.valueOf, which turns a null Object into "null", rather than a direct cast,
             * which throws ClassCastException when the type differs.
             */
            public static class TicketingEmployeeBean {
                private String id;
                private Object code;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * This returns the stored Object as is, so the caller must cast it. Code that
                 * assumes a String here fails if a number or another type was set.
                 */
                public Object getCode() {
                    return code;
                }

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
             * Same three fields and types as TicketingEmployeeBean, with the same rule for the
             * Object-typed code. It is a separate class, so one cannot be substituted for the
             * other.
             */
            public static class HandlingEmployeeBean {
                private String id;
                private Object code;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public Object getCode() {
                    return code;
                }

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
             * Per-passenger record inside the order. Compared with PassengersBeanX it has six more
             * fields: costCenter, validRefund, refundable, validChange, changeable and insurances.
             * The rest share names and types, so converting to PassengersBeanX drops those six.
             */
            public static class PassengersBean {

                private boolean forPrivate;
                private String trainOrderId;
                private String trainOrderNo;
                private String trainTripId;
                private String paxId;
                private String paxSource;
                private String idcType;
                private String idcNo;
                private String idcName;
                private long birthday;
                private String sex;
                /**
                 * The three face, sale and floor prices are doubles defaulting to 0.0. The service
                 * prices and supHandlingFee further down are Strings, so a per-passenger total has
                 * to parse those before adding them.
                 */
                private double facePrice;
                private double salePrice;
                private double floorPrice;
                /**
                 * costCenterId is a plain string next to the costCenter object, which holds its
                 * own costCenterId. The two are set separately and may disagree.
                 */
                private String costCenterId;
                private CostCenterBean costCenter;
                private String seatNo;
                private String seatTypeCode;
                /**
                 * Four independent primitive flags, all false unless set. No code here relates the
                 * valid* flags to the *able flags or to state, so each must be read on its own
                 * terms.
                 */
                private boolean validRefund;
                private boolean refundable;
                private boolean validChange;
                private boolean changeable;
                /**
                 * A flag stored apart from trainTicketId. No code compares it with that field, so
                 * its value is only what the filler set, and it defaults to false.
                 */
                private boolean prevTrainTicketIdIsNull;
                /**
                 * Insurance entries for this passenger, held by reference and null until set.
                 * getInsurances returns the same list, so changes made through it affect this
                 * passenger.
                 */
                private List<InsurancesBean> insurances;

                /**
                 * These two fields are declared after the list of prices but are ordinary fields
                 * like the rest. trainTicketId and state are null until set.
                 */
                private String trainTicketId;
                private String state;

                private String supServicePrice;
                private String purServicePrice;
                private String purSettleType;
                private String purSettleState;
                private String purCheckState;
                private String supId;
                private String supHandlingFee;
                private String supSettleState;
                private String supCheckState;
                private String supBankNo;
                private String supBillNo;
                private String trainBox;
                private String purPayType;
                private String purId;
                private String purName;
                private long purPayTime;
                private String supPayType;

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
                 * The JavaBeans property name reported for this accessor is
                 * "prevTrainTicketIdIsNull", matching the field name, because the accessor uses
                 * the plain "is" prefix.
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

                public CostCenterBean getCostCenter() {
                    return costCenter;
                }

                public void setCostCenter(CostCenterBean costCenter) {
                    this.costCenter = costCenter;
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

                public boolean isValidRefund() {
                    return validRefund;
                }

                public void setValidRefund(boolean validRefund) {
                    this.validRefund = validRefund;
                }

                public boolean isRefundable() {
                    return refundable;
                }

                public void setRefundable(boolean refundable) {
                    this.refundable = refundable;
                }

                public boolean isValidChange() {
                    return validChange;
                }

                public void setValidChange(boolean validChange) {
                    this.validChange = validChange;
                }

                public boolean isChangeable() {
                    return changeable;
                }

                public void setChangeable(boolean changeable) {
                    this.changeable = changeable;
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

                public List<InsurancesBean> getInsurances() {
                    return insurances;
                }

                public void setInsurances(List<InsurancesBean> insurances) {
                    this.insurances = insurances;
                }

                /**
                 * One insurance entry. floorPrice, salePrice and num are Strings. Parsing
                 * salePrice "20" with Double.parseDouble gives 20.0 and num "2" with
                 * Integer.parseInt gives 2; a null or non-numeric value throws instead, so guard
                 * before parsing.
                 */
                public static class InsurancesBean {

                    private String insuranceOrderId;
                    /**
                     * These identifiers carry a plane prefix and sit beside insuranceOrderId and
                     * insuranceId. Nothing here links any of them to the train identifiers on the
                     * enclosing passenger.
                     */
                    private String planeOrderId;
                    private String planeOrderNo;
                    private String planeTicketId;
                    private String planeOdId;
                    private String insuranceId;
                    private String type;
                    private String floorPrice;
                    private String salePrice;
                    private String num;
                    private boolean isLock;
                    private String companyId;
                    private String createUser;
                    private long createTime;
                    private String purId;
                    private String purName;
                    /**
                     * This is a primitive long defaulting to 0, and it is kept separately from the
                     * passenger's and the order's purPayTime.
                     */
                    private long purPayTime;
                    private String purPayType;
                    private String purSettleType;
                    private String purSettleState;
                    private String supId;
                    private String supSettleState;
                    private String name;
                    private boolean isFillOrder;
                    private boolean forPrivate;
                    private boolean isSeparate;

                    public String getInsuranceOrderId() {
                        return insuranceOrderId;
                    }

                    public void setInsuranceOrderId(String insuranceOrderId) {
                        this.insuranceOrderId = insuranceOrderId;
                    }

                    public String getPlaneOrderId() {
                        return planeOrderId;
                    }

                    public void setPlaneOrderId(String planeOrderId) {
                        this.planeOrderId = planeOrderId;
                    }

                    public String getPlaneOrderNo() {
                        return planeOrderNo;
                    }

                    public void setPlaneOrderNo(String planeOrderNo) {
                        this.planeOrderNo = planeOrderNo;
                    }

                    public String getPlaneTicketId() {
                        return planeTicketId;
                    }

                    public void setPlaneTicketId(String planeTicketId) {
                        this.planeTicketId = planeTicketId;
                    }

                    public String getPlaneOdId() {
                        return planeOdId;
                    }

                    public void setPlaneOdId(String planeOdId) {
                        this.planeOdId = planeOdId;
                    }

                    public String getInsuranceId() {
                        return insuranceId;
                    }

                    public void setInsuranceId(String insuranceId) {
                        this.insuranceId = insuranceId;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getFloorPrice() {
                        return floorPrice;
                    }

                    public void setFloorPrice(String floorPrice) {
                        this.floorPrice = floorPrice;
                    }

                    public String getSalePrice() {
                        return salePrice;
                    }

                    public void setSalePrice(String salePrice) {
                        this.salePrice = salePrice;
                    }

                    public String getNum() {
                        return num;
                    }

                    public void setNum(String num) {
                        this.num = num;
                    }

                    public boolean isIsLock() {
                        return isLock;
                    }

                    public void setIsLock(boolean isLock) {
                        this.isLock = isLock;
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

                    public String getSupId() {
                        return supId;
                    }

                    public void setSupId(String supId) {
                        this.supId = supId;
                    }

                    public String getSupSettleState() {
                        return supSettleState;
                    }

                    public void setSupSettleState(String supSettleState) {
                        this.supSettleState = supSettleState;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public boolean isIsFillOrder() {
                        return isFillOrder;
                    }

                    public void setIsFillOrder(boolean isFillOrder) {
                        this.isFillOrder = isFillOrder;
                    }

                    public boolean isForPrivate() {
                        return forPrivate;
                    }

                    public void setForPrivate(boolean forPrivate) {
                        this.forPrivate = forPrivate;
                    }

                    public boolean isIsSeparate() {
                        return isSeparate;
                    }

                    public void setIsSeparate(boolean isSeparate) {
                        this.isSeparate = isSeparate;
                    }
                }

                /**
                 * Cost centre attached to a passenger. Its state is a StateBean object rather than
                 * a String as elsewhere, so state checks here go through getState().getCode()
                 * after null checks at both steps. auditors is a list held by reference and null
                 * until set.
                 */
                public static class CostCenterBean {

                    private String costCenterId;
                    private String companyId;
                    private String costCenterName;
                    private StateBean state;
                    private List<AuditorsBean> auditors;

                    public String getCostCenterId() {
                        return costCenterId;
                    }

                    public void setCostCenterId(String costCenterId) {
                        this.costCenterId = costCenterId;
                    }

                    public String getCompanyId() {
                        return companyId;
                    }

                    public void setCompanyId(String companyId) {
                        this.companyId = companyId;
                    }

                    public String getCostCenterName() {
                        return costCenterName;
                    }

                    public void setCostCenterName(String costCenterName) {
                        this.costCenterName = costCenterName;
                    }

                    public StateBean getState() {
                        return state;
                    }

                    public void setState(StateBean state) {
                        this.state = state;
                    }

                    /**
                     * This returns the stored list directly; an unset value is null rather than
                     * empty, so iterating it without a check throws NullPointerException.
                     */
                    public List<AuditorsBean> getAuditors() {
                        return auditors;
                    }

                    public void setAuditors(List<AuditorsBean> auditors) {
                        this.auditors = auditors;
                    }

                    /**
                     * Every field is declared Object, so the getters give no type guarantee.
                     * Callers must test the runtime type before casting; String.valueOf can render
                     * any of them as text, including null as "null".
                     */
                    public static class AuditorsBean {

                        private Object id;
                        private Object code;
                        private Object name;

                        public Object getId() {
                            return id;
                        }

                        public void setId(Object id) {
                            this.id = id;
                        }

                        public Object getCode() {
                            return code;
                        }

                        public void setCode(Object code) {
                            this.code = code;
                        }

                        public Object getName() {
                            return name;
                        }

                        public void setName(Object name) {
                            this.name = name;
                        }
                    }

                    /**
                     * A code and name pair with an Object-typed id. code and name are Strings and
                     * can be compared with equals directly, while id needs a type check before any
                     * cast.
                     */
                    public static class StateBean {

                        private Object id;
                        private String code;
                        private String name;

                        public Object getId() {
                            return id;
                        }

                        public void setId(Object id) {
                            this.id = id;
                        }

                        public String getCode() {
                            return code;
                        }

                        public void setCode(String code) {
                            this.code = code;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }
            }
        }

        /**
         * Train leg for the change record itself. It matches OrderBean.TrainBean on fifteen fields
         * but lacks trainOrderId, trainOrderNo, trainTripId and lowestSeatTypeCode. Its dates are
         * longs that read 0 when unset, and its times are Strings with no format check.
         */
        public static class TrainBeanX {

            private String trainCode;
            private String departStation;
            private String arriveStation;
            private long departDate;
            private long arriveDate;
            private String departTime;
            private String arriveTime;
            private String startStation;
            private String endStation;
            /**
             * This is a double defaulting to 0.0, set separately from the order's train facePrice
             * and the passengers' facePrice values.
             */
            private double facePrice;
            private String companyId;
            private String createUser;
            private long createTime;
            private String seatTypeCode;
            private String costTime;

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

            public String getCostTime() {
                return costTime;
            }

            public void setCostTime(String costTime) {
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

            public String getSeatTypeCode() {
                return seatTypeCode;
            }

            public void setSeatTypeCode(String seatTypeCode) {
                this.seatTypeCode = seatTypeCode;
            }
        }

        /**
         * Per-passenger record for the change record. It shares its fields with
         * OrderBean.PassengersBean but has no costCenter object, no refund or change flags and no
         * insurances list. Code written against PassengersBean cannot read those values from here
         * and must not expect them.
         */
        public static class PassengersBeanX {

            private String trainOrderId;
            private String trainOrderNo;
            private boolean forPrivate;
            private String trainTripId;
            private String paxId;
            private String paxSource;
            private String idcType;
            private String idcNo;
            private String idcName;
            private long birthday;
            private String sex;
            /**
             * The three main prices are doubles defaulting to 0.0. supHandlingFee and the service
             * prices below are Strings that need parsing, with a null guard, before any arithmetic
             * with these.
             */
            private double facePrice;
            private double salePrice;
            private double floorPrice;
            private String costCenterId;
            private String seatNo;
            private String seatTypeCode;
            /**
             * A primitive flag defaulting to false. It is not derived from trainTicketId, which is
             * a separate String that is null until set.
             */
            private boolean prevTrainTicketIdIsNull;

            private String trainTicketId;
            private String state;

            private String purId;
            private String purName;
            private long purPayTime;
            private String purPayType;
            private String purSettleType;
            private String purSettleState;
            private String purCheckState;

            private String supId;
            private String supHandlingFee;
            private String trainBox;
            private String supPayType;
            private String supSettleState;
            private String supCheckState;
            private String supBankNo;
            private String supBillNo;
            private String purServicePrice;
            private String supServicePrice;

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

            public String getTrainTicketId() {
                return trainTicketId;
            }

            public void setTrainTicketId(String trainTicketId) {
                this.trainTicketId = trainTicketId;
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
        }

        /**
         * Audit settings that use Boolean wrappers rather than primitives, so each flag can be
         * null as well as true or false. An expression such as if (audit.getFlag()) unboxes the
         * value and throws NullPointerException when it is null;
         * Boolean.TRUE.equals(audit.getFlag()) treats null as false instead. The getters use the
         * "get" prefix, as JavaBeans expects for wrapper types.
         */
        public static class AuditBean {
            private Boolean flag;
            private Boolean openAudit;
            private Boolean openUrgent;
            /**
             * A free string, null until set; nothing here checks it against the Boolean flags.
             */
            private String flowType;

            public String getFlowType() {
                return flowType;
            }

            public void setFlowType(String flowType) {
                this.flowType = flowType;
            }

            public Boolean getOpenAudit() {
                return openAudit;
            }

            public void setOpenAudit(Boolean openAudit) {
                this.openAudit = openAudit;
            }

            public Boolean getOpenUrgent() {
                return openUrgent;
            }

            public void setOpenUrgent(Boolean openUrgent) {
                this.openUrgent = openUrgent;
            }

            public Boolean getFlag() {
                return flag;
            }

            public void setFlag(Boolean flag) {
                this.flag = flag;
            }

            /**
             * The field is named auditUsers, but its accessors are getAuditUsersBeanList and
             * setAuditUsersBeanList. Bean-style tools that go through the accessors therefore see
             * a property called "auditUsersBeanList", while anything that reads the field directly
             * sees "auditUsers". Renaming either side changes what such tools find.
             */
            private List<AuditUsersBean> auditUsers;

            /**
             * This returns the stored list, not a copy, and it is null until the setter runs.
             */
            public List<AuditUsersBean> getAuditUsersBeanList() {
                return auditUsers;
            }

            public void setAuditUsersBeanList(List<AuditUsersBean> auditUsersBeanList) {
                this.auditUsers = auditUsersBeanList;
            }

        }

        /**
         * Declared directly inside ResultsBean, next to AuditBean rather than inside it, so its
         * full name is TrainGaiQianBean.ResultsBean.AuditUsersBean. It holds only strings: two
         * user ids, companyId, nameCn, grade and assignType, all null until set.
         */
        public static class AuditUsersBean {
            private String userId;
            private String auditUserId;
            private String companyId;
            private String nameCn;
            /**
             * grade and assignType are free strings. No ordering or allowed values are enforced,
             * so sorting by grade compares text: "10" sorts before "9" unless the values are
             * parsed to numbers first.
             */
            private String grade;
            private String assignType;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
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

            public String getNameCn() {
                return nameCn;
            }

            public void setNameCn(String nameCn) {
                this.nameCn = nameCn;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getAssignType() {
                return assignType;
            }

            public void setAssignType(String assignType) {
                this.assignType = assignType;
            }
        }
    }
}
