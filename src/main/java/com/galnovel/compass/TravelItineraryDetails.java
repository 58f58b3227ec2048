/*
 * Shows one itinerary fetched from the server and lets the user approve or reject it. onCreate
 * reads the itinerary id and a flag from the Intent, binds views in initView, shows a loading
 * dialog and calls getMyXingChengDan. That method's success handler parses the reply into bean and
 * calls setData, which fills the header texts and builds one list of plane, hotel, train and other
 * rows. setData shows the approval button imageView4 only for state code 1. imageView3 flips
 * shifou, and approve sends a PUT to the same travels/{id} URL with state code 3 when shifou is
 * true or 4 otherwise, closing the screen on success.
 */
package com.galnovel.compass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.AddPlanAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.AddTravelBean;
import com.galnovel.bean.Travel;
import com.galnovel.utils.Port;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行程单详情
 *
 */

public class TravelItineraryDetails extends Activity implements View.OnClickListener {
    private TextView cancle, sure; // 取消提交审批
    private EditText approve_content; // 审批内容
    private ImageView imageView3, imageView4; // 审批按钮，是否通过
    private Context context;
    /**
     * Starts true, matching the "on" switch image; approve() turns true into state code 3 and
     * false into 4, and a tap on imageView3 flips both the flag and the image.
     */
    private boolean shifou = true;
    private Dialog dialog = null;
    private String travelId; // 行程单编号
    /**
     * Read from the Intent extra "flag" with default false; when true, initView hides
     * linearLayout1.
     */
    private boolean flag;
    private LinearLayout left, approve, linearLayout1;

