/*
 * Shows one confirmation row per passenger on the order screen, with name, ID type and number, an
 * optional cost-centre line and a combined price summary. Besides its own list, each row reads
 * static state kept elsewhere. It uses Apps.isCostCenterNullable for cost-centre visibility,
 * TrainMakeSureOrder.seatbean for the ticket price and TrainWriteOrder.servicePrice for the
 * service fee. These must be set before the list is drawn.
 */
package com.galnovel.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.bean.CommonUsers;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 火车票  订单填写  确认信息列表
 *
 */
public class TrainMakeSureAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private ViewHolder holder = null;
	private Context mContext;
	private List<CommonUsers> mList = null;

	public TrainMakeSureAdapter(Context context, List<CommonUsers> list) {
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates or reuses a row, then fills it from the passenger at this position. Any exception
	 * is printed and the partly filled row is still returned.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_train_makesure,
					null);
			holder = new ViewHolder();

			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.idcNo = (TextView) convertView.findViewById(R.id.idcNo);
			holder.priceDetails = (TextView) convertView
					.findViewById(R.id.priceDetails);
			holder.costCenterName = (TextView) convertView
					.findViewById(R.id.costCenterName);
			holder.idcName = (TextView) convertView.findViewById(R.id.idcName);
			holder.trip_name = (TextView) convertView
					.findViewById(R.id.trip_name);
			holder.show_Singletrip = (LinearLayout) convertView
					.findViewById(R.id.show_Singletrip);
			holder.show_costCenter = (LinearLayout) convertView
					.findViewById(R.id.show_costCenter);
			holder.show_details = (LinearLayout) convertView
					.findViewById(R.id.show_details);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// Visibility is set on every bind rather than only at inflation, so a recycled row
			// never keeps the state of the passenger it showed before.
			holder.show_Singletrip.setVisibility(View.GONE);

			// The cost-centre block appears only when a cost centre is required, and then shows
			// this passenger's costCenterName.
			if (Apps.isCostCenterNullable) {
				holder.show_costCenter.setVisibility(View.GONE);
			} else {
				holder.show_costCenter.setVisibility(View.VISIBLE);
				holder.costCenterName
						.setText(mList.get(position).costCenterName);
			}
			holder.name.setText(mList.get(position).nameCn);// 姓名
			holder.idcNo.setText(mList.get(position).idcNo); // 证件号
			// The ID type code is turned into a display name by Apps.getIdcName.
			holder.idcName.setText(Apps.getIdcName(mList.get(position).idcType));// 证件类型
			// Every row starts from the same ticket price, taken from the seat chosen on the order
			// screen rather than from the passenger.
			String priceDetail = "票价:" + "¥"
					+ TrainMakeSureOrder.seatbean.price;
			// 判断保险是否为空
			if (mList.get(position).insurancesId != null
					&& !mList.get(position).insurancesId.equals("")) {
				// The insurance part is appended only when the passenger has a non-empty insurance
				// id. It shows the per-passenger price and the number of policies in brackets.
				priceDetail += " 保险:¥"
						+ mList.get(position).insurancesPrice + "("
						+ mList.get(position).insurancesNum + "份)";
			}
			// 判断服务费是否为0
			if (TrainWriteOrder.servicePrice != 0) {
				DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
				BigDecimal bigDecimal = new BigDecimal(
						TrainWriteOrder.servicePrice);
				// The fee is rounded up to two decimals and then formatted with thousands
				// grouping. For example, 2.345 becomes 2.35, and 1234.5 becomes "1,234.50".
				bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_UP);
				priceDetail += " 服务费:¥"
						+ decimalFormat.format(bigDecimal.doubleValue());
			}
			// The single summary line joins ticket price, optional insurance and optional service
			// fee, separated by spaces.
			holder.priceDetails.setText(priceDetail);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	class ViewHolder {
		LinearLayout show_Singletrip;
		LinearLayout show_costCenter;
		LinearLayout show_details;
		TextView idcNo;
		TextView idcName;
		TextView trip_name;
		TextView name;
		TextView costCenterName;
		TextView priceDetails;

	}
}
