/*
 * Shows the flights one leg of an order can be changed to, for a date picked on this screen.
 * initView reads the leg from the static PlanOrderDetails.bean and GaiQianQuFan.quOrFan into
 * static code fields. If a date for that leg was already chosen, it runs the search at once; later
 * dates arrive from the picker through onDateSet and getDate. getFlights POSTs the codes and date,
 * fills the shared mList and starts getStandardPrice, whose reply writes standard prices onto
 * seats and drops flights it cannot price. Views, list, adapter and codes are static so the static
 * methods can reach them, so initView must run before getDate or getFlights is called.
 */
package com.galnovel.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.R;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.PlaneStandardPriceBean;
import com.cydevex.mvp.presenter.impl.EmptyPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.braravel.adapter.GaiQianNextAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.Flights;
import com.galnovel.utils.CheatRepeatUtil;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back and date rows and as the picker's date callback, so
 * onClick and onDateSet are the only ways user input reaches the search.
 */
public class GaiQianNext extends BaseBActivity<EmptyPresenterImpl> implements View.OnClickListener, OnDateSetListener {

    private LinearLayout left;
    /**
     * The static views, context and adapter are overwritten by each new instance's initView, so
     * the static methods always work on the most recently created screen.
     */
    private static ListView listView;
    private static TextView getDate;
    private LinearLayout date;
    /**
     * Assigned in initView to the current instance so other code can reach the running screen
     * without a reference.
     */
    public static Activity activity;
    private TimePickerDialog mDialogAll;
    /**
     * The five code fields are filled from one order leg in initView. getFlights sends all five in
     * its request body, and getStandardPrice puts the two city codes in its query string.
     */
    private static String departCityCode;
    private static String arriveCityCode;
    private static String departAirportCode;
    private static String arriveAirportCode;
    private static String airlineCode;
    private static Context context;
    /**
     * Read from the launching intent; when true, getFlights leaves out some results before they
     * reach the list.
     */
    private static boolean isServert;
    /**
     * Added to GaiQianQuFan.SystemDate to give the picker's upper bound, so the latest selectable
     * day is this many milliseconds after the lower bound.
     */
    long twoMonth = 315360000000L;
    /**
     * Date string of the last accepted search. It goes to GaiQainOver as departTime and into the
     * price query. Being static and starting empty, it keeps its value across instances until a
     * new date is set.
     */
    private static String time = "";
    PlaneStandardPriceBean planeChinaHotBean = null;

    @Override
    protected EmptyPresenterImpl createPresenter() {
        return new EmptyPresenterImpl();
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }


    /**
     * Wraps mList itself, so every change to mList must be followed by notifyDataSetChanged before
     * the list redraws.
     */
    private static GaiQianNextAdapter adapter;
    /**
     * Public and static: filled by getFlights, pruned by getStandardPrice and read by index in the
     * row click handler.
     */
    public static List<Flights> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitleRes("选择改签航班");
        initToolBar(false);
        CommonUtil.addAllActivity(this);

        // context must be set before the adapter, the toasts below and any request, because all of
        // them use this static value.
        context = GaiQianNext.this;
        activity = this;

        // Clears the seat map shared through CheatRepeatUtil before a new search; a successful
        // search clears it again.
        CheatRepeatUtil.fightSeatMap.clear();

        // 初始化集合和ListView
        mList = new ArrayList<>();
        // Read once here for the result filter in getFlights. The click handler reads the extra
        // again from the intent instead of using this field.
        isServert = getIntent().getBooleanExtra("isServert", false);

        left = (LinearLayout) findViewById(R.id.left);
        date = (LinearLayout) findViewById(com.galnovel.compass.R.id.date);
        getDate = (TextView) findViewById(com.galnovel.compass.R.id.getDate);
        listView = (ListView) findViewById(com.galnovel.compass.R.id.listView1);

        date.setOnClickListener(this);
        left.setOnClickListener(this);

