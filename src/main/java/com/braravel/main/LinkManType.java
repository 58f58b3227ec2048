/*
 * Lets the user pick an identity-document type from a list, then returns its numeric code as the
 * "idcType" extra with result code 14 and finishes. The "type" extra chooses between the full
 * ten-entry list and, when it is 3, a shorter four-entry list.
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

import com.cydevex.util.CommonUtil;
import com.braravel.adapter.LinkManTypeAdapter;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

public class LinkManType extends Activity {

	private Context context;
	private ListView listView1;
	private List<String> mList;
	private LinkManTypeAdapter adapter;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_kylin_linkmantype);

		CommonUtil.addAllActivity(LinkManType.this);

		mList = new ArrayList<String>();

		context = this;

		listView1 = (ListView) findViewById(R.id.listView1);

		init();
	}

	private void init() {
		try {
			// A missing "type" extra gives 1, which selects the full list.
			type = getIntent().getIntExtra("type", 1);
		} catch (Exception e) {
		}

		mList.add("身份证");
		mList.add("护照");
		mList.add("港澳通行证");
		if (type != 3) {
			mList.add("台湾通行证");
		}
		mList.add("台胞证");
		if (type != 3) {
			mList.add("回乡证");
			mList.add("军人证");
			mList.add("户口簿");
			mList.add("出生证");
			mList.add("其他");
		}

		adapter = new LinkManTypeAdapter(context, mList);
		listView1.setAdapter(adapter);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					// The result reuses the intent that started this screen, so its original
					// extras, including "type", go back to the caller along with idcType.
					Intent intent = getIntent();
					// With type 3, position 3 is the 台胞证 entry and maps to 5, its code in the full
					// list; positions 0 to 2 map to 1 to 3. In the full list each position maps to
					// position + 1, so positions 0 to 9 give codes 1 to 10.
					if (type == 3) {
						// 港澳台证件类型
						if (position == 3) {
							//台胞证
							intent.putExtra("idcType", position + 2);
						} else {
							intent.putExtra("idcType", position + 1);
						}
					} else {
						intent.putExtra("idcType", position + 1);
					}
					LinkManType.this.setResult(14, intent);
					LinkManType.this.finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
