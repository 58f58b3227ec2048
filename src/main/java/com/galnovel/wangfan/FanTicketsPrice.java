/*
 * Shows the fares for one return-leg flight passed in as JSON, and opens TuiActivity with a seat's
 * tgq JSON or FlightStopAc for stop details. initView parses the flight, sorts its seats into two
 * lists, fills a header view, and requests the punctuality rate and the enterprise configuration.
 * The configuration callback stores four reminder flags and runs init, which builds the fare
 * adapter and requests luggage data. The luggage callback then rebuilds the adapter with that
 * data. The isServant extra decides whether the list shows fightSeats or nList.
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
import com.galnovel.adapter.FanAdapter;
import com.galnovel.adapter.PassengerAdapter;
import com.galnovel.bean.FightSeat;
import com.galnovel.bean.Flights;
import com.galnovel.bean.PassengerTicketsPrice;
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

/**
 * 返程机票选择
 */
public class FanTicketsPrice extends BaseBActivity<PunctualityRatePresenterImpl> implements
        android.view.View.OnClickListener, PunctualityRateView {

    /**
     * Public static, so other classes can reach the current screen and flight without a reference.
     * Each run of initView overwrites them.
     */
    public static Activity activity;
    private Context context;
    private ListView listView1;
    /**
     * nList holds the seats shown when isServant is false, and fightSeats holds the infoSource 4
     * seats shown when it is true. guolv filters both in place.
     */
    private List<FightSeat> nList;
    private List<FightSeat> fightSeats;
    /**
     * Stays true until the first seat with infoSource 20 or 30 has been kept. Later seats with
     * either of those sources are dropped.
     */
    private boolean isOver = true;
    public static Flights flights;
    public static FightSeat chooseSeat;
    private FanAdapter adapter1;
    private List<PassengerTicketsPrice> mList;
    private TextView title;
    private ImageView imageView1;
    private TextView departTime, departPlace, details, arriveTime, arrivePlace, textView5, startDate;
    private LinearLayout getStop, isSharePlan, toJiXing;
    private LinearLayout left;
    private View headView;

    private boolean isCivPlaneLowestJudge;//是否开启机票最低价警醒
    private boolean isHalfHourLowest;//是否提醒最低
    private boolean isOneHourLowest;
    private boolean isTwoHourLowest;
    private Flights lowestNowFlight;
    private Flights lowestHalfHourFlight;
    private Flights lowestOneHourFlight;
    private Flights lowestTwoHourFlight;
    private boolean isOrderLimitByTravelLevel;
    private AccountTravelStandardBean.ResultsBean resultsBean;
    private boolean isServant;
    /**
     * Stays null until the luggage callback arrives, so the adapter built in init receives null.
     */
    private PlaneLuggageBean planeLuggageBean= null; //行李额

    @Override
    protected int getLayoutId() {
        return R.layout.activity_passengerticketsprice;
    }

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleRes(getIntent().getStringExtra("arriveCityName") + "--" + getIntent().getStringExtra("departCityName"));
        CommonUtil.addfinishActivity(this);
        context = this;
        activity = this;

        nList = new ArrayList<>();
        fightSeats = new ArrayList<>();

        // getParcelableExtra returns null for a missing extra, so these may be null when they are
        // passed on to the adapter.
        lowestHalfHourFlight = getIntent().getParcelableExtra("lowestHalfHourFlight");
        lowestOneHourFlight = getIntent().getParcelableExtra("lowestOneHourFlight");
        lowestTwoHourFlight = getIntent().getParcelableExtra("lowestTwoHourFlight");
        resultsBean = (AccountTravelStandardBean.ResultsBean) getIntent().getSerializableExtra("accountTravelStandard");
        isOrderLimitByTravelLevel = getIntent().getBooleanExtra("isOrderLimitByTravelLevel", false);
        isServant=getIntent().getBooleanExtra("isServant",false);

        try {
            // flights and lowestNowFlight are parsed separately from the same JSON, so they are
            // distinct objects with the same content.
            flights = Flights.createFromJson2(new JSONObject(getIntent().getStringExtra("json")));
            lowestNowFlight = Flights.createFromJson2(new JSONObject(getIntent().getStringExtra("json")));

            //如果不是员工就筛选只有员工能订的特殊价格
            for (int i = 0; i < flights.fightSeats.size(); i++) {
                // Example: seats with sources 4, 20, 30, 5 and 7 put the source-20 and source-7
                // seats in nList and the source-4 seat in fightSeats. The source-30 and source-5
                // seats are dropped.
                if (Integer.parseInt(flights.fightSeats.get(i).infoSource) == 20 ||
                        Integer.parseInt(flights.fightSeats.get(i).infoSource) == 30) {
                    if (isOver) {
                        nList.add(flights.fightSeats.get(i));
                        isOver = false;
                    }
                } else if (Integer.valueOf(flights.fightSeats.get(i).infoSource) == 4) {
                    fightSeats.add(flights.fightSeats.get(i));
                } else if (Integer.valueOf(flights.fightSeats.get(i).infoSource) == 5) {
                } else {
                    nList.add(flights.fightSeats.get(i));
                }
            }

            listView1 = (ListView) findViewById(R.id.listView1);
            // The header is inflated here but is added to listView1 only in init, before the first
            // setAdapter.
            headView = LinearLayout.inflate(context, R.layout.head_passengerticketsprice, null);
            departPlace = (TextView) headView.findViewById(R.id.departPlace);
            details = (TextView) headView.findViewById(R.id.details);
            startDate = (TextView) headView.findViewById(R.id.startDate);
            departTime = (TextView) headView.findViewById(R.id.departTime);
            arriveTime = (TextView) headView.findViewById(R.id.arriveTime);
            arrivePlace = (TextView) headView.findViewById(R.id.arrivePlace);
            textView5 = (TextView) headView.findViewById(R.id.textView5);
            imageView1 = (ImageView) headView.findViewById(R.id.imageView1);
            isSharePlan = (LinearLayout) headView.findViewById(R.id.isSharePlan);
            getStop = (LinearLayout) headView.findViewById(R.id.getStop);
            getStop.setOnClickListener(this);

            setData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passes the two city names and the arriveTime extra. This screen uses arriveTime as the
        // date of this leg: it is also shown in startDate and sent to the stop screen as
        // departTime.
        mPresenter.getPunctualityRate(getIntent().getStringExtra("departCityName"), getIntent().getStringExtra("arriveCityName"), getIntent().getStringExtra("arriveTime"));
        mDiaLogloading.setMsg("获取企业配置");
        // The configuration answer triggers init, so the fare list appears only after it arrives.
        mPresenter.getEnterpriseConfiguration();
    }

    @Override
    protected PunctualityRatePresenterImpl createPresenter() {
        return new PunctualityRatePresenterImpl();
    }

    private void setData() {
        imageView1.setImageBitmap(GetIcon.getAirlineLogo(flights.hbid));
        departTime.setText(flights.startTime);
        departPlace.setText(flights.startPlace + flights.startId);
        arriveTime.setText(flights.endTime);
        arrivePlace.setText(flights.endPlace + " " + flights.endId);
        startDate.setText(getIntent().getStringExtra("arriveTime"));
        details.setText(flights.companyName + "  " + flights.hbid + flights.flightNo);
        if (StringUtils.hasText(flights.gongxiangId)) {
            isSharePlan.setVisibility(View.VISIBLE);
        } else {
            isSharePlan.setVisibility(View.GONE);
        }
        // The stop entry shows only when StringUtils.hasText accepts zhuan and zhuan is not "0".
        // For example, "2" shows it, while "0" hides it.
        if (StringUtils.hasText(flights.zhuan) && !("0".equals(flights.zhuan))) {
            getStop.setVisibility(View.VISIBLE);
        } else {
            getStop.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from the enterprise-configuration callback, so the four reminder flags it passes to the
     * adapter are already set.
     */
    private void init() {
        String departCityName = getIntent().getStringExtra("departCityName");
        String departCityCode = getIntent().getStringExtra("departCityCode");
        String departTime = getIntent().getStringExtra("departTime");
        String arriveCityName = getIntent().getStringExtra("arriveCityName");
        String arriveCityCode = getIntent().getStringExtra("arriveCityCode");
        String arriveTime = getIntent().getStringExtra("arriveTime");
        // The header is added before setAdapter. getLuggage later swaps the adapter, but this
        // header stays on the list.
        listView1.addHeaderView(headView);
        if (isServant){
            adapter1 = new FanAdapter(context, this, guolv(fightSeats), departCityName, departCityCode,
                    departTime, arriveCityName, arriveCityCode,
                    arriveTime, isServant, lowestNowFlight, lowestHalfHourFlight, lowestOneHourFlight, lowestTwoHourFlight,
                    isCivPlaneLowestJudge, isHalfHourLowest, isOneHourLowest, isTwoHourLowest,
                    isOrderLimitByTravelLevel, resultsBean,planeLuggageBean);
        }else {
            adapter1 = new FanAdapter(context, this, guolv(nList), departCityName, departCityCode,
                    departTime, arriveCityName, arriveCityCode,
                    arriveTime, isServant, lowestNowFlight, lowestHalfHourFlight, lowestOneHourFlight, lowestTwoHourFlight,
                    isCivPlaneLowestJudge, isHalfHourLowest, isOneHourLowest, isTwoHourLowest,
                    isOrderLimitByTravelLevel, resultsBean,planeLuggageBean);
        }
        listView1.setAdapter(adapter1);
        // guolv returns the same list it was given, filtered in place. So index i into fightSeats
        // or nList picks the seat the adapter holds at position i.
        adapter1.setTuiListener(new PassengerAdapter.TuiListener() {
            @Override
            public void click(int i) {
                Intent intent = new Intent(context, TuiActivity.class);
                if (isServant){
                    intent.putExtra("tgq", fightSeats.get(i).toJson().toString());
                } else {
                    intent.putExtra("tgq", nList.get(i).toJson().toString());
                }
                context.startActivity(intent);
            }
        });

        // The luggage request uses the city codes, the arriveTime extra and the flightNo extra.
        // Its callback replaces adapter1.
        mPresenter.getLuggage(getIntent().getStringExtra("departCityCode"),
                getIntent().getStringExtra("arriveCityCode"), getIntent().getStringExtra("arriveTime"),
                getIntent().getStringExtra("flightNo"));
    }

    @Override
    public void onError() {
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Opens the stop screen for this flight. It passes the arriveTime extra as the
            // departure date, the flight number, and hbid as airlineCode.
            case R.id.getStop:
                intent = new Intent(context, FlightStopAc.class);
                intent.putExtra("departTime", getIntent().getStringExtra("arriveTime"));
                intent.putExtra("flightNo", flights.flightNo);
                intent.putExtra("airlineCode", flights.hbid);
                context.startActivity(intent);
                break;
            case R.id.toJiXing:
                startActivity(new Intent(context, JiXingActivity.class));
                break;
        }
    }

    @Override
    public void getEnterpriseConfiguration(EnterpriseConfigurationBean bean) {
        // These flags are copied before init runs, so the adapter built there receives them.
        isCivPlaneLowestJudge = bean.getResults().getMap().isIsCivPlaneLowestJudge();
        isHalfHourLowest = bean.getResults().getMap().isIsHalfHourLowest();
        isOneHourLowest = bean.getResults().getMap().isIsOneHourLowest();
        isTwoHourLowest = bean.getResults().getMap().isIsTwoHourLowest();
        init();
    }

    @Override
    public void getPunctualityRate(PunctualityRateBean bean) {
        if (bean.isSuccess() && bean.getResults() != null && bean.getResults().size() > 0) {
            for (int i = 0; i < bean.getResults().size(); i++) {
                // A result matches when its flight number equals hbid followed by flightNo. For
                // example, "MU" and "5101" match "MU5101".
                if ((flights.hbid + flights.flightNo).equals(bean.getResults().get(i).getFlightNo())) {
                    textView5.setText("机型" + flights.jiXing + "|" + "准点率" + bean.getResults().get(i).getPunctualityRate() + "|" + flights.canYin + "餐食");
                    // The rate is also saved under punctualityRateBack in the private
                    // punctualityRate preferences. commit writes synchronously, and any later
                    // match overwrites the value.
                    SharedPreferences sp = getSharedPreferences("punctualityRate", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("punctualityRateBack", bean.getResults().get(i).getPunctualityRate());//准点率
                    edit.commit();
                }
            }
        }
        // adapter1 is still null if this answer arrives before the configuration callback has run
        // init.
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
        }
    }

    @Override
    public void getLuggage(PlaneLuggageBean planeLuggageBean) {
        // Stores the luggage data, then rebuilds the adapter with the same lists and flags as init
        // plus this bean.
        this.planeLuggageBean = planeLuggageBean;
        String departCityName = getIntent().getStringExtra("departCityName");
        String departCityCode = getIntent().getStringExtra("departCityCode");
        String departTime = getIntent().getStringExtra("departTime");
        String arriveCityName = getIntent().getStringExtra("arriveCityName");
        String arriveCityCode = getIntent().getStringExtra("arriveCityCode");
        String arriveTime = getIntent().getStringExtra("arriveTime");

        if (isServant){
            adapter1 = new FanAdapter(context, this, guolv(fightSeats), departCityName, departCityCode, departTime, arriveCityName, arriveCityCode, arriveTime, isServant, lowestNowFlight, lowestHalfHourFlight, lowestOneHourFlight, lowestTwoHourFlight, isCivPlaneLowestJudge, isHalfHourLowest, isOneHourLowest, isTwoHourLowest, isOrderLimitByTravelLevel, resultsBean,planeLuggageBean);
        } else {
            adapter1 = new FanAdapter(context, this, guolv(nList), departCityName, departCityCode, departTime, arriveCityName, arriveCityCode, arriveTime, isServant, lowestNowFlight, lowestHalfHourFlight, lowestOneHourFlight, lowestTwoHourFlight, isCivPlaneLowestJudge, isHalfHourLowest, isOneHourLowest, isTwoHourLowest, isOrderLimitByTravelLevel, resultsBean,planeLuggageBean);
        }

        // The new adapter starts without a TuiListener, so one is set again below with the same
        // index mapping.
        listView1.setAdapter(adapter1);
        adapter1.setTuiListener(new PassengerAdapter.TuiListener() {
            @Override
            public void click(int i) {
                Intent intent = new Intent(context, TuiActivity.class);
                if (isServant){
                    intent.putExtra("tgq", fightSeats.get(i).toJson().toString());
                } else {
                    intent.putExtra("tgq", nList.get(i).toJson().toString());
                }
                context.startActivity(intent);
            }
        });
    }


    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    /*过滤没有舱位等级和价格的舱位*/
    private List<FightSeat> guolv(List<FightSeat> nList) {
        // Removing the seat at i shifts later seats down, so i-- makes the next pass recheck the
        // same index. Example: [Y/1200, empty class/800, F/0] keeps only Y/1200. Running guolv
        // again on the filtered list removes nothing.
        for (int i = 0; i < nList.size(); i++) {
            //如果cablinClass为空或者标准价格为0则将它过滤掉
            if (TextUtils.isEmpty(nList.get(i).cablinClass) || nList.get(i).standardPrice == 0) {
                nList.remove(i);
                i--;
            }
        }
        return nList;
    }
}
