/*
 * Holds one hotel-details response as a tree of plain data objects: an outer envelope with a code,
 * a message and a success flag wraps a result that holds a count and a list of hotels. Each hotel
 * carries a descriptive detail block with its review summary, rooms whose rate plans each hold
 * nightly rates, images with their sized locations, and lists of value-add, prepay and guarantee
 * rules. Every method only reads or assigns one field, so nothing is computed, validated,
 * defaulted or kept in step between objects. Rate plans refer to hotel-level rules only through
 * string id fields, and nothing here resolves those references.
 */
package com.cydevex.mvp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Outer envelope around the result. Unlike each of its nested types it does not implement
 * Serializable, so Java serialization can be applied to a ResultsBean or anything below it but not
 * to this wrapper.
 */
public class HotelDetailsBean {

    /**
     * Kept as text, so any numeric meaning of the response code has to be parsed by the reader;
     * nothing here checks it against success.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setResults is called, so reading a freshly built envelope and then calling
     * getResults().getHotels() fails with a NullPointerException.
     */
    private ResultsBean results;
    /**
     * Primitive boolean, so it starts out false. An envelope that was never filled therefore reads
     * as unsuccessful rather than as unknown.
     */
    private boolean success;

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

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Result block with a count and a hotel list. No serialVersionUID is declared here or in any
     * nested type, so the serialization runtime derives one from the class shape, and adding,
     * removing or retyping a member changes it and makes earlier serialized copies unreadable.
     */
    public static class ResultsBean implements Serializable {

        /**
         * Set independently of Hotels and never derived from the list size. If Count is set to 5
         * and a list of 2 hotels is stored, getCount still returns 5, so code that pages through
         * results must decide which of the two to trust.
         */
        private int Count;
        private List<HotelsBean> Hotels;

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing hotels through the
         * returned list changes this bean. Returns null when nothing was set, which callers have
         * to separate from an empty list.
         */
        public List<HotelsBean> getHotels() {
            return Hotels;
        }

        public void setHotels(List<HotelsBean> Hotels) {
            this.Hotels = Hotels;
        }

        /**
         * One hotel: a descriptive Detail block, prices and scores, the value-add, prepay and
         * guarantee rule lists that rate plans refer to by id, the rooms with their rate plans,
         * and the images. It only stores what it is given.
         */
        public static class HotelsBean implements Serializable {

            /**
             * Null until set; nothing in this class fills it, so getDetail().getHotelName() needs
             * a null check first.
             */
            private DetailBean Detail;
            private String HotelId;
            /**
             * Held as a whole number, unlike RatePlansBean.AverageRate (BigDecimal) and floorPrice
             * (double), so a fractional lowest rate cannot be stored here without rounding before
             * setLowRate.
             */
            private int LowRate;
            /**
             * Starts at 0.0, so a hotel whose distance was never set cannot be told apart from one
             * at distance zero; sorting by this value puts both first.
             */
            private double Distance;
            /**
             * A long with no unit fixed in this class; ValueAddsBean also uses long dates while
             * the rule beans keep their dates as strings, so comparing them needs a conversion
             * chosen by the caller.
             */
            private long arrivalDate;
            private int orderServicePrice;
            private double praiseScore;
            /**
             * A single string for the hotel's facilities, separate from
             * DetailBean.GeneralAmenities; the two are stored independently and never compared or
             * merged here.
             */
            private String Facilities;
            /**
             * These five lists are typed with a wildcard, so their elements can only be read as
             * Object and a list of any element type is accepted by the setters; callers must cast,
             * and a wrong cast fails only when an element is used.
             */
            private List<?> BookingRules;
            private List<?> DrrRules;
            private List<?> Gifts;
            private List<?> HAvailPolicys;
            private List<?> HotelFlags;
            /**
             * Element type is the non-static GuaranteeRulesBean, so each element is tied to some
             * enclosing HotelsBean instance; see that class.
             */
            private List<GuaranteeRulesBean> GuaranteeRules;
            /**
             * Rate plans name the rules they use through RatePlansBean.PrepayRuleIds, a string,
             * while each element here holds an int PrepayRuleId, so matching needs a
             * text-to-number conversion.
             */
            private List<PrepayRulesBean> PrepayRules;
            private List<ValueAddsBean> ValueAdds;
            /**
             * The rooms of this hotel, each with its own RatePlans list. Null until set, like
             * every list field in these beans.
             */
            private List<RoomsBean> Rooms;
            private List<ImagesBean> Images;

            public DetailBean getDetail() {
                return Detail;
            }

            public void setDetail(DetailBean Detail) {
                this.Detail = Detail;
            }

            public double getDistance() {
                return Distance;
            }

            public void setDistance(double Distance) {
                this.Distance = Distance;
            }

            public String getFacilities() {
                return Facilities;
            }

            /**
             * Assigns without "this." because the parameter is lowercase and the field
             * capitalised; if the parameter were renamed to Facilities it would shadow the field
             * and the line would assign the parameter to itself, leaving the field unchanged.
             */
            public void setFacilities(String facilities) {
                Facilities = facilities;
            }

            public String getHotelId() {
                return HotelId;
            }

            public void setHotelId(String HotelId) {
                this.HotelId = HotelId;
            }

            public int getLowRate() {
                return LowRate;
            }

            public void setLowRate(int LowRate) {
                this.LowRate = LowRate;
            }



            /**
             * Returns the raw long as stored; any date arithmetic or formatting is left to the
             * caller.
             */
            public long getArrivalDate() {
                return arrivalDate;
            }

            public void setArrivalDate(long arrivalDate) {
                this.arrivalDate = arrivalDate;
            }

            public int getOrderServicePrice() {
                return orderServicePrice;
            }

            public void setOrderServicePrice(int orderServicePrice) {
                this.orderServicePrice = orderServicePrice;
            }

            public double getPraiseScore() {
                return praiseScore;
            }

            public void setPraiseScore(double praiseScore) {
                this.praiseScore = praiseScore;
            }

            /**
             * Returns the stored wildcard list, so only Object reads are possible through it, and
             * changes to the list show up in this bean.
             */
            public List<?> getBookingRules() {
                return BookingRules;
            }

            public void setBookingRules(List<?> BookingRules) {
                this.BookingRules = BookingRules;
            }

            public List<?> getDrrRules() {
                return DrrRules;
            }

