/*
 * Shows a letter-sectioned list of Employee rows, each with a tick, and keeps the static lists of
 * ChooseBoardPersonActivity in step as rows are ticked. getSectionForPosition and
 * getPositionForSection decide which rows carry a letter header. getView binds the name, tick
 * state and cbzx text, and its tick listener adds entries to or removes them from
 * ChooseBoardPersonActivity.chooseList. showPop opens a bottom popup of entries copied from
 * ChooseBoardPersonActivity.bList; picking one writes its costCenterName and costCenterId into
 * cbzx and cbzxId. After each change the activity's static adapter is refreshed and getPerson is
 * called, so those statics must be set up before any row is clicked.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galnovel.application.Apps;
import com.galnovel.bean.ChengBenZhongXing;
import com.galnovel.bean.Employee;
import com.galnovel.compass.ChooseBoardPersonActivity;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

public class BoardingPersonAdapter extends BaseAdapter implements SectionIndexer {
	private List<Employee> list = null;
	private List<ChengBenZhongXing> cList;
	private Context mContext;
	/**
	 * Holds the most recent popup from showPop. It is null until the first popup opens, which is
	 * why every dismiss checks it first.
	 */
	private PopupWindow mPopupWindow = null;

	public BoardingPersonAdapter(Context context, List<Employee> list) {
		this.mContext = context;
		this.list = list;
	}

	/**
	 * Replaces the list by reference and redraws. Section headers are recomputed from the new list
	 * on the next bind.
	 */
	public void updateListView(List<Employee> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, final ViewGroup parent) {
		ViewHolder viewHolder;
		final Employee mContent = list.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_lianxiren, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.textView1 = (TextView) view.findViewById(R.id.textView1);
			viewHolder.textView2 = (TextView) view.findViewById(R.id.textView2);
			viewHolder.imageView1 = (ImageView) view.findViewById(R.id.imageView1);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		// A header letter shows only on the first row of its section; e.g. sortLetters A, A, B
		// gives headers on rows 0 and 2. Rows that share a letter must be adjacent for the header
		// to group them.
		if (position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.sortLetters);
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		// flag marks a ticked row. A ticked row gets the lv_gou icon and shows its cbzx in
		// textView1, or shows textView2 instead when cbzx is null or empty.
		if (mContent.flag) {
			viewHolder.imageView1.setBackgroundResource(R.drawable.lv_gou);
			if (list.get(position).cbzx != null && !list.get(position).cbzx.equals("")) {
				viewHolder.textView2.setVisibility(View.GONE);
				viewHolder.textView1.setText(list.get(position).cbzx);
				viewHolder.textView1.setVisibility(View.VISIBLE);
			} else {
				viewHolder.textView2.setVisibility(View.VISIBLE);
				viewHolder.textView1.setVisibility(View.GONE);
			}
		} else {
			viewHolder.imageView1.setBackgroundResource(R.drawable.lv_ungou);
			viewHolder.textView2.setVisibility(View.GONE);
			viewHolder.textView1.setVisibility(View.GONE);
		}
		// This runs after the tick branch, so textView2's final visibility depends only on
		// isCostCenterNullable: hidden when that is true, shown on every row when it is false.
		if (Apps.isCostCenterNullable) {
			viewHolder.textView2.setVisibility(View.GONE);
		} else {
			viewHolder.textView2.setVisibility(View.VISIBLE);
		}
		// Listeners are set on each bind because they capture position, and a recycled row must
		// point at its new position. Both text views open the same popup.
		viewHolder.textView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPop(position);
			}
		});
		viewHolder.textView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPop(position);
			}
		});
		// idcType 0 shows the bare name, and 1 to 10 append a document label in parentheses, e.g.
		// 2 gives nameCn followed by (护照). Any other value sets no title, so a recycled row keeps
		// its previous text.
		if (list.get(position).idcType == 0) {
			viewHolder.tvTitle.setText(list.get(position).nameCn);
		} else {
			switch (list.get(position).idcType) {
			case 1:
				viewHolder.tvTitle.setText(list.get(position).nameCn + "(身份证" + ")");
				break;
			case 2:
				viewHolder.tvTitle.setText(list.get(position).nameCn + "(护照" + ")");
				break;
			case 3:
				viewHolder.tvTitle.setText(list.get(position).nameCn + "(港澳通行证" + ")");
				break;
			case 4:
				viewHolder.tvTitle.setText(list.get(position).nameCn + "(台湾通行证" + ")");
				break;
			case 5:
				viewHolder.tvTitle.setText(list.get(position).nameCn + "(台胞证" + ")");
				break;
			case 6:
				viewHolder.tvTitle.setText(list.get(position).nameCn + "(回乡证" + ")");
				break;
			case 7:
				viewHolder.tvTitle.setText(list.get(position).nameCn + "(军人证" + ")");
				break;
			case 8:
				viewHolder.tvTitle.setText(list.get(position).nameCn + "(户口簿" + ")");
				break;
			case 9:
				viewHolder.tvTitle.setText(list.get(position).nameCn + "(出生证" + ")");
				break;
			case 10:
				viewHolder.tvTitle.setText(list.get(position).nameCn + "(其他" + ")");
				break;
			}
		}
		// Toggles the row's tick. pList, pList1 and pList2 are indexed by this adapter's position,
		// so they must line up with list. pList is used when isBumen is set; otherwise leftORright
		// picks pList1 or pList2.
		viewHolder.imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (list.get(position).flag) {
						// An entry is removed from chooseList only when isCostCenterNullable is
						// true; in either case the tick is cleared.
						if (Apps.isCostCenterNullable) {
							if (ChooseBoardPersonActivity.leftORright) {
								ChooseBoardPersonActivity.chooseList.remove(ChooseBoardPersonActivity.isBumen ? ChooseBoardPersonActivity.pList.get(position) : ChooseBoardPersonActivity.pList1.get(position));
							} else {
								ChooseBoardPersonActivity.chooseList.remove(ChooseBoardPersonActivity.isBumen ? ChooseBoardPersonActivity.pList.get(position) : ChooseBoardPersonActivity.pList2.get(position));
							}
						}
						list.get(position).flag = false;
					} else {
						// Adding to chooseList uses the same choice of source list as the removal
						// above.
						if (Apps.isCostCenterNullable) {
							if (ChooseBoardPersonActivity.leftORright) {
								if (ChooseBoardPersonActivity.isBumen) {
									ChooseBoardPersonActivity.chooseList.add(ChooseBoardPersonActivity.pList.get(position));
								} else {
									ChooseBoardPersonActivity.chooseList.add(ChooseBoardPersonActivity.pList1.get(position));
								}
							} else {
								if (ChooseBoardPersonActivity.isBumen) {
									ChooseBoardPersonActivity.chooseList.add(ChooseBoardPersonActivity.pList.get(position));
								} else {
									ChooseBoardPersonActivity.chooseList.add(ChooseBoardPersonActivity.pList2.get(position));
								}
							}
						} else {
							if (ChooseBoardPersonActivity.leftORright) {
								if (ChooseBoardPersonActivity.isBumen) {
									ChooseBoardPersonActivity.chooseList.add(ChooseBoardPersonActivity.pList.get(position));
								} else {
									ChooseBoardPersonActivity.chooseList.add(ChooseBoardPersonActivity.pList1.get(position));
								}
							} else {
								if (ChooseBoardPersonActivity.isBumen) {
									ChooseBoardPersonActivity.chooseList.add(ChooseBoardPersonActivity.pList.get(position));
								} else {
									ChooseBoardPersonActivity.chooseList.add(ChooseBoardPersonActivity.pList2.get(position));
								}
							}
						}
						list.get(position).flag = true;
					}
					// Refreshes the activity's list and recomputes its selection through
					// getPerson. Any exception in the toggle is caught and printed, so it does not
					// propagate out of the click.
					ChooseBoardPersonActivity.adapter.notifyDataSetChanged();
					ChooseBoardPersonActivity.getPerson();
					if (null != mPopupWindow) {
						mPopupWindow.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return view;

	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		TextView textView1;
		TextView textView2;
		ImageView imageView1;
	}

	/**
	 * Uses the raw first char of sortLetters as the section number, e.g. "B" gives 66. A null or
	 * empty sortLetters throws here.
	 */
	@Override
	public int getSectionForPosition(int position) {
		return list.get(position).sortLetters.charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Scans linearly for the first row whose uppercased first letter equals section, returning -1
	 * when none matches. getView calls it for every bound row, so the cost grows with the length
	 * of the list.
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).sortLetters;
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Takes the first non-blank character, uppercased, and returns it if it is A to Z, otherwise
	 * "#"; e.g. " li" gives "L" and "3a" gives "#". An empty or blank string makes substring
	 * throw.
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	private void showPop(final int pos) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popwindow_chengbenzhongxin, null);
		// Full width, content height, anchored at the bottom of ChooseBoardPersonActivity.main.
		mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.AnimBottom);
		mPopupWindow.showAtLocation(ChooseBoardPersonActivity.main, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		// 设置PopupWindow弹出窗体可点击
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击窗体外边窗体消失
		mPopupWindow.setOutsideTouchable(true);
		// A new list filled from bList when the popup opens. Item clicks index this copy, which is
		// also the list ChengBenAdapter shows, so each index matches the entry on screen.
		cList = new ArrayList<>();
		cList.addAll(ChooseBoardPersonActivity.bList);
		TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
		TextView textView2 = (TextView) layout.findViewById(R.id.textView2);
		ListView listView = (ListView) layout.findViewById(R.id.listView_pop);
		View view = layout.findViewById(R.id.view);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
				// leftORright decides whether pList1 or pList2 is edited. pos is the row that
				// opened the popup and must index the same person in that list.
				if (ChooseBoardPersonActivity.leftORright) {
					if (ChooseBoardPersonActivity.pList1.get(pos).cbzx != null && !ChooseBoardPersonActivity.pList1.get(pos).cbzx.equals("")) {
						ChooseBoardPersonActivity.pList1.get(pos).cbzx = cList.get(index).costCenterName;
						ChooseBoardPersonActivity.pList1.get(pos).cbzxId = cList.get(index).costCenterId;
					} else {
						ChooseBoardPersonActivity.pList1.get(pos).cbzx = cList.get(index).costCenterName;
						ChooseBoardPersonActivity.pList1.get(pos).cbzxId = cList.get(index).costCenterId;
					}
					// Also fills every ticked row that still lacks cbzx with the same choice; e.g.
					// with rows 0 and 3 ticked and row 3 empty, picking an entry for row 0 gives
					// row 3 that name and id too. Rows that already have a value keep it.
					for (int i = 0; i < ChooseBoardPersonActivity.pList1.size(); i++) {
						if (ChooseBoardPersonActivity.pList1.get(i).flag) {
							if (ChooseBoardPersonActivity.pList1.get(i).cbzx == null || ChooseBoardPersonActivity.pList1.get(i).cbzx.equals("")) {
								ChooseBoardPersonActivity.pList1.get(i).cbzx = cList.get(index).costCenterName;
								ChooseBoardPersonActivity.pList1.get(i).cbzxId = cList.get(index).costCenterId;
							}
						}
					}
				} else {
					if (ChooseBoardPersonActivity.pList2.get(pos).cbzx != null && !ChooseBoardPersonActivity.pList2.get(pos).cbzx.equals("")) {
						ChooseBoardPersonActivity.pList2.get(pos).cbzx = cList.get(index).costCenterName;
						ChooseBoardPersonActivity.pList2.get(pos).cbzxId = cList.get(index).costCenterId;
					} else {
						ChooseBoardPersonActivity.pList2.get(pos).cbzx = cList.get(index).costCenterName;
						ChooseBoardPersonActivity.pList2.get(pos).cbzxId = cList.get(index).costCenterId;
					}
					for (int i = 0; i < ChooseBoardPersonActivity.pList2.size(); i++) {
						if (ChooseBoardPersonActivity.pList2.get(i).flag) {
							if (ChooseBoardPersonActivity.pList2.get(i).cbzx == null || ChooseBoardPersonActivity.pList2.get(i).cbzx.equals("")) {
								ChooseBoardPersonActivity.pList2.get(i).cbzx = cList.get(index).costCenterName;
								ChooseBoardPersonActivity.pList2.get(i).cbzxId = cList.get(index).costCenterId;
							}
						}
					}
				}
				// When a cost centre is required, the person is added to chooseList here, after
				// one has been picked. The source list is chosen the same way as in the tick
				// listener.
				if (!Apps.isCostCenterNullable) {
					if (ChooseBoardPersonActivity.leftORright) {
						if (ChooseBoardPersonActivity.isBumen) {
							ChooseBoardPersonActivity.chooseList.add(ChooseBoardPersonActivity.pList.get(pos));
						} else {
							ChooseBoardPersonActivity.chooseList.add(ChooseBoardPersonActivity.pList1.get(pos));
						}
					} else {
						if (ChooseBoardPersonActivity.isBumen) {
							ChooseBoardPersonActivity.chooseList.add(ChooseBoardPersonActivity.pList.get(pos));
						} else {
							ChooseBoardPersonActivity.chooseList.add(ChooseBoardPersonActivity.pList2.get(pos));
						}
					}
				}
				// Same refresh as the tick listener, after which the popup closes.
				ChooseBoardPersonActivity.adapter.notifyDataSetChanged();
				ChooseBoardPersonActivity.getPerson();
				if (null != mPopupWindow) {
					mPopupWindow.dismiss();
				}
			}
		});
		listView.setAdapter(new ChengBenAdapter(mContext, cList));
		// The backdrop view and both text views only close the popup; they change no row.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != mPopupWindow) {
					mPopupWindow.dismiss();
				}
			}
		});
		textView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != mPopupWindow) {
					mPopupWindow.dismiss();
				}
			}
		});
		textView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != mPopupWindow) {
					mPopupWindow.dismiss();
				}
			}
		});
	}

}
