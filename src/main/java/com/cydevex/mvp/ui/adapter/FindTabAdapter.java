/*
 * Supplies a ViewPager with pages from two parallel lists held by reference: getCount and getItem
 * read fragmentList, and getPageTitle reads titleList at the same index.
 */
package com.cydevex.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a TabLayout + ViewPager screen: one fragment and one title per tab, index-aligned.
 */
public class FindTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    /**
     * titleList must be at least as long as fragmentList, because the page count comes only from
     * fragmentList.
     */
    public FindTabAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
