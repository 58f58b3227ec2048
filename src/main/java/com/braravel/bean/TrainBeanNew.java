/*
 * One train segment, holding dates as doubles, station names, a cost time in minutes, a train code
 * and HHmm time strings. fromJson reads ten keys and toJson writes the same ten, and TrainOrderNew
 * uses createFromJson for both its single train and its origTrain list.
 */
package com.braravel.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainBeanNew implements Serializable {

	public double departDate;//出发日期
	public double arriveDate;//到达日期
	public String departStation;//出发站
	public String arriveStation;//到达站
	public String startStation;//始发站
	public String endStation;//终点站
	public int costTime;//耗费时间（单位：分钟）
	public String trainCode;//车次编码
	public String departTime;//出发时间 HHmm
	public String arriveTime;//到达时间 HHmm


	/**
	 * Every read is an opt read, so a missing key gives "" for a station or time and 0 for
	 * costTime, and parsing never stops part way.
	 */
	public void fromJson(JSONObject jsonObject){
		try {
			departDate = jsonObject.optDouble("departDate");//出发日期
			arriveDate = jsonObject.optDouble("arriveDate");//到达日期
			departStation = jsonObject.optString("departStation");
			arriveStation = jsonObject.optString("arriveStation");
			endStation = jsonObject.optString("endStation");
			startStation = jsonObject.optString("startStation");
			costTime = jsonObject.optInt("costTime");
			trainCode = jsonObject.optString("trainCode");
			departTime = jsonObject.optString("departTime");
			arriveTime = jsonObject.optString("arriveTime");
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * A null string field, such as a station never set, is left out of the output because put
	 * removes a key given null.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("departDate",departDate);
			jsonObject.put("arriveDate",arriveDate);
			jsonObject.put("departStation",departStation);
			jsonObject.put("arriveStation",arriveStation);
			jsonObject.put("startStation",startStation);
			jsonObject.put("endStation",endStation);
			jsonObject.put("costTime",costTime);
			jsonObject.put("trainCode",trainCode);
			jsonObject.put("departTime",departTime);
			jsonObject.put("arriveTime",arriveTime);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Always returns a new bean, even for an empty JSON object.
	 */
	public static TrainBeanNew createFromJson(JSONObject jsonObject){
		TrainBeanNew trainBeanNew = new TrainBeanNew();
		trainBeanNew.fromJson(jsonObject);
		return trainBeanNew;
	}

}
