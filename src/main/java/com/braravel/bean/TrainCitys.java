/*
 * Plain holder of a train-station city row; only CityName has a getter, and CityCode and QuanPin
 * are read as public fields.
 */
package com.braravel.bean;

/**
 * 火车站城市
 */
public class TrainCitys {
	public String CityCode;
	public String CityName;
	public String QuanPin;

	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}
	public void setQuanPin(String quanPin) {
		QuanPin = quanPin;
	}
}
