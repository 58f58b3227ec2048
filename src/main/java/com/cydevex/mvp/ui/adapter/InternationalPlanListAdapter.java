/*
 * Binds RecyclerView rows of flight options, each a GuoJiBean that holds flight segments (gList)
 * and seats, into views inflated from item_guojilist. onCreateViewHolder builds an ItemViewHolder,
 * which looks up its views once and sends row clicks to the InternationalPlanClickListener given
 * to the constructor. onBindViewHolder first clears the recycled row. It then fills times and area
 * codes from the first and last segments, the price from the first seat, a transfer stop when
 * there are several segments, and footer views on the last row. The guoJiBean and position that
 * the holder stores on each bind are what a click reports.
 */
package com.cydevex.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovel.compass.R;
import com.galnovel.guoji.GuoJiBean;
import com.galnovel.utils.DateAllUtils;

import java.util.List;

public class InternationalPlanListAdapter<T> extends BaseRecyAdapter<GuoJiBean> {

    /**
     * Set once by the constructor and read inside every holder's click handler, so a click on any
     * row goes to this one listener.
     */
    private InternationalPlanClickListener internationalPlanClickListener;

    /**
     * Only forwards to BaseRecyAdapter and adds no behaviour of its own.
     */
    @Override
    public void setData(List<GuoJiBean> list) {
        super.setData(list);
    }



    public InternationalPlanListAdapter(InternationalPlanClickListener internationalPlanClickListener) {
        this.internationalPlanClickListener = internationalPlanClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout's root element keep its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guojilist, parent, false);

        // viewType is ignored, so every row uses the same layout and holder type.
        return new InternationalPlanListAdapter.ItemViewHolder(view);
    }

    /**
     * A non-static inner class, so its click handler can reach the adapter's listener field.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView textView1, textView9, departTime,arriveTime,price,departPlace,arrivePlace,details;
        ImageView imageView2;
        /**
         * guoJiBean and position are rewritten by onBindViewHolder on every bind and read only
         * when a click happens, so a recycled holder reports the item it currently shows.
         */
        public GuoJiBean guoJiBean;
        public int position;
        View viewdown,viewdownling;
        LinearLayout zhongzhuan,layout_international_plan_list_item;
        TextView gongxiang;

