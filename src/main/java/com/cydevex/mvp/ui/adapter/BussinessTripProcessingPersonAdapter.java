/*
 * RecyclerView adapter that lists processing persons by name, with an add icon for adding another
 * person. Rows come from the base adapter's data list. A click on the add icon is forwarded to the
 * callback given at construction.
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

import com.cydevex.mvp.bean.ProcessingPersonBean;
import com.cydevex.view.CircleImageView;
import com.galnovel.compass.R;

import java.util.List;

public class BussinessTripProcessingPersonAdapter<T> extends BaseRecyAdapter<ProcessingPersonBean.ResultsBean> {
    private AddProcessingPerson addProcessingPerson;
    private int old_size;
    private String from;

    public BussinessTripProcessingPersonAdapter(AddProcessingPerson addProcessingPerson, int old_size, String from) {
        super();
        this.addProcessingPerson = addProcessingPerson;
        this.old_size = old_size;
        this.from = from;
    }

    @Override
    public void setData(List<ProcessingPersonBean.ResultsBean> list) {
        super.setData(list);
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
        ProcessingPersonBean.ResultsBean item = getItem(i);
        holder.tvName.setText(item.getNameCn());
        // When there are items, only the last row shows the add icon. With two items, position 1
        // shows it and position 0 hides it. Both branches are set because holders are recycled.
        if (mDataList.size() > 0) {
            if (mDataList.size() - 1 ==i) {
                holder.ivAddPerson.setVisibility(View.VISIBLE);
            }else {
                holder.ivAddPerson.setVisibility(View.GONE);
            }
            // The click listener is attached only on this non-empty path.
            holder.ivAddPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addProcessingPerson.addProcessingPerson(v);

                }
            });

        }else {
            // Reached only when the data list is empty. The icon is shown, but no listener is
            // attached in this branch.
            holder.ivAddPerson.setVisibility(View.VISIBLE);

        }

    }


    /**
     * The fields are filled by the generated binder when ButterKnife.bind runs in the constructor,
     * so they are usable as soon as the holder exists.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head)
        CircleImageView civHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_add_person)
        ImageView ivAddPerson;

        public ViewHolder(View layout) {
            super(layout);
            ButterKnife.bind(this, layout);
        }
    }

    public interface AddProcessingPerson {
        void addProcessingPerson(View v);
    }

}
