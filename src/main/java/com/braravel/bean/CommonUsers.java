/*
 * Describes a traveller or contact, with name, identity documents, company, cost center and
 * various selection fields, and maps it to and from org.json. fromJson overwrites fields from the
 * JSON, takes the display name from name or nameCn, and appends one IdcBean per entry of the ids
 * array. toJson writes a fixed subset back, using the key nameCn for the name and mobilephone for
 * the phone, and inlines the ids list. The insurance, choose* and selection fields are not touched
 * by either conversion.
 */
package com.braravel.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUsers implements Serializable{
	public String nameCn = "";//乘车人姓名
	public int userId;//编号
	public String deptId; //部门编号
	public int idcType = 1;//证件类型:1.身份证 2.护照,3 军人证
	public String sex="1";//性别
	public String phone ="";//电话
	public String nameEnFirst;//英文姓拼音
	public String nameEnLast;//英文名拼音
	public String results;
	public String idcNo = "";//证件类型:证件编号
	public String companyName;// 隶属公司名称
	public String companyId;// 隶属公司编号
	public String idcValidityDate ="";//证件有效期
	public String costCenterName = ""; //成本中心名称
	public int costCenterId; //成本中心编号
	public String birthday = "";//yyyy-MM-dd
	public String contactId;
	public boolean isCompany = false;//是否是地区担当 默认不是 false
	public String nationalityCode = "";//国籍
	public String firstName = "";
	public String lastName = "";
	public String NationalityId;
	public String NationalityChinese;
	public String idcName;//证件名称
	public boolean flag;
	public int idcType2 = 2;//证件类型:1.身份证 2.护照,3 军人证
	public String idcNo2 = "";//证件类型:证件编号
	public int idcType3 = 3;//证件类型:1.身份证 2.护照,3 军人证
	public String idcNo3 = "";//证件类型:证件编号
	public boolean isCheck = false;
	public String select;
	public String code;
	public String content;
	/** 排序 */
	public String sortLetters;
	public int insurancesNum;
	public String insurancesId;
	public String insurancesName;
	public int insurancesPrice;
	public boolean addOrNot;
	public String chooseIdcName;
	public int chooseidcType;
	public String chooseIdcNo;
	public String chooseExpire;
	public String relevantUser;
	public String email = "";
	//无法搜索到所要搜索的人员
	public String firstblood;
	public boolean isneedid = false;
	/**
	 * Private and not initialised here, so it is null until setCostCenterRemarkList is called.
	 * Neither conversion reads or writes it.
	 */
	private List<String> costCenterRemarkList;
	/**
	 * Filled by fromJson, which appends without clearing it, so parsing twice into one object
	 * repeats the documents.
	 */
	public List<IdcBean> ids = new ArrayList<IdcBean>();

	public String getSelect() {
		return select;
	}

	public void setSelect(String select) {
		this.select = select;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<String> getCostCenterRemarkList() {
		return costCenterRemarkList;
	}
	public String getResults() {
		return results;
	}
	public void setResults(String results) {
		this.results = results;
	}
	public void setCostCenterRemarkList(List<String> costCenterRemarkList) {
		this.costCenterRemarkList = costCenterRemarkList;
	}


	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * When a key is missing, the opt getters replace the field defaults: idcType2 and idcType3
	 * start at 2 and 3 but become 0, and text fields become empty strings. Any exception is
	 * printed and swallowed, and the fields set before it keep their new values.
	 */
	public void fromJson(JSONObject json){
		try {
			firstName = json.optString("firstName");
			NationalityId = json.optString("NationalityId");
			NationalityChinese = json.optString("NationalityChinese");
			lastName = json.optString("lastName");
			idcNo2 = json.optString("idcNo2");
			idcNo3 = json.optString("idcNo3");
			idcType2 = json.optInt("idcType2");
			idcType3 = json.optInt("idcType3");
			isneedid = json.optBoolean("isneedid");
			chooseExpire = json.optString("chooseExpire");
			contactId = json.optString("contactId");
			// name takes precedence over nameCn. When neither key exists, nameCn keeps its current
			// value, which is the empty string on a new object.
			if (json.has("name")){
				nameCn = json.optString("name");
			}else if (json.has("nameCn")){
				nameCn = json.optString("nameCn");
			}else if (json.has("fullName")){
			}
			userId = json.optInt("userId");
			deptId = json.optString("deptId");
			idcType = json.optInt("idcType");
			idcNo = json.optString("idcNo");
			sex = json.optString("sex");
			nameEnFirst = json.optString("nameEnFirst");
			nameEnLast = json.optString("nameEnLast");
			// The phone number travels under the key mobilephone in both directions.
			phone = json.optString("mobilephone");
			companyName = json.optString("companyName");
			companyId = json.optString("companyId");
			birthday = json.optString("birthday");
			nationalityCode = json.optString("nationalityCode");
			isCompany = json.optBoolean("isCompany");
			costCenterName = json.optString("costCenterName");
			costCenterId = json.optInt("costCenterId");
			relevantUser = json.optString("relevantUser");
			email = json.optString("email");
			if(json.has("ids")){
				JSONArray ids = json.getJSONArray("ids");
				for (int i=0;i<ids.length();i++){
					// A non-object entry throws and ends the loop. Entries added before it stay,
					// and the fields above are already set because this block runs last.
					IdcBean idcs = IdcBean.createFromJson(ids.getJSONObject(i));
					this.ids.add(idcs);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The name is written under nameCn, so fromJson on this output takes the nameCn branch.
	 * idcName is written although fromJson never reads it.
	 */
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try {
			json.put("firstName",firstName);
			json.put("NationalityChinese",NationalityChinese);
			json.put("NationalityId",NationalityId);
			json.put("lastName",lastName);
			json.put("idcNo2",idcNo2);
			json.put("idcNo3",idcNo3);
			json.put("idcType2",idcType2);
			json.put("idcType3",idcType3);
			json.put("contactId",contactId);
			json.put("isCompany",isCompany);
			json.put("nationalityCode",nationalityCode);
			json.put("birthday",birthday);
			json.put("userId",userId);
			json.put("nameCn",nameCn);
			json.put("idcType",idcType);
			json.put("deptId",deptId);
			json.put("idcNo",idcNo);
			json.put("sex",sex);
			json.put("nameEnFirst",nameEnFirst);
			json.put("nameEnLast",nameEnLast);
			json.put("mobilephone",phone);
			json.put("companyName",companyName);
			json.put("companyId",companyId);
			json.put("idcName",idcName);
			json.put("costCenterName",costCenterName);
			json.put("costCenterId",costCenterId);
			json.put("isneedid",isneedid);
			json.put("chooseExpire",chooseExpire);
			json.put("relevantUser",relevantUser);
			json.put("email",email);
			// Documents are serialised inline with four keys, so flag and ischeck are dropped,
			// whereas IdcBean.toJson also writes flag.
			JSONArray ids = new JSONArray();
			for (int i=0;i<this.ids.size();i++){
				JSONObject j = new JSONObject();
				j.put("idcTypeName",this.ids.get(i).idcTypeName);
				j.put("idcType",this.ids.get(i).idcType);
				j.put("idcNo",this.ids.get(i).idcNo);
				j.put("expire",this.ids.get(i).expire);
				ids.put(j);
			}
			json.put("ids",ids);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * fromJson catches its own exceptions, so this returns a bean, possibly partly filled, even
	 * though it declares JSONException.
	 */
	public static CommonUsers createFromJson(JSONObject obj)
			throws JSONException {
		CommonUsers info = new CommonUsers();
		info.fromJson(obj);
		return info;
	}

}
