/*
 * Runs a home screen of six tiles and two image banners, all sent to one onClick switch because
 * initView registers this activity as the listener for each. The flight, hotel and train tiles
 * either open their own search screens or first open GuanLianChuChaDanActivity with a numeric tag,
 * depending on the shared flag Apps.isUseFillApply. The car tile checks the network, shows Apps'
 * progress dialog and calls getCarPermission, whose response handler dismisses that dialog and
 * then picks the car screen, an explanatory dialog or a login redirect. A separate call path asks
 * for CALL_PHONE when needed and finishes in onRequestPermissionsResult.
 */
package com.braravel.main;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cydevex.didi.activity.CarMainPageActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelSearchActivity;
import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.activity.train.TrainSearchActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.GuanLianChuChaDanActivity;
import com.galnovel.compass.R;
import com.galnovel.compass.ShowGuangGao;
import com.galnovel.utils.Port;
import com.galnovel.view.CustomDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment1 extends BaseActivity {

    /**
     * The same code is matched again in onRequestPermissionsResult; results with any other code go
     * to the superclass.
     */
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE = 123;// 主要是为了避免与其他请求码冲突
    /**
     * Set to this activity in onCreate and used for intents, toasts and the dialog builder; it
     * stays null until onCreate runs.
     */
    private Context context;
    private LinearLayout main1;
    private LinearLayout main2;
    private LinearLayout main3;
    private LinearLayout main4;
    private LinearLayout main5;
    private LinearLayout main6;
    private ImageView imageView1;
    private ImageView imageView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fragment1);

        // Registers this activity through CommonUtil; the login-timeout branch of getCarPermission
        // later calls CommonUtil.finishActivity on CommonUtil.allActivityList.
        CommonUtil.addAllActivity(Fragment1.this);

        context = this;

        // initView must come after setContentView, since every findViewById in it looks up views
        // of fragment_fragment1 and would return null before the layout is set.
        initView();
    }

    private void initView() {
        setTitle("示例差旅");
        setLeftInvisible();

        main1 = (LinearLayout) findViewById(R.id.main1);
        main2 = (LinearLayout) findViewById(R.id.main2);
        main3 = (LinearLayout) findViewById(R.id.main3);
        main4 = (LinearLayout) findViewById(R.id.main4);
        main5 = (LinearLayout) findViewById(R.id.main5);
        main6 = (LinearLayout) findViewById(R.id.main6);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView2 = (ImageView) findViewById(R.id.imageView2);

        // Every tile and banner uses this activity as its listener, so all clicks arrive in the
        // single onClick switch below, keyed by view id.
        main1.setOnClickListener(Fragment1.this);
        main2.setOnClickListener(Fragment1.this);
        main3.setOnClickListener(Fragment1.this);
        main4.setOnClickListener(Fragment1.this);
        main5.setOnClickListener(Fragment1.this);
        main6.setOnClickListener(Fragment1.this);
        imageView1.setOnClickListener(Fragment1.this);
        imageView2.setOnClickListener(Fragment1.this);
    }

    @Override
    public void onRightLeft(View v) {
        super.onRightLeft(v);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click, so BaseActivity's handling comes before the id
        // switch; ids not listed in the switch get only that handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.main1:
                // When Apps.isUseFillApply is true, the three booking tiles share
                // GuanLianChuChaDanActivity and are told apart by the "tag" extra: 1 for this
                // tile, 2 for main2, 3 for main3. Otherwise each tile opens its own screen with no
                // extras.
                if (Apps.isUseFillApply) {
                    Intent intent = new Intent(context, GuanLianChuChaDanActivity.class);
                    intent.putExtra("tag", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PassengerTicketsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.main2:
                if (Apps.isUseFillApply) {
                    Intent intent = new Intent(context, GuanLianChuChaDanActivity.class);
                    intent.putExtra("tag", 2);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, HotelSearchActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.main3:
                if (Apps.isUseFillApply) {
                    Intent intent = new Intent(context, GuanLianChuChaDanActivity.class);
                    intent.putExtra("tag", 3);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TrainSearchActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.main4:
                // The progress dialog is shown, and the request sent, only when
                // NetUtils.isNetworkErrThenShowMsg() returns true. Every response callback below
                // dismisses Apps.dialog.
                if (NetUtils.isNetworkErrThenShowMsg()) {
                    Apps.show(Fragment1.this, "检测企业是否开通用车服务");
                    // getCarPermission only sends the request and returns, so this click opens
                    // nothing by itself; the next screen is chosen later in the response handler.
                    getCarPermission();
                }
                break;
            case R.id.main5:
                // main5 and main6 show the same toast and start no screen.
                Toast.makeText(Fragment1.this, "正在开发中，敬请期待。。。", Toast.LENGTH_SHORT).show();
                break;
            case R.id.main6:
                Toast.makeText(Fragment1.this, "正在开发中，敬请期待。。。", Toast.LENGTH_SHORT).show();
                break;
            case R.id.imageView1:
                // The banners pass crossed "num" values to ShowGuangGao: imageView1 sends 2 and
                // imageView2 sends 1.
                Intent intentSan = new Intent(context, ShowGuangGao.class);
                intentSan.putExtra("num", 2);
                startActivity(intentSan);
                break;
            case R.id.imageView2:
                Intent intentSi = new Intent(context, ShowGuangGao.class);
                intentSi.putExtra("num", 1);
                startActivity(intentSi);
                break;
        }
    }

    /**
     * 拨打电话
     */
    public void testCall(View view) {
        // 未获得拨打电话权限时先申请权限
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // When the permission is missing, no call is placed here; requestPermissions returns
            // at once, and the call happens only from onRequestPermissionsResult if the user
            // grants it.
            ActivityCompat.requestPermissions(Fragment1.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            callPhone();
        }
    }

    /**
     * 跳转电话界面
     */
    public void callPhone() {
        try {
            // 意图：想干什么事
            Intent intent = new Intent(Intent.ACTION_CALL);
            // URI:统一资源标志符（更广泛的意义是指向互联网资源的“指针”）。
            // 统一资源定位符（也就是我们说的网址）是对可以从互联网上得到的资源的位置和访问方法的一种简洁的表示，是互联网上标准的资源的地址。
            intent.setData(Uri.parse("tel:400-000-0000"));
            // ACTION_CALL dials without a confirmation screen. Any exception from startActivity is
            // printed and the call is skipped without telling the user; this includes a
            // SecurityException if the permission is gone, or a missing dialer.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调 监听权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // For code 123 the method returns without calling super. An empty grantResults, which
        // happens when the request is interrupted, is treated as a denial and shows the settings
        // hint.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // 刚才的识别码
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                // 申请成功，进行相应操作
                callPhone();
            } else {
                Toast.makeText(context, "请到设置-应用-权限中，授予拨打电话权限", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //获取用车权限
    public void getCarPermission() {
        // A new client is built on every call, so the five headers below apply only to this
        // request, and the token is read from Apps.getToken() at the time of the click.
        final AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.URL + "pays/calc/carpayment";
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        // The three overrides cover a failure whose body is plain text, a failure whose body
        // parses as JSON, and a successful JSON body.
        client.get(this, url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // With a plain-text failure body, only the dialog is dismissed; no message is
                // shown and the user stays on this screen.
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                // Only an exact match of customMsg with the session-timeout text sends the user to
                // LoginActivity and finishes the tracked activities; any other JSON error body
                // only dismisses the dialog.
                if (errorResponse != null) {
                    JSONObject response = null;
                    try {
                        response = new JSONObject(errorResponse.toString());
                        if (response.has("customMsg") && ("用户登录超时，页面已过期，请重新登录".equals(response.getString("customMsg")))) {
                            Toast.makeText(Fragment1.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Fragment1.this, LoginActivity.class);
                            startActivity(intent);
                            CommonUtil.finishActivity(CommonUtil.allActivityList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                try {
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }

                    // A missing key makes getBoolean or getJSONObject throw JSONException, which
                    // is only printed. Because the dialog has already been dismissed above, the
                    // user then sees nothing, for example when success is true but there is no
                    // "results" object.
                    JSONObject response = new JSONObject(json.toString());
                    // Example: {"success":true,"results":{"monthPwd":true}} opens
                    // CarMainPageActivity, and monthPwd false shows the not-enabled dialog.
                    // {"success":false} shows customMsg through optString, which gives an empty
                    // toast when the key is absent.
                    if (response.getBoolean("success")) {
                        boolean isTrue = response.getJSONObject("results").getBoolean("monthPwd");

                        if (isTrue) {
                            Intent intent = new Intent(context, CarMainPageActivity.class);
                            startActivity(intent);
                        } else {
                            final CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setTitle("提示");
                            builder.setMessage("您的企业尚未开通用车服务,如需开通,请致电您的专属差旅顾问。");
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            builder.create().show();
                        }
                    } else {
                        Toast.makeText(Fragment1.this, response.optString("customMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
