/*
 * Models one bus order as results holding amounts, remaining pay time, a schedule and passengers.
 * ResultsBean, ScheduleBean and PassengersBean all implement Serializable because Java
 * serialization writes the whole object graph, and a nested type without it would make serializing
 * ResultsBean throw NotSerializableException. The passengers list serializes only if its runtime
 * List class does, as ArrayList does. All members are getter-only, so values arrive through
 * reflective parsing.
 */
package com.cydevex.mvp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Reply of plane/bus-orders/{orderNo}: one bus order. ResultsBean travels to the refund screen as
 * a Serializable extra.
 */
public class BusOrderDetailsBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean implements Serializable {
        private String orderNo;
        /**
         * The order status as raw text; its values are not interpreted here.
         */
        private String status;
        /**
         * Amounts are BigDecimal, so adding them stays exact, e.g. 50.00 plus 5.00 gives 55.00;
         * any of them is null when absent.
         */
        private BigDecimal orderAmount;
        private BigDecimal floorAmount;
        private BigDecimal serviceAmount;
        private BigDecimal valueAddedAmount;
        /**
         * A long, so an absent value reads as 0.
         */
        private long payTimeLeft;
        private ScheduleBean schedule;
        private List<PassengersBean> passengers;

        public String getOrderNo() {
            return orderNo;
        }

        public String getStatus() {
            return status;
        }

        public BigDecimal getOrderAmount() {
            return orderAmount;
        }

        public BigDecimal getFloorAmount() {
            return floorAmount;
        }

        public BigDecimal getServiceAmount() {
            return serviceAmount;
        }

        public BigDecimal getValueAddedAmount() {
            return valueAddedAmount;
        }

        public long getPayTimeLeft() {
            return payTimeLeft;
        }

        public ScheduleBean getSchedule() {
            return schedule;
        }

        public List<PassengersBean> getPassengers() {
            return passengers;
        }

        public static class ScheduleBean implements Serializable {
            /**
             * The order number on the schedule side, held apart from results.orderNo.
             */
            private String busOrderNo;
            private String planShift;
            private String coachType;
            private String departureCity;
            private String departureStation;
            private String departureDate;
            private String departureTime;
            private String departureDateTime;
            private String destinationCity;
            private String destinationStation;
            private String contactName;
            private String contactPhone;
            private String contactCardNo;
            /**
             * The creation time is text here rather than a millisecond long, so it is shown or
             * parsed, not formatted from a number.
             */
            private String createTime;
            /**
             * An int, so an absent value reads as 0.
             */
            private int refundBeforeDepart;

            public String getBusOrderNo() {
                return busOrderNo;
            }

            public String getPlanShift() {
                return planShift;
            }

            public String getCoachType() {
                return coachType;
            }

            public String getDepartureCity() {
                return departureCity;
            }

            public String getDepartureStation() {
                return departureStation;
            }

            public String getDepartureDate() {
                return departureDate;
            }

            public String getDepartureTime() {
                return departureTime;
            }

            public String getDepartureDateTime() {
                return departureDateTime;
            }

            public String getDestinationCity() {
                return destinationCity;
            }

            public String getDestinationStation() {
                return destinationStation;
            }

            public String getContactName() {
                return contactName;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getContactCardNo() {
                return contactCardNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getRefundBeforeDepart() {
                return refundBeforeDepart;
            }
        }

        /**
         * Serializable so that serializing ResultsBean does not fail on its passengers.
         */
        public static class PassengersBean implements Serializable {
            private String passengerName;
            private String cardNo;
            private String costCenterId;
            /**
             * Cost-center remarks, one string each; null when absent.
             */
            private List<String> costCenterRemark;

            public String getPassengerName() {
                return passengerName;
            }

            public String getCardNo() {
                return cardNo;
            }

            public String getCostCenterId() {
                return costCenterId;
            }

            public List<String> getCostCenterRemark() {
                return costCenterRemark;
            }
        }
    }
}
