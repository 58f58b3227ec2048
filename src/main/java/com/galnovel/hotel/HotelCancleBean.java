/*
 * Holds one cancellation reason: its code, its display name and isCheck, which marks the selected
 * row. It converts to and from a JSONObject using the same three keys.
 */
package com.galnovel.hotel;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelCancleBean {
	public boolean isCheck=false;
	public String code, name;

	public void fromJson(JSONObject json) throws JSONException {
		// The opt getters return false or an empty string for missing keys instead of throwing.
		isCheck = json.optBoolean("isCheck");
		name = json.optString("name");
		code = json.optString("code");
	}

	public JSONObject toJson() {
		JSONObject object = new JSONObject();

		try {
			object.put("isCheck", isCheck);
			object.put("name", name);
			object.put("code", code);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return object;
	}

	public static HotelCancleBean createFromJson(JSONObject json)
			throws JSONException {
		HotelCancleBean data = new HotelCancleBean();
		data.fromJson(json);
		return data;
	}
}
