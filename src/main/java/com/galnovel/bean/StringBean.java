/*
 * Holds a name and a boolean flag read from JSON; optString and optBoolean leave name empty and
 * flag false when a key is absent, and createFromJson builds a fresh instance.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class StringBean {

	public String  name;
	public boolean flag = false;
	
	
	
	
	public void fromJson(JSONObject json) {
		

		name = json.optString("name");
		flag = json.optBoolean("flag");
	}
	
	public void toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("name", name);
			json.put("flag", flag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public static StringBean createFromJson(JSONObject json) {
		StringBean str = new StringBean();
		str.fromJson(json);
		return str;
	}


}
