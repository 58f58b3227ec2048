/*
 * Models one room type of a hotel: its descriptive text fields plus two nested lists, the rate
 * plan summaries from ratePlanInfos and the full rate plans from ratePlans. fromJson copies
 * scalars with opt lookups and builds each nested entry through that type's createFromJson. It
 * then sorts the rate plans by ascending averagePrice. toJson writes only part of the descriptive
 * fields and none of the nested lists.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelRoom 
{
	public String roomCode;
	
	public String remark;
	public String broadnetInfo;
	public String roomImage;
	public String bedtypeInfo;
	
	public String source;
	public String roomTypeName;
	public String hasNet;
	public String lowestPrice;
	
	public String bedTypeName;
	public String roomeNumber;
	public String roomAcreage;
	public String roomFloor;
	public String equipmentDesc;
	
	public String roomName;
	public String RoomTypeId;
	public String RoomId;
	public String facilities;
	public String comments;
	public String capacity;
	public String floor;
	public String area;
	public String description;
	public boolean broadnetFee;
	public String broadnetAccess;
	
	/**
	 * Never set by parsing; it is false on each new instance.
	 */
	public boolean show=false;
	public List<HotelRoomRatePlanInfos> ratePlanInfos = new ArrayList<HotelRoomRatePlanInfos>();
	public List<HotelRatePlans> RatePlans=new ArrayList<HotelRatePlans>();
	
	public void fromJson(JSONObject json) throws JSONException {  
        this.roomCode = json.optString("roomCode"); 
        this.remark = json.optString("remark"); 
        this.broadnetInfo = json.optString("broadnetInfo"); 
        this.roomImage = json.optString("roomImage"); 
        this.bedtypeInfo = json.optString("bedtypeInfo"); 
        this.source = json.optString("source"); 
        this.roomTypeName = json.optString("roomTypeName"); 
        this.hasNet = json.optString("hasNet"); 
        this.lowestPrice = json.optString("lowestPrice"); 
        this.bedTypeName = json.optString("bedTypeName");
        this.roomeNumber = json.optString("roomeNumber"); 
        this.roomAcreage = json.optString("roomAcreage"); 
        this.roomFloor = json.optString("roomFloor"); 
        this.equipmentDesc = json.optString("equipmentDesc"); 
        this.RoomTypeId = json.optString("roomTypeId");
        this.area = json.optString("area");
        this.floor = json.optString("floor");
        this.roomName = json.optString("roomName");
        this.RoomId = json.optString("roomId");
        this.facilities = json.optString("facilities");
        this.capacity = json.optString("capacity");
        this.comments = json.optString("comments");
        this.description = json.optString("description");
        this.broadnetFee = json.optBoolean("broadnetFee");
        this.broadnetAccess = json.optString("broadnetAccess");
        
        // Entries are appended, so repeated fromJson calls accumulate them. A wrong-typed array or
        // element throws JSONException out of fromJson after the scalars are already set.
        if (json.has("ratePlanInfos")) {
        	JSONArray ratePlanInfoslist = new JSONArray();
        	ratePlanInfoslist = json.getJSONArray("ratePlanInfos"); 
            for(int i = 0; i < ratePlanInfoslist.length(); i++) {  
            	HotelRoomRatePlanInfos hotelRoomRatePlanInfos = HotelRoomRatePlanInfos.createFromJson(ratePlanInfoslist.getJSONObject(i));  
            	ratePlanInfos.add(hotelRoomRatePlanInfos);
            }  
        }

        // Each plan is parsed fully, including its own nested lists, before being added. An
        // exception from HotelRatePlans parsing stops this loop and propagates.
        if (json.has("ratePlans")) {
        	JSONArray hotelRatePlansList = new JSONArray();
        	hotelRatePlansList = json.getJSONArray("ratePlans"); 
            for(int i = 0; i < hotelRatePlansList.length(); i++) {  
            	HotelRatePlans hotelRatePlans = HotelRatePlans.createFromJson(hotelRatePlansList.getJSONObject(i));  
            	RatePlans.add(hotelRatePlans);
            } 
             // Sorts ascending by averagePrice. Collections.sort is stable, so plans with equal
             // prices keep their array order; for example 420, 280, 280, 350 becomes 280, 280,
             // 350, 420. Plans lacking averagePrice (0) go ahead of all priced ones. Any exception
             // while sorting is swallowed.
             try
             {
            	 //排序
            	 Collections.sort(RatePlans,new Comparator<HotelRatePlans>()
		            	{
		            		@Override
		            		public int compare(HotelRatePlans lhs,HotelRatePlans rhs)
		            		{           				
		            			// Returns 1, 0 or -1 exactly as Integer.compare would for these
		            			// two ints.
		            			if(lhs.averagePrice>rhs.averagePrice){
		            				return  1;
		            			}else if(lhs.averagePrice==rhs.averagePrice){
		            				return  0;
		            			}else{
		            				return -1;
		            			}
		            		}          	 
		            	});
	                 
        	} catch (Exception e)
        	{
        		
			
        	}
        }
    }  
  
	/**
	 * roomTypeId is written under the same lowercase key fromJson reads. remark, RoomId, roomName,
	 * capacity and the nested lists are not written.
	 */
	public JSONObject toJson() {
    	JSONObject json = new JSONObject();
    	try {
    		json.put("bedtypeInfo", bedtypeInfo);
    		json.put("source", source);
    		json.put("roomTypeName", roomTypeName);
    		json.put("hasNet", hasNet);
    		json.put("lowestPrice", lowestPrice);
    		json.put("bedTypeName", bedTypeName);
    		json.put("roomeNumber", roomeNumber);
    		json.put("roomAcreage", roomAcreage);
    		json.put("roomFloor", roomFloor);
    		json.put("equipmentDesc", equipmentDesc);
    		json.put("roomTypeId", RoomTypeId);
    		json.put("roomImage", roomImage);
    	}	catch(JSONException e) {
    		e.printStackTrace();
    	}
        
        return json;
    }
	
	/**
	 * Creates an instance and fills it through fromJson; JSONException from nested parsing
	 * propagates.
	 */
	public static HotelRoom createFromJson(JSONObject json) throws JSONException {
		HotelRoom hotelRoom = new HotelRoom();
		hotelRoom.fromJson(json);
        return hotelRoom;
    }
	
	
}
