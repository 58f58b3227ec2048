/*
 * Shows one flight per row of a RecyclerView, backed by a list of flight detail beans held by
 * BaseRecyAdapter. onCreateViewHolder inflates the row layout and wraps it in a ViewHolder, whose
 * constructor fills its view fields through ButterKnife. onBindViewHolder reads the bean at the
 * position and writes the times, price, airports and stopover marker into those fields. setData
 * only hands the list to the parent class.
 */
package com.cydevex.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevex.mvp.bean.PlaneChinaListDetailBean;
import com.galnovel.compass.R;

import java.util.List;

public class PlaneChinaListAdapter<T> extends BaseRecyAdapter<PlaneChinaListDetailBean> {

    @Override
    public void setData(List<PlaneChinaListDetailBean> data) {
        super.setData(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with the parent but attachToRoot false sizes the row's layout params against
        // the RecyclerView and leaves attaching the row to it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seven_plane_china_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The parent's binding runs first, and then this method overwrites the row's views.
        super.onBindViewHolder(holder, position);
        ViewHolder vCastHolder = (ViewHolder)holder;
        PlaneChinaListDetailBean bean = getItem(position);
        vCastHolder.tvDepartTime.setText(bean.getDepartTime());
        vCastHolder.tvArriveTime.setText(bean.getArriveTime());
        // The price is taken from the first shipping-space entry only, so each bean needs at least
        // one entry. Appending an empty string turns the number into text, so setText never gets
        // an int, which it would read as a string resource id.
        vCastHolder.tvPrice.setText(bean.getShippingSpaceInfo().get(0).getSellingPrice() + "");
        // Code and terminal are joined by one space. For example, PEK and T3 show as "PEK T3".
        vCastHolder.tvDepartPlace.setText(bean.getDepartAirportCode() + " " + bean.getDepartTerminal());
        vCastHolder.tvArrivePlace.setText(bean.getArriveAirportCode() + " " + bean.getArriveTerminal());

        // Rows are recycled, so visibility is set in both branches. Setting only one branch would
        // leave a reused row with the previous flight's stopover state.
        if (bean.getStopOverCount() > 0) {
            vCastHolder.tvStopOver.setVisibility(View.VISIBLE);
        } else {
            vCastHolder.tvStopOver.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_depart_time)
        TextView tvDepartTime;
        @BindView(R.id.tv_arrive_time)
        TextView tvArriveTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_depart_place)
        TextView tvDepartPlace;
        @BindView(R.id.tv_arrive_place)
        TextView tvArrivePlace;
        @BindView(R.id.tv_stop_over)
        TextView tvStopOver;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_details)
        TextView tvDetails;
        @BindView(R.id.tv_share)
        TextView tvShare;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means each holder resolves its views once, when its row
            // is inflated, not on every bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
