/*
 * Holds a seat type and a flag and copies both to and from a JSONObject; createFromJson builds an
 * instance and fills it through fromJson.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainSeatBean {
	public String type;
	public int po;
	//是否是可标准改签
	public boolean flag = false;
	
	public void fromJson(JSONObject json) {
		// optString and optBoolean never throw here: a missing type becomes an empty string and a
		// missing flag becomes false.
		type = json.optString("type");
		flag = json.optBoolean("flag");
	}
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("type", type);
			json.put("flag", flag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public static TrainSeatBean createFromJson(JSONObject json) {
		TrainSeatBean seat = new TrainSeatBean(); 
	    seat.fromJson(json);
	    return seat;
	}
}
