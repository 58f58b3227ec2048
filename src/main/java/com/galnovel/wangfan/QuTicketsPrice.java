/*
 * Shows the fares for one flight, parsed from the "json" intent extra, and stores its on-time rate
 * under the "punctualityRateGo" key. initView parses the flight, sorts its seats into two lists by
 * infoSource, fills the header and requests the on-time rate and the enterprise configuration. The
 * configuration callback sets four lowest-price flags and then calls init, which builds the fare
 * adapter and requests luggage data. The luggage callback builds the adapter a second time with
 * that data. The flight, the host activity and a chosen seat are held in static fields that each
 * new instance overwrites.
 */
package com.galnovel.wangfan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevex.mvp.bean.AccountTravelStandardBean;
import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.bean.PlaneLuggageBean;
import com.cydevex.mvp.bean.PunctualityRateBean;
import com.cydevex.mvp.presenter.impl.PunctualityRatePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.view.PunctualityRateView;
import com.cydevex.util.CommonUtil;
import com.galnovel.adapter.PassengerAdapter;
import com.galnovel.adapter.WangFanAdapter;
import com.galnovel.bean.FightSeat;
import com.galnovel.bean.Flights;
import com.galnovel.compass.JiXingActivity;
import com.galnovel.compass.R;
import com.galnovel.compass.TuiActivity;
import com.galnovel.internal.FlightStopAc;
import com.galnovel.utils.GetIcon;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuTicketsPrice extends BaseBActivity<PunctualityRatePresenterImpl> implements
        View.OnClickListener, PunctualityRateView {

    private Context context;
    private TextView departPlace, details, startDate, departTime, arriveTime, arrivePlace,
            textView5;
    private ImageView imageView1;
    private LinearLayout isSharePlan, getStop;
    /**
     * Static, so it is visible without a reference to this instance; initView replaces it each
     * time the screen opens.
     */
    public static Flights flights;
    private List<FightSeat> nList, fightSeats;
    private View headView;
    private ListView listView1;
    private WangFanAdapter adapter1;
    /**
     * isOver starts true and is cleared after the first seat from source 20 or 30 is listed, so
     * later seats from those sources are skipped.
     */
    private boolean isServant, isOver = true;
    public static FightSeat chooseSeat;
    private AccountTravelStandardBean.ResultsBean resultsBean;
    private boolean isOrderLimitByTravelLevel;
    /**
     * These stay false until the enterprise configuration arrives; the adapter copies them when it
     * is built, which is why init waits for that response.
     */
    private boolean isCivPlaneLowestJudge = false, isHalfHourLowest = false, isOneHourLowest = false,
            isTwoHourLowest = false;
    /**
     * lowestNowFlight is parsed separately from the same JSON, so it is a distinct object from
     * flights.
     */
    private Flights lowestNowFlight, lowestHalfHourFlight, lowestOneHourFlight, lowestTwoHourFlight;
    /**
     * Stays null until getLuggage runs, so the adapter built in init receives null.
     */
    private PlaneLuggageBean planeLuggageBean = null;

    @Override
    protected PunctualityRatePresenterImpl createPresenter() {
        return new PunctualityRatePresenterImpl();
    }

    public static Activity activity;

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleRes(getIntent().getStringExtra("departCityName") + "--" + getIntent().getStringExtra("arriveCityName"));
        CommonUtil.addfinishActivity(this);
        context = this;
        activity = this;
        nList = new ArrayList<FightSeat>();
        fightSeats = new ArrayList<FightSeat>();
        lowestHalfHourFlight = getIntent().getParcelableExtra("lowestHalfHourFlight");
        lowestOneHourFlight = getIntent().getParcelableExtra("lowestOneHourFlight");
        lowestTwoHourFlight = getIntent().getParcelableExtra("lowestTwoHourFlight");
        resultsBean = (AccountTravelStandardBean.ResultsBean) getIntent().getSerializableExtra("accountTravelStandard");
        isOrderLimitByTravelLevel = getIntent().getBooleanExtra("isOrderLimitByTravelLevel", false);
        isServant = getIntent().getBooleanExtra("isServant", false);
        try {
            // On a JSONException the catch only prints the stack trace, and the header views and
            // list view stay unset.
            flights = Flights.createFromJson2(new JSONObject(getIntent().getStringExtra("json")));
            lowestNowFlight = Flights.createFromJson2(new JSONObject(getIntent().getStringExtra("json")));
            // Sorts seats by numeric infoSource; a non-numeric value throws NumberFormatException,
            // which this catch does not handle. Example: sources 20, 30, 4, 5, 1 put the 20 seat
            // and the 1 seat in nList and the 4 seat in fightSeats, while the 30 and 5 seats are
            // dropped.
            for (int i = 0; i < flights.fightSeats.size(); i++) {
                if (Integer.parseInt(flights.fightSeats.get(i).infoSource) == 20 || Integer.parseInt(flights.fightSeats.get(i).infoSource) == 30) {
                    // only the first seat of sources 20/30 is listed
                    if (isOver) {
                        nList.add(flights.fightSeats.get(i));
                        isOver = false;
                    }
                } else if (Integer.valueOf(flights.fightSeats.get(i).infoSource) == 4) {
                    fightSeats.add(flights.fightSeats.get(i));
                } else if (Integer.valueOf(flights.fightSeats.get(i).infoSource) == 5) {
                    // source 5 seats are skipped
                } else {
                    nList.add(flights.fightSeats.get(i));
                }
            }

            // The header is inflated here but only attached in init, once the configuration has
            // arrived.
            listView1 = (ListView) findViewById(R.id.listView1);
            headView = LinearLayout.inflate(context,
                    R.layout.head_passengerticketsprice, null);

            departPlace = (TextView) headView.findViewById(R.id.departPlace);
            details = (TextView) headView.findViewById(R.id.details);
            startDate = (TextView) headView.findViewById(R.id.startDate);
            departTime = (TextView) headView.findViewById(R.id.departTime);
            arriveTime = (TextView) headView.findViewById(R.id.arriveTime);
            arrivePlace = (TextView) headView.findViewById(R.id.arrivePlace);
            textView5 = (TextView) headView.findViewById(R.id.textView5);
            imageView1 = (ImageView) headView.findViewById(R.id.imageView1);
            isSharePlan = headView.findViewById(R.id.isSharePlan);
            getStop = (LinearLayout) headView.findViewById(R.id.getStop);
            getStop.setOnClickListener(this);
            // setData must run after the header views are looked up, because it writes straight
            // into them.
            setData();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mPresenter.getPunctualityRate(getIntent().getStringExtra("arriveCityName"), getIntent().getStringExtra("departCityName"), getIntent().getStringExtra("departTime"));
        // The loading dialog text is set before the configuration request, whose reply triggers
        // init.
        mDiaLogloading.setMsg("获取企业配置");
        mPresenter.getEnterpriseConfiguration();

    }

    /**
     * 初始化
     */
    private void init() {
        String departCityName = getIntent().getStringExtra("departCityName"), departCityCode = getIntent().getStringExtra("departCityCode"), departTime = getIntent().getStringExtra("departTime"), arriveCityName = getIntent().getStringExtra("arriveCityName"), arriveCityCode = getIntent().getStringExtra("arriveCityCode"), arriveTime = getIntent().getStringExtra("arriveTime");
        // addHeaderView is called before setAdapter, so the header appears above the first fare
        // row.
        listView1.addHeaderView(headView);

        // isServant chooses the source 4 seats; otherwise the list holds every other source, with
        // at most one seat from source 20 or 30 and none from source 5.
        if (isServant) {
            adapter1 = new WangFanAdapter(context, this, guolv(fightSeats), departCityName, departCityCode, departTime, arriveCityName, arriveCityCode, arriveTime, isServant, lowestNowFlight, lowestHalfHourFlight, lowestOneHourFlight, lowestTwoHourFlight, isCivPlaneLowestJudge, isHalfHourLowest, isOneHourLowest, isTwoHourLowest, resultsBean, isOrderLimitByTravelLevel, planeLuggageBean);
        } else {
            adapter1 = new WangFanAdapter(context, this, guolv(nList), departCityName, departCityCode, departTime, arriveCityName, arriveCityCode, arriveTime, isServant, lowestNowFlight, lowestHalfHourFlight, lowestOneHourFlight, lowestTwoHourFlight, isCivPlaneLowestJudge, isHalfHourLowest, isOneHourLowest, isTwoHourLowest, resultsBean, isOrderLimitByTravelLevel, planeLuggageBean);
        }
        listView1.setAdapter(adapter1);

        // guolv filters the list in place, so the position given here indexes the same filtered
        // list that the listener reads below.
        adapter1.setTuiListener(new PassengerAdapter.TuiListener() {

            @Override
            public void click(int position) {
                Intent intent = new Intent(context, TuiActivity.class);
                if (isServant) {
                    // TuiActivity receives the tapped seat as a JSON string in the "tgq" extra.
                    intent.putExtra("tgq", fightSeats.get(position).toJson().toString());
                } else {
                    intent.putExtra("tgq", nList.get(position).toJson().toString());
                }
                context.startActivity(intent);
            }
        });

        // Luggage is requested only after the first adapter exists, and its reply replaces that
        // adapter.
        mPresenter.getLuggage(getIntent().getStringExtra("departCityCode"), getIntent().getStringExtra("arriveCityCode"), getIntent().getStringExtra("departTime"), getIntent().getStringExtra("flightNo"));
    }

    /**
     * 设置基本信息
     */
    private void setData() {
        // The airline code hbid both picks the logo and prefixes the flight number, for example
        // "CA" and "1234" give "CA1234".
        imageView1.setImageBitmap(GetIcon.getAirlineLogo(flights.hbid));
        departTime.setText(flights.startTime);
        departPlace.setText(flights.startPlace + flights.startId);
        arriveTime.setText(flights.endTime);
        arrivePlace.setText(flights.endPlace + " " + flights.endId);
        startDate.setText(getIntent().getStringExtra("departTime"));
        details.setText(flights.companyName + "  " + flights.hbid
                + flights.flightNo);
        // This text is overwritten in getPunctualityRate when a matching on-time rate arrives.
        textView5.setText(flights.canYin + "餐" + "  |  " + "机型" + flights.jiXing);
        // A non-empty gongxiangId shows the code-share marker.
        if (StringUtils.hasText(flights.gongxiangId)) {
            isSharePlan.setVisibility(View.VISIBLE);
        } else {
            isSharePlan.setVisibility(View.GONE);
        }

        // The stop link is shown only when zhuan has text that is not "0"; a null, empty or "0"
        // value hides it.
        if (StringUtils.hasText(flights.zhuan) && !"0".equals(flights.zhuan)) {
            getStop.setVisibility(View.VISIBLE);
        } else {
            getStop.setVisibility(View.GONE);
        }

    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_passengerticketsprice;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toJiXing:
                startActivity(new Intent(context, JiXingActivity.class));
                break;
            case R.id.getStop:

                // Passes the date, flight number and airline code to FlightStopAc, which is opened
                // from the getStop row registered in initView.
                Intent intent = new Intent(context, FlightStopAc.class);
                intent.putExtra("departTime",
                        getIntent().getStringExtra("departTime"));
                intent.putExtra("flightNo", flights.flightNo);
                intent.putExtra("airlineCode", flights.hbid);
                context.startActivity(intent);
                break;

            default:
                break;
        }

    }

    @Override
    public void getPunctualityRate(PunctualityRateBean bean) {
        if (bean.isSuccess()) {
            if (bean.getResults() != null && bean.getResults().size() > 0) {
                for (int i = 0; i < bean.getResults().size(); i++) {
                    // Results are matched on airline code plus flight number. Every match rewrites
                    // the header and the stored value, so the last match wins.
                    if ((flights.hbid + flights.flightNo).equals(bean.getResults().get(i).getFlightNo())) {
                        textView5.setText("机型" + flights.jiXing + "|" + "准点率" + bean.getResults().get(i).getPunctualityRate() + "|" + flights.canYin + "餐食");
                        // commit writes synchronously, so the rate is on disk before the list
                        // refresh below.
                        SharedPreferences.Editor editor = context.getSharedPreferences("punctualityRate", Context.MODE_PRIVATE).edit();
                        editor.putString("punctualityRateGo", bean.getResults().get(i).getPunctualityRate());
                        editor.commit();
                    }
                }
            }
        }

        // The rate can arrive before the configuration, when no adapter exists yet, so the refresh
        // is skipped in that case.
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
        }
    }

    @Override
    public void getEnterpriseConfiguration(EnterpriseConfigurationBean enterpriseConfigurationBean) {
        // All four flags must be set before init, because the adapter takes their values only when
        // it is constructed.
        isCivPlaneLowestJudge = enterpriseConfigurationBean.getResults().getMap().isIsCivPlaneLowestJudge();
        isHalfHourLowest = enterpriseConfigurationBean.getResults().getMap().isIsHalfHourLowest();
        isOneHourLowest = enterpriseConfigurationBean.getResults().getMap().isIsOneHourLowest();
        isTwoHourLowest = enterpriseConfigurationBean.getResults().getMap().isIsTwoHourLowest();
        // init depends on the header and list view created in initView, and that call happens
        // before this request is sent.
        init();
    }

    @Override
    public void getLuggage(PlaneLuggageBean planeLuggageBean) {
        // The luggage data is kept in the field as well as passed to the new adapter.
        this.planeLuggageBean = planeLuggageBean;
        String departCityName = getIntent().getStringExtra("departCityName"), departCityCode = getIntent().getStringExtra("departCityCode"), departTime = getIntent().getStringExtra("departTime"), arriveCityName = getIntent().getStringExtra("arriveCityName"), arriveCityCode = getIntent().getStringExtra("arriveCityCode"), arriveTime = getIntent().getStringExtra("arriveTime");
        if (isServant) {
            // Same construction as in init, but with luggage data. guolv runs again on lists it
            // has already filtered, so this time it removes nothing.
            adapter1 = new WangFanAdapter(context, this, guolv(fightSeats), departCityName, departCityCode, departTime, arriveCityName, arriveCityCode, arriveTime, isServant, lowestNowFlight, lowestHalfHourFlight, lowestOneHourFlight, lowestTwoHourFlight, isCivPlaneLowestJudge, isHalfHourLowest, isOneHourLowest, isTwoHourLowest, resultsBean, isOrderLimitByTravelLevel, planeLuggageBean);
        } else {
            adapter1 = new WangFanAdapter(context, this, guolv(nList), departCityName, departCityCode, departTime, arriveCityName, arriveCityCode, arriveTime, isServant, lowestNowFlight, lowestHalfHourFlight, lowestOneHourFlight, lowestTwoHourFlight, isCivPlaneLowestJudge, isHalfHourLowest, isOneHourLowest, isTwoHourLowest, resultsBean, isOrderLimitByTravelLevel, planeLuggageBean);
        }
        // setAdapter replaces the adapter from init. The header added there stays, and the
        // listener must be attached again to the new adapter.
        listView1.setAdapter(adapter1);

        adapter1.setTuiListener(new PassengerAdapter.TuiListener() {

            @Override
            public void click(int position) {
                Intent intent = new Intent(context, TuiActivity.class);
                if (isServant) {
                    intent.putExtra("tgq", fightSeats.get(position).toJson().toString());
                } else {
                    intent.putExtra("tgq", nList.get(position).toJson().toString());
                }
                context.startActivity(intent);
            }
        });
    }

    // drops seats without a cabin class or with a zero standard price
    private List<FightSeat> guolv(List<FightSeat> list) {

        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).cablinClass) || list.get(i).standardPrice == 0) {
                list.remove(i);
                i--;
            }
        }
        return list;
    }
}
