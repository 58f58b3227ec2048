/*
 * Runs the ride-hailing home screen. It finds the user's position with the Tencent location SDK,
 * after checking that GPS is on and, on API 23 and later, that runtime permissions are granted. It
 * lets the user pick a start and a destination through StartPlaceActivity, then shows a
 * min_duration hint and a price estimate fetched from the car service. The quick/special mode and
 * the car-type popup set the shared rule and require_level fields that every request reads.
 * Ordering is a chain of callbacks: getCarPermission, then getOrderId, then PlaceOrder, which
 * opens WaitOrderActivity. Estimating needs start_cityid, so getAppraisal first calls
 * getCityIdByPoi while it is 0, and that lookup then calls Appraisal itself.
 */
package com.cydevex.didi.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.presenter.impl.EmptyPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTimePickUtils;
import com.cydevex.util.DidiLocationUtils;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.galnovel.application.Apps;
import com.galnovel.bean.User;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;
import com.galnovel.view.CustomDialog;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *   打车首页
 */
public class CarMainPageActivity extends BaseBActivity<EmptyPresenterImpl> implements View.OnClickListener ,TencentLocationListener{
    /**
     * Views looked up once in initView. tv_start_place and tv_end_place double as state:
     * getAppraisal, onResume and the call_car branch decide what to do from whether their text is
     * empty.
     */
    private TextView tv_start_place,tv_end_place,tv_time,tv_person,tv_car,tv_jiejia_time,tv_select_type,tv_appraisal_price;
    private LinearLayout layout_quick_car,layout_special_car,layout_appraisal;
    /**
     * Last successful fix. The place pickers use it for their extras when the user has not yet
     * chosen a city for that end.
     */
    private TencentLocation mLocation;// 定位结果
    private TencentLocationManager mLocationManager;// 定位相关
    /**
     * Text form of the location request plus its coordinate type, set in startLocation and
     * appended to the description built in onLocationChanged.
     */
    private String mRequestParams;// 定位及坐标系等请求参数信息
    /**
     * The start fields are filled either by a location fix or by the picker result with code 1.
     * The end fields come only from the picker result with code 2. departure_time is empty for an
     * immediate trip, and dynamic_md5 is copied from the latest estimate into the order body.
     */
    private String start_displayname,start_address,start_city,end_displayname,end_city,end_address,departure_time,phone_num,dynamic_md5;
    /**
     * rule and require_level start at the quick-car values (301/600) that the tv_quick_car branch
     * also sets. A start_cityid of 0 means "unknown" and makes getAppraisal look the city up
     * first. type is 0 for an immediate trip and 1 for a scheduled one.
     */
    private int start_cityid,rule=301,end_cityid,type=0,require_level=600;
    /**
     * Coordinates are kept as doubles but cast to float when written into request URLs and the
     * order body. appraisal_price is the latest estimate, which getCarPermission compares against
     * the available credit.
     */
    private double start_longitude,start_latitude,end_longitude,end_latitude,appraisal_price;
    /**
     * true while quick-car mode is selected and false in special-car mode. It is forwarded to
     * StartPlaceActivity as "isQuickOrSpeical".
     */
    private boolean flag = true;
    /**
     * One failure counter per request type. Each unsuccessful response adds one, and the request
     * is retried until the counter exceeds 5, after which the server's customMsg is shown instead.
     */
    private int count_jiejia=0,count_appraisal=0,order_id_count = 0;
    /**
     * Date-time picker created by the tv_time click. Its dismiss listener refreshes the estimate.
     */
    Dialog dialog ;

    @Override
    protected EmptyPresenterImpl createPresenter() {
        return new EmptyPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car;
    }

