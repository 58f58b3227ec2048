/*
 * Reads the rule as results.applyUserLevel with reasonOpen, flightDay and advanceReasons; each
 * level can be null, so callers walk it one step at a time.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Reply code 535 of a trip application: the applicant's advance-booking rule for flights.
 */
public class BussinessTripFailBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private ApplyUserLevelBean applyUserLevel;

        public ApplyUserLevelBean getApplyUserLevel() {
            return applyUserLevel;
        }

        public static class ApplyUserLevelBean {
            private boolean reasonOpen;
            /**
             * The day count as text, so it must be parsed before any date arithmetic.
             */
            private String flightDay;
            /**
             * Reason texts in reply order; null when absent.
             */
            private List<String> advanceReasons;

            public boolean isReasonOpen() {
                return reasonOpen;
            }

            public String getFlightDay() {
                return flightDay;
            }

            public List<String> getAdvanceReasons() {
                return advanceReasons;
            }
        }
    }
}
