/*
 * Models a train order detail response as a tree of mutable holders whose methods each only read
 * or overwrite one field, with no validation, computation or required call order. The top level
 * wraps success and showError flags, a message and a ResultsBean. ResultsBean links to audit and
 * applicant holders, two OrderBean references, a TrainBean and two PassengersBean lists, and each
 * passenger holds InsurancesBean entries. Every nested type is static with only the implicit
 * no-argument constructor, so it can be built alone, as in new
 * TrainOrderDetailsBean.ResultsBean(). Setters keep the references they receive and getters return
 * them, so holders of one nested object see each other's changes.
 */
package com.cydevex.mvp.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Outer holder for one response. Its fields are neither final nor volatile and no method
 * synchronizes, so an instance filled on one thread and read on another needs the hand-off itself
 * to provide visibility. success and showError are primitives that read false when never assigned,
 * while msg and results read null.
 */
public class TrainOrderDetailsBean {

    /**
     * Starts as false, so reading this flag alone cannot tell a freshly built instance where
     * nothing was assigned from one explicitly marked unsuccessful.
     */
    private boolean success;
    /**
     * Null until setMsg runs; no default text is supplied here, so code that displays it must
     * handle null itself.
     */
    private String msg;
    /**
     * Independent of success: no code here derives one flag from the other, so all four
     * combinations of the two values can be stored and read back.
     */
    private boolean showError;
    /**
     * Entry point to every nested detail. Reaching a passenger's insurance list, for example, goes
     * through results, then passengers, then an element, then insurances, and any link in that
     * chain may be null.
     */
    private ResultsBean results;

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

    /**
     * Returns the stored instance itself rather than a copy, so a caller that changes a field
     * through the returned object changes what this bean holds.
     */
    public ResultsBean getResults() {
        return results;
    }

    /**
     * Keeps the argument reference as given, so passing null drops the whole nested tree. Later
     * changes the caller makes to the passed object show through getResults.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Order-level view mixing scalar fields with nested holders. Many names here also exist in
     * OrderBean, such as state, stateDesc, payable, cancelable, auditable, forPrivate, the price
     * fields and the pur and sup fields. Those are separate fields: setting one here leaves the
     * OrderBean copy untouched, so code that changes a value must decide which copy, or both, to
     * update.
     */
    public static class ResultsBean {

