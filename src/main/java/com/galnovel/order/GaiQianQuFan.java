/*
 * Lets the user change the dates and flights of a one- or two-leg plane ticket order, submit the
 * change, and then send the resulting change orders through approval. The order comes from the
 * static PlanOrderDetails.bean. Its ods list, or order.origOds when the two lists differ in size,
 * decides which legs are shown. Dates come from a TimePickerDialog that is built only after the
 * presenter answers with server time. Chosen dates and flights live in public static fields, and
 * the static setKejian redraws the chosen-flight panels from them. Submitting runs juge, posts to
 * planeTickets/change, and then either finishes or walks through approval dialogs and
 * ChooseAuditMan.
 */
package com.galnovel.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.AuditUsersBean;
import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.ChooseAuditManBean;
import com.cydevex.mvp.bean.PlaneChinaChangeBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TravelFixedAuditorBean;
import com.cydevex.mvp.presenter.impl.PlaneChinaChangePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.view.PlaneChinaChangeView;
import com.cydevex.util.BizCodeUtils;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.braravel.main.Fragment2;
import com.braravel.newpage.ChooseAuditMan;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.FightSeat;
import com.galnovel.bean.Flights;
import com.galnovel.bean.Ods2;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.GetIcon;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;
import com.galnovel.view.CustomDialog;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the buttons and as the date picker's OnDateSetListener. As a
 * PlaneChinaChangeView it receives the presenter's answers through getDate, getDateFalse, audits,
 * auditsUrgency and directPay.
 */
public class GaiQianQuFan extends BaseBActivity<PlaneChinaChangePresenterImpl> implements View.OnClickListener , OnDateSetListener ,PlaneChinaChangeView{
    private LinearLayout left;
    /**
     * Many views are static so that the static getDate, getDate2 and setKejian can reach them.
     * initView assigns them, so those methods need an instance to have run initView first. A newer
     * instance rebinds the views to its own layout.
     */
    private static TextView qu_gai;
    private TextView textView3;
    /**
     * Shows the picked outbound date, or the placeholder "选择改签日期" until one is picked. onClick and
     * juge compare its trimmed text with that exact placeholder, so the string must match the
     * layout's initial text.
     */
    private static TextView qu_gai_time;
    private static TextView end_gai;
    private static TextView end_gai_time;
    private TextView qu_time;//去程中文时间
    private TextView qu_s;//去程时间
    private TextView qu_e;//到达
    private TextView qu_sl;//机场
    private TextView qu_el;//到达机场
    private TextView qu_take;//起飞
    private TextView qu_message;//航空公司
    /**
     * The static end_* views show the original return leg. juge reads end_s as the return
     * departure time when no new return flight is chosen.
     */
    private static TextView end_time;//返程时间
    private static TextView end_s;//出发时间
    private static TextView end_e;//到达
    private static TextView end_sl;//机场
    private static TextView end_el;//到达机场
    private static TextView end_take;//起飞
    private static TextView end_message;//航空公司
    /**
     * Set in initView and used by toasts, dialogs, the picker colours and the HTTP callbacks,
     * which run after this method returns.
     */
    private static Context  context;
    /**
     * The instance finishPage closes.
     */
    private static Activity activity;

    private LinearLayout qu;
    private LinearLayout fan;
    private ImageView  end_image;
    private ImageView qu_image;
    /**
     * The gai_* views form the panel for the newly chosen outbound flight, filled by setKejian
     * from chooseFight. juge reads gai_e (arrival) and the first ten characters of gai_time (the
     * date).
     */
    private static TextView gai_time;//去程中文时间
    private static TextView gai_s;//去程时间
    private static TextView gai_e;//到达
    private static TextView gai_sl;//机场
    private static TextView gai_el;//到达机场
    private static TextView gai_take;//起飞
    private static TextView gai_message;//航空公司
    private static ImageView  gai_image;


    /**
     * The gai_fan* views are the matching panel for the newly chosen return flight, filled from
     * chooseFanFight. juge reads gai_fans (departure) and the date prefix of gai_fantime.
     */
    private static TextView gai_fantime;//返程时间
    private static TextView gai_fans;//出发时间
    private static TextView gai_fane;//到达
    private static TextView gai_fansl;//机场
    private static TextView gai_fanel;//到达机场
    private static TextView gai_fantake;//起飞
    private static TextView gai_fanmessage;//航空公司
    private static ImageView  gai_fanimage;


    /**
     * setKejian hides this panel in the two-leg case when flag2 is false and shows it when flag2
     * is true.
     */
    private static LinearLayout gaiqianfanhangban;////返程所选航班
    private static LinearLayout gaiqianhangban;//去程所选航班
    /**
     * setKejian makes this layout visible on every call.
     */
    private static LinearLayout gaiqianyuanying;//总的布局

    //所选航班4个

