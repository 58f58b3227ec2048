/*
 * Holds one configuration response as plain mutable data. The outer object has a success flag, a
 * message, a showError flag and one ResultsBean, and the ResultsBean holds several hundred
 * independent settings as booleans, doubles, Strings, BigDecimals and small nested bean objects.
 * Objects are made through the implicit no-argument constructor, filled through setters and read
 * back through getters. No method computes, validates or links one field to another, so every rule
 * about which switch goes with which amount lives in the code that reads these objects. Nothing is
 * synchronized, so sharing an instance between threads needs outside coordination.
 */
package com.cydevex.mvp.bean;

import java.math.BigDecimal;

/**
 * Outer envelope. success and showError are independent primitives, both false on a fresh
 * instance. results stays null until setResults is called, so a reader must check getResults() for
 * null before reaching into the settings.
 */
public class KefuConigurationBean {


    /**
     * A primitive boolean, so a fresh object reads as false rather than as unknown until
     * setSuccess stores a value.
     */
    private boolean success;
    /**
     * Null until set. Nothing here trims the text or checks that it is non-empty.
     */
    private String msg;
    /**
     * Kept apart from success: both can be true, both false, or any mix, because no setter touches
     * the other field.
     */
    private boolean showError;
    /**
     * The only link to the settings block. Calling setResults swaps the whole block in one
     * assignment, and the previous ResultsBean stays fully usable by any code that still holds it.
     */
    private ResultsBean results;

    /**
     * Under java.beans introspection this names the property success: the is prefix of a
     * primitive-boolean getter is dropped and Success is decapitalized.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Stores the argument as given. A second call simply replaces the first value, since no
     * history is kept.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Hands out the stored reference itself. Strings are immutable, so the caller cannot change
     * this object's message through it.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Accepts null, which puts the message back in the state of a fresh instance.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Introspection derives showError from this name, the same as the field name, so field-based
     * and accessor-based readers agree on the key.
     */
    public boolean isShowError() {
        return showError;
    }

    /**
     * Has no effect on success or msg. A response can be marked unsuccessful with showError still
     * false.
     */
    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    /**
     * Returns the live nested object, not a copy, so setters called on the result change the
     * settings this envelope holds.
     */
    public ResultsBean getResults() {
        return results;
    }

    /**
     * Null is accepted, and every later getResults() call then returns null until a non-null block
     * is stored again.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Flat holder for the settings block. The field names repeat in families with suffixes such as
     * Train, CivPlane or CivilPlane, IntPlane or InterPlane, Hotel, Bus and Car. A family is
     * usually an is-prefixed switch with one or more amounts beside it. The class never reads one
     * field to decide another, so isBeyondLowestPer can be false while beyondLowestPer holds 15.0,
     * and both come back unchanged. Because it is static, new KefuConigurationBean.ResultsBean()
     * works without an outer instance.
     */
    public static class ResultsBean {

        /**
         * The four isApplyNoRequired switches are separate primitives, all false on a fresh
         * object. Setting the one for one suffix leaves the other three as they were.
         */
        private boolean isApplyNoRequiredCivHotel;
        private boolean isApplyNoRequiredIntPlane;
        private boolean isApplyNoRequiredTrain;
        private boolean isApplyNoRequiredCivPlane;

        /**
         * isTripStandardSet and isServant stand alone, with no amount field next to them, and each
         * defaults to false.
         */
        private boolean isTripStandardSet;
        private boolean isServant;
        /**
         * The eight ServiceOnline amounts are BigDecimal rather than double. They are null until
         * set and keep the exact scale they were given: new BigDecimal("10.50") and new
         * BigDecimal("10.5") are equal under compareTo but not under equals.
         */
        private BigDecimal busServiceOnline;
        private BigDecimal trainServiceOnline;
        private BigDecimal fltServiceOnline;
        private BigDecimal intlServiceOnline;
        /**
         * The refund and change amounts sit beside the base flt and intl amounts as separate
         * references. None is derived from another, so a null fltRefundServiceOnline next to a
         * fltServiceOnline of 20 is a state this class allows.
         */
        private BigDecimal intlRefundServiceOnline;
        private BigDecimal fltRefundServiceOnline;
        private BigDecimal fltChangeServiceOnline;
        private BigDecimal intlChangeServiceOnline;


        /**
         * isB2T, isIBE and isIBESpring are separate switches. Nothing here stops more than one of
         * them from being true at once.
         */
        private boolean isB2T;
        private boolean isIBE;
        private boolean isIBESpring;
        private boolean isOpenTravel;
        /**
         * isOpenSp is a String despite its is prefix. It defaults to null rather than false, and
         * its accessors are getIsOpenSp and setIsOpenSp. How any text value maps to on or off is
         * decided by whoever reads it.
         */
        private String isOpenSp;
        private boolean isOpenSq;
        /**
         * The three isOpenEmerChannel switches differ only by product suffix, and each is stored
         * on its own.
         */
        private boolean isOpenEmerChannelTrain;
        private boolean isOpenEmerChannelCivPlane;
        private boolean isOpenEmerChannelIntPlane;
        private boolean isOpenHotelApplyCancel;
        /**
         * This field has no is prefix, so its getter is isOrderLimitByTravelToken with a single
         * is. Introspection still recovers the field's own name, orderLimitByTravelToken.
         */
        private boolean orderLimitByTravelToken;
        /**
         * The isNoNeedAudit fields here and the isNeedAudit fields declared further down are
         * unrelated storage. The class therefore allows isNoNeedAuditTrain and isNeedAuditTrain to
         * both be true, and readers decide which takes precedence.
         */
        private boolean isNoNeedAuditTrain;
        private boolean isNoNeedAuditCivilPlane;
        private boolean isNoNeedAuditInterPlane;
        /**
         * Three of the four isNoNeedApprove switches carry a product suffix. The fourth,
         * isNoNeedApprovePlane, has no Civ or Int split, and setting it to true does not change
         * the CivPlane or IntPlane switches.
         */
        private boolean isNoNeedApproveCivPlane;
        private boolean isNoNeedApproveIntPlane;
        private boolean isNoNeedApproveTrain;
        private boolean isNoNeedApprovePlane;
        /**
         * Each product has both a card-audit and a month-audit switch. The two are independent, so
         * a product can have both true.
         */
        private boolean isCardAuditCivilPlane;
        private boolean isCardAuditInterPlane;
        private boolean isMonthAuditCivilPlane;
        private boolean isMonthAuditInterPlane;
        /**
         * Kept as raw text, null until set. No parsing or checking takes place here.
         */
        private String travelAudit;
        /**
         * Each isTimeoutAutoApprove switch has an autoApproveMin amount declared just below it.
         * The amount is kept even when its switch is false: a stored 30.0 with the switch off is
         * still returned as 30.0.
         */
        private boolean isTimeoutAutoApproveTrain;
        private boolean isTimeoutAutoApproveCivPlane;
        private boolean isTimeoutAutoApproveIntPlane;
        /**
         * The autoApproveMin values are doubles, so 30 passed to a setter reads back as 30.0.
         * Fractions such as 7.5 are kept as given, because nothing rounds them.
         */
        private double autoApproveMinTrain;
        private double autoApproveMinCivPlane;
        private double autoApproveMinIntPlane;
        /**
         * beyondCabinSet (double) and isBeyondCabinSet (boolean) form a value-and-switch pair that
         * is never cross-checked. beyondCabinSetCiv and isBeyondCabinSetCiv further down have the
         * same shape.
         */
        private double beyondCabinSet;
        private boolean isBeyondCabinSet;
        /**
         * The BeyondLowest group mixes types. The Per and Limit amounts are doubles, but
         * beyondLowestPerTrain is a String, so a train value such as "10" must be parsed before
         * any arithmetic, whereas beyondLowestPer = 10.0 can be used directly.
         */
        private boolean isBeyondLowestPer;
        private double beyondLowestPer;
        private boolean isBeyondLowestPerCiv;
        private double beyondLowestPerCiv;
        private boolean isBeyondLowestPerTrain;
        private boolean isBeyondLowestLimit;
        private String beyondLowestPerTrain;
        private double beyondLowestLimit;
        private boolean isBeyondLowestLimitCiv;
        private double beyondLowestLimitCiv;
        /**
         * Seven hotel switches with Spot, Top, Sign and Cp or Lp prefixes. Each is a plain
         * primitive, so if a response sets only isSignHotel, the other six stay false.
         */
        private boolean isSpotHotel;
        private boolean isTopHotel;
        private boolean isSignHotel;
        private boolean isCpSignHotel;
        private boolean isCpTopHotel;
        private boolean isLpSignHotel;
        private boolean isLpTopHotel;
        /**
         * The isNeedAudit group has Change members for train and plane only, and has no hotel
         * member.
         */
        private boolean isNeedAuditTrain;
        private boolean isNeedAuditCivilPlane;
        private boolean isNeedAuditInterPlane;
        private boolean isNeedAuditTrainChange;
        private boolean isNeedAuditPlaneChange;
        /**
         * The auto-pass master switches are Hotel, Train and Inter here, plus isAutoPassConfigOpen
         * without a suffix further down. There is no CivilPlane ConfigOpen switch, and the
         * suffix-less one is not computed from the three others.
         */
        private boolean isAutoPassConfigOpenHotel;
        private boolean isAutoPassConfigOpenTrain;
        private boolean isAutoPassConfigOpenInter;
        /**
         * The Week, Begin, End and Time auto-pass limits are Strings despite the is prefix. They
         * default to null, their accessors are getIs and setIs forms, and their format is whatever
         * the writer supplied, since nothing here parses them.
         */
        private String isAutoPassLimitWeekHotel;
        private String isAutoPassLimitWeekInterPlane;
        private String isAutoPassLimitWeekCivilPlane;
        private String isAutoPassLimitWeekTrain;
        /**
         * Only CivilPlane has an isAutoPassTime field. Hotel has a Begin limit but no End limit,
         * while Train, CivilPlane and InterPlane each have both.
         */
        private String isAutoPassTimeCivilPlane;
        private String isAutoPassLimitEndInterPlane;
        private String isAutoPassLimitBeginInterPlane;
        private String isAutoPassLimitEndTrain;
        private String isAutoPassLimitBeginTrain;
        private String isAutoPassLimitEndCivilPlane;
        private String isAutoPassLimitBeginCivilPlane;
        private String isAutoPassLimitBeginHotel;
        /**
         * isAutoPassByApply and isAutoPassAuditOut each come in Train, CivilPlane and InterPlane
         * forms, six independent booleans in all.
         */
        private boolean isAutoPassByApplyTrain;
        private boolean isAutoPassByApplyCivilPlane;
        private boolean isAutoPassByApplyInterPlane;
        private boolean isAutoPassAuditOutTrain;
        private boolean isAutoPassAuditOutCivilPlane;
        private boolean isAutoPassAuditOutInterPlane;
        /**
         * The civil-plane member of this group is spelled Cicil, and its accessors
         * isIsUrgentPassByApplyCicilPlane and setIsUrgentPassByApplyCicilPlane keep that spelling,
         * so a search for CivilPlane will not find them.
         */
        private boolean isUrgentPassByApplyCicilPlane;
        private boolean isUrgentPassByApplyInterPlane;
        private boolean isUrgentPassByApplyTrain;
        private boolean isUrgentPassByApplyTrainChange;
        private boolean isUrgentPassByApplyPlaneChange;
        /**
         * The insurance limits for auto-pass use the short suffixes Train, Civil and Inter, unlike
         * the CivilPlane and InterPlane suffixes of the neighbouring groups.
         */
        private boolean isAutoPassLimitInsuranceTrain;
        private boolean isAutoPassLimitInsuranceCivil;
        private boolean isAutoPassLimitInsuranceInter;
        /**
         * Its accessors are isCostCenterRemarkRequired and setCostCenterRemarkRequired with a
         * single is, so introspection names the property costCenterRemarkRequired while the field
         * is isCostCenterRemarkRequired. Matching by field and matching by accessor see different
         * keys. isCostCenterNullable uses the doubled form and keeps its field name.
         */
        private boolean isCostCenterRemarkRequired;
        private boolean isCostCenterNullable;
        /**
         * insurancesConfig, intlInsurancesConfig and trainInsurancesConfig further down are opaque
         * Strings. This class imposes no structure on them and stores null as readily as text.
         */
        private String insurancesConfig;
        private String intlInsurancesConfig;
        /**
         * The CardPay and MonthPwd switches come per product and never constrain each other, so a
         * product can have both true or both false.
         */
        private boolean isCivilHotelCardPay;
        private boolean isCivilHotelMonthPwd;
        /**
         * The a after is is lower case. The accessors are isIsairCompany and setIsairCompany, and
         * introspection turns IsairCompany into isairCompany, which matches the field.
         */
        private boolean isairCompany;
        private boolean isCivilPlaneCardPay;
        private boolean isInterPlaneCardPay;
        private boolean isTrainCardPay;
        private boolean isVisaCardPay;
        private boolean isVisaMonthPwd;
        /**
         * A standalone switch with no amount or limit field next to it.
         */
        private boolean isPriceFilter;
        /**
         * Eight isShow booleans, all false on a fresh object. isShowAuditRemark further down
         * shares the prefix but is a String and defaults to null.
         */
        private boolean isShowInternalTickets;
        private boolean isShowTrainTickets;
        private boolean isShowInternalHotels;
        private boolean isShowInterTickets;
        private boolean isShowHomePage;
        private boolean isShowTourismVacation;
        private boolean isShowVisa;
        private boolean isShowTripPolicy;
        /**
         * isHalfHourLowest, isOneHourLowest and isTwoHourLowest are three separate booleans rather
         * than one chosen value. All three can be true at once, and readers pick the precedence.
         */
        private boolean isHalfHourLowest;
        private boolean isTwoHourLowest;
        private boolean isOneHourLowest;
        /**
         * The NetWork group has a main switch isNetWorkAdd, the mode switches isNetWorkAddYuan and
         * isNetWorkAddPer, and the amounts netWorkAddYuan and netWorkAddPer. With isNetWorkAddPer
         * true and netWorkAddPer at 5.0, the getters return exactly those values, and no combined
         * price is computed here.
         */
        private boolean isNetWorkAdd;
        private boolean isNetWorkAddYuan;
        private double netWorkAddYuan;
        /**
         * The ValueAddTax group mirrors the NetWork layout, but its declarations are interleaved
         * with that group: isValueAddTaxAddYuan comes after netWorkAddPer. Declaration order has
         * no effect on any accessor.
         */
        private boolean isValueAddTaxAdd;
        private double valueAddTaxAddYuan;
        /**
         * isNetWorkPrice stands apart from the isNetWorkAdd switches, and setting one never
         * changes the other.
         */
        private boolean isNetWorkPrice;
        private boolean isNetWorkAddPer;
        private double netWorkAddPer;
        private boolean isValueAddTaxAddYuan;
        private double valueAddTaxAddPer;
        private boolean isValueAddTaxAddPer;
        /**
         * A standalone switch. The PackagePro add fields further down are separate storage.
         */
        private boolean isPackageProductPrice;
        /**
         * IntPlaneFace, IntPlaneFloor and IntPlaneDeduct share one layout: a main switch, an Add
         * switch, AddYuan and AddPer switch-and-amount pairs, ServiceFeeYuan and ServiceFeePer
         * switch-and-amount pairs, and a ServiceFeeSet switch. For Face and Floor the Add switch
         * is declared here, but isIntPlaneDeductAdd sits near the end of the field list.
         */
        private boolean isIntPlaneFace;
        private boolean isIntPlaneFaceAdd;
        private double intPlaneFaceAddYuan;
        private double intPlaneFaceServiceFeePer;
        private boolean isIntPlaneFaceAddYuan;
        private boolean isIntPlaneFaceServiceFeePer;
        private double intPlaneFaceAddPer;
        private boolean isIntPlaneFaceAddPer;
        private boolean isIntPlaneFaceServiceFeeYuan;
        private double intPlaneFaceServiceFeeYuan;
        private boolean isIntPlaneFaceServiceFeeSet;
        /**
         * This boolean shares its stem with the object field intPlaneFloor declared further down.
         * The accessors isIsIntPlaneFloor and getIntPlaneFloor give the introspected names
         * isIntPlaneFloor and intPlaneFloor, so the two properties do not collide.
         */
        private boolean isIntPlaneFloor;
        private boolean isIntPlaneFloorAdd;
        private double intPlaneFloorAddYuan;
        private boolean isIntPlaneFloorAddYuan;
        private double intPlaneFloorServiceFeePer;
        private boolean isIntPlaneFloorServiceFeePer;
        private double intPlaneFloorAddPer;
        private boolean isIntPlaneFloorAddPer;
        private boolean isIntPlaneFloorServiceFeeYuan;
        private double intPlaneFloorServiceFeeYuan;
        private boolean isIntPlaneFloorServiceFeeSet;
        /**
         * Starts the Deduct variant of the layout described at IntPlaneFace. Each of its doubles
         * reads 0.0 until set, whatever state its switch is in.
         */
        private boolean isIntPlaneDeduct;
        private double intPlaneDeductAddYuan;
        private boolean isIntPlaneDeductAddYuan;
        private double intPlaneDeductServiceFeePer;
        private boolean isIntPlaneDeductServiceFeePer;
        private double intPlaneDeductAddPer;
        private boolean isIntPlaneDeductAddPer;
        private boolean isIntPlaneDeductServiceFeeYuan;
        private double intPlaneDeductServiceFeeYuan;
        private boolean isIntPlaneDeductServiceFeeSet;
        /**
         * isFillApply and isUseFillApply are separate switches. Neither implies the other in this
         * class.
         */
        private boolean isFillApply;
        private boolean isUseFillApply;
        /**
         * auditFlowType is free text. No set of allowed values is checked here.
         */
        private String auditFlowType;
        private boolean isAuditBackOrder;
        /**
         * The package service-fee switches and their double amounts follow the Per, Yuan and Set
         * pattern. The switches do not gate what the amount getters return.
         */
        private boolean isPackageServiceFeePer;
        private boolean isPackageServiceFeeYuan;
        private boolean isPackageServiceFeeSet;
        private double packageServiceFeePer;
        private double packageServiceFeeYuan;
        /**
         * hotelOrderServiceFeePer is a double but hotelOrderServiceFeeYuan is a String, so one
         * group needs two kinds of handling: 8.5 comes back as a number, while "8.5" comes back as
         * text.
         */
        private boolean isHotelOrderServiceFeePer;
        private boolean isHotelOrderServiceFeeYuan;
        private double hotelOrderServiceFeePer;
        private String hotelOrderServiceFeeYuan;
        /**
         * The auditAutoPay fields have no is prefix, so their getters carry a single is. They come
         * in a base form and Plane, PlaneChange and TrainChange forms, four separate switches in
         * all.
         */
        private boolean auditAutoPay;
        private boolean auditAutoPayPlane;
        private boolean auditAutoPayPlaneChange;
        private boolean auditAutoPayTrainChange;
        /**
         * The SMS and e-mail audit switches are independent, so both, either or neither can be on.
         */
        private boolean auditTypeBySms;
        private boolean auditTypeByEmail;
        private boolean isIntCtrip;
        private boolean isIntDefaultUseIns;
        /**
         * No is prefix, so the getter is isTravelHotelOrderLimitSingle, and introspection keeps
         * the field's name.
         */
        private boolean travelHotelOrderLimitSingle;
        /**
         * hotelPolicy, civPlanePolicy and intPlanePolicy are opaque Strings, null until set.
         */
        private String hotelPolicy;
        private String civPlanePolicy;
        private String intPlanePolicy;
        /**
         * Another switch without the is prefix, read through isOrderMustByBooker.
         */
        private boolean orderMustByBooker;
        /**
         * orderRoomCount is a double, so a count of 2 stored through the setter reads back as 2.0.
         * Nothing stops fractional or negative values.
         */
        private double orderRoomCount;
        /**
         * A standalone switch. The per-product RelateTrip switches further down are separate
         * fields.
         */
        private boolean isTripRelateOrder;
        /**
         * Three plane-change payment switches: card, month without password, and month with
         * password. They are stored independently, so all three can be true together.
         */
        private boolean isPlaneChangeCardPay;
        private boolean isPlaneChangeMonthNoPwd;
        private boolean isPlaneChangeMonthPwd;

