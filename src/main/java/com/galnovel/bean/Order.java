/*
 * Maps one order record between an org.json JSONObject and public fields. fromJson reads each key
 * with the opt getters, so a missing key becomes an empty string or zero instead of throwing, and
 * toJson writes the same keys back. createFromJson is the usual entry point: it pairs a new
 * instance with fromJson.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Order {

	public String showOrderNo,text1,text2,text3,stateDesc,auditStateDesc,hotelCode,personId,orderPrice,personType;

	public String id;

	public long createTime;

	public String createUser;

	public int auditState,orderState,orderType;

	public String orderNo;

	public int refundState=0;//是否退款过
	
	public int changeState=0;//是否改签过
	
	public void fromJson(JSONObject json) throws JSONException {
		stateDesc=json.optString("stateDesc");
		auditStateDesc=json.optString("auditStateDesc");
		hotelCode=json.optString("hotelCode");
		auditState=json.optInt("auditState");
		id = json.optString("id");
		showOrderNo=json.optString("showOrderNo");
		createTime = json.optLong("createTime");
		createUser = json.optString("createUser");
		orderState=json.optInt("orderState");
		orderNo = json.optString("orderNo");
		orderType = json.optInt("orderType");
		text1= json.optString("text1");
		text2= json.optString("text2");
		text3= json.optString("text3");
		
		personId= json.optString("personId");
		orderPrice = json.optString("orderPrice");
		personType = json.optString("personType");
		// Unlike the other fields, refundState and changeState are only overwritten when their key
		// is present, so calling fromJson again on the same instance keeps their earlier values (0
		// on a new one) when the keys are absent.
		if(json.has("refundState")) refundState = json.optInt("refundState");
		if(json.has("changeState")) changeState = json.optInt("changeState");

	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try {
			json.put("stateDesc", stateDesc);
			json.put("auditStateDesc", auditStateDesc);
			json.put("auditState", auditState);
			json.put("hotelCode", hotelCode);
			json.put("showOrderNo", showOrderNo);
			json.put("refundState", refundState);
			json.put("changeState", changeState);
			json.put("id", id);
			json.put("createTime", createTime);
			json.put("createUser", createUser);
			json.put("orderState", orderState);
			json.put("orderNo", orderNo);
			json.put("orderType", orderType);
			json.put("text1", text1);
			json.put("text2", text2);
			json.put("text3", text3);
			json.put("personId", personId);
			json.put("orderPrice", orderPrice);
			json.put("personType", personType);

		} catch (JSONException e) {
			// A failing put is only logged, and the object returned then holds just the keys
			// written before the failure.
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Any JSONException from fromJson propagates to the caller, so no partly filled Order is
	 * handed back.
	 */
	public static Order createFromJson(JSONObject json) throws JSONException {
		Order attachView = new Order();
		attachView.fromJson(json);
		return attachView;
	}
}
