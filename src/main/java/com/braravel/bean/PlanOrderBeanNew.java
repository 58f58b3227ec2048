/*
 * Holds one plane order read from a JSON object. createFromJson makes an empty instance and hands
 * the object to fromJson. fromJson copies the scalar fields with opt reads, then appends parsed
 * flight segments and passengers from nested arrays and swaps in a parsed contact. toJson writes
 * back only the scalar identity, state and audit-flag fields. The lists and the contact are
 * created at construction, so they are not null even when the JSON lacks their keys.
 */
package com.braravel.bean;

import com.galnovel.bean.OrderPersonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanOrderBeanNew implements Serializable {

	public String planeOrderId;// 订单id
	public String planeOrderNo;// 订单号

	public int state;// 订单状态？ 1:待处理，5:预订成功，6:预订失败，21：办理中，31：已驳回，100：已完成，-1:已取消

	public String stateDesc;// 状态描述
	public long createTime;// 预定日期

	public String source; // 产品来源
	public double salePrice = 0.00;// 订单金额 单位为分

	public String contactName;// 姓名
	public String contactPhone;// 电话
	public String contactEmail;// 邮箱

	public int refundState = 0; //退票状态   0:未退票 1:退票中 2：已退票 3：退票失败
	public int changeState = 0; //改签状态	 0:未改签 1:改签中 2:已改签 3:改签失败

	public int productType; //1:国内机票,2:国际机票,3:微信出票,4:jar包,5:air,6:印度机票,7:临时证件,8:中转产品（小程序）

	//新增字段
	public List<OdsBeanNew> origOds = new ArrayList<OdsBeanNew>();//原始航班
	public List<OrderPersonBean> origPassengers = new ArrayList<OrderPersonBean>();//原始乘机人

	public String infoSource;// null|整理|Excel  默认为null

	//状态字段
	public int orderType;//1:全新订单, 2:升舱订单, 3:后录订单
	public boolean forPrivate;//false：先办， true：补办  默认false
	public int auditState; // 0未提交(待提交), 1审批中, 2审批通过, 3审批驳回 ,6审批撤销
	public String auditStateDesc;

	public long applyTime;// 申请时间
	public long handlingTime;//办理时间
	public long completeTime;//办结时间

	public int countdownSecond;//出票倒计时，单位：秒
	public String auditType;//审批流程类型：A：普通审批 B：严格审批,跨期审批
	public boolean auditable;//是否可审批（可提交审批）
	public boolean payable; // 是否可支付
	public boolean cancelable; // 是否可取消 0:不可 1：可以

	//数据
	public List<OdsBeanNew> ods = new ArrayList<OdsBeanNew>();//航班
	public List<OrderPersonBean> passengers = new ArrayList<OrderPersonBean>();//乘机人
	public ContactBeanNew contact = new ContactBeanNew();//联系人
	public AuditBean audit = new AuditBean();//审批信息

	/**
	 * The opt reads never throw. A missing key gives "" for a string, 0 for a number and false for
	 * a boolean. The lists are appended to, not cleared, so calling this twice on one instance
	 * doubles their entries.
	 */
	public void fromJson(JSONObject jsonObject) {

		try {
			contactName = jsonObject.optString("contactName");
			contactPhone = jsonObject.optString("contactPhone");
			contactEmail = jsonObject.optString("contactEmail");
			infoSource = jsonObject.optString("infoSource");
			countdownSecond = jsonObject.optInt("countdownSecond");
			applyTime = jsonObject.optLong("applyTime");
			handlingTime = jsonObject.optLong("handlingTime");
			completeTime = jsonObject.optLong("completeTime");
			productType = jsonObject.optInt("productType");
			refundState = jsonObject.optInt("refundState");
			changeState = jsonObject.optInt("changeState");
			
			planeOrderId = jsonObject.optString("planeOrderId");
			planeOrderNo = jsonObject.optString("planeOrderNo");
			orderType = jsonObject.optInt("orderType");
			forPrivate = jsonObject.optBoolean("forPrivate");
			source = jsonObject.optString("source");
			salePrice = jsonObject.optDouble("salePrice");
			state = jsonObject.optInt("state");
			createTime = jsonObject.optLong("createTime");
			auditState = jsonObject.optInt("auditState");
			auditType = jsonObject.optString("auditType");
			auditable = jsonObject.optBoolean("auditable");
			payable = jsonObject.optBoolean("payable");
			cancelable = jsonObject.optBoolean("cancelable");
			stateDesc = jsonObject.optString("stateDesc");
			auditStateDesc = jsonObject.optString("auditStateDesc");

			// The nested parts are parsed in this order: origOds, ods, passengers, origPassengers,
			// contact. has() only checks that a key exists. If "ods" holds a string, getJSONArray
			// throws and the catch ends parsing. origOds stays filled, while ods, passengers and
			// contact keep their defaults.
			if(jsonObject.has("origOds")){
				JSONArray array = jsonObject.getJSONArray("origOds");
				for(int i=0;i<array.length();i++){
					// Each element gets its own bean from OdsBeanNew.createFromJson. An element
					// that is not a JSON object makes getJSONObject throw, and the later elements
					// and sections are skipped.
					OdsBeanNew odsBeanNew = OdsBeanNew.createFromJson(array.getJSONObject(i));
					origOds.add(odsBeanNew);
				}
			}
			if(jsonObject.has("ods")){
				JSONArray array = jsonObject.getJSONArray("ods");
				for(int i=0;i<array.length();i++){
					OdsBeanNew odsBeanNew = OdsBeanNew.createFromJson(array.getJSONObject(i));
					ods.add(odsBeanNew);
				}
			}
			if(jsonObject.has("passengers")){
				JSONArray array = jsonObject.getJSONArray("passengers");
				for(int i=0;i<array.length();i++){
					OrderPersonBean orderPersonBean = OrderPersonBean.createFromJson(array.getJSONObject(i));
					passengers.add(orderPersonBean);
				}
			}

			if(jsonObject.has("origPassengers")){
				JSONArray array = jsonObject.getJSONArray("origPassengers");
				for(int i=0;i<array.length();i++){
					OrderPersonBean personBeanNew = OrderPersonBean.createFromJson(array.getJSONObject(i));
					origPassengers.add(personBeanNew);
				}
			}

			// Replaced only when the key is present. Otherwise the contact created at construction
			// is kept.
			if(jsonObject.has("contact")){
				contact = ContactBeanNew.createFromJson(jsonObject.getJSONObject("contact"));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Contact fields, times other than createTime, productType, refund and change states, the
	 * lists and the contact are not written. Passing this output to fromJson therefore leaves
	 * those at their defaults. A null string field leaves its key out, because put with a null
	 * value removes the mapping.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("countdownSecond",countdownSecond);
			jsonObject.put("stateDesc",stateDesc);
			jsonObject.put("auditStateDesc",auditStateDesc);
			jsonObject.put("planeOrderId",planeOrderId);
			jsonObject.put("planeOrderNo",planeOrderNo);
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
	 * Always returns a new instance. A parse failure inside fromJson shows up only as fields left
	 * at their defaults.
	 */
	public static PlanOrderBeanNew createFromJson(JSONObject jsonObject){
		PlanOrderBeanNew planOrderBeanNew = new PlanOrderBeanNew();
		planOrderBeanNew.fromJson(jsonObject);
		return planOrderBeanNew;
	}
}
