/*
 * Shows a city picker: a header grid of popular cities above a pinyin-sorted, letter-indexed list
 * of all cities, with a search box that filters the list, and returns the tapped city to the
 * hosting activity as RESULT_OK. The activity's "transport" extra picks the source in getData:
 * plane, bus and hotel ("none") lists come from JSON strings in the staticData store, and train
 * hot cities are fixed in code. Train stations arrive through getTrainStaticData, which also
 * writes them to that store, and bus arrival cities arrive through getBusArrivalCity. Each load
 * path ends the same way: filledData assigns sort letters, the list is sorted with
 * pinyinComparator, and a new AllCityAdapter replaces the old one. Typing posts filterData to the
 * handler, which feeds the matches to the adapter, while isSearch and searchList steer list
 * clicks.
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
import com.braravel.bean.TrainCitys;
import com.galnovel.application.Apps;
import com.galnovel.cityjson.SideBar;
import com.galnovel.compass.R;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher for the search box and StaticDataView so that the presenter can deliver
 * data through getStaticData, getTrainStaticData and getBusArrivalCity.
 */
public class FragmentTrain extends BaseFragment<StaticDataPresenterImpl> implements TextWatcher,StaticDataView {
    @BindView(R.id.lv_country)
    ListView lvCountry;
    @BindView(R.id.tv_show_letter)
    TextView tvShowLetter;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.cet_search_city)
    ClearableEditText cetSearchCity;//搜索框
    /**
     * Replaced on every load because allCityList is replaced; it stays null until the first load
     * finishes, which is why the side bar listener and the handler both check it.
     */
    private AllCityAdapter allCityAdapter;
    private NoScrollGridView gvHotCity;
    private PinyinComparator pinyinComparator;
    /**
     * getData and getBusArrivalCity clear and refill this list in place, then notify the grid
     * adapter that initView built from it.
     */
    private List<StaticDataParseBean> hotCityList = new ArrayList<>();
    /**
     * Read by list clicks while isSearch is true; the header is removed then, so list positions
     * map straight onto this list.
     */
    private List<StaticDataParseBean> searchList;// 搜索结果集合
    private HotCityGridViewAdapter hotCityAdapter;
    /**
     * Working list of all cities; each load path replaces it with filledData's sorted copy, and
     * filterData searches it.
     */
    private List<StaticDataParseBean> allCityList;
    private String hotCityJson;
    /**
     * These JSON fields persist between calls, so a transport value that no branch in getData
     * matches, such as bus_arrival, reuses what an earlier call stored here, and on a first call
     * finds null.
     */
    private String allCityJson;
    /**
     * Header holding the hot-city grid; it is removed from the list while the search box has text
     * and added back when the box is emptied.
     */
    private View heanView;
    /**
     * True while the search box is non-empty; decides whether a list click reads searchList or
     * allCityList.
     */
    private boolean isSearch;

    protected int getLayoutId() {
        return R.layout.seven_choose_city_fragment;
    }

    /**
     * Needs the bound views. It builds the lists, hooks the search box, asks the presenter for
     * train data, fills the hot-city grid and wires the header, the side bar and both click
     * listeners. The all-city adapter is not created here, only by a load path.
     */
    @Override
    protected void initView(View view) {
        // Reassigned here, before hotCityAdapter is made further down, so the grid adapter is
        // built over this list object and later in-place refills reach it.
        hotCityList = new ArrayList<>();
        allCityList = new ArrayList<>();
        searchList = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        cetSearchCity.addTextChangedListener(this);
        // Train station data comes back later through getTrainStaticData; nothing below waits for
        // it.
        mPresenter.getTrainData(getActivity());
        // Twenty fixed popular cities with only name and pinyin set; they show until getData or
        // getBusArrivalCity clears the list and refills it.
        StaticDataParseBean beijing = new StaticDataParseBean();
        beijing.setCityName("北京");
        beijing.setCityNamePinyin("beijing");
        hotCityList.add(beijing);
        StaticDataParseBean shanghai = new StaticDataParseBean();
        shanghai.setCityName("上海");
        shanghai.setCityNamePinyin("shanghai");
        hotCityList.add(shanghai);
        StaticDataParseBean suzhou = new StaticDataParseBean();
        suzhou.setCityName("苏州");
        suzhou.setCityNamePinyin("suzhou");
        hotCityList.add(suzhou);
        StaticDataParseBean nanjing = new StaticDataParseBean();
        nanjing.setCityName("南京");
        nanjing.setCityNamePinyin("nanjing");
        hotCityList.add(nanjing);
        StaticDataParseBean wuxi = new StaticDataParseBean();
        wuxi.setCityName("无锡");
        wuxi.setCityNamePinyin("wuxi");
        hotCityList.add(wuxi);
        StaticDataParseBean hangzhou = new StaticDataParseBean();
        hangzhou.setCityName("杭州");
        hangzhou.setCityNamePinyin("hangzhou");
        hotCityList.add(hangzhou);
        StaticDataParseBean tianjin = new StaticDataParseBean();
        tianjin.setCityName("天津");
        tianjin.setCityNamePinyin("tianjin");
        hotCityList.add(tianjin);
        StaticDataParseBean changsha = new StaticDataParseBean();
        changsha.setCityName("长沙");
        changsha.setCityNamePinyin("changsha");
        hotCityList.add(changsha);
        StaticDataParseBean chongqing = new StaticDataParseBean();
        chongqing.setCityName("重庆");
        chongqing.setCityNamePinyin("chongqing");
        hotCityList.add(chongqing);
        StaticDataParseBean dalian = new StaticDataParseBean();
        dalian.setCityName("大连");
        dalian.setCityNamePinyin("dalian");
        hotCityList.add(dalian);
        StaticDataParseBean qingdao = new StaticDataParseBean();
        qingdao.setCityName("青岛");
        qingdao.setCityNamePinyin("qingdao");
        hotCityList.add(qingdao);
        StaticDataParseBean xian = new StaticDataParseBean();
        xian.setCityName("西安");
        xian.setCityNamePinyin("xian");
        hotCityList.add(xian);
        StaticDataParseBean xiamen = new StaticDataParseBean();
        xiamen.setCityName("厦门");
        xiamen.setCityNamePinyin("xiamen");
        hotCityList.add(xiamen);
        StaticDataParseBean chengdu = new StaticDataParseBean();
        chengdu.setCityName("成都");
        chengdu.setCityNamePinyin("chengdu");
        hotCityList.add(chengdu);
        StaticDataParseBean shenzhen = new StaticDataParseBean();
        shenzhen.setCityName("深圳");
        shenzhen.setCityNamePinyin("shenzhen");
        hotCityList.add(shenzhen);
        StaticDataParseBean guangzhou = new StaticDataParseBean();
        guangzhou.setCityName("广州");
        guangzhou.setCityNamePinyin("guangzhou");
        hotCityList.add(guangzhou);
        StaticDataParseBean jinan = new StaticDataParseBean();
        jinan.setCityName("济南");
        jinan.setCityNamePinyin("jinan");
        hotCityList.add(jinan);
        StaticDataParseBean ningbo = new StaticDataParseBean();
        ningbo.setCityName("宁波");
        ningbo.setCityNamePinyin("ningbo");
        hotCityList.add(ningbo);
        StaticDataParseBean shenyang = new StaticDataParseBean();
        shenyang.setCityName("沈阳");
        shenyang.setCityNamePinyin("shenyang");
        hotCityList.add(shenyang);
        StaticDataParseBean wuhan = new StaticDataParseBean();
        wuhan.setCityName("武汉");
        wuhan.setCityNamePinyin("wuhan");
        hotCityList.add(wuhan);
        // Inflated without a parent so it can be added as a list header; the grid is then found
        // inside it.
        heanView = LinearLayout.inflate(getContext(), R.layout.seven_bussiness_trip_choose_city_head, null);
        gvHotCity = (NoScrollGridView) heanView.findViewById(R.id.gv_hot_city);

        hotCityAdapter = new HotCityGridViewAdapter(getContext(), hotCityList);
        gvHotCity.setAdapter(hotCityAdapter);
        // The header occupies list position 0, which is why the list click handler subtracts one
        // when not searching.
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
                // Only the first character of the touched label is used, upper-cased, so "b" looks
                // up 'B'; -1 means no city has that letter and the list stays where it is.
                int position = allCityAdapter.getPositionForSection(s.toUpperCase().charAt(0));
                if (position != -1) {
                    lvCountry.setSelection(position);
                }

            }
        });
        gvHotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header, so position indexes hotCityList directly. The bean goes
                // back under "selectCity" with internationalTrip false, and the cast needs
                // StaticDataParseBean to be Serializable.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectCity", (Serializable) hotCityList.get(position));
                bundle.putBoolean("internationalTrip", false);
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
                // While searching, the header is removed and position indexes searchList directly.
                // Otherwise position 0 is the header, so tapping the first city (position 1) reads
                // allCityList.get(0).
                if (isSearch) {
                    bundle.putSerializable("selectCity", (Serializable) searchList.get(position));
                } else {
                    bundle.putSerializable("selectCity", (Serializable) allCityList.get(position - 1));
                }
                bundle.putBoolean("internationalTrip", false);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    protected StaticDataPresenterImpl createPresenter() {
        return new StaticDataPresenterImpl();
    }
    /**
     * 填充所有城市数据
     */
    public void getData() {
        // Both lists start empty in every branch below. hotCityList is cleared in place so the
        // grid adapter built in initView sees the refill.
        hotCityList.clear();
        allCityList.clear();
        Gson gson = new Gson();
        // The TypeToken keeps the generic type List<StaticDataParseBean>, so Gson builds beans
        // rather than generic maps.
        Type listType = new TypeToken<List<StaticDataParseBean>>() {
        }.getType();
        // Plane reads both airport lists, train and none read only the all-city list and build hot
        // cities in code, and bus reads both bus lists; any other value reads nothing.
        if ("plane".equals(getActivity().getIntent().getStringExtra("transport"))) {
            hotCityJson = SPUtils.getList(getContext(), "staticData", "countryAirportChinaHotCity");
            allCityJson = SPUtils.getList(getContext(), "staticData", "countryAirportChina");
        } else if ("train".equals(getActivity().getIntent().getStringExtra("transport"))) {
            allCityJson = SPUtils.getList(getContext(), "staticData", "trainStation");
            // The same twenty hot cities as initView, added again because the list was just
            // cleared.
            StaticDataParseBean beijing = new StaticDataParseBean();
            beijing.setCityName("北京");
            beijing.setCityNamePinyin("beijing");
            hotCityList.add(beijing);
            StaticDataParseBean shanghai = new StaticDataParseBean();
            shanghai.setCityName("上海");
            shanghai.setCityNamePinyin("shanghai");
            hotCityList.add(shanghai);
            StaticDataParseBean suzhou = new StaticDataParseBean();
            suzhou.setCityName("苏州");
            suzhou.setCityNamePinyin("suzhou");
            hotCityList.add(suzhou);
            StaticDataParseBean nanjing = new StaticDataParseBean();
            nanjing.setCityName("南京");
            nanjing.setCityNamePinyin("nanjing");
            hotCityList.add(nanjing);
            StaticDataParseBean wuxi = new StaticDataParseBean();
            wuxi.setCityName("无锡");
            wuxi.setCityNamePinyin("wuxi");
            hotCityList.add(wuxi);
            StaticDataParseBean hangzhou = new StaticDataParseBean();
            hangzhou.setCityName("杭州");
            hangzhou.setCityNamePinyin("hangzhou");
            hotCityList.add(hangzhou);
            StaticDataParseBean tianjin = new StaticDataParseBean();
            tianjin.setCityName("天津");
            tianjin.setCityNamePinyin("tianjin");
            hotCityList.add(tianjin);
            StaticDataParseBean changsha = new StaticDataParseBean();
            changsha.setCityName("长沙");
            changsha.setCityNamePinyin("changsha");
            hotCityList.add(changsha);
            StaticDataParseBean chongqing = new StaticDataParseBean();
            chongqing.setCityName("重庆");
            chongqing.setCityNamePinyin("chongqing");
            hotCityList.add(chongqing);
            StaticDataParseBean dalian = new StaticDataParseBean();
            dalian.setCityName("大连");
            dalian.setCityNamePinyin("dalian");
            hotCityList.add(dalian);
            StaticDataParseBean qingdao = new StaticDataParseBean();
            qingdao.setCityName("青岛");
            qingdao.setCityNamePinyin("qingdao");
            hotCityList.add(qingdao);
            StaticDataParseBean xian = new StaticDataParseBean();
            xian.setCityName("西安");
            xian.setCityNamePinyin("xian");
            hotCityList.add(xian);
            StaticDataParseBean xiamen = new StaticDataParseBean();
            xiamen.setCityName("厦门");
            xiamen.setCityNamePinyin("xiamen");
            hotCityList.add(xiamen);
            StaticDataParseBean chengdu = new StaticDataParseBean();
            chengdu.setCityName("成都");
            chengdu.setCityNamePinyin("chengdu");
            hotCityList.add(chengdu);
            StaticDataParseBean shenzhen = new StaticDataParseBean();
            shenzhen.setCityName("深圳");
            shenzhen.setCityNamePinyin("shenzhen");
            hotCityList.add(shenzhen);
            StaticDataParseBean guangzhou = new StaticDataParseBean();
            guangzhou.setCityName("广州");
            guangzhou.setCityNamePinyin("guangzhou");
            hotCityList.add(guangzhou);
            StaticDataParseBean jinan = new StaticDataParseBean();
            jinan.setCityName("济南");
            jinan.setCityNamePinyin("jinan");
            hotCityList.add(jinan);
            StaticDataParseBean ningbo = new StaticDataParseBean();
            ningbo.setCityName("宁波");
            ningbo.setCityNamePinyin("ningbo");
            hotCityList.add(ningbo);
            StaticDataParseBean shenyang = new StaticDataParseBean();
            shenyang.setCityName("沈阳");
            shenyang.setCityNamePinyin("shenyang");
            hotCityList.add(shenyang);
            StaticDataParseBean wuhan = new StaticDataParseBean();
            wuhan.setCityName("武汉");
            wuhan.setCityNamePinyin("wuhan");
            hotCityList.add(wuhan);
        } else if ("none".equals(getActivity().getIntent().getStringExtra("transport"))) {
            allCityJson = SPUtils.getList(getContext(), "staticData", "hotelCity");
            //热门城市id写死
            StaticDataParseBean beijing = new StaticDataParseBean();
            // Unlike the train list, each hotel entry also carries a fixed hotel city code, so a
            // tapped hot city comes back with its code.
            beijing.setCityName("北京");
            beijing.setCityNamePinyin("beijing");
            beijing.setHotelCityCode("1");
            hotCityList.add(beijing);
            StaticDataParseBean shanghai = new StaticDataParseBean();
            shanghai.setCityName("上海");
            shanghai.setCityNamePinyin("shanghai");
            shanghai.setHotelCityCode("2");
            hotCityList.add(shanghai);
            StaticDataParseBean tianjin = new StaticDataParseBean();
            tianjin.setCityName("天津");
            tianjin.setCityNamePinyin("tianjin");
            tianjin.setHotelCityCode("3");
            hotCityList.add(tianjin);
            StaticDataParseBean chongqing = new StaticDataParseBean();
            chongqing.setCityName("重庆");
            chongqing.setCityNamePinyin("chongqing");
            chongqing.setHotelCityCode("4");
            hotCityList.add(chongqing);
            StaticDataParseBean dalian = new StaticDataParseBean();
            dalian.setCityName("大连");
            dalian.setCityNamePinyin("dalian");
            dalian.setHotelCityCode("6");
            hotCityList.add(dalian);
            StaticDataParseBean qingdao = new StaticDataParseBean();
            qingdao.setCityName("青岛");
            qingdao.setCityNamePinyin("qingdao");
            qingdao.setHotelCityCode("7");
            hotCityList.add(qingdao);
            StaticDataParseBean xian = new StaticDataParseBean();
            xian.setCityName("西安");
            xian.setCityNamePinyin("xian");
            xian.setHotelCityCode("10");
            hotCityList.add(xian);
            StaticDataParseBean nanjing = new StaticDataParseBean();
            nanjing.setCityName("南京");
            nanjing.setCityNamePinyin("nanjing");
            nanjing.setHotelCityCode("12");
            hotCityList.add(nanjing);
            StaticDataParseBean suzhou = new StaticDataParseBean();
            suzhou.setCityName("苏州");
            suzhou.setCityNamePinyin("suzhou");
            suzhou.setHotelCityCode("14");
            hotCityList.add(suzhou);
            StaticDataParseBean hangzhou = new StaticDataParseBean();
            hangzhou.setCityName("杭州");
            hangzhou.setCityNamePinyin("hangzhou");
            hangzhou.setHotelCityCode("17");
            hotCityList.add(hangzhou);
            StaticDataParseBean xiamen = new StaticDataParseBean();
            xiamen.setCityName("厦门");
            xiamen.setCityNamePinyin("xiamen");
            xiamen.setHotelCityCode("25");
            hotCityList.add(xiamen);
            StaticDataParseBean chengdu = new StaticDataParseBean();
            chengdu.setCityName("成都");
            chengdu.setCityNamePinyin("成都");
            chengdu.setHotelCityCode("28");
            hotCityList.add(chengdu);
            StaticDataParseBean shenzhen = new StaticDataParseBean();
            shenzhen.setCityName("深圳");
            shenzhen.setCityNamePinyin("shenzhen");
            shenzhen.setHotelCityCode("30");
            hotCityList.add(shenzhen);
            StaticDataParseBean guangzhou = new StaticDataParseBean();
            guangzhou.setCityName("广州");
            guangzhou.setCityNamePinyin("guangzhou");
            guangzhou.setHotelCityCode("32");
            hotCityList.add(guangzhou);
            StaticDataParseBean sanya = new StaticDataParseBean();
            sanya.setCityName("三亚");
            sanya.setCityNamePinyin("sanya");
            sanya.setHotelCityCode("43");
            hotCityList.add(sanya);
            StaticDataParseBean taibei = new StaticDataParseBean();
            taibei.setCityName("台北");
            taibei.setCityNamePinyin("taibei");
            taibei.setHotelCityCode("617");
            hotCityList.add(taibei);
            StaticDataParseBean xianggang = new StaticDataParseBean();
            xianggang.setCityName("香港");
            xianggang.setCityNamePinyin("xianggang");
            xianggang.setHotelCityCode("58");
            hotCityList.add(xianggang);
            StaticDataParseBean jinan = new StaticDataParseBean();
            jinan.setCityName("济南");
            jinan.setCityNamePinyin("jinan");
            jinan.setHotelCityCode("144");
            hotCityList.add(jinan);
            StaticDataParseBean ningbo = new StaticDataParseBean();
            ningbo.setCityName("宁波");
            ningbo.setCityNamePinyin("ningbo");
            ningbo.setHotelCityCode("375");
            hotCityList.add(ningbo);
            StaticDataParseBean shenyang = new StaticDataParseBean();
            shenyang.setCityName("沈阳");
            shenyang.setCityNamePinyin("shenyang");
            shenyang.setHotelCityCode("451");
            hotCityList.add(shenyang);
            StaticDataParseBean wuhan = new StaticDataParseBean();
            wuhan.setCityName("武汉");
            wuhan.setCityNamePinyin("wuhan");
            wuhan.setHotelCityCode("477");
            hotCityList.add(wuhan);
        } else if ("bus".equals(getActivity().getIntent().getStringExtra("transport"))) {
            hotCityJson = SPUtils.getList(getContext(), "staticData", "busHotCity");
            allCityJson = SPUtils.getList(getContext(), "staticData", "busCity");
        }
        // Plane mode: if the stored hot or all-airport list is empty, this shows a loading
        // message, asks the presenter to load and returns; getStaticData later runs getData again
        // from the start.
        if ("plane".equals(getActivity().getIntent().getStringExtra("transport"))) {
            if (TextUtils.isEmpty(hotCityJson)) {
                mDiaLogloading.setMsg("获取城市列表中");
                mPresenter.getData(getContext());
                return;
            }
            List<StaticDataParseBean> parsedHotCities = gson.fromJson(hotCityJson, listType);
            // removeDuplicate keeps one bean per hotCitySort value and orders the beans by it, so
            // the stored hot airports need distinct values in that field.
            hotCityList.addAll(removeDuplicate(parsedHotCities));
            hotCityAdapter.notifyDataSetChanged();
            if (TextUtils.isEmpty(allCityJson)) {
                mDiaLogloading.setMsg("获取城市列表中");
                mPresenter.getData(getContext());
                return;
            }
            allCityList = gson.fromJson(allCityJson, listType);
        } else if ("bus".equals(getActivity().getIntent().getStringExtra("transport"))) {
            // Bus mode never asks the presenter to load: a missing stored string makes Gson return
            // null, and the null checks leave the lists as cleared, which gives an empty list.
            List<StaticDataParseBean> busHotCities = gson.fromJson(hotCityJson, listType);
            if (busHotCities != null) {
                hotCityList.addAll(busHotCities);
                hotCityAdapter.notifyDataSetChanged();
            }
            List<StaticDataParseBean> busCities = gson.fromJson(allCityJson, listType);
            if (busCities != null) {
                allCityList = busCities;
            }
        } else {
            // Train, hotel and any other transport value: only the all-city list is stored, so
            // only its absence triggers a load.
            if (TextUtils.isEmpty(allCityJson)) {
                mDiaLogloading.setMsg("获取城市列表中");
                mPresenter.getData(getContext());
                return;
            }
            allCityList = gson.fromJson(allCityJson, listType);
        }
        // filledData reads the allCityList field, so the parsed list must be assigned before this
        // call; the result replaces the raw beans with copies that carry sort letters.
        allCityList = filledData();
        Collections.sort(allCityList, pinyinComparator);
        // A new adapter is made on each load because allCityList now refers to a different list;
        // the side bar and the handler reach it through the field.
        allCityAdapter = new AllCityAdapter(getContext(), allCityList);
        lvCountry.setAdapter(allCityAdapter);
    }

    /**
     * 为ListView填充数据
     */
    private List<StaticDataParseBean> filledData() {
        // Builds a fresh bean for each city, carrying over six fields and deriving the section
        // letter from the pinyin. Any copied sortLetters value is overwritten below, and each
        // pinyin must be non-empty for substring to work.
        StaticDataParseBean staticDataParseBean;
        List<StaticDataParseBean> mSortList = new ArrayList<>();
        for (int i = 0; i < allCityList.size(); i++) {
            staticDataParseBean = new StaticDataParseBean();
            staticDataParseBean.setCityNamePinyin(allCityList.get(i).getCityNamePinyin());
            staticDataParseBean.setSortLetters(allCityList.get(i).getSortLetters());
            staticDataParseBean.setCityName(allCityList.get(i).getCityName());
            staticDataParseBean.setCityCode(allCityList.get(i).getCityCode());
            staticDataParseBean.setHotelCityCode(allCityList.get(i).getHotelCityCode());
            staticDataParseBean.setHotelParentCityName(allCityList.get(i).getHotelParentCityName());
            String pinyin = allCityList.get(i).getCityNamePinyin();
            // Example: "beijing" gives "B" and "xian" gives "X"; a pinyin starting with a digit or
            // a Chinese character fails the [A-Z] test and gets "#".
            String sortLetter = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortLetter.matches("[A-Z]")) {
                staticDataParseBean.setSortLetters(sortLetter.toUpperCase());
            } else {
                staticDataParseBean.setSortLetters("#");
            }
            mSortList.add(staticDataParseBean);
        }
        // Bus and bus-arrival lists keep every entry even when names repeat; all other lists go
        // through removeDuplicateCity.
        if ("bus_arrival".equals(getActivity().getIntent().getStringExtra("transport"))||"bus".equals(getActivity().getIntent().getStringExtra("transport"))) {
            return mSortList;
        } else {
            return removeDuplicateCity(mSortList);
        }
    }

    /**
     * TreeSet treats a comparator result of 0 as a duplicate, so the first bean added with a given
     * hotCitySort wins, and the output is ordered by ascending hotCitySort. Example: values 5, 2,
     * 5 give two beans ordered 2, 5, with the first 5 kept.
     */
    private ArrayList<StaticDataParseBean> removeDuplicate(List<StaticDataParseBean> staticDataParseBeens) {
        Set<StaticDataParseBean> set = new TreeSet<StaticDataParseBean>(new Comparator<StaticDataParseBean>() {
            @Override
            public int compare(StaticDataParseBean o1, StaticDataParseBean o2) {
                if (o1.getHotCitySort() > o2.getHotCitySort()) {
                    return 1;
                } else if (o1.getHotCitySort() == o2.getHotCitySort()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        set.addAll(staticDataParseBeens);
        return new ArrayList<>(set);
    }

    /**
     * Keeps the first bean for each city name and orders the result by String.compareTo on the
     * names; callers re-sort it by pinyin afterwards. City names must be non-null for the
     * comparator.
     */
    private ArrayList<StaticDataParseBean> removeDuplicateCity(List<StaticDataParseBean> staticDataParseBeens) {
        Set<StaticDataParseBean> set = new TreeSet<StaticDataParseBean>(new Comparator<StaticDataParseBean>() {
            @Override
            public int compare(StaticDataParseBean o1, StaticDataParseBean o2) {
                return o1.getCityName().compareTo(o2.getCityName());
            }
        });
        set.addAll(staticDataParseBeens);
        return new ArrayList<>(set);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {

        // Filtering is posted to the handler's thread in keystroke order. filterData hands its
        // result to the handler, which updates the adapter.
        handler.post(new Runnable() {
            @Override
            public void run() {
                filterData(s.toString());
            }

        });
        // Toggling the header keeps positions aligned with the list that the click handler reads:
        // no header over searchList, header at 0 over allCityList. removeHeaderView returns false
        // and changes nothing when the header is already gone, so further keystrokes with text
        // leave it alone.
        if (s.length() > 0) {
            isSearch = true;
            lvCountry.removeHeaderView(heanView);
        } else {
            isSearch = false;
            lvCountry.addHeaderView(heanView);


        }
    }

    /**
     * 搜索数据在adapter中显示
     */
    public void filterData(String keyword) {
        // An empty keyword uses allCityList itself, which is then sorted in place; any other
        // keyword collects its matches in the new list.
        List<StaticDataParseBean> filterList = new ArrayList<>();
        searchList.clear();
        if (TextUtils.isEmpty(keyword)) {
            filterList = allCityList;
        } else {
            filterList.clear();
            for (StaticDataParseBean sortModel : allCityList) {
                String cityName = sortModel.getCityName();
                // A keyword that CommonUtil treats as Chinese must appear in the city name, so "京"
                // matches 北京 and 南京. One it treats as English must appear in the pinyin,
                // case-sensitively, so "jing" matches beijing and nanjing. A keyword it classes as
                // neither matches nothing.
                if (CommonUtil.isChinese(keyword.toString())) {
                    if (cityName.indexOf(keyword.toString()) != -1) {
                        filterList.add(sortModel);
                    }
                } else {
                    if (CommonUtil.isEnglish(keyword.toString())) {
                        if (sortModel.getCityNamePinyin().indexOf(keyword.toString()) != -1) {
                            filterList.add(sortModel);
                        }
                    }
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterList, pinyinComparator);
        // searchList is refilled in place with the same sorted matches that the adapter receives,
        // so list clicks during search follow the shown order.
        searchList.addAll(filterList);
        Message message = new Message();
        // handleMessage does not check what, so any message sent here updates the adapter.
        message.what = 1;
        message.obj = filterList;
        handler.sendMessage(message);
    }

    /**
     * Created in a field initializer, so it uses the Looper of the thread that constructs the
     * fragment; posted filtering and the adapter updates both run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Search results that arrive before any load has built the adapter are dropped.
            if (allCityAdapter != null) {
                allCityAdapter.updateListView((List<StaticDataParseBean>) msg.obj);
            }
        }
    };

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Presenter callback that reruns getData, which re-reads the stored lists and asks for a load
     * again if they are still empty.
     */
    @Override
    public void getStaticData() {
        getData();
    }

    @Override
    public void getTrainStaticData(String data) {
        // Only a response with success true and code "200" changes anything; any other response is
        // ignored without notice.
        try {
            JSONObject jsonObject=new JSONObject(data);
            if (jsonObject.getBoolean("success")&&"200".equals(jsonObject.getString("code"))){
                String train=jsonObject.getString("results");
                allCityList.clear();
                // results is one string of records split on '@'. Each record is split on '|' with
                // index 1 as the name, 2 as the code and 3 as the pinyin, so every record needs at
                // least four fields. Example: "s|北京|C|beijing" gives name 北京, code C and pinyin
                // beijing.
                String[] citys = train.split("@");
                for (int i = 0; i < citys.length; i++) {
                    // split takes a regular expression, so the pipe has to be escaped.
                    String[] elements = citys[i].split("\\|");
                    TrainCitys trainCity = new TrainCitys();
                    trainCity.setCityCode(elements[2]);
                    trainCity.setCityName(elements[1]);
                    trainCity.setQuanPin(elements[3]);
                    // Each station is also appended to the shared Apps.trainCities list with its
                    // code, while the list bean keeps only the name and pinyin.
                    Apps.trainCities.add(trainCity);
                    StaticDataParseBean staticDataParseBean=new StaticDataParseBean();
                    staticDataParseBean.setCityName(elements[1]);
                    staticDataParseBean.setCityNamePinyin(elements[3]);
                    allCityList.add(staticDataParseBean);
                }
                // Stored under trainStation before filledData runs, so a later getData in train
                // mode finds this list and does not ask for a load.
                SPUtils.putList(getActivity(), "staticData", "trainStation",allCityList);
                allCityList = filledData();
                Collections.sort(allCityList, pinyinComparator);
                allCityAdapter = new AllCityAdapter(getContext(), allCityList);
                lvCountry.setAdapter(allCityAdapter);
            }
        } catch (JSONException e) {
            // Covers malformed JSON and missing success, code or results keys; the error is only
            // printed.
            e.printStackTrace();
        }

    }

    @Override
    public void getBusArrivalCity(String data) {
        // Both lists are emptied before parsing, so an error response or bad JSON leaves them
        // empty.
        hotCityList.clear();
        allCityList.clear();
        try {
            JSONObject  jsonObject=new JSONObject(data);
            if (jsonObject.getBoolean("success")&&"200".equals(jsonObject.getString("code"))){
                String result = jsonObject.getString("results");
                Gson gson=new Gson();
                // results is a JSON object whose keys map to arrays of BusCityBean; the "HOTLINE"
                // key feeds the hot grid and every other key feeds the all-city list.
                Map<String, List<BusCityBean>> maps = gson.fromJson(result, new TypeToken<Map<String, List<BusCityBean>>>(){}.getType());

                Set<String> keys = maps.keySet ();
                Iterator<String> it = keys.iterator ();
                while (it.hasNext ()) {
                    String key = it.next ();
                    if (!"HOTLINE".equals(key)){
                        for (int i = 0; i < maps.get (key).size(); i++) {
                            StaticDataParseBean staticDataParseBean=new StaticDataParseBean();
                            staticDataParseBean.setCityCode (maps.get (key).get(i).getCityCode ());
                            staticDataParseBean.setCityKey (maps.get (key).get(i).getCityKey ());
                            staticDataParseBean.setDepartureType (maps.get (key).get(i).getDepartureType ());
                            // This sortLetters value from firstSpell is replaced later, when
                            // filledData derives the letter from the nameEn pinyin.
                            staticDataParseBean.setSortLetters (maps.get (key).get(i).getFirstSpell ());
                            staticDataParseBean.setHotline (maps.get (key).get(i).isHotline ());
                            staticDataParseBean.setCityName (maps.get (key).get(i).getName ());
                            staticDataParseBean.setCityNamePinyin (maps.get (key).get(i).getNameEn ());
                            staticDataParseBean.setNameShort (maps.get (key).get(i).getNameShort ());
                            allCityList.add(staticDataParseBean);
                        }
                    }else {//热门城市
                        for (int i = 0; i < maps.get (key).size (); i++) {
                            StaticDataParseBean staticDataParseBean=new StaticDataParseBean();
                            staticDataParseBean.setCityCode (maps.get (key).get(i).getCityCode ());
                            staticDataParseBean.setCityKey (maps.get (key).get(i).getCityKey ());
                            staticDataParseBean.setDepartureType (maps.get (key).get(i).getDepartureType ());
                            staticDataParseBean.setSortLetters (maps.get (key).get(i).getFirstSpell ());
                            staticDataParseBean.setHotline (maps.get (key).get(i).isHotline ());
                            staticDataParseBean.setCityName (maps.get (key).get(i).getName ());
                            staticDataParseBean.setCityNamePinyin (maps.get (key).get(i).getNameEn ());
                            staticDataParseBean.setNameShort (maps.get (key).get(i).getNameShort ());
                            hotCityList.add(staticDataParseBean);
                        }
                    }
                }
                // Hot cities keep the order of the HOTLINE array; only the all-city list is
                // copied, de-duplicated and sorted.
                hotCityAdapter.notifyDataSetChanged();
                allCityList = filledData();
                Collections.sort(allCityList, pinyinComparator);
                allCityAdapter = new AllCityAdapter(getContext(), allCityList);
                lvCountry.setAdapter(allCityAdapter);
            }else {
                // A response without success shows the server's msg as a toast; a missing msg key
                // throws JSONException, which the catch below prints.
                CommonUtil.showShortToast(getContext(),jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
