/*
 * Plain holder of a hotel city row with public fields; only CityName has a getter, and the others
 * are read directly.
 */
package com.braravel.bean;

/**
 * 酒店城市; B is the city code.
 */
public class HotelCitys {
	public String B;
	public String CityName;
	public String QuanPin;

	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public void setB(String b) {
		B = b;
	}
	public void setQuanPin(String quanPin) {
		QuanPin = quanPin;
	}
}
