/*
 * Holds one identity document entry (type code, type name, holder name, number, validity date and
 * username), read from and written to JSON under the same keys. Fields start at 0 or empty
 * strings, and the opt lookups in fromJson give those same defaults for absent keys.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardList {
	/** 证件类型 */
	public int idcType=0;
	/** 证件类型描述  */
	public String idcTypeName="";
	/** 姓名  */
	public String idcName="";
	/** 证件号  */
	public String idcNo="";
	/** 证件有效期  */
	public String idcValidityDate="";
	public String username="";
	
	
	/**
	 * A null json makes the first optInt throw NullPointerException. It is caught and logged, so
	 * every field keeps its initial value and createFromJson returns a default instance instead of
	 * failing.
	 */
	public void fromJson(JSONObject json) {  
		try {
		   this.idcType = json.optInt("idcType");
		   this.idcTypeName = json.optString("idcTypeName");
		   this.idcName = json.optString("idcName");
		   this.idcNo = json.optString("idcNo");
		   this.idcValidityDate = json.optString("idcValidityDate");
		   this.username = json.optString("username");
		} catch (NullPointerException e){
			e.printStackTrace();	
		}
        	
    }  
	
    /**
     * JSONException is logged and NullPointerException is ignored; in both cases the object built
     * so far is returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("idcName", idcName);
            json.put("idcType", idcType);
            json.put("idcTypeName", idcTypeName);
            json.put("idcNo", idcNo);
            json.put("idcValidityDate", idcValidityDate);
            json.put("username", username);
        }catch(JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
        }
        return json;
    }
    
    public static IdCardList createFromJson(JSONObject json) {
    	IdCardList idcardlist = new IdCardList();
    	idcardlist.fromJson(json);
        return idcardlist;
    }
}