        /**
         * cjsqrs is a single String, not a list, and isAppointCjsqr is stored beside it. Any
         * splitting of several entries is left to the reader.
         */
        private String cjsqrs;
        private boolean isAppointCjsqr;
        private boolean isctrip;

        /**
         * Default-insurance switches exist separately for Train, Civ and Int, and this is the
         * Train one.
         */
        private boolean isTrainDefaultUseIns;
        /**
         * Car and bus have their own payment switches, and none of them inherits from the plane or
         * hotel switches.
         */
        private boolean isCivilCarCardPay;
        private boolean isCivilCarMonthPwd;
        /**
         * isPrepaidHotel is independent of the PrepaidHotel add and fee switches that follow.
         */
        private boolean isPrepaidHotel;
        /**
         * isNetServiceFeePer, isNetServiceFeeYuan and their double amounts form another
         * switch-and-amount set. Its isNetServiceFeeSet member is declared near the end of the
         * field list.
         */
        private boolean isNetServiceFeePer;
        private boolean isNetServiceFeeYuan;
        private double netServiceFeePer;
        private double netServiceFeeYuan;
        /**
         * isDirectSellingPrice is a boolean, and directSellingPriceRemark beside it is free text.
         * The remark is not cleared when the switch is false.
         */
        private boolean isDirectSellingPrice;
        /**
         * A Civ insurance switch declared apart from the six adjacent isCiv…Ins switches further
         * down.
         */
        private boolean isCivSplitIns;
        private String directSellingPriceRemark;
        /**
         * The Pnr switches split into ChangePrice and CreateOrder for Int and Civ, four
         * independent booleans.
         */
        private boolean isIntPnrChangePrice;
        private boolean isIntPnrCreateOrder;
        private boolean isCivPnrChangePrice;
        private boolean isCivPnrCreateOrder;
        /**
         * The PrepaidHotel block repeats the Add, AddYuan, AddPer, ServiceFeeYuan, ServiceFeePer
         * and ServiceFeeSet layout of the IntPlane groups. Its amounts read 0.0 until set.
         */
        private boolean isPrepaidHotelAdd;
        private boolean isPrepaidHotelAddYuan;
        private double prepaidHotelAddYuan;
        private boolean isPrepaidHotelServiceFeeYuan;
        private double prepaidHotelServiceFeeYuan;
        private boolean isPrepaidHotelAddPer;
        private double prepaidHotelAddPer;
        private boolean isPrepaidHotelServiceFeePer;
        private double prepaidHotelServiceFeePer;
        private boolean isPrepaidHotelServiceFeeSet;
        /**
         * Prepay-hotel payment switches, separate from the civil-hotel CardPay and MonthPwd
         * switches declared earlier.
         */
        private boolean isPrepayHotelCardPay;
        private boolean isPrepayHotelMonthPwd;
        /**
         * valueAddTaxPrice is the only nested bean here that carries a value, addPer. It stays
         * null until setValueAddTaxPrice is called, so getValueAddTaxPrice().getAddPer() on a
         * fresh object throws NullPointerException.
         */
        private ValueAddTaxPriceBean valueAddTaxPrice;
        /**
         * A standalone switch with no paired amount.
         */
        private boolean isRoomSign;
        /**
         * A nested object field, null until set. It lives apart from the boolean isIntPlaneFloor
         * declared earlier.
         */
        private IntPlaneFloorBean intPlaneFloor;
        private boolean isTrainMonthPwd;
        /**
         * A nested object, null on a fresh ResultsBean. It is unrelated to the PrepaidHotel
         * boolean and double fields.
         */
        private PrepayHotelPriceBean prepayHotelPrice;
        /**
         * A String despite the is prefix, so its accessor is getIsShowAuditRemark and its default
         * is null rather than false.
         */
        private String isShowAuditRemark;
        private boolean isInterPlaneMonthPwd;
        /**
         * The suffix-less auto-pass master switch. Setting it does not change the Hotel, Train or
         * Inter ConfigOpen switches.
         */
        private boolean isAutoPassConfigOpen;
        /**
         * The Civ counterpart of the isBeyondCabinSet and beyondCabinSet pair. Both halves are
         * independent.
         */
        private boolean isBeyondCabinSetCiv;
        private double beyondCabinSetCiv;
        /**
         * Four isStandardApprove switches: Train, Plane, CivPlane and IntPlane. None is derived
         * from the others.
         */
        private boolean isStandardApproveTrain;
        private boolean isStandardApprovePlane;
        private boolean isStandardApproveCivPlane;
        private boolean isStandardApproveIntPlane;
        /**
         * authUsers is one String. Its content and any separators are whatever the writer
         * supplied.
         */
        private String authUsers;
        /**
         * The direct-fee switches are declared here, while their amounts directServiceFeePer and
         * directServiceFeeYuan sit further down. The class never pairs them.
         */
        private boolean isDirectServiceFeePer;
        private boolean isDirectServiceFeeYuan;
        private boolean isDirectServiceFeeSet;
        private boolean isHotelOrderServiceFeeSet;
        /**
         * A standalone switch with no threshold value beside it.
         */
        private boolean isCivPlaneLowestJudge;
        /**
         * This month-password switch sits apart from the other MonthPwd switches but behaves the
         * same way.
         */
        private boolean isCivilPlaneMonthPwd;
        /**
         * The ToSqr and ToCjsqr groups each cover CivilPlane, Train and InterPlane with a Change
         * variant for each, twelve independent switches in all.
         */
        private boolean isCivilPlaneChangeToSqr;
        private boolean isCivilPlaneToSqr;
        private boolean isTrainChangeToSqr;
        private boolean isTrainToSqr;
        private boolean isInterPlaneChangeToSqr;
        private boolean isInterPlaneToSqr;
        private boolean isCivilPlaneChangeToCjsqr;
        private boolean isCivilPlaneToCjsqr;
        private boolean isTrainChangeToCjsqr;
        private boolean isTrainToCjsqr;
        private boolean isInterPlaneChangeToCjsqr;
        private boolean isInterPlaneToCjsqr;
        /**
         * civPlaneNoteType, intPlaneNoteType and hotelNoteType further down are Strings, with no
         * check on which values are allowed.
         */
        private String civPlaneNoteType;
        private String intPlaneNoteType;
        /**
         * Train insurance settings as text, alongside the civil and international ones declared
         * earlier.
         */
        private String trainInsurancesConfig;
        /**
         * Amounts for the direct-fee switches declared above. Each reads 0.0 until set, whatever
         * state its switch is in.
         */
        private double directServiceFeePer;
        private double directServiceFeeYuan;
        /**
         * isLarge and isTentativeLarge are separate switches, so both may be true.
         */
        private boolean isLarge;
        private boolean isTentativeLarge;
        /**
         * Six adjacent isCiv…Ins switches, each stored on its own. None of them is derived from
         * isCivSplitIns.
         */
        private boolean isCivTwoPartIns;
        private boolean isCivThreePartIns;
        private boolean isCivDefaultUseIns;
        private boolean isCivAirlineIns;
        private boolean isCivCtripIns;
        private boolean isCivB2TIns;
        /**
         * Per-product RelateTrip switches. Together with isTripRelateOrder there are five separate
         * trip-related booleans.
         */
        private boolean isCivHotelRelateTrip;
        private boolean isCivPlaneRelateTrip;
        private boolean isIntPlaneRelateTrip;
        private boolean isTrainRelateTrip;
        /**
         * Hotel counterpart of the NoteType Strings, null until set.
         */
        private String hotelNoteType;
        /**
         * The Optimal fee block repeats Per and Yuan amounts, Per and Yuan switches, and a Set
         * switch for the base, Train, Bus and Car variants.
         */
        private double optimalServiceFeePer;
        private double optimalServiceFeeYuan;
        private boolean isOptimalServiceFeePer;
        private boolean isOptimalServiceFeeYuan;
        private boolean isOptimalServiceFeeSet;
        /**
         * The Train fee variant, with both amounts as doubles.
         */
        private double optimalTrainServiceFeeYuan;
        private double optimalTrainServiceFeePer;
        private boolean isOptimalTrainServiceFeeYuan;
        private boolean isOptimalTrainServiceFeePer;
        private boolean isOptimalTrainServiceFeeSet;
        /**
         * The Bus fee variant, with both amounts as doubles.
         */
        private double optimalBusServiceFeePer;
        private boolean isOptimalBusServiceFeePer;
        private double optimalBusServiceFeeYuan;
        private boolean isOptimalBusServiceFeeYuan;
        private boolean isOptimalBusServiceFeeSet;
        /**
         * In the Car variant, optimalCarServiceFeeYuan is a String while optimalCarServiceFeePer
         * is a double, so these two amounts of one group come back as different types.
         */
        private String optimalCarServiceFeeYuan;
        private double optimalCarServiceFeePer;
        private boolean isOptimalCarServiceFeePer;
        private boolean isOptimalCarServiceFeeYuan;
        private boolean isOptimalCarServiceFeeSet;
        /**
         * Three switches named isOptimalPriceTrain, isOptimalPriceTrainChange and
         * isOptimalPriceCar, stored independently of the nested bean fields with similar names.
         */
        private boolean isOptimalPriceTrain;
        private boolean isOptimalPriceTrainChange;
        private boolean isOptimalPriceCar;
        /**
         * The four Optimal nested bean fields are null until set. Their classes declare no
         * members, so an instance carries nothing beyond being present.
         */
        private OptimalPriceBean optimalPrice;
        private OptimalPriceCarBean optimalPriceCar;
        private OptimalPriceTrainBean optimalPriceTrain;
        private OptimalPriceTrainChangeBean optimalPriceTrainChange;
        /**
         * The OptimalAdd group has a main switch isOptimalAdd, Yuan and Per switches, and Yuan and
         * Per double amounts, plus a separate isOptimalPrice switch.
         */
        private boolean isOptimalAddYuan;
        private boolean isOptimalAddPer;
        private double optimalAddPer;
        private double optimalAddYuan;
        private boolean isOptimalPrice;
        private boolean isOptimalAdd;
        /**
         * The PackagePro add group has the same switch-and-amount layout as OptimalAdd.
         */
        private boolean isPackageProAddYuan;
        private boolean isPackageProAddPer;
        private double packageProAddPer;
        private double packageProAddYuan;
        private boolean isPackageProAdd;

        /**
         * Bus month-password switch, separate from isCivilCarMonthPwd.
         */
        private boolean isCivilBusMonthPwd;
        /**
         * Belongs to the IntPlaneDeduct layout, even though it is declared here, far from the rest
         * of that group.
         */
        private boolean isIntPlaneDeductAdd;
        /**
         * isAuditOpen and isOpenAudit are two distinct fields, read through isIsAuditOpen and
         * isIsOpenAudit. Setting one leaves the other unchanged.
         */
        private boolean isAuditOpen;
        private boolean isOpenAudit;

        /**
         * Four isApprovedTo…Order switches. The hotel one is spelled Civhotel with a lower-case h,
         * and its accessors keep that spelling.
         */
        private boolean isApprovedToCivPlaneOrder;
        private boolean isApprovedToIntPlaneOrder;
        private boolean isApprovedToCivhotelOrder;
        private boolean isApprovedToTrainOrder;

