/*
 * Holds a configuration response as plain mutable data. An outer envelope carries success, msg and
 * showError next to a ResultsBean. That ResultsBean holds one MapBean of flags, texts and numbers,
 * plus a list of user levels, each with its own list of city-level money limits. No method
 * computes anything: every getter returns its field and every setter overwrites it, so objects are
 * filled by whoever builds them and read by going through getResults(), then getMap() or
 * getUserAndCityLevels(). No call order is required, but an unset reference reads as null and an
 * unset primitive as false or 0.0, so readers must check each level before descending.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Outer envelope. The three status fields sit beside the payload, and no setter looks at another
 * field, so success can be true while results is null, or the reverse. Readers should check both
 * rather than infer one from the other.
 */
public class EnterpriseConfigurationBean {

    /**
     * Defaults to false until setSuccess is called, so an envelope that was built but never filled
     * reads as unsuccessful.
     */
    private boolean success;
    private String msg;
    /**
     * Kept apart from success and msg. The class does not tie these values together, so any
     * combination of them can be stored and read back.
     */
    private boolean showError;
    /**
     * Null until setResults is called. Everything else in the payload is reached through this
     * reference, so a null here stops every deeper lookup.
     */
    private ResultsBean results;

    /**
     * Reads the raw field. Nothing here derives it from msg or from whether results is present.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * May be null, since no default message is supplied at construction.
     */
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
     * Returns the stored reference itself, not a copy, so changes made through it are seen by
     * every holder of this envelope.
     */
    public ResultsBean getResults() {
        return results;
    }

    /**
     * Stores the reference as given without copying. A later change to the passed object shows up
     * here too, and passing null clears the payload.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Payload of the envelope: one MapBean of settings, two identifying strings and a list of
     * per-level limits. These fields are independent of one another, and each is null until its
     * setter runs.
     */
    public static class ResultsBean {

        /**
         * Null until set. Code reading flags should test it first, because getMap() on a fresh
         * ResultsBean gives null rather than a MapBean holding default values.
         */
        private MapBean map;
        /**
         * Held as text and returned unchanged. No format or presence check is made here.
         */
        private String companyId;
        private String modifyUser;
        /**
         * Each entry pairs one user level with its city-level limits. Order and duplicates are
         * kept exactly as set, because the class only stores the list and never inspects its
         * entries.
         */
        private List<UserAndCityLevelsBean> userAndCityLevels;

        /**
         * Returns the same MapBean instance on every call until setMap replaces it. Edits made to
         * the returned object therefore change this ResultsBean.
         */
        public MapBean getMap() {
            return map;
        }

        public void setMap(MapBean map) {
            this.map = map;
        }

        /**
         * Plain text, stored and returned without any check.
         */
        public String getModifyUser() {
            return modifyUser;
        }

