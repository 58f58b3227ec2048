/*
 * Lists the user's frequent travellers fetched from the general-contacts endpoint, filters them by
 * a search box, and opens AddTravellerUser to add or edit entries. A refetch runs whenever that
 * screen returns data. Lists, views, adapter, context and dialogs are static so that the static
 * selectCommonUsers and the public delete can reach the live screen without an instance. initView
 * must therefore run before either of them. mList holds the full server result and searcherList
 * holds the current filter result. Whichever list is visible is handed to a newly built adapter
 * rather than changed in place. A successful delete triggers the same refetch.
 */
package com.braravel.newpage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.StatusBarCompat;
import com.braravel.adapter.TravellerUserAdapter;
import com.braravel.bean.CommonUsers;
import com.braravel.main.BaseActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TravellerUser extends BaseActivity {
	/**
	 * The full list from the last successful fetch. It is cleared and refilled each time, and
	 * unmatched search results never remove entries from it.
	 */
	private static ArrayList<CommonUsers> mList;
	private static Context context;
	private LinearLayout addTravellerUser;
	private static ListView listView1;
	/**
	 * Public and static, so code outside this class can read the edit mode. Row taps are ignored
	 * while it is true.
	 */
	public static boolean isEdit;
	private static Dialog LoadingDialog;
	private static EditText editText1;
	/**
	 * The subset matching the search text. While the box is non-empty, list positions index into
	 * this list and not into mList.
	 */
	private static ArrayList<CommonUsers> searcherList;
	private static TravellerUserAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main));
		setContentView(R.layout.new_travelleruser);
		initView();
		// Reset on each creation because the static flag would otherwise carry over from an
		// earlier instance of this screen.
		isEdit=false;
		// The loading dialog and the fetch run only when this check returns true.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			LoadingDialog.show();
			selectCommonUsers();
		}
	}

	private void initView() {
		CommonUtil.addAllActivity(this);
		context=this;
		LoadingDialog=Apps.createLoadingDialog(context, "加载中");
		setTitle("常用旅客");
		setRightResource("编辑");
		mList=new ArrayList<CommonUsers>();
		searcherList=new ArrayList<CommonUsers>();
		editText1=(EditText) findViewById(R.id.editText1);
		addTravellerUser=(LinearLayout) findViewById(R.id.addTravellerUser);
		listView1=(ListView) findViewById(R.id.listView1);
		addTravellerUser.setOnClickListener(this);
			adapter=new TravellerUserAdapter(context,mList);
			listView1.setAdapter(adapter);
			listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The tapped position is looked up in searcherList or mList, matching
					// whichever adapter the search text selected. The contact goes out as JSON
					// with request code 10, which onActivityResult handles.
					if (!isEdit) {
						if (StringUtils.hasText(editText1.getText().toString().trim())) {
							Intent intent=new Intent(context,AddTravellerUser.class);
							intent.putExtra("isAdd", false);
							// Edit launches send type 4 with isAdd false, while the add launch in
							// onClick sends type 5 with isAdd true.
							intent.putExtra("type", 4);
							intent.putExtra("from_my","0");
							intent.putExtra("position", position);
							intent.putExtra("json", searcherList.get(position).toJson().toString());
							startActivityForResult(intent, 10);
						}else{
							Intent intent=new Intent(context,AddTravellerUser.class);
							intent.putExtra("isAdd", false);
							intent.putExtra("type", 4);
							intent.putExtra("from_my","0");
							intent.putExtra("position", position);
							intent.putExtra("json", mList.get(position).toJson().toString());
							startActivityForResult(intent, 10);
						}
					}
				}
			});
		editText1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// A contact matches if nameCn contains the trimmed text; otherwise, if both
				// firstName and lastName are set, their concatenation is checked against the
				// upper-cased text. For example, typing "gsa" becomes "GSA", which matches
				// firstName "ZHANG" plus lastName "SAN" as "ZHANGSAN". Only the query is
				// upper-cased.
				if (StringUtils.hasText(editText1.getText().toString().trim())) {
					searcherList.clear();
					for(int i=0;i<mList.size();i++){
						if (mList.get(i).nameCn.contains(editText1.getText().toString().trim())) {
							searcherList.add(mList.get(i));
						}else if (StringUtils.hasText(mList.get(i).firstName)&&StringUtils.hasText(mList.get(i).lastName)) {
							if ((mList.get(i).firstName+mList.get(i).lastName).contains(editText1.getText().toString()
									.toUpperCase().trim())) {
								searcherList.add(mList.get(i));
							}
						}
					}
					// A new adapter is built on each edit so the list shows exactly the filtered
					// subset. Clearing the box switches back to mList.
					adapter=new TravellerUserAdapter(context,searcherList);
					listView1.setAdapter(adapter);
				}else {
					adapter=new TravellerUserAdapter(context,mList);
					listView1.setAdapter(adapter);
				}
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results that carry data are handled, and the result code is not checked. Both the
		// add (100) and edit (10) returns refetch without showing the loading dialog.
		if (data!=null) {
			switch (requestCode) {
			case 100://新增常用旅客
				if (NetUtils.isNetworkErrThenShowMsg()) {
					selectCommonUsers();
				}
				break;
			case 10://编辑后保存
				if (NetUtils.isNetworkErrThenShowMsg()) {
					selectCommonUsers();
				}
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onRightLeft(View v) {
		super.onRightLeft(v);
		if (isEdit) {
			isEdit=false;
			setRightResource("编辑");
		}else{
			setRightResource("完成");
			isEdit=true;
		}
		// Rebinds the visible rows after the mode change. The adapter field always holds the
		// adapter currently set on the list.
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId()==R.id.addTravellerUser) {
			Intent intent=new Intent(context,AddTravellerUser.class);
			intent.putExtra("isAdd", true);
			intent.putExtra("type", 5);
			intent.putExtra("from_my", "0");
			// Passes the full list, not the filtered one, to the add screen.
			intent.putExtra("peopleList", mList);
			startActivityForResult(intent, 100);
		}
	}

	/**
	 * Sends an async GET with the same five headers that delete uses. Only onCreate and delete
	 * show LoadingDialog before calling this, and every callback path dismisses it with a null
	 * check.
	 */
	private static void selectCommonUsers(){
		AsyncHttpClient client=new AsyncHttpClient();
		String url= Port.URL+"general-contacts/app";
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type",Apps.ContentType);
		client.addHeader("User-Agent",Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler(){
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
				if (errorResponse != null) {
					try {
						JSONObject object = new JSONObject(errorResponse.toString());
						// Session expiry is recognised only by an exact match on the customMsg
						// text. The user is then sent to LoginActivity and every activity
						// registered through CommonUtil is finished.
						if (object.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))){
							Toast.makeText(context, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(context,LoginActivity.class);
							context.startActivity(intent);
							CommonUtil.finishActivity(CommonUtil.allActivityList);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
				// A non-JSON failure body is only printed, and no message is shown to the user.
				System.out.println(responseString);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					System.out.println(response.toString());
					JSONObject object=new JSONObject(response.toString());
					// When success is false, only customMsg is shown and the current list stays as
					// it was.
					if (object.getBoolean("success")) {
						JSONArray array=object.getJSONArray("results");
						mList.clear();
						for(int i=0;i<array.length();i++){
							JSONObject json=array.getJSONObject(i);
							CommonUsers users=CommonUsers.createFromJson(json);
							mList.add(users);
						}
						// Reapplies the current search so the refreshed list agrees with the box.
						// Here the two tests are separate ifs, so a contact that matches both its
						// Chinese and its English name is added to searcherList twice.
						if (StringUtils.hasText(editText1.getText().toString().trim())) {
							searcherList.clear();
							for(int i=0;i<mList.size();i++){
								if (mList.get(i).nameCn.contains(editText1.getText().toString().trim())) {
									searcherList.add(mList.get(i));
								}
								if (StringUtils.hasText(mList.get(i).firstName)&&StringUtils.hasText(mList.get(i).lastName)) {
									if ((mList.get(i).firstName+mList.get(i).lastName).contains(editText1.getText().toString()
											.toUpperCase().trim())) {
										searcherList.add(mList.get(i));
									}
								}
							}
							adapter=new TravellerUserAdapter(context,searcherList);
							listView1.setAdapter(adapter);
						}else {
							adapter=new TravellerUserAdapter(context,mList);
							listView1.setAdapter(adapter);
						}
					}else {
						Toast.makeText(context, object.getString("customMsg"), Toast.LENGTH_SHORT).show();
					}
					
					// Dismissed on both branches and again in the catch, so a malformed body does
					// not leave the dialog on screen.
					if (LoadingDialog != null) {
						LoadingDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (LoadingDialog != null) {
						LoadingDialog.dismiss();
					}
				}
			}
		});
	}
	/**
	 * Kept separate from LoadingDialog so the refetch after a delete can show its own dialog.
	 */
	private static Dialog deleteDialog;
	/**
	 * Sends a DELETE to v2/base/general-contacts/ followed by the id as given. It uses the static
	 * context, so initView must already have run.
	 */
	public static void delete(String id){
		deleteDialog = Apps.createLoadingDialog(context, "删除中");
		deleteDialog.show();
		AsyncHttpClient client=new AsyncHttpClient();
		String url=Port.URL+"v2/base/general-contacts/"+id;
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type",Apps.ContentType);
		client.addHeader("User-Agent",Apps.getUserAgent());
		client.delete(context, url, new JsonHttpResponseHandler(){
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (deleteDialog != null) {
					deleteDialog.dismiss();
				}
				// Both failure overloads dismiss the dialog and show the same toast asking the
				// user to delete again.
				CommonUtil.showShortToast(context, "删除失败，请重新删除");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if (deleteDialog != null) {
					deleteDialog.dismiss();
				}
				CommonUtil.showShortToast(context, "删除失败，请重新删除");
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (deleteDialog != null) {
					deleteDialog.dismiss();
				}
				try {
					JSONObject object=new JSONObject(response.toString());
					// On success the list is refetched with the loading dialog shown. Otherwise
					// customMsg is shown in preference to msg, and nothing is shown if neither
					// field is present.
					if (object.getBoolean("success")) {
						if (NetUtils.isNetworkErrThenShowMsg()) {
							LoadingDialog.show();
							selectCommonUsers();
						}
					}else {
						if (object.has("customMsg")) {
							Toast.makeText(context, object.getString("customMsg"), Toast.LENGTH_SHORT).show();
						}else if (object.has("msg")) {
							Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
