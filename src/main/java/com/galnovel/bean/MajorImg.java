package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class MajorImg {
	public String lLocation;
	public String sLocation;

	/**
	 * Missing keys yield an empty string, so neither field is null after this call.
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

	public static MajorImg createFromJson(JSONObject paramJson) {
		MajorImg amj = new MajorImg();
		amj.fromJson(paramJson);
		return amj;
	}
}