        public ItemViewHolder(View itemView) {
            super(itemView);


            textView1 = itemView.findViewById(R.id.textView1);
            textView9 = itemView.findViewById(R.id.textView9);
            departTime = itemView.findViewById(R.id.departTime);
            arriveTime = itemView.findViewById(R.id.arriveTime);
            price = itemView.findViewById(R.id.price);
            departPlace = itemView.findViewById(R.id.departPlace);
            arrivePlace = itemView.findViewById(R.id.arrivePlace);
            details = itemView.findViewById(R.id.details);
            imageView2 = itemView.findViewById(R.id.imageView2);
            viewdown = itemView.findViewById(R.id.viewdown);
            viewdownling = itemView.findViewById(R.id.viewdownling);
            gongxiang = (TextView)itemView.findViewById(R.id.gongxiang);
            zhongzhuan = (LinearLayout)itemView.findViewById(R.id.zhongzhuan);
            layout_international_plan_list_item = (LinearLayout)itemView.findViewById(R.id.layout_international_plan_list_item);

            // Only the layout_international_plan_list_item container takes clicks, and the handler
            // is attached once per holder rather than once per bind.
            layout_international_plan_list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    internationalPlanClickListener.OnClick(v,guoJiBean,position);
                }
            });

        }
    }

    public interface InternationalPlanClickListener{
        void OnClick(View view, GuoJiBean guoJiBean, int position);
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);

        InternationalPlanListAdapter.ItemViewHolder viewHolder = (InternationalPlanListAdapter.ItemViewHolder) holder;
        GuoJiBean guoJiBean  =  getItem(position);
        viewHolder.guoJiBean = guoJiBean;
        viewHolder.position = position;
        // Holders are recycled, so without this reset a row could keep the text, visibility or
        // image of the item it showed before.
        viewHolder.departTime.setText("");
        viewHolder.arriveTime.setText("");
        viewHolder.departPlace.setText("");
        viewHolder.arrivePlace.setText("");
        viewHolder.price.setText("");
        viewHolder.textView1.setText("");
        viewHolder.details.setText("");
        viewHolder.zhongzhuan.setVisibility(View.GONE);
        viewHolder.viewdown.setVisibility(View.GONE);
        viewHolder.viewdownling.setVisibility(View.GONE);
        viewHolder.imageView2.setImageBitmap(null);
        // Any exception here is printed and binding stops at that step. That covers an empty gList
        // or seats, or a time that is not base 36. Views after the failing step stay cleared.
        try {

            // gongxiang is not part of the reset above, so this branch sets it both ways as the
            // first step in the try.
            if(guoJiBean.isSharePlan){
                viewHolder.gongxiang.setVisibility(View.VISIBLE);
            }else {
                viewHolder.gongxiang.setVisibility(View.GONE);
            }

            // Depart and arrive times are base-36 strings. The parsed value is multiplied by
            // 100000 before formatting, e.g. "a" parses to 10 and 1000000 is passed to getHourMinute.
            Long time = Long.parseLong(guoJiBean.gList.get(0).getDepart_time(),36);
            // Arrival time comes from the last segment, so a multi-leg itinerary shows when the
            // whole journey ends. With a single segment, both times come from index 0.
            Long times = Long.parseLong(guoJiBean.gList.get(  guoJiBean.gList.size()-1).getArrive_time(),36);

            viewHolder.departTime.setText(DateAllUtils.getHourMinute( time*100000L));
            viewHolder.arriveTime.setText(DateAllUtils.getHourMinute( times*100000L));
            // Departure area uses the first segment and arrival area uses the last, matching the
            // times above.
            viewHolder.departPlace.setText(guoJiBean.gList.get(0).getDepart_planarea_code());
            viewHolder.arrivePlace.setText(guoJiBean.gList.get(guoJiBean.gList.size()-1).getArrive_planarea_code());

            // The displayed price is the first seat's price plus its sui, turned into text by
            // concatenating with "". textView1 below shows sui on its own.
            viewHolder.price.setText( (guoJiBean.seats.get(0).price + guoJiBean.seats.get(0).sui)+"");


            viewHolder.textView1.setText("含税费:¥"+guoJiBean.seats.get(0).sui);

            // With more than one segment, the second segment's departure area code is shown as the
            // stop. For example, legs A→B and B→C show B in textView9.
            if (guoJiBean.gList.size() > 1){
                viewHolder.zhongzhuan.setVisibility(View.VISIBLE);
                viewHolder.textView9.setText(guoJiBean.gList.get(1).getDepart_planarea_code());
            }else {
                viewHolder.zhongzhuan.setVisibility(View.GONE);
            }

            // The two footer views appear only on the final row of a list with at least five
            // items. With 5 items, position 4 shows them; with 4 items, no row does.
            if(mDataList.size() - 1 == position)

            {
                if(mDataList.size() >= 5){
                    viewHolder.viewdown.setVisibility(View.VISIBLE);
                    viewHolder.viewdownling.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.viewdown.setVisibility(View.GONE);
                    viewHolder.viewdownling.setVisibility(View.GONE);
                }

            }else {
                viewHolder.viewdown.setVisibility(View.GONE);
                viewHolder.viewdownling.setVisibility(View.GONE);
            }
            // Built from the first segment as planCompanyCode, a space, then companyCode and
            // planId joined with no separator.
            viewHolder.details.setText(guoJiBean.gList.get(0).getPlanCompanyCode()+" "+ guoJiBean.gList.get(0).getCompanyCode()+ guoJiBean.gList.get(0).getPlanId());

            viewHolder.imageView2.setImageBitmap(((guoJiBean.gList.get(0).getBm())));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
