/*
 * Drives the train-ticket order form. It shows the train and seat passed in as the 'json1' and
 * 'json2' extras and collects passengers, contact details, optional seat positions, insurance and
 * a trip voucher. Submitting runs a chain of presenter and HTTP callbacks in a fixed order:
 * remaining-ticket check, local validation in juge, an optional voucher popup, a server-time
 * window check, a bound-account check, a passenger upsert, and finally newOrder posting the order.
 * When the order response enables approval, isUrgentShow, the remark dialog, ExamineRemark and
 * request code 21 choose fast-track or standard approval before the screen closes; without
 * approval GameOver opens payment. The passenger list, adapters, prices and seat icons are static
 * fields used by static helpers such as getPrice and delete, so every instance shares them, and
 * initView resets them.
 */
package com.galnovel.train;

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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevex.mvp.bean.AddUpdateFrequentPassengerBean;
import com.cydevex.mvp.bean.AuditUsersBean;
import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.CheckBoundAccountBean;
import com.cydevex.mvp.bean.ChooseAuditManBean;
import com.cydevex.mvp.bean.InsuranceBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.bean.OnetwothreeLoginBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TrainCheckLeftBean;
import com.cydevex.mvp.bean.TravelFixedAuditorBean;
import com.cydevex.mvp.bean.UpLoadPicBean;
import com.cydevex.mvp.presenter.impl.TrainPlaceOrderPresenterImpl;
import com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripManagementActivity;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.activity.train.BindAccountActivity;
import com.cydevex.mvp.ui.view.BussinessVoucherPopWindow;
import com.cydevex.mvp.ui.view.OnetwothreeLoginPopWindow;
import com.cydevex.mvp.view.TrainPlaceOrderView;
import com.cydevex.util.ActivityStack;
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
import com.braravel.bean.CommonUsers;
import com.braravel.main.ChooseLinkMan;
import com.braravel.main.Fragment2;
import com.braravel.newpage.ChooseAuditMan;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.TrainSeat;
import com.galnovel.bean.TrainTickest;
import com.galnovel.compass.AddInformationActivity;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;
import com.galnovel.utils.SysDateTimeUtils;
import com.galnovel.view.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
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
 * Activity whose presenter is TrainPlaceOrderPresenterImpl; by implementing TrainPlaceOrderView it
 * receives each presenter result through the overridden callbacks further down, while plain view
 * clicks come in through onClick and ButterKnife-bound clicks through click.
 */
