/*
 * Holds one insurance product read from and written to JSON under keys named like its fields;
 * createFromJson makes an instance and runs fromJson, and toJson writes the same fields back.
 * Absent keys fall back to the opt defaults (empty string, 0, false), so missing data does not
 * stop the read.
 */
package com.galnovel.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保险实体类
 */
public class Insurances implements Serializable{
	public String num;
	public String productNo;
	public boolean onSale;
	public String detail;
	public String code;
	public String type;
	public int floorPrice;
	public String content;
	public String id;
	public String supId;
	public int price;
	public String describe;
	public String name;
	public int salePrice;
	public int maxNum;
	public String productName;
	public int expireDays;
	public boolean isSeparate;
	/**
	 * Starts at 1 and is neither read by fromJson nor written by toJson, so its value lives only
	 * in this object.
	 */
	public int buyperson=1;
	
	/**
	 * Declares JSONException although each read here goes through an opt accessor, so callers such
	 * as createFromJson must still catch or declare it.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		productNo=json.optString("productNo");
		onSale=json.optBoolean("onSale");
		detail=json.optString("detail");
		code=json.optString("code");
		type=json.optString("type");
		floorPrice=json.optInt("floorPrice");
		num = json.optString("num");
		content=json.optString("content");
		id=json.optString("id");
		supId=json.optString("supId");
		price=json.optInt("price");
		describe=json.optString("describe");
		name=json.optString("name");
		salePrice=json.optInt("salePrice");
		maxNum=json.optInt("maxNum");
		productName=json.optString("productName");
		expireDays=json.optInt("expireDays");
		isSeparate=json.optBoolean("isSeparate");
		
	}
	
	/**
	 * A JSONException from put is printed and the object built so far is returned, so callers get
	 * no error signal.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("num", num);
			json.put("productNo", productNo);
			json.put("onSale", onSale);
			json.put("detail", detail);
			json.put("code", code);
			json.put("type", type);
			json.put("floorPrice", floorPrice);
			json.put("content", content);
			json.put("id", id);
			json.put("supId", supId);
			json.put("price", price);
			json.put("describe", describe);
			json.put("name", name);
			json.put("salePrice", salePrice);
			json.put("maxNum", maxNum);
			json.put("productName", productName);
			json.put("expireDays", expireDays);
			json.put("isSeparate", isSeparate);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
  
	public static Insurances createFromJson(JSONObject json) throws JSONException {
		Insurances has=new Insurances();
		has.fromJson(json);
		return has;
	}
}
