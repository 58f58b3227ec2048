/*
 * Holds one fare offer's prices, fees, rule texts and segment list as public fields, and writes
 * them into an org.json object through toJson. createFromJson builds a new instance and fills it
 * through fromJson.
 */
package com.galnovel.wangfan;

import com.galnovel.bean.LowestOneHour;
import com.galnovel.bean.NotLowestReason;
import com.galnovel.bean.Segments;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WfOds {
    public int facePrice;
    public String changeRules;
    public int standardPrice;
    public String infoSource;
    public int fuelFee;
    public int airportCstFee;
    /**
     * Created along with the instance, as are lowestCurrent and segments, so toJson calls into
     * them without null checks; setting any of them to null makes toJson throw.
     */
    public NotLowestReason notLowestReason = new NotLowestReason();
    public String refundChangeRules;
    public LowestOneHour lowestCurrent = new LowestOneHour();
    public List<Segments> segments = new ArrayList<Segments>();
    public String refundRules;
    public String productType;
    public String resource;
    public String airlineCode;
    public int salePrice;

    public void fromJson(JSONObject json){

    }

    public static WfOds createFromJson(JSONObject json){
        WfOds wfOds = new WfOds();
        wfOds.fromJson(json);
        return wfOds;
    }

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("facePrice",facePrice);
            json.put("changeRules",changeRules);
            json.put("standardPrice",standardPrice);
            json.put("fuelFee",fuelFee);
            json.put("airportCstFee",airportCstFee);
            json.put("notLowestReason",notLowestReason.toJson());
            json.put("refundChangeRules",refundChangeRules);
            json.put("lowestCurrent",lowestCurrent.toJson());
            JSONArray segmentsArray = new JSONArray();
            // Each segment becomes one array element, in list order; an empty list yields an empty
            // array.
            for (Segments segment : segments) {
                segmentsArray.put(segment.toJson());
            }
            json.put("segments",segmentsArray);
            json.put("refundRules",refundRules);
            json.put("changeRules",changeRules);
            json.put("refundChangeRules" , refundChangeRules);
            json.put("airportCstFee", airportCstFee);

            // JSONObject.put replaces an existing key, so each key still holds a single entry.
            if(notLowestReason.code != 0){
                json.put("notLowestReason", notLowestReason.toJson());
            }

            // The same lowestCurrent data also goes out under this second key.
            json.put("lowestOneHour",lowestCurrent.toJson());
        } catch (JSONException e) {
            // Keys put before the failure stay in the returned object.
            e.printStackTrace();
        }
        return json;
    }
}
