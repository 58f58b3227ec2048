/*
 * Shows a paged hotel search for one city and date range, with sorting by price or star rank and a
 * popup filter for price range and star level. Every request passes through
 * mPresenter.getHotelList with the fields page, sort, highRate, lowRate, starRate and keywords.
 * The presenter reports back through getHotelList or getHotelListFail. Pull-to-refresh, a sort tap
 * and a confirmed filter reset page to 1, so the response replaces the list. Load-more advances
 * the page and appends. Sentinel values in the bound and star fields become null parameters, so no
 * filter is sent for them.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.HotelListBean;
import com.cydevex.mvp.presenter.impl.HotelListPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.HotelListAdapter;
import com.cydevex.mvp.view.HotelListView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.SPUtils;
import com.edmodo.rangebar.RangeBar;
import com.galnovel.compass.R;
import com.galnovel.view.CustomListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HotelListActivity extends BaseBActivity<HotelListPresenterImpl> implements HotelListView {

    @BindView(R.id.lv_hotel)
    CustomListView lvHotel;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.layout_shaixuan)
    LinearLayout layout_shaixuan;

    /**
     * These values are read from the launching intent in initView, and most of them go unchanged
     * into every request.
     */
    private String cityName;
    private String cityCode;
    private String departureDate;
    private String arrivalDate;
    private HotelListAdapter adapter;
    /**
     * The adapter shares this list, so it is changed in place and then announced with
     * notifyDataSetChanged.
     */
    private List<HotelListBean.ResultsBean.HotelsBean> list;

    /**
     * The page is 1-based. getHotelList clears the list only when the page is 1.
     */
    private int page = 1;
    /**
     * The values sent are Default, RateAsc, RateDesc and StarRankDesc, set by the sort taps in
     * onClick.
     */
    private String sort = "Default";
    /**
     * True after an ascending price sort. The next price tap flips it and sends RateDesc.
     */
    private boolean priceSort;
    /**
     * Stays ZERO unless initView finds a stored hotel level and tripFlag is false. getPriceArea
     * uses it as the upper price cap.
     */
    private BigDecimal hotelFee = BigDecimal.ZERO;
    private boolean tripFlag;
    /**
     * Records which star option to highlight when the popup reopens. The values 1, 3, 4 and 5
     * match starRate, and 6 marks the all option.
     */
    private int chooseposition = 6;
    /**
     * These are the last confirmed RangeBar thumb indices, from 0 to 5. The defaults span the
     * whole range.
     */
    private int chooseleft = 0;
    private int chooseright = 5;

    /**
     * starRate 0, lowRate 0 and highRate 100000 mean no filter, and each is sent as null.
     */
    private int starRate = 0;
    private int highRate = 100000;
    private int lowRate = 0;
    private String keywords = "";
    /**
     * These popup views are looked up again each time showPop runs.
     */
    RangeBar rb_range;
    TextView tv_star_rate_zero, tv_star_rate_three, tv_star_rate_four, tv_star_rate_five,tv_star_rate_all;
    PopupWindow mPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_hotel_list;
    }

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        // getStringExtra returns null for an absent extra, so keywords may reach the presenter as
        // null.
        cityName = getIntent().getStringExtra("cityName");
        cityCode = getIntent().getStringExtra("cityCode");
        departureDate = getIntent().getStringExtra("departureDate");
        arrivalDate = getIntent().getStringExtra("arrivalDate");
        keywords = getIntent().getStringExtra("keywords");
        tripFlag = getIntent().getBooleanExtra("tripFlag", false);
        initToolBar(false);
        setTitleRes(cityName);
        list = new ArrayList<>();
        adapter = new HotelListAdapter(this, list);
        lvHotel.setAdapter(adapter);
        // The stored level is applied only outside trip mode. For example, a stored "500" makes
        // highRate 500, which is then sent as the upper bound.
        if (!TextUtils.isEmpty(SPUtils.get(this, "level", "hotelLevel", "").toString()) && !tripFlag) {
            hotelFee = new BigDecimal(SPUtils.get(this, "level", "hotelLevel", "").toString());
            highRate = hotelFee.intValue();
        }
        mDiaLogloading.setMsg("查询中");
        // With no stored level, the first request is page 1, sort Default, and null for the upper
        // bound, lower bound and star rate.
        mPresenter.getHotelList(arrivalDate, cityCode, departureDate, page, sort, highRate == 100000 ? null :
                new BigDecimal(highRate), lowRate == 0 ? null : new BigDecimal(lowRate), starRate == 0 ? null : starRate + "", keywords);
        lvHotel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Row positions run one ahead of list indices, so the hotel for position 1 is
                // list.get(0).
                bundle.putString("hotelCode", list.get(position - 1).getHotelId());
                bundle.putString("arrivalDate", arrivalDate);
                bundle.putString("departureDate", departureDate);
                bundle.putBoolean("tripFlag", tripFlag);
                toActivity(HotelDetailsActivity.class, bundle);
            }
        });
        lvHotel.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request goes out. getHotelListFail steps it back.
                page++;
                mDiaLogloading.setMsg("查询中");
                mPresenter.getHotelList(arrivalDate, cityCode, departureDate, page, sort, highRate == 100000 ? null :
                        new BigDecimal(highRate), lowRate == 0 ? null : new BigDecimal(lowRate), starRate == 0 ? null : starRate + "", keywords);
            }
        });
        lvHotel.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                mDiaLogloading.setMsg("查询中");
                mPresenter.getHotelList(arrivalDate, cityCode, departureDate, page, sort, highRate == 100000 ? null :
                        new BigDecimal(highRate), lowRate == 0 ? null : new BigDecimal(lowRate), starRate == 0 ? null : starRate + "", keywords);
            }
        });
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected HotelListPresenterImpl createPresenter() {
        return new HotelListPresenterImpl();
    }

    @Override
    public void getHotelList(HotelListBean bean) {
        if (bean != null) {
            // Clearing only here is what makes refresh, sort and filter replace the rows while
            // load-more appends.
            if (page == 1) {
                list.clear();
            }


            // Both indicators are stopped whichever action started the request.
            lvHotel.onLoadMoreComplete();
            lvHotel.onRefreshComplete();
            if (page != 1) {
                // A later page with fewer than 15 hotels is taken as the last one. For example,
                // page 3 returning 9 hotels shows the end tip. A short first page shows no tip.
                if (bean.getResults().getHotels().size() < 15) {
                    lvHotel.mEndLoadTipsTextView.setText("已经全部加载完成");
                }
            }

            list.addAll(bean.getResults().getHotels());
            adapter.notifyDataSetChanged();
            // Later pages append to rows already present, so the list can only end up empty when a
            // page-1 response has no hotels. That includes one after a sort or filter, and it
            // closes the screen.
            if (list != null && list.size() == 0) {
                CommonUtil.showShortToast(this, "没有查询到符合条件的酒店，请重新查询");
                finish();
            }
        } else {
            // A null response leaves the list and page as they were.
            CommonUtil.showShortToast(this, "未查询到满足条件的酒店");
        }
    }

    /**
     * Stops both indicators so the list can be pulled or scrolled again. A failed later page is
     * stepped back so the next load asks for it again.
     */
    @Override
    public void getHotelListFail() {
        if (page > 1) {
            page--;
        }
        lvHotel.onLoadMoreComplete();
        lvHotel.onRefreshComplete();
        CommonUtil.showShortToast(this, "查询出错，请重新查询");
    }

    /**
     * The price and star taps set a sort, go back to page 1 and query at once. The filter layout
     * only opens the popup.
     */
    @OnClick({R.id.layout_price, R.id.layout_shaixuan, R.id.layout_star})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_price:
                ivPrice.setImageResource(R.drawable.new_price_sel);
                tvPrice.setTextColor(getResources().getColor(R.color.newsx));
                ivStar.setImageResource(R.drawable.new_star);
                tvStar.setTextColor(getResources().getColor(R.color.white));
                page = 1;
                // The toggle starts false, so the first price tap gives RateAsc and the second
                // gives RateDesc.
                if (priceSort) {
                    priceSort = false;
                    tvPrice.setText("从高到低");
                    sort = "RateDesc";
                } else {
                    priceSort = true;
                    tvPrice.setText("从低到高");
                    sort = "RateAsc";
                }
                mDiaLogloading.setMsg("查询中");
                mPresenter.getHotelList(arrivalDate, cityCode, departureDate, page, sort, highRate == 100000 ? null :
                        new BigDecimal(highRate), lowRate == 0 ? null : new BigDecimal(lowRate), starRate == 0 ? null : starRate + "", keywords);
                break;
            case R.id.layout_star:
                // Resetting priceSort here makes the next price tap start with ascending again.
                tvPrice.setText("价格");
                priceSort = false;
                ivPrice.setImageResource(R.drawable.new_price);
                tvPrice.setTextColor(getResources().getColor(R.color.white));
                ivStar.setImageResource(R.drawable.new_start_sel);
                tvStar.setTextColor(getResources().getColor(R.color.newsx));
                page = 1;
                sort = "StarRankDesc";
                mDiaLogloading.setMsg("查询中");
                mPresenter.getHotelList(arrivalDate, cityCode, departureDate, page, sort, highRate == 100000 ? null :
                        new BigDecimal(highRate), lowRate == 0 ? null : new BigDecimal(lowRate), starRate == 0 ? null : starRate + "", keywords);
                break;
            case R.id.layout_shaixuan:
                showPop();
                break;
        }
    }


    /**
     * 显示选择框
     */
    private void showPop() {
        // The popup is inflated anew on each open. Only the choose fields carry the selection from
        // one open to the next.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_price_star, null);
        mPopupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = layout.findViewById(R.id.view);

        rb_range = (RangeBar) layout.findViewById(R.id.rb_range);
        // Six ticks give thumb indices 0 to 5, which match the 150 steps mapped in getPriceArea.
        rb_range.setTickCount(6);
        rb_range.setTickHeight(0.0f);
        rb_range.setBarWeight(0.0f);
        rb_range.setConnectingLineWeight(1);
        rb_range.setThumbRadius(10.0f);
        // The thumbs are restored to the last confirmed range, so drags that were never confirmed
        // are dropped.
        rb_range.setThumbIndices(chooseleft, chooseright);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.showAtLocation((View) findViewById(R.id.hotelmain), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        // Tapping this view closes the popup without re-querying.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        TextView tvRange = (TextView) layout.findViewById(R.id.textView10);
        // Builds the range label from the thumbs. For example, left 1 and right 3 give "¥150~450",
        // and left 2 and right 5 give "¥300~不限".
        String aString = "";
        switch (chooseleft) {
            case 0:
                aString = "¥0~";
                break;
            case 1:
                aString = "¥150~";
                break;
            case 2:
                aString = "¥300~";
                break;
            case 3:
                aString = "¥450~";
                break;
            case 4:
                aString = "¥600~";
                break;
            case 5:
                break;
            default:
                break;

        }
        switch (chooseright) {
            case 0:
                break;
            case 1:
                aString = aString + "150";
                break;
            case 2:
                aString = aString + "300";
                break;
            case 3:
                aString = aString + "450";
                break;
            case 4:
                aString = aString + "600";
                break;
            case 5:
                aString = aString + "不限";
                break;
            default:
                break;

        }
        // The full range shows only "不限" instead of "¥0~不限".
        if (chooseleft == 0 && chooseright == 5) {
            tvRange.setText("不限");
        } else {
            tvRange.setText(aString);
        }
        tv_star_rate_zero = (TextView) layout.findViewById(R.id.tv_star_rate_zero);
        tv_star_rate_three = (TextView) layout.findViewById(R.id.tv_star_rate_three);
        tv_star_rate_four = (TextView) layout.findViewById(R.id.tv_star_rate_four);
        tv_star_rate_five = (TextView) layout.findViewById(R.id.tv_star_rate_five);
        tv_star_rate_all = (TextView) layout.findViewById(R.id.tv_star_rate_all);
        // Each star option clears every highlight and then marks itself. starRate changes at once,
        // so a later request uses it even if the popup is closed without confirming.
        tv_star_rate_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshStarRate();
                tv_star_rate_zero.setBackgroundResource(R.drawable.bk_hotel_yudin);
                tv_star_rate_zero.setTextColor(getResources().getColor(R.color.hotelzi));
                // This option sends star filter 1.
                starRate = 1;
                chooseposition = 1;
            }
        });
        tv_star_rate_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshStarRate();
                tv_star_rate_three.setBackgroundResource(R.drawable.bk_hotel_yudin);
                tv_star_rate_three.setTextColor(getResources().getColor(R.color.hotelzi));
                starRate = 3;
                chooseposition = 3;
            }
        });
        tv_star_rate_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshStarRate();
                tv_star_rate_four.setBackgroundResource(R.drawable.bk_hotel_yudin);
                tv_star_rate_four.setTextColor(getResources().getColor(R.color.hotelzi));
                starRate = 4;
                chooseposition = 4;
            }
        });
        tv_star_rate_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshStarRate();
                tv_star_rate_five.setBackgroundResource(R.drawable.bk_hotel_yudin);
                tv_star_rate_five.setTextColor(getResources().getColor(R.color.hotelzi));
                starRate = 5;
                chooseposition = 5;
            }
        });
        tv_star_rate_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshStarRate();
                tv_star_rate_all.setBackgroundResource(R.drawable.bk_hotel_yudin);
                tv_star_rate_all.setTextColor(getResources().getColor(R.color.hotelzi));
                starRate = 0;
                chooseposition = 6;
            }
        });
        // Re-applies the highlight for the remembered star choice on the freshly inflated views.
        switch (chooseposition) {
            case 1:
                tv_star_rate_zero.setBackgroundResource(R.drawable.bk_hotel_yudin);
                tv_star_rate_zero.setTextColor(getResources().getColor(R.color.hotelzi));

                break;
            case 3:
                tv_star_rate_three.setBackgroundResource(R.drawable.bk_hotel_yudin);
                tv_star_rate_three.setTextColor(getResources().getColor(R.color.hotelzi));

                break;
            case 4:
                tv_star_rate_four.setBackgroundResource(R.drawable.bk_hotel_yudin);
                tv_star_rate_four.setTextColor(getResources().getColor(R.color.hotelzi));

                break;
            case 5:
                tv_star_rate_five.setBackgroundResource(R.drawable.bk_hotel_yudin);
                tv_star_rate_five.setTextColor(getResources().getColor(R.color.hotelzi));

                break;
            case 6:
                tv_star_rate_all.setBackgroundResource(R.drawable.bk_hotel_yudin);
                tv_star_rate_all.setTextColor(getResources().getColor(R.color.hotelzi));

                break;
            default:
                break;
        }
        TextView sure = (TextView) layout.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Equal thumbs are rejected, and the popup stays open.
                if (rb_range.getRightIndex() == rb_range.getLeftIndex()) {
                    CommonUtil.showShortToast(HotelListActivity.this, "价格区间设置不规范");
                } else {
                    // The indices are stored so the next showPop restores them. getPriceArea reads
                    // the bar directly.
                    chooseleft = rb_range.getLeftIndex();
                    chooseright = rb_range.getRightIndex();
                    page = 1;
                    // After this call highRate is at most 50150, so it never matches the 100000
                    // sentinel and an upper bound is always sent. lowRate 0 is still sent as null.
                    getPriceArea();

                    mPopupWindow.dismiss();
                    mDiaLogloading.setMsg("查询中");
                    mPresenter.getHotelList(arrivalDate, cityCode, departureDate, page, sort, highRate == 100000 ? null :
                            new BigDecimal(highRate), lowRate == 0 ? null : new BigDecimal(lowRate), starRate == 0 ? null : starRate + "", keywords);
                }
            }
        });

    }

    /**
     * Puts all five star options back to the unselected look before one is highlighted.
     */
    private void refreshStarRate() {
        tv_star_rate_zero.setBackgroundResource(R.drawable.bk_gray);
        tv_star_rate_three.setBackgroundResource(R.drawable.bk_gray);
        tv_star_rate_four.setBackgroundResource(R.drawable.bk_gray);
        tv_star_rate_five.setBackgroundResource(R.drawable.bk_gray);
        tv_star_rate_all.setBackgroundResource(R.drawable.bk_gray);
        tv_star_rate_zero.setTextColor(getResources().getColor(R.color.calendar_color_gray));
        tv_star_rate_three.setTextColor(getResources().getColor(R.color.calendar_color_gray));
        tv_star_rate_four.setTextColor(getResources().getColor(R.color.calendar_color_gray));
        tv_star_rate_five.setTextColor(getResources().getColor(R.color.calendar_color_gray));
        tv_star_rate_all.setTextColor(getResources().getColor(R.color.calendar_color_gray));
    }

    /**
     * Maps thumb indices to price bounds in steps of 150. For example, left 2 and right 4 give 300
     * to 600. Left 5 gives -1, and right 5 gives 50150. The stored hotel level cap still bounds
     * highRate.
     */
    private void getPriceArea() {
        switch (rb_range.getLeftIndex()) {
            case 0:
                lowRate = 0;
                break;
            case 1:
                lowRate = 150;
                break;
            case 2:
                lowRate = 300;
                break;
            case 3:
                lowRate = 450;
                break;
            case 4:
                lowRate = 600;
                break;
            case 5:
                lowRate = -1;
                break;
        }
        switch (rb_range.getRightIndex()) {
            case 0:
                highRate = 0;
                break;
            case 1:
                highRate = 150;
                break;
            case 2:
                highRate = 300;
                break;
            case 3:
                highRate = 450;
                break;
            case 4:
                highRate = 600;
                break;
            case 5:
                highRate = 50150;
                break;
        }
        // The full range gives 0 to 50150, the same as the two switches above.
        if (rb_range.getLeftIndex() == 0 && rb_range.getRightIndex() == 5) {
            highRate = 50150;
            lowRate = 0;
        }
        // hotelFee was set in initView under the same condition. For example, a stored 400 with
        // right index 4 lowers highRate from 600 to 400.
        if (!tripFlag && !TextUtils.isEmpty(SPUtils.get(this, "level", "hotelLevel", "").toString())
                && highRate > hotelFee.intValue()) {
            highRate = hotelFee.intValue();
        }
    }
}
