/*
 * Runs the home screen: it asks the presenter for notices, banners, cost centers, adviser
 * contacts, recent trips, the user's travel standard and the app version, and each answer returns
 * through a HomePageView callback that fills a widget or stores a field. Several buttons set flag
 * in onClick and request the enterprise configuration; getEnterpriseConfiguration then checks
 * enterprise switches, the authorised user list and the travel standard loaded in onResume before
 * opening a screen. The version callbacks lead to an update dialog, a storage-permission request
 * and UpdateManger, and declining while update_flag is true ends the process.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.cydevex.didi.activity.CarMainPageActivity;
import com.cydevex.mvp.bean.AccountTravelStandardBean;
import com.cydevex.mvp.bean.AppVersionBean;
import com.cydevex.mvp.bean.BusinessConfigBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.bean.HomePageAdvertBean;
import com.cydevex.mvp.bean.HomePageAdviserBean;
import com.cydevex.mvp.bean.HomePageBannerBean;
import com.cydevex.mvp.bean.HomePageNoticeBean;
import com.cydevex.mvp.bean.LoginBean;
import com.cydevex.mvp.bean.TravelRecentBean;
import com.cydevex.mvp.presenter.impl.HomePagePresenterImpl;
import com.cydevex.mvp.ui.activity.bus.BusSearchActivity;
import com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripApplyActivity;
import com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripManagementActivity;
import com.cydevex.mvp.ui.activity.bussinesstrip.MyAllTrivalListActivity;
import com.cydevex.mvp.ui.activity.bussinesstrip.TravelBillDetailsActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelSearchActivity;
import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.activity.orderexamine.MyOrderAudtingActivity;
import com.cydevex.mvp.ui.activity.planechina.PlaneChinaSearchActivity;
import com.cydevex.mvp.ui.activity.train.TrainSearchActivity;
import com.cydevex.mvp.ui.adapter.AdviserAdapter;
import com.cydevex.mvp.ui.adapter.MyLatelyTravelAdapter;
import com.cydevex.mvp.ui.adapter.TextViewScrollAdapter;
import com.cydevex.mvp.view.HomePageView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.SPUtils;
import com.cydevex.util.UpdateManger;
import com.cydevex.view.NoScrollListview;
import com.cydevex.view.VerticalScrollLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;
import com.galnovel.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the view that HomePagePresenterImpl calls back and as the pull-to-refresh
 * listener; mPresenter comes from BaseFragment through createPresenter, and the bound fields are
 * usable only after the layout has been bound.
 */
