/*
 * Shows one hotel order. On each resume it asks the presenter for the order by the id passed in
 * the intent, and the presenter calls back getHotelDetails. That method fills the text views, the
 * night-price and guest lists and a payment countdown, and sets the cancel, pay and guarantee
 * buttons from the payment type and state codes. getHotelDetails also requests the order's
 * voucher; its callback getVoucher shows trip and authenticator rows and, when a travel token
 * exists, offers to save the voucher image once storage permission is granted. Saving runs a
 * background Task that fills the shared bitmap field and hands off to a Handler on the main
 * thread, which writes it to the gallery.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevex.didi.adapter.NightPriceAdapter;
import com.cydevex.mvp.bean.GetVoucherBean;
import com.cydevex.mvp.bean.HotelOrderDetailsBean;
import com.cydevex.mvp.presenter.impl.HotelOrderDetailsPresenterImpl;
import com.cydevex.mvp.ui.activity.bus.PayActivity;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.HotelOrderDetailsPeopleAdapter;
import com.cydevex.mvp.view.HotelOrderDetailsView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.util.ImageUtils;
import com.cydevex.view.NoScrollExpandableListView;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;
import com.galnovel.view.CustomDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HotelOrderDetailsActivity extends BaseBActivity<HotelOrderDetailsPresenterImpl> implements HotelOrderDetailsView {
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_hotel_room)
    TextView tvHotelRoom;
    @BindView(R.id.tv_cancel_rule)
    TextView tvCancelRule;
    @BindView(R.id.tv_hotel_arrival_date)
    TextView tvHotelArrivalDate;
    @BindView(R.id.tv_hotel_departure_date)
    TextView tvHotelDepartureDate;
    @BindView(R.id.tv_count_night)
    TextView tvCountNight;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time_count)
    TextView tvTimeCount;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_latest_arrival_time)
    TextView tvLatestArrivalTime;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.lv_night_price)
    NoScrollExpandableListView lvNightPrice;
    @BindView(R.id.nslv_people)
    NoScrollListview nslvPeople;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_contact_email)
    TextView tvContactEmail;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Created on the first details load that has a countdown and never replaced, so later reloads
     * from onResume keep that first countdown running.
     */
    CountDownTimer timer = null;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * orderId starts as the intent extra and is overwritten with the server's value on each load.
     * orderNo stays null until getHotelDetails has run.
     */
    private String orderId, orderNo;
    private NightPriceAdapter nightPriceAdapter;
    private HotelOrderDetailsPeopleAdapter peopleAdapter;
    @BindView(R.id.tv_arrival)
    TextView tvArrival;
    /**
     * parentList and childList run in parallel: entry i holds the label and the nightly rates of
     * room i, rebuilt on every load.
     */
    private List<String> parentList;

    private List<List<HotelOrderDetailsBean.ResultsBean.HotelOrderRoomsBean.RoomNightlyRatesBean>> childList;

    @BindView(R.id.tv_travel_no)
    TextView tv_travel_no;
    @BindView(R.id.view_travel_no)
    View view_travel_no;
    @BindView(R.id.tv_authenticator)
    TextView tv_authenticator;
    @BindView(R.id.view_authenticator)
    View view_authenticator;
    @BindView(R.id.tv_download_voucher)
    TextView tv_download_voucher;
    @BindView(R.id.ll_travel_no)
    LinearLayout ll_travel_no;

    @BindView(R.id.ll_authenticator)
    LinearLayout ll_authenticator;
/**
 * Written by Task on its background thread, then read and cleared on the main thread by the
 * handler.
 */
