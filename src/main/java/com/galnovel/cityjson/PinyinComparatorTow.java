/*
 * Comparator for sorting employees by sortLetters, with "@" entries first and "#" entries last,
 * and plain string order between the rest.
 */
package com.galnovel.cityjson;

import com.galnovel.bean.Employee;

import java.util.Comparator;

/**
 * Orders employees by their sort letters, placing "@" entries first and "#" entries last
 * (the same rule as com.cydevex.util.PinyinComparator).
 */
public class PinyinComparatorTow implements Comparator<Employee> {

    @Override
    public int compare(Employee o1, Employee o2) {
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