public class HomePageFragment extends BaseFragment<HomePagePresenterImpl> implements HomePageView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.frame_homepage)
    FrameLayout frameHomepage;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.layout_scroll)
    VerticalScrollLayout layoutScroll;
    @BindView(R.id.lv_adviser)
    NoScrollListview lvAdviser;
    @BindView(R.id.iv_fly_tip)
    ImageView ivFlyTip;
    @BindView(R.id.iv_call)
    TextView iv_call;
    @BindView(R.id.tv_zsgw)
    TextView tv_zsgw;
    @BindView(R.id.swipe_ly)
    android.support.v4.widget.SwipeRefreshLayout swipe_ly;
    @BindView(R.id.tv_no_message)
    TextView tv_no_message;
    @BindView(R.id.layout_plane_china)
    LinearLayout layoutPlaneChina;
    @BindView(R.id.layout_hotel)
    LinearLayout layoutHotel;
    @BindView(R.id.layout_train)
    LinearLayout layoutTrain;
    @BindView(R.id.layout_plane_international)
    LinearLayout layoutPlaneInternational;
    @BindView(R.id.layout_car)
    LinearLayout layoutCar;
    @BindView(R.id.layout_order_examine)
    LinearLayout layoutOrderExamine;
    @BindView(R.id.lv_travel_apply)
    ImageView lvTravelApply;
    @BindView(R.id.ll_travel_manager)
    ImageView llTravelManager;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.lv_my_lately_travel)
    NoScrollListview lvMyLatelyTravel;
    @BindView(R.id.layout_exclusive_consultant)
    LinearLayout layoutExclusiveConsultant;
    @BindView(R.id.layout_take_taxi)
    LinearLayout layoutTakeTaxi;
    private AdviserAdapter adapter;
    /**
     * Travel standard from getAccountTravelStandardBean; it is null until that call brings
     * results, and the booking checks refuse to continue while it is null.
     */
    private AccountTravelStandardBean.ResultsBean resultsBean;
    /**
     * Number dialled by callPhone; the adviser callbacks set it before the permission request, so
     * it must be assigned before callPhone can run.
     */
    String Call_phone = "";
    /**
     * Selects the branch in getEnterpriseConfiguration; the value at the time the response arrives
     * decides what opens, not the value when the request was sent.
     */
    private String flag;
    /**
     * Link from the first advert; null until getAdvert has a result, and passed on unchanged when
     * the floating tip is tapped.
     */
    private String urlWeChat;
    private MyLatelyTravelAdapter myLatelyTravelAdapter;
    /**
     * Created in initView, so getRecentTravel must not be delivered before it.
     */
    private List<TravelRecentBean.ResultsBean> recentTravelList;
    private UpdateManger updateManger;
    private String apkUrl;
    /**
     * True when the server's first version is newer than the installed one; then declining the
     * update dialog or the storage permission exits the app.
     */
    private boolean update_flag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_fragment_homepage;
    }

    /**
     * Runs after the layout is bound; the first requests fire before the list and adapter below
     * exist, so their callbacks must not need those objects. In this class adviser, recent trips
     * and app version are requested only from onRefresh, and the travel standard from onResume and
     * onRefresh.
     */
    @Override
    protected void initView(View view) {

        setStatusBar(frameHomepage);

        CommonUtil.addAllActivity(getActivity());
        mPresenter.getNotice();
        // Both banner requests share one BGABanner: each getBanner callback replaces the adapter
        // and data, so the response that arrives last decides what is shown.
        mPresenter.getBanner(11);
        mPresenter.getBanner(15);
        mPresenter.getCostCenter("0");

        // Only when the hosting activity was started with method set to manual, this sends the
        // stored clientId with platform Android to bindGetui. A JSONException is just logged, and
        // the object is sent as built so far.
        if ("manual".equals(getActivity().getIntent().getStringExtra("method"))) {
            JSONObject object = new JSONObject();
            try {
                // The empty-string prefix turns the stored value, whatever its type, into a
                // String.
                object.put("cid", "" + SPUtils.get(getContext(), "login_account", "clientId", ""));
                object.put("platform", "Android");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mPresenter.bindGetui(object.toString());
        }

        swipe_ly.setOnRefreshListener(this);
        swipe_ly.setColorSchemeResources(R.color.main);

        recentTravelList = new ArrayList<>();
        // The adapter keeps a reference to this list, so getRecentTravel has to change it in place
        // rather than assign a new list for the adapter to see new data.
        myLatelyTravelAdapter = new MyLatelyTravelAdapter(getActivity(), recentTravelList);
        lvMyLatelyTravel.setAdapter(myLatelyTravelAdapter);

        frameHomepage.setFocusable(true);//这句就是设置单击获取焦点的
        frameHomepage.setFocusableInTouchMode(true);
        frameHomepage.requestFocus();

        // Position indexes recentTravelList, the same list the adapter displays; the details
        // screen receives that trip's order id and the fixed type 5.
        lvMyLatelyTravel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("travelOrderId", recentTravelList.get(position).getTravelOrderId());
                bundle.putString("type", "5");
                toActivity(TravelBillDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Repeats the initView requests and adds the adviser, recent trips with arguments 2 and 1, the
     * travel standard and the app version.
     */
    @Override
    public void onRefresh() {
        mPresenter.getNotice();
        mPresenter.getBanner(11);
        mPresenter.getBanner(15);
        mPresenter.getCostCenter("0");
        mPresenter.getAdviser(Apps.user.companyId);
        mPresenter.getRecentTravel(2, 1);
        mPresenter.getAccountTravelStandard(Apps.user.userId + "");
        // Stops the spinner right after the requests are sent, not when their answers arrive.
        swipe_ly.setRefreshing(false);
        mPresenter.getAppVersion();
    }

    @Override
    protected HomePagePresenterImpl createPresenter() {
        return new HomePagePresenterImpl();
    }

    /**
     * One handler for all twelve listed ids, reached through the debouncing listeners installed by
     * the view binder.
     */
    @OnClick({R.id.iv_fly_tip, R.id.layout_plane_china, R.id.layout_bus, R.id.layout_hotel, R.id.layout_train, R.id.layout_car, R.id.layout_order_examine, R.id.lv_travel_apply, R.id.ll_travel_manager, R.id.tv_more, R.id.layout_plane_international, R.id.layout_take_taxi})
    public void onClick(View view) {
        // Clicks are ignored whenever Apps.fastClick returns false, on top of the binder's own
        // debouncing.
        if (Apps.fastClick()) {
            switch (view.getId()) {
                case R.id.layout_plane_china://国内机票
                    // These cases only record the target and request the enterprise configuration;
                    // the screen opens, or a message explains why not, in
                    // getEnterpriseConfiguration.
                    flag = "planeChina";
                    mPresenter.getEnterpriseConfiguration();
                    break;
                case R.id.layout_bus://汽车票
                    // Bus tickets skip the configuration round trip; only the isHideBus entry of
                    // the user map, compared with the text true, can block them.
                    if ("true".equals(Apps.user.map.get("isHideBus"))) {
                        CommonUtil.showShortToast(getContext(), "您的企业暂未开通汽车票");
                    } else {
                        toActivity(BusSearchActivity.class, null);
                    }
                    break;
                case R.id.layout_hotel://酒店
                    flag = "hotel";
                    mPresenter.getEnterpriseConfiguration();
                    break;
                case R.id.layout_train://火车票
                    flag = "train";
                    mPresenter.getEnterpriseConfiguration();
                    break;
                case R.id.layout_car://用车
                    CommonUtil.showShortToast(getActivity(), "您的企业暂未开通用车功能");
                    break;
                case R.id.layout_order_examine://审批订单
                    // Privileges are the JSON list saved under usersPrivList; an empty or missing
                    // entry opens the approval screen with no check.
                    String userPriv = SPUtils.getList(getContext(), "usersPrivList", "privList");
                    if (!TextUtils.isEmpty(userPriv)) {
                        Gson gson = new Gson();
                        List<LoginBean.ResultsBean.PrivListBean> privList = gson.fromJson(userPriv, new TypeToken<List<LoginBean.ResultsBean.PrivListBean>>() {
                        }.getType());
                        // Opens the screen at the first BIZTRIPAUDIT_AUDIT code and stops; the
                        // denial toast fires only when the last element is reached without a
                        // match. Example: codes A, BIZTRIPAUDIT_AUDIT open the screen at i = 1;
                        // codes A, B show the toast at i = 1. An empty parsed list does nothing at
                        // all.
                        for (int i = 0; i < privList.size(); i++) {
                            if ("BIZTRIPAUDIT_AUDIT".equals(privList.get(i).getPrivCode())) {
                                toActivity(MyOrderAudtingActivity.class, null);
                                break;
                            } else {
                                if (i == privList.size() - 1) {
                                    CommonUtil.showShortToast(getActivity(), "您没有审批权限");
                                }
                            }
                        }
                    } else {
                        toActivity(MyOrderAudtingActivity.class, null);
                    }
                    break;
                case R.id.lv_travel_apply://申请出差单
                    flag = "travelApply";
                    mPresenter.getEnterpriseConfiguration();
                    break;
                case R.id.ll_travel_manager://出差管理
                    toActivity(BussinessTripManagementActivity.class, null);
                    break;
                case R.id.tv_more://我的出差单more
                    toActivity(MyAllTrivalListActivity.class, null);
                    break;
                case R.id.layout_plane_international:// 国际机票
                    flag = "planeInternation";
                    mPresenter.getEnterpriseConfiguration();
                    break;
                // urlWeChat is whatever getAdvert last stored, or null if no advert has arrived.
                case R.id.iv_fly_tip: // 弹窗
                    Bundle bundle = new Bundle();
                    bundle.putString("urlWeChat", urlWeChat);
                    toActivity(AdvertWeChatActivity.class, bundle);

                    break;
                case R.id.layout_take_taxi:

                    CommonUtil.showLongToast(getActivity(), "您的企业暂未开通打车功能");
                    break;
            }
        }
    }

    /**
     * Installs a fresh scroll adapter on each call, then builds the visible list from the results.
     * Users with a non-empty isBillManager preference see every notice; others lose the ones whose
     * show type is 9. Example: notices of types 1, 9 and 2 give two lines for a normal user and
     * three for a bill manager. The no-message text is shown when nothing remains.
     */
    @Override
    public void getNotice(HomePageNoticeBean bean) {
        TextViewScrollAdapter adapter = new TextViewScrollAdapter();
        layoutScroll.setAdapter(adapter);
        List<HomePageNoticeBean.ResultsBean> list = new ArrayList<>();
        if (bean.isSuccess()) {
            if (bean.getResults() != null && bean.getResults().size() > 0) {
                String isBillManager = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("isBillManager", "");
                for (int i = 0; i < bean.getResults().size(); i++) {
                    if (!TextUtils.isEmpty(isBillManager)) {
                        list.add(bean.getResults().get(i));
                        adapter.setList(list, getActivity());
                    } else {
                        if (!bean.getResults().get(i).getNotice().getNoticeShowType().equals("9")) {
                            list.add(bean.getResults().get(i));
                            adapter.setList(list, getActivity());
                        }
                    }
                }
                if (list.size() > 0) {
                    layoutScroll.setVisibility(View.VISIBLE);
                    tv_no_message.setVisibility(View.GONE);
                } else {
                    layoutScroll.setVisibility(View.GONE);
                    tv_no_message.setVisibility(View.VISIBLE);
                }
            } else {
                layoutScroll.setVisibility(View.GONE);
                tv_no_message.setVisibility(View.VISIBLE);
            }
        } else {
            // A failed response leaves both views at their previous visibility and only shows the
            // server message.
            Toast.makeText(getContext(), bean.getCustomMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each image URL becomes one page, loaded with Glide, which shows the banner drawable while
     * loading and on error.
     */
    @Override
    public void getBanner(HomePageBannerBean bean) {
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(itemView.getContext()).load(model).placeholder(R.drawable.banner).error(R.drawable.banner).centerCrop().dontAnimate().into(itemView);
            }
        });

        List<String> lists = new ArrayList<>();
        List<String> bannerData = new ArrayList<>();
        if (bean.isSuccess()) {
            if (bean.getResults() != null && bean.getResults().size() > 0) {
                for (int i = 0; i < bean.getResults().size(); i++) {
                    lists.add(bean.getResults().get(i).getPicAddress());
                    // setData takes a caption list parallel to the models, so one empty caption is
                    // added per image to keep the two sizes equal.
                    bannerData.add("");
                }
                // An empty or missing result list never calls setData, although the adapter above
                // has already been replaced.
                banner.setData(lists, bannerData);
            }
        } else {
            Toast.makeText(getContext(), bean.getCustomMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the first advert is used: its picture goes into the floating tip image and its link
     * into urlWeChat for the tip's click. Empty results change nothing.
     */
    @Override
    public void getAdvert(HomePageAdvertBean bean) {
        if (bean.isSuccess()) {
            if (bean.getResults() != null) {
                if (bean.getResults().size() > 0) {
                    Glide.with(getActivity()).load(bean.getResults().get(0).getPicAddress()).centerCrop().dontAnimate().into(ivFlyTip);
                    urlWeChat = bean.getResults().get(0).getWechatLink();
                }
            }
        } else {
            Toast.makeText(getContext(), bean.getCustomMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes raw JSON and chooses by the msg text: only the exact success message leads to the
     * adviser list, and any other msg shows the service phone from results.csTelPhone instead. A
     * missing key or malformed JSON ends in the catch, which only logs.
     */
    @Override
    public void getAdviser(String resultsBean) {
        try {
            JSONObject object = new JSONObject(resultsBean);
            String msg = object.getString("msg");
            if (msg.equals("查询企业专属顾问信息成功")) {
                HomePageAdviserBean bean = new Gson().fromJson(resultsBean, HomePageAdviserBean.class);
                if (bean.isSuccess()) {
                    if (bean.getResults() != null && bean.getResults().size() > 0) {
                        adapter = new AdviserAdapter(getContext(), bean.getResults());
                        lvAdviser.setAdapter(adapter);
                        // EWM taps hand the image URL, wechat value and the two ad values straight
                        // to ExclusiveEWMActivity.
                        adapter.setEwmListener(new AdviserAdapter.EWMListener() {
                            @Override
                            public void click(String imgUrl, String wechat, String adImgWechatUrl, String adWxId) {
                                ExclusiveEWMActivity.startAction(getActivity(), imgUrl, wechat, adImgWechatUrl, adWxId);
                            }
                        });

                        adapter.setCallClickListener(new AdviserAdapter.CallClickListener() {
                            @Override
                            public void click(String phone) {
                                // The number is stored before asking for CALL_PHONE because
                                // callPhone reads the field, not an argument; a denial keeps the
                                // number but dials nothing.
                                Call_phone = phone;
                                BaseBActivity.requestRuntimePermission(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, new BaseBActivity.PermissionListener() {
                                    @Override
                                    public void onGranted() {
                                        callPhone();
                                    }

                                    @Override
                                    public void onDenied(List<String> deniedPermission) {
                                        Toast.makeText(getActivity(), "请允许拨打电话权限", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                } else {
                    Toast.makeText(getContext(), bean.getCustomMsg(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Fallback path: the call label becomes visible with the phone text and uses the
                // same permission-then-dial flow as an adviser row.
                iv_call.setVisibility(View.VISIBLE);
                JSONObject results = new JSONObject(object.getString("results"));
                Call_phone = results.getString("csTelPhone");
                iv_call.setText(Call_phone);
                iv_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseBActivity.requestRuntimePermission(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, new BaseBActivity.PermissionListener() {
                            @Override
                            public void onGranted() {
                                callPhone();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {
                                Toast.makeText(getActivity(), "请允许拨打电话权限", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects results to be a boolean; true opens the approval screen and false shows the
     * no-permission message.
     */
    @Override
    public void getCanOrder(String resultsBean) {
        try {
            JSONObject object = new JSONObject(resultsBean);
            if (object.getBoolean("results")) {
                toActivity(MyOrderAudtingActivity.class, null);
            } else {
                CommonUtil.showShortToast(getActivity(), "您没有审批权限");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the cost-center list as JSON in the user preferences under COST_CENTER_LIST;
     * nothing on this screen changes.
     */
    @Override
    public void getCostCenter(List<CostCenterBean.ResultsBean> resultsBean) {
        Gson gson = new Gson();
        String list = gson.toJson(resultsBean);
        SPUtils.put(getActivity(), "user", "COST_CENTER_LIST", list);
    }

    /**
     * Refills the shared list in place and notifies the adapter; results must be non-null, since
     * addAll rejects null.
     */
    @Override
    public void getRecentTravel(TravelRecentBean bean) {
        recentTravelList.clear();
        recentTravelList.addAll(bean.getResults());
        myLatelyTravelAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by every flag-driven button, so flag picks the branch. Each booking branch checks, in
     * order: enterprise switches in Apps.user.map, then the authorised user list when isOpenTravel
     * is set, then the travel standard when ordering is limited by travel level; the first failed
     * check shows a toast and returns. When all pass, the target screen gets
     * isOrderLimitByTravelLevel and, if that is true, the standard itself.
     */
    @Override
    public void getEnterpriseConfiguration(EnterpriseConfigurationBean bean) {
        List<String> userList = new ArrayList<>();
        // authUsers arrives as a bracketed list in text; the brackets are stripped and the rest
        // split on commas. Example: [12,34] gives 12 and 34, so user 34 passes the membership
        // check. Empty or missing text leaves userList empty, so with isOpenTravel set no user
        // passes.
        if (!TextUtils.isEmpty(bean.getResults().getMap().getAuthUsers())) {
            String authUsers = bean.getResults().getMap().getAuthUsers().replace("[", "").replace("]", "");
            for (int i = 0; i < authUsers.split(",").length; i++) {
                userList.add(authUsers.split(",")[i]);
            }
        }

        // Domestic flights: when isShowInternalTickets is true, the user must also have class_type
        // 4 and isShowInternalGovTickets must not be true; otherwise the same not-enabled message
        // is shown.
        if ("planeChina".equals(flag)) {
            if ("true".equals(Apps.user.map.get("isShowInternalTickets"))) {
                String class_type = SPUtils.get(getActivity(), "user", "class_type", "") + "";
                if(!class_type.equals("4")){
                    CommonUtil.showShortToast(getContext(), "您的企业暂未开通国内机票");
                    return;
                }
                if("true".equals(Apps.user.map.get("isShowInternalGovTickets"))){
                    CommonUtil.showShortToast(getContext(), "您的企业暂未开通国内机票");
                    return;
                }
            }

            // The user must appear in the authorised list; everyone else gets a message saying to
            // book through a trip application.
            if (bean.getResults().getMap().isIsOpenTravel()) {
                if (!userList.contains(String.valueOf(Apps.user.userId))) {
                    CommonUtil.showShortToast(getContext(), "该企业账号应该只能通过出差单预订国内机票");
                    return;
                }
            }

            if (bean.getResults().getMap().isOrderLimitByTravelLevel()) {
                // Two separate messages: a null standard means none has been received yet, so the
                // first asks to retry; a standard without a travel level means none is set for
                // this employee.
                if (resultsBean == null) {
                    CommonUtil.showLongToast(getContext(), "企业已开启因公下单差旅配置，当前员工尚未设置差旅标准，请重试！");
                    return;
                }
                if (resultsBean.getTravelLevel() == null) {
                    CommonUtil.showLongToast(getContext(), "企业已开启因公下单差旅配置，当前员工尚未设置差旅标准！");
                    return;
                }
                Bundle bundle0 = new Bundle();
                bundle0.putBoolean("isOrderLimitByTravelLevel", true);
                bundle0.putSerializable("accountTravelStandard", resultsBean);
                toActivity(PlaneChinaSearchActivity.class, bundle0);
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isOrderLimitByTravelLevel", false);
                toActivity(PlaneChinaSearchActivity.class, bundle);
            }

        } else if ("planeInternation".equals(flag)) {
            // isShowInterTickets equal to true blocks international flights before any other
            // check.
            if ("true".equals(Apps.user.map.get("isShowInterTickets"))) {
                CommonUtil.showShortToast(getContext(), "您的企业暂未开通国际机票");
                return;
            }

            // The government-menu key is checked only when present: present and not true blocks,
            // absent lets the flow continue.
            if (Apps.user.map.containsKey("isGovShowIntMenu") && !"true".equals(Apps.user.map.get("isGovShowIntMenu"))) {
                CommonUtil.showShortToast(getContext(), "该公务员企业暂未开通国际机票业务");
                return;
            }

            if (bean.getResults().getMap().isIsOpenTravel()) {
                if (!userList.contains(String.valueOf(Apps.user.userId))) {
                    CommonUtil.showShortToast(getContext(), "该企业账号应该只能通过出差单预订国际机票");
                    return;
                }
            }

            if (bean.getResults().getMap().isOrderLimitByTravelLevel()) {
                if (resultsBean == null) {
                    CommonUtil.showLongToast(getContext(), "企业已开启因公下单差旅配置，当前员工尚未设置差旅标准，请重试！");
                    return;
                }
                if (resultsBean.getTravelLevel() == null) {
                    CommonUtil.showLongToast(getContext(), "企业已开启因公下单差旅配置，当前员工尚未设置差旅标准！");
                    return;
                }
                Bundle bundle0 = new Bundle();
                bundle0.putBoolean("isOrderLimitByTravelLevel", true);
                bundle0.putSerializable("accountTravelStandard", resultsBean);
                toActivity(PassengerTicketsActivity.class, bundle0);
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isOrderLimitByTravelLevel", false);
                toActivity(PassengerTicketsActivity.class, bundle);
            }
        } else if ("hotel".equals(flag)) {
            // The hotel branch, like the train branch below, repeats the flight pattern with its
            // own blocking switch and target screen.
            if ("true".equals(Apps.user.map.get("isShowInternalHotels"))) {
                CommonUtil.showShortToast(getActivity(), "您的企业暂未开通酒店服务");
                return;
            }

            if (bean.getResults().getMap().isIsOpenTravel()) {
                if (!userList.contains(String.valueOf(Apps.user.userId))) {
                    CommonUtil.showShortToast(getContext(), "该企业账号应该只能通过出差单预订酒店");
                    return;
                }
            }

            if (bean.getResults().getMap().isOrderLimitByTravelLevel()) {
                if (resultsBean == null) {
                    CommonUtil.showLongToast(getContext(), "企业已开启因公下单差旅配置，当前员工尚未设置差旅标准，请重试！");
                    return;
                }
                if (resultsBean.getTravelLevel() == null) {
                    CommonUtil.showLongToast(getContext(), "企业已开启因公下单差旅配置，当前员工尚未设置差旅标准！");
                    return;
                }
                Bundle bundle0 = new Bundle();
                bundle0.putBoolean("isOrderLimitByTravelLevel", true);
                bundle0.putSerializable("accountTravelStandard", resultsBean);
                toActivity(HotelSearchActivity.class, bundle0);
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isOrderLimitByTravelLevel", false);
                toActivity(HotelSearchActivity.class, bundle);
            }
        } else if ("train".equals(flag)) {
            // isShowTrainTickets equal to true blocks train booking before any other check.
            if ("true".equals(Apps.user.map.get("isShowTrainTickets"))) {
                CommonUtil.showShortToast(getActivity(), "您的企业暂未开通火车票");
                return;
            }

            if (bean.getResults().getMap().isIsOpenTravel()) {
                if (!userList.contains(String.valueOf(Apps.user.userId))) {
                    CommonUtil.showShortToast(getContext(), "该企业账号应该只能通过出差单预订火车票");
                    return;
                }
            }

            if (bean.getResults().getMap().isOrderLimitByTravelLevel()) {
                if (resultsBean == null) {
                    CommonUtil.showLongToast(getContext(), "企业已开启因公下单差旅配置，当前员工尚未设置差旅标准，请重试！");
                    return;
                }
                if (resultsBean.getTravelLevel() == null) {
                    CommonUtil.showLongToast(getContext(), "企业已开启因公下单差旅配置，当前员工尚未设置差旅标准！");
                    return;
                }
                Bundle bundle0 = new Bundle();
                bundle0.putBoolean("isOrderLimitByTravelLevel", true);
                bundle0.putSerializable("accountTravelStandard", resultsBean);
                toActivity(TrainSearchActivity.class, bundle0);
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isOrderLimitByTravelLevel", false);
                toActivity(TrainSearchActivity.class, bundle);
            }
        } else if ("travelApply".equals(flag)) {
            // Trip applications use other switches: the new audit flag triggers a second request
            // answered in getConfiguration, otherwise the older audit flag opens the form
            // directly.
            if (bean.getResults().getMap().isAuditOpenNew()) {
                mPresenter.getConfiguration();
            } else if (bean.getResults().getMap().isIsAuditOpen()) {
                toActivity(BussinessTripApplyActivity.class, null);
            } else {
                CommonUtil.showShortToast(getContext(), "对不起，您的企业尚未开通审批功能，无法申请出差单！");
            }
        }
    }

    /**
     * ACTION_CALL dials without further confirmation from the user, which is why each caller first
     * obtains CALL_PHONE.
     */
    private void callPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + Call_phone));
        startActivity(intent);
    }

    /**
     * Queries the car-payment endpoint directly with version, token, access, content type and user
     * agent headers. Each response path first dismisses the shared Apps.dialog if one exists;
     * success with monthPwd opens the car screen, success without it shows a not-enabled dialog,
     * and a false success field shows customMsg as a toast.
     */
    public void getCarPermission() {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.URL + "pays/calc/carpayment";
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(getContext(), url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
            }

            // Only a JSON error body is inspected, and only the exact session-timeout text sends
            // the user to the login screen; any other message is dropped.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject res) {
                super.onFailure(statusCode, headers, throwable, res);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                if (res != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(res.toString());
                        if (jsonObject.has("customMsg")) {
                            String customMsg = jsonObject.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(customMsg)) {
                                Toast.makeText(getContext(), "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                super.onSuccess(statusCode, headers, res);
                try {
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                    // success and results.monthPwd are read strictly, so a missing key ends in the
                    // catch after the dialog is already dismissed.
                    JSONObject jsonObject = new JSONObject(res.toString());
                    if (jsonObject.getBoolean("success")) {
                        JSONObject results = jsonObject.getJSONObject("results");
                        boolean monthPwd = results.getBoolean("monthPwd");
                        if (monthPwd) {
                            toActivity(CarMainPageActivity.class, null);
                        } else {
                            CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
                            builder.setTitle("提示");
                            builder.setMessage("您的企业尚未开通用车服务,如需开通,请致电您的专属差旅顾问。");
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        String customMsg = jsonObject.optString("customMsg");
                        Toast.makeText(getContext(), customMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * results holds two comma-separated versions. Example with installed 2.4.0 and 3.0.0,2.5.0:
     * the first is newer, so update_flag becomes true and the link is fetched. With installed
     * 3.1.0 neither is newer and nothing happens. Any count other than two shows an
     * interface-error toast, and a failed response is ignored.
     */
    @Override
    public void getAppVersion(AppVersionBean bean) {
        if (bean.isSuccess()) {
            String results = bean.getResults();
            String[] results1 = results.split(",");
            if (results1.length == 2) {
                Boolean yes = isUpdate(results1[0]);
                if (yes) {
                    update_flag = true;
                    mPresenter.getAppLink();
                } else if (isUpdate(results1[1])) {
                    update_flag = false;
                    mPresenter.getAppLink();
                }
            } else {
                CommonUtil.showShortToast(getActivity(), "接口出错");
            }

        }
    }

    /**
     * Stores the download URL before showing the dialog, because runPermission and the permission
     * result both build UpdateManger from apkUrl.
     */
    @Override
    public void getAppLink(AppVersionBean bean) {
        apkUrl = bean.getResults();
        showNoticeDialog();

    }

    /**
     * Keeps the standard for the booking checks; a null result asks again at once, so requests
     * repeat for as long as the server returns no results.
     */
    @Override
    public void getAccountTravelStandardBean(AccountTravelStandardBean bean) {
        resultsBean = bean.getResults();
        if (resultsBean == null) {
            mPresenter.getAccountTravelStandard(Apps.user.userId + "");
        }
    }

    /**
     * Answer to the request made for trip applications in getEnterpriseConfiguration; only a
     * non-null result with actualValue true opens the form.
     */
    @Override
    public void getConfiguration(BusinessConfigBean bean) {
        if (bean.getResults() != null) {
            if (bean.getResults().isActualValue()) {
                toActivity(BussinessTripApplyActivity.class, null);
            } else {
                CommonUtil.showShortToast(getContext(), "对不起，您的企业尚未开通审批功能，无法申请出差单！");
            }
        } else {
            CommonUtil.showShortToast(getContext(), "对不起，您的企业尚未开通审批功能，无法申请出差单！");
        }
    }


    /**
     * True means the installed version is below the given one: the major numbers decide, then the
     * minor, then the patch. Any exception, such as a missing or non-numeric part that is compared,
     * gives false.
     */
    private boolean isUpdate(String version) {
        try {
            String appInfo = getAppInfo();
            String[] split = appInfo.split("\\.");
            String[] split2 = version.split("\\.");

            int appMajor = Integer.parseInt(split[0]);
            int versionMajor = Integer.parseInt(split2[0]);
            // Example: installed 2.3.1 against 2.4.0 gives minor 3 - 4 = -1, so true; against
            // 2.3.0 the minor is 0 and the patch 1 - 0 = 1, so false; 3.0.0 against 2.9.9 is
            // decided on major 3 - 2 > 0, so false. Parts beyond the third are ignored.
            if (appMajor - versionMajor == 0) {
                int minor = Integer.parseInt(split[1]) - Integer.parseInt(split2[1]);
                return minor < 0 || minor == 0 && Integer.parseInt(split[2]) - Integer.parseInt(split2[2]) < 0;
            } else {
                return appMajor - versionMajor < 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the installed versionName, or null when the lookup throws; a null here makes the
     * split in isUpdate throw, which it catches and turns into false.
     */
    private String getAppInfo() {
        try {
            String pkName = getActivity().getPackageName();
            String versionName = getActivity().getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            return versionName;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Storage permission gates the download: if already granted, UpdateManger starts at once,
     * otherwise request code 100 continues in onRequestPermissionsResult.
     */
    private void runPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            updateManger = new UpdateManger(getContext(), apkUrl);
            updateManger.checkUpdateInfo();
        }
    }

    /**
     * Handles only request 100 from runPermission. Granting starts the same UpdateManger flow;
     * denying exits the process only when update_flag is true and otherwise leaves things as they
     * are.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateManger = new UpdateManger(getContext(), apkUrl);
                updateManger.checkUpdateInfo();
            } else {
                if (update_flag) {
                    getActivity().finish();
                    System.exit(0);
                }
            }
        }
    }

    /**
     * Confirm goes on to the storage permission and the download, while cancel ends the process
     * when update_flag is true and only closes the dialog otherwise.
     */
    private void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("系统检测到新版本，是否去更新？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                runPermission();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (update_flag) {
                    dialog.dismiss();
                    System.exit(0);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.create();
        // Set on the builder before show, so back presses and outside taps cannot dismiss the
        // dialog.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Reloads the travel standard each time the fragment resumes, so coming back to this screen
     * refreshes resultsBean.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getAccountTravelStandard(Apps.user.userId + "");
    }
}
