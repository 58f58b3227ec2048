/*
 * City picker screen whose pager holds a domestic fragment and, in one case, an international
 * fragment. The second page and both tab labels appear only when the intent's transport extra is
 * plane and flag is 2; otherwise the pager has only the domestic page and the tabs are hidden.
 * Tapping a tab moves the pager, swiping fires the page listener, and both paths recolour the tabs
 * so the current page's label uses the main colour. It uses an empty presenter and no options
 * menu.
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

public class ChooseCityActivity extends BaseBActivity<EmptyPresenterImpl>{

  /**
   * Page order: index 0 is domestic and index 1 is international when added; the adapter reads
   * this list.
   */
  private List<Fragment> list;//viewpager数据源
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  private ChooseCityFragmentPagerAdapter adapter;
  @BindView(R.id.tv_china)
  TextView tvChina;
  @BindView(R.id.tv_international)
  TextView tvInternational;
  private String flag;

  @Override
  protected int getLayoutId() {
    return R.layout.seven_choose_city;
  }

  @Override
  protected void initView() {
    // false adds the toolbar back icon that finishes the screen.
    initToolBar(false);
    setTitleResId(R.string.select_city);
    flag = getIntent().getStringExtra("flag");
    list = new ArrayList<>();
    FragmentChina fragmentChina = new FragmentChina();
    list.add(fragmentChina);

    // Example: transport plane with flag 1 gives one page and hidden tabs; only plane with flag 2
    // adds the second page.
    if("plane".equals(getIntent().getStringExtra("transport")) && "2".equals(flag)){
      FragmentInternational fragmentInternational = new FragmentInternational();
      list.add(fragmentInternational);
      tvChina.setVisibility(View.VISIBLE);
      tvInternational.setVisibility(View.VISIBLE);
    }else{
      tvChina.setVisibility(View.GONE);
      tvInternational.setVisibility(View.GONE);
    }
    adapter = new ChooseCityFragmentPagerAdapter(getSupportFragmentManager(), list);
    viewPager.setAdapter(adapter);
    viewPager.setCurrentItem(0);
    // Page 0 starts highlighted; tvInternational keeps its layout colour until the first tab
    // switch.
    tvChina.setTextColor(getResources().getColor(R.color.main));
    viewPager.setOnPageChangeListener(new MyPagerChangeListener());
  }

  @Override
  protected EmptyPresenterImpl createPresenter() {
    return new EmptyPresenterImpl();
  }

  /**
   * Tab ids map to pager indices 0 and 1; the tapped tab takes the main colour and the other takes
   * start_end_title_textview.
   */
  @OnClick({R.id.tv_china, R.id.tv_international})
  public void onClick(View view){
    switch (view.getId()){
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
      default:
        break;
    }
  }


  class MyPagerChangeListener implements ViewPager.OnPageChangeListener{
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
      // Repeats onClick's colouring so that swiping and tapping leave the tabs in the same state.
      switch (position){
        case 0:
          tvChina.setTextColor(getResources().getColor(R.color.main));
          tvInternational.setTextColor(getResources().getColor(R.color.start_end_title_textview));
          break;
        case 1:
          tvChina.setTextColor(getResources().getColor(R.color.start_end_title_textview));
          tvInternational.setTextColor(getResources().getColor(R.color.main));


          break;
        default:
          break;
      }

    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
  }

  @Override
  protected Integer getMenuInfo() {
    // null tells onCreateOptionsMenu to show no menu.
    return null;
  }
}