        /**
         * Free-form text: no enum or check restricts the value, so comparisons made by callers
         * must match the exact stored string, including case.
         */
        private String orderType;
        /**
         * With prevOrderId and prevOrderNo this forms a reference to another order by type, id and
         * number. The three setters are independent, so any subset may be filled while the rest
         * stay null.
         */
        private String prevOrderType;
        private String prevOrderId;
        private String prevOrderNo;
        /**
         * state and stateDesc are separate Strings, and nothing here derives the description from
         * the code. Changing state through setState therefore leaves stateDesc holding its earlier
         * text.
         */
        private String state;
        private String stateDesc;
        /**
         * auditable, payable and cancelable are primitives that start false, so a flag that was
         * never set reports false from its getter rather than an unknown value.
         */
        private boolean auditable;
        private boolean payable;
        private boolean cancelable;
        /**
         * The same name appears in OrderBean, PassengersBean and InsurancesBean. Each level stores
         * its own independent value, and none is derived from another.
         */
        private boolean forPrivate;
        /**
         * Null until setAudit is called; reading the flow list needs results, audit and auditFlows
         * all to be non-null.
         */
        private AuditBean audit;
        /**
         * Independent of AuditBean.auditState and OrderBean.auditState; the three are separate
         * fields with no code linking them.
         */
        private String auditState;
        /**
         * trainChangeId, trainChangeNo, trainOrderId and trainOrderNo are two id-and-number pairs
         * held side by side. Each of the four is set on its own, so an id may be present while its
         * number is null.
         */
        private String trainChangeId;
        private String trainChangeNo;
        private String trainOrderId;
        private String trainOrderNo;
        /**
         * Recurs in AuditBean, OrderBean, TrainBean and InsurancesBean as independent copies, so a
         * change here is not seen by the nested holders.
         */
        private String companyId;
        /**
         * Because the field name already starts with is, its accessors are isIsLock and setIsLock.
         * Bean introspection strips is from isIsLock and lowercases the next letter, which gives
         * the property name isLock, matching this field.
         */
        private boolean isLock;
        /**
         * Money is held as BigDecimal for exact decimal values, and each field is null rather than
         * zero until set. Adding two of them therefore needs a null check first, because calling
         * add on a null field throws NullPointerException.
         */
        private BigDecimal salePrice;
        /**
         * BigDecimal equals also compares scale, so 10.0 and 10.00 are unequal under equals while
         * compareTo returns 0 for them. Comparisons between prices from different holders should
         * use compareTo.
         */
        private BigDecimal floorPrice;
        /**
         * The ticket and insurance prices sit beside the overall salePrice and floorPrice, but
         * nothing here adds them up. With ticketSalePrice 100.00 and insuranceSalePrice 20.00,
         * getSalePrice still returns whatever setSalePrice stored, not 120.00.
         */
        private BigDecimal ticketSalePrice;
        private BigDecimal ticketFloorPrice;
        private BigDecimal insuranceSalePrice;
        private BigDecimal insuranceFloorPrice;
        /**
         * An ApplyUserBean object here, while AuditBean stores the applicant as the two Strings
         * applyUser and applyUserName. The two shapes differ and are filled separately.
         */
        private ApplyUserBean applyUser;
        /**
         * Primitive long that reads 0 when never set, so an absent value cannot be distinguished
         * from a stored 0.
         */
        private long applyTime;
        private String applyRemark;
        private String purId;
        private String purName;
        /**
         * BigDecimal fee that is null until set. supHandlingFee is a separate value of the same
         * type, and neither is derived from salePrice or floorPrice.
         */
        private BigDecimal purHandlingFee;
        /**
         * The settle and check state fields for the pur and sup sides are all Strings with no
         * restriction on their values, and each is set independently.
         */
        private String purSettleState;
        private String supId;
        private String supOrderNo;
        private BigDecimal supHandlingFee;
        private String supSettleType;
        private String supSettleState;
        private String purCheckState;
        private String supCheckState;
        /**
         * The field name starts with is, so its accessors are isIsFillOrder and setIsFillOrder,
         * giving the bean property name isFillOrder.
         */
        private boolean isFillOrder;
        /**
         * The only wrapper-typed number in the whole tree, so it can be null. Unboxing it, as in
         * long s = getCountdownSecond(), throws NullPointerException when nothing was set.
         */
        private Long countdownSecond;
        private String confirmState;
        /**
         * Typed as OrderBean, the same type as origTrain, so adding or renaming a field in
         * OrderBean affects both references.
         */
        private OrderBean order;
        /**
         * A separate instance from order, or null, and setting one never changes the other. The
         * two may still be the same object if a caller passes the same reference to both setters.
         */
        private OrderBean origTrain;
        /**
         * Trip data whose dates and stations are separate from the similar fields in OrderBean; no
         * code copies between them.
         */
        private TrainBean train;
        /**
         * Accessors are isIsChooseSeats and setIsChooseSeats because the field name begins with
         * is. OrderBean holds its own field of the same name.
         */
        private boolean isChooseSeats;
        private String auditType;
        /**
         * origPassengers and passengers share the PassengersBean type. Both are stored by
         * reference and null until set, and nothing here requires them to have the same size or
         * matching order.
         */
        private List<PassengersBean> origPassengers;
        private List<PassengersBean> passengers;
        /**
         * Contact data exists three ways: these Strings, the same-named Strings in OrderBean, and
         * OrderBean's ContactBean with name, mobile and email. None is copied into another, so a
         * reader must pick which one to use.
         */
        private String contactName;
        private String contactPhone;
        private String contactEmail;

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
         * The getter name doubles the is prefix; renaming it to isLock would change the property
         * name bean tools infer from it.
         */
        public boolean isIsLock() {
            return isLock;
        }

        public void setIsLock(boolean isLock) {
            this.isLock = isLock;
        }

        public BigDecimal getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(BigDecimal salePrice) {
            this.salePrice = salePrice;
        }

        public BigDecimal getFloorPrice() {
            return floorPrice;
        }

        public void setFloorPrice(BigDecimal floorPrice) {
            this.floorPrice = floorPrice;
        }

        public BigDecimal getTicketSalePrice() {
            return ticketSalePrice;
        }

        public void setTicketSalePrice(BigDecimal ticketSalePrice) {
            this.ticketSalePrice = ticketSalePrice;
        }

