/*
 * Maps the {code, name} JSON object both ways: fromJson reads it, toJson rebuilds it, and
 * createFromJson wraps fromJson in a new instance.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reason given for not booking the lowest fare of a leg; code 0 means none.
 */
public class NotLowestReason {
    public int code;
    public String name;

    public void fromJson(JSONObject json) {
        // optInt and optString return 0 and "" for absent keys, so a missing reason reads as code
        // 0.
        code = json.optInt("code");
        name = json.optString("name");
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("name", name);
        } catch (JSONException e) {
            // put only throws for a null key or a non-finite number, which these fields can't
            // produce.
            e.printStackTrace();
        }
        return json;
    }

    public static NotLowestReason createFromJson(JSONObject json) {
        NotLowestReason info = new NotLowestReason();
        info.fromJson(json);
        return info;
    }
}
