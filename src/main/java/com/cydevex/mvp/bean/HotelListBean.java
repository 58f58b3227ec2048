/*
 * Holds a hotel list result as a tree of mutable beans. The root keeps a status code, message,
 * success flag and total, and points to a ResultsBean that carries a count and a list of
 * HotelsBean entries. Each hotel owns a detail object with a nested review, rooms whose rate plans
 * hold per-night rates, and lists of prepay rules, value adds and rank entries. Every type is a
 * static nested class with no declared constructor, private fields and plain getter/setter pairs.
 * Data goes in through setters and comes out through getters with no validation, copying or
 * derived values. Lists and child objects are shared by reference, and nothing keeps counts in
 * step with list sizes.
 */
package com.cydevex.mvp.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Root of the tree. It declares no constructor, equals, hashCode or toString, so a new instance
 * starts with a null code, msg and results, a false success flag and a zero total. Two instances
 * with identical content compare unequal under equals, and both stay in a HashSet.
 */
public class HotelListBean  {

    /**
     * Held as a String, so compare it with equals rather than ==. The setter does no check, so
     * null, which is the default, is kept as is.
     */
    private String code;
    private String msg;
    /**
     * Null until setResults is called. A chain such as getResults().getHotels() on a fresh
     * instance throws NullPointerException at the second call, so check each step.
     */
    private ResultsBean results;

    /**
     * A primitive boolean, so an absent value cannot be told apart from an explicit false; both
     * read as false from isSuccess.
     */
    private boolean success;
    /**
     * Kept apart from ResultsBean.Count and from the size of the Hotels list, and setting one
     * never updates the others. For example, a total of 120 with a list of 20 hotels is a valid
     * state for this class.
     */
    private int total;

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

    /**
     * Stores the reference passed in, so later changes made through that same ResultsBean object
     * show up here too.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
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
     * A static nested class, so it can be created with new HotelListBean.ResultsBean() without an
     * outer instance.
     */
    public static class ResultsBean {

        /**
         * A plain int kept apart from Hotels. If hotels are added or removed through the list that
         * getHotels returns, Count keeps its old value until setCount is called.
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
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * this bean. It is null until setHotels runs, so check it before iterating.
         */
        public List<HotelsBean> getHotels() {
            return Hotels;
        }

        public void setHotels(List<HotelsBean> Hotels) {
            this.Hotels = Hotels;
        }

        /**
         * One hotel entry. DetailBean hangs off Detail, and typed lists hold PrepayRulesBean,
         * RoomsBean, ValueAddsBean and RankListsBean entries; six other lists stay untyped.
         */
        public static class HotelsBean {

            /**
             * Separate from the CurrencyCode fields in RatePlansBean and ValueAddsBean, and
             * nothing keeps them equal. Code that mixes amounts from both levels must compare the
             * codes itself.
             */
            private String CurrencyCode;
            /**
             * Null until set. HotelName and the nested Review live under it, so display code
             * reading them must check this reference first.
             */
            private DetailBean Detail;
            /**
             * A primitive double with a default of 0.0, so an unset distance reads the same as a
             * distance of zero. No unit is recorded in this class.
             */
            private double Distance;
            private String Facilities;
            private String HotelId;
            /**
             * The only BigDecimal amount in the tree; rates elsewhere are int or double. Compare
             * values with compareTo, not equals: new BigDecimal("1.0").equals(new
             * BigDecimal("1.00")) is false because the scales differ, yet compareTo returns 0. It
             * is null by default, so arithmetic on an unset value throws NullPointerException.
             */
            private BigDecimal LowRate;
            /**
             * The field name is lower-case while the setter parameter is PraiseScore. The setter
             * reaches the field through this., and the accessors are getPraiseScore and
             * setPraiseScore.
             */
            private double praiseScore;
            /**
             * With the wildcard List<?>, the setter takes a list of any element type. A caller
             * holding only the getter's result can read elements as Object but cannot add a
             * non-null element. The same holds for the five untyped lists below.
             */
            private List<?> BookingRules;
            private List<?> DrrRules;
            private List<?> Gifts;
            private List<?> GuaranteeRules;
            private List<?> HAvailPolicys;
            private List<?> HotelFlags;
            /**
             * Each PrepayRulesBean carries an int PrepayRuleId, while a rate plan keeps its
             * PrepayRuleIds as one String. Nothing here links the two, so matching a plan to these
             * rules means parsing that string and comparing against getPrepayRuleId.
             */
            private List<PrepayRulesBean> PrepayRules;
            /**
             * Rooms nest deeper: each RoomsBean holds RatePlansBean entries, and each of those
             * holds NightlyRatesBean entries. Reaching a nightly cost takes three list lookups,
             * and any of those lists may be null.
             */
            private List<RoomsBean> Rooms;
            /**
             * A rate plan refers to value adds through its String ValueAddIds, and each
             * ValueAddsBean has a String ValueAddId. Linking the two is left to callers.
             */
            private List<ValueAddsBean> ValueAdds;
            /**
             * Unlike most of its neighbours, this field name starts lower-case; its accessors are
             * getRankLists and setRankLists.
             */
            private List<RankListsBean> rankLists;

