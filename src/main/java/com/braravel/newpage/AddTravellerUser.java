/*
 * Add-or-edit screen for one frequent traveller: Chinese and English names, phone, email, sex,
 * birthday, nationality, cost center and up to three identity-document rows. initView reads the
 * launching intent's extras (isAdd, type, json, peopleList, from_my, tripFlag), fills the form and
 * wires every click listener, while the presenter's callbacks fill in the cost-center popup, the
 * nationality list and the system date. The document rows live in the static mList, which
 * TraverUserAdapter, the date listeners and the static helpers removeIDC, setSex and chooseIDCday
 * all edit. Saving runs juge or jugeHotel, then setDatas, then addIn or userEdit. Those send the
 * contact to the contacts service, rewrite the cached trip-person list, or pass JSON back to the
 * caller, and each path that finishes the screen first sets result code 10 on the launching
 * intent.
 */
package com.braravel.newpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TrainNationalityBean;
import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.mvp.presenter.impl.SelectDatePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.view.CostCenterPopWindow;
import com.cydevex.mvp.ui.view.TrainNationalityPopWindow;
import com.cydevex.mvp.view.SelectDateView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.UtilPersonID;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.braravel.adapter.TraverUserAdapter;
import com.braravel.bean.CommonUsers;
import com.braravel.bean.IdcBean;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.train.TrainWriteOrder;
import com.galnovel.utils.AllCapTransformationMethod;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.DateTimePickDialogUtil;
import com.galnovel.utils.StringUtils;
import com.galnovel.view.CustomDialog;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for the cost-center popup and the nationality popup (two onClick overloads), receiver
 * of the presenter's SelectDateView callbacks, and OnDateSetListener for both wheel date pickers
 * built in initView.
 */
