/*
 * Carries nine String fields, each with a plain getter and setter: a version string beside eight
 * named data sets such as airports, airlines, planes, office and several city fields. No value is
 * parsed, split or checked here; each one is returned exactly as it was set, or null if it never
 * was.
 */
package com.cydevex.mvp.bean;

/**
 * 静态数据版本
 */

public class StaticDataBean {

    private String airports;
    private String airlines;
    private String planes;
    private String office;
    private String elongCities;
    private String trainCities;
    private String hotelCities;
    private String ctripCities;
    /**
     * Held as a String, so comparing two versions with this class means plain text equality; no
     * ordering between versions is defined here.
     */
    private String version;

    public String getAirports() {
        return airports;
    }

    public void setAirports(String airports) {
        this.airports = airports;
    }

    public String getAirlines() {
        return airlines;
    }

    public void setAirlines(String airlines) {
        this.airlines = airlines;
    }

    public String getPlanes() {
        return planes;
    }

    public void setPlanes(String planes) {
        this.planes = planes;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getElongCities() {
        return elongCities;
    }

    public void setElongCities(String elongCities) {
        this.elongCities = elongCities;
    }

    public String getTrainCities() {
        return trainCities;
    }

    public void setTrainCities(String trainCities) {
        this.trainCities = trainCities;
    }

    public String getHotelCities() {
        return hotelCities;
    }

    public void setHotelCities(String hotelCities) {
        this.hotelCities = hotelCities;
    }

    public String getCtripCities() {
        return ctripCities;
    }

    public void setCtripCities(String ctripCities) {
        this.ctripCities = ctripCities;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
