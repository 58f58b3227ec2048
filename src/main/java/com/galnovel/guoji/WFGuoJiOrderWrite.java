/*
 * Drives the order-entry screen for an international round-trip flight booking. It shows the two
 * flight selections held by WFGuoJi2 and WFGuoJi4, re-prices them with the flight engine, and
 * collects passengers, contact details, insurance and an optional travel voucher. It then submits
 * the order and routes it either straight to payment or through approval dialogs that end in
 * ChooseAuditMan and the audits request. On start it fires the price check plus presenter requests
 * whose callbacks fill shared state such as the service fee, the voucher rule and the insurance
 * list. Submitting runs validation, then optionally the voucher popup, then createOrder, whose
 * presenter reply (addUpdateTravelPerson) triggers newOrder. The passenger list, its adapter, the
 * total view and the price inputs are static, so the static getPrice and delete can recompute the
 * total.
 */
package com.galnovel.guoji;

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
import com.braravel.adapter.GuoJiPiao1Adapter;
import com.braravel.adapter.GuoJiPiao2Adapter;
import com.braravel.adapter.WFGuoJiOrderWriteAdapter;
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
 * Activity that also acts as the PlaceOrderView. Presenter replies such as getInsurance,
 * getKefuConfiguration, pinyin, addUpdateTravelPerson, audits and getUpLoadPic land in the
 * overridden callbacks below and move the booking flow forward.
 */
public class WFGuoJiOrderWrite extends BaseBActivity<PlaceOrderPresenterImpl> implements View.OnClickListener, PlaceOrderView {
	private ImageView addPersonInformation;
	private TextView ticketsPrice;
	/**
	 * Static handle to this screen, set in initView. toWhere and GameOver finish it, and the
	 * permission requests and gallery pick are started from it.
	 */
	public static Activity activity;
	/**
	 * Per-passenger fare of the second selection: seat price plus tax. It is set in initView and
	 * replaced when verify reports a different price, and both getPrice and newOrder (as
	 * salePrice) read it.
	 */
	private static int price_plan;

	private TextView info_name;
	/**
	 * First flight selection, copied from WFGuoJi2 in initView. Its segments feed listView1, and
	 * its first segment's departure time is the reference date for the age check in juge.
	 */
	public static GuoJiBean bean;
	/**
	 * Second flight selection, copied from WFGuoJi4. Its segments feed listView2, and its last
	 * segment's arrival time is passed to the passenger chooser.
	 */
	public static GuoJiBean bean2;
	private TextView info_mobile;
	private TextView info_email;
	private Context context;
	private LinearLayout addTravelPerson;
	private TextView submit;
	/**
	 * Passengers on the order. The chooser result (request 10) replaces the whole list, requests
	 * 13 and 14 edit entries in place, and the add button caps it at 9. juge, getPrice,
	 * createOrder and newOrder all read it.
	 */
	public static List<CommonUsers> List;
	public static ChoosePassengerAdapter adapter;
	private static ListView listview;
	private static TextView allPrice;
	/**
	 * Order total last computed by getPrice. toWhere passes it to the payment screen as the price
	 * extra.
	 */
	private static double Allprice;
	private int chuan_price;
	/**
	 * Sent as ignoreConflict in newOrder. It stays 0 on the first submission and becomes 1 once
	 * the user picks "continue" after a conflict reply with exceptionCode 162.
	 */
	private int ignoreConflict = 0;
	/**
	 * Contact name, mobile and email. They start from Apps.user and are replaced by the contact
	 * editor result (request 11); juge treats a null name as missing contact information.
	 */
	public static String information1;
	public static String information2;
	public static String information3;
	/**
	 * Approver names, joined with "、" by the request-21 handler (for example, approvers A then B
	 * give "A、B"). audits puts them into its final message.
	 */
	private String names = "";
	/**
	 * Set from the server's openUrgent flag after the order is created. It decides whether
	 * isUrgentShow offers the quick channel.
	 */
	private boolean isUrgent = false;
	private boolean isCancle = false;
	/**
	 * English contact names, both required by juge. They come from the user's stored English
	 * names, the pinyin reply, or the contact editor.
	 */
	private String contactFirstName = "";
	private String contactLastName = "";
	/**
	 * createTime, orderId and orderNo come from the first result of the newOrder reply. orderId
	 * and orderNo go into every audit request, and createTime and orderId go to the payment
	 * screen.
	 */
	private long createTime;
	private String orderId;
	private GuoJiPiao1Adapter adapter1;
	private GuoJiPiao2Adapter adapter2;
	private NoScrollListview listView1;
	private NoScrollListview listView2;
	private NoScrollListview instruce;
	private LinearLayout isSharePlan;
	private LinearLayout tuigaiqian;
	private TextView jijianranyou;
	private TextView back_ticketsPrice;
	private String orderNo;
	/**
	 * Refund and change rule arrays copied from the verify reply. They start empty, so newOrder
	 * still sends three arrays when verify returns none.
	 */
	private JSONArray refundChangeRules = new JSONArray();
	private JSONArray refundRules = new JSONArray();
	private JSONArray changeRules = new JSONArray();
	/**
	 * Set by ExamineRemark when isQuickFlag is true. Once set, an empty auditor result (request
	 * 21) offers only retry or abandon, with no quick-channel option.
	 */
	private boolean Standardreview = false;
	/**
	 * True when isUrgentShow ran with the quick channel unavailable, so the standard route was
	 * entered without asking.
	 */
	private boolean isQuickFlag = false;
	/**
	 * Remark dialog, built on first use and reused after that. Its cancel listener is set again
	 * before each show.
	 */
	DialogExamineRemark dialogExamineRemark;
	/**
	 * Set only on the standard route chosen from the request-21 retry dialog. It makes the remark
	 * dialog pre-fill the saved remark and open the auditor chooser itself on confirm.
	 */
	private boolean isFristShowExamine = false;
	/**
	 * Default approvers parsed from the audit.auditUsers field of the newOrder reply. They are
	 * converted into auditorList each time ChooseAuditMan is opened.
	 */
	private List<AuditUsersBean> auditUsersBeanList = new ArrayList<>();
	/**
	 * Insurance options from getInsurance. Entries flagged mustBuy are added to the total in
	 * getPrice and listed in each passenger's insurances array in newOrder.
	 */
	private static List<InsuranceBean.ResultsBean> list_insurance;
	public static WFGuoJiOrderWriteAdapter instruceAdapter;
	/**
	 * Service fee labels for the two selections, bound by ButterKnife and filled by
	 * getKefuConfiguration.
	 */
	@BindView(R.id.tv_service_price)
	TextView tvServicePrice;
	@BindView(R.id.tv_back_service_price)
	TextView tvBackServicePrice;
	/**
	 * Online service fee from the configuration reply, or zero when the reply omits it. getPrice
	 * counts it twice per passenger, and newOrder sends it as purServicePrice.
	 */
	private static BigDecimal servicePrice;
	/**
	 * Configuration flags from getKefuConfiguration, forwarded unchanged to the passenger chooser.
	 */
	private boolean isCostCenterRemarkRequired;
	private boolean isInterPlaneCardPay;
	private boolean isInterPlaneMonthPwd;
	/**
	 * True when the stored user class_type is "4". In that case every audit request carries payId,
	 * and the flag is passed to the passenger adapter and the chooser.
	 */
	private boolean isServant;
	//图片拍照和查询
	private String upLoadPicUrl;
	/**
	 * Cache locations for voucher images, built in initView. cameraFile is deleted after a crop
	 * result is uploaded.
	 */
	private String cachPath;
	private File cacheFile;
	private File cameraFile;
	/**
	 * Values typed into the voucher popup when no picture is used. newOrder sends them in place of
	 * travelToken.
	 */
	private String authenticator;
	private String tripNo;
	/**
	 * Voucher popup, created anew on each submit that needs a voucher.
	 */
	BussinessVoucherPopWindow popWindow;
	private Uri imageUri;
	/**
	 * captureFile is the camera output and cropFile the crop output. Both sit under rootFile, the
	 * external storage root.
	 */
	private File captureFile;
	private File rootFile;
	private File cropFile;
	private String StringBase64 = "";
	private Bitmap photo;
	private Boolean OrderLimitByTravelToken;
	private String picPath;
	/**
	 * Set to true when the voucher is submitted with an uploaded picture. newOrder then sends
	 * travelToken instead of tripNo and authenticator.
	 */
	private Boolean isExsitfile = false;
	/**
	 * saveDir plus filename name the same file as captureFile (external root, Voucher_image.jpg),
	 * so getUpLoadPic deletes the camera shot after a successful upload.
	 */
	String saveDir = Environment.getExternalStorageDirectory() + "";
	String filename = "Voucher_image.jpg";
	//需要审批的问题
	private ArrayList<TravelFixedAuditorBean.ResultsBean> auditorList = new ArrayList<>();


