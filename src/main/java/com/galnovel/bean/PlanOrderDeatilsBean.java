/*
 * Parses a plane order detail record. fromJson reads the flat status, price, contact and
 * settlement fields with the opt getters, then builds nested objects: passenger lists through
 * OrderPersonBean, flight segments through OdsBeanNew, and audit and order through their own
 * createFromJson. Employee and contact objects are read with strict getters, so a malformed nested
 * value throws JSONException out of fromJson and leaves the fields read so far in place. toJson
 * writes only planeOrderId.
 */
package com.galnovel.bean;

import com.braravel.bean.AuditBean;
import com.braravel.bean.OdsBeanNew;
import com.braravel.bean.PlanOrderBeanNew;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanOrderDeatilsBean {
    /**
     * auditable is read with optBoolean and defaults to false; payable and cancelable are only set
     * when their key is present.
     */
    public boolean auditable,payable,cancelable;

    public int changeState,refundState;

    public List<OdsBeanNew> ods=new ArrayList<>();
    public List<OrderPersonBean> passengers =new ArrayList<>();
    /**
     * Appended to on each parse of "origPassengers" and never cleared by fromJson.
     */
    public List<OrderPersonBean> origPassengers =new ArrayList<>();

    public String ticketingTime;

    public int orderType;

    /**
     * Starts as an empty AuditBean, so the field is never null even when the JSON has no "audit";
     * order behaves the same way.
     */
    public AuditBean audit = new AuditBean();//审核信息

    public PlanOrderBeanNew order=new PlanOrderBeanNew();

    public int auditState,state;//审核状态

    /**
     * The 0 holds only until fromJson runs: optDouble gives NaN, not 0, when "salePrice" is
     * missing or not numeric.
     */
    public double salePrice=0;//销售金额

    public String pnr,// 完整记录编号
            planeOrderId,// 机票订单编号
            planeOrderNo, // 机票订单单号
    passengerNum, // 乘机人数
    stateDesc,// 订单状态描述
    auditStateDesc="",// 审核状态描述

            // 原订单id，原订单单号，申请单号
            prevOrderId,prevOrderNo,changeNo,

    floorPrice, // 机票底价
    supRebateBefore, // 上游起飞前返点金额
    supRebateBeforePer, // 上游起飞前返点比例
    supRebateAfter, // 上游起飞后返点金额
    supRebateAfterPer, // 上游起飞后返点比例
    isLock, // 是否锁票
    cancelReason, // 取消订单的原因

    createUserName, // 下单人姓名
    createUserMobile,// 下单人手机
    createDept, // 下单部门或公司

    contactname, mobile, email,// 联系人
    contactFirstName,contactLastName,// 联系人
    createUser,createEmployee,
    supId,// 供应商id
    purId,// 采购商id
    purName,// 采购商名称
    purSettleState,// 采购商结算状态

    // 供应商结算状态
    supSettleState,supSettleTime,
    companyId,// 第三方外部系统的公司id（企业id）
    contactName, // 联系人
    contactPhone,// 联系人电话
    contactEmail,// 联系人邮箱
    infoSource, // 销售来源
    pnrInfoSource, // PNR 编码来源

    purCheckState,//采购商核对状态

    price,supPlaneOrderNo,supPayType,supBillNo,purPayTime,
    ticketSalePrice,ticketFloorPrice,insuranceSalePrice,//销售价-保险
    supCheckState,handlingTime,//出票时间
    countdownPay;

    public int countdownSecond;

    public String cancelEmployee,cancelTime;

    public String createEmployeeName,//业务操作人
    forPrivate;//订单业务类型

    /**
     * Both are read with optLong, so a missing key gives 0.
     */
    public long createTime,applyTime;// 订单创建时间 申请时间

    public void fromJson(JSONObject json) throws JSONException {

        prevOrderId = json.optString("prevOrderId");
        prevOrderNo = json.optString("prevOrderNo");
        changeNo = json.optString("changeNo");
        contactFirstName=json.optString("contactFirstName");
        contactLastName=json.optString("contactLastName");
        applyTime=json.optLong("applyTime");
        stateDesc=json.optString("stateDesc");
        auditStateDesc=json.optString("auditStateDesc");
        orderType=json.optInt("orderType");
        // getBoolean throws when the value is neither a boolean nor the text "true" or "false";
        // the has check keeps a missing key from throwing and leaves the field false.
        if(json.has("payable")) payable=json.getBoolean("payable");
        if(json.has("cancelable")) cancelable=json.getBoolean("cancelable");
        refundState=json.optInt("refundState");
        changeState=json.optInt("changeState");
        auditable=json.optBoolean("auditable");

        ticketingTime=json.optString("ticketingTime");

        planeOrderId = json.optString("planeOrderId");
        planeOrderNo = json.optString("planeOrderNo");
        pnr = json.optString("pnr");
        passengerNum=json.optString("passengerNum");
        salePrice=json.optDouble("salePrice");

        floorPrice=json.optString("floorPrice");
        supRebateBefore=json.optString("supRebateBefore");
        supRebateBeforePer=json.optString("supRebateBeforePer");
        supRebateAfter=json.optString("supRebateAfter");
        supRebateAfterPer=json.optString("supRebateAfterPer");
        state=json.optInt("state");

        // 联系人
        contactName=json.optString("contactName");
        contactPhone=json.optString("contactPhone");
        contactEmail=json.optString("contactEmail");
        // 第三方外部系统的公司id（企业id）
        companyId = json.optString("companyId");

        createUser=json.optString("createUser");
        createTime = json.optLong("createTime");
        // 采购商id
        purId = json.optString("purId");
        purName=json.optString("purName");
        // 采购商结算状态
        purSettleState=json.optString("purSettleState");

        // 供应商id
        supId=json.optString("supId");
        // 供应商结算状态
        supSettleState=json.optString("supSettleState");
        supSettleTime=json.optString("supSettleTime");
        // 是否锁票
        isLock=json.optString("isLock");
        // 取消订单的原因
        cancelReason=json.optString("cancelReason");
        // 供应商结算时间
        supSettleTime = json.optString("supSettleTime");
        // 订单来源
        infoSource = json.optString("infoSource");
        if (json.has("origPassengers")) {
            passengers.clear();
            JSONArray full = json.getJSONArray("origPassengers");
            for (int i = 0; i < full.length(); i++) {
                // Each entry goes through OrderPersonBean.createFromJson, so one malformed
                // passenger aborts the whole parse.
                OrderPersonBean passenger = OrderPersonBean.createFromJson(full.getJSONObject(i));
                origPassengers.add(passenger);
            }
        }
        if (json.has("passengers")) {
            // Cleared before refilling, so parsing another record into the same instance replaces
            // this list, while origPassengers and ods keep growing.
            passengers.clear();
            JSONArray full = json.getJSONArray("passengers");
            for (int i = 0; i < full.length(); i++) {
                OrderPersonBean passenger = OrderPersonBean.createFromJson(full.getJSONObject(i));
                passengers.add(passenger);
            }
        }
        if(json.has("audit")){
            // Prints the raw audit JSON to standard output before it is parsed.
            System.out.println("audit:"+json.getJSONObject("audit"));
            audit=AuditBean.createFromJson(json.getJSONObject("audit"));
        }
        if(json.has("ticketingEmployee")){
            // getJSONObject throws when "ticketingEmployee" is not an object, and getString throws
            // when id, code or name is missing, so all three must be present.
            JSONObject ticketingEmployeeJson = json.getJSONObject("ticketingEmployee");
            id=ticketingEmployeeJson.getString("id");
            code=ticketingEmployeeJson.getString("code");
            name=ticketingEmployeeJson.getString("name");

        }

        if (json.has("contact")) {
            JSONObject passengerObj = json.getJSONObject("contact");
            System.out.println(passengerObj);
            // Prefers "name"; otherwise both parts must exist and are joined as
            // "lastName/firstName", e.g. firstName "San" and lastName "Zhang" give "Zhang/San".
            // With neither, contactname keeps its previous value, null on a new instance.
            if (passengerObj.has("name")) {
                contactname = passengerObj.getString("name");
            }else if (passengerObj.has("firstName") && passengerObj.has("lastName")) {
                contactname = passengerObj.getString("lastName")+"/"+passengerObj.getString("firstName");
            }
            if (passengerObj.has("mobile")) {
                mobile = passengerObj.getString("mobile");
            }
            if (passengerObj.has("email")) {
                email = passengerObj.getString("email");
            }
        }
        if(json.has("ods")) {
            JSONArray odsJson = json.getJSONArray("ods");
            for (int i = 0; i < odsJson.length(); i++) {
                // Segments are appended in array order and never cleared, and a malformed entry
                // aborts the parse.
                OdsBeanNew ods = OdsBeanNew.createFromJson(odsJson.getJSONObject(i));
                this.ods.add(ods);
            }
        }
        createUserName=json.optString("createUserName");
        createUserMobile=json.optString("createUserMobile");
        createDept=json.optString("createDept");
        cancelEmployee=json.optString("cancelEmployee");
        cancelTime=json.optString("cancelTime");
        createEmployee=json.optString("createEmployee");
        pnrInfoSource=json.optString("pnrInfoSource");
        pnrInfoSource=json.optString("pnrInfoSource");
        purPayTime=json.optString("purPayTime");
        price=json.optString("price");
        supPlaneOrderNo=json.optString("supPlaneOrderNo");
        supPayType=json.optString("supPayType");
        supBillNo=json.optString("supBillNo");
        ticketSalePrice=json.optString("ticketSalePrice");
        ticketFloorPrice=json.optString("ticketFloorPrice");
        insuranceSalePrice=json.optString("insuranceSalePrice");
        handlingTime=json.optString("handlingTime");
        if(json.has("handlingEmployee")){//出票经办人
            JSONObject handlingEmployee = json.getJSONObject("handlingEmployee");
            // Same strict rule as the ticketing employee: a missing id, code or name throws
            // JSONException.
            handlingEmployeeid=handlingEmployee.getString("id");
            handlingEmployeecode=handlingEmployee.getString("code");
            handlingEmployeename=handlingEmployee.getString("name");

        }
        auditState=json.optInt("auditState");
        purCheckState=json.optString("purCheckState");
        supCheckState=json.optString("supCheckState");
        countdownPay=json.optString("countdownPay");
        countdownSecond=json.optInt("countdownSecond");
        createEmployeeName=json.optString("createEmployeeName");
        forPrivate=json.optString("forPrivate");
        // Replaced only when "order" is present; otherwise the default PlanOrderBeanNew from the
        // field initializer remains.
        if(json.has("order")) order=PlanOrderBeanNew.createFromJson(json.getJSONObject("order"));

    }

    /**
     * Serializes just planeOrderId; no other field is written.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("planeOrderId",planeOrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static PlanOrderDeatilsBean createFromJson(JSONObject json) throws JSONException {
        PlanOrderDeatilsBean oldFlightOrder = new PlanOrderDeatilsBean();
        oldFlightOrder.fromJson(json);
        return oldFlightOrder;
    }

    /**
     * Filled only from the nested "ticketingEmployee" object, never from top-level keys, and null
     * when that object is absent.
     */
    public String code,id,name;//出票经办人编码，id

    /**
     * Filled only from the nested "handlingEmployee" object, and null when it is absent.
     */
    public String handlingEmployeeid,handlingEmployeecode,handlingEmployeename;
}
