/*
 * Lists the flights for the route and date in the starting Intent, lets the user filter and sort
 * them, and opens PassengerTicketsPriceAc for a tapped flight. getFlightsChunQiu and getFlights
 * parse flights into shared lists and point the static mList at the flights without share flights.
 * getStandardPrice stores standard prices, and the flight responses with results and the price
 * response each end in screen, which prunes mList, copies it into sList5 (the list the adapter
 * draws) and rebuilds filter options via getBean. Confirming the filter popup runs isGongXiang,
 * shaixuan1 to shaixuan5 and getPriceTime. A tap runs HalfHour, OneHour and TwoHour to pick one
 * alternative flight per time window.
 */
package com.galnovel.internal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.AccountTravelStandardBean;
import com.cydevex.mvp.bean.PlaneStandardPriceBean;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.StatusBarCompat;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.PassengerTicketsListAdapter;
import com.galnovel.adapter.PopAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.Flights;
import com.galnovel.bean.StringBean;
import com.galnovel.compass.R;
import com.galnovel.utils.CheatRepeatUtil;
import com.galnovel.utils.Port;
import com.galnovel.view.CustomToastDialog;

import java.io.UnsupportedEncodingException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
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

/**
 * Implements OnClickListener itself, so one onClick switch handles the sort bars, the filter
 * button, the back arrow and every control inside the filter popup, told apart by view id.
 */
public class PassengerTicketsList extends Activity implements OnClickListener {
    private Context context;
    private PopAdapter adapterpop;
    private LinearLayout up, down;
    private FinalBitmap fb;
    /**
     * Set to the current instance in initData; being static, it can be reached without holding an
     * instance of this class.
     */
    public static Activity activity;
    private TextView textView1, textView2, textView3, textView4, textView_shaxuan, textView_price, textView_time,
            pop_text1, pop_text2, pop_text3, pop_text4, pop_text5, pop_text6;

