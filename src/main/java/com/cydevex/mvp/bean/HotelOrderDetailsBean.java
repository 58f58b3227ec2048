/*
 * Holds one ResultsBean for a single order, which owns a list of HotelOrderRoomsBean rooms; each
 * room holds guest rows and nightly rate rows. Every field is read-only and returned as stored.
 * One night's costCenterId is reached through getResults, getHotelOrderRooms and then
 * getRoomNightlyRates, and a null at any step on that path throws.
 */
package com.cydevex.mvp.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply of hotel/el/orders/detail/{id}. Dates and times are millis.
 */
public class HotelOrderDetailsBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private String hotelOrderId;
        private String hotelOrderNo;
        private String hotelName;
        /**
         * The date and time fields are primitive longs, so a missing value reads as 0, the epoch,
         * rather than null. Code that formats them cannot tell an absent value from zero.
         */
        private long arrivalDate;
        private long departureDate;
        private long latestArrivalTime;
        private long createTime;
        private long changeTime;
        /**
         * countdownSecond is also a primitive long and reads 0 when absent.
         */
        private long countdownSecond;
        private String changeType;
        private String localState;
        private String localStateDesc;
        private String state;
        private String auditState;
        private String paymentType;
        /**
         * Money fields are BigDecimal and stay null when absent. Compare them with compareTo,
         * since equals also compares scale, so 100.0 and 100.00 are not equal.
         */
        private BigDecimal salePrice;
        private BigDecimal orderServicePrice;
        private BigDecimal guaranteeAmount;
        private String currencyCode;
        private String sourceOrderNo;
        /**
         * The boolean field isCancelable gives the getter name isIsCancelable; it reads false when
         * the reply omits it.
         */
        private boolean isCancelable;
        private String contactName;
        private String contactMobile;
        private String contactEmail;
        /**
         * The same list object is returned on each call, so rooms keep their stored order and any
         * change to the list is seen by every caller.
         */
        private List<HotelOrderRoomsBean> hotelOrderRooms;

        public String getHotelOrderId() {
            return hotelOrderId;
        }

        public String getHotelOrderNo() {
            return hotelOrderNo;
        }

        public String getHotelName() {
            return hotelName;
        }

        public long getArrivalDate() {
            return arrivalDate;
        }

        public long getDepartureDate() {
            return departureDate;
        }

        public long getLatestArrivalTime() {
            return latestArrivalTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getChangeTime() {
            return changeTime;
        }

        public long getCountdownSecond() {
            return countdownSecond;
        }

        public String getChangeType() {
            return changeType;
        }

        public String getLocalState() {
            return localState;
        }

        public String getLocalStateDesc() {
            return localStateDesc;
        }

        public String getState() {
            return state;
        }

        public String getAuditState() {
            return auditState;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public BigDecimal getSalePrice() {
            return salePrice;
        }

        public BigDecimal getOrderServicePrice() {
            return orderServicePrice;
        }

        public BigDecimal getGuaranteeAmount() {
            return guaranteeAmount;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getSourceOrderNo() {
            return sourceOrderNo;
        }

        public boolean isIsCancelable() {
            return isCancelable;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public String getContactEmail() {
            return contactEmail;
        }

        public List<HotelOrderRoomsBean> getHotelOrderRooms() {
            return hotelOrderRooms;
        }

        public static class HotelOrderRoomsBean {
            private String roomName;
            /**
             * Guests and nightly rates are separate lists; nothing here ties a guest to a given
             * night, and either list may be null.
             */
            private List<HotelOrderCustomersBean> hotelOrderCustomers;
            private List<RoomNightlyRatesBean> roomNightlyRates;

            public String getRoomName() {
                return roomName;
            }

            public List<HotelOrderCustomersBean> getHotelOrderCustomers() {
                return hotelOrderCustomers;
            }

            public List<RoomNightlyRatesBean> getRoomNightlyRates() {
                return roomNightlyRates;
            }

            public static class HotelOrderCustomersBean {
                private String customerName;

                public String getCustomerName() {
                    return customerName;
                }
            }

            /**
             * The night fields (saleDate, salePrice, breakfastInfo, refund*) are those of the OLD
             * bean, which the OLD order details fills by hand for the same NightPriceAdapter.
             */
            public static class RoomNightlyRatesBean extends com.cydevex.didi.bean.RoomNightlyRatesBean {
                /**
                 * The superclass is named in full because here the simple name
                 * RoomNightlyRatesBean means this nested class, so extends RoomNightlyRatesBean
                 * would make the class extend itself and fail to compile.
                 */
                private String costCenterId;
                /**
                 * Each night adds its own costCenterId and costCenterRemark list to the inherited
                 * night fields; both are null when absent.
                 */
                private List<String> costCenterRemark;

                public String getCostCenterId() {
                    return costCenterId;
                }

                public List<String> getCostCenterRemark() {
                    return costCenterRemark;
                }
            }
        }
    }
}
