/*
 * Shows the list of return flights for a round trip. The route, the return date and the chosen
 * outbound flight arrive through the Intent, and three asynchronous requests fetch two sets of
 * flights and a table of standard fares. Each flight response is split into per-role lists, and
 * mList is pointed at one of them. screen() then matches standard fares, drops unmatched or shared
 * flights, copies the survivors into sList5 and rebuilds the filter options. The filter popup
 * edits flag lists that shaixuan1 to shaixuan5 apply as a fixed chain, and getPriceTime sorts the
 * final sList5 shown by the adapter. Tapping a row checks timing, picks cheap nearby alternatives
 * and opens FanTicketsPrice.
 */
package com.galnovel.wangfan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.PlaneStandardPriceBean;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;
import com.cydevex.util.StatusBarCompat;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.PassengerTicketsListAdapter;
import com.galnovel.adapter.PopAdapter;
import com.galnovel.animation.MenuRightAnimations;
import com.galnovel.application.Apps;
import com.galnovel.bean.Flights;
import com.galnovel.bean.StringBean;
import com.galnovel.compass.R;
import com.galnovel.utils.CheatRepeatUtil;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 往返票价列表 */
public class FanTicketsList extends Activity implements View.OnClickListener {
    //	当前显示的航班集合
    public static List<Flights> mList, nList;
    //    筛选条件的集合
    private List<StringBean> list, list1, list2, list3, list4, list5, list6;
    //    所有数据的集合
    private List<Flights> all_line_list;
    //    非共享的数据
    private List<Flights> no_gongxiang_list;
    //    员工机票的集合
    private List<Flights> list_servant_all;
    //    员工机票非共享数据
    private List<Flights> list_servant_no_gongxiang;
    /**
     * Non-employee fare-comparison flights, parsed with the false flag. Shared ones are removed
     * after each flight response. On a row tap, seats with infoSource 2 to 5 are stripped from
     * these same objects before they feed list_no_preferential, so the stripping persists across
     * taps.
     */
    private List<Flights> list_no_preferential_data;
    //    员工机票的集合
    private List<Flights> list_servant_no_preferential_data;
    /**
     * List inside the filter popup. It is reassigned each time showPop inflates a new popup, so it
     * is null until the popup is first opened.
     */
    private ListView listView2;
    /**
     * textView1 holds the title and textView3 the return date; textView2 is greyed together with
     * the up button when the date is today.
     */
    private TextView textView1, textView2, textView3;
    /**
     * up moves the return date one day earlier and down one day later. up is made unclickable
     * while the date is today.
     */
    private LinearLayout up, down;
    /**
     * Outbound departure date in yyyy-MM-dd, from the departTime extra. It is the base date for
     * the outbound arrival time in the row tap handler and the second argument of the getDays
     * check in the up handler.
     */
    public static String quTime;
    //    出发城市代码
    public static String s1;
    //    到达城市代码
    public static String e1;
    //	返回时间
    public static String fanTime;
    /**
     * Weekday name of the last date produced by getUpDate or getDownDate.
     */
    private String zhouji = "";
    private TextView textView_shaxuan, textView_price, textView_time;
    /**
     * Recreated on sList5 whenever the list is reset or resorted. screen() only notifies it, so it
     * must already wrap sList5 before any response arrives.
     */
    private PassengerTicketsListAdapter adapter;
    /**
     * Popup adapter for whichever of list1 to list6 is on show. The popup item listener calls
     * notifyDataSetChanged on it after flipping flags, so it must match the list that Tag selects.
     */
    private PopAdapter adapterpop;
    /**
     * Sort icons, switched between the normal and selected drawables by the sort buttons and by
     * date changes.
     */
    private ImageView time, price;
    private FinalBitmap bitmapLoader;
    // 各级筛选结果的集合
    public static List<Flights> sList1, sList2, sList3, sList4, sList5;
    /**
     * Bottom bar buttons: filter popup, time sort and price sort, all dispatched through onClick.
     */
    private LinearLayout shaixuan, choose_time, choose_price;
    private boolean isPrice = false;//判断进行价格排序
    private boolean isTime = false;//判断进行时间排序
    /**
     * true sorts the earliest departure first. The first tap on choose_time sets it to true.
     */
    private boolean time_sort = false;//判断时间升降
    /**
     * true sorts the cheapest first. The first tap on choose_price sets it to true.
     */
    private boolean price_sort = false;//判断价钱升降
    /**
     * Null until the standard-fare response arrives. While it is null or has no results, screen()
     * skips fare matching and the removal of unmatched flights.
     */
    PlaneStandardPriceBean planeChinaHotBean = null;//获取标准价格
    private Dialog LoadingDialog = null;
    private String Images = ",,,,dalian,,jinan,,,,,,,tianjing,,examplecorp,,";
    /**
     * Static handle to the latest instance, set in onCreate.
     */
    public static Activity activity;
    private ListView listView;
    /**
     * 1-based index of the popup tab shown last. showPop restores it when it inflates a fresh
     * popup, and reset re-clicks it. Tag holds the same choice 0-based.
     */
    private int pos = 1;
    /**
     * Null until the filter popup is first opened. The back key and the popup buttons check it
     * before dismissing.
     */
    private PopupWindow mPopupWindow = null;
    private LinearLayout left;
    private String tokens = "";
    /**
     * Scratch counts of checked options, one per list. The popup item listener uses them to fall
     * back to the unrestricted entry when nothing is left checked.
     */
    private int checkedCount1;
    private int checkedCount2;
    private int checkedCount3;
    private int checkedCount4;
    private int checkedCount5;
    private int checkedCount6;
    /**
     * Popup tabs. Each click highlights one tab, greys the other five, and binds its option list.
     */
    private TextView pop_text1, pop_text2, pop_text3, pop_text4, pop_text5, pop_text6;
    /**
     * 0-based tab index set in onClick. It chooses which of list1 to list6 the popup item listener
     * edits.
     */
    public static int Tag;
    /**
     * Popup buttons: cancel closes, reset restores defaults, and confirm applies the filters.
     */
    private ImageView cancle_pop, reset_pop, sure_pop;
    /**
     * Candidates for the nearby-alternative search. They are rebuilt on each row tap and sorted by
     * first-seat salePrice before HalfHour, OneHour and TwoHour read them.
     */
    private List<Flights> list_no_preferential;

    /**
     * Each group of three lists is cleared at the start of its method and only holds the
     * intermediate results of one tap.
     */
    private List<Flights> list_halfHourFlight;//半小时以内班期飞机集合
    private List<Flights> list_lowestHalfHourFlight;//半小时以内最低价集合
    private List<Flights> list_lowestHalfHourTimeDifference;//半小时以内同价最近时间集合
    private List<Flights> list_oneHourFlight;//一小时以内班期飞机集合
    private List<Flights> list_lowestOneHourFlight;//一小时以内最低价集合
    private List<Flights> list_lowestOneHourTimeDifference;//一小时以内同价最近时间集合
    private List<Flights> list_twoHourFlight;//两小时以内班期飞机集合
    private List<Flights> list_lowestTwoHourFlight;//两小时以内最低价集合
    private List<Flights> list_lowestTwoHourTimeDifference;//两小时以内同价最近时间集合

    /**
     * Result of HalfHour. It is never null after HalfHour returns, because it falls back to the
     * tapped flight.
     */
    private Flights lowestHalfHourFlight;//最终半小时之内某一段的最佳价格航班
    /**
     * Result of OneHour, with the same fallback to the tapped flight.
     */
    private Flights lowestOneHourFlight;//最终一小时之内某一段的最佳价格航班
    /**
     * Result of TwoHour, with the same fallback to the tapped flight.
     */
    private Flights lowestTwoHourFlight;//最终两小时之内某一段的最佳价格航班

    /**
     * Route as received in the Intent. The queries send s1 and e1 unchanged, while the title
     * prints the names arrival first.
     */
    public static String departCityCode, departCityName;//出发城市
    public static String arriveCityCode, arriveCityName;//到达城市
    private Context context;
    /**
     * 是否来自员工权限 true：是 false ：否
     */
    private boolean isServant;

    /**
     * Client used by getFlightsChunQiu. Each query method cancels what its old client started for
     * this context and then replaces the client.
     */
    AsyncHttpClient flightClient1;
    /**
     * Client used by getFlights.
     */
    AsyncHttpClient flightClient2;
    /**
     * Client used by getStandardPrice.
     */
    AsyncHttpClient flightClient3;
    /**
     * Timeout applied to each client, 30 000 ms.
     */
    final int DEFAULT_TIMEOUT = 30 * 1000;

    /**
     * The route and dates are read before the views are built, because initView prints the city
     * names and button1 prints fanTime. init must set the adapter before any response reaches
     * screen(), which only notifies it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main));
        setContentView(R.layout.wangfanticketslist);
        // Registers the activity in CommonUtil's lists. The login-timeout handlers later finish
        // the activities in allActivityList.
        CommonUtil.addfinishActivity(this);
        CommonUtil.addAllActivity(this);
        context = this;
        activity = this;
        // When the extra is absent, the field keeps its initial false.
        isServant = getIntent().getBooleanExtra("isServant", isServant);
        // The seat maps in CheatRepeatUtil are cleared on entry and on every date change, so
        // earlier searches do not carry over.
        CheatRepeatUtil.fightSeatMap.clear();
        CheatRepeatUtil.fightSeatMap1.clear();
        //加载图片
        bitmapLoader = FinalBitmap.create(context);
        // All working lists are created up front. The response handlers and the filter chain add
        // to them without null checks.
        mList = new ArrayList<Flights>();
        nList = new ArrayList<Flights>();
        sList1 = new ArrayList<Flights>();
        sList2 = new ArrayList<Flights>();
        sList3 = new ArrayList<Flights>();
        sList4 = new ArrayList<Flights>();
        sList5 = new ArrayList<Flights>();
        list = new ArrayList<StringBean>();
        list1 = new ArrayList<StringBean>();
        list2 = new ArrayList<StringBean>();
        list3 = new ArrayList<StringBean>();
        list4 = new ArrayList<StringBean>();
        list5 = new ArrayList<StringBean>();
        list6 = new ArrayList<StringBean>();
        all_line_list = new ArrayList<Flights>();
        no_gongxiang_list = new ArrayList<Flights>();
        list_servant_all = new ArrayList<Flights>();
        list_servant_no_gongxiang = new ArrayList<Flights>();
        list_no_preferential_data = new ArrayList<Flights>();
        list_servant_no_preferential_data = new ArrayList<Flights>();
        list_no_preferential = new ArrayList<Flights>();

        list_halfHourFlight = new ArrayList<Flights>();
        list_lowestHalfHourFlight = new ArrayList<Flights>();
        list_lowestHalfHourTimeDifference = new ArrayList<Flights>();
        list_oneHourFlight = new ArrayList<Flights>();
        list_lowestOneHourFlight = new ArrayList<Flights>();
        list_lowestOneHourTimeDifference = new ArrayList<Flights>();
        list_twoHourFlight = new ArrayList<Flights>();
        list_lowestTwoHourFlight = new ArrayList<Flights>();
        list_lowestTwoHourTimeDifference = new ArrayList<Flights>();
        Intent it = getIntent();
        // s1 and e1 are sent as departCityCode and arriveCityCode in every query for the return
        // list.
        s1 = it.getStringExtra("s1");
        e1 = it.getStringExtra("e1");
        fanTime = it.getStringExtra("fanTime");
        departCityCode = s1;
        arriveCityCode = e1;
        quTime = it.getStringExtra("departTime");
        departCityName = it.getStringExtra("departCityName");
        arriveCityName = it.getStringExtra("arriveCityName");

        // createData must run before the popup can open, because list1, list2 and list6 are only
        // filled there.
        createData();
        initView();
        init();
        button1();
        // The three requests start together only when this check returns true. Their callbacks can
        // arrive in any order, and each flight or fare callback ends in screen().
        if (NetUtils.isNetworkErrThenShowMsg()) {
            Apps.show(context, "正在查询");
            getFlightsChunQiu();
            getFlights();
            getStandardPrice();
        }
    }

    /**
     * Binds the bottom bar, the back area and the flight list, and registers onClick as the shared
     * listener.
     */
    private void initView() {
        shaixuan = (LinearLayout) findViewById(R.id.shaixuan);
        choose_time = (LinearLayout) findViewById(R.id.choose_time);
        choose_price = (LinearLayout) findViewById(R.id.choose_price);
        price = (ImageView) findViewById(R.id.price);
        time = (ImageView) findViewById(R.id.time);
        choose_time.setOnClickListener(this);
        choose_price.setOnClickListener(this);
        shaixuan.setOnClickListener(this);

        textView_shaxuan = (TextView) findViewById(R.id.textView_shaxuan);
        textView_price = (TextView) findViewById(R.id.textView_price);
        textView_time = (TextView) findViewById(R.id.textView_time);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView1 = (TextView) findViewById(R.id.textView1);
        left = (LinearLayout) findViewById(R.id.left);
        listView = (ListView) findViewById(R.id.listView);
        left.setOnClickListener(this);
        // The title shows the return direction, with the arrival city first.
        textView1.setText("返：" + arriveCityName + "--" + departCityName);
    }

