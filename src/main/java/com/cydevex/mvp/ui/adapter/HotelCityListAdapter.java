/*
 * Shows hotel city names with a letter header that appears only on the first row carrying that
 * letter. getSectionForPosition returns the char code of the first character of a row's sort
 * letters. getPositionForSection scans from the top for the first row whose upper-cased sort
 * letters start with that code. getView compares the two results to decide whether the header is
 * visible. updateListView swaps in a new list and redraws.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.HotelCityListBean;
import com.galnovel.compass.R;

import java.util.List;

public class HotelCityListAdapter extends BaseAdapter {
    private Context mContext;                        //上下文
    private List<HotelCityListBean.ResultsBean> list = null;    //数据

    public HotelCityListAdapter(Context mContext, List<HotelCityListBean.ResultsBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<HotelCityListBean.ResultsBean> list) {
        // The new list replaces the reference; notifyDataSetChanged makes the ListView call
        // getCount and getView again against it.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // For example, with rows "A", "A", "B", row 1 maps to 'A' (65) and the scan finds row
            // 0 first, so row 1 hides its header while rows 0 and 2 show theirs.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(list.get(position).getCity().getSortLetters());
        } else {
            // Hiding the header here matters because a recycled view may still show the header of
            // a former first row.
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(this.list.get(position).getCity().getCityName());

        return view;

    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getCity().getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan on every call, so the cost of each row grows with the list size. -1 is
        // returned when no row starts with the code, and no position equals -1.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getCity().getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }

        return -1;
    }
}
