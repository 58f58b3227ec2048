/*
 * Drives an expandable list of nightly room rates. Each group is a title string, and its children
 * are the rate beans in the list of lists at the same group index. Group and child views reuse
 * recycled rows through small holders stored in each view's tag. The child view formats the sale
 * date, prefixes the price with a yen sign and puts an optional refund tag before the breakfast
 * text. The two lists run in parallel, so the rate list needs an entry for every title.
 */
package com.cydevex.didi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.HotelOrderDetailsBean;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;

import java.util.List;

public class NightPriceAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> list;
    /**
     * Indexed by group position in step with list; getChildrenCount and getChild throw if it is
     * shorter than list.
     */
    private List<List<HotelOrderDetailsBean.ResultsBean.HotelOrderRoomsBean.RoomNightlyRatesBean>> roomNightlyRatesBeanList;

    public NightPriceAdapter(Context context, List<String> list, List<List<HotelOrderDetailsBean.ResultsBean.HotelOrderRoomsBean.RoomNightlyRatesBean>> roomNightlyRatesBeanList) {
        this.context = context;
        this.list = list;
        this.roomNightlyRatesBeanList = roomNightlyRatesBeanList;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return roomNightlyRatesBeanList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return roomNightlyRatesBeanList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since the first child of every group gets 0, and
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        ViewHolderGroup viewHolderGroup = null;
        if (convertView == null) {
            viewHolderGroup = new ViewHolderGroup();
            convertView = LayoutInflater.from(context).inflate(R.layout.expandablelistview_group, null);
            viewHolderGroup.group_title = (TextView) convertView.findViewById(R.id.expandablelistview_group_title);
            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }
        // The group title is the string itself, shown unchanged.
        viewHolderGroup.group_title.setText(list.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ViewHolderChild viewHolderChild = null;
        if (convertView == null) {
            viewHolderChild = new ViewHolderChild();
            convertView = LayoutInflater.from(context).inflate(R.layout.expandablelistview_child, null);
            viewHolderChild.child_date = (TextView) convertView.findViewById(R.id.expandablelistview_child_date);
            viewHolderChild.child_price = (TextView) convertView.findViewById(R.id.expandablelistview_child_price);
            viewHolderChild.child_breakfast = (TextView) convertView.findViewById(R.id.expandablelistview_child_breakfast);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }
        viewHolderChild.child_date.setText(DateAllUtils.getDate(roomNightlyRatesBeanList.get(groupPosition).get(childPosition).getSaleDate()));
        viewHolderChild.child_price.setText("\u00A5" + roomNightlyRatesBeanList.get(groupPosition).get(childPosition).getSalePrice());
        // refund starts empty, so rows without a matching refund state show the breakfast text
        // alone.
        String refund = "";
        // The null check comes first because getRefundState may return null. Only the exact string
        // "3" adds the bracketed tag: state "3" with breakfast text B gives the tag followed
        // directly by B.
        if (roomNightlyRatesBeanList.get(groupPosition).get(childPosition).getRefundState() != null) {
            if (roomNightlyRatesBeanList.get(groupPosition).get(childPosition).getRefundState().equals("3")) {
                refund = "[退单成功]";
            }
        }
        viewHolderChild.child_breakfast.setText(refund + roomNightlyRatesBeanList.get(groupPosition).get(childPosition).getBreakfastInfo());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so a nightly rate row does not take part in the list's
        // child selection.
        return false;
    }

    class ViewHolderGroup {
        TextView group_title;
    }

    class ViewHolderChild {
        TextView child_date, child_price, child_breakfast;
    }
}
