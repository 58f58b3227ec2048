/*
 * Shows the fare choices for one flight. initView parses the flight JSON from the launching
 * intent, sorts its seats by infoSource into the shared lists nList and fightSeats, fills a header
 * view, then fires three presenter requests. The enterprise-configuration and luggage callbacks
 * each rebuild PassengerAdapter from whatever lowest-price flags, travel standard and luggage data
 * are held at that moment, using fightSeats for servant users and nList otherwise. The punctuality
 * callback fills the header's info line and refreshes any adapter already built. A header click
 * opens the stop screen, and the adapter's TuiListener opens TuiActivity with the tapped seat as
 * JSON.
 */
package com.galnovel.internal;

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
import com.galnovel.bean.FightSeat;
import com.galnovel.bean.Flights;
import com.galnovel.compass.JiXingActivity;
import com.galnovel.compass.R;
import com.galnovel.compass.TuiActivity;
import com.galnovel.utils.GetIcon;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机票价格界面
 */
public class PassengerTicketsPriceAc extends BaseBActivity<PunctualityRatePresenterImpl> implements View.OnClickListener, PunctualityRateView{

    public static FightSeat chooseSeat;
    private LinearLayout isSharePlan, getStop;
    private ListView listView1;
    private PassengerAdapter adapter;
    private Context context;
    private View headView;
    private TextView startDate, departTime, departPlace, arriveTime, arrivePlace, details, textView5;
    private ImageView imageView1;
    private List<FightSeat> nList;
    private boolean isOver = true;
    /**
     * These four flags stay false until getEnterpriseConfiguration runs, so an adapter built
     * earlier by getLuggage receives false for all of them.
     */
    private boolean isCivPlaneLowestJudge = false;//最低价判断开关
    private boolean isHalfHourLowest = false;//是否半小时最低价
    private boolean isOneHourLowest = false;//是否1小时最低
    private boolean isTwoHourLowest = false;//是否2小时最低
    private AccountTravelStandardBean.ResultsBean resultsBean;
    private boolean isOrderLimitByTravelLevel;//机票订单是根据差旅标准预定的
    /**
     * Stays null until getLuggage runs; an adapter built before then receives null.
     */
    private PlaneLuggageBean planeLuggageBean = null;
    /**
     * Picks both the list handed to the adapter and the list the TuiListener indexes into, so the
     * two always match.
     */
    private boolean isServant;

    /**
     * Static and replaced on every initView, so a newer instance of this screen overwrites the
     * value.
     */
    public static Flights flights;
    /**
     * lowestNowFlight is parsed separately from the same JSON string as flights, so it is a
     * distinct object with the same content.
     */
    private Flights lowestHalfHourFlight, lowestOneHourFlight, lowestTwoHourFlight, lowestNowFlight;

