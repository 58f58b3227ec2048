/*
 * RecyclerView adapter that lists cost centers by name on top of BaseRecyAdapter, which holds the
 * data given to setData and supplies getItem. Each ItemViewHolder attaches one click listener when
 * it is created. onBindViewHolder then stores the current bean and position in the holder. A tap
 * on the row layout therefore reports the item last bound to that holder through
 * CostCenterClickListener.
 */
package com.cydevex.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydevex.mvp.bean.CostCenterBean;
import com.galnovel.compass.R;

import java.util.List;

public class CostCenterAdapter<T> extends BaseRecyAdapter<CostCenterBean.ResultsBean> {
    protected CostCenterAdapter.OnItemClickListener mItemClickListener;
    int i;
    private CostCenterClickListener costCenterClickListener;

    public void setOnItemClickListener(CostCenterAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void setData(List<CostCenterBean.ResultsBean> datas) {
        super.setData(datas);
    }

    public CostCenterAdapter(CostCenterClickListener costCenterClickListener) {
        this.costCenterClickListener = costCenterClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.seven_pop_textview, parent, false);
        RecyclerView.ViewHolder holder = new ItemViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder returns an ItemViewHolder for every viewType.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Bean and position are written on every bind, and the click listener set in the holder's
        // constructor reads these fields at tap time, so a recycled holder reports its new row.
        itemHolder.resultsBean = (CostCenterBean.ResultsBean) getItem(position);
        itemHolder.position = position;
        itemHolder.tv_pop.setText(itemHolder.resultsBean.getCostCenterName());
    }

    public interface CostCenterClickListener {
        void OnClick(View view, CostCenterBean.ResultsBean costCenterBean, int position);
    }

    /**
     * item 的 监听事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_pop;
        RelativeLayout layout_pop_textview;
        public int position;
        public CostCenterBean.ResultsBean resultsBean;
        public ItemViewHolder(View view) {
            super(view);
            tv_pop = (TextView) view.findViewById(R.id.tv_pop);
            layout_pop_textview = (RelativeLayout) view.findViewById(R.id.layout_pop_textview);
            // Registered once per holder rather than per bind; it calls the adapter's
            // costCenterClickListener, which must be non-null by the time a row is tapped.
            layout_pop_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    costCenterClickListener.OnClick(v, resultsBean, position);
                }
            });
        }
    }
}
