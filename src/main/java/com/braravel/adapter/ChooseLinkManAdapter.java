/*
 * Binds CommonUsers to new_traveller rows on the person-choosing screen. A checked person shows
 * the chosen document and a cost-center name looked up in the JSON list saved under
 * COST_CENTER_LIST. An unchecked person shows a phone and up to three documents, each only when
 * present. Edit taps are passed to an EditListener set through SetEditListener. Tapping imageView1
 * either unchecks the person by clearing choice fields in ChooseLinkMan's static lists, or starts
 * a selection through ChooseLinkMan's static methods. ChooseLinkMan.isEmpty decides whether a
 * position indexes ChooseLinkMan.mList or ChooseLinkMan.searcherList.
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
import android.widget.Toast;

import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braravel.bean.CommonUsers;
import com.braravel.main.ChooseLinkMan;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.StringUtils;

import java.util.List;

/**
 * 选择联系人Adapter
 *
 */
public class ChooseLinkManAdapter extends BaseAdapter {
	private List<CommonUsers> mList;
	private LayoutInflater mInflater = null;
	private ViewHolder holder = null;
	/**
	 * Public and null until SetEditListener is called; while it is null, edit taps do nothing.
	 */
	public EditListener editListener;
	private Context context;

	public ChooseLinkManAdapter(Context context, List<CommonUsers> list) {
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
		// A null convertView means a new row is inflated and its views are cached in the tag. A
		// recycled row keeps the text and visibility set by earlier binds, so each branch below
		// sets every section it uses.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.new_traveller, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.enName = (TextView) convertView.findViewById(R.id.enName);
			holder.phone = (TextView) convertView.findViewById(R.id.phone);
			holder.idcName1 = (TextView) convertView.findViewById(R.id.idcName1);
			holder.idcNo1 = (TextView) convertView.findViewById(R.id.idcNo1);
			holder.idcName2 = (TextView) convertView.findViewById(R.id.idcName2);
			holder.idcNo2 = (TextView) convertView.findViewById(R.id.idcNo2);
			holder.idcName3 = (TextView) convertView.findViewById(R.id.idcName3);
			holder.idcNo3 = (TextView) convertView.findViewById(R.id.idcNo3);
			holder.linear_mobile = (LinearLayout) convertView.findViewById(R.id.linear_mobile);
			holder.linear1 = (LinearLayout) convertView.findViewById(R.id.linear1);
			holder.linear2 = (LinearLayout) convertView.findViewById(R.id.linear2);
			holder.linear3 = (LinearLayout) convertView.findViewById(R.id.linear3);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.edit = (TextView) convertView.findViewById(R.id.edit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			holder.name.setText(mList.get(position).nameCn);
			// enName is filled only when lastName has text; otherwise it is cleared so that a
			// recycled row's name does not remain.
			if (StringUtils.hasText(mList.get(position).lastName)) {
				holder.enName.setText(mList.get(position).lastName + "/" + mList.get(position).firstName);
			} else {
				holder.enName.setText("");
			}
			// The edit view is made visible on every row. Its listener captures position and hands
			// that index to editListener.
			holder.edit.setVisibility(View.VISIBLE);
			holder.edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (editListener != null)
						editListener.click(position);
				}
			});
			// A checked row shows the check image, hides the mobile and third-document sections,
			// puts chooseIdcName and chooseIdcNo in linear1 and uses linear2 for the cost center.
			if (mList.get(position).isCheck) {
				holder.imageView1.setImageResource(R.drawable.new_gou);
				holder.linear_mobile.setVisibility(View.GONE);
				holder.linear1.setVisibility(View.VISIBLE);
				holder.linear2.setVisibility(View.VISIBLE);
				holder.linear3.setVisibility(View.GONE);
				holder.idcName1.setText(mList.get(position).chooseIdcName);
				holder.idcNo1.setText(mList.get(position).chooseIdcNo);
				holder.idcName2.setText("成本中心");
				// Only the exact string "[]" or an empty string counts as no cost centers here; any
				// other value is parsed as a JSON list.
				String cost = "" + SPUtils.get(context, "user", "COST_CENTER_LIST", "");
				if (!"[]".equals(cost) && !TextUtils.isEmpty(cost)) {
					Gson gson = new Gson();
					List<CostCenterBean.ResultsBean> list = gson.fromJson(cost,
							new TypeToken<List<CostCenterBean.ResultsBean>>() {
							}.getType());
					for (int i = 0; i < list.size(); i++) {
						// Each saved id is compared with String.valueOf(costCenterId). The first
						// match sets idcNo2 and stops the loop, and reaching the last entry
						// without a match hides linear2 and linear3. For example, with saved ids
						// "5" and "7", a costCenterId of 7 shows the second name, while 9 hides
						// both sections.
						if (list.get(i).getCostCenterId().equals(String.valueOf(mList.get(position).costCenterId))) {
							holder.idcNo2.setText(list.get(i).getCostCenterName());
							break;
						} else {
							if (i == list.size() - 1) {
								holder.linear2.setVisibility(View.GONE);
								holder.linear3.setVisibility(View.GONE);
							}
						}
					}
				} else {
					holder.linear2.setVisibility(View.GONE);
					holder.linear3.setVisibility(View.GONE);
				}
			} else {
				// An unchecked row shows the empty-box image. The id, phone, second-document and
				// third-document sections each appear only when their value has text, and document
				// labels come from Apps.getIdcName for the matching type.
				holder.imageView1.setImageResource(R.drawable.new_kuang);
				if (!TextUtils.isEmpty(mList.get(position).idcNo)) {
					holder.linear1.setVisibility(View.VISIBLE);
					holder.idcName1.setText(Apps.getIdcName(mList.get(position).idcType));
					holder.idcNo1.setText(mList.get(position).idcNo);
				} else {
					holder.linear1.setVisibility(View.GONE);
				}
				if (StringUtils.hasText(mList.get(position).phone)) {
					holder.linear_mobile.setVisibility(View.VISIBLE);
					holder.phone.setText(mList.get(position).phone);
				} else {
					holder.linear_mobile.setVisibility(View.GONE);
					holder.phone.setText("");
				}
				if (StringUtils.hasText(mList.get(position).idcNo2)) {
					holder.linear2.setVisibility(View.VISIBLE);
					holder.idcName2.setText(Apps.getIdcName(mList.get(position).idcType2));
					holder.idcNo2.setText(mList.get(position).idcNo2);
				} else {
					holder.linear2.setVisibility(View.GONE);
				}
				if (StringUtils.hasText(mList.get(position).idcNo3)) {
					holder.linear3.setVisibility(View.VISIBLE);
					holder.idcName3.setText(Apps.getIdcName(mList.get(position).idcType3));
					holder.idcNo3.setText(mList.get(position).idcNo3);
				} else {
					holder.linear3.setVisibility(View.GONE);
				}
			}
			holder.imageView1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping a checked person unchecks them: costCenterId goes back to 0,
					// costCenterName, chooseIdcName and chooseIdcNo are emptied, and every ids
					// entry has ischeck cleared.
					if (mList.get(position).isCheck) {
						// When isEmpty is false, the shown rows come from searcherList, so
						// position indexes that list. After clearing it, the same person is found
						// in ChooseLinkMan.mList by matching userId, and their choice fields are
						// cleared too, stopping at the first match.
						if (!ChooseLinkMan.isEmpty) {
							ChooseLinkMan.searcherList.get(position).isCheck = false;
							ChooseLinkMan.searcherList.get(position).costCenterId = 0;
							ChooseLinkMan.searcherList.get(position).costCenterName = "";
							ChooseLinkMan.searcherList.get(position).chooseIdcName = "";
							ChooseLinkMan.searcherList.get(position).chooseIdcNo = "";
							for (int i = 0; i < ChooseLinkMan.searcherList.get(position).ids.size(); i++) {
								ChooseLinkMan.searcherList.get(position).ids.get(i).ischeck = false;
							}
							ChooseLinkMan.adapter.notifyDataSetChanged();
							for (int i = 0; i < ChooseLinkMan.mList.size(); i++) {
								if (ChooseLinkMan.searcherList.get(position).userId == ChooseLinkMan.mList.get(i).userId) {
									ChooseLinkMan.mList.get(i).isCheck = false;
									ChooseLinkMan.mList.get(i).costCenterId = 0;
									ChooseLinkMan.mList.get(i).costCenterName = "";
									ChooseLinkMan.mList.get(i).chooseIdcName = "";
									ChooseLinkMan.mList.get(i).chooseIdcNo = "";
									return;
								}
							}
							return;
						}
						// When isEmpty is true, position indexes ChooseLinkMan.mList directly, so
						// only that list is cleared before the adapter is refreshed.
						ChooseLinkMan.mList.get(position).isCheck = false;
						ChooseLinkMan.mList.get(position).costCenterId = 0;
						ChooseLinkMan.mList.get(position).costCenterName = "";
						ChooseLinkMan.mList.get(position).chooseIdcName = "";
						ChooseLinkMan.mList.get(position).chooseIdcNo = "";
						for (int i = 0; i < ChooseLinkMan.mList.get(position).ids.size(); i++) {
							ChooseLinkMan.mList.get(position).ids.get(i).ischeck = false;
						}
						ChooseLinkMan.adapter.notifyDataSetChanged();
						return;
					}
					// Tapping an unchecked person follows the same rules in both branches. The
					// only difference is that isEmpty picks showLinkManDetails for mList positions
					// and showLinkManDetailsOfSearch for searcherList positions.
					if (ChooseLinkMan.isEmpty) {
						// With type 2, every checked person in ChooseLinkMan.mList is counted, and
						// once the count k reaches roomNumber a toast is shown instead of
						// selecting anyone. For example, with roomNumber 2 and two people checked,
						// k is 2 and the toast appears; with one checked, the details open.
						if (ChooseLinkMan.type == 2) {
							int k = 0;
							for (int i = 0; i < ChooseLinkMan.mList.size(); i++) {
								if (ChooseLinkMan.mList.get(i).isCheck) {
									k += 1;
								}
							}
							if (k >= ChooseLinkMan.roomNumber) {
								Toast.makeText(context,
										ChooseLinkMan.roomNumber + "间房只需添加" + ChooseLinkMan.roomNumber
												+ "个入住人",
										Toast.LENGTH_SHORT).show();
							} else {
								ChooseLinkMan.showLinkManDetails(position);
							}
						} else if (mList.get(position).ids.size() > 0) {
							ChooseLinkMan.showLinkManDetails(position);
						} else {
							ChooseLinkMan.goAddPerson(mList.get(position).nameCn, position, mList.get(position).phone);
						}
					} else {
						if (ChooseLinkMan.type == 2) {
							int k = 0;
							for (int i = 0; i < ChooseLinkMan.mList.size(); i++) {
								if (ChooseLinkMan.mList.get(i).isCheck) {
									k += 1;
								}
							}
							// As in the branch above, this count reads ChooseLinkMan.mList, so the
							// limit covers all checked people, not only the search results.
							if (k >= ChooseLinkMan.roomNumber) {
								Toast.makeText(context,
										ChooseLinkMan.roomNumber + "间房只需添加" + ChooseLinkMan.roomNumber
												+ "个入住人",
										Toast.LENGTH_SHORT).show();
							} else {
								ChooseLinkMan.showLinkManDetailsOfSearch(position);
							}
						} else if (mList.get(position).ids.size() > 0) {
							ChooseLinkMan.showLinkManDetailsOfSearch(position);
						} else {
							ChooseLinkMan.goAddPerson(mList.get(position).nameCn, position, mList.get(position).phone);
						}
					}
				}
			});
		} catch (Exception e) {
			// Exceptions are printed and swallowed, and the row is returned with whatever was
			// bound before the failure.
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Callback for the edit view, which receives the tapped row's position in this adapter's list.
	 */
	public interface EditListener {
		public void click(int position);
	}

	/**
	 * Replaces any earlier listener; passing null turns edit taps off.
	 */
	public void SetEditListener(EditListener editListener) {
		this.editListener = editListener;
	}

	/**
	 * Caches the row's child views so they are looked up only when the row is first inflated.
	 */
	class ViewHolder {
		TextView name, enName, phone, idcName1, idcName2, idcName3, idcNo1, idcNo2, idcNo3, edit;
		LinearLayout linear_mobile, linear1, linear2, linear3;
		ImageView imageView1;
	}
}
