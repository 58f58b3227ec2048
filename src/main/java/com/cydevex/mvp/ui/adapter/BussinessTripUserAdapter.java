/*
 * Backs a selectable list of travellers taken from a travel order's user models, showing name,
 * travel level name and phone, plus a selected or unselected icon driven by each item's flag.
 * Views are reused through a ViewHolder kept in the view tag. The adapter sets no click handlers
 * and never changes the flag, so the icon only changes when the items change and the list is
 * redrawn.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.galnovel.compass.R;

import java.util.List;

public class BussinessTripUserAdapter extends BaseAdapter
{

    private Context context;
    private List<TravelOrderDetailsBean.ResultsBean.UserModelsBean> list;

    public BussinessTripUserAdapter(Context context, List<TravelOrderDetailsBean.ResultsBean.UserModelsBean> list)
    {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_select_bussinesstrip_person_item, null);
            viewHolder.tvBusinesstripName = (TextView) convertView.findViewById(R.id.tv_bussinesstrip_name);
            viewHolder.tvBusinesstripPosition = (TextView) convertView.findViewById(R.id.tv_bussinesstrip_position);
            viewHolder.tvBussinesstripPhone = (TextView) convertView.findViewById(R.id.tv_bussinesstrip_phone);
            viewHolder.ivSelectFlag = (ImageView) convertView.findViewById(R.id.iv_select_flag);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvBusinesstripName.setText(list.get(position).getNameCn());
        // The travel level may be absent; in that case the text is cleared rather than keeping the
        // level shown by a previous row in a recycled view.
        if (list.get(position).getTravelLevel() != null)
        {
            viewHolder.tvBusinesstripPosition.setText(list.get(position).getTravelLevel().getLevelName());
        } else
        {
            viewHolder.tvBusinesstripPosition.setText("");
        }
        viewHolder.tvBussinesstripPhone.setText(list.get(position).getMobilephone());

        // Both branches set an image, so a recycled row never keeps the previous item's selection
        // icon.
        if (list.get(position).isFlag())
        {
            viewHolder.ivSelectFlag.setImageResource(R.drawable.seven_selected);
        } else
        {
            viewHolder.ivSelectFlag.setImageResource(R.drawable.seven_unselected);
        }

        return convertView;
    }

    class ViewHolder
    {
        TextView tvBusinesstripName;

        TextView tvBusinesstripPosition;

        TextView tvBussinesstripPhone;

        ImageView ivSelectFlag;
    }
}
