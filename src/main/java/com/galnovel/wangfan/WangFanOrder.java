/*
 * Shows a round-trip flight booking summary and submits it as one order. Outbound ("qu") and
 * return ("fan") flight data come from static fields of PassengerTicketsActivity, the contact and
 * passengers from static fields of WangFanWrite, and the total from the "price" intent extra.
 * Those static fields must be filled before this activity starts, since setData, init and newOrder
 * read them directly. On submit, newOrder posts a JSON body to Port.URL + "planeOrders". The
 * response handler then opens the payment screen, offers to resubmit with ignoreConflict set to 1
 * when the server reports a conflict, or shows the server's message.
 */
package com.galnovel.wangfan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.braravel.bean.CommonUsers;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.WangFanOrderAdapter;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.internal.PassengerTickestPayActivity;
import com.galnovel.utils.GetIcon;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;
import com.galnovel.view.CustomDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WangFanOrder extends Activity implements View.OnClickListener {
    private LinearLayout left, right;
    private TextView textView17, textView18, textView19;
    private List<CommonUsers> mList;
    private TextView submit;
    private Context context;
    private WangFanOrderAdapter adapter;
    private ListView listView;
    /**
     * Order total taken from the "price" extra. It is shown with a "¥" prefix and passed unchanged
     * to the payment screen; it is 0 when the extra is missing.
     */
    private int allprice;
    private TextView fantextView2,fantextView3,fantextView4,fantextView5,fantextView6,fantextView7,fantextView8,fantextView9,fantextView10,textView20;
    private ImageView imageView2,quimageView2;
    private TextView qutextView2,qutextView3,qutextView4,qutextView5,qutextView6,qutextView7,qutextView8,qutextView9,qutextView10,textView12;
    private TextView textView2,textView3,textView4,textView5,textView6,textView7;
    private TextView textView9,textView10;
    // 是否强制提交
    private int ignoreConflict=0;
    /**
     * The activity is registered with CommonUtil.addAllActivity so that the login-timeout branch
     * in onFailure can finish it along with the other registered screens. initView must run before
     * init and setData, because both write into views that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wangfanorder);
        CommonUtil.addAllActivity(this);
        mList = new ArrayList<CommonUsers>();
        context = this;
        Intent intent=getIntent();
        allprice=intent.getIntExtra("price", 0);
        initView();
        init();
        setData();
    }

    /**
     * The contact lines show WangFanWrite.information1 to information3, the same values newOrder
     * sends as contact name, mobile and email. Click listeners are attached here only to submit
     * and left.
     */
    private void initView() {
        textView20 = findViewById(R.id.textView20);
        fantextView2 = findViewById(R.id.fantextView2);
        fantextView3 = findViewById(R.id.fantextView3);
        fantextView4 = findViewById(R.id.fantextView4);
        fantextView5 = findViewById(R.id.fantextView5);
        fantextView6 = findViewById(R.id.fantextView6);
        fantextView7 = findViewById(R.id.fantextView7);
        fantextView8 = findViewById(R.id.fantextView8);
        fantextView9 = findViewById(R.id.fantextView9);
        fantextView10 = findViewById(R.id.fantextView10);
        left = findViewById(R.id.left);
        right = findViewById(R.id.right);
        listView = findViewById(R.id.listView);
        submit = findViewById(R.id.submit);
        imageView2 = findViewById(R.id.imageView2);
        quimageView2 = findViewById(R.id.quimageView2);
        qutextView2 = findViewById(R.id.qutextView2);
        qutextView3 = findViewById(R.id.qutextView3);
        qutextView4 = findViewById(R.id.qutextView4);
        qutextView5 = findViewById(R.id.qutextView5);
        qutextView6 = findViewById(R.id.qutextView6);
        qutextView7 = findViewById(R.id.qutextView7);
        qutextView8 = findViewById(R.id.qutextView8);
        qutextView9 = findViewById(R.id.qutextView9);
        qutextView10 = findViewById(R.id.qutextView10);
        textView2 = findViewById(R.id.textView2);
        textView3 = findViewById(R.id.textView3);
        textView4 = findViewById(R.id.textView4);
        textView5 = findViewById(R.id.textView5);
        textView6 = findViewById(R.id.textView6);
        textView7 = findViewById(R.id.textView7);
        textView9 = findViewById(R.id.textView9);
        textView10 = findViewById(R.id.textView10);
        textView12 = findViewById(R.id.textView12);
        textView17 = findViewById(R.id.textView17);
        textView18 = findViewById(R.id.textView18);
        textView19 = findViewById(R.id.textView19);
        textView17.setText(WangFanWrite.information1);
        textView18.setText(WangFanWrite.information2);
        textView19.setText(WangFanWrite.information3);
        submit.setOnClickListener(this);
        left.setOnClickListener(this);
    }

    private void setData(){
        // The outbound airline logo is looked up by the flight's hbid.
        quimageView2.setImageBitmap(GetIcon.getAirlineLogo(PassengerTicketsActivity.quFlights.hbid));
        qutextView2.setText(PassengerTicketsActivity.quFlights.startTime);
        qutextView3.setText(PassengerTicketsActivity.quFlights.startPlace+" "+PassengerTicketsActivity.quFlights.startId);
        // When the arrival time is earlier than the departure time, arrival is treated as the next
        // day. For example, 22:00 to 1:00 gives 3 hours.
        qutextView5.setText(durationText(PassengerTicketsActivity.quFlights.start_hour, PassengerTicketsActivity.quFlights.start_minute,
                PassengerTicketsActivity.quFlights.end_hour, PassengerTicketsActivity.quFlights.end_minute));
        // The departure date line and the arrival date line both show time1, so arrival is
        // displayed on the same date as departure.
        qutextView4.setText(PassengerTicketsActivity.time1);
        qutextView6.setText(PassengerTicketsActivity.quFlights.endTime);
        qutextView7.setText(PassengerTicketsActivity.quFlights.endPlace+" "+PassengerTicketsActivity.quFlights.endId);
        qutextView8.setText(PassengerTicketsActivity.time1);
        qutextView9.setText(PassengerTicketsActivity.quFlights.companyName+"  "+PassengerTicketsActivity.quFlights.id);
        // Builds the fee line as "机建：¥<jianSheFei> 燃油：¥<ranYouFei> <canYin>餐" from the outbound
        // flight; the return flight gets the same format below.
        qutextView10.setText("机建："+"¥"+PassengerTicketsActivity.quFlights.jianSheFei+
                " 燃油："+"¥"+PassengerTicketsActivity.quFlights.ranYouFei+
                " "+PassengerTicketsActivity.quFlights.canYin+"餐");
        fantextView2.setText(PassengerTicketsActivity.fanFlights.startTime);
        fantextView3.setText(PassengerTicketsActivity.fanFlights.startPlace+" "+PassengerTicketsActivity.fanFlights.startId);
        fantextView5.setText(durationText(PassengerTicketsActivity.fanFlights.start_hour, PassengerTicketsActivity.fanFlights.start_minute,
                PassengerTicketsActivity.fanFlights.end_hour, PassengerTicketsActivity.fanFlights.end_minute));
        fantextView4.setText(PassengerTicketsActivity.time2);
        fantextView6.setText(PassengerTicketsActivity.fanFlights.endTime);
        fantextView7.setText(PassengerTicketsActivity.fanFlights.endPlace+" "+PassengerTicketsActivity.fanFlights.endId);
        fantextView8.setText(PassengerTicketsActivity.time2);
        fantextView9.setText(PassengerTicketsActivity.fanFlights.companyName+"  "+PassengerTicketsActivity.fanFlights.id);
        fantextView10.setText("机建："+"¥"+PassengerTicketsActivity.fanFlights.jianSheFei+
                " 燃油："+"¥"+PassengerTicketsActivity.fanFlights.ranYouFei+
                " "+PassengerTicketsActivity.fanFlights.canYin+"餐");
        // The total shown here is the extra read in onCreate, not a sum of the fares displayed
        // above.
        textView20.setText("¥"+allprice);
    }

    /**
     * Formats the gap between two clock times as hours and minutes. When the end is earlier than
     * the start, the gap wraps past midnight.
     */
    private String durationText(long startHour, long startMinute, long endHour, long endMinute) {
        // Adding 1440 keeps the left operand of % from going negative for hours 0-23 and minutes
        // 0-59, because Java's % keeps the sign of the dividend. Example: 23:50 to 0:20 gives
        // (-23*60 + 20 - 50 + 1440) % 1440 = 30, which prints "0小时30分钟". Equal times give 0.
        long total = ((endHour - startHour) * 60 + endMinute - startMinute + 1440) % 1440;
        return total / 60 + "小时" + total % 60 + "分钟";
    }
    /**
     * Copies the passengers chosen in WangFanWrite into the local list that backs the adapter.
     * WangFanWrite.List itself stays the source newOrder reads.
     */
    private void init() {
        for (int i = 0; i < WangFanWrite.List.size(); i++) {
            mList.add(WangFanWrite.List.get(i));
        }
        adapter = new WangFanOrderAdapter(context, mList);
        listView.setAdapter(adapter);
        // This runs after setAdapter because the list height is computed from the adapter's child
        // rows.
        Apps.setListViewHeightBasedOnChildren(listView);
    }

    /**
     * Back (left) closes only this screen, while right also closes the WangFanWrite screen via its
     * static activity reference.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.support.v4.R.id.left:
                finish();
                break;
            case android.support.v4.R.id.right:
                WangFanWrite.activity.finish();
                finish();
                break;
            case R.id.submit:
                // The order is posted, with the progress dialog that the response handlers later
                // dismiss, only when this check returns true.
                if (NetUtils.isNetworkErrThenShowMsg()) {
                    Apps.show(context, "提交订单中");
                    newOrder();
                }
                break;
        }
    }

    /**
     * Builds the order JSON with contact, ignoreConflict, passengers and "ods", a two-element
     * array holding outbound then return. It then posts the JSON as UTF-8 with the session
     * headers. Each flight's fightSeats list must hold at least one seat: get(0) on an empty list
     * throws IndexOutOfBoundsException, which the JSONException catch does not handle.
     */
    private void newOrder() {
        AsyncHttpClient client = new AsyncHttpClient();
        // A 60000 ms timeout applies to this request.
        client.setTimeout(60000);
        String url = Port.URL + "planeOrders";
        JSONObject dataObject = new JSONObject();
        try {
            JSONObject contact = new JSONObject();
            contact.put("name", WangFanWrite.information1);
            contact.put("mobile", WangFanWrite.information2);
            contact.put("email", WangFanWrite.information3);
            dataObject.put("contact", contact);
            // This is 0 on the first submit. Once the user picks "继续订票" in the conflict dialog it
            // becomes 1, and it stays 1 for any later submit from this screen.
            dataObject.put("ignoreConflict", ignoreConflict);
            JSONArray passengers = new JSONArray();
            for (int i = 0; i < WangFanWrite.List.size(); i++) {
                JSONObject passenger = new JSONObject();
                // costCenterId is sent only when Apps.isCostCenterNullable is true. Otherwise the
                // key is left out entirely.
                if (Apps.isCostCenterNullable == true) {
                    passenger.put("costCenterId", WangFanWrite.List.get(i).costCenterId);
                }
                // Every passenger is sent with empty Latin name parts, an empty ID validity date
                // and passengerType "ADT". The Chinese name fills both name and idcName.
                passenger.put("lastName", "");
                passenger.put("firstName", "");
                passenger.put("paxSource", 0);
                passenger.put("name", WangFanWrite.List.get(i).nameCn);
                passenger.put("idcName", WangFanWrite.List.get(i).nameCn);
                passenger.put("paxSource", 0);
                passenger.put("paxId", WangFanWrite.List.get(i).userId);
                passenger.put("sex", WangFanWrite.List.get(i).sex);
                passenger.put("birthday", WangFanWrite.List.get(i).birthday);
                passenger.put("idcNo", WangFanWrite.List.get(i).idcNo);
                passenger.put("idcType", WangFanWrite.List.get(i).idcType);
                passenger.put("passengerType", "ADT");
                passenger.put("idcValidityDate", "");
                passenger.put("phone", WangFanWrite.List.get(i).phone);
                // The insurances array is added only for a passenger with a non-empty
                // insurancesId. It always holds a single entry.
                if (WangFanWrite.List.get(i).insurancesId != null && !WangFanWrite.List.get(i).insurancesId.equals("")) {
                    JSONArray insurances = new JSONArray();
                    JSONObject insurance = new JSONObject();
                    JSONArray array = new JSONArray();
                    // The count array holds insurancesNum twice, one value per element.
                    array.put(WangFanWrite.List.get(i).insurancesNum);
                    array.put(WangFanWrite.List.get(i).insurancesNum);
                    insurance.put("count", array);
                    insurance.put("id", WangFanWrite.List.get(i).insurancesId);
                    insurances.put(insurance);
                    passenger.put("insurances", insurances);
                }

                passengers.put(passenger);
            }
            dataObject.put("passengers", passengers);

            JSONObject quOd = new JSONObject();
            JSONObject quReason = new JSONObject();
            // A qucode of 0 leaves notLowestReason as an empty object rather than omitting the
            // key.
            if (PassengerTicketsActivity.qucode!=0) {
                quReason.put("name", PassengerTicketsActivity.qureason);
                quReason.put("code", PassengerTicketsActivity.qucode);
            }
            JSONObject quOneHour = new JSONObject();
            // lowestOneHour and lowestCurrent carry the cacheId of the first seat of the
            // lowest-in-one-hour flight and of the chosen flight. Without text they stay empty
            // objects.
            if (StringUtils.hasText(PassengerTicketsActivity.qulowestOneHourFlights.fightSeats.get(0).cacheId)) {
                quOneHour.put("cacheId", PassengerTicketsActivity.qulowestOneHourFlights.fightSeats.get(0).cacheId);
            }
            JSONObject quThisHour = new JSONObject();
            if (StringUtils.hasText(PassengerTicketsActivity.quFlights.fightSeats.get(0).cacheId)) {
                quThisHour.put("cacheId", PassengerTicketsActivity.quFlights.fightSeats.get(0).cacheId);
            }
            // The od's own cacheId comes from the chosen seat quSeats, not from the flight's first
            // seat.
            quOd.put("cacheId", PassengerTicketsActivity.quSeats.cacheId);
            quOd.put("notLowestReason", quReason);
            quOd.put("lowestOneHour", quOneHour);
            quOd.put("lowestCurrent", quThisHour);
            JSONObject fanOd = new JSONObject();
            JSONObject fanReason = new JSONObject();
            if (PassengerTicketsActivity.fancode != 0) {
                fanReason.put("name", PassengerTicketsActivity.fanreason);
                fanReason.put("code", PassengerTicketsActivity.fancode);
            }
            JSONObject fanOneHour = new JSONObject();
            if (StringUtils.hasText(PassengerTicketsActivity.fanlowestOneHourFlights.fightSeats.get(0).cacheId)) {
                fanOneHour.put("cacheId", PassengerTicketsActivity.fanlowestOneHourFlights.fightSeats.get(0).cacheId);
            }
            JSONObject fanThisHour = new JSONObject();
            if (StringUtils.hasText(PassengerTicketsActivity.fanFlights.fightSeats.get(0).cacheId)) {
                fanThisHour.put("cacheId", PassengerTicketsActivity.fanFlights.fightSeats.get(0).cacheId);
            }
            fanOd.put("cacheId", PassengerTicketsActivity.fanSeats.cacheId);
            fanOd.put("notLowestReason", fanReason);
            fanOd.put("lowestOneHour", fanOneHour);
            fanOd.put("lowestCurrent", fanThisHour);
            // The server reads the od order: index 0 is the outbound leg and index 1 the return
            // leg.
            JSONArray ods = new JSONArray();
            ods.put(quOd);
            ods.put(fanOd);
            dataObject.put("ods", ods);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity entity = null;
        HttpPost httpPost = new HttpPost(url);
        try {
            httpPost.setEntity(new StringEntity(dataObject.toString()));
            // The entity is encoded as UTF-8 so that Chinese names and reasons survive. This
            // entity, not httpPost, is what client.post sends.
            entity = new StringEntity(dataObject.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // These headers are set on this client instance, which is new for each call, so a resubmit
        // sets them again.
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        // Callbacks come back asynchronously, after newOrder has returned.
        client.post(context, url, entity, "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Apps.dialog is the progress dialog opened by Apps.show before newOrder. It is
                // dismissed first on both outcomes.
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                if (errorResponse != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(errorResponse.toString());
                        // Only this exact session-expired customMsg triggers re-login. Any other
                        // failure just dismisses the progress dialog with no message.
                        if (jsonObject.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
                            Toast.makeText(WangFanOrder.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(WangFanOrder.this, LoginActivity.class);
                            startActivity(intent);
                            // Finishes every activity in allActivityList, which includes this one
                            // because onCreate added it, so the user is left on the login screen.
                            CommonUtil.finishActivity(CommonUtil.allActivityList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // A missing "success" key throws, and the catch below handles it without any
                    // feedback to the user.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray results = jsonObject.getJSONArray("results");
                        // A single result means one order, so its createTime and planeOrderId go
                        // to the payment screen. More than one means the server split the order,
                        // and only a toast is shown.
                        if (results.length() == 1) {
                            Intent intent = new Intent(context, PassengerTickestPayActivity.class);
                            // The route label joins string1 and string2 with "-" and appends
                            // "(往返)". The start time is sTime followed by the outbound departure
                            // time.
                            intent.putExtra("city", PassengerTicketsActivity.string1+"-"+PassengerTicketsActivity.string2+"(往返)");
                            intent.putExtra("startTime", PassengerTicketsActivity.sTime+" "+PassengerTicketsActivity.quFlights.startTime);
                            intent.putExtra("price",allprice);
                            intent.putExtra("createTime", results.getJSONObject(0).getLong("createTime"));
                            intent.putExtra("orderId", results.getJSONObject(0).getString("planeOrderId"));
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, "为方便出票，已将您的多程(或儿童成人混合)订单拆分，需要您分别支付拆分后的订单！", 2000).show();
                        }
                        // On any success, the screens in activityfinishList and this one are
                        // closed, whether or not the payment screen was opened.
                        CommonUtil.finishfinishActivity(CommonUtil.activityfinishList);
                        finish();
                    } else {
                        if (jsonObject.has("customMsg")) {
                            // A customMsg containing "冲突" is treated as a booking conflict, and
                            // results lists the conflicting passengers.
                            if (jsonObject.getString("customMsg").contains("冲突")) {
                                JSONArray results = jsonObject.getJSONArray("results");
                                String string = jsonObject.getString("customMsg");
                                for (int i = 0; i < results.length(); i++) {
                                    // Appends one line per conflicting passenger with idcName and
                                    // idcNo, e.g. a message followed by "\n姓名:X, 证件号:Y".
                                    string += "\n姓名:" + results.getJSONObject(i).getString("idcName") + ", 证件号:" + results.getJSONObject(i).getString("idcNo");
                                }
                                CustomDialog.Builder builder = new CustomDialog.Builder(WangFanOrder.this);
                                builder.setMessage(string);
                                builder.setTitle("提示");
                                // The positive button "取消订票" only closes the dialog, leaving
                                // ignoreConflict and the order unchanged.
                                builder.setPositiveButton("取消订票", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setNegativeButton("继续订票", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Setting the flag before calling newOrder makes the
                                        // resubmitted body carry ignoreConflict 1, so the server
                                        // can accept the booking despite the conflict.
                                        ignoreConflict=1;
                                        if (NetUtils.isNetworkErrThenShowMsg()) {
                                            Apps.show(context, "提交订单中");
                                            newOrder();
                                        }
                                    }
                                });
                                builder.create().show();
                            } else {
                                Toast.makeText(context, jsonObject.getString("customMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any failure to parse the response is only logged. The progress dialog has
                    // already been dismissed above.
                    e.printStackTrace();
                }
            }

        });
    }
}
