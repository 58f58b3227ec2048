/*
 * Shows a hotel booking summary from the launching intent, optionally collects a business voucher
 * and submits the order as JSON through the presenter. initView fills the views and requests a
 * configuration flag that the submit click waits for before creating the order directly or opening
 * a voucher popup. A photo voucher goes through capture or pick, crop, re-save and multipart
 * upload; the URL from getUpLoadPic becomes the travel token. createOrder then routes by the rate
 * plan's payOrGuarantee to payment, the guarantee page or a success dialog, with groupPosition and
 * childPosition selecting the same room and plan throughout.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.HotelCreateOrderBean;
import com.cydevex.mvp.bean.HotelDetailsBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.bean.UpLoadPicBean;
import com.cydevex.mvp.presenter.impl.HotelCreateOrderPresenterImpl;
import com.cydevex.mvp.ui.activity.bus.PayActivity;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.HotelPersonAdapter;
import com.cydevex.mvp.ui.view.BussinessVoucherPopWindow;
import com.cydevex.mvp.view.HotelCreateOrderView;
import com.cydevex.util.ActivityStack;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.ImageUtils;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.view.NoScrollListview;
import com.braravel.bean.CommonUsers;
import com.galnovel.compass.R;
import com.galnovel.view.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view-bound fields are filled and cleared by the generated binder; their ids must exist in
 * the seven_hotel_create_order layout or binding throws.
 */
