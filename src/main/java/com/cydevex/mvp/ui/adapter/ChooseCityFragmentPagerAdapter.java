/*
 * A fragment pager whose pages are the given fragments, in list order.
 */
package com.cydevex.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the city picker (domestic / international, or train); the tabs are the screen's own views.
 */
public class ChooseCityFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public ChooseCityFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    /**
     * FragmentPagerAdapter calls getItem only for a position whose fragment is not yet in the
     * FragmentManager. After that, the stored fragment is reused, so later changes to the list do
     * not replace pages that already exist.
     */
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
