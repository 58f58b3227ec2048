/*
 * Wraps private-mode SharedPreferences files addressed by file name and key. put and get choose
 * the typed accessor from the runtime class of the value or default. Lists and maps are stored as
 * Gson JSON strings, and contains, remove and clear act on single keys or whole files. Every write
 * uses apply(), which returns before the data reaches disk, although reads in the same process see
 * the new value at once.
 */
package com.cydevex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/** SharedPreferences by file name and key. */
public class SPUtils {

    /**
     * Each call looks the file up by name, so put and get must use the same file name to reach the
     * same store.
     */
    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** The value's type picks the setter; other objects are stored as toString(). */
    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = sp(context, file).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Doubles, collections and other types are stored as their toString text, and a null
            // value becomes "null"; they can then be read back only as strings.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** The default's type picks the getter. */
    public static Object get(Context context, String file, String key, Object defaultObject) {
        // The default must have the stored type: for example, reading a key stored as Integer with
        // a String default makes getString throw ClassCastException.
        SharedPreferences sp = sp(context, file);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Strings, null and any other default go to getString; with a null default, an absent key
        // returns null.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /** Stores a list as JSON. */
    public static void putList(Context context, String file, String key, List<?> list) {
        // The JSON carries no element type, so whoever parses getList's text must supply it.
        sp(context, file).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /** The JSON text of a stored list, or "". */
    public static String getList(Context context, String file, String key) {
        return sp(context, file).getString(key, "");
    }

    /** Stores a map as JSON. */
    public static void putHashMapData(Context context, String file, String key, Map<String, String> map) {
        // Only String-to-String maps are accepted; the whole map is rewritten under one key on
        // each call.
        sp(context, file).edit().putString(key, new Gson().toJson(map)).apply();
    }

    public static boolean contains(Context context, String file, String key) {
        return sp(context, file).contains(key);
    }

    public static void remove(Context context, String file, String key) {
        sp(context, file).edit().remove(key).apply();
    }

    public static void clear(Context context, String file) {
        sp(context, file).edit().clear().apply();
    }
}
