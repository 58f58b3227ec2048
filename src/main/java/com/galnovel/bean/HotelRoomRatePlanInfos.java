/*
 * Holds a rate plan summary for a room: merchant, bed and price text plus two lists of sale items.
 * fromJson reads the scalar keys with opt lookups. It turns each element of the saleInfoList and
 * SaleItemList arrays into a HotelRoomsSaleInfoList and keeps the two lists separate. toJson
 * writes only the scalar fields.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelRoomRatePlanInfos {
	public String hotelId;
	/**
	 * Filled from the saleInfoList key; SaleItemList below has the same element type but is filled
	 * from the SaleItemList key.
	 */
	public List<HotelRoomsSaleInfoList> saleInfoList = new ArrayList<HotelRoomsSaleInfoList>();
	public List<HotelRoomsSaleInfoList> SaleItemList = new ArrayList<HotelRoomsSaleInfoList>();
	public String notices;
	public String bedType;
	public String merchantCode;
	public String merchantName;
	public String supplyLabel;
	public String bedTypeName;
	public String RatePlanId;
	public String RatePlanName;
	public String AverageRate;
	public String PayMethod;
	
	public void fromJson(JSONObject json) throws JSONException {  
       this.hotelId = json.optString("hotelId");
       this.notices = json.optString("notices");
       this.bedType = json.optString("bedType");
       this.merchantCode = json.optString("merchantCode");
       this.merchantName = json.optString("merchantName");
       this.supplyLabel = json.optString("supplyLabel");
       this.bedTypeName = json.optString("bedTypeName");
       this.RatePlanId = json.optString("RatePlanId");
       this.RatePlanName = json.optString("RatePlanName");
       this.AverageRate = json.optString("AverageRate");
       this.PayMethod = json.optString("PayMethod");
       
        // Entries are appended, and a missing key leaves the list as it was. A non-array value or
        // a non-object element makes getJSONArray or getJSONObject throw JSONException, which
        // propagates after all scalar fields are already set.
        if (json.has("saleInfoList")) {
        	JSONArray servicepricelist = new JSONArray();
        	servicepricelist = json.getJSONArray("saleInfoList"); 
            for(int i = 0; i < servicepricelist.length(); i++) {  
            	HotelRoomsSaleInfoList hotelRoomsSaleInfoList = HotelRoomsSaleInfoList.createFromJson(servicepricelist.getJSONObject(i));  
            	saleInfoList.add(hotelRoomsSaleInfoList);
            }  
        }
        if (json.has("SaleItemList")) {
        	JSONArray servicepricelist = new JSONArray();
        	servicepricelist = json.getJSONArray("SaleItemList"); 
            for(int i = 0; i < servicepricelist.length(); i++) {  
            	HotelRoomsSaleInfoList hotelRoomsSaleInfoList = HotelRoomsSaleInfoList.createFromJson(servicepricelist.getJSONObject(i));  
            	SaleItemList.add(hotelRoomsSaleInfoList);
            }  
        }
    }  
  

	/**
	 * Neither sale list is written, so a round trip through fromJson restores only the scalar
	 * fields.
	 */
	public JSONObject toJson() {
	    	JSONObject json = new JSONObject();
	    	try {
	    		
	    		json.put("hotelId", hotelId);
	    		json.put("notices", notices);
	    		json.put("bedType", bedType);
	    		json.put("merchantCode", merchantCode);
	    		json.put("merchantName", merchantName);
	    		json.put("supplyLabel", supplyLabel);
	    		json.put("bedTypeName", bedTypeName);
	    		json.put("RatePlanId", RatePlanId);
	    		json.put("RatePlanName", RatePlanName);
	    		json.put("AverageRate", AverageRate);
	    		json.put("PayMethod", PayMethod);
	    		
	    	}	catch(JSONException e) {
	    		e.printStackTrace();
	    	}
	        
	        return json;
	   }
		
	/**
	 * Creates an instance and fills it through fromJson; JSONException from the array reads
	 * propagates.
	 */
	public static HotelRoomRatePlanInfos createFromJson(JSONObject json) throws JSONException {
		HotelRoomRatePlanInfos HotelRoomRatePlanInfos = new HotelRoomRatePlanInfos();
		HotelRoomRatePlanInfos.fromJson(json);     
		return HotelRoomRatePlanInfos;
	}
	
	  
}
