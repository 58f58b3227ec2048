/*
 * Copies one JSON object into public fields and back. createFromJson makes an empty instance and
 * runs fromJson, which reads scalars with opt* getters. A missing key therefore becomes "" for
 * text, false for flags, 0 for lowerPrice and NaN for the four coordinates. fromJson also splits
 * three comma-separated amenity strings into lists. toJson writes only the scalar fields, so the
 * lists built by fromJson exist only in memory.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelDetailsBean {

    public String lImage;
    public String hotelCode;
    public String establishmentDate;
    public String renovationDate;
    public boolean isEconomic;
    public boolean isApartment;
    public double googleLat;
    public double googleLon;
    public double baiduLat;
    public double baiduLon;

    public String businessZone;
    public String creditCards;
    public String introEditor;
    public String serviceRank;
    /**
     * cityCode, category, remark, lat, lng, Category and starRate are never assigned by fromJson,
     * so after createFromJson they stay null. Facilities, Rooms, GuaranteeRules and ValueAdds
     * likewise stay empty lists.
     */
    public String cityCode;
    public String districtCode;
    public boolean hasCoupon;
    public String reviewCount;
    public String reviewGood;
    public String reviewPoor;
    public String reviewScore;
    public String majorImg;
    public String images;
    public String category;
    public String remark;

    public int lowerPrice;
    public String status;

    public String HotelId;
    public String hotelName;
    public String hotelAddress;
    public String phone;
    public String fax;
    public HotelStarRate Category;
    public String lat;
    public String lng;
    public String GroupId;
    public String BrandId;
    public String CityId;
    /**
     * fromJson splits the serviceAmenities text into facilities, not into this array, so this
     * array stays empty unless a caller sets it directly.
     */
    public JSONArray serviceAmenities = new JSONArray();
    public List<String> facilities = new ArrayList<>();
    public List<String> generalAmenities = new ArrayList<>();
    public List<String> recreationAmenities = new ArrayList<>();
    public List<HotelStarRate> Facilities = new ArrayList<>();
    public HotelStarRate starRate;
    public List<HotelRoom> Rooms = new ArrayList<>();
    public List<HotelGuaranteeRules> GuaranteeRules = new ArrayList<>();
    public List<HotelValueAdds> ValueAdds = new ArrayList<>();


    /**
     * Everything runs inside a catch of Exception, so the declared JSONException never escapes. On
     * a failure partway through, fields assigned before it keep their new values and later fields
     * keep their old ones.
     */
    public void fromJson(JSONObject json) throws JSONException {
        try {

            lImage = json.optString("lImage");
            hotelCode = json.optString("hotelCode");
            establishmentDate = json.optString("establishmentDate");
            renovationDate = json.optString("renovationDate");
            isEconomic = json.optBoolean("isEconomic");
            isApartment = json.optBoolean("isApartment");
            googleLat = json.optDouble("googleLat");
            googleLon = json.optDouble("googleLon");
            baiduLat = json.optDouble("baiduLat");
            baiduLon = json.optDouble("baiduLon");
            businessZone = json.optString("businessZone");
            creditCards = json.optString("creditCards");
            // The JSON key read here is introduce, while toJson writes the value back under
            // introEditor.
            introEditor = json.optString("introduce");
            serviceRank = json.optString("serviceRank");
            hasCoupon = json.optBoolean("hasCoupon");
            reviewCount = json.optString("reviewCount");
            reviewGood = json.optString("reviewGood");
            reviewPoor = json.optString("reviewPoor");
            reviewScore = json.optString("reviewScore");
            majorImg = json.optString("majorImg");
            images = json.optString("images");
            lowerPrice = json.optInt("lowerPrice");
            status = json.optString("status");
            HotelId = json.optString("HotelId");
            hotelName = json.optString("hotelName");
            hotelAddress = json.optString("hotelAddress");
            phone = json.optString("phone");
            fax = json.optString("fax");
            GroupId = json.optString("GroupId");
            BrandId = json.optString("BrandId");
            CityId = json.optString("CityId");
            districtCode = json.optString("districtCode");

            // String.split drops trailing empty pieces but keeps inner ones: "a,b," yields [a, b],
            // "a,,b" yields [a, "", b], and "" yields a single "". The lists are appended to and
            // never cleared, so a second fromJson on the same instance adds duplicates.
            if (json.has("serviceAmenities")) {
                String readilityStr = json.getString("serviceAmenities");
                String[] str = readilityStr.split(",");
                for (int i = 0; i < str.length; i++) {
                    facilities.add(str[i]);
                }
            }
            if (json.has("generalAmenities")) {
                String readilityStr = json.getString("generalAmenities");
                String[] str = readilityStr.split(",");
                for (int i = 0; i < str.length; i++) {
                    generalAmenities.add(str[i]);
                }
            }
            if (json.has("recreationAmenities")) {
                String readilityStr = json.getString("recreationAmenities");
                String[] str = readilityStr.split(",");
                for (int i = 0; i < str.length; i++) {
                    recreationAmenities.add(str[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only scalar fields are written. put rejects NaN with a JSONException, so a NaN coordinate
     * is left out rather than written. A null string field is left out rather than written as null.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {

            // Round-trip trace: introEditor is written under its field name, but fromJson reads
            // introduce, so feeding this output back into fromJson leaves introEditor as "".
            // lImage is not written at all and likewise comes back as "".
            result.put("hotelCode", hotelCode);
            result.put("establishmentDate", establishmentDate);
            result.put("renovationDate", renovationDate);
            result.put("isEconomic", isEconomic);
            result.put("isApartment", isApartment);
            if (!Double.isNaN(googleLat)) result.put("googleLat", googleLat);
            if (!Double.isNaN(googleLon)) result.put("googleLon", googleLon);
            if (!Double.isNaN(baiduLat)) result.put("baiduLat", baiduLat);
            if (!Double.isNaN(baiduLon)) result.put("baiduLon", baiduLon);
            result.put("businessZone", businessZone);
            result.put("creditCards", creditCards);
            result.put("introEditor", introEditor);
            result.put("serviceRank", serviceRank);
            result.put("hasCoupon", hasCoupon);
            result.put("reviewCount", reviewCount);
            result.put("reviewGood", reviewGood);
            result.put("reviewPoor", reviewPoor);
            result.put("reviewScore", reviewScore);
            result.put("majorImg", majorImg);
            result.put("images", images);
            result.put("lowerPrice", lowerPrice);
            result.put("status", status);
            result.put("HotelId", HotelId);
            result.put("hotelName", hotelName);
            result.put("hotelAddress", hotelAddress);
            result.put("phone", phone);
            result.put("fax", fax);
            result.put("GroupId", GroupId);
            result.put("BrandId", BrandId);
            result.put("CityId", CityId);
            result.put("districtCode", districtCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Each call starts from fresh empty lists, so amenity entries never pile up the way they do
     * when fromJson runs twice on one instance.
     */
    public static HotelDetailsBean createFromJson(JSONObject json) throws JSONException {
        HotelDetailsBean res = new HotelDetailsBean();
        res.fromJson(json);
        return res;
    }
}
