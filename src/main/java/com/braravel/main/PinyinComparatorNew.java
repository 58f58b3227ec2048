/*
 * Comparator for sorting CommonUsers by their sortLetters string: "@" goes first, "#" goes last,
 * and everything else sorts by plain string order.
 */
package com.braravel.main;

import com.braravel.bean.CommonUsers;

import java.util.Comparator;

/**
 * Orders users by their sort letters, placing "@" entries first and "#" entries last
 * (the same rule as PinyinComparator).
 */
public class PinyinComparatorNew implements Comparator<CommonUsers> {

	@Override
	public int compare(CommonUsers o1, CommonUsers o2) {
		// Equal letters are tested first, so two "@" or two "#" entries compare as 0 instead of
		// falling into the -1 branch.
		if (o1.sortLetters.equals(o2.sortLetters)) {
			return 0;
		} else if (o1.sortLetters.equals("@") || o2.sortLetters.equals("#")) {
			return -1;
		} else if (o1.sortLetters.equals("#") || o2.sortLetters.equals("@")) {
			return 1;
		} else {
			return o1.sortLetters.compareTo(o2.sortLetters);
		}
	}
}
