/*
 * Shows insurance options as list rows with a name, price, checkbox icon and info icon, and tracks
 * which options are selected. Selection lives in each bean's mustBuy flag, mirrored by map keyed
 * by row position; each row that getView draws as selected is added to map. Tapping the checkbox
 * selects an unselected row, or directly deselects a selected one when map has more than one
 * entry; when it holds only one, InsuranceCancelPopWindow is shown, and its setMapValue callback
 * takes the popup's map and clears the flag. Each change calls TrainWriteOrder.getPrice to
 * recompute the price.
 */
package com.galnovel.train;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.mvp.bean.InsuranceBean;
import com.cydevex.mvp.ui.view.InsuranceCancelPopWindow;
import com.cydevex.util.CommonUtil;
import com.braravel.main.InsuranceIntroduct;
import com.galnovel.compass.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainWriteInstruceAdapter extends BaseAdapter implements InsuranceCancelPopWindow.SetMapListenter {
    private LayoutInflater mInflater = null;
    private List<InsuranceBean.ResultsBean> mList;
    private Context mContext;
    private InsuranceCancelPopWindow popWindow;
    private Activity activity;
    /**
     * Position to selection flag; its size decides whether deselecting needs the popup, and
     * setMapValue replaces it entirely.
     */
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();


    /**
     * Caches a row's looked-up views in the row's tag.
     */
    private class ViewHolder {
        public TextView instruce_name;
        public TextView instruce_price;
        public ImageView bx_jian;
        public ImageView bx_jia;
        public TextView bx_num;
        public ImageView imageView1;
        ImageView ivInsurance;

    }

    //构造函数
    public TrainWriteInstruceAdapter(Activity activity , Context context, List<InsuranceBean.ResultsBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.activity = activity;
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {//返回数组的长度
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Only new rows are inflated and searched; recycled rows reuse the holder stored in their
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.new_item_instruce, null);

            holder.instruce_name = (TextView) convertView.findViewById(R.id.instruce_name);
            holder.instruce_price = (TextView) convertView.findViewById(R.id.instruce_price);
            holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.ivInsurance = (ImageView) convertView.findViewById(R.id.iv_insurance);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        try {
            holder.instruce_name.setText(mList.get(position).getName());
            holder.instruce_price.setText(mList.get(position).getSalePrice());
            if (mList.get(position).isMustBuy()) {
                holder.ivInsurance.setImageResource(R.drawable.checkbox_pressed);
            } else {
                holder.ivInsurance.setImageResource(R.drawable.checkbox_normal);
            }
            // Records pre-selected rows in map so the count is right before any tap.
            if (mList.get(position).isMustBuy()) {
                map.put(position, mList.get(position).isMustBuy());
            }
            // Listeners are reattached on every bind, so the captured position and holder match
            // the row currently shown.
            holder.ivInsurance.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mList.get(position).isMustBuy()) {
                        popWindow = new InsuranceCancelPopWindow(activity , mContext, mList, map, position,
                                holder.ivInsurance, TrainWriteInstruceAdapter.this, false);
                        // With one entry, deselecting goes through the popup with the window
                        // dimmed to half alpha; e.g. with rows 0 and 2 selected, tapping row 2
                        // removes it from map and clears its flag without a popup.
                        if (map.size() == 1) {
                            CommonUtil.backgroundAlpha(activity,0.5f);
                            popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                        } else {
                            map.remove(position);
                            mList.get(position).setMustBuy(!mList.get(position).isMustBuy());
                            holder.ivInsurance.setImageResource(R.drawable.checkbox_normal);
                            TrainWriteOrder.getPrice();
                        }
                    } else {
                        // Skips rows already in map; the stored value is the flag before toggling,
                        // which is false here.
                        if (!map.containsKey(position)) {
                            map.put(position, mList.get(position).isMustBuy());                         
                            mList.get(position).setMustBuy(!mList.get(position).isMustBuy());
                            holder.ivInsurance.setImageResource(R.drawable.checkbox_pressed);
                            TrainWriteOrder.getPrice();
                        }
                    }
                }
            });

            // Opens the introduction screen with this option's content text.
            holder.imageView1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, InsuranceIntroduct.class);
                    intent.putExtra("content", mList.get(position).getContent());
                    mContext.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public void setMapValue(Map<Integer, Boolean> map, int positon) {
        this.map = map;
        mList.get(positon).setMustBuy(false);
        TrainWriteOrder.getPrice();
    }

}
