/*
 * Parses JSON into the type argument captured by an anonymous subclass, so generic targets such as
 * lists keep their element type despite erasure.
 */
package com.cydevex.util;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Use as new GsonParse&lt;Bean&gt;() {}.respData(json): T is read from the anonymous subclass. */
public abstract class GsonParse<T> {

    public T respData(String json) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(json, type);
    }
}
