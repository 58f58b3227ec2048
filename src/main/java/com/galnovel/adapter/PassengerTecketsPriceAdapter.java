/*
 * Feeds an ExpandableListView with one group row per PassengerTicketsPrice in gList and one child
 * row per entry of that item's cList. Group rows are an inflated layout with no bound data. Each
 * child row wires four controls to screen launches: yuDing opens PassengerChooseActivity and
 * finishes the activity held in the static PassengerTicketsPriceAc.activity, while tui, gai and
 * qian all open TuiActivity. The context, gList and inflater are shared across calls until exit()
 * clears them, and after that no counts or views may be requested.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovel.bean.PassengerTicketsPrice;
import com.galnovel.compass.R;
import com.galnovel.compass.TuiActivity;
import com.galnovel.internal.PassengerChooseActivity;
import com.galnovel.internal.PassengerTicketsPriceAc;

import java.util.ArrayList;
import java.util.List;

public class PassengerTecketsPriceAdapter extends BaseExpandableListAdapter {
    private final static String TAG = "ExpandableAdapter";

    private Context context;
    private Toast mToast;
    private List<PassengerTicketsPrice> gList;
    private LayoutInflater mInflater = null;

    /**
     * A null list is replaced by an empty one so getGroupCount returns 0 instead of dereferencing
     * null; a non-null list is kept by reference, so later changes to it appear after
     * notifyDataSetChanged.
     */
    public PassengerTecketsPriceAdapter(Context context, List<PassengerTicketsPrice> gList) {
        this.gList = gList;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        if (this.gList == null) {
            this.gList = new ArrayList<PassengerTicketsPrice>();
        }
    }

    //*************** getChild**********//
    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View conver, ViewGroup parent) {
        final ViewHolder holder;
        if (conver == null) {
            conver = mInflater.inflate(R.layout.item_price_child, null);
            holder = new ViewHolder();
            holder.yuDing = (TextView) conver.findViewById(R.id.yuDing);
            holder.tui = conver.findViewById(R.id.tui);
            holder.gai = conver.findViewById(R.id.gai);
            holder.qian = conver.findViewById(R.id.qian);
            conver.setTag(holder);
        } else {
            holder = (ViewHolder) conver.getTag();
        }
        // Listeners are set on every bind, not only at inflation, so a recycled row gets fresh
        // ones; none of them use groupPosition or childPosition, so every child row behaves the
        // same.
        holder.yuDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PassengerChooseActivity.class);
                context.startActivity(intent);
                // finish() is called on a static activity reference right after the launch, so
                // that field must be set before a child row is clicked.
                PassengerTicketsPriceAc.activity.finish();
            }
        });
        holder.tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TuiActivity.class);
                context.startActivity(intent);
            }
        });
        holder.gai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TuiActivity.class);
                context.startActivity(intent);
            }
        });
        holder.qian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TuiActivity.class);
                context.startActivity(intent);
            }
        });
        return conver;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View conver, ViewGroup parent) {
        if (conver == null) {
            conver = mInflater.inflate(R.layout.item_price_group, null);
            ViewHolder holder = new ViewHolder();
            conver.setTag(holder);
        } else {
            ViewHolder holder = (ViewHolder) conver.getTag();
        }
        // Marking the row clickable makes it consume its own touch events instead of leaving them
        // to the list.
        conver.setClickable(true);
        return conver;
    }

    /**
     * 获取指定分组中的指定子选项数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both lookups throw IndexOutOfBoundsException for out-of-range positions, and the group's
        // cList must be non-null.
        return gList.get(groupPosition).cList.get(childPosition);

    }

    /**
     * 获取指定分组中的子选项的数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {

        return gList.get(groupPosition).cList.size();
    }

    /**
     * 获取指定的组数据
     */
    @Override
    public ArrayList<String> getGroup(int groupPosition) {

        return (ArrayList<String>) gList.get(groupPosition).cList;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Ids are plain positions, which is why hasStableIds returns false: the same id can name a
        // different item after the data changes.
        return childPosition;
    }

    /**
     * 获取分组的数量
     */
    @Override
    public int getGroupCount() {

        return gList.size();
    }

    /**
     * 获取指定组中的ID，这个组ID必须是唯一的
     */
    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    static class ViewHolder {
        public TextView yuDing;
        ImageView tui, gai, qian;
    }

    /**
     * 分组被展开调用
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        getChildrenCount(groupPosition);
        super.onGroupExpanded(groupPosition);
    }

    /**
     * Reuses one Toast: the first call creates it, and later calls swap its text and duration so
     * repeated messages replace each other rather than queue. If no toast exists yet and context
     * is null, as after exit(), nothing is shown.
     */
    public void showToast(String text) {
        if (mToast == null) {
            if (context == null) return;
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void exit() {
        mInflater = null;
        context = null;
        gList = null;
    }

}
