/*
 * Holds one miscellaneous trip expense: its name, description and total price as strings. toJson
 * writes the same three keys fromJson reads, so its output round-trips through createFromJson;
 * absent keys become empty strings, and nothing here throws despite the declared JSONException.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BtOthers {
	public String mattersName;
	public String description;
	public String totalPrice;
	
	public void fromJson(JSONObject json) throws JSONException {
		mattersName=json.optString("mattersName");
		description=json.optString("description");
		totalPrice=json.optString("totalPrice");
		
	}
	
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("mattersName", mattersName);
			json.put("description", description);
			json.put("totalPrice", totalPrice);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static BtOthers createFromJson(JSONObject json)
			throws JSONException {
		BtOthers info = new BtOthers();
		info.fromJson(json);
		return info;
	}
}
