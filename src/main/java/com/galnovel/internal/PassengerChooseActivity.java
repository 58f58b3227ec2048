/*
 * Shows the flight and cabin the user tapped beside up to four alternative flights taken from the
 * launching Intent, marks the cheapest alternative, and asks for a reason when the user keeps a
 * flight other than that one. initView reads the extras through getUpData, then setData fills the
 * cards and ranks the alternative prices, storing the winner in lowestChoice. Taps on cards set
 * Tag, flag and the highlight colors, and taps on reason rows set why, code and name. The confirm
 * button checks flag and why, then nextPage packs the flight JSON, the chosen seat and the cache
 * ids for the card picked by Tag, and starts PassengerWriteActivity.
 */
package com.galnovel.internal;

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
 * Screen state lives in fields. getUpData fills them from the Intent extras. setData adds the four
 * candidate flights and their prices. onClick writes the selection state (Tag, lowestChoice, flag,
 * why, code, name), and nextPage reads it to build the next Intent.
 */
public class PassengerChooseActivity extends BaseBActivity<EmptyPresenterImpl> {

    /**
     * Free-text box for the "other" reason, looked up with findViewById rather than bound. It is
     * disabled at start and enabled only by reason row six, and a TextWatcher copies every change
     * of its text into name.
     */
    private EditText editText1;
    /**
     * Static reference to the running instance, assigned in initView; each new instance overwrites
     * it.
     */
    public static Activity activity;
    /**
     * Same object as this, assigned in initView. nextPage uses it for the Intent and the dialog
     * builder, so nextPage relies on initView having run.
     */
    private Context context;
    /**
     * Price extra of the tapped seat, 0 when the extra is missing. It is forwarded unchanged only
     * when the tapped flight itself (Tag 1) is confirmed.
     */
    private int price;
    /**
     * Seat tapped on the previous screen. Its salePrice is the ceiling for the "now" alternative
     * in setData, and setData reads it without a null check, so the fightSeat extra has to be
     * present.
     */
    private FightSeat fightSeat;
    /**
     * Seat handed to the next screen, set by nextPage from Tag: the tapped seat for Tag 1,
     * otherwise seat 0 of the chosen alternative flight.
     */
    public FightSeat chooseFightSeat;
    /**
     * Alternative flights read from Parcelable extras in setData. A null one hides its card and
     * gets price 0. Only lowestNowFlight has its seat list filtered and compared with the tapped
     * seat.
     */
    private Flights lowestNowFlight;
    private Flights lowestHalfHourFlight;
    private Flights lowestOneHourFlight;
    private Flights lowestTwoHourFlight;
    /**
     * Tapped flight. The empty Flights built here is replaced in getUpData by the static
     * PassengerTicketsPriceAc.flights, which setData then dereferences without a check.
     */
    private Flights flights = new Flights();
    /**
     * Seat-0 sale price of each alternative, or 0 when the card is absent or dropped for price.
     * Zero is the "no candidate" marker that the ranking at the end of setData skips.
     */
    private int lowestNowFlightPrice;
    private int lowestHalfHourFlightPrice;
    private int lowestOneHourFlightPrice;
    private int lowestTwoHourFlightPrice;
    /**
     * 标志是选择没有预定最低价的原因还是其它的
     **/
    public boolean flag = true;
    /**
     * Cheapest alternative found by setData: 1 now, 2 half hour, 3 one hour, 4 two hours, left at
     * 0 when all four prices are 0. Tapping the card with the matching number sets flag false, so
     * confirm needs no reason. The card Tags are one higher: Tag 2 pairs with lowestChoice 1.
     */
    private int lowestChoice;
    /**
     * Defaults to -1 when the extra is missing. Only Tag 1 forwards it; the alternative cards
     * always send position 0.
     */
    private int position;   //点击的航班位置
    /**
     * Key of the last tapped reason row: "1" to "4", "6" or "7". Null means no row was tapped yet,
     * and confirm then shows a prompt instead of moving on while flag is true. Tapping another
     * card does not clear it, so an earlier choice still counts.
     */
    private String why = null;
    /**
     * Card currently chosen: 1 for the tapped flight, 2 to 5 for now, half hour, one hour and two
     * hours. nextPage switches on it. It starts at 1, so confirming without tapping a card uses
     * the tapped flight.
     */
    private int Tag = 1;
    /**
     * Numeric reason sent as "code" in the Tag 1 bundle: 1 to 4 for rows one to four, 6 for row
     * five and -1 for the free-text row. It stays 0 until a row is tapped.
     */
    public int code;
    /**
     * Reason text sent as "name" in the Tag 1 bundle. For the free-text row it follows the typed
     * text, and confirm sets it to "其他" when the box is blank.
     */
    public String name;
    /**
     * Cache ids copied from the Intent. Every bundle carries the four lowest ids unchanged, while
     * "selectFlight_cacheId" is replaced by the id of the card chosen by Tag.
     */
    private String selectFlight_cacheId;
    private String lowestNowFlight_cacheId;
    private String lowestHalfHourFlight_cacheId;
    private String lowestOneHourFlight_cacheId;
    private String lowestTwoHourFlight_cacheId;

    /**
     * Confirm button. Its click goes through the flag and why checks in onClick before nextPage
     * runs.
     */
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Check marks for the six reason rows. Each reason click sets exactly one to gouxuan_yes and
     * the other five to gouxuan_un, so the marks behave as a single choice.
     */
    @BindView(R.id.iv_select_one)
    ImageView ivSelectOne;
    @BindView(R.id.iv_select_two)
    ImageView ivSelectTwo;
    @BindView(R.id.iv_select_three)
    ImageView ivSelectThree;
    @BindView(R.id.iv_select_four)
    ImageView ivSelectFour;
    @BindView(R.id.iv_select_five)
    ImageView ivSelectFive;
    @BindView(R.id.iv_select_six)
    ImageView ivSelectSix;

    /**
     * Highlight backgrounds, one per card. Each card click makes only its own visible.
     */
    @BindView(R.id.iv_select_planbg)
    ImageView ivSelectPlanbg;
    @BindView(R.id.iv_now_planbg)
    ImageView ivNowPlanbg;
    @BindView(R.id.iv_halfhour_planbg)
    ImageView ivHalfhourPlanbg;
    @BindView(R.id.iv_onehour_planbg)
    ImageView ivOnehourPlanbg;
    @BindView(R.id.iv_twohour_planbg)
    ImageView ivTwohourPlanbg;

