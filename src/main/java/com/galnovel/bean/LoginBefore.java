package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginBefore {
	/**
	 * flag is local state only; it is neither read from nor written to JSON.
	 */
	public boolean flag=false;
	public String companyName;
	public String username;
	public String companyId;

	/**
	 * Missing keys yield an empty string, so no field is null after this call.
	 */
	public void fromJson(JSONObject paramJson) {
		companyName = paramJson.optString("companyName");
		username = paramJson.optString("username");
		companyId = paramJson.optString("companyId");
	}

	public JSONObject toJson() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("companyName", companyName);
			paramJson.put("username", username);
			paramJson.put("companyId", companyId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}

	public static LoginBefore createFromJson(JSONObject paramJson) {
		LoginBefore lxr = new LoginBefore();
		lxr.fromJson(paramJson);
		return lxr;
	}
}
