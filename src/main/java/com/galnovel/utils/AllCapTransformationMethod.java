/*
 * Maps each lowercase ASCII letter to its uppercase form only when the text is displayed, so "ab1"
 * shows as "AB1" while the text itself is unchanged.
 */
package com.galnovel.utils;

import android.text.method.ReplacementTransformationMethod;

/** Shows typed letters in upper case. */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {

    /**
     * Index i of LOWER is replaced by index i of UPPER, so both arrays must keep the same order
     * and length.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
