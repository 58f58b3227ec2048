/*
 * Represents one bookable rate plan of a room: price, stay limits, rule ids and payment mode,
 * parsed from a JSON object. fromJson copies the scalar keys, derives the numeric maketype from
 * markType and the whole-number averagePrice from a floating value. It also appends nested
 * guaranteeRules and nightlyRates entries built by their own createFromJson factories. toJson
 * writes scalar fields back but not the nested lists or changeRule. HotelRoom parses an array of
 * these and sorts it by averagePrice.
 */
package com.galnovel.bean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelRatePlans {
	public String RoomTypeId;	
	public String hotelCode;	
	public String ratePlanCode;	
	public String ratePlanName;
	public String CustomerType;
	public int CurrentAlloment;
	public boolean InstantConfirmation;
	public String paymentType;
	public String BookingRuleIds;//预订规则ids
	public String GuaranteeRuleIds;//担保规则ids
	public String PrepayRuleIds;//预付规则ids
	public String ValueAddIds;//价值增值ids
	public String ProductTypes;//商品类型
	public boolean IsLastMinuteSale;
	public String StartTime;
	public String EndTime;
	public int MinAmount;
	public int MinDays;
	public int MaxDays;
	public String TotalRate;
	public String AverageRate;
	public String currencyCode;
	public String orderServicePrice;
	public boolean isNumOfServicePrice;
	
	
	/**
	 * Whole-number copy of the averagePrice key, rounded through df. It stays 0 when the key is
	 * absent, which places such plans first in HotelRoom's ascending sort.
	 */
	public int averagePrice;
	/**
	 * Set by fromJson to 1 for prepay, 2 for guarantee, 3 for selfSign and 4 for lpSign. Any other
	 * or missing markType leaves it at its previous value, which is 0 on a new instance.
	 */
	public int maketype;
	public List<HotelGuaranteeRules> GuaranteeRules = new ArrayList<HotelGuaranteeRules>();
	public List<NightlyRates> nightlyRates=new ArrayList<NightlyRates>();
	
	
	public String guaranteeDescription;
	public String breakfastInfo;
	public String guaranteeAmount;
	public String markType;
	public String facilties;
	public String bedtypeInfo;
    public String Coupon;
    
    /**
     * Starts as an empty object and is replaced as a whole when the input has a changeRule key.
     */
    public JSONObject changeRule = new JSONObject();
    
    public boolean Status;
    public int bizPartner;
    
    
    /**
     * Pattern with no decimals and no grouping, used only to round averagePrice. DecimalFormat
     * rounds half-even by default, so 128.5 becomes "128" and 129.5 becomes "130".
     */
    DecimalFormat df = new DecimalFormat("#");
	
	public void fromJson(JSONObject json) throws JSONException {  
        this.guaranteeDescription = json.optString("guaranteeDescription");
        this.markType = json.optString("markType");
        
        // markType comes from optString, so it is never null and these equals calls cannot throw.
        // An empty or unknown value matches no branch.
        if(markType.equals("prepay")){
        	this.maketype =1;
        }else if (markType.equals("guarantee")) {
        	this.maketype=2;
		}else if (markType.equals("selfSign")) {
			this.maketype=3;
		}else if (markType.equals("lpSign")) {
			this.maketype=4;
		}
        
        this.breakfastInfo = json.optString("breakfastInfo");
        this.guaranteeAmount = json.optString("guaranteeAmount");
        this.facilties = json.optString("facilties");
        this.bedtypeInfo = json.optString("bedtypeInfo");
        // Read only when present, so averagePrice keeps its value otherwise. getDouble throws
        // JSONException for a non-numeric value, and a result beyond int range makes parseInt
        // throw NumberFormatException. Example: 328.6 formats to "329" and parses to 329.
        if(json.has("averagePrice"))
        this.averagePrice =Integer.parseInt(df.format(json.getDouble("averagePrice")));
        
        this.ratePlanCode = json.optString("ratePlanCode");
        this.ratePlanName = json.optString("ratePlanName");
        // Read from the lowercase key "status" but written by toJson as "Status".
        this.Status = json.optBoolean("status");
        
        this.RoomTypeId = json.optString("roomTypeId");
        this.hotelCode = json.optString("hotelCode");
        this.CustomerType = json.optString("customerType");
        this.CurrentAlloment = json.optInt("currentAlloment");
        this.InstantConfirmation = json.optBoolean("instantConfirmation");
        this.paymentType = json.optString("paymentType");
        this.BookingRuleIds = json.optString("bookingRuleIds");
        this.GuaranteeRuleIds = json.optString("GuaranteeRuleIds");
        this.PrepayRuleIds = json.optString("prepayRuleIds");
        this.ValueAddIds = json.optString("valueAddIds");
        this.ProductTypes = json.optString("productTypes");
        this.IsLastMinuteSale = json.optBoolean("isLastMinuteSale");
        this.StartTime = json.optString("startTime");
        this.EndTime = json.optString("endTime");
        this.MinAmount = json.optInt("minAmount");
        this.MinDays = json.optInt("minDays");
        this.MaxDays = json.optInt("maxDays");
        this.TotalRate = json.optString("totalRate");
        this.AverageRate = json.optString("averageRate");
        this.currencyCode = json.optString("currencyCode");
        this.Coupon = json.optString("coupon");
        this.orderServicePrice = json.optString("orderServicePrice");
        this.isNumOfServicePrice = json.optBoolean("isNumOfServicePrice");
        // getJSONObject throws JSONException if the value is not an object, which ends the parse
        // before the nested lists are read.
        if(json.has("changeRule"))
        this.changeRule =json.getJSONObject("changeRule");
        
        // Entries are appended, so calling fromJson twice on one instance duplicates them. A
        // non-array value, or an element that is not an object, throws JSONException out of
        // fromJson.
        if (json.has("guaranteeRules")) {
        	
        	JSONArray guaranteeRuleslist = new JSONArray();
            guaranteeRuleslist = json.getJSONArray("guaranteeRules"); 
            for(int i = 0; i < guaranteeRuleslist.length(); i++) {  
            	HotelGuaranteeRules guaranteeRules = HotelGuaranteeRules.createFromJson(guaranteeRuleslist.getJSONObject(i));  
            	GuaranteeRules.add(guaranteeRules);
            }  
        }
        
        // Same append rule as guaranteeRules: each element becomes one NightlyRates in array
        // order.
        if (json.has("nightlyRates")) {
        	JSONArray nightlyRatesList = new JSONArray();
            nightlyRatesList = json.getJSONArray("nightlyRates"); 
            for(int i = 0; i < nightlyRatesList.length(); i++) {  
            	NightlyRates nightlyRate = NightlyRates.createFromJson(nightlyRatesList.getJSONObject(i));  
            	nightlyRates.add(nightlyRate);
            }  
        }
       
        // The has guard leaves bizPartner unchanged when the key is absent. optInt turns a
        // non-numeric value into 0.
        if (json.has("bizPartner")) {
        	
        	this.bizPartner =json.optInt("bizPartner");
        	
		}
    }  
  
	/**
	 * Several keys here are capitalized, such as MaxDays, StartTime and RoomTypeId, where fromJson
	 * reads the lowercase spelling, so feeding this output to fromJson does not refill those
	 * fields. maketype, Coupon, TotalRate, paymentType, MinAmount, changeRule and both lists are
	 * not written.
	 */
	public JSONObject toJson() {
    	JSONObject json = new JSONObject();
    	try {
    		
    		json.put("guaranteeDescription", guaranteeDescription);
    		json.put("breakfastInfo", breakfastInfo);
    		json.put("guaranteeAmount", guaranteeAmount);
    		json.put("markType", markType);
    		json.put("facilties", facilties);
    		json.put("bedtypeInfo", bedtypeInfo);
    		json.put("averagePrice", averagePrice);
    		json.put("currencyCode", currencyCode);
    		json.put("AverageRate", AverageRate);
    		json.put("MaxDays", MaxDays);
    		json.put("MinDays", MinDays);
    		json.put("EndTime", EndTime);
    		json.put("StartTime", StartTime);
    		json.put("IsLastMinuteSale", IsLastMinuteSale);
    		json.put("ProductTypes", ProductTypes);
    		json.put("ValueAddIds", ValueAddIds);
    		json.put("PrepayRuleIds", PrepayRuleIds);
    		json.put("GuaranteeRuleIds", GuaranteeRuleIds);
    		json.put("BookingRuleIds", BookingRuleIds);//预订规则ids
    		json.put("InstantConfirmation", InstantConfirmation);
    		json.put("CurrentAlloment", CurrentAlloment);
    		json.put("CustomerType", CustomerType);
    		json.put("hotelCode", hotelCode);
    		json.put("RoomTypeId", RoomTypeId);
    		json.put("bizPartner", bizPartner);
    		json.put("Status", Status);
    		
    		json.put("ratePlanName", ratePlanName);
    		json.put("ratePlanCode", ratePlanCode);
    		json.put("orderServicePrice", orderServicePrice);
    		json.put("isNumOfServicePrice", isNumOfServicePrice);
    	}	catch(JSONException e) {
    		// Only logged; the object returned holds the keys put before the failing one.
    		e.printStackTrace();
    	}
        return json;
    }
	
	/**
	 * Creates an instance and fills it through fromJson; any JSONException or
	 * NumberFormatException from parsing propagates to the caller.
	 */
	public static HotelRatePlans createFromJson(JSONObject json) throws JSONException {
		HotelRatePlans hotelRatePlans = new HotelRatePlans();
		hotelRatePlans.fromJson(json);
        return hotelRatePlans;
    }
	
	

}
