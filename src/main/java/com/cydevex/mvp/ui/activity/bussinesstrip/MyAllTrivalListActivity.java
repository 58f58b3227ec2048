/*
 * Shows the user's trips in a paged list, ten per request, fed by a presenter that answers through
 * getRecentTravel. The list, the adapter and the page counter are shared: initView asks for page
 * 1, pull-to-refresh resets page to 1, and load-more advances it. Each answer either replaces or
 * extends the list. Tapping a row opens the trip detail screen with that row's order id and type
 * "5".
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.bean.TravelRecentBean;
import com.cydevex.mvp.presenter.impl.BussinessTripRecentTravelPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.MyLatelyTravelAdapter;
import com.cydevex.mvp.view.BussinessTripRecentTravelView;
import com.galnovel.compass.R;
import com.galnovel.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class MyAllTrivalListActivity extends BaseBActivity<BussinessTripRecentTravelPresenterImpl> implements BussinessTripRecentTravelView {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lv_all_trival)
    CustomListView lvAllTrival;
    private List<TravelRecentBean.ResultsBean> list;
    /**
     * 1-based page number sent with every request; it is already advanced before the matching
     * answer arrives.
     */
    private int page =1;
    private MyLatelyTravelAdapter myLatelyTravelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_all_trival_list;
    }
    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.my_all_travel);
        list= new ArrayList<>();
        myLatelyTravelAdapter=new MyLatelyTravelAdapter(this,list);
        lvAllTrival.setAdapter(myLatelyTravelAdapter);
        mPresenter.getRecentTravel(10,page);
        //下拉刷新
        lvAllTrival.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                mPresenter.getRecentTravel(10,page);
            }
        });
        //加载更多
        lvAllTrival.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                mPresenter.getRecentTravel(10,page);
            }
        });
        //条目点击
        lvAllTrival.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle =new Bundle();
                //出差的详情界面
                bundle.putString("travelOrderId",list.get(position - 1).getTravelOrderId());
                bundle.putString("type","5");
                toActivity(TravelBillDetailsActivity.class,bundle);
            }
        });
    }
    @Override
    protected BussinessTripRecentTravelPresenterImpl createPresenter() {
        return new BussinessTripRecentTravelPresenterImpl();
    }

    @Override
    public void getRecentTravel(TravelRecentBean travelRecentBean) {
        // A page 1 answer replaces the list, as after a refresh; any later page is appended, so
        // page 2 after 10 rows gives 20.
        if (page == 1 && list.size() > 0) {
            list.clear();
        }
        list.addAll(travelRecentBean.getResults());
        myLatelyTravelAdapter.notifyDataSetChanged();
        lvAllTrival.onLoadMoreComplete();
        lvAllTrival.onRefreshComplete();
        // Fewer than ten results marks the last page, for example 7 rows on page 3, and the
        // end-of-list tip text is set.
        if (travelRecentBean.getResults().size() < 10) {
            lvAllTrival.mEndLoadTipsTextView.setText("已经全部加载完成");
        }
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }
}