    public static FightSeat chooseSeat = new FightSeat();
    /**
     * chooseFight and chooseSeat feed the outbound ods entry: toJson1 and the one-leg branch of
     * GaiQian. chooseFanFight and chooseFanSeat feed toJson2. initView does not reset these
     * objects, so old values stay until replaced; only flag1 and flag2 say whether they are in
     * use.
     */
    public static Flights chooseFight=new Flights();
    public static FightSeat chooseFanSeat = new FightSeat();
    public static Flights chooseFanFight= new Flights();
    /**
     * True when the displayed order has two legs (case 2 in initView). It turns on the cross-leg
     * date checks in onClick and juge.
     */
    private boolean isTwo=false;
    /**
     * flag1 and flag2 are cleared in initView and read by setKejian, juge, GaiQian and onDateSet
     * to decide whether a leg has a new flight to draw, compare and submit.
     */
    public static boolean flag1 = false;//去程是否选择
    public static boolean flag2 = false;//返程是否选择
    /**
     * Written true by the outbound button and the "qu" picker tag, and false by the return button
     * and the "fan" picker tag.
     */
    public static boolean quOrFan=true;
    /**
     * The leg's date as formatted by DateAllUtils.getDate, set by setDataFan or setData. setKejian
     * overwrites it with the chosen date. onDateSet uses it as the fallback date and onClick/juge
     * use it as the other leg's date. setDataQu leaves these fields untouched.
     */
    private static String dateTimeQu="";
    private static String dateTimeFan="";
    /**
     * choosedTime and choosedFantime hold the picker's last date per leg. Qutime and Fantime are
     * the dates used to validate and build the request. onDateSet and setKejian copy the former
     * into the latter.
     */
    public static String choosedTime = null;
    public static String choosedFantime = null;
    public static String Qutime = null;
    public static String Fantime = null;
    /**
     * Epoch milliseconds as a string, from the server through the presenter or from the local
     * clock as a fallback. It is parsed with Long.parseLong for the picker bounds.
     */
    public static String SystemDate;
    /**
     * Null until getDate(SystemDateBean) or getDateFalse runs, so tapping a date label before then
     * does nothing.
     */
    private TimePickerDialog mDialogAll;
    /**
     * Added to the start time to give the latest instant the picker allows.
     */
    long twoMonth = 315360000000L;
    //原因
    private RadioGroup rgReason;
    private RadioButton rb_reason_three;
    //审批
    private boolean isUrgent=false;    //是否加急
    /**
     * Set true by ExamineRemark when isQuickFlag is true. When ChooseAuditMan then returns no
     * data, onActivityResult prompts again for approvers instead of offering the quick/standard
     * choice.
     */
    private boolean Standardreview =false;   //是否通过标准审批
    /**
     * isUrgentShow sets this true when the server offers no urgent channel and false when it does.
     * ExamineRemark reads it.
     */
    private boolean isQuickFlag =false;    //是否通过快速通道
    /**
     * When true, DialogExamineRemark fills its box from the saved remark when created, and its
     * confirm button opens ChooseAuditMan directly instead of calling ExamineRemark.
     */
    private boolean isFristShowExamine =false;  //是否回填上次的审批备注
    /**
     * Created once and reused, so its constructor reads isFristShowExamine only on first creation.
     */
    private DialogExamineRemark dialogExamineRemark;
    /**
     * Appended from the first change order's audit users on a successful submit. It is not cleared
     * there, so a second successful submit in the same activity adds to it.
     */
    private List<AuditUsersBean> auditUsersBeanList = new ArrayList<>();
    /**
     * Cleared and refilled from auditUsersBeanList each time ChooseAuditMan is launched, then
     * passed in the bundle as "auditor".
     */
    private ArrayList<TravelFixedAuditorBean.ResultsBean> auditorList = new ArrayList<>();
    /**
     * resultsBeanList and orderSize hold the change orders from the submit response. Every audit
     * request builds one auditModel per entry, with orderSize as the loop bound.
     */
    private List<PlaneChinaChangeBean.ResultsBean> resultsBeanList= new ArrayList<>();
    private  int orderSize = 0;
    /**
     * Approver names joined with "、", appended in onActivityResult and shown by the audits
     * callback.
     */
    private String names="";
    private boolean thirdClick=false;
    /**
     * Sent as every chosen passenger's changeServicePrice. It is read from the intent here and
     * recomputed in GaiQian.
     */
    private String tuigai_service = "";

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gaiqianqufan;
    }

    @Override
    protected void initView() {
        // Registers this activity with CommonUtil. The login-timeout branch of GaiQian's failure
        // handler later finishes CommonUtil.allActivityList.
        CommonUtil.addAllActivity(this);
        setTitleRes("改签航班/时间");
        initToolBar(false);
        // Local timestamp used until the presenter supplies server time.
        SystemDate = DateTransformationUtils.timeStamp();
        // The static context and activity must be set before mPresenter.getDate(), since its
        // answer builds the picker with context.getResources().
        context =this;
        activity =this;
        // The answer comes back through getDate(SystemDateBean) on success or getDateFalse
        // otherwise. Both build mDialogAll.
        mPresenter.getDate();
        // These statics outlive the activity, so they are cleared to drop dates and flags from an
        // earlier visit.
        Qutime = null;
        Fantime = null;
        choosedTime = null;
        choosedFantime = null;
        flag1 = false;
        flag2 = false;
        this.textView3=(TextView)findViewById(R.id.textView3);
        this.qu_time=(TextView)findViewById(R.id.qu_time);
        this.qu_s=(TextView)findViewById(R.id.qu_s);
        this.qu_e=(TextView)findViewById(R.id.qu_e);
        this.qu_sl=(TextView)findViewById(R.id.qu_sl);
        this.qu_el=(TextView)findViewById(R.id.qu_el);
        this.qu_take=(TextView)findViewById(R.id.qu_take);
        this.qu_message=(TextView)findViewById(R.id.qu_message);
        this.qu_gai_time=(TextView)findViewById(R.id.qu_gai_time);
        this.qu_gai=(TextView)findViewById(R.id.qu_gai);
        this.qu_image = (ImageView)findViewById(R.id.qu_image);
        this.end_time=(TextView)findViewById(R.id.end_time);
        this.end_s=(TextView)findViewById(R.id.end_s);
        this.end_e=(TextView)findViewById(R.id.end_e);
        this.end_sl=(TextView)findViewById(R.id.end_sl);
        this.end_el=(TextView)findViewById(R.id.end_el);
        this.end_take=(TextView)findViewById(R.id.end_take);
        this.end_message=(TextView)findViewById(R.id.end_message);
        this.end_gai_time=(TextView)findViewById(R.id.end_gai_time);
        this.end_gai=(TextView)findViewById(R.id.end_gai);
        this.end_image = (ImageView)findViewById(R.id.end_image);

        this.gai_time=(TextView)findViewById(R.id.gai_time);
        this.gai_s=(TextView)findViewById(R.id.gai_s);
        this.gai_e=(TextView)findViewById(R.id.gai_e);
        this.gai_sl=(TextView)findViewById(R.id.gai_sl);
        this.gai_el=(TextView)findViewById(R.id.gai_el);
        this.gai_take=(TextView)findViewById(R.id.gai_take);
        this.gai_message=(TextView)findViewById(R.id.gai_message);
        this.gai_image=(ImageView)findViewById(R.id.gai_image);

        this.gai_fantime=(TextView)findViewById(R.id.gai_fantime);
        this.gai_fans=(TextView)findViewById(R.id.gai_fans);
        this.gai_fane=(TextView)findViewById(R.id.gai_fane);
        this.gai_fansl=(TextView)findViewById(R.id.gai_fansl);
        this.gai_fanel=(TextView)findViewById(R.id.gai_fanel);
        this.gai_fantake=(TextView)findViewById(R.id.gai_fantake);
        this.gai_fanmessage=(TextView)findViewById(R.id.gai_fanmessage);
        this.gai_fanimage=(ImageView)findViewById(R.id.gai_fanimage);

        this.gaiqianfanhangban=(LinearLayout)findViewById(R.id.gaiqianfanhangban);
        this.gaiqianhangban=(LinearLayout)findViewById(R.id.gaiqianhangban);
        this.gaiqianyuanying=(LinearLayout)findViewById(R.id.gaiqianyuanying);
        //返回
        this.left=(LinearLayout) findViewById(R.id.left);
        this.qu=(LinearLayout) findViewById(R.id.qu);
        this.fan=(LinearLayout) findViewById(R.id.fan);
        this.left.setOnClickListener(this);
        this.qu_gai.setOnClickListener(this);
        this.end_gai.setOnClickListener(this);
        this.qu_gai_time.setOnClickListener(this);
        this.end_gai_time.setOnClickListener(this);
        this.textView3.setOnClickListener(this);
        rgReason = (RadioGroup) findViewById(R.id.rg_reason);
        rb_reason_three = (RadioButton) findViewById(R.id.rb_reason_three);
        // Chooses which legs to show. With more than one original leg and the same number of
        // current legs, ods is shown as is. When the counts differ, the origOds count decides, and
        // setData merges the two lists. Any other count hides the return row without filling
        // either panel and leaves isTwo false.
        if(PlanOrderDetails.bean.order.origOds!=null&&PlanOrderDetails.bean.order.origOds.size()>1){
            if(PlanOrderDetails.bean.ods.size()==PlanOrderDetails.bean.order.origOds.size()){
                switch (PlanOrderDetails.bean.ods.size()){
                    case 1:
                        fan.setVisibility(View.GONE);
                        setDataQu();
                        isTwo = false;
                        break;
                    case 2:
                        fan.setVisibility(View.VISIBLE);
                        setDataFan();
                        isTwo = true;
                        break;
                    default:
                        fan.setVisibility(View.GONE);
                        isTwo = false;
                        break;
                }
            }else{
                // For example, origOds of size 2 with ods of size 1 lands in case 2: both rows
                // show, and setData puts the one current leg on the side where its flightIndex
                // matches.
                switch (PlanOrderDetails.bean.order.origOds.size()){
                    case 1:
                        fan.setVisibility(View.GONE);
                        setDataQu();
                        isTwo = false;
                        break;
                    case 2:
                        fan.setVisibility(View.VISIBLE);
                        setData();
                        isTwo = true;
                        break;
                    default:
                        fan.setVisibility(View.GONE);
                        isTwo = false;
                        break;
                }
            }
        }else {
            switch (PlanOrderDetails.bean.ods.size()){
                case 1:
                    fan.setVisibility(View.GONE);
                    setDataQu();
                    isTwo = false;
                    break;
                case 2:
                    fan.setVisibility(View.VISIBLE);
                    setDataFan();
                    isTwo = true;
                    break;
                default:
                    fan.setVisibility(View.GONE);
                    isTwo = false;
                    break;
            }
        }

        // Read again in GaiQian, which replaces it with "0" when the third reason is checked.
        Intent intent = getIntent();
        tuigai_service = intent.getStringExtra("tuigai_service");

    }

    @Override
    protected PlaneChinaChangePresenterImpl createPresenter() {
        return new PlaneChinaChangePresenterImpl();
    }
    /**
     * Fills the outbound row from ods[0]. Cities and airports come from its first segment, while
     * departure and arrival times come from the leg itself. It does not record dateTimeQu.
     */
    private void setDataQu(){
        long departTime = PlanOrderDetails.bean.ods.get(0).departTime;
        this.qu_time.setText(DateAllUtils.getDate(departTime)+"    "+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveCityName);
        this.qu_sl.setText(PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departAirportName);
        this.qu_el.setText(PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveAirportName);
        this.qu_s.setText(DateAllUtils.getHourMinute(PlanOrderDetails.bean.ods.get(0).departTime));
        this.qu_e.setText(DateAllUtils.getHourMinute(PlanOrderDetails.bean.ods.get(0).arriveTime));
        this.qu_take.setText(DateAllUtils.getMonthDay(PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).takeOffTime));
        this.qu_message.setText(PlanOrderDetails.bean.ods.get(0).airlineName);
        Bitmap json = GetIcon.getAirlineLogo(PlanOrderDetails.bean.ods.get(0).airlineCode);
        this.qu_image.setImageBitmap(json);
    }
    /**
     * Fills both rows from ods[0] and ods[1] and stores their formatted dates in dateTimeQu and
     * dateTimeFan for the later cross-leg checks. It needs ods to hold at least two legs, each
     * with at least one segment.
     */
    private  void setDataFan(){
        long departTime = PlanOrderDetails.bean.ods.get(0).departTime;
        dateTimeQu = DateAllUtils.getDate(departTime);
        this.qu_time.setText(DateAllUtils.getDate(departTime)+"    "+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveCityName);
        this.qu_sl.setText(PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departAirportName);
        this.qu_el.setText(PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveAirportName);
        this.qu_s.setText(DateAllUtils.getHourMinute(PlanOrderDetails.bean.ods.get(0).departTime));
        this.qu_e.setText(DateAllUtils.getHourMinute(PlanOrderDetails.bean.ods.get(0).arriveTime));
        this.qu_take.setText(DateAllUtils.getMonthDay(PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).takeOffTime));
        this.qu_message.setText(PlanOrderDetails.bean.ods.get(0).airlineName);
        Bitmap json = GetIcon.getAirlineLogo(PlanOrderDetails.bean.ods.get(0).airlineCode);
        this.qu_image.setImageBitmap(json);
        long departTime1 = PlanOrderDetails.bean.ods.get(1).departTime;
        dateTimeFan = DateAllUtils.getDate(departTime1);
        this.end_time.setText(DateAllUtils.getDate(departTime1)+"    "+PlanOrderDetails.bean.ods.get(1).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.ods.get(1).SegmentsList.get(0).arriveCityName);
        this.end_sl.setText(PlanOrderDetails.bean.ods.get(1).SegmentsList.get(0).departAirportName);
        this.end_el.setText(PlanOrderDetails.bean.ods.get(1).SegmentsList.get(0).arriveAirportName);
        this.end_s.setText(DateAllUtils.getHourMinute(PlanOrderDetails.bean.ods.get(1).departTime));
        this.end_e.setText(DateAllUtils.getHourMinute(PlanOrderDetails.bean.ods.get(1).arriveTime));
        this.end_take.setText(DateAllUtils.getMonthDay(PlanOrderDetails.bean.ods.get(1).SegmentsList.get(0).takeOffTime));
        this.end_message.setText(PlanOrderDetails.bean.ods.get(1).airlineName);
        Bitmap airlineIcon = GetIcon.getAirlineLogo(PlanOrderDetails.bean.ods.get(1).airlineCode);
        this.end_image.setImageBitmap(airlineIcon);
    }
    /**
     * Looks up which position in origOds has the same flightIndex as ods[0]. At position 0, ods[0]
     * is the outbound leg and origOds[1] fills the return row. At position 1, origOds[0] fills the
     * outbound row and ods[0] the return row. With no match, neither row is filled.
     */
    private void setData(){
        for(int i=0;i<PlanOrderDetails.bean.order.origOds.size();i++){
            if(PlanOrderDetails.bean.ods.get(0).flightIndex.equals(PlanOrderDetails.bean.order.origOds.get(i).flightIndex)){
                if(i==0){
                    long departTime = PlanOrderDetails.bean.ods.get(0).departTime;
                    dateTimeQu = DateAllUtils.getDate(departTime);
                    this.qu_time.setText(DateAllUtils.getDate(departTime)+"    "+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveCityName);
                    this.qu_sl.setText(PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departAirportName);
                    this.qu_el.setText(PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveAirportName);
                    this.qu_s.setText(DateAllUtils.getHourMinute(PlanOrderDetails.bean.ods.get(0).departTime));
                    this.qu_e.setText(DateAllUtils.getHourMinute(PlanOrderDetails.bean.ods.get(0).arriveTime));
                    this.qu_take.setText(DateAllUtils.getMonthDay(PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).takeOffTime));
                    this.qu_message.setText(PlanOrderDetails.bean.ods.get(0).airlineName);
                    Bitmap json = GetIcon.getAirlineLogo(PlanOrderDetails.bean.ods.get(0).airlineCode);
                    this.qu_image.setImageBitmap(json);

                    long departTime1 = PlanOrderDetails.bean.order.origOds.get(1).departTime;
                    dateTimeFan = DateAllUtils.getDate(departTime1);
                    this.end_time.setText(DateAllUtils.getDate(departTime1)+"    "+PlanOrderDetails.bean.order.origOds.get(1).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.order.origOds.get(1).SegmentsList.get(0).arriveCityName);
                    this.end_sl.setText(PlanOrderDetails.bean.order.origOds.get(1).SegmentsList.get(0).departAirportName);
                    this.end_el.setText(PlanOrderDetails.bean.order.origOds.get(1).SegmentsList.get(0).arriveAirportName);
                    this.end_s.setText(DateAllUtils.getHourMinute(PlanOrderDetails.bean.order.origOds.get(1).departTime));
                    this.end_e.setText(DateAllUtils.getHourMinute(PlanOrderDetails.bean.order.origOds.get(1).arriveTime));
                    this.end_take.setText(DateAllUtils.getMonthDay(PlanOrderDetails.bean.order.origOds.get(1).SegmentsList.get(0).takeOffTime));
                    this.end_message.setText(PlanOrderDetails.bean.order.origOds.get(1).airlineName);
                    Bitmap airlineIcon = GetIcon.getAirlineLogo(PlanOrderDetails.bean.order.origOds.get(1).airlineCode);
                    this.end_image.setImageBitmap(airlineIcon);

                }else if(i==1){

                    long departTime = PlanOrderDetails.bean.order.origOds.get(0).departTime;
                    dateTimeQu = DateAllUtils.getDate(departTime);
                    this.qu_time.setText(DateAllUtils.getDate(departTime)+"    "+PlanOrderDetails.bean.order.origOds.get(0).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.order.origOds.get(0).SegmentsList.get(0).arriveCityName);
                    this.qu_sl.setText(PlanOrderDetails.bean.order.origOds.get(0).SegmentsList.get(0).departAirportName);
                    this.qu_el.setText(PlanOrderDetails.bean.order.origOds.get(0).SegmentsList.get(0).arriveAirportName);
                    this.qu_s.setText(DateAllUtils.getHourMinute(PlanOrderDetails.bean.order.origOds.get(0).departTime));
                    this.qu_e.setText(DateAllUtils.getHourMinute(PlanOrderDetails.bean.order.origOds.get(0).arriveTime));
                    this.qu_take.setText(DateAllUtils.getMonthDay(PlanOrderDetails.bean.order.origOds.get(0).SegmentsList.get(0).takeOffTime));
                    this.qu_message.setText(PlanOrderDetails.bean.order.origOds.get(0).airlineName);
                    Bitmap json = GetIcon.getAirlineLogo(PlanOrderDetails.bean.order.origOds.get(0).airlineCode);
                    this.qu_image.setImageBitmap(json);

                    long departTime1 = PlanOrderDetails.bean.ods.get(0).departTime;
                    dateTimeFan = DateAllUtils.getDate(departTime1);
                    this.end_time.setText(DateAllUtils.getDate(departTime1)+"    "+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveCityName);
                    this.end_sl.setText(PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departAirportName);
                    this.end_el.setText(PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveAirportName);
                    this.end_s.setText(DateAllUtils.getHourMinute(PlanOrderDetails.bean.ods.get(0).departTime));
                    this.end_e.setText(DateAllUtils.getHourMinute(PlanOrderDetails.bean.ods.get(0).arriveTime));
                    this.end_take.setText(DateAllUtils.getMonthDay(PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).takeOffTime));
                    this.end_message.setText(PlanOrderDetails.bean.ods.get(0).airlineName);
                    Bitmap airlineIcon = GetIcon.getAirlineLogo(PlanOrderDetails.bean.ods.get(0).airlineCode);
                    this.end_image.setImageBitmap(airlineIcon);

                }
            }
        }
    }
    /**
     * Handles back, the two "change" buttons that open GaiQianNext, the two date labels that open
     * the picker, and the submit button.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.left:
                finish();
                break;
            // Outbound change: needs a picked Qutime and a label that is not the placeholder. With
            // two legs it also needs getDayDifference(dateTimeFan, Qutime) to be zero or more;
            // otherwise the toast says the outbound date may not be later than the return. The
            // isServert extra is passed through to GaiQianNext.
            case R.id.qu_gai:
                try{
                    // Set before the checks, so it stays true even when the click is rejected.
                    quOrFan = true;
                    if (StringUtils.hasText(Qutime)&&!qu_gai_time.getText().toString().trim().equals("选择改签日期")) {

                        if(isTwo){
                            if (DateAllUtils.getDayDifference(dateTimeFan,Qutime) >= 0) {
                                Intent intent = new Intent(this,GaiQianNext.class);
                                intent.putExtra("isServert",getIntent().getBooleanExtra("isServert",false));
                                startActivity(intent);
                            } else {
                                Toast.makeText(context,"去程改签日期不能晚于返程", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Intent intent = new Intent(this,GaiQianNext.class);
                            intent.putExtra("isServert",getIntent().getBooleanExtra("isServert",false));
                            startActivity(intent);
                        }
                    }else{
                        Toast.makeText(context,"请选择改签日期", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            // Return change: the same rules with Fantime and the argument order
            // getDayDifference(Fantime, dateTimeQu). A negative result shows the toast that the
            // return may not be earlier than the outbound.
            case R.id.end_gai:
                try{
                    quOrFan = false;
                    if (StringUtils.hasText(Fantime)&&!end_gai_time.getText().toString().trim().equals("选择改签日期")) {

                        if(isTwo){
                            if (DateAllUtils.getDayDifference(Fantime,dateTimeQu) >= 0) {
                                Intent intent = new Intent(this,GaiQianNext.class);
                                intent.putExtra("isServert",getIntent().getBooleanExtra("isServert",false));
                                startActivity(intent);
                            } else {
                                Toast.makeText(context,"返程改签日期不能早于去程", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Intent intent = new Intent(this,GaiQianNext.class);
                            intent.putExtra("isServert",getIntent().getBooleanExtra("isServert",false));
                            startActivity(intent);
                        }
                    }else{
                        Toast.makeText(context,"请选择改签日期", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.qu_gai_time:
                // Opens the picker only once it exists and Apps.fastClick() returns true. The tag
                // "qu" or "fan" is read back in onDateSet to route the picked date.
                if(Apps.fastClick()&&mDialogAll!=null){
                    mDialogAll.show(getSupportFragmentManager(), "qu");
                }
                break;
            case R.id.end_gai_time:

                if(Apps.fastClick()&&mDialogAll!=null){
                    mDialogAll.show(getSupportFragmentManager(), "fan");
                }
                break;
            // Submit: juge must pass and the network check must report no error. Then the loading
            // dialog "提交中" opens and GaiQian posts the change.
            case R.id.textView3:

                if(juge()){
                    if (NetUtils.isNetworkErrThenShowMsg()) {
                        Apps.show(context,"提交中");
                        GaiQian();
                    }
                }
                break;
            default:
                break;
        }

    }
    /**
     * Returns true when the change may be submitted, showing a toast for the first rule broken.
     * Two legs: the return date may not come before the outbound date. On the same day, the
     * outbound arrival must not be after the return departure. Each chosen leg's label must still
     * match its chosen flight. One leg: only the label rule applies.
     */
    private boolean juge(){
        if(isTwo){
            // The day difference is computed again below. A value of -1 (return one day before
            // outbound) stops here, and 0 goes on to the time check.
            if (DateAllUtils.getDayDifference(Fantime,dateTimeQu)< 0) {
                Toast.makeText(context,"返程改签日期不能早于去程", Toast.LENGTH_SHORT).show();
                return  false;
            }else{
                // Same day: the times compared are the new flight's where one is chosen (gai_e,
                // gai_fans) and the original's otherwise (qu_e, end_s). With neither leg chosen,
                // no time check runs.
                if(DateAllUtils.getDayDifference(Fantime,dateTimeQu)==0){
                    if(flag1){
                        if(flag2){
                            // A false result from HourandMin blocks the submit. For example, an
                            // outbound arriving at 14:20 and a return leaving at 13:00 on that day
                            // fails.
                            if(!DateAllUtils.HourandMin(gai_e.getText().toString(),gai_fans.getText().toString())){
                                Toast.makeText(context,"返程出发时间不得早于去程到达时间", Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        }else{
                            if(!DateAllUtils.HourandMin(gai_e.getText().toString(),end_s.getText().toString())){
                                Toast.makeText(context,"返程出发时间不得早于去程到达时间", Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        }
                    }else{
                        if(flag2){
                            if(!DateAllUtils.HourandMin(qu_e.getText().toString(),gai_fans.getText().toString())){
                                Toast.makeText(context,"返程出发时间不得早于去程到达时间", Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        }
                    }
                }
            }

                // Passes when no date was picked or when the label equals the first ten characters
                // of gai_time, which setKejian writes as the chosen date followed by the route. A
                // date picked after a flight was chosen, with no new flight for it, fails and asks
                // the user to choose the outbound flight again.
                if("选择改签日期".equals(qu_gai_time.getText().toString().trim())||qu_gai_time.getText().toString().trim().equals(gai_time.getText().toString().trim().substring(0,10))){}else{
                    CommonUtil.showShortToast(context,"请重新选择去程航班");
                    return false;
                }
            // The same rule for the return leg against gai_fantime.
            if("选择改签日期".equals(end_gai_time.getText().toString().trim())||end_gai_time.getText().toString().trim().equals(gai_fantime.getText().toString().trim().substring(0,10))){}else{
                CommonUtil.showShortToast(context,"请重新选择返程航班");
                return false;
            }
        }else{
            // One-leg orders check only the outbound label against gai_time.
            if("选择改签日期".equals(qu_gai_time.getText().toString().trim())||qu_gai_time.getText().toString().trim().equals(gai_time.getText().toString().trim().substring(0,10))){}else{
                CommonUtil.showShortToast(context,"请重新选择航班");
                return false;
            }
        }
        return true;
    }
    /**
     * Static setter used by onDateSet for the "qu" tag. It is an overload distinct from the
     * presenter callback getDate(SystemDateBean).
     */
    public static void getDate(String time) {
        Qutime=time;
        choosedTime = time;
        qu_gai_time.setText(time);
    }
    /**
     * Return-leg counterpart, used for the "fan" tag.
     */
    public static void getDate2(String time) {
        Fantime=time;
        choosedFantime = time;
        end_gai_time.setText(time);
    }

    /**
     * Redraws the chosen-flight panels from the static choose* objects and flags, using the same
     * leg layout as initView. Here the outer test accepts one original leg, not only two. Each
     * drawn leg's date also replaces dateTimeQu or dateTimeFan, so later comparisons use the new
     * dates.
     */
    public static void setKejian(){
        gaiqianyuanying.setVisibility(View.VISIBLE);
        if(PlanOrderDetails.bean.order.origOds!=null&&PlanOrderDetails.bean.order.origOds.size()>0){
            if(PlanOrderDetails.bean.ods.size()==PlanOrderDetails.bean.order.origOds.size()){
                switch (PlanOrderDetails.bean.ods.size()){
                    // One leg: the outbound panel is drawn from chooseFight without checking
                    // flag1.
                    case 1:{
                        Qutime = choosedTime;
                        qu_gai_time.setText(Qutime);
                        qu_gai.setText("重新选择");
                        qu_gai_time.setText(Qutime);
                        gaiqianhangban.setVisibility(View.VISIBLE);
                        gai_time.setText(Qutime+"    "+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveCityName);
                        gai_sl.setText(chooseFight.startPlace);
                        gai_el.setText(chooseFight.endPlace);
                        gai_s.setText(chooseFight.startTime);
                        gai_e.setText(chooseFight.endTime);
                        gai_message.setText(chooseFight.companyName);
                        Bitmap json = GetIcon.getAirlineLogo(chooseFight.hbid);
                        gai_image.setImageBitmap(json);
                        break;
                    }
                    // Two legs: each panel is drawn only when its flag is set. The return panel is
                    // hidden when flag2 is false, but the outbound panel is not hidden when flag1
                    // is false.
                    case 2:{
                        if(flag1) {
                            Qutime = choosedTime;
                            dateTimeQu = choosedTime;
                            qu_gai_time.setText(Qutime);
                            qu_gai.setText("重新选择");
                            gaiqianhangban.setVisibility(View.VISIBLE);
                            gai_time.setText(Qutime + "    " + PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departCityName + "--" + PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveCityName);
                            gai_sl.setText(chooseFight.startPlace);
                            gai_el.setText(chooseFight.endPlace);
                            gai_s.setText(chooseFight.startTime);
                            gai_e.setText(chooseFight.endTime);
                            gai_message.setText(chooseFight.companyName);
                            Bitmap json = GetIcon.getAirlineLogo(chooseFight.hbid);
                            gai_image.setImageBitmap(json);
                        }
                        if(flag2){
                            Fantime = choosedFantime;
                            dateTimeFan = Fantime;
                            end_gai_time.setText(Fantime);
                            end_gai.setText("重新选择");
                            gaiqianfanhangban.setVisibility(View.VISIBLE);
                            // The route text on the new panel keeps the original leg's cities,
                            // from ods[1]'s first segment.
                            gai_fantime.setText(Fantime+"    "+PlanOrderDetails.bean.ods.get(1).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.ods.get(1).SegmentsList.get(0).arriveCityName);
                            gai_fansl.setText(chooseFanFight.startPlace);
                            gai_fanel.setText(chooseFanFight.endPlace);
                            gai_fans.setText(chooseFanFight.startTime);
                            gai_fane.setText(chooseFanFight.endTime);
                            gai_fanmessage.setText(chooseFanFight.companyName);
                            Bitmap json = GetIcon.getAirlineLogo(chooseFanFight.hbid);
                            gai_fanimage.setImageBitmap(json);
                        }else{
                            gaiqianfanhangban.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }else{
                // Mixed lists, where only origOds of size 2 is handled. If ods[0] matches
                // origOds[0] it is the outbound leg and origOds[1] supplies the return route text;
                // otherwise ods[0] is the return leg and origOds[0] supplies the outbound route.
                // This is the same placement setData uses.
                switch (PlanOrderDetails.bean.order.origOds.size()){
                    case 2:{
                        if(PlanOrderDetails.bean.ods.get(0).flightIndex.equals(PlanOrderDetails.bean.order.origOds.get(0).flightIndex)){
                            if(flag1){
                                Qutime = choosedTime;
                                dateTimeQu = choosedTime;
                                qu_gai_time.setText(Qutime);
                                qu_gai.setText("重新选择");
                                gaiqianhangban.setVisibility(View.VISIBLE);
                                gai_time.setText(Qutime+"    "+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveCityName);
                                gai_sl.setText(chooseFight.startPlace);
                                gai_el.setText(chooseFight.endPlace);
                                gai_s.setText(chooseFight.startTime);
                                gai_e.setText(chooseFight.endTime);
                                gai_message.setText(chooseFight.companyName);
                                Bitmap json = GetIcon.getAirlineLogo(chooseFight.hbid);
                                gai_image.setImageBitmap(json);
                            }
                            if(flag2){
                                Fantime = choosedFantime;
                                dateTimeFan = Fantime;
                                end_gai_time.setText(Fantime);
                                gaiqianfanhangban.setVisibility(View.VISIBLE);
                                gai_fantime.setText(Fantime+"    "+PlanOrderDetails.bean.order.origOds.get(1).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.order.origOds.get(1).SegmentsList.get(0).arriveCityName);
                                gai_fansl.setText(chooseFanFight.startPlace);
                                gai_fanel.setText(chooseFanFight.endPlace);
                                gai_fans.setText(chooseFanFight.startTime);
                                gai_fane.setText(chooseFanFight.endTime);
                                gai_fanmessage.setText(chooseFanFight.companyName);
                                Bitmap json = GetIcon.getAirlineLogo(chooseFanFight.hbid);
                                gai_fanimage.setImageBitmap(json);
                            }else{
                                gaiqianfanhangban.setVisibility(View.GONE);
                            }
                        }else{
                            if(flag1){
                                Qutime = choosedTime;
                                dateTimeQu = choosedTime;
                                qu_gai_time.setText(Qutime);
                                qu_gai.setText("重新选择");
                                gaiqianhangban.setVisibility(View.VISIBLE);
                                gai_time.setText(Qutime+"    "+PlanOrderDetails.bean.order.origOds.get(0).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.order.origOds.get(0).SegmentsList.get(0).arriveCityName);
                                gai_sl.setText(chooseFight.startPlace);
                                gai_el.setText(chooseFight.endPlace);
                                gai_s.setText(chooseFight.startTime);
                                gai_e.setText(chooseFight.endTime);
                                gai_message.setText(chooseFight.companyName);
                                Bitmap json = GetIcon.getAirlineLogo(chooseFight.hbid);
                                gai_image.setImageBitmap(json);
                            }
                            if(flag2){
                                Fantime = choosedFantime;
                                dateTimeFan = Fantime;
                                end_gai_time.setText(Fantime);
                                end_gai.setText("重新选择");
                                gaiqianfanhangban.setVisibility(View.VISIBLE);
                                gai_fantime.setText(Fantime+"    "+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveCityName);
                                gai_fansl.setText(chooseFanFight.startPlace);
                                gai_fanel.setText(chooseFanFight.endPlace);
                                gai_fans.setText(chooseFanFight.startTime);
                                gai_fane.setText(chooseFanFight.endTime);
                                gai_fanmessage.setText(chooseFanFight.companyName);
                                Bitmap json = GetIcon.getAirlineLogo(chooseFanFight.hbid);
                                gai_fanimage.setImageBitmap(json);
                            }else{
                                gaiqianfanhangban.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                }
            }
        }else {
            // No usable origOds: the same drawing rules as the equal-size branch, keyed on the ods
            // count.
            switch (PlanOrderDetails.bean.ods.size()){
                case 1:{
                    Qutime = choosedTime;
                    qu_gai_time.setText(Qutime);
                    qu_gai.setText("重新选择");
                    qu_gai_time.setText(Qutime);
                    gaiqianhangban.setVisibility(View.VISIBLE);
                    gai_time.setText(Qutime+"    "+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveCityName);
                    gai_sl.setText(chooseFight.startPlace);
                    gai_el.setText(chooseFight.endPlace);
                    gai_s.setText(chooseFight.startTime);
                    gai_e.setText(chooseFight.endTime);
                    gai_message.setText(chooseFight.companyName);
                    Bitmap json = GetIcon.getAirlineLogo(chooseFight.hbid);
                    gai_image.setImageBitmap(json);
                    break;
                }
                case 2:{
                    if(flag1) {
                        Qutime = choosedTime;
                        dateTimeQu = choosedTime;
                        qu_gai_time.setText(Qutime);
                        qu_gai.setText("重新选择");
                        gaiqianhangban.setVisibility(View.VISIBLE);
                        gai_time.setText(Qutime + "    " + PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departCityName + "--" + PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveCityName);
                        gai_sl.setText(chooseFight.startPlace);
                        gai_el.setText(chooseFight.endPlace);
                        gai_s.setText(chooseFight.startTime);
                        gai_e.setText(chooseFight.endTime);
                        gai_message.setText(chooseFight.companyName);
                        Bitmap json = GetIcon.getAirlineLogo(chooseFight.hbid);
                        gai_image.setImageBitmap(json);
                    }
                    if(flag2){
                        Fantime = choosedFantime;
                        dateTimeFan = Fantime;
                        end_gai_time.setText(Fantime);
                        end_gai.setText("重新选择");
                        gaiqianfanhangban.setVisibility(View.VISIBLE);
                        gai_fantime.setText(Fantime+"    "+PlanOrderDetails.bean.ods.get(1).SegmentsList.get(0).departCityName+"--"+PlanOrderDetails.bean.ods.get(1).SegmentsList.get(0).arriveCityName);
                        gai_fansl.setText(chooseFanFight.startPlace);
                        gai_fanel.setText(chooseFanFight.endPlace);
                        gai_fans.setText(chooseFanFight.startTime);
                        gai_fane.setText(chooseFanFight.endTime);
                        gai_fanmessage.setText(chooseFanFight.companyName);
                        Bitmap json = GetIcon.getAirlineLogo(chooseFanFight.hbid);
                        gai_fanimage.setImageBitmap(json);
                    }else{
                        gaiqianfanhangban.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds the change request body with planeOrderId, applyRemark, passengers and ods, then
     * posts it as UTF-8 JSON with a 60-second timeout on a new client. The response either
     * finishes the page, starts the approval flow, or shows the server's message.
     */
    private void GaiQian(){
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        String url = Port.URL+"planeTickets/change";
        JSONArray passengers = new JSONArray();
        JSONArray ods0 = new JSONArray();
        JSONObject trainObject = new JSONObject();
        try {

            trainObject.put("planeOrderId", PlanOrderDetails.bean.planeOrderId);
            // The text of the checked reason button becomes applyRemark.
            RadioButton rb = (RadioButton) findViewById(rgReason.getCheckedRadioButtonId());
            String str = rb.getText().toString();
            trainObject.put("applyRemark", str);
            thirdClick = rb_reason_three.isChecked();
            // thirdClick follows the reason checked at this submit. With the third reason the
            // change service price sent is "0"; otherwise it is the intent extra.
            if (thirdClick){
                tuigai_service = "0";
            }else{
                tuigai_service = getIntent().getStringExtra("tuigai_service");
            }
            // Only passengers flagged choose in PlanOrderDetails.gaiqianList are sent, each with
            // the same changeServicePrice.
            for(int i = 0 ; i < PlanOrderDetails.gaiqianList.size(); i++){
                if (PlanOrderDetails.gaiqianList.get(i).choose){
                    JSONObject people = new JSONObject();
                    people.put("planeTicketId", PlanOrderDetails.gaiqianList.get(i).planeTicketId);

                    people.put("changeServicePrice", tuigai_service);
                    passengers.put(people);
                }
            }
            trainObject.put("passengers", passengers);
            // One leg: the entry is built inline; unlike toJson1 it also fills the city codes from
            // the original leg's first segment. Two legs: toJson1 and/or toJson2 are added by
            // flag, outbound first, and with neither flag set the ods array stays empty.
            switch (PlanOrderDetails.bean.ods.size()) {
                case 1:{
                    // Fees come from the chosen flight; face and standard price, infoSource,
                    // resource and productType come from the chosen seat.
                    Ods2 listbean=new Ods2();
                    listbean.airlineCode = chooseFight.hbid;
                    listbean.airportCstFee = chooseFight.jianSheFei;
                    listbean.fuelFee = chooseFight.ranYouFei;
                    listbean.facePrice = chooseSeat.facePrice;
                    listbean.standardPrice = chooseSeat.standardPrice;
                    listbean.infoSource = chooseSeat.infoSource;
                    listbean.resource = chooseSeat.resource;
                    listbean.productType = chooseSeat.productType;

                    JSONArray segments = new JSONArray();
                    com.galnovel.bean.Segments segments1 = new com.galnovel.bean.Segments();

                    segments1.airlineCode = chooseFight.hbid;
                    segments1.flightNo = chooseFight.flightNo;
                    segments1.planeType = chooseFight.jiXing;
                    segments1.marketingAirlineCode = chooseFight.hbid;
                    segments1.arriveAirportCode = chooseFight.arriveAirportCode;
                    // Arrival and departure city codes are copied from the original leg, not from
                    // the chosen flight.
                    segments1.arriveCityCode = PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).arriveCityCode;
                    segments1.arriveAirportTower = chooseFight.endId;
                    // Departure is built on the Qutime date, with seconds fixed at ":00". A
                    // startTime of 08:05 becomes "<Qutime> 08:05:00". When endTime is earlier than
                    // startTime, arrival moves to the next day, as toJson2 does for the return leg.
                    String driftTime=Qutime + " " + chooseFight.startTime + ":00";
                    String Arrivedtime=arrivedTime(Qutime, chooseFight.startTime, chooseFight.endTime);
                    segments1.takeOffTime = DateAllUtils.getLong(driftTime);
                    segments1.arriveTime = DateAllUtils.getLong(Arrivedtime);
                    segments1.departAirportCode=chooseFight.departAirportCode;
                    segments1.departCityCode = PlanOrderDetails.bean.ods.get(0).SegmentsList.get(0).departCityCode;
                    segments1.departAirportTower = chooseFight.startId;
                    segments1.cabin = chooseSeat.cabin;
                    segments1.cabinClass = chooseSeat.cablinClass;
                    segments.put(segments1.toJson2());
                    listbean.segments = segments;
                    // The seat's policy_r1, policy_r2 and policy_r3 fill the refund, change and
                    // refund-change rules in that order.
                    listbean.refundRules =  chooseSeat.policy_r1;
                    listbean.changeRules =  chooseSeat.policy_r2;
                    listbean.refundChangeRules =  chooseSeat.policy_r3;
                    ods0.put(listbean.toJson2());
                    break;
                }
                case 2:{
                    if(flag1&&flag2){
                        ods0.put(toJson1());
                        ods0.put(toJson2());
                    }else if(flag1&&!flag2){
                        ods0.put(toJson1());
                    }else if(flag2&&!flag1){
                        ods0.put(toJson2());
                    }
                    break;
                }
            }
            trainObject.put("ods", ods0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpPost post = new HttpPost(url);

        StringEntity entity=null;
        try {
            post.setEntity(new StringEntity(trainObject.toString()));
            // This UTF-8 entity is the one client.post sends, with content type
            // "application/json".
            entity = new StringEntity(trainObject.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Headers are added to this call's own client: app version, session token, access value,
        // content type and user agent.
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);

        client.addHeader("User-Agent", Apps.getUserAgent());
        client.post(context,url,entity,"application/json",new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if(Apps.dialog!=null){
                    Apps.dialog.dismiss();
                }
                if (errorResponse != null) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(errorResponse.toString());
                        if (json.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))) {
                            Toast.makeText(GaiQianQuFan.context, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(GaiQianQuFan.context, LoginActivity.class);
                            GaiQianQuFan.context.startActivity(intent);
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
                if(Apps.dialog!=null){
                    Apps.dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                if(Apps.dialog!=null){
                    Apps.dialog.dismiss();
                }
                try {
                    JSONObject res = new JSONObject(json.toString());
                    if(res.getBoolean("success")){
                        PlaneChinaChangeBean bean  = new GsonParse<PlaneChinaChangeBean>(){}.respData(json.toString());
                        resultsBeanList=bean.getResults();
                        orderSize=bean.getResults().size();
                        JSONArray auditModels = new JSONArray();
                        JSONObject params = new JSONObject();
                        for (int i = 0;i<bean.getResults().size();i++){
                            JSONObject auditModel = new JSONObject();
                            auditModel.put("orderType","3");
                            auditModel.put("orderId",bean.getResults().get(i).getChangeId());
                            auditModel.put("orderNo",bean.getResults().get(i).getChangeNo());
                            auditModels.put(auditModel);
                        }
                        params.put("auditModels",auditModels);
                        mDiaLogloading.setMsg("获取审批方式中");
                        // Only the first change order's audit settings decide the path for all of
                        // them.
                        if(bean.getResults().get(0).getAudit().getOpenAudit()){//false:走原来的流程 ，true：需要走审批流程 获取审批人列表

                            if (bean.getResults().get(0).getAudit().getAuditUsersBeanList()!=null){
                                for (int i = 0; i < bean.getResults().get(0).getAudit().getAuditUsersBeanList().size(); i++){
                                    AuditUsersBean auditUsersBean = new AuditUsersBean();
                                    auditUsersBean.setAssignType(bean.getResults().get(0).getAudit().getAuditUsersBeanList().get(i).getAssignType());
                                    auditUsersBean.setAuditUserId(bean.getResults().get(0).getAudit().getAuditUsersBeanList().get(i).getAuditUserId());
                                    auditUsersBean.setCompanyId(bean.getResults().get(0).getAudit().getAuditUsersBeanList().get(i).getCompanyId());
                                    // The grade arrives as a string and is parsed to int for
                                    // AuditUsersBean.
                                    auditUsersBean.setGrade(Integer.parseInt(bean.getResults().get(0).getAudit().getAuditUsersBeanList().get(i).getGrade()));
                                    auditUsersBean.setNameCn(bean.getResults().get(0).getAudit().getAuditUsersBeanList().get(i).getNameCn());
                                    auditUsersBean.setUserId(bean.getResults().get(0).getAudit().getAuditUsersBeanList().get(i).getUserId());
                                    auditUsersBeanList.add(auditUsersBean);
                                }
                            }
                            // openUrgent decides whether isUrgentShow offers the quick channel.
                            isUrgent = bean.getResults().get(0).getAudit().getOpenUrgent();
                            isUrgentShow();
                        }else{
                            finishPage();
                        }
                    }else{
                        Toast.makeText(context, res.getString("customMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * The arrival time on the given day, or on the next day when the flight lands before the time
     * it takes off.
     */
    private static String arrivedTime(String day, String startTime, String endTime) {
        String arrived = day + " " + endTime + ":00";
        try {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
            // Both times are parsed with "HH:mm" alone, so only the time of day is compared. For
            // example, start 23:30 and end 01:15 makes end the smaller value, so the arrival date
            // becomes the day after day. On a ParseException the same-day string built above is
            // returned.
            if (df.parse(endTime).getTime() < df.parse(startTime).getTime()) {
                Calendar c = Calendar.getInstance();
                c.setTime(df1.parse(day));
                // Calendar.add carries the day over month and year ends.
                c.add(Calendar.DATE, 1);
                arrived = df1.format(c.getTime()) + " " + endTime + ":00";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return arrived;
    }
    /**
     * Builds the outbound "ods" entry from chooseFight/chooseSeat on the Qutime date. Overnight
     * arrivals are moved to the next day. City codes are not set here.
     */
    private static JSONObject toJson1(){
        Ods2 listbean=new Ods2();
        listbean.airlineCode = chooseFight.hbid;
        listbean.airportCstFee = chooseFight.jianSheFei;
        listbean.fuelFee = chooseFight.ranYouFei;
        listbean.facePrice = chooseSeat.facePrice;
        listbean.standardPrice = chooseSeat.standardPrice;
        listbean.infoSource = chooseSeat.infoSource;
        listbean.resource = chooseSeat.resource;
        listbean.productType = chooseSeat.productType;

        JSONArray segments = new JSONArray();
        com.galnovel.bean.Segments segments1 = new com.galnovel.bean.Segments();

        segments1.airlineCode = chooseFight.hbid;
        segments1.flightNo = chooseFight.flightNo;
        segments1.planeType = chooseFight.jiXing;
        segments1.marketingAirlineCode = chooseFight.hbid;
        segments1.arriveAirportCode = chooseFight.arriveAirportCode;
        segments1.arriveAirportTower = chooseFight.endId;
        String driftTime=Qutime + " " + chooseFight.startTime + ":00";
        String Arrivedtime=arrivedTime(Qutime, chooseFight.startTime, chooseFight.endTime);
        segments1.takeOffTime = DateAllUtils.getLong(driftTime);
        segments1.arriveTime = DateAllUtils.getLong(Arrivedtime);
        segments1.departAirportCode=chooseFight.departAirportCode;
        segments1.departAirportTower = chooseFight.startId;
        segments1.cabin = chooseSeat.cabin;
        segments1.cabinClass = chooseSeat.cablinClass;
        segments.put(segments1.toJson2());
        listbean.segments = segments;
        listbean.refundRules =  chooseSeat.policy_r1;
        listbean.changeRules =  chooseSeat.policy_r2;
        listbean.refundChangeRules =  chooseSeat.policy_r3;
        return listbean.toJson2();
    }
    /**
     * Builds the return "ods" entry from chooseFanFight and chooseFanSeat on the Fantime date.
     * City codes are not set here either.
     */
    private static JSONObject toJson2(){
        Ods2 listbean=new Ods2();
        listbean.airlineCode = chooseFanFight.hbid;
        listbean.airportCstFee = chooseFanFight.jianSheFei;
        listbean.fuelFee = chooseFanFight.ranYouFei;
        listbean.facePrice = chooseFanSeat.facePrice;
        listbean.standardPrice = chooseFanSeat.standardPrice;
        listbean.infoSource = chooseFanSeat.infoSource;
        listbean.resource = chooseFanSeat.resource;
        listbean.productType = chooseFanSeat.productType;

        JSONArray segments = new JSONArray();
        com.galnovel.bean.Segments segments1 = new com.galnovel.bean.Segments();

        segments1.airlineCode = chooseFanFight.hbid;
        segments1.flightNo = chooseFanFight.flightNo;
        segments1.planeType = chooseFanFight.jiXing;
        segments1.marketingAirlineCode = chooseFanFight.hbid;
        segments1.arriveAirportCode = chooseFanFight.arriveAirportCode;
        segments1.arriveAirportTower = chooseFanFight.endId;
        String Arrivedtime = "";
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        try {
            Date d1 = df.parse(chooseFanFight.startTime);
            Date d2 = df.parse(chooseFanFight.endTime);
            // Negative when the flight lands earlier in the clock day than it departs. For
            // example, 22:40 to 00:50 gives a negative difference, so the arrival moves to the
            // next day.
            long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
            //结束时间+1
            if(diff< 0){
                Calendar c = Calendar.getInstance();
                c.setTime(df1.parse(Fantime));
                c.add(Calendar.DATE, 1);
                Date specialTime = c.getTime();
                Arrivedtime = df1.format(specialTime)+ " " + chooseFanFight.endTime + ":00";
            }else{
                Arrivedtime = Fantime + " " + chooseFanFight.endTime + ":00";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Departure is the Fantime date plus startTime with seconds ":00".
        String td=Fantime + " " + chooseFanFight.startTime + ":00";
        segments1.takeOffTime = DateAllUtils.getLong(td);
        segments1.arriveTime = DateAllUtils.getLong(Arrivedtime);
        segments1.departAirportCode=chooseFanFight.departAirportCode;
        segments1.departAirportTower = chooseFanFight.startId;
        segments1.cabin = chooseFanSeat.cabin;
        segments1.cabinClass = chooseFanSeat.cablinClass;
        segments.put(segments1.toJson2());
        listbean.segments = segments;
        listbean.refundRules =  chooseFanSeat.policy_r1;
        listbean.changeRules =  chooseFanSeat.policy_r2;
        listbean.refundChangeRules =  chooseFanSeat.policy_r3;
        return listbean.toJson2();
    }

    @Override
    public void getDate(SystemDateBean systemDateBean) {
        SystemDate=systemDateBean.getResults();
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("请选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("")
                .setCyclic(false)
                .setMinMillseconds(Long.parseLong(systemDateBean.getResults()))
                .setMaxMillseconds(Long.parseLong(systemDateBean.getResults())+twoMonth)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(context.getResources().getColor(R.color.main))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
    }

    @Override
    public void getDateFalse() {
        SystemDate = DateTransformationUtils.timeStamp();
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("请选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("")
                .setCyclic(false)
                .setMinMillseconds(Long.parseLong(SystemDate))
                .setMaxMillseconds(Long.parseLong(SystemDate)+twoMonth)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(context.getResources().getColor(R.color.main))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
    }

    @Override
    public void audits(AuditsUrgencyBean bean) {
        getOut("您的订单已提交给指定审批人:"+names+",审批单会在客服确认改签金额后再提交给审批人,请耐心等待!");
    }

    @Override
    public void auditsUrgency(AuditsUrgencyBean bean) {
        finishPage();
    }

    @Override
    public void directPay() {
        finishPage();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String time = DateTransformationUtils.getYearMonthDay(millseconds);
        if(timePickerView.getTag().equals("qu")){
            quOrFan = true;
            choosedTime = time;
            getDate(time);
        }else if(timePickerView.getTag().equals("fan")){
            quOrFan = false;
            choosedFantime = time;
            getDate2(time);
        }
        if(!flag1&&choosedTime!=null){
            Qutime = choosedTime;
            qu_gai_time.setText(Qutime);
        }else if(choosedTime!=null){
            Qutime = choosedTime;
        }else{
            Qutime = dateTimeQu;
        }
        if(!flag2&&choosedFantime!=null){
            Fantime = choosedFantime;
            end_gai_time.setText(Fantime);
        }else if(choosedFantime!=null){
            Fantime = choosedFantime;
        }else{
            Fantime = dateTimeFan;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ( requestCode == 21) {
            // The remark saved by DialogExamineRemark, or an empty string when none was saved.
            String applyRemark =getSharedPreferences("remark", MODE_PRIVATE).getString("edittext","");
            if(data!=null){
                ArrayList<ChooseAuditManBean.ResultsBean> list = (ArrayList<ChooseAuditManBean.ResultsBean>) data.getSerializableExtra("auditsPerson");
                try {
                    JSONArray auditModels = new JSONArray();
                    JSONArray auditUsers = new JSONArray();
                    JSONObject params = new JSONObject();
                    for(int i = 0;i<list.size();i++){
                        // Joins names with "、" and no trailing separator; approvers A then B give
                        // "A、B".
                        if ((i+1)==list.size()){
                            names = names+list.get(i).getNameCn();
                        }else{
                            names = names+list.get(i).getNameCn()+"、";
                        }
                        JSONObject auditUsersemp = new JSONObject();
                        auditUsersemp.put("userId", Apps.user.userId);
                        auditUsersemp.put("auditUserId",list.get(i).getUserId());
                        // Grades follow the order ChooseAuditMan returned, starting at 1.
                        auditUsersemp.put("grade", i+1);
                        auditUsers.put(auditUsersemp);
                    }
                    // Every change order gets the same approvers, remark and bizCode.
                    for (int i = 0;i<orderSize;i++){
                        JSONObject auditModel = new JSONObject();
                        auditModel.put("orderType","3");
                        auditModel.put("orderId",resultsBeanList.get(i).getChangeId());
                        auditModel.put("orderNo",resultsBeanList.get(i).getChangeNo());
                        auditModel.put("applyRemark",applyRemark);
                        auditModel.put("auditUsers",auditUsers);
                        auditModel.put("bizCode",BizCodeUtils.selectBizCode("3"));
                        auditModels.put(auditModel);
                    }
                    params.put("auditModels",auditModels);
                    mDiaLogloading.setMsg("提交中");
                    mPresenter.audits(params.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if (Standardreview){//走快速通道标准审批时提醒
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setMessage("请选择审批人？");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, ChooseAuditMan.class);
                        auditorList.clear();
                        Bundle bundle = new Bundle();
                        for(int i=0;i<auditUsersBeanList.size();i++){
                            TravelFixedAuditorBean.ResultsBean bean = new TravelFixedAuditorBean.ResultsBean();
                            bean.setCompanyId(auditUsersBeanList.get(i).getCompanyId());
                            bean.setAuditUserId(auditUsersBeanList.get(i).getAuditUserId());
                            bean.setNameCn(auditUsersBeanList.get(i).getNameCn());
                            bean.setAssignType(auditUsersBeanList.get(i).getAssignType());
                            // Both the auditUserId and the userId of each ResultsBean are filled
                            // from the approver's auditUserId.
                            bean.setUserId(auditUsersBeanList.get(i).getAuditUserId());
                            bean.setGrade(auditUsersBeanList.get(i).getGrade());
                            auditorList.add(bean);
                        }
                        bundle.putInt("count", auditUsersBeanList.size());
                        bundle.putParcelableArrayList("auditor", auditorList);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 21);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if(Apps.dialog!=null){
                            Apps.dialog.dismiss();
                        }
                        // Cancelling still ends with the success toast and closes the page,
                        // because the change was already submitted.
                        finishPage();
                    }
                });

                builder.create().show();
            } else{
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setMessage("请选择审批方式？");
                builder.setTitle("提示");
                builder.setPositiveButton("快速通道", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isUrgent=true;
                        dialog.dismiss();
                        try{
                            JSONArray auditModels = new JSONArray();
                            JSONObject params = new JSONObject();
                            for (int i = 0;i<orderSize;i++){
                                JSONObject auditModel = new JSONObject();
                                auditModel.put("orderType","3");
                                auditModel.put("orderId",resultsBeanList.get(i).getChangeId());
                                auditModel.put("orderNo",resultsBeanList.get(i).getChangeNo());
                                auditModels.put(auditModel);
                            }
                            params.put("auditModels",auditModels);
                            mDiaLogloading.setMsg("提交中");
                            mPresenter.auditsUrgency(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton("标准审批", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isUrgent=false;
                        dialog.dismiss();
                        // The remark dialog appears only when the user map's "isShowAuditRemark"
                        // equals the string "true". Setting isFristShowExamine first makes its
                        // confirm go straight to ChooseAuditMan.
                        if ("true".equals(Apps.user.map.get("isShowAuditRemark"))){
                            isFristShowExamine =true;
                            if (dialogExamineRemark==null){
                                dialogExamineRemark= new DialogExamineRemark(context);
                                dialogExamineRemark.show();
                            }else{
                                dialogExamineRemark.show();
                            }
                        }else{
                            Intent intent = new Intent(context, ChooseAuditMan.class);
                            auditorList.clear();
                            Bundle bundle = new Bundle();
                            for(int i=0;i<auditUsersBeanList.size();i++){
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
    }


    /**
     * Shows message in a dialog whose confirm button finishes the page.
     */
    private  void  getOut(String message){
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishPage();
                    }
                });
        builder.create().show();
    }
    /**
     * Collects an approval remark and stores it, trimmed, under "edittext" in the "remark"
     * preferences, which onActivityResult sends as applyRemark. As an inner class it reads the
     * activity's isFristShowExamine and auditor lists when its button is clicked.
     */
    public  class  DialogExamineRemark extends Dialog{
        private Button btn_confirm;
        private EditText et_content;


        public DialogExamineRemark(Context context){
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.dialog_examine_remark);
            btn_confirm = (Button) findViewById(R.id.btn_confirm);
            et_content = (EditText) findViewById(R.id.et_content);
            // Read only when the dialog is built, so a dialog first made with the flag false does
            // not prefill when shown again.
            if (isFristShowExamine){
                SharedPreferences sharePreferences = getSharedPreferences("remark", MODE_PRIVATE);
                et_content.setText(sharePreferences.getString("edittext",""));
            }
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    SharedPreferences sp = getSharedPreferences("remark", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("edittext", et_content.getText().toString().trim());
                    // commit writes synchronously, so the remark is stored before ChooseAuditMan
                    // can return.
                    editor.commit();
                    if (isFristShowExamine){
                        Intent intent = new Intent(context, ChooseAuditMan.class);
                        auditorList.clear();
                        Bundle bundle = new Bundle();
                        for(int i=0;i<auditUsersBeanList.size();i++){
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
                    }else{
                        // The remark itself reaches the server through the preferences read in
                        // onActivityResult.
                        ExamineRemark(et_content.getText().toString().trim());
                    }
                }
            });
        }
    }

    /**
     * Launches ChooseAuditMan with the server's suggested approvers as "auditor" and their count,
     * with request code 21. When no urgent channel was offered (isQuickFlag), it first sets
     * Standardreview so a cancelled choice re-prompts for approvers.
     */
    public void ExamineRemark(String applyRemark){
        if (isQuickFlag){
            Standardreview =true;
        }
        Intent intent = new Intent(context, ChooseAuditMan.class);
        auditorList.clear();
        Bundle bundle = new Bundle();
        for(int i=0;i<auditUsersBeanList.size();i++){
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
     * Shows the success toast, finishes GaiQianActivity's static activity, refreshes Fragment2's
     * list and finishes this screen.
     */
    public  void finishPage(){
        Toast.makeText(GaiQianQuFan.context, "申请改签成功, 请等待客服确认改签金额...", Toast.LENGTH_SHORT).show();
        GaiQianActivity.activity.finish();
        Fragment2.refreshList();
        activity.finish();
    }

    /**
     * Starts the approval path after a submit that needs approval. If the urgent channel is
     * offered, a dialog chooses between quick, which sends every change order to auditsUrgency,
     * and standard. Otherwise standard approval starts at once. Standard approval goes through the
     * remark dialog when enabled, or straight to ExamineRemark.
     */
    public  void isUrgentShow(){
        if (isUrgent){
            isQuickFlag =false;
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage("请选择审批方式？");
            builder.setTitle("提示");
            builder.setPositiveButton("快速通道", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isUrgent=true;
                    dialog.dismiss();
                    try{
                        JSONArray auditModels = new JSONArray();
                        JSONObject params = new JSONObject();
                        for (int i = 0;i<orderSize;i++){
                            JSONObject auditModel = new JSONObject();
                            auditModel.put("orderType","3");
                            auditModel.put("orderId",resultsBeanList.get(i).getChangeId());
                            auditModel.put("orderNo",resultsBeanList.get(i).getChangeNo());
                            auditModels.put(auditModel);
                        }
                        params.put("auditModels",auditModels);
                        mDiaLogloading.setMsg("提交中");
                        mPresenter.auditsUrgency(params.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("标准审批", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isUrgent=false;
                    dialog.dismiss();
                    // Unlike the matching branch in onActivityResult, this path leaves
                    // isFristShowExamine alone, so the remark dialog's confirm calls
                    // ExamineRemark.
                    if ("true".equals(Apps.user.map.get("isShowAuditRemark"))){
                        if (dialogExamineRemark==null){
                            dialogExamineRemark= new DialogExamineRemark(context);
                            dialogExamineRemark.show();
                        }else{
                            dialogExamineRemark.show();
                        }
                    }else{
                        ExamineRemark("");
                    }
                }
            });
            builder.create().show();
        }else{
            // With no urgent option, isQuickFlag makes ExamineRemark set Standardreview, so a
            // cancelled approver choice offers only the approver prompt again.
            isQuickFlag =true;
            if ("true".equals(Apps.user.map.get("isShowAuditRemark"))){
                if (dialogExamineRemark==null){
                    dialogExamineRemark= new DialogExamineRemark(context);
                    dialogExamineRemark.show();
                }else{
                    dialogExamineRemark.show();
                }
            }else{
                ExamineRemark("");
            }
        }
    }
}