        /**
         * agreement is plain text, null until set.
         */
        private String agreement;
        /**
         * The Set member of the NetServiceFee group declared earlier. Its value does not change
         * the amounts in that group.
         */
        private boolean isNetServiceFeeSet;
        /**
         * Kept as text with no parsing. Comparing two such values with compareTo orders them
         * character by character, not by time.
         */
        private String travelExpirationDate;
        /**
         * A standalone switch, false on a fresh object.
         */
        private boolean isOpenAccredit;

        /**
         * Returns the stored BigDecimal reference directly. Because BigDecimal is immutable, a
         * caller cannot change this object's amount through it, but the reference is null on a
         * fresh object.
         */
        public BigDecimal getIntlRefundServiceOnline() {
            return intlRefundServiceOnline;
        }

        /**
         * Keeps the exact scale passed in: after setting new BigDecimal("3.10"), the getter
         * returns 3.10, not 3.1.
         */
        public void setIntlRefundServiceOnline(BigDecimal intlRefundServiceOnline) {
            this.intlRefundServiceOnline = intlRefundServiceOnline;
        }

        /**
         * Null on a fresh object, so getFltRefundServiceOnline().add(x) there throws
         * NullPointerException.
         */
        public BigDecimal getFltRefundServiceOnline() {
            return fltRefundServiceOnline;
        }

        /**
         * When converting a double amount from elsewhere in this class, BigDecimal.valueOf(0.1)
         * gives exactly 0.1, while new BigDecimal(0.1) keeps the binary expansion
         * 0.1000000000000000055511151231257827….
         */
        public void setFltRefundServiceOnline(BigDecimal fltRefundServiceOnline) {
            this.fltRefundServiceOnline = fltRefundServiceOnline;
        }

        /**
         * Independent of fltServiceOnline: there is no fallback to the base amount when this one
         * is null.
         */
        public BigDecimal getFltChangeServiceOnline() {
            return fltChangeServiceOnline;
        }

        /**
         * Stores null as readily as a value, which sets this amount back to its fresh state.
         */
        public void setFltChangeServiceOnline(BigDecimal fltChangeServiceOnline) {
            this.fltChangeServiceOnline = fltChangeServiceOnline;
        }

        /**
         * Another nullable reference. Summing it with the other intl amounts needs a null check on
         * each one.
         */
        public BigDecimal getIntlChangeServiceOnline() {
            return intlChangeServiceOnline;
        }

        /**
         * Replaces the previous reference outright. Any earlier BigDecimal handed out by the
         * getter keeps its own value.
         */
        public void setIntlChangeServiceOnline(BigDecimal intlChangeServiceOnline) {
            this.intlChangeServiceOnline = intlChangeServiceOnline;
        }

        /**
         * The doubled is is what lets introspection recover the field name: dropping is from
         * isIsVisaCardPay leaves IsVisaCardPay, which decapitalizes to isVisaCardPay. Every isIs
         * accessor in this class works the same way.
         */
        public boolean isIsVisaCardPay() {
            return isVisaCardPay;
        }

        /**
         * The setter name matches the getter after its prefix, and that match is what pairs the
         * two into one read-write bean property.
         */
        public void setIsVisaCardPay(boolean isVisaCardPay) {
            this.isVisaCardPay = isVisaCardPay;
        }

        /**
         * False on a fresh object, which looks the same as an explicit false.
         */
        public boolean isIsNetServiceFeeYuan() {
            return isNetServiceFeeYuan;
        }

        /**
         * The parameter is a primitive, so passing a null Boolean object unboxes it and throws
         * NullPointerException before the field changes.
         */
        public void setIsNetServiceFeeYuan(boolean isNetServiceFeeYuan) {
            this.isNetServiceFeeYuan = isNetServiceFeeYuan;
        }

        /**
         * Reads the Yuan switch of the base Optimal fee group. It does not look at
         * optimalServiceFeeYuan.
         */
        public boolean isIsOptimalServiceFeeYuan() {
            return isOptimalServiceFeeYuan;
        }

        public void setIsOptimalServiceFeeYuan(boolean isOptimalServiceFeeYuan) {
            this.isOptimalServiceFeeYuan = isOptimalServiceFeeYuan;
        }

        /**
         * Returns 0.0 on a fresh object, which cannot be told apart from an amount deliberately
         * set to zero. isIsIntPlaneDeductAddYuan is the separate switch.
         */
        public double getIntPlaneDeductAddYuan() {
            return intPlaneDeductAddYuan;
        }

        /**
         * No range is enforced: negative amounts and NaN are stored exactly as given.
         */
        public void setIntPlaneDeductAddYuan(double intPlaneDeductAddYuan) {
            this.intPlaneDeductAddYuan = intPlaneDeductAddYuan;
        }

        /**
         * The TrainChange member of the UrgentPassByApply group, independent of
         * isIsUrgentPassByApplyTrain.
         */
        public boolean isIsUrgentPassByApplyTrainChange() {
            return isUrgentPassByApplyTrainChange;
        }

        public void setIsUrgentPassByApplyTrainChange(boolean isUrgentPassByApplyTrainChange) {
            this.isUrgentPassByApplyTrainChange = isUrgentPassByApplyTrainChange;
        }

        /**
         * The InterPlane card-pay switch. isIsInterPlaneMonthPwd is stored separately.
         */
        public boolean isIsInterPlaneCardPay() {
            return isInterPlaneCardPay;
        }

        public void setIsInterPlaneCardPay(boolean isInterPlaneCardPay) {
            this.isInterPlaneCardPay = isInterPlaneCardPay;
        }

        /**
         * False until set. Nothing ties it to the isShow switches for individual products.
         */
        public boolean isIsShowTripPolicy() {
            return isShowTripPolicy;
        }

        public void setIsShowTripPolicy(boolean isShowTripPolicy) {
            this.isShowTripPolicy = isShowTripPolicy;
        }

        /**
         * Reads only isUseFillApply. isIsFillApply has its own accessor.
         */
        public boolean isIsUseFillApply() {
            return isUseFillApply;
        }

        public void setIsUseFillApply(boolean isUseFillApply) {
            this.isUseFillApply = isUseFillApply;
        }

        /**
         * A Per switch of the PrepaidHotel group. The amount it refers to is read through
         * getPrepaidHotelAddPer.
         */
        public boolean isIsPrepaidHotelAddPer() {
            return isPrepaidHotelAddPer;
        }

        public void setIsPrepaidHotelAddPer(boolean isPrepaidHotelAddPer) {
            this.isPrepaidHotelAddPer = isPrepaidHotelAddPer;
        }

        /**
         * The switch half of the BeyondLowestPer pair. It does not zero or hide beyondLowestPer
         * when false.
         */
        public boolean isIsBeyondLowestPer() {
            return isBeyondLowestPer;
        }

        public void setIsBeyondLowestPer(boolean isBeyondLowestPer) {
            this.isBeyondLowestPer = isBeyondLowestPer;
        }

        /**
         * Returns the live nested object, so calling setAddPer on the result changes the value
         * this ResultsBean holds.
         */
        public ValueAddTaxPriceBean getValueAddTaxPrice() {
            return valueAddTaxPrice;
        }

        /**
         * Null is accepted and makes the getter return null again.
         */
        public void setValueAddTaxPrice(ValueAddTaxPriceBean valueAddTaxPrice) {
            this.valueAddTaxPrice = valueAddTaxPrice;
        }

        /**
         * A switch stored apart from the optimalPriceCar object, which can be null while this is
         * true.
         */
        public boolean isIsOptimalPriceCar() {
            return isOptimalPriceCar;
        }

        public void setIsOptimalPriceCar(boolean isOptimalPriceCar) {
            this.isOptimalPriceCar = isOptimalPriceCar;
        }

        /**
         * A switch only. The amount is read separately through getPackageServiceFeePer.
         */
        public boolean isIsPackageServiceFeePer() {
            return isPackageServiceFeePer;
        }

        public void setIsPackageServiceFeePer(boolean isPackageServiceFeePer) {
            this.isPackageServiceFeePer = isPackageServiceFeePer;
        }

        /**
         * The Set switch of the Deduct group, with no effect on the Deduct amounts.
         */
        public boolean isIsIntPlaneDeductServiceFeeSet() {
            return isIntPlaneDeductServiceFeeSet;
        }

        public void setIsIntPlaneDeductServiceFeeSet(boolean isIntPlaneDeductServiceFeeSet) {
            this.isIntPlaneDeductServiceFeeSet = isIntPlaneDeductServiceFeeSet;
        }

        /**
         * One of the twelve ToSqr and ToCjsqr switches. It is set independently of
         * isIsInterPlaneToSqr.
         */
        public boolean isIsInterPlaneToCjsqr() {
            return isInterPlaneToCjsqr;
        }

        public void setIsInterPlaneToCjsqr(boolean isInterPlaneToCjsqr) {
            this.isInterPlaneToCjsqr = isInterPlaneToCjsqr;
        }

        /**
         * Introspection gives the property name isNetWorkPrice, so the accessor and the field
         * agree.
         */
        public boolean isIsNetWorkPrice() {
            return isNetWorkPrice;
        }

        public void setIsNetWorkPrice(boolean isNetWorkPrice) {
            this.isNetWorkPrice = isNetWorkPrice;
        }

        /**
         * The Per amount of the Car group is a double, while its Yuan sibling
         * getOptimalCarServiceFeeYuan returns a String.
         */
        public double getOptimalCarServiceFeePer() {
            return optimalCarServiceFeePer;
        }

        /**
         * An int argument such as 3 widens to 3.0 on the way in.
         */
        public void setOptimalCarServiceFeePer(double optimalCarServiceFeePer) {
            this.optimalCarServiceFeePer = optimalCarServiceFeePer;
        }

        /**
         * Reads only the suffix-less switch. The Hotel, Train and Inter switches are not
         * consulted.
         */
        public boolean isIsAutoPassConfigOpen() {
            return isAutoPassConfigOpen;
        }

        public void setIsAutoPassConfigOpen(boolean isAutoPassConfigOpen) {
            this.isAutoPassConfigOpen = isAutoPassConfigOpen;
        }

        /**
         * The Train auto-pass master switch. The Begin, End and Week limit Strings for Train are
         * stored whatever state this switch is in.
         */
        public boolean isIsAutoPassConfigOpenTrain() {
            return isAutoPassConfigOpenTrain;
        }

        public void setIsAutoPassConfigOpenTrain(boolean isAutoPassConfigOpenTrain) {
            this.isAutoPassConfigOpenTrain = isAutoPassConfigOpenTrain;
        }

        /**
         * A TrainChange member of the Cjsqr group, separate from isIsTrainToCjsqr.
         */
        public boolean isIsTrainChangeToCjsqr() {
            return isTrainChangeToCjsqr;
        }

        public void setIsTrainChangeToCjsqr(boolean isTrainChangeToCjsqr) {
            this.isTrainChangeToCjsqr = isTrainChangeToCjsqr;
        }

        /**
         * The field is a String, so the accessor uses get rather than is. Introspection accepts an
         * is-prefixed reader only for primitive boolean.
         */
        public String getIsShowAuditRemark() {
            return isShowAuditRemark;
        }

        /**
         * Stores any text, including an empty string, without converting it to a boolean.
         */
        public void setIsShowAuditRemark(String isShowAuditRemark) {
            this.isShowAuditRemark = isShowAuditRemark;
        }

        /**
         * Int PnrChangePrice switch. The Civ version has its own field and accessor.
         */
        public boolean isIsIntPnrChangePrice() {
            return isIntPnrChangePrice;
        }

        public void setIsIntPnrChangePrice(boolean isIntPnrChangePrice) {
            this.isIntPnrChangePrice = isIntPnrChangePrice;
        }

        /**
         * False on a fresh object, like every isShow boolean.
         */
        public boolean isIsShowVisa() {
            return isShowVisa;
        }

        public void setIsShowVisa(boolean isShowVisa) {
            this.isShowVisa = isShowVisa;
        }

        /**
         * The Civ default-insurance switch, separate from the Train and Int ones.
         */
        public boolean isIsCivDefaultUseIns() {
            return isCivDefaultUseIns;
        }

        public void setIsCivDefaultUseIns(boolean isCivDefaultUseIns) {
            this.isCivDefaultUseIns = isCivDefaultUseIns;
        }

        /**
         * After setBeyondLowestPer(12.5) and setIsBeyondLowestPer(false), this still returns 12.5.
         * Only a reader that checks isIsBeyondLowestPer first will ignore the amount.
         */
        public double getBeyondLowestPer() {
            return beyondLowestPer;
        }

        public void setBeyondLowestPer(double beyondLowestPer) {
            this.beyondLowestPer = beyondLowestPer;
        }

        /**
         * The Per amount of the direct-fee group. Its switch is isIsDirectServiceFeePer.
         */
        public double getDirectServiceFeePer() {
            return directServiceFeePer;
        }

        public void setDirectServiceFeePer(double directServiceFeePer) {
            this.directServiceFeePer = directServiceFeePer;
        }

        /**
         * The Train default-insurance switch, independent of trainInsurancesConfig.
         */
        public boolean isIsTrainDefaultUseIns() {
            return isTrainDefaultUseIns;
        }

        public void setIsTrainDefaultUseIns(boolean isTrainDefaultUseIns) {
            this.isTrainDefaultUseIns = isTrainDefaultUseIns;
        }

        /**
         * The CivilPlane member of the ToCjsqr switches.
         */
        public boolean isIsCivilPlaneToCjsqr() {
            return isCivilPlaneToCjsqr;
        }

        public void setIsCivilPlaneToCjsqr(boolean isCivilPlaneToCjsqr) {
            this.isCivilPlaneToCjsqr = isCivilPlaneToCjsqr;
        }

        /**
         * The Per amount of the Bus fee variant, as a double.
         */
        public double getOptimalBusServiceFeePer() {
            return optimalBusServiceFeePer;
        }

        public void setOptimalBusServiceFeePer(double optimalBusServiceFeePer) {
            this.optimalBusServiceFeePer = optimalBusServiceFeePer;
        }

        /**
         * The Yuan amount of the PrepaidHotel service fee. It reads 0.0 until set.
         */
        public double getPrepaidHotelServiceFeeYuan() {
            return prepaidHotelServiceFeeYuan;
        }

        public void setPrepaidHotelServiceFeeYuan(double prepaidHotelServiceFeeYuan) {
            this.prepaidHotelServiceFeeYuan = prepaidHotelServiceFeeYuan;
        }

        /**
         * The accessor keeps the Cicil spelling of its field, so introspection reports
         * isUrgentPassByApplyCicilPlane.
         */
        public boolean isIsUrgentPassByApplyCicilPlane() {
            return isUrgentPassByApplyCicilPlane;
        }

        public void setIsUrgentPassByApplyCicilPlane(boolean isUrgentPassByApplyCicilPlane) {
            this.isUrgentPassByApplyCicilPlane = isUrgentPassByApplyCicilPlane;
        }

        /**
         * The CivilPlane month-audit switch. isIsCardAuditCivilPlane is stored separately.
         */
        public boolean isIsMonthAuditCivilPlane() {
            return isMonthAuditCivilPlane;
        }

        public void setIsMonthAuditCivilPlane(boolean isMonthAuditCivilPlane) {
            this.isMonthAuditCivilPlane = isMonthAuditCivilPlane;
        }

        /**
         * Stored apart from the six adjacent Civ insurance switches declared elsewhere.
         */
        public boolean isIsCivSplitIns() {
            return isCivSplitIns;
        }

        public void setIsCivSplitIns(boolean isCivSplitIns) {
            this.isCivSplitIns = isCivSplitIns;
        }

