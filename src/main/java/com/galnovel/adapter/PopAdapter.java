/*
 * Binds StringBean items into popup rows made of a name and a checked or unchecked icon taken from
 * each item's flag. The branch that runs depends on the static PassengerTicketsList.Tag, read on
 * every getView, so the screen that owns that field must set it before the popup list is drawn.
 * Tags 0 to 5 all end with the same binding, and any other value leaves the row untouched.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovel.bean.StringBean;
import com.galnovel.compass.R;
import com.galnovel.internal.PassengerTicketsList;

import java.util.List;

public class PopAdapter extends BaseAdapter {

    private List<StringBean> mList;
    private LayoutInflater mInflater = null;
    private Context context;

    /**
     * The list is kept as passed, so getCount needs it non-null.
     */
    public PopAdapter(Context context, List<StringBean> mList) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mList = mList;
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
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.item_pop, null);
            holder = new ViewHolder();
            holder.text = (TextView) contentView.findViewById(android.support.v4.R.id.text);
            holder.image1 = (ImageView) contentView.findViewById(R.id.image1);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        // A Tag outside 0–5 reaches default and binds nothing, so a recycled view keeps the
        // previous item's name and icon and a freshly inflated one keeps the layout's defaults.
        switch (PassengerTicketsList.Tag) {
            case 0:
                holder.text.setText(mList.get(position).name);
                // A true flag shows gouxuan_yes and a false one shows gouxuan_un; both cases set
                // the image, so a recycled row never keeps the old state.
                if (mList.get(position).flag) {
                    holder.image1.setImageResource(R.drawable.gouxuan_yes);
                } else {
                    holder.image1.setImageResource(R.drawable.gouxuan_un);
                }
                break;

            case 1:
                holder.text.setText(mList.get(position).name);
                if (mList.get(position).flag) {
                    holder.image1.setImageResource(R.drawable.gouxuan_yes);
                } else {
                    holder.image1.setImageResource(R.drawable.gouxuan_un);
                }
                break;
            case 2:
                // name must be non-null here, since equals is called on it and getView has no try
                // block, so a null name would throw out of getView.
                if (mList.get(position).name.equals("不限")) {
                    holder.text.setText(mList.get(position).name);
                } else {
                    holder.text.setText(mList.get(position).name);
                }
                if (mList.get(position).flag) {
                    holder.image1.setImageResource(R.drawable.gouxuan_yes);
                } else {
                    holder.image1.setImageResource(R.drawable.gouxuan_un);
                }
                break;
            case 3:
                if (mList.get(position).name.equals("不限")) {
                    holder.text.setText(mList.get(position).name);
                } else {
                    holder.text.setText(mList.get(position).name);
                }
                if (mList.get(position).flag) {
                    holder.image1.setImageResource(R.drawable.gouxuan_yes);
                } else {
                    holder.image1.setImageResource(R.drawable.gouxuan_un);
                }
                break;
            case 4:
                if (mList.get(position).name.equals("不限")) {
                    holder.text.setText(mList.get(position).name);
                } else {
                    holder.text.setText(mList.get(position).name);
                }
                if (mList.get(position).flag) {
                    holder.image1.setImageResource(R.drawable.gouxuan_yes);
                } else {
                    holder.image1.setImageResource(R.drawable.gouxuan_un);
                }
                break;
            case 5:
                holder.text.setText(mList.get(position).name);
                if (mList.get(position).flag) {
                    holder.image1.setImageResource(R.drawable.gouxuan_yes);
                } else {
                    holder.image1.setImageResource(R.drawable.gouxuan_un);
                }
                break;
            default:
                break;
        }
        return contentView;
    }

    /**
     * Holds the two views found once at inflation, so rebinding a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView text;
        ImageView image1;
    }
}
