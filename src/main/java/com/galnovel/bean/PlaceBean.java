/*
 * Maps a place with its name, code, province and city identifiers to and from JSON. fromJson and
 * toJson use the same six keys, so a place read then written keeps them, with missing keys read as
 * empty strings. The district, commercial district and landmark lists, flag and statue are set by
 * neither method.
 */
package com.galnovel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceBean {
    public List<Districts> districts  = new ArrayList<>();
    public List<CommercialDistricts> commercialDistricts  = new ArrayList<>();
    public List<Landmarks> landmarks  = new ArrayList<>();

    public String name,code,provinceId,provinceName,cityName,cityCode;

    public boolean flag;

    public int statue;

    public void fromJson(JSONObject json){
        name=json.optString("name");
        code=json.optString("code");
        provinceId=json.optString("provinceId");
        provinceName=json.optString("provinceName");
        cityName=json.optString("cityName");
        cityCode=json.optString("cityCode");

    }

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("provinceId",provinceId);
            json.put("provinceName",provinceName);
            json.put("cityName",cityName);
            json.put("cityCode",cityCode);
            json.put("name",name);
            json.put("code",code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static PlaceBean createFromJson(JSONObject json) {
        PlaceBean attachView = new PlaceBean();
        attachView.fromJson(json);
        return attachView;
    }
}
