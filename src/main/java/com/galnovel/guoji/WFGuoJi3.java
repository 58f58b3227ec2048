/*
 * Shows the return-leg results of an international round-trip search and lets the user filter and
 * sort them. On creation it reads the route and both dates from PassengerTicketsActivity's static
 * fields, then posts one query that carries both legs. It keeps polling until the server reports
 * it is finished or 50 successful responses have arrived. Each successful response appends parsed
 * results to mList and rebuilds the option lists through getBean. The rows are then shown either
 * directly or after the filter chain shaixuan1 → shaixuan5 → getPriceTime, which hands sList5 to
 * the adapter through handler message 1. Filter picks are edited in a bottom popup and only
 * applied on confirm, the next poll or a sort press; choosing a row opens WFGuoJi4, and coming
 * back from it with no data clears everything and starts a fresh query.
 */
package com.galnovel.guoji;

import android.app.ActionBar;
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
import com.cydevex.util.NetUtils;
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
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;
import com.galnovel.view.CustomDialog;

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

public class WFGuoJi3 extends Activity implements View.OnClickListener, InternationalPlanListAdapter.InternationalPlanClickListener {

    //筛选结果：sList1按出发时段  sList2按到达时段  sList3按出发机场  sList4按到达机场  sList5按航空公司，为最终展示的数据
    public static List<GuoJiBean> nList, mList, sList1, sList2, sList3, sList4, sList5;
    private TextView dateTextView;
    private Context context;
    private TextView title;
    private String zhouji = "";
    private LinearLayout left, down, up;
    /**
     * These literal defaults are kept only when initView's try block throws before it reaches the
     * assignments from PassengerTicketsActivity.
     */
    private String departure = "SHA", arrival = "TYO", date = "2016-07-20";
    private String date2 = "";
    /**
     * isFinish is true while the activity is stopped. TimeCount1.onFinish reads it to decide
     * between polling now and deferring the poll to onResume.
     */
    private boolean isWF = false, isFinish = false;
    /**
     * Counts successful responses in the current polling round. It is reset to 0 when the server
     * reports it is finished, when the cap of 50 is reached, and before a fresh query. onFailure
     * also uses it to show the error toast only while no response has succeeded yet.
     */
    private int cishu = 0;
    /**
     * Copied from WFGuoJi1.token in initView and sent as the "token" body field. The request
     * header uses Apps.getToken() instead. onActivityResult sets this to null before re-querying.
     */
    public static String token;


    private PopupWindow mPopupWindow = null;
    private LinearLayout choose_time;
    private LinearLayout choose_price;
    private TextView textView_time;
    private TextView textView_price;
    private ImageView time, price;
    /**
     * Each press of the matching sort button flips its flag. A flag of true sorts from early to
     * late, or from low to high total price; false sorts the other way.
     */
    private boolean time_sort = false, price_sort = false;
    private TextView textView2;
    private LinearLayout shaixuan;
    //取消、重置、确定
    private ImageView cancle_pop, reset_pop, sure_pop;
    private TextView pop_text0, pop_text6, pop_text1, pop_text2, pop_text3, pop_text4, pop_text5;
    /**
     * Filter options for each category: list0 direct/transfer, list1 departure time slot, list2
     * arrival time slot, list3 departure area, list4 arrival area, list5 airline code, list6
     * transfer point. In each list index 0 is 不限 ("any"), and its flag means the category is
     * unrestricted.
     */
    private List<StringBean> list0, list6, list1, list2, list3, list4, list5;
    /**
     * Read from the "productCode" intent extra and sent unchanged in every request body.
     */
    private List<String> list_productCode;
    private ListView listView2;
    //筛选pop右侧list
    private PopAdapter adapterpop;
    //pos-筛选弹窗当前选中的分类  isPrice-是否按价格排序  isTime-是否按时间排序  boolean1~boolean7-对应筛选项是否为不限
    private int pos = 7;
    /**
     * boolean1 goes with list0, boolean2 with list1, boolean3 with list2, boolean4 with list3,
     * boolean5 with list4, boolean6 with list5 and boolean7 with list6. The filter chain skips a
     * category's loop entirely while its flag is true.
     */
    private boolean isPrice = false, isTime = false, isFirstIn = true, boolean1 = true, boolean2 = true, boolean3 = true, boolean4 = true,
            boolean5 = true, boolean6 = true, boolean7 = true;
    public static Activity activity;

    private RecyclerView rv_internation_list;