    /**
     * Seeds list1 with departure-hour windows, list2 with arrival-hour windows, and list6 with the
     * hide or show option for shared flights, with entry 0 selected in each. The labels 0-12,
     * 12-18 and 18-24 correspond to the start_hour and end_hour ranges 0-11, 12-17 and 18-23
     * tested in shaixuan1 and shaixuan2.
     */
    private void createData() {
        StringBean sb = new StringBean();
        StringBean sb1 = new StringBean();
        StringBean sb2 = new StringBean();
        StringBean sb3 = new StringBean();
        sb.name = "不限";
        sb.flag = true;
        sb1.name = "0-12点";
        sb2.name = "12-18点";
        sb3.name = "18-24点";
        list1.add(sb);
        list1.add(sb1);
        list1.add(sb2);
        list1.add(sb3);

        StringBean sb4 = new StringBean();
        StringBean sb5 = new StringBean();
        StringBean sb6 = new StringBean();
        StringBean sb7 = new StringBean();
        sb4.name = "不限";
        sb4.flag = true;
        sb5.name = "0-12点";
        sb6.name = "12-18点";
        sb7.name = "18-24点";
        list2.add(sb4);
        list2.add(sb5);
        list2.add(sb6);
        list2.add(sb7);

        StringBean sb14 = new StringBean();
        StringBean sb15 = new StringBean();
        sb14.name = "隐藏";
        sb14.flag = true;
        sb15.name = "显示";
        sb15.flag = false;
        list6.add(sb14);
        list6.add(sb15);

    }

    /**
     * Rebuilds list3 with departure airports and list4 with arrival airports, both taken from
     * mList, and list5 with airlines. Each list is headed by a selected unrestricted entry, and
     * list6 is reset to hide. Because new option objects are created, each call drops selections
     * made earlier in the popup.
     */
    private void getBean() {
        list3.clear();
        // A HashSet collapses duplicates, so each place appears once. The order after index 0
        // follows set iteration, not flight order.
        Set set = new HashSet();
        for (int i = 0; i < mList.size(); i++) {

            set.add(mList.get(i).startPlace);

        }
        for (Object aSet : set) {
            StringBean sb3 = new StringBean();
            sb3.name = aSet.toString();
            list3.add(sb3);
        }
        StringBean sb = new StringBean();
        sb.name = "不限";
        sb.flag = true;
        // The unrestricted entry is inserted at index 0 after the set loop, because shaixuan3
        // treats index 0 as keeping everything.
        list3.add(0, sb);

        list4.clear();
        Set set1 = new HashSet();
        for (int i = 0; i < mList.size(); i++) {
            set1.add(mList.get(i).endPlace);
        }
        for (Object aSet1 : set1) {
            StringBean sb4 = new StringBean();
            sb4.name = aSet1.toString();
            list4.add(sb4);
        }
        StringBean sb1 = new StringBean();
        sb1.name = "不限";
        sb1.flag = true;
        list4.add(0, sb1);

        // Airline options come from the full list for the role, not from mList, so an airline
        // whose only flights are shared still appears as an option.
        list5.clear();
        Set set2 = new HashSet();
        if (isServant) {
            for (int i = 0; i < list_servant_all.size(); i++) {
                set2.add(list_servant_all.get(i).companyName);
            }

            for (Object aSet2 : set2) {
                StringBean sb5 = new StringBean();
                sb5.name = aSet2.toString();
                list5.add(sb5);
            }

            StringBean sb2 = new StringBean();
            sb2.name = "不限";
            sb2.flag = true;
            list5.add(0, sb2);
        } else {
            for (int i = 0; i < all_line_list.size(); i++) {
                set2.add(all_line_list.get(i).companyName);
            }
            for (Object aSet2 : set2) {
                StringBean sb5 = new StringBean();
                sb5.name = aSet2.toString();
                list5.add(sb5);
            }
            StringBean sb2 = new StringBean();
            sb2.name = "不限";
            sb2.flag = true;
            list5.add(0, sb2);
        }


        // list6 is rebuilt so that the share toggle returns to hide after each screen() run.
        list6.clear();
        StringBean sb14 = new StringBean();
        StringBean sb15 = new StringBean();
        sb14.name = "隐藏";
        sb14.flag = true;
        sb15.name = "显示";
        sb15.flag = false;
        list6.add(sb14);
        list6.add(sb15);
    }


