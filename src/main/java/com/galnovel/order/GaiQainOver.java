/*
 * Shows one candidate rebooking flight, parsed from the "json" extra, with a filtered list of its
 * seats. initView keeps seats whose infoSource matches the booking channel (4 when isServert, else
 * 1) and whose facePrice is at least the original order's face price. It then inflates the header,
 * asks the presenter for luggage data and calls setData. The presenter callbacks getLuggage and
 * onError call setData again, so setData can run several times. The first run adds the header;
 * every run replaces the adapter. Flight data is held in static fields that other screens can
 * read.
 */
package com.galnovel.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.bean.PlaneLuggageBean;
import com.cydevex.mvp.bean.PunctualityRateBean;
import com.cydevex.mvp.presenter.impl.PunctualityRatePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.view.PunctualityRateView;
import com.cydevex.util.CommonUtil;
import com.galnovel.adapter.GaiQianAdapter;
import com.galnovel.adapter.PassengerAdapter;
import com.galnovel.bean.FightSeat;
import com.galnovel.bean.Flights;
import com.galnovel.compass.R;
import com.galnovel.compass.TuiActivity;
import com.galnovel.utils.GetIcon;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GaiQainOver extends BaseBActivity<PunctualityRatePresenterImpl> implements View.OnClickListener, PunctualityRateView {

    private View headView;
    private TextView textView2, textView3, textView4, textView6, textView7, textView9, textView10;
    private ListView listView1;
    private ImageView imageView2;

    private GaiQianAdapter adapter1;
    /**
     * Static, so other screens can read the flight parsed here; it is overwritten each time
     * initView runs.
     */
    public static Flights flights;

    /**
     * Holds the seats that pass the channel and price filter; guolv later trims it in place.
     */
    private List<FightSeat> nList;
    private boolean isServert;
    public static Activity activity;
    private LinearLayout isSharePlan;
    private static Context context;
    /**
     * Stays null until getLuggage delivers a value, so the first setData passes null to the
     * adapter.
     */
    PlaneLuggageBean planeLuggageBean = null;

    @Override
    protected PunctualityRatePresenterImpl createPresenter() {
        return new PunctualityRatePresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gaiqianover;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleRes("改签航班");
        CommonUtil.addAllActivity(this);
        context = this;
        activity = this;
        nList = new ArrayList<>();
        // Any exception in parsing or filtering, such as bad JSON, a non-numeric infoSource or
        // missing order data, aborts the rest of the loop. Seats already added to nList are kept.
        try {
            JSONObject object = new JSONObject(getIntent().getStringExtra("json"));
            flights = Flights.createFromJson2(object);
            isServert = getIntent().getBooleanExtra("isServert", false);

            if (isServert) {// 服务商
                // For a service provider (isServert true), only seats with infoSource 4 are
                // candidates.
                for (int i = 0; i < flights.fightSeats.size(); i++) {
                    if (Integer.parseInt(flights.fightSeats.get(i).infoSource) == 4) {
                        // The original segment's face price is the floor. When
                        // GaiQianQuFan.quOrFan is true, segment 0 is used. Otherwise segment 0 is
                        // used for a one-segment order and segment 1 for longer ones. Example:
                        // ods.get(1).facePrice is 800; a seat at 800 is kept and one at 750 is
                        // dropped.
                        if (GaiQianQuFan.quOrFan) {
                            if (PlanOrderDetails.bean.ods.get(0).facePrice <= flights.fightSeats.get(i).facePrice)
                                nList.add(flights.fightSeats.get(i));
                        } else {
                            if (PlanOrderDetails.bean.ods.size() == 1) {
                                if (PlanOrderDetails.bean.ods.get(0).facePrice <= flights.fightSeats.get(i).facePrice)
                                    nList.add(flights.fightSeats.get(i));
                            } else {
                                if (PlanOrderDetails.bean.ods.get(1).facePrice <= flights.fightSeats.get(i).facePrice)
                                    nList.add(flights.fightSeats.get(i));
                            }
                        }
                    }
                }
            } else {// 企业

                // Same price rules as above, but only seats with infoSource 1 are candidates.
                for (int i = 0; i < flights.fightSeats.size(); i++) {
                    if (Integer.parseInt(flights.fightSeats.get(i).infoSource) == 1) {
                        if (GaiQianQuFan.quOrFan) {
                            if (PlanOrderDetails.bean.ods.get(0).facePrice <= flights.fightSeats.get(i).facePrice)
                                nList.add(flights.fightSeats.get(i));
                        } else {
                            if (PlanOrderDetails.bean.ods.size() == 1) {
                                if (PlanOrderDetails.bean.ods.get(0).facePrice <= flights.fightSeats.get(i).facePrice)
                                    nList.add(flights.fightSeats.get(i));
                            } else {
                                if (PlanOrderDetails.bean.ods.get(1).facePrice <= flights.fightSeats.get(i).facePrice)
                                    nList.add(flights.fightSeats.get(i));
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        listView1 = (ListView) findViewById(R.id.listView1);
        // The header is inflated once per initView and reused by every setData call.
        headView = LinearLayout.inflate(context,
                R.layout.head_passengerticketsprice, null);
        textView2 = (TextView) headView.findViewById(R.id.departTime);
        textView3 = (TextView) headView.findViewById(R.id.departPlace);
        textView4 = (TextView) headView.findViewById(R.id.startDate);
        textView6 = (TextView) headView.findViewById(R.id.arriveTime);
        textView7 = (TextView) headView.findViewById(R.id.arrivePlace);
        textView9 = (TextView) headView.findViewById(R.id.details);
        textView10 = (TextView) headView.findViewById(R.id.textView5);
        imageView2 = (ImageView) headView.findViewById(R.id.imageView1);
        isSharePlan = (LinearLayout) headView.findViewById(R.id.isSharePlan);
        // The route, date and flight number come straight from the intent extras. The result
        // arrives through getLuggage or onError, and each of them renders again.
        mPresenter.getLuggage(getIntent().getStringExtra("departCityCode"), getIntent().getStringExtra("arriveCityCode"), getIntent().getStringExtra("departTime"), getIntent().getStringExtra("flightNo"));
        setData();
    }

    private void setData() {

        // Everything runs in one try, so an exception at any step skips the steps after it,
        // including the adapter and the share indicator.
        try {

            imageView2.setImageBitmap(GetIcon.getAirlineLogo(flights.hbid));

            textView2.setText(flights.startTime);
            textView3.setText(flights.startPlace + " " + flights.startId);
            // The date label is read from GaiQianQuFan's static fields, picked by the same quOrFan
            // flag used in filtering.
            if (GaiQianQuFan.quOrFan)
                textView4.setText(GaiQianQuFan.choosedTime);
            else
                textView4.setText(GaiQianQuFan.choosedFantime);
            textView6.setText(flights.endTime);
            textView7.setText(flights.endPlace + " " + flights.endId);
            textView9.setText(flights.companyName + "  " + flights.id);
            textView10.setText(flights.canYin + "餐  |  机型" + flights.jiXing);

            // Both branches build a fresh adapter with the current planeLuggageBean. Only the
            // first call, while adapter1 is still null, adds the header, so repeated calls do not
            // stack headers.
            if (adapter1 != null) {

                adapter1 = new GaiQianAdapter(context, guolv(nList),
                        isServert, planeLuggageBean);
                listView1.setAdapter(adapter1);
                // The listener indexes nList directly. This lines up with the adapter's data
                // because guolv filters nList in place and returns the same list.
                adapter1.setTuiListener(new PassengerAdapter.TuiListener() {

                    @Override
                    public void click(int position) {
                        Intent intent = new Intent(context, TuiActivity.class);
                        intent.putExtra("tgq", nList.get(position).toJson()
                                .toString());
                        context.startActivity(intent);
                    }
                });
            } else {
                adapter1 = new GaiQianAdapter(context, guolv(nList),
                        isServert, planeLuggageBean);
                listView1.setAdapter(adapter1);
                listView1.addHeaderView(headView);
                adapter1.setTuiListener(new PassengerAdapter.TuiListener() {

                    @Override
                    public void click(int position) {
                        Intent intent = new Intent(context, TuiActivity.class);
                        intent.putExtra("tgq", nList.get(position).toJson()
                                .toString());
                        context.startActivity(intent);
                    }
                });

            }
            // A non-empty gongxiangId shows the shared-flight indicator; otherwise it is hidden.
            if (StringUtils.hasText(flights.gongxiangId)) {
                isSharePlan.setVisibility(View.VISIBLE);
            } else {
                isSharePlan.setVisibility(View.GONE);
            }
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
            default:
                break;
        }
    }

    @Override
    public void getLuggage(PlaneLuggageBean planeLuggageBean) {
        // The bean is stored before rendering, so the new adapter receives the luggage data.
        this.planeLuggageBean = planeLuggageBean;
        setData();
    }

    @Override
    public void getPunctualityRate(PunctualityRateBean json) {

    }

    @Override
    public void getEnterpriseConfiguration(EnterpriseConfigurationBean json) {

    }

    @Override
    public void onError() {
        // On failure, it still renders with whatever luggage bean is held, null if none arrived.
        setData();
    }

    // 过滤
    private List<FightSeat> guolv(List<FightSeat> list) {
        // Removes, in place, seats with an empty cabin class or a zero standard price. After a
        // removal, i-- re-checks the element that shifted into slot i. Example: [A bad, B bad, C
        // ok]: A is removed and i goes back to 0, then B, now at index 0, is removed, and C is
        // checked at index 0.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).cablinClass) || list.get(i).standardPrice == 0) {
                list.remove(i);
                i--;
            }
        }
        return list;
    }
}
