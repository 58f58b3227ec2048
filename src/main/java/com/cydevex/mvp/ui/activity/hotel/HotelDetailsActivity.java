/*
 * Shows one hotel's details and its room rate plans in an expandable list, and starts booking from
 * a chosen rate plan. initView reads the hotel code and dates from the intent, asks the presenter
 * for details, builds the header and sets the list listeners. The presenter then calls
 * getHotelDetails, which fills the header from the first hotel of the result, loads its rooms and
 * expands every group. A child click checks a stored price limit, then the sold-out and error
 * states, and passes the whole result plus the clicked positions to the order screen. The photo
 * and facilities areas open their own screens with the same result object.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydevex.mvp.bean.HotelDetailsBean;
import com.cydevex.mvp.bean.HotelDetailsRoomBean;
import com.cydevex.mvp.presenter.impl.HotelDetailsPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.HotelDetailsAdapter;
import com.cydevex.mvp.view.HotelDetailsView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.SPUtils;
import com.galnovel.compass.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @description:酒店详情
 */

public class HotelDetailsActivity extends BaseBActivity<HotelDetailsPresenterImpl> implements HotelDetailsView {
    @BindView(R.id.lv_room_style)
    ExpandableListView lvRoomStyle;
    /**
     * Null until getHotelDetails runs; the header listeners and the booking bundle all read from
     * it.
     */
    private HotelDetailsBean.ResultsBean hotelDetailsResultsBean = null;
    private HotelDetailsRoomBean.ResultsBean hotelDetailsRoomResultsBean;
    private View headview;
    private TextView tvName, tvPhotoCount, tvScore, tvAddress, tvPhone, tvArrivalDate, tvDepartureDate, tvTotalNight;
    private ImageView ivPhoto;
    private RelativeLayout layoutHotelFacilities;
    /**
     * Each room is a group and its rate plans are the children, so groupPosition and childPosition
     * index straight into this list.
     */
    private List<HotelDetailsBean.ResultsBean.HotelsBean.RoomsBean> list;
    private HotelDetailsAdapter adapter;
    private String arrivalDate, departureDate,hotelCode;
    /**
     * Parsed again on every child click from the value stored under "hotelLevel", so a changed
     * limit takes effect at once.
     */
    private BigDecimal hotelFee;
    @Override
    protected int getLayoutId() {
        return R.layout.seven_hotel_details;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        hotelCode = getIntent().getStringExtra("hotelCode");
        arrivalDate = getIntent().getStringExtra("arrivalDate");
        departureDate = getIntent().getStringExtra("departureDate");
        // Sets the loading dialog text before the request; getHotelDetailsRoomNone dismisses the
        // dialog.
        mDiaLogloading.setMsg("查询中");
        mPresenter.getHotelDetails(hotelCode,arrivalDate,departureDate);
        // getHotelDetails fills the views created here and attaches headview as the list header.
        addHeadView();
        lvRoomStyle.setGroupIndicator(null);
        lvRoomStyle.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming every group click stops groups from collapsing, so with all groups
                // expanded in getHotelDetails every rate plan stays visible.
                return true;
            }
        });
        lvRoomStyle.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // An empty stored value skips the price check. compareTo returning 1 means the
                // average rate is strictly above the limit: with limit 400, a rate of 450 is
                // refused, while exactly 400 goes on. A non-numeric stored value makes new
                // BigDecimal throw NumberFormatException.
                if (!TextUtils.isEmpty(SPUtils.get(HotelDetailsActivity.this,"level", "hotelLevel", "").toString())){
                    hotelFee = new BigDecimal(SPUtils.get(HotelDetailsActivity.this,"level", "hotelLevel", "").toString());
                    if (list.get(groupPosition).getRatePlans().get(childPosition).getAverageRate().compareTo(hotelFee)==1){
                        CommonUtil.showShortToast(HotelDetailsActivity.this,"超过酒店差旅标准，单间价格不能高于"+hotelFee+"");
                        return false;
                    }
                }
                // An allotment of -1 marks the plan as sold out; this is checked before the plan's
                // own error message.
                if (list.get(groupPosition).getRatePlans().get(childPosition).getCurrentAlloment() == -1) {
                    CommonUtil.showShortToast(HotelDetailsActivity.this, "该房间已售罄");
                    return false;
                } else if (!TextUtils.isEmpty(list.get(groupPosition).getRatePlans().get(childPosition).getErrorMsg())) {
                    CommonUtil.showShortToast(HotelDetailsActivity.this, list.get(groupPosition).getRatePlans().get(childPosition).getErrorMsg());
                    return false;
                } else {
                    Bundle bundle = new Bundle();
                    // The whole result and both positions go to the order screen, which can find
                    // the chosen plan the same way this listener does; tripFlag is forwarded from
                    // the incoming intent and defaults to false.
                    bundle.putSerializable("hotelDetailsResultsBean", hotelDetailsResultsBean);
                    bundle.putString("arrivalDate",arrivalDate);
                    bundle.putString("departureDate",departureDate);
                    bundle.putInt("groupPosition", groupPosition);
                    bundle.putInt("childPosition", childPosition);
                    bundle.putBoolean("tripFlag",getIntent().getBooleanExtra("tripFlag",false));
                    toActivity(HotelCheckOrderActivity.class, bundle);
                    return false;
                }
            }
        });
    }

    private void addHeadView() {
        // Inflated with no parent; it only appears once getHotelDetails adds it as the list
        // header.
        headview = LinearLayout.inflate(this, R.layout.seven_hotel_details_head, null);
        ivPhoto = (ImageView) headview.findViewById(R.id.iv_photo);
        tvName = (TextView) headview.findViewById(R.id.tv_name);
        tvPhotoCount = (TextView) headview.findViewById(R.id.tv_photo_count);
        tvScore = (TextView) headview.findViewById(R.id.tv_score);
        tvAddress = (TextView) headview.findViewById(R.id.tv_address);
        tvPhone = (TextView) headview.findViewById(R.id.tv_phone);
        tvArrivalDate = (TextView) headview.findViewById(R.id.tv_arrival_date);
        tvDepartureDate = (TextView) headview.findViewById(R.id.tv_departure_date);
        tvTotalNight = (TextView) headview.findViewById(R.id.tv_total_night);
        layoutHotelFacilities = (RelativeLayout) headview.findViewById(R.id.layout_hotel_facilities);
    }

    @Override
    protected HotelDetailsPresenterImpl createPresenter() {
        return new HotelDetailsPresenterImpl();
    }

    @Override
    public void getHotelDetails(final HotelDetailsBean hotelDetailsBean) {
        hotelDetailsResultsBean = hotelDetailsBean.getResults();
        list = new ArrayList<>();
        adapter = new HotelDetailsAdapter(this, list,hotelDetailsResultsBean);
        lvRoomStyle.setAdapter(adapter);
        lvRoomStyle.addHeaderView(headview);
        // Only the first hotel of the result is used here and below; the photo is the first
        // image's first location URL.
        if (hotelDetailsResultsBean.getHotels().get(0).getImages() != null
                && !hotelDetailsResultsBean.getHotels().get(0).getImages().isEmpty()) {
            Glide.with(this).load(hotelDetailsResultsBean.getHotels().get(0).getImages().get(0).getLocations().get(0).getUrl()).into(ivPhoto);
        }
        tvName.setText(hotelDetailsResultsBean.getHotels().get(0).getDetail().getHotelName());
        tvPhotoCount.setVisibility(View.VISIBLE);
        // With a null image list the count text keeps its layout value; an empty list shows "0张".
        if (hotelDetailsResultsBean.getHotels().get(0).getImages() != null) {
            tvPhotoCount.setText(hotelDetailsResultsBean.getHotels().get(0).getImages().size() + "张");
        }
        String scroe = "";
        // A score with "%" is divided by 10 and one without is multiplied by 10: "90%" gives 90.0
        // / 10 = "9.0分", and "0.9" gives 0.9 * 10 = "9.0分".
        if (hotelDetailsResultsBean.getHotels().get(0).getDetail().getReview().getScore().indexOf("%") != -1) {
            scroe = Double.parseDouble(hotelDetailsResultsBean.getHotels().get(0).getDetail().getReview().getScore().replace("%", "")) / 10 + "分";
        } else {
            scroe = Double.parseDouble(hotelDetailsResultsBean.getHotels().get(0).getDetail().getReview().getScore()) * 10 + "分";
        }
        tvScore.setText(scroe);
        tvAddress.setText(hotelDetailsResultsBean.getHotels().get(0).getDetail().getAddress());
        tvPhone.setText("酒店电话："+hotelDetailsResultsBean.getHotels().get(0).getDetail().getPhone());
        tvArrivalDate.setText(arrivalDate);
        tvDepartureDate.setText(departureDate);
        // Nights are counted by DateTransformationUtils from the two date strings taken from the
        // intent.
        tvTotalNight.setText("共" + DateTransformationUtils.getDays(departureDate, arrivalDate) + "晚");
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only null is checked here, so an empty image list still opens the gallery.
                if (hotelDetailsResultsBean.getHotels().get(0).getImages() != null) {
                    Intent intent = new Intent(HotelDetailsActivity.this, HotelDetailsImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", hotelDetailsResultsBean);
                    intent.putExtras(bundle);
                    // From Lollipop on, the photo is animated into the gallery as a shared element
                    // named by transitionName; older versions just start the activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityOptionsCompat options = ActivityOptionsCompat
                                .makeSceneTransitionAnimation(HotelDetailsActivity.this, v, getString(R.string.transitionName));
                        ActivityCompat.startActivity(HotelDetailsActivity.this, intent, options.toBundle());
                    } else {
                        toActivity(HotelDetailsImageActivity.class, bundle);
                    }
                } else {
                    CommonUtil.showShortToast(HotelDetailsActivity.this, "该酒店没有图片详情");
                }
            }
        });
        layoutHotelFacilities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("hotelFacilities", hotelDetailsResultsBean);
                toActivity(HotelFacilitiesActivity.class, bundle);
            }
        });
        // Rooms are added after the adapter is attached, so notifyDataSetChanged is needed to show
        // them.
        list.addAll(hotelDetailsResultsBean.getHotels().get(0).getRooms());
        adapter.notifyDataSetChanged();
        //展开所有的组
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            lvRoomStyle.expandGroup(i);
        }
    }

    @Override
    public void getHotelDetailsRoom(HotelDetailsRoomBean hotelDetailsRoomBean) {

    }

    @Override
    public void getHotelDetailsRoomNone(String message) {
        // Called when the presenter reports no result: it closes the loading dialog and shows the
        // message.
        mDiaLogloading.dismiss();
        CommonUtil.showShortToast(this,message);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // The generated binder only routes iv_back here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
