/*
 * Holds one plane booking of a trip with its traveller, price, route and the list of flight legs.
 * createFromJson fills a fresh instance; fromJson appends one BtFlights per element of "flights",
 * and toJson writes those legs back as a JSON string, a form fromJson also accepts.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BtPlanes {
	public String	userId;
	public String	totalPrice;
	public String	departPlace;
	public String	biztripPlaneId;
	public String	departTime;
	public String	arrivePlace;
	public String	bizTripId;
	public String	userName;
	public List<BtFlights> flights = new ArrayList<BtFlights>();
	
	public void fromJson(JSONObject json) throws JSONException {
		userId=json.optString("userId");
		totalPrice=json.optString("totalPrice");
		departPlace=json.optString("departPlace");
		biztripPlaneId=json.optString("biztripPlaneId");
		departTime=json.optString("departTime");
		arrivePlace=json.optString("arrivePlace");
		bizTripId=json.optString("bizTripId");
		userName=json.optString("userName");
		JSONArray array=new JSONArray();
		// "flights" may come as a real array or as its text; the text form is parsed with new
		// JSONArray, which throws JSONException if it is not a valid array, and an absent key
		// leaves flights empty.
		if (json.has("flights")) {
	         
        	Object value = json.get("flights");
        	array = value instanceof JSONArray ? (JSONArray) value : new JSONArray(value.toString());
            // Each element must be an object; getJSONObject throws JSONException otherwise,
            // leaving the legs added so far in the list.
            for (int i = 0; i < array.length(); i++) {
            	BtFlights p = BtFlights
                        .createFromJson(array.getJSONObject(i));
                        flights.add(p);
            }
        }
	}
	
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("totalPrice", totalPrice);
			json.put("departPlace", departPlace);
			json.put("biztripPlaneId", biztripPlaneId);
			json.put("departTime", departTime);
			json.put("arrivePlace", arrivePlace);
			json.put("bizTripId", bizTripId);
			json.put("userName", userName);
			JSONArray array = new JSONArray();
            for (int i = 0; i < flights.size(); i++) {
                array.put(flights.get(i).toJson());
            }
            // The array is stored as its string, e.g. two legs give "flights":"[{...},{...}]";
            // fromJson reads that back through its toString branch.
            json.put("flights", array.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static BtPlanes createFromJson(JSONObject json)
			throws JSONException {
		BtPlanes info = new BtPlanes();
		info.fromJson(json);
		return info;
	}
}
