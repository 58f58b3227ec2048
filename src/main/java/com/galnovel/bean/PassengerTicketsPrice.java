/*
 * Holds an id read from the "id" key and a list of three strings that the constructor fills;
 * createFromJson pairs a new instance with fromJson.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PassengerTicketsPrice {
	public String id;
	public List<String> cList = new ArrayList<String>();
	
	/**
	 * Every instance, including each one made by createFromJson, starts with cList holding "1",
	 * "2" and "3" in that order.
	 */
	public PassengerTicketsPrice(){
		cList.add("1");
		cList.add("2");
		cList.add("3");
		
	}
	
	public void fromJson(JSONObject json) {
		id = json.optString("id");
		
	}

	public void toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	  public static PassengerTicketsPrice createFromJson(JSONObject json) {
		  PassengerTicketsPrice attachView = new PassengerTicketsPrice();
	        attachView.fromJson(json);
	        return attachView;
	    }
}