            public void setDrrRules(List<?> DrrRules) {
                this.DrrRules = DrrRules;
            }

            public List<?> getGifts() {
                return Gifts;
            }

            public void setGifts(List<?> Gifts) {
                this.Gifts = Gifts;
            }

            public List<?> getHAvailPolicys() {
                return HAvailPolicys;
            }

            public void setHAvailPolicys(List<?> HAvailPolicys) {
                this.HAvailPolicys = HAvailPolicys;
            }

            public List<?> getHotelFlags() {
                return HotelFlags;
            }

            public void setHotelFlags(List<?> HotelFlags) {
                this.HotelFlags = HotelFlags;
            }


            /**
             * Returns the stored image list without copying; images are matched to rooms only
             * through the RoomId string each image carries.
             */
            public List<ImagesBean> getImages() {
                return Images;
            }

            public void setImages(List<ImagesBean> Images) {
                this.Images = Images;
            }

            public List<GuaranteeRulesBean> getGuaranteeRules() {
                return GuaranteeRules;
            }

            public void setGuaranteeRules(List<GuaranteeRulesBean> GuaranteeRules) {
                this.GuaranteeRules = GuaranteeRules;
            }

            public List<PrepayRulesBean> getPrepayRules() {
                return PrepayRules;
            }

            public void setPrepayRules(List<PrepayRulesBean> PrepayRules) {
                this.PrepayRules = PrepayRules;
            }

            public List<ValueAddsBean> getValueAdds() {
                return ValueAdds;
            }

            public void setValueAdds(List<ValueAddsBean> ValueAdds) {
                this.ValueAdds = ValueAdds;
            }

            /**
             * Returns the stored rooms list itself; null when unset, which is distinct from a
             * hotel with an empty room list.
             */
            public List<RoomsBean> getRooms() {
                return Rooms;
            }

            public void setRooms(List<RoomsBean> Rooms) {
                this.Rooms = Rooms;
            }

            /**
             * One value-added item such as an extra service offered with a booking. Prices are
             * doubles, the amount an int, and the date range longs; nothing checks that StartDate
             * is not after EndDate or that the currency code is present.
             */
            public static class ValueAddsBean implements Serializable{

                /**
                 * Text id; rate plans list the value adds they use in RatePlansBean.ValueAddIds,
                 * and the link is only by equal text, which nothing here checks.
                 */
                private String ValueAddId;
                private String TypeCode;
                private String Description;
                /**
                 * Price and ExtPrice are doubles, so sums of several items can carry binary
                 * rounding error, for example 0.1 plus 0.2 gives 0.30000000000000004;
                 * RatePlansBean.AverageRate uses BigDecimal instead.
                 */
                private double Price;
                private int Amount;
                private String CurrencyCode;
                /**
                 * Both flags start false. The accessors are named isIsInclude and isIsExtAdd, so
                 * JavaBeans introspection reports the properties as isInclude and isExtAdd, not
                 * include and extAdd.
                 */
                private boolean IsInclude;
                private String PriceOption;
                private double ExtPrice;
                private String ExtOption;
                private boolean IsExtAdd;
                /**
                 * Held as longs here, whereas PrepayRulesBean and GuaranteeRulesBean keep
                 * StartDate and EndDate as strings; code that compares dates across rule kinds
                 * must convert one form into the other.
                 */
                private long StartDate;
                private long EndDate;
                /**
                 * A plain string; nothing in these beans parses it, so its format is whatever the
                 * source put into it.
                 */
                private String WeekSet;

                public int getAmount() {
                    return Amount;
                }

                public void setAmount(int Amount) {
                    this.Amount = Amount;
                }

                public String getCurrencyCode() {
                    return CurrencyCode;
                }

                public void setCurrencyCode(String CurrencyCode) {
                    this.CurrencyCode = CurrencyCode;
                }

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public String getExtOption() {
                    return ExtOption;
                }

                public void setExtOption(String ExtOption) {
                    this.ExtOption = ExtOption;
                }

                public double getExtPrice() {
                    return ExtPrice;
                }

                public void setExtPrice(double ExtPrice) {
                    this.ExtPrice = ExtPrice;
                }

                /**
                 * Named with a doubled "is" to match the field IsExtAdd; renaming it to isExtAdd
                 * would change the bean property name seen by any introspection-based tool.
                 */
                public boolean isIsExtAdd() {
                    return IsExtAdd;
                }

                public void setIsExtAdd(boolean IsExtAdd) {
                    this.IsExtAdd = IsExtAdd;
                }

                public boolean isIsInclude() {
                    return IsInclude;
                }

                public void setIsInclude(boolean IsInclude) {
                    this.IsInclude = IsInclude;
                }

                public double getPrice() {
                    return Price;
                }

                public void setPrice(double Price) {
                    this.Price = Price;
                }

                public String getPriceOption() {
                    return PriceOption;
                }

                public void setPriceOption(String PriceOption) {
                    this.PriceOption = PriceOption;
                }

                public String getTypeCode() {
                    return TypeCode;
                }

                public void setTypeCode(String TypeCode) {
                    this.TypeCode = TypeCode;
                }

                public String getValueAddId() {
                    return ValueAddId;
                }

                public void setValueAddId(String ValueAddId) {
                    this.ValueAddId = ValueAddId;
                }

                public long getEndDate() {
                    return EndDate;
                }

                public void setEndDate(long EndDate) {
                    this.EndDate = EndDate;
                }

                public long getStartDate() {
                    return StartDate;
                }

                public void setStartDate(long StartDate) {
                    this.StartDate = StartDate;
                }

                public String getWeekSet() {
                    return WeekSet;
                }

                public void setWeekSet(String WeekSet) {
                    this.WeekSet = WeekSet;
                }
            }

            /**
             * One room type of a hotel with its descriptive text fields and the rate plans offered
             * for it. Area, Capcity and Floor are strings, so numeric use needs parsing that can
             * fail.
             */
            public static class RoomsBean implements Serializable{

                private String RoomId;
                private String Area;
                private String Broadnet;
                private String BedType;
                /**
                 * Text, not a number, so "2" and "02" are different values and a capacity filter
                 * has to parse it; a null or non-numeric value makes Integer.parseInt throw.
                 */
                private String Capcity;
                private String Description;
                private String Floor;
                /**
                 * Several amenity ids held in one string; nothing here splits it, so its separator
                 * is not fixed by this class.
                 */
                private String RoomAmenityIds;
                /**
                 * WindowTypeId and WindosType are separate fields set independently; setting one
                 * does not update the other, so they can disagree.
                 */
                private int WindowTypeId;
                private String WindosType;
                private String Name;
                private String ImageUrl;
                /**
                 * Null until set; each RatePlansBean inside also carries a RoomTypeId string,
                 * which is stored separately from this room's RoomId and never compared with it
                 * here.
                 */
                private List<RatePlansBean> RatePlans;

