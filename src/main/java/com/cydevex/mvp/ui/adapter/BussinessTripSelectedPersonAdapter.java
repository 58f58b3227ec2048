/*
 * Backs a list of people already chosen for a business trip, filling each row from a ResultsBean
 * with the name, level name and mobile phone. Row views are recycled through a ViewHolder stored
 * as the view tag. A tap on a row's delete icon is passed to the DeleteOnClick callback with the
 * row position, and the adapter itself never changes the list. The delete icon is hidden when the
 * adapter was built with a positive old_size and a from value of "2".
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.mvp.bean.CompanyBussinessTripPersonBean;
import com.galnovel.compass.R;

import java.util.List;

public class BussinessTripSelectedPersonAdapter extends BaseAdapter {

    private Context context;
    private List<CompanyBussinessTripPersonBean.ResultsBean> list;
    private DeleteOnClick deleteOnClick;
    /**
     * old_size and from are fixed at construction and only read in getView, where together they
     * decide whether the delete icon is hidden.
     */
    private int old_size;
    private String from = "";

    public BussinessTripSelectedPersonAdapter(Context context, List<CompanyBussinessTripPersonBean.ResultsBean> list, DeleteOnClick deleteOnClick, int old_size, String from) {
        this.context = context;
        this.list = list;
        this.deleteOnClick = deleteOnClick;
        this.old_size = old_size;
        this.from = from;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root layout parameters of the item layout are
            // not resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_bussinesstrip_apply_select_person_item, null);
            viewHolder.tvBusinesstripName = (TextView) convertView.findViewById(R.id.tv_bussinesstrip_name);
            viewHolder.tvBusinesstripPosition = (TextView) convertView.findViewById(R.id.tv_bussinesstrip_position);
            viewHolder.tvBussinesstripPhone = (TextView) convertView.findViewById(R.id.tv_bussinesstrip_phone);
            viewHolder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvBusinesstripName.setText(list.get(position).getNameCn());
        viewHolder.tvBusinesstripPosition.setText(list.get(position).getLevelName());
        viewHolder.tvBussinesstripPhone.setText(list.get(position).getMobilephone());
        // A new listener is set on every bind so that a recycled row reports its current position,
        // not the position it was first built for.
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOnClick.onClick(v, position);
            }
        });
        // from is dereferenced with equals, so it must not be null; for example old_size 3 with
        // from "2" hides the icon, while old_size 0 leaves it as inflated.
        if (old_size > 0 && from.equals("2")) {
            viewHolder.ivDelete.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }


    class ViewHolder {
        TextView tvBusinesstripName;
        TextView tvBusinesstripPosition;
        TextView tvBussinesstripPhone;
        ImageView ivDelete;
    }

    public interface DeleteOnClick {
        void onClick(View v, int postion);
    }
}
