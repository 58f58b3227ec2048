/*
 * Parses a trip application record from a JSONObject, turning the departDate and auditTime
 * epoch-millisecond values into text through getDate and getTime and collecting the bookingUsers
 * and btUsers lists. toJson writes back only a subset of fields, and departDate goes out as
 * formatted text rather than the number fromJson read. Both lists are appended to on each fromJson
 * call. A non-array "bookingUsers" or "btUsers" value throws out of fromJson and leaves the fields
 * read after it unset.
 */
package com.galnovel.bean;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XinChengdan {
	public long bookingUser;
	//用户Id
	public long applyUser;
	//用户名称
	public String applyUserName;
	//行程预算
	public String budget;
	//出发城市名称
	public String tripDepartCityName;
	//到达城市名称
	public String tripArriveCityName;
	//申请时间
	public String applyTime;
	public boolean reverse;
	//备注
	public String remark;
	//公司ID
	public String companyId;
	//原因
	public String reason;
	//事务ID
	public String bizTripId;
	public String departDate;
	
	//审批理由
	public String auditReason;
	public boolean flag = false;
	
	public String name;//出行人名字
	public List<BookingUsersBean> bookingUsers = new ArrayList<BookingUsersBean>();
	
	public boolean isLock;
	public String auditTime;
	public long auditUser;
	public boolean fastChannel;
	
	public List<BtUser> btUsers = new ArrayList<BtUser>();
	
	public void fromJson(JSONObject json) throws JSONException {
		name = json.optString("name");
		flag = json.optBoolean("flag");
		budget = json.optString("budget");
		reverse = json.optBoolean("reverse");
		tripArriveCityName = json.optString("tripArriveCityName");
		// A missing departDate becomes 0, which formats as the epoch date, for example
		// "1970-01-01" in a UTC time zone.
		departDate = getDate(json.optLong("departDate"));
		tripDepartCityName = json.optString("tripDepartCityName");
		remark = json.optString("remark");
		reason = json.optString("reason");
		fastChannel = json.optBoolean("fastChannel");
		applyTime = json.optString("applyTime");
		auditUser = json.optLong("auditUser");
		
		// getJSONArray throws if the value is not an array; applyUser, bookingUser and the fields
		// after them are then left unset.
		if(json.has("bookingUsers")){
			JSONArray array = new JSONArray();
			array = json.getJSONArray("bookingUsers");
			for(int i=0; i<array.length(); i++){
				BookingUsersBean bookUs = BookingUsersBean.createFromJson(array.getJSONObject(i));
				bookingUsers.add(bookUs);
			}
		}
		
		applyUser = json.optLong("applyUser");
		bookingUser = json.optLong("bookingUser");
		
		// Each btUsers element must be an object, or getJSONObject throws and fromJson stops
		// before auditTime.
		if(json.has("btUsers")){
			JSONArray array = new JSONArray();
			array = json.getJSONArray("btUsers");
			for(int i=0; i<array.length(); i++){
				BtUser bookUs = BtUser.createFromJson(array.getJSONObject(i));
				btUsers.add(bookUs);
			}
		}
		
		// A missing auditTime becomes 0 and so formats as the epoch, for example "1970-01-01
		// 00:00" in UTC.
		auditTime = getTime(json.optLong("auditTime"));
		applyUserName = json.optString("applyUserName");
		bizTripId = json.optString("bizTripId");
		companyId = json.optString("companyId");
		auditReason = json.optString("auditReason");
		isLock = json.optBoolean("isLock");
	}
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("budget", budget);
			json.put("tripDepartCityName", tripDepartCityName);
			json.put("tripArriveCityName", tripArriveCityName);
			json.put("applyTime", applyTime);
			json.put("bizTripId", bizTripId);
			json.put("companyId", companyId);
			json.put("auditReason", auditReason);
			json.put("applyUserName", applyUserName);
			json.put("applyUser", applyUser);
			json.put("bookingUser", bookingUser);
			json.put("applyUser", applyUser);
			json.put("remark", remark);
			// departDate is the formatted text, so a reader expecting milliseconds gets a string
			// instead.
			json.put("departDate", departDate);
			json.put("reason", reason);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Passes any JSONException from fromJson to the caller.
	 */
	public static XinChengdan createFromJson(JSONObject json) throws JSONException {
		XinChengdan xChengdanBean = new XinChengdan(); 
		xChengdanBean.fromJson(json);
	    return xChengdanBean;
	}
	
	/**
	 * The formatter uses the device's default time zone and locale and is created per call; for
	 * example 86400000 ms gives "1970-01-02" in UTC.
	 */
	@SuppressLint("SimpleDateFormat")
	private String getDate(long time){
		String StrTime;
		SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
		Date strTime = new Date(time);
		StrTime= formatter.format(strTime);
		return StrTime;
	}
	
	/**
	 * Same approach as getDate with hours and minutes added, so 0 ms gives "1970-01-01 00:00" in
	 * UTC.
	 */
	@SuppressLint("SimpleDateFormat")
	private String getTime(long time){
		String StrTime;
		// HH is the 24-hour field, so 13:05 and 01:05 print differently.
		SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date strTime = new Date(time);
		StrTime= formatter.format(strTime);
		return StrTime;
	}
	
}