                public String getArea() {
                    return Area;
                }

                public void setArea(String Area) {
                    this.Area = Area;
                }

                public String getBedType() {
                    return BedType;
                }

                public void setBedType(String BedType) {
                    this.BedType = BedType;
                }

                public String getBroadnet() {
                    return Broadnet;
                }

                public void setBroadnet(String Broadnet) {
                    this.Broadnet = Broadnet;
                }

                public String getCapcity() {
                    return Capcity;
                }

                public void setCapcity(String Capcity) {
                    this.Capcity = Capcity;
                }

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public String getFloor() {
                    return Floor;
                }

                public void setFloor(String Floor) {
                    this.Floor = Floor;
                }

                public String getImageUrl() {
                    return ImageUrl;
                }

                public void setImageUrl(String ImageUrl) {
                    this.ImageUrl = ImageUrl;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getRoomAmenityIds() {
                    return RoomAmenityIds;
                }

                public void setRoomAmenityIds(String RoomAmenityIds) {
                    this.RoomAmenityIds = RoomAmenityIds;
                }

                public String getRoomId() {
                    return RoomId;
                }

                public void setRoomId(String RoomId) {
                    this.RoomId = RoomId;
                }

                public String getWindosType() {
                    return WindosType;
                }

                public void setWindosType(String WindosType) {
                    this.WindosType = WindosType;
                }

                public int getWindowTypeId() {
                    return WindowTypeId;
                }

                public void setWindowTypeId(int WindowTypeId) {
                    this.WindowTypeId = WindowTypeId;
                }

                public List<RatePlansBean> getRatePlans() {
                    return RatePlans;
                }

                public void setRatePlans(List<RatePlansBean> RatePlans) {
                    this.RatePlans = RatePlans;
                }

                /**
                 * One bookable rate plan with limits, payment and guarantee settings, references
                 * to hotel-level rules by id strings, and the nightly rates. Fields and accessors
                 * are declared in mixed order, some fields after the methods that use them; Java
                 * allows this because field access inside a method body does not depend on
                 * declaration order.
                 */
                public static class RatePlansBean implements Serializable{

                    private int RatePlanId;
                    private String RoomTypeId;
                    private String GoodsUniqId;
                    /**
                     * Starts false, so a plan whose status was never set reads as the false state.
                     */
                    private boolean Status;
                    private int CooperationType;
                    private String CustomerType;
                    private boolean InstantConfirmation;
                    private String BookingChannels;
                    private String CurrencyCode;
                    private String RatePlanName;
                    /**
                     * MaxDays and MinDays are independent ints starting at 0; nothing checks
                     * MinDays against MaxDays, so a plan with MinDays 3 and MaxDays 2 is stored as
                     * given.
                     */
                    private int MaxDays;
                    private int MinDays;
                    private int MaxCheckinRooms;
                    private String ShowRule;
                    private String PaymentType;
                    /**
                     * BookingRuleIds, ValueAddIds, PrepayRuleIds and GuaranteeRuleIds are each one
                     * string per plan; nothing here splits them or looks them up in the hotel's
                     * rule lists, whose own ids are typed int, String and long.
                     */
                    private String BookingRuleIds;
                    private String ValueAddIds;
                    private String ProductTypes;
                    private String PrepayRuleIds;
                    private String HotelLevel;
                    private String HotelCode;
                    /**
                     * Amount, CurrentAlloment, TotalRate and MinAmount are independent ints; none
                     * is derived from NightlyRates, so a TotalRate of 300 stays 300 even if the
                     * nightly costs add up to something else.
                     */
                    private int Amount;
                    private int CurrentAlloment;
                    private int TotalRate;
                    private String StartTime;
                    private String EndTime;
                    /**
                     * A double starting at 0.0, so an unset floor price reads as zero.
                     */
                    private double floorPrice;
                    /**
                     * The field name already starts with "is", giving the accessors
                     * isIsPriceLimittedProduct and setIsPriceLimittedProduct and the bean property
                     * name isPriceLimittedProduct.
                     */
                    private boolean isPriceLimittedProduct;
                    private String majia_id;
                    /**
                     * Guest type, kept as free text; nothing here restricts its values.
                     */
                    private String guestType;//客人类型
                    /**
                     * Null until set; each element carries its own Date string, and nothing here
                     * checks that the dates cover the stay or are ordered.
                     */
                    private List<NightlyRatesBean> NightlyRates;
                    private int MinAmount;
                    /**
                     * Plan-level coupon as a double; each NightlyRatesBean has a separate
                     * lowercase coupon field, and the two are not summed or compared here.
                     */
                    private double Coupon;
                    private boolean IsPromotion;
                    private boolean IsLastMinuteSale;
                    private int SupplyId;
                    private boolean SupportSpecialInvoice;
                    private String InvoiceMode;
                    private String Littlemajiaid;

                    /**
                     * Explicitly false, the same as the default for a boolean field; changing the
                     * initializer to true would change what every newly constructed plan reports
                     * until setNeedIdNo is called.
                     */
                    private boolean NeedIdNo = false;

                    /**
                     * Time-period guarantee and amount guarantee flags. Their accessors are
                     * isTimeGuarantee and isAmountGuarantee, while GuaranteeRulesBean uses
                     * isIsTimeGuarantee and isIsAmountGuarantee for fields of the same names, so
                     * the two classes expose differently named bean properties.
                     */
                    private boolean IsTimeGuarantee;//时段担保
                    private boolean IsAmountGuarantee;//金额担保

                    /**
                     * A single string; nothing in this class ties it to the guarantee flags or to
                     * GuaranteeRuleIds, so they can disagree.
                     */
                    private String PayOrGuarantee;
                    private String GuaranteeRuleIds;


                    public String getProductTypes() {
                        return ProductTypes;
                    }

                    public void setProductTypes(String productTypes) {
                        ProductTypes = productTypes;
                    }

                    /**
                     * BigDecimal keeps decimal values exact, unlike the double and int prices
                     * around it, but as a reference it is null when unset, so arithmetic such as
                     * getAverageRate().add(x) needs a null check first.
                     */
                    private BigDecimal AverageRate;


                    /**
                     * Returns errorMsg, which is declared further down; the field starts as null
                     * and is only set through setErrorMsg.
                     */
                    public String getErrorMsg() {
                        return errorMsg;
                    }

                    public void setErrorMsg(String errorMsg) {
                        this.errorMsg = errorMsg;
                    }

                    private String errorMsg;

                    public int getAmount() {
                        return Amount;
                    }

                    public void setAmount(int amount) {
                        Amount = amount;
                    }


                    /**
                     * The section guarantee start and end times are strings; GuaranteeRulesBean
                     * has fields of the same names, and nothing copies values between a plan and
                     * its rules.
                     */
                    private String sectionGuaranteeStartTime;

                    public String getSectionGuaranteeStartTime() {
                        return sectionGuaranteeStartTime;
                    }

                    public void setSectionGuaranteeStartTime(String sectionGuaranteeStartTime) {
                        this.sectionGuaranteeStartTime = sectionGuaranteeStartTime;
                    }

                    public String getSectionGuaranteeEndTime() {
                        return sectionGuaranteeEndTime;
                    }

                    public void setSectionGuaranteeEndTime(String sectionGuaranteeEndTime) {
                        this.sectionGuaranteeEndTime = sectionGuaranteeEndTime;
                    }

                    private String sectionGuaranteeEndTime;

                    /**
                     * Reads the time-guarantee flag through the short accessor name; the setter is
                     * setTimeGuarantee, not setIsTimeGuarantee.
                     */
                    public boolean isTimeGuarantee() {
                        return IsTimeGuarantee;
                    }

                    public void setTimeGuarantee(boolean timeGuarantee) {
                        IsTimeGuarantee = timeGuarantee;
                    }

                    public boolean isAmountGuarantee() {
                        return IsAmountGuarantee;
                    }

                    public void setAmountGuarantee(boolean amountGuarantee) {
                        IsAmountGuarantee = amountGuarantee;
                    }

                    public String getPayOrGuarantee() {
                        return PayOrGuarantee;
                    }

                    public void setPayOrGuarantee(String payOrGuarantee) {
                        PayOrGuarantee = payOrGuarantee;
                    }

                    public String getShowRule() {
                        return ShowRule;
                    }

                    public void setShowRule(String showRule) {
                        ShowRule = showRule;
                    }


                    public String getGuaranteeRuleIds() {
                        return GuaranteeRuleIds;
                    }

                    public void setGuaranteeRuleIds(String guaranteeRuleIds) {
                        GuaranteeRuleIds = guaranteeRuleIds;
                    }

                    public BigDecimal getAverageRate() {
                        return AverageRate;
                    }

                    public void setAverageRate(BigDecimal averageRate) {
                        AverageRate = averageRate;
                    }


                    public String getBookingChannels() {
                        return BookingChannels;
                    }

                    public void setBookingChannels(String BookingChannels) {
                        this.BookingChannels = BookingChannels;
                    }

                    public String getBookingRuleIds() {
                        return BookingRuleIds;
                    }

                    public void setBookingRuleIds(String BookingRuleIds) {
                        this.BookingRuleIds = BookingRuleIds;
                    }

                    public int getCooperationType() {
                        return CooperationType;
                    }

                    public void setCooperationType(int CooperationType) {
                        this.CooperationType = CooperationType;
                    }

                    public String getPaymentType() {
                        return PaymentType;
                    }

                    public void setPaymentType(String PaymentType) {
                        this.PaymentType = PaymentType;
                    }

                    public int getCurrentAlloment() {
                        return CurrentAlloment;
                    }

                    public void setCurrentAlloment(int CurrentAlloment) {
                        this.CurrentAlloment = CurrentAlloment;
                    }

                    public String getCustomerType() {
                        return CustomerType;
                    }

                    public void setCustomerType(String CustomerType) {
                        this.CustomerType = CustomerType;
                    }

                    public int getMaxCheckinRooms() {
                        return MaxCheckinRooms;
                    }

                    public void setMaxCheckinRooms(int MaxCheckinRooms) {
                        this.MaxCheckinRooms = MaxCheckinRooms;
                    }

                    public int getMaxDays() {
                        return MaxDays;
                    }

                    public void setMaxDays(int MaxDays) {
                        this.MaxDays = MaxDays;
                    }

                    public int getMinDays() {
                        return MinDays;
                    }

                    public void setMinDays(int MinDays) {
                        this.MinDays = MinDays;
                    }

                    public boolean isNeedIdNo() {
                        return NeedIdNo;
                    }

                    public void setNeedIdNo(boolean needIdNo) {
                        NeedIdNo = needIdNo;
                    }

                    public boolean isStatus() {
                        return Status;
                    }

                    public void setStatus(boolean Status) {
                        this.Status = Status;
                    }

                    public int getTotalRate() {
                        return TotalRate;
                    }

                    public void setTotalRate(int TotalRate) {
                        this.TotalRate = TotalRate;
                    }

                    public String getValueAddIds() {
                        return ValueAddIds;
                    }

                    public void setValueAddIds(String ValueAddIds) {
                        this.ValueAddIds = ValueAddIds;
                    }

                    public String getRoomTypeId() {
                        return RoomTypeId;
                    }

                    public void setRoomTypeId(String RoomTypeId) {
                        this.RoomTypeId = RoomTypeId;
                    }

                    public String getRatePlanName() {
                        return RatePlanName;
                    }

                    public void setRatePlanName(String RatePlanName) {
                        this.RatePlanName = RatePlanName;
                    }

                    /**
                     * The plan id is an int while RoomTypeId and GoodsUniqId are strings, so each
                     * identifier must be compared with its own type.
                     */
                    public int getRatePlanId() {
                        return RatePlanId;
                    }

                    public void setRatePlanId(int RatePlanId) {
                        this.RatePlanId = RatePlanId;
                    }

                    public int getSupplyId() {
                        return SupplyId;
                    }

                    public void setSupplyId(int SupplyId) {
                        this.SupplyId = SupplyId;
                    }

                    public String getGoodsUniqId() {
                        return GoodsUniqId;
                    }

                    public void setGoodsUniqId(String GoodsUniqId) {
                        this.GoodsUniqId = GoodsUniqId;
                    }

                    public String getCurrencyCode() {
                        return CurrencyCode;
                    }

                    public void setCurrencyCode(String CurrencyCode) {
                        this.CurrencyCode = CurrencyCode;
                    }

                    public boolean isIsLastMinuteSale() {
                        return IsLastMinuteSale;
                    }

                    public void setIsLastMinuteSale(boolean IsLastMinuteSale) {
                        this.IsLastMinuteSale = IsLastMinuteSale;
                    }

                    public boolean isSupportSpecialInvoice() {
                        return SupportSpecialInvoice;
                    }

                    public void setSupportSpecialInvoice(boolean SupportSpecialInvoice) {
                        this.SupportSpecialInvoice = SupportSpecialInvoice;
                    }

                    public boolean isInstantConfirmation() {
                        return InstantConfirmation;
                    }

                    public void setInstantConfirmation(boolean InstantConfirmation) {
                        this.InstantConfirmation = InstantConfirmation;
                    }

                    /**
                     * Returns the field directly; an unset value reads as false.
                     */
                    public boolean isIsPriceLimittedProduct() {
                        return isPriceLimittedProduct;
                    }

                    public void setIsPriceLimittedProduct(boolean isPriceLimittedProduct) {
                        this.isPriceLimittedProduct = isPriceLimittedProduct;
                    }

                    public double getFloorPrice() {
                        return floorPrice;
                    }

                    public void setFloorPrice(double floorPrice) {
                        this.floorPrice = floorPrice;
                    }

                    public String getMajia_id() {
                        return majia_id;
                    }

                    public void setMajia_id(String majia_id) {
                        this.majia_id = majia_id;
                    }

                    public String getGuestType() {
                        return guestType;
                    }

                    public void setGuestType(String guestType) {
                        this.guestType = guestType;
                    }

                    public List<NightlyRatesBean> getNightlyRates() {
                        return NightlyRates;
                    }

                    public void setNightlyRates(List<NightlyRatesBean> NightlyRates) {
                        this.NightlyRates = NightlyRates;
                    }

                    public String getInvoiceMode() {
                        return InvoiceMode;
                    }

                    public void setInvoiceMode(String InvoiceMode) {
                        this.InvoiceMode = InvoiceMode;
                    }

                    public String getLittlemajiaid() {
                        return Littlemajiaid;
                    }

                    public void setLittlemajiaid(String Littlemajiaid) {
                        this.Littlemajiaid = Littlemajiaid;
                    }

                    public double getCoupon() {
                        return Coupon;
                    }

                    public void setCoupon(double Coupon) {
                        this.Coupon = Coupon;
                    }

                    public String getStartTime() {
                        return StartTime;
                    }

                    public void setStartTime(String StartTime) {
                        this.StartTime = StartTime;
                    }

                    public String getEndTime() {
                        return EndTime;
                    }

                    public void setEndTime(String EndTime) {
                        this.EndTime = EndTime;
                    }

                    public String getHotelCode() {
                        return HotelCode;
                    }

                    public void setHotelCode(String HotelCode) {
                        this.HotelCode = HotelCode;
                    }

                    public String getHotelLevel() {
                        return HotelLevel;
                    }

                    public void setHotelLevel(String HotelLevel) {
                        this.HotelLevel = HotelLevel;
                    }

                    public boolean isIsPromotion() {
                        return IsPromotion;
                    }

                    public void setIsPromotion(boolean IsPromotion) {
                        this.IsPromotion = IsPromotion;
                    }

                    public int getMinAmount() {
                        return MinAmount;
                    }

                    public void setMinAmount(int MinAmount) {
                        this.MinAmount = MinAmount;
                    }

                    public String getPrepayRuleIds() {
                        return PrepayRuleIds;
                    }

                    public void setPrepayRuleIds(String PrepayRuleIds) {
                        this.PrepayRuleIds = PrepayRuleIds;
                    }


                    /**
                     * One nightly rate entry of a plan. Cost is a double, so totalling entries is
                     * left to the caller: three entries with Cost 100.0 sum to 300.0, and nothing
                     * here compares that with the plan's TotalRate or AverageRate.
                     */
                    public static class NightlyRatesBean implements Serializable{
                        private double AddBed;
                        /**
                         * An int starting at 0, so an entry with no breakfast count set reads as
                         * zero breakfasts.
                         */
                        private int BreakfastCount;
                        private double Cost;
                        /**
                         * The date is kept as text, so sorting entries by it is only chronological
                         * if the strings are written in a fixed-width year-first form.
                         */
                        private String Date;
                        private int Member;
                        private boolean Status;
                        /**
                         * Lowercase, unlike the capitalised Coupon on the enclosing plan; both are
                         * doubles starting at 0.0 and are stored independently.
                         */
                        private double coupon;

                        public double getAddBed() {
                            return AddBed;
                        }

                        public void setAddBed(double addBed) {
                            AddBed = addBed;
                        }

                        public int getBreakfastCount() {
                            return BreakfastCount;
                        }

                        public void setBreakfastCount(int breakfastCount) {
                            BreakfastCount = breakfastCount;
                        }

                        public double getCost() {
                            return Cost;
                        }

                        public void setCost(double cost) {
                            Cost = cost;
                        }

                        public String getDate() {
                            return Date;
                        }

                        public void setDate(String date) {
                            Date = date;
                        }

                        public int getMember() {
                            return Member;
                        }

                        public void setMember(int member) {
                            Member = member;
                        }

                        public boolean isStatus() {
                            return Status;
                        }

                        public void setStatus(boolean status) {
                            Status = status;
                        }

                        public double getCoupon() {
                            return coupon;
                        }

                        public void setCoupon(double coupon) {
                            this.coupon = coupon;
                        }
                    }

                }
            }

