/*
 * Collects passengers, contact details and a verified fare for one selected international flight
 * product, then places the order and sends it to approval or payment. initView reads the chosen
 * trip and seat from GuoJiPlanDetails statics, asks the presenter for insurance, service
 * configuration and pinyin, and re-verifies the fare over HTTP. Child screens return passengers,
 * contact and auditors through onActivityResult. Submitting runs juge, an optional voucher step,
 * createOrder, the addUpdateTravelPerson callback and newOrder, whose response leads to toWhere
 * for payment or to the approval dialogs. Passengers, fare, insurance and total sit in static
 * fields read by the static getPrice and delete.
 */
package com.galnovel.guoji;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.view.BussinessVoucherPopWindow;
import com.cydevex.mvp.view.PlaceOrderView;
import com.cydevex.util.BizCodeUtils;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.ImageUtils;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.UtilPersonID;
import com.cydevex.view.NoScrollListview;
import com.braravel.adapter.GuoJiOrderWriteAdapter;
import com.braravel.bean.CommonUsers;
import com.braravel.main.ChooseLinkMan;
import com.braravel.newpage.ChooseAuditMan;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.BaoXianBean;
import com.galnovel.compass.AddInformationActivity;
import com.galnovel.compass.R;
import com.galnovel.internal.PassengerTickestPayActivity;
import com.galnovel.utils.DateAllUtils;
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
 * Implements PlaceOrderView so PlaceOrderPresenterImpl can deliver its results to getInsurance,
 * getKefuConfiguration, pinyin, addUpdateTravelPerson, getUpLoadPic, audits and auditsUrgency. As
 * View.OnClickListener it handles the four views wired in initView: rules, contact, add passenger
 * and submit.
 */
public class GuoJiOrderWrite extends BaseBActivity<PlaceOrderPresenterImpl> implements View.OnClickListener, PlaceOrderView {

    /**
     * Trip data copied from GuoJiPlanDetails.bean in initView. Its gList segments feed the segment
     * list, the age check (first segment's departure) and ChooseLinkMan (last segment's arrival).
     */
    public static GuoJiBean bean;
    private NoScrollListview listView1;
    private TextView submit;
    private ImageView addPersonInformation;
    private Context context;
    /**
     * Static so that the static getPrice can write the total into it.
     */
    private static TextView allPrice;

    private LinearLayout addTravelPerson;

    private long createTime;
    private LinearLayout tuigaiqian;
    /**
     * Set to this instance in initView. GameOver and toWhere finish it, and the permission
     * requests and the album picker use it as their activity.
     */
    public static Activity activity;

    /**
     * Selected passengers, capped at 9 by the add button. The request-10 result replaces it,
     * results 13 and 14 edit entries in place, and delete removes entries. Every request body is
     * built from it.
     */
    public static List<CommonUsers> List;
    private static ListView listview;
    /**
     * Created only when a request-10 result arrives, so delete and the request-13/14 handlers need
     * passengers to have been chosen first.
     */
    public static ChoosePassengerAdapter adapter;

    /**
     * Contact Chinese name, mobile and email. They start from Apps.user and a request-11 result
     * replaces them. juge refuses to submit while information1 is null.
     */
    public static String information1;
    public static String information2;
    public static String information3;
    /**
     * Adult face price of the chosen seat. It is refreshed in initView and onResume, and again
     * when verify reports a different price.
     */
    private static int price_plan;
    /**
     * Price passed in the launching intent under "price", or -1 when absent. verify compares the
     * verified price with it to decide whether to warn about a change.
     */
    private int chuan_price;
    private TextView info_name;
    private TextView info_mobile;
    private TextView info_email;

    private NoScrollListview instruce;
    public static GuoJiOrderWriteAdapter instruceAdapter;
    /**
     * Insurance options from getInsurance. Entries flagged must-buy are added to each passenger's
     * price in getPrice and to each passenger in the newOrder body.
     */
    private static List<InsuranceBean.ResultsBean> list_insurance;

    /**
     * Last total computed by getPrice; toWhere forwards it to the payment screen.
     */
    private static double Allprice;

    private GuoJiPiaoAdapter adapter1;

    /**
     * Set from the first entry of a successful newOrder response and repeated in every audit
     * request.
     */
    private String orderId;
    private String orderNo;

    /**
     * Sent as ignoreConflict in newOrder. It becomes 1 only after the user chooses to continue
     * past an exceptionCode 162 conflict.
     */
    private int ignoreConflict = 0;
    /**
     * Display text of the chosen auditors. The request-21 handler appends to it and the audits
     * callback shows it in its message.
     */
    private String names = "";
    /**
     * Holds openUrgent from the order response. isUrgentShow branches on it, and the dialog
     * buttons overwrite it with the user's choice.
     */
    private boolean isUrgent = false;
    private LinearLayout isSharePlan;

    private String contactFirstName = "";
    private String contactLastName = "";
    /**
     * Refund and change rules captured by verify and forwarded unchanged in the newOrder body.
     * They stay empty arrays when verify returned none.
     */
    private JSONArray refundChangeRules = new JSONArray();
    private JSONArray refundRules = new JSONArray();
    private JSONArray changeRules = new JSONArray();
    /**
     * True when the stored user class_type is "4". It adds payId to audit requests and is passed
     * to ChooseLinkMan and the passenger adapter.
     */
    private boolean isServant;
    private TextView ticketsPrice;


    /**
     * Set by ExamineRemark when isQuickFlag is true. After that, backing out of auditor selection
     * prompts only to pick an auditor again, and the fast track is not offered again.
     */
    private boolean Standardreview = false;
    /**
     * True when the created order's audit offered no urgent option. False when the fast/standard
     * choice was shown.
     */
    private boolean isQuickFlag = false;

    /**
     * Set when the standard path is picked from the request-21 re-prompt. It makes
     * DialogExamineRemark prefill the saved remark, and its confirm goes straight to
     * ChooseAuditMan.
     */
    private boolean isFristShowExamine = false;

    /**
     * Auditors returned with the created order. They are copied into auditorList each time
     * ChooseAuditMan is opened.
     */
    private List<AuditUsersBean> auditUsersBeanList = new ArrayList();
    private ArrayList<TravelFixedAuditorBean.ResultsBean> auditorList = new ArrayList<>();

    /**
     * captureFile is the camera output under rootFile and cropFile is the crop output. The cropped
     * image is re-encoded into cropFile and uploaded from there.
     */
    private File captureFile;
    private File cropFile;
    private File rootFile;
    private Uri imageUri;
    private String picPath;
    /**
     * Result of the voucher upload. It must be non-empty for the popup's picture option and is
     * sent as travelToken. Cancelling the popup clears it.
     */
    private String upLoadPicUrl;
    private Bitmap photo;
    private Boolean OrderLimitByTravelToken;
    private String StringBase64 = "";
    /**
     * Chooses between travelToken and tripNo/authenticator in the newOrder body. Only the popup's
     * picture option sets it to true.
     */
    private Boolean isExsitfile = false;

    BussinessVoucherPopWindow popWindow;

    /**
     * Flags from getKefuConfiguration, passed through to ChooseLinkMan when adding passengers.
     */
    private boolean isCostCenterRemarkRequired;

    private boolean isInterPlaneCardPay;
    private boolean isInterPlaneMonthPwd;

    /**
     * Trip number and authenticator typed into the voucher popup. They are sent when the picture
     * option was not used.
     */
    private String tripNo;
    private String authenticator;

    private String cachPath;
    private File cacheFile;
    private File cameraFile;


