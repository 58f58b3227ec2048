/*
 * A city picker that shows a pager of city lists: the train list always, and the international
 * list only when the intent asks for a plane trip with flag "2". In that case two tab labels
 * appear above the pager. Tapping a label (onClick) and swiping (MyPagerChangeListener) both move
 * the pager and recolor the labels, so the selected one uses R.color.main and the other
 * R.color.start_end_title_textview.
 */
package com.cydevex.mvp.ui.activity.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.presenter.impl.EmptyPresenterImpl;
import com.cydevex.mvp.ui.adapter.ChooseCityFragmentPagerAdapter;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityTrainActivity extends BaseBActivity<EmptyPresenterImpl> {


    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tv_china)
    TextView tvChina;
    @BindView(R.id.tv_international)
    TextView tvInternational;
    private List<Fragment> list;
    private ChooseCityFragmentPagerAdapter adapter;
    private String flag;

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.select_city);
        // flag and transport may be absent; comparing against the string literals means a null
        // extra just takes the else branch.
        flag = getIntent().getStringExtra("flag");
        list = new ArrayList<>();
        // Page 0 is always the train list, which is why index 0 pairs with the China label
        // everywhere below.
        list.add(new FragmentTrain());
        String transport = getIntent().getStringExtra("transport");
        ///是否是国际航班
        if ("plane".equals(transport) && "2".equals(flag)) {
            list.add(new FragmentInternational());
            tvChina.setVisibility(View.VISIBLE);
            tvInternational.setVisibility(View.VISIBLE);
        } else {
            // With a single page the labels are hidden, so onClick's index 1 can only be reached
            // when the international page exists.
            tvChina.setVisibility(View.GONE);
            tvInternational.setVisibility(View.GONE);
        }
        adapter = new ChooseCityFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Only the China label is colored at start; the international label keeps the layout's
        // color until the first selection change.
        tvChina.setTextColor(getResources().getColor(R.color.main));
        viewPager.setOnPageChangeListener(new MyPagerChangeListener());
    }

    @Override
    protected EmptyPresenterImpl createPresenter() {
        return new EmptyPresenterImpl();
    }

    @OnClick({R.id.tv_china, R.id.tv_international})
    public void onClick(View view) {
        // Any other id is ignored; the two ids here are the ones the view binder attaches click
        // listeners to.
        switch (view.getId()) {
            case R.id.tv_china:
                viewPager.setCurrentItem(0);
                tvChina.setTextColor(getResources().getColor(R.color.main));
                tvInternational.setTextColor(getResources().getColor(R.color.start_end_title_textview));
                break;
            case R.id.tv_international:
                viewPager.setCurrentItem(1);
                tvChina.setTextColor(getResources().getColor(R.color.start_end_title_textview));
                tvInternational.setTextColor(getResources().getColor(R.color.main));
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        // This layout must provide view_pager, tv_china and tv_international, because the binder
        // requires all three.
        return R.layout.seven_choose_city;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }



    class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 and 1 leave the colors unchanged; in the train-only setup
            // only 0 occurs.
            switch (position) {
                case 0:
                    tvChina.setTextColor(getResources().getColor(R.color.main));
                    tvInternational.setTextColor(getResources().getColor(R.color.start_end_title_textview));
                    break;
                case 1:
                    tvChina.setTextColor(getResources().getColor(R.color.start_end_title_textview));
                    tvInternational.setTextColor(getResources().getColor(R.color.main));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