            /**
             * One prepay rule of a hotel: description, before and after deduction values, hour
             * limits, a date and weekday range, and display strings. Values are only stored;
             * nothing applies the rule to a booking.
             */
            public static class PrepayRulesBean implements Serializable{

                /**
                 * An int id, whereas rate plans refer to prepay rules through the PrepayRuleIds
                 * string, so a lookup has to convert between the two, for example
                 * Integer.toString(rule.getPrepayRuleId()) before comparing text.
                 */
                private int PrepayRuleId;
                private String Description;
                /**
                 * Deduction values come in before and after pairs, with the fee fields as ints and
                 * the number fields as doubles; nothing here checks which pair applies.
                 */
                private int DeductFeesBefore;
                private int DeductFeesAfter;
                private double DeductNumBefore;
                private double DeductNumAfter;
                /**
                 * Hour and Hour2 are ints starting at 0, while luopanHour and luopanHour2 below
                 * are longs; the pairs are set independently.
                 */
                private int Hour;
                private int Hour2;
                private String StartDate;
                private String EndDate;
                private String Time;
                /**
                 * DateNum and DateType are strings with no parsing here, so their allowed values
                 * are whatever the source supplied.
                 */
                private String DateNum;
                private String DateType;
                private String WeekSet;
                private String ChangeRule;
                private String CashScaleFirstBefore;
                private String CashScaleFirstAfter;
                /**
                 * These names are used as they stand; the fields are stored and returned
                 * unchanged, with the hour pair held as longs.
                 */
                private String luopanCancelRuleStr;
                private String luopanCancelRule;
                private long luopanHour;
                private long luopanHour2;
                /**
                 * These three flags are strings, not booleans, so checking them means comparing
                 * text, and null is possible when unset.
                 */
                private String isNoShowFirstParagraph;
                private String isNoShowSecondParagraph;
                private String isNoShowThirdParagraph;

