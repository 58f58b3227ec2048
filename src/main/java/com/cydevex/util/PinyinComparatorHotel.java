/*
 * Orders hotel city entries by their sort letters, putting "@" before every other letter and "#"
 * after every other letter.
 */
package com.cydevex.util;

import com.cydevex.mvp.bean.HotelCityListBean;

import java.util.Comparator;

public class PinyinComparatorHotel implements Comparator<HotelCityListBean.ResultsBean> {

    @Override
    public int compare(HotelCityListBean.ResultsBean o1, HotelCityListBean.ResultsBean o2) {
        if (o1.getCity().getSortLetters().equals(o2.getCity().getSortLetters())) {
            return 0;
        }
        // Equal letters were settled above, so for example "@" against "B" gives -1, "#" against
        // "B" gives 1, and other pairs fall to String.compareTo.
        if (o1.getCity().getSortLetters().equals("@")
                || o2.getCity().getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getCity().getSortLetters().equals("#")
                || o2.getCity().getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getCity().getSortLetters().compareTo(o2.getCity().getSortLetters());
        }
    }
}
