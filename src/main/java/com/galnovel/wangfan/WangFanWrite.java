/*
 * Order-entry screen for a round-trip flight booking: it restores the chosen outbound and return
 * flights and seats from the "lowest" preferences store and re-prices both legs with the server.
 * It then collects passengers, contact details, insurance and a travel voucher. Submitting runs
 * getDate, which refuses 00:00–04:00, then juge validation, an optional voucher popup, createOrder
 * to save the passengers, and newOrder to post the order. The server reply leads to payment
 * through toWhere, an urgent approval, or a standard approval that goes through ChooseAuditMan and
 * onActivityResult code 21. The passenger list, adapter and price state are static, so the static
 * getPrice and delete can run without an instance.
 */
package com.galnovel.wangfan;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.util.Log;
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
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.view.BussinessVoucherPopWindow;
import com.cydevex.mvp.view.PlaceOrderView;
import com.cydevex.util.BizCodeUtils;
import com.cydevex.util.Cn2Spell;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.ImageUtils;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.UtilPersonID;
import com.cydevex.view.NoScrollListview;
import com.braravel.adapter.InstruceOfWFAdapter;
import com.braravel.bean.CommonUsers;
import com.braravel.main.ChooseLinkMan;
import com.braravel.newpage.ChooseAuditMan;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.WangFanPassengerAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.FightSeat;
import com.galnovel.bean.Flights;
import com.galnovel.compass.AddInformationActivity;
import com.galnovel.compass.AddTravelRequestActivity;
import com.galnovel.compass.R;
import com.galnovel.compass.TuiActivity;
import com.galnovel.internal.FlightStopAc;
import com.galnovel.internal.PassengerTickestPayActivity;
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
 * Implements PlaceOrderView, so the presenter's answers (getInsurance, getKefuConfiguration,
 * getDate, addUpdateTravelPerson, audits, auditsUrgency, getUpLoadPic, judgeIsServant) arrive on
 * this instance. Fields and labels prefixed qu describe the outbound leg, while those prefixed fan
 * or back_ describe the return leg.
 */
public class WangFanWrite extends BaseBActivity<PlaceOrderPresenterImpl> implements View.OnClickListener, PlaceOrderView {

    /**
     * Labels of the two flight cards; setData fills them, and validateCabin or validateCabinNew
     * rewrite the price and fee labels when the server's checked values arrive.
     */
    private TextView jijianranyou, details, departTime, departPlace, arrivePlace, arriveTime,
            textView5, ticketsPrice, back_details, back_departTime, back_departPlace, back_arrivePlace,
            back_arriveTime, back_textView5, back_ticketsPrice, back_jijianranyou, back_startDate, startDate;
    private LinearLayout tuigaiqian, isSharePlan, relative5, addTravelPerson;
    private ImageView addPersonInformation, back_imageView1, imageView1;
    private TextView toPassangerOrder, textView17, textView18, textView19, tv_qu_jingting, tv_fan_jingting;
    /**
     * Static so that the static getPrice can write the total; it points at the view bound by the
     * most recently created instance.
     */
    private static TextView allPrice;
    /**
     * Contact name, phone and email. They start from Apps.user and are replaced by the result of
     * AddInformationActivity (request 11). juge treats a null information1 as missing contact
     * details, and newOrder sends all three as the order contact.
     */
    public static String information1, information2, information3;
    private NoScrollListview instruce;
    /**
     * Orders returned by a successful newOrder. Each item supplies planeOrderId and planeOrderNo
     * to every approval request, and Size caches its length for the loops that build those
     * requests.
     */
    private JSONArray arrayOrder;
    public static Activity activity;
    public static WangFanPassengerAdapter adapter;
    /**
     * Passenger list shared by the adapter, getPrice, delete, juge, createOrder and newOrder. When
     * ChooseLinkMan returns (request 10) the whole list is replaced, so the adapter is rebuilt
     * around the new object.
     */
    public static List<CommonUsers> List;
    private static ListView expandablelistview;
    /**
     * names collects the chosen approvers' names, joined with "、", for the message shown after
     * audits succeeds. orderIds holds the first created order's id for the payment screen.
     */
    private String orderIds, names = "";
    private long createTime;
    public static InstruceOfWFAdapter instruceAdapter;
    /**
     * ignoreConflict is sent with each order. It stays 0 until the user accepts a conflict warning
     * (exceptionCode 162), after which newOrder is resent with 1. Size is the number of created
     * orders: toWhere is reached only when it is exactly 1, and GameOver warns about split orders
     * when it is above 1.
     */
    private int ignoreConflict = 0, Size = 0;
    private Context context;
    /**
     * isUrgent holds the server's openUrgent flag and then the user's last approval choice. juge
     * sets isCancle when any passenger lacks a phone. Standardreview, set in ExamineRemark when
     * isQuickFlag is true, limits a back-out from ChooseAuditMan to retry or quit. isQuickFlag is
     * true when the server offered no urgent option.
     */
    private boolean isUrgent = false, isCancle = false, Standardreview = false, isQuickFlag = false;
    /**
     * Set when the standard-approval branch of the request-21 fallback opens the remark dialog.
     * DialogExamineRemark then prefills the saved remark and opens ChooseAuditMan itself instead
     * of calling ExamineRemark.
     */
    private boolean isFristShowExamine = false;
    /**
     * Outbound and return dates taken from the departTime and arriveTime extras. They are the
     * reference dates for every passenger age check in juge and getPrice.
     */
    private static String goTime;
    private static String fanTime;
    /**
     * Airline codes that validateCabin reports for each leg. getPrice compares them with "9C" to
     * pick the child-fare rule, so they must be set before a child is priced.
     */
    private static String airlineCode, back_airlineCode;
    /**
     * Decides whether submitting shows the voucher popup (an uploaded image or a typed trip number
     * and token) or goes straight to createOrder.
     */
    private Boolean OrderLimitByTravelToken;
    /**
     * Both values are passed to ChooseLinkMan when adding passengers, and both stay false until
     * getKefuConfiguration has run.
     */
    private boolean isCostCenterRemarkRequired;
    private boolean isCivilPlaneMonthPwd;
    /**
     * Per-leg online service fee. getPrice adds it twice per passenger, and newOrder sends it as
     * purServicePrice, so both depend on getKefuConfiguration having set it.
     */
    private static BigDecimal servicePrice;

    /**
     * Approvers listed in the audit block of each successful newOrder reply. Every time
     * ChooseAuditMan is opened they are copied into TravelFixedAuditorBean items.
     */
    private List<AuditUsersBean> auditUsersBeanList = new ArrayList<>();
    private String StringBase64 = "";
    /**
     * True when the voucher was given as an uploaded image. newOrder then sends upLoadPicUrl as
     * travelToken instead of tripNo and authenticator.
     */
    private Boolean isExsitfile = false;
    /**
     * Created on first use and reused afterwards; each reuse replaces its cancel listener, so the
     * latest caller's GameOver handler is the one in force.
     */
    DialogExamineRemark dialogExamineRemark;
    /**
     * Lowest-fare reason code and choice for each leg, read from the "lowest" preferences. Zero
     * means none was stored: newOrder then leaves notLowestReason as an empty object and omits
     * lowestChoice.
     */
    private int quCode, quChoice, fanCode, fanChoice;
    /**
     * standardPrice that validateCabin reports for each leg, or 0 when the reply lacks it.
     * getPrice prices a child only when both are non-zero and the booking is not a servant
     * booking.
     */
    private static int qu_full_price, fan_full_price;
    /**
     * jijian and ranyou, with their back_ counterparts, are each leg's integer airport and fuel
     * fees. setData sets them first and validateCabin overwrites them; getPrice adds them for
     * adults, and uses the fuel fee to decide the child surcharge.
     */
    private static int jiage, jijian, ranyou, back_jiage, back_jijian, back_ranyou;
    /**
     * Cache ids of the selected flight and of the cheapest flights for four time windows on each
     * leg. They are read from the "lowest" store and sent inside the ods entries of newOrder.
     */
    private String fan_lowestOneHourFlight_cacheId, fan_lowestNowFlight_cacheId, fan_lowestHalfHourFlight_cacheId,
            fan_lowestTwoHourFlight_cacheId, qu_lowestTwoHourFlight_cacheId, qu_lowestOneHourFlight_cacheId,
            qu_lowestNowFlight_cacheId, qu_lowestHalfHourFlight_cacheId, fan_selectFlight_cacheId, qu_selectFlight_cacheId;
    private String quReason, fanReason, cachPath;

    /**
     * Flight and seat of each leg, rebuilt from JSON in the "lowest" store. validateCabin and
     * validateCabinNew change salePrice and the fee strings on these objects in place, so later
     * pricing and display use the checked values.
     */
    private Flights quFlights, fanFlights;

    private static FightSeat quFightSeat, fanFightSeat;

    /**
     * Insurance products from getInsurance. Each product flagged mustBuy is charged twice per
     * passenger in getPrice and listed with count [1, 1] in every newOrder passenger.
     */
    private static List<InsuranceBean.ResultsBean> list_insurance;
    /**
     * Set from the isServant extra in setData, which runs after initView has built the first
     * adapter. Servant bookings skip price validation in validateCabin, also run validateCabinNew,
     * are refused child fares, and add payId to every approval model.
     */
    private static boolean isServant;
    /**
     * upLoadPicUrl is the image path returned by getUpLoadPic and cleared when the voucher popup
     * is cancelled. tripNo and authenticator come from typed entry in the same popup.
     */
    private String upLoadPicUrl, tripNo, orderNo, orderNo2_1, orderId_1, orderId2_1, authenticator, picPath;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_back_service_price)
    TextView tvBackServicePrice;
    /**
     * Running total written by getPrice and passed to the payment screen by toWhere.
     */
    private static double allprice;
    /**
     * Request codes for the camera, crop and gallery activities. They are kept apart from the
     * literal codes 10, 11, 13 and 21 that onActivityResult also handles.
     */
    private final static int CAMERA = 10011;
    private final static int CROP = 30033;
    private final static int CHOOSE_PHOTO = 20022;


    /**
     * Camera output file at the external storage root; once CAMERA returns, its Uri is rebuilt for
     * the crop step.
     */
    private File captureFile;
    private Uri imageUri;

    /**
     * cropFile receives the cropped image and is the file that gets uploaded. rootFile is the
     * external storage root. cacheFile and cameraFile live in the ImageUtils disk-cache directory,
     * and cameraFile is deleted after each crop upload.
     */
    private File cacheFile, cropFile, rootFile, cameraFile;
    private Bitmap photo;
    /**
     * saveDir plus filename names the same file as captureFile; getUpLoadPic deletes it after a
     * successful upload.
     */
    String saveDir = Environment.getExternalStorageDirectory() + "";
    String filename = "Voucher_image.jpg";
    private ArrayList<TravelFixedAuditorBean.ResultsBean> auditorList = new ArrayList<>();


    /**
     * Android delivers onActivityResult before onResume, so after ChooseLinkMan or the contact
     * editor returns, the new passenger list is re-rendered and re-priced here. With no passengers
     * nothing is refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (List.size() > 0) {
            adapter.notifyDataSetChanged();
            getPrice();
            // Resizes the list view to fit its rows now that the data has changed.
            Apps.setListViewHeightBasedOnChildren(expandablelistview);
        }
    }

    BussinessVoucherPopWindow popWindow;

    /**
     * Binds views, restores both legs from the "lowest" store and renders them. It then starts
     * three independent requests: insurance config, customer-service configuration and cabin
     * validation. Their answers can arrive in any order, and getPrice catches any exception, so a
     * total attempted before they finish is simply skipped.
     */
    @Override
    protected void initView() {
        // Root of external storage, created if absent; it is the parent folder of captureFile and
        // cropFile.
        rootFile = new File(Environment.getExternalStorageDirectory() + "");
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }

        // This screen is registered through CommonUtil.addAllActivity here and addfinishActivity
        // below. CommonUtil.finishActivity(allActivityList) on login timeout and
        // finishfinishActivity(activityfinishList) in GameOver later close screens in bulk.
        CommonUtil.addAllActivity(this);
