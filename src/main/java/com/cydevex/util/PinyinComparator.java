/*
 * Compares city beans by their sort-letter strings for list sorting, with two special markers
 * pinned to the ends.
 */
package com.cydevex.util;

import com.cydevex.mvp.bean.StaticDataParseBean;

import java.util.Comparator;

/**
 * Orders cities by their sort letters, placing "@" entries first and "#" entries last
 * (the same rule as PinyinComparatorHotel).
 */
public class PinyinComparator implements Comparator<StaticDataParseBean> {

    @Override
    public int compare(StaticDataParseBean o1, StaticDataParseBean o2) {
        // Equal letters are checked first, so two "@" entries compare as 0 rather than -1.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
