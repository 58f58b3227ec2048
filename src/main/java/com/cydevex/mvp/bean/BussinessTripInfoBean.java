/*
 * Holds the editable state of one trip: transport and its reason, the route by city name, city
 * code and airport code, dates, times, a remark and flags. Every field has a setter, so the screen
 * fills and rewrites the object in place as the user edits. A new instance starts with false
 * flags, 0 dates and null strings and plansList, so code that reads it must allow for those until
 * they are set.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * One trip being edited on the trip application screen (dates in millis, hours as text).
 */
public class BussinessTripInfoBean {

    private boolean showTransport;
    /**
     * The transport choice as a string, with transportReason kept beside it.
     */
    private String transport;
    private String transportReason;
    /**
     * False by default, so a new trip is not one-way until setOneWay(true) runs.
     */
    private boolean oneWay;
    private String departCity;
    private String arrivalCity;
    /**
     * Dates in milliseconds; they stay 0 until a setter runs, since a primitive long defaults to
     * 0.
     */
    private long departDate;
    private long arrivalDate;
    /**
     * Times as text beside the millisecond dates, so a full moment needs both the date and the
     * time string.
     */
    private String departTime;
    private String arrivalTime;
    private String tripRemark;
    private boolean stay;
    /**
     * Airport codes are kept apart from the city codes, so one trip can carry both kinds of place
     * reference.
     */
    private String departAirportCode;
    private String arrivalAirportCode;
    private String departCityCode;
    private String arrivalCityCode;
    private boolean modify;
    /**
     * Defaults to false until setInternationalTrip runs.
     */
    private boolean internationalTrip;
    /**
     * Null until setPlansList runs; the setter stores the caller's list reference itself, so later
     * changes to that list show up here.
     */
    private List<Plans> plansList;

    public boolean isShowTransport() {
        return showTransport;
    }

    public void setShowTransport(boolean showTransport) {
        this.showTransport = showTransport;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getTransportReason() {
        return transportReason;
    }

    public void setTransportReason(String transportReason) {
        this.transportReason = transportReason;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    public void setOneWay(boolean oneWay) {
        this.oneWay = oneWay;
    }

    public String getDepartCity() {
        return departCity;
    }

    public void setDepartCity(String departCity) {
        this.departCity = departCity;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public long getDepartDate() {
        return departDate;
    }

    public void setDepartDate(long departDate) {
        this.departDate = departDate;
    }

    public long getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(long arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getTripRemark() {
        return tripRemark;
    }

    public void setTripRemark(String tripRemark) {
        this.tripRemark = tripRemark;
    }

    public boolean isStay() {
        return stay;
    }

    public void setStay(boolean stay) {
        this.stay = stay;
    }

    public String getDepartAirportCode() {
        return departAirportCode;
    }

    public void setDepartAirportCode(String departAirportCode) {
        this.departAirportCode = departAirportCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    public void setArrivalCityCode(String arrivalCityCode) {
        this.arrivalCityCode = arrivalCityCode;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public boolean isInternationalTrip() {
        return internationalTrip;
    }

    public void setInternationalTrip(boolean internationalTrip) {
        this.internationalTrip = internationalTrip;
    }

    public List<Plans> getPlansList() {
        return plansList;
    }

    public void setPlansList(List<Plans> plansList) {
        this.plansList = plansList;
    }
}
