/*
 * Maps one station stop of a route to and from JSON through ten string fields: departure and
 * arrival times, distance, interval, station name and index, and the arrival city and airport
 * codes and names. fromJson and toJson use the same keys, so a record read then written keeps
 * every field, with missing keys read as empty strings.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class RailwayStations {
    public String arriveCityCode,arriveCityName,arriveAirportCode,arriveAirportName;

    public String departTime,arriveTime,distance,interval,stationName,stationIndex;

    /**
     * Every value is kept as a string, so a numeric distance or index arrives in text form, e.g. a
     * JSON number 12 becomes "12".
     */
    public void fromJson(JSONObject json){
        departTime=json.optString("departTime");
        arriveTime=json.optString("arriveTime");
        distance=json.optString("distance");
        interval=json.optString("interval");
        stationName=json.optString("stationName");
        stationIndex=json.optString("stationIndex");
        arriveCityCode=json.optString("arriveCityCode");
        arriveCityName=json.optString("arriveCityName");
        arriveAirportCode=json.optString("arriveAirportCode");
        arriveAirportName=json.optString("arriveAirportName");
    }

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("arriveCityCode",arriveCityCode);
            json.put("arriveCityName",arriveCityName);
            json.put("arriveAirportCode",arriveAirportCode);
            json.put("arriveAirportName",arriveAirportName);

            json.put("departTime",departTime);
            json.put("arriveTime",arriveTime);
            json.put("distance",distance);
            json.put("interval",interval);
            json.put("stationName",stationName);
            json.put("stationIndex",stationIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Needs no exception handling, because fromJson reads only with optString and declares no
     * JSONException.
     */
    public static RailwayStations createFromJson(JSONObject json) {
        RailwayStations attachView = new RailwayStations();
        attachView.fromJson(json);
        return attachView;
    }
}