	@Override
	protected int getLayoutId() {
		return R.layout.activity_gjorderwritewf;
	}

	@Override
	protected Integer getMenuInfo() {
		return null;
	}

	/**
	 * Sets up the screen. bean and bean2 must be copied from WFGuoJi2 and WFGuoJi4 before the
	 * segment adapters are built on them. The static passenger and insurance lists are replaced,
	 * so an earlier instance's data does not carry over.
	 */
	@Override
	protected void initView() {
		// Ensures the external root exists, because the camera and crop outputs are written
		// directly under it.
		rootFile = new File(Environment.getExternalStorageDirectory() + "");
		if (!rootFile.exists()) {
			rootFile.mkdirs();
		}
		CommonUtil.addAllActivity(this);
		cachPath = ImageUtils.getDiskCacheDir(this) + "/Voucher_image.jpg";
		cacheFile = ImageUtils.getCacheFile(new File(ImageUtils.getDiskCacheDir(this)), "Voucher_image.jpg");
		cameraFile = ImageUtils.getCacheFile(new File(ImageUtils.getDiskCacheDir(this)), "BussinessVoucherPopWindow.jpg");
		initToolBar(false);
		setTitleRes("填写订单信息");
		// Concatenating with "" turns whatever SPUtils returns into a String, so the value matches
		// "4" whether it was stored as text or as a number.
		if (("" + SPUtils.get(this, "user", "class_type", "")).equals("4")) {
			isServant = true;
		} else {
			isServant = false;
		}
		chuan_price = getIntent().getIntExtra("price", -1);
		context = this;
		activity = this;
		// New static lists per screen instance. getPrice and juge iterate these, so they must
		// exist before any callback runs.
		List = new ArrayList<>();
		list_insurance = new ArrayList<>();
		bean = WFGuoJi2.bean;
		bean2 = WFGuoJi4.bean;
		instruce = (NoScrollListview) findViewById(R.id.instruce);
		isSharePlan = (LinearLayout) findViewById(R.id.isSharePlan);
		tuigaiqian = (LinearLayout) findViewById(R.id.tuigaiqian);
		back_ticketsPrice = (TextView) findViewById(R.id.back_ticketsPrice);
		jijianranyou = (TextView) findViewById(R.id.jijianranyou);
		ticketsPrice = (TextView) findViewById(R.id.ticketsPrice);
		listView2 = (NoScrollListview) findViewById(R.id.listView2);
		listView2.setVisibility(View.VISIBLE);
		listView1 = (NoScrollListview) findViewById(R.id.listView1);
		info_name = (TextView) findViewById(R.id.info_name);
		info_mobile = (TextView) findViewById(R.id.info_mobile);
		info_email = (TextView) findViewById(R.id.info_email);
		allPrice = (TextView) findViewById(R.id.allPrice);
		addTravelPerson = (LinearLayout) findViewById(R.id.addTravelPerson);
		listview = (ListView) findViewById(R.id.listview);
		submit = (TextView) findViewById(R.id.submit);
		addPersonInformation = (ImageView) findViewById(R.id.addPersonInformation);

		addPersonInformation.setOnClickListener(this);
		submit.setOnClickListener(this);
		addTravelPerson.setOnClickListener(this);
		adapter1 = new GuoJiPiao1Adapter(context, bean.gList);
		listView1.setAdapter(adapter1);
		Apps.setListViewHeightBasedOnChildren(listView1);
		adapter2 = new GuoJiPiao2Adapter(context, bean2.gList);
		listView2.setAdapter(adapter2);
		Apps.setListViewHeightBasedOnChildren(listView2);
		// Covers reads of WFGuoJi4.choose_seat and Apps.user. Any exception here is printed and
		// the rest of the block is skipped, which leaves the contact fields empty.
		try {
			back_ticketsPrice.setText("成人票价:¥" + WFGuoJi4.choose_seat.price + " 税费:¥" + WFGuoJi4.choose_seat.sui);
			// The fare used for every passenger, e.g. price 3000 with tax 500 gives 3500.
			price_plan = WFGuoJi4.choose_seat.price + WFGuoJi4.choose_seat.sui;
			information1 = Apps.user.nameCn;
			information2 = Apps.user.mobilephone;
			information3 = Apps.user.email;

			// Uses the stored English names when both exist. Otherwise the Chinese name is sent as
			// {"q":[name]} for pinyin conversion, and the pinyin callback fills both names.
			if (!TextUtils.isEmpty(Apps.user.nameEnFirst) && !TextUtils.isEmpty(Apps.user.nameEnLast)) {
				contactFirstName = Apps.user.nameEnFirst;
				contactLastName = Apps.user.nameEnLast;
				info_name.setText(contactFirstName + "/" + contactLastName);
			} else {
				JSONArray jsonArray = new JSONArray();
				jsonArray.put(Apps.user.nameCn);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("q", jsonArray);
				mPresenter.pinyin(jsonObject.toString());
			}

			info_mobile.setText(Apps.user.mobilephone);
			info_email.setText(Apps.user.email);
			if (bean.isSharePlan) {
				isSharePlan.setVisibility(View.VISIBLE);
			} else {
				isSharePlan.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The reply arrives in getInsurance, which replaces list_insurance and binds the insurance
		// list.
		mPresenter.getInsurance("intlInsurancesConfig");

		// The reply arrives in getKefuConfiguration, which sets servicePrice, the voucher rule and
		// the card-payment flags.
		mPresenter.getKefuConfiguration(DateTransformationUtils.timeStamp());
		// The price check runs only when the network check passes. The "核价中" dialog shown here is
		// dismissed in verify's callbacks.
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
	public void onClick(View view) {
		switch (view.getId()) {
			// Opens the contact editor (request 11) with the current values. The handler for 11
			// overwrites all five contact fields from its result.
			case R.id.addPersonInformation:
				Intent intent9 = new Intent(context, AddInformationActivity.class);
				intent9.putExtra("information1", information1);
				intent9.putExtra("information2", information2);
				intent9.putExtra("information3", information3);
				intent9.putExtra("isInternational", true);
				intent9.putExtra("contactFirstName", contactFirstName);
				intent9.putExtra("contactLastName", contactLastName);
				startActivityForResult(intent9, 11);
				break;
			case R.id.submit:
				// Continues only when Apps.fastClick() returns true and juge accepts the
				// passengers and contact.
				if (Apps.fastClick()) {
					if (juge()) {
						// Set only by getKefuConfiguration. The Boolean is null until that reply
						// arrives, and a null value is treated as requiring a voucher.
						if (!Boolean.FALSE.equals(OrderLimitByTravelToken)) {
							CommonUtil.backgroundAlpha(this, 0.5f);
							// The popup gets four callbacks: submit, cancel, take photo and choose
							// photo. Only the submit callback can create the order.
							popWindow = new BussinessVoucherPopWindow(this, this, new BussinessVoucherPopWindow.SubmitListener() {
								@Override
								public void submitOnClick(String state, String etCompany, String etUsername) {
									// State "1" is the picture route and needs upLoadPicUrl from
									// getUpLoadPic; without it a toast is shown and the popup
									// stays open. Any other state stores the typed trip number and
									// authenticator and creates the order.
									if (state.equals("1")) {
										if (!TextUtils.isEmpty(upLoadPicUrl)) {
											isExsitfile = true;
											if (NetUtils.isNetworkErrThenShowMsg()) {
												createOrder();
											}
											popWindow.dismiss();
										} else {
											CommonUtil.showShortToast(WFGuoJiOrderWrite.this, "请选择图片");
										}
									} else {
										tripNo = etCompany;
										authenticator = etUsername;
										if (NetUtils.isNetworkErrThenShowMsg()) {
											createOrder();
										}
										popWindow.dismiss();
									}
								}
							}, new BussinessVoucherPopWindow.CancelListener() {
								@Override
								public void cancelOnClick() {
									// Clearing the uploaded URL means the next picture-route
									// submit needs a fresh upload.
									upLoadPicUrl = "";
									popWindow.dismiss();
								}
							}, new BussinessVoucherPopWindow.TakePhoteListener() {
								@Override
								public void takephotol() {
									// The camera needs all three permissions. If any is missing,
									// all three are requested with request code 1 and no photo is
									// taken on this tap.
									if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
										takePhoto();
									} else {
										ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
									}
								}
							}, new BussinessVoucherPopWindow.ChoosePhotoListener() {
								@Override
								public void choosephotel() {
									// The gallery needs read and write access. The request also
									// asks for the camera so that one grant covers both buttons.
									if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
										choosePhoto();
									} else {
										ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
									}
								}
							});
							popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
							// Leaves the switch once the popup is shown; the order is created
							// later from the popup's submit callback.
							break;
						} else {
							if (NetUtils.isNetworkErrThenShowMsg()) {
								createOrder();
							}
						}
					}
				}
				break;
			case R.id.addTravelPerson:
				// Enforces the nine-passenger limit before the chooser is opened.
				if (List.size() >= 9) {
					Toast.makeText(context, "最多添加9位乘机人", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent8 = new Intent(context, ChooseLinkMan.class);
					intent8.putExtra("type", 10);
					intent8.putExtra("isCostCenterRemarkRequired", isCostCenterRemarkRequired);
					intent8.putExtra("isInterPlaneCardPay", isInterPlaneCardPay);
					intent8.putExtra("isInterPlaneMonthPwd", isInterPlaneMonthPwd);
					// The flag tells the chooser whether a selection already exists. The current
					// list goes along as selectedLinkman, and the returned list replaces it in
					// request 10.
					if (List.size() > 0) {
						intent8.putExtra("flag", true);
					} else {
						intent8.putExtra("flag", false);
					}
					intent8.putExtra("selectedLinkman", (Serializable) List);
					intent8.putExtra("isServant", isServant);
					// Arrival time of the last segment of the second selection.
					intent8.putExtra("arriveTime", bean2.gList.get(bean2.gList.size() - 1).getArrive_time());
					startActivityForResult(intent8, 10);
				}
				break;
		}
	}

	/**
	 * Returns false at the first failed rule, after a toast. The checks run in this order: at
	 * least one passenger, a contact, English first and last names, enough seats on both
	 * selections, then each passenger's document, ID number and age, then pairwise duplicates.
	 */
	private boolean juge() {
		if (List.size() <= 0) {
			Toast.makeText(context, "请先添加乘机人", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (information1 == null) {
			Toast.makeText(context, "请添加联系信息", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!StringUtils.hasText(contactFirstName)) {
			Toast.makeText(context, "预定国际机票联系人英文名为必填项，请填写联系人英文姓名", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!StringUtils.hasText(contactLastName)) {
			Toast.makeText(context, "预定国际机票联系人英文名为必填项，请填写联系人英文姓名", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Remaining seats come as text. For example, "3" with four passengers fails here.
		if (Integer.parseInt(WFGuoJi2.choose_seat.shengyu_seat) < List.size()) {
			Toast.makeText(context, "剩余票数不足,请重新选择航班或者删除部分乘机人", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (Integer.parseInt(WFGuoJi4.choose_seat.shengyu_seat) < List.size()) {
			Toast.makeText(context, "剩余票数不足,请重新选择航班或者删除部分乘机人", Toast.LENGTH_SHORT).show();
			return false;
		}
		for (int i = 0; i < List.size(); i++) {
			if (!StringUtils.hasText(List.get(i).chooseIdcNo)) {
				Toast.makeText(context, "请将乘机人信息填写完整", Toast.LENGTH_SHORT).show();
				return false;
			}
			// Only documents of type 1 go through UtilPersonID.isValidatedAllIdcard; other types
			// only need a non-empty number.
			if (List.get(i).chooseidcType == 1) {
				if (!UtilPersonID.isValidatedAllIdcard(List.get(i).chooseIdcNo)) {
					Toast.makeText(context, List.get(i).lastName + "/" + List.get(i).firstName + "的身份证填写错误", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			// Age is measured at the departure of the first segment of the first selection; anyone
			// under 12 is rejected. The message uses the Chinese name when present, otherwise
			// last/first.
			if (DateTransformationUtils.getAge(DateAllUtils.getDate(Long.parseLong(WFGuoJiOrderWrite.bean.gList.get(0).getDepart_time(), 36) * 100000L), List.get(i).birthday).intValue() < 12) {
				if (StringUtils.hasText(List.get(i).nameCn)) {
					Toast.makeText(context, List.get(i).nameCn + "的年龄不符合要求，请联系客服或修改信息", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, List.get(i).lastName + "/" + List.get(i).firstName + "的年龄不符合要求，请联系客服或修改信息", Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
		// Checks every ordered pair i≠j. A pair fails if it shares both document type and number,
		// or if first/last names match exactly. Each pair is checked twice with the same result.
		for (int i = 0; i < List.size(); i++) {
			for (int j = 0; j < List.size(); j++) {
				if (i != j) {
					if ((List.get(i).chooseidcType == List.get(j).chooseidcType) && (List.get(i).chooseIdcNo.equals(List.get(j).chooseIdcNo))) {
						Toast.makeText(context, "同一订单的乘客证件号码不能相同", Toast.LENGTH_SHORT).show();
						return false;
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
	 * Dispatches on request code: 10 passengers, 11 contact, 13 passenger edit, 14 passenger
	 * insurance, 21 auditor choice, 10011 camera, 20022 gallery, 30033 crop.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Replaces the passenger list with the chooser's full selection, rebuilds the adapter
			// and recomputes the total.
			case 10:
				if (data != null) {
					try {
						List = (List<CommonUsers>) data.getSerializableExtra("selectedLinkman");
						adapter = new ChoosePassengerAdapter(context, List,isServant);
						listview.setAdapter(adapter);
						Apps.setListViewHeightBasedOnChildren(listview);
						getPrice();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			// The contact fields are overwritten from the result even when they are null, but the
			// views change only when the returned name is non-null.
			case 11:
				if (data != null) {
					try {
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
			// Copies five edited fields into the passenger at position, which defaults to 0. The
			// adapter refresh sits outside the try, so the list redraws even when parsing fails;
			// adapter must already exist.
			case 13:
				if (data != null) {
					try {
						int position = data.getIntExtra("position", 0);
						CommonUsers bean = CommonUsers.createFromJson(new JSONObject(data.getStringExtra("json")));
						List.get(position).nameCn = bean.nameCn;
						List.get(position).idcType = bean.idcType;
						List.get(position).idcName = bean.idcName;
						List.get(position).idcNo = bean.idcNo;
						List.get(position).phone = bean.phone;
					} catch (Exception e) {
						e.printStackTrace();
					}
					adapter.notifyDataSetChanged();
					Apps.setListViewHeightBasedOnChildren(listview);
				}
				break;
			// Attaches one insurance, with count 1, to the passenger at position, then redraws and
			// recomputes the total.
			case 14:
				if (data != null) {
					try {
						BaoXianBean bean = BaoXianBean.createFromJson(new JSONObject(data.getStringExtra("json")));
						int position = data.getIntExtra("position", 0);
						List.get(position).insurancesId = bean.id;
						List.get(position).insurancesName = bean.name;
						List.get(position).insurancesPrice = bean.salePrice;
						List.get(position).insurancesNum = 1;
						adapter.notifyDataSetChanged();
						Apps.setListViewHeightBasedOnChildren(listview);
						getPrice();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			// Result of the auditor chooser. The remark comes from the SharedPreferences entry
			// that DialogExamineRemark writes, and is empty if it was never saved.
			case 21:
				SharedPreferences sp = getSharedPreferences("remark", MODE_PRIVATE);
				String content = sp.getString("edittext", "");
				if (data != null) {
					ArrayList<ChooseAuditManBean.ResultsBean> beanList = (ArrayList<ChooseAuditManBean.ResultsBean>) data.getSerializableExtra("auditsPerson");
					try {
						JSONArray jsonArray = new JSONArray();
						JSONArray auditUsers = new JSONArray();
						JSONObject jsonObject = new JSONObject();
						JSONObject audits = new JSONObject();
						// Approvers are graded 1, 2, … in the order returned, and their names are
						// appended to names with "、" between them.
						for (int i = 0; i < beanList.size(); i++) {
							if ((i + 1) == beanList.size()) {
								names += beanList.get(i).getNameCn();
							} else {
								names += (beanList.get(i).getNameCn() + "、");
							}
							JSONObject auditUser = new JSONObject();
							auditUser.put("userId", Apps.user.userId);
							auditUser.put("auditUserId", beanList.get(i).getUserId());
							auditUser.put("grade", (i + 1));
							auditUsers.put(auditUser);
						}
						audits.put("orderType", "2");
						audits.put("orderId", orderId);
						audits.put("orderNo", orderNo);
						audits.put("applyRemark", content);
						audits.put("auditUsers", auditUsers);
						audits.put("bizCode", BizCodeUtils.selectBizCode("2"));
						// Servants send payId "1" when the first passenger has a code, otherwise
						// "0". The same rule appears in every audit request.
						if (isServant) {
							if (!TextUtils.isEmpty(List.get(0).getCode())) {
								audits.put("payId", "1");
							} else {
								audits.put("payId", "0");
							}
						}
						jsonArray.put(audits);
						jsonObject.put("auditModels", jsonArray);
						// The reply arrives in audits, which shows the approver deadline and ends
						// the flow.
						mPresenter.audits(jsonObject.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// No data means the chooser closed without a choice. With Standardreview set,
					// the user can only reopen the chooser or abandon the whole flow.
					if (Standardreview) {
						CustomDialog.Builder builder = new CustomDialog.Builder(context);
						builder.setMessage("请选择审批人？");
						builder.setTitle("提示");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								Intent intent = new Intent(context, ChooseAuditMan.class);
								startActivityForResult(intent, 21);
							}
						});
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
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
						// Without Standardreview, the user again chooses between the quick channel
						// and standard approval.
						CustomDialog.Builder builder = new CustomDialog.Builder(context);
						builder.setMessage("请选择审批方式？");
						builder.setTitle("提示");
						builder.setPositiveButton("快速通道", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								isUrgent = true;
								dialog.dismiss();
								// Quick channel: sends the order to auditsUrgency, whose success
								// opens the payment screen.
								try {
									JSONArray jsonArray = new JSONArray();
									JSONObject jsonObject = new JSONObject();
									JSONObject audits = new JSONObject();
									audits.put("orderType", "2");
									audits.put("orderId", orderId);
									audits.put("orderNo", orderNo);
									if (isServant) {
										if (!TextUtils.isEmpty(List.get(0).getCode())) {
											audits.put("payId", "1");
										} else {
											audits.put("payId", "0");
										}
									}
									jsonArray.put(audits);
									jsonObject.put("auditModels", jsonArray);
									mPresenter.auditsUrgency(jsonObject.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
						builder.setNegativeButton("标准审批", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								isUrgent = false;
								dialog.dismiss();
								if (Apps.dialog != null) {
									Apps.dialog.dismiss();
								}
								// Standard route with remarks enabled: isFristShowExamine makes
								// the remark dialog pre-fill the saved text and open the chooser
								// itself on confirm.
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
									// Standard route without remarks: reopens the chooser seeded
									// with the server's default approvers.
									Intent intent = new Intent(context, ChooseAuditMan.class);

									Bundle bundle = new Bundle();
									auditorList.clear();
									for (int i = 0; i < auditUsersBeanList.size(); i++) {
										TravelFixedAuditorBean.ResultsBean bean = new TravelFixedAuditorBean.ResultsBean();
										bean.setCompanyId(auditUsersBeanList.get(i).getCompanyId());
										bean.setAuditUserId(auditUsersBeanList.get(i).getAuditUserId());
										bean.setNameCn(auditUsersBeanList.get(i).getNameCn());
										bean.setAssignType(auditUsersBeanList.get(i).getAssignType());
										bean.setUserId(auditUsersBeanList.get(i).getAuditUserId());
										bean.setGrade(auditUsersBeanList.get(i).getGrade());
										auditorList.add(bean);
									}
									bundle.putInt("count", auditUsersBeanList.size());
									bundle.putParcelableArrayList("auditor", auditorList);
									intent.putExtras(bundle);
									startActivityForResult(intent, 21);
								}
							}
						});
						builder.create().show();
					}
				}
				break;
			// From Android N onward a content Uri from FileProvider, with the package name as
			// authority, must be passed to the crop intent instead of a file Uri.
			case 10011://拍照环节
				if (resultCode == RESULT_OK) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						Uri imageUri = FileProvider.getUriForFile(context, getPackageName(), captureFile);
						cropPhoto(imageUri);
					} else {
						Uri imageUri = Uri.fromFile(captureFile);
						cropPhoto(imageUri);
					}
				}
				break;
			case 20022://相册环节
				if (resultCode == RESULT_OK) {
					// Gallery pick: the returned Uri goes straight to cropping.
					Uri chooseImageUri = data.getData();
					cropPhoto(chooseImageUri);
				}
				break;
			case 30033://裁剪环节
				if (resultCode == RESULT_OK) {
					try {
						// Re-encodes the cropped image in place as JPEG, then uploads it as
						// multipart field "audit-file". The reply arrives in getUpLoadPic.
						saveImage(cropFile.getAbsolutePath());
						File file = new File(cropFile.getAbsolutePath());
						RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("audit-file", file.getName(), requestFile);
						RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "hello, this is description speaking");
						mPresenter.uploadPic(description, body);
						//拍照完成，删除图片
						if (cameraFile.exists()) {
							cameraFile.delete();
							Intent intents = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							Uri uri = Uri.fromFile(cameraFile);
							intents.setData(uri);
							sendBroadcast(intents);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Total = passengers × (price_plan + 2 × mandatory insurance sum + 2 × servicePrice). Example:
	 * fare 3500, one mandatory insurance at 30 and a fee of 50 give 3660 per passenger, so 7320
	 * for two. servicePrice must already be set.
	 */
	public static void getPrice() {
		Allprice = 0;
		//保险价格
		int insuranceSum = 0;
		// Only options flagged mustBuy count, and their sale prices are parsed as integers.
		for (int i = 0; i < list_insurance.size(); i++) {
			if (list_insurance.get(i).isMustBuy()) {
				insuranceSum += Integer.valueOf(list_insurance.get(i).getSalePrice());
			}
		}

		for (int i = 0; i < List.size(); i++) {
			Allprice += (double) ((price_plan + insuranceSum * 2)+servicePrice.multiply(new BigDecimal("2")).doubleValue());
		}

		// The double is shown as-is, e.g. 7320.0.
		allPrice.setText("" + Allprice);
	}

	/**
	 * Removes the passenger at position, redraws the list and recomputes the total. It is static,
	 * so callers need no reference to this screen.
	 */
	public static void delete(int position) {
		List.remove(position);
		adapter.notifyDataSetChanged();
		Apps.setListViewHeightBasedOnChildren(listview);
		getPrice();
	}

	/**
	 * Posts the token, tripType "2" and both product IDs to the verify endpoint, with a 180000 ms
	 * (three-minute) timeout. The reply can update fares, store refund and change rules, or
	 * disable submission.
	 */
	private void verify() {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(180000);
		String url = Port.URL + "luopan-flight-engine/verify";
		JSONObject body = new JSONObject();
		try {
			body.put("token", WFGuoJi1.token);
			body.put("tripType", "2");
			JSONArray codes = new JSONArray();
			codes.put(WFGuoJi2.choose_seat.productID);
			codes.put(WFGuoJi4.choose_seat.productID);
			body.put("codes", codes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("核价json===" + body.toString());
		// The UTF-8 entity built here is the body passed to client.post.
		StringEntity entity = null;
		HttpPost post = new HttpPost(url);
		try {
			post.setEntity(new StringEntity(body.toString()));
			entity = new StringEntity(body.toString(), "utf-8");
		} catch (Exception e) {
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
						JSONObject jsonObject = new JSONObject(errorResponse.toString());
						if (jsonObject.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
								Toast.makeText(WFGuoJiOrderWrite.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(WFGuoJiOrderWrite.this, LoginActivity.class);
								startActivity(intent);
							}
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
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
				try {
					JSONObject json = new JSONObject(response.toString());
					if (json.getBoolean("success")) {
						JSONObject results = json.getJSONObject("results");
						// If the verified price differs from the searched one, a dialog asks
						// whether to go on. The "确定" button keeps booking; the "取消" button sets
						// ContinueReserve and returns to WFGuoJi1.
						if (results.has("price")) {
							int price = results.getInt("price");
							int tax = results.getInt("tax");
							if (price != WFGuoJi4.choose_seat.price) {
								CustomDialog.Builder builder = new CustomDialog.Builder(WFGuoJiOrderWrite.this);
								builder.setTitle("提示");
								builder.setMessage("您当前预订的航班价格已发生变动，原查询价格￥" + WFGuoJi4.choose_seat.price + ",实际核价价格￥" + price + ",您是否继续预订?");
								builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
								builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										SPUtils.put(context, "intents", "ContinueReserve", true);
										toActivity(WFGuoJi1.class,null);
										finish();
									}
								});
								builder.create().show();
								// The stored fare changes whichever button is chosen. For example,
								// searched 3000 and verified 3200 with tax 500 give price_plan
								// 3700; the total is not recomputed at this point.
								WFGuoJi4.choose_seat.price = price;
								price_plan = price + tax;
								WFGuoJi4.choose_seat.sui = tax;
								back_ticketsPrice.setText("成人票价:¥" + WFGuoJi4.choose_seat.price + " 税费:¥" + WFGuoJi4.choose_seat.sui);
							}
						}
						// Rules from the reply are kept for newOrder.
						if (results.has("rules")) {
							refundChangeRules = results.getJSONArray("rules");
						}
						if (results.has("refundRules")) {
							refundRules = results.getJSONArray("refundRules");
						}
						if (results.has("changeRules")) {
							changeRules = results.getJSONArray("changeRules");
						}

					} else {
						// On an unsuccessful reply the message is shown, and submit is made
						// unclickable and grey, so no order can be placed from this screen.
						if (json.has("customMsg")) {
							Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
						}
						submit.setClickable(false);
						submit.setBackgroundColor(getResources().getColor(R.color.gray));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Builds the full order: token, rules, product codes, contact, passengers with insurance, and
	 * voucher fields. A successful reply leads to payment or approval; a conflict can lead to a
	 * resubmission.
	 */
	private void newOrder() {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(180000);
		String url = Port.URL + "luopan-flight-engine/orders";
		JSONObject body = new JSONObject();
		try {
			body.put("token", WFGuoJi1.token);
			body.put("refundChangeRules", refundChangeRules);
			body.put("refundRules", refundRules);
			body.put("changeRules", changeRules);
			JSONArray codes = new JSONArray();
			codes.put(WFGuoJi2.choose_seat.productID);
			codes.put(WFGuoJi4.choose_seat.productID);
			body.put("codes", codes);
			// forPrivate is fixed at 0, and ignoreConflict is 0 until a 162 conflict reply is
			// accepted.
			body.put("forPrivate", 0);
			body.put("ignoreConflict", ignoreConflict);
			JSONObject contactObj = new JSONObject();
			contactObj.put("firstName", contactFirstName);
			contactObj.put("lastName", contactLastName);
			contactObj.put("mobile", information2);
			contactObj.put("email", information3);
			body.put("contact", contactObj);
			JSONArray passengers = new JSONArray();
			for (int i = 0; i < List.size(); i++) {
				JSONObject passenger = new JSONObject();
				// bankId is added only when the passenger has both a select value and a code.
				if (!TextUtils.isEmpty(List.get(i).getSelect()) && !TextUtils.isEmpty(List.get(i).getCode())) {
					passenger.put("bankId", List.get(i).getCode());
				}
				// Every passenger is sent as an adult (ADT) at the second selection's price and
				// tax, with price_plan as salePrice.
				passenger.put("facePrice", WFGuoJi4.choose_seat.price);
				passenger.put("tax", WFGuoJi4.choose_seat.sui);
				passenger.put("salePrice", price_plan);
				passenger.put("firstName", List.get(i).firstName);
				passenger.put("lastName", List.get(i).lastName);
				passenger.put("paxSource", "0");
				passenger.put("paxId", List.get(i).userId);
				passenger.put("sex", List.get(i).sex);
				passenger.put("birthday", List.get(i).birthday);
				passenger.put("idcNo", List.get(i).chooseIdcNo);
				passenger.put("idcType", "" + List.get(i).chooseidcType);
				passenger.put("passengerType", "ADT");
				passenger.put("phone", List.get(i).phone);
				passenger.put("purServicePrice",servicePrice);
				//证件有效期
				for (int j = 0; j < List.get(i).ids.size(); j++) {
					if (List.get(i).ids.get(j).ischeck) {
						passenger.put("idcValidityDate", DateTransformationUtils.getTime(Long.valueOf(List.get(i).ids.get(j).expire), "yyyy-MM-dd"));
					}
				}
				passenger.put("nationality", List.get(i).nationalityCode);
				// costCenterId is left out when it is 0, and costCenterRemark only when the remark
				// list is non-empty.
				if (List.get(i).costCenterId != 0) {
					passenger.put("costCenterId", List.get(i).costCenterId);
				}
				if (List.get(i).getCostCenterRemarkList() != null&&List.get(i).getCostCenterRemarkList().size()>0) {
					JSONArray remarkArray =new JSONArray();
					for (int j=0;j<List.get(i).getCostCenterRemarkList().size();j++){
						remarkArray.put(List.get(i).getCostCenterRemarkList().get(j));
					}
					passenger.put("costCenterRemark", remarkArray);
				}
				// 保险信息插入
				JSONArray insurances = new JSONArray();
				// Each mandatory insurance is listed per passenger with count [1,1].
				for (int j = 0; j < list_insurance.size(); j++) {
					if (list_insurance.get(j).isMustBuy()) {
						JSONObject insurance = new JSONObject();
						JSONArray counts = new JSONArray();
						counts.put(1);
						counts.put(1);
						insurance.put("count", counts);
						insurance.put("id", list_insurance.get(j).getId());
						insurances.put(insurance);
					}
				}

				passenger.put("insurances", insurances);
				passengers.put(passenger);
			}
			body.put("passengers", passengers);
			// The picture route sends travelToken; otherwise the typed trip number and
			// authenticator are sent.
			body.put("isExsitfile", isExsitfile);
			if (isExsitfile) {
				body.put("travelToken", upLoadPicUrl);
			} else {
				body.put("tripNo", tripNo);
				body.put("authenticator", authenticator);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		HttpPost post = new HttpPost(url);
		try {
			post.setEntity(new StringEntity(body.toString()));
			entity = new StringEntity(body.toString(), "utf-8");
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
						JSONObject json = new JSONObject(errorResponse.toString());
						if (json.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))) {
								Toast.makeText(WFGuoJiOrderWrite.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(WFGuoJiOrderWrite.this, LoginActivity.class);
								startActivity(intent);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject json = new JSONObject(response.toString());
					if (json.getBoolean("success")) {
						JSONArray array = json.getJSONArray("results");
						// The first result carries the creation time and the plane order ID and
						// number.
						createTime = array.getJSONObject(0).getLong("createTime");
						orderId = array.getJSONObject(0).getString("planeOrderId");
						orderNo = array.getJSONObject(0).getString("planeOrderNo");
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
						// audit arrives as JSON text and is parsed separately. With openAudit,
						// default approvers are collected, openUrgent is read and isUrgentShow
						// starts approval. Without it, the payment screen opens and the flow
						// closes.
						JSONObject audit = new JSONObject(array.getJSONObject(0).getString("audit"));
						if (audit.getBoolean("openAudit")) {
							if (audit.has("auditUsers")) {
								JSONArray auditUsers = audit.getJSONArray("auditUsers");
								for (int i = 0; i < auditUsers.length(); i++) {
									JSONObject auditUserJson = (JSONObject) auditUsers.get(i);
									AuditUsersBean auditUsersBean = new AuditUsersBean();
									auditUsersBean.setAssignType(auditUserJson.getString("assignType"));
									auditUsersBean.setAuditUserId(auditUserJson.getString("auditUserId"));
									auditUsersBean.setCompanyId(auditUserJson.getString("companyId"));
									auditUsersBean.setGrade(auditUserJson.getInt("grade"));
									auditUsersBean.setNameCn(auditUserJson.getString("nameCn"));
									auditUsersBean.setUserId(auditUserJson.getString("userId"));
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
						// Failure: the dialog is dismissed. A customMsg containing "冲突" (conflict)
						// with code 162 lets the user continue, which resends with ignoreConflict
						// 1. Code 164 allows only cancelling. Any other customMsg shows in a
						// dialog, and without one the msg is toasted.
						if (Apps.dialog != null) {
							Apps.dialog.dismiss();
						}
						if (json.has("customMsg")) {
							if (json.getString("customMsg").contains("冲突")) {
								if (json.getInt("exceptionCode") == 162) {
									JSONArray array = json.getJSONArray("results");
									String message = json.getString("customMsg");
									// Appends each conflicting passenger's name and ID number to
									// the server message.
									for (int i = 0; i < array.length(); i++) {
										message += "\n姓名:" + array.getJSONObject(i).getString("lastName") + "/" + array.getJSONObject(i).getString("firstName") + ", 证件号:" + array.getJSONObject(i).getString("idcNo");
									}
									CustomDialog.Builder builder = new CustomDialog.Builder(WFGuoJiOrderWrite.this);
									builder.setTitle("提示");
									builder.setMessage(message);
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
											ignoreConflict = 1;
											if (NetUtils.isNetworkErrThenShowMsg()) {
												Apps.show(context, "提交订单中");
												newOrder();
											}
										}
									});
									builder.create().show();
								} else if (json.getInt("exceptionCode") == 164) {
									JSONArray array = json.getJSONArray("results");
									String message = json.getString("customMsg");
									for (int i = 0; i < array.length(); i++) {
										message += "\n姓名:" + array.getJSONObject(i).getString("lastName") + "/" + array.getJSONObject(i).getString("firstName") + ", 证件号:" + array.getJSONObject(i).getString("idcNo");
									}
									CustomDialog.Builder builder = new CustomDialog.Builder(WFGuoJiOrderWrite.this);
									builder.setTitle("提示");
									builder.setMessage(message);
									builder.setPositiveButton("取消订票", new DialogInterface.OnClickListener() {
										@Override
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
									@Override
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
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Opens the payment screen with route text, start time, total, createTime, orderId and
	 * orderType 2. It then finishes the four search screens and this one through their static
	 * activity fields.
	 */
	private void toWhere() {
		if (Apps.dialog != null) {
			Apps.dialog.dismiss();
		}
		Intent intent = new Intent(context, PassengerTickestPayActivity.class);
		intent.putExtra("isBack", true);
		intent.putExtra("city", PassengerTicketsActivity.string1 + "-" + PassengerTicketsActivity.string2);
		intent.putExtra("startTime", PassengerTicketsActivity.time1 + " " + bean.startTime);
		intent.putExtra("price", Allprice);
		intent.putExtra("createTime", createTime);
		intent.putExtra("orderId", orderId);
		intent.putExtra("G", false);
		intent.putExtra("orderType", 2);
		startActivity(intent);
		WFGuoJi1.activity.finish();
		WFGuoJi2.activity.finish();
		WFGuoJi3.activity.finish();
		WFGuoJi4.activity.finish();
		activity.finish();
	}

	/**
	 * Finishes WFGuoJi1 to WFGuoJi4 and this screen; each static activity field must be non-null.
	 */
	private void GameOver() {
		WFGuoJi1.activity.finish();
		WFGuoJi2.activity.finish();
		WFGuoJi3.activity.finish();
		WFGuoJi4.activity.finish();
		activity.finish();
	}

	/**
	 * Shows a message whose confirm button ends the whole booking flow.
	 */
	private void getOut(String message) {
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				GameOver();
			}
		});
		builder.create().show();
	}

	@Override
	public void getDate(SystemDateBean systemDateBean) {

	}

	/**
	 * A failed reply toasts its message, and an empty result keeps the current list. Otherwise the
	 * list is replaced, the option with id 14 is marked mandatory when the user's
	 * isIntDefaultUseIns is "true", and the adapter is bound. The total is not recomputed here.
	 */
	@Override
	public void getInsurance(InsuranceBean insuranceBean) {
		if (insuranceBean.isSuccess()) {
			if (insuranceBean.getResults() == null || insuranceBean.getResults().size() <= 0) {

			} else {
				list_insurance = insuranceBean.getResults();
				for (int i = 0; i < insuranceBean.getResults().size(); i++) {
					if ("true".equals(Apps.user.map.get("isIntDefaultUseIns"))) {
						if (insuranceBean.getResults().get(i).getId() == 14) {
							insuranceBean.getResults().get(i).setMustBuy(true);
						}
					}
				}
				instruceAdapter = new WFGuoJiOrderWriteAdapter(this, this, insuranceBean.getResults());
				instruce.setAdapter(instruceAdapter);
			}
		} else {
			CommonUtil.showShortToast(this, insuranceBean.getMsg());
		}
	}

	/**
	 * On code 200 with results, builds a message from names and the first result's end time;
	 * getOut then ends the flow. Code 200 with no results does nothing.
	 */
	@Override
	public void audits(AuditsUrgencyBean auditsUrgencyBean) {
		if (auditsUrgencyBean.getCode() == 200) {
			if (auditsUrgencyBean.getResults() == null || auditsUrgencyBean.getResults().size() <= 0) {
			} else {
				String end = "您的订单已提交给指定审批人:" + names + "审批人会在" + DateAllUtils.getTime(auditsUrgencyBean.getResults().get(0).getEndTime()) + "前审批,请耐心等待!";
				getOut(end);
			}
		} else {
			CommonUtil.showShortToast(this, auditsUrgencyBean.getMsg());
		}
	}

	/**
	 * On code 200 the order goes straight to the payment screen, and the search screens are
	 * closed.
	 */
	@Override
	public void auditsUrgency(AuditsUrgencyBean auditsUrgencyBean) {
		if (auditsUrgencyBean.getCode() == 200) {
			toWhere();
			GameOver();
		} else {
			CommonUtil.showShortToast(this, auditsUrgencyBean.getMsg());
		}
	}

	@Override
	public void directPay() {
		toWhere();
		GameOver();
	}

	/**
	 * Reply to createOrder. Each passenger takes the contactId of the first match: by Chinese name
	 * when present, otherwise by firstName+lastName joined with no separator and compared to
	 * fullName. The order is then submitted through newOrder.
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

	/**
	 * Any reply here closes the booking flow.
	 */
	@Override
	public void auditsCheckString(String str) {
		GameOver();
	}

	/**
	 * Remark entry dialog. Confirm saves the trimmed text to SharedPreferences "remark" under
	 * "edittext", which the request-21 handler reads as applyRemark.
	 */
	public class DialogExamineRemark extends Dialog {
		private Button btn_confirm;
		private Button btn_cancel;
		private EditText et_content;

		public DialogExamineRemark(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_examine_remark);

			btn_confirm = (Button) findViewById(R.id.btn_confirm);
			et_content = (EditText) findViewById(R.id.et_content);

			// Outside taps do not dismiss it. A cancel (such as the back key) triggers the
			// caller's listener, which ends the flow.
			setCanceledOnTouchOutside(false);

			// The flag is read only when the dialog is built, and the dialog is built once, so the
			// pre-fill choice stays fixed for this screen.
			if (isFristShowExamine) {
				SharedPreferences sp = getSharedPreferences("remark", MODE_PRIVATE);
				String content = sp.getString("edittext", "");
				et_content.setText(content);
			}

			btn_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// commit() writes the remark synchronously before the chooser opens, so the
					// request-21 handler reads the new text.
					dismiss();
					SharedPreferences.Editor editor = getSharedPreferences("remark", MODE_PRIVATE).edit();
					editor.putString("edittext", et_content.getText().toString().trim());
					editor.commit();

					if (isFristShowExamine) {

						Intent intent = new Intent(context, ChooseAuditMan.class);

						Bundle bundle = new Bundle();
						auditorList.clear();
						for (int i = 0; i < auditUsersBeanList.size(); i++) {
							TravelFixedAuditorBean.ResultsBean bean = new TravelFixedAuditorBean.ResultsBean();
							bean.setCompanyId(auditUsersBeanList.get(i).getCompanyId());
							bean.setAuditUserId(auditUsersBeanList.get(i).getAuditUserId());
							bean.setNameCn(auditUsersBeanList.get(i).getNameCn());
							bean.setAssignType(auditUsersBeanList.get(i).getAssignType());
							bean.setUserId(auditUsersBeanList.get(i).getAuditUserId());
							bean.setGrade(auditUsersBeanList.get(i).getGrade());
							auditorList.add(bean);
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
	 * Opens ChooseAuditMan seeded with the server's default approvers, and sets Standardreview
	 * when the quick channel was unavailable. The remark reaches the audit request through
	 * SharedPreferences, not through this argument.
	 */
	public void ExamineRemark(String str) {
		if (isQuickFlag) {
			Standardreview = true;
		}
		Intent intent = new Intent(context, ChooseAuditMan.class);
		Bundle bundle = new Bundle();
		auditorList.clear();
		for (int i = 0; i < auditUsersBeanList.size(); i++) {
			TravelFixedAuditorBean.ResultsBean bean = new TravelFixedAuditorBean.ResultsBean();
			bean.setCompanyId(auditUsersBeanList.get(i).getCompanyId());
			bean.setAuditUserId(auditUsersBeanList.get(i).getAuditUserId());
			bean.setNameCn(auditUsersBeanList.get(i).getNameCn());
			bean.setAssignType(auditUsersBeanList.get(i).getAssignType());
			bean.setUserId(auditUsersBeanList.get(i).getAuditUserId());
			bean.setGrade(auditUsersBeanList.get(i).getGrade());
			auditorList.add(bean);
		}
		bundle.putInt("count", auditUsersBeanList.size());
		bundle.putParcelableArrayList("auditor", auditorList);
		intent.putExtras(bundle);
		startActivityForResult(intent, 21);
	}

	/**
	 * With the quick channel available, asks quick versus standard. Otherwise it sets isQuickFlag
	 * and goes straight to standard approval. In both cases the standard route shows the remark
	 * dialog when isShowAuditRemark is "true", and otherwise opens the chooser.
	 */
	public void isUrgentShow() {
		if (isUrgent) {
			isQuickFlag = false;
			CustomDialog.Builder builder = new CustomDialog.Builder(context);
			builder.setMessage("请选择审批方式？");
			builder.setTitle("提示");
			builder.setPositiveButton("快速通道", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					isUrgent = true;
					dialog.dismiss();
					try {
						JSONArray jsonArray = new JSONArray();
						JSONObject jsonObject = new JSONObject();
						JSONObject audits = new JSONObject();
						audits.put("orderType", "2");
						audits.put("orderId", orderId);
						audits.put("orderNo", orderNo);
						if (isServant) {
							if (!TextUtils.isEmpty(List.get(0).getCode())) {
								audits.put("payId", "1");
							} else {
								audits.put("payId", "0");
							}
						}
						jsonArray.put(audits);
						jsonObject.put("auditModels", jsonArray);
						mPresenter.auditsUrgency(jsonObject.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			builder.setNegativeButton("标准审批", new DialogInterface.OnClickListener() {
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
	public void judgeIsServant(JudgeIsServantBean bean) {

	}

	/**
	 * Stores the voucher rule and the card-payment flags. The fee labels are cleared when the fee
	 * is missing or zero; otherwise both show the amount.
	 */
	@Override
	public void getKefuConfiguration(KefuConigurationBean bean) {
		OrderLimitByTravelToken = bean.getResults().isOrderLimitByTravelToken();
		isCostCenterRemarkRequired=bean.getResults().isCostCenterRemarkRequired();
		isInterPlaneCardPay=bean.getResults().isIsInterPlaneCardPay();
		isInterPlaneMonthPwd=bean.getResults().isIsInterPlaneMonthPwd();
		if (bean.getResults().getIntlServiceOnline()!=null){
			servicePrice=bean.getResults().getIntlServiceOnline();
			if (servicePrice.compareTo(BigDecimal.ZERO)==0){
				tvServicePrice.setText("");
				tvBackServicePrice.setText("");
			}else {
				tvServicePrice.setText("服务费 ￥"+servicePrice);
				tvBackServicePrice.setText("服务费 ￥"+servicePrice);
			}
		}else{
			servicePrice=BigDecimal.ZERO;
			tvServicePrice.setText("");
			tvBackServicePrice.setText("");
		}
	}

	/**
	 * Keeps the returned value as upLoadPicUrl for the voucher's picture route, then deletes the
	 * camera shot at saveDir/filename and triggers a media scan.
	 */
	@Override
	public void getUpLoadPic(UpLoadPicBean bean) {
		upLoadPicUrl = bean.getResults();
		CommonUtil.showShortToast(this, "图片上传成功");
		File file = new File(saveDir, filename);
		if (file.exists()) {
			file.delete();
			Intent intents = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(file);
			intents.setData(uri);
			sendBroadcast(intents);
		}
		photo = null;
	}

	/**
	 * The first syllable becomes the first name and the rest are joined into the last name. For
	 * example, ["ab","cd","ef"] gives AB and CDEF.
	 */
	@Override
	public void pinyin(PinyinBean bean) {
		for (int i = 0; i < bean.getResults().get(0).size(); i++) {
			if (i == 0) {
				contactFirstName = bean.getResults().get(0).get(i).toUpperCase();
			} else {
				contactLastName = contactLastName + bean.getResults().get(0).get(i).toUpperCase();
			}
		}
		info_name.setText(contactFirstName + "/" + contactLastName);
	}

	/**
	 * Uploads the given file as multipart field "audit-file", the same way the crop result is
	 * uploaded.
	 */
	private void startPhotoZoom(File file) {
		RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		MultipartBody.Part body = MultipartBody.Part.createFormData("audit-file", file.getName(), requestFile);
		RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "hello, this is description speaking");
		mPresenter.uploadPic(description, body);
	}

	/**
	 * 创建订单
	 */
	private void createOrder() {
		// Builds one contact record per passenger, with the chosen document as its only ID;
		// optional fields are included only when non-empty. The reply arrives in
		// addUpdateTravelPerson, which triggers newOrder.
		JSONArray jsonArray = new JSONArray();
		try {
			for (int i = 0; i < List.size(); i++) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("birthday", List.get(i).birthday);
				jsonObject.put("companyId", List.get(i).companyId);
				jsonObject.put("contactId", List.get(i).contactId);
				if (List.get(i).costCenterId != 0) {
					jsonObject.put("costCenterId", List.get(i).costCenterId);
				}
				if (!TextUtils.isEmpty(List.get(i).nameCn)) {
					jsonObject.put("name", List.get(i).nameCn);
				}
				if (!TextUtils.isEmpty(List.get(i).lastName)) {
					jsonObject.put("lastName", List.get(i).lastName);
				}
				if (!TextUtils.isEmpty(List.get(i).firstName)) {
					jsonObject.put("firstName", List.get(i).firstName);
				}
				if (!TextUtils.isEmpty(List.get(i).phone)) {
					jsonObject.put("mobilephone", List.get(i).phone);
				}
				if (!TextUtils.isEmpty(List.get(i).nationalityCode)) {
					jsonObject.put("nationalityCode", List.get(i).nationalityCode);
				}
				jsonObject.put("sex", List.get(i).sex);
				JSONArray idDocuments = new JSONArray();
				JSONObject idDocument = new JSONObject();
				idDocument.put("contactId", List.get(i).contactId);
				idDocument.put("idcNo", List.get(i).chooseIdcNo);
				idDocument.put("idcType", List.get(i).chooseidcType);
				idDocument.put("idcTypeName", List.get(i).chooseIdcName);
				idDocument.put("expire", List.get(i).chooseExpire);
				idDocuments.put(idDocument);
				jsonObject.put("ids", idDocuments);
				jsonArray.put(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Shows "提交订单中" on the base class's loading dialog while the passenger records are saved.
		mDiaLogloading.setMsg("提交订单中");
		mPresenter.addUpdateTravelPerson(jsonArray.toString());
	}


	/**
	 * 相册选择照片
	 */
	private void choosePhoto() {
		// Started through activity, so the pick returns to this screen as request 20022.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");//相片类型
		activity.startActivityForResult(intent, 20022);
	}

	/**
	 * 拍照
	 */
	private void takePhoto() {
		// 判断存储卡是否可以用，可用进行存储
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Runs only when external storage is mounted; otherwise the tap does nothing. The
			// camera writes to captureFile, which request 10011 then crops.
			captureFile = new File(rootFile, "Voucher_image.jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName(), captureFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			} else {
				Uri imageUri = Uri.fromFile(captureFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			}
			startActivityForResult(intent, 10011);
		}
	}

	/**
	 * Decodes the image and writes it back to cropFile as JPEG at quality 100. Returns cropFile's
	 * path, or null when storage is not mounted or writing fails.
	 */
	public String saveImage(String filePath) {
		String savedImagePath = null;

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Bitmap bitmap = BitmapFactory.decodeFile(filePath);
			try {
				FileOutputStream fos = new FileOutputStream(cropFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
				savedImagePath = cropFile.getAbsolutePath();
				return savedImagePath;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 裁剪
	 */
	private void cropPhoto(Uri uri) {
		// Asks for a 1:1 crop, scaled to 300×300, written to avatar.jpg under rootFile.
		// return-data is false, so request 30033 reads the image from cropFile.
		cropFile = new File(rootFile, "avatar.jpg");
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");

		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		// 裁剪后的输出路径
		intent.putExtra("return-data", false);
		Uri cameraUri = Uri.fromFile(cropFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection

		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivityForResult(intent, 30033);
	}

}
