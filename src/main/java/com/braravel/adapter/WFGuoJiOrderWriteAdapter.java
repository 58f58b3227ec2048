/*
 * Lists insurance products for an order form, each with a checkbox image and an info button, and
 * tracks which rows are selected. The selection is kept in two places that are updated together:
 * the mustBuy flag of each bean and the keys of map, which are the selected positions. Every
 * change to the selection calls the static WFGuoJiOrderWrite.getPrice so the order price is worked
 * out again. Unchecking the only selected row is handed to InsuranceCancelPopWindow, which reports
 * back through setMapValue.
 */
package com.braravel.adapter;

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
import com.galnovel.guoji.WFGuoJiOrderWrite;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WFGuoJiOrderWriteAdapter extends BaseAdapter implements InsuranceCancelPopWindow.SetMapListenter {
    private List<InsuranceBean.ResultsBean> mList;
    private LayoutInflater mInflater = null;
    /**
     * Shared scratch field, overwritten with the current row's holder on each getView call.
     * Listeners use the captured finalHolder instead.
     */
    private ViewHolder holder = null;
    private Context mContext;
    private InsuranceCancelPopWindow popWindow;
    private Activity activity;
    /**
     * Keys are the positions of selected rows. Only key presence, removal and the count are used;
     * the stored Boolean values are never read.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public WFGuoJiOrderWriteAdapter(Activity activity, Context context, List<InsuranceBean.ResultsBean> list) {
        mInflater = LayoutInflater.from(context);
        this.activity = activity;
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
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
            // Binding adds every row whose bean already has mustBuy set, so the map also covers
            // rows that were selected before they were shown.
            if (mList.get(position).isMustBuy()) {
                map.put(position, mList.get(position).isMustBuy());
            }

            final ViewHolder finalHolder = holder;
            holder.ivInsurance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting a row: a row not yet in the map is added, flagged, drawn as
                    // checked and the price recalculated. A row already in the map is left as it
                    // is.
                    if (!mList.get(position).isMustBuy()) {
                        if (!map.containsKey(position)) {
                            map.put(position, mList.get(position).isMustBuy());
                            mList.get(position).setMustBuy(true);
                            finalHolder.ivInsurance.setImageResource(R.drawable.checkbox_pressed);
                            WFGuoJiOrderWrite.getPrice();
                        }

                    } else {
                        // The popup receives the adapter itself as its map listener. With exactly
                        // one selected row, for example map {2}, tapping row 2 dims the window to
                        // half alpha and shows the popup instead of clearing it. With two or more
                        // selected, the tapped row is removed and unchecked directly.
                        popWindow = new InsuranceCancelPopWindow(activity, mContext, mList, map, position, finalHolder.ivInsurance, WFGuoJiOrderWriteAdapter.this,false);
                        if (map.size() == 1) {
                            CommonUtil.backgroundAlpha(activity, 0.5f);
                            popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                        } else {
                            map.remove(position);
                            mList.get(position).setMustBuy(false);
                            finalHolder.ivInsurance.setImageResource(R.drawable.checkbox_normal);
                            WFGuoJiOrderWrite.getPrice();
                        }
                    }
                }
            });

            holder.imageView1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the product description page, passing the bean's content as the
                    // "content" extra. It is started from mContext, not from the activity.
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
    public void setMapValue(Map<Integer, Boolean> map, int position) {
        this.map = map;
        mList.get(position).setMustBuy(false);
        WFGuoJiOrderWrite.getPrice();

    }

    private class ViewHolder {
        public TextView instruce_name;
        public TextView instruce_price;
        public ImageView imageView1;
        ImageView ivInsurance;
    }
}
