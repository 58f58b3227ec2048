/*
 * Reads the state object from JSON; createFromJson makes a new instance and fills it through
 * fromJson.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "state" object of a trip plan or cost center: {stateId, code, stateName}.
 */
public class StateBean {
	public int stateId;
	public String code;
	public String stateName;

	public void fromJson(JSONObject json) throws JSONException {
		// The opt getters give 0 or "" for missing keys, so nothing in fromJson throws the
		// declared JSONException.
		stateId = json.optInt("stateId");
		code = json.optString("code");
		stateName = json.optString("stateName");
	}

	public static StateBean createFromJson(JSONObject json)
			throws JSONException {
		StateBean info = new StateBean();
		info.fromJson(json);
		return info;
	}
}
