/*
 * Parses the "images" extra as a JSON array of MajorImg objects into mList, then shows each
 * image's lLocation in a grid. The grid uses an anonymous adapter over that same list, and the
 * images are loaded with Universal Image Loader. mList is filled once in onCreate before the
 * adapter is set, so the grid is complete when first drawn.
 */
package com.galnovel.hotel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydevex.util.CommonUtil;
import com.galnovel.application.Apps;
import com.galnovel.bean.MajorImg;
import com.galnovel.compass.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * OLD hotel photo page: the "images" extra (the hotel's JSON image list) shown as a grid.
 */
public class HotelImages extends Activity implements View.OnClickListener {
	/**
	 * This list is shared between the parsing in onCreate and the grid adapter; the adapter reads
	 * it directly.
	 */
	private List<MajorImg> mList = new ArrayList<MajorImg>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hotelimages);
		CommonUtil.addAllActivity(this);
		LinearLayout left = (LinearLayout) findViewById(R.id.left);
		left.setOnClickListener(this);
		// If parsing throws, the entries parsed before the failure stay in mList and the grid
		// shows only those. A failure on the first entry, or an array that cannot be parsed,
		// leaves the grid empty.
		try {
			JSONArray array = new JSONArray(getIntent().getStringExtra("images"));
			for (int i = 0; i < array.length(); i++) {
				mList.add(MajorImg.createFromJson(array.getJSONObject(i)));
			}
		} catch (JSONException | NullPointerException e) {
			e.printStackTrace();
		}
		GridView gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(new BaseAdapter() {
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
				// Cells have no holder. The ImageView is looked up on every bind, and a reused
				// cell is given this position's lLocation.
				if (convertView == null) {
					convertView = LayoutInflater.from(HotelImages.this).inflate(R.layout.item_hotelimage, null);
				}
				ImageView imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
				// Apps.getOpint() is passed as the display options for this load.
				ImageLoader.getInstance().displayImage(mList.get(position).lLocation, imageView1, Apps.getOpint());
				return convertView;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		}
	}
}
