/*
 * Shows the orders waiting for the user's approval in a pull-to-refresh list, requested from the
 * presenter ten per page. Refresh and onResume restart at page 1 and load-more moves to the next
 * page. getWaitMeApprove receives each page, drops type "20" entries, and either rebuilds the
 * adapter (page 1) or appends and notifies. The page field is shared by the listeners and the
 * callback, which reads it to decide whether to reset. Tapping a row opens the approval details
 * for types 1, 2, 3, 17 and 19, or the travel bill details for type 30.
 */
package com.cydevex.mvp.ui.activity.orderexamine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cydevex.mvp.bean.WaitMeApproveBean;
import com.cydevex.mvp.presenter.impl.MyOrderAudtingPresenterImpl;
import com.cydevex.mvp.ui.activity.bussinesstrip.TravelBillDetailsActivity;
import com.cydevex.mvp.ui.activity.homepage.OrderApprovalDetailsActivity;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.view.MyOrderAudtingView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.NetUtils;
import com.braravel.adapter.MyOrderAudtingAdapter;
import com.galnovel.compass.R;
import com.galnovel.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAudtingActivity extends BaseBActivity<MyOrderAudtingPresenterImpl> implements   MyOrderAudtingView{

    private List<WaitMeApproveBean.ResultsBean> mList;
    private CustomListView listView;
    private MyOrderAudtingAdapter adapter;
    /**
     * Page number of the latest request; getWaitMeApprove reads it, so it must be set before each
     * request is sent.
     */
    private int page = 1;
    /**
     * Page size, sent as text.
     */
    private String limit = "10";
    private Context context;

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        mList = new ArrayList<>();
        context = this;
        initToolBar(false);
        setTitleResId(R.string.order_approval);
        listView = (CustomListView) findViewById(R.id.listView);
        listView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 and requests without the network check that load-more
                // uses.
                page=1;
                mPresenter.getWaitMeApprove(limit, page+"", false);

            }
        });

        listView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                // The request is sent only when NetUtils reports the network usable.
                if (NetUtils.isNetworkErrThenShowMsg()){
                    mPresenter.getWaitMeApprove(limit, page+"", false);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // position is offset by one for the list header
                switch (mList.get(position-1).getOrderType()){
                    // Types 1, 2 and 3 build the same bundle and open the details screen without
                    // expecting a result.
                    case "1":
                        Bundle bundle = new Bundle();
                        bundle.putString("auditId", mList.get(position-1).getAuditId());
                        bundle.putString("id", mList.get(position-1).getOrderId()+"");
                        bundle.putString("orderType", mList.get(position-1).getOrderType());
                        bundle.putString("orderNo", mList.get(position-1).getOrderNo());
                        toActivity(OrderApprovalDetailsActivity.class,bundle);
                        break;
                    case "2":
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("auditId", mList.get(position-1).getAuditId());
                        bundle2.putString("id", mList.get(position-1).getOrderId()+"");
                        bundle2.putString("orderType", mList.get(position-1).getOrderType());
                        bundle2.putString("orderNo", mList.get(position-1).getOrderNo());
                        toActivity(OrderApprovalDetailsActivity.class,bundle2);
                        break;
                    case "3":
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("auditId", mList.get(position-1).getAuditId());
                        bundle3.putString("id", mList.get(position-1).getOrderId()+"");
                        bundle3.putString("orderType", mList.get(position-1).getOrderType());
                        bundle3.putString("orderNo", mList.get(position-1).getOrderNo());
                        toActivity(OrderApprovalDetailsActivity.class,bundle3);
                        break;
                    // Types 17 and 19 open the same screen for a result with request code 30.
                    case "17":
                    case "19":
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("auditId", mList.get(position-1).getAuditId());
                        bundle4.putString("id", mList.get(position-1).getOrderId()+"");
                        bundle4.putString("orderType", mList.get(position-1).getOrderType());
                        bundle4.putString("orderNo", mList.get(position-1).getOrderNo());
                        toActivityForResult(OrderApprovalDetailsActivity.class, bundle4,30);
                        break;
                    case "30":
                        Bundle bundleApplication = new Bundle();
                        // Type 30 passes travelOrderId, a fixed type "4" and the flow state
                        // instead of orderType and orderNo; a null auditId becomes the text
                        // "null".
                        bundleApplication.putString("travelOrderId", mList.get(position-1).getOrderId()+"");
                        bundleApplication.putString("auditId", mList.get(position-1).getAuditId()+"");
                        bundleApplication.putString("type", "4");
                        bundleApplication.putString("flowState",mList.get(position-1).getFlowState());
                        toActivity(TravelBillDetailsActivity.class, bundleApplication);
                        break;

                }

            }
        });
        // An empty adapter is set so the list has one before the first response arrives.
        adapter = new MyOrderAudtingAdapter(context, mList);
        listView.setAdapter(adapter);
    }

    @Override
    protected MyOrderAudtingPresenterImpl createPresenter() {
        return new MyOrderAudtingPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myorderaudting;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so returning from a details screen shows current data.
        page=1;
        mDiaLogloading.setMsg("加载中");
        mPresenter.getWaitMeApprove(limit, page+"", false);
    }

    @Override
    public void getWaitMeApprove(WaitMeApproveBean bean) {
        if (page==1){
            // A new list replaces the old one; the click listener reads the field, so it sees the
            // new list, and the adapter is recreated below because the old one still holds the old
            // list.
            mList = new ArrayList<>();
            mList.clear();
        }
        for (int i=0;i<bean.getResults().size();i++){
            // Type "20" entries are never shown, so a full page of them adds nothing.
            if (!"20".equals(bean.getResults().get(i).getOrderType())) {
                mList.add(bean.getResults().get(i));
            }
        }
        if (page==1){
            adapter = new MyOrderAudtingAdapter(context, mList);
            listView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        // first page had nothing to show, load the next one
        if (mList.size()==0&&page==1){
            // Example: page 1 returns ten entries, all of type "20"; mList stays empty, so page 2
            // is requested, and its response appends because page is no longer 1.
            page++;
            mDiaLogloading.setMsg("加载中");
            mPresenter.getWaitMeApprove(limit, page+"", false);
        }
        listView.onLoadMoreComplete();
        listView.onRefreshComplete();
        // Tests the raw result count, before filtering, to show the end-of-list tip.
        if (bean.getResults().size()<=0){
            listView.mEndLoadTipsTextView.setText("已经全部加载完成");
        }
    }
}
