/*
 * Copies companyName, username and companyId between a JSON object and fields, reading missing
 * keys as empty strings; flag is never serialized and stays false unless a caller sets it.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginBefore {
	public boolean flag=false;
	public String companyName;
	public String username;
	public String companyId;

	public void fromJson(JSONObject json) {
		companyName = json.optString("companyName");
		username = json.optString("username");
		companyId = json.optString("companyId");
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("companyName", companyName);
			json.put("username", username);
			json.put("companyId", companyId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static LoginBefore createFromJson(JSONObject json) {
		LoginBefore lxr = new LoginBefore();
		lxr.fromJson(json);
		return lxr;
	}
}
