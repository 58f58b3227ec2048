/*
 * Holds one traveller entry with a cbzx string, an id, a numeric userId, a flag and an employee
 * list; fromJson and toJson move only cbzx, id and userId, so name, flag and lList keep whatever
 * is set on the instance.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChuChaRen {

	public String cbzx;
	public int id;
	public String name;
	public double userId = 0;
	public boolean flag = false;
	public List<Employee> lList = new ArrayList<Employee>();

	public void fromJson(JSONObject json) {

		cbzx = json.optString("cbzx");
		id = json.optInt("id");
		// optDouble gives NaN when userId is missing, and put rejects NaN with JSONException, so
		// toJson then returns the object without userId.
		userId = json.optDouble("userId");
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("cbzx", cbzx);
			json.put("id", id);
			json.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static ChuChaRen createFromJson(JSONObject json) {
		ChuChaRen info = new ChuChaRen();
		info.fromJson(json);
		return info;
	}
}