        // The adapter has to exist before any getFlights call, because getFlights notifies it
        // first thing.
        adapter = new GaiQianNextAdapter(context, mList);
        listView.setAdapter(adapter);
        // The leg is chosen in three ways. If the original order has more than one leg and ods has
        // the same size, ods is used by position. If the sizes differ, ods.get(0) is matched
        // against origOds by flightIndex. Otherwise ods is used by position. Example: origOds has
        // two legs and ods holds one whose flightIndex equals origOds.get(1).flightIndex. With
        // quOrFan false, the codes come from ods.get(0); with quOrFan true, they come from
        // origOds.get(0).
        if (null != PlanOrderDetails.bean.order.origOds && PlanOrderDetails.bean.order.origOds.size() > 1) {
            if (PlanOrderDetails.bean.ods.size() == PlanOrderDetails.bean.order.origOds.size()) {
                if (PlanOrderDetails.bean.ods.size() > 0) {
                    // One leg always uses index 0; two legs use index 0 when quOrFan is true and
                    // index 1 otherwise. Any other size leaves the static codes as a previous
                    // instance set them.
                    switch (PlanOrderDetails.bean.ods.size()) {
                        case 1:
                            departCityCode = PlanOrderDetails.bean.ods.get(0).departCityCode;
                            arriveCityCode = PlanOrderDetails.bean.ods.get(0).arriveCityCode;
                            departAirportCode = PlanOrderDetails.bean.ods.get(0).departAirportCode;
                            arriveAirportCode = PlanOrderDetails.bean.ods.get(0).arriveAirportCode;
                            airlineCode = PlanOrderDetails.bean.ods.get(0).airlineCode;
                            break;

                        case 2:
                            if (GaiQianQuFan.quOrFan) {
                                departCityCode = PlanOrderDetails.bean.ods.get(0).departCityCode;
                                arriveCityCode = PlanOrderDetails.bean.ods.get(0).arriveCityCode;
                                departAirportCode = PlanOrderDetails.bean.ods.get(0).departAirportCode;
                                arriveAirportCode = PlanOrderDetails.bean.ods.get(0).arriveAirportCode;
                                airlineCode = PlanOrderDetails.bean.ods.get(0).airlineCode;

                            } else {
                                departCityCode = PlanOrderDetails.bean.ods.get(1).departCityCode;
                                arriveCityCode = PlanOrderDetails.bean.ods.get(1).arriveCityCode;
                                departAirportCode = PlanOrderDetails.bean.ods.get(1).departAirportCode;
                                arriveAirportCode = PlanOrderDetails.bean.ods.get(1).arriveAirportCode;
                                airlineCode = PlanOrderDetails.bean.ods.get(1).airlineCode;
                            }
                            break;

                        default:
                            break;
                    }
                } else {
                    // Only warns; the codes keep their previous values and the screen stays open.
                    Toast.makeText(context, "航班信息错误,请返回订单列表", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Only a two-leg original order is handled. For any other size no code field is
                // assigned here.
                switch (PlanOrderDetails.bean.order.origOds.size()) {

                    case 2:

                        if (GaiQianQuFan.quOrFan) {
                            // A match means the leg still in ods is the outbound one, so its
                            // current codes are used; otherwise the outbound codes come from the
                            // original order.
                            if (PlanOrderDetails.bean.ods.get(0).flightIndex.equals(PlanOrderDetails.bean.order.origOds.get(0).flightIndex)) {
                                departCityCode = PlanOrderDetails.bean.ods.get(0).departCityCode;
                                arriveCityCode = PlanOrderDetails.bean.ods.get(0).arriveCityCode;
                                departAirportCode = PlanOrderDetails.bean.ods.get(0).departAirportCode;
                                arriveAirportCode = PlanOrderDetails.bean.ods.get(0).arriveAirportCode;
                                airlineCode = PlanOrderDetails.bean.ods.get(0).airlineCode;
                            } else {
                                departCityCode = PlanOrderDetails.bean.order.origOds.get(0).departCityCode;
                                arriveCityCode = PlanOrderDetails.bean.order.origOds.get(0).arriveCityCode;
                                departAirportCode = PlanOrderDetails.bean.order.origOds.get(0).departAirportCode;
                                arriveAirportCode = PlanOrderDetails.bean.order.origOds.get(0).arriveAirportCode;
                                airlineCode = PlanOrderDetails.bean.order.origOds.get(0).airlineCode;
                            }
                        } else {
                            // Same test against the return leg, origOds.get(1), when quOrFan is
                            // false.
                            if (PlanOrderDetails.bean.ods.get(0).flightIndex.equals(PlanOrderDetails.bean.order.origOds.get(1).flightIndex)) {
                                departCityCode = PlanOrderDetails.bean.ods.get(0).departCityCode;
                                arriveCityCode = PlanOrderDetails.bean.ods.get(0).arriveCityCode;
                                departAirportCode = PlanOrderDetails.bean.ods.get(0).departAirportCode;
                                arriveAirportCode = PlanOrderDetails.bean.ods.get(0).arriveAirportCode;
                                airlineCode = PlanOrderDetails.bean.ods.get(0).airlineCode;
                            } else {
                                departCityCode = PlanOrderDetails.bean.order.origOds.get(1).departCityCode;
                                arriveCityCode = PlanOrderDetails.bean.order.origOds.get(1).arriveCityCode;
                                departAirportCode = PlanOrderDetails.bean.order.origOds.get(1).departAirportCode;
                                arriveAirportCode = PlanOrderDetails.bean.order.origOds.get(1).arriveAirportCode;
                                airlineCode = PlanOrderDetails.bean.order.origOds.get(1).airlineCode;
                            }
                        }
                        break;
                }
            }
        } else {
            // Reached when origOds is null or has at most one entry. The legs are then taken by
            // position from ods, as in the equal-size case above.
            if (PlanOrderDetails.bean.ods.size() > 0) {
                switch (PlanOrderDetails.bean.ods.size()) {
                    case 1:

                        departCityCode = PlanOrderDetails.bean.ods.get(0).departCityCode;
                        arriveCityCode = PlanOrderDetails.bean.ods.get(0).arriveCityCode;
                        departAirportCode = PlanOrderDetails.bean.ods.get(0).departAirportCode;
                        arriveAirportCode = PlanOrderDetails.bean.ods.get(0).arriveAirportCode;
                        airlineCode = PlanOrderDetails.bean.ods.get(0).airlineCode;

                        break;

                    case 2:
                        if (GaiQianQuFan.quOrFan) {
                            departCityCode = PlanOrderDetails.bean.ods.get(0).departCityCode;
                            arriveCityCode = PlanOrderDetails.bean.ods.get(0).arriveCityCode;
                            departAirportCode = PlanOrderDetails.bean.ods.get(0).departAirportCode;
                            arriveAirportCode = PlanOrderDetails.bean.ods.get(0).arriveAirportCode;
                            airlineCode = PlanOrderDetails.bean.ods.get(0).airlineCode;

                        } else {
                            departCityCode = PlanOrderDetails.bean.ods.get(1).departCityCode;
                            arriveCityCode = PlanOrderDetails.bean.ods.get(1).arriveCityCode;
                            departAirportCode = PlanOrderDetails.bean.ods.get(1).departAirportCode;
                            arriveAirportCode = PlanOrderDetails.bean.ods.get(1).arriveAirportCode;
                            airlineCode = PlanOrderDetails.bean.ods.get(1).airlineCode;
                        }
                        break;

                    default:
                        break;
                }
            } else {
                Toast.makeText(context, "航班信息错误,请返回订单列表", Toast.LENGTH_SHORT).show();
            }
        }
        // The click handler serializes the tapped flight and passes the search values on, so
        // GaiQainOver works from these extras and from the flight stored on GaiQianQuFan.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, GaiQainOver.class);
                // position indexes mList directly, so this relies on the adapter showing mList in
                // order with no header rows.
                intent.putExtra("json", mList.get(position).toJson().toString());
                intent.putExtra("departCityCode", GaiQianNext.departCityCode);
                intent.putExtra("arriveCityCode", GaiQianNext.arriveCityCode);
                intent.putExtra("departTime", GaiQianNext.time);
                // The flight number is taken from the them field, the same field getStandardPrice
                // matches on.
                intent.putExtra("flightNo", mList.get(position).them);
                intent.putExtra("isServert", getIntent().getBooleanExtra("isServert", false));
                // The chosen flight is stored in the field for the current leg, chooseFight for
                // quOrFan true and chooseFanFight otherwise, so the other screen can combine both
                // legs.
                if (GaiQianQuFan.quOrFan) {
                    GaiQianQuFan.chooseFight = mList.get(position);
                } else {
                    GaiQianQuFan.chooseFanFight = mList.get(position);
                }
                startActivity(intent);
            }
        });

        // When a date for this leg was chosen before, the search is repeated on opening. It runs
        // only if NetUtils.isNetworkErrThenShowMsg() returns true; otherwise the label and time
        // stay unchanged.
        if (GaiQianQuFan.quOrFan) {
            if (null != GaiQianQuFan.choosedTime)
                if (NetUtils.isNetworkErrThenShowMsg()) {
                    Apps.show(context, "加载中");
                    getFlights(departCityCode, arriveCityCode, GaiQianQuFan.choosedTime);
                    // time is set after getFlights returns, but the price request that reads time
                    // is only started from the search response, so it sees this value.
                    getDate.setText("改签日期：" + GaiQianQuFan.choosedTime);
                    time = GaiQianQuFan.choosedTime;
                }
        } else {
            if (null != GaiQianQuFan.choosedFantime)
                if (NetUtils.isNetworkErrThenShowMsg()) {
                    Apps.show(context, "加载中");
                    getFlights(departCityCode, arriveCityCode, GaiQianQuFan.choosedFantime);
                    getDate.setText("改签日期：" + GaiQianQuFan.choosedFantime);
                    time = GaiQianQuFan.choosedFantime;
                }
        }


        // 年月日时分秒 的显示与隐藏
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("请选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("")
                .setCyclic(false)
                .setMinMillseconds(Long.parseLong(GaiQianQuFan.SystemDate))
                .setMaxMillseconds(Long.parseLong(GaiQianQuFan.SystemDate) + twoMonth)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(com.galnovel.compass.R.color.main))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(com.galnovel.compass.R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(com.galnovel.compass.R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return com.galnovel.compass.R.layout.activity_gaiqiannext;
    }

    @Override
    public void onClick(View v) {
        // The back row finishes the screen. The date row opens the picker with the tag "qu", which
        // onDateSet checks before accepting a date.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case com.galnovel.compass.R.id.date:
                // Apps.fastClick() gates the show call, so the picker opens only when it returns
                // true and a double tap cannot open it twice.
                if (Apps.fastClick())
                    mDialogAll.show(getSupportFragmentManager(), "qu");
                break;
        }
    }


    /**
     * Also called from onDateSet. For the leg where the flag is false, the date is accepted only
     * when DateAllUtils.getDayDifference(time, GaiQianQuFan.Qutime) is >= 0. A rejected date
     * changes no state and starts no query.
     */
    public static void getDate(String time) {
        // The outbound leg takes any date the picker allows. It is stored in choosedTime so a
        // later visit to this screen searches it again.
        if (GaiQianQuFan.quOrFan) {
            GaiQianQuFan.choosedTime = time;
            getDate.setText("改签日期：" + time);
            // time is written before the search starts because getStandardPrice reads the static
            // field, not a parameter.
            GaiQianNext.time = time;
            if (NetUtils.isNetworkErrThenShowMsg()) {
                Apps.show(context, "加载中...");
                getFlights(departCityCode, arriveCityCode, time);
            }
        } else {
            // The return-leg date is compared with GaiQianQuFan.Qutime; on a negative difference
            // nothing is stored or searched and only the toast below appears.
            if (DateAllUtils.getDayDifference(time, GaiQianQuFan.Qutime) >= 0) {
                GaiQianQuFan.choosedFantime = time;
                getDate.setText("改签日期：" + time);
                GaiQianNext.time = time;
                if (NetUtils.isNetworkErrThenShowMsg()) {
                    Apps.show(context, "加载中...");
                    getFlights(departCityCode, arriveCityCode, time);
                }
            } else {
                Toast.makeText(context, "返程改签日期不能早于去程", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static void getFlights(String departCityCode, String arriveCityCode, String departTime) {
        // Empties the list and redraws before the request, so flights from the previous date are
        // not shown while the new ones load.
        mList.clear();
        adapter.notifyDataSetChanged();
        AsyncHttpClient client = new AsyncHttpClient();
        // Each request waits at most 60000 ms, that is 60 seconds, before failing.
        client.setTimeout(60000);
        String url = Port.URL + "flight/query/normal";
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {

            // The body is a JSON array holding one object with the leg's codes and date. A
            // JSONException leaves whatever fields were already put.
            jsonObject.put("airlineCode", airlineCode);
            jsonObject.put("arriveAirportCode", arriveAirportCode);
            jsonObject.put("arriveCityCode", arriveCityCode);
            jsonObject.put("departAirportCode", departAirportCode);
            jsonObject.put("departCityCode", departCityCode);
            // facePrice always comes from ods.get(0), whichever leg is being searched.
            jsonObject.put("facePrice", PlanOrderDetails.bean.ods.get(0).facePrice);
            jsonObject.put("departTime", departTime);
            jsonObject.put("isShare", true);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpPost httpPost = new HttpPost(url);
        StringEntity httpEntity = null;
        try {
            httpPost.setEntity(new StringEntity(
                    jsonArray.toString()));
            // The UTF-8 entity is the one actually passed to client.post. If the encoding were
            // unsupported, it would stay null and the post would carry no body.
            httpEntity = new StringEntity(
                    jsonArray.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The same five headers are sent by getStandardPrice, so a change to authentication has to
        // be made in both places.
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access",  Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());

        // The loopj handler delivers the callbacks below after the response arrives. Each failure
        // path and most success paths dismiss the shared loading dialog that Apps.show opened.
        client.post(context, url, httpEntity, "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null)
                    Apps.dialog.dismiss();
                if (errorResponse != null) {
                    try {
                        JSONObject object = new JSONObject(errorResponse.toString());
                        // Any other error message, or a body without customMsg, only dismisses the
                        // dialog.
                        if (object.has("customMsg"))
                            if ("用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))) {
                                Toast.makeText(context, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (Apps.dialog != null)
                    Apps.dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    if (jsonObject.getBoolean("success")) {
                        // The price request is started before the loop fills mList. Its callback
                        // is delivered through the handler later, so it sees this search's
                        // flights.
                        getStandardPrice();
                        // Cleared again so seat selections from an earlier date do not carry over
                        // to the new result list.
                        CheatRepeatUtil.fightSeatMap.clear();
                        if (jsonObject.has("results")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("results");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each entry is parsed with the flag true; entries that parse
                                    // to null are dropped.
                                    Flights flights = Flights.createFromJson(jsonArray.get(i).toString(), true);

                                    if (flights != null) {
                                        // Example: with isServert true, a flight with hbid "KN"
                                        // and gongxiangId "KN5" is skipped, while hbid "KN" with
                                        // gongxiangId "XY5" is kept.
                                        if (isServert) {
                                            // 服务模式下跳过 KN 的共享航班
                                            if ("KN".equals(flights.hbid) && flights.gongxiangId.startsWith("KN")) {

                                            } else {
                                                mList.add(flights);
                                            }
                                        } else {
                                            mList.add(flights);
                                        }
                                    }
                                }
                                // The list is redrawn and the dialog dismissed only when results
                                // had entries. The two empty-result branches show a toast and
                                // leave the dismissal to getStandardPrice's callbacks.
                                adapter.notifyDataSetChanged();
                                if (Apps.dialog != null)
                                    Apps.dialog.dismiss();
                            } else {
                                // Same message as the missing-results and failed-search branches,
                                // so the user cannot tell these cases apart.
                                CommonUtil.showShortToast(context, "很抱歉,暂未查询到符合您要求的航班,您可以调整出行时间重新查询");
                            }
                        } else
                            CommonUtil.showShortToast(context, "很抱歉,暂未查询到符合您要求的航班,您可以调整出行时间重新查询");
                    } else {
                        // A reply whose success is false never starts the price request; the
                        // dialog is dismissed here instead.
                        if (Apps.dialog != null)
                            Apps.dialog.dismiss();
                        CommonUtil.showShortToast(context, "很抱歉,暂未查询到符合您要求的航班,您可以调整出行时间重新查询");
                    }

                } catch (JSONException e) {
                    // Parse errors only dismiss the dialog; any flights added before the exception
                    // stay in mList without a redraw.
                    if (Apps.dialog != null)
                        Apps.dialog.dismiss();
                    e.printStackTrace();
                }

            }


        });
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = DateTransformationUtils.getYearMonthDay(millseconds);
        // Only the picker shown with the "qu" tag in onClick is handled; any other tag is ignored.
        if (timePickerView.getTag().equals("qu"))
            getDate(text);
    }

    /**
     * Fetches standard prices for the current city pair and time, then writes them onto matching
     * seats of the flights in mList. It also removes the flights that get no match or have price
     * 0. It reads the static fields, so it must run after time and the codes are set.
     */
    private static void getStandardPrice() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        // The city codes and time are added to the query string as they stand, so values
        // containing reserved characters change the request.
        String url = "https://www.travel-service.example/api/v2/plane/flight-track/standprice?" +
                "departCityCode=" + departCityCode + "&arriveCityCode=" + arriveCityCode + "&departTime=" + time;
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access",  Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        // Sent with the same headers as the search. The handler below runs after the search
        // callback that started it has returned.
        client.get(context, url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                try {
                    if (Apps.dialog != null)
                        Apps.dialog.dismiss();
                    // Redraws so the flights added by the search callback appear even though
                    // pricing failed.
                    adapter.notifyDataSetChanged();
                    if (errorResponse != null) {
                        JSONObject object = new JSONObject(errorResponse.toString());
                        if (object.has("customMsg")) {
                            object.getString("customMsg");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // GsonParse parses the whole reply. A null bean or empty results leaves mList
                // untouched and only dismisses the dialog.
                PlaneStandardPriceBean chinaHotBean = new GsonParse<PlaneStandardPriceBean>() {
                }.respData(response.toString());
                // Without usable price results nothing is pruned, so every flight from the search
                // stays listed.
                if (null != chinaHotBean)
                    if (null != chinaHotBean.getResults() && chinaHotBean.getResults().size() > 0) {
                        // Each flight is matched against every price result by flight number. A
                        // match sets flag, and the flight's seats are then updated class by class.
                        for (int i = 0; i < mList.size(); i++) {
                            // flag is reset for each flight, so one flight's match never keeps
                            // another flight in the list.
                            boolean flag = false;
                            for (int j = 0; j < chinaHotBean.getResults().size(); j++) {
                                // them is compared with getFlightNo(); a null them would throw
                                // here, so both sides need a value for matching.
                                if (mList.get(i).them.equals(chinaHotBean.getResults().get(j).getFlightNo())) {
                                    flag = true;
                                    if (chinaHotBean.getResults().get(j).getStandardPrices() != null) {
                                        for (int a = 0; a < chinaHotBean.getResults().get(j).getStandardPrices().size(); a++) {
                                            for (int b = 0; b < mList.get(i).fightSeats.size(); b++) {
                                                // Economy prices fill seats of class Y, E, S, W or
                                                // P; business prices fill C or B; first prices fill
                                                // F. If a result lists the same class twice, the
                                                // later price overwrites the earlier one.
                                                if (chinaHotBean.getResults().get(j).getStandardPrices().get(a).getCabinClass().equals("Y")) {//经济舱
                                                    if (mList.get(i).fightSeats.get(b).cablinClass.equals("Y") || mList.get(i).fightSeats.get(b).cablinClass.equals("E") ||
                                                            mList.get(i).fightSeats.get(b).cablinClass.equals("S") || mList.get(i).fightSeats.get(b).cablinClass.equals("W") ||
                                                            mList.get(i).fightSeats.get(b).cablinClass.equals("P")) {
                                                        // Every seat in the group gets the same
                                                        // standardPrice; other seat fields are not touched.
                                                        mList.get(i).fightSeats.get(b).standardPrice = chinaHotBean.getResults().get(j).getStandardPrices().get(a).getPrice();
                                                    }
                                                } else if (chinaHotBean.getResults().get(j).getStandardPrices().get(a).getCabinClass().equals("C")) {//公务舱
                                                    // Only C and B seats take the business price; a seat
                                                    // of any other class is left as it was.
                                                    if (mList.get(i).fightSeats.get(b).cablinClass.equals("C") || mList.get(i).fightSeats.get(b).cablinClass.equals("B")) {
                                                        mList.get(i).fightSeats.get(b).standardPrice = chinaHotBean.getResults().get(j).getStandardPrices().get(a).getPrice();
                                                    }
                                                } else if (chinaHotBean.getResults().get(j).getStandardPrices().get(a).getCabinClass().equals("F")) {//头等舱
                                                    if (mList.get(i).fightSeats.get(b).cablinClass.equals("F")) {
                                                        mList.get(i).fightSeats.get(b).standardPrice = chinaHotBean.getResults().get(j).getStandardPrices().get(a).getPrice();
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                            // 去掉没有标准价或价格为0的航班
                            if (!flag) {
                                // Stepping i back keeps the element that shifted into slot i from
                                // being skipped. Example: with [A, B, C], removing A at i=0 sets i
                                // to -1, the loop makes it 0, and B is checked next.
                                mList.remove(i);
                                i--;
                            } else if (mList.get(i).price == 0) {
                                mList.remove(i);
                                i--;
                            }
                        }
                        // Warns when pruning removed every flight; the empty list is still redrawn
                        // below.
                        if (mList.size() == 0) {
                            CommonUtil.showShortToast(context, "很抱歉,暂未查询到符合您要求的航班,您可以调整出行时间重新查询");
                        }
                        // Redraws once after all removals rather than per flight.
                        adapter.notifyDataSetChanged();
                    }
                // Dismisses the loading dialog on every success path, including replies that
                // pruned nothing.
                if (Apps.dialog != null)
                    Apps.dialog.dismiss();
            }
        });
    }
}