    /**
     * Wires the date stepper. Both directions reset the lists, sort state and seat maps, then
     * query the new date.
     */
    private void button1() {
        MenuRightAnimations.initOffset(context);
        up = (LinearLayout) findViewById(R.id.up);
        down = (LinearLayout) findViewById(R.id.down);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setText(fanTime);
        // 设置上下事件
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apps.fastClick gates repeated taps before any work is done.
                if (Apps.fastClick()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            flightClient1.cancelAllRequests(true);
                            flightClient2.cancelAllRequests(true);
                            flightClient3.cancelAllRequests(true);
                        }
                    });
                    //根据当前的去程时间来判断返程时间不能早于去程
                    long days = DateAllUtils.getDays(fanTime, quTime);
                    // The date steps back only when getDays(fanTime, quTime) is positive.
                    // Otherwise a toast says the return cannot be earlier than the outbound, and
                    // nothing changes.
                    if(days>0){
                        fanTime = getDownDate(fanTime);
                        textView3.setText(fanTime);
                        // Once the new date is today, the up button is greyed and made
                        // unclickable, so the date cannot be stepped into the past.
                        if (isToday(fanTime)) {
                            textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
                            up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
                            up.setClickable(false);
                        } else {
                            textView2.setTextColor(getResources().getColor(R.color.maincolor));
                            up.setBackgroundColor(getResources().getColor(R.color.white));
                            up.setClickable(true);
                        }
                        // Every list is emptied before the new query, because the response
                        // handlers append to all_line_list and its siblings rather than replacing
                        // them.
                        mList.clear();
                        sList1.clear();
                        sList2.clear();
                        sList3.clear();
                        sList4.clear();
                        sList5.clear();
                        list_servant_all.clear();
                        all_line_list.clear();
                        list_servant_no_gongxiang.clear();
                        no_gongxiang_list.clear();
                        list_no_preferential_data.clear();
                        list_servant_no_preferential_data.clear();
                        // A fresh adapter over the now-empty sList5 blanks the screen until the
                        // responses reach screen().
                        adapter = new PassengerTicketsListAdapter(context, sList5, isServant);
                        listView.setAdapter(adapter);
                        CheatRepeatUtil.fightSeatMap.clear();
                        CheatRepeatUtil.fightSeatMap1.clear();
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            Apps.show(context, "正在查询");
                            getFlightsChunQiu();
                            getFlights();
                            getStandardPrice();
                        }

                        // Sorting is reset to off with default labels, so the new results show in
                        // the order screen() leaves them.
                        isPrice = false;
                        textView_price.setTextColor(getResources().getColor(R.color.white));
                        price.setImageResource(R.drawable.new_price);
                        textView_price.setText("价格");
                        price_sort = false;
                        isTime = false;
                        time.setImageResource(R.drawable.new_time);
                        textView_time.setTextColor(getResources().getColor(R.color.white));
                        textView_time.setText("时间");
                        time_sort = false;
                    }else {
                        Toast.makeText(context,"返程时间不能早于去程",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Apps.fastClick()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            flightClient1.cancelAllRequests(true);
                            flightClient2.cancelAllRequests(true);
                            flightClient3.cancelAllRequests(true);
                        }
                    });

                    // The down button has no bound check; it only advances fanTime by one day
                    // through getUpDate, which also handles month and year rollover.
                    fanTime = getUpDate(fanTime);
                    textView3.setText(fanTime);
                    if (isToday(fanTime)) {
                        textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
                        up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
                        up.setClickable(false);
                    } else {
                        textView2.setTextColor(getResources().getColor(R.color.maincolor));
                        up.setBackgroundColor(getResources().getColor(R.color.white));
                        up.setClickable(true);
                    }
                    mList.clear();
                    sList1.clear();
                    sList2.clear();
                    sList3.clear();
                    sList4.clear();
                    sList5.clear();
                    list_servant_all.clear();
                    all_line_list.clear();
                    list_servant_no_gongxiang.clear();
                    no_gongxiang_list.clear();
                    list_no_preferential_data.clear();
                    list_servant_no_preferential_data.clear();
                    adapter = new PassengerTicketsListAdapter(context, sList5, isServant);
                    listView.setAdapter(adapter);
                    CheatRepeatUtil.fightSeatMap.clear();
                    CheatRepeatUtil.fightSeatMap1.clear();
                    if (NetUtils.isNetworkErrThenShowMsg()) {
                        Apps.show(context, "正在查询");
                        getFlightsChunQiu();
                        getFlights();
                        getStandardPrice();
                    }
                    isPrice = false;
                    textView_price.setTextColor(getResources().getColor(R.color.white));
                    price.setImageResource(R.drawable.new_price);
                    textView_price.setText("价格");
                    price_sort = false;
                    isTime = false;
                    time.setImageResource(R.drawable.new_time);
                    textView_time.setTextColor(getResources().getColor(R.color.white));
                    textView_time.setText("时间");
                    time_sort = false;
                }
            }
        });
        //判断是否是今天
        if (isToday(fanTime)) {
            textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
            up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
            up.setClickable(false);
        } else {
            textView2.setTextColor(getResources().getColor(R.color.maincolor));
            up.setBackgroundColor(getResources().getColor(R.color.white));
            up.setClickable(true);
        }
    }


    private void init() {
        // 设置适配器
        adapter = new PassengerTicketsListAdapter(context, sList5, isServant);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The outbound flight chosen on the previous screen, passed as a Parcelable under
                // json. Its start and end hour and minute decide whether it lands on quTime or on
                // the next day.
                Flights all = getIntent().getParcelableExtra("json");
                String endDateTime = null;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    // An arrival hour earlier than the departure hour means an overnight flight.
                    // For 22:30 to 01:10, end_hour 1 is less than 22, so one day is added to
                    // quTime before endTime is appended.
                    if(all.end_hour<all.start_hour){
                        Date date = sdf.parse(quTime);
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        c.add(Calendar.DATE, 1);
                        endDateTime = sdf.format(c.getTime())+" "+all.endTime;
                    }else if(all.end_hour>all.start_hour){
                        endDateTime = quTime+" "+all.endTime;
                    }else if(all.end_hour==all.start_hour){
                        if(all.end_minute<all.start_minute){
                            Date date = sdf.parse(quTime);
                            Calendar c = Calendar.getInstance();
                            c.setTime(date);
                            c.add(Calendar.DATE, 1);
                            endDateTime = sdf.format(c.getTime())+" "+all.endTime;
                        }  else {
                            endDateTime = quTime+" "+all.endTime;
                        }
                    }
                     // Both values are parsed as yyyy-MM-dd HH:mm. A ParseException skips the
                     // whole tap and is only printed.
                     SimpleDateFormat ssdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date dt1 = ssdf.parse(endDateTime);

                    // The return departure is fanTime plus the tapped row's startTime. It must be
                    // strictly later than the outbound arrival, so equal times are refused with
                    // the same toast.
                    Date dt2 = ssdf.parse(fanTime+" "+sList5.get(position).startTime);
                    long differenceTime = dt2.getTime()-dt1.getTime();
                    if(differenceTime>0){
                        // list_no_preferential is rebuilt from the fare-comparison data on every
                        // tap.
                        list_no_preferential.clear();
                        if (isServant){
                            // Employee path: seats whose infoSource differs from 4 are taken out
                            // by index, and each flight is added whatever seats remain.
                            for (int j = 0; j < list_servant_no_preferential_data.size(); j++) {
                                for (int i = 0; i < list_servant_no_preferential_data.get(j).fightSeats.size(); i++) {
                                    if(Integer.valueOf(list_servant_no_preferential_data.get(j).fightSeats.get(i).infoSource)!=4){
                                        list_servant_no_preferential_data.get(j).fightSeats.remove(i);
                                    }
                                }
                                list_no_preferential.add(list_servant_no_preferential_data.get(j));
                            }
                        }else {
                            // Non-employee path: seats with infoSource 2, 3, 4 or 5 are removed,
                            // and i-- rechecks the seat shifted into slot i. A flight is kept only
                            // if it still has a seat.
                            for (int j = 0; j < list_no_preferential_data.size(); j++) {
                                for (int i = 0; i < list_no_preferential_data.get(j).fightSeats.size(); i++) {
                                    if(Integer.valueOf(list_no_preferential_data.get(j).fightSeats.get(i).infoSource)==2||Integer.valueOf(list_no_preferential_data.get(j).fightSeats.get(i).infoSource)==3||Integer.valueOf(list_no_preferential_data.get(j).fightSeats.get(i).infoSource)==4||Integer.valueOf(list_no_preferential_data.get(j).fightSeats.get(i).infoSource)==5){
                                        list_no_preferential_data.get(j).fightSeats.remove(i);
                                        i--;
                                    }
                                }
                                if (list_no_preferential_data.get(j).fightSeats.size() > 0) {
                                    list_no_preferential.add(list_no_preferential_data.get(j));
                                }
                            }
                        }

                        // Cheapest first by first-seat salePrice. The comparator reads
                        // fightSeats.get(0), so every flight in this list needs at least one seat.
                        Collections.sort(list_no_preferential, new Comparator<Flights>() {
                            @Override
                            public int compare(Flights price1, Flights price2) {
                                if (price1.fightSeats.get(0).salePrice > price2.fightSeats.get(0).salePrice) {
                                    return 1;
                                } else if (price1.fightSeats.get(0).salePrice == price2.fightSeats.get(0).salePrice) {
                                    return 0;
                                } else {
                                    return -1;
                                }
                            }
                        });

                        // Each search fills its own lowest*Flight field from its own lists, so
                        // their order does not affect the results.
                        HalfHour(sList5.get(position));
                        OneHour(sList5.get(position));
                        TwoHour(sList5.get(position));

                        Intent it = new Intent(context, FanTicketsPrice.class);
                        Bundle mBundle = new Bundle();
                        // The tapped flight is passed as a JSON string, while the three
                        // alternatives are passed as Parcelables.
                        mBundle.putString("json", sList5.get(position).toJson().toString());
                        mBundle.putString("departCityName", departCityName);
                        mBundle.putString("arriveCityName", arriveCityName);
                        mBundle.putString("departCityCode", departCityCode);
                        mBundle.putString("arriveCityCode", arriveCityCode);
                        mBundle.putString("flightNo", sList5.get(position).them);
                        mBundle.putString("departTime", quTime);
                        mBundle.putString("arriveTime", fanTime);
                        mBundle.putBoolean("isServant", isServant);
                        mBundle.putParcelable("lowestHalfHourFlight", lowestHalfHourFlight);
                        mBundle.putParcelable("lowestOneHourFlight", lowestOneHourFlight);
                        mBundle.putParcelable("lowestTwoHourFlight", lowestTwoHourFlight);

                        // The travel-level limit and the standard are forwarded unchanged from the
                        // incoming Intent.
                        mBundle.putBoolean("isOrderLimitByTravelLevel", getIntent().getBooleanExtra("isOrderLimitByTravelLevel", false));
                        mBundle.putSerializable("accountTravelStandard",getIntent().getSerializableExtra("accountTravelStandard"));

                        it.putExtras(mBundle);
                        startActivity(it);
                    }else {
                        Toast.makeText(context,"返程时间不能早于去程",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v) {
        // Single dispatcher for the page buttons and for the popup buttons and tabs. showPop
        // registers the popup views each time it inflates them.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            // Cancel only closes the popup. Flag edits made inside it stay and take effect at the
            // next confirm.
            case R.id.imageView1_pop:
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                break;
            // Confirm closes the popup, picks mList from the share toggle in isGongXiang, and then
            // reruns the filter chain.
            case R.id.imageView3_pop:
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                isGongXiang();
                break;
            case R.id.imageView2:
                Toast.makeText(context, "click", Toast.LENGTH_SHORT).show();
                break;
            // Reset selects entry 0 in lists 1 to 5 and the hide entry in list6. It then re-clicks
            // the current tab and rebinds its list so the checkmarks redraw. The results change
            // only at confirm.
            case R.id.imageView2_pop:
                for (int i = 0; i < list1.size(); i++) {
                    if (i == 0) {
                        list1.get(i).flag = true;
                    } else {
                        list1.get(i).flag = false;
                    }
                }
                for (int i = 0; i < list2.size(); i++) {
                    if (i == 0) {
                        list2.get(i).flag = true;
                    } else {
                        list2.get(i).flag = false;
                    }
                }
                for (int i = 0; i < list3.size(); i++) {
                    if (i == 0) {
                        list3.get(i).flag = true;
                    } else {
                        list3.get(i).flag = false;
                    }
                }
                for (int i = 0; i < list4.size(); i++) {
                    if (i == 0) {
                        list4.get(i).flag = true;
                    } else {
                        list4.get(i).flag = false;
                    }
                }
                for (int i = 0; i < list5.size(); i++) {
                    if (i == 0) {
                        list5.get(i).flag = true;
                    } else {
                        list5.get(i).flag = false;
                    }
                }

                // list6 is matched by name rather than by index 0, although createData and getBean
                // both put the hide entry first.
                for (int i = 0; i < list6.size(); i++) {
                    if ("隐藏".equals(list6.get(i).name)) {
                        list6.get(i).flag = true;
                    } else {
                        list6.get(i).flag = false;
                    }
                }
                switch (pos) {
                    case 1:
                        pop_text1.performClick();
                        adapterpop = new PopAdapter(context, list1);
                        listView2.setAdapter(adapterpop);
                        break;
                    case 2:
                        pop_text2.performClick();
                        adapterpop = new PopAdapter(context, list2);
                        listView2.setAdapter(adapterpop);
                        break;
                    case 3:
                        pop_text3.performClick();
                        adapterpop = new PopAdapter(context, list3);
                        listView2.setAdapter(adapterpop);
                        break;
                    case 4:
                        pop_text4.performClick();
                        adapterpop = new PopAdapter(context, list4);
                        listView2.setAdapter(adapterpop);
                        break;
                    case 5:
                        pop_text5.performClick();
                        adapterpop = new PopAdapter(context, list5);
                        listView2.setAdapter(adapterpop);
                        break;
                    case 6:
                        pop_text6.performClick();
                        adapterpop = new PopAdapter(context, list6);
                        listView2.setAdapter(adapterpop);
                        break;
                }
                break;
            case R.id.shaixuan:
                showPop();
                break;
            // Each tap flips the direction: the first tap sorts earliest first with time_sort
            // true, and the second sorts latest first. The price sort is switched off so that only
            // one key applies.
            case R.id.choose_time:
                isTime = true;
                time.setImageResource(R.drawable.new_time_sel);
                textView_time.setTextColor(getResources().getColor(R.color.newsx));
                if (time_sort) {
                    time_sort = false;
                    textView_time.setText(R.string.wan_zao);
                } else {
                    textView_time.setText(R.string.zao_wan);
                    time_sort = true;
                }
                //价格排序重置
                isPrice = false;
                textView_price.setTextColor(getResources().getColor(R.color.white));
                price.setImageResource(R.drawable.new_price);
                textView_price.setText("价格");
                price_sort = false;
                // shaixuan1 rebuilds sList5 from mList through all filter stages and finally sorts
                // it in getPriceTime.
                shaixuan1();
                break;
            // Same toggle for price: the first tap sorts cheapest first and the next sorts most
            // expensive first. The time sort is switched off.
            case R.id.choose_price:
                isPrice = true;
                price.setImageResource(R.drawable.new_price_sel);
                textView_price.setTextColor(getResources().getColor(R.color.newsx));
                if (price_sort) {
                    price_sort = false;
                    textView_price.setText(R.string.gao_di);
                } else {
                    price_sort = true;
                    textView_price.setText(R.string.di_gao);
                }
                //时间排序重置
                isTime = false;
                time.setImageResource(R.drawable.new_time);
                textView_time.setTextColor(getResources().getColor(R.color.white));
                textView_time.setText("时间");
                time_sort = false;
                shaixuan1();
                break;
            // Each tab highlights itself and greys the others, records Tag 0-based and pos
            // 1-based, and binds its option list to the popup.
            case R.id.pop_text1:
                pop_text1.setBackgroundColor(getResources().getColor(R.color.white));
                pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
                Tag = 0;
                pos = 1;
                adapterpop = new PopAdapter(context, list1);
                listView2.setAdapter(adapterpop);
                break;
            case R.id.pop_text2:
                pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text2.setBackgroundColor(getResources().getColor(R.color.white));
                pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
                Tag = 1;
                pos = 2;
                adapterpop = new PopAdapter(context, list2);
                listView2.setAdapter(adapterpop);
                break;
            case R.id.pop_text3:
                pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text3.setBackgroundColor(getResources().getColor(R.color.white));
                pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
                Tag = 2;
                pos = 3;
                adapterpop = new PopAdapter(context, list3);
                listView2.setAdapter(adapterpop);
                break;

            case R.id.pop_text4:
                pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text4.setBackgroundColor(getResources().getColor(R.color.white));
                pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
                Tag = 3;
                pos = 4;
                adapterpop = new PopAdapter(context, list4);
                listView2.setAdapter(adapterpop);
                break;


            case R.id.pop_text5:
                pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text5.setBackgroundColor(getResources().getColor(R.color.white));
                pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
                Tag = 4;
                pos = 5;
                adapterpop = new PopAdapter(context, list5);
                listView2.setAdapter(adapterpop);
                break;


            case R.id.pop_text6:
                pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text6.setBackgroundColor(getResources().getColor(R.color.white));
                Tag = 5;
                pos = 6;
                adapterpop = new PopAdapter(context, list6);
                listView2.setAdapter(adapterpop);
                break;
        }
    }

    /**
     * Inflates a new popup on every opening, so the tabs, listView2 and all listeners are bound
     * again. The item listener only flips flags in place; nothing is filtered until confirm calls
     * isGongXiang.
     */
    private void showPop() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_shaixuan, null);
        pop_text1 = (TextView) view.findViewById(R.id.pop_text1);
        pop_text2 = (TextView) view.findViewById(R.id.pop_text2);
        pop_text3 = (TextView) view.findViewById(R.id.pop_text3);
        pop_text4 = (TextView) view.findViewById(R.id.pop_text4);
        pop_text5 = (TextView) view.findViewById(R.id.pop_text5);
        pop_text6 = (TextView) view.findViewById(R.id.pop_text6);

        listView2 = (ListView) view.findViewById(R.id.listView_pop);
        cancle_pop = (ImageView) view.findViewById(R.id.imageView1_pop);
        reset_pop = (ImageView) view.findViewById(R.id.imageView2_pop);
        sure_pop = (ImageView) view.findViewById(R.id.imageView3_pop);
        cancle_pop.setOnClickListener(this);
        sure_pop.setOnClickListener(this);
        reset_pop.setOnClickListener(this);
        pop_text1.setOnClickListener(this);
        pop_text2.setOnClickListener(this);
        pop_text3.setOnClickListener(this);
        pop_text4.setOnClickListener(this);
        pop_text5.setOnClickListener(this);
        pop_text6.setOnClickListener(this);

        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Tapping the area with id view dismisses the popup like cancel, leaving the edited flags
        // in place.
        View backView = view.findViewById(R.id.view);

        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // list1 is bound first, then performClick on the remembered tab replaces it with the right
        // list and sets Tag.
        adapterpop = new PopAdapter(context, list1);
        listView2.setAdapter(adapterpop);
        switch (pos) {
            case 1:
                pop_text1.performClick();
                break;
            case 2:
                pop_text2.performClick();
                break;
            case 3:
                pop_text3.performClick();
                break;
            case 4:
                pop_text4.performClick();
                break;
            case 5:
                pop_text5.performClick();
                break;
            case 6:
                pop_text6.performClick();
                break;
        }
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rule for every list: tapping entry 0 selects only the unrestricted option, and
                // tapping another entry toggles it and clears entry 0. If that leaves nothing
                // checked, entry 0 comes back, so entry 0 is never checked together with another
                // entry. For example, with 12-18 the only check in list1, tapping 12-18 again
                // leaves a count of 0 and restores the unrestricted entry.
                switch (Tag) {
                    case 0:
                        if (position == 0) {
                            for (int i = 0; i < list1.size(); i++) {
                                list1.get(i).flag = false;
                            }

                            list1.get(position).flag = true;


                        } else {
                            list1.get(0).flag = false;

                            if (list1.get(position).flag) {
                                list1.get(position).flag = false;
                            } else {
                                list1.get(position).flag = true;
                            }

                            checkedCount1 = list1.size();
                            for (int i = 0; i < list1.size(); i++) {
                                if (!list1.get(i).flag) {
                                    checkedCount1 = checkedCount1 - 1;
                                }
                            }
//                            为0时选择不限并替换
                            if (checkedCount1 == 0) {
                                list1.get(0).flag = true;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                    case 1:
                        if (position == 0) {
                            for (int i = 0; i < list2.size(); i++) {
                                list2.get(i).flag = false;
                            }

                            list2.get(position).flag = true;
                        } else {
                            list2.get(0).flag = false;

                            if (list2.get(position).flag == true) {
                                list2.get(position).flag = false;
                            } else {
                                list2.get(position).flag = true;
                            }
                            checkedCount2 = list2.size();
                            for (int i = 0; i < list2.size(); i++) {
                                if (list2.get(i).flag == false) {
                                    checkedCount2 = checkedCount2 - 1;
                                }
                            }
//                            为0时选择不限并替换
                            if (checkedCount2 == 0) {
                                list2.get(0).flag = true;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                    case 2:
                        if (position == 0) {
                            for (int i = 0; i < list3.size(); i++) {
                                list3.get(i).flag = false;
                            }

                            list3.get(position).flag = true;
                        } else {
                            list3.get(0).flag = false;

                            if (list3.get(position).flag == true) {
                                list3.get(position).flag = false;
                            } else {
                                list3.get(position).flag = true;
                            }
                            checkedCount3 = list3.size();
                            for (int i = 0; i < list3.size(); i++) {
                                if (list3.get(i).flag == false) {
                                    checkedCount3 = checkedCount3 - 1;
                                }
                            }
//                            为0时选择不限并替换
                            if (checkedCount3 == 0) {
                                list3.get(0).flag = true;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                    case 3:
                        if (position == 0) {
                            for (int i = 0; i < list4.size(); i++) {
                                list4.get(i).flag = false;
                            }

                            list4.get(position).flag = true;
                        } else {
                            list4.get(0).flag = false;

                            if (list4.get(position).flag == true) {
                                list4.get(position).flag = false;
                            } else {
                                list4.get(position).flag = true;
                            }
                            checkedCount4 = list4.size();
                            for (int i = 0; i < list4.size(); i++) {
                                if (list4.get(i).flag == false) {
                                    checkedCount4 = checkedCount4 - 1;
                                }
                            }
//                            为0时选择不限并替换
                            if (checkedCount4 == 0) {
                                list4.get(0).flag = true;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;

                    case 4:
                        if (position == 0) {
                            for (int i = 0; i < list5.size(); i++) {
                                list5.get(i).flag = false;
                            }

                            list5.get(position).flag = true;
                        } else {
                            list5.get(0).flag = false;

                            if (list5.get(position).flag == true) {
                                list5.get(position).flag = false;
                            } else {
                                list5.get(position).flag = true;
                            }
                            checkedCount5 = list5.size();
                            for (int i = 0; i < list5.size(); i++) {
                                if (list5.get(i).flag == false) {
                                    checkedCount5 = checkedCount5 - 1;
                                }
                            }
//                            为0时选择不限并替换
                            if (checkedCount5 == 0) {
                                list5.get(0).flag = true;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;


                    // For list6, the same rule makes hide and show exclusive. Tapping show clears
                    // hide, and tapping show again leaves nothing checked, which restores hide.
                    case 5:
                        if (position == 0) {
                            for (int i = 0; i < list6.size(); i++) {
                                list6.get(i).flag = false;
                            }

                            list6.get(position).flag = true;
                        } else {
                            list6.get(0).flag = false;

                            if (list6.get(position).flag == true) {
                                list6.get(position).flag = false;
                            } else {
                                list6.get(position).flag = true;
                            }
                            checkedCount6 = list6.size();
                            for (int i = 0; i < list6.size(); i++) {
                                if (list6.get(i).flag == false) {
                                    checkedCount6 = checkedCount6 - 1;
                                }
                            }
//                            为0时选择不限并替换
                            if (checkedCount6 == 0) {
                                list6.get(0).flag = true;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Back closes the popup if it is open and otherwise finishes. Both the down and up events are
     * consumed, so the default back handling never runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Points mList at the list for the checked share option: hide (index 0) uses the no-share list
     * and show (index 1) the full list, each for the current role. mList becomes an alias, so
     * later removals through mList change that list too.
     */
    private void isGongXiang() {
        for (int i = 0; i < list6.size(); i++) {
            if (list6.get(i).flag) {
                switch (i) {
                    case 0:
                        if (isServant) {
                            mList = list_servant_no_gongxiang;
                        } else {
                            mList = no_gongxiang_list;
                        }
                        break;
                    case 1:
                        if (isServant) {
                            mList = list_servant_all;
                        } else {
                            mList = all_line_list;
                        }
                        break;
                }
            }
        }
        // The filter chain always reruns, even when the share option did not change, so other
        // popup edits take effect too.
        shaixuan1();
    }
    /**
     * 筛选出符合条件的结果
     */
    private void shaixuan1() {
        // First stage: clears every stage list, then keeps mList flights whose start_hour lies in
        // a checked list1 window. Checked windows are added one after another, so with 0-12 and
        // 18-24 checked, sList1 holds morning flights followed by evening flights. The next stage
        // is called at index 3, which relies on list1 holding exactly four entries.
        sList1.clear();
        sList2.clear();
        sList3.clear();
        sList4.clear();
        sList5.clear();
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).flag) {
                for (int j = 0; j < mList.size(); j++) {
                    switch (i) {
                        case 0:
                            sList1.add(mList.get(j));
                            break;
                        case 1:
                            // start_hour 0-11 matches the 0-12 label: a departure at 11:55 is in
                            // and one at 12:00 is out.
                            if (mList.get(j).start_hour >= 0 && mList.get(j).start_hour <= 11) {
                                sList1.add(mList.get(j));
                            }
                            break;
                        case 2:
                            if (mList.get(j).start_hour >= 12&& mList.get(j).start_hour <= 17) {
                                sList1.add(mList.get(j));
                            }
                            break;
                        case 3:
                            if (mList.get(j).start_hour >= 18 && mList.get(j).start_hour <= 23) {
                                sList1.add(mList.get(j));
                            }
                            break;
                    }
                }
            }
            if (i == 3) {
                shaixuan2();
            }
        }
    }

    /**
     * 筛选二
     */
    private void shaixuan2() {
        // Second stage: applies the same windows to the end_hour of sList1, driven by list2, and
        // is again chained at index 3.
        for (int i = 0; i < list2.size(); i++) {
            if (list2.get(i).flag) {
                for (int j = 0; j < sList1.size(); j++) {
                    switch (i) {
                        case 0:
                            sList2.add(sList1.get(j));
                            break;
                        case 1:
                            if (sList1.get(j).end_hour >= 0 && sList1.get(j).end_hour <= 11) {
                                sList2.add(sList1.get(j));
                            }
                            break;
                        case 2:
                            if (sList1.get(j).end_hour >= 12&& sList1.get(j).end_hour <= 17) {
                                sList2.add(sList1.get(j));
                            }
                            break;
                        case 3:
                            if (sList1.get(j).end_hour >= 18 && sList1.get(j).end_hour <= 23) {
                                sList2.add(sList1.get(j));
                            }
                            break;
                    }
                }
            }
            if (i == 3) {
                System.out.println("slist2==" + sList2.size());
                shaixuan3();
            }
        }
    }

    /**
     * 筛选三
     */
    private void shaixuan3() {
        // Third stage: filters sList2 by startPlace against the checked list3 names, with entry 0
        // keeping everything. The next stage is called from the last index, so while list3 is
        // still empty, before any getBean, the chain stops here and sList5 stays empty.
        for (int i = 0; i < list3.size(); i++) {
            if (list3.get(i).flag) {
                if (i == 0) {
                    for (int j = 0; j < sList2.size(); j++) {
                        sList3.add(sList2.get(j));
                    }
                } else {
                    for (int j = 0; j < sList2.size(); j++) {
                        if (sList2.get(j).startPlace.equals(list3.get(i).name)) {
                            sList3.add(sList2.get(j));
                        }
                    }
                }
            }
            if (i == (list3.size() - 1)) {
                System.out.println("slist3==" + sList3.size());
                shaixuan4();
            }
        }
    }

    /**
     * 筛选四
     */
    private void shaixuan4() {
        // Fourth stage: compares endPlace against the list4 names, with the same structure and
        // chaining as the third stage.
        for (int i = 0; i < list4.size(); i++) {
            if (list4.get(i).flag) {
                if (i == 0) {
                    for (int j = 0; j < sList3.size(); j++) {
                        sList4.add(sList3.get(j));
                    }
                } else {
                    for (int j = 0; j < sList3.size(); j++) {
                        if (sList3.get(j).endPlace.equals(list4.get(i).name)) {
                            sList4.add(sList3.get(j));
                        }
                    }
                }
            }
            if (i == (list4.size() - 1)) {
                shaixuan5();
            }
        }
    }

    /**
     * 筛选5
     */
    private void shaixuan5() {
        // Last stage: compares companyName against the list5 names, then hands the result to
        // getPriceTime for sorting and display.
        for (int i = 0; i < list5.size(); i++) {
            if (list5.get(i).flag) {
                if (i == 0) {
                    for (int j = 0; j < sList4.size(); j++) {
                        sList5.add(sList4.get(j));
                    }
                } else {
                    for (int j = 0; j < sList4.size(); j++) {
                        if (sList4.get(j).companyName.equals(list5.get(i).name)) {
                            sList5.add(sList4.get(j));
                        }
                    }
                }
            }
            if (i == (list5.size() - 1)) {
                getPriceTime(sList5);
            }


        }
    }

    /**
     * 对时间和价格重新排序
     */
    private void getPriceTime(List<Flights> sList) {
        //对结果进行时间排序
        if (isTime) {
            // Start times are parsed as HH:mm on one base day. With time_sort true, a later time
            // compares greater, giving earliest first; false reverses this. startTime must be in
            // HH:mm form, or strToDate2 yields null.
            Collections.sort(sList, new Comparator<Flights>() {
                @Override
                public int compare(Flights price1, Flights price2) {
                    Date dt1 = strToDate2(price1.startTime);
                    Date dt2 = strToDate2(price2.startTime);
                    if (dt1.equals(dt2)) {
                        return 0;
                    }
                    if (time_sort) {
                        if (dt1.after(dt2)) {
                            return 1;
                        }
                    } else {
                        if (dt1.before(dt2)) {
                            return 1;
                        }
                    }
                    return -1;
                }
            });
        }
        //对二级结果进行价格排序
        if (isPrice) {
            // Compares the first seat's salePrice, so every flight needs at least one seat.
            // price_sort true gives cheapest first.
            Collections.sort(sList, new Comparator<Flights>() {
                @Override
                public int compare(Flights price1, Flights price2) {
                    if (price_sort) {
                        if (price1.fightSeats.get(0).salePrice > price2.fightSeats.get(0).salePrice) {
                            return 1;
                        }
                    } else {
                        if (price1.fightSeats.get(0).salePrice < price2.fightSeats.get(0).salePrice) {
                            return 1;
                        }
                    }
                    if (price1.fightSeats.get(0).salePrice == price2.fightSeats.get(0).salePrice) {
                        return 0;
                    }
                    return -1;
                }
            });
        }
        // The adapter always wraps sList5, whichever list was passed in.
        adapter = new PassengerTicketsListAdapter(context, sList5, isServant);
        listView.setAdapter(adapter);
    }


    //获取下一天的日期
    private String getUpDate(String time1) {
        // Adds one calendar day, so month and year roll over; the last day of a month becomes the
        // first of the next. time1 must be yyyy-MM-dd, or strToDate returns null and setTime
        // fails.
        Date dt = strToDate(time1);
        Calendar date = Calendar.getInstance();
        date.setTime(dt);
        String nextDay;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        date.add(Calendar.DAY_OF_MONTH, 1);
        nextDay = sdf.format(date.getTime());
        // zhouji is updated as a side effect, using the same formatted date.
        zhouji = getWeek(sdf.format(date.getTime()));
        return nextDay;
    }

    //获取上一天的日期时间
    private String getDownDate(String time) {
        // Subtracts one calendar day with the same rollover, and sets zhouji the same way.
        Date dt = strToDate(time);
        Calendar date = Calendar.getInstance();
        date.setTime(dt);
        String downDay;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        date.add(Calendar.DAY_OF_MONTH, -1);
        downDay = sdf.format(date.getTime());
        zhouji = getWeek(sdf.format(date.getTime()));
        return downDay;
    }

    //得到该日期是周几
    public static String getWeek(String time) {
        // Formats with EEEE, the full weekday name in the device's default locale.
        Date dt = strToDate(time);
        Calendar date = Calendar.getInstance();
        date.setTime(dt);
        String week;
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        week = sdf.format(date.getTime());
        return week;
    }

    public static Date strToDate(String str) {
        // parse with a ParsePosition returns null instead of throwing on bad input, and ignores
        // any text after the date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date strdate = formatter.parse(str, pos);
        return strdate;
    }

    public static Date strToDate2(String str) {
        // Same for HH:mm. The result falls on the formatter's base day, so only the time of day
        // matters in comparisons.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        ParsePosition pos = new ParsePosition(0);
        Date strdate = formatter.parse(str, pos);
        return strdate;
    }


    public static String getWeekStr(String time) {
        // Maps the strings 1 to 7 to Chinese weekday labels, with 1 as Sunday. Any other string
        // from getWeek is returned unchanged.
        String week = getWeek(time);
        if ("1".equals(week)) {
            week = "周日";
        } else if ("2".equals(week)) {
            week = "周一";
        } else if ("3".equals(week)) {
            week = "周二";
        } else if ("4".equals(week)) {
            week = "周三";
        } else if ("5".equals(week)) {
            week = "周四";
        } else if ("6".equals(week)) {
            week = "周五";
        } else if ("7".equals(week)) {
            week = "周六";
        }
        return week;
    }

    private boolean isToday(String date) {
        // Compares year, month and day as integers after splitting on '-', so zero padding does
        // not matter. The date needs three numeric parts, or parseInt or the array index throws.
        System.out.println("s==" + date);
        String s = DateAllUtils.getNowTime("yyyy-MM-dd");
        String date1s[] = s.split("-");
        String date2s[] = date.split("-");
        if (Integer.parseInt(date1s[0]) == Integer.parseInt(date2s[0])) {
            if (Integer.parseInt(date1s[1]) == Integer.parseInt(date2s[1])) {
                if (Integer.parseInt(date1s[2]) == Integer.parseInt(date2s[2])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Picks the best alternative to the tapped flight among list_no_preferential flights with the
     * same start and end place that depart within half an hour either side. Ties are narrowed in
     * steps: cheapest first-seat salePrice, then an equal price field, then the smallest
     * getTimeDifference to the tapped start, then the first with a negative getDifference. If
     * nothing is chosen, the tapped flight itself is used.
     */
    private void HalfHour(Flights flights) {
        list_halfHourFlight.clear();
        list_lowestHalfHourFlight.clear();
        list_lowestHalfHourTimeDifference.clear();
        lowestHalfHourFlight = null;
        int HalfHour = flights.start_hour; //拿到该航班的开始小时
        int HalfHourBefore = flights.start_hour; //拿到该航班的开始小时
        // Upper bound: the minute plus 30, carried into the hour, so 08:45 gives 09:15.
        int HalfHourMinute = flights.start_minute + 30; //拿到该航班的开始分钟
        if (HalfHourMinute >= 60) {
            HalfHourMinute -= 60;
            HalfHour += 1;
        }
        // Lower bound: the minute minus 30, borrowed from the hour, so 08:10 gives 07:40.
        int HalfHourMinuteBefore = flights.start_minute - 30; //拿到该航班的开始分钟
        if (HalfHourMinuteBefore < 0) {
            HalfHourMinuteBefore += 60;
            HalfHourBefore -= 1;
        }
        // Single-digit parts get a leading zero so the bounds read as HH:mm; hour 7 and minute 40
        // become 07:40.
        String HalfHourTime = String.valueOf(HalfHour).length() == 1 ? "0" + HalfHour : String.valueOf(HalfHour);
        String HalfHourTimeBefore = String.valueOf(HalfHourBefore).length() == 1 ? "0" + HalfHourBefore : String.valueOf(HalfHourBefore);
        String HalfHourMinuteTime = String.valueOf(HalfHourMinute).length() == 1 ? "0" + HalfHourMinute : String.valueOf(HalfHourMinute);
        String HalfHourMinuteTimeBefore = String.valueOf(HalfHourMinuteBefore).length() == 1 ? "0" + HalfHourMinuteBefore : String.valueOf(HalfHourMinuteBefore);
        // A candidate must depart inside the window per isTimeRange and share both startPlace and
        // endPlace with the tapped flight.
        for (int i = 0; i < list_no_preferential.size(); i++) {
            if (DateTransformationUtils.isTimeRange(HalfHourTimeBefore + ":" + HalfHourMinuteTimeBefore,
                    HalfHourTime + ":" + HalfHourMinuteTime, list_no_preferential.get(i).startTime)
                    && list_no_preferential.get(i).startPlace.equals(flights.startPlace)
                    && list_no_preferential.get(i).endPlace.equals(flights.endPlace)) {
                // If the tapped flight is not direct (zhuan other than 0), only direct candidates
                // are accepted. A direct tapped flight accepts any candidate.
                if (!flights.zhuan.equals("0")) {//中转判断
                    if (list_no_preferential.get(i).zhuan.equals("0")) {
                        list_halfHourFlight.add(list_no_preferential.get(i));
                    }
                } else {
                    list_halfHourFlight.add(list_no_preferential.get(i));
                }
            }
        }
        Collections.sort(list_halfHourFlight, new Comparator<Flights>() {
            @Override
            public int compare(Flights price1, Flights price2) {
                if (price1.fightSeats.get(0).salePrice > price2.fightSeats.get(0).salePrice) {
                    return 1;
                } else if (price1.fightSeats.get(0).salePrice == price2.fightSeats.get(0).salePrice) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        // A single candidate wins outright. An empty list also takes the else branch, where every
        // loop is empty and the final null check picks the tapped flight.
        if (list_halfHourFlight.size() == 1) {
            lowestHalfHourFlight = list_halfHourFlight.get(0);
        } else {
            //price相等
            for (int i = 0; i < list_halfHourFlight.size(); i++) {
                // Ties use the flight-level price field, compared with the first entry after the
                // salePrice sort.
                if (list_halfHourFlight.get(i).price == list_halfHourFlight.get(0).price) {
                    list_lowestHalfHourFlight.add(list_halfHourFlight.get(i));
                }
            }
            if (list_lowestHalfHourFlight.size() == 1) {
                lowestHalfHourFlight = list_lowestHalfHourFlight.get(0);
            } else {
                // Equal-price flights are ordered by getTimeDifference from the tapped flight's
                // startTime, smallest first.
                Collections.sort(list_lowestHalfHourFlight, new Comparator<Flights>() {
                    @Override
                    public int compare(Flights price1, Flights price2) {
                        if (DateTransformationUtils.getTimeDifference(price1.startTime, flights.startTime) >
                                DateTransformationUtils.getTimeDifference(price2.startTime, flights.startTime)) {
                            return 1;
                        } else if (DateTransformationUtils.getTimeDifference(price1.startTime, flights.startTime) ==
                                DateTransformationUtils.getTimeDifference(price2.startTime, flights.startTime)) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                //时间相同
                for (int i = 0; i < list_lowestHalfHourFlight.size(); i++) {
                    // Keeps every flight that is as close in time as the first one after the sort.
                    if (DateTransformationUtils.getTimeDifference(list_lowestHalfHourFlight.get(i).startTime, flights.startTime) ==
                            DateTransformationUtils.getTimeDifference(list_lowestHalfHourFlight.get(0).startTime, flights.startTime)) {
                        list_lowestHalfHourTimeDifference.add(list_lowestHalfHourFlight.get(i));
                    }
                }
                if (list_lowestHalfHourTimeDifference.size() == 1) {
                    lowestHalfHourFlight = list_lowestHalfHourTimeDifference.get(0);
                } else {
                        for (int j = 0; j < list_lowestHalfHourTimeDifference.size(); j++) {
                            // Among equally close flights, the first with a negative getDifference
                            // is chosen. If none has one, the field stays null and the fallback
                            // below applies.
                            if (DateTransformationUtils.getDifference(list_lowestHalfHourTimeDifference.get(j).startTime, flights.startTime) < 0){
                                lowestHalfHourFlight = list_lowestHalfHourTimeDifference.get(j);
                                break;
                            }
                        }
                }
            }
        }
        // The fallback guarantees a non-null Parcelable for the FanTicketsPrice bundle.
        if (lowestHalfHourFlight == null) {
            lowestHalfHourFlight = flights;
        }
    }

    /**
     * Same selection as HalfHour with a window of one hour either side, built by moving only the
     * hour, so 08:10 gives 07:10 to 09:10.
     */
    private void OneHour(Flights flights) {
        list_oneHourFlight.clear();
        list_lowestOneHourFlight.clear();
        list_lowestOneHourTimeDifference.clear();
        lowestOneHourFlight = null;
        int OneHour = flights.start_hour + 1;
        int OneHourBefore = flights.start_hour - 1;
        String OneHourTime = String.valueOf(OneHour).length() == 1 ? "0" + OneHour : String.valueOf(OneHour);
        String OneHourTimeBefore = String.valueOf(OneHourBefore).length() == 1 ? "0" + OneHourBefore : String.valueOf(OneHourBefore);
        // The minute is shared by both bounds and padded to two digits, so 5 becomes 05.
        String OneHourMinuteTime = String.valueOf(flights.start_minute).length() == 1 ? "0" + flights.start_minute : String.valueOf(flights.start_minute);


        for (int i = 0; i < list_no_preferential.size(); i++) {
            if (DateTransformationUtils.isTimeRange(OneHourTimeBefore + ":" + OneHourMinuteTime,
                    OneHourTime + ":" + OneHourMinuteTime, list_no_preferential.get(i).startTime)
                    && list_no_preferential.get(i).startPlace.equals(flights.startPlace)
                    && list_no_preferential.get(i).endPlace.equals(flights.endPlace)) {
                // Same transfer rule: a non-direct tapped flight admits only direct candidates.
                if (!flights.zhuan.equals("0")) {//中转判断
                    if (list_no_preferential.get(i).zhuan.equals("0")) {
                        list_oneHourFlight.add(list_no_preferential.get(i));
                    }
                } else {
                    list_oneHourFlight.add(list_no_preferential.get(i));
                }
            }
        }
        Collections.sort(list_oneHourFlight, new Comparator<Flights>() {
            @Override
            public int compare(Flights price1, Flights price2) {
                if (price1.fightSeats.get(0).salePrice > price2.fightSeats.get(0).salePrice) {
                    return 1;
                } else if (price1.fightSeats.get(0).salePrice == price2.fightSeats.get(0).salePrice) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        // Single candidate, equal price, closest time and negative difference are narrowed in the
        // same order as in HalfHour.
        if (list_oneHourFlight.size() == 1) {
            lowestOneHourFlight = list_oneHourFlight.get(0);
        } else {
            //price相等
            for (int i = 0; i < list_oneHourFlight.size(); i++) {
                if (list_oneHourFlight.get(i).price == list_oneHourFlight.get(0).price) {
                    list_lowestOneHourFlight.add(list_oneHourFlight.get(i));
                }
            }

            if (list_lowestOneHourFlight.size() == 1) {
                lowestOneHourFlight = list_lowestOneHourFlight.get(0);
            } else {
                Collections.sort(list_lowestOneHourFlight, new Comparator<Flights>() {
                    @Override
                    public int compare(Flights price1, Flights price2) {
                        if (DateTransformationUtils.getTimeDifference(price1.startTime, flights.startTime) >
                                DateTransformationUtils.getTimeDifference(price2.startTime, flights.startTime)) {
                            return 1;
                        } else if (DateTransformationUtils.getTimeDifference(price1.startTime, flights.startTime) ==
                                DateTransformationUtils.getTimeDifference(price2.startTime, flights.startTime)) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                //时间相同
                for (int i = 0; i < list_lowestOneHourFlight.size(); i++) {
                    if (DateTransformationUtils.getTimeDifference(list_lowestOneHourFlight.get(i).startTime, flights.startTime) ==
                            DateTransformationUtils.getTimeDifference(list_lowestOneHourFlight.get(0).startTime, flights.startTime)) {
                        list_lowestOneHourTimeDifference.add(list_lowestOneHourFlight.get(i));
                    }
                }
                if (list_lowestOneHourTimeDifference.size() == 1) {
                    lowestOneHourFlight = list_lowestOneHourTimeDifference.get(0);
                } else {
                    for (int j = 0; j < list_lowestOneHourTimeDifference.size(); j++) {
                        if (DateTransformationUtils.getDifference(list_lowestOneHourTimeDifference.get(j).startTime, flights.startTime) < 0){
                            lowestOneHourFlight = list_lowestOneHourTimeDifference.get(j);
                            break;
                        }
                    }
                }
            }
        }
        // Falls back to the tapped flight when nothing was selected.
        if (lowestOneHourFlight == null) {
            lowestOneHourFlight = flights;
        }
    }

    /**
     * Same selection with two hours either side, so 08:10 gives 06:10 to 10:10. The rest matches
     * HalfHour.
     */
    private void TwoHour(Flights flights) {
        list_twoHourFlight.clear();
        list_lowestTwoHourFlight.clear();
        list_lowestTwoHourTimeDifference.clear();
        lowestTwoHourFlight = null;
        int TwoHour = flights.start_hour + 2;
        int TwoHourBefore = flights.start_hour - 2;
        String TwoHourTime = String.valueOf(TwoHour).length() == 1 ? "0" + TwoHour : String.valueOf(TwoHour);
        String TwoHourTimeBefore = String.valueOf(TwoHourBefore).length() == 1 ? "0" + TwoHourBefore : String.valueOf(TwoHourBefore);
        String TwoHourMinuteTime = String.valueOf(flights.start_minute).length() == 1 ? "0" + flights.start_minute : String.valueOf(flights.start_minute);


        // Candidates need the window, the same start and end place, and the transfer rule, as in
        // the other two searches.
        for (int i = 0; i < list_no_preferential.size(); i++) {
            if (DateTransformationUtils.isTimeRange(TwoHourTimeBefore + ":" + TwoHourMinuteTime,
                    TwoHourTime + ":" + TwoHourMinuteTime, list_no_preferential.get(i).startTime)
                    && list_no_preferential.get(i).startPlace.equals(flights.startPlace)
                    && list_no_preferential.get(i).endPlace.equals(flights.endPlace)) {
                if (!flights.zhuan.equals("0")) {//中转判断
                    if (list_no_preferential.get(i).zhuan.equals("0")) {
                        list_twoHourFlight.add(list_no_preferential.get(i));
                    }
                } else {
                    list_twoHourFlight.add(list_no_preferential.get(i));
                }
            }
        }
        Collections.sort(list_twoHourFlight, new Comparator<Flights>() {
            @Override
            public int compare(Flights price1, Flights price2) {
                if (price1.fightSeats.get(0).salePrice > price2.fightSeats.get(0).salePrice) {
                    return 1;
                } else if (price1.fightSeats.get(0).salePrice == price2.fightSeats.get(0).salePrice) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        if (list_twoHourFlight.size() == 1) {
            lowestTwoHourFlight = list_twoHourFlight.get(0);
        } else {
            //price相等
            for (int i = 0; i < list_twoHourFlight.size(); i++) {
                if (list_twoHourFlight.get(i).price == list_twoHourFlight.get(0).price) {
                    list_lowestTwoHourFlight.add(list_twoHourFlight.get(i));
                }
            }
            if (list_lowestTwoHourFlight.size() == 1) {
                lowestTwoHourFlight = list_lowestTwoHourFlight.get(0);
            } else {
                Collections.sort(list_lowestTwoHourFlight, new Comparator<Flights>() {
                    @Override
                    public int compare(Flights price1, Flights price2) {
                        if (DateTransformationUtils.getTimeDifference(price1.startTime, flights.startTime) >
                                DateTransformationUtils.getTimeDifference(price2.startTime, flights.startTime)) {
                            return 1;
                        } else if (DateTransformationUtils.getTimeDifference(price1.startTime, flights.startTime) ==
                                DateTransformationUtils.getTimeDifference(price2.startTime, flights.startTime)) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                //时间相同
                for (int i = 0; i < list_lowestTwoHourFlight.size(); i++) {
                    if (DateTransformationUtils.getTimeDifference(list_lowestTwoHourFlight.get(i).startTime, flights.startTime) ==
                            DateTransformationUtils.getTimeDifference(list_lowestTwoHourFlight.get(0).startTime, flights.startTime)) {
                        list_lowestTwoHourTimeDifference.add(list_lowestTwoHourFlight.get(i));
                    }
                }
                if (list_lowestTwoHourTimeDifference.size() == 1) {
                    lowestTwoHourFlight = list_lowestTwoHourTimeDifference.get(0);
                } else {
                        for (int j = 0; j < list_lowestTwoHourTimeDifference.size(); j++) {
                            if (DateTransformationUtils.getDifference(list_lowestTwoHourTimeDifference.get(j).startTime, flights.startTime) < 0){
                                lowestTwoHourFlight = list_lowestTwoHourTimeDifference.get(j);
                                break;
                            }
                        }
                }
            }
        }
        // Falls back to the tapped flight when nothing was selected.
        if (lowestTwoHourFlight == null) {
            lowestTwoHourFlight = flights;
        }
    }

    /**
     * 查询返程普通航班
     */
    private void getFlights() {
        // Queries the regular return flights. It posts a one-element JSON array with the route,
        // the share flag and fanTime, splits each result into the role's lists, and finishes in
        // screen(true).
        if (flightClient2 != null) {
            flightClient2.cancelRequests(this, true);
        }
        flightClient2 = new AsyncHttpClient();
        flightClient2.setTimeout(DEFAULT_TIMEOUT);
        String url = Port.URL + "flight/query/normal";
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("departCityCode", s1);
            jsonObject.put("isShare", true);
            jsonObject.put("arriveCityCode", e1);
            jsonObject.put("departTime", fanTime);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpPost httpEntity = new HttpPost(url);
        StringEntity stringEntity = null;
        try {
            httpEntity.setEntity(new StringEntity(jsonArray.toString()));
            // The UTF-8 entity is the body posted below; it stays null only if encoding fails.
            stringEntity = new StringEntity(jsonArray.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The headers carry the session token and a fresh request-id for each call.
        flightClient2.addHeader("token", Apps.getToken());
        flightClient2.addHeader("version", Constant.version);
        flightClient2.addHeader("access", Apps.access);
        flightClient2.addHeader("Content-Type", Apps.ContentType);
        flightClient2.addHeader("User-Agent", Apps.getUserAgent());
        flightClient2.addHeader("request-id", UUID.randomUUID().toString());
        flightClient2.post(context, url, stringEntity, "application/json", new JsonHttpResponseHandler() {

            // JSON error body: the login-timeout customMsg sends the user to LoginActivity and
            // finishes every tracked activity. Any other error shows a generic query error.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, final JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                try {
                    if (errorResponse != null) {
                        JSONObject error = new JSONObject(errorResponse.toString());
                        if (error.has("customMsg")) {
                            if ("用户登录超时，页面已过期，请重新登录".equals(error.getString("customMsg"))) {
                                Toast.makeText(FanTicketsList.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent it = new Intent(FanTicketsList.this, LoginActivity.class);
                                startActivity(it);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                Toast.makeText(FanTicketsList.this, "查询错误，请重新查询", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FanTicketsList.this, "查询错误，请重新查询", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FanTicketsList.this, "查询错误，请重新查询", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A non-JSON failure closes the dialog and shows the generic query error.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                Toast.makeText(FanTicketsList.this, "查询错误，请重新查询", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject results = new JSONObject(response.toString());//最外层的json
                    boolean success = results.getBoolean("success");
                    // A failed query shows the server's customMsg only while mList is empty, so no
                    // message appears once the other query has already filled the list.
                    if (!success) {
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                        if (mList.size() <= 0) {
                            Toast.makeText(context,results.getString("customMsg"),Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        JSONArray data = results.getJSONArray("results");//得到jsonarray
                        if (data.length() > 0) {
                            // sList5 is cleared, but the role lists are appended to, so the
                            // results of getFlights and getFlightsChunQiu accumulate in the same
                            // lists until a date change clears them.
                            sList5.clear();
//                            将返回的json数据转换为对象
                            for (int i = 0; i < data.length(); i++) {
                                // The same JSON is parsed twice, with the boolean true and then
                                // false. flight feeds the display lists and spFlight the
                                // fare-comparison lists. A result is skipped if either parse
                                // returns null.
                                Flights flight = Flights.createFromJson(data.get(i).toString(), true);
                                Flights spFlight = Flights.createFromJson(data.get(i).toString(), false);
                                if (flight != null && spFlight != null) {
//                              一条记录包含一个航班的很多舱位数据
                                    List seatList = new ArrayList();
                                List spSeatList = new ArrayList();
                                if (isServant) {
//                              只保留infoSource为4的舱位
                                    for (int j = 0; j < flight.fightSeats.size(); j++) {
                                            // Employee seats: infoSource 4 only, and only when the
                                            // flight price is non-zero, so a price of 0 empties
                                            // the seat list and drops the flight.
                                            if (Integer.valueOf(flight.fightSeats.get(j).infoSource) == 4 && flight.price != 0) {
                                                seatList.add(flight.fightSeats.get(j));
                                            }
                                    }
                                    flight.fightSeats.clear();
                                    flight.fightSeats = seatList;
//                                非空并且不是KN航班再显示，添加到新的集合
                                    if (flight.fightSeats.size() > 0) {
                                            // Flights whose hbid is KN or whose gongxiangId starts
                                            // with KN are dropped for employees. gongxiangId must
                                            // be non-null here, or startsWith throws.
                                            if ("KN".equals(flight.hbid) || flight.gongxiangId.startsWith("KN")) {

                                            } else {
                                                list_servant_all.add(flight);
                                            }
                                        }
                                    }else {
                                        // Regular seats: infoSource other than 4 and a non-zero
                                        // flight price. Kept flights go to all_line_list, and the
                                        // spFlight copy, filtered the same way, goes to
                                        // list_no_preferential_data.
                                        for (int j = 0; j < flight.fightSeats.size(); j++) {
                                            if (Integer.valueOf(flight.fightSeats.get(j).infoSource) != 4&&flight.price!=0) {
                                                seatList.add(flight.fightSeats.get(j));
                                            }
                                        }
                                        flight.fightSeats.clear();
                                        flight.fightSeats = seatList;
                                        if (flight.fightSeats.size() > 0) {
                                            all_line_list.add(flight);
                                        }
                                        for (int j = 0; j < spFlight.fightSeats.size(); j++) {
                                            if (Integer.valueOf(spFlight.fightSeats.get(j).infoSource) != 4&&spFlight.price!=0) {
                                                spSeatList.add(spFlight.fightSeats.get(j));
                                            }
                                        }
                                        spFlight.fightSeats.clear();
                                        spFlight.fightSeats = spSeatList;
                                        if (spFlight.fightSeats.size() > 0) {
                                            list_no_preferential_data.add(spFlight);
                                        }
                                    }

                                }
                            }
                            // The no-share lists are rebuilt from the whole accumulated list, so
                            // they also hold flights from the other query.
                            if (isServant) {
                                list_servant_no_gongxiang.clear();
                                list_servant_no_preferential_data.clear();
                                for (int i = 0; i < list_servant_all.size(); i++) {
                                    if (TextUtils.isEmpty(list_servant_all.get(i).gongxiangId)) {
                                        list_servant_no_gongxiang.add(list_servant_all.get(i));
                                        list_servant_no_preferential_data.add(list_servant_all.get(i));
                                    }
                                }
                                // mList aliases the no-share list, so removals in screen() act on
                                // that list.
                                mList = list_servant_no_gongxiang;
                            } else {
//                                遍历all_line_list，如果gongxiangid没有的话，就添加到新的飞机集合
                                no_gongxiang_list.clear();
                                for (int i = 0; i < all_line_list.size(); i++) {
                                    if (TextUtils.isEmpty(all_line_list.get(i).gongxiangId)) {
                                        no_gongxiang_list.add(all_line_list.get(i));
                                    }
                                }
//                                如果gongxiangid非空去掉这项数据
                                for (int x = 0; x < list_no_preferential_data.size(); x++) {
                                    if (!TextUtils.isEmpty(list_no_preferential_data.get(x).gongxiangId)) {
                                        list_no_preferential_data.remove(list_no_preferential_data.get(x));
                                        x--;
                                    }
                                }
//                                把非共享的航班赋给mList
                                mList = no_gongxiang_list;
                            }
                            if (Apps.dialog != null) {
                                Apps.dialog.dismiss();
                            }
                            // Passing true lets screen() dismiss the loading dialog.
                            screen(true);
                        } else {
                            if (Apps.dialog != null) {
                                Apps.dialog.dismiss();
                            }
                            // An empty results array closes the dialog and shows a toast that no
                            // flights were found; screen() is not called.
                            CommonUtil.showShortToast(FanTicketsList.this, "暂未获得航班信息");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gets the standard fares for the route and fanTime, stores them in planeChinaHotBean, and
     * reruns screen(false), which leaves the loading dialog open.
     */
    private void getStandardPrice() {
        if (flightClient3 != null) {
            flightClient3.cancelRequests(this, true);
        }
        flightClient3 = new AsyncHttpClient();
        flightClient3.setTimeout(DEFAULT_TIMEOUT);

        // The route and the return date are passed as query parameters on a GET request.
        String url = "https://www.flights.example/api/v2/plane/flight-track/standprice?departCityCode="+ s1 + "&arriveCityCode=" + e1 + "&departTime=" + fanTime;
        flightClient3.addHeader("version", Constant.version);
        flightClient3.addHeader("token", Apps.getToken());
        flightClient3.addHeader("access", Apps.access);
        flightClient3.addHeader("Content-Type", Apps.ContentType);
        flightClient3.addHeader("User-Agent", Apps.getUserAgent());
        flightClient3.get(context, url, new JsonHttpResponseHandler() {

            // Failures act only on the login-timeout message. Other errors are ignored and
            // screen() is not rerun.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, final JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (errorResponse != null) {
                    try {
                        JSONObject error = new JSONObject(errorResponse.toString());
                        if (error.has("customMsg")) {
                            if ("用户登录超时，页面已过期，请重新登录".equals(error.getString("customMsg"))) {
                                Toast.makeText(FanTicketsList.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent it = new Intent(FanTicketsList.this, LoginActivity.class);
                                startActivity(it);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            @SuppressLint("ShowToast")
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                GsonParse<PlaneStandardPriceBean> gson = new GsonParse<PlaneStandardPriceBean>() {
                };
                // A later screen() run from a flight response also uses this bean, so fare
                // matching happens whichever response comes first.
                planeChinaHotBean = gson.respData(response.toString());
//                对飞机和价格进行匹配并排序
                screen(false);
            }

        });
    }

    /**
     * 查询返程春秋航班
     */
    private void getFlightsChunQiu() {
        // Queries the instant/spring endpoint for the same route and date and merges its flights
        // into the same role lists as getFlights. It calls screen with true only if mList then
        // holds any flight.
        if (flightClient1 != null) {
            flightClient1.cancelRequests(this, true);
        }
        flightClient1 = new AsyncHttpClient();
        flightClient1.setTimeout(DEFAULT_TIMEOUT);
        String url = Port.URL + "flight/query/instant/spring";

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("departCityCode", s1);
            jsonObject.put("arriveCityCode", e1);
            jsonObject.put("isShare",true);
            jsonObject.put("departTime", fanTime);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpPost httpEntity = new HttpPost(url);
        StringEntity stringEntity = null;
        try {
            httpEntity.setEntity(new StringEntity(jsonArray.toString()));
            stringEntity = new StringEntity(jsonArray.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        flightClient1.addHeader("token", Apps.getToken());
        flightClient1.addHeader("version", Constant.version);
        flightClient1.addHeader("access", Apps.access);
        flightClient1.addHeader("Content-Type", Apps.ContentType);
        flightClient1.addHeader("User-Agent", Apps.getUserAgent());
        flightClient1.addHeader("request-id", UUID.randomUUID().toString());
        flightClient1.post(context, url, stringEntity, "application/json", new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, final JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                try {
                    if (errorResponse != null) {
                        JSONObject error = new JSONObject(errorResponse.toString());
                        if (error.has("customMsg")) {
                            if ("用户登录超时，页面已过期，请重新登录".equals(error.getString("customMsg"))) {
                                Toast.makeText(FanTicketsList.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent it = new Intent(FanTicketsList.this, LoginActivity.class);
                                startActivity(it);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            }
                        }
                    }
                    // The dialog is closed on any failure, not only on a login timeout.
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                boolean flag = false;
                try {
                    JSONObject results = new JSONObject(response.toString());//最外层的json
                    boolean success = results.getBoolean("success");
                    // Unlike getFlights, an unsuccessful reply shows no message and skips
                    // screen().
                    if (!success) {
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                    } else {
                        // A reply with no results key still reaches the mList check and screen()
                        // below.
                        if (results.has("results")) {
                            JSONArray data = results.getJSONArray("results");//得到jsonarray
                            if (data.length() > 0) {
                                sList5.clear();
                                for (int i = 0; i < data.length(); i++) {
                                    Flights flight = Flights.createFromJson(data.get(i).toString(), true);
                                    Flights spFlight = Flights.createFromJson(data.get(i).toString(), false);
                                    if (flight != null && spFlight != null) {
                                        List seatList = new ArrayList();
                                        List spSeatList = new ArrayList();
                                        if (isServant) {
                                            for (int j = 0; j < flight.fightSeats.size(); j++) {
                                                // Employee seats: infoSource 4 only, with no price
                                                // check on this path.
                                                if (Integer.valueOf(flight.fightSeats.get(j).infoSource) == 4) {
                                                    seatList.add(flight.fightSeats.get(j));
                                                }
                                            }
                                            flight.fightSeats.clear();
                                            flight.fightSeats = seatList;
                                            if (flight.fightSeats.size() > 0) {
                                                // The same KN exclusion as getFlights, which needs a
                                                // non-null gongxiangId.
                                                if ("KN".equals(flight.hbid) || flight.gongxiangId.startsWith("KN")) {

                                                } else {
                                                    list_servant_all.add(flight);
                                                }
                                            }
                                        }else {
                                            for (int j = 0; j < flight.fightSeats.size(); j++) {
                                                // A regular seat must have infoSource 01, class name
                                                // 经济舱 and productType 2, and the spFlight seat at
                                                // the same index must not be 04. Reading spFlight by
                                                // flight's index relies on both parses of one JSON
                                                // holding matching seats.
                                                if (!"04".equals(spFlight.fightSeats.get(j).infoSource) && "01".equals(flight.fightSeats.get(j).infoSource)&& "经济舱".equals(flight.fightSeats.get(j).cablinClass_NameCn)&&"2".equals(flight.fightSeats.get(j).productType)) {
                                                    seatList.add(flight.fightSeats.get(j));
                                                }
                                            }
                                            flight.fightSeats.clear();
                                            flight.fightSeats = seatList;
                                            if (flight.fightSeats.size() > 0) {
                                                all_line_list.add(flight);
                                            }
                                            for (int j = 0; j < spFlight.fightSeats.size(); j++) {
                                                // The spFlight copy is filtered with the same
                                                // conditions on its own seats.
                                                if (!"04".equals(spFlight.fightSeats.get(j).infoSource) && "01".equals(spFlight.fightSeats.get(j).infoSource)&& "经济舱".equals(spFlight.fightSeats.get(j).cablinClass_NameCn)&&"2".equals(spFlight.fightSeats.get(j).productType)) {
                                                    spSeatList.add(spFlight.fightSeats.get(j));
                                                }
                                            }
                                            spFlight.fightSeats.clear();
                                            spFlight.fightSeats = spSeatList;
                                            if (spFlight.fightSeats.size() > 0) {
                                                list_no_preferential_data.add(spFlight);
                                            }
                                        }
                                    }
                                }
                                // The no-share lists and the comparison data are rebuilt exactly
                                // as in getFlights, from the accumulated lists.
                                if (isServant) {
                                    list_servant_no_gongxiang.clear();
                                    list_servant_no_preferential_data.clear();
                                    for (int i = 0; i < list_servant_all.size(); i++) {
                                        if (TextUtils.isEmpty(list_servant_all.get(i).gongxiangId)) {
                                            list_servant_no_gongxiang.add(list_servant_all.get(i));
                                            list_servant_no_preferential_data.add(list_servant_all.get(i));
                                        }
                                    }
                                    mList = list_servant_no_gongxiang;
                                } else {
                                    no_gongxiang_list.clear();
                                    for (int i = 0; i < all_line_list.size(); i++) {
                                        if (TextUtils.isEmpty(all_line_list.get(i).gongxiangId)) {
                                            no_gongxiang_list.add(all_line_list.get(i));
                                        }
                                    }
                                    for (int x = 0; x < list_no_preferential_data.size(); x++) {
                                        if (!TextUtils.isEmpty(list_no_preferential_data.get(x).gongxiangId)) {
                                            list_no_preferential_data.remove(list_no_preferential_data.get(x));
                                            x--;
                                        }
                                    }
                                    mList = no_gongxiang_list;
                                }
                                // sList5 gets the merged mList sorted cheapest first by first-seat
                                // salePrice. screen() below clears sList5 and refills it from
                                // mList.
                                sList5.addAll(mList);
                                Collections.sort(sList5, new Comparator<Flights>() {
                                    @Override
                                    public int compare(Flights lhs, Flights rhs) {
                                        int lhsPrice = lhs.fightSeats.get(0).salePrice;
                                        int rhsPrice = rhs.fightSeats.get(0).salePrice;
                                        if (lhsPrice > rhsPrice) {
                                            return 1;
                                        } else if (lhsPrice == rhsPrice) {
                                            return 0;
                                        } else {
                                            return -1;
                                        }
                                    }
                                });
                            }
                        }
                        // The dialog is closed through screen() only when flights exist. With
                        // none, it stays open for another response to close.
                        if (mList.size() > 0) {
                            flag = true;
                        }
                        screen(flag);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 匹配标准价格并筛选出要显示的返程数据
     */
    private void screen(boolean flag){
        // Standard fares are applied only once the fare response has arrived with results. Until
        // then, flights pass through without fare matching.
        if(planeChinaHotBean!=null&&planeChinaHotBean.getResults()!=null&&planeChinaHotBean.getResults().size()>0) {
            // Each flight is matched to fare entries by flight number (them against getFlightNo).
            // A matched entry sets standardPrice on the seats whose cabin class belongs to its
            // group.
            for(int i = 0;i<mList.size();i++) {
                boolean is = false;
                for (int j = 0; j < planeChinaHotBean.getResults().size(); j++) {
                    if (mList.get(i).them.equals(planeChinaHotBean.getResults().get(j).getFlightNo())) {
                        is = true;
                        if (planeChinaHotBean.getResults().get(j).getStandardPrices() != null) {
                            for (int y = 0; y < planeChinaHotBean.getResults().get(j).getStandardPrices().size(); y++) {
                                for (int k = 0; k < mList.get(i).fightSeats.size(); k++) {
                                    // Cabin groups: fare class Y covers seats Y, E, S, W and P; C
                                    // covers C and B; F covers F only. A later fare entry of the
                                    // same group overwrites an earlier one.
                                    if (planeChinaHotBean.getResults().get(j).getStandardPrices().get(y).getCabinClass().equals("Y")) {
                                        if (mList.get(i).fightSeats.get(k).cablinClass.equals("Y")||
                                                mList.get(i).fightSeats.get(k).cablinClass.equals("E")||
                                                mList.get(i).fightSeats.get(k).cablinClass.equals("S")||
                                                mList.get(i).fightSeats.get(k).cablinClass.equals("W")||
                                                mList.get(i).fightSeats.get(k).cablinClass.equals("P")) {
                                            mList.get(i).fightSeats.get(k).standardPrice = planeChinaHotBean.getResults().get(j).getStandardPrices().get(y).getPrice();
                                        }
                                    } else if (planeChinaHotBean.getResults().get(j).getStandardPrices().get(y).getCabinClass().equals("C")) {
                                        if (mList.get(i).fightSeats.get(k).cablinClass.equals("C")||
                                                mList.get(i).fightSeats.get(k).cablinClass.equals("B")) {
                                            mList.get(i).fightSeats.get(k).standardPrice = planeChinaHotBean.getResults().get(j).getStandardPrices().get(y).getPrice();
                                        }
                                    } else if (planeChinaHotBean.getResults().get(j).getStandardPrices().get(y).getCabinClass().equals("F")) {
                                        if (mList.get(i).fightSeats.get(k).cablinClass.equals("F")) {
                                            mList.get(i).fightSeats.get(k).standardPrice = planeChinaHotBean.getResults().get(j).getStandardPrices().get(y).getPrice();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
//                    去掉没有标准价格的飞机
                if(!is){
                    // A flight with no fare entry is removed, and i-- keeps the index on the
                    // element that moved into slot i.
                    mList.remove(i);
                    i--;
                }else {
//                    价格是0的飞机去掉
                    if(mList.get(i).price==0){
                        mList.remove(i);
                        i--;
                    }
                }
            }
        }
        // Shared flights are removed on every run, with or without fares. Because mList aliases a
        // role list, that list shrinks too.
        for(int i = 0;i<mList.size();i++) {
            if(!TextUtils.isEmpty(mList.get(i).gongxiangId)){
                mList.remove(i);
                i--;
            }
        }
        // sList5 is refilled in place because the adapter holds a reference to it, so notifying is
        // enough to redraw.
        sList5.clear();
        sList5.addAll(mList);
        adapter.notifyDataSetChanged();
        // The filter options are rebuilt from the new data, which also resets any popup
        // selections.
        getBean();
        // Only callers passing true close the dialog; the standard-fare path passes false.
        if (Apps.dialog != null&&flag) {
            Apps.dialog.dismiss();
        }
    }

}