    private InternationalPlanListAdapter<GuoJiBean> internationalPlanListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main));
        setContentView(R.layout.activity_guojiplanlist);
        CommonUtil.addAllActivity(this);
        context = this;
        activity = this;
        // A 2000 ms countdown with 1000 ms ticks. onTick does nothing, so the timer works as a
        // 2-second delay between polls and must be start()ed again for every poll.
        dingshi = new TimeCount1(2000, 1000);
        // All lists are created before createData and getBean run, because both append to them and
        // the filter chain clears them.
        mList = new ArrayList<GuoJiBean>();
        sList1 = new ArrayList<GuoJiBean>();
        sList2 = new ArrayList<GuoJiBean>();
        sList3 = new ArrayList<GuoJiBean>();
        sList4 = new ArrayList<GuoJiBean>();
        sList5 = new ArrayList<GuoJiBean>();
        nList = new ArrayList<GuoJiBean>();

        list0 = new ArrayList<StringBean>();
        list6 = new ArrayList<StringBean>();
        list1 = new ArrayList<StringBean>();
        list2 = new ArrayList<StringBean>();
        list3 = new ArrayList<StringBean>();
        list4 = new ArrayList<StringBean>();
        list5 = new ArrayList<StringBean>();

        initView();
        // Fills only the fixed options (list0, list1, list2). The area, airline and transfer-point
        // lists come from the results in getBean.
        createData();
        cishu = 0;
        // The query and its polling loop start only when NetUtils.isNetworkErrThenShowMsg returns
        // true. Otherwise the list stays empty and no timer is started.
        if (NetUtils.isNetworkErrThenShowMsg()) {
            Apps.show(context, "正在查询");
            CheatRepeatUtil.maps.clear();
            // Every request of a round, including the polled ones, uses seq 2.
            getGuoJiFlight(2);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        isFinish = false;
        // If the 2-second wait ended while the screen was stopped, the poll was held back.
        // Restarting the timer here fires it after another 2 seconds rather than at once.
        if (pollPending) {
            pollPending = false;
            dingshi.start();
        }
    }


    private void initView() {
        isFinish = false;
        textView_time = (TextView) findViewById(R.id.textView_time);
        textView_price = (TextView) findViewById(R.id.textView_price);
        shaixuan = (LinearLayout) findViewById(R.id.shaixuan);
        choose_time = (LinearLayout) findViewById(R.id.choose_time);
        choose_price = (LinearLayout) findViewById(R.id.choose_price);
        price = (ImageView) findViewById(R.id.price);
        time = (ImageView) findViewById(R.id.time);
        textView2 = (TextView) findViewById(R.id.textView2);
        choose_time.setOnClickListener(this);
        choose_price.setOnClickListener(this);
        shaixuan.setOnClickListener(this);
        try {
            // These reads sit in a try block so that a failure leaves the field defaults in place.
            // Whatever assignments come before the failing statement still keep their values.
            token = WFGuoJi1.token;

            Intent intent = getIntent();
            list_productCode = intent.getStringArrayListExtra("productCode");
            departure = PassengerTicketsActivity.s1;
            arrival = PassengerTicketsActivity.e1;
            // The page date is time2, the return date. The request still sends time1 for the
            // outbound leg and time2 for the return leg.
            date = PassengerTicketsActivity.time2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        dateTextView = (TextView) findViewById(R.id.date);
        title = (TextView) findViewById(R.id.title);
        left = (LinearLayout) findViewById(R.id.left);
        up = (LinearLayout) findViewById(R.id.up);
        down = (LinearLayout) findViewById(R.id.down);
        left.setOnClickListener(this);
        up.setOnClickListener(this);
        down.setOnClickListener(this);
        rv_internation_list = findViewById(R.id.rv_internation_list);
        try {
            dateTextView.setText(date + Apps.dayForWeek(date));
            // The 返 prefix marks the return leg, and the two names appear in reverse order
            // (string2 then string1).
            title.setText("返:" + PassengerTicketsActivity.string2 + "--" + PassengerTicketsActivity.string1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isToday expects "yyyy-MM-dd". When the return date is today the previous-day button is
        // greyed out and made unclickable. When clickable, both day buttons only open the prompt
        // dialog.
        if (isToday(date)) {
            textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
            up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
            up.setClickable(false);
        } else {
            textView2.setTextColor(getResources().getColor(R.color.maincolor));
            up.setBackgroundColor(getResources().getColor(R.color.white));
            up.setClickable(true);
        }

        // The activity implements InternationalPlanClickListener, and its OnClick below opens the
        // detail screen for the chosen row.
        internationalPlanListAdapter = new InternationalPlanListAdapter<>(this);
        rv_internation_list.addItemDecoration(new ItemDecoration(this));//添加logo与层的距离
        rv_internation_list.setHasFixedSize(true);//设置recycleview尺寸是否发生变化
        rv_internation_list.addItemDecoration(new DividerGridItemDecoration(this));//添加的onDraw和onDrawOver主要用于绘制物件
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//横向或纵向放置列表项View
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_internation_list.setLayoutManager(linearLayoutManager);//设置recycleview 布局
        rv_internation_list.setAdapter(internationalPlanListAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // The pending poll timer is cancelled before finishing so that no further request
                // fires from this screen.
                dingshi.cancel();
                finish();
                break;
            case R.id.up:
                // The return date cannot be changed here. The dialog's confirm closes both this
                // screen and WFGuoJi1 so the user can search again.
                showPromptDialog();
                break;
            case R.id.down:
                showPromptDialog();
                break;
            case R.id.shaixuan:
                showPop();
                break;


            // Only one sort can be active: choosing time clears the price sort state and label.
            // Example: the first press turns time_sort from false to true and sets the zao_wan
            // label (ascending start time); a second press turns it false and sets wan_zao
            // (descending). The whole filter chain is rerun because it ends in the sort.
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
                isPrice = false;
                textView_price.setTextColor(getResources().getColor(R.color.white));
                price.setImageResource(R.drawable.new_price);
                textView_price.setText("价格");
                price_sort = false;
                shaixuan1();
                break;
            // Mirrors the time button: the first press sets price_sort to true and sorts the
            // lowest total price first; the next press reverses it. The time sort is cleared so
            // getPriceTime applies only one comparator.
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
                isTime = false;
                time.setImageResource(R.drawable.new_time);
                textView_time.setTextColor(getResources().getColor(R.color.white));
                textView_time.setText("时间");
                time_sort = false;
                shaixuan1();
                break;
            case R.id.imageView1_pop:
                // Cancel only closes the popup. Flags changed by taps stay changed, so the next
                // poll response or sort press applies them.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                break;
            // Reset marks every category as unrestricted and leaves only the 不限 entry checked in
            // each list. Results are not refiltered until confirm is pressed.
            case R.id.imageView2_pop: //重置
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
                // Re-clicks the open tab so its highlight, Tag and pos stay in step, and rebinds
                // the list so the cleared checks are drawn.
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
            // Confirm closes the popup and rebuilds sList1…sList5 from mList with the current
            // picks.
            case R.id.imageView3_pop: // 确定
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                shaixuan1();
                break;
            // Tag tells the item-click handler which list to edit (0–4 → list1–list5, 5 → list0, 6
            // → list6). pos remembers the tab for the next time the popup opens. Each tab handler
            // sets both, highlights its own tab and binds its list.
            case R.id.pop_text0:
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
            //出发时间
            case R.id.pop_text1:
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
            //到达时间
            case R.id.pop_text2:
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
            //出发机场
            case R.id.pop_text3:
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
            //到达机场
            case R.id.pop_text4:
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
                //航空公司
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
            // The transfer-point tab edits list6, whose options exist only once getBean has seen
            // at least one multi-segment result.
            case R.id.pop_text6:
                //中转地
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
    public void OnClick(View v, GuoJiBean guoJiBean, int pos) {
        Intent intent = new Intent(context, WFGuoJi4.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("pos", pos);
        mBundle.putParcelable("guoJiBean", guoJiBean);
        intent.putExtras(mBundle);
        startActivityForResult(intent, 1);

    }


    /**
     * A no-argument Handler created during field initialisation is bound to the main thread's
     * Looper, so message 1 and the posted sort tasks run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                if (Apps.dialog != null && Apps.dialog.isShowing()) {
                    Apps.dialog.dismiss();
                }

                // The adapter is given sList5, the output of the last filter stage after
                // getPriceTime has sorted it.
                internationalPlanListAdapter.setData(sList5);
                internationalPlanListAdapter.notifyDataSetChanged();


            }
        }
    };


    private TimeCount1 dingshi;
    /**
     * Set by TimeCount1.onFinish when the wait ends while the screen is stopped. onResume clears
     * it and restarts the timer.
     */
    private boolean pollPending = false;

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the polling loop, since TimeCount1.onFinish checks isFinish. onResume clears it
        // and restarts a poll that was held back while the screen was stopped.
        isFinish = true;
    }

    /**
     * Sends one query whose body is {seq, token, productCode, ods}. ods holds the outbound leg
     * (departure→arrival on time1) and the return leg (arrival→departure on time2). The reply
     * either adds results and schedules the next poll, or ends the round.
     */
    private void getGuoJiFlight(int seq) {
        AsyncHttpClient client = new AsyncHttpClient();
        // Each request may wait up to 60 seconds for a response.
        client.setTimeout(60 * 1000);
        String url = "";
        url = Port.URL + "luopan-flight-engine/query";
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();
        JSONObject object2 = new JSONObject();

        try {
            object.put("seq", seq);
            object.put("token", token);
            object.put("productCode", list_productCode);

            object1.put("departure", departure);
            object1.put("arrival", arrival);
            object1.put("date", PassengerTicketsActivity.time1);

            object2.put("departure", arrival);
            object2.put("arrival", departure);
            object2.put("date", PassengerTicketsActivity.time2);


            jsonArray.put(object1);
            jsonArray.put(object2);

            object.put("ods", jsonArray);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpPost post = new HttpPost(url);
        StringEntity entity1 = null;
        try {
            post.setEntity(new StringEntity(object.toString()));
            // This UTF-8 entity is the one actually posted, as JSON, together with the headers
            // added below.
            entity1 = new StringEntity(object.toString(), "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.post(context, url, entity1, "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);


                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                JSONObject object = null;
                try {

                    if (errorResponse != null) {
                        object = new JSONObject(errorResponse.toString());
                        if (object.has("customMsg")) {
                            if ("用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))) {
                                Toast.makeText(WFGuoJi3.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(WFGuoJi3.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                if (cishu == 0) {
                                    Toast.makeText(WFGuoJi3.this, "查询出错，请重新查询", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (cishu == 0) {
                                Toast.makeText(WFGuoJi3.this, "查询出错，请重新查询", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        if (cishu == 0) {
                            Toast.makeText(WFGuoJi3.this, "查询出错，请重新查询", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObject object = new JSONObject(responseString.toString());
                    boolean b = object.getBoolean("success");
                    if (b) {
                        // Counted before the results are read, so the 50-response cap below counts
                        // this response too.
                        cishu = cishu + 1;
                        boolean finishTag = object.getBoolean("finishTag");
                        JSONArray list = object.getJSONArray("results");
                        if (list.length() > 0) {
                            for (int i = 0; i <list.length(); i++) {

                                // Results that GuoJiBean.createFromJson cannot turn into a bean
                                // come back as null and are skipped.
                                GuoJiBean temp = GuoJiBean.createFromJson(list.get(i).toString());//把json对象转换为实体对象
                                if(temp != null) {
                                    mList.add(temp);
                                }
                            }
                        }
                        // Options are rebuilt from everything collected so far. The filter chain
                        // runs when any sort or filter is active; otherwise mList is shown as is.
                        if (mList.size() > 0) {
                            getBean();
                            if (isTime || isPrice || !boolean1 || !boolean2 || !boolean3 || !boolean4 || !boolean5 || !boolean6 || !boolean7) {
                                shaixuan1();
                            } else {
                                internationalPlanListAdapter.setData(mList);
                                internationalPlanListAdapter.notifyDataSetChanged();
                                sList5.addAll(mList);

                            }
                            if (Apps.dialog != null) {
                                Apps.dialog.dismiss();
                            }
                        }
                        // When the server reports it is finished, the display is refreshed and the
                        // round counter reset. If nothing was collected, mList is empty here, so
                        // both branches below end in the same "no flights" toast and finish().
                        if (finishTag) { // 如果 finishTag 为 true 则停止轮询 请求
                            if (mList.size() > 0) {
                                getBean();
                                cishu = 0;
                                if (isTime || isPrice || !boolean1 || !boolean2 || !boolean3 || !boolean4 || !boolean5 || !boolean6 || !boolean7) {
                                    shaixuan1();
                                } else {
                                    internationalPlanListAdapter.setData(mList);
                                    internationalPlanListAdapter.notifyDataSetChanged();
                                    sList5.addAll(mList);

                                }
                                if (Apps.dialog != null) {
                                    Apps.dialog.dismiss();
                                }
                            } else {

                                if (cishu >= 50) {
                                    cishu = 0;
                                    if (mList.size() > 0) {
                                        sList5.clear();
                                        if (isTime || isPrice || !boolean1 || !boolean2 || !boolean3 || !boolean4 || !boolean5 || !boolean6 || !boolean7) {
                                            shaixuan1();
                                        } else {
                                            internationalPlanListAdapter.setData(mList);
                                            internationalPlanListAdapter.notifyDataSetChanged();
                                            sList5.addAll(mList);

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
                                    if (Apps.dialog != null) {
                                        Apps.dialog.dismiss();
                                    }

                                    Toast.makeText(context, "没有查询到对应的航班信息，请重新查询", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        } else {
                            // Below 50 successful responses the next poll is scheduled. At 50 the
                            // loop stops, showing whatever was collected or closing the screen
                            // when nothing was. Example: response 50 arrives after 49 two-second
                            // waits, so at least 98 seconds of waiting plus request time.
                            if (cishu >= 50) {

                                cishu = 0;
                                if (mList.size() > 0) {
                                    if (isTime || isPrice || !boolean1 || !boolean2 || !boolean3 || !boolean4 || !boolean5 || !boolean6 || !boolean7) {
                                        shaixuan1();
                                    } else {
                                        internationalPlanListAdapter.setData(mList);
                                        internationalPlanListAdapter.notifyDataSetChanged();
                                        sList5.addAll(mList);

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

                                dingshi.start();
                            }
                        }
                    } else {
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                        Toast.makeText(context, object.getString("customMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Returns the day after date2 as yyyy-MM-dd and stores that day's weekday name in zhouji.
     * Calendar.add rolls over month ends: 2016-07-31 gives 2016-08-01.
     */
    private String getUpDate(String date2) {
        Date date = WFGuoJi3.strToDate(date2);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.add(calendar.DATE, 1);
        String dateString = simpleDateFormat.format(calendar.getTime());
        zhouji = getWeek(simpleDateFormat.format(calendar.getTime()));
        return dateString;
    }

    /**
     * Returns the day before date2 and stores its weekday in zhouji. Example: 2016-03-01 gives
     * 2016-02-29, because 2016 is a leap year.
     */
    private String getDownDate(String date2) {
        Date date = WFGuoJi3.strToDate(date2);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.add(calendar.DATE, -1);
        String dateString = simpleDateFormat.format(calendar.getTime());
        zhouji = getWeek(simpleDateFormat.format(calendar.getTime()));

        return dateString;
    }

    /**
     * 根据 yyyy-MM-dd 格式的日期字符串得到星期几
     */
    public static String getWeek(String time) {
        Date date = WFGuoJi3.strToDate(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // "EEEE" gives the full weekday name in the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
        return simpleDateFormat.format(calendar.getTime());

    }

    /**
     * 将短时间格式字符串转换为时间 yyyy-MM-dd
     */
    public static Date strToDate(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing with a ParsePosition returns null instead of throwing on text that doesn't
        // match, and ignores any text after a valid date.
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = simpleDateFormat.parse(dateStr, pos);
        return strtodate;
    }
    /**
     * Parses "HH:mm" into a Date on 1970-01-01, so comparing two results compares only time of
     * day. Unparsable text gives null.
     */
    public static Date strToDate2(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = simpleDateFormat.parse(dateStr, pos);
        return strtodate;
    }

    /**
     * 得到是否是今天
     */
    private boolean isToday(String s) {
        System.out.println("s==" + s);
        String now = DateAllUtils.getNowTime("yyyy-MM-dd");
        String[] split1 = now.split("-");
        String[] split = s.split("-");
        // Each part is compared as an integer, so "2016-7-5" counts as equal to "2016-07-05". The
        // input must have at least three dash-separated numeric parts, or parseInt or the array
        // access throws.
        if (Integer.parseInt(split1[0]) == Integer.parseInt(split[0]) && Integer.parseInt(split1[1]) == Integer.parseInt(split[1]) && Integer.parseInt(split1[2]) == Integer.parseInt(split[2])) {
            System.out.println("====true");
            return true;
        }
        System.out.println("====false");
        return false;
    }

    /**
     * Each list gets 不限 at index 0, pre-checked. The time slots map to hours in the filter chain:
     * 0-12点 is hours 0–11, 12-18点 is 12–17 and 18-24点 is 18–23.
     */
    private void createData() {
        StringBean bean = new StringBean();
        StringBean bean2 = new StringBean();
        StringBean bean3 = new StringBean();
        bean.name = "不限";
        bean.flag = true;
        bean2.name = "直飞";
        bean3.name = "中转";

        list0.add(bean);
        list0.add(bean2);
        list0.add(bean3);


        StringBean bean4 = new StringBean();
        StringBean bean5 = new StringBean();
        StringBean bean6 = new StringBean();
        StringBean bean7 = new StringBean();
        StringBean bean8 = new StringBean();
        StringBean bean9 = new StringBean();
        StringBean bean10 = new StringBean();
        bean4.name = "不限";
        bean4.flag = true;
        bean5.name = "0-12点";
        bean6.name = "12-18点";
        bean7.name = "18-24点";

        list1.add(bean4);
        list1.add(bean5);
        list1.add(bean6);
        list1.add(bean7);

        bean8.name = "不限";
        bean8.flag = true;
        bean9.name = "0-12点";
        bean10.name = "12-18点";
        StringBean bean11 = new StringBean();
        bean11.name = "18-24点";

        list2.add(bean8);
        list2.add(bean9);
        list2.add(bean10);
        list2.add(bean11);
    }

    /**
     * Rebuilds the options from all results: departure area of the first segment, arrival area of
     * the last segment, airline of the first segment, and departure area of the second segment for
     * transfers. Entries come out of a HashSet in no fixed order, then 不限 is put at index 0,
     * checked. Each call creates new beans and copies earlier picks onto them by name.
     */
    private void getBean() {
        try {
            // The old list is copied so that earlier picks can be carried onto the new beans after
            // the list is cleared.
            List<StringBean> old3 = new ArrayList<StringBean>(list3);
            list3.clear();
            Set<String> set = new HashSet<>();
            for (int i = 0; i < mList.size(); i++) {
                // Each result must have at least one segment. An empty gList throws here, and the
                // catch at the end skips every remaining rebuild step.
                set.add(mList.get(i).gList.get(0).getDepart_planarea_code());
            }
            Iterator<String> it = set.iterator();
            while (it.hasNext()) {
                StringBean bean2 = new StringBean();
                bean2.name = it.next();
                list3.add(bean2);
            }
            StringBean bean2 = new StringBean();
            bean2.name = "不限";
            bean2.flag = true;

            list3.add(0, bean2);
            WFGuoJi1.keepFlags(old3, list3);
            List<StringBean> old4 = new ArrayList<StringBean>(list4);
            list4.clear();

            Set<String> set2 = new HashSet<>();
            for (int i = 0; i < mList.size(); i++) {
                set2.add(mList.get(i).gList.get(mList.get(i).gList.size() - 1).getArrive_planarea_code());
            }
            Iterator<String> it2 = set2.iterator();
            while (it2.hasNext()) {
                StringBean item = new StringBean();
                item.name = it2.next();
                list4.add(item);
            }
            StringBean bean3 = new StringBean();
            bean3.name = "不限";
            bean3.flag = true;
            list4.add(0, bean3);
            WFGuoJi1.keepFlags(old4, list4);

            List<StringBean> old5 = new ArrayList<StringBean>(list5);
            list5.clear();
            Set<String> set3 = new HashSet<>();
            for (int i = 0; i < mList.size(); i++) {
                set3.add(mList.get(i).gList.get(0).getPlanCompanyCode());
            }
            Iterator<String> it3 = set3.iterator();
            while (it3.hasNext()) {
                StringBean item = new StringBean();
                item.name = it3.next();
                list5.add(item);
            }
            StringBean bean4 = new StringBean();
            bean4.name = "不限";
            bean4.flag = true;
            list5.add(0, bean4);
            WFGuoJi1.keepFlags(old5, list5);

            List<StringBean> old6 = new ArrayList<StringBean>(list6);
            list6.clear();
            Set<String> set4 = new HashSet<>();
            for (int i = 0; i < mList.size(); i++) {
                // Only results with more than one segment add a transfer point, taken as the
                // departure area of the second segment. Example: segments A→B and B→C add B's
                // area. With only direct results, list6 holds just 不限.
                if (mList.get(i).gList.size() > 1) {
                    set4.add(mList.get(i).gList.get(1).getDepart_planarea_code());
                }
            }
            Iterator<String> it4 = set4.iterator();
            while (it4.hasNext()) {
                StringBean item = new StringBean();
                item.name = it4.next();
                list6.add(item);
            }
            StringBean bean6 = new StringBean();
            bean6.name = "不限";
            bean6.flag = true;
            list6.add(0, bean6);
            WFGuoJi1.keepFlags(old6, list6);
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    //显示筛选弹窗
    private void showPop() {
        // A new popup and new views are built on every open, so the pop_* fields, listView2 and
        // mPopupWindow always refer to the latest one.
        LinearLayout layoutmenu = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_internationalsx, null);
        pop_text0 = (TextView) layoutmenu.findViewById(R.id.pop_text0);
        pop_text1 = (TextView) layoutmenu.findViewById(R.id.pop_text1);
        pop_text2 = (TextView) layoutmenu.findViewById(R.id.pop_text2);
        pop_text3 = (TextView) layoutmenu.findViewById(R.id.pop_text3);
        pop_text4 = (TextView) layoutmenu.findViewById(R.id.pop_text4);
        pop_text5 = (TextView) layoutmenu.findViewById(R.id.pop_text5);
        pop_text6 = (TextView) layoutmenu.findViewById(R.id.pop_text6);
        listView2 = (ListView) layoutmenu.findViewById(R.id.listView_pop);
        cancle_pop = (ImageView) layoutmenu.findViewById(R.id.imageView1_pop);
        reset_pop = (ImageView) layoutmenu.findViewById(R.id.imageView2_pop);
        sure_pop = (ImageView) layoutmenu.findViewById(R.id.imageView3_pop);
        cancle_pop.setOnClickListener(this);
        sure_pop.setOnClickListener(this);
        reset_pop.setOnClickListener(this);
        pop_text0.setOnClickListener(this);
        pop_text6.setOnClickListener(this);
        pop_text1.setOnClickListener(this);
        pop_text2.setOnClickListener(this);
        pop_text3.setOnClickListener(this);
        pop_text4.setOnClickListener(this);
        pop_text5.setOnClickListener(this);
        mPopupWindow = new PopupWindow(layoutmenu, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        View v = layoutmenu.findViewById(R.id.view);
        //设置弹出动画
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        // Anchored to the bottom of the root view R.id.main at full width. The view element of the
        // layout closes it when tapped.
        mPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        adapterpop = new PopAdapter(context, list1);
        listView2.setAdapter(adapterpop);
        // Reopens on the tab used last. performClick runs that tab's onClick case, which sets Tag
        // and pos and binds its list over the list1 adapter set just above.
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
        //筛选项点击
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection rule for every category: tapping 不限 clears the others, and any other
                // tap toggles that entry and unchecks 不限. If none stay checked, 不限 is re-checked
                // and the category becomes unrestricted again. Example for list1: tapping 12-18点
                // checks it and sets boolean2 false; tapping it again leaves nothing checked, so
                // 不限 returns and boolean2 is true.
                switch (Tag) {
                    case 0:
                        if (position == 0) {
                            for (int i = 0; i < list1.size(); i++) {
                                list1.get(i).flag = false;
                            }
                            list1.get(position).flag = true;
                            boolean2 = true;
                        } else {
                            list1.get(0).flag = false;
                            if (list1.get(position).flag) {
                                list1.get(position).flag = false;
                            } else {
                                list1.get(position).flag = true;
                            }
                            // Starts at the list size and subtracts each unchecked entry, leaving
                            // the number checked. 不限 was just unchecked, so only real options are
                            // counted.
                            departTimeSlotCount = list1.size();
                            for (int i = 0; i < list1.size(); i++) {
                                if (!list1.get(i).flag) {
                                    departTimeSlotCount = departTimeSlotCount - 1;
                                }
                            }
                            if (departTimeSlotCount == 0) {
                                list1.get(0).flag = true;
                                boolean2 = true;
                            } else {
                                boolean2 = false;
                            }
                        }
                        adapterpop.notifyDataSetChanged();

                        break;
                    // Arrival time slots: same rule applied to list2 and boolean3.
                    case 1:
                        if (position == 0) {
                            for (int i = 0; i < list2.size(); i++) {
                                list2.get(i).flag = false;
                            }
                            list2.get(position).flag = true;
                            boolean3 = true;
                        } else {
                            list2.get(0).flag = false;
                            if (list2.get(position).flag) {
                                list2.get(position).flag = false;
                            } else {
                                list2.get(position).flag = true;
                            }
                            arriveTimeSlotCount = list2.size();
                            for (int i = 0; i < list2.size(); i++) {
                                if (!list2.get(i).flag) {
                                    arriveTimeSlotCount = arriveTimeSlotCount - 1;
                                }
                            }
                            if (arriveTimeSlotCount == 0) {
                                list2.get(0).flag = true;
                                boolean3 = true;
                            } else {
                                boolean3 = false;
                            }
                        }
                        adapterpop.notifyDataSetChanged();

                        break;
                    // Departure areas: same rule applied to list3 and boolean4.
                    case 2:

                        if (position == 0) {
                            for (int i = 0; i < list3.size(); i++) {
                                list3.get(i).flag = false;
                            }
                            list3.get(position).flag = true;
                            boolean4 = true;
                        } else {
                            list3.get(0).flag = false;
                            if (list3.get(position).flag) {
                                list3.get(position).flag = false;
                            } else {
                                list3.get(position).flag = true;
                            }
                            departAreaCount = list3.size();
                            for (int i = 0; i < list3.size(); i++) {
                                if (!list3.get(i).flag) {
                                    departAreaCount = departAreaCount - 1;
                                }
                            }
                            if (departAreaCount == 0) {
                                list3.get(0).flag = true;
                                boolean4 = true;
                            } else {
                                boolean4 = false;
                            }
                        }
                        adapterpop.notifyDataSetChanged();

                        break;
                    // Arrival areas: same rule applied to list4 and boolean5.
                    case 3:
                        if (position == 0) {
                            for (int i = 0; i < list4.size(); i++) {
                                list4.get(i).flag = false;
                            }
                            list4.get(position).flag = true;
                            boolean5 = true;
                        } else {
                            list4.get(0).flag = false;
                            if (list4.get(position).flag) {
                                list4.get(position).flag = false;
                            } else {
                                list4.get(position).flag = true;
                            }
                            arriveAreaCount = list4.size();
                            for (int i = 0; i < list4.size(); i++) {
                                if (!list4.get(i).flag) {
                                    arriveAreaCount = arriveAreaCount - 1;
                                }
                            }
                            if (arriveAreaCount == 0) {
                                list4.get(0).flag = true;
                                boolean5 = true;
                            } else {
                                boolean5 = false;
                            }
                        }
                        adapterpop.notifyDataSetChanged();

                        break;
                    // Airlines: same rule applied to list5 and boolean6.
                    case 4:
                        if (position == 0) {
                            for (int i = 0; i < list5.size(); i++) {
                                list5.get(i).flag = false;
                            }
                            list5.get(position).flag = true;
                            boolean6 = true;
                        } else {
                            list5.get(0).flag = false;
                            if (list5.get(position).flag) {
                                list5.get(position).flag = false;
                            } else {
                                list5.get(position).flag = true;
                            }
                            companyCount = list5.size();
                            for (int i = 0; i < list5.size(); i++) {
                                if (!list5.get(i).flag) {
                                    companyCount = companyCount - 1;
                                }
                            }
                            if (companyCount == 0) {
                                list5.get(0).flag = true;
                                boolean6 = true;
                            } else {
                                boolean6 = false;
                            }
                        }
                        adapterpop.notifyDataSetChanged();

                        break;
                    // Tag 5 is the direct/transfer tab: same rule applied to list0 and boolean1.
                    case 5:
                        if (position == 0) {
                            for (int i = 0; i < list0.size(); i++) {
                                list0.get(i).flag = false;
                            }
                            list0.get(position).flag = true;
                            boolean1 = true;
                        } else {
                            list0.get(0).flag = false;
                            if (list0.get(position).flag) {
                                list0.get(position).flag = false;
                            } else {
                                list0.get(position).flag = true;
                            }
                            transferTypeCount = list0.size();
                            for (int i = 0; i < list0.size(); i++) {
                                if (!list0.get(i).flag) {
                                    transferTypeCount = transferTypeCount - 1;
                                }
                            }
                            if (transferTypeCount == 0) {
                                list0.get(0).flag = true;
                                boolean1 = true;
                            } else {
                                boolean1 = false;
                            }
                        }
                        adapterpop.notifyDataSetChanged();

                        break;
                    // Transfer points: same rule applied to list6 and boolean7.
                    case 6:
                        if (position == 0) {
                            for (int i = 0; i < list6.size(); i++) {
                                list6.get(i).flag = false;
                            }
                            list6.get(position).flag = true;
                            boolean7 = true;
                        } else {
                            list6.get(0).flag = false;
                            if (list6.get(position).flag) {
                                list6.get(position).flag = false;
                            } else {
                                list6.get(position).flag = true;
                            }
                            transitAreaCount = list6.size();
                            for (int i = 0; i < list6.size(); i++) {
                                if (!list6.get(i).flag) {
                                    transitAreaCount = transitAreaCount - 1;
                                }
                            }
                            if (transitAreaCount == 0) {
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

    /**
     * Each counter holds the number of checked options from the latest tap in its category and is
     * read only right after being computed.
     */
    private int companyCount, arriveAreaCount, departAreaCount, arriveTimeSlotCount, departTimeSlotCount, transitAreaCount, transferTypeCount;
    /**
     * Static and shared: the tab currently shown in the popup, set by the tab clicks and read by
     * the item-click handler.
     */
    public static int Tag;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {//用来拦截返回键
        // Both the down and up events of back are consumed, and only the down event acts. With the
        // popup open, back just closes it; otherwise the screen finishes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();//直接关闭mPopUpWindow
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Filter chain: mList → byStops direct/transfer (list0) → byTransitCity transit point (list6) → sList1
     * departure hour (list1) → sList2 arrival hour (list2) → sList3 departure airport (list3) →
     * sList4 arrival airport (list4) → sList5 airline (list5) → sort → display. Checked options
     * within one category combine with OR, categories combine with AND. Each stage calls the next
     * one itself.
     */
    private void shaixuan1() {
//直飞/中转
        sList1.clear();
        // Every stage only appends, so all stage outputs are cleared before a run. Otherwise
        // results from the previous run would stay in the lists.
        sList2.clear();
        sList3.clear();
        sList4.clear();
        sList5.clear();
        List<GuoJiBean> byStops = new ArrayList<GuoJiBean>();

        if (boolean1) {
            byStops.addAll(mList);
        } else {
            // Checked options are OR-ed. With both 直飞 and 中转 checked every result passes, and none
            // is added twice, because a result has either one segment or more.
            for (int i = 0; i < list0.size(); i++) {
                if (list0.get(i).flag) {
                    for (int j = 0; j < mList.size(); j++) {
                        switch (i) {
                            case 0:
                                byStops.add(mList.get(j));

                                break;
                            case 1:
                                // Direct means exactly one segment; transfer means more than one.
                                if (mList.get(j).gList.size() == 1) {
                                    byStops.add(mList.get(j));
                                }
                                break;
                            case 2:
                                if (mList.get(j).gList.size() > 1) {
                                    byStops.add(mList.get(j));

                                }
                                break;
                        }
                    }
                }
            }
        }
        //中转地
        List<GuoJiBean> byTransitCity = new ArrayList<GuoJiBean>();
        if (boolean7) {
            byTransitCity.addAll(byStops);
        } else {
            for (int i = 0; i < list6.size(); i++) {
                if (list6.get(i).flag) {
                    if (list6.get(i).flag) {
                        if (i == 0) {
                            for (int j = 0; j < byStops.size(); j++) {
                                byTransitCity.add(byStops.get(j));
                            }
                        } else {
                            for (int j = 0; j < byStops.size(); j++) {
                                if (byStops.get(j).gList.size() > 1) {
                                    // Matches the departure area of the second segment against the
                                    // checked names. When any transfer point is picked, direct
                                    // results are dropped.
                                    if (byStops.get(j).gList.get(1).getDepart_planarea_code().equals(list6.get(i).name)) {
                                        byTransitCity.add(byStops.get(j));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        //起飞时段
        if (boolean2) {
            sList1.addAll(byTransitCity);
            shaixuan2();
        } else {
            for (int m = 0; m < list1.size(); m++) {
                if (list1.get(m).flag) {
                    for (int j = 0; j < byTransitCity.size(); j++) {
                        switch (m) {
                            case 0:
                                sList1.add(byTransitCity.get(j));

                                break;
                            case 1:
                                // Slots use start_hour with inclusive bounds. Example: start_hour
                                // 12 falls in 12-18点, not 0-12点.
                                if (byTransitCity.get(j).start_hour >= 0 && byTransitCity.get(j).start_hour <= 11) {
                                    sList1.add(byTransitCity.get(j));

                                }
                                break;
                            case 2:
                                if (byTransitCity.get(j).start_hour >= 12 && byTransitCity.get(j).start_hour <= 17) {
                                    sList1.add(byTransitCity.get(j));

                                }
                                break;
                            case 3:
                                if (byTransitCity.get(j).start_hour >= 18 && byTransitCity.get(j).start_hour <= 23) {
                                    sList1.add(byTransitCity.get(j));

                                }
                                break;
                        }
                    }
                }
                // The next stage is called after index 3, so this relies on list1 holding exactly
                // four options, as createData builds it.
                if (m == 3) {
                    shaixuan2();
                }
            }
        }


    }

    private void shaixuan2() {
//到达时段
        if (boolean3) {
            sList2.addAll(sList1);
            shaixuan3();
        } else {
            for (int a = 0; a < list2.size(); a++) {

                if (list2.get(a).flag) {
                    for (int j = 0; j < sList1.size(); j++) {
                        switch (a) {
                            case 0:
                                sList2.add(sList1.get(j));

                                break;
                            case 1:
                                //0-12
                                if (sList1.get(j).end_hour >= 0 && sList1.get(j).end_hour <= 11) {
                                    sList2.add(sList1.get(j));

                                }
                                break;
                            case 2:
                                //12-18
                                if (sList1.get(j).end_hour >= 12 && sList1.get(j).end_hour <= 17) {
                                    sList2.add(sList1.get(j));

                                }
                                break;
                            case 3:
                                //18-24
                                if (sList1.get(j).end_hour >= 18 && sList1.get(j).end_hour <= 23) {
                                    sList2.add(sList1.get(j));

                                }
                                break;
                        }
                    }
                }
                // Like the departure stage, this relies on list2 having exactly four entries.
                if (a == 3) {
                    shaixuan3();
                }
            }
        }

    }

    private void shaixuan3() {
        if (boolean4) {
            sList3.addAll(sList2);
            shaixuan4();
        } else {
            for (int b = 0; b < list3.size(); b++) {
                if (list3.get(b).flag) {
                    if (b == 0) {
                        for (int j = 0; j < sList2.size(); j++) {
                            sList3.add(sList2.get(j));
                        }
                    } else {
                        for (int j = 0; j < sList2.size(); j++) {
                            // Compared against the departure area of the first segment, which is
                            // the same value getBean collected into list3.
                            if (sList2.get(j).gList.get(0).getDepart_planarea_code().equals(list3.get(b).name)) {
                                sList3.add(sList2.get(j));
                            }

                        }
                    }
                }
                // Here the next stage follows the last index of list3, whose size depends on the
                // results. Since a result has one first-segment area, the OR over areas adds no
                // duplicates.
                if (b == list3.size() - 1) {
                    shaixuan4();
                }
            }
        }
    }

    private void shaixuan4() {
        if (boolean5) {
            sList4.addAll(sList3);
            shaixuan5();
        } else {
            for (int c = 0; c < list4.size(); c++) {
                if (list4.get(c).flag) {
                    if (c == 0) {
                        for (int j = 0; j < sList3.size(); j++) {
                            sList4.add(sList3.get(j));
                        }
                    } else {
                        for (int j = 0; j < sList3.size(); j++) {
                            // Compared against the arrival area of the last segment, so a transfer
                            // result is matched by its final destination.
                            if (sList3.get(j).gList.get(sList3.get(j).gList.size() - 1).getArrive_planarea_code().equals(list4.get(c).name)) {
                                sList4.add(sList3.get(j));
                            }

                        }
                    }
                }
                if (c == list4.size() - 1) {
                    shaixuan5();
                }
            }
        }
    }

    private void shaixuan5() {
        if (boolean6) {
            // In the unrestricted case sList5 is filled in a task posted to the main-thread handler
            // together with the sort. In the restricted case it is filled directly and only the
            // sort is posted.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sList5.addAll(sList4);
                    getPriceTime();

                }
            });
        } else {
            for (int d = 0; d < list5.size(); d++) {
                if (list5.get(d).flag) {
                    if (d == 0) {
                        for (int j = 0; j < sList4.size(); j++) {
                            sList5.add(sList4.get(j));
                        }
                    } else {
                        for (int j = 0; j < sList4.size(); j++) {

                            // Matched on the airline code of the first segment only.
                            if (sList4.get(j).gList.get(0).getPlanCompanyCode().equals(list5.get(d).name)) {
                                sList5.add(sList4.get(j));
                            }

                        }
                    }
                }
                if (d == list5.size() - 1) {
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
     * Sorts sList5 in place by the active sort, if any, then asks the handler to show it.
     */
    private void getPriceTime() {
        if (isTime) {
            if (sList5 != null && sList5.size() > 0) {

                Collections.sort(sList5, new Comparator<GuoJiBean>() {
                    @Override
                    public int compare(GuoJiBean s, GuoJiBean t1) {
                        // Two empty start times count as "less than" each other.
                        if (TextUtils.isEmpty(s.startTime) && TextUtils.isEmpty(t1.startTime)) {
                            return -1;
                        }

                        Date dt1 = WFGuoJi3.strToDate2(s.startTime);
                        Date dt2 = WFGuoJi3.strToDate2(t1.startTime);
                        if (dt1 == null || dt2 == null) {
                            // A start time that won't parse sorts after every parsed one in either
                            // direction.
                            return dt1 == null ? (dt2 == null ? 0 : 1) : -1;
                        }
                        // Example with time_sort true: "08:30" against "14:05" returns -1, so the
                        // 08:30 result comes first. With time_sort false the order is reversed.
                        if (time_sort) {
                            if (dt1.after(dt2)) {
                                return 1;
                            } else if (dt1.before(dt2)) {
                                return -1;
                            } else {
                                return 0; // 相等
                            }

                        } else {
                            if (dt1.after(dt2)) {
                                return -1;
                            } else if (dt1.before(dt2)) {
                                return 1;
                            } else {
                                return 0; // 相等
                            }
                        }
                    }
                });
            }
        }

        if (isPrice) {
            if (sList5 != null && sList5.size() > 0) {
                Collections.sort(sList5, new Comparator<GuoJiBean>() {
                    @Override
                    public int compare(GuoJiBean s, GuoJiBean t1) {
                        // Results without seats compare as smaller. Otherwise seats.get(0)
                        // requires at least one seat.
                        if (s.seats == null || t1.seats == null) {
                            return -1;
                        }

                        if (price_sort) {
                            // Sorts on fare plus tax of the first seat. Example: 3000+500=3500
                            // against 3200+200=3400 with price_sort true returns 1, so the 3400
                            // result is listed first.
                            if (s.seats.get(0).getPrice() + s.seats.get(0).getSui() > t1.seats.get(0).getPrice() + t1.seats.get(0).getSui()) {
                                return 1;
                            }
                        } else {
                            if (s.seats.get(0).getPrice() + s.seats.get(0).getSui() < t1.seats.get(0).getPrice() + t1.seats.get(0).getSui()) {
                                return 1;
                            }
                        }
                        if (s.seats.get(0).getPrice() + s.seats.get(0).getSui() == t1.seats.get(0).getPrice() + t1.seats.get(0).getSui()) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
            }
        }
        // getPriceTime runs on the main thread through handler.post. The adapter is updated through
        // message 1 on handler, which runs on the main thread.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from WFGuoJi4 with no result Intent clears all collected and filtered
        // results and starts a new query. Filter picks and the sort direction flags are kept, but
        // isPrice and isTime are turned off.
        if (requestCode == 1 && data == null) {
            isFinish = false;
            pollPending = false;
            cishu = 0;
            token = null;
            nList.clear();
            mList.clear();
            sList1.clear();
            sList2.clear();
            sList3.clear();
            sList4.clear();
            sList5.clear();
            // Redraws the list right after the shared lists are emptied, so stale rows vanish
            // before the new results arrive.
            internationalPlanListAdapter.notifyDataSetChanged();
            isPrice = false;
            isTime = false;
            if (NetUtils.isNetworkErrThenShowMsg()) {
                Apps.show(context, "正在查询");
                CheatRepeatUtil.maps.clear();
                getGuoJiFlight(2);
            }
        }


    }

    private void showPromptDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("国际机票返程查询不能修改时间，是否要重新查询？");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Closes the search screen through its static activity field, then this
                        // one.
                        WFGuoJi1.activity.finish();
                        finish();


                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();


                    }
                });

        builder.create().show();


    }

    /**
     * A one-shot 2-second delay between polls. Each start() gives exactly one onFinish and so at
     * most one request.
     */
    private class TimeCount1 extends CountDownTimer {
        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Fires the next poll after the 2-second wait unless the screen has stopped, in which
            // case it is held until onResume. When the network check fails, no poll is sent, which
            // also ends the loop.
            if (!isFinish) {
                if (NetUtils.isNetworkErrThenShowMsg()) {
                    getGuoJiFlight(2);
                }
            } else {
                pollPending = true;
            }
        }

        /**
         * The one-second ticks are ignored; only onFinish matters.
         */
        @Override
        public void onTick(long l) {

        }
    }
}
