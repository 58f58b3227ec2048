/*
 * Plain holder for a contact's name, mobile and email. The values are filled from a JSONObject
 * either in place or through the static factory.
 */
package com.braravel.bean;

import org.json.JSONObject;

/**
 * Contact person of an order (the "contact" object of a plane or train order).
 */
public class ContactBeanNew {
    public String name;
    public String mobile;
    public String email;

    public void fromJson(JSONObject json) {
        // optString gives an empty string for a missing key, so after parsing these fields are
        // never null, only possibly empty.
        name = json.optString("name");
        mobile = json.optString("mobile");
        email = json.optString("email");
    }

    /**
     * Builds a new instance and fills it in a single call; a null obj would throw inside fromJson.
     */
    public static ContactBeanNew createFromJson(JSONObject obj) {
        ContactBeanNew info = new ContactBeanNew();
        info.fromJson(obj);
        return info;
    }
}
