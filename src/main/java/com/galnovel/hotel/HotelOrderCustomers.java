/*
 * Maps one hotel guest entry between Java fields and a JSONObject with the keys isUser,
 * customerName and customerId. createFromJson builds a fresh instance and fills it through
 * fromJson, and toJson does the reverse mapping.
 */
package com.galnovel.hotel;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelOrderCustomers {

	//是否是登陆用户
	public boolean isUser;
	//	入住人姓名
	public String customerName;
	// 入住人ID
	public String customerId;
	
	/**
	 * 将json数据填充为实例
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public void fromJson(JSONObject json) throws JSONException {
		// Absent keys fall back to false and an empty string, so a partial object still fills
		// every field.
		isUser =json.optBoolean("isUser");
		customerName = json.optString("customerName");
		customerId = json.optString("customerId");
	}

	/**
	 * 将实例转为JSONObjec
	 * 
	 * @return JSONObject
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("isUser", isUser);
			json.put("customerName", customerName);
			json.put("customerId", customerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 将json数据实例化为对象
	 * 
	 * @param json
	 * @return HotelOrderCustomers
	 * @throws JSONException
	 */
	public static HotelOrderCustomers createFromJson(JSONObject json) throws JSONException {
		HotelOrderCustomers tag = new HotelOrderCustomers();
		tag.fromJson(json);
		return tag;
	}
}
