/*
 * Holds one train booking: traveller name and id, depart time, places and total price, all as
 * strings. fromJson reads each key with optString, so absent keys give "" and no exception occurs;
 * toJson writes the same six keys, so its output passed to createFromJson rebuilds the same field
 * values.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BtTrains {
	public String departTime;
    public String departPlace;
    public String arrivePlace;
    public String userName;
    public String userId;
    public String totalPrice;
	
	public void fromJson(JSONObject json) throws JSONException {
		departTime=json.optString("departTime");
		departPlace=json.optString("departPlace");
		arrivePlace=json.optString("arrivePlace");
		userId=json.optString("userId");
		totalPrice=json.optString("totalPrice");
		userName=json.optString("userName");
	}
	
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("userName", userName);
			json.put("departTime", departTime);
			json.put("departPlace", departPlace);
			json.put("arrivePlace", arrivePlace);
			json.put("userId", userId);
			json.put("totalPrice", totalPrice);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static BtTrains createFromJson(JSONObject json)
			throws JSONException {
		BtTrains info = new BtTrains();
		info.fromJson(json);
		return info;
	}
}
