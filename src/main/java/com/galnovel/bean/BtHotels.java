/*
 * Holds one hotel booking of a trip, with dates, place, room count, total price and guest name all
 * kept as strings, so numbers stay in text form. fromJson and toJson use the same six keys, so a
 * toJson result passed to createFromJson restores every field; missing keys read as "".
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BtHotels {
	public String arrivalDate;
	public String arrivalPlace;
	public String departureDate;
	public String numberOfRooms;// 房间数量
	public String totalPrice;
	public String userName;
	
	/**
	 * Uses only optString, so the declared JSONException is not raised here.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		arrivalDate=json.optString("arrivalDate");
		arrivalPlace=json.optString("arrivalPlace");
		departureDate=json.optString("departureDate");
		numberOfRooms=json.optString("numberOfRooms");
		userName=json.optString("userName");
		totalPrice=json.optString("totalPrice");
	}
	
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("userName", userName);
			json.put("arrivalDate", arrivalDate);
			json.put("arrivalPlace", arrivalPlace);
			json.put("departureDate", departureDate);
			json.put("numberOfRooms", numberOfRooms);
			json.put("totalPrice", totalPrice);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static BtHotels createFromJson(JSONObject json)
			throws JSONException {
		BtHotels info = new BtHotels();
		info.fromJson(json);
		return info;
	}
}
