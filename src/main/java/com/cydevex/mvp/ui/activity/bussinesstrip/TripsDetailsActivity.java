/*
 * Shows a trip's hotel budget, remark, chosen reason and plan list, all taken from the launching
 * intent's extras. `initView` reads the extras once. It formats the budget as a single price or a
 * range, and attaches the plan adapter. There is no data loading, so the presenter is an empty
 * implementation.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.mvp.presenter.impl.EmptyPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.TripsDetailsAdapter;
import com.galnovel.compass.R;

import java.util.List;

public class TripsDetailsActivity extends BaseBActivity<EmptyPresenterImpl> {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_hotel_money)
    TextView tvHotelMoney;
    @BindView(R.id.tv_travel_notes)
    TextView tvTravelNotes;
    @BindView(R.id.lv_listview)
    ListView lvListview;
    private String MaxHotelBudget = "";
    private String MinHotelBudget = "";
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_select_reason)
    TextView tvSelectReason;
    private TripsDetailsAdapter adapter;
    private List<TravelOrderDetailsBean.ResultsBean.TripsBean.PlansBean> mlist;
    private String tripRemark = "";

    @Override
    protected int getLayoutId() {
        return R.layout.seven_activity_trips_details;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        super.initToolBar(false);
        super.setTitleResId(R.string.trip_details);
        // Every value here comes from extras set by the caller; nothing is fetched.
        Bundle bundle = getIntent().getExtras();
        MaxHotelBudget = bundle.getString("MaxHotelBudget");
        MinHotelBudget = bundle.getString("MinHotelBudget");
        tripRemark = bundle.getString("tripRemark");
        // The reason is shown whether or not a budget is present.
        tvSelectReason.setText(bundle.getString("selectedReason"));
        // The plans arrive as a serialized list and are handed unchanged to the adapter.
        mlist = (List<TravelOrderDetailsBean.ResultsBean.TripsBean.PlansBean>) bundle.getSerializable("list");
        // The remark and plan list are shown only when both budget bounds are non-empty, so
        // without a budget the list view gets no adapter.
        if (!TextUtils.isEmpty(MaxHotelBudget) && !TextUtils.isEmpty(MinHotelBudget)) {
            // Equal bounds show one price, such as "￥200". Different bounds show a range, such as
            // "￥100~￥300" for a minimum of 100 and a maximum of 300.
            if (MaxHotelBudget.equals(MinHotelBudget)) {
                tvHotelMoney.setText("￥" + MaxHotelBudget);
            } else {
                tvHotelMoney.setText("￥" + MinHotelBudget + "~" + "￥" + MaxHotelBudget);
            }
            tvTravelNotes.setText(tripRemark);
            adapter = new TripsDetailsAdapter(TripsDetailsActivity.this, mlist);
            lvListview.setAdapter(adapter);
        }
    }

    @Override
    protected EmptyPresenterImpl createPresenter() {
        return new EmptyPresenterImpl();
    }
}
