/*
 * Shows one hotel's details and its bookable rooms, then passes the room and rate plan the user
 * picks on to the order form. initView builds the list header first, then starts two independent
 * HTTP requests: one for the room list, which fills the expandable list, and one for the hotel
 * details, which fill the header. A child click runs judg, which may check the rate's average
 * price against a stored personal limit before order() or its own branch opens HotelOrderWrite.
 * The chosen room and rate are handed over through the static fields chooseRoom and RatePlans,
 * which are set just before that activity starts.
 */
package com.galnovel.hotel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.presenter.impl.HotelDetailsPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.view.HotelDetailsView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.StatusBarCompat;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galnovel.application.Apps;
import com.galnovel.bean.HotelDetailsBean;
import com.galnovel.bean.HotelRatePlans;
import com.galnovel.bean.HotelRoom;
import com.galnovel.bean.MajorImg;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several fields are static, so they are shared by every instance of this class, and each new
 * screen's initView or headView replaces the list, adapter, hotel id and activity reference.
 */
public class HotelDetails extends BaseBActivity<HotelDetailsPresenterImpl> implements View.OnClickListener, HotelDetailsView {
    /**
     * Set on the first successful room response so that the repeat room request in that handler
     * happens only once.
     */
    private boolean isFinish = false;
    /**
     * Becomes true only after the details response parses, and gates the photo-gallery click until
     * hotelDetails exists.
     */
    private boolean detailsLoaded = false;
    public static ExpandableListViewAdapter adapter;
    /**
     * Room groups shown by the adapter; each HotelRoom holds its RatePlans as children, which judg
     * and order index with f_position and c_position.
     */
    public static List<HotelRoom> mList;
    public static HotelDetailsBean hotelDetails;
    private List<MajorImg> majorImg;
    /**
     * Filled from mList just before HotelOrderWrite is started, so they always reflect the most
     * recent child click.
     */
    public static HotelRoom chooseRoom;
    public static HotelRatePlans RatePlans;
    private LinearLayout left, toHotelFacilities;
    private ExpandableListView listView;
    private View headview;
    private TextView hotel_name, hotel_score, hotel_images, hotel_address, hotel_address_details, hotel_ruzhu, hotel_lidian, hotel_time;
    private ImageView image;
    public static String hotelId;
    /**
     * Check-in and check-out dates read from shared preferences; they go into the header text and
     * into the rate-plan query string.
     */
    private String hotel_start_room, hotel_end_room;
    private Context context;
    /**
     * Shown before both requests start but dismissed only by the room request's handlers, so it
     * stays up until the rooms call finishes either way.
     */
    private Dialog LoadingDialog = null;

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hoteldetails;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.main));
        CommonUtil.addAllActivity(this);
        context = this;
        // Must be created before the network calls below, because the room handlers dismiss it.
        LoadingDialog = Apps.createLoadingDialog(context, "加载中");
        activity = this;
        majorImg = new ArrayList<>();
        mList = new ArrayList<>();
        // Hotel code from the launching intent; both request URLs are built from it.
        hotelId = this.getIntent().getStringExtra("hotelCode");
        hotel_start_room = ("" + SPUtils.get(this, "login_account", "hotelStartDate", ""));
        hotel_end_room = ("" + SPUtils.get(this, "login_account", "hotelEndDate", ""));
        left = (LinearLayout) findViewById(R.id.left);
        listView = (ExpandableListView) findViewById(R.id.listView);
        left.setOnClickListener(this);
        listView.setGroupIndicator(null);
        // Returning false leaves the default expand/collapse behaviour in place;
        // setGroupIndicator(null) above only hides the arrow.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        // Saves which rate plan (child) of which room (group) was tapped, so judg can look it up
        // in mList, then returns false so default handling still runs.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                f_position = groupPosition;
                c_position = childPosition;
                judg();
                return false;
            }
        });
        // Has to run before the requests, since it creates the adapter and the header views that
        // both response handlers write into.
        headView();
        // The helper's result decides whether loading starts at all; when it returns false,
        // nothing is requested and no dialog is shown.
        if (NetUtils.isNetworkErrThenShowMsg()) {
            LoadingDialog.show();
            getHotelListRooms();
            getHotelListDetails();
        }
    }

    @Override
    protected HotelDetailsPresenterImpl createPresenter() {
        return new HotelDetailsPresenterImpl();
    }

    private void headView() {
        headview = LinearLayout.inflate(context, R.layout.head_hoteldetails, null);
        toHotelFacilities = (LinearLayout) headview.findViewById(R.id.toHotelFacilities);
        toHotelFacilities.setOnClickListener(this);
        hotel_name = (TextView) headview.findViewById(R.id.textView1);
        hotel_score = (TextView) headview.findViewById(R.id.textView2);
        hotel_images = (TextView) headview.findViewById(R.id.textView3);
        hotel_address = (TextView) headview.findViewById(R.id.textView5);
        hotel_address_details = (TextView) headview.findViewById(R.id.textView6);
        hotel_ruzhu = (TextView) headview.findViewById(R.id.textView9);
        hotel_lidian = (TextView) headview.findViewById(R.id.textView11);
        hotel_time = (TextView) headview.findViewById(R.id.textView12);
        image = (ImageView) headview.findViewById(R.id.imageView6);
        hotel_ruzhu.setText(hotel_start_room);
        hotel_lidian.setText(hotel_end_room);
        // The night count text comes from DateAllUtils.getTwoDay applied to the stored check-out
        // and check-in strings.
        hotel_time.setText("共" + DateAllUtils.getTwoDay(hotel_end_room, hotel_start_room) + "晚");
        image.setOnClickListener(this);
        adapter = new ExpandableListViewAdapter(context, mList);
        listView.setAdapter(adapter);
        // The header becomes the list's first row, so it scrolls together with the room groups.
        listView.addHeaderView(headview);
    }

    /**
     * Copies hotelDetails into the header views; any exception is printed and the remaining fields
     * are left unset.
     */
    private void setData() {
        try {
            // images holds a JSON array as a string; an empty string skips parsing, the large
            // image and the photo count.
            if (hotelDetails.images.length() > 0) {
                JSONArray array = new JSONArray(hotelDetails.images);
                for (int i = 0; i < array.length(); i++) {
                    MajorImg bean = MajorImg.createFromJson(array.getJSONObject(i));
                    majorImg.add(bean);
                }
                // The large image loads only when at least one entry parsed; for example a
                // three-entry array shows the image and sets the count label to "3张".
                if (majorImg.size() > 0) {
                    ImageLoader.getInstance().displayImage(hotelDetails.lImage, image, Apps.getOpint());
                }
                hotel_images.setText("" + majorImg.size() + "张");
            }
            hotel_name.setText(hotelDetails.hotelName);
            hotel_score.setText(hotelDetails.reviewScore + "好评");
            hotel_address.setText(hotelDetails.hotelAddress);
            hotel_address_details.setText("酒店电话：" + hotelDetails.phone);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.imageView6:
                // Taps before the details arrive, or before they parsed, are ignored instead of
                // opening an empty gallery.
                if (!detailsLoaded || hotelDetails == null) {
                    break;
                }
                intent = new Intent(context, HotelImages.class);
                intent.putExtra("images", hotelDetails.images);
                startActivity(intent);
                break;
            case R.id.toHotelFacilities:
                intent = new Intent(context, HotelFacilities.class);
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * GET of the hotel's details; on success it stores the bean, sets detailsLoaded and fills the
     * header, while on failure it only reacts to the login-timeout message.
     */
    private void getHotelListDetails() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);
        String url =
                Port.URL + "hotelv3/hotel/" + hotelId;
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context, url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (errorResponse != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(errorResponse.toString());
                        if (jsonObject.has("customMsg")) {
                            String customMsg = jsonObject.getString("customMsg");
                            // Only this exact customMsg counts as an expired login; it shows a
                            // toast, opens LoginActivity and finishes every activity registered
                            // with CommonUtil.addAllActivity.
                            if ("用户登录超时，页面已过期，请重新登录".equals(customMsg)) {
                                Toast.makeText(HotelDetails.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(HotelDetails.this, LoginActivity.class);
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
                    // A response whose success flag is false is ignored, so the header keeps its
                    // empty views.
                    if (jsonObject.getBoolean("success")) {
                        JSONObject object = new JSONObject();
                        hotelDetails = HotelDetailsBean.createFromJson(jsonObject.getJSONObject("results"));
                        detailsLoaded = true;
                        setData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * GET of the hotel's rate plans for the stored date range; the hotel code appears both in the
     * path and as the hotelCode query parameter.
     */
    private void getHotelListRooms() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);
        String url =
                Port.URL + "hotelv3/hotel/" + hotelId + "/ratePlans?arrivalDate=" + hotel_start_room +
                        "&departureDate=" + hotel_end_room + "&hotelCode=" + hotelId;
        client.addHeader("token", Apps.getToken());
        client.addHeader("version", Constant.version);
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context, url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The loading dialog is closed here on any failure, before the error body is
                // inspected.
                if (LoadingDialog != null) {
                    LoadingDialog.dismiss();
                }
                if (errorResponse != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(errorResponse.toString());
                        if (jsonObject.has("customMsg")) {
                            String customMsg = jsonObject.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(customMsg)) {
                                Toast.makeText(HotelDetails.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(HotelDetails.this, LoginActivity.class);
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
                    System.out.println(response.toString());
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getBoolean("success")) {
                        // An empty results object means nothing is for sale in the date range,
                        // which produces the "暂无房型销售" toast instead of a list refresh.
                        if (jsonObject.getJSONObject("results").length() != 0) {
                            JSONArray array = jsonObject.getJSONObject("results").getJSONArray("rooms");
                            // Clearing first means the repeat request below replaces the rooms
                            // rather than appending a second copy.
                            mList.clear();
                            for (int i = 0; i < array.length(); i++) {
                                HotelRoom bean = HotelRoom.createFromJson(array.getJSONObject(i));
                                mList.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                            // Every room group is expanded so all rate plans are visible without
                            // tapping.
                            for (int i = 0; i < adapter.getGroupCount(); i++) {
                                listView.expandGroup(i);
                            }
                            // After the first successful load, request the rooms once more
                            if (!isFinish) {
                                // Set before the call so the repeat response cannot trigger yet
                                // another request.
                                isFinish = true;
                                if (NetUtils.isNetworkErrThenShowMsg()) {
                                    getHotelListRooms();
                                }
                            }
                        } else {
                            Toast.makeText(context, "暂无房型销售", Toast.LENGTH_LONG).show();
                        }
                    }
                    // Runs when success is true or false, so the dialog closes after any parsed
                    // response.
                    if (LoadingDialog != null) {
                        LoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static int tappedGroupPosition = 0;
    public static int pos2 = 0;
    public static Activity activity;

    public void getEnterpriseConfiguration(EnterpriseConfigurationBean enterpriseConfigurationBean) {

    }

    /**
     * These HotelDetailsView callbacks have empty bodies; the screen is filled only by the HTTP
     * handlers in this class.
     */
    @Override
    public void getHotelDetails(com.cydevex.mvp.bean.HotelDetailsBean hotelDetailsBean) {
    }

    @Override
    public void getHotelDetailsRoom(com.cydevex.mvp.bean.HotelDetailsRoomBean hotelDetailsRoomBean) {
    }

    @Override
    public void getHotelDetailsRoomNone(String string) {
    }

    /**
     * Group and child indexes from the last child click; -1 until the first click, and judg and
     * order only run after one sets them.
     */
    private int f_position = -1;
    private int c_position = -1;
    /**
     * Travel-level string read in judg; when tripFlag is true it is never read and stays "", which
     * sends judg to its direct order branch.
     */
    String level = "";

    /**
     * Picks the order path for the tapped rate plan: with no level, it opens HotelOrderWrite
     * directly; with a level, it first applies the personal price limit if one is stored.
     */
    public void judg() {
        if (!getIntent().getBooleanExtra("tripFlag", false)) {
            level = "" + SPUtils.get(this, "level", "hotelLevel", "");
        }
        if (!TextUtils.isEmpty(level)) {
            if (!TextUtils.isEmpty("" + SPUtils.get(this, "intents", "personal_min", ""))) {
                // Compares the rate's averagePrice with the stored limit; for example, 450 against
                // "400" shows a toast and stops, while 380 goes on to order().
                if (mList.get(f_position).RatePlans.get(c_position).averagePrice > Double.parseDouble("" + SPUtils.get(this, "intents", "personal_min", "0"))) {
                    CommonUtil.showShortToast(this, "超过酒店差旅标准，单间价格不能高于" + SPUtils.get(this, "intents", "personal_min", "0"));
                } else {
                    order();
                }
            } else {
                order();
            }
        } else {
            // Passes tripFlag on unchanged so the order screen knows which mode this screen was
            // opened in.
            Intent intent = new Intent(context, HotelOrderWrite.class);
            chooseRoom = new HotelRoom();
            chooseRoom = mList.get(f_position);
            RatePlans = new HotelRatePlans();
            RatePlans = mList.get(f_position).RatePlans.get(c_position);
            intent.putExtra("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
            startActivity(intent);
        }
    }

    /**
     * Splits level into a map before opening the order screen with the same selection handoff as
     * judg's direct branch.
     */
    private void order() {
        Map<String, String> map = new HashMap<>();
        // Entries are comma-separated "key|value" pairs; for example "a|1,b|2" gives {a=1, b=2},
        // and a repeated key keeps its last value.
        if (level.contains(",")) {
            List<String> levels = Arrays.asList(level.split(","));
            for (int i = 0; i < levels.size(); i++) {
                map.put(levels.get(i).split("\\|")[0], levels.get(i).split("\\|")[1]);
            }
        } else {
            // A single pair such as "a|1" gives {a=1}; a level with no "|" makes the [1] index
            // throw ArrayIndexOutOfBoundsException before the intent is built.
            map.put(level.split("\\|")[0], level.split("\\|")[1]);
        }

        // Sets the static chooseRoom and RatePlans from the saved indexes just before
        // HotelOrderWrite starts.
        Intent intent = new Intent(context, HotelOrderWrite.class);
        chooseRoom = new HotelRoom();
        chooseRoom = mList.get(f_position);
        RatePlans = new HotelRatePlans();
        RatePlans = mList.get(f_position).RatePlans.get(c_position);
        intent.putExtra("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
        startActivity(intent);
    }

}
