/*
 * Runs the passenger entry screen of a flight booking: it shows the chosen flight and cabin,
 * re-checks price and seats with the server, collects passengers and contact details, keeps a
 * running total, and submits the order plus any approval request. Control runs from initView (read
 * intent extras, verify the cabin, fill views, ask the presenter for insurance and service-fee
 * settings) to a submit tap. That tap fetches server time, validates in juge, may ask for a travel
 * voucher, syncs passengers through the presenter, then posts the order in newOrder. The response
 * leads into approval dialogs or the payment screen. Passengers, adapter, prices and flight data
 * are static so the list adapter and the static delete and getPrice can reach them, and initView
 * resets them for each new screen.
 */
package com.galnovel.internal;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydevex.mvp.bean.AddUpdateFrequentPassengerBean;
import com.cydevex.mvp.bean.AuditUsersBean;
import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.ChooseAuditManBean;
import com.cydevex.mvp.bean.InsuranceBean;
import com.cydevex.mvp.bean.JudgeIsServantBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.bean.PinyinBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TravelFixedAuditorBean;
import com.cydevex.mvp.bean.UpLoadPicBean;
import com.cydevex.mvp.presenter.impl.PlaceOrderPresenterImpl;
import com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripManagementActivity;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.adapter.InsuranceAdapter;
import com.cydevex.mvp.ui.view.BussinessVoucherPopWindow;
import com.cydevex.mvp.view.PlaceOrderView;
import com.cydevex.util.ActivityStack;
import com.cydevex.util.BizCodeUtils;
import com.cydevex.util.Cn2Spell;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.UtilPersonID;
import com.cydevex.view.NoScrollListview;
import com.braravel.bean.CommonUsers;
import com.braravel.main.ChooseLinkMan;
import com.braravel.newpage.ChooseAuditMan;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.PassengerListViewAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.FightSeat;
import com.galnovel.bean.Flights;
import com.galnovel.compass.AddInformationActivity;
import com.galnovel.compass.R;
import com.galnovel.compass.TuiActivity;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.GetIcon;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;
import com.galnovel.view.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乘机人填写
 */

