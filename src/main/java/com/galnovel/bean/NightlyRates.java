package com.galnovel.bean;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已订酒店 nightlyRates
 */
public class NightlyRates {
	
	public String saleDate;
	public int salePrice;
	public long Date;
	public int Member; 
	public int Cost; 
	public int AddBed; 
	DecimalFormat df   = new DecimalFormat("#"); 
	
	public void fromJson(JSONObject paramJson) {
		try {
			// getString and getDouble throw when the key is missing, so the remaining fields keep
			// their defaults.
			saleDate = paramJson.getString("saleDate");
			// DecimalFormat "#" rounds half-even to a whole number, e.g. 199.5 gives 200 and 198.5
			// gives 198. A value beyond the int range makes parseInt throw NumberFormatException,
			// which the catch below does not handle.
			salePrice=Integer.parseInt(df.format(paramJson.getDouble("salePrice")));
			Date = paramJson.optLong("Date");
			Member = paramJson.optInt("Member");
			Cost = paramJson.optInt("Cost");
			AddBed = paramJson.optInt("AddBed");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
	
	public JSONObject toJson() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("saleDate", saleDate);
			paramJson.put("salePrice", salePrice);
			paramJson.put("Date", Date);
			paramJson.put("Member", Member);
			paramJson.put("Cost", Cost);
			paramJson.put("AddBed", AddBed);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}
  
	public static NightlyRates createFromJson(JSONObject paramJson) {
		NightlyRates oh = new NightlyRates();
		oh.fromJson(paramJson);
		return oh;
	}
}
