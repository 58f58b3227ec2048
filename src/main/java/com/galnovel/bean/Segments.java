/*
 * Holds one flight segment: flight, airline, cabin, airports, cities, terminals and times, plus
 * order and trip ids and airport details such as baggage, gate and weather. createFromJson builds
 * an instance and fills it through fromJson, which uses the opt getters so absent keys give empty
 * strings or zeros instead of throwing. Three serializers write different subsets of the fields
 * back out: toJson writes the core segment keys, toJson2 a shorter set, and toJson3 adds product
 * and source fields. None of them writes the order and trip ids, the city and airline names, or
 * the private detail fields, which are reached only through getters and setters.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Segments {

	public String planeOrderNo;
	public String planeOrderId;
	public String departCityName;
	public String arriveCityName;
	public String departAirportName;
	public String arriveAirportName;
	public String airlineName;
	public String cabinClassName;
	public String leftCount;
	public String companyId;
	public String createUser;
	
	public String planeOdId;
	public String planeTripId;
	
	public String createTime;
	public String stopQuantity;
	public String flightNo;
	public String airlineCode;
	public String cabin;
	public String departAirportCode;
	public String departCityCode;
	public String arriveAirportCode;
	public String arriveCityCode;
	public long departTime;
	public long takeOffTime;
	public long arriveTime;
	public String departAirportTower;
	public String arriveAirportTower;
	public int meal;
	public String planeType;
	public int stopAirports;
	public String cabinClass;
	public String TripFlag;
	public String marketingAirlineCode;
	
	/**
	 * infoSource, productType, resource and string are never read by fromJson and are written only
	 * by toJson3, so they must be assigned directly before that call.
	 */
	public String infoSource;
	/**
	 * 产品类型
	 */
	public String productType;
	public String resource;
	public String string;
	
	/**
	 * The private fields from baggage to depEntrance are set and read only through their getters
	 * and setters; neither fromJson nor any toJson method touches them.
	 */
	private String baggage;//行李额
	private String depBar;//登机口
	private String depTemperature;
	private String depWeather;
	private String arrTemperature;
	private String arrWeather;
	

	private String depEntrance;//航站楼
	
	public String getTripFlag() {
		return TripFlag;
	}

	public void setTripFlag(String tripFlag) {
		TripFlag = tripFlag;
	}

	public String getDepTemperature() {
		return depTemperature;
	}

	public void setDepTemperature(String depTemperature) {
		this.depTemperature = depTemperature;
	}

	public String getDepWeather() {
		return depWeather;
	}

	public void setDepWeather(String depWeather) {
		this.depWeather = depWeather;
	}

	public String getArrTemperature() {
		return arrTemperature;
	}

	public void setArrTemperature(String arrTemperature) {
		this.arrTemperature = arrTemperature;
	}

	public String getArrWeather() {
		return arrWeather;
	}

	public void setArrWeather(String arrWeather) {
		this.arrWeather = arrWeather;
	}

	public String getDepBar() {
		return depBar;
	}

	public void setDepBar(String depBar) {
		this.depBar = depBar;
	}

	public String getBaggage() {
		return baggage;
	}

	public void setBaggage(String baggage) {
		this.baggage = baggage;
	}

	public String getDepEntrance() {
		return depEntrance;
	}

	public void setDepEntrance(String depEntrance) {
		this.depEntrance = depEntrance;
	}

	/**
	 * Each mapped field is overwritten from the key of the same name; optString yields an empty
	 * string and optInt or optLong yield 0 when a key is missing or not convertible, so a partial
	 * object never makes this method throw. Fields with no line here keep whatever value they had
	 * before the call.
	 */
	public void fromJson(JSONObject json) {
		planeOdId = json.optString("planeOdId");
		planeTripId = json.optString("planeTripId");
		planeOrderId = json.optString("planeOrderId");
		planeOrderNo = json.optString("planeOrderNo");
		departCityName = json.optString("departCityName");
		arriveCityName = json.optString("arriveCityName");
		departAirportName = json.optString("departAirportName");
		arriveAirportName = json.optString("arriveAirportName");
		airlineName = json.optString("airlineName");
		cabinClassName = json.optString("cabinClassName");
		leftCount = json.optString("leftCount");
		companyId = json.optString("companyId");
		createUser = json.optString("createUser");
		createTime = json.optString("createTime");
		stopQuantity = json.optString("stopQuantity");

		flightNo = json.optString("flightNo");
		airlineCode = json.optString("airlineCode");
		cabin = json.optString("cabin");
		departAirportCode = json.optString("departAirportCode");
		departCityCode = json.optString("departCityCode");
		arriveAirportCode = json.optString("arriveAirportCode");
		arriveCityCode = json.optString("arriveCityCode");
		// Only takeOffTime and arriveTime are read; departTime has no read here, so after
		// createFromJson it is 0 unless set directly, and toJson and toJson3 then write 0 for it.
		takeOffTime = json.optLong("takeOffTime");
		arriveTime = json.optLong("arriveTime");
		departAirportTower = json.optString("departAirportTower");
		arriveAirportTower = json.optString("arriveAirportTower");
		// meal and stopAirports are ints, so a missing or non-numeric value becomes 0, while
		// stopQuantity is kept as a string.
		meal = json.optInt("meal");
		planeType = json.optString("planeType");
		stopAirports = json.optInt("stopAirports");
		cabinClass = json.optString("cabinClass");
	}

	/**
	 * org.json's put removes the key when the value is null, so string fields never assigned are
	 * left out of the output, while the long and int fields are always present. The catch only
	 * prints the trace and the same object is returned either way.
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
			json.put("stopAirports", stopAirports);
			json.put("cabinClass", cabinClass);
			json.put("stopQuantity", stopQuantity);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Writes fewer keys than toJson: departTime, meal and stopAirports are left out.
	 */
	public JSONObject toJson2() {
		JSONObject json = new JSONObject();
		try {
			json.put("airlineCode", airlineCode);
			json.put("flightNo", flightNo);
			json.put("planeType", planeType);
			// The marketingAirlineCode key carries airlineCode's value, not the
			// marketingAirlineCode field; with airlineCode "XY" both keys come out as "XY".
			json.put("marketingAirlineCode", airlineCode);
			
			json.put("arriveAirportCode", arriveAirportCode);
			json.put("arriveCityCode", arriveCityCode);
			json.put("arriveAirportTower", arriveAirportTower);
			json.put("arriveTime", arriveTime);
			json.put("departAirportCode", departAirportCode);
			json.put("departCityCode", departCityCode);
			json.put("departAirportTower", departAirportTower);
			json.put("takeOffTime", takeOffTime);
			
			json.put("cabin", cabin);
			json.put("cabinClass", cabinClass);
			json.put("stopQuantity", stopQuantity);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Writes departTime and the product fields string, infoSource, productType and resource on top
	 * of the segment keys, but leaves out meal and stopAirports; marketingAirlineCode again
	 * repeats airlineCode.
	 */
	public JSONObject toJson3() {
        JSONObject json = new JSONObject();
        try {
            json.put("flightNo", flightNo);
            json.put("airlineCode", airlineCode);
            json.put("cabin", cabin);
            json.put("departAirportCode", departAirportCode);
            json.put("departCityCode", departCityCode);
            json.put("departAirportTower", departAirportTower);
            
            json.put("arriveAirportCode", arriveAirportCode);
            json.put("arriveCityCode", arriveCityCode);
            json.put("arriveAirportTower", arriveAirportTower);
            
            json.put("departTime", departTime);
            json.put("arriveTime", arriveTime);
            json.put("takeOffTime", takeOffTime);
            json.put("planeType", planeType);
            json.put("marketingAirlineCode", airlineCode);
            json.put("cabinClass", cabinClass);
            json.put("string", string);
            json.put("infoSource", infoSource);
            json.put("productType", productType);
            json.put("resource", resource);
            json.put("stopQuantity", stopQuantity);
            
       } catch (JSONException e) {
               e.printStackTrace();
       }
        return json;
}

	/**
	 * Builds a fresh instance and fills it through fromJson; a null argument fails inside fromJson
	 * with a NullPointerException rather than returning null.
	 */
	public static Segments createFromJson(JSONObject json) {
		Segments order = new Segments();
		order.fromJson(json);
		return order;
	}

}
