/*
 * Holds one flight origin and destination option: airline, cities and airports, times, face price,
 * transfer and stopover flags, fare rules, flight segments and a not-lowest-price reason, read
 * from and written to org.json. fromJson reads the scalar fields with opt getters, then appends
 * one Segments object per entry of segments and replaces notLowestReason when that key exists.
 * toJson writes only the scalar route, time and rule fields, so facePrice, segments and
 * notLowestReason do not survive a round trip.
 */
package com.braravel.bean;

import com.galnovel.bean.NotLowestReason;
import com.galnovel.bean.Segments;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OdsBeanNew implements Serializable{
    public String airlineCode; //航司代码
    public String airlineName;
    public String departCityCode;
    public String departCityName;
    public String arriveCityCode;
    public String arriveCityName;
    public String departAirportCode;
    public String departAirportName;
    public String arriveAirportCode;
    public String arriveAirportName;
    public long departTime;
    public long arriveTime;
    public String flightIndex; //"8820"
    public String planeOdId; //"8820"
    public double facePrice;
    /**
     * Starts as an empty NotLowestReason, so it is non-null even when the JSON has no
     * notLowestReason key.
     */
    public NotLowestReason notLowestReason = new NotLowestReason();
    public boolean isTransfer;
    public boolean isStopover;
    public String refundRules = "";
    public String changeRules = "";
    public String refundChangeRules = "";
    /**
     * fromJson appends to this list without clearing it, so parsing twice into one object repeats
     * the segments.
     */
    public List<Segments> SegmentsList = new ArrayList<Segments>();//获取航班信息
    public void fromJson(JSONObject json){
        try {
            // optDouble without a fallback gives NaN, not 0, when facePrice is absent or not
            // numeric, so every numeric comparison on such a price is false.
            facePrice = json.optDouble("facePrice");
            airlineCode = json.optString("airlineCode");
            airlineName = json.optString("airlineName");
            departCityCode = json.optString("departCityCode");
            departCityName = json.optString("departCityName");
            arriveCityCode = json.optString("arriveCityCode");
            arriveCityName = json.optString("arriveCityName");
            departAirportCode = json.optString("departAirportCode");
            departAirportName = json.optString("departAirportName");
            arriveAirportCode = json.optString("arriveAirportCode");
            arriveAirportName = json.optString("arriveAirportName");
            departTime = json.optLong("departTime");
            arriveTime = json.optLong("arriveTime");
            isTransfer = json.optBoolean("isTransfer");
            isStopover = json.optBoolean("isStopover");
            flightIndex = json.optString("flightIndex");
            planeOdId = json.optString("planeOdId");
            refundRules = json.optString("refundRules");
            changeRules = json.optString("changeRules");
            refundChangeRules = json.optString("refundChangeRules");
            // The inner catch confines a bad segments array or entry to this block: segments
            // parsed before the failure stay, and notLowestReason is still read.
            if (json.has("segments")) {
                try {
                    JSONArray segments = json.getJSONArray("segments");
                    for (int i = 0; i < segments.length(); i++) {
                        Segments seg = Segments.createFromJson(segments.getJSONObject(i));
                        SegmentsList.add(seg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // If the value is not an object, getJSONObject throws into the outer catch and the
            // default empty reason remains.
            if (json.has("notLowestReason")){
                notLowestReason = NotLowestReason.createFromJson(json.getJSONObject("notLowestReason"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("refundRules", refundRules);
            json.put("changeRules", changeRules);
            json.put("refundChangeRules", refundChangeRules);
            json.put("airlineCode", airlineCode);
            json.put("airlineName", airlineName);
            json.put("departCityCode", departCityCode);
            json.put("departCityName", departCityName);
            json.put("arriveCityCode", arriveCityCode);
            json.put("arriveCityName", arriveCityName);
            json.put("departAirportCode", departAirportCode);

            json.put("departAirportName",departAirportName);
            json.put("arriveAirportCode",arriveAirportCode);
            json.put("arriveAirportName",arriveAirportName);
            json.put("departTime",departTime);
            json.put("arriveTime",arriveTime);
            json.put("isTransfer",isTransfer);
            json.put("isStopover",isStopover);
            json.put("flightIndex",flightIndex);
            json.put("planeOdId",planeOdId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * Declares no checked exception because fromJson catches every exception itself.
     */
    public static OdsBeanNew createFromJson(JSONObject obj){
        OdsBeanNew info = new OdsBeanNew();
        info.fromJson(obj);
        return info;
    }
}
