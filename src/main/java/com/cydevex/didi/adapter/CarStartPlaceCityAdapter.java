/*
 * Shows groups of cities, one row per group: a heading text from the group's name and a nested
 * non-scrolling list of the cities in that group. Each bind parses the group's JSON array into
 * fresh city beans and gives the nested list a new CarStartPlaceCityNameAdapter over them. Nested
 * items are therefore rebuilt every time a row is shown rather than cached.
 */
package com.cydevex.didi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.didi.bean.CarCityNameBean;
import com.cydevex.didi.bean.CarCityWordBean;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarStartPlaceCityAdapter extends BaseAdapter {
    private Context context;
    private List<CarCityWordBean> list;
    /**
     * These are scratch fields overwritten on every getView call. They carry nothing between rows,
     * and only the values from the latest bind remain.
     */
    private CarCityNameBean carCityNameBean;
    private List<CarCityNameBean> list_city_name;
    private CarStartPlaceCityNameAdapter adapter;

    public CarStartPlaceCityAdapter(Context context, List<CarCityWordBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Build the row and its holder only when there is nothing to recycle; recycled rows bring
        // their holder in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.car_start_place_city_item, null);
            viewHolder.tv_car_start_place_city_item_first = (TextView) convertView.findViewById(R.id.tv_car_start_place_city_item_first);
            viewHolder.lv_car_start_place_city_item_name = (NoScrollListview) convertView.findViewById(R.id.lv_car_start_place_city_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_car_start_place_city_item_first.setText(list.get(position).getName());
        JSONArray jsonArray = list.get(position).getArray();
        // A new list is made for each bind, so a recycled row never mixes in cities from the group
        // it showed before.
        list_city_name = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                carCityNameBean = new CarCityNameBean();
                JSONObject object = jsonArray.getJSONObject(i);
                // optString gives an empty string for a missing key, so absent fields never become
                // null in the bean.
                carCityNameBean.setCityid(object.optString("cityid"));
                carCityNameBean.setName(object.optString("name"));
                carCityNameBean.setNameFullSpell(object.optString("nameFullSpell"));
                carCityNameBean.setNameFirstSpell(object.optString("nameFirstSpell"));
                list_city_name.add(carCityNameBean);
            }
            adapter = new CarStartPlaceCityNameAdapter(context, list_city_name);
            viewHolder.lv_car_start_place_city_item_name.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public class ViewHolder {
        TextView tv_car_start_place_city_item_first;
        NoScrollListview lv_car_start_place_city_item_name;
    }
}