        public void setModifyUser(String modifyUser) {
            this.modifyUser = modifyUser;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        /**
         * Returns the live list, not a copy, so adding or removing entries through it changes this
         * bean. The result may be null if the list was never set.
         */
        public List<UserAndCityLevelsBean> getUserAndCityLevels() {
            return userAndCityLevels;
        }

        /**
         * Keeps the caller's list reference. Passing null clears the field, and no merge with an
         * earlier list takes place.
         */
        public void setUserAndCityLevels(List<UserAndCityLevelsBean> userAndCityLevels) {
            this.userAndCityLevels = userAndCityLevels;
        }

        /**
         * Flat settings holder whose fields fall into groups by booking kind (CivPlane or
         * CivilPlane, IntPlane or InterPlane, Train, Hotel), plus a few shared switches. Each
         * accessor reads or writes only its own field, so no rule among related flags is enforced
         * here. Whoever fills the object must keep them consistent, and readers should not assume
         * they are.
         */
        public static class MapBean {

            /**
             * Like every boolean here, this starts false, so a MapBean whose setters were never
             * called reports each switch as off.
             */
            private boolean isNoNeedApproveCivPlane;
            private boolean isStandardApproveCivPlane;
            private boolean isApplyNoRequiredCivPlane;
            /**
             * The policy fields are strings with no parsing or validation in this class. Null
             * means the value was never set.
             */
            private String civPlanePolicy;
            /**
             * Held as a String, so any numeric use needs parsing by the caller, who must cope with
             * null or non-numeric content. For example, "30" has to become 30 before it can be
             * compared with a number.
             */
            private String autoApproveMinCivPlane;
            private boolean isCivPlaneLowestJudge;
            /**
             * The HalfHour, OneHour and TwoHour flags are independent booleans. Several can be
             * true at the same time, and the class gives no precedence among them, so a reader has
             * to choose its own order.
             */
            private boolean isHalfHourLowest;
            private boolean isTwoHourLowest;
            private boolean isOneHourLowest;
            private boolean isApplyNoRequiredTrain;
            /**
             * Flag and amount are separate fields. Setting the amount does not turn the flag on,
             * and clearing the flag leaves the amount in place.
             */
            private boolean isBeyondCabinSetCiv;
            /**
             * An unset value reads as 0.0, which this class cannot tell apart from an explicit
             * zero.
             */
            private double beyondCabinSetCiv;
            /**
             * Same flag-plus-amount pairing as the cabin pair above. Each half is written only by
             * its own setter.
             */
            private boolean isBeyondLowestLimitCiv;
            private double beyondLowestLimitCiv;
            /**
             * Another independent flag and double pair. Reading one of them gives no information
             * about the other.
             */
            private boolean isBeyondLowestPerCiv;
            private double beyondLowestPerCiv;
            private boolean isShowTripPolicy;
            private boolean isNeedAuditCivilPlane;
            private boolean isCardAuditCivilPlane;
            private boolean isUrgentPassByApplyCicilPlane;
            private boolean isMonthAuditCivilPlane;
            private boolean isAutoPassAuditOutCivilPlane;
            private boolean isAutoPassByApplyCivilPlane;
            /**
             * Stored as one string. Any structure inside it, such as several entries, is not
             * interpreted by this class.
             */
            private String authUsers;
            private boolean isNoNeedAuditCivilPlane;
            private boolean isAuditOpen;
            /**
             * Free-form text with no allowed values defined here. Callers matching on it must also
             * handle null and unknown strings.
             */
            private String auditFlowType;
            private boolean isCivilPlaneToSqr;
            private boolean isCivilPlaneToCjsqr;
            /**
             * SMS and email are two independent booleans rather than one choice, so both, either
             * or neither can be on.
             */
            private boolean auditTypeBySms;
            private boolean auditTypeByEmail;
            private boolean isCivilPlaneChangeToSqr;
            private boolean isCivilPlaneChangeToCjsqr;
            private boolean isApprovedToCivPlaneOrder;
            private boolean isNoNeedApproveTrain;
            private boolean isStandardApproveTrain;
            private boolean isApplyNoRequiredCivHotel;
            private boolean isAutoPassByApplyHotel;
            /**
             * Despite the is prefix, this field is a String. Its accessors are
             * getIsAutoPassLimitBeginHotel and setIsAutoPassLimitBeginHotel, not boolean-style
             * ones.
             */
            private String isAutoPassLimitBeginHotel;
            private String isAutoPassLimitBeginInterPlane;
            /**
             * Typed as Object, so it accepts any value. A reader must test the runtime type with
             * instanceof before casting, or a ClassCastException follows.
             */
            private Object isAutoPassTimeHotel;
            private boolean isOpenAudit;
            private boolean isNoNeedAuditCivilPlaneHotel;
            private boolean isUseFillApply;
            private boolean isApprovedToCivhotelOrder;
            private String hotelPolicy;
            private boolean isBeyondLowestPerTrain;
            private double beyondLowestPerTrain;
            private boolean isNeedAuditTrain;
            private boolean isCardAuditInterPlane;
            private boolean isMonthAuditInterPlane;
            private boolean isAutoPassAuditOutInterPlane;
            private boolean isAutoPassByApplyInterPlane;
            private boolean isNoNeedAuditInterPlane;
            private boolean isNeedAuditInterPlane;
            private boolean isInterPlaneToSqr;
            private boolean isInterPlaneToCjsqr;
            private boolean isInterPlaneChangeToSqr;
            private boolean isInterPlaneChangeToCjsqr;
            /**
             * Text like the other AutoApproveMin fields; parse it before any numeric use.
             */
            private String autoApproveMinIntPlane;
            private String intPlanePolicy;
            private boolean isTimeoutAutoApproveTrain;
            private boolean isTimeoutAutoApproveCivPlane;
            private boolean isTimeoutAutoApproveIntPlane;
            private boolean isUrgentPassByApplyInterPlane;
            private boolean isStandardApproveIntPlane;
            private boolean isNoNeedApproveIntPlane;
            private boolean isApprovedToIntPlaneOrder;
            /**
             * String-typed. The week-limit fields keep whatever text was set, with no check of its
             * form.
             */
            private String isAutoPassLimitWeekHotel;
            private String isAutoPassLimitWeekInterPlane;
            /**
             * Has no is prefix, so its accessors are isOrderMustByBooker and setOrderMustByBooker,
             * unlike the isIs pattern of most flags here.
             */
            private boolean orderMustByBooker;
            private boolean isAutoPassLimitInsuranceCivil;
            private boolean orderLimitByTravelLevel;
            private boolean isAutoPassConfigOpenHotel;
            /**
             * Object-typed like isAutoPassTimeHotel, while the matching begin field for hotels is
             * a String. The begin and end values therefore cannot be handled through one type.
             */
            private Object isAutoPassLimitEndHotel;
            private boolean isAutoPassConfigOpenInter;
            private boolean isAutoPassConfigOpenTrain;
            private String isAutoPassLimitBeginTrain;
            /**
             * The general switch and the per-kind switches for hotel, inter and train are separate
             * fields. Turning this one off does not change the others, so a reader who needs both
             * levels to agree must check each one.
             */
            private boolean isAutoPassConfigOpen;
            private String autoApproveMinTrain;
            private String isAutoPassLimitWeekCivilPlane;
            private boolean isAutoPassByApplyTrain;
            private boolean isTrainToSqr;
            private boolean isTrainToCjsqr;
            private boolean isTrainChangeToSqr;
            private boolean isTrainChangeToCjsqr;
            private boolean isUrgentPassByApplyTrain;
            private boolean isOpenAccredit;
            private boolean isOpenEmerChannelCivPlane;
            private boolean isOpenEmerChannelIntPlane;
            private boolean isOpenEmerChannelTrain;
            private boolean isIntPlaneRelateTrip;
            private boolean isOpenTravel;
            private boolean travelHotelOrderLimitSingle;
            private boolean isTripStandardSet;
            private boolean isCivPlaneRelateTrip;
            private boolean isTrainRelateTrip;
            private boolean isCivHotelRelateTrip;
            /**
             * A date kept as an unparsed String with no imposed format. Any date arithmetic needs
             * the caller to parse it and to handle null.
             */
            private String travelExpirationDate;
            /**
             * auditAutoPay, auditAutoPayInterPlane and auditAutoPayPlane are three separate
             * booleans, with no fallback from one to another.
             */
            private boolean auditAutoPay;
            private boolean auditAutoPayInterPlane;
            private boolean auditAutoPayPlane;
            private boolean isApplyNoRequiredIntPlane;
            private boolean isApprovedToTrainOrder;
            /**
             * Its accessors break the isIs pattern: they are isAuditOpenNew and setAuditOpenNew.
             * Under JavaBeans naming, the property is therefore auditOpenNew, while the field is
             * isAuditOpenNew.
             */
            private boolean isAuditOpenNew;
            private boolean isAutoPassAuditOutHotel;
            private boolean isAutoPassAuditOutTrain;
            private String isAutoPassLimitWeekTrain;
            private boolean isCostCenterNullable;
            private boolean isNeedAuditCivilPlaneHotel;
            private boolean isNoNeedAuditTrain;

            /**
             * Accessor names follow the JavaBeans rule for boolean fields that already start with
             * is, so the getter becomes isIsNeedAuditCivilPlaneHotel. Stripping the leading is
             * gives IsNeedAuditCivilPlaneHotel, and lowering its first letter gives back
             * isNeedAuditCivilPlaneHotel, so the property name matches the field.
             */
            public boolean isIsNeedAuditCivilPlaneHotel() {
                return isNeedAuditCivilPlaneHotel;
            }

            /**
             * Setters here do a single assignment and return nothing. Several settings therefore
             * need one statement per call; they cannot be chained.
             */
            public void setIsNeedAuditCivilPlaneHotel(boolean isNeedAuditCivilPlaneHotel) {
                this.isNeedAuditCivilPlaneHotel = isNeedAuditCivilPlaneHotel;
            }

            public boolean isIsShowTripPolicy() {
                return isShowTripPolicy;
            }

            public void setIsShowTripPolicy(boolean isShowTripPolicy) {
                this.isShowTripPolicy = isShowTripPolicy;
            }

            public boolean isIsUseFillApply() {
                return isUseFillApply;
            }

            public void setIsUseFillApply(boolean isUseFillApply) {
                this.isUseFillApply = isUseFillApply;
            }

            /**
             * Returns null if the type was never set. A switch on a null String throws
             * NullPointerException, so test for null first.
             */
            public String getAuditFlowType() {
                return auditFlowType;
            }

            public void setAuditFlowType(String auditFlowType) {
                this.auditFlowType = auditFlowType;
            }

            public boolean isIsInterPlaneToCjsqr() {
                return isInterPlaneToCjsqr;
            }

            public void setIsInterPlaneToCjsqr(boolean isInterPlaneToCjsqr) {
                this.isInterPlaneToCjsqr = isInterPlaneToCjsqr;
            }

            /**
             * Reads the general switch only. The per-kind switches have their own getters ending
             * in Train, Inter or Hotel.
             */
            public boolean isIsAutoPassConfigOpen() {
                return isAutoPassConfigOpen;
            }

            public void setIsAutoPassConfigOpen(boolean isAutoPassConfigOpen) {
                this.isAutoPassConfigOpen = isAutoPassConfigOpen;
            }

            public boolean isIsInterPlaneChangeToCjsqr() {
                return isInterPlaneChangeToCjsqr;
            }

            public void setIsInterPlaneChangeToCjsqr(boolean isInterPlaneChangeToCjsqr) {
                this.isInterPlaneChangeToCjsqr = isInterPlaneChangeToCjsqr;
            }

            public boolean isIsAutoPassConfigOpenTrain() {
                return isAutoPassConfigOpenTrain;
            }

            public void setIsAutoPassConfigOpenTrain(boolean isAutoPassConfigOpenTrain) {
                this.isAutoPassConfigOpenTrain = isAutoPassConfigOpenTrain;
            }

            public boolean isIsTrainChangeToCjsqr() {
                return isTrainChangeToCjsqr;
            }

            public void setIsTrainChangeToCjsqr(boolean isTrainChangeToCjsqr) {
                this.isTrainChangeToCjsqr = isTrainChangeToCjsqr;
            }

            /**
             * Returns the policy text unchanged, or null if it was never set.
             */
            public String getIntPlanePolicy() {
                return intPlanePolicy;
            }

            public void setIntPlanePolicy(String intPlanePolicy) {
                this.intPlanePolicy = intPlanePolicy;
            }

            public boolean isIsCivilPlaneToCjsqr() {
                return isCivilPlaneToCjsqr;
            }

            public void setIsCivilPlaneToCjsqr(boolean isCivilPlaneToCjsqr) {
                this.isCivilPlaneToCjsqr = isCivilPlaneToCjsqr;
            }

            public boolean isIsAutoPassAuditOutTrain() {
                return isAutoPassAuditOutTrain;
            }

            public void setIsAutoPassAuditOutTrain(boolean isAutoPassAuditOutTrain) {
                this.isAutoPassAuditOutTrain = isAutoPassAuditOutTrain;
            }

            /**
             * Accessor names copy the field name letter for letter, including CicilPlane here,
             * while the sibling fields use CivilPlane. A search for CivilPlane will not find this
             * pair.
             */
            public boolean isIsUrgentPassByApplyCicilPlane() {
                return isUrgentPassByApplyCicilPlane;
            }

            public void setIsUrgentPassByApplyCicilPlane(boolean isUrgentPassByApplyCicilPlane) {
                this.isUrgentPassByApplyCicilPlane = isUrgentPassByApplyCicilPlane;
            }

            public boolean isIsMonthAuditCivilPlane() {
                return isMonthAuditCivilPlane;
            }

            public void setIsMonthAuditCivilPlane(boolean isMonthAuditCivilPlane) {
                this.isMonthAuditCivilPlane = isMonthAuditCivilPlane;
            }

            public boolean isIsAutoPassAuditOutInterPlane() {
                return isAutoPassAuditOutInterPlane;
            }

            public void setIsAutoPassAuditOutInterPlane(boolean isAutoPassAuditOutInterPlane) {
                this.isAutoPassAuditOutInterPlane = isAutoPassAuditOutInterPlane;
            }

            public boolean isIsCivHotelRelateTrip() {
                return isCivHotelRelateTrip;
            }

            public void setIsCivHotelRelateTrip(boolean isCivHotelRelateTrip) {
                this.isCivHotelRelateTrip = isCivHotelRelateTrip;
            }

            public boolean isIsInterPlaneChangeToSqr() {
                return isInterPlaneChangeToSqr;
            }

            public void setIsInterPlaneChangeToSqr(boolean isInterPlaneChangeToSqr) {
                this.isInterPlaneChangeToSqr = isInterPlaneChangeToSqr;
            }

            public boolean isIsTrainToSqr() {
                return isTrainToSqr;
            }

            public void setIsTrainToSqr(boolean isTrainToSqr) {
                this.isTrainToSqr = isTrainToSqr;
            }

            public String getAutoApproveMinIntPlane() {
                return autoApproveMinIntPlane;
            }

            public void setAutoApproveMinIntPlane(String autoApproveMinIntPlane) {
                this.autoApproveMinIntPlane = autoApproveMinIntPlane;
            }

            public boolean isIsMonthAuditInterPlane() {
                return isMonthAuditInterPlane;
            }

            public void setIsMonthAuditInterPlane(boolean isMonthAuditInterPlane) {
                this.isMonthAuditInterPlane = isMonthAuditInterPlane;
            }

            public String getCivPlanePolicy() {
                return civPlanePolicy;
            }

            public void setCivPlanePolicy(String civPlanePolicy) {
                this.civPlanePolicy = civPlanePolicy;
            }

            /**
             * Reads only the half-hour flag. The one-hour and two-hour flags are read separately
             * and may disagree with it.
             */
            public boolean isIsHalfHourLowest() {
                return isHalfHourLowest;
            }

            public void setIsHalfHourLowest(boolean isHalfHourLowest) {
                this.isHalfHourLowest = isHalfHourLowest;
            }

            public String getTravelExpirationDate() {
                return travelExpirationDate;
            }

            public void setTravelExpirationDate(String travelExpirationDate) {
                this.travelExpirationDate = travelExpirationDate;
            }

            public boolean isIsNoNeedApproveIntPlane() {
                return isNoNeedApproveIntPlane;
            }

            public void setIsNoNeedApproveIntPlane(boolean isNoNeedApproveIntPlane) {
                this.isNoNeedApproveIntPlane = isNoNeedApproveIntPlane;
            }

            public boolean isIsApplyNoRequiredIntPlane() {
                return isApplyNoRequiredIntPlane;
            }

            public void setIsApplyNoRequiredIntPlane(boolean isApplyNoRequiredIntPlane) {
                this.isApplyNoRequiredIntPlane = isApplyNoRequiredIntPlane;
            }

            public boolean isIsNoNeedApproveTrain() {
                return isNoNeedApproveTrain;
            }

            public void setIsNoNeedApproveTrain(boolean isNoNeedApproveTrain) {
                this.isNoNeedApproveTrain = isNoNeedApproveTrain;
            }

            public boolean isIsBeyondLowestPerTrain() {
                return isBeyondLowestPerTrain;
            }

            public void setIsBeyondLowestPerTrain(boolean isBeyondLowestPerTrain) {
                this.isBeyondLowestPerTrain = isBeyondLowestPerTrain;
            }

            public boolean isIsOpenAccredit() {
                return isOpenAccredit;
            }

            public void setIsOpenAccredit(boolean isOpenAccredit) {
                this.isOpenAccredit = isOpenAccredit;
            }

            public boolean isIsOpenEmerChannelCivPlane() {
                return isOpenEmerChannelCivPlane;
            }

            public void setIsOpenEmerChannelCivPlane(boolean isOpenEmerChannelCivPlane) {
                this.isOpenEmerChannelCivPlane = isOpenEmerChannelCivPlane;
            }

            public boolean isIsCardAuditCivilPlane() {
                return isCardAuditCivilPlane;
            }

            public void setIsCardAuditCivilPlane(boolean isCardAuditCivilPlane) {
                this.isCardAuditCivilPlane = isCardAuditCivilPlane;
            }

            public boolean isIsTrainChangeToSqr() {
                return isTrainChangeToSqr;
            }

            public void setIsTrainChangeToSqr(boolean isTrainChangeToSqr) {
                this.isTrainChangeToSqr = isTrainChangeToSqr;
            }

            /**
             * Reading this flag says nothing about isStandardApproveCivPlane. Both are returned as
             * stored, even when both are true.
             */
            public boolean isIsNoNeedApproveCivPlane() {
                return isNoNeedApproveCivPlane;
            }

            public void setIsNoNeedApproveCivPlane(boolean isNoNeedApproveCivPlane) {
                this.isNoNeedApproveCivPlane = isNoNeedApproveCivPlane;
            }

            public boolean isIsTripStandardSet() {
                return isTripStandardSet;
            }

            public void setIsTripStandardSet(boolean isTripStandardSet) {
                this.isTripStandardSet = isTripStandardSet;
            }

            public boolean isIsCivilPlaneChangeToCjsqr() {
                return isCivilPlaneChangeToCjsqr;
            }

            public void setIsCivilPlaneChangeToCjsqr(boolean isCivilPlaneChangeToCjsqr) {
                this.isCivilPlaneChangeToCjsqr = isCivilPlaneChangeToCjsqr;
            }

            public boolean isIsAutoPassByApplyCivilPlane() {
                return isAutoPassByApplyCivilPlane;
            }

            public void setIsAutoPassByApplyCivilPlane(boolean isAutoPassByApplyCivilPlane) {
                this.isAutoPassByApplyCivilPlane = isAutoPassByApplyCivilPlane;
            }

            public boolean isIsTimeoutAutoApproveTrain() {
                return isTimeoutAutoApproveTrain;
            }

            public void setIsTimeoutAutoApproveTrain(boolean isTimeoutAutoApproveTrain) {
                this.isTimeoutAutoApproveTrain = isTimeoutAutoApproveTrain;
            }

            public boolean isIsCivilPlaneToSqr() {
                return isCivilPlaneToSqr;
            }

            public void setIsCivilPlaneToSqr(boolean isCivilPlaneToSqr) {
                this.isCivilPlaneToSqr = isCivilPlaneToSqr;
            }

            public boolean isIsNoNeedAuditCivilPlane() {
                return isNoNeedAuditCivilPlane;
            }

            public void setIsNoNeedAuditCivilPlane(boolean isNoNeedAuditCivilPlane) {
                this.isNoNeedAuditCivilPlane = isNoNeedAuditCivilPlane;
            }

            public boolean isIsCostCenterNullable() {
                return isCostCenterNullable;
            }

            public void setIsCostCenterNullable(boolean isCostCenterNullable) {
                this.isCostCenterNullable = isCostCenterNullable;
            }

            public boolean isIsApprovedToTrainOrder() {
                return isApprovedToTrainOrder;
            }

            public void setIsApprovedToTrainOrder(boolean isApprovedToTrainOrder) {
                this.isApprovedToTrainOrder = isApprovedToTrainOrder;
            }

            public boolean isIsAutoPassAuditOutCivilPlane() {
                return isAutoPassAuditOutCivilPlane;
            }

            public void setIsAutoPassAuditOutCivilPlane(boolean isAutoPassAuditOutCivilPlane) {
                this.isAutoPassAuditOutCivilPlane = isAutoPassAuditOutCivilPlane;
            }

            public boolean isIsUrgentPassByApplyTrain() {
                return isUrgentPassByApplyTrain;
            }

            public void setIsUrgentPassByApplyTrain(boolean isUrgentPassByApplyTrain) {
                this.isUrgentPassByApplyTrain = isUrgentPassByApplyTrain;
            }

            public boolean isAuditAutoPayInterPlane() {
                return auditAutoPayInterPlane;
            }

            public void setAuditAutoPayInterPlane(boolean auditAutoPayInterPlane) {
                this.auditAutoPayInterPlane = auditAutoPayInterPlane;
            }

            public boolean isIsCivilPlaneChangeToSqr() {
                return isCivilPlaneChangeToSqr;
            }

            public void setIsCivilPlaneChangeToSqr(boolean isCivilPlaneChangeToSqr) {
                this.isCivilPlaneChangeToSqr = isCivilPlaneChangeToSqr;
            }

            public boolean isIsTrainToCjsqr() {
                return isTrainToCjsqr;
            }

            public void setIsTrainToCjsqr(boolean isTrainToCjsqr) {
                this.isTrainToCjsqr = isTrainToCjsqr;
            }

            public boolean isIsUrgentPassByApplyInterPlane() {
                return isUrgentPassByApplyInterPlane;
            }

            public void setIsUrgentPassByApplyInterPlane(boolean isUrgentPassByApplyInterPlane) {
                this.isUrgentPassByApplyInterPlane = isUrgentPassByApplyInterPlane;
            }

            public boolean isIsStandardApproveIntPlane() {
                return isStandardApproveIntPlane;
            }

            public void setIsStandardApproveIntPlane(boolean isStandardApproveIntPlane) {
                this.isStandardApproveIntPlane = isStandardApproveIntPlane;
            }

            public boolean isIsCivPlaneLowestJudge() {
                return isCivPlaneLowestJudge;
            }

            public void setIsCivPlaneLowestJudge(boolean isCivPlaneLowestJudge) {
                this.isCivPlaneLowestJudge = isCivPlaneLowestJudge;
            }

            /**
             * The getter starts with get because the field is a String. Under JavaBeans naming,
             * get plus IsAutoPassLimitWeekCivilPlane yields the property
             * isAutoPassLimitWeekCivilPlane, matching the field.
             */
            public String getIsAutoPassLimitWeekCivilPlane() {
                return isAutoPassLimitWeekCivilPlane;
            }

            public void setIsAutoPassLimitWeekCivilPlane(String isAutoPassLimitWeekCivilPlane) {
                this.isAutoPassLimitWeekCivilPlane = isAutoPassLimitWeekCivilPlane;
            }

            public boolean isIsNeedAuditTrain() {
                return isNeedAuditTrain;
            }

            public void setIsNeedAuditTrain(boolean isNeedAuditTrain) {
                this.isNeedAuditTrain = isNeedAuditTrain;
            }

            public boolean isIsApplyNoRequiredCivPlane() {
                return isApplyNoRequiredCivPlane;
            }

            public void setIsApplyNoRequiredCivPlane(boolean isApplyNoRequiredCivPlane) {
                this.isApplyNoRequiredCivPlane = isApplyNoRequiredCivPlane;
            }

            public boolean isIsApprovedToCivhotelOrder() {
                return isApprovedToCivhotelOrder;
            }

            public void setIsApprovedToCivhotelOrder(boolean isApprovedToCivhotelOrder) {
                this.isApprovedToCivhotelOrder = isApprovedToCivhotelOrder;
            }

            public String getIsAutoPassLimitWeekHotel() {
                return isAutoPassLimitWeekHotel;
            }

            public void setIsAutoPassLimitWeekHotel(String isAutoPassLimitWeekHotel) {
                this.isAutoPassLimitWeekHotel = isAutoPassLimitWeekHotel;
            }

            public boolean isIsNeedAuditInterPlane() {
                return isNeedAuditInterPlane;
            }

            public void setIsNeedAuditInterPlane(boolean isNeedAuditInterPlane) {
                this.isNeedAuditInterPlane = isNeedAuditInterPlane;
            }

            public boolean isIsTimeoutAutoApproveCivPlane() {
                return isTimeoutAutoApproveCivPlane;
            }

            public void setIsTimeoutAutoApproveCivPlane(boolean isTimeoutAutoApproveCivPlane) {
                this.isTimeoutAutoApproveCivPlane = isTimeoutAutoApproveCivPlane;
            }

            public boolean isIsTrainRelateTrip() {
                return isTrainRelateTrip;
            }

            public void setIsTrainRelateTrip(boolean isTrainRelateTrip) {
                this.isTrainRelateTrip = isTrainRelateTrip;
            }

            public boolean isIsAutoPassConfigOpenInter() {
                return isAutoPassConfigOpenInter;
            }

            public void setIsAutoPassConfigOpenInter(boolean isAutoPassConfigOpenInter) {
                this.isAutoPassConfigOpenInter = isAutoPassConfigOpenInter;
            }

            public boolean isIsOpenTravel() {
                return isOpenTravel;
            }

            public void setIsOpenTravel(boolean isOpenTravel) {
                this.isOpenTravel = isOpenTravel;
            }

            public boolean isIsBeyondLowestLimitCiv() {
                return isBeyondLowestLimitCiv;
            }

            public void setIsBeyondLowestLimitCiv(boolean isBeyondLowestLimitCiv) {
                this.isBeyondLowestLimitCiv = isBeyondLowestLimitCiv;
            }

            public boolean isIsAutoPassAuditOutHotel() {
                return isAutoPassAuditOutHotel;
            }

            public void setIsAutoPassAuditOutHotel(boolean isAutoPassAuditOutHotel) {
                this.isAutoPassAuditOutHotel = isAutoPassAuditOutHotel;
            }

            /**
             * Returns the raw double. Negative values or NaN are returned as stored, because the
             * setter does not check ranges.
             */
            public double getBeyondLowestLimitCiv() {
                return beyondLowestLimitCiv;
            }

            /**
             * Plain assignment with no bounds check; whatever double is passed is kept.
             */
            public void setBeyondLowestLimitCiv(double beyondLowestLimitCiv) {
                this.beyondLowestLimitCiv = beyondLowestLimitCiv;
            }

            public boolean isIsTwoHourLowest() {
                return isTwoHourLowest;
            }

            public void setIsTwoHourLowest(boolean isTwoHourLowest) {
                this.isTwoHourLowest = isTwoHourLowest;
            }

            public double getBeyondLowestPerTrain() {
                return beyondLowestPerTrain;
            }

            public void setBeyondLowestPerTrain(double beyondLowestPerTrain) {
                this.beyondLowestPerTrain = beyondLowestPerTrain;
            }

            public boolean isIsAutoPassLimitInsuranceCivil() {
                return isAutoPassLimitInsuranceCivil;
            }

            public void setIsAutoPassLimitInsuranceCivil(boolean isAutoPassLimitInsuranceCivil) {
                this.isAutoPassLimitInsuranceCivil = isAutoPassLimitInsuranceCivil;
            }

            public boolean isIsNoNeedAuditTrain() {
                return isNoNeedAuditTrain;
            }

            public void setIsNoNeedAuditTrain(boolean isNoNeedAuditTrain) {
                this.isNoNeedAuditTrain = isNoNeedAuditTrain;
            }

            public boolean isOrderLimitByTravelLevel() {
                return orderLimitByTravelLevel;
            }

            public void setOrderLimitByTravelLevel(boolean orderLimitByTravelLevel) {
                this.orderLimitByTravelLevel = orderLimitByTravelLevel;
            }

            public boolean isIsInterPlaneToSqr() {
                return isInterPlaneToSqr;
            }

            public void setIsInterPlaneToSqr(boolean isInterPlaneToSqr) {
                this.isInterPlaneToSqr = isInterPlaneToSqr;
            }

            public boolean isAuditTypeByEmail() {
                return auditTypeByEmail;
            }

            public void setAuditTypeByEmail(boolean auditTypeByEmail) {
                this.auditTypeByEmail = auditTypeByEmail;
            }

            public boolean isIsCivPlaneRelateTrip() {
                return isCivPlaneRelateTrip;
            }

            public void setIsCivPlaneRelateTrip(boolean isCivPlaneRelateTrip) {
                this.isCivPlaneRelateTrip = isCivPlaneRelateTrip;
            }

            public boolean isIsStandardApproveTrain() {
                return isStandardApproveTrain;
            }

            public void setIsStandardApproveTrain(boolean isStandardApproveTrain) {
                this.isStandardApproveTrain = isStandardApproveTrain;
            }

            public boolean isIsApprovedToIntPlaneOrder() {
                return isApprovedToIntPlaneOrder;
            }

            public void setIsApprovedToIntPlaneOrder(boolean isApprovedToIntPlaneOrder) {
                this.isApprovedToIntPlaneOrder = isApprovedToIntPlaneOrder;
            }

            public boolean isIsNeedAuditCivilPlane() {
                return isNeedAuditCivilPlane;
            }

            public void setIsNeedAuditCivilPlane(boolean isNeedAuditCivilPlane) {
                this.isNeedAuditCivilPlane = isNeedAuditCivilPlane;
            }

            public boolean isIsCardAuditInterPlane() {
                return isCardAuditInterPlane;
            }

            public void setIsCardAuditInterPlane(boolean isCardAuditInterPlane) {
                this.isCardAuditInterPlane = isCardAuditInterPlane;
            }

            public boolean isIsOneHourLowest() {
                return isOneHourLowest;
            }

            public void setIsOneHourLowest(boolean isOneHourLowest) {
                this.isOneHourLowest = isOneHourLowest;
            }

            public boolean isIsStandardApproveCivPlane() {
                return isStandardApproveCivPlane;
            }

            public void setIsStandardApproveCivPlane(boolean isStandardApproveCivPlane) {
                this.isStandardApproveCivPlane = isStandardApproveCivPlane;
            }

            public double getBeyondCabinSetCiv() {
                return beyondCabinSetCiv;
            }

            public void setBeyondCabinSetCiv(double beyondCabinSetCiv) {
                this.beyondCabinSetCiv = beyondCabinSetCiv;
            }

            /**
             * Reads only the general auto-pay flag. The Plane and InterPlane variants are not
             * consulted.
             */
            public boolean isAuditAutoPay() {
                return auditAutoPay;
            }

            public void setAuditAutoPay(boolean auditAutoPay) {
                this.auditAutoPay = auditAutoPay;
            }

            public double getBeyondLowestPerCiv() {
                return beyondLowestPerCiv;
            }

            public void setBeyondLowestPerCiv(double beyondLowestPerCiv) {
                this.beyondLowestPerCiv = beyondLowestPerCiv;
            }

            /**
             * Returns text that may be null. Convert it with a numeric parse such as
             * Integer.parseInt only after checking it, since null or letters make the parse throw.
             */
            public String getAutoApproveMinCivPlane() {
                return autoApproveMinCivPlane;
            }

            public void setAutoApproveMinCivPlane(String autoApproveMinCivPlane) {
                this.autoApproveMinCivPlane = autoApproveMinCivPlane;
            }

            public boolean isIsOpenEmerChannelIntPlane() {
                return isOpenEmerChannelIntPlane;
            }

            public void setIsOpenEmerChannelIntPlane(boolean isOpenEmerChannelIntPlane) {
                this.isOpenEmerChannelIntPlane = isOpenEmerChannelIntPlane;
            }

            /**
             * Returns the string as stored; no splitting or lookup is done.
             */
            public String getAuthUsers() {
                return authUsers;
            }

            public void setAuthUsers(String authUsers) {
                this.authUsers = authUsers;
            }

            public String getAutoApproveMinTrain() {
                return autoApproveMinTrain;
            }

            public void setAutoApproveMinTrain(String autoApproveMinTrain) {
                this.autoApproveMinTrain = autoApproveMinTrain;
            }

            public boolean isIsBeyondCabinSetCiv() {
                return isBeyondCabinSetCiv;
            }

            public void setIsBeyondCabinSetCiv(boolean isBeyondCabinSetCiv) {
                this.isBeyondCabinSetCiv = isBeyondCabinSetCiv;
            }

            public boolean isIsAutoPassByApplyInterPlane() {
                return isAutoPassByApplyInterPlane;
            }

            public void setIsAutoPassByApplyInterPlane(boolean isAutoPassByApplyInterPlane) {
                this.isAutoPassByApplyInterPlane = isAutoPassByApplyInterPlane;
            }

            public String getIsAutoPassLimitWeekTrain() {
                return isAutoPassLimitWeekTrain;
            }

            public void setIsAutoPassLimitWeekTrain(String isAutoPassLimitWeekTrain) {
                this.isAutoPassLimitWeekTrain = isAutoPassLimitWeekTrain;
            }

            public boolean isAuditAutoPayPlane() {
                return auditAutoPayPlane;
            }

            public void setAuditAutoPayPlane(boolean auditAutoPayPlane) {
                this.auditAutoPayPlane = auditAutoPayPlane;
            }

            public boolean isIsOpenEmerChannelTrain() {
                return isOpenEmerChannelTrain;
            }

            public void setIsOpenEmerChannelTrain(boolean isOpenEmerChannelTrain) {
                this.isOpenEmerChannelTrain = isOpenEmerChannelTrain;
            }

            public boolean isIsApplyNoRequiredTrain() {
                return isApplyNoRequiredTrain;
            }

            public void setIsApplyNoRequiredTrain(boolean isApplyNoRequiredTrain) {
                this.isApplyNoRequiredTrain = isApplyNoRequiredTrain;
            }

            public boolean isIsAutoPassByApplyHotel() {
                return isAutoPassByApplyHotel;
            }

            public void setIsAutoPassByApplyHotel(boolean isAutoPassByApplyHotel) {
                this.isAutoPassByApplyHotel = isAutoPassByApplyHotel;
            }

            public String getHotelPolicy() {
                return hotelPolicy;
            }

            public void setHotelPolicy(String hotelPolicy) {
                this.hotelPolicy = hotelPolicy;
            }

            public boolean isIsNoNeedAuditInterPlane() {
                return isNoNeedAuditInterPlane;
            }

            public void setIsNoNeedAuditInterPlane(boolean isNoNeedAuditInterPlane) {
                this.isNoNeedAuditInterPlane = isNoNeedAuditInterPlane;
            }

            /**
             * Returns an Object, so the caller must check its runtime type before use. A value of
             * the wrong type fails only at the cast.
             */
            public Object getIsAutoPassLimitEndHotel() {
                return isAutoPassLimitEndHotel;
            }

            /**
             * Accepts any object, including null, with no type check.
             */
            public void setIsAutoPassLimitEndHotel(Object isAutoPassLimitEndHotel) {
                this.isAutoPassLimitEndHotel = isAutoPassLimitEndHotel;
            }

            public boolean isAuditTypeBySms() {
                return auditTypeBySms;
            }

            public void setAuditTypeBySms(boolean auditTypeBySms) {
                this.auditTypeBySms = auditTypeBySms;
            }

            public boolean isIsTimeoutAutoApproveIntPlane() {
                return isTimeoutAutoApproveIntPlane;
            }

            public void setIsTimeoutAutoApproveIntPlane(boolean isTimeoutAutoApproveIntPlane) {
                this.isTimeoutAutoApproveIntPlane = isTimeoutAutoApproveIntPlane;
            }

            /**
             * String-typed begin value, whose hotel end counterpart is an Object. The two are
             * therefore read through different return types.
             */
            public String getIsAutoPassLimitBeginHotel() {
                return isAutoPassLimitBeginHotel;
            }

            public void setIsAutoPassLimitBeginHotel(String isAutoPassLimitBeginHotel) {
                this.isAutoPassLimitBeginHotel = isAutoPassLimitBeginHotel;
            }

            public String getIsAutoPassLimitBeginTrain() {
                return isAutoPassLimitBeginTrain;
            }

            public void setIsAutoPassLimitBeginTrain(String isAutoPassLimitBeginTrain) {
                this.isAutoPassLimitBeginTrain = isAutoPassLimitBeginTrain;
            }

            public boolean isIsNoNeedAuditCivilPlaneHotel() {
                return isNoNeedAuditCivilPlaneHotel;
            }

            public void setIsNoNeedAuditCivilPlaneHotel(boolean isNoNeedAuditCivilPlaneHotel) {
                this.isNoNeedAuditCivilPlaneHotel = isNoNeedAuditCivilPlaneHotel;
            }

            public boolean isIsBeyondLowestPerCiv() {
                return isBeyondLowestPerCiv;
            }

            public void setIsBeyondLowestPerCiv(boolean isBeyondLowestPerCiv) {
                this.isBeyondLowestPerCiv = isBeyondLowestPerCiv;
            }

            public String getIsAutoPassLimitWeekInterPlane() {
                return isAutoPassLimitWeekInterPlane;
            }

            public void setIsAutoPassLimitWeekInterPlane(String isAutoPassLimitWeekInterPlane) {
                this.isAutoPassLimitWeekInterPlane = isAutoPassLimitWeekInterPlane;
            }

            public boolean isIsAuditOpen() {
                return isAuditOpen;
            }

            public void setIsAuditOpen(boolean isAuditOpen) {
                this.isAuditOpen = isAuditOpen;
            }

            /**
             * Unlike the isIs getters, this one maps to the property auditOpenNew: strip is, then
             * lower the A. Tools that match properties to fields by name will see auditOpenNew
             * here but isAuditOpenNew as the field name.
             */
            public boolean isAuditOpenNew() {
                return isAuditOpenNew;
            }

            /**
             * Writes the field isAuditOpenNew. It is separate from setIsAuditOpen, which writes
             * the distinct isAuditOpen field; the two values never influence each other.
             */
            public void setAuditOpenNew(boolean isAuditOpenNew) {
                this.isAuditOpenNew = isAuditOpenNew;
            }

            public boolean isIsAutoPassByApplyTrain() {
                return isAutoPassByApplyTrain;
            }

            public void setIsAutoPassByApplyTrain(boolean isAutoPassByApplyTrain) {
                this.isAutoPassByApplyTrain = isAutoPassByApplyTrain;
            }

            public boolean isIsApprovedToCivPlaneOrder() {
                return isApprovedToCivPlaneOrder;
            }

            public void setIsApprovedToCivPlaneOrder(boolean isApprovedToCivPlaneOrder) {
                this.isApprovedToCivPlaneOrder = isApprovedToCivPlaneOrder;
            }

            /**
             * A boolean field without the is prefix. JavaBeans derives the property
             * orderMustByBooker from isOrderMustByBooker, which matches the field.
             */
            public boolean isOrderMustByBooker() {
                return orderMustByBooker;
            }

            public void setOrderMustByBooker(boolean orderMustByBooker) {
                this.orderMustByBooker = orderMustByBooker;
            }

            public boolean isIsApplyNoRequiredCivHotel() {
                return isApplyNoRequiredCivHotel;
            }

            public void setIsApplyNoRequiredCivHotel(boolean isApplyNoRequiredCivHotel) {
                this.isApplyNoRequiredCivHotel = isApplyNoRequiredCivHotel;
            }

            public boolean isIsOpenAudit() {
                return isOpenAudit;
            }

            public void setIsOpenAudit(boolean isOpenAudit) {
                this.isOpenAudit = isOpenAudit;
            }

            /**
             * Object-typed like the hotel end limit; test with instanceof before casting.
             */
            public Object getIsAutoPassTimeHotel() {
                return isAutoPassTimeHotel;
            }

            public void setIsAutoPassTimeHotel(Object isAutoPassTimeHotel) {
                this.isAutoPassTimeHotel = isAutoPassTimeHotel;
            }

            public boolean isIsIntPlaneRelateTrip() {
                return isIntPlaneRelateTrip;
            }

            public void setIsIntPlaneRelateTrip(boolean isIntPlaneRelateTrip) {
                this.isIntPlaneRelateTrip = isIntPlaneRelateTrip;
            }

            public String getIsAutoPassLimitBeginInterPlane() {
                return isAutoPassLimitBeginInterPlane;
            }

            public void setIsAutoPassLimitBeginInterPlane(String isAutoPassLimitBeginInterPlane) {
                this.isAutoPassLimitBeginInterPlane = isAutoPassLimitBeginInterPlane;
            }

            public boolean isIsAutoPassConfigOpenHotel() {
                return isAutoPassConfigOpenHotel;
            }

            public void setIsAutoPassConfigOpenHotel(boolean isAutoPassConfigOpenHotel) {
                this.isAutoPassConfigOpenHotel = isAutoPassConfigOpenHotel;
            }

            /**
             * Last accessor pair of MapBean. Like all the others, it only reads or writes its own
             * field.
             */
            public boolean isTravelHotelOrderLimitSingle() {
                return travelHotelOrderLimitSingle;
            }

            public void setTravelHotelOrderLimitSingle(boolean travelHotelOrderLimitSingle) {
                this.travelHotelOrderLimitSingle = travelHotelOrderLimitSingle;
            }
        }

        /**
         * One user level: an id and a name as text, plus a list of per-city-level limits. All
         * three are null until set.
         */
        public static class UserAndCityLevelsBean {

            /**
             * Held as a String, so comparisons between level ids should use equals rather than ==.
             */
            private String userLevelId;
            private String userLevelName;
            /**
             * List kept by reference. Entries are neither sorted nor deduplicated, so two limits
             * for one city level id can coexist, and a reader must decide which one applies.
             */
            private List<CityLevelMoneyLimitsBean> cityLevelMoneyLimits;

            public String getUserLevelId() {
                return userLevelId;
            }

            public void setUserLevelId(String userLevelId) {
                this.userLevelId = userLevelId;
            }

            public String getUserLevelName() {
                return userLevelName;
            }

            public void setUserLevelName(String userLevelName) {
                this.userLevelName = userLevelName;
            }

            /**
             * Returns the stored list itself, or null.
             */
            public List<CityLevelMoneyLimitsBean> getCityLevelMoneyLimits() {
                return cityLevelMoneyLimits;
            }

            /**
             * Replaces the reference wholesale; entries from an earlier list are not merged in.
             */
            public void setCityLevelMoneyLimits(List<CityLevelMoneyLimitsBean> cityLevelMoneyLimits) {
                this.cityLevelMoneyLimits = cityLevelMoneyLimits;
            }

            /**
             * Leaf of the tree: pairs a city level id with a money limit, both held as text.
             */
            public static class CityLevelMoneyLimitsBean {

                /**
                 * Text id; match it against other ids with equals.
                 */
                private String cityLevelId;
                /**
                 * Amount kept as a String, so arithmetic needs parsing. For example, "300.50"
                 * becomes 300.5 through Double.parseDouble, while null or non-numeric text has to
                 * be handled first.
                 */
                private String moneyLimit;

                public String getCityLevelId() {
                    return cityLevelId;
                }

                public void setCityLevelId(String cityLevelId) {
                    this.cityLevelId = cityLevelId;
                }

                /**
                 * Returns the raw text, which may be null.
                 */
                public String getMoneyLimit() {
                    return moneyLimit;
                }

                /**
                 * Stores the text without checking that it is numeric.
                 */
                public void setMoneyLimit(String moneyLimit) {
                    this.moneyLimit = moneyLimit;
                }
            }
        }
    }
}