public class HotelCreateOrderActivity extends BaseBActivity<HotelCreateOrderPresenterImpl> implements HotelCreateOrderView {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_hotel_room)
    TextView tvHotelRoom;
    @BindView(R.id.tv_room_info)
    TextView tvRoomInfo;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_all_days)
    TextView tvAllDays;
    @BindView(R.id.lv_sleep_people)
    NoScrollListview lvSleepPeople;
    @BindView(R.id.tv_cost_details)
    TextView tvCostDetails;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_service_count)
    TextView tvServiceCount;
    @BindView(R.id.tv_security_rules)
    TextView tvSecurityRules;


    /**
     * This and the next eight string fields are copied from intent extras in initView and written
     * as-is into the order JSON by createOrdera; lastArrivalTime is also used in the guarantee
     * time checks.
     */
    private String arrivalDate;
    private String departureDate;
    private String contactName;
    private String contactPhone;
    private String ratePlanCode;
    private String hotelCode;
    private String lastArrivalTime;
    private String roomTypeId;
    private String contactEmail;
    /**
     * Parsed from the servicePrice extra and used only for the service-fee line; it is not part of
     * the order JSON.
     */
    private BigDecimal servicePrice;
    /**
     * authenticator and tripNo are filled from the voucher popup's number submission and sent only
     * while isExsitfile is false.
     */
    private String authenticator;
    private String tripNo;

    /**
     * Hotel details from the previous screen; hotel index 0 is always used, groupPosition picks
     * the room and childPosition picks that room's rate plan.
     */
    private HotelDetailsBean.ResultsBean hotelDetailsResultsBean;
    private int groupPosition;
    private int childPosition;
    /**
     * Compared with the rate plan's getAmount() in createOrder to decide the room-count guarantee.
     */
    private int numberOfRooms;
    //拍照工具
    private File cameraFile;
    private Bitmap photo;
    private String cachPath;
    /**
     * Camera output file, created in takePhoto and turned into the crop input URI in
     * onActivityResult.
     */
    private File captureFile;
    /**
     * Set by cropPhoto to avatar.jpg under rootFile; the cropper writes here, then the file is
     * re-saved and uploaded.
     */
    private File cropFile;
    /**
     * External storage root, created in initView if absent; the capture and crop files sit
     * directly under it.
     */
    private File rootFile;
    private File cacheFile;
    /**
     * Set only by getKefuConfiguration. While it is still null, the submit click requests the
     * configuration again and does not go on.
     */
    private Boolean OrderLimitByTravelToken;
    /**
     * Sent as guaranteeAmount only when greater than zero.
     */
    private BigDecimal guaranteePrice;
    /**
     * Guests chosen on the previous screen; listed in lvSleepPeople and turned into one order room
     * each.
     */
    private List<CommonUsers> peoplelist;
    BussinessVoucherPopWindow popWindow;
    /**
     * Set to true only when a photo voucher is submitted and never reset in this class; it decides
     * whether the order carries travelToken or tripNo and authenticator.
     */
    private Boolean isExsitfile = false;
    /**
     * URL returned by the upload; empty or null means no photo is ready, and the popup's cancel
     * clears it.
     */
    private String upLoadPicUrl;
    private BigDecimal allPrice;

    String saveDir = Environment.getExternalStorageDirectory() + "";
    String filename = "Voucher_image.jpg";

    /**
     * Reads every order value from the intent and fills the views; the servicePrice, allPrice and
     * guaranteePrice extras must be numeric strings, since a missing or malformed one makes new
     * BigDecimal throw. It ends by requesting the voucher configuration flag.
     */
    @Override
    protected void initView() {

        rootFile = new File(Environment.getExternalStorageDirectory() + "");
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        CommonUtil.addAllActivity(this);
        cachPath = ImageUtils.getDiskCacheDir(this) + "/Voucher_image.jpg";
        cacheFile = ImageUtils.getCacheFile(new File(ImageUtils.getDiskCacheDir(this)), "Voucher_image.jpg");
        // cameraFile is only deleted after a successful crop; takePhoto itself writes to
        // captureFile.
        cameraFile = ImageUtils.getCacheFile(new File(ImageUtils.getDiskCacheDir(this)), "BussinessVoucherPopWindow.jpg");
        hotelDetailsResultsBean = ((HotelDetailsBean.ResultsBean) getIntent().getSerializableExtra("hotelDetailsResultsBean"));
        arrivalDate = getIntent().getStringExtra("arrivalDate");
        departureDate = getIntent().getStringExtra("departureDate");
        contactName = getIntent().getStringExtra("contactsName");
        contactPhone = getIntent().getStringExtra("contactsPhone");
        contactEmail = getIntent().getStringExtra("contactsEmail");
        ratePlanCode = getIntent().getStringExtra("ratePlanCode");
        hotelCode = getIntent().getStringExtra("hotelCode");
        lastArrivalTime = getIntent().getStringExtra("lastArrivalTime");
        roomTypeId = getIntent().getStringExtra("roomTypeId");
        servicePrice = new BigDecimal(getIntent().getStringExtra("servicePrice"));
        allPrice = new BigDecimal(getIntent().getStringExtra("allPrice"));
        guaranteePrice = new BigDecimal(getIntent().getStringExtra("guaranteePrice"));
        // Both positions default to 0 when absent, which selects the first room and its first rate
        // plan.
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);
        // Defaults to 0, so without the extra the room-count guarantee applies only when the
        // plan's amount is 0 or less.
        numberOfRooms = getIntent().getIntExtra("numberOfRooms", 0);
        //初始化toolbar
        initToolBar(false);
        setTitleRes(hotelDetailsResultsBean.getHotels().get(0).getDetail().getHotelName());
        //赋值
        tvHotelRoom.setText(hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getName() + " " +
                hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getRatePlanName());
        tvRoomInfo.setText(hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getDescription());
        tvStartTime.setText(arrivalDate);

        tvEndTime.setText(departureDate);
        // 人员名单setAdapter
        peoplelist = ((List<CommonUsers>) getIntent().getSerializableExtra("selectedPersonList"));
        HotelPersonAdapter adapter = new HotelPersonAdapter(this, peoplelist);
        lvSleepPeople.setAdapter(adapter);
        tvContacts.setText(contactName + ":" + contactPhone);
        tvAllDays.setText("共" + DateTransformationUtils.getDays(departureDate, arrivalDate) + "晚");
        tvCostDetails.setText(getIntent().getStringExtra("roomPrice"));
        // The raw extra is parsed again as a double just for the sign test: for example "0.00"
        // hides the fee line and "15" shows it with the value 15.
        if (Double.parseDouble(getIntent().getStringExtra("servicePrice")) > 0) {
            tvServiceCount.setText("服务费 ￥" + servicePrice);
            tvServiceCount.setVisibility(View.VISIBLE);
        } else {
            tvServiceCount.setVisibility(View.GONE);
        }
        tvTotalPrice.setText(allPrice + "");

        //保障规则的显示与隐藏     payOrGuarantee=3：担保规则
        if (hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getPayOrGuarantee().equals("3")) {
            //判断最晚到店时间是否在该担保规则对应的时间段上
            if (DateTransformationUtils.compareDateTime(hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getSectionGuaranteeStartTime(), lastArrivalTime) && DateTransformationUtils.compareDateTimeWithEqual(lastArrivalTime, hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getSectionGuaranteeEndTime())) {
                // Reached only for payOrGuarantee "3" when both time comparisons pass; createOrder
                // repeats the same test as timeOfRms, so the shown rule and the guarantee page
                // decision stay in step.
                tvSecurityRules.setText(hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getShowRule());
                //条件满足，显示担保规则
                tvSecurityRules.setVisibility(View.VISIBLE);
            } else {
                tvSecurityRules.setVisibility(View.GONE);
            }
        } else {
            // Every payOrGuarantee other than "3" always shows the plan's rule text.
            tvSecurityRules.setText(hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getShowRule());
            tvSecurityRules.setVisibility(View.VISIBLE);
        }

        //业务单开关请求
        mPresenter.getKefuConfiguration(DateTransformationUtils.timeStamp());


    }

    @Override
    protected HotelCreateOrderPresenterImpl createPresenter() {
        return new HotelCreateOrderPresenterImpl();
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.seven_hotel_create_order;
    }

    @OnClick(R.id.tv_submit)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The flag stays null until getKefuConfiguration answers; this tap only
                // re-requests it, so the user must tap again once it has arrived.
                if (OrderLimitByTravelToken == null) {
                    CommonUtil.showShortToast(this, "正在获取配置，请稍后重试");
                    mPresenter.getKefuConfiguration(DateTransformationUtils.timeStamp());
                    break;
                }
                if (OrderLimitByTravelToken) {
                    //开关开启时，弹出业务凭证窗口，通过图片或单号验证后再创建订单
                    CommonUtil.backgroundAlpha(this, 0.5f);
                    // A new popup is built on every tap with four callbacks (submit, cancel, take
                    // photo, choose photo); popWindow points at the newest one so those callbacks
                    // can dismiss it.
                    popWindow = new BussinessVoucherPopWindow(this, this,
                            new BussinessVoucherPopWindow.SubmitListener() {
                                @Override
                                public void submitOnClick(String flag, String tripNo, String authenticator) {
                                    // Flag "1" is the photo route and needs upLoadPicUrl from a
                                    // finished upload, otherwise only a toast appears; any other
                                    // flag uses the trip number and authenticator passed back by
                                    // the popup.
                                    if (flag.equals("1")) {
                                        //照片提交
                                        if (!TextUtils.isEmpty(upLoadPicUrl)) {
                                            isExsitfile = true;
                                            // The popup is dismissed whether or not the network
                                            // check lets createOrdera run.
                                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                                createOrdera();
                                            }
                                            popWindow.dismiss();
                                        } else {
                                            CommonUtil.showShortToast(HotelCreateOrderActivity.this, "请选择图片");
                                        }

                                    } else {
                                        //单号提交

                                        HotelCreateOrderActivity.this.tripNo = tripNo;
                                        // Stored on the activity because createOrdera reads these
                                        // fields rather than taking parameters.
                                        HotelCreateOrderActivity.this.authenticator = authenticator;
                                        if (NetUtils.isNetworkErrThenShowMsg()) {
                                            createOrdera();
                                        }
                                        popWindow.dismiss();
                                    }
                                }
                            },
                            new BussinessVoucherPopWindow.CancelListener() {
                                @Override
                                public void cancelOnClick() {
                                    // Clearing the URL means a later photo submission needs a
                                    // fresh upload.
                                    upLoadPicUrl = "";
                                    popWindow.dismiss();

                                }
                            },

                            new BussinessVoucherPopWindow.TakePhoteListener() {
                                @Override
                                public void takephotol() {
                                    //拍照
                                    if (ActivityCompat.checkSelfPermission(HotelCreateOrderActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(HotelCreateOrderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(HotelCreateOrderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        // Capture needs camera plus both storage permissions; if
                                        // any is missing, all three are requested with code 1 and
                                        // no capture starts now.
                                        takePhoto();
                                    } else {
                                        ActivityCompat.requestPermissions(HotelCreateOrderActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    }
                                }
                            },
                            new BussinessVoucherPopWindow.ChoosePhotoListener() {
                                @Override
                                public void choosephotel() {
                                    //选择照片
                                    if (ActivityCompat.checkSelfPermission(HotelCreateOrderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(HotelCreateOrderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        // Picking checks only the two storage permissions, yet the
                                        // request asks for all three, camera included.
                                        choosePhoto();
                                    } else {
                                        ActivityCompat.requestPermissions(HotelCreateOrderActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    }
                                }
                            }
                    );
                    // Anchored at the bottom of the tapped view's window with no offset.
                    popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                } else {
                    //不需要上传图片，直接创建订单
                    mDiaLogloading.setMsg("获取系统时间中");
                    // Only this direct route shows the loading dialog before ordering;
                    // createOrdera later changes its message.
                    mDiaLogloading.show();
                    if (NetUtils.isNetworkErrThenShowMsg()) {
                        createOrdera();
                    }

                }
                break;
        }
    }

    /**
     * Receives the created order; the selected plan's payOrGuarantee decides the exit: "1" shows
     * the success dialog, "2" opens PayActivity with order id and number, "3" checks guarantee
     * conditions, "4" always opens HotelGuaranteeActivity with the order id, and any other value
     * does nothing.
     */
    @Override
    public void createOrder(final HotelCreateOrderBean bundleBean) {
        Bundle bundle = new Bundle();

        switch (hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getPayOrGuarantee()) {
            case "1":
                showDialog(this, "提交订单成功");

                break;
            case "2":
                bundle.putString("orderId", bundleBean.getResults().getHotelOrderId() + "");
                bundle.putString("orderNo", bundleBean.getResults().getHotelOrderNo());
                bundle.putString("flag", "hotel");
                toActivity(PayActivity.class, bundle);
                // After payment starts, the activity stack is unwound toward HotelSearchActivity
                // through ActivityStack.
                ActivityStack.getInstance().finishToActivity(HotelSearchActivity.class, true);
                break;
            case "3":
                boolean amountGuarantee = hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).isAmountGuarantee();

                boolean timeGuarantee = hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).isTimeGuarantee();
                //预订房间数是否达到担保数量
                boolean numberOfRms = (numberOfRooms >= hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getAmount());
                //最晚到店时间是否在担保时间段内
                boolean timeOfRms = (DateTransformationUtils.compareDateTime(hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getSectionGuaranteeStartTime(), lastArrivalTime) && DateTransformationUtils.compareDateTimeWithEqual(lastArrivalTime, hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getSectionGuaranteeEndTime()));

                // With both flags, either condition leads to the guarantee page; with one flag
                // only its own condition counts; with neither, the order is finished. Example:
                // amountGuarantee true, timeGuarantee false, 2 rooms booked and plan amount 3 give
                // numberOfRms false, so the success dialog shows even if timeOfRms is true.
                if (amountGuarantee && timeGuarantee) {
                    if (numberOfRms || timeOfRms) {
                        //满足任一条件需要担保（跳转担保页面）
                        bundle.putString("orderId", bundleBean.getResults().getHotelOrderId() + "");
                        toActivity(HotelGuaranteeActivity.class, bundle);
                    } else {
                        showDialog(this, "提交订单成功");
                    }
                } else if (amountGuarantee) {
                    if (numberOfRms) {
                        bundle.putString("orderId", bundleBean.getResults().getHotelOrderId() + "");
                        toActivity(HotelGuaranteeActivity.class, bundle);
                    } else {
                        showDialog(this, "提交订单成功");
                    }
                } else if (timeGuarantee) {
                    if (timeOfRms) {
                        //担保时间满足，需跳转担保页面
                        bundle.putString("orderId", bundleBean.getResults().getHotelOrderId() + "");
                        toActivity(HotelGuaranteeActivity.class, bundle);
                    } else {
                        showDialog(this, "提交订单成功");
                    }
                } else {
                    //不需要跳转担保页面，提示订单已提交
                    showDialog(this, "提交订单成功");
                }

                break;
            case "4":
                //总是担保（跳转担保页面）
                bundle.putString("orderId", bundleBean.getResults().getHotelOrderId() + "");
                toActivity(HotelGuaranteeActivity.class, bundle);
                break;
        }

    }

    /**
     * Confirming dismisses the dialog and unwinds to HotelSearchActivity, the same exit the
     * payment route takes.
     */
    private void showDialog(Context context, String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ActivityStack.getInstance().finishToActivity(HotelSearchActivity.class, true);
                    }
                });
        builder.create().show();
    }

    /**
     * Runs the photo pipeline: a capture or a pick both lead to cropPhoto, and a successful crop
     * is saved and uploaded. Any non-OK result, such as backing out of the camera, ends the chain
     * with nothing uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 拍照回调
            case Constant.TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Below API 24 a plain file URI is passed; from 24 on a FileProvider URI with
                    // the package name as authority, matching what takePhoto gave the camera.
                    if (Build.VERSION.SDK_INT < 24) {
                        cropPhoto(Uri.fromFile(captureFile));
                    } else {
                        cropPhoto(FileProvider.getUriForFile(this, getPackageName(), captureFile));
                    }
                }
                break;
            // 相册选取
            case Constant.CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The gallery's returned URI goes straight to the cropper.
                    cropPhoto(data.getData());
                }
                break;
            // 完整照片裁剪回调
            case Constant.CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    // saveImage rewrites cropFile as JPEG quality 100, then the same file is sent
                    // as the multipart part named audit-file with a text description part;
                    // upLoadPicUrl is set only later, in getUpLoadPic.
                    try {
                        //调用保存本地，再进行上传图片
                        saveImage(cropFile.getAbsolutePath());
                        File file = new File(cropFile.getAbsolutePath());
                        // 创建 RequestBody，用于封装构建RequestBody
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // MultipartBody.Part  和后端约定好Key
                        MultipartBody.Part body = MultipartBody.Part.createFormData("audit-file", file.getName(), requestFile);
                        // 添加描述
                        String descriptionString = "hello, this is description speaking";
                        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);
                        mPresenter.uploadPic(description, body);
                        // cameraFile is removed after the upload request, and a media-scanner
                        // broadcast for its path lets the media index see the removal.
                        if (cameraFile.exists()) {
                            cameraFile.delete();
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(cameraFile);
                            intent.setData(uri);
                            this.sendBroadcast(intent);
                        }


                    } catch (Exception e) {
                        // Any failure in saving or building the request is only logged, so nothing
                        // is uploaded and upLoadPicUrl keeps its old value.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Builds the same audit-file multipart upload as the crop branch of onActivityResult for the
     * given file and hands it to the presenter.
     */
    private void startPhotoZoom(File file) {
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part  和后端约定好Key
        MultipartBody.Part body = MultipartBody.Part.createFormData("audit-file", file.getName(), requestFile);
        // 添加描述
        String descriptionString = "hello, this is description speaking";
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);
        mPresenter.uploadPic(description, body);
    }


    /**
     * Sets the flag read by click; until this runs the flag is null and submission cannot proceed.
     */
    @Override
    public void getKefuConfiguration(KefuConigurationBean bean) {
        //是否需要业务凭证才能创建订单
        OrderLimitByTravelToken = bean.getResults().isOrderLimitByTravelToken();
    }

    /**
     * Called with the upload result; its string becomes upLoadPicUrl, which the popup's photo
     * submission requires and createOrdera sends as travelToken.
     */
    @Override
    public void getUpLoadPic(UpLoadPicBean bean) {
        //图片上传成功
        upLoadPicUrl = bean.getResults();
        CommonUtil.showShortToast(this, "图片上传成功");
        photo = null;
    }


    /**
     * Builds the order JSON: one hotelOrderRooms entry per guest, each with a one-element customer
     * array and an optional costCenterRemark list, then stay, contact and voucher fields, an
     * optional guarantee amount and optional trip ids. Example: two guests give two room objects.
     * JSON errors are only logged and no order is sent.
     */
    private void createOrdera() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            //每位入住人生成一条房间信息
            for (int i = 0; i < peoplelist.size(); i++) {
                JSONObject roomJson = new JSONObject();
                JSONArray customersJson = new JSONArray();
                JSONObject customerJson = new JSONObject();
                customerJson.put("customerId", peoplelist.get(i).contactId);
                // The Chinese name is used when present; otherwise the name is lastName/firstName,
                // for example lastName A and firstName B give A/B.
                if (!TextUtils.isEmpty(peoplelist.get(i).nameCn)) {
                    customerJson.put("customerName", peoplelist.get(i).nameCn);
                } else {
                    customerJson.put("customerName", peoplelist.get(i).lastName + "/" + peoplelist.get(i).firstName);
                }
                customerJson.put("customerPhone", peoplelist.get(i).phone);
                customerJson.put("isUser", false);
                customerJson.put("nationality", peoplelist.get(i).nationalityCode);
                // Only sex "1" maps to male and every other value becomes female; a null sex
                // throws NullPointerException, which the JSONException handler does not catch.
                customerJson.put("customerGender", (peoplelist.get(i).sex.equals("1")) ? "male" : "female");

                customerJson.put("customerIdCard", peoplelist.get(i).chooseIdcNo);
                customersJson.put(customerJson);
                roomJson.put("hotelOrderCustomers", customersJson);
                // The remark array is added only when the guest has at least one entry; otherwise
                // the key is absent.
                if (peoplelist.get(i).getCostCenterRemarkList() != null && peoplelist.get(i).getCostCenterRemarkList().size() > 0) {
                    JSONArray costCenterRemarkJson = new JSONArray();
                    for (int j = 0; j < peoplelist.get(i).getCostCenterRemarkList().size(); j++) {
                        costCenterRemarkJson.put(peoplelist.get(i).getCostCenterRemarkList().get(j));
                    }
                    roomJson.put("costCenterRemark", costCenterRemarkJson);
                }
                jsonArray.put(roomJson);
            }
            jsonObject.put("hotelOrderRooms", jsonArray);
            // forPrivate is always 0 for orders from this screen, and contactGender is always
            // Unknown.
            jsonObject.put("forPrivate", 0);
            jsonObject.put("ratePlanCode", ratePlanCode);
            jsonObject.put("arrivalDate", arrivalDate);
            jsonObject.put("departureDate", departureDate);
            jsonObject.put("hotelCode", hotelCode);
            jsonObject.put("latestArrivalTime", lastArrivalTime);
            jsonObject.put("contactName", contactName);
            jsonObject.put("contactMobile", contactPhone);
            jsonObject.put("contactEmail", contactEmail);
            jsonObject.put("roomTypeId", roomTypeId);
            jsonObject.put("contactGender", "Unknown");
            // true sends travelToken from upLoadPicUrl; false sends tripNo and authenticator,
            // which are null when the popup was not used, and JSONObject.put then leaves those
            // keys out.
            jsonObject.put("isExsitfile", isExsitfile);
            if (isExsitfile) {
                jsonObject.put("travelToken", upLoadPicUrl);
            } else {
                jsonObject.put("tripNo", tripNo);
                jsonObject.put("authenticator", authenticator);
            }

            // Example: guaranteePrice 0 omits guaranteeAmount, while 120.5 sends it.
            if (guaranteePrice.compareTo(new BigDecimal(0)) > 0) {
                jsonObject.put("guaranteeAmount", guaranteePrice);
            }
            // Trip ids are read through SPUtils from store level only when the tripFlag extra is
            // true, and each is added as a string only if its key exists.
            if (getIntent().getBooleanExtra("tripFlag", false)) {
                //在差旅下创建订单，则携带差旅id
                if (SPUtils.contains(this, "level", "travelOrderId")) {
                    jsonObject.put("travelOrderId", "" + (SPUtils.get(this, "level", "travelOrderId", "")));
                }
                if (SPUtils.contains(this, "level", "travelTripId")) {
                    jsonObject.put("travelTripId", "" + (SPUtils.get(this, "level", "travelTripId", "")));
                }
            }
            // The loading dialog's message changes here whether or not the dialog is showing.
            mDiaLogloading.setMsg("创建订单中");
            mPresenter.createOrder(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens an image picker; the chosen URI comes back under CHOOSE_PHOTO in onActivityResult.
     */
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, Constant.CHOOSE_PHOTO);
    }

    /**
     * Does nothing unless external storage is mounted; otherwise points the camera at
     * rootFile/Voucher_image.jpg, using a FileProvider URI with write permission from API 24 on,
     * and expects the result under TAKE_PHOTO.
     */
    private void takePhoto() {
        // 执行拍照前，应该先判断SD卡是否存在
        String SDState = Environment.getExternalStorageState();
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {
            // 拍照

            captureFile = new File(rootFile, "Voucher_image.jpg");
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (Build.VERSION.SDK_INT < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
            } else {
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName(), captureFile));
            }
            startActivityForResult(intent, Constant.TAKE_PHOTO);
        }

    }

    /**
     * Decodes the file at filePath and writes it as JPEG quality 100 into cropFile, whatever path
     * was passed; returns cropFile's path, or null when storage is not mounted or writing fails.
     * An undecodable file gives a null bitmap, and the resulting NullPointerException reaches only
     * the caller's generic catch.
     */
    public String saveImage(String filePath) {
        String SDState = Environment.getExternalStorageState();
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {

            //1.根据图片路径获取图片
            Bitmap image = BitmapFactory.decodeFile(filePath);
            //2.创建输出流对象
            try {
                FileOutputStream fos = new FileOutputStream(cropFile);
                //3.将图片压缩
                image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                //4.用字节流写数据
                fos.flush();
                //5.关闭流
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
     * Starts the system crop action for the given image, square 1:1 at 300 by 300, written to
     * rootFile/avatar.jpg rather than returned as data, with read and write URI grants; the result
     * arrives under CROP_PHOTO. It asks for PNG, but saveImage later re-encodes the file as JPEG.
     */
    private void cropPhoto(Uri uri) {
        cropFile = new File(rootFile, "avatar.jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        //设置输出X,Y比例，1：1则最后生成的是一张正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //裁剪后生成图片的宽和高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        intent.putExtra("return-data", false);
        // The output uses a plain file URI on every API level, unlike the capture input.
        Uri fileUri = Uri.fromFile(cropFile);
        intent.putExtra("output", fileUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

        intent.putExtra("noFaceDetection", true);//要去掉脸部识别功能
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, Constant.CROP_PHOTO);
    }


    /**
     * For request codes TAKE_PHOTO and CHOOSE_PHOTO the matching action runs again whatever
     * grantResults holds; other codes reach only the superclass.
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

}