    /**
     * saveDir and filename name the same file as captureFile, because rootFile is the same
     * external-storage directory. getUpLoadPic deletes it after a successful upload.
     */
    String saveDir = Environment.getExternalStorageDirectory() + "";
    String filename = "Voucher_image.jpg";
    /**
     * Per-passenger service fee from getKefuConfiguration, set to ZERO when the configuration has
     * none. Only that callback assigns it, and getPrice and newOrder read it.
     */
    private static BigDecimal servicePrice;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;

    @Override
    protected void initView() {
        // Directory for the camera capture and crop files, created if missing.
        rootFile = new File(Environment.getExternalStorageDirectory() + "");
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        // Registers this activity so the login-timeout handlers can finish every registered
        // activity at once.
        CommonUtil.addAllActivity(this);
        cachPath = ImageUtils.getDiskCacheDir(this) + "/" + filename;
        cacheFile = ImageUtils.getCacheFile(new File(ImageUtils.getDiskCacheDir(this)), filename);
        cameraFile = ImageUtils.getCacheFile(new File(ImageUtils.getDiskCacheDir(this)), "BussinessVoucherPopWindow.jpg");

        initToolBar(false);
        setTitleRes("填写订单信息");
        chuan_price = getIntent().getIntExtra("price", -1);

        // SPUtils.get returns an Object. Prefixing "" turns it into a String, so a stored number
        // or a stored string both compare against "4".
        if (("" + SPUtils.get(this, "user", "class_type", "")).equals("4")) {
            isServant = true;
        } else {
            isServant = false;

        }
        context = this;
        activity = this;
        List = new ArrayList<>();
        list_insurance = new ArrayList<>();
        // The trip and seat are statics set on GuoJiPlanDetails, which must have filled them
        // before this screen starts. A failure reading the seat price is only logged.
        bean = GuoJiPlanDetails.bean;
        try {
            price_plan = GuoJiPlanDetails.choose_seat.price;
        } catch (Exception e) {
            e.printStackTrace();
        }

        isSharePlan = (LinearLayout) this.findViewById(R.id.isSharePlan);
        tuigaiqian = (LinearLayout) findViewById(R.id.tuigaiqian);
        instruce = (NoScrollListview) this.findViewById(R.id.instruce);
        ticketsPrice = (TextView) this.findViewById(R.id.ticketsPrice);
        listView1 = (NoScrollListview) findViewById(R.id.listView1);
        info_name = (TextView) this.findViewById(R.id.info_name);
        info_mobile = (TextView) this.findViewById(R.id.info_mobile);
        info_email = (TextView) this.findViewById(R.id.info_email);
        allPrice = (TextView) findViewById(R.id.allPrice);
        addTravelPerson = (LinearLayout) this.findViewById(R.id.addTravelPerson);
        listview = (ListView) this.findViewById(R.id.listview);
        submit = (TextView) this.findViewById(R.id.submit);
        addPersonInformation = (ImageView) this.findViewById(R.id.addPersonInformation);

        addPersonInformation.setOnClickListener(this);
        submit.setOnClickListener(this);

        addTravelPerson.setOnClickListener(this);
        tuigaiqian.setOnClickListener(this);
        // The flight segments are shown in a NoScrollListview. Its height is recomputed by
        // Apps.setListViewHeightBasedOnChildren whenever its rows are set.
        adapter1 = new GuoJiPiaoAdapter(context, bean.gList);
        listView1.setAdapter(adapter1);
        Apps.setListViewHeightBasedOnChildren(listView1);
        try {
            // The same fare and tax text is rewritten in onResume and after verify changes the
            // price.
            ticketsPrice.setText("成人票价:¥" + price_plan + " 税费:¥" + GuoJiPlanDetails.choose_seat.sui);
            if (bean.isSharePlan) {
                isSharePlan.setVisibility(View.VISIBLE);
            } else {
                isSharePlan.setVisibility(View.GONE);
            }
            information1 = Apps.user.nameCn;
            information2 = Apps.user.mobilephone;
            information3 = Apps.user.email;
            //填充联系人名字
            if (TextUtils.isEmpty(Apps.user.nameEnFirst) || TextUtils.isEmpty(Apps.user.nameEnLast)) {
                // Without both stored English names, the Chinese name is sent to the presenter's
                // pinyin service as {"q":[name]}. The pinyin callback fills contactFirstName and
                // contactLastName later, so they stay empty until it returns.
                JSONArray array = new JSONArray();
                array.put(Apps.user.nameCn);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("q", array);
                mPresenter.pinyin(jsonObject.toString());
            } else {
                contactFirstName = Apps.user.nameEnFirst;
                contactLastName = Apps.user.nameEnLast;
                info_name.setText(contactFirstName + "/" + contactLastName);
            }
            info_mobile.setText(Apps.user.mobilephone);
            info_email.setText(Apps.user.email);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both answers arrive asynchronously in getInsurance and getKefuConfiguration, after the
        // screen is already showing.
        mPresenter.getInsurance("intlInsurancesConfig");
        mPresenter.getKefuConfiguration(DateTransformationUtils.timeStamp());

        // The fare is re-verified each time this screen is created. A message is passed to
        // Apps.show while the request runs, and every verify callback dismisses Apps.dialog.
        if (NetUtils.isNetworkErrThenShowMsg()) {
            Apps.show(context, "核价中");
            verify();
        }
    }

    @Override
    protected PlaceOrderPresenterImpl createPresenter() {
        return new PlaceOrderPresenterImpl();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the refund/change rules screen, keyed by the seat's product id and the search
            // token from GuoJiPlanDetails.
            case R.id.tuigaiqian:
                Intent intent_tgq = new Intent(context, GuoJiTGQ.class);
                intent_tgq.putExtra("id", GuoJiPlanDetails.choose_seat.productID);
                intent_tgq.putExtra("token", GuoJiPlanDetails.token);
                context.startActivity(intent_tgq);
                break;
            case R.id.addPersonInformation:
                Intent intent_ly = new Intent(context, AddInformationActivity.class);
                intent_ly.putExtra("information1", information1);
                intent_ly.putExtra("information2", information2);
                intent_ly.putExtra("information3", information3);
                intent_ly.putExtra("isInternational", true);
                intent_ly.putExtra("contactFirstName", contactFirstName);
                intent_ly.putExtra("contactLastName", contactLastName);
                // Request 11; the result handler reads back the same five extras plus the names.
                startActivityForResult(intent_ly, 11);
                break;
            case R.id.addTravelPerson:
                // 9 is the per-order passenger cap. With 9 selected the picker is not opened.
                if (List.size() >= 9) {
                    Toast.makeText(context, "最多添加9位乘机人", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, ChooseLinkMan.class);
                    intent.putExtra("type", 10);
                    intent.putExtra("isCostCenterRemarkRequired", isCostCenterRemarkRequired);
                    intent.putExtra("isInterPlaneCardPay", isInterPlaneCardPay);
                    intent.putExtra("isInterPlaneMonthPwd", isInterPlaneMonthPwd);

                    //是否选过乘机人
                    if (List.size() > 0) {
                        intent.putExtra("flag", true);
                    } else {
                        intent.putExtra("flag", false);
                    }
                    // The current selection goes out so the picker can show it. The request-10
                    // result then replaces List with whatever comes back.
                    intent.putExtra("selectedLinkman", (Serializable) List);
                    intent.putExtra("isServant", isServant);
                    // The arrival time of the last segment is passed along with the selection.
                    intent.putExtra("arriveTime", bean.gList.get(bean.gList.size() - 1).getArrive_time());
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.submit:
                // Both checks must pass before anything is sent: Apps.fastClick first, then juge's
                // validation with its own toasts.
                if (Apps.fastClick() && juge()) {
                    // OrderLimitByTravelToken is filled by getKefuConfiguration(); when it is true
                    // the order needs a trip number or an uploaded voucher picture first. Until it
                    // arrives it is null, which is treated as requiring a voucher.
                    if (!Boolean.FALSE.equals(OrderLimitByTravelToken)) {
                        CommonUtil.backgroundAlpha(this, 0.5f);
                        popWindow = new BussinessVoucherPopWindow(this, this, new BussinessVoucherPopWindow.SubmitListener() {
                            @Override
                            public void submitOnClick(String btnInt, String tripNO, String authenticato) {
                                // btnInt "1" is the picture option. It needs a finished upload
                                // (upLoadPicUrl set), otherwise the popup stays open with a toast.
                                // Any other value stores the typed trip number and authenticator
                                // and submits with them.
                                if (btnInt.equals("1")) {
                                    if (!TextUtils.isEmpty(upLoadPicUrl)) {
                                        isExsitfile = true;
                                        if (NetUtils.isNetworkErrThenShowMsg()) {
                                            createOrder();
                                        }
                                        popWindow.dismiss();
                                    } else {
                                        CommonUtil.showShortToast(GuoJiOrderWrite.this, "请选择图片");
                                    }
                                } else {
                                    tripNo = tripNO;
                                    authenticator = authenticato;
                                    if (NetUtils.isNetworkErrThenShowMsg()) {
                                        createOrder();
                                    }
                                    popWindow.dismiss();
                                }
                            }
                        }, new BussinessVoucherPopWindow.CancelListener() {
                            @Override
                            public void cancelOnClick() {
                                // Clearing the URL means a later submit through the picture option
                                // needs a new upload.
                                upLoadPicUrl = "";
                                popWindow.dismiss();
                            }
                        }, new BussinessVoucherPopWindow.TakePhoteListener() {
                            @Override
                            public void takephotol() {

                                // 0 is PackageManager.PERMISSION_GRANTED. Capture needs the camera
                                // and both storage permissions.
                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == 0 && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == 0 && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
                                    takePhoto();
                                } else {
                                    // Asks for all three permissions in one request. The photo is
                                    // not taken in this call.
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                }

                            }

                        }, new BussinessVoucherPopWindow.ChoosePhotoListener() {
                            @Override
                            public void choosephotel() {
                                // Picking from the album checks only the two storage permissions.
                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == 0 && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
                                    choosePhoto();
                                } else {
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                }
                            }
                        });

                        // The popup is anchored at the bottom of the window. The screen was dimmed
                        // to half alpha just before.
                        popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                    } else {
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            createOrder();
                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false and shows a toast at the first rule that fails. The rules are checked in this
     * order: passengers present, contact set, enough seats left, English contact names, each
     * passenger's document, ID-card validity for type 1, age at departure, then unique documents
     * and names.
     */
    private boolean juge() {
        if (List.size() <= 0) {
            Toast.makeText(context, "请先添加乘机人", Toast.LENGTH_SHORT).show();
            return false;
        } else if (information1 == null) {
            Toast.makeText(context, "请添加联系信息", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Integer.parseInt(GuoJiPlanDetails.choose_seat.shengyu_seat) < List.size()) {
            Toast.makeText(context, "剩余票数不足,请重新选择航班或者删除部分乘机人", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Each contact name part is checked with StringUtils.hasText, and both checks share one
        // message.
        if (!StringUtils.hasText(contactFirstName)) {
            Toast.makeText(context, "预定国际机票联系人英文名为必填项，请填写联系人英文姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.hasText(contactLastName)) {
            Toast.makeText(context, "预定国际机票联系人英文名为必填项，请填写联系人英文姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Each passenger's chosen ID number is checked with StringUtils.hasText; passengers with
        // ID type 1 also go through UtilPersonID validation.
        for (int i = 0; i < List.size(); i++) {
            if (!StringUtils.hasText(List.get(i).chooseIdcNo)) {
                Toast.makeText(context, "请将乘机人信息填写完整", Toast.LENGTH_SHORT).show();

                return false;
            } else {
                //校验证件号真实性
                if (List.get(i).chooseidcType == 1
                        && !UtilPersonID.isValidatedAllIdcard(List.get(i).chooseIdcNo)) {

                    Toast.makeText(
                            context,
                            List.get(i).lastName + "/"
                                    + List.get(i).firstName + "的身份证填写错误",
                            Toast.LENGTH_SHORT).show();
                    return false;
                }
                // Age is computed from the birthday to the first segment's departure date, derived
                // from its departure-time string. Anyone under 12 is refused, since newOrder books
                // every passenger as "ADT". The toast uses the Chinese name when present,
                // otherwise last/first.
                if (DateTransformationUtils.getAge(DateAllUtils.getDate(Long.parseLong(bean.gList.get(0).getDepart_time(), 36) * 100000), List.get(i).birthday) < 12) {
                    if (StringUtils.hasText(List.get(i).nameCn)) {
                        Toast.makeText(context, List.get(i).nameCn + "的年龄不符合要求，请联系客服或修改信息", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, List.get(i).lastName + "/"
                                + List.get(i).firstName + "的年龄不符合要求，请联系客服或修改信息", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            }
        }

        // Checks every ordered pair with i≠j. Two passengers clash when they share both document
        // type and number, or when their "first/last" strings are equal. For example, the same
        // number under type 1 on two entries fails, while the same number under different types
        // passes.
        for (int i = 0; i < List.size(); i++) {
            for (int j = 0; j < List.size(); j++) {
                if (i != j) {
                    if (List.get(i).chooseidcType == List.get(j).chooseidcType) {
                        if (List.get(i).chooseIdcNo.equals(List.get(j).chooseIdcNo)) {
                            Toast.makeText(context, "同一订单的乘客证件号码不能相同", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                    if ((List.get(i).firstName + "/" + List.get(i).lastName).equals(List.get(j).firstName + "/" + List.get(j).lastName)) {
                        Toast.makeText(context, "同一订单的乘客姓名不能相同", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Handles the request codes this activity uses: 10 passengers, 11 contact, 13 and 14
     * per-passenger edits, 21 auditor selection, then the camera, album and crop codes of the
     * voucher photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                if (data != null) {
                    try {
                        // The returned list replaces List and gets a new adapter, and getPrice
                        // then totals for the new count. A failure here is only logged.
                        List = (List<CommonUsers>) data.getSerializableExtra("selectedLinkman");
                        adapter = new ChoosePassengerAdapter(context, List, isServant);
                        listview.setAdapter(adapter);
                        Apps.setListViewHeightBasedOnChildren(listview);
                        getPrice();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 11:
                if (data != null) {
                    try {
                        // All five extras are read, so any that are missing become null. The
                        // labels are refreshed only when a contact name came back.
                        information1 = data.getStringExtra("information1");
                        information2 = data.getStringExtra("information2");
                        information3 = data.getStringExtra("information3");
                        contactFirstName = data.getStringExtra("contactFirstName");
                        contactLastName = data.getStringExtra("contactLastName");

                        if (information1 != null) {
                            info_name.setText(contactLastName + "/" + contactFirstName);
                            info_mobile.setText(information2);
                            info_email.setText(information3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 13:
                if (data != null) {
                    try {
                        // position defaults to 0. Only the Chinese name, document and phone are
                        // copied from the returned JSON; English names and the chosen document are
                        // left as they were.
                        int position = data.getIntExtra("position", 0);
                        CommonUsers object = CommonUsers.createFromJson(new JSONObject(data.getStringExtra("json")));
                        List.get(position).nameCn = object.nameCn;
                        List.get(position).idcType = object.idcType;
                        List.get(position).idcName = object.idcName;
                        List.get(position).idcNo = object.idcNo;
                        List.get(position).phone = object.phone;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The refresh runs outside the try, so the list is redrawn even when parsing
                    // failed.
                    adapter.notifyDataSetChanged();
                    Apps.setListViewHeightBasedOnChildren(listview);
                }
                break;
            case 14:
                if (data != null) {
                    try {
                        // One insurance per passenger. The chosen product's id, name and sale
                        // price are stored with count 1, then the total is recomputed.
                        BaoXianBean bean_baoxian = BaoXianBean.createFromJson(new JSONObject(data.getStringExtra("json")));
                        int position = data.getIntExtra("position", 0);
                        List.get(position).insurancesId = bean_baoxian.id;
                        List.get(position).insurancesName = bean_baoxian.name;
                        List.get(position).insurancesPrice = bean_baoxian.salePrice;
                        List.get(position).insurancesNum = 1;
                        adapter.notifyDataSetChanged();
                        Apps.setListViewHeightBasedOnChildren(listview);
                        //计算总价格
                        getPrice();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 21:
                // Remark saved by DialogExamineRemark. It is read before the result is inspected,
                // so it can be sent as applyRemark.
                SharedPreferences sp1 = getSharedPreferences("remark", 0);
                String edittext = sp1.getString("edittext", "");
                if (data != null) {
                    // A non-null result carries the auditors in approval order, and each grade is
                    // its position + 1. For example, auditors A and B get grades 1 and 2, and
                    // "A、B" is appended to names.
                    ArrayList<ChooseAuditManBean.ResultsBean> auditsPerson = (ArrayList<ChooseAuditManBean.ResultsBean>) data.getSerializableExtra("auditsPerson");
                    try {
                        JSONArray auditModels = new JSONArray();
                        JSONArray auditUsers = new JSONArray();
                        JSONObject jsonObject = new JSONObject();
                        JSONObject auditModel = new JSONObject();
                        for (int i = 0; i < auditsPerson.size(); i++) {
                            int grade = i + 1;
                            if (grade == auditsPerson.size()) {
                                names += auditsPerson.get(i).getNameCn();

                            } else {
                                names += auditsPerson.get(i).getNameCn() + "、";
                            }
                            JSONObject auditUser = new JSONObject();
                            auditUser.put("userId", Apps.user.userId);
                            auditUser.put("auditUserId", auditsPerson.get(i).getUserId());
                            auditUser.put("grade", grade);
                            auditUsers.put(auditUser);
                        }
                        auditModel.put("orderType", "2");
                        auditModel.put("orderId", orderId);
                        auditModel.put("orderNo", orderNo);
                        auditModel.put("applyRemark", edittext);
                        auditModel.put("auditUsers", auditUsers);
                        auditModel.put("bizCode", BizCodeUtils.selectBizCode("2"));
                        // For servant users, payId is "1" when the first passenger has a code and
                        // "0" otherwise.
                        if (isServant) {
                            if (!TextUtils.isEmpty(List.get(0).getCode())) {
                                auditModel.put("payId", "1");
                            } else {
                                auditModel.put("payId", "0");
                            }
                        }
                        auditModels.put(auditModel);
                        jsonObject.put("auditModels", auditModels);
                        // The presenter's answer lands in audits, which shows the approval
                        // deadline and ends the booking flow.
                        mPresenter.audits(jsonObject.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // No result means the user left ChooseAuditMan without choosing. With
                    // Standardreview set, the user can only pick an auditor again or abandon the
                    // booking with GameOver.
                    if (Standardreview) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage("请选择审批人？");
                        builder.setTitle("提示");
                        builder.setPositiveButton("确定",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    Intent newIntent = new Intent(context, ChooseAuditMan.class);
                                    Bundle bundle = new Bundle();
                                    // auditorList is rebuilt from auditUsersBeanList. Each entry's
                                    // userId is set to the auditor's id.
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
                                    newIntent.putExtras(bundle);
                                    startActivityForResult(newIntent, 21);
                                });
                        builder.setNegativeButton("取消",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    if (Apps.dialog != null) {
                                        Apps.dialog.dismiss();
                                    }
                                    GameOver();
                                });

                        builder.create().show();
                    } else {
                        // Otherwise the fast/standard choice is offered again, with the same two
                        // branches as isUrgentShow.
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage("请选择审批方式？");
                        builder.setTitle("提示");
                        builder.setPositiveButton("快速通道",
                                (dialog, which) -> {
                                    isUrgent = true;
                                    dialog.dismiss();
                                    try {
                                        JSONArray auditModels = new JSONArray();
                                        JSONObject jsonObject = new JSONObject();
                                        JSONObject auditModel = new JSONObject();
                                        auditModel.put("orderType", "2");
                                        auditModel.put("orderId", orderId);
                                        auditModel.put("orderNo", orderNo);
                                        if (isServant) {
                                            if (!TextUtils.isEmpty(List.get(0).getCode())) {
                                                auditModel.put("payId", "1");
                                            } else {
                                                auditModel.put("payId", "0");
                                            }
                                        }

                                        auditModels.put(auditModel);
                                        jsonObject.put("auditModels", auditModels);
                                        mPresenter.auditsUrgency(jsonObject.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                });
                        builder.setNegativeButton("标准审批",
                                (dialog, which) -> {
                                    isUrgent = false;
                                    dialog.dismiss();
                                    if (Apps.dialog != null) {
                                        Apps.dialog.dismiss();
                                    }
                                    // When the user map enables audit remarks, isFristShowExamine
                                    // is set before the remark dialog opens. Its confirm then goes
                                    // straight to ChooseAuditMan with the saved text prefilled.
                                    // Otherwise ChooseAuditMan opens directly. Cancelling the
                                    // dialog ends the flow with GameOver.
                                    if ("true".equals(Apps.user.map.get("isShowAuditRemark"))) {
                                        isFristShowExamine = true;
                                        if (dialogExamineRemark == null) {
                                            dialogExamineRemark = new DialogExamineRemark(context);
                                            dialogExamineRemark.setOnCancelListener(dialog1 -> GameOver());
                                            dialogExamineRemark.show();
                                        } else {
                                            dialogExamineRemark.setOnCancelListener(dialog12 -> GameOver());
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
                                });

                        builder.create().show();
                    }
                }
                break;
            case REQUEST_CODE_CAMERA:
                //用户拍照
                if (resultCode == RESULT_OK) {
                    // From Android N, the crop app must read captureFile through a FileProvider
                    // content Uri whose authority is the package name. Older versions pass a file
                    // Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cropPhoto(FileProvider.getUriForFile(this, getPackageName(), captureFile));
                    } else {
                        cropPhoto(Uri.fromFile(captureFile));
                    }
                }
                break;
            case REQUEST_CODE_ALBUM:
                //用户相册
                if (resultCode == RESULT_OK) {
                    // The album returns a content Uri, which is passed straight to the crop step.
                    cropPhoto(data.getData());

                }
                break;
            // This result starts the upload. saveImage re-encodes the cropped file, then that file
            // is sent as the multipart part "audit-file" with a fixed text description part, and
            // getUpLoadPic receives the server's answer. The camera cache file is then deleted and
            // a media-scan broadcast sent for its path.
            case REQUEST_CODE_CROP:
                if (resultCode == RESULT_OK) {
                    //处理剪裁后的图片
                    try {
                        //保存至SD卡
                        saveImage(cropFile.getAbsolutePath());
                        File file = new File(cropFile.getAbsolutePath());
                        RequestBody requsetfile =
                                RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part photo =
                                MultipartBody.Part.createFormData("audit-file", file.getName(),
                                        requsetfile);
                        RequestBody haha = RequestBody.create(MediaType.parse("multipart/form-data"), "hello, this is description speaking");
                        mPresenter.uploadPic(haha, photo);
                        if (cameraFile.exists()) {
                            cameraFile.delete();
                            Intent intent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(cameraFile);
                            intent.setData(uri);
                            this.sendBroadcast(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guojiorderwrite;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    /**
     * Runs after initView and whenever a child screen returns. A price that verify wrote onto the
     * shared seat is shown here and the total is recomputed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        price_plan = GuoJiPlanDetails.choose_seat.price;

        ticketsPrice.setText("成人票价:¥" + price_plan + " 税费:¥" + GuoJiPlanDetails.choose_seat.sui);
        getPrice();
    }

    /**
     * Total = passengers × (fare + tax + sum of must-buy insurance prices + service fee). For
     * example, fare 3000, tax 500, one must-buy insurance at 20, fee 50 and 2 passengers give 2 ×
     * 3570 = 7140.0, shown as the label text.
     */
    public static void getPrice() {
        Allprice = 0;
        int insurances = 0;
        for (int i = 0; i < list_insurance.size(); i++) {
            if (list_insurance.get(i).isMustBuy()) {
                insurances += Integer.valueOf(list_insurance.get(i).getSalePrice());
            }
        }
        for (int i = 0; i < List.size(); i++) {
            Allprice += (double)
                    (price_plan + GuoJiPlanDetails.choose_seat.sui + insurances) + servicePrice.doubleValue();
        }
        allPrice.setText(Allprice + "");
    }

    /**
     * Removes the passenger at position, redraws the list and its height, and recomputes the
     * total. It uses only static state, like getPrice, and needs adapter to exist.
     */
    public static void delete(int position) {
        List.remove(position);
        adapter.notifyDataSetChanged();

        Apps.setListViewHeightBasedOnChildren(listview);

        //计算总价格
        getPrice();
    }

    /**
     * 核价
     */
    private void verify() {
        // Re-prices the chosen product by POSTing the search token, tripType "1" and the product
        // code as JSON, with the version, token, access, content-type and user-agent headers. The
        // timeout is 180 seconds.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(180 * 1000);
        String url = Port.URL + "luopan-flight-engine" + "/verify";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", GuoJiPlanList.token);
            jsonObject.put("tripType", "1");
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(GuoJiPlanDetails.choose_seat.productID);
            jsonObject.put("codes", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringEntity entity = null;
        HttpPost httpPost = new HttpPost(url);
        try {
            httpPost.setEntity(new StringEntity(jsonObject.toString()));
            // The UTF-8 entity is what client.post sends, so non-ASCII values keep their encoding.
            entity = new StringEntity(jsonObject.toString(), "utf-8");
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

                if (errorResponse != null) {
                    JSONObject object;
                    try {
                        object = new JSONObject(errorResponse.toString());
                        // Only the exact expired-session message returns the user to LoginActivity
                        // and finishes every activity registered through
                        // CommonUtil.addAllActivity.
                        if (object.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))) {
                            Toast.makeText(GuoJiOrderWrite.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            //返回登录页面
                            Intent intent = new Intent(GuoJiOrderWrite.this, LoginActivity.class);
                            startActivity(intent);
                            CommonUtil.finishActivity(CommonUtil.allActivityList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                System.out.println("国际机票核价=" + response.toString());
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                JSONObject infoData = null;
                try {
                    infoData = new JSONObject(response.toString());
                    if (infoData.getBoolean("success")) {
                        infoData = infoData.getJSONObject("results");

                        if (infoData.has("price")) {
                            int price = infoData.getInt("price");
                            int sui = infoData.getInt("tax");
                            // A verified price different from the seat's price is written back to
                            // the shared seat, price_plan and tax. The warning appears only when
                            // it also differs from the launcher's price. For example, search 3000,
                            // seat 3000 and verified 3200 shows the dialog.
                            if (price != GuoJiPlanDetails.choose_seat.price) {
                                GuoJiPlanDetails.choose_seat.price = price;
                                price_plan = price;
                                GuoJiPlanDetails.choose_seat.sui = sui;
                                ticketsPrice.setText("成人票价:¥" + price_plan + " 税费:¥" + GuoJiPlanDetails.choose_seat.sui);
                                //改价
                                if (chuan_price != price_plan) {
                                    CustomDialog.Builder builder = new CustomDialog.Builder(GuoJiOrderWrite.this);
                                    builder.setTitle("提示");
                                    builder.setMessage("您当前预订的航班价格已发生变动，原查询价格￥" + chuan_price + ",实际核价价格￥" + price_plan + ",您是否继续预订?");
                                    // The negative button, labelled confirm, keeps booking. The
                                    // positive button, labelled cancel, stores ContinueReserve
                                    // through SPUtils and returns to GuoJiPlanList.
                                    builder.setNegativeButton("确定",
                                            (dialog, which) -> dialog.dismiss());
                                    builder.setPositiveButton("取消",
                                            (dialog, which) -> {
                                                SPUtils.put(context, "intents", "ContinueReserve", true);
                                                toActivity(GuoJiPlanList.class, null);
                                                finish();
                                            });

                                    builder.create().show();
                                }
                            }
                        }
                        // Each rule array is replaced only when the response has that key, so
                        // missing keys keep the empty defaults.
                        if (infoData.has("rules")) {
                            refundChangeRules = infoData.getJSONArray("rules");

                        }
                        if (infoData.has("refundRules")) {
                            refundRules = infoData.getJSONArray("refundRules");
                        }
                        if (infoData.has("changeRules")) {
                            changeRules = infoData.getJSONArray("changeRules");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Builds the order body from the verified rules, the search token and product code, the
     * contact and one entry per passenger, then POSTs it. The response leads to payment, approval,
     * a conflict dialog or an error message.
     */
    private void newOrder() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(180 * 1000);
        String url = Port.URL + "luopan-flight-engine" + "/orders";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("refundChangeRules", refundChangeRules);
            jsonObject.put("refundRules", refundRules);
            jsonObject.put("changeRules", changeRules);
            jsonObject.put("token", GuoJiPlanList.token);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(GuoJiPlanDetails.choose_seat.productID);
            jsonObject.put("codes", jsonArray);
            jsonObject.put("forPrivate", 0);
            jsonObject.put("ignoreConflict", ignoreConflict);
            JSONObject contact = new JSONObject();
            contact.put("firstName", contactFirstName);
            contact.put("lastName", contactLastName);
            contact.put("mobile", information2);
            contact.put("email", information3);
            jsonObject.put("contact", contact);
            JSONArray passengers = new JSONArray();
            for (int i = 0; i < List.size(); i++) {
                JSONObject passenger = new JSONObject();
                // bankId is sent only when the passenger has both a selection and a code.
                if (!TextUtils.isEmpty(List.get(i).getSelect()) && !TextUtils.isEmpty(List.get(i).getCode())) {
                    passenger.put("bankId", List.get(i).getCode());
                }
                // Each passenger is booked at the verified fare, with salePrice = fare + tax (e.g.
                // 3000 + 500 = 3500). The service fee goes separately as purServicePrice.
                passenger.put("facePrice", price_plan);
                passenger.put("tax", GuoJiPlanDetails.choose_seat.sui);
                passenger.put("salePrice", price_plan + GuoJiPlanDetails.choose_seat.sui);
                passenger.put("firstName", List.get(i).firstName);
                passenger.put("lastName", List.get(i).lastName);
                passenger.put("paxId", List.get(i).userId);
                passenger.put("sex", List.get(i).sex);
                passenger.put("birthday", List.get(i).birthday);
                passenger.put("idcNo", List.get(i).chooseIdcNo);
                passenger.put("idcType", List.get(i).chooseidcType + "");
                passenger.put("passengerType", "ADT");
                passenger.put("phone", List.get(i).phone);
                passenger.put("purServicePrice", servicePrice);
                // idcValidityDate comes from a checked document, with expire parsed as a long
                // timestamp. If several are checked, the last one wins because each put overwrites
                // the key.
                for (int k = 0; k < List.get(i).ids.size(); k++) {
                    if (List.get(i).ids.get(k).ischeck) {
                        passenger.put("idcValidityDate", DateTransformationUtils.getTime(Long.valueOf(List.get(i).ids.get(k).expire), "yyyy-MM-dd"));
                    }
                }
                passenger.put("nationality", List.get(i).nationalityCode);
                // costCenterId 0 is treated as no cost center and the key is omitted.
                if (List.get(i).costCenterId != 0) {
                    passenger.put("costCenterId", List.get(i).costCenterId);
                }
                if (!(List.get(i).getCostCenterRemarkList() == null || List.get(i).getCostCenterRemarkList().size() <= 0)) {
                    JSONArray remarkArray = new JSONArray();
                    for (int j = 0; j < List.get(i).getCostCenterRemarkList().size(); j++) {
                        remarkArray.put(List.get(i).getCostCenterRemarkList().get(j));
                    }
                    passenger.put("costCenterRemark", remarkArray);
                }

                JSONArray insurances = new JSONArray();
                // Uses the same must-buy list as getPrice, with one count entry of 1 per
                // insurance. The insurances key is left out when nothing is must-buy.
                for (int k = 0; k < list_insurance.size(); k++) {
                    if (list_insurance.get(k).isMustBuy()) {
                        JSONObject insurance = new JSONObject();
                        JSONArray counts = new JSONArray();
                        counts.put(1);
                        insurance.put("count", counts);
                        insurance.put("id", list_insurance.get(k).getId());
                        insurances.put(insurance);
                    }
                }
                if (insurances.length() > 0) {
                    passenger.put("insurances", insurances);
                }

                passengers.put(passenger);
            }
            jsonObject.put("passengers", passengers);
            jsonObject.put("isExsitfile", isExsitfile);
            // With an uploaded voucher the upload result is sent as travelToken; otherwise the
            // typed trip number and authenticator go instead.
            if (isExsitfile) {
                jsonObject.put("travelToken", upLoadPicUrl);
            } else {
                jsonObject.put("tripNo", tripNo);
                jsonObject.put("authenticator", authenticator);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        StringEntity entity = null;
        HttpPost httpPost = new HttpPost(url);
        try {
            httpPost.setEntity(new StringEntity(jsonObject.toString()));
            entity = new StringEntity(jsonObject.toString(), "utf-8");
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
                if (errorResponse != null) {
                    JSONObject object;
                    try {
                        object = new JSONObject(errorResponse.toString());
                        if (object.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))) {
                            Toast.makeText(GuoJiOrderWrite.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            //返回登录页面
                            Intent intent = new Intent(GuoJiOrderWrite.this, LoginActivity.class);
                            startActivity(intent);
                            CommonUtil.finishActivity(CommonUtil.allActivityList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (responseString != null) {
                    System.out.println(responseString.toString());
                }
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    System.out.println(response.toString());
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Only the first result is read. Its audit field is itself a JSON string, so
                    // it is parsed a second time.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray results = jsonObject.getJSONArray("results");
                        createTime = results.getJSONObject(0).getLong("createTime");
                        orderId = results.getJSONObject(0).getString("planeOrderId");
                        orderNo = results.getJSONObject(0).getString("planeOrderNo");
                        JSONArray auditModels = new JSONArray();
                        JSONObject auditRequest = new JSONObject();
                        JSONObject auditModel = new JSONObject();
                        auditModel.put("orderType", "2");
                        auditModel.put("orderId", orderId);
                        auditModel.put("orderNo", orderNo);
                        if (isServant) {
                            if (!TextUtils.isEmpty(List.get(0).getCode())) {
                                auditModel.put("payId", "1");
                            } else {
                                auditModel.put("payId", "0");
                            }
                        }

                        auditModels.put(auditModel);
                        auditRequest.put("auditModels", auditModels);
                        JSONObject audit = new JSONObject(results.getJSONObject(0).getString("audit"));
                        // openAudit decides the route. With approval on, the auditors are
                        // collected and isUrgentShow asks how to route the order. Without it, the
                        // user goes straight to payment.
                        if (audit.getBoolean("openAudit")) {
                            if (audit.has("auditUsers")) {
                                JSONArray auditUsers = audit.getJSONArray("auditUsers");
                                for (int j = 0; j < auditUsers.length(); j++) {
                                    JSONObject json = (JSONObject) auditUsers.get(j);
                                    AuditUsersBean auditUsersBean = new AuditUsersBean();
                                    auditUsersBean.setAssignType(json.getString("assignType"));
                                    auditUsersBean.setAuditUserId(json.getString("auditUserId"));
                                    auditUsersBean.setCompanyId(json.getString("companyId"));
                                    auditUsersBean.setGrade(json.getInt("grade"));
                                    auditUsersBean.setNameCn(json.getString("nameCn"));
                                    auditUsersBean.setUserId(json.getString("userId"));
                                    auditUsersBeanList.add(auditUsersBean);
                                }
                            }
                            isUrgent = audit.getBoolean("openUrgent");
                            isUrgentShow();
                        } else {
                            toWhere();
                            GameOver();
                        }
                    } else {
                        // The loading dialog is dismissed here because the approval and payment
                        // paths close it themselves.
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                        if (jsonObject.has("customMsg")) {
                            // A message containing the conflict word with exceptionCode 162 lists
                            // each clashing traveller and allows continuing, which resends with
                            // ignoreConflict 1. exceptionCode 164 lists them with only a cancel
                            // button. Any other code with a conflict message shows nothing more.
                            if (jsonObject.getString("customMsg").contains("冲突")) {
                                if (jsonObject.getInt("exceptionCode") == 162) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("results");
                                    String msg = jsonObject.getString("customMsg");
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        msg += "\n" + "姓名:" + jsonArray.getJSONObject(j).getString("lastName") +
                                                "/" + jsonArray.getJSONObject(j).getString("firstName") + ", 证件号:" + jsonArray.getJSONObject(j).getString("idcNo");
                                    }
                                    CustomDialog.Builder builder = new CustomDialog.Builder(GuoJiOrderWrite.this);
                                    builder.setTitle("提示");
                                    builder.setMessage(msg);
                                    builder.setPositiveButton("取消订票",
                                            (dialog, which) -> dialog.dismiss());
                                    builder.setNegativeButton("继续订票",
                                            (dialog, which) -> {
                                                dialog.dismiss();
                                                ignoreConflict = 1;
                                                if (NetUtils.isNetworkErrThenShowMsg()) {
                                                    Apps.show(context, "提交订单中");
                                                    newOrder();
                                                }
                                            });

                                    builder.create().show();
                                } else if (jsonObject.getInt("exceptionCode") == 164) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("results");
                                    String msg = jsonObject.getString("customMsg");
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        msg += "\n" + "姓名:" + jsonArray.getJSONObject(j).getString("lastName") +
                                                "/" + jsonArray.getJSONObject(j).getString("firstName") + ", 证件号:" + jsonArray.getJSONObject(j).getString("idcNo");
                                    }
                                    CustomDialog.Builder builder = new CustomDialog.Builder(GuoJiOrderWrite.this);
                                    builder.setTitle("提示");
                                    builder.setMessage(msg);
                                    builder.setPositiveButton("取消订票",
                                            (dialog, which) -> dialog.dismiss());

                                    builder.create().show();
                                }
                            } else {
                                CustomDialog.Builder builder = new CustomDialog.Builder((GuoJiOrderWrite.this));
                                builder.setTitle("提示");
                                builder.setMessage(jsonObject.getString("customMsg"));
                                builder.setNegativeButton("确定",
                                        (dialog, which) -> dialog.dismiss());

                                builder.create().show();
                            }
                        } else {
                            // Without customMsg, the plain msg field is shown as a toast.
                            Toast.makeText(GuoJiOrderWrite.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Closes the flight list and detail screens and this one. activity is this instance, set in
     * initView.
     */
    private void GameOver() {
        GuoJiPlanList.activity.finish();
        GuoJiPlanDetails.activity.finish();
        activity.finish();
        finish();
    }

    /**
     * Opens the payment screen with the route, start time, total, creation time and order id, then
     * closes the search screens and this one.
     */
    private void toWhere() {
        if (Apps.dialog != null) {
            Apps.dialog.dismiss();
        }
        Intent intent = new Intent(context, PassengerTickestPayActivity.class);
        intent.putExtra("isBack", false);
        intent.putExtra("city", PassengerTicketsActivity.string1 + "-" + PassengerTicketsActivity.string2);
        intent.putExtra("startTime", PassengerTicketsActivity.sTime + " " + bean.startTime);
        intent.putExtra("price", Allprice);
        intent.putExtra("createTime", createTime);
        intent.putExtra("orderId", orderId);
        intent.putExtra("G", false);
        intent.putExtra("orderType", 2);
        startActivity(intent);
        GuoJiPlanList.activity.finish();
        GuoJiPlanDetails.activity.finish();
        activity.finish();
        finish();
    }

    /**
     * Shows msg in a dialog whose only button ends the booking flow.
     */
    private void getOut(String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(msg);
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                (dialog, which) -> {
                    dialog.dismiss();
                    GameOver();
                });

        builder.create().show();
    }


    /**
     * Replaces list_insurance only when results are non-empty. When the user map flag
     * isIntDefaultUseIns is "true", the option whose id is 14 is marked must-buy, so it counts in
     * getPrice and newOrder.
     */
    @Override
    public void getInsurance(InsuranceBean bean) {
        if (bean.isSuccess()) {
            if (bean.getResults() != null && bean.getResults().size() > 0) {
                list_insurance = bean.getResults();
                for (int i = 0; i < bean.getResults().size(); i++) {
                    if ("true".equals(Apps.user.map.get("isIntDefaultUseIns")) && bean.getResults().get(i).getId() == 14) {
                        bean.getResults().get(i).setMustBuy(true);
                    }
                }

                instruceAdapter = new GuoJiOrderWriteAdapter(this, this, bean.getResults());
                instruce.setAdapter(instruceAdapter);
            }
        } else {
            CommonUtil.showShortToast(this, bean.getMsg());
        }
    }

    /**
     * Code 200 with results ends the flow through getOut, naming the auditors in names and the
     * first result's end time. Other codes show the message as a toast.
     */
    @Override
    public void audits(AuditsUrgencyBean bean) {
        if (bean.getCode() == 200) {
            if (bean.getResults() != null && bean.getResults().size() > 0) {
                getOut("您的订单已提交给指定审批人:" + names + "审批人会在" + DateAllUtils.getTime(bean.getResults().get(0).getEndTime()) + "前审批,请耐心等待!");
            }
        } else {
            CommonUtil.showShortToast(this, bean.getMsg());
        }
    }

    /**
     * A successful fast-track request goes straight to payment. A failure shows the message and
     * stays on this screen.
     */
    @Override
    public void auditsUrgency(AuditsUrgencyBean bean) {
        if (bean.getCode() == 200) {
            toWhere();
            GameOver();
        } else {
            CommonUtil.showShortToast(this, bean.getMsg());
        }
    }

    @Override
    public void directPay() {
        toWhere();
        GameOver();
    }

    /**
     * Copies the saved contact ids back onto the passengers. A passenger is matched by Chinese
     * name when present, otherwise by firstName+lastName joined with no separator against
     * fullName. The first match per passenger wins, and newOrder is sent afterwards.
     */
    @Override
    public void addUpdateTravelPerson(AddUpdateFrequentPassengerBean bean) {
        for (int i = 0; i < List.size(); i++) {
            for (int j = 0; j < bean.getResults().size(); j++) {
                if (!TextUtils.isEmpty(List.get(i).nameCn)) {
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

    @Override
    public void auditsCheckString(String code) {
        GameOver();
    }

    /**
     * Remark dialog with no title that does not close on an outside touch. Confirm saves the
     * trimmed text under "edittext" in the "remark" preferences, which the request-21 handler
     * sends as applyRemark.
     */
    public class DialogExamineRemark extends Dialog {
        private Button btn_confirm;
        private EditText et_content;

        public DialogExamineRemark(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_examine_remark);
            btn_confirm = (Button) findViewById(R.id.btn_confirm);
            et_content = (EditText) findViewById(R.id.et_content);
            setCanceledOnTouchOutside(false);
            // isFristShowExamine is read once at construction. The dialog is built once and
            // reused, so the prefill depends on the flag's value at that time.
            if (isFristShowExamine) {
                SharedPreferences sp = getSharedPreferences("remark", 0);
                String savedText = sp.getString("edittext", "");
                et_content.setText(savedText);
            }
            btn_confirm.setOnClickListener(v -> {
                dismiss();
                //保存数据
                SharedPreferences sp = getSharedPreferences("remark", 0);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("edittext", et_content.getText().toString().trim());
                editor.commit();
                // On the re-prompt path, confirm goes straight to ChooseAuditMan; otherwise it
                // goes through ExamineRemark.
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

            });
        }
    }

    /**
     * The remark reaches the server only through the saved preferences, which the request-21
     * handler reads. When the audit had no urgent option, Standardreview is marked, then
     * ChooseAuditMan opens as request 21 with the auditors from the order response.
     */
    public void ExamineRemark(String remark) {
        if (isQuickFlag) {
            Standardreview = true;
        }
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


    DialogExamineRemark dialogExamineRemark;

    /**
     * Routes a created order that needs approval. When the audit allows urgency, the user chooses
     * between the fast track (auditsUrgency) and standard approval, with an optional remark and
     * then auditor selection.
     */
    public void isUrgentShow() {
        if (isUrgent) {
            isQuickFlag = false;
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage("请选择审批方式？");
            builder.setTitle("提示");
            builder.setPositiveButton("快速通道",
                    (dialog, which) -> {
                        isUrgent = true;
                        dialog.dismiss();
                        try {
                            JSONArray auditModels = new JSONArray();
                            JSONObject jsonObject = new JSONObject();
                            JSONObject auditModel = new JSONObject();
                            auditModel.put("orderType", "2");
                            auditModel.put("orderId", orderId);
                            auditModel.put("orderNo", orderNo);
                            if (isServant) {
                                if (!TextUtils.isEmpty(List.get(0).getCode())) {
                                    auditModel.put("payId", "1");
                                } else {
                                    auditModel.put("payId", "0");
                                }
                            }

                            auditModels.put(auditModel);
                            jsonObject.put("auditModels", auditModels);
                            mPresenter.auditsUrgency(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
            builder.setNegativeButton("标准审批",
                    (dialog, which) -> {
                        isUrgent = false;
                        dialog.dismiss();
                        if ("true".equals(Apps.user.map.get("isShowAuditRemark"))) {
                            if (dialogExamineRemark == null) {
                                dialogExamineRemark = new DialogExamineRemark(context);
                                dialogExamineRemark.setOnCancelListener(dialog1 -> GameOver());
                                dialogExamineRemark.show();
                            } else {
                                dialogExamineRemark.setOnCancelListener(dialog12 -> GameOver());
                                dialogExamineRemark.show();
                            }
                        } else {
                            ExamineRemark("");
                        }
                    });

            builder.create().show();

        } else {
            // With no urgent option, the remark dialog or auditor selection follows directly, and
            // isQuickFlag makes ExamineRemark set Standardreview.
            isQuickFlag = true;
            if ("true".equals(Apps.user.map.get("isShowAuditRemark"))) {
                if (dialogExamineRemark == null) {
                    dialogExamineRemark = new DialogExamineRemark(context);
                    dialogExamineRemark.setOnCancelListener(dialog1 -> GameOver());
                    dialogExamineRemark.show();
                } else {
                    dialogExamineRemark.setOnCancelListener(dialog12 -> GameOver());
                    dialogExamineRemark.show();
                }
            } else {
                ExamineRemark("");
            }
        }
    }

    /**
     * Stores the voucher and passenger flags and the service fee. A fee of 0 leaves the label
     * blank and 50 shows it; null is stored as ZERO.
     */
    @Override
    public void getKefuConfiguration(KefuConigurationBean bean) {
        OrderLimitByTravelToken = bean.getResults().isOrderLimitByTravelToken();
        isCostCenterRemarkRequired = bean.getResults().isCostCenterRemarkRequired();
        isInterPlaneCardPay = bean.getResults().isIsInterPlaneCardPay();
        isInterPlaneMonthPwd = bean.getResults().isIsInterPlaneMonthPwd();
        if (bean.getResults().getIntlServiceOnline() != null) {
            servicePrice = bean.getResults().getIntlServiceOnline();
            if (servicePrice.compareTo(BigDecimal.ZERO) == 0) {
                tvServicePrice.setText("");
            } else {
                tvServicePrice.setText("服务费 ￥" + servicePrice);
            }
        } else {
            servicePrice = BigDecimal.ZERO;
            tvServicePrice.setText("");

        }
    }

    /**
     * Keeps the server's result as upLoadPicUrl for travelToken. It then deletes the camera
     * capture and sends a media-scan broadcast for its path.
     */
    @Override
    public void getUpLoadPic(UpLoadPicBean bean) {
        upLoadPicUrl = bean.getResults();
        CommonUtil.showShortToast(this, "图片上传成功");
        File file = new File(saveDir, filename);
        if (file.exists()) {
            file.delete();
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            this.sendBroadcast(intent);
        }
        photo = null;
    }

    /**
     * The first syllable of the first group becomes contactFirstName. The rest are upper-cased and
     * appended to contactLastName, which starts empty. For example, ["ab","cd","ef"] gives AB /
     * CDEF.
     */
    @Override
    public void pinyin(PinyinBean bean) {
        for (int i = 0; i < bean.getResults().get(0).size(); i++) {
            if (i == 0) {
                //大写
                contactFirstName = bean.getResults().get(0).get(i).toUpperCase();
            } else {
                contactLastName += bean.getResults().get(0).get(i).toUpperCase();
            }
        }
        info_name.setText(contactFirstName + "/" + contactLastName);
    }

    @Override
    public void getDate(SystemDateBean dateBean) {

    }

    @Override
    public void judgeIsServant(JudgeIsServantBean judgeIsServantBean) {
    }

    /**
     * Uploads a file without cropping, with the same part name and description as the crop path.
     */
    private void startPhotoZoom(File file) {
        RequestBody requsetfile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part photo =
                MultipartBody.Part.createFormData("audit-file", file.getName(),
                        requsetfile);
        RequestBody haha = RequestBody.create(MediaType.parse("multipart/form-data"), "hello, this is description speaking");
        mPresenter.uploadPic(haha, photo);
    }

    /**
     * First step of placing the order. The passengers go to the presenter's addUpdateTravelPerson,
     * whose callback then sends newOrder. Each entry carries only the passenger's chosen document.
     */
    private void createOrder() {
        JSONArray tourerArray = new JSONArray();
        //组装乘机人信息
        try {
            for (int i = 0; i < List.size(); i++) {
                JSONObject scenicObject = new JSONObject();
                scenicObject.put("birthday", List.get(i).birthday);
                scenicObject.put("companyId", List.get(i).companyId);
                scenicObject.put("contactId", List.get(i).contactId);
                if (List.get(i).costCenterId != 0) {
                    scenicObject.put("costCenterId", List.get(i).costCenterId);
                }
                if (!TextUtils.isEmpty(List.get(i).nameCn)) {
                    scenicObject.put("name", List.get(i).nameCn);
                }
                if (!TextUtils.isEmpty(List.get(i).lastName)) {
                    scenicObject.put("lastName", List.get(i).lastName);
                }
                if (!TextUtils.isEmpty(List.get(i).firstName)) {
                    scenicObject.put("firstName", List.get(i).firstName);
                }
                if (!TextUtils.isEmpty(List.get(i).phone)) {
                    scenicObject.put("mobilephone", List.get(i).phone);
                }
                // nationalityCode falls back to NationalityId when the code is empty.
                if (!TextUtils.isEmpty(List.get(i).nationalityCode)) {
                    scenicObject.put("nationalityCode", List.get(i).nationalityCode);
                } else if (!TextUtils.isEmpty(List.get(i).NationalityId)) {
                    scenicObject.put("nationalityCode", List.get(i).NationalityId);
                }
                scenicObject.put("sex", List.get(i).sex);
                JSONArray idArray = new JSONArray();
                JSONObject idObject = new JSONObject();
                idObject.put("contactId", List.get(i).contactId);
                idObject.put("idcNo", List.get(i).chooseIdcNo);
                idObject.put("idcType", List.get(i).chooseidcType);
                idObject.put("idcTypeName", List.get(i).chooseIdcName);
                idObject.put("expire", List.get(i).chooseExpire);
                idArray.put(idObject);
                scenicObject.put("ids", idArray);
                tourerArray.put(scenicObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mDiaLogloading.setMsg("提交订单中");
        mPresenter.addUpdateTravelPerson(tourerArray.toString());

    }

    /**
     * These differ from the codes 10–21 used for the booking screens, so onActivityResult can tell
     * them apart.
     */
    private static final int REQUEST_CODE_CAMERA = 10011;
    private static final int REQUEST_CODE_ALBUM = 20022;
    private static final int REQUEST_CODE_CROP = 30033;

    /**
     * The picker is started through activity, which is this instance, so its result returns to
     * onActivityResult as REQUEST_CODE_ALBUM.
     */
    private void choosePhoto() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        activity.startActivityForResult(photoPickerIntent, REQUEST_CODE_ALBUM);
    }

    /**
     * Does nothing when external storage is not mounted. Otherwise the camera writes to
     * rootFile/Voucher_image.jpg, through a FileProvider Uri with write permission from Android N.
     */
    private void takePhoto() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        //创建File对象，用于存储拍照后的图片
        captureFile = new File(rootFile, "Voucher_image.jpg");
        //用于保存照片的文件路径，调用相机的Intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), captureFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        }
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Decodes imgPath and writes it as JPEG quality 100 into cropFile, returning that path. It
     * returns null when storage is not mounted or writing fails. The crop handler passes
     * cropFile's own path, so the file is re-encoded in place.
     */
    public String saveImage(String imgPath) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        Bitmap bm = BitmapFactory.decodeFile(imgPath);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(cropFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return cropFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Asks a crop app for a 1:1, 300×300 crop written to rootFile/avatar.jpg. return-data is
     * false, so the image is not returned inside the intent. It requests PNG, but saveImage later
     * rewrites the file as JPEG.
     */
    private void cropPhoto(Uri uri) {
        cropFile = new File(rootFile, "avatar.jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // 可裁剪
        //裁剪比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //裁剪大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    /**
     * Re-runs takePhoto or choosePhoto when the request code equals the camera or album code.
     * Other codes only reach the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            takePhoto();
        } else if (requestCode == REQUEST_CODE_ALBUM) {
            choosePhoto();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
