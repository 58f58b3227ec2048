/*
 * Adapts a list of GuoJiPlan flight segments, in travel order, to list rows. getView reuses rows
 * through a ViewHolder stored as the view tag and fills the flight code, times, date and airports
 * from the segment at that position. Each time arrives as a base-36 string, which is parsed and
 * multiplied by 100000 before formatting, so one unit is 100 seconds. Every row after the first
 * also shows a transfer panel with the connecting airport and the layover from the previous
 * segment's arrival to this segment's departure, computed by getDatePoor.
 */
package com.galnovel.guoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;

import java.util.List;

/**
 * 机票适配器
 *
 */
public class GuoJiPiaoAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context context;
    private List<GuoJiPlan> mList;
    private ViewHolder holder = null;

    private class ViewHolder {
        TextView end_place, start_place, plan_company, start_time, end_time,
                textView1, textView3, textView5, type, start_date;
        ImageView imageView2;
        LinearLayout zhuanji;
    }

    public GuoJiPiaoAdapter(Context context, List<GuoJiPlan> list) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mList = list;
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * Rows are recycled, so visibility and text are set on every call; zhuanji is hidden for row 0
     * and shown for all others.
     */
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_guojiplan_piao, null);
            holder = new ViewHolder();
            holder.imageView2 = (ImageView) view.findViewById(R.id.imageView1);
            holder.plan_company = (TextView) view.findViewById(R.id.details);
            holder.start_time = (TextView) view.findViewById(R.id.departTime);
            holder.start_place = (TextView) view.findViewById(R.id.departPlace);
            holder.start_date = (TextView) view.findViewById(R.id.startDate);
            holder.end_time = (TextView) view.findViewById(R.id.arriveTime);
            holder.end_place = (TextView) view.findViewById(R.id.arrivePlace);
            holder.textView1 = (TextView) view.findViewById(R.id.textView1);
            holder.textView3 = (TextView) view.findViewById(R.id.textView3);
            holder.zhuanji = (LinearLayout) view.findViewById(R.id.zhuanji);
            holder.textView5 = (TextView) view.findViewById(R.id.textView5);
            holder.type = (TextView) view.findViewById(R.id.type);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A parse failure in any time string is caught and printed. The fields not yet set then
        // keep whatever the recycled row last showed.
        try {
            // 航空公司代码+助记代码+飞机编号
            holder.plan_company.setText(mList.get(position).getPlanCompanyCode()
                    + " " + mList.get(position).getCompanyCode()
                    + mList.get(position).getPlanId());

            // Example: "10" in base 36 is 36; multiplied by 100000 it gives 3,600,000, which
            // getDatePoor reads as one hour in milliseconds.
            Long departTime = Long.parseLong(mList.get(position).getDepart_time(), 36);
            Long arriveTime = Long.parseLong(mList.get(position).getArrive_time(), 36);
            // 起飞时间
            holder.start_time.setText(DateAllUtils.getHourMinute(departTime * 100000L));
            // 起飞机场
            holder.start_place.setText(mList.get(position).getDepart_planarea_code());
            // 起飞日期
            holder.start_date.setText(DateAllUtils.getDate(departTime * 100000L));
            // 到达时间
            holder.end_time.setText(DateAllUtils.getHourMinute(arriveTime * 100000L));
            // 到达机场
            holder.end_place.setText(mList.get(position).getArrive_planarea_code());
            // 图标
            holder.imageView2.setImageBitmap(mList.get(position).getBm());

            if (position == 0) {
                holder.zhuanji.setVisibility(View.GONE);
            } else {
                // Example: a previous arrival of "a0" (360 → 36,000,000) and this departure of
                // "b0" (396 → 39,600,000) give a gap of 3,600,000 and the text 停留1小时0分钟.
                Long arriveTime1 = Long.parseLong(mList.get(position - 1).getArrive_time(), 36);
                Long departTime1 = Long.parseLong(mList.get(position).getDepart_time(), 36);
                holder.zhuanji.setVisibility(View.VISIBLE);
                // 转机机场
                holder.textView1.setText(mList.get(position).getDepart_planarea_code());
                // 停留时间
                holder.textView3.setText("停留" + getDatePoor(arriveTime1 * 100000L, departTime1 * 100000L));
            }
            // 起飞类型
            holder.textView5.setText("");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取两个时间的时间差（不足一天的部分）
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 时间差文字
     */
    public static String getDatePoor(long startTime, long endTime) {
        // 结束时间-开始时间
        long diff = (endTime - startTime) % (1000 * 60 * 60 * 24);
        // 计算差多少小时
        long hour = diff / (1000 * 60 * 60);
        // 计算差多少分钟
        long min = diff % (1000 * 60 * 60) / (60 * 1000);

        // The remainder by one day drops whole days, and seconds are truncated. A 25-hour gap of
        // 90,000,000 ms leaves 3,600,000, so hour is 1, min is 0 and the text is 1小时0分钟.
        String diffTime;

        // Under an hour only minutes are shown, so 2,700,000 ms gives 45分钟. An end before the
        // start gives a negative remainder, and this branch then shows negative minutes.
        if (hour > 0) {
            diffTime = hour + "小时" + min + "分钟";
        } else {
            diffTime = min + "分钟";
        }
        return diffTime;
    }
}
