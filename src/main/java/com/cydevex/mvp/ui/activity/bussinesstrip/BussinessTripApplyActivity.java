/*
 * Drives a screen where the user fills in a business trip application and submits it, either as a
 * new order or rebuilt from an earlier order passed in as JSON. The start of the screen chains
 * presenter requests: enterprise configuration, then the approval type, then the fixed auditors.
 * Each of these replies fills in fields and the approver list. Travellers, approvers, processing
 * persons and cities come back from child screens through onActivityResult, keyed by request code.
 * The fields pos, father_pos, trip_pos and dialogflag remember which row a pending pick or date
 * dialog belongs to. The inner adapter draws each trip row and its list of visit plans, and writes
 * edits straight into the shared beans. submitBussinessTrip checks the form with judg, builds a
 * JSON body and calls either the apply or the update request; a "535" reply opens a reason dialog
 * whose confirm button submits again.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.AuditTypeBean;
import com.cydevex.mvp.bean.BussinessTripFailBean;
import com.cydevex.mvp.bean.BussinessTripInfoBean;
import com.cydevex.mvp.bean.ChooseAuditManBean;
import com.cydevex.mvp.bean.CompanyBussinessTripPersonBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.DialogChooseTripReasonBean;
import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.bean.Plans;
import com.cydevex.mvp.bean.ProcessingPersonBean;
import com.cydevex.mvp.bean.StaticDataParseBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TravelFixedAuditorBean;
import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.mvp.presenter.impl.BussinessTripApplyPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.ChooseCityActivity;
import com.cydevex.mvp.ui.activity.main.ChooseCityTrainActivity;
import com.cydevex.mvp.ui.adapter.BussinessTripAuditorAdapter;
import com.cydevex.mvp.ui.adapter.BussinessTripProcessingPersonAdapter;
import com.cydevex.mvp.ui.adapter.BussinessTripSelectedPersonAdapter;
import com.cydevex.mvp.ui.adapter.DialogChooseTripReasonAdapter;
import com.cydevex.mvp.ui.view.CostCenterPopWindow;
import com.cydevex.mvp.view.BussinessTripApplyView;
import com.cydevex.util.ActivityStack;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.GsonParse;
import com.cydevex.util.SPUtils;
import com.cydevex.view.NoScrollListview;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.braravel.main.BaseActivity;
import com.braravel.newpage.ChooseAuditMan;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for several callbacks: removing a traveller, picking a cost
 * center, the add buttons inside the auditor and processing-person adapters, and the time picker.
 * That is why it has more than one onClick overload, each with a different parameter list.
 */