public class TrainWriteOrder extends BaseBActivity<TrainPlaceOrderPresenterImpl> implements View.OnClickListener,
    TrainPlaceOrderView
{
	
	/**
	 * Passenger names, each followed by a space, appended in newOrder and handed to the payment
	 * screen by GameOver; it starts empty and is only ever appended to.
	 */
	private String ck = "";// 乘客  
	/**
	 * Approver names joined with '、', accumulated when the approver picker returns on request 21
	 * and shown in the final message built by audits.
	 */
	private String names = "";// 审批人
	private boolean isUrgent = false;//是否紧急审批  标准审批false,快速审批true
	/**
	 * Set to true by ExamineRemark when isQuickFlag is true; when the approver picker comes back
	 * without data, it chooses the 'please choose an approver' dialog instead of the approval-mode
	 * dialog.
	 */
	private boolean Standardreview = false;//判断是否是标准审批
	/**
	 * Set by isUrgentShow: false when the server offered fast-track approval and the user gets a
	 * choice, true when only standard approval applies.
	 */
	private boolean isQuickFlag = false;// 判断是否是快速审批 true是快速审批
	@BindView(R.id.textView11)
	TextView textView11;
	@BindView(R.id.textView14)
	TextView textView14;
	@BindView(R.id.imageView3)
	ImageView imageView3;
    @BindView(R.id.tv_no_choose)
    TextView tvNoChoose;
    @BindView(R.id.ll_have_choose)
    LinearLayout ll_have_choose;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;

    /**
     * Approvers returned inside the order response's audit object; each time the approver picker
     * opens, they are copied into auditorList.
     */
    private List<AuditUsersBean> auditUsersBeanList = new ArrayList<>();
    /**
     * Cleared and rebuilt from auditUsersBeanList before every launch of ChooseAuditMan, where it
     * travels as a parcelable list under 'auditor' with its size under 'count'; userId is filled
     * from auditUserId.
     */
    private ArrayList<TravelFixedAuditorBean.ResultsBean> auditorList = new ArrayList<>();
	
	
	private Context context;
	View view;
	private NoScrollListview instruce;
	/**
	 * Static handle to the current instance; delete reads colours through it, and the photo
	 * helpers start activities and request permissions with it.
	 */
	public static Activity activity;
	/**
	 * Selected passengers. Request 10 replaces it wholesale, request 13 edits one entry in place,
	 * and validation, pricing and every request body read it.
	 */
	public static List<CommonUsers> List;
	public static TrainPersonListViewAdapter adapter;
	public static TrainWriteInstruceAdapter instruceAdapter;
	private LinearLayout jingting, addTravelPerson, yudingxuzhi;// 经听
	private ImageView addTravelRequest, changInfo;// 出差申请单
	private TextView submit, departPlace, departTime, departDate, arrivePlace, arriveTime, arriveDate, checi, zw, taketime, price, name, phone, email, textView10;
	private static ListView expandablelistview;
	/**
	 * Contact name, phone and email: seeded from Apps.user in initView, replaced by the
	 * AddInformationActivity result, and sent as the order's contact object.
	 */
	public static String information1, information2, information3;
	/**
	 * Face price of one ticket for the chosen seat; getPrice adds it once per passenger.
	 */
	public static double jiage;
	/**
	 * Online service fee per passenger from the customer-service configuration; zero when the
	 * configuration has none.
	 */
	public static double servicePrice;
    /**
     * '1' when the intent marks this as a 12306-account order; it decides the login check in
     * initView, createType, the passenger name rules and the account block in newOrder.
     */
    public static String Is12306 = "0";
    /**
     * True only for C, D or G trains with one of the four choosable seat classes; it also gates
     * the second seat row on request 10.
     */
    private boolean canChooseSeat;
    /**
     * Server time as a millisecond string, or the local timestamp if fetching it failed; juge
     * parses it with Long.parseLong.
     */
    private String SystemDate = "";
	
	private TrainTickest trainTicket;
	private TrainSeat seatbean;			    				// 火车信息Bean
	
	BussinessVoucherPopWindow popWindow;	                // 获取图片popWindow加密的popWindow
	/**
	 * Typed authorizer ID and trip number from the voucher popup; newOrder sends them only when no
	 * voucher image was uploaded.
	 */
	private String authenticator;//	授权人工号
	private String tripNo;	//凭证号	
	private String cachPath;
	private String picPath;
	/**
	 * URL returned by the image upload; it is the travelToken sent with the order and is cleared
	 * when the voucher popup is cancelled.
	 */
	private String upLoadPicUrl;//上传图片返回的图片路径 
	private Boolean isExsitfile = false; 		    // 判断是否有出差凭证
	/**
	 * Shows chooseNum/allNum, red while some passengers lack a seat and green once every passenger
	 * has one.
	 */
	public static TextView tv_num_to_num;
	@BindView(R.id.cw)
	TextView cw;
	
	OnetwothreeLoginPopWindow onetwothreeLoginPopWindow;    // 12306登录popWindow
	/**
	 * accountNo and accountPwd come from a successful 12306 login check and go into newOrder's
	 * account block; saveAccount and savePassword only prefill the login popup.
	 */
	private String accountNo = "";
	private String accountPwd = "";
	private String saveAccount="";
    private String savePassword="";

	private String trainOrderId;
	private String orderNo;
	DialogExamineRemark dialogExamineRemark;
	
	//座位
	@BindView(R.id.rl_seat_b)
	RelativeLayout rl_seat_b;
	@BindView(R.id.rl_seat_d)
	RelativeLayout rl_seat_d;
	@BindView(R.id.rl_seat_two_b)
	RelativeLayout rl_seat_two_b;
	@BindView(R.id.rl_seat_two_d)
	RelativeLayout rl_seat_two_d;

	@BindView(R.id.tv_onetwothree_account)
	TextView tv_onetwothree_account;
	@BindView(R.id.rl_onetwothree_account)
	RelativeLayout rl_onetwothree_account;
	  @BindView(R.id.tv_onetwothree_change)
	TextView tv_onetwothree_change;
	@BindView(R.id.tv_wenxintishi)
	TextView tv_wenxintishi;
	@BindView(R.id.planbg1)
	ImageView planbg1;
	
	@BindView(R.id.relative5)
	LinearLayout relative5;
	
	/**
	 * Concatenated two-character seat codes such as '1A2C', one per chosen seat; newOrder sends it
	 * as chooseSeats, and it being empty or not decides isChooseSeats.
	 */
	private static String chooseSeats = "";
	/**
	 * allNum is the passenger count set on request 10 and decremented by delete; chooseNum is the
	 * number of codes currently in chooseSeats.
	 */
	private static int allNum, chooseNum;

	@BindView(R.id.ll_choose_one)
	LinearLayout llChooseOne;
	@BindView(R.id.ll_choose_two)
	LinearLayout llChooseTwo;
	
	@BindView(R.id.iv_right)
	ImageView ivRight;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.xinChengDan1)
    LinearLayout xinChengDan1;
	@BindView(R.id.xinChengDan2)
    LinearLayout xinChengDan2;

	// 行程单相关数据
	@BindView(R.id.xcd_trip)
	TextView xcdTrip;
	@BindView(R.id.xcd_time)
	TextView xcdTime;
	@BindView(R.id.xcd_reason)
	TextView xcdReason;
	
	@BindView(R.id.stopplace)  //途径车站
	LinearLayout stopplace;
	/**
	 * Null until the configuration arrives; any value other than Boolean.FALSE, null included,
	 * makes submission show the voucher popup.
	 */
	private Boolean OrderLimitByTravelToken;
	/**
	 * Insurance products from the presenter; those flagged must-buy are added to the total and
	 * attached to every passenger in newOrder.
	 */
	private static List<InsuranceBean.ResultsBean> list_insurance;
    private static TextView allPrice;
    private static double allprice;
	
	@Override
	protected TrainPlaceOrderPresenterImpl createPresenter() {
		return new TrainPlaceOrderPresenterImpl();
	}
	
	@Override
	protected void onResume()
	{
		// Returning to this screen refreshes the passenger rows, the total and the list height;
		// with an empty list nothing is refreshed.
		super.onResume();
		if (List.size() > 0)
		{
			adapter.notifyDataSetChanged();
			TrainWriteOrder.getPrice();
			Apps.setListViewHeightBasedOnChildren(expandablelistview);
			
		}
	}
	
	/** 更新listview下面的价格 */
	public static void getPrice()
	{
		try
		{
			// The total is rebuilt from scratch: the sale prices of all must-buy products are
			// summed once, and each passenger adds fare plus service fee plus that sum. Example:
			// fare 553.5, fee 20, one must-buy product priced '30', two passengers give 2 × 603.5
			// = 1207.0, shown as '1,207.00'.
			allprice = 0;
			int price1 = 0;
			for(int i =0;i<list_insurance.size();i++)
			{
				if(list_insurance.get(i).isMustBuy())
				{
					// Sale prices are parsed as whole numbers; a string that is not an integer
					// throws NumberFormatException, which the catch below absorbs, leaving the
					// label with its previous text.
					price1 = price1 + Integer.valueOf(list_insurance.get(i).getSalePrice());
				}
			}
			for (int i = 0; i < List.size(); i++)
			{
				allprice = allprice + jiage + servicePrice + price1;
			}
			DecimalFormat df = new DecimalFormat("#,##0.00");
			BigDecimal a = new BigDecimal(allprice);
			// ROUND_UP at two decimals moves any extra fraction away from zero, so 100.125 becomes
			// 100.13 before the grouped format prints '100.13'.
			double b = a.setScale(2, BigDecimal.ROUND_UP).doubleValue();
			allPrice.setText("" + df.format(b));
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 判断火车票和个人信息是否填写正确 true为填写正确 false 为填写错误
	 */
	private boolean juge()
	{
        // 判断是否接听40分钟内的票
        boolean isTakenTime = DateAllUtils.getTakeTime(DateAllUtils.getDate(trainTicket.departDate) + " " + trainTicket.departTime + ":00", DateTransformationUtils.getTime(Long.parseLong(SystemDate), "yyyy-MM-dd HH:mm:ss")) > 40;
		// The departure moment is built from trainTicket.departDate and departTime plus ':00'
		// seconds and compared with SystemDate formatted the same way; a result of 40 or less
		// fails, in line with the 40-minute message.
		if (!isTakenTime)
		{
			Toast.makeText(context, "距离发车时间小于40分钟,本次列车已关闭售票,请选择其它车次", Toast.LENGTH_SHORT).show();
			return false;
		}
        // Checks run in order and stop at the first failure, each with its own toast; submission
        // only continues when everything passes and true is returned.
        if (List.size() <= 0) {
            Toast.makeText(context, "请先添加乘客", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only null fails here; the contact name is seeded from the logged-in user and replaced by
        // the contact-edit result.
        if (information1 == null) {
            Toast.makeText(context, "请添加联系信息", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Every passenger needs a chosen ID number. Type 1 numbers must pass
        // UtilPersonID.isValidatedAllIdcard, and every other type must be accepted by jugeCard.
        for (int i = 0; i < List.size(); i++) {
            if (!StringUtils.hasText(List.get(i).chooseIdcNo)) {
                Toast.makeText(context, "请将乘客信息填写完整", Toast.LENGTH_SHORT).show();
                return false;
            }
            boolean isNewID = List.get(i).chooseidcType == 1;
            if (isNewID) {
                if (!UtilPersonID.isValidatedAllIdcard(List.get(i).chooseIdcNo)) {
                    // The toast names the passenger by Chinese name when present, otherwise as
                    // lastName/firstName.
                    if (StringUtils.hasText(List.get(i).nameCn))
                        Toast.makeText(context, List.get(i).nameCn + "的身份证填写错误", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(context, List.get(i).lastName + "/" + List.get(i).firstName + "的身份证填写错误", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else if (!jugeCard(List.get(i).chooseidcType)) {
                if (StringUtils.hasText(List.get(i).nameCn))
                    Toast.makeText(context, List.get(i).nameCn + "的证件类型不符合要求", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(context, List.get(i).lastName + "/" + List.get(i).firstName + "的证件类型不符合要求", Toast.LENGTH_SHORT).show();
                return false;
            }
            //判断每个乘客信息是否重复
            for (int j = 0; j < List.size(); j++) {
                // Every ordered pair j ≠ k is compared, and the whole pair scan sits inside the
                // outer passenger loop, so n passengers cost n·n·(n−1) comparisons; at the
                // five-passenger cap that is 100.
                for (int k = 0; k < List.size(); k++) {
                    if (j != k) {
                        // Same number and same ID type count as a duplicate; the same number under
                        // two different types passes.
                        if (List.get(j).chooseIdcNo.equals(List.get(k).chooseIdcNo) &&
                                List.get(j).chooseidcType == List.get(k).chooseidcType)
                        {
                            Toast.makeText(context, "乘客证件信息相同，不允许核对订单", Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        // Passengers whose Chinese names give equal strings from Cn2Spell
                        // getSelling are rejected together; if either name is empty this check is
                        // skipped for that pair.
                        if(!TextUtils.isEmpty(List.get(j).nameCn) && !TextUtils.isEmpty(List.get(k).nameCn) && Cn2Spell.getInstance().getSelling(List.get(j).nameCn).equals(Cn2Spell.getInstance().getSelling(List.get(k).nameCn)))
                        {
                            Toast.makeText(context, "乘客姓名拼音相同，不允许同时下单",Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                }
            }
        }
        return true;
	}
	
	/**
	 * Override from BaseBActivity that sets up the screen. It first starts the server-time and
	 * configuration requests, then resets the static state, parses the ticket and seat, fills the
	 * header and contact fields, requests insurance products, and finally decides which
	 * seat-position controls are visible.
	 */
	@Override
	protected void initView() {
		// External storage root; takePhoto writes the capture there and cropPhoto writes
		// 'avatar.jpg' there.
		rootFile = new File(Environment.getExternalStorageDirectory() + "");
		if (!rootFile.exists()) {
			rootFile.mkdirs();
		}
		CommonUtil.addAllActivity(this);
		initToolBar(false);
		setTitleRes("订单填写");
		cachPath = ImageUtils.getDiskCacheDir(TrainWriteOrder.this) + "/" + filename;
		// Camera file in the disk cache, deleted again after a crop result has been uploaded.
		cameraFile = ImageUtils.getCacheFile(new File(ImageUtils.getDiskCacheDir(TrainWriteOrder.this)), "BussinessVoucherPopWindow.jpg");
		mDiaLogloading.setMsg("获取系统时间中");
		// The answer arrives in getDate or getDateFalse and fills SystemDate, which juge needs
		// before any submission.
		mPresenter.getDate();
        // The configuration sets the travel-token rule, the cost-center remark flag and the
        // service fee shown next to the price.
        mPresenter.getKefuConfiguration(DateTransformationUtils.timeStamp());

        Is12306 = getIntent().getStringExtra("Is12306");
        Log.d("是否免核验", Is12306);
        // With '1' the presenter is asked, with an empty body, whether a 12306 account is bound;
        // the onetwothreeLogin callback then shows the login popup or records the account. Other
        // values only show the notice about ID cards and counter refunds.
        if (Is12306.equals("1")) {
            mPresenter.onetwothreeLogin("");   //查询是否绑定过12306
        } else {
            tv_wenxintishi.setText("*温馨提示：中国大陆居民只能使用身份证购买火车票\n*退票改签需至车站办理，不支持网上退改");
        }

		context = this;
		activity = this;
		// The static totals and lists are reset here because static fields keep values from any
		// earlier instance of this screen.
		servicePrice = 0;
		allprice = 0;
		List = new ArrayList<>();
		list_insurance =  new ArrayList<>();
		try {
			// If either extra is missing or malformed, the exception is printed and trainTicket or
			// seatbean stays null.
			trainTicket = TrainTickest.createFromJson(new JSONObject(getIntent().getStringExtra("json1")));
			seatbean = TrainSeat.createFromJson(new JSONObject(getIntent().getStringExtra("json2")));
			
		} catch (Exception e) {
			e.printStackTrace();
		}

        jingting = (LinearLayout) findViewById(R.id.jingting);
        departPlace = (TextView) findViewById(R.id.departPlace);
        departTime = (TextView) findViewById(R.id.departTime);
        departDate = (TextView) findViewById(R.id.departDate);
        arrivePlace = (TextView) findViewById(R.id.arrivePlace);
        arriveTime = (TextView) findViewById(R.id.arriveTime);
        arriveDate = (TextView) findViewById(R.id.arriveDate);
        checi = (TextView) findViewById(R.id.checi);
        taketime = (TextView) findViewById(R.id.taketime);//时长
        instruce = (NoScrollListview) findViewById(R.id.instruce);
		tv_num_to_num = (TextView) findViewById(R.id.tv_num_to_num);
		ivSeatA = (ImageView) findViewById(R.id.iv_seat_a);
		ivSeatB = (ImageView) findViewById(R.id.iv_seat_b);
		ivSeatC = (ImageView) findViewById(R.id.iv_seat_c);
		ivSeatD = (ImageView) findViewById(R.id.iv_seat_d);
		ivSeatF = (ImageView) findViewById(R.id.iv_seat_f);
		ivSeatTwoA = (ImageView) findViewById(R.id.iv_seat_two_a);
		ivSeatTwoB = (ImageView) findViewById(R.id.iv_seat_two_b);
		ivSeatTwoC = (ImageView) findViewById(R.id.iv_seat_two_c);
		ivSeatTwoD = (ImageView) findViewById(R.id.iv_seat_two_d);
		ivSeatTwoF = (ImageView) findViewById(R.id.iv_seat_two_f);

        email = (TextView) findViewById(R.id.email);
        addTravelRequest = (ImageView) findViewById(R.id.addTravelRequest);
        textView10 = (TextView) findViewById(R.id.textView10);
        addTravelRequest.setOnClickListener(this);
        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        allPrice = (TextView) findViewById(R.id.allPrice);
        expandablelistview = (ListView) findViewById(R.id.expandablelistview);
        changInfo = (ImageView) findViewById(R.id.changInfo);
        // The adapter gets the same list object as List plus the tripFlag extra; request 10 later
        // replaces both the list and the adapter.
        adapter = new TrainPersonListViewAdapter(context, List, getIntent().getBooleanExtra("tripFlag", false));
        expandablelistview.setAdapter(adapter);
        yudingxuzhi = (LinearLayout) findViewById(R.id.yudingxuzhi);
        yudingxuzhi.setOnClickListener(this);

		zw = (TextView) findViewById(R.id.zw);//席位
		price = (TextView) findViewById(R.id.price);
		name = (TextView) findViewById(R.id.name);
		phone = (TextView) findViewById(R.id.phone);
		addTravelPerson = (LinearLayout) findViewById(R.id.addTravelPerson);

		changInfo.setOnClickListener(this);
		addTravelPerson.setOnClickListener(this);
		jingting.setOnClickListener(this);

		try
		{
			departPlace.setText(trainTicket.departStation);
			departTime.setText(trainTicket.departTime);
			// departDate and arriveDate are millisecond strings, shown here as month and day.
			departDate.setText(SysDateTimeUtils.longToString(Long.valueOf(trainTicket.departDate), "MM月dd日"));
			arrivePlace.setText(trainTicket.arriveStation);
			arriveTime.setText(trainTicket.arriveTime);
			arriveDate.setText(SysDateTimeUtils.longToString(Long.valueOf(trainTicket.arriveDate), "MM月dd日"));
			checi.setText(trainTicket.trainCode);
			taketime.setText(trainTicket.time);
			zw.setText(seatbean.seatString);
			
			price.setText(seatbean.price + "");
			
			name.setText(Apps.user.nameCn);
			phone.setText(Apps.user.mobilephone);
			email.setText(Apps.user.email);
			// The contact defaults to the logged-in user until request 11 returns edited values.
			information1 = Apps.user.nameCn;
			information2 = Apps.user.mobilephone;
			information3 = Apps.user.email;
			jiage = seatbean.price;

		} catch (Exception e) {
			e.printStackTrace();
		}
        mPresenter.getInsurance("trainInsurancesConfig");
        // 只有C/D/G开头的车次且为指定座席时可以选座
        String trainType=checi.getText().toString().substring(0,1);
        // Seat positions are offered only when the train code starts with C, D or G and the seat
        // is 商务座, 特等座, 一等座 or 二等座; in every other case the grid, its first row and hint are hidden
        // and the 'cannot choose' label is shown.
        if (trainType.equals("C")||trainType.equals("D")||trainType.equals("G")){
            if (zw.getText().equals("商务座")||zw.getText().equals("特等座")||zw.getText().equals("一等座")||zw.getText().equals("二等座")){
                canChooseSeat = true;//是否可选座
                ll_have_choose.setVisibility(View.VISIBLE);
                llChooseOne.setVisibility(View.VISIBLE);
                tv_tishi.setVisibility(View.VISIBLE);
                tvNoChoose.setVisibility(View.GONE);
            }else {
                canChooseSeat = false;//是否可选座
                ll_have_choose.setVisibility(View.GONE);
                llChooseOne.setVisibility(View.GONE);
                tv_tishi.setVisibility(View.GONE);
                tvNoChoose.setVisibility(View.VISIBLE);
            }
        }else{
            canChooseSeat = false;//是否可选座
            ll_have_choose.setVisibility(View.GONE);
            llChooseOne.setVisibility(View.GONE);
            tv_tishi.setVisibility(View.GONE);
            tvNoChoose.setVisibility(View.VISIBLE);
        }

        // 商务座 and 特等座 hide columns B and D in both rows, leaving A, C and F; 一等座 hides only B,
        // leaving A, C, D and F; 二等座 keeps all five.
        if (zw.getText().equals("商务座") || zw.getText().equals("特等座")) {
            rl_seat_b.setVisibility(View.GONE);
            rl_seat_two_b.setVisibility(View.GONE);
            rl_seat_d.setVisibility(View.GONE);
            rl_seat_two_d.setVisibility(View.GONE);
        } else if (zw.getText().equals("一等座")) {
            rl_seat_b.setVisibility(View.GONE);
            rl_seat_two_b.setVisibility(View.GONE);
        }
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_trainwrite;
	}


    /**
     * 删除乘客并重置已选座位
     */
	public static void delete(int num) {
        // Removing a passenger discards every seat choice: the code string and count are cleared
        // and all ten icons deselected, so the counter reads 0/allNum in red. Example: three
        // passengers with '1A1C1D' chosen, deleting one leaves 0/2.
        List.remove(num);
        adapter.notifyDataSetChanged();
        getPrice();
        Apps.setListViewHeightBasedOnChildren(expandablelistview);
        allNum--;
        chooseNum = 0;
        chooseSeats = "";
        tv_num_to_num.setText(chooseNum + "/" + allNum);
        tv_num_to_num.setTextColor(TrainWriteOrder.activity.getResources().getColor(R.color.red));
        ivSeatA.setSelected(false);
        ivSeatB.setSelected(false);
        ivSeatC.setSelected(false);
        ivSeatD.setSelected(false);
        ivSeatF.setSelected(false);
        ivSeatTwoA.setSelected(false);
        ivSeatTwoB.setSelected(false);
        ivSeatTwoC.setSelected(false);
        ivSeatTwoD.setSelected(false);
        ivSeatTwoF.setSelected(false);
	}

    /**
     * Static so that delete can clear them without an instance; initView binds them. Row-one icons
     * map to codes 1A, 1B, 1C, 1D, 1F and row-two icons to 2A, 2B, 2C, 2D, 2F.
     */
    public static ImageView ivSeatA, ivSeatB, ivSeatC, ivSeatD, ivSeatF, ivSeatTwoA, ivSeatTwoB, ivSeatTwoC, ivSeatTwoD, ivSeatTwoF;

    /**
     * ButterKnife click binding, active after onCreate calls ButterKnife.bind; each seat icon
     * passes its code and current selected state to ChooseSeats.
     */
    @OnClick({R.id.iv_seat_a, R.id.iv_seat_b, R.id.iv_seat_c, R.id.iv_seat_d, R.id.iv_seat_f,
            R.id.iv_seat_two_a, R.id.iv_seat_two_b, R.id.iv_seat_two_c, R.id.iv_seat_two_d, R.id.iv_seat_two_f, R.id.tv_onetwothree_change})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_seat_a:
                ChooseSeats("1A", ivSeatA.isSelected());
                break;
            case R.id.iv_seat_b:
                ChooseSeats("1B", ivSeatB.isSelected());
                break;
            case R.id.iv_seat_c:
                ChooseSeats("1C", ivSeatC.isSelected());
                break;
            case R.id.iv_seat_d:
                ChooseSeats("1D", ivSeatD.isSelected());
                break;
            case R.id.iv_seat_f:
                ChooseSeats("1F", ivSeatF.isSelected());
                break;
            case R.id.iv_seat_two_a:
                ChooseSeats("2A", ivSeatTwoA.isSelected());
                break;
            case R.id.iv_seat_two_b:
                ChooseSeats("2B", ivSeatTwoB.isSelected());
                break;
            case R.id.iv_seat_two_c:
                ChooseSeats("2C", ivSeatTwoC.isSelected());
                break;
            case R.id.iv_seat_two_d:
                ChooseSeats("2D", ivSeatTwoD.isSelected());
                break;
            case R.id.iv_seat_two_f:
                ChooseSeats("2F", ivSeatTwoF.isSelected());
                break;
            case R.id.tv_onetwothree_change:
                // Dims the window and opens the 12306 login popup with code '1023', prefilled with
                // the last typed account; submitting sends the credentials to the presenter, and
                // the onetwothreeLogin callback decides what follows.
                CommonUtil.backgroundAlpha(this, 0.5f);
                onetwothreeLoginPopWindow = new OnetwothreeLoginPopWindow(this , "1023","", saveAccount, savePassword, new OnetwothreeLoginPopWindow.SubmitListener() {
                    @Override
                    public void submitOnClick(String account, String password, String captchaCode) {
                        saveAccount = account;
                        savePassword = password;
                        JSONObject object=new JSONObject();
                        try {
                            object.put("accountNo",account);
                            object.put("accountPwd",password);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPresenter.onetwothreeLogin(object.toString());
                        onetwothreeLoginPopWindow.dismiss();
                    }}, new OnetwothreeLoginPopWindow.CancelListener() {
                    @Override
                    public void cancelOnClick() {
                        onetwothreeLoginPopWindow.dismiss();
                    }
                });
                onetwothreeLoginPopWindow.showAtLocation((View) findViewById(R.id.submit), Gravity.BOTTOM,0,0);
                break;
        }
    }

    /**
     * Toggles one seat code while keeping chooseSeats, chooseNum and the icons in step.
     * Deselecting removes the code; selecting appends it until every passenger has one; once full,
     * a new pick replaces the last code in the string. Example: two passengers with '1A1C',
     * tapping 1D gives '1A1D', selects 1D, clears 1C and keeps 2/2. With no passengers it only
     * asks for them first.
     */
    private void ChooseSeats(String one, boolean isShow)
	{
        if (allNum != 0) {
            if (isShow) {
                // Codes are two characters and a code cannot be added twice, because tapping a
                // selected seat comes here instead, so replace removes exactly the tapped seat.
                chooseSeats = chooseSeats.replace(one, "");
                chooseNum -= 1;
                tv_num_to_num.setTextColor(getResources().getColor(R.color.red));
                ChangeSeats(one, false);
            } else {
                if (chooseNum == allNum) {
                    // The last two characters are the code most recently appended among those
                    // still in the string.
                    String two = chooseSeats.substring(chooseSeats.length() - 2, chooseSeats.length());
                    chooseSeats = chooseSeats.replace(two, one);
                    ChangeSeats(one, true);
                    ChangeSeats(two, false);
                } else {
                    chooseSeats += one;
                    chooseNum += 1;
                    // Green marks a complete selection; trainCheckLeft refuses submission while
                    // chooseNum is neither 0 nor allNum.
                    if (chooseNum == allNum) {
                        tv_num_to_num.setTextColor(getResources().getColor(R.color.green));
                        ChangeSeats(one, true);
                    } else {
                        tv_num_to_num.setTextColor(getResources().getColor(R.color.red));
                        ChangeSeats(one, true);
                    }
                }
            }

            tv_num_to_num.setText(chooseNum + "/" + allNum);
        } else {
            CommonUtil.showShortToast(this, "请先选择乘客");
        }
	}

    /**
     * Maps a two-character code to its icon; any other code leaves every icon unchanged.
     */
    private void ChangeSeats(String one, boolean isShow) {
        switch (one) {
            case "1A":
                ivSeatA.setSelected(isShow);
                break;
            case "1B":
                ivSeatB.setSelected(isShow);
                break;
            case "1C":
                ivSeatC.setSelected(isShow);
                break;
            case "1D":
                ivSeatD.setSelected(isShow);
                break;
            case "1F":
                ivSeatF.setSelected(isShow);
                break;
            case "2A":
                ivSeatTwoA.setSelected(isShow);
                break;
            case "2B":
                ivSeatTwoB.setSelected(isShow);
                break;
            case "2C":
                ivSeatTwoC.setSelected(isShow);
                break;
            case "2D":
                ivSeatTwoD.setSelected(isShow);
                break;
            case "2F":
                ivSeatTwoF.setSelected(isShow);
                break;
        }
    }

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.addTravelPerson:// 添加乘客
				// At most five passengers. The current list goes to ChooseLinkMan as
				// 'selectedLinkman', with 'flag' true when it already has entries and 'type' 3 for
				// trains, and the picker's answer comes back on request 10.
				if (List.size() >=  5){
					Toast.makeText(context, "购买火车票最多允许添加5位乘客", Toast.LENGTH_SHORT).show();
				} else {
					Intent tican = new Intent(context, ChooseLinkMan.class);
					tican.putExtra("isCostCenterRemarkRequired",isCostCenterRemarkRequired);
					tican.putExtra("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
					// 3 是火车
					tican.putExtra("type", 3);
					if (List.size() > 0)
					{
						tican.putExtra("flag", true);
					}
					else
					{
						tican.putExtra("flag", false);
					}
					tican.putExtra("selectedLinkman", (Serializable) List);
					startActivityForResult(tican, 10);
				}
				break;
			case R.id.changInfo:// 修改个人信息
				// The current label texts prefill the contact editor, whose result returns on
				// request 11.
				Intent ip = new Intent(context, AddInformationActivity.class);
				ip.putExtra("information1", name.getText().toString().trim());
				ip.putExtra("information2", phone.getText().toString().trim());
				ip.putExtra("information3", email.getText().toString().trim());
				ip.putExtra("isInternational", false);
				startActivityForResult(ip, 11);
				break;
			case R.id.yudingxuzhi:    // 订票须知
				Intent intent = new Intent(context, DingPiaoXuZhi.class);
				startActivity(intent);
				break;
			case R.id.jingting:// 经停站
				// The stop list needs the departure date as year-month-day and the train code.
				Intent tttttttttttt = new Intent(context, TrainStop.class);
				tttttttttttt.putExtra("departDate", DateTransformationUtils.getYearMonthDay(trainTicket.departDate));
				tttttttttttt.putExtra("trainCode", trainTicket.trainCode);
				startActivity(tttttttttttt);
				break;
			case R.id.submit:
				// Apps.fastClick gates repeated taps; the remaining-ticket check is the first step
				// of submission, and its result lands in trainCheckLeft.
				if (Apps.fastClick()){
					mDiaLogloading.setMsg("验票中");
					// 先验票
					mPresenter.trainCheckLeft(trainTicket.departStation, trainTicket.arriveStation,
							DateTransformationUtils.getYearMonthDay(trainTicket.departDate), seatbean.type, trainTicket.trainCode);
				}
				break;
		}
	}
	
	/**
	 * Builds the order JSON from the ticket, seat, contact, seat choice, voucher, account and
	 * passengers, then posts it to Port.URL plus 'trains' with a 180000 ms (three-minute) timeout.
	 * Its only caller is addUpdateTravelPerson, so contact IDs returned by the upsert are already
	 * on the passengers.
	 */
	private void newOrder()
	{
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(180000);
		String url = Port.URL + "trains";
		JSONObject jo = new JSONObject();
		JSONObject bodyJsonArray = new JSONObject();
		JSONObject contact = new JSONObject();
		try
		{
            // createType is '1' for 12306-account orders and '-1' otherwise.
            if ("1".equals(Is12306)) {
                jo.put("createType", "1"); //12306订单
            } else {
                jo.put("createType", "-1");
            }

			jo.put("forPrivate",false);
			contact.put("mobile", information2);
			contact.put("name", information1);
			contact.put("email", information3);
			jo.put("contact", contact);
			jo.put("isChooseNoSeat", false);
			bodyJsonArray.put("trainCode", trainTicket.trainCode);
			bodyJsonArray.put("departDate", trainTicket.departDate);
			bodyJsonArray.put("arriveDate", trainTicket.arriveDate);
			bodyJsonArray.put("departStation", trainTicket.departStation);
			bodyJsonArray.put("arriveStation", trainTicket.arriveStation);
			bodyJsonArray.put("departTime", trainTicket.departTime);
			bodyJsonArray.put("arriveTime", trainTicket.arriveTime);
			bodyJsonArray.put("startStation", trainTicket.startStation);
			bodyJsonArray.put("endStation", trainTicket.endStation);
			bodyJsonArray.put("costTime", trainTicket.costTime);

			// 底价，底仓的信息
			bodyJsonArray.put("lowestPrice", trainTicket.low_seat.price);
			// The train's lowest seat price and type code are sent beside the chosen seat's type,
			// type code and face price.
			bodyJsonArray.put("lowestSeatTypeCode", trainTicket.low_seat.typeCode);

			// 所选座席信息
			bodyJsonArray.put("seatType", seatbean.type);
			bodyJsonArray.put("seatTypeCode", seatbean.typeCode);
			bodyJsonArray.put("facePrice", seatbean.price);

			// 车次查询所需的值
			bodyJsonArray.put("trainLongNo", trainTicket.trainLongNo);
			// trainLongNo, queryKey and the station codes are passed through from the search
			// result as received.
			bodyJsonArray.put("queryKey", trainTicket.queryKey);
			bodyJsonArray.put("fromStationCode", trainTicket.fromStationCode);
			bodyJsonArray.put("toStationCode", trainTicket.toStationCode);
			jo.put("train", bodyJsonArray);
            // Example: two passengers who picked 1A and 1C send chooseSeats '1A1C' with
            // isChooseSeats true; no picks send an empty string and false.
            jo.put("chooseSeats", chooseSeats);
            jo.put("isChooseSeats", !TextUtils.isEmpty(chooseSeats));

            // With a voucher image the upload URL goes as travelToken; otherwise the typed trip
            // number and authorizer are sent, and org.json's put leaves a key out when its value
            // is null.
            jo.put("isExsitfile", isExsitfile);
            if (isExsitfile) {
                jo.put("travelToken", upLoadPicUrl);
            } else {
			    jo.put("tripNo", tripNo);
			    jo.put("authenticator", authenticator);
            }

            // 12306 orders send the account recorded by the login check, including the plain
            // account name; other orders send the account bound on request 1 only when both its
            // name and password are non-empty.
            if (Is12306.equals("1")) {
                JSONObject account=new JSONObject();
                account.put("username",accountNo);
                account.put("password",accountPwd);
                account.put("username12306", plainAccountNo);

                jo.put("account", account);
            } else if (!TextUtils.isEmpty(bindAccount) && !TextUtils.isEmpty(bindPassword)) {
                JSONObject account=new JSONObject();
                account.put("username",bindAccount);
                account.put("password",bindPassword);

                jo.put("account", account);
            }

			JSONArray personJiaArray = new JSONArray();
			for (int i = 0; i < List.size(); i++)
			{
				
				// Names are appended before the JSON is built, so every passenger's Chinese name,
				// null or not, lands in ck.
				ck = ck + List.get(i).nameCn + " ";
				
				// Cost center is sent only when non-zero, and cost-center remarks only when the
				// list is non-empty, copied element by element into a JSON array.
				JSONObject personJiaObject = new JSONObject();
				// 成本中心
				if (List.get(i).costCenterId != 0)
				{
					personJiaObject.put("costCenterId", List.get(i).costCenterId);
				}

                if (List.get(i).getCostCenterRemarkList() != null && List.get(i).getCostCenterRemarkList().size() > 0) {
                    JSONArray array = new JSONArray();
                    for (int j = 0; j < List.get(i).getCostCenterRemarkList().size(); j++) {
                        array.put(List.get(i).getCostCenterRemarkList().get(j));
                    }
                    personJiaObject.put("costCenterRemark", array);
                }

				// With a Chinese name, ID type 2 sends the Chinese name on 12306 orders and
				// lastName/firstName otherwise, and other types always send the Chinese name;
				// without a Chinese name, 12306 orders send nameCn as it is and others send
				// lastName/firstName.
				if (StringUtils.hasText(List.get(i).nameCn))
				{
                    if (List.get(i).chooseidcType == 2) { // 护照类型时
                        if (Is12306.equals("1")) {   //12306订票时
                            personJiaObject.put("name", List.get(i).nameCn);
                            personJiaObject.put("idcName", List.get(i).nameCn);
                        } else {    //wrapper订票时
                            personJiaObject.put("name", List.get(i).lastName + "/" + List.get(i).firstName);
                            personJiaObject.put("idcName", List.get(i).lastName + "/" + List.get(i).firstName);
                        }
                    } else {
                        personJiaObject.put("name", List.get(i).nameCn);
                        personJiaObject.put("idcName", List.get(i).nameCn);
                    }
                } else {
                        if (Is12306.equals("1")) {   //12306订票时
                            personJiaObject.put("name", List.get(i).nameCn);
                            personJiaObject.put("idcName", List.get(i).nameCn);
                        } else {    //wrapper订票时
                            personJiaObject.put("name", List.get(i).lastName + "/" + List.get(i).firstName);
                            personJiaObject.put("idcName", List.get(i).lastName + "/" + List.get(i).firstName);
                        }
				}
				personJiaObject.put("sex", List.get(i).sex);
				personJiaObject.put("birthday", List.get(i).birthday);

                personJiaObject.put("idcNo", List.get(i).chooseIdcNo);       //证件号
                personJiaObject.put("idcType", List.get(i).chooseidcType);      //证件类型

				// Every passenger is sent as 'adt' with paxSource 0, and paxId carries the
				// contactId filled in by addUpdateTravelPerson.
				personJiaObject.put("passengerType", "adt");
				personJiaObject.put("phone", List.get(i).phone)	;			//电话号码
				personJiaObject.put("email", List.get(i).email);
				personJiaObject.put("paxSource", 0);
				personJiaObject.put("paxId", List.get(i).contactId);

                // Nationality codes HK, MO and TW are sent as country code CN; every other code
                // passes through unchanged.
                if (List.get(i).NationalityId.equals("HK") || List.get(i).NationalityId.equals("MO")
						|| List.get(i).NationalityId.equals("TW"))
				{
					personJiaObject.put("countryCode", "CN");
				}
                else
                {
                    personJiaObject.put("countryCode", List.get(i).NationalityId);
				}

                // chooseExpire is a millisecond string, sent as a year-month-day validity only
                // when present.
                if (!TextUtils.isEmpty(List.get(i).chooseExpire)) {
                    personJiaObject.put("idValidity", DateTransformationUtils.getYearMonthDay(Long.parseLong(List.get(i).chooseExpire)));
                }

                // A passenger's own insurance goes as one entry with its count wrapped in a
                // one-element array.
                if (List.get(i).insurancesId != null && !List.get(i).insurancesId.equals("")) {
                    JSONArray diankongInsurances = new JSONArray();
                    JSONObject prices1 = new JSONObject();
                    JSONArray counts1 = new JSONArray();
                    counts1.put(List.get(i).insurancesNum);
                    prices1.put("count", counts1);
                    prices1.put("id", List.get(i).insurancesId);
					diankongInsurances.put(prices1);
					personJiaObject.put("insurances", diankongInsurances);
				}

                // Every must-buy product is added with count 1. Because JSONObject.put replaces an
                // existing key, whenever at least one must-buy product exists this list takes the
                // place of the passenger's own insurances entry written just above.
                JSONArray insurancesList = new JSONArray();
                for (int j = 0; j < list_insurance.size(); j++) {
                    if (list_insurance.get(j).isMustBuy()) {
                        JSONObject prices = new JSONObject();
                        JSONArray counts = new JSONArray();
                        counts.put(1);
                        prices.put("count", counts);
                        prices.put("id", list_insurance.get(j).getId());
                        insurancesList.put(prices);
                    }
                }
				if (insurancesList.length() >0)
				{
					personJiaObject.put("insurances", insurancesList);
				}	
				personJiaArray.put(personJiaObject);
			}
			
			jo.put("passengers", personJiaArray);
			// Orders opened from a business trip carry the travel order and trip IDs stored under
			// 'level' by SPUtils, each only when present.
			if (getIntent().getBooleanExtra("tripFlag", false)) {
				if (SPUtils.contains(this, "level", "travelOrderId")) {
					jo.put("travelOrderId", SPUtils.get(this, "level", "travelOrderId", "") + "");
				}
                if (SPUtils.contains(this, "level", "travelTripId")) {
                    jo.put("travelTripId", SPUtils.get(this, "level", "travelTripId", "") + "");

                }
            }
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}
		StringEntity se = null;
		HttpPost httpPost = new HttpPost(url);
		try {
			// The UTF-8 entity se is the one the client posts, so Chinese names in the body keep
			// their encoding.
			httpPost.setEntity(new StringEntity(jo.toString()));
			se = new StringEntity(jo.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		// Each request carries version, token, access, content type and user agent from the
		// application's shared values.
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.post(context, url, se, "application/json", new JsonHttpResponseHandler()
		{
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (mDiaLogloading != null) {
					mDiaLogloading.dismiss();
				}

				if(errorResponse!=null){
					try {
						JSONObject errorJson = new JSONObject(errorResponse.toString());
						if (errorJson.has("customMsg")) {
							String CustomMsg = errorJson.getString("customMsg");
							if ("用户登录超时，页面已过期，请重新登录".equals(CustomMsg)) {
								Toast.makeText(TrainWriteOrder.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(TrainWriteOrder.this, LoginActivity.class);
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if (mDiaLogloading != null) {
					mDiaLogloading.dismiss();
					CommonUtil.showShortToast(TrainWriteOrder.this, "提交失败");
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				super.onSuccess(statusCode, headers, response);
				// A true 'success' gives the order ID and number; 'audit' arrives as a JSON string
				// and is parsed a second time. With openAudit the approvers are collected and
				// openUrgent picks the dialog in isUrgentShow; without it GameOver opens payment
				// at once.
				mDiaLogloading.dismiss();
				try {
					JSONObject jo = new JSONObject(response.toString());
					boolean flag = jo.getBoolean("success");
					
					if (flag) {
						
						JSONObject junsdfo = jo.getJSONObject("results");
						trainOrderId = junsdfo.getString("trainOrderId");
						orderNo = junsdfo.getString("trainOrderNo");
						JSONObject auditObj = new JSONObject(junsdfo.getString("audit"));

						if (auditObj.getBoolean("openAudit")) {
                            if (auditObj.has("auditUsers")) {
                                JSONArray auditsArray = auditObj.getJSONArray("auditUsers");
                                for (int i = 0; i < auditsArray.length(); i++) {
                                    JSONObject auditUserJson = (JSONObject) auditsArray.get(i);
                                    //将人员信息装进list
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

							isUrgent = auditObj.getBoolean("openUrgent");
							isUrgentShow();
						} else {
							GameOver();
						}
					} else {
						// A refused order shows customMsg when the response has it, otherwise msg,
						// and the form stays open.
						if (Apps.dialog != null) {
							Apps.dialog.dismiss();
						}

                        if (jo.has("customMsg")) {
                            Toast.makeText(context, jo.getString("customMsg"), Toast.LENGTH_SHORT).show();
                        } else {
						Toast.makeText(context, jo.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes: 1 bound 12306 account, 10 passenger picker, 11 contact edit, 13
		// single-passenger edit, the Constant photo codes for picking, capturing and cropping the
		// voucher image, and 21 approver picker. A null Intent is ignored everywhere except
		// request 21.
		switch (requestCode) {
			case 1:    // 绑定12306账户之后的回调
				// After binding, the passengers are upserted with the same fields as in
				// checkBoundAccount; addUpdateTravelPerson then calls newOrder, which now finds
				// bindAccount and bindPassword set.
				if (data != null) {
					bindAccount = data.getStringExtra("bindAccount");
					bindPassword = data.getStringExtra("bindPassword");
					JSONArray array = new JSONArray();
					try {
						for (int i = 0; i < List.size(); i++) {
							JSONObject jo = new JSONObject();
							jo.put("birthday", List.get(i).birthday);
							jo.put("companyId", List.get(i).companyId);
							// contactId is sent only when isneedid is set, and relevantUser falls
							// back to the passenger's userId when empty.
							if (List.get(i).isneedid) {
								jo.put("contactId", List.get(i).contactId);
							}
							if (List.get(i).costCenterId != 0) {
								jo.put("costCenterId", List.get(i).costCenterId);
							}
							if (!TextUtils.isEmpty(List.get(i).nameCn)) {
								jo.put("name", List.get(i).nameCn);
							}
							if (!TextUtils.isEmpty(List.get(i).lastName)) {
								jo.put("lastName", List.get(i).lastName);
							}
							if (!TextUtils.isEmpty(List.get(i).firstName)) {
								jo.put("firstName", List.get(i).firstName);
							}
							if (!TextUtils.isEmpty(List.get(i).phone)) {
								jo.put("mobilephone", List.get(i).phone);
							}
							if (!TextUtils.isEmpty(List.get(i).email)) {
								jo.put("email", List.get(i).email);
							}
							if (!TextUtils.isEmpty(List.get(i).nationalityCode)) {
								jo.put("nationalityCode", List.get(i).nationalityCode);
							}
							jo.put("sex", List.get(i).sex);
							if (TextUtils.isEmpty(List.get(i).relevantUser)) {
								jo.put("relevantUser", List.get(i).userId);
							} else {
								jo.put("relevantUser", List.get(i).relevantUser);
							}
							JSONArray ids = new JSONArray();
							JSONObject json = new JSONObject();
							json.put("contactId", List.get(i).contactId);
							json.put("idcNo", List.get(i).chooseIdcNo);
							json.put("idcType", List.get(i).chooseidcType);
							json.put("idcTypeName", List.get(i).chooseIdcName);
							json.put("expire", List.get(i).chooseExpire);
							ids.put(json);
							jo.put("ids", ids);
							array.put(jo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					mDiaLogloading.setMsg("提交订单中");
					mPresenter.addUpdateTravelPerson(array.toString());
				}
				break;
			case 10:
				if (data != null) {
					try {
						// The picker returns a new list, so the adapter is rebuilt on it; allNum
						// follows the new size and every earlier seat choice is dropped, giving a
						// counter of 0/allNum.
						List = (List) data.getSerializableExtra("selectedLinkman");
						
						adapter = new TrainPersonListViewAdapter(context, List, getIntent().getBooleanExtra("tripFlag", false));
						expandablelistview.setAdapter(adapter);
						Apps.setListViewHeightBasedOnChildren(expandablelistview);
						//增加选座位逻辑
                        chooseNum = 0;
                        chooseSeats = "";

                        allNum = List.size();
                        // The second seat row appears only for more than one passenger and only
                        // when seat choice is allowed at all.
                        if (List.size()>1&&canChooseSeat){//只有乘客人数大于一才显示第二排座位
                            llChooseTwo.setVisibility(View.VISIBLE);
                        }else {
                            llChooseTwo.setVisibility(View.GONE);
                        }

                        tv_num_to_num.setText(chooseNum + "/" + allNum);
                        ivSeatA.setSelected(false);
                        ivSeatB.setSelected(false);
                        ivSeatC.setSelected(false);
                        ivSeatD.setSelected(false);
                        ivSeatF.setSelected(false);
                        ivSeatTwoA.setSelected(false);
                        ivSeatTwoB.setSelected(false);
                        ivSeatTwoC.setSelected(false);
                        ivSeatTwoD.setSelected(false);
                        ivSeatTwoF.setSelected(false);

					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				break;
			case 11:
				if (data != null) {
					try {
						// The three fields take the returned values even when they are null; the
						// labels change only when the name is non-null.
						information1 = data.getStringExtra("information1");
						information2 = data.getStringExtra("information2");
						information3 = data.getStringExtra("information3");
						
						if (information1 != null) {
							name.setText(information1);
							phone.setText(information2);
							email.setText(information3);
							
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 13:
                if (data != null) {
					try {
                        // Position -1 means the editor returned no index, so nothing is replaced,
                        // though the list still refreshes.
                        int position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            CommonUsers user = CommonUsers.createFromJson(new JSONObject(data.getStringExtra("json")));
                            List.get(position).nameCn = user.nameCn;
                            List.get(position).idcType = user.idcType;
                            List.get(position).idcNo = user.idcNo;
                            List.get(position).phone = user.phone;
                            List.get(position).sex = user.sex;
                            List.get(position).birthday = user.birthday;
                            List.get(position).NationalityId = user.NationalityId;
                            List.get(position).NationalityChinese = user.NationalityChinese;
                        }
                        adapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case Constant.CHOOSE_PHOTO:
				if (resultCode == RESULT_OK) {
					// A picked image goes straight to the crop step.
					Uri uri = data.getData();
					cropPhoto(uri);
				}
				break;
			case Constant.TAKE_PHOTO:
				if (resultCode == RESULT_OK) {
					// From Android N, file URIs may not be passed to other apps, so the capture
					// file is shared through FileProvider with the package name as authority.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						//兼容android7.0 使用共享文件的形式
						Uri contentUri = FileProvider.getUriForFile(this, getPackageName(), captureFile);
						cropPhoto(contentUri);
					} else {
						cropPhoto(Uri.fromFile(captureFile));
					}
				}
				break;
			case Constant.CROP_PHOTO:    // 裁剪之后的回调
				if (resultCode == RESULT_OK) {
					try {

                        // saveImage re-encodes the cropped image as JPEG into the same file before
                        // upload.
                        saveImage(cropFile.getAbsolutePath());
						File file = new File(cropFile.getAbsolutePath());
						RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("audit-file", file.getName(), requestFile);
						String sampleText = "hello, this is description speaking";
						RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), sampleText);
						// The multipart part is named 'audit-file' and carries a fixed description
						// part; the upload URL arrives in getUpLoadPic. The camera file is then
						// deleted and a media-scan broadcast tells the gallery it is gone.
						mPresenter.uploadPic(description, body);
						// 判断文件是否存在
						if (cameraFile.exists()) {
							// 文件删除
							cameraFile.delete();
							// 通知系统刷新相册
							Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							intentBc.setData(Uri.fromFile(cameraFile));
							sendBroadcast(intentBc);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 21:
                 // The remark saved by DialogExamineRemark, or an empty string if none was saved,
                 // is sent as applyRemark.
                 String mesage = getSharedPreferences("remark", Context.MODE_PRIVATE).getString("edittext", "");
                if (data != null) {
                    // Non-null data carries the picked approvers; each gets the current user's ID
                    // and a grade equal to its pick order starting at 1, and names accumulate with
                    // '、' between them.
                    final ArrayList<ChooseAuditManBean.ResultsBean> auditsPerson = (ArrayList<ChooseAuditManBean.ResultsBean>) data.getSerializableExtra("auditsPerson");
                    try {
                        JSONArray auditModelArray = new JSONArray();
                        JSONArray userArr = new JSONArray();

                        JSONObject mainObj = new JSONObject();
                        JSONObject jsonObject = new JSONObject();
                        for (int i = 0; i < auditsPerson.size(); i++) {
                            if (i + 1 == auditsPerson.size()) {
								names = names + auditsPerson.get(i).getNameCn();
                            } else {
                                names = names + auditsPerson.get(i).getNameCn() + "、";
                            }
                            JSONObject userJsonObject = new JSONObject();
                            userJsonObject.put("userId", Apps.user.userId);
                            userJsonObject.put("auditUserId", auditsPerson.get(i).getUserId());
                            userJsonObject.put("grade", (i + 1));
                            userArr.put(userJsonObject);
                        }
                        // orderType '17' is the train order type also passed to TrainPay, and
                        // bizCode is looked up by BizCodeUtils for that type; the result lands in
                        // audits.
                        jsonObject.put("orderType", "17");
                        jsonObject.put("orderId", trainOrderId);
                        jsonObject.put("orderNo",orderNo);
                        jsonObject.put("applyRemark", mesage);
                        jsonObject.put("auditUsers", userArr);
						jsonObject.put("bizCode", BizCodeUtils.selectBizCode("17"));
                        auditModelArray.put(jsonObject);
                        mainObj.put("auditModels", auditModelArray);
                        mPresenter.audits(mainObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
					// No approver picked: after the standard-only path the user is asked to choose
					// one, and cancelling closes the flow through getOver; otherwise the
					// fast-track or standard choice is offered again.
					if (Standardreview) {//是否是标准审批
                        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage("请选择审批人？");
						builder.setTitle("提示");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface di, int which) {
								di.dismiss();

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
						});
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface di, int which) {
								di.dismiss();
								if (Apps.dialog != null) {
									Apps.dialog.dismiss();
								}
								getOver();
							}
						});
						builder.create().show();
					} else {
                        // 请选择审批方式
                        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
						builder.setMessage("请选择审批方式？");
						builder.setTitle("提示");

						builder.setPositiveButton("快速通道", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface di, int which) {
								// 设置成默认快速通道。
								isUrgent = true;
								// Fast track submits only the order type, ID and number;
								// auditsUrgency opens payment when the answer code is 200.
								di.dismiss();
								try {
									JSONArray auditModelArray = new JSONArray();
									JSONObject mainObj = new JSONObject();
									JSONObject jsonObject = new JSONObject();
									jsonObject.put("orderType", "17");
									jsonObject.put("orderId", trainOrderId);
									jsonObject.put("orderNo",orderNo);
									auditModelArray.put(jsonObject);
									mainObj.put("auditModels", auditModelArray);
									mPresenter.auditsUrgency(mainObj.toString());
								} catch (JSONException e) {
									e.printStackTrace();

								}
							}
						});
                        builder.setNegativeButton("标准审批", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int which) {
                                // 设置成标准通道。
                                isUrgent = false;
                                di.dismiss();

                                // When the user's 'isShowAuditRemark' setting is 'true', the
                                // remark dialog opens with isFristShowExamine set, so a newly
                                // built dialog is prefilled with the saved remark and its confirm
                                // opens the picker directly; cancelling it ends through getOver.
                                if ("true".equals(Apps.user.map.get("isShowAuditRemark"))) {
                                    isFristShowExamine = true;
                                    if (dialogExamineRemark == null) {
                                        dialogExamineRemark = new DialogExamineRemark(context);
                                        dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                getOver();
                                            }
                                        });
                                        dialogExamineRemark.show();
                                    } else {
                                        dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                getOver();
                                            }
                                        });

                                        dialogExamineRemark.show();
                                    }
                                } else {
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
									
								}
							});
						builder.create().show();
					}
				}
				break;
		}
	}
	
	/**
	 * Sends a file as the same 'audit-file' multipart part used by the crop result handler.
	 */
	private void startPhotoZoom(File f) {
		RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), f);
		MultipartBody.Part body = MultipartBody.Part.createFormData("audit-file", f.getName(), requestFile);
		String sampleText = "hello, this is description speaking";
		RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), sampleText);
		mPresenter.uploadPic(description, body);
	}
	
    /**
     * Hands off to TrainPay with passenger names, route, total and order identifiers. It then
     * closes the train list and seat screens through their static activity fields, refreshes
     * Fragment2's list, unwinds to BussinessTripManagementActivity for trip-linked orders, and
     * finishes.
     */
    private void GameOver()
	{
		if (Apps.dialog != null) {
			Apps.dialog.dismiss();
		}
		Intent intent = new Intent(context, TrainPay.class);
		intent.putExtra("flag", true);
		intent.putExtra("chengke", ck);
		intent.putExtra("city", trainTicket.departStation + "--" + trainTicket.arriveStation);
		intent.putExtra("price", "" + allprice);
		intent.putExtra("trainOrderId", trainOrderId);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("orderType", 17); // 订单类型 17-火车票
		startActivity(intent);
		TrainListActivity.activity.finish();
		TrainSeatDetails.activity.finish();
		Fragment2.refreshList();
		if (getIntent().getBooleanExtra("tripFlag", false)) {
			ActivityStack.getInstance().finishToActivity(BussinessTripManagementActivity.class, true);
		}
		finish();
	}
	
	/**
	 * Same closing steps as GameOver without the payment screen; used when approval is submitted
	 * or abandoned.
	 */
	private void getOver() {
		TrainListActivity.activity.finish();
		TrainSeatDetails.activity.finish();
		Fragment2.refreshList();
		if (getIntent().getBooleanExtra("tripFlag", false)) {
			ActivityStack.getInstance().finishToActivity(BussinessTripManagementActivity.class, true);
		}
		finish();
	}
	
	/**
	 * Taken from the customer-service configuration and forwarded to ChooseLinkMan with each
	 * passenger pick.
	 */
	private boolean isCostCenterRemarkRequired;		// 是否打开成本中心备注
	/**
	 * Set only on the standard path reached from a null picker result; it decides whether a newly
	 * built remark dialog is prefilled and whether its confirm skips ExamineRemark.
	 */
	private boolean isFristShowExamine = false;	//是否第一次显示该dialog

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
	
	/**
	 * 跳转选择审批人
	 */
	public void ExamineRemark(String message) {
		// Closes the remark dialog if one exists, marks Standardreview on the standard-only path,
		// and opens ChooseAuditMan on request 21 with the server's approvers.
		if (dialogExamineRemark != null) {
			dialogExamineRemark.dismiss();
		}

		//是否是标准审批
		if(isQuickFlag){
			Standardreview = true;
		}

		Intent intent = new Intent(context, ChooseAuditMan.class);
		auditorList.clear();
		Bundle bundle = new Bundle();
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
	 * With openUrgent the user picks fast track, which calls auditsUrgency, or standard approval,
	 * which goes through the remark dialog when 'isShowAuditRemark' is 'true' and otherwise
	 * straight to ExamineRemark. Without openUrgent only standard approval applies, so that
	 * remark-or-picker step runs at once with isQuickFlag set.
	 */
	public void isUrgentShow() {
		//弹框选择标准 还是快速通道，标准通道弹框选择审批人，快速通道不用弹框
		if (isUrgent) {//快速通道
			isQuickFlag = false;
			// 请选择审批方式
			final CustomDialog.Builder builder = new CustomDialog.Builder(context);
			builder.setMessage("请选择审批方式？");
			builder.setTitle("提示");
			
			builder.setPositiveButton("快速通道", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface di, int which) {
					// 设置成默认快速通道。
					isUrgent = true;
					di.dismiss();
					try {
						JSONArray auditModelArray = new JSONArray();
						JSONObject mainObj = new JSONObject();
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("orderType", "17");
                        jsonObject.put("orderId", trainOrderId);
                        jsonObject.put("orderNo", orderNo);
                        auditModelArray.put(jsonObject);
                        mainObj.put("auditModels", auditModelArray);
                        mPresenter.auditsUrgency(mainObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            });
            builder.setNegativeButton("标准审批", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int which) {
                    // 设置成标准通道。
                    isUrgent = false;
                    di.dismiss();
                    if ("true".equals(Apps.user.map.get("isShowAuditRemark"))) {
                        if (dialogExamineRemark == null) {
                            dialogExamineRemark = new DialogExamineRemark(context);
                            dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    getOver();
                                }
                            });
                            dialogExamineRemark.show();
                        } else {
                            dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    getOver();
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
        }else {//标准通道
            isQuickFlag = true;
            if ("true".equals(Apps.user.map.get("isShowAuditRemark"))) {
                if (dialogExamineRemark == null) {
                    dialogExamineRemark = new DialogExamineRemark(context);
                    dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getOver();
                        }
                    });
                    dialogExamineRemark.show();
                } else {
                    dialogExamineRemark.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getOver();
                        }
                    });

                    dialogExamineRemark.show();
                }
            } else {
                ExamineRemark("");
            }
        }

    }
	
	/**
	 * 获取系统时间
	 */
	public void getSystemTime()
	{
		// Fetches server time with a 60000 ms timeout. When the time falls between 06:00 and 22:30
		// and departure is more than 40 minutes away, it posts each passenger's name and ID to
		// checkBoundAccount; otherwise it closes the loading dialog with a toast.
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60000);
		String url = Port.systemTime;
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(url, new JsonHttpResponseHandler()
		{
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Failures close both dialogs; a session timeout leads to login, and every other
				// case asks the user to contact customer service.
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				mDiaLogloading.dismiss();
				try {
					if (errorResponse != null) {
						JSONObject errorJson = new JSONObject(errorResponse.toString());
						if (errorJson.has("customMsg")) {
							String CustomMsg = errorJson.getString("customMsg");
							if ("用户登录超时，页面已过期，请重新登录".equals(CustomMsg)) {
								Toast.makeText(TrainWriteOrder.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(TrainWriteOrder.this, LoginActivity.class);
								startActivity(intent);
								CommonUtil.finishActivity(CommonUtil.allActivityList);
							} else {
								Toast.makeText(context, "获取系统时间失败，请联系客服人员", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(context, "获取系统时间失败，请联系客服人员", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(context, "获取系统时间失败，请联系客服人员", Toast.LENGTH_LONG).show();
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
				mDiaLogloading.dismiss();
				Toast.makeText(context, "获取系统时间失败，请联系客服人员", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					if (Apps.dialog != null) {
						Apps.dialog.dismiss();
					}

					JSONObject dje = new JSONObject(response.toString());

					boolean flag = dje.getBoolean("success");
					if (flag) {
						// 'results' is the server time in milliseconds, formatted as HH:mm for the
						// window check and as a full timestamp for the 40-minute check.
						long zfTime = dje.getLong("results");
						// 不给订票时间段为每天的22:30至次日6点

						boolean isTime = DateTransformationUtils.isTimeRange("06:00", "22:30",
								DateTransformationUtils.getTime(zfTime, "HH:mm"));
						// Outside 06:00 to 22:30 booking stops with the opening-hours toast;
						// inside it, a second 40-minute check runs through isGreaterThanFourtyMin.
						if (isTime) {
							// 距离发车时间小于40分钟的火车票销售也将终止
							boolean isTakenTime = DateTransformationUtils.isGreaterThanFourtyMin(TrainListActivity.chooseDate
																											 + " " + trainTicket.departTime + ":00", DateTransformationUtils.getTime(zfTime, "yyyy-MM-dd HH:mm:ss"));
							// Here the departure date comes from TrainListActivity.chooseDate,
							// while juge uses trainTicket.departDate.
							if (isTakenTime) {
								mDiaLogloading.setMsg("提交订单中");
								mDiaLogloading.show();
								JSONArray oderArray = new JSONArray();
								for (int i = 0; i < List.size(); i++)
								{
									JSONObject personJiaObject1 = new JSONObject();
									// idcName is the Chinese name when present, otherwise
									// lastName/firstName, and each entry adds the chosen ID number
									// and type.
									if (!TextUtils.isEmpty(List.get(i).nameCn))
									{
										personJiaObject1.put("idcName", List.get(i).nameCn);
									}
									else
									{
										personJiaObject1.put("idcName", List.get(i).lastName + "/" + List.get(i).firstName);
									}
                                    personJiaObject1.put("idcNo", List.get(i).chooseIdcNo);       //证件号
                                    personJiaObject1.put("idcType", List.get(i).chooseidcType);      //证件类型
                                    oderArray.put(personJiaObject1);
                                }
                                mPresenter.checkBoundAccount(oderArray.toString());
                            }
                            else
                            {
                                mDiaLogloading.dismiss();
                                CommonUtil.showShortToast(context, "距离发车时间小于40分钟,本次列车已关闭售票,请选择其它车次");
                            }
                        }
                        else
                        {
                            mDiaLogloading.dismiss();
                            CommonUtil.showShortToast(context, "当前时间不可预定，火车票预定时间06：00~22：30");
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getInsurance(InsuranceBean insuranceBean) {
        // A successful non-empty result replaces list_insurance. When the user's
        // 'isTrainDefaultUseIns' setting is 'true', the product with id 7 is marked must-buy
        // before the adapter shows the list; a failure only shows msg, and an empty result keeps
        // the previous list.
        if (insuranceBean.isSuccess()) {
            if (insuranceBean.getResults()!=null && insuranceBean.getResults().size()>0) {
                list_insurance = insuranceBean.getResults();
                for (int i = 0; i < insuranceBean.getResults().size(); i++) {
                    if ("true".equals(Apps.user.map.get("isTrainDefaultUseIns")) && insuranceBean.getResults().get(i).getId() == 7) {
                        insuranceBean.getResults().get(i).setMustBuy(true);
                    }
                }
                instruceAdapter = new TrainWriteInstruceAdapter(this, this, insuranceBean.getResults());
                instruce.setAdapter(instruceAdapter);
            }
        } else {
            CommonUtil.showShortToast(this, insuranceBean.getMsg());
        }
    }

    @Override
    public void audits(AuditsUrgencyBean bean) {
        // Only a non-empty result shows the final message with the approver names and the first
        // result's end time; confirming it closes the flow through getOut.
        if (bean.getResults() != null && bean.getResults().size()>0) {
			getOut("您的订单已提交给指定审批人:" + names + "审批人会在" + DateAllUtils.getTime(bean.getResults().get(0).getEndTime()) + "前审批,请耐心等待!");
		}
    }

    @Override
    public void onetwothreeLogin(OnetwothreeLoginBean bean) {
        // Codes '1023' and '1020' open the login popup, '472' shows the message and a popup that
        // also sends a captcha, '200' with msgCode '100' records the account, shows it and opens
        // the passenger picker, and any other code only shows the message.
        if (bean.getCode().equals("1023") || bean.getCode().equals("1020")) {
            CommonUtil.backgroundAlpha(this, 0.5f);
            onetwothreeLoginPopWindow = new OnetwothreeLoginPopWindow(this , bean.getCode(),"", saveAccount, savePassword, new OnetwothreeLoginPopWindow.SubmitListener() {
                @Override
                public void submitOnClick(String account, String password, String captchaCode) {
                    saveAccount = account;
                    savePassword = password;
                    JSONObject object=new JSONObject();
                    try {
                        object.put("accountNo", account);
                        object.put("accountPwd", password);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mPresenter.onetwothreeLogin(object.toString());
                    onetwothreeLoginPopWindow.dismiss();
                }}, new OnetwothreeLoginPopWindow.CancelListener() {
                @Override
                public void cancelOnClick() {
                    onetwothreeLoginPopWindow.dismiss();
                }
            });
            onetwothreeLoginPopWindow.showAtLocation((View) findViewById(R.id.submit), Gravity.BOTTOM,0,0);
        }  else if (bean.getCode().equals("472")) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            CommonUtil.backgroundAlpha(this, 0.5f);
            onetwothreeLoginPopWindow = new OnetwothreeLoginPopWindow(this , bean.getCode(),bean.getMsg(), saveAccount, savePassword, new OnetwothreeLoginPopWindow.SubmitListener() {
                @Override
                public void submitOnClick(String account, String password, String captchaCode) {
                    saveAccount = account;
                    savePassword = password;
                    JSONObject object=new JSONObject();
                    try {
                        object.put("accountNo", account);
                        object.put("accountPwd", password);
                        object.put("captchaCode", captchaCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mPresenter.onetwothreeLogin(object.toString());
                    onetwothreeLoginPopWindow.dismiss();
                }}, new OnetwothreeLoginPopWindow.CancelListener() {
                @Override
                public void cancelOnClick() {
                    onetwothreeLoginPopWindow.dismiss();
                }
            });
            onetwothreeLoginPopWindow.showAtLocation((View) findViewById(R.id.submit), Gravity.BOTTOM,0,0);
        } else if(bean.getCode().equals("200") && bean.getResults().getMsgCode().equals("100")){
            plainAccountNo=bean.getResults().getPlainAccountNo();
            accountNo=bean.getResults().getAccountNo();
            accountPwd=bean.getResults().getAccountPwd();

            rl_onetwothree_account.setVisibility(View.VISIBLE);
            tv_onetwothree_account.setText("已绑定12306账户："+plainAccountNo);

            Intent intent = new Intent(context, ChooseLinkMan.class);
            intent.putExtra("isCostCenterRemarkRequired", isCostCenterRemarkRequired);
            intent.putExtra("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
            // 3 是火车
            intent.putExtra("type", 3);
            if (List.size() > 0) {
                intent.putExtra("flag", true);
            } else {
                intent.putExtra("flag", false);
            }
            intent.putExtra("selectedLinkman", (Serializable) List);
            startActivityForResult(intent, 10);
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        
    }
    
    @Override
    public void auditsUrgency(AuditsUrgencyBean bean)
    {
        // Code 200 means the fast-track request was accepted and payment opens; any other code
        // shows msg and the flow stays on this screen.
        if (bean.getCode() == 200)
        {
            GameOver();
        }
        else
        {
            CommonUtil.showShortToast(this, bean.getMsg());
        }

    }
    
    @Override
    public void directPay() {
        // The presenter's direct-pay signal takes the same route as an order without approval.
        GameOver();
    }

    /**
     * Plain 12306 account name from the login check, shown in the account row and sent as
     * username12306.
     */
    private String plainAccountNo = "";//已绑定的12306账户(明文)
    /**
     * Account and password returned by BindAccountActivity on request 1; newOrder sends them for
     * non-12306 orders when both are non-empty.
     */
    private String bindAccount;//绑定12306账号
    private String bindPassword;//绑定12306账号密码
    @Override
    public void checkBoundAccount(CheckBoundAccountBean bean) {
        // A non-empty result lists the passengers for whom binding a 12306 account is advised.
        // Example: two results give the notice, a blank line, then one 'name, ID number' line
        // each.
        if (bean.getResults().size() > 0) {
            String mms = "以下乘客第三方订票次数过多,为提高客户出票成功率,建议绑定12306";
            for (int i = 0; i < bean.getResults().size(); i++) {
                if (i == 0) {
                    mms = mms + "\n\n" + "姓名:" + bean.getResults().get(i).getIdcName() + "   证件号:" + bean.getResults().get(i).getIdcNo();
                } else {
                    mms = mms + "\n" + "姓名:" + bean.getResults().get(i).getIdcName() + "   证件号:" + bean.getResults().get(i).getIdcNo();
                }
            }
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
            customBuilder.setTitle("提示");
            customBuilder.setMessage(mms);
            // Continuing without binding upserts the passengers, which leads to newOrder through
            // addUpdateTravelPerson.
            customBuilder.setNegativeButton("不绑定，继续预定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    JSONArray array = new JSONArray();
                    try {
                        for(int i = 0;i<List.size();i++){
                            JSONObject jo = new JSONObject();
                            jo.put("birthday", List.get(i).birthday);//出生日期	card为身份证时，必传
                            jo.put("companyId", List.get(i).companyId);//所属公司ID
                            if(List.get(i).isneedid){
                                jo.put("contactId", List.get(i).contactId);//常用联系人标识，多个以逗号拼接的字符串。
                            }
                            if(List.get(i).costCenterId!=0){
                                jo.put("costCenterId", List.get(i).costCenterId);
                            }
                            if(!TextUtils.isEmpty(List.get(i).nameCn)){
                                jo.put("name", List.get(i).nameCn);//姓名
                            }
                            if(!TextUtils.isEmpty(List.get(i).lastName)){
                                jo.put("lastName", List.get(i).lastName);////登记姓
                            }
                            if(!TextUtils.isEmpty(List.get(i).firstName)){
                                jo.put("firstName", List.get(i).firstName);////登记名
                            }
                            if(!TextUtils.isEmpty(List.get(i).phone)){
                                jo.put("mobilephone", List.get(i).phone);
                            }
                            if(!TextUtils.isEmpty(List.get(i).email)){
                                jo.put("email", List.get(i).email);
                            }
                            if(!TextUtils.isEmpty(List.get(i).nationalityCode)){
                                jo.put("nationalityCode", List.get(i).nationalityCode);
                            }
                            jo.put("sex", List.get(i).sex);
                            if (TextUtils.isEmpty(List.get(i).relevantUser)) {
                                jo.put("relevantUser", List.get(i).userId);
                            } else {
                                jo.put("relevantUser", List.get(i).relevantUser);
                            }
                            JSONArray ids = new JSONArray();
                            JSONObject json = new JSONObject();
                            json.put("contactId", List.get(i).contactId);
                            json.put("idcNo", List.get(i).chooseIdcNo);
                            json.put("idcType", List.get(i).chooseidcType);
                            json.put("idcTypeName", List.get(i).chooseIdcName);
                            json.put("expire", List.get(i).chooseExpire);
                            ids.put(json);
                            jo.put("ids", ids);
                            array.put(jo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mDiaLogloading.setMsg("提交订单中");
                    mPresenter.addUpdateTravelPerson(array.toString());
                }
            });
            // Binding opens BindAccountActivity on request 1, whose result repeats the upsert with
            // the bound account stored.
            customBuilder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // 绑定账户
                    toActivityForResult(BindAccountActivity.class, null, 1);
                }
            });
            customBuilder.create().show();
        } else {
            // Nobody is flagged, so the passengers are upserted at once with the same fields as in
            // the dialog path.
            JSONArray array = new JSONArray();
            try {
                for(int i = 0;i<List.size();i++){
                    JSONObject jo = new JSONObject();
                    jo.put("birthday", List.get(i).birthday);//出生日期	card为身份证时，必传
                    jo.put("companyId", List.get(i).companyId);//所属公司ID
                    if(List.get(i).isneedid){
                        jo.put("contactId", List.get(i).contactId);//常用联系人标识，多个以逗号拼接的字符串。
                    }
                    if(List.get(i).costCenterId!=0){
                        jo.put("costCenterId", List.get(i).costCenterId);
                    }
                    if(!TextUtils.isEmpty(List.get(i).nameCn)){
                        jo.put("name", List.get(i).nameCn);//姓名
                    }
                    if(!TextUtils.isEmpty(List.get(i).lastName)){
                        jo.put("lastName", List.get(i).lastName);////登记姓
                    }
                    if(!TextUtils.isEmpty(List.get(i).firstName)){
                        jo.put("firstName", List.get(i).firstName);////登记名
                    }
                    if(!TextUtils.isEmpty(List.get(i).phone)){
                        jo.put("mobilephone", List.get(i).phone);
                    }
                    if(!TextUtils.isEmpty(List.get(i).email)){
                        jo.put("email", List.get(i).email);
                    }
                    if(!TextUtils.isEmpty(List.get(i).nationalityCode)){
                        jo.put("nationalityCode", List.get(i).nationalityCode);
                    }
                    jo.put("sex", List.get(i).sex);
                    if (TextUtils.isEmpty(List.get(i).relevantUser)) {
                        jo.put("relevantUser", List.get(i).userId);
                    } else {
                        jo.put("relevantUser", List.get(i).relevantUser);
                    }
                    JSONArray ids = new JSONArray();
                    JSONObject json = new JSONObject();
                    json.put("contactId", List.get(i).contactId);
                    json.put("idcNo", List.get(i).chooseIdcNo);
                    json.put("idcType", List.get(i).chooseidcType);
                    json.put("idcTypeName", List.get(i).chooseIdcName);
                    json.put("expire", List.get(i).chooseExpire);
                    ids.put(json);
                    jo.put("ids", ids);
                    array.put(jo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mDiaLogloading.setMsg("提交订单中");
            mPresenter.addUpdateTravelPerson(array.toString());
        }
    }

    @Override
    public void addUpdateTravelPerson(AddUpdateFrequentPassengerBean bean) {
		// Copies returned contact IDs onto the passengers, matching Chinese names against getName,
		// or firstName plus lastName against getFullName; example: firstName 'A' and lastName 'B'
		// are compared as 'AB'. Each passenger stops at its first match, and unmatched passengers
		// keep their old ID.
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
        // The order is posted only if the network check passes, with the loading dialog shown
        // again because the earlier steps may have closed it.
        if(NetUtils.isNetworkErrThenShowMsg()){
            mDiaLogloading.setMsg("提交订单中");
            mDiaLogloading.show();
            newOrder();
        }
    }

    @Override
    public void auditsCheckString(String s) {
        // Approval with the remark check finishes the flow without a payment screen.
        getOver();
    }

    @Override
    public void getDate(SystemDateBean bean) {
        // The server result becomes SystemDate, which juge compares against the departure time.
        SystemDate = bean.getResults();
    }

    @Override
    public void getDateFalse() {
        // With no server time, the local timestamp is used so that juge still has a number to
        // parse.
        SystemDate = DateTransformationUtils.timeStamp();
    }

    @Override
    public void auditsString(String s) {
        // Plain approval submission ends the flow the same way.
        getOver();
    }
    
    /**
     * Remark dialog for standard approval. On confirm its text is saved to SharedPreferences
     * 'remark' under 'edittext' and later sent as applyRemark; touching outside does not close it,
     * and the outer class builds it once and reuses it.
     */
    public class DialogExamineRemark extends Dialog
	{
		private Button btn_confirm;// 确认按钮
		private EditText et_content;// 确认内容
		
		/**
		 * Reads isFristShowExamine only here, so a reused dialog keeps whatever text it was built
		 * with.
		 */
		public DialogExamineRemark(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_examine_remark);
			btn_confirm = (Button) findViewById(R.id.btn_confirm);
			et_content = (EditText) findViewById(R.id.et_content);
			setCanceledOnTouchOutside(false);
			// 提取EditText中的数据
			if (isFristShowExamine) {
				// Prefills with the remark saved on an earlier confirm, or an empty string if none
				// exists.
				SharedPreferences shared = getSharedPreferences("remark", Context.MODE_PRIVATE);
				et_content.setText(shared.getString("edittext", ""));
			}
			btn_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The remark is saved before choosing the next step, so request 21 can read it
					// as applyRemark.
					dismiss();
					//存数据
					SharedPreferences.Editor editor = getSharedPreferences("remark", MODE_PRIVATE).edit();
					editor.putString("edittext", et_content.getText().toString().trim());
					editor.commit();
					//第一次进来没有备注时弹框备注没退出来，弹框选择审批人；已经备注有退出来，已经备注过了，选不选人都可以下单；
                    if (isFristShowExamine) {
                        // The approver picker opens with the server's approvers, rebuilt into
                        // auditorList exactly as in ExamineRemark.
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
                    }else {
                        // Unlike the branch above, ExamineRemark also sets Standardreview when
                        // isQuickFlag is true.
                        ExamineRemark(et_content.getText().toString().trim());
					}
				}
			});
		}
	}

    /**
     * 提示对话框，所有处理完成之后走的对话框
     * @param message
     */
    private void getOut(String message) {
        // Final notice; confirming closes the train list and seat screens, refreshes Fragment2,
        // unwinds trip-linked orders and finishes, like getOver.
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
        customBuilder.setMessage(message);
        customBuilder.setTitle("提示");
        customBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TrainListActivity.activity.finish();
                TrainSeatDetails.activity.finish();
                Fragment2.refreshList();
                if (getIntent().getBooleanExtra("tripFlag", false)) {
                    ActivityStack.getInstance().finishToActivity(BussinessTripManagementActivity.class, true);
                }
                finish();
            }
         });
        customBuilder.create().show();
    }

    @Override
    public void getKefuConfiguration(KefuConigurationBean bean) {
        // Stores the travel-token rule and cost-center remark flag read by later steps.
        OrderLimitByTravelToken = bean.getResults().isOrderLimitByTravelToken();
        isCostCenterRemarkRequired = bean.getResults().isCostCenterRemarkRequired();
        // The fee label reads '+服务费¥' followed by the fee, so 20.0 shows as '+服务费¥20.0'; a missing
        // or zero fee clears it, and the total includes the fee from the next getPrice call.
        if (bean.getResults().getTrainServiceOnline() != null) {
            servicePrice = bean.getResults().getTrainServiceOnline().doubleValue();
            if (servicePrice == 0) {
                textView10.setText("");
            } else {
                textView10.setText("+服务费¥" + servicePrice);
            }
        } else {
            servicePrice = 0;
            textView10.setText("");
        }
    }

    @Override
    protected Integer getMenuInfo() {
        // No menu for this screen.
        return null;
    }

	@Override
	public void getUpLoadPic(UpLoadPicBean bean) {
		// Stores the upload URL, which the image option of the voucher popup requires before it
		// continues.
		upLoadPicUrl = bean.getResults();
		CommonUtil.showShortToast(this,"图片上传成功");
        // Deletes saveDir/filename, the capture location, and sends a media-scan broadcast so the
        // gallery drops it.
        File fileDir = new File(saveDir);
        File file = new File(fileDir, filename);
        if (file.exists()) {
            file.delete();
            // 通知系统刷新相册
            Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intentBc.setData(Uri.fromFile(file));
            sendBroadcast(intentBc);
        }
        photo =null;
	}
	
	@Override
	public void trainCheckLeft(TrainCheckLeftBean bean) {
		// Zero remaining tickets stops submission with a toast.
		if (bean.getResults() == 0) {
			CommonUtil.showShortToast(context, "该座位余票不足，请选择其余座位或车次");
		} else {
			// Seats are optional, but a partial selection is refused: either none or one per
			// passenger. Example: 1 of 3 chosen blocks submission, while 0 or 3 passes.
			if (chooseNum != 0 && chooseNum != allNum) {
				CommonUtil.showLongToast(this, "请给所有人员选择座位");
				return;
			}
			// After juge passes, any OrderLimitByTravelToken other than FALSE shows the voucher
			// popup; FALSE skips it and goes straight to the server-time check.
			if (juge()) {
				//增加选出差凭证逻辑
				if (!Boolean.FALSE.equals(OrderLimitByTravelToken)) {
					// The window is dimmed before the popup opens, anchored to the bottom of the
					// submit view.
					CommonUtil.backgroundAlpha(this, 0.5f);
					popWindow = new BussinessVoucherPopWindow(this, this, new BussinessVoucherPopWindow.SubmitListener() {
						@Override
						public void submitOnClick(String ischoosephoto, String tripNumber, String authenticator) {
                            // '1' selects the image voucher, which goes ahead only once an upload
                            // URL exists and sets isExsitfile; any other value keeps the typed
                            // trip number and authorizer.
                            if (ischoosephoto.equals("1")) {
                                if (!TextUtils.isEmpty(upLoadPicUrl)) {
                                    isExsitfile = true;
                                    mDiaLogloading.setMsg("获取系统时间中");
                                    mDiaLogloading.show();
                                    if(NetUtils.isNetworkErrThenShowMsg()){
                                        getSystemTime();
                                    }
                                    popWindow.dismiss();
                                } else {
                                    CommonUtil.showShortToast(TrainWriteOrder.this, "请选择图片");
                                }
                            } else {
                                // The popup's authorizer value is stored in the outer field, which
                                // the parameter of the same name hides.
                                tripNo = tripNumber;
                                TrainWriteOrder.this.authenticator = authenticator;
                                mDiaLogloading.setMsg("获取系统时间中");
                                mDiaLogloading.show();
                                if(NetUtils.isNetworkErrThenShowMsg()){
                                    getSystemTime();
                                }
                                popWindow.dismiss();
                            }
                        }}, new BussinessVoucherPopWindow.CancelListener() {
						@Override
						public void cancelOnClick() {
							// Cancelling drops the uploaded image URL, so a later image voucher
							// needs a new upload.
							upLoadPicUrl = "";
							popWindow.dismiss();
						}
					}, new BussinessVoucherPopWindow.TakePhoteListener() {
						@Override
						public void takephotol() {
							// Capturing needs camera and both storage permissions; missing ones
							// are requested with code 1.
							String permission[] = new String[] {
									Manifest.permission.CAMERA,
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE
							};
							if ((ActivityCompat.checkSelfPermission(context, permission[0])) == PackageManager.PERMISSION_GRANTED
									&& (ActivityCompat.checkSelfPermission(context, permission[1])) == PackageManager.PERMISSION_GRANTED
									&& (ActivityCompat.checkSelfPermission(context, permission[2])) == PackageManager.PERMISSION_GRANTED) {

								takePhoto();
							} else {

								ActivityCompat.requestPermissions(activity, permission, 1);
							}

						}
					}, new BussinessVoucherPopWindow.ChoosePhotoListener() {
						@Override
						public void choosephotel() {
							// Picking checks only the two storage permissions, but all three are
							// requested when either is missing.
							String permission[] = new String[] {
									Manifest.permission.CAMERA,
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE
							};
							if ((ActivityCompat.checkSelfPermission(context, permission[1])) == PackageManager.PERMISSION_GRANTED
									&& (ActivityCompat.checkSelfPermission(context, permission[2])) == PackageManager.PERMISSION_GRANTED) {

								choosePhoto();
							} else {
								ActivityCompat.requestPermissions(activity, permission, 1);

							}

						}
					});
					popWindow.showAtLocation((View) findViewById(R.id.submit), Gravity.BOTTOM, 0, 0);
				} else {
					mDiaLogloading.setMsg("获取系统时间中");
					mDiaLogloading.show();
					if(NetUtils.isNetworkErrThenShowMsg()){
						getSystemTime();
					}
				}
			}
		}
	}
    /**
     * 下面是图片上传处理
     */
    private void choosePhoto() {
        // The picked image comes back on Constant.CHOOSE_PHOTO and goes to cropPhoto.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, Constant.CHOOSE_PHOTO);
    }
    /**
     * captureFile is the camera output, cameraFile the cached file deleted after upload, and
     * rootFile the external storage root set in initView.
     */
    private File captureFile;
    private File cameraFile, rootFile;
    private void takePhoto() {
        // Without mounted external storage nothing is launched and no message is shown.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        }
        // The capture goes to rootFile/filename, the file getUpLoadPic deletes after upload.
        captureFile = new File(rootFile, filename);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //兼容android7.0 使用共享文件的形式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later the camera app gets a FileProvider URI plus write permission,
            // since file URIs cannot be shared there.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName(), captureFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(captureFile));// 传递路径
        }
        startActivityForResult(intent, Constant.TAKE_PHOTO);
    }

    private Bitmap photo;// 图片
    /**
     * Folder and file name of the captured image; both are external-storage paths.
     */
    String saveDir = Environment.getExternalStorageDirectory() + "";    // 存放照片的文件夹
    String filename = "Voucher_image.jpg";
    /**
     * Decodes the image at path and writes it to cropFile as JPEG at quality 100, returning
     * cropFile's path; null comes back when storage is unmounted or the write fails.
     */
    public String saveImage(String path) {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        FileOutputStream b = null;

        try {

            b = new FileOutputStream(cropFile);
            // 把数据写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
            b.flush();
            b.close();
            return cropFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private File cropFile;
    /**
     * Asks a crop activity for a square crop scaled to 300 × 300, written to rootFile/avatar.jpg
     * instead of being returned as data, and asks for PNG output; the result arrives on
     * Constant.CROP_PHOTO.
     */
    private void cropPhoto(Uri uri) {
        cropFile = new File(rootFile, "avatar.jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);// 输出图片大小
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));//这个uri指向 裁剪之后的图片
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivityForResult(intent, Constant.CROP_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs the capture or the pick again based only on the request code matching
        // Constant.TAKE_PHOTO or Constant.CHOOSE_PHOTO.
        if (requestCode == Constant.TAKE_PHOTO) {
            takePhoto();
        } else if (requestCode == Constant.CHOOSE_PHOTO) {
            choosePhoto();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Accepts ID types 1, 2, 3 and 5 and rejects all others; juge calls it only for types other
     * than 1, which it validates separately.
     */
    private boolean jugeCard(int type)// 证件类型是否可用于购票
    {
        switch (type) {
            case 1:
            case 2:
            case 3:
                return true;
            case 5:
                return true;
            default:
                return false;
        }
    }

}
