/*
 * Holds a flight segment together with its product and source fields (infoSource, productType,
 * resource, string), filled from JSON and written back with toJson. createFromJson makes a new
 * instance and passes the object to fromJson. fromJson reads only string fields with optString, so
 * absent keys give empty strings; takeOffTime, departTime, arriveTime, meal and stopAirports are
 * not read and stay 0 unless assigned directly. toJson writes every field, including those zeros,
 * and drops any string key whose value is null.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class SegmentsInLowestOneHour {
    public String airlineCode;
    public String flightNo;
    public String cabin;

    public String departAirportCode;

    public String departCityCode;

    public String arriveAirportCode;

    public String arriveCityCode;

    public long takeOffTime;
    public long departTime;
    public long arriveTime;

    public String departAirportTower;
    public String arriveAirportTower;
    
    public String planeType;
    public int meal;
    public int stopAirports;
    public String cabinClass;
    
    public String string;
    public String infoSource;

    public String productType;
    public String resource;

	/**
	 * Each listed field is overwritten, and optString returns a string rather than null for an
	 * absent key, so after this call none of these fifteen string fields is null.
	 */
	public void fromJson(JSONObject json) {

        flightNo = json.optString("flightNo");
        airlineCode = json.optString("airlineCode");
        cabin = json.optString("cabin");
        departAirportCode = json.optString("departAirportCode");
        departCityCode = json.optString("departCityCode");
        arriveAirportCode = json.optString("arriveAirportCode");
        arriveCityCode = json.optString("arriveCityCode");
        departAirportTower = json.optString("departAirportTower");
        arriveAirportTower = json.optString("arriveAirportTower");
        planeType = json.optString("planeType");
        infoSource = json.optString("infoSource");
        productType = json.optString("productType");
        resource = json.optString("resource");
        cabinClass = json.optString("cabinClass");
        string = json.optString("string");
	}
	
	/**
	 * The catch only prints the stack trace and the same object is returned, so callers always get
	 * a JSONObject, possibly partly filled.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("flightNo", flightNo);
			json.put("airlineCode", airlineCode);
			json.put("cabin", cabin);
			json.put("departAirportCode", departAirportCode);
			json.put("departCityCode", departCityCode);
			json.put("arriveAirportCode", arriveAirportCode);
			json.put("arriveCityCode", arriveCityCode);
			json.put("departTime", departTime);
			json.put("takeOffTime", takeOffTime);
			json.put("arriveTime", arriveTime);
			json.put("departAirportTower", departAirportTower);
			json.put("arriveAirportTower", arriveAirportTower);
			json.put("meal", meal);
			json.put("planeType", planeType);
			json.put("infoSource", infoSource);
			json.put("productType", productType);
			json.put("resource", resource);
			json.put("stopAirports", stopAirports);
			json.put("cabinClass", cabinClass);
			json.put("string", string);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public static SegmentsInLowestOneHour createFromJson(JSONObject json) {
		SegmentsInLowestOneHour order = new SegmentsInLowestOneHour();
		order.fromJson(json);
		return order;
	}

}
