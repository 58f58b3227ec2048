/*
 * Lets the user pick a city and then search for an address in it, serving as either the pickup or
 * the destination screen depending on the "isStartOrEnd" extra. On creation it fetches a grouped
 * city list from one of two endpoints, chosen by the "isQuickOrSpeical" extra, and flattens it
 * into `list` plus `keys`, which the shared PopWindow shows as a grouped dropdown. Typing in the
 * city field filters that list. Focusing or typing in the address field calls searchCity, which
 * sends the city label's text and the typed input to the address endpoint and shows the
 * suggestions in the same PopWindow. The city label's text is the shared state every address
 * search reads, and the map only gets a marker when a city and nonzero coordinates arrive in the
 * intent.
 */
package com.cydevex.didi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.didi.bean.AddressAssociateBean;
import com.cydevex.didi.bean.CarCityNameBean;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.StatusBarCompat;
import com.cydevex.view.PopWindow;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜出发地－还有一个作用－＝－也是搜目的地
 */
public class StartPlaceActivity extends FragmentActivity implements View.OnClickListener, TextWatcher {
    /**
     * Single popup reused for both the city list and the address suggestions; each addStyle call
     * replaces what it shows.
     */
    PopWindow popWindow;
    private TextView tv_car_start_place_city;
    private EditText et_car_start_place_city;
    private EditText et_select_start_place;
    private LinearLayout layout_head;
    /**
     * Read from the intent in onCreate; true fetches the "kuaiche" city list, false the "zhuanche"
     * one.
     */
    private boolean isQuickOrSpeical;
    /**
     * Rebuilt on each successful city fetch, holding one bean per city across all groups in
     * response order.
     */
    private List<CarCityNameBean> list_carCityNameBean;
    private CarCityNameBean carCityNameBean;
    /**
     * Names of the group currently being parsed; a fresh list is made per group and stored into
     * datas under that group's index.
     */
    private List<String> list_city;
    /**
     * Group index in the response mapped to that group's city names, so datas.get(i) lines up with
     * results[i].
     */
    private Map<Integer, List<String>> datas = new HashMap<>();
    /**
     * Flat city names of all groups in group order, shown as the full dropdown and scanned by the
     * city filter in onTextChanged.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Position in list where each group starts, mapped to the group's name; groups A with 3 cities
     * and B with 2 give {0: A, 3: B} over a five-entry list.
     */
    private Map<Integer, String> keys = new HashMap<>();
    /**
     * True shows the pickup hint on the address field; false shows the destination hint.
     */
    private boolean isStartOrEnd;
    /**
     * Latitude and longitude come from the intent with a default of 0, and a zero in either one
     * skips the map marker.
     */
    private double latitude;
    private double longitude;
    private String city;
    private List<AddressAssociateBean> list_addressAssociate;
    private AddressAssociateBean addressAssociate;
    /**
     * Incremented on every address response whose success flag is false; searchCity compares it
     * with its retry cap.
     */
    private int count;
    /**
     * Cities from list containing the text typed in the city field, rebuilt on each change.
     */
    private List<String> list_city_word;

