/*
 * Keeps the given JSON object itself, not a copy, so toJson returns that same instance. A new
 * instance starts with an empty object.
 */
package com.galnovel.bean;

import org.json.JSONObject;

/**
 * One amenity entry of HotelFacilities, kept as the JSON object it was read from.
 */
public class HotelGeneralAmenities {
    private JSONObject json = new JSONObject();

    public JSONObject toJson() {
        return json;
    }

    public static HotelGeneralAmenities createFromJson(JSONObject json) {
        HotelGeneralAmenities item = new HotelGeneralAmenities();
        item.json = json;
        return item;
    }
}
