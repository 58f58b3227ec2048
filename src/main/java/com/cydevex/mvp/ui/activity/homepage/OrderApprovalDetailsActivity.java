/*
 * Shows one plane or train order that is awaiting approval, lets the signed-in user pass or reject
 * it, and lets them download a voucher image. initView reads orderType, orderNo and id from the
 * intent, picks the plane or train header, and asks the presenter for the voucher and for the
 * matching details. The OrderApprovalView overrides then parse the returned data, choosing the
 * bean class by the same orderType field, and fill the bound views. The reject and pass buttons
 * open a remark dialog that sends a JSON body through auditPass or auditReject, and the matching
 * callbacks close the screen. A voucher download runs a Task in the background that leaves its
 * result in the shared bitmap field, and a Handler message then saves it to the gallery.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevex.mvp.bean.AuditPlaneChinaChangeDetailsBean;
import com.cydevex.mvp.bean.AuditPlaneChinaDetailsBean;
import com.cydevex.mvp.bean.AuditPlaneInternationDetailsBean;
import com.cydevex.mvp.bean.AuditTrainChangeDetailsBean;
import com.cydevex.mvp.bean.AuditTrainDetailsBean;
import com.cydevex.mvp.bean.GetVoucherBean;
import com.cydevex.mvp.bean.OrderApprovalDetailsBean;
import com.cydevex.mvp.presenter.impl.OrderApprovalPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.OrderApprovalPlaneChinaAdapter;
import com.cydevex.mvp.ui.adapter.OrderApprovalPlaneChinaChangeAdapter;
import com.cydevex.mvp.ui.adapter.OrderApprovalPlaneChinaChangePassengerAdapter;
import com.cydevex.mvp.ui.adapter.OrderApprovalPlaneChinaPassengerAdapter;
import com.cydevex.mvp.ui.adapter.OrderApprovalPlaneInternationAdapter;
import com.cydevex.mvp.ui.adapter.OrderApprovalPlaneInternationPassengerAdapter;
import com.cydevex.mvp.ui.adapter.OrderApprovalTrainChangePassengerAdapter;
import com.cydevex.mvp.ui.adapter.OrderApprovalTrainPassengerAdapter;
import com.cydevex.mvp.view.OrderApprovalView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.util.GsonParse;
import com.cydevex.util.ImageUtils;
import com.cydevex.view.NoScrollListview;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderApprovalDetailsActivity extends BaseBActivity<OrderApprovalPresenterImpl> implements OrderApprovalView {
    /**
     * Each BindView field is written directly by OrderApprovalDetailsActivity$$ViewBinder, which
     * is why the fields are non-private, and is set back to null by its unbinder. The ids must
     * exist in seven_order_approval_details or binding throws.
     */
    @BindView(R.id.layout_plane_head)
    LinearLayout layoutPlaneHead;
    @BindView(R.id.layout_train_head)
    LinearLayout layoutTrainHead;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_audit_state)
    TextView tvAuditState;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Receives one of five passenger adapters, chosen by orderType in getPlaneAuditDetails or
     * getTrainAuditDetails.
     */
    @BindView(R.id.lv_passenger)
    NoScrollListview lvPassenger;
    @BindView(R.id.tv_depart_station)
    TextView tvDepartStation;
    @BindView(R.id.tv_depart_time)
    TextView tvDepartTime;
    @BindView(R.id.tv_depart_date)
    TextView tvDepartDate;
    @BindView(R.id.tv_arrival_station)
    TextView tvArrivalStation;
    @BindView(R.id.tv_arrival_time)
    TextView tvArrivalTime;
    @BindView(R.id.tv_arrival_date)
    TextView tvArrivalDate;
    @BindView(R.id.tv_train_number)
    TextView tvTrainNumber;
    @BindView(R.id.tv_diachronic)
    TextView tvDiachronic;
    @BindView(R.id.tv_seat_type)
    TextView tvSeatType;
    /**
     * Only isShowLayoutBottom changes its visibility, so it keeps the layout's default until an
     * audit flow matching the current user is found.
     */
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    /**
     * 飞机去程
     */
    private LinearLayout layoutPlaneGo;
    /**
     * 飞机去程
     */
    private NoScrollListview lvPlaneGo;
    /**
     * 飞机返程
     */
    private LinearLayout layoutPlaneBack;
    /**
     * 飞机返程
     */
    private NoScrollListview lvPlaneBack;
    /**
     * 去程退改签
     */
    private LinearLayout goShowTGQ;
    /**
     * 返程退改签
     */
    private LinearLayout backShowTGQ;
    /**
     * Read from the intent in initView and sent only with the voucher request.
     */
    private String orderNo;
    /**
     * Shared between Task and handler. It is written on the background thread in doInBackground,
     * then read on the main thread in onPostExecute and handleMessage, which clears it after
     * saving. A second download started before the first finishes writes to the same field.
     */
    private Bitmap bitmap;

    @Override
    protected OrderApprovalPresenterImpl createPresenter() {
        return new OrderApprovalPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        // Besides every BindView id, this layout must hold plane_go and plane_back, each
        // containing showTGQ and lv_activity_planorder, because initView looks them up without
        // null checks.
        return R.layout.seven_order_approval_details;
    }

    @Override
    protected void initView() {
        initToolBar(false);
        // plane_go and plane_back hold the same child ids, so showTGQ and lv_activity_planorder
        // are searched inside each container; a lookup on the whole activity could not tell the
        // two apart.
        layoutPlaneGo = (LinearLayout) findViewById(R.id.plane_go);
        layoutPlaneBack = (LinearLayout) findViewById(R.id.plane_back);
        goShowTGQ = (LinearLayout) layoutPlaneGo.findViewById(R.id.showTGQ);
        backShowTGQ = (LinearLayout) layoutPlaneBack.findViewById(R.id.showTGQ);
        // Both showTGQ sections start hidden, and nothing later in this class makes them visible.
        goShowTGQ.setVisibility(View.GONE);
        backShowTGQ.setVisibility(View.GONE);
        lvPlaneGo = (NoScrollListview) layoutPlaneGo.findViewById(R.id.lv_activity_planorder);
        lvPlaneBack = (NoScrollListview) layoutPlaneBack.findViewById(R.id.lv_activity_planorder);
        // orderType must be stored before the detail request is made, because getPlaneAuditDetails
        // and getTrainAuditDetails branch on this field rather than on anything in the response.
        orderType = getIntent().getStringExtra("orderType");
        orderNo = getIntent().getStringExtra("orderNo");
        // The voucher request is issued for every order, whatever its orderType.
        mPresenter.getVoucher(orderNo);
        mDiaLogloading.setMsg("加载中");
        // Values 1, 2 and 3 select the plane header and request; 17 and 19 select the train ones.
        // For example, orderType "19" shows layoutTrainHead, hides layoutPlaneHead and calls
        // getTrainAuditDetails("19", id). Any other value, or an absent extra, requests no details
        // and leaves both headers at their layout defaults.
        if ("1".equals(orderType) || "2".equals(orderType) || "3".equals(orderType)) {
            setTitleResId(R.string.plane_approval);
            layoutPlaneHead.setVisibility(View.VISIBLE);
            layoutTrainHead.setVisibility(View.GONE);
            // The id extra selects the record to load; the decision submitted later uses the
            // separate auditId extra.
            mPresenter.getPlaneAuditDetails(orderType, getIntent().getStringExtra("id"));
        } else if ("17".equals(orderType) || "19".equals(orderType)) {
            setTitleResId(R.string.train_approval);
            layoutPlaneHead.setVisibility(View.GONE);
            layoutTrainHead.setVisibility(View.VISIBLE);
            mPresenter.getTrainAuditDetails(orderType, getIntent().getStringExtra("id"));
        }
    }

    /**
     * Maps the clicked button to the type passed to showdialog: reject gives "2" and pass gives
     * "1". showdialog treats "1" as pass and any other value as reject.
     */
    @OnClick({R.id.tv_reject, R.id.tv_pass})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reject:
                showdialog("2");
                break;
            case R.id.tv_pass:
                showdialog("1");
                break;
        }
    }

    /**
     * Parses data with the bean class for the current orderType (1, 2 or 3), then fills the
     * segment list, order fields, approver text and passenger list. A value outside these three
     * leaves the screen unchanged. The three branches follow the same steps with different
     * getters.
     */
    @Override
    public void getPlaneAuditDetails(String data) {
        if ("1".equals(orderType)) {//国内正常
            GsonParse<AuditPlaneChinaDetailsBean> mParse = new GsonParse<AuditPlaneChinaDetailsBean>() {
            };
            AuditPlaneChinaDetailsBean auditPlaneChinaDetailsBean = mParse.respData(data);
            List<AuditPlaneChinaDetailsBean.ResultsBean.OdsBean.SegmentsBean> segments = new ArrayList<>();
            // Flattens every entry of getOds() into one list and labels each segment. The first
            // segment of entry i gets the label with number i+1, and later ones get the same label
            // with a suffix. Example: entries with 2 and 1 segments give 第1程, 第1程转, 第2程, in that
            // order.
            for (int i = 0; i < auditPlaneChinaDetailsBean.getResults().getOds().size(); i++) {
                List<AuditPlaneChinaDetailsBean.ResultsBean.OdsBean.SegmentsBean> segmentsBeanList = auditPlaneChinaDetailsBean.getResults().getOds().get(i).getSegments();
                for (int j = 0; j < auditPlaneChinaDetailsBean.getResults().getOds().get(i).getSegments().size(); j++) {
                    if (j == 0) {
                        //去程
                        segmentsBeanList.get(j).setTripFlag("第" + (i + 1) + "程");
                    } else {
                        //转机
                        segmentsBeanList.get(j).setTripFlag("第" + (i + 1) + "程转");
                    }
                }
                // setTripFlag changed the beans inside the parsed list before they are appended,
                // so the labels travel with the same objects the adapter shows.
                segments.addAll(segmentsBeanList);
            }
            // Segments from every entry go into lvPlaneGo as a single list.
            planeChinaAdapter = new OrderApprovalPlaneChinaAdapter(OrderApprovalDetailsActivity.this, segments, false, true);
            lvPlaneGo.setAdapter(planeChinaAdapter);
            //订单信息
            tvCreateTime.setText(DateTransformationUtils.getTime(auditPlaneChinaDetailsBean.getResults().getCreateTime(), "yyyy-MM-dd HH:mm"));
            tvOrderNum.setText(auditPlaneChinaDetailsBean.getResults().getPlaneOrderNo());
            tvPrice.setText("￥" + auditPlaneChinaDetailsBean.getResults().getSalePrice());
            tvContactName.setText(auditPlaneChinaDetailsBean.getResults().getContactName());
            // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
            // 无 instead of an empty row; the contact name above is set as is.
            tvPhone.setText(TextUtils.isEmpty(auditPlaneChinaDetailsBean.getResults().getContactPhone()) ? "无" : auditPlaneChinaDetailsBean.getResults().getContactPhone());
            tvEmail.setText(TextUtils.isEmpty(auditPlaneChinaDetailsBean.getResults().getContactEmail()) ? "无" : auditPlaneChinaDetailsBean.getResults().getContactEmail());
            tvAuditState.setText(DictionariesUtil.OrderApprovalStatus(auditPlaneChinaDetailsBean.getResults().getAuditState()));
            tvEndTime.setText(DateTransformationUtils.getTime(auditPlaneChinaDetailsBean.getResults().getAudit().getEndTime(), "yyyy-MM-dd HH:mm"));
            // The displayed remark comes from the first audit flow only, so this line needs
            // getAuditFlows() to have at least one entry, or get(0) throws
            // IndexOutOfBoundsException.
            tvRemark.setText(TextUtils.isEmpty(auditPlaneChinaDetailsBean.getResults().getAudit().getAuditFlows().get(0).getAuditRemark()) ? "无" : auditPlaneChinaDetailsBean.getResults().getAudit().getAuditFlows().get(0).getAuditRemark());
            tvApplicant.setText(auditPlaneChinaDetailsBean.getResults().getAudit().getApplyUserName());
            // Joins every flow's auditUserName with single spaces, so names A and B give "A B".
            // The separator depends on approver being empty rather than on the index, so if the
            // first name is empty the second is written without a leading space.
            String approver = "";
            for (int j = 0; j < auditPlaneChinaDetailsBean.getResults().getAudit().getAuditFlows().size(); j++) {
                if (approver.equals("")) {
                    approver += auditPlaneChinaDetailsBean.getResults().getAudit().getAuditFlows().get(j).getAuditUserName();
                } else {
                    approver += (" " + auditPlaneChinaDetailsBean.getResults().getAudit().getAuditFlows().get(j).getAuditUserName());
                }
            }
            tvApprover.setText(approver);

            // Only entries 0 and 1 of getOds() are checked. Entry 0 controls layoutNoChooseGo and
            // entry 1 controls layoutNoChooseBack, and a non-null getNotLowestReason shows its
            // name. With a single entry the back row keeps its layout default; further entries are
            // ignored.
            for (int k = 0; k < auditPlaneChinaDetailsBean.getResults().getOds().size(); k++) {
                if (k == 0) {
                    if (auditPlaneChinaDetailsBean.getResults().getOds().get(k).getNotLowestReason() != null) {
                        layoutNoChooseGo.setVisibility(View.VISIBLE);
                        tvNoChooseGo.setText(auditPlaneChinaDetailsBean.getResults().getOds().get(k).getNotLowestReason().getName());
                    } else {
                        layoutNoChooseGo.setVisibility(View.GONE);
                    }
                } else if (k == 1) {
                    if (auditPlaneChinaDetailsBean.getResults().getOds().get(k).getNotLowestReason() != null) {
                        layoutNoChooseBack.setVisibility(View.VISIBLE);
                        tvNoChooseBack.setText(auditPlaneChinaDetailsBean.getResults().getOds().get(k).getNotLowestReason().getName());
                    } else {
                        layoutNoChooseBack.setVisibility(View.GONE);
                    }
                }
            }
            showApplyRemark(auditPlaneChinaDetailsBean.getResults().getAudit().getApplyRemark());
            planeChinaPassengerAdapter = new OrderApprovalPlaneChinaPassengerAdapter(this, auditPlaneChinaDetailsBean.getResults().getPassengers());
            lvPassenger.setAdapter(planeChinaPassengerAdapter);
            // Compares the logged-in user id, as a string, with each flow's auditUserId, and every
            // match calls isShowLayoutBottom. When the user appears in several flows the last
            // match decides; with no match, layoutBottom is left as it was.
            for (int i = 0; i < auditPlaneChinaDetailsBean.getResults().getAudit().getAuditFlows().size(); i++) {
                if (String.valueOf(Apps.user.userId).equals(auditPlaneChinaDetailsBean.getResults().getAudit().getAuditFlows().get(i).getAuditUserId())) {
                    isShowLayoutBottom(auditPlaneChinaDetailsBean.getResults().getAuditState(), auditPlaneChinaDetailsBean.getResults().getAudit().getAuditFlows().get(i).getState());
                }
            }
        } else if ("2".equals(orderType)) {//国际正常
            // Same steps as the branch above, except that the contact name is built from two parts
            // and the layoutNoChooseGo and layoutNoChooseBack rows are not touched.
            GsonParse<AuditPlaneInternationDetailsBean> mParse = new GsonParse<AuditPlaneInternationDetailsBean>() {
            };
            AuditPlaneInternationDetailsBean auditPlaneInternationDetailsBean = mParse.respData(data);
            List<AuditPlaneInternationDetailsBean.ResultsBean.OdsBean.SegmentsBean> segments = new ArrayList<>();
            for (int i = 0; i < auditPlaneInternationDetailsBean.getResults().getOds().size(); i++) {
                List<AuditPlaneInternationDetailsBean.ResultsBean.OdsBean.SegmentsBean> segmentsBeanList = auditPlaneInternationDetailsBean.getResults().getOds().get(i).getSegments();
                for (int j = 0; j < auditPlaneInternationDetailsBean.getResults().getOds().get(i).getSegments().size(); j++) {
                    if (j == 0) {
                        //去程
                        segmentsBeanList.get(j).setTripFlag("第" + (i + 1) + "程");
                    } else {
                        //转机
                        segmentsBeanList.get(j).setTripFlag("第" + (i + 1) + "程转");
                    }
                }
                segments.addAll(segmentsBeanList);
            }
            planeInternationAdapter = new OrderApprovalPlaneInternationAdapter(this, segments, false, true);
            lvPlaneGo.setAdapter(planeInternationAdapter);
            //订单信息
            tvCreateTime.setText(DateTransformationUtils.getTime(auditPlaneInternationDetailsBean.getResults().getCreateTime(), "yyyy-MM-dd HH:mm"));
            tvOrderNum.setText(auditPlaneInternationDetailsBean.getResults().getPlaneOrderNo());
            tvPrice.setText("￥" + auditPlaneInternationDetailsBean.getResults().getSalePrice());
            // Joins last and first name with a slash, last name first.
            tvContactName.setText(auditPlaneInternationDetailsBean.getResults().getContactLastName() + "/" + auditPlaneInternationDetailsBean.getResults().getContactFirstName());
            tvPhone.setText(TextUtils.isEmpty(auditPlaneInternationDetailsBean.getResults().getContactPhone()) ? "无" : auditPlaneInternationDetailsBean.getResults().getContactPhone());
            tvEmail.setText(TextUtils.isEmpty(auditPlaneInternationDetailsBean.getResults().getContactEmail()) ? "无" : auditPlaneInternationDetailsBean.getResults().getContactEmail());
            tvAuditState.setText(DictionariesUtil.OrderApprovalStatus(auditPlaneInternationDetailsBean.getResults().getAuditState()));
            tvEndTime.setText(DateTransformationUtils.getTime(auditPlaneInternationDetailsBean.getResults().getAudit().getEndTime(), "yyyy-MM-dd HH:mm"));
            tvRemark.setText(TextUtils.isEmpty(auditPlaneInternationDetailsBean.getResults().getAudit().getAuditFlows().get(0).getAuditRemark()) ? "无" : auditPlaneInternationDetailsBean.getResults().getAudit().getAuditFlows().get(0).getAuditRemark());
            tvApplicant.setText(auditPlaneInternationDetailsBean.getResults().getAudit().getApplyUserName());
            String approver = "";
            for (int j = 0; j < auditPlaneInternationDetailsBean.getResults().getAudit().getAuditFlows().size(); j++) {
                if (approver.equals("")) {
                    approver += auditPlaneInternationDetailsBean.getResults().getAudit().getAuditFlows().get(j).getAuditUserName();
                } else {
                    approver += (" " + auditPlaneInternationDetailsBean.getResults().getAudit().getAuditFlows().get(j).getAuditUserName());
                }
            }
            tvApprover.setText(approver);
            showApplyRemark(auditPlaneInternationDetailsBean.getResults().getAudit().getApplyRemark());
            planeInternationPassengerAdapter = new OrderApprovalPlaneInternationPassengerAdapter(this, auditPlaneInternationDetailsBean.getResults().getPassengers());
            lvPassenger.setAdapter(planeInternationPassengerAdapter);
            for (int i = 0; i < auditPlaneInternationDetailsBean.getResults().getAudit().getAuditFlows().size(); i++) {
                if (String.valueOf(Apps.user.userId).equals(auditPlaneInternationDetailsBean.getResults().getAudit().getAuditFlows().get(i).getAuditUserId())) {
                    isShowLayoutBottom(auditPlaneInternationDetailsBean.getResults().getAuditState(), auditPlaneInternationDetailsBean.getResults().getAudit().getAuditFlows().get(i).getState());
                }
            }
        } else if ("3".equals(orderType)) {//国内改签
            // Change records keep create time and contact data under getOrder(). The number shown
            // combines the change number with the original order number, and the passengers come
            // from getOrigPassengers.
            GsonParse<AuditPlaneChinaChangeDetailsBean> mParse = new GsonParse<AuditPlaneChinaChangeDetailsBean>() {
            };
            AuditPlaneChinaChangeDetailsBean auditPlaneChinaChangeDetailsBean = mParse.respData(data);
            List<AuditPlaneChinaChangeDetailsBean.ResultsBean.OdsBeanX.SegmentsBeanXXX> segments = new ArrayList<>();
            for (int i = 0; i < auditPlaneChinaChangeDetailsBean.getResults().getOds().size(); i++) {
                List<AuditPlaneChinaChangeDetailsBean.ResultsBean.OdsBeanX.SegmentsBeanXXX> segmentsBeanList = auditPlaneChinaChangeDetailsBean.getResults().getOds().get(i).getSegments();
                for (int j = 0; j < auditPlaneChinaChangeDetailsBean.getResults().getOds().get(i).getSegments().size(); j++) {
                    if (j == 0) {
                        //去程
                        segmentsBeanList.get(j).setTripFlag("第" + (i + 1) + "程");
                    } else {
                        //转机
                        segmentsBeanList.get(j).setTripFlag("第" + (i + 1) + "程转");
                    }
                }
                segments.addAll(segmentsBeanList);
            }
            planeChinaChangeAdapter = new OrderApprovalPlaneChinaChangeAdapter(this, segments, false, true);
            lvPlaneGo.setAdapter(planeChinaChangeAdapter);
            //订单信息
            tvCreateTime.setText(DateTransformationUtils.getTime(auditPlaneChinaChangeDetailsBean.getResults().getOrder().getCreateTime(), "yyyy-MM-dd HH:mm"));
            // Example: change number C1 on order P1 is shown as C1(原订单号:P1).
            tvOrderNum.setText(auditPlaneChinaChangeDetailsBean.getResults().getChangeNo() + "(原订单号:" + auditPlaneChinaChangeDetailsBean.getResults().getPlaneOrderNo() + ")");
            tvPrice.setText("￥" + auditPlaneChinaChangeDetailsBean.getResults().getSalePrice());
            tvContactName.setText(auditPlaneChinaChangeDetailsBean.getResults().getOrder().getContactName());
            tvPhone.setText(TextUtils.isEmpty(auditPlaneChinaChangeDetailsBean.getResults().getOrder().getContactPhone()) ? "无" : auditPlaneChinaChangeDetailsBean.getResults().getOrder().getContactPhone());
            tvEmail.setText(TextUtils.isEmpty(auditPlaneChinaChangeDetailsBean.getResults().getOrder().getContactEmail()) ? "无" : auditPlaneChinaChangeDetailsBean.getResults().getOrder().getContactEmail());
            tvAuditState.setText(DictionariesUtil.OrderApprovalStatus(auditPlaneChinaChangeDetailsBean.getResults().getAuditState()));
            tvEndTime.setText(DateTransformationUtils.getTime(auditPlaneChinaChangeDetailsBean.getResults().getAudit().getEndTime(), "yyyy-MM-dd HH:mm"));
            tvRemark.setText(TextUtils.isEmpty(auditPlaneChinaChangeDetailsBean.getResults().getAudit().getAuditFlows().get(0).getAuditRemark()) ? "无" : auditPlaneChinaChangeDetailsBean.getResults().getAudit().getAuditFlows().get(0).getAuditRemark());
            tvApplicant.setText(auditPlaneChinaChangeDetailsBean.getResults().getAudit().getApplyUserName());
            String approver = "";
            for (int j = 0; j < auditPlaneChinaChangeDetailsBean.getResults().getAudit().getAuditFlows().size(); j++) {
                if (approver.equals("")) {
                    approver += auditPlaneChinaChangeDetailsBean.getResults().getAudit().getAuditFlows().get(j).getAuditUserName();
                } else {
                    approver += (" " + auditPlaneChinaChangeDetailsBean.getResults().getAudit().getAuditFlows().get(j).getAuditUserName());
                }
            }
            tvApprover.setText(approver);
            showApplyRemark(auditPlaneChinaChangeDetailsBean.getResults().getAudit().getApplyRemark());
            planeChinaChangePassengerAdapter = new OrderApprovalPlaneChinaChangePassengerAdapter(this, auditPlaneChinaChangeDetailsBean.getResults().getOrigPassengers());
            lvPassenger.setAdapter(planeChinaChangePassengerAdapter);
            for (int i = 0; i < auditPlaneChinaChangeDetailsBean.getResults().getAudit().getAuditFlows().size(); i++) {
                if (String.valueOf(Apps.user.userId).equals(auditPlaneChinaChangeDetailsBean.getResults().getAudit().getAuditFlows().get(i).getAuditUserId())) {
                    isShowLayoutBottom(auditPlaneChinaChangeDetailsBean.getResults().getAuditState(), auditPlaneChinaChangeDetailsBean.getResults().getAudit().getAuditFlows().get(i).getState());
                }
            }
        }
    }

    /**
     * Train counterpart of getPlaneAuditDetails for orderType 17 and 19. It fills the station,
     * time, train code, duration and seat rows, then the same order, remark, passenger and
     * approver fields. Here isShowLayoutBottom runs before the approver text is built; the two
     * steps do not depend on each other.
     */
    @Override
    public void getTrainAuditDetails(String data) {
        if ("17".equals(orderType)) {//火车正常
            GsonParse<AuditTrainDetailsBean> mParse = new GsonParse<AuditTrainDetailsBean>() {
            };
            AuditTrainDetailsBean auditTrainDetailsBean = mParse.respData(data);
            //车次信息
            tvDepartStation.setText(auditTrainDetailsBean.getResults().getTrain().getDepartStation());
            tvDepartTime.setText(auditTrainDetailsBean.getResults().getTrain().getDepartTime());
            // Departure and arrival dates use the short MM-dd pattern, while the create and end
            // times below use yyyy-MM-dd HH:mm.
            tvDepartDate.setText(DateTransformationUtils.getTime(auditTrainDetailsBean.getResults().getTrain().getDepartDate(), "MM-dd"));
            tvTrainNumber.setText(auditTrainDetailsBean.getResults().getTrain().getTrainCode());
            tvDiachronic.setText(DateTransformationUtils.getCostTime(auditTrainDetailsBean.getResults().getTrain().getCostTime()));
            tvArrivalStation.setText(auditTrainDetailsBean.getResults().getTrain().getArriveStation());
            tvArrivalTime.setText(auditTrainDetailsBean.getResults().getTrain().getArriveTime());
            tvArrivalDate.setText(DateTransformationUtils.getTime(auditTrainDetailsBean.getResults().getTrain().getArriveDate(), "MM-dd"));
            tvSeatType.setText(DictionariesUtil.trainSeatType(auditTrainDetailsBean.getResults().getTrain().getSeatTypeCode()));
            //订单信息
            tvCreateTime.setText(DateTransformationUtils.getTime(auditTrainDetailsBean.getResults().getCreateTime(), "yyyy-MM-dd HH:mm"));
            tvOrderNum.setText(auditTrainDetailsBean.getResults().getTrainOrderNo());
            tvPrice.setText("￥" + auditTrainDetailsBean.getResults().getSalePrice());
            tvContactName.setText(auditTrainDetailsBean.getResults().getContactName());
            tvPhone.setText(TextUtils.isEmpty(auditTrainDetailsBean.getResults().getContactPhone()) ? "无" : auditTrainDetailsBean.getResults().getContactPhone());
            tvEmail.setText(TextUtils.isEmpty(auditTrainDetailsBean.getResults().getContactEmail()) ? "无" : auditTrainDetailsBean.getResults().getContactEmail());
            tvAuditState.setText(DictionariesUtil.OrderApprovalStatus(auditTrainDetailsBean.getResults().getAuditState()));
            tvEndTime.setText(DateTransformationUtils.getTime(auditTrainDetailsBean.getResults().getAudit().getEndTime(), "yyyy-MM-dd HH:mm"));
            // Like the plane branches, this needs at least one audit flow for get(0).
            tvRemark.setText(TextUtils.isEmpty(auditTrainDetailsBean.getResults().getAudit().getAuditFlows().get(0).getAuditRemark()) ? "无" : auditTrainDetailsBean.getResults().getAudit().getAuditFlows().get(0).getAuditRemark());
            tvApplicant.setText(auditTrainDetailsBean.getResults().getAudit().getApplyUserName());
            showApplyRemark(auditTrainDetailsBean.getResults().getAudit().getApplyRemark());
            trainPassengerAdapter = new OrderApprovalTrainPassengerAdapter(this, auditTrainDetailsBean.getResults().getPassengers());
            lvPassenger.setAdapter(trainPassengerAdapter);
            for (int i = 0; i < auditTrainDetailsBean.getResults().getAudit().getAuditFlows().size(); i++) {
                if (String.valueOf(Apps.user.userId).equals(auditTrainDetailsBean.getResults().getAudit().getAuditFlows().get(i).getAuditUserId())) {
                    isShowLayoutBottom(auditTrainDetailsBean.getResults().getAuditState(), auditTrainDetailsBean.getResults().getAudit().getAuditFlows().get(i).getState());
                }
            }
            String approver = "";
            for (int j = 0; j < auditTrainDetailsBean.getResults().getAudit().getAuditFlows().size(); j++) {
                if (approver.equals("")) {
                    approver += auditTrainDetailsBean.getResults().getAudit().getAuditFlows().get(j).getAuditUserName();
                } else {
                    approver += (" " + auditTrainDetailsBean.getResults().getAudit().getAuditFlows().get(j).getAuditUserName());
                }
            }
            tvApprover.setText(approver);
        } else if ("19".equals(orderType)) {//火车改签
            GsonParse<AuditTrainChangeDetailsBean> mParse = new GsonParse<AuditTrainChangeDetailsBean>() {
            };
            AuditTrainChangeDetailsBean auditTrainChangeDetailsBean = mParse.respData(data);
            //车次信息
            tvDepartStation.setText(auditTrainChangeDetailsBean.getResults().getTrain().getDepartStation());
            tvDepartTime.setText(auditTrainChangeDetailsBean.getResults().getTrain().getDepartTime());
            tvDepartDate.setText(DateTransformationUtils.getTime(auditTrainChangeDetailsBean.getResults().getTrain().getDepartDate(), "MM-dd"));
            tvTrainNumber.setText(auditTrainChangeDetailsBean.getResults().getTrain().getTrainCode());
            tvDiachronic.setText(DateTransformationUtils.getCostTime(auditTrainChangeDetailsBean.getResults().getTrain().getCostTime()));
            tvArrivalStation.setText(auditTrainChangeDetailsBean.getResults().getTrain().getArriveStation());
            tvArrivalTime.setText(auditTrainChangeDetailsBean.getResults().getTrain().getArriveTime());
            tvArrivalDate.setText(DateTransformationUtils.getTime(auditTrainChangeDetailsBean.getResults().getTrain().getArriveDate(), "MM-dd"));
            tvSeatType.setText(DictionariesUtil.trainSeatType(auditTrainChangeDetailsBean.getResults().getTrain().getSeatTypeCode()));
            //订单信息
            tvCreateTime.setText(DateTransformationUtils.getTime(auditTrainChangeDetailsBean.getResults().getOrder().getCreateTime(), "yyyy-MM-dd HH:mm"));
            // Shows the change number followed by the original train order number in parentheses,
            // in the same form as the plane change branch.
            tvOrderNum.setText(auditTrainChangeDetailsBean.getResults().getTrainChangeNo() + "(原订单号:" + auditTrainChangeDetailsBean.getResults().getTrainOrderNo() + ")");
            tvPrice.setText("￥" + auditTrainChangeDetailsBean.getResults().getSalePrice());
            tvContactName.setText(auditTrainChangeDetailsBean.getResults().getOrder().getContactName());
            tvPhone.setText(TextUtils.isEmpty(auditTrainChangeDetailsBean.getResults().getOrder().getContactPhone()) ? "无" : auditTrainChangeDetailsBean.getResults().getOrder().getContactPhone());
            tvEmail.setText(TextUtils.isEmpty(auditTrainChangeDetailsBean.getResults().getOrder().getContactEmail()) ? "无" : auditTrainChangeDetailsBean.getResults().getOrder().getContactEmail());
            tvAuditState.setText(DictionariesUtil.OrderApprovalStatus(auditTrainChangeDetailsBean.getResults().getAuditState()));
            tvEndTime.setText(DateTransformationUtils.getTime(auditTrainChangeDetailsBean.getResults().getAudit().getEndTime(), "yyyy-MM-dd HH:mm"));
            tvRemark.setText(TextUtils.isEmpty(auditTrainChangeDetailsBean.getResults().getAudit().getAuditFlows().get(0).getAuditRemark()) ? "无" : auditTrainChangeDetailsBean.getResults().getAudit().getAuditFlows().get(0).getAuditRemark());
            tvApplicant.setText(auditTrainChangeDetailsBean.getResults().getAudit().getApplyUserName());
            showApplyRemark(auditTrainChangeDetailsBean.getResults().getAudit().getApplyRemark());
            // Passenger rows for a change come from getOrigPassengers rather than getPassengers.
            trainChangePassengerAdapter = new OrderApprovalTrainChangePassengerAdapter(this, auditTrainChangeDetailsBean.getResults().getOrigPassengers());
            lvPassenger.setAdapter(trainChangePassengerAdapter);
            for (int i = 0; i < auditTrainChangeDetailsBean.getResults().getAudit().getAuditFlows().size(); i++) {
                if (String.valueOf(Apps.user.userId).equals(auditTrainChangeDetailsBean.getResults().getAudit().getAuditFlows().get(i).getAuditUserId())) {
                    isShowLayoutBottom(auditTrainChangeDetailsBean.getResults().getAuditState(), auditTrainChangeDetailsBean.getResults().getAudit().getAuditFlows().get(i).getState());
                }
            }
            String approver = "";
            for (int j = 0; j < auditTrainChangeDetailsBean.getResults().getAudit().getAuditFlows().size(); j++) {
                if (approver.equals("")) {
                    approver += auditTrainChangeDetailsBean.getResults().getAudit().getAuditFlows().get(j).getAuditUserName();
                } else {
                    approver += (" " + auditTrainChangeDetailsBean.getResults().getAudit().getAuditFlows().get(j).getAuditUserName());
                }
            }
            tvApprover.setText(approver);
        }
    }

    /**
     * 获取电子凭证
     *
     * @param getVoucherBean
     */
    @Override
    public void getVoucher(GetVoucherBean getVoucherBean) {

        // Trip number and authenticator each hide both their row and their divider view when
        // empty; otherwise only the text is set, so the rows rely on being visible by default.
        // Nothing here shows a row again once it is hidden.
        if (TextUtils.isEmpty(getVoucherBean.getResults().getTripNo())) {
            ll_travel_no.setVisibility(View.GONE);
            view_travel_no.setVisibility(View.GONE);
        } else {
            tv_travel_no.setText(getVoucherBean.getResults().getTripNo());
        }

        if (TextUtils.isEmpty(getVoucherBean.getResults().getAuthenticator())) {
            ll_authenticator.setVisibility(View.GONE);
            view_authenticator.setVisibility(View.GONE);
        } else {
            tv_authenticator.setText(getVoucherBean.getResults().getAuthenticator());
        }

        // The download action exists only when a travel token is present; that token is what
        // ImageUtils.isPic checks and what Task downloads.
        if (TextUtils.isEmpty(getVoucherBean.getResults().getTravelToken())) {
            tv_download_voucher.setVisibility(View.GONE);
        } else {
            tv_download_voucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storage write permission is requested on each tap, and the save path runs
                    // only from onGranted.
                    requestRuntimePermission(OrderApprovalDetailsActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    // Only tokens accepted by ImageUtils.isPic lead to the confirm
                                    // dialog; anything else only shows a toast.
                                    if (ImageUtils.isPic(getVoucherBean.getResults().getTravelToken())) {
                                        CustomDialog.Builder builder = new CustomDialog.Builder(OrderApprovalDetailsActivity.this);
                                        builder.setMessage("是否下载图片到手机相册?");
                                        builder.setTitle("罗盘商旅");
                                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Each confirm starts a new Task, and the dialog is
                                                // dismissed first so it is not left open during the
                                                // download.
                                                new Task().execute(getVoucherBean.getResults().getTravelToken());
                                            }
                                        });
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.create().show();
                                    } else {
                                        CommonUtil.showShortToast(OrderApprovalDetailsActivity.this, "App端暂不支持下载图片以外的文件");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> deniedPermission) {
                                    // Denial only shows a toast, and the button stays active for
                                    // another try.
                                    Toast.makeText(OrderApprovalDetailsActivity.this, "请允许保存图片权限", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });
        }
    }

    @Override
    public void getAuditDetails(OrderApprovalDetailsBean orderApprovalDetailsBean) {
    }

    /**
     * 审批通过
     */
    @Override
    public void auditPass() {
        // Closes the screen once the pass request sent from showdialog reports back, after a short
        // toast.
        CommonUtil.showShortToast(OrderApprovalDetailsActivity.this, "审批通过");
        finish();
    }

    /**
     * 审批驳回
     */
    @Override
    public void auditReject() {
        // Same as auditPass, for the reject request.
        CommonUtil.showShortToast(OrderApprovalDetailsActivity.this, "审批驳回");
        finish();
    }


    /**
     * Builds the remark dialog for both decisions: type "1" submits a pass and anything else a
     * reject. The dialog width is three quarters of the screen width in pixels.
     */
    private void showdialog(final String type) {
        DisplayMetrics d = new DisplayMetrics();
        //获取窗口管理器对象
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(d);
        //获得屏幕的宽度，高度
        int screenWidth = d.widthPixels;
        int screenHeight = d.heightPixels;

        final AlertDialog mAlertDialog = new AlertDialog.Builder(this, R.style.Dialog_FS).create();
        mAlertDialog.show();
        // AlertDialog marks its window FLAG_ALT_FOCUSABLE_IM when its own content has no text
        // field, which keeps the soft keyboard away. Clearing it after show lets the EditText in
        // dialog_reject_question receive keyboard input.
        mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mAlertDialog.setCanceledOnTouchOutside(true);//设置点击弹出框外部，弹出框消失
        Window window = mAlertDialog.getWindow();
        window.setContentView(R.layout.dialog_reject_question);
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置，居中
        WindowManager.LayoutParams lp = window.getAttributes();
        // The integer division happens first: a 1080 px screen gives 1080 / 4 = 270, times 3 = 810
        // px, and a 1081 px screen also gives 810.
        lp.width = 3 * (screenWidth / 4);
        window.setAttributes(lp);

        // Read from the dialog's window because the view belongs to the dialog layout, not to the
        // activity's content.
        final EditText et_question = (EditText) window.findViewById(R.id.et_question);

        // Only the confirm button gets a handler here; tapping outside cancels the dialog without
        // sending anything.
        window.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDiaLogloading.setMsg("提交中");
                // The limit of 100 is checked on the untrimmed text, while the trimmed text is
                // what gets sent. When the check fails, a toast about the character limit appears
                // and the dialog stays open for editing.
                if (CommonUtil.handleText(et_question.getText().toString(), 100)) {
                    // auditId comes from the auditId intent extra, separate from the id extra used
                    // for loading; auditRemark is the trimmed text, and auditUser is the logged-in
                    // user id. A JSONException is only printed, and the body is still sent with
                    // whatever keys were added before it.
                    final JSONObject object = new JSONObject();
                    try {
                        object.put("auditId", getIntent().getStringExtra("auditId"));
                        object.put("auditRemark", et_question.getText().toString().trim());
                        object.put("auditUser", Apps.user.userId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (type.equals("1")) {
                        mPresenter.auditPass(object.toString());
                    } else {
                        mPresenter.auditReject(object.toString());
                    }
                    // The dialog closes as soon as the request is issued; the outcome arrives
                    // later through auditPass or auditReject, which finish the activity.
                    mAlertDialog.dismiss();
                } else {
                    CommonUtil.showShortToast(OrderApprovalDetailsActivity.this, "超过字符限制");
                }
            }
        });
    }

    /**
     * Shows layoutBottom only when auditState is "1" or "5" and this user's flow state is "1";
     * every other pair hides it. For example, ("5", "1") shows it, while ("5", "2") and ("3", "1")
     * hide it. Null arguments hide it too, since the literals are the receivers of equals.
     */
    public void isShowLayoutBottom(String auditState, String state) {
        if ("1".equals(auditState) || "5".equals(auditState)) {
            if ("1".equals(state)) {
                layoutBottom.setVisibility(View.VISIBLE);
            } else {
                layoutBottom.setVisibility(View.GONE);
            }
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility follows the user-level entry isShowAuditRemark: only the string "true" shows the
     * row, and any other value hides it. When the row is shown, a null or empty remark becomes the
     * placeholder 无.
     */
    public void showApplyRemark(String applyRemark) {
        if ("true".equals(Apps.user.map.get("isShowAuditRemark"))) {
            layoutShowApplyRemark.setVisibility(View.VISIBLE);
            tvShowApplyRemark.setText(TextUtils.isEmpty(applyRemark) ? "无" : applyRemark);
        } else {
            layoutShowApplyRemark.setVisibility(View.GONE);
        }
    }


    @BindView(R.id.layout_applicant)
    LinearLayout layoutApplicant;
    /**
     * Only the adapter that matches the current orderType is created; the others stay null for the
     * life of the screen.
     */
    private OrderApprovalPlaneChinaAdapter planeChinaAdapter;//正常
    private OrderApprovalPlaneInternationAdapter planeInternationAdapter;//国际
    private OrderApprovalPlaneChinaChangeAdapter planeChinaChangeAdapter;//国内改签
    private OrderApprovalPlaneChinaPassengerAdapter planeChinaPassengerAdapter;//国内乘机人
    private OrderApprovalPlaneInternationPassengerAdapter planeInternationPassengerAdapter;//国际乘机人
    private OrderApprovalPlaneChinaChangePassengerAdapter planeChinaChangePassengerAdapter;//国内改签乘机人
    @BindView(R.id.layout_no_choose_go)
    LinearLayout layoutNoChooseGo;
    @BindView(R.id.tv_no_choose_go)
    TextView tvNoChooseGo;
    @BindView(R.id.layout_no_choose_back)
    LinearLayout layoutNoChooseBack;
    @BindView(R.id.tv_no_choose_back)
    TextView tvNoChooseBack;
    @BindView(R.id.layout_show_apply_remark)
    LinearLayout layoutShowApplyRemark;
    @BindView(R.id.tv_show_apply_remark)
    TextView tvShowApplyRemark;
    @BindView(R.id.tv_applicant)
    TextView tvApplicant;

    private OrderApprovalTrainPassengerAdapter trainPassengerAdapter;//火车正常乘车人
    private OrderApprovalTrainChangePassengerAdapter trainChangePassengerAdapter;//火车改签乘车人
    /**
     * Set once in initView from the intent and read by both detail callbacks to choose the bean
     * class, so a response handled under a different orderType would be parsed with the wrong
     * class.
     */
    private String orderType;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layout_Approver)
    LinearLayout layoutApprover;
    @BindView(R.id.tv_Approver)
    TextView tvApprover;
    @BindView(R.id.lv_activity_planorder)
    NoScrollListview lvActivityPlanorder;
    @BindView(R.id.showTGQ)
    LinearLayout showTGQ;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.showState)
    LinearLayout showState;
    @BindView(R.id.ll_travel_no)
    LinearLayout ll_travel_no;
    @BindView(R.id.tv_travel_no)
    TextView tv_travel_no;
    @BindView(R.id.ll_authenticator)
    LinearLayout ll_authenticator;
    @BindView(R.id.tv_authenticator)
    TextView tv_authenticator;
    @BindView(R.id.tv_download_voucher)
    TextView tv_download_voucher;
    @BindView(R.id.layout_remark_state)
    LinearLayout layoutRemarkState;
    @BindView(R.id.layout_end_time)
    LinearLayout layoutEndTime;
    @BindView(R.id.layout_audit_opinion)
    LinearLayout layoutAuditOpinion;
    @BindView(R.id.view_travel_no)
    View view_travel_no;
    @BindView(R.id.view_authenticator)
    View view_authenticator;

    /**
     * ButterKnife.bind runs OrderApprovalDetailsActivity$$ViewBinder, which fills the BindView
     * fields and the tv_reject and tv_pass listeners; code that touches those fields depends on
     * this call having completed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * constructs the activity, and handleMessage runs there. Only messages with what 291, the
     * value Task sends, are handled; other values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 291) {
                if (bitmap != null) {
                    // Saves the downloaded image, then drops the reference so the activity no
                    // longer holds the bitmap.
                    ImageUtils.saveImageToGallery(OrderApprovalDetailsActivity.this, OrderApprovalDetailsActivity.this, bitmap);
                    bitmap = null;
                } else {
                    // Reached only if the field was cleared after onPostExecute sent the message,
                    // for example by an earlier message from a second Task.
                    CommonUtil.showShortToast(OrderApprovalDetailsActivity.this, "下载失败请重新尝试");
                }
            }
        }
    };

    /**
     * Downloads the image in doInBackground and returns nothing. The result travels through the
     * bitmap field instead of the return value, and onPostExecute checks it on the main thread.
     */
    class Task extends AsyncTask<String, Integer, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // params[0] is the travel token passed in from the confirm handler in getVoucher.
            bitmap = ImageUtils.GetImageInputStream(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null bitmap means GetImageInputStream returned nothing, and the same non-image
            // toast as in getVoucher is shown.
            if (bitmap != null) {
                Message msg = new Message();
                // Must equal the value handleMessage checks, or the save never runs.
                msg.what = 291;
                handler.sendMessage(msg);
            } else {
                CommonUtil.showShortToast(OrderApprovalDetailsActivity.this, "App端暂不支持下载图片以外的文件");
            }
        }
    }
}
