/*
 * Binds a travel order's handler users into RecyclerView rows, showing each user's Chinese name
 * and hiding the add-person icon. The caller supplies the list and may register an item-click
 * callback, which each row picks up when it is bound.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.view.CircleImageView;
import com.galnovel.compass.R;

import java.util.List;

public class TravelRecommendChuLiPeopleAdapter extends RecyclerView.Adapter<TravelRecommendChuLiPeopleAdapter.ViewHolder> {

    /**
     * Stored by reference, so later changes to the caller's list show up here after a notify call
     * on this adapter.
     */
    private List<TravelOrderDetailsBean.ResultsBean.HanderUsersBean> mlist;
    private LayoutInflater mInflater;

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder attaches one
     * only when the listener is non-null; set it before the adapter is attached so that it covers
     * every row.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public TravelRecommendChuLiPeopleAdapter(Context context, List<TravelOrderDetailsBean.ResultsBean.HanderUsersBean> list){
        mInflater = LayoutInflater.from(context);
        mlist = list;
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = mInflater.inflate(R.layout.seven_item_travel_recommend_chuli_people,
                parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.civ_head = (CircleImageView) view.findViewById(R.id.civ_head);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.iv_add_person = (ImageView) view.findViewById(R.id.iv_add_person);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tv_name.setText(mlist.get(position).getNameCn());
        // This adapter never shows the add-person icon, whatever the layout's default is.
        holder.iv_add_person.setVisibility(View.GONE);

        if (mOnItemClickLitener!=null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reports the position the row had when it was bound, not a value re-read at
                    // click time.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView civ_head;
        TextView tv_name;
        ImageView iv_add_person;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
}
