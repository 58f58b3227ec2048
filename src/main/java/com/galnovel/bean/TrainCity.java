/*
 * Holds a train-station city entry and converts it to and from JSON using the same six keys both
 * ways, so toJson output read back by fromJson restores the same string fields. createFromJson
 * builds a new instance through fromJson.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 火车城市
 */
public class TrainCity {

	/**
	 * Stored under the JSON key "short", which cannot be a Java field name because short is a
	 * keyword.
	 */
	public String shorts;
	public String name;
	public String tCode;
	public String pingyin; 
	public String code;
    public String index;
	
	public String getShorts() {
		return shorts;
	}
	public void setShorts(String shorts) {
		this.shorts = shorts;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String gettCode() {
		return tCode;
	}
	public void settCode(String tCode) {
		this.tCode = tCode;
	}
	public String getPingyin() {
		return pingyin;
	}
	public void setPingyin(String pingyin) {
		this.pingyin = pingyin;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	/**
	 * optString returns a string for an absent key, so after this call none of the six fields is
	 * null.
	 */
	public void fromJson(JSONObject json) {
		this.shorts = json.optString("short");//火车站缩写
		this.name = json.optString("name"); 
		this.tCode = json.optString("tCode"); 
		this.pingyin = json.optString("pingyin"); 
		this.code = json.optString("code"); 
		this.index = json.optString("index"); 
		
	}
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("short", shorts);
			json.put("name", name);
			json.put("tCode", tCode);
			json.put("pingyin", pingyin);
			json.put("code", code);
			json.put("index", index);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	public static TrainCity createFromJson(JSONObject json) {
		TrainCity result = new TrainCity();
		result.fromJson(json);
		return result;
	}
	
}
