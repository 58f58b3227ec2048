/*
 * Shows a hotel's photos as a banner with "k/n" captions. It reads the result object that
 * HotelDetailsActivity puts under "images", takes the first location URL of each image of the
 * first hotel, and hands the URLs and matching captions to the banner, whose adapter loads each
 * URL with Glide. The back button closes the screen.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.cydevex.mvp.bean.HotelDetailsBean;
import com.cydevex.mvp.presenter.impl.EmptyPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:酒店图片详情页
 */

public class HotelDetailsImageActivity extends BaseBActivity<EmptyPresenterImpl> {

    @BindView(R.id.banner_hotel_details)
    BGABanner bannerHotelDetails;
    private HotelDetailsBean.ResultsBean resultsBean;
    @Override
    protected int getLayoutId() {
        return R.layout.seven_hotel_details_image_show;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        // The extra must be a HotelDetailsBean.ResultsBean, or the cast throws ClassCastException;
        // HotelDetailsActivity only sends it when the image list is not null.
        resultsBean = (HotelDetailsBean.ResultsBean) getIntent().getSerializableExtra("images");
        bannerHotelDetails.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // centerCrop fills the item view, and dontAnimate skips Glide's fade-in as banner
                // pages are filled.
                Glide.with(itemView.getContext())
                        .load(model)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView);
            }
        });
        List<String> imageUrls =new ArrayList<>();
        List<String> captions=new ArrayList<>();
        // An empty image list leaves both lists empty, so the banner gets no items.
        for (int i = 0; i < resultsBean.getHotels().get(0).getImages().size(); i++) {
            imageUrls.add(resultsBean.getHotels().get(0).getImages().get(i).getLocations().get(0).getUrl());
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            // Captions match the URLs by index: for 3 images they are "1/3", "2/3" and "3/3".
            captions.add((i+1)+"/"+imageUrls.size());
        }
        bannerHotelDetails.setData(imageUrls,captions);
    }

    @Override
    protected EmptyPresenterImpl createPresenter() {
        return new EmptyPresenterImpl();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // Only iv_back is routed here by the generated binder.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