                public String getIsNoShowFirstParagraph() {
                    return isNoShowFirstParagraph;
                }

                public void setIsNoShowFirstParagraph(String isNoShowFirstParagraph) {
                    this.isNoShowFirstParagraph = isNoShowFirstParagraph;
                }

                public String getIsNoShowSecondParagraph() {
                    return isNoShowSecondParagraph;
                }

                public void setIsNoShowSecondParagraph(String isNoShowSecondParagraph) {
                    this.isNoShowSecondParagraph = isNoShowSecondParagraph;
                }

                public String getIsNoShowThirdParagraph() {
                    return isNoShowThirdParagraph;
                }

                public void setIsNoShowThirdParagraph(String isNoShowThirdParagraph) {
                    this.isNoShowThirdParagraph = isNoShowThirdParagraph;
                }

                public String getLuopanCancelRule() {
                    return luopanCancelRule;
                }

                public void setLuopanCancelRule(String luopanCancelRule) {
                    this.luopanCancelRule = luopanCancelRule;
                }

                public String getLuopanCancelRuleStr() {
                    return luopanCancelRuleStr;
                }

                public void setLuopanCancelRuleStr(String luopanCancelRuleStr) {
                    this.luopanCancelRuleStr = luopanCancelRuleStr;
                }

                public String getCashScaleFirstAfter() {
                    return CashScaleFirstAfter;
                }

