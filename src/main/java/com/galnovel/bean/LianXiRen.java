package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人类
 */
public class LianXiRen {
	/**
	 * flag and lList are local state only: fromJson leaves them untouched and toJson leaves them
	 * out.
	 */
	public boolean flag=false;
	public int statue;
	public String sortLetters;
	public String name;
	public String cbzx;
	public int cbzxId;
	public List<LianXiRen> lList = new ArrayList<LianXiRen>();

	/**
	 * Missing keys give an empty string for text fields and 0 for statue and cbzxId.
	 */
	public void fromJson(JSONObject paramJson) {
		statue = paramJson.optInt("statue");
		sortLetters = paramJson.optString("sortLetters");
		name = paramJson.optString("name");
		cbzx=paramJson.optString("cbzx");
		cbzxId=paramJson.optInt("cbzxId");
		
	}

	public JSONObject toJson() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("statue", statue);
			paramJson.put("sortLetters", sortLetters);
			paramJson.put("name", name);
			paramJson.put("cbzx", cbzx);
			paramJson.put("cbzxId", cbzxId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}

	public static LianXiRen createFromJson(JSONObject paramJson) {
		LianXiRen lxr = new LianXiRen();
		lxr.fromJson(paramJson);
		return lxr;
	}
}
