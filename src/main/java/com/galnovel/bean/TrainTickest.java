/*
 * Parses a train ticket record from a JSONObject into public fields, then derives a readable
 * duration, the cheapest seat and the departure and arrival hours. fromJson fills list from
 * "seats" in received order, copies it into list1, sorts list1 by ascending price and keeps its
 * first entry as low_seat. toJson writes the raw fields and list back, but not seatTypeCode, flag
 * or the derived values, which fromJson recomputes from costTime, seats, departTime and
 * arriveTime. Both lists are appended to on each fromJson call, never cleared.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainTickest {
	//座位类型
	public int seatTypeCode;
	public long createTime;
	//出发时间
	public String departTime;
	//到达时间
	public String arriveTime;
	//出发站
	public String departStation;
	//到达站
	public String arriveStation;
	//始发站
	public String startStation;
	//终点站
	public String endStation;
	//历时
	public String costTime;
	//车次
	public String trainCode;
	//格式化成x小时x分后的到的时间
	public String time;
	//票面价
	public String facePrice;
	//订单号
	public String trainOrderNo;
	//内部编号    ID
	public String trainLongNo;
	//代订商的查询Key
	public String queryKey;
	//出发时间
	public long departDate;
	//到达时间
	public long arriveDate;
	public String fromStationCode;
	public String toStationCode;
	//是否可以标准改签
	public boolean flag = false;
	
	public List<TrainSeat> list = new ArrayList<TrainSeat>();
	public List<TrainSeat> list1 = new ArrayList<TrainSeat>();
	public TrainSeat low_seat;
	
	//上车时间（小时）
	public int start_hour;
	//下车时间（小时）
	public int end_hour;
	
	public void fromJson(JSONObject json) {
		seatTypeCode = json.optInt("seatTypeCode");
		createTime = json.optLong("createTime");
		departDate = json.optLong("departDate");
		arriveDate = json.optLong("arriveDate");
		departTime = json.optString("departTime");
		arriveTime = json.optString("arriveTime");
		departStation = json.optString("departStation");
		arriveStation = json.optString("arriveStation");
		startStation = json.optString("startStation");
		endStation = json.optString("endStation");
		costTime = json.optString("costTime");
		trainCode = json.optString("trainCode");
		// costTime is taken as a total number of minutes, so "135" gives "2小时15分"; it must be read
		// before this call.
		time = getCostTime(costTime);
		facePrice = json.optString("facePrice");
		trainOrderNo = json.optString("trainOrderNo");
		trainLongNo = json.optString("trainLongNo");
		queryKey = json.optString("queryKey");
		fromStationCode = json.optString("fromStationCode");
		toStationCode = json.optString("toStationCode");
		// Without a "seats" key, list and list1 stay as they were and low_seat stays null on a new
		// instance.
		if (json.has("seats")) {
			//解析座位列表，并找出最低价座位
			try {
				JSONArray arry = json.getJSONArray("seats");
				for (int i = 0; i < arry.length(); i++) {
					
					TrainSeat ts = TrainSeat.createFromJson(arry.getJSONObject(i));
					list.add(ts);
					
				}
				// Sorting a copy keeps list in server order for toJson while list1 gives the price
				// ranking.
				list1.addAll(list);
				// Equal prices compare as 0, and Collections.sort is stable, so tied seats keep
				// their received order and the first of them becomes low_seat.
				Collections.sort(list1, new Comparator<TrainSeat>() {
					
					@Override
					public int compare(TrainSeat f1, TrainSeat f2) {
						if (f1.price > f2.price) {
							return 1;
						}else if (f1.price == f2.price) {
							return 0;
						}
						return -1;
					}
				});
				
				// Guards an empty seats array, which would otherwise make get(0) throw.
				if (list1.size() > 0) {
					low_seat = list1.get(0);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// The hour is the text before the first colon, so "08:30" gives 8 and "23:05" gives 23.
		try {
			String[] departParts = departTime.split(":");
			String[] arriveParts = arriveTime.split(":");
			if (departParts.length >= 1) {
				start_hour = Integer.parseInt(departParts[0]);
			}
			
			if (arriveParts.length >= 1) {
				end_hour = Integer.parseInt(arriveParts[0]);
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * minute receives the quotient by 60 and second the remainder, so 125 gives minute 2 and
	 * second 5, printed as "2小时05分".
	 */
	private String getCostTime(String time) {
		String result = "";
		int minute = 0;
		int second = 0;
		try {
			int all_time = Integer.parseInt(time);
			minute = all_time / 60;
			second = all_time % 60;
		} catch (Exception e) {
			second = 0;
		}
		
		// Remainders below 10 get a leading 0 so the minutes part always has two digits.
		if (second >= 10) {
			result = "" + minute + "小时" + second + "分" ;
		}else {
			result = "" + minute + "小时" + 0 + second + "分" ;
		}
		
		return result;
	}
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("departDate", departDate);
			json.put("arriveDate", arriveDate);
			json.put("departTime", departTime);
			json.put("arriveTime", arriveTime);
			json.put("departStation", departStation);
			json.put("arriveStation", arriveStation);
			json.put("startStation", startStation);
			json.put("endStation", endStation);
			json.put("costTime", costTime);
			json.put("trainCode", trainCode);
			json.put("createTime", createTime);
			json.put("facePrice", facePrice);
			json.put("trainOrderNo", trainOrderNo);
			json.put("trainLongNo", trainLongNo);
			json.put("queryKey", queryKey);
			json.put("fromStationCode", fromStationCode);
			json.put("toStationCode", toStationCode);
			
			JSONArray array = new JSONArray();
			// Seats are written from list, not list1, so their received order is kept.
			for (int i = 0; i < list.size(); i++) {
				array.put(list.get(i).toJson());
			}
			json.put("seats", array);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Entry point for turning one ticket JSONObject into a filled instance.
	 */
	public static TrainTickest createFromJson(JSONObject json) {
		TrainTickest tick = new TrainTickest(); 
	    tick.fromJson(json);
	    return tick;
	}
}
