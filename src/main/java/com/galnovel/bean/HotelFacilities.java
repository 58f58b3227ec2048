/*
 * Converts between a JSON object holding three arrays of amenity objects and three typed lists,
 * handing each element to its type's createFromJson or toJson. fromJson appends to the lists and
 * skips any array whose key is absent. toJson always writes all three keys, so an absent input
 * array comes back as an empty array.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelFacilities {
    public List<HotelGeneralAmenities> generalAmenities = new ArrayList<HotelGeneralAmenities>();
    public List<HotelRecreationAmenities> recreationAmenities = new ArrayList<HotelRecreationAmenities>();
    public List<HotelServiceAmenities> serviceAmenities = new ArrayList<HotelServiceAmenities>();

    /**
     * Nothing is caught here. getJSONArray throws JSONException when a key holds something other
     * than an array, and getJSONObject(i) throws when an element is not an object. On a failure,
     * lists keep the items added before it, and the arrays after it are not read.
     */
    public void fromJson(JSONObject json) throws JSONException {

        if (json.has("generalAmenities")) {
            JSONArray mv = new JSONArray();
            mv = json.getJSONArray("generalAmenities");
            for (int i = 0; i < mv.length(); i++) {
                HotelGeneralAmenities item = HotelGeneralAmenities.createFromJson(mv.getJSONObject(i));
                generalAmenities.add(item);
            }
        }
        if (json.has("recreationAmenities")) {
            JSONArray mv = new JSONArray();
            mv = json.getJSONArray("recreationAmenities");
            for (int i = 0; i < mv.length(); i++) {
                HotelRecreationAmenities item = HotelRecreationAmenities.createFromJson(mv.getJSONObject(i));
                recreationAmenities.add(item);
            }
        }
        if (json.has("serviceAmenities")) {
            JSONArray mv = new JSONArray();
            mv = json.getJSONArray("serviceAmenities");
            for (int i = 0; i < mv.length(); i++) {
                HotelServiceAmenities item = HotelServiceAmenities.createFromJson(mv.getJSONObject(i));
                serviceAmenities.add(item);
            }
        }
    }

    /**
     * Array order follows list order. The catch covers the put calls here; each nested object
     * comes from the element's own toJson.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {

            JSONArray gm = new JSONArray();
            for (int i = 0; i < generalAmenities.size(); i++) {
                gm.put(generalAmenities.get(i).toJson());
            }
            result.put("generalAmenities", gm);
            JSONArray ra = new JSONArray();
            for (int i = 0; i < recreationAmenities.size(); i++) {
                ra.put(recreationAmenities.get(i).toJson());
            }
            result.put("recreationAmenities", ra);
            JSONArray sa = new JSONArray();
            for (int i = 0; i < serviceAmenities.size(); i++) {
                sa.put(serviceAmenities.get(i).toJson());
            }
            result.put("serviceAmenities", sa);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * A fresh instance starts with empty lists, so the result holds only the elements of this
     * JSON.
     */
    public static HotelFacilities createFromJson(JSONObject json) throws JSONException {
        HotelFacilities res = new HotelFacilities();
        res.fromJson(json);
        return res;
    }
}
