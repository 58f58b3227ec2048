/*
 * Shows the results of an international flight search and lets the user move a day earlier or
 * later, filter the results and sort them. getGuoJiFlight posts the route and date to the flight
 * query service. While the server reports the search as unfinished, a two-second TimeCount1 timer
 * calls it again, for up to 50 successful responses; each response's results are appended to mList
 * and its token is sent with the next request. With no filter or sort active, mList goes straight
 * to the adapter. Otherwise shaixuan1 through shaixuan5 narrow mList stage by stage into sList5,
 * getPriceTime sorts it, and the handler hands it to the adapter. Filter options live in list0 to
 * list6, each paired with a boolean flag and edited in a bottom popup, and searchGen, token and
 * cishu are reset whenever a new search starts.
 */
package com.galnovel.guoji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.httpservice.ThreadPoolManager;
import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.adapter.InternationalPlanListAdapter;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.StatusBarCompat;
import com.cydevex.view.DividerGridItemDecoration;
import com.cydevex.view.ItemDecoration;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.PopAdapter;
import com.galnovel.application.Apps;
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

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuoJiPlanList extends Activity implements View.OnClickListener,
        InternationalPlanListAdapter.InternationalPlanClickListener {
    private TimeCount1 dingshi;// 两秒的倒计时类
    private Context context;
    private LinearLayout shaixuan, up, left, down, choose_time, choose_price;
    private ImageView price, time;
    /**
     * Direction for the departure-time sort: true sorts earliest first, false latest first. Each
     * tap on the time button flips it, starting from false, so the first tap sorts earliest first.
     */
    private boolean time_sort = false;
    /**
     * Direction for the price sort: true sorts cheapest first, false dearest first. It is flipped
     * on each tap of the price button in the same way as time_sort.
     */
    private boolean price_sort = false;
    private RecyclerView rv_internation_list;
    private InternationalPlanListAdapter<GuoJiBean> internationalPlanListAdapter;
    private TextView title, dateTextView, textView_price, textView_time, textView2;
    /**
     * Weekday name for the date currently shown. getUpDate and getDownDate set it, and the day
     * buttons append it to the date text.
     */
    private String zhouji = "";
    /**
     * These defaults are replaced in initView by the launching intent's extras "s1", "e1" and
     * "time1". They hold their literal values only until then.
     */
    private String departure = "SHA";
    private String arrival = "TYO";
    private String date = "2016-07-20";
    private String date2 = "";
    private boolean isWF = false;// 是否为往返
    /**
     * Set by onStop. While it is true, the polling timer's onFinish sends no further request, so a
     * search stops polling once the screen is no longer visible.
     */
    private boolean isFinish = false;

    /**
     * Count of successful responses in the current search. It caps polling at 50 and limits
     * failure toasts to searches that have had no success yet. Every new search resets it to 0,
     * and a finished search also resets it.
     */
    private int cishu = 0;
    /**
     * Incremented when a new search starts, so an earlier search's responses are ignored.
     */
    private int searchGen = 0;
    /**
     * Every itinerary received so far for the current search, accumulated over all polls. It is
     * static, so code that reads GuoJiPlanList.mList sees the list of the most recently created
     * instance.
     */
    public static List<GuoJiBean> mList;
    public static List<GuoJiBean> nList;
    /**
     * sList1 to sList5 hold the output of each filter stage in turn. sList5 is the final filtered
     * and sorted list given to the adapter. shaixuan1 clears all five before refiltering.
     */
    public static List<GuoJiBean> sList1;
    public static List<GuoJiBean> sList2;
    public static List<GuoJiBean> sList3;
    public static List<GuoJiBean> sList4;
    public static List<GuoJiBean> sList5;
    /**
     * Search token from the last successful response, sent back with the next poll so the server
     * continues the same search. It is null for the first request of every new search, and OnClick
     * passes it on to the details screen.
     */
    public static String token = null;
    /**
     * The filter popup. showPop replaces it on each call, and the cancel and confirm buttons and
     * the back key dismiss it only while it is showing.
     */
    private PopupWindow mPopupWindow = null;

    @Override
    public void OnClick(View v, GuoJiBean guoJiBean, int pos) {
        Intent intentDetail = new Intent(context, GuoJiPlanDetails.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putString("token", token);
        bundle.putParcelable("guoJiBean", guoJiBean);
        intentDetail.putExtras(bundle);
        startActivityForResult(intentDetail, 1);
    }

    /**
     * One-shot two-second delay between polls. It does no work on each tick, and getGuoJiFlight's
     * success handler starts it again only when another poll is needed.
     */
    private class TimeCount1 extends CountDownTimer {
        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Polls with seq 1, as every call in this class does. The request goes out only if the
            // screen has not stopped and NetUtils reports a usable network.
            if (!isFinish && NetUtils.isNetworkErrThenShowMsg()) {
                getGuoJiFlight(1);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main));

        setContentView(R.layout.activity_guojiplanlist);

        // Registers the activity with CommonUtil. This lets the login-timeout branch of onFailure
        // close it along with the other activities in CommonUtil's list.
        CommonUtil.addAllActivity(this);
        context = this;
        activity = this;

        // Two seconds in total with one-second ticks. Only the finish callback acts, so each start
        // delays the next poll by two seconds.
        dingshi = new TimeCount1(2000, 1000);

        // list3 to list6 stay empty until getBean fills them from the first results. createData
        // fills only list0, list1 and list2.
        mList = new ArrayList<GuoJiBean>();
        sList1 = new ArrayList<GuoJiBean>();
        sList2 = new ArrayList<GuoJiBean>();
        sList3 = new ArrayList<GuoJiBean>();
        sList4 = new ArrayList<GuoJiBean>();
        sList5 = new ArrayList<GuoJiBean>();
        nList = new ArrayList<GuoJiBean>();
        list0 = new ArrayList<StringBean>();
        list1 = new ArrayList<StringBean>();
        list2 = new ArrayList<StringBean>();
        list3 = new ArrayList<StringBean>();
        list4 = new ArrayList<StringBean>();
        list5 = new ArrayList<StringBean>();
        list6 = new ArrayList<StringBean>();

        initView();
        createData();
        cishu = 0;
        mList.clear();
        sList1.clear();
        sList2.clear();
        sList3.clear();
        sList4.clear();
        sList5.clear();
        nList.clear();
        token = null;
        // 获取国际航班列表
        if (NetUtils.isNetworkErrThenShowMsg()) {
            // Shows a progress dialog. The response handlers and the handler's message 1 dismiss
            // it through Apps.dialog.
            Apps.show(context, "正在查询");
            CheatRepeatUtil.maps.clear();
            getGuoJiFlight(1);
        }

        // Announcement dialog shown every time the screen is created, with a single button that
        // only dismisses it.
        CustomToastDialog.Builder builder = new CustomToastDialog.Builder(context);
        builder.setMessage(Html.fromHtml("出行前提醒："
                + "受新冠疫情影响，各地疫情防控政策调整频繁，"
                + "请在“订票”前务必与出发地、目的地、经停（转）地疫情管控相关单位进一步确认<font color='#ff0000'>核酸检测报告时限</font>要求以及落地管控政策，"
                + "提前准备相关证明，合理安排出行"));
        builder.setTitle("紧急公告");
        builder.setPositiveButton("我已知晓", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Boolean reserve = (Boolean) SPUtils.get(context, "intents", "ContinueReserve", false);
        if (reserve) {
            SPUtils.remove(context, "intents", "ContinueReserve");
            isFinish = false;
            token = null;
            // Bumping searchGen makes onSuccess discard replies to requests sent before this
            // point. Cancelling dingshi stops a pending poll of the old search.
            searchGen++;
            Apps.show(context, "正在查询");
            CheatRepeatUtil.maps.clear();
            cishu = 0;
            mList.clear();
            sList5.clear();
            dingshi.cancel();
            // Shows the now-empty sList5 so the previous day's rows disappear while the new search
            // runs.
            internationalPlanListAdapter.setData(sList5);
            internationalPlanListAdapter.notifyDataSetChanged();
            getGuoJiFlight(1);
        }
    }

    private void initView() {
        // Reads the search parameters from the launching intent and binds the views. It also greys
        // out and disables the previous-day button when the search date is the current date, then
        // attaches the list adapter.
        isFinish = false;
        try {
            // getStringExtra returns null for a missing extra, so absent extras leave these fields
            // null rather than at their defaults. nowTime must hold a decimal long, because
            // isToday parses it below without catching a failure.
            departure = getIntent().getStringExtra("s1");
            arrival = getIntent().getStringExtra("e1");
            date = getIntent().getStringExtra("time1");
            nowTime = getIntent().getStringExtra("nowTime");
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView_time = (TextView) findViewById(R.id.textView_time);
        textView_price = (TextView) findViewById(R.id.textView_price);
        textView2 = (TextView) findViewById(R.id.textView2);
        shaixuan = (LinearLayout) findViewById(R.id.shaixuan);
        choose_time = (LinearLayout) findViewById(R.id.choose_time);
        choose_price = (LinearLayout) findViewById(R.id.choose_price);
        price = (ImageView) findViewById(R.id.price);
        time = (ImageView) findViewById(R.id.time);
        choose_time.setOnClickListener(this);
        choose_price.setOnClickListener(this);
        shaixuan.setOnClickListener(this);

        // 获得航班列表
        rv_internation_list = (RecyclerView) findViewById(R.id.rv_internation_list);
        dateTextView = (TextView) findViewById(R.id.date);
        title = (TextView) findViewById(R.id.title);
        left = (LinearLayout) findViewById(R.id.left);
        up = (LinearLayout) findViewById(R.id.up);
        down = (LinearLayout) findViewById(R.id.down);
        left.setOnClickListener(this);
        up.setOnClickListener(this);
        down.setOnClickListener(this);
        try {
            // The header shows the date followed by the text from Apps.dayForWeek. The title uses
            // the two static strings kept by PassengerTicketsActivity. Any exception here is only
            // printed.
            dateTextView.setText(date + Apps.dayForWeek(date));
            title.setText(PassengerTicketsActivity.string1 + "--" + PassengerTicketsActivity.string2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Searching earlier than the current date is blocked. When the date equals today, the
        // previous-day button is greyed and made unclickable.
        if (isToday(date)) {
            textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
            up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
            up.setClickable(false);
        } else {
            textView2.setTextColor(getResources().getColor(R.color.maincolor));
            up.setBackgroundColor(getResources().getColor(R.color.white));
            up.setClickable(true);
        }
        // The adapter starts empty and is filled later through setData: with mList when nothing is
        // filtered or sorted, with sList5 otherwise.
        internationalPlanListAdapter = new InternationalPlanListAdapter<GuoJiBean>(this);
        rv_internation_list.setHasFixedSize(true);
        rv_internation_list.addItemDecoration(new ItemDecoration(this));
        rv_internation_list.addItemDecoration(new DividerGridItemDecoration(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_internation_list.setLayoutManager(layoutManager);
        rv_internation_list.setAdapter(internationalPlanListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_time:
                Apps.show(this, "数据筛选中");
                // Selecting the time sort highlights its button and flips time_sort, so the label
                // names the new direction. It then clears the price sort state and refilters,
                // which also re-sorts.
                isTime = true;
                time.setImageResource(R.drawable.new_time_sel);
                textView_time.setTextColor(getResources().getColor(R.color.newsx));
                if (time_sort) {
                    time_sort = false;
                    textView_time.setText(R.string.wan_zao);
                } else {
                    time_sort = true;
                    textView_time.setText(R.string.zao_wan);
                }
                isPrice = false;
                price.setImageResource(R.drawable.new_price);
                textView_price.setTextColor(getResources().getColor(R.color.white));
                textView_price.setText("价格");
                price_sort = false;
                // Runs the whole filter chain from mList. It ends in getPriceTime, which applies
                // the time sort because isTime is now set.
                shaixuan1();
                break;

            case R.id.choose_price:
                // Mirrors the time case: it flips price_sort, clears the time sort state and
                // refilters, so only one sort is ever active. This case shows no progress dialog
                // of its own.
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
            case R.id.shaixuan:// 调出筛选栏
                // Opens the filter popup, which reopens on the tab that was selected last.
                showPop();
                break;
            case R.id.left:
                // Cancels a pending poll before closing so that the timer does not fire after
                // finish.
                dingshi.cancel();
                finish();
                break;
            case R.id.up:// 前一天机票信息
                // Starts a new search one day earlier. The token, the accumulated results and the
                // poll count are reset, and searchGen is bumped so replies still in flight for the
                // old date are ignored. The filter selections are kept.
                token = null;
                searchGen++;
                mList.clear();
                sList5.clear();
                dingshi.cancel();
                cishu = 0;
                // getDownDate also updates zhouji, so the header and the shared
                // PassengerTicketsActivity.sTime both get the new weekday.
                date = getDownDate(date);
                PassengerTicketsActivity.sTime = date + " " + zhouji;
                dateTextView.setText(PassengerTicketsActivity.sTime);
                // Landing on the current date greys out and disables the previous-day button
                // again. Any other date re-enables it.
                if (isToday(date)) {
                    up.setClickable(false);// 如果是当前日期不能再点击
                    textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
                    up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
                } else {
                    textView2.setTextColor(getResources().getColor(R.color.maincolor));
                    up.setBackgroundColor(getResources().getColor(R.color.white));
                    up.setClickable(true);
                    mList.clear();
                }
                // The new query is sent before the sort buttons are reset below. Its response
                // arrives asynchronously, so the reset still takes effect before any results are
                // shown.
                if (NetUtils.isNetworkErrThenShowMsg()) {
                    Apps.show(context, "正在查询");
                    CheatRepeatUtil.maps.clear();
                    getGuoJiFlight(1);
                }
                // Clears both sorts and restores the default button labels, so the new day's
                // results are shown unsorted unless a filter is active.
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
                break;
            case R.id.down:// 后一天机票信息
                // Same as the previous-day case, but it moves the date one day later and then
                // sends a new query.
                token = null;
                searchGen++;
                mList.clear();
                sList5.clear();
                dingshi.cancel();
                cishu = 0;
                date = getUpDate(date);
                PassengerTicketsActivity.sTime = date + " " + zhouji;
                dateTextView.setText(PassengerTicketsActivity.sTime);
                if (isToday(date)) {
                    up.setClickable(false);// 如果是当前日期不能再点击
                    textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
                    up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
                } else {
                    up.setClickable(true);
                    textView2.setTextColor(getResources().getColor(R.color.maincolor));
                    up.setBackgroundColor(getResources().getColor(R.color.white));
                    mList.clear();
                }
                if (NetUtils.isNetworkErrThenShowMsg()) {
                    Apps.show(context, "正在查询");
                    CheatRepeatUtil.maps.clear();
                    getGuoJiFlight(1);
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
                break;
            case R.id.imageView1_pop:
                // The popup's cancel button closes it without applying anything. Option flags
                // already toggled stay changed and take effect on the next refilter.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.imageView2_pop:
                // Resets every filter to "不限", then replays a click on the tab that was open. That
                // restores the tab highlight and Tag and shows the reset options. pos 7 stands for
                // the pop_text0 tab.
                reset();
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
                    case 7:
                        pop_text0.performClick();
                        adapterpop = new PopAdapter(context, list0);
                        listView2.setAdapter(adapterpop);
                        break;
                }
                break;
            case R.id.imageView3_pop:
                // Confirm: closes the popup and reruns the filter chain with the current
                // selections.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                shaixuan1();
                break;
            case R.id.pop_text0:
                // Each tab highlights itself and greys the other six. It sets Tag, which picks the
                // list the item-click handler edits, and pos, which showPop reopens on, then shows
                // that list. This tab's list is list0, the direct or transfer choice, with Tag 5.
                pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text0.setBackgroundColor(getResources().getColor(R.color.white));
                pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
                Tag = 5;
                pos = 7;
                adapterpop = new PopAdapter(context, list0);
                listView2.setAdapter(adapterpop);
                break;
            case R.id.pop_text1:
                // The pop_text1 tab shows list1, the departure-hour buckets that shaixuan1 applies
                // to start_hour, with Tag 0.
                pop_text1.setBackgroundColor(getResources().getColor(R.color.white));
                pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text0.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
                Tag = 0;
                pos = 1;
                adapterpop = new PopAdapter(context, list1);
                listView2.setAdapter(adapterpop);
                break;
            case R.id.pop_text2:
                // The pop_text2 tab shows list2, the hour buckets that shaixuan2 applies to
                // end_hour, with Tag 1.
                pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text2.setBackgroundColor(getResources().getColor(R.color.white));
                pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text0.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
                Tag = 1;
                pos = 2;
                adapterpop = new PopAdapter(context, list2);
                listView2.setAdapter(adapterpop);
                break;
            case R.id.pop_text3:
                // The pop_text3 tab shows list3, the first segment's departure areas, with Tag 2.
                pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text3.setBackgroundColor(getResources().getColor(R.color.white));
                pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text0.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
                Tag = 2;
                pos = 3;
                adapterpop = new PopAdapter(context, list3);
                listView2.setAdapter(adapterpop);
                break;
            case R.id.pop_text4:
                // The pop_text4 tab shows list4, the last segment's arrival areas, with Tag 3.
                pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text4.setBackgroundColor(getResources().getColor(R.color.white));
                pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text0.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
                Tag = 3;
                pos = 4;
                adapterpop = new PopAdapter(context, list4);
                listView2.setAdapter(adapterpop);
                break;
            case R.id.pop_text5:
                // The pop_text5 tab shows list5, the first segment's company codes, with Tag 4.
                pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text5.setBackgroundColor(getResources().getColor(R.color.white));
                pop_text0.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
                Tag = 4;
                pos = 5;
                adapterpop = new PopAdapter(context, list5);
                listView2.setAdapter(adapterpop);
                break;
            case R.id.pop_text6:
                // The pop_text6 tab shows list6, the second segment's departure areas, with Tag 6.
                pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text0.setBackgroundColor(getResources().getColor(R.color.gray));
                pop_text6.setBackgroundColor(getResources().getColor(R.color.white));
                Tag = 6;
                pos = 6;
                adapterpop = new PopAdapter(context, list6);
                listView2.setAdapter(adapterpop);
                break;
        }
    }

    @Override
    protected void onStop() {
        // Setting isFinish here makes the next timer expiry skip its poll, so polling stops when
        // the screen leaves view.
        super.onStop();
        isFinish = true;
    }

    /**
     * Sends one query for the current route and date with the given seq and the current token. The
     * response handler decides whether to display results, start the two-second timer for another
     * poll, or give up. Each call builds a new client, and the JSON body has the form {"seq":…,
     * "token":…, "ods":[{departure, arrival, date}, …]}.
     */
    private void getGuoJiFlight(int seq) {
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout of 60 000 ms, one minute.
        client.setTimeout(1000 * 60);
        String url = Port.URL + "luopan-flight-engine/query";

        JSONArray jarray = new JSONArray();
        JSONObject jobject = new JSONObject();
        JSONObject jobject1 = new JSONObject();
        JSONObject jobject2 = new JSONObject();
        try {
            jobject.put("seq", seq);
            // For the first request of a search token is null, and org.json's put leaves the key
            // out when the value is null.
            jobject.put("token", token);
            jobject1.put("departure", departure);
            jobject1.put("arrival", arrival);
            jobject1.put("date", date);
            // For a round trip, the return leg with the airports swapped and date2 is put into ods
            // before the outbound leg.
            if (isWF) {
                jobject2.put("departure", arrival);
                jobject2.put("arrival", departure);
                jobject2.put("date", date2);
                jarray.put(jobject2);
            }
            jarray.put(jobject1);
            jobject.put("ods", jarray);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        HttpPost post = new HttpPost(url);
        StringEntity en = null;
        try {
            // 设置请求参数
            post.setEntity(new StringEntity(jobject.toString()));
            // This UTF-8 entity is the body passed to client.post below.
            en = new StringEntity(jobject.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Every poll sends the app version, login token, access value, content type and user agent
        // kept by Apps.
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        // Captures the search generation at send time. onSuccess compares it with the current
        // searchGen to drop replies to a search that has since been replaced.
        final int gen = searchGen;
        client.post(context, url, en, "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                try {
                    if (errorResponse != null) {
                        JSONObject json = new JSONObject(errorResponse.toString());
                        if (json.has("customMsg")) {
                            String msgString = json.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(msgString)) {
                                Toast.makeText(GuoJiPlanList.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(GuoJiPlanList.this, LoginActivity.class);
                                GuoJiPlanList.this.startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                // cishu is 0 only before the first success of a search, so a
                                // failure later in polling shows no toast.
                                if (cishu == 0) {
                                    Toast.makeText(GuoJiPlanList.this, "查询出错，请重新查询", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (cishu == 0) {
                                Toast.makeText(GuoJiPlanList.this, "查询出错，请重新查询", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (cishu == 0) {
                            Toast.makeText(GuoJiPlanList.this, "查询出错，请重新查询", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Reply to an older search, for example one sent before the user tapped a day
                // button, which bumped searchGen from 0 to 1. It is ignored.
                if (gen != searchGen) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.toString());
                    if (json.getBoolean("success")) {
                        // Counted before the limit checks below, so the fiftieth successful
                        // response is the one that ends polling.
                        cishu++;
                        token = json.getString("token");
                        boolean finishTag = json.getBoolean("finishTag");
                        JSONArray jsonArray = json.getJSONArray("results");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // createFromJson can return null for an entry, and such entries
                                // are skipped.
                                GuoJiBean guoJiBean = GuoJiBean.createFromJson(jsonArray.get(i).toString());
                                if (guoJiBean != null) {
                                    mList.add(guoJiBean);
                                }
                            }
                        }
                        // Shows partial results after every response that leaves mList non-empty.
                        // getBean first refreshes the area, company and transfer-city options so
                        // the filters can offer codes that have just appeared.
                        if (mList.size() > 0) {
                            getBean();
                            // All seven flags true means every filter is on "不限". With no sort
                            // chosen either, mList is shown directly and copied into sList5.
                            // Otherwise the filter chain builds sList5.
                            if (!isTime && !isPrice && boolean1 && boolean2 && boolean3 && boolean4 && boolean5 && boolean6 && boolean7) {
                                internationalPlanListAdapter.setData(mList);
                                internationalPlanListAdapter.notifyDataSetChanged();
                                sList5.addAll(mList);
                            } else {
                                shaixuan1();
                            }
                            if (Apps.dialog != null) {
                                Apps.dialog.dismiss();
                            }
                        }
                        // finishTag true means the server has finished the search. Results are
                        // shown if any arrived, and cishu goes back to 0.
                        if (finishTag) {
                            if (mList.size() > 0) {
                                getBean();
                                cishu = 0;
                                if (!isTime && !isPrice && boolean1 && boolean2 && boolean3 && boolean4 && boolean5 && boolean6 && boolean7) {
                                    internationalPlanListAdapter.setData(mList);
                                    internationalPlanListAdapter.notifyDataSetChanged();
                                    sList5.addAll(mList);
                                } else {
                                    shaixuan1();
                                }
                                if (Apps.dialog != null) {
                                    Apps.dialog.dismiss();
                                }
                            } else {
                                // The search finished with nothing in mList. Both branches show
                                // the "no flights found" toast and close the screen.
                                if (cishu >= 50) {
                                    cishu = 0;
                                    if (mList.size() > 0) {
                                        sList5.clear();
                                        if (!isTime && !isPrice && boolean1 && boolean2 && boolean3 && boolean4 && boolean5 && boolean6 && boolean7) {
                                            internationalPlanListAdapter.setData(mList);
                                            internationalPlanListAdapter.notifyDataSetChanged();
                                            sList5.addAll(mList);
                                        } else {
                                            shaixuan1();
                                        }
                                        if (Apps.dialog != null) {
                                            Apps.dialog.dismiss();
                                        }
                                    } else {
                                        if (Apps.dialog != null) {
                                            Apps.dialog.dismiss();
                                        }
                                        Toast.makeText(context, "没有查询到对应的航班信息，请重新查询", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                } else {
                                    Toast.makeText(context, "没有查询到对应的航班信息，请重新查询", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        } else {
                            // Search not finished yet. After 50 successful responses polling stops
                            // and whatever has arrived is shown, or the screen closes if nothing
                            // came. Otherwise the two-second timer schedules the next poll.
                            if (cishu >= 50) {
                                cishu = 0;
                                if (mList.size() > 0) {
                                    sList5.clear();
                                    if (!isTime && !isPrice && boolean1 && boolean2 && boolean3 && boolean4 && boolean5 && boolean6 && boolean7) {
                                        internationalPlanListAdapter.setData(mList);
                                        internationalPlanListAdapter.notifyDataSetChanged();
                                        sList5.addAll(mList);
                                    } else {
                                        shaixuan1();
                                    }
                                    if (Apps.dialog != null) {
                                        Apps.dialog.dismiss();
                                    }
                                } else {
                                    if (Apps.dialog != null) {
                                        Apps.dialog.dismiss();
                                    }
                                    Toast.makeText(context, "没有查询到对应的航班信息，请重新查询", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } else {
                                // Only this branch continues polling. onFinish then sends another
                                // request with the token stored above.
                                dingshi.start();
                            }
                        }
                    } else {
                        // With "success" false the server's "customMsg" is shown and no further
                        // poll is scheduled.
                        String msg = json.getString("customMsg");
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns the day after a yyyy-MM-dd date in the same format and stores its weekday in zhouji.
     * Calendar handles month and year rollover, for example "2016-07-31" becomes "2016-08-01".
     */
    private String getUpDate(String date) {
        Date date1 = strToDate(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        cal.add(cal.DATE, 1);
        String string = df.format(cal.getTime());
        zhouji = getWeek(df.format(cal.getTime()));
        return string;
    }

    /**
     * Returns the day before a yyyy-MM-dd date and stores its weekday in zhouji. For example
     * "2016-08-01" becomes "2016-07-31".
     */
    private String getDownDate(String date) {
        Date date1 = strToDate(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        cal.add(cal.DATE, -1);
        String string = df.format(cal.getTime());
        zhouji = getWeek(df.format(cal.getTime()));
        return string;
    }

    /**
     * Formats a yyyy-MM-dd date with the "EEEE" pattern, which gives the full weekday name in the
     * device's default locale.
     */
    public static String getWeek(String pTime) {
        Date date = strToDate(pTime);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        String week = format.format(c.getTime());
        return week;
    }

    /**
     * Parses yyyy-MM-dd using a ParsePosition. SimpleDateFormat then returns null instead of
     * throwing when the text does not match.
     */
    public static Date strToDate(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = format.parse(strDate, pos);
        return strtodate;
    }

    /**
     * Parses an "HH:mm" time of day. Only hours and minutes are set, so two results compare purely
     * by time of day: "08:30" comes before "14:05". Unmatched text gives null.
     */
    public static Date strToDate2(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = format.parse(strDate, pos);
        return strtodate;
    }

    /**
     * Replaces the digits "1" to "7" with 周日 to 周六, Sunday first. Any other text from getWeek is
     * returned unchanged.
     */
    public static String getWeekStr(String pTime) {
        String week = GuoJiPlanList.getWeek(pTime);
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
     * Reference time read from the intent as a decimal long. isToday converts it to a
     * year-month-day string.
     */
    private String nowTime = "";

    /**
     * Compares the year, month and day numerically, so zero padding does not matter: "2016-7-20"
     * and "2016-07-20" both count as the same day. Both strings must split on "-" into at least
     * three numeric parts, otherwise parseInt or the array index throws.
     */
    private boolean isToday(String date) {
        String time = DateTransformationUtils.getYearMonthDay(Long.parseLong(nowTime));
        String[] times = time.split("-");
        String[] dates = date.split("-");
        return Integer.parseInt(times[0]) == Integer.parseInt(dates[0]) && Integer.parseInt(times[1]) == Integer.parseInt(dates[1])
                && Integer.parseInt(times[2]) == Integer.parseInt(dates[2]);
    }

    /**
     * Option lists for the filter popup. Row 0 of each is "不限", and a row's flag marks it as
     * selected. list0, list1 and list2 are fixed by createData, while getBean rebuilds list3 to
     * list6 from the results.
     */
    private List<StringBean> list0;
    private List<StringBean> list1;
    private List<StringBean> list2;
    private List<StringBean> list3;
    private List<StringBean> list4;
    private List<StringBean> list5;
    private List<StringBean> list6;
    private PopAdapter adapterpop;
    private TextView pop_text0, pop_text1, pop_text2, pop_text3, pop_text4, pop_text5, pop_text6;
    /**
     * Tab the popup opens on. Values 1 to 6 match pop_text1 to pop_text6, and 7 means pop_text0.
     */
    private int pos = 7;
    /**
     * Selects which option list the popup's item-click handler edits: 0 to 4 map to list1 to
     * list5, 5 to list0 and 6 to list6. It is static and set by the tab clicks.
     */
    public static int Tag;
    private ListView listView2;
    private ImageView reset_pop, sure_pop, cancle_pop;
    /**
     * Scratch counts of selected rows, recomputed on each item click to find out whether the last
     * selected option was just cleared.
     */
    private int transferAreaSelectedCount;
    private int airlineSelectedCount;
    private int flightTypeSelectedCount;
    private int arriveTimeSelectedCount;
    private int transferCitySelectedCount;
    private int departAreaSelectedCount;
    private int arriveAreaSelectedCount;

    /**
     * Whether a price or time sort is active. At most one is true after a sort button press, and
     * either one forces results through the filter chain instead of showing mList directly.
     */
    private boolean isPrice = false;
    private boolean isTime = false;

    /**
     * Fills the fixed option lists with "不限" pre-selected: list0 gets "直飞" and "中转" for segment
     * count, and list1 and list2 each get three hour ranges. Calling it twice would append
     * duplicate rows, so it runs once, from onCreate.
     */
    private void createData() {
        StringBean stringBean0A = new StringBean();
        StringBean stringBean0B = new StringBean();
        StringBean stringBean0C = new StringBean();

        stringBean0A.name = "不限";
        stringBean0A.flag = true;
        stringBean0B.name = "直飞";
        stringBean0C.name = "中转";

        list0.add(stringBean0A);
        list0.add(stringBean0B);
        list0.add(stringBean0C);

        StringBean stringBean1A = new StringBean();
        StringBean stringBean1B = new StringBean();
        StringBean stringBean1C = new StringBean();
        StringBean stringBean1D = new StringBean();

        stringBean1A.name = "不限";
        stringBean1A.flag = true;
        stringBean1B.name = "0-12点";
        stringBean1C.name = "12-18点";
        stringBean1D.name = "18-24点";

        list1.add(stringBean1A);
        list1.add(stringBean1B);
        list1.add(stringBean1C);
        list1.add(stringBean1D);

        StringBean stringBean2A = new StringBean();
        StringBean stringBean2B = new StringBean();
        StringBean stringBean2C = new StringBean();
        StringBean stringBean2D = new StringBean();

        stringBean2A.name = "不限";
        stringBean2A.flag = true;
        stringBean2B.name = "0-12点";
        stringBean2C.name = "12-18点";
        stringBean2D.name = "18-24点";

        list2.add(stringBean2A);
        list2.add(stringBean2B);
        list2.add(stringBean2C);
        list2.add(stringBean2D);
    }

    /**
     * Rebuilds the option lists for the area, company and transfer-city filters from everything in
     * mList. list3 comes from the first segment's departure area, list4 from the last segment's
     * arrival area, list5 from the first segment's company code, and list6 from the second
     * segment's departure area of itineraries with more than one segment. Each list holds distinct
     * codes in HashSet order, with "不限" inserted at index 0. Rows selected before the rebuild stay
     * selected, and "不限" is selected while that filter is off.
     */
    private void getBean() {
        try {
            // Saves the names selected before clearing, so a user's area choice survives the
            // arrival of more results. This holds only for codes that still appear in mList.
            Set<String> sel3 = selectedNames(list3);
            list3.clear();
            Set<String> wSet = new HashSet<String>();
            for (int i = 0; i < mList.size(); i++) {
                wSet.add(mList.get(i).gList.get(0).getDepart_planarea_code());
            }

            Iterator<String> iter = wSet.iterator();
            while (iter.hasNext()) {
                StringBean stringBean5 = new StringBean();
                stringBean5.name = iter.next();
                stringBean5.flag = sel3.contains(stringBean5.name);
                list3.add(stringBean5);
            }
            StringBean stringBean5 = new StringBean();
            stringBean5.name = "不限";
            stringBean5.flag = boolean4;
            // "不限" goes to index 0 after the codes are added. Its flag follows boolean4, so it is
            // shown as selected exactly when this filter is off.
            list3.add((0), stringBean5);

            Set<String> sel4 = selectedNames(list4);
            list4.clear();
            Set<String> wSet2 = new HashSet<String>();
            for (int i = 0; i < mList.size(); i++) {
                wSet2.add(mList.get(i).gList.get(mList.get(i).gList.size() - 1).getArrive_planarea_code());
            }

            Iterator<String> iter2 = wSet2.iterator();
            while (iter2.hasNext()) {
                StringBean stringBean6 = new StringBean();
                stringBean6.name = iter2.next();
                stringBean6.flag = sel4.contains(stringBean6.name);
                list4.add(stringBean6);
            }
            StringBean stringBean6 = new StringBean();
            stringBean6.name = "不限";
            stringBean6.flag = boolean5;
            list4.add((0), stringBean6);

            Set<String> sel5 = selectedNames(list5);
            list5.clear();
            Set<String> wSet3 = new HashSet<String>();
            for (int i = 0; i < mList.size(); i++) {
                wSet3.add(mList.get(i).gList.get(0).getPlanCompanyCode());
            }
            Iterator<String> iter3 = wSet3.iterator();
            while (iter3.hasNext()) {
                StringBean stringBean7 = new StringBean();
                stringBean7.name = iter3.next();
                stringBean7.flag = sel5.contains(stringBean7.name);
                list5.add(stringBean7);
            }
            StringBean stringBean7 = new StringBean();
            stringBean7.name = "不限";
            stringBean7.flag = boolean6;
            list5.add((0), stringBean7);

            Set<String> sel6 = selectedNames(list6);
            list6.clear();
            Set<String> wSet4 = new HashSet<String>();
            for (int i = 0; i < mList.size(); i++) {
                // Only itineraries with more than one segment have a second segment, so direct
                // flights add nothing to list6. An exception from any itinerary is caught below
                // and leaves the remaining lists as they were.
                if (mList.get(i).gList.size() > 1) {

                    wSet4.add(mList.get(i).gList.get(1).getDepart_planarea_code());
                }
            }
            Iterator<String> iter4 = wSet4.iterator();
            while (iter4.hasNext()) {
                StringBean stringBean8 = new StringBean();
                stringBean8.name = iter4.next();
                stringBean8.flag = sel6.contains(stringBean8.name);
                list6.add(stringBean8);
            }
            StringBean stringBean8 = new StringBean();
            stringBean8.name = "不限";
            stringBean8.flag = boolean7;
            list6.add((0), stringBean8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the names of selected rows, skipping row 0 ("不限"). An empty list, as on the first
     * getBean call, gives an empty set, so nothing is preselected.
     */
    private static Set<String> selectedNames(List<StringBean> list) {
        Set<String> names = new HashSet<String>();
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).flag) {
                names.add(list.get(i).name);
            }
        }
        return names;
    }

    /**
     * Inflates a new filter popup on each call, binds its tabs and buttons to this activity's
     * click handler, and shows it at the bottom of the screen. It reopens on the last tab through
     * pos. Item clicks toggle option flags in whichever list Tag selects; nothing is filtered
     * until the confirm button runs shaixuan1.
     */
    private void showPop() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_internationalsx, null);

        pop_text0 = (TextView) layout.findViewById(R.id.pop_text0);
        pop_text1 = (TextView) layout.findViewById(R.id.pop_text1);
        pop_text2 = (TextView) layout.findViewById(R.id.pop_text2);
        pop_text3 = (TextView) layout.findViewById(R.id.pop_text3);
        pop_text4 = (TextView) layout.findViewById(R.id.pop_text4);
        pop_text5 = (TextView) layout.findViewById(R.id.pop_text5);
        pop_text6 = (TextView) layout.findViewById(R.id.pop_text6);

        listView2 = (ListView) layout.findViewById(R.id.listView_pop);

        cancle_pop = (ImageView) layout.findViewById(R.id.imageView1_pop);
        reset_pop = (ImageView) layout.findViewById(R.id.imageView2_pop);
        sure_pop = (ImageView) layout.findViewById(R.id.imageView3_pop);
        cancle_pop.setOnClickListener(this);
        sure_pop.setOnClickListener(this);
        reset_pop.setOnClickListener(this);

        pop_text0.setOnClickListener(this);
        pop_text1.setOnClickListener(this);
        pop_text2.setOnClickListener(this);
        pop_text3.setOnClickListener(this);
        pop_text4.setOnClickListener(this);
        pop_text5.setOnClickListener(this);
        pop_text6.setOnClickListener(this);

        // Full width, and height wrapped to the content.
        mPopupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View viewbg = (View) layout.findViewById(R.id.view);

        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        // Anchored to the layout's "main" view at the bottom right with no offset.
        mPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

        // Tapping the popup's background view dismisses it like cancel, keeping any toggled flags.
        viewbg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Temporary binding that the replayed tab click below replaces. Because pos is always
        // between 1 and 7, one of the cases always runs.
        adapterpop = new PopAdapter(context, list1);
        listView2.setAdapter(adapterpop);
        // Replaying the click runs the tab's case in onClick, which sets Tag and the list shown.
        // That restores the tab the user last had open, with pop_text0 the first time because pos
        // starts at 7.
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
            case 7:
                pop_text0.performClick();
                break;
        }
        // Shared selection rule for every list. Tapping row 0 ("不限") selects only that row and
        // turns the filter off. Tapping any other row toggles it and clears row 0, and if that
        // leaves no row selected, row 0 is selected again and the filter turns off. For example,
        // in list1 selecting "0-12点" gives a count of 1 and boolean2 false; tapping it again gives
        // 0 and boolean2 true.
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each case differs only in the list and flag it edits: list1/boolean2,
                // list2/boolean3, list3/boolean4, list4/boolean5, list5/boolean6, list0/boolean1
                // and list6/boolean7.
                switch (Tag) {
                    case 0:
                        if (position == 0) {
                            for (int i = 0; i < list1.size(); i++) {
                                list1.get(i).flag = false;
                            }
                            list1.get(position).flag = true;
                            boolean2 = true;
                        } else {
                            // Row 0 is cleared before the count, so the count covers only specific
                            // options.
                            list1.get(0).flag = false;
                            if (list1.get(position).flag)
                                list1.get(position).flag = false;
                            else
                                list1.get(position).flag = true;

                            // Starts from the list size and subtracts each unselected row, leaving
                            // the number of selected rows.
                            arriveTimeSelectedCount = list1.size();
                            for (int i = 0; i < list1.size(); i++) {
                                if (!list1.get(i).flag) {
                                    arriveTimeSelectedCount--;
                                }
                            }
                            if (arriveTimeSelectedCount == 0) {
                                list1.get(0).flag = true;
                                boolean2 = true;
                            } else {
                                boolean2 = false;
                            }
                        }
                        // Refreshes the popup list so the changed highlights appear. The flight
                        // list itself is not refiltered yet.
                        adapterpop.notifyDataSetChanged();
                        break;
                    case 1:
                        if (position == 0) {
                            for (int i = 0; i < list2.size(); i++) {
                                list2.get(i).flag = false;
                            }
                            list2.get(position).flag = true;
                            boolean3 = true;
                        } else {
                            list2.get(0).flag = false;
                            if (list2.get(position).flag)
                                list2.get(position).flag = false;
                            else
                                list2.get(position).flag = true;

                            flightTypeSelectedCount = list2.size();
                            for (int i = 0; i < list2.size(); i++) {
                                if (!list2.get(i).flag) {
                                    flightTypeSelectedCount--;
                                }
                            }
                            if (flightTypeSelectedCount == 0) {
                                list2.get(0).flag = true;
                                boolean3 = true;
                            } else {
                                boolean3 = false;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                    // Departure-area list rebuilt by getBean. Its rows are the codes present in
                    // the results, so their count varies from search to search.
                    case 2:
                        if (position == 0) {
                            for (int i = 0; i < list3.size(); i++) {
                                list3.get(i).flag = false;
                            }
                            list3.get(position).flag = true;
                            boolean4 = true;
                        } else {
                            list3.get(0).flag = false;
                            if (list3.get(position).flag)
                                list3.get(position).flag = false;
                            else
                                list3.get(position).flag = true;

                            departAreaSelectedCount = list3.size();
                            for (int i = 0; i < list3.size(); i++) {
                                if (!list3.get(i).flag) {
                                    departAreaSelectedCount--;
                                }
                            }
                            if (departAreaSelectedCount == 0) {
                                list3.get(0).flag = true;
                                boolean4 = true;
                            } else {
                                boolean4 = false;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                    // Arrival-area list of the last segment, rebuilt by getBean as results arrive.
                    case 3:
                        if (position == 0) {
                            for (int i = 0; i < list4.size(); i++) {
                                list4.get(i).flag = false;
                            }
                            list4.get(position).flag = true;
                            boolean5 = true;
                        } else {
                            list4.get(0).flag = false;
                            if (list4.get(position).flag)
                                list4.get(position).flag = false;
                            else
                                list4.get(position).flag = true;

                            arriveAreaSelectedCount = list4.size();
                            for (int i = 0; i < list4.size(); i++) {
                                if (!list4.get(i).flag) {
                                    arriveAreaSelectedCount--;
                                }
                            }
                            if (arriveAreaSelectedCount == 0) {
                                list4.get(0).flag = true;
                                boolean5 = true;
                            } else {
                                boolean5 = false;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                    // Company-code list of the first segment, rebuilt by getBean as results
                    // arrive.
                    case 4:
                        if (position == 0) {
                            for (int i = 0; i < list5.size(); i++) {
                                list5.get(i).flag = false;
                            }
                            list5.get(position).flag = true;
                            boolean6 = true;
                        } else {
                            list5.get(0).flag = false;
                            if (list5.get(position).flag)
                                list5.get(position).flag = false;
                            else
                                list5.get(position).flag = true;

                            airlineSelectedCount = list5.size();
                            for (int i = 0; i < list5.size(); i++) {
                                if (!list5.get(i).flag) {
                                    airlineSelectedCount--;
                                }
                            }
                            if (airlineSelectedCount == 0) {
                                list5.get(0).flag = true;
                                boolean6 = true;
                            } else {
                                boolean6 = false;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                    // Segment-count list from createData: direct flights or flights with
                    // transfers.
                    case 5:
                        if (position == 0) {
                            for (int i = 0; i < list0.size(); i++) {
                                list0.get(i).flag = false;
                            }
                            list0.get(position).flag = true;
                            boolean1 = true;
                        } else {
                            list0.get(0).flag = false;
                            if (list0.get(position).flag)
                                list0.get(position).flag = false;
                            else
                                list0.get(position).flag = true;

                            transferAreaSelectedCount = list0.size();
                            for (int i = 0; i < list0.size(); i++) {
                                if (!list0.get(i).flag) {
                                    transferAreaSelectedCount--;
                                }
                            }
                            if (transferAreaSelectedCount == 0) {
                                list0.get(0).flag = true;
                                boolean1 = true;
                            } else {
                                boolean1 = false;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                    // Second-segment departure-area list. It offers only "不限" when no result has a
                    // transfer.
                    case 6:
                        if (position == 0) {
                            for (int i = 0; i < list6.size(); i++) {
                                list6.get(i).flag = false;
                            }
                            list6.get(position).flag = true;
                            boolean7 = true;
                        } else {
                            list6.get(0).flag = false;
                            if (list6.get(position).flag)
                                list6.get(position).flag = false;
                            else
                                list6.get(position).flag = true;

                            transferCitySelectedCount = list6.size();
                            for (int i = 0; i < list6.size(); i++) {
                                if (!list6.get(i).flag) {
                                    transferCitySelectedCount--;
                                }
                            }
                            if (transferCitySelectedCount == 0) {
                                list6.get(0).flag = true;
                                boolean7 = true;
                            } else {
                                boolean7 = false;
                            }
                        }
                        adapterpop.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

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
            // Returning true for both the down and up events consumes the back key, so the
            // framework's own back handling never runs.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * One flag per filter, true while its "不限" row is selected, meaning the filter is off.
     * boolean1 goes with list0, boolean2 to boolean6 with list1 to list5, and boolean7 with list6.
     * onSuccess shows mList unfiltered only when all seven are true and no sort is active.
     */
    private boolean boolean1 = true;
    private boolean boolean2 = true;
    private boolean boolean3 = true;
    private boolean boolean4 = true;
    private boolean boolean5 = true;
    private boolean boolean6 = true;
    private boolean boolean7 = true;

    /**
     * First stages of the filter chain, filling sList1 from mList: segment count (list0), then
     * second-segment departure area (list6), then departure hour (list1). It hands over to
     * shaixuan2, and each later stage hands over to the next in the same way. Within a stage the
     * selected options combine as "any of", and the stages together as "all of".
     */
    private void shaixuan1() {
        sList1.clear();
        sList2.clear();
        sList3.clear();
        sList4.clear();
        sList5.clear();

        // With "直飞" selected only single-segment itineraries pass, with "中转" only multi-segment
        // ones. Selecting both lets every itinerary through once.
        List<GuoJiBean> ttList1 = new ArrayList<GuoJiBean>();
        if (boolean1) {
            ttList1.addAll(mList);
        } else {
            for (int i = 0; i < list0.size(); i++) {
                if (list0.get(i).flag) {
                    for (int j = 0; j < mList.size(); j++) {
                        switch (i) {
                            case 0:
                                ttList1.add(mList.get(j));
                                break;
                            case 1:
                                if (mList.get(j).gList.size() == 1) {
                                    ttList1.add(mList.get(j));
                                }
                                break;
                            case 2:
                                if (mList.get(j).gList.size() > 1) {
                                    ttList1.add(mList.get(j));
                                }
                                break;
                        }
                    }
                }
            }
        }

        // Keeps itineraries whose second segment departs from a selected area. Single-segment
        // itineraries never match a specific area.
        List<GuoJiBean> ttList2 = new ArrayList<GuoJiBean>();
        if (boolean7) {
            ttList2.addAll(ttList1);
        } else {
            for (int i = 0; i < list6.size(); i++) {
                if (list6.get(i).flag && list6.get(i).flag) {
                    if (i == 0) {
                        for (int j = 0; j < ttList1.size(); j++) {
                            ttList2.add(ttList1.get(j));
                        }
                    } else {
                        for (int j = 0; j < ttList1.size(); j++) {
                            if (ttList1.get(j).gList.size() > 1) {
                                if (ttList1.get(j).gList.get(1).getDepart_planarea_code().equals(list6.get(i).name)) {
                                    ttList2.add(ttList1.get(j));
                                }
                            }
                        }
                    }
                }
            }
        }

        // Hour filter on start_hour with the ranges 0–11, 12–17 and 18–23. For example, an
        // itinerary with start_hour 12 passes only the "12-18点" row.
        if (boolean2) {
            sList1.addAll(ttList2);
            shaixuan2();
        } else {
            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i).flag) {
                    for (int j = 0; j < ttList2.size(); j++) {
                        switch (i) {
                            case 0:
                                sList1.add(ttList2.get(j));
                                break;
                            case 1:
                                if (ttList2.get(j).start_hour >= 0 && ttList2.get(j).start_hour <= 11) {
                                    sList1.add(ttList2.get(j));
                                }
                                break;
                            case 2:
                                if (ttList2.get(j).start_hour >= 12 && ttList2.get(j).start_hour <= 17) {
                                    sList1.add(ttList2.get(j));
                                }
                                break;
                            case 3:
                                if (ttList2.get(j).start_hour >= 18 && ttList2.get(j).start_hour <= 23) {
                                    sList1.add(ttList2.get(j));
                                }
                                break;
                        }
                    }
                }
                // list1 always has four rows from createData, so index 3 is the last one. The next
                // stage runs once, after every row has been scanned.
                if (i == 3) {
                    shaixuan2();
                }
            }
        }
    }

    /**
     * Second stage: filters sList1 into sList2 by end_hour using list2's hour ranges, with the
     * same buckets as the start-hour stage, then runs shaixuan3.
     */
    private void shaixuan2() {
        if (boolean3) {
            sList2.addAll(sList1);
            shaixuan3();
        } else {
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
                // The hand-over to shaixuan3 happens at index 3, the last row of the fixed
                // four-row list2.
                if (i == 3) {
                    shaixuan3();
                }
            }
        }
    }

    /**
     * Third stage: keeps itineraries whose first segment departs from a selected area in list3,
     * then runs shaixuan4.
     */
    private void shaixuan3() {
        if (boolean4) {
            sList3.addAll(sList2);
            shaixuan4();
        } else {
            for (int i = 0; i < list3.size(); i++) {
                if (list3.get(i).flag) {
                    // A selected "不限" row copies everything. The item-click rule keeps it from
                    // being selected together with specific rows.
                    if (i == 0) {
                        for (int j = 0; j < sList2.size(); j++) {
                            sList3.add(sList2.get(j));
                        }
                    } else {
                        for (int j = 0; j < sList2.size(); j++) {
                            if (sList2.get(j).gList.get(0).getDepart_planarea_code().equals(list3.get(i).name)) {
                                sList3.add(sList2.get(j));
                            }
                        }
                    }
                }
                // The hand-over happens on the last row, because list3's length depends on the
                // results. If list3 were empty, the loop would never reach this point and the
                // chain would stop here.
                if (i == list3.size() - 1) {
                    shaixuan4();
                }
            }
        }
    }

    /**
     * Fourth stage: keeps itineraries whose last segment arrives in a selected area in list4, then
     * runs shaixuan5 after the last row.
     */
    private void shaixuan4() {
        if (boolean5) {
            sList4.addAll(sList3);
            shaixuan5();
        } else {
            for (int i = 0; i < list4.size(); i++) {
                if (list4.get(i).flag) {
                    if (i == 0) {
                        for (int j = 0; j < sList3.size(); j++) {
                            sList4.add(sList3.get(j));
                        }
                    } else {
                        for (int j = 0; j < sList3.size(); j++) {
                            // The last segment is the final destination, so for a one-segment
                            // itinerary it is the same segment the departure-area stage checked.
                            if (sList3.get(j).gList.get(sList3.get(j).gList.size() - 1).getArrive_planarea_code().equals(list4.get(i).name)) {
                                sList4.add(sList3.get(j));
                            }
                        }
                    }
                }
                if (i == list4.size() - 1) {
                    shaixuan5();
                }
            }
        }
    }

    /**
     * Last filter stage, by the first segment's company code, followed by sorting. Sorting is
     * posted to handler and runs on the main thread, as does the adapter update that follows.
     */
    private void shaixuan5() {
        if (boolean6) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // sList5 was cleared by shaixuan1, so normally this copies all of sList4. A
                    // non-empty sList5 is left as it is.
                    if (sList5.size() <= 0) {
                        sList5.addAll(sList4);
                    }
                    getPriceTime();
                }
            });
        } else {
            // Keeps itineraries whose first segment's company code is selected in list5. After the
            // last row, sorting and display are posted to the main thread.
            for (int i = 0; i < list5.size(); i++) {
                if (list5.get(i).flag) {
                    if (i == 0) {
                        for (int j = 0; j < sList4.size(); j++) {
                            sList5.add(sList4.get(j));
                        }
                    } else {
                        for (int j = 0; j < sList4.size(); j++) {
                            if (sList4.get(j).gList.get(0).getPlanCompanyCode().equals(list5.get(i).name)) {
                                sList5.add(sList4.get(j));
                            }
                        }
                    }
                }
                if (i == list5.size() - 1) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getPriceTime();
                        }
                    });
                }
            }
        }
    }

    /**
     * Created on the main thread with the default looper, so handleMessage and the posted sorting
     * run there. Message 1 means sList5 is ready to display.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1, sent by getPriceTime, closes the progress dialog and shows sList5.
            if (msg.what == 1) {
                if (Apps.dialog != null && Apps.dialog.isShowing()) {
                    Apps.dialog.dismiss();
                }
                internationalPlanListAdapter.setData(sList5);
                internationalPlanListAdapter.notifyDataSetChanged();
            }
        }

        ;
    };

    /**
     * Sorts sList5 in place by the active sort, if there is one, then always sends message 1 so
     * the result is shown. Only one of isTime and isPrice is set by the sort buttons, so at most
     * one sort applies.
     */
    private void getPriceTime() {
        if (isTime) {
            if (sList5 != null && sList5.size() > 0) {
                // Any exception thrown during the time sort is swallowed below, and sList5 is
                // displayed in whatever order it was left in.
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                try {
                    Collections.sort(sList5, new Comparator<GuoJiBean>() {
                        @Override
                        public int compare(GuoJiBean guoJiBean, GuoJiBean t1) {
                            if (TextUtils.isEmpty(guoJiBean.startTime) && TextUtils.isEmpty(t1.startTime)) {
                                return -1;
                            }
                            // Compares departure times of day only, so flights on different days
                            // of a multi-day result are ordered by clock time alone.
                            Date firstStart = strToDate2(guoJiBean.startTime);
                            Date secondStart = strToDate2(t1.startTime);
                            // time_sort true orders earliest first, for example 08:30 before
                            // 14:05. false reverses it.
                            if (time_sort) {
                                if (firstStart.after(secondStart)) {
                                    return 1;
                                } else if (firstStart.before(secondStart)) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            } else {
                                if (firstStart.after(secondStart)) {
                                    return -1;
                                } else if (firstStart.before(secondStart)) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }

        if (isPrice) {
            if (sList5 != null && sList5.size() > 0) {
                // Price is the first seat's getPrice plus getSui. For example, 1000+200=1200 sorts
                // before 900+400=1300 when price_sort is true (cheapest first), and after it when
                // false.
                Collections.sort(sList5, new Comparator<GuoJiBean>() {
                    @Override
                    public int compare(GuoJiBean guoJiBean, GuoJiBean t1) {
                        if (guoJiBean.seats != null && t1.seats != null) {
                            if (price_sort) {
                                if (guoJiBean.seats.get(0).getPrice() + guoJiBean.seats.get(0).getSui() > t1.seats.get(0).getPrice()
                                        + t1.seats.get(0).getSui()) {
                                    return 1;
                                } else if ((guoJiBean.seats.get(0).getPrice() + guoJiBean.seats.get(0).getSui()) == (t1.seats.get(0).getPrice() + t1.seats
                                        .get(0).getSui())) {
                                    return 0;
                                } else {
                                    return -1;
                                }
                            } else {
                                if (guoJiBean.seats.get(0).getPrice() + guoJiBean.seats.get(0).getSui() < t1.seats.get(0).getPrice()
                                        + t1.seats.get(0).getSui()) {
                                    return 1;
                                } else if ((guoJiBean.seats.get(0).getPrice() + guoJiBean.seats.get(0).getSui()) == (t1.seats.get(0).getPrice() + t1.seats
                                        .get(0).getSui())) {
                                    return 0;
                                } else {
                                    return -1;
                                }
                            }
                        } else {
                            return -1;
                        }
                    }
                });
            }
        }

        // Message 1 makes the handler dismiss the progress dialog and hand sList5 to the adapter.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-null data intent leaves the current results as they are.
        if (requestCode == 1 && data == null) {
            isFinish = false;
            cishu = 0;
            token = null;
            searchGen++;
            nList.clear();
            mList.clear();
            sList1.clear();
            sList2.clear();
            sList3.clear();
            sList4.clear();
            sList5.clear();
            internationalPlanListAdapter.notifyDataSetChanged();
            isPrice = false;
            isTime = false;
            time.setImageResource(R.drawable.new_time);
            textView_time.setTextColor(getResources().getColor(R.color.white));
            price.setImageResource(R.drawable.new_price);
            textView_price.setTextColor(getResources().getColor(R.color.white));
            // The filters return to "不限" so the new results show unfiltered, as long as no sort is
            // active.
            reset();
            if (NetUtils.isNetworkErrThenShowMsg()) {
                Apps.show(context, "正在查询");
                CheatRepeatUtil.maps.clear();
                getGuoJiFlight(1);
            }
        }
    }

    /**
     * Turns every filter off: all seven flags become true and in each option list only row 0
     * ("不限") stays selected. Lists that are still empty are skipped.
     */
    public void reset() {
        boolean1 = true;
        boolean2 = true;
        boolean3 = true;
        boolean4 = true;
        boolean5 = true;
        boolean6 = true;
        boolean7 = true;
        for (int i = 0; i < list0.size(); i++) {
            if (i == 0) {
                list0.get(i).flag = true;
            } else {
                list0.get(i).flag = false;
            }
        }
        for (int i = 0; i < list6.size(); i++) {
            if (i == 0) {
                list6.get(i).flag = true;
            } else {
                list6.get(i).flag = false;
            }
        }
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
    }
}
