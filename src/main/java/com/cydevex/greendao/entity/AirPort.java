package com.cydevex.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 机场信息
 */
@Entity
public class AirPort {

    @Id
    private Long id;
    private String country;
    private String airportCode;
    private String cityCode;
    private String cityName;
    private String cityNamePinyin;
    private String airportName;
    private String airportNamePinyin;
    private int hotCityFlag; //是否是热门城市
    private int hotCitySort; //热门城市排序
    private String cityNameInitial;

    public String getCityNameInitial() {
        return cityNameInitial;
    }

    public void setCityNameInitial(String cityNameInitial) {
        this.cityNameInitial = cityNameInitial;
    }

    public int getHotCitySort() {
        return hotCitySort;
    }

    public void setHotCitySort(int hotCitySort) {
        this.hotCitySort = hotCitySort;
    }

    public int getHotCityFlag() {
        return hotCityFlag;
    }

    public void setHotCityFlag(int hotCityFlag) {
        this.hotCityFlag = hotCityFlag;
    }

    public String getAirportNamePinyin() {
        return airportNamePinyin;
    }

    public void setAirportNamePinyin(String airportNamePinyin) {
        this.airportNamePinyin = airportNamePinyin;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getCityNamePinyin() {
        return cityNamePinyin;
    }

    public void setCityNamePinyin(String cityNamePinyin) {
        this.cityNamePinyin = cityNamePinyin;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Generated(hash = 1741232182)
    public AirPort(Long id, String country, String airportCode, String cityCode,
                   String cityName, String cityNamePinyin, String airportName,
                   String airportNamePinyin, int hotCityFlag, int hotCitySort,
                   String cityNameInitial) {
        this.id = id;
        this.country = country;
        this.airportCode = airportCode;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.cityNamePinyin = cityNamePinyin;
        this.airportName = airportName;
        this.airportNamePinyin = airportNamePinyin;
        this.hotCityFlag = hotCityFlag;
        this.hotCitySort = hotCitySort;
        this.cityNameInitial = cityNameInitial;
    }

    @Generated(hash = 2143139047)
    public AirPort() {
    }


}
