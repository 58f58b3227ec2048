/*
 * Shows one bus ticket order and offers pay, cancel or refund depending on its status. Each time
 * the screen resumes, it asks the presenter for the order named by the orderNo intent extra. The
 * view callback getOrderBusDetails fills the views, refreshes the passenger list, and stores the
 * order number, departure time, refund window and the whole result for later taps. OnClick routes
 * taps on the price row, cancel, pay and refund, and both cancel and refund are first confirmed
 * through showDialog. A cancel reported back through orderCancel closes the screen.
 */
package com.cydevex.mvp.ui.activity.bus;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.BusOrderDetailsBean;
import com.cydevex.mvp.presenter.impl.BusOrderDetailsPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.BusOrderDetailsPassengerAdapter;
import com.cydevex.mvp.view.BusOrderDetailsView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;
import com.galnovel.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汽车订单详情页
 */
public class BusOrderDetailsActivity extends BaseBActivity<BusOrderDetailsPresenterImpl> implements BusOrderDetailsView {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_departure_city)
    TextView tvDepartureCity;
    @BindView(R.id.tv_departure_station)
    TextView tvDepartureStation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_arrival_city)
    TextView tvArrivalCity;
    @BindView(R.id.tv_arrival_station)
    TextView tvArrivalStation;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_ticket_price)
    TextView tvTicketPrice;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_value_added_price)
    TextView tvValueAddedPrice;
    @BindView(R.id.layout_price_details)
    LinearLayout layoutPriceDetails;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_card_no)
    TextView tvContactCardNo;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.nslv_passenger)
    NoScrollListview nslvPassenger;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_refund)
    TextView tvRefund;

    private String orderNo;                 //订单号
    private String departureDateTime;       //出发时间
    /**
     * This value is subtracted from departureDateTime in the refund check on tv_refund.
     */
    private int minute;                     //退款截止时间
    /**
     * Backing list for the passenger adapter. It is refilled in place and never reassigned,
     * because the adapter was built on this instance.
     */
    private List<BusOrderDetailsBean.ResultsBean.PassengersBean> list;
    private BusOrderDetailsPassengerAdapter adapter;//乘客adapter
    /**
     * Whole result of the last fetch, passed on unchanged to the refund screen.
     */
    private BusOrderDetailsBean.ResultsBean resultsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_order_bus_detail;
    }

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.order_details);
        // The list and adapter are created once and reused by every later fetch.
        list = new ArrayList<>();
        adapter = new BusOrderDetailsPassengerAdapter(this, list);
        nslvPassenger.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDiaLogloading.setMsg("获取详情中");
        // Fetching here rather than once means the order is reloaded after returning from the pay
        // or refund screen, so the status and buttons reflect any change made there.
        mPresenter.getOrderBusDetails(getIntent().getStringExtra("orderNo"));
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected BusOrderDetailsPresenterImpl createPresenter() {
        return new BusOrderDetailsPresenterImpl();
    }

    @Override
    public void getOrderBusDetails(BusOrderDetailsBean bean) {
        resultsBean = bean.getResults();
        tvType.setText("车型：" + bean.getResults().getSchedule().getPlanShift() + bean.getResults().getSchedule().getCoachType());
        tvDepartureCity.setText(bean.getResults().getSchedule().getDepartureCity());
        tvDepartureStation.setText(bean.getResults().getSchedule().getDepartureStation());
        tvTime.setText(bean.getResults().getSchedule().getDepartureTime());
        // Splits the dash-separated departure date and uses parts 1 and 2 as the month and day
        // labels, followed by the weekday text from dayForWeek. A date with fewer than three parts
        // throws ArrayIndexOutOfBoundsException.
        tvDate.setText(bean.getResults().getSchedule().getDepartureDate().split("-")[1] + "月" + bean.getResults().getSchedule().getDepartureDate().split("-")[2] +
                "日" + DateTransformationUtils.dayForWeek(bean.getResults().getSchedule().getDepartureDate()));
        tvArrivalCity.setText(bean.getResults().getSchedule().getDestinationCity());
        tvArrivalStation.setText(bean.getResults().getSchedule().getDestinationStation());
        // DictionariesUtil maps the raw status code to display text; the same raw code drives the
        // button choice below.
        tvStatus.setText(DictionariesUtil.OrderBusType(bean.getResults().getStatus()));
        tvPrice.setText("￥" + bean.getResults().getOrderAmount());
        tvTicketPrice.setText("￥" + bean.getResults().getFloorAmount());
        tvServicePrice.setText("￥" + bean.getResults().getServiceAmount());
        tvValueAddedPrice.setText("￥" + bean.getResults().getValueAddedAmount());
        tvContactName.setText(bean.getResults().getSchedule().getContactName() + " " + bean.getResults().getSchedule().getContactPhone());
        tvContactCardNo.setText(bean.getResults().getSchedule().getContactCardNo());
        tvCreateTime.setText(bean.getResults().getSchedule().getCreateTime());
        tvOrderNo.setText(bean.getResults().getSchedule().getBusOrderNo());

        // orderNo is taken from the response rather than the intent extra, and this value is what
        // pay and cancel send.
        orderNo = bean.getResults().getSchedule().getBusOrderNo();
        departureDateTime = bean.getResults().getSchedule().getDepartureDateTime();
        minute = bean.getResults().getSchedule().getRefundBeforeDepart();

        // Clearing and then calling addAll keeps the adapter's list instance; notifyDataSetChanged
        // then redraws the passenger rows.
        list.clear();
        list.addAll(bean.getResults().getPassengers());
        adapter.notifyDataSetChanged();
        // Only status "1" shows pay and cancel, and only "4" shows refund. Every other status
        // hides all three, so buttons from an earlier fetch never stay visible.
        if ("1".equals(bean.getResults().getStatus())) {    //待支付
            tvPay.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvRefund.setVisibility(View.GONE);
        } else if ("4".equals(bean.getResults().getStatus())) {//出票成功
            tvPay.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvRefund.setVisibility(View.VISIBLE);
        } else {
            tvPay.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvRefund.setVisibility(View.GONE);
        }
    }

    @Override
    public void orderCancel() {
        // Callback for the cancel request sent from showDialog. Finishing leaves the screen
        // instead of refetching a cancelled order.
        CommonUtil.showShortToast(this, "订单已取消");
        finish();
    }

    @OnClick({R.id.layout_price, R.id.tv_cancel, R.id.tv_refund, R.id.tv_pay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_price:
                // Tapping the price row toggles the price breakdown between visible and gone.
                if (layoutPriceDetails.getVisibility() == View.VISIBLE) {
                    layoutPriceDetails.setVisibility(View.GONE);
                } else {
                    layoutPriceDetails.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cancel:
                showDialog("确认取消该订单？", "1");
                break;
            case R.id.tv_pay:
                // Pay hands the stored order number to PayActivity; onResume refetches the order
                // on return.
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", orderNo);
                toActivity(PayActivity.class, bundle);
                break;
            case R.id.tv_refund:
                // Formats the current timestamp as yyyy-MM-dd HH:mm:ss and compares it with the
                // cutoff that reduceMinute derives from departureDateTime and minute. A true
                // result allows the refund confirmation; false shows a notice and goes no further.
                boolean refundTrueOrFalse = DateTransformationUtils.compareDateTime(DateTransformationUtils.getTime(Long.parseLong(DateTransformationUtils.timeStamp()), "yyyy-MM-dd HH:mm:ss"),
                        DateTransformationUtils.reduceMinute(departureDateTime, minute));
                if (refundTrueOrFalse) {
                    showDialog("确认退票？", "2");
                } else {
                    CommonUtil.showDialog(BusOrderDetailsActivity.this, BusOrderDetailsActivity.this, "对不起，当前已过在线申请退票时间。", false);
                }
                break;
        }
    }

    /**
     * Shows a confirm dialog whose action depends on flag. "1" sends a JSON body holding orderNo
     * to the presenter's cancel call, and "2" opens BusRefundActivity with the stored resultsBean.
     * Any other flag only dismisses the dialog.
     */
    private void showDialog(String message, final String flag) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                JSONObject object = new JSONObject();
                try {
                    if ("1".equals(flag)) {
                        object.put("orderNo", orderNo);
                        mDiaLogloading.setMsg("取消中");
                        // The outcome returns through orderCancel, which closes this screen.
                        mPresenter.orderCancel(object.toString());
                    } else if ("2".equals(flag)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("resultsBean", resultsBean);
                        toActivity(BusRefundActivity.class, bundle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The negative button only dismisses, leaving the order unchanged.
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
