/*
 * Holds one identity document (type code and name, number, expiry and an editability flag) and
 * maps it to and from org.json. CommonUsers parses its ids array through createFromJson.
 */
package com.braravel.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 证件类型
 */
public class IdcBean implements Serializable {
    public String idcTypeName;
    public int idcType; //0身份证 1护照  2军官证 3其它
    public String idcNo = "";
    public boolean ischeck = false;
    public boolean flag; //false 是证件不可填写 true 证件可填写
    public String expire = ""; //证件有效期

    /**
     * There is no try block here, but the opt getters return defaults instead of throwing on
     * missing keys, so idcNo and expire become empty strings when absent.
     */
    public void fromJson(JSONObject json) {
        idcTypeName = json.optString("idcTypeName");
        idcType = json.optInt("idcType");
        idcNo = json.optString("idcNo");
        expire = json.optString("expire");
        flag = json.optBoolean("flag");
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("idcTypeName", idcTypeName);
            json.put("idcType", idcType);
            json.put("idcNo", idcNo);
            json.put("expire", expire);
            json.put("flag", flag);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static IdcBean createFromJson(JSONObject obj) {
        IdcBean info = new IdcBean();
        info.fromJson(obj);
        return info;
    }
}
