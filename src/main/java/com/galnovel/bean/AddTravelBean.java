/*
 * Holds one business-trip request read from a server JSON object: the trip's scalar details, a
 * nested state, and lists of travellers, bookers and plane, hotel, train and other bookings, each
 * built through that type's createFromJson. createFromJson is the entry point; it makes a fresh
 * instance and fills it with fromJson, so every list starts empty. toJson writes back only the
 * scalar and state values, not remark and not any list.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTravelBean {
	public int statue;
	public int bizTripId;
	public String name;
	public String reason;
	public String tripDepartCityName;
	public String tripArriveCityName;
	public long departDate;
	public int applyUser;
	public String applyUserName;
	public long applyTime;
	public String remark;
	public boolean fastChannel;
	public boolean isLock;
	public String companyId;
	public boolean reverse;
	public String budget;
	public String bookingUser;

	/**
	 * Filled only by fromJson, which appends, so calling fromJson twice on one instance
	 * accumulates duplicate entries.
	 */
	public List<BtUser> btUsers = new ArrayList<BtUser>();

	public List<BookingUser> bookingUsers = new ArrayList<BookingUser>();

	public List<BtPlanes> btPlanes = new ArrayList<BtPlanes>();
	public List<BtHotels> btHotels = new ArrayList<BtHotels>();
	public List<BtTrains> btTrains = new ArrayList<BtTrains>();
	public List<BtOthers> btOthers = new ArrayList<BtOthers>();
	// ----------状态----------------
	public int stateId;
	public int stateCode;
	public String stateName;

	/**
	 * Scalar keys use opt getters, so missing ones become 0, "" or false instead of failing. The
	 * "state" object and the "btUsers" array are required and throw JSONException when absent,
	 * while the other five arrays are read only if their key exists.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		statue = json.optInt("statue");
		name = json.optString("name");
		bizTripId = json.optInt("bizTripId");
		reason = json.optString("reason");
		tripDepartCityName = json.optString("tripDepartCityName");
		tripArriveCityName = json.optString("tripArriveCityName");
		departDate = json.optLong("departDate");
		applyUser = json.optInt("applyUser");
		applyUserName = json.optString("applyUserName");
		applyTime = json.optLong("applyTime");
		remark = json.optString("remark");
		fastChannel = json.optBoolean("fastChannel");
		isLock = json.optBoolean("isLock");
		companyId = json.optString("companyId");
		reverse = json.optBoolean("reverse");
		budget = json.optString("budget");
		bookingUser = json.optString("bookingUser");
		JSONObject jsonState = new JSONObject();
		jsonState = json.getJSONObject("state");
		stateId = jsonState.optInt("stateId");
		// The code arrives as a string; a missing code gives "" and parseInt then throws
		// NumberFormatException, which callers catching only JSONException will not catch.
		stateCode = Integer.parseInt(jsonState.optString("code"));

		stateName = jsonState.optString("stateName");
		JSONArray array = new JSONArray();
		array = json.getJSONArray("btUsers");
		for (int i = 0; i < array.length(); i++) {
			BtUser b = BtUser.createFromJson(array
					.getJSONObject(i));
			btUsers.add(b);
		}

		// An absent key leaves its list empty; for example, a trip holding only "btUsers" and
		// "btHotels" ends with empty bookingUsers, btPlanes, btOthers and btTrains.
		if (json.has("bookingUsers")) {
			JSONArray b = new JSONArray();
			b = json.getJSONArray("bookingUsers");
			for (int i = 0; i < b.length(); i++) {
				BookingUser bo = BookingUser.createFromJson(b.getJSONObject(i));
				bookingUsers.add(bo);
			}
		}
		if (json.has("btPlanes")) {
			JSONArray b = new JSONArray();
			b = json.getJSONArray("btPlanes");
			for (int i = 0; i < b.length(); i++) {
				BtPlanes p = BtPlanes.createFromJson(b.getJSONObject(i));
				btPlanes.add(p);
			}
		}
		if (json.has("btHotels")) {
			JSONArray b = new JSONArray();
			b = json.getJSONArray("btHotels");
			for (int i = 0; i < b.length(); i++) {
				BtHotels p = BtHotels.createFromJson(b.getJSONObject(i));
				btHotels.add(p);
			}
		}
		if (json.has("btOthers")) {
			JSONArray b = new JSONArray();
			b = json.getJSONArray("btOthers");
			for (int i = 0; i < b.length(); i++) {
				BtOthers p = BtOthers.createFromJson(b.getJSONObject(i));
				btOthers.add(p);
			}
		}
		if (json.has("btTrains")) {
			JSONArray b = new JSONArray();
			b = json.getJSONArray("btTrains");
			for (int i = 0; i < b.length(); i++) {
				BtTrains p = BtTrains.createFromJson(b.getJSONObject(i));
				btTrains.add(p);
			}
		}
	}

	/**
	 * A JSONException from put is caught and printed, so an object is still returned, lacking the
	 * keys from the failing put onward.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("statue", statue);
			json.put("name", name);
			json.put("bizTripId", bizTripId);
			json.put("reason", reason);
			json.put("tripDepartCityName", tripDepartCityName);
			json.put("tripArriveCityName", tripArriveCityName);
			json.put("departDate", departDate);
			json.put("applyUser", applyUser);
			json.put("applyUserName", applyUserName);
			json.put("applyTime", applyTime);
			json.put("fastChannel", fastChannel);
			json.put("isLock", isLock);
			json.put("companyId", companyId);
			json.put("reverse", reverse);
			json.put("budget", budget);
			json.put("bookingUser", bookingUser);
			json.put("stateId", stateId);
			json.put("stateCode", stateCode);
			json.put("stateName", stateName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static AddTravelBean createFromJson(JSONObject json)
			throws JSONException {
		AddTravelBean info = new AddTravelBean();
		info.fromJson(json);
		return info;
	}
}
