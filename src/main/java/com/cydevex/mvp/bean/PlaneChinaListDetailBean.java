/*
 * Holds one flight's details as plain mutable data: flight numbers, a model string, airport codes,
 * terminals, times, two flight-level fees and a list of ShippingSpaceInfoBean entries, each with
 * its own prices, seat count, policy strings and ids. Each field is reached only through a getter
 * and setter that store or return it unchanged, with no validation and no value derived from
 * another. With no declared constructors, unset fields read as 0, 0.0 or null, and neither class
 * overrides toString, equals or hashCode.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Setters may be called in any order, and a getter reads null or zero for any field not yet set.
 */
public class PlaneChinaListDetailBean {

    private String navigationCode;
    private String flightNumber;
    private String sharedFlightNumber;
    private String model;
    /**
     * fuelSurcharge and airportConstructionFee sit on the flight, not on each entry in
     * shippingSpaceInfo, and nothing here adds them to any entry's price.
     */
    private double fuelSurcharge;
    private double airportConstructionFee;
    /**
     * isMeals is an int, not a boolean, so its getter is getIsMeals and it can hold any int value;
     * this class gives no meaning to particular values.
     */
    private int isMeals;
    private String departAirportCode;
    private String arriveAirportCode;
    private String departTerminal;
    private String arriveTerminal;
    /**
     * departTime and arriveTime are unparsed strings; nothing checks their format or that arrival
     * follows departure.
     */
    private String departTime;
    private String arriveTime;
    /**
     * stopOverCount is a stored int and is not tied to any list of stops.
     */
    private int stopOverCount;
    /**
     * shippingSpaceInfo is null until set; getShippingSpaceInfo returns the stored reference, so
     * changes to that list show through later calls.
     */
    private List<ShippingSpaceInfoBean> shippingSpaceInfo;

    public String getNavigationCode() {
        return navigationCode;
    }

    public void setNavigationCode(String navigationCode) {
        this.navigationCode = navigationCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getSharedFlightNumber() {
        return sharedFlightNumber;
    }

    public void setSharedFlightNumber(String sharedFlightNumber) {
        this.sharedFlightNumber = sharedFlightNumber;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public double getFuelSurcharge() {
        return fuelSurcharge;
    }

    public void setFuelSurcharge(double fuelSurcharge) {
        this.fuelSurcharge = fuelSurcharge;
    }

    public double getAirportConstructionFee() {
        return airportConstructionFee;
    }

    public void setAirportConstructionFee(double airportConstructionFee) {
        this.airportConstructionFee = airportConstructionFee;
    }

    public int getIsMeals() {
        return isMeals;
    }

    public void setIsMeals(int isMeals) {
        this.isMeals = isMeals;
    }

    public String getDepartAirportCode() {
        return departAirportCode;
    }

    public void setDepartAirportCode(String departAirportCode) {
        this.departAirportCode = departAirportCode;
    }

    public String getArriveAirportCode() {
        return arriveAirportCode;
    }

    public void setArriveAirportCode(String arriveAirportCode) {
        this.arriveAirportCode = arriveAirportCode;
    }

    public String getDepartTerminal() {
        return departTerminal;
    }

    public void setDepartTerminal(String departTerminal) {
        this.departTerminal = departTerminal;
    }

    public String getArriveTerminal() {
        return arriveTerminal;
    }

    public void setArriveTerminal(String arriveTerminal) {
        this.arriveTerminal = arriveTerminal;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public int getStopOverCount() {
        return stopOverCount;
    }

    public void setStopOverCount(int stopOverCount) {
        this.stopOverCount = stopOverCount;
    }

    public List<ShippingSpaceInfoBean> getShippingSpaceInfo() {
        return shippingSpaceInfo;
    }

    public void setShippingSpaceInfo(List<ShippingSpaceInfoBean> shippingSpaceInfo) {
        this.shippingSpaceInfo = shippingSpaceInfo;
    }

    /**
     * One bookable space on the flight; being static, it is created without a
     * PlaneChinaListDetailBean and holds no reference to its flight.
     */
    public static class ShippingSpaceInfoBean {

        private String shippingSpace;
        private String shippingSpaceGrade;
        /**
         * facePrice, originalPrice, sellingPrice and allPrice are four independent doubles;
         * allPrice is not computed from sellingPrice or the flight fees, so any sum a caller needs
         * must be done outside.
         */
        private double facePrice;
        private double originalPrice;
        private double sellingPrice;
        private double allPrice;
        /**
         * surplusSeat is a plain int with no lower bound, so a negative count can be stored.
         */
        private int surplusSeat;
        private String strategy;
        /**
         * productType, resource and infoSource are ints stored as given; this class attaches no
         * meaning to their values.
         */
        private int productType;
        private int resource;
        private int infoSource;
        private String refundPolicy;
        private String changePolicy;
        private String signOffPolicy;
        /**
         * fareId, cacheId and policyId are opaque strings; nothing here validates them or links
         * them to each other.
         */
        private String fareId;
        private String cacheId;
        private String policyId;
        private String baggageAllowance;

        public String getShippingSpace() {
            return shippingSpace;
        }

        public void setShippingSpace(String shippingSpace) {
            this.shippingSpace = shippingSpace;
        }

        public String getShippingSpaceGrade() {
            return shippingSpaceGrade;
        }

        public void setShippingSpaceGrade(String shippingSpaceGrade) {
            this.shippingSpaceGrade = shippingSpaceGrade;
        }

        public double getFacePrice() {
            return facePrice;
        }

        public void setFacePrice(double facePrice) {
            this.facePrice = facePrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public double getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(double sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public double getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(double allPrice) {
            this.allPrice = allPrice;
        }

        public int getSurplusSeat() {
            return surplusSeat;
        }

        public void setSurplusSeat(int surplusSeat) {
            this.surplusSeat = surplusSeat;
        }

        public String getStrategy() {
            return strategy;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getResource() {
            return resource;
        }

        public void setResource(int resource) {
            this.resource = resource;
        }

        public int getInfoSource() {
            return infoSource;
        }

        public void setInfoSource(int infoSource) {
            this.infoSource = infoSource;
        }

        public String getRefundPolicy() {
            return refundPolicy;
        }

        public void setRefundPolicy(String refundPolicy) {
            this.refundPolicy = refundPolicy;
        }

        public String getChangePolicy() {
            return changePolicy;
        }

        public void setChangePolicy(String changePolicy) {
            this.changePolicy = changePolicy;
        }

        public String getSignOffPolicy() {
            return signOffPolicy;
        }

        public void setSignOffPolicy(String signOffPolicy) {
            this.signOffPolicy = signOffPolicy;
        }

        public String getFareId() {
            return fareId;
        }

        public void setFareId(String fareId) {
            this.fareId = fareId;
        }

        public String getCacheId() {
            return cacheId;
        }

        public void setCacheId(String cacheId) {
            this.cacheId = cacheId;
        }

        public String getPolicyId() {
            return policyId;
        }

        public void setPolicyId(String policyId) {
            this.policyId = policyId;
        }

        public String getBaggageAllowance() {
            return baggageAllowance;
        }

        public void setBaggageAllowance(String baggageAllowance) {
            this.baggageAllowance = baggageAllowance;
        }
    }
}