    private String zhouji = "";
    private ImageView price, time, cancle_pop, reset_pop, sure_pop;
    private LinearLayout left, shaixuan, choose_time, choose_price;
    /**
     * Options for the six filter tabs, one list per tab. Entry 0 is the
     * default ("不限", or "隐藏" in shareFlightOptions), and flag true means selected.
     */
    private List<StringBean> list, departTimeOptions, arriveTimeOptions, departAirportOptions, arriveAirportOptions, airlineOptions, shareFlightOptions;
    private ListView listView, listView2;
    private PopupWindow mPopupWindow = null;
    /**
     * The six counters below are scratch values. Each is recomputed from its option list on every
     * tap in the popup, only to test whether any entry of that list is still selected.
     */
    private int startTimeSelectCount;
    private int endTimeSelectCount;
    private int displayOptionSelectCount;
    private int companySelectCount;
    private int startPlaceSelectCount;
    private int endPlaceSelectCount;
    /**
     * Shared filter stages. mList is the base list, sList1 to sList5 receive the output of
     * shaixuan1 to shaixuan5 in turn, and sList5 is the list the adapter draws. mList is
     * reassigned to other lists by reference, so clearing or removing through mList changes
     * whatever list it points to at that moment.
     */
    public static List<Flights> mList, sList1, sList2, sList3, sList4, sList5, nList;
    /**
     * all_line_list holds every flight kept for a non-servant user, share flights included;
     * no_gongxiang_list is the subset whose gongxiangId is empty.
     */
    private List<Flights> all_line_list, no_gongxiang_list;
    /**
     * list_servant_all and list_servant_no_gongxiang mirror the two lists above for servant mode.
     * The no_preferential lists hold the second parse of each flight and feed the alternative
     * search on a tap. The half-hour, one-hour and two-hour lists are scratch lists that HalfHour,
     * OneHour and TwoHour clear and refill on every tap.
     */
    private List<Flights> list_servant_all, list_servant_no_gongxiang, list_no_preferential_data,
            list_servant_no_preferential_data, list_no_preferential,
            list_halfHourFlight, list_lowestHalfHourFlight, list_lowestHalfHourTimeDifference,
            list_oneHourFlight, list_lowestOneHourFlight, list_lowestOneHourTimeDifference,
            list_twoHourFlight, list_lowestTwoHourFlight, list_lowestTwoHourTimeDifference;
    /**
     * Results of HalfHour, OneHour and TwoHour for the tapped flight. After those run none of them
     * is null, since each falls back to the tapped flight, and all three go to the next screen as
     * Parcelables.
     */
    private Flights lowestHalfHourFlight, lowestOneHourFlight, lowestTwoHourFlight;
    /**
     * Static copies of the route codes set in initData; departCityCode and arriveCityCode are put
     * into the Bundle for the tapped flight.
     */
    public static String departCityCode, arriveCityCode;
    /**
     * Set once in initData from the departTime extra; the date buttons change time1 but not Time.
     */
    public static String Time;
    /**
     * Zero-based index of the popup tab being edited, 0 for departure time up to 5 for share
     * flights. It is always pos minus one, since each pop_text case sets both together, and it
     * selects the list that an item tap edits.
     */
    public static int Tag;
    /**
     * One-based index of the last popup tab shown. It survives between popups, so showPop and the
     * reset button reopen the popup on that tab.
     */
    private int pos = 1;
    private PassengerTicketsListAdapter adapter;
    /**
     * Timeout in milliseconds set on each of the three clients; 30000 ms is 30 seconds.
     */
    final int DEFAULT_TIMEOUT = 30000;
    /**
     * Date that is shown and queried. It must be in yyyy-MM-dd form, because strToDate parses it
     * that way and isToday splits it on dashes. It starts from the departTime extra and moves by
     * one day per date button tap.
     */
    private String time1;
    private String tokens = "";
    private String departCode, arriveCode;
    private String departCityName, arriveCityName;
    /**
     * isPrice and isTime tell getPriceTime which sort to apply; a sort tap sets one and clears the
     * other. price_sort true means low to high, time_sort true means early to late.
     */
    private boolean isPrice = false, isTime = false, time_sort = false, price_sort = false;
    /**
     * Read from the isServant extra. In servant mode only seats with infoSource 4 are kept;
     * otherwise seats with infoSource 4 are dropped.
     */
    private boolean isServant;
    private boolean isOrderLimitByTravelLevel;
    /**
     * One client per request: flightClient1 for getFlightsChunQiu, flightClient2 for getFlights,
     * flightClient3 for getStandardPrice. Each is replaced by a new client on every query.
     */
    AsyncHttpClient flightClient1, flightClient2, flightClient3;
    /**
     * Parsed standard-price response. It is null until getStandardPrice succeeds, and screen skips
     * price merging and pruning while it is null or has no results.
     */
    PlaneStandardPriceBean planeChinaHotBean = null;
    /**
     * Passed on unchanged to PassengerTicketsPriceAc under the accountTravelStandard key.
     */
    private AccountTravelStandardBean.ResultsBean resultsBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, so it runs before the layout is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main));

        setContentView(R.layout.activity_passengerticketslist);
        CommonUtil.addAllActivity(this);
        CommonUtil.addfinishActivity(this);
        // Read before init, which hands isServant to the adapter, and before the first query,
        // whose parsing branches on it.
        isServant = getIntent().getBooleanExtra("isServant", false);
        // initData must come first. createData fills lists it creates, initView writes the city
        // names it reads, and init builds the adapter over sList5, which it creates.
        initData();
        createData();
        // initView binds listView before init attaches the adapter and the item listener to it.
        initView();
        init();
        // button1, which binds the date buttons, runs only when this network check passes,
        // together with the three queries.
        if (NetUtils.isNetworkErrThenShowMsg()) {
            // Shows a loading indicator; the response handlers dismiss Apps.dialog when they
            // finish or fail.
            Apps.show(context, "加载中");
            button1();
            // The two CheatRepeatUtil seat maps are cleared before every fresh query, here and in
            // each other reload path.
            CheatRepeatUtil.fightSeatMap.clear();
            CheatRepeatUtil.fightSeatMap1.clear();
            /**
             * 查询春秋航班
             */
            getFlightsChunQiu();
            /**
             * 查询常规航班
             */
            getFlights();

            //获取标准价格
            getStandardPrice();
        }
        // The notice dialog is built and shown on every creation, whether or not the queries were
        // sent.
        CustomToastDialog.Builder builder = new CustomToastDialog.Builder(context);
        builder.setMessage(Html.fromHtml("出行前提醒：受新冠疫情影响，各地疫情防控政策调整频繁，请在“订票”前务必与出发地、目的地、经停（转）地疫情管控相关单位进一步确认<font color='#ff0000'>核酸检测报告时限</font>要求以及落地管控政策，提前准备相关证明，合理安排出行"));
        builder.setTitle("紧急公告");
        builder.setPositiveButton("我已知晓", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A true ContinueReserve flag in the intents preferences triggers a full reload on return.
        // Removing it at once makes the reload happen only once per time the flag is set.
        boolean falg = (boolean) SPUtils.get(context, "intents","ContinueReserve",false);
        if (falg) {
            SPUtils.remove(context, "intents", "ContinueReserve");
            Apps.show(context, "加载中");
            CheatRepeatUtil.fightSeatMap.clear();
            CheatRepeatUtil.fightSeatMap1.clear();

            // Clears whichever list mList points to at this moment, together with all stage lists,
            // because the response handlers append to lists rather than replace them.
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
            // The adapter is built over sList5, which is now empty, so this blanks the rows until
            // responses arrive.
            adapter.notifyDataSetChanged();
            // With the source lists emptied, getBean leaves the airport and airline options with
            // only their 不限 entries and resets the share option, so filters from the previous
            // results are dropped.
            getBean();
            /**
             * 查询春秋航班
             */
            getFlightsChunQiu();
            /**
             * 查询常规航班
             */
            getFlights();

            //获取标准价格
            getStandardPrice();

        }
    }

    /**
     * Binds the sort bar, the filter button and the back arrow to onClick. The title uses the city
     * names, so initData must have run.
     */
    private void initView() {
        shaixuan = (LinearLayout) findViewById(R.id.shaixuan);
        choose_time = (LinearLayout) findViewById(R.id.choose_time);
        choose_price = (LinearLayout) findViewById(R.id.choose_price);
        price = (ImageView) findViewById(R.id.price);
        textView_shaxuan = (TextView) findViewById(R.id.textView_shaxuan);
        textView_price = (TextView) findViewById(R.id.textView_price);
        textView_time = (TextView) findViewById(R.id.textView_time);
        time = (ImageView) findViewById(R.id.time);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView4 = (TextView) findViewById(R.id.textView4);
        choose_time.setOnClickListener(this);
        choose_price.setOnClickListener(this);
        shaixuan.setOnClickListener(this);

        textView1 = (TextView) findViewById(R.id.textView1);
        left = (LinearLayout) findViewById(R.id.left);
        listView = (ListView) findViewById(R.id.listView);
        left.setOnClickListener(this);
        textView1.setText(departCityName + "--" + arriveCityName);
    }

    /**
     * Creates every list before anything reads them and copies the route, date and travel-standard
     * extras into fields and statics. A missing string extra leaves its field null.
     */
    private void initData() {
        context = this;
        activity = this;
        fb = FinalBitmap.create(context);
        mList = new ArrayList<Flights>();
        sList1 = new ArrayList<Flights>();
        sList2 = new ArrayList<Flights>();
        sList3 = new ArrayList<Flights>();
        sList4 = new ArrayList<Flights>();
        sList5 = new ArrayList<Flights>();
        list = new ArrayList<StringBean>();
        departTimeOptions = new ArrayList<StringBean>();
        arriveTimeOptions = new ArrayList<StringBean>();
        departAirportOptions = new ArrayList<StringBean>();
        arriveAirportOptions = new ArrayList<StringBean>();
        airlineOptions = new ArrayList<StringBean>();
        shareFlightOptions = new ArrayList<StringBean>();
        nList = new ArrayList<Flights>();
        all_line_list = new ArrayList<Flights>();
        no_gongxiang_list = new ArrayList<Flights>();
        list_servant_all = new ArrayList<Flights>();
        list_servant_no_gongxiang = new ArrayList<>();
        list_no_preferential_data = new ArrayList<>();
        list_servant_no_preferential_data = new ArrayList<>();
        list_no_preferential = new ArrayList<>();
        list_halfHourFlight = new ArrayList<>();
        list_lowestHalfHourFlight = new ArrayList<>();
        list_lowestHalfHourTimeDifference = new ArrayList<>();
        list_oneHourFlight = new ArrayList<>();
        list_lowestOneHourFlight = new ArrayList<>();
        list_lowestOneHourTimeDifference = new ArrayList<>();
        list_twoHourFlight = new ArrayList<>();
        list_lowestTwoHourFlight = new ArrayList<>();
        list_lowestTwoHourTimeDifference = new ArrayList<>();
        Intent intent = getIntent();
        departCityName = intent.getStringExtra("departCityName");
        arriveCityName = intent.getStringExtra("arriveCityName");
        departCode = intent.getStringExtra("departCityCode");
        arriveCode = intent.getStringExtra("arriveCityCode");
        // time1 is the only date field that later changes; the static Time keeps the incoming
        // value.
        time1 = intent.getStringExtra("departTime");
        departCityCode = departCode;
        arriveCityCode = arriveCode;
        Time = time1;
        resultsBean = (AccountTravelStandardBean.ResultsBean) getIntent().getSerializableExtra("accountTravelStandard");
        isOrderLimitByTravelLevel = getIntent().getBooleanExtra("isOrderLimitByTravelLevel", false);
    }

    /**
     * Binds an adapter over sList5. Later code either refills sList5 and calls
     * notifyDataSetChanged, or builds a new adapter over it.
     */
    private void init() {
        adapter = new PassengerTicketsListAdapter(context, sList5, isServant);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // list_no_preferential is rebuilt on every tap from the second-parse lists that
                // the flight responses filled.
                list_no_preferential.clear();
                if(isServant){
                    for (int i = 0; i < list_servant_no_preferential_data.size(); i++) {
                        for (int j = 0; j < list_servant_no_preferential_data.get(i).fightSeats.size(); j++) {
                            if ((Integer.valueOf(list_servant_no_preferential_data.get(i).fightSeats.get(j).infoSource)) != 4) {
                                list_servant_no_preferential_data.get(i).fightSeats.remove(j);
                            }
                        }
                        list_no_preferential.add(list_servant_no_preferential_data.get(i));
                    }
                }else{
                    // Non-servant path: strips seats whose infoSource is 2, 3, 4 or 5 from each
                    // flight in list_no_preferential_data. The Flights objects are edited in
                    // place, so the result carries over to later taps, and repeating it removes
                    // nothing more.
                    for (int i = 0; i < list_no_preferential_data.size(); i++) {
                        for (int j = 0; j < list_no_preferential_data.get(i).fightSeats.size(); j++) {
                            if ((Integer.valueOf(list_no_preferential_data.get(i).fightSeats.get(j).infoSource)) == 2 ||
                                    (Integer.valueOf(list_no_preferential_data.get(i).fightSeats.get(j).infoSource)) == 3 ||
                                    (Integer.valueOf(list_no_preferential_data.get(i).fightSeats.get(j).infoSource)) == 4 ||
                                    (Integer.valueOf(list_no_preferential_data.get(i).fightSeats.get(j).infoSource)) == 5) {
                                list_no_preferential_data.get(i).fightSeats.remove(j);
                                // Removing slot j shifts the next seat into it, so j steps back
                                // and that seat is checked too. Example: seats with infoSource 2,
                                // 3 and 1 end as just the seat with 1.
                                j--;
                            }
                        }
                        // Flights left with no seats are not offered as alternatives, which also
                        // keeps get(0) in the comparator below from running on an empty seat list
                        // in this path.
                        if (list_no_preferential_data.get(i).fightSeats.size() > 0) {
                            list_no_preferential.add(list_no_preferential_data.get(i));
                        }
                    }
                }
                // Ascending by the first seat's salePrice, so HalfHour, OneHour and TwoHour see
                // the cheapest flights first.
                Collections.sort(list_no_preferential, new Comparator<Flights>() {
                    @Override
                    public int compare(Flights t1, Flights t2) {
                        if (t1.fightSeats.get(0).salePrice > t2.fightSeats.get(0).salePrice) {
                            return 1;
                        } else if (t1.fightSeats.get(0).salePrice == t2.fightSeats.get(0).salePrice) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                // position indexes sList5 because the adapter draws sList5. The three searches
                // read list_no_preferential, so it must be built and sorted before they run.
                HalfHour(sList5.get(position));
                OneHour(sList5.get(position));
                TwoHour(sList5.get(position));

                Intent intent = new Intent(context, PassengerTicketsPriceAc.class);
                Bundle bundle = new Bundle();
                // The tapped flight goes over as JSON text and the three chosen alternatives as
                // Parcelables. tripFlag and person_num are forwarded from this screen's own
                // Intent, with person_num defaulting to -1.
                bundle.putString("json", sList5.get(position).toJson().toString());
                bundle.putString("departCityName", departCityName);
                bundle.putString("arriveCityName", arriveCityName);
                // time1 is the date currently shown, which differs from the incoming departTime
                // after a date button tap.
                bundle.putString("departTime", time1);
                bundle.putString("flightNo", sList5.get(position).them);
                bundle.putString("departCityCode", departCityCode);
                bundle.putString("arriveCityCode", arriveCityCode);
                bundle.putBoolean("isServant", isServant);
                bundle.putParcelable("lowestHalfHourFlight",lowestHalfHourFlight);
                bundle.putParcelable("lowestOneHourFlight",lowestOneHourFlight);
                bundle.putParcelable("lowestTwoHourFlight",lowestTwoHourFlight);
                bundle.putBoolean("tripFlag",getIntent().getBooleanExtra("tripFlag",false));
                bundle.putInt("person_num",getIntent().getIntExtra("person_num",-1));
                bundle.putBoolean("isOrderLimitByTravelLevel", isOrderLimitByTravelLevel);
                bundle.putSerializable("accountTravelStandard", resultsBean);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

    /**
     * Entry order matters. shaixuan1 and shaixuan2 map options to hour ranges by position, and
     * isGongXiang maps shareFlightOptions index 0 to hiding share flights.
     */
    private void createData() {
        StringBean str = new StringBean();
        StringBean str1 = new StringBean();
        StringBean str2 = new StringBean();
        StringBean str3 = new StringBean();
        str.name = "不限";
        str.flag = true;
        str1.name = "0-12点";
        str2.name = "12-18点";
        str3.name = "18-24点";
        departTimeOptions.add(str);
        departTimeOptions.add(str1);
        departTimeOptions.add(str2);
        departTimeOptions.add(str3);
        StringBean str_1 = new StringBean();
        StringBean str_2 = new StringBean();
        StringBean str_3 = new StringBean();
        StringBean str_4 = new StringBean();
        str_1.name = "不限";
        str_1.flag = true;
        str_2.name = "0-12点";
        str_3.name = "12-18点";
        str_4.name = "18-24点";

        arriveTimeOptions.add(str_1);
        arriveTimeOptions.add(str_2);
        arriveTimeOptions.add(str_3);
        arriveTimeOptions.add(str_4);
        // shareFlightOptions starts with 隐藏 selected, which matches the responses pointing mList
        // at the list without share flights.
        StringBean str_5 = new StringBean();
        StringBean str_6 = new StringBean();
        str_5.name = "隐藏";
        str_5.flag = true;
        str_6.name = "显示";
        str_6.flag = false;
        shareFlightOptions.add(str_5);
        shareFlightOptions.add(str_6);
    }

    /**
     * Rebuilds the departure-airport, arrival-airport and airline options from the loaded flights
     * and resets the share option. Each list gets a selected 不限 (or 隐藏) entry at index 0, and any
     * earlier selections in these four lists are lost.
     */
    private void getBean() {
        departAirportOptions.clear();
        // The HashSet keeps each airport name once, but its iteration order is unspecified, so the
        // option order can change between rebuilds.
        Set<String> setName = new HashSet<>();
        for (int m = 0; m < mList.size(); m++) {
            setName.add(mList.get(m).startPlace);
        }
        Iterator iterator2 = setName.iterator();
        while (iterator2.hasNext()) {
            String name = (String) iterator2.next();
            StringBean str = new StringBean();
            str.name = name;
            departAirportOptions.add(str);
        }
        StringBean str_5 = new StringBean();
        str_5.name = "不限";
        str_5.flag = true;
        // Inserting at index 0 after the loop shifts every name up by one, so names sit at 1 to n
        // and index 0 keeps the meaning shaixuan3 gives it. Example: names A and B give either
        // [不限, A, B] or [不限, B, A].
        departAirportOptions.add(0, str_5);



        // Arrival airports are built the same way from mList's endPlace values, for shaixuan4.
        arriveAirportOptions.clear();
        Set<String> setName1 = new HashSet<>();
        for (int m = 0; m < mList.size(); m++) {
            setName1.add(mList.get(m).endPlace);
        }
        Iterator iterator3 = setName1.iterator();
        while (iterator3.hasNext()) {
            String name = (String) iterator3.next();
            StringBean str = new StringBean();
            str.name = name;
            arriveAirportOptions.add(str);
        }
        StringBean str_6 = new StringBean();
        str_6.name = "不限";
        str_6.flag = true;
        arriveAirportOptions.add(0, str_6);



        airlineOptions.clear();
        Set<String> setName2 = new HashSet<>();
        // Airline names come from the full list for the mode, list_servant_all or all_line_list,
        // share flights included, while the airport names above come from mList.
        if (isServant) {
            for (int m = 0; m < list_servant_all.size(); m++) {
                setName2.add(list_servant_all.get(m).companyName);
            }
            Iterator iterator1 = setName2.iterator();
            while (iterator1.hasNext()) {
                String name = (String) iterator1.next();
                StringBean str = new StringBean();
                str.name = name;
                airlineOptions.add(str);
            }
            StringBean str_2 = new StringBean();
            str_2.name = "不限";
            str_2.flag = true;
            airlineOptions.add(0, str_2);
        } else {
            for (int m = 0; m < all_line_list.size(); m++) {
                setName2.add(all_line_list.get(m).companyName);
            }
            Iterator iterator1 = setName2.iterator();
            while (iterator1.hasNext()) {
                String name = (String) iterator1.next();
                StringBean str = new StringBean();
                str.name = name;
                airlineOptions.add(str);
            }
            StringBean str_2 = new StringBean();
            str_2.name = "不限";
            str_2.flag = true;
            airlineOptions.add(0, str_2);
        }

        // The share option list is rebuilt rather than edited, so an earlier 显示 choice goes back
        // to 隐藏 on every rebuild.
        shareFlightOptions.clear();
        StringBean str_7 = new StringBean();
        StringBean str_8 = new StringBean();
        str_7.name = "隐藏";
        str_7.flag = true;
        str_8.name = "显示";
        str_8.flag = false;
        shareFlightOptions.add(str_7);
        shareFlightOptions.add(str_8);
    }

	/*
     * 上一天，下一天
	 * */

    private void button1() {
        // Binds the two date buttons and sets their initial state. up steps one day back and down
        // one day forward, and each step clears all flight lists, rebinds an empty adapter,
        // queries again and resets both sort controls.
        up = (LinearLayout) findViewById(R.id.up);
        down = (LinearLayout) findViewById(R.id.down);
        textView3 = (TextView) findViewById(R.id.textView3);
        try {
            // Any exception from building the date text is only printed, and the text is then left
            // as it was.
            textView3.setText(time1 + Apps.dayForWeek(time1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        up.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Apps.fastClick gates the handler; a tap it rejects does nothing.
                if (Apps.fastClick()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            flightClient1.cancelAllRequests(true);
                            flightClient2.cancelAllRequests(true);
                            flightClient3.cancelAllRequests(true);

                        }
                    });
                    try {
                        // The up button moves back: getDownDate returns the day before time1.
                        time1 = getDownDate(time1);
                        textView3.setText(time1 + Apps.dayForWeek(time1));
                        // When the new date is today, the up button is greyed and made
                        // unclickable, so stepping back stops at today.
                        if (isToday(time1)) {
                            textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
                            up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
                            up.setClickable(false);
                        } else {
                            textView2.setTextColor(getResources().getColor(R.color.maincolor));
                            up.setBackgroundColor(getResources().getColor(R.color.white));
                            up.setClickable(true);
                        }

                        // Every flight list is cleared before the new queries, since the response
                        // handlers append to these lists instead of replacing them.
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

                        // A new adapter over the now-empty sList5 clears the rows at once.
                        adapter = new PassengerTicketsListAdapter(context, sList5, isServant);
                        listView.setAdapter(adapter);
                        // Without a network the lists stay empty and no request is sent, but the
                        // date has still moved.
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            Apps.show(context, "正在查询");
                            CheatRepeatUtil.fightSeatMap.clear();
                            CheatRepeatUtil.fightSeatMap1.clear();
                            /**
                             * 查询春秋航班
                             */
                            getFlightsChunQiu();
                            /**
                             * 查询常规航班
                             */
                            getFlights();
                            //获取标准价格
                            getStandardPrice();
                        }
                        // Both sort controls go back to their unsorted labels and flags, so the
                        // new date's results are not shown as sorted.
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        down.setOnClickListener(new OnClickListener() {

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
                    try {
                        // The down button moves forward: getUpDate returns the day after time1.
                        // The up button's state is recomputed here too, since moving forward
                        // leaves today.
                        time1 = getUpDate(time1);
                        textView3.setText(time1 + Apps.dayForWeek(time1));
                        if (isToday(time1)) {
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
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            Apps.show(context, "正在查询");
                            CheatRepeatUtil.fightSeatMap.clear();
                            CheatRepeatUtil.fightSeatMap1.clear();
                            /**
                             * 查询春秋航班
                             */
                            getFlightsChunQiu();
                            /**
                             * 查询常规航班
                             */
                            getFlights();

                            //获取标准价格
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Initial state of the up button for the incoming date, using the same today check as the
        // handlers.
        if (isToday(time1)) {
            textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
            up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
            up.setClickable(false);
        } else {
            textView2.setTextColor(getResources().getColor(R.color.maincolor));
            up.setBackgroundColor(getResources().getColor(R.color.white));
            up.setClickable(true);
        }
        // With the tripFlag extra set, both date buttons are greyed and made unclickable, which
        // fixes the date. This runs after the today check, so it overrides it.
        if(getIntent().getBooleanExtra("tripFlag", false)){
            textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
            up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
            textView4.setTextColor(getResources().getColor(R.color.calendar_color_gray));
            down.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
            up.setClickable(false);
            down.setClickable(false);
        }
    }

    /**
     * Dispatches by view id. The popup ids only reach this method after showPop has inflated the
     * popup and set this Activity as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.shaixuan:
                showPop();
                break;
            case R.id.choose_time:
                // Tapping the time bar turns time sorting on and flips its direction on each tap:
                // the first tap sets time_sort true (label zao_wan, early to late), the next sets
                // it false (label wan_zao, late to early). Price sorting is switched off, then the
                // filter chain reruns and ends in getPriceTime.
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
                isPrice = false;
                textView_price.setTextColor(getResources().getColor(R.color.white));
                price.setImageResource(R.drawable.new_price);
                textView_price.setText("价格");
                price_sort = false;
                shaixuan1();
                break;
            case R.id.choose_price:
                // Price bar works like the time bar: the first tap sets price_sort true (label
                // di_gao, low to high), the next sets it false (label gao_di). Time sorting is
                // switched off and the filter chain reruns.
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
                isTime = false;
                time.setImageResource(R.drawable.new_time);
                textView_time.setTextColor(getResources().getColor(R.color.white));
                textView_time.setText("时间");
                time_sort = false;
                shaixuan1();
                break;
            // Cancel closes the popup without filtering. Flag changes made in the popup stay in
            // the option lists and take effect at the next confirm or sort tap.
            case R.id.imageView1_pop:
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.imageView2_pop:
                // Reset selects entry 0 in each of the first five lists and selects 隐藏 in the
                // share list, found by name rather than position.
                for (int i = 0; i < departTimeOptions.size(); i++) {
                    if (i == 0) {
                        departTimeOptions.get(i).flag = true;
                    } else {
                        departTimeOptions.get(i).flag = false;
                    }
                }

                for (int i = 0; i < arriveTimeOptions.size(); i++) {
                    if (i == 0) {
                        arriveTimeOptions.get(i).flag = true;
                    } else {
                        arriveTimeOptions.get(i).flag = false;
                    }
                }

                for (int i = 0; i < departAirportOptions.size(); i++) {
                    if (i == 0) {
                        departAirportOptions.get(i).flag = true;
                    } else {
                        departAirportOptions.get(i).flag = false;
                    }
                }

                for (int i = 0; i < arriveAirportOptions.size(); i++) {
                    if (i == 0) {
                        arriveAirportOptions.get(i).flag = true;
                    } else {
                        arriveAirportOptions.get(i).flag = false;
                    }
                }

                for (int i = 0; i < airlineOptions.size(); i++) {
                    if (i == 0) {
                        airlineOptions.get(i).flag = true;
                    } else {
                        airlineOptions.get(i).flag = false;
                    }
                }
                for (int i = 0; i < shareFlightOptions.size(); i++) {
                    if ("隐藏".equals(shareFlightOptions.get(i).name)) {
                        shareFlightOptions.get(i).flag = true;
                    } else {
                        shareFlightOptions.get(i).flag = false;
                    }
                }

                // Redraws the open tab so the reset flags show. performClick runs that tab's case
                // in this same method, which also sets Tag and the tab colours.
                switch (pos) {
                    case 1:
                        pop_text1.performClick();
                        adapterpop = new PopAdapter(context, departTimeOptions);
                        listView2.setAdapter(adapterpop);
                        break;
                    case 2:
                        pop_text2.performClick();
                        adapterpop = new PopAdapter(context, arriveTimeOptions);
                        listView2.setAdapter(adapterpop);
                        break;
                    case 3:
                        pop_text3.performClick();
                        adapterpop = new PopAdapter(context, departAirportOptions);
                        listView2.setAdapter(adapterpop);
                        break;
                    case 4:
                        pop_text4.performClick();
                        adapterpop = new PopAdapter(context, arriveAirportOptions);
                        listView2.setAdapter(adapterpop);
                        break;
                    case 5:
                        pop_text5.performClick();
                        adapterpop = new PopAdapter(context, airlineOptions);
                        listView2.setAdapter(adapterpop);
                        break;
                    case 6:
                        pop_text6.performClick();
                        adapterpop = new PopAdapter(context, shareFlightOptions);
                        listView2.setAdapter(adapterpop);
                        break;

                    default:
                        break;
                }
                break;
            // Confirm closes the popup and applies all six tabs through isGongXiang.
            case R.id.imageView3_pop:
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                isGongXiang();
                break;
            // Each tab case highlights its own label, greys the other five, records Tag and pos,
            // and shows that tab's option list in the popup.
            case R.id.pop_text1:
                pop_text1.setBackgroundColor(getResources().getColor(R.color.white));
                pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
                Tag = 0;
                pos = 1;
                adapterpop = new PopAdapter(context, departTimeOptions);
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
                adapterpop = new PopAdapter(context, arriveTimeOptions);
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
                adapterpop = new PopAdapter(context, departAirportOptions);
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
                adapterpop = new PopAdapter(context, arriveAirportOptions);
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
                adapterpop = new PopAdapter(context, airlineOptions);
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
                adapterpop = new PopAdapter(context, shareFlightOptions);
                listView2.setAdapter(adapterpop);
                break;
        }
    }

    /*
     * 筛选pop对话框
     */
    private void showPop() {
        // A new popup is built on each opening. The selections live in departTimeOptions to shareFlightOptions, so they
        // survive. Clicking the tab stored in pos reopens the popup on the last tab viewed.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_shaixuan, null);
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
        // Full width and content height, shown at the bottom of R.id.main with the AnimBottom
        // style.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Tapping R.id.view in the popup layout dismisses it without applying filters.
        View view1 = view.findViewById(R.id.view);

        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

        view1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Starts on departTimeOptions; performClick on the tab stored in pos then swaps in the
        // right list and sets Tag.
        adapterpop = new PopAdapter(context, departTimeOptions);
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

            default:
                break;
        }
        // Item taps only change flags; nothing is filtered until confirm or a sort tap.
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The selection rules are the same for every tab. Tapping entry 0 selects it
                // alone. Tapping another entry toggles it and clears entry 0, and if that leaves
                // nothing selected, entry 0 is selected again. Example in departTimeOptions: with only "不限"
                // selected, tapping index 2 leaves only "12-18点" selected, and tapping index 2
                // again brings back only "不限".
                switch (Tag) {
                    case 0:
                        if (position == 0) {
                            for (int i = 0; i < departTimeOptions.size(); i++) {
                                departTimeOptions.get(i).flag = false;
                            }
                            departTimeOptions.get(position).flag = true;
                        } else {
                            departTimeOptions.get(0).flag = false;
                            if (departTimeOptions.get(position).flag) {
                                departTimeOptions.get(position).flag = false;
                            } else {
                                departTimeOptions.get(position).flag = true;
                            }
                            // Counts selected entries by starting from the list size and
                            // subtracting each unselected one. Zero means the tap just deselected
                            // the last choice. The other tabs count the same way.
                            startTimeSelectCount = departTimeOptions.size();
                            for (int i = 0; i < departTimeOptions.size(); i++) {
                                if (!departTimeOptions.get(i).flag) {
                                    startTimeSelectCount--;
                                }
                            }
                            if (startTimeSelectCount == 0) {
                                departTimeOptions.get(0).flag = true;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                    case 1:
                        if (position == 0) {
                            for (int i = 0; i < arriveTimeOptions.size(); i++) {
                                arriveTimeOptions.get(i).flag = false;
                            }
                            arriveTimeOptions.get(position).flag = true;
                        } else {
                            arriveTimeOptions.get(0).flag = false;
                            if (arriveTimeOptions.get(position).flag) {
                                arriveTimeOptions.get(position).flag = false;
                            } else {
                                arriveTimeOptions.get(position).flag = true;
                            }
                            endTimeSelectCount = arriveTimeOptions.size();
                            for (int i = 0; i < arriveTimeOptions.size(); i++) {
                                if (!arriveTimeOptions.get(i).flag) {
                                    endTimeSelectCount--;
                                }
                            }
                            if (endTimeSelectCount == 0) {
                                arriveTimeOptions.get(0).flag = true;
                            }

                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                    case 2:
                        if (position == 0) {
                            for (int i = 0; i < departAirportOptions.size(); i++) {
                                departAirportOptions.get(i).flag = false;
                            }
                            departAirportOptions.get(position).flag = true;
                        } else {
                            departAirportOptions.get(0).flag = false;
                            if (departAirportOptions.get(position).flag) {
                                departAirportOptions.get(position).flag = false;
                            } else {
                                departAirportOptions.get(position).flag = true;
                            }
                            startPlaceSelectCount = departAirportOptions.size();
                            for (int i = 0; i < departAirportOptions.size(); i++) {
                                if (!departAirportOptions.get(i).flag) {
                                    startPlaceSelectCount--;
                                }
                            }
                            if (startPlaceSelectCount == 0) {
                                departAirportOptions.get(0).flag = true;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                    case 3:
                        if (position == 0) {
                            for (int i = 0; i < arriveAirportOptions.size(); i++) {
                                arriveAirportOptions.get(i).flag = false;
                            }
                            arriveAirportOptions.get(position).flag = true;
                        } else {
                            arriveAirportOptions.get(0).flag = false;
                            if (arriveAirportOptions.get(position).flag) {
                                arriveAirportOptions.get(position).flag = false;
                            } else {
                                arriveAirportOptions.get(position).flag = true;
                            }
                            endPlaceSelectCount = arriveAirportOptions.size();
                            for (int i = 0; i < arriveAirportOptions.size(); i++) {
                                if (!arriveAirportOptions.get(i).flag) {
                                    endPlaceSelectCount--;
                                }
                            }
                            if (endPlaceSelectCount == 0) {
                                arriveAirportOptions.get(0).flag = true;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                    case 4:
                        if (position == 0) {
                            for (int i = 0; i < airlineOptions.size(); i++) {
                                airlineOptions.get(i).flag = false;
                            }
                            airlineOptions.get(position).flag = true;
                        } else {
                            airlineOptions.get(0).flag = false;
                            if (airlineOptions.get(position).flag) {
                                airlineOptions.get(position).flag = false;
                            } else {
                                airlineOptions.get(position).flag = true;
                            }
                            companySelectCount = airlineOptions.size();
                            for (int i = 0; i < airlineOptions.size(); i++) {
                                if (!airlineOptions.get(i).flag) {
                                    companySelectCount--;
                                }
                            }
                            if (companySelectCount == 0) {
                                airlineOptions.get(0).flag = true;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                    // For the two-entry shareFlightOptions, these rules make tapping "显示" a toggle. It becomes
                    // the only choice, and a second tap falls back to "隐藏".
                    case 5:
                        if (position == 0) {
                            for (int i = 0; i < shareFlightOptions.size(); i++) {
                                shareFlightOptions.get(i).flag = false;
                            }
                            shareFlightOptions.get(position).flag = true;
                        } else {
                            shareFlightOptions.get(0).flag = false;
                            if (shareFlightOptions.get(position).flag) {
                                shareFlightOptions.get(position).flag = false;
                            } else {
                                shareFlightOptions.get(position).flag = true;
                            }
                            displayOptionSelectCount = shareFlightOptions.size();
                            for (int i = 0; i < shareFlightOptions.size(); i++) {
                                if (!shareFlightOptions.get(i).flag) {
                                    displayOptionSelectCount--;
                                }
                            }
                            if (displayOptionSelectCount == 0) {
                                shareFlightOptions.get(0).flag = true;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /*
     * 点击返回键dismiss掉popupwindow
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back-key event, down and up, so the default back handling never runs.
        // Only the down event acts: it closes an open popup, or else finishes the Activity.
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

    /*
     * 排除共享程序
     */
    private void isGongXiang() {
        // shareFlightOptions index 0 ("隐藏") selects the list without share flights, and index 1 ("显示") selects
        // the full list. The popup rules leave exactly one entry flagged.
        for (int i = 0; i < shareFlightOptions.size(); i++) {
            if (shareFlightOptions.get(i).flag) {
                switch (i) {
                    case 0:
                        if (isServant) {
                            // mList is pointed at the list itself, not a copy, so later removals
                            // in screen act on that list.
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
        // Runs the whole chain even when the share choice is unchanged, so confirming also applies
        // the time, airport and airline tabs.
        shaixuan1();
    }

    /*
     * 筛选第一级：开始时间
     */
    private void shaixuan1() {
        // All five stage lists are cleared here because the later stages only append, so the chain
        // has to start from this method.
        sList1.clear();
        sList2.clear();
        sList3.clear();
        sList4.clear();
        sList5.clear();
        // Each selected range adds its matches to sList1, so several selected ranges give their
        // union. The ranges don't overlap, so no flight is added twice. Example: with 0-12点 and
        // 18-24点 selected, start hours 9 and 20 pass and 14 does not.
        for (int i = 0; i < departTimeOptions.size(); i++) {
            if (departTimeOptions.get(i).flag) {
                for (int j = 0; j < mList.size(); j++) {
                    switch (i) {
                        case 0:
                            sList1.add(mList.get(j));
                            break;
                        case 1:
                            // start_hour 0 to 11 counts as 0-12点, so a flight leaving at 12:00 has
                            // start_hour 12 and falls in 12-18点.
                            if (mList.get(j).start_hour >= 0 && mList.get(j).start_hour <= 11) {
                                sList1.add(mList.get(j));
                            }
                            break;
                        case 2:
                            if (mList.get(j).start_hour >= 12 && mList.get(j).start_hour <= 17) {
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
            // The next stage runs from the last iteration, after every option has been applied. An
            // empty option list would end the chain at that stage.
            if (i == departTimeOptions.size() - 1) {
                shaixuan2();
            }
        }
    }

    /*
     * 筛选第二级：到达时间
     */
    private void shaixuan2() {
        for (int i = 0; i < arriveTimeOptions.size(); i++) {
            if (arriveTimeOptions.get(i).flag) {
                // Same scheme on end_hour, reading sList1 and appending to sList2.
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
                            if (sList1.get(j).end_hour >= 12 && sList1.get(j).end_hour <= 17) {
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
            if (i == arriveTimeOptions.size() - 1) {
                shaixuan3();
            }
        }
    }

    /*
     * 筛选第三级：起飞机场
     */
    private void shaixuan3() {
        for (int i = 0; i < departAirportOptions.size(); i++) {
            if (departAirportOptions.get(i).flag) {
                // Index 0 (不限) passes every flight; the other entries match startPlace against the
                // option name exactly.
                if (i == 0) {
                    for (int j = 0; j < sList2.size(); j++) {
                        sList3.add(sList2.get(j));
                    }
                } else {
                    for (int j = 0; j < sList2.size(); j++) {
                        if (sList2.get(j).startPlace.equals(departAirportOptions.get(i).name)) {
                            sList3.add(sList2.get(j));
                        }
                    }
                }
            }
            // departAirportOptions stays empty until getBean first runs, so a sort tap before any
            // results stops the chain here and the list is not rebound.
            if (i == departAirportOptions.size() - 1) {
                shaixuan4();
            }
        }
    }

    /*
     * 筛选第四级：降落机场
     */
    private void shaixuan4() {
        for (int i = 0; i < arriveAirportOptions.size(); i++) {
            if (arriveAirportOptions.get(i).flag) {
                // Same rule for arrival airports: 不限 passes everything, other entries match
                // endPlace exactly.
                if (i == 0) {
                    for (int j = 0; j < sList3.size(); j++) {
                        sList4.add(sList3.get(j));
                    }
                } else {
                    for (int j = 0; j < sList3.size(); j++) {
                        if (sList3.get(j).endPlace.equals(arriveAirportOptions.get(i).name)) {
                            sList4.add(sList3.get(j));
                        }
                    }
                }
            }
            if (i == arriveAirportOptions.size() - 1) {
                shaixuan5();
            }

        }
    }

    /*
     * 筛选第五级：航空公司
     */
    private void shaixuan5() {
        for (int i = 0; i < airlineOptions.size(); i++) {
            if (airlineOptions.get(i).flag) {
                if (i == 0) {
                    for (int j = 0; j < sList4.size(); j++) {
                        sList5.add(sList4.get(j));
                    }
                } else {
                    for (int j = 0; j < sList4.size(); j++) {
                        // Airline options are built from lists that include share flights, so an
                        // airline whose flights were all share flights can be offered and then
                        // match nothing in sList4.
                        if (sList4.get(j).companyName.equals(airlineOptions.get(i).name)) {
                            sList5.add(sList4.get(j));
                        }
                    }
                }
            }
            if (i == airlineOptions.size() - 1) {
                // Sorts and shows sList5 once every airline option has been applied.
                getPriceTime(sList5);
            }
        }
    }

    /*
     * 按时间或价格排序后刷新列表
     */
    private void getPriceTime(List<Flights> list) {
        // Time sort compares startTime as clock time only; time_sort true puts earlier departures
        // first. Example: 08:30 and 14:05 come out as 08:30, 14:05 when time_sort is true, and
        // reversed when it is false.
        if (isTime) {
            Collections.sort(list, new Comparator<Flights>() {
                public int compare(Flights t1, Flights t2) {
                    // strToDate2 parses HH:mm onto one fixed base day, so only the clock time
                    // matters.
                    Date time1 = strToDate2(t1.startTime);
                    Date time2 = strToDate2(t2.startTime);
                    // Equal times return 0, and Collections.sort is stable, so such flights keep
                    // their current order.
                    if (time1.equals(time2)) {
                        return 0;
                    }
                    if (time_sort) {
                        // 从早到晚
                        if (time1.after(time2)) {
                            return 1;
                        }
                    } else {
                        // 从晚到早
                        if (time1.before(time2)) {
                            return 1;
                        }
                    }
                    return -1;
                }
            });
        }
        // Price sort compares the first seat's salePrice; price_sort true gives low to high.
        // Example: 800 and 500 become 500, 800.
        if (isPrice) {
            Collections.sort(list, new Comparator<Flights>() {
                public int compare(Flights t1, Flights t2) {
                    if (price_sort) {
                        // 从低到高
                        if (t1.fightSeats.get(0).salePrice > t2.fightSeats.get(0).salePrice) {
                            return 1;
                        }
                    } else {
                        // 从高到低
                        if (t1.fightSeats.get(0).salePrice < t2.fightSeats.get(0).salePrice) {
                            return 1;
                        }
                    }
                    // Equal prices return 0, so those flights keep their current order under the
                    // stable sort.
                    if (t1.fightSeats.get(0).salePrice == t2.fightSeats.get(0).salePrice) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });

        }
        // A new adapter over sList5 is bound whether or not a sort ran.
        adapter = new PassengerTicketsListAdapter(context, sList5, isServant);
        listView.setAdapter(adapter);
    }

    /*
     * 给定的日期的下一天
     */
    private String getUpDate(String urDate) {
        // Returns the day after urDate as yyyy-MM-dd. Calendar rolls over month and year, so the
        // last day of a month becomes the first of the next.
        Date urDateDate = strToDate(urDate);
        Calendar c = Calendar.getInstance();
        c.setTime(urDateDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        c.add(Calendar.DAY_OF_MONTH, 1);
        return sdf.format(c.getTime());
    }

    /*
     * 给定的日期的前一天
     */
    private String getDownDate(String urDate) {
        // Returns the day before urDate as yyyy-MM-dd, also crossing month and year boundaries.
        Date urDateDate = strToDate(urDate);
        Calendar c = Calendar.getInstance();
        c.setTime(urDateDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        c.add(Calendar.DAY_OF_MONTH, -1);
        return sdf.format(c.getTime());
    }

    /*
     * Java Date中获取当前日期是一周中的第几天
     */
    public static String getWeek(String urDate) {
        // EEEE gives the full weekday name in the default locale.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
        Date date = strToDate(urDate);
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        simpleDateformat = new SimpleDateFormat("EEEE");
        return (simpleDateformat.format(now.getTime()));
    }

    /**
     * With a ParsePosition, SimpleDateFormat returns null on unparseable text instead of throwing,
     * and it ignores any text after a valid yyyy-MM-dd prefix.
     */
    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }


    /**
     * Parses HH:mm only; the result sits on the formatter's base day, so two results compare by
     * clock time.
     */
    public static Date strToDate2(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }

    public static String getWeekStr(String urDate) {
        String week = getWeek(urDate);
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

    /**
     * Compares year, month and day with the current date as integers, so leading zeros don't
     * matter. time needs at least three dash-separated numeric parts, or parseInt or the array
     * access throws.
     */
    private boolean isToday(String time) {
        String date = DateTransformationUtils.getYearMonthDay(Long
                .parseLong(DateTransformationUtils.timeStamp()));//获取当前时间的年月日
        String[] dates = date.split("-");//截取日期
        String[] times = time.split("-");

        if (Integer.parseInt(dates[0]) == Integer.parseInt(times[0])
                && Integer.parseInt(dates[1]) == Integer.parseInt(times[1])
                && Integer.parseInt(dates[2]) == Integer.parseInt(times[2])) {
            return true;
        }
        return false;
    }
    /*
    访问常规航班查询接口
     */
    private void getFlights() {
        // Stops the earlier query on the old client before a new client replaces it, so a date
        // change or reload does not leave the previous query running.
        if(flightClient2 != null){
            flightClient2.cancelRequests(this,true);
        }
        flightClient2 = new AsyncHttpClient();
        flightClient2.setTimeout(DEFAULT_TIMEOUT);
        String url = Port.URL + "flight/query/normal";

        // The body is a JSON array holding one query object with both city codes, the date time1
        // and isShare true.
        JSONArray data = new JSONArray();
        JSONObject main = new JSONObject();
        try {
            main.put("departCityCode", departCode);
            main.put("isShare", true);
            main.put("arriveCityCode", arriveCode);
            main.put("departTime", time1);
            data.put(main);

        } catch (JSONException e1) {
            e1.printStackTrace();

        }

        StringEntity entity = null;
        HttpPost post = new HttpPost(url);
        try {
            StringEntity str1 = new StringEntity(data.toString());
            post.setEntity(str1);
            // The UTF-8 entity built here is the body that flightClient2.post sends.
            entity = new StringEntity(data.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Headers are set on the fresh client: token, version, access, content type, user agent,
        // and a new random request-id per query.
        flightClient2.addHeader("token", Apps.getToken());
        flightClient2.addHeader("version", Constant.version);
        flightClient2.addHeader("access", Apps.access);
        flightClient2.addHeader("Content-Type", Apps.ContentType);
        flightClient2.addHeader("User-Agent",Apps.getUserAgent());
        flightClient2.addHeader("request-id", UUID.randomUUID().toString());

        flightClient2.post(context, url, entity, "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The error body's customMsg decides the outcome. The login-timeout message sends
                // the user to LoginActivity and closes every Activity in
                // CommonUtil.allActivityList; any other failure shows an error toast only if mList
                // is still empty, so it stays silent when the other query already filled the list.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                try {
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                    if (errorResponse != null) {
                        JSONObject jo = new JSONObject(errorResponse.toString());
                        if (jo.has("customMsg")) {
                            if ("用户登录超时，页面已过期，请重新登录".equals(jo
                                    .getString("customMsg"))) {
                                Toast.makeText(PassengerTicketsList.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(PassengerTicketsList.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                if (mList.size() < 1) {
                                    Toast.makeText(PassengerTicketsList.this, "查询错误，请重新查询", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (mList.size() < 1) {
                                Toast.makeText(PassengerTicketsList.this, "查询错误，请重新查询", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (mList.size() < 1) {
                            Toast.makeText(PassengerTicketsList.this, "查询错误，请重新查询", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures with a non-JSON body always show the error toast.
                super.onFailure(statusCode, headers, responseString, throwable);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                Toast.makeText(PassengerTicketsList.this, "查询错误，请重新查询", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Needs success true and a non-empty results array. Otherwise the dialog
                    // closes and a message is shown; for success false, only if mList is empty.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray data = jsonObject.getJSONArray("results");
                        if (data.length() > 0) {
                            sList5.clear();
                            for (int i = 0; i < data.length(); i++) {
                                // Each result is parsed twice with different flags. The true copy
                                // feeds the displayed lists and the false copy feeds
                                // list_no_preferential_data. A result is skipped if either parse
                                // returns null.
                                Flights createFromJson = Flights.createFromJson(data.get(i).toString(),true);
                                Flights createFromJson2 = Flights.createFromJson(data.get(i).toString(),false);
                                if (createFromJson == null || createFromJson2 == null) {
                                    continue;
                                }
                                List list = new ArrayList<>();
                                List list1 = new ArrayList<>();
                                if(isServant){
                                    // Servant mode keeps only seats with infoSource 4, and only
                                    // while the flight's price is non-zero, so a zero-price flight
                                    // ends with no seats and is dropped. infoSource is parsed as
                                    // an integer, so 04 and 4 both match.
                                    for (int j = 0; j < createFromJson.fightSeats.size(); j++) {
                                        if ((Integer.valueOf(createFromJson.fightSeats.get(j).infoSource)) == 4) {
                                            if (createFromJson.price != 0)
                                                list.add(createFromJson.fightSeats.get(j));
                                        }
                                    }
                                    createFromJson.fightSeats.clear();
                                    createFromJson.fightSeats = list;
                                    if (createFromJson.fightSeats.size() > 0) {
                                        // In servant mode a flight is left out when its hbid is KN
                                        // or its gongxiangId starts with KN; startsWith needs
                                        // gongxiangId to be non-null here.
                                        if("KN".equals(createFromJson.hbid) || createFromJson.gongxiangId.startsWith("KN")){
                                        }else{
                                            list_servant_all.add(createFromJson);
                                        }
                                    }
                                }else{
                                    // Non-servant mode keeps every seat whose infoSource is not 4,
                                    // again only for flights with non-zero price.
                                    for (int j = 0; j < createFromJson.fightSeats.size(); j++) {
                                        if ((Integer.valueOf(createFromJson.fightSeats.get(j).infoSource)) != 4) {
                                            if (createFromJson.price != 0)
                                                list.add(createFromJson.fightSeats.get(j));
                                        }
                                    }
                                    createFromJson.fightSeats.clear();
                                    createFromJson.fightSeats = list;
                                    if (createFromJson.fightSeats.size() > 0) {
                                        // Appends without clearing, so flights from
                                        // getFlightsChunQiu and getFlights build up in the same
                                        // lists until a date change or reload clears them.
                                        all_line_list.add(createFromJson);
                                    }

                                    for (int j = 0; j < createFromJson2.fightSeats.size(); j++) {
                                        if ((Integer.valueOf(createFromJson2.fightSeats.get(j).infoSource)) != 4) {
                                            if (createFromJson2.price != 0)
                                                list1.add(createFromJson2.fightSeats.get(j));
                                        }
                                    }
                                    createFromJson2.fightSeats.clear();
                                    createFromJson2.fightSeats = list1;
                                    if (createFromJson2.fightSeats.size() > 0) {
                                        list_no_preferential_data.add(createFromJson2);
                                    }
                                }
                            }

                            // The derived lists are rebuilt from the accumulated list, so they
                            // hold flights from both responses.
                            if(isServant){
                                list_servant_no_gongxiang.clear();
                                list_servant_no_preferential_data.clear();
                                for (int i = 0; i < list_servant_all.size(); i++) {
                                    // TextUtils.isEmpty treats a null and an empty gongxiangId
                                    // alike, so either counts as a flight that is not a share
                                    // flight.
                                    if(TextUtils.isEmpty(list_servant_all.get(i).gongxiangId)){
                                        list_servant_no_gongxiang.add(list_servant_all.get(i));
                                        // In servant mode the same no-share Flights objects go
                                        // into both the display list and the alternative-search
                                        // list.
                                        list_servant_no_preferential_data.add(list_servant_all.get(i));
                                    }
                                }
                                mList = list_servant_no_gongxiang;
                            }else{
                                no_gongxiang_list.clear();
                                for (int i = 0; i < all_line_list.size(); i++) {
                                    if(TextUtils.isEmpty(all_line_list.get(i).gongxiangId)){
                                        no_gongxiang_list.add(all_line_list.get(i));
                                    }
                                }
                                // Removes share flights, those with a non-empty gongxiangId, from
                                // the alternative-search data. i-- rechecks the element shifted
                                // into slot i.
                                for (int i = 0; i < list_no_preferential_data.size(); i++) {
                                    if(!TextUtils.isEmpty(list_no_preferential_data.get(i).gongxiangId)){
                                        list_no_preferential_data.remove(list_no_preferential_data.get(i));
                                        i--;
                                    }
                                }
                                // mList now points to the no-share list, which matches the default
                                // 隐藏 option.
                                mList = no_gongxiang_list;
                            }

                            // Shows the flights right away; screen then prunes mList and refills
                            // sList5 again.
                            sList5.clear();
                            sList5.addAll(mList);
                            adapter.notifyDataSetChanged();
                            Apps.dialog.dismiss();
                            // screen merges standard prices if they have arrived, drops flights
                            // without them, removes share flights and rebuilds the filter options.
                            screen(true);
                        }else {
                            if (Apps.dialog != null) {
                                Apps.dialog.dismiss();
                            }
                            CommonUtil.showShortToast(PassengerTicketsList.this,"暂未获得航班信息");
                        }
                    }else {
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                        // The server's customMsg is shown only if mList is empty. getString throws
                        // JSONException when the key is missing, which the catch below handles by
                        // closing the dialog.
                        if (mList.size() <= 0) {
                            Toast.makeText(context, jsonObject.getString("customMsg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                }
            }
        });
    }


    private void getStandardPrice(){
        if(flightClient3 != null){
            flightClient3.cancelRequests(this,true);
        }
        flightClient3 = new AsyncHttpClient();
        flightClient3.setTimeout(DEFAULT_TIMEOUT);
        // A query-string GET with both city codes and time1. Unlike the two flight queries, it
        // sends no request-id header.
        String url = "https://www.flights.example/api/v2/plane/flight-track/standprice?departCityCode="
                + departCode + "&arriveCityCode=" + arriveCode + "&departTime=" + time1;
        flightClient3.addHeader("version", Constant.version);
        flightClient3.addHeader("token", Apps.getToken());
        flightClient3.addHeader("access", Apps.access);
        flightClient3.addHeader("Content-Type", Apps.ContentType);
        flightClient3.addHeader("User-Agent",Apps.getUserAgent());
        flightClient3.get(context, url, new JsonHttpResponseHandler() {
            @Override
            @SuppressLint("ShowToast")
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                GsonParse<PlaneStandardPriceBean> gsonParse = new GsonParse<PlaneStandardPriceBean>() {
                };
                // Kept in a field, so the screen calls from flight responses that arrive later
                // also use these prices.
                planeChinaHotBean = gsonParse.respData(response.toString());

                // Together with the screen calls in the flight handlers, this lets the last
                // response to arrive run screen with both flights and prices present, in either
                // arrival order.
                screen(false);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Only the login-timeout message is acted on; other failures leave
                // planeChinaHotBean as it was.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                try {
                    if (errorResponse != null) {
                        JSONObject jo = new JSONObject(errorResponse.toString());
                        if (jo.has("customMsg")) {
                            if ("用户登录超时，页面已过期，请重新登录".equals(jo
                                    .getString("customMsg"))) {
                                Toast.makeText(PassengerTicketsList.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(PassengerTicketsList.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /*
      查询春秋航班
     */
    private void getFlightsChunQiu() {
        // Same client replacement, body and headers as getFlights, sent to the instant/spring
        // query path.
        if(flightClient1 != null){
            flightClient1.cancelRequests(this,true);
        }
        flightClient1 = new AsyncHttpClient();
        flightClient1.setTimeout(DEFAULT_TIMEOUT);
        String url = Port.URL+"flight/query/instant/spring";
        JSONArray data = new JSONArray();
        JSONObject main = new JSONObject();
        try {
            main.put("departCityCode",departCode);
            main.put("arriveCityCode",arriveCode);
            main.put("isShare",true);
            main.put("departTime",time1);
            data.put(main);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity entity = null;
        HttpPost post = new HttpPost(url);
        try {
            StringEntity str1 = new StringEntity(data.toString());
            post.setEntity(str1);
            entity = new StringEntity(data.toString(), "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        flightClient1.addHeader("token",Apps.getToken());
        flightClient1.addHeader("version",Constant.version);
        flightClient1.addHeader("access",Apps.access);
        flightClient1.addHeader("Content-Type", Apps.ContentType);
        flightClient1.addHeader("User-Agent",Apps.getUserAgent());
        flightClient1.addHeader("request-id", UUID.randomUUID().toString());
        flightClient1.post(context, url, entity, "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Closes the loading indicator. Apart from the login-timeout case, this handler
                // shows nothing on failure.
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                if (errorResponse != null) {
                    try {
                        JSONObject jo = new JSONObject(errorResponse.toString());
                        if(jo.has("customMsg")){
                            if("用户登录超时，页面已过期，请重新登录".equals(jo.getString("customMsg"))){
                                Toast.makeText(PassengerTicketsList.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(PassengerTicketsList.this,LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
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
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Needs success true, a results key and a non-empty array; otherwise nothing
                    // happens. This handler does not close the loading indicator on success.
                    if (jsonObject.getBoolean("success")) {
                        if (jsonObject.has("results")) {
                            JSONArray data = jsonObject.getJSONArray("results");
                            if (data.length() > 0) {
                                sList5.clear();
                                boolean sign1 = false;
                                for (int i = 0; i < data.length(); i++) {
                                    Flights createFromJson = Flights.createFromJson(data.get(i).toString(),true);
                                    Flights createFromJson2 = Flights.createFromJson(data.get(i).toString(),false);
                                    if (createFromJson == null || createFromJson2 == null) {
                                        continue;
                                    }
                                    List list = new ArrayList<>();
                                    List list1 = new ArrayList<>();
                                    if(isServant){
                                        for (int j = 0; j < createFromJson.fightSeats.size(); j++) {
                                            // In servant mode only seats with infoSource 4 are
                                            // kept here, with no check on the flight's price.
                                            if ((Integer.valueOf(createFromJson.fightSeats.get(j).infoSource)) == 4) {
                                                list.add(createFromJson.fightSeats.get(j));
                                            }
                                        }
                                        createFromJson.fightSeats.clear();
                                        createFromJson.fightSeats = list;
                                        if (createFromJson.fightSeats.size() > 0) {
                                            if("KN".equals(createFromJson.hbid) || createFromJson.gongxiangId.startsWith("KN")){
                                            }else{
                                                list_servant_all.add(createFromJson);
                                            }
                                        }
                                    }else{
                                        for (int j = 0; j < createFromJson.fightSeats.size(); j++) {
                                            // Non-servant mode keeps only seats with infoSource
                                            // 01, class name 经济舱 and productType 2. These are
                                            // compared as strings, so a value of 1 or 02 would not
                                            // match.
                                            if (!"04".equals(createFromJson.fightSeats.get(j).infoSource)) {
                                                if ("01".equals(createFromJson.fightSeats.get(j).infoSource)) {
                                                    if ("经济舱".equals(createFromJson.fightSeats.get(j).cablinClass_NameCn)) {
                                                        if ("2".equals(createFromJson.fightSeats.get(j).productType)) {
                                                            list.add(createFromJson.fightSeats.get(j));
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        createFromJson.fightSeats.clear();
                                        createFromJson.fightSeats = list;
                                        if (createFromJson.fightSeats.size() > 0) {
                                            // Appends to the same all_line_list that getFlights
                                            // fills.
                                            all_line_list.add(createFromJson);
                                        }

                                        for (int j = 0; j < createFromJson2.fightSeats.size(); j++) {
                                            if (!"04".equals(createFromJson2.fightSeats.get(j).infoSource)) {
                                                if ("01".equals(createFromJson2.fightSeats.get(j).infoSource)) {
                                                    if ("经济舱".equals(createFromJson2.fightSeats.get(j).cablinClass_NameCn)) {
                                                        if ("2".equals(createFromJson2.fightSeats.get(j).productType)) {
                                                            list1.add(createFromJson2.fightSeats.get(j));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        createFromJson2.fightSeats.clear();
                                        createFromJson2.fightSeats = list1;
                                        if (createFromJson2.fightSeats.size() > 0) {
                                            list_no_preferential_data.add(createFromJson2);
                                        }
                                    }
                                }

                                if(isServant){
                                    list_servant_no_gongxiang.clear();
                                    list_servant_no_preferential_data.clear();
                                    for (int i = 0; i < list_servant_all.size(); i++) {
                                        if(TextUtils.isEmpty(list_servant_all.get(i).gongxiangId)){
                                            list_servant_no_gongxiang.add(list_servant_all.get(i));
                                            list_servant_no_preferential_data.add(list_servant_all.get(i));
                                        }
                                    }
                                    mList = list_servant_no_gongxiang;
                                }else{
                                    no_gongxiang_list.clear();
                                    for (int i = 0; i < all_line_list.size(); i++) {
                                        if(TextUtils.isEmpty(all_line_list.get(i).gongxiangId)){
                                            no_gongxiang_list.add(all_line_list.get(i));
                                        }
                                    }
                                    for (int i = 0; i < list_no_preferential_data.size(); i++) {
                                        if(!TextUtils.isEmpty(list_no_preferential_data.get(i).gongxiangId)){
                                            list_no_preferential_data.remove(list_no_preferential_data.get(i));
                                            i--;
                                        }
                                    }
                                    mList = no_gongxiang_list;
                                }


                                // sign1 only records whether mList has flights before it is passed
                                // to screen.
                                if (mList.size() > 0) {
                                    sign1 = true;
                                } else {
                                    sign1 = false;
                                }


                                screen(sign1);

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //HalfHour
    private void HalfHour(Flights flight) {
        // Clears the scratch lists and the result, so nothing from an earlier tap carries over.
        list_halfHourFlight.clear();
        list_lowestHalfHourFlight.clear();
        list_lowestHalfHourTimeDifference.clear();
        lowestHalfHourFlight = null;

        // Builds a window from 30 minutes before to 30 minutes after the tapped departure.
        // Example: 08:45 gives minute1 75, so hour1 becomes 9 and minute1 15, and minute2 is 15,
        // giving the window 08:15 to 09:15.
        int hour1 = flight.start_hour;
        int hour2 = flight.start_hour;
        int minute1 = flight.start_minute + 30;
        if (minute1 >= 60) {
            hour1++;
            minute1 = minute1 - 60;
        }
        int minute2 = flight.start_minute - 30;
        if (minute2 < 0) {
            hour2--;
            minute2 = minute2 + 60;
        }
        // Pads single-digit parts with a zero, so 9 becomes 09, giving HH:mm text for isTimeRange.
        String h1 = String.valueOf(hour1).length() == 1 ? "0" + hour1 : String.valueOf(hour1);
        String h2 = String.valueOf(hour2).length() == 1 ? "0" + hour2 : String.valueOf(hour2);
        String m1 = String.valueOf(minute1).length() == 1 ? "0" + minute1 : String.valueOf(minute1);
        String m2 = String.valueOf(minute2).length() == 1 ? "0" + minute2 : String.valueOf(minute2);

        // Candidates are flights in list_no_preferential that depart inside the window from the
        // same startPlace to the same endPlace. If the tapped flight's zhuan is 0, candidates must
        // also have zhuan 0; otherwise zhuan is not checked.
        for (int i = 0; i < list_no_preferential.size(); i++) {
            if (DateTransformationUtils.isTimeRange(h2 + ":" + m2, h1 + ":" + m1, list_no_preferential.get(i).startTime)) {
                if (list_no_preferential.get(i).startPlace.equals(flight.startPlace)) {
                    if (list_no_preferential.get(i).endPlace.equals(flight.endPlace)) {
                        if(!flight.zhuan.equals("0")){
                            list_halfHourFlight.add(list_no_preferential.get(i));
                        }else{
                            if(list_no_preferential.get(i).zhuan.equals("0"))
                                list_halfHourFlight.add(list_no_preferential.get(i));
                        }
                    }
                }
            }
        }

        // Cheapest first by first-seat salePrice; the grouping below then compares the
        // flight-level price field against the first candidate's.
        Collections.sort(list_halfHourFlight, new Comparator<Flights>() {
            @Override
            public int compare(Flights t1, Flights t2) {
                if (t1.fightSeats.get(0).salePrice > t2.fightSeats.get(0).salePrice) {
                    return 1;
                } else if (t1.fightSeats.get(0).salePrice == t2.fightSeats.get(0).salePrice) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        // Tie-break chain. A single candidate wins outright. Otherwise the candidates whose price
        // field equals the first one's are kept. Among those, the ones closest in start time
        // (getTimeDifference) to the clicked flight are kept. If several remain equally close, the
        // first whose getDifference is negative is taken. If none is negative, or there are no
        // candidates at all, the field stays null and the clicked flight is used.
        if (list_halfHourFlight.size() == 1) {
            lowestHalfHourFlight = list_halfHourFlight.get(0);
        } else {
            for (int i = 0; i < list_halfHourFlight.size(); i++) {
                // price is the flight-level field, while the sort above used the first seat's
                // salePrice.
                if (list_halfHourFlight.get(i).price == list_halfHourFlight.get(0).price) {
                    list_lowestHalfHourFlight.add(list_halfHourFlight.get(i));
                }
            }
            if (list_lowestHalfHourFlight.size() == 1) {
                lowestHalfHourFlight = list_lowestHalfHourFlight.get(0);
            } else {
                Collections.sort(list_lowestHalfHourFlight, new Comparator<Flights>() {
                    @Override
                    public int compare(Flights t1, Flights t2) {
                        if (DateTransformationUtils.getTimeDifference(t1.startTime, flight.startTime) > DateTransformationUtils.getTimeDifference(t2.startTime, flight.startTime)) {
                            return 1;
                        } else if (DateTransformationUtils.getTimeDifference(t1.startTime, flight.startTime) == DateTransformationUtils.getTimeDifference(t2.startTime, flight.startTime)) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                for (int i = 0; i < list_lowestHalfHourFlight.size(); i++) {
                    if (DateTransformationUtils.getTimeDifference(list_lowestHalfHourFlight.get(i).startTime, flight.startTime) == DateTransformationUtils.getTimeDifference(list_lowestHalfHourFlight.get(0).startTime, flight.startTime)) {
                        list_lowestHalfHourTimeDifference.add(list_lowestHalfHourFlight.get(i));
                    }
                }
                if (list_lowestHalfHourTimeDifference.size() != 1) {
                    for (int j = 0; j < list_lowestHalfHourTimeDifference.size(); j++) {
                        if (DateTransformationUtils.getDifference(list_lowestHalfHourTimeDifference.get(j).startTime, flight.startTime) < 0) {
                            lowestHalfHourFlight = list_lowestHalfHourTimeDifference.get(j);
                            break;
                        }
                    }
                } else {
                    lowestHalfHourFlight = list_lowestHalfHourTimeDifference.get(0);
                }
            }
        }
        // Falls back to the clicked flight when no candidate was chosen above.
        if (lowestHalfHourFlight == null) {
            lowestHalfHourFlight = flight;
        }
    }

    //OneHour
    private void OneHour(Flights flight) {
        // Same steps as HalfHour with a window of one hour on each side.
        list_oneHourFlight.clear();
        list_lowestOneHourFlight.clear();
        list_lowestOneHourTimeDifference.clear();
        lowestOneHourFlight = null;

        // The minutes are kept and only the hour moves. Example: 14:20 gives the window 13:20 to
        // 15:20.
        int hour1 = flight.start_hour + 1;
        int hour2 = flight.start_hour - 1;

        String h1 = String.valueOf(hour1).length() == 1 ? "0" + hour1 : String.valueOf(hour1);
        String h2 = String.valueOf(hour2).length() == 1 ? "0" + hour2 : String.valueOf(hour2);
        String minute1 = String.valueOf(flight.start_minute).length() == 1 ? "0" + flight.start_minute : String.valueOf(flight.start_minute);

        for (int i = 0; i < list_no_preferential.size(); i++) {
            if (DateTransformationUtils.isTimeRange(h2 + ":" + minute1, h1 + ":" + minute1, list_no_preferential.get(i).startTime)) {
                if (list_no_preferential.get(i).startPlace.equals(flight.startPlace)) {
                    if (list_no_preferential.get(i).endPlace.equals(flight.endPlace)) {
                        if(!flight.zhuan.equals("0")){
                            list_oneHourFlight.add(list_no_preferential.get(i));
                        }else{
                            // Same zhuan rule as in HalfHour: a tapped flight with zhuan 0 only
                            // accepts candidates with zhuan 0.
                            if(list_no_preferential.get(i).zhuan.equals("0"))
                                list_oneHourFlight.add(list_no_preferential.get(i));
                        }
                    }
                }
            }
        }

        Collections.sort(list_oneHourFlight, new Comparator<Flights>() {
            @Override
            public int compare(Flights t1, Flights t2) {
                if (t1.fightSeats.get(0).salePrice > t2.fightSeats.get(0).salePrice) {
                    return 1;
                } else if (t1.fightSeats.get(0).salePrice == t2.fightSeats.get(0).salePrice) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        // Follows the same tie-break chain as in HalfHour.
        if (list_oneHourFlight.size() == 1) {
            lowestOneHourFlight = list_oneHourFlight.get(0);
        } else {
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
                    public int compare(Flights t1, Flights t2) {
                        if (DateTransformationUtils.getTimeDifference(t1.startTime, flight.startTime) > DateTransformationUtils.getTimeDifference(t2.startTime, flight.startTime)) {
                            return 1;
                        } else if (DateTransformationUtils.getTimeDifference(t1.startTime, flight.startTime) == DateTransformationUtils.getTimeDifference(t2.startTime, flight.startTime)) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                for (int i = 0; i < list_lowestOneHourFlight.size(); i++) {
                    if (DateTransformationUtils.getTimeDifference(list_lowestOneHourFlight.get(i).startTime, flight.startTime) == DateTransformationUtils.getTimeDifference(list_lowestOneHourFlight.get(0).startTime, flight.startTime)) {
                        list_lowestOneHourTimeDifference.add(list_lowestOneHourFlight.get(i));
                    }
                }
                if (list_lowestOneHourTimeDifference.size() != 1) {
                    for (int j = 0; j < list_lowestOneHourTimeDifference.size(); j++) {
                        if (DateTransformationUtils.getDifference(list_lowestOneHourTimeDifference.get(j).startTime, flight.startTime) < 0) {
                            lowestOneHourFlight = list_lowestOneHourTimeDifference.get(j);
                            break;
                        }
                    }
                } else {
                    lowestOneHourFlight = list_lowestOneHourTimeDifference.get(0);
                }
            }
        }
        if (lowestOneHourFlight == null) {
            lowestOneHourFlight = flight;
        }
    }

    //TwoHour
    private void TwoHour(Flights flight) {
        // Same steps as HalfHour with a window of two hours on each side.
        list_twoHourFlight.clear();

        list_lowestTwoHourFlight.clear();
        list_lowestTwoHourTimeDifference.clear();
        lowestTwoHourFlight = null;

        // The minutes are kept and only the hour moves. Example: 14:20 gives the window 12:20 to
        // 16:20.
        int hour1 = flight.start_hour + 2;
        int hour2 = flight.start_hour - 2;

        String h1 = String.valueOf(hour1).length() == 1 ? "0" + hour1 : String.valueOf(hour1);
        String h2 = String.valueOf(hour2).length() == 1 ? "0" + hour2 : String.valueOf(hour2);
        String minute1 = String.valueOf(flight.start_minute).length() == 1 ? "0" + flight.start_minute : String.valueOf(flight.start_minute);

        for (int i = 0; i < list_no_preferential.size(); i++) {
            if (DateTransformationUtils.isTimeRange(h2 + ":" + minute1, h1 + ":" + minute1, list_no_preferential.get(i).startTime)) {
                if (list_no_preferential.get(i).startPlace.equals(flight.startPlace)) {
                    if (list_no_preferential.get(i).endPlace.equals(flight.endPlace)) {
                        if(!flight.zhuan.equals("0")){
                            list_twoHourFlight.add(list_no_preferential.get(i));
                        }else{
                            if(list_no_preferential.get(i).zhuan.equals("0"))
                                list_twoHourFlight.add(list_no_preferential.get(i));
                        }
                    }
                }
            }
        }
        Collections.sort(list_twoHourFlight, new Comparator<Flights>() {
            @Override
            public int compare(Flights t1, Flights t2) {
                if (t1.fightSeats.get(0).salePrice > t2.fightSeats.get(0).salePrice) {
                    return 1;
                } else if (t1.fightSeats.get(0).salePrice == t2.fightSeats.get(0).salePrice) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        // Follows the same tie-break chain as in HalfHour.
        if (list_twoHourFlight.size() == 1) {
            lowestTwoHourFlight = list_twoHourFlight.get(0);
        } else {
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
                    public int compare(Flights t1, Flights t2) {
                        if (DateTransformationUtils.getTimeDifference(t1.startTime, flight.startTime) > DateTransformationUtils.getTimeDifference(t2.startTime, flight.startTime)) {
                            return 1;
                        } else if (DateTransformationUtils.getTimeDifference(t1.startTime, flight.startTime) == DateTransformationUtils.getTimeDifference(t2.startTime, flight.startTime)) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                for (int i = 0; i < list_lowestTwoHourFlight.size(); i++) {
                    if (DateTransformationUtils.getTimeDifference(list_lowestTwoHourFlight.get(i).startTime, flight.startTime) == DateTransformationUtils.getTimeDifference(list_lowestTwoHourFlight.get(0).startTime, flight.startTime)) {
                        list_lowestTwoHourTimeDifference.add(list_lowestTwoHourFlight.get(i));
                    }
                }
                if (list_lowestTwoHourTimeDifference.size() != 1) {
                    for (int j = 0; j < list_lowestTwoHourTimeDifference.size(); j++) {
                        if (DateTransformationUtils.getDifference(list_lowestTwoHourTimeDifference.get(j).startTime, flight.startTime) < 0) {
                            lowestTwoHourFlight = list_lowestTwoHourTimeDifference.get(j);
                            break;
                        }
                    }
                } else {
                    lowestTwoHourFlight = list_lowestTwoHourTimeDifference.get(0);
                }
            }
        }
        if (lowestTwoHourFlight == null) {
            lowestTwoHourFlight = flight;
        }

    }

    /**
     * If standard prices have arrived with results, each flight in mList is matched by flight
     * number, them against getFlightNo. Matched flights get standardPrice on their seats;
     * unmatched flights and matched flights with price 0 are removed. Share flights are then
     * removed, and sList5 is refilled and shown.
     */
    private void screen(boolean flag) {
        if (planeChinaHotBean != null) {
            if (planeChinaHotBean.getResults() != null) {
                if(planeChinaHotBean.getResults().size() > 0){
                    for (int i = 0; i < mList.size(); i++) {
                        boolean flag2 = false;
                        for (int j = 0; j < planeChinaHotBean.getResults().size(); j++) {
                            if(mList.get(i).them.equals(planeChinaHotBean.getResults().get(j).getFlightNo())){
                                flag2 = true;
                                if(planeChinaHotBean.getResults().get(j).getStandardPrices() != null){
                                    for (int l = 0; l < planeChinaHotBean.getResults().get(j).getStandardPrices().size(); l++) {
                                        for (int k = 0; k < mList.get(i).fightSeats.size(); k++) {
                                            // Standard-price classes map to seat classes: Y covers
                                            // seats of class Y, E, S, W and P; C covers C and B; F
                                            // covers F. Example: a seat of class E gets the price
                                            // listed under Y.
                                            if(planeChinaHotBean.getResults().get(j).getStandardPrices().get(l).getCabinClass().equals("Y")){
                                                if(mList.get(i).fightSeats.get(k).cablinClass.equals("Y")||
                                                        mList.get(i).fightSeats.get(k).cablinClass.equals("E")||
                                                        mList.get(i).fightSeats.get(k).cablinClass.equals("S")||
                                                        mList.get(i).fightSeats.get(k).cablinClass.equals("W")||
                                                        mList.get(i).fightSeats.get(k).cablinClass.equals("P")){
                                                    mList.get(i).fightSeats.get(k).standardPrice = planeChinaHotBean.getResults().get(j).getStandardPrices().get(l).getPrice();
                                                }
                                            }else if(planeChinaHotBean.getResults().get(j).getStandardPrices().get(l).getCabinClass().equals("C")){
                                                if(mList.get(i).fightSeats.get(k).cablinClass.equals("C")||
                                                        mList.get(i).fightSeats.get(k).cablinClass.equals("B")){
                                                    mList.get(i).fightSeats.get(k).standardPrice = planeChinaHotBean.getResults().get(j).getStandardPrices().get(l).getPrice();
                                                }
                                            }else if(planeChinaHotBean.getResults().get(j).getStandardPrices().get(l).getCabinClass().equals("F")){
                                                if(mList.get(i).fightSeats.get(k).cablinClass.equals("F")){
                                                    mList.get(i).fightSeats.get(k).standardPrice = planeChinaHotBean.getResults().get(j).getStandardPrices().get(l).getPrice();
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                        // i-- rechecks the element shifted into slot i after a removal. Example:
                        // with standard prices listed for flights A and B and mList holding A, B
                        // and C, C is removed.
                        if(!flag2){
                            mList.remove(i);
                            i--;
                        }else{
                            /*
                            价格为0的航班从列表中删除
                             */
                            if(mList.get(i).price == 0){
                                mList.remove(i);
                                i--;
                            }
                        }
                    }
                }


            }
        }
        // Share flights are removed even when no standard prices exist, and the removal edits
        // whatever list mList points to.
        for (int i = 0; i < mList.size(); i++) {
            if (!TextUtils.isEmpty(mList.get(i).gongxiangId)) {
                mList.remove(i);
                i--;
            }
        }
        // Shows the pruned list without the popup filters or sorting. The popup flags stay set but
        // are not applied again until the next confirm or sort tap.
        sList5.clear();
        sList5.addAll(mList);
        adapter.notifyDataSetChanged();
        // getBean runs last so the airport and airline options come from the list just shown. It
        // also resets those options and the display option to their defaults. The departure and
        // arrival time options in departTimeOptions and arriveTimeOptions keep their flags.
        getBean();
    }
}
