/*
 * Holds one train order read from a JSON object. createFromJson makes an empty instance and calls
 * fromJson, which reads the scalar fields and then builds the origTrain list, the single train,
 * both passenger lists, the contact and the audit. The segments come from
 * TrainBeanNew.createFromJson. toJson writes only the scalar identity, state and audit-flag
 * fields, so the nested data is not written out.
 */
package com.braravel.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainOrderNew implements Serializable {

	public String trainOrderId;
	public String trainOrderNo;
	public int orderType;//1:全新订单, 2:升舱订单, 3:后录订单
	public boolean forPrivate;//false：先办， true：补办  默认false
	public String source; // 渠道  14:12306订单  其他：plancenter订单
	public double salePrice ;// 订单金额 单位为分
	public int state; //订单状态? 1:待处理，5:预定成功，6:预定失败，21：办理中，31：已驳回，100：已完成，-1:已取消
	public long createTime;//预定日期
	public int auditState; // 0未提交(待提交), 1审批中, 2审批通过, 3审批驳回 ,6审批撤销
	public long applyTime;//申请时间
	public long handlingTime;//办理时间
	public long completeTime;//办结时间
	public int productType; //1:国内机票,2:国际机票,3:微信出票,4:jar包,5:air,6:印度机票,7:临时证件,8:中转产品（小程序）

	public int refundState = 0; //退票状态   0:未退票 1:退票中 2：已退票 3：退票失败
	public int changeState = 0; //改签状态	 0:未改签 1:改签中 2:已改签 3:改签失败
	/**
	 * Starts at 0, which is not one of the listed codes 1 to 6. fromJson also sets it to 0 when
	 * the key is missing.
	 */
	public int refundType = 0;	//退签类型   1:自愿退票 2:非自愿退票 3:ERVA自愿退票 4:ERVA非自愿退票 5:规则外自愿退票 6:规则外非自愿退票
	
	public String stateDesc;
	public String auditStateDesc;
	public String auditType;//审批流程类型：A：普通审批 B：严格审批,跨期审批
	public boolean auditable;//是否可审批（可提交审批）
	public boolean payable; // 是否可支付
	public boolean cancelable; // 是否可取消 0:不可 1：可以

	//新增字段
	public List<TrainBeanNew> origTrain = new ArrayList<TrainBeanNew>();
	public List<PassengersBeanNew> origPassengers = new ArrayList<PassengersBeanNew>();

	//数据
	public TrainBeanNew train = new TrainBeanNew();
	public List<PassengersBeanNew> passengers = new ArrayList<PassengersBeanNew>();//乘客
	public ContactBeanNew contact = new ContactBeanNew();//联系人
	public AuditBean audit = new AuditBean();//审批信息

	/**
	 * The lists are appended to, not cleared, so a second call on one instance duplicates their
	 * entries. Scalar reads never throw, and a missing key gives "", 0 or false.
	 */
	public void fromJson(JSONObject jsonObject){
		try {
			applyTime = jsonObject.optLong("applyTime");
			handlingTime = jsonObject.optLong("handlingTime");
			completeTime = jsonObject.optLong("completeTime");
			productType = jsonObject.optInt("productType");
			refundState = jsonObject.optInt("refundState");
			changeState = jsonObject.optInt("changeState");
			refundType  = jsonObject.optInt("refundType");
			trainOrderId = jsonObject.optString("trainOrderId");
			trainOrderNo = jsonObject.optString("trainOrderNo");
			orderType = jsonObject.optInt("orderType");
			forPrivate = jsonObject.optBoolean("forPrivate");
			source = jsonObject.optString("source");
			// A missing or non-numeric salePrice falls back to 0.
			salePrice =jsonObject.optDouble("salePrice", 0);
			state = jsonObject.optInt("state");
			createTime = jsonObject.optLong("createTime");
			auditState = jsonObject.optInt("auditState");
			auditType = jsonObject.optString("auditType");
			auditable = jsonObject.optBoolean("auditable");
			payable = jsonObject.optBoolean("payable");
			cancelable = jsonObject.optBoolean("cancelable");
			stateDesc = jsonObject.optString("stateDesc");
			auditStateDesc = jsonObject.optString("auditStateDesc");

			// The nested parts are parsed in this order: origTrain, train, passengers,
			// origPassengers, contact, audit. If "train" holds a string, getJSONObject throws and
			// the catch stops here. origTrain is already filled, while passengers, contact and
			// audit keep their defaults.
			if(jsonObject.has("origTrain")) {
				JSONArray array = jsonObject.getJSONArray("origTrain");
				for (int i = 0; i < array.length(); i++) {
					TrainBeanNew trainBeanNew = TrainBeanNew.createFromJson(array.getJSONObject(i));
					origTrain.add(trainBeanNew);
				}
			}
			if(jsonObject.has("train")) {
				train = TrainBeanNew.createFromJson(jsonObject.getJSONObject("train"));
			}
			if(jsonObject.has("passengers")){
				JSONArray array = jsonObject.getJSONArray("passengers");
				for(int i=0;i<array.length();i++){
					PassengersBeanNew passengersBeanNew = PassengersBeanNew.createFromJson(array.getJSONObject(i));
					passengers.add(passengersBeanNew);
				}
			}
			if(jsonObject.has("origPassengers")){
				JSONArray array = jsonObject.getJSONArray("origPassengers");
				for(int i=0;i<array.length();i++){
					PassengersBeanNew passengersBeanNew = PassengersBeanNew.createFromJson(array.getJSONObject(i));
					origPassengers.add(passengersBeanNew);
				}
			}
			if(jsonObject.has("contact")) {
				contact = ContactBeanNew.createFromJson(jsonObject.getJSONObject("contact"));
			}
			// Replaced only when present, so without an "audit" key the AuditBean made at
			// construction remains.
			if(jsonObject.has("audit")){
				audit = AuditBean.createFromJson(jsonObject.getJSONObject("audit"));
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Times, productType, refundState, changeState, refundType, train, passengers, contact and
	 * audit are not written. Output passed back to fromJson loses them, and null strings drop
	 * their keys.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("stateDesc",stateDesc);
			jsonObject.put("auditStateDesc",auditStateDesc);
			jsonObject.put("trainOrderId",trainOrderId);
			jsonObject.put("trainOrderNo",trainOrderNo);
			jsonObject.put("orderType",orderType);
			jsonObject.put("forPrivate",forPrivate);
			jsonObject.put("source",source);
			jsonObject.put("salePrice",salePrice);
			jsonObject.put("state",state);
			jsonObject.put("createTime",createTime);
			jsonObject.put("auditState",auditState);
			jsonObject.put("auditType",auditType);
			jsonObject.put("auditable",auditable);
			jsonObject.put("payable",payable);
			jsonObject.put("cancelable",cancelable);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Always returns a new instance. Errors inside fromJson only leave fields at their defaults.
	 */
	public static TrainOrderNew createFromJson(JSONObject jsonObject){
		TrainOrderNew trainOrderNew = new TrainOrderNew();
		trainOrderNew.fromJson(jsonObject);
		return trainOrderNew;
	}



}
