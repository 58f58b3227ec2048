/*
 * Sorting with this comparator puts equal sortLetters next to each other, which LinkManAdapter's
 * letter headers require.
 */
package com.galnovel.guoji;

import java.util.Comparator;

/**
 * Orders contacts by their sort letters, placing "@" entries first and "#" entries last.
 */
public class PinyinComparatorGuoji implements Comparator<LinkMenBean> {

	@Override
	public int compare(LinkMenBean o1, LinkMenBean o2) {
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
