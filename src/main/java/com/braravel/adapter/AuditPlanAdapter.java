/*
 * Binds a list of OrderPersonBean rows to the item_planorderdetails layout and reuses rows through
 * a ViewHolder kept as each view's tag. For each row, getView fills in the state label from
 * showState, the name in a format chosen by AuditPlan.G, the id number, the document type, the
 * ticket number and a multi-line baoxian summary. It resolves the cost-center name by parsing the
 * JSON list saved under COST_CENTER_LIST in the "user" preferences. Tapping imageView1 flips the
 * open flag on the passenger at the same position in PlanOrderDetails.bean, then refreshes
 * PlanOrderDetails.adapter and the height of PlanOrderDetails.listView.
 */
package com.braravel.adapter;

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
import com.cydevex.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braravel.newpage.AuditPlan;
import com.galnovel.application.Apps;
import com.galnovel.bean.OrderPersonBean;
import com.galnovel.compass.R;
import com.galnovel.order.PlanOrderDetails;
import com.galnovel.utils.StringUtils;

import java.util.List;

/**
 * Oder Adapter
 *
 */
public class AuditPlanAdapter extends BaseAdapter {
	/**
	 * Held by reference, so getCount and getItem read the caller's list directly, and changes to
	 * it appear after notifyDataSetChanged.
	 */
	private List<OrderPersonBean> mList;
	private LayoutInflater mInflater = null;
	/**
	 * Overwritten on every getView call and read only within that call, so it never carries data
	 * from one row to another.
	 */
	private ViewHolder holder = null;
	private Context context;

	public AuditPlanAdapter(Context context, List<OrderPersonBean> list) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means no row is recycled, so a new one is inflated, its child views
		// are looked up once and the holder is stored as the tag. A recycled row keeps its old
		// text, so each field below must be set on every path.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_planorderdetails, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.idcard = (TextView) convertView.findViewById(R.id.idcard);
			holder.piao = (TextView) convertView.findViewById(R.id.piao);
			holder.baoxian = (TextView) convertView.findViewById(R.id.baoxian);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.details = (LinearLayout) convertView.findViewById(R.id.details);
			holder.idcTypeName = (TextView) convertView.findViewById(R.id.idcTypeName);
			holder.tv_cost_center = (TextView) convertView.findViewById(R.id.tv_cost_center);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			int showState = mList.get(position).showState;
			// Only showState 23 and 33 get their own label; any other value, including 0, shows
			// "无".
			switch (showState) {
			case 23:
				holder.state.setText("改签成功");
				break;
			case 33:
				holder.state.setText("退票成功");
				break;
			default:
				holder.state.setText("无");
				break;
			}
			// When AuditPlan.G is true, idcName is shown; otherwise lastName and firstName are
			// joined by a slash, so "LI" and "LEI" give "LI/LEI".
			if (AuditPlan.G)
				holder.name.setText(mList.get(position).idcName);
			else
				holder.name.setText(mList.get(position).lastName + "/" + mList.get(position).firstName);
			holder.idcard.setText(mList.get(position).idcNo);
			// Each baoxian entry becomes one line made of its name, its salePrice and its num,
			// with newlines between lines but none after the last. For example, two entries give
			// "A ¥20元/份*1份\nB ¥30元/份*2份". An empty list shows "无".
			if (mList.get(position).baoxian.size() > 0) {
				String baoxian = "";
				for (int i = 0; i < mList.get(position).baoxian.size(); i++) {
					if (i == mList.get(position).baoxian.size() - 1) {
						baoxian += mList.get(position).baoxian.get(i).name + " ¥"
								+ mList.get(position).baoxian.get(i).salePrice + "元/份*"
								+ mList.get(position).baoxian.get(i).num + "份";
					} else {
						baoxian += mList.get(position).baoxian.get(i).name + " ¥"
								+ mList.get(position).baoxian.get(i).salePrice + "元/份*"
								+ mList.get(position).baoxian.get(i).num + "份\n";
					}
				}
				holder.baoxian.setText(baoxian);
			} else {
				holder.baoxian.setText("无");
			}
			// The listener captures position and toggles passengers in PlanOrderDetails.bean at
			// that index rather than the entry in mList, so the two lists are read in the same
			// order. The static adapter is then notified and the list height is recomputed so the
			// row redraws with the new flag.
			holder.imageView1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (PlanOrderDetails.bean.passengers.get(position).open) {
						PlanOrderDetails.bean.passengers.get(position).open = false;
					} else {
						PlanOrderDetails.bean.passengers.get(position).open = true;
					}
					PlanOrderDetails.adapter.notifyDataSetChanged();
					Apps.setListViewHeightBasedOnChildren(PlanOrderDetails.listView);
				}
			});
			holder.idcTypeName.setText(mList.get(position).idcTypeName);
			// A planeTicketNo with text is shown as is; otherwise the fixed "未出票" label is shown.
			if (StringUtils.hasText(mList.get(position).planeTicketNo)) {
				holder.piao.setText(mList.get(position).planeTicketNo);
			} else {
				holder.piao.setText("未出票");
			}

			// Concatenating with "" turns whatever SPUtils.get returns into a String, which is
			// what TextUtils.isEmpty and Gson below need.
			String json = "" + SPUtils.get(context, "user", "COST_CENTER_LIST", "");
			// With no saved list, or no costCenterId on this passenger, the row shows "无" and
			// returns early, before any JSON is parsed.
			if (TextUtils.isEmpty(json) || TextUtils.isEmpty(mList.get(position).costCenterId)) {
				holder.tv_cost_center.setText("无");
				return convertView;
			}

			boolean hasCostCenter = false;

			Gson gson = new Gson();
			// The saved list is parsed again for every row bound. The first entry whose id equals
			// costCenterId supplies the name, and when nothing matches the row shows "无".
			List<CostCenterBean.ResultsBean> list = gson.fromJson(json,
					new TypeToken<List<CostCenterBean.ResultsBean>>() {
					}.getType());
			for (int i = 0; i < list.size(); i++) {
				if (mList.get(position).costCenterId.equals(list.get(i).getCostCenterId())) {
					holder.tv_cost_center.setText(list.get(i).getCostCenterName());
					hasCostCenter = true;
					break;
				}
			}
			if (!hasCostCenter) {
				holder.tv_cost_center.setText("无");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		TextView name, idcard, piao, baoxian, state, idcTypeName, tv_cost_center;
		LinearLayout details;
		ImageView imageView1;
	}

	private String changes(int changes) {
		String s = "";
		switch (changes) {
		case -1:
			s = "改签失效";
			break;
		case 1:
			s = "已申请改签";
			break;
		case 2:
			s = "改签中";
			break;
		case 3:
			s = "改签成功";
			break;
		case 4:
			s = "改签失败";
			break;
		case 5:
			s = "改签未支付";
			break;
		case 6:
			s = "改签已支付";
			break;
		default:
			break;
		}
		return s;
	}
}
