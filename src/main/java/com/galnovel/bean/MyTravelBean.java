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
	 * Unlike the optX reads, getJSONObject and getJSONArray throw JSONException when "state" or
	 * any of the five arrays is missing, and fields already assigned stay set. The lists are
	 * appended to, so calling this twice on one instance duplicates their entries.
	 */
	public void fromJson(JSONObject paramJson) throws JSONException {
		statue=paramJson.optInt("statue");
		name = paramJson.optString("name");
		bizTripId = paramJson.optInt("bizTripId");
		reason = paramJson.optString("reason");
		tripDepartCityName=paramJson.optString("tripDepartCityName");
		tripArriveCityName=paramJson.optString("tripArriveCityName");
		// optDouble yields NaN for a missing date. toJson then throws at departDate because JSON
		// numbers cannot be NaN, and every key after it is left out.
		departDate = paramJson.optDouble("departDate");
		applyUser = paramJson.optInt("applyUser");
		applyUserName=paramJson.optString("applyUserName");
		applyTime = paramJson.optDouble("applyTime");
		remark = paramJson.optString("remark");
		fastChannel = paramJson.optBoolean("fastChannel");
		isLock = paramJson.optBoolean("isLock");
		companyId = paramJson.optString("companyId");
		reverse = paramJson.optBoolean("reverse");
		budget = paramJson.optString("budget");
		bookingUser = paramJson.optString("bookingUser");
		JSONObject paramJson1=new JSONObject();
		paramJson1=paramJson.getJSONObject("state");
		stateId = paramJson1.optInt("stateId");
		stateCode = paramJson1.optInt("stateCode");
		stateName = paramJson1.optString("stateName");
		JSONArray array2 = new JSONArray();
		array2 = paramJson.getJSONArray("btUsers");
		for (int i = 0; i < array2.length(); i++) {
			BtUser btu = BtUser.createFromJson(array2.getJSONObject(i));
			btUsers.add(btu);
		}
		JSONArray array3 = new JSONArray();
		array3 = paramJson.getJSONArray("bookingUsers");
		for (int i = 0; i < array3.length(); i++) {
			BookingUser btu = BookingUser.createFromJson(array3.getJSONObject(i));
			bookingUsers.add(btu);
		}
		JSONArray array4 = new JSONArray();
		array4 = paramJson.getJSONArray("btPlanes");
		for (int i = 0; i < array4.length(); i++) {
			BtPlanes btu = BtPlanes.createFromJson(array4.getJSONObject(i));
			btPlanes.add(btu);
		}
		JSONArray array5 = new JSONArray();
		array5 = paramJson.getJSONArray("btHotels");
		for (int i = 0; i < array5.length(); i++) {
			BtHotels btu = BtHotels.createFromJson(array5.getJSONObject(i));
			btHotels.add(btu);
		}
		JSONArray array6 = new JSONArray();
		array6 = paramJson.getJSONArray("btOthers");
		for (int i = 0; i < array6.length(); i++) {
			BtOthers btu = BtOthers.createFromJson(array6.getJSONObject(i));
			btOthers.add(btu);
		}
		JSONArray array7 = paramJson.optJSONArray("btTrains");
		if (array7 != null) {
			for (int i = 0; i < array7.length(); i++) {
				BtTrains btu = BtTrains.createFromJson(array7.getJSONObject(i));
				btTrains.add(btu);
			}
		}
	}

	/**
	 * Only scalar fields are written; the lists and remark are omitted. The state values come out
	 * flat at top level rather than under "state", so fromJson cannot read this output back.
	 */
	public JSONObject toJson() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("statue", statue);
			paramJson.put("name", name);
			paramJson.put("bizTripId", bizTripId);
			paramJson.put("reason", reason);
			paramJson.put("tripDepartCityName", tripDepartCityName);
			paramJson.put("tripArriveCityName", tripArriveCityName);
			paramJson.put("departDate", departDate);
			paramJson.put("applyUser", applyUser);
			paramJson.put("applyUserName", applyUserName);
			paramJson.put("applyTime", applyTime);
			paramJson.put("fastChannel", fastChannel);
			paramJson.put("isLock", isLock);
			paramJson.put("companyId", companyId);
			paramJson.put("reverse", reverse);
			paramJson.put("budget", budget);
			paramJson.put("bookingUser", bookingUser);
			paramJson.put("stateId", stateId);
			paramJson.put("stateCode", stateCode);
			paramJson.put("stateName", stateName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}
  
	public static MyTravelBean createFromJson(JSONObject paramJson) throws JSONException {
		MyTravelBean has=new MyTravelBean();
		has.fromJson(paramJson);
		return has;
	}
}
