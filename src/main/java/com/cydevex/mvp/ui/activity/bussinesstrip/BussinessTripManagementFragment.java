/*
 * Lists business trips in one of two modes chosen by the "type" argument: "1" shows the user's own
 * applications, and any other value shows items waiting to be handled. onResume, pull-to-refresh
 * and load-more each ask the presenter for a page, and the presenter answers through
 * getMyApplyBussinessTrip or getWaitHandleBussinessTrip. page is shared state that is read when
 * the answer arrives: page 1 replaces the list and later pages append to it. In the waiting mode,
 * a start tap calls endProcessing, and its reply in getEndProcessing either opens the tapped order
 * or reloads page 1.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.bean.EndProcessingBean;
import com.cydevex.mvp.bean.GetMyApplyBussinessTripBean;
import com.cydevex.mvp.bean.GetWaitHandleBean;
import com.cydevex.mvp.presenter.impl.BussinessTripManageFragmentPresenterImpl;
import com.cydevex.mvp.ui.activity.homepage.BaseFragment;
import com.cydevex.mvp.ui.adapter.BussinessTripManageFragmentAdapter;
import com.cydevex.mvp.ui.adapter.BussinessTripManageFragmentAdapterTwo;
import com.cydevex.mvp.view.BusinessTripManageFragmentView;
import com.galnovel.compass.R;
import com.galnovel.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class BussinessTripManagementFragment extends BaseFragment<BussinessTripManageFragmentPresenterImpl> implements BusinessTripManageFragmentView {
    /**
     * Empty until onResume reads the argument. If there are no arguments it stays empty, so
     * onResume falls to the waiting-list request, and the refresh and load-more switches match no
     * case.
     */
    private String mType = "";
    private static final String KEY_SESSION = "type";
    @BindView(R.id.listview)
    CustomListView listview;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.relative)
    RelativeLayout relative;
    /**
     * A 1-based page number, sent to the presenter as a string. The reply handlers also read it to
     * choose between replacing the list (page 1) and appending to it (any higher page).
     */
    private int page = 1;
    BussinessTripManageFragmentAdapter adapter;
    BussinessTripManageFragmentAdapterTwo adapter2;
    private int position = 0;
    private String types = "";
    /**
     * The fragment owns these lists and hands them to the adapters. Later pages mutate the lists
     * in place and then call notifyDataSetChanged instead of creating a new adapter.
     */
    private List<GetMyApplyBussinessTripBean.ResultsBean> listMyApply = new ArrayList<>();
    private List<GetWaitHandleBean.ResultsBean> listWaitHandle = new ArrayList<>();

    /**
     * Puts the mode under the "type" key in the fragment arguments, where onResume reads it back.
     */
    public static BussinessTripManagementFragment getInstance(String type) {
        BussinessTripManagementFragment fragment = new BussinessTripManagementFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SESSION, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString(KEY_SESSION);
        }
        // Resets on every resume, so the list is rebuilt from the start. For example, coming back
        // from a detail screen after load-more reached page 3 refetches page 1.
        page = 1;
        if (mType.equals("1")) {
            mPresenter.getMyApplyBussinessTrip(page + "");
        } else {
            mPresenter.getWaitHandleBussinessTrip(page + "");
        }
    }

    @Override
    protected void initView(View view) {
        listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Must be reset before the request, because the reply handler checks page to
                // decide whether to replace the list.
                page = 1;
                switch (mType) {
                    case "1":
                        mPresenter.getMyApplyBussinessTrip(page + "");
                        break;
                    case "2":
                        mPresenter.getWaitHandleBussinessTrip(page + "");
                        break;
                    default:
                        break;
                }
            }
        });
        listview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            //上拉加载
            @Override
            public void onLoadMore() {
                // For example, after page 1 and one load-more, page is 2, so the reply is appended
                // to the existing rows.
                page += 1;
                switch (mType) {
                    case "1":
                        mPresenter.getMyApplyBussinessTrip(page + "");
                        break;
                    case "2":
                        mPresenter.getWaitHandleBussinessTrip(page + "");
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bussiness_trip_management;
    }

    @Override
    protected BussinessTripManageFragmentPresenterImpl createPresenter() {
        return new BussinessTripManageFragmentPresenterImpl();
    }

    @Override
    public void getMyApplyBussinessTrip(GetMyApplyBussinessTripBean bean) {
        // Uses the page value at the moment the reply arrives, not the value at the moment the
        // request was sent.
        if (page == 1) {
            if (bean.getResults() != null && bean.getResults().size() > 0) {
                listMyApply.clear();
                for (int i = 0; i < bean.getResults().size(); i++) {
                    listMyApply.add(bean.getResults().get(i));
                }
                // Each non-empty page-1 reply builds a new adapter and a new item listener over
                // the refilled list.
                adapter = new BussinessTripManageFragmentAdapter(getActivity(), listMyApply);
                listview.setAdapter(adapter);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle bundle = new Bundle();
                        // The list position is shifted down by one before indexing listMyApply, so
                        // position 1 opens the first data row.
                        bundle.putString("travelOrderId", listMyApply.get(position - 1).getTravelOrderId());
                        bundle.putString("type", "1");
                        toActivity(TravelBillDetailsActivity.class, bundle);
                    }
                });
                listview.setVisibility(View.VISIBLE);
                relative.setVisibility(View.GONE);
            } else {
                listview.setVisibility(View.GONE);
                relative.setVisibility(View.VISIBLE);
            }
        } else {
            // On later pages an empty result changes nothing, and adapter is assumed to exist from
            // an earlier page-1 reply.
            if (bean.getResults() != null && bean.getResults().size() > 0) {
                for (int i = 0; i < bean.getResults().size(); i++) {
                    listMyApply.add(bean.getResults().get(i));
                }
                adapter.notifyDataSetChanged();
            }
        }
        // Both completion calls run for every reply, so whichever indicator, refresh or load-more,
        // started is stopped.
        listview.onLoadMoreComplete();
        listview.onRefreshComplete();
        // Any empty or missing result, on any page, sets the end-of-list tip text.
        if (bean.getResults() == null || bean.getResults().size() <= 0) {
            listview.mEndLoadTipsTextView.setText("已经全部加载完成");
        }
    }

    @Override
    public void getWaitHandleBussinessTrip(GetWaitHandleBean bean) {
        if (page == 1) {
            if (bean.getResults() != null && bean.getResults().size() > 0) {
                listWaitHandle.clear();
                for (int i = 0; i < bean.getResults().size(); i++) {
                    listWaitHandle.add(bean.getResults().get(i));
                }
                adapter2 = new BussinessTripManageFragmentAdapterTwo(getActivity(), listWaitHandle);
                listview.setAdapter(adapter2);
                adapter2.setStartListener(new BussinessTripManageFragmentAdapterTwo.StartListener() {
                    @Override
                    public void click(int position, String type) {
                        types = type;
                        // Adapter callbacks pass the data index directly, with no -1 shift. types
                        // and position are kept so getEndProcessing knows which action and row
                        // this reply belongs to.
                        BussinessTripManagementFragment.this.position = position;
                        // The server reply arrives in getEndProcessing, which reads the stored
                        // types and position.
                        mPresenter.endProcessing(listWaitHandle.get(position).getTravelOrderId(), type);
                    }
                });
                adapter2.setContinueListener(new BussinessTripManageFragmentAdapterTwo.ContinueListener() {
                    @Override
                    public void click(int position) {
                        // Only position is updated here; types keeps the value from the last start
                        // tap.
                        BussinessTripManagementFragment.this.position = position;
                        Bundle bundle = new Bundle();
                        bundle.putString("travelOrderId", listWaitHandle.get(position).getTravelOrderId());
                        bundle.putString("type", "3");
                        toActivity(TravelBillDetailsActivity.class, bundle);
                    }
                });
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tap opens details only when the travel state is "9", or when it is "6"
                        // with hand state "0"; that second case also passes "isItem". Rows in any
                        // other state ignore the tap.
                        if (listWaitHandle.get(position - 1).getOrderModel().getTravelState().equals("9")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("travelOrderId", listWaitHandle.get(position - 1).getTravelOrderId());
                            bundle.putString("type", "3");
                            toActivity(TravelBillDetailsActivity.class, bundle);
                        } else if (listWaitHandle.get(position - 1).getOrderModel().getTravelState().equals("6") && listWaitHandle.get(position - 1).getHandState().equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("travelOrderId", listWaitHandle.get(position - 1).getTravelOrderId());
                            bundle.putString("type", "3");
                            bundle.putBoolean("isItem", true);
                            toActivity(TravelBillDetailsActivity.class, bundle);
                        }
                    }
                });
                listview.setVisibility(View.VISIBLE);
                relative.setVisibility(View.GONE);
            } else {
                listview.setVisibility(View.GONE);
                relative.setVisibility(View.VISIBLE);
            }
        } else {
            // Appends the next page to the list; the adapter created for page 1 then redraws from
            // the same list.
            if (bean.getResults() != null && bean.getResults().size() > 0) {
                for (int i = 0; i < bean.getResults().size(); i++) {
                    listWaitHandle.add(bean.getResults().get(i));
                }
                adapter2.notifyDataSetChanged();
            }
        }
        listview.onLoadMoreComplete();
        listview.onRefreshComplete();
        // As in the other handler, an empty reply on any page marks the list as fully loaded.
        if (bean.getResults() == null || bean.getResults().size() <= 0) {
            listview.mEndLoadTipsTextView.setText("已经全部加载完成");
        }
    }

    @Override
    public void getEndProcessing(EndProcessingBean bean) {
        // For type "1", opens the row whose start was tapped. Any other type reloads the waiting
        // list from page 1.
        if (types.equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("travelOrderId", listWaitHandle.get(position).getTravelOrderId());
            bundle.putString("type", "3");
            toActivity(TravelBillDetailsActivity.class, bundle);
        } else {
            // Reloading from page 1 makes the reply replace the waiting list instead of appending
            // to it.
            page = 1;
            mPresenter.getWaitHandleBussinessTrip(page + "");
        }
    }
}