public class PassengerWriteActivity extends BaseBActivity<PlaceOrderPresenterImpl> implements View.OnClickListener, PlaceOrderView {
    /**
     * Flight details parsed from the "json" extra in getData; static so the static getPrice can
     * read the airline code, and validateCabin overwrites its airport and fuel fee strings with
     * the verified values.
     */
    private static Flights flights = new Flights();
    /**
     * Read from the "isServant" extra. When true, validateCabin stops validating price itself and
     * also calls validateCabinNew, juge and getPrice refuse child passengers, and order and audit
     * payloads carry a payId.
     */
    private static boolean isServant;
    private Context context;
    private TextView departPlace;
    private TextView details;
    private TextView startDate, tv_cang_name;
    private TextView departTime;
    private TextView arriveTime;
    private TextView arrivePlace, tv_jingting;
    private TextView textView5;
    private ImageView imageView1;
    private LinearLayout isSharePlan;
    private LinearLayout tuigaiqian;
    private TextView ticketsPrice;
    /**
     * Shows the sum of the airport and fuel fees; written by setData and again after validateCabin
     * returns fresh fees.
     */
    private TextView jijianranyou;//机建燃油
    private NoScrollListview instruce;
    private InsuranceAdapter insuranceAdapter;
    private LinearLayout addTravelPerson;//添加乘机人
    private ImageView addPersonInformation;//添加联系信息
    private TextView toPassangerOrder;//提交订单
    private TextView textView17;//顾客姓名
    private TextView textView18;//顾客电话
    private TextView textView19;//顾客邮箱
    /**
     * Static so the static getPrice can write the recomputed total without an activity instance.
     */
    private static TextView allPrice;//总价格
    private LinearLayout relative5;//修改顾客信息
    /**
     * Static so delete and onResume can re-measure its height after the passenger count changes;
     * the list sits inside a scrolling page, so its height is set from its children.
     */
    private static ListView expandablelistview;
    /**
     * Holds a reference to the current List; onActivityResult case 10 builds a new adapter
     * whenever the list object itself is replaced.
     */
    public static PassengerListViewAdapter adapter;
    /**
     * Passengers for this order, shared with the adapter through delete and getPrice. onClick caps
     * it at 9 entries, initView replaces it with an empty list, and case 10 of onActivityResult
     * swaps in the picker's result.
     */
    public static List<CommonUsers> List;//乘机人的集合
    private ArrayList<TravelFixedAuditorBean.ResultsBean> auditorList = new ArrayList<>();
    /**
     * Insurance products from getInsurance. Each item whose mustBuy flag is set is charged once
     * per passenger in getPrice and attached to every passenger in newOrder; the flags are set in
     * getInsurance and possibly changed by the insurance adapter, which receives the same objects.
     */
    private static List<InsuranceBean.ResultsBean> list_insurance;
    public static int jiage;//建议售价
    /**
     * Airport fee and fuel fee as integers, charged to each adult in getPrice; setData parses them
     * from the intent's flight data and validateCabin re-parses them from the verified price.
     */
    public static int jijian;
    public static int ranyou;
    public static Activity activity;
    /**
     * Departure date string from the "departTime" extra; every age check passes it with a birthday
     * to DateTransformationUtils.getAge, and toWhere joins it with the flight time for the payment
     * page.
     */
    private static String startTime;
    /**
     * Verified adult fare from validateCabin; stays 0 until that call succeeds, so a total
     * computed earlier counts no fare.
     */
    private static int facePrice;
    /**
     * standardPrice from validateCabin, or 0 when the response lacks it. getPrice prices a child
     * only when this is nonzero and the flight is not a servant booking.
     */
    private static int full_price;
    /**
     * Per-passenger service fee from getKefuConfiguration, or ZERO when the configuration has
     * none; it is null until that callback runs, and getPrice adds it for each passenger.
     */
    private static BigDecimal servicePrice;
    /**
     * Read from the "lowestChoice" extra and sent in the ods block of newOrder only when nonzero.
     */
    private int lowestChoice;
    /**
     * Contact name, mobile and email, prefilled from Apps.user in initView and replaced by the
     * AddInformationActivity result; juge refuses to submit while the name is null, and newOrder
     * sends all three as the contact object.
     */
    public static String information1;
    public static String information2;
    public static String information3;
    /**
     * 0 on a first submission; set to 1 when the user chooses to continue after a conflict
     * response with exception code 162, and newOrder then resends with it.
     */
    private int ignoreConflict = 0;
    /**
     * Running total written by getPrice; toWhere hands it to the payment screen as "price".
     */
    private static double allprice;
    /**
     * Auditor names joined with "、" in onActivityResult case 21 and quoted in the confirmation
     * message after audits succeeds; each case 21 result appends to it.
     */
    private String names = "";
    /**
     * Taken from the order response's openUrgent flag; isUrgentShow offers the quick channel only
     * when it is true, and the two choice buttons set it again.
     */
    private boolean isUrgent = false;
    /**
     * Set by juge when at least one passenger has no phone number, which makes juge show a
     * continue-or-cancel dialog instead of returning true.
     */
    private boolean isCancle = false;
    /**
     * Set by ExamineRemark when isQuickFlag is true. In that state, returning from ChooseAuditMan
     * without a choice offers only picking an auditor again or quitting, not the quick channel.
     */
    private boolean Standardreview = false;
    /**
     * False when isUrgentShow offered the quick channel and true when it did not; ExamineRemark
     * reads it to set Standardreview.
     */
    private boolean isQuickFlag = false;
    /**
     * Set only by the standard-review button in onActivityResult case 21. When true,
     * DialogExamineRemark prefills the saved remark and its confirm button opens ChooseAuditMan
     * directly instead of calling ExamineRemark.
     */
    private boolean isFristShowExamine = false;
    DialogExamineRemark dialogExamineRemark;
    /**
     * Auditors listed in the order response's audit.auditUsers; newOrder appends to it, and every
     * path that opens ChooseAuditMan converts its entries into TravelFixedAuditorBean items.
     */
    private List<AuditUsersBean> auditUsersBeanList = new ArrayList<>();
    /**
     * Number of orders the server created; one booking can come back as several orders, and every
     * audit request lists all of them. GameOver warns about the split when it is above 1.
     */
    private int orderSize = 0;
    /**
     * The server's "results" array from a successful newOrder; audit payloads read planeOrderId
     * and planeOrderNo from each entry.
     */
    private JSONArray orderArray;
    /**
     * createTime, orderId and planeOrderNo come from the first order only and are handed to the
     * payment screen by toWhere.
     */
    private long createTime;
    private String orderId;
    private String planeOrderNo;
    /**
     * Cache ids of the selected flight and of the lowest-fare alternatives, read from the intent
     * and sent unchanged inside the ods block of newOrder.
     */
    private String selectFlight_cacheId;
    private String lowestNowFlight_cacheId;
    private String lowestHalfHourFlight_cacheId;
    private String lowestOneHourFlight_cacheId;
    private String lowestTwoHourFlight_cacheId;
    /**
     * name and code describe the reason for not taking a lowest fare; newOrder sends them only
     * when code is nonzero.
     */
    private String name;
    private int code;
    /**
     * Cabin chosen on the previous screen; supplies the cacheId for price checks, remaining
     * quantity for juge, infoSource for insurance rules, class name for display and the refund
     * rules for TuiActivity.
     */
    private FightSeat fightSeats;
    /**
     * Price shown on the previous screen, -1 when the "price" extra is missing; both validation
     * callbacks compare it with the verified price and ask the user to confirm when they differ.
     */
    private int chuan_price;
    /**
     * Shows the service fee from getKefuConfiguration, or nothing when the fee is zero or absent.
     */
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    /**
     * Configuration flag from getKefuConfiguration, null until it arrives. Every value except
     * Boolean.FALSE, null included, makes submission show the voucher popup before createOrder.
     */
    private Boolean OrderLimitByTravelToken;
    /**
     * Set to true when the voucher popup is submitted with an uploaded picture; newOrder then
     * sends travelToken instead of tripNo and authenticator.
     */
    private Boolean isExsitfile = false;
    BussinessVoucherPopWindow popWindow;
    String saveDir = Environment.getExternalStorageDirectory() + "";// 下载位置
    String filename = "Voucher_image.jpg";
    /**
     * Reference returned by getUpLoadPic for the uploaded voucher picture; the popup's cancel
     * button clears it, and a picture-type submission requires it to be non-empty.
     */
    private String upLoadPicUrl;
    /**
     * tripNo and authenticator come from the popup's non-picture submission and are sent by
     * newOrder when isExsitfile is false.
     */
    private String tripNo;
    private String authenticator;
    /**
     * Camera output file in rootFile, named by filename; takePhoto creates it and the TAKE_PHOTO
     * result crops it.
     */
    private File captureFile;
    private Uri imageUri;
    private File cameraFile;
    private File cacheFile;
    /**
     * External storage root, created in initView if missing; parent of the camera and crop files.
     */
    private File rootFile;
    /**
     * Crop output "avatar.jpg" in rootFile, set by cropPhoto; saveImage re-encodes it and the
     * CROP_PHOTO result uploads it.
     */
    private File cropFile;
    private String cachPath;
    private Bitmap photo;
    private String picPath;
    /**
     * Both flags come from getKefuConfiguration and are only forwarded to the passenger picker
     * opened from onClick.
     */
    private boolean isCostCenterRemarkRequired;
    private boolean isCivilPlaneMonthPwd;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    /**
     * Refreshes rows, total and list height when passengers exist, because the static list can be
     * edited through the adapter while this screen is hidden. With an empty list nothing is
     * recomputed and the last total text stays.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (List.size() > 0) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            PassengerWriteActivity.getPrice();
            Apps.setListViewHeightBasedOnChildren(expandablelistview);
        }
    }

    @Override
    protected void initView() {
        // Photo capture and cropping write into this directory, so it is created here before any
        // of them run.
        rootFile = new File(Environment.getExternalStorageDirectory() + "");
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        // Trip bookings carry city names in the intent; other bookings read them from the
        // "planeticket" preferences, and either way the title reads "depart--arrive".
        if (getIntent().getBooleanExtra("tripFlag", false)) {
            setTitleRes(getIntent().getStringExtra("departCityName") + "--" + getIntent().getStringExtra("arriveCityName"));
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences("planeticket", Context.MODE_PRIVATE);
            String departCityName = sharedPreferences.getString("departCityName", "");
            String arriveCityName = sharedPreferences.getString("arriveCityName", "");
            setTitleRes(departCityName + "--" + arriveCityName);
        }
        context = this;
        // activity is static and later used by choosePhoto and the permission requests.
        activity = this;
        // Static state outlives earlier instances of this screen, so the passenger list, insurance
        // list and price figures are reset before anything reads them.
        List = new ArrayList<>();
        list_insurance = new ArrayList<>();
        allprice = 0;
        full_price = 0;
        // getData must run before validateCabin and setData, both of which read flights and
        // fightSeats.
        getData();
        // Read before validateCabin because its request sends validatePrice as !isServant and its
        // callbacks branch on this flag.
        isServant = getIntent().getBooleanExtra("isServant", false);
        // Verification runs only when the network check passes; otherwise facePrice stays 0 and
        // the displayed fare comes from the intent.
        if (NetUtils.isNetworkErrThenShowMsg()) {
            Apps.show(context, "核价中");
            validateCabin();//验舱核价
        }
        startTime = getIntent().getStringExtra("departTime");
        departPlace = (TextView) findViewById(R.id.departPlace);
        details = (TextView) findViewById(R.id.details);
        startDate = (TextView) findViewById(R.id.startDate);
        tv_cang_name = (TextView) findViewById(R.id.tv_cang_name);
        departTime = (TextView) findViewById(R.id.departTime);
        arriveTime = (TextView) findViewById(R.id.arriveTime);
        arrivePlace = (TextView) findViewById(R.id.arrivePlace);
        textView5 = (TextView) findViewById(R.id.textView5);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        isSharePlan = (LinearLayout) findViewById(R.id.isSharePlan);
        tuigaiqian = (LinearLayout) findViewById(R.id.tuigaiqian);
        ticketsPrice = (TextView) findViewById(R.id.ticketsPrice);
        jijianranyou = (TextView) findViewById(R.id.jijianranyou);
        instruce = (NoScrollListview) findViewById(R.id.instruce);
        tv_jingting = (TextView) findViewById(R.id.tv_jingting);
        addTravelPerson = (LinearLayout) findViewById(R.id.addTravelPerson);
        addPersonInformation = (ImageView) findViewById(R.id.addPersonInformation);
        toPassangerOrder = (TextView) findViewById(R.id.toPassangerOrder);
        textView17 = (TextView) findViewById(R.id.textView17);
        textView18 = (TextView) findViewById(R.id.textView18);
        textView19 = (TextView) findViewById(R.id.textView19);
        allPrice = (TextView) findViewById(R.id.allPrice);
        relative5 = (LinearLayout) findViewById(R.id.relative5);
        expandablelistview = (ListView) findViewById(R.id.expandablelistview);
        // The adapter gets the current list object plus the servant and trip flags; case 10 of
        // onActivityResult rebuilds it because it replaces the list object.
        adapter = new PassengerListViewAdapter(context, List, isServant, getIntent().getBooleanExtra("tripFlag", false));
        expandablelistview.setAdapter(adapter);
        Apps.setListViewHeightBasedOnChildren(expandablelistview);
        tuigaiqian.setOnClickListener(this);
        toPassangerOrder.setOnClickListener(this);
        addPersonInformation.setOnClickListener(this);
        addTravelPerson.setOnClickListener(this);
        //**********获取联系人信息**********
        try {
            information1 = Apps.user.nameCn;
            information2 = Apps.user.mobilephone;
            information3 = Apps.user.email;
            textView17.setText(information1);
            textView18.setText(information2);
            textView19.setText(information3);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after all views are bound and getData has filled flights and fightSeats.
        setData();
        // Both requests are asynchronous; their answers arrive in getInsurance and
        // getKefuConfiguration, which also set list_insurance and servicePrice used by getPrice.
        mPresenter.getInsurance("insurancesConfig");
        mPresenter.getKefuConfiguration(DateTransformationUtils.timeStamp());

    }

    @Override
    protected PlaceOrderPresenterImpl createPresenter() {
        return new PlaceOrderPresenterImpl();
    }

    /**
     * Copies flight, cabin and lowest-fare data out of the intent. Only a JSONException from the
     * "json" extra is caught; the fields read after the failing line then keep their defaults.
     */
    private void getData() {
        Intent intent = getIntent();
        try {
            String json = intent.getStringExtra("json");
            JSONObject jsonObject = new JSONObject(json);
            flights = Flights.createFromJson2(jsonObject);//航班信息
            selectFlight_cacheId = getIntent().getStringExtra("selectFlight_cacheId");
            lowestNowFlight_cacheId = getIntent().getStringExtra("lowestNowFlight_cacheId");
            lowestHalfHourFlight_cacheId = getIntent().getStringExtra("lowestHalfHourFlight_cacheId");
            lowestOneHourFlight_cacheId = getIntent().getStringExtra("lowestOneHourFlight_cacheId");
            lowestTwoHourFlight_cacheId = getIntent().getStringExtra("lowestTwoHourFlight_cacheId");
            // -1 marks a missing price, so any verified price differs from it and triggers the
            // price-change dialog.
            chuan_price = getIntent().getIntExtra("price", -1);
            lowestChoice = getIntent().getIntExtra("lowestChoice", 0);
            name = getIntent().getStringExtra("name");
            code = getIntent().getIntExtra("code", 0);
            fightSeats = intent.getParcelableExtra("fightSeats");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the flight header from flights, fightSeats and the intent. Everything runs in one try
     * block, so an exception such as a non-numeric fee skips all later steps, including the share
     * and stop markers.
     */
    private void setData() {

        try {
            isServant = getIntent().getBooleanExtra("isServant", false);
            Bitmap bitmap = GetIcon.getAirlineLogo(flights.hbid);
            imageView1.setImageBitmap(bitmap);
            departTime.setText(flights.startTime);
            departPlace.setText(flights.startPlace + flights.startId);
            startDate.setText(getIntent().getStringExtra("departTime"));
            tv_cang_name.setText(fightSeats.cablinClass_NameCn);
            arriveTime.setText(flights.endTime);
            arrivePlace.setText(flights.endPlace + flights.endId);
            details.setText(flights.companyName + "  " + flights.hbid + flights.flightNo);
            // This label shows the intent's price until validateCabin replaces it with the
            // verified fare.
            ticketsPrice.setText("成人票价:¥" + getIntent().getIntExtra("price", 0));
            jijian = Integer.parseInt(flights.jianSheFei);
            ranyou = Integer.parseInt(flights.ranYouFei);
            int jijianranyouPrice = jijian + ranyou;
            jijianranyou.setText("机建+燃油 ¥" + jijianranyouPrice);
            SharedPreferences sharedPreferences = getSharedPreferences("punctualityRate", Context.MODE_PRIVATE);
            // Punctuality comes from the "punctualityRate" preferences and shows "--" when nothing
            // was saved.
            String punctualityRate = sharedPreferences.getString("punctualityRate", "--");
            textView5.setText("机型" + flights.jiXing + "|准点率" + punctualityRate + "|" + flights.canYin + "餐食");
            allPrice.setText("" + allprice);

            // The share marker is shown only when the flight has a non-empty gongxiangId.
            if (StringUtils.hasText(flights.gongxiangId)) {
                isSharePlan.setVisibility(View.VISIBLE);
            } else {
                isSharePlan.setVisibility(View.GONE);
            }

            // The stop marker needs a non-empty zhuan that is not "0", so "0" and "" both hide it.
            if (StringUtils.hasText(flights.zhuan) && !"0".equals(flights.zhuan)) {
                tv_jingting.setVisibility(View.VISIBLE);
            } else {
                tv_jingting.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            //乘机人信息
            case R.id.addTravelPerson:
                // Nine passengers is the limit; the picker is not opened once the list holds nine
                // or more.
                if (List.size() >= 9) {
                    Toast.makeText(context, "最多添加9位乘机人", Toast.LENGTH_SHORT).show();

                } else {
                    intent = new Intent(context, ChooseLinkMan.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
                    intent.putExtra("isCostCenterRemarkRequired", isCostCenterRemarkRequired);
                    intent.putExtra("isCivilPlaneMonthPwd", isCivilPlaneMonthPwd);
                    if (List.size() > 0) {
                        intent.putExtra("flag", true);
                    } else {
                        intent.putExtra("flag", false);
                    }
                    // The current list is passed so the picker shows the existing selection, and
                    // "flag" tells it whether any exist; the chosen list comes back in
                    // onActivityResult case 10.
                    intent.putExtra("selectedLinkman", (Serializable) List);
                    intent.putExtra("isServant", isServant);
                    // Forwards infoSource only when it parses to 2, otherwise an empty string; a
                    // non-numeric infoSource makes parseInt throw here.
                    intent.putExtra("infoSource", Integer.parseInt(fightSeats.infoSource) == 2 ? fightSeats.infoSource : "");
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.addPersonInformation:
                // The current contact values prefill AddInformationActivity, and its answer is
                // handled in onActivityResult case 11.
                intent = new Intent(context, AddInformationActivity.class);
                intent.putExtra("information1", information1);
                intent.putExtra("information2", information2);
                intent.putExtra("information3", information3);
                intent.putExtra("isInternational", false);
                startActivityForResult(intent, 11);
                break;
            //提交订单
            case R.id.toPassangerOrder:
                // Apps.fastClick guards against repeated taps. The presenter's getDate fetches
                // server time, and the submit flow continues in getDate(SystemDateBean), not here.
                if (Apps.fastClick()) {
                    mDiaLogloading.setMsg("提交订单中");
                    mPresenter.getDate();
                }
                break;
            case R.id.tuigaiqian:
                intent = new Intent(context, TuiActivity.class);
                // TuiActivity receives the cabin's refund and change rules as fightSeats
                // serialized to JSON.
                intent.putExtra("tgq", fightSeats.toJson().toString());
                startActivity(intent);
                break;
            case R.id.tv_jingting://经停信息
                intent = new Intent(context, FlightStopAc.class);
                intent.putExtra("departTime", getIntent().getStringExtra("departTime"));
                intent.putExtra("flightNo", flights.flightNo);
                intent.putExtra("airlineCode", flights.hbid);
                context.startActivity(intent);
                break;

        }
    }

    /**
     * Validates the passenger list before ordering and returns true only when every check passes.
     * Each refusal shows a message and returns false at the first failing rule, and most branches
     * make the submit button clickable again. The missing-phone case also returns false, but its
     * dialog can still continue the order.
     */
    private boolean juge() {
        // An empty list or a missing contact name stops here.
        if (List.size() <= 0) {
            Toast.makeText(context, "请先添加乘机人", Toast.LENGTH_SHORT).show();
            toPassangerOrder.setClickable(true);
            return false;
        }
        if (information1 == null) {
            Toast.makeText(context, "请添加联系信息", Toast.LENGTH_SHORT).show();
            toPassangerOrder.setClickable(true);
            return false;
        }
        // quantity is the cabin's remaining seats; for example 3 seats with 4 passengers is
        // refused.
        if (fightSeats.quantity < List.size()) {
            Toast.makeText(context, "剩余票数不足,请重新选择航班或者删除部分乘机人", Toast.LENGTH_SHORT).show();
            toPassangerOrder.setClickable(true);
            return false;
        }
        for (int i = 0; i < List.size(); i++) {

            // Every passenger needs a chosen document number; for document type 1 the number must
            // also pass UtilPersonID.isValidatedAllIdcard, and the error names the passenger by
            // Chinese name or "last/first".
            if (!StringUtils.hasText(List.get(i).chooseIdcNo)) {
                Toast.makeText(context, "请将乘机人信息填写完整", Toast.LENGTH_SHORT).show();
                toPassangerOrder.setClickable(true);
                return false;
            }
            //身份证合法性校验
            if (List.get(i).chooseidcType == 1 && !UtilPersonID.isValidatedAllIdcard(List.get(i).chooseIdcNo)) {
                if (StringUtils.hasText(List.get(i).nameCn)) {
                    Toast.makeText(context, List.get(i).nameCn + "的身份证填写错误", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(context, List.get(i).lastName + "/" + List.get(i).firstName + "的身份证填写错误", Toast.LENGTH_SHORT).show();
                }
                toPassangerOrder.setClickable(true);
                return false;
            }
            // Age is measured at the departure date; any passenger under 2 is refused because
            // infant tickets are not offered.
            if (DateTransformationUtils.getAge(startTime, List.get(i).birthday) < 2) {
                CommonUtil.showShortToast(context,"当前航班不支持订购婴儿票");
                return false;
            }

            //判断是否是政企航班
            if (isServant || fightSeats.standardPrice == 0) {
                // For servant flights, or cabins with standardPrice 0, passengers aged 2 to 11 are
                // refused; for example a 5-year-old ends the check with a message naming the
                // child.
                if (DateTransformationUtils.getAge(startTime, List.get(i).birthday) >= 2 && DateTransformationUtils.getAge(startTime, List.get(i).birthday) < 12) {
                    if (StringUtils.hasText(List.get(i).nameCn)) {
                        Toast.makeText(context, List.get(i).nameCn + "的年龄不符合要求，当前航班不支持订购儿童票", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, List.get(i).lastName + "/" + List.get(i).firstName + "的年龄不符合要求，当前航班不支持订购儿童票", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            }

        }
        //判断都是儿童
        int childCount = 0;
        // Infants are already refused, so age under 12 here means a child. With two passengers
        // aged 8 and 10, childCount reaches 2, equals the list size, and ordering stops because
        // children need an adult.
        for (int i = 0; i < List.size(); i++) {
            if (DateTransformationUtils.getAge(startTime, List.get(i).birthday) < 12) {

                childCount++;
            }
        }
        if (childCount == List.size()) {
            CommonUtil.showDialog(context, this, "儿童须有成人陪同方可继续下单!", false);
            return false;
        }
        //************************判断同一订单的乘机人姓名和证件号不能相同*****************************
        for (int i = 0; i < List.size(); i++) {
            // Compares every ordered pair, so each pair is checked twice; with at most nine
            // passengers that is at most 72 comparisons.
            for (int j = 0; j < List.size(); j++) {
                if (i != j) {
                    //证件号相同
                    if (List.get(i).chooseidcType == List.get(j).chooseidcType) {
                        // Duplicates are judged only within the same document type; equal numbers
                        // under different types pass.
                        if (List.get(i).chooseIdcNo.equals(List.get(j).chooseIdcNo)) {
                            Toast.makeText(context, "同一订单的乘客证件号码不能相同", Toast.LENGTH_SHORT).show();
                            toPassangerOrder.setClickable(true);
                            return false;
                        }
                    }
                    //姓名相同
                    if (TextUtils.isEmpty(List.get(i).nameCn)) {
                        // When passenger i has no Chinese name, "first/last" strings are compared;
                        // otherwise the Cn2Spell getSelling results of both Chinese names are
                        // compared, so two names giving the same result count as duplicates.
                        if ((List.get(i).firstName + "/" + List.get(i).lastName).equals(List.get(j).firstName + "/" + List.get(j).lastName)) {
                            Toast.makeText(context, "同一订单的乘客姓名不能相同", Toast.LENGTH_SHORT).show();
                            toPassangerOrder.setClickable(true);
                            return false;
                        }
                    } else {
                        if (Cn2Spell.getInstance().getSelling(List.get(i).nameCn).equals(Cn2Spell.getInstance().getSelling(List.get(j).nameCn))) {
                            Toast.makeText(context, "同一订单的乘客姓名不能相同", Toast.LENGTH_SHORT).show();
                            toPassangerOrder.setClickable(true);
                            return false;
                        }
                    }
                }
            }
        }
        // isCancle is reset before each scan so an earlier submission's result does not leak in.
        isCancle = false;
        for (int i = 0; i < List.size(); i++) {
            if (!StringUtils.hasText(List.get(i).phone)) {
                isCancle = true;
                break;
            }
        }
        // Returning false here stops getDate, so the dialog's continue button repeats the
        // voucher-or-createOrder step itself. The cancel button only closes the dialog.
        if (isCancle) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage("有乘客未填写手机号！");
            builder.setTitle("提示");
            builder.setPositiveButton("取消订票", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("继续订票", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Voucher handling: any OrderLimitByTravelToken value other than FALSE, null
                    // included, requires the popup before createOrder runs.
                    if (!Boolean.FALSE.equals(OrderLimitByTravelToken)) {
                        CommonUtil.backgroundAlpha(PassengerWriteActivity.this, 0.5f);
                        popWindow = new BussinessVoucherPopWindow(PassengerWriteActivity.this, PassengerWriteActivity.this, new BussinessVoucherPopWindow.SubmitListener() {
                            @Override
                            public void submitOnClick(String type, String tripNo, String authenticator) {
                                // Type "1" is a picture voucher and needs upLoadPicUrl from a
                                // finished upload; any other type stores the typed trip number and
                                // authenticator for newOrder.
                                if (type.equals("1")) {
                                    if (!TextUtils.isEmpty(upLoadPicUrl)) {
                                        isExsitfile = true;
                                        if (NetUtils.isNetworkErrThenShowMsg()) {
                                            createOrder();
                                        }
                                        popWindow.dismiss();
                                    } else {
                                        CommonUtil.showShortToast(PassengerWriteActivity.this, "请选择图片");
                                    }
                                } else {
                                    PassengerWriteActivity.this.tripNo = tripNo;
                                    PassengerWriteActivity.this.authenticator = authenticator;
                                    if (NetUtils.isNetworkErrThenShowMsg()) {
                                        createOrder();
                                    }
                                    popWindow.dismiss();
                                }
                            }
                        }, new BussinessVoucherPopWindow.CancelListener() {
                            @Override
                            public void cancelOnClick() {
                                // Cancelling drops the uploaded picture reference so a later
                                // picture submission needs a new upload.
                                upLoadPicUrl = "";
                                popWindow.dismiss();
                            }
                        }, new BussinessVoucherPopWindow.TakePhoteListener() {
                            @Override
                            public void takephotol() {
                                // Taking a photo needs camera and both storage permissions; if any
                                // is missing all three are requested with request code 1 and the
                                // photo is not taken in this tap.
                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                        || ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                        || ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    //申请权限
                                    ActivityCompat.requestPermissions(activity, new String[]
                                            {
                                                    Manifest.permission.CAMERA,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            }, 1);
                                } else {
                                    takePhoto();
                                }
                            }
                        }, new BussinessVoucherPopWindow.ChoosePhotoListener() {
                            @Override
                            public void choosephotel() {
                                // Choosing a photo checks only the storage permissions but
                                // requests the camera permission too.
                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                        || ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    //申请权限
                                    ActivityCompat.requestPermissions(activity, new String[]
                                            {
                                                    Manifest.permission.CAMERA,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            }, 1);
                                } else {
                                    choosePhoto();
                                }
                            }
                        });
                        //显示窗口
                        popWindow.showAtLocation((View) findViewById(R.id.toPassangerOrder), Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
                    } else {
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            createOrder();
                        }
                    }
                }
            });
            builder.create().show();
            toPassangerOrder.setClickable(true);
            return false;
        }
        return true;
    }

    //选择照片上传
    private void choosePhoto() {
        // Opens the system picker for images; the CHOOSE_PHOTO result passes the chosen Uri on to
        // cropPhoto.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, Constant.CHOOSE_PHOTO);
    }

    //拍照
    private void takePhoto() {
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // Nothing happens unless external storage is mounted, because the camera output goes
            // to a file in rootFile.
            captureFile = new File(rootFile, filename);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //获取当前系统的android版本号
            int currentapiVersion = Build.VERSION.SDK_INT;
            // Before Android N the camera gets a file Uri; from N on a file Uri cannot be shared,
            // so a FileProvider content Uri with a write grant is used, and its authority is the
            // package name.
            if (currentapiVersion < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
            } else {
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), captureFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, Constant.TAKE_PHOTO);
        }
    }

    /**
     * Re-encodes the image at path as JPEG at quality 100 into cropFile and returns cropFile's
     * path, or null when storage is not mounted or writing fails. Called with cropFile's own path,
     * it rewrites that file in place.
     */
    public String saveImage(String path) {
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // If decodeFile cannot read the image it returns null and compress then throws; that
            // exception is not an IOException, so it reaches the caller's catch block.
            Bitmap bmp = BitmapFactory.decodeFile(path);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(cropFile);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 把数据写入文件
                fos.flush();
                fos.close();
                return cropFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 剪切图片
     */

    private void cropPhoto(Uri uri) {
        cropFile = new File(rootFile, "avatar.jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 force a square crop box, and outputX and outputY size the
        // result at 300 pixels each.
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300); // 输出图片大小
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        // PNG is requested, while the file name ends in .jpg and saveImage later rewrites it as
        // JPEG.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

        intent.putExtra("noFaceDetection", true);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, Constant.CROP_PHOTO);
    }

    /**
     * Reruns takePhoto or choosePhoto only when the request code equals Constant.TAKE_PHOTO or
     * Constant.CHOOSE_PHOTO; grantResults are not inspected.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == Constant.TAKE_PHOTO) {
            takePhoto();
        } else if (requestCode == Constant.CHOOSE_PHOTO) {
            choosePhoto();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;
        switch (requestCode) {

            //添加乘机人（旧乘机人信息进行编辑）
            case 10:
                // Case 10: a null result leaves the current passengers untouched.
                if (data != null) {
                    try {
                        // The picker returns a new list object, so the adapter built in initView
                        // would still show the old one; a fresh adapter is attached and the list
                        // height re-measured.
                        List = (java.util.List<CommonUsers>) data.getSerializableExtra("selectedLinkman");
                        adapter = new PassengerListViewAdapter(context, List, isServant, getIntent().getBooleanExtra("tripFlag", false));
                        expandablelistview.setAdapter(adapter);
                        Apps.setListViewHeightBasedOnChildren(expandablelistview);
                        for (int i = 0; i < List.size(); i++) {
                            // For servant bookings, each passenger with a non-empty code and
                            // document type 1 is checked by the presenter; the index i comes back
                            // in judgeIsServant so the answer lands on the right row.
                            if (isServant) {
                                if (!TextUtils.isEmpty(List.get(i).getCode()) && List.get(i).chooseidcType == 1) {
                                    if (!TextUtils.isEmpty(List.get(i).nameCn)) {
                                        mPresenter.judgeIsServant(List.get(i).nameCn, List.get(i).getCode(), List.get(i).chooseIdcNo, i);
                                    } else {
                                        mPresenter.judgeIsServant(List.get(i).lastName + "/" + List.get(i).firstName, List.get(i).getCode(), List.get(i).chooseIdcNo, i);
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            //修改联系人信息
            case 11:
                // Case 11: the three contact fields are always overwritten; when the returned name
                // is null the views keep their old text, but juge will then ask for contact
                // information.
                if (data != null) {
                    information1 = data.getStringExtra("information1");
                    information2 = data.getStringExtra("information2");
                    information3 = data.getStringExtra("information3");
                    if (information1 != null) {
                        addPersonInformation.setImageResource(R.drawable.bianji_bi);
                        textView17.setText(information1);
                        textView18.setText(information2);
                        textView19.setText(information3);
                        relative5.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 13:
                // Case 13: a position of -1 means nothing to update. Otherwise the row receives
                // nameCn, idcType, idcNo, phone, sex and birthday from the returned JSON; the
                // choose* document fields read by juge and newOrder stay as they were.
                if (data != null) {
                    try {
                        int positon = data.getIntExtra("position", -1);
                        if (positon != -1) {
                            JSONObject commonUsers = new JSONObject(data.getStringExtra("json"));
                            CommonUsers commonUsers1 = CommonUsers.createFromJson(commonUsers);

                            List.get(positon).nameCn = commonUsers1.nameCn;
                            List.get(positon).idcType = commonUsers1.idcType;
                            List.get(positon).idcNo = commonUsers1.idcNo;
                            List.get(positon).phone = commonUsers1.phone;
                            List.get(positon).sex = commonUsers1.sex;
                            List.get(positon).birthday = commonUsers1.birthday;
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 21:
                // Case 21: the audit remark is whatever DialogExamineRemark last saved under
                // "remark"/"edittext", or empty.
                String remark = getSharedPreferences("remark", Context.MODE_PRIVATE).getString("edittext", "");
                if (data != null) {
                    // A non-null result means auditors were chosen; a null result means the user
                    // left ChooseAuditMan without choosing.
                    ArrayList<ChooseAuditManBean.ResultsBean> auditsPerson = (ArrayList<ChooseAuditManBean.ResultsBean>) data.getSerializableExtra("auditsPerson");
                    try {
                        JSONArray orders = new JSONArray();
                        JSONArray order = new JSONArray();
                        JSONObject auditusers = new JSONObject();
                        // Auditors are graded by position: choosing A then B sends grades 1 and 2
                        // and adds "A、B" to names.
                        for (int i = 0; i < auditsPerson.size(); i++) {
                            if (i + 1 == auditsPerson.size()) {
                                names += auditsPerson.get(i).getNameCn();
                            } else {
                                names += ((auditsPerson.get(i)).getNameCn() + "、");
                            }
                            JSONObject auditUsers = new JSONObject();
                            auditUsers.put("userId", Apps.user.userId);
                            auditUsers.put("auditUserId", (auditsPerson.get(i)).getUserId());
                            auditUsers.put("grade", i + 1);
                            order.put(auditUsers);
                        }
                        // Every order from the response gets the same auditor array, remark and
                        // biz code, so split orders go to the same approvers.
                        for (int i = 0; i < orderSize; i++) {
                            JSONObject orderJson = new JSONObject();
                            orderJson.put("orderType", "1");
                            orderJson.put("orderId", orderArray.getJSONObject(i).getString("planeOrderId"));
                            orderJson.put("orderNo", orderArray.getJSONObject(i).getString("planeOrderNo"));
                            orderJson.put("applyRemark", remark);
                            orderJson.put("auditUsers", order);
                            orderJson.put("bizCode", BizCodeUtils.selectBizCode("1"));
                            // For servant bookings payId is "1" when the first passenger has a
                            // code and "0" otherwise; only passenger 0 is consulted.
                            if (isServant) {
                                if (!TextUtils.isEmpty(List.get(0).getCode())) {
                                    orderJson.put("payId", "1");
                                } else {
                                    orderJson.put("payId", "0");
                                }
                            }
                            orders.put(orderJson);
                        }
                        auditusers.put("auditModels", orders);
                        mPresenter.audits(auditusers.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Once standard review was forced (Standardreview), the user may only reopen
                    // ChooseAuditMan or quit through GameOver.
                    if (Standardreview) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage("请选择审批人？");
                        builder.setTitle("提示");

                        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent i = new Intent(context, ChooseAuditMan.class);
                                Bundle b = new Bundle();

                                // auditorList is rebuilt each time from auditUsersBeanList, with
                                // userId filled from auditUserId.
                                auditorList.clear();
                                for (int m = 0; m < auditUsersBeanList.size(); m++) {
                                    TravelFixedAuditorBean.ResultsBean users = new TravelFixedAuditorBean.ResultsBean();
                                    users.setCompanyId(auditUsersBeanList.get(m).getCompanyId());
                                    users.setAuditUserId(auditUsersBeanList.get(m).getAuditUserId());
                                    users.setNameCn(auditUsersBeanList.get(m).getNameCn());
                                    users.setAssignType(auditUsersBeanList.get(m).getAssignType());
                                    users.setUserId(auditUsersBeanList.get(m).getAuditUserId());
                                    users.setGrade(auditUsersBeanList.get(m).getGrade());
                                    auditorList.add(users);
                                }

                                b.putInt("count", auditUsersBeanList.size());
                                b.putParcelableArrayList("auditor", auditorList);
                                i.putExtras(b);
                                startActivityForResult(i, 21);

                            }
                        });

                        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (Apps.dialog != null) {
                                    Apps.dialog.dismiss();
                                }
                                GameOver();
                            }
                        });

                        builder.create().show();
                    } else {
                        // Otherwise the user picks again between the quick channel and standard
                        // review.
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage("请选择审批方式？");
                        builder.setTitle("提示");

                        builder.setPositiveButton("快速通道", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The quick channel sends all orders to auditsUrgency without
                                // auditors; its answer arrives in auditsUrgency.
                                isUrgent = true;
                                dialog.dismiss();
                                try {
                                    JSONArray orders = new JSONArray();
                                    JSONObject auditusers = new JSONObject();
                                    for (int m = 0; m < orderSize; m++) {
                                        JSONObject orderJson = new JSONObject();
                                        orderJson.put("orderType", "1");
                                        orderJson.put("orderId", orderArray.getJSONObject(m).getString("planeOrderId"));
                                        orderJson.put("orderNo", orderArray.getJSONObject(m).getString("planeOrderNo"));
                                        if (isServant) {
                                            if (!TextUtils.isEmpty(List.get(0).getCode())) {
                                                orderJson.put("payId", "1");
                                            } else {
                                                orderJson.put("payId", "0");
                                            }
                                        }
                                        orders.put(orderJson);
                                    }
                                    auditusers.put("auditModels", orders);
                                    mPresenter.auditsUrgency(auditusers.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Standard review either collects a remark first, when the user's
                        // isShowAuditRemark setting is "true", or reopens ChooseAuditMan straight
                        // away.
                        builder.setNegativeButton("标准审批", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isUrgent = false;
                                dialog.dismiss();
                                if (Apps.dialog != null) {
                                    Apps.dialog.dismiss();
                                }
                                if ("true".equals(Apps.user.map.get("isShowAuditRemark"))) {
                                    // Marks this as the remark dialog shown from the
                                    // back-from-auditor path, so its confirm button opens
                                    // ChooseAuditMan itself.
                                    isFristShowExamine = true;
                                    // The dialog is created once and reused; its cancel listener,
                                    // which ends the flow through GameOver, is set again before
                                    // each show.
                                    if (dialogExamineRemark == null) {
                                        dialogExamineRemark = new DialogExamineRemark(context);
                                        dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                GameOver();
                                            }
                                        });
                                        dialogExamineRemark.show();
                                    } else {
                                        dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                GameOver();
                                            }
                                        });
                                        dialogExamineRemark.show();
                                    }
                                } else {
                                    Intent i = new Intent(context, ChooseAuditMan.class);
                                    Bundle b = new Bundle();

                                    auditorList.clear();
                                    for (int m = 0; m < auditUsersBeanList.size(); m++) {
                                        TravelFixedAuditorBean.ResultsBean users = new TravelFixedAuditorBean.ResultsBean();
                                        users.setCompanyId(auditUsersBeanList.get(m).getCompanyId());
                                        users.setAuditUserId(auditUsersBeanList.get(m).getAuditUserId());
                                        users.setNameCn(auditUsersBeanList.get(m).getNameCn());
                                        users.setAssignType(auditUsersBeanList.get(m).getAssignType());
                                        users.setUserId(auditUsersBeanList.get(m).getAuditUserId());
                                        users.setGrade(auditUsersBeanList.get(m).getGrade());
                                        auditorList.add(users);
                                    }

                                    b.putInt("count", auditUsersBeanList.size());
                                    b.putParcelableArrayList("auditor", auditorList);
                                    i.putExtras(b);
                                    startActivityForResult(i, 21);
                                }
                            }
                        });

                        builder.create().show();
                    }
                }
                break;
            case Constant.CROP_PHOTO:
                // CROP_PHOTO: on success the cropped file is re-encoded by saveImage and then read
                // back from the same path for upload.
                if (resultCode == RESULT_OK) {
                    try {
                        saveImage(cropFile.getAbsolutePath());
                        File upFile = new File(cropFile.getAbsolutePath());
                        // Sent as a multipart form with the file under the part name "audit-file"
                        // plus a fixed description part; the result arrives in getUpLoadPic.
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), upFile);
                        MultipartBody.Part file = MultipartBody.Part.createFormData("audit-file", upFile.getName(), requestFile);
                        // add another part within the multipart request
                        String descriptionString = "hello, this is description speaking";
                        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);
                        mPresenter.uploadPic(description, file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case Constant.CHOOSE_PHOTO:
                // CHOOSE_PHOTO: the picked image's Uri goes straight into cropPhoto.
                if (resultCode == RESULT_OK) {
                    //获取选择照片的数据视图
                    Uri path = data.getData();
                    cropPhoto(path);
                }
                break;
            //处理拍照后的图片
            case Constant.TAKE_PHOTO:
                // TAKE_PHOTO: the camera wrote captureFile, which is handed to cropPhoto as a file
                // Uri before Android N and as a FileProvider Uri from N on, mirroring takePhoto.
                if (resultCode == RESULT_OK) {
                    int currentapiVersion = Build.VERSION.SDK_INT;
                    if (currentapiVersion < Build.VERSION_CODES.N) {
                        cropPhoto(Uri.fromFile(captureFile));
                    } else {
                        Uri path = FileProvider.getUriForFile(context, getPackageName(), captureFile);
                        cropPhoto(path);
                    }
                }
                break;
        }

    }

    //删除乘机人
    public static void delete(int position) {
        // Called by the passenger adapter to remove one row; it refreshes the list, total and
        // height, and relies on List, adapter and expandablelistview already being set by
        // initView.
        List.remove(position);
        adapter.notifyDataSetChanged();
        getPrice();
        Apps.setListViewHeightBasedOnChildren(expandablelistview);
    }

    //获取计算价格
    public static void getPrice() {
        // Recomputes allprice from scratch and writes it to allPrice. The insurance charge is the
        // sum of mustBuy sale prices and applies once per passenger. An exception, such as a
        // non-numeric sale price or a missing service fee, is printed and the shown total is not
        // updated.
        try {
            allprice = 0;
            int insurancePrice = 0;
            for (int i = 0; i < list_insurance.size(); i++) {
                if (list_insurance.get(i).isMustBuy()) {
                    insurancePrice += Integer.valueOf(list_insurance.get(i).getSalePrice());
                }
            }
            for (int j = 0; j < List.size(); j++) {
                // Passengers aged 2 to 11 take the child branch; everyone else pays the adult
                // price.
                if (DateTransformationUtils.getAge(startTime, List.get(j).birthday) >= 2 && DateTransformationUtils.getAge(startTime, List.get(j).birthday) < 12) {
                    // A child is priced only when full_price is known and the booking is not for a
                    // servant; otherwise a message says the flight has no child fares and the
                    // child adds nothing.
                    if (full_price != 0 && isServant == false) {
                        // For airline code "9C" a child pays facePrice plus insurance.
                        if (flights.hbid.equals("9C")) {
                            allprice += facePrice + insurancePrice;
                        } else {
                            // Other airlines charge half of full_price rounded up to a multiple of
                            // 10: with full_price 1235, 1235 / 2 is 617 in integer division, 61.7
                            // after dividing by 10, 62 after ROUND_UP, so the child fare is 620.
                            BigDecimal divide = new BigDecimal(full_price / 2).divide(new BigDecimal(10));
                            BigDecimal bigDecimal = divide.setScale(0, BigDecimal.ROUND_UP);
                            double sale = bigDecimal.doubleValue();
                            allprice += sale * 10 + insurancePrice;
                        }
                        // Each priced child also pays the service fee, plus 10 when the fuel fee
                        // exceeds 10: ranyou 20 adds 10, ranyou 10 adds nothing.
                        allprice = allprice + servicePrice.doubleValue();
                        allprice = allprice + (ranyou > 10 ? 10 : 0);
                    } else {
                        if (StringUtils.hasText(List.get(j).nameCn)) {
                            Toast.makeText(Apps.getAppContext(), List.get(j).nameCn + "是儿童，该航班不支持儿童票", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(Apps.getAppContext(), List.get(j).lastName + "/" + List.get(j).firstName + "是儿童，该航班不支持儿童票", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Adult example: fare 800, airport fee 50, fuel 20, one mandatory insurance at
                    // 30 and no service fee add 900 per adult.
                    allprice += facePrice + jijian + ranyou + insurancePrice;
                    allprice = allprice + servicePrice.doubleValue();
                }
            }
            allPrice.setText("" + allprice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直接下单
     */
    private void newOrder() {
        // Builds the full order JSON and posts it to planeOrders; success leads into the approval
        // or payment flow, a conflict reply may resend with ignoreConflict set, and other replies
        // show the server message.
        AsyncHttpClient client = new AsyncHttpClient();
        // Three minutes (1000 * 60 * 3 = 180000 ms).
        client.setTimeout(1000 * 60 * 3);
        String url = Port.URL + "planeOrders";
        JSONObject json = new JSONObject();
        JSONObject concat = new JSONObject();
        try {
            // A delay reason saved under "intents" marks the order as a delayed booking; toWhere
            // and GameOver clear it after an order.
            String delayBookingReason = "" + SPUtils.get(this, "intents", "delayBookingReason", "");
            if (!TextUtils.isEmpty(delayBookingReason)) {
                json.put("isDelayBooking", true);
                json.put("delayBookingReason", "" + SPUtils.get(this, "intents", "delayBookingReason", ""));
            }
            json.put("ignoreConflict", ignoreConflict);
            concat.put("name", information1);
            concat.put("mobile", information2);
            concat.put("email", information3);
            json.put("contact", concat);
            JSONArray jsonArray = new JSONArray();
            // One entry per passenger with cost centre data, name, document, type, phone, service
            // fee and insurances; paxId is the contactId filled in by addUpdateTravelPerson.
            for (int i = 0; i < List.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                if (List.get(i).costCenterId != 0) {
                    jsonObject.put("costCenterId", List.get(i).costCenterId);
                }
                if (List.get(i).getCostCenterRemarkList() != null) {
                    if (List.get(i).getCostCenterRemarkList().size() > 0) {
                        JSONArray costCenterRemarks = new JSONArray();
                        for (int l = 0; l < List.get(i).getCostCenterRemarkList().size(); l++) {
                            costCenterRemarks.put(List.get(i).getCostCenterRemarkList().get(l));
                        }
                        jsonObject.put("costCenterRemark", costCenterRemarks);
                    }
                }
                // idcName is the Chinese name when StringUtils.hasText reports it that way,
                // otherwise "last/first". juge and getPrice use the same test.
                if (StringUtils.hasText(List.get(i).nameCn)) {
                    jsonObject.put("idcName", List.get(i).nameCn);
                } else {
                    jsonObject.put("idcName", List.get(i).lastName + "/" + List.get(i).firstName);

                }
                // bankId is sent only when the passenger has both a selection and a code.
                if (!TextUtils.isEmpty(List.get(i).getSelect()) && !TextUtils.isEmpty(List.get(i).getCode())) {
                    jsonObject.put("bankId", List.get(i).getCode());
                }
                jsonObject.put("paxSource", 0);
                jsonObject.put("paxId", List.get(i).contactId);
                jsonObject.put("sex", List.get(i).sex);
                jsonObject.put("birthday", List.get(i).birthday);
                jsonObject.put("idcNo", List.get(i).chooseIdcNo);
                jsonObject.put("idcType", List.get(i).chooseidcType);
                // Passengers under 12 at departure are sent as "CNN", everyone else as "ADT"; juge
                // has already refused infants.
                if (DateTransformationUtils.getAge(startTime, List.get(i).birthday) < 12) {
                    jsonObject.put("passengerType", "CNN");
                } else {
                    jsonObject.put("passengerType", "ADT");
                }
                jsonObject.put("phone", List.get(i).phone);
                // The same service fee goes with every passenger.
                jsonObject.put("purServicePrice", servicePrice);
                JSONArray insurancesJson = new JSONArray();
                // Each mandatory insurance is attached to every passenger with a count array
                // holding 1.
                for (int j = 0; j < list_insurance.size(); j++) {
                    if (list_insurance.get(j).isMustBuy()) {
                        JSONObject insuranceJson = new JSONObject();
                        JSONArray countJson = new JSONArray();
                        countJson.put(1);
                        insuranceJson.put("count", countJson);
                        insuranceJson.put("id", list_insurance.get(j).getId());
                        insurancesJson.put(insuranceJson);
                    }
                }
                if (insurancesJson.length() > 0) {
                    jsonObject.put("insurances", insurancesJson);
                }

                jsonArray.put(jsonObject);
            }
            json.put("passengers", jsonArray);


            // The ods block identifies the booked flight by cache id and records the lowest-fare
            // alternatives and the not-lowest reason.
            JSONObject jsonObject = new JSONObject();
            JSONObject notLowestReasonJson = new JSONObject();

            if (code != 0) {
                notLowestReasonJson.put("name", name);
                notLowestReasonJson.put("code", code);
            }
            JSONObject lowestCurrentJson = new JSONObject();
            JSONObject lowestHalfHourJson = new JSONObject();
            JSONObject lowestOneHourJson = new JSONObject();
            JSONObject lowestTwoHourJson = new JSONObject();

            lowestCurrentJson.put("cacheId", lowestNowFlight_cacheId);
            lowestHalfHourJson.put("cacheId", lowestHalfHourFlight_cacheId);
            lowestOneHourJson.put("cacheId", lowestOneHourFlight_cacheId);
            lowestTwoHourJson.put("cacheId", lowestTwoHourFlight_cacheId);
            if (lowestChoice != 0) {
                jsonObject.put("lowestChoice", String.valueOf(lowestChoice));
            }
            jsonObject.put("cacheId", selectFlight_cacheId);
            jsonObject.put("lowestCurrent", lowestCurrentJson);
            jsonObject.put("lowestHalfHour", lowestHalfHourJson);
            jsonObject.put("lowestOneHour", lowestOneHourJson);
            jsonObject.put("lowestTwoHour", lowestTwoHourJson);
            jsonObject.put("notLowestReason", notLowestReasonJson);
            JSONArray odsJson = new JSONArray();
            odsJson.put(jsonObject);
            json.put("ods", odsJson);
            // Trip bookings also carry the travel order and trip ids saved in the "level"
            // preferences, each only when present.
            if (getIntent().getBooleanExtra("tripFlag", false)) {
                if (SPUtils.contains(this, "level", "travelOrderId")) {
                    json.put("travelOrderId", "" + SPUtils.get(this, "level", "travelOrderId", ""));
                }
                if (SPUtils.contains(this, "level", "travelTripId")) {
                    json.put("travelTripId", "" + SPUtils.get(this, "level", "travelTripId", ""));
                }
            }
            // Exactly one voucher form is sent: travelToken for a picture upload, otherwise tripNo
            // and authenticator, which may be null when no popup was shown.
            json.put("isExsitfile", isExsitfile);
            if (isExsitfile) {
                json.put("travelToken", upLoadPicUrl);
            } else {
                json.put("tripNo", tripNo);
                json.put("authenticator", authenticator);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request body is json serialized as UTF-8 and posted as application/json with the
        // headers below.
        StringEntity entity = null;
        HttpPost httpPost = new HttpPost(url);
        try {
            httpPost.setEntity(new StringEntity(json.toString()));
            entity = new StringEntity(json.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.post(context, url, entity, "application/json", new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                try {
                    if (errorResponse != null) {
                        JSONObject res = new JSONObject(errorResponse.toString());
                        if (res.has("customMsg")) {
                            if ("用户登录超时，页面已过期，请重新登录".equals(res.getString("customMsg"))) {
                                Toast.makeText(PassengerWriteActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                // 跳转到重新登录页面，重新登录
                                Intent intent = new Intent(PassengerWriteActivity.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                toPassangerOrder.setClickable(true);
                            }
                        } else {

                            toPassangerOrder.setClickable(true);
                        }
                    } else {
                        toPassangerOrder.setClickable(true);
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
                toPassangerOrder.setClickable(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {


                    // Both loading dialogs are closed before the response is read.
                    mDiaLogloading.dismiss();

                    JSONObject res = new JSONObject(response.toString());
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                    if (res.getBoolean("success")) {
                        // On success the first order supplies the payment page data; the audit
                        // list built here is not sent, since the approval dialogs rebuild their
                        // own.
                        orderArray = res.getJSONArray("results");
                        orderSize = orderArray.length();
                        createTime = orderArray.getJSONObject(0).getLong("createTime");
                        orderId = orderArray.getJSONObject(0).getString("planeOrderId");
                        planeOrderNo = orderArray.getJSONObject(0).getString("planeOrderNo");
                        JSONArray orders = new JSONArray();
                        JSONObject auditusers = new JSONObject();
                        for (int m = 0; m < orderSize; m++) {
                            JSONObject orderJson = new JSONObject();
                            orderJson.put("orderType", "1");
                            orderJson.put("orderId", orderArray.getJSONObject(m).getString("planeOrderId"));
                            orderJson.put("orderNo", orderArray.getJSONObject(m).getString("planeOrderNo"));
                            if (PassengerWriteActivity.isServant) {
                                if (!TextUtils.isEmpty(List.get(0).getCode())) {
                                    orderJson.put("payId", "1");
                                } else {
                                    orderJson.put("payId", "0");
                                }
                            }
                            orders.put(orderJson);
                        }

                        auditusers.put("auditModels", orders);
                        String audit = orderArray.getJSONObject(0).getString("audit");
                        JSONObject auditJson = new JSONObject(audit);
                        // The first order's "audit" string decides the flow: with openAudit its
                        // auditors are stored and isUrgentShow starts approval; without it a
                        // single order goes to payment, and GameOver runs either way.
                        if (auditJson.getBoolean("openAudit")) {
                            if (auditJson.has("auditUsers")) {
                                JSONArray auditUsers = auditJson.getJSONArray("auditUsers");
                                for (int i = 0; i < auditUsers.length(); i++) {
                                    JSONObject auditUsersJson = (JSONObject) auditUsers.get(i);
                                    AuditUsersBean auditUsersBean = new AuditUsersBean();
                                    auditUsersBean.setAssignType(auditUsersJson.getString("assignType"));
                                    auditUsersBean.setAuditUserId(auditUsersJson.getString("auditUserId"));
                                    auditUsersBean.setCompanyId(auditUsersJson.getString("companyId"));
                                    auditUsersBean.setGrade(auditUsersJson.getInt("grade"));
                                    auditUsersBean.setNameCn(auditUsersJson.getString("nameCn"));
                                    auditUsersBean.setUserId(auditUsersJson.getString("userId"));
                                    auditUsersBeanList.add(auditUsersBean);
                                }
                            }
                            isUrgent = auditJson.getBoolean("openUrgent");

                            isUrgentShow();
                        } else {
                            if (orderSize == 1) {
                                toWhere();
                            }
                            GameOver();
                        }
                    } else {
                        if (res.has("customMsg")) {
                            // A customMsg containing the conflict word means passengers clash with
                            // other bookings; exception code 162 lets the user continue and resend
                            // with ignoreConflict 1, while code 164 only lists the passengers and
                            // lets the user cancel.
                            if (res.getString("customMsg").contains("冲突")) {
                                JSONArray jsonArray = res.getJSONArray("results");
                                if (res.getInt("exceptionCode") == 162) {
                                    String msg = "系统检测到您选择的以下旅客行程存在冲突,确认继续下单么？";
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        msg += "\n" + "姓名:" + jsonArray.getJSONObject(i).getString("idcName") + ", 证件号:" + jsonArray.getJSONObject(i).getString("idcNo");
                                    }
                                    final CustomDialog.Builder builder = new CustomDialog.Builder(PassengerWriteActivity.this);
                                    builder.setTitle("提示");
                                    builder.setMessage(msg);
                                    builder.setPositiveButton("取消订票", new android.content.DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    builder.setNegativeButton("继续订票", new android.content.DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The retry goes straight to newOrder with the same
                                            // passengers; createOrder and the voucher step are not
                                            // repeated.
                                            ignoreConflict = 1;
                                            mDiaLogloading.show();
                                            newOrder();

                                        }
                                    });
                                    builder.create().show();
                                } else if (res.getInt("exceptionCode") == 164) {
                                    String msg = "系统检测到您选择的以下旅客行程存在冲突,请修改旅客后再次提交";
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        msg += "\n" + "姓名:" + jsonArray.getJSONObject(i).getString("idcName") + ", 证件号:" + jsonArray.getJSONObject(i).getString("idcNo");
                                    }
                                    final CustomDialog.Builder builder = new CustomDialog.Builder(PassengerWriteActivity.this);
                                    builder.setTitle("提示");
                                    builder.setMessage(msg);
                                    builder.setPositiveButton("取消订票", new android.content.DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                }
                            } else {
                                // Any other failure message is shown in an OK dialog; both
                                // branches show the same text.
                                if (res.has("results")) {
                                    final CustomDialog.Builder builder = new CustomDialog.Builder(PassengerWriteActivity.this);
                                    builder.setTitle("提示");
                                    builder.setMessage(res.getString("customMsg"));
                                    builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                } else {
                                    final CustomDialog.Builder builder = new CustomDialog.Builder(PassengerWriteActivity.this);
                                    builder.setTitle("提示");
                                    builder.setMessage(res.getString("customMsg"));
                                    builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                }
                            }
                        } else {
                            Toast.makeText(context, res.getString("customMsg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Opens PassengerTickestPayActivity for the first created order with its number, id, creation
     * time, total and cabin name, then clears the delay reason and finishes this screen, returning
     * trip bookings to BussinessTripManagementActivity first.
     */
    private void toWhere() {
        if (Apps.dialog != null) {
            Apps.dialog.dismiss();
        }
        // 订票成功跳转到支付页面
        Intent intent = new Intent(context, PassengerTickestPayActivity.class);
        intent.putExtra("isBack", false);
        SharedPreferences sharedPreferences = getSharedPreferences("planeticket", Context.MODE_PRIVATE);
        String departCityName = sharedPreferences.getString("departCityName", "");
        String arriveCityName = sharedPreferences.getString("arriveCityName", "");
        // The city title follows the same source rule as initView's title.
        if (getIntent().getBooleanExtra("tripFlag", false)) {
            intent.putExtra("city", getIntent().getStringExtra("departCityName") + "--" + getIntent().getStringExtra("arriveCityName"));
        } else {
            intent.putExtra("city", departCityName + "--" + arriveCityName);
        }
        intent.putExtra("startTime", startTime + " " + flights.startTime);
        intent.putExtra("price", allprice);
        intent.putExtra("createTime", createTime);
        intent.putExtra("orderId", orderId);
        intent.putExtra("planeOrderNo", planeOrderNo);
        intent.putExtra("G", true);
        intent.putExtra("orderType", 1);
        intent.putExtra("cabin_NameCn", fightSeats.cablinClass_NameCn);
        startActivity(intent);
        SPUtils.put(this, "intents", "delayBookingReason", "");
        if (getIntent().getBooleanExtra("tripFlag", false)) {
            ActivityStack.getInstance().finishToActivity(BussinessTripManagementActivity
                    .class, true);
        }
        finish();
    }

    /**
     * Ends the booking flow: finishes the activities registered in activityfinishList, warns when
     * the booking was split into several orders, returns trip bookings to the trip list, clears
     * the delay reason and finishes this screen. Callers that first call toWhere end up finishing
     * twice.
     */
    private void GameOver() {
        CommonUtil.finishfinishActivity(CommonUtil.activityfinishList);
        if (orderSize > 1) {
            Toast.makeText(context, "为方便出票，已将您的多程(或儿童成人混合)订单拆分，需要您分别支付拆分后的订单！", Toast.LENGTH_LONG).show();
        }
        if (getIntent().getBooleanExtra("tripFlag", false)) {
            ActivityStack.getInstance().finishToActivity(BussinessTripManagementActivity
                    .class, true);
        }
        SPUtils.put(this, "intents", "delayBookingReason", "");
        finish();

    }

    /**
     * 提示信息，确认后结束下单流程
     */
    private void getOut(String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(msg);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                GameOver();
            }
        });

        builder.create().show();
    }

    //验舱
    private void validateCabin() {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.setTimeout(60 * 1000);
        String url = Port.URL + "planeOrders/validateCabin";
        JSONArray json = new JSONArray();
        JSONArray cabinsJson = new JSONArray();
        JSONObject cabinJson = new JSONObject();
        JSONObject segmentJson = new JSONObject();
        try {
            cabinJson.put("cacheId", fightSeats.cacheId);
            // Servant bookings ask the server not to validate the price here; validateCabinNew
            // checks it instead.
            cabinJson.put("validatePrice", !isServant);
            cabinJson.put("fareId", "");
            cabinJson.put("fareStrategyId", "");
            segmentJson.put("departAirportCode", flights.departAirportCode);
            segmentJson.put("arriveAirportCode", flights.arriveAirportCode);
            segmentJson.put("airlineCode", flights.hbid);
            segmentJson.put("flightNo", flights.flightNo);
            // Take-off time is the departure date joined with the flight's start time and ":00"
            // seconds, so "08:30" becomes "08:30:00" before DateAllUtils.getLong converts it.
            segmentJson.put("takeOffTime", DateAllUtils.getLong(getIntent().getStringExtra("departTime") + " " + flights.startTime + ":00"));
            // The cabin code comes from the static chooseSeat of PassengerTicketsPriceAc, so that
            // screen must have set it before this one starts.
            segmentJson.put("cabin", PassengerTicketsPriceAc.chooseSeat.cabin);
            json.put(segmentJson);
            cabinJson.put("segments", json);
            cabinsJson.put(cabinJson);
            System.out.println(cabinsJson);

        } catch (Exception e) {
            e.printStackTrace();
        }
        StringEntity entity = null;
        HttpPost httpPost = new HttpPost(url);
        try {
            httpPost.setEntity(new StringEntity(cabinsJson.toString()));
            entity = new StringEntity(cabinsJson.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        asyncHttpClient.addHeader("version", Constant.version);
        asyncHttpClient.addHeader("token", Apps.getToken());
        asyncHttpClient.addHeader("access", Apps.access);
        asyncHttpClient.addHeader("Content-Type", Apps.ContentType);
        asyncHttpClient.addHeader("User-Agent", Apps.getUserAgent());
        asyncHttpClient.post(context, url, entity, "application/json", new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Any JSON failure ends with a dialog whose button closes this screen, unless
                // customMsg is the login-timeout text, which sends the user to login instead.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                if (isServant) {
                    validateCabinNew();
                }
                try {
                    if (errorResponse != null) {
                        JSONObject res = new JSONObject(errorResponse.toString());
                        if (res.has("customMsg")) {
                            if ("用户登录超时，页面已过期，请重新登录".equals(res.getString("customMsg"))) {
                                Toast.makeText(PassengerWriteActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                // 跳转到重新登录页面，重新登录
                                Intent intent = new Intent(PassengerWriteActivity.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                final CustomDialog.Builder builder = new CustomDialog.Builder(PassengerWriteActivity.this);
                                builder.setTitle("提示");
                                builder.setMessage("核价失败，请重新选择航班");
                                builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                                builder.create().show();
                            }
                        } else {
                            final CustomDialog.Builder builder = new CustomDialog.Builder(PassengerWriteActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("核价失败，请重新选择航班");
                            builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        final CustomDialog.Builder builder = new CustomDialog.Builder(PassengerWriteActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("核价失败，请重新选择航班");
                        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        builder.create().show();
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
                if (isServant) {
                    validateCabinNew();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Success handling reads only the first result and its first price entry.
                super.onSuccess(statusCode, headers, response);
                try {
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                    if (isServant) {
                        validateCabinNew();
                    }
                    JSONObject res = new JSONObject(response.toString());
                    if (res.getBoolean("success")) {
                        JSONArray jsonArray = res.getJSONArray("results");
                        if (jsonArray != null && jsonArray.length() > 0) {

                            // A missing standardPrice sets full_price to 0, which blocks child
                            // fares in getPrice.
                            if (jsonArray.getJSONObject(0).has("standardPrice")) {
                                full_price = jsonArray.getJSONObject(0).optInt("standardPrice");
                            } else {
                                full_price = 0;
                            }
                            JSONArray prices = jsonArray.getJSONObject(0).getJSONArray("prices");
                            if (prices != null && prices.length() > 0) {
                                JSONObject jsonObject = prices.getJSONObject(0);
                                if (jsonObject.has("price")) {
                                    // facePrice is replaced and the fare label updated before the
                                    // comparison with the earlier price.
                                    facePrice = jsonObject.getInt("price");
                                    ticketsPrice.setText("成人票价:¥" + jsonObject.getInt("price"));
                                    // When the price changed, the OK button keeps the booking at
                                    // the new price and the cancel button sets ContinueReserve and
                                    // returns to PassengerTicketsList; an intent without "price"
                                    // (-1) always shows this dialog.
                                    if (chuan_price != facePrice) {
                                        CustomDialog.Builder builder = new CustomDialog.Builder(PassengerWriteActivity.this);
                                        builder.setTitle("提示");
                                        builder.setMessage("您当前预订的航班价格已发生变动，原查询价格￥" + chuan_price + ",实际核价价格￥" + facePrice + ",您是否继续预订?");
                                        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                SPUtils.put(context, "intents", "ContinueReserve", true);
                                                toActivity(PassengerTicketsList.class, null);
                                                finish();
                                            }
                                        });
                                        builder.create().show();
                                    }
                                }
                                // Verified airport and fuel fees replace the strings in flights
                                // before being parsed below.
                                if (jsonObject.has("airportCstFee")) {
                                    flights.jianSheFei = jsonObject.getString("airportCstFee");
                                }
                                if (jsonObject.has("fuelFee")) {
                                    flights.ranYouFei = jsonObject.getString("fuelFee");
                                }
                                if (jsonObject.has("cabins")) {
                                    JSONArray cabins = jsonObject.getJSONArray("cabins");
                                    if (cabins != null && cabins.length() > 0) {
                                        // Fewer remaining seats than fightSeats.quantity only
                                        // produces a warning; quantity itself is not changed, so
                                        // juge still checks against the original figure.
                                        int leftCount = cabins.getJSONObject(0).getInt("leftCount");
                                        if (fightSeats.quantity > leftCount) {
                                            CustomDialog.Builder builder = new CustomDialog.Builder(PassengerWriteActivity.this);
                                            builder.setTitle("提示");
                                            builder.setMessage("当前航班只剩余" + leftCount + "张票");
                                            builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        }
                                    }
                                }
                                // Fees are re-parsed and shown, but the total is recomputed only
                                // at the next getPrice call.
                                jijian = Integer.parseInt(flights.jianSheFei);
                                ranyou = Integer.parseInt(flights.ranYouFei);
                                int jijianranyouPrice = jijian + ranyou;
                                jijianranyou.setText("机建+燃油 ¥" + jijianranyouPrice);
                            }
                        }
                    } else {
                        // A refusal shows the server's message, and its button returns to the
                        // flight list with ContinueReserve set.
                        CustomDialog.Builder builder = new CustomDialog.Builder(PassengerWriteActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage(res.getString("customMsg"));
                        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SPUtils.put(context, "intents", "ContinueReserve", true);
                                toActivity(PassengerTicketsList.class, null);
                                finish();
                            }
                        });
                        builder.create().show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //校验GP价格
    private void validateCabinNew() {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.setTimeout(60 * 1000);
        String url = Port.URL + "planeOrders/validateGPPrice";
        JSONArray json = new JSONArray();
        JSONArray cabinsJson = new JSONArray();
        JSONObject cabinJson = new JSONObject();
        JSONObject segmentJson = new JSONObject();
        try {
            cabinJson.put("cacheId", fightSeats.cacheId);
            cabinJson.put("fareId", "");
            cabinJson.put("fareStrategyId", "");
            segmentJson.put("departAirportCode", flights.departAirportCode);
            segmentJson.put("arriveAirportCode", flights.arriveAirportCode);
            segmentJson.put("airlineCode", flights.hbid);
            segmentJson.put("flightNo", flights.flightNo);
            segmentJson.put("takeOffTime", DateAllUtils.getLong(getIntent().getStringExtra("departTime") + " " + flights.startTime + ":00"));
            segmentJson.put("cabin", PassengerTicketsPriceAc.chooseSeat.cabin);
            json.put(segmentJson);
            cabinJson.put("segments", json);
            cabinsJson.put(cabinJson);
            System.out.println(cabinsJson);

        } catch (Exception e) {
            e.printStackTrace();
        }
        StringEntity entity = null;
        HttpPost httpPost = new HttpPost(url);
        try {
            httpPost.setEntity(new StringEntity(cabinsJson.toString()));
            entity = new StringEntity(cabinsJson.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        asyncHttpClient.addHeader("version", Constant.version);
        asyncHttpClient.addHeader("token", Apps.getToken());
        asyncHttpClient.addHeader("access", Apps.access);
        asyncHttpClient.addHeader("Content-Type", Apps.ContentType);
        asyncHttpClient.addHeader("User-Agent", Apps.getUserAgent());
        asyncHttpClient.post(context, url, entity, "application/json", new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                try {
                    if (errorResponse != null) {
                        JSONObject res = new JSONObject(errorResponse.toString());
                        if (res.has("customMsg")) {
                            if ("用户登录超时，页面已过期，请重新登录".equals(res.getString("customMsg"))) {
                                Toast.makeText(PassengerWriteActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                // 跳转到重新登录页面，重新登录
                                Intent intent = new Intent(PassengerWriteActivity.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                final CustomDialog.Builder builder = new CustomDialog.Builder(PassengerWriteActivity.this);
                                builder.setTitle("提示");
                                builder.setMessage("核价失败，请重新选择航班");
                                builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                                builder.create().show();
                            }
                        } else {
                            final CustomDialog.Builder builder = new CustomDialog.Builder(PassengerWriteActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("核价失败，请重新选择航班");
                            builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        final CustomDialog.Builder builder = new CustomDialog.Builder(PassengerWriteActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("核价失败，请重新选择航班");
                        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        builder.create().show();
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

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                    JSONObject res = new JSONObject(response.toString());
                    if (res.getBoolean("success")) {
                        JSONArray jsonArray = res.getJSONArray("results");
                        if (jsonArray != null && jsonArray.length() > 0) {

                            // The verified price is the first element of "results", read as a
                            // plain integer.
                            int price = jsonArray.getInt(0);

                            if (chuan_price != price) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(PassengerWriteActivity.this);
                                builder.setTitle("提示");
                                builder.setMessage("您当前预订的航班价格已发生变动，原查询价格￥" + chuan_price + ",实际核价价格￥" + price + ",您是否继续预订?");
                                builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SPUtils.put(context, "intents", "ContinueReserve", true);
                                        toActivity(PassengerTicketsList.class, null);
                                        finish();
                                    }
                                });
                                builder.create().show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Stores the voucher, cost-centre-remark and monthly-password flags and the service fee; a fee
     * equal to zero by compareTo, whatever its scale, blanks the label.
     */
    @Override
    public void getKefuConfiguration(KefuConigurationBean bean) {
        OrderLimitByTravelToken = bean.getResults().isOrderLimitByTravelToken();
        isCostCenterRemarkRequired = bean.getResults().isCostCenterRemarkRequired();
        isCivilPlaneMonthPwd = bean.getResults().isIsCivilPlaneMonthPwd();
        if (bean.getResults().getFltServiceOnline() != null) {
            servicePrice = bean.getResults().getFltServiceOnline();
            if(servicePrice.compareTo(BigDecimal.ZERO) == 0){
                tvServicePrice.setText("");
            }else{
                tvServicePrice.setText("服务费 ￥"+servicePrice);
            }
        }else{
            servicePrice = BigDecimal.ZERO;
            tvServicePrice.setText("");
        }
    }

    @Override
    public void pinyin(PinyinBean bean) {

    }

    /**
     * Called after createOrder has synced the passengers. Each passenger takes the contactId of
     * the first result whose name matches, then newOrder posts the order when the network is up.
     */
    @Override
    public void addUpdateTravelPerson(AddUpdateFrequentPassengerBean bean) {
        for (int i = 0; i < List.size(); i++) {
            for (int j = 0; j < bean.getResults().size(); j++) {
                if (!TextUtils.isEmpty(List.get(i).nameCn)) {
                    // Chinese names are matched against getName; other passengers are matched on
                    // firstName + lastName with no separator against getFullName, and a passenger
                    // with no match keeps its old contactId.
                    if (List.get(i).nameCn.equals(bean.getResults().get(j).getName())) {
                        List.get(i).contactId = bean.getResults().get(j).getContactId();
                        break;
                    }
                } else {
                    if ((List.get(i).firstName + List.get(i).lastName).equals(bean.getResults().get(j).getFullName())) {
                        List.get(i).contactId = bean.getResults().get(j).getContactId();
                        break;
                    }
                }
            }

        }
        if (NetUtils.isNetworkErrThenShowMsg()) {
            Apps.show(context, "提交订单中");
            newOrder();
        }
    }

    //获取保险列表
    @Override
    public void getInsurance(InsuranceBean bean) {
        if (bean.isSuccess()) {
            if (bean.getResults() != null && bean.getResults().size() > 0) {
                list_insurance = bean.getResults();
                for (int i = 0; i < bean.getResults().size(); i++) {
                    //机票预订保险
                    if ("true".equals(Apps.user.map.get("isCivDefaultUseIns"))) {
                        if (bean.getResults().get(i).getId() == 10) {
                            bean.getResults().get(i).setMustBuy(true);
                        }
                    }
                    // parseInt runs inside the loop, so a non-numeric infoSource throws here and
                    // no adapter is attached.
                    if (Integer.parseInt(fightSeats.infoSource) == 2) {
                        //航司直连保险
                        if ("true".equals(Apps.user.map.get("isCivAirlineIns"))) {
                            if (bean.getResults().get(i).getId() == 10) {
                                bean.getResults().get(i).setMustBuy(true);
                            }
                        }
                    } else if (Integer.parseInt(fightSeats.infoSource) == 3) {
                        //携程保险
                        if ("true".equals(Apps.user.map.get("isCivCtripIns"))) {
                            if (bean.getResults().get(i).getId() == 10) {
                                bean.getResults().get(i).setMustBuy(true);
                            }
                        }
                    } else if (Integer.parseInt(fightSeats.infoSource) == 20) {
                        //两方保险
                        if ("true".equals(Apps.user.map.get("isCivTwoPartIns"))) {
                            if (bean.getResults().get(i).getId() == 10) {
                                bean.getResults().get(i).setMustBuy(true);
                            }
                        }
                    } else if (Integer.parseInt(fightSeats.infoSource) == 30) {
                        //三方保险
                        if ("true".equals(Apps.user.map.get("isCivThreePartIns"))) {
                            if (bean.getResults().get(i).getId() == 10) {
                                bean.getResults().get(i).setMustBuy(true);
                            }
                        }
                    }
                }
                // The adapter receives the same product objects as list_insurance, so mustBuy
                // changes made through it feed getPrice and newOrder.
                insuranceAdapter = new InsuranceAdapter(this, this, bean.getResults(), isServant, fightSeats);
                instruce.setAdapter(insuranceAdapter);
            }
        } else {
            CommonUtil.showShortToast(this, bean.getMsg());
        }
    }

    //乘机人身份校验结果
    @Override
    public void judgeIsServant(JudgeIsServantBean results) {
        List.get(results.getPosition()).setResults(results.getResults());
        adapter.notifyDataSetChanged();
    }

    //提交审批人结果
    @Override
    public void audits(AuditsUrgencyBean data) {
        if (data.getCode() == 200) {
            if (data.getResults() != null && data.getResults().size() > 0) {
                getOut("您的订单已提交给指定审批人:" + names + "审批人会在" + DateAllUtils.getTime(data.getResults().get(0).getEndTime()) + "前审批,请耐心等待!");
            }
        } else {
            CommonUtil.showShortToast(this, data.getMsg());
        }
    }

    //快速通道审批结果
    @Override
    public void auditsUrgency(AuditsUrgencyBean data) {
        if (data.getCode() == 200) {
            if (orderSize == 1) {
                toWhere();
            }
            GameOver();
        } else {
            CommonUtil.showShortToast(this, data.getMsg());
        }
    }

    @Override
    public void directPay() {
        if (orderSize == 1) {
            toWhere();
        }
        GameOver();
    }

    @Override
    public void auditsCheckString(String string) {
        GameOver();
    }


    /**
     * Remark dialog shown before choosing auditors; confirm saves the trimmed text to
     * "remark"/"edittext", where onActivityResult case 21 reads it into each audit request.
     * Backing out runs the cancel listener that the caller sets, which calls GameOver.
     */
    public class DialogExamineRemark extends Dialog {
        private Button btn_confirm;
        private EditText et_content;

        public DialogExamineRemark(Context context) {
            super(context);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 设置内容结构
            this.setContentView(R.layout.dialog_examine_remark);
            btn_confirm = (Button) findViewById(R.id.btn_confirm);
            et_content = (EditText) findViewById(R.id.et_content);
            setCanceledOnTouchOutside(false);

            // The saved remark is restored only when isFristShowExamine is already set when the
            // dialog is created; a reused dialog is not refilled.
            if (isFristShowExamine) {
                SharedPreferences sharedPreferences = getSharedPreferences("remark", Context.MODE_PRIVATE);
                et_content.setText(sharedPreferences.getString("edittext", ""));
            }

            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    SharedPreferences sharedPreferences1 = getSharedPreferences("remark", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences1.edit();
                    editor.putString("edittext", et_content.getText().toString().trim());
                    editor.commit();
                    // Both branches end in ChooseAuditMan with request code 21; only the
                    // ExamineRemark path can turn on Standardreview.
                    if (isFristShowExamine) {
                        Intent i = new Intent(context, ChooseAuditMan.class);
                        Bundle b = new Bundle();

                        auditorList.clear();
                        for (int m = 0; m < auditUsersBeanList.size(); m++) {
                            TravelFixedAuditorBean.ResultsBean users = new TravelFixedAuditorBean.ResultsBean();
                            users.setCompanyId(auditUsersBeanList.get(m).getCompanyId());
                            users.setAuditUserId(auditUsersBeanList.get(m).getAuditUserId());
                            users.setNameCn(auditUsersBeanList.get(m).getNameCn());
                            users.setAssignType(auditUsersBeanList.get(m).getAssignType());
                            users.setUserId(auditUsersBeanList.get(m).getAuditUserId());
                            users.setGrade(auditUsersBeanList.get(m).getGrade());
                            auditorList.add(users);
                        }

                        b.putInt("count", auditUsersBeanList.size());
                        b.putParcelableArrayList("auditor", auditorList);
                        i.putExtras(b);
                        startActivityForResult(i, 21);
                    } else {
                        ExamineRemark(et_content.getText().toString().trim());
                    }
                }
            });

        }
    }


    /**
     * Opens ChooseAuditMan with the stored auditors under request code 21. The remark argument is
     * not read here; the text reaches the audit request through the "remark" preferences.
     */
    public void ExamineRemark(String remark) {
        // When the quick channel was not offered, later returns without a chosen auditor allow
        // only picking again or quitting.
        if (isQuickFlag) {
            Standardreview = true;
        }
        Intent i = new Intent(context, ChooseAuditMan.class);
        Bundle b = new Bundle();

        auditorList.clear();
        for (int m = 0; m < auditUsersBeanList.size(); m++) {
            TravelFixedAuditorBean.ResultsBean users = new TravelFixedAuditorBean.ResultsBean();
            users.setCompanyId(auditUsersBeanList.get(m).getCompanyId());
            users.setAuditUserId(auditUsersBeanList.get(m).getAuditUserId());
            users.setNameCn(auditUsersBeanList.get(m).getNameCn());
            users.setAssignType(auditUsersBeanList.get(m).getAssignType());
            users.setUserId(auditUsersBeanList.get(m).getAuditUserId());
            users.setGrade(auditUsersBeanList.get(m).getGrade());
            auditorList.add(users);
        }

        b.putInt("count", auditUsersBeanList.size());
        b.putParcelableArrayList("auditor", auditorList);
        i.putExtras(b);
        startActivityForResult(i, 21);
    }

    /**
     * Starts approval after an order needs auditing. With openUrgent the user chooses between the
     * quick channel, which posts every order to auditsUrgency, and standard review. Without it
     * standard review starts at once. Standard review shows the remark dialog when the user's
     * isShowAuditRemark setting is "true" and otherwise goes straight to ExamineRemark.
     */
    public void isUrgentShow() {
        if (isUrgent) {
            isQuickFlag = false;
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage("请选择审批方式？");
            builder.setTitle("提示");

            builder.setPositiveButton("快速通道", new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isUrgent = true;
                    dialog.dismiss();
                    try {
                        JSONArray orders = new JSONArray();
                        JSONObject auditusers = new JSONObject();
                        for (int m = 0; m < orderSize; m++) {
                            JSONObject orderJson = new JSONObject();
                            orderJson.put("orderType", "1");
                            orderJson.put("orderId", orderArray.getJSONObject(m).getString("planeOrderId"));
                            orderJson.put("orderNo", orderArray.getJSONObject(m).getString("planeOrderNo"));
                            if (isServant) {
                                if (!TextUtils.isEmpty(List.get(0).getCode())) {
                                    orderJson.put("payId", "1");
                                } else {
                                    orderJson.put("payId", "0");
                                }
                            }
                            orders.put(orderJson);
                        }
                        auditusers.put("auditModels", orders);
                        mPresenter.auditsUrgency(auditusers.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            builder.setNegativeButton("标准审批", new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isUrgent = false;
                    dialog.dismiss();
                    if ("true".equals(Apps.user.map.get("isShowAuditRemark"))) {
                        if (dialogExamineRemark == null) {
                            dialogExamineRemark = new DialogExamineRemark(context);
                            dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    GameOver();
                                }
                            });
                            dialogExamineRemark.show();
                        } else {
                            dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    GameOver();
                                }
                            });
                            dialogExamineRemark.show();
                        }
                    } else {
                        ExamineRemark("");
                    }
                }
            });

            builder.create().show();
        } else {
            // No quick option: isQuickFlag makes ExamineRemark lock case 21 into standard review.
            isQuickFlag = true;
            if ("true".equals(Apps.user.map.get("isShowAuditRemark"))) {
                if (dialogExamineRemark == null) {
                    dialogExamineRemark = new DialogExamineRemark(context);
                    dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            GameOver();
                        }
                    });
                    dialogExamineRemark.show();
                } else {
                    dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            GameOver();
                        }
                    });
                    dialogExamineRemark.show();
                }
            } else {
                ExamineRemark("");
            }
        }
    }

    @Override
    public void getUpLoadPic(UpLoadPicBean bean) {
        upLoadPicUrl = bean.getResults();
        CommonUtil.showShortToast(this, "图片上传成功");
        photo = null;
    }

    @Override
    public void getDate(SystemDateBean bean) {
        if (!DateTransformationUtils.isTimeRange("00:00", "04:00", DateTransformationUtils.getTime(Long.parseLong(bean.getResults()), "HH:mm"))) {
            if (juge()) {
                if (!Boolean.FALSE.equals(OrderLimitByTravelToken)) {
                    CommonUtil.backgroundAlpha(PassengerWriteActivity.this, 0.5f);
                    popWindow = new BussinessVoucherPopWindow(this, this, new BussinessVoucherPopWindow.SubmitListener() {
                        @Override
                        public void submitOnClick(String type, String tripNo, String authenticator) {
                            if (type.equals("1")) {
                                if (!TextUtils.isEmpty(upLoadPicUrl)) {
                                    isExsitfile = true;
                                    if (NetUtils.isNetworkErrThenShowMsg()) {
                                        createOrder();
                                    }
                                    popWindow.dismiss();
                                } else {
                                    CommonUtil.showShortToast(PassengerWriteActivity.this, "请选择图片");
                                }
                            } else {
                                PassengerWriteActivity.this.tripNo = tripNo;
                                PassengerWriteActivity.this.authenticator = authenticator;
                                if (NetUtils.isNetworkErrThenShowMsg()) {
                                    createOrder();
                                }
                                popWindow.dismiss();
                            }
                        }
                    }, new BussinessVoucherPopWindow.CancelListener() {
                        @Override
                        public void cancelOnClick() {
                            upLoadPicUrl = "";
                            popWindow.dismiss();
                        }
                    }, new BussinessVoucherPopWindow.TakePhoteListener() {
                        @Override
                        public void takephotol() {
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                    || ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                    || ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                //申请权限
                                ActivityCompat.requestPermissions(activity, new String[]
                                        {
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        }, 1);
                            } else {
                                takePhoto();
                            }
                        }
                    }, new BussinessVoucherPopWindow.ChoosePhotoListener() {
                        @Override
                        public void choosephotel() {
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                    || ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                //申请权限
                                ActivityCompat.requestPermissions(activity, new String[]
                                        {
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        }, 1);
                            } else {
                                choosePhoto();
                            }
                        }
                    });
                    //显示窗口
                    popWindow.showAtLocation(layoutMain, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
                } else {
                    if (NetUtils.isNetworkErrThenShowMsg()) {
                        createOrder();
                    }
                }
            }
        } else {
            CommonUtil.showShortToast(this, "0点~4点期间不能预订公务机票");
        }
    }

    /**
     * Uploads file as multipart part "audit-file" with the same fixed description as the crop
     * result.
     */
    private void startPhotoZoom(File file) {
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part file1 = MultipartBody.Part.createFormData("audit-file", file.getName(), requestFile);
        // add another part within the multipart request
        String descriptionString = "hello, this is description speaking";
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);
        mPresenter.uploadPic(description, file1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_passengerwrite;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    /**
     * Collects each passenger's person and document data into a JSON array and sends it through
     * the presenter's addUpdateTravelPerson. Its answer in addUpdateTravelPerson fills contactIds
     * and triggers newOrder, so this is the step before every order post except the conflict
     * retry.
     */
    private void createOrder() {
        JSONArray json = new JSONArray();
        try {
            for (int i = 0; i < List.size(); i++) {
                JSONObject passengerJson = new JSONObject();
                passengerJson.put("birthday", List.get(i).birthday);
                passengerJson.put("companyId", List.get(i).companyId);
                // contactId is included only for passengers flagged isneedid; the document entry
                // below always carries it.
                if (List.get(i).isneedid) {
                    passengerJson.put("contactId", List.get(i).contactId);
                }
                if (List.get(i).costCenterId != 0) {
                    passengerJson.put("costCenterId", List.get(i).costCenterId);
                }
                if (!TextUtils.isEmpty(List.get(i).nameCn)) {
                    passengerJson.put("name", List.get(i).nameCn);
                }
                if (!TextUtils.isEmpty(List.get(i).lastName)) {
                    passengerJson.put("lastName", List.get(i).lastName);
                }
                if (!TextUtils.isEmpty(List.get(i).firstName)) {
                    passengerJson.put("firstName", List.get(i).firstName);
                }
                if (!TextUtils.isEmpty(List.get(i).phone)) {
                    passengerJson.put("mobilephone", List.get(i).phone);
                }
                if (!TextUtils.isEmpty(List.get(i).nationalityCode)) {
                    passengerJson.put("nationalityCode", List.get(i).nationalityCode);
                }
                passengerJson.put("sex", List.get(i).sex);
                // relevantUser falls back to the passenger's own userId when empty.
                if (TextUtils.isEmpty(List.get(i).relevantUser)) {
                    passengerJson.put("relevantUser", List.get((i)).userId);
                } else {
                    passengerJson.put("relevantUser", List.get((i)).relevantUser);
                }
                JSONArray jsonArray = new JSONArray();
                // Only the chosen document goes into "ids", as a one-element array with its
                // number, type, type name and expiry.
                JSONObject documentJson = new JSONObject();
                documentJson.put("contactId", List.get(i).contactId);
                documentJson.put("idcNo", List.get(i).chooseIdcNo);
                documentJson.put("idcType", List.get(i).chooseidcType);
                documentJson.put("idcTypeName", List.get(i).chooseIdcName);
                documentJson.put("expire", List.get(i).chooseExpire);
                jsonArray.put(documentJson);
                passengerJson.put("ids", jsonArray);
                json.put(passengerJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mDiaLogloading.setMsg("提交订单中");
        // The loading text changes, and the answer arrives in addUpdateTravelPerson.
        mPresenter.addUpdateTravelPerson(json.toString());
    }


}
