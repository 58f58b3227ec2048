/*
 * Shows one train's seat classes and sends a chosen seat either to new-order entry or, when a
 * ticket change is in progress, to a seat-picking dialog and a change request. initView parses the
 * train JSON from the intent into the static bean, asks the presenter for server time, and routes
 * each seat tap in the adapter to getSystemTime. getSystemTime checks the booking hours against a
 * fresh server time, then yuding applies the 40-minute and remaining-ticket rules. The presenter
 * answers a change request through the TrainSeatDetailsView callbacks, which either open TrainPay
 * through GameOver or run the approval flow of isUrgentShow, DialogExamineRemark, ChooseAuditMan
 * and onActivityResult. Static fields such as activity, bean, SystemDate and the change flags are
 * shared with other screens and outlive a single instance.
 */
package com.galnovel.train;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.AuditUsersBean;
import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.ChooseAuditManBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TrainGaiQianBean;
import com.cydevex.mvp.bean.TravelFixedAuditorBean;
import com.cydevex.mvp.presenter.impl.TrainSeatDetailsPresenterImpl;
import com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripManagementActivity;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.activity.train.TrainEndorseActivity;
import com.cydevex.mvp.view.TrainSeatDetailsView;
import com.cydevex.util.ActivityStack;
import com.cydevex.util.BizCodeUtils;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.DisplayUtil;
import com.cydevex.util.StatusBarCompat;
import com.cydevex.view.NoScrollListview;
import com.braravel.adapter.TrainSeatDetailsAdapter;
import com.braravel.main.Fragment2;
import com.braravel.newpage.ChooseAuditMan;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.TrainTickest;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;
import com.galnovel.utils.SysDateTimeUtils;
import com.galnovel.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 座位详情
 */