    /**
     * The five card containers. Their ids are routed to onClick, which gives the chosen card the
     * bk_passengerchoose background and the others bk_gray.
     */
    @BindView(R.id.layout_select)
    RelativeLayout layoutSelect;
    @BindView(R.id.layout_now)
    RelativeLayout layoutNow;
    @BindView(R.id.layout_halfhour)
    RelativeLayout layoutHalfhour;
    @BindView(R.id.layout_onehour)
    RelativeLayout layoutOnehour;
    @BindView(R.id.layout_twohour)
    RelativeLayout layoutTwohour;

    /**
     * 选择的航班
     **/
    @BindView(R.id.iv_select_plane_logo)
    ImageView ivSelectPlaneLogo;
    /**
     * Views of the tapped-flight card, filled from flights and fightSeat in setData.
     */
    @BindView(R.id.tv_select_details)
    TextView tvSelectDetails;
    @BindView(R.id.tv_select_class)
    TextView tvSelectClass;
    @BindView(R.id.tv_select_departTime)
    TextView tvSelectDepartTime;
    @BindView(R.id.tv_select_departPlace)
    TextView tvSelectDepartPlace;
    @BindView(R.id.tv_select_arriveTime)
    TextView tvSelectArriveTime;
    @BindView(R.id.tv_select_arrivePlace)
    TextView tvSelectArrivePlace;
    @BindView(R.id.tv_select_price)
    TextView tvSelectPrice;
    @BindView(R.id.tv_select_startDate)
    TextView tvSelectStartDate;

