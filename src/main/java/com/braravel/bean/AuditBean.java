/*
 * Holds one approval record for an order and converts it to and from org.json objects.
 * createFromJson builds an empty bean and runs fromJson. fromJson copies the scalar fields with
 * opt getters, builds auditUserName from the userAbles array when the record has no approver name,
 * and appends one AuditFlowsBean per auditFlows entry. toJson writes the scalar fields back but
 * not applyRemark, applyReason, cancelTime, auditTime or the flow list, so a round trip through
 * toJson and fromJson leaves those empty.
 */
package com.braravel.bean;

import com.cydevex.mvp.bean.AuditFlowsBean;
import com.galnovel.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuditBean implements Serializable {
	public String auditType;
	public Long auditId;
	public Long companyId;
	public Long orderId;
	public String orderNo;
	//申请人
	public Long applyUser;
	//申请人
	public String applyUserName;
	public Long applyTime;
	//审批人员名字
	public String auditUserAble;
	public Long auditUser;
	public String auditUserName;
	public String auditRemark;
	public int auditState;
	//是否自动审核
	public Long isAutoPass;
	//是否需要审批
	public Long isUserPass;
	//订单类型
	public int orderType;
	public String passCode;
	public String declineCode;
	//截止时间
	public long endTime;
	public String guid;
	public String smsSend;
	public String emailSend;
	public String vdTime;
	public Integer smsCount;
	public Integer emialCount;
	public String remark;
	public int flowType;

	//审批申请原因
	public String applyReason;
	//取消时间
	public String cancelTime;
	//审批时间
	public String auditTime;
	//审批说明
	public String applyRemark;

	/**
	 * Filled only by fromJson, which appends without clearing it, so parsing twice into the same
	 * bean doubles the entries.
	 */
	public List<AuditFlowsBean> auditFlowsBeanList = new ArrayList<>();

	/**
	 * Missing keys become the opt getters' defaults: 0 for numeric fields, so the Long fields end
	 * up as boxed zeros rather than null, and an empty string for text fields. Only the userAbles
	 * and auditFlows blocks use throwing getters, so any JSONException comes from them.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		auditType = json.optString("auditType");
		applyRemark = json.optString("applyRemark");
		auditId = json.optLong("auditId");
		companyId = json.optLong("companyId");
		orderId = json.optLong("orderId");
		orderNo  =  json.optString("orderNo");
		applyUser  =  json.optLong("applyUser");
		applyUserName  = json.optString("applyUserName");
		applyTime  = json.optLong("applyTime");
		auditUserAble  = json.optString("auditUserAble");
		auditUser  =  json.optLong("auditUser");
		auditUserName  = json.optString("auditUserName");
		auditRemark  =  json.optString("auditRemark");
		auditState  = json.optInt("auditState");
		isAutoPass  = json.optLong("isAutoPass");
		isUserPass  =  json.optLong("isUserPass");
		isUserPass = json.optLong("isUserPass");
		orderType  =   json.optInt("orderType");
		passCode = json.optString("passCode");
		declineCode = json.optString("declineCode");
		endTime = json.optLong("endTime");
		guid = json.optString("guid");
		smsSend  = json.optString("smsSend");
		emailSend = json.optString("emailSend");
		vdTime = json.optString("vdTime");
		smsCount = json.optInt("smsCount");
		emialCount = json.optInt("emialCount");
		remark =  json.optString("remark");
		flowType = json.optInt("flowType");
		// Runs only when StringUtils.hasText rejects the approver name. Each entry must carry
		// nameCn, and names are appended with a trailing space, so entries A and B on an empty
		// name give "A B ".
		if (json.has("userAbles") && !StringUtils.hasText(auditUserName) ){
			JSONArray userAbles =  json.getJSONArray("userAbles");
			for (int j =0; j< userAbles.length(); j++){
				auditUserName += userAbles.getJSONObject(j).getString("nameCn")+ " ";
			}
		}

		if (json.has("auditFlows")){
			JSONArray auditFlows = json.getJSONArray("auditFlows");
			for (int i = 0; i < auditFlows.length(); i++){
				AuditFlowsBean auditFlowsBean = new AuditFlowsBean();
				// Each field is read through its own getJSONObject(i) lookup. A non-object entry
				// throws and stops parsing, and the flows added before it are kept.
				auditFlowsBean.setId(auditFlows.getJSONObject(i).optInt("id"));
				auditFlowsBean.setAuditId(auditFlows.getJSONObject(i).optInt("auditId"));
				auditFlowsBean.setAuditUserId(auditFlows.getJSONObject(i).optInt("auditUserId"));
				auditFlowsBean.setAuditUserName(auditFlows.getJSONObject(i).optString("auditUserName"));
				auditFlowsBean.setState(auditFlows.getJSONObject(i).optString("state"));
				auditFlowsBean.setStateDesc(auditFlows.getJSONObject(i).optString("stateDesc"));
				auditFlowsBean.setAuditRemark(auditFlows.getJSONObject(i).optString("auditRemark"));
				auditFlowsBean.setVersion(auditFlows.getJSONObject(i).optInt("version"));
				this.auditFlowsBeanList.add(auditFlowsBean);
			}
		}
	}

	public JSONObject toJson(){
		JSONObject json = new JSONObject();
			try {
				json.put("auditType",auditType);
				json.put("remark",remark);
				json.put("auditId",auditId);
				json.put("companyId",companyId);
				json.put("orderId",orderId);
				json.put("orderNo",orderNo);
				json.put("applyUser",applyUser);
				json.put("applyUserName",applyUserName);
				json.put("applyTime",applyTime);
				json.put("auditUserAble",auditUserAble);
				json.put("auditUser",auditUser);
				json.put("auditUserName",auditUserName);
				json.put("auditRemark",auditRemark);
				json.put("auditState",auditState);
				json.put("isAutoPass",isAutoPass);
				json.put("isUserPass",isUserPass);
				json.put("isUserPass",isUserPass);
				json.put("orderType",orderType);
				json.put("passCode",passCode);
				json.put("declineCode",declineCode);
				json.put("endTime",endTime);
				json.put("guid",guid);
				json.put("smsSend",smsSend);
				json.put("emailSend",emailSend);
				json.put("vdTime",vdTime);
				json.put("smsCount",smsCount);
				json.put("emialCount",emialCount);
				json.put("flowType",flowType);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return json;
	}

	public static AuditBean createFromJson(JSONObject obj)
			throws JSONException {
		// The JSONException from fromJson propagates, so the caller never receives a half-built
		// bean from here.
		AuditBean info = new AuditBean();
		info.fromJson(obj);
		return info;
	}

}
