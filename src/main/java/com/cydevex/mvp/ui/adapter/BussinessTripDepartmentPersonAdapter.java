/*
 * List adapter that renders selectable people, one row per bean, with name, level name and mobile
 * phone. getView inflates a row only when no recycled view is given, and caches its views in a
 * holder stored as the view's tag. Otherwise it reuses the holder from the tag. Selection is read
 * from each bean's flag, so a caller changes selection by updating the bean and refreshing the
 * list. The name's color marks whether the person has a level id.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.mvp.bean.CompanyBussinessTripPersonBean;
import com.galnovel.compass.R;

import java.util.List;

public class BussinessTripDepartmentPersonAdapter extends BaseAdapter {
    private Context context;
    private List<CompanyBussinessTripPersonBean.ResultsBean> list;

    public BussinessTripDepartmentPersonAdapter(Context context, List<CompanyBussinessTripPersonBean.ResultsBean> list) {
        this.context = context;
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
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_select_bussinesstrip_person_item, null);
            viewHolder.tvBusinesstripName = (TextView) convertView.findViewById(R.id.tv_bussinesstrip_name);
            viewHolder.tvBusinesstripPosition = (TextView) convertView.findViewById(R.id.tv_bussinesstrip_position);
            viewHolder.tvBussinesstripPhone = (TextView) convertView.findViewById(R.id.tv_bussinesstrip_phone);
            viewHolder.ivSelectFlag = (ImageView) convertView.findViewById(R.id.iv_select_flag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvBusinesstripName.setText(list.get(i).getNameCn());
        viewHolder.tvBusinesstripPosition.setText(list.get(i).getLevelName());
        viewHolder.tvBussinesstripPhone.setText(list.get(i).getMobilephone());
        // Both icons are set explicitly because a recycled row may still show the other one.
        if (list.get(i).isFlag()) {
            viewHolder.ivSelectFlag.setImageResource(R.drawable.seven_selected);

        } else {
            viewHolder.ivSelectFlag.setImageResource(R.drawable.seven_unselected);

        }
        // TextUtils.isEmpty is true for null as well as for an empty string, so both get the
        // insurance_cancel color.
        if (TextUtils.isEmpty(list.get(i).getLevelId())) {
            viewHolder.tvBusinesstripName.setTextColor(context.getResources().getColor(R.color.insurance_cancel));
        } else {
            viewHolder.tvBusinesstripName.setTextColor(context.getResources().getColor(R.color.navigation_textview));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvBusinesstripName;
        TextView tvBusinesstripPosition;
        TextView tvBussinesstripPhone;
        ImageView ivSelectFlag;
    }
}