        public BigDecimal getTicketFloorPrice() {
            return ticketFloorPrice;
        }

        public void setTicketFloorPrice(BigDecimal ticketFloorPrice) {
            this.ticketFloorPrice = ticketFloorPrice;
        }

        public BigDecimal getInsuranceSalePrice() {
            return insuranceSalePrice;
        }

        public void setInsuranceSalePrice(BigDecimal insuranceSalePrice) {
            this.insuranceSalePrice = insuranceSalePrice;
        }

        public BigDecimal getInsuranceFloorPrice() {
            return insuranceFloorPrice;
        }

        public void setInsuranceFloorPrice(BigDecimal insuranceFloorPrice) {
            this.insuranceFloorPrice = insuranceFloorPrice;
        }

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

        public BigDecimal getPurHandlingFee() {
            return purHandlingFee;
        }

        public void setPurHandlingFee(BigDecimal purHandlingFee) {
            this.purHandlingFee = purHandlingFee;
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

        public BigDecimal getSupHandlingFee() {
            return supHandlingFee;
        }

        public void setSupHandlingFee(BigDecimal supHandlingFee) {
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

        public boolean isIsFillOrder() {
            return isFillOrder;
        }

        public void setIsFillOrder(boolean isFillOrder) {
            this.isFillOrder = isFillOrder;
        }

        /**
         * May return null, so keep the result as Long or check it before arithmetic, since
         * unboxing null throws.
         */
        public Long getCountdownSecond() {
            return countdownSecond;
        }

        public void setCountdownSecond(Long countdownSecond) {
            this.countdownSecond = countdownSecond;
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

        /**
         * Returns the second OrderBean reference, which may be null even when getOrder returns an
         * object.
         */
        public OrderBean getOrigTrain() {
            return origTrain;
        }

        public void setOrigTrain(OrderBean origTrain) {
            this.origTrain = origTrain;
        }

        public TrainBean getTrain() {
            return train;
        }

        public void setTrain(TrainBean train) {
            this.train = train;
        }

        public boolean isIsChooseSeats() {
            return isChooseSeats;
        }

        public void setIsChooseSeats(boolean isChooseSeats) {
            this.isChooseSeats = isChooseSeats;
        }

        public String getAuditType() {
            return auditType;
        }

        public void setAuditType(String auditType) {
            this.auditType = auditType;
        }

        /**
         * Returns the stored list itself, so adding or removing elements through it changes what
         * this bean holds.
         */
        public List<PassengersBean> getOrigPassengers() {
            return origPassengers;
        }

        /**
         * Keeps the caller's list reference, so changes the caller makes to that list afterwards
         * show through getOrigPassengers.
         */
        public void setOrigPassengers(List<PassengersBean> origPassengers) {
            this.origPassengers = origPassengers;
        }

        /**
         * May return null rather than an empty list. A for-each loop over null throws
         * NullPointerException, so check before iterating.
         */
        public List<PassengersBean> getPassengers() {
            return passengers;
        }

        /**
         * Stores the reference without copying. Passing the list already used for origPassengers
         * makes both getters return one shared list.
         */
        public void setPassengers(List<PassengersBean> passengers) {
            this.passengers = passengers;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getContactEmail() {
            return contactEmail;
        }

        public void setContactEmail(String contactEmail) {
            this.contactEmail = contactEmail;
        }

        /**
         * Audit record holding ids, the applicant as Strings, the auditor, timing, notification
         * counters and a list of flow steps. isAutoPass, smsSend and emailSend are Strings rather
         * than booleans, and flag is this type's only boolean field.
         */
        public static class AuditBean {

            /**
             * Each AuditFlowsBean carries its own auditId, and nothing here checks that flow
             * entries use the same id as this record.
             */
            private String auditId;
            private String companyId;
            private String orderId;
            private String orderNo;
            /**
             * A String here, unlike ResultsBean.applyUser, which is an ApplyUserBean; the two are
             * not kept in step.
             */
            private String applyUser;
            private String applyUserName;
            /**
             * applyTime, auditTime and endTime are primitive longs that read 0 when never set.
             */
            private long applyTime;
            /**
             * Stored as text, so getAuditUserAble returns whatever string was set, or null.
             */
            private String auditUserAble;
            private String auditUser;
            private String auditUserName;
            private long auditTime;
            private String auditRemark;
            private String auditState;
            /**
             * Because this field is a String, not a boolean, its getter uses the get prefix
             * (getIsAutoPass), and the bean property name stays isAutoPass.
             */
            private String isAutoPass;
            private String orderType;
            private long endTime;
            private String guid;
            private String smsSend;
            private String emailSend;
            /**
             * smsCount and emialCount are int counters starting at 0. Nothing here increments
             * them, so they change only through their setters.
             */
            private int smsCount;
            /**
             * The accessors keep the same spelling, getEmialCount and setEmialCount, so the
             * property name bean tools derive is emialCount.
             */
            private int emialCount;
            private String auditType;
            /**
             * Plain int that reads 0 when never set; no code here compares or increments it.
             */
            private int version;
            private String companyName;
            private boolean flag;
            /**
             * Flow steps are stored by reference and null until set. Their order is whatever the
             * passed list holds, since nothing here sorts them.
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

            public String getAuditUserName() {
                return auditUserName;
            }

            public void setAuditUserName(String auditUserName) {
                this.auditUserName = auditUserName;
            }

            public long getAuditTime() {
                return auditTime;
            }

            public void setAuditTime(long auditTime) {
                this.auditTime = auditTime;
            }

            public String getAuditRemark() {
                return auditRemark;
            }

            public void setAuditRemark(String auditRemark) {
                this.auditRemark = auditRemark;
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

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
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

            public int getSmsCount() {
                return smsCount;
            }

            public void setSmsCount(int smsCount) {
                this.smsCount = smsCount;
            }

            public int getEmialCount() {
                return emialCount;
            }

            public void setEmialCount(int emialCount) {
                this.emialCount = emialCount;
            }

            public String getAuditType() {
                return auditType;
            }

            public void setAuditType(String auditType) {
                this.auditType = auditType;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            /**
             * Boolean getter with the is prefix, so the bean property is named flag.
             */
            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            /**
             * Returns the stored list itself, so changes made through it alter this record's flow
             * list.
             */
            public List<AuditFlowsBean> getAuditFlows() {
                return auditFlows;
            }

            public void setAuditFlows(List<AuditFlowsBean> auditFlows) {
                this.auditFlows = auditFlows;
            }

            /**
             * One step in an audit flow, made of five Strings with no numbers or flags. A new
             * instance therefore has every field null and no default state.
             */
            public static class AuditFlowsBean {

                private String auditId;
                private String auditUserName;
                /**
                 * state and stateDesc are separate Strings, so setting one leaves the other as it
                 * was.
                 */
                private String state;
                private String stateDesc;
                private String auditRemark;

                public String getAuditId() {
                    return auditId;
                }

                public void setAuditId(String auditId) {
                    this.auditId = auditId;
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

                public String getAuditRemark() {
                    return auditRemark;
                }

                public void setAuditRemark(String auditRemark) {
                    this.auditRemark = auditRemark;
                }
            }
        }

        /**
         * Applicant details as three Strings: userId, nameCn and mobilephone. All are null until
         * set, and no format check is applied to the phone text.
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
         * Full order record used for both ResultsBean.order and ResultsBean.origTrain. Besides the
         * fields it shares by name with ResultsBean, it adds journey data (trainCode, stations,
         * dates), creation and handling data, pay types, bill and bank numbers, service prices,
         * refundType and a nested ContactBean.
         */
        public static class OrderBean {

            private String trainOrderId;
            private String trainOrderNo;
            /**
             * Stored apart from trainOrderNo; the two numbers are independent Strings.
             */
            private String supTrainOrderNo;
            private String orderType;
            private String source;
            private String companyId;
            private boolean isLock;
            private String trainCode;
            private String departStation;
            private String arriveStation;
            /**
             * departDate and arriveDate are primitive longs that read 0 when unset. TrainBean has
             * fields of the same names that are not linked to these.
             */
            private long departDate;
            private long arriveDate;
            private boolean isChooseSeats;
            private String contactName;
            private String contactEmail;
            private String contactPhone;
            private BigDecimal salePrice;
            private BigDecimal floorPrice;
            private BigDecimal ticketSalePrice;
            private BigDecimal ticketFloorPrice;
            private BigDecimal insuranceSalePrice;
            private BigDecimal insuranceFloorPrice;
            private String state;
            private String stateDesc;
            private String auditState;
            private String auditStateDesc;
            private String createUserId;
            /**
             * Primitive long, so an unset creation time reads 0.
             */
            private long createTime;
            private long handlingTime;
            /**
             * handlingEmployeeId and ticketingEmployeeId are ints that read 0 when unset, while
             * createUserId is a String that reads null. The user references here use two different
             * types.
             */
            private int handlingEmployeeId;
            private long ticketingTime;
            private int ticketingEmployeeId;
            private String purId;
            private String purName;
            /**
             * purPayType, purSettleType and supPayType are Strings, and no enum limits their
             * values.
             */
            private String purPayType;
            private String purSettleType;
            private String purSettleState;
            private String purCheckState;
            /**
             * The bill and bank number fields for both sides are Strings, so leading zeros or
             * letters survive unchanged.
             */
            private String purBillNo;
            private String purBankNo;
            private String supId;
            private String supPayType;
            private String supSettleState;
            private String supCheckState;
            private String supBankNo;
            private String supBillNo;
            /**
             * Order-level service prices. PassengersBean has its own purServicePrice and
             * supServicePrice, and nothing here sums the per-passenger values into these.
             */
            private BigDecimal purServicePrice;
            private BigDecimal supServicePrice;
            private boolean payable;
            private boolean cancelable;
            /**
             * A nested holder separate from contactName, contactEmail and contactPhone above.
             * Either may be filled without the other, and neither is copied from the other.
             */
            private ContactBean contact;
            private boolean isFillOrder;
            private String auditType;
            /**
             * A String that no other holder here has.
             */
            private String refundType;
            private boolean forPrivate;
            /**
             * Declared last but read through isAuditable. It starts false and is independent of
             * ResultsBean.auditable.
             */
            private boolean auditable;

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
             * Follows the same doubled is naming as in ResultsBean, yielding the property isLock.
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

            /**
             * Getter for isChooseSeats with the doubled is prefix.
             */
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

            public BigDecimal getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(BigDecimal salePrice) {
                this.salePrice = salePrice;
            }

            public BigDecimal getFloorPrice() {
                return floorPrice;
            }

            public void setFloorPrice(BigDecimal floorPrice) {
                this.floorPrice = floorPrice;
            }

            public BigDecimal getTicketSalePrice() {
                return ticketSalePrice;
            }

            public void setTicketSalePrice(BigDecimal ticketSalePrice) {
                this.ticketSalePrice = ticketSalePrice;
            }

            public BigDecimal getTicketFloorPrice() {
                return ticketFloorPrice;
            }

            public void setTicketFloorPrice(BigDecimal ticketFloorPrice) {
                this.ticketFloorPrice = ticketFloorPrice;
            }

            public BigDecimal getInsuranceSalePrice() {
                return insuranceSalePrice;
            }

            public void setInsuranceSalePrice(BigDecimal insuranceSalePrice) {
                this.insuranceSalePrice = insuranceSalePrice;
            }

            public BigDecimal getInsuranceFloorPrice() {
                return insuranceFloorPrice;
            }

            public void setInsuranceFloorPrice(BigDecimal insuranceFloorPrice) {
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

            public int getHandlingEmployeeId() {
                return handlingEmployeeId;
            }

            public void setHandlingEmployeeId(int handlingEmployeeId) {
                this.handlingEmployeeId = handlingEmployeeId;
            }

            public long getTicketingTime() {
                return ticketingTime;
            }

            public void setTicketingTime(long ticketingTime) {
                this.ticketingTime = ticketingTime;
            }

            public int getTicketingEmployeeId() {
                return ticketingEmployeeId;
            }

            public void setTicketingEmployeeId(int ticketingEmployeeId) {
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

            public String getPurBillNo() {
                return purBillNo;
            }

            public void setPurBillNo(String purBillNo) {
                this.purBillNo = purBillNo;
            }

            public String getPurBankNo() {
                return purBankNo;
            }

            public void setPurBankNo(String purBankNo) {
                this.purBankNo = purBankNo;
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

            public BigDecimal getPurServicePrice() {
                return purServicePrice;
            }

            public void setPurServicePrice(BigDecimal purServicePrice) {
                this.purServicePrice = purServicePrice;
            }

            public BigDecimal getSupServicePrice() {
                return supServicePrice;
            }

            public void setSupServicePrice(BigDecimal supServicePrice) {
                this.supServicePrice = supServicePrice;
            }

            /**
             * Getter for isFillOrder; the doubled prefix keeps the bean property name equal to the
             * field name.
             */
            public boolean isIsFillOrder() {
                return isFillOrder;
            }

            public void setIsFillOrder(boolean isFillOrder) {
                this.isFillOrder = isFillOrder;
            }

            public String getAuditType() {
                return auditType;
            }

            public void setAuditType(String auditType) {
                this.auditType = auditType;
            }

            public String getRefundType() {
                return refundType;
            }

            public void setRefundType(String refundType) {
                this.refundType = refundType;
            }

            /**
             * Contact as three Strings, name, mobile and email, all null until set. The names
             * differ from contactName, contactPhone and contactEmail, so code mapping between the
             * two forms has to pair them by hand.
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
         * Train trip data: dates as longs, times and duration as Strings, stations, train code, a
         * BigDecimal facePrice, creator data and seat information.
         */
        public static class TrainBean {

            /**
             * PassengersBean also has trainTripId, and nothing here enforces that a passenger's
             * value matches this one.
             */
            private String trainTripId;
            /**
             * Date parts are longs while departTime and arriveTime are Strings, so combining them
             * into one moment is left to callers.
             */
            private long departDate;
            private long arriveDate;
            private String departTime;
            private String arriveTime;
            private String departStation;
            private String arriveStation;
            /**
             * startStation and endStation are held apart from departStation and arriveStation; all
             * four are independent Strings.
             */
            private String startStation;
            private String endStation;
            /**
             * Duration kept as text, so any arithmetic on it requires parsing first.
             */
            private String costTime;
            private String trainCode;
            /**
             * Independent of PassengersBean.facePrice; nothing here copies the trip price to
             * passengers.
             */
            private BigDecimal facePrice;
            private String companyId;
            private String createUser;
            private long createTime;
            /**
             * Seat count kept as a String. Integer.parseInt throws NumberFormatException for null
             * or non-numeric text, so parsing it needs a guard.
             */
            private String seatLeft;
            /**
             * seatTypeCode and lowestSeatTypeCode are separate Strings; nothing compares them or
             * derives one from the other.
             */
            private String seatTypeCode;
            private String lowestSeatTypeCode;

            public String getTrainTripId() {
                return trainTripId;
            }

            public void setTrainTripId(String trainTripId) {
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

            public BigDecimal getFacePrice() {
                return facePrice;
            }

            public void setFacePrice(BigDecimal facePrice) {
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

            public String getSeatLeft() {
                return seatLeft;
            }

            public void setSeatLeft(String seatLeft) {
                this.seatLeft = seatLeft;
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
        }

        /**
         * One passenger ticket: ticket and order ids, identity document fields, per-passenger
         * prices, settlement fields, the flags refundable and changeable, and a list of
         * InsurancesBean. The type serves both origPassengers and passengers, so a change here
         * affects both lists.
         */
        public static class PassengersBean {

            private String trainTicketId;
            /**
             * trainOrderId and trainOrderNo repeat ResultsBean's fields as separate copies, and
             * nothing checks that they match.
             */
            private String trainOrderId;
            private String trainOrderNo;
            /**
             * A boolean flag, not an id: this type has no field holding the previous ticket id
             * itself. The flag starts false and is read through isPrevTrainTicketIdIsNull.
             */
            private boolean prevTrainTicketIdIsNull;
            private String trainTripId;
            private String state;
            /**
             * paxId and paxSource are Strings set independently, so either may be null while the
             * other is set.
             */
            private String paxId;
            private String paxSource;
            /**
             * idcType, idcNo and idcName are Strings with no format check applied here.
             */
            private String idcType;
            private String idcNo;
            private String idcName;
            private String phone;
            /**
             * Primitive long that reads 0 when unset, so an absent birthday cannot be told apart
             * from a stored 0.
             */
            private long birthday;
            private String sex;
            /**
             * Per-passenger money values that nothing here adds into the order totals. Two
             * passengers with salePrice 50.00 each do not make ResultsBean.salePrice 100.00 unless
             * a caller sets it.
             */
            private BigDecimal facePrice;
            private BigDecimal salePrice;
            private BigDecimal purServicePrice;
            private BigDecimal supServicePrice;
            private BigDecimal floorPrice;
            /**
             * costCenterId, trainBox and seatNo are Strings, null until set.
             */
            private String costCenterId;
            private String trainBox;
            private String seatNo;
            private String seatTypeCode;
            private String purId;
            private String purName;
            private String purPayType;
            private String purSettleState;
            private String purCheckState;
            private String supId;
            /**
             * BigDecimal here, while the settle and check fields beside it are Strings.
             */
            private BigDecimal supHandlingFee;
            private String supPayType;
            private String supSettleState;
            private String supCheckState;
            private String supBankNo;
            private String supBillNo;
            /**
             * forPrivate, refundable and changeable start false, so an unset flag reports false
             * from its getter.
             */
            private boolean forPrivate;
            private boolean refundable;
            private boolean changeable;
            /**
             * Insurance lines for this passenger, stored by reference and null until set.
             */
            private List<InsurancesBean> insurances;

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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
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

            public BigDecimal getFacePrice() {
                return facePrice;
            }

            public void setFacePrice(BigDecimal facePrice) {
                this.facePrice = facePrice;
            }

            public BigDecimal getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(BigDecimal salePrice) {
                this.salePrice = salePrice;
            }

            public BigDecimal getPurServicePrice() {
                return purServicePrice;
            }

            public void setPurServicePrice(BigDecimal purServicePrice) {
                this.purServicePrice = purServicePrice;
            }

            public BigDecimal getSupServicePrice() {
                return supServicePrice;
            }

            public void setSupServicePrice(BigDecimal supServicePrice) {
                this.supServicePrice = supServicePrice;
            }

            public BigDecimal getFloorPrice() {
                return floorPrice;
            }

            public void setFloorPrice(BigDecimal floorPrice) {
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

            public String getPurPayType() {
                return purPayType;
            }

            public void setPurPayType(String purPayType) {
                this.purPayType = purPayType;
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

            public BigDecimal getSupHandlingFee() {
                return supHandlingFee;
            }

            public void setSupHandlingFee(BigDecimal supHandlingFee) {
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

            /**
             * Returns the stored list, which may be null, so iterate only after checking.
             */
            public List<InsurancesBean> getInsurances() {
                return insurances;
            }

            public void setInsurances(List<InsurancesBean> insurances) {
                this.insurances = insurances;
            }

            /**
             * Insurance line attached to a passenger: ids, type, name, sale and floor prices, a
             * num count, creator data, settlement states and three flags.
             */
            public static class InsurancesBean {

                /**
                 * insuranceOrderId and insuranceId are separate Strings, and nothing here links
                 * them.
                 */
                private String insuranceOrderId;
                /**
                 * planeOrderId, planeOrderNo, planeTicketId and planeOdId are Strings set
                 * independently of one another.
                 */
                private String planeOrderId;
                private String planeOrderNo;
                private String planeTicketId;
                private String planeOdId;
                private String insuranceId;
                private String type;
                private BigDecimal salePrice;
                private BigDecimal floorPrice;
                /**
                 * isFillOrder, isLock and isSeparate begin with is, so their getters are
                 * isIsFillOrder, isIsLock and isIsSeparate.
                 */
                private boolean isFillOrder;
                private boolean forPrivate;
                /**
                 * An int count that starts at 0. Nothing multiplies it with a price, so num 2 with
                 * salePrice 10.00 still gives 10.00 from getSalePrice.
                 */
                private int num;
                private boolean isLock;
                private String companyId;
                private String createUser;
                /**
                 * Primitive long that reads 0 when unset.
                 */
                private long createTime;
                private String purId;
                private String purName;
                private String purSettleState;
                private String supId;
                private String supSettleState;
                /**
                 * name and type are separate Strings, and neither is derived from the other.
                 */
                private String name;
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

                public BigDecimal getFloorPrice() {
                    return floorPrice;
                }

                public void setFloorPrice(BigDecimal floorPrice) {
                    this.floorPrice = floorPrice;
                }

                public BigDecimal getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(BigDecimal salePrice) {
                    this.salePrice = salePrice;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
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

                /**
                 * Getter for isSeparate; the doubled is prefix keeps the bean property name
                 * isSeparate.
                 */
                public boolean isIsSeparate() {
                    return isSeparate;
                }

                public void setIsSeparate(boolean isSeparate) {
                    this.isSeparate = isSeparate;
                }
            }
        }
    }
}