private Bitmap bitmap;
    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.order_details);
        parentList = new ArrayList<>();
        childList = new ArrayList<>();
        // Only the id is read here. The fetch happens in onResume, so it also reruns after
        // returning from the cancel, pay or guarantee screens.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDiaLogloading.setMsg("获取详情中");
        // Refetched on every resume so the state and buttons reflect any change made on a screen
        // opened from here.
        mPresenter.getHotelDetails(orderId);

    }

    @Override
    protected HotelOrderDetailsPresenterImpl createPresenter() {
        return new HotelOrderDetailsPresenterImpl();
    }

    @Override
    public void getHotelDetails(HotelOrderDetailsBean hotelOrderDetailsBean) {
        // Cleared first because this callback runs again on every resume and both lists are
        // rebuilt from scratch.
        parentList.clear();
        childList.clear();
        HotelOrderDetailsBean.ResultsBean results = hotelOrderDetailsBean.getResults();
        tvHotelName.setText(results.getHotelName());
        // Takes the room name from the first room only; the response is expected to hold at least
        // one room.
        tvHotelRoom.setText(results.getHotelOrderRooms().get(0).getRoomName());
        // An empty change type shows a fixed not-cancellable text. LimitedChange with a non-zero
        // change time appends that time as yyyy-MM-dd HH:mm. Any other type shows only its
        // dictionary label.
        if (TextUtils.isEmpty(results.getChangeType())) {
            tvCancelRule.setText("不可取消");
        } else if ("LimitedChange".equals(results.getChangeType()) && results.getChangeTime() != 0) {
            tvCancelRule.setText(DictionariesUtil.HotelChangeType(results.getChangeType()) + "(" + DateTransformationUtils.getTime(results.getChangeTime(), "yyyy-MM-dd HH:mm") + "前可取消)");
        } else {
            tvCancelRule.setText(DictionariesUtil.HotelChangeType(results.getChangeType()));
        }

        tvHotelArrivalDate.setText(DateTransformationUtils.getYearMonthDay(results.getArrivalDate()));
        tvHotelDepartureDate.setText(DateTransformationUtils.getYearMonthDay(results.getDepartureDate()));
        // The night count is the day difference between the departure and arrival dates.
        tvCountNight.setText("共" + DateTransformationUtils.getTwoDay(results.getDepartureDate(), results.getArrivalDate()) + "晚");
        tvStatus.setText(results.getLocalStateDesc());
        orderId = results.getHotelOrderId();
        orderNo = results.getHotelOrderNo();

        // The voucher request is chained here because it needs the order number just read from the
        // response.
        mPresenter.getVoucher(orderNo);
        // A zero countdown hides the timer view. Nothing in this class shows it again, so it stays
        // hidden on later reloads.
        if (results.getCountdownSecond() != 0) {
            if (timer == null) {
                // Seconds are turned into milliseconds with a long multiply, and the timer ticks
                // once a second; 900 seconds runs for 900000 ms.
                timer = new CountDownTimer(results.getCountdownSecond() * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Shows minutes and seconds without zero padding: 125000 ms left is 125 s,
                        // shown as 2:5.
                        tvTimeCount.setText(millisUntilFinished / 1000 / 60 + ":" + millisUntilFinished / 1000 % 60);
                    }

                    @Override
                    public void onFinish() {
                        tvTimeCount.setText("限定时间内未支付");

                    }
                };
                timer.start();
            }
        } else {
            tvTimeCount.setVisibility(View.GONE);
        }
        tvCreateTime.setText(DateTransformationUtils.getTime(results.getCreateTime(), "yyyy-MM-dd HH:mm"));
        tvOrderNo.setText(results.getHotelOrderNo());
        tvLatestArrivalTime.setText(DateTransformationUtils.getTime(results.getLatestArrivalTime(), "yyyy-MM-dd HH:mm"));
        // A positive service fee is added in brackets, with different wording for PrePay and
        // SelfPay. With a positive fee and any other payment type, the price text is left as it
        // was.
        if (results.getOrderServicePrice() != null && results.getOrderServicePrice().compareTo(BigDecimal.ZERO) > 0) {
            if ("PrePay".equals(results.getPaymentType())) {//预付
                tvTotalPrice.setText("￥" + results.getSalePrice() + "(含服务费:￥" + results.getOrderServicePrice() + ")");
            } else if ("SelfPay".equals(results.getPaymentType())) {
                tvTotalPrice.setText("￥" + results.getSalePrice() + "(另需支付示例出行服务费:￥" + results.getOrderServicePrice() + ")");
            }
        } else {
            tvTotalPrice.setText("￥" + results.getSalePrice());
        }

        // One group per room: two rooms give the labels 【房间1】 and 【房间2】, with each room's nightly
        // rates as children.
        for (int i = 0; i < results.getHotelOrderRooms().size(); i++) {
            parentList.add("【房间" + (i + 1) + "】");
            childList.add(results.getHotelOrderRooms().get(i).getRoomNightlyRates());
        }

        nightPriceAdapter = new NightPriceAdapter(HotelOrderDetailsActivity.this, parentList, childList);
        lvNightPrice.setAdapter(nightPriceAdapter);
        lvNightPrice.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Every group is expanded, and group clicks are consumed by returning true, so the rate
        // list stays open.
        if (parentList != null && parentList.size() > 0) {
            for (int i = 0; i < parentList.size(); i++) {
                lvNightPrice.expandGroup(i);
            }
        }
        lvNightPrice.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        peopleAdapter = new HotelOrderDetailsPeopleAdapter(HotelOrderDetailsActivity.this, results.getHotelOrderRooms());
        nslvPeople.setAdapter(peopleAdapter);
        tvContactName.setText(TextUtils.isEmpty(results.getContactName()) ? "无" : results.getContactName());
        tvContactPhone.setText(TextUtils.isEmpty(results.getContactMobile()) ? "无" : results.getContactMobile());
        tvContactEmail.setText(TextUtils.isEmpty(results.getContactEmail()) ? "无" : results.getContactEmail());

        // The bottom bar shows if the order is cancelable, or is PrePay with local state "5" and a
        // positive countdown. Otherwise the whole bar is hidden.
        if ((results.isIsCancelable()) || ("PrePay".equals(results.getPaymentType()) && "5".equals(results.getLocalState()) && results.getCountdownSecond() > 0)) {
            layoutBottom.setVisibility(View.VISIBLE);
            if (results.isIsCancelable()) {
                // Because && binds tighter than ||, each line is one (state, local state) pair
                // that hides the cancel button, e.g. state "3" with local state "6". Local state
                // "0" also hides it; all other cancelable orders show it.
                if ("6".equals(results.getLocalState()) && "5".equals(results.getState()) || "9".equals(results.getState()) && "0".equals(results.getLocalState())
                        || "1".equals(results.getState()) && "0".equals(results.getLocalState())
                        || "3".equals(results.getState()) && "3".equals(results.getLocalState())
                        || "3".equals(results.getState()) && "6".equals(results.getLocalState())) {
                    tvCancelOrder.setVisibility(View.GONE);
                } else if ("0".equals(results.getLocalState())) {

                    tvCancelOrder.setVisibility(View.GONE);
                } else {
                    tvCancelOrder.setVisibility(View.VISIBLE);
                }
            } else {
                tvCancelOrder.setVisibility(View.GONE);
            }
            // Pay appears under the same PrePay condition that can open the bar, whether or not
            // the order is cancelable.
            if ("PrePay".equals(results.getPaymentType()) && "5".equals(results.getLocalState()) && results.getCountdownSecond() > 0) {//预付
                tvPay.setVisibility(View.VISIBLE);
            } else {
                tvPay.setVisibility(View.GONE);
            }

        } else {
            layoutBottom.setVisibility(View.GONE);
        }


        // The guarantee button needs SelfPay, local state "5", a positive countdown and an audit
        // state of "0" or "2". The isEmpty check keeps the equals calls off a null audit state.
        if ("SelfPay".equals(results.getPaymentType()) && "5".equals(results.getLocalState()) && results.getCountdownSecond() > 0 && !TextUtils.isEmpty(results.getAuditState()) && (results.getAuditState().equals("2") || results.getAuditState().equals("0"))) {
            tvRight.setText("去担保");
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.tv_cancel_order, R.id.tv_pay
    ,R.id.tv_right
    })
    public void onClick(View view) {
        // Each button passes the order id to its screen; payment also passes the order number and
        // a flag marking a hotel order.
        switch (view.getId()) {
            case R.id.tv_cancel_order: //取消
                Bundle bundle1 = new Bundle();
                bundle1.putString("orderId", orderId);
                toActivity(HotelCancelActivity.class, bundle1);
                break;
            case R.id.tv_pay:  //支付
                Bundle bundle2 = new Bundle();
                bundle2.putString("orderId", orderId);
                bundle2.putString("orderNo", orderNo);
                bundle2.putString("flag", "hotel");
                toActivity(PayActivity.class, bundle2);
                break;
                case R.id.tv_right:
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("orderId", orderId);
                    toActivity(HotelGuaranteeActivity.class, bundle3);
                    break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with BindView stay null until this call, so nothing before it may touch
        // them.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.seven_hotel_order_details;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    public void getVoucher(final GetVoucherBean getVoucherBean) {
        // A missing value hides its row and divider, and a present value is written into the row.
        // Hidden rows are not shown again by this class on later loads.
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
        // Without a travel token the download link is hidden. With one, a click first asks for
        // storage permission.
        if (TextUtils.isEmpty(getVoucherBean.getResults().getTravelToken())) {
            tv_download_voucher.setVisibility(View.GONE);
        } else {

            tv_download_voucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestRuntimePermission(HotelOrderDetailsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            // Only image tokens can be saved: the user confirms in a dialog, then
                            // Task downloads the image off the main thread.
                            if (ImageUtils.isPic(getVoucherBean.getResults().getTravelToken())) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(HotelOrderDetailsActivity.this);
                                builder.setMessage("是否下载图片到手机相册?");
                                builder.setTitle("示例出行");
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();


                                        Task task = new Task();
                                        // 启动分线程
                                        task.execute(getVoucherBean.getResults().getTravelToken());
                                    }
                                });
                                builder.setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                            }
                                        });
                                builder.create().show();

                            } else {
                                CommonUtil.showShortToast(HotelOrderDetailsActivity.this, "App端暂不支持下载图片以外的文件");

                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            Toast.makeText(HotelOrderDetailsActivity.this, "请允许保存图片权限", Toast.LENGTH_SHORT).show();
                        }
                    });


                }
            });


        }
    }


    /**
     * Receives message 291 from Task.onPostExecute and saves the bitmap to the gallery on the main
     * thread. It then clears the field so a later download starts from null.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 291:
                    if (bitmap!=null){
                        ImageUtils.saveImageToGallery(HotelOrderDetailsActivity.this, HotelOrderDetailsActivity.this, bitmap);
                        bitmap=null;
                    }else {
                        CommonUtil.showShortToast(HotelOrderDetailsActivity.this, "下载失败请重新尝试");
                    }

                    break;
            }
        }
    };

    /**
     自定义异步操作, 在子线程中下载图片
     */
    class Task extends AsyncTask<String,Integer,Void> {

        @Override
        protected Void doInBackground(String... params) {

           // The result goes into the activity field rather than the return value; onPostExecute
           // reads it after this finishes.
           bitmap = ImageUtils.GetImageInputStream(params[0]);//传入图片url
            return null;

        }



        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null bitmap means the download gave no image, and the unsupported-file toast is
            // shown; otherwise saving is passed to the handler.
            if (bitmap!=null){
                Message message=new Message();
                message.what=291;
                handler.sendMessage(message);
            }else{
                CommonUtil.showShortToast(HotelOrderDetailsActivity.this, "App端暂不支持下载图片以外的文件");

            }



        }
    }


}
