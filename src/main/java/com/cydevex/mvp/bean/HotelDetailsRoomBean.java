/*
 * Holds a parsed room-list response. The top level carries a message, a success flag, a code and a
 * results payload. The payload holds rooms, each room holds rate plans, images and bed and
 * facility strings, and each rate plan holds a change rule and nightly rates. The code has no
 * logic: every setter stores the given reference, every getter returns the field itself, and
 * nothing is validated or copied. Fields that were never set stay null, 0 or false. Only the
 * nested types implement Serializable, so a ResultsBean or anything below it can go through Java
 * serialization while the outer wrapper cannot.
 */
package com.cydevex.mvp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Outer wrapper; it does not implement Serializable, so writing an instance of it with
 * ObjectOutputStream throws NotSerializableException, while its results payload can be written on
 * its own.
 */
public class HotelDetailsRoomBean {
    
    private String msg;
    /**
     * Stays null until set, so callers must check it before calling getRooms.
     */
    private ResultsBean results;
    /**
     * A primitive boolean, so a response that never sets it reads as false, the same as an
     * explicit failure.
     */
    private boolean success;
    private String code;
    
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
    
    public String getCode() {
        return code;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    
    /**
     * Static nested, so it holds no hidden reference to the outer object and can be serialized
     * without it. No serialVersionUID is declared, so the runtime derives one from the class
     * shape; adding, removing or retyping fields changes that id, and serialized copies made with
     * the old shape will not read back.
     */
    public static class ResultsBean implements Serializable{
        
        /**
         * The setter keeps the caller's list and the getter hands back that same list, so changes
         * made through either reference show up in the bean. For serialization the runtime list
         * must itself be serializable; ArrayList is, but a List interface type alone guarantees
         * nothing.
         */
        private List<RoomsBean> rooms;

        public List<RoomsBean> getRooms() {
            return rooms;
        }

        public void setRooms(List<RoomsBean> rooms) {
            this.rooms = rooms;
        }

        /**
         * One room entry. Every non-transient field must be serializable for the room to
         * serialize; the String, int and List-of-Serializable fields meet this as long as the
         * lists are serializable at run time.
         */
        public static class RoomsBean implements Serializable{
            
            private String bedtypeInfo;
            /**
             * Kept as text like floor and roomQuantity, so any arithmetic needs a parse first; a
             * null or non-numeric value makes Integer.parseInt or new BigDecimal throw.
             */
            private String area;
            private String broadnetInfo;
            private String facilities;
            private String roomImage;
            private String hotelCode;
            private String roomName;
            /**
             * Text, not a number: "5" and "05" are different strings even though they parse to the
             * same value.
             */
            private String roomQuantity;
            private String roomCode;
            private String floor;
            private String window;
            
            /**
             * A primitive int, so an unset value reads as 0 and cannot be told apart from an
             * explicit limit of zero.
             */
            private int maxChildLimit;
            /**
             * The spelling stands as written; getCapcity and setCapcity follow it, so a
             * reflection-based mapper that uses JavaBeans property names sees the property
             * "capcity", and renaming the accessors changes which key they bind to.
             */
            private String capcity;
            private String bath;
            private String standardRoomType;
            private String childAgeRange;
            /**
             * Null until set; iterate only after a null check. An empty list and a null list are
             * different states here.
             */
            private List<RatePlansBean> ratePlans;
            private List<RoomImagesBean> roomImages;
            /**
             * Plain strings with no structure imposed by this class.
             */
            private List<String> roomBedInfos;
            private List<String> roomFacilities;
            
            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getWindow() {
                return window;
            }

            public void setWindow(String window) {
                this.window = window;
            }

            public String getBedtypeInfo() {
                return bedtypeInfo;
            }

            public void setBedtypeInfo(String bedtypeInfo) {
                this.bedtypeInfo = bedtypeInfo;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getBroadnetInfo() {
                return broadnetInfo;
            }

            public void setBroadnetInfo(String broadnetInfo) {
                this.broadnetInfo = broadnetInfo;
            }

            public String getFacilities() {
                return facilities;
            }

            public void setFacilities(String facilities) {
                this.facilities = facilities;
            }

            public String getRoomImage() {
                return roomImage;
            }

            public void setRoomImage(String roomImage) {
                this.roomImage = roomImage;
            }

            public String getHotelCode() {
                return hotelCode;
            }

            public void setHotelCode(String hotelCode) {
                this.hotelCode = hotelCode;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public String getRoomQuantity() {
                return roomQuantity;
            }

            public void setRoomQuantity(String roomQuantity) {
                this.roomQuantity = roomQuantity;
            }

            public String getRoomCode() {
                return roomCode;
            }

            public void setRoomCode(String roomCode) {
                this.roomCode = roomCode;
            }
            
            public int getMaxChildLimit() {
                return maxChildLimit;
            }

            public void setMaxChildLimit(int maxChildLimit) {
                this.maxChildLimit = maxChildLimit;
            }

            public String getCapcity() {
                return capcity;
            }

            public void setCapcity(String capcity) {
                this.capcity = capcity;
            }

            public String getBath() {
                return bath;
            }

            public void setBath(String bath) {
                this.bath = bath;
            }

            public String getStandardRoomType() {
                return standardRoomType;
            }

            public void setStandardRoomType(String standardRoomType) {
                this.standardRoomType = standardRoomType;
            }

            public String getChildAgeRange() {
                return childAgeRange;
            }

            public void setChildAgeRange(String childAgeRange) {
                this.childAgeRange = childAgeRange;
            }
            
            public List<RatePlansBean> getRatePlans() {
                return ratePlans;
            }

            public void setRatePlans(List<RatePlansBean> ratePlans) {
                this.ratePlans = ratePlans;
            }

            public List<RoomImagesBean> getRoomImages() {
                return roomImages;
            }

            public void setRoomImages(List<RoomImagesBean> roomImages) {
                this.roomImages = roomImages;
            }

            public List<String> getRoomBedInfos() {
                return roomBedInfos;
            }

            public void setRoomBedInfos(List<String> roomBedInfos) {
                this.roomBedInfos = roomBedInfos;
            }

            public List<String> getRoomFacilities() {
                return roomFacilities;
            }

            public void setRoomFacilities(List<String> roomFacilities) {
                this.roomFacilities = roomFacilities;
            }
            
            /**
             * Groups image strings under one caption. The int type defaults to 0 when unset, so 0
             * cannot be told from a real type value of 0.
             */
            public static class RoomImagesBean implements Serializable{
                
                private String caption;
                private int type;
                /**
                 * Stored and returned by reference like the other lists, with no copy.
                 */
                private List<String> images;
                
                public String getCaption() {
                    return caption;
                }

                public void setCaption(String caption) {
                    this.caption = caption;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public List<String> getImages() {
                    return images;
                }

                public void setImages(List<String> images) {
                    this.images = images;
                }
            }
            
            /**
             * One rate plan of a room. The Chinese field notes give the meaning of most members;
             * amounts are BigDecimal and time values are long, and neither is converted or checked
             * here.
             */
            public static class RatePlansBean implements Serializable{
                /**
                 * Together with holdTime, a primitive long defaulting to 0 when unset; this class
                 * fixes no unit or epoch for these values.
                 */
                private long latestReserveTime;//最晚可预订时间
                private boolean forceGuarantee;//是否强担保
                private long holdTime;//保留时间
                /**
                 * The accessors are named isIsNumOfServicePrice and setIsNumOfServicePrice, so
                 * JavaBeans introspection strips one "is" and reports the property as
                 * "isNumOfServicePrice", matching the field. Renaming the getter to
                 * isNumOfServicePrice would change the property to "numOfServicePrice" and break
                 * name-based binding.
                 */
                private boolean isNumOfServicePrice;
                private String hotelCode;//酒店代码
                /**
                 * Shares its name with hotelCode, roomCode and roomName on the enclosing room, but
                 * it is an independent copy; setting one never updates the other.
                 */
                private String roomTypeId;//厂商id
                private String roomCode;//	厂商房型代码
                private String roomName;//厂商房名
                private String ratePlanCode;//标准酒店产品代码
                private String ratePlanName;//厂商产品名称
                private String paymentType;//支付类型
                private String currencyCode;//货币代码
                private String customerType;//客户类型
                private String markType;//标记类型
                private String ratePlanCategory;
                private String bizPartner;//商业伙伴
                private String smokings;
                private String signType;//签约类型
                private String bedType;
                private String broadnetInfo;//是否无线
                private String broadnetDesc;
                /**
                 * Same spelling as the room-level field, with a separate value per plan.
                 */
                private String capcity;
                /**
                 * Text rather than BigDecimal, unlike the price fields below, so it must be parsed
                 * before use in any sum.
                 */
                private String extraBedFee;
                private String invoiceMode;
                /**
                 * BigDecimal keeps exact decimal digits. Compare amounts with compareTo, not
                 * equals: new BigDecimal("2.0").equals(new BigDecimal("2.00")) is false because
                 * the scales differ, while compareTo returns 0.
                 */
                private BigDecimal totalSalePrice;//总售价
                private BigDecimal averagePrice;//平均价格
                /**
                 * Null when unset, like the other BigDecimal fields, so adding it straight onto
                 * totalSalePrice throws NullPointerException unless the null case is handled.
                 */
                private BigDecimal orderServicePrice;//服务费
                /**
                 * Same accessor pattern as isNumOfServicePrice: isIsInstantConfirm and
                 * setIsInstantConfirm make introspection report the property "isInstantConfirm",
                 * matching the field name.
                 */
                private boolean isInstantConfirm;//是否即时确认
                private boolean canDrawBill;//是否可以开发票
                
                /**
                 * A single rule object rather than a list; null when the plan carries none.
                 */
                private ChangeRuleBean changeRule;
                
                /**
                 * One entry per item the source supplies, in the order given; this class does not
                 * sort the entries or check them against totalSalePrice or averagePrice.
                 */
                private List<NightlyRatesBean> nightlyRates;
                public long getLatestReserveTime() {
                    return latestReserveTime;
                }

                public void setLatestReserveTime(long latestReserveTime) {
                    this.latestReserveTime = latestReserveTime;
                }

                public boolean isForceGuarantee() {
                    return forceGuarantee;
                }

                public void setForceGuarantee(boolean forceGuarantee) {
                    this.forceGuarantee = forceGuarantee;
                }

                public long getHoldTime() {
                    return holdTime;
                }

                public void setHoldTime(long holdTime) {
                    this.holdTime = holdTime;
                }

                public boolean isIsNumOfServicePrice() {
                    return isNumOfServicePrice;
                }

                public void setIsNumOfServicePrice(boolean isNumOfServicePrice) {
                    this.isNumOfServicePrice = isNumOfServicePrice;
                }

                public String getHotelCode() {
                    return hotelCode;
                }

                public void setHotelCode(String hotelCode) {
                    this.hotelCode = hotelCode;
                }

                public String getRoomTypeId() {
                    return roomTypeId;
                }

                public void setRoomTypeId(String roomTypeId) {
                    this.roomTypeId = roomTypeId;
                }

                public String getRoomCode() {
                    return roomCode;
                }

                public void setRoomCode(String roomCode) {
                    this.roomCode = roomCode;
                }

                public String getRoomName() {
                    return roomName;
                }

                public void setRoomName(String roomName) {
                    this.roomName = roomName;
                }

                public String getRatePlanCode() {
                    return ratePlanCode;
                }

                public void setRatePlanCode(String ratePlanCode) {
                    this.ratePlanCode = ratePlanCode;
                }

                public String getRatePlanName() {
                    return ratePlanName;
                }

                public void setRatePlanName(String ratePlanName) {
                    this.ratePlanName = ratePlanName;
                }

                public String getPaymentType() {
                    return paymentType;
                }

                public void setPaymentType(String paymentType) {
                    this.paymentType = paymentType;
                }

                public String getCurrencyCode() {
                    return currencyCode;
                }

                public void setCurrencyCode(String currencyCode) {
                    this.currencyCode = currencyCode;
                }

                public String getCustomerType() {
                    return customerType;
                }

                public void setCustomerType(String customerType) {
                    this.customerType = customerType;
                }

                public String getMarkType() {
                    return markType;
                }

                public void setMarkType(String markType) {
                    this.markType = markType;
                }

                public String getRatePlanCategory() {
                    return ratePlanCategory;
                }

                public void setRatePlanCategory(String ratePlanCategory) {
                    this.ratePlanCategory = ratePlanCategory;
                }

                public String getBizPartner() {
                    return bizPartner;
                }

                public void setBizPartner(String bizPartner) {
                    this.bizPartner = bizPartner;
                }

                public String getSmokings() {
                    return smokings;
                }

                public void setSmokings(String smokings) {
                    this.smokings = smokings;
                }

                public String getSignType() {
                    return signType;
                }

                public void setSignType(String signType) {
                    this.signType = signType;
                }

                public String getBedType() {
                    return bedType;
                }

                public void setBedType(String bedType) {
                    this.bedType = bedType;
                }

                public String getBroadnetInfo() {
                    return broadnetInfo;
                }

                public void setBroadnetInfo(String broadnetInfo) {
                    this.broadnetInfo = broadnetInfo;
                }

                public String getBroadnetDesc() {
                    return broadnetDesc;
                }

                public void setBroadnetDesc(String broadnetDesc) {
                    this.broadnetDesc = broadnetDesc;
                }

                public String getCapcity() {
                    return capcity;
                }

                public void setCapcity(String capcity) {
                    this.capcity = capcity;
                }

                public String getExtraBedFee() {
                    return extraBedFee;
                }

                public void setExtraBedFee(String extraBedFee) {
                    this.extraBedFee = extraBedFee;
                }

                public String getInvoiceMode() {
                    return invoiceMode;
                }

                public void setInvoiceMode(String invoiceMode) {
                    this.invoiceMode = invoiceMode;
                }

                public BigDecimal getTotalSalePrice() {
                    return totalSalePrice;
                }

                public void setTotalSalePrice(BigDecimal totalSalePrice) {
                    this.totalSalePrice = totalSalePrice;
                }

                public BigDecimal getAveragePrice() {
                    return averagePrice;
                }

                public void setAveragePrice(BigDecimal averagePrice) {
                    this.averagePrice = averagePrice;
                }
                
                public BigDecimal getOrderServicePrice() {
                    return orderServicePrice;
                }

                public void setOrderServicePrice(BigDecimal orderServicePrice) {
                    this.orderServicePrice = orderServicePrice;
                }

                /**
                 * Paired with setIsInstantConfirm below; keep both names together, or
                 * property-based tools will see a read-only and a write-only property under
                 * different names.
                 */
                public boolean isIsInstantConfirm() {
                    return isInstantConfirm;
                }

                public void setIsInstantConfirm(boolean isInstantConfirm) {
                    this.isInstantConfirm = isInstantConfirm;
                }

                public boolean isCanDrawBill() {
                    return canDrawBill;
                }

                public void setCanDrawBill(boolean canDrawBill) {
                    this.canDrawBill = canDrawBill;
                }

                public ChangeRuleBean getChangeRule() {
                    return changeRule;
                }

                public void setChangeRule(ChangeRuleBean changeRule) {
                    this.changeRule = changeRule;
                }

                public List<NightlyRatesBean> getNightlyRates() {
                    return nightlyRates;
                }

                public void setNightlyRates(List<NightlyRatesBean> nightlyRates) {
                    this.nightlyRates = nightlyRates;
                }
                
                /**
                 * Change rule of a rate plan. Its three long fields default to 0 when unset, and
                 * nothing here checks that start comes before end.
                 */
                public static class ChangeRuleBean implements Serializable{
                    
                    private long changeTime;
                    private String changeType;
                    private long end;
                    /**
                     * Exact decimal, null when unset; compare it with compareTo for the scale
                     * reason noted on the plan prices.
                     */
                    private BigDecimal penaltyAmount;
                    private long start;

                    /**
                     * The accessor order differs from the field order; that has no effect on
                     * reflection or serialization, which go by name.
                     */
                    public String getChangeType() {
                        return changeType;
                    }

                    public void setChangeType(String changeType) {
                        this.changeType = changeType;
                    }

                    public long getEnd() {
                        return end;
                    }

                    public void setEnd(long end) {
                        this.end = end;
                    }

                    public BigDecimal getPenaltyAmount() {
                        return penaltyAmount;
                    }

                    public void setPenaltyAmount(BigDecimal penaltyAmount) {
                        this.penaltyAmount = penaltyAmount;
                    }

                    public long getStart() {
                        return start;
                    }

                    public void setStart(long start) {
                        this.start = start;
                    }

                    /**
                     * The raw long stored for changeTime, with no unit conversion.
                     */
                    public long getChangeTime() {
                        return changeTime;
                    }

                    public void setChangeTime(long changeTime) {
                        this.changeTime = changeTime;
                    }
                }
                
                /**
                 * Price and sale data for a single date of a rate plan.
                 */
                public static class NightlyRatesBean implements Serializable{
                    
                    private String breakfastInfo;
                    /**
                     * A primitive int, so an unset count reads as 0; breakfastInfo is separate
                     * text and is never derived from or checked against this number.
                     */
                    private int breakfastNum;
                    private String guaranteeCode;
                    /**
                     * Defaults to false when unset, so a missing flag reads as not on sale.
                     */
                    private boolean onSale;
                    /**
                     * The date is kept as text; ordering the entries by this string matches date
                     * order only if every value has the same fixed-width format.
                     */
                    private String saleDate;
                    /**
                     * Null when unset; summing nightly prices needs a null check before
                     * BigDecimal.add, which throws NullPointerException on a null argument.
                     */
                    private BigDecimal salePrice;

                    public String getBreakfastInfo() {
                        return breakfastInfo;
                    }

                    public void setBreakfastInfo(String breakfastInfo) {
                        this.breakfastInfo = breakfastInfo;
                    }

                    public int getBreakfastNum() {
                        return breakfastNum;
                    }

                    public void setBreakfastNum(int breakfastNum) {
                        this.breakfastNum = breakfastNum;
                    }

                    public String getGuaranteeCode() {
                        return guaranteeCode;
                    }

                    public void setGuaranteeCode(String guaranteeCode) {
                        this.guaranteeCode = guaranteeCode;
                    }

                    public boolean isOnSale() {
                        return onSale;
                    }

                    public void setOnSale(boolean onSale) {
                        this.onSale = onSale;
                    }

                    public String getSaleDate() {
                        return saleDate;
                    }

                    public void setSaleDate(String saleDate) {
                        this.saleDate = saleDate;
                    }

                    public BigDecimal getSalePrice() {
                        return salePrice;
                    }

                    public void setSalePrice(BigDecimal salePrice) {
                        // Stores the given BigDecimal as-is. BigDecimal is immutable, so sharing
                        // the reference cannot change the stored price behind the bean.
                        this.salePrice = salePrice;
                    }
                }
            }
        }
    }
}
