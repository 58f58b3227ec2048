/*
 * Shows the plane, train and hotel budget figures of a travel order, all taken from the extras of
 * the starting intent. initView reads two budget strings and two optional parcelable lists. It
 * hands each list that is present to its adapter on the matching list view, then writes the plane
 * and hotel amounts into their text views. No data is loaded afterwards, and the presenter
 * supplied does nothing.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.mvp.presenter.base.BasePresenter;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.BudgetAmountAdapter;
import com.cydevex.mvp.ui.adapter.BudgetAmountTrainAdapter;
import com.cydevex.mvp.view.BaseView;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:差旅单
 */
public class BudgetAmountActivity extends BaseBActivity{
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_budget_company)
    TextView tvBudgetCompany;
    @BindView(R.id.tv_plane_budgetary_amount)
    TextView tvPlaneBudgetaryAmount;
    @BindView(R.id.tv_plane_budgetary_amount_standard)
    TextView tvPlaneBudgetaryAmountStandard;
    @BindView(R.id.lv_plane)
    NoScrollListview lv_plane;
    @BindView(R.id.lv_train)
    NoScrollListview lv_train;
    @BindView(R.id.tv_hotel_budgetary_amount)
    TextView tvHotelBudgetaryAmount;
    @BindView(R.id.tv_hotel_budgetary_amount_standard)
    TextView tvHotelBudgetaryAmountStandard;
    /**
     * Filled from the "plane_list" extra; it stays null when that extra is absent, and then
     * lv_plane gets no adapter.
     */
    private List<TravelOrderDetailsBean.ResultsBean.PlaneBudgetBean> planeBudgetBeanList;
    BudgetAmountAdapter plane_adapter;
    private List<TravelOrderDetailsBean.ResultsBean.TrainBudgetBean> trainBudgetBeanList;
    BudgetAmountTrainAdapter train_adapter;
    /**
     * Both budget strings are overwritten from the extras in initView before they are read.
     */
    private String hotelBudget = "";
    private String travelBudget ="";
    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.travel_dan);
        Bundle extras = getIntent().getExtras();
        hotelBudget = extras.getString("hotelBudget");
        travelBudget = extras.getString("travelBudget");
        // The list is fetched once to test for null and again to keep it; a missing list leaves
        // the matching list view empty rather than failing.
        if(null!=(ArrayList)extras.getParcelableArrayList("plane_list")){
            planeBudgetBeanList = extras.getParcelableArrayList("plane_list");
            plane_adapter = new BudgetAmountAdapter(this,planeBudgetBeanList);
            lv_plane.setAdapter(plane_adapter);
        }
        if(null!=(ArrayList)extras.getParcelableArrayList("train_list")){
            trainBudgetBeanList = extras.getParcelableArrayList("train_list");
            train_adapter =new BudgetAmountTrainAdapter(this,trainBudgetBeanList);
            lv_train.setAdapter(train_adapter);
        }
        // The literal "无" is shown unchanged; any other value gets a yuan sign, so "850" displays
        // as "¥850". The plane amount comes from the travelBudget extra.
        tvPlaneBudgetaryAmount.setText(travelBudget.equals("无")?travelBudget:"¥"+travelBudget);
        tvHotelBudgetaryAmount.setText(hotelBudget.equals("无")?hotelBudget:"¥"+hotelBudget);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every lifecycle hook of this presenter is empty, so the screen has no presenter logic.
        return new BasePresenter() {
            @Override
            public void attachView(BaseView view) {

            }

            @Override
            public void onCreate() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onDestroy() {

            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_budget_amount;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }
}
