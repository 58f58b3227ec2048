/*
 * Lets the user pick a city in China and returns the choice to the calling activity as a result,
 * then finishes it. The screen has a pinyin-sorted list with a letter side bar, a hot-city grid
 * shown as the list header, and a search box. The intent's "transport" extra picks the source: for
 * bus_arrival, initView sends a request through the presenter and the reply lands in
 * getBusArrivalCity; other values go through getData, which reads cached JSON via SPUtils or fills
 * fixed hot lists, or asks the presenter to fetch when the cache is empty. getStaticData simply
 * runs getData again. Both paths end alike: filledData tags each city with a sort letter, the list
 * is sorted with PinyinComparator, and a new AllCityAdapter is set on the list. Each search
 * keystroke posts filterData to the handler, which fills searchList and hands the matches to the
 * adapter; isSearch tells the list click handler which list its positions index.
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
import com.cydevex.mvp.bean.BusCityBean;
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
import com.galnovel.cityjson.SideBar;
import com.galnovel.compass.R;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment on StaticDataPresenterImpl that is also the TextWatcher of its own search box and the
 * StaticDataView receiving getStaticData, getTrainStaticData and getBusArrivalCity callbacks.
 */
public class FragmentChina extends BaseFragment<StaticDataPresenterImpl> implements TextWatcher, StaticDataView{
    /**
     * These four are assigned by FragmentChina$$ViewBinder during bind and set back to null by its
     * unbinder, so they hold views only between the two.
     */
    @BindView(R.id.lv_country)
    ListView lvCountry;
    @BindView(R.id.tv_show_letter)
    TextView tvShowLetter;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.cet_search_city)
    ClearableEditText cetSearchCity;
    /**
     * The hot-grid click handler indexes this list directly by grid position, so it must hold the
     * same items, in the same order, as the grid adapter shows.
     */
    private List<StaticDataParseBean> hotCityList;
    /**
     * After getData or getBusArrivalCity completes, this is the sorted, letter-tagged list the
     * current AllCityAdapter was built with; the list click handler and filterData both read it.
     */
    private List<StaticDataParseBean> allCityList;
    private HotCityGridViewAdapter hotCityAdapter;
    private AllCityAdapter allCityAdapter;
    /**
     * Raw JSON strings read from the "staticData" store by SPUtils; only getData sets and parses
     * them.
     */
    private String hotCityJson,allCityJson;

    private PinyinComparator pinyinComparator;

    /**
     * True while the search box has text. Then the header is removed and the list shows filter
     * results, so a tapped position must be looked up in searchList instead of allCityList.
     */
    private boolean isSearch;
    /**
     * The list object itself is never replaced; filterData clears it and refills it with the last
     * filter result.
     */
    private List<StaticDataParseBean> searchList;
    /**
     * Header view inflated once in initView and holding gvHotCity; onTextChanged removes it from
     * the list and adds it back as searching starts and stops.
     */
    private View heanView;
    private NoScrollGridView gvHotCity;

    /**
     * Creates the empty lists and registers the search listener, then starts loading data. After
     * that it builds the header grid and wires the side bar and both click handlers.
     */
    @Override
    protected void initView(View view) {
        hotCityList = new ArrayList<>();
        allCityList = new ArrayList<>();
        searchList = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        cetSearchCity.addTextChangedListener(this);
        // bus_arrival mode asks the presenter for arrival cities with a JSON body: a fixed
        // cityType of "2" plus the departure city pinyin, code and name taken from intent extras.
        // The reply arrives later in getBusArrivalCity.
        if ("bus_arrival".equals(getActivity().getIntent().getStringExtra("transport"))){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("cityType","2");
                jsonObject.put("departureCity",getActivity().getIntent().getStringExtra("departureCityPinyin"));
                jsonObject.put("cityCode", getActivity().getIntent().getStringExtra("departureCityCode"));
                jsonObject.put("cityName", getActivity().getIntent().getStringExtra("departureCityName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mDiaLogloading.setMsg("获取城市数据中");
            mPresenter.getBusArrivalCity(jsonObject.toString());
        }else{
            // This must run before the hot-city adapter is built below. Bus mode replaces
            // hotCityList with a new list, and the adapter keeps the list it is given.
            getData();
        }
        // Inflated with a null parent, so the header takes its layout parameters from the ListView
        // once it is added.
        heanView = LinearLayout.inflate(getContext(), R.layout.seven_bussiness_trip_choose_city_head, null);
        gvHotCity = (NoScrollGridView) heanView.findViewById(R.id.gv_hot_city);
        hotCityAdapter = new HotCityGridViewAdapter(getContext(), hotCityList);
        gvHotCity.setAdapter(hotCityAdapter);
        // In bus_arrival mode the list never gets this header, so list positions map straight onto
        // allCityList there.
        if (!"bus_arrival".equals(getActivity().getIntent().getStringExtra("transport"))) {
            lvCountry.addHeaderView(heanView);
        }
        // The side bar writes the letter being touched into tvShowLetter.
        sideBar.setTextView(tvShowLetter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String str) {
                // No adapter exists until the city data has been loaded, for example while the
                // bus_arrival reply is still pending, so touches before then are ignored.
                if (allCityAdapter == null) {
                    return;
                }
                // The adapter returns -1 when no city falls under that letter; in that case the
                // list is left where it is.
                int position = allCityAdapter.getPositionForSection(str.toUpperCase().charAt(0));
                if (position != -1) {
                    lvCountry.setSelection(position);
                }
            }
        });
        // A hot-city tap returns that bean under "selectCity", with internationalTrip false, as
        // the activity's OK result and closes the activity. The bean must be Serializable for the
        // cast.
        gvHotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectCity",(Serializable) hotCityList.get(i));
                bundle.putBoolean("internationalTrip",false);

                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }
        });

        // Resolves the tapped row to a bean: searchList while searching, otherwise allCityList.
        // For example, with the header present, tapping the first city gives i = 1 and so
        // allCityList.get(0). The result is returned the same way as a hot-city tap.
        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (isSearch) {
                    bundle.putSerializable("selectCity",(Serializable) searchList.get(i));
                } else {
                    if ("bus_arrival".equals(getActivity().getIntent().getStringExtra("transport"))) {
                        bundle.putSerializable("selectCity",(Serializable) allCityList.get(i));
                    }else{
                        // the list header takes position 0
                        bundle.putSerializable("selectCity",(Serializable) allCityList.get(i-1));
                    }
                }
                bundle.putBoolean("internationalTrip",false);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK,intent);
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
    /**
     * Fills both lists for the plane, train, none and bus modes and normally ends by installing a
     * new AllCityAdapter. When plane or none data is missing from the cache, it instead asks the
     * presenter to fetch and returns without touching the list; getStaticData later runs it again
     * from the top.
     */
    public void getData(){
        // Only plane, train and none modes start from cleared lists. Bus mode replaces both lists
        // with new ones from JSON; plane mode replaces the full list and refills hotCityList.
        hotCityList.clear();
        allCityList.clear();
        Gson gson = new Gson();
        // One Gson type token for List<StaticDataParseBean>, shared by every parse below.
        Type type = new TypeToken<List<StaticDataParseBean>>() {}.getType();
        // First pass: choose the cached JSON sources and, for train and none, the fixed hot-city
        // entries. No branch matches any other transport value, so the JSON fields keep their
        // values from an earlier call.
        if ("plane".equals(getActivity().getIntent().getStringExtra("transport"))) {
            hotCityJson = SPUtils.getList(getContext(), "staticData", "countryAirportChinaHotCity");
            allCityJson = SPUtils.getList(getContext(), "staticData", "countryAirportChina");
        }else if ("train".equals(getActivity().getIntent().getStringExtra("transport"))){
            // Train mode reads the full list from the "trainStation" cache entry. Its 20 hot
            // cities carry only a name and pinyin, no code, and appear in the grid in the order
            // added.
            allCityJson = SPUtils.getList(getContext(), "staticData", "trainStation");
            StaticDataParseBean staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("北京");
            staticDataParseBean.setCityNamePinyin("beijing");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("上海");
            staticDataParseBean.setCityNamePinyin("shanghai");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("苏州");
            staticDataParseBean.setCityNamePinyin("suzhou");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("南京");
            staticDataParseBean.setCityNamePinyin("nanjing");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("无锡");
            staticDataParseBean.setCityNamePinyin("wuxi");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("杭州");
            staticDataParseBean.setCityNamePinyin("hangzhou");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("天津");
            staticDataParseBean.setCityNamePinyin("tianjin");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("长沙");
            staticDataParseBean.setCityNamePinyin("changsha");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("重庆");
            staticDataParseBean.setCityNamePinyin("chongqing");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("大连");
            staticDataParseBean.setCityNamePinyin("dalian");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("青岛");
            staticDataParseBean.setCityNamePinyin("qingdao");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("西安");
            staticDataParseBean.setCityNamePinyin("xian");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("厦门");
            staticDataParseBean.setCityNamePinyin("xiamen");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("成都");
            staticDataParseBean.setCityNamePinyin("chengdu");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("深圳");
            staticDataParseBean.setCityNamePinyin("shenzhen");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("广州");
            staticDataParseBean.setCityNamePinyin("guangzhou");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("济南");
            staticDataParseBean.setCityNamePinyin("jinan");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("宁波");
            staticDataParseBean.setCityNamePinyin("ningbo");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("沈阳");
            staticDataParseBean.setCityNamePinyin("shenyang");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("武汉");
            staticDataParseBean.setCityNamePinyin("wuhan");
            hotCityList.add(staticDataParseBean);
        }else if("none".equals(getActivity().getIntent().getStringExtra("transport"))){
            // none mode reads the full list from the "hotelCity" cache entry. Its 21 hot cities
            // also carry a hotel city code, and the grid shows them in the order added.
            allCityJson = SPUtils.getList(getContext(), "staticData", "hotelCity");
            StaticDataParseBean staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("北京");
            staticDataParseBean.setCityNamePinyin("beijing");
            staticDataParseBean.setHotelCityCode("1");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("上海");
            staticDataParseBean.setCityNamePinyin("shanghai");
            staticDataParseBean.setHotelCityCode("2");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("天津");
            staticDataParseBean.setCityNamePinyin("tianjin");
            staticDataParseBean.setHotelCityCode("3");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("重庆");
            staticDataParseBean.setCityNamePinyin("chongqing");
            staticDataParseBean.setHotelCityCode("4");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("大连");
            staticDataParseBean.setCityNamePinyin("dalian");
            staticDataParseBean.setHotelCityCode("6");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("青岛");
            staticDataParseBean.setCityNamePinyin("qingdao");
            staticDataParseBean.setHotelCityCode("7");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("西安");
            staticDataParseBean.setCityNamePinyin("xian");
            staticDataParseBean.setHotelCityCode("10");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("南京");
            staticDataParseBean.setCityNamePinyin("nanjing");
            staticDataParseBean.setHotelCityCode("12");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("苏州");
            staticDataParseBean.setCityNamePinyin("suzhou");
            staticDataParseBean.setHotelCityCode("14");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("杭州");
            staticDataParseBean.setCityNamePinyin("hangzhou");
            staticDataParseBean.setHotelCityCode("17");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("厦门");
            staticDataParseBean.setCityNamePinyin("xiamen");
            staticDataParseBean.setHotelCityCode("25");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("成都");
            staticDataParseBean.setCityNamePinyin("成都");
            staticDataParseBean.setHotelCityCode("28");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("深圳");
            staticDataParseBean.setCityNamePinyin("shenzhen");
            staticDataParseBean.setHotelCityCode("30");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("广州");
            staticDataParseBean.setCityNamePinyin("guangzhou");
            staticDataParseBean.setHotelCityCode("32");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("三亚");
            staticDataParseBean.setCityNamePinyin("sanya");
            staticDataParseBean.setHotelCityCode("43");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("台北");
            staticDataParseBean.setCityNamePinyin("taibei");
            staticDataParseBean.setHotelCityCode("617");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("香港");
            staticDataParseBean.setCityNamePinyin("xianggang");
            staticDataParseBean.setHotelCityCode("58");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("济南");
            staticDataParseBean.setCityNamePinyin("jinan");
            staticDataParseBean.setHotelCityCode("144");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("宁波");
            staticDataParseBean.setCityNamePinyin("ningbo");
            staticDataParseBean.setHotelCityCode("375");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("沈阳");
            staticDataParseBean.setCityNamePinyin("shenyang");
            staticDataParseBean.setHotelCityCode("451");
            hotCityList.add(staticDataParseBean);
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityName("武汉");
            staticDataParseBean.setCityNamePinyin("wuhan");
            staticDataParseBean.setHotelCityCode("477");
            hotCityList.add(staticDataParseBean);
        }else if("bus".equals(getActivity().getIntent().getStringExtra("transport"))){
            // Bus mode takes both lists from the cache and never calls the presenter, even when
            // the cache is empty.
            hotCityJson = SPUtils.getList(getContext(), "staticData", "busHotCity");
            allCityJson = SPUtils.getList(getContext(), "staticData", "busCity");
        }
        // Second pass: parse what was read, or request it from the presenter.
        if ("plane".equals(getActivity().getIntent().getStringExtra("transport"))) {
            // With no hot-city JSON cached, plane mode shows the loading text, asks the presenter
            // for data and stops here; the full list stays empty.
            if (TextUtils.isEmpty(hotCityJson)) {
                mDiaLogloading.setMsg("获取城市列表中");
                mPresenter.getData(getContext());
                return;
            }
            List<StaticDataParseBean> parsedHotCityList = gson.fromJson(hotCityJson, type);
            // removeDuplicate both drops entries with a repeated hotCitySort and orders the grid
            // by that value.
            hotCityList.addAll(removeDuplicate(parsedHotCityList));
            // The adapter is still null on the first call from initView, which builds it
            // afterwards. On a later call through getStaticData it exists and holds this same list
            // object, so a notify is enough to show the refill.
            if (hotCityAdapter != null) {
                hotCityAdapter.notifyDataSetChanged();
            }
            if (TextUtils.isEmpty(allCityJson)) {
                mDiaLogloading.setMsg("获取城市列表中");
                mPresenter.getData(getContext());
                return;
            }
            allCityList = gson.fromJson(allCityJson, type);
        }else if ("train".equals(getActivity().getIntent().getStringExtra("transport"))){
            // Asks the presenter for train data. getData does not wait for that call and goes
            // straight on to building the list below.
            mPresenter.getTrainData(getActivity());
        } else if ("bus".equals(getActivity().getIntent().getStringExtra("transport"))) {
            // An empty cached string leaves the matching list empty.
            if (!TextUtils.isEmpty(hotCityJson)) {
                hotCityList = gson.fromJson(hotCityJson, type);
            }
            if (!TextUtils.isEmpty(allCityJson)) {
                allCityList = gson.fromJson(allCityJson, type);
            }
        }else{
            // Reached for none and for any transport value not matched above. Without cached JSON
            // it asks the presenter to fetch and returns before building the list.
            if (TextUtils.isEmpty(allCityJson)) {
                mDiaLogloading.setMsg("获取城市列表中");
                mPresenter.getData(getContext());
                return;
            }
            allCityList = gson.fromJson(allCityJson, type);
        }
        // Shared ending: tag and de-duplicate the cities, sort them by pinyin, then put a new
        // adapter on the list. The side bar and the filter handler pick up this adapter through
        // the field.
        allCityList = filledData();
        Collections.sort(allCityList, pinyinComparator);
        allCityAdapter = new AllCityAdapter(getContext(), allCityList);
        lvCountry.setAdapter(allCityAdapter);
    }
    /**
     * Builds a TreeSet keyed only on hotCitySort, so beans with equal values count as duplicates.
     * TreeSet keeps the first one added, and the result is in ascending order. For example, values
     * 3, 1, 3 give two beans ordered 1, 3, with the later 3 dropped.
     */
    private ArrayList<StaticDataParseBean> removeDuplicate(List<StaticDataParseBean> dataList) {
        Set<StaticDataParseBean> staticDataParseBeanSet = new TreeSet<>(new Comparator<StaticDataParseBean>() {
            @Override
            public int compare(StaticDataParseBean o1, StaticDataParseBean o2) {
                if (o1.getHotCitySort() > o2.getHotCitySort()) {
                    return 1;
                }else if(o1.getHotCitySort() == o2.getHotCitySort()){
                    return 0;
                }else{
                    return -1;
                }
            }
        });
        staticDataParseBeanSet.addAll(dataList);
        return new ArrayList<>(staticDataParseBeanSet);
    }

    /**
     * Builds copies carrying only the cityNamePinyin, cityName, cityCode, hotelCityCode,
     * hotelParentCityName and sortLetters fields. In "bus_arrival" mode the original beans are
     * reused instead, so cityKey, departureType, hotline and nameShort set in getBusArrivalCity
     * are kept.
     */
    private List<StaticDataParseBean> filledData() {
        List<StaticDataParseBean> mLocalCityList = new ArrayList<>();
        StaticDataParseBean localCityRecordBean;
        for (int i = 0; i < allCityList.size(); i++) {
            localCityRecordBean = "bus_arrival".equals(getActivity().getIntent().getStringExtra("transport")) ? allCityList.get(i) : new StaticDataParseBean();
            localCityRecordBean.setCityNamePinyin(allCityList.get(i).getCityNamePinyin());
            localCityRecordBean.setSortLetters(allCityList.get(i).getSortLetters());
            localCityRecordBean.setCityName(allCityList.get(i).getCityName());
            localCityRecordBean.setCityCode(allCityList.get(i).getCityCode());
            localCityRecordBean.setHotelCityCode(allCityList.get(i).getHotelCityCode());
            localCityRecordBean.setHotelParentCityName(allCityList.get(i).getHotelParentCityName());
            // The sort letter is the first pinyin character, upper-cased: "beijing" gives "B", and
            // anything outside A-Z gives "#". This replaces the sortLetters copied just above,
            // including the first-spell value set in getBusArrivalCity. Every city needs a
            // non-empty pinyin here: a null one throws NullPointerException and an empty one
            // throws StringIndexOutOfBoundsException.
            String sortString = (allCityList.get(i).getCityNamePinyin().substring(0, 1)).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                localCityRecordBean.setSortLetters(sortString.toUpperCase());
            } else {
                localCityRecordBean.setSortLetters("#");
            }
            mLocalCityList.add(localCityRecordBean);
        }
        // Both bus modes keep every entry, even two cities with the same name. All other modes
        // drop any later entry whose cityName equals an earlier one.
        if ("bus_arrival".equals(getActivity().getIntent().getStringExtra("transport")) || "bus".equals(getActivity().getIntent().getStringExtra("transport"))){
            return mLocalCityList;
        }else {
            return removeDuplicateCity(mLocalCityList);
        }
    }

    /**
     * Compares only cityName with String.compareTo, keeps the first bean of each name, and returns
     * them in name order. That order does not last, because the caller re-sorts by pinyin. A null
     * cityName throws NullPointerException.
     */
    private ArrayList<StaticDataParseBean> removeDuplicateCity(List<StaticDataParseBean> dataList) {
        Set<StaticDataParseBean> staticDataParseBeanSet = new TreeSet<>(new Comparator<StaticDataParseBean>() {
            @Override
            public int compare(StaticDataParseBean o1, StaticDataParseBean o2) {
                return o1.getCityName().compareTo(o2.getCityName());
            }
        });
        staticDataParseBeanSet.addAll(dataList);
        return new ArrayList<>(staticDataParseBeanSet);
    }

    /**
     * filterData is posted to this handler, created with the fragment on the main thread, so the
     * filtering and the adapter update both run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The adapter is null until the first list has been built, so filtering before that
            // changes nothing on screen.
            if (allCityAdapter != null) {
                // msg.obj is the list built by filterData; for an empty query that is allCityList
                // itself.
                allCityAdapter.updateListView((List<StaticDataParseBean>)msg.obj);
            }
        }
    };

    @Override
    public void getStaticData() {
        getData();
    }

    @Override
    public void getTrainStaticData(String result) {

    }

    @Override
    public void getBusArrivalCity(String result) {
        // Cleared in place because the grid adapter holds this same hotCityList object from
        // initView, so the notify further down shows the new entries.
        hotCityList.clear();
        allCityList.clear();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("success") && "200".equals(jsonObject.getString("code"))){
                String results = jsonObject.getString("results");
                Gson gson = new Gson();
                // Keys are read in the map's iteration order. Only the hot list keeps that order;
                // the full list is sorted afterwards.
                Map<String,List<BusCityBean>> mBusCityDatas = gson.fromJson(results, new TypeToken<Map<String, List<BusCityBean>>>() {
                    }.getType());
                for (String key : mBusCityDatas.keySet()) {
                    if ("HOTLINE".equals(key)) {
                        int i = 0;
                        while(i < mBusCityDatas.get(key).size()) {
                            StaticDataParseBean staticDataParseBean = new StaticDataParseBean();
                            // Copies each bus city into a new bean: nameEn becomes the pinyin that
                            // filledData and the search rely on, and firstSpell becomes the sort
                            // letter until filledData replaces it.
                            staticDataParseBean.setCityCode(mBusCityDatas.get(key).get(i).getCityCode());
                            staticDataParseBean.setCityKey(mBusCityDatas.get(key).get(i).getCityKey());
                            staticDataParseBean.setDepartureType(mBusCityDatas.get(key).get(i).getDepartureType());
                            staticDataParseBean.setSortLetters(mBusCityDatas.get(key).get(i).getFirstSpell());
                            staticDataParseBean.setHotline(mBusCityDatas.get(key).get(i).isHotline());
                            staticDataParseBean.setCityName(mBusCityDatas.get(key).get(i).getName());
                            staticDataParseBean.setCityNamePinyin(mBusCityDatas.get(key).get(i).getNameEn());
                            staticDataParseBean.setNameShort(mBusCityDatas.get(key).get(i).getNameShort());
                            hotCityList.add(staticDataParseBean);
                            i++;
                        }
                    } else {
                        int i = 0;
                        while(i < mBusCityDatas.get(key).size()) {
                            StaticDataParseBean staticDataParseBean = new StaticDataParseBean();
                            staticDataParseBean.setCityCode(mBusCityDatas.get(key).get(i).getCityCode());
                            staticDataParseBean.setCityKey(mBusCityDatas.get(key).get(i).getCityKey());
                            staticDataParseBean.setDepartureType(mBusCityDatas.get(key).get(i).getDepartureType());
                            staticDataParseBean.setSortLetters(mBusCityDatas.get(key).get(i).getFirstSpell());
                            staticDataParseBean.setHotline(mBusCityDatas.get(key).get(i).isHotline());
                            staticDataParseBean.setCityName(mBusCityDatas.get(key).get(i).getName());
                            staticDataParseBean.setCityNamePinyin(mBusCityDatas.get(key).get(i).getNameEn());
                            staticDataParseBean.setNameShort(mBusCityDatas.get(key).get(i).getNameShort());
                            allCityList.add(staticDataParseBean);
                            i++;
                        }
                    }
                }
                // Refreshes the grid, then runs the same tag, sort and new-adapter steps that end
                // getData.
                hotCityAdapter.notifyDataSetChanged();
                allCityList = filledData();
                Collections.sort(allCityList, pinyinComparator);
                allCityAdapter = new AllCityAdapter(getContext(), allCityList);
                lvCountry.setAdapter(allCityAdapter);
            }else{
                // A reply that is not successful shows its "msg" text as a toast and leaves both
                // lists empty.
                CommonUtil.showShortToast(getContext(),jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                filterData(s.toString());
            }
        });
        // With text, the header is removed so list positions line up with searchList. When the box
        // is emptied it comes back, except in bus_arrival mode, which never shows it.
        if(s.length() > 0){
            isSearch = true;
            lvCountry.removeHeaderView(heanView);
        }else{
            isSearch = false;
            if (!"bus_arrival".equals(getActivity().getIntent().getStringExtra("transport"))) {
                lvCountry.addHeaderView(heanView);
            }
        }
    }

    /**
     * Chinese input matches any city whose name contains it. English input matches any city whose
     * pinyin contains it, and this check is case-sensitive: "bei" finds "beijing" but "Bei" does
     * not. Input that neither CommonUtil check accepts matches nothing, and an empty query means
     * the whole list.
     */
    public void filterData(String filterStr) {
        List<StaticDataParseBean> filteredDateList = new ArrayList<>();
        searchList.clear();
        if (TextUtils.isEmpty(filterStr)) {
            filteredDateList = allCityList;
        } else {
            filteredDateList.clear();
            for (StaticDataParseBean city : allCityList) {
                String name = city.getCityName();
                if (CommonUtil.isChinese(filterStr)) {
                    if (name.indexOf(filterStr.toString()) != -1) {
                        filteredDateList.add(city);
                    }
                } else if (CommonUtil.isEnglish(filterStr)) {
                    if (city.getCityNamePinyin().indexOf(filterStr.toString())!= -1) {
                        filteredDateList.add(city);
                    }
                }
            }
        }
        // For an empty query this sorts allCityList itself in place, which is already in pinyin
        // order.
        Collections.sort(filteredDateList, pinyinComparator);
        // searchList holds its own copy of the matches, so the click handler can index it even
        // though the adapter is given filteredDateList.
        searchList.addAll(filteredDateList);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = filteredDateList;
        // The adapter update arrives as a further message, so it always comes after searchList has
        // been refilled.
        handler.sendMessage(msg);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
