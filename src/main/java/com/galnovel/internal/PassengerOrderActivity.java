/*
 * Shows a booking summary for one flight and sends the order to the server's planeOrders endpoint.
 * onCreate reads the flight JSON and the price extras from the launching Intent, fills the header
 * from that flight and from static fields of PassengerWriteActivity and PassengerTicketsActivity,
 * and lists the passengers held in PassengerWriteActivity.List. Submit builds the order JSON from
 * that same static list and from the seat cache id in PassengerTicketsPriceAc, then posts it
 * asynchronously. A success reply opens PassengerTickestPayActivity and finishes the earlier
 * booking screens. A conflict reply offers to resend the order with ignoreConflict set to 1.
 */
package com.galnovel.internal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import com.braravel.main.Fragment2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.PassengerOrderAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.Flights;
import com.galnovel.compass.R;
import com.galnovel.utils.GetIcon;
import com.galnovel.utils.Port;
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

/**
 * Acts as its own click listener, so a single switch on the view id handles the left and right
 * header buttons and submit.
 */
public class PassengerOrderActivity extends Activity implements View.OnClickListener {

    private LinearLayout left, right;
    private TextView textView3, textView4, textView5, textView6, textView7, textView10, textView12, textView17, textView18, textView19;
    private TextView textView9, textView2, submit;
    private ImageView imageView2;
    /**
     * Static, so it keeps the last parsed flight between instances; getData replaces it on each
     * onCreate once the JSON parses.
     */
    public static Flights flights = new Flights();
    private ListView listView;
    private PassengerOrderAdapter adapter;
    private List<CommonUsers> mList;
    private int price;
    private String cw;
    private String cw_lv;
    /**
     * Total amount shown with a ¥ prefix and passed on as the "price" extra to the payment screen.
     */
    private int allprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_passengerorder);
        CommonUtil.addAllActivity(this);// 把activity存入activity集合
        mList = new ArrayList<>();
        // context must be set before createLoadingDialog is called. getData must also run before
        // setData, which reads flights, cw_lv and allprice, and initView must run before init,
        // which needs listView.
        context = this;
        LoadingDialog = Apps.createLoadingDialog(context, "加载中");
        getData();
        initView();
        this.init();
        this.setData();
    }

    private void getData() {
        Intent intent = getIntent();
        try {
            // The other extras are read only after this parse succeeds. A JSONException therefore
            // leaves cw and cw_lv null and price and allprice at 0, while flights keeps whatever
            // the static field already held.
            flights = Flights.createFromJson2(new JSONObject(intent.getStringExtra("json")));
            cw = intent.getStringExtra("cw");
            cw_lv = intent.getStringExtra("cw_lv");
            price = intent.getIntExtra("price", 0);
            allprice = intent.getIntExtra("allprice", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        left = (LinearLayout) findViewById(android.support.v4.R.id.left);
        right = (LinearLayout) findViewById(android.support.v4.R.id.right);
        listView = (ListView) findViewById(R.id.listView);
        submit = (TextView) findViewById(R.id.submit);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView5 = (TextView) findViewById(R.id.textView5);
        textView6 = (TextView) findViewById(R.id.textView6);
        textView7 = (TextView) findViewById(R.id.textView7);
        textView9 = (TextView) findViewById(R.id.textView9);
        textView10 = (TextView) findViewById(R.id.textView10);
        textView12 = (TextView) findViewById(R.id.textView12);
        textView17 = (TextView) findViewById(R.id.textView17);
        textView18 = (TextView) findViewById(R.id.textView18);
        textView19 = (TextView) findViewById(R.id.textView19);
        // These are the same static contact values that newOrder sends as the order's name, mobile
        // and email.
        textView17.setText(PassengerWriteActivity.information1);
        textView18.setText(PassengerWriteActivity.information2);
        textView19.setText(PassengerWriteActivity.information3);
        submit.setOnClickListener(this);
        left.setOnClickListener(this);
    }

    private void setData() {
        textView9.setText(flights.companyName + "  " + flights.id + " ");
        textView4.setText(" " + PassengerTicketsActivity.sTime);
        textView2.setText(flights.startTime);
        textView3.setText(flights.startPlace + " " + flights.startId);
        // 飞行时长，跨天时加一天
        int minutes = (flights.end_hour * 60 + flights.end_minute) - (flights.start_hour * 60 + flights.start_minute);
        if (minutes < 0) {
            minutes += 24 * 60;
        }
        textView5.setText((minutes / 60) + "小时" + (minutes % 60) + "分钟");
        textView6.setText(flights.endTime);
        textView7.setText(flights.endPlace + " " + flights.endId);
        // Cabin level, then a "|" separator, then the flight's meal field followed by 餐.
        textView10.setText(cw_lv + "|" + flights.canYin + "餐");
        textView12.setText("¥" + allprice);
        imageView2.setImageBitmap(GetIcon.getAirlineLogo(flights.hbid));
    }

    private void init() {
        // Copies the element references into mList, so the adapter holds its own list but the same
        // CommonUsers objects that newOrder later reads. An empty source list leaves the ListView
        // empty.
        for (int i = 0; i < PassengerWriteActivity.List.size(); i++) {
            mList.add(PassengerWriteActivity.List.get(i));
        }
        adapter = new PassengerOrderAdapter(context, mList);
        listView.setAdapter(adapter);
        // Called after setAdapter, because the height is worked out from the adapter that was just
        // set.
        Apps.setListViewHeightBasedOnChildren(listView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.support.v4.R.id.left:
                finish();
                break;
            // Closes the whole booking flow by finishing the four earlier screens through their
            // static activity fields, then this one. It depends on each of those fields being
            // non-null.
            case android.support.v4.R.id.right:
                PassengerTicketsList.activity.finish();
                PassengerTicketsPriceAc.activity.finish();
                PassengerChooseActivity.activity.finish();
                PassengerWriteActivity.activity.finish();
                finish();
                break;
            case R.id.submit:
                // The request goes out only when this check returns true. The loading dialog is
                // shown here and dismissed in both the success and the failure callback.
                if (NetUtils.isNetworkErrThenShowMsg()) {
                    LoadingDialog.show();
                    newOrder();
                }
        }
    }

    // 提交机票订单
    private void newOrder() {
        // Creates a new client for each submission; 180000 ms is a three-minute timeout.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(180000);
        String url = Port.URL + "planeOrders";
        JSONArray jsonArray = new JSONArray();
        JSONObject order_json = new JSONObject();
        JSONObject contact_json = new JSONObject();
        try {
            // Starts at 0 and is set to 1 only by the "continue booking" button of the conflict
            // dialog. It then stays 1 for any later submission from this instance.
            order_json.put("ignoreConflict", ignoreConflict);
            contact_json.put("name", PassengerWriteActivity.information1);
            contact_json.put("mobile", PassengerWriteActivity.information2);
            contact_json.put("email", PassengerWriteActivity.information3);
            order_json.put("contact", contact_json);
            jsonArray = new JSONArray();
            for (int i = 0; i < PassengerWriteActivity.List.size(); i++) {
                JSONObject passenger_json = new JSONObject();
                // costCenterId is sent only when Apps.isCostCenterNullable is false.
                if (!Apps.isCostCenterNullable) {
                    passenger_json.put("costCenterId", PassengerWriteActivity.List.get(i).costCenterId);
                }
                passenger_json.put("idcName", PassengerWriteActivity.List.get(i).nameCn);
                // paxSource 0 and passengerType "adt" are the same fixed values for every
                // passenger.
                passenger_json.put("paxSource", 0);
                passenger_json.put("paxId", PassengerWriteActivity.List.get(i).userId);
                passenger_json.put("sex", PassengerWriteActivity.List.get(i).sex);
                passenger_json.put("birthday", PassengerWriteActivity.List.get(i).birthday);
                passenger_json.put("idcNo", PassengerWriteActivity.List.get(i).idcNo);
                passenger_json.put("idcType", PassengerWriteActivity.List.get(i).idcType);
                passenger_json.put("passengerType", "adt");
                passenger_json.put("phone", PassengerWriteActivity.List.get(i).phone);
                // The insurance block is added only when insurancesId is neither null nor empty.
                // Its shape is insurances: [{count: [insurancesNum], id: insurancesId}], with the
                // count wrapped in a one-element array.
                if (null != PassengerWriteActivity.List.get(i).insurancesId && !"".equals(PassengerWriteActivity.List.get(i).insurancesId)) {
                    JSONArray insurancesJson = new JSONArray();
                    JSONObject insuranceJson = new JSONObject();
                    JSONArray countJson = new JSONArray();
                    countJson.put(PassengerWriteActivity.List.get(i).insurancesNum);
                    insuranceJson.put("count", countJson);
                    insuranceJson.put("id", PassengerWriteActivity.List.get(i).insurancesId);
                    insurancesJson.put(insuranceJson);
                    passenger_json.put("insurances", insurancesJson);
                }
                jsonArray.put(passenger_json);
            }
            order_json.put("passengers", jsonArray);
            String cacheId = "";
            JSONObject cabin_json = new JSONObject();
            JSONObject notLowerReason_json = new JSONObject();
            JSONObject reason_json = new JSONObject();
            // The single entry of "ods" carries the cacheId of the seat chosen in
            // PassengerTicketsPriceAc, plus an empty notLowestReason object.
            cacheId = PassengerTicketsPriceAc.chooseSeat.cacheId;
            cabin_json.put("cacheId", cacheId);
            cabin_json.put("notLowestReason", notLowerReason_json);
            jsonArray = new JSONArray();
            jsonArray.put(cabin_json);
            order_json.put("ods", jsonArray);
            System.out.println("json===" + order_json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpPost httpPost = new HttpPost(url);
        StringEntity entity = null;
        try {
            httpPost.setEntity(new StringEntity(order_json.toString()));
            // This UTF-8 entity is the body that client.post sends, so Chinese names in the JSON
            // are encoded as UTF-8.
            entity = new StringEntity(order_json.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Headers are added to the client before post so that this request carries them. The token
        // and access values come from Apps.
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.post(context, url, entity, "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject object) {
                super.onFailure(statusCode, headers, throwable, object);
                if (LoadingDialog != null) LoadingDialog.dismiss();
                // Only a JSON error body is examined. An exact customMsg meaning login timeout
                // triggers a toast, opens LoginActivity and finishes every activity registered
                // through CommonUtil.addAllActivity. Any other failure only dismisses the loading
                // dialog.
                if (object != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(object.toString());
                        if (jsonObject.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
                            Toast.makeText(PassengerOrderActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(PassengerOrderActivity.this, LoginActivity.class);
                            startActivity(intent);
                            CommonUtil.finishActivity(CommonUtil.allActivityList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            @SuppressLint("ShowToast")
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);
                if (LoadingDialog != null)
                    LoadingDialog.dismiss();

                try {
                    JSONObject responseJson = new JSONObject(jsonObject.toString());
                    // getBoolean throws if "success" is missing. The catch below then swallows it,
                    // and the user sees no message beyond the dialog closing.
                    boolean success = responseJson.getBoolean("success");
                    if (success) {
                        JSONArray jsonArray = responseJson.getJSONArray("results");
                        Intent intent = new Intent(context, PassengerTickestPayActivity.class);
                        intent.putExtra("city", PassengerTicketsActivity.string1 + "-" + PassengerTicketsActivity.string2);
                        intent.putExtra("startTime", PassengerTicketsActivity.sTime + " " + flights.startTime);
                        intent.putExtra("price", allprice);
                        // Only the first result is read, for its createTime and planeOrderId. An
                        // empty results array passes empty strings for both extras instead.
                        if (jsonArray.length() > 0) {
                            intent.putExtra("createTime", jsonArray.getJSONObject(0).getLong("createTime"));
                            intent.putExtra("orderId", jsonArray.getJSONObject(0).getString("planeOrderId"));
                        } else {
                            intent.putExtra("createTime", "");
                            intent.putExtra("orderId", "");
                        }
                        startActivity(intent);
                        // Finishes the earlier booking screens and refreshes Fragment2's list
                        // before this activity finishes, so going back from the payment screen
                        // does not return into the booking flow.
                        PassengerTicketsList.activity.finish();
                        PassengerTicketsPriceAc.activity.finish();
                        PassengerChooseActivity.activity.finish();
                        PassengerWriteActivity.activity.finish();
                        Toast.makeText(context, "下单成功", Toast.LENGTH_SHORT).show();
                        Fragment2.refreshList();
                        finish();
                    } else {
                        if (responseJson.has("customMsg")) {
                            // A conflict is detected by the customMsg containing 冲突. For example,
                            // one conflicting result produces customMsg + "\n姓名:<idcName>,
                            // 证件号:<idcNo>" in the dialog.
                            if (responseJson.getString("customMsg").contains("冲突")) {
                                JSONArray jsonArray = new JSONArray();
                                jsonArray = responseJson.getJSONArray("results");
                                String msg = responseJson.getString("customMsg");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    msg += "\n姓名:" + object.getString("idcName") + ", 证件号:" + object.getString("idcNo");
                                }
                                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                                builder.setMessage(msg);
                                builder.setTitle("提示");
                                // The positive button, "取消订票", only closes the dialog, and nothing
                                // is resent.
                                builder.setPositiveButton("取消订票", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                // The negative button, "继续订票", resends after the same network
                                // check. newOrder rebuilds the whole JSON from the current static
                                // data, now with ignoreConflict 1.
                                builder.setNegativeButton("继续订票", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (NetUtils.isNetworkErrThenShowMsg()) {
                                            ignoreConflict = 1;
                                            LoadingDialog.show();
                                            newOrder();
                                        }
                                    }
                                });
                                builder.create().show();
                            } else {
                                // For a non-conflict failure, the toast shows customMsg when
                                // present and otherwise the "msg" field.
                                Toast.makeText(context, responseJson.getString("customMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, responseJson.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private int ignoreConflict = 0;
    /**
     * Always this activity. It is set in onCreate and used for the loading dialog, the adapter,
     * toasts and intents.
     */
    private Context context;
    /**
     * Created in onCreate, shown before each submission and dismissed by both response callbacks.
     */
    private Dialog LoadingDialog = null;

}
