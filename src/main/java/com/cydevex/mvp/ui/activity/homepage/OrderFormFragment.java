/*
 * Shows the user's orders of five kinds, chosen by tabs, in one list that supports refresh and
 * load-more, and opens a detail screen when a row is tapped. A tab click, a refresh, a load-more
 * or the fragment being shown again sets the shared fields type and page and asks the presenter
 * for that page of that type. The OrderFormView callbacks with the same names take the returned
 * beans. Each callback applies a response only while type still matches, then fills that type's
 * own list and adapter. Row clicks read the current type's list, pack the row's fields into a
 * Bundle and open the matching detail activity.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.didi.activity.WaitOrderActivity;
import com.cydevex.mvp.bean.OrderBusBean;
import com.cydevex.mvp.bean.OrderCarBean;
import com.cydevex.mvp.bean.OrderCarDetailBean;
import com.cydevex.mvp.bean.OrderHotelBean;
import com.cydevex.mvp.bean.OrderPlaneBean;
import com.cydevex.mvp.bean.OrderTrainBean;
import com.cydevex.mvp.presenter.impl.OrderFormPresenterImpl;
import com.cydevex.mvp.ui.activity.bus.BusOrderDetailsActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelOrderDetailsActivity;
import com.cydevex.mvp.ui.adapter.OrderBusAdapter;
import com.cydevex.mvp.ui.adapter.OrderCarAdapter;
import com.cydevex.mvp.ui.adapter.OrderHotelAdapter;
import com.cydevex.mvp.ui.adapter.OrderPlaneAdapter;
import com.cydevex.mvp.ui.adapter.OrderTrainAdapter;
import com.cydevex.mvp.view.OrderFormView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.GsonParse;
import com.google.gson.Gson;
import com.galnovel.compass.R;
import com.galnovel.order.PlanOrderDetails;
import com.galnovel.order.TrainOrderDetails;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class OrderFormFragment extends BaseFragment<OrderFormPresenterImpl> implements OrderFormView {


    /**
     * The bound view fields are not private because the generated binder in the same package
     * assigns them directly and nulls them again on unbind.
     */
    @BindView(R.id.iv_plane)
    ImageView ivPlane;
    @BindView(R.id.iv_hotel)
    ImageView ivHotel;
    @BindView(R.id.iv_train)
    ImageView ivTrain;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.iv_bus)
    ImageView ivBus;
    @BindView(R.id.tv_plane)
    TextView tvPlane;
    @BindView(R.id.tv_hotel)
    TextView tvHotel;
    @BindView(R.id.tv_train)
    TextView tvTrain;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_bus)
    TextView tvBus;
    @BindView(R.id.lv_order_form)
    CustomListView lvOrderForm;
    @BindView(R.id.frame_order_form)
    FrameLayout frameOrderForm;


    /**
     * One list per order type, created in initView. Each list gathers every page loaded so far for
     * its type and is the backing list handed to that type's adapter, so appending to it and
     * notifying the adapter updates the rows on screen.
     */
    private List<OrderPlaneBean.ResultsBean> listPlane;
    private List<OrderHotelBean.ResultsBean> listHotel;
    private List<OrderTrainBean.ResultsBean> listTrain;
    private List<OrderCarBean.ResultsBean> listCar;
    private List<OrderBusBean.ResultsBean> listBus;

    /**
     * Adapters are kept between responses so a later page can notify the existing one instead of
     * rebuilding it. A first page always replaces the adapter with a new one.
     */
    private OrderPlaneAdapter adapterPlane;
    private OrderHotelAdapter adapterHotel;
    private OrderTrainAdapter adapterTrain;
    private OrderCarAdapter adapterCar;
    private OrderBusAdapter adapterBus;

    /**
     * The page number last requested for the current type, starting at 1. Tab clicks, refresh and
     * onHiddenChanged reset it to 1, and load-more raises it by one.
     */
    private int page;
    /**
     * type starts at 0, and for 0 the refresh, load-more, row-click and response code all do
     * nothing until a tab is chosen or the fragment is shown again.
     */
    private int type;//1:飞机订单2:酒店订单3:火车订单4:汽车订单5:巴士订单

    /**
     * Used only by the plane tab. It is false until the first empty first page, which shows no
     * toast and sets it to true; every empty first page after that shows the toast. For example,
     * two empty plane loads in a row give no toast and then one toast.
     */
    private boolean times=false;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_fragment_order_form;
    }

    @Override
    protected void initView(View view) {
        setStatusBar(frameOrderForm);
        CommonUtil.addAllActivity(getActivity());
        // The lists are created here, before any listener or response can run, because the
        // response handlers append to them and the row clicks index into them.
        listPlane = new ArrayList<>();
        listHotel = new ArrayList<>();
        listTrain = new ArrayList<>();
        listCar = new ArrayList<>();
        listBus = new ArrayList<>();
        // Row clicks read the list for the current type, so the index only lines up while the
        // adapter on screen is built over that same list.
        lvOrderForm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type) {
                    case 1://飞机
                        Bundle bundle=new Bundle();
                        // The data index is position - 1: the code treats position as one ahead of
                        // the list, so the row at position 1 reads element 0.
                        bundle.putString("orderId", String.valueOf(listPlane.get(position - 1).getPlaneOrderId()));
                        bundle.putString("showOrderNo", listPlane.get(position - 1).getPlaneOrderNo());
                        bundle.putInt("orderType", listPlane.get(position - 1).getOrderType());
                        bundle.putString("stateDesc", listPlane.get(position - 1).getStateDesc());
                        // Order types 1, 3 and 5 set isChinaFlag to true, and types 2, 4 and 6 set
                        // it to false. Any other value leaves the key out of the bundle.
                        switch (listPlane.get(position - 1).getOrderType()) {
                            case 1:
                                bundle.putBoolean("isChinaFlag",true);
                                break;
                            case 2:
                                bundle.putBoolean("isChinaFlag",false);
                                break;
                            case 3:
                                bundle.putBoolean("isChinaFlag",true);
                                break;
                            case 4:
                                bundle.putBoolean("isChinaFlag",false);
                                break;
                            case 5:
                                bundle.putBoolean("isChinaFlag",true);
                                break;
                            case 6:
                                bundle.putBoolean("isChinaFlag",false);
                                break;
                        }
                        toActivity(PlanOrderDetails.class,bundle);
                        break;
                    case 2://酒店
                        Bundle bundleHotel=new Bundle();
                        bundleHotel.putString("orderId", String.valueOf(listHotel.get(position - 1).getHotelOrderId()));
                        toActivity(HotelOrderDetailsActivity.class, bundleHotel);
                        break;
                    case 3://火车
                        Bundle bundleTrain=new Bundle();
                        bundleTrain.putString("orderId",String.valueOf(listTrain.get(position-1).getTrainOrderId()));
                        bundleTrain.putString("price",listTrain.get(position-1).getSalePrice()+"");
                        // refundType is added only when it is present and is not the text "none".
                        // Otherwise Integer.valueOf parses it, so the string "2" goes in as the
                        // int 2, and a non-numeric value throws NumberFormatException.
                        if(listTrain.get(position-1).getRefundType()!=null&&!listTrain.get(position-1).getRefundType().equals("none"))bundleTrain.putInt("refundType",Integer.valueOf(listTrain.get(position-1).getRefundType()));
                        bundleTrain.putString("trainOrderNo",listTrain.get(position-1).getTrainOrderNo());
                        bundleTrain.putInt("orderType",listTrain.get(position-1).getOrderType());
                        bundleTrain.putString("stateDesc",listTrain.get(position-1).getStateDesc());
                        bundleTrain.putString("createTime", DateAllUtils.getTime(listTrain.get(position-1).getCreateTime()));
                        toActivity(TrainOrderDetails.class,bundleTrain);
                        break;
                    case 4://汽车
                        Bundle bundleCar = new Bundle();
                        // A car row opens the waiting screen only when getSupOrderDetail is
                        // non-empty. A row whose detail is null or empty does nothing when
                        // clicked.
                        if (!TextUtils.isEmpty(listCar.get(position - 1).getSupOrderDetail())) {
                            // The detail string is JSON that parses into OrderCarDetailBean. Its
                            // order supplies the start coordinates from flat and flng and the end
                            // coordinates from tlat and tlng.
                            OrderCarDetailBean carDetailBean = new GsonParse<OrderCarDetailBean>() {

                            }.respData(listCar.get(position - 1).getSupOrderDetail());
                            bundleCar.putString("id", listCar.get(position - 1).getSupOrderNo());
                            bundleCar.putDouble("start_latitude", carDetailBean.getOrder().getFlat());
                            bundleCar.putDouble("start_longitude", carDetailBean.getOrder().getFlng());
                            bundleCar.putDouble("end_latitude", carDetailBean.getOrder().getTlat());
                            bundleCar.putDouble("end_longitude", carDetailBean.getOrder().getTlng());
                            // The whole row bean is also serialized back to JSON with Gson, so the
                            // next screen gets every field of the row, not only those put in the
                            // bundle above.
                            Gson gson = new Gson();
                            String orderJson = gson.toJson(listCar.get(position - 1));
                            bundleCar.putString("jsonObject", orderJson);
                            toActivity(WaitOrderActivity.class, bundleCar);
                        }
                        break;
                    case 5://巴士
                        Bundle bundleBus = new Bundle();
                        // A bus row passes only its order number to the detail screen.
                        bundleBus.putString("orderNo", listBus.get(position - 1).getOrderNo());
                        toActivity(BusOrderDetailsActivity.class, bundleBus);
                        break;
                }
            }
        });

        lvOrderForm.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 of the current type, so that type's handler
                // then clears its list and sets a new adapter.
                page = 1;
                switch (type) {
                    case 1:
                        mPresenter.getOrderPlane(page);
                        break;
                    case 2:
                        mPresenter.getOrderHotel(page);
                        break;
                    case 3:
                        mPresenter.getOrderTrain(page);
                        break;
                    case 4:
                        mPresenter.getOrderCar(page);
                        break;
                    case 5:
                        mPresenter.getOrderBus(page);
                        break;
                }
            }
        });

        lvOrderForm.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request, so after pages 1 and 2 a load-more asks for
                // page 3.
                ++page;
                switch (type) {
                    case 1:
                        mPresenter.getOrderPlane(page);
                        break;
                    case 2:
                        mPresenter.getOrderHotel(page);
                        break;
                    case 3:
                        mPresenter.getOrderTrain(page);
                        break;
                    case 4:
                        mPresenter.getOrderCar(page);
                        break;
                    case 5:
                        mPresenter.getOrderBus(page);
                        break;
                }
            }
        });
    }

    @Override
    protected OrderFormPresenterImpl createPresenter() {
        return new OrderFormPresenterImpl();
    }

    /**
     * The binder calls this method for each of the five layouts, and view.getId() picks the tab.
     */
    @OnClick({R.id.layout_plane, R.id.layout_hotel, R.id.layout_train, R.id.layout_car, R.id.layout_bus})
    public void onClick(View view) {
        // Each case gives its own label the main colour and the others text_gray2, shows its own
        // selected icon and the order_un icons for the rest, then sets page to 1 and type before
        // the request. The handler needs both: it accepts the response only when type matches, and
        // it treats the response as a first page only when page is 1.
        switch (view.getId()) {
            //飞机订单
            case R.id.layout_plane:
                tvPlane.setTextColor(getResources().getColor(R.color.main));
                tvHotel.setTextColor(getResources().getColor(R.color.text_gray2));
                tvTrain.setTextColor(getResources().getColor(R.color.text_gray2));
                tvCar.setTextColor(getResources().getColor(R.color.text_gray2));
                tvBus.setTextColor(getResources().getColor(R.color.text_gray2));
                ivPlane.setImageResource(R.drawable.order_plan);
                ivHotel.setImageResource(R.drawable.order_unjiudian);
                ivTrain.setImageResource(R.drawable.order_untrain);
                ivCar.setImageResource(R.drawable.order_uncar);
                ivBus.setImageResource(R.drawable.order_unbus);
                page = 1;
                type = 1;
                mDiaLogloading.setMsg("加载中");
                mPresenter.getOrderPlane(page);
                break;
            //酒店订单
            case R.id.layout_hotel:
                tvPlane.setTextColor(getResources().getColor(R.color.text_gray2));
                tvHotel.setTextColor(getResources().getColor(R.color.main));
                tvTrain.setTextColor(getResources().getColor(R.color.text_gray2));
                tvCar.setTextColor(getResources().getColor(R.color.text_gray2));
                tvBus.setTextColor(getResources().getColor(R.color.text_gray2));
                ivPlane.setImageResource(R.drawable.order_unplan);
                ivHotel.setImageResource(R.drawable.order_jiudian);
                ivTrain.setImageResource(R.drawable.order_untrain);
                ivCar.setImageResource(R.drawable.order_uncar);
                ivBus.setImageResource(R.drawable.order_unbus);
                page = 1;
                type = 2;
                mDiaLogloading.setMsg("加载中");
                mPresenter.getOrderHotel(page);
                break;
            //火车订单
            case R.id.layout_train:
                tvPlane.setTextColor(getResources().getColor(R.color.text_gray2));
                tvHotel.setTextColor(getResources().getColor(R.color.text_gray2));
                tvTrain.setTextColor(getResources().getColor(R.color.main));
                tvCar.setTextColor(getResources().getColor(R.color.text_gray2));
                tvBus.setTextColor(getResources().getColor(R.color.text_gray2));
                ivPlane.setImageResource(R.drawable.order_unplan);
                ivHotel.setImageResource(R.drawable.order_unjiudian);
                ivTrain.setImageResource(R.drawable.order_train);
                ivCar.setImageResource(R.drawable.order_uncar);
                ivBus.setImageResource(R.drawable.order_unbus);
                page = 1;
                type = 3;
                mDiaLogloading.setMsg("加载中");
                mPresenter.getOrderTrain(page);
                break;
            //汽车订单
            case R.id.layout_car:
                tvPlane.setTextColor(getResources().getColor(R.color.text_gray2));
                tvHotel.setTextColor(getResources().getColor(R.color.text_gray2));
                tvTrain.setTextColor(getResources().getColor(R.color.text_gray2));
                tvCar.setTextColor(getResources().getColor(R.color.main));
                tvBus.setTextColor(getResources().getColor(R.color.text_gray2));
                ivPlane.setImageResource(R.drawable.order_unplan);
                ivHotel.setImageResource(R.drawable.order_unjiudian);
                ivTrain.setImageResource(R.drawable.order_untrain);
                ivCar.setImageResource(R.drawable.order_car);
                ivBus.setImageResource(R.drawable.order_unbus);
                page = 1;
                type = 4;
                mDiaLogloading.setMsg("加载中");
                mPresenter.getOrderCar(page);
                break;
            //巴士订单
            case R.id.layout_bus:
                tvPlane.setTextColor(getResources().getColor(R.color.text_gray2));
                tvHotel.setTextColor(getResources().getColor(R.color.text_gray2));
                tvTrain.setTextColor(getResources().getColor(R.color.text_gray2));
                tvCar.setTextColor(getResources().getColor(R.color.text_gray2));
                tvBus.setTextColor(getResources().getColor(R.color.main));
                ivPlane.setImageResource(R.drawable.order_unplan);
                ivHotel.setImageResource(R.drawable.order_unjiudian);
                ivTrain.setImageResource(R.drawable.order_untrain);
                ivCar.setImageResource(R.drawable.order_uncar);
                ivBus.setImageResource(R.drawable.order_bus);
                page = 1;
                type = 5;
                mDiaLogloading.setMsg("加载中");
                mPresenter.getOrderBus(page);
                break;
        }
    }

    /**
     * All five handlers follow one scheme. page is read when the response arrives, not when it was
     * requested. Page 1 clears the list and sets a new adapter on the list view. Later pages
     * append and notify the adapter created by an earlier first page, or create one if none exists
     * yet. Each handler ignores a response that arrives after another tab is chosen.
     */
    @Override
    public void getOrderPlane(OrderPlaneBean orderPlane) {
        if (type != 1) return;
        // On failure only the server's custom message is shown. The list, the adapter and the
        // refresh and load-more indicators are left as they were.
        if (orderPlane.isSuccess()) {
            // Made visible on every success, which undoes the GONE set by an earlier empty first
            // page.
            lvOrderForm.setVisibility(View.VISIBLE);
            if (page == 1) {
                // A first page clears the rows loaded before it ahead of the emptiness check, so
                // an empty first page leaves the list empty as well as hidden.
                if (listPlane != null && listPlane.size() > 0) listPlane.clear();
                if (orderPlane.getResults() == null || orderPlane.getResults().size() == 0) {
                    if (times) {
                        CommonUtil.showShortToast(getContext(), "暂无订单");
                    } else {
                        times=true;
                    }
                    // Returns before onLoadMoreComplete and onRefreshComplete, so neither is
                    // called for an empty plane first page.
                    lvOrderForm.setVisibility(View.GONE);
                    return;
                }
            }
            // Rows are appended in the order they were received, after all rows of earlier pages.
            for (int i = 0; i < orderPlane.getResults().size(); i++) {
                listPlane.add(orderPlane.getResults().get(i));
            }
            // A new adapter is created for page 1, or for a later page when no successful,
            // non-empty first page has set adapterPlane yet.
            if (page == 1 || adapterPlane == null) {
                adapterPlane = new OrderPlaneAdapter(getContext(), listPlane);
                lvOrderForm.setAdapter(adapterPlane);
            } else {
                adapterPlane.notifyDataSetChanged();
            }

            // Both indicators are completed whether this response came from a refresh or a
            // load-more.
            lvOrderForm.onLoadMoreComplete();
            lvOrderForm.onRefreshComplete();
            // Only a later page can get here with no results, because an empty first page already
            // returned above. In that case nothing is appended and the end tip is set: with pages
            // 1 and 2 loaded, an empty page 3 leaves the rows unchanged and shows the tip.
            if (orderPlane.getResults().size() <= 0) lvOrderForm.mEndLoadTipsTextView.setText("已经全部加载完成");
        } else {
            CommonUtil.showShortToast(getContext(), orderPlane.getCustomMsg());
        }
    }

    @Override
    public void getOrderHotel(OrderHotelBean orderHotel) {
        if (type != 2) return;
        if (orderHotel.isSuccess()) {
            lvOrderForm.setVisibility(View.VISIBLE);
            if (page == 1) {
                if (listHotel != null && listHotel.size() > 0) listHotel.clear();
                // Unlike planes, the hotel tab shows the toast on every empty first page and also
                // completes both indicators before it returns.
                if (orderHotel.getResults() == null || orderHotel.getResults().size() == 0) {
                    CommonUtil.showShortToast(getActivity(), "暂无订单");
                    lvOrderForm.setVisibility(View.GONE);
                    lvOrderForm.onLoadMoreComplete();
                    lvOrderForm.onRefreshComplete();
                    return;
                }
            }
            // Later hotel pages are checked for null or empty results before anything is appended.
            // When the list is used up, this sets the end tip, completes the indicators and
            // returns without touching the adapter.
            if (orderHotel.getResults() == null || orderHotel.getResults().size() == 0) {
                lvOrderForm.mEndLoadTipsTextView.setText("已经全部加载完成");
                lvOrderForm.onLoadMoreComplete();
                lvOrderForm.onRefreshComplete();
                return;
            }
            for (int i = 0; i < orderHotel.getResults().size(); i++) {
                listHotel.add(orderHotel.getResults().get(i));
            }
            // Same adapter rule as for planes: it is rebuilt on page 1 or when none exists yet,
            // and otherwise notified.
            if (page == 1 || adapterHotel == null) {
                adapterHotel = new OrderHotelAdapter(getContext(), listHotel);
                lvOrderForm.setAdapter(adapterHotel);
            } else {
                adapterHotel.notifyDataSetChanged();
            }
            lvOrderForm.onLoadMoreComplete();
            lvOrderForm.onRefreshComplete();
        } else {
            CommonUtil.showShortToast(getContext(), orderHotel.getCustomMsg());
        }
    }

    @Override
    public void getOrderTrain(OrderTrainBean orderTrain) {
        if (type != 3) return;
        if (orderTrain.isSuccess()) {
            lvOrderForm.setVisibility(View.VISIBLE);
            if (page == 1) {
                if (listTrain != null && listTrain.size() > 0) listTrain.clear();
                if (orderTrain.getResults() == null || orderTrain.getResults().size() == 0) {
                    // The train tab follows the plane rules except that the empty-first-page toast
                    // shows every time, with no times flag.
                    CommonUtil.showShortToast(getContext(), "暂无订单");
                    lvOrderForm.setVisibility(View.GONE);
                    return;
                }
            }
            for (int i = 0; i < orderTrain.getResults().size(); i++) {
                listTrain.add(orderTrain.getResults().get(i));
            }
            if (page == 1 || adapterTrain == null) {
                adapterTrain = new OrderTrainAdapter(getContext(), listTrain);
                lvOrderForm.setAdapter(adapterTrain);
            } else {
                adapterTrain.notifyDataSetChanged();
            }

            lvOrderForm.onLoadMoreComplete();
            lvOrderForm.onRefreshComplete();
            // As with planes, only an empty later page reaches this end tip.
            if (orderTrain.getResults().size() <= 0) lvOrderForm.mEndLoadTipsTextView.setText("已经全部加载完成");
        } else {
            CommonUtil.showShortToast(getContext(), orderTrain.getCustomMsg());
        }
    }

    @Override
    public void getOrderCar(OrderCarBean orderCar) {
        if (type != 4) return;
        if (orderCar.isSuccess()) {
            lvOrderForm.setVisibility(View.VISIBLE);
            if (page == 1) {
                if (listCar != null && listCar.size() > 0) listCar.clear();
                if (orderCar.getResults() == null || orderCar.getResults().size() == 0) {
                    // The car and bus tabs use the same first-page rule as trains: a toast every
                    // time, the list hidden and no indicator completed.
                    CommonUtil.showShortToast(getContext(), "暂无订单");
                    lvOrderForm.setVisibility(View.GONE);
                    return;
                }
            }
            for (int i = 0; i < orderCar.getResults().size(); i++) {
                listCar.add(orderCar.getResults().get(i));
            }
            // The car adapter is built over listCar, which the row click also reads for the
            // coordinates and the JSON copy.
            if (page == 1 || adapterCar == null) {
                adapterCar = new OrderCarAdapter(getContext(), listCar);
                lvOrderForm.setAdapter(adapterCar);
            } else {
                adapterCar.notifyDataSetChanged();
            }
            lvOrderForm.onLoadMoreComplete();
            lvOrderForm.onRefreshComplete();
            if (orderCar.getResults().size() <= 0) lvOrderForm.mEndLoadTipsTextView.setText("已经全部加载完成");

        } else {
            CommonUtil.showShortToast(getContext(), orderCar.getCustomMsg());
        }
    }

    @Override
    public void getOrderBus(OrderBusBean orderBus) {
        if (type != 5) return;
        if (orderBus.isSuccess()) {
            lvOrderForm.setVisibility(View.VISIBLE);
            if (page == 1) {
                if (listBus != null && listBus.size() > 0) listBus.clear();
                if (orderBus.getResults() == null || orderBus.getResults().size() == 0) {
                    CommonUtil.showShortToast(getContext(), "暂无订单");
                    lvOrderForm.setVisibility(View.GONE);
                    return;
                }
            }
            for (int i = 0; i < orderBus.getResults().size(); i++) {
                listBus.add(orderBus.getResults().get(i));
            }
            if (page == 1 || adapterBus == null) {
                adapterBus = new OrderBusAdapter(getContext(), listBus);
                lvOrderForm.setAdapter(adapterBus);
            } else {
                adapterBus.notifyDataSetChanged();
            }
            lvOrderForm.onLoadMoreComplete();
            lvOrderForm.onRefreshComplete();
            if (orderBus.getResults().size() <= 0) lvOrderForm.mEndLoadTipsTextView.setText("已经全部加载完成");
        } else {
            // The bus tab shows getMsg on failure, while the other four tabs show getCustomMsg.
            CommonUtil.showShortToast(getContext(), orderBus.getMsg());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the plane tab is selected and its first
        // page is requested, whatever tab was chosen before. Being hidden does nothing.
        if (!hidden) {
            // The loading message is set before type and page, and the request below then runs
            // with type 1 and page 1.
            mDiaLogloading.setMsg("加载中");
            type = 1;
            page = 1;
            switch (type) {
                case 1:
                    tvPlane.setTextColor(getResources().getColor(R.color.main));
                    tvHotel.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvTrain.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvCar.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvBus.setTextColor(getResources().getColor(R.color.text_gray2));
                    ivPlane.setImageResource(R.drawable.order_plan);
                    ivHotel.setImageResource(R.drawable.order_unjiudian);
                    ivTrain.setImageResource(R.drawable.order_untrain);
                    ivCar.setImageResource(R.drawable.order_uncar);
                    ivBus.setImageResource(R.drawable.order_unbus);
                    mPresenter.getOrderPlane(page);
                    break;
                case 2:
                    tvPlane.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvHotel.setTextColor(getResources().getColor(R.color.main));
                    tvTrain.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvCar.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvBus.setTextColor(getResources().getColor(R.color.text_gray2));
                    ivPlane.setImageResource(R.drawable.order_unplan);
                    ivHotel.setImageResource(R.drawable.order_jiudian);
                    ivTrain.setImageResource(R.drawable.order_untrain);
                    ivCar.setImageResource(R.drawable.order_uncar);
                    ivBus.setImageResource(R.drawable.order_unbus);
                    mPresenter.getOrderHotel(page);
                    break;
                case 3:
                    tvPlane.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvHotel.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvTrain.setTextColor(getResources().getColor(R.color.main));
                    tvCar.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvBus.setTextColor(getResources().getColor(R.color.text_gray2));
                    ivPlane.setImageResource(R.drawable.order_unplan);
                    ivHotel.setImageResource(R.drawable.order_unjiudian);
                    ivTrain.setImageResource(R.drawable.order_train);
                    ivCar.setImageResource(R.drawable.order_uncar);
                    ivBus.setImageResource(R.drawable.order_unbus);
                    mPresenter.getOrderTrain(page);
                    break;
                case 4:
                    tvPlane.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvHotel.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvTrain.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvCar.setTextColor(getResources().getColor(R.color.main));
                    tvBus.setTextColor(getResources().getColor(R.color.text_gray2));
                    ivPlane.setImageResource(R.drawable.order_unplan);
                    ivHotel.setImageResource(R.drawable.order_unjiudian);
                    ivTrain.setImageResource(R.drawable.order_untrain);
                    ivCar.setImageResource(R.drawable.order_car);
                    ivBus.setImageResource(R.drawable.order_unbus);
                    mPresenter.getOrderCar(page);
                    break;
                case 5:
                    tvPlane.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvHotel.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvTrain.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvCar.setTextColor(getResources().getColor(R.color.text_gray2));
                    tvBus.setTextColor(getResources().getColor(R.color.main));
                    ivPlane.setImageResource(R.drawable.order_unplan);
                    ivHotel.setImageResource(R.drawable.order_unjiudian);
                    ivTrain.setImageResource(R.drawable.order_untrain);
                    ivCar.setImageResource(R.drawable.order_uncar);
                    ivBus.setImageResource(R.drawable.order_bus);
                    mPresenter.getOrderBus(page);
                    break;
            }

        }
    }

    /**
     * Adds nothing to the base class. In this class, loading starts from onHiddenChanged, tab
     * clicks, refresh and load-more.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