        /**
         * The Yuan switch of the PrepaidHotel service fee. It does not change
         * prepaidHotelServiceFeeYuan.
         */
        public boolean isIsPrepaidHotelServiceFeeYuan() {
            return isPrepaidHotelServiceFeeYuan;
        }

        public void setIsPrepaidHotelServiceFeeYuan(boolean isPrepaidHotelServiceFeeYuan) {
            this.isPrepaidHotelServiceFeeYuan = isPrepaidHotelServiceFeeYuan;
        }

        /**
         * The main switch of the OptimalAdd group. Its Yuan and Per switches are read through
         * their own accessors.
         */
        public boolean isIsOptimalAdd() {
            return isOptimalAdd;
        }

        public void setIsOptimalAdd(boolean isOptimalAdd) {
            this.isOptimalAdd = isOptimalAdd;
        }

        /**
         * A boolean switch, while the Yuan amount of the same hotel-order group is a String.
         */
        public boolean isIsHotelOrderServiceFeePer() {
            return isHotelOrderServiceFeePer;
        }

        public void setIsHotelOrderServiceFeePer(boolean isHotelOrderServiceFeePer) {
            this.isHotelOrderServiceFeePer = isHotelOrderServiceFeePer;
        }

        /**
         * The AddPer switch of the Face group. Its amount comes from getIntPlaneFaceAddPer.
         */
        public boolean isIsIntPlaneFaceAddPer() {
            return isIntPlaneFaceAddPer;
        }

        public void setIsIntPlaneFaceAddPer(boolean isIntPlaneFaceAddPer) {
            this.isIntPlaneFaceAddPer = isIntPlaneFaceAddPer;
        }

        public boolean isIsCivCtripIns() {
            return isCivCtripIns;
        }

        public void setIsCivCtripIns(boolean isCivCtripIns) {
            this.isCivCtripIns = isCivCtripIns;
        }

        /**
         * The Yuan amount of the package service fee, 0.0 until set.
         */
        public double getPackageServiceFeeYuan() {
            return packageServiceFeeYuan;
        }

        public void setPackageServiceFeeYuan(double packageServiceFeeYuan) {
            this.packageServiceFeeYuan = packageServiceFeeYuan;
        }

        /**
         * The AddYuan amount of the Floor group, returned whatever state isIsIntPlaneFloorAddYuan
         * is in.
         */
        public double getIntPlaneFloorAddYuan() {
            return intPlaneFloorAddYuan;
        }

        public void setIntPlaneFloorAddYuan(double intPlaneFloorAddYuan) {
            this.intPlaneFloorAddYuan = intPlaneFloorAddYuan;
        }

        public boolean isIsOptimalBusServiceFeePer() {
            return isOptimalBusServiceFeePer;
        }

        public void setIsOptimalBusServiceFeePer(boolean isOptimalBusServiceFeePer) {
            this.isOptimalBusServiceFeePer = isOptimalBusServiceFeePer;
        }

        /**
         * The InterPlane Change member of the ToSqr switches.
         */
        public boolean isIsInterPlaneChangeToSqr() {
            return isInterPlaneChangeToSqr;
        }

        public void setIsInterPlaneChangeToSqr(boolean isInterPlaneChangeToSqr) {
            this.isInterPlaneChangeToSqr = isInterPlaneChangeToSqr;
        }

        /**
         * The main switch of the PackagePro add group.
         */
        public boolean isIsPackageProAdd() {
            return isPackageProAdd;
        }

        public void setIsPackageProAdd(boolean isPackageProAdd) {
            this.isPackageProAdd = isPackageProAdd;
        }

        public boolean isIsIntPlaneDeductServiceFeePer() {
            return isIntPlaneDeductServiceFeePer;
        }

        public void setIsIntPlaneDeductServiceFeePer(boolean isIntPlaneDeductServiceFeePer) {
            this.isIntPlaneDeductServiceFeePer = isIntPlaneDeductServiceFeePer;
        }

        /**
         * The Per amount of PackagePro, as a double. A value like 0.1 is held as the nearest
         * binary double, not exactly.
         */
        public double getPackageProAddPer() {
            return packageProAddPer;
        }

        public void setPackageProAddPer(double packageProAddPer) {
            this.packageProAddPer = packageProAddPer;
        }

        /**
         * One of the seven hotel switches with no amount attached.
         */
        public boolean isIsLpSignHotel() {
            return isLpSignHotel;
        }

        public void setIsLpSignHotel(boolean isLpSignHotel) {
            this.isLpSignHotel = isLpSignHotel;
        }

        /**
         * A standalone switch, false until set.
         */
        public boolean isIsAuditBackOrder() {
            return isAuditBackOrder;
        }

        public void setIsAuditBackOrder(boolean isAuditBackOrder) {
            this.isAuditBackOrder = isAuditBackOrder;
        }

        public boolean isIsSignHotel() {
            return isSignHotel;
        }

        public void setIsSignHotel(boolean isSignHotel) {
            this.isSignHotel = isSignHotel;
        }

        /**
         * The InterPlane month-audit switch, separate from its card-audit partner.
         */
        public boolean isIsMonthAuditInterPlane() {
            return isMonthAuditInterPlane;
        }

        public void setIsMonthAuditInterPlane(boolean isMonthAuditInterPlane) {
            this.isMonthAuditInterPlane = isMonthAuditInterPlane;
        }

        /**
         * Returns the raw text. Turning it into a date, and handling null or a malformed value, is
         * up to the caller.
         */
        public String getTravelExpirationDate() {
            return travelExpirationDate;
        }

        public void setTravelExpirationDate(String travelExpirationDate) {
            this.travelExpirationDate = travelExpirationDate;
        }

        /**
         * The IntPlane member of the NoNeedApprove group. isIsNoNeedApprovePlane does not feed
         * into it.
         */
        public boolean isIsNoNeedApproveIntPlane() {
            return isNoNeedApproveIntPlane;
        }

        public void setIsNoNeedApproveIntPlane(boolean isNoNeedApproveIntPlane) {
            this.isNoNeedApproveIntPlane = isNoNeedApproveIntPlane;
        }

        /**
         * The field has no is prefix, so this getter has a single is, and introspection gives
         * auditAutoPayPlaneChange.
         */
        public boolean isAuditAutoPayPlaneChange() {
            return auditAutoPayPlaneChange;
        }

        public void setAuditAutoPayPlaneChange(boolean auditAutoPayPlaneChange) {
            this.auditAutoPayPlaneChange = auditAutoPayPlaneChange;
        }

        /**
         * The IntPlane member of the ApplyNoRequired group.
         */
        public boolean isIsApplyNoRequiredIntPlane() {
            return isApplyNoRequiredIntPlane;
        }

        public void setIsApplyNoRequiredIntPlane(boolean isApplyNoRequiredIntPlane) {
            this.isApplyNoRequiredIntPlane = isApplyNoRequiredIntPlane;
        }

        /**
         * The amount half of the cabin pair, returned as stored even when isIsBeyondCabinSet is
         * false.
         */
        public double getBeyondCabinSet() {
            return beyondCabinSet;
        }

        public void setBeyondCabinSet(double beyondCabinSet) {
            this.beyondCabinSet = beyondCabinSet;
        }

        /**
         * The Set switch of the direct-fee group.
         */
        public boolean isIsDirectServiceFeeSet() {
            return isDirectServiceFeeSet;
        }

        public void setIsDirectServiceFeeSet(boolean isDirectServiceFeeSet) {
            this.isDirectServiceFeeSet = isDirectServiceFeeSet;
        }

        /**
         * A boolean switch, while its amount getBeyondLowestPerTrain returns a String.
         */
        public boolean isIsBeyondLowestPerTrain() {
            return isBeyondLowestPerTrain;
        }

        public void setIsBeyondLowestPerTrain(boolean isBeyondLowestPerTrain) {
            this.isBeyondLowestPerTrain = isBeyondLowestPerTrain;
        }

        /**
         * The Yuan switch of the Train fee variant.
         */
        public boolean isIsOptimalTrainServiceFeeYuan() {
            return isOptimalTrainServiceFeeYuan;
        }

        public void setIsOptimalTrainServiceFeeYuan(boolean isOptimalTrainServiceFeeYuan) {
            this.isOptimalTrainServiceFeeYuan = isOptimalTrainServiceFeeYuan;
        }

        public boolean isIsDirectSellingPrice() {
            return isDirectSellingPrice;
        }

        public void setIsDirectSellingPrice(boolean isDirectSellingPrice) {
            this.isDirectSellingPrice = isDirectSellingPrice;
        }

        /**
         * Introspection gives the property name isOpenAccredit, matching the field.
         */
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

        /**
         * The Inter insurance limit for auto-pass.
         */
        public boolean isIsAutoPassLimitInsuranceInter() {
            return isAutoPassLimitInsuranceInter;
        }

        public void setIsAutoPassLimitInsuranceInter(boolean isAutoPassLimitInsuranceInter) {
            this.isAutoPassLimitInsuranceInter = isAutoPassLimitInsuranceInter;
        }

        public boolean isIsOpenHotelApplyCancel() {
            return isOpenHotelApplyCancel;
        }

        public void setIsOpenHotelApplyCancel(boolean isOpenHotelApplyCancel) {
            this.isOpenHotelApplyCancel = isOpenHotelApplyCancel;
        }

        /**
         * The CivilPlane ByApply auto-pass switch.
         */
        public boolean isIsAutoPassByApplyCivilPlane() {
            return isAutoPassByApplyCivilPlane;
        }

        public void setIsAutoPassByApplyCivilPlane(boolean isAutoPassByApplyCivilPlane) {
            this.isAutoPassByApplyCivilPlane = isAutoPassByApplyCivilPlane;
        }

        public boolean isIsNoNeedApproveCivPlane() {
            return isNoNeedApproveCivPlane;
        }

        public void setIsNoNeedApproveCivPlane(boolean isNoNeedApproveCivPlane) {
            this.isNoNeedApproveCivPlane = isNoNeedApproveCivPlane;
        }

        /**
         * The civil-hotel month-password switch, separate from its card-pay partner.
         */
        public boolean isIsCivilHotelMonthPwd() {
            return isCivilHotelMonthPwd;
        }

        public void setIsCivilHotelMonthPwd(boolean isCivilHotelMonthPwd) {
            this.isCivilHotelMonthPwd = isCivilHotelMonthPwd;
        }

        /**
         * The Train timeout switch. autoApproveMinTrain is read separately and is not cleared when
         * this is false.
         */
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

        /**
         * The Yuan amount of the direct-fee group, 0.0 until set.
         */
        public double getDirectServiceFeeYuan() {
            return directServiceFeeYuan;
        }

        public void setDirectServiceFeeYuan(double directServiceFeeYuan) {
            this.directServiceFeeYuan = directServiceFeeYuan;
        }

        public boolean isIsOptimalBusServiceFeeSet() {
            return isOptimalBusServiceFeeSet;
        }

        public void setIsOptimalBusServiceFeeSet(boolean isOptimalBusServiceFeeSet) {
            this.isOptimalBusServiceFeeSet = isOptimalBusServiceFeeSet;
        }

        /**
         * Introspection decapitalizes IsIBE to isIBE, because only the first character is lowered
         * when the second one is lower case.
         */
        public boolean isIsIBE() {
            return isIBE;
        }

        public void setIsIBE(boolean isIBE) {
            this.isIBE = isIBE;
        }

        /**
         * The Per amount of the ValueAddTax group. The nested valueAddTaxPrice holds a separate
         * addPer.
         */
        public double getValueAddTaxAddPer() {
            return valueAddTaxAddPer;
        }

