/*
 * Holds a cost center entry (company, remark, numeric id and name) and maps those four fields to
 * and from org.json. ischeck is a local selection flag that neither conversion carries.
 */
package com.braravel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CostCenterBean {
	public boolean ischeck = false;
	public String companyId;;//公司编号
	public String remark;//备注
	public int costCenterId;//成本中心编号
	public String costCenterName;//成本中心编称
	public void fromJson(JSONObject json){
		try {
			companyId = json.optString("companyId");
			remark = json.optString("remark");
			// A missing or non-numeric costCenterId becomes 0.
			costCenterId = json.optInt("costCenterId");
			costCenterName = json.optString("costCenterName");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try {
			json.put("companyId",companyId);
			json.put("remark",remark);
			json.put("costCenterId",costCenterId);
			json.put("costCenterName",costCenterName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Returns a bean even on bad input, because fromJson swallows its own exceptions.
	 */
	public static CostCenterBean createFromJson(JSONObject obj)
			throws JSONException {
		CostCenterBean info = new CostCenterBean();
		info.fromJson(obj);
		return info;
	}
}
