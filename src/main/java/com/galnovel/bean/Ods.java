/*
 * Carries one flight offer between JSON and fields. fromJson reads prices, rule texts, airline,
 * city and airport codes, times and cabin, and turns the "segments" array into SegmentsList; fees,
 * source fields, lowest-fare objects and the single segments field are left for callers to set.
 * The writers share a common set of keys and differ in which Segments serializer they call, which
 * lowest-fare object they attach and under what key, and whether salePrice, airlineName and
 * notLowestReason appear.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ods实体类
 */
public class Ods {
	/**
	 * 实际费用(行程价)
	 */
	public int facePrice;
	/**
	 * 销售价（代理有佣金）
	 */
	public int salePrice;
	/**
	 * 退改签规则
	 */
	public String refundRules;
	public String changeRules;
	public String refundChangeRules;
	public String airlineName;
	public String airlineCode;
	public String planeOdId;
	public String departCityCode;
	public String arriveCityCode;
	public String departAirportCode;
	public String arriveAirportCode;
	public long departTime;
	public long arriveTime;
	public String planeOrderId;
	public String planeOrderNo;
	public String createTime;
	public String cabinClass;
	public String cabin;
	public int airportCstFee;
	public int fuelFee;
	public int standardPrice;
	public String infoSource;
	public String resource;
	public String productType;
	public NotLowestReason notLowestReason=new NotLowestReason();
	public Segments segments=new Segments();
	/**
	 * Three separate lowest-fare slots that fromJson never fills: toJson writes lowestOneHour,
	 * wftoJson, toJson5 and toJson6 write lowestCurrent, and toJson3 and toJson4 write
	 * lowestTowHour under the key "lowestOneHour".
	 */
	public LowestOneHour lowestCurrent=new LowestOneHour();
	public LowestOneHour lowestOneHour=new LowestOneHour();
	public LowestOneHour lowestTowHour=new LowestOneHour();
	
	/**
	 * Filled only by fromJson from the JSON "segments" array; no writer reads it, each serializes
	 * the separate segments field instead.
	 */
	public List<Segments>  SegmentsList=new ArrayList<Segments>();
	