    /**
     * Servant users see this list: the source-4 seats plus the general seats, with the cheapest
     * economy and business seats placed in front.
     */
    private List<FightSeat> fightSeats;//过滤后的fightSeats
    private List<FightSeat> fightSeats_shangwu;//商务舱fightSeats
    private List<FightSeat> fightSeats_jingji;//经济舱fightSeats
    public static Activity activity;

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        // The title joins the two city names with "--", so departures from A to B read "A--B".
        setTitleRes(getIntent().getStringExtra("departCityName") + "--" + getIntent().getStringExtra("arriveCityName"));
        CommonUtil.addfinishActivity(this);
        context = this;
        // Static reference set to the newest instance of this screen.
        activity = this;
        nList = new ArrayList<>();
        fightSeats = new ArrayList<>();
        fightSeats_shangwu = new ArrayList<>();
        fightSeats_jingji = new ArrayList<>();
        //接受实时最低价
        lowestHalfHourFlight = getIntent().getParcelableExtra("lowestHalfHourFlight");
        lowestOneHourFlight = getIntent().getParcelableExtra("lowestOneHourFlight");
        lowestTwoHourFlight = getIntent().getParcelableExtra("lowestTwoHourFlight");
        //差旅标准
        resultsBean = (AccountTravelStandardBean.ResultsBean) getIntent().getSerializableExtra("accountTravelStandard");
        isOrderLimitByTravelLevel = getIntent().getBooleanExtra("isOrderLimitByTravelLevel", false);//true:表示开启了差旅标准控制
        isServant = getIntent().getBooleanExtra("isServant", false);
        try {
            flights = Flights.createFromJson2(new JSONObject(getIntent().getStringExtra("json")));
            lowestNowFlight = Flights.createFromJson2(new JSONObject(getIntent().getStringExtra("json")));
            // Each seat goes to at most one branch below, and a seat may land in both nList and
            // fightSeats.
            for (int i = 0; i < flights.fightSeats.size(); i++) {
                // Seats from sources 20, 30 and 10 are kept only when their cabin name is business
                // or economy, and only the cheapest of each cabin is shown later; any other cabin
                // name from these sources is dropped.
                if (Integer.parseInt(flights.fightSeats.get(i).infoSource) == 20 || Integer.parseInt(flights.fightSeats.get(i).infoSource) == 30 || Integer.parseInt(flights.fightSeats.get(i).infoSource) == 10) {
                    if (flights.fightSeats.get(i).cablinClass_NameCn.equals("商务舱")) {
                        fightSeats_shangwu.add(flights.fightSeats.get(i));
                    } else if (flights.fightSeats.get(i).cablinClass_NameCn.equals("经济舱")) {
                        fightSeats_jingji.add(flights.fightSeats.get(i));
                    }
                } else if (Integer.valueOf(flights.fightSeats.get(i).infoSource) == 4) {
                    fightSeats.add(flights.fightSeats.get(i));
                } else if (Integer.valueOf(flights.fightSeats.get(i).infoSource) != 5) {//来源5的舱位不展示
                    nList.add(flights.fightSeats.get(i));
                    fightSeats.add(flights.fightSeats.get(i));
                }
            }
            // Finds the cheapest business seat by comparing each price with the next one; for
            // prices [1200, 900, 1500] the price drops to 900 at index 1 and 1500 does not beat
            // it, so index 1 wins. On a tie the earlier seat is kept, because the comparison is
            // strictly greater.
            if (fightSeats_shangwu.size() > 0) {
                double price = fightSeats_shangwu.get(0).salePrice;
                int group_id = 0;
                for (int i = 0; i < fightSeats_shangwu.size(); i++) {
                    // The last index is skipped because each step reads element i+1.
                    if(i != fightSeats_shangwu.size()-1){
                        if (price > fightSeats_shangwu.get(i+1).salePrice) {
                            price = fightSeats_shangwu.get(i+1).salePrice;
                            group_id = i + 1;
                        }
                    }
                }
                // Inserting at index 0 puts this seat ahead of the seats already in both lists.
                nList.add(0, fightSeats_shangwu.get(group_id));
                fightSeats.add(0, fightSeats_shangwu.get(group_id));
            }
            if (fightSeats_jingji.size() > 0) {
                double price = fightSeats_jingji.get(0).salePrice;
                int group_id = 0;
                for (int i = 0; i < fightSeats_jingji.size(); i++) {
                    if(i != fightSeats_jingji.size() -1){
                        if (price > fightSeats_jingji.get(i+1).salePrice) {
                            price = fightSeats_jingji.get(i+1).salePrice;
                            group_id = i + 1;
                        }
                    }
                }
                // Inserted at index 0 after the business seat, so the economy seat ends up first
                // and the business seat second.
                nList.add(0, fightSeats_jingji.get(group_id));
                fightSeats.add(0, fightSeats_jingji.get(group_id));
            }
            // Views are looked up only after parsing succeeds; on a JSONException they stay unset.
            listView1 = (ListView) findViewById(R.id.listView1);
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
            // getStop is the only header view given a click listener here.
            getStop.setOnClickListener(this);
            setData();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The three requests may return in any order. getPunctualityRate calls
        // adapter.notifyDataSetChanged only once getEnterpriseConfiguration or getLuggage
        // has built the adapter.
        mPresenter.getLuggage(getIntent().getStringExtra("departCityCode"), getIntent().getStringExtra("arriveCityCode"),
                getIntent().getStringExtra("departTime"), getIntent().getStringExtra("flightNo"));
        mPresenter.getPunctualityRate(getIntent().getStringExtra("arriveCityName"),
                getIntent().getStringExtra("departCityName"), getIntent().getStringExtra("departTime"));

        // Sets the loading message before the configuration request starts.
        mDiaLogloading.setMsg("获取企业配置");
        mPresenter.getEnterpriseConfiguration();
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
    protected PunctualityRatePresenterImpl createPresenter() {
        return new PunctualityRatePresenterImpl();
    }

    /**
     * Fills the header from the parsed flight; the header is attached to the list later, in
     * getEnterpriseConfiguration.
     */
    private void setData() {
        imageView1.setImageBitmap(GetIcon.getAirlineLogo(flights.hbid));
        departTime.setText(flights.startTime);
        departPlace.setText(flights.startPlace + flights.startId);
        arriveTime.setText(flights.endTime);
        arrivePlace.setText(flights.endPlace + " " + flights.endId);
        startDate.setText(getIntent().getStringExtra("departTime"));
        details.setText(flights.companyName + "  " + flights.hbid + flights.flightNo);
        // The shared-flight row shows only when gongxiangId has text.
        if (StringUtils.hasText(flights.gongxiangId)) {
            isSharePlan.setVisibility(View.VISIBLE);
        } else {
            isSharePlan.setVisibility(View.GONE);
        }
        // The stop row shows when zhuan has text other than "0"; for example "1" shows it, while
        // "0" or an empty value hides it.
        if (StringUtils.hasText(flights.zhuan) && !"0".equals(flights.zhuan)) {
            getStop.setVisibility(View.VISIBLE);
        } else {
            getStop.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toJiXing:
                startActivity(new Intent(context, JiXingActivity.class));
                break;
            case R.id.getStop:
                Intent intent = new Intent(context, FlightStopAc.class);
                intent.putExtra("departTime", getIntent().getStringExtra("departTime"));
                intent.putExtra("flightNo", flights.flightNo);
                intent.putExtra("airlineCode", flights.hbid);
                intent.putExtra("departAirportCode", flights.departAirportCode);
                intent.putExtra("arriveAirportCode", flights.arriveAirportCode);
                // flag is false only when the airline code is exactly "9C"; every other code sends
                // true.
                if ("9C".equals(flights.hbid)) {
                    intent.putExtra("flag", false);
                } else {
                    intent.putExtra("flag", true);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Removes, in place, every seat whose cablinClass is empty and returns the same list instance,
     * so the caller's field is changed too.
     */
    private List<FightSeat> guolv(List<FightSeat> list){
        for (int i = 0; i < list.size(); i++){
            if (TextUtils.isEmpty(list.get(i).cablinClass)){
                list.remove(i);
                // Steps back because removal shifts the next element into index i: for [A, "", "",
                // B] both empty entries are removed and the result is [A, B].
                i--;
            }
        }
        return list;
    }

    @Override
    public void getPunctualityRate(PunctualityRateBean bean) {
        if (bean.getResults() != null && bean.getResults().size() > 0) {
            for (int i = 0; i < bean.getResults().size(); i++) {
                // Result flight numbers are matched against airline code plus flight number, for
                // example "CA" + "1234" gives "CA1234".
                if ((flights.hbid + flights.flightNo).equals(bean.getResults().get(i).getFlightNo())) {
                    textView5.setText("机型" + flights.jiXing + "|准点率" + bean.getResults().get(i).getPunctualityRate() + "|" + flights.canYin + "餐食");
                    // Stored in the "punctualityRate" preferences file under the same key; if
                    // several results match, the last one written is the one kept. commit writes
                    // synchronously.
                    SharedPreferences preferences = PassengerTicketsPriceAc.this.context.getSharedPreferences("punctualityRate", this.context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("punctualityRate", bean.getResults().get(i).getPunctualityRate());
                    editor.commit();
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getEnterpriseConfiguration(EnterpriseConfigurationBean bean) {
        // Reads the four lowest-price switches before the adapter is built, because the adapter
        // takes them at construction.
        isCivPlaneLowestJudge = bean.getResults().getMap().isIsCivPlaneLowestJudge();
        isHalfHourLowest = bean.getResults().getMap().isIsHalfHourLowest();
        isOneHourLowest = bean.getResults().getMap().isIsOneHourLowest();
        isTwoHourLowest = bean.getResults().getMap().isIsTwoHourLowest();
        // The header is added on each call of this method; getLuggage never adds it.
        listView1.addHeaderView(headView);
        if (isServant) {
            // Passing guolv's result means the adapter and this activity share the same filtered
            // list instance.
            adapter = new PassengerAdapter(context,
                    this,
                    guolv(fightSeats),
                    getIntent().getStringExtra("departTime"),
                    getIntent().getStringExtra("departCityName"),
                    getIntent().getStringExtra("arriveCityName"),
                    isServant,
                    lowestNowFlight,
                    lowestHalfHourFlight,
                    lowestOneHourFlight,
                    lowestTwoHourFlight,
                    getIntent().getBooleanExtra("tripFlag", false),
                    getIntent().getIntExtra("person_num", -1),
                    isCivPlaneLowestJudge,
                    isHalfHourLowest,
                    isOneHourLowest,
                    isTwoHourLowest,
                    resultsBean,
                    isOrderLimitByTravelLevel,
                    planeLuggageBean);
        } else {
            adapter = new PassengerAdapter(context,
                    this,
                    guolv(nList),
                    getIntent().getStringExtra("departTime"),
                    getIntent().getStringExtra("departCityName"),
                    getIntent().getStringExtra("arriveCityName"),
                    isServant,
                    lowestNowFlight,
                    lowestHalfHourFlight,
                    lowestOneHourFlight,
                    lowestTwoHourFlight,
                    getIntent().getBooleanExtra("tripFlag", false),
                    getIntent().getIntExtra("person_num", -1),
                    isCivPlaneLowestJudge,
                    isHalfHourLowest,
                    isOneHourLowest,
                    isTwoHourLowest,
                    resultsBean,
                    isOrderLimitByTravelLevel,
                    planeLuggageBean);
        }

        // Replaces any adapter that getLuggage set, keeping its planeLuggageBean only if the
        // luggage reply came first.
        listView1.setAdapter(adapter);
        adapter.setTuiListener(new PassengerAdapter.TuiListener() {
            @Override
            public void click(int position) {
                Intent intent = new Intent(context, TuiActivity.class);
                if (isServant) {
                    // position indexes the same list the adapter was given, so it matches the
                    // tapped row.
                    intent.putExtra("tgq", fightSeats.get(position).toJson().toString());
                } else {
                    intent.putExtra("tgq", nList.get(position).toJson().toString());
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * Request errors are ignored here, and the screen stays as it is.
     */
    @Override
    public void onError() {
    }

    @Override
    public void getLuggage(PlaneLuggageBean bean) {
        // Stores the luggage data so that a later getEnterpriseConfiguration also passes it to its
        // adapter.
        this.planeLuggageBean = bean;
        if (isServant) {
            adapter = new PassengerAdapter(context, this, guolv(fightSeats), getIntent().getStringExtra("departTime"), getIntent().getStringExtra("departCityName"), getIntent().getStringExtra("arriveCityName"), isServant,
                    lowestNowFlight, lowestHalfHourFlight, lowestOneHourFlight, lowestTwoHourFlight, getIntent().getBooleanExtra("tripFlag", false), getIntent().getIntExtra("person_num", -1), isCivPlaneLowestJudge,
                    isHalfHourLowest, isOneHourLowest, isTwoHourLowest, resultsBean, isOrderLimitByTravelLevel, planeLuggageBean);
        } else {
            adapter = new PassengerAdapter(context, this, guolv(nList), getIntent().getStringExtra("departTime"), getIntent().getStringExtra("departCityName"), getIntent().getStringExtra("arriveCityName"), isServant,
                    lowestNowFlight, lowestHalfHourFlight, lowestOneHourFlight, lowestTwoHourFlight, getIntent().getBooleanExtra("tripFlag", false), getIntent().getIntExtra("person_num", -1), isCivPlaneLowestJudge,
                    isHalfHourLowest, isOneHourLowest, isTwoHourLowest, resultsBean, isOrderLimitByTravelLevel, planeLuggageBean);
        }

        // Replaces any adapter set by getEnterpriseConfiguration; the lowest-price flags used are
        // whatever has arrived so far.
        listView1.setAdapter(adapter);
        adapter.setTuiListener(new PassengerAdapter.TuiListener() {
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

}
