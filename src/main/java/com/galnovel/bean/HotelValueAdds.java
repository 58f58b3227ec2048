/*
 * Holds one value-added item with the same thirteen fields and JSON keys as
 * HotelRoomsSaleInfoList: type code, description, price, extra-charge option and date range.
 * createFromJson makes an instance and fills it with fromJson. fromJson relies only on opt
 * lookups, so it declares no checked exception. toJson writes every field back under the key it
 * was read from.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelValueAdds {
	public String ValueAddId;
	public String TypeCode;
	public String Description;
	public boolean IsInclude;
	public String Amount;
	public String CurrencyCode;
	public String PriceOption;
	public String Price;
	public boolean IsExtAdd;
	public String ExtOption;
	public String ExtPrice;
	/**
	 * Set with optDouble, so StartDate and EndDate are NaN when the key is absent or not numeric.
	 */
	public double StartDate;
	public double EndDate;
	
	/**
	 * An absent key gives "", false or NaN; a null json throws NullPointerException at the first
	 * lookup.
	 */
	public void fromJson(JSONObject json){  
       this.ValueAddId = json.optString("ValueAddId");
       this.TypeCode = json.optString("TypeCode");
       this.Description = json.optString("Description");
       this.IsInclude = json.optBoolean("IsInclude");
       this.Amount = json.optString("Amount");
       this.CurrencyCode = json.optString("CurrencyCode");
       this.PriceOption = json.optString("PriceOption");
       this.Price = json.optString("Price");
       this.IsExtAdd = json.optBoolean("IsExtAdd");
       this.ExtOption = json.optString("ExtOption");
       this.ExtPrice = json.optString("ExtPrice");
       this.StartDate = json.optDouble("StartDate");
       this.EndDate = json.optDouble("EndDate");
    }  
  
	public JSONObject toJson() {
	    	JSONObject json = new JSONObject();
	    	try {
	    		
	    		json.put("ValueAddId", ValueAddId);
	    		json.put("TypeCode", TypeCode);
	    		json.put("Description", Description);
	    		json.put("IsInclude", IsInclude);
	    		json.put("Amount", Amount);
	    		json.put("CurrencyCode", CurrencyCode);
	    		json.put("PriceOption", PriceOption);
	    		json.put("Price", Price);
	    		json.put("IsExtAdd", IsExtAdd);
	    		json.put("ExtOption", ExtOption);
	    		json.put("ExtPrice", ExtPrice);
	    		// put rejects NaN. A missing StartDate sends control to the catch, so neither date
	    		// key appears in the result.
	    		json.put("StartDate", StartDate);
	    		json.put("EndDate", EndDate);
	    	}	catch(JSONException e) {
	    		e.printStackTrace();
	    	}
	        
	        return json;
	   }
		
	/**
	 * Creates an instance and fills it through fromJson; only a null json makes it fail.
	 */
	public static HotelValueAdds createFromJson(JSONObject json) {
		HotelValueAdds guaranteeRules = new HotelValueAdds();
		guaranteeRules.fromJson(json);
	        return guaranteeRules;
	    }
	

}
