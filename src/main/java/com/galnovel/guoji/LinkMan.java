/*
 * Lets the user pick up to nine people from two lists: common contacts on the left tab, loaded
 * from general-contacts/app, and company employees on the right tab, loaded from users/appUser.
 * Taps on listView1 toggle a bean's flag and add it to or remove it from the static choose list.
 * showChoose then sorts choose by cbid and groups it by cbzx into choose_show, which listView2
 * shows. Confirming through textView5 returns the chosen beans as a JSON array string under "json"
 * with result code 11. Both loading requests send the same headers, and when the server reports a
 * login timeout they open LoginActivity and finish the registered activities.
 */
package com.galnovel.guoji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.cityjson.CharacterParser;
import com.galnovel.compass.AddBoardingPersonActivity;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 乘机人/入住人选择
 */
public class LinkMan extends Activity implements View.OnClickListener {
	private LinearLayout left, right, left_linkman, right_linkman, lieanr_head;
	private TextView textView4, choose_bumen, title;
	private TextView textView5;
	private View view1, view2;
	private LinkManAdapter adapter;
	private CharacterParser characterParser;
	private PinyinComparatorGuoji pinyinComparator;
	/**
	 * Chosen people, kept in cbid order once showChoose has run; public static, so it belongs to
	 * the class and each onCreate replaces it with a new empty list.
	 */
	public static List<LinkMenBean> choose;
	/**
	 * Groups built from choose by showChoose; chooseAdapter on listView2 renders these groups.
	 */
	public static List<ChengBenCenter> choose_show;
	public static LinkManChooseAdapter chooseAdapter;
	private List<LinkMenBean> right_list;
	private List<LinkMenBean> left_list;
	public static ListView listView1, listView2;
	/**
	 * True while the common-contact tab is shown and false on the employee tab; it picks the list
	 * a tap acts on and whether removeChoose matches on id or userId.
	 */
	private boolean leftORright = true;
	private Context context;
	/**
	 * Stays true only until the first onResume, which follows onCreate, so that resume does not
	 * repeat the request onCreate already sent.
	 */
	private boolean flag = true;
	public static boolean isBumen, isPlane;
	/**
	 * Shown in onCreate before the requests; only selectCommonUsers dismisses it, on failure or
	 * after a parsed response.
	 */
	private Dialog LoadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_linkman);
		CommonUtil.addAllActivity(this);
		context = LinkMan.this;
		LoadingDialog = Apps.createLoadingDialog(this, "加载中");
		left_list = new ArrayList<LinkMenBean>();
		right_list = new ArrayList<LinkMenBean>();
		choose = new ArrayList<LinkMenBean>();
		choose_show = new ArrayList<ChengBenCenter>();
		initView();
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparatorGuoji();
		// Both requests are sent only when NetUtils.isNetworkErrThenShowMsg() returns true;
		// otherwise both lists stay empty.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			LoadingDialog.show();
			// The two requests run concurrently and neither waits for the other; only the
			// common-contact response sets an adapter.
			selectCommonUsers();
			getappUser();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (flag) {
			flag = false;
		} else {
			// Later resumes, for example after returning from AddBoardingPersonActivity, reload
			// the common contacts so a newly added person appears; employees are not reloaded.
			if (NetUtils.isNetworkErrThenShowMsg()) {
				selectCommonUsers();
			}
		}
	}

	private void initView() {
		try {
			// Defaults to true, so an intent without the extra opens the passenger variant of the
			// title.
			isPlane = this.getIntent().getBooleanExtra("isPlane", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		title = (TextView) findViewById(R.id.title);
		if (isPlane) {
			title.setText("添加乘机人");
		} else {
			title.setText("添加入住人");
		}
		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		left = (LinearLayout) findViewById(R.id.left);
		left.setOnClickListener(this);
		right = (LinearLayout) findViewById(R.id.right);
		right.setOnClickListener(this);
		choose_bumen = (TextView) findViewById(R.id.choose_bumen);
		left_linkman = (LinearLayout) findViewById(R.id.left_linkman);
		right_linkman = (LinearLayout) findViewById(R.id.right_linkman);
		lieanr_head = (LinearLayout) findViewById(R.id.lieanr_head);
		listView1 = (ListView) findViewById(R.id.listView1);
		listView2 = (ListView) findViewById(R.id.listView2);
		// Same view id as choose_bumen, so textView4 and choose_bumen refer to one view.
		textView4 = (TextView) findViewById(R.id.choose_bumen);
		textView5 = (TextView) findViewById(R.id.textView5);
		left_linkman.setOnClickListener(this);
		right_linkman.setOnClickListener(this);
		choose_bumen.setOnClickListener(this);
		textView5.setOnClickListener(this);
		// The adapter holds choose_show itself, so showChoose must refill that same list object
		// rather than replace it.
		chooseAdapter = new LinkManChooseAdapter(context, choose_show);
		listView2.setAdapter(chooseAdapter);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				// At nine or more chosen entries the tap only shows the toast; nothing is added or
				// removed.
				if (choose.size() >= 9) {
					Toast.makeText(context, "最多添加9位乘机人", Toast.LENGTH_SHORT).show();
				} else {
					// Left rows are common contacts matched by id and right rows are employees
					// matched by userId; flag is kept in step with membership in choose.
					if (leftORright) {
						if (left_list.get(position).flag) {
							left_list.get(position).flag = false;
							removeChoose(left_list.get(position).id);
						} else {
							choose.add(left_list.get(position));
							left_list.get(position).flag = true;
						}
					} else {
						if (right_list.get(position).flag) {
							right_list.get(position).flag = false;
							removeChoose(right_list.get(position).userId);
						} else {
							choose.add(right_list.get(position));
							right_list.get(position).flag = true;
						}
					}
					// adapter is the one set for the current tab, so this refreshes the visible
					// list before the grouped view is rebuilt.
					adapter.notifyDataSetChanged();
					showChoose();
				}
			}
		});
	}

	// 更新前端显示
	private void showChoose() {
		// Sorts by cbid ascending so that entries sharing a cost centre become adjacent before
		// grouping.
		Collections.sort(choose, new Comparator<LinkMenBean>() {
			@Override
			public int compare(LinkMenBean o1, LinkMenBean o2) {
				if (o1.cbid > o2.cbid) {
					return 1;
				} else if (o1.cbid == o2.cbid) {
					return 0;
				} else {
					return -1;
				}
			}
		});
		// Rebuilt from scratch: the first entry opens a group, and each later entry joins the last
		// group when its cbzx equals the previous entry's, or else opens a new group. Example:
		// (cbid, cbzx) pairs (2,B), (1,A), (1,A) sort to A, A, B and give two groups, A with two
		// people and B with one.
		choose_show.clear();
		for (int i = 0; i < choose.size(); i++) {
			if (i == 0) {
				ChengBenCenter chenCenter = new ChengBenCenter();
				chenCenter.cbzx = choose.get(i).cbzx;
				chenCenter.links.add(choose.get(i));
				choose_show.add(chenCenter);
				continue;
			}
			if (!choose.get(i).cbzx.equals(choose.get(i - 1).cbzx)) {
				ChengBenCenter chenCenter = new ChengBenCenter();
				chenCenter.cbzx = choose.get(i).cbzx;
				chenCenter.links.add(choose.get(i));
				choose_show.add(chenCenter);
			} else {
				choose_show.get(choose_show.size() - 1).cbzx = choose.get(i).cbzx;
				choose_show.get(choose_show.size() - 1).links
						.add(choose.get(i));
			}
		}
		// The header above listView2 is visible only while something is chosen.
		if (choose_show.size() > 0) {
			lieanr_head.setVisibility(View.VISIBLE);
		} else {
			lieanr_head.setVisibility(View.GONE);
		}
		chooseAdapter.notifyDataSetChanged();
	}

	/**
	 * Removes only the first match, and the key it compares depends on the active tab, so it must
	 * be called while leftORright still names the tab the row came from.
	 */
	private void removeChoose(String id) {
		if (leftORright) {
			for (int i = 0; i < choose.size(); i++) {
				if (id.equals(choose.get(i).id)) {
					choose.remove(i);
					break;
				}
			}
		} else {
			for (int i = 0; i < choose.size(); i++) {
				if (id.equals(choose.get(i).userId)) {
					choose.remove(i);
					break;
				}
			}
		}
	}

	/**
	 * Compares only against id; selectCommonUsers uses it to restore flags on freshly parsed
	 * common contacts. A null id is never reported as chosen.
	 */
	private boolean isChosen(String id) {
		for (int i = 0; i < choose.size(); i++) {
			if (id != null && id.equals(choose.get(i).id)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.right:
			// 跳转到新增常用人页面
			Intent intents = new Intent(context, AddBoardingPersonActivity.class);
			startActivity(intents);
			break;
		case R.id.left_linkman:
			// Switching tabs builds a new adapter over the kept list, so flags set earlier still
			// show.
			isBumen = false;
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			textView4.setVisibility(View.GONE);
			leftORright = true;
			adapter = new LinkManAdapter(context, left_list);
			listView1.setAdapter(adapter);
			Apps.setListViewHeightBasedOnChildren(listView1);
			break;
		case R.id.right_linkman:
			isBumen = false;
			// textView4 is choose_bumen, so the employee tab shows the department prompt that the
			// common-contact tab hides.
			textView4.setText("请选择部门");
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			textView4.setVisibility(View.VISIBLE);
			leftORright = false;
			adapter = new LinkManAdapter(context, right_list);
			listView1.setAdapter(adapter);
			Apps.setListViewHeightBasedOnChildren(listView1);
			break;
		case R.id.textView5:
			// Reuses the intent that started this activity as the result carrier. An empty
			// selection still returns "[]".
			Intent intent = this.getIntent();
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < choose.size(); i++) {
				jsonArray.put(choose.get(i).toJson());
			}
			intent.putExtra("json", jsonArray.toString());
			setResult(11, intent);
			finish();
			break;
		}
	}

	// 查询企业员工接口
	private void getappUser() {
		// Unlike selectCommonUsers, this client keeps the library's default timeout.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "users/appUser";
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// Only a body whose customMsg equals the login-timeout text triggers re-login;
				// other failures are not handled here.
				if (errorResponse != null) {
					try {
						JSONObject object = new JSONObject(
								errorResponse.toString());
						if (object.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录"
									.equals(object.getString("customMsg"))) {
								Toast.makeText(
										LinkMan.this,
										"用户登录超时，请重新登录",
										Toast.LENGTH_SHORT).show();
								Intent i = new Intent(LinkMan.this,
										LoginActivity.class);
								startActivity(i);
								// After the login screen is started, this finishes the activities
								// registered through CommonUtil.addAllActivity, this one among
								// them.
								CommonUtil
										.finishActivity(CommonUtil.allActivityList);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				System.out.println("查询企业员工：" + response.toString());
				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					// Each result row becomes an employee whose sort letter is the first pinyin
					// letter of nameCn, upper-cased if it is A to Z and # otherwise. For example,
					// pinyin starting with "z" gives Z, and pinyin starting with a digit gives #.
					if (jsonObject.getBoolean("success")) {
						JSONArray jsonArray = new JSONArray();
						jsonArray = jsonObject.getJSONArray("results");
						for (int i = 0; i < jsonArray.length(); i++) {
							LinkMenBean linkMenBean = LinkMenBean
									.createFromJson(jsonArray.getJSONObject(i));
							String pinyin = characterParser
									.getSelling(linkMenBean.nameCn);
							linkMenBean.pinyinFirst = pinyin;
							String sortString = pinyin.substring(0, 1)
									.toUpperCase();
							if (sortString.matches("[A-Z]")) {
								linkMenBean.sortLetters = sortString
										.toUpperCase();
							} else {
								linkMenBean.sortLetters = "#";
							}
							// 添加tag标签 区分
							linkMenBean.paxSource = 1;
							// right_list is appended to, not cleared, and no adapter is refreshed
							// here; the employee tab picks the list up when its adapter is built
							// on a tab switch.
							right_list.add(linkMenBean);
						}
						// A JSONException inside the loop skips the remaining rows and this sort,
						// but keeps the rows already added.
						Collections.sort(right_list, pinyinComparator);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/*
	 * 常用人查询
	 */
	private void selectCommonUsers() {
		AsyncHttpClient client = new AsyncHttpClient();
		// 30-second timeout, set for this request only.
		client.setTimeout(30 * 1000);
		String url = Port.URL + "general-contacts/app";
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (errorResponse != null) {
					try {
						JSONObject object = new JSONObject(
								errorResponse.toString());
						if (object.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录"
									.equals(object.getString("customMsg"))) {
								Toast.makeText(
										LinkMan.this,
										"用户登录超时，请重新登录",
										Toast.LENGTH_SHORT).show();
								Intent i = new Intent(LinkMan.this,
										LoginActivity.class);
								startActivity(i);
								CommonUtil
										.finishActivity(CommonUtil.allActivityList);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// A failure also ends the loading dialog shown in onCreate.
				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					if (jsonObject.getBoolean("success")) {
						JSONArray jsonArray = new JSONArray();
						jsonArray = jsonObject.getJSONArray("results");
						// Cleared first because onResume calls this again. The parsed beans are
						// new objects, so their flags are recomputed from choose through isChosen.
						left_list.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							// 常用人数据
							LinkMenBean linkMenBean = LinkMenBean
									.createFromJson(jsonArray.getJSONObject(i));
							// Rows whose name has no text are left out of the list.
							if (StringUtils.hasText(linkMenBean.name)) {
								String pinyin = characterParser
										.getSelling(linkMenBean.name);
								linkMenBean.pinyinFirst = pinyin;
								String sortString = pinyin.substring(0, 1)
										.toUpperCase();
								if (sortString.matches("[A-Z]")) {
									linkMenBean.sortLetters = sortString
											.toUpperCase();
								} else {
									linkMenBean.sortLetters = "#";
								}
								linkMenBean.paxSource = 0;
								linkMenBean.flag = isChosen(linkMenBean.id);
								left_list.add(linkMenBean);
							}
						}
						Collections.sort(left_list, pinyinComparator);

						// The adapter is replaced only while the common-contact tab is showing; on
						// the employee tab the new list appears on the next switch back.
						if (leftORright) {
							adapter = new LinkManAdapter(context, left_list);
							listView1.setAdapter(adapter);
							Apps.setListViewHeightBasedOnChildren(listView1);
						}
					}
					// Dismissed whether success is true or false, unless parsing throws first.
					if (LoadingDialog != null) {
						LoadingDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 获取部门信息
	private void getDepartMents() {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "departments";
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (errorResponse != null) {
					try {
						JSONObject object = new JSONObject(
								errorResponse.toString());
						if (object.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录"
									.equals(object.getString("customMsg"))) {
								Toast.makeText(
										LinkMan.this,
										"用户登录超时，请重新登录",
										Toast.LENGTH_SHORT).show();
								Intent i = new Intent(LinkMan.this,
										LoginActivity.class);
								startActivity(i);
								CommonUtil
										.finishActivity(CommonUtil.allActivityList);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				System.out.println("获取部门信息：" + response.toString());
				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					if (jsonObject.getBoolean("success")) {
						JSONArray jsonArray = new JSONArray();
						jsonArray = jsonObject.getJSONArray("results");

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
