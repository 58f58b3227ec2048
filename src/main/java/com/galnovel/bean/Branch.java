/*
 * Models a branch node with a statue number and a name, plus child branch and employee lists.
 * fromJson and toJson carry only statue and name, so the two lists are never filled from JSON and
 * start empty; a missing statue reads as 0.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
	public int statue;
	public String name;
	public List<Branch> bList = new ArrayList<Branch>();
	public List<Employee> eList = new ArrayList<Employee>();

	public void fromJson(JSONObject json) throws JSONException {
		statue = json.optInt("statue");
		name = json.optString("name");
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("statue", statue);
			json.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static Branch createFromJson(JSONObject json)
			throws JSONException {
		Branch info = new Branch();
		info.fromJson(json);
		return info;
	}
}