    @Override
    protected void initView() {
        // Adds this activity to CommonUtil's list. The login-timeout handlers below finish every
        // activity in that list at once before showing the login screen.
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleResId(R.string.car);
        tv_start_place = (TextView)findViewById(R.id.tv_start_place);
        tv_end_place = (TextView)findViewById(R.id.tv_end_place);
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_person = (TextView)findViewById(R.id.tv_person);
        tv_car = (TextView)findViewById(R.id.tv_car);
        tv_jiejia_time = (TextView)findViewById(R.id.tv_jiejia_time);
        tv_select_type = (TextView)findViewById(R.id.tv_select_type);
        tv_appraisal_price = (TextView)findViewById(R.id.tv_appraisal_price);
        layout_quick_car = (LinearLayout)findViewById(R.id.layout_quick_car);
        layout_special_car = (LinearLayout)findViewById(R.id.layout_special_car);
        layout_appraisal = (LinearLayout)findViewById(R.id.layout_appraisal);
        // Hints stand in until a fix or a picked place provides text. The empty text of
        // tv_end_place is what blocks estimating and ordering until a destination exists.
        tv_start_place.setHint("正在获取位置信息");
        tv_end_place.setText("");
        tv_end_place.setHint("您想去哪儿");

        // 读取保存的用户信息
        try {
            // Reads the user JSON saved under key "users" in prefs "user". If nothing is stored,
            // the empty string makes new JSONObject throw, the catch only logs, and phone_num
            // stays null until the rider popup sets it.
            SharedPreferences shared = getSharedPreferences("user", Activity.MODE_PRIVATE);
            String userInfo = shared.getString("users", "");
            JSONObject jsUser = new JSONObject(userInfo);
            Apps.user = User.createFromJson(jsUser);
            // Default passenger_phone for PlaceOrder. showChangeRiderPopWindow can replace it.
            phone_num = Apps.user.mobilephone;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //获取定位
        // 获取定位管理者
        mLocationManager = TencentLocationManager.getInstance(this);
        // Sets the coordinate type before any request is made. startLocation reads it back to
        // describe the request.
        mLocationManager.setCoordinateType(1);

        // 如果设备定位处于关闭状态，提示用户打开设备定位
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked. With it off, the user is sent toward system settings,
        // and the return arrives in onActivityResult with code 0.
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if(!isGpsEnabled){
            showGpsOpenDialog();
        }else{
            // 打开GPS，权限检测
            if(Build.VERSION.SDK_INT >= 23) {
                showContacts();
            }else{
                startLocation();
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the estimate on every resume when the network check passes. getAppraisal does
        // nothing until both start and destination show text.
        if (NetUtils.isNetworkErrThenShowMsg()) {
            //获取多种费用类型
            getAppraisal();
        }

        // Restarts updates that onPause stopped, but only while no start place is shown yet. Once
        // a named fix or a picked place fills the view, resuming does not relocate.
        if (!StringUtils.hasText(tv_start_place.getText().toString()) ) {
            startLocation();
        }

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!isGpsEnabled){
            // With GPS off, a fix may never arrive, so the hint asks for a manual start place
            // instead.
            tv_start_place.setHint("请手动选择出发地");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the restart in onResume, so location callbacks are not delivered while the
        // screen is paused.
        stopLocation();//停止定位
    }

    // 启动定位
    private void startLocation() {
        // 创建定位请求
        TencentLocationRequest request = TencentLocationRequest.create();
        // Asks for an update every 5000 ms. Updates keep coming until onLocationChanged receives a
        // fix with a name, or until onPause.
        request.setInterval(5000);
        request.setRequestLevel(3);
        // 开始定位
        mLocationManager.requestLocationUpdates(request, this);
        // Recorded only so that onLocationChanged can include the request settings in its
        // description.
        mRequestParams = request.toString() + ", 坐标系=" + DidiLocationUtils.toString(mLocationManager.getCoordinateType());
    }

    // 停止定位
    private void stopLocation() {
        mLocationManager.removeUpdates(this);
    }


    @Override
    public void onClick(View v) {
        // Dispatches every click on this screen by view id, so this is where each id's behaviour
        // lives.
        switch (v.getId()){

            case  R.id.layout_start_place:
                Intent startPlaceIntent = new Intent(this, StartPlaceActivity.class);
                startPlaceIntent.putExtra("isQuickOrSpeical", flag);
                startPlaceIntent.putExtra("isStartOrEnd", true);
                // The picker is centred on the previously chosen start if there is one, otherwise
                // on the current fix. With neither, no coordinates are sent. The result returns
                // with request code 1.
                if (StringUtils.hasText(start_city)) {
                    startPlaceIntent.putExtra("city", start_city);
                    startPlaceIntent.putExtra("longitude", start_longitude);
                    startPlaceIntent.putExtra("latitude", start_latitude);
                } else if (mLocation != null) {
                    startPlaceIntent.putExtra("longitude", mLocation.getLongitude());
                    startPlaceIntent.putExtra("latitude", mLocation.getLatitude());
                    startPlaceIntent.putExtra("city", mLocation.getCity());
                }

                startActivityForResult(startPlaceIntent, 1);
                break;
            case R.id.layout_go_place:
                Intent endPlaceIntent = new Intent(this, StartPlaceActivity.class);
                endPlaceIntent.putExtra("isQuickOrSpeical", flag);
                endPlaceIntent.putExtra("isStartOrEnd", false);
                // Same choice as for the start place, but keyed on end_city. A destination that is
                // not yet set falls back to the current fix. The result returns with request code
                // 2.
                if (StringUtils.hasText(end_city)) {
                    endPlaceIntent.putExtra("city", end_city);
                    endPlaceIntent.putExtra("longitude", end_longitude);
                    endPlaceIntent.putExtra("latitude", end_latitude);
                } else if (mLocation != null) {
                    endPlaceIntent.putExtra("longitude", mLocation.getLongitude());
                    endPlaceIntent.putExtra("latitude", mLocation.getLatitude());
                    endPlaceIntent.putExtra("city", mLocation.getCity());
                }
                startActivityForResult(endPlaceIntent, 2);
                break;
            case R.id.left:
                finish();
                break;

            // Quick-car mode: hides the car-type selector and restores rule 301 and level 600. The
            // duration and the estimate are refreshed only once a start place is shown, because
            // both need start coordinates.
            case R.id.tv_quick_car:
                layout_quick_car.setVisibility(View.VISIBLE);
                layout_special_car.setVisibility(View.GONE);
                tv_select_type.setVisibility(View.GONE);
                tv_car.setText("呼叫快车");
                rule = 301;
                require_level = 600;
                flag = true;
                if(StringUtils.hasText(tv_start_place.getText().toString().trim())){
                    if (NetUtils.isNetworkErrThenShowMsg()) {
                        getJieJiaTime((float)start_longitude,(float) start_latitude);
                        //获取多种费用类型
                        getAppraisal();
                    }
                }

                break;
            // Special-car mode resets the selector text and require_level 100 to the first option
            // of showSelectType. Without this reset, a type chosen earlier would not match the
            // label shown.
            case R.id.tv_special_car:
                layout_quick_car.setVisibility(View.GONE);
                layout_special_car.setVisibility(View.VISIBLE);
                tv_select_type.setVisibility(View.VISIBLE);
                tv_select_type.setText("舒适型");
                tv_car.setText("呼叫专车");
                rule = 201;
                require_level = 100;
                flag = false;
                if(StringUtils.hasText(tv_start_place.getText().toString().trim())){
                    if (NetUtils.isNetworkErrThenShowMsg()) {
                        getJieJiaTime((float)start_longitude,(float) start_latitude);
                        //获取多种费用类型
                        getAppraisal();
                    }
                }
                break;

            case R.id.tv_select_type:
                showSelectType();
                break;

            case R.id.tv_time:
                // DateTimePickUtils writes the chosen time into tv_time. The dismiss listener
                // reacts to whatever text is left there.
                dialog = new DateTimePickUtils(CarMainPageActivity.this,null,tv_time).dateTimePicKDialog();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // A scheduled time makes the current-duration hint irrelevant, so it is
                        // hidden. The estimate is requested again because type and departure_time
                        // change with the time.
                        if(!"现在出发".equals(tv_time.getText().toString())){
                            tv_jiejia_time.setVisibility(View.GONE);
                        }
                        //获取多种费用类型
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            getAppraisal();
                        }
                    }
                });
                break;

            case R.id.call_car:
                // For example, the default label "现在出发" gives type 0 and an empty departure_time.
                // Any other label is sent verbatim as departure_time with type 1.
                if ("现在出发".equals(tv_time.getText().toString())) {
                    type = 0;
                    departure_time = "";
                } else {
                    //选择预约的时间
                    departure_time = tv_time.getText().toString();
                    type = 1;
                }
                // A destination is required. getCarPermission starts the chain that ends in
                // PlaceOrder, so nothing is ordered if the network check fails here.
                if (StringUtils.hasText(tv_end_place.getText().toString())) {
                    if (NetUtils.isNetworkErrThenShowMsg()) {
                        //验证权限，看是否可以用车
                        getCarPermission();
                    }
                } else {
                    Toast.makeText(this, "请选择目的地", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_person:
                // Lets the user order for another phone number.
                showChangeRiderPopWindow();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 0 is the return from location settings, 1 is the start picker, 2 is the
        // destination picker.
        switch (requestCode) {
            //从定位设置界面返回
            case 0:
                // Returning from settings does not check whether GPS is now on. It goes straight
                // to the permission check or starts locating.
                if(Build.VERSION.SDK_INT >= 23) {
                    showContacts();
                }else{
                    startLocation();
                }
                break;
            // 添加出发地
            case 1:
                if (data != null) {
                    //获取到上个页面传过来的信息
                    start_displayname = data.getStringExtra("display_name");
                    start_city = data.getStringExtra("city");
                    start_address = data.getStringExtra("address");
                    start_cityid = data.getIntExtra("city_id", 0);
                    start_longitude = data.getDoubleExtra("lng", 0);
                    start_latitude = data.getDoubleExtra("lat", 0);
                    if(StringUtils.hasText(start_displayname)){
                        tv_start_place.setText(start_displayname);
                    }
                    // Only the duration is fetched here. The estimate follows from onResume, which
                    // Android runs after onActivityResult when returning to this activity.
                    if (NetUtils.isNetworkErrThenShowMsg()) {
                        getJieJiaTime((float)start_longitude,(float) start_latitude);
                    }

                } else {
                    // 未选择出发地时重新定位
                    start_city = "";
                    startLocation();
                }
                break;
            // 添加目的地
            case 2:
                // As with the start place, missing extras become 0. The estimate for the new
                // destination comes from the onResume that follows.
                if (data != null) {
                    end_displayname = data.getStringExtra("display_name");
                    end_city = data.getStringExtra("city");
                    end_address = data.getStringExtra("address");
                    end_cityid = data.getIntExtra("city_id", 0);
                    end_longitude = data.getDoubleExtra("lng", 0);
                    end_latitude = data.getDoubleExtra("lat", 0);
                    tv_end_place.setText(end_displayname);
                }
                break;
        }
    }


    /**
     * Called every update interval while updates are active. A successful fix overwrites the start
     * fields, even if a place was picked earlier, but updates only run while no named start is
     * shown.
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // 定位请求回调处理

        if (error == TencentLocation.ERROR_OK) {
            mLocation = location;
            // The description is assembled from the request settings and the fix.
            final StringBuilder sb = new StringBuilder();
            sb.append("定位参数=").append(mRequestParams).append("\n");
            sb.append("(纬度=").append(location.getLatitude()).append(",经度=").append(location.getLongitude()).append(",精度=").append(location.getAccuracy())
                    .append("), 来源=").append(location.getProvider()).append(", 地址=").append(location.getAddress());
            start_latitude = location.getLatitude();
            start_longitude = location.getLongitude();
            start_displayname = location.getName();
            start_address = location.getAddress();

            // Only a fix with a name completes the start place. It stops further updates and shows
            // that name. A nameless fix leaves updates running, so a later fix can still fill the
            // field.
            if (StringUtils.hasText(location.getName())) {
                stopLocation();
                tv_start_place.setText(location.getName());
                if (NetUtils.isNetworkErrThenShowMsg()) {
                    // Passes this fix's coordinates directly. They equal start_longitude and
                    // start_latitude set just above.
                    getJieJiaTime((float)location.getLongitude(), (float)location.getLatitude());
                }
            }else{
                tv_start_place.setHint("请手动选择出发地");
            }

        } else {
            // 定位失败
            tv_start_place.setHint("请手动选择出发地");
        }

    }

    //获取接驾时间
    public void getJieJiaTime(float longitude, float latitude){
        AsyncHttpClient client = new AsyncHttpClient();
        // Reads the current rule and require_level, so a mode switch must update those fields
        // before this call. For example, quick mode sends rule=301&require_level=600.
        final String  url = Port.CAR_URL+"/v1/common/minduration?"+"lng="+longitude+"&lat="+latitude+"&rule="+rule+"&require_level="+require_level;
        client.addHeader("version", Constant.version);
        client.addHeader("token",Apps.getToken());
        client.addHeader("access",Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(CarMainPageActivity.this, url, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            // Only the specific session-expired customMsg is handled. The user is sent to login
            // and every registered activity is finished. Other error bodies are ignored.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if(errorResponse != null){
                    try {
                        JSONObject json = new JSONObject(errorResponse.toString());

                        if(json.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))){
                            Toast.makeText(CarMainPageActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CarMainPageActivity.this,LoginActivity.class);
                            startActivity(intent);
                            CommonUtil.finishActivity(CommonUtil.allActivityList);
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
                    JSONObject json = new JSONObject(response.toString());
                    // A min_duration of 0, or a missing min_duration (optInt returns 0), shows the
                    // "no cars nearby" text. Otherwise the minutes are shown, for example 4
                    // becomes "最短接驾时间4分钟".
                    if(json.getBoolean("success")){
                        JSONObject jsonObject = json.getJSONObject("results");
                        tv_jiejia_time.setVisibility(View.VISIBLE);
                        if(jsonObject.optInt("min_duration") == 0){
                            tv_jiejia_time.setText("附近暂无可用车辆");
                        }else{
                            tv_jiejia_time.setText("最短接驾时间"+jsonObject.optInt("min_duration")+"分钟");
                        }

                    }else{
                        // The retry uses the stored start coordinates, not the ones from the
                        // original call. Up to five retries are made before the server message is
                        // shown.
                        count_jiejia++;
                        if(count_jiejia<=5){
                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                getJieJiaTime((float)start_longitude,(float) start_latitude);
                            }

                        }else{
                            Toast.makeText(CarMainPageActivity.this, json.optString("customMsg"), Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Requests the estimate for the current start, destination, city, level, rule and type. Every
     * caller must have set start_cityid first, as getAppraisal and getCityIdByPoi do.
     */
    public void Appraisal(){
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.CAR_URL + "/v1/common/Estimate/priceCoupon?" + "flat=" + (float)start_latitude + "&flng=" + (float)start_longitude + "&tlat=" + (float)end_latitude + "&tlng=" + (float)end_longitude + "&require_level=" + require_level + "&rule=" + rule + "&city=" + start_cityid + "&type=" + type;
        // departure_time is added only for a scheduled trip, for example
        // type=1&departure_time=<tv_time text>.
        if (StringUtils.hasText(departure_time)) {
            url = url + "&departure_time=" + departure_time;
        }
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(CarMainPageActivity.this, url, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Dismisses the shared progress dialog shown by getAppraisal or getCityIdByPoi, so
                // it does not stay on screen after a failure.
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
                if (errorResponse != null) {
                    try {
                        JSONObject json = new JSONObject(errorResponse.toString());

                        if (json.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))) {
                            Toast.makeText(CarMainPageActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CarMainPageActivity.this, LoginActivity.class);
                            startActivity(intent);
                            CommonUtil.finishActivity(CommonUtil.allActivityList);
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
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                    JSONObject json = new JSONObject(response.toString());
                    if (json.getBoolean("success")) {
                        JSONObject jsonObject = json.getJSONObject("results");
                        // Results are keyed by level as a string, for example "600" in quick mode.
                        // If that key is absent, getJSONObject throws, the catch only logs, and
                        // the price view is left unchanged.
                        JSONObject levelPrice = jsonObject.getJSONObject(String.valueOf(require_level));
                        // dynamic_md5 is sent with the order, and appraisal_price is what
                        // getCarPermission compares the available credit against.
                        dynamic_md5 = levelPrice.optString("dynamic_md5");
                        layout_appraisal.setVisibility(View.VISIBLE);
                        appraisal_price = levelPrice.optDouble("price");
                        tv_appraisal_price.setText(appraisal_price + "");
                    } else {
                        // Each failed estimate hides the price row so that no earlier price is
                        // shown for the new inputs. Up to five retries are made, then the server
                        // message is shown.
                        count_appraisal++;
                        if (count_appraisal <= 5) {
                            Appraisal();

                        } else {
                            Toast.makeText(CarMainPageActivity.this, json.optString("customMsg"), Toast.LENGTH_SHORT).show();
                        }
                        layout_appraisal.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    //获取订单id
    public void getOrderId(){
        // Takes no parameters. The returned order_id must be obtained before PlaceOrder can be
        // called.
        AsyncHttpClient client = new AsyncHttpClient();
        final String  url = Port.CAR_URL+"/v1/order/Create/orderId";
        client.addHeader("version", Constant.version);
        client.addHeader("token",Apps.getToken());
        client.addHeader("access",Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(CarMainPageActivity.this, url, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if(Apps.dialog != null){
                    Apps.dialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if(Apps.dialog != null){
                    Apps.dialog.dismiss();
                }
                if(errorResponse != null){
                    try {
                        JSONObject json = new JSONObject(errorResponse.toString());

                        if(json.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))){
                            Toast.makeText(CarMainPageActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CarMainPageActivity.this,LoginActivity.class);
                            startActivity(intent);
                            CommonUtil.finishActivity(CommonUtil.allActivityList);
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
                    if(Apps.dialog != null){
                        Apps.dialog.dismiss();
                    }
                    JSONObject json = new JSONObject(response.toString());
                    if(json.getBoolean("success")){
                        JSONObject jsonObject = json.getJSONObject("results");
                        // An empty order_id (optString returns "" when the key is missing) is
                        // still passed on to PlaceOrder.
                        String orderId = jsonObject.optString("order_id");
                        Log.v("order_tag",orderId);
                        //用订单id下单
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            PlaceOrder(orderId);

                        }
                    }else{
                        // Retries the id request up to five times on success=false, then shows the
                        // server message.
                        order_id_count++;
                        if (order_id_count <= 5) {
                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                getOrderId();
                            }

                        } else {
                            Toast.makeText(CarMainPageActivity.this, json.optString("customMsg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    //下单。
    public void PlaceOrder(String orderId){
        // The progress dialog opened here is dismissed in each of the three callbacks below.
        Apps.show(CarMainPageActivity.this, "下单中...");
        AsyncHttpClient client = new AsyncHttpClient();
        final String  url = Port.CAR_URL+"/v1/order/Create/request";
        // Body fields mirror the estimate request (same coordinates, rule, level, type and city),
        // plus the stop names, the passenger phone and the dynamic_md5 from the last estimate.
        JSONObject params = new JSONObject();
        try {
            params.put("order_id", orderId);
            params.put("rule", rule);
            params.put("type", type);
            params.put("passenger_phone",phone_num);
            params.put("city", start_cityid);
            params.put("flat",(float)start_latitude);
            params.put("flng", (float)start_longitude);
            params.put("start_name", start_displayname);
            params.put("start_address", start_address);
            params.put("tlat", (float)end_latitude);
            params.put("tlng",(float) end_longitude);
            params.put("end_name", end_displayname);
            params.put("end_address", end_address);
            params.put("require_level", require_level);
            // app_time is the device's local clock in the form yyyy-MM-dd HH:mm:ss.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (StringUtils.hasText(departure_time)) {
                params.put("departure_time", departure_time);
            }
            params.put("app_time", sdf.format(new Date()));
            params.put("dynamic_md5", dynamic_md5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpPost post = new HttpPost(url);
        StringEntity entity = null;
        //设置发送的json
        try {
            post.setEntity(new StringEntity(params.toString()));
            // This UTF-8 entity is the body actually passed to client.post below, sent with the
            // application/json content type.
            entity = new StringEntity(params.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.post(CarMainPageActivity.this, url,entity,"application/json", new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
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
                if (errorResponse != null) {
                    try {
                        JSONObject json = new JSONObject(errorResponse.toString());

                        if (json.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))) {
                            Toast.makeText(CarMainPageActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CarMainPageActivity.this, LoginActivity.class);
                            startActivity(intent);
                            CommonUtil.finishActivity(CommonUtil.allActivityList);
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
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                    JSONObject json = new JSONObject(response.toString());
                    // A successful order opens WaitOrderActivity with the order id and both stops'
                    // coordinates. This screen stays in the back stack.
                    if (json.getBoolean("success")) {
                        JSONObject jsonObject = json.getJSONObject("results");
                        JSONObject order = jsonObject.getJSONObject("order");
                        Intent intent = new Intent(CarMainPageActivity.this,WaitOrderActivity.class);
                        intent.putExtra("id",order.optString("id"));
                        intent.putExtra("start_latitude",start_latitude);
                        intent.putExtra("start_longitude",start_longitude);
                        intent.putExtra("end_latitude",end_latitude);
                        intent.putExtra("end_longitude",end_longitude);
                        startActivity(intent);
                    } else {
                        // An order rejected with success=false is not retried. Only the server
                        // message is shown.
                        Toast.makeText(CarMainPageActivity.this, json.optString("customMsg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    //根据经纬度获取cityid
    public void getCityIdByPoi(){
        // Resolves start_cityid from the start coordinates, sent as query parameters.
        AsyncHttpClient client = new AsyncHttpClient();
        final String  url = Port.CAR_URL+"/v1/common/Cities/getCityIdByPoi";
        RequestParams params = new RequestParams();
        params.add("lat",String.valueOf(start_latitude));
        params.add("lng",String.valueOf(start_longitude));
        client.addHeader("version", Constant.version);
        client.addHeader("token",Apps.getToken());
        client.addHeader("access",Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(CarMainPageActivity.this, url,params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if(errorResponse != null){
                    try {
                        JSONObject json = new JSONObject(errorResponse.toString());

                        if(json.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))){
                            Toast.makeText(CarMainPageActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CarMainPageActivity.this,LoginActivity.class);
                            startActivity(intent);
                            CommonUtil.finishActivity(CommonUtil.allActivityList);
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
                    JSONObject json = new JSONObject(response.toString());
                    // On success=false nothing is shown or retried, and start_cityid stays 0.
                    if(json.getBoolean("success")){
                        JSONObject jsonObject = json.getJSONObject("results");
                        // A missing cityid gives 0, so the next getAppraisal will call this lookup
                        // again.
                        start_cityid = jsonObject.optInt("cityid");
                        // Shows the progress dialog and estimates straight away, because the
                        // estimate request needs the city id set on the line above.
                        Apps.show(CarMainPageActivity.this, "估算价格中...");
                        Appraisal();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    //验证用车权限
    public void getCarPermission(){
        AsyncHttpClient client = new AsyncHttpClient();
        // This call goes to Port.URL, not the car service base used by the other requests.
        final String  url = Port.URL+"pays/calc/carpayment";
        client.addHeader("version", Constant.version);
        client.addHeader("token",Apps.getToken());
        client.addHeader("access",Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(CarMainPageActivity.this, url, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if(Apps.dialog != null){
                    Apps.dialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if(Apps.dialog != null){
                    Apps.dialog.dismiss();
                }
                if(errorResponse != null){
                    try {
                        JSONObject json = new JSONObject(errorResponse.toString());

                        if(json.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))){
                            Toast.makeText(CarMainPageActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CarMainPageActivity.this,LoginActivity.class);
                            startActivity(intent);
                            CommonUtil.finishActivity(CommonUtil.allActivityList);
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
                    JSONObject json = new JSONObject(response.toString());
                    if(json.getBoolean("success")){
                        JSONObject jsonObject = json.getJSONObject("results");
                        // Ordering needs credit above twice the estimate. For example, an estimate
                        // of 30.5 requires usefulPrice above 61. A missing usefulPrice gives NaN,
                        // which fails the comparison and shows the insufficient-credit dialog.
                        double usefulPrice = jsonObject.optDouble("usefulPrice");
                        if(usefulPrice > appraisal_price*2){
                            //获取订单id
                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                Apps.show(CarMainPageActivity.this, "获取订单id");
                                getOrderId();
                            }
                        }else{
                            CustomDialog.Builder builder = new CustomDialog.Builder(CarMainPageActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("您的企业月结额度不足");
                            builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            });

                            builder.create().show();
                        }

                    }else{
                        Toast.makeText(CarMainPageActivity.this, json.optString("customMsg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    // 修改手机号弹框
    private void showChangeRiderPopWindow(){
        // The popup is 700 px wide and focusable, so the EditText can receive input.
        final View layout = getLayoutInflater().inflate(R.layout.popwindow_change_rider, null);
        final PopupWindow popupWindow = new PopupWindow(layout, 700, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

        // 背景变暗
        CommonUtil.backgroundAlpha(CarMainPageActivity.this,0.5f);
        // 删除
        ImageView iv_delete = (ImageView)layout.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        final TextView tv_correct_phone_num = (TextView)layout.findViewById(R.id.tv_correct_phone_num);
        final EditText et_phone_num = (EditText)layout.findViewById(R.id.et_phone_num);

        Button btn_confirm = (Button)layout.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an 11-character entry is accepted. For example, "12345678901" shows
                // "尾号8901" (characters 8 to 11) and becomes phone_num for the order. Any other
                // length reveals the error text and keeps the popup open.
                if(et_phone_num.getText().toString().trim().length()==11){
                    popupWindow.dismiss();
                    tv_person.setText("尾号"+et_phone_num.getText().toString().trim().substring(7,11));
                    phone_num = et_phone_num.getText().toString().trim();
                }else{
                    tv_correct_phone_num.setVisibility(View.VISIBLE);
                }

            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 让背景变为正常
                CommonUtil.backgroundAlpha(CarMainPageActivity.this,1.0f);
            }
        });

    }

    //选择车型
    public void showSelectType() {
        // Full-width popup at the bottom. With a background drawable set and outside touches
        // enabled, touching outside dismisses it.
        final View layout_select = getLayoutInflater().inflate(R.layout.popwindow_select_type, null);
        final PopupWindow popupWindowType = new PopupWindow(layout_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowType.setOutsideTouchable(true);
        popupWindowType.setBackgroundDrawable(new BitmapDrawable());// 响应点击事件
        popupWindowType.showAtLocation(layout_select, Gravity.BOTTOM, 0, 0);

        // 背景变暗
        CommonUtil.backgroundAlpha(CarMainPageActivity.this,0.5f);
        // Each option copies its own label into tv_select_type, sets its level (100, 200 or 400)
        // and re-estimates. The level is also the key read from the estimate results.
        final TextView tv_shushixing = (TextView)layout_select.findViewById(R.id.tv_shushixing);
        tv_shushixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowType.dismiss();
                tv_select_type.setText(tv_shushixing.getText().toString());
                require_level = 100;
                getAppraisal();
            }
        });
        final TextView tv_haohuaxing = (TextView)layout_select.findViewById(R.id.tv_haohuaxing);
        tv_haohuaxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowType.dismiss();
                tv_select_type.setText(tv_haohuaxing.getText().toString());
                require_level = 200;
                getAppraisal();
            }
        });
        final TextView tv_shangwuxing = (TextView)layout_select.findViewById(R.id.tv_shangwuxing);
        tv_shangwuxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowType.dismiss();
                tv_select_type.setText(tv_shangwuxing.getText().toString());
                require_level = 400;
                getAppraisal();
            }
        });

        popupWindowType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 让背景变为正常
                CommonUtil.backgroundAlpha(CarMainPageActivity.this,1.0f);
            }
        });

    }

    //获取目的地后执行
    public void getAppraisal(){
        // Runs only once both places show text. It derives type and departure_time from tv_time
        // the same way as the call_car branch.
        if (StringUtils.hasText(tv_start_place.getText().toString()) && StringUtils.hasText(tv_end_place.getText().toString())) {
            //切换自定义的时间
            if ("现在出发".equals(tv_time.getText().toString())){
                type = 0;
                departure_time = "";
            }else{
                departure_time = tv_time.getText().toString();
                type = 1;
            }
            // The estimate needs a city id. While it is 0, the lookup runs first and calls
            // Appraisal itself on success.
            if(start_cityid == 0){
                //先根据经纬度获取cityid
                if (NetUtils.isNetworkErrThenShowMsg()) {
                    getCityIdByPoi();

                }
            }else{
                //获取价格
                if(Apps.dialog != null && !Apps.dialog.isShowing()){
                    Apps.show(CarMainPageActivity.this, "估算价格中...");
                }

                Appraisal();
            }
        }
    }


    // 定位权限请求码
    private static final int REQ_PERMISSION_CODE = 1;
    /**
     * If any one of the three permissions is missing, all three are requested together.
     * startLocation runs at once only when every one is granted.
     */
    public void showContacts() {
        //进行权限请求
        if (ActivityCompat
                .checkSelfPermission(CarMainPageActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ||ActivityCompat.checkSelfPermission(CarMainPageActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ||ActivityCompat.checkSelfPermission(CarMainPageActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                ){
            Toast.makeText(getApplicationContext(),"没有权限,请手动开启定位权限",Toast.LENGTH_SHORT).show();
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            ActivityCompat.requestPermissions(CarMainPageActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE}, REQ_PERMISSION_CODE);
        } else {
            //有权限直接启动定位
            startLocation();
        }
    }

    //  请求权限回调结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQ_PERMISSION_CODE) {
            // Only the first result, coarse location, decides whether locating starts. The other
            // two results are not checked.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意，执行操作
                startLocation();
            } else {
                //用户拒绝，缺少权限, 进行相关提示
                Toast.makeText(CarMainPageActivity.this,"获取定位权限失败，请手动开启",Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Other request codes go to the default handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //状态返回
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    //弹框显示
    public void showGpsOpenDialog(){
        // Confirming opens the system location settings with request code 0, whose return rechecks
        // permissions. Cancelling only changes the hint.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("请打开定位服务");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent,0);//此为设置完成后返回到获取界面

            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Without GPS the user must pick the start place manually through the start
                // picker.
                tv_start_place.setHint("请手动选择出发地");
            }
        });
        builder.create().show();
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }
}
