/*
 * Same two string fields and JSON keys as Images: fromJson reads "lLocation" and "sLocation" with
 * empty-string defaults, toJson writes them back, and createFromJson builds and fills a new
 * instance.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class MajorImg {
	public String lLocation;
	public String sLocation;

	public void fromJson(JSONObject json) {
		lLocation = json.optString("lLocation");
		sLocation = json.optString("sLocation");
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("lLocation", lLocation);
			json.put("sLocation", sLocation);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static MajorImg createFromJson(JSONObject json) {
		MajorImg amj = new MajorImg();
		amj.fromJson(json);
		return amj;
	}
}
