/*
 * Lets the user pick which travelers go with a set of trips, before moving on to trip selection.
 * The trips and candidate users arrive as serializable intent extras. Tapping a row toggles the
 * flag on the shared user bean and keeps selectedUserModelsBeanList in step with those flags. The
 * next button saves the selection, checks the head-count limit for the chosen transport, and
 * passes everything to BussinessTripSelectTripActivity.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.HotelCityListBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.mvp.presenter.impl.BussinessTripPersonLevelPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.BussinessTripUserAdapter;
import com.cydevex.mvp.view.BussinessTripPersonLevelView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.SPUtils;
import com.galnovel.compass.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BussinessTripSelectPersonActivity extends BaseBActivity<BussinessTripPersonLevelPresenterImpl> implements BussinessTripPersonLevelView {
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.lv_user)
    ListView lvUser;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private List<TravelOrderDetailsBean.ResultsBean.UserModelsBean> userModelsBeanList;
    /**
     * Holds the same bean objects as userModelsBeanList, not copies, so the flags and the
     * selection stay consistent.
     */
    private List<TravelOrderDetailsBean.ResultsBean.UserModelsBean> selectedUserModelsBeanList;
    private List<TravelOrderDetailsBean.ResultsBean.TripsBean> tripsBeanList;
    private BussinessTripUserAdapter userAdapter;
    private ArrayList<String> list;

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.select_person);
        tvTitleContent.setText("第一步：选择行程对应出差人");
        tvNext.setText("下一步");
        selectedUserModelsBeanList = new ArrayList<>();
        // Both lists come from extras set by the caller, under "tripList" and "userModel", and are
        // cast unchecked.
        tripsBeanList = (List<TravelOrderDetailsBean.ResultsBean.TripsBean>) getIntent().getSerializableExtra("tripList");
        userModelsBeanList = (List<TravelOrderDetailsBean.ResultsBean.UserModelsBean>) getIntent().getSerializableExtra("userModel");
        userAdapter = new BussinessTripUserAdapter(this, userModelsBeanList);
        lvUser.setAdapter(userAdapter);
        lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Deselecting clears the flag and drops the selected entry with the same userId;
                // selecting sets the flag and appends the bean.
                if (userModelsBeanList.get(position).isFlag()) {
                    userModelsBeanList.get(position).setFlag(false);
                    for (int i = 0; i < selectedUserModelsBeanList.size(); i++) {
                        if (selectedUserModelsBeanList.get(i).getUserId().equals(userModelsBeanList.get(position).getUserId())) {
                            selectedUserModelsBeanList.remove(i);
                        }
                    }
                } else {
                    userModelsBeanList.get(position).setFlag(true);
                    selectedUserModelsBeanList.add(userModelsBeanList.get(position));
                }
                // The adapter draws from userModelsBeanList, so it has to be refreshed for the
                // flag change to show.
                userAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.seven_bussiness_trip_select_trip_person;
    }

    @Override
    protected BussinessTripPersonLevelPresenterImpl createPresenter() {
        return new BussinessTripPersonLevelPresenterImpl();
    }

    /**
     * None of these view callbacks does anything, and no code in this class calls the presenter.
     */
    @Override
    public void getSystemDate(SystemDateBean bean) {

    }

    @Override
    public void getSystemDateFalse() {

    }

    @Override
    public void getPersonLevel(String level) {

    }

    @Override
    public void getHotelCityList(HotelCityListBean bean) {

    }

    @OnClick(R.id.tv_next)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_next) {
            // The selection is saved under "level"/"tripPerson" before the checks below, so it is
            // stored even when a check stops navigation.
            SPUtils.putList(this, "level", "tripPerson", selectedUserModelsBeanList);
            list = new ArrayList<>();
            for (int i = 0; i < selectedUserModelsBeanList.size(); i++) {
                list.add(selectedUserModelsBeanList.get(i).getUserId());
            }
            // An empty selection shows a toast instead of moving on.
            if (selectedUserModelsBeanList.size() > 0) {
                // Caps depend on the "trip" extra: more than 5 for "train" or more than 9 for
                // "plane" shows a toast and stays here, and any other value has no cap. For
                // example, 6 people passes for "plane" but not for "train".
                if ("train".equals(getIntent().getStringExtra("trip"))) {
                    if (selectedUserModelsBeanList.size() > 5) {
                        CommonUtil.showShortToast(this, "预订火车时，出差人员不得超过5人");
                        return;
                    }
                } else if ("plane".equals(getIntent().getStringExtra("trip"))) {
                    if (selectedUserModelsBeanList.size() > 9) {
                        CommonUtil.showShortToast(this, "预订机票时，出差人员不得超过9人");
                        return;
                    }
                }
                // The next screen receives the selected user ids, the trips, the full user list
                // with its flags, the selected beans and the trip mode.
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("userIdList", list);
                bundle.putSerializable("tripList", (Serializable) tripsBeanList);
                bundle.putSerializable("userModelList", (Serializable) userModelsBeanList);
                bundle.putSerializable("selectedUserModelsBeanList", (Serializable) selectedUserModelsBeanList);
                bundle.putString("trip", getIntent().getStringExtra("trip"));
                toActivity(BussinessTripSelectTripActivity.class, bundle);
            } else {
                CommonUtil.showShortToast(this, "请选择出差人员");
            }
        }
    }
}