	/**
	 * Scalar reads use opt accessors, so missing keys give empty strings or 0 and never throw;
	 * refundChangeRules, the fees, standardPrice, infoSource, resource, productType and the
	 * lowest-fare objects are not read here.
	 */
	public void fromJson(JSONObject json) {
		facePrice=json.optInt("facePrice");
		salePrice=json.optInt("salePrice");
		refundRules=json.optString("refundRules");
		changeRules=json.optString("changeRules");
		airlineName=json.optString("airlineName");
		airlineCode=json.optString("airlineCode");
		planeOdId = json.optString("planeOdId");
		departCityCode = json.optString("departCityCode");
		arriveCityCode = json.optString("arriveCityCode");
		departAirportCode = json.optString("departAirportCode");
		arriveAirportCode = json.optString("arriveAirportCode");
		departTime = json.optLong("departTime");
		arriveTime = json.optLong("arriveTime");
		planeOrderId = json.optString("planeOrderId");
		planeOrderNo = json.optString("planeOrderNo");
		createTime = json.optString("createTime");
		cabinClass = json.optString("cabinClass");
		cabin = json.optString("cabin");
		// A failure in the segments loop, such as a non-object element, is printed and ends the
		// loop, keeping the entries added before it; entries are appended, so a second fromJson
		// call on one instance adds them again.
		if (json.has("segments")) {
			try {
				JSONArray jsonArray=json.getJSONArray("segments");
				for (int i = 0; i < jsonArray.length(); i++) {
					Segments segments=Segments.createFromJson(jsonArray.getJSONObject(i));
					SegmentsList.add(segments);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes the shared keys plus salePrice, airlineName and lowestOneHour. A string field never
	 * assigned is null, and put with a null value leaves that key out, so infoSource, resource,
	 * productType and refundChangeRules appear only if a caller set them.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("airlineCode", airlineCode);
			json.put("airportCstFee", airportCstFee);
			json.put("fuelFee", fuelFee);
			json.put("facePrice", facePrice);
			json.put("standardPrice", standardPrice);
			json.put("infoSource", infoSource);
			json.put("salePrice", salePrice);
			json.put("resource", resource);
			json.put("productType", productType);
			// Only the single segments field is wrapped into a one-element array; without a caller
			// assignment it is the default new Segments().
			JSONArray segmentsArray = new JSONArray();
			segmentsArray.put(segments.toJson());
			json.put("segments", segmentsArray);
			json.put("refundRules", refundRules);
			json.put("changeRules", changeRules);
			json.put("refundChangeRules", refundChangeRules);
			json.put("airlineName", airlineName);
			json.put("airportCstFee", airportCstFee);
			// notLowestReason is attached only when its code is nonzero; every writer except
			// toJson2 applies the same test.
			if (notLowestReason.code!=0) {
				json.put("notLowestReason", notLowestReason.toJson());
			}
			json.put("lowestOneHour", lowestOneHour.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	
	/**
	 * Same keys as toJson, but the segment goes through Segments.toJson3, and lowestCurrent is
	 * attached under "lowestCurrent" in place of lowestOneHour.
	 */
	public JSONObject wftoJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("airlineCode", airlineCode);
			json.put("airportCstFee", airportCstFee);
			json.put("fuelFee", fuelFee);
			json.put("facePrice", facePrice);
			json.put("standardPrice", standardPrice);
			json.put("infoSource", infoSource);
			json.put("salePrice", salePrice);
			json.put("resource", resource);
			json.put("productType", productType);
			JSONArray segmentsArray = new JSONArray();
			segmentsArray.put(segments.toJson3());
			json.put("segments", segmentsArray);
			json.put("refundRules", refundRules);
			json.put("changeRules", changeRules);
			json.put("refundChangeRules", refundChangeRules);
			json.put("airlineName", airlineName);
			json.put("airportCstFee", airportCstFee);
			if (notLowestReason.code!=0) {
				json.put("notLowestReason", notLowestReason.toJson());
			}
			json.put("lowestCurrent", lowestCurrent.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Uses Segments.toJson3 and writes lowestTowHour's values under the key "lowestOneHour", so
	 * readers of the output see that slot under the one-hour name.
	 */
	public JSONObject toJson3() {
		JSONObject json = new JSONObject();
		try {
			json.put("airlineCode", airlineCode);
			json.put("airportCstFee", airportCstFee);
			json.put("fuelFee", fuelFee);
			json.put("facePrice", facePrice);
			json.put("standardPrice", standardPrice);
			json.put("infoSource", infoSource);
			json.put("salePrice", salePrice);
			json.put("resource", resource);
			json.put("productType", productType);
			JSONArray segmentsArray = new JSONArray();
			segmentsArray.put(segments.toJson3());
			json.put("segments", segmentsArray);
			json.put("refundRules", refundRules);
			json.put("changeRules", changeRules);
			json.put("refundChangeRules", refundChangeRules);
			json.put("airlineName", airlineName);
			json.put("airportCstFee", airportCstFee);
			if (notLowestReason.code!=0) {
				json.put("notLowestReason", notLowestReason.toJson());
			}
			json.put("lowestOneHour", lowestTowHour.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Builds the same keys and values as toJson3, including lowestTowHour under "lowestOneHour".
	 */
	public JSONObject toJson4() {
		JSONObject json = new JSONObject();
		try {
			json.put("airlineCode", airlineCode);
			json.put("airportCstFee", airportCstFee);
			json.put("fuelFee", fuelFee);
			json.put("facePrice", facePrice);
			json.put("standardPrice", standardPrice);
			json.put("infoSource", infoSource);
			json.put("salePrice", salePrice);
			json.put("resource", resource);
			json.put("productType", productType);
			JSONArray segmentsArray = new JSONArray();
			segmentsArray.put(segments.toJson3());
			json.put("segments", segmentsArray);
			json.put("refundRules", refundRules);
			json.put("changeRules", changeRules);
			json.put("refundChangeRules", refundChangeRules);
			json.put("airlineName", airlineName);
			json.put("airportCstFee", airportCstFee);
			if (notLowestReason.code!=0) {
				json.put("notLowestReason", notLowestReason.toJson());
			}
			json.put("lowestOneHour", lowestTowHour.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Builds the same keys and values as wftoJson: Segments.toJson3 output and lowestCurrent under
	 * "lowestCurrent".
	 */
	public JSONObject toJson5() {
		JSONObject json = new JSONObject();
		try {
			json.put("airlineCode", airlineCode);
			json.put("airportCstFee", airportCstFee);
			json.put("fuelFee", fuelFee);
			json.put("facePrice", facePrice);
			json.put("standardPrice", standardPrice);
			json.put("infoSource", infoSource);
			json.put("salePrice", salePrice);
			json.put("resource", resource);
			json.put("productType", productType);
			JSONArray segmentsArray = new JSONArray();
			segmentsArray.put(segments.toJson3());
			json.put("segments", segmentsArray);
			json.put("refundRules", refundRules);
			json.put("changeRules", changeRules);
			json.put("refundChangeRules", refundChangeRules);
			json.put("airlineName", airlineName);
			json.put("airportCstFee", airportCstFee);
			if (notLowestReason.code!=0) {
				json.put("notLowestReason", notLowestReason.toJson());
			}
			json.put("lowestCurrent", lowestCurrent.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Builds the same keys and values as wftoJson and toJson5.
	 */
	public JSONObject toJson6() {
		JSONObject json = new JSONObject();
		try {
			json.put("airlineCode", airlineCode);
			json.put("airportCstFee", airportCstFee);
			json.put("fuelFee", fuelFee);
			json.put("facePrice", facePrice);
			json.put("standardPrice", standardPrice);
			json.put("infoSource", infoSource);
			json.put("salePrice", salePrice);
			json.put("resource", resource);
			json.put("productType", productType);
			JSONArray segmentsArray = new JSONArray();
			segmentsArray.put(segments.toJson3());
			json.put("segments", segmentsArray);
			json.put("refundRules", refundRules);
			json.put("changeRules", changeRules);
			json.put("refundChangeRules", refundChangeRules);
			json.put("airlineName", airlineName);
			json.put("airportCstFee", airportCstFee);
			if (notLowestReason.code!=0) {
				json.put("notLowestReason", notLowestReason.toJson());
			}
			json.put("lowestCurrent", lowestCurrent.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Reduced form that leaves out salePrice, airlineName, notLowestReason and every lowest-fare
	 * object, and serializes the segment with Segments.toJson2.
	 */
	public JSONObject toJson2() {
		JSONObject json = new JSONObject();
		try {
			json.put("airlineCode", airlineCode);
			json.put("airportCstFee", airportCstFee);
			json.put("fuelFee", fuelFee);
			json.put("facePrice", facePrice);
			json.put("standardPrice", standardPrice);
			json.put("infoSource", infoSource);
			json.put("resource", resource);
			json.put("productType", productType);
			JSONArray segmentsArray = new JSONArray();
			segmentsArray.put(segments.toJson2());
			json.put("segments", segmentsArray);
			json.put("refundRules", refundRules);
			json.put("changeRules", changeRules);
			json.put("refundChangeRules", refundChangeRules);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
  
	/**
	 * Runs the same steps as createFromJson, returning a new instance filled by fromJson.
	 */
	public static Ods createFromJson2(JSONObject json) {
		Ods hasJ = new Ods();
		hasJ.fromJson(json);
		return hasJ;
	}
	
	public static Ods createFromJson(JSONObject json) {
		Ods hasJ = new Ods();
		hasJ.fromJson(json);
		return hasJ;
	}
}
