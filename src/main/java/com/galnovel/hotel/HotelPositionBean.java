/*
 * Holds one hotel search result: coordinates as strings, name and code. fromJson fills the fields
 * from a JSONObject, toJson builds one back with the same four keys, and createFromJson combines
 * construction with fromJson.
 */
package com.galnovel.hotel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 酒店地点选择 列表实体类
 */
public class HotelPositionBean {
	/**
	 * 经度
	 */
	public String lng;
	/**
	 * 纬度
	 */
	public String lat;
	/**
	 * 酒店名称
	 */
	public String hotelName;
	/**
	 * 酒店code
	 */
	public String hotelCode;

	/**
	 * 将json数据填充为实例
	 * 
	 * @param json
	 */
	public void fromJson(JSONObject json) {
		// optString turns an absent key into an empty string, so no field is left null after this.
		lng = json.optString("lng");
		lat = json.optString("lat");
		hotelName = json.optString("hotelName");
		hotelCode=json.optString("hotelCode");
	}

	/**
	 * 将实例转为JSONObjec
	 * 
	 * @return JSONObject
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("lng", lng);
			json.put("lat", lat);
			json.put("hotelName", hotelName);
			json.put("hotelCode", hotelCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 将json数据实例化为对象
	 * 
	 * @param json
	 * @return HotelPositionBean
	 */
	public static HotelPositionBean createFromJson(JSONObject json) {
		HotelPositionBean tag = new HotelPositionBean();
		tag.fromJson(json);
		return tag;
	}
}
