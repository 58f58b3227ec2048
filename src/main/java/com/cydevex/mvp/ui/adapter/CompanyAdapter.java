/*
 * A ListView adapter for choosing one company from the login results. Each row shows the company
 * name and a tick or an empty box. The tick goes on the row whose position equals selectItem,
 * which starts at -1 and so matches no row. The inflater is taken once from the context passed to
 * the constructor.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.mvp.bean.LoginBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Company list of the password login (code 400) company dialog; one row can be selected (-1 = none).
 */
public class CompanyAdapter extends BaseAdapter {

    private List<LoginBean.ResultsBean.CompanyListBean> mList;
    private LayoutInflater mInflater;
    private int selectItem = -1;

    public CompanyAdapter(Context context, List<LoginBean.ResultsBean.CompanyListBean> mList) {
        mInflater = LayoutInflater.from(context);
        this.mList = mList;
    }

    /**
     * This only stores the position. The caller must call notifyDataSetChanged for the ticks to be
     * redrawn.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return selectItem;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot set to false keeps the row's XML
            // layout parameters without adding it to the list twice.
            convertView = mInflater.inflate(R.layout.item_choosecompany, parent, false);
            holder = new ViewHolder();
            holder.ivSelected = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.tvCompanyName = (TextView) convertView.findViewById(R.id.textView1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCompanyName.setText(mList.get(position).getCompanyName());
        // Both images are set every time, so a recycled row never keeps a tick from its earlier
        // position.
        holder.ivSelected.setImageResource(position == selectItem ? R.drawable.new_gou : R.drawable.new_kuang);
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivSelected;
        TextView tvCompanyName;
    }
}
