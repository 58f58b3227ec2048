/*
 * Holds one place record with its codes, names, pinyin forms, hot-city values, hotel city values
 * and a few more texts and a boolean. Being Serializable, the whole record is written when passed
 * on, and every field is a String, int or boolean, each of which serializes. Several values have a
 * setter but no getter, so they are carried along but cannot be read back through this class.
 */
package com.cydevex.mvp.bean;

import java.io.Serializable;

/**
 * One city or airport of the static data (data/data), kept in prefs "staticData" as JSON and
 * passed between screens as the "selectCity" extra.
 */
public class StaticDataParseBean implements Serializable {

    private String country;
    private String airportCode;
    private String cityCode;
    private String cityName;
    private String cityNamePinyin;
    private String cityNameInitial;
    private String airportName;
    private String airportNamePinyin;
    /**
     * hotCityFlag and hotCitySort are ints. Both start at 0 until set, so an unset record compares
     * as 0 in either.
     */
    private int hotCityFlag;
    private int hotCitySort;
    /**
     * hotelCityCode and hotelParentCityName are separate from cityCode and cityName, so setting
     * one pair leaves the other unchanged.
     */
    private String hotelCityCode;
    private String hotelParentCityName;
    /**
     * sortLetters has both a getter and a setter, so it can be assigned after the rest of the
     * record is filled.
     */
    private String sortLetters;
    private String cityKey;
    private String departureType;
    private boolean hotline;
    private String nameShort;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * setAirportCode is one of the setters with no matching getter. The others are
     * cityNameInitial, airportName, airportNamePinyin, cityKey, departureType, hotline and
     * nameShort.
     */
    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityNamePinyin() {
        return cityNamePinyin;
    }

    public void setCityNamePinyin(String cityNamePinyin) {
        this.cityNamePinyin = cityNamePinyin;
    }

    public void setCityNameInitial(String cityNameInitial) {
        this.cityNameInitial = cityNameInitial;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public void setAirportNamePinyin(String airportNamePinyin) {
        this.airportNamePinyin = airportNamePinyin;
    }

    public int getHotCityFlag() {
        return hotCityFlag;
    }

    public void setHotCityFlag(int hotCityFlag) {
        this.hotCityFlag = hotCityFlag;
    }

    public int getHotCitySort() {
        return hotCitySort;
    }

    public void setHotCitySort(int hotCitySort) {
        this.hotCitySort = hotCitySort;
    }

    public String getHotelCityCode() {
        return hotelCityCode;
    }

    public void setHotelCityCode(String hotelCityCode) {
        this.hotelCityCode = hotelCityCode;
    }

    public String getHotelParentCityName() {
        return hotelParentCityName;
    }

    public void setHotelParentCityName(String hotelParentCityName) {
        this.hotelParentCityName = hotelParentCityName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setCityKey(String cityKey) {
        this.cityKey = cityKey;
    }

    public void setDepartureType(String departureType) {
        this.departureType = departureType;
    }

    public void setHotline(boolean hotline) {
        this.hotline = hotline;
    }

    public void setNameShort(String nameShort) {
        this.nameShort = nameShort;
    }
}
