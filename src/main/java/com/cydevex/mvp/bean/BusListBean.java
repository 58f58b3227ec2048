/*
 * Holds the schedules of one route and day as a list under results, each entry read-only and
 * Serializable. Date and time come both split into departureDate and departureTime and joined in
 * departureDateTime, so callers can show either without reformatting. Adult and child fares are
 * BigDecimal, counts are int and the duration is a double.
 */
package com.cydevex.mvp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Reply of plane/bus-entrance/schedules: the bus schedules of one route and day.
 */
public class BusListBean {

    /**
     * Null when the reply omits the list, so test it before checking its size.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * Serializable covers every field, since String, BigDecimal and primitives serialize
     * themselves.
     */
    public static class ResultsBean implements Serializable {
        private String scheduleNo;
        private String busKey;
        private String busScheduleKey;
        private String departureCity;
        private String destinationCity;
        private String departureStation;
        private String destinationStation;
        private String departureDate;
        private String departureTime;
        private String departureDateTime;
        private BigDecimal ticketPrice;
        private BigDecimal childPrice;
        /**
         * Seats left; a missing value reads as 0, the same as sold out.
         */
        private int ticketLeft;
        private String coachNo;
        private String coachType;
        private String planShift;
        /**
         * Travel time in minutes as a double, so it may hold fractions; convert it before integer
         * display, e.g. 90.0 gives 1 h 30 min.
         */
        private double periodMinute;
        /**
         * Defaults to 0 when the reply omits it.
         */
        private int orderTicketCount;

        public String getScheduleNo() {
            return scheduleNo;
        }

        public String getBusKey() {
            return busKey;
        }

        public String getBusScheduleKey() {
            return busScheduleKey;
        }

        public String getDepartureCity() {
            return departureCity;
        }

        public String getDestinationCity() {
            return destinationCity;
        }

        public String getDepartureStation() {
            return departureStation;
        }

        public String getDestinationStation() {
            return destinationStation;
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

        public BigDecimal getTicketPrice() {
            return ticketPrice;
        }

        public BigDecimal getChildPrice() {
            return childPrice;
        }

        public int getTicketLeft() {
            return ticketLeft;
        }

        public String getCoachNo() {
            return coachNo;
        }

        public String getCoachType() {
            return coachType;
        }

        public String getPlanShift() {
            return planShift;
        }

        public double getPeriodMinute() {
            return periodMinute;
        }

        public int getOrderTicketCount() {
            return orderTicketCount;
        }
    }
}
