/*
 * Holds one department tree node: its id, parent value, icon, display text and remark as strings.
 * The same five keys are read with optString and written by toJson, so missing keys become "" and
 * a toJson result round-trips through createFromJson; no method here declares JSONException.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartMents {
	public String id;
	public String icon;
	public String parent;
	public String text;
	public String remark;
	

	public void fromJson(JSONObject json) {
		id=json.optString("id");
		icon=json.optString("icon");
		parent=json.optString("parent");
		text=json.optString("text");
		remark=json.optString("remark");
	}
	
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("icon", icon);
			json.put("parent", parent);
			json.put("text", text);
			json.put("remark", remark);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static DepartMents createFromJson(JSONObject json){
		DepartMents info = new DepartMents();
		info.fromJson(json);
		return info;
	}
}
