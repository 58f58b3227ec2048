/*
 * Holds one passenger of a plane-ticket order, filled from JSON. fromJson first reads the nested
 * insurance and cost-centre remark arrays into lists, then copies the flat ticket, identity and
 * price fields, keeping prices and rebates as the strings the JSON gives. toJson writes back only
 * planeTicketId, so its output cannot rebuild the object. createFromJson builds a new instance and
 * calls fromJson on it.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPersonBean {
	
	public String planeTicketNo, planeTicketId, planeOrderId, planeOrderNo, pnr, ticketingTime, ticketingEmployee, state, firstName, lastName ,costCenterId ,companyId;

	/**
	 * Gets every entry of the "insurances" array in array order; fromJson appends to whatever the
	 * list already holds.
	 */
	public List<Insurances> baoxian=new ArrayList<>();
   
	/**
	 * Parsed from the first "insurances" entry separately from baoxian, so it is a different
	 * object from baoxian's first element; it stays a default Insurances when the array is missing
	 * or empty.
	 */
	public Insurances insurances=new Insurances();
	public String phone;

	public String birthday;
	
	public String sex;
	
	public String createUser;
	
	public String createTime;
	
	public String createEmployee;

	public String passengerType;
	
	public String idcType;
	
	public String idcTypeName;

	public String idcName;
	
	public String idcNo;

	public String facePrice;//''票面价''

	public String standardPrice; //''标准价''
	
	public String lowestPriceCurrent;//''当前最低价''
	
	public String lowestPriceOneHour;//1小时前最低价
	
	public String lowestPriceTwoHour;//2小时前最低价
	
	public String price;//金额

	public String salePrice;//分销成人销售价

	public String airportCstFee;//分销成人机场税

	public String fuelFee;//燃油费

	public String floorPrice;//底价

	public String supRebateBefore;//上游起飞前返点金额

	public String supRebateBeforePer;//上游起飞前返点比例

	public String supRebateAfter;//上游起飞后返点金额

	public String supRebateAfterPer;//上游起飞后返点比例

	public String supRebate;//上游返点金额

	public String ticketingFee;//供应商出票费

	public String servicePrice;//服务费

	/**
	 * Not touched by fromJson or toJson, so it starts false on every instance.
	 */
	public boolean choose=false;

	public boolean open=true;

	public boolean changeable;//是否允许改期

	public boolean refundable;//是否允许退票

	public int showState=0;

	/**
	 * Remarks are appended in array order, and each element is turned into text with toString, so
	 * a number or nested object is stored in its string form.
	 */
	public List<String> costCenterRemark=new ArrayList<>();
	public void fromJson(JSONObject json) throws JSONException {
		// getJSONArray throws JSONException when "insurances" is present but not an array, which
		// stops fromJson before any plain field is read.
		if(json.has("insurances")){
			JSONArray reebuArray = json.getJSONArray("insurances");
			if (reebuArray.length() > 0) {
				// For a two-entry array, insurances gets a parse of entry 0 and baoxian gets
				// separate parses of entries 0 and 1.
				insurances = Insurances.createFromJson(reebuArray.getJSONObject(0));
				for(int i=0;i<reebuArray.length();i++){
					Insurances cb = Insurances.createFromJson(reebuArray.getJSONObject(i));
					baoxian.add(cb);
				}

			}
		}

		//获取备注
		if(json.has("costCenterRemark")){
			JSONArray reebuArray = json.getJSONArray("costCenterRemark");
			if (reebuArray.length() > 0) {
				for(int i=0;i<reebuArray.length();i++){
					String Remark = reebuArray.get(i).toString();
					costCenterRemark.add(Remark);
				}
				
			}
		}
		
		firstName = json.optString("firstName");
		lastName = json.optString("lastName");
		showState=json.optInt("showState");
		planeTicketNo = json.optString("planeTicketNo");
		planeTicketId = json.optString("planeTicketId");
		planeOrderId = json.optString("planeOrderId");
		planeOrderNo = json.optString("planeOrderNo");
		pnr = json.optString("pnr");
		ticketingTime = json.optString("ticketingTime");
		ticketingEmployee = json.optString("ticketingEmployee");
		state = json.optString("state");
		
		//没有idcName时用姓和名拼接
		if (json.has("idcName")) {
			idcName = json.optString("idcName");
		} else {
			// The fallback needs firstName and lastName to be read first, and it joins them with
			// no separator, e.g. firstName "San" and lastName "Zhang" give "SanZhang"; with both
			// keys missing the result is empty.
			idcName = firstName+lastName;
		}
		phone = json.optString("phone");

		birthday = json.optString("birthday");
		
		sex = json.optString("sex");
		
		idcType = json.optString("idcType");
		
		idcNo = json.optString("idcNo");
		
		facePrice = json.optString("facePrice");
		
		standardPrice = json.optString("standardPrice");
		
		lowestPriceCurrent = json.optString("lowestPriceCurrent");
		
		lowestPriceOneHour = json.optString("lowestPriceOneHour");
		
		lowestPriceTwoHour = json.optString("lowestPriceTwoHour");

		price = json.optString("price");
		
		salePrice = json.optString("salePrice");
		
		airportCstFee = json.optString("airportCstFee");
		
		airportCstFee = json.optString("airportCstFee");
		
		fuelFee = json.optString("fuelFee");

		floorPrice = json.optString("floorPrice");

		supRebateBefore = json.optString("supRebateBefore");

		supRebateBeforePer = json.optString("supRebateBeforePer");

		supRebateAfter = json.optString("supRebateAfter");

		supRebateAfterPer = json.optString("supRebateAfterPer");

		supRebate = json.optString("supRebate");

		ticketingFee = json.optString("ticketingFee");

		companyId = json.optString("companyId");

		createUser = json.optString("createUser");

		createTime = json.optString("createTime");

		createEmployee = json.optString("createEmployee");

		servicePrice = json.optString("servicePrice");
		
		idcTypeName = json.optString("idcTypeName");
		
		passengerType = json.optString("passengerType");
		
		// optBoolean gives false for a missing key, so a passenger record without these flags
		// reads as neither refundable nor changeable.
		refundable = json.optBoolean("refundable");
		
		changeable = json.optBoolean("changeable");

		costCenterId=json.optString("costCenterId");
		
	}

	/**
	 * Only planeTicketId is serialized; every other field, including the insurance and remark
	 * lists, is left out.
	 */
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try {
			json.put("planeTicketId", planeTicketId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * A JSONException from fromJson, e.g. a non-array "insurances", propagates, and no instance is
	 * returned.
	 */
	public static OrderPersonBean createFromJson(JSONObject json) throws JSONException {
		OrderPersonBean passenger = new OrderPersonBean();
		passenger.fromJson(json);
		return passenger;
	}

}
