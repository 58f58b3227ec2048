/*
 * Null-tolerant checks for non-blank text and for name-shaped text.
 */
package com.galnovel.utils;

public class StringUtils {

    /** True when the text has content (not null, not blank). */
    public static boolean hasText(String s) {
        return s != null && s.trim().length() > 0;
    }

    /** A plausible person name: Chinese characters and letters, with '/' or '·' between parts. */
    public static boolean isName(String s) {
        // Whitespace also counts as a separator, and each separator must sit between letters, so
        // "A·B" passes but "A·" fails.
        return s != null && s.matches("^[\\u4e00-\\u9fa5A-Za-z]+([/·\\s][\\u4e00-\\u9fa5A-Za-z]+)*$");
    }
}
