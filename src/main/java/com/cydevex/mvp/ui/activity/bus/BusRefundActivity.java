/*
 * Shows a bus ticket's trip details taken from an order passed in the launching Intent, and
 * collects a refund reason. The reason buttons show or hide a free-text field. Confirm validates
 * the reason, builds a JSON body with the order number and remark, and hands it to the presenter.
 * busRefund reads a JSON reply and reports success or the server's message. initView must have run
 * first, because confirm reads the order number from resultsBean, which initView sets.
 */
package com.cydevex.mvp.ui.activity.bus;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.BusOrderDetailsBean;
import com.cydevex.mvp.presenter.impl.BusRefundPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.view.BusRefundView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.galnovel.compass.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汽车票退票
 */

public class BusRefundActivity extends BaseBActivity<BusRefundPresenterImpl> implements BusRefundView {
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
    @BindView(R.id.et_other_question)
    EditText etOtherQuestion;
    @BindView(R.id.rg_refund_reason)
    RadioGroup rgRefundReason;

    /**
     * Set once in initView from the Intent extra, then read again by confirm for the order number.
     */
    private BusOrderDetailsBean.ResultsBean resultsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_bus_refund;
    }

    @Override
    protected BusRefundPresenterImpl createPresenter() {
        return new BusRefundPresenterImpl();
    }

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleRes("汽车票退票");
        // The caller must put the order under the key "resultsBean"; the cast assumes that extra
        // holds a ResultsBean.
        resultsBean = (BusOrderDetailsBean.ResultsBean) getIntent().getSerializableExtra("resultsBean");



        // The plan shift and coach type are joined after the label with no separator between them.
        tvType.setText("车型：" + resultsBean.getSchedule().getPlanShift() + resultsBean.getSchedule().getCoachType());
        tvDepartureCity.setText(resultsBean.getSchedule().getDepartureCity());
        tvDepartureStation.setText(resultsBean.getSchedule().getDepartureStation());
        tvTime.setText(resultsBean.getSchedule().getDepartureTime());
        // The departure date is split on "-" as year-month-day, so index 1 is the month and index
        // 2 the day. Day-of-week text from the full date string is appended after them.
        tvDate.setText(resultsBean.getSchedule().getDepartureDate().split("-")[1] + "月"
                + resultsBean.getSchedule().getDepartureDate().split("-")[2] + "日"
                + DateTransformationUtils.dayForWeek(resultsBean.getSchedule().getDepartureDate()));
        tvArrivalCity.setText(resultsBean.getSchedule().getDestinationCity());
        tvArrivalStation.setText(resultsBean.getSchedule().getDestinationStation());
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }


    @OnClick({R.id.rb_reason_one, R.id.rb_reason_two, R.id.rb_reason_three, R.id.rb_reason_four, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_reason_one:
                // Options one to three use their own label as the reason, so the free-text field
                // is hidden.
                etOtherQuestion.setVisibility(View.GONE);
                break;
            case R.id.rb_reason_two:
                etOtherQuestion.setVisibility(View.GONE);
                break;
            case R.id.rb_reason_three:
                etOtherQuestion.setVisibility(View.GONE);
                break;
            case R.id.rb_reason_four:
                etOtherQuestion.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_confirm:
                String refundRemark;
                // indexOfChild gives the checked button's position among the group's children,
                // counting from zero.
                RadioButton radioButton = (RadioButton) rgRefundReason.findViewById(rgRefundReason.getCheckedRadioButtonId());
                int reasonID = rgRefundReason.indexOfChild(radioButton);
                // The fourth option takes a free-text reason
                if (reasonID == 3) {
                    // Trimming makes whitespace-only input count as empty, so the request is not
                    // sent.
                    if (TextUtils.isEmpty(etOtherQuestion.getText().toString().trim())) {
                        CommonUtil.showShortToast(BusRefundActivity.this, "请输入具体原因");
                        return;
                    }
                    // The limit applies to trimmed text: 50 characters pass, 51 show the toast and
                    // stop.
                    if (etOtherQuestion.getText().toString().trim().length()>50) {
                        CommonUtil.showShortToast(BusRefundActivity.this, "其他原因最多50个");
                        return;
                    }
                    refundRemark = etOtherQuestion.getText().toString().trim();
                } else {
                    // For the fixed options, the button's visible label is sent as the remark.
                    RadioButton rb = (RadioButton) findViewById(rgRefundReason.getCheckedRadioButtonId());
                    refundRemark = rb.getText().toString();
                }

                // The request body has two keys, orderNo from the passed-in order and
                // refundRemark.
                JSONObject object = new JSONObject();
                try {
                    object.put("orderNo", resultsBean.getOrderNo());
                    object.put("refundRemark", refundRemark);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mDiaLogloading.setMsg("退票中");
                // The request is passed on as a JSON string, not as the JSONObject.
                mPresenter.busRefund(object.toString());
                break;
        }
    }

    @Override
    public void busRefund(String result) {
        // A code of 200 shows the success dialog. Any other code shows the reply's msg as a toast.
        // A reply that fails to parse, or lacks these keys, only prints the stack trace.
        try {
            JSONObject object = new JSONObject(result);
            if (object.getInt("code") == 200) {
                CommonUtil.showDialog(BusRefundActivity.this, BusRefundActivity.this, "退票成功", true);
            } else {
                CommonUtil.showShortToast(BusRefundActivity.this, object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
