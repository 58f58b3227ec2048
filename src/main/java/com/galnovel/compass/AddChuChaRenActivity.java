/*
 * Activity that lets the user choose people from two server-loaded lists, a contacts list (mList,
 * from general-contacts/app) and an employee list (nList, from users/appUser), attach a cost
 * center to each, and hand the choice to AddPlanActivity.List. onCreate fires three requests:
 * contacts, employees, and cost centers. The first two responses each rebuild their list with
 * pinyin sort letters, sort it, and build a letter-to-position index for the side letter bar. A
 * chosen row is marked through its flag field. RefreshList collects flagged rows into
 * selectedUser, sorts them by costCenterId, and getNewList groups them into newList for the
 * selected panel. Most state is static so the static entry points (showPop, deleteSelectedUser,
 * RefreshList) can reach it without an instance.
 */
package com.galnovel.compass;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.braravel.adapter.CostCenterListAdapter;
import com.braravel.adapter.SelectedLinkManAdapter;
import com.braravel.bean.CommonUsers;
import com.braravel.bean.CostCenterBean;
import com.braravel.bean.CostCenterUsers;
import com.braravel.main.BaseActivity;
import com.braravel.main.LinkManEdit;
import com.braravel.main.PinyinComparatorNew;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.AddChuChaiRenAdapter;
import com.galnovel.application.Apps;
import com.galnovel.cityjson.CharacterParser;
import com.galnovel.utils.Port;
import com.galnovel.view.ListViewForScrollView;
import com.galnovel.view.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddChuChaRenActivity extends BaseActivity {

	/**
	 * Loading dialog shown before the requests; only the two contacts callbacks dismiss it, since
	 * getappUser and getChengBenCenter leave it alone.
	 */
	private Dialog LoadingDialog = null;
	/**
	 * Static view references let the static methods redraw lists; they point at whichever instance
	 * ran initView last.
	 */
	private static ListViewForScrollView listView;
	private TextView title;
	private LinearLayout lefts;
	/**
	 * Adapter currently on listView; it is replaced on every load, tab switch and deselection, so
	 * notifyDataSetChanged reaches only the list it was built with.
	 */
	public static AddChuChaiRenAdapter adapter;
	/**
	 * Contacts shown on the left tab; the load callbacks replace it with the list returned by
	 * filledData1, so a reference taken before a reload points at the old beans.
	 */
	private static List<CommonUsers> mList;
	/**
	 * Employee list for the right tab; every entry is marked isCompany before the sort letters are
	 * added.
	 */
	private static List<CommonUsers> nList;
	/**
	 * True while the contacts tab is showing; item clicks, showPop, onActivityResult and the
	 * letter bar use it to pick mList or nList.
	 */
	private static boolean isLeft = true;

	/**
	 * Rows that are flagged and, unless Apps.isCostCenterNullable, have a nonzero costCenterId,
	 * kept sorted by costCenterId so getNewList can group neighbours.
	 */
	private static List<CommonUsers> selectedUser;
	private TextView submitSelectedUser;
	private static Context context;
	private LinearLayout linear1, linear2;
	private static ListViewForScrollView chooseListView;
	private static SelectedLinkManAdapter selectedadapter;
	/**
	 * Cost centers offered by showPop; recreated in initView and appended to by getChengBenCenter.
	 */
	private static List<CostCenterBean> costList;
	private static CostCenterListAdapter costAdapter;
	private static PopupWindow mPopupWindow;
	private static ListView costCenterList;
	private static LinearLayout lieanr_head;
	private static LinearLayout main;
	public static int clickPosition;

	private View view1, view2;

	private MyLetterListView letterListView; // A-Z listview
	private HashMap<String, Integer> alphaIndexer_left, alphaIndexer_right;// 存放存在的汉语拼音首字母和与之对应的列表位置
	private Handler handler;
	private OverlayThread overlayThread; // 隐藏首字母对话框
	/**
	 * Sized to the whole list, with a letter only at the first index of each letter run and null
	 * elsewhere; the letter listener reads only those indexes.
	 */
	private String[] sections_left, sections_right;// 存放存在的汉语拼音首字母
	private PinyinComparatorNew pinyinComparator;

	/**
	 * 汉字转换成汉语拼音首字母的类
	 */
	private CharacterParser characterParser;
	private TextView overlay; // 对话框首字母textview

	/**
	 * Groups of selected users, one per run of equal costCenterId in selectedUser, shown by
	 * chooseListView.
	 */
	private static List<CostCenterUsers> newList;

	private boolean flag = false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addchucharean);
		// Registers this screen so the timeout branch in selectCommonUsers can close every
		// registered activity at once.
		CommonUtil.addAllActivity(this);
		// The static context must be set before initView, because getNewList and the adapters
		// built there use it.
		context = AddChuChaRenActivity.this;
		LoadingDialog = Apps.createLoadingDialog(context, "加载中");
		initView();
		initOverlay();

		// The requests go out only when the network check passes; otherwise the lists stay empty
		// and the dialog is not shown.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			LoadingDialog.show();
			selectCommonUsers();
			// The three requests run at once and may finish in any order; only the contacts
			// response puts an adapter on listView, so the employee list appears after a tap on
			// linear2.
			getappUser();
			getChengBenCenter();

		}
	}

	private void initView() {

		// The lists are created before initSelected runs, since getNewList walks selectedUser and
		// fills newList.
		mList = new ArrayList<>();
		nList = new ArrayList<>();
		newList = new ArrayList<>();
		selectedUser = new ArrayList<>();
		costList = new ArrayList<>();

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparatorNew();
		setHeaderGone();
		alphaIndexer_left = new HashMap<String, Integer>();
		alphaIndexer_right = new HashMap<String, Integer>();
		overlayThread = new OverlayThread();
		handler = new Handler();

		submitSelectedUser = (TextView) findViewById(R.id.submitSelectedUser);
		chooseListView = (ListViewForScrollView) findViewById(R.id.chooseList);
		lieanr_head = (LinearLayout) findViewById(R.id.lieanr_head);
		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		listView = (ListViewForScrollView) findViewById(R.id.userList);
		title = (TextView) findViewById(R.id.title);
		lefts = (LinearLayout) findViewById(R.id.lefts);
		main = (LinearLayout) findViewById(R.id.main);
		letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
		letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		// Clicks on these three views are handled by the switch in onClick below.
		submitSelectedUser.setOnClickListener(this);
		linear1.setOnClickListener(this);
		linear2.setOnClickListener(this);
		title.setText("添加出差人");
		lefts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				Intent intents = new Intent(context, LinkManEdit.class);
				intents.putExtra("isAdd", false);
				intents.putExtra("type", 4);
				intents.putExtra("position", position);
				// isLeft must match the list behind the current adapter, or the wrong person's
				// JSON is sent.
				if (isLeft) {
					intents.putExtra("json", mList.get(position).toJson().toString());

				} else {
					intents.putExtra("json", nList.get(position).toJson().toString());
				}

				startActivityForResult(intents, 10);
			}
		});
		// selectedUser was just created empty, so this builds an empty panel and hides
		// lieanr_head.
		initSelected();
	}

	/**
	 * filledData1 builds fresh beans without cost center or flag, so after each contacts load this
	 * copies them back from selectedUser by userId; every mList row with a matching id is marked,
	 * duplicates included.
	 */
	private void setSelectedDataMList() {
		for (int i = 0; i < selectedUser.size(); i++) {
			for (int j = 0; j < mList.size(); j++) {
				if (selectedUser.get(i).userId == mList.get(j).userId) {
					mList.get(j).costCenterId = selectedUser.get(i).costCenterId;
					mList.get(j).costCenterName = selectedUser.get(i).costCenterName;
					mList.get(j).flag = true;
				}
			}
		}
	}

	/**
	 * Same reapplication as setSelectedDataMList, for the employee list after each load.
	 */
	private void setSelectedDataNList() {
		for (int i = 0; i < selectedUser.size(); i++) {
			for (int j = 0; j < nList.size(); j++) {
				if (selectedUser.get(i).userId == nList.get(j).userId) {
					nList.get(j).costCenterId = selectedUser.get(i).costCenterId;
					nList.get(j).costCenterName = selectedUser.get(i).costCenterName;
					nList.get(j).flag = true;
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 10:
			if (data != null) {
				try {
					// -1 is the fallback when the edit screen sent no position, and then nothing
					// is changed.
					int id = data.getIntExtra("position", -1);
					String json = data.getStringExtra("json");
					if (id != -1) {
						// Only the six personal fields are copied onto the row, so its cost center
						// and flag stay as they were.
						CommonUsers users = CommonUsers.createFromJson(new JSONObject(json));
						if (isLeft) {
							mList.get(id).nameCn = users.nameCn;
							mList.get(id).idcType = users.idcType;
							mList.get(id).idcNo = users.idcNo;
							mList.get(id).phone = users.phone;
							mList.get(id).sex = users.sex;
							mList.get(id).birthday = users.birthday;
							adapter.notifyDataSetChanged();
						} else {
							nList.get(id).nameCn = users.nameCn;
							nList.get(id).idcType = users.idcType;
							nList.get(id).idcNo = users.idcNo;
							nList.get(id).phone = users.phone;
							nList.get(id).sex = users.sex;
							nList.get(id).birthday = users.birthday;
						}
						// Reloads the contacts and reapplies the selection; a new adapter is
						// installed on listView only while the contacts tab is showing.
						if (NetUtils.isNetworkErrThenShowMsg()) {
							selectCommonUsers2();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 11:
			try {
				if (data != null) {
					if (NetUtils.isNetworkErrThenShowMsg()) {
						// A result for request 11 reloads contacts through selectCommonUsers,
						// which puts a new contacts adapter on listView whatever tab is showing.
						selectCommonUsers();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A-Z listView的初始化
	 */
	private void initOverlay() {
		// The letter overlay is added straight to the window as not touchable and not focusable,
		// so it floats over the screen without taking input; it starts invisible.
		LayoutInflater inflater = LayoutInflater.from(this);
		overlay = (TextView) inflater.inflate(R.layout.overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.submitSelectedUser:
			// addAll copies the references, so clearing selectedUser in onDestroy later leaves
			// AddPlanActivity.List filled.
			AddPlanActivity.List.addAll(selectedUser);
			AddBaseInformationActivity.activity.finish();
			finish();

			break;
		case R.id.linear1:
			try {
				// isLeft is set before the new adapter is built so later item clicks, showPop and
				// the letter bar use the list now on screen.
				isLeft = true;
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.GONE);
				adapter = new AddChuChaiRenAdapter(context, mList);
				listView.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.linear2:
			try {
				isLeft = false;
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.VISIBLE);

				adapter = new AddChuChaiRenAdapter(context, nList);
				listView.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Clears the selection mark for this userId in both lists and redraws the selected panel.
	 * listView gets a new adapter for the list of the tab that is showing.
	 */
	public static void deleteSelectedUser(int userId) {
		for (int i = 0; i < selectedUser.size(); i++) {
			if (userId == selectedUser.get(i).userId) {
				selectedUser.remove(i);
			}
		}
		// Both lists are cleared because the same userId can appear as a contact and as an
		// employee.
		for (int i = 0; i < mList.size(); i++) {
			if (userId == mList.get(i).userId) {
				mList.get(i).flag = false;
			}
		}
		for (int i = 0; i < nList.size(); i++) {
			if (userId == nList.get(i).userId) {
				nList.get(i).flag = false;
			}
		}

		adapter = new AddChuChaiRenAdapter(context, isLeft ? mList : nList);
		listView.setAdapter(adapter);
		// Rebuilds the grouped panel from the shortened selection.
		getNewList(selectedUser);

	}

	/**
	 * Sorts the selection and builds the selected panel from it.
	 */
	private void initSelected() {
		getSelectedUser();
		getNewList(selectedUser);
	}

	/**
	 * Rebuilds the selection from the flags, contacts first and then employees. Example: with
	 * Apps.isCostCenterNullable false, a flagged row with costCenterId 0 stays flagged on its tab
	 * but is left out of selectedUser until a cost center is chosen for it.
	 */
	public static void RefreshList() {
		selectedUser.clear();
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).flag == true) {
				if (Apps.isCostCenterNullable) {
					selectedUser.add(mList.get(i));
				} else {
					if (mList.get(i).costCenterId != 0) {
						selectedUser.add(mList.get(i));
					}
				}
			}
		}
		for (int i = 0; i < nList.size(); i++) {
			if (nList.get(i).flag == true) {

				if (Apps.isCostCenterNullable) {
					selectedUser.add(nList.get(i));
				} else {
					if (nList.get(i).costCenterId != 0) {
						selectedUser.add(nList.get(i));
					}
				}
			}
		}
		getSelectedUser();
		getNewList(selectedUser);
	}

	/**
	 * Despite the name it returns nothing: it sorts selectedUser by costCenterId ascending, and
	 * Collections.sort is stable, so users with equal ids keep their contacts-then-employees
	 * order.
	 */
	public static void getSelectedUser() {
		Collections.sort(selectedUser, new Comparator<CommonUsers>() {
			@Override
			public int compare(CommonUsers lhs, CommonUsers rhs) {

				if (lhs.costCenterId > rhs.costCenterId) {
					return 1;
				} else if (lhs.costCenterId == rhs.costCenterId) {
					return 0;
				} else {
					return -1;
				}
			}
		});
	}

	@SuppressLint("NewApi")
	private static void getNewList(List<CommonUsers> listSrc) {
		
		try {
			newList.clear();
			for (int i = 0; i < listSrc.size(); i++) {
				int costcenter = listSrc.get(i).costCenterId;
				if (i == 0) {
					CostCenterUsers costCenterUsers = new CostCenterUsers();
					costCenterUsers.costCenterName = listSrc.get(i).costCenterName;
					costCenterUsers.commonUsersList.add(listSrc.get(i));
					if (Apps.isCostCenterNullable) {
						newList.add(costCenterUsers);
					} else {

						if (!costCenterUsers.costCenterName.equals("")) {
							newList.add(costCenterUsers);
						}
					}
				} else if (costcenter == listSrc.get(i - 1).costCenterId) {
					// newList can be empty here when the group for the first user was not added.
					if (newList.size() > 0) {
						newList.get(newList.size() - 1).commonUsersList.add(listSrc.get(i));
					}
				} else {
					CostCenterUsers costCenterUsers = new CostCenterUsers();
					costCenterUsers.costCenterName = listSrc.get(i).costCenterName;
					costCenterUsers.commonUsersList.add(listSrc.get(i));
					if (Apps.isCostCenterNullable) {
						newList.add(costCenterUsers);
					} else {

						if (!costCenterUsers.costCenterName.equals("")) {
							newList.add(costCenterUsers);
						}
					}
				}
			}
		
			// A new adapter is built on every rebuild; the header row is shown only while there is
			// at least one group.
			selectedadapter = new SelectedLinkManAdapter(context, newList);
			chooseListView.setAdapter(selectedadapter);
			if (newList.size() > 0) {
				lieanr_head.setVisibility(View.VISIBLE);
			} else {
				lieanr_head.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取个人常用信息
	 */
	private void selectCommonUsers() {
		final AsyncHttpClient client = new AsyncHttpClient();

		// A new client is made per call; the headers carry the app version, the token and the
		// access value from Apps.
		final String uri = Port.URL + "general-contacts/app";

		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());

		client.get(context, uri, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}

				if (errorResponse != null) {
					try {
						JSONObject jsonObject = new JSONObject(errorResponse.toString());
						if (jsonObject.has("customMsg")) {
							String customMsg = jsonObject.getString("customMsg");

							boolean tologin = "用户登录超时，页面已过期，请重新登录".equals(customMsg);
							if (tologin) {
								// 跳转登录页
								Toast.makeText(AddChuChaRenActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(AddChuChaRenActivity.this, LoginActivity.class);
								startActivity(intent);
								CommonUtil.finishActivity(CommonUtil.allActivityList);
							}
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

				}

			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				try {

					JSONObject jObject = new JSONObject(response.toString());

					// getBoolean throws when success is missing, and the catch below then skips
					// the rest, including the dialog dismissal.
					boolean success = jObject.getBoolean("success");
					if (success) {
						JSONArray data = new JSONArray();
						data = jObject.getJSONArray("results");
						// The fresh rows are collected in mList first, because filledData1 reads
						// mList and returns new beans that replace it.
						mList.clear();

						for (int i = 0; i < data.length(); i++) {

							CommonUsers users = CommonUsers.createFromJson(data.getJSONObject(i));
							mList.add(users);
						}
						mList = filledData1();

						// 根据a-z进行排序源数据
						Collections.sort(mList, pinyinComparator);
						// Example: sorted letters [A, A, C] put A at 0 and C at 2 in
						// alphaIndexer_left and give sections_left [A, null, C].
						sections_left = new String[mList.size()];
						for (int i = 0; i < mList.size(); i++) {
							// 当前汉语拼音首字母
							String currentStr = mList.get(i).sortLetters;
							// 上一个汉语拼音首字母，如果不存在为" "
							String previewStr = (i - 1) >= 0 ? mList.get(i - 1).sortLetters : " ";
							if (!previewStr.equals(currentStr)) {
								String name = mList.get(i).sortLetters;
								alphaIndexer_left.put(name, i);
								sections_left[i] = name;
							}
						}
						// The selection is reapplied before the adapter is built so chosen rows
						// appear marked on the first draw.
						setSelectedDataMList();
						adapter = new AddChuChaiRenAdapter(context, mList);
						listView.setAdapter(adapter);

					} else {
						String customMsg = jObject.getString("customMsg");
						// On success false the server's customMsg is shown as a toast.
						Toast.makeText(AddChuChaRenActivity.context, customMsg, 2000).show();
					}
					if (LoadingDialog != null) {
						LoadingDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 获取个人常用信息
	 */
	private void selectCommonUsers2() {
		final AsyncHttpClient client = new AsyncHttpClient();

		final String uri = Port.URL + "general-contacts/app";

		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());

		client.get(context, uri, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
				if (errorResponse != null) {
					try {
						JSONObject jsonObject = new JSONObject(errorResponse.toString());
						if (jsonObject.has("customMsg")) {
							String customMsg = jsonObject.getString("customMsg");

							boolean tologin = "用户登录超时，页面已过期，请重新登录".equals(customMsg);
							if (tologin) {
								// 跳转登录页
								Toast.makeText(AddChuChaRenActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(AddChuChaRenActivity.this, LoginActivity.class);
								startActivity(intent);
							}
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}

			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				try {

					JSONObject jObject = new JSONObject(response.toString());

					boolean success = jObject.getBoolean("success");
					if (success) {
						JSONArray data = new JSONArray();
						data = jObject.getJSONArray("results");
						mList.clear();

						for (int i = 0; i < data.length(); i++) {

							CommonUsers users = CommonUsers.createFromJson(data.getJSONObject(i));
							mList.add(users);
						}
						mList = filledData1();

						// 根据a-z进行排序源数据
						Collections.sort(mList, pinyinComparator);
						sections_left = new String[mList.size()];
						for (int i = 0; i < mList.size(); i++) {
							// 当前汉语拼音首字母
							String currentStr = mList.get(i).sortLetters;
							// 上一个汉语拼音首字母，如果不存在为" "
							String previewStr = (i - 1) >= 0 ? mList.get(i - 1).sortLetters : " ";
							if (!previewStr.equals(currentStr)) {
								String name = mList.get(i).sortLetters;
								alphaIndexer_left.put(name, i);
								sections_left[i] = name;
							}
						}
						setSelectedDataMList();
						// When the employee tab is showing, listView keeps its nList adapter, and
						// the reloaded mList appears at the next tap on linear1.
						if (isLeft) {
							adapter = new AddChuChaiRenAdapter(context, mList);
							listView.setAdapter(adapter);
						}
					} else {
						String customMsg = jObject.getString("customMsg");
						Toast.makeText(AddChuChaRenActivity.context, customMsg, 2000).show();
					}
					if (LoadingDialog != null) {
						LoadingDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 获取企业员工
	 */
	private void getappUser() {
		// Loads employees into nList and builds their letter index; it neither closes the dialog
		// nor sets an adapter.
		final AsyncHttpClient client = new AsyncHttpClient();
		final String uri = Port.URL + "users/appUser";
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, uri, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (errorResponse != null) {
					try {
						JSONObject jsonObject = new JSONObject(errorResponse.toString());
						if (jsonObject.has("customMsg")) {
							String customMsg = jsonObject.getString("customMsg");
							boolean tologin = "用户登录超时，页面已过期，请重新登录".equals(customMsg);
							if (tologin) {
								// 跳转登录页
								Toast.makeText(AddChuChaRenActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(AddChuChaRenActivity.this, LoginActivity.class);
								startActivity(intent);
							}
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}

			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

				super.onSuccess(statusCode, headers, response);
				 System.out.println("企业员工："+response.toString());

				try {

					JSONObject jObject = new JSONObject(response.toString());

					boolean success = jObject.getBoolean("success");
					if (success) {
						JSONArray data = new JSONArray();
						data = jObject.getJSONArray("results");
						nList.clear();

						for (int i = 0; i < data.length(); i++) {

							CommonUsers users = CommonUsers.createFromJson(data.getJSONObject(i));
							// isCompany is set before filledData2, which copies it onto the new
							// beans.
							users.isCompany = true;
							nList.add(users);
						}
						// The response rows are collected in nList first because filledData2 reads
						// nList.
						nList = filledData2();
						// 根据a-z进行排序源数据
						Collections.sort(nList, pinyinComparator);
						sections_right = new String[nList.size()];

						for (int i = 0; i < nList.size(); i++) {
							// 当前汉语拼音首字母
							String currentStr = nList.get(i).sortLetters;
							// 上一个汉语拼音首字母，如果不存在为" "
							String previewStr = (i - 1) >= 0 ? nList.get(i - 1).sortLetters : " ";
							if (!previewStr.equals(currentStr)) {
								// This index is keyed by sortLetters of the first user in each
								// run, as on the contacts tab.
								String name = nList.get(i).sortLetters;
								alphaIndexer_right.put(name, i);
								sections_right[i] = name;
							}
						}
						// Reapplies any selection already made to the fresh employee beans.
						setSelectedDataNList();
					} else {
						String customMsg = jObject.getString("customMsg");
						Toast.makeText(AddChuChaRenActivity.context, customMsg, 2000).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	@SuppressLint("DefaultLocale")
	private List<CommonUsers> filledData2() {

		List<CommonUsers> mMoons = new ArrayList<CommonUsers>();

		for (int i = 0; i < nList.size(); i++) {
			CommonUsers bean = new CommonUsers();
			bean.nameCn = nList.get(i).nameCn;
			bean.userId = nList.get(i).userId;
			bean.deptId = nList.get(i).deptId;
			bean.idcNo = nList.get(i).idcNo;
			bean.idcType = nList.get(i).idcType;
			bean.phone = nList.get(i).phone;
			bean.sex = nList.get(i).sex;
			bean.birthday = nList.get(i).birthday;
			bean.isCompany = nList.get(i).isCompany;
			String pinyin = characterParser.getSelling(nList.get(i).nameCn);
			String sortString = pinyin.substring(0, 1).toUpperCase();

			if (sortString.matches("[A-Z]")) {
				bean.sortLetters = sortString.toUpperCase();
			} else {
				bean.sortLetters = "#";
			}
			mMoons.add(bean);
		}
		return mMoons;

	}

	/**
	 * 为ListView填充数据
	 */
	@SuppressLint("DefaultLocale")
	private List<CommonUsers> filledData1() {

		List<CommonUsers> mMoons = new ArrayList<CommonUsers>();

		for (int i = 0; i < mList.size(); i++) {
			CommonUsers bean = new CommonUsers();
			bean.nameCn = mList.get(i).nameCn;
			bean.userId = mList.get(i).userId;
			bean.deptId = mList.get(i).deptId;
			bean.idcNo = mList.get(i).idcNo;
			bean.idcType = mList.get(i).idcType;
			bean.phone = mList.get(i).phone;
			bean.sex = mList.get(i).sex;
			bean.birthday = mList.get(i).birthday;
			bean.isCompany = mList.get(i).isCompany;
			String pinyin = characterParser.getSelling(mList.get(i).nameCn);
			String sortString = pinyin.substring(0, 1).toUpperCase();

			if (sortString.matches("[A-Z]")) {
				bean.sortLetters = sortString.toUpperCase();
			} else {
				bean.sortLetters = "#";
			}
			mMoons.add(bean);
		}
		return mMoons;

	}

	// 获取成本中心
	private void getChengBenCenter() {
		// Fetches the cost centers offered by showPop and appends them to costList; until it
		// answers, the popup list is empty.
		final AsyncHttpClient client = new AsyncHttpClient();
		final String uri = Port.URL + "costCenters?judge=0";
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, uri, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (errorResponse != null) {
					try {
						JSONObject jsonObject = new JSONObject(errorResponse.toString());
						if (jsonObject.has("customMsg")) {
							String customMsg = jsonObject.getString("customMsg");
							boolean tologin = "用户登录超时，页面已过期，请重新登录".equals(customMsg);
							if (tologin) {
								// 跳转登录页
								Toast.makeText(AddChuChaRenActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(AddChuChaRenActivity.this, LoginActivity.class);
								startActivity(intent);
							}
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}

			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject jObject = new JSONObject(response.toString());
					boolean success = jObject.getBoolean("success");
					if (success) {
						JSONArray data = new JSONArray();
						data = jObject.getJSONArray("results");
						// Rows are appended without clearing, so each call adds to what is already
						// there.
						for (int i = 0; i < data.length(); i++) {
							CostCenterBean users = CostCenterBean.createFromJson(data.getJSONObject(i));
							costList.add(users);
						}
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Static so it can be called without an instance. pos is a row index in the list of the tab
	 * now showing, and the choice is written to that row.
	 */
	public static void showPop(final int pos) {

		LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_cosetcenter, null);
		costCenterList = (ListView) view.findViewById(R.id.listView);
		View view3 = (View) view.findViewById(R.id.view);
		mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.AnimBottom);
		// The popup is anchored to the bottom of main and fills the width.
		mPopupWindow.showAtLocation(main, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		view3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// setOnClickListener replaces the listener set just above, so this null-checked dismiss is
		// the one that runs.
		view3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();// 隐藏
				}
			}
		});

		costAdapter = new CostCenterListAdapter(context, costList);
		costCenterList.setAdapter(costAdapter);

		costCenterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (mPopupWindow != null) {
					mPopupWindow.dismiss();// 隐藏
				}
				// isLeft picks which list pos refers to; it must still match the tab that opened
				// the popup.
				if (isLeft) {
					mList.get(pos).costCenterId = costList.get(position).costCenterId;
					mList.get(pos).costCenterName = costList.get(position).costCenterName;

				} else {
					nList.get(pos).costCenterId = costList.get(position).costCenterId;
					nList.get(pos).costCenterName = costList.get(position).costCenterName;
				}
				adapter.notifyDataSetChanged();
				// RefreshList picks up the new cost center, so a flagged row that lacked one can
				// now join selectedUser when cost centers are required.
				RefreshList();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The static fields outlive this screen, so the tab and the selection are reset here; the
		// lists themselves are recreated by the next initView.
		super.onDestroy();
		isLeft = true;
		selectedUser.clear();
	}

	/**
	 * A-Z listView监听器
	 */
	private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String s) {
			try {
				int position = 0;
				if (isLeft) {
					if (alphaIndexer_left.get(s) != null) {
						position = alphaIndexer_left.get(s);

						listView.setSelection(position);
						// position came from the index built at the same indexes as sections_left,
						// so this slot holds the letter rather than null.
						overlay.setText(sections_left[position]);
						overlay.setVisibility(View.VISIBLE);
						// Removing the pending hide first restarts the 1.5 second timer, so the
						// overlay stays visible while the finger keeps moving.
						handler.removeCallbacks(overlayThread);
						// 延迟1.5秒后执行，让overlay为不可见
						handler.postDelayed(overlayThread, 1500);
					}

				} else {
					if (alphaIndexer_right.get(s) != null) {
						position = alphaIndexer_right.get(s);
						listView.setSelection(position);
						overlay.setText(sections_right[position]);
						overlay.setVisibility(View.VISIBLE);
						handler.removeCallbacks(overlayThread);
						// 延迟1.5秒后执行，让overlay为不可见
						handler.postDelayed(overlayThread, 1500);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 隐藏首字母overlay
	 */
	private class OverlayThread implements Runnable {
		@Override
		public void run() {

			// Posted through handler, so it runs on the thread that created that Handler; it sets
			// GONE, while initOverlay started the overlay INVISIBLE, and either way it is hidden.
			overlay.setVisibility(View.GONE);
		}
	}

}
