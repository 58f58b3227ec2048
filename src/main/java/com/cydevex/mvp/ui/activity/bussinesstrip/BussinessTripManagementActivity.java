/*
 * Shows two pages of the same fragment class in a swipeable pager under a two-tab strip. Going by
 * the tab titles, one page holds the orders the user applied for and the other those the user
 * handles. initView builds the titles and the two fragment instances in the same order and passes
 * both lists to one pager adapter. It then links the tab strip to the pager so tabs and pages
 * follow each other. The presenter provided does nothing.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.presenter.base.BasePresenter;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.FindTabAdapter;
import com.cydevex.mvp.view.BaseView;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 差旅单  我申请的  和 我处理的
 */

public class BussinessTripManagementActivity extends BaseBActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private FindTabAdapter adapter;
    private List<Fragment> mFragmentList;
    private List<String> list_title;
    /**
     * Both pages use one fragment class; the argument "1" or "2" passed to getInstance is what
     * sets them apart.
     */
    private BussinessTripManagementFragment bussinessTripManagementFragment1,bussinessTripManagementFragment2;
    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.travel_dan_manage);
        // Titles and fragments must stay in the same order, since index 0 of each belongs to the
        // first page and index 1 to the second.
        list_title = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        list_title.add("我申请的");
        list_title.add("我处理的");
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));
        bussinessTripManagementFragment1 = BussinessTripManagementFragment.getInstance("1");
        bussinessTripManagementFragment2 = BussinessTripManagementFragment.getInstance("2");
        mFragmentList.add(bussinessTripManagementFragment1);
        mFragmentList.add(bussinessTripManagementFragment2);
        adapter = new FindTabAdapter(getSupportFragmentManager(),mFragmentList, list_title);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the pager adapter, and swiping the pager then
        // moves the selected tab.
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode with fill gravity makes the two tabs share the strip's width equally.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index; for example, tapping the
                // second tab shows the fragment made with "2".
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
            @Override
            public void attachView(BaseView view) {

            }

            @Override
            public void onCreate() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onDestroy() {

            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bussiness_trip_management;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }
}
