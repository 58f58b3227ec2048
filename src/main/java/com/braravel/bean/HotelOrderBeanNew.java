/*
 * Holds one hotel order as listed: stay dates, price, order and audit state flags, and hotel
 * contact details, parsed from and written to org.json. createFromJson builds the bean and runs
 * fromJson, which reads each listed field with defaulting opt getters. toJson writes a smaller set
 * and leaves out the hotel name, order number, contact and image fields, payment type and
 * countdown. The audit field starts as an empty AuditBean that neither conversion fills.
 */
package com.braravel.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelOrderBeanNew implements Serializable {
    public String hotelOrderId;
    public String hotelOrderNo; //渠道商订单号
    public long arrivalDate;// 到店日期
    public long departureDate;// 离店日期
    public String hotelName; //渠道商的hotelName
    public String currencyCode;
    public boolean forPrivate;
    public String source;
    //现在订单的价格
    public double salePrice = 0;
    public int state;
    //1、填写差旅申请单,2、提交申, 3、等待支付, 11、预定成功,12、免费取消,13、收取部分取消费用, 32、预定失败, 4、订单取消, 33、离店,
    public String stateDesc;
    public boolean auditable;// 审批申请 true false
    public String auditStateDesc;
    public int auditState;//审批状态   2:审批中 21:用户审批 22:总公司审批 25:审批驳回 3:审批通过
    public boolean payable;// 支付 true false
    public String paymentType;// 支付方式 1 中银支付  2传统支付  3免费支付
    public boolean cancelable;// 取消申请 true false
    public String hotelPhone;
    public String hotelAddress;
    public String imgUrl;
    public String auditType;// 申请类型 订单改签  1正常申请 不显示 11预订前
    public int countdownSecond; //秒 倒计时 秒
    public String changeType; //订单新建状态
    public String markType; // 订单备注
    public int checkinDays;
    public int localState;
    public String localStateDesc;  //请求状态描述
    public long createTime;
    public String refundState; //退款状态
    public AuditBean audit = new AuditBean();

    /**
     * Each missing key falls back to the opt getter's default: an empty string, 0 or false. The
     * catch only prints, so fields assigned before a failure keep their new values.
     */
    public void fromJson(JSONObject json) {
        try {
            hotelOrderNo = json.optString("hotelOrderNo");
            hotelName = json.optString("hotelName");
            hotelPhone = json.optString("hotelPhone");
            hotelAddress = json.optString("hotelAddress");
            imgUrl = json.optString("imgUrl");
            changeType = json.optString("changeType");
            markType = json.optString("markType");
            // A missing countdown reads as 0 seconds.
            countdownSecond = json.optInt("countdownSecond");
            // Dates are stored as the longs given in the JSON, and absent ones become 0.
            arrivalDate = json.optLong("arrivalDate");
            departureDate = json.optLong("departureDate");
            paymentType = json.optString("paymentType");
            currencyCode = json.optString("currencyCode");
            localState = json.optInt("localState");
            localStateDesc = json.optString("localStateDesc");
            hotelOrderId = json.optString("hotelOrderId");
            hotelName = json.optString("hotelName");
            checkinDays = json.optInt("checkinDays");
            forPrivate = json.optBoolean("forPrivate");
            source = json.optString("source");
            // optDouble falls back to 0 when the key is absent, keeping the default 0.
            salePrice = json.optDouble("salePrice", 0);
            state = json.optInt("state");
            createTime = json.optLong("createTime");
            // auditState is kept as the raw int, and the codes listed on the field are not checked
            // here.
            auditState = json.optInt("auditState");
            auditType = json.optString("auditType");
            auditable = json.optBoolean("auditable");
            payable = json.optBoolean("payable");
            cancelable = json.optBoolean("cancelable");
            stateDesc = json.optString("stateDesc");
            auditStateDesc = json.optString("auditStateDesc");
            refundState = json.optString("refundState");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeding this output back through fromJson restores the dates, price and state but leaves
     * hotelName, hotelOrderNo, paymentType and countdownSecond empty or 0.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("stateDesc", stateDesc);
            json.put("auditStateDesc", auditStateDesc);
            json.put("hotelOrderId", hotelOrderId);
            json.put("arrivalDate", arrivalDate);
            json.put("departureDate", departureDate);
            json.put("forPrivate", forPrivate);
            json.put("source", source);
            json.put("salePrice", salePrice);
            json.put("state", state);
            json.put("createTime", createTime);
            json.put("auditState", auditState);
            json.put("auditType", auditType);
            json.put("auditable", auditable);
            json.put("payable", payable);
            json.put("cancelable", cancelable);
            json.put("refundState", refundState);
        } catch (JSONException e) {
            // The exception is only printed, and the returned object may hold just the keys put
            // before the failure.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Unlike AuditBean.createFromJson, this declares no checked exception, because fromJson
     * catches everything itself.
     */
    public static HotelOrderBeanNew createFromJson(JSONObject obj) {
        HotelOrderBeanNew info = new HotelOrderBeanNew();
        info.fromJson(obj);
        return info;
    }
}
