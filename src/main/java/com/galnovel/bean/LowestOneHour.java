/*
 * Holds one lowest-fare entry whose prices and fees are ints, plus a segments object. fromJson
 * fills only the scalar fields while toJson also writes segments, so a parsed instance writes the
 * default segments value unless a caller replaces it.
 */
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
	public SegmentsInLowestOneHour segments=new SegmentsInLowestOneHour();
	
	public void fromJson(JSONObject json) {
		airlineCode=json.optString("airlineCode");
		facePrice=json.optInt("facePrice");
		salePrice=json.optInt("salePrice");
		standardPrice=json.optInt("standardPrice");
		airportCstFee=json.optInt("airportCstFee");
		fuelFee=json.optInt("fuelFee");
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("airlineCode", airlineCode);
			json.put("facePrice", facePrice);
			json.put("salePrice", salePrice);
			json.put("standardPrice", standardPrice);
			json.put("airportCstFee", airportCstFee);
			json.put("fuelFee", fuelFee);
			// The single segments object is wrapped in a one-element array, so the "segments" key
			// always holds exactly one item.
			JSONArray segmentsArray = new JSONArray();
			segmentsArray.put(segments.toJson());
			json.put("segments", segmentsArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
  
	public static LowestOneHour createFromJson(JSONObject json) {
		LowestOneHour lxr = new LowestOneHour();
		lxr.fromJson(json);
		return lxr;
	}
}