public class BussinessTripApplyActivity extends BaseBActivity<BussinessTripApplyPresenterImpl> implements BussinessTripApplyView
        , BussinessTripSelectedPersonAdapter.DeleteOnClick, CostCenterPopWindow.CostCenterNameClickListener,
        BussinessTripAuditorAdapter.AddAuditorClick, BussinessTripProcessingPersonAdapter.AddProcessingPerson,
        OnDateSetListener {
    @BindView(R.id.tv_auditor_style)
    TextView tvAuditorStyle;
    @BindView(R.id.tv_add_bussinesstrip_person)
    TextView tvAddBussinesstripPerson;
    @BindView(R.id.lv_selected_person)
    NoScrollListview lvSelectedPerson;
    @BindView(R.id.et_travel_reason)
    EditText etTravelReason;
    @BindView(R.id.tv_cost_center)
    TextView tvCostCenter;
    @BindView(R.id.et_travel_remark)
    EditText etTravelRemark;
    @BindView(R.id.rv_auditor)
    RecyclerView rvAuditor;
    @BindView(R.id.iv_add_auditor)
    ImageView ivAddAuditor;
    @BindView(R.id.lv_trip_info)
    NoScrollListview lvTripInfo;
    @BindView(R.id.layout_processing_person)
    LinearLayout layoutProcessingPerson;
    @BindView(R.id.rv_processing_person)
    RecyclerView rvProcessingPerson;
    @BindView(R.id.iv_add_processing_person)
    ImageView ivAddProcessingPerson;
    /**
     * This cost-center row is the click target that opens the pop-up window. initView disables it
     * when the order is locked in mode "2".
     */
    @BindView(R.id.layout_show_cost_center)
    LinearLayout layout_show_cost_center;
    /**
     * The adapter is built on the same selectedList instance, so changing the list and calling
     * notifyDataSetChanged is enough to refresh the traveller list.
     */
    private BussinessTripSelectedPersonAdapter selectedAdapter;
    /**
     * Holds the travellers. Their userIds become the "userIds" array on submit, and the whole list
     * is passed to the picker screen so it can pre-select them.
     */
    private ArrayList<CompanyBussinessTripPersonBean.ResultsBean> selectedList;
    /**
     * This adapter does not get its data in the constructor; it gets it through setDataFlag
     * together with the approval type.
     */
    private BussinessTripAuditorAdapter auditorAdapter;
    /**
     * Approvers in display order. With approval type "1", this order becomes the grades 1, 2, 3...
     * on submit.
     */
    private ArrayList<TravelFixedAuditorBean.ResultsBean> auditorList;
    /**
     * Receives processingPersonList through setData each time that list is replaced.
     */
    private BussinessTripProcessingPersonAdapter processingPersonAdapter;
    /**
     * Holds the processing persons. They are sent as "handlerIds" only when the list is not empty,
     * and are required only while their section is visible.
     */
    private ArrayList<ProcessingPersonBean.ResultsBean> processingPersonList;
    /**
     * Created only when getCostCenter receives a non-empty list. While it is null, tapping the
     * cost-center row does nothing unless no_cost_center is set.
     */
    private CostCenterPopWindow popWindow;
    /**
     * The reason dialog opened by showdialog. The confirm button dismisses it before submitting
     * again.
     */
    private AlertDialog alertDialog;
    /**
     * Screen width in pixels, read each time showdialog runs so the dialog can span the full
     * width.
     */
    private int screenWidth;
    /**
     * The reason entries shown in the dialog. showdialog rebuilds this list from reasonList on
     * each call.
     */
    private List<DialogChooseTripReasonBean> dialogList;
    /**
     * The chosen cost center. Its id is sent as "itemUnit" when it is not empty, and getCostCenter
     * uses it to pre-mark the matching entry in the pop-up.
     */
    private CostCenterBean.ResultsBean resultsBean;
    private BussinessTripInfoAdapter infoAdapter;
    /**
     * This initial list is replaced in initView by a new list with one default row. Each row bean
     * is shared with the adapter and with its text watchers.
     */
    private List<BussinessTripInfoBean> infoList = new ArrayList<>();
    /**
     * Number of fixed auditors returned by the server, taken before auditors from the earlier
     * order are merged in. It is passed to ChooseAuditMan with the "count" key.
     */
    private int count = 0;
    /**
     * Approval flow type. The value "1" gives each approver its own grade and shows the first hint
     * text; any other value, including null, gives every approver grade "1".
     */
    private String flag;
    /**
     * Set when the server returns no cost centers. Tapping the cost-center row then shows a toast
     * instead of the pop-up.
     */
    private boolean no_cost_center = false;
    /**
     * Index of the trip row waiting for a city or date result, or -1 when none. It is read in
     * onActivityResult and onDateSet.
     */
    private int pos = -1;
    private boolean departureInternationalTrip, arrivalInternationalTrip;
    /**
     * Row that the two international flags above belong to, or -1 when none.
     */
    private int internationalPos = -1;
    /**
     * Index in the earlier order's trips of each row loaded from it.
     */
    private Map<BussinessTripInfoBean, Integer> tripOrigin = new IdentityHashMap<>();
    /**
     * Rebuilt in every system-date reply, so its minimum time follows the latest server time.
     */
    private TimePickerDialog mDialogAll;
    /**
     * Reason codes from a "535" reply. showdialog turns the codes "1" to "4" into preset entries.
     */
    private List<String> reasonList;
    /**
     * Index of the visit plan inside its trip row; it is set together with father_pos before the
     * plan date picker opens.
     */
    private int trip_pos = -1;
    /**
     * Trip row that owns the plan whose date is being picked, or -1.
     */
    private int father_pos = -1;
    /**
     * The earlier order's JSON from the "re_apply" extra, or "" for a new application.
     */
    private String re_apply = "";
    /**
     * The "from" extra. "2" switches submit to the update request and enables the locking of trips
     * that have state "2".
     */
    private String from = "";
    /**
     * The parsed earlier order. It stays null for a new application, and many branches check for
     * that.
     */
    private TravelOrderDetailsBean travelOrderDetailsBean;
    /**
     * Stays -1 unless at least one trip of the earlier order has state "2", in which case it is 1.
     * The three adapters receive it, and the trip adapter uses it to decide on locking.
     */
    private int old_size = -1;
    /**
     * Current time in milliseconds as a decimal string. It starts from the device clock and is
     * replaced by the server time when that reply arrives.
     */
    private String SystemDate;
    /**
     * Ten 365-day years in milliseconds: 365 × 86,400,000 × 10 = 315,360,000,000. The L suffix
     * keeps the math in long; in int, even one year (31,536,000,000) would overflow.
     */
    long tenYears = 365L * 1000 * 60 * 60 * 24 * 10;
    /**
     * getSystemDate runs on every resume and on every date tap. This flag makes sure the earlier
     * order's trips are loaded into infoList only on the first reply, so later edits are not
     * overwritten.
     */
    private boolean isFirst = true;
    /**
     * The advance-booking reason chosen in the dialog. Once it is non-empty, every later submit
     * sends it as "flightAdvanceReason".
     */
    private String reason = "";
    /**
     * Tells the next system-date reply which picker to open: "start", "end" or "trip_date". ""
     * means open none. It is cleared after the picker is shown.
     */
    private String dialogflag = "";

    /**
     * Sets up the lists and adapters, and fills the form from the earlier order when one is passed
     * in. The presenter request is sent first, so its replies can arrive while the rest of this
     * method is still building the adapters they update.
     */
    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.travel_apply);

        mDiaLogloading.setMsg("获取审批流程中");
        // Starts the configuration chain. Its reply calls getTravelFixedAuditor, which fills
        // auditorList.
        mPresenter.getEnterpriseConfiguration();

        // Fallback time until the server time arrives in getSystemDate.
        SystemDate = DateTransformationUtils.timeStamp();
        reasonList = new ArrayList<>();
        if (getIntent().getStringExtra("re_apply") != null) {
            from = getIntent().getStringExtra("from");
            re_apply = getIntent().getStringExtra("re_apply");
            // The anonymous subclass lets GsonParse read the generic type TravelOrderDetailsBean
            // at runtime.
            travelOrderDetailsBean = new GsonParse<TravelOrderDetailsBean>() {
            }.respData(re_apply);

            // If any earlier trip has state "2", old_size becomes 1. For example, trips with
            // states "1","2","1" give old_size 1, and states "1","1" leave it -1.
            for (int i = 0; i < travelOrderDetailsBean.getResults().getTrips().size(); i++) {
                if (travelOrderDetailsBean.getResults().getTrips().get(i).getTripState().equals("2")) {
                    old_size = 1;
                }
            }
        }

        // Replaces the list from the field initializer. The form starts with one blank row, which
        // the first system-date reply swaps for the earlier trips when re-applying.
        infoList = new ArrayList<>();
        // Default row: plane, the first preset transport reason, round trip, with a stay. Dates
        // are 0, which the adapter shows as "please choose" and judg rejects.
        BussinessTripInfoBean bussinessTripInfoBean = new BussinessTripInfoBean();
        bussinessTripInfoBean.setShowTransport(false);
        bussinessTripInfoBean.setTransport("plane");
        bussinessTripInfoBean.setTransportReason("方便快捷");
        bussinessTripInfoBean.setOneWay(false);
        bussinessTripInfoBean.setDepartCity("");
        bussinessTripInfoBean.setArrivalCity("");
        bussinessTripInfoBean.setDepartDate(0);
        bussinessTripInfoBean.setArrivalDate(0);
        bussinessTripInfoBean.setDepartTime("");
        bussinessTripInfoBean.setArrivalTime("");
        bussinessTripInfoBean.setTripRemark("");
        bussinessTripInfoBean.setStay(true);
        bussinessTripInfoBean.setDepartAirportCode("");
        bussinessTripInfoBean.setArrivalAirportCode("");
        bussinessTripInfoBean.setDepartCityCode("");
        bussinessTripInfoBean.setArrivalCityCode("");
        bussinessTripInfoBean.setModify(false);
        bussinessTripInfoBean.setInternationalTrip(false);
        bussinessTripInfoBean.setPlansList(new ArrayList<Plans>());
        infoList.add(bussinessTripInfoBean);

        infoAdapter = new BussinessTripInfoAdapter();
        lvTripInfo.setAdapter(infoAdapter);
        // The listener does nothing; the remark fields are registered for context menus in
        // getView.
        lvTripInfo.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

            }
        });

        selectedList = new ArrayList<>();
        // The adapter gets old_size and from, so it can restrict edits when the order is locked.
        selectedAdapter = new BussinessTripSelectedPersonAdapter(this, selectedList, this, old_size, from);
        lvSelectedPerson.setAdapter(selectedAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAuditor.setLayoutManager(layoutManager);
        auditorList = new ArrayList<>();
        // The auditor adapter starts with no data; setDataFlag supplies the list later, from
        // getTravelFixedAuditor or onActivityResult.
        auditorAdapter = new BussinessTripAuditorAdapter<>(this, old_size, from);
        rvAuditor.setAdapter(auditorAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvProcessingPerson.setLayoutManager(layoutManager1);
        processingPersonList = new ArrayList<>();
        processingPersonAdapter = new BussinessTripProcessingPersonAdapter<>(this, old_size, from);
        rvProcessingPerson.setAdapter(processingPersonAdapter);

        // This second re-apply block runs after the adapters exist, because it fills their lists
        // and notifies them.
        if (getIntent().getStringExtra("re_apply") != null) {
            // Handlers of the earlier order become processing persons with an empty department and
            // flag false.
            for (int i = 0; i < travelOrderDetailsBean.getResults().getHanderUsers().size(); i++) {
                ProcessingPersonBean.ResultsBean resultsBean = new ProcessingPersonBean.ResultsBean();
                resultsBean.setDeptId("");
                resultsBean.setFlag(false);
                resultsBean.setMobilephone(travelOrderDetailsBean.getResults().getHanderUsers().get(i).getMobilephone());
                resultsBean.setUserId(travelOrderDetailsBean.getResults().getHanderUsers().get(i).getUserId());
                resultsBean.setNameCn(travelOrderDetailsBean.getResults().getHanderUsers().get(i).getNameCn());
                processingPersonList.add(resultsBean);
            }
            processingPersonAdapter.setData(processingPersonList);
            processingPersonAdapter.notifyDataSetChanged();

            etTravelReason.setText(travelOrderDetailsBean.getResults().getTravelReason());
            etTravelRemark.setText(travelOrderDetailsBean.getResults().getTravelRemark());

            // Concatenating with "" turns the stored value into a String, and gives "" when the
            // key is missing.
            String spCostCenter = "" + SPUtils.get(this, "user", "COST_CENTER_LIST", "");
            // The cost center is restored only when the earlier order has an itemUnit and a cached
            // cost-center list exists.
            if (!TextUtils.isEmpty(travelOrderDetailsBean.getResults().getItemUnit()) && !TextUtils.isEmpty(spCostCenter)) {
                List<CostCenterBean.ResultsBean> costCenterResultList = new Gson().fromJson(spCostCenter, new TypeToken<List<CostCenterBean.ResultsBean>>() {
                }.getType());
                // A single id is matched by comparing its text with ""+costCenterId. The match is
                // copied with flag "1" into resultsBean, so getCostCenter can pre-mark it and
                // submit sends it again.
                if (!travelOrderDetailsBean.getResults().getItemUnit().contains(",")) {
                    for (int i = 0; i < costCenterResultList.size(); i++) {
                        if (travelOrderDetailsBean.getResults().getItemUnit().equals("" + costCenterResultList.get(i).getCostCenterId())) {
                            tvCostCenter.setText(costCenterResultList.get(i).getCostCenterName());

                            CostCenterBean.ResultsBean resultsBean = new CostCenterBean.ResultsBean();
                            resultsBean.setCostCenterId(costCenterResultList.get(i).getCostCenterId());
                            resultsBean.setCostCenterName(costCenterResultList.get(i).getCostCenterName());
                            resultsBean.setFlag("1");
                            this.resultsBean = resultsBean;
                            break;
                        }
                    }
                } else {
                    // A comma-separated itemUnit only builds display text, one name per line. For
                    // ids "3,7", the result is "name3\nname7", with no newline after the last id's
                    // name. resultsBean is not set in this branch.
                    String[] costCenterNameLists = travelOrderDetailsBean.getResults().getItemUnit().split(",");
                    String costCenterName = "";
                    for (int i = 0; i < costCenterNameLists.length; i++) {
                        for (int j = 0; j < costCenterResultList.size(); j++) {
                            if (costCenterNameLists[i].equals(costCenterResultList.get(j).getCostCenterId())) {
                                if (i == costCenterNameLists.length - 1) {
                                    costCenterName += costCenterResultList.get(j).getCostCenterName();
                                } else {
                                    costCenterName += costCenterResultList.get(j).getCostCenterName() + "\n";
                                }
                            }
                        }
                    }
                    tvCostCenter.setText(costCenterName);
                }
            }

            // Travellers of the earlier order replace the selection, with flag true and an empty
            // level name.
            selectedList.clear();
            for (int i = 0; i < travelOrderDetailsBean.getResults().getUserModels().size(); i++) {
                CompanyBussinessTripPersonBean.ResultsBean resultsBean = new CompanyBussinessTripPersonBean.ResultsBean();
                resultsBean.setCompanyId(travelOrderDetailsBean.getResults().getUserModels().get(i).getCompanyId());
                resultsBean.setDeptId(travelOrderDetailsBean.getResults().getUserModels().get(i).getDeptId());
                resultsBean.setDeptName(travelOrderDetailsBean.getResults().getUserModels().get(i).getDeptName());
                resultsBean.setFlag(true);
                resultsBean.setLevelId(travelOrderDetailsBean.getResults().getUserModels().get(i).getLevelId());
                resultsBean.setLevelName("");
                resultsBean.setMobilephone(travelOrderDetailsBean.getResults().getUserModels().get(i).getMobilephone());
                resultsBean.setNameCn(travelOrderDetailsBean.getResults().getUserModels().get(i).getNameCn());
                resultsBean.setSex(travelOrderDetailsBean.getResults().getUserModels().get(i).getSex());
                resultsBean.setUserId(travelOrderDetailsBean.getResults().getUserModels().get(i).getUserId());
                selectedList.add(resultsBean);
            }
            lvSelectedPerson.setVisibility(View.VISIBLE);
            selectedAdapter.notifyDataSetChanged();
        }

        // Update mode with a trip in state "2": the header fields become read-only and the
        // add-approver button is hidden.
        if (old_size > 0 && from.equals("2")) {
            etTravelReason.setEnabled(false);
            tvAddBussinesstripPerson.setEnabled(false);
            tvCostCenter.setEnabled(false);
            etTravelRemark.setEnabled(false);
            ivAddAuditor.setVisibility(View.GONE);
            layout_show_cost_center.setEnabled(false);
        }

        // When the earlier order already has handlers, the add-processing-person button is hidden;
        // the adapter's own add callback can still open the picker.
        if (travelOrderDetailsBean != null) {
            if (travelOrderDetailsBean.getResults().getHanderUsers().size() != 0) {
                ivAddProcessingPerson.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each resume asks for the server time again, so the picker's minimum time is refreshed after
     * returning from a child screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getSystemDate();
    }

    @Override
    protected BussinessTripApplyPresenterImpl createPresenter() {
        return new BussinessTripApplyPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.seven_bussiness_trip_apply;
    }

    /**
     * Returning null means the base class adds no menu for this screen.
     */
    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    /**
     * Request codes used with toActivityForResult: 10 travellers, 20 approvers, 30 processing
     * persons. The city pickers in the adapter use 40 and 50.
     */
    @OnClick({R.id.tv_add_bussinesstrip_person, R.id.iv_add_auditor, R.id.iv_add_processing_person, R.id
            .layout_add_new_trip_info, R.id.layout_show_cost_center, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_bussinesstrip_person:
                Bundle bundle = new Bundle();
                // The current selection goes along so the picker can show it as already selected.
                bundle.putParcelableArrayList("selectPerson", selectedList);
                toActivityForResult(SelectBussinessTripPersonActivity.class, bundle, 10);
                break;
            case R.id.iv_add_auditor:
                Bundle bundle2 = new Bundle();
                // count tells ChooseAuditMan how many approvers are fixed by the server.
                bundle2.putInt("count", count);
                bundle2.putParcelableArrayList("auditor", auditorList);
                toActivityForResult(ChooseAuditMan.class, bundle2, 20);
                break;
            case R.id.iv_add_processing_person:
                Bundle bundle1 = new Bundle();
                bundle1.putParcelableArrayList("processingPerson", processingPersonList);
                toActivityForResult(ProcessingPersonActivity.class, bundle1, 30);
                break;
            // A new row gets the same defaults as the first row in initView. It is not in
            // tripOrigin, so it counts as new when locking and when submitting.
            case R.id.layout_add_new_trip_info:
                BussinessTripInfoBean bussinessTripInfoBean = new BussinessTripInfoBean();
                bussinessTripInfoBean.setShowTransport(false);
                bussinessTripInfoBean.setTransport("plane");
                bussinessTripInfoBean.setTransportReason("方便快捷");
                bussinessTripInfoBean.setOneWay(false);
                bussinessTripInfoBean.setDepartCity("");
                bussinessTripInfoBean.setArrivalCity("");
                bussinessTripInfoBean.setDepartDate(0);
                bussinessTripInfoBean.setArrivalDate(0);
                bussinessTripInfoBean.setDepartTime("");
                bussinessTripInfoBean.setArrivalTime("");
                bussinessTripInfoBean.setTripRemark("");
                bussinessTripInfoBean.setStay(true);
                bussinessTripInfoBean.setDepartAirportCode("");
                bussinessTripInfoBean.setArrivalAirportCode("");
                bussinessTripInfoBean.setDepartCityCode("");
                bussinessTripInfoBean.setArrivalCityCode("");
                bussinessTripInfoBean.setModify(false);
                bussinessTripInfoBean.setInternationalTrip(false);
                bussinessTripInfoBean.setPlansList(new ArrayList<Plans>());
                infoList.add(bussinessTripInfoBean);
                infoAdapter.notifyDataSetChanged();
                break;
            // The background is dimmed to 0.5 alpha before the pop-up opens at the bottom. If the
            // pop-up was never built and no_cost_center is false, the tap does nothing.
            case R.id.layout_show_cost_center:
                if (no_cost_center) {
                    CommonUtil.showShortToast(BussinessTripApplyActivity.this, "企业未设置成本中心");
                } else {
                    if (popWindow != null) {
                        if (!popWindow.isShowing()) {
                            CommonUtil.backgroundAlpha(this, 0.5f);
                            popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
                break;
            case R.id.tv_submit:
                // submitBussinessTrip runs only when Apps.fastClick returns true.
                if (Apps.fastClick()) {
                    submitBussinessTrip();
                }
                break;
        }
    }

    /**
     * A result is used whenever data is non-null; resultCode is not checked. Each case replaces
     * its list or row fields, then refreshes the matching adapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                if (data != null) {
                    // The label text is cleared once the list view shows the chosen travellers.
                    lvSelectedPerson.setVisibility(View.VISIBLE);
                    tvAddBussinesstripPerson.setText("");
                    selectedList.clear();
                    ArrayList<CompanyBussinessTripPersonBean.ResultsBean> list = data.getParcelableArrayListExtra("selectPerson");
                    selectedList.addAll(list);
                    selectedAdapter.notifyDataSetChanged();
                }
                break;
            case 20:
                if (data != null) {
                    // Beans from ChooseAuditMan become auditor beans, with the user id stored as
                    // text. The add button is hidden whenever at least one approver came back.
                    ArrayList<ChooseAuditManBean.ResultsBean> list = (ArrayList<ChooseAuditManBean.ResultsBean>) data.getSerializableExtra("auditsPerson");
                    if (list.size() > 0) {
                        ivAddAuditor.setVisibility(View.GONE);
                    } else {
                        ivAddAuditor.setVisibility(View.VISIBLE);
                    }
                    auditorList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        TravelFixedAuditorBean.ResultsBean auditorBean = new TravelFixedAuditorBean.ResultsBean();
                        auditorBean.setAuditUserId(String.valueOf(list.get(i).getUserId()));
                        auditorBean.setNameCn(list.get(i).getNameCn());
                        auditorList.add(auditorBean);
                    }
                    // The current approval type goes with the list, so the adapter can show the
                    // matching layout.
                    auditorAdapter.setDataFlag(auditorList, flag);
                    auditorAdapter.notifyDataSetChanged();
                }
                break;
            case 30:
                if (data != null) {
                    // The returned list replaces the old one, and the add button is shown again
                    // only when nothing was chosen.
                    ArrayList<ProcessingPersonBean.ResultsBean> resultsBeans = data.getParcelableArrayListExtra("processingPerson");
                    if (resultsBeans.size() > 0) {
                        ivAddProcessingPerson.setVisibility(View.GONE);
                    } else {
                        ivAddProcessingPerson.setVisibility(View.VISIBLE);
                    }
                    processingPersonList.clear();
                    processingPersonList.addAll(resultsBeans);
                    processingPersonAdapter.setData(processingPersonList);
                    processingPersonAdapter.notifyDataSetChanged();
                }
                break;
            case 40:
                if (data != null) {
                    // This must run before the new departure flag is read; otherwise a flag left
                    // over from another row would leak into this row's international mark.
                    internationalFlagsFor(pos);
                    departureInternationalTrip = data.getBooleanExtra("internationalTrip", false);
                    // The picked city name and code overwrite only the departure side of the row
                    // at pos.
                    StaticDataParseBean staticDataParseBean = (StaticDataParseBean) data.getSerializableExtra("selectCity");
                    infoList.get(pos).setDepartCity(staticDataParseBean.getCityName());
                    infoList.get(pos).setDepartCityCode(staticDataParseBean.getCityCode());
                    // departureInternationalTrip and arrivalInternationalTrip are fields of the
                    // activity, not of the row; they are reset from the row when another row is
                    // picked for. The row is marked international when either the most recent
                    // departure pick or the most recent arrival pick was international.
                    if (departureInternationalTrip || arrivalInternationalTrip) {
                        infoList.get(pos).setInternationalTrip(true);
                    } else {
                        infoList.get(pos).setInternationalTrip(false);
                    }
                    infoAdapter.notifyDataSetChanged();
                    // pos goes back to -1 so a later result cannot be applied to this row by
                    // mistake.
                    pos = -1;
                }
                break;
            case 50:
                if (data != null) {
                    internationalFlagsFor(pos);
                    // Same as case 40, but for the arrival side. The departure flag is kept from
                    // the row's own mark, or from the latest departure pick on this row.
                    arrivalInternationalTrip = data.getBooleanExtra("internationalTrip", false);
                    StaticDataParseBean staticDataParseBean = (StaticDataParseBean) data.getSerializableExtra("selectCity");
                    infoList.get(pos).setArrivalCity(staticDataParseBean.getCityName());
                    infoList.get(pos).setArrivalCityCode(staticDataParseBean.getCityCode());
                    if (departureInternationalTrip || arrivalInternationalTrip) {
                        infoList.get(pos).setInternationalTrip(true);
                    } else {
                        infoList.get(pos).setInternationalTrip(false);
                    }
                    infoAdapter.notifyDataSetChanged();
                    pos = -1;
                }
                break;

        }
    }

    /**
     * Callback from the traveller adapter; it removes the tapped traveller by its index.
     */
    @Override
    public void onClick(View view, int position) {
        selectedList.remove(position);
        selectedAdapter.notifyDataSetChanged();
    }

    /**
     * An empty result sets no_cost_center. Otherwise the entry whose id equals resultsBean's id
     * gets flag "1", the others get "0", and the pop-up is built from the list.
     */
    @Override
    public void getCostCenter(CostCenterBean costCenterBean) {
        if (costCenterBean.getResults().size() <= 0) {
            no_cost_center = true;
        } else {
            for (int i = 0; i < costCenterBean.getResults().size(); i++) {
                if (resultsBean != null && resultsBean.getCostCenterId().equals(costCenterBean.getResults().get(i).getCostCenterId())) {
                    costCenterBean.getResults().get(i).setFlag("1");
                } else {
                    costCenterBean.getResults().get(i).setFlag("0");
                }
            }
            popWindow = new CostCenterPopWindow(this, this, costCenterBean.getResults(), this);
        }
    }

    /**
     * The fixed auditors are appended first, and count keeps their number. When re-applying,
     * approvers from the earlier order are added only when they are missing.
     */
    @Override
    public void getTravelFixedAuditor(TravelFixedAuditorBean travelFixedAuditorBean) {
        auditorList.addAll(travelFixedAuditorBean.getResults());
        count = auditorList.size();
        if (count > 0) {
            ivAddAuditor.setVisibility(View.GONE);
            if (travelOrderDetailsBean != null && travelOrderDetailsBean.getResults().getAuditModel() != null) {
                // add auditors of the previous order that are not among the fixed auditors
                for (int j = 0; j < travelOrderDetailsBean.getResults().getAuditModel().getAuditFlows().size(); j++) {
                    for (int i = 0; i < auditorList.size(); i++) {
                        if (travelOrderDetailsBean.getResults().getAuditModel().getAuditFlows().get(j).getAuditUserId().equals(auditorList.get(i).getAuditUserId())) {
                            break;
                        }
                        if (i == auditorList.size() - 1) {
                            TravelFixedAuditorBean.ResultsBean bean = new TravelFixedAuditorBean.ResultsBean();
                            bean.setNameCn(travelOrderDetailsBean.getResults().getAuditModel().getAuditFlows().get(j).getAuditUserName());
                            bean.setAuditUserId(travelOrderDetailsBean.getResults().getAuditModel().getAuditFlows().get(j).getAuditUserId());
                            auditorList.add(bean);
                        }
                    }
                }
            }
        } else {
            // Without fixed auditors, the earlier order's approvers are copied over as they are.
            // Without an earlier order, the user must add approvers by hand.
            if (travelOrderDetailsBean != null && travelOrderDetailsBean.getResults().getAuditModel() != null) {
                ivAddAuditor.setVisibility(View.GONE);
                auditorList.clear();
                for (int i = 0; i < travelOrderDetailsBean.getResults().getAuditModel().getAuditFlows().size(); i++) {
                    TravelFixedAuditorBean.ResultsBean bean = new TravelFixedAuditorBean.ResultsBean();
                    bean.setNameCn(travelOrderDetailsBean.getResults().getAuditModel().getAuditFlows().get(i).getAuditUserName());
                    bean.setAuditUserId(travelOrderDetailsBean.getResults().getAuditModel().getAuditFlows().get(i).getAuditUserId());
                    auditorList.add(bean);
                }
            } else {
                ivAddAuditor.setVisibility(View.VISIBLE);
            }
        }

        // The adapter is updated only when there is something to show.
        if (auditorList.size() != 0) {
            auditorAdapter.setDataFlag(auditorList, flag);
            auditorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When isAuditOpenNew is true, the approval type comes from a separate getConfiguration reply.
     * Otherwise it is read here, and only when auditing is open, so flag may keep its old value
     * (initially null).
     */
    @Override
    public void getEnterpriseConfiguration(EnterpriseConfigurationBean enterpriseConfigurationBean) {
        EnterpriseConfigurationBean.ResultsBean.MapBean mapBean = enterpriseConfigurationBean.getResults().getMap();
        if (mapBean.isAuditOpenNew()) {
            mPresenter.getConfiguration();
        } else {
            if (mapBean.isIsAuditOpen()) {
                flag = mapBean.getAuditFlowType();
            }
            if ("1".equals(flag)) {
                SpannableString spannableString = new SpannableString("当前审批流程为会签: 审批人逐级审批, 全部通过则为通过");
                // The red span covers characters 7 and 8 of the hint, the two characters that name
                // the approval type.
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 7, 9, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAuditorStyle.setText(spannableString);
            } else {
                SpannableString spannableString = new SpannableString("当前审批流程为或签: 审批人中任意一个审批人通过则为通过");
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 7, 9, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAuditorStyle.setText(spannableString);
            }
        }
        // When this setting is false, the section is hidden and the list is cleared, so judg does
        // not require handlers and submit sends none.
        if (mapBean.isOrderMustByBooker()) {
            layoutProcessingPerson.setVisibility(View.VISIBLE);
        } else {
            layoutProcessingPerson.setVisibility(View.GONE);
            processingPersonList.clear();
            processingPersonAdapter.setData(processingPersonList);
            processingPersonAdapter.notifyDataSetChanged();
        }
        mDiaLogloading.setMsg("获取固定审批人中");
        // The last step of the configuration chain loads the fixed auditors for the "TRAVEL_ORDER"
        // type.
        mPresenter.getTravelFixedAuditor("TRAVEL_ORDER", "");
    }

    /**
     * Code "200" closes the screen. Code "535" means the advance-booking rule blocked the order:
     * either a reason must be picked in the dialog, or a toast shows the required number of days
     * ahead. Any other code shows the server's "msg".
     */
    @Override
    public void travelApply(String body) {
        try {
            JSONObject bean = new JSONObject(body);
            if ("200".equals(bean.getString("code"))) {
                CommonUtil.showShortToast(BussinessTripApplyActivity.this, "出差单提交成功");
                finish();
            } else if ("535".equals(bean.getString("code"))) {
                // Cleared first, so the codes from an earlier "535" reply are not shown twice in
                // the dialog.
                reasonList.clear();
                BussinessTripFailBean bussinessTripFailBean = new GsonParse<BussinessTripFailBean>() {
                }.respData(body);
                if (bussinessTripFailBean.getResults().getApplyUserLevel().isReasonOpen()) {
                    for (int i = 0; i < bussinessTripFailBean.getResults().getApplyUserLevel().getAdvanceReasons().size(); i++) {
                        reasonList.add(bussinessTripFailBean.getResults().getApplyUserLevel().getAdvanceReasons().get(i));
                    }
                    showdialog();

                } else {
                    CommonUtil.showShortToast(BussinessTripApplyActivity.this, "贵司已开启机票提前" + bussinessTripFailBean.getResults().getApplyUserLevel().getFlightDay() +
                            "天预订限制不能申请，请修改出发日期后再继续提交");
                }
            } else {
                CommonUtil.showShortToast(BussinessTripApplyActivity.this, bean.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like travelApply, but on success it also closes the activities above
     * BussinessTripManagementActivity through ActivityStack before finishing.
     */
    @Override
    public void travelUpdate(String s) {
        try {
            JSONObject bean = new JSONObject(s);
            if ("200".equals(bean.getString("code"))) {
                CommonUtil.showShortToast(BussinessTripApplyActivity.this, "修改出差单成功");
                ActivityStack.getInstance().finishToActivity(BussinessTripManagementActivity.class, true);
                finish();
            } else if ("535".equals(bean.getString("code"))) {
                reasonList.clear();
                BussinessTripFailBean bussinessTripFailBean = new GsonParse<BussinessTripFailBean>() {
                }.respData(s);
                if (bussinessTripFailBean.getResults().getApplyUserLevel().isReasonOpen()) {
                    for (int i = 0; i < bussinessTripFailBean.getResults().getApplyUserLevel().getAdvanceReasons().size(); i++) {
                        reasonList.add(bussinessTripFailBean.getResults().getApplyUserLevel().getAdvanceReasons().get(i));
                    }
                    showdialog();
                } else {
                    CommonUtil.showShortToast(BussinessTripApplyActivity.this, "贵司已开启机票提前" + bussinessTripFailBean.getResults().getApplyUserLevel().getFlightDay() +
                            "天预订限制不能申请，请修改出发日期后再继续提交");
                }
            } else {
                CommonUtil.showShortToast(BussinessTripApplyActivity.this, bean.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The picker allows times from the server time up to ten years later, and opens on the device
     * clock. The picker is built here, so a date tap opens it only after this reply; dialogflag
     * and the tag chosen here decide which branch of onDateSet handles the result.
     */
    @Override
    public void getSystemDate(SystemDateBean bean) {
        SystemDate = bean.getResults();
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("请选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("")
                .setCyclic(false)
                .setMinMillseconds(Long.parseLong(bean.getResults()))
                .setMaxMillseconds(Long.parseLong(bean.getResults()) + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.main))
                .setType(Type.YEAR_MONTH_DAY_HOUR)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        if (dialogflag.equals("start")) {
            mDialogAll.show(getSupportFragmentManager(), "start");
            dialogflag = "";
        } else if (dialogflag.equals("end")) {
            mDialogAll.show(getSupportFragmentManager(), "end");
            dialogflag = "";
        } else if (dialogflag.equals("trip_date")) {
            mDialogAll.show(getSupportFragmentManager(), "trip_date");
            dialogflag = "";
        }

        // When re-applying, the first reply replaces the default row with copies of the earlier
        // trips.
        if (getIntent().getStringExtra("re_apply") != null) {
            if (isFirst) {
                isFirst = false;
                infoList.clear();
                for (int i = 0; i < travelOrderDetailsBean.getResults().getTrips().size(); i++) {
                    BussinessTripInfoBean bussinessTripInfoBean = new BussinessTripInfoBean();
                    bussinessTripInfoBean.setShowTransport(false);
                    bussinessTripInfoBean.setTransport(travelOrderDetailsBean.getResults().getTrips().get(i).getTransport());
                    bussinessTripInfoBean.setTransportReason(travelOrderDetailsBean.getResults().getTrips().get(i).getTransportReason());
                    bussinessTripInfoBean.setOneWay(travelOrderDetailsBean.getResults().getTrips().get(i).isOneWay());
                    bussinessTripInfoBean.setDepartCity(travelOrderDetailsBean.getResults().getTrips().get(i).getDepartCity());
                    bussinessTripInfoBean.setArrivalCity(travelOrderDetailsBean.getResults().getTrips().get(i).getArrivalCity());
                    bussinessTripInfoBean.setTransportReason(travelOrderDetailsBean.getResults().getTrips().get(i).getTransportReason());

                    // As onDateSet and judg use it, compareTime(a, b) being true means a does not
                    // come after b. An earlier departure that is not after the server time is
                    // moved to that time. Example: an earlier departure yesterday, with server
                    // time today at 14:xx, becomes today with hour "14".
                    if (DateTransformationUtils.compareTime(travelOrderDetailsBean.getResults().getTrips().get(i).getDepartDate(), Long.parseLong(SystemDate))) {
                        bussinessTripInfoBean.setDepartDate(Long.parseLong(SystemDate));
                        bussinessTripInfoBean.setDepartTime(DateTransformationUtils.getTime(Long.parseLong(SystemDate), "HH"));
                    } else {
                        // In this branch compareTime is false, so the conditional gives the
                        // earlier trip's own departure date.
                        bussinessTripInfoBean.setDepartDate(DateTransformationUtils.compareTime(travelOrderDetailsBean.getResults().getTrips().get(i).getDepartDate(), Long.parseLong(SystemDate)) ? Long.parseLong(SystemDate) : travelOrderDetailsBean.getResults().getTrips().get(i).getDepartDate());
                        bussinessTripInfoBean.setDepartTime(travelOrderDetailsBean.getResults().getTrips().get(i).getDepartTime());
                    }

                    if (DateTransformationUtils.compareTime(travelOrderDetailsBean.getResults().getTrips().get(i).getArrivalDate(), Long.parseLong(SystemDate))) {
                        bussinessTripInfoBean.setArrivalDate(Long.parseLong(SystemDate));
                        bussinessTripInfoBean.setArrivalTime(DateTransformationUtils.getTime(Long.parseLong(SystemDate), "HH"));
                    } else {
                        bussinessTripInfoBean.setArrivalDate(DateTransformationUtils.compareTime(travelOrderDetailsBean.getResults().getTrips().get(i).getArrivalDate(), Long.parseLong(SystemDate)) ? Long.parseLong(SystemDate) : travelOrderDetailsBean.getResults().getTrips().get(i).getArrivalDate());
                        bussinessTripInfoBean.setArrivalTime(travelOrderDetailsBean.getResults().getTrips().get(i).getArrivalTime());
                    }

                    bussinessTripInfoBean.setTripRemark(travelOrderDetailsBean.getResults().getTrips().get(i).getTripRemark());
                    bussinessTripInfoBean.setStay(travelOrderDetailsBean.getResults().getTrips().get(i).isStay());
                    // Airport codes are not carried over and are sent as "".
                    bussinessTripInfoBean.setDepartAirportCode("");
                    bussinessTripInfoBean.setArrivalAirportCode("");
                    bussinessTripInfoBean.setDepartCityCode(travelOrderDetailsBean.getResults().getTrips().get(i).getDepartCityCode());
                    bussinessTripInfoBean.setArrivalCityCode(travelOrderDetailsBean.getResults().getTrips().get(i).getArrivalCityCode());
                    // Each plan is copied into a new Plans object, so edits on this screen go into
                    // the copies.
                    List<Plans> list = new ArrayList<>();
                    for (int j = 0; j < travelOrderDetailsBean.getResults().getTrips().get(i).getPlans().size(); j++) {
                        Plans plans = new Plans();
                        plans.setVisitor(travelOrderDetailsBean.getResults().getTrips().get(i).getPlans().get(j).getVisitor());
                        plans.setPlanContent(travelOrderDetailsBean.getResults().getTrips().get(i).getPlans().get(j).getPlanContent());
                        plans.setPlanTime(travelOrderDetailsBean.getResults().getTrips().get(i).getPlans().get(j).getPlanTime());
                        list.add(plans);
                    }
                    bussinessTripInfoBean.setPlansList(list);
                    // Rows whose earlier trip already has orders are marked as modified in update
                    // mode.
                    if (travelOrderDetailsBean.getResults().getTrips().get(i).getOrders().size() > 0 && from.equals("2")) {
                        bussinessTripInfoBean.setModify(true);
                    } else {
                        bussinessTripInfoBean.setModify(false);
                    }
                    // The key is the bean's identity. Deleting or inserting rows does not change
                    // which earlier trip a row maps to.
                    tripOrigin.put(bussinessTripInfoBean, i);
                    infoList.add(bussinessTripInfoBean);
                }
                infoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called when the server time request fails. It falls back to the device clock and does the
     * same picker setup and first-time trip loading as getSystemDate.
     */
    @Override
    public void getSystemDateFalse() {
        SystemDate = DateTransformationUtils.timeStamp();
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("请选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("")
                .setCyclic(false)
                .setMinMillseconds(Long.parseLong(SystemDate))
                .setMaxMillseconds(Long.parseLong(SystemDate) + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.main))
                .setType(Type.YEAR_MONTH_DAY_HOUR)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        if (dialogflag.equals("start")) {
            mDialogAll.show(getSupportFragmentManager(), "start");
            dialogflag = "";
        } else if (dialogflag.equals("end")) {
            mDialogAll.show(getSupportFragmentManager(), "end");
            dialogflag = "";
        } else if (dialogflag.equals("trip_date")) {
            mDialogAll.show(getSupportFragmentManager(), "trip_date");
            dialogflag = "";
        }

        // The same one-time loading of the earlier trips as in getSystemDate, based on the device
        // time.
        if (getIntent().getStringExtra("re_apply") != null) {
            if (isFirst) {
                isFirst = false;
                infoList.clear();
                for (int i = 0; i < travelOrderDetailsBean.getResults().getTrips().size(); i++) {
                    BussinessTripInfoBean bussinessTripInfoBean = new BussinessTripInfoBean();
                    bussinessTripInfoBean.setShowTransport(false);
                    bussinessTripInfoBean.setTransport(travelOrderDetailsBean.getResults().getTrips().get(i).getTransport());
                    bussinessTripInfoBean.setTransportReason(travelOrderDetailsBean.getResults().getTrips().get(i).getTransportReason());
                    bussinessTripInfoBean.setOneWay(travelOrderDetailsBean.getResults().getTrips().get(i).isOneWay());
                    bussinessTripInfoBean.setDepartCity(travelOrderDetailsBean.getResults().getTrips().get(i).getDepartCity());
                    bussinessTripInfoBean.setArrivalCity(travelOrderDetailsBean.getResults().getTrips().get(i).getArrivalCity());


                    if (DateTransformationUtils.compareTime(travelOrderDetailsBean.getResults().getTrips().get(i).getDepartDate(), Long.parseLong(SystemDate))) {
                        bussinessTripInfoBean.setDepartDate(Long.parseLong(SystemDate));
                        bussinessTripInfoBean.setDepartTime(DateTransformationUtils.getTime(Long.parseLong(SystemDate), "HH"));
                    } else {
                        bussinessTripInfoBean.setDepartDate(DateTransformationUtils.compareTime(travelOrderDetailsBean.getResults().getTrips().get(i).getDepartDate(), Long.parseLong(SystemDate)) ? Long.parseLong(SystemDate) : travelOrderDetailsBean.getResults().getTrips().get(i).getDepartDate());
                        bussinessTripInfoBean.setDepartTime(travelOrderDetailsBean.getResults().getTrips().get(i).getDepartTime());
                    }

                    if (DateTransformationUtils.compareTime(travelOrderDetailsBean.getResults().getTrips().get(i).getArrivalDate(), Long.parseLong(SystemDate))) {
                        bussinessTripInfoBean.setArrivalDate(Long.parseLong(SystemDate));
                        bussinessTripInfoBean.setArrivalTime(DateTransformationUtils.getTime(Long.parseLong(SystemDate), "HH"));
                    } else {
                        bussinessTripInfoBean.setArrivalDate(DateTransformationUtils.compareTime(travelOrderDetailsBean.getResults().getTrips().get(i).getArrivalDate(), Long.parseLong(SystemDate)) ? Long.parseLong(SystemDate) : travelOrderDetailsBean.getResults().getTrips().get(i).getArrivalDate());
                        bussinessTripInfoBean.setArrivalTime(travelOrderDetailsBean.getResults().getTrips().get(i).getArrivalTime());
                    }

                    bussinessTripInfoBean.setTripRemark(travelOrderDetailsBean.getResults().getTrips().get(i).getTripRemark());
                    bussinessTripInfoBean.setStay(travelOrderDetailsBean.getResults().getTrips().get(i).isStay());
                    bussinessTripInfoBean.setDepartAirportCode("");
                    bussinessTripInfoBean.setArrivalAirportCode("");
                    bussinessTripInfoBean.setDepartCityCode(travelOrderDetailsBean.getResults().getTrips().get(i).getDepartCityCode());
                    bussinessTripInfoBean.setArrivalCityCode(travelOrderDetailsBean.getResults().getTrips().get(i).getArrivalCityCode());
                    List<Plans> list = new ArrayList<>();
                    for (int j = 0; j < travelOrderDetailsBean.getResults().getTrips().get(i).getPlans().size(); j++) {
                        Plans plans = new Plans();
                        plans.setVisitor(travelOrderDetailsBean.getResults().getTrips().get(i).getPlans().get(j).getVisitor());
                        plans.setPlanContent(travelOrderDetailsBean.getResults().getTrips().get(i).getPlans().get(j).getPlanContent());
                        plans.setPlanTime(travelOrderDetailsBean.getResults().getTrips().get(i).getPlans().get(j).getPlanTime());
                        list.add(plans);
                    }
                    bussinessTripInfoBean.setPlansList(list);
                    if (travelOrderDetailsBean.getResults().getTrips().get(i).getOrders().size() > 0 && from.equals("2")) {
                        bussinessTripInfoBean.setModify(true);
                    } else {
                        bussinessTripInfoBean.setModify(false);
                    }
                    tripOrigin.put(bussinessTripInfoBean, i);
                    infoList.add(bussinessTripInfoBean);
                }
                infoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * When a city is picked for another row than the one the two international flags belong to,
     * both flags start again from that row's own mark.
     */
    private void internationalFlagsFor(int position) {
        // Example: the flags belong to row 0, and an arrival is now picked for row 2, which is not
        // international. Both flags become false and internationalPos becomes 2, so row 0's
        // departure flag cannot mark row 2.
        if (position != internationalPos) {
            departureInternationalTrip = arrivalInternationalTrip = infoList.get(position).isInternationalTrip();
            internationalPos = position;
        }
    }

    /**
     * Rows not loaded from the earlier order, such as newly added ones, return Integer.MAX_VALUE.
     * That makes every "index < size" check fail, so such rows are treated as new.
     */
    private int originTrip(int position) {
        Integer index = tripOrigin.get(infoList.get(position));
        return index == null ? Integer.MAX_VALUE : index;
    }

    /**
     * With non-null results, the approval type comes from isActualValue and the hint text is
     * redrawn. With null results, flag and the hint stay as they were.
     */
    @Override
    public void getConfiguration(AuditTypeBean bean) {
        if (bean.getResults() != null) {
            flag = bean.getResults().isActualValue();
            if ("1".equals(flag)) {
                SpannableString spannableString = new SpannableString("当前审批流程为会签: 审批人逐级审批, 全部通过则为通过");
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 7, 9, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAuditorStyle.setText(spannableString);
            } else {
                SpannableString spannableString = new SpannableString("当前审批流程为或签: 审批人中任意一个审批人通过则为通过");
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 7, 9, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAuditorStyle.setText(spannableString);
            }
        }


    }

    @Override
    public void onClick(View view, CostCenterBean.ResultsBean costCenterName, int position) {
        // A null pick leaves the current text and resultsBean unchanged.
        if (costCenterName != null) {
            tvCostCenter.setText(costCenterName.getCostCenterName());
            resultsBean = costCenterName;
        }
    }

    /**
     * Called from the add item inside the auditor adapter; it opens the same picker with the same
     * request code as the header button.
     */
    @Override
    public void addAuditor(View view) {
        Bundle bundle2 = new Bundle();
        bundle2.putInt("count", count);
        bundle2.putParcelableArrayList("auditor", auditorList);
        toActivityForResult(ChooseAuditMan.class, bundle2, 20);
    }

    /**
     * Called from the processing-person adapter; it uses request code 30, like the header button.
     */
    @Override
    public void addProcessingPerson(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("processingPerson", processingPersonList);
        toActivityForResult(ProcessingPersonActivity.class, bundle, 30);
    }


    /**
     * Caches the views of one trip row. It is stored as the row view's tag so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        TextView tvTripInfoTitle;
        LinearLayout layoutTravelMode;
        TextView tvSelectTravelMode;
        TextView tvDelectTripInfo;
        TextView tvTravelModePlane;
        TextView tvTravelModeTrain;
        TextView tvTravelModeCar;
        TextView tvTravelModeNone;
        TextView tvStartTime;
        TextView tvEndTime;
        LinearLayout layoutStartTime;
        LinearLayout layoutEndTime;
        LinearLayout layoutSelectTravelMode;
        ImageView ivSelectTravelMode;
        TextView tvSelectDepartCity;
        TextView tvSelectArrivalCity;
        RadioButton rbConvenientQuick;
        RadioButton rbCheapness;
        RadioButton rbOther;
        RadioButton rbGoBack;
        RadioButton rbOneWay;
        RadioButton rbYes;
        RadioButton rbNo;
        NoScrollListview lv_trip_briefly;
        EditText etTripTransportReason;
        EditText etTripRemark;
        TextView tv_briefly_add;
        LinearLayout layoutOneWay;
        LinearLayout layoutTravelReason;
        View viewTravelReason;
        View viewOneWay;
    }

    /**
     * The dialog's tag, set when it was shown, decides the branch. pos, or father_pos with
     * trip_pos, must have been set by the tap that asked for the date.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        if (timePickerView.getTag().equals("start")) {
            // A new start date clears the arrival date to 0, so an end date that may now be too
            // early must be picked again.
            infoList.get(pos).setDepartDate(millseconds);
            infoList.get(pos).setDepartTime(DateTransformationUtils.getTime(millseconds, "HH"));
            infoAdapter.notifyDataSetChanged();
            infoList.get(pos).setArrivalDate(0);
            pos = -1;
        } else if (timePickerView.getTag().equals("end")) {
            // The end time is accepted only when the departure does not come after it; otherwise
            // the old end stays and a toast is shown.
            if (DateTransformationUtils.compareTime(infoList.get(pos).getDepartDate(), millseconds)) {
                infoList.get(pos).setArrivalDate(millseconds);
                infoList.get(pos).setArrivalTime(DateTransformationUtils.getTime(millseconds, "HH"));
            } else {
                CommonUtil.showShortToast(BussinessTripApplyActivity.this, "结束日期不能早于开始日期");
            }
            infoAdapter.notifyDataSetChanged();
            pos = -1;
        } else if (timePickerView.getTag().equals("trip_date")) {
            // The plan time is stored as formatted text, not as milliseconds; judg only checks
            // that it is not empty.
            infoList.get(father_pos).getPlansList().get(trip_pos).setPlanTime(DateTransformationUtils.getTime(millseconds, "yyyy-MM-dd HH:mm"));
            infoAdapter.notifyDataSetChanged();
            trip_pos = -1;
            father_pos = -1;
        }
    }

    /**
     * Draws infoList directly. The click handlers in each row change the row's bean and then call
     * notifyDataSetChanged to redraw.
     */
    public class BussinessTripInfoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return infoList.size();
        }

        @Override
        public Object getItem(int position) {
            return infoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids shift when a row above is deleted.
            return position;
        }

        /**
         * Binds one trip row. It swaps text watchers so a recycled EditText writes into the right
         * bean, shows the bean's values, wires the click handlers to this position, and then
         * enables or disables the controls by the lock rules.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflating with a null parent means the layout root's layout parameters are not
                // applied.
                convertView = LayoutInflater.from(BussinessTripApplyActivity.this).inflate(R.layout
                                .seven_bussiness_trip_new_trip_info,
                        null);
                viewHolder.tvTripInfoTitle = convertView.findViewById(R.id.tv_trip_info_title);
                viewHolder.layoutTravelMode = convertView.findViewById(R.id.layout_travel_mode);
                viewHolder.tvSelectTravelMode = convertView.findViewById(R.id.tv_select_travel_mode);
                viewHolder.tvDelectTripInfo = convertView.findViewById(R.id.tv_delect_trip_info);
                viewHolder.tvTravelModePlane = convertView.findViewById(R.id.tv_travel_mode_plane);
                viewHolder.tvTravelModeTrain = convertView.findViewById(R.id.tv_travel_mode_train);
                viewHolder.tvTravelModeCar = convertView.findViewById(R.id.tv_travel_mode_car);
                viewHolder.tvTravelModeNone = convertView.findViewById(R.id.tv_travel_mode_none);
                viewHolder.tvStartTime = convertView.findViewById(R.id.tv_start_time);
                viewHolder.tvEndTime = convertView.findViewById(R.id.tv_end_time);
                viewHolder.layoutStartTime = convertView.findViewById(R.id.layout_start_time);
                viewHolder.layoutEndTime = convertView.findViewById(R.id.layout_end_time);
                viewHolder.layoutSelectTravelMode = convertView.findViewById(R.id.layout_select_travel_mode);
                viewHolder.ivSelectTravelMode = convertView.findViewById(R.id.iv_select_travel_mode);
                viewHolder.tvSelectDepartCity = convertView.findViewById(R.id.tv_select_depart_city);
                viewHolder.tvSelectArrivalCity = convertView.findViewById(R.id.tv_select_arrival_city);
                viewHolder.rbConvenientQuick = convertView.findViewById(R.id.rb_convenient_quick);
                viewHolder.rbCheapness = convertView.findViewById(R.id.rb_cheapness);
                viewHolder.rbOther = convertView.findViewById(R.id.rb_other);
                viewHolder.etTripTransportReason = convertView.findViewById(R.id.et_trip_transport_reason);
                viewHolder.rbGoBack = convertView.findViewById(R.id.rb_go_back);
                viewHolder.rbOneWay = convertView.findViewById(R.id.rb_one_way);
                viewHolder.rbYes = convertView.findViewById(R.id.rb_yes);
                viewHolder.rbNo = convertView.findViewById(R.id.rb_no);
                viewHolder.etTripRemark = convertView.findViewById(R.id.et_trip_remark);
                viewHolder.tv_briefly_add = convertView.findViewById(R.id.tv_briefly_add);
                viewHolder.lv_trip_briefly = convertView.findViewById(R.id.lv_trip_briefly);
                viewHolder.layoutOneWay = convertView.findViewById(R.id.layout_one_way);
                viewHolder.layoutTravelReason = convertView.findViewById(R.id.layout_travel_reason);
                viewHolder.viewTravelReason = convertView.findViewById(R.id.view_travel_reson);
                viewHolder.viewOneWay = convertView.findViewById(R.id.view_one_way);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The row title numbers rows from 1.
            viewHolder.tvTripInfoTitle.setText("行程明细" + "(" + (position + 1) + ")");

            // Declared final so the watchers below write into this row's bean, even if the view is
            // later recycled for another row.
            final BussinessTripInfoBean bussinessTripInfoBean = infoList.get(position);

            // The previous watcher is kept in the view's tag and removed here. Without this, a
            // recycled EditText would keep writing into the bean of the row it showed before.
            if (viewHolder.etTripRemark.getTag() instanceof TextWatcher) {
                viewHolder.etTripRemark.removeTextChangedListener((TextWatcher) viewHolder.etTripRemark.getTag());
            }

            TextWatcher twRemark = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s)) {
                        bussinessTripInfoBean.setTripRemark("");
                    } else {
                        bussinessTripInfoBean.setTripRemark(s.toString());
                    }
                }
            };
            viewHolder.etTripRemark.addTextChangedListener(twRemark);
            viewHolder.etTripRemark.setTag(twRemark);

            // Each bind registers the remark field for a context menu with the activity.
            registerForContextMenu(viewHolder.etTripRemark);

            if (viewHolder.etTripTransportReason.getTag() instanceof TextWatcher) {
                viewHolder.etTripTransportReason.removeTextChangedListener((TextWatcher) viewHolder.etTripTransportReason.getTag());
            }

            // Clearing the field sets the reason to the "other" label, not to "", so judg's length
            // check and submit still get a value.
            TextWatcher twTransport = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s)) {
                        bussinessTripInfoBean.setTransportReason("其他");
                    } else {
                        bussinessTripInfoBean.setTransportReason(s.toString());
                    }

                }
            };
            viewHolder.etTripTransportReason.addTextChangedListener(twTransport);
            viewHolder.etTripTransportReason.setTag(twTransport);

            // isShowTransport decides whether the panel for choosing the transport is open.
            if (infoList.get(position).isShowTransport()) {
                viewHolder.layoutTravelMode.setVisibility(View.VISIBLE);
            } else {
                viewHolder.layoutTravelMode.setVisibility(View.GONE);
            }
            // Each transport value sets its icon and label. "none" also hides the reason and
            // one-way sections; an unknown value leaves whatever the recycled view showed.
            if (!TextUtils.isEmpty(infoList.get(position).getTransport())) {
                if ("plane".equals(infoList.get(position).getTransport())) {
                    viewHolder.ivSelectTravelMode.setImageResource(R.drawable.seven_travel_plane);
                    viewHolder.tvSelectTravelMode.setText("飞机");
                    viewHolder.layoutTravelReason.setVisibility(View.VISIBLE);
                    viewHolder.layoutOneWay.setVisibility(View.VISIBLE);
                    viewHolder.viewTravelReason.setVisibility(View.VISIBLE);
                    viewHolder.viewOneWay.setVisibility(View.VISIBLE);
                } else if ("train".equals(infoList.get(position).getTransport())) {
                    viewHolder.ivSelectTravelMode.setImageResource(R.drawable.seven_travel_train);
                    viewHolder.tvSelectTravelMode.setText("火车");
                    viewHolder.layoutTravelReason.setVisibility(View.VISIBLE);
                    viewHolder.layoutOneWay.setVisibility(View.VISIBLE);
                    viewHolder.viewTravelReason.setVisibility(View.VISIBLE);
                    viewHolder.viewOneWay.setVisibility(View.VISIBLE);
                } else if ("汽车".equals(infoList.get(position).getTransport())) {
                    viewHolder.ivSelectTravelMode.setImageResource(R.drawable.seven_travel_car);
                    viewHolder.tvSelectTravelMode.setText("汽车");
                    viewHolder.layoutTravelReason.setVisibility(View.VISIBLE);
                    viewHolder.layoutOneWay.setVisibility(View.VISIBLE);
                    viewHolder.viewTravelReason.setVisibility(View.VISIBLE);
                    viewHolder.viewOneWay.setVisibility(View.VISIBLE);
                } else if ("none".equals(infoList.get(position).getTransport())) {
                    viewHolder.ivSelectTravelMode.setImageResource(R.drawable.seven_travel_other);
                    viewHolder.tvSelectTravelMode.setText("无");
                    viewHolder.layoutTravelReason.setVisibility(View.GONE);
                    viewHolder.layoutOneWay.setVisibility(View.GONE);
                    viewHolder.viewTravelReason.setVisibility(View.GONE);
                    viewHolder.viewOneWay.setVisibility(View.GONE);
                }
            }

            // Any reason other than the two presets counts as "other" and is shown in the edit
            // box. Example: the "other" label set by an empty box checks rbOther and puts that
            // label in the box.
            if ("方便快捷".equals(infoList.get(position).getTransportReason())) {
                viewHolder.rbConvenientQuick.setChecked(true);
                viewHolder.rbCheapness.setChecked(false);
                viewHolder.rbOther.setChecked(false);
                viewHolder.etTripTransportReason.setVisibility(View.GONE);
            } else if ("价格便宜".equals(infoList.get(position).getTransportReason())) {
                viewHolder.rbConvenientQuick.setChecked(false);
                viewHolder.rbCheapness.setChecked(true);
                viewHolder.rbOther.setChecked(false);
                viewHolder.etTripTransportReason.setVisibility(View.GONE);
            } else {
                viewHolder.rbConvenientQuick.setChecked(false);
                viewHolder.rbCheapness.setChecked(false);
                viewHolder.rbOther.setChecked(true);
                viewHolder.etTripTransportReason.setVisibility(View.VISIBLE);
                // The watcher is already attached, so this setText writes the same reason back
                // into the bean.
                viewHolder.etTripTransportReason.setText(infoList.get(position).getTransportReason());
            }
            if (!TextUtils.isEmpty(infoList.get(position).getDepartCity())) {
                viewHolder.tvSelectDepartCity.setText(infoList.get(position).getDepartCity());
            } else {
                viewHolder.tvSelectDepartCity.setText("请选择");
            }
            if (!TextUtils.isEmpty(infoList.get(position).getArrivalCity())) {
                viewHolder.tvSelectArrivalCity.setText(infoList.get(position).getArrivalCity());
            } else {
                viewHolder.tvSelectArrivalCity.setText("请选择");
            }
            // A date of 0 means unset. A set date shows as "yyyy-MM-dd" plus the stored hour and
            // the hour suffix.
            if (infoList.get(position).getDepartDate() > 0) {
                viewHolder.tvStartTime.setText(DateTransformationUtils.getTime(infoList.get(position).getDepartDate(), "yyyy-MM-dd") + " " + infoList.get(position).getDepartTime() + "时");
            } else {
                viewHolder.tvStartTime.setText("请选择");
            }

            if (infoList.get(position).getArrivalDate() > 0) {
                viewHolder.tvEndTime.setText(DateTransformationUtils.getTime(infoList.get(position).getArrivalDate(), "yyyy-MM-dd") + " " + infoList.get(position).getArrivalTime() + "时");
            } else {
                viewHolder.tvEndTime.setText("请选择");
            }
            if (infoList.get(position).getDepartDate() > 0 && infoList.get(position).getArrivalDate() > 0) {
                // a trip that starts and ends on the same day needs no stay
                if (DateTransformationUtils.getTime(infoList.get(position).getDepartDate(), "yyyy-MM-dd").equals(DateTransformationUtils.getTime(infoList.get(position).getArrivalDate(), "yyyy-MM-dd"))) {
                    // This also changes the bean, so a trip with the same start and end day is
                    // submitted with stay=false.
                    infoList.get(position).setStay(false);
                    viewHolder.rbYes.setEnabled(false);
                    viewHolder.rbNo.setEnabled(false);
                } else {
                    viewHolder.rbYes.setEnabled(true);
                }
            }
            if (!TextUtils.isEmpty(infoList.get(position).getTripRemark())) {
                viewHolder.etTripRemark.setText(infoList.get(position).getTripRemark());
            } else {
                viewHolder.etTripRemark.setText("");
            }
            // The remark shown is written back trimmed, so leading and trailing spaces are dropped
            // each time the row is drawn.
            infoList.get(position).setTripRemark(viewHolder.etTripRemark.getText().toString().trim());
            if (infoList.get(position).isOneWay()) {
                viewHolder.rbOneWay.setChecked(true);
                viewHolder.rbGoBack.setChecked(false);
            } else {
                viewHolder.rbOneWay.setChecked(false);
                viewHolder.rbGoBack.setChecked(true);
            }

            if (infoList.get(position).isStay()) {
                viewHolder.rbYes.setChecked(true);
                viewHolder.rbNo.setChecked(false);
            } else {
                viewHolder.rbYes.setChecked(false);
                viewHolder.rbNo.setChecked(true);
            }
            // The first row has no delete button, so the form keeps at least one trip.
            if (position == 0) {
                viewHolder.tvDelectTripInfo.setVisibility(View.GONE);
            } else {
                viewHolder.tvDelectTripInfo.setVisibility(View.VISIBLE);
            }

            viewHolder.layoutSelectTravelMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The panel's current visibility decides the new flag; the redraw then shows
                    // or hides it.
                    if (viewHolder.layoutTravelMode.getVisibility() == View.VISIBLE) {
                        infoList.get(position).setShowTransport(false);
                    } else {
                        infoList.get(position).setShowTransport(true);
                    }
                    notifyDataSetChanged();
                }
            });

            viewHolder.tvDelectTripInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows after this one shift down by one, so the international flags no longer
                    // point at the right row and are reset. tripOrigin keeps mapping the remaining
                    // beans.
                    infoList.remove(position);
                    internationalPos = -1;
                    notifyDataSetChanged();
                }
            });

            // The city pickers depend on the transport (train uses ChooseCityTrainActivity), so
            // switching mode clears both cities and their codes. The international mark is left as
            // it was.
            viewHolder.tvTravelModePlane.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoList.get(position).setTransport("plane");
                    infoList.get(position).setShowTransport(false);
                    infoList.get(position).setDepartCity("");
                    infoList.get(position).setDepartCityCode("");
                    infoList.get(position).setDepartAirportCode("");
                    infoList.get(position).setArrivalCity("");
                    infoList.get(position).setArrivalCityCode("");
                    infoList.get(position).setArrivalAirportCode("");
                    notifyDataSetChanged();
                }
            });
            viewHolder.tvTravelModeTrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoList.get(position).setTransport("train");
                    infoList.get(position).setShowTransport(false);
                    infoList.get(position).setDepartCity("");
                    infoList.get(position).setDepartCityCode("");
                    infoList.get(position).setDepartAirportCode("");
                    infoList.get(position).setArrivalCity("");
                    infoList.get(position).setArrivalCityCode("");
                    infoList.get(position).setArrivalAirportCode("");
                    notifyDataSetChanged();
                }
            });
            // Car travel cannot be chosen; the tap only shows a toast.
            viewHolder.tvTravelModeCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtil.showShortToast(BaseActivity.context, "暂无汽车出行");
                }
            });
            viewHolder.tvTravelModeNone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoList.get(position).setTransport("none");
                    infoList.get(position).setShowTransport(false);
                    infoList.get(position).setDepartCity("");
                    infoList.get(position).setDepartCityCode("");
                    infoList.get(position).setDepartAirportCode("");
                    infoList.get(position).setArrivalCity("");
                    infoList.get(position).setArrivalCityCode("");
                    infoList.get(position).setArrivalAirportCode("");
                    notifyDataSetChanged();
                }
            });
            // The picker is built in the system-date reply, which sees dialogflag "start" and uses
            // pos to find this row.
            viewHolder.layoutStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.getSystemDate();
                    dialogflag = "start";
                    pos = position;
                }
            });
            viewHolder.layoutEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An end date needs a start date first, because onDateSet compares the two.
                    if (infoList.get(position).getDepartDate() != 0) {
                        mPresenter.getSystemDate();
                        dialogflag = "end";
                        pos = position;
                    } else {
                        CommonUtil.showShortToast(BussinessTripApplyActivity.this, "请先选择开始日期");
                    }

                }
            });
            // Request code 40 fills the departure side in onActivityResult. Train rows use the
            // train city list, and other rows use the general one.
            viewHolder.tvSelectDepartCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pos = position;
                    Bundle bundle = new Bundle();
                    bundle.putString("transport", infoList.get(position).getTransport());
                    bundle.putString("flag", "2");
                    if (infoList.get(position).getTransport().equals("train")) {
                        toActivityForResult(ChooseCityTrainActivity.class, bundle, 40);
                    } else {
                        toActivityForResult(ChooseCityActivity.class, bundle, 40);
                    }
                }
            });
            // Request code 50 fills the arrival side in the same way.
            viewHolder.tvSelectArrivalCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pos = position;
                    Bundle bundle = new Bundle();
                    bundle.putString("transport", infoList.get(position).getTransport());
                    bundle.putString("flag", "2");
                    if (infoList.get(position).getTransport().equals("train")) {
                        toActivityForResult(ChooseCityTrainActivity.class, bundle, 50);
                    } else {
                        toActivityForResult(ChooseCityActivity.class, bundle, 50);
                    }
                }
            });
            // Choosing a preset stores its text right away and hides the free-text box.
            viewHolder.rbConvenientQuick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.etTripTransportReason.setVisibility(View.GONE);
                    infoList.get(position).setTransportReason("方便快捷");
                }
            });
            viewHolder.rbCheapness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.etTripTransportReason.setVisibility(View.GONE);
                    infoList.get(position).setTransportReason("价格便宜");
                }
            });
            // This only shows the box. The bean keeps its old reason until text is typed and the
            // watcher stores it.
            viewHolder.rbOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.etTripTransportReason.setVisibility(View.VISIBLE);
                }
            });

            // Round trip and one-way are kept in isOneWay and redrawn, so only one of the two
            // radio buttons shows as checked.
            viewHolder.rbGoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoList.get(position).setOneWay(false);
                    notifyDataSetChanged();
                }
            });
            viewHolder.rbOneWay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoList.get(position).setOneWay(true);
                    notifyDataSetChanged();
                }
            });
            viewHolder.rbYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoList.get(position).setStay(true);
                    notifyDataSetChanged();
                }
            });
            viewHolder.rbNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoList.get(position).setStay(false);
                    notifyDataSetChanged();
                }
            });
            // The blank plan added here must have its time, visitor and content filled in before
            // judg lets the form be submitted.
            viewHolder.tv_briefly_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Plans plans = new Plans();
                    plans.setPlanContent("");
                    plans.setPlanTime("");
                    plans.setVisitor("");
                    infoList.get(position).getPlansList().add(plans);
                    notifyDataSetChanged();
                }
            });
            // A new sub-adapter is created on each bind and tied to this row's index, so it reads
            // the plans of the row now at that position.
            TripBrieflyAdapter adapter = new TripBrieflyAdapter(position);
            viewHolder.lv_trip_briefly.setAdapter(adapter);

            // Rows are matched to the earlier order's trips through tripOrigin. Only a row whose matching
            // trip is in state "2", in mode "2", is made read-only. Rows past the end of the
            // earlier trips, which are newly added, and all rows when nothing is locked stay
            // editable.
            if (old_size == -1) {
                viewHolder.tvDelectTripInfo.setEnabled(true);
                viewHolder.layoutSelectTravelMode.setEnabled(true);
                viewHolder.rbCheapness.setEnabled(true);
                viewHolder.rbConvenientQuick.setEnabled(true);
                viewHolder.rbGoBack.setEnabled(true);
                viewHolder.rbNo.setEnabled(true);
                viewHolder.rbOneWay.setEnabled(true);
                viewHolder.rbOther.setEnabled(true);
                viewHolder.rbYes.setEnabled(true);
                viewHolder.tvSelectDepartCity.setEnabled(true);
                viewHolder.tvSelectArrivalCity.setEnabled(true);
                viewHolder.layoutStartTime.setEnabled(true);
                viewHolder.layoutEndTime.setEnabled(true);
                viewHolder.tvStartTime.setEnabled(true);
                viewHolder.tvEndTime.setEnabled(true);
                viewHolder.etTripRemark.setEnabled(true);
                viewHolder.tv_briefly_add.setEnabled(true);
            } else {
                if (travelOrderDetailsBean != null) {
                    // For rows not loaded from the earlier order, originTrip gives
                    // Integer.MAX_VALUE, so this check fails and the row stays editable.
                    if (travelOrderDetailsBean.getResults().getTrips().size() > originTrip(position)) {
                        if (travelOrderDetailsBean.getResults().getTrips().get(originTrip(position)).getTripState() != null
                                && travelOrderDetailsBean.getResults().getTrips().get(originTrip(position)).getTripState().equals("2")
                                && from.equals("2")) {
                            viewHolder.tvDelectTripInfo.setEnabled(false);
                            viewHolder.layoutSelectTravelMode.setEnabled(false);
                            viewHolder.rbCheapness.setEnabled(false);
                            viewHolder.rbConvenientQuick.setEnabled(false);
                            viewHolder.rbGoBack.setEnabled(false);
                            viewHolder.rbNo.setEnabled(false);
                            viewHolder.rbOneWay.setEnabled(false);
                            viewHolder.rbOther.setEnabled(false);
                            viewHolder.rbYes.setEnabled(false);
                            viewHolder.tvSelectDepartCity.setEnabled(false);
                            viewHolder.tvSelectArrivalCity.setEnabled(false);
                            viewHolder.layoutStartTime.setEnabled(false);
                            viewHolder.tvStartTime.setEnabled(false);
                            viewHolder.tvEndTime.setEnabled(false);
                            viewHolder.layoutEndTime.setEnabled(false);
                            viewHolder.etTripRemark.setEnabled(false);
                            viewHolder.tv_briefly_add.setEnabled(false);
                        } else {
                            viewHolder.tvDelectTripInfo.setEnabled(true);
                            viewHolder.layoutSelectTravelMode.setEnabled(true);
                            viewHolder.rbCheapness.setEnabled(true);
                            viewHolder.rbConvenientQuick.setEnabled(true);
                            viewHolder.rbGoBack.setEnabled(true);
                            viewHolder.rbNo.setEnabled(true);
                            viewHolder.rbOneWay.setEnabled(true);
                            viewHolder.rbOther.setEnabled(true);
                            viewHolder.rbYes.setEnabled(true);
                            viewHolder.tvSelectDepartCity.setEnabled(true);
                            viewHolder.tvSelectArrivalCity.setEnabled(true);
                            viewHolder.layoutStartTime.setEnabled(true);
                            viewHolder.layoutEndTime.setEnabled(true);
                            viewHolder.tvStartTime.setEnabled(true);
                            viewHolder.tvEndTime.setEnabled(true);
                            viewHolder.etTripRemark.setEnabled(true);
                            viewHolder.tv_briefly_add.setEnabled(true);
                        }
                    } else {
                        viewHolder.tvDelectTripInfo.setEnabled(true);
                        viewHolder.layoutSelectTravelMode.setEnabled(true);
                        viewHolder.rbCheapness.setEnabled(true);
                        viewHolder.rbConvenientQuick.setEnabled(true);
                        viewHolder.rbGoBack.setEnabled(true);
                        viewHolder.rbNo.setEnabled(true);
                        viewHolder.rbOneWay.setEnabled(true);
                        viewHolder.rbOther.setEnabled(true);
                        viewHolder.rbYes.setEnabled(true);
                        viewHolder.tvSelectDepartCity.setEnabled(true);
                        viewHolder.tvSelectArrivalCity.setEnabled(true);
                        viewHolder.layoutStartTime.setEnabled(true);
                        viewHolder.layoutEndTime.setEnabled(true);
                        viewHolder.tvStartTime.setEnabled(true);
                        viewHolder.tvEndTime.setEnabled(true);
                        viewHolder.etTripRemark.setEnabled(true);
                        viewHolder.tv_briefly_add.setEnabled(true);
                    }
                } else {
                    viewHolder.tvDelectTripInfo.setEnabled(true);
                    viewHolder.layoutSelectTravelMode.setEnabled(true);
                    viewHolder.rbCheapness.setEnabled(true);
                    viewHolder.rbConvenientQuick.setEnabled(true);
                    viewHolder.rbGoBack.setEnabled(true);
                    viewHolder.rbNo.setEnabled(true);
                    viewHolder.rbOneWay.setEnabled(true);
                    viewHolder.rbOther.setEnabled(true);
                    viewHolder.rbYes.setEnabled(true);
                    viewHolder.tvSelectDepartCity.setEnabled(true);
                    viewHolder.tvSelectArrivalCity.setEnabled(true);
                    viewHolder.layoutStartTime.setEnabled(true);
                    viewHolder.layoutEndTime.setEnabled(true);
                    viewHolder.tvStartTime.setEnabled(true);
                    viewHolder.tvEndTime.setEnabled(true);
                    viewHolder.etTripRemark.setEnabled(true);
                    viewHolder.tv_briefly_add.setEnabled(true);
                }
            }

            return convertView;
        }

        /**
         * Lists the visit plans of one trip row. Every call reads infoList again, so added or
         * removed plans show after the outer adapter is notified.
         */
        private class TripBrieflyAdapter extends BaseAdapter {
            private int father_position;

            private TripBrieflyAdapter(int father_position) {
                this.father_position = father_position;
            }

            @Override
            public int getCount() {
                return infoList.get(father_position).getPlansList().size();
            }

            @Override
            public Object getItem(int position) {
                return infoList.get(father_position).getPlansList().get(position);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder child_viewHolder;
                if (convertView == null) {
                    child_viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(BussinessTripApplyActivity.this).inflate(R.layout.seven_item_trip_briefly, null);
                    child_viewHolder.delete = convertView.findViewById(R.id.delete);
                    child_viewHolder.tv_trip_date = convertView.findViewById(R.id.tv_trip_date);
                    child_viewHolder.et_visit_people = convertView.findViewById(R.id.et_visit_people);
                    child_viewHolder.et_visit_content = convertView.findViewById(R.id.et_visit_content);
                    convertView.setTag(child_viewHolder);
                } else {
                    child_viewHolder = (ViewHolder) convertView.getTag();
                }
                // Removing a plan redraws the outer adapter, which builds a new sub-adapter with
                // fresh positions.
                child_viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoList.get(father_position).getPlansList().remove(position);
                        infoAdapter.notifyDataSetChanged();
                    }
                });

                final Plans plans = infoList.get(father_position).getPlansList().get(position);
                // The old watcher is removed before setText, and the new one is added after it.
                // Filling in the text therefore writes into no plan, and a recycled field stops
                // updating the plan it showed before.
                if (child_viewHolder.et_visit_people.getTag() instanceof TextWatcher) {
                    child_viewHolder.et_visit_people.removeTextChangedListener((TextWatcher) child_viewHolder.et_visit_people.getTag());
                }
                child_viewHolder.et_visit_people.setText(plans.getVisitor());
                TextWatcher tw = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (TextUtils.isEmpty(s)) {
                            plans.setVisitor("");
                        } else {
                            plans.setVisitor(s.toString());
                        }
                    }
                };
                child_viewHolder.et_visit_people.addTextChangedListener(tw);
                child_viewHolder.et_visit_people.setTag(tw);

                if (child_viewHolder.et_visit_content.getTag() instanceof TextWatcher) {
                    child_viewHolder.et_visit_content.removeTextChangedListener((TextWatcher) child_viewHolder.et_visit_content.getTag());
                }
                child_viewHolder.et_visit_content.setText(plans.getPlanContent());
                TextWatcher tw2 = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (TextUtils.isEmpty(s)) {
                            plans.setPlanContent("");
                        } else {
                            plans.setPlanContent(s.toString());
                        }
                    }
                };
                child_viewHolder.et_visit_content.addTextChangedListener(tw2);
                child_viewHolder.et_visit_content.setTag(tw2);

                // The date is filled in only when set. A recycled view with no date for this plan
                // keeps the text it already had.
                if (!TextUtils.isEmpty(infoList.get(father_position).getPlansList().get(position).getPlanTime())) {
                    child_viewHolder.tv_trip_date.setText(infoList.get(father_position).getPlansList().get(position).getPlanTime());
                }
                // Saves both indexes for onDateSet. The picker opens when the system-date reply
                // sees dialogflag "trip_date".
                child_viewHolder.tv_trip_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.getSystemDate();
                        dialogflag = "trip_date";
                        father_pos = father_position;
                        trip_pos = position;
                    }
                });

                // Plans follow the lock of their trip row, looked up through
                // originTrip(father_position).
                if (old_size == -1) {
                    child_viewHolder.tv_trip_date.setEnabled(true);
                    child_viewHolder.et_visit_people.setEnabled(true);
                    child_viewHolder.et_visit_content.setEnabled(true);
                } else {
                    if (travelOrderDetailsBean != null) {
                        if (travelOrderDetailsBean.getResults().getTrips().size() > originTrip(father_position)) {
                            if (travelOrderDetailsBean.getResults().getTrips().get(originTrip(father_position)).getTripState() != null
                                    && travelOrderDetailsBean.getResults().getTrips().get(originTrip(father_position)).getTripState().equals("2")
                                    && from.equals("2")) {
                                child_viewHolder.tv_trip_date.setEnabled(false);
                                child_viewHolder.et_visit_people.setEnabled(false);
                                child_viewHolder.et_visit_content.setEnabled(false);
                            } else {
                                child_viewHolder.tv_trip_date.setEnabled(true);
                                child_viewHolder.et_visit_people.setEnabled(true);
                                child_viewHolder.et_visit_content.setEnabled(true);
                            }
                        } else {
                            child_viewHolder.tv_trip_date.setEnabled(true);
                            child_viewHolder.et_visit_people.setEnabled(true);
                            child_viewHolder.et_visit_content.setEnabled(true);
                        }
                    } else {
                        child_viewHolder.tv_trip_date.setEnabled(true);
                        child_viewHolder.et_visit_people.setEnabled(true);
                        child_viewHolder.et_visit_content.setEnabled(true);
                    }
                }

                return convertView;
            }

            /**
             * View cache for one plan row. It is stored in the row view's tag.
             */
            class ViewHolder {
                View delete;
                TextView tv_trip_date;
                EditText et_visit_people;
                EditText et_visit_content;
            }
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast, so the user
     * fixes one problem at a time. It returns true only when every header, list and trip check
     * passes.
     */
    private boolean judg() {
        if (TextUtils.isEmpty(etTravelReason.getText().toString().trim())) {
            CommonUtil.showShortToast(BussinessTripApplyActivity.this, "请输入出差事由");
            return false;
        }
        // CommonUtil.handleText decides whether the text fits the given limit of 300.
        if (!CommonUtil.handleText(etTravelReason.getText().toString().trim(), 300)) {
            CommonUtil.showShortToast(BussinessTripApplyActivity.this, "出差事由最多300字符");
            return false;
        }
        if (!TextUtils.isEmpty(etTravelRemark.getText().toString().trim())) {
            if (!CommonUtil.handleText(etTravelRemark.getText().toString().trim(), 300)) {
                CommonUtil.showShortToast(BussinessTripApplyActivity.this, "出行备注最多300字符");
                return false;
            }
        }
        if (null == selectedList || selectedList.size() == 0) {
            CommonUtil.showShortToast(BussinessTripApplyActivity.this, "请选择出差人");
            return false;
        }
        if (null == auditorList || auditorList.size() == 0) {
            CommonUtil.showShortToast(BussinessTripApplyActivity.this, "请选择审批人");
            return false;
        }
        // Handlers are required only while their section is visible, and
        // getEnterpriseConfiguration sets that visibility.
        if (layoutProcessingPerson.getVisibility() == View.VISIBLE) {
            if (null == processingPersonList || processingPersonList.size() == 0) {
                CommonUtil.showShortToast(BussinessTripApplyActivity.this, "请选择处理人");
                return false;
            }
        }
        // Messages name the trip by its number from 1; for example, index 2 is reported as trip 3.
        for (int i = 0; i < infoList.size(); i++) {
            if (TextUtils.isEmpty(infoList.get(i).getTransport())) {
                CommonUtil.showShortToast(BussinessTripApplyActivity.this, "请选择行程" + (i + 1) + "出行方式");
                return false;
            }
            if (TextUtils.isEmpty(infoList.get(i).getDepartCity())) {
                CommonUtil.showShortToast(BussinessTripApplyActivity.this, "请选择行程" + (i + 1) + "出发城市");
                return false;
            }
            if (TextUtils.isEmpty(infoList.get(i).getArrivalCity())) {
                CommonUtil.showShortToast(BussinessTripApplyActivity.this, "请选择行程" + (i + 1) + "到达城市");
                return false;
            }
            if (infoList.get(i).getDepartDate() <= 0) {
                CommonUtil.showShortToast(BussinessTripApplyActivity.this, "请选择行程" + (i + 1) + "开始日期");
                return false;
            }
            if (infoList.get(i).getArrivalDate() <= 0) {
                CommonUtil.showShortToast(BussinessTripApplyActivity.this, "请选择行程" + (i + 1) + "结束日期");
                return false;
            }
            if (!TextUtils.isEmpty(infoList.get(i).getTripRemark())) {
                if (!CommonUtil.handleText(infoList.get(i).getTripRemark(), 300)) {
                    CommonUtil.showShortToast(BussinessTripApplyActivity.this, "行程备注最多300字符");
                    return false;
                }
            }
            if (!TextUtils.isEmpty(infoList.get(i).getTransportReason())) {
                // Unlike the other limits, this one uses String.length, so 101 characters is the
                // first length rejected.
                if (infoList.get(i).getTransportReason().toString().length() > 100) {
                    CommonUtil.showShortToast(BussinessTripApplyActivity.this, "其他理由长度不能超过100");
                    return false;
                }
            }
            // The end must not come before the start, checked with the same compareTime rule used
            // in onDateSet.
            if (!DateTransformationUtils.compareTime(infoList.get(i).getDepartDate(), infoList.get(i).getArrivalDate())) {
                CommonUtil.showShortToast(BussinessTripApplyActivity.this, "行程" + (i + 1) + "的结束日期早于开始日期");
                return false;
            }
            // Every plan needs all three fields before its visitor and content lengths are
            // checked.
            for (int j = 0; j < infoList.get(i).getPlansList().size(); j++) {
                if (TextUtils.isEmpty(infoList.get(i).getPlansList().get(j).getPlanTime()) || TextUtils.isEmpty(infoList.get(i).getPlansList().get(j).getVisitor()) || TextUtils.isEmpty(infoList.get(i).getPlansList().get(j).getPlanContent())) {
                    CommonUtil.showShortToast(BussinessTripApplyActivity.this, "请填写完整的行程概略");
                    return false;
                } else {
                    if (!CommonUtil.handleText(infoList.get(i).getPlansList().get(j).getVisitor(), 100)) {
                        CommonUtil.showShortToast(BussinessTripApplyActivity.this, "拜访对象最多100字符");
                        return false;
                    }
                    if (!CommonUtil.handleText(infoList.get(i).getPlansList().get(j).getPlanContent(), 500)) {
                        CommonUtil.showShortToast(BussinessTripApplyActivity.this, "拜访内容最多500字符");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Builds a full-width dialog anchored at the bottom, with the advance-booking reasons from
     * reasonList. Confirming with a reason stores it in the reason field and submits again.
     */
    private void showdialog() {
        dialogList = new ArrayList<>();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        alertDialog = new AlertDialog.Builder(BussinessTripApplyActivity.this, R.style.Dialog_FS).create();
        alertDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside this AlertDialog open the soft
        // keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_choose_trip_reason);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = screenWidth;
        window.setAttributes(lp);

        final EditText tv_other_question = (EditText) window.findViewById(R.id.tv_other_question);
        window.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset on each confirm, so a cancelled attempt does not keep the earlier choice.
                // The first checked entry decides the reason; entry "4" uses the typed text, or
                // the "other" label when nothing was typed.
                reason = "";
                for (int i = 0; i < dialogList.size(); i++) {
                    if (dialogList.get(i).isClicked()) {
                        if (dialogList.get(i).getId().equals("4")) {
                            if (TextUtils.isEmpty(tv_other_question.getText().toString().trim())) {
                                reason = "其他";
                            } else {
                                reason = tv_other_question.getText().toString().trim();
                                // Text longer than 50 characters keeps the dialog open and stops
                                // the submit.
                                if (reason.length() > 50) {
                                    CommonUtil.showShortToast(BussinessTripApplyActivity.this, "其他理由最多50字");
                                    return;
                                }
                            }
                        } else {
                            reason = dialogList.get(i).getReason();
                        }
                        break;
                    }
                }
                // A non-empty reason closes the dialog and submits again. submitBussinessTrip
                // sends the reason as "flightAdvanceReason".
                if (!TextUtils.isEmpty(reason)) {
                    alertDialog.dismiss();
                    submitBussinessTrip();
                } else {
                    CommonUtil.showShortToast(BussinessTripApplyActivity.this, "请选择理由");
                }
            }
        });
        ListView listView = (ListView) window.findViewById(R.id.dialog_listview);
        // Codes "1" to "4" map to preset texts, and "4" is the free-text option. Each code in
        // reasonList adds one entry.
        for (int i = 0; i < reasonList.size(); i++) {
            DialogChooseTripReasonBean dialogChooseTripReasonBean = new DialogChooseTripReasonBean();
            dialogChooseTripReasonBean.setClicked(false);
            dialogChooseTripReasonBean.setEdittext("");
            if (reasonList.get(i).equals("1")) {
                dialogChooseTripReasonBean.setId("1");
                dialogChooseTripReasonBean.setReason("出差日程刚确认完毕");
            } else if (reasonList.get(i).equals("2")) {
                dialogChooseTripReasonBean.setId("2");
                dialogChooseTripReasonBean.setReason("原定出差计划临时变更");
            } else if (reasonList.get(i).equals("3")) {
                dialogChooseTripReasonBean.setId("3");
                dialogChooseTripReasonBean.setReason("计划外的紧急出差任务");
            } else if (reasonList.get(i).equals("4")) {
                dialogChooseTripReasonBean.setId("4");
                dialogChooseTripReasonBean.setReason("其他");
            }
            dialogList.add(dialogChooseTripReasonBean);
        }


        final DialogChooseTripReasonAdapter adapter = new DialogChooseTripReasonAdapter(BussinessTripApplyActivity.this, dialogList);
        listView.setAdapter(adapter);
        // Typed text is stored on entry "4". The confirm button reads the EditText itself, not
        // this stored value.
        adapter.setCallClickListener(new DialogChooseTripReasonAdapter.CallClickListener() {
            @Override
            public void getEditTxt(String str) {
                for (int i = 0; i < dialogList.size(); i++) {
                    if (dialogList.get(i).getId().equals("4")) {
                        dialogList.get(i).setEdittext(str);
                        break;
                    }
                }
            }
        });
        // Single choice: all entries are cleared before the tapped one is marked, and the
        // free-text box is shown only for entry "4".
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < dialogList.size(); i++) {
                    dialogList.get(i).setClicked(false);
                }
                dialogList.get(position).setClicked(true);
                adapter.notifyDataSetChanged();
                if (dialogList.get(position).getId().equals("4")) {
                    tv_other_question.setVisibility(View.VISIBLE);
                } else {
                    tv_other_question.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Does nothing when judg fails. Otherwise it builds the JSON body from the header fields, the
     * lists and infoList, and calls travelUpdate when from is "2", or travelApply otherwise. JSON
     * errors are only printed.
     */
    private void submitBussinessTrip() {
        if (judg()) {
            try {
                JSONObject bean = new JSONObject();
                bean.put("travelReason", etTravelReason.getText().toString().trim());
                // Once a reason has been chosen, every later submit also sends
                // flightAdvanceDay=false with it.
                if (!TextUtils.isEmpty(reason)) {
                    bean.put("flightAdvanceDay", false);
                    bean.put("flightAdvanceReason", reason);
                }
                // itemUnit is sent only when a cost center was picked, or restored from a single
                // id, and its id is not empty.
                if (resultsBean != null) {
                    if (!resultsBean.getCostCenterId().equals("")) {
                        bean.put("itemUnit", resultsBean.getCostCenterId());
                    }
                }
                bean.put("travelRemark", etTravelRemark.getText().toString().trim());
                JSONArray userIds = new JSONArray();
                for (int i = 0; i < selectedList.size(); i++) {
                    userIds.put(selectedList.get(i).getUserId());
                }
                bean.put("userIds", userIds);
                // handlerIds is left out completely when there are no processing persons.
                if (processingPersonList.size() > 0) {
                    JSONArray handlerIds = new JSONArray();
                    for (int i = 0; i < processingPersonList.size(); i++) {
                        handlerIds.put(processingPersonList.get(i).getUserId());
                    }
                    bean.put("handlerIds", handlerIds);
                }
                JSONArray auditUsers = new JSONArray();
                // Example for type "1": approvers [A,B,C] get grades "1","2","3". For any other
                // type, all three get grade "1".
                if ("1".equals(flag)) {
                    // sequential approval: each auditor gets its own grade
                    for (int i = 0; i < auditorList.size(); i++) {
                        JSONObject auditUser = new JSONObject();
                        auditUser.put("auditUserId", auditorList.get(i).getAuditUserId());
                        auditUser.put("grade", String.valueOf(i + 1));
                        auditUsers.put(auditUser);
                    }
                } else {
                    for (int i = 0; i < auditorList.size(); i++) {
                        JSONObject auditUser = new JSONObject();
                        auditUser.put("auditUserId", auditorList.get(i).getAuditUserId());
                        auditUser.put("grade", "1");
                        auditUsers.put(auditUser);
                    }
                }
                bean.put("auditUsers", auditUsers);
                JSONArray trips = new JSONArray();
                // Each row becomes one trip object, with its plans nested in a "plans" array. Rows
                // are sent in display order.
                for (int i = 0; i < infoList.size(); i++) {
                    JSONArray plans = new JSONArray();
                    JSONObject trip = new JSONObject();
                    trip.put("transport", infoList.get(i).getTransport());
                    trip.put("transportReason", infoList.get(i).getTransportReason());
                    trip.put("oneWay", infoList.get(i).isOneWay());
                    trip.put("stay", infoList.get(i).isStay());
                    trip.put("internationalTrip", infoList.get(i).isInternationalTrip());
                    trip.put("departCity", infoList.get(i).getDepartCity());
                    trip.put("arrivalCity", infoList.get(i).getArrivalCity());
                    trip.put("departDate", infoList.get(i).getDepartDate());
                    trip.put("arrivalDate", infoList.get(i).getArrivalDate());
                    trip.put("departTime", infoList.get(i).getDepartTime());
                    trip.put("arrivalTime", infoList.get(i).getArrivalTime());
                    trip.put("tripRemark", infoList.get(i).getTripRemark());
                    trip.put("departCityCode", infoList.get(i).getDepartCityCode());
                    trip.put("arrivalCityCode", infoList.get(i).getArrivalCityCode());
                    trip.put("departAirportCode", infoList.get(i).getDepartAirportCode());
                    trip.put("arrivalAirportCode", infoList.get(i).getArrivalAirportCode());
                    for (int j = 0; j < infoList.get(i).getPlansList().size(); j++) {
                        JSONObject plan = new JSONObject();
                        plan.put("planTime", infoList.get(i).getPlansList().get(j).getPlanTime());
                        plan.put("visitor", infoList.get(i).getPlansList().get(j).getVisitor());
                        plan.put("planContent", infoList.get(i).getPlansList().get(j).getPlanContent());
                        plans.put(plan);
                    }
                    trip.put("plans", plans);
                    // In mode "2", a trip loaded from the earlier order is sent with the id and
                    // state of that earlier trip. Newly added trips go without them.
                    if (travelOrderDetailsBean != null && "2".equals(from)) {
                        // originTrip gives Integer.MAX_VALUE for new rows, so only rows loaded
                        // from the earlier order get an id and state.
                        if (originTrip(i) < travelOrderDetailsBean.getResults().getTrips().size()) {
                            trip.put("travelTripId", travelOrderDetailsBean.getResults().getTrips().get(originTrip(i)).getTravelTripId());
                            trip.put("tripState", travelOrderDetailsBean.getResults().getTrips().get(originTrip(i)).getTripState());
                        }
                    }
                    trips.put(trip);
                }
                bean.put("trips", trips);
                // Update mode sends the earlier order's id together with the body. Any other mode
                // creates a new order.
                if ("2".equals(from)) {
                    mDiaLogloading.setMsg("提交中");
                    mPresenter.travelUpdate(travelOrderDetailsBean.getResults().getTravelOrderId(), bean.toString());
                } else {
                    mDiaLogloading.setMsg("提交中");
                    mPresenter.travelApply(bean.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