            public String getCurrencyCode() {
                return CurrencyCode;
            }

            public void setCurrencyCode(String CurrencyCode) {
                this.CurrencyCode = CurrencyCode;
            }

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

            public void setFacilities(String Facilities) {
                this.Facilities = Facilities;
            }

            public String getHotelId() {
                return HotelId;
            }

            public void setHotelId(String HotelId) {
                this.HotelId = HotelId;
            }

            public BigDecimal getLowRate() {
                return LowRate;
            }

            public void setLowRate(BigDecimal LowRate) {
                this.LowRate = LowRate;
            }

            public double getPraiseScore() {
                return praiseScore;
            }

            public void setPraiseScore(double PraiseScore) {
                this.praiseScore = PraiseScore;
            }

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

            public List<?> getGuaranteeRules() {
                return GuaranteeRules;
            }

            public void setGuaranteeRules(List<?> GuaranteeRules) {
                this.GuaranteeRules = GuaranteeRules;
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

            public List<PrepayRulesBean> getPrepayRules() {
                return PrepayRules;
            }

            public void setPrepayRules(List<PrepayRulesBean> PrepayRules) {
                this.PrepayRules = PrepayRules;
            }

            public List<RoomsBean> getRooms() {
                return Rooms;
            }

            public void setRooms(List<RoomsBean> Rooms) {
                this.Rooms = Rooms;
            }

            public List<ValueAddsBean> getValueAdds() {
                return ValueAdds;
            }

            public void setValueAdds(List<ValueAddsBean> ValueAdds) {
                this.ValueAdds = ValueAdds;
            }

            public List<RankListsBean> getRankLists() {
                return rankLists;
            }

            public void setRankLists(List<RankListsBean> rankLists) {
                this.rankLists = rankLists;
            }

            /**
             * Location and descriptive data for one hotel, plus a nested ReviewBean. Every field
             * stays null or 0 until it is set.
             */
            public static class DetailBean {

                private String Address;
                private String BusinessZone;
                private String BusinessZoneName;
                /**
                 * Category and StarRate are ints, so their default of 0 cannot be told apart from
                 * an explicit zero.
                 */
                private int Category;
                private String City;
                private String CityName;
                private String District;
                private String DistrictName;
                private String HotelName;
                /**
                 * Latitude and Longitude are kept as Strings, so they must be parsed before any
                 * distance math. Double.parseDouble throws NumberFormatException on text that is
                 * not a number, and NullPointerException on null, which is the default.
                 */
                private String Latitude;
                private String Longitude;
                private String Phone;
                /**
                 * Null until setReview is called, so getReview().getScore() on a fresh DetailBean
                 * throws NullPointerException.
                 */
                private ReviewBean Review;
                private int StarRate;
                private String ThumbNailUrl;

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

                /**
                 * Review figures for a hotel. Count and Poor are ints while Good and Score are
                 * Strings, so the two kinds cannot be combined without parsing.
                 */
                public static class ReviewBean {

                    private int Count;
                    private String Good;
                    private int Poor;
                    /**
                     * Kept as text. Sorting hotels by it with String.compareTo is lexicographic,
                     * so "10" sorts before "9" unless the value is first parsed to a number.
                     */
                    private String Score;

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

            /**
             * One prepay rule, keyed by PrepayRuleId. Its values sit side by side in Before/After
             * pairs, and no check ties either side to the other or to the dates.
             */
            public static class PrepayRulesBean {

                /**
                 * A String, unlike the int and double Before/After fields below, so callers must
                 * parse it before any arithmetic.
                 */
                private String CashScaleFirstAfter;
                private String CashScaleFirstBefore;
                private String ChangeRule;
                private String DateNum;
                private String DateType;
                /**
                 * DeductFeesBefore and DeductFeesAfter are ints, while DeductNumBefore and
                 * DeductNumAfter are doubles. A fractional amount survives only in the double
                 * pair.
                 */
                private int DeductFeesAfter;
                private int DeductFeesBefore;
                private double DeductNumAfter;
                private double DeductNumBefore;
                private String Description;
                private String EndDate;
                /**
                 * Hour and Hour2 are independent ints with no range check, so any value, including
                 * a negative one, is stored as given.
                 */
                private int Hour;
                private int Hour2;
                /**
                 * This id is an int, but RatePlansBean.PrepayRuleIds is a String. Matching the two
                 * needs a conversion on one side, for example with Integer.parseInt or
                 * String.valueOf.
                 */
                private int PrepayRuleId;
                /**
                 * StartDate and EndDate are Strings here but longs in ValueAddsBean. This class
                 * does no conversion, so code handling both must convert one form.
                 */
                private String StartDate;
                private String Time;
                private String WeekSet;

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
            }

            /**
             * One room: a name, a RoomId and the rate plans offered for it.
             */
            public static class RoomsBean {

                private String Name;
                /**
                 * A String id. RatePlansBean carries its own RoomTypeId String, and nothing here
                 * checks that the two agree.
                 */
                private String RoomId;
                /**
                 * Null until set. The getter returns the stored list itself, so edits made through
                 * it change this room.
                 */
                private List<RatePlansBean> RatePlans;

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getRoomId() {
                    return RoomId;
                }

                public void setRoomId(String RoomId) {
                    this.RoomId = RoomId;
                }

                public List<RatePlansBean> getRatePlans() {
                    return RatePlans;
                }

                public void setRatePlans(List<RatePlansBean> RatePlans) {
                    this.RatePlans = RatePlans;
                }

                /**
                 * One rate plan. Its amounts mix int fields (AverageRate, TotalRate, MinAmount)
                 * with a double (Coupon). Links to rules and value adds are held in Strings, and
                 * NightlyRates holds the per-date breakdown.
                 */
                public static class RatePlansBean {

                    /**
                     * AverageRate and TotalRate are ints, so each holds only whole values.
                     * NightlyRatesBean.Cost is a double, so a sum of nightly costs such as 99.5 +
                     * 100.0 = 199.5 cannot be stored here unless the caller rounds it.
                     */
                    private int AverageRate;
                    private String BookingChannels;
                    private String BookingRuleIds;
                    private int CooperationType;
                    /**
                     * Kept apart from the coupon field on each NightlyRatesBean; nothing sums the
                     * nightly values into this one.
                     */
                    private double Coupon;
                    private String CurrencyCode;
                    /**
                     * A plain int with no lower bound, so zero and negative values are stored
                     * unchanged.
                     */
                    private int CurrentAlloment;
                    private String CustomerType;
                    private String EndTime;
                    private String HotelLevel;
                    /**
                     * Primitive booleans in this class default to false, so an unset flag reads as
                     * false through its is-getter.
                     */
                    private boolean InstantConfirmation;
                    private String InvoiceMode;
                    /**
                     * The getter is isIsLastMinuteSale, with the Is doubled, so JavaBeans
                     * introspection derives the property name isLastMinuteSale, not
                     * lastMinuteSale. The same applies to IsPromotion and isPriceLimittedProduct
                     * below.
                     */
                    private boolean IsLastMinuteSale;
                    private boolean IsPromotion;
                    /**
                     * Littlemajiaid and majia_id are two separate String fields, and setting one
                     * does not touch the other.
                     */
                    private String Littlemajiaid;
                    private int MaxCheckinRooms;
                    /**
                     * MinDays and MaxDays are independent ints and no check relates them, so
                     * MinDays 5 with MaxDays 2 is stored as given.
                     */
                    private int MaxDays;
                    private int MinAmount;
                    private int MinDays;
                    private boolean NeedIdNo;
                    private String PaymentType;
                    /**
                     * Held as one String, not a list. This class never splits it, so its format is
                     * whatever the setter received; BookingRuleIds and ValueAddIds are held the
                     * same way.
                     */
                    private String PrepayRuleIds;
                    /**
                     * An int id, unlike the String ids around it, so an unset plan reports the
                     * default of 0.
                     */
                    private int RatePlanId;
                    private String RatePlanName;
                    private String RoomTypeId;
                    private String StartTime;
                    /**
                     * It has the same name as NightlyRatesBean.Status but holds a separate value,
                     * so a plan's flag and its nights' flags are not kept in step.
                     */
                    private boolean Status;
                    private int SupplyId;
                    private boolean SupportSpecialInvoice;
                    private int TotalRate;
                    private String ValueAddIds;
                    private String guestType;
                    private boolean isPriceLimittedProduct;
                    /**
                     * The accessors keep the underscore: getMajia_id and setMajia_id.
                     */
                    private String majia_id;
                    private String GoodsUniqId;
                    /**
                     * Null until set and returned as the stored list, so callers iterating the
                     * nights should check for null first.
                     */
                    private List<NightlyRatesBean> NightlyRates;

                    public int getAverageRate() {
                        return AverageRate;
                    }

                    public void setAverageRate(int AverageRate) {
                        this.AverageRate = AverageRate;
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

                    public double getCoupon() {
                        return Coupon;
                    }

                    public void setCoupon(double Coupon) {
                        this.Coupon = Coupon;
                    }

                    public String getCurrencyCode() {
                        return CurrencyCode;
                    }

                    public void setCurrencyCode(String CurrencyCode) {
                        this.CurrencyCode = CurrencyCode;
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

                    public String getEndTime() {
                        return EndTime;
                    }

                    public void setEndTime(String EndTime) {
                        this.EndTime = EndTime;
                    }

                    public String getHotelLevel() {
                        return HotelLevel;
                    }

                    /**
                     * These accessors sit between getHotelLevel and setHotelLevel; Java does not
                     * care about member order.
                     */
                    public String getGoodsUniqId() {
                        return GoodsUniqId;
                    }

                    /**
                     * Assigns without this. because the lower-case g makes the parameter a
                     * different name from the field. Renaming the parameter to GoodsUniqId would
                     * turn this line into a self-assignment and leave the field null.
                     */
                    public void setGoodsUniqId(String goodsUniqId) {
                        GoodsUniqId = goodsUniqId;
                    }

                    public void setHotelLevel(String HotelLevel) {
                        this.HotelLevel = HotelLevel;
                    }

                    public boolean isInstantConfirmation() {
                        return InstantConfirmation;
                    }

                    public void setInstantConfirmation(boolean InstantConfirmation) {
                        this.InstantConfirmation = InstantConfirmation;
                    }

                    public String getInvoiceMode() {
                        return InvoiceMode;
                    }

                    public void setInvoiceMode(String InvoiceMode) {
                        this.InvoiceMode = InvoiceMode;
                    }

                    public boolean isIsLastMinuteSale() {
                        return IsLastMinuteSale;
                    }

                    public void setIsLastMinuteSale(boolean IsLastMinuteSale) {
                        this.IsLastMinuteSale = IsLastMinuteSale;
                    }

                    public boolean isIsPromotion() {
                        return IsPromotion;
                    }

                    public void setIsPromotion(boolean IsPromotion) {
                        this.IsPromotion = IsPromotion;
                    }

                    public String getLittlemajiaid() {
                        return Littlemajiaid;
                    }

                    public void setLittlemajiaid(String Littlemajiaid) {
                        this.Littlemajiaid = Littlemajiaid;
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

                    public int getMinAmount() {
                        return MinAmount;
                    }

                    public void setMinAmount(int MinAmount) {
                        this.MinAmount = MinAmount;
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

                    public void setNeedIdNo(boolean NeedIdNo) {
                        this.NeedIdNo = NeedIdNo;
                    }

                    public String getPaymentType() {
                        return PaymentType;
                    }

                    public void setPaymentType(String PaymentType) {
                        this.PaymentType = PaymentType;
                    }

                    public String getPrepayRuleIds() {
                        return PrepayRuleIds;
                    }

                    public void setPrepayRuleIds(String PrepayRuleIds) {
                        this.PrepayRuleIds = PrepayRuleIds;
                    }

                    public int getRatePlanId() {
                        return RatePlanId;
                    }

                    public void setRatePlanId(int RatePlanId) {
                        this.RatePlanId = RatePlanId;
                    }

                    public String getRatePlanName() {
                        return RatePlanName;
                    }

                    public void setRatePlanName(String RatePlanName) {
                        this.RatePlanName = RatePlanName;
                    }

                    public String getRoomTypeId() {
                        return RoomTypeId;
                    }

                    public void setRoomTypeId(String RoomTypeId) {
                        this.RoomTypeId = RoomTypeId;
                    }

                    public String getStartTime() {
                        return StartTime;
                    }

                    public void setStartTime(String StartTime) {
                        this.StartTime = StartTime;
                    }

                    public boolean isStatus() {
                        return Status;
                    }

                    public void setStatus(boolean Status) {
                        this.Status = Status;
                    }

                    public int getSupplyId() {
                        return SupplyId;
                    }

                    public void setSupplyId(int SupplyId) {
                        this.SupplyId = SupplyId;
                    }

                    public boolean isSupportSpecialInvoice() {
                        return SupportSpecialInvoice;
                    }

                    public void setSupportSpecialInvoice(boolean SupportSpecialInvoice) {
                        this.SupportSpecialInvoice = SupportSpecialInvoice;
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

                    public String getGuestType() {
                        return guestType;
                    }

                    public void setGuestType(String guestType) {
                        this.guestType = guestType;
                    }

                    /**
                     * The field is already named isPriceLimittedProduct, and the getter adds
                     * another is, giving isIsPriceLimittedProduct.
                     */
                    public boolean isIsPriceLimittedProduct() {
                        return isPriceLimittedProduct;
                    }

                    public void setIsPriceLimittedProduct(boolean isPriceLimittedProduct) {
                        this.isPriceLimittedProduct = isPriceLimittedProduct;
                    }

                    public String getMajia_id() {
                        return majia_id;
                    }

                    public void setMajia_id(String majia_id) {
                        this.majia_id = majia_id;
                    }

                    public List<NightlyRatesBean> getNightlyRates() {
                        return NightlyRates;
                    }

                    public void setNightlyRates(List<NightlyRatesBean> NightlyRates) {
                        this.NightlyRates = NightlyRates;
                    }

                    /**
                     * One night within a rate plan, labelled by a Date String. Cost, AddBed and
                     * coupon are doubles; BreakfastCount and Member are ints.
                     */
                    public static class NightlyRatesBean {

                        private double AddBed;
                        private int BreakfastCount;
                        private double Cost;
                        /**
                         * Lower-case, unlike the plan-level Coupon, but the accessors are still
                         * getCoupon and setCoupon.
                         */
                        private double coupon;
                        /**
                         * Kept as text with no parsing or ordering here, so NightlyRates keeps
                         * whatever order the list passed to the setter had.
                         */
                        private String Date;
                        private int Member;
                        /**
                         * Reads as false when unset, the same as an explicit false.
                         */
                        private boolean Status;

                        public double getAddBed() {
                            return AddBed;
                        }

                        public void setAddBed(double AddBed) {
                            this.AddBed = AddBed;
                        }

                        public int getBreakfastCount() {
                            return BreakfastCount;
                        }

                        public void setBreakfastCount(int BreakfastCount) {
                            this.BreakfastCount = BreakfastCount;
                        }

                        public double getCost() {
                            return Cost;
                        }

                        public void setCost(double Cost) {
                            this.Cost = Cost;
                        }

                        public String getDate() {
                            return Date;
                        }

                        public void setDate(String Date) {
                            this.Date = Date;
                        }

                        public int getMember() {
                            return Member;
                        }

                        public void setMember(int Member) {
                            this.Member = Member;
                        }

                        public boolean isStatus() {
                            return Status;
                        }

                        public void setStatus(boolean Status) {
                            this.Status = Status;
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
             * One value-added item. Its setters assign without this. and rely on the lower-case
             * parameter names differing from the capitalised fields.
             */
            public static class ValueAddsBean {

                private int Amount;
                private String CurrencyCode;
                private String Description;
                /**
                 * StartDate and EndDate are longs, so an unset value reads 0, and nothing checks
                 * that StartDate is not after EndDate.
                 */
                private long EndDate;
                private String ExtOption;
                /**
                 * Price and ExtPrice are separate doubles. No total is derived from them, from
                 * Amount or from the IsExtAdd and IsInclude flags.
                 */
                private double ExtPrice;
                private boolean IsExtAdd;
                private boolean IsInclude;
                private double Price;
                private String PriceOption;
                private long StartDate;
                private String TypeCode;
                private String ValueAddId;
                private String WeekSet;

                public int getAmount() {
                    return Amount;
                }

                /**
                 * Java names are case-sensitive, so Amount and amount differ and this line writes
                 * the field. Renaming the parameter to Amount would make it assign to itself, and
                 * the field would stay 0. The same holds for each setter in this class.
                 */
                public void setAmount(int amount) {
                    Amount = amount;
                }

                public String getCurrencyCode() {
                    return CurrencyCode;
                }

                public void setCurrencyCode(String currencyCode) {
                    CurrencyCode = currencyCode;
                }

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String description) {
                    Description = description;
                }

                public String getExtOption() {
                    return ExtOption;
                }

                public void setExtOption(String extOption) {
                    ExtOption = extOption;
                }

                public double getExtPrice() {
                    return ExtPrice;
                }

                public void setExtPrice(double extPrice) {
                    ExtPrice = extPrice;
                }

                public boolean isIsExtAdd() {
                    return IsExtAdd;
                }

                public void setIsExtAdd(boolean isExtAdd) {
                    IsExtAdd = isExtAdd;
                }

                public boolean isIsInclude() {
                    return IsInclude;
                }

                public void setIsInclude(boolean isInclude) {
                    IsInclude = isInclude;
                }

                public double getPrice() {
                    return Price;
                }

                public void setPrice(double price) {
                    Price = price;
                }

                public String getPriceOption() {
                    return PriceOption;
                }

                public void setPriceOption(String priceOption) {
                    PriceOption = priceOption;
                }

                public String getTypeCode() {
                    return TypeCode;
                }

                public void setTypeCode(String typeCode) {
                    TypeCode = typeCode;
                }

                public String getValueAddId() {
                    return ValueAddId;
                }

                public void setValueAddId(String valueAddId) {
                    ValueAddId = valueAddId;
                }

                /**
                 * The accessors for the long dates come last, out of field order; this has no
                 * effect on behaviour.
                 */
                public long getEndDate() {
                    return EndDate;
                }

                public void setEndDate(long endDate) {
                    EndDate = endDate;
                }

                public long getStartDate() {
                    return StartDate;
                }

                public void setStartDate(long startDate) {
                    StartDate = startDate;
                }

                public String getWeekSet() {
                    return WeekSet;
                }

                public void setWeekSet(String weekSet) {
                    WeekSet = weekSet;
                }
            }

            /**
             * One ranking entry with ids, names, a level and parent links. The fields use
             * snake_case, so accessors read like getHotel_count and getParent_id_v4.
             */
            public static class RankListsBean {

                /**
                 * Held as a plain int. This class does no bit operations on it and exposes it
                 * through get__isset_bitfield and set__isset_bitfield like any other field.
                 */
                private int __isset_bitfield;
                private int hotel_count;
                private int id;
                private int level;
                /**
                 * level_id and level_id_v4 are separate ints, as are parent_id and parent_id_v4,
                 * so setting one of a pair leaves the other unchanged.
                 */
                private int level_id;
                private int level_id_v4;
                private String level_name;
                private String name;
                /**
                 * parent_id and parent_name are not tied together, and nothing checks that a
                 * parent id matches any other entry's id.
                 */
                private int parent_id;
                private int parent_id_v4;
                private String parent_name;
                /**
                 * A plain int with a default of 0. The rankLists list is not sorted by it here, so
                 * callers that want order must sort it themselves, for example with
                 * Comparator.comparingInt(RankListsBean::getRank).
                 */
                private int rank;

                public int get__isset_bitfield() {
                    return __isset_bitfield;
                }

                public void set__isset_bitfield(int __isset_bitfield) {
                    this.__isset_bitfield = __isset_bitfield;
                }

                public int getHotel_count() {
                    return hotel_count;
                }

                public void setHotel_count(int hotel_count) {
                    this.hotel_count = hotel_count;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public int getLevel_id() {
                    return level_id;
                }

                public void setLevel_id(int level_id) {
                    this.level_id = level_id;
                }

                public int getLevel_id_v4() {
                    return level_id_v4;
                }

                public void setLevel_id_v4(int level_id_v4) {
                    this.level_id_v4 = level_id_v4;
                }

                public String getLevel_name() {
                    return level_name;
                }

                public void setLevel_name(String level_name) {
                    this.level_name = level_name;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getParent_id() {
                    return parent_id;
                }

                public void setParent_id(int parent_id) {
                    this.parent_id = parent_id;
                }

                public int getParent_id_v4() {
                    return parent_id_v4;
                }

                public void setParent_id_v4(int parent_id_v4) {
                    this.parent_id_v4 = parent_id_v4;
                }

                public String getParent_name() {
                    return parent_name;
                }

                public void setParent_name(String parent_name) {
                    this.parent_name = parent_name;
                }

                public int getRank() {
                    return rank;
                }

                public void setRank(int rank) {
                    this.rank = rank;
                }
            }
        }
    }
}
