/*
 * Backs a ListView of miscellaneous trip items whose three fields are all typed in place, with no
 * dialogs or other screens. getView only recycles or inflates the row and binds it. Each
 * ViewHolder keeps one watcher per field, and those watchers copy the trimmed text into the Travel
 * the holder is currently bound to. Because the list is shared with the caller, the edited Travel
 * objects are themselves the result.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.galnovel.bean.Travel;
import com.galnovel.compass.R;

import java.util.List;

/**
 * 行程单-其他：每行编辑一项事务（事项名称、说明、价格）
 */
public class Paln4Adapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Travel> mList;

	public Paln4Adapter(Context context, List<Travel> mList) {
		this.mInflater = LayoutInflater.from(context);
		this.mList = mList;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_paln4, null);
			holder.mattersName = (EditText) convertView.findViewById(R.id.mattersName);
			holder.description = (EditText) convertView.findViewById(R.id.description);
			holder.totalPrice = (EditText) convertView.findViewById(R.id.totalPrice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All display and listener work lives in bind, so this is where a recycled row switches to
		// this position's Travel.
		holder.bind(mList.get(position));
		return convertView;
	}

	class ViewHolder {
		EditText mattersName, description, totalPrice;
		Travel travel;
		/**
		 * One watcher instance per field and per holder, kept final so bind removes the same
		 * object it added.
		 */
		private final TextWatcher nameWatcher = new Watcher() {
			@Override
			public void afterTextChanged(Editable s) {
				travel.mattersName = s.toString().trim();
			}
		};
		private final TextWatcher descriptionWatcher = new Watcher() {
			@Override
			public void afterTextChanged(Editable s) {
				travel.description = s.toString().trim();
			}
		};
		private final TextWatcher priceWatcher = new Watcher() {
			@Override
			public void afterTextChanged(Editable s) {
				travel.totalPrice = s.toString().trim();
			}
		};

		/** 输入写回当前行 */
		void bind(Travel t) {
			// All three watchers come off before any setText; otherwise filling a field would
			// write its text back into the Travel, and a null description would become an empty
			// string.
			mattersName.removeTextChangedListener(nameWatcher);
			description.removeTextChangedListener(descriptionWatcher);
			totalPrice.removeTextChangedListener(priceWatcher);
			travel = t;
			mattersName.setText(t.mattersName);
			description.setText(t.description);
			totalPrice.setText(t.totalPrice);
			// Reattached only after travel is set and the fields are filled, so only later typing
			// reaches this row's Travel.
			mattersName.addTextChangedListener(nameWatcher);
			description.addTextChangedListener(descriptionWatcher);
			totalPrice.addTextChangedListener(priceWatcher);
		}
	}

	abstract static class Watcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}
}
