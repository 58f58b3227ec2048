/*
 * Models a flight's status response whose results is a single ResultsBean rather than a list: an
 * InfoBean with flight-level text, a DepBean for the departure side with its weather, an ArrBean
 * for the arrival side, and an untyped prevs list. Beside success and msg it carries a second
 * message field, customMsg. Every class only stores and returns values, and every leaf field is a
 * String, so times, temperatures and figures such as hours or mileage are kept as text and never
 * parsed here.
 */
package com.cydevex.mvp.bean;

import java.util.List;

public class WeatherBean {

    /**
     * A single object that stays null until setResults runs, so calling getResults().getDep() on
     * an unfilled bean throws NullPointerException.
     */
    private ResultsBean results;
    /**
     * Primitive, so it reads false whenever it was never set.
     */
    private boolean success;
    private String msg;
    /**
     * Separate from msg; neither is derived from the other, so a response can carry one, both or
     * none.
     */
    private String customMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCustomMsg() {
        return customMsg;
    }

    public void setCustomMsg(String customMsg) {
        this.customMsg = customMsg;
    }

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public static class ResultsBean {

        private InfoBean info;
        private DepBean dep;
        private ArrBean arr;
        /**
         * Declared as List<?>, so elements come out only as Object and each must be cast by the
         * caller; nothing but null can be added through this type.
         */
        private List<?> prevs;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public DepBean getDep() {
            return dep;
        }

        public void setDep(DepBean dep) {
            this.dep = dep;
        }

        public ArrBean getArr() {
            return arr;
        }

        public void setArr(ArrBean arr) {
            this.arr = arr;
        }

        public List<?> getPrevs() {
            return prevs;
        }

        public void setPrevs(List<?> prevs) {
            this.prevs = prevs;
        }

        public static class InfoBean {

            private String airline;
            private String flightNo;
            private String state;
            /**
             * hours and mileage are Strings, so a value such as "2.5" must be parsed by the
             * caller, and a non-numeric value is not rejected here.
             */
            private String hours;
            private String mileage;
            private String left;

            public String getAirline() {
                return airline;
            }

            public void setAirline(String airline) {
                this.airline = airline;
            }

            public String getFlightNo() {
                return flightNo;
            }

            public void setFlightNo(String flightNo) {
                this.flightNo = flightNo;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getHours() {
                return hours;
            }

            public void setHours(String hours) {
                this.hours = hours;
            }

            public String getMileage() {
                return mileage;
            }

            public void setMileage(String mileage) {
                this.mileage = mileage;
            }

            public String getLeft() {
                return left;
            }

            public void setLeft(String left) {
                this.left = left;
            }
        }

        /**
         * Departure side; planDepTime and actualDepTime are separate strings, and nothing here
         * fills one from the other or compares them.
         */
        public static class DepBean {

            private String depDate;
            /**
             * Set on its own, not computed from depDate, so the two can disagree if a caller sets
             * them inconsistently.
             */
            private String depDateWeek;
            private String actualDepTime;
            private String planDepTime;
            private String depCity;
            private String depCityAirport;
            /**
             * depTemperature and depWeather are kept as set, so a temperature like "25" is text
             * here, with no numeric value and no unit conversion.
             */
            private String depTemperature;
            private String depWeather;
            private String depBar;
            /**
             * baggage, depMiddleEntrance and depEntrance are free text with no format check.
             */
            private String baggage;
            private String depMiddleEntrance;
            private String depEntrance;

            public String getDepDate() {
                return depDate;
            }

            public void setDepDate(String depDate) {
                this.depDate = depDate;
            }

            public String getDepDateWeek() {
                return depDateWeek;
            }

            public void setDepDateWeek(String depDateWeek) {
                this.depDateWeek = depDateWeek;
            }

            public String getActualDepTime() {
                return actualDepTime;
            }

            public void setActualDepTime(String actualDepTime) {
                this.actualDepTime = actualDepTime;
            }

            public String getPlanDepTime() {
                return planDepTime;
            }

            public void setPlanDepTime(String planDepTime) {
                this.planDepTime = planDepTime;
            }

            public String getDepCity() {
                return depCity;
            }

            public void setDepCity(String depCity) {
                this.depCity = depCity;
            }

            public String getDepCityAirport() {
                return depCityAirport;
            }

            public void setDepCityAirport(String depCityAirport) {
                this.depCityAirport = depCityAirport;
            }

            public String getDepTemperature() {
                return depTemperature;
            }

            public void setDepTemperature(String depTemperature) {
                this.depTemperature = depTemperature;
            }

            public String getDepWeather() {
                return depWeather;
            }

            public void setDepWeather(String depWeather) {
                this.depWeather = depWeather;
            }

            public String getDepBar() {
                return depBar;
            }

            public void setDepBar(String depBar) {
                this.depBar = depBar;
            }

            public String getBaggage() {
                return baggage;
            }

            public void setBaggage(String baggage) {
                this.baggage = baggage;
            }

            public String getDepMiddleEntrance() {
                return depMiddleEntrance;
            }

            public void setDepMiddleEntrance(String depMiddleEntrance) {
                this.depMiddleEntrance = depMiddleEntrance;
            }

            public String getDepEntrance() {
                return depEntrance;
            }

            public void setDepEntrance(String depEntrance) {
                this.depEntrance = depEntrance;
            }
        }

        /**
         * Arrival side; it mirrors DepBean's time, city, airport, temperature and weather fields
         * but has no date, week, bar, baggage or entrance counterpart.
         */
        public static class ArrBean {

            /**
             * Planned and actual arrival times are independent strings; a delay is not computed
             * anywhere in this class.
             */
            private String actualArrTime;
            private String planArrTime;
            private String arrCity;
            private String arrCityAirport;
            private String arrTemperature;
            private String arrWeather;

            public String getActualArrTime() {
                return actualArrTime;
            }

            public void setActualArrTime(String actualArrTime) {
                this.actualArrTime = actualArrTime;
            }

            public String getPlanArrTime() {
                return planArrTime;
            }

            public void setPlanArrTime(String planArrTime) {
                this.planArrTime = planArrTime;
            }

            public String getArrCity() {
                return arrCity;
            }

            public void setArrCity(String arrCity) {
                this.arrCity = arrCity;
            }

            public String getArrCityAirport() {
                return arrCityAirport;
            }

            public void setArrCityAirport(String arrCityAirport) {
                this.arrCityAirport = arrCityAirport;
            }

            public String getArrTemperature() {
                return arrTemperature;
            }

            public void setArrTemperature(String arrTemperature) {
                this.arrTemperature = arrTemperature;
            }

            public String getArrWeather() {
                return arrWeather;
            }

            public void setArrWeather(String arrWeather) {
                this.arrWeather = arrWeather;
            }
        }
    }
}