        public void setValueAddTaxAddPer(double valueAddTaxAddPer) {
            this.valueAddTaxAddPer = valueAddTaxAddPer;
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

        public boolean isIsCivilPlaneChangeToSqr() {
            return isCivilPlaneChangeToSqr;
        }

        public void setIsCivilPlaneChangeToSqr(boolean isCivilPlaneChangeToSqr) {
            this.isCivilPlaneChangeToSqr = isCivilPlaneChangeToSqr;
        }

        /**
         * Returns a String, unlike the double Per amount of the same Car group, so "12" comes back
         * as text.
         */
        public String getOptimalCarServiceFeeYuan() {
            return optimalCarServiceFeeYuan;
        }

        /**
         * Any text is stored, including strings that do not parse as numbers.
         */
        public void setOptimalCarServiceFeeYuan(String optimalCarServiceFeeYuan) {
            this.optimalCarServiceFeeYuan = optimalCarServiceFeeYuan;
        }

        public boolean isIsTrainToCjsqr() {
            return isTrainToCjsqr;
        }

        public void setIsTrainToCjsqr(boolean isTrainToCjsqr) {
            this.isTrainToCjsqr = isTrainToCjsqr;
        }

        public boolean isIsBeyondLowestLimit() {
            return isBeyondLowestLimit;
        }

        public void setIsBeyondLowestLimit(boolean isBeyondLowestLimit) {
            this.isBeyondLowestLimit = isBeyondLowestLimit;
        }

        /**
         * One of three plane-change payment switches. Setting it leaves the two month-payment
         * switches alone.
         */
        public boolean isIsPlaneChangeCardPay() {
            return isPlaneChangeCardPay;
        }

        public void setIsPlaneChangeCardPay(boolean isPlaneChangeCardPay) {
            this.isPlaneChangeCardPay = isPlaneChangeCardPay;
        }

        public boolean isIsCivilBusMonthPwd() {
            return isCivilBusMonthPwd;
        }

        public void setIsCivilBusMonthPwd(boolean isCivilBusMonthPwd) {
            this.isCivilBusMonthPwd = isCivilBusMonthPwd;
        }

        /**
         * Null on a fresh object. The returned object declares no members.
         */
        public PrepayHotelPriceBean getPrepayHotelPrice() {
            return prepayHotelPrice;
        }

        public void setPrepayHotelPrice(PrepayHotelPriceBean prepayHotelPrice) {
            this.prepayHotelPrice = prepayHotelPrice;
        }

        /**
         * The Yuan amount of ValueAddTax. Adding 0.1 and 0.2 from double fields like this one
         * gives 0.30000000000000004, unlike adding the BigDecimal ServiceOnline amounts.
         */
        public double getValueAddTaxAddYuan() {
            return valueAddTaxAddYuan;
        }

        public void setValueAddTaxAddYuan(double valueAddTaxAddYuan) {
            this.valueAddTaxAddYuan = valueAddTaxAddYuan;
        }

        /**
         * The Set switch of the hotel-order fee group.
         */
        public boolean isIsHotelOrderServiceFeeSet() {
            return isHotelOrderServiceFeeSet;
        }

        public void setIsHotelOrderServiceFeeSet(boolean isHotelOrderServiceFeeSet) {
            this.isHotelOrderServiceFeeSet = isHotelOrderServiceFeeSet;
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

        public boolean isIsShowInternalHotels() {
            return isShowInternalHotels;
        }

        public void setIsShowInternalHotels(boolean isShowInternalHotels) {
            this.isShowInternalHotels = isShowInternalHotels;
        }

        /**
         * Returns the Hotel week limit as raw text, or null when unset. Nothing here checks its
         * format.
         */
        public String getIsAutoPassLimitWeekHotel() {
            return isAutoPassLimitWeekHotel;
        }

        public void setIsAutoPassLimitWeekHotel(String isAutoPassLimitWeekHotel) {
            this.isAutoPassLimitWeekHotel = isAutoPassLimitWeekHotel;
        }

        /**
         * The accessor keeps the lower-case h of Civhotel, so introspection reports
         * isApprovedToCivhotelOrder.
         */
        public boolean isIsApprovedToCivhotelOrder() {
            return isApprovedToCivhotelOrder;
        }

        public void setIsApprovedToCivhotelOrder(boolean isApprovedToCivhotelOrder) {
            this.isApprovedToCivhotelOrder = isApprovedToCivhotelOrder;
        }

        public boolean isIsNeedAuditInterPlane() {
            return isNeedAuditInterPlane;
        }

        public void setIsNeedAuditInterPlane(boolean isNeedAuditInterPlane) {
            this.isNeedAuditInterPlane = isNeedAuditInterPlane;
        }

        /**
         * The Yuan amount of PackagePro.
         */
        public double getPackageProAddYuan() {
            return packageProAddYuan;
        }

        public void setPackageProAddYuan(double packageProAddYuan) {
            this.packageProAddYuan = packageProAddYuan;
        }

        /**
         * The Inter auto-pass master switch.
         */
        public boolean isIsAutoPassConfigOpenInter() {
            return isAutoPassConfigOpenInter;
        }

        public void setIsAutoPassConfigOpenInter(boolean isAutoPassConfigOpenInter) {
            this.isAutoPassConfigOpenInter = isAutoPassConfigOpenInter;
        }

        public boolean isIsTrainRelateTrip() {
            return isTrainRelateTrip;
        }

        public void setIsTrainRelateTrip(boolean isTrainRelateTrip) {
            this.isTrainRelateTrip = isTrainRelateTrip;
        }

        public boolean isIsOpenTravel() {
            return isOpenTravel;
        }

        public void setIsOpenTravel(boolean isOpenTravel) {
            this.isOpenTravel = isOpenTravel;
        }

        public boolean isIsPriceFilter() {
            return isPriceFilter;
        }

        public void setIsPriceFilter(boolean isPriceFilter) {
            this.isPriceFilter = isPriceFilter;
        }

        /**
         * A standalone switch, false until set.
         */
        public boolean isIsServant() {
            return isServant;
        }

        public void setIsServant(boolean isServant) {
            this.isServant = isServant;
        }

        public boolean isIsNeedAuditTrainChange() {
            return isNeedAuditTrainChange;
        }

        public void setIsNeedAuditTrainChange(boolean isNeedAuditTrainChange) {
            this.isNeedAuditTrainChange = isNeedAuditTrainChange;
        }

        /**
         * The Civ limit amount. isIsBeyondLowestLimitCiv is its independent switch.
         */
        public double getBeyondLowestLimitCiv() {
            return beyondLowestLimitCiv;
        }

        public void setBeyondLowestLimitCiv(double beyondLowestLimitCiv) {
            this.beyondLowestLimitCiv = beyondLowestLimitCiv;
        }

        /**
         * One of three separate Lowest switches. Setting it does not clear the other two.
         */
        public boolean isIsTwoHourLowest() {
            return isTwoHourLowest;
        }

        public void setIsTwoHourLowest(boolean isTwoHourLowest) {
            this.isTwoHourLowest = isTwoHourLowest;
        }

        /**
         * The base limit amount, returned whatever state isIsBeyondLowestLimit is in.
         */
        public double getBeyondLowestLimit() {
            return beyondLowestLimit;
        }

        public void setBeyondLowestLimit(double beyondLowestLimit) {
            this.beyondLowestLimit = beyondLowestLimit;
        }

        public boolean isIsAutoPassLimitInsuranceCivil() {
            return isAutoPassLimitInsuranceCivil;
        }

        public void setIsAutoPassLimitInsuranceCivil(boolean isAutoPassLimitInsuranceCivil) {
            this.isAutoPassLimitInsuranceCivil = isAutoPassLimitInsuranceCivil;
        }

        public boolean isIsValueAddTaxAddPer() {
            return isValueAddTaxAddPer;
        }

        public void setIsValueAddTaxAddPer(boolean isValueAddTaxAddPer) {
            this.isValueAddTaxAddPer = isValueAddTaxAddPer;
        }

        public double getIntPlaneDeductServiceFeeYuan() {
            return intPlaneDeductServiceFeeYuan;
        }

        public void setIntPlaneDeductServiceFeeYuan(double intPlaneDeductServiceFeeYuan) {
            this.intPlaneDeductServiceFeeYuan = intPlaneDeductServiceFeeYuan;
        }

        /**
         * A single-is getter, because the field has no is prefix.
         */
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

        /**
         * Returns the remark text even when isIsDirectSellingPrice is false.
         */
        public String getDirectSellingPriceRemark() {
            return directSellingPriceRemark;
        }

        public void setDirectSellingPriceRemark(String directSellingPriceRemark) {
            this.directSellingPriceRemark = directSellingPriceRemark;
        }

        public boolean isIsOptimalAddYuan() {
            return isOptimalAddYuan;
        }

        public void setIsOptimalAddYuan(boolean isOptimalAddYuan) {
            this.isOptimalAddYuan = isOptimalAddYuan;
        }

        public boolean isIsInterPlaneToSqr() {
            return isInterPlaneToSqr;
        }

        public void setIsInterPlaneToSqr(boolean isInterPlaneToSqr) {
            this.isInterPlaneToSqr = isInterPlaneToSqr;
        }

        /**
         * Introspection maps isIsairCompany to isairCompany, so the lower-case a survives.
         */
        public boolean isIsairCompany() {
            return isairCompany;
        }

        public void setIsairCompany(boolean isairCompany) {
            this.isairCompany = isairCompany;
        }

        public boolean isIsIntPnrCreateOrder() {
            return isIntPnrCreateOrder;
        }

        public void setIsIntPnrCreateOrder(boolean isIntPnrCreateOrder) {
            this.isIntPnrCreateOrder = isIntPnrCreateOrder;
        }

        public boolean isIsOptimalTrainServiceFeeSet() {
            return isOptimalTrainServiceFeeSet;
        }

        public void setIsOptimalTrainServiceFeeSet(boolean isOptimalTrainServiceFeeSet) {
            this.isOptimalTrainServiceFeeSet = isOptimalTrainServiceFeeSet;
        }

        public boolean isIsIntPlaneFloorAddYuan() {
            return isIntPlaneFloorAddYuan;
        }

        public void setIsIntPlaneFloorAddYuan(boolean isIntPlaneFloorAddYuan) {
            this.isIntPlaneFloorAddYuan = isIntPlaneFloorAddYuan;
        }

        public boolean isIsLpTopHotel() {
            return isLpTopHotel;
        }

        public void setIsLpTopHotel(boolean isLpTopHotel) {
            this.isLpTopHotel = isLpTopHotel;
        }

        public boolean isIsPrepaidHotelAddYuan() {
            return isPrepaidHotelAddYuan;
        }

        public void setIsPrepaidHotelAddYuan(boolean isPrepaidHotelAddYuan) {
            this.isPrepaidHotelAddYuan = isPrepaidHotelAddYuan;
        }

        /**
         * The only Time limit in the auto-pass group, kept as text.
         */
        public String getIsAutoPassTimeCivilPlane() {
            return isAutoPassTimeCivilPlane;
        }

        public void setIsAutoPassTimeCivilPlane(String isAutoPassTimeCivilPlane) {
            this.isAutoPassTimeCivilPlane = isAutoPassTimeCivilPlane;
        }

        /**
         * Read through introspection as the boolean property isIntPlaneFloor, separate from the
         * object property intPlaneFloor.
         */
        public boolean isIsIntPlaneFloor() {
            return isIntPlaneFloor;
        }

        public void setIsIntPlaneFloor(boolean isIntPlaneFloor) {
            this.isIntPlaneFloor = isIntPlaneFloor;
        }

        public boolean isIsStandardApprovePlane() {
            return isStandardApprovePlane;
        }

        public void setIsStandardApprovePlane(boolean isStandardApprovePlane) {
            this.isStandardApprovePlane = isStandardApprovePlane;
        }

        public boolean isIsPackageServiceFeeYuan() {
            return isPackageServiceFeeYuan;
        }

        public void setIsPackageServiceFeeYuan(boolean isPackageServiceFeeYuan) {
            this.isPackageServiceFeeYuan = isPackageServiceFeeYuan;
        }

        public boolean isIsPlaneChangeMonthNoPwd() {
            return isPlaneChangeMonthNoPwd;
        }

        public void setIsPlaneChangeMonthNoPwd(boolean isPlaneChangeMonthNoPwd) {
            this.isPlaneChangeMonthNoPwd = isPlaneChangeMonthNoPwd;
        }

        public double getIntPlaneFloorServiceFeeYuan() {
            return intPlaneFloorServiceFeeYuan;
        }

        public void setIntPlaneFloorServiceFeeYuan(double intPlaneFloorServiceFeeYuan) {
            this.intPlaneFloorServiceFeeYuan = intPlaneFloorServiceFeeYuan;
        }

        /**
         * The base member of the auditAutoPay switches, with a single-is getter.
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
         * Returns a double, so 45 stored through the setter reads back as 45.0.
         */
        public double getAutoApproveMinCivPlane() {
            return autoApproveMinCivPlane;
        }

        public void setAutoApproveMinCivPlane(double autoApproveMinCivPlane) {
            this.autoApproveMinCivPlane = autoApproveMinCivPlane;
        }

        /**
         * Opaque text, returned as stored.
         */
        public String getIntlInsurancesConfig() {
            return intlInsurancesConfig;
        }

        public void setIntlInsurancesConfig(String intlInsurancesConfig) {
            this.intlInsurancesConfig = intlInsurancesConfig;
        }

        public boolean isIsOpenEmerChannelIntPlane() {
            return isOpenEmerChannelIntPlane;
        }

        public void setIsOpenEmerChannelIntPlane(boolean isOpenEmerChannelIntPlane) {
            this.isOpenEmerChannelIntPlane = isOpenEmerChannelIntPlane;
        }

        public boolean isAuditAutoPayTrainChange() {
            return auditAutoPayTrainChange;
        }

        public void setAuditAutoPayTrainChange(boolean auditAutoPayTrainChange) {
            this.auditAutoPayTrainChange = auditAutoPayTrainChange;
        }

        /**
         * Returns the stored String. Any list inside it has to be split by the caller.
         */
        public String getAuthUsers() {
            return authUsers;
        }

        public void setAuthUsers(String authUsers) {
            this.authUsers = authUsers;
        }

        public boolean isIsAppointCjsqr() {
            return isAppointCjsqr;
        }

        public void setIsAppointCjsqr(boolean isAppointCjsqr) {
            this.isAppointCjsqr = isAppointCjsqr;
        }

        public boolean isIsPackageProAddPer() {
            return isPackageProAddPer;
        }

        public void setIsPackageProAddPer(boolean isPackageProAddPer) {
            this.isPackageProAddPer = isPackageProAddPer;
        }

        public boolean isAuditAutoPayPlane() {
            return auditAutoPayPlane;
        }

        public void setAuditAutoPayPlane(boolean auditAutoPayPlane) {
            this.auditAutoPayPlane = auditAutoPayPlane;
        }

        /**
         * The AddYuan amount of PrepaidHotel, 0.0 until set.
         */
        public double getPrepaidHotelAddYuan() {
            return prepaidHotelAddYuan;
        }

        public void setPrepaidHotelAddYuan(double prepaidHotelAddYuan) {
            this.prepaidHotelAddYuan = prepaidHotelAddYuan;
        }

        public boolean isIsOptimalPriceTrain() {
            return isOptimalPriceTrain;
        }

        public void setIsOptimalPriceTrain(boolean isOptimalPriceTrain) {
            this.isOptimalPriceTrain = isOptimalPriceTrain;
        }

        public boolean isIsApplyNoRequiredTrain() {
            return isApplyNoRequiredTrain;
        }

        public void setIsApplyNoRequiredTrain(boolean isApplyNoRequiredTrain) {
            this.isApplyNoRequiredTrain = isApplyNoRequiredTrain;
        }

        public boolean isIsIntPlaneFloorAdd() {
            return isIntPlaneFloorAdd;
        }

        public void setIsIntPlaneFloorAdd(boolean isIntPlaneFloorAdd) {
            this.isIntPlaneFloorAdd = isIntPlaneFloorAdd;
        }

        /**
         * A double, unlike the String Yuan amount of the same hotel-order group.
         */
        public double getHotelOrderServiceFeePer() {
            return hotelOrderServiceFeePer;
        }

        public void setHotelOrderServiceFeePer(double hotelOrderServiceFeePer) {
            this.hotelOrderServiceFeePer = hotelOrderServiceFeePer;
        }

        public boolean isIsIBESpring() {
            return isIBESpring;
        }

        public void setIsIBESpring(boolean isIBESpring) {
            this.isIBESpring = isIBESpring;
        }

        public boolean isIsCivAirlineIns() {
            return isCivAirlineIns;
        }

        public void setIsCivAirlineIns(boolean isCivAirlineIns) {
            this.isCivAirlineIns = isCivAirlineIns;
        }

        public boolean isIsCivilHotelCardPay() {
            return isCivilHotelCardPay;
        }

        public void setIsCivilHotelCardPay(boolean isCivilHotelCardPay) {
            this.isCivilHotelCardPay = isCivilHotelCardPay;
        }

        public boolean isIsNoNeedAuditInterPlane() {
            return isNoNeedAuditInterPlane;
        }

        public void setIsNoNeedAuditInterPlane(boolean isNoNeedAuditInterPlane) {
            this.isNoNeedAuditInterPlane = isNoNeedAuditInterPlane;
        }

        public String getIntPlaneNoteType() {
            return intPlaneNoteType;
        }

        public void setIntPlaneNoteType(String intPlaneNoteType) {
            this.intPlaneNoteType = intPlaneNoteType;
        }

        /**
         * Null until set. Reading a member from it needs a null check first.
         */
        public OptimalPriceTrainChangeBean getOptimalPriceTrainChange() {
            return optimalPriceTrainChange;
        }

        public void setOptimalPriceTrainChange(OptimalPriceTrainChangeBean optimalPriceTrainChange) {
            this.optimalPriceTrainChange = optimalPriceTrainChange;
        }

        public boolean isIsRoomSign() {
            return isRoomSign;
        }

        public void setIsRoomSign(boolean isRoomSign) {
            this.isRoomSign = isRoomSign;
        }

        public boolean isIsNetWorkAdd() {
            return isNetWorkAdd;
        }

        public void setIsNetWorkAdd(boolean isNetWorkAdd) {
            this.isNetWorkAdd = isNetWorkAdd;
        }

        public boolean isIsIntPlaneFloorServiceFeeYuan() {
            return isIntPlaneFloorServiceFeeYuan;
        }

        public void setIsIntPlaneFloorServiceFeeYuan(boolean isIntPlaneFloorServiceFeeYuan) {
            this.isIntPlaneFloorServiceFeeYuan = isIntPlaneFloorServiceFeeYuan;
        }

        public boolean isIsPlaneChangeMonthPwd() {
            return isPlaneChangeMonthPwd;
        }

        public void setIsPlaneChangeMonthPwd(boolean isPlaneChangeMonthPwd) {
            this.isPlaneChangeMonthPwd = isPlaneChangeMonthPwd;
        }

        public boolean isIsTimeoutAutoApproveIntPlane() {
            return isTimeoutAutoApproveIntPlane;
        }

        public void setIsTimeoutAutoApproveIntPlane(boolean isTimeoutAutoApproveIntPlane) {
            this.isTimeoutAutoApproveIntPlane = isTimeoutAutoApproveIntPlane;
        }

        public String getIsAutoPassLimitBeginHotel() {
            return isAutoPassLimitBeginHotel;
        }

        public void setIsAutoPassLimitBeginHotel(String isAutoPassLimitBeginHotel) {
            this.isAutoPassLimitBeginHotel = isAutoPassLimitBeginHotel;
        }

        public boolean isIsTripRelateOrder() {
            return isTripRelateOrder;
        }

        public void setIsTripRelateOrder(boolean isTripRelateOrder) {
            this.isTripRelateOrder = isTripRelateOrder;
        }

        /**
         * Returns a double, so a caller that needs a whole count must convert: (int) 2.0 is 2, and
         * (int) 2.9 truncates to 2.
         */
        public double getOrderRoomCount() {
            return orderRoomCount;
        }

        /**
         * Accepts any double, including 0, negative counts and fractions, without checking.
         */
        public void setOrderRoomCount(double orderRoomCount) {
            this.orderRoomCount = orderRoomCount;
        }

        public boolean isIsFillApply() {
            return isFillApply;
        }

        public void setIsFillApply(boolean isFillApply) {
            this.isFillApply = isFillApply;
        }

        public boolean isIsIntPlaneFloorServiceFeePer() {
            return isIntPlaneFloorServiceFeePer;
        }

        public void setIsIntPlaneFloorServiceFeePer(boolean isIntPlaneFloorServiceFeePer) {
            this.isIntPlaneFloorServiceFeePer = isIntPlaneFloorServiceFeePer;
        }

        public boolean isIsCivPnrChangePrice() {
            return isCivPnrChangePrice;
        }

        public void setIsCivPnrChangePrice(boolean isCivPnrChangePrice) {
            this.isCivPnrChangePrice = isCivPnrChangePrice;
        }

        public boolean isIsTrainMonthPwd() {
            return isTrainMonthPwd;
        }

        public void setIsTrainMonthPwd(boolean isTrainMonthPwd) {
            this.isTrainMonthPwd = isTrainMonthPwd;
        }

        /**
         * Reads isAuditOpen only. isIsOpenAudit reads a different field.
         */
        public boolean isIsAuditOpen() {
            return isAuditOpen;
        }

        public void setIsAuditOpen(boolean isAuditOpen) {
            this.isAuditOpen = isAuditOpen;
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

        public boolean isIsCivTwoPartIns() {
            return isCivTwoPartIns;
        }

        public void setIsCivTwoPartIns(boolean isCivTwoPartIns) {
            this.isCivTwoPartIns = isCivTwoPartIns;
        }

        /**
         * The Yuan amount of the NetServiceFee group.
         */
        public double getNetServiceFeeYuan() {
            return netServiceFeeYuan;
        }

        public void setNetServiceFeeYuan(double netServiceFeeYuan) {
            this.netServiceFeeYuan = netServiceFeeYuan;
        }

        public boolean isIsApplyNoRequiredCivHotel() {
            return isApplyNoRequiredCivHotel;
        }

        public void setIsApplyNoRequiredCivHotel(boolean isApplyNoRequiredCivHotel) {
            this.isApplyNoRequiredCivHotel = isApplyNoRequiredCivHotel;
        }

        public boolean isIsNetWorkAddPer() {
            return isNetWorkAddPer;
        }

        public void setIsNetWorkAddPer(boolean isNetWorkAddPer) {
            this.isNetWorkAddPer = isNetWorkAddPer;
        }

        public boolean isIsIntPlaneRelateTrip() {
            return isIntPlaneRelateTrip;
        }

        public void setIsIntPlaneRelateTrip(boolean isIntPlaneRelateTrip) {
            this.isIntPlaneRelateTrip = isIntPlaneRelateTrip;
        }

        /**
         * The InterPlane Begin limit, kept as text and paired with the End limit only by name.
         */
        public String getIsAutoPassLimitBeginInterPlane() {
            return isAutoPassLimitBeginInterPlane;
        }

        public void setIsAutoPassLimitBeginInterPlane(String isAutoPassLimitBeginInterPlane) {
            this.isAutoPassLimitBeginInterPlane = isAutoPassLimitBeginInterPlane;
        }

        public boolean isIsShowInterTickets() {
            return isShowInterTickets;
        }

        public void setIsShowInterTickets(boolean isShowInterTickets) {
            this.isShowInterTickets = isShowInterTickets;
        }

        public boolean isIsOptimalCarServiceFeeSet() {
            return isOptimalCarServiceFeeSet;
        }

        public void setIsOptimalCarServiceFeeSet(boolean isOptimalCarServiceFeeSet) {
            this.isOptimalCarServiceFeeSet = isOptimalCarServiceFeeSet;
        }

        public boolean isIsTopHotel() {
            return isTopHotel;
        }

        public void setIsTopHotel(boolean isTopHotel) {
            this.isTopHotel = isTopHotel;
        }

        public boolean isIsOptimalAddPer() {
            return isOptimalAddPer;
        }

        public void setIsOptimalAddPer(boolean isOptimalAddPer) {
            this.isOptimalAddPer = isOptimalAddPer;
        }

        public boolean isIsPrepaidHotelServiceFeePer() {
            return isPrepaidHotelServiceFeePer;
        }

        public void setIsPrepaidHotelServiceFeePer(boolean isPrepaidHotelServiceFeePer) {
            this.isPrepaidHotelServiceFeePer = isPrepaidHotelServiceFeePer;
        }

        public boolean isIsNetWorkAddYuan() {
            return isNetWorkAddYuan;
        }

        public void setIsNetWorkAddYuan(boolean isNetWorkAddYuan) {
            this.isNetWorkAddYuan = isNetWorkAddYuan;
        }

        /**
         * The Per amount of the OptimalAdd group.
         */
        public double getOptimalAddPer() {
            return optimalAddPer;
        }

        public void setOptimalAddPer(double optimalAddPer) {
            this.optimalAddPer = optimalAddPer;
        }

        /**
         * Returns the free-text flow type or null. No enumeration is applied.
         */
        public String getAuditFlowType() {
            return auditFlowType;
        }

        public void setAuditFlowType(String auditFlowType) {
            this.auditFlowType = auditFlowType;
        }

        public boolean isIsOptimalPrice() {
            return isOptimalPrice;
        }

        public void setIsOptimalPrice(boolean isOptimalPrice) {
            this.isOptimalPrice = isOptimalPrice;
        }

        /**
         * The Train End limit, as raw text.
         */
        public String getIsAutoPassLimitEndTrain() {
            return isAutoPassLimitEndTrain;
        }

        public void setIsAutoPassLimitEndTrain(String isAutoPassLimitEndTrain) {
            this.isAutoPassLimitEndTrain = isAutoPassLimitEndTrain;
        }

        public boolean isIsOptimalServiceFeePer() {
            return isOptimalServiceFeePer;
        }

        public void setIsOptimalServiceFeePer(boolean isOptimalServiceFeePer) {
            this.isOptimalServiceFeePer = isOptimalServiceFeePer;
        }

        public boolean isIsInterPlaneChangeToCjsqr() {
            return isInterPlaneChangeToCjsqr;
        }

        public void setIsInterPlaneChangeToCjsqr(boolean isInterPlaneChangeToCjsqr) {
            this.isInterPlaneChangeToCjsqr = isInterPlaneChangeToCjsqr;
        }

        public boolean isIsHotelOrderServiceFeeYuan() {
            return isHotelOrderServiceFeeYuan;
        }

        public void setIsHotelOrderServiceFeeYuan(boolean isHotelOrderServiceFeeYuan) {
            this.isHotelOrderServiceFeeYuan = isHotelOrderServiceFeeYuan;
        }

        public boolean isIsPrepaidHotel() {
            return isPrepaidHotel;
        }

        public void setIsPrepaidHotel(boolean isPrepaidHotel) {
            this.isPrepaidHotel = isPrepaidHotel;
        }

        /**
         * The Add switch of the Deduct group, declared away from the rest of that group's fields.
         */
        public boolean isIsIntPlaneDeductAdd() {
            return isIntPlaneDeductAdd;
        }

        public void setIsIntPlaneDeductAdd(boolean isIntPlaneDeductAdd) {
            this.isIntPlaneDeductAdd = isIntPlaneDeductAdd;
        }

        public boolean isIsIntPlaneDeductAddYuan() {
            return isIntPlaneDeductAddYuan;
        }

        public void setIsIntPlaneDeductAddYuan(boolean isIntPlaneDeductAddYuan) {
            this.isIntPlaneDeductAddYuan = isIntPlaneDeductAddYuan;
        }

        public boolean isIsIntDefaultUseIns() {
            return isIntDefaultUseIns;
        }

        public void setIsIntDefaultUseIns(boolean isIntDefaultUseIns) {
            this.isIntDefaultUseIns = isIntDefaultUseIns;
        }

        /**
         * A single-is getter for a field without the is prefix.
         */
        public boolean isOrderLimitByTravelToken() {
            return orderLimitByTravelToken;
        }

        public void setOrderLimitByTravelToken(boolean orderLimitByTravelToken) {
            this.orderLimitByTravelToken = orderLimitByTravelToken;
        }

        public boolean isIsIntPlaneFaceAddYuan() {
            return isIntPlaneFaceAddYuan;
        }

        public void setIsIntPlaneFaceAddYuan(boolean isIntPlaneFaceAddYuan) {
            this.isIntPlaneFaceAddYuan = isIntPlaneFaceAddYuan;
        }

        /**
         * Returns the IntPlane policy text or null.
         */
        public String getIntPlanePolicy() {
            return intPlanePolicy;
        }

        public void setIntPlanePolicy(String intPlanePolicy) {
            this.intPlanePolicy = intPlanePolicy;
        }

        public boolean isIsAutoPassAuditOutTrain() {
            return isAutoPassAuditOutTrain;
        }

        public void setIsAutoPassAuditOutTrain(boolean isAutoPassAuditOutTrain) {
            this.isAutoPassAuditOutTrain = isAutoPassAuditOutTrain;
        }

        /**
         * The Yuan amount of the Train fee variant.
         */
        public double getOptimalTrainServiceFeeYuan() {
            return optimalTrainServiceFeeYuan;
        }

        public void setOptimalTrainServiceFeeYuan(double optimalTrainServiceFeeYuan) {
            this.optimalTrainServiceFeeYuan = optimalTrainServiceFeeYuan;
        }

        public boolean isIsIntPlaneDeduct() {
            return isIntPlaneDeduct;
        }

        public void setIsIntPlaneDeduct(boolean isIntPlaneDeduct) {
            this.isIntPlaneDeduct = isIntPlaneDeduct;
        }

        /**
         * A String-returning accessor despite the is in the field name, so it returns null rather
         * than false when unset.
         */
        public String getIsOpenSp() {
            return isOpenSp;
        }

        public void setIsOpenSp(String isOpenSp) {
            this.isOpenSp = isOpenSp;
        }

        public boolean isIsNetServiceFeePer() {
            return isNetServiceFeePer;
        }

        public void setIsNetServiceFeePer(boolean isNetServiceFeePer) {
            this.isNetServiceFeePer = isNetServiceFeePer;
        }

        public boolean isIsOpenSq() {
            return isOpenSq;
        }

        public void setIsOpenSq(boolean isOpenSq) {
            this.isOpenSq = isOpenSq;
        }

        public boolean isIsShowInternalTickets() {
            return isShowInternalTickets;
        }

        public void setIsShowInternalTickets(boolean isShowInternalTickets) {
            this.isShowInternalTickets = isShowInternalTickets;
        }

        public boolean isIsB2T() {
            return isB2T;
        }

        public void setIsB2T(boolean isB2T) {
            this.isB2T = isB2T;
        }

        public boolean isIsAutoPassAuditOutInterPlane() {
            return isAutoPassAuditOutInterPlane;
        }

        public void setIsAutoPassAuditOutInterPlane(boolean isAutoPassAuditOutInterPlane) {
            this.isAutoPassAuditOutInterPlane = isAutoPassAuditOutInterPlane;
        }

        /**
         * The Yuan amount of the NetWork group, returned whatever state isIsNetWorkAddYuan is in.
         */
        public double getNetWorkAddYuan() {
            return netWorkAddYuan;
        }

        public void setNetWorkAddYuan(double netWorkAddYuan) {
            this.netWorkAddYuan = netWorkAddYuan;
        }

        public boolean isIsCivilCarMonthPwd() {
            return isCivilCarMonthPwd;
        }

        public void setIsCivilCarMonthPwd(boolean isCivilCarMonthPwd) {
            this.isCivilCarMonthPwd = isCivilCarMonthPwd;
        }

        public boolean isIsShowHomePage() {
            return isShowHomePage;
        }

        public void setIsShowHomePage(boolean isShowHomePage) {
            this.isShowHomePage = isShowHomePage;
        }

        public boolean isIsPrepaidHotelAdd() {
            return isPrepaidHotelAdd;
        }

        public void setIsPrepaidHotelAdd(boolean isPrepaidHotelAdd) {
            this.isPrepaidHotelAdd = isPrepaidHotelAdd;
        }

        public boolean isIsTrainCardPay() {
            return isTrainCardPay;
        }

        public void setIsTrainCardPay(boolean isTrainCardPay) {
            this.isTrainCardPay = isTrainCardPay;
        }

        /**
         * Train insurance settings as raw text.
         */
        public String getTrainInsurancesConfig() {
            return trainInsurancesConfig;
        }

        public void setTrainInsurancesConfig(String trainInsurancesConfig) {
            this.trainInsurancesConfig = trainInsurancesConfig;
        }

        /**
         * Hotel note type as raw text.
         */
        public String getHotelNoteType() {
            return hotelNoteType;
        }

        public void setHotelNoteType(String hotelNoteType) {
            this.hotelNoteType = hotelNoteType;
        }

        public boolean isIsCivHotelRelateTrip() {
            return isCivHotelRelateTrip;
        }

        public void setIsCivHotelRelateTrip(boolean isCivHotelRelateTrip) {
            this.isCivHotelRelateTrip = isCivHotelRelateTrip;
        }

        public boolean isIsTrainToSqr() {
            return isTrainToSqr;
        }

        public void setIsTrainToSqr(boolean isTrainToSqr) {
            this.isTrainToSqr = isTrainToSqr;
        }

        public boolean isIsLarge() {
            return isLarge;
        }

        public void setIsLarge(boolean isLarge) {
            this.isLarge = isLarge;
        }

        /**
         * The IntPlane timeout minimum as a double.
         */
        public double getAutoApproveMinIntPlane() {
            return autoApproveMinIntPlane;
        }

        public void setAutoApproveMinIntPlane(double autoApproveMinIntPlane) {
            this.autoApproveMinIntPlane = autoApproveMinIntPlane;
        }

        /**
         * Null on a fresh object, and independent of isIsOptimalPriceTrain.
         */
        public OptimalPriceTrainBean getOptimalPriceTrain() {
            return optimalPriceTrain;
        }

        public void setOptimalPriceTrain(OptimalPriceTrainBean optimalPriceTrain) {
            this.optimalPriceTrain = optimalPriceTrain;
        }

        public boolean isIsSpotHotel() {
            return isSpotHotel;
        }

        public void setIsSpotHotel(boolean isSpotHotel) {
            this.isSpotHotel = isSpotHotel;
        }

        /**
         * CivPlane policy text, returned as stored.
         */
        public String getCivPlanePolicy() {
            return civPlanePolicy;
        }

        public void setCivPlanePolicy(String civPlanePolicy) {
            this.civPlanePolicy = civPlanePolicy;
        }

        public boolean isIsHalfHourLowest() {
            return isHalfHourLowest;
        }

        public void setIsHalfHourLowest(boolean isHalfHourLowest) {
            this.isHalfHourLowest = isHalfHourLowest;
        }

        public boolean isIsNetServiceFeeSet() {
            return isNetServiceFeeSet;
        }

        public void setIsNetServiceFeeSet(boolean isNetServiceFeeSet) {
            this.isNetServiceFeeSet = isNetServiceFeeSet;
        }

        /**
         * Returns the travelAudit text unparsed.
         */
        public String getTravelAudit() {
            return travelAudit;
        }

        public void setTravelAudit(String travelAudit) {
            this.travelAudit = travelAudit;
        }

        public boolean isIsIntPlaneDeductServiceFeeYuan() {
            return isIntPlaneDeductServiceFeeYuan;
        }

        public void setIsIntPlaneDeductServiceFeeYuan(boolean isIntPlaneDeductServiceFeeYuan) {
            this.isIntPlaneDeductServiceFeeYuan = isIntPlaneDeductServiceFeeYuan;
        }

        /**
         * The AddYuan amount of the Face group.
         */
        public double getIntPlaneFaceAddYuan() {
            return intPlaneFaceAddYuan;
        }

        public void setIntPlaneFaceAddYuan(double intPlaneFaceAddYuan) {
            this.intPlaneFaceAddYuan = intPlaneFaceAddYuan;
        }

        public boolean isIsIntPlaneFaceServiceFeePer() {
            return isIntPlaneFaceServiceFeePer;
        }

        public void setIsIntPlaneFaceServiceFeePer(boolean isIntPlaneFaceServiceFeePer) {
            this.isIntPlaneFaceServiceFeePer = isIntPlaneFaceServiceFeePer;
        }

        public boolean isIsNoNeedApproveTrain() {
            return isNoNeedApproveTrain;
        }

        public void setIsNoNeedApproveTrain(boolean isNoNeedApproveTrain) {
            this.isNoNeedApproveTrain = isNoNeedApproveTrain;
        }

        public boolean isIsCpSignHotel() {
            return isCpSignHotel;
        }

        public void setIsCpSignHotel(boolean isCpSignHotel) {
            this.isCpSignHotel = isCpSignHotel;
        }

        public boolean isIsCivB2TIns() {
            return isCivB2TIns;
        }

        public void setIsCivB2TIns(boolean isCivB2TIns) {
            this.isCivB2TIns = isCivB2TIns;
        }

        public boolean isIsOptimalCarServiceFeeYuan() {
            return isOptimalCarServiceFeeYuan;
        }

        public void setIsOptimalCarServiceFeeYuan(boolean isOptimalCarServiceFeeYuan) {
            this.isOptimalCarServiceFeeYuan = isOptimalCarServiceFeeYuan;
        }

        /**
         * The ServiceFeeYuan amount of the Face group.
         */
        public double getIntPlaneFaceServiceFeeYuan() {
            return intPlaneFaceServiceFeeYuan;
        }

        public void setIntPlaneFaceServiceFeeYuan(double intPlaneFaceServiceFeeYuan) {
            this.intPlaneFaceServiceFeeYuan = intPlaneFaceServiceFeeYuan;
        }

        public boolean isIsVisaMonthPwd() {
            return isVisaMonthPwd;
        }

        public void setIsVisaMonthPwd(boolean isVisaMonthPwd) {
            this.isVisaMonthPwd = isVisaMonthPwd;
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

        public boolean isIsCivilPlaneChangeToCjsqr() {
            return isCivilPlaneChangeToCjsqr;
        }

        public void setIsCivilPlaneChangeToCjsqr(boolean isCivilPlaneChangeToCjsqr) {
            this.isCivilPlaneChangeToCjsqr = isCivilPlaneChangeToCjsqr;
        }

        public boolean isIsTripStandardSet() {
            return isTripStandardSet;
        }

        public void setIsTripStandardSet(boolean isTripStandardSet) {
            this.isTripStandardSet = isTripStandardSet;
        }

        public boolean isIsPrepaidHotelServiceFeeSet() {
            return isPrepaidHotelServiceFeeSet;
        }

        public void setIsPrepaidHotelServiceFeeSet(boolean isPrepaidHotelServiceFeeSet) {
            this.isPrepaidHotelServiceFeeSet = isPrepaidHotelServiceFeeSet;
        }

        public boolean isIsNoNeedAuditCivilPlane() {
            return isNoNeedAuditCivilPlane;
        }

        public void setIsNoNeedAuditCivilPlane(boolean isNoNeedAuditCivilPlane) {
            this.isNoNeedAuditCivilPlane = isNoNeedAuditCivilPlane;
        }

        public boolean isIsDirectServiceFeePer() {
            return isDirectServiceFeePer;
        }

        public void setIsDirectServiceFeePer(boolean isDirectServiceFeePer) {
            this.isDirectServiceFeePer = isDirectServiceFeePer;
        }

        public boolean isIsCostCenterNullable() {
            return isCostCenterNullable;
        }

        public void setIsCostCenterNullable(boolean isCostCenterNullable) {
            this.isCostCenterNullable = isCostCenterNullable;
        }

        public boolean isIsOptimalTrainServiceFeePer() {
            return isOptimalTrainServiceFeePer;
        }

        public void setIsOptimalTrainServiceFeePer(boolean isOptimalTrainServiceFeePer) {
            this.isOptimalTrainServiceFeePer = isOptimalTrainServiceFeePer;
        }

        public boolean isIsApprovedToTrainOrder() {
            return isApprovedToTrainOrder;
        }

        public void setIsApprovedToTrainOrder(boolean isApprovedToTrainOrder) {
            this.isApprovedToTrainOrder = isApprovedToTrainOrder;
        }

        public boolean isIsNeedAuditPlaneChange() {
            return isNeedAuditPlaneChange;
        }

        public void setIsNeedAuditPlaneChange(boolean isNeedAuditPlaneChange) {
            this.isNeedAuditPlaneChange = isNeedAuditPlaneChange;
        }

        public boolean isIsAutoPassLimitInsuranceTrain() {
            return isAutoPassLimitInsuranceTrain;
        }

        public void setIsAutoPassLimitInsuranceTrain(boolean isAutoPassLimitInsuranceTrain) {
            this.isAutoPassLimitInsuranceTrain = isAutoPassLimitInsuranceTrain;
        }

        public boolean isIsPackageServiceFeeSet() {
            return isPackageServiceFeeSet;
        }

        public void setIsPackageServiceFeeSet(boolean isPackageServiceFeeSet) {
            this.isPackageServiceFeeSet = isPackageServiceFeeSet;
        }

        public boolean isIsUrgentPassByApplyInterPlane() {
            return isUrgentPassByApplyInterPlane;
        }

        public void setIsUrgentPassByApplyInterPlane(boolean isUrgentPassByApplyInterPlane) {
            this.isUrgentPassByApplyInterPlane = isUrgentPassByApplyInterPlane;
        }

        public boolean isIsBeyondCabinSet() {
            return isBeyondCabinSet;
        }

        public void setIsBeyondCabinSet(boolean isBeyondCabinSet) {
            this.isBeyondCabinSet = isBeyondCabinSet;
        }

        public boolean isIsIntPlaneFaceServiceFeeYuan() {
            return isIntPlaneFaceServiceFeeYuan;
        }

        public void setIsIntPlaneFaceServiceFeeYuan(boolean isIntPlaneFaceServiceFeeYuan) {
            this.isIntPlaneFaceServiceFeeYuan = isIntPlaneFaceServiceFeeYuan;
        }

        public String getIsAutoPassLimitWeekCivilPlane() {
            return isAutoPassLimitWeekCivilPlane;
        }

        public void setIsAutoPassLimitWeekCivilPlane(String isAutoPassLimitWeekCivilPlane) {
            this.isAutoPassLimitWeekCivilPlane = isAutoPassLimitWeekCivilPlane;
        }

        public boolean isIsShowTrainTickets() {
            return isShowTrainTickets;
        }

        public void setIsShowTrainTickets(boolean isShowTrainTickets) {
            this.isShowTrainTickets = isShowTrainTickets;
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

        public boolean isIsCivilPlaneMonthPwd() {
            return isCivilPlaneMonthPwd;
        }

        public void setIsCivilPlaneMonthPwd(boolean isCivilPlaneMonthPwd) {
            this.isCivilPlaneMonthPwd = isCivilPlaneMonthPwd;
        }

        /**
         * The ServiceFeePer amount of the Face group.
         */
        public double getIntPlaneFaceServiceFeePer() {
            return intPlaneFaceServiceFeePer;
        }

        public void setIntPlaneFaceServiceFeePer(double intPlaneFaceServiceFeePer) {
            this.intPlaneFaceServiceFeePer = intPlaneFaceServiceFeePer;
        }

        public boolean isIsTimeoutAutoApproveCivPlane() {
            return isTimeoutAutoApproveCivPlane;
        }

        public void setIsTimeoutAutoApproveCivPlane(boolean isTimeoutAutoApproveCivPlane) {
            this.isTimeoutAutoApproveCivPlane = isTimeoutAutoApproveCivPlane;
        }

        public boolean isIsPrepayHotelCardPay() {
            return isPrepayHotelCardPay;
        }

        public void setIsPrepayHotelCardPay(boolean isPrepayHotelCardPay) {
            this.isPrepayHotelCardPay = isPrepayHotelCardPay;
        }

        public boolean isIsOptimalCarServiceFeePer() {
            return isOptimalCarServiceFeePer;
        }

        public void setIsOptimalCarServiceFeePer(boolean isOptimalCarServiceFeePer) {
            this.isOptimalCarServiceFeePer = isOptimalCarServiceFeePer;
        }

        public double getOptimalAddYuan() {
            return optimalAddYuan;
        }

        public void setOptimalAddYuan(double optimalAddYuan) {
            this.optimalAddYuan = optimalAddYuan;
        }

        /**
         * The AddPer amount of the Floor group.
         */
        public double getIntPlaneFloorAddPer() {
            return intPlaneFloorAddPer;
        }

        public void setIntPlaneFloorAddPer(double intPlaneFloorAddPer) {
            this.intPlaneFloorAddPer = intPlaneFloorAddPer;
        }

        public boolean isIsOptimalPriceTrainChange() {
            return isOptimalPriceTrainChange;
        }

        public void setIsOptimalPriceTrainChange(boolean isOptimalPriceTrainChange) {
            this.isOptimalPriceTrainChange = isOptimalPriceTrainChange;
        }

        public boolean isIsBeyondLowestLimitCiv() {
            return isBeyondLowestLimitCiv;
        }

        public void setIsBeyondLowestLimitCiv(boolean isBeyondLowestLimitCiv) {
            this.isBeyondLowestLimitCiv = isBeyondLowestLimitCiv;
        }

        /**
         * The object counterpart of the boolean isIntPlaneFloor. It returns null until
         * setIntPlaneFloor stores a bean.
         */
        public IntPlaneFloorBean getIntPlaneFloor() {
            return intPlaneFloor;
        }

        public void setIntPlaneFloor(IntPlaneFloorBean intPlaneFloor) {
            this.intPlaneFloor = intPlaneFloor;
        }

        public boolean isIsInterPlaneMonthPwd() {
            return isInterPlaneMonthPwd;
        }

        public void setIsInterPlaneMonthPwd(boolean isInterPlaneMonthPwd) {
            this.isInterPlaneMonthPwd = isInterPlaneMonthPwd;
        }

        public boolean isIsIntPlaneDeductAddPer() {
            return isIntPlaneDeductAddPer;
        }

        public void setIsIntPlaneDeductAddPer(boolean isIntPlaneDeductAddPer) {
            this.isIntPlaneDeductAddPer = isIntPlaneDeductAddPer;
        }

        /**
         * Returns a String, while getBeyondLowestPer and getBeyondLowestPerCiv return doubles.
         * Parsing "10" to a number is left to the caller.
         */
        public String getBeyondLowestPerTrain() {
            return beyondLowestPerTrain;
        }

        public void setBeyondLowestPerTrain(String beyondLowestPerTrain) {
            this.beyondLowestPerTrain = beyondLowestPerTrain;
        }

        /**
         * Null until set, regardless of isIsOptimalPriceCar.
         */
        public OptimalPriceCarBean getOptimalPriceCar() {
            return optimalPriceCar;
        }

        public void setOptimalPriceCar(OptimalPriceCarBean optimalPriceCar) {
            this.optimalPriceCar = optimalPriceCar;
        }

        public boolean isIsNoNeedAuditTrain() {
            return isNoNeedAuditTrain;
        }

        public void setIsNoNeedAuditTrain(boolean isNoNeedAuditTrain) {
            this.isNoNeedAuditTrain = isNoNeedAuditTrain;
        }

        /**
         * The AddPer amount of the Deduct group.
         */
        public double getIntPlaneDeductAddPer() {
            return intPlaneDeductAddPer;
        }

        public void setIntPlaneDeductAddPer(double intPlaneDeductAddPer) {
            this.intPlaneDeductAddPer = intPlaneDeductAddPer;
        }

        /**
         * The ServiceFeePer amount of the Deduct group.
         */
        public double getIntPlaneDeductServiceFeePer() {
            return intPlaneDeductServiceFeePer;
        }

        public void setIntPlaneDeductServiceFeePer(double intPlaneDeductServiceFeePer) {
            this.intPlaneDeductServiceFeePer = intPlaneDeductServiceFeePer;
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

        public boolean isIsValueAddTaxAdd() {
            return isValueAddTaxAdd;
        }

        public void setIsValueAddTaxAdd(boolean isValueAddTaxAdd) {
            this.isValueAddTaxAdd = isValueAddTaxAdd;
        }

        public boolean isIsIntPlaneFaceServiceFeeSet() {
            return isIntPlaneFaceServiceFeeSet;
        }

        public void setIsIntPlaneFaceServiceFeeSet(boolean isIntPlaneFaceServiceFeeSet) {
            this.isIntPlaneFaceServiceFeeSet = isIntPlaneFaceServiceFeeSet;
        }

        /**
         * The Per amount of the NetWork group.
         */
        public double getNetWorkAddPer() {
            return netWorkAddPer;
        }

        public void setNetWorkAddPer(double netWorkAddPer) {
            this.netWorkAddPer = netWorkAddPer;
        }

        public boolean isIsTentativeLarge() {
            return isTentativeLarge;
        }

        public void setIsTentativeLarge(boolean isTentativeLarge) {
            this.isTentativeLarge = isTentativeLarge;
        }

        public boolean isIsPrepayHotelMonthPwd() {
            return isPrepayHotelMonthPwd;
        }

        public void setIsPrepayHotelMonthPwd(boolean isPrepayHotelMonthPwd) {
            this.isPrepayHotelMonthPwd = isPrepayHotelMonthPwd;
        }

        public boolean isIsCpTopHotel() {
            return isCpTopHotel;
        }

        public void setIsCpTopHotel(boolean isCpTopHotel) {
            this.isCpTopHotel = isCpTopHotel;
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

        public boolean isIsCivilCarCardPay() {
            return isCivilCarCardPay;
        }

        public void setIsCivilCarCardPay(boolean isCivilCarCardPay) {
            this.isCivilCarCardPay = isCivilCarCardPay;
        }

        public boolean isIsShowTourismVacation() {
            return isShowTourismVacation;
        }

        public void setIsShowTourismVacation(boolean isShowTourismVacation) {
            this.isShowTourismVacation = isShowTourismVacation;
        }

        public boolean isIsCivThreePartIns() {
            return isCivThreePartIns;
        }

        public void setIsCivThreePartIns(boolean isCivThreePartIns) {
            this.isCivThreePartIns = isCivThreePartIns;
        }

        /**
         * The AddPer amount of PrepaidHotel.
         */
        public double getPrepaidHotelAddPer() {
            return prepaidHotelAddPer;
        }

        public void setPrepaidHotelAddPer(double prepaidHotelAddPer) {
            this.prepaidHotelAddPer = prepaidHotelAddPer;
        }

        /**
         * The ServiceFeePer amount of PrepaidHotel.
         */
        public double getPrepaidHotelServiceFeePer() {
            return prepaidHotelServiceFeePer;
        }

        public void setPrepaidHotelServiceFeePer(double prepaidHotelServiceFeePer) {
            this.prepaidHotelServiceFeePer = prepaidHotelServiceFeePer;
        }

        public boolean isIsStandardApproveCivPlane() {
            return isStandardApproveCivPlane;
        }

        public void setIsStandardApproveCivPlane(boolean isStandardApproveCivPlane) {
            this.isStandardApproveCivPlane = isStandardApproveCivPlane;
        }

        public boolean isIsIntPlaneFloorAddPer() {
            return isIntPlaneFloorAddPer;
        }

        public void setIsIntPlaneFloorAddPer(boolean isIntPlaneFloorAddPer) {
            this.isIntPlaneFloorAddPer = isIntPlaneFloorAddPer;
        }

        public boolean isIsCivilPlaneCardPay() {
            return isCivilPlaneCardPay;
        }

        public void setIsCivilPlaneCardPay(boolean isCivilPlaneCardPay) {
            this.isCivilPlaneCardPay = isCivilPlaneCardPay;
        }

        /**
         * The Civ cabin amount, returned whatever state isIsBeyondCabinSetCiv is in.
         */
        public double getBeyondCabinSetCiv() {
            return beyondCabinSetCiv;
        }

        public void setBeyondCabinSetCiv(double beyondCabinSetCiv) {
            this.beyondCabinSetCiv = beyondCabinSetCiv;
        }

        public boolean isIsOptimalBusServiceFeeYuan() {
            return isOptimalBusServiceFeeYuan;
        }

        public void setIsOptimalBusServiceFeeYuan(boolean isOptimalBusServiceFeeYuan) {
            this.isOptimalBusServiceFeeYuan = isOptimalBusServiceFeeYuan;
        }

        /**
         * The Train timeout minimum. It defaults to 0.0, the same value as an explicit zero.
         */
        public double getAutoApproveMinTrain() {
            return autoApproveMinTrain;
        }

        public void setAutoApproveMinTrain(double autoApproveMinTrain) {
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

        /**
         * CivPlane note type as text.
         */
        public String getCivPlaneNoteType() {
            return civPlaneNoteType;
        }

        public void setCivPlaneNoteType(String civPlaneNoteType) {
            this.civPlaneNoteType = civPlaneNoteType;
        }

        public String getIsAutoPassLimitWeekTrain() {
            return isAutoPassLimitWeekTrain;
        }

        public void setIsAutoPassLimitWeekTrain(String isAutoPassLimitWeekTrain) {
            this.isAutoPassLimitWeekTrain = isAutoPassLimitWeekTrain;
        }

        public String getIsAutoPassLimitBeginCivilPlane() {
            return isAutoPassLimitBeginCivilPlane;
        }

        public void setIsAutoPassLimitBeginCivilPlane(String isAutoPassLimitBeginCivilPlane) {
            this.isAutoPassLimitBeginCivilPlane = isAutoPassLimitBeginCivilPlane;
        }

        public boolean isIsOpenEmerChannelTrain() {
            return isOpenEmerChannelTrain;
        }

        public void setIsOpenEmerChannelTrain(boolean isOpenEmerChannelTrain) {
            this.isOpenEmerChannelTrain = isOpenEmerChannelTrain;
        }

        /**
         * The Per amount of the package service fee.
         */
        public double getPackageServiceFeePer() {
            return packageServiceFeePer;
        }

        public void setPackageServiceFeePer(double packageServiceFeePer) {
            this.packageServiceFeePer = packageServiceFeePer;
        }

        /**
         * Base insurance settings as text.
         */
        public String getInsurancesConfig() {
            return insurancesConfig;
        }

        public void setInsurancesConfig(String insurancesConfig) {
            this.insurancesConfig = insurancesConfig;
        }

        /**
         * Returns text, so a caller that adds this to hotelOrderServiceFeePer has to parse it
         * first.
         */
        public String getHotelOrderServiceFeeYuan() {
            return hotelOrderServiceFeeYuan;
        }

        public void setHotelOrderServiceFeeYuan(String hotelOrderServiceFeeYuan) {
            this.hotelOrderServiceFeeYuan = hotelOrderServiceFeeYuan;
        }

        /**
         * Hotel policy text or null.
         */
        public String getHotelPolicy() {
            return hotelPolicy;
        }

        public void setHotelPolicy(String hotelPolicy) {
            this.hotelPolicy = hotelPolicy;
        }

        /**
         * The Per amount of the Train fee variant.
         */
        public double getOptimalTrainServiceFeePer() {
            return optimalTrainServiceFeePer;
        }

        public void setOptimalTrainServiceFeePer(double optimalTrainServiceFeePer) {
            this.optimalTrainServiceFeePer = optimalTrainServiceFeePer;
        }

        public boolean isIsOptimalServiceFeeSet() {
            return isOptimalServiceFeeSet;
        }

        public void setIsOptimalServiceFeeSet(boolean isOptimalServiceFeeSet) {
            this.isOptimalServiceFeeSet = isOptimalServiceFeeSet;
        }

        public boolean isAuditTypeBySms() {
            return auditTypeBySms;
        }

        public void setAuditTypeBySms(boolean auditTypeBySms) {
            this.auditTypeBySms = auditTypeBySms;
        }

        /**
         * The Per amount of the NetServiceFee group.
         */
        public double getNetServiceFeePer() {
            return netServiceFeePer;
        }

        public void setNetServiceFeePer(double netServiceFeePer) {
            this.netServiceFeePer = netServiceFeePer;
        }

        public boolean isIsIntPlaneFace() {
            return isIntPlaneFace;
        }

        public void setIsIntPlaneFace(boolean isIntPlaneFace) {
            this.isIntPlaneFace = isIntPlaneFace;
        }

        public boolean isIsDirectServiceFeeYuan() {
            return isDirectServiceFeeYuan;
        }

        public void setIsDirectServiceFeeYuan(boolean isDirectServiceFeeYuan) {
            this.isDirectServiceFeeYuan = isDirectServiceFeeYuan;
        }

        /**
         * The Per amount of the base Optimal fee group.
         */
        public double getOptimalServiceFeePer() {
            return optimalServiceFeePer;
        }

        public void setOptimalServiceFeePer(double optimalServiceFeePer) {
            this.optimalServiceFeePer = optimalServiceFeePer;
        }

        /**
         * Returns the single cjsqrs String, which is not split here.
         */
        public String getCjsqrs() {
            return cjsqrs;
        }

        public void setCjsqrs(String cjsqrs) {
            this.cjsqrs = cjsqrs;
        }

        /**
         * The ServiceFeePer amount of the Floor group.
         */
        public double getIntPlaneFloorServiceFeePer() {
            return intPlaneFloorServiceFeePer;
        }

        public void setIntPlaneFloorServiceFeePer(double intPlaneFloorServiceFeePer) {
            this.intPlaneFloorServiceFeePer = intPlaneFloorServiceFeePer;
        }

        public String getIsAutoPassLimitBeginTrain() {
            return isAutoPassLimitBeginTrain;
        }

        public void setIsAutoPassLimitBeginTrain(String isAutoPassLimitBeginTrain) {
            this.isAutoPassLimitBeginTrain = isAutoPassLimitBeginTrain;
        }

        public boolean isIsCivPnrCreateOrder() {
            return isCivPnrCreateOrder;
        }

        public void setIsCivPnrCreateOrder(boolean isCivPnrCreateOrder) {
            this.isCivPnrCreateOrder = isCivPnrCreateOrder;
        }

        public boolean isIsIntCtrip() {
            return isIntCtrip;
        }

        public void setIsIntCtrip(boolean isIntCtrip) {
            this.isIntCtrip = isIntCtrip;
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

        public boolean isIsIntPlaneFaceAdd() {
            return isIntPlaneFaceAdd;
        }

        public void setIsIntPlaneFaceAdd(boolean isIntPlaneFaceAdd) {
            this.isIntPlaneFaceAdd = isIntPlaneFaceAdd;
        }

        /**
         * Returns the agreement text or null.
         */
        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public boolean isIsIntPlaneFloorServiceFeeSet() {
            return isIntPlaneFloorServiceFeeSet;
        }

        public void setIsIntPlaneFloorServiceFeeSet(boolean isIntPlaneFloorServiceFeeSet) {
            this.isIntPlaneFloorServiceFeeSet = isIntPlaneFloorServiceFeeSet;
        }

        public String getIsAutoPassLimitEndInterPlane() {
            return isAutoPassLimitEndInterPlane;
        }

        public void setIsAutoPassLimitEndInterPlane(String isAutoPassLimitEndInterPlane) {
            this.isAutoPassLimitEndInterPlane = isAutoPassLimitEndInterPlane;
        }

        /**
         * The Yuan amount of the Bus fee variant.
         */
        public double getOptimalBusServiceFeeYuan() {
            return optimalBusServiceFeeYuan;
        }

        public void setOptimalBusServiceFeeYuan(double optimalBusServiceFeeYuan) {
            this.optimalBusServiceFeeYuan = optimalBusServiceFeeYuan;
        }

        public boolean isOrderMustByBooker() {
            return orderMustByBooker;
        }

        public void setOrderMustByBooker(boolean orderMustByBooker) {
            this.orderMustByBooker = orderMustByBooker;
        }

        /**
         * The Yuan amount of the base Optimal fee group.
         */
        public double getOptimalServiceFeeYuan() {
            return optimalServiceFeeYuan;
        }

        public void setOptimalServiceFeeYuan(double optimalServiceFeeYuan) {
            this.optimalServiceFeeYuan = optimalServiceFeeYuan;
        }

        public boolean isIsctrip() {
            return isctrip;
        }

        public void setIsctrip(boolean isctrip) {
            this.isctrip = isctrip;
        }

        public boolean isIsUrgentPassByApplyPlaneChange() {
            return isUrgentPassByApplyPlaneChange;
        }

        public void setIsUrgentPassByApplyPlaneChange(boolean isUrgentPassByApplyPlaneChange) {
            this.isUrgentPassByApplyPlaneChange = isUrgentPassByApplyPlaneChange;
        }

        public boolean isIsPackageProductPrice() {
            return isPackageProductPrice;
        }

        public void setIsPackageProductPrice(boolean isPackageProductPrice) {
            this.isPackageProductPrice = isPackageProductPrice;
        }

        /**
         * Reads isOpenAudit, which is a different field from isAuditOpen.
         */
        public boolean isIsOpenAudit() {
            return isOpenAudit;
        }

        public void setIsOpenAudit(boolean isOpenAudit) {
            this.isOpenAudit = isOpenAudit;
        }

        public boolean isIsNoNeedApprovePlane() {
            return isNoNeedApprovePlane;
        }

        public void setIsNoNeedApprovePlane(boolean isNoNeedApprovePlane) {
            this.isNoNeedApprovePlane = isNoNeedApprovePlane;
        }

        /**
         * The AddPer amount of the Face group.
         */
        public double getIntPlaneFaceAddPer() {
            return intPlaneFaceAddPer;
        }

        public void setIntPlaneFaceAddPer(double intPlaneFaceAddPer) {
            this.intPlaneFaceAddPer = intPlaneFaceAddPer;
        }

        public boolean isIsValueAddTaxAddYuan() {
            return isValueAddTaxAddYuan;
        }

        public void setIsValueAddTaxAddYuan(boolean isValueAddTaxAddYuan) {
            this.isValueAddTaxAddYuan = isValueAddTaxAddYuan;
        }

        /**
         * The CivilPlane End limit, as text.
         */
        public String getIsAutoPassLimitEndCivilPlane() {
            return isAutoPassLimitEndCivilPlane;
        }

        public void setIsAutoPassLimitEndCivilPlane(String isAutoPassLimitEndCivilPlane) {
            this.isAutoPassLimitEndCivilPlane = isAutoPassLimitEndCivilPlane;
        }

        /**
         * Null until set. Its class declares no members.
         */
        public OptimalPriceBean getOptimalPrice() {
            return optimalPrice;
        }

        public void setOptimalPrice(OptimalPriceBean optimalPrice) {
            this.optimalPrice = optimalPrice;
        }

        public boolean isIsAutoPassConfigOpenHotel() {
            return isAutoPassConfigOpenHotel;
        }

        public void setIsAutoPassConfigOpenHotel(boolean isAutoPassConfigOpenHotel) {
            this.isAutoPassConfigOpenHotel = isAutoPassConfigOpenHotel;
        }

        public boolean isIsPackageProAddYuan() {
            return isPackageProAddYuan;
        }

        public void setIsPackageProAddYuan(boolean isPackageProAddYuan) {
            this.isPackageProAddYuan = isPackageProAddYuan;
        }

        /**
         * A single-is getter, because the field has no is prefix.
         */
        public boolean isTravelHotelOrderLimitSingle() {
            return travelHotelOrderLimitSingle;
        }

        public void setTravelHotelOrderLimitSingle(boolean travelHotelOrderLimitSingle) {
            this.travelHotelOrderLimitSingle = travelHotelOrderLimitSingle;
        }

        /**
         * With a single is, introspection names this property costCenterRemarkRequired rather than
         * the field name isCostCenterRemarkRequired.
         */
        public boolean isCostCenterRemarkRequired() {
            return isCostCenterRemarkRequired;
        }

        /**
         * The setter name pairs with the single-is getter, not with the field name.
         */
        public void setCostCenterRemarkRequired(boolean isCostCenterRemarkRequired) {
            this.isCostCenterRemarkRequired = isCostCenterRemarkRequired;
        }

        /**
         * The bus ServiceOnline amount, null until set.
         */
        public BigDecimal getBusServiceOnline() {
            return busServiceOnline;
        }

        /**
         * Stores the BigDecimal reference as given. Its scale is kept, so 5.00 and 5 stay
         * distinguishable by equals.
         */
        public void setBusServiceOnline(BigDecimal busServiceOnline) {
            this.busServiceOnline = busServiceOnline;
        }

        /**
         * The train ServiceOnline amount, null on a fresh object.
         */
        public BigDecimal getTrainServiceOnline() {
            return trainServiceOnline;
        }

        public void setTrainServiceOnline(BigDecimal trainServiceOnline) {
            this.trainServiceOnline = trainServiceOnline;
        }

        /**
         * The base flight amount. The refund and change amounts are separate fields.
         */
        public BigDecimal getFltServiceOnline() {
            return fltServiceOnline;
        }

        public void setFltServiceOnline(BigDecimal fltServiceOnline) {
            this.fltServiceOnline = fltServiceOnline;
        }

        /**
         * The base intl amount, independent of its refund and change siblings.
         */
        public BigDecimal getIntlServiceOnline() {
            return intlServiceOnline;
        }

        public void setIntlServiceOnline(BigDecimal intlServiceOnline) {
            this.intlServiceOnline = intlServiceOnline;
        }

        /**
         * This nested class and the five that follow up to PrepayHotelPriceBean declare no
         * members, so an instance carries nothing beyond being present.
         */
        public static class OptimalPriceBean {
        }

        public static class OptimalPriceCarBean {
        }

        public static class IntPlaneFloorBean {
        }

        public static class OptimalPriceTrainBean {
        }

        public static class OptimalPriceTrainChangeBean {
        }

        public static class PrepayHotelPriceBean {
        }

        /**
         * The only nested bean with a field, a single double addPer that is 0.0 until set.
         */
        public static class ValueAddTaxPriceBean {

            /**
             * Separate from valueAddTaxAddPer on ResultsBean. Setting one does not change the
             * other.
             */
            private double addPer;

            /**
             * Returns 0.0 on a fresh object, the same as an explicit zero.
             */
            public double getAddPer() {
                return addPer;
            }

            /**
             * Stores any double, including negatives, unchecked.
             */
            public void setAddPer(double addPer) {
                this.addPer = addPer;
            }
        }
    }
}
