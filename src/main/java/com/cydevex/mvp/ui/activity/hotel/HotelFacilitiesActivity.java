/*
 * Shows one hotel's facilities screen. initView reads the hotel data passed in the starting
 * intent, fills a grid with its amenities and fills the text views with its name, phone, address
 * and description. The layout and an empty presenter come from the other overrides the base
 * activity calls.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.bean.HotelDetailsBean;
import com.cydevex.mvp.presenter.impl.EmptyPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.HotelFacilitiesAdapter;
import com.cydevex.view.NoScrollGridView;
import com.galnovel.compass.R;

public class HotelFacilitiesActivity extends BaseBActivity<EmptyPresenterImpl> {

    @BindView(R.id.gv_hotel_facilities)
    NoScrollGridView gvHotelFacilities;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_hotel_phone)
    TextView tvHotelPhone;
    @BindView(R.id.tv_hotel_fax)
    TextView tvHotelFax;
    @BindView(R.id.tv_hotel_address)
    TextView tvHotelAddress;
    @BindView(R.id.tv_hotel_introduce)
    TextView tvHotelIntroduce;

    private HotelFacilitiesAdapter adapter;
    private HotelDetailsBean.ResultsBean resultsBean;

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.hotel_facilities);
        // The intent must carry a serializable ResultsBean under this key with at least one hotel,
        // or the lookups below throw.
        resultsBean = (HotelDetailsBean.ResultsBean) getIntent().getSerializableExtra("hotelFacilities");
        // Amenities arrive as one comma-separated string, so "Wifi,Pool,Gym" becomes three grid
        // cells.
        String[] data = resultsBean.getHotels().get(0).getDetail().getGeneralAmenities().split(",");
        adapter = new HotelFacilitiesAdapter(this, data);
        gvHotelFacilities.setAdapter(adapter);

        tvHotelName.setText(resultsBean.getHotels().get(0).getDetail().getHotelName());
        tvHotelPhone.setText(resultsBean.getHotels().get(0).getDetail().getPhone());
        tvHotelAddress.setText(resultsBean.getHotels().get(0).getDetail().getAddress());

        // The description holds HTML markup, which is rendered here as styled text instead of raw
        // tags.
        tvHotelIntroduce.setText(Html.fromHtml(resultsBean.getHotels().get(0).getDetail().getDescription()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.seven_hotel_facilities;
    }

    @Override
    protected EmptyPresenterImpl createPresenter() {
        return new EmptyPresenterImpl();
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }
}
