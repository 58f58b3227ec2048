/*
 * Holds one selectable person, either a common contact or an employee, as public fields that are
 * read from and written back to JSON under matching key names. createFromJson builds a bean and
 * fills it through fromJson, and toJson produces the object LinkMan returns for each chosen
 * person. flag and sortLetters carry selection and sorting state for LinkMan, and toJson does not
 * write them.
 */
package com.galnovel.guoji;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkMenBean implements Serializable {
	/**
	 * Defaults such as this birthday, sex "1" and the firstName/lastName pair last only on beans
	 * built without fromJson, which overwrites every scalar field with the JSON value or an empty
	 * string or zero.
	 */
	public String birthday = "1990-01-01";
	public String phone = "";
	public String sex = "1";
	public JSONArray ids = new JSONArray();
	public String state = "";
	public String lastPrebookTime = "";
	public String pinyinFirst = "";
	public String companyName = "";
	public String id = "";
	public int idcType = 0;
	public String contactId = "";
	public String nationalityCode = "";
	public String idcNo = "";
	public String name = "";
	public String companyId = "";
	public String firstName = "luo";
	public String lastName = "pan";
	public String idcType2 = "";
	public String idcNo2 = "";
	public String idcType3 = "";
	public String idcNo3 = "";
	public String fullName = "";
	public String shortName = "";
	public String idcName = "";
	public String userId = "";
	public String nameCn = "";
	public String deptId = "";
	/**
	 * cbid orders the chosen list in LinkMan, and cbzx labels its groups.
	 */
	public int cbid;
	/**
	 * These have no initial value, so they are null until fromJson runs; JSONObject.put with a
	 * null value leaves such a key out of toJson.
	 */
	public String insurancesId;
	public int insurancesNum;
	public String insurancesName;
	public int insurancesPrice;
	public JSONArray userAccredits = new JSONArray();
	// *****************************以上是常用人字段**************************//
	// ****************************以下是自己新增字段****************************//
	public boolean flag = false; // 标记 看是否选择
	public String cbzx = "";// 成本中心
	public int paxSource; //来源

	/**
	 * optString and optInt do not throw on a missing key; they give an empty string or 0, so a row
	 * lacking birthday ends up with an empty birthday rather than the default.
	 */
	public void fromJson(JSONObject jsonObject) throws JSONException {
		birthday = jsonObject.optString("birthday");
		phone = jsonObject.optString("phone");
		sex = jsonObject.optString("sex");
		state = jsonObject.optString("state");
		lastPrebookTime = jsonObject.optString("lastPrebookTime");
		// Read here, but LinkMan overwrites it with the pinyin it computes itself.
		pinyinFirst = jsonObject.optString("pinyinFirst");
		companyName = jsonObject.optString("companyName");
		id = jsonObject.optString("id");
		idcType = jsonObject.optInt("idcType");
		contactId = jsonObject.optString("contactId");
		nationalityCode = jsonObject.optString("nationalityCode");
		idcNo = jsonObject.optString("idcNo");
		name = jsonObject.optString("name");
		companyId = jsonObject.optString("companyId");
		firstName = jsonObject.optString("firstName");
		lastName = jsonObject.optString("lastName");
		idcType2 = jsonObject.optString("idcType2");
		idcNo2 = jsonObject.optString("idcNo2");
		idcType3 = jsonObject.optString("idcType3");
		idcNo3 = jsonObject.optString("idcNo3");
		fullName = jsonObject.optString("fullName");
		shortName = jsonObject.optString("shortName");
		userId = jsonObject.optString("userId");
		nameCn = jsonObject.optString("nameCn");
		deptId = jsonObject.optString("deptId");
		cbid = jsonObject.optInt("cbid");
		cbzx = jsonObject.optString("cbzx");
		insurancesId = jsonObject.optString("insurancesId");
		insurancesNum = jsonObject.optInt("insurancesNum");
		insurancesName = jsonObject.optString("insurancesName");
		insurancesPrice = jsonObject.optInt("insurancesPrice");

		// ids and userAccredits are replaced only when their keys are present; getJSONArray throws
		// JSONException when the value is not an array, and that reaches the caller.
		if (jsonObject.has("ids")) {
			ids = jsonObject.getJSONArray("ids");
		}
		if (jsonObject.has("userAccredits")) {
			userAccredits = jsonObject.getJSONArray("userAccredits");
		}
		paxSource = jsonObject.optInt("paxSource");
	}

	/**
	 * A JSONException from put is printed and the partly filled object is still returned.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("paxSource", paxSource);
			jsonObject.put("birthday", birthday);
			jsonObject.put("phone", phone);
			jsonObject.put("sex", sex);
			jsonObject.put("state", state);
			jsonObject.put("lastPrebookTime", lastPrebookTime);
			jsonObject.put("pinyinFirst", pinyinFirst);
			jsonObject.put("companyName", companyName);
			jsonObject.put("companyId", companyId);
			jsonObject.put("id", id);
			jsonObject.put("idcType", idcType);
			jsonObject.put("contactId", contactId);
			jsonObject.put("birthday", birthday);
			jsonObject.put("nationalityCode", nationalityCode);
			jsonObject.put("idcNo", idcNo);
			jsonObject.put("name", name);
			jsonObject.put("companyId", companyId);
			jsonObject.put("firstName", firstName);
			jsonObject.put("lastName", lastName);
			jsonObject.put("idcType2", idcType2);
			jsonObject.put("idcNo2", idcNo2);
			jsonObject.put("idcType3", idcType3);
			jsonObject.put("idcNo3", idcNo3);
			jsonObject.put("fullName", fullName);
			jsonObject.put("shortName", shortName);
			jsonObject.put("userId", userId);
			jsonObject.put("nameCn", nameCn);
			jsonObject.put("deptId", deptId);
			jsonObject.put("cbid", cbid);
			jsonObject.put("cbzx", cbzx);
			jsonObject.put("insurancesId", insurancesId);
			jsonObject.put("insurancesNum", insurancesNum);
			jsonObject.put("insurancesName", insurancesName);
			jsonObject.put("insurancesPrice", insurancesPrice);
			// Empty arrays are left out, so a bean whose JSON had no ids yields no ids key.
			if (ids.length() > 0) {
				jsonObject.put("ids", ids);
			}
			if (userAccredits.length() > 0) {
				jsonObject.put("userAccredits", userAccredits);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Any JSONException from fromJson reaches the caller; LinkMan catches it around its whole
	 * parse loop.
	 */
	public static LinkMenBean createFromJson(JSONObject jsonObject)
			throws JSONException {
		LinkMenBean person = new LinkMenBean();
		person.fromJson(jsonObject);
		return person;
	}

	// ************自己传值需要用到的变量*******************//
	public String sortLetters;
}
