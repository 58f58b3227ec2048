package com.galnovel.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LowestOneHour {

	public String airlineCode;
	public int facePrice;
	public int salePrice;
	public int standardPrice;
	public int airportCstFee;
	public int fuelFee;
	/**
	 * segments is never filled by fromJson, yet toJson always writes it as a one-element array, so
	 * it carries whatever the caller set.
	 */
	public SegmentsInLowestOneHour segments=new SegmentsInLowestOneHour();
	
	/**
	 * Missing amounts read as 0, and fractional amounts are truncated, e.g. 88.6 becomes 88.
	 */
	public void fromJson(JSONObject paramJson) {
		airlineCode=paramJson.optString("airlineCode");
		facePrice=paramJson.optInt("facePrice");
		salePrice=paramJson.optInt("salePrice");
		standardPrice=paramJson.optInt("standardPrice");
		airportCstFee=paramJson.optInt("airportCstFee");
		fuelFee=paramJson.optInt("fuelFee");
	}

	public JSONObject toJson() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("airlineCode", airlineCode);
			paramJson.put("facePrice", facePrice);
			paramJson.put("salePrice", salePrice);
			paramJson.put("standardPrice", standardPrice);
			paramJson.put("airportCstFee", airportCstFee);
			paramJson.put("fuelFee", fuelFee);
			JSONArray array1 = new JSONArray();
			array1.put(segments.toJson());
			paramJson.put("segments", array1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}
  
	public static LowestOneHour createFromJson(JSONObject paramJson) {
		LowestOneHour lxr = new LowestOneHour();
		lxr.fromJson(paramJson);
		return lxr;
	}
}
