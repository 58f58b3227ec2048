/*
 * Holds a luggage-allowance response: an outer envelope with code, msg and a success flag, plus a
 * list of ResultsBean rows, each giving carry-on and checked limits for one cabinClass. Both
 * classes are plain mutable holders with no logic. Each getter returns its stored field and each
 * setter overwrites it, so nothing is validated or derived. Fields stay null, 0 or false until a
 * setter runs.
 */
package com.cydevex.mvp.bean;

import java.util.List;

public class PlaneLuggageBean {

    private String code;
    private String msg;
    /**
     * Primitive, so an instance that was never filled in reports false rather than unknown, and an
     * explicit false can't be told apart from an unset flag.
     */
    private boolean success;
    private List<ResultsBean> results;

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list reference itself, so it is null until setResults is called, and
     * changes made through the returned list show up in this object.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Static nested, so rows can be built without an outer instance; TravelRecentBean and
     * WeatherBean each declare their own ResultsBean, so code using more than one must qualify the
     * name with the outer class.
     */
    public static class ResultsBean {

        private String cabinClass;
        /**
         * The amount and weight limits are ints defaulting to 0, so an unset limit and a real
         * limit of 0 read the same; the two size limits are kept as free text and are never parsed
         * here.
         */
        private int carryonLuggageMaxAmount;
        private String carryonLuggageMaxSize;
        private int carryonLuggageMaxWeight;
        private int checkinLuggageMaxAmount;
        private String checkinLuggageMaxSize;
        private int checkinLuggageMaxWeight;
        private int freeLuggageAmount;
        private String luggageDes;
        private int luggageType;

        public String getCabinClass() {
            return cabinClass;
        }

        public void setCabinClass(String cabinClass) {
            this.cabinClass = cabinClass;
        }

        public int getCarryonLuggageMaxAmount() {
            return carryonLuggageMaxAmount;
        }

        public void setCarryonLuggageMaxAmount(int carryonLuggageMaxAmount) {
            this.carryonLuggageMaxAmount = carryonLuggageMaxAmount;
        }

        public String getCarryonLuggageMaxSize() {
            return carryonLuggageMaxSize;
        }

        public void setCarryonLuggageMaxSize(String carryonLuggageMaxSize) {
            this.carryonLuggageMaxSize = carryonLuggageMaxSize;
        }

        public int getCarryonLuggageMaxWeight() {
            return carryonLuggageMaxWeight;
        }

        public void setCarryonLuggageMaxWeight(int carryonLuggageMaxWeight) {
            this.carryonLuggageMaxWeight = carryonLuggageMaxWeight;
        }

        public int getCheckinLuggageMaxAmount() {
            return checkinLuggageMaxAmount;
        }

        public void setCheckinLuggageMaxAmount(int checkinLuggageMaxAmount) {
            this.checkinLuggageMaxAmount = checkinLuggageMaxAmount;
        }

        public String getCheckinLuggageMaxSize() {
            return checkinLuggageMaxSize;
        }

        public void setCheckinLuggageMaxSize(String checkinLuggageMaxSize) {
            this.checkinLuggageMaxSize = checkinLuggageMaxSize;
        }

        public int getCheckinLuggageMaxWeight() {
            return checkinLuggageMaxWeight;
        }

        public void setCheckinLuggageMaxWeight(int checkinLuggageMaxWeight) {
            this.checkinLuggageMaxWeight = checkinLuggageMaxWeight;
        }

        public int getFreeLuggageAmount() {
            return freeLuggageAmount;
        }

        public void setFreeLuggageAmount(int freeLuggageAmount) {
            this.freeLuggageAmount = freeLuggageAmount;
        }

        public String getLuggageDes() {
            return luggageDes;
        }

        public void setLuggageDes(String luggageDes) {
            this.luggageDes = luggageDes;
        }

        public int getLuggageType() {
            return luggageType;
        }

        public void setLuggageType(int luggageType) {
            this.luggageType = luggageType;
        }
    }
}