    /**
     * Sets the status bar colour and layout, wires the views, then starts the city-list fetch that
     * fills list and keys.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = ContextCompat.getColor(this, R.color.main);
        StatusBarCompat.setStatusBarColor(this, color);
        setContentView(R.layout.car_start_place);
        CommonUtil.addAllActivity(this);
        // init runs before the fetch so the views and popup exist before any callback or click
        // uses them.
        init();

        isQuickOrSpeical = getIntent().getBooleanExtra("isQuickOrSpeical", false);
        // The fetch starts only when this check returns true; otherwise list and keys stay empty
        // and the city dropdown has nothing to show.
        if (NetUtils.isNetworkErrThenShowMsg()) {
            if (isQuickOrSpeical) {
                getQuickCarCity();
            } else {
                getSpecialCarCity();
            }
        }

    }

    /**
     * Builds the popup, finds the views and reads the intent extras that set the city label, map
     * and hint.
     */
    public void init() {

        popWindow = new PopWindow(StartPlaceActivity.this, null, null, tv_car_start_place_city, et_car_start_place_city, true, true);

        //监听popwindow回调的addressClick
        popWindow.setAddressClickListener(new PopWindow.AddressClickListener() {
            @Override
            public void Address(String address) {
                if (NetUtils.isNetworkErrThenShowMsg()) {
                    searchCity(address);
                }

            }
        });
        tv_car_start_place_city = (TextView) findViewById(R.id.tv_car_start_place_city);
        et_car_start_place_city = (EditText) findViewById(R.id.et_car_start_place_city);
        et_car_start_place_city.addTextChangedListener(this);
        et_select_start_place = (EditText) findViewById(R.id.et_select_start_place);
        et_select_start_place.addTextChangedListener(this);
        // Gaining focus on the address field leaves city-edit mode, showing the label and hiding
        // the city edit field, then starts a search if a city is chosen.
        et_select_start_place.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv_car_start_place_city.setVisibility(View.VISIBLE);
                    et_car_start_place_city.setVisibility(View.GONE);
                    // The label still holds the placeholder that init sets when no city extra came
                    // in, meaning no city is chosen yet, so the user gets a toast instead of a
                    // search.
                    if (!"选择城市".equals(tv_car_start_place_city.getText().toString().trim())) {
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            // A progress dialog is shown only when none exists or the existing one
                            // is hidden, so repeated focus changes don't open a second one; the
                            // response handlers in searchCity dismiss it.
                            if (Apps.dialog == null) {
                                Apps.show(StartPlaceActivity.this, "正在获取地址");
                            } else if (!Apps.dialog.isShowing()) {
                                Apps.show(StartPlaceActivity.this, "正在获取地址");
                            }
                            // Text already in the field is searched again; with an empty field the
                            // city name itself is sent as the input.
                            if (StringUtils.hasText(et_select_start_place.getText().toString().trim())) {
                                searchCity(et_select_start_place.getText().toString().trim());
                            } else {
                                searchCity(tv_car_start_place_city.getText().toString());
                            }
                        }
                    } else {
                        Toast.makeText(StartPlaceActivity.this, "请先选择城市", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs whether focus was gained or lost, so the keyboard is forced up on both
                // changes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_select_start_place, InputMethodManager.SHOW_FORCED);
            }
        });
        layout_head = (LinearLayout) findViewById(R.id.layout_head);
        // A missing extra gives 0, which initMap treats as "no position".
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        city = getIntent().getStringExtra("city");
        // The map is set up only when a city was passed; otherwise the label shows the placeholder
        // that the focus listener checks for.
        if (StringUtils.hasText(city)) {
            tv_car_start_place_city.setText(city);
            initMap();
        } else {
            tv_car_start_place_city.setText("选择城市");
        }
        // Defaults to false, so a caller that omits the extra gets the destination hint.
        isStartOrEnd = getIntent().getBooleanExtra("isStartOrEnd", false);
        if (isStartOrEnd) {
            et_select_start_place.setHint("您在哪上车");
        } else {
            et_select_start_place.setHint("您要去哪");
        }

    }

    /**
     * Takes the map from the layout's map fragment, turns off zoom buttons, location button and
     * scale bar, turns on the compass, then centres on the passed position.
     */
    public void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_frag);
        final TencentMap map = mapFragment.getMap();
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(true);
        uiSettings.setCompassExtraPadding(20, 20);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleViewEnabled(false);//不显示比例尺控件
        uiSettings.setLogoSize(-1);
        uiSettings.setLogoPosition(1);

        //传入的经纬度
        if (latitude != 0 && longitude != 0) {
            LatLng position = new LatLng(latitude, longitude);
            // The marker's info window is switched off, so tapping the marker opens nothing.
            Marker marker = map.addMarker(new MarkerOptions().position(position));
            //不显示信息窗
            marker.setInfoWindowEnable(false);
            //将地图的焦点集中到指定位置
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .zoom(16)
                    .target(position)
                    .tilt(1)
                    .build()));


        }

    }

    /**
     * Handles the city label, back, cancel and city-field taps by switching between label mode and
     * city-edit mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Enters city-edit mode with an empty filter and shows the full grouped list under the
            // header; clearing address focus means only the city field's typing reaches the filter
            // in onTextChanged.
            case R.id.tv_car_start_place_city:
                tv_car_start_place_city.setVisibility(View.GONE);
                et_car_start_place_city.setVisibility(View.VISIBLE);
                et_car_start_place_city.setText("");
                popWindow.addStyle(list, null, StartPlaceActivity.this, keys, tv_car_start_place_city, et_car_start_place_city, true, true);
                popWindow.showAsDropDown(layout_head, 0, 0);
                et_select_start_place.clearFocus();
                break;
            // Back closes the popup if it is open, hides the keyboard if the input manager is
            // active, then finishes the activity.
            case R.id.iv_back:
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 0);
                }
                finish();

                break;
            // Cancel while the label is visible (not editing the city) hides the keyboard and
            // closes the screen; while editing the city it only closes the popup and returns to
            // label mode.
            case R.id.tv_cancle:
                if (tv_car_start_place_city.isShown()) {
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm1.isActive()) {
                        imm1.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), 0);
                    }
                    finish();
                } else {
                    if (popWindow.isShowing()) {
                        popWindow.dismiss();
                    }
                    tv_car_start_place_city.setVisibility(View.VISIBLE);
                    et_car_start_place_city.setVisibility(View.GONE);
                }
                // The city filter text is cleared in both branches, so the next city-edit session
                // starts from the full list.
                et_car_start_place_city.setText("");
                break;
            case R.id.et_car_start_place_city:
                et_select_start_place.clearFocus();
                break;

        }
    }

    /**
     * Loads the "kuaiche" city groups and, on success, appends them to datas, list and keys for
     * the city dropdown.
     */
    public void getQuickCarCity() {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.CAR_URL + "/v1/common/Cities/getAll/" + "kuaiche";
        // Every request in this activity sends the same five headers, built from values held by
        // Apps and Constant.
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(StartPlaceActivity.this, url,

                new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                        if (errorResponse != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(errorResponse.toString());
                                if (jsonObject.has("customMsg")) {
                                    if ("用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
                                        Toast.makeText(StartPlaceActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(StartPlaceActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            if (Apps.dialog != null) {
                                Apps.dialog.dismiss();
                            }
                            JSONObject jsonObject = new JSONObject(response.toString());

                            // A false success flag shows the server's customMsg as a toast and
                            // leaves list and keys unchanged.
                            if (jsonObject.getBoolean("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("results");
                                // First pass: each group's cities become beans in
                                // list_carCityNameBean and names in datas under the group's index.
                                list_carCityNameBean = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject group = jsonArray.getJSONObject(i);
                                    // If a group has no cities array this returns null and the
                                    // length call throws; the outer catch logs it and the groups
                                    // after it are not parsed.
                                    JSONArray jsonArray_city = group.optJSONArray("cities");
                                    list_city = new ArrayList<>();
                                    for (int j = 0; j < jsonArray_city.length(); j++) {
                                        JSONObject jsonObject_city = jsonArray_city.getJSONObject(j);
                                        carCityNameBean = new CarCityNameBean();
                                        carCityNameBean.setCityid(jsonObject_city.optString("cityid"));
                                        carCityNameBean.setName(jsonObject_city.optString("name"));
                                        carCityNameBean.setNameFullSpell(jsonObject_city.optString("nameFullSpell"));
                                        carCityNameBean.setNameFirstSpell(jsonObject_city.optString("nameFirstSpell"));
                                        list_carCityNameBean.add(carCityNameBean);
                                        list_city.add(jsonObject_city.optString("name"));
                                    }
                                    datas.put(i, list_city);
                                }


                                // Second pass flattens datas into list, storing the group name at
                                // the list size before that group's cities are added, so each key
                                // is the index of the group's first city.
                                for (int i = 0; i < datas.size(); i++) {
                                    // The group object is read again only for its name, which
                                    // relies on datas indices matching the order of the results
                                    // array.
                                    JSONObject group = jsonArray.getJSONObject(i);
                                    keys.put(list.size(), group.optString("name"));
                                    for (int j = 0; j < datas.get(i).size(); j++) {
                                        list.add(datas.get(i).get(j));
                                    }
                                }

                            } else {
                                Toast.makeText(StartPlaceActivity.this, jsonObject.optString("customMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request, parsing and flattening as getQuickCarCity, but against the "zhuanche" city
     * list.
     */
    public void getSpecialCarCity() {
        AsyncHttpClient client = new AsyncHttpClient();
        // Only this path segment differs from getQuickCarCity; the headers and handler logic are
        // the same.
        String url = Port.CAR_URL + "/v1/common/Cities/getAll/" + "zhuanche";
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(StartPlaceActivity.this, url,

                new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                        if (errorResponse != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(errorResponse.toString());
                                if (jsonObject.has("customMsg")) {
                                    if ("用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
                                        Toast.makeText(StartPlaceActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(StartPlaceActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            if (Apps.dialog != null) {
                                Apps.dialog.dismiss();
                            }
                            JSONObject jsonObject = new JSONObject(response.toString());

                            // On success the groups go through the same two passes: beans and
                            // per-group names first, then flattening into list with keys at each
                            // group's first index.
                            if (jsonObject.getBoolean("success")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("results");
                                list_carCityNameBean = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject group = jsonArray.getJSONObject(i);
                                    JSONArray jsonArray_city = group.optJSONArray("cities");
                                    list_city = new ArrayList<>();
                                    for (int j = 0; j < jsonArray_city.length(); j++) {
                                        JSONObject jsonObject_city = jsonArray_city.getJSONObject(j);
                                        carCityNameBean = new CarCityNameBean();
                                        carCityNameBean.setCityid(jsonObject_city.optString("cityid"));
                                        carCityNameBean.setName(jsonObject_city.optString("name"));
                                        carCityNameBean.setNameFullSpell(jsonObject_city.optString("nameFullSpell"));
                                        carCityNameBean.setNameFirstSpell(jsonObject_city.optString("nameFirstSpell"));
                                        list_carCityNameBean.add(carCityNameBean);
                                        list_city.add(jsonObject_city.optString("name"));
                                    }
                                    datas.put(i, list_city);
                                }


                                for (int i = 0; i < datas.size(); i++) {
                                    JSONObject group = jsonArray.getJSONObject(i);
                                    // Key is list.size() before this group's cities are appended,
                                    // so a first group of 4 cities puts the second group's name at
                                    // key 4.
                                    keys.put(list.size(), group.optString("name"));
                                    for (int j = 0; j < datas.get(i).size(); j++) {
                                        list.add(datas.get(i).get(j));
                                    }
                                }

                            } else {
                                // A false success flag shows the server's customMsg and leaves
                                // list and keys as they were.
                                Toast.makeText(StartPlaceActivity.this, jsonObject.optString("customMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * One watcher serves both edit texts; focus decides which field's change is acted on, since
     * both branches read the current text of their own field.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

         String select_start = et_select_start_place.getText().toString().trim();
        String select_city = et_car_start_place_city.getText().toString().trim();

        // While the address field has focus, each non-blank edit sends the changed text to
        // searchCity, so every keystroke can start a request.
        if (et_select_start_place.hasFocus()) {
            if (!"".equals(select_start)) {
                if (NetUtils.isNetworkErrThenShowMsg()) {
                    searchCity(s.toString());
                }
            }
        }


        // While the city field has focus, names are kept by substring match in list order; typing
        // "an" keeps every name containing "an".
        if (et_car_start_place_city.hasFocus()) {  //选择城市
            if (!"".equals(select_city)) {
                list_city_word = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).contains(select_city)) {
                        list_city_word.add(list.get(i));
                    }
                }
                // Filtered results go to the popup with the first flag false, while the unfiltered
                // list at 451 is shown with it true.
                popWindow.addStyle(list_city_word, null, StartPlaceActivity.this, keys, tv_car_start_place_city, et_car_start_place_city, false, true);
            } else {
                // A blank city filter brings back the full grouped list with its group keys.
                popWindow.addStyle(list, null, StartPlaceActivity.this, keys, tv_car_start_place_city, et_car_start_place_city, true, true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Asks the address endpoint for suggestions matching data inside the city shown on the label,
     * and shows them in the popup below the header.
     */
    public void searchCity(final String data) {
            AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.CAR_URL + "/v1/common/Address/getAddress";
        RequestParams params = new RequestParams();
        // The city parameter is whatever text the label shows at call time, not the data argument.
        params.put("city", tv_car_start_place_city.getText().toString());
        params.put("input", data);
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(StartPlaceActivity.this, url, params,
					new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // A failure whose body is not JSON only closes the progress dialog that the
                    // focus listener may have opened.
                    super.onFailure(statusCode, headers, responseString, throwable);
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
					}
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
					}
                    if (errorResponse != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(errorResponse.toString());
                            if (jsonObject.has("customMsg")) {
                                if ("用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
                                    Toast.makeText(StartPlaceActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(StartPlaceActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
						}
					}
				}

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    try {

                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
						}

                        JSONObject jsonObject = new JSONObject(response.toString());

                        if (jsonObject.getBoolean("success")) {
                            // Suggestions sit under results.place_data; each entry becomes a bean,
                            // with optInt giving 0 and optDouble giving NaN for missing fields.
                            JSONObject results = jsonObject.optJSONObject("results");
                            JSONArray jsonArray = results.getJSONArray("place_data");
                            list_addressAssociate = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject_address = jsonArray.getJSONObject(i);
                                addressAssociate = new AddressAssociateBean();
                                addressAssociate.setArea(jsonObject_address.optInt("area"));
                                addressAssociate.setAddress(jsonObject_address.optString("address"));
                                addressAssociate.setLng(jsonObject_address.optDouble("lng"));
                                addressAssociate.setLat(jsonObject_address.optDouble("lat"));
                                addressAssociate.setCity(jsonObject_address.optString("city"));
                                addressAssociate.setDisplayname(jsonObject_address.optString("displayname"));
                                list_addressAssociate.add(addressAssociate);
							}


                            // The popup is switched from the city list to these suggestions (null
                            // city list) and opened under the header.
                            popWindow.addStyle(null, list_addressAssociate, StartPlaceActivity.this, keys, tv_car_start_place_city, et_car_start_place_city, false, false);
                            popWindow.showAsDropDown(layout_head, 0, 0);
                        } else {

                            // With count starting at 0, the first five unsuccessful responses each
                            // resend the same input, and the sixth shows customMsg; count is never
                            // set back in this activity, so any later unsuccessful response goes
                            // straight to the toast.
                            count++;
                            //失败后最多重试5次
                            if (count <= 5) {
                                if (NetUtils.isNetworkErrThenShowMsg()) {
                                    searchCity(data);
							}

                            } else {
                                Toast.makeText(StartPlaceActivity.this, jsonObject.optString("customMsg"), Toast.LENGTH_SHORT).show();
						}

					}
				} catch (JSONException e) {
                        e.printStackTrace();
				}
			}
			});
    }
}
