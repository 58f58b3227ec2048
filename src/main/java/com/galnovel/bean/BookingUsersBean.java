/*
 * Carries an id and name pair read from and written to JSON under the same two keys, so a toJson
 * result passed to createFromJson restores both; missing keys read as empty strings.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingUsersBean {
	public String id;
	public String name;
	
	public void fromJson(JSONObject json) throws JSONException {
		id=json.optString("id");
		name=json.optString("name");
	}
	
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("name", name);
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static BookingUsersBean createFromJson(JSONObject json)
			throws JSONException {
		BookingUsersBean info = new BookingUsersBean();
		info.fromJson(json);
		return info;
	}
}
