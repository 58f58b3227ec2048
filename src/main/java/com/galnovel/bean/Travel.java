/*
 * Holds one travel record mixing flight, hotel and train fields, read from and written to a
 * JSONObject. toJson writes flights as the JSON text of an array, and fromJson accepts either that
 * text or a real array, so its own output can be read back. toJson does not write userName or
 * userIds, so those are lost in a round trip. Every key but "flights" is optional on reading.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Travel {
	//状态	
	public int statue;	
	//判断是谁的
	public String userId;
	
	//总价
	public String totalPrice;
	//航班
	public List<BtFlights> flights = new ArrayList<BtFlights>();	
	
	/*酒店所需数据*/
	//宾客姓名
	public String userName;
	//日期
	public String arrivalDate;
	//地点
	public String arrivalPlace;
	//几间房
	public String numberOfRooms;	
	//退房日期
	public String departureDate;	
	
	/*火车的*/
	//出发时间
	public String departTime;	
	//到达站
	public String arrivePlace;	
	//出发站
	public String departPlace;	
	
	/*乘车人*/
	public String userIds;
	
	/*申请状态*/
	public String mattersName;	
	public String description;
	
	public void fromJson(JSONObject json) throws JSONException {
		statue = json.optInt("statue");
		userId = json.optString("userId");
		totalPrice = json.optString("totalPrice");
		JSONArray flightsArray = new JSONArray();
		// Unlike the other keys, "flights" is required. If it is missing or neither an array nor
		// an array's JSON text, fromJson throws and the fields after it stay unset. Flights are
		// appended on each call.
		Object rawFlights = json.get("flights");
		// For example, a "flights" value of the text "[{...}]" is parsed here, while a real JSON
		// array is taken directly.
		flightsArray = rawFlights instanceof String ? new JSONArray((String) rawFlights) : json.getJSONArray("flights");
		for (int i = 0; i < flightsArray.length(); i++) {
			// getJSONObject throws if an element is not an object, which also stops fromJson
			// before the later fields.
			BtFlights flig = BtFlights.createFromJson(flightsArray.getJSONObject(i));
			flights.add(flig);
		}
		userName = json.optString("userName");
		arrivalDate = json.optString("arrivalDate");
		arrivalPlace = json.optString("arrivalPlace");
		departureDate = json.optString("departureDate");
		numberOfRooms = json.optString("numberOfRooms");
		departTime = json.optString("departTime");
		departPlace = json.optString("departPlace");
		arrivePlace = json.optString("arrivePlace");
		mattersName = json.optString("mattersName");
		description = json.optString("description");
	}
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("statue", statue);
			json.put("userId", userId);
			json.put("totalPrice", totalPrice);
			JSONArray flightsArray = new JSONArray();
			for (int i = 0; i < flights.size(); i++) {
				flightsArray.put(flights.get(i).toJson());
			}
			// Stored as a string, not an array, so readers of this output must parse it again, as
			// fromJson does.
			json.put("flights", flightsArray.toString());
			json.put("arrivalDate", arrivalDate);
			json.put("arrivalPlace", arrivalPlace);
			json.put("departureDate", departureDate);
			json.put("numberOfRooms", numberOfRooms);
			json.put("departTime", departTime);
			json.put("departPlace", departPlace);
			json.put("arrivePlace", arrivePlace);
			json.put("mattersName", mattersName);
			json.put("description", description);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Any JSONException from fromJson reaches the caller, and no partly filled instance is
	 * returned.
	 */
	public static Travel createFromJson(JSONObject json) throws JSONException {
		Travel travel = new Travel(); 
	    travel.fromJson(json);
	    return travel;
	}
	
}
