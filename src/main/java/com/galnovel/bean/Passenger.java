/*
 * Maps a passenger with an insurance choice to and from JSON, including a nested "array" of
 * Passenger2 entries kept in mList. fromJson appends the parsed entries to mList. toJson rebuilds
 * the nested array from mList but writes only name, card, cardId and phone for each entry, so a
 * round trip through toJson and createFromJson keeps only those four fields of every nested entry.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Passenger {
	public List<Passenger2> mList=new ArrayList<>();
	public String name,card,phone,insurancesId,insurancesNum,insurancesName,cardId;
	public void fromJson(JSONObject json) throws JSONException {
		name=json.optString("name");
		card=json.optString("card");
		cardId=json.optString("cardId");
		phone=json.optString("phone");
		insurancesId=json.optString("insurancesId");
		insurancesNum=json.optString("insurancesNum");
		insurancesName=json.optString("insurancesName");
		if(json.has("array")){
			JSONArray array=new JSONArray();
			array=json.getJSONArray("array");
			// If element i is not an object, getJSONObject throws and entries 0 to i-1 stay in
			// mList.
			for(int i=0;i<array.length();i++){
				Passenger2 p=Passenger2.createFromJson(array.getJSONObject(i));
				mList.add(p);
			}
		}
	}
	
	public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("name",name);
            json.put("card",card);
            json.put("cardId",cardId);
            json.put("phone",phone);
            json.put("insurancesId",insurancesId);
            json.put("insurancesNum",insurancesNum);
            json.put("insurancesName",insurancesName);
            // The "array" key is written every time, so an empty mList gives an empty JSON array
            // rather than no key.
            JSONArray array=new JSONArray();
            for(int i=0;i<mList.size();i++){
            	JSONObject j=new JSONObject();
            	j.put("name",mList.get(i).name);
            	j.put("card",mList.get(i).card);
            	j.put("cardId",mList.get(i).cardId);
            	j.put("phone",mList.get(i).phone);
            	array.put(j);
            }
            json.put("array",array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
	
	  public static Passenger createFromJson(JSONObject json) throws JSONException {
	        Passenger attachView = new Passenger();
	        attachView.fromJson(json);
	        return attachView;
	    }
}
