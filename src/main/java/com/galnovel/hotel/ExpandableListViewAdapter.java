/*
 * Supplies rows to an expandable list: each group is a HotelRoom, and its children come from that
 * room's RatePlans. A group row shows the room name, bed info and a photo. The photo is fetched on
 * a ThreadPoolManager task and handed back through the row holder's Handler. A child row shows the
 * rate plan's name, breakfast, cancellation rule, partner label, currency symbol, price and
 * payment type. Tapping a group's arrow or body flips the show flag on HotelDetails.mList at the
 * same index and refreshes HotelDetails.adapter.
 */
package com.galnovel.hotel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.httpservice.ThreadPoolManager;
import com.cydevex.util.CommonUtil;
import com.galnovel.bean.HotelRoom;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater mInflater = null;
	/**
	 * Groups for this adapter. The caller's list is referenced, not copied, so the caller's
	 * changes appear after notifyDataSetChanged.
	 */
	private List<HotelRoom> mList;
	private FinalBitmap fb;

	public ExpandableListViewAdapter(Context context, List<HotelRoom> mList) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		fb = FinalBitmap.create(context);
		this.mList = mList;
	}

	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A room whose RatePlans is null makes this throw a NullPointerException.
		return mList.get(groupPosition).RatePlans.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mList.get(groupPosition).RatePlans.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is only its position within the group, so child 0 of group 0 and child 0 of
		// group 2 both get id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Serves both row kinds. Group rows fill imageView1, imageView2, textView1 to textView3 and
	 * main. Child rows fill textView11, textView22, textView33, markType, fuhao, view and
	 * tv_hotel_type. The fields of the other kind stay null.
	 */
	private class ViewHolder {
		ImageView imageView1, imageView2;
		TextView textView1, textView2, textView3, fuhao, textView5, textView11,
				textView22, textView33, markType, tv_hotel_type;
		LinearLayout main;
		View view;
		// Counts group binds so that a photo from an earlier bind is not shown
		int bindCount;

		// Shows the room photo once it has been loaded in the background
		private Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// arg1 carries the bind number captured when the load was queued. If bind 3 is
				// queued and the row is then rebound as bind 4, a message with arg1 3 no longer
				// matches bindCount and its bitmap is dropped.
				if (msg.arg1 == bindCount) {
					imageView1.setImageBitmap((Bitmap) msg.obj);
				}
			}

		};
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// The views are inflated and cached in the tag only for a new row. A recycled row reuses
		// its holder and skips every findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_hotelroom, null);
			holder.main = (LinearLayout) convertView.findViewById(R.id.main);
			holder.imageView1 = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.imageView2 = (ImageView) convertView
					.findViewById(R.id.imageView2);
			holder.textView5 = (TextView) convertView
					.findViewById(R.id.textView5);
			holder.textView1 = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.textView2 = (TextView) convertView
					.findViewById(R.id.textView2);
			holder.textView3 = (TextView) convertView
					.findViewById(R.id.textView3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Any exception while binding is printed, and the row is returned with whatever was set
		// before the failure.
		try {
			holder.textView1.setText(mList.get(groupPosition).roomName);
			holder.textView2.setText(mList.get(groupPosition).bedtypeInfo);
			holder.textView3.setText("");
			// The photo loads off the UI thread and comes back through holder.handler. If the load
			// returns null, no message is sent and imageView1 stays empty.
			final int bind = ++holder.bindCount;
			// Clears the recycled row's old photo so the previous room's image is not shown while
			// this one loads.
			holder.imageView1.setImageDrawable(null);
			ThreadPoolManager.getInstance().addTask(new Runnable() {

				@Override
				public void run() {
					// Runs on a pool thread and reads mList when the task runs. The handler checks
					// only arg1, not what, before it sets the bitmap.
					Bitmap bitmap = CommonUtil.getPhoto(mList.get(
							groupPosition).roomImage);

					if (null != bitmap) {
						Message msg = new Message();
						msg.what = 1;
						msg.arg1 = bind;
						msg.obj = bitmap;
						holder.handler.sendMessage(msg);
					}
				}
			});

			// Listeners are replaced on every bind so that they capture this bind's groupPosition.
			// A recycled row would otherwise toggle the group it showed before.
			holder.imageView2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The flag flipped here lives in HotelDetails.mList, not in this adapter's
					// list. The whole HotelDetails adapter is notified afterward so it redraws.
					if (HotelDetails.mList.get(groupPosition).show) {
						HotelDetails.mList.get(groupPosition).show = false;
					} else {
						HotelDetails.mList.get(groupPosition).show = true;
					}
					HotelDetails.adapter.notifyDataSetChanged();
				}
			});

			holder.main.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unlike the arrow, a tap on the row body also records the group position in
					// HotelDetails.tappedGroupPosition before toggling.
					HotelDetails.tappedGroupPosition = groupPosition;
					if (HotelDetails.mList.get(groupPosition).show) {
						HotelDetails.mList.get(groupPosition).show = false;
					} else {
						HotelDetails.mList.get(groupPosition).show = true;
					}
					HotelDetails.adapter.notifyDataSetChanged();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_roomprice, null);
			holder.textView11 = (TextView) convertView
					.findViewById(R.id.textView11);
			holder.textView22 = (TextView) convertView
					.findViewById(R.id.textView22);
			holder.textView33 = (TextView) convertView
					.findViewById(R.id.textView33);
			holder.markType = (TextView) convertView
					.findViewById(R.id.markType);
			holder.fuhao = (TextView) convertView.findViewById(R.id.fuhao);
			holder.view = convertView.findViewById(R.id.view);
			holder.tv_hotel_type = (TextView) convertView
					.findViewById(R.id.tv_item_roomprice_hotel_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// The label is built as ratePlanName, then a space, then breakfastInfo in parentheses,
			// for example "A (B)".
			holder.textView22.setText(mList.get(groupPosition).RatePlans
					.get(childPosition).ratePlanName
					+ " ("
					+ mList.get(groupPosition).RatePlans.get(childPosition).breakfastInfo
					+ ")");
			// A rule with no changeType key blanks the text. NoChange, AnyChange and LimitedChange
			// each get their own label, and LimitedChange also shows changeTime formatted by
			// DateAllUtils.getTime. If changeTime is missing, getLong throws and the catch skips
			// the rest of this row.
			if (mList.get(groupPosition).RatePlans.get(childPosition).changeRule
					.has("changeType")) {
				if (mList.get(groupPosition).RatePlans.get(childPosition).changeRule
						.getString("changeType").equals("NoChange")) {
					holder.textView33.setText("不可取消");
				} else if (mList.get(groupPosition).RatePlans.get(childPosition).changeRule
						.getString("changeType").equals("AnyChange")) {
					holder.textView33.setText("随时取消");
				} else if (mList.get(groupPosition).RatePlans.get(childPosition).changeRule
						.getString("changeType").equals("LimitedChange")) {
					holder.textView33
							.setText("限时取消 ("
									+ DateAllUtils
											.getTime(mList
													.get(groupPosition).RatePlans
													.get(childPosition).changeRule
													.getLong("changeTime"))
									+ "前取消)");
				}
			} else {
				holder.textView33.setText("");
			}

			// bizPartner values 3 and 4 show a partner label. Every other value hides the view, so
			// a recycled row does not keep an old label.
			switch (mList.get(groupPosition).RatePlans.get(childPosition).bizPartner) {
				case 3:
					holder.tv_hotel_type.setVisibility(View.VISIBLE);
					holder.tv_hotel_type.setText("企业协议");
					break;
				case 4:
					holder.tv_hotel_type.setVisibility(View.VISIBLE);
					holder.tv_hotel_type.setText("罗盘协议");
					break;
				default:
					holder.tv_hotel_type.setVisibility(View.GONE);
					break;
			}

			// Each branch sets the currency symbol: HKD gives HK$, MOP gives MOP$, CNY gives ¥,
			// TWD gives NT$, and any other code falls back to ¥. Every branch picks the price the
			// same way. With more than one nightly rate, for example three nights, it shows
			// averagePrice. Otherwise it shows the first night's salePrice. An empty nightlyRates
			// or a null currencyCode throws, and the catch leaves the price unset.
			if (mList.get(groupPosition).RatePlans.get(childPosition).currencyCode
					.equals("HKD")) {
				holder.fuhao.setText("HK$");
				if (mList.get(groupPosition).RatePlans.get(childPosition).nightlyRates
						.size() > 1) {
					holder.textView11
							.setText(""
									+ mList.get(groupPosition).RatePlans
											.get(childPosition).averagePrice);
				} else {
					holder.textView11
							.setText(""
									+ mList.get(groupPosition).RatePlans
											.get(childPosition).nightlyRates
											.get(0).salePrice);
				}
			} else if (mList.get(groupPosition).RatePlans.get(childPosition).currencyCode
					.equals("MOP")) {
				holder.fuhao.setText("MOP$");
				if (mList.get(groupPosition).RatePlans.get(childPosition).nightlyRates
						.size() > 1) {
					holder.textView11
							.setText(""
									+ mList.get(groupPosition).RatePlans
											.get(childPosition).averagePrice);
				} else {
					holder.textView11
							.setText(""
									+ mList.get(groupPosition).RatePlans
											.get(childPosition).nightlyRates
											.get(0).salePrice);
				}
			} else if (mList.get(groupPosition).RatePlans.get(childPosition).currencyCode
					.equals("CNY")) {
				holder.fuhao.setText("¥");
				if (mList.get(groupPosition).RatePlans.get(childPosition).nightlyRates
						.size() > 1) {
					holder.textView11
							.setText(""
									+ mList.get(groupPosition).RatePlans
											.get(childPosition).averagePrice);
				} else {
					holder.textView11
							.setText(""
									+ mList.get(groupPosition).RatePlans
											.get(childPosition).nightlyRates
											.get(0).salePrice);
				}
			} else if (mList.get(groupPosition).RatePlans.get(childPosition).currencyCode
					.equals("TWD")) {
				holder.fuhao.setText("NT$");
				if (mList.get(groupPosition).RatePlans.get(childPosition).nightlyRates
						.size() > 1) {
					holder.textView11
							.setText(""
									+ mList.get(groupPosition).RatePlans
											.get(childPosition).averagePrice);
				} else {
					holder.textView11
							.setText(""
									+ mList.get(groupPosition).RatePlans
											.get(childPosition).nightlyRates
											.get(0).salePrice);
				}
			} else {
				holder.fuhao.setText("¥");
				if (mList.get(groupPosition).RatePlans.get(childPosition).nightlyRates
						.size() > 1) {
					holder.textView11
							.setText(""
									+ mList.get(groupPosition).RatePlans
									.get(childPosition).averagePrice);
				} else {
					holder.textView11
							.setText(""
									+ mList.get(groupPosition).RatePlans
									.get(childPosition).nightlyRates
									.get(0).salePrice);
				}
			}

			// maketype 1 shows prepaid and 2 shows guarantee. Values 3 and 4 show the same
			// agreement labels as bizPartner. Anything else shows pay on arrival.
			switch (mList.get(groupPosition).RatePlans.get(childPosition).maketype) {
			case 1:
				holder.markType.setText("预付");
				break;
			case 2:
				holder.markType.setText("担保");
				break;
			case 3:
				holder.markType.setText("企业协议");
				break;
			case 4:
				holder.markType.setText("罗盘协议");
				break;
			default:
				holder.markType.setText("到付");
				break;
			}

			// The divider shows only under the last child of a group.
			if (isLastChild) {
				holder.view.setVisibility(View.VISIBLE);
			} else {
				holder.view.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets taps on rate-plan rows reach the list's child click handling.
		return true;
	}

}
