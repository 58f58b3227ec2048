/*
 * List adapter for items awaiting handling. Each row shows the order's travel reason, its
 * formatted creation time and a status label derived from the travel state. The travel state,
 * together with the item's hand state, decides which of the start, continue, finish and details
 * labels appear. Clicks are routed by position to two listeners stored on the adapter. Start and
 * finish share StartListener and differ only in the flag argument, while continue goes to
 * ContinueListener.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.GetWaitHandleBean;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.DictionariesUtil;
import com.galnovel.compass.R;

import java.util.List;

/**
 * 等待处理
 */
public class BussinessTripManageFragmentAdapterTwo extends BaseAdapter {
    private Context context;
    private List<GetWaitHandleBean.ResultsBean> mlist;

    public BussinessTripManageFragmentAdapterTwo(Context context, List<GetWaitHandleBean.ResultsBean> list) {
        this.context = context;
        mlist = list;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        // Always returns null, so callers must read items from the list they passed in.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BussinessTripManageFragmentAdapterTwo.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BussinessTripManageFragmentAdapterTwo.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_fragment_bussiness_trip_management_two, null);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tv_start = (TextView) convertView.findViewById(R.id.tv_start);
            viewHolder.tv_continue = (TextView) convertView.findViewById(R.id.tv_continue);
            viewHolder.tv_finish = (TextView) convertView.findViewById(R.id.tv_finish);
            viewHolder.tv_details = (TextView) convertView.findViewById(R.id.tv_details);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BussinessTripManageFragmentAdapterTwo.ViewHolder) convertView.getTag();
        }

        // All three action labels are reset to hidden first because views are recycled. The switch
        // below only turns them on.
        viewHolder.tv_start.setVisibility(View.GONE);
        viewHolder.tv_continue.setVisibility(View.GONE);
        viewHolder.tv_finish.setVisibility(View.GONE);
        // Switching on a String needs a non-null travel state. States other than 2, 6, 8 and 9
        // leave all three action labels hidden.
        switch (mlist.get(position).getOrderModel().getTravelState()) {
            case "2":
            case "8":
                // Start shows unless the hand state is 2. For example, travel state 8 with hand
                // state 1 shows start.
                if (!mlist.get(position).getHandState().equals("2")) {
                    viewHolder.tv_start.setVisibility(View.VISIBLE);

                }
                break;

            case "6":
                // In state 6, hand state 2 shows continue and finish, hand state 0 keeps
                // everything hidden, and any other value shows only start.
                if (mlist.get(position).getHandState().equals("2")) {
                    viewHolder.tv_continue.setVisibility(View.VISIBLE);
                    viewHolder.tv_finish.setVisibility(View.VISIBLE);
                } else if (mlist.get(position).getHandState().equals("0")) {
                    viewHolder.tv_start.setVisibility(View.GONE);
                    viewHolder.tv_continue.setVisibility(View.GONE);
                    viewHolder.tv_finish.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_start.setVisibility(View.VISIBLE);

                }
                break;

            // For state "9", hand state "0" hides all three buttons. Other hand states leave them
            // hidden as well.
            case "9":
                if (mlist.get(position).getHandState().equals("0")) {
                    viewHolder.tv_start.setVisibility(View.GONE);
                    viewHolder.tv_continue.setVisibility(View.GONE);
                    viewHolder.tv_finish.setVisibility(View.GONE);
                }
                break;
        }
        // Details shows for travel state 9 with any hand state, or for state 6 with hand state 0.
        // For example, state 6 with hand state 0 shows details and no action label.
        if (mlist.get(position).getOrderModel().getTravelState().equals("9")) {
            viewHolder.tv_details.setVisibility(View.VISIBLE);
        } else if(mlist.get(position).getOrderModel().getTravelState().equals("6")&&mlist.get(position).getHandState().equals("0")){
            viewHolder.tv_details.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_details.setVisibility(View.GONE);

        }



        viewHolder.tv_content.setText(mlist.get(position).getOrderModel().getTravelReason());
        // The creation time arrives as a numeric string and is parsed to long. A non-numeric value
        // throws NumberFormatException.
        viewHolder.tv_time.setText(DateTransformationUtils.getTime(Long.parseLong(mlist.get(position).getOrderModel().getCreateTime()), "yyyy-MM-dd HH:mm"));
        viewHolder.tv_status.setText(DictionariesUtil.BussinessTripMyApplyStatus(mlist.get(position).getOrderModel().getTravelState()));

        // Listeners are reattached on every bind so that each one captures this row's position
        // rather than one left over from a recycled row.
        viewHolder.tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start reports flag 1 and finish reports flag 0 to the same listener.
                startListener.click(position, "1");
            }
        });
        viewHolder.tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueListener.click(position);
            }
        });
        viewHolder.tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startListener.click(position, "0");
            }
        });
        return convertView;
    }

    /**
     * Both must be set, through the setters or directly, before any label is clicked, because the
     * click handlers call them without a check.
     */
    public StartListener startListener;
    public ContinueListener continueListener;

    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    public void setContinueListener(ContinueListener continueListener) {
        this.continueListener = continueListener;
    }

    public interface ContinueListener {
        void click(int position);
    }

    public interface StartListener {
        void click(int position, String flag);
    }

    class ViewHolder {
        TextView tv_content;
        TextView tv_time;
        TextView tv_status;
        TextView tv_start;
        TextView tv_continue;
        TextView tv_finish;
        TextView tv_details;
    }
}
