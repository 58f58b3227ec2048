/*
 * Shows the details of a car-ride order received through Intent extras and pays for it with a
 * password. Tapping confirm opens EnterPasswrod with the price under request code 11.
 * onActivityResult then takes the returned password, and CarPayPwd posts it with carOrderNo as
 * JSON to Port.CAR_URL + "/order/pay". The response handlers dismiss the shared Apps.dialog and
 * report the outcome. On success the activity finishes, and on a session-timeout message the user
 * is sent to LoginActivity.
 */
package com.cydevex.didi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.hotel.EnterPasswrod;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order fields are filled once in init from the launching Intent, and later read by onClick
 * and CarPayPwd.
 */
public class CarPayActivity extends Activity implements View.OnClickListener {
    private String departure_place;// 出发地点
    private String destination_place;// 目的地点
    private String phone_num;// 手机号码

    /**
     * Epoch-style longs formatted by DateAllUtils.getTime, defaulting to 0 when the extra is
     * absent.
     */
    private long create_time;// 创建时间
    private long departure_time;// 出发时间
    private double price;// 费用
    private String order_id;// 订单ID
    /**
     * carOrderNo, not order_id, is what the pay request sends as orderNo.
     */
    private String carOrderNo;// 叫车订单号

    private TextView tv_departure_place;
    private TextView tv_destination_place;
    private TextView tv_phone;
    private TextView tv_create_time;
    private TextView tv_departure_time;
    private TextView tv_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_pay);
        CommonUtil.addAllActivity(this);
        // init must run after setContentView, because its findViewById calls need the inflated
        // layout and would return null before it.
        init();
    }

    public void init() {
        Intent intent = getIntent();
        departure_place = intent.getStringExtra("departure_place");
        destination_place = intent.getStringExtra("destination_place");
        phone_num = intent.getStringExtra("phone_num");
        // Missing numeric extras fall back to 0, so create_time, departure_time and price are
        // never null, though they may be zero.
        create_time = intent.getLongExtra("create_time", 0);
        departure_time = intent.getLongExtra("departure_time", 0);
        price = intent.getDoubleExtra("price", 0);
        order_id = intent.getStringExtra("order_id");
        carOrderNo = intent.getStringExtra("carOrderNo");

        tv_departure_place = (TextView) findViewById(R.id.tv_car_pay_departure_place);
        tv_destination_place = (TextView) findViewById(R.id.tv_car_pay_destination_place);
        tv_phone = (TextView) findViewById(R.id.tv_car_pay_phone);
        tv_create_time = (TextView) findViewById(R.id.tv_car_pay_create_time);
        tv_departure_time = (TextView) findViewById(R.id.tv_car_pay_departure_time);
        tv_price = (TextView) findViewById(R.id.tv_car_pay_price);

        tv_departure_place.setText(departure_place);
        tv_destination_place.setText(destination_place);
        tv_phone.setText(phone_num);
        tv_create_time.setText(DateAllUtils.getTime(create_time));
        tv_departure_time.setText(DateAllUtils.getTime(departure_time));
        // String concatenation formats the double, so a price of 25.5 shows "25.5" and a missing
        // price shows "0.0".
        tv_price.setText("" + price);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow and the confirm button are handled, and any other view id is
        // ignored.
        switch (v.getId()) {
            case R.id.iv_car_pay_back:
                finish();
                break;
            case R.id.tv_car_pay_confirm:
                //订单支付
                Intent intent = new Intent(this, EnterPasswrod.class);
                // The price travels as a String, so 25.5 becomes the extra "25.5" rather than a
                // double.
                intent.putExtra("price", price+"");
                // Request code 11 must match the check in onActivityResult, or the password result
                // is never acted on.
                startActivityForResult(intent, 11);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Payment proceeds only when the request code is 11, a result Intent came back, and the
        // network check returns true.
        if (requestCode == 11 && data != null && NetUtils.isNetworkErrThenShowMsg()) { //订单支付密码确认
            Apps.show(this, "支付中");
            String password = data.getStringExtra("password");
            CarPayPwd(password);
        }
    }

    /**
     * Builds the JSON body, sets the session headers on a fresh client, and posts asynchronously,
     * with the outcome handled by the callbacks below.
     */
    private void CarPayPwd(String password) {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.CAR_URL + "/order/pay";
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only logged, and the request is still sent with whatever fields
        // were put.
        try {
            jsonObject.put("payPassword", password);
            jsonObject.put("orderNo", carOrderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpPost post = new HttpPost(url);
        StringEntity entity = null;
        try {
            post.setEntity(new StringEntity(jsonObject.toString()));
            // This UTF-8 entity is the body actually passed to client.post below.
            entity = new StringEntity(jsonObject.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // These headers are set on this client instance and accompany only this request; the token
        // from Apps.getToken identifies the logged-in session.
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.post(this, url, entity, "application/json",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // Failures without a JSON body just close the dialog and show nothing to
                        // the user.
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable,
                                          JSONObject response) {
                        super.onFailure(statusCode, headers, throwable,
                                response);
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                        // Only a server message that exactly equals the timeout text triggers the
                        // login redirect, and any other failure is silent.
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(
                                        response.toString());
                                if (json.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))) {
                                    Toast.makeText(CarPayActivity.this, "用户登录超时，请重新登录",
                                            Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(CarPayActivity.this, LoginActivity.class);
                                    // LoginActivity is started without finishing this screen, so
                                    // it stays on the back stack.
                                    CarPayActivity.this.startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            // Dismissing before parsing means a malformed body, which jumps to the
                            // catch, still leaves no dialog on screen.
                            if (Apps.dialog != null) {
                                Apps.dialog.dismiss();
                            }
                            JSONObject jsonObject = new JSONObject(
                                    response.toString());
                            // getBoolean throws if "success" is missing or not a boolean, so such
                            // a reply ends in the catch with no toast.
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Toast.makeText(CarPayActivity.this,
                                        "支付成功", Toast.LENGTH_SHORT)
                                        .show();
                                // Finishing returns the user to the previous screen once payment
                                // is confirmed.
                                CarPayActivity.this.finish();
                            } else {
                                // optString yields an empty string when customMsg is absent, so
                                // the toast may be blank.
                                Toast.makeText(CarPayActivity.this,
                                        jsonObject.optString("customMsg"),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
