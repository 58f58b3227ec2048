/*
 * Shows the return-leg booking choice. One card holds the flight and seat picked before this
 * screen. Up to four alternative flights arrive as intent extras, and the user switches between
 * these five cards and gives a reason when the chosen card is not the recommended one. initView
 * loads the inputs through getUpData, then setData fills the cards and picks the recommended
 * alternative, and the free-text reason field is wired last. onClick keeps the shared state in
 * step: Tag names the active card, flag says whether a reason is required, and code, why and name
 * hold the reason. On confirm, nextPage either shows a blocking notice or saves the chosen flight,
 * seat and reason to the "lowest" preference store and opens WangFanWrite.
 */
package com.galnovel.wangfan;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.presenter.impl.EmptyPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.SPUtils;
import com.galnovel.application.Apps;
import com.galnovel.bean.FightSeat;
import com.galnovel.bean.Flights;
import com.galnovel.compass.R;
import com.galnovel.utils.GetIcon;
import com.galnovel.view.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs with an EmptyPresenterImpl, so every decision on this screen is made in the activity
 * itself, mostly in setData, onClick and nextPage.
 */
public class FanChoose extends BaseBActivity<EmptyPresenterImpl> {
    /**
     * Six reason rows, each paired with a check image. onClick marks exactly one image as checked
     * and resets the other five, so at most one reason looks selected.
     */
    @BindView(R.id.iv_select_one)
    ImageView ivSelectOne;
    @BindView(R.id.layout_reason_one)
    LinearLayout layoutReasonOne;
    @BindView(R.id.iv_select_two)
    ImageView ivSelectTwo;
    @BindView(R.id.layout_reason_two)
    LinearLayout layoutReasonTwo;
    @BindView(R.id.iv_select_three)
    ImageView ivSelectThree;
    @BindView(R.id.layout_reason_three)
    LinearLayout layoutReasonThree;
    @BindView(R.id.iv_select_four)
    ImageView ivSelectFour;
    @BindView(R.id.layout_reason_four)
    LinearLayout layoutReasonFour;
    @BindView(R.id.iv_select_five)
    ImageView ivSelectFive;
    @BindView(R.id.layout_reason_five)
    LinearLayout layoutReasonFive;
    @BindView(R.id.iv_select_six)
    ImageView ivSelectSix;
    @BindView(R.id.layout_reason_six)
    LinearLayout layoutReasonSix;
    /**
     * Container for all six reason rows. A card tap hides it when the tapped card is the
     * recommended one, since no reason is then asked for.
     */
    @BindView(R.id.layout_reason)
    LinearLayout layoutReason;
    /**
     * Placeholder that getUpData replaces with the static FanTicketsPrice.flights. The select
     * card, the gongxiangId check, the first nextPage branch and the reason-row filter all read
     * it.
     */
    private Flights flights = new Flights();
    /**
     * Views of the select card, filled from flights and fanSeats; this card is active when the
     * screen opens.
     */
    @BindView(R.id.iv_select_planbg)
    ImageView ivSelectPlanbg;
    @BindView(R.id.iv_select_plane_logo)
    ImageView ivSelectPlaneLogo;
    @BindView(R.id.tv_select_details)
    TextView tvSelectDetails;
    @BindView(R.id.tv_select_departTime)
    TextView tvSelectDepartTime;
    @BindView(R.id.tv_select_departPlace)
    TextView tvSelectDepartPlace;
    @BindView(R.id.tv_select_arriveTime)
    TextView tvSelectArriveTime;
    @BindView(R.id.tv_select_arrivePlace)
    TextView tvSelectArrivePlace;
    @BindView(R.id.tv_select_startDate)
    TextView tvSelectStartDate;
    @BindView(R.id.tv_select_class)
    TextView tvSelectClass;
    @BindView(R.id.iv_select_right)
    ImageView ivSelectRight;
    @BindView(R.id.tv_select_money)
    TextView tvSelectMoney;
    @BindView(R.id.tv_select_price)
    TextView tvSelectPrice;
    @BindView(R.id.layout_select_plane_detail)
    LinearLayout layoutSelectPlaneDetail;
    @BindView(R.id.layout_select_price)
    LinearLayout layoutSelectPrice;
    @BindView(R.id.layout_select)
    RelativeLayout layoutSelect;
    /**
     * Views of the "now" alternative card, filled from lowestNowFlight and hidden when that flight
     * is absent, too dear or excluded by gongxiangId.
     */
    @BindView(R.id.iv_now_planbg)
    ImageView ivNowPlanbg;
    @BindView(R.id.iv_now_plane_logo)
    ImageView ivNowPlaneLogo;
    @BindView(R.id.tv_now_details)
    TextView tvNowDetails;
    @BindView(R.id.tv_now_departTime)
    TextView tvNowDepartTime;
    @BindView(R.id.tv_now_departPlace)
    TextView tvNowDepartPlace;
    @BindView(R.id.tv_now_arriveTime)
    TextView tvNowArriveTime;
    @BindView(R.id.tv_now_arrivePlace)
    TextView tvNowArrivePlace;
    @BindView(R.id.tv_now_startDate)
    TextView tvNowStartDate;
    @BindView(R.id.tv_now_class)
    TextView tvNowClass;
    @BindView(R.id.tv_now_money)
    TextView tvNowMoney;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.layout_now_plane_detail)
    LinearLayout layoutNowPlaneDetail;
    @BindView(R.id.layout_now_price)
    LinearLayout layoutNowPrice;
    @BindView(R.id.iv_now_right)
    ImageView ivNowRight;
    @BindView(R.id.layout_now)
    RelativeLayout layoutNow;
    /**
     * Views of the half-hour alternative card, filled from lowestHalfHourFlight and hidden when
     * that extra is missing.
     */
    @BindView(R.id.iv_halfhour_planbg)
    ImageView ivHalfhourPlanbg;
    @BindView(R.id.iv_halfhour_plane_logo)
    ImageView ivHalfhourPlaneLogo;
    @BindView(R.id.tv_halfhour_details)
    TextView tvHalfhourDetails;
    @BindView(R.id.tv_halfhour_departTime)
    TextView tvHalfhourDepartTime;
    @BindView(R.id.tv_halfhour_departPlace)
    TextView tvHalfhourDepartPlace;
    @BindView(R.id.tv_halfhour_arriveTime)
    TextView tvHalfhourArriveTime;
    @BindView(R.id.tv_halfhour_arrivePlace)
    TextView tvHalfhourArrivePlace;
    @BindView(R.id.tv_halfhour_startDate)
    TextView tvHalfhourStartDate;
    @BindView(R.id.tv_halfhour_class)
    TextView tvHalfhourClass;
    @BindView(R.id.tv_halfhour_money)
    TextView tvHalfhourMoney;
    @BindView(R.id.tv_halfhour_price)
    TextView tvHalfhourPrice;
    @BindView(R.id.layout_halfhour_plane_detail)
    LinearLayout layoutHalfhourPlaneDetail;
    @BindView(R.id.layout_halfhour_price)
    LinearLayout layoutHalfhourPrice;
    @BindView(R.id.iv_halfhour_right)
    ImageView ivHalfhourRight;
    @BindView(R.id.layout_halfhour)
    RelativeLayout layoutHalfhour;
    /**
     * Views of the one-hour alternative card, filled from lowestOneHourFlight and hidden when that
     * extra is missing.
     */
    @BindView(R.id.iv_onehour_planbg)
    ImageView ivOnehourPlanbg;
    @BindView(R.id.iv_onehour_plane_logo)
    ImageView ivOnehourPlaneLogo;
    @BindView(R.id.tv_onehour_details)
    TextView tvOnehourDetails;
    @BindView(R.id.tv_onehour_departTime)
    TextView tvOnehourDepartTime;
    @BindView(R.id.tv_onehour_departPlace)
    TextView tvOnehourDepartPlace;
    @BindView(R.id.tv_onehour_arriveTime)
    TextView tvOnehourArriveTime;
    @BindView(R.id.tv_onehour_arrivePlace)
    TextView tvOnehourArrivePlace;
    @BindView(R.id.tv_onehour_startDate)
    TextView tvOnehourStartDate;
    @BindView(R.id.tv_onehour_class)
    TextView tvOnehourClass;
    @BindView(R.id.tv_onehour_money)
    TextView tvOnehourMoney;
    @BindView(R.id.tv_onehour_price)
    TextView tvOnehourPrice;
    @BindView(R.id.layout_onehour_plane_detail)
    LinearLayout layoutOnehourPlaneDetail;
    @BindView(R.id.layout_onehour_price)
    LinearLayout layoutOnehourPrice;
    @BindView(R.id.iv_onehour_right)
    ImageView ivOnehourRight;
    @BindView(R.id.layout_onehour)
    RelativeLayout layoutOnehour;
    /**
     * Views of the two-hour alternative card, filled from lowestTwoHourFlight and hidden when that
     * extra is missing.
     */
    @BindView(R.id.iv_twohour_planbg)
    ImageView ivTwohourPlanbg;
    @BindView(R.id.iv_twohour_plane_logo)
    ImageView ivTwohourPlaneLogo;
    @BindView(R.id.tv_twohour_details)
    TextView tvTwohourDetails;
    @BindView(R.id.tv_twohour_departTime)
    TextView tvTwohourDepartTime;
    @BindView(R.id.tv_twohour_departPlace)
    TextView tvTwohourDepartPlace;
    @BindView(R.id.tv_twohour_arriveTime)
    TextView tvTwohourArriveTime;
    @BindView(R.id.tv_twohour_arrivePlace)
    TextView tvTwohourArrivePlace;
    @BindView(R.id.tv_twohour_startDate)
    TextView tvTwohourStartDate;
    @BindView(R.id.tv_twohour_class)
    TextView tvTwohourClass;
    @BindView(R.id.tv_twohour_money)
    TextView tvTwohourMoney;
    @BindView(R.id.tv_twohour_price)
    TextView tvTwohourPrice;
    @BindView(R.id.layout_twohour_plane_detail)
    LinearLayout layoutTwohourPlaneDetail;
    @BindView(R.id.layout_twohour_price)
    LinearLayout layoutTwohourPrice;
    @BindView(R.id.iv_twohour_right)
    ImageView ivTwohourRight;
    @BindView(R.id.layout_twohour)
    RelativeLayout layoutTwohour;
    /**
     * Its click goes through the reason check in onClick before nextPage runs.
     */
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Seat-0 price of each alternative. A value of 0 marks an alternative that is absent or, for
     * the now flight, dearer than fanSeats, and the recommendation step skips zeros.
     */
    private int lowestNowFlightPrice;
    private int lowestHalfHourFlightPrice;
    private int lowestOneHourFlightPrice;
    private int lowestTwoHourFlightPrice;
    /**
     * Alternative flights read from intent extras. Each may be null, in which case its card is
     * hidden and its price is 0.
     */
    private Flights lowestNowFlight;
    private Flights lowestHalfHourFlight;
    private Flights lowestOneHourFlight;
    private Flights lowestTwoHourFlight;
    private Context context;
    /**
     * True while a reason must be chosen before confirming. A card tap sets it false only when
     * that card matches lowestChoice, and the select card always sets it true.
     */
    public boolean flag = true;
    /**
     * Reason id as a string. It is null until a reason row is tapped, then "1" to "4", "6" or "7",
     * where "7" is the free-text row. Card taps do not clear it, so a reason picked for one card
     * still counts after switching cards.
     */
    private String why = null;
    /**
     * Reason text saved with the booking. The preset rows set it, the text watcher overwrites it
     * on every edit, and confirm sets it again for the free-text row.
     */
    public String name;
    private EditText editText1;
    /**
     * Numeric reason code saved with the booking: 1 to 4 for the first four rows, 6 for the fifth,
     * -1 for free text, and 0 until a row is tapped.
     */
    public int code;
    private List<Flights> mList;
    /**
     * Set to this instance in initView; nothing in this class clears it.
     */
    public static Activity activity;
    /**
     * Badges for the alternative cards. setData makes at most one of them visible, on the card it
     * recommends.
     */
    @BindView(R.id.iv_now_recommend)
    ImageView ivNowRecommend;
    @BindView(R.id.iv_halfhour_recommend)
    ImageView ivHalfhourRecommend;
    @BindView(R.id.iv_onehour_recommend)
    ImageView ivOnehourRecommend;
    @BindView(R.id.iv_twohour_recommend)
    ImageView ivTwohourRecommend;
    /**
     * Recommended alternative: 1 now, 2 half hour, 3 one hour, 4 two hour. It stays 0 when every
     * alternative price is 0. Each value is one less than the Tag of the same card.
     */
    private int lowestChoice;

    /**
     * Active card: 1 is the select card and the default, 2 now, 3 half hour, 4 one hour, 5 two
     * hour. nextPage branches on it.
     */
    private int Tag = 1;
    /**
     * Price and position come from the intent with defaults 0 and -1. nextPage forwards them
     * unchanged only when the select card is active.
     */
    private int price;
    private int position;
    /**
     * Seat picked for flights, read from the intent. setData dereferences it straight away and
     * nextPage submits it for Tag 1, so the extra must be present.
     */
    private FightSeat fanSeats;
    /**
     * Seat actually submitted. nextPage overwrites it with fanSeats or with seat 0 of the active
     * alternative just before its source check.
     */
    public FightSeat chooseFightSeat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_passengerchoose;
    }

    /**
     * Order matters here: getUpData must load flights and fanSeats before setData reads them.
     * editText1 is looked up by id rather than through an annotation.
     */
    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        // Arrival city comes before departure city, in reverse order. A missing extra concatenates
        // as the text "null".
        setTitleRes("返：" + getIntent().getStringExtra("arriveCityName") + "--" + getIntent().getStringExtra("departCityName"));
        CommonUtil.addfinishActivity(this);
        this.context = this;
        activity = this;
        this.mList = new ArrayList<>();
        // Starts as an empty seat, so the field is non-null even before nextPage assigns the real
        // one.
        chooseFightSeat = new FightSeat();
        getUpData();
        setData();
        editText1 = (EditText) this.findViewById(R.id.editText1);
        // Every edit is copied into name, so typed text replaces any preset reason text. onClick
        // enables the field only when the sixth reason row is tapped.
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                name = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected EmptyPresenterImpl createPresenter() {
        return new EmptyPresenterImpl();
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    /**
     * The selected flight comes from the static FanTicketsPrice.flights, not from the intent, so
     * that field must already hold it when this screen starts.
     */
    private void getUpData() {
        Intent intent = getIntent();
        flights = FanTicketsPrice.flights;
        price = intent.getIntExtra("price", 0);
        position = intent.getIntExtra("position", -1);
        // The value is null when the extra is absent, and setData reads fanSeats without a check.
        fanSeats = intent.getParcelableExtra("fanSeats");
    }

    /**
     * Fills the select card first, then each alternative card, then chooses the recommendation.
     * Each alternative is shown by seat 0 of its fightSeats, so any alternative that is present
     * must carry at least one seat.
     */
    private void setData() {
        ivSelectPlaneLogo.setImageBitmap(GetIcon.getAirlineLogo(flights.hbid));
        tvSelectDetails.setText(flights.companyName + "  " + flights.hbid
                + flights.flightNo);
        tvSelectDepartTime.setText(flights.startTime);
        tvSelectDepartPlace.setText(flights.startPlace + flights.startId);
        tvSelectArriveTime.setText(flights.endTime);
        tvSelectArrivePlace.setText(flights.endPlace + flights.endId);
        // The select card takes its class and price from fanSeats rather than from a seat inside
        // flights.
        tvSelectClass.setText(fanSeats.cablinClass_NameCn);
        tvSelectPrice.setText(fanSeats.salePrice + "");
        // Every card shows the same arriveTime extra as its date, not a value taken from its own
        // flight.
        tvSelectStartDate.setText(getIntent().getStringExtra("arriveTime"));


        // Only this alternative is filtered by seat source and compared with the selected seat;
        // the other three use seat 0 as given.
        lowestNowFlight = getIntent().getParcelableExtra("lowestNowFlight");
        if (lowestNowFlight != null) {
            // drop seats whose info source is 2, 3, 4 or 5
            for (int i = 0; i < lowestNowFlight.fightSeats.size(); i++) {
                if (Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource).intValue() == 2 || Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource).intValue() == 3 ||
                        Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource).intValue() == 4 || Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource).intValue() == 5) {
                    // Removing shifts the next seat into slot i, so i -= 1 makes the loop look at
                    // that slot again. For example, sources [3, 5, 1] lose index 0, then the 5
                    // that moved to index 0, leaving [1].
                    lowestNowFlight.fightSeats.remove(i);
                    i -= 1;
                }
            }
            // The first seat left after filtering sets this flight's price, so at least one seat
            // must survive the filter. If it costs more than the selected seat, say 900 against
            // 800, the price becomes 0 and the card is hidden, which keeps it out of the
            // recommendation.
            lowestNowFlightPrice = lowestNowFlight.fightSeats.get(0).salePrice;
            if (lowestNowFlightPrice > fanSeats.salePrice) {
                lowestNowFlightPrice = 0;
                layoutNow.setVisibility(View.GONE);
            }
            // The card's views are filled even when it was just hidden, so they hold this flight's
            // data either way.
            ivNowPlaneLogo.setImageBitmap(GetIcon.getAirlineLogo(lowestNowFlight.hbid));
            tvNowDetails.setText(lowestNowFlight.companyName + "  "
                    + lowestNowFlight.hbid + lowestNowFlight.flightNo);
            tvNowDepartTime.setText(lowestNowFlight.startTime);
            tvNowDepartPlace.setText(lowestNowFlight.startPlace
                    + lowestNowFlight.startId);
            tvNowArriveTime.setText(lowestNowFlight.endTime);
            tvNowArrivePlace.setText(lowestNowFlight.endPlace
                    + lowestNowFlight.endId);
            tvNowClass.setText(lowestNowFlight.fightSeats.get(0).cablinClass_NameCn);
            tvNowPrice.setText(lowestNowFlightPrice + "");
            tvNowStartDate.setText(getIntent().getStringExtra("arriveTime"));
            // A non-empty gongxiangId on the selected flight also hides this card. Unlike the
            // price check, it leaves lowestNowFlightPrice unchanged, so the now flight still takes
            // part in the comparison below.
            if (!TextUtils.isEmpty(flights.gongxiangId)) {
                layoutNow.setVisibility(View.GONE);
            }
        } else {
            lowestNowFlightPrice = 0;
            layoutNow.setVisibility(View.GONE);
        }
        lowestHalfHourFlight = getIntent().getParcelableExtra("lowestHalfHourFlight");
        if (lowestHalfHourFlight != null) {
            // No source filter or comparison with fanSeats here; seat 0's salePrice is used as it
            // arrives.
            lowestHalfHourFlightPrice = lowestHalfHourFlight.fightSeats.get(0).salePrice;

            ivHalfhourPlaneLogo.setImageBitmap(GetIcon.getAirlineLogo(lowestHalfHourFlight.hbid));
            tvHalfhourDetails.setText(lowestHalfHourFlight.companyName + "  "
                    + lowestHalfHourFlight.hbid
                    + lowestHalfHourFlight.flightNo);
            tvHalfhourDepartTime.setText(lowestHalfHourFlight.startTime);
            tvHalfhourDepartPlace.setText(lowestHalfHourFlight.startPlace
                    + lowestHalfHourFlight.startId);
            tvHalfhourArriveTime.setText(lowestHalfHourFlight.endTime);
            tvHalfhourArrivePlace.setText(lowestHalfHourFlight.endPlace
                    + lowestHalfHourFlight.endId);
            tvHalfhourClass.setText(lowestHalfHourFlight.fightSeats.get(0).cablinClass_NameCn);
            tvHalfhourPrice.setText(lowestHalfHourFlightPrice + "");
            tvHalfhourStartDate.setText(getIntent().getStringExtra("arriveTime"));
        } else {
            // A price of 0 keeps this absent alternative out of the recommendation below.
            lowestHalfHourFlightPrice = 0;
            layoutHalfhour.setVisibility(View.GONE);
        }
        lowestOneHourFlight = getIntent().getParcelableExtra("lowestOneHourFlight");
        if (lowestOneHourFlight != null) {
            // As with the half-hour flight, seat 0 is taken without filtering or comparison with
            // the selected seat.
            lowestOneHourFlightPrice = lowestOneHourFlight.fightSeats.get(0).salePrice;


            ivOnehourPlaneLogo.setImageBitmap(GetIcon.getAirlineLogo(lowestOneHourFlight.hbid));
            tvOnehourDetails.setText(lowestOneHourFlight.companyName + "  "
                    + lowestOneHourFlight.hbid
                    + lowestOneHourFlight.flightNo);
            tvOnehourDepartTime.setText(lowestOneHourFlight.startTime);
            tvOnehourDepartPlace.setText(lowestOneHourFlight.startPlace
                    + lowestOneHourFlight.startId);
            tvOnehourArriveTime.setText(lowestOneHourFlight.endTime);
            tvOnehourArrivePlace.setText(lowestOneHourFlight.endPlace
                    + lowestOneHourFlight.endId);
            tvOnehourClass.setText(lowestOneHourFlight.fightSeats.get(0).cablinClass_NameCn);
            tvOnehourPrice.setText(lowestOneHourFlightPrice + "");
            tvOnehourStartDate.setText(getIntent().getStringExtra("arriveTime"));
        } else {
            // Zero marks the absent one-hour alternative so the recommendation step skips it.
            lowestOneHourFlightPrice = 0;
            layoutOnehour.setVisibility(View.GONE);
        }
        lowestTwoHourFlight = getIntent().getParcelableExtra("lowestTwoHourFlight");
        if (lowestTwoHourFlight != null) {
            // Seat 0 is taken as given, the same as for the half-hour and one-hour flights.
            lowestTwoHourFlightPrice = lowestTwoHourFlight.fightSeats.get(0).salePrice;

            ivTwohourPlaneLogo.setImageBitmap(GetIcon.getAirlineLogo(lowestTwoHourFlight.hbid));
            tvTwohourDetails.setText(lowestTwoHourFlight.companyName + "  "
                    + lowestTwoHourFlight.hbid
                    + lowestTwoHourFlight.flightNo);
            tvTwohourDepartTime.setText(lowestTwoHourFlight.startTime);
            tvTwohourDepartPlace.setText(lowestTwoHourFlight.startPlace
                    + lowestTwoHourFlight.startId);
            tvTwohourArriveTime.setText(lowestTwoHourFlight.endTime);
            tvTwohourArrivePlace.setText(lowestTwoHourFlight.endPlace
                    + lowestTwoHourFlight.endId);
            tvTwohourClass.setText(lowestTwoHourFlight.fightSeats.get(0).cablinClass_NameCn);
            tvTwohourPrice.setText(lowestTwoHourFlightPrice + "");
            tvTwohourStartDate.setText(getIntent().getStringExtra("arriveTime"));
        } else {
            // Zero marks the absent two-hour alternative so the recommendation step skips it.
            lowestTwoHourFlightPrice = 0;
            layoutTwohour.setVisibility(View.GONE);
        }
        // recommend the cheapest non-zero alternative
        List<Integer> PriceList = new ArrayList<>();
        PriceList.add(Integer.valueOf(lowestNowFlightPrice));
        PriceList.add(Integer.valueOf(lowestHalfHourFlightPrice));
        PriceList.add(Integer.valueOf(lowestOneHourFlightPrice));
        PriceList.add(Integer.valueOf(lowestTwoHourFlightPrice));
        // The ascending sort puts zeros first, and the loop skips them and stops at the first real
        // price. A price shared by two cards goes to the first match in the order now, half hour,
        // one hour, two hour. For example, now 0, half 680, one 540, two 540 sorts to [0, 540,
        // 540, 680], and 540 matches one hour, so lowestChoice becomes 3.
        Collections.sort(PriceList);
        // If all four prices are 0 nothing is recommended, lowestChoice stays 0 and the reason
        // rows keep their layout visibility.
        for (int j = 0; j < PriceList.size(); j++) {
            if (PriceList.get(j).intValue() != 0) {
                if (PriceList.get(j).intValue() == lowestNowFlightPrice) {
                    ivNowRecommend.setVisibility(View.VISIBLE);
                    lowestChoice = 1;
                    // The selected flight is checked against the recommendation at once because
                    // the select card, Tag 1, is active when the screen opens.
                    showNoLowestPriceReason(flights);
                    break;
                } else if (PriceList.get(j).intValue() == lowestHalfHourFlightPrice) {
                    ivHalfhourRecommend.setVisibility(View.VISIBLE);
                    lowestChoice = 2;
                    showNoLowestPriceReason(flights);
                    break;
                } else if (PriceList.get(j).intValue() == lowestOneHourFlightPrice) {
                    ivOnehourRecommend.setVisibility(View.VISIBLE);
                    lowestChoice = 3;
                    showNoLowestPriceReason(flights);
                    break;
                } else if (PriceList.get(j).intValue() == lowestTwoHourFlightPrice) {
                    ivTwohourRecommend.setVisibility(View.VISIBLE);
                    lowestChoice = 4;
                    showNoLowestPriceReason(flights);
                    break;
                }
            }
        }
    }

    /**
     * Submits the card named by Tag. Each branch first decides whether the seat's source is
     * blocked for this user; if so, only a notice dialog shows and the screen stays. Otherwise the
     * branch writes the flight JSON, seat JSON, lowestChoice, code and name under FAN_ONE_ keys in
     * the "lowest" preference file and starts WangFanWrite with route extras.
     */
    private void nextPage() {
        Bundle bundle = new Bundle();
        // Built before the switch but started only inside a branch's else, so a blocked seat
        // leaves it unused.
        Intent intent = new Intent(context, WangFanWrite.class);
        switch (Tag) {
            case 1:
                // Select card: submits the original flight with the seat read from the intent.
                chooseFightSeat = fanSeats;
                // The dialog shows only when isTentativeLarge is "true" and the source is 20, 30
                // or 10; with any other flag value every source goes on. Calling equals on the
                // literal means a null value reads as false instead of throwing. The same test
                // repeats in every case below.
                if ("true".equals(Apps.user.map.get("isTentativeLarge")) && (Integer.valueOf(chooseFightSeat.infoSource).intValue() == 20 || Integer.valueOf(chooseFightSeat.infoSource).intValue() == 30 || Integer.valueOf(chooseFightSeat.infoSource).intValue() == 10)) {
                    // The notice only informs. Its button just dismisses it, and nothing is saved
                    // or opened.
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("您的企业尚未开通罗盘协议服务,如需帮助,请致电您的专属差旅顾问。");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    builder.create().show();
                } else {
                    // Flight and seat are stored as JSON strings, and the screen after this one
                    // has to read them back under these FAN_ONE_ keys.
                    SPUtils.put(this, "lowest", "FAN_ONE_JSON", flights.toJson().toString());
                    SPUtils.put(this, "lowest", "FAN_ONE_FIGHTSEATS", chooseFightSeat.toJson().toString());
                    // This branch forwards the incoming price and position, while the alternative
                    // branches send the seat's salePrice and position 0.
                    bundle.putInt("price", price);
                    bundle.putInt("position", position);
                    bundle.putString("departTime", getIntent().getStringExtra("departTime"));
                    bundle.putBoolean("isServant", getIntent().getBooleanExtra("isServant", false));
                    SPUtils.put(this, "lowest", "FAN_ONE_LOWESTCHOICE", lowestChoice);
                    SPUtils.put(this, "lowest", "FAN_ONE_CODE", code);
                    SPUtils.put(this, "lowest", "FAN_ONE_NAME", name);
                    // The city codes are crossed: s1 carries arriveCityCode and e1 carries
                    // departCityCode, the same reversal as the title.
                    bundle.putString("s1", getIntent().getStringExtra("arriveCityCode"));
                    bundle.putString("arriveTime", getIntent().getStringExtra("arriveTime"));
                    bundle.putString("e1", getIntent().getStringExtra("departCityCode"));
                    bundle.putString("departCityName", getIntent().getStringExtra("departCityName"));
                    bundle.putString("arriveCityName", getIntent().getStringExtra("arriveCityName"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 2:
                // Now card: seat 0 after setData's source filter. This branch runs only after a
                // tap on the now card, which setData hides when lowestNowFlight is null.
                chooseFightSeat = lowestNowFlight.fightSeats.get(0);
                if ("true".equals(Apps.user.map.get("isTentativeLarge")) && (Integer.valueOf(chooseFightSeat.infoSource).intValue() == 20 || Integer.valueOf(chooseFightSeat.infoSource).intValue() == 30 || Integer.valueOf(chooseFightSeat.infoSource).intValue() == 10)) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("您的企业尚未开通罗盘协议服务,如需帮助,请致电您的专属差旅顾问。");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    builder.create().show();
                } else {
                    // Stores the alternative flight in place of the original one under the same
                    // key, so the next screen reads whichever card was confirmed.
                    SPUtils.put(this, "lowest", "FAN_ONE_JSON", lowestNowFlight.toJson().toString());
                    SPUtils.put(this, "lowest", "FAN_ONE_FIGHTSEATS", chooseFightSeat.toJson().toString());
                    SPUtils.put(this, "lowest", "FAN_ONE_LOWESTCHOICE", lowestChoice);
                    SPUtils.put(this, "lowest", "FAN_ONE_CODE", code);
                    SPUtils.put(this, "lowest", "FAN_ONE_NAME", name);
                    // The price sent is the alternative seat's own salePrice, and position is
                    // fixed at 0 because seat 0 is the one chosen.
                    bundle.putInt("price", chooseFightSeat.salePrice);
                    bundle.putInt("position", 0);
                    bundle.putString("departTime", getIntent().getStringExtra("departTime"));
                    bundle.putBoolean("isServant", getIntent().getBooleanExtra("isServant", false));
                    bundle.putString("s1", getIntent().getStringExtra("arriveCityCode"));
                    bundle.putString("arriveTime", getIntent().getStringExtra("arriveTime"));
                    bundle.putString("e1", getIntent().getStringExtra("departCityCode"));
                    bundle.putString("departCityName", getIntent().getStringExtra("departCityName"));
                    bundle.putString("arriveCityName", getIntent().getStringExtra("arriveCityName"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 3:
                // Half-hour card: its unfiltered seat 0 is submitted, and the rest matches the now
                // branch.
                chooseFightSeat = lowestHalfHourFlight.fightSeats.get(0);
                if ("true".equals(Apps.user.map.get("isTentativeLarge")) && (Integer.valueOf(chooseFightSeat.infoSource).intValue() == 20 || Integer.valueOf(chooseFightSeat.infoSource).intValue() == 30 || Integer.valueOf(chooseFightSeat.infoSource).intValue() == 10)) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("您的企业尚未开通罗盘协议服务,如需帮助,请致电您的专属差旅顾问。");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    builder.create().show();
                } else {
                    SPUtils.put(this, "lowest", "FAN_ONE_JSON", lowestHalfHourFlight.toJson().toString());
                    SPUtils.put(this, "lowest", "FAN_ONE_FIGHTSEATS", chooseFightSeat.toJson().toString());
                    SPUtils.put(this, "lowest", "FAN_ONE_LOWESTCHOICE", lowestChoice);
                    SPUtils.put(this, "lowest", "FAN_ONE_CODE", code);
                    SPUtils.put(this, "lowest", "FAN_ONE_NAME", name);
                    bundle.putInt("price", chooseFightSeat.salePrice);
                    bundle.putInt("position", 0);
                    bundle.putString("departTime", getIntent().getStringExtra("departTime"));
                    bundle.putBoolean("isServant", getIntent().getBooleanExtra("isServant", false));
                    bundle.putString("s1", getIntent().getStringExtra("arriveCityCode"));
                    bundle.putString("arriveTime", getIntent().getStringExtra("arriveTime"));
                    bundle.putString("e1", getIntent().getStringExtra("departCityCode"));
                    bundle.putString("departCityName", getIntent().getStringExtra("departCityName"));
                    bundle.putString("arriveCityName", getIntent().getStringExtra("arriveCityName"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 4:
                // One-hour card: its seat 0 is submitted through the same source check and storage
                // as the other branches.
                chooseFightSeat = lowestOneHourFlight.fightSeats.get(0);
                if ("true".equals(Apps.user.map.get("isTentativeLarge")) && (Integer.valueOf(chooseFightSeat.infoSource).intValue() == 20 || Integer.valueOf(chooseFightSeat.infoSource).intValue() == 30 || Integer.valueOf(chooseFightSeat.infoSource).intValue() == 10)) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("您的企业尚未开通罗盘协议服务,如需帮助,请致电您的专属差旅顾问。");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    builder.create().show();
                } else {
                    SPUtils.put(this, "lowest", "FAN_ONE_JSON", lowestOneHourFlight.toJson().toString());
                    SPUtils.put(this, "lowest", "FAN_ONE_FIGHTSEATS", chooseFightSeat.toJson().toString());
                    SPUtils.put(this, "lowest", "FAN_ONE_LOWESTCHOICE", lowestChoice);
                    SPUtils.put(this, "lowest", "FAN_ONE_CODE", code);
                    SPUtils.put(this, "lowest", "FAN_ONE_NAME", name);
                    bundle.putInt("price", chooseFightSeat.salePrice);
                    bundle.putInt("position", 0);
                    bundle.putString("departTime", getIntent().getStringExtra("departTime"));
                    bundle.putBoolean("isServant", getIntent().getBooleanExtra("isServant", false));
                    // Only this branch also passes lowestChoice as an extra; the other branches
                    // pass it through preferences alone.
                    bundle.putInt("lowestChoice", lowestChoice);
                    bundle.putString("s1", getIntent().getStringExtra("arriveCityCode"));
                    bundle.putString("arriveTime", getIntent().getStringExtra("arriveTime"));
                    bundle.putString("e1", getIntent().getStringExtra("departCityCode"));
                    bundle.putString("departCityName", getIntent().getStringExtra("departCityName"));
                    bundle.putString("arriveCityName", getIntent().getStringExtra("arriveCityName"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 5:
                // Two-hour card: its seat 0 is submitted through the same source check and storage
                // as the other branches.
                chooseFightSeat = lowestTwoHourFlight.fightSeats.get(0);
                if ("true".equals(Apps.user.map.get("isTentativeLarge")) && (Integer.valueOf(chooseFightSeat.infoSource).intValue() == 20 || Integer.valueOf(chooseFightSeat.infoSource).intValue() == 30 || Integer.valueOf(chooseFightSeat.infoSource).intValue() == 10)) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("您的企业尚未开通罗盘协议服务,如需帮助,请致电您的专属差旅顾问。");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    builder.create().show();
                } else {
                    SPUtils.put(this, "lowest", "FAN_ONE_JSON", lowestTwoHourFlight.toJson().toString());
                    SPUtils.put(this, "lowest", "FAN_ONE_FIGHTSEATS", chooseFightSeat.toJson().toString());
                    SPUtils.put(this, "lowest", "FAN_ONE_LOWESTCHOICE", lowestChoice);
                    SPUtils.put(this, "lowest", "FAN_ONE_CODE", code);
                    SPUtils.put(this, "lowest", "FAN_ONE_NAME", name);
                    bundle.putInt("price", chooseFightSeat.salePrice);
                    bundle.putInt("position", 0);
                    bundle.putString("departTime", getIntent().getStringExtra("departTime"));
                    bundle.putBoolean("isServant", getIntent().getBooleanExtra("isServant", false));
                    bundle.putString("s1", getIntent().getStringExtra("arriveCityCode"));
                    bundle.putString("arriveTime", getIntent().getStringExtra("arriveTime"));
                    bundle.putString("e1", getIntent().getStringExtra("departCityCode"));
                    bundle.putString("departCityName", getIntent().getStringExtra("departCityName"));
                    bundle.putString("arriveCityName", getIntent().getStringExtra("arriveCityName"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    @OnClick({R.id.layout_reason_one, R.id.layout_reason_two, R.id.layout_reason_three, R.id.layout_reason_four, R.id.layout_reason_five, R.id.layout_reason_six, R.id.btn_confirm, R.id.layout_select, R.id.layout_twohour, R.id.layout_now, R.id.layout_onehour, R.id.layout_halfhour})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_select:
                // The select card always needs a reason. The filter is not rerun here, so the rows
                // shown are whatever the last showNoLowestPriceReason call left.
                Tag = 1;
                flag = true;
                layoutReason.setVisibility(View.VISIBLE);
                layoutSelect.setBackgroundResource(R.drawable.bk_passengerchoose);
                layoutNow.setBackgroundResource(R.drawable.bk_gray);
                layoutHalfhour.setBackgroundResource(R.drawable.bk_gray);
                layoutOnehour.setBackgroundResource(R.drawable.bk_gray);
                layoutTwohour.setBackgroundResource(R.drawable.bk_gray);
                ivSelectPlanbg.setVisibility(View.VISIBLE);
                ivNowPlanbg.setVisibility(View.GONE);
                ivHalfhourPlanbg.setVisibility(View.GONE);
                ivOnehourPlanbg.setVisibility(View.GONE);
                ivTwohourPlanbg.setVisibility(View.GONE);
                setWhite(tvSelectDepartPlace, tvSelectDetails, tvSelectStartDate, tvSelectDepartTime, tvSelectArriveTime, tvSelectArrivePlace, tvSelectClass, tvSelectPrice, tvSelectMoney, ivSelectRight);
                setBlack(tvNowDepartPlace, tvNowDetails, tvNowStartDate, tvNowDepartTime, tvNowArriveTime, tvNowArrivePlace, tvNowClass, tvNowPrice, tvNowMoney, ivNowRight);
                setBlack(tvHalfhourDepartPlace, tvHalfhourDetails, tvHalfhourStartDate, tvHalfhourDepartTime, tvHalfhourArriveTime, tvHalfhourArrivePlace, tvHalfhourClass, tvHalfhourPrice, tvHalfhourMoney, ivHalfhourRight);
                setBlack(tvOnehourDepartPlace, tvOnehourDetails, tvOnehourStartDate, tvOnehourDepartTime, tvOnehourArriveTime, tvOnehourArrivePlace, tvOnehourClass, tvOnehourPrice, tvOnehourMoney, ivOnehourRight);
                setBlack(tvTwohourDepartPlace, tvTwohourDetails, tvTwohourStartDate, tvTwohourDepartTime, tvTwohourArriveTime, tvTwohourArrivePlace, tvTwohourClass, tvTwohourPrice, tvTwohourMoney, ivTwohourRight);
                break;
            case R.id.layout_now:
                Tag = 2;
                // Tag 2 pairs with lowestChoice 1. Choosing the recommended card clears the reason
                // requirement.
                if (lowestChoice == 1) {
                    flag = false;
                    layoutReason.setVisibility(View.GONE);
                } else {
                    flag = true;
                    layoutReason.setVisibility(View.VISIBLE);
                    // Otherwise the airline and time rows are checked again, this time for this
                    // flight against the recommended one.
                    showNoLowestPriceReason(lowestNowFlight);
                }
                layoutSelect.setBackgroundResource(R.drawable.bk_gray);
                layoutNow.setBackgroundResource(R.drawable.bk_passengerchoose);
                layoutHalfhour.setBackgroundResource(R.drawable.bk_gray);
                layoutOnehour.setBackgroundResource(R.drawable.bk_gray);
                layoutTwohour.setBackgroundResource(R.drawable.bk_gray);
                ivSelectPlanbg.setVisibility(View.GONE);
                ivNowPlanbg.setVisibility(View.VISIBLE);
                ivHalfhourPlanbg.setVisibility(View.GONE);
                ivOnehourPlanbg.setVisibility(View.GONE);
                ivTwohourPlanbg.setVisibility(View.GONE);
                setBlack(tvSelectDepartPlace, tvSelectDetails, tvSelectStartDate, tvSelectDepartTime, tvSelectArriveTime, tvSelectArrivePlace, tvSelectClass, tvSelectPrice, tvSelectMoney, ivSelectRight);
                setWhite(tvNowDepartPlace, tvNowDetails, tvNowStartDate, tvNowDepartTime, tvNowArriveTime, tvNowArrivePlace, tvNowClass, tvNowPrice, tvNowMoney, ivNowRight);
                setBlack(tvHalfhourDepartPlace, tvHalfhourDetails, tvHalfhourStartDate, tvHalfhourDepartTime, tvHalfhourArriveTime, tvHalfhourArrivePlace, tvHalfhourClass, tvHalfhourPrice, tvHalfhourMoney, ivHalfhourRight);
                setBlack(tvOnehourDepartPlace, tvOnehourDetails, tvOnehourStartDate, tvOnehourDepartTime, tvOnehourArriveTime, tvOnehourArrivePlace, tvOnehourClass, tvOnehourPrice, tvOnehourMoney, ivOnehourRight);
                setBlack(tvTwohourDepartPlace, tvTwohourDetails, tvTwohourStartDate, tvTwohourDepartTime, tvTwohourArriveTime, tvTwohourArrivePlace, tvTwohourClass, tvTwohourPrice, tvTwohourMoney, ivTwohourRight);
                break;
            case R.id.layout_halfhour:
                Tag = 3;
                // Half-hour card: a reason is needed unless lowestChoice is 2.
                if (lowestChoice == 2) {
                    flag = false;
                    layoutReason.setVisibility(View.GONE);
                } else {
                    flag = true;
                    layoutReason.setVisibility(View.VISIBLE);
                    showNoLowestPriceReason(lowestHalfHourFlight);
                }
                layoutSelect.setBackgroundResource(R.drawable.bk_gray);
                layoutNow.setBackgroundResource(R.drawable.bk_gray);
                layoutHalfhour.setBackgroundResource(R.drawable.bk_passengerchoose);
                layoutOnehour.setBackgroundResource(R.drawable.bk_gray);
                layoutTwohour.setBackgroundResource(R.drawable.bk_gray);
                ivSelectPlanbg.setVisibility(View.GONE);
                ivNowPlanbg.setVisibility(View.GONE);
                ivHalfhourPlanbg.setVisibility(View.VISIBLE);
                ivOnehourPlanbg.setVisibility(View.GONE);
                ivTwohourPlanbg.setVisibility(View.GONE);
                setBlack(tvSelectDepartPlace, tvSelectDetails, tvSelectStartDate, tvSelectDepartTime, tvSelectArriveTime, tvSelectArrivePlace, tvSelectClass, tvSelectPrice, tvSelectMoney, ivSelectRight);
                setBlack(tvNowDepartPlace, tvNowDetails, tvNowStartDate, tvNowDepartTime, tvNowArriveTime, tvNowArrivePlace, tvNowClass, tvNowPrice, tvNowMoney, ivNowRight);
                setWhite(tvHalfhourDepartPlace, tvHalfhourDetails, tvHalfhourStartDate, tvHalfhourDepartTime, tvHalfhourArriveTime, tvHalfhourArrivePlace, tvHalfhourClass, tvHalfhourPrice, tvHalfhourMoney, ivHalfhourRight);
                setBlack(tvOnehourDepartPlace, tvOnehourDetails, tvOnehourStartDate, tvOnehourDepartTime, tvOnehourArriveTime, tvOnehourArrivePlace, tvOnehourClass, tvOnehourPrice, tvOnehourMoney, ivOnehourRight);
                setBlack(tvTwohourDepartPlace, tvTwohourDetails, tvTwohourStartDate, tvTwohourDepartTime, tvTwohourArriveTime, tvTwohourArrivePlace, tvTwohourClass, tvTwohourPrice, tvTwohourMoney, ivTwohourRight);
                break;
            case R.id.layout_onehour:
                Tag = 4;
                // One-hour card: a reason is needed unless lowestChoice is 3.
                if (lowestChoice == 3) {
                    flag = false;
                    layoutReason.setVisibility(View.GONE);
                } else {
                    flag = true;
                    layoutReason.setVisibility(View.VISIBLE);
                    showNoLowestPriceReason(lowestOneHourFlight);
                }
                layoutSelect.setBackgroundResource(R.drawable.bk_gray);
                layoutNow.setBackgroundResource(R.drawable.bk_gray);
                layoutHalfhour.setBackgroundResource(R.drawable.bk_gray);
                layoutOnehour.setBackgroundResource(R.drawable.bk_passengerchoose);
                layoutTwohour.setBackgroundResource(R.drawable.bk_gray);
                ivSelectPlanbg.setVisibility(View.GONE);
                ivNowPlanbg.setVisibility(View.GONE);
                ivHalfhourPlanbg.setVisibility(View.GONE);
                ivOnehourPlanbg.setVisibility(View.VISIBLE);
                ivTwohourPlanbg.setVisibility(View.GONE);
                setBlack(tvSelectDepartPlace, tvSelectDetails, tvSelectStartDate, tvSelectDepartTime, tvSelectArriveTime, tvSelectArrivePlace, tvSelectClass, tvSelectPrice, tvSelectMoney, ivSelectRight);
                setBlack(tvNowDepartPlace, tvNowDetails, tvNowStartDate, tvNowDepartTime, tvNowArriveTime, tvNowArrivePlace, tvNowClass, tvNowPrice, tvNowMoney, ivNowRight);
                setBlack(tvHalfhourDepartPlace, tvHalfhourDetails, tvHalfhourStartDate, tvHalfhourDepartTime, tvHalfhourArriveTime, tvHalfhourArrivePlace, tvHalfhourClass, tvHalfhourPrice, tvHalfhourMoney, ivHalfhourRight);
                setWhite(tvOnehourDepartPlace, tvOnehourDetails, tvOnehourStartDate, tvOnehourDepartTime, tvOnehourArriveTime, tvOnehourArrivePlace, tvOnehourClass, tvOnehourPrice, tvOnehourMoney, ivOnehourRight);
                setBlack(tvTwohourDepartPlace, tvTwohourDetails, tvTwohourStartDate, tvTwohourDepartTime, tvTwohourArriveTime, tvTwohourArrivePlace, tvTwohourClass, tvTwohourPrice, tvTwohourMoney, ivTwohourRight);
                break;
            case R.id.layout_twohour:
                Tag = 5;
                // Two-hour card: a reason is needed unless lowestChoice is 4.
                if (lowestChoice == 4) {
                    flag = false;
                    layoutReason.setVisibility(View.GONE);
                } else {
                    flag = true;
                    layoutReason.setVisibility(View.VISIBLE);
                    showNoLowestPriceReason(lowestTwoHourFlight);
                }
                layoutSelect.setBackgroundResource(R.drawable.bk_gray);
                layoutNow.setBackgroundResource(R.drawable.bk_gray);
                layoutHalfhour.setBackgroundResource(R.drawable.bk_gray);
                layoutOnehour.setBackgroundResource(R.drawable.bk_gray);
                layoutTwohour.setBackgroundResource(R.drawable.bk_passengerchoose);
                ivSelectPlanbg.setVisibility(View.GONE);
                ivNowPlanbg.setVisibility(View.GONE);
                ivHalfhourPlanbg.setVisibility(View.GONE);
                ivOnehourPlanbg.setVisibility(View.GONE);
                ivTwohourPlanbg.setVisibility(View.VISIBLE);
                setBlack(tvSelectDepartPlace, tvSelectDetails, tvSelectStartDate, tvSelectDepartTime, tvSelectArriveTime, tvSelectArrivePlace, tvSelectClass, tvSelectPrice, tvSelectMoney, ivSelectRight);
                setBlack(tvNowDepartPlace, tvNowDetails, tvNowStartDate, tvNowDepartTime, tvNowArriveTime, tvNowArrivePlace, tvNowClass, tvNowPrice, tvNowMoney, ivNowRight);
                setBlack(tvHalfhourDepartPlace, tvHalfhourDetails, tvHalfhourStartDate, tvHalfhourDepartTime, tvHalfhourArriveTime, tvHalfhourArrivePlace, tvHalfhourClass, tvHalfhourPrice, tvHalfhourMoney, ivHalfhourRight);
                setBlack(tvOnehourDepartPlace, tvOnehourDetails, tvOnehourStartDate, tvOnehourDepartTime, tvOnehourArriveTime, tvOnehourArrivePlace, tvOnehourClass, tvOnehourPrice, tvOnehourMoney, ivOnehourRight);
                setWhite(tvTwohourDepartPlace, tvTwohourDetails, tvTwohourStartDate, tvTwohourDepartTime, tvTwohourArriveTime, tvTwohourArrivePlace, tvTwohourClass, tvTwohourPrice, tvTwohourMoney, ivTwohourRight);
                break;
            case R.id.layout_reason_one:
                // Preset reason rows: each one disables and unfocuses the free-text field, checks
                // only its own image, and sets name, code and why together, so the three always
                // agree.
                editText1.setEnabled(false);
                ivSelectOne.setImageResource(R.drawable.gouxuan_yes);
                ivSelectTwo.setImageResource(R.drawable.gouxuan_un);
                ivSelectThree.setImageResource(R.drawable.gouxuan_un);
                ivSelectFour.setImageResource(R.drawable.gouxuan_un);
                ivSelectFive.setImageResource(R.drawable.gouxuan_un);
                ivSelectSix.setImageResource(R.drawable.gouxuan_un);
                editText1.clearFocus();
                name = "改签或退票因素";
                code = 1;
                why = "1";
                break;
            case R.id.layout_reason_two:
                editText1.setEnabled(false);
                ivSelectOne.setImageResource(R.drawable.gouxuan_un);
                ivSelectTwo.setImageResource(R.drawable.gouxuan_yes);
                ivSelectThree.setImageResource(R.drawable.gouxuan_un);
                ivSelectFour.setImageResource(R.drawable.gouxuan_un);
                ivSelectFive.setImageResource(R.drawable.gouxuan_un);
                ivSelectSix.setImageResource(R.drawable.gouxuan_un);
                editText1.clearFocus();
                name = "起飞和到达时间不合适";
                code = 2;
                why = "2";
                break;
            case R.id.layout_reason_three:
                editText1.setEnabled(false);
                ivSelectOne.setImageResource(R.drawable.gouxuan_un);
                ivSelectTwo.setImageResource(R.drawable.gouxuan_un);
                ivSelectThree.setImageResource(R.drawable.gouxuan_yes);
                ivSelectFour.setImageResource(R.drawable.gouxuan_un);
                ivSelectFive.setImageResource(R.drawable.gouxuan_un);
                ivSelectSix.setImageResource(R.drawable.gouxuan_un);
                editText1.clearFocus();
                name = "航空公司偏好";
                code = 3;
                why = "3";
                break;
            case R.id.layout_reason_four:
                editText1.setEnabled(false);
                ivSelectOne.setImageResource(R.drawable.gouxuan_un);
                ivSelectTwo.setImageResource(R.drawable.gouxuan_un);
                ivSelectThree.setImageResource(R.drawable.gouxuan_un);
                ivSelectFour.setImageResource(R.drawable.gouxuan_yes);
                ivSelectFive.setImageResource(R.drawable.gouxuan_un);
                ivSelectSix.setImageResource(R.drawable.gouxuan_un);
                editText1.clearFocus();
                name = "经批准可不选择最低价";
                code = 4;
                why = "4";
                break;
            case R.id.layout_reason_five:
                editText1.setEnabled(false);
                ivSelectOne.setImageResource(R.drawable.gouxuan_un);
                ivSelectTwo.setImageResource(R.drawable.gouxuan_un);
                ivSelectThree.setImageResource(R.drawable.gouxuan_un);
                ivSelectFour.setImageResource(R.drawable.gouxuan_un);
                ivSelectFive.setImageResource(R.drawable.gouxuan_yes);
                ivSelectSix.setImageResource(R.drawable.gouxuan_un);
                editText1.clearFocus();
                name = "陪同领导或客户";
                // The fifth row uses code 6 and why "6", not 5, so the values do not follow the
                // row order.
                code = 6;
                why = "6";
                break;
            case R.id.layout_reason_six:
                editText1.setEnabled(true);
                ivSelectOne.setImageResource(R.drawable.gouxuan_un);
                ivSelectTwo.setImageResource(R.drawable.gouxuan_un);
                ivSelectThree.setImageResource(R.drawable.gouxuan_un);
                ivSelectFour.setImageResource(R.drawable.gouxuan_un);
                ivSelectFive.setImageResource(R.drawable.gouxuan_un);
                ivSelectSix.setImageResource(R.drawable.gouxuan_yes);
                editText1.requestFocus();
                // Free-text row: name is left as it is until the watcher or confirm sets it, and
                // why "7" tells confirm to read the field.
                code = -1;
                why = "7";
                break;
            case R.id.btn_confirm:
                // With flag false no reason is checked. Otherwise why must be set. For "7", the
                // trimmed field text becomes name, or a fixed fallback label when it is blank; for
                // example, "  late  " gives "late".
                if (!flag) {
                    nextPage();
                } else {
                    if (why != null) {
                        if (why.equals("7")) {
                            if (!editText1.getText().toString().trim().equals("")) {
                                name = editText1.getText().toString().trim();
                                nextPage();
                            } else {
                                name = "其他";
                                nextPage();
                            }
                        } else {
                            nextPage();
                        }
                    } else {
                        // No reason picked yet, so a dialog asks for one and nothing is submitted.
                        showdialog("请选择没有预定最低价的原因");
                    }
                }
                break;
        }
    }

    /**
     * Single-button notice with a fixed title; the button only dismisses it, and the caller's flow
     * stops there.
     */
    private void showdialog(String message) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        builder.create().show();
    }

    /**
     * Styles the active card: all nine labels turn white, including price and currency, and the
     * arrow icon switches to its white drawable.
     */
    private void setWhite(TextView tvDepartPlace, TextView tvDetails, TextView tvStartDate, TextView tvDepartTime, TextView tvArriveTime, TextView tvArrivePlace, TextView tvclass, TextView tvPrice, TextView tvMoney, ImageView ivright) {
        tvDepartPlace.setTextColor(getResources().getColor(R.color.white));
        tvDetails.setTextColor(getResources().getColor(R.color.white));
        tvStartDate.setTextColor(getResources().getColor(R.color.white));
        tvDepartTime.setTextColor(getResources().getColor(R.color.white));
        tvArriveTime.setTextColor(getResources().getColor(R.color.white));
        tvArrivePlace.setTextColor(getResources().getColor(R.color.white));
        tvclass.setTextColor(getResources().getColor(R.color.white));
        tvPrice.setTextColor(getResources().getColor(R.color.white));
        tvMoney.setTextColor(getResources().getColor(R.color.white));
        ivright.setImageResource(R.drawable.new_plan_white);

    }

    /**
     * Styles an inactive card: labels turn black, price and currency take the newprice color, and
     * the arrow switches to gray. Every tap calls this for all four cards that are not active.
     */
    private void setBlack(TextView tvDepartPlace, TextView tvDetails, TextView tvStartDate, TextView tvDepartTime, TextView tvArriveTime, TextView tvArrivePlace, TextView tvclass, TextView tvPrice, TextView tvMoney, ImageView ivright) {
        tvDepartPlace.setTextColor(getResources().getColor(R.color.black));
        tvDetails.setTextColor(getResources().getColor(R.color.black));
        tvStartDate.setTextColor(getResources().getColor(R.color.black));
        tvDepartTime.setTextColor(getResources().getColor(R.color.black));
        tvArriveTime.setTextColor(getResources().getColor(R.color.black));
        tvArrivePlace.setTextColor(getResources().getColor(R.color.black));
        tvclass.setTextColor(getResources().getColor(R.color.black));
        tvPrice.setTextColor(getResources().getColor(R.color.newprice));
        tvMoney.setTextColor(getResources().getColor(R.color.newprice));
        ivright.setImageResource(R.drawable.new_plan_gray);
    }

    // Hides the airline and time reasons when they don't apply against the cheapest flight
    private void showNoLowestPriceReason(Flights flights) {

        // Picks the recommended flight from lowestChoice. The checks below read flights2, so
        // lowestChoice must already be 1 to 4. The parameter shadows the field flights, so callers
        // choose which card's flight is compared.
        Flights flights2 = null;

        if (lowestChoice == 1) {
            flights2 = lowestNowFlight;
        } else if (lowestChoice == 2) {
            flights2 = lowestHalfHourFlight;
        } else if (lowestChoice == 3) {
            flights2 = lowestOneHourFlight;
        } else if (lowestChoice == 4) {
            flights2 = lowestTwoHourFlight;
        }

        // When both flights share the same hbid, the third row is hidden; otherwise it is shown
        // again, so an earlier call does not leave it hidden.
        if (flights.hbid.equals(flights2.hbid)) {
            layoutReasonThree.setVisibility(View.GONE);
        } else {
            layoutReasonThree.setVisibility(View.VISIBLE);
        }
        // getTimeDifference is divided by 60,000, which treats the result as milliseconds and
        // turns it into minutes. Below 40 hides the second row. For example, 1,800,000 gives 30
        // and hides it, and 4,200,000 gives 70 and shows it.
        if (DateTransformationUtils.getTimeDifference(flights.startTime,
                flights2.startTime) / (1000 * 60) < 40) {
            layoutReasonTwo.setVisibility(View.GONE);
        } else {
            layoutReasonTwo.setVisibility(View.VISIBLE);
        }

    }

}
