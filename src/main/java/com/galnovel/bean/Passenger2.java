/*
 * One passenger entry held in Passenger's list, mapped to and from JSON with an extra cb and cbid
 * pair and a numeric insurancesNum. toJson writes every key that fromJson reads, so a record read
 * then written keeps all of them; mList is used by neither method.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Passenger2 {
	public List<Passenger2> mList=new ArrayList<>();
	public String name,card,phone,cb,insurancesId,insurancesName,cardId;
	/**
	 * Read with optInt, so a missing or non-numeric value becomes 0; Passenger keeps its
	 * insurancesNum as a string instead.
	 */
	public int insurancesNum,cbid;
	public void fromJson(JSONObject json) throws JSONException {
		name=json.optString("name");
		card=json.optString("card");
		cardId=json.optString("cardId");
		phone=json.optString("phone");
		cb=json.optString("cb");
		cbid=json.optInt("cbid");
		insurancesId=json.optString("insurancesId");
		insurancesNum=json.optInt("insurancesNum");
		insurancesName=json.optString("insurancesName");
	}
	
	public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("name",name);
            json.put("card",card);
            json.put("cardId",cardId);
            json.put("phone",phone);
            json.put("cb",cb);
            json.put("cbid",cbid);
            json.put("insurancesId",insurancesId);
            json.put("insurancesNum",insurancesNum);
            json.put("insurancesName",insurancesName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
	
	  public static Passenger2 createFromJson(JSONObject json) throws JSONException {
		  Passenger2 attachView = new Passenger2();
	        attachView.fromJson(json);
	        return attachView;
	    }
}
