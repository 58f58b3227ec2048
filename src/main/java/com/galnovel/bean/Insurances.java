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
	 * buyperson is neither read by fromJson nor written by toJson, so it keeps its default of 1 on
	 * a fresh instance.
	 */
	public int buyperson=1;
	
	/**
	 * None of the optX reads throw; missing keys give an empty string, 0 or false. optInt
	 * truncates fractional prices, e.g. 12.9 becomes 12.
	 */
	public void fromJson(JSONObject paramJson) throws JSONException {
		productNo=paramJson.optString("productNo");
		onSale=paramJson.optBoolean("onSale");
		detail=paramJson.optString("detail");
		code=paramJson.optString("code");
		type=paramJson.optString("type");
		floorPrice=paramJson.optInt("floorPrice");
		num = paramJson.optString("num");
		content=paramJson.optString("content");
		id=paramJson.optString("id");
		supId=paramJson.optString("supId");
		price=paramJson.optInt("price");
		describe=paramJson.optString("describe");
		name=paramJson.optString("name");
		salePrice=paramJson.optInt("salePrice");
		maxNum=paramJson.optInt("maxNum");
		productName=paramJson.optString("productName");
		expireDays=paramJson.optInt("expireDays");
		isSeparate=paramJson.optBoolean("isSeparate");
		
	}
	
	/**
	 * A null string field is dropped from the output rather than written as a JSON null.
	 */
	public JSONObject toJson() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("num", num);
			paramJson.put("productNo", productNo);
			paramJson.put("onSale", onSale);
			paramJson.put("detail", detail);
			paramJson.put("code", code);
			paramJson.put("type", type);
			paramJson.put("floorPrice", floorPrice);
			paramJson.put("content", content);
			paramJson.put("id", id);
			paramJson.put("supId", supId);
			paramJson.put("price", price);
			paramJson.put("describe", describe);
			paramJson.put("name", name);
			paramJson.put("salePrice", salePrice);
			paramJson.put("maxNum", maxNum);
			paramJson.put("productName", productName);
			paramJson.put("expireDays", expireDays);
			paramJson.put("isSeparate", isSeparate);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}
  
	public static Insurances createFromJson(JSONObject paramJson) throws JSONException {
		Insurances has=new Insurances();
		has.fromJson(paramJson);
		return has;
	}
}
