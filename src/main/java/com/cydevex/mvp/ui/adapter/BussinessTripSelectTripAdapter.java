/*
 * List adapter that shows the trips of a travel order as selectable rows. Each row has a numbered
 * label, a route or city, a date or date range and a selected icon. The flag given at construction
 * chooses how the route and date are shown: train and plane show one leg, and hotel shows a stay.
 * Selection is read from each trip's flag, so callers change it on the bean and refresh the list.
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
import com.cydevex.util.DateTransformationUtils;
import com.galnovel.compass.R;

import java.util.List;

public class BussinessTripSelectTripAdapter extends BaseAdapter {
    private Context context;
    private List<TravelOrderDetailsBean.ResultsBean.TripsBean> list;
    private String flag;//区分飞机火车酒店

    public BussinessTripSelectTripAdapter(Context context, List<TravelOrderDetailsBean.ResultsBean.TripsBean> list, String flag) {
        this.context = context;
        this.list = list;
        this.flag = flag;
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
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_bussiness_trip_select_trip_item, null);
            viewHolder.tvTripNumber = (TextView) convertView.findViewById(R.id.tv_trip_number);
            viewHolder.tvDepartPlaceArrivalPlace = (TextView) convertView.findViewById(R.id.tv_depart_place_arrival_place);
            viewHolder.tvTripDate = (TextView) convertView.findViewById(R.id.tv_trip_date);
            viewHolder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows are numbered from 1, so position 0 gets the prefix followed by 1.
        viewHolder.tvTripNumber.setText("行程" + (i + 1));
        // Any flag other than train, plane or hotel sets neither the route nor the date.
        if ("train".equals(flag) || "plane".equals(flag)) {
            // Iswangfan 0 shows depart--arrival with the depart date, and 1 reverses the cities
            // and uses the arrival date. Any other value sets neither text, so a recycled row
            // keeps its previous route and date.
            if (list.get(i).getIswangfan() == 0) {
                viewHolder.tvDepartPlaceArrivalPlace.setText(list.get(i).getDepartCity() + "--" + list.get(i).getArrivalCity());
            } else if (list.get(i).getIswangfan() == 1) {
                viewHolder.tvDepartPlaceArrivalPlace.setText(list.get(i).getArrivalCity() + "--" + list.get(i).getDepartCity());
            }
            if (list.get(i).getIswangfan() == 0) {
                viewHolder.tvTripDate.setText(DateTransformationUtils.getTime(list.get(i).getDepartDate(), "yyyy-MM-dd"));
            } else if (list.get(i).getIswangfan() == 1) {
                viewHolder.tvTripDate.setText(DateTransformationUtils.getTime(list.get(i).getArrivalDate(), "yyyy-MM-dd"));
            }
        } else if ("hotel".equals(flag)) {
            // For hotels, the arrival city is the place, and the range runs from the depart date
            // to the arrival date, joined by a tilde.
            viewHolder.tvDepartPlaceArrivalPlace.setText(list.get(i).getArrivalCity());
            viewHolder.tvTripDate.setText(DateTransformationUtils.getTime(list.get(i).getDepartDate(),
                    "yyyy-MM-dd") + "~" + DateTransformationUtils.getTime(list.get(i).getArrivalDate(), "yyyy-MM-dd"));
        }

        // Both icons are set explicitly since rows are recycled.
        if (list.get(i).isFlag()) {
            viewHolder.ivSelected.setImageResource(R.drawable.seven_selected);
        } else {
            viewHolder.ivSelected.setImageResource(R.drawable.seven_unselected);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvTripNumber;
        TextView tvDepartPlaceArrivalPlace;
        TextView tvTripDate;
        ImageView ivSelected;
    }
}
