/*
 * Holds the verified bus schedule, nested under results. Only ResultsBean implements Serializable,
 * so it can be written out with Java serialization but the wrapper cannot. Its fields are String
 * and BigDecimal, both serializable themselves. Prices are BigDecimal, so fares add without binary
 * rounding.
 */
package com.cydevex.mvp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Reply of plane/bus-entrance/verify: the schedule as it can be booked now.
 */
public class BusCheckTicketBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean implements Serializable {
        private String departureCity;
        private String destinationCity;
        private String departureStation;
        private String destinationStation;
        private String departureDate;
        private String departureTime;
        private String scheduleNo;
        /**
         * The fare and the service fee are kept apart, so a total needs
         * ticketPrice.add(servicePrice); either is null if absent.
         */
        private BigDecimal ticketPrice;
        private BigDecimal servicePrice;
        /**
         * Text here, whereas the order schedule holds the same name as an int, so comparing the
         * two needs a parse.
         */
        private String refundBeforeDepart;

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

        public String getScheduleNo() {
            return scheduleNo;
        }

        public BigDecimal getTicketPrice() {
            return ticketPrice;
        }

        public BigDecimal getServicePrice() {
            return servicePrice;
        }

        /** Minutes before departure until which the ticket can be refunded online. */
        public String getRefundBeforeDepart() {
            return refundBeforeDepart;
        }
    }
}
