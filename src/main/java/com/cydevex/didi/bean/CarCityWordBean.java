/*
 * Read-only pair of a group name and a JSONArray; the class itself offers no way to set them.
 */
package com.cydevex.didi.bean;

import org.json.JSONArray;

/**
 * A group of car-service cities under one initial: the group name and its cities as JSON.
 */
public class CarCityWordBean {
    private String name;
    private JSONArray array;

    public String getName() {
        return name;
    }

    public JSONArray getArray() {
        return array;
    }
}
