/*
 * Maps a JSON object with "lLocation" and "sLocation" keys to two string fields and back; missing
 * keys read as empty strings, and createFromJson builds an instance and fills it through fromJson.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Images {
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
	
	public static Images createFromJson(JSONObject json) {
		Images img = new Images();
		img.fromJson(json);
		return img;
	}
}