                public void setCashScaleFirstAfter(String CashScaleFirstAfter) {
                    this.CashScaleFirstAfter = CashScaleFirstAfter;
                }

                public String getCashScaleFirstBefore() {
                    return CashScaleFirstBefore;
                }

                public void setCashScaleFirstBefore(String CashScaleFirstBefore) {
                    this.CashScaleFirstBefore = CashScaleFirstBefore;
                }

                public String getChangeRule() {
                    return ChangeRule;
                }

                public void setChangeRule(String ChangeRule) {
                    this.ChangeRule = ChangeRule;
                }

                public String getDateNum() {
                    return DateNum;
                }

                public void setDateNum(String DateNum) {
                    this.DateNum = DateNum;
                }

                public String getDateType() {
                    return DateType;
                }

                public void setDateType(String DateType) {
                    this.DateType = DateType;
                }

                public int getDeductFeesAfter() {
                    return DeductFeesAfter;
                }

                public void setDeductFeesAfter(int DeductFeesAfter) {
                    this.DeductFeesAfter = DeductFeesAfter;
                }

                public int getDeductFeesBefore() {
                    return DeductFeesBefore;
                }

                public void setDeductFeesBefore(int DeductFeesBefore) {
                    this.DeductFeesBefore = DeductFeesBefore;
                }

                public double getDeductNumAfter() {
                    return DeductNumAfter;
                }

                public void setDeductNumAfter(double DeductNumAfter) {
                    this.DeductNumAfter = DeductNumAfter;
                }

                public double getDeductNumBefore() {
                    return DeductNumBefore;
                }

                public void setDeductNumBefore(double DeductNumBefore) {
                    this.DeductNumBefore = DeductNumBefore;
                }

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public String getEndDate() {
                    return EndDate;
                }

                public void setEndDate(String EndDate) {
                    this.EndDate = EndDate;
                }

                public int getHour() {
                    return Hour;
                }

                public void setHour(int Hour) {
                    this.Hour = Hour;
                }

                public int getHour2() {
                    return Hour2;
                }

                public void setHour2(int Hour2) {
                    this.Hour2 = Hour2;
                }

                public int getPrepayRuleId() {
                    return PrepayRuleId;
                }

                public void setPrepayRuleId(int PrepayRuleId) {
                    this.PrepayRuleId = PrepayRuleId;
                }

                public String getStartDate() {
                    return StartDate;
                }

                public void setStartDate(String StartDate) {
                    this.StartDate = StartDate;
                }

                public String getTime() {
                    return Time;
                }

                public void setTime(String Time) {
                    this.Time = Time;
                }

                public String getWeekSet() {
                    return WeekSet;
                }

                public void setWeekSet(String WeekSet) {
                    this.WeekSet = WeekSet;
                }

                public long getLuopanHour() {
                    return luopanHour;
                }

                public void setLuopanHour(long luopanHour) {
                    this.luopanHour = luopanHour;
                }

                public long getLuopanHour2() {
                    return luopanHour2;
                }

                public void setLuopanHour2(long luopanHour2) {
                    this.luopanHour2 = luopanHour2;
                }
            }

            /**
             * One hotel image with its type, author type, cover flags and the room it belongs to.
             * IsCoverImage and IsRoomCoverImage are strings, so testing them means comparing text
             * rather than reading a boolean.
             */
            public static class ImagesBean implements Serializable{

                private String AuthorType;
                private String IsCoverImage;
                private String Type;
                private String IsRoomCoverImage;
                /**
                 * Links the image to a room only by equal text with RoomsBean.RoomId; nothing here
                 * checks that such a room exists.
                 */
                private String RoomId;
                /**
                 * The different stored versions of this image; null until set.
                 */
                private List<LocationsBean> Locations;

                public String getAuthorType() {
                    return AuthorType;
                }

