/*
 * Holds one night's rate of a booked hotel; fromJson rounds salePrice to a whole number, and
 * toJson writes every field back under the same key.
 */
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
	
	public void fromJson(JSONObject json) {
		try {
			// saleDate is read first with getString, so if it is missing the catch skips every
			// later field and they keep their defaults.
			saleDate = json.getString("saleDate");
			// DecimalFormat("#") drops fraction digits with half-even rounding: 288.6 gives "289"
			// and 288.5 gives "288", which parseInt then turns into an int.
			salePrice=Integer.parseInt(df.format(json.getDouble("salePrice")));
			Date = json.optLong("Date");
			Member = json.optInt("Member");
			Cost = json.optInt("Cost");
			AddBed = json.optInt("AddBed");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("saleDate", saleDate);
			json.put("salePrice", salePrice);
			json.put("Date", Date);
			json.put("Member", Member);
			json.put("Cost", Cost);
			json.put("AddBed", AddBed);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
  
	public static NightlyRates createFromJson(JSONObject json) {
		NightlyRates oh = new NightlyRates();
		oh.fromJson(json);
		return oh;
	}
}
