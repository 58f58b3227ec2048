/*
 * createFromJson stores the given object directly, and toJson hands back that same instance.
 * Before that, it holds an empty JSONObject.
 */
package com.galnovel.bean;

import org.json.JSONObject;

/**
 * One amenity entry of HotelFacilities, kept as the JSON object it was read from.
 */
public class HotelRecreationAmenities {
    private JSONObject json = new JSONObject();

    public JSONObject toJson() {
        return json;
    }

    public static HotelRecreationAmenities createFromJson(JSONObject json) {
        HotelRecreationAmenities item = new HotelRecreationAmenities();
        item.json = json;
        return item;
    }
}
