/*
 * Holds a train order's details: payment, cancel and audit flags, states, prices, contact, linked
 * refund, change and previous-order ids, the train trip, and current and original passenger lists.
 * createFromJson builds an instance and fills it through fromJson, which hands the nested train,
 * passenger and audit objects to TrainTickest, TrainPassenger and AuditBean. Top-level keys are
 * read first; a nested order object then replaces the contact fields and can supply supBillNo, and
 * an account object supplies username. toJson writes only trainOrderId.
 */
package com.galnovel.bean;

import android.text.TextUtils;

import com.braravel.bean.AuditBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainOrderDeatilsBean {
	
    /**
     * Set only when the JSON has a "payable" key, so it stays false otherwise; cancelAble works
     * the same way with the "cancelable" key.
     */
    public boolean payAble=false;//是否可支付
	
	public boolean cancelAble=false;//是否可取消

	public List<TrainPassenger>  passengers = new ArrayList<TrainPassenger>();

	public List<TrainPassenger>  origPassengers = new ArrayList<TrainPassenger>();
	
	public boolean auditable;
	
	public TrainTickest trains;
	
	public AuditBean audit = new AuditBean();//审批记录
	
	public String trainOrderNo;
	public int isChooseNoSeat;
	public int auditState;//审批状态
	
	public int state;
	public String stateDesc;
	public String auditStateDesc;
	//订单类型
	public int createType = -2;
	public int prevOrderType;
	public String prevOrderNo; //原订单号
	
	public String trainOrderId;
	public String trainRefundId;
	public String trainRefundNo;
	public String trainChangeId;
	public String trainChangeNo;
	public String prevOrderId;
	/**
	 * fromJson sets this with optDouble, which yields NaN, not the 0 default, when salePrice is
	 * absent or not numeric.
	 */
	public double salePrice = 0;

	public int purCheckState;
	public int purSettleState;
	
	public int supCheckState;
	public int supSettleState;
	public String supId;
	
	public String isLock;
	public String pruServicePrice;
	public String ticketFloorPrice;
	public String insuranceSalePrice;
	public String ticketSalePrice;
	public String insuranceFloorPrice;
	public String floorPrice;
	public String arriveDate;
	
	public String purId;
	public String contactName;
	public String contactPhone;
	public String contactEmail;
	public int countdownSecond; 
	public String supServicePrice;
	public String countdownPay;
	public String supBillNo;
	
	public String createUserName;
	public String createUserId;
	public String companyName;
	public String username;
	public String completeRemark;
	public String ticketingRemark;
	
	
	public void fromJson(JSONObject json) throws JSONException {
		// getBoolean throws JSONException when the value is neither a boolean nor a boolean
		// string, and fromJson passes that on to the caller.
		if(json.has("payable")){
			payAble = json.getBoolean("payable");
		}
		if(json.has("cancelable")){
			cancelAble = json.getBoolean("cancelable");
		}
		trainRefundId = json.optString("trainRefundId");
		trainRefundNo = json.optString("trainRefundNo");
		trainChangeId = json.optString("trainChangeId");
		trainChangeNo = json.optString("trainChangeNo");
		prevOrderType = json.optInt("prevOrderType");
		prevOrderId = json.optString("prevOrderId");
		prevOrderNo = json.optString("prevOrderNo");
		stateDesc = json.optString("stateDesc");
		auditStateDesc = json.optString("auditStateDesc");
		createType = json.optInt("createType");
		if(json.has("train")){
			trains = TrainTickest.createFromJson(json.getJSONObject("train"));
		}
		
		salePrice = json.optDouble("salePrice");
		auditable = json.optBoolean("auditable");
		trainOrderNo = json.optString("trainOrderNo");
		ticketingRemark = json.optString("ticketingRemark");
		supServicePrice = json.optString("supServicePrice");
		state = json.optInt("state");
		purSettleState = json.optInt("purSettleState");
		floorPrice = json.optString("floorPrice");
		contactName = json.optString("contactName");
		purCheckState = json.optInt("purCheckState");
		supSettleState = json.optInt("supSettleState");
		isChooseNoSeat = json.optInt("isChooseNoSeat");
		ticketSalePrice = json.optString("ticketSalePrice");
		completeRemark = json.optString("completeRemark");
		
		// Passengers are appended to the existing lists, so calling fromJson twice on one instance
		// adds the second set after the first; an element that is not an object makes
		// getJSONObject throw out of fromJson.
		if (json.has("passengers")) {
			JSONArray jsonArray = (JSONArray) json.getJSONArray("passengers");
           for (int i = 0; i <jsonArray.length(); i++) {
        	   TrainPassenger passenger = TrainPassenger.createFromJson(jsonArray.getJSONObject(i));
   				passengers.add(passenger);
           }
		}
		if(json.has("origPassengers")){
			JSONArray jsonArrays = (JSONArray) json.getJSONArray("origPassengers");
			System.out.println("origPassengers"+jsonArrays);
			for (int i = 0; i<jsonArrays.length(); i++) {
				TrainPassenger  passenger = TrainPassenger.createFromJson(jsonArrays.getJSONObject(i));
				origPassengers.add(passenger);
			}
		}
		
		countdownSecond = json.optInt("countdownSecond");
		createUserName = json.optString("createUserName");
		insuranceFloorPrice = json.optString("insuranceFloorPrice");
		countdownPay = json.optString("countdownPay");
		supId = json.optString("supId");
		arriveDate = json.optString("arriveDate");
		ticketFloorPrice = json.optString("ticketFloorPrice");
		purId = json.optString("purId");
		supCheckState = json.optInt("supCheckState");
		supBillNo = json.optString("supBillNo");
		createUserId = json.optString("createUserId");
		isLock = json.optString("isLock");
		auditState = json.optInt("auditState");
		ticketingRemark = json.optString("ticketingRemark");
		contactPhone = json.optString("contactPhone");
		pruServicePrice = json.optString("pruServicePrice");
		insuranceSalePrice = json.optString("insuranceSalePrice");
		trainOrderId = json.optString("trainOrderId");
		companyName = json.optString("companyName");
		contactEmail = json.optString("contactEmail");
		completeRemark = json.optString("completeRemark");
		// When the key is absent, audit keeps the AuditBean created at construction.
		if (json.has("audit")) {
			audit = AuditBean.createFromJson(json.getJSONObject("audit"));
		}
		// A nested contact object replaces the contactName, contactPhone and contactEmail read
		// above, and any of its keys that is missing sets that field to the placeholder "无" rather
		// than keeping the earlier value. Without a contact object the top-level values stay.
		if(json.has("order")){
			JSONObject order = json.getJSONObject("order");
			if(order.has("contact")){
				JSONObject contact = order.getJSONObject("contact");
				if(contact.has("name")){
					contactName = contact.getString("name");
				}else {
					contactName ="无";
				}
				
				if(contact.has("mobile")){
					contactPhone = contact.getString("mobile");
				}else {
					contactPhone ="无";
				}
				
				if(contact.has("email")){
					contactEmail = contact.getString("email");
					
				}else {
					contactEmail ="无";
				}
			}
			// supBillNo falls back to the order object's value only when the top-level one is
			// empty; getString throws if order has no supBillNo, which aborts fromJson here.
			if(TextUtils.isEmpty(supBillNo)){
				supBillNo = order.getString("supBillNo");
			}
		}
		// username comes only from the account object and is reset to "" without it; getString
		// throws if account lacks a username.
		if(json.has("account")){
			JSONObject account = json.getJSONObject("account");
			username = account.getString("username");
		}else {
			username = "";
		}
		
	}
	
	/**
	 * Writes only trainOrderId; the passengers, prices, states and other fields are not
	 * serialized.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("trainOrderId", trainOrderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public static TrainOrderDeatilsBean createFromJson(JSONObject json) throws JSONException {
		TrainOrderDeatilsBean order = new TrainOrderDeatilsBean();
		order.fromJson(json);
		return order;
	}

}
