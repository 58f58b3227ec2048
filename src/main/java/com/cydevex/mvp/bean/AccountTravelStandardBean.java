/*
 * Holds a user's travel-standard reply: a success flag, a message and a results tree. The tree's
 * travel level lists allowed plane and train classes, a flight-day value, the advance and reason
 * switches with their reason options, and four city tiers, each pairing cities with a hotel fee.
 * Only the nested classes are Serializable; the outer wrapper is not.
 */
package com.cydevex.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's travel standard (base/users/{userId}/level). results is handed to the search screens
 * as a Serializable extra.
 */
public class AccountTravelStandardBean {

    /**
     * There are no setters, so each field keeps its Java default (false, null) until it is written
     * from outside the class.
     */
    private boolean success;
    private String customMsg;
    private ResultsBean results;

    public boolean isSuccess() {
        return success;
    }

    public String getCustomMsg() {
        return customMsg;
    }

    public ResultsBean getResults() {
        return results;
    }

    /**
     * Serializing this object also serializes every non-transient field below it. Each nested bean
     * must therefore stay Serializable and each List must be a serializable implementation, or
     * writing it throws NotSerializableException.
     */
    public static class ResultsBean implements Serializable {
        private TravelLevelBean travelLevel;

        public TravelLevelBean getTravelLevel() {
            return travelLevel;
        }

        public static class TravelLevelBean implements Serializable {
            /** Allowed cabin letters, e.g. "Y,CF". */
            private String planeLevels;
            private List<String> trainLevels;
            /**
             * An int, so a missing value reads as 0 rather than as absent.
             */
            private int flightDay;
            private boolean advanceOpen;
            private boolean reasonOpen;
            private List<String> advanceReasons;
            /**
             * Four fixed tiers rather than a list; a tier that was never filled reads as null, so
             * callers must check each one.
             */
            private CityLevelBean cityLevel1;
            private CityLevelBean cityLevel2;
            private CityLevelBean cityLevel3;
            private CityLevelBean cityLevel4;

            public String getPlaneLevels() {
                return planeLevels;
            }

            public List<String> getTrainLevels() {
                return trainLevels;
            }

            public int getFlightDay() {
                return flightDay;
            }

            public boolean isAdvanceOpen() {
                return advanceOpen;
            }

            public boolean isReasonOpen() {
                return reasonOpen;
            }

            public List<String> getAdvanceReasons() {
                return advanceReasons;
            }

            public CityLevelBean getCityLevel1() {
                return cityLevel1;
            }

            public CityLevelBean getCityLevel2() {
                return cityLevel2;
            }

            public CityLevelBean getCityLevel3() {
                return cityLevel3;
            }

            public CityLevelBean getCityLevel4() {
                return cityLevel4;
            }

            public static class CityLevelBean implements Serializable {
                private List<String> cities;
                private String hotelFee;

                public List<String> getCities() {
                    return cities;
                }

                public String getHotelFee() {
                    return hotelFee;
                }
            }
        }
    }
}
