/*
 * A ListView adapter for a list of trip reasons. Each row shows the reason text and a checked or
 * unchecked image, chosen from that bean's clicked flag. The adapter keeps the given list as it
 * is. It also holds a single CallClickListener set through setCallClickListener.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.mvp.bean.DialogChooseTripReasonBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Rows of the reason dialog: the reason text with a tick on the chosen one. The free text of
 * option "4" is typed in the dialog's own box.
 */
public class DialogChooseTripReasonAdapter extends BaseAdapter {
    private Context context;
    private List<DialogChooseTripReasonBean> list;
    private CallClickListener callClickListener;

    public DialogChooseTripReasonAdapter(Context context, List<DialogChooseTripReasonBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the dialog can show the adapter before it has any
        // reasons.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop, null);
            holder = new ViewHolder();
            // The text view is looked up with the support library's R.id.text, so item_pop must
            // use that id for its text view.
            holder.text = (TextView) convertView.findViewById(android.support.v4.R.id.text);
            holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(list.get(position).getReason());
        // The caller sets the clicked flag on the beans; the adapter only reads it and sets an
        // image in both branches for recycled rows.
        if (list.get(position).isClicked()) {
            holder.image1.setImageResource(R.drawable.gouxuan_yes);
        } else {
            holder.image1.setImageResource(R.drawable.gouxuan_un);
        }
        return convertView;
    }

    class ViewHolder {
        TextView text;
        ImageView image1;
    }

    /**
     * getEditTxt receives a String. setCallClickListener keeps only one listener, and a later call
     * replaces the earlier one.
     */
    public interface CallClickListener {
        void getEditTxt(String text);
    }

    public void setCallClickListener(CallClickListener callClickListener) {
        this.callClickListener = callClickListener;
    }
}