                public void setAuthorType(String AuthorType) {
                    this.AuthorType = AuthorType;
                }

                public String getIsCoverImage() {
                    return IsCoverImage;
                }

                public void setIsCoverImage(String IsCoverImage) {
                    this.IsCoverImage = IsCoverImage;
                }

                public String getType() {
                    return Type;
                }

                public void setType(String Type) {
                    this.Type = Type;
                }

                public String getIsRoomCoverImage() {
                    return IsRoomCoverImage;
                }

                public void setIsRoomCoverImage(String IsRoomCoverImage) {
                    this.IsRoomCoverImage = IsRoomCoverImage;
                }

                public String getRoomId() {
                    return RoomId;
                }

                public void setRoomId(String RoomId) {
                    this.RoomId = RoomId;
                }

                public List<LocationsBean> getLocations() {
                    return Locations;
                }

                public void setLocations(List<LocationsBean> Locations) {
                    this.Locations = Locations;
                }

                /**
                 * One stored version of an image: its URL, a watermark flag and an int size type.
                 * An unset SizeType reads as 0 and an unset WaterMark as false.
                 */
                public static class LocationsBean implements Serializable{

                    private String Url;
                    private boolean WaterMark;
                    private int SizeType;

                    public String getUrl() {
                        return Url;
                    }

                    public void setUrl(String Url) {
                        this.Url = Url;
                    }

                    public boolean isWaterMark() {
                        return WaterMark;
                    }

                    public void setWaterMark(boolean WaterMark) {
                        this.WaterMark = WaterMark;
                    }

                    public int getSizeType() {
                        return SizeType;
                    }

                    public void setSizeType(int SizeType) {
                        this.SizeType = SizeType;
                    }
                }
            }

            /**
             * Unlike its sibling types this class is not static, so each instance holds a hidden
             * reference to an enclosing HotelsBean and can only be created through one, as
             * hotel.new GuaranteeRulesBean(); Java serialization of a rule also writes that
             * enclosing hotel.
             */
            public class GuaranteeRulesBean implements Serializable {

                /**
                 * An int amount starting at 0 next to the two guarantee flags; nothing keeps
                 * Amount consistent with IsAmountGuarantee.
                 */
                private int Amount;
                private boolean IsAmountGuarantee;
                private boolean IsTimeGuarantee;
                /**
                 * The id is a long and spelled as it stands, with accessors getGuranteeRuleId and
                 * setGuranteeRuleId; rate plans refer to it through the GuaranteeRuleIds string,
                 * so matching needs a number-to-text conversion.
                 */
                private long GuranteeRuleId;
                private String GuaranteeType;
                private String DateType;
                private String WeekSet;
                private String StartDate;
                private String EndDate;
                private String StartTime;
                private String EndTime;
                private String Time;
                private int Hour;
                /**
                 * Starts false; stored independently of Hour and Time, which are not checked
                 * against it.
                 */
                private boolean IsTomorrow;
                private String Description;
                private String ChangeRule;
                private String luopanCancelRule;
                private String luopanCancelRuleStr;
                /**
                 * The one long time value in this class, whereas StartTime, EndTime and Time are
                 * strings; no conversion between them happens here.
                 */
                private long luopanCancelTime;
                private String luopanGuaranteeType;
                private String luopanGuaranteeTypeStr;
                private String Day;


                public String getDay() {
                    return Day;
                }

                public void setDay(String day) {
                    Day = day;
                }

                /**
                 * Returns a field declared a few lines below, which Java permits; it stays null
                 * until setSectionGuaranteeStartTime is called.
                 */
                public String getSectionGuaranteeStartTime() {
                    return sectionGuaranteeStartTime;
                }

                public void setSectionGuaranteeStartTime(String sectionGuaranteeStartTime) {
                    this.sectionGuaranteeStartTime = sectionGuaranteeStartTime;
                }

                public String getSectionGuaranteeEndTime() {
                    return sectionGuaranteeEndTime;
                }

                public void setSectionGuaranteeEndTime(String sectionGuaranteeEndTime) {
                    this.sectionGuaranteeEndTime = sectionGuaranteeEndTime;
                }

                private String sectionGuaranteeStartTime;
                private String sectionGuaranteeEndTime;

                public int getAmount() {
                    return Amount;
                }

                public void setAmount(int Amount) {
                    this.Amount = Amount;
                }

                public String getChangeRule() {
                    return ChangeRule;
                }

                public void setChangeRule(String ChangeRule) {
                    this.ChangeRule = ChangeRule;
                }

                public String getDateType() {
                    return DateType;
                }

                public void setDateType(String DateType) {
                    this.DateType = DateType;
                }

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public String getEndDate() {
                    return EndDate;
                }

                public void setEndDate(String EndDate) {
                    this.EndDate = EndDate;
                }

                public String getEndTime() {
                    return EndTime;
                }

                public void setEndTime(String EndTime) {
                    this.EndTime = EndTime;
                }

                public String getGuaranteeType() {
                    return GuaranteeType;
                }

                public void setGuaranteeType(String GuaranteeType) {
                    this.GuaranteeType = GuaranteeType;
                }

                public long getGuranteeRuleId() {
                    return GuranteeRuleId;
                }

                public void setGuranteeRuleId(long GuranteeRuleId) {
                    this.GuranteeRuleId = GuranteeRuleId;
                }

                public int getHour() {
                    return Hour;
                }

                public void setHour(int Hour) {
                    this.Hour = Hour;
                }

                /**
                 * Named with a doubled "is" to match the field, unlike RatePlansBean's
                 * isAmountGuarantee, so code that reads both classes calls different method names
                 * for the same flag.
                 */
                public boolean isIsAmountGuarantee() {
                    return IsAmountGuarantee;
                }

                public void setIsAmountGuarantee(boolean IsAmountGuarantee) {
                    this.IsAmountGuarantee = IsAmountGuarantee;
                }

                public boolean isIsTimeGuarantee() {
                    return IsTimeGuarantee;
                }

                public void setIsTimeGuarantee(boolean IsTimeGuarantee) {
                    this.IsTimeGuarantee = IsTimeGuarantee;
                }

                public boolean isIsTomorrow() {
                    return IsTomorrow;
                }

                public void setIsTomorrow(boolean IsTomorrow) {
                    this.IsTomorrow = IsTomorrow;
                }

                public String getStartDate() {
                    return StartDate;
                }

