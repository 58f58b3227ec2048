/*
 * A ListView adapter for cities, with each row showing a city name and possibly a letter header.
 * The sort letter's first character, in upper case, is the section key. getView shows the header
 * only on the row that getPositionForSection finds first for that key. Because of this, the list
 * must keep rows with the same letter next to each other. updateListView replaces the list
 * reference and redraws.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.StaticDataParseBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * City list grouped by sort letter; a letter header shows on the first row of each group, so the
 * list must already be ordered by sort letter.
 */
public class AllCityAdapter extends BaseAdapter {
    private Context mContext;
    private List<StaticDataParseBean> list;

    public AllCityAdapter(Context mContext, List<StaticDataParseBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<StaticDataParseBean> list) {
        // The reference passed in is kept as it is, so later changes the caller makes to that list
        // show up here after the next notify.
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
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Views are recycled through the ViewHolder tag, so a row has to set both the
            // visibility and the text of the letter view every time.
            view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        int section = getSectionForPosition(position);
        // The header is shown only on the first row of its letter. For example, in [A Anqing, A
        // Aomen, B Beijing], position 2 has section 'B' (66), and the first index with that
        // section is 2, so the header appears. Position 1 maps to 0, so its header is hidden. The
        // header text is the raw sort letters, not the upper-case form.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(list.get(position).getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(list.get(position).getCityName());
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
        // The result is the character code of the upper-case first character; for example, "b..."
        // gives 'B', which is 66.
        return list.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置, -1 if none
     */
    public int getPositionForSection(int section) {
        // This is a linear scan from the top, so each getView call costs O(n) in the size of the
        // list.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