    /**
     * 推荐的
     **/
    @BindView(R.id.iv_now_plane_logo)
    ImageView ivNowPlaneLogo;
    /**
     * Views of the "now" card, filled from lowestNowFlight in setData even when that card ends up
     * hidden.
     */
    @BindView(R.id.tv_now_details)
    TextView tvNowDetails;
    @BindView(R.id.tv_now_class)
    TextView tvNowClass;
    @BindView(R.id.tv_now_departTime)
    TextView tvNowDepartTime;
    @BindView(R.id.tv_now_departPlace)
    TextView tvNowDepartPlace;
    @BindView(R.id.tv_now_arriveTime)
    TextView tvNowArriveTime;
    @BindView(R.id.tv_now_arrivePlace)
    TextView tvNowArrivePlace;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_now_startDate)
    TextView tvNowStartDate;

    /**
     * 半小时内最低
     **/
    @BindView(R.id.iv_halfhour_plane_logo)
    ImageView ivHalfhourPlaneLogo;
    /**
     * Views of the half-hour card, filled from seat 0 of lowestHalfHourFlight.
     */
    @BindView(R.id.tv_halfhour_details)
    TextView tvHalfhourDetails;
    @BindView(R.id.tv_halfhour_class)
    TextView tvHalfhourClass;
    @BindView(R.id.tv_halfhour_departTime)
    TextView tvHalfhourDepartTime;
    @BindView(R.id.tv_halfhour_departPlace)
    TextView tvHalfhourDepartPlace;
    @BindView(R.id.tv_halfhour_arriveTime)
    TextView tvHalfhourArriveTime;
    @BindView(R.id.tv_halfhour_arrivePlace)
    TextView tvHalfhourArrivePlace;
    @BindView(R.id.tv_halfhour_price)
    TextView tvHalfhourPrice;
    @BindView(R.id.tv_halfhour_startDate)
    TextView tvHalfhourStartDate;

    /**
     * 1小时内最低
     **/
    @BindView(R.id.iv_onehour_plane_logo)
    ImageView ivOnehourPlaneLogo;
    /**
     * Views of the one-hour card, filled from seat 0 of lowestOneHourFlight.
     */
    @BindView(R.id.tv_onehour_details)
    TextView tvOnehourDetails;
    @BindView(R.id.tv_onehour_class)
    TextView tvOnehourClass;
    @BindView(R.id.tv_onehour_departTime)
    TextView tvOnehourDepartTime;
    @BindView(R.id.tv_onehour_departPlace)
    TextView tvOnehourDepartPlace;
    @BindView(R.id.tv_onehour_arriveTime)
    TextView tvOnehourArriveTime;
    @BindView(R.id.tv_onehour_arrivePlace)
    TextView tvOnehourArrivePlace;
    @BindView(R.id.tv_onehour_price)
    TextView tvOnehourPrice;
    @BindView(R.id.tv_onehour_startDate)
    TextView tvOnehourStartDate;

    /**
     * 2小时内最低
     **/
    @BindView(R.id.iv_twohour_plane_logo)
    ImageView ivTwohourPlaneLogo;
    /**
     * Views of the two-hour card, filled from seat 0 of lowestTwoHourFlight.
     */
    @BindView(R.id.tv_twohour_details)
    TextView tvTwohourDetails;
    @BindView(R.id.tv_twohour_class)
    TextView tvTwohourClass;
    @BindView(R.id.tv_twohour_departTime)
    TextView tvTwohourDepartTime;
    @BindView(R.id.tv_twohour_departPlace)
    TextView tvTwohourDepartPlace;
    @BindView(R.id.tv_twohour_arriveTime)
    TextView tvTwohourArriveTime;
    @BindView(R.id.tv_twohour_arrivePlace)
    TextView tvTwohourArrivePlace;
    @BindView(R.id.tv_twohour_price)
    TextView tvTwohourPrice;
    @BindView(R.id.tv_twohour_startDate)
    TextView tvTwohourStartDate;

    /**
     * 没有优惠原因
     **/
    @BindView(R.id.layout_reason)
    LinearLayout layoutReason;
    /**
     * Reason rows one to six. Only rows two and three change visibility in this class, through
     * showNoLowestPriceReason. The other rows keep the visibility set by the layout.
     */
    @BindView(R.id.layout_reason_one)
    LinearLayout layoutReasonOne;
    @BindView(R.id.layout_reason_two)
    LinearLayout layoutReasonTwo;
    @BindView(R.id.layout_reason_three)
    LinearLayout layoutReasonThree;
    @BindView(R.id.layout_reason_four)
    LinearLayout layoutReasonFour;
    @BindView(R.id.layout_reason_five)
    LinearLayout layoutReasonFive;
    @BindView(R.id.layout_reason_six)
    LinearLayout layoutReasonSix;


    /**
     * Recommendation badges. setData makes at most one of them visible, for the card picked by the
     * price ranking.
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
     * Arrow icons, switched between new_plan_white and new_plan_gray by setWhite and setBlack.
     */
    @BindView(R.id.iv_now_right)
    ImageView ivNowRight;
    @BindView(R.id.iv_halfhour_right)
    ImageView ivHalfhourRight;
    @BindView(R.id.iv_onehour_right)
    ImageView ivOnehourRight;
    @BindView(R.id.iv_twohour_right)
    ImageView ivTwohourRight;
    @BindView(R.id.iv_select_right)
    ImageView ivSelectRight;
    /**
     * Currency labels beside each price. They are white on the chosen card and use the newprice
     * color on the others.
     */
    @BindView(R.id.tv_now_money)
    TextView tvNowMoney;
    @BindView(R.id.tv_halfhour_money)
    TextView tvHalfhourMoney;
    @BindView(R.id.tv_onehour_money)
    TextView tvOnehourMoney;
    @BindView(R.id.tv_twohour_money)
    TextView tvTwohourMoney;
    @BindView(R.id.tv_select_money)
    TextView tvSelectMoney;

    @BindView(R.id.layout_halfhour_plane_detail)
    LinearLayout layoutHalfhourPlaneDetail;
    @BindView(R.id.layout_halfhour_price)
    LinearLayout layoutHalfhourPrice;

    @BindView(R.id.layout_now_plane_detail)
    LinearLayout layoutNowPlaneDetail;
    @BindView(R.id.layout_now_price)
    LinearLayout layoutNowPrice;

    @BindView(R.id.layout_onehour_plane_detail)
    LinearLayout layoutOnehourPlaneDetail;
    @BindView(R.id.layout_onehour_price)
    LinearLayout layoutOnehourPrice;

    @BindView(R.id.layout_twohour_plane_detail)
    LinearLayout layoutTwohourPlaneDetail;
    @BindView(R.id.layout_twohour_price)
    LinearLayout layoutTwohourPrice;

    @BindView(R.id.layout_select_plane_detail)
    LinearLayout layoutSelectPlaneDetail;
    @BindView(R.id.layout_select_price)
    LinearLayout layoutSelectPrice;


    /**
     * Copies the launch extras into fields. It must run before setData, which reads flights,
     * fightSeat and the stored values. Missing int extras become 0 for price and -1 for position,
     * and missing strings stay null.
     */
    private void getUpData() {
        Intent intent = getIntent();
        // The tapped flight comes from a static field of the previous screen, not from the Intent.
        flights = PassengerTicketsPriceAc.flights;// 航班信息
        // Parcelable seat tapped on the previous screen. setData and nextPage case 1 read it with
        // no null check.
        fightSeat = intent.getParcelableExtra("fightSeat");// 点击的舱位
        price = intent.getIntExtra("price", 0); // 点击舱位的价格
        position = intent.getIntExtra("position", -1);
        // Cache ids are read once here and only forwarded by nextPage.
        selectFlight_cacheId = getIntent().getStringExtra("selectFlight_cacheId");
        lowestNowFlight_cacheId = getIntent().getStringExtra("lowestNowFlight_cacheId");
        lowestHalfHourFlight_cacheId = getIntent().getStringExtra("lowestHalfHourFlight_cacheId");
        lowestOneHourFlight_cacheId = getIntent().getStringExtra("lowestOneHourFlight_cacheId");
        lowestTwoHourFlight_cacheId = getIntent().getStringExtra("lowestTwoHourFlight_cacheId");
    }

    /**
     * Fills the tapped card first, then each alternative card with its price, then ranks the
     * prices to mark the cheapest alternative. A card's price stays 0 when its flight is absent.
     * For "now" it also stays 0 when no seat survives the filter or when its first seat costs more
     * than the tapped seat. The ranking ignores zeros. When a cheapest card is found, it calls
     * showNoLowestPriceReason once with the tapped flight.
     */
    private void setData() {
        // hbid picks the airline logo. The details line joins companyName, two spaces, hbid and
        // flightNo with no separator between the last two.
        ivSelectPlaneLogo.setImageBitmap(GetIcon.getAirlineLogo(flights.hbid));
        tvSelectDetails.setText(flights.companyName + "  " + flights.hbid + flights.flightNo);
        tvSelectDepartTime.setText(flights.startTime);
        tvSelectDepartPlace.setText(flights.startPlace + flights.startId);
        tvSelectArriveTime.setText(flights.endTime);
        tvSelectArrivePlace.setText(flights.endPlace + flights.endId);
        // Class label and price of the tapped card come from the seat, not from the flight.
        tvSelectClass.setText(fightSeat.cablinClass_NameCn);
        tvSelectPrice.setText(fightSeat.salePrice + "");
        // The departTime extra is the date shown on every card.
        tvSelectStartDate.setText(getIntent().getStringExtra("departTime"));
        // Only this alternative is filtered and compared against the tapped seat. The other three
        // take their seat 0 as delivered.
        lowestNowFlight = getIntent().getParcelableExtra("lowestNowFlight");
        if (lowestNowFlight != null) {
            // The price and the class label are both read from seat 0 after the filter below runs.
            // If no seat remains, the card is hidden and its price is 0.
            // Removes seats whose infoSource is 2, 3, 4 or 5. After remove(i) the next seat shifts
            // into index i, so i-- makes the loop test that seat instead of skipping it. Example:
            // sources [2, 3, 1] become [3, 1], then [1], and the 1 is kept. The trailing continue
            // has no effect. Integer.valueOf throws if infoSource is not numeric.
            for (int i = 0; i < lowestNowFlight.fightSeats.size(); i++) {
                if (Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource) == 2
                        || Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource) == 3
                        || Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource) == 4
                        || Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource) == 5) {
                    lowestNowFlight.fightSeats.remove(i);
                    i--;
                    continue;
                }
            }
            lowestNowFlightPrice = lowestNowFlight.fightSeats.isEmpty() ? 0 : lowestNowFlight.fightSeats.get(0).salePrice;
            // A "now" flight dearer than the tapped seat is dropped from the ranking and hidden.
            // Example: with the tapped seat at 900, a "now" seat 0 at 950 gives price 0 and a
            // hidden card, while 850 stays at 850. An equal price is kept.
            if (lowestNowFlight.fightSeats.isEmpty() || lowestNowFlightPrice > fightSeat.salePrice) {
                lowestNowFlightPrice = 0;
                layoutNow.setVisibility(View.GONE);
            }

            // These texts are filled even when the card was hidden just above.
            ivNowPlaneLogo.setImageBitmap(GetIcon.getAirlineLogo(lowestNowFlight.hbid));
            tvNowDetails.setText(lowestNowFlight.companyName + "  " + lowestNowFlight.hbid + lowestNowFlight.flightNo);
            tvNowDepartTime.setText(lowestNowFlight.startTime);
            tvNowDepartPlace.setText(lowestNowFlight.startPlace + lowestNowFlight.startId);
            tvNowArriveTime.setText(lowestNowFlight.endTime);
            tvNowArrivePlace.setText(lowestNowFlight.endPlace + lowestNowFlight.endId);
            // The class label is empty when the filter left no seats, which avoids reading index 0
            // of an empty list.
            tvNowClass.setText(lowestNowFlight.fightSeats.isEmpty() ? "" : lowestNowFlight.fightSeats.get(0).cablinClass_NameCn);
            tvNowPrice.setText(lowestNowFlightPrice + "");
            tvNowStartDate.setText(getIntent().getStringExtra("departTime"));

            // A non-empty gongxiangId on the tapped flight hides the "now" card.
            // lowestNowFlightPrice keeps its computed value, so that flight still takes part in
            // the ranking below and can set lowestChoice to 1.
            if (!TextUtils.isEmpty(flights.gongxiangId)) {
                layoutNow.setVisibility(View.GONE);
            }
        } else {
            // With no "now" flight, price 0 keeps it out of the ranking.
            lowestNowFlightPrice = 0;
            layoutNow.setVisibility(View.GONE);
        }

        lowestHalfHourFlight = getIntent().getParcelableExtra("lowestHalfHourFlight");
        if (lowestHalfHourFlight != null) {
            // Seat 0 is read directly, so this extra is expected to carry at least one seat. None
            // of its seats are filtered or compared with the tapped seat.
            lowestHalfHourFlightPrice = lowestHalfHourFlight.fightSeats.get(0).salePrice;
            ivHalfhourPlaneLogo.setImageBitmap(GetIcon.getAirlineLogo(lowestHalfHourFlight.hbid));
            tvHalfhourDetails.setText(lowestHalfHourFlight.companyName + "  " + lowestHalfHourFlight.hbid + lowestHalfHourFlight.flightNo);
            tvHalfhourDepartTime.setText(lowestHalfHourFlight.startTime);
            tvHalfhourDepartPlace.setText(lowestHalfHourFlight.startPlace + lowestHalfHourFlight.startId);
            tvHalfhourArriveTime.setText(lowestHalfHourFlight.endTime);
            tvHalfhourArrivePlace.setText(lowestHalfHourFlight.endPlace + lowestHalfHourFlight.endId);
            tvHalfhourClass.setText(lowestHalfHourFlight.fightSeats.get(0).cablinClass_NameCn);
            tvHalfhourPrice.setText(lowestHalfHourFlightPrice + "");
            tvHalfhourStartDate.setText(getIntent().getStringExtra("departTime"));
        } else {
            // Price 0 keeps the absent card out of the ranking.
            lowestHalfHourFlightPrice = 0;
            layoutHalfhour.setVisibility(View.GONE);
        }

        lowestOneHourFlight = getIntent().getParcelableExtra("lowestOneHourFlight");
        if (lowestOneHourFlight != null) {
            // Same rule as the half-hour card: seat 0 is taken unfiltered, and at least one seat
            // is expected.
            lowestOneHourFlightPrice = lowestOneHourFlight.fightSeats.get(0).salePrice;
            ivOnehourPlaneLogo.setImageBitmap(GetIcon.getAirlineLogo(lowestOneHourFlight.hbid));
            tvOnehourDetails.setText(lowestOneHourFlight.companyName + "  " + lowestOneHourFlight.hbid + lowestOneHourFlight.flightNo);
            tvOnehourDepartTime.setText(lowestOneHourFlight.startTime);
            tvOnehourDepartPlace.setText(lowestOneHourFlight.startPlace + lowestOneHourFlight.startId);
            tvOnehourArriveTime.setText(lowestOneHourFlight.endTime);
            tvOnehourArrivePlace.setText(lowestOneHourFlight.endPlace + lowestOneHourFlight.endId);
            tvOnehourClass.setText(lowestOneHourFlight.fightSeats.get(0).cablinClass_NameCn);
            tvOnehourPrice.setText(lowestOneHourFlightPrice + "");
            tvOnehourStartDate.setText(getIntent().getStringExtra("departTime"));
        } else {
            // Price 0 keeps the absent card out of the ranking.
            lowestOneHourFlightPrice = 0;
            layoutOnehour.setVisibility(View.GONE);
        }

        lowestTwoHourFlight = getIntent().getParcelableExtra("lowestTwoHourFlight");
        if (lowestTwoHourFlight != null) {
            // Same rule as the half-hour card: seat 0 is taken unfiltered, and at least one seat
            // is expected.
            lowestTwoHourFlightPrice = lowestTwoHourFlight.fightSeats.get(0).salePrice;
            ivTwohourPlaneLogo.setImageBitmap(GetIcon.getAirlineLogo(lowestTwoHourFlight.hbid));
            tvTwohourDetails.setText(lowestTwoHourFlight.companyName + "  " + lowestTwoHourFlight.hbid + lowestTwoHourFlight.flightNo);
            tvTwohourDepartTime.setText(lowestTwoHourFlight.startTime);
            tvTwohourDepartPlace.setText(lowestTwoHourFlight.startPlace + lowestTwoHourFlight.startId);
            tvTwohourArriveTime.setText(lowestTwoHourFlight.endTime);
            tvTwohourArrivePlace.setText(lowestTwoHourFlight.endPlace + lowestTwoHourFlight.endId);
            tvTwohourClass.setText(lowestTwoHourFlight.fightSeats.get(0).cablinClass_NameCn);
            tvTwohourPrice.setText(lowestTwoHourFlightPrice + "");
            tvTwohourStartDate.setText(getIntent().getStringExtra("departTime"));
        } else {
            // Price 0 keeps the absent card out of the ranking.
            lowestTwoHourFlightPrice = 0;
            layoutTwohour.setVisibility(View.GONE);
        }
        // After an ascending sort, the first non-zero value is the cheapest price on offer. It is
        // matched back to a card by testing now, half hour, one hour and two hours in that order,
        // and unboxing makes each test compare values. Example: prices 0, 820, 760, 760 sort to
        // [0, 760, 760, 820]. The value 760 equals neither 0 nor 820, matches one hour, and sets
        // lowestChoice 3 with the one-hour badge. A tie goes to the earlier card in that order.
        List<Integer> list = new ArrayList<Integer>();
        list.add(lowestNowFlightPrice);
        list.add(lowestHalfHourFlightPrice);
        list.add(lowestOneHourFlightPrice);
        list.add(lowestTwoHourFlightPrice);
        Collections.sort(list);
        // When all four prices are 0 no branch runs, lowestChoice stays 0 and
        // showNoLowestPriceReason is not called here.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != 0) {
                if (list.get(i) == lowestNowFlightPrice) {
                    ivNowRecommend.setVisibility(View.VISIBLE);
                    lowestChoice = 1;
                    // Sets reason rows two and three by comparing the tapped flight with the
                    // flight just ranked cheapest. lowestChoice is assigned on the line before
                    // because that method reads it to find the cheapest flight.
                    showNoLowestPriceReason(flights);
                    break;
                } else if (list.get(i) == lowestHalfHourFlightPrice) {
                    ivHalfhourRecommend.setVisibility(View.VISIBLE);
                    lowestChoice = 2;
                    showNoLowestPriceReason(flights);
                    break;
                } else if (list.get(i) == lowestOneHourFlightPrice) {
                    ivOnehourRecommend.setVisibility(View.VISIBLE);
                    lowestChoice = 3;
                    showNoLowestPriceReason(flights);
                    break;
                } else if (list.get(i) == lowestTwoHourFlightPrice) {
                    ivTwohourRecommend.setVisibility(View.VISIBLE);
                    lowestChoice = 4;
                    showNoLowestPriceReason(flights);
                    break;
                }
            }
        }
    }

    /**
     * Runs setup in a fixed order: register with CommonUtil, set the title from the city extras,
     * store context and activity, read the extras, wire the text box, then fill the cards. setData
     * comes last because it needs the fields that getUpData fills.
     */
    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        // Title is departCityName, "--", arriveCityName. A missing extra appears as the text null
        // through string concatenation.
        setTitleRes(getIntent().getStringExtra("departCityName") + "--" + getIntent().getStringExtra("arriveCityName"));
        CommonUtil.addfinishActivity(this);
        context = PassengerChooseActivity.this;
        // Overwrites the static reference with this instance.
        activity = this;
        getUpData();

        editText1 = (EditText) findViewById(R.id.editText1);
        // Disabled until reason row six enables it.
        editText1.setEnabled(false);
        editText1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole current text into name on each change.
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
        setData();
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_passengerchoose;
    }

    @Override
    protected EmptyPresenterImpl createPresenter() {
        return new EmptyPresenterImpl();
    }

    @OnClick({R.id.btn_confirm, R.id.layout_halfhour, R.id.layout_now, R.id.layout_onehour, R.id.layout_twohour, R.id.layout_select,
            R.id.layout_reason_one, R.id.layout_reason_two, R.id.layout_reason_three, R.id.layout_reason_four,
            R.id.layout_reason_five, R.id.layout_reason_six})
    public void onClick(View v) {
        switch (v.getId()) {
            // When flag is false the chosen card is the cheapest one, so nextPage runs with no
            // reason. When flag is true a row must be picked: a null why shows the prompt and
            // starts nothing. For why "7" the trimmed box text becomes name, or "其他" when it is
            // blank. Other keys keep the name their row set.
            case R.id.btn_confirm:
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
                        showdialog("请选择没有预定最低价的原因");
                    }

                }
                break;
            // Each fixed reason row disables and unfocuses the box, ticks only its own mark, and
            // sets name, code and why together so the three always describe the same row.
            case R.id.layout_reason_one:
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
            // Row five uses code 6 and key "6", not 5.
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
                code = 6;
                why = "6";
                break;
            // Row six enables and focuses the box. Code -1 and key "7" mark the free-text reason.
            // name is not set here; the TextWatcher and the confirm check supply it.
            case R.id.layout_reason_six:
                editText1.setEnabled(true);
                ivSelectOne.setImageResource(R.drawable.gouxuan_un);
                ivSelectTwo.setImageResource(R.drawable.gouxuan_un);
                ivSelectThree.setImageResource(R.drawable.gouxuan_un);
                ivSelectFour.setImageResource(R.drawable.gouxuan_un);
                ivSelectFive.setImageResource(R.drawable.gouxuan_un);
                ivSelectSix.setImageResource(R.drawable.gouxuan_yes);
                editText1.requestFocus();
                code = -1;
                why = "7";
                break;
            // Choosing the tapped flight always requires a reason (flag true) and shows the reason
            // block. showNoLowestPriceReason is not called here, so rows two and three keep
            // whatever the last call set.
            case R.id.layout_select:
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

                // All five cards are recolored on every card tap, so exactly one ends up white.
                setWhite(tvSelectDepartPlace, tvSelectDetails, tvSelectStartDate, tvSelectDepartTime,
                        tvSelectArriveTime, tvSelectArrivePlace, tvSelectClass, tvSelectPrice, tvSelectMoney, ivSelectRight);
                setBlack(tvNowDepartPlace, tvNowDetails, tvNowStartDate, tvNowDepartTime, tvNowArriveTime,
                        tvNowArrivePlace, tvNowClass, tvNowPrice, tvNowMoney, ivNowRight);
                setBlack(tvHalfhourDepartPlace, tvHalfhourDetails, tvHalfhourStartDate, tvHalfhourDepartTime,
                        tvHalfhourArriveTime, tvHalfhourArrivePlace, tvHalfhourClass, tvHalfhourPrice, tvHalfhourMoney, ivHalfhourRight);
                setBlack(tvOnehourDepartPlace, tvOnehourDetails, tvOnehourStartDate, tvOnehourDepartTime,
                        tvOnehourArriveTime, tvOnehourArrivePlace, tvOnehourClass, tvOnehourPrice, tvOnehourMoney, ivOnehourRight);
                setBlack(tvTwohourDepartPlace, tvTwohourDetails, tvTwohourStartDate, tvTwohourDepartTime,
                        tvTwohourArriveTime, tvTwohourArrivePlace, tvTwohourClass, tvTwohourPrice, tvTwohourMoney, ivTwohourRight);
                break;
            // Tag 2 pairs with lowestChoice 1. If this is the cheapest card, flag is cleared and
            // the reason block hidden. Otherwise the block is shown, and rows two and three are
            // set by comparing lowestNowFlight with the cheapest flight.
            case R.id.layout_now:
                Tag = 2;
                if (lowestChoice == 1) {
                    flag = false;
                    layoutReason.setVisibility(View.GONE);
                } else {
                    flag = true;
                    layoutReason.setVisibility(View.VISIBLE);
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

                setBlack(tvSelectDepartPlace, tvSelectDetails, tvSelectStartDate, tvSelectDepartTime,
                        tvSelectArriveTime, tvSelectArrivePlace, tvSelectClass, tvSelectPrice, tvSelectMoney, ivSelectRight);
                setWhite(tvNowDepartPlace, tvNowDetails, tvNowStartDate, tvNowDepartTime, tvNowArriveTime,
                        tvNowArrivePlace, tvNowClass, tvNowPrice, tvNowMoney, ivNowRight);
                setBlack(tvHalfhourDepartPlace, tvHalfhourDetails, tvHalfhourStartDate, tvHalfhourDepartTime,
                        tvHalfhourArriveTime, tvHalfhourArrivePlace, tvHalfhourClass, tvHalfhourPrice, tvHalfhourMoney, ivHalfhourRight);
                setBlack(tvOnehourDepartPlace, tvOnehourDetails, tvOnehourStartDate, tvOnehourDepartTime,
                        tvOnehourArriveTime, tvOnehourArrivePlace, tvOnehourClass, tvOnehourPrice, tvOnehourMoney, ivOnehourRight);
                setBlack(tvTwohourDepartPlace, tvTwohourDetails, tvTwohourStartDate, tvTwohourDepartTime,
                        tvTwohourArriveTime, tvTwohourArrivePlace, tvTwohourClass, tvTwohourPrice, tvTwohourMoney, ivTwohourRight);
                break;
            // Tag 3 pairs with lowestChoice 2. The same flag and reason handling applies, with
            // lowestHalfHourFlight as the flight compared.
            case R.id.layout_halfhour:
                Tag = 3;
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

                setBlack(tvSelectDepartPlace, tvSelectDetails, tvSelectStartDate, tvSelectDepartTime,
                        tvSelectArriveTime, tvSelectArrivePlace, tvSelectClass, tvSelectPrice, tvSelectMoney, ivSelectRight);
                setBlack(tvNowDepartPlace, tvNowDetails, tvNowStartDate, tvNowDepartTime, tvNowArriveTime,
                        tvNowArrivePlace, tvNowClass, tvNowPrice, tvNowMoney, ivNowRight);
                setWhite(tvHalfhourDepartPlace, tvHalfhourDetails, tvHalfhourStartDate, tvHalfhourDepartTime,
                        tvHalfhourArriveTime, tvHalfhourArrivePlace, tvHalfhourClass, tvHalfhourPrice, tvHalfhourMoney, ivHalfhourRight);
                setBlack(tvOnehourDepartPlace, tvOnehourDetails, tvOnehourStartDate, tvOnehourDepartTime,
                        tvOnehourArriveTime, tvOnehourArrivePlace, tvOnehourClass, tvOnehourPrice, tvOnehourMoney, ivOnehourRight);
                setBlack(tvTwohourDepartPlace, tvTwohourDetails, tvTwohourStartDate, tvTwohourDepartTime,
                        tvTwohourArriveTime, tvTwohourArrivePlace, tvTwohourClass, tvTwohourPrice, tvTwohourMoney, ivTwohourRight);
                break;
            // Tag 4 pairs with lowestChoice 3. The same flag and reason handling applies, with
            // lowestOneHourFlight as the flight compared.
            case R.id.layout_onehour:
                Tag = 4;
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

                setBlack(tvSelectDepartPlace, tvSelectDetails, tvSelectStartDate, tvSelectDepartTime,
                        tvSelectArriveTime, tvSelectArrivePlace, tvSelectClass, tvSelectPrice, tvSelectMoney, ivSelectRight);
                setBlack(tvNowDepartPlace, tvNowDetails, tvNowStartDate, tvNowDepartTime, tvNowArriveTime,
                        tvNowArrivePlace, tvNowClass, tvNowPrice, tvNowMoney, ivNowRight);
                setBlack(tvHalfhourDepartPlace, tvHalfhourDetails, tvHalfhourStartDate, tvHalfhourDepartTime,
                        tvHalfhourArriveTime, tvHalfhourArrivePlace, tvHalfhourClass, tvHalfhourPrice, tvHalfhourMoney, ivHalfhourRight);
                setWhite(tvOnehourDepartPlace, tvOnehourDetails, tvOnehourStartDate, tvOnehourDepartTime,
                        tvOnehourArriveTime, tvOnehourArrivePlace, tvOnehourClass, tvOnehourPrice, tvOnehourMoney, ivOnehourRight);
                setBlack(tvTwohourDepartPlace, tvTwohourDetails, tvTwohourStartDate, tvTwohourDepartTime,
                        tvTwohourArriveTime, tvTwohourArrivePlace, tvTwohourClass, tvTwohourPrice, tvTwohourMoney, ivTwohourRight);
                break;
            // Tag 5 pairs with lowestChoice 4. The same flag and reason handling applies, with
            // lowestTwoHourFlight as the flight compared.
            case R.id.layout_twohour:
                Tag = 5;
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

                setBlack(tvSelectDepartPlace, tvSelectDetails, tvSelectStartDate, tvSelectDepartTime,
                        tvSelectArriveTime, tvSelectArrivePlace, tvSelectClass, tvSelectPrice, tvSelectMoney, ivSelectRight);
                setBlack(tvNowDepartPlace, tvNowDetails, tvNowStartDate, tvNowDepartTime, tvNowArriveTime,
                        tvNowArrivePlace, tvNowClass, tvNowPrice, tvNowMoney, ivNowRight);
                setBlack(tvHalfhourDepartPlace, tvHalfhourDetails, tvHalfhourStartDate, tvHalfhourDepartTime,
                        tvHalfhourArriveTime, tvHalfhourArrivePlace, tvHalfhourClass, tvHalfhourPrice, tvHalfhourMoney, ivHalfhourRight);
                setBlack(tvOnehourDepartPlace, tvOnehourDetails, tvOnehourStartDate, tvOnehourDepartTime,
                        tvOnehourArriveTime, tvOnehourArrivePlace, tvOnehourClass, tvOnehourPrice, tvOnehourMoney, ivOnehourRight);
                setWhite(tvTwohourDepartPlace, tvTwohourDetails, tvTwohourStartDate, tvTwohourDepartTime,
                        tvTwohourArriveTime, tvTwohourArrivePlace, tvTwohourClass, tvTwohourPrice, tvTwohourMoney, ivTwohourRight);
                break;
        }
    }

    /**
     * Shows a one-button CustomDialog titled 提示 with msg. The button only dismisses it, so the
     * user stays on this screen.
     */
    private void showdialog(String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(msg);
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
     * Builds the bundle for the card picked by Tag and starts PassengerWriteActivity without
     * finishing this one. Tag 1 sends the tapped flight with its original price and position, plus
     * code and name. Tags 2 to 5 send seat 0 of that card's flight with its salePrice, position 0,
     * and that card's cache id as selectFlight_cacheId. Any case shows the notice dialog instead
     * when the check in front of it matches.
     */
    private void nextPage() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, PassengerWriteActivity.class);
        switch (Tag) {
            case 1:
                chooseFightSeat = fightSeat;
                // Seats with source 20, 30 or 10 get the dialog only when the user map holds the
                // string "true" for isTentativeLarge. When the dialog shows, nothing is started and
                // Tag is unchanged, so pressing confirm again repeats the check. With the flag
                // "true", Integer.valueOf throws NumberFormatException if infoSource is not a
                // decimal integer.
                if ("true".equals(Apps.user.map.get("isTentativeLarge")) && (Integer.valueOf(chooseFightSeat.infoSource) == 20
                        || Integer.valueOf(chooseFightSeat.infoSource) == 30 || Integer.valueOf(chooseFightSeat.infoSource) == 10)) {
                    //判断是否开通罗盘协议服务
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("您的企业尚未开通罗盘协议服务,如需帮助,请致电您的专属差旅顾问。");
                    builder.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    // The flight travels as a JSON string and the seat as a Parcelable.
                    bundle.putString("json", flights.toJson().toString());
                    bundle.putParcelable("fightSeats", chooseFightSeat);
                    bundle.putInt("price", price);
                    bundle.putInt("position", position);
                    bundle.putString("departTime", getIntent().getStringExtra("departTime"));
                    bundle.putBoolean("isServant", getIntent().getBooleanExtra("isServant", false));
                    // Only this case adds code and name. The alternative cases send lowestChoice
                    // but no reason.
                    bundle.putInt("lowestChoice", lowestChoice);
                    bundle.putInt("code", code);
                    bundle.putString("name", name);
                    bundle.putString("selectFlight_cacheId", selectFlight_cacheId);
                    bundle.putString("lowestNowFlight_cacheId", lowestNowFlight_cacheId);
                    bundle.putString("lowestHalfHourFlight_cacheId", lowestHalfHourFlight_cacheId);
                    bundle.putString("lowestOneHourFlight_cacheId", lowestOneHourFlight_cacheId);
                    bundle.putString("lowestTwoHourFlight_cacheId", lowestTwoHourFlight_cacheId);
                    bundle.putBoolean("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
                    bundle.putString("departCityName", getIntent().getStringExtra("departCityName"));
                    bundle.putString("arriveCityName", getIntent().getStringExtra("arriveCityName"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 2:
                // For "now" this is the same seat the card showed, because setData filtered this
                // list in place.
                chooseFightSeat = lowestNowFlight.fightSeats.get(0);
                // Same check as in case 1, applied to the first seat of the "now" flight. See the
                // note there.
                if ("true".equals(Apps.user.map.get("isTentativeLarge")) && (Integer.valueOf(chooseFightSeat.infoSource) == 20
                        || Integer.valueOf(chooseFightSeat.infoSource) == 30 || Integer.valueOf(chooseFightSeat.infoSource) == 10)) {
                    //判断是否开通罗盘协议服务
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("您的企业尚未开通罗盘协议服务,如需帮助,请致电您的专属差旅顾问。");
                    builder.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    bundle.putString("json", lowestNowFlight.toJson().toString());
                    bundle.putParcelable("fightSeats", chooseFightSeat);
                    // Price and position come from the card's seat, not from the tapped seat.
                    // Position 0 is the index of that seat.
                    bundle.putInt("price", chooseFightSeat.salePrice);
                    bundle.putInt("position", 0);
                    bundle.putString("departTime", getIntent().getStringExtra("departTime"));
                    bundle.putBoolean("isServant", getIntent().getBooleanExtra("isServant", false));
                    bundle.putInt("lowestChoice", lowestChoice);
                    // selectFlight_cacheId becomes this card's id, while the four lowest ids pass
                    // through unchanged.
                    bundle.putString("selectFlight_cacheId", lowestNowFlight_cacheId);
                    bundle.putString("lowestNowFlight_cacheId", lowestNowFlight_cacheId);
                    bundle.putString("lowestHalfHourFlight_cacheId", lowestHalfHourFlight_cacheId);
                    bundle.putString("lowestOneHourFlight_cacheId", lowestOneHourFlight_cacheId);
                    bundle.putString("lowestTwoHourFlight_cacheId", lowestTwoHourFlight_cacheId);
                    bundle.putBoolean("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
                    bundle.putString("departCityName", getIntent().getStringExtra("departCityName"));
                    bundle.putString("arriveCityName", getIntent().getStringExtra("arriveCityName"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 3:
                // Seat 0 of the half-hour flight, as shown on its card. The same notice check as
                // in case 1 follows.
                chooseFightSeat = lowestHalfHourFlight.fightSeats.get(0);
                if ("true".equals(Apps.user.map.get("isTentativeLarge")) && (Integer.valueOf(chooseFightSeat.infoSource) == 20
                        || Integer.valueOf(chooseFightSeat.infoSource) == 30 || Integer.valueOf(chooseFightSeat.infoSource) == 10)) {
                    //判断是否开通罗盘协议服务
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("您的企业尚未开通罗盘协议服务,如需帮助,请致电您的专属差旅顾问。");
                    builder.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    bundle.putString("json", lowestHalfHourFlight.toJson().toString());
                    bundle.putParcelable("fightSeats", chooseFightSeat);
                    bundle.putInt("price", chooseFightSeat.salePrice);
                    bundle.putInt("position", 0);
                    bundle.putString("departTime", getIntent().getStringExtra("departTime"));
                    bundle.putBoolean("isServant", getIntent().getBooleanExtra("isServant", false));
                    bundle.putInt("lowestChoice", lowestChoice);
                    // selectFlight_cacheId becomes the half-hour card's id.
                    bundle.putString("selectFlight_cacheId", lowestHalfHourFlight_cacheId);
                    bundle.putString("lowestNowFlight_cacheId", lowestNowFlight_cacheId);
                    bundle.putString("lowestHalfHourFlight_cacheId", lowestHalfHourFlight_cacheId);
                    bundle.putString("lowestOneHourFlight_cacheId", lowestOneHourFlight_cacheId);
                    bundle.putString("lowestTwoHourFlight_cacheId", lowestTwoHourFlight_cacheId);
                    bundle.putBoolean("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
                    bundle.putString("departCityName", getIntent().getStringExtra("departCityName"));
                    bundle.putString("arriveCityName", getIntent().getStringExtra("arriveCityName"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 4:
                // Seat 0 of the one-hour flight, as shown on its card. The same notice check as in
                // case 1 follows.
                chooseFightSeat = lowestOneHourFlight.fightSeats.get(0);
                if ("true".equals(Apps.user.map.get("isTentativeLarge")) && (Integer.valueOf(chooseFightSeat.infoSource) == 20
                        || Integer.valueOf(chooseFightSeat.infoSource) == 30 || Integer.valueOf(chooseFightSeat.infoSource) == 10)) {
                    //判断是否开通罗盘协议服务
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("您的企业尚未开通罗盘协议服务,如需帮助,请致电您的专属差旅顾问。");
                    builder.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    bundle.putString("json", lowestOneHourFlight.toJson().toString());
                    bundle.putParcelable("fightSeats", chooseFightSeat);
                    bundle.putInt("price", chooseFightSeat.salePrice);
                    bundle.putInt("position", 0);
                    bundle.putString("departTime", getIntent().getStringExtra("departTime"));
                    bundle.putBoolean("isServant", getIntent().getBooleanExtra("isServant", false));
                    bundle.putInt("lowestChoice", lowestChoice);
                    // selectFlight_cacheId becomes the one-hour card's id.
                    bundle.putString("selectFlight_cacheId", lowestOneHourFlight_cacheId);
                    bundle.putString("lowestNowFlight_cacheId", lowestNowFlight_cacheId);
                    bundle.putString("lowestHalfHourFlight_cacheId", lowestHalfHourFlight_cacheId);
                    bundle.putString("lowestOneHourFlight_cacheId", lowestOneHourFlight_cacheId);
                    bundle.putString("lowestTwoHourFlight_cacheId", lowestTwoHourFlight_cacheId);
                    bundle.putBoolean("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
                    bundle.putString("departCityName", getIntent().getStringExtra("departCityName"));
                    bundle.putString("arriveCityName", getIntent().getStringExtra("arriveCityName"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 5:
                // Seat 0 of the two-hour flight, as shown on its card. The same notice check as in
                // case 1 follows.
                chooseFightSeat = lowestTwoHourFlight.fightSeats.get(0);
                if ("true".equals(Apps.user.map.get("isTentativeLarge")) && (Integer.valueOf(chooseFightSeat.infoSource) == 20
                        || Integer.valueOf(chooseFightSeat.infoSource) == 30 || Integer.valueOf(chooseFightSeat.infoSource) == 10)) {
                    //判断是否开通罗盘协议服务
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("您的企业尚未开通罗盘协议服务,如需帮助,请致电您的专属差旅顾问。");
                    builder.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    bundle.putString("json", lowestTwoHourFlight.toJson().toString());
                    bundle.putParcelable("fightSeats", chooseFightSeat);
                    bundle.putInt("price", chooseFightSeat.salePrice);
                    bundle.putInt("position", 0);
                    bundle.putString("departTime", getIntent().getStringExtra("departTime"));
                    bundle.putBoolean("isServant", getIntent().getBooleanExtra("isServant", false));
                    bundle.putInt("lowestChoice", lowestChoice);
                    // selectFlight_cacheId becomes the two-hour card's id.
                    bundle.putString("selectFlight_cacheId", lowestTwoHourFlight_cacheId);
                    bundle.putString("lowestNowFlight_cacheId", lowestNowFlight_cacheId);
                    bundle.putString("lowestHalfHourFlight_cacheId", lowestHalfHourFlight_cacheId);
                    bundle.putString("lowestOneHourFlight_cacheId", lowestOneHourFlight_cacheId);
                    bundle.putString("lowestTwoHourFlight_cacheId", lowestTwoHourFlight_cacheId);
                    bundle.putBoolean("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
                    bundle.putString("departCityName", getIntent().getStringExtra("departCityName"));
                    bundle.putString("arriveCityName", getIntent().getStringExtra("arriveCityName"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Highlight scheme for the chosen card: its nine text views turn white and its arrow becomes
     * new_plan_white. Every caller passes one card's views in the same order.
     */
    private void setWhite(TextView depaPlace, TextView details, TextView startTime, TextView aTime, TextView aArriveTime,
                          TextView arrivePlace, TextView clazz, TextView price, TextView money, ImageView image) {
        depaPlace.setTextColor(getResources().getColor(R.color.white));
        details.setTextColor(getResources().getColor(R.color.white));
        startTime.setTextColor(getResources().getColor(R.color.white));
        aTime.setTextColor(getResources().getColor(R.color.white));
        aArriveTime.setTextColor(getResources().getColor(R.color.white));
        arrivePlace.setTextColor(getResources().getColor(R.color.white));
        clazz.setTextColor(getResources().getColor(R.color.white));
        price.setTextColor(getResources().getColor(R.color.white));
        money.setTextColor(getResources().getColor(R.color.white));
        image.setImageResource(R.drawable.new_plan_white);
    }

    /**
     * Scheme for cards that are not chosen: text black except price and money, which take the
     * newprice color, and the arrow becomes new_plan_gray.
     */
    private void setBlack(TextView depaPlace, TextView details, TextView startTime, TextView aTime, TextView aArriveTime,
                          TextView arrivePlace, TextView clazz, TextView price, TextView money, ImageView image) {
        depaPlace.setTextColor(getResources().getColor(R.color.black));
        details.setTextColor(getResources().getColor(R.color.black));
        startTime.setTextColor(getResources().getColor(R.color.black));
        aTime.setTextColor(getResources().getColor(R.color.black));
        aArriveTime.setTextColor(getResources().getColor(R.color.black));
        arrivePlace.setTextColor(getResources().getColor(R.color.black));
        clazz.setTextColor(getResources().getColor(R.color.black));
        price.setTextColor(getResources().getColor(R.color.newprice));
        money.setTextColor(getResources().getColor(R.color.newprice));
        image.setImageResource(R.drawable.new_plan_gray);
    }

    //显示不是最低价的原因项
    private void showNoLowestPriceReason(Flights selectFlight) {
        // Chooses the cheapest flight from lowestChoice. The checks below dereference it, so the
        // method expects lowestChoice to be 1 to 4 and that flight to be non-null.
        Flights lowestFlight = null;
        if (lowestChoice == 1) {
            lowestFlight = lowestNowFlight;
        } else if (lowestChoice == 2) {
            lowestFlight = lowestHalfHourFlight;
        } else if (lowestChoice == 3) {
            lowestFlight = lowestOneHourFlight;
        } else if (lowestChoice == 4) {
            lowestFlight = lowestTwoHourFlight;
        }
        /** 航空公司偏好**/
        if (selectFlight.hbid.equals(lowestFlight.hbid)) {
            layoutReasonThree.setVisibility(View.GONE);
        } else {
            layoutReasonThree.setVisibility(View.VISIBLE);
        }
        /** 起飞和到达时间不合适**/
        long time = DateTransformationUtils.getTimeDifference(selectFlight.startTime, lowestFlight.startTime) / 1000 / 60;
        if (time < 40) {
            layoutReasonTwo.setVisibility(View.GONE);
        } else {
            layoutReasonTwo.setVisibility(View.VISIBLE);
        }

    }
}