public class AddTravellerUser extends BaseBActivity<SelectDatePresenterImpl> implements CostCenterPopWindow.CostCenterNameClickListener, SelectDateView, OnDateSetListener, TrainNationalityPopWindow.NationalityClickListener {
    /**
     * Millisecond timestamp as a string. initView seeds it from
     * DateTransformationUtils.timeStamp(), getDate replaces it with the server value and
     * getDateFalse resets it. userEdit parses it as a long when it checks document expiry, so it
     * must stay numeric.
     */
    public static String SystemDate = null;
    /**
     * Static so that the static helpers, which have no instance, can still open dialogs; initView
     * overwrites it each time the screen is created.
     */
    private static Activity activity = null;
    /**
     * Static so removeIDC and the date listeners can refresh the rows; built over mList in
     * initView.
     */
    public static TraverUserAdapter adapter = null;
    /**
     * Row that adds a document; it is hidden once mList holds three entries and shown again by
     * removeIDC when the count drops below three.
     */
    private static LinearLayout addAdcCard = null;
    /**
     * Static so setSex can write a birthday derived from an ID card number; juge and jugeHotel
     * read its text as the birthday value.
     */
    private static TextView birthday = null;
    /**
     * Row index whose document type onActivityResult request 15 replaces; its initial value of 1
     * targets the second row.
     */
    public static int clickpos = 1;
    /**
     * Context used by the static helpers for toasts and by the HTTP clients; set to this activity
     * in initView.
     */
    private static Context context = null;
    /**
     * Index into mList of the row whose expiry date is being picked; the adapter's DateListener
     * sets it before the validity picker opens.
     */
    public static int datepos = 0;
    /**
     * Starting date string handed to DateTimePickDialogUtil by chooseBirthday and chooseIDCday.
     */
    private static String initEndDateTime = "1990年01月01日";
    public static ListView listView = null;
    /**
     * mYear, mMonth and mDay hold the last date picked in mdateListener; initView seeds them with
     * today. mMonth is 0-based, as in Calendar.
     */
    public static int mDay = 0;
    /**
     * Document rows shared by the adapter and every save path; initView replaces it with a new
     * list, and in edit mode that list starts with a copy of bean.ids.
     */
    public static List<IdcBean> mList = null;
    public static int mMonth = 0;
    /**
     * Old-style DatePickerDialog listener. It rejects dates before today and writes the chosen
     * date into row datepos as a zero-padded yyyy-MM-dd string.
     */
    private static DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {
        // Example: year 2030, monthOfYear 2 and day 5 first give "2030-3-5". The padding branch
        // turns this into "2030-03-05". December the 5th (monthOfYear 11) becomes "2030-12-05",
        // and December the 15th keeps the unpadded form "2030-12-15".
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            AddTravellerUser.mYear = year;
            AddTravellerUser.mMonth = monthOfYear;
            AddTravellerUser.mDay = dayOfMonth;
            Calendar calendar = Calendar.getInstance();
            // MONTH is 0-based like
            // monthOfYear, so the comparisons line up. Dates before today are refused; today
            // itself is accepted.
            int curYear = calendar.get(Calendar.YEAR);
            int curMonth = calendar.get(Calendar.MONTH);
            int curDay = calendar.get(Calendar.DAY_OF_MONTH);
            if (curYear > AddTravellerUser.mYear) {
                Toast.makeText(AddTravellerUser.context, "您选择的日期不合法", Toast.LENGTH_SHORT).show();
                return;
            }
            if (curYear == AddTravellerUser.mYear && curMonth > AddTravellerUser.mMonth) {
                Toast.makeText(AddTravellerUser.context, "您选择的日期不合法", Toast.LENGTH_SHORT).show();
                return;
            }
            if (curYear == AddTravellerUser.mYear && curMonth == AddTravellerUser.mMonth && curDay > AddTravellerUser.mDay) {
                Toast.makeText(AddTravellerUser.context, "您选择的日期不合法", Toast.LENGTH_SHORT).show();
                return;
            }
            // The unpadded string is written first; the branches below overwrite it only when the
            // month or the day has one digit.
            AddTravellerUser.mList.get(AddTravellerUser.datepos).expire = AddTravellerUser.mYear + "-" + (AddTravellerUser.mMonth + 1) + "-" + AddTravellerUser.mDay;
            if (AddTravellerUser.mMonth + 1 < 10) {
                if (AddTravellerUser.mDay < 10) {
                    AddTravellerUser.mList.get(AddTravellerUser.datepos).expire = AddTravellerUser.mYear + "-0" + (AddTravellerUser.mMonth + 1) + "-0" + AddTravellerUser.mDay;
                } else {
                    AddTravellerUser.mList.get(AddTravellerUser.datepos).expire = AddTravellerUser.mYear + "-0" + (AddTravellerUser.mMonth + 1) + "-" + AddTravellerUser.mDay;
                }
            } else if (AddTravellerUser.mDay < 10) {
                AddTravellerUser.mList.get(AddTravellerUser.datepos).expire = AddTravellerUser.mYear + "-" + (AddTravellerUser.mMonth + 1) + "-0" + AddTravellerUser.mDay;
            }
            // Each change to mList in this class is followed by notifyDataSetChanged and
            // Apps.setListViewHeightBasedOnChildren, so the list shows the new row count.
            AddTravellerUser.adapter.notifyDataSetChanged();
            Apps.setListViewHeightBasedOnChildren(AddTravellerUser.listView);
        }
    };
    /**
     * Year half of the picked date; see mMonth and mDay.
     */
    public static int mYear;

    @BindView(R.id.costCenterName)
    TextView costCenterName;
    /**
     * Contact being built or edited. In edit mode initView parses it from the "json" extra;
     * setDatas copies form fields into it before any save path runs, and each result intent
     * carries its toJson() under "json".
     */
    private CommonUsers bean;

    @BindView(R.id.et_email)
    EditText et_email;
    private EditText firstName;
    private TextView guo;
    private TextView idCardDay;
    private EditText lastName;
    private LinearLayout chooseBirthday;
    private LinearLayout chooseSex;
    /**
     * Wheel picker for the birthday, limited to the hundred years up to now; onDateSet recognises
     * it by the tag "birthday".
     */
    private TimePickerDialog mDialogAll;
    /**
     * Wheel picker for document expiry, limited to now through a hundred years ahead; onDateSet
     * recognises it by the tag "TermOfValidity".
     */
    private TimePickerDialog mDialogTermOfValidity;

    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Sex code: 0 is 女 and 1 is 男, matching the item indexes in chooseSex. It is static so setSex
     * can set it from an ID card number. Every save path sends it, and setDatas stores it in
     * bean.sex as a string.
     */
    private static int sexData = 1;
    /**
     * Screen mode from the "type" extra. It picks the title, makes the save button use jugeHotel
     * for 2, and for 3 makes the payloads send NationalityId as nationalityCode.
     */
    public static int type = 0;
    private EditText name = null;
    private EditText phone = null;

    @BindView(R.id.show_costCenterName)
    LinearLayout show_costCenterName;
    private LinearLayout show_nationality = null;
    /**
     * Position in the caller's list, read from the intent in edit mode and echoed back in the
     * result.
     */
    private int position = 0;
    /**
     * Initialised to true, but initView replaces it with the "isAdd" extra, whose default is
     * false.
     */
    private boolean isAdd = true;
    /**
     * Nationality id sent as nationalityCode when type is not 3; set by the nationality popup and
     * by onActivityResult request 16.
     */
    private String nationalityCode = "";

    /**
     * Progress dialog shown by the save button; every path that ends a save or stops it with a
     * prompt dismisses it.
     */
    private Dialog LoadingDialog = null;
    /**
     * Set by getCostCenter when the server returns no cost centers, so a tap on the cost-center
     * row shows a toast instead of a popup.
     */
    private boolean no_cost_center = false;
    /**
     * Nationality list from the presenter, reordered in getNationalityBean; while it is null the
     * nationality field shows a failure toast.
     */
    TrainNationalityBean trainNationalityBeans = null;
    /**
     * From the "tripFlag" extra. When true, addIn and userEdit only update the cached trip-person
     * list through ChangeSP.
     */
    private boolean tripFlag = false;
    /**
     * 36,500 days of milliseconds (36,500 × 86,400,000 = 3,153,600,000,000), used as the span of
     * both wheel pickers.
     */
    long OneHundredYears = 3153600000000L;
    /**
     * Cost-center id as a string. setData sets it from the cached list and the popup sets it on
     * selection; getCostCenter uses it to mark the preselected entry, and ChangeSP writes it when
     * no popup choice exists.
     */
    private String costCenterid = "";
    /**
     * From the "from_my" extra. "0" makes addIn and userEdit call the contacts service; any other
     * value returns JSON to the caller without a request.
     */
    private String from_my = "";
    /**
     * Existing travellers searched by addIn for duplicate ID numbers and Chinese names; initView
     * replaces it with the "peopleList" extra.
     */
    private ArrayList<CommonUsers> peopleList = new ArrayList<>();
    /**
     * Set by addIn when an entered ID number already belongs to someone in peopleList; id_I and
     * id_J locate that person and document. addIn clears it before each search.
     */
    boolean id_flag = false;
    /**
     * id_I and id_J are the person index in peopleList and the document index in that person's
     * ids.
     */
    int id_I = 0;
    int id_J = 0;
    /**
     * Nationality id set by the nationality popup or by the preselection in getNationalityBean;
     * every payload sends it, under NationalityId or CountryCode.
     */
    private String NationalityId = "";
    /**
     * Makes getNationalityBean preselect the contact's nationality only on the first response that
     * finds a match.
     */
    private boolean isFirstGet = true;
    /**
     * Edited contact JSON returned to the caller as "new_json" by userEdit's local path.
     */
    String new_json = "";
    /**
     * Place name read from the "login_account" preferences (with a default) in initView; jugeHotel
     * looks in it for certain region names.
     */
    private String hotelPlaceName;

    /**
     * No menu for this screen.
     */
    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_addtravelleruser;
    }

    /**
     * Order matters here. mList, bean and the EditTexts must exist before the extras are applied,
     * the adapter is built over the new mList, and setData runs only after the sex and birthday
     * TextViews are found.
     */
    @Override
    protected void initView() {
        // Registers this activity in CommonUtil's list, which addhttp's login-timeout branch
        // closes all at once.
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleRes("新增常用旅客");
        this.hotelPlaceName = "" + SPUtils.get(this, "login_account", "hotelPlaceName", "北京");
        this.tripFlag = getIntent().getBooleanExtra("tripFlag", false);
        // Seeds SystemDate with the device timestamp so both pickers and userEdit have a value
        // before any server date arrives.
        SystemDate = DateTransformationUtils.timeStamp();
        this.mDiaLogloading.setMsg("获取系统时间中");
        // The birthday picker covers now minus OneHundredYears up to now, so future birthdays
        // cannot be picked.
        this.mDialogAll = new TimePickerDialog.Builder().setCallBack(this).setCancelStringId("取消").setSureStringId("确定").setTitleStringId("请选择时间").setYearText("年").setMonthText("月").setDayText("日").setHourText("时").setMinuteText("").setCyclic(false).setMinMillseconds(Long.parseLong(DateTransformationUtils.timeStamp()) - this.OneHundredYears).setMaxMillseconds(Long.parseLong(DateTransformationUtils.timeStamp())).setCurrentMillseconds(System.currentTimeMillis()).setThemeColor(getResources().getColor(R.color.main)).setType(Type.YEAR_MONTH_DAY).setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color)).setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg)).setWheelItemTextSize(12).build();
        // The validity picker covers now up to now plus OneHundredYears, so expiry dates in the
        // past cannot be picked.
        this.mDialogTermOfValidity = new TimePickerDialog.Builder().setCallBack(this).setCancelStringId("取消").setSureStringId("确定").setTitleStringId("请选择时间").setYearText("年").setMonthText("月").setDayText("日").setHourText("时").setMinuteText("").setCyclic(false).setMinMillseconds(Long.parseLong(DateTransformationUtils.timeStamp())).setMaxMillseconds(Long.parseLong(DateTransformationUtils.timeStamp()) + this.OneHundredYears).setCurrentMillseconds(System.currentTimeMillis()).setThemeColor(getResources().getColor(R.color.main)).setType(Type.YEAR_MONTH_DAY).setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color)).setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg)).setWheelItemTextSize(12).build();
        // Asynchronous: the result arrives in getCostCenter, which creates popWindow.
        this.mPresenter.getCostCenter();
        this.tvRight.setVisibility(View.VISIBLE);
        this.tvRight.setText("保存");
        activity = this;
        context = this;
        this.LoadingDialog = Apps.createLoadingDialog(context, "加载中");
        // A fresh list on each creation, so rows from an earlier instance do not carry over into
        // the static field.
        mList = new ArrayList<>();
        this.bean = new CommonUsers();
        this.name = (EditText) findViewById(R.id.name);
        this.lastName = (EditText) findViewById(R.id.lastName);
        this.firstName = (EditText) findViewById(R.id.firstName);
        this.phone = (EditText) findViewById(R.id.phone);
        // Any failure while reading extras or parsing the "json" extra is printed, and the form
        // carries on with whatever was loaded before the failure.
        try {
            this.isAdd = getIntent().getBooleanExtra("isAdd", false);
            type = getIntent().getIntExtra("type", 0);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("from_my"))) {
                this.from_my = getIntent().getStringExtra("from_my");
            }
            this.peopleList = (ArrayList) getIntent().getSerializableExtra("peopleList");
            // Add mode starts with one ID card row (type 1) and the phone from the "phone" extra.
            if (this.isAdd) {
                this.phone.setText(getIntent().getStringExtra("phone"));
                IdcBean bean = new IdcBean();
                bean.idcType = 1;
                bean.idcTypeName = "身份证";
                mList.add(bean);
            } else {
                // Edit mode loads bean from the "json" extra and copies its documents into mList.
                // A name field that already has a value is disabled, so only empty names can be
                // filled in.
                this.position = getIntent().getIntExtra("position", 0);
                this.bean = CommonUsers.createFromJson(new JSONObject(getIntent().getStringExtra("json")));
                mList.addAll(this.bean.ids);
                if (!TextUtils.isEmpty(this.bean.nameCn)) {
                    this.name.setEnabled(false);
                } else {
                    this.name.setEnabled(true);
                }
                if (!TextUtils.isEmpty(this.bean.lastName)) {
                    this.lastName.setEnabled(false);
                } else {
                    this.lastName.setEnabled(true);
                }
                if (!TextUtils.isEmpty(this.bean.firstName)) {
                    this.firstName.setEnabled(false);
                } else {
                    this.firstName.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asynchronous: the result arrives in getNationalityBean, which may also preselect the
        // contact's nationality.
        this.mPresenter.getNationality();
        Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        this.idCardDay = (TextView) findViewById(R.id.idCardDay);
        addAdcCard = (LinearLayout) findViewById(R.id.addAdcCard);
        this.guo = (TextView) findViewById(R.id.guo);
        this.show_nationality = (LinearLayout) findViewById(R.id.show_nationality);
        listView = (ListView) findViewById(R.id.listCard);
        adapter = new TraverUserAdapter(context, mList);
        listView.setAdapter(adapter);
        // A tap on a row's date stores that row in datepos and opens the validity picker;
        // onDateSet then writes the expiry as a millisecond string.
        adapter.SetDateListener(new TraverUserAdapter.DateListener() {
            @Override
            public void click(int date) {
                AddTravellerUser.datepos = date;
                AddTravellerUser.this.mDialogTermOfValidity.show(AddTravellerUser.this.getSupportFragmentManager(), "TermOfValidity");
            }
        });
        Apps.setListViewHeightBasedOnChildren(listView);
        this.chooseSex = (LinearLayout) findViewById(R.id.chooseSex);
        this.chooseBirthday = (LinearLayout) findViewById(R.id.chooseBirthday);
        birthday = (TextView) findViewById(R.id.birthday);
        sex = (TextView) findViewById(R.id.sex);
        // Both English name fields display in capitals, but only some save paths convert the text
        // itself to upper case.
        this.firstName.setTransformationMethod(new AllCapTransformationMethod());
        this.lastName.setTransformationMethod(new AllCapTransformationMethod());
        // The "name" extra fills the Chinese name first; in edit mode setData overwrites it with
        // bean.nameCn.
        this.name.setText(getIntent().getStringExtra("name"));
        if (!this.isAdd) {
            setData();
        }
        // An edit that already has three documents starts with the add row hidden.
        if (mList.size() == 3) {
            addAdcCard.setVisibility(View.GONE);
        }
        // The new row's type follows from the existing rows. With one row the type cycles 1→2→3→1,
        // and any other type gives 1. With two rows [1,2] the third row gets 3, because the first
        // condition matches. When the list already holds three or more rows no case matches, so
        // nothing is added.
        addAdcCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (AddTravellerUser.mList.size()) {
                    case 0:
                        IdcBean firstRow = new IdcBean();
                        firstRow.idcType = 1;
                        firstRow.idcTypeName = "身份证";
                        AddTravellerUser.mList.add(firstRow);
                        break;
                    case 1:
                        IdcBean secondRow = new IdcBean();
                        if (AddTravellerUser.mList.get(0).idcType == 1) {
                            secondRow.idcType = 2;
                            secondRow.idcTypeName = "护照";
                        } else if (AddTravellerUser.mList.get(0).idcType == 2) {
                            secondRow.idcType = 3;
                            secondRow.idcTypeName = "港澳通行证";
                        } else if (AddTravellerUser.mList.get(0).idcType == 3) {
                            secondRow.idcType = 1;
                            secondRow.idcTypeName = "身份证";
                        } else {
                            secondRow.idcType = 1;
                            secondRow.idcTypeName = "身份证";
                        }
                        AddTravellerUser.mList.add(secondRow);
                        break;
                    case 2:
                        IdcBean thirdRow = new IdcBean();
                        if (AddTravellerUser.mList.get(0).idcType == 1 || AddTravellerUser.mList.get(1).idcType == 2) {
                            thirdRow.idcType = 3;
                            thirdRow.idcTypeName = "港澳通行证";
                        } else if (AddTravellerUser.mList.get(0).idcType == 2 || AddTravellerUser.mList.get(1).idcType == 3) {
                            thirdRow.idcType = 1;
                            thirdRow.idcTypeName = "身份证";
                        } else if (AddTravellerUser.mList.get(0).idcType == 3 || AddTravellerUser.mList.get(1).idcType == 1) {
                            thirdRow.idcType = 2;
                            thirdRow.idcTypeName = "护照";
                        } else {
                            thirdRow.idcType = 1;
                            thirdRow.idcTypeName = "身份证";
                        }
                        AddTravellerUser.mList.add(thirdRow);
                        AddTravellerUser.addAdcCard.setVisibility(View.GONE);
                        break;
                }
                AddTravellerUser.adapter.notifyDataSetChanged();
                Apps.setListViewHeightBasedOnChildren(AddTravellerUser.listView);
            }
        });
        this.chooseBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Birthday is only picked by hand when no ID card is in the list
                boolean isIdcard = true;
                int i = 0;
                while (true) {
                    if (i >= AddTravellerUser.mList.size()) {
                        break;
                    }
                    if (AddTravellerUser.mList.get(i).idcType != 1) {
                        i++;
                    } else {
                        isIdcard = false;
                        break;
                    }
                }
                // The tag "birthday" is what onDateSet uses to route the picked date into the
                // birthday field.
                if (isIdcard) {
                    AddTravellerUser.this.mDialogAll.show(AddTravellerUser.this.getSupportFragmentManager(), "birthday");
                }
            }
        });
        this.chooseSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sex is only picked by hand when no ID card is in the list
                boolean isIdcard = true;
                int i = 0;
                while (true) {
                    if (i >= AddTravellerUser.mList.size()) {
                        break;
                    }
                    if (AddTravellerUser.mList.get(i).idcType != 1) {
                        i++;
                    } else {
                        isIdcard = false;
                        break;
                    }
                }
                if (isIdcard) {
                    AddTravellerUser.this.chooseSex();
                }
            }
        });
        // The tapped view is kept as the anchor for showPop.
        this.guo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTravellerUser.this.view = v;
                if (AddTravellerUser.this.trainNationalityBeans != null) {
                    AddTravellerUser.this.showPop();
                } else {
                    CommonUtil.showShortToast(AddTravellerUser.this, "国籍列表查询失败");
                }
            }
        });
        // Each mode picks an add or an edit title from isAdd; modes 4 and 5 ignore isAdd, and any
        // other value keeps the title set earlier.
        switch (type) {
            case 1:
                if (this.isAdd) {
                    setTitleRes("添加乘机人");
                    break;
                } else {
                    setTitleRes("编辑乘机人信息");
                    break;
                }
            case 2:
                if (this.isAdd) {
                    setTitleRes("添加入住人");
                    break;
                } else {
                    setTitleRes("编辑入住人信息");
                    break;
                }
            case 3:
                if (this.isAdd) {
                    setTitleRes("添加乘客");
                    break;
                } else {
                    setTitleRes("编辑乘客信息");
                    break;
                }
            case 4:
                setTitleRes("编辑常用旅客");
                break;
            case 5:
                setTitleRes("新增常用旅客");
                break;
            case 10:
                if (this.isAdd) {
                    setTitleRes("添加乘客");
                    break;
                } else {
                    setTitleRes("编辑乘客信息");
                    break;
                }
        }
        this.show_costCenterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no_cost_center is set when the server returns an empty list. popWindow stays
                // null until getCostCenter returns, so a tap before that does nothing.
                if (AddTravellerUser.this.no_cost_center) {
                    CommonUtil.showShortToast(AddTravellerUser.this, "企业未设置成本中心");
                } else if (AddTravellerUser.this.popWindow != null && !AddTravellerUser.this.popWindow.isShowing()) {
                    CommonUtil.backgroundAlpha(AddTravellerUser.this, 0.5f);
                    AddTravellerUser.this.popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Every mode runs the same chain; only mode 2 validates with jugeHotel. The chain is:
        // validate, copy fields into bean, check the network, show the loading dialog, then call
        // addIn for new or company contacts and userEdit for other edits.
        this.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (AddTravellerUser.type) {
                    case 1:
                        if (AddTravellerUser.this.juge()) {
                            AddTravellerUser.this.setDatas();
                            // The request goes ahead only when NetUtils.isNetworkErrThenShowMsg
                            // returns true.
                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                AddTravellerUser.this.LoadingDialog.show();
                                if (AddTravellerUser.this.isAdd) {
                                    AddTravellerUser.this.addIn();
                                    break;
                                } else if (AddTravellerUser.this.bean.isCompany) {
                                    AddTravellerUser.this.addIn();
                                    break;
                                } else {
                                    AddTravellerUser.this.userEdit();
                                    break;
                                }
                            }
                        }
                        break;
                    case 2:
                        if (AddTravellerUser.this.jugeHotel()) {
                            AddTravellerUser.this.setDatas();
                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                AddTravellerUser.this.LoadingDialog.show();
                                if (AddTravellerUser.this.isAdd) {
                                    AddTravellerUser.this.addIn();
                                    break;
                                } else if (AddTravellerUser.this.bean.isCompany) {
                                    AddTravellerUser.this.addIn();
                                    break;
                                } else {
                                    AddTravellerUser.this.userEdit();
                                    break;
                                }
                            }
                        }
                        break;
                    case 3:
                        if (AddTravellerUser.this.juge()) {
                            AddTravellerUser.this.setDatas();
                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                AddTravellerUser.this.LoadingDialog.show();
                                if (AddTravellerUser.this.isAdd) {
                                    AddTravellerUser.this.addIn();
                                    break;
                                } else if (AddTravellerUser.this.bean.isCompany) {
                                    AddTravellerUser.this.addIn();
                                    break;
                                } else {
                                    AddTravellerUser.this.userEdit();
                                    break;
                                }
                            }
                        }
                        break;
                    case 4:
                        if (AddTravellerUser.this.juge()) {
                            AddTravellerUser.this.setDatas();
                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                AddTravellerUser.this.LoadingDialog.show();
                                if (AddTravellerUser.this.isAdd) {
                                    AddTravellerUser.this.addIn();
                                    break;
                                } else if (AddTravellerUser.this.bean.isCompany) {
                                    AddTravellerUser.this.addIn();
                                    break;
                                } else {
                                    AddTravellerUser.this.userEdit();
                                    break;
                                }
                            }
                        }
                        break;
                    default:
                        if (AddTravellerUser.this.juge()) {
                            AddTravellerUser.this.setDatas();
                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                AddTravellerUser.this.LoadingDialog.show();
                                if (AddTravellerUser.this.isAdd) {
                                    AddTravellerUser.this.addIn();
                                    break;
                                } else if (AddTravellerUser.this.bean.isCompany) {
                                    AddTravellerUser.this.addIn();
                                    break;
                                } else {
                                    AddTravellerUser.this.userEdit();
                                    break;
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    TrainNationalityPopWindow trainNationalityPopWindow;
    private View view;
    /**
     * Builds a new nationality popup on each tap from the reordered results, dims the window to
     * 0.5 alpha and shows the popup at the bottom, anchored on the stored view.
     */
    private void showPop() {
        trainNationalityPopWindow = new TrainNationalityPopWindow(this, this, trainNationalityBeans.getResults(), this);
        if (trainNationalityPopWindow != null && !trainNationalityPopWindow.isShowing()) {
            CommonUtil.backgroundAlpha(this, 0.5f);
            trainNationalityPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Presenter that loads cost centers, nationalities and the system date for this view.
     */
    @Override
    protected SelectDatePresenterImpl createPresenter() {
        return new SelectDatePresenterImpl();
    }

    /**
     * Static so TraverUserAdapter can call it with a row index. The number and expiry are cleared
     * before the row is removed, the list is redrawn, and the add row comes back once fewer than
     * three rows remain. An index outside mList throws.
     */
    public static void removeIDC(int i) {
        mList.get(i).idcNo = "";
        mList.get(i).expire = "";
        mList.remove(i);
        adapter.notifyDataSetChanged();
        Apps.setListViewHeightBasedOnChildren(listView);
        if (mList.size() < 3) {
            addAdcCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills birthday and sex from a valid 18-character ID number in row position: characters 6–13
     * give the date, and the parity of character 16 gives the sex. Example: if characters 6–13
     * read 19900307, the birthday is "1990-03-07"; if character 16 is 3 (odd), sexData becomes 1
     * and sex shows 男. An invalid number only shows a toast.
     */
    public static void setSex(int position) {
        if (UtilPersonID.isValidatedAllIdcard(mList.get(position).idcNo)) {
            String idCard = mList.get(position).idcNo;
            String year = idCard.substring(6, 10);
            String month = idCard.substring(10, 12);
            String day = idCard.substring(12, 14);
            birthday.setText(year + "-" + month + "-" + day);
            String sexNum = idCard.substring(16, 17);
            int num = Integer.parseInt(sexNum);
            if (num % 2 == 0) {
                sexData = 0;
                sex.setText("女");
                return;
            } else {
                sexData = 1;
                sex.setText("男");
                return;
            }
        }
        Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
    }

    /**
     * A null result is ignored. Request 15 sets the type of row clickpos from the "idcType" extra
     * (default 1); because the loop matches i == clickpos, an index outside the list changes
     * nothing. Request 16 takes a nationality code from the "nationalityName" extra and passes it
     * to setNationality.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 15:
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == clickpos) {
                            mList.get(i).idcType = data.getIntExtra("idcType", 1);
                            this.bean.idcType = mList.get(i).idcType;
                            mList.get(i).idcTypeName = Apps.getIdcName(this.bean.idcType);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    Apps.setListViewHeightBasedOnChildren(listView);
                    break;
                case 16:
                    this.bean.nationalityCode = data.getStringExtra("nationalityName");
                    this.nationalityCode = this.bean.nationalityCode;
                    setNationality(this.bean.nationalityCode);
                    break;
            }
        }
    }

    /**
     * Single-choice dialog whose items map index 0 to 女 and index 1 to 男; the current sexData is
     * preselected, and a pick writes both the label and sexData.
     */
    private void chooseSex() {
        final String[] items = {"女", "男"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setSingleChoiceItems(items, sexData, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AddTravellerUser.sex.setText(items[which]);
                AddTravellerUser.sexData = which;
            }
        });
        builder.create().show();
    }

    /**
     * Opens DateTimePickDialogUtil from initEndDateTime and writes the result into the birthday
     * view.
     */
    private void chooseBirthday() {
        new DateTimePickDialogUtil(this, initEndDateTime).dateTimePicKDialog(birthday);
    }

    /**
     * Static version for a document row's date view, using the stored activity as the dialog host.
     */
    public static void chooseIDCday(TextView idCardDay) {
        new DateTimePickDialogUtil(activity, initEndDateTime).dateTimePicKDialog(idCardDay);
    }

    /**
     * Static so setSex can write the label; setData, juge and jugeHotel read it.
     */
    private static TextView sex;

    /**
     * Edit mode only: copies bean into the form. Any exception is printed and stops the remaining
     * steps, so a failure part-way leaves later fields unfilled.
     */
    private void setData() {
        try {
            this.name.setText(this.bean.nameCn);
            this.phone.setText(this.bean.phone);
            this.et_email.setText(this.bean.email);
            this.firstName.setText(this.bean.firstName);
            this.lastName.setText(this.bean.lastName);
            // Cost centers cached under "user"/"COST_CENTER_LIST". Ids are compared as integers
            // with bean.costCenterId, so a non-numeric id throws and ends setData here. An empty
            // cache parses to null and is skipped.
            List<CostCenterBean.ResultsBean> costCenterLists = new Gson().fromJson("" + SPUtils.get(this, "user", "COST_CENTER_LIST", ""), new TypeToken<List<CostCenterBean.ResultsBean>>() {
            }.getType());
            for (int i = 0; costCenterLists != null && i < costCenterLists.size(); i++) {
                if (Integer.valueOf(costCenterLists.get(i).getCostCenterId()).intValue() == this.bean.costCenterId) {
                    this.costCenterid = costCenterLists.get(i).getCostCenterId();
                    this.costCenterName.setText(costCenterLists.get(i).getCostCenterName());
                }
            }
            // A birthday containing "-" that does not start with "-" is shown as it is (for
            // example "1990-03-07"). Anything else is parsed as milliseconds, so a negative value
            // such as "-315648000000" for a date before 1970 goes through getTime.
            if (!TextUtils.isEmpty(this.bean.birthday)) {
                if (this.bean.birthday.contains("-") && !this.bean.birthday.startsWith("-")) {
                    birthday.setText(this.bean.birthday);
                } else {
                    birthday.setText(DateTransformationUtils.getTime(Long.parseLong(this.bean.birthday), "yyyy-MM-dd"));
                }
            }
            // bean.sex must be numeric; any value other than 1 shows 女.
            sexData = Integer.parseInt(this.bean.sex);
            if (sexData == 1) {
                sex.setText("男");
            } else {
                sex.setText("女");
            }
            // For each ID card row, an 18-character bean.idcNo replaces the stored birthday and
            // sex with values derived from that number. The number comes from bean.idcNo, not from
            // the row itself.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).idcType == 1 && this.bean.idcNo.length() == 18) {
                    if (UtilPersonID.isValidatedAllIdcard(this.bean.idcNo)) {
                        String idCard = this.bean.idcNo;
                        String year = idCard.substring(6, 10);
                        String month = idCard.substring(10, 12);
                        String day = idCard.substring(12, 14);
                        birthday.setText(year + "-" + month + "-" + day);
                        String sexNum = idCard.substring(16, 17);
                        int num = Integer.parseInt(sexNum);
                        if (num % 2 == 0) {
                            sexData = 0;
                            sex.setText("女");
                        } else {
                            sexData = 1;
                            sex.setText("男");
                        }
                    } else {
                        Toast.makeText(context, "身份证号码不正确，请修改", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only CN, HK, MO and TW change the nationality label; any other code leaves the current text
     * as it is.
     */
    private void setNationality(String nationalityCode) {
        if (nationalityCode.equals("CN")) {
            this.guo.setText("中国大陆");
            return;
        }
        if (nationalityCode.equals("HK")) {
            this.guo.setText("中国香港");
        } else if (nationalityCode.equals("MO")) {
            this.guo.setText("中国澳门");
        } else if (nationalityCode.equals("TW")) {
            this.guo.setText("中国台湾");
        }
    }

    /**
     * Copies the form into bean before addIn or userEdit runs. Phone and email lose every space;
     * the birthday becomes DateAllUtils.getDateLong of the label as a string, or "" when the label
     * is empty. An exception keeps the fields set so far.
     */
    private void setDatas() {
        try {
            this.bean.nameCn = this.name.getText().toString().trim();
            this.bean.phone = this.phone.getText().toString().replaceAll(" ", "");
            this.bean.email = this.et_email.getText().toString().replaceAll(" ", "");
            this.bean.sex = sexData + "";
            if (StringUtils.hasText(birthday.getText().toString().trim())) {
                this.bean.birthday = DateAllUtils.getDateLong(birthday.getText().toString().trim()) + "";
            } else {
                this.bean.birthday = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. A Chinese or
     * English name is required; a Chinese name must pass CommonUtil.isChineseName; the English
     * parts may total at most 28 characters (15 + 14 = 29 is rejected); at least one document is
     * required.
     */
    public boolean juge() {
        boolean chineseNameFlag = !StringUtils.hasText(this.name.getText().toString().trim());
        boolean englishNameFlag = !StringUtils.hasText(this.firstName.getText().toString().trim()) && !StringUtils.hasText(this.lastName.getText().toString().trim());
        if (chineseNameFlag && englishNameFlag) {
            Toast.makeText(context, "请输入中文或者英文名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!chineseNameFlag && !CommonUtil.isChineseName(this.name.getText().toString().trim())) {
            Toast.makeText(context, "只能包含汉字和字母，且第一个必须是汉字，字母之后不能出现汉字", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (this.firstName.getText().toString().trim().length() + this.lastName.getText().toString().trim().length() > 28) {
            Toast.makeText(context, "英文名总长度不能超过28位", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mList.size() == 0) {
            Toast.makeText(context, "请添加证件", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Each row needs a number. An ID card must be valid and needs a sex label. Types 2–6 need
        // an English name unless TrainWriteOrder.Is12306 is "1" (one name part is enough); type 2
        // needs a nationality; types 2–6 need an expiry.
        for (int i = 0; i < mList.size(); i++) {
            if (StringUtils.hasText(mList.get(i).idcNo)) {
                if (mList.get(i).idcType == 1) {
                    if (UtilPersonID.isValidatedAllIdcard(mList.get(i).idcNo)) {
                        if (!StringUtils.hasText(sex.getText().toString().trim())) {
                            Toast.makeText(context, "请选择性别", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    } else {
                        Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else if ((mList.get(i).idcType == 2 || mList.get(i).idcType == 3 || mList.get(i).idcType == 4 || mList.get(i).idcType == 5 || mList.get(i).idcType == 6) && !TrainWriteOrder.Is12306.equals("1") && TextUtils.isEmpty(this.firstName.getText().toString().trim()) && TextUtils.isEmpty(this.lastName.getText().toString().trim())) {
                    Toast.makeText(context, "请输入完整的英文名", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (mList.get(i).idcType == 2 && TextUtils.isEmpty(this.guo.getText().toString())) {
                    CommonUtil.showShortToast(this, "添加护照时国籍必填！");
                    return false;
                }
                if ((mList.get(i).idcType == 2 || mList.get(i).idcType == 3 || mList.get(i).idcType == 4 || mList.get(i).idcType == 5 || mList.get(i).idcType == 6) && !StringUtils.hasText(mList.get(i).expire)) {
                    Toast.makeText(context, Apps.getIdcName(mList.get(i).idcType) + "必须选择证件有效期", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(context, "请完善证件信息后再保存", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Two rows count as duplicates only when both type and number match; the same number under
        // different types passes.
        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                if (i != j && mList.get(i).idcType == mList.get(j).idcType && TextUtils.equals(mList.get(i).idcNo, mList.get(j).idcNo)) {
                    Toast.makeText(context, "不能添加相同的证件", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        // Phone and email are optional, but when filled they must pass CommonUtil.isMobileNo and
        // CommonUtil.isEmail.
        if (StringUtils.hasText(this.phone.getText().toString().replaceAll(" ", "")) && !CommonUtil.isMobileNo(this.phone.getText().toString().replaceAll(" ", ""))) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtils.hasText(this.et_email.getText().toString().replaceAll(" ", "")) && !CommonUtil.isEmail(this.et_email.getText().toString().replaceAll(" ", ""))) {
            Toast.makeText(context, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.hasText(sex.getText().toString().trim())) {
            Toast.makeText(context, "请选择性别", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The birthday label must be filled for every mode that uses juge; it can come from
        // setSex, setData or the birthday picker.
        if (!StringUtils.hasText(birthday.getText().toString().trim())) {
            Toast.makeText(context, "请选择出生日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtils.hasText(this.phone.getText().toString().replaceAll(" ", "")) && !CommonUtil.isMobileNo(this.phone.getText().toString().replaceAll(" ", ""))) {
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtils.hasText(this.et_email.getText().toString().replaceAll(" ", "")) && !CommonUtil.isEmail(this.et_email.getText().toString().replaceAll(" ", ""))) {
            Toast.makeText(context, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Hotel-mode validation. A name is required; each row needs a number; ID cards must be valid;
     * a passport (type 2) needs both English name parts; sex and nationality are always required.
     * With an empty mList the document loop does not run, so no document is demanded.
     */
    public boolean jugeHotel() {
        boolean chineseNameFlag = !StringUtils.hasText(this.name.getText().toString().trim());
        boolean englishNameFlag = !StringUtils.hasText(this.firstName.getText().toString().trim()) && !StringUtils.hasText(this.lastName.getText().toString().trim());
        if (chineseNameFlag && englishNameFlag) {
            Toast.makeText(context, "请输入中文或者英文名", Toast.LENGTH_SHORT).show();
            return false;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (StringUtils.hasText(mList.get(i).idcNo)) {
                if (mList.get(i).idcType == 1) {
                    if (UtilPersonID.isValidatedAllIdcard(mList.get(i).idcNo)) {
                        if (!StringUtils.hasText(sex.getText().toString().trim())) {
                            Toast.makeText(context, "请选择性别", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    } else {
                        Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else if (mList.get(i).idcType == 2) {
                    if (!StringUtils.hasText(this.firstName.getText().toString().trim())) {
                        Toast.makeText(context, "请输入英文名", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    if (!StringUtils.hasText(this.lastName.getText().toString().trim())) {
                        Toast.makeText(context, "请输入英文名", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            } else {
                Toast.makeText(context, "请完善证件信息后再保存", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!StringUtils.hasText(sex.getText().toString().trim())) {
            Toast.makeText(context, "请选择性别", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(this.guo.getText().toString())) {
            CommonUtil.showShortToast(this, "国籍必填");
            return false;
        }
        // The place name comes from preferences and is matched by substring against three region
        // names.
        if ((this.hotelPlaceName.contains("香港") || this.hotelPlaceName.contains("澳门") || this.hotelPlaceName.contains("台北")) && !StringUtils.hasText(this.guo.getText().toString().trim())) {
            Toast.makeText(context, "港,澳,台酒店必须填写国籍", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * With tripFlag set, this only calls ChangeSP("0"). Otherwise it first looks for entered
     * document numbers among peopleList, comparing each stored idcNo with the upper-cased entry
     * for exact equality, and stops all three loops at the first hit.
     */
    private void addIn() {
        if (!this.tripFlag) {
            this.id_flag = false;
            for (int i = 0; i < this.peopleList.size(); i++) {
                for (int j = 0; j < this.peopleList.get(i).ids.size(); j++) {
                    for (int k = 0; k < mList.size(); k++) {
                        if (this.peopleList.get(i).ids.get(j).idcNo.equals(mList.get(k).idcNo.toUpperCase())) {
                            this.id_flag = true;
                            this.id_I = i;
                            this.id_J = j;
                            break;
                        }
                    }
                    if (this.id_flag) {
                        break;
                    }
                }
                if (this.id_flag) {
                    break;
                }
            }
            // With from_my "0" the server is called. A matching Chinese name asks for confirmation
            // first; a duplicate document blocks the save either way, and Cancel or a block
            // dismisses LoadingDialog. When nothing matches, addhttp runs.
            if (this.from_my.equals("0")) {
                boolean name_flag = false;
                if (!TextUtils.isEmpty(this.name.getText().toString().trim())) {
                    int k = 0;
                    while (true) {
                        if (k < this.peopleList.size()) {
                            if (!this.name.getText().toString().trim().equals(this.peopleList.get(k).nameCn)) {
                                k++;
                            } else {
                                name_flag = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (name_flag) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setMessage("当前中文名已存在，是否继续新增？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // id_flag is read when the button is pressed; it still holds the
                            // result of the search above because nothing else clears it in
                            // between.
                            if (AddTravellerUser.this.id_flag) {
                                CustomDialog.Builder builder2 = new CustomDialog.Builder(AddTravellerUser.this);
                                builder2.setMessage("当前证件号已存在，请重新填写");
                                builder2.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog2, int which2) {
                                        dialog2.dismiss();
                                        if (AddTravellerUser.this.LoadingDialog != null) {
                                            AddTravellerUser.this.LoadingDialog.dismiss();
                                        }
                                    }
                                });
                                builder2.create().show();
                                return;
                            }
                            AddTravellerUser.this.addhttp();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (AddTravellerUser.this.LoadingDialog != null) {
                                AddTravellerUser.this.LoadingDialog.dismiss();
                            }
                        }
                    });
                    builder.create().show();
                    return;
                }
                if (this.id_flag) {
                    CustomDialog.Builder builder2 = new CustomDialog.Builder(this);
                    builder2.setMessage("当前证件号已存在，请重新填写");
                    builder2.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (AddTravellerUser.this.LoadingDialog != null) {
                                AddTravellerUser.this.LoadingDialog.dismiss();
                            }
                        }
                    });
                    builder2.create().show();
                    return;
                }
                addhttp();
                return;
            }
            // Without from_my "0" no request is made: the contact is built as JSON and returned to
            // the caller with result code 10.
            JSONObject contactJson = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                contactJson.put("sex", sexData);
                if (type == 3) {
                    contactJson.put("nationalityCode", this.NationalityId);
                } else {
                    contactJson.put("nationalityCode", this.nationalityCode);
                }
                for (int i = 0; i < mList.size(); i++) {
                    JSONObject idcJson = new JSONObject();
                    idcJson.put("idcType", mList.get(i).idcType);
                    idcJson.put("idcTypeName", Apps.getIdcName(mList.get(i).idcType));
                    idcJson.put("idcNo", mList.get(i).idcNo.toUpperCase());
                    idcJson.put("expire", mList.get(i).expire);
                    jsonArray.put(idcJson);
                }
                contactJson.put("ids", jsonArray);
                // The name fields carry their text only when StringUtils.hasText returns true for
                // it; otherwise an empty string is sent. userEdit, addhttp and ChangeSP follow the
                // same pattern for lastName and firstName.
                if (StringUtils.hasText(this.name.getText().toString().trim())) {
                    contactJson.put("name", this.name.getText().toString().trim());
                } else {
                    contactJson.put("name", "");
                }
                if (StringUtils.hasText(this.lastName.getText().toString().trim())) {
                    contactJson.put("lastName", this.lastName.getText().toString().trim().toUpperCase());
                } else {
                    contactJson.put("lastName", "");
                }
                if (StringUtils.hasText(this.firstName.getText().toString().trim())) {
                    contactJson.put("firstName", this.firstName.getText().toString().trim().toUpperCase());
                } else {
                    contactJson.put("firstName", "");
                }
                contactJson.put("type", "ADT");
                // The three save paths turn the birthday label into a value with three different
                // DateAllUtils helpers: getDateLong here, dateToStamp in userEdit and ChangeSP,
                // and getLong in addhttp.
                contactJson.put("birthday", DateAllUtils.getDateLong(birthday.getText().toString().trim()));
                contactJson.put("mobilephone", this.phone.getText().toString().replaceAll(" ", ""));
                contactJson.put("email", this.et_email.getText().toString().replaceAll(" ", ""));
                contactJson.put("NationalityId", this.NationalityId);
                contactJson.put("NationalityChinese", this.guo.getText().toString());
                System.out.println("新增==========" + contactJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In add mode, a duplicate found above is reported to the caller through id_flag, id_I
            // and id_J instead of blocking the save.
            if (this.isAdd) {
                Intent intent = getIntent();
                intent.putExtra("json", this.bean.toJson().toString());
                intent.putExtra("jsonObject", contactJson.toString());
                intent.putExtra("position", getIntent().getIntExtra("position", 0));
                if (this.id_flag) {
                    intent.putExtra("id_I", this.id_I);
                    intent.putExtra("id_J", this.id_J);
                    intent.putExtra("id_flag", this.id_flag);
                }
                setResult(10, intent);
                finish();
                return;
            }
            Intent intent = getIntent();
            intent.putExtra("position", this.position);
            intent.putExtra("json", this.bean.toJson().toString());
            setResult(10, intent);
            finish();
            return;
        }
        ChangeSP("0");
    }

    /**
     * First rejects any row whose expiry comes before SystemDate:
     * DateTransformationUtils.getTwoDay on both values is parsed as an int, and a negative result
     * stops the save after dismissing LoadingDialog. After that, tripFlag selects ChangeSP("1"),
     * from_my "0" sends a PUT, and any other value returns local JSON.
     */
    private void userEdit() {
        boolean idcJuge = false;
        for (int i = 0; i < mList.size(); i++) {
            if (!TextUtils.isEmpty(mList.get(i).expire) && !TextUtils.isEmpty(SystemDate) && Integer.parseInt(DateTransformationUtils.getTwoDay(Long.parseLong(mList.get(i).expire), Long.parseLong(SystemDate))) < 0) {
                CommonUtil.showShortToast(this, "证件已过期");
                idcJuge = true;
                break;
            }
        }
        if (idcJuge) {
            this.LoadingDialog.dismiss();
            return;
        }
        if (this.tripFlag) {
            ChangeSP("1");
            return;
        }
        if (this.from_my.equals("0")) {
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            // The contact id goes into the request path, so bean.contactId must be set, as it is
            // in edit mode.
            String url = "https://api.booking-service.example/api/v2/base/general-contacts/" + this.bean.contactId;
            JSONObject map = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                map.put("sex", sexData);
                if (type == 3) {
                    map.put("nationalityCode", this.NationalityId);
                } else {
                    map.put("nationalityCode", this.nationalityCode);
                }
                for (int i = 0; i < mList.size(); i++) {
                    JSONObject idcJson = new JSONObject();
                    idcJson.put("idcType", mList.get(i).idcType);
                    idcJson.put("idcTypeName", Apps.getIdcName(mList.get(i).idcType));
                    idcJson.put("idcNo", mList.get(i).idcNo.toUpperCase());
                    idcJson.put("expire", mList.get(i).expire);
                    jsonArray.put(idcJson);
                }
                map.put("ids", jsonArray);
                map.put("name", this.name.getText().toString().trim());
                if (StringUtils.hasText(this.lastName.getText().toString().trim())) {
                    map.put("lastName", this.lastName.getText().toString().trim());
                } else {
                    map.put("lastName", "");
                }
                if (StringUtils.hasText(this.firstName.getText().toString().trim())) {
                    map.put("firstName", this.firstName.getText().toString().trim());
                } else {
                    map.put("firstName", "");
                }
                map.put("type", "ADT");
                map.put("birthday", DateAllUtils.dateToStamp(birthday.getText().toString().trim()));
                // A cost center picked in the popup takes precedence. Otherwise bean.costCenterId
                // is sent (0 becomes ""), and costCenterName only when its label has text.
                if (this.resultsBean != null) {
                    map.put("costCenterId", this.resultsBean.getCostCenterId());
                    map.put("costCenterName", this.resultsBean.getCostCenterName());
                } else {
                    if (this.bean.costCenterId == 0) {
                        map.put("costCenterId", "");
                    } else {
                        map.put("costCenterId", String.valueOf(this.bean.costCenterId));
                    }
                    if (!TextUtils.isEmpty(this.costCenterName.getText().toString())) {
                        map.put("costCenterName", this.costCenterName.getText().toString());
                    }
                }
                map.put("mobilephone", this.phone.getText().toString().replaceAll(" ", ""));
                map.put("email", this.et_email.getText().toString().replaceAll(" ", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            HttpPost httpPost = new HttpPost(url);
            StringEntity stringEntity = null;
            try {
                // The request body is the UTF-8 stringEntity. NationalityId and NationalityChinese
                // are put into map after that entity is built, so they reach new_json but not the
                // PUT body.
                httpPost.setEntity(new StringEntity(map.toString()));
                stringEntity = new StringEntity(map.toString(), "utf-8");
                map.put("NationalityId", this.NationalityId);
                map.put("NationalityChinese", this.guo.getText().toString());
                this.new_json = map.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The same five headers (version, token, access, content type, user agent) as addhttp.
            asyncHttpClient.addHeader("version", Constant.version);
            asyncHttpClient.addHeader("token", Apps.getToken());
            asyncHttpClient.addHeader("access", Apps.access);
            asyncHttpClient.addHeader("Content-Type", Apps.ContentType);
            asyncHttpClient.addHeader("User-Agent", Apps.getUserAgent());
            // On a response whose "success" is true, the screen finishes with result 10; in edit
            // mode it also returns the server's "results" object as "new_json". A failure or a
            // false "success" only dismisses the dialog and leaves the screen open.
            asyncHttpClient.put(context, url, stringEntity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    if (AddTravellerUser.this.LoadingDialog != null) {
                        AddTravellerUser.this.LoadingDialog.dismiss();
                    }
                }

                @Override
                @SuppressLint({"ShowToast"})
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    if (AddTravellerUser.this.LoadingDialog != null) {
                        AddTravellerUser.this.LoadingDialog.dismiss();
                    }
                    try {
                        JSONObject baseJsonObject = new JSONObject(response.toString());
                        if (baseJsonObject.getBoolean("success")) {
                            if (AddTravellerUser.this.isAdd) {
                                Intent intent = AddTravellerUser.this.getIntent();
                                intent.putExtra("position", AddTravellerUser.this.position);
                                intent.putExtra("json", AddTravellerUser.this.bean.toJson().toString());
                                AddTravellerUser.this.setResult(10, intent);
                                AddTravellerUser.this.finish();
                            } else {
                                Intent intent = AddTravellerUser.this.getIntent();
                                intent.putExtra("position", AddTravellerUser.this.position);
                                intent.putExtra("json", AddTravellerUser.this.bean.toJson().toString());
                                intent.putExtra("new_json", baseJsonObject.getJSONObject("results").toString());
                                AddTravellerUser.this.setResult(10, intent);
                                AddTravellerUser.this.finish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        // Local edit: the JSON includes contactId and the nationality fields, is kept in new_json,
        // and is returned to the caller without a request.
        JSONObject contactJson = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            contactJson.put("contactId", this.bean.contactId);
            contactJson.put("sex", sexData);
            if (type == 3) {
                contactJson.put("nationalityCode", this.NationalityId);
            } else {
                contactJson.put("nationalityCode", this.nationalityCode);
            }
            for (int i = 0; i < mList.size(); i++) {
                JSONObject idcJson = new JSONObject();
                idcJson.put("idcType", mList.get(i).idcType);
                idcJson.put("idcTypeName", Apps.getIdcName(mList.get(i).idcType));
                idcJson.put("idcNo", mList.get(i).idcNo.toUpperCase());
                idcJson.put("expire", mList.get(i).expire);
                jsonArray.put(idcJson);
            }
            contactJson.put("ids", jsonArray);
            contactJson.put("name", this.name.getText().toString().trim());
            if (StringUtils.hasText(this.lastName.getText().toString().trim())) {
                contactJson.put("lastName", this.lastName.getText().toString().trim());
            } else {
                contactJson.put("lastName", "");
            }
            if (StringUtils.hasText(this.firstName.getText().toString().trim())) {
                contactJson.put("firstName", this.firstName.getText().toString().trim());
            } else {
                contactJson.put("firstName", "");
            }
            contactJson.put("type", "ADT");
            contactJson.put("birthday", DateAllUtils.dateToStamp(birthday.getText().toString().trim()));
            if (this.resultsBean != null) {
                contactJson.put("costCenterId", this.resultsBean.getCostCenterId());
                contactJson.put("costCenterName", this.resultsBean.getCostCenterName());
            } else {
                if (this.bean.costCenterId == 0) {
                    contactJson.put("costCenterId", "");
                } else {
                    contactJson.put("costCenterId", String.valueOf(this.bean.costCenterId));
                }
                if (!TextUtils.isEmpty(this.costCenterName.getText().toString())) {
                    contactJson.put("costCenterName", this.costCenterName.getText().toString());
                }
            }
            contactJson.put("mobilephone", this.phone.getText().toString().replaceAll(" ", ""));
            contactJson.put("email", this.et_email.getText().toString().replaceAll(" ", ""));
            contactJson.put("NationalityId", this.NationalityId);
            contactJson.put("NationalityChinese", this.guo.getText().toString());
            this.new_json = contactJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.isAdd) {
            Intent intent = getIntent();
            intent.putExtra("position", this.position);
            intent.putExtra("json", this.bean.toJson().toString());
            setResult(10, intent);
            finish();
            return;
        }
        Intent intent = getIntent();
        intent.putExtra("position", this.position);
        intent.putExtra("json", this.bean.toJson().toString());
        intent.putExtra("new_json", this.new_json);
        setResult(10, intent);
        finish();
    }

    /**
     * Cost center picked in the popup; null until a pick, and then it wins over bean.costCenterId
     * and the stored label in every save path.
     */
    CostCenterBean.ResultsBean resultsBean;

    /**
     * Cost-center popup callback: a non-null pick updates costCenterid, the label and resultsBean;
     * null is ignored.
     */
    @Override
    public void onClick(View view, CostCenterBean.ResultsBean resultsBeandata, int position) {
        if (resultsBeandata != null) {
            this.costCenterid = resultsBeandata.getCostCenterId();
            this.costCenterName.setText(resultsBeandata.getCostCenterName());
            this.resultsBean = resultsBeandata;
        }
    }

    /**
     * Created by getCostCenter only when at least one cost center exists.
     */
    CostCenterPopWindow popWindow;
    /**
     * Updates the trip-person list cached under "level"/"tripPerson", writes it back and finishes
     * with result 10. "0" adds a new contact to every user whose nameCn equals the "name" extra.
     * Any other value edits one person: a user with no contacts that matches by name gets a new
     * contact; otherwise the first contact matching by id, or by name when it has no id, is
     * updated.
     */
    private void ChangeSP(String changeType) {
        String json = SPUtils.getList(context, "level", "tripPerson");
        List<TravelOrderDetailsBean.ResultsBean.UserModelsBean> old_userModelsBeans = new Gson().fromJson(json, new TypeToken<List<TravelOrderDetailsBean.ResultsBean.UserModelsBean>>() {
        }.getType());
        if (!changeType.equals("0")) {
            boolean contactUpdated = false;
            for (int i = 0; i < old_userModelsBeans.size(); i++) {
                if (old_userModelsBeans.get(i).getContactModels().size() == 0) {
                    if (old_userModelsBeans.get(i).getNameCn().equals(getIntent().getStringExtra("name"))) {
                        TravelOrderDetailsBean.ResultsBean.UserModelsBean users = old_userModelsBeans.get(i);
                        users.setMobilephone(this.phone.getText().toString().replaceAll(" ", ""));
                        users.setUserId(String.valueOf(this.bean.userId));
                        TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean cBean = new TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean();
                        try {
                            cBean.setBirthday(Long.parseLong(DateAllUtils.dateToStamp(birthday.getText().toString().trim())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        cBean.setSex(sexData + "");
                        if (type == 3) {
                            cBean.setNationalityCode(this.NationalityId);
                        } else {
                            cBean.setNationalityCode(this.nationalityCode);
                        }
                        List<TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean.IdsBean> ids = new ArrayList<>();
                        for (int j = 0; j < mList.size(); j++) {
                            // Each rebuilt document gets flag false only when the old list has the
                            // same number and type at the same index, and true otherwise. Example:
                            // old [type 1, A] and new [type 1, A; type 2, B] give flags false,
                            // true.
                            int IDSize_j = cBean.getIds().size();
                            TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean.IdsBean idsBean = new TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean.IdsBean();
                            idsBean.setIdcNo(mList.get(j).idcNo.toUpperCase());
                            idsBean.setIdcType(mList.get(j).idcType + "");
                            idsBean.setIdcTypeName(Apps.getIdcName(mList.get(j).idcType));
                            idsBean.setExpire(mList.get(j).expire);
                            if (j < IDSize_j) {
                                if (mList.get(j).idcNo.equals(cBean.getIds().get(j).getIdcNo()) && (mList.get(j).idcType + "").equals(cBean.getIds().get(j).getIdcType() + "")) {
                                    idsBean.setFlag(false);
                                } else {
                                    idsBean.setFlag(true);
                                }
                            } else {
                                idsBean.setFlag(true);
                            }
                            ids.add(idsBean);
                        }
                        cBean.setIds(ids);
                        cBean.setName(this.name.getText().toString().trim());
                        if (StringUtils.hasText(this.lastName.getText().toString().trim())) {
                            cBean.setLastName(this.lastName.getText().toString().trim());
                        } else {
                            cBean.setLastName("");
                        }
                        if (StringUtils.hasText(this.firstName.getText().toString().trim())) {
                            cBean.setFirstName(this.firstName.getText().toString().trim());
                        } else {
                            cBean.setFirstName("");
                        }
                        if (this.resultsBean != null) {
                            cBean.setCostCenterId(this.resultsBean.getCostCenterId());
                            cBean.setCostCenterName(this.resultsBean.getCostCenterName());
                        } else {
                            cBean.setCostCenterId(this.costCenterid);
                            cBean.setCostCenterName(this.costCenterName.getText().toString());
                        }
                        cBean.setNationalityId(this.NationalityId);
                        cBean.setNationalityChinese(this.guo.getText().toString());
                        cBean.setEmail(this.et_email.getText().toString().trim());
                        users.getContactModels().add(cBean);
                        // This break leaves the user loop directly, so only the first matching
                        // user without contacts is changed.
                        break;
                    }
                } else {
                    for (int k = 0; k < old_userModelsBeans.get(i).getContactModels().size(); k++) {
                        // Contacts without an id are matched by name and the rest by
                        // bean.contactId. The first match is updated and contactUpdated then stops
                        // the outer loop.
                        if (old_userModelsBeans.get(i).getContactModels().get(k).getContactId() == null) {
                            if (old_userModelsBeans.get(i).getContactModels().get(k).getName().equals(getIntent().getStringExtra("name"))) {
                                TravelOrderDetailsBean.ResultsBean.UserModelsBean users = old_userModelsBeans.get(i);
                                users.setMobilephone(this.phone.getText().toString().replaceAll(" ", ""));
                                try {
                                    users.getContactModels().get(k).setBirthday(Long.parseLong(DateAllUtils.dateToStamp(birthday.getText().toString().trim())));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                users.getContactModels().get(k).setContactId(this.bean.contactId);
                                users.getContactModels().get(k).setSex(sexData + "");
                                List<TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean.IdsBean> ids = new ArrayList<>();
                                for (int j = 0; j < mList.size(); j++) {
                                    int IDSize_j = users.getContactModels().get(k).getIds().size();
                                    TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean.IdsBean idsBean = new TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean.IdsBean();
                                    idsBean.setIdcNo(mList.get(j).idcNo.toUpperCase());
                                    idsBean.setIdcType(mList.get(j).idcType + "");
                                    idsBean.setIdcTypeName(Apps.getIdcName(mList.get(j).idcType));
                                    idsBean.setExpire(mList.get(j).expire);
                                    if (j < IDSize_j) {
                                        if (mList.get(j).idcNo.equals(users.getContactModels().get(k).getIds().get(j).getIdcNo()) && (mList.get(j).idcType + "").equals(users.getContactModels().get(k).getIds().get(j).getIdcType() + "")) {
                                            idsBean.setFlag(false);
                                        } else {
                                            idsBean.setFlag(true);
                                        }
                                    } else {
                                        idsBean.setFlag(true);
                                    }
                                    ids.add(idsBean);
                                }
                                users.getContactModels().get(k).setIds(ids);
                                users.getContactModels().get(k).setName(this.name.getText().toString().trim());
                                if (StringUtils.hasText(this.lastName.getText().toString().trim())) {
                                    users.getContactModels().get(k).setLastName(this.lastName.getText().toString().trim());
                                } else {
                                    users.getContactModels().get(k).setLastName("");
                                }
                                if (StringUtils.hasText(this.firstName.getText().toString().trim())) {
                                    users.getContactModels().get(k).setFirstName(this.firstName.getText().toString().trim());
                                } else {
                                    users.getContactModels().get(k).setFirstName("");
                                }
                                if (this.resultsBean != null) {
                                    users.getContactModels().get(k).setCostCenterId(this.resultsBean.getCostCenterId());
                                    users.getContactModels().get(k).setCostCenterName(this.resultsBean.getCostCenterName());
                                } else {
                                    users.getContactModels().get(k).setCostCenterId(this.costCenterid);
                                    users.getContactModels().get(k).setCostCenterName(this.costCenterName.getText().toString());
                                }
                                contactUpdated = true;
                                break;
                            }
                        } else {
                            // This branch also sets the nationality code (NationalityId when type
                            // is 3), userId, NationalityChinese and NationalityId, but not the
                            // email.
                            if (old_userModelsBeans.get(i).getContactModels().get(k).getContactId().equals(this.bean.contactId)) {
                                TravelOrderDetailsBean.ResultsBean.UserModelsBean users = old_userModelsBeans.get(i);
                                users.setMobilephone(this.phone.getText().toString().replaceAll(" ", ""));
                                try {
                                    users.getContactModels().get(k).setBirthday(Long.parseLong(DateAllUtils.dateToStamp(birthday.getText().toString().trim())));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                users.getContactModels().get(k).setContactId(this.bean.contactId);
                                users.getContactModels().get(k).setSex(sexData + "");
                                if (type == 3) {
                                    users.getContactModels().get(k).setNationalityCode(this.NationalityId);
                                } else {
                                    users.getContactModels().get(k).setNationalityCode(this.nationalityCode);
                                }
                                users.getContactModels().get(k).setUserId(String.valueOf(this.bean.userId));
                                users.getContactModels().get(k).setNationalityChinese(this.guo.getText().toString());
                                users.getContactModels().get(k).setNationalityId(this.NationalityId);
                                List<TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean.IdsBean> ids = new ArrayList<>();
                                for (int j = 0; j < mList.size(); j++) {
                                    int IDSize_j = users.getContactModels().get(k).getIds().size();
                                    TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean.IdsBean idsBean = new TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean.IdsBean();
                                    idsBean.setIdcNo(mList.get(j).idcNo.toUpperCase());
                                    idsBean.setIdcType(mList.get(j).idcType + "");
                                    idsBean.setIdcTypeName(Apps.getIdcName(mList.get(j).idcType));
                                    idsBean.setExpire(mList.get(j).expire);
                                    if (j < IDSize_j) {
                                        if (mList.get(j).idcNo.equals(users.getContactModels().get(k).getIds().get(j).getIdcNo()) && (mList.get(j).idcType + "").equals(users.getContactModels().get(k).getIds().get(j).getIdcType() + "")) {
                                            idsBean.setFlag(false);
                                        } else {
                                            idsBean.setFlag(true);
                                        }
                                    } else {
                                        idsBean.setFlag(true);
                                    }
                                    ids.add(idsBean);
                                }
                                users.getContactModels().get(k).setIds(ids);
                                users.getContactModels().get(k).setName(this.name.getText().toString().trim());
                                if (StringUtils.hasText(this.lastName.getText().toString().trim())) {
                                    users.getContactModels().get(k).setLastName(this.lastName.getText().toString().trim());
                                } else {
                                    users.getContactModels().get(k).setLastName("");
                                }
                                if (StringUtils.hasText(this.firstName.getText().toString().trim())) {
                                    users.getContactModels().get(k).setFirstName(this.firstName.getText().toString().trim());
                                } else {
                                    users.getContactModels().get(k).setFirstName("");
                                }
                                if (this.resultsBean != null) {
                                    users.getContactModels().get(k).setCostCenterId(this.resultsBean.getCostCenterId());
                                    users.getContactModels().get(k).setCostCenterName(this.resultsBean.getCostCenterName());
                                } else {
                                    users.getContactModels().get(k).setCostCenterId(this.costCenterid);
                                    users.getContactModels().get(k).setCostCenterName(this.costCenterName.getText().toString());
                                }
                                contactUpdated = true;
                                break;
                            }
                        }
                    }
                }
                // Stops scanning users once one contact has been updated.
                if (contactUpdated) {
                    break;
                }
            }
        } else {
            // Add mode: the loop has no break, so every user with a matching nameCn receives its
            // own new contact.
            for (int i = 0; i < old_userModelsBeans.size(); i++) {
                if (old_userModelsBeans.get(i).getNameCn().equals(getIntent().getStringExtra("name"))) {
                    TravelOrderDetailsBean.ResultsBean.UserModelsBean users = old_userModelsBeans.get(i);
                    TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean cBean = new TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean();
                    try {
                        cBean.setBirthday(Long.parseLong(DateAllUtils.dateToStamp(birthday.getText().toString().trim())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    cBean.setSex(sexData + "");
                    if (type == 3) {
                        cBean.setNationalityCode(this.NationalityId);
                    } else {
                        cBean.setNationalityCode(this.nationalityCode);
                    }
                    List<TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean.IdsBean> ids = new ArrayList<>();
                    for (int j = 0; j < mList.size(); j++) {
                        TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean.IdsBean idsBean = new TravelOrderDetailsBean.ResultsBean.UserModelsBean.ContactModelsBean.IdsBean();
                        idsBean.setIdcNo(mList.get(j).idcNo.toUpperCase());
                        idsBean.setIdcType(mList.get(j).idcType + "");
                        idsBean.setIdcTypeName(Apps.getIdcName(mList.get(j).idcType));
                        idsBean.setExpire(mList.get(j).expire);
                        ids.add(idsBean);
                    }
                    cBean.setIds(ids);
                    cBean.setName(this.name.getText().toString().trim());
                    if (StringUtils.hasText(this.lastName.getText().toString().trim())) {
                        cBean.setLastName(this.lastName.getText().toString().trim());
                    } else {
                        cBean.setLastName("");
                    }
                    if (StringUtils.hasText(this.firstName.getText().toString().trim())) {
                        cBean.setFirstName(this.firstName.getText().toString().trim());
                    } else {
                        cBean.setFirstName("");
                    }
                    if (this.resultsBean != null) {
                        cBean.setCostCenterId(this.resultsBean.getCostCenterId());
                        cBean.setCostCenterName(this.resultsBean.getCostCenterName());
                    } else {
                        cBean.setCostCenterId(this.costCenterid);
                        cBean.setCostCenterName(this.costCenterName.getText().toString());
                    }
                    cBean.setEmail(this.et_email.getText().toString().replaceAll(" ", ""));
                    cBean.setNationalityChinese(this.guo.getText().toString());
                    cBean.setNationalityId(this.NationalityId);
                    users.getContactModels().add(cBean);
                    users.setMobilephone(this.phone.getText().toString().replaceAll(" ", ""));
                }
            }
        }
        // The whole list is written back even if no entry matched, then the dialog is dismissed
        // and the unchanged launching intent is returned with code 10.
        SPUtils.putList(this, "level", "tripPerson", old_userModelsBeans);
        this.LoadingDialog.dismiss();
        Intent data = getIntent();
        setResult(10, data);
        finish();
    }

    /**
     * Server time replaces SystemDate for the expiry check in userEdit; the pickers built in
     * initView keep their device-time bounds.
     */
    @Override
    public void getDate(SystemDateBean systemDateBean) {
        SystemDate = systemDateBean.getResults();
    }

    /**
     * Falls back to device time and rebuilds both pickers from it, with the same hundred-year
     * bounds as initView.
     */
    @Override
    public void getDateFalse() {
        SystemDate = DateTransformationUtils.timeStamp();
        this.mDialogAll = new TimePickerDialog.Builder().setCallBack(this).setCancelStringId("取消").setSureStringId("确定").setTitleStringId("请选择时间").setYearText("年").setMonthText("月").setDayText("日").setHourText("时").setMinuteText("").setCyclic(false).setMinMillseconds(Long.parseLong(SystemDate) - this.OneHundredYears).setMaxMillseconds(Long.parseLong(SystemDate)).setCurrentMillseconds(System.currentTimeMillis()).setThemeColor(getResources().getColor(R.color.main)).setType(Type.YEAR_MONTH_DAY).setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color)).setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg)).setWheelItemTextSize(12).build();
        this.mDialogTermOfValidity = new TimePickerDialog.Builder().setCallBack(this).setCancelStringId("取消").setSureStringId("确定").setTitleStringId("请选择时间").setYearText("年").setMonthText("月").setDayText("日").setHourText("时").setMinuteText("").setCyclic(false).setMinMillseconds(Long.parseLong(SystemDate)).setMaxMillseconds(Long.parseLong(SystemDate) + this.OneHundredYears).setCurrentMillseconds(System.currentTimeMillis()).setThemeColor(getResources().getColor(R.color.main)).setType(Type.YEAR_MONTH_DAY).setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color)).setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg)).setWheelItemTextSize(12).build();
    }

    /**
     * An empty result sets no_cost_center and leaves popWindow null. Otherwise every entry gets
     * flag "1" if its id equals costCenterid and "0" if not; when none matches (for example
     * costCenterid "" in add mode) the first entry is flagged. The popup is then built from the
     * results.
     */
    @Override
    public void getCostCenter(CostCenterBean bean) {
        if (bean.getResults().size() <= 0) {
            this.no_cost_center = true;
            return;
        }
        boolean costFlag = true;
        for (int i = 0; i < bean.getResults().size(); i++) {
            if (this.costCenterid.equals(bean.getResults().get(i).getCostCenterId())) {
                bean.getResults().get(i).setFlag("1");
                costFlag = false;
            } else {
                bean.getResults().get(i).setFlag("0");
            }
        }
        if (costFlag) {
            bean.getResults().get(0).setFlag("1");
        }
        this.popWindow = new CostCenterPopWindow(this, this, bean.getResults(), this);
    }

    /**
     * Reorders the list in place. The entry named 中国 is inserted at 0 and its old slot, shifted to
     * i + 1, is removed; if it sat at 5, the copy goes to 0 and index 6 is dropped. 美国 moves to
     * index 1 the same way. Then HK, MO and TW entries are inserted at 2, 3 and 4, which needs at
     * least two entries already.
     */
    @Override
    public void getNationalityBean(TrainNationalityBean bean) {
        this.trainNationalityBeans = bean;
        for (int i = 0; i < this.trainNationalityBeans.getResults().size(); i++) {
            if (this.trainNationalityBeans.getResults().get(i).getChinese().equals("中国")) {
                this.trainNationalityBeans.getResults().add(0, this.trainNationalityBeans.getResults().get(i));
                this.trainNationalityBeans.getResults().remove(i + 1);
                break;
            }
        }
        for (int i = 0; i < this.trainNationalityBeans.getResults().size(); i++) {
            if (this.trainNationalityBeans.getResults().get(i).getChinese().equals("美国")) {
                this.trainNationalityBeans.getResults().add(1, this.trainNationalityBeans.getResults().get(i));
                this.trainNationalityBeans.getResults().remove(i + 1);
                break;
            }
        }
        TrainNationalityBean.ResultsBean gang = new TrainNationalityBean.ResultsBean();
        gang.setChinese("中国香港");
        gang.setId("HK");
        this.trainNationalityBeans.getResults().add(2, gang);
        TrainNationalityBean.ResultsBean men = new TrainNationalityBean.ResultsBean();
        men.setChinese("中国澳门");
        men.setId("MO");
        this.trainNationalityBeans.getResults().add(3, men);
        TrainNationalityBean.ResultsBean tw = new TrainNationalityBean.ResultsBean();
        tw.setChinese("中国台湾");
        tw.setId("TW");
        this.trainNationalityBeans.getResults().add(4, tw);
        // Until a match is found, each response preselects the entry whose id equals
        // bean.nationalityCode, filling the label and NationalityId; without a match both stay
        // unchanged.
        if (this.isFirstGet) {
            int i = 0;
            while (true) {
                if (i < this.trainNationalityBeans.getResults().size()) {
                    if (!this.trainNationalityBeans.getResults().get(i).getId().equals(this.bean.nationalityCode)) {
                        i++;
                    } else {
                        this.guo.setText(this.trainNationalityBeans.getResults().get(i).getChinese());
                        TrainNationalityBean.ResultsBean nationalityBean = this.trainNationalityBeans.getResults().get(i);
                        this.NationalityId = nationalityBean.getId();
                        this.isFirstGet = false;
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Both wheel pickers report here, told apart by tag. A birthday is shown as getYearMonthDay
     * text. An expiry is stored as a millisecond string in row datepos, unlike the yyyy-MM-dd text
     * written by mdateListener.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        if (timePickerView.getTag().equals("birthday")) {
            birthday.setText(DateTransformationUtils.getYearMonthDay(millseconds));
        } else if (timePickerView.getTag().equals("TermOfValidity")) {
            mList.get(datepos).expire = millseconds + "";
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates a contact through a POST with the fields from the form; NationalityId goes out both
     * as CountryCode and, for type 3, as nationalityCode. The name fields are not upper-cased
     * here.
     */
    private void addhttp() {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        JSONObject map = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            map.put("sex", sexData);
            if (type == 3) {
                // NationalityId is set by the nationality popup or by the stored preselection.
                map.put("nationalityCode", this.NationalityId);
            } else {
                map.put("nationalityCode", this.nationalityCode);
            }
            for (int i = 0; i < mList.size(); i++) {
                JSONObject idcJson = new JSONObject();
                idcJson.put("idcType", mList.get(i).idcType);
                idcJson.put("idcTypeName", Apps.getIdcName(mList.get(i).idcType));
                idcJson.put("idcNo", mList.get(i).idcNo.toUpperCase());
                idcJson.put("expire", mList.get(i).expire);
                jsonArray.put(idcJson);
            }
            map.put("ids", jsonArray);
            if (StringUtils.hasText(this.name.getText().toString().trim())) {
                map.put("name", this.name.getText().toString().trim());
            } else {
                map.put("name", "");
            }
            if (StringUtils.hasText(this.lastName.getText().toString().trim())) {
                map.put("lastName", this.lastName.getText().toString().trim());
            } else {
                map.put("lastName", "");
            }
            if (StringUtils.hasText(this.firstName.getText().toString().trim())) {
                map.put("firstName", this.firstName.getText().toString().trim());
            } else {
                map.put("firstName", "");
            }
            map.put("type", "ADT");
            map.put("birthday", DateAllUtils.getLong(birthday.getText().toString().trim()));
            map.put("mobilephone", this.phone.getText().toString().replaceAll(" ", ""));
            map.put("email", this.et_email.getText().toString().replaceAll(" ", ""));
            map.put("CountryCode", this.NationalityId);
            System.out.println("新增==========" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringEntity stringEntity = null;
        HttpPost httpPost = new HttpPost("https://api.booking-service.example/api/v2/base/general-contacts/new");
        try {
            httpPost.setEntity(new StringEntity(map.toString()));
            stringEntity = new StringEntity(map.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        asyncHttpClient.addHeader("version", Constant.version);
        asyncHttpClient.addHeader("token", Apps.getToken());
        asyncHttpClient.addHeader("access", Apps.access);
        asyncHttpClient.addHeader("Content-Type", Apps.ContentType);
        asyncHttpClient.addHeader("User-Agent", Apps.getUserAgent());
        // On failure, a response whose customMsg equals the login-timeout text opens LoginActivity
        // and closes every activity in CommonUtil.allActivityList. On success, add mode returns
        // the server's "results" string as "jsonObject" and the caller's position; edit mode
        // returns position and bean. A false "success" leaves the screen open.
        asyncHttpClient.post(context, "https://api.booking-service.example/api/v2/base/general-contacts/new", stringEntity, "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                if (AddTravellerUser.this.LoadingDialog != null) {
                    AddTravellerUser.this.LoadingDialog.dismiss();
                }
                if (response != null) {
                    try {
                        JSONObject responseJson = new JSONObject(response.toString());
                        if (responseJson.has("customMsg")) {
                            String customMsg = responseJson.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(customMsg)) {
                                Toast.makeText(AddTravellerUser.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(AddTravellerUser.this, LoginActivity.class);
                                AddTravellerUser.this.startActivity(intent);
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
                if (AddTravellerUser.this.LoadingDialog != null) {
                    AddTravellerUser.this.LoadingDialog.dismiss();
                }
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    if (responseJson.getBoolean("success")) {
                        if (AddTravellerUser.this.isAdd) {
                            Intent data = AddTravellerUser.this.getIntent();
                            data.putExtra("json", AddTravellerUser.this.bean.toJson().toString());
                            if (responseJson.has("results")) {
                                data.putExtra("jsonObject", responseJson.getString("results"));
                            }
                            data.putExtra("position", AddTravellerUser.this.getIntent().getIntExtra("position", 0));
                            AddTravellerUser.this.setResult(10, data);
                            AddTravellerUser.this.finish();
                            return;
                        }
                        Intent intent = AddTravellerUser.this.getIntent();
                        intent.putExtra("position", AddTravellerUser.this.position);
                        intent.putExtra("json", AddTravellerUser.this.bean.toJson().toString());
                        AddTravellerUser.this.setResult(10, intent);
                        AddTravellerUser.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Last nationality picked in the popup.
     */
    TrainNationalityBean.ResultsBean nationalityBean;
    /**
     * Nationality popup callback: a non-null pick sets the label and writes the same id into both
     * NationalityId and nationalityCode, so both payload keys agree after a pick; null is ignored.
     */
    @Override
    public void onClick(View view, TrainNationalityBean.ResultsBean bean, int poistion) {
        if (bean != null) {
            this.guo.setText(bean.getChinese());
            this.NationalityId = bean.getId();
            this.nationalityCode = bean.getId();
            this.nationalityBean = bean;
        }
    }
}
