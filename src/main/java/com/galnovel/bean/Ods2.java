/*
 * Builds a reduced flight offer with the same keys as Ods.toJson2, with segments kept as a
 * ready-made JSONArray and put directly under "segments". fromJson reads only airlineCode, so
 * callers must set every other field before toJson2; airportCstFee and fuelFee are strings here
 * and come out as JSON strings.
 */
package com.galnovel.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *生成新的ods
 */
public class Ods2 {
	/**
	 * 实际费用(行程价)
	 */
	public int facePrice;
	public String refundRules;
	public String changeRules;
	public String refundChangeRules;
	public String airlineCode;
	public JSONArray segments=new JSONArray();
	public String airportCstFee;
	public String fuelFee;
	public Double standardPrice;
	public String infoSource;
	public String resource;
	public String productType;
	
	public void fromJson(JSONObject json) {
		airlineCode = json.optString("airlineCode");
	
	}
	
	
	public JSONObject toJson2() {
		JSONObject json = new JSONObject();
		try {
			json.put("airlineCode", airlineCode);
			json.put("airportCstFee", airportCstFee);
			json.put("fuelFee", fuelFee);
			json.put("facePrice", facePrice);
			// standardPrice is a boxed Double, so while it is null put drops the key, as it does
			// for any unset string field.
			json.put("standardPrice", standardPrice);
			json.put("infoSource", infoSource);
			json.put("resource", resource);
			json.put("productType", productType);
			JSONArray segmentsArray = new JSONArray();
			segmentsArray=segments;
			json.put("segments", segmentsArray);
			json.put("refundRules", refundRules);
			json.put("changeRules", changeRules);
			json.put("refundChangeRules", refundChangeRules);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
  
	public static Ods2 createFromJson(JSONObject json) {
		Ods2 has = new Ods2();
		has.fromJson(json);
		return has;
	}
}
