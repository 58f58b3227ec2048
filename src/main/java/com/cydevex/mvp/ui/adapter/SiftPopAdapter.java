/*
 * Feeds a list of flags into an AdapterView, one row per flag, with a check image and the flag's
 * name. getView reuses a row when it is given one and caches the two child views in a ViewHolder
 * stored as the row's tag, so findViewById runs once per inflated row. The list is stored as
 * given, and every count and row is read straight from it.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.mvp.bean.FlagBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * 点击筛选标签adapter
 */
public class SiftPopAdapter extends BaseAdapter {

    private List<FlagBean> list;
    private Context context;

    public SiftPopAdapter(Context cxt, List<FlagBean> list) {
        this.context = cxt;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // flag.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holderView;
        if (view == null){
            holderView = new ViewHolder();
            // Inflated with a null parent, so the layout params on the item's root are not applied
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.seven_pop_sift_item,null);
            holderView.ivSelect = (ImageView) view.findViewById(R.id.iv_pop_sift_item_select);
            holderView.tvSelect = (TextView) view.findViewById(R.id.tv_pop_sift_item_select);
            view.setTag(holderView);
        }else {
            holderView = (ViewHolder) view.getTag();
        }
        // Both branches set an image because a reused row still shows its previous one.
        // isParentFlag true picks the selected drawable and false picks the unselected one.
        if (list.get(position).isParentFlag()){
            holderView.ivSelect.setImageResource(R.drawable.seven_selected);
        }else {
            holderView.ivSelect.setImageResource(R.drawable.seven_unselected);
        }
        holderView.tvSelect.setText(list.get(position).getName());
        return view;
    }

    class ViewHolder {
        ImageView ivSelect;
        TextView tvSelect;
    }
}
