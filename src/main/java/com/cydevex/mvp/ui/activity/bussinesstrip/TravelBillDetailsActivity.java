/*
 * Shows one business trip order and lets the user act on it. It loads the order's details and
 * booking status through the presenter and fills in the header, cost center, travelers, trip
 * suggestions, approvers and handlers. The available actions are revoke, modify, re-apply, end,
 * approve or reject, booking, and emailing a PDF. initView reads the id, type and isItem extras,
 * then requests the enterprise configuration, the details and, unless type is "4", the status.
 * Each result comes back through a TravelOrderDetailsView callback that updates the views. The
 * flag field records which action asked for the configuration, so the configuration callbacks know
 * whether to open the apply screen. Emailing is a chain of calls: the popup menu calls getMy,
 * getMy calls createPDF with the stored results JSON, and createPDF's dialog calls sendEmails.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.BusinessConfigBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.CreatePDFBean;
import com.cydevex.mvp.bean.EndProcessingBean;
import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.bean.GetMyBean;
import com.cydevex.mvp.bean.SendEmailsBean;
import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.mvp.bean.TravelOrderRevokeBean;
import com.cydevex.mvp.bean.TravelOrderStatusBean;
import com.cydevex.mvp.presenter.impl.TravelOrderDetailsPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.TravelChoosedAdapter;
import com.cydevex.mvp.ui.adapter.TravelDetailsTravelPeopleAdapter;
import com.cydevex.mvp.ui.adapter.TravelRecommendAdapter;
import com.cydevex.mvp.ui.adapter.TravelRecommendAuditorAdapter;
import com.cydevex.mvp.ui.adapter.TravelRecommendChuLiPeopleAdapter;
import com.cydevex.mvp.ui.adapter.TravelTopPopAdapter;
import com.cydevex.mvp.view.TravelOrderDetailsView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.util.DisplayUtil;
import com.cydevex.util.SPUtils;
import com.cydevex.view.CircleImageView;
import com.cydevex.view.NoScrollListview;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.view.CustomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelBillDetailsActivity extends BaseBActivity<TravelOrderDetailsPresenterImpl> implements TravelOrderDetailsView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_revoke)
    TextView tvRevoke;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(android.support.v4.R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.audit_bottom)
    LinearLayout auditBottom;
    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_travel_status)
    TextView tvTravelStatus;
    @BindView(R.id.tv_travel_days)
    TextView tvTravelDays;
    @BindView(R.id.tv_travel_people_name)
    TextView tvTravelPeopleName;
    @BindView(R.id.tv_travel_people_depart)
    TextView tvTravelPeopleDepart;
    @BindView(R.id.tv_book_plane)
    TextView tvBookPlane;
    @BindView(R.id.tv_book_hotel)
    TextView tvBookHotel;
    @BindView(R.id.tv_book_train)
    TextView tvBookTrain;
    @BindView(R.id.tv_approval_number)
    TextView tvApprovalNumber;
    @BindView(R.id.tv_travel_question)
    TextView tvTravelQuestion;
    @BindView(R.id.lv_travel_people)
    NoScrollListview lvTravelPeople;
    @BindView(R.id.tv_travel_remarks)
    TextView tvTravelRemarks;
    @BindView(R.id.tv_trip_remarks)
    TextView tvTripRemarks;
    @BindView(R.id.tv_actual_money)
    TextView tvActualMoney;
    @BindView(R.id.tv_budget_money)
    TextView tvBudgetMoney;
    @BindView(R.id.lv_travel_recommend)
    ListView lvTravelRecommend;
    @BindView(R.id.lv_auditor)
    NoScrollListview lvAuditor;
    @BindView(R.id.ll_processing_person)
    LinearLayout llProcessingPerson;
    @BindView(R.id.id_recyclerview)
    RecyclerView id_recyclerview;
    @BindView(R.id.iv_haha)
    ImageView iv_haha;
    @BindView(R.id.ll_budget_money)
    LinearLayout ll_budget_money;
    @BindView(R.id.view_line_one)
    View viewLineOne;
    @BindView(R.id.view_line_two)
    View viewLineTwo;
    @BindView(R.id.tv_re_apply)
    TextView tvReApply;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_chuli)
    TextView tvChuli;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipe_ly;
    @BindView(R.id.layout_cost_center)
    LinearLayout layoutCostCenter;
    @BindView(R.id.tv_cost_center)
    TextView tvCostCenter;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.layout_reason)
    LinearLayout layoutReason;
    /**
     * Replaced in initView by the intent extra, which is null when the extra is absent. This value
     * is sent with every presenter request about the order.
     */
    private String travelOrderId = "";
    /**
     * The intent's type value. "4" skips the status request and unlocks the audit bar for some
     * states, and "5" makes the screen read-only at the end of getTravelOrderDetails.
     */
    private String type = "";
    /**
     * Filled by getMy and used to prefill the address field in the email dialog.
     */
    private String myEmail = "";
    /**
     * The raw JSON response for the details request, stored by getTravelOrderDetailsString and
     * passed unchanged to the apply screen for modify and re-apply. It stays "" until that
     * callback has succeeded.
     */
    private String re_apply = "";
    /**
     * The "results" member of that same response, as a string. getMy sends it to createPDF.
     */
    private String travel_details_results = "";
    TravelRecommendAuditorAdapter travelRecommendAuditorAdapter;
    TravelDetailsTravelPeopleAdapter travelDetailsTravelPeopleAdapter;
    TravelRecommendAdapter travelRecommendAdapter;
    /**
     * Set by getTravelOrderDetails. The booking clicks filter it by transport, stay and hotel code
     * to build the list they pass on.
     */
    private List<TravelOrderDetailsBean.ResultsBean.TripsBean> tripsBeanList;
    private List<TravelOrderDetailsBean.ResultsBean.UserModelsBean> userModelsBeanList;
    /**
     * Passed through to TravelRecommendAdapter; defaults to false when the intent lacks it.
     */
    private boolean isItem;
    /**
     * The latest details response, read by the budget click to build the budget screen's bundle.
     */
    private TravelOrderDetailsBean mybean;
    TravelRecommendChuLiPeopleAdapter travelRecommendChuLiPeopleAdapter;

    private AlertDialog alertDialog;
    private int screenWidth;
    private int screenHeight;
    /**
     * True when the order has at least one handler user; passed to TravelRecommendAdapter.
     */
    private boolean haveChuLi;
    /**
     * Set by getEnterpriseConfiguration and passed to TravelRecommendAdapter. If the details
     * response arrives before the configuration, the adapter receives the default false.
     */
    private boolean isOrderMustByBooker;

    @OnClick({R.id.iv_right, R.id.tv_revoke, R.id.tv_modify, R.id.tv_book_plane, R.id.tv_book_train, R.id.tv_book_hotel,
            R.id.tv_adopt, R.id.tv_reject, R.id.tv_cancel, R.id.tv_re_apply, R.id.ll_budget_money})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                // Opens the popup menu under the right-hand icon, shifted 20 pixels up.
                popWindow.showAsDropDown(iv_right, 0, -20);
                break;

            case R.id.tv_revoke:
                // Asks for confirmation before revoking. Only the positive button calls the
                // presenter, and the result arrives in getRevokeBean.
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("确定要撤销吗?");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.getRevokeBean(travelOrderId);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.tv_modify:
                // Sets the flag before requesting the configuration, so the configuration callback
                // opens the apply screen with from set to "2".
                flag = "modify";
                mPresenter.getEnterpriseConfiguration();
                break;
            case R.id.ll_budget_money:
                Bundle bundle = new Bundle();
                // A missing budget is replaced by a fixed placeholder text so the budget screen
                // always receives a string.
                bundle.putString("hotelBudget", mybean.getResults().getHotelBudget() == null ? "无" : mybean.getResults().getHotelBudget());
                bundle.putString("travelBudget", mybean.getResults().getTravelBudget() == null ? "无" : mybean.getResults().getTravelBudget());
                // The plane and train lists are only added when they are non-empty, so the budget
                // screen finds no key for an empty or null list. The cast expects the bean's list
                // to be an ArrayList of Parcelables.
                if (mybean.getResults().getPlaneBudgetList() != null && mybean.getResults().getPlaneBudgetList().size() > 0) {
                    bundle.putParcelableArrayList("plane_list", (ArrayList) mybean.getResults().getPlaneBudgetList());
                }
                if (mybean.getResults().getTrainBudgetList() != null && mybean.getResults().getTrainBudgetList().size() > 0) {
                    bundle.putParcelableArrayList("train_list", (ArrayList) mybean.getResults().getTrainBudgetList());
                }
                toActivity(BudgetAmountActivity.class, bundle);
                break;
            case R.id.tv_book_plane:
                if (tvBookPlane.isSelected()) {
                    List<TravelOrderDetailsBean.ResultsBean.TripsBean> bookPlaneList = new ArrayList<>();
                    for (int i = 0; i < tripsBeanList.size(); i++) {
                        // Only domestic plane trips are bookable here. For example, trips
                        // [domestic plane, international plane, train] give a one-item list. This
                        // is the same filter that decides the button's visibility in
                        // getTravelOrderDetails.
                        if ("plane".equals(tripsBeanList.get(i).getTransport()) && !tripsBeanList.get(i).isInternationalTrip()) {
                            bookPlaneList.add(tripsBeanList.get(i));
                        }
                    }
                    Bundle bundlePlane = new Bundle();
                    bundlePlane.putSerializable("userModel", (Serializable) userModelsBeanList);
                    bundlePlane.putSerializable("tripList", (Serializable) bookPlaneList);
                    bundlePlane.putString("trip", "plane");
                    toActivity(BussinessTripSelectPersonActivity.class, bundlePlane);
                }
                break;
            case R.id.tv_book_train:
                if (tvBookTrain.isSelected()) {
                    List<TravelOrderDetailsBean.ResultsBean.TripsBean> bookTrainList = new ArrayList<>();
                    for (int i = 0; i < tripsBeanList.size(); i++) {
                        // Every train trip qualifies, with no international check.
                        if ("train".equals(tripsBeanList.get(i).getTransport())) {
                            bookTrainList.add(tripsBeanList.get(i));
                        }
                    }
                    Bundle bundleTrain = new Bundle();
                    bundleTrain.putSerializable("userModel", (Serializable) userModelsBeanList);
                    bundleTrain.putSerializable("tripList", (Serializable) bookTrainList);
                    bundleTrain.putString("trip", "train");
                    toActivity(BussinessTripSelectPersonActivity.class, bundleTrain);
                }
                break;
            case R.id.tv_book_hotel:
                if (tvBookHotel.isSelected()) {
                    List<TravelOrderDetailsBean.ResultsBean.TripsBean> bookHotelList = new ArrayList<>();
                    for (int i = 0; i < tripsBeanList.size(); i++) {
                        // A hotel trip needs the stay flag and a non-empty arrival hotel code.
                        if (tripsBeanList.get(i).isStay() && !TextUtils.isEmpty(tripsBeanList.get(i).getArrivalHotelCode())) {
                            bookHotelList.add(tripsBeanList.get(i));
                        }
                    }
                    Bundle bundleHotel = new Bundle();
                    bundleHotel.putSerializable("userModel", (Serializable) userModelsBeanList);
                    bundleHotel.putSerializable("tripList", (Serializable) bookHotelList);
                    bundleHotel.putString("trip", "hotel");
                    toActivity(BussinessTripSelectPersonActivity.class, bundleHotel);
                }
                break;
            case R.id.tv_adopt:
                // "1" marks approval and "2" rejection. showdialog uses this value to pick
                // auditPass or auditReject.
                showdialog("1");
                break;
            case R.id.tv_reject:
                showdialog("2");
                break;
            case R.id.tv_cancel:
                // Ends processing of the order with the argument "0"; getEndProcessing closes the
                // screen whatever the response contains.
                mPresenter.endProcessing(travelOrderId, "0");
                break;
            case R.id.tv_re_apply:
                // Same configuration round trip as modify, but the flag makes the callback pass
                // from set to "1".
                flag = "reApply";
                mPresenter.getEnterpriseConfiguration();
                break;

        }
    }

    /**
     * Builds the approve/reject remark dialog. The type parameter here shadows the field of the
     * same name, so only "1" or "2" from click reaches the check below.
     */
    private void showdialog(final String type) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        alertDialog = new AlertDialog.Builder(this, R.style.Dialog_FS).create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own content when first shown and would overwrite a layout set earlier.
        alertDialog.show();
        // Clearing this flag allows the EditText in the custom layout to raise the soft keyboard,
        // since the dialog was created without an input view.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.setCanceledOnTouchOutside(true);
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_reject_question);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        // The width is three quarters of the screen, computed with integer division first. For
        // example, 1080 gives 270 × 3 = 810, and 1081 also gives 810.
        p.width = (screenWidth / 4) * 3;
        window.setAttributes(p);
        final EditText et_question = (EditText) window.findViewById(R.id.et_question);
        window.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CommonUtil.handleText judges the remark against a limit of 100. When it rejects
                // the text, a toast about the limit appears and the dialog stays open.
                if (CommonUtil.handleText(et_question.getText().toString(), 100)) {
                    JSONObject jo = new JSONObject();
                    try {
                        // The audit id comes from the launching intent, not from the loaded order,
                        // so the caller must supply it for approve or reject to carry an id.
                        jo.put("auditId", getIntent().getStringExtra("auditId"));
                        jo.put("auditRemark", et_question.getText().toString().trim());
                        jo.put("auditUser", Apps.user.userId);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    // "1" sends the JSON as an approval and anything else as a rejection; both
                    // callbacks show a toast and close the screen.
                    if (type.equals("1")) {
                        mPresenter.auditPass(jo.toString());
                    } else {
                        mPresenter.auditReject(jo.toString());
                    }


                    // The dialog is dismissed only after a request has been sent.
                    alertDialog.dismiss();
                } else {
                    CommonUtil.showShortToast(TravelBillDetailsActivity.this, "超过字符限制");
                }


            }
        });
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_bill_details;
    }

    @Override
    protected void initView() {
        // The toolbar setup and title run before any data arrives; the remaining views are filled
        // in by the presenter callbacks.
        initToolBar(false);
        setTitleResId(R.string.travel_dan);
        // The "tiao" flag marks the startup configuration request. The configuration callbacks
        // then only store settings and never open the apply screen.
        flag = "tiao";
        // Requested first, but results arrive asynchronously, so the configuration is not
        // guaranteed to be in place before the details callback runs.
        mPresenter.getEnterpriseConfiguration();
        iv_right.setVisibility(View.VISIBLE);
        swipe_ly.setOnRefreshListener(this);// 刷新监听。
        swipe_ly.setColorSchemeResources(R.color.main);
        // Gives iv_haha the focus at startup, taking it from any other focusable view in the
        // layout.
        iv_haha.setFocusable(true);
        iv_haha.setFocusableInTouchMode(true);
        iv_haha.requestFocus();
        travelOrderId = getIntent().getStringExtra("travelOrderId");
        type = getIntent().getStringExtra("type");
        isItem = getIntent().getBooleanExtra("isItem", false);
        // The message for the base class's loading dialog, which getTravelOrderDetails dismisses
        // once the details have been applied.
        mDiaLogloading.setMsg("加载中");
        mPresenter.getTravelOrderDetails(travelOrderId);
        // Starts as an empty list so the booking clicks have something to pass before the details
        // arrive; getTravelOrderDetails replaces it.
        userModelsBeanList = new ArrayList<>();
        // The popup is created once here and reused for every tap on the right-hand icon.
        popWindow = new TopPopWindow(this);

        // For type "4" the status is never fetched. The booking views stay unselected, so their
        // clicks do nothing, and revoke, modify and end keep their layout visibility.
        if ("4".equals(type)) {
            tvBookPlane.setSelected(false);
            tvBookHotel.setSelected(false);
            tvBookTrain.setSelected(false);
        } else {
            mPresenter.getTravelOrderStatus(travelOrderId);
        }
    }

    @Override
    protected TravelOrderDetailsPresenterImpl createPresenter() {
        return new TravelOrderDetailsPresenterImpl();
    }

    TopPopWindow popWindow;

    TravelChoosedAdapter travelChoosedAdapter;

    @Override
    public void getTravelOrderDetails(final TravelOrderDetailsBean travelOrderDetailsBean) {
        mybean = travelOrderDetailsBean;
        //审批信息
        if (travelOrderDetailsBean.getResults().getAuditModel() != null) {
            tvTravelPeopleName.setText(travelOrderDetailsBean.getResults().getAuditModel().getApplyUserName());
            tvTravelPeopleDepart.setText(travelOrderDetailsBean.getResults().getAuditModel().getCreateUserDeptName());
            // An empty itemUnit hides the cost center row. Otherwise its ids are resolved to names
            // using the cost center list cached in SharedPreferences.
            if (TextUtils.isEmpty(travelOrderDetailsBean.getResults().getItemUnit())) {
                layoutCostCenter.setVisibility(View.GONE);
            } else {
                layoutCostCenter.setVisibility(View.VISIBLE);
                // Appending "" turns the stored value into a string. When nothing is cached, the
                // result is empty, no names are resolved and tvCostCenter keeps its current text.
                String costCenterList = SPUtils.get(TravelBillDetailsActivity.this, "user", "COST_CENTER_LIST", "") + "";
                if (!TextUtils.isEmpty(costCenterList)) {
                    List<CostCenterBean.ResultsBean> lists = new Gson().fromJson(costCenterList, new TypeToken<List<CostCenterBean.ResultsBean>>() {
                    }.getType());
                    // With no comma, itemUnit is a single id. It is compared with each cached id
                    // as a string, and the first match sets the name.
                    if (travelOrderDetailsBean.getResults().getItemUnit().indexOf(",") == -1) {
                        for (int i = 0; i < lists.size(); i++) {
                            if (travelOrderDetailsBean.getResults().getItemUnit().equals(lists.get(i).getCostCenterId() + "")) {
                                tvCostCenter.setText(lists.get(i).getCostCenterName());
                                break;
                            }
                        }
                    } else {
                        // A comma-separated itemUnit is resolved id by id in the order given,
                        // joining names with newlines. For example, "3,7" with names A and B gives
                        // "A\nB"; the newline is left out only after a match for the last id.
                        String[] itemUnitList = travelOrderDetailsBean.getResults().getItemUnit().split(",");
                        String itemUnitsString = "";
                        for (int i = 0; i < itemUnitList.length; i++) {
                            for (int j = 0; j < lists.size(); j++) {
                                if (itemUnitList[i].equals(lists.get(j).getCostCenterId())) {
                                    if (i == itemUnitList.length - 1) {
                                        itemUnitsString += (lists.get(j).getCostCenterName());
                                    } else {
                                        itemUnitsString += (lists.get(j).getCostCenterName()+"\n");
                                    }
                                }
                            }

                        }
                        tvCostCenter.setText(itemUnitsString);
                    }
                }
            }
            tvActualMoney.setText(travelOrderDetailsBean.getResults().getHotelBudget());
            // The approver list is rebuilt from the audit flows on every details load, including
            // refreshes.
            travelRecommendAuditorAdapter = new TravelRecommendAuditorAdapter(this, travelOrderDetailsBean.getResults().getAuditModel().getAuditFlows());
            lvAuditor.setAdapter(travelRecommendAuditorAdapter);
        }
        //差旅
        tvTravelDays.setText(travelOrderDetailsBean.getResults().getTravelDays());
        // The status code is turned into display text by DictionariesUtil.
        tvTravelStatus.setText(DictionariesUtil.TravelBillDetailsStatus(travelOrderDetailsBean.getResults().getTravelState()));
        tvApprovalNumber.setText(travelOrderDetailsBean.getResults().getTravelOrderNo());
        tvTravelQuestion.setText(travelOrderDetailsBean.getResults().getTravelReason());
        // The reason row is shown when a flight-advance reason exists. Nothing here hides it
        // again, so after a refresh it stays visible if an earlier load showed it.
        if (!TextUtils.isEmpty(travelOrderDetailsBean.getResults().getFlightAdvanceReason())) {
            layoutReason.setVisibility(View.VISIBLE);
            tvReason.setText(travelOrderDetailsBean.getResults().getFlightAdvanceReason());
        }
        // This replaces the empty list from initView with the order's travelers, which the booking
        // clicks pass on.
        userModelsBeanList = travelOrderDetailsBean.getResults().getUserModels();
        travelDetailsTravelPeopleAdapter = new TravelDetailsTravelPeopleAdapter(this, travelOrderDetailsBean.getResults().getUserModels());
        lvTravelPeople.setAdapter(travelDetailsTravelPeopleAdapter);
        tvTravelRemarks.setText(TextUtils.isEmpty(travelOrderDetailsBean.getResults().getTravelRemark()) ? "无" : travelOrderDetailsBean.getResults().getTravelRemark());
        //差旅建议列表
        tripsBeanList = travelOrderDetailsBean.getResults().getTrips();
        // getHanderUsers must not be null, because size() is called on it here and again below.
        if (travelOrderDetailsBean.getResults().getHanderUsers().size() == 0) {
            haveChuLi = false;
        } else {
            haveChuLi = true;
        }
        // Passes the current isOrderMustByBooker, type, haveChuLi and isItem values; later changes
        // to these fields do not reach this adapter until the next load.
        travelRecommendAdapter = new TravelRecommendAdapter(TravelBillDetailsActivity.this, TravelBillDetailsActivity.this, travelOrderDetailsBean.getResults().getTrips(), isOrderMustByBooker, type, haveChuLi, isItem);
        lvTravelRecommend.setAdapter(travelRecommendAdapter);
        travelRecommendAdapter.setChooseListener(new TravelRecommendAdapter.ChooseListener() {
            @Override
            public void click(int position) {
                Bundle bundle = new Bundle();
                // A missing hotel budget bound is sent as "0" so the trip details screen always
                // gets a numeric string.
                bundle.putString("MaxHotelBudget", travelOrderDetailsBean.getResults().getTrips().get(position).getMaxHotelBudget() == null ? "0" : travelOrderDetailsBean.getResults().getTrips().get(position).getMaxHotelBudget());
                bundle.putString("MinHotelBudget", travelOrderDetailsBean.getResults().getTrips().get(position).getMinHotelBudget() == null ? "0" : travelOrderDetailsBean.getResults().getTrips().get(position).getMinHotelBudget());
                bundle.putString("tripRemark", travelOrderDetailsBean.getResults().getTrips().get(position).getTripRemark());
                bundle.putSerializable("list", (Serializable) travelOrderDetailsBean.getResults().getTrips().get(position).getPlans());
                bundle.putString("selectedReason", travelOrderDetailsBean.getResults().getTrips().get(position).getTransportReason());
                toActivity(TripsDetailsActivity.class, bundle);
            }
        });
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lvTravelRecommend.getLayoutParams();
        // The list's height is fixed to the measured total of its rows, so every row is laid out
        // at once instead of the list scrolling on its own.
        params.height = getMsgListViewHeight();
        lvTravelRecommend.setLayoutParams(params);//重要
        //1.航班,2.火车  3.住
        boolean isPlane = false;
        boolean isTrain = false;
        boolean isStay = false;
        for (int i = 0; i < travelOrderDetailsBean.getResults().getTrips().size(); i++) {
            // getTransport must be non-null for every trip because equals is called on it. A trip
            // counts as plane or train, never both, while the stay check is independent.
            if (travelOrderDetailsBean.getResults().getTrips().get(i).getTransport().equals("plane")) {
                isPlane = true;
            } else if (travelOrderDetailsBean.getResults().getTrips().get(i).getTransport().equals("train")) {
                isTrain = true;
            }
            if (travelOrderDetailsBean.getResults().getTrips().get(i).isStay()) {
                isStay = true;
            }
        }
        if (isPlane) {
            tvBookPlane.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the other booking buttons
            // keep their positions.
            tvBookPlane.setVisibility(View.INVISIBLE);
        }
        if (isTrain) {
            tvBookTrain.setVisibility(View.VISIBLE);
        } else {
            tvBookTrain.setVisibility(View.INVISIBLE);
        }
        if (isStay) {
            tvBookHotel.setVisibility(View.VISIBLE);
        } else {
            tvBookHotel.setVisibility(View.INVISIBLE);
        }
        // This second pass overrides the plane visibility set above by counting only domestic
        // plane trips. For example, an order whose only plane trip is international sets isPlane
        // but leaves the plane button invisible.
        List<TravelOrderDetailsBean.ResultsBean.TripsBean> planList = new ArrayList<>();
        for (int i = 0; i < tripsBeanList.size(); i++) {
            if ("plane".equals(tripsBeanList.get(i).getTransport()) && !tripsBeanList.get(i).isInternationalTrip()) {
                planList.add(tripsBeanList.get(i));
            }
        }
        if (planList.size() == 0) {
            tvBookPlane.setVisibility(View.INVISIBLE);
        } else {
            tvBookPlane.setVisibility(View.VISIBLE);
        }
        // The list is cleared and reused for the hotel check.
        planList.clear();
        for (int i = 0; i < tripsBeanList.size(); i++) {
            // This overrides the stay-based hotel visibility: a trip counts only when its hotel
            // code is non-empty and not the literal text "NULL".
            if (tripsBeanList.get(i).isStay() && !TextUtils.isEmpty(tripsBeanList.get(i).getArrivalHotelCode()) && !"NULL".equals(tripsBeanList.get(i).getArrivalHotelCode())) {
                planList.add(tripsBeanList.get(i));
            }
        }
        if (planList.size() == 0) {
            tvBookHotel.setVisibility(View.INVISIBLE);
        } else {
            tvBookHotel.setVisibility(View.VISIBLE);
        }
        // Switching on a String throws NullPointerException when travelState is null. States not
        // listed here, and "6", "8" and "9", leave the bottom bars unchanged.
        switch (travelOrderDetailsBean.getResults().getTravelState()) {
            case "-1":
                // States "-1" and "3" show re-apply unless type is "4" or "5".
                if (!"4".equals(type)&&!"5".equals(type)) {
                    viewLineTwo.setVisibility(View.VISIBLE);
                    tvReApply.setVisibility(View.VISIBLE);
                }
                break;
            case "1":
                // For state "1", type "4" together with a flowState extra of "1" swaps the normal
                // bottom bar for the audit bar. Re-apply is shown either way.
                if ("4".equals(type)) {
                    if ("1".equals(getIntent().getStringExtra("flowState"))) {
                        bottom.setVisibility(View.GONE);
                    auditBottom.setVisibility(View.VISIBLE);
                    }
                }
                viewLineTwo.setVisibility(View.VISIBLE);
                tvReApply.setVisibility(View.VISIBLE);
                break;
            case "2":
                tvReApply.setVisibility(View.GONE);
                break;
            case "3":
                if (!"4".equals(type)&&!"5".equals(type)) {
                    viewLineTwo.setVisibility(View.VISIBLE);
                    tvReApply.setVisibility(View.VISIBLE);
                }
                break;
            case "5":
                // State "5" only performs the audit-bar swap for type "4" with flowState "1".
                if ("4".equals(type)) {
                    if ("1".equals(getIntent().getStringExtra("flowState"))) {
                        bottom.setVisibility(View.GONE);
                        auditBottom.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case "6":
            case "8":
            case "9":
                break;
        }
        // The handler list is hidden when empty; otherwise it is shown as a horizontal
        // RecyclerView.
        if (travelOrderDetailsBean.getResults().getHanderUsers().size() == 0) {
            llProcessingPerson.setVisibility(View.GONE);
        } else {
            llProcessingPerson.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            id_recyclerview.setLayoutManager(linearLayoutManager);
            travelRecommendChuLiPeopleAdapter = new TravelRecommendChuLiPeopleAdapter(this, travelOrderDetailsBean.getResults().getHanderUsers());
            id_recyclerview.setAdapter(travelRecommendChuLiPeopleAdapter);
            travelRecommendChuLiPeopleAdapter.setOnItemClickLitener(new TravelRecommendChuLiPeopleAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                }
            });
        }
        // Type "5" makes the screen read-only by unselecting the booking buttons and hiding both
        // bars. It runs after the state switch, so it overrides whatever the switch set.
        if ("5".equals(type)) {
            tvBookPlane.setSelected(false);
            tvBookHotel.setSelected(false);
            tvBookTrain.setSelected(false);
            bottom.setVisibility(View.GONE);
            auditBottom.setVisibility(View.GONE);
        }
        mDiaLogloading.dismiss();
    }

    @Override
    public void getTravelOrderDetailsString(String s) {
        try {
            JSONObject jo = new JSONObject(s);
            if (jo.getString("code").equals("500")){
                CustomDialog.Builder builder=new CustomDialog.Builder(this) ;
                builder.setMessage("未查询到出差单");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.create().show();
            }else {
                re_apply = s;
                travel_details_results = new JSONObject(s).getString("results");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getTravelOrderStatus(TravelOrderStatusBean deleteBean) {
        if (deleteBean.getResults().isOrder()) {
            tvBookPlane.setSelected(true);
            tvBookHotel.setSelected(true);
            tvBookTrain.setSelected(true);
        } else {
            tvBookPlane.setSelected(false);
            tvBookHotel.setSelected(false);
            tvBookTrain.setSelected(false);
        }
        if (deleteBean.getResults().isCancel()) {
            tvRevoke.setVisibility(View.VISIBLE);
        } else {
            tvRevoke.setVisibility(View.GONE);
        }
        if (deleteBean.getResults().isUpdate()) {
            tvModify.setVisibility(View.VISIBLE);
            viewLineOne.setVisibility(View.VISIBLE);
        } else {
            tvModify.setVisibility(View.GONE);
            viewLineOne.setVisibility(View.GONE);
        }
        if (deleteBean.getResults().isEnd()) {
            tvCancel.setVisibility(View.VISIBLE);
            // viewLineTwo is also set by the travel-state switch in getTravelOrderDetails, so
            // whichever callback runs last decides its visibility.
            viewLineTwo.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
            viewLineTwo.setVisibility(View.GONE);
        }
    }

    @Override
    public void getEndProcessing(EndProcessingBean deleteBean) {
        // The screen closes whatever the end-processing response contains.
        finish();
    }

    @Override
    public void getRevokeBean(TravelOrderRevokeBean deleteBean) {
        // Only code "200" closes the screen and shows the server's message; any other code leaves
        // the screen as it is, with no feedback.
        if (deleteBean.getCode().equals("200")) {
            finish();
            CommonUtil.showShortToast(this, deleteBean.getMsg());
        }

    }

    /**
     * Holds "tiao", "modify" or "reApply". It is set before each configuration request and read by
     * both configuration callbacks to decide whether to navigate.
     */
    private String flag;
    EnterpriseConfigurationBean enterpriseConfigurationBeans;

    //获取配置信息
    @Override
    public void getEnterpriseConfiguration(EnterpriseConfigurationBean enterpriseConfigurationBeans) {
        this.enterpriseConfigurationBeans = enterpriseConfigurationBeans;
        isOrderMustByBooker = enterpriseConfigurationBeans.getResults().getMap().isOrderMustByBooker();
        if (enterpriseConfigurationBeans.getResults().getMap().isAuditOpenNew()) {
            mPresenter.getConfiguration();
        } else {
            if (enterpriseConfigurationBeans.getResults().getMap().isIsAuditOpen()) {
                if (!flag.equals("tiao")) {
                    // When orders must be made by the booker, the re-apply, modify and revoke
                    // views are unselected; otherwise they are selected.
                    if (enterpriseConfigurationBeans.getResults().getMap().isOrderMustByBooker()) {
                        tvReApply.setSelected(false);
                        tvModify.setSelected(false);
                        tvRevoke.setSelected(false);
                    } else {
                        tvReApply.setSelected(true);
                        tvModify.setSelected(true);
                        tvRevoke.setSelected(true);
                    }
                    if (enterpriseConfigurationBeans.getResults().getMap().isIsAuditOpen()) {
                        if ("reApply".equals(flag)) {
                            Bundle bundle = new Bundle();
                            // Hands the raw details JSON to the apply screen, with from set to "1"
                            // for re-apply or "2" for modify. If the details response has not
                            // arrived yet, re_apply is still "".
                            bundle.putString("re_apply", re_apply);
                            bundle.putString("from", "1");
                            toActivity(BussinessTripApplyActivity.class, bundle);
                        } else if ("modify".equals(flag)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("re_apply", re_apply);
                            bundle.putString("from", "2");
                            toActivity(BussinessTripApplyActivity.class, bundle);
                        }
                    } else {
                        CommonUtil.showShortToast(TravelBillDetailsActivity.this, "对不起，您的企业尚未开通审批功能，无法申请出差单！");
                    }

                }
            } else {
                CommonUtil.showShortToast(TravelBillDetailsActivity.this, "对不起，您的企业尚未开通审批功能，无法申请出差单！");
            }
        }

    }

    @Override
    public void auditPass(String s) {
        CommonUtil.showShortToast(this, "审批通过");
        finish();
    }

    @Override
    public void auditReject(String s) {
        CommonUtil.showShortToast(this, "审批驳回");
        finish();
    }

    @Override
    public void getMy(GetMyBean bean) {
        myEmail = bean.getResults().getEmail();
        mPresenter.createPDF(travel_details_results);
    }

    AlertDialog edit_dialog;

    @Override
    public void createPDF(final CreatePDFBean bean) {
        final EditText et = new EditText(this);
        et.setText(myEmail);
        et.setHint("请输入邮件");
        edit_dialog = new AlertDialog.Builder(this).setTitle("发送出差单").setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String address = et.getText().toString();
                if (address.equals("")) {
                    CommonUtil.showShortToast(TravelBillDetailsActivity.this, "邮箱不能为空");
                } else {
                    if (CommonUtil.isEmail(address)) {
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("address", address);
                            // The PDF travels as the base64 string from the createPDF response,
                            // alongside the typed address.
                            jo.put("base64PDF", bean.getResults().getBase64());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPresenter.sendEmails(jo.toString());
                    } else {
                        CommonUtil.showShortToast(TravelBillDetailsActivity.this, "请输入正确的邮箱地址");
                    }

                }


            }
        })

                .show();

    }

    @Override
    public void sendEmail(SendEmailsBean bean) {
        CommonUtil.showShortToast(TravelBillDetailsActivity.this, "发送成功");
        edit_dialog.dismiss();
    }

    //配置信息新的
    @Override
    public void getConfiguration(BusinessConfigBean bean) {
        if (bean.getResults() != null) {
            if (bean.getResults().isActualValue()) {
                // As in the older path, the startup "tiao" request never navigates; only modify
                // and re-apply open the apply screen.
                if (!flag.equals("tiao")) {
                    if (enterpriseConfigurationBeans.getResults().getMap().isOrderMustByBooker()) {
                        tvReApply.setSelected(false);
                        tvModify.setSelected(false);
                        tvRevoke.setSelected(false);
                    } else {
                        tvReApply.setSelected(true);
                        tvModify.setSelected(true);
                        tvRevoke.setSelected(true);
                    }
                    if ("reApply".equals(flag)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("re_apply", re_apply);
                        bundle.putString("from", "1");
                        toActivity(BussinessTripApplyActivity.class, bundle);
                    } else if ("modify".equals(flag)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("re_apply", re_apply);
                        bundle.putString("from", "2");
                        toActivity(BussinessTripApplyActivity.class, bundle);
                    }
                }
            } else {
                CommonUtil.showShortToast(TravelBillDetailsActivity.this, "对不起，您的企业尚未开通审批功能，无法申请出差单！");
            }


        } else {
            CommonUtil.showShortToast(TravelBillDetailsActivity.this, "对不起，您的企业尚未开通审批功能，无法申请出差单！");
        }

    }

    @Override
    public void onRefresh() {
        swipe_ly.setRefreshing(false);
        mPresenter.getTravelOrderDetails(travelOrderId);
        mPresenter.getTravelOrderStatus(travelOrderId);
    }

    /**
     * The popup menu under the right-hand icon. Every item runs the same action, which starts the
     * getMy, createPDF and email chain.
     */
    private class TopPopWindow extends PopupWindow {
        private View mMenuView;

        @Override
        public void showAsDropDown(View anchor) {
            // On API 24 and above, the popup's height is set to the space below the anchor's
            // visible bottom edge. For example, a 1920-pixel screen with the anchor ending at 210
            // gives 1710.
            if (Build.VERSION.SDK_INT >= 24) {
                Rect visibleFrame = new Rect();
                anchor.getGlobalVisibleRect(visibleFrame);
                int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height);
            }
            super.showAsDropDown(anchor);
        }

        // 指定任意位置
        @Override
        public void showAsDropDown(View anchor, int xoff, int yoff) {
            if (Build.VERSION.SDK_INT >= 24) {
                Rect visibleFrame = new Rect();
                anchor.getGlobalVisibleRect(visibleFrame);
                int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height);
            }
            super.showAsDropDown(anchor, xoff, yoff);
        }

        public TopPopWindow(Context mContext) {
            super(mContext);
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.seven_travel_top_pop, null);

            ListView lv = (ListView) mMenuView
                    .findViewById(R.id.lv_top_listview);
            lv.setAdapter(new TravelTopPopAdapter(TravelBillDetailsActivity.this));
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The tapped position is ignored; any item requests the user's profile and
                    // closes the menu.
                    mPresenter.getMy();
                    TopPopWindow.this.dismiss();
                }
            });

            this.setContentView(mMenuView);
            // The width is three eighths of the screen with integer division first. For example,
            // 1080 / 8 = 135, and 135 × 3 = 405.
            this.setWidth(DisplayUtil.getScreenWidth(TravelBillDetailsActivity.this) / 8 * 3);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Being focusable and outside-touchable, with a background set, lets a tap outside the
            // popup dismiss it.
            this.setFocusable(true);
            this.setTouchable(true);
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setOutsideTouchable(true);
            // This second background replaces the first. 0xffffff has an alpha of zero, so the
            // drawable is fully transparent.
            this.setBackgroundDrawable(new ColorDrawable(0xffffff));

        }

    }

    /**
     * Adds up the measured height of every row plus the dividers between them. For example, three
     * 120-pixel rows with 2-pixel dividers give 360 + 2 × 2 = 364. With zero rows the result is
     * minus one divider height, and with no adapter it is 0.
     */
    private int getMsgListViewHeight() {
        ListAdapter adapter = lvTravelRecommend.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the recycled view makes the adapter inflate a fresh row for each
            // measurement.
            View listItem = adapter.getView(i, null, lvTravelRecommend);
            // Rows are measured with at most the list's current width and an unspecified height (a
            // spec of 0), so each row reports its natural height. Before the list has been laid
            // out its width is 0.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(lvTravelRecommend.getWidth(), View.MeasureSpec.AT_MOST), 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        int height = totalHeight + lvTravelRecommend.getDividerHeight() * (adapter.getCount() - 1);
        return height;
    }
}
