/*
 * Holds one approval entry read from JSON: trip and order details kept as strings, plus a required
 * nested state parsed by StateBean. createFromJson builds a fresh instance and fills it through
 * fromJson; toJson writes the order and trip fields back but leaves out reason and state.
 */
package com.galnovel.bean;

import com.galnovel.application.Apps;

import org.json.JSONException;
import org.json.JSONObject;

public class ApproveBean {
	public String reason;
	public String budget;
	public String applyUser;
	public String tripArriveCityName;
	public String tripDepartCityName;
	public String orderType;
	public String applyUserName;
	public String bizTripId;
	public String applyTime;
	public StateBean state;
	public String orderId;
	public String orderTypeName;
	
	/**
	 * Missing string keys become ""; a missing "state" object makes getJSONObject throw
	 * JSONException after all other fields are already set.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		reason=json.optString("reason");
		budget=json.optString("budget");
		applyUser=json.optString("applyUser");
		tripArriveCityName=json.optString("tripArriveCityName");
		tripDepartCityName=json.optString("tripDepartCityName");
		orderType=json.optString("orderType");
		applyUserName=json.optString("applyUserName");
		bizTripId=json.optString("bizTripId");
		// applyTime is read as a number (0 when absent) and stored as the string Apps.getTime
		// returns for it, so toJson writes that string, not the original number.
		applyTime=Apps.getTime(json.optLong("applyTime"));
		orderId=json.optString("orderId");
		orderTypeName=json.optString("orderTypeName");
		state=StateBean.createFromJson(json.getJSONObject("state"));
	}
	
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("budget", budget);
			json.put("applyUser", applyUser);
			json.put("tripArriveCityName", tripArriveCityName);
			json.put("tripDepartCityName", tripDepartCityName);
			json.put("orderType",orderType);
			json.put("applyUserName", applyUserName);
			json.put("bizTripId", bizTripId);
			json.put("applyTime", applyTime);
			json.put("orderId", orderId);
			json.put("orderTypeName", orderTypeName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static ApproveBean createFromJson(JSONObject json)
			throws JSONException {
		ApproveBean info = new ApproveBean();
		info.fromJson(json);
		return info;
	}
}
