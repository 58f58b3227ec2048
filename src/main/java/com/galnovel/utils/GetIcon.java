/*
 * Returns one cached square bitmap per airline code, created on first request and filled with a
 * colour derived from the code's hash; a null code shares the entry of an empty code.
 */
package com.galnovel.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/** Airline logo by airline code. The build ships no logo art: each code gets a solid placeholder of its own colour. */
public class GetIcon {

    private static final int SIZE = 48;
    private static final Map<String, Bitmap> icons = new HashMap<>();

    public static synchronized Bitmap getAirlineLogo(String airlineCode) {
        String code = airlineCode == null ? "" : airlineCode;
        Bitmap bm = icons.get(code);
        if (bm == null) {
            // Masking with 0x7fffffff clears the sign bit, so the remainder is always 0 to 359; a
            // masked hash of 725 gives hue 5.
            float hue = (code.hashCode() & 0x7fffffff) % 360;
            bm = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            bm.eraseColor(Color.HSVToColor(new float[]{hue, 0.6f, 0.85f}));
            icons.put(code, bm);
        }
        return bm;
    }
}
