/*
 * Shows international destinations for selection: hot ones in a grid placed as the list header,
 * and the full set sorted by pinyin with a letter side bar and a search box. getData reads both
 * lists as JSON saved under "staticData". If either is missing it asks the presenter to load them
 * and stops, and getStaticData later runs getData again. Typing posts filterData to the handler,
 * whose result goes to the adapter and into searchList, while isSearch and the header's presence
 * decide how a list click maps to a city. Any pick returns the city as "selectCity" with
 * "internationalTrip" true and finishes the activity.
 */
package com.cydevex.mvp.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.httpservice.ThreadPoolManager;
import com.cydevex.mvp.bean.StaticDataParseBean;
import com.cydevex.mvp.presenter.impl.StaticDataPresenterImpl;
import com.cydevex.mvp.ui.activity.homepage.BaseFragment;
import com.cydevex.mvp.ui.adapter.AllCityAdapter;
import com.cydevex.mvp.ui.adapter.HotCityGridViewAdapter;
import com.cydevex.mvp.view.StaticDataView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.PinyinComparator;
import com.cydevex.util.SPUtils;
import com.cydevex.view.ClearableEditText;
import com.cydevex.view.NoScrollGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnovel.cityjson.CharacterParser;
import com.galnovel.cityjson.SideBar;
import com.galnovel.compass.R;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class FragmentInternational extends BaseFragment<StaticDataPresenterImpl> implements TextWatcher, StaticDataView {


    @BindView(R.id.lv_country)
    ListView lvCountry;
    @BindView(R.id.tv_show_letter)
    TextView tvShowLetter;

    private HotCityGridViewAdapter hotCityAdapter;
    /**
     * 国际航班  寻找最热门的国家
     */
    private List<StaticDataParseBean> hotCityList;
    private AllCityAdapter allCityAdapter;
    /**
     * 国际航班  所有的国家
     */
    private List<StaticDataParseBean> allCityList;
    /**
     * 热门城市的到头view
     */
    private View heanView;
    // 按拼音排序的比较器
    private PinyinComparator pinyinComparator;
    private NoScrollGridView gvHotCity;

    @BindView(R.id.sideBar)
    SideBar sideBar;
    private List<StaticDataParseBean> searchList;
    /**
     * 是否是搜索
     */
    private boolean isSearch;

    @BindView(R.id.cet_search_city)
    ClearableEditText cetSearchCity;
    /**
     * Raw JSON last read from SPUtils; an empty value means the data has not been saved yet.
     */
    private String hotCityJson;
    private String allCityJson;
    /**
     * Built when the fragment is constructed, so messages are handled on the main thread. filterData
     * is posted here too, so it never runs beside the main thread's reads of the lists.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is not checked; msg.obj is the filtered list from filterData, and a null
            // adapter (data not yet loaded) drops the update.
            List<StaticDataParseBean> list = (List<StaticDataParseBean>) msg.obj;
            if (allCityAdapter != null) {
                allCityAdapter.updateListView(list);
            }
        }
    };

    @Override
    protected void initView(View root) {
        // The lists must exist before getData, which clears them before parsing.
        hotCityList = new ArrayList<>();
        allCityList = new ArrayList<>();
        searchList = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        cetSearchCity.addTextChangedListener(this);
        // On the first call gvHotCity is still unset, so getData skips its grid update; the
        // adapter built just below then picks up the deduplicated list that getData stored in
        // hotCityList.
        getData();
        heanView = LinearLayout.inflate(getContext(), R.layout.seven_bussiness_trip_choose_city_head, null);
        // 热门城市ui
        gvHotCity = (NoScrollGridView) heanView.findViewById(R.id.gv_hot_city);
        hotCityAdapter = new HotCityGridViewAdapter(getContext(), hotCityList);
        gvHotCity.setAdapter(hotCityAdapter);

        // 加载所有的国际航班的国家list ui
        lvCountry.addHeaderView(heanView);
        sideBar.setTextView(tvShowLetter);
//设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (allCityAdapter == null) {
                    return;
                }
                // Only the first character of the touched letter is used, and a result of -1 is
                // treated as no city under that letter, leaving the list where it is.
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
                // The grid has no header, so its position indexes hotCityList directly.
                bundle.putSerializable("selectCity", (Serializable) hotCityList.get(position));
                bundle.putBoolean("internationalTrip", true);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // While searching, the header is removed and the list shows searchList, so the
                // position needs no offset.
                if (isSearch) {
                    bundle.putSerializable("selectCity", (Serializable) searchList.get(position));
                } else {
                    bundle.putSerializable("selectCity", (Serializable) allCityList.get(position - 1));
                }
                bundle.putBoolean("internationalTrip", true);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.seven_choose_city_fragment;
    }

    @Override
    protected StaticDataPresenterImpl createPresenter() {
        return new StaticDataPresenterImpl();
    }

    public void getData() {
        hotCityList.clear();
        allCityList.clear();
        Gson gson = new Gson();
        Type type = new TypeToken<List<StaticDataParseBean>>() {
        }.getType();
        // The hot list is checked first, so a missing hot list returns before the full list is
        // read, leaving allCityList empty after the clear above.
        hotCityJson = SPUtils.getList(getContext(), "staticData", "countryAirportInternationHotCity");
        allCityJson = SPUtils.getList(getContext(), "staticData", "countryAirportInternation");

        if (TextUtils.isEmpty(hotCityJson)) {
            mDiaLogloading.setMsg("获取城市列表中");
            // Loading is left to the presenter; getStaticData runs this method again to read the
            // JSON it stores.
            mPresenter.getData(getContext());
            return;
        } else {
            hotCityList = gson.fromJson(hotCityJson, type);
            // Deduplicating by name also reorders the hot list by city name, and that becomes the
            // grid's order.
            hotCityList = removeDuplicateCity(hotCityList);
            if (gvHotCity != null) {
                hotCityAdapter = new HotCityGridViewAdapter(getContext(), hotCityList);
                gvHotCity.setAdapter(hotCityAdapter);
            }
        }

        if (TextUtils.isEmpty(allCityJson)) {
            mDiaLogloading.setMsg("获取城市列表中");
            mPresenter.getData(getContext());
            return;
        }
        // The parsed beans are only a source: filledData copies them into new beans with computed
        // sort letters, and the result is then sorted for the side bar.
        allCityList = gson.fromJson(allCityJson, type);
        allCityList = filledData();
        // 根据a-z进行排序源数据
        Collections.sort(allCityList, pinyinComparator);
        allCityAdapter = new AllCityAdapter(getContext(), allCityList);
        lvCountry.setAdapter(allCityAdapter);
    }

    /**
     * 为ListView填充数据
     */
    private List<StaticDataParseBean> filledData() {
        List<StaticDataParseBean> mSortList = new ArrayList<StaticDataParseBean>();
        for (int i = 0; i < allCityList.size(); i++) {
            StaticDataParseBean model = new StaticDataParseBean();
            // Only six fields are copied; anything else on the parsed bean is dropped.
            model.setCityNamePinyin(allCityList.get(i).getCityNamePinyin());

            // Overwritten below by the letter computed from the city name.
            model.setSortLetters(allCityList.get(i).getSortLetters());
            model.setCityName(allCityList.get(i).getCityName());

            model.setCityCode(allCityList.get(i).getCityCode());
            model.setHotelCityCode(allCityList.get(i).getHotelCityCode());
            model.setHotelParentCityName(allCityList.get(i).getHotelParentCityName());
            // 汉字转换成拼音
            String pinyin = CharacterParser.getInstance().getSelling(allCityList.get(i).getCityName());
            // Requires getSelling to return at least one character for substring(0, 1).
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // For pinyin "bali" the key is "B"; a digit or other non-letter first character
                // files the city under "#" instead.
                model.setSortLetters(sortString.toUpperCase());
            } else {
                model.setSortLetters("#");
            }

            mSortList.add(model);
        }
        // Deduplicating after the copy keeps the first bean seen for each name.
        return removeDuplicateCity(mSortList);
    }

    /**
     * 过滤重复的city
     */
    private ArrayList<StaticDataParseBean> removeDuplicateCity(List<StaticDataParseBean> arlCity) {

        // Two beans count as duplicates when their city names are equal. TreeSet keeps the first
        // one added and orders the result by name, so Tokyo, Paris, Tokyo gives Paris, Tokyo.
        // Every name must be non-null for compareTo.
        Set<StaticDataParseBean> set = new TreeSet<>(new Comparator<StaticDataParseBean>() {

            @Override
            public int compare(StaticDataParseBean obj1, StaticDataParseBean obj2) {
                return obj1.getCityName().compareTo(obj2.getCityName());
            }
        });
        set.addAll(arlCity);

        return new ArrayList<>(set);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // 根据文本内容进行异步查询。更新数据源
        handler.post(new Runnable() {

            @Override
            public void run() {
                filterData(s.toString());
            }
        });

        // The header toggle happens now, before the posted filter runs. Clearing the text re-adds
        // the header and sets isSearch false, so clicks go back to allCityList with the one-row
        // offset.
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

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    public void filterData(String filterStr) {
        // This list is both the message payload and the source for searchList.
        List<StaticDataParseBean> filterDateList = new ArrayList<StaticDataParseBean>();
        searchList.clear();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty query reuses allCityList itself, so the sort below works on that list in
            // place.
            filterDateList = allCityList;
        } else {
            filterDateList.clear();
            for (StaticDataParseBean sortModel : allCityList) {
                String name = sortModel.getCityName();

                // Chinese text matches against the city name and English text against the stored
                // pinyin, both by case-sensitive substring. Text that CommonUtil treats as neither
                // matches nothing; for example "ba" keeps a city whose pinyin contains "ba", but
                // "BA" does not.
                if (CommonUtil.isChinese(filterStr.toString())) {
                    if (name.indexOf(filterStr.toString()) != -1) {
                        filterDateList.add(sortModel);
                    }
                } else if (CommonUtil.isEnglish(filterStr.toString())) {

                    if (sortModel.getCityNamePinyin().indexOf(filterStr.toString()) != -1) {
                        filterDateList.add(sortModel);

                    }
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // searchList mirrors what the list will show, so a click while searching indexes the same
        // rows.
        searchList.addAll(filterDateList);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = filterDateList;
        // Delivered through the handler, which passes the list to the adapter on the main thread's
        // queue.
        handler.sendMessage(msg);
    }

    /**
     * Left empty; this fragment reacts only to getStaticData.
     */
    @Override
    public void getBusArrivalCity(String arrivalCity) {

    }

    @Override
    public void getStaticData() {
        // Runs getData again, so both lists are rebuilt from whatever JSON is now stored.
        getData();
    }

    @Override
    public void getTrainStaticData(String trainInfoParseBean) {

    }

}
