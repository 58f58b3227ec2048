/*
 * Carries one contact record between JSON and fields, copying statue, sortLetters, name, cbzx and
 * cbzxId both ways. flag and lList are never read or written, so on an instance from
 * createFromJson they are false and an empty list until a caller changes them.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人类
 */
public class LianXiRen {
	public boolean flag=false;
	public int statue;
	public String sortLetters;
	public String name;
	public String cbzx;
	public int cbzxId;
	public List<LianXiRen> lList = new ArrayList<LianXiRen>();

	public void fromJson(JSONObject json) {
		statue = json.optInt("statue");
		sortLetters = json.optString("sortLetters");
		name = json.optString("name");
		cbzx=json.optString("cbzx");
		cbzxId=json.optInt("cbzxId");
		
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("statue", statue);
			json.put("sortLetters", sortLetters);
			json.put("name", name);
			json.put("cbzx", cbzx);
			json.put("cbzxId", cbzxId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static LianXiRen createFromJson(JSONObject json) {
		LianXiRen lxr = new LianXiRen();
		lxr.fromJson(json);
		return lxr;
	}
}
