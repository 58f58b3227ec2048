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
	/**
	 * Unlike Ods, the fees here are strings and standardPrice is a boxed Double, so the fees go
	 * out as JSON strings. A null value drops its key.
	 */
	public String airportCstFee;
	public String fuelFee;
	public Double standardPrice;
	public String infoSource;
	public String resource;
	public String productType;
	
	/**
	 * Only airlineCode is read; the caller must set every other field before toJson2.
	 */
	public void fromJson(JSONObject paramJson) {
		airlineCode = paramJson.optString("airlineCode");
	
	}
	
	
	public JSONObject toJson2() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("airlineCode", airlineCode);
			paramJson.put("airportCstFee", airportCstFee);
			paramJson.put("fuelFee", fuelFee);
			paramJson.put("facePrice", facePrice);
			paramJson.put("standardPrice", standardPrice);
			paramJson.put("infoSource", infoSource);
			paramJson.put("resource", resource);
			paramJson.put("productType", productType);
			JSONArray array1 = new JSONArray();
			// The empty array created above is replaced by segments, so the output holds exactly
			// what the caller put in segments.
			array1=segments;
			paramJson.put("segments", array1);
			paramJson.put("refundRules", refundRules);
			paramJson.put("changeRules", changeRules);
			paramJson.put("refundChangeRules", refundChangeRules);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}
  
	public static Ods2 createFromJson(JSONObject paramJson) {
		Ods2 has = new Ods2();
		has.fromJson(paramJson);
		return has;
	}
}
