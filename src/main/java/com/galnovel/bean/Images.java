package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Images {
	public String lLocation;
	public String sLocation;
	
	/**
	 * Missing keys yield an empty string rather than null, so both fields always hold a string
	 * after this call.
	 */
	public void fromJson(JSONObject paramJson) {
		lLocation = paramJson.optString("lLocation");
		sLocation = paramJson.optString("sLocation");
	}
	
	public JSONObject toJson() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("lLocation", lLocation);
			paramJson.put("sLocation", sLocation);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}
	
	public static Images createFromJson(JSONObject paramJson) {
		Images img = new Images();
		img.fromJson(paramJson);
		return img;
	}
}
