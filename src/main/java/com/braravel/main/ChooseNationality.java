/*
 * Shows a fixed list of four regions and returns the picked one's two-letter code to the calling
 * activity. onCreate sets the layout and list view. init then fills the list, binds it through the
 * adapter and registers the click handler. The handler writes the code into the launching intent
 * as "nationalityName", sets result code 15 and finishes.
 */
package com.braravel.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevex.util.CommonUtil;
import com.braravel.adapter.LinkManTypeAdapter;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseNationality extends Activity {
	private List<String> mList;
	private ListView listView1;
	private Context context;
	private LinkManTypeAdapter adapter;
	private TextView textView1;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_kylin_linkmantype);
		CommonUtil.addAllActivity(this);
		mList = new ArrayList<String>();
		context = this;
		listView1 = (ListView) findViewById(R.id.listView1);
		init();
	}

	private void init() {
		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setText("请选择国籍");
		try {
			type = getIntent().getIntExtra("type", 1);
		} catch (Exception e) {

		}
		// The order of these entries must match the switch cases below, because the click handler
		// maps list position, not the row text, to the code.
		mList.add("中国大陆 CN  China");
		mList.add("中国香港 HK  HongKong");
		mList.add("中国澳门 MO  Macau");
		mList.add("中国台湾 TW  Taisan");
		adapter = new LinkManTypeAdapter(context, mList);
		listView1.setAdapter(adapter);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					Intent intent = getIntent();
					// Positions 0 to 3 map to CN, HK, MO and TW; any other position leaves the
					// extra unset but still returns result 15.
					switch (position) {
					case 0:
						intent.putExtra("nationalityName", "CN");
						break;
					case 1:
						intent.putExtra("nationalityName", "HK");
						break;
					case 2:
						intent.putExtra("nationalityName", "MO");
						break;
					case 3:
						intent.putExtra("nationalityName", "TW");
						break;
					default:
						break;
					}
					// The caller gets back the same intent that started this screen, with the
					// extra added, under result code 15.
					ChooseNationality.this.setResult(15, intent);
					ChooseNationality.this.finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
