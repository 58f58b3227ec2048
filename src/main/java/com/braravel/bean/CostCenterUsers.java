/*
 * Pairs a user id with a cost center name and a list of CommonUsers. Only the id and name are
 * converted to and from org.json.
 */
package com.braravel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CostCenterUsers {
	public int userId;
	public String costCenterName;//成本中心编称
	/**
	 * Neither fromJson nor toJson reads or writes this list, so its contents are whatever the
	 * caller added.
	 */
	public List<CommonUsers> commonUsersList = new ArrayList<CommonUsers>();

	public void fromJson(JSONObject json){
		try {
			userId = json.optInt("userId");
			costCenterName = json.optString("costCenterName");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try {
			json.put("userId",userId);
			json.put("costCenterName",costCenterName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	public static CostCenterUsers createFromJson(JSONObject obj)
			throws JSONException {
		CostCenterUsers info = new CostCenterUsers();
		info.fromJson(obj);
		return info;
	}
}
