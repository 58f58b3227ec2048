/*
 * Holds one passenger's document name, type and number, birthday, sex and adult or child type, all
 * as strings, mapped one to one onto the same six org.json keys.
 */
package com.braravel.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PassengersBeanNew implements Serializable {
    public String idcName; //  姓名
    public String idcType; //  证件类型 0身份证 1护照 2军官证 其它
    public String idcNo; //  证件号码
    public String birthday; //  yyyy-MM-dd
    public String sex; // 性别 0：女  1：男
    public String passengerType; // 人员类型  0成人 1儿童
    /**
     * Every key is read with optString, so a missing key becomes an empty string and numeric codes
     * such as idcType arrive as text, for example 1 as "1".
     */
    public void fromJson(JSONObject json){
        idcName = json.optString("idcName");
        idcType = json.optString("idcType");
        idcNo = json.optString("idcNo");
        birthday = json.optString("birthday");
        sex = json.optString("sex");
        passengerType = json.optString("passengerType");
    }
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("idcName",idcName);
            json.put("idcType",idcType);
            json.put("idcNo",idcNo);
            json.put("birthday",birthday);
            json.put("sex",sex);
            json.put("passengerType",passengerType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * Declares no checked exception, since optString does not throw on missing keys.
     */
    public static PassengersBeanNew createFromJson(JSONObject obj){
        PassengersBeanNew info = new PassengersBeanNew();
        info.fromJson(obj);
        return info;
    }
}
