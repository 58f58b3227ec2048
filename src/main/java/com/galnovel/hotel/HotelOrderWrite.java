/*
 * Drives the hotel order-entry screen. It shows the stay, room and contact details taken from
 * HotelDetails, Apps.user and SPUtils, prices the booking, and lets the user pick the room count,
 * latest arrival time and guests before routing submission. initView reads the dates, fills the
 * views and prices locally, then refreshes the rate plan over HTTP: a successful refresh reprices,
 * and a failed one disables the submit view. The system-time callback sets a default arrival time
 * and, for some plans, asks for a guarantee rule. Submitting runs jugeRoom, sometimes a budget
 * check, then either server validation or a direct jump to HotelSubmitOrderActivity.
 */
package com.galnovel.hotel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.GuaranteeRuleBean;
import com.cydevex.mvp.bean.HotelConfigureMoneyBean;
import com.cydevex.mvp.bean.HotelOrderWriteBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.presenter.impl.HotelOrderWritePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.view.HotelOrderWriteView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.UtilPersonID;
import com.braravel.bean.CommonUsers;
import com.braravel.main.ChooseLinkMan;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.HotelTimeAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.HotelRatePlans;
import com.galnovel.bean.XinChengdan;
import com.galnovel.compass.AddInformationActivity;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click handler for its own views and as the HotelOrderWriteView of
 * HotelOrderWritePresenterImpl. Each presenter request made here pairs with an overridden callback
 * below: system time with getData or getDateFalse, the guarantee rule with guaranteeRule,
 * validation with dataValidate, and budget configuration with getHotelConfigureMoney. Static
 * fields carry the room count, total, guests and arrival time between these callbacks.
 */
