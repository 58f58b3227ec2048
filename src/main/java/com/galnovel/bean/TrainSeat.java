/*
 * Holds one seat class of a train with its type code, display name, count and price, read from and
 * written to JSON.
 */
package com.galnovel.bean;

import com.cydevex.util.DictionariesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainSeat{
	
	/**
	 * Neither fromJson nor toJson touches this flag, so it stays false until set directly.
	 */
	public boolean isOrderFlag=false;//当前座位是否可预定标识，不可是false
	
	public int typeCode;//座位类型数字表示
	public String type;//座位类型
	public int num;//座位数目
	public double price;//座位价格
	public String seatString;//座位类型名称
	
	public void fromJson(JSONObject json) {
		
		typeCode = json.optInt("typeCode");
		type = json.optString("type");
		num = json.optInt("num");
		// optDouble yields NaN for a missing price. seatString is looked up from typeCode passed
		// as a string, so typeCode 3 passes "3", and toJson does not write seatString back.
		price = json.optDouble("price");
		seatString= DictionariesUtil.trainSeatType(typeCode+"");
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("typeCode", typeCode);
			json.put("type", type);
			json.put("num", num);
			json.put("price", price);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
		}
	public static TrainSeat createFromJson(JSONObject json) {
		TrainSeat order = new TrainSeat();
		order.fromJson(json);
		return order;
	}

}
