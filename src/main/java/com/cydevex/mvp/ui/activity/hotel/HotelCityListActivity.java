/*
 * Shows a searchable, letter-indexed list of hotel cities and returns the one the user picks.
 * initView requests the list from the presenter, and its getHotelCityList callback assigns sort
 * letters, sorts the cities and installs the adapter; until then allCityAdapter is null, so the
 * side bar does nothing and the handler only fills searchList. Each edit of the search box filters
 * allCityList on a pool thread and posts the sorted result to handler, which copies it into
 * searchList and refreshes the adapter. A tap on a hot city or a list row returns the chosen city
 * as an activity result with internationalTrip set to true, then finishes.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.httpservice.ThreadPoolManager;
import com.cydevex.mvp.bean.HotelCityListBean;
import com.cydevex.mvp.bean.StaticDataParseBean;
import com.cydevex.mvp.presenter.impl.HotelCityListPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.HotCityGridViewAdapter;
import com.cydevex.mvp.ui.adapter.HotelCityListAdapter;
import com.cydevex.mvp.view.HotelCityListView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.PinyinComparatorHotel;
import com.cydevex.view.ClearableEditText;
import com.cydevex.view.NoScrollGridView;
import com.galnovel.cityjson.SideBar;
import com.galnovel.compass.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * description :酒店城市列表
 */