public class HotelOrderWrite extends BaseBActivity<HotelOrderWritePresenterImpl> implements
        View.OnClickListener, HotelOrderWriteView {

    private Context context;
    /**
     * Static handle assigned to the current instance in initView, so it points at the most
     * recently created instance of this screen.
     */
    public static Activity activity;

    /**
     * Labels for the room-count dialog, refilled with 1间 to 10间 each time showDialog opens; a
     * row's position plus one is the room count.
     */
    private List<String> list1;
    private List<String> list2;//到店时间选项
    /**
     * Selected guests. It is static so that delete can reach it. initView resets it to an empty
     * list, request 10 replaces it with the chooser's list, request 13 edits one entry in place,
     * and jugeRoom checks it before any submission.
     */
    public static List<CommonUsers> choose;
    /**
     * Filled from the "json" extra only when the "flag" extra is true; initView never clears it,
     * so otherwise it keeps its earlier value.
     */
    public static XinChengdan xcd = null;

    /**
     * danbao works as the submit view: its click starts order submission, and a failed rate-plan
     * refresh changes it to 房间不可售 and makes it unclickable. textView3 receives the guarantee text
     * built in guaranteeRule.
     */
    private TextView rudian,//入店
            lidian,//离店
            hotelName,//酒店名字
            hotelRoom,//房型名字
            textView5,//床型/宽带
            textView16,//晚
            textView23,//到店时间
            textView25,// 房间数量
            textView3, info_name,
            info_mobile, //手机号码
            info_email, danbao;
    /**
     * Service-fee label. It is hidden when the plan's orderServicePrice is not above zero, and
     * shown once serverPrice is anything other than the literal "0".
     */
    private TextView tv_server_count;

    private String systemDate;//系统时间
    /**
     * Set only by getData or getDateFalse, in "yyyy-MM-dd HH:mm" form. showDialog1 and jugeRoom
     * parse it, so both assume that one of those callbacks has already run.
     */
    private String systemDateHour;//系统日期和时间
    /**
     * Both dates are read from SPUtils as strings. Arrival times are built by appending " HH:00"
     * to the start date and are later parsed as "yyyy-MM-dd HH:mm", so the stored dates are
     * expected in yyyy-MM-dd form.
     */
    private String hotel_start_room, hotel_end_room;//入住日期，退房日期
    /**
     * Contact name, mobile and email. initData copies them from Apps.user and request 11 replaces
     * them.
     */
    public static String information1, information2, information3;
    /**
     * Room count. It is reset to 1 in initView because static values outlive the activity. The
     * room dialog sets it, and it multiplies into the room total, the rate-based service fee and
     * the guarantee amount.
     */
    public static int number = 1;//默认房间数量
    /**
     * Room total without the service fee, rebuilt from zero by each getPrice call. It is sent as
     * floorPrice for validation and compared against the remaining budget.
     */
    public static double allprice = 0;//默认交易总额
    /**
     * Latest arrival time in "yyyy-MM-dd HH:mm" form. It starts as the default chosen in getData
     * or getDateFalse and is then replaced by whatever row the arrival dialog picks. It is sent
     * with validation and guarantee-rule requests and checked by jugeRoom.
     */
    public static String latestArrivalTime;
    public static int priceHotel = 0;
    /**
     * Adapter for the guest list, created only when request 10 returns; request 13 and delete call
     * notifyDataSetChanged on it.
     */
    public static HotelPersonAdapter adapter;

    private HotelTimeAdapter timeAdapter;
    private HotelTimeAdapter timeAdapter1;
    /**
     * Static, like price and fuhao, so that the static delete method can resize this list.
     */
    private static ListView listview;
    private static TextView price;
    private ListView listView;
    /**
     * builder holds the room-count dialog and builder1 the arrival-time dialog. Each is rebuilt on
     * every open and dismissed from its own item click.
     */
    private Dialog builder, builder1;
    private boolean isDaoFu = false;
    /**
     * Guarantee amount text that guaranteeRule builds as currency symbol plus amount times rooms.
     * It stays empty until that callback runs and is forwarded to HotelGuaranteePay.
     */
    private String danbao_price = "";
    private ImageView changInfo;
    private LinearLayout arrive;//到店时间
    private LinearLayout left, addperson;
    /**
     * Currency symbol chosen in getPrice. It prefixes the service-fee label and is passed on as
     * the fuhao extra.
     */
    private static TextView fuhao;
    private TextView tv_all_room_money;
    private LinearLayout showGuaranteeAmount;
    private LinearLayout showHotelDetails;//酒店详情
    private static int day;
    /**
     * Service fee as a decimal string. getPrice overwrites it only when orderServicePrice is above
     * zero, then parses it and adds it to allprice for the payable total.
     */
    private String serverPrice = "0";//设置默认服务费为0
    private String orderNo;
    private LinearLayout hotelrooms;//房间数量

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotelorderwrite;
    }

    @Override
    protected HotelOrderWritePresenterImpl createPresenter() {
        return new HotelOrderWritePresenterImpl();
    }

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);//将活动加入集合中
        setTitleResId(R.string.submit_order);
        initToolBar(false);
        //1.获得当前时间和日期
        systemDate = DateTransformationUtils.getTime(Long.valueOf(DateTransformationUtils.timeStamp()), "yyyy-MM-dd");

        // systemDate above starts from the device clock so that isToday checks work before the
        // server time arrives. The static guest list is replaced with an empty one on each launch,
        // so a previous booking's guests do not carry over.
        choose = new ArrayList<>();//实例化入住人列表
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();

        // context and activity both point at this instance; context is used for the toasts,
        // dialogs and intents throughout.
        context = this;
        activity = this;

        //2.读取传入的行程单数据
        if (this.getIntent().getBooleanExtra("flag", false)) {
            // A JSONException from the extra is only printed, leaving xcd unchanged.
            try {
                xcd = XinChengdan.createFromJson(new JSONObject(getIntent().getStringExtra("json")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Static values from an earlier booking are cleared here; getPrice rebuilds allprice
        // shortly after.
        number = 1;//默认房间数量
        allprice = 0;//默认0

        //3.获取预订日期
        hotel_start_room = "" + SPUtils.get(this, "login_account", "hotelStartDate", "");//入住日期
        hotel_end_room = "" + SPUtils.get(this, "login_account", "hotelEndDate", "");//退房日期

        //4.初始化控件
        textView3 = (TextView) (findViewById(R.id.textView3));//担保金额
        info_name = (TextView) (findViewById(R.id.info_name));//联系人姓名
        info_mobile = (TextView) (findViewById(R.id.info_mobile));//手机号码
        info_email = (TextView) (findViewById(R.id.info_email));//邮箱
        listview = (ListView) findViewById(R.id.listview);
        tv_server_count = (TextView) findViewById(R.id.tv_server_count);
        tv_all_room_money = (TextView) findViewById(R.id.tv_all_room_money);
        fuhao = (TextView) findViewById(R.id.fuhao);
        showGuaranteeAmount = (LinearLayout) findViewById(R.id.showGuaranteeAmount);
        showHotelDetails = (LinearLayout) findViewById(R.id.showHotelDetails);
        changInfo = (ImageView) findViewById(R.id.changInfo);
        arrive = (LinearLayout) findViewById(R.id.arrive);
        left = (LinearLayout) findViewById(R.id.left);
        addperson = (LinearLayout) findViewById(R.id.addTravelPerson);
        danbao = (TextView) findViewById(R.id.danbao);
        rudian = (TextView) findViewById(R.id.rudian);
        lidian = (TextView) findViewById(R.id.lidian);
        hotelName = (TextView) findViewById(R.id.hotelName);
        hotelRoom = (TextView) findViewById(R.id.hotelRoom);
        textView5 = (TextView) findViewById(R.id.textView5);
        textView16 = (TextView) findViewById(R.id.textView16);
        price = (TextView) findViewById(R.id.textView20);
        textView23 = (TextView) findViewById(R.id.textView23);
        textView25 = (TextView) findViewById(R.id.textView25);

        hotelrooms = (LinearLayout) findViewById(R.id.hotelrooms);//选择房间数量
        listView = (ListView) findViewById(R.id.listView);

        // All clickable views share onClick, which dispatches on the view id.
        hotelrooms.setOnClickListener(this);
        danbao.setOnClickListener(this);
        left.setOnClickListener(this);
        addperson.setOnClickListener(this);
        changInfo.setOnClickListener(this);
        showHotelDetails.setOnClickListener(this);
        arrive.setOnClickListener(this);
        // initData must run first: it shows the dates, sets the contact statics and starts the
        // system-time request. getPrice then prices from the plan already in
        // HotelDetails.RatePlans. getHotelListRooms replaces that plan and prices again when it
        // succeeds.
        initData();//为控件设置数据
        getPrice();
        // The rate-plan refresh starts only when this check returns true. Otherwise the locally
        // computed price stays on screen and danbao stays enabled.
        if (NetUtils.isNetworkErrThenShowMsg()) {
            Apps.show(context, "正在查询");
            getHotelListRooms();//网络请求获取数据
        }
    }

    /**
     * @Description: 初始化界面数据，并请求系统时间
     */
    private void initData() {
        // The loading message is set before the request; the answer is handled in getData or
        // getDateFalse, which set the default arrival time.
        mDiaLogloading.setMsg("获取系统时间中");    //展示正在加载的动画
        mPresenter.getData();//调用接口
        // A single try covers every step. A missing HotelDetails or Apps.user value, or a night
        // count that does not parse, therefore aborts the remaining lines silently; day then keeps
        // its previous value, for example.
        try {
            rudian.setText(hotel_start_room);
            lidian.setText(hotel_end_room);
            hotelName.setText(HotelDetails.hotelDetails.hotelName);
            hotelRoom.setText(HotelDetails.chooseRoom.roomName + " " + HotelDetails.RatePlans.ratePlanName);
            textView5.setText(HotelDetails.chooseRoom.bedtypeInfo + "/" + HotelDetails.chooseRoom.broadnetInfo);
            // getTwoDay takes the end date first; its string result is shown before 晚 and is
            // parsed into day below.
            textView16.setText("共" + DateAllUtils.getTwoDay(hotel_end_room, hotel_start_room) + "晚");
            info_name.setText(Apps.user.nameCn);
            info_mobile.setText(Apps.user.mobilephone);
            info_email.setText(Apps.user.email);
            information1 = Apps.user.nameCn;
            information2 = Apps.user.mobilephone;
            information3 = Apps.user.email;
            // The guarantee row is shown only when the rate plan carries a guarantee description;
            // the amount is filled in later by guaranteeRule.
            if (StringUtils.hasText(HotelDetails.RatePlans.guaranteeDescription)) {
                String ss = "担保金额：";
                if (HotelDetails.RatePlans.currencyCode.equals("HKD")) {
                    ss += "HK$";
                } else if (HotelDetails.RatePlans.currencyCode.equals("MOP")) {
                    ss += "MOP$";
                } else if (HotelDetails.RatePlans.currencyCode.equals("CNY")) {
                    ss += "¥";
                } else if (HotelDetails.RatePlans.currencyCode.equals("TWD")) {  //台币
                    price.setText("NT$" + new DecimalFormat("#,##0.00").format(allprice));
                    ss += "NT$";
                } else {
                    ss += "¥";
                }
                showGuaranteeAmount.setVisibility(View.VISIBLE);//直接设置可见
            } else {
                showGuaranteeAmount.setVisibility(View.GONE);
            }
            day = Integer.parseInt(DateAllUtils.getTwoDay(hotel_end_room, hotel_start_room));//入住天数
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;

            // Opens ChooseLinkMan with request code 10, passing the room count and the current
            // selection; onActivityResult case 10 receives the returned list.
            case R.id.addTravelPerson:
                //行程添加出行人
                Intent intent2 = new Intent(context, ChooseLinkMan.class);
                intent2.putExtra("type", 2);
                intent2.putExtra("number", number);
                intent2.putExtra("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
                intent2.putExtra("tripStyle", "hotel");
                // flag is true exactly when at least one guest is already chosen.
                if (choose.size() > 0) {
                    intent2.putExtra("flag", true);
                } else {
                    intent2.putExtra("flag", false);
                }
                intent2.putExtra("selectedLinkman", (Serializable) choose);//传递选择的出行人
                startActivityForResult(intent2, 10);
                break;

            // Submit. Trip bookings first ask the presenter for the trip's budget configuration,
            // and submission continues in getHotelConfigureMoney. Other bookings go straight to
            // jugeRoom and the branch below, which getHotelConfigureMoney repeats.
            case R.id.danbao: {
                if (this.getIntent().getBooleanExtra("tripFlag", false)) {
                    mDiaLogloading.setMsg("获取酒店配置中");
                    mPresenter.getHotelConfigureMoney("" + SPUtils.get(this, "level", "travelTripId", ""));
                } else {
                    boolean is = jugeRoom();
                    if (is == true) {
                        // Plans whose code starts with "cp" or "lp", or whose bizPartner is 3 or
                        // 4, skip server validation and open HotelSubmitOrderActivity directly;
                        // all other plans are validated first. substring(0, 2) needs a code of at
                        // least two characters.
                        if (!HotelDetails.RatePlans.ratePlanCode.substring(0, 2).equals("cp")
                                && !HotelDetails.RatePlans.ratePlanCode.substring(0, 2).equals("lp")
                                && (HotelDetails.RatePlans.bizPartner != 3 && HotelDetails.RatePlans.bizPartner != 4)) {
                            //进行验证

                            JSONObject object = new JSONObject();
                            try {
                                object.put("arrivalDate", hotel_start_room);
                                object.put("departureDate", hotel_end_room);
                                object.put("latestArrivalTime", latestArrivalTime);
                                object.put("ratePlanCode", HotelDetails.RatePlans.ratePlanCode);
                                object.put("floorPrice", allprice);
                                object.put("numberOfRooms", number);
                                object.put("hotelCode", HotelDetails.hotelId);
                                object.put("roomTypeId", HotelDetails.RatePlans.RoomTypeId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDiaLogloading.setMsg("核对订单中");
                            mPresenter.setdataValidate(object.toString());
                        } else {
                            // The extras give the submit screen the room text, dates, service-fee
                            // settings, currency symbol, guest names, first-night price, total,
                            // contact and room count.
                            Intent intent = new Intent(this, HotelSubmitOrderActivity.class);
                            intent.putExtra("roominfo", HotelDetails.chooseRoom.roomName + " " + HotelDetails.RatePlans.ratePlanName);
                            intent.putExtra("roomsize", HotelDetails.chooseRoom.bedtypeInfo + "/" + HotelDetails.chooseRoom.broadnetInfo);
                            intent.putExtra("starttime", hotel_start_room);
                            intent.putExtra("endtime", hotel_end_room);
                            intent.putExtra("orderServicePrice", HotelDetails.RatePlans.orderServicePrice);
                            intent.putExtra("isNumOfServicePrice", HotelDetails.RatePlans.isNumOfServicePrice);
                            intent.putExtra("tripFlag", this.getIntent().getBooleanExtra("tripFlag", false));
                            intent.putExtra("fuhao", fuhao.getText().toString());
                            // Each guest is listed by nameCn, or as lastName/firstName when nameCn
                            // is empty.
                            ArrayList<String> peoplelist = new ArrayList<>();
                            for (int i = 0; i < choose.size(); i++) {
                                if (!TextUtils.isEmpty(choose.get(i).nameCn)) {
                                    peoplelist.add(choose.get(i).nameCn);
                                } else {
                                    peoplelist.add(choose.get(i).lastName + "/" + choose.get(i).firstName);
                                }
                            }
                            intent.putStringArrayListExtra("peoplelist", peoplelist);
                            // oneprice is the first night's salePrice only, even when the plan has
                            // several nightly rates.
                            intent.putExtra("oneprice", "" + HotelDetails.RatePlans.nightlyRates.get(0).salePrice);
                            intent.putExtra("allprice", "" + allprice);
                            intent.putExtra("contactname", Apps.user.nameCn);
                            intent.putExtra("contactphone", Apps.user.mobilephone);
                            intent.putExtra("isDaoFu", isDaoFu);
                            intent.putExtra("number", number);
                            startActivity(intent);
                        }
                    }
                }
                break;
            }
            case R.id.arrive://到店时间
                showDialog1();
                break;

            case R.id.hotelrooms:
                showDialog();//房间数量弹出框
                break;

            // Opens AddInformationActivity with the contact currently shown, under request code
            // 11; the edited values come back in onActivityResult case 11.
            case R.id.changInfo://修改联系人信息
                Intent intent = new Intent(context, AddInformationActivity.class);
                intent.putExtra("information1", info_name.getText().toString().trim());
                intent.putExtra("information2", info_mobile.getText().toString().trim());
                intent.putExtra("information3", info_email.getText().toString().trim());
                intent.putExtra("isInternational", false);
                startActivityForResult(intent, 11);
                break;

            case R.id.showHotelDetails://设施详情
                Intent intent1 = new Intent(context, HotelFacilities.class);
                startActivity(intent1);
                break;

            default:
                break;
        }
    }

    /**
     * Handles three request codes: 10 for the guest chooser, 11 for the contact editor and 13 for
     * editing one guest. A null data intent is ignored in each case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                if (data != null) {
                    try {
                        // The returned list replaces choose, so a new adapter is built around it;
                        // the old adapter would still hold the previous list.
                        // Apps.setListViewHeightBasedOnChildren then resizes the list to fit its
                        // rows.
                        choose = (List<CommonUsers>) data.getSerializableExtra("selectedLinkman");//返回选中的出行人列表
                        adapter = new HotelPersonAdapter(context, choose);//传递选择的出行人列表到这里适配
                        listview.setAdapter(adapter);
                        Apps.setListViewHeightBasedOnChildren(listview);//根据位置设置item列表高度
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 11://修改联系人信息
                if (data != null) {
                    try {
                        // The statics are overwritten before the null check, so they take the
                        // returned values even when the views are left untouched.
                        information1 = data.getStringExtra("information1");
                        information2 = data.getStringExtra("information2");
                        information3 = data.getStringExtra("information3");
                        if (information1 != null) {
                            info_name.setText(information1);
                            info_mobile.setText(information2);
                            info_email.setText(information3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 13://编辑入住人
                if (data != null) {
                    try {
                        // position defaults to 0. The edited fields are copied into the existing
                        // entry rather than replacing it, so the adapter's list stays the same
                        // object. An out-of-range position or bad JSON is caught and only printed,
                        // and the list is still refreshed afterwards.
                        int pos = data.getIntExtra("position", 0);
                        CommonUsers bean = CommonUsers.createFromJson(new JSONObject(data.getStringExtra("json")));
                        choose.get(pos).nameCn = bean.nameCn;
                        choose.get(pos).idcType = bean.idcType;
                        choose.get(pos).idcName = bean.idcName;
                        choose.get(pos).idcNo = bean.idcNo;
                        choose.get(pos).phone = bean.phone;
                        choose.get(pos).sex = bean.sex;
                        choose.get(pos).birthday = bean.birthday;
                        choose.get(pos).nationalityCode = bean.nationalityCode;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();
                    Apps.setListViewHeightBasedOnChildren(listview);//根据位置设置item列表高度
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    // 获取最新价格
    public void getPrice() {
        try {
            //(1)收费价格获取
            double priceDouble = Double.valueOf("" + HotelDetails.RatePlans.nightlyRates.get(0).salePrice);//获得当前预订的酒店价格
            BigDecimal b1 = new BigDecimal(priceDouble);//房间价格
            String tian = DateAllUtils.getTwoDay(hotel_end_room, hotel_start_room);//天数
            int daye = Integer.valueOf(tian);
            BigDecimal b2 = new BigDecimal(daye);//几晚
            BigDecimal b3 = new BigDecimal(HotelDetails.RatePlans.orderServicePrice);
            // 服务费
            if (Double.parseDouble(HotelDetails.RatePlans.orderServicePrice) > 0) {
                if (HotelDetails.RatePlans.isNumOfServicePrice) {//按固定金额收取服务费
                    serverPrice = "" + new BigDecimal(Double.parseDouble(HotelDetails.RatePlans.orderServicePrice)).setScale(2, BigDecimal.ROUND_UP).doubleValue();
                } else {
                    BigDecimal bb1 = new BigDecimal(b1.multiply(b2).doubleValue());//房间总价
                    BigDecimal bb3 = new BigDecimal(number);
                    // 服务费
                    serverPrice = "" + new BigDecimal(bb1.multiply(b3).multiply(bb3).setScale(2, BigDecimal.ROUND_UP).doubleValue()).setScale(2, BigDecimal.ROUND_UP).doubleValue();
                }
            } else {
                // No fee: the label is hidden and serverPrice is left unchanged.
                tv_server_count.setVisibility(View.GONE);
            }

            // Reset first so that repeated calls do not add onto the previous total.
            allprice = 0;
            // With several nightly rates, the rates are summed and multiplied by the room count,
            // so 300 + 320 for 2 rooms gives 1240. With a single rate, only that price × rooms is
            // used, so 300 for 2 rooms gives 600.
            if (HotelDetails.RatePlans.nightlyRates.size() > 1) {
                int prices = 0;
                for (int i = 0; i < HotelDetails.RatePlans.nightlyRates.size(); i++) {// 房间天数
                    prices += HotelDetails.RatePlans.nightlyRates.get(i).salePrice;
                }
                allprice += number * prices;
            } else {
                allprice += HotelDetails.RatePlans.nightlyRates.get(0).salePrice * number;
            }
            // The currency code picks the symbol: HKD gives HK$, MOP gives MOP$, TWD gives NT$,
            // and CNY or any other code gives ¥. price shows room total plus service fee, and
            // tv_all_room_money shows the room total alone, both in "#,##0.00" form. With the
            // figures above that is 1,300.00 and 房间总额:¥1,240.00.
            if (HotelDetails.RatePlans.currencyCode.equals("HKD")) {
                fuhao.setText("HK$");
                price.setText("" + new DecimalFormat("#,##0.00").format(allprice + Double.parseDouble(serverPrice)));
                tv_all_room_money.setText("房间总额:HK$" + new DecimalFormat("#,##0.00").format(allprice));
            } else if (HotelDetails.RatePlans.currencyCode.equals("MOP")) {
                fuhao.setText("MOP$");
                price.setText("" + new DecimalFormat("#,##0.00").format(allprice + Double.parseDouble(serverPrice)));
                tv_all_room_money.setText("房间总额:MOP$" + new DecimalFormat("#,##0.00").format(allprice));
            } else if (HotelDetails.RatePlans.currencyCode.equals("CNY")) {
                fuhao.setText("¥");
                price.setText("" + new DecimalFormat("#,##0.00").format(allprice + Double.parseDouble(serverPrice)));
                tv_all_room_money.setText("房间总额:¥" + new DecimalFormat("#,##0.00").format(allprice));
            } else if (HotelDetails.RatePlans.currencyCode.equals("TWD")) {  //台币
                fuhao.setText("NT$");
                price.setText("" + new DecimalFormat("#,##0.00").format(allprice + Double.parseDouble(serverPrice)));
                tv_all_room_money.setText("房间总额:NT$" + new DecimalFormat("#,##0.00").format(allprice));
            } else {
                fuhao.setText("¥");
                price.setText("" + new DecimalFormat("#,##0.00").format(allprice + Double.parseDouble(serverPrice)));
                tv_all_room_money.setText("房间总额:¥" + new DecimalFormat("#,##0.00").format(allprice));
            }
            // The fee label appears whenever serverPrice is not the literal "0", using the symbol
            // just set.
            if (!serverPrice.equals("0")) {
                tv_server_count.setText("服务费:" + fuhao.getText().toString() + new DecimalFormat("#,##0.00").format(Double.valueOf(serverPrice)));
                tv_server_count.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Room-count picker offering 1 to 10 rooms; an accepted row sets number to position + 1.
     */
    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_hotelroomnum, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        //初始化房间数对话框
        builder = new Dialog(context);
        builder.setTitle("请选择房间数");
        builder.setContentView(view);
        builder.show();
        //房间数量列表
        list1.clear();
        list1.add("1间");
        list1.add("2间");
        list1.add("3间");
        list1.add("4间");
        list1.add("5间");
        list1.add("6间");
        list1.add("7间");
        list1.add("8间");
        list1.add("9间");
        list1.add("10间");
        timeAdapter = new HotelTimeAdapter(context, list1);
        listView.setAdapter(timeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Accounts whose isRoomSign is "true" are capped by orderRoomCount: a row is
                // accepted only while orderRoomCount > position. With a cap of 3, rows 1间 to 3间
                // pass and 4间 shows the limit toast. Past the cap, this branch behaves like the
                // uncapped else part.
                if ("true".equals(Apps.user.map.get("isRoomSign"))) {
                    if (Integer.parseInt(Apps.user.map.get("orderRoomCount")) > position) {
                        // Choosing fewer rooms than there are chosen guests is refused without
                        // changing number; with 3 guests, 2间 only shows the toast and closes the
                        // dialog.
                        if (position + 1 < choose.size()) {
                            Toast.makeText(context, (position + 1) + "间房只需填写"
                                    + (position + 1) + "入住人信息", Toast.LENGTH_SHORT)
                                    .show();
                            builder.dismiss();
                        } else {
                            // An accepted count updates number and the label and reprices. For
                            // bizPartner 1 plans outside the cp/lp and 3/4 group, it then requests
                            // the guarantee rule again with the new room count.
                            number = position + 1;
                            textView25.setText(number + "间");
                            builder.dismiss();
                            getPrice();

                            if (HotelDetails.RatePlans.ratePlanCode.substring(0, 2).equals("cp")
                                    || HotelDetails.RatePlans.ratePlanCode.substring(0, 2).equals("lp")
                                    || HotelDetails.RatePlans.bizPartner == 3 || HotelDetails.RatePlans.bizPartner == 4) {

                            } else {
                                if (HotelDetails.RatePlans.bizPartner == 1) {
                                    mPresenter.setguaranteeRule(HotelDetails.RatePlans.ratePlanCode, hotel_start_room, hotel_end_room, latestArrivalTime, number + "", HotelDetails.hotelId, HotelDetails.RatePlans.RoomTypeId);
                                }
                            }
                        }
                    } else {
                        CommonUtil.showShortToast(HotelOrderWrite.this, "您最多可预订" + (String) Apps.user.map.get("orderRoomCount") + "间房！");
                    }
                } else {
                    // Without the cap, the same guest-count check and update apply to every row.
                    if (position + 1 < choose.size()) {
                        Toast.makeText(context, (position + 1) + "间房只需填写"
                                + (position + 1) + "入住人信息", Toast.LENGTH_SHORT)
                                .show();
                        builder.dismiss();
                    } else {
                        number = position + 1;
                        textView25.setText(number + "间");
                        builder.dismiss();
                        getPrice();

                        if (HotelDetails.RatePlans.ratePlanCode.substring(0, 2).equals("cp")
                                || HotelDetails.RatePlans.ratePlanCode.substring(0, 2).equals("lp")
                                || HotelDetails.RatePlans.bizPartner == 3 || HotelDetails.RatePlans.bizPartner == 4) {

                        } else {
                            if (HotelDetails.RatePlans.bizPartner == 1) {
                                mPresenter.setguaranteeRule(HotelDetails.RatePlans.ratePlanCode, hotel_start_room, hotel_end_room, latestArrivalTime, number + "", HotelDetails.hotelId, HotelDetails.RatePlans.RoomTypeId);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds the arrival-time picker. For a check-in date other than today it offers fixed hours;
     * for today it starts from the server or local time stored in systemDateHour and counts
     * forward.
     */
    private void showDialog1() {
        list2.clear();

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_hotelroomnum, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        //初始化修改到店时间对话框
        builder1 = new Dialog(context);
        builder1.setTitle("请选择到店时间");
        builder1.setContentView(view);
        builder1.show();
        //1.入住日为今天
        if (DateTransformationUtils.isToday(systemDate, hotel_start_room)) {
            // If parsing throws ParseException, the calendar keeps the device's current time.
            Calendar c = Calendar.getInstance();
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(systemDateHour);
                c.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int hour = c.get(Calendar.HOUR_OF_DAY);//当前时间小时
            int minute = c.get(Calendar.MINUTE);
            // Start hour: from 05:00 to 14:59 it is 14 before half past (15 when the hour is
            // already 14) and 15 from half past. From 15:00 to 23:59 and from 01:00 to 04:59, one
            // hour is added before half past and two after. Hour 0 falls to the last branch and
            // gives 14. For example, 10:20 gives 14, 20:40 gives 22 and 23:45 gives 25.
            if (5 <= hour && hour <= 14) {
                if (minute < 30) {
                    if (hour != 14) {
                        hour = 14;
                    } else {
                        hour = 15;
                    }
                } else {
                    hour = 15;
                }
            } else if (14 < hour && hour < 24) {//14点-24点之间
                if (minute < 30) {
                    hour += 1;
                } else {
                    hour += 2;
                }
            } else if (hour > 0 && hour < 5) {//0点-5点之间
                if (minute < 30) {
                    hour += 1;
                } else {
                    hour += 2;
                }
            } else {
                hour = 14;
            }
            //2.从hour开始逐小时生成可选时间，至次日06:00为止
            for (int i = 0; i < 16; i++, hour++) {
                if (hour == 6) {
                    break;
                }
                if (hour == 24) {
                    list2.add(DateTransformationUtils.getUpDate(hotel_start_room) + " 00:00");
                    hour = 0;
                } else if (hour == 25) {
                    list2.add(DateTransformationUtils.getUpDate(hotel_start_room) + " 01:00");
                    hour = 1;
                } else if (hour > 0 && hour <= 6) {
                    list2.add(DateTransformationUtils.getUpDate(hotel_start_room) + " 0" + hour + ":00");
                } else if (14 < hour && hour < 24) {
                    list2.add(hotel_start_room + " " + hour + ":00");
                }
            }
        } else {//3.非入住当天，列出15:00至次日06:00
            // Other days get 15:00 to 23:00 on the check-in date plus 00:00 to 06:00 on the
            // getUpDate date, 16 rows in all.
            list2.add(hotel_start_room + " 15:00");
            list2.add(hotel_start_room + " 16:00");
            list2.add(hotel_start_room + " 17:00");
            list2.add(hotel_start_room + " 18:00");
            list2.add(hotel_start_room + " 19:00");
            list2.add(hotel_start_room + " 20:00");
            list2.add(hotel_start_room + " 21:00");
            list2.add(hotel_start_room + " 22:00");
            list2.add(hotel_start_room + " 23:00");
            //次日凌晨
            list2.add(DateTransformationUtils.getUpDate(hotel_start_room) + " 00:00");
            list2.add(DateTransformationUtils.getUpDate(hotel_start_room) + " 01:00");
            list2.add(DateTransformationUtils.getUpDate(hotel_start_room) + " 02:00");
            list2.add(DateTransformationUtils.getUpDate(hotel_start_room) + " 03:00");
            list2.add(DateTransformationUtils.getUpDate(hotel_start_room) + " 04:00");
            list2.add(DateTransformationUtils.getUpDate(hotel_start_room) + " 05:00");
            list2.add(DateTransformationUtils.getUpDate(hotel_start_room) + " 06:00");
        }

        timeAdapter1 = new HotelTimeAdapter(context, list2);
        listView.setAdapter(timeAdapter1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The chosen row becomes latestArrivalTime and the label text. For bizPartner 1
                // plans outside the cp/lp and 3/4 group, the guarantee rule is then requested
                // again for the new time.
                latestArrivalTime = list2.get(position);
                textView23.setText(list2.get(position));

                builder1.dismiss();
                if (HotelDetails.RatePlans.ratePlanCode.substring(0, 2).equals("cp")
                        || HotelDetails.RatePlans.ratePlanCode.substring(0, 2).equals("lp")
                        || HotelDetails.RatePlans.bizPartner == 3 || HotelDetails.RatePlans.bizPartner == 4) {

                } else {
                    if (HotelDetails.RatePlans.bizPartner == 1) {
                        mPresenter.setguaranteeRule(HotelDetails.RatePlans.ratePlanCode, hotel_start_room, hotel_end_room, latestArrivalTime, number + "", HotelDetails.hotelId, HotelDetails.RatePlans.RoomTypeId);
                    }
                }
            }
        });
    }

    /**
     * Static entry point for removing a guest by position. It depends on adapter, which exists
     * only after request 10 has returned, and on listview, which initView binds.
     */
    public static void delete(int pos) {
        choose.remove(pos);
        adapter.notifyDataSetChanged();
        Apps.setListViewHeightBasedOnChildren(listview);
    }

    /**
     * @Description: 获取最新价格计划，失败时将房间置为不可售
     */
    private void getHotelListRooms() {
        AsyncHttpClient client = new AsyncHttpClient();//创建异步请求的客户端对象
        client.setTimeout(1 * 60 * 1000); // 设置超时60秒
        // The path carries the hotel id and plan code; the query repeats them along with the
        // arrival and departure dates.
        String url = Port.URL + "hotelv3/hotel/" + HotelDetails.hotelId + "/rateplans/" + HotelDetails.RatePlans.ratePlanCode
                + "?arrivalDate=" + hotel_start_room + "&departureDate=" + hotel_end_room
                + "&hotelCode=" + HotelDetails.hotelId + "&ratePlanCode=" + HotelDetails.RatePlans.ratePlanCode;
        // roomTypeId is appended for every code except one that contains both "lp" and "cp", so
        // "cp12" still gets it.
        if (!HotelDetails.RatePlans.ratePlanCode.contains("lp") || !HotelDetails.RatePlans.ratePlanCode.contains("cp")) {
            url = url + "&roomTypeId=" + HotelDetails.RatePlans.RoomTypeId;
        }
        System.out.println(url);
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context, url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                if (errorResponse != null) {
                    try {
                        JSONObject object = new JSONObject(errorResponse.toString());
                        if (object.has("customMsg")) {
                            String error = object.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(error)) {
                                Toast.makeText(HotelOrderWrite.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(HotelOrderWrite.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Whatever the message, the submit view is relabelled, made unclickable and greyed
                // out.
                danbao.setText("房间不可售");
                danbao.setClickable(false);
                danbao.setBackgroundColor(getResources().getColor(R.color.gray2));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // This string-body variant logs the body and marks the room unsellable.
                super.onFailure(statusCode, headers, responseString, throwable);
                System.out.println("最新价格计划=responseString===" + responseString);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                danbao.setText("房间不可售");
                danbao.setClickable(false);
                danbao.setBackgroundColor(getResources().getColor(R.color.gray2));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                    JSONObject jsonObject = new JSONObject(response.toString());
                    System.out.println("最新价格计划====" + jsonObject);
                    if (jsonObject.getBoolean("success")) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("results");
                        HotelDetails.RatePlans = HotelRatePlans.createFromJson(jsonObject2);//用最新价格计划替换
                        getPrice();
                    } else {
                        danbao.setText("房间不可售");
                        danbao.setClickable(false);
                        danbao.setBackgroundColor(getResources().getColor(R.color.gray2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 核对订单回调
     *
     * @param hotelOrderWriteBean
     */
    @Override
    public void dataValidate(HotelOrderWriteBean hotelOrderWriteBean) {
        // Answer to the validation started on submit. Only success with resultCode "OK" proceeds:
        // a positive guaranteeRate opens HotelGuaranteePay, and any other rate opens
        // HotelSubmitOrderActivity. Any other outcome shows a toast.
        if (hotelOrderWriteBean.isSuccess()) {
            if (hotelOrderWriteBean.getResults().getResultCode().equals("OK")) {
                if (hotelOrderWriteBean.getResults().getGuaranteeRate() > 0) {
                    Intent intent = new Intent(context, HotelGuaranteePay.class);
                    intent.putExtra("information1", HotelDetails.hotelDetails.hotelName);
                    intent.putExtra("information2", HotelDetails.chooseRoom.roomName);
                    intent.putExtra("information3", HotelDetails.chooseRoom.remark);
                    // The total is cast to int, so 1240.5 is passed as 1240.
                    intent.putExtra("price", (int) allprice);
                    intent.putExtra("danbao_price", danbao_price);
                    startActivity(intent);
                } else {
                    // This path sends currencyCode, where the direct submit path sends the fuhao
                    // symbol instead.
                    Intent intent = new Intent(this, HotelSubmitOrderActivity.class);
                    intent.putExtra("roominfo", HotelDetails.chooseRoom.roomName + " " + HotelDetails.RatePlans.ratePlanName);
                    intent.putExtra("roomsize", HotelDetails.chooseRoom.bedtypeInfo + "/" + HotelDetails.chooseRoom.broadnetInfo);
                    intent.putExtra("starttime", hotel_start_room);
                    intent.putExtra("endtime", hotel_end_room);
                    intent.putExtra("tripFlag", this.getIntent().getBooleanExtra("tripFlag", false));
                    ArrayList<String> peoplelist = new ArrayList<>();
                    for (int i = 0; i < choose.size(); i++) {
                        if (!TextUtils.isEmpty(choose.get(i).nameCn)) {
                            peoplelist.add(choose.get(i).nameCn);
                        } else {
                            peoplelist.add(choose.get(i).lastName + "/" + choose.get(i).firstName);
                        }
                    }
                    intent.putStringArrayListExtra("peoplelist", peoplelist);
                    intent.putExtra("oneprice", "" + HotelDetails.RatePlans.nightlyRates.get(0).salePrice);
                    intent.putExtra("contactname", Apps.user.nameCn);
                    intent.putExtra("contactphone", Apps.user.mobilephone);
                    intent.putExtra("isDaoFu", isDaoFu);
                    intent.putExtra("allprice", "" + allprice);
                    intent.putExtra("orderServicePrice", "" + HotelDetails.RatePlans.orderServicePrice);
                    intent.putExtra("isNumOfServicePrice", HotelDetails.RatePlans.isNumOfServicePrice);
                    intent.putExtra("currencyCode", HotelDetails.RatePlans.currencyCode);
                    intent.putExtra("number", number);
                    startActivity(intent);
                }
            } else {
                CommonUtil.showShortToast(this, "验证失败");
            }
        } else {
            CommonUtil.showShortToast(this, hotelOrderWriteBean.getMsg());
        }
    }

    /**
     * 担保规则回调
     *
     * @param guaranteeRuleBean
     */
    @Override
    public void guaranteeRule(GuaranteeRuleBean guaranteeRuleBean) {
        // Uses the same symbol mapping as getPrice. danbao_price is the symbol plus
        // guaranteeAmount × rooms, formatted by String.valueOf(double): "200" for 2 rooms in HKD
        // gives HK$400.0. The guarantee row then shows that amount with the description on a
        // second line.
        if (guaranteeRuleBean.isSuccess()) {
            String ss = "";
            if (HotelDetails.RatePlans.currencyCode.equals("HKD")) {
                ss += "HK$";
            } else if (HotelDetails.RatePlans.currencyCode.equals("MOP")) {
                ss += "MOP$";
            } else if (HotelDetails.RatePlans.currencyCode.equals("CNY")) {
                ss += "¥";
            } else if (HotelDetails.RatePlans.currencyCode.equals("TWD")) {
                ss += "NT$";
            } else {
                ss += "¥";
            }
            danbao_price = ss + String.valueOf(Double.parseDouble(guaranteeRuleBean.getResults().getGuaranteeAmount()) * number);
            textView3.setText("担保金额：" + danbao_price + "\n" + guaranteeRuleBean.getResults().getGuaranteeDescription());

        } else {
            CommonUtil.showShortToast(this, guaranteeRuleBean.getCustomMsg());
        }
    }

    /**
     * 获取系统时间回调
     *
     * @param systemDateBean
     */
    @Override
    public void getData(SystemDateBean systemDateBean) {
        // The server timestamp is formatted twice: the date feeds the isToday test, and the
        // minute-precision value is what showDialog1 and jugeRoom parse later.
        systemDate = DateTransformationUtils.getTime(Long.valueOf(systemDateBean.getResults()), "yyyy-MM-dd");//这是系统传回的时间戳
        systemDateHour = DateTransformationUtils.getTime(Long.valueOf(systemDateBean.getResults()), "yyyy-MM-dd HH:mm");//这是系统传回的时间戳
        if (DateTransformationUtils.isToday(systemDate, hotel_start_room)) {
            Calendar c = Calendar.getInstance();
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(systemDateHour);
                c.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            // Default arrival when checking in today. From 05:00 to 14:59 it is 15:00, except
            // 14:30–14:59, which gives 16:00. From 15:00 to 21:59, one hour is added before half
            // past and two after, so 19:45 gives 21:00. At 22 it is 23:00 or 00:00, and at 23 it
            // is 00:00 or 01:00, the next-day times on the getUpDate date. From 00:00 to 04:59 it
            // adds one or two hours with a leading zero on that date, so 04:40 gives 06:00.
            if (5 <= hour && hour <= 14) {
                if (minute < 30) {
                    textView23.setText(hotel_start_room + " 15:00");

                } else if (hour == 14) {
                    textView23.setText(hotel_start_room + " 16:00");
                } else {
                    textView23.setText(hotel_start_room + " 15:00");
                }
            } else if (14 < hour && hour < 22) {
                if (minute < 30) {
                    hour += 1;
                } else {
                    hour += 2;
                }
                textView23.setText(hotel_start_room + " " + hour + ":00");
            } else if (hour == 22) {
                if (minute < 30) {
                    textView23.setText(hotel_start_room + " 23:00");
                } else {
                    textView23.setText(DateTransformationUtils.getUpDate(hotel_start_room) + " 00:00");
                }
            } else if (hour == 23) {
                if (minute < 30) {
                    textView23.setText(DateTransformationUtils.getUpDate(hotel_start_room) + " 00:00");
                } else {
                    textView23.setText(DateTransformationUtils.getUpDate(hotel_start_room) + " 01:00");
                }
            } else if (hour >= 0 && hour < 5) {
                if (minute < 30) {
                    hour += 1;
                } else {
                    hour += 2;
                }
                textView23.setText(DateTransformationUtils.getUpDate(hotel_start_room) + " 0" + hour + ":00");
            } else {
                textView23.setText(hotel_start_room + " 15:00");
            }
        } else {
            // Check-in on any other day defaults to 15:00.
            textView23.setText(hotel_start_room + " 15:00");
        }
        // Reading the value back from the label keeps latestArrivalTime identical to what is
        // displayed.
        latestArrivalTime = textView23.getText().toString().trim();
        if (HotelDetails.RatePlans.ratePlanCode.substring(0, 2).equals("cp")
                || HotelDetails.RatePlans.ratePlanCode.substring(0, 2).equals("lp")
                || HotelDetails.RatePlans.bizPartner == 3 || HotelDetails.RatePlans.bizPartner == 4) {

        } else {
            // Unlike the two dialogs, this initial guarantee request also requires paymentType
            // "SelfPay".
            if (HotelDetails.RatePlans.bizPartner == 1 && "SelfPay".equals(HotelDetails.RatePlans.paymentType)) {
                mPresenter.setguaranteeRule(HotelDetails.RatePlans.ratePlanCode, hotel_start_room, hotel_end_room, latestArrivalTime, number + "", HotelDetails.hotelId, HotelDetails.RatePlans.RoomTypeId);
            }
        }
    }

    /**
     * 获取企业配置回调
     *
     * @param setBean
     */
    @Override
    public void getHotelConfigureMoney(HotelConfigureMoneyBean setBean) {
        // Remaining budget is total minus spent minus frozen: 5000 − 3000 − 1500 leaves 500, so an
        // allprice of 600 is refused with that figure in the toast. The comparison uses allprice,
        // which excludes the service fee. Within budget, submission continues exactly as in the
        // non-trip branch of onClick.
        BigDecimal b1 = setBean.getResults().getMaxHotelBudget();//预算总额
        BigDecimal b2 = setBean.getResults().getHotelExpense();//已花费
        BigDecimal b3 = setBean.getResults().getFrozenHotelExpense();//控制冻结
        if (allprice > (b1.subtract(b2)).subtract(b3).doubleValue()) {//核对金额是否超出
            CommonUtil.showShortToast(this, "预算不足，当前剩余预算" + b1.subtract(b2).subtract(b3));
        } else {
            //先做房间验证，再将数据传入
            boolean is = jugeRoom();
            if (is == true) {
                if (!HotelDetails.RatePlans.ratePlanCode.substring(0, 2).equals("cp")
                        && !HotelDetails.RatePlans.ratePlanCode.substring(0, 2).equals("lp")
                        && (HotelDetails.RatePlans.bizPartner != 3 && HotelDetails.RatePlans.bizPartner != 4)) {
                    //进行验证
                    JSONObject object = new JSONObject();
                    try {
                        object.put("arrivalDate", hotel_start_room);
                        object.put("departureDate", hotel_end_room);
                        object.put("latestArrivalTime", latestArrivalTime);
                        object.put("ratePlanCode", HotelDetails.RatePlans.ratePlanCode);
                        object.put("floorPrice", allprice);
                        object.put("numberOfRooms", number);
                        object.put("hotelCode", HotelDetails.hotelId);
                        object.put("roomTypeId", HotelDetails.RatePlans.RoomTypeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mDiaLogloading.setMsg("核对订单中");
                    mPresenter.setdataValidate(object.toString());

                } else {
                    Intent intent = new Intent(this, HotelSubmitOrderActivity.class);
                    intent.putExtra("roominfo", HotelDetails.chooseRoom.roomName + " " + HotelDetails.RatePlans.ratePlanName);
                    intent.putExtra("roomsize", HotelDetails.chooseRoom.bedtypeInfo + "/" + HotelDetails.chooseRoom.broadnetInfo);
                    intent.putExtra("starttime", hotel_start_room);
                    intent.putExtra("endtime", hotel_end_room);
                    intent.putExtra("orderServicePrice", HotelDetails.RatePlans.orderServicePrice);
                    intent.putExtra("isNumOfServicePrice", HotelDetails.RatePlans.isNumOfServicePrice);
                    intent.putExtra("tripFlag", this.getIntent().getBooleanExtra("tripFlag", false));
                    intent.putExtra("fuhao", fuhao.getText().toString());
                    ArrayList<String> peoplelist = new ArrayList<>();
                    for (int i = 0; i < choose.size(); i++) {
                        if (!TextUtils.isEmpty(choose.get(i).nameCn)) {
                            peoplelist.add(choose.get(i).nameCn);
                        } else {
                            peoplelist.add(choose.get(i).lastName + "/" + choose.get(i).firstName);
                        }
                    }
                    intent.putStringArrayListExtra("peoplelist", peoplelist);
                    intent.putExtra("oneprice", "" + HotelDetails.RatePlans.nightlyRates.get(0).salePrice);
                    intent.putExtra("allprice", "" + allprice);
                    intent.putExtra("contactname", Apps.user.nameCn);
                    intent.putExtra("contactphone", Apps.user.mobilephone);
                    intent.putExtra("isDaoFu", isDaoFu);
                    intent.putExtra("number", number);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 获取系统时间失败回调，改用本地时间
     */
    @Override
    public void getDateFalse() {

        // Applies the same defaulting as getData, but to the device clock via
        // DateTransformationUtils.timeStamp, so later arrival checks compare against local time.
        systemDate = DateTransformationUtils.getTime(Long.valueOf(DateTransformationUtils.timeStamp()), "yyyy-MM-dd");//本地时间戳
        systemDateHour = DateTransformationUtils.getTime(Long.valueOf(DateTransformationUtils.timeStamp()), "yyyy-MM-dd HH:mm");//本地时间戳
        if (DateTransformationUtils.isToday(systemDate, hotel_start_room)) {
            Calendar c = Calendar.getInstance();
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(systemDateHour);
                c.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int hour = c.get(Calendar.HOUR_OF_DAY);//当前时间小时
            int minute = c.get(Calendar.MINUTE);
            if (5 <= hour && hour <= 14) {
                if (minute < 30) {
                    textView23.setText(hotel_start_room + " 15:00");

                } else if (hour == 14) {
                    textView23.setText(hotel_start_room + " 16:00");
                } else {
                    textView23.setText(hotel_start_room + " 15:00");
                }
            } else if (14 < hour && hour < 22) {
                if (minute < 30) {
                    hour += 1;
                } else {
                    hour += 2;
                }
                textView23.setText(hotel_start_room + " " + hour + ":00");
            } else if (hour == 22) {
                if (minute < 30) {
                    textView23.setText(hotel_start_room + " 23:00");
                } else {
                    textView23.setText(DateTransformationUtils.getUpDate(hotel_start_room) + " 00:00");
                }
            } else if (hour == 23) {
                if (minute < 30) {
                    textView23.setText(DateTransformationUtils.getUpDate(hotel_start_room) + " 00:00");
                } else {
                    textView23.setText(DateTransformationUtils.getUpDate(hotel_start_room) + " 01:00");
                }
            } else if (hour >= 0 && hour < 5) {
                if (minute < 30) {
                    hour += 1;
                } else {
                    hour += 2;
                }
                textView23.setText(DateTransformationUtils.getUpDate(hotel_start_room) + " 0" + hour + ":00");
            } else {
                textView23.setText(hotel_start_room + " 15:00");
            }
        } else {
            textView23.setText(hotel_start_room + " 15:00");
        }
        latestArrivalTime = textView23.getText().toString().trim();
        if (HotelDetails.RatePlans.ratePlanCode.substring(0, 2).equals("cp")
                || HotelDetails.RatePlans.ratePlanCode.substring(0, 2).equals("lp")
                || HotelDetails.RatePlans.bizPartner == 3 || HotelDetails.RatePlans.bizPartner == 4) {

        } else {
            if (HotelDetails.RatePlans.bizPartner == 1 && "SelfPay".equals(HotelDetails.RatePlans.paymentType)) {
                mPresenter.setguaranteeRule(HotelDetails.RatePlans.ratePlanCode, hotel_start_room, hotel_end_room, latestArrivalTime, number + "", HotelDetails.hotelId, HotelDetails.RatePlans.RoomTypeId);
            }
        }
    }

    /**
     * Runs before every submission. On the first rule that fails, it shows a toast and returns
     * false.
     */
    private boolean jugeRoom() {
        if (choose.size() <= 0) {
            Toast.makeText(context, "请添加入住人", Toast.LENGTH_SHORT).show();
            return false;
        }

        // At least one guest per room is needed, so 2 rooms with 1 guest is refused.
        if (number > choose.size()) {
            Toast.makeText(context, "请至少添加" + number + "个入住人信息", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Each guest needs a nameCn or a firstName. Only guests with a nameCn, idcType 1 and a
        // non-empty idcNo go through UtilPersonID; an exception from that check is printed and the
        // guest passes.
        for (int i = 0; i < choose.size(); i++) {
            if (!StringUtils.hasText(choose.get(i).nameCn)) {
                if (!StringUtils.hasText(choose.get(i).firstName)) {
                    Toast.makeText(context, "请填写入住人姓名", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                if (choose.get(i).idcType == 1) {
                    if (StringUtils.hasText(choose.get(i).idcNo)) {
                        try {
                            if (!UtilPersonID.isValidatedAllIdcard(choose.get(i).idcNo)) {
                                Toast.makeText(context, choose.get(i).nameCn + "的身份证填写错误", Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        //判断入住当天预订时是否超过最晚到店时间
        if (DateTransformationUtils.isToday(systemDate, hotel_start_room)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                if (!format.parse(latestArrivalTime).after(format.parse(systemDateHour))) {
                    CommonUtil.showShortToast(this, "您的最晚到店时间不能早于当前时间");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
