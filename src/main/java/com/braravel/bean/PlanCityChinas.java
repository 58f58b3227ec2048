/*
 * A city record that the afinal SQLite annotations map to the table plancitychinas, with
 * planCityId as its key column. The fields hold names, codes, pinyin forms, an airport value and
 * flags, and are public. Each getter and setter pair reads or writes one field directly, with no
 * checks and no change to the value.
 */
package com.braravel.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 差旅的城市表bean
 */
@Table(name="plancitychinas")
public class PlanCityChinas {
    @Id(column="planCityId")
    public int planCityId;
	public String sortLetters;
	public String Airport ;
	public String B;
	public String C;
	public String CityCode ;
	public String CityName ;
	public String Country ;
	public String Province ;
	public String QuanPin ;
	public String ShouZiMu ;
	/**
	 * Starts as false, so a new record reads false from isGuoji() until setGuoji(true) is called.
	 */
	public boolean isGuoji=false;
	public String jichang;
	public boolean hot_city;
	public String type;
	public String orgData;

	public String getOrgData() {
		return orgData;
	}
	public void setOrgData(String orgData) {
		this.orgData = orgData;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getJichang() {
		return jichang;
	}
	public void setJichang(String jichang) {
		this.jichang = jichang;
	}
	public int getPlanCityId() {
		return planCityId;
	}
	public void setPlanCityId(int planCityId) {
		this.planCityId = planCityId;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public String getAirport() {
		return Airport;
	}
	public void setAirport(String airport) {
		Airport = airport;
	}
	
	public String getCityCode() {
		return CityCode;
	}
	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public String getCountry() {
		return Country;
	}
	public void setCountry(String country) {
		Country = country;
	}
	public String getProvince() {
		return Province;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public String getQuanPin() {
		return QuanPin;
	}
	public void setQuanPin(String quanPin) {
		QuanPin = quanPin;
	}
	public String getShouZiMu() {
		return ShouZiMu;
	}
	public void setShouZiMu(String shouZiMu) {
		ShouZiMu = shouZiMu;
	}
	/**
	 * The getter is named isGuoji and the setter setGuoji, which is the JavaBean form for a
	 * boolean field named isGuoji.
	 */
	public boolean isGuoji() {
		return isGuoji;
	}
	public void setGuoji(boolean isGuoji) {
		this.isGuoji = isGuoji;
	}
	public String getB() {
		return B;
	}
	public void setB(String b) {
		B = b;
	}
	public String getC() {
		return C;
	}
	public void setC(String c) {
		C = c;
	}
	/**
	 * The underscore in the field name carries into the accessor names isHot_city and setHot_city.
	 */
	public boolean isHot_city() {
		return hot_city;
	}
	public void setHot_city(boolean hot_city) {
		this.hot_city = hot_city;
	}
	
}
