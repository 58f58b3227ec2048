/*
 * Holds one insurance product read from JSON, with opt getters turning missing keys into "" or 0.
 * createFromJson creates and fills a fresh instance; toJson writes back only id, name, productName
 * and salePrice.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoXianBean {
	public String productNo;
	public String onSale;
	public String detail;
	public String code;
	public int type;
	public int floorPrice;
	public String content;
	public String id;
	public int supId;
	public int price;
	public String describe;
	public String name;
	public int salePrice;
	public int maxNum;
	public String productName;
	public int expireDays;

	/**
	 * Neither field is read by fromJson or written by toJson; they start at 0 and false and live
	 * only on this instance.
	 */
	public int buyNum;// 购买份数
	public boolean flag;// 是否选中

	
	public void fromJson(JSONObject json) throws JSONException {
		productNo=json.optString("productNo");
		onSale=json.optString("onSale");
		detail=json.optString("detail");
		code=json.optString("code");
		type=json.optInt("type");
		floorPrice=json.optInt("floorPrice");
		content=json.optString("content");
		id=json.optString("id");
		supId=json.optInt("supId");
		price=json.optInt("price");
		describe=json.optString("describe");
		name=json.optString("name");
		salePrice=json.optInt("salePrice");
		maxNum=json.optInt("maxNum");
		productName=json.optString("productName");
		expireDays=json.optInt("expireDays");
	}
	
	
	/**
	 * A JSONException from put is caught and printed, so a partly filled object can still be
	 * returned.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("name", name);
			json.put("productName", productName);
			json.put("salePrice", salePrice);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static BaoXianBean createFromJson(JSONObject json)
			throws JSONException {
		BaoXianBean info = new BaoXianBean();
		info.fromJson(json);
		return info;
	}
}
