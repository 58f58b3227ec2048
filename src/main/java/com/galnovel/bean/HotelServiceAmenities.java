/*
 * Holds the given JSON object as is; toJson returns that exact instance, or an empty object for an
 * instance not made through createFromJson.
 */
package com.galnovel.bean;

import org.json.JSONObject;

/**
 * One amenity entry of HotelFacilities, kept as the JSON object it was read from.
 */
public class HotelServiceAmenities {
    private JSONObject json = new JSONObject();

    public JSONObject toJson() {
        return json;
    }

    public static HotelServiceAmenities createFromJson(JSONObject json) {
        HotelServiceAmenities item = new HotelServiceAmenities();
        item.json = json;
        return item;
    }
}
