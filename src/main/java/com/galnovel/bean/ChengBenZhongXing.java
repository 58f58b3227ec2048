/*
 * Holds one cost center: its id, name, amount limit, company, creation time, a nested state parsed
 * by StateBean, and a flag. createFromJson builds a fresh instance and fills it through fromJson.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ChengBenZhongXing {
	public boolean flag=false;
	public StateBean state;
	
	public String createTime;
	public String companyId;
	public String amountLimit;
	
	public String costCenterName;
	public int costCenterId;
	
	/**
	 * flag reads false and strings read "" when absent, but a missing "state" object throws
	 * JSONException right after flag is set, leaving the later fields unread.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		flag=json.optBoolean("flag");
		state=StateBean.createFromJson(json.getJSONObject("state"));
		createTime=json.optString("createTime");
		companyId=json.optString("companyId");
		amountLimit=json.optString("amountLimit");
		costCenterName=json.optString("costCenterName");
		costCenterId=json.optInt("costCenterId");
	}
	
	
	public void toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("flag", flag);
			json.put("createTime", createTime);
			json.put("companyId", companyId);
			json.put("amountLimit", amountLimit);
			json.put("costCenterName", costCenterName);
			json.put("costCenterId",costCenterId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static ChengBenZhongXing createFromJson(JSONObject json)
			throws JSONException {
		ChengBenZhongXing info = new ChengBenZhongXing();
		info.fromJson(json);
		return info;
	}
}