public class TrainSeatDetails extends BaseBActivity<TrainSeatDetailsPresenterImpl> implements View.OnClickListener,TrainSeatDetailsView {
    /**
     * Static context used by the HTTP callbacks, dialogs and intents below; initView sets it to
     * this activity, so it always points at the most recently created instance.
     */
    private static Context context;
    /**
     * Public static handle that lets code finish this screen from outside it; GameOver, getOver
     * and getOut call TrainSeatDetails.activity.finish() together with the same-named fields of
     * TrainListActivity and TrainEndorseActivity.
     */
    public static Activity activity;
    /**
     * Copied from the "tripFlag" extra and passed on to the adapter and to TrainWriteOrder; being
     * static, it keeps the last instance's value until the next initView.
     */
    private static  boolean tripFlag;//从出行管理过来的
    private TextView departPlace;
    private TextView departTime;
    private TextView departDate;
    private TextView arrivePlace;
    private TextView arriveTime;
    private TextView arriveDate;
    private TextView checi;
    private TextView taketime;
    private NoScrollListview listView;
    private LinearLayout left;
    private LinearLayout stopplace;
    private TrainSeatDetailsAdapter adapter;
    /**
     * Train shown on this screen, parsed from the "json" extra; public and static, so other code
     * can read it and each new instance replaces it.
     */
    public static TrainTickest bean;
    /**
     * Whether the urgent approval option is offered; taken from the change response's openUrgent
     * value and read by isUrgentShow, and overwritten by the user's choice in the approval
     * dialogs.
     */
    private boolean isUrgent = false;
    /**
     * Change-order id, filled in getGaiQian together with orderNo and salePrice; all three go into
     * the audit request bodies and the TrainPay extras, so they must be set before any approval or
     * payment step runs.
     */
    private String trainOrderId = "";
    private String orderNo = "";
    /**
     * Set to true only when isUrgentShow runs without the urgent option; ExamineRemark then turns
     * Standardreview on.
     */
    private boolean isQuickFlag = false;
    /**
     * Once true, a newly built DialogExamineRemark is prefilled from the saved remark and its
     * confirm button opens ChooseAuditMan itself; only the standard-approval branch in
     * onActivityResult sets it.
     */
    private boolean isFristShowExamine = false;
    /**
     * Approver names joined with "、" in onActivityResult and quoted in the message built by
     * audits; new names are appended to whatever the field already holds.
     */
    private String names = "";
    private String salePrice = "";
    private String departStation = "";
    private String arriveStation = "";
    private String departDates = "";
    private String departTimes = "";
    /**
     * When true, returning from ChooseAuditMan without a result only asks the user to pick
     * approvers again instead of offering the urgent or standard choice.
     */
    private boolean  Standardreview=false;
    /**
     * Approvers from the change response, appended in getGaiQian and converted into auditorList
     * each time ChooseAuditMan is opened with preset approvers.
     */
    private List<AuditUsersBean> auditUsersBeanList = new ArrayList<>();
    private ArrayList<TravelFixedAuditorBean.ResultsBean> auditorList = new ArrayList<>();
    /**
     * Copied from the "isTicketChange" extra; when true, yuding checks the row flags and remaining
     * tickets and opens ShowSeatsDialog instead of the purchase-method dialog.
     */
    private static boolean isTicketChange;
    /**
     * Change-order JSON from the "Gai_json" extra. Its passengers array sets allNum, and its
     * applyRemark, trainOrderId and passengers are copied into the change request built in
     * ShowSeatsDialog.
     */
    private static String Gai_json="";
    /**
     * Two-character seat codes picked in ShowSeatsDialog, written back to back, e.g. "1A2C";
     * chooseNum counts them and allNum is the passenger count they must match.
     */
    private String chooseSeats="";
    private int chooseNum =0;
    private int allNum=0;
    /**
     * Server time as a numeric string, set asynchronously by getDate or, on failure, by
     * getDateFalse. yuding refuses to continue while it is empty and reads it with Long.parseLong,
     * so any value placed here must be numeric.
     */
    public static String SystemDate="";


    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this,ContextCompat.getColor(this, R.color.main));
        mDiaLogloading.setMsg("获取系统时间中");
        // Starts the server-time request; its result arrives later through getDate or getDateFalse
        // and fills SystemDate for yuding.
        mPresenter.getDate();
        // activity and context are assigned before the views and adapter are built, so the
        // callbacks and dialogs created below refer to this instance.
        activity = this;
        context = this;

        try {
            // The adapter created below reads bean.list straight away, so this parse has to
            // succeed; a failure is only printed, and bean then keeps whatever the static field
            // held before.
            bean = TrainTickest.createFromJson(new JSONObject(getIntent().getStringExtra("json")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tripFlag = getIntent().getBooleanExtra("tripFlag", false);
        isTicketChange = getIntent().getBooleanExtra("isTicketChange", false);

        // For a change, allNum becomes the number of passengers in the change order; for example
        // three passengers give allNum 3, and yuding then refuses any seat row with fewer than
        // three tickets left.
        if(isTicketChange){
            Gai_json=getIntent().getStringExtra("Gai_json");
            try {
                JSONObject changeOrderJson = new JSONObject(Gai_json);
                allNum =changeOrderJson.getJSONArray("passengers").length();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        stopplace = (LinearLayout) findViewById(R.id.stopplace);
        // The back button uses an id from the support library's R class; onClick matches the same
        // id.
        left = (LinearLayout) findViewById(android.support.v4.R.id.left);
        departPlace = (TextView) findViewById(R.id.departPlace);
        departTime = (TextView) findViewById(R.id.departTime);
        departDate = (TextView) findViewById(R.id.departDate);
        arrivePlace = (TextView) findViewById(R.id.arrivePlace);
        arriveTime = (TextView) findViewById(R.id.arriveTime);
        arriveDate = (TextView) findViewById(R.id.arriveDate);
        checi = (TextView) findViewById(R.id.checi);
        taketime = (TextView) findViewById(R.id.taketime);

        stopplace.setOnClickListener(this);
        left.setOnClickListener(this);
        listView = (NoScrollListview) findViewById(R.id.listView);

        //加入适配器
        adapter = new TrainSeatDetailsAdapter(context, bean.list,tripFlag,getIntent().getIntExtra("person_num",-1));
        listView.setAdapter(adapter);
       // Each tap in the adapter reports the row position and the isWo and isWuzuo flags of that
       // row; getSystemTime passes all three on unchanged to yuding and ShowSeatsDialog.
       adapter.SetEditListener(new TrainSeatDetailsAdapter.EditListener() {
           @Override
           public void click(int position,boolean isWo,boolean isWuzuo) {
               getSystemTime(position,isWo,isWuzuo);
           }
       });

        // The display fill is wrapped so that a missing field only prints a trace instead of
        // stopping the screen; both dates are shown as month and day only.
        try {
            //数据填充
            departPlace.setText(bean.departStation);
            departTime.setText(bean.departTime);
            departDate.setText(SysDateTimeUtils.longToString(bean.departDate, "MM月dd日"));
            arrivePlace.setText(bean.arriveStation);
            arriveTime.setText(bean.arriveTime);
            arriveDate.setText(SysDateTimeUtils.longToString(bean.arriveDate, "MM月dd日"));
            checi.setText(bean.trainCode);
            taketime.setText(bean.time);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    @Override
    protected TrainSeatDetailsPresenterImpl createPresenter() {
        return new TrainSeatDetailsPresenterImpl();
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_trainseatdetails;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    /**
     * The back button finishes the screen. The stopplace row opens TrainStop with the departure
     * date as year-month-day and the train code, which is all that screen is given.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case android.support.v4.R.id.left:
                finish();
                break;
            case R.id.stopplace: //经停站说明
                intent = new Intent(context, TrainStop.class);
                intent.putExtra("departDate", DateTransformationUtils.getYearMonthDay(bean.departDate));
                intent.putExtra("trainCode",bean.trainCode);
                startActivity(intent);
                break;
        }
    }
    /**
     * Last server time returned by the systemTime call; public and static, and overwritten on each
     * successful check in getSystemTime.
     */
    public static long nowTime=0;
    /**
     * Each seat tap sends a new GET to Port.systemTime with a 60-second timeout and the app's
     * version, token, access, content-type and user-agent headers. Only a successful response
     * whose hour and minute fall inside the booking window reaches yuding, so the window is judged
     * by server time and not by the device clock.
     */
    public void getSystemTime(final int position ,final boolean isWo,final boolean isWuzuo) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);
        String url = Port.systemTime;
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Apps.dialog is a shared progress dialog; each of the three callbacks dismisses
                // it first if it exists.
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                try {
                    if (errorResponse != null) {
                        JSONObject json = new JSONObject(errorResponse.toString());
                        if (json.has("customMsg")) {
                            String str = json.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(str)) {
                                Toast.makeText(context, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            }else{
                                Toast.makeText(context, "获取系统时间失败，请联系客服人员", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(context, "获取系统时间失败，请联系客服人员", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(context, "获取系统时间失败，请联系客服人员", Toast.LENGTH_SHORT).show();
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
                Toast.makeText(context, "获取系统时间失败，请联系客服人员", Toast.LENGTH_SHORT).show();
            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    System.out.println(response);
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                    JSONObject json = new JSONObject(response.toString());
                    // A response with success false is ignored: no toast is shown and no booking
                    // step runs.
                    if (json.getBoolean("success")) {
                        nowTime = json.getLong("results");
                        // Hour and minute come from split[0] and split[1] of the formatted time.
                        // Hours 6 to 21 pass; hour 22 passes only up to minute 30. So 22:30
                        // proceeds, while 22:31 and 05:59 show the toast about the closed booking
                        // hours.
                        String time2 = DateAllUtils.getHourMinute(nowTime);
                        String[] split = time2.split(":");
                        if(Integer.parseInt(split[0]) >=6 &&Integer.parseInt(split[0]) <22 ){
                            yuding( position,isWo,isWuzuo);
                        }else if(Integer.parseInt(split[0]) ==22 ){
                            if( Integer.parseInt(split[1]) > 30){
                                Toast.makeText(context,"当前时间不可预定，火车票预定时间06：00~22：30",Toast.LENGTH_SHORT).show();
                            }else{
                                yuding( position,isWo,isWuzuo);
                            }
                        }else{
                            Toast.makeText(context,"当前时间不可预定，火车票预定时间06：00~22：30",Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Needs SystemDate; without it the user is told to go back and retry. Builds the departure
     * moment and the current server moment in the same "yyyy-MM-dd HH:mm:ss" form and asks
     * DateAllUtils.getTakeTime for the gap between them. Only a gap above 40 continues; otherwise
     * the toast says sales close within 40 minutes of departure. It then splits into the
     * ticket-change path and the new-purchase path.
     */
    private void yuding(final int position,final boolean isWo,final boolean isWuzuo) {
        if(!TextUtils.isEmpty(SystemDate)){
            // TrainListActivity.chooseDate gives the date part, so it has to be a dash-separated
            // year, month and day; isToday parses it the same way.
            String a = TrainListActivity.chooseDate + " " + bean.departTime + ":00";
            String b= DateTransformationUtils.getTime(Long.parseLong(SystemDate),"yyyy-MM-dd HH:mm:ss");
            Long takeTime = DateAllUtils.getTakeTime(a,b);
            if(takeTime > 40){
                // Both isToday branches lead to the same actions; the today branch differs only in
                // also calling setCancelable(true) on a created dialog before showing one.
                if (isToday(TrainListActivity.chooseDate)) {
                    if(isTicketChange) {
                        // In a change, a row flagged isWo is refused with the toast saying it
                        // cannot be changed. Otherwise the row's num must cover allNum: num 2 with
                        // allNum 3 shows the not-enough-tickets toast, and num 3 opens
                        // ShowSeatsDialog.
                        if(isWo){
                            CommonUtil.showShortToast(TrainSeatDetails.this,"卧铺不能改签");
                        }else{
                            if (bean.list.get(position).num >=allNum){
                                ShowSeatsDialog(position,isWuzuo);
                            }else{
                                CommonUtil.showShortToast(TrainSeatDetails.this,"当前余票小于改签人数，请重新选择");
                            }
                        }


                    }else{
                        // For a new purchase, both buttons start TrainWriteOrder with tripFlag,
                        // the whole train as json1 and the tapped seat row as json2. They differ
                        // only in the Is12306 extra, "0" for the positive button and "1" for the
                        // negative one.
                        CustomDialog.Builder builder = new CustomDialog.Builder(this);
                        builder.setMessage("请选择购买方式");
                        builder.setTitle("罗盘商旅");
                        builder.setPositiveButton("免核验通道",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(context, TrainWriteOrder.class);
                                        intent.putExtra("tripFlag", tripFlag);
                                        intent.putExtra("Is12306", "0");
                                        intent.putExtra("json1",bean.toJson().toString());
                                        intent.putExtra("json2",bean.list.get(position).toJson().toString());
                                        context.startActivity(intent);
                                    }

                                });
                        builder.setNegativeButton("12306购票",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(context, TrainWriteOrder.class);
                                        intent.putExtra("tripFlag", tripFlag);
                                        intent.putExtra("Is12306", "1");
                                        intent.putExtra("json1",bean.toJson().toString());
                                        intent.putExtra("json2",bean.list.get(position).toJson().toString());
                                        context.startActivity(intent);
                                    }
                                });

                        builder.create().setCancelable(true);
                        builder.create().show();
                    }
                } else {
                    // Same change rules as the today branch: isWo rows are refused and num must be
                    // at least allNum.
                    if(isTicketChange) {
                        if(isWo){
                            CommonUtil.showShortToast(TrainSeatDetails.this,"卧铺不能改签");
                        }else{
                            if (bean.list.get(position).num >=allNum){
                                ShowSeatsDialog(position,isWuzuo);
                            }else{
                                CommonUtil.showShortToast(TrainSeatDetails.this,"当前余票小于改签人数，请重新选择");
                            }
                        }

                    }else{
                        // Same purchase-method dialog as the today branch, with the same two
                        // TrainWriteOrder launches.
                        CustomDialog.Builder builder = new CustomDialog.Builder(this);
                        builder.setMessage("请选择购买方式");
                        builder.setTitle("罗盘商旅");
                        builder.setPositiveButton("免核验通道",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(context, TrainWriteOrder.class);
                                        intent.putExtra("tripFlag", tripFlag);
                                        intent.putExtra("Is12306", "0");
                                        intent.putExtra("json1",bean.toJson().toString());
                                        intent.putExtra("json2",bean.list.get(position).toJson().toString());
                                        context.startActivity(intent);
                                    }

                                });
                        builder.setNegativeButton("12306购票",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(context, TrainWriteOrder.class);
                                        intent.putExtra("tripFlag", tripFlag);
                                        intent.putExtra("Is12306", "1");
                                        intent.putExtra("json1",bean.toJson().toString());
                                        intent.putExtra("json2",bean.list.get(position).toJson().toString());
                                        context.startActivity(intent);
                                    }
                                });

                        builder.create().show();
                    }
                }
            }else {
                Toast.makeText(context, "距离发车时间小于40分钟,本次列车已关闭售票,请选择其它车次", Toast.LENGTH_SHORT).show();
            }
        }else{
            CommonUtil.showShortToast(context,"由于系统时间获取失败，无法预定，请返回重新尝试");
        }
    }


    /**
     * 判断日期是否为今天
     *
     * @param time
     * @return
     */

    private static boolean isToday(String time) {
        // Compares the year, month and day of the device's current date with time split on "-",
        // each part parsed as an integer, so "03" and "3" count as equal. time must have at least
        // three numeric parts or parsing throws. This check uses the device clock, while
        // getSystemTime uses server time.
        String[] ss = DateAllUtils.getNowTime("yyyy-MM-dd").split("-");
        boolean flag = false;
        String[] split = time.split("-");
        if (Integer.parseInt(ss[0]) == Integer.parseInt(split[0])) {
            if (Integer.parseInt(ss[1]) == Integer.parseInt(split[1])) {
                if (Integer.parseInt(ss[2]) == Integer.parseInt(split[2])) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    @Override
    public void getDate(SystemDateBean bean) {
        // Stores the server's result string as the time that yuding later parses.
        SystemDate=bean.getResults();
    }

    @Override
    public void getDateFalse() {
        // Fallback that keeps booking possible when the server time request fails; the value from
        // DateTransformationUtils.timeStamp() also goes through Long.parseLong in yuding.
        SystemDate= DateTransformationUtils.timeStamp();
    }
    //改签


    @Override
    public void getGaiQian(TrainGaiQianBean bean) {
        // The change has been created: its id, number and sale price are stored for TrainPay and
        // the audit requests. If approval is off, the flow goes straight to GameOver; otherwise
        // the approvers are copied and isUrgentShow chooses the approval route.
        trainOrderId = bean.getResults().getTrainChangeId() + "";
        orderNo = bean.getResults().getTrainChangeNo();
        salePrice = bean.getResults().getSalePrice() + "";
        JSONArray array = new JSONArray();
        JSONObject json = new JSONObject();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("orderType", "19");
            jsonObj.put("orderId", trainOrderId);
            jsonObj.put("orderNo", orderNo);
            array.put(jsonObj);
            json.put("auditModels", array);
            if(bean.getResults().getAudit().getOpenAudit()) {
                // A null approver list leaves auditUsersBeanList as it was, and ChooseAuditMan is
                // then opened with whatever it holds, possibly nothing.
                if(bean.getResults().getAudit().getAuditUsersBeanList()!=null) {
                    for (int i = 0; i < bean.getResults().getAudit().getAuditUsersBeanList().size(); i++) {
                        AuditUsersBean aub = new AuditUsersBean();
                        aub.setAssignType(bean.getResults().getAudit().getAuditUsersBeanList().get(i).getAssignType());
                        aub.setAuditUserId(bean.getResults().getAudit().getAuditUsersBeanList().get(i).getAuditUserId());
                        aub.setCompanyId(bean.getResults().getAudit().getAuditUsersBeanList().get(i).getCompanyId());
                        // Grade arrives as a string and is parsed to int; a non-numeric grade
                        // throws NumberFormatException, which the JSONException handler below does
                        // not catch.
                        aub.setGrade(Integer.parseInt(bean.getResults().getAudit().getAuditUsersBeanList().get(i).getGrade()));
                        aub.setNameCn(bean.getResults().getAudit().getAuditUsersBeanList().get(i).getNameCn());
                        aub.setUserId(bean.getResults().getAudit().getAuditUsersBeanList().get(i).getUserId());
                        auditUsersBeanList.add(aub);
                    }
                }
                isUrgent=bean.getResults().getAudit().getOpenUrgent();
                isUrgentShow();
            }else{
                GameOver();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void directPay() {
        GameOver();
    }

    @Override
    public void audits(AuditsUrgencyBean bean) {
        // Only a non-empty result shows the message. It names the approvers from names and the
        // deadline from the first result's end time, and confirming it runs the same closing steps
        // as getOver.
        if(bean.getResults()!=null&&bean.getResults().size()>0){
            getOut("您的订单已提交给指定审批人:"+names+"审批人会在"
                    + DateAllUtils.getTime(bean.getResults().get(0).getEndTime()) +"前审批,请耐心等待!");
        }
    }

    @Override
    public void auditsCheckString(String s) {
        getOver();
    }

    @Override
    public void auditsString(String s) {
        getOver();
    }

    @Override
    public void auditsUrgency(AuditsUrgencyBean bean) {
        // Only code 200 moves on to payment; any other code shows the server's message and leaves
        // the screen open.
        if(bean.getCode()==200){
            GameOver();
        }else{
            CommonUtil.showShortToast(this,bean.getMsg());
        }
    }





    //---------------------------------------------------------ALL-Dialog-------------------------------------------
    public void isUrgentShow() {
        // When the urgent option is allowed, the user picks the fast channel, which sends
        // auditsUrgency, or standard approval. When it is not allowed, isQuickFlag is set and
        // standard approval starts at once, which makes ExamineRemark set Standardreview later.
        if (isUrgent) {
            isQuickFlag=false;
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage("请选择审批方式？");
            builder.setTitle("提示");
            builder.setPositiveButton("快速通道",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isUrgent = true;
                            dialog.dismiss();
                            try {
                                // The urgent request carries only orderType "19", orderId and
                                // orderNo; its outcome comes back through auditsUrgency.
                                JSONArray array = new JSONArray();
                                JSONObject json = new JSONObject();
                                JSONObject jsonObj = new JSONObject();
                                jsonObj.put("orderType", "19");
                                jsonObj.put("orderId", trainOrderId);
                                jsonObj.put("orderNo", orderNo);
                                array.put(jsonObj);
                                json.put("auditModels", array);
                                mPresenter.auditsUrgency(json.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            builder.setNegativeButton("标准审批",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isUrgent = false;
                            dialog.dismiss();
                            // The remark dialog appears only when the user's map holds the exact
                            // string "true" for isShowAuditRemark. Cancelling it, for example with
                            // Back, calls getOver, while its confirm button uses dismiss and so
                            // does not fire the cancel listener.
                            if("true".equals(Apps.user.map.get("isShowAuditRemark"))){
                                // The dialog is built once and reused; on reuse only the cancel
                                // listener is replaced, so earlier typed content stays in place.
                                if(dialogExamineRemark==null){
                                    dialogExamineRemark = new DialogExamineRemark(context);
                                    dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            getOver();
                                        }
                                    });
                                    dialogExamineRemark .show();
                                }else{
                                    dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            getOver();
                                        }
                                    });
                                    dialogExamineRemark .show();
                                }
                            }else{
                                ExamineRemark("");
                            }

                        }
                    });
            builder.create().show();
        } else {

            isQuickFlag=true;
            // Same remark-or-direct choice as the standard button above, reached without asking
            // about the urgent option.
            if("true".equals(Apps.user.map.get("isShowAuditRemark"))){
                if(dialogExamineRemark==null){
                    dialogExamineRemark = new DialogExamineRemark(context);
                    dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getOver();
                        }
                    });
                    dialogExamineRemark .show();
                }else{
                    dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getOver();
                        }
                    });
                    dialogExamineRemark .show();
                }
            }else{
                ExamineRemark("");
            }

        }
    }
    /**
     * Opens TrainPay with the route, departure, price, order ids, orderType 19 and the train's
     * query and station keys. It then finishes the list, seat and endorse screens through their
     * static activity fields, which must all be non-null here, and refreshes Fragment2's list. If
     * the screen was opened from trip management, the stack is unwound to
     * BussinessTripManagementActivity.
     */
    private void GameOver(){
        if (Apps.dialog != null) {
            Apps.dialog.dismiss();
        }
        Intent intent = new Intent(context, TrainPay.class);
        intent.putExtra("flag",true);
        // city is "depart--arrive"; time is the departure date from DateAllUtils.getDate, a space,
        // then departTime.
        intent.putExtra("city", bean.departStation + "--" + bean.arriveStation);
        intent.putExtra("time", DateAllUtils.getDate(bean.departDate) + " " + bean.departTime);
        intent.putExtra("price", salePrice + "");
        intent.putExtra("trainOrderId", trainOrderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderType", 19);
        intent.putExtra("queryKey",bean.queryKey);
        intent.putExtra("trainLongNo",bean.trainLongNo);
        intent.putExtra("fromStationCode",bean.fromStationCode);
        intent.putExtra("toStationCode",bean.toStationCode);
        startActivity(intent);
        TrainListActivity.activity.finish();
        TrainSeatDetails.activity.finish();
        TrainEndorseActivity.activity.finish();
        Fragment2.refreshList();
        // Reads the intent extra again instead of the static tripFlag, so this instance's own
        // launch decides the unwinding.
        if(getIntent().getBooleanExtra("tripFlag",false)){
            ActivityStack.getInstance().finishToActivity(BussinessTripManagementActivity.class,true);
        }
        finish();
    }


    /**
     * Same closing steps as GameOver but without opening TrainPay; used after an approval request
     * is sent or when the user abandons the approval flow.
     */
    private void getOver() {
        TrainListActivity.activity.finish();
        TrainSeatDetails.activity.finish();
        TrainEndorseActivity.activity.finish();
        Fragment2.refreshList();
        if(getIntent().getBooleanExtra("tripFlag",false)){
            ActivityStack.getInstance().finishToActivity(BussinessTripManagementActivity.class,true);
        }
        finish();
    }



    /**
     * Remark dialog shared by every approval prompt; created lazily on first use and then reused.
     */
    DialogExamineRemark dialogExamineRemark;

    /**
     * Dialog for the approval remark with no title bar that ignores touches outside it. On confirm
     * it saves the trimmed text under key "edittext" in the "remark" preferences, then either
     * opens ChooseAuditMan itself, when isFristShowExamine is set, or calls ExamineRemark.
     */
    public class DialogExamineRemark extends Dialog {
        private Button btn_confirm;
        private EditText et_content;

        public DialogExamineRemark(final Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_examine_remark);
            btn_confirm = (Button) findViewById(R.id.btn_confirm);
            et_content = (EditText) findViewById(R.id.et_content);
            setCanceledOnTouchOutside(false);
            // The flag is read only while the dialog is being constructed, so a reused instance is
            // not refilled from the saved remark.
            if (isFristShowExamine) {
                SharedPreferences pref = getSharedPreferences("remark", 0);
                String str = pref.getString("edittext", "");
                et_content.setText(str);
            }

            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    // commit writes synchronously, so onActivityResult later reads the text that
                    // was just typed.
                    SharedPreferences.Editor editor = getSharedPreferences("remark", MODE_PRIVATE).edit();
                    editor.putString("edittext", et_content.getText().toString().trim());
                    editor.commit();
                    if (isFristShowExamine) {
                        // Same conversion of the approvers as in ExamineRemark, under the same
                        // request code 21.
                        Intent intent = new Intent(context, ChooseAuditMan.class);
                        auditorList.clear();
                        Bundle bundle = new Bundle();
                        for (int i = 0; i < auditUsersBeanList.size(); i++) {
                            TravelFixedAuditorBean.ResultsBean resultsBean = new TravelFixedAuditorBean.ResultsBean();
                            resultsBean.setCompanyId(auditUsersBeanList.get(i).getCompanyId());
                            resultsBean.setAuditUserId(auditUsersBeanList.get(i).getAuditUserId());
                            resultsBean.setNameCn(auditUsersBeanList.get(i).getNameCn());
                            resultsBean.setAssignType(auditUsersBeanList.get(i).getAssignType());
                            resultsBean.setUserId(auditUsersBeanList.get(i).getAuditUserId());
                            resultsBean.setGrade(auditUsersBeanList.get(i).getGrade());
                            auditorList.add(resultsBean);
                        }
                        bundle.putInt("count", auditUsersBeanList.size());
                        bundle.putParcelableArrayList("auditor", auditorList);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 21);
                    } else {

                        ExamineRemark( et_content.getText().toString().trim());
                    }
                }
            });
        }
    }
    /**
     * Closes the remark dialog, records Standardreview when the urgent option was not offered, and
     * opens ChooseAuditMan with the preset approvers under request code 21. The remark sent to the
     * server is the one read from preferences in onActivityResult.
     */
    public void ExamineRemark(String remark) {
        if (dialogExamineRemark != null) {
            dialogExamineRemark.dismiss();
        }
        if(isQuickFlag){
            Standardreview=true;
        }
        Intent intent = new Intent(context, ChooseAuditMan.class);
        auditorList.clear();
        Bundle bundle = new Bundle();
        // Each approver becomes a TravelFixedAuditorBean.ResultsBean; its userId is filled from
        // auditUserId, not from the source bean's userId. The list travels under "auditor" and its
        // size under "count".
        for (int i = 0; i < auditUsersBeanList.size(); i++) {
            TravelFixedAuditorBean.ResultsBean resultsBean = new TravelFixedAuditorBean.ResultsBean();
            resultsBean.setCompanyId(auditUsersBeanList.get(i).getCompanyId());
            resultsBean.setAuditUserId(auditUsersBeanList.get(i).getAuditUserId());
            resultsBean.setNameCn(auditUsersBeanList.get(i).getNameCn());
            resultsBean.setAssignType(auditUsersBeanList.get(i).getAssignType());
            resultsBean.setUserId(auditUsersBeanList.get(i).getAuditUserId());
            resultsBean.setGrade(auditUsersBeanList.get(i).getGrade());
            auditorList.add(resultsBean);
        }
        bundle.putInt("count", auditUsersBeanList.size());
        bundle.putParcelableArrayList("auditor", auditorList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 21);
    }

    /**
     * Message dialog whose confirm button runs the getOver closing steps; used once the approvers
     * have been notified.
     */
    private void getOut(String msg ) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(msg);

        builder.setTitle("提示");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TrainListActivity.activity.finish();
                TrainSeatDetails.activity.finish();
                TrainEndorseActivity.activity.finish();
                Fragment2.refreshList();
                if(getIntent().getBooleanExtra("tripFlag",false)){
                    ActivityStack.getInstance().finishToActivity(BussinessTripManagementActivity.class,true);
                }
                finish();
            }
        });
        builder.create().show();
    }
    /**
     * Handles request code 21 from ChooseAuditMan. With data, it sends the chosen approvers and
     * the saved remark through mPresenter.audits. Without data, it prompts again, in a way that
     * depends on Standardreview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21) {
            // The saved remark becomes applyRemark in the request below; it is empty when no
            // remark was ever stored.
            SharedPreferences pref = getSharedPreferences("remark", 0);
            String str = pref.getString("edittext", "");
            if (data != null) {

                // The chosen approvers come back as a Serializable list under "auditsPerson".
                ArrayList<ChooseAuditManBean.ResultsBean> list = (ArrayList<ChooseAuditManBean.ResultsBean>) data.getSerializableExtra("auditsPerson");
                try {
                    JSONArray array = new JSONArray();
                    JSONArray auditUsers = new JSONArray();
                    JSONObject json = new JSONObject();
                    JSONObject jsonObj = new JSONObject();
                    // grade is the 1-based position in the returned list. Names are joined with
                    // "、" only between entries, so two people X and Y add "X、Y". Each auditUser
                    // pairs the current user's id with the approver's userId.
                    for (int i = 0; i < list.size(); i++) {
                        int grade = i + 1;
                        if (grade == list.size()) {
                            names = (names +
                                    list.get(i).getNameCn());
                        } else {
                            names = (names +
                                    list.get(i).getNameCn() + "、");
                        }

                        JSONObject auditUser = new JSONObject();
                        auditUser.put("userId", Apps.user.userId);
                        auditUser.put("auditUserId", list.get(i).getUserId());
                        auditUser.put("grade", grade);
                        auditUsers.put(auditUser);
                    }
                    jsonObj.put("orderType", "19");
                    jsonObj.put("orderId", trainOrderId);
                    jsonObj.put("orderNo", orderNo);
                    jsonObj.put("applyRemark", str);
                    jsonObj.put("auditUsers", auditUsers);
                    // bizCode is looked up by BizCodeUtils for order type "19", the same type as
                    // in every audit model here.
                    jsonObj.put("bizCode", BizCodeUtils.selectBizCode("19"));
                    array.put(jsonObj);
                    json.put("auditModels", array);
                    mPresenter.audits(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // No data means the user left ChooseAuditMan without choosing. With Standardreview
                // set, the user is asked to choose approvers again; cancelling abandons approval
                // through getOver.
                if(Standardreview) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage("请选择审批人？");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // This relaunch passes no preset approvers, unlike the other
                                    // ChooseAuditMan launches.
                                    Intent intent = new Intent(context, ChooseAuditMan.class);
                                    startActivityForResult(intent, 21);
                                }
                            });
                    builder.setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (Apps.dialog != null) {
                                        Apps.dialog.dismiss();
                                    }
                                    getOver();
                                }
                            });
                    builder.create().show();
                }else{
                    // Otherwise the urgent or standard choice is offered again, as in
                    // isUrgentShow; the standard branch here first sets isFristShowExamine.
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage("请选择审批方式？");
                    builder.setTitle("提示");
                    builder.setPositiveButton("快速通道",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isUrgent = true;
                                    dialog.dismiss();
                                    try {
                                        JSONArray array = new JSONArray();
                                        JSONObject json = new JSONObject();
                                        JSONObject jsonObj = new JSONObject();
                                        jsonObj.put("orderType", "19");
                                        jsonObj.put("orderId", trainOrderId);
                                        jsonObj.put("orderNo", orderNo);
                                        array.put(jsonObj);
                                        json.put("auditModels", array);
                                        mPresenter.auditsUrgency(json.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    builder.setNegativeButton("标准审批",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isUrgent = false;
                                    dialog.dismiss();
                                    if("true".equals(Apps.user.map.get("isShowAuditRemark"))){
                                        // Setting the flag before construction makes a new remark
                                        // dialog prefill the saved text and open ChooseAuditMan
                                        // itself on confirm.
                                        isFristShowExamine = true;
                                        if(dialogExamineRemark==null){
                                            dialogExamineRemark = new DialogExamineRemark(context);
                                            dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                    getOver();
                                                }
                                            });
                                            dialogExamineRemark .show();
                                        }else{
                                            dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                    getOver();
                                                }
                                            });
                                            dialogExamineRemark .show();
                                        }

                                    }else{
                                        // Without the remark dialog, ChooseAuditMan is reopened at
                                        // once with the preset approvers.
                                        Intent intent = new Intent(context, ChooseAuditMan.class);
                                        auditorList.clear();
                                        Bundle bundle = new Bundle();
                                        for (int i = 0; i < auditUsersBeanList.size(); i++) {
                                            TravelFixedAuditorBean.ResultsBean resultsBean = new TravelFixedAuditorBean.ResultsBean();
                                            resultsBean.setCompanyId(auditUsersBeanList.get(i).getCompanyId());
                                            resultsBean.setAuditUserId(auditUsersBeanList.get(i).getAuditUserId());
                                            resultsBean.setNameCn(auditUsersBeanList.get(i).getNameCn());
                                            resultsBean.setAssignType(auditUsersBeanList.get(i).getAssignType());
                                            resultsBean.setUserId(auditUsersBeanList.get(i).getAuditUserId());
                                            resultsBean.setGrade(auditUsersBeanList.get(i).getGrade());
                                            auditorList.add(resultsBean);
                                        }
                                        bundle.putInt("count", auditUsersBeanList.size());
                                        bundle.putParcelableArrayList("auditor", auditorList);
                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, 21);
                                    }
                                }
                            });
                    builder.create().show();
                }
            }
        }
    }


    /**
     * Clears any earlier pick and shows the seat picker for a change; its confirm button builds
     * the change request and sends it through mPresenter.getGaiQian.
     */
    private void ShowSeatsDialog(final int position,boolean isWuzuo) {
        chooseNum =0;
        chooseSeats="";
        alertDialog1 = new AlertDialog.Builder(this,R.style.MessageDialog).create();
        alertDialog1.show();
        alertDialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog1.setCanceledOnTouchOutside(true);
        // The content layout is set on the window after show(), and the seat views below are
        // looked up from that window.
        window = alertDialog1.getWindow();
        window.setContentView(R.layout.dialog_gaiqian_choose_seats);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        // Width is seven eighths of the screen in integer steps; a 1080-pixel screen gives 1080 /
        // 8 = 135, times 7 = 945.
        p.width = DisplayUtil.getScreenWidth(this) / 8 * 7;  //宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;    //高度
        window.setAttributes(p);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        TextView tv_no_choose = (TextView) window.findViewById(R.id.tv_no_choose);
        LinearLayout ll_have_choose = (LinearLayout) window.findViewById(R.id.ll_have_choose);
        tv_num_to_num = (TextView) window.findViewById(R.id.tv_num_to_num);
        LinearLayout ll_choose_one = (LinearLayout) window.findViewById(R.id.ll_choose_one);
        LinearLayout ll_choose_two = (LinearLayout) window.findViewById(R.id.ll_choose_two);

        iv_seat_a = (ImageView) window.findViewById(R.id.iv_seat_a);
        iv_seat_b = (ImageView) window.findViewById(R.id.iv_seat_b);
        iv_seat_c = (ImageView) window.findViewById(R.id.iv_seat_c);
        iv_seat_d = (ImageView) window.findViewById(R.id.iv_seat_d);
        iv_seat_f = (ImageView) window.findViewById(R.id.iv_seat_f);
        iv_seat_two_a = (ImageView) window.findViewById(R.id.iv_seat_two_a);
        iv_seat_two_b = (ImageView) window.findViewById(R.id.iv_seat_two_b);
        iv_seat_two_c = (ImageView) window.findViewById(R.id.iv_seat_two_c);
        iv_seat_two_d = (ImageView) window.findViewById(R.id.iv_seat_two_d);
        iv_seat_two_f = (ImageView) window.findViewById(R.id.iv_seat_two_f);

        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);

        RelativeLayout rl_seat_b = (RelativeLayout)window. findViewById(R.id.rl_seat_b);
        RelativeLayout rl_seat_d = (RelativeLayout)window. findViewById(R.id.rl_seat_d);
        RelativeLayout rl_seat_two_b = (RelativeLayout)window. findViewById(R.id.rl_seat_two_b);
        RelativeLayout rl_seat_two_d = (RelativeLayout)window. findViewById(R.id.rl_seat_two_d);


        // The first character of the displayed train code decides whether seats can be picked. C,
        // D or G shows the picker unless the row is isWuzuo; any other code shows only the
        // no-choice text. The second row appears only when there is more than one passenger.
        String trim = checi.getText().toString().substring(0, 1);
        if(trim.equals("C")||trim.equals("D")||trim.equals("G")){
            if(isWuzuo){
                ll_choose_one.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                tv_no_choose.setVisibility(View.VISIBLE);
                ll_have_choose.setVisibility(View.GONE);
            }else{
                ll_have_choose.setVisibility(View.VISIBLE);
                ll_choose_one.setVisibility(View.VISIBLE);
                ll_title.setVisibility(View.VISIBLE);
                tv_no_choose.setVisibility(View.GONE);

                if(allNum>1){
                    ll_choose_two.setVisibility(View.VISIBLE);
                }else{
                    ll_choose_two.setVisibility(View.GONE);
                }
            }
        }else{
            ll_choose_one.setVisibility(View.GONE);
            ll_title.setVisibility(View.GONE);
            tv_no_choose.setVisibility(View.VISIBLE);
            ll_have_choose.setVisibility(View.GONE);
        }

        // The counter starts at 0 over allNum, e.g. "0/2", and ChooseSeats updates it after every
        // tap.
        tv_num_to_num.setText(chooseNum+"/"+allNum);
        // typeCode 0 or 1 hides the B and D positions in both rows, 2 hides only B, and any other
        // code shows all five positions.
        switch (bean.list.get(position).typeCode) {
        case 0:
        case 1:
            rl_seat_b.setVisibility(View.GONE);
            rl_seat_two_b.setVisibility(View.GONE);
            rl_seat_d.setVisibility(View.GONE);
            rl_seat_two_d.setVisibility(View.GONE);
            break;
        case 2:
            rl_seat_b.setVisibility(View.GONE);
            rl_seat_two_b.setVisibility(View.GONE);
            break;
    }

        // Each seat passes its code and its current selected state to ChooseSeats, which toggles
        // it.
        iv_seat_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseSeats("1A",iv_seat_a.isSelected());
            }
        });
        iv_seat_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseSeats("1B",iv_seat_b.isSelected());
            }
        });
        iv_seat_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseSeats("1C",iv_seat_c.isSelected());
            }
        });
        iv_seat_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseSeats("1D",iv_seat_d.isSelected());
            }
        });
        iv_seat_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseSeats("1F",iv_seat_f.isSelected());
            }
        });
        iv_seat_two_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseSeats("2A",iv_seat_two_a.isSelected());
            }
        });
        iv_seat_two_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseSeats("2B",iv_seat_two_b.isSelected());
            }
        });
        iv_seat_two_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseSeats("2C",iv_seat_two_c.isSelected());
            }
        });
        iv_seat_two_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseSeats("2D",iv_seat_two_d.isSelected());
            }
        });
        iv_seat_two_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseSeats("2F",iv_seat_two_f.isSelected());
            }
        });

        // Cancel only closes the dialog; no request is sent and the pick is dropped on the next
        // open.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is accepted with no seats chosen, which sends isChooseSeats "false" and
                // an empty chooseSeats, or with exactly one seat per passenger. For example allNum
                // 3 with 2 chosen shows the toast instead.
                if(chooseNum==0 || chooseNum ==allNum){
                    JSONObject json = new JSONObject();
                    try {
                        // The change request copies applyRemark, trainOrderId and passengers from
                        // Gai_json and adds the newly picked train, with the tapped row's price as
                        // facePrice and its typeCode as seatTypeCode.
                        JSONObject changeOrderJson = new JSONObject(Gai_json);
                        json.put("applyRemark",changeOrderJson.getString("applyRemark"));
                        json.put("trainOrderId", changeOrderJson.getString("trainOrderId"));
                        json.put("isChooseSeats",TextUtils.isEmpty(chooseSeats)?"false":"true");
                        json.put("chooseSeats",chooseSeats);
                        JSONObject trainJson = new JSONObject();
                        trainJson.put("departDate",bean.departDate);
                        trainJson.put("arriveDate",bean.arriveDate);
                        trainJson.put("departTime",bean.departTime);
                        trainJson.put("arriveTime",bean.arriveTime);
                        trainJson.put("departStation",bean.departStation);
                        trainJson.put("arriveStation",bean.arriveStation);
                        trainJson.put("startStation",bean.startStation);
                        trainJson.put("endStation",bean.endStation);
                        trainJson.put("costTime",bean.costTime);
                        trainJson.put("trainCode",bean.trainCode);
                        trainJson.put("facePrice",bean.list.get(position).price);
                        trainJson.put("seatTypeCode",bean.list.get(position).typeCode);
                        trainJson.put("queryKey",bean.queryKey);
                        trainJson.put("trainLongNo",bean.trainLongNo);
                        trainJson.put("fromStationCode",bean.fromStationCode);
                        trainJson.put("toStationCode",bean.toStationCode);
                        json.put("train", trainJson);

                        JSONArray passengers = new JSONArray();
                        JSONArray jsonArray =  changeOrderJson.getJSONArray("passengers");
                        for(int i=0;i<jsonArray.length();i++){
                            passengers.put(jsonArray.get(i));
                        }
                        json.put("passengers",passengers);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mPresenter.getGaiQian(json.toString());
                    alertDialog1.dismiss();
                }else{
                    CommonUtil.showLongToast(TrainSeatDetails.this,"请给所有人员选择座位");
                }
               }
        });
    }
    /**
     * Dialog and seat views are reassigned on every ShowSeatsDialog call, so the click handlers
     * always refer to the latest dialog.
     */
    AlertDialog alertDialog1;
    ImageView iv_seat_a ,iv_seat_b,iv_seat_c,iv_seat_d, iv_seat_f,iv_seat_two_a,iv_seat_two_b,iv_seat_two_c,iv_seat_two_d,iv_seat_two_f;
    TextView tv_num_to_num;
    Window window;


    /**
     * Tapping a selected seat removes its code, lowers the count and turns the counter red.
     * Tapping a free seat while below allNum appends its code, raises the count and turns the
     * counter green only when the count reaches allNum. The counter text is refreshed after every
     * tap.
     */
    private void ChooseSeats(String string, boolean selected) {
        if (selected) {
            chooseSeats=chooseSeats.replace(string,"");
            chooseNum--;
            tv_num_to_num.setTextColor(getResources().getColor(R.color.red));
            ChangeSeats(string,false);
        } else {
            // When every passenger already has a seat, the newest pick takes the place of the last
            // two characters. With allNum 2 and "1A1C", tapping 2F gives "1A2F": 1C is cleared, 2F
            // is selected, and the count stays 2.
            if(chooseNum==allNum){
                // 已选满时，用新座位替换最后选的座位
                String temp = chooseSeats.substring(chooseSeats.length() - 2, chooseSeats.length());
                chooseSeats=chooseSeats.replace(temp,string);
                ChangeSeats(string,true);
                ChangeSeats(temp,false);
            }else{
                chooseSeats=chooseSeats+string;
                chooseNum++;
                if(chooseNum==allNum){
                    tv_num_to_num.setTextColor(getResources().getColor(R.color.green));
                    ChangeSeats(string,true);
                }else{
                    tv_num_to_num.setTextColor(getResources().getColor(R.color.red));
                    ChangeSeats(string,true);
                }
            }
        }
        tv_num_to_num.setText(chooseNum+"/"+allNum);
    }
    /**
     * Sets the selected state of the image for a seat code; any code not listed leaves all images
     * unchanged.
     */
    private void ChangeSeats(String string,boolean selected){
        switch (string){
            case "1A":
                iv_seat_a.setSelected(selected);
                break;
            case "1B":
                iv_seat_b.setSelected(selected);
                break;
            case "1C":
                iv_seat_c.setSelected(selected);
                break;
            case "1D":
                iv_seat_d.setSelected(selected);
                break;
            case "1F":
                iv_seat_f.setSelected(selected);
                break;
            case "2A":
                iv_seat_two_a.setSelected(selected);
                break;
            case "2B":
                iv_seat_two_b.setSelected(selected);
                break;
            case "2C":
                iv_seat_two_c.setSelected(selected);
                break;
            case "2D":
                iv_seat_two_d.setSelected(selected);
                break;
            case "2F":
                iv_seat_two_f.setSelected(selected);
                break;
        }
    }
}
