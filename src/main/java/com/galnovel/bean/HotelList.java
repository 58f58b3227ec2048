/*
 * Holds one hotel's descriptive, location, review and price data as public fields, read from a
 * JSON object and written back out as one. createFromJson makes a new instance and passes the
 * object to fromJson, which copies each known key into its field with opt lookups. Because of
 * those lookups, an absent key yields an empty string, 0, false or NaN instead of an exception.
 * toJson writes a subset of those fields back under the same key names. The list fields start
 * empty, and no method in this class fills or writes them.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelList {
	public String HotelId;
	
	public String hotelName;
	public String hotelAddress;
	
	public String phone;
	public String fax;
	public String sImage;
	public String lImage;
	public int price;
	public String CityId;
	public String BrandId;
	public String GroupId;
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
	public boolean hasCoupon;
	public String reviewCount;
	public String reviewGood;
	public String reviewPoor;
	public String reviewScore;
	public String majorImg;
	public String images;
	public int lowerPrice;
	public String status;
	public int categoryCode;
	public int starRateCode;
	public HotelStarRate Category;
	public int lpLowPrice;
	public int cpLowPrice;
	public List<String> generalAmenities;
	public List<String> facilities;
	public List<String> recreationAmenities;
	public JSONArray serviceAmenities = new JSONArray();
	public String districtCode;
	public String remark;
	public String lat;
	public String lng;
	public String cityCode;
	public List<HotelStarRate> Facilities = new ArrayList<HotelStarRate>();
	public List<HotelRoom> Rooms = new ArrayList<HotelRoom>();
	public List<HotelGuaranteeRules> GuaranteeRules = new ArrayList<HotelGuaranteeRules>();
	public List<HotelValueAdds> ValueAdds = new ArrayList<HotelValueAdds>();
	/**
	 * Copies keys one to one, and a second call overwrites every field it reads. optString gives
	 * "" for a missing key, optInt and optBoolean give 0 and false, and optDouble gives NaN, so a
	 * payload without googleLat leaves googleLat as NaN. lat, lng, cityCode, remark, Category,
	 * serviceAmenities and the list fields are never read here.
	 */
	public void fromJson(JSONObject json) throws JSONException {  
        this.sImage = json.optString("sImage");
        this.lImage = json.optString("lImage");
        this.price = json.optInt("price");
        this.hotelCode = json.optString("hotelCode");
        this.establishmentDate = json.optString("establishmentDate");
        this.renovationDate = json.optString("renovationDate");
        this.isEconomic = json.optBoolean("isEconomic");
        this.isApartment = json.optBoolean("isApartment");
        this.googleLat = json.optDouble("googleLat");
        this.googleLon = json.optDouble("googleLon");
        this.baiduLat = json.optDouble("baiduLat");
        this.baiduLon = json.optDouble("baiduLon");
        this.businessZone = json.optString("businessZone");
        this.creditCards = json.optString("creditCards");
        this.introEditor = json.optString("introEditor");
        this.serviceRank = json.optString("serviceRank");
        this.hasCoupon = json.optBoolean("hasCoupon");
        this.reviewCount = json.optString("reviewCount");
        this.reviewGood = json.optString("reviewGood");
        this.reviewPoor = json.optString("reviewPoor");
        this.reviewScore = json.optString("reviewScore");
        this.majorImg = json.optString("majorImg");
        this.images = json.optString("images");
        this.lowerPrice = json.optInt("lowerPrice");
        this.status = json.optString("status");
        
        this.HotelId = json.optString("HotelId");  
        this.hotelName = json.optString("hotelName");  
        this.hotelAddress = json.optString("hotelAddress"); 
        this.phone = json.optString("phone");  
        this.fax = json.optString("fax"); 
        this.GroupId = json.optString("GroupId"); 
        this.BrandId = json.optString("BrandId"); 
        this.CityId = json.optString("CityId");
        this.districtCode = json.optString("districtCode");
        this.categoryCode = json.optInt("categoryCode");
        this.starRateCode = json.optInt("starRateCode");
        this.lpLowPrice = json.optInt("lpLowPrice");
        this.cpLowPrice = json.optInt("cpLowPrice");
    }  
  
	/**
	 * Builds a fresh object on each call. sImage, lImage, lpLowPrice and cpLowPrice are read by
	 * fromJson but are not written here. A String field still null, because it was never set
	 * through fromJson, makes put drop that key instead of storing null.
	 */
	public JSONObject toJson() {
    	JSONObject json = new JSONObject();
    	try {
    		json.put("price", price);
    		json.put("hotelCode", hotelCode);
    		json.put("establishmentDate", establishmentDate);
    		json.put("renovationDate", renovationDate);
    		json.put("isEconomic", isEconomic);
    		json.put("isApartment", isApartment);
    		// put rejects non-finite doubles. If googleLat is NaN because the input lacked it, the
    		// JSONException jumps to the catch, and every key after this point is missing from the
    		// returned object.
    		json.put("googleLat", googleLat);
    		json.put("googleLon", googleLon);
    		json.put("baiduLat", baiduLat);
    		json.put("baiduLon", baiduLon);
    		json.put("businessZone", businessZone);
    		json.put("creditCards", creditCards);
    		json.put("introEditor", introEditor);
    		json.put("serviceRank", serviceRank);
    		json.put("hasCoupon", hasCoupon);
    		json.put("reviewCount", reviewCount);
    		json.put("reviewGood", reviewGood);
    		json.put("reviewPoor", reviewPoor);
    		json.put("reviewScore", reviewScore);
    		json.put("majorImg", majorImg);
    		json.put("images", images);
    		json.put("lowerPrice", lowerPrice);
    		json.put("status", status);
    		
    		json.put("HotelId", HotelId);
    		json.put("hotelName", hotelName);
    		json.put("hotelAddress", hotelAddress);
    		json.put("phone", phone);
    		json.put("fax", fax);
    		json.put("GroupId", GroupId);
    		json.put("BrandId", BrandId);
    		json.put("CityId", CityId);
    		json.put("districtCode", districtCode);
    		json.put("categoryCode", categoryCode);
    		json.put("starRateCode", starRateCode);
    		
    	}	catch(JSONException e) {
    		// Failures are only logged; the caller still gets the object holding whatever keys
    		// were put before the exception.
    		e.printStackTrace();
    	}
        return json;
    }
	
	/**
	 * Creates an empty instance and fills it through fromJson. With a null json the first opt call
	 * throws NullPointerException, which is not caught here.
	 */
	public static HotelList createFromJson(JSONObject json) throws JSONException {
		HotelList hotelList = new HotelList();
		
		hotelList.fromJson(json);
        return hotelList;
    }

}
