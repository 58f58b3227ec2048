/*
 * Renders frequent passenger rows in a mode chosen by the enter string: "1" shows a delete icon
 * plus a get-ticket checkbox, "2" shows a selection icon driven by each item's flag, and any other
 * value leaves both icon areas as inflated. Each row shows the name, the phone, the first ID whose
 * type is "1", and a cost center name looked up in a JSON list stored in shared preferences under
 * "user" and "COST_CENTER_LIST". Clicks go back through SelectClickListener and
 * SetTictketPersonClickListener with the row position. isForPrivate hides the cost center line.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.FrequentPassengerBean;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnovel.compass.R;

import java.util.List;

public class FrequentPassengerAdapter extends BaseAdapter {
    private Context context;
    private List<FrequentPassengerBean.ResultsBean> list;
    private SelectClickListener clickListener;
    private SetTictketPersonClickListener personClickListener;
    private String enter;
    private boolean isForPrivate;

    public FrequentPassengerAdapter(Context context, List<FrequentPassengerBean.ResultsBean> list, String enter, SelectClickListener clickListener, SetTictketPersonClickListener personClickListener, boolean isForPrivate) {
        this.context = context;
        this.list = list;
        this.enter = enter;
        this.clickListener = clickListener;
        this.personClickListener = personClickListener;
        this.isForPrivate = isForPrivate;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_frequent_passenger_item, null);
            viewHolder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvCardNo = (TextView) convertView.findViewById(R.id.tv_card_no);
            viewHolder.tvPhoneNo = (TextView) convertView.findViewById(R.id.tv_phone_no);
            viewHolder.tvCostCenter = (TextView) convertView.findViewById(R.id.tv_cost_center);
            viewHolder.layoutGetTicket = (LinearLayout) convertView.findViewById(R.id.layout_get_ticket);
            viewHolder.ivGetTicket = (ImageView) convertView.findViewById(R.id.iv_get_ticket);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // isForPrivate is fixed at construction; visibility is set in both branches so a recycled
        // row always gets the right state.
        if (isForPrivate) {
            viewHolder.tvCostCenter.setVisibility(View.GONE);
        } else {
            viewHolder.tvCostCenter.setVisibility(View.VISIBLE);
        }

        // In delete mode the selection icon becomes a delete button, and its callback receives an
        // empty string in place of an ID number.
        if ("1".equals(enter)) //删除操作
        {
            viewHolder.ivSelected.setImageResource(R.drawable.seven_trip_briefly_delete);
            viewHolder.ivSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onSelectClick(v, position, "");
                }
            });
            // The get-ticket area is shown only in delete mode. Its icon mirrors isGetTicket, and
            // a tap calls setTicketClick with the position; the adapter itself does not change the
            // flag.
            viewHolder.layoutGetTicket.setVisibility(View.VISIBLE);
            if (list.get(position).isGetTicket()) {
                viewHolder.ivGetTicket.setImageResource(R.drawable.seven_selected);
            } else {
                viewHolder.ivGetTicket.setImageResource(R.drawable.seven_unselected);
            }
            viewHolder.ivGetTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    personClickListener.setTicketClick(v, position);
                }
            });

        } else if ("2".equals(enter)) //选择操作
        {
            viewHolder.layoutGetTicket.setVisibility(View.GONE);
            if (list.get(position).isFlag()) {
                viewHolder.ivSelected.setImageResource(R.drawable.seven_selected);
            } else {
                viewHolder.ivSelected.setImageResource(R.drawable.seven_unselected);
            }
            // A final copy lets the anonymous listener read this row's card number text at tap
            // time, after the text further down has been set.
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.ivSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check reads the displayed label, not the bean: a bare label with nothing
                    // after it means no ID of type "1" was found, and selection is refused with a
                    // toast.
                    if ("证件号码：".equals(finalViewHolder.tvCardNo.getText().toString().trim())) {
                        // 请输入证件号
                        CommonUtil.showShortToast(context, "请输入证件号");
                        return;
                    }
                    // A passenger without a mobile phone cannot be selected either; the callback
                    // is skipped.
                    if (TextUtils.isEmpty(list.get(position).getMobilephone())) {
                        CommonUtil.showShortToast(context, "请填写手机号");
                        return;
                    }
                    // The ID number is recovered by splitting the label on the full-width colon
                    // and taking the part after it, so a label of the prefix followed by 12345
                    // yields "12345"; the label prefix set below and this split must stay in step.
                    clickListener.onSelectClick(v, position, finalViewHolder.tvCardNo.getText().toString().trim().split("：")[1]);
                }
            });
        }

        viewHolder.tvName.setText(list.get(position).getName());
        if (TextUtils.isEmpty(list.get(position).getMobilephone())) {
            viewHolder.tvPhoneNo.setText("手机号码：");
        } else {
            viewHolder.tvPhoneNo.setText("手机号码：" + list.get(position).getMobilephone());
        }
        // Finds the first ID whose type is "1". If none matches, the check at the last index
        // writes the bare label, so ids of types "2" and "3" leave the label empty. An empty ids
        // list takes the else branch.
        if (list.get(position).getIds().size() != 0) {
            for (int i = 0; i < list.get(position).getIds().size(); i++) {
                if ("1".equals(list.get(position).getIds().get(i).getIdcType())) {
                    viewHolder.tvCardNo.setText("证件号码：" + list.get(position).getIds().get(i).getIdcNo());
                    break;
                }
                if (i == list.get(position).getIds().size() - 1) //循环到最后一次，也没有身份证，则显示身份证:
                {
                    viewHolder.tvCardNo.setText("证件号码：");
                }
            }
        } else {
            viewHolder.tvCardNo.setText("证件号码：");
        }


        // The bare label is shown when the passenger has no cost center id, when no list is
        // stored, or when no stored entry matches.
        if (TextUtils.isEmpty(list.get(position).getCostCenterId())) {
            viewHolder.tvCostCenter.setText("成本中心：");
        } else {
            // Appending "" turns whatever SPUtils.get returns into a String, and the "" default
            // makes a missing key come back as an empty string.
            String list_string = SPUtils.get(context, "user", "COST_CENTER_LIST", "") + "";
            if (TextUtils.isEmpty(list_string) || TextUtils.isEmpty(list.get(position).getCostCenterId())) {
                viewHolder.tvCostCenter.setText("成本中心：");
                // Returning early here skips only the lookup, because every other row view has
                // already been set above.
                return convertView;
            }
            Gson gson = new Gson();
            // The stored JSON is parsed again on every getView call, once for each row that is
            // drawn.
            List<CostCenterBean.ResultsBean> mGsonList = gson.fromJson(list_string, new TypeToken<List<CostCenterBean.ResultsBean>>() {
            }.getType());
            for (int i = 0; i < mGsonList.size(); i++) {
                // Ids are compared as strings: the stored id is turned into text with + "", so a
                // stored value of 12 matches a passenger id of "12".
                if (list.get(position).getCostCenterId().equals(mGsonList.get(i).getCostCenterId() + "")) {
                    viewHolder.tvCostCenter.setText("成本中心：" + mGsonList.get(i).getCostCenterName());
                    break;
                }
                // Reached only when no earlier entry matched, so a passenger whose id is not in
                // the list gets the bare label instead of the text from a recycled row.
                if (i == mGsonList.size() - 1) {
                    viewHolder.tvCostCenter.setText("成本中心：");
                }
            }
        }

        return convertView;
    }

    class ViewHolder {
        ImageView ivSelected;
        TextView tvName;
        TextView tvCardNo;
        TextView tvPhoneNo;
        TextView tvCostCenter;
        LinearLayout layoutGetTicket;
        ImageView ivGetTicket;
    }

    //选择器接口回调
    public interface SelectClickListener {
        void onSelectClick(View v, int postion, String idcNo);
    }

    public interface SetTictketPersonClickListener {
        void setTicketClick(View v, int postion);
    }

}
