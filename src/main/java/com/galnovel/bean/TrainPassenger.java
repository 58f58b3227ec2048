/*
 * Holds one train passenger ticket with seat, prices, identity document, cost-center data,
 * insurances and the latest refund and change states, and is Serializable. createFromJson builds a
 * fresh instance through fromJson, which reads scalar fields with the opt getters and hands each
 * insurance object to Insurances. toJson writes back a subset of the scalar fields only.
 */
package com.galnovel.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class TrainPassenger  implements Serializable{
	

	public String seatTypeCode;//仓位类型code  火车


	public boolean refundable;//是否可退 true 可退 false 不可退 	
	public boolean changeable;//是否可变 true 可变 false 不可变 	
	
	public String seatno;
	public String trainbox;
	public String salePrice;
	public String trainTicketId;
	public String birthday;
	public String sex;
	public String supServicePrice;
	public String purServicePrice;
	public int state;
	public String paxId;
	public String trainOrderId;
	public String floorPrice;
	public boolean validChangeRefund;
	public String idcName;
	public int idcType;
	public String facePrice;
	public String idcNo;
	public String paxSource;
	public String trainTripId;
	public String trainOrderNo;
	public int showState;
	public String costCenterId;//成本中心id
	
	public String is_choose;
	
	public boolean choose = false;
	public List<Insurances> insurances = new ArrayList<>();
	public List<String> costCenterRemark = new ArrayList<>();//成本中心信息
	
	/**
	 * Both stay -5 when the refunds or change key is absent or reading its state fails, since
	 * fromJson assigns them only after a successful read.
	 */
	public int change_state=-5;
	public int refund_state=-5;

	public void fromJson(JSONObject json) throws JSONException {
		refundable = json.optBoolean("refundable");
		changeable = json.optBoolean("changeable");
		// seatTypeCode is assigned only when the key exists, so it stays null rather than "" when
		// absent.
		if(json.has("seatTypeCode")){
			seatTypeCode = json.optString("seatTypeCode");
		}
		// Insurance entries and remarks are appended to the lists, so a second fromJson call on
		// one instance adds to the entries already there; a non-object insurance element makes
		// getJSONObject throw out of fromJson.
		if(json.has("insurances")){
			JSONArray jsonArray = json.getJSONArray("insurances");
			for(int i=0;i<jsonArray.length();i++){
				Insurances insurance=Insurances.createFromJson(jsonArray.getJSONObject(i));
				insurances.add(insurance);
			}
		}
		
		if(json.has("costCenterRemark")){
			JSONArray jsonArray = json.getJSONArray("costCenterRemark");
			if(jsonArray.length()>0){
				for(int i=0;i<jsonArray.length();i++){
					// Each remark element is stored through toString, so a number 12 becomes "12".
					costCenterRemark.add(jsonArray.get(i).toString());
				}
			}
			
		}
		
		// The JSON keys are seatNo and trainBox in camel case while the fields are all lower case.
		seatno = json.optString("seatNo");
		trainbox = json.optString("trainBox");
		salePrice = json.optString("salePrice");
		trainTicketId = json.optString("trainTicketId");
		birthday = json.optString("birthday");
		sex = json.optString("sex");
		supServicePrice = json.optString("supServicePrice");
		purServicePrice = json.optString("purServicePrice");
		state = json.optInt("state");
		paxId = json.optString("paxId");
		trainOrderId = json.optString("trainOrderId");
		floorPrice = json.optString("floorPrice");
		
		validChangeRefund = json.optBoolean("validChangeRefund");
		idcName = json.optString("idcName");
		idcType = json.optInt("idcType");
		facePrice = json.optString("facePrice");
		idcNo = json.optString("idcNo");
		paxSource = json.optString("paxSource");
		trainTripId = json.optString("trainTripId");
		trainOrderNo = json.optString("trainOrderNo");
		showState = json.optInt("showState");
		costCenterId = json.optString("costCenterId");
		is_choose = json.optString("is_choose");
		// Only the last entry of refunds sets refund_state. An empty refunds array throws here and
		// is caught. Change is read in a separate try, so change_state is still set.
		try {
			if (json.has("refunds")) {
				JSONArray refunds = json.getJSONArray("refunds");
				JSONObject jsonRefund = refunds.getJSONObject(refunds.length()-1);
				refund_state = jsonRefund.getInt("state");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A change object that lacks state or holds a non-integer makes getInt throw; the catch
		// leaves change_state at -5.
		try {
			if (json.has("change")) {
				JSONObject jsonRefund = json.getJSONObject("change");
				change_state = jsonRefund.getInt("state");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes seatno and trainbox under lower-case keys, unlike the seatNo and trainBox keys
	 * fromJson reads, so fromJson on this output leaves those two fields empty. refundable,
	 * changeable, seatTypeCode, salePrice, showState, insurances, cost-center remarks and the
	 * refund and change states are not written.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("seatno", seatno);
			json.put("trainbox", trainbox);
			json.put("trainTicketId", trainTicketId);
			json.put("birthday", birthday);
			json.put("sex", sex);
			json.put("supServicePrice", supServicePrice);
			json.put("purServicePrice", purServicePrice);
			json.put("state", state);
			json.put("paxId", paxId);
			json.put("trainOrderId", trainOrderId);
			json.put("floorPrice", floorPrice);
			json.put("validChangeRefund", validChangeRefund);
			json.put("idcName", idcName);
			json.put("idcType", idcType);
			json.put("facePrice", facePrice);
			json.put("idcNo", idcNo);
			json.put("paxSource", paxSource);
			json.put("trainTripId", trainTripId);
			json.put("trainOrderNo", trainOrderNo);
			json.put("costCenterId", costCenterId);
			json.put("is_choose", is_choose);
			


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public static TrainPassenger createFromJson(JSONObject object) throws JSONException {
		TrainPassenger order = new TrainPassenger();
		order.fromJson(object);
		
		return order;
	}

}
