/*
 * Parses one business trip from JSON: scalar fields, a nested "state" object flattened into
 * stateId, stateCode and stateName, and six child lists, each element built by its class's
 * createFromJson. toJson writes only the scalars and the flattened state as top-level keys,
 * without remark or any list, so its output cannot be fed back into fromJson, which requires
 * "state" and the list arrays.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的出差实体类
 */
public class MyTravelBean {
	public int statue;
	/**
	 * 出差标题
	 */
	public String name;
	/**
	 * 订票人
	 */
	public String bookingUser;
	/**
	 * 出差id
	 */
	public int bizTripId;
	/**
	 * 事由
	 */
	public String reason;
	/**
	 * 出发城市名称
	 */
	public String tripDepartCityName;
	/**
	 * 抵达城市名称
	 */
	public String tripArriveCityName;
	/**
	 * 出行日期
	 */
	public double departDate;
	/**
	 * 申请人id
	 */
	public int applyUser;
	/**
	 * 申请人
	 */
	public String applyUserName;
	/**
	 * 申请时间
	 */
	public double applyTime;
	/**
	 * 备注
	 */
	public String remark;
	/**
	 * 是否急速
	 */
	public boolean fastChannel;
	/**
	 * 是否锁 （是：true 否:false）
	 */
	public boolean isLock;
	/**
	 * 出差公司id
	 */
	public String companyId;
	/**
	 * 是否回程
	 */
	public boolean reverse;
	/**
	 * 预算
	 */
	public String budget;
	/**
	 * 出差人
	 */
	public List<BtUser> btUsers = new ArrayList<BtUser>();
	/**
	 * 订票人
	 */
	public List<BookingUser> bookingUsers = new ArrayList<BookingUser>();
	/**
	 * 机票
	 */
	public List<BtPlanes> btPlanes = new ArrayList<BtPlanes>();
	/**
	 * 酒店
	 */
	public List<BtHotels> btHotels = new ArrayList<BtHotels>();
	/**
	 * 火车
	 */
	public List<BtTrains> btTrains = new ArrayList<BtTrains>();
	/**
	 * 其他
	 */
	public List<BtOthers> btOthers = new ArrayList<BtOthers>();
	/**
	 * state
	 */
	public int stateId;
	public int stateCode;
	public String stateName;
	
	/**
	 * Scalars use opt accessors, but "state" and the btUsers, bookingUsers, btPlanes, btHotels and
	 * btOthers arrays use get accessors, so any of them missing throws JSONException and stops
	 * parsing; fields and lists filled before that point keep their values.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		statue=json.optInt("statue");
		name = json.optString("name");
		bizTripId = json.optInt("bizTripId");
		reason = json.optString("reason");
		tripDepartCityName=json.optString("tripDepartCityName");
		tripArriveCityName=json.optString("tripArriveCityName");
		// optDouble yields NaN for a missing or non-numeric value, as it does for applyTime below.
		departDate = json.optDouble("departDate");
		applyUser = json.optInt("applyUser");
		applyUserName=json.optString("applyUserName");
		applyTime = json.optDouble("applyTime");
		remark = json.optString("remark");
		fastChannel = json.optBoolean("fastChannel");
		isLock = json.optBoolean("isLock");
		companyId = json.optString("companyId");
		reverse = json.optBoolean("reverse");
		budget = json.optString("budget");
		bookingUser = json.optString("bookingUser");
		JSONObject stateJson=new JSONObject();
		stateJson=json.getJSONObject("state");
		stateId = stateJson.optInt("stateId");
		stateCode = stateJson.optInt("stateCode");
		stateName = stateJson.optString("stateName");
		// Lists are appended to and never cleared, so calling fromJson twice on one instance
		// repeats their entries; an instance from createFromJson starts with all lists empty.
		JSONArray btUsersArray = new JSONArray();
		btUsersArray = json.getJSONArray("btUsers");
		for (int i = 0; i < btUsersArray.length(); i++) {
			// getJSONObject(i) throws if an element is not an object, which aborts the rest of the
			// parse.
			BtUser btu = BtUser.createFromJson(btUsersArray.getJSONObject(i));
			btUsers.add(btu);
		}
		JSONArray bookingUsersArray = new JSONArray();
		bookingUsersArray = json.getJSONArray("bookingUsers");
		for (int i = 0; i < bookingUsersArray.length(); i++) {
			BookingUser btu = BookingUser.createFromJson(bookingUsersArray.getJSONObject(i));
			bookingUsers.add(btu);
		}
		JSONArray btPlanesArray = new JSONArray();
		btPlanesArray = json.getJSONArray("btPlanes");
		for (int i = 0; i < btPlanesArray.length(); i++) {
			BtPlanes btu = BtPlanes.createFromJson(btPlanesArray.getJSONObject(i));
			btPlanes.add(btu);
		}
		JSONArray btHotelsArray = new JSONArray();
		btHotelsArray = json.getJSONArray("btHotels");
		for (int i = 0; i < btHotelsArray.length(); i++) {
			BtHotels btu = BtHotels.createFromJson(btHotelsArray.getJSONObject(i));
			btHotels.add(btu);
		}
		JSONArray btOthersArray = new JSONArray();
		btOthersArray = json.getJSONArray("btOthers");
		for (int i = 0; i < btOthersArray.length(); i++) {
			BtOthers btu = BtOthers.createFromJson(btOthersArray.getJSONObject(i));
			btOthers.add(btu);
		}
		// btTrains alone is optional: optJSONArray returns null for a missing or non-array key,
		// and the list then stays empty.
		JSONArray btTrainsArray = json.optJSONArray("btTrains");
		if (btTrainsArray != null) {
			for (int i = 0; i < btTrainsArray.length(); i++) {
				BtTrains btu = BtTrains.createFromJson(btTrainsArray.getJSONObject(i));
				btTrains.add(btu);
			}
		}
	}

	/**
	 * Any JSONException, including the one put raises for a NaN date, is printed and the object
	 * holding only the keys put so far is returned.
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
  
	/**
	 * Passes on the JSONException from fromJson, so a trip lacking "state" or a required array
	 * yields no instance.
	 */
	public static MyTravelBean createFromJson(JSONObject json) throws JSONException {
		MyTravelBean has=new MyTravelBean();
		has.fromJson(json);
		return has;
	}
}
