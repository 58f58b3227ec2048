/*
 * Converts a person record between a JSON object and public fields. fromJson tries alternative key
 * names for the name and id, clears placeholder document numbers and turns a nested "ids" array
 * into IdCardList entries. It also derives a document-type label from idcType. toJson writes a
 * subset of the fields under names that fromJson also accepts, and createFromJson combines
 * construction with fromJson.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Employee {
	public String contactId;// 常用联系人Id；
	public boolean addOrNot;
	public String nameCn = "";// 中文姓名
	public String name;
	public String nameEnFirst;// 英文姓
	public String nameEnLast;// 英文名
	public int userId;
	public String companyId = "";
	public String nationalityCode;
	public String id;
	public int idcType = 0;// 证件类型
	public String idcNo;// 证件号码
	public String companyName;
	public String phone;
	public boolean flag = false;
	public String insurancesName;
	public String cbzx;
	public String idcName;
	public String state;
	public String deptId;// 部门
	public String sex;// 性别
	public String sortLetters;// 显示数据拼音的首字母
	public int cbzxId;
	public String insurancesId;
	public int insurancesNum;
	public int insurancesPrice;
	public List<IdCardList> lList = new ArrayList<IdCardList>();
	public List<Employee> mList = new ArrayList<Employee>();
	public String idcValidityDate = "";
	public String username = "";
	public String content;

	public void fromJson(JSONObject json) {
		try {
			// Keys are tried in priority order, so {"name":"A","fullName":"B"} gives nameCn "A".
			// If none of the three keys is present, nameCn keeps its previous value, which starts
			// as "".
			if (json.has("name")) {
				nameCn = json.optString("name");
			} else if (json.has("nameCn")) {
				nameCn = json.optString("nameCn");
			} else if (json.has("fullName")) {
				nameCn = json.optString("fullName");
			}
			// "id" wins over "userId". Without either key, userId keeps its prior value, which is
			// 0 on a fresh object.
			if (json.has("id")) {
				userId = json.optInt("id");
			} else if (json.has("userId")) {
				userId = json.optInt("userId");
			}
			if (json.has("companyId")) {
				companyId = json.optString("companyId");
			}
			contactId = json.optString("contactId");
			sex = json.optString("sex");
			nationalityCode = json.optString("nationalityCode");
			state = json.optString("state");
			idcType = json.optInt("idcType");
			idcNo = json.optString("idcNo");
			// A document number ending in the text "null" is treated as having no number and
			// stored as "".
			if (idcNo.endsWith("null")) {
				idcNo = "";
			}
			companyName = json.optString("companyName");
			cbzx = json.optString("cbzx");
			deptId = json.optString("deptId");
			sortLetters = json.optString("sortLetters");
			nameEnFirst = json.optString("nameEnFirst");
			nameEnLast = json.optString("nameEnLast");
			// Entries are appended to lList rather than replacing it, so calling fromJson twice on
			// one object keeps the earlier entries. If "ids" is not an array, getJSONArray throws
			// and the catch below prints it. Every field after this point is then left unset.
			if (json.has("ids")) {
				JSONArray jsonArr = new JSONArray();
				jsonArr = json.getJSONArray("ids");
				for (int j = 0; j < jsonArr.length(); j++) {
					IdCardList list = IdCardList
							.createFromJson(jsonArr.getJSONObject(j));
					lList.add(list);
				}
			}
			idcType = json.optInt("idcType");
			// Codes 1 to 10 map to Chinese names of identity documents. Any other code leaves
			// idcName unchanged, which is null on a fresh object.
			switch (idcType) {
			case 1:
				idcName = "身份证";
				break;
			case 2:
				idcName = "护照";
				break;
			case 3:
				idcName = "港澳通行证";
				break;
			case 4:
				idcName = "台湾通行证";
				break;
			case 5:
				idcName = "台胞证";
				break;
			case 6:
				idcName = "回乡证";
				break;
			case 7:
				idcName = "军人证";
				break;
			case 8:
				idcName = "户口簿";
				break;
			case 9:
				idcName = "出生证";
				break;
			case 10:
				idcName = "其他";
				break;
			default:
				break;
			}
			idcValidityDate = json.optString("idcValidityDate");
			username = json.optString("username");
			phone = json.optString("phone");
			insurancesId = json.optString("insurancesId");
			insurancesNum = json.optInt("insurancesNum");
			insurancesName = json.optString("insurancesName");
			content = json.optString("content");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * The name is written as "nameCn" and the id as "userId", which fromJson reads as fallbacks,
	 * so a round trip restores both. insurancesPrice is written here, but fromJson never sets it.
	 */
	public JSONObject toJson() {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("content" , content);
			jObj.put("cbzx", cbzx);
			jObj.put("nameCn", nameCn);
			jObj.put("sortLetters", sortLetters);
			jObj.put("deptId", deptId);
			jObj.put("userId", userId);
			jObj.put("nameEnFirst", nameEnFirst);
			jObj.put("nameEnLast", nameEnLast);
			jObj.put("idcType", idcType);
			jObj.put("idcName", idcName);
			jObj.put("idcNo", idcNo);
			jObj.put("idcValidityDate", idcValidityDate);
			jObj.put("username", username);
			jObj.put("phone", phone);
			jObj.put("insurancesId", insurancesId);
			jObj.put("insurancesNum", insurancesNum);
			jObj.put("insurancesName", insurancesName);
			jObj.put("insurancesPrice", insurancesPrice);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj;
	}

	/**
	 * Builds a fresh Employee and fills it through fromJson, which catches its own exceptions.
	 */
	public static Employee createFromJson(JSONObject json)
			throws JSONException {
		Employee pp = new Employee();
		pp.fromJson(json);
		return pp;
	}

}
