/*
 * Holds one flight leg's depart place, arrive place and depart time as strings. Its methods
 * declare no JSONException because optString does not throw, so BtPlanes can build legs in its
 * loop without extra handling; toJson writes the same three keys fromJson reads.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BtFlights {
	public String departPlace;
	public String arrivePlace;
	public String departTime;
	
	public void fromJson(JSONObject json)  {
		departPlace=json.optString("departPlace");
		arrivePlace=json.optString("arrivePlace");
		departTime=json.optString("departTime");
	}
	
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("departPlace", departPlace);
			json.put("arrivePlace", arrivePlace);
			json.put("departTime", departTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static BtFlights createFromJson(JSONObject json){
		BtFlights info = new BtFlights();
		info.fromJson(json);
		return info;
	}
}