public class HotelCityListActivity extends BaseBActivity<HotelCityListPresenterImpl> implements
        TextWatcher, HotelCityListView {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.cet_search_city)
    ClearableEditText cetSearchCity;
    @BindView(R.id.lv_country)
    ListView lvCountry;
    @BindView(R.id.tv_show_letter)
    TextView tvShowLetter;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.frame)
    FrameLayout frame;
    /**
     * Hot-city grid that lives inside the header view heanView.
     */
    private NoScrollGridView gvHotCity;
    private HotCityGridViewAdapter hotCityAdapter;
    private HotelCityListAdapter allCityAdapter;
    /**
     * Backs the hot-city grid; its entries are returned as they are when a grid item is tapped.
     */
    private List<StaticDataParseBean> hotCityList;
    private String hotCityJson;
    private String allCityJson;
    private View heanView;
    private PinyinComparatorHotel pinyinComparator;

    private List<HotelCityListBean.ResultsBean> allCityList;
    /**
     * Latest filter result from handler; row taps index it while isSearch is true.
     */
    private List<HotelCityListBean.ResultsBean> searchList;
    /**
     * True while the search box holds text; set in onTextChanged.
     */
    private boolean isSearch;


    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleResId(R.string.choose_city);

        hotCityList = new ArrayList<>();
        allCityList = new ArrayList<>();
        searchList = new ArrayList<>();
        pinyinComparator = new PinyinComparatorHotel();
        cetSearchCity.addTextChangedListener(this);

        mPresenter.getHotelCityList();
        heanView = LinearLayout.inflate(this, R.layout.seven_bussiness_trip_choose_city_head, null);
        gvHotCity = (NoScrollGridView) heanView.findViewById(R.id.gv_hot_city);
        hotCityAdapter = new HotCityGridViewAdapter(this, hotCityList);
        gvHotCity.setAdapter(hotCityAdapter);


        sideBar.setTextView(tvShowLetter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (allCityAdapter == null) {
                    return;
                }
                // Maps the touched letter to the first row of its section; -1 means no row was
                // found, so the list stays where it is.
                int position = allCityAdapter.getPositionForSection(s.toUpperCase().charAt(0));
                if (position != -1) {
                    lvCountry.setSelection(position);
                }
            }
        });
        gvHotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // position indexes hotCityList directly because the grid has no header.
                bundle.putSerializable("selectCity", (Serializable) hotCityList.get(position));
                bundle.putBoolean("internationalTrip", true);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Less any header rows, positions index searchList while a query is active.
                // Otherwise they index allCityList.
                position -= lvCountry.getHeaderViewsCount();
                // A tap on a header row gives a negative index and is ignored.
                if (position < 0) {
                    return;
                }
                if (isSearch) {
                    bundle.putSerializable("selectCity", (Serializable) searchList.get(position));
                } else {
                    bundle.putSerializable("selectCity", (Serializable) allCityList.get(position));
                }
                bundle.putBoolean("internationalTrip", true);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected HotelCityListPresenterImpl createPresenter() {
        return new HotelCityListPresenterImpl();
    }


    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_city_list;
    }

    /**
     * Drops cities with the same name and keeps the first one added, since TreeSet.add ignores an
     * equal element. The result is ordered by name; for example Shanghai, Beijing, Shanghai become
     * Beijing, Shanghai.
     */
    private ArrayList<StaticDataParseBean> removeDuplicateCity(List<StaticDataParseBean>
                                                                       staticDataParseBeen) {
        TreeSet<StaticDataParseBean> treeSet = new TreeSet<StaticDataParseBean>(new Comparator<StaticDataParseBean>() {
            //内部比较器
            @Override
            public int compare(StaticDataParseBean o1, StaticDataParseBean o2) {
                return o1.getCityName().compareTo(o2.getCityName());
            }
        });
        treeSet.addAll(staticDataParseBeen);

        return new ArrayList<StaticDataParseBean>(treeSet);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {

        // Filtering runs on a pool thread and reports back through handler, while the header and
        // isSearch change at once, before the result arrives.
        ThreadPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                filterData(s.toString());
            }
        });
        if (s.length() > 0) {
            isSearch = true;
            lvCountry.removeHeaderView(heanView);
        } else {
            isSearch = false;
            lvCountry.addHeaderView(heanView);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void filterData(String strChar) {
        List<HotelCityListBean.ResultsBean> filterDataList = new ArrayList<HotelCityListBean
                .ResultsBean>();
        // An empty query works on a copy of allCityList, so the sort below leaves that list as it is.
        if (TextUtils.isEmpty(strChar)) {
            filterDataList = new ArrayList<HotelCityListBean.ResultsBean>(allCityList);
        } else {
            filterDataList.clear();
            for (HotelCityListBean.ResultsBean cityBean : allCityList) {
                String name = cityBean.getCity().getCityName();
                // Chinese queries match a substring of the city name and English queries a
                // substring of its pinyin, both case-sensitive through indexOf; a query that is
                // neither matches nothing and yields an empty list.
                if (CommonUtil.isChinese(strChar.toString())) {
                    if (name.indexOf(strChar.toString()) != -1) {
                        filterDataList.add(cityBean);
                    }
                } else if (CommonUtil.isEnglish(strChar.toString()) && cityBean.getCity()
                        .getCityNamePingYin().indexOf(strChar.toString()) != -1) {
                    filterDataList.add(cityBean);
                }
            }
        }


        // Sorted with the same comparator as allCityList, so filtered rows keep the same relative
        // order.
        Collections.sort(filterDataList, pinyinComparator);

        Message message = new Message();
        message.what = 1;
        message.obj = filterDataList;
        handler.sendMessage(message);

    }

    /**
     * Created without a Looper argument while the activity is constructed, so handleMessage runs
     * on that thread and may touch views; it treats every message the same, whatever its what
     * value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            List<HotelCityListBean.ResultsBean> list = (List<HotelCityListBean.ResultsBean>) msg.obj;
            searchList.clear();
            searchList.addAll(list);
            if (allCityAdapter != null) {
                allCityAdapter.updateListView(list);
            }
        }
    };

    @Override
    public void getHotelCityList(HotelCityListBean bean) {
        // Replaces the empty list from initView with the presenter's results. Each city's sort
        // letter is the first letter of its pinyin, upper-cased; for example 'beijing' gives 'B',
        // and a first character outside A-Z gives '#'.
        allCityList = bean.getResults();
        for (int i = 0; i < allCityList.size(); i++) {
            String name = allCityList.get(i).getCity().getCityNamePingYin();
            String sortString = name.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                allCityList.get(i).getCity().setSortLetters(sortString.toUpperCase());
            } else {
                allCityList.get(i).getCity().setSortLetters("#");
            }
        }
        // Sorted with the same comparator that filterData uses, before the adapter is built from
        // this list.
        Collections.sort(allCityList, pinyinComparator);

        allCityAdapter = new HotelCityListAdapter(this, allCityList);
        lvCountry.setAdapter(allCityAdapter);
    }
}
