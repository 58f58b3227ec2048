/*
 * Holds one traveller's profile on a trip: identity, contact details, department, cost center,
 * company, account state and login data, all kept as strings. createFromJson makes a fresh
 * instance and fills it through fromJson, which reads each key with optString so absent keys
 * become "" rather than failing. toJson writes the same 22 keys back, so its output passed to
 * createFromJson restores every string field. Numeric values such as userId or loginFalseCount
 * arrive in text form because optString converts non-string values.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BtUser {
	public String birthday;
	public String bizTripId;
	public String companyId;//公司ID
	public String costCenterId;
	public String costCenterName;
	public String createTime;
	public String createUser;
	public String deptId;
	public String deptName;
	public String email;
	public String employeeNo;
	public String lastLoginTime;
	public String loginFalseCount;
	public String mobilephone;// 手机号
	public String modifyTime;
	public String nameCn;
	public String roles;
	public String sex;// 性别
	/**
	 * Plain text from the "state" key, unlike the StateBean objects that other beans parse from a
	 * nested "state".
	 */
	public String state;// 状态
	public String userId;// 个人id
	public String username;// 个人用户名
	public String companyName;
	
	
	public List<String> idCardList = new ArrayList<String>();
	/**
	 * Reads the keys in the same order toJson writes them, which makes it easy to check that both
	 * sides use identical key names.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		bizTripId=json.optString("bizTripId");
		userId=json.optString("userId");
		nameCn=json.optString("nameCn");
		costCenterId=json.optString("costCenterId");
		costCenterName=json.optString("costCenterName");
		deptId=json.optString("deptId");
		deptName=json.optString("deptName");
		companyId=json.optString("companyId");
		username=json.optString("username");
		employeeNo=json.optString("employeeNo");
		sex=json.optString("sex");
		birthday=json.optString("birthday");
		mobilephone=json.optString("mobilephone");
		email=json.optString("email");
		state=json.optString("state");
		createUser=json.optString("createUser");
		createTime=json.optString("createTime");
		modifyTime=json.optString("modifyTime");
		lastLoginTime=json.optString("lastLoginTime");
		loginFalseCount=json.optString("loginFalseCount");
		companyName=json.optString("companyName");
		roles=json.optString("roles");
		JSONArray array=new JSONArray();

		for (int i=0;i<array.length();i++){
			JSONObject jsonObject=new JSONObject();
			jsonObject=array.getJSONObject(i);
			
			String idCardName=jsonObject.getString("username");
			
			idCardList.add(idCardName);
		}
	}
	
	
	/**
	 * A JSONException from put is caught and printed, so an object is still returned, lacking the
	 * keys from the failing put onward.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("bizTripId", bizTripId);
			json.put("userId", userId);
			json.put("nameCn", nameCn);
			json.put("costCenterId", costCenterId);
			json.put("costCenterName", costCenterName);
			json.put("deptId", deptId);
			json.put("deptName", deptName);
			json.put("companyId", companyId);
			json.put("username", username);
			json.put("employeeNo", employeeNo);
			json.put("sex", sex);
			json.put("birthday", birthday);
			json.put("mobilephone", mobilephone);
			json.put("email", email);
			json.put("state", state);
			json.put("createUser", createUser);
			json.put("createTime", createTime);
			json.put("modifyTime", modifyTime);
			json.put("lastLoginTime", lastLoginTime);
			json.put("loginFalseCount", loginFalseCount);
			json.put("companyName", companyName);
			json.put("roles", roles);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static BtUser createFromJson(JSONObject json)
			throws JSONException {
		BtUser info = new BtUser();
		info.fromJson(json);
		return info;
	}
}
