/*
 * Maps a user profile between a JSONObject and public fields. fromJson reads the "company" value
 * as JSON text and fills companyId, companyName and map from it, throwing if that text or its
 * configCompanys array cannot be parsed. fromJson2 reads companyId and companyName as flat keys
 * and leaves company and map untouched. toJson writes both the flat company keys and the raw
 * company text, but not map. The map keeps entries from earlier fromJson calls, since it is never
 * cleared.
 */
package com.galnovel.bean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User {
	//用户ID
	public long userId;
	//部门id
	public String deptId;
	//公司ID	
	public String companyId;
	//公司名称
	public String companyName;
	//公司
	public String company;
	//员工类型ID
	public String userLevelId;
	//用户名称
	public String username;
	//性别
	public String sex;
	//国籍
	public String nationality;
	/*中文名*/
	public String nameCn;
	/*拼音姓*/
	public String nameEnLast;
	/*拼音名*/
	public String nameEnMiddle;
	/*拼音名*/
	public String nameEnFirst;
	/*手机*/
	public String mobilephone;
	/*邮箱*/
	public String email;
	/*证件名称*/
	public String idcName;
	/*证件类型*/
	public String idcType;
	/*证件号码*/
	public String idcNo;
	/*证件有效期*/
	public String idcValidityDate;
	
	/*证件名称2*/
	public String idcName2;
	/*证件类型2*/
	public String idcType2;
	/*证件号码2*/
	public String idcNo2;
	/*证件有效期2*/
	public String idcValidityDate2;
	/*角色*/
	public String roles;
	
	public String token;
	
	public Map<String, String> map = new HashMap<String, String>();
	
	public void fromJson(JSONObject json) throws JSONException {
		// A missing userId becomes 0.
		userId = json.optLong("userId");
		deptId = json.optString("deptId");
		// The company block runs only when the key exists; without it companyId, companyName and
		// map stay unset.
		if(json.has("company")){
			// optString returns a nested object's JSON text, so company works whether the server
			// sends an object or a string holding one.
			company = json.optString("company");
			// Throws JSONException if the text is not an object, and fromJson then stops before
			// userLevelId and the fields after it.
			JSONObject jsonCompany = new JSONObject(company);
			companyId = jsonCompany.optString("companyId");
			companyName = jsonCompany.optString("companyName");
			// configCompanys must hold array JSON text, or an array that optString turns into
			// text; anything else makes the JSONArray constructor throw.
			String confCompany = jsonCompany.optString("configCompanys");
			JSONArray jsonArr = new JSONArray(confCompany);
			for(int i=0; i<jsonArr.length(); i++){
				JSONObject configEntry = jsonArr.getJSONObject(i);
				String key = configEntry.optString("key");
				String value = configEntry.optString("value");
				// A repeated key overwrites the earlier value, so the last entry with that key
				// wins.
				map.put(key, value);
			}
		}
		userLevelId = json.optString("userLevelId");
		username = json.optString("username");
		sex = json.optString("sex");
		nationality = json.optString("nationality");
		nameCn = json.optString("nameCn");
		nameEnLast = json.optString("nameEnLast");
		nameEnMiddle = json.optString("nameEnMiddle");
		nameEnFirst = json.optString("nameEnFirst");
		mobilephone = json.optString("mobilephone");
		email = json.optString("email");
		idcName = json.optString("idcName");
		idcType = json.optString("idcType");
		idcNo = json.optString("idcNo");
		idcValidityDate = json.optString("idcValidityDate");
		
		idcName2 = json.optString("idcName2");
		idcType2 = json.optString("idcType2");
		idcNo2 = json.optString("idcNo2");
		idcValidityDate2 = json.optString("idcValidityDate2");
		
		roles = json.optString("roles");
		idcNo2 = json.optString("idcNo2");
		token = json.optString("token");
		
	}
	
	/**
	 * Reads the flat layout with optional keys only, so it never throws and suits data where
	 * company fields are top-level.
	 */
	public void fromJson2(JSONObject json) {
		userId = json.optLong("userId");
		deptId = json.optString("deptId");
		companyId = json.optString("companyId");
		companyName = json.optString("companyName");
		userLevelId = json.optString("userLevelId");
		username = json.optString("username");
		sex = json.optString("sex");
		nationality = json.optString("nationality");
		nameCn = json.optString("nameCn");
		nameEnLast = json.optString("nameEnLast");
		nameEnMiddle = json.optString("nameEnMiddle");
		nameEnFirst = json.optString("nameEnFirst");
		mobilephone = json.optString("mobilephone");
		email = json.optString("email");
		idcName = json.optString("idcName");
		idcType = json.optString("idcType");
		idcNo = json.optString("idcNo");
		idcValidityDate = json.optString("idcValidityDate");
		
		idcName2 = json.optString("idcName2");
		idcType2 = json.optString("idcType2");
		idcNo2 = json.optString("idcNo2");
		idcValidityDate2 = json.optString("idcValidityDate2");
		
		roles = json.optString("roles");
		idcNo2 = json.optString("idcNo2");
		token = json.optString("token");
		
	}
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("deptId", deptId);
			json.put("companyId", companyId);
			json.put("companyName", companyName);
			json.put("userLevelId", userLevelId);
			json.put("username", username);
			json.put("sex", sex);
			json.put("nationality", nationality);
			json.put("nameCn", nameCn);
			json.put("nameEnLast", nameEnLast);
			json.put("nameEnMiddle", nameEnMiddle);
			json.put("nameEnFirst", nameEnFirst);
			json.put("mobilephone", mobilephone);
			json.put("email", email);
			json.put("idcName", idcName);
			json.put("idcType", idcType);
			json.put("idcNo", idcNo);
			json.put("idcValidityDate", idcValidityDate);
			
			json.put("idcName2", idcName2);
			json.put("idcType2", idcType2);
			json.put("idcNo2", idcNo2);
			json.put("idcValidityDate2", idcValidityDate2);
			
			json.put("roles", roles);
			// company goes back as the raw text, which fromJson can parse again; map entries are
			// not written.
			json.put("company", company);
			json.put("token", token);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Throws on a bad company block; createFromJson2 is the non-throwing choice for flat data.
	 */
	public static User createFromJson(JSONObject json) throws JSONException {
		User user = new User(); 
	    user.fromJson(json);
	    return user;
	}
	
	public static User createFromJson2(JSONObject json) {
		User user = new User(); 
	    user.fromJson2(json);
	    return user;
	}
}