    private TextView textView4, textView5, textView6, textView7, textView8,
            textView1;
    private AddPlanAdapter adapter;
    private ListView listView;
    /**
     * Collects Travel rows of all four booking kinds in setData; nothing in this class clears it,
     * so each setData call appends to what is already there.
     */
    private List<Travel> mList;
    /**
     * Stays null until a successful fetch returns results; setData is only reached once it is
     * non-null.
     */
    private AddTravelBean bean;
    private Dialog LoadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travelitinerarydetails);
        CommonUtil.addAllActivity(this);
        context = this;
        mList = new ArrayList<Travel>();
        LoadingDialog = Apps.createLoadingDialog(context, "加载中");
        // The same id forms the URL for both the detail GET and the approval PUT.
        travelId = getIntent().getStringExtra("id");
        flag = getIntent().getBooleanExtra("flag", false);
        initView();
        // Shown before the request and dismissed inside the response handlers; the fetch itself
        // starts only when NetUtils.isNetworkErrThenShowMsg() returns true.
        LoadingDialog.show();
        if (NetUtils.isNetworkErrThenShowMsg()) {
            getMyXingChengDan();
        }
    }

    private void initView() {
        cancle = (TextView) findViewById(R.id.cancle);
        sure = (TextView) findViewById(R.id.sure);
        approve_content = (EditText) findViewById(R.id.approve_content);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        left = (LinearLayout) findViewById(R.id.left);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView5 = (TextView) findViewById(R.id.textView5);
        textView6 = (TextView) findViewById(R.id.textView6);
        textView7 = (TextView) findViewById(R.id.textView7);
        textView8 = (TextView) findViewById(R.id.textView8);
        textView1 = (TextView) findViewById(R.id.textView1);
        imageView4 = (ImageView) findViewById(R.id.imageView4);
        listView = (ListView) findViewById(R.id.listView);
        linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
        approve = (LinearLayout) findViewById(R.id.approve);
        left.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        cancle.setOnClickListener(this);
        sure.setOnClickListener(this);
        approve.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        // Any exception from the visibility change is swallowed; linearLayout1 stays visible
        // unless flag is true.
        try {
            if (flag) {
                linearLayout1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // imageView4 opens the approve overlay; cancle, or a tap on the overlay itself, hides it
        // again without sending anything.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.imageView4: // 弹出审批的框
                approve.setVisibility(View.VISIBLE);
                break;
            case R.id.cancle:
                approve.setVisibility(View.GONE);
                break;
            case R.id.sure: // 点击提交审批
                approve();
                break;
            case R.id.approve:
                approve.setVisibility(View.GONE);
                break;
            case R.id.imageView3: // 切换通过/驳回
                if (shifou) {
                    shifou = false;
                    imageView3.setImageResource(R.drawable.switch_btn_off);
                } else {
                    shifou = true;
                    imageView3.setImageResource(R.drawable.switch_btn_on);
                }
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private void setData() {
        textView4.setText(bean.tripDepartCityName);
        textView5.setText(bean.tripArriveCityName);
        textView6.setText(Apps.getDate(bean.departDate) + "  出发");
        textView7.setText("出差事由：" + bean.reason);
        String name = "";
        // Joins traveller names with commas and no trailing comma: users A, B, C give "A,B,C", a
        // single user gives just that name, and an empty list leaves name empty.
        for (int i = 0; i < bean.btUsers.size(); i++) {
            if (bean.btUsers.size() == 1) {
                name = name + bean.btUsers.get(i).nameCn;
            } else {
                if (i == bean.btUsers.size() - 1) {
                    name = name + bean.btUsers.get(i).nameCn;
                } else {
                    name = name + bean.btUsers.get(i).nameCn + ",";
                }

            }

        }
        textView8.setText("出差人：" + name);
        // Code 1 shows the pending text and the approve button; 3 and 4 show passed or rejected
        // and hide it; any other code leaves textView1 and imageView4 as the layout set them.
        switch (bean.stateCode) {
            case 1:
                textView1.setText("行程单正在审批中...");
                imageView4.setVisibility(View.VISIBLE);
                break;
            case 3:
                textView1.setText("审批通过...");
                imageView4.setVisibility(View.GONE);
                break;
            case 4:
                textView1.setText("审批驳回...");
                imageView4.setVisibility(View.GONE);
                break;
            default:

                break;
        }
        // Each booking becomes a Travel whose statue tells AddPlanAdapter its kind: 1 plane, 2
        // hotel, 3 train, 4 other; rows are appended in that order, so all planes come before all
        // hotels.
        if (bean.btPlanes.size() > 0) {
            for (int i = 0; i < bean.btPlanes.size(); i++) {
                Travel travel = new Travel();
                travel.statue = 1;
                travel.departPlace = bean.btPlanes.get(i).departPlace;
                travel.arrivePlace = bean.btPlanes.get(i).arrivePlace;
                // departTime arrives as a numeric string parsed to long before formatting; a
                // non-numeric value throws NumberFormatException.
                travel.departTime = Apps.getDate(Long
                        .parseLong(bean.btPlanes.get(i).departTime));
                travel.totalPrice = bean.btPlanes.get(i).totalPrice;
                travel.userName = bean.btPlanes.get(i).userName;
                mList.add(travel);
            }
        }
        if (bean.btHotels.size() > 0) {
            for (int i = 0; i < bean.btHotels.size(); i++) {
                Travel travel = new Travel();
                travel.statue = 2;
                // Both hotel dates are numeric strings parsed to long and formatted with
                // Apps.getDate, the same way as the plane time.
                travel.arrivalDate = Apps.getDate(Long
                        .parseLong(bean.btHotels.get(i).arrivalDate));
                travel.arrivalPlace = bean.btHotels.get(i).arrivalPlace;
                travel.departureDate = Apps.getDate(Long.parseLong(bean.btHotels
                        .get(i).departureDate));
                travel.numberOfRooms = bean.btHotels.get(i).numberOfRooms;
                travel.totalPrice = bean.btHotels.get(i).totalPrice;
                travel.userName = bean.btHotels.get(i).userName;
                mList.add(travel);
            }
        }
        if (bean.btTrains.size() > 0) {
            for (int i = 0; i < bean.btTrains.size(); i++) {
                Travel travel = new Travel();
                travel.statue = 3;
                travel.departTime = Apps.getDate(Long
                        .parseLong(bean.btTrains.get(i).departTime));
                travel.departPlace = bean.btTrains.get(i).departPlace;
                travel.arrivePlace = bean.btTrains.get(i).arrivePlace;
                travel.totalPrice = bean.btTrains.get(i).totalPrice;
                travel.userName = bean.btTrains.get(i).userName;
                mList.add(travel);
            }
        }
        // Rows of this kind carry only name, description and price, with no user name, places or
        // dates.
        if (bean.btOthers.size() > 0) {
            for (int i = 0; i < bean.btOthers.size(); i++) {
                Travel travel = new Travel();
                travel.statue = 4;
                travel.mattersName = bean.btOthers.get(i).mattersName;
                travel.description = bean.btOthers.get(i).description;
                travel.totalPrice = bean.btOthers.get(i).totalPrice;
                mList.add(travel);
            }
        }

        // A new adapter is created over mList each time, so the list shows every row collected so
        // far.
        adapter = new AddPlanAdapter(context, mList);
        listView.setAdapter(adapter);
        Apps.setListViewHeightBasedOnChildren(listView);
    }

    /**
     * 提交审批结果
     */
    private void approve() {
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout is 60 seconds, given in milliseconds as 60 * 1000.
        client.setTimeout(60 * 1000);
        String userPassword = Port.URL + "travels/" + travelId;
        JSONObject bean = new JSONObject();
        JSONObject state = new JSONObject();
        try {
            // Body shape: {"auditReason": trimmed input text, "bizTripId": travelId, "state":
            // {"code": 3 or 4}}.
            bean.put("auditReason", approve_content.getText().toString().trim());
            bean.put("bizTripId", travelId);
            if (shifou) {
                state.put("code", 3);
            } else {
                state.put("code", 4);
            }
            bean.put("state", state);
            System.out.println(bean);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        StringEntity entity = null;
        HttpPost httppost = new HttpPost(userPassword);
        try {
            httppost.setEntity(new StringEntity(bean.toString()));
            // Encoded as UTF-8 so Chinese audit text is kept; if this constructor throws, entity
            // stays null.
            entity = new StringEntity(bean.toString(), "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Same header set as getMyXingChengDan, built from Constant.version and the token, access,
        // content type and user agent from Apps.
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());

        // Sent as an HTTP PUT to travels/{id} with an application/json content type.
        client.put(context, userPassword, entity, "application/json",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable,
                                errorResponse);
                        // A failed submission is only logged; the panel stays open and the user
                        // sees nothing.
                        if (errorResponse != null) {
                            System.out.println(errorResponse.toString());
                        }

                    }

                    @SuppressLint("ShowToast")
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            JSONObject json = new JSONObject(response.toString());
                            System.out.println("审批=" + response.toString());
                            // The reply's "success" boolean decides the outcome: true hides the
                            // panel, shows a toast and finishes the screen; false shows the
                            // server's customMsg. A missing key throws JSONException, which is
                            // only printed.
                            boolean isFlag = json.getBoolean("success");
                            if (isFlag) {
                                approve.setVisibility(View.GONE);
                                Toast.makeText(context, "审批已提交", 2000).show();
                                TravelItineraryDetails.this.finish();
                            } else {
                                Toast.makeText(context,
                                        json.getString("customMsg"), 2000).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取行程单
     */
    private void getMyXingChengDan() {
        // Uses the same URL and headers as approve() but sets no explicit timeout.
        AsyncHttpClient client = new AsyncHttpClient();
        String userPassword = Port.URL + "travels/" + travelId;
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());

        client.get(context, userPassword, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The dialog is dismissed first so it closes whatever the error body holds.
                if (LoadingDialog != null) {
                    LoadingDialog.dismiss();
                }
                if (errorResponse != null) {
                    try {
                        JSONObject json = new JSONObject(errorResponse.toString());
                        if (json.has("customMsg")) {
                            // Only this exact session-expired customMsg causes a redirect: it
                            // opens LoginActivity and passes CommonUtil.allActivityList, to which
                            // onCreate added this activity, to finishActivity.
                            if ("用户登录超时，页面已过期，请重新登录".equals(json
                                    .getString("customMsg"))) {
                                Toast.makeText(TravelItineraryDetails.this,
                                        "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(
                                        TravelItineraryDetails.this,
                                        LoginActivity.class);
                                startActivity(intent);
                                CommonUtil
                                        .finishActivity(CommonUtil.allActivityList);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                System.out.println(" 查询行程单详情：" + response.toString());
                try {

                    JSONObject json = new JSONObject(response.toString());
                    // When success is false, bean keeps any earlier value, so setData runs only if
                    // a bean already exists.
                    boolean isFlag = json.getBoolean("success");
                    if (isFlag) {
                        bean = AddTravelBean.createFromJson(json
                                .getJSONObject("results"));
                    } else {
                        Toast.makeText(context, json.getString("customMsg"),
                                2000).show();
                    }
                    if (bean != null) {
                        setData();
                    }
                    // Dismissed after setData; a JSONException thrown earlier in this block skips
                    // the dismiss.
                    if (LoadingDialog != null) {
                        LoadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
