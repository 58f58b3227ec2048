/*
 * Reads a cancellation rule and replaces the three known English change types with Chinese display
 * labels, e.g. "AnyChange" becomes "随时取消"; any other value, including "" for a missing key, is
 * kept unchanged.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelRules {
	public String changeType;
	public long changeTime;
	
	public void fromJson(JSONObject json) throws JSONException {
		changeType=json.optString("changeType");
		
		if ("NoChange".equals(changeType)) {
			changeType="不可取消";
		}else if ("AnyChange".equals(changeType)) {
			changeType="随时取消";
		}else if ("LimitedChange".equals(changeType)) {
			changeType="限时取消";
		}
		
		// A missing changeTime reads as 0. toJson writes the label, not the code, and feeding that
		// back in keeps the label since it matches none of the three codes.
		changeTime=json.optLong("changeTime");
	}
	
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("changeType", changeType);
			json.put("changeTime", changeTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static CancelRules createFromJson(JSONObject json)
			throws JSONException {
		CancelRules info = new CancelRules();
		info.fromJson(json);
		return info;
	}
}
