/*
 * Read-only holder for the levels reply, nested as results, then levelMap, then one entry per
 * travel mode. Plane is an object of its own, while train and hotel are plain strings.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Travel standards of the chosen travellers for one trip order (base/bussiness-orders/{id}/levels).
 * hotel is "travelTripId|level" pairs joined by commas.
 */
public class TravelPersonLevelBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private LevelMapBean levelMap;

        public LevelMapBean getLevelMap() {
            return levelMap;
        }

        public static class LevelMapBean {
            private PlaneBean plane;
            private String train;
            /**
             * Split on commas first, then on the bar: "a|2,b|3" gives a with level 2 and b with
             * level 3. String.split takes a regex, so the bar must be escaped as "\\|".
             */
            private String hotel;

            public PlaneBean getPlane() {
                return plane;
            }

            public String getTrain() {
                return train;
            }

            public String getHotel() {
                return hotel;
            }

            public static class PlaneBean {
                private String days;
                private String cabins;
                /**
                 * Stays null, not an empty list, when the reply carries no reasons.
                 */
                private List<String> reasons;

                public String getDays() {
                    return days;
                }

                public String getCabins() {
                    return cabins;
                }

                public List<String> getReasons() {
                    return reasons;
                }
            }
        }
    }
}
