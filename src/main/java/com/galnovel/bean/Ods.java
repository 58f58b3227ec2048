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
	public LowestOneHour lowestCurrent=new LowestOneHour();
	public LowestOneHour lowestOneHour=new LowestOneHour();
	public LowestOneHour lowestTowHour=new LowestOneHour();
	
	public List<Segments>  SegmentsList=new ArrayList<Segments>();
	
	/**
	 * Only prices, rules, route, times and cabin are read. Fees, standardPrice, infoSource,
	 * resource, productType and refundChangeRules keep their defaults until the caller sets them.
	 */
	public void fromJson(JSONObject paramJson) {
		// optInt truncates fractional amounts, e.g. 35.8 becomes 35.
		facePrice=paramJson.optInt("facePrice");
		salePrice=paramJson.optInt("salePrice");
		refundRules=paramJson.optString("refundRules");
		changeRules=paramJson.optString("changeRules");
		airlineName=paramJson.optString("airlineName");
		airlineCode=paramJson.optString("airlineCode");
		planeOdId = paramJson.optString("planeOdId");
		departCityCode = paramJson.optString("departCityCode");
		arriveCityCode = paramJson.optString("arriveCityCode");
		departAirportCode = paramJson.optString("departAirportCode");
		arriveAirportCode = paramJson.optString("arriveAirportCode");
		departTime = paramJson.optLong("departTime");
		arriveTime = paramJson.optLong("arriveTime");
		planeOrderId = paramJson.optString("planeOrderId");
		planeOrderNo = paramJson.optString("planeOrderNo");
		createTime = paramJson.optString("createTime");
		cabinClass = paramJson.optString("cabinClass");
		cabin = paramJson.optString("cabin");
		// Parsed entries go to SegmentsList, not to the segments field used by the writers. If one
		// entry fails, earlier entries stay and later ones are skipped. Repeated calls append
		// duplicates.
		if (paramJson.has("segments")) {
			try {
				JSONArray jsonArray=paramJson.getJSONArray("segments");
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
	 * The writers share this layout and differ only in how the segment is serialized and which
	 * lowest-fare object they attach. toJson3 and toJson4 send lowestTowHour under
	 * "lowestOneHour". toJson5 and toJson6 send lowestCurrent under "lowestCurrent". Every writer
	 * except this one uses segments.toJson3().
	 */
	public JSONObject toJson() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("airlineCode", airlineCode);
			paramJson.put("airportCstFee", airportCstFee);
			paramJson.put("fuelFee", fuelFee);
			paramJson.put("facePrice", facePrice);
			paramJson.put("standardPrice", standardPrice);
			paramJson.put("infoSource", infoSource);
			paramJson.put("salePrice", salePrice);
			paramJson.put("resource", resource);
			paramJson.put("productType", productType);
			JSONArray array1 = new JSONArray();
			// segments is always sent as a one-element array built from the single segments field,
			// whatever SegmentsList holds.
			array1.put(segments.toJson());
			paramJson.put("segments", array1);
			paramJson.put("refundRules", refundRules);
			paramJson.put("changeRules", changeRules);
			paramJson.put("refundChangeRules", refundChangeRules);
			paramJson.put("airlineName", airlineName);
			paramJson.put("airportCstFee", airportCstFee);
			// notLowestReason is sent only when its code is non-zero; otherwise the key is absent.
			if (notLowestReason.code!=0) {
				paramJson.put("notLowestReason", notLowestReason.toJson());
			}
			paramJson.put("lowestOneHour", lowestOneHour.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}
	
	
	public JSONObject wftoJson() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("airlineCode", airlineCode);
			paramJson.put("airportCstFee", airportCstFee);
			paramJson.put("fuelFee", fuelFee);
			paramJson.put("facePrice", facePrice);
			paramJson.put("standardPrice", standardPrice);
			paramJson.put("infoSource", infoSource);
			paramJson.put("salePrice", salePrice);
			paramJson.put("resource", resource);
			paramJson.put("productType", productType);
			JSONArray array1 = new JSONArray();
			array1.put(segments.toJson3());
			paramJson.put("segments", array1);
			paramJson.put("refundRules", refundRules);
			paramJson.put("changeRules", changeRules);
			paramJson.put("refundChangeRules", refundChangeRules);
			paramJson.put("airlineName", airlineName);
			paramJson.put("airportCstFee", airportCstFee);
			if (notLowestReason.code!=0) {
				paramJson.put("notLowestReason", notLowestReason.toJson());
			}
			paramJson.put("lowestCurrent", lowestCurrent.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}
	
	public JSONObject toJson3() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("airlineCode", airlineCode);
			paramJson.put("airportCstFee", airportCstFee);
			paramJson.put("fuelFee", fuelFee);
			paramJson.put("facePrice", facePrice);
			paramJson.put("standardPrice", standardPrice);
			paramJson.put("infoSource", infoSource);
			paramJson.put("salePrice", salePrice);
			paramJson.put("resource", resource);
			paramJson.put("productType", productType);
			JSONArray array1 = new JSONArray();
			array1.put(segments.toJson3());
			paramJson.put("segments", array1);
			paramJson.put("refundRules", refundRules);
			paramJson.put("changeRules", changeRules);
			paramJson.put("refundChangeRules", refundChangeRules);
			paramJson.put("airlineName", airlineName);
			paramJson.put("airportCstFee", airportCstFee);
			if (notLowestReason.code!=0) {
				paramJson.put("notLowestReason", notLowestReason.toJson());
			}
			paramJson.put("lowestOneHour", lowestTowHour.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}
	
	public JSONObject toJson4() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("airlineCode", airlineCode);
			paramJson.put("airportCstFee", airportCstFee);
			paramJson.put("fuelFee", fuelFee);
			paramJson.put("facePrice", facePrice);
			paramJson.put("standardPrice", standardPrice);
			paramJson.put("infoSource", infoSource);
			paramJson.put("salePrice", salePrice);
			paramJson.put("resource", resource);
			paramJson.put("productType", productType);
			JSONArray array1 = new JSONArray();
			array1.put(segments.toJson3());
			paramJson.put("segments", array1);
			paramJson.put("refundRules", refundRules);
			paramJson.put("changeRules", changeRules);
			paramJson.put("refundChangeRules", refundChangeRules);
			paramJson.put("airlineName", airlineName);
			paramJson.put("airportCstFee", airportCstFee);
			if (notLowestReason.code!=0) {
				paramJson.put("notLowestReason", notLowestReason.toJson());
			}
			paramJson.put("lowestOneHour", lowestTowHour.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}
	
	public JSONObject toJson5() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("airlineCode", airlineCode);
			paramJson.put("airportCstFee", airportCstFee);
			paramJson.put("fuelFee", fuelFee);
			paramJson.put("facePrice", facePrice);
			paramJson.put("standardPrice", standardPrice);
			paramJson.put("infoSource", infoSource);
			paramJson.put("salePrice", salePrice);
			paramJson.put("resource", resource);
			paramJson.put("productType", productType);
			JSONArray array1 = new JSONArray();
			array1.put(segments.toJson3());
			paramJson.put("segments", array1);
			paramJson.put("refundRules", refundRules);
			paramJson.put("changeRules", changeRules);
			paramJson.put("refundChangeRules", refundChangeRules);
			paramJson.put("airlineName", airlineName);
			paramJson.put("airportCstFee", airportCstFee);
			if (notLowestReason.code!=0) {
				paramJson.put("notLowestReason", notLowestReason.toJson());
			}
			paramJson.put("lowestCurrent", lowestCurrent.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}
	
	public JSONObject toJson6() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("airlineCode", airlineCode);
			paramJson.put("airportCstFee", airportCstFee);
			paramJson.put("fuelFee", fuelFee);
			paramJson.put("facePrice", facePrice);
			paramJson.put("standardPrice", standardPrice);
			paramJson.put("infoSource", infoSource);
			paramJson.put("salePrice", salePrice);
			paramJson.put("resource", resource);
			paramJson.put("productType", productType);
			JSONArray array1 = new JSONArray();
			array1.put(segments.toJson3());
			paramJson.put("segments", array1);
			paramJson.put("refundRules", refundRules);
			paramJson.put("changeRules", changeRules);
			paramJson.put("refundChangeRules", refundChangeRules);
			paramJson.put("airlineName", airlineName);
			paramJson.put("airportCstFee", airportCstFee);
			if (notLowestReason.code!=0) {
				paramJson.put("notLowestReason", notLowestReason.toJson());
			}
			paramJson.put("lowestCurrent", lowestCurrent.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}
	
	/**
	 * This form leaves out salePrice, airlineName, notLowestReason and every lowest-fare object,
	 * and serializes the segment with segments.toJson2().
	 */
	public JSONObject toJson2() {
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("airlineCode", airlineCode);
			paramJson.put("airportCstFee", airportCstFee);
			paramJson.put("fuelFee", fuelFee);
			paramJson.put("facePrice", facePrice);
			paramJson.put("standardPrice", standardPrice);
			paramJson.put("infoSource", infoSource);
			paramJson.put("resource", resource);
			paramJson.put("productType", productType);
			JSONArray array1 = new JSONArray();
			array1.put(segments.toJson2());
			paramJson.put("segments", array1);
			paramJson.put("refundRules", refundRules);
			paramJson.put("changeRules", changeRules);
			paramJson.put("refundChangeRules", refundChangeRules);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramJson;
	}
  
	/**
	 * Same as createFromJson: both run fromJson once on a fresh instance.
	 */
	public static Ods createFromJson2(JSONObject paramJson) {
		Ods hasJ = new Ods();
		hasJ.fromJson(paramJson);
		return hasJ;
	}
	
	public static Ods createFromJson(JSONObject paramJson) {
		Ods hasJ = new Ods();
		hasJ.fromJson(paramJson);
		return hasJ;
	}
}