                public void setStartDate(String StartDate) {
                    this.StartDate = StartDate;
                }

                public String getStartTime() {
                    return StartTime;
                }

                public void setStartTime(String StartTime) {
                    this.StartTime = StartTime;
                }

                public String getTime() {
                    return Time;
                }

                public void setTime(String Time) {
                    this.Time = Time;
                }

                public String getWeekSet() {
                    return WeekSet;
                }

                public void setWeekSet(String WeekSet) {
                    this.WeekSet = WeekSet;
                }

                public String getLuopanCancelRule() {
                    return luopanCancelRule;
                }

                public void setLuopanCancelRule(String luopanCancelRule) {
                    this.luopanCancelRule = luopanCancelRule;
                }

                public String getLuopanCancelRuleStr() {
                    return luopanCancelRuleStr;
                }

                public void setLuopanCancelRuleStr(String luopanCancelRuleStr) {
                    this.luopanCancelRuleStr = luopanCancelRuleStr;
                }

                public long getLuopanCancelTime() {
                    return luopanCancelTime;
                }

                public void setLuopanCancelTime(long luopanCancelTime) {
                    this.luopanCancelTime = luopanCancelTime;
                }

                public String getLuopanGuaranteeType() {
                    return luopanGuaranteeType;
                }

                public void setLuopanGuaranteeType(String luopanGuaranteeType) {
                    this.luopanGuaranteeType = luopanGuaranteeType;
                }

                public String getLuopanGuaranteeTypeStr() {
                    return luopanGuaranteeTypeStr;
                }

                public void setLuopanGuaranteeTypeStr(String luopanGuaranteeTypeStr) {
                    this.luopanGuaranteeTypeStr = luopanGuaranteeTypeStr;
                }
            }

            /**
             * Descriptive data of a hotel: name, address, area names and codes, phone,
             * coordinates, category and star rating, amenity and feature text, traffic notes and a
             * review summary. All values are stored as given.
             */
            public static class DetailBean implements Serializable{

                private String ThumbNailUrl;
                private String HotelName;
                private String Address;
                private String DistrictName;
                private String BusinessZone;
                private String BusinessZoneName;
                private String District;
                private String City;
                private String CityName;
                private String Phone;
                /**
                 * Coordinates are strings, so using them as numbers needs Double.parseDouble,
                 * which throws NullPointerException on null and NumberFormatException on other
                 * non-numeric text.
                 */
                private String Longitude;
                private String Latitude;
                /**
                 * Category and StarRate are ints starting at 0, so an unrated hotel and one whose
                 * rating was never set both read as 0.
                 */
                private int Category;
                private int StarRate;
                private String GeneralAmenities;
                private String Features;
                private String Description;
                private String Traffic;
                /**
                 * Null until set, so getReview().getScore() needs a null check.
                 */
                private ReviewBean Review;

                public String getAddress() {
                    return Address;
                }

                public void setAddress(String Address) {
                    this.Address = Address;
                }

                public String getBusinessZone() {
                    return BusinessZone;
                }

                public void setBusinessZone(String BusinessZone) {
                    this.BusinessZone = BusinessZone;
                }

                public String getBusinessZoneName() {
                    return BusinessZoneName;
                }

                public void setBusinessZoneName(String BusinessZoneName) {
                    this.BusinessZoneName = BusinessZoneName;
                }

                public int getCategory() {
                    return Category;
                }

                public void setCategory(int Category) {
                    this.Category = Category;
                }

                public String getCity() {
                    return City;
                }

                public void setCity(String City) {
                    this.City = City;
                }

                public String getCityName() {
                    return CityName;
                }

                public void setCityName(String CityName) {
                    this.CityName = CityName;
                }

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public String getDistrict() {
                    return District;
                }

                public void setDistrict(String District) {
                    this.District = District;
                }

                public String getDistrictName() {
                    return DistrictName;
                }

                public void setDistrictName(String DistrictName) {
                    this.DistrictName = DistrictName;
                }

                public String getFeatures() {
                    return Features;
                }

                public void setFeatures(String Features) {
                    this.Features = Features;
                }

                public String getGeneralAmenities() {
                    return GeneralAmenities;
                }

                public void setGeneralAmenities(String GeneralAmenities) {
                    this.GeneralAmenities = GeneralAmenities;
                }

                public String getHotelName() {
                    return HotelName;
                }

                public void setHotelName(String HotelName) {
                    this.HotelName = HotelName;
                }

                public String getLatitude() {
                    return Latitude;
                }

                public void setLatitude(String Latitude) {
                    this.Latitude = Latitude;
                }

                public String getLongitude() {
                    return Longitude;
                }

                public void setLongitude(String Longitude) {
                    this.Longitude = Longitude;
                }

                public String getPhone() {
                    return Phone;
                }

                public void setPhone(String Phone) {
                    this.Phone = Phone;
                }

                public ReviewBean getReview() {
                    return Review;
                }

                public void setReview(ReviewBean Review) {
                    this.Review = Review;
                }

                public int getStarRate() {
                    return StarRate;
                }

                public void setStarRate(int StarRate) {
                    this.StarRate = StarRate;
                }

                public String getThumbNailUrl() {
                    return ThumbNailUrl;
                }

                public void setThumbNailUrl(String ThumbNailUrl) {
                    this.ThumbNailUrl = ThumbNailUrl;
                }

                public String getTraffic() {
                    return Traffic;
                }

                public void setTraffic(String Traffic) {
                    this.Traffic = Traffic;
                }

                /**
                 * Review summary with mixed types: Score and Good are strings while Count and Poor
                 * are ints, so deriving a ratio such as Poor divided by Count has to guard against
                 * a Count of 0, and Score must be parsed before any numeric comparison.
                 */
                public static class ReviewBean implements Serializable{

                    private String Score;
                    private int Count;
                    private String Good;
                    private int Poor;

                    public int getCount() {
                        return Count;
                    }

                    public void setCount(int Count) {
                        this.Count = Count;
                    }

                    public String getGood() {
                        return Good;
                    }

                    public void setGood(String Good) {
                        this.Good = Good;
                    }

                    public int getPoor() {
                        return Poor;
                    }

                    public void setPoor(int Poor) {
                        this.Poor = Poor;
                    }

                    public String getScore() {
                        return Score;
                    }

                    public void setScore(String Score) {
                        this.Score = Score;
                    }
                }
            }
        }
    }
}