//        保存图片
        cachPath = ImageUtils.getDiskCacheDir(WangFanWrite.this) + "/Voucher_image.jpg";
        // cachPath and cacheFile both point at Voucher_image.jpg in the disk-cache directory;
        // cameraFile is a second file in that directory.
        cacheFile = ImageUtils.getCacheFile(new File(ImageUtils.getDiskCacheDir(WangFanWrite.this)), "Voucher_image.jpg");
        cameraFile = ImageUtils.getCacheFile(new File(ImageUtils.getDiskCacheDir(WangFanWrite.this)), "BussinessVoucherPopWindow.jpg");
        initToolBar(false);
        setTitleRes("填写订单信息");
        CommonUtil.addfinishActivity(this);
        context = this;
        activity = this;
        list_insurance = new ArrayList<>();
        List = new ArrayList<>();
        // allprice and List are static, so they are reset here to drop any state left by an
        // earlier instance of this screen.
        allprice = 0;
        // The departTime extra is the outbound date and arriveTime is the return date. Both also
        // feed the card labels and the takeOffTime values in the validation requests.
        goTime = getIntent().getStringExtra("departTime");
        fanTime = getIntent().getStringExtra("arriveTime");
        addTravelPerson = findViewById(R.id.addTravelPerson);
        addPersonInformation = findViewById(R.id.addPersonInformation);
        toPassangerOrder = findViewById(R.id.toPassangerOrder);
        textView17 = findViewById(R.id.textView17);
        textView18 = findViewById(R.id.textView18);
        textView19 = findViewById(R.id.textView19);
        instruce = findViewById(R.id.instruce);
        tuigaiqian = findViewById(R.id.tuigaiqian);
        isSharePlan = findViewById(R.id.isSharePlan);
        departPlace = findViewById(R.id.departPlace);
        details = findViewById(R.id.details);
        startDate = findViewById(R.id.startDate);
        departTime = findViewById(R.id.departTime);
        arriveTime = findViewById(R.id.arriveTime);
        arrivePlace = findViewById(R.id.arrivePlace);
        textView5 = findViewById(R.id.textView5);
        imageView1 = findViewById(R.id.imageView1);
        jijianranyou = findViewById(R.id.jijianranyou);
        ticketsPrice = findViewById(R.id.ticketsPrice);
        tv_qu_jingting = findViewById(R.id.tv_qu_jingting);


        back_departPlace = findViewById(R.id.back_departPlace);
        back_details = findViewById(R.id.back_details);
        back_startDate = findViewById(R.id.back_startDate);
        back_departTime = findViewById(R.id.back_departTime);
        back_arriveTime = findViewById(R.id.back_arriveTime);
        back_arrivePlace = findViewById(R.id.back_arrivePlace);
        back_textView5 = findViewById(R.id.back_textView5);
        back_imageView1 = findViewById(R.id.back_imageView1);
        back_jijianranyou = findViewById(R.id.back_jijianranyou);
        back_ticketsPrice = findViewById(R.id.back_ticketsPrice);
        tv_fan_jingting = findViewById(R.id.tv_fan_jingting);
        allPrice = findViewById(R.id.allPrice);
        relative5 = findViewById(R.id.relative5);
        expandablelistview = findViewById(R.id.expandablelistview);
        // The adapter holds the same static List object, so edits to its entries show after
        // notifyDataSetChanged. Replacing List requires a new adapter, as case 10 of
        // onActivityResult does.
        adapter = new WangFanPassengerAdapter(context, List, isServant);
        expandablelistview.setAdapter(adapter);
        Apps.setListViewHeightBasedOnChildren(expandablelistview);
        toPassangerOrder.setOnClickListener(this);
        addPersonInformation.setOnClickListener(this);
        addTravelPerson.setOnClickListener(this);
        tuigaiqian.setOnClickListener(this);
        // The contact defaults to the logged-in user until AddInformationActivity returns other
        // details.
        information1 = Apps.user.nameCn;
        information2 = Apps.user.mobilephone;
        information3 = Apps.user.email;
        textView17.setText(information1);
        textView18.setText(information2);
        textView19.setText(information3);

        // SPUtils returns an Object. Concatenating "" and parsing gives back the stored int, and
        // the default 0 means no lowest-fare reason or choice was stored.
        quCode = Integer.valueOf(SPUtils.get(this, "lowest", "QU_ONE_CODE", 0) + "");
        quReason = SPUtils.get(this, "lowest", "QU_ONE_NAME", "") + "";

        quChoice = Integer.valueOf(SPUtils.get(this, "lowest", "QU_LOWESTCHOICE", 0) + "");
        fanCode = Integer.valueOf(SPUtils.get(this, "lowest", "FAN_ONE_CODE", 0) + "");

        fanReason = SPUtils.get(this, "lowest", "FAN_ONE_NAME", "") + "";
        fanChoice = Integer.valueOf(SPUtils.get(this, "lowest", "FAN_ONE_LOWESTCHOICE", 0) + "");

        qu_selectFlight_cacheId = SPUtils.get(this, "lowest", "qu_selectFlight_cacheId", "") + "";
        qu_lowestNowFlight_cacheId = SPUtils.get(this, "lowest", "qu_lowestNowFlight_cacheId", "") + "";
        qu_lowestHalfHourFlight_cacheId = SPUtils.get(this, "lowest", "qu_lowestHalfHourFlight_cacheId", "") + "";
        qu_lowestOneHourFlight_cacheId = SPUtils.get(this, "lowest", "qu_lowestOneHourFlight_cacheId", "") + "";
        qu_lowestTwoHourFlight_cacheId = SPUtils.get(this, "lowest", "qu_lowestTwoHourFlight_cacheId", "") + "";
        fan_selectFlight_cacheId = SPUtils.get(this, "lowest", "fan_selectFlight_cacheId", "") + "";
        fan_lowestNowFlight_cacheId = SPUtils.get(this, "lowest", "fan_lowestNowFlight_cacheId", "") + "";
        fan_lowestHalfHourFlight_cacheId = SPUtils.get(this, "lowest", "fan_lowestHalfHourFlight_cacheId", "") + "";
        fan_lowestOneHourFlight_cacheId = SPUtils.get(this, "lowest", "fan_lowestOneHourFlight_cacheId", "") + "";
        fan_lowestTwoHourFlight_cacheId = SPUtils.get(this, "lowest", "fan_lowestTwoHourFlight_cacheId", "") + "";
        try {
            // The four stored JSON strings are a precondition for setData. On a parse failure the
            // exception is only printed, and parsing of the remaining legs stops at that point.
            quFightSeat = FightSeat.createFromJson(new JSONObject(SPUtils.get(this, "lowest", "QU_FIGHTSEATS", "") + ""));
            fanFightSeat = FightSeat.createFromJson((new JSONObject(SPUtils.get(this, "lowest", "FAN_ONE_FIGHTSEATS", "") + "")));
            quFlights = Flights.createFromJson2(new JSONObject(SPUtils.get(this, "lowest", "QU_JSON", "") + ""));
            fanFlights = Flights.createFromJson2(new JSONObject(SPUtils.get(this, "lowest", "FAN_ONE_JSON", "") + ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        setData();
        // These answers come back through getInsurance and getKefuConfiguration; neither waits for
        // the other.
        mPresenter.getInsurance("insurancesConfig");
        mPresenter.getKefuConfiguration(DateTransformationUtils.timeStamp());
        // Cabin validation starts only when this check returns true. The validateCabin handlers
        // dismiss the pricing dialog shown here.
        if (NetUtils.isNetworkErrThenShowMsg()) {
            Apps.show(context, "核价中");
            validateCabin();
        }

    }

    @Override
    protected PlaceOrderPresenterImpl createPresenter() {
        return new PlaceOrderPresenterImpl();
    }

    /**
     * Fills both flight cards from quFlights/quFightSeat and fanFlights/fanFightSeat. jianSheFei
     * and ranYouFei must hold integer text because Integer.parseInt is applied to them. With fees
     * of 50 and 60 a card reads "机建+燃油 ¥110".
     */
    private void setData() {
        isServant = getIntent().getBooleanExtra("isServant", false);
        // hbid is used as the airline code: it selects the logo here and is sent as airlineCode to
        // FlightStopAc and validateCabin.
        imageView1.setImageBitmap(GetIcon.getAirlineLogo(quFlights.hbid));
        departTime.setText(quFlights.startTime);
        departPlace.setText(quFlights.startPlace + quFlights.startId);
        startDate.setText(getIntent().getStringExtra("departTime") + " " + quFightSeat.cablinClass_NameCn);
        arriveTime.setText(quFlights.endTime);
        arrivePlace.setText(quFlights.endPlace + quFlights.endId);
        details.setText(quFlights.companyName + "  " + quFlights.hbid + quFlights.flightNo);
        ticketsPrice.setText("成人票价:¥" + quFightSeat.salePrice);
        jijian = Integer.parseInt(quFlights.jianSheFei);
        ranyou = Integer.parseInt(quFlights.ranYouFei);
        int tro = jijian + ranyou;
        jijianranyou.setText("机建+燃油 ¥" + tro);
        // Punctuality rates come from the punctualityRate preferences under separate go and back
        // keys, and show "--" when absent.
        SharedPreferences sp = getSharedPreferences("punctualityRate", Context.MODE_PRIVATE);
        textView5.setText("机型" + quFlights.jiXing + "|准点率" + sp.getString("punctualityRateGo", "--") + "|"
                + quFlights.canYin + "餐食");
        back_imageView1.setImageBitmap(GetIcon.getAirlineLogo(fanFlights.hbid));
        back_departTime.setText(fanFlights.startTime);
        back_departPlace.setText(fanFlights.startPlace + fanFlights.startId);
        back_startDate.setText(getIntent().getStringExtra("arriveTime") + " " + fanFightSeat.cablinClass_NameCn);
        back_arriveTime.setText(fanFlights.endTime);
        back_arrivePlace.setText(fanFlights.endPlace + fanFlights.endId);
        back_details.setText(fanFlights.companyName + "  " + fanFlights.hbid + fanFlights.flightNo);
        back_ticketsPrice.setText("成人票价:¥" + fanFightSeat.salePrice);

        back_jijian = Integer.parseInt(fanFlights.jianSheFei);
        back_ranyou = Integer.parseInt(fanFlights.ranYouFei);
        int tro2 = back_jijian + back_ranyou;
        back_jijianranyou.setText("机建+燃油 ¥" + tro2);
        back_textView5.setText("机型" + fanFlights.jiXing + "|准点率" + sp.getString("punctualityRateBack", "--") + "|"
                + fanFlights.canYin + "餐食");
        allPrice.setText(allprice + "");
        // The shared-flight marker is shown when either leg carries a gongxiangId, and hidden only
        // when both lack one.
        if (!StringUtils.hasText(quFlights.gongxiangId) && !StringUtils.hasText(fanFlights.gongxiangId)) {
            isSharePlan.setVisibility(View.GONE);
        } else {
            isSharePlan.setVisibility(View.VISIBLE);
        }

        // Each leg shows its stopover link when zhuan has text other than "0"; tapping it opens
        // FlightStopAc for that leg.
        if (StringUtils.hasText(quFlights.zhuan) && !"0".equals(quFlights.zhuan)) {
            tv_qu_jingting.setVisibility(View.VISIBLE);

        } else {
            tv_qu_jingting.setVisibility(View.GONE);
        }
        if (StringUtils.hasText(fanFlights.zhuan) && !"0".equals(fanFlights.zhuan)) {
            tv_fan_jingting.setVisibility(View.VISIBLE);

        } else {
            tv_fan_jingting.setVisibility(View.GONE);
        }
    }

    /**
     * Routes this screen's taps. Passenger and contact edits come back through onActivityResult
     * with request codes 10 and 11, and submitting starts the chain at getDate.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.addPersonInformation://编辑
                intent = new Intent(context, AddInformationActivity.class);
                intent.putExtra("information1", information1);
                intent.putExtra("information2", information2);
                intent.putExtra("information3", information3);
                intent.putExtra("isInternational", false);
                startActivityForResult(intent, 11);
                break;
            case R.id.addTravelPerson: // 添加乘机人回传
                // Caps the party at nine passengers before the picker opens.
                if (List.size() >= 9) {
                    Toast.makeText(context, "最多添加9位乘机人", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(context, ChooseLinkMan.class);
                intent.putExtra("type", 1);
                intent.putExtra("isCostCenterRemarkRequired", isCostCenterRemarkRequired);
                intent.putExtra("isCivilPlaneMonthPwd", isCivilPlaneMonthPwd);
                // flag tells ChooseLinkMan whether passengers are already chosen, and the current
                // list is passed so they appear preselected.
                if (List.size() > 0) {
                    intent.putExtra("flag", true);
                } else {
                    intent.putExtra("flag", false);
                }
                intent.putExtra("selectedLinkman", (Serializable) List);
                intent.putExtra("isServant", isServant);
                // infoSource of each leg is parsed as an int; the infoSource extra is added when
                // either leg equals 2.
                if (Integer.parseInt(quFightSeat.infoSource) == 2 || Integer.parseInt(fanFightSeat.infoSource) == 2) {
                    intent.putExtra("infoSource", "2");
                }
                startActivityForResult(intent, 10);
                break;
            case R.id.addTravelRequest:
                intent = new Intent(context, AddTravelRequestActivity.class);
                startActivity(intent);
                break;
            // fastClick guards against repeated taps. The real checks start in getDate once the
            // server time arrives.
            case R.id.toPassangerOrder:
                if (Apps.fastClick()) {
                    mDiaLogloading.setMsg("提交订单中");
                    mPresenter.getDate();//获取服务器当前时间判断是否在00:00~04:00内
                }
                break;
            case R.id.tuigaiqian://退改签
                intent = new Intent(context, TuiActivity.class);
                // Only the outbound seat's refund and change terms are passed to TuiActivity.
                intent.putExtra("tgq", quFightSeat.toJson().toString());
                startActivity(intent);
                break;
            case R.id.tv_fan_jingting://返程经停
                intent = new Intent(context, FlightStopAc.class);
                // The return leg's flight date is the arriveTime extra, the same value held in
                // fanTime.
                intent.putExtra("departTime", getIntent().getStringExtra("arriveTime"));
                intent.putExtra("flightNo", fanFlights.flightNo);
                intent.putExtra("airlineCode", fanFlights.hbid);
                context.startActivity(intent);
                break;
            case R.id.tv_qu_jingting://去程经停
                intent = new Intent(context, FlightStopAc.class);
                intent.putExtra("departTime", getIntent().getStringExtra("departTime"));
                intent.putExtra("flightNo", quFlights.flightNo);
                intent.putExtra("airlineCode", quFlights.hbid);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Validates the party before ordering and returns true only when every check passes and every
     * passenger has a phone. The checks run in this order: passengers present, contact name set,
     * enough seats on both legs, each passenger's ID and age, at least one adult, no duplicate IDs
     * or names, then phones. A missing phone returns false but shows a dialog whose continue
     * button carries on with the order itself.
     */
    private boolean juge() {
        if (List.size() <= 0) {
            Toast.makeText(context, "请先添加乘机人", Toast.LENGTH_SHORT).show();
            return false;
        } else if (information1 == null) {
            Toast.makeText(context, "请添加联系信息", Toast.LENGTH_SHORT).show();
            return false;
        }
        // quantity is the seat count captured with each seat. With three passengers and quantity
        // 2, the outbound check fails.
        if (quFightSeat.quantity < List.size()) {
            Toast.makeText(context, "去程剩余票数不足,请重新选择航班或者删除部分乘机人", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (fanFightSeat.quantity < List.size()) {
            Toast.makeText(context, "返程剩余票数不足,请重新选择航班或者删除部分乘机人", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Per passenger, an ID number is required, and type 1 IDs must also pass
        // UtilPersonID.isValidatedAllIdcard.
        for (int i = 0; i < List.size(); i++) {
            if (!StringUtils.hasText(List.get(i).chooseIdcNo)) {
                Toast.makeText(context, "请将乘机人信息填写完整", Toast.LENGTH_SHORT).show();
                return false;
            } else if (List.get(i).chooseidcType == 1) {
                if (!UtilPersonID.isValidatedAllIdcard(List.get(i).chooseIdcNo)) {
                    if (StringUtils.hasText(List.get(i).nameCn)) {
                        Toast.makeText(context, List.get(i).nameCn + "的身份证填写错误", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, List.get(i).lastName + "/" + List.get(i).firstName + "的身份证填写错误", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            }
            // Anyone under 2 on either the return or the outbound date is refused, so infants
            // never reach ordering from this screen.
            if (DateTransformationUtils.getAge(fanTime, List.get(i).birthday) < 2) {
                CommonUtil.showShortToast(context, "当前航班不支持订购婴儿票");
                return false;
            }
            if (DateTransformationUtils.getAge(goTime, List.get(i).birthday) < 2) {
                CommonUtil.showShortToast(context, "当前航班不支持订购婴儿票");
                return false;
            }
            // A child on the return date (ages 2 to 11) is allowed only for non-servant bookings
            // where both seats carry a non-zero standardPrice. Otherwise the passenger is refused
            // by name, using lastName/firstName when no Chinese name exists.
            if (DateTransformationUtils.getAge(fanTime, List.get(i).birthday) >= 2
                    && DateTransformationUtils.getAge(fanTime, List.get(i).birthday) < 12) {
                if (isServant || quFightSeat.standardPrice == 0 || fanFightSeat.standardPrice == 0) {
                    if (StringUtils.hasText(List.get(i).nameCn)) {
                        Toast.makeText(context, List.get(i).nameCn + "的年龄不符合要求，当前航班不支持订购儿童票", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, List.get(i).lastName + "/" + List.get(i).firstName + "的年龄不符合要求，当前航班不支持订购儿童票", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }

            } else if (DateTransformationUtils.getAge(goTime, List.get(i).birthday) >= 2
                    && DateTransformationUtils.getAge(goTime, List.get(i).birthday) < 12) {
                // Reached only when the passenger is a child on the outbound date but already 12
                // on the return date, such as someone turning 12 between the legs. This branch
                // always returns false, with the specific "already 12 on the second leg" message
                // when child fares would otherwise be allowed.
                if (!isServant && quFightSeat.standardPrice != 0 && fanFightSeat.standardPrice != 0) {
                    CommonUtil.showLongToast(context, "乘客第二程起飞当日已满12岁，不允许购买儿童票。若仍需购买儿童票，请分开预订两程，或拨打服务热线进行预订");
                    return false;
                }
                if (StringUtils.hasText(List.get(i).nameCn)) {
                    Toast.makeText(context, List.get(i).nameCn + "的年龄不符合要求，当前航班不支持订购儿童票", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, List.get(i).lastName + "/" + List.get(i).firstName + "的年龄不符合要求，当前航班不支持订购儿童票", Toast.LENGTH_SHORT).show();
                }
                return false;

            }
        }
        // Counts passengers under 12 on the outbound date. If all of them are, the order is
        // refused because a child needs an adult: two passengers aged 5 and 8 give count 2, equal
        // to the list size, and fail.
        int count = 0;
        for (int j = 0; j < List.size(); j++) {
            if (DateTransformationUtils.getAge(goTime, List.get(j).birthday) < 12) {
                count++;
            }
        }
        if (count == List.size()) {
            CommonUtil.showDialog(context, this, "儿童须有成人陪同方可继续下单!", false);
            return false;
        }
        // Compares every ordered pair and returns at the first hit. The same ID type and number is
        // a duplicate. Otherwise names are compared: lastName and firstName when the first
        // passenger has no Chinese name, else the pinyin from Cn2Spell, so two different Chinese
        // names with the same spelling also count as duplicates.
        for (int i = 0; i < List.size(); i++) {
            for (int j = 0; j < List.size(); j++) {
                if (i != j) {
                    if (List.get(i).chooseidcType == List.get(j).chooseidcType
                            && List.get(i).chooseIdcNo.equals(List.get(j).chooseIdcNo)) {
                        Toast.makeText(context, "同一订单的乘客证件号码不能相同", Toast.LENGTH_SHORT).show();
                        // Re-enables the submit button whenever a duplicate stops the order.
                        toPassangerOrder.setClickable(true);
                        return false;
                    } else {
                        if (TextUtils.isEmpty(List.get(i).nameCn)) {
                            String str1 = List.get(i).firstName + "/" + List.get(i).lastName;
                            String str2 = List.get(j).firstName + "/" + List.get(j).lastName;
                            if (str1.equals(str2)) {
                                Toast.makeText(context, "同一订单的乘客姓名不能相同", Toast.LENGTH_SHORT).show();
                                toPassangerOrder.setClickable(true);
                                return false;
                            }
                        } else {
                            String passage1 = Cn2Spell.getInstance().getSelling(List.get(i).nameCn);//返回Pinyin
                            String passage2 = Cn2Spell.getInstance().getSelling(List.get(j).nameCn);//返回Pinyin
                            if (passage1.equals(passage2)) {
                                Toast.makeText(context, "同一订单的乘客姓名不能相同", Toast.LENGTH_SHORT).show();
                                toPassangerOrder.setClickable(true);
                                return false;
                            }
                        }
                    }
                }
            }
        }
        // The phone check runs last; any passenger without one opens the dialog below.
        isCancle = false;
        for (int i = 0; i < List.size(); i++) {
            if (!StringUtils.hasText(List.get(i).phone)) {
                isCancle = true;
                break;
            }

        }
        if (isCancle) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage("有乘客未填写手机号！");
            builder.setTitle("提示");
            // In this dialog the positive button cancels and the negative button continues. The
            // continue path repeats the voucher-or-createOrder branching used in getDate.
            builder.setPositiveButton("取消订票", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("继续订票", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // OrderLimitByTravelToken is a Boolean set in getKefuConfiguration. Before that
                    // callback has run it is null, which is treated as requiring a voucher.
                    if (!Boolean.FALSE.equals(OrderLimitByTravelToken)) {
                        CommonUtil.backgroundAlpha(WangFanWrite.this, 0.5f);
                        popWindow = new BussinessVoucherPopWindow(WangFanWrite.this, WangFanWrite.this,
                                new BussinessVoucherPopWindow.SubmitListener() {
                                    @Override
                                    public void submitOnClick(String tag, String tripNoStr, String travelToken) {
                                        // Tag "1" is the image route, which orders only after an
                                        // upload has produced upLoadPicUrl. Any other tag takes
                                        // the typed trip number and token.
                                        if (tag.equals("1")) {
                                            if (!TextUtils.isEmpty(upLoadPicUrl)) {
                                                isExsitfile = true;
                                                if (NetUtils.isNetworkErrThenShowMsg()) {
                                                    createOrder();
                                                }
                                                popWindow.dismiss();
                                            } else {
                                                CommonUtil.showShortToast(WangFanWrite.this, "请选择图片");
                                            }
                                        } else {//手工输入
                                            tripNo = tripNoStr;
                                            authenticator = travelToken;
                                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                                createOrder();
                                            }
                                            popWindow.dismiss();
                                        }
                                    }
                                }, new BussinessVoucherPopWindow.CancelListener() {
                            @Override
                            public void cancelOnClick() {
                                // Cancelling drops any uploaded image, so a later submission
                                // cannot reuse it as the voucher.
                                upLoadPicUrl = "";
                                popWindow.dismiss();
                            }
                        }, new BussinessVoucherPopWindow.TakePhoteListener() {
                            @Override
                            public void takephotol() {
                                // The camera route needs camera and both storage permissions, and
                                // the gallery route needs only storage. When any is missing, all
                                // three are requested with request code 1.
                                if (ActivityCompat.checkSelfPermission(WangFanWrite.this,
                                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat.checkSelfPermission(WangFanWrite.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat.checkSelfPermission(WangFanWrite.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    takePhoto();
                                } else {
                                    ActivityCompat.requestPermissions(WangFanWrite.this, new String[]{
                                                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            1);
                                }
                            }
                        }, new BussinessVoucherPopWindow.ChoosePhotoListener() {
                            @Override
                            public void choosephotel() {
                                if (ActivityCompat.checkSelfPermission(WangFanWrite.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat.checkSelfPermission(WangFanWrite.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    choosePhoto();
                                } else {
                                    ActivityCompat.requestPermissions(WangFanWrite.this, new String[]{
                                                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            1);
                                }
                            }
                        });
                        // Anchored to the submit button here, while getDate anchors the same popup
                        // to layoutMain.
                        popWindow.showAtLocation((View) findViewById(R.id.toPassangerOrder), Gravity.BOTTOM, 0, 0);
                    } else {
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            createOrder();
                        }
                    }
                }
            });
            builder.create().show();
            // Returns false so getDate stops here; ordering continues only through this dialog's
            // buttons.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles every child screen. 13 edits one passenger and 10 replaces the passenger list.
     * CAMERA and CHOOSE_PHOTO feed the crop step, and CROP uploads the voucher image. 11 updates
     * the contact details. 21 receives the approvers picked in ChooseAuditMan, or asks again how
     * to proceed when no data comes back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 13:
                if (data != null) {
                    try {
                        // position -1 means no passenger index was returned. Only the listed
                        // identity fields are copied onto the existing entry, and the rest of its
                        // data is kept.
                        int position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            JSONObject result = new JSONObject(data.getStringExtra("json"));
                            CommonUsers commonuser = CommonUsers.createFromJson(result);
                            List.get(position).nameCn = commonuser.nameCn;
                            List.get(position).idcType = commonuser.idcType;
                            List.get(position).idcNo = commonuser.idcNo;
                            List.get(position).phone = commonuser.phone;
                            List.get(position).sex = commonuser.sex;
                            List.get(position).birthday = commonuser.birthday;
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 10:
                if (data != null) {
                    try {
                        // The returned list replaces the static one, so the adapter is rebuilt
                        // around it. Pricing follows in onResume, which runs after this callback.
                        List = (List<CommonUsers>) data.getSerializableExtra("selectedLinkman");
                        adapter = new WangFanPassengerAdapter(context, List, isServant);
                        expandablelistview.setAdapter(adapter);
                        Apps.setListViewHeightBasedOnChildren(expandablelistview);

                        for (int i = 0; i < List.size(); i++) {
                            // For servant bookings, each passenger with a code and ID type 1 is
                            // checked by the presenter. The loop index goes along so
                            // judgeIsServant can write the answer back to the right entry.
                            if (isServant) {
                                if (!TextUtils.isEmpty(List.get(i).getCode()) && List.get(i).chooseidcType == 1) {
                                    if (!TextUtils.isEmpty(List.get(i).nameCn)) {
                                        mPresenter.judgeIsServant(List.get(i).nameCn, List.get(i).getCode(),
                                                List.get(i).chooseIdcNo, i);
                                    } else {
                                        mPresenter.judgeIsServant(List.get(i).lastName + "/" + List.get(i).firstName,
                                                List.get(i).getCode(), List.get(i).chooseIdcNo, i);
                                    }
                                }
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;

            case CAMERA: //调用照相机返回图片文件
                if (resultCode == RESULT_OK) {
                    // From Android N, file Uris may not be handed to other apps, so a FileProvider
                    // content Uri with the package name as authority is used. Older versions use
                    // the file Uri directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri contentUri = FileProvider.getUriForFile(this, getPackageName(), captureFile);
                        cropPhoto(contentUri);
                    } else {
                        Uri contentUri = Uri.fromFile(captureFile);
                        cropPhoto(contentUri);
                    }
                }
                break;
            case CROP:
                if (resultCode == RESULT_OK) {
                    try {
                        // saveImage re-encodes cropFile in place as JPEG. The same file is then
                        // sent as the multipart part "audit-file" with a fixed description part,
                        // and the answer arrives in getUpLoadPic.
                        saveImage(cropFile.getAbsolutePath());
                        File file = new File(cropFile.getAbsolutePath());
                        RequestBody fileRq = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part mPart_Img = MultipartBody.Part.createFormData("audit-file", file.getName(), fileRq);
                        RequestBody dRq = RequestBody.create(MediaType.parse("multipart/form-data"), "hello, this is description speaking");
                        mPresenter.uploadPic(dRq, mPart_Img);
                        //如果cameraFile文件存在，就删除它
                        if (cameraFile.exists()) {
                            //删除文件
                            cameraFile.delete();
                            // After cameraFile is deleted, a media-scanner broadcast for its Uri
                            // lets the gallery drop the stale entry.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(cameraFile);
                            intent.setData(uri);
                            WangFanWrite.this.sendBroadcast(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The picked image's Uri goes straight to cropping; a successful pick always
                    // carries data here.
                    Uri uri = data.getData();
                    cropPhoto(uri);
                }
                break;
            case 11:
                if (data != null) {
                    information1 = data.getStringExtra("information1");
                    information2 = data.getStringExtra("information2");
                    information3 = data.getStringExtra("information3");
                    // Only a non-null name updates the contact card. Phone and email are stored
                    // even when the name is null, and juge then asks for contact details.
                    if (information1 != null) {
                        addPersonInformation.setImageResource(R.drawable.bianji_bi);
                        textView17.setText(information1);
                        textView18.setText(information2);
                        textView19.setText(information3);
                        relative5.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 21:
                // The remark saved by DialogExamineRemark is read here and attached to every
                // approval model as applyRemark.
                SharedPreferences sp = getSharedPreferences("remark", Context.MODE_PRIVATE);
                String ss = sp.getString("edittext", "");
                if (data != null) {
                    ArrayList<ChooseAuditManBean.ResultsBean> list = (ArrayList<ChooseAuditManBean.ResultsBean>) data.getSerializableExtra("auditsPerson");
                    try {
                        JSONArray auditModelsArr = new JSONArray();
                        JSONArray auditUserArr = new JSONArray();
                        JSONObject auditsJson = new JSONObject();
                        // Approver grade follows pick order starting at 1: picks A, B, C give the
                        // names text "A、B、C" and grades 1, 2 and 3, each paired with the current
                        // user's userId.
                        for (int i = 0; i < list.size(); i++) {
                            int level = i + 1;
                            if (level == list.size()) {
                                names = names + list.get(i).getNameCn();
                            } else {
                                names = names + list.get(i).getNameCn() + "、";
                            }
                            JSONObject auditUserJson = new JSONObject();
                            auditUserJson.put("userId", Apps.user.userId);
                            auditUserJson.put("auditUserId", list.get(i).getUserId());
                            auditUserJson.put("grade", level);
                            auditUserArr.put(auditUserJson);
                        }
                        // One approval model is built per created order (Size), all sharing the
                        // same approver array. For servant bookings payId is "1" when the first
                        // passenger has a code, else "0".
                        for (int i = 0; i < Size; i++) {
                            JSONObject auditModelsJson = new JSONObject();
                            auditModelsJson.put("orderType", "1");
                            auditModelsJson.put("orderId", arrayOrder.getJSONObject(i).getString("planeOrderId"));
                            auditModelsJson.put("orderNo", arrayOrder.getJSONObject(i).getString("planeOrderNo"));
                            auditModelsJson.put("bizCode", BizCodeUtils.selectBizCode("1"));
                            auditModelsJson.put("applyRemark", ss);
                            auditModelsJson.put("auditUsers", auditUserArr);
                            if (isServant) {
                                if (!TextUtils.isEmpty(List.get(0).getCode())) {
                                    auditModelsJson.put("payId", "1");
                                } else {
                                    auditModelsJson.put("payId", "0");
                                }
                            }
                            auditModelsArr.put(auditModelsJson);
                        }
                        auditsJson.put("auditModels", auditModelsArr);
                        mPresenter.audits(auditsJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    //强制审批传递判断
                    if (Standardreview) {
                        // No data means the approver picker was left without a choice. When
                        // standard approval is forced, the only options are picking again or
                        // quitting through GameOver.
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage("请选择审批人？");
                        builder.setTitle("提示");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                //重走
                                Intent intent1 = new Intent(context, ChooseAuditMan.class);
                                Bundle bundle = new Bundle();
                                // The server's approvers are converted to TravelFixedAuditorBean
                                // items, with userId taking auditUserId. auditorList is cleared
                                // first so entries do not pile up across openings.
                                auditorList.clear();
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
                                intent1.putExtras(bundle);
                                startActivityForResult(intent1, 21);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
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
                        // Otherwise the user chooses again. Quick channel sends auditsUrgency for
                        // every order. Standard approval either shows the remark dialog in its
                        // first-show mode or reopens the picker directly.
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage("请选择审批方式？");
                        builder.setTitle("提示");
                        builder.setPositiveButton("快速通道", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                isUrgent = true;
                                dialog.dismiss();
                                try {
                                    JSONArray auditModelsArr = new JSONArray();
                                    JSONObject auditsJson = new JSONObject();
                                    for (int i = 0; i < Size; i++) {
                                        JSONObject auditModelsJson = new JSONObject();
                                        auditModelsJson.put("orderType", "1");
                                        auditModelsJson.put("orderId", arrayOrder.getJSONObject(i).getString("planeOrderId"));
                                        auditModelsJson.put("orderNo", arrayOrder.getJSONObject(i).getString("planeOrderNo"));
                                        if (isServant) {
                                            if (!TextUtils.isEmpty(List.get(0).getCode())) {
                                                auditModelsJson.put("payId", "1");
                                            } else {
                                                auditModelsJson.put("payId", "0");
                                            }
                                        }
                                        auditModelsArr.put(auditModelsJson);
                                    }
                                    auditsJson.put("auditModels", auditModelsArr);
                                    mPresenter.auditsUrgency(auditsJson.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder.setNegativeButton("标准审批", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Standard approval: when isShowAuditRemark is "true", the remark
                                // dialog opens with isFristShowExamine set, so its confirm button
                                // opens the picker itself, and cancelling it ends the flow.
                                isUrgent = false;
                                dialog.dismiss();
                                if (Apps.dialog != null) {
                                    Apps.dialog.dismiss();
                                }
                                //判断是否带审批单、备注
                                if ("true".equals(Apps.user.map.get("isShowAuditRemark"))) {
                                    isFristShowExamine = true;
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
                                    Intent intent1 = new Intent(context, ChooseAuditMan.class);
                                    Bundle bundle = new Bundle();
                                    auditorList.clear();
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
                                    intent1.putExtras(bundle);
                                    startActivityForResult(intent1, 21);
                                }
                            }
                        });
                        builder.create().show();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Static entry point that removes the passenger at position, then refreshes the list, the
     * total and the list height. position must be a valid index in List.
     */
    public static void delete(int position) {
        List.remove(position);
        adapter.notifyDataSetChanged();
        getPrice();
        Apps.setListViewHeightBasedOnChildren(expandablelistview);
    }

    /**
     * Recomputes the total from scratch on each call and writes it to allPrice. Per passenger it
     * adds both legs' fares, the mandatory insurance and twice the service fee. Adult example:
     * sale prices 800 and 700, fees 50 and 0 each way, one mandatory insurance at 20 and a service
     * fee of 10 give 800+50+0+700+50+0+40+20 = 1660.
     */
    public static void getPrice() {
        try {
            allprice = 0;
            //判断保险
            int bx = 0;
            for (int j = 0; j < list_insurance.size(); j++) {
                if (list_insurance.get(j).isMustBuy()) {
                    bx += Integer.valueOf(list_insurance.get(j).getSalePrice()) * 2;
                }
            }
            for (int i = 0; i < List.size(); i++) {

                // For an allowed child, each leg costs the sale price when its airline code is
                // "9C", else half the standardPrice rounded up to a multiple of 10. The half uses
                // integer division first, so 1255 gives 627, then 62.7 rounds up to 63, giving
                // 630.
                if (DateTransformationUtils.getAge(fanTime, List.get(i).birthday) >= 2
                        && DateTransformationUtils.getAge(fanTime, List.get(i).birthday) < 12) {
                    if (!isServant && qu_full_price != 0 && fan_full_price != 0) {
                        allprice = allprice + ((airlineCode.equals("9C")) ? quFightSeat.salePrice
                                : new BigDecimal(qu_full_price / 2).divide(new BigDecimal(10)).setScale(0, BigDecimal.ROUND_UP)
                                .doubleValue() * 10)
                                + (back_airlineCode.equals("9C") ? fanFightSeat.salePrice
                                : new BigDecimal(fan_full_price / 2).divide(new BigDecimal(10)).setScale(0,
                                BigDecimal.ROUND_UP).doubleValue() * 10)
                                + bx;
                        // Children also pay the service fee twice, plus 10 for each leg whose fuel
                        // fee exceeds 10, and no airport fee. With ranyou 60 and back_ranyou 0
                        // that adds 10.
                        allprice += servicePrice.multiply(new BigDecimal("2")).doubleValue()
                                + (ranyou > 10 ? 10 : 0) + (back_ranyou > 10 ? 10 : 0);
                    } else {
                        if (StringUtils.hasText(List.get(i).nameCn)) {
                            Toast.makeText(Apps.getAppContext(), List.get(i).nameCn + "是儿童，该航班不支持儿童票", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(Apps.getAppContext(),
                                    List.get(i).lastName + "/" + List.get(i).firstName + "是儿童，该航班不支持儿童票", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                } else if (DateTransformationUtils.getAge(goTime, List.get(i).birthday) >= 2
                        && DateTransformationUtils.getAge(goTime, List.get(i).birthday) < 12) {
                    // A passenger who is a child only on the outbound date adds nothing to the
                    // total and only gets a warning; juge refuses such passengers on submit.
                    if (!isServant && qu_full_price != 0 && fan_full_price != 0) {
                        CommonUtil.showLongToast(Apps.getAppContext(),
                                "乘客第二程起飞当日已满12岁，不允许购买儿童票。若仍需购买儿童票，请分开预订两程，或拨打服务热线进行预订");
                    } else {
                        if (StringUtils.hasText(List.get(i).nameCn)) {
                            Toast.makeText(Apps.getAppContext(), List.get(i).nameCn + "是儿童，该航班不支持儿童票", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(Apps.getAppContext(),
                                    List.get(i).lastName + "/" + List.get(i).firstName + "是儿童，该航班不支持儿童票", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                } else {
                    // Everyone else pays the adult rate. That includes ages under 2, which juge
                    // refuses on submit.
                    allprice = allprice + quFightSeat.salePrice + jijian + ranyou + fanFightSeat.salePrice + back_jijian
                            + back_ranyou + bx;
                    allprice += servicePrice.multiply(new BigDecimal("2")).doubleValue();
                }

            }
            allPrice.setText(allprice + "");
        } catch (Exception e) {
            // Any exception, such as servicePrice or an airline code not yet set, aborts the
            // calculation and leaves the label's previous text.
            e.printStackTrace();
        }

    }

    /**
     * Posts the round-trip order to planeOrders. The body carries the contact, ignoreConflict, one
     * passenger entry per traveller, two ods entries (outbound, then return) and the voucher. The
     * reply either leads into approval or payment, or shows a conflict or error dialog.
     */
    private void newOrder() {
        AsyncHttpClient cl = new AsyncHttpClient();
        cl.setTimeout(60000);
        String url = Port.URL + "planeOrders";
        JSONObject json = new JSONObject();
        try {
            // A delayBookingReason stored under "intents" marks the order as a delayed booking and
            // is sent along with it.
            if (!TextUtils.isEmpty(SPUtils.get(this, "intents", "delayBookingReason", "") + "")) {
                json.put("isDelayBooking", true);
                json.put("delayBookingReason", SPUtils.get(this, "intents", "delayBookingReason", "") + "");
            }
            JSONObject contactJson = new JSONObject();
            contactJson.put("name", information1);
            contactJson.put("mobile", information2);
            contactJson.put("email", information3);

            json.put("contact", contactJson);
            json.put("ignoreConflict", ignoreConflict);
            JSONArray passengers = new JSONArray();
            for (int i = 0; i < List.size(); i++) {
                JSONObject passenger = new JSONObject();
                // costCenterId 0 means none and is omitted; cost-centre remarks are sent as an
                // array only when present.
                if (List.get(i).costCenterId != 0) {
                    passenger.put("costCenterId", List.get(i).costCenterId);
                }
                // 成本中心备注
                if (List.get(i).getCostCenterRemarkList() != null
                        && List.get(i).getCostCenterRemarkList().size() > 0) {
                    JSONArray array = new JSONArray();
                    for (int n = 0; n < List.get(i).getCostCenterRemarkList().size(); n++) {
                        array.put(List.get(i).getCostCenterRemarkList().get(n));
                    }
                    passenger.put("costCenterRemark", array);
                }

                passenger.put("lastName", List.get(i).lastName);
                passenger.put("firstName", List.get(i).firstName);
                passenger.put("paxSource", 0);
                // A passenger without a Chinese name is sent as lastName/firstName for both name
                // and idcName.
                if (StringUtils.hasText(List.get(i).nameCn)) {
                    passenger.put("name", List.get(i).nameCn);
                    passenger.put("idcName", List.get(i).nameCn);
                } else {
                    passenger.put("name", List.get(i).lastName + "/" + List.get(i).firstName);
                    passenger.put("idcName", List.get(i).lastName + "/" + List.get(i).firstName);
                }
                // bankId carries the staff code only when the passenger has both a selection and a
                // code.
                if (!TextUtils.isEmpty(List.get(i).getSelect()) && !TextUtils.isEmpty(List.get(i).getCode())) {
                    passenger.put("bankId", List.get(i).getCode()); // 职员信息code
                }
                passenger.put("paxSource", 0);
                passenger.put("paxId", List.get(i).userId);

                passenger.put("sex", List.get(i).sex);
                passenger.put("birthday", List.get(i).birthday);
                passenger.put("idcNo", List.get(i).chooseIdcNo);
                passenger.put("idcType", List.get(i).chooseidcType);
                // passengerType uses the age on the outbound date: under 12 is CNN, otherwise ADT.
                if (DateTransformationUtils.getAge(getIntent().getStringExtra("departTime"),
                        List.get(i).birthday) < 12) {
                    passenger.put("passengerType", "CNN");
                } else {
                    passenger.put("passengerType", "ADT");
                }
                passenger.put("idcValidityDate", "");

                passenger.put("phone", List.get(i).phone);
                // The per-leg service fee is sent as set by getKefuConfiguration, so that callback
                // must have run first.
                passenger.put("purServicePrice", servicePrice);
                JSONArray insuranceList = new JSONArray();
                // Each mandatory insurance is listed with its id and count [1, 1]. The insurances
                // key is omitted when none applies.
                for (int j = 0; j < list_insurance.size(); j++) {
                    if (list_insurance.get(j).isMustBuy()) {
                        JSONObject jsonObjects = new JSONObject();
                        JSONArray jsonObjectArr = new JSONArray();
                        jsonObjectArr.put(1);
                        jsonObjectArr.put(1);
                        jsonObjects.put("count", jsonObjectArr);
                        jsonObjects.put("id", list_insurance.get(j).getId());
                        insuranceList.put(jsonObjects);
                    }
                }
                if (insuranceList.length() > 0) {
                    passenger.put("insurances", insuranceList);
                }

                passengers.put(passenger);
            }
            json.put("passengers", passengers);
            JSONObject quOdjson = new JSONObject();
            JSONObject quNotLowestReasonJson = new JSONObject();
            // notLowestReason stays an empty object when the stored reason code is 0.
            if (quCode != 0) {
                quNotLowestReasonJson.put("name", quReason);
                quNotLowestReasonJson.put("code", quCode);
            }
            JSONObject qucurrentJson = new JSONObject();
            JSONObject quhalfJson = new JSONObject();
            JSONObject quoneJson = new JSONObject();
            JSONObject quhwoJson = new JSONObject();
            qucurrentJson.put("cacheId", qu_lowestNowFlight_cacheId);
            quhalfJson.put("cacheId", qu_lowestHalfHourFlight_cacheId);
            quoneJson.put("cacheId", qu_lowestOneHourFlight_cacheId);
            quhwoJson.put("cacheId", qu_lowestTwoHourFlight_cacheId);
            if (quChoice != 0) {
                quOdjson.put("lowestChoice", quChoice);
            }
            // The outbound leg is always ods[0] and the return leg ods[1]. Each carries the chosen
            // flight's cacheId plus the cache ids under lowestCurrent, lowestHalfHour,
            // lowestOneHour and lowestTwoHour.
            quOdjson.put("cacheId", qu_selectFlight_cacheId);
            quOdjson.put("lowestCurrent", qucurrentJson);
            quOdjson.put("lowestHalfHour", quhalfJson);
            quOdjson.put("lowestOneHour", quoneJson);
            quOdjson.put("lowestTwoHour", quhwoJson);
            quOdjson.put("notLowestReason", quNotLowestReasonJson);
            JSONObject fanOdjson = new JSONObject();
            JSONObject fanNotLowestReasonJson = new JSONObject();
            if (fanCode != 0) {
                fanNotLowestReasonJson.put("name", fanReason);
                fanNotLowestReasonJson.put("code", fanCode);
            }
            JSONObject fancurrentJson = new JSONObject();
            JSONObject facthalfJson = new JSONObject();
            JSONObject fachoneJson = new JSONObject();
            JSONObject facthwoJson = new JSONObject();
            fancurrentJson.put("cacheId", fan_lowestNowFlight_cacheId);
            facthalfJson.put("cacheId", fan_lowestHalfHourFlight_cacheId);
            fachoneJson.put("cacheId", fan_lowestOneHourFlight_cacheId);
            facthwoJson.put("cacheId", fan_lowestTwoHourFlight_cacheId);
            if (fanChoice != 0) {
                fanOdjson.put("lowestChoice", fanChoice);
            }
            fanOdjson.put("cacheId", fan_selectFlight_cacheId);
            fanOdjson.put("lowestCurrent", fancurrentJson);
            fanOdjson.put("lowestHalfHour", facthalfJson);
            fanOdjson.put("lowestOneHour", fachoneJson);
            fanOdjson.put("lowestTwoHour", facthwoJson);
            fanOdjson.put("notLowestReason", fanNotLowestReasonJson);
            JSONArray ods = new JSONArray();
            ods.put(quOdjson);
            ods.put(fanOdjson);
            json.put("ods", ods);
            json.put("isExsitfile", isExsitfile);
            // Image vouchers send upLoadPicUrl as travelToken. Typed vouchers send tripNo and
            // authenticator, which stay null when no popup was used.
            if (isExsitfile) {
                json.put("travelToken", upLoadPicUrl);
            } else {
                json.put("tripNo", tripNo);
                json.put("authenticator", authenticator);
            }
            System.out.println(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity stringEntity = null;
        HttpPost httppost = new HttpPost(url);
        try {
            httppost.setEntity(new StringEntity(json.toString()));
            // The body actually sent is the UTF-8 stringEntity passed to cl.post below; if it
            // cannot be built it stays null.
            stringEntity = new StringEntity(json.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Every request carries the version, session token, access, content type and user-agent
        // headers taken from Constant and Apps.
        cl.addHeader("version", Constant.version);
        cl.addHeader("token", Apps.getToken());
        cl.addHeader("access", Apps.access);
        cl.addHeader("Content-Type", Apps.ContentType);
        cl.addHeader("User-Agent", Apps.getUserAgent());

        cl.post(context, url, stringEntity, "application/json", new JsonHttpResponseHandler() {

            @SuppressLint("ShowToast")
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                super.onSuccess(statusCode, headers, response);

                try {
                    JSONObject json = new JSONObject(response.toString());
                    System.out.println(response.toString());
                    // On success the "lowest" store this screen was restored from is cleared, and
                    // the returned orders are kept. createTime and orderIds come from the first
                    // order only, for toWhere.
                    if (json.getBoolean("success")) {
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                        SPUtils.clear(WangFanWrite.this, "lowest");
                        arrayOrder = json.getJSONArray("results");
                        Size = arrayOrder.length();
                        createTime = arrayOrder.getJSONObject(0).getLong("createTime");
                        orderIds = arrayOrder.getJSONObject(0).getString("planeOrderId");
                        JSONArray auditModelsArr = new JSONArray();
                        JSONObject auditsJson = new JSONObject();
                        for (int i = 0; i < arrayOrder.length(); i++) {
                            JSONObject auditModelsJson = new JSONObject();
                            auditModelsJson.put("orderType", "1");
                            auditModelsJson.put("orderId", arrayOrder.getJSONObject(i).getString("planeOrderId"));
                            auditModelsJson.put("orderNo", arrayOrder.getJSONObject(i).getString("planeOrderNo"));
                            if (isServant) {
                                if (!TextUtils.isEmpty(List.get(0).getCode())) {
                                    auditModelsJson.put("payId", "1");
                                } else {
                                    auditModelsJson.put("payId", "0");
                                }
                            }
                            auditModelsArr.put(auditModelsJson);
                        }
                        auditsJson.put("auditModels", auditModelsArr);
                        // The first order's audit field, a JSON string, decides the next step.
                        // When openAudit is true, its approvers are collected and isUrgentShow
                        // offers the approval route. When it is false, payment opens only if a
                        // single order exists, then GameOver runs.
                        JSONObject audit = new JSONObject(arrayOrder.getJSONObject(0).getString("audit"));
                        if (audit.getBoolean("openAudit")) {
                            //审批人
                            if (audit.has("auditUsers")) {
                                JSONArray auditUsers = audit.getJSONArray("auditUsers");
                                for (int j = 0; j < auditUsers.length(); j++) {
                                    JSONObject jsonObject = (JSONObject) auditUsers.get(j);
                                    AuditUsersBean bean = new AuditUsersBean();
                                    bean.setAssignType(jsonObject.getString("assignType"));
                                    bean.setAuditUserId(jsonObject.getString("auditUserId"));
                                    bean.setCompanyId(jsonObject.getString("companyId"));
                                    bean.setGrade(jsonObject.getInt("grade"));
                                    bean.setNameCn(jsonObject.getString("nameCn"));
                                    bean.setUserId(jsonObject.getString("userId"));
                                    auditUsersBeanList.add(bean);
                                }
                            }
                            //是否是快速通道
                            isUrgent = audit.getBoolean("openUrgent");
                            isUrgentShow();
                        } else {//关闭审批处理
                            if (Size == 1) {
                                toWhere();
                            }
                            GameOver();
                        }
                    } else {
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                        // A failure whose customMsg contains "冲突" (conflict) lists each affected
                        // passenger's idcName and idcNo. exceptionCode 162 lets the user continue
                        // by resending with ignoreConflict 1, and 164 only allows cancelling.
                        // Other customMsg texts are shown as they are, and without a customMsg the
                        // msg field is toasted.
                        if (json.has("customMsg")) {
                            if (json.getString("customMsg").contains("冲突")) {
                                JSONArray arr = json.getJSONArray("results");
                                if (json.getInt("exceptionCode") == 162) {
                                    String str = "系统检测到您选择的以下旅客行程存在冲突,确认继续下单么？";
                                    for (int i = 0; i < arr.length(); i++) {
                                        str = str + "\n姓名:" + arr.getJSONObject(i).getString("idcName")
                                                + ", 证件号:" + arr.getJSONObject(i).getString("idcNo");
                                    }
                                    CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                                    builder.setMessage(str);
                                    builder.setTitle("提示");
                                    builder.setPositiveButton("取消订票", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    builder.setNegativeButton("继续订票", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                                // Once set, ignoreConflict stays 1 for every later
                                                // submission from this screen.
                                                ignoreConflict = 1;
                                                Apps.show(context, "提交订单中");
                                                newOrder();
                                            }
                                        }
                                    });

                                    builder.create().show();
                                } else if (json.getInt("exceptionCode") == 164) {
                                    String str = "系统检测到您选择的以下旅客行程存在冲突,请修改旅客后再次提交";
                                    for (int i = 0; i < arr.length(); i++) {
                                        str = str + "\n姓名:" + arr.getJSONObject(i).getString("idcName")
                                                + ", 证件号:" + arr.getJSONObject(i).getString("idcNo");
                                    }
                                    CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                                    builder.setMessage(str);
                                    builder.setTitle("提示");
                                    builder.setPositiveButton("取消订票", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                }
                            } else {
                                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                                builder.setTitle("提示");
                                builder.setMessage(json.getString("customMsg"));
                                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        } else {
                            Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            // Non-JSON failure: only the loading dialog is dismissed, and the user stays on the
            // filled form.
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
            }

            // JSON failure: besides dismissing the loading dialog, a customMsg reporting the login
            // timeout sends the user to LoginActivity and closes every screen in allActivityList.
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
//                登录超时则退出登录
                if (errorResponse != null) {
                    try {
                        JSONObject json = new JSONObject(errorResponse.toString());
                        if (json.has("customMsg")) {
                            if ("用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))) {
                                Toast.makeText(WangFanWrite.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(WangFanWrite.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }


    //判断是否去支付
    private void toWhere() {
        // Opens PassengerTickestPayActivity for the single created order with the route, outbound
        // departure, the getPrice total, createTime, orderIds and both cabin names, then finishes
        // this screen. isBack marks the normal flow.
        if (Apps.dialog != null) {
            Apps.dialog.dismiss();
        }
        Intent intent = new Intent(context, PassengerTickestPayActivity.class);
        //标识正常流程
        intent.putExtra("isBack", true);//回退时的标识
        // city joins both city extras with a hyphen; startTime joins the outbound date and the
        // departure time with a space.
        intent.putExtra("city", getIntent().getStringExtra("departCityName") + "-" + getIntent().getStringExtra("arriveCityName"));
        intent.putExtra("startTime", getIntent().getStringExtra("departTime") + " " + quFlights.startTime);
        intent.putExtra("price", allprice);
        intent.putExtra("createTime", createTime);
        intent.putExtra("orderId", orderIds);
        intent.putExtra("orderType", 1);
        intent.putExtra("cabin_NameCn", quFightSeat.cablinClass_NameCn);
        intent.putExtra("cabin_NameCn_fan", fanFightSeat.cablinClass_NameCn);
        startActivity(intent);
        finish();
    }


    /**
     * Ends the booking flow by finishing the screens in CommonUtil.activityfinishList. When the
     * order was split (Size above 1) it first tells the user to pay each part separately. It never
     * opens payment itself, so callers call toWhere first when Size is 1.
     */
    private void GameOver() {
        if (Size > 1) {
            Toast.makeText(context, "为方便出票，已将您的多程(或儿童成人混合)订单拆分，需要您分别支付拆分后的订单！", Toast.LENGTH_LONG).show();
        }
        CommonUtil.finishfinishActivity(CommonUtil.activityfinishList);
    }


    /**
     * Shows a message whose single confirm button ends the flow through GameOver; audits uses it
     * after approvals are submitted.
     */
    private void getOut(String str) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                GameOver();
            }
        });
        builder.create().show();
    }

    /**
     * Re-prices both legs before ordering. It posts one entry per leg with validatePrice (false
     * for servants), the seat cacheId, empty fare ids and a single segment describing cabin,
     * airports, airline, flight number and takeoff time in milliseconds. The reply overwrites sale
     * price and fees on the leg objects, records standardPrice and the airline code, and warns
     * when a price changed or fewer seats remain.
     */
    private void validateCabin() {
        AsyncHttpClient cl = new AsyncHttpClient();
        cl.setTimeout(60000);
        String url = Port.URL + "planeOrders/validateCabin";
        JSONArray segmentsArr_to = new JSONArray();
        JSONArray segmentsArr_back = new JSONArray();
        JSONArray arr = new JSONArray();
        JSONObject json_to = new JSONObject();
        JSONObject json_to_prics = new JSONObject();
        JSONObject json_back = new JSONObject();
        JSONObject json_back_prics = new JSONObject();
        try {
            json_to.put("validatePrice", !isServant);
            json_to.put("cacheId", quFightSeat.cacheId);
            json_to_prics.put("cabin", quFightSeat.cabin);
            json_back.put("validatePrice", !isServant);
            json_back.put("cacheId", fanFightSeat.cacheId);
            json_back_prics.put("cabin", fanFightSeat.cabin);
            json_to.put("fareId", "");
            json_to.put("fareStrategyId", "");
            json_to_prics.put("departAirportCode", quFlights.departAirportCode);
            json_to_prics.put("arriveAirportCode", quFlights.arriveAirportCode);
            json_to_prics.put("airlineCode", quFlights.hbid);
            json_to_prics.put("flightNo", quFlights.flightNo);
            // takeOffTime is parsed from the date extra, a space, startTime and ":00", so a 08:30
            // departure becomes the date followed by "08:30:00".
            json_to_prics.put("takeOffTime", DateAllUtils.getLong(getIntent().getStringExtra("departTime") + " " + quFlights.startTime + ":00"));

            segmentsArr_to.put(json_to_prics);
            json_to.put("segments", segmentsArr_to);
            json_back.put("fareId", "");
            json_back.put("fareStrategyId", "");
            json_back_prics.put("departAirportCode", fanFlights.departAirportCode);
            json_back_prics.put("arriveAirportCode", fanFlights.arriveAirportCode);
            json_back_prics.put("airlineCode", fanFlights.hbid);
            json_back_prics.put("flightNo", fanFlights.flightNo);
            json_back_prics.put("takeOffTime", DateAllUtils
                    .getLong(getIntent().getStringExtra("arriveTime") + " " + fanFlights.startTime + ":00"));
            segmentsArr_back.put(json_back_prics);
            json_back.put("segments", segmentsArr_back);
            arr.put(json_to);
            arr.put(json_back);
            System.out.println(arr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpPost httppost = new HttpPost(url);
        StringEntity stringEntity = null;
        try {
            httppost.setEntity(new StringEntity(arr.toString()));
            stringEntity = new StringEntity(arr.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This later setTimeout call replaces the 60000 set above, so the request times out after
        // 30 seconds.
        cl.setTimeout(30000);
        cl.addHeader("version", Constant.version);
        cl.addHeader("token", Apps.getToken());
        cl.addHeader("access", Apps.access);
        cl.addHeader("Content-Type", Apps.ContentType);
        cl.addHeader("User-Agent", Apps.getUserAgent());

        cl.post(context, url, stringEntity, "application/json", new JsonHttpResponseHandler() {

            // Non-JSON failure: the pricing-failed dialog's button closes this screen.
            public void onFailure(int statusCode, org.apache.http.Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                builder.setTitle("提示");
                builder.setMessage("核价失败，请重新选择航班");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                // Servant bookings still get the GP price check after this failure.
                if (isServant) {
                    validateCabinNew();
                }
                builder.create().show();
            }

            //            登录超时则退出登录
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                // JSON failure: a login timeout goes to LoginActivity. Any other customMsg, or
                // none, shows pricing failed and finishes. A null body instead returns to
                // QuTicketsList with ContinueReserve set.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                if (isServant) {
                    validateCabinNew();
                }
                if (throwable != null) {
                    Log.v("seven", throwable.toString());
                }
                try {
                    if (errorResponse != null) {
                        JSONObject json = new JSONObject(errorResponse.toString());
                        if (json.has("customMsg")) {
                            if ("用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))) {
                                Toast.makeText(WangFanWrite.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(WangFanWrite.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                                builder.setTitle("提示");
                                builder.setMessage("核价失败，请重新选择航班");
                                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                                builder.create().show();
                            }

                        } else {
                            CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                            builder.setTitle("提示");
                            builder.setMessage("核价失败，请重新选择航班");
                            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                        builder.setTitle("提示");
                        builder.setMessage("核价失败，请重新选择航班");
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SPUtils.put(context, "intents", "ContinueReserve", true);
                                toActivity(QuTicketsList.class, null);
                                finish();
                            }
                        });
                        builder.create().show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // For servants validateCabinNew starts before this reply is read, so its
                    // notice may appear before or after the ones below.
                    if (isServant) {
                        validateCabinNew();
                    }
                    JSONObject json = new JSONObject(response.toString());
                    if (json.getBoolean("success")) {
                        JSONArray results = json.getJSONArray("results");
                        if (results.length() > 0) {
                            // A missing standardPrice counts as 0, which stops getPrice from
                            // pricing children.
                            if (results.getJSONObject(0).has("standardPrice")) {
                                qu_full_price = results.getJSONObject(0).optInt("standardPrice");
                            } else {
                                qu_full_price = 0;
                            }
                            airlineCode = results.getJSONObject(0).getString("airlineCode");
                            String qustr = "";
                            String fanstr = "";
                            JSONArray prices = results.getJSONObject(0).getJSONArray("prices");
                            if (prices.length() > 0) {
                                if (prices.getJSONObject(0).has("price")) {
                                    int tt = prices.getJSONObject(0).getInt("price");
                                    ticketsPrice.setText("成人票价:¥" + prices.getJSONObject(0).getInt("price"));
                                    // A different checked price builds the outbound part of the
                                    // change notice and replaces salePrice, so getPrice and later
                                    // checks use the checked price.
                                    if (quFightSeat.salePrice != tt) {
                                        qustr = "您预订的去程航班价格已发生变动，原查询价格￥" + quFightSeat.salePrice
                                                + ",实际核价价格￥" + tt + ",您是否继续预订?\n";

                                    }
                                    quFightSeat.salePrice = tt;

                                }
                                if (prices.getJSONObject(0).has("airportCstFee")) {
                                    quFlights.jianSheFei = prices.getJSONObject(0).getString("airportCstFee");
                                }
                                if (prices.getJSONObject(0).has("fuelFee")) {
                                    quFlights.ranYouFei = prices.getJSONObject(0).getString("fuelFee");
                                }
                                jijian = Integer.parseInt(quFlights.jianSheFei);
                                ranyou = Integer.parseInt(quFlights.ranYouFei);
                                int ra = jijian + ranyou;
                                jijianranyou.setText("机建+燃油 ¥" + ra);
                                if (prices.getJSONObject(0).has("cabins")) {
                                    JSONArray cabins = prices.getJSONObject(0).getJSONArray("cabins");
                                    if (cabins.length() > 0) {
                                        // When leftCount is below the captured seat quantity, only
                                        // a warning is shown; juge still compares the passenger
                                        // count with quantity.
                                        int y = cabins.getJSONObject(0).getInt("leftCount");
                                        if (quFightSeat.quantity > y) {
                                            CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                                            builder.setTitle("提示");
                                            builder.setMessage("当前航班只剩余" + y + "张票");
                                            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        }
                                    }
                                }
                            }
                            // The combined price-change notice is built inside this return-leg
                            // block, so it is shown only when a second result with prices arrives.
                            // Its cancel button returns to QuTicketsList with ContinueReserve set.
                            if (results.length() > 1) {
                                if (results.getJSONObject(1).has("standardPrice")) {
                                    fan_full_price = results.getJSONObject(1).optInt("standardPrice");
                                } else {
                                    fan_full_price = 0;
                                }
                                back_airlineCode = results.getJSONObject(1).getString("airlineCode");
                                JSONArray prices2 = results.getJSONObject(1).getJSONArray("prices");
                                if (prices2.length() > 0) {

                                    if (prices2.getJSONObject(0).has("price")) {
                                        int temp = prices2.getJSONObject(0).getInt("price");
                                        back_ticketsPrice.setText("成人票价:¥" + prices2.getJSONObject(0).getInt("price"));
                                        if (fanFightSeat.salePrice != temp) {
                                            fanstr = "您当前预订的航班价格已发生变动，原查询价格￥" + fanFightSeat.salePrice + ",实际核价价格￥"
                                                    + temp + ",您是否继续预订?";
                                        }
                                        fanFightSeat.salePrice = temp;
                                    }
                                    if (!TextUtils.isEmpty(qustr) || !TextUtils.isEmpty(fanstr)) {
                                        CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                                        builder.setTitle("提示");
                                        builder.setMessage(qustr + fanstr);
                                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                SPUtils.put(context, "intents", "ContinueReserve", true);
                                                toActivity(QuTicketsList.class, null);
                                                finish();
                                            }
                                        });
                                        builder.create().show();
                                    }


                                    // Each return fee is parsed only when present, so a missing
                                    // fee keeps the value setData produced.
                                    if (prices2.getJSONObject(0).has("airportCstFee")) {
                                        fanFlights.jianSheFei = prices2.getJSONObject(0).getString("airportCstFee");
                                        back_jijian = Integer.parseInt(prices2.getJSONObject(0).getString("airportCstFee"));
                                    }
                                    if (prices2.getJSONObject(0).has("fuelFee")) {
                                        fanFlights.ranYouFei = prices2.getJSONObject(0).getString("fuelFee");
                                        back_ranyou = Integer.parseInt(prices2.getJSONObject(0).getString("fuelFee"));
                                    }
                                    int ra2 = back_jijian + back_ranyou;
                                    back_jijianranyou.setText("机建+燃油 ¥" + ra2);
                                    if (prices2.getJSONObject(0).has("cabins")) {
                                        JSONArray cabins = prices2.getJSONObject(0).getJSONArray("cabins");
                                        if (cabins.length() > 0) {
                                            int o = cabins.getJSONObject(0).getInt("leftCount");
                                            if (fanFightSeat.quantity > o) {
                                                CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                                                builder.setTitle("提示");
                                                builder.setMessage("当前航班只剩余" + o + "张票");
                                                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.create().show();
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    } else {
                        // When success is false, customMsg is shown and its button sends the user
                        // back to the flight list.
                        CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                        builder.setTitle("提示");
                        builder.setMessage(json.getString("customMsg"));
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SPUtils.put(context, "intents", "ContinueReserve", true);
                                toActivity(QuTicketsList.class, null);
                                finish();
                            }
                        });
                        builder.create().show();

                    }
                    // The pricing dialog from initView is dismissed after any parsed reply,
                    // whatever its success flag.
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Servant-only second check against validateGPPrice, using the same leg payload without
     * validatePrice. results is a bare array of prices: one value updates only the outbound price,
     * two update both, and other lengths change nothing. A changed price shows the same
     * continue-or-cancel notice as validateCabin.
     */
    private void validateCabinNew() {
        AsyncHttpClient cl = new AsyncHttpClient();
        cl.setTimeout(60000);
        String url = Port.URL + "planeOrders/validateGPPrice";
        JSONArray segmentsArr_to = new JSONArray();
        JSONArray segmentsArr_back = new JSONArray();
        JSONArray arr = new JSONArray();
        JSONObject json_to = new JSONObject();
        JSONObject json_to_prics = new JSONObject();
        JSONObject json_back = new JSONObject();
        JSONObject json_back_prics = new JSONObject();
        try {
            json_to.put("cacheId", quFightSeat.cacheId);
            json_to_prics.put("cabin", quFightSeat.cabin);
            json_back.put("cacheId", fanFightSeat.cacheId);
            json_back_prics.put("cabin", fanFightSeat.cabin);
            json_to.put("fareId", "");
            json_to.put("fareStrategyId", "");
            json_to_prics.put("departAirportCode", quFlights.departAirportCode);
            json_to_prics.put("arriveAirportCode", quFlights.arriveAirportCode);
            json_to_prics.put("airlineCode", quFlights.hbid);
            json_to_prics.put("flightNo", quFlights.flightNo);
            json_to_prics.put("takeOffTime", DateAllUtils.getLong(getIntent().getStringExtra("departTime") + " " + quFlights.startTime + ":00"));

            segmentsArr_to.put(json_to_prics);
            json_to.put("segments", segmentsArr_to);
            json_back.put("fareId", "");
            json_back.put("fareStrategyId", "");
            json_back_prics.put("departAirportCode", fanFlights.departAirportCode);
            json_back_prics.put("arriveAirportCode", fanFlights.arriveAirportCode);
            json_back_prics.put("airlineCode", fanFlights.hbid);
            json_back_prics.put("flightNo", fanFlights.flightNo);
            json_back_prics.put("takeOffTime", DateAllUtils
                    .getLong(getIntent().getStringExtra("arriveTime") + " " + fanFlights.startTime + ":00"));
            segmentsArr_back.put(json_back_prics);
            json_back.put("segments", segmentsArr_back);
            arr.put(json_to);
            arr.put(json_back);
            System.out.println(arr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpPost httppost = new HttpPost(url);
        StringEntity stringEntity = null;
        try {
            httppost.setEntity(new StringEntity(arr.toString()));
            stringEntity = new StringEntity(arr.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        cl.setTimeout(30000);
        cl.addHeader("version", Constant.version);
        cl.addHeader("token", Apps.getToken());
        cl.addHeader("access", Apps.access);
        cl.addHeader("Content-Type", Apps.ContentType);
        cl.addHeader("User-Agent", Apps.getUserAgent());

        cl.post(context, url, stringEntity, "application/json", new JsonHttpResponseHandler() {

            //            登录超时则退出登录
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                // Same failure handling as validateCabin: a login timeout goes to LoginActivity,
                // other messages finish the screen, and a null body returns to the flight list.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                if (throwable != null) {
                    Log.v("seven", throwable.toString());
                }
                try {
                    if (errorResponse != null) {
                        JSONObject json = new JSONObject(errorResponse.toString());
                        if (json.has("customMsg")) {
                            if ("用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))) {
                                Toast.makeText(WangFanWrite.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(WangFanWrite.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                                builder.setTitle("提示");
                                builder.setMessage("核价失败，请重新选择航班");
                                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                                builder.create().show();
                            }

                        } else {
                            CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                            builder.setTitle("提示");
                            builder.setMessage("核价失败，请重新选择航班");
                            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                        builder.setTitle("提示");
                        builder.setMessage("核价失败，请重新选择航班");
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SPUtils.put(context, "intents", "ContinueReserve", true);
                                toActivity(QuTicketsList.class, null);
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
            public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                builder.setTitle("提示");
                builder.setMessage("核价失败，请重新选择航班");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.create().show();
            }

            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = new JSONObject(response.toString());
                    if (json.getBoolean("success")) {
                        JSONArray results = json.getJSONArray("results");
                        String qustr = "";
                        String fanstr = "";
                        // Results are read by position: index 0 is the outbound price and index 1
                        // the return price, matching the order of the posted array.
                        if (results.length() == 1) {
                            int tt = results.getInt(0);
                            ticketsPrice.setText("成人票价:¥" + tt);
                            if (quFightSeat.salePrice != tt) {
                                qustr = "您预订的去程航班价格已发生变动，原查询价格￥" + quFightSeat.salePrice
                                        + ",实际核价价格￥" + tt + ",您是否继续预订?\n";
                            }
                            quFightSeat.salePrice = tt;
                        } else if (results.length() == 2) {
                            int tt = results.getInt(0);
                            int rr = results.getInt(1);
                            ticketsPrice.setText("成人票价:¥" + tt);
                            if (quFightSeat.salePrice != tt) {
                                qustr = "您预订的去程航班价格已发生变动，原查询价格￥" + quFightSeat.salePrice
                                        + ",实际核价价格￥" + tt + ",您是否继续预订?\n";
                            }
                            quFightSeat.salePrice = tt;

                            back_ticketsPrice.setText("成人票价:¥" + rr);
                            if (fanFightSeat.salePrice != rr) {
                                fanstr = "您当前预订的航班价格已发生变动，原查询价格￥" + fanFightSeat.salePrice + ",实际核价价格￥"
                                        + rr + ",您是否继续预订?";
                            }
                            fanFightSeat.salePrice = rr;
                        }
                        if (!TextUtils.isEmpty(qustr) || !TextUtils.isEmpty(fanstr)) {
                            CustomDialog.Builder builder = new CustomDialog.Builder(WangFanWrite.this);
                            builder.setTitle("提示");
                            builder.setMessage(qustr + fanstr);
                            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    SPUtils.put(context, "intents", "ContinueReserve", true);
                                    toActivity(QuTicketsList.class, null);
                                    finish();
                                }
                            });
                            builder.create().show();
                        }
                    }
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wangfanwrite;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    public void pinyin(PinyinBean pinyinBean) {

    }

    /**
     * Stores the insurance list and marks product id 10 as mandatory according to account
     * settings. When isCivDefaultUseIns is "true" it is always marked. Otherwise the first
     * matching infoSource (2, 3, 20, then 30) on either leg, together with that source's flag,
     * decides. The list then feeds InstruceOfWFAdapter.
     */
    @Override
    public void getInsurance(InsuranceBean insuranceBean) {
        if (insuranceBean.isSuccess()) {
            if (insuranceBean.getResults() != null && insuranceBean.getResults().size() > 0) {
                list_insurance = insuranceBean.getResults();
                for (int i = 0; i < insuranceBean.getResults().size(); i++) {
                    // Because the infoSource tests form an else-if chain, a booking with one leg
                    // at 2 and the other at 3 checks only isCivAirlineIns.
                    if ("true".equals(Apps.user.map.get("isCivDefaultUseIns"))) {
                        if (insuranceBean.getResults().get(i).getId() == 10) {
                            insuranceBean.getResults().get(i).setMustBuy(true);
                        }
                    }
                    if (Integer.parseInt(quFightSeat.infoSource) == 2 ||
                            Integer.parseInt(fanFightSeat.infoSource) == 2) {
                        if (insuranceBean.getResults().get(i).getId() == 10) {
                            if ("true".equals(Apps.user.map.get("isCivAirlineIns"))) {
                                insuranceBean.getResults().get(i).setMustBuy(true);
                            }
                        }
                    } else if (Integer.parseInt(quFightSeat.infoSource) == 3 ||
                            Integer.parseInt(fanFightSeat.infoSource) == 3) {
                        if (insuranceBean.getResults().get(i).getId() == 10) {
                            if ("true".equals(Apps.user.map.get("isCivCtripIns"))) {
                                insuranceBean.getResults().get(i).setMustBuy(true);
                            }
                        }
                    } else if (Integer.parseInt(quFightSeat.infoSource) == 20 ||
                            Integer.parseInt(fanFightSeat.infoSource) == 20) {
                        if (insuranceBean.getResults().get(i).getId() == 10) {
                            if ("true".equals(Apps.user.map.get("isCivTwoPartIns"))) {
                                insuranceBean.getResults().get(i).setMustBuy(true);
                            }
                        }
                    } else if (Integer.parseInt(quFightSeat.infoSource) == 30 ||
                            Integer.parseInt(fanFightSeat.infoSource) == 30) {
                        if (insuranceBean.getResults().get(i).getId() == 10) {
                            if ("true".equals(Apps.user.map.get("isCivThreePartIns"))) {
                                insuranceBean.getResults().get(i).setMustBuy(true);
                            }
                        }
                    }


                }
                instruceAdapter = new InstruceOfWFAdapter(this, this,
                        insuranceBean.getResults(), isServant, quFightSeat, fanFightSeat);
                instruce.setAdapter(instruceAdapter);
            }

        } else {
            CommonUtil.showShortToast(this, insuranceBean.getMsg());

        }
    }

    @Override
    public void audits(AuditsUrgencyBean auditsUrgencyBean) {
        // Code 200 with results means the approvers were notified. The message lists their names
        // and the first result's end time, and its confirm button ends the flow.
        if (auditsUrgencyBean.getCode() == 200) {
            if (auditsUrgencyBean.getResults() != null && auditsUrgencyBean.getResults().size() > 0) {
                getOut("您的订单已提交给指定审批人:" + names + "审批人会在" +
                        DateAllUtils.getTime(auditsUrgencyBean.getResults().get(0).getEndTime())
                        + "前审批,请耐心等待!");
            }
        } else {
            CommonUtil.showShortToast(this, auditsUrgencyBean.getMsg());
        }
    }

    @Override
    public void auditsUrgency(AuditsUrgencyBean auditsUrgencyBean) {
        // An accepted urgent approval sends a single order to payment, then ends the flow.
        if (auditsUrgencyBean.getCode() == 200) {
            if (Size == 1) {
                toWhere();
            }
            GameOver();
        } else {
            CommonUtil.showShortToast(this, auditsUrgencyBean.getMsg());
        }
    }

    @Override
    public void directPay() {
        // Same ending as an accepted urgent approval: payment for a single order, then GameOver.
        if (Size == 1) {
            toWhere();
        }
        GameOver();
    }

    //添加乘机人回调
    @Override
    public void addUpdateTravelPerson(AddUpdateFrequentPassengerBean addUpdateFrequentPassengerBean) {
        // Answer to createOrder. Each passenger's contactId is copied from the first saved record
        // whose name matches: the Chinese name against getName, or firstName+lastName with no
        // separator against getFullName. newOrder then posts the order.
        for (int i = 0; i < List.size(); i++) {
            for (int j = 0; j < addUpdateFrequentPassengerBean.getResults().size(); j++) {
                if (!TextUtils.isEmpty(List.get(i).nameCn)) {
                    if (List.get(i).nameCn.equals(addUpdateFrequentPassengerBean.getResults().get(j).getName())) {
                        List.get(i).contactId = addUpdateFrequentPassengerBean.getResults().get(j).getContactId();
                        break;
                    }
                } else {
                    String name = List.get(i).firstName + List.get(i).lastName;
                    if (name.equals(addUpdateFrequentPassengerBean.getResults().get(j).getFullName())) {
                        List.get(i).contactId = addUpdateFrequentPassengerBean.getResults().get(j).getContactId();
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

    @Override
    public void auditsCheckString(String string) {
        // Any reply here ends the flow.
        GameOver();
    }

    /**
     * Opens ChooseAuditMan with the server's approvers and their count; the picks return in
     * onActivityResult case 21. The remark sent with the approval is read there from the "remark"
     * preferences that DialogExamineRemark writes. When the server offered no urgent option
     * (isQuickFlag), Standardreview is set so that backing out offers only retry or quit.
     */
    public void ExamineRemark(String applyRemark) {
        //调用审批逻辑
        if (isQuickFlag) {
            Standardreview = true;
        }
        Intent intent = new Intent(context, ChooseAuditMan.class);
        Bundle bundle = new Bundle();
        auditorList.clear();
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
     * Chooses the approval route after newOrder. With openUrgent, a dialog offers quick channel
     * (auditsUrgency for every order) or standard approval. Without it, standard approval starts
     * at once. Standard approval shows DialogExamineRemark when isShowAuditRemark is "true" and
     * otherwise goes straight to ExamineRemark; cancelling the remark dialog ends the flow.
     */
    public void isUrgentShow() {
        if (isUrgent) {//快速通道展示
            isQuickFlag = false;
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage("请选择审批方式？");
            builder.setTitle("提示");
            builder.setPositiveButton("快速通道", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    isUrgent = true;
                    dialog.dismiss();

                    try {
                        JSONArray auditModelsArr = new JSONArray();
                        JSONObject auditsJson = new JSONObject();
                        for (int i = 0; i < Size; i++) {
                            JSONObject auditModelsJson = new JSONObject();
                            auditModelsJson.put("orderType", "1");
                            auditModelsJson.put("orderId", arrayOrder.getJSONObject(i).getString("planeOrderId"));
                            auditModelsJson.put("orderNo", arrayOrder.getJSONObject(i).getString("planeOrderNo"));
                            if (isServant) {
                                if (!TextUtils.isEmpty(List.get(0).getCode())) {
                                    auditModelsJson.put("payId", "1");
                                } else {
                                    auditModelsJson.put("payId", "0");
                                }
                            }
                            auditModelsArr.put(auditModelsJson);
                        }
                        auditsJson.put("auditModels", auditModelsArr);
                        mPresenter.auditsUrgency(auditsJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("标准审批", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    isUrgent = false;
                    dialog.dismiss();

                    //判断是否带审批单、备注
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
            // Marks that no urgent route was offered, so ExamineRemark will force standard
            // approval.
            isQuickFlag = true;
            //标准流程判断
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

    //审批备注弹框
    public class DialogExamineRemark extends Dialog {
        /**
         * Inner, non-static dialog, so it can read the screen's approvers and flags. Confirm saves
         * the trimmed remark under "remark"/"edittext", then either opens ChooseAuditMan directly
         * (isFristShowExamine) or calls ExamineRemark with the text.
         */
        private Button btn_confirm;
        private EditText et_content;

        public DialogExamineRemark(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_examine_remark);

            btn_confirm = (Button) findViewById(R.id.btn_confirm);
            et_content = findViewById(R.id.et_content);

            // Touching outside will not close it. The back key still cancels, which fires the
            // cancel listener and GameOver, while the dismiss() in confirm does not fire it.
            setCanceledOnTouchOutside(false);
            // The prefill runs only at construction; the dialog is cached, so later showings keep
            // whatever text the field held.
            if (isFristShowExamine) {
                SharedPreferences sp = getSharedPreferences("remark", Context.MODE_PRIVATE);
                String ss = sp.getString("edittext", "");
                et_content.setText(ss);
            }
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    SharedPreferences sp = getSharedPreferences("remark", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    // commit writes synchronously, so the remark is stored before case 21 reads
                    // it.
                    edit.putString("edittext", et_content.getText().toString().trim());
                    edit.commit();
                    //强制审批切换传递参数处理
                    if (isFristShowExamine) {
                        Intent intent = new Intent(context, ChooseAuditMan.class);
                        Bundle bundle = new Bundle();
                        auditorList.clear();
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
                        ExamineRemark(et_content.getText().toString().trim());
                    }
                }
            });
        }
    }

    /**
     * Stores the booking flags and the service fee. A null fee becomes ZERO so that getPrice and
     * newOrder can use it, and a zero fee blanks both fee labels. A fee of 10 shows "服务费 ￥10" on
     * both legs.
     */
    @Override
    public void getKefuConfiguration(KefuConigurationBean kefuConigurationBean) {
        OrderLimitByTravelToken = kefuConigurationBean.getResults().isOrderLimitByTravelToken();
        isCostCenterRemarkRequired = kefuConigurationBean.getResults().isCostCenterRemarkRequired();
        isCivilPlaneMonthPwd = kefuConigurationBean.getResults().isIsCivilPlaneMonthPwd();
        if (kefuConigurationBean.getResults().getFltServiceOnline() != null) {
            servicePrice = kefuConigurationBean.getResults().getFltServiceOnline();
            // compareTo ignores scale, so both 0 and 0.00 count as a zero fee.
            if (servicePrice.compareTo(BigDecimal.ZERO) == 0) {
                tvServicePrice.setText("");
                tvBackServicePrice.setText("");
            } else {
                tvServicePrice.setText("服务费 ￥" + servicePrice);
                tvBackServicePrice.setText("服务费 ￥" + servicePrice);
            }
        } else {
            servicePrice = BigDecimal.ZERO;
            tvServicePrice.setText("");
            tvBackServicePrice.setText("");
        }
    }

    @Override
    public void getUpLoadPic(UpLoadPicBean upLoadPicBean) {
        // Keeps the uploaded image path for the voucher submit, then deletes the camera capture at
        // saveDir/filename and asks the media scanner to drop it.
        upLoadPicUrl = upLoadPicBean.getResults();
        CommonUtil.showShortToast(this, "图片上传成功");
        File file = new File(saveDir, filename);
        if (file.exists()) {
            //删除文件
            file.delete();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            WangFanWrite.this.sendBroadcast(intent);
        }
        photo = null;
    }

    /**
     * Second step of submitting. The server time is formatted as HH:mm, and orders inside
     * 00:00–04:00 are refused (02:15 is refused, 04:30 proceeds). Outside that window juge
     * validates. On success, either the voucher popup collects an image or a typed trip number and
     * token before createOrder, or createOrder runs at once.
     */
    @Override
    public void getDate(SystemDateBean systemDateBean) {
        //判断是否在00:00~04:00之间,如果是就不让去掉用这个接口
        if (!DateTransformationUtils.isTimeRange("00:00", "04:00",
                DateTransformationUtils.getTime(Long.parseLong(systemDateBean.getResults()), "HH:mm"))) {
            if (juge()) {
                // Same branching as the continue button of juge's missing-phone dialog.
                if (!Boolean.FALSE.equals(OrderLimitByTravelToken)) {
                    CommonUtil.backgroundAlpha(this, 0.5f);
                    popWindow = new BussinessVoucherPopWindow(this, this,
                            new BussinessVoucherPopWindow.SubmitListener() {
                                @Override
                                public void submitOnClick(String tag, String tripNoStr, String travelToken) {
                                    // Tag "1" is the image route and orders only once upLoadPicUrl
                                    // exists; any other tag uses the typed trip number and token.
                                    if (tag.equals("1")) {
                                        if (!TextUtils.isEmpty(upLoadPicUrl)) {
                                            isExsitfile = true;
                                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                                createOrder();
                                            }
                                            popWindow.dismiss();
                                        } else {
                                            CommonUtil.showShortToast(WangFanWrite.this, "请选择图片");
                                        }
                                    } else {//手工输入
                                        tripNo = tripNoStr;
                                        authenticator = travelToken;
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
                            if (ActivityCompat.checkSelfPermission(WangFanWrite.this,
                                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(WangFanWrite.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(WangFanWrite.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                takePhoto();
                            } else {
                                ActivityCompat.requestPermissions(WangFanWrite.this, new String[]{
                                                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        1);
                            }
                        }
                    }, new BussinessVoucherPopWindow.ChoosePhotoListener() {
                        @Override
                        public void choosephotel() {
                            if (ActivityCompat.checkSelfPermission(WangFanWrite.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(WangFanWrite.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                choosePhoto();
                            } else {
                                ActivityCompat.requestPermissions(WangFanWrite.this, new String[]{
                                                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        1);
                            }
                        }
                    });
                    // Anchored to the root layout, unlike the juge path, which anchors to the
                    // submit button.
                    popWindow.showAtLocation(layoutMain, Gravity.BOTTOM, 0, 0);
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

    @Override
    public void judgeIsServant(JudgeIsServantBean bean) {
        // Writes the staff check result to the passenger at the index sent with the request, then
        // refreshes the list.
        List.get(bean.getPosition()).setResults(bean.getResults());
        adapter.notifyDataSetChanged();
    }

    /**
     * Uploads the given file as the "audit-file" part, like the CROP branch, without re-encoding
     * or cropping first.
     */
    private void startPhotoZoom(File uri) {
        RequestBody fileRq = RequestBody.create(MediaType.parse("multipart/form-data"), uri);
        MultipartBody.Part mPart_Img = MultipartBody.Part.createFormData("audit-file", uri.getName(), fileRq);
        RequestBody dRq = RequestBody.create(MediaType.parse("multipart/form-data"), "hello, this is description speaking");
        mPresenter.uploadPic(dRq, mPart_Img);
    }

    //    创建订单
    private void createOrder() {
        // First step of placing an order. Every passenger is sent as a traveller record with one
        // ID entry (number, type, type name, expiry) and optional names, phone and nationality.
        // The answer arrives in addUpdateTravelPerson, which copies contactIds back and calls
        // newOrder.
        JSONArray travelPersonArray = new JSONArray();
        try {
            for (int i = 0; i < List.size(); i++) {
                JSONObject travelPersonObject = new JSONObject();
                travelPersonObject.put("birthday", List.get(i).birthday);
                travelPersonObject.put("companyId", List.get(i).companyId);
                travelPersonObject.put("contactId", List.get(i).contactId);
                if (List.get(i).costCenterId != 0) {
                    travelPersonObject.put("costCenterId", List.get(i).costCenterId);
                }
                if (!TextUtils.isEmpty(List.get(i).nameCn)) {//名字存在
                    travelPersonObject.put("name", List.get(i).nameCn);
                }
                if (!TextUtils.isEmpty(List.get(i).lastName)) {
                    travelPersonObject.put("lastName", List.get(i).lastName);
                }
                if (!TextUtils.isEmpty(List.get(i).firstName)) {
                    travelPersonObject.put("firstName", List.get(i).firstName);
                }
                if (!TextUtils.isEmpty(List.get(i).phone)) {
                    travelPersonObject.put("mobilephone", List.get(i).phone);
                }
                if (!TextUtils.isEmpty(List.get(i).nationalityCode)) {
                    travelPersonObject.put("nationalityCode", List.get(i).nationalityCode);
                }
                travelPersonObject.put("sex", List.get(i).sex);
                JSONArray array = new JSONArray();
                JSONObject jsonIdsj = new JSONObject();
                jsonIdsj.put("contactId", List.get(i).contactId);
                jsonIdsj.put("idcNo", List.get(i).chooseIdcNo);
                jsonIdsj.put("idcType", List.get(i).chooseidcType);
                jsonIdsj.put("idcTypeName", List.get(i).chooseIdcName);
                jsonIdsj.put("expire", List.get(i).chooseExpire);
                array.put(jsonIdsj);
                travelPersonObject.put("ids", array);
                travelPersonArray.put(travelPersonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mDiaLogloading.setMsg("提交订单中");
        mPresenter.addUpdateTravelPerson(travelPersonArray.toString());
    }

    private void choosePhoto() {
        // Gallery pick of any image type; the result returns as CHOOSE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    private void takePhoto() {
        // Returns without doing anything when external storage is not mounted. Otherwise the
        // camera writes into captureFile, shared through FileProvider with a write grant from
        // Android N on.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // Same folder and name as saveDir/filename, so getUpLoadPic deletes this capture after an
        // upload.
        captureFile = new File(rootFile, "Voucher_image.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName(), captureFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        }
        startActivityForResult(intent, CAMERA);
    }

    /**
     * Rewrites the image at filePath as a quality-100 JPEG into cropFile and returns its path, or
     * null when storage is not mounted or writing fails. The CROP branch passes cropFile's own
     * path, and decoding completes before FileOutputStream truncates that file, so this order of
     * steps must be kept.
     */
    public String saveImage(String filePath) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        try {
            FileOutputStream fos = new FileOutputStream(cropFile);
            //第一个参数是Bitmap.CompressFormat格式，可以JPEG,PNG,WEBP，第二个压缩质量，100表示不压缩，第三个是字节流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return cropFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Starts the system crop action on the image Uri, asking for a 1:1, 300×300 result written to
     * avatar.jpg under rootFile. Read and write grants let the crop app use content Uris. The
     * result returns as CROP, where it is re-encoded and uploaded.
     */
    private void cropPhoto(Uri uri) {
        //图片名字
        cropFile = new File(rootFile, "avatar.jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        //裁剪图片的url以及类型
        intent.setDataAndType(uri, "image/*");
        //设置裁剪
        intent.putExtra("crop", "true");
        //裁剪宽高的剧比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //裁剪宽高剧比的最终数值
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        //是否返回数据
        intent.putExtra("return-data", false);
        //指定裁剪完成以后的图片所保存的位置
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        // Asks for PNG output, but saveImage re-encodes the file as JPEG before upload.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, CROP);
    }

    /**
     * Retries the photo action when the result carries the CAMERA or CHOOSE_PHOTO request code;
     * other codes only reach the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA) {
            takePhoto();
        } else if (requestCode == CHOOSE_PHOTO) {
            choosePhoto();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
