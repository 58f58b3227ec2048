/*
 * Maps a coordinate-type code to its display name; only 0 and 1 have names, and every other value,
 * negatives included, gets the fallback label.
 */
package com.cydevex.util;

/** Texts for the car screen's location request. */
public class DidiLocationUtils {

    /** Name of a location coordinate type: 0 = WGS84 (GPS), 1 = GCJ-02 (China map datum). */
    public static String toString(int coordinateType) {
        switch (coordinateType) {
            case 0:
                return "WGS84";
            case 1:
                return "GCJ-02";
            default:
                return "未知";
        }
    }
}
