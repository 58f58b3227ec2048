/*
 * RecyclerView adapter that lists the chosen auditors as rows, each with a name, an arrow label
 * and an add icon. Rows come from the base adapter's data list. onBindViewHolder uses the list
 * size and the flag to decide which row shows the arrow and the add icon. A click on the add icon
 * goes to the callback passed in at construction. old_size and from, fixed in the constructor, can
 * switch the add icon off on every row.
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

import com.cydevex.mvp.bean.TravelFixedAuditorBean;
import com.cydevex.view.CircleImageView;
import com.galnovel.compass.R;

import java.util.List;

public class BussinessTripAuditorAdapter<T> extends BaseRecyAdapter<TravelFixedAuditorBean.ResultsBean> {
    private AddAuditorClick addAuditor;
    private int old_size;
    /**
     * The default is empty, but the constructor overwrites it. It must not be null when old_size
     * is above zero, because onBindViewHolder calls equals on it.
     */
    private  String from = "";

    public BussinessTripAuditorAdapter(AddAuditorClick addAuditor, int old_size, String from) {
        super();
        this.addAuditor = addAuditor;
        this.old_size = old_size;
        this.from = from;
    }

    @Override
    public void setDataFlag(List<TravelFixedAuditorBean.ResultsBean> list, String flag) {
        super.setDataFlag(list, flag);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seven_item_travel_recommend_chuli_people, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        super.onBindViewHolder(viewHolder, i);
        ViewHolder holder = (ViewHolder) viewHolder;
        TravelFixedAuditorBean.ResultsBean item = getItem(i);
        holder.tvName.setText(item.getNameCn());
        // With flag "1" the last item shows no arrow
        if ("1".equals(flag)) {
            if (mDataList.size() - 1 == i) {
                holder.tvRight.setVisibility(View.GONE);
            } else {
                holder.tvRight.setVisibility(View.VISIBLE);
            }
        }
        // Both branches are set because holders are reused. With three items, only position 2
        // shows the add icon.
        if (mDataList.size() - 1 == i) {
            holder.ivAddPerson.setVisibility(View.VISIBLE);
        } else {
            holder.ivAddPerson.setVisibility(View.GONE);
        }
        holder.ivAddPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAuditor.addAuditor(v);
            }
        });
        // This runs after the last-row rule and overrides it: with old_size 3 and from "2", no row
        // shows the add icon.
        if (old_size > 0) {
            if (from.equals("2")) {
                holder.ivAddPerson.setVisibility(View.GONE);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head)
        CircleImageView civHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.iv_add_person)
        ImageView ivAddPerson;

        public ViewHolder(View layout) {
            super(layout);
            ButterKnife.bind(this, layout);
        }
    }

    public interface AddAuditorClick {
        void addAuditor(View v);
    }

}
