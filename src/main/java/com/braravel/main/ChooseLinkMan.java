/*
 * Lets the user pick travellers from a contact list that can be narrowed by a name filter. Each
 * contact opens a bottom popup where the user chooses an ID document, a cost center, up to three
 * remarks and, in servant mode, a payment method. Contacts come from the general contacts
 * endpoint, from the train traveller endpoint, or from trip persons saved in shared preferences;
 * cost centers come from a separate request. The full list, the filtered list, the adapter and the
 * popup views are static, so the static popup, validation and dialog methods share them with the
 * instance code. The header confirm button validates through setBackList and returns the checked
 * contacts with result code 12.
 */
package com.braravel.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.NetUtils;
import com.cydevex.util.StatusBarCompat;
import com.braravel.adapter.ChooseLinkManAdapter;
import com.braravel.adapter.CostCenterAdapter;
import com.braravel.adapter.IdcAdapter;
import com.braravel.bean.CommonUsers;
import com.braravel.bean.CostCenterBean;
import com.braravel.bean.IdcBean;
import com.braravel.newpage.AddTravellerUser;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.train.TrainWriteOrder;
import com.galnovel.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.cydevex.mvp.bean.LoginBean;
import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.activity.servert.VerificationMethodActivity;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.SPUtils;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;
import com.galnovel.view.CustomDialog;
import com.galnovel.view.ListViewForScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import java.util.HashMap;
import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该界面主要功能是实现展示选择的联系人
 */
public class ChooseLinkMan extends BaseActivity {

	/**
	 * Header back area; its click finishes the screen without calling setResult, so the caller
	 * gets no selection back.
	 */
	private LinearLayout lefts;

	/**
	 * Header confirm area; its click validates the checked contacts, applies the payment choice
	 * and returns them to the caller.
	 */
	private LinearLayout right_btn1;

	/**
	 * Opens AddTravellerUser in add mode with request code 100; initView hides it in trip mode.
	 */
	private LinearLayout addNewlinkman;

	/**
	 * Search box; its TextWatcher switches the list between mList and the filtered searcherList
	 * and flips isEmpty.
	 */
	private EditText editText1;

	/**
	 * Label of the add button, set per type in initView to read as a new passenger, guest or
	 * rider.
	 */
	private TextView textView1;

	/**
	 * Root layout used as the anchor for both contact popups; it is static because the popup
	 * methods are static and have no instance to reach it through.
	 */
	private static LinearLayout main;

	/**
	 * Static so that static methods such as getNewList and deleteSelectedUser can bind a new
	 * adapter to it.
	 */
	private static ListView listView;

	/**
	 * Point at the payment method and payment selection views of the popup opened most recently.
	 * Each popup reassigns them, and the header confirm button, the popup confirm handlers and
	 * request code 10 read or write them. Both are null until a popup has been shown.
	 */
	private static TextView tv_select,tv_select_method;

	/**
	 * Starts as the caller's "selectedLinkman" list, is merged into mList after each load, and is
	 * rebuilt by setBackList from the checked mList entries before it is returned.
	 */
	public static List<CommonUsers> selectedUser;
	
	/**
	 * Created in initView, shown in onCreate before a contact request, and dismissed by the
	 * request callbacks of both the contact and cost center requests.
	 */
	private Dialog LoadingDialog=null;

	private TextView title;

	/**
	 * Static copy of this activity that the static methods use for inflating views, toasts,
	 * dialogs and adapters; onCreate sets it before initView needs it.
	 */
	private static Context context;

	/**
	 * Cap on checked guests in hotel mode. It is read from the "number" extra only when type is 2,
	 * otherwise it keeps its previous static value.
	 */
	public static int roomNumber;

	/**
	 * Screen mode from the "type" extra, default 1. The code treats 1 and 10 as flights, with 10
	 * adding English name, document type and expiry rules; 2 as hotel guests, which need a
	 * nationality and no document; and 3 as train passengers.
	 */
	public static int type = 0;

	/**
	 * Snapshot of each contact's contactId and document count under the keys "contactid" and
	 * "ids_size", written after a trip-mode load.
	 */
	private List<Map<String, String>> save_old_ids;

	/**
	 * Subset of mList that matches the search text. It holds the same objects as mList, so edits
	 * made through it reach the mList entries as well, until a slot in one list is replaced by a
	 * new object.
	 */
	public static List<CommonUsers> searcherList;

	/**
	 * True while the search box is blank. List positions index mList when it is true and
	 * searcherList when it is false, so every handler that receives a list position checks it
	 * first.
	 */
	public static boolean isEmpty = true;

	/**
	 * Adapter currently bound to listView. It is replaced whenever the shown list changes, and the
	 * popup handlers call notifyDataSetChanged on whichever adapter is bound at that moment.
	 */
	public static ChooseLinkManAdapter adapter;

	/**
	 * mPopupWindow belongs to showLinkManDetails and mPopupWindow1 to showLinkManDetailsOfSearch;
	 * the close views and confirm handlers of each popup dismiss their own window.
	 */
	private static PopupWindow mPopupWindow,mPopupWindow1;

	/**
	 * Full contact list for the screen; every load clears and refills it, and an entry counts as
	 * chosen while its isCheck is true.
	 */
	public static List<CommonUsers> mList;
	/**
	 * Document list of the contact last tapped in the list, stored before its popup opens; the
	 * search popup's document handler compares the chosen document against it.
	 */
	private static List<IdcBean> save_idc=new ArrayList<IdcBean>();
	/**
	 * Cost centers from getChengBenCenter, shared by every popup. Their ischeck flags are reset
	 * against the current contact each time a popup opens, so they carry no state between
	 * contacts.
	 */
	private static List<CostCenterBean> costList;
	/**
	 * All of these come from intent extras in onCreate except isCompanyCountPay, which a popup
	 * works out from the stored privilege list when it opens in servant mode.
	 */
	private static boolean isServant,isCostCenterRemarkRequired,isCompanyCountPay,isCivilPlaneMonthPwd,isInterPlaneCardPay,isInterPlaneMonthPwd,tripFlag;
	/**
	 * Encoded arrival time from the "arriveTime" extra; the expiry checks in type 10 parse it.
	 */
	private static String arriveTime=null;
	/**
	 * Adapter of the cost center list in the open popup; its rows are the shared costList objects.
	 */
	private static CostCenterAdapter costCenterAdapter;
	/**
	 * Adapter of the document list in the open popup, built over the contact's own ids list.
	 */
	private static IdcAdapter idcadapter;
	/**
	 * Bank card code picked in VerificationMethodActivity. Choosing a budget unit empties it, and
	 * it is copied onto contacts only while it is non-empty.
	 */
	private static String bankCode=null;
	private TextView tv_tongbu;
	private static Activity activity;
	/**
	 * When non-empty, the popup confirm handlers require an expiry date on some chosen documents.
	 */
	private static String infoSource;

	/**
	 * 初始化方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reads the launch extras, builds the views, then loads contacts and cost centers when the
		// network check passes.
		super.onCreate(savedInstanceState);
		// The status bar is tinted with the main color before the layout is set.
		StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(ChooseLinkMan.this, R.color.main));
		setContentView(R.layout.kylin_chooselinkman);
		//加入Activity列表
		CommonUtil.addAllActivity(ChooseLinkMan.this);
		
		// The static context and activity must be set before initView, which builds the loading
		// dialog from context. isEmpty is reset because the static keeps its value from an earlier
		// instance of this screen.
		context = ChooseLinkMan.this;
		activity = ChooseLinkMan.this;
		isEmpty = true;
		
		// The flags are read before initView because initView hides the add button when tripFlag
		// is true.
		isServant = getIntent().getBooleanExtra("isServant", false);
		arriveTime = getIntent().getStringExtra("arriveTime");
		isCostCenterRemarkRequired = getIntent().getBooleanExtra("isCostCenterRemarkRequired", false);
		isCivilPlaneMonthPwd =getIntent().getBooleanExtra("isCivilPlaneMonthPwd", false);
		isInterPlaneCardPay = getIntent().getBooleanExtra("isInterPlaneCardPay", false);
		isInterPlaneMonthPwd=getIntent().getBooleanExtra("isInterPlaneMonthPwd", false);
		tripFlag = getIntent().getBooleanExtra("tripFlag", false);
		infoSource = getIntent().getStringExtra("infoSource");//信息来源
		
		// 获取控件实例化
		initView();
		
		// When this call returns false nothing is loaded, so the list stays empty and no cost
		// centers are fetched.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			// Trip mode builds the list from the saved trip persons, with no contact request and
			// without showing the loading dialog.
			if(tripFlag) {
				tripFlagEqualsTrue();
			} else {
				// Shown here and dismissed in the callbacks of whichever contact request follows,
				// or by the cost center callbacks.
				LoadingDialog.show();
           	 	//火车项目且已开通铁路局直联时，显示“同步”按钮，点击后同步铁路局常用乘车人
		     	if (type == 3 && TrainWriteOrder.Is12306.equals("1")) {
		     		// Sends queryType "0" for the first load; the sync button repeats the request
		     		// with "1", whose success also shows a "sync complete" toast.
		     		select12306CommonUsers("0");
		     		tv_tongbu.setVisibility(View.VISIBLE);
					tv_tongbu.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
		     	   			ChooseLinkMan.this.select12306CommonUsers("1");
						}
					});
		     	} else {
		     		// Any type other than 3, or train mode without Is12306 "1", loads the general
		     		// contact list.
		     		selectCommonUsers();
		     	}
			}
			// Runs in parallel with the contact request and appends to costList, which initView
			// emptied; a second onCreate would fetch into a fresh list.
			getChengBenCenter();
		}
		
	}

	/***
	 * 初始化数据
	 */
	private void initView() {
		// The loading dialog exists only after this line, so onCreate must call initView before
		// showing it.
		LoadingDialog = Apps.createLoadingDialog(context, "加载中");
		// Replacing the static lists drops whatever an earlier instance of the screen left in
		// them.
		mList = new ArrayList<CommonUsers>();
		selectedUser = new ArrayList<>();
		searcherList = new ArrayList<>();
		costList=new ArrayList<CostCenterBean>();
		// Exceptions while reading the extras are printed and the defaults set above stay in
		// place.
		try {
			type = getIntent().getIntExtra("type", 1);
			selectedUser = (List<CommonUsers>) getIntent().getSerializableExtra("selectedLinkman");
			// Hotel mode takes the room count from the "number" extra, default 0; the tap handler
			// and setBackList use it as the guest cap.
			if (type == 2) {
				roomNumber = getIntent().getIntExtra("number", 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		setHeaderGone();
		editText1 = (EditText) findViewById(R.id.editText1);
		textView1 = (TextView) findViewById(R.id.textView1);
		main = (LinearLayout) findViewById(R.id.main);
		listView = (ListView) findViewById(R.id.userList);
		title = (TextView) findViewById(android.support.v4.R.id.title);
		lefts = (LinearLayout) findViewById(R.id.lefts);
		right_btn1 = (LinearLayout) findViewById(R.id.right_btn1);
		addNewlinkman = (LinearLayout) findViewById(R.id.addNewlinkman);
		tv_tongbu = (TextView) findViewById(R.id.tv_tongbu);
		// Routed to onClick below, which opens the add-traveller screen with request code 100.
		addNewlinkman.setOnClickListener(this);
		// Trip mode works on a fixed set of trip persons, so the add button is hidden.
		if(tripFlag) {
			addNewlinkman.setVisibility(View.GONE);
		}
		// Sets the title and the add-button label per mode: guests for 2, flyers for 1 and 10,
		// train riders for 3; any other value keeps the text from the layout.
		switch (type) {
		case 2:
			title.setText("添加入住人");
			textView1.setText("新增入住人");
			break;
		case 1:
			title.setText("添加乘机人");
			textView1.setText("新增乘机人");
			break;
		case 3:
			title.setText("添加乘车人");
			textView1.setText("新增乘车人");
			break;
		case 10:
			title.setText("添加乘机人");
			textView1.setText("新增乘机人");
			break;
		default:
			break;
		}

		lefts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Confirm: juge runs setBackList, which rebuilds selectedUser from the checked mList
		// entries and validates them. When it fails it has already toasted and the screen stays
		// open.
		right_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!juge()){
					return;
				}
				Intent intent = getIntent();
				if(tv_select_method == null) {
					// Outside servant mode the payment rows are never built, so the selection stays.
				} else if("预算单位".equals(tv_select_method.getText().toString())) {
					// With the budget unit method ("预算单位"), every selected contact gets the unit
					// name as its selection and an empty code, and bankCode is cleared so later
					// steps add no card code.
					bankCode="";
					for (int i=0;i<selectedUser.size();i++) {
						selectedUser.get(i).setSelect(tv_select.getText().toString());
						selectedUser.get(i).setCode("");
						
					}
				} else {
					// With a card method, the current selection text and, when non-empty, bankCode
					// go onto the selected contacts; an empty bankCode leaves their codes
					// unchanged.
					for (int i=0;i<selectedUser.size();i++) {
						// 已有编码的乘客保持原配置不变
						if(TextUtils.isEmpty(selectedUser.get(i).getCode())) {
							selectedUser.get(i).setSelect(tv_select.getText().toString());
							if(!TextUtils.isEmpty(bankCode)) {
								selectedUser.get(i).setCode(bankCode);
							}
						}
					}
				}
				
				// The list is returned in the intent that started this screen, under the same
				// "selectedLinkman" key, with result code 12.
				intent.putExtra("selectedLinkman", (Serializable) selectedUser);
				setResult(12, intent);
				finish();
			}
		});

		// A tap leads to the document prompt, the popup for changing a checked contact, or the
		// popup for adding one, on whichever list isEmpty says is shown.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Taps are ignored when Apps.fastClick returns false.
				if (!Apps.fastClick()) {
					return;
				}
				if (isEmpty) {
					// In trip mode without a "tripStyle" extra, a contact with no top-level idcNo
					// gets the goAddPerson prompt instead of the popup; tripFlagEqualsTrue fills
					// idcNo from the contact's first document.
					if(TextUtils.isEmpty(getIntent().getStringExtra("tripStyle")) && tripFlag && TextUtils.isEmpty(mList.get(position).idcNo)) {
						goAddPerson(mList.get(position).nameCn, position, mList.get(position).phone);
					} else if (mList.get(position).isCheck) {
						// A contact that is already checked reopens the popup without the room
						// cap, so its choices can be changed.
						save_idc = mList.get(position).ids;
						showLinkManDetails(position);
					} else {
						if (type == 2) {
							// Hotel guests need a nationality code; the toast asks the user to add
							// it by editing the contact.
							if (TextUtils.isEmpty(mList.get(position).nationalityCode)) {
								CommonUtil.showShortToast(ChooseLinkMan.this, "酒店入住人国籍必填，请去编辑填写");
								return;
							}
							// Counts the checked contacts in the whole list. Example: roomNumber 2
							// with 2 already checked gives j = 2, so the toast "2间房只需添加2个入住人"
							// shows and no popup opens; with 1 checked the popup opens.
							int j = 0;
							for (int i = 0; i < mList.size(); i++) {
								if (mList.get(i).isCheck) {
									j++;
								}
							}
							if (j >= roomNumber) {
								Toast.makeText(context,
										roomNumber + "间房只需添加"
												+ roomNumber + "个入住人", Toast.LENGTH_SHORT).show();
							} else {
								// save_idc is set before the popup so the popup can compare
								// against the contact's documents.
								save_idc = mList.get(position).ids;
								showLinkManDetails(position);
							}
						} else {
							save_idc = mList.get(position).ids;
							showLinkManDetails(position);
						}
					}
				} else {
					// Same decisions on searcherList; here the room cap counts checked contacts
					// within the filtered list only.
					if(TextUtils.isEmpty(getIntent().getStringExtra("tripStyle")) && tripFlag && TextUtils.isEmpty(searcherList.get(position).idcNo)) {
						goAddPerson(searcherList.get(position).nameCn, position, searcherList.get(position).phone);
					} else if (searcherList.get(position).isCheck){
						save_idc = searcherList.get(position).ids;
						showLinkManDetailsOfSearch(position);
					} else {
						if (type == 2) {
							if (TextUtils.isEmpty(searcherList.get(position).nationalityCode)) {
								CommonUtil.showShortToast(ChooseLinkMan.this, "酒店入住人国籍必填，请去编辑填写");
								return;
							}
							int j = 0;
							for (int i = 0; i < searcherList.size(); i++) {
								if (searcherList.get(i).isCheck) {
									j++;
								}
							}
							if (j >= roomNumber) {
								Toast.makeText(context,
										roomNumber + "间房只需添加"
												+ roomNumber + "个入住人", Toast.LENGTH_SHORT).show();
							} else {
								save_idc = searcherList.get(position).ids;
								showLinkManDetailsOfSearch(position);
							}
						} else {
							save_idc = searcherList.get(position).ids;
							showLinkManDetailsOfSearch(position);
						}
					}
				}
			}
		});

		// Only afterTextChanged filters; the other two callbacks are empty.
		editText1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// A contact matches when its Chinese name contains the trimmed text, or when
				// firstName followed by lastName contains the upper-cased trimmed text. Example:
				// firstName "SAN" and lastName "ZHANG" give "SANZHANG", which the input "nz"
				// matches as "NZ".
				if (StringUtils.hasText(editText1.getText().toString().trim())) {
					isEmpty = false;
					// The filtered list is rebuilt from scratch on every edit, from mList in its
					// current order.
					searcherList.clear();
					for (int i = 0; i < mList.size(); i++) {
						if (mList.get(i).nameCn.contains(editText1.getText()
								.toString().trim())) {
							searcherList.add(mList.get(i));
						}
						if (StringUtils.hasText(mList.get(i).firstName)
								&& StringUtils.hasText(mList.get(i).lastName)&&
								(mList.get(i).firstName + mList.get(i).lastName)
										.contains(editText1.getText().toString()
												.toUpperCase().trim())
								) {
							searcherList.add(mList.get(i));
						}
					}

					// A new adapter is bound on each edit, and the edit listener is set again
					// because it belongs to the adapter, not to the ListView.
					adapter = new ChooseLinkManAdapter(context, searcherList);
					listView.setAdapter(adapter);
					adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
						@Override
						public void click(int position) {
							// Contacts with documents open AddTravellerUser in edit mode with
							// request code 50 and their position in the shown list; contacts
							// without documents get the goAddPerson prompt, which uses request
							// code 20.
							if(null != searcherList.get(position).ids && searcherList.get(position).ids.size() != 0) {
								Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
								intent.putExtra("isAdd", false);
								intent.putExtra("type", type);
								intent.putExtra("position", position);
								intent.putExtra("json", searcherList.get(position).toJson().toString());
								intent.putExtra("tripFlag", tripFlag);
								intent.putExtra("name", searcherList.get(position).nameCn);
								startActivityForResult(intent, 50);
							} else {
								goAddPerson(searcherList.get(position).nameCn, position, searcherList.get(position).phone);
							}
						}
					});
				} else {
					// Blank text restores the full list, with the same edit listener wired against
					// mList positions.
					isEmpty = true;
					adapter = new ChooseLinkManAdapter(context, mList);
					listView.setAdapter(adapter);
					adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
						@Override
						public void click(int position) {
							if(null != mList.get(position).ids && mList.get(position).ids.size() != 0) {
								Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
								intent.putExtra("isAdd", false);
								intent.putExtra("type", type);
								intent.putExtra("position", position);
								intent.putExtra("json", mList.get(position).toJson().toString());
								intent.putExtra("tripFlag", tripFlag);
								intent.putExtra("name", mList.get(position).nameCn);
								startActivityForResult(intent, 50);
							} else {
								goAddPerson(mList.get(position).nameCn, position, mList.get(position).phone);
							}
						}
					});
				}
			}
		});
	}



    /**
     * 联系人详情
     */
    public static void showLinkManDetails(final int pos) {
        // Builds and shows the bottom popup for mList entry pos: payment rows in servant mode, the
        // contact's documents, the shared cost centers and up to three remarks. Remarks and the
        // payment choice reach the contact only when the confirm button passes its checks, while
        // document and cost center taps write to the contact at once.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.new_pop_linkman, null);
        mPopupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = linearLayout.findViewById(R.id.view);
        // Focusable so the remark fields can take the keyboard, and the popup resizes around it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(main, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        // The view named view in the popup layout dismisses the popup when tapped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        TextView name = linearLayout.findViewById(R.id.name);
        TextView textView1 = linearLayout.findViewById(R.id.textView1);
        TextView textView2 = linearLayout.findViewById(R.id.textView2);
        TextView textView3 = linearLayout.findViewById(R.id.textView3);
        TextView tv_cost_center_remark = linearLayout.findViewById(R.id.tv_cost_center_remark);
        EditText et_cost_center_remark_one = linearLayout.findViewById(R.id.et_cost_center_remark_one);
        EditText et_cost_center_remark_two = linearLayout.findViewById(R.id.et_cost_center_remark_two);
        EditText et_cost_center_remark_three = linearLayout.findViewById(R.id.et_cost_center_remark_three);
        ImageView imageView1 = linearLayout.findViewById(R.id.imageView1);
        ImageView iv_cost_center_remark_one = linearLayout.findViewById(R.id.iv_cost_center_remark_one);
        ImageView iv_cost_center_remark_two = linearLayout.findViewById(R.id.iv_cost_center_remark_two);
        ImageView iv_cost_center_remark_three = linearLayout.findViewById(R.id.iv_cost_center_remark_three);
        ListViewForScrollView idcListView = linearLayout.findViewById(R.id.idcListView);
        ListViewForScrollView costCenterListView = linearLayout.findViewById(R.id.costCenterListView);
        LinearLayout layout_cost_center_remark_one = linearLayout.findViewById(R.id.layout_cost_center_remark_one);
        LinearLayout layout_cost_center_remark_two = linearLayout.findViewById(R.id.layout_cost_center_remark_two);
        LinearLayout layout_cost_center_remark_three = linearLayout.findViewById(R.id.layout_cost_center_remark_three);
        final RelativeLayout layout_select_verification_method = linearLayout.findViewById(R.id.layout_select_verification_method);
        final RelativeLayout layout_select = linearLayout.findViewById(R.id.layout_select);
        final EditText finalEt_cost_center_remark_three = et_cost_center_remark_three;
        // Rebinding the static fields to this popup's views makes later writes, such as request
        // code 10 in onActivityResult, update this popup.
        tv_select_method = linearLayout.findViewById(R.id.tv_select_method);
        tv_select = linearLayout.findViewById(R.id.tv_select);
        // In servant mode the selection defaults to the company name; the stored privilege list
        // then decides whether company account pay stays on or the method falls back to an empty
        // card choice.
        if (isServant) {
            tv_select.setText(Apps.user.companyName);
            layout_select_verification_method.setVisibility(View.VISIBLE);
            layout_select.setVisibility(View.VISIBLE);
            // The privileges are stored as JSON under "privList" in the "usersPrivList" store.
            String res = SPUtils.getList(context, "usersPrivList", "privList");
            if (!TextUtils.isEmpty(res)) {
                Gson gson = new Gson();
                List<LoginBean.ResultsBean.PrivListBean> privList = gson.fromJson(res, new TypeToken<List<LoginBean.ResultsBean.PrivListBean>>() {
                }.getType());
                // The loop stops with isCompanyCountPay true at a COMPANY_COUNT_PAY entry whose
                // state is "1" when the mode's month flag is set: isInterPlaneMonthPwd for type
                // 10, isCivilPlaneMonthPwd for type 1. Reaching the last entry otherwise sets the
                // card method ("公务卡") with an empty selection. Example: [X, COMPANY_COUNT_PAY
                // state "1"], type 1 and flag true stop at index 1 with the company name kept;
                // flag false reaches the last index and falls back.
                for (int i = 0; i < privList.size(); i++) {
                    if ("COMPANY_COUNT_PAY".equals(privList.get(i).getPrivCode())) {
                        if (type == 10) {
                            if ("1".equals(privList.get(i).getState()) && isInterPlaneMonthPwd) {
                                isCompanyCountPay = true;
                                break;
                            }
                        } else if (type == 1) {
                            if ("1".equals(privList.get(i).getState()) && isCivilPlaneMonthPwd) {
                                isCompanyCountPay = true;
                                break;
                            }
                        }
                        // For types other than 1 and 10 nothing in the loop sets the flag or
                        // breaks, so a non-empty list ends in the card fallback.
                        if (i == privList.size() - 1) {
                            isCompanyCountPay = false;
                            tv_select_method.setText("公务卡");
                            tv_select.setHint("请选择公务卡");
                            tv_select.setText("");
                        }
                    } else {
                        if (i == privList.size() - 1) {
                            isCompanyCountPay = false;
                            tv_select_method.setText("公务卡");
                            tv_select.setHint("请选择公务卡");
                            tv_select.setText("");
                        }
                    }
                }
            } else {
                // With no stored privileges the card fallback applies directly.
                isCompanyCountPay = false;
                tv_select_method.setText("公务卡");
                tv_select.setHint("请选择公务卡");
                tv_select.setText("");
            }
        }
        // textView2 then reads "成本中心(选填)", which marks the cost center as optional.
        if (Apps.isCostCenterNullable) {
            textView2.setText("成本中心(选填)");
        }
        // The remark link text says whether remarks are required (必填) or optional (选填); the
        // confirm handler enforces the same flag.
        if (isCostCenterRemarkRequired) {
            tv_cost_center_remark.setText("点击添加成本中心备注(必填)");
        } else {
            tv_cost_center_remark.setText("点击添加成本中心备注(选填)");
        }
        // Each tap reveals the first hidden remark row in the order one, two, three; with all
        // three shown it toasts that at most 3 remarks are allowed.
        tv_cost_center_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout_cost_center_remark_one.getVisibility() == View.GONE) {
                    layout_cost_center_remark_one.setVisibility(View.VISIBLE);
                } else if (layout_cost_center_remark_two.getVisibility() == View.GONE) {
                    layout_cost_center_remark_two.setVisibility(View.VISIBLE);
                } else if (layout_cost_center_remark_three.getVisibility() == View.GONE) {
                    layout_cost_center_remark_three.setVisibility(View.VISIBLE);
                } else {
                    CommonUtil.showShortToast(context, "最多添加3条备注");
                }
            }
        });
        final EditText finalEt_cost_center_remark_one = et_cost_center_remark_one;
        final EditText finalEt_cost_center_remark_two = et_cost_center_remark_two;
        // Deleting the first row shifts later text up and hides the last visible row. Example:
        // rows "a", "b", "c" become "b", "c" with row three hidden; with only row one shown it is
        // cleared and hidden.
        iv_cost_center_remark_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout_cost_center_remark_three.getVisibility() == View.VISIBLE && layout_cost_center_remark_two.getVisibility() == View.VISIBLE) {
                    finalEt_cost_center_remark_one.setText(finalEt_cost_center_remark_two.getText().toString().trim());
                    finalEt_cost_center_remark_two.setText("");
                    finalEt_cost_center_remark_two.setText(finalEt_cost_center_remark_three.getText().toString().trim());
                    finalEt_cost_center_remark_three.setText("");
                    layout_cost_center_remark_three.setVisibility(View.GONE);
                } else if (layout_cost_center_remark_two.getVisibility() == View.VISIBLE) {
                    finalEt_cost_center_remark_one.setText(finalEt_cost_center_remark_two.getText().toString().trim());
                    finalEt_cost_center_remark_two.setText("");
                    layout_cost_center_remark_two.setVisibility(View.GONE);
                } else {
                    finalEt_cost_center_remark_one.setText("");
                    layout_cost_center_remark_one.setVisibility(View.GONE);
                }

            }
        });
        // Deleting the second row pulls the third row's text into it when row three is shown;
        // otherwise row two is cleared and hidden.
        iv_cost_center_remark_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout_cost_center_remark_three.getVisibility() == View.VISIBLE) {
                    finalEt_cost_center_remark_two.setText(finalEt_cost_center_remark_three.getText().toString().trim());
                    finalEt_cost_center_remark_three.setText("");
                    layout_cost_center_remark_three.setVisibility(View.GONE);
                } else {
                    finalEt_cost_center_remark_two.setText("");
                    layout_cost_center_remark_two.setVisibility(View.GONE);
                }

            }
        });
        // The third row has nothing after it, so it is simply cleared and hidden.
        iv_cost_center_remark_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalEt_cost_center_remark_three.setText("");
                layout_cost_center_remark_three.setVisibility(View.GONE);

            }
        });
        // Finds the document already chosen for this contact; isFlag becomes "1" and position
        // holds its index.
        String isFlag = "0";
        int position = -1;
        for (int i = 0; i < mList.get(pos).ids.size(); i++) {
            if (mList.get(pos).ids.get(i).ischeck) {
                isFlag = "1";
                position = i;
                break;
            }
        }

        if (mList.get(pos).ids != null && mList.get(pos).ids.size() > 0) {
            // With none chosen, type 10 takes the first document whose idcType is 2 to 6, the set
            // jugeCardoFGJ accepts, and other types take the first document. When type 10 finds no
            // such document none is chosen, and check later toasts "请选择证件号".
            if (isFlag.equals("0")) {
                if (type == 10) {//机票
                    for (int i = 0; i < mList.get(pos).ids.size(); i++) {
                        if (mList.get(pos).ids.get(i).idcType == 2 || mList.get(pos).ids.get(i).idcType == 3
                                || mList.get(pos).ids.get(i).idcType == 4 || mList.get(pos).ids.get(i).idcType == 5 || mList.get(pos).ids.get(i).idcType == 6) {
                            mList.get(pos).ids.get(i).ischeck = true;
                            // The choose* fields hold the chosen document's name, number, type and
                            // expiry; setBackList later validates chooseidcType and chooseIdcNo.
                            mList.get(pos).chooseIdcName = mList.get(pos).ids.get(i).idcTypeName;
                            mList.get(pos).chooseIdcNo = mList.get(pos).ids.get(i).idcNo;
                            mList.get(pos).chooseidcType = mList.get(pos).ids.get(i).idcType;
                            mList.get(pos).chooseExpire = mList.get(pos).ids.get(i).expire;
                            break;
                        }
                    }
                } else {
                    mList.get(pos).ids.get(0).ischeck = true;
                    mList.get(pos).chooseIdcName = mList.get(pos).ids.get(0).idcTypeName;
                    mList.get(pos).chooseIdcNo = mList.get(pos).ids.get(0).idcNo;
                    mList.get(pos).chooseidcType = mList.get(pos).ids.get(0).idcType;
                    mList.get(pos).chooseExpire = mList.get(pos).ids.get(0).expire;
                }

            } else {
                // A previous choice is kept and copied into the choose* fields again.
                mList.get(pos).ids.get(position).ischeck = true;
                mList.get(pos).chooseIdcName = mList.get(pos).ids.get(position).idcTypeName;
                mList.get(pos).chooseIdcNo = mList.get(pos).ids.get(position).idcNo;
                mList.get(pos).chooseidcType = mList.get(pos).ids.get(position).idcType;
                mList.get(pos).chooseExpire = mList.get(pos).ids.get(position).expire;
            }
            // The adapter works on the contact's own ids list, so the ischeck flags set by taps
            // stay with the contact after the popup closes.
            idcadapter = new IdcAdapter(context, mList.get(pos).ids);
            idcListView.setAdapter(idcadapter);
        }
        // Type 10 shows "LAST/FIRST", or, without an English first name, a prompt in the main
        // color to add one; other types show the Chinese name, else LAST/FIRST.
        if (type == 10) {
            if (StringUtils.hasText(mList.get(pos).firstName)) {
                name.setText(mList.get(pos).lastName + "/" + mList.get(pos).firstName);
            } else {
                name.setText("(注：请先添加英文名)");
                name.setTextColor(activity.getResources().getColor(R.color.maincolor));
            }
        } else {
            if (StringUtils.hasText(mList.get(pos).nameCn)) {
                name.setText(mList.get(pos).nameCn);
            } else {
                name.setText(mList.get(pos).lastName + "/" + mList.get(pos).firstName);
            }
        }
        // With a single cost center, it is chosen for the contact right away.
        if (costList.size() == 1) {
            costList.get(0).ischeck = true;
            mList.get(pos).costCenterId = costList.get(0).costCenterId;
            mList.get(pos).costCenterName = costList.get(0).costCenterName;
        }
        // Marks the row that matches the contact's costCenterId; 0 means no center, which unchecks
        // every row and disables the remark link.
        for (int i = 0; i < costList.size(); i++) {
            if (mList.get(pos).costCenterId != 0) {
                if (mList.get(pos).costCenterId == costList.get(i).costCenterId) {
                    costList.get(i).ischeck = true;
                    tv_cost_center_remark.setClickable(true);

                } else {
                    costList.get(i).ischeck = false;
                }
            } else {
                costList.get(i).ischeck = false;
                tv_cost_center_remark.setClickable(false);
            }

        }
        // A new adapter for each popup, over the same costList objects.
        costCenterAdapter = new CostCenterAdapter(context, costList);
        costCenterListView.setAdapter(costCenterAdapter);
        // Restores saved remarks into rows one to three; a list of size 1, 2 or 3 fills that many
        // rows, and any other size restores none.
        if (mList.get(pos).getCostCenterRemarkList() != null && mList.get(pos).getCostCenterRemarkList().size() > 0) {
            if (mList.get(pos).getCostCenterRemarkList().size() == 1) {
                layout_cost_center_remark_one.setVisibility(View.VISIBLE);
                et_cost_center_remark_one.setText(mList.get(pos).getCostCenterRemarkList().get(0));
            } else if (mList.get(pos).getCostCenterRemarkList().size() == 2) {
                layout_cost_center_remark_one.setVisibility(View.VISIBLE);
                et_cost_center_remark_one.setText(mList.get(pos).getCostCenterRemarkList().get(0));
                layout_cost_center_remark_two.setVisibility(View.VISIBLE);
                et_cost_center_remark_two.setText(mList.get(pos).getCostCenterRemarkList().get(1));
            } else if (mList.get(pos).getCostCenterRemarkList().size() == 3) {
                layout_cost_center_remark_one.setVisibility(View.VISIBLE);
                et_cost_center_remark_one.setText(mList.get(pos).getCostCenterRemarkList().get(0));
                layout_cost_center_remark_two.setVisibility(View.VISIBLE);
                et_cost_center_remark_two.setText(mList.get(pos).getCostCenterRemarkList().get(1));
                layout_cost_center_remark_three.setVisibility(View.VISIBLE);
                et_cost_center_remark_three.setText(mList.get(pos).getCostCenterRemarkList().get(2));
            }
        }
        final EditText finalEt_cost_center_remark1 = et_cost_center_remark_one;
        // Confirm: checks phone, payment, documents, cost center and remarks in that order, each
        // failure toasting and leaving the popup open; check(pos) then runs before the contact is
        // marked.
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 10 needs a phone. The payment check applies in servant mode unless both the
                // month flag and isCompanyCountPay are true. Example: isServant true,
                // isInterPlaneMonthPwd true, isCompanyCountPay false: the condition holds, so an
                // empty selection toasts "请选择公务卡".
                if (type == 10) {
                    if (TextUtils.isEmpty(mList.get(pos).phone)) {
                        CommonUtil.showShortToast(context, "请先完善手机号");
                        return;
                    }
                    if (isServant && !isInterPlaneMonthPwd || isServant && !isCompanyCountPay) {
                        if (TextUtils.isEmpty(tv_select.getText().toString())) {
                            CommonUtil.showShortToast(context, "请选择公务卡");
                            return;
                        }
                    }
                } else {
                    // Other types apply the same rule with isCivilPlaneMonthPwd.
                    if (isServant && !isCivilPlaneMonthPwd || isServant && !isCompanyCountPay) {
                        if (TextUtils.isEmpty(tv_select.getText().toString())) {
                            CommonUtil.showShortToast(context, "请选择公务卡");
                            return;
                        }
                    }
                }
                // Train passengers need a phone.
                if (type == 3) {
                    if (TextUtils.isEmpty(mList.get(pos).phone)) {
                        CommonUtil.showShortToast(context, "请先完善手机号");
                        return;
                    }
                }
                // For the chosen document: with infoSource set, idcType 2 or 3 needs an expiry; in
                // train mode any idcType other than 1 needs the contact's email; isneedid is set
                // to the opposite of the document's flag.
                for (int i = 0; i < mList.get(pos).ids.size(); i++) {
                    if (mList.get(pos).ids.get(i).ischeck) {
                        if (!TextUtils.isEmpty(infoSource) && (mList.get(pos).ids.get(i).idcType == 2
                                || mList.get(pos).ids.get(i).idcType == 3)) {
                            if (TextUtils.isEmpty(mList.get(pos).ids.get(i).expire)) {
                                CommonUtil.showShortToast(context, "请添加证件有效期");
                                return;
                            }
                        }
                        if (type == 3 && mList.get(pos).ids.get(i).idcType != 1) {
                            if (TextUtils.isEmpty(mList.get(pos).email)) {
                                CommonUtil.showShortToast(context, "邮箱不能为空，请先编辑人员信息后再选择");
                                return;
                            }
                        }
                        if (mList.get(pos).ids.get(i).flag) {
                            mList.get(pos).isneedid = false;
                        } else {
                            mList.get(pos).isneedid = true;
                        }
                    }
                }
                // A cost center is required unless Apps.isCostCenterNullable is true.
                if (!Apps.isCostCenterNullable && mList.get(pos).costCenterId == 0) {
                    Toast.makeText(context, "请选择成本中心", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mList.get(pos).costCenterId != 0) {//不选成本中心时不需要填备注
                    // When remarks are required, at least one of the three trimmed fields must be
                    // non-empty and none may pass 15 characters. Example: "  abcd  " trims to 4
                    // characters and passes.
                    if (isCostCenterRemarkRequired) {
                        if (TextUtils.isEmpty(finalEt_cost_center_remark1.getText().toString().trim()) && TextUtils.isEmpty(et_cost_center_remark_two.getText().toString().trim()) && TextUtils.isEmpty(finalEt_cost_center_remark_three.getText().toString().trim())) {
                            CommonUtil.showShortToast(context, "成本中心备注为必填字段，请滑动到最下面添加");
                            return;
                        } else {
                            if (finalEt_cost_center_remark1.getText().toString().trim().length() > 15 || et_cost_center_remark_two.getText().toString().trim().length() > 15 || finalEt_cost_center_remark_three.getText().toString().trim().length() > 15) {
                                CommonUtil.showShortToast(context, "成本中心备注最多填写15个字");
                                return;
                            }
                        }
                    }
                }
                // check may return false after opening the type 10 expiry dialog, whose confirm
                // button marks the contact on its own.
                if (check(pos)) {
                    for (int i = 0; i < mList.size(); i++) {
                        // In trip mode other entries with the same Chinese name, or with the same
                        // firstName plus lastName when this contact has no Chinese name, are
                        // unchecked, so one person is chosen through one entry.
                        if (tripFlag) {
                            if (TextUtils.isEmpty(mList.get(pos).nameCn)) {
                                if ((mList.get(i).firstName + mList.get(i).lastName).equals(mList.get(pos).firstName + mList.get(pos).lastName)) {

                                    if (i != pos) {
                                        mList.get(i).isCheck = false;
                                    }
                                }
                            } else {
                                if (mList.get(i).nameCn.equals(mList.get(pos).nameCn)) {

                                    if (i != pos) {
                                        mList.get(i).isCheck = false;
                                    }
                                }
                            }

                        }
                        // Remarks are saved in row order with blank rows left out.
                        List<String> results = new ArrayList<>();
                        if (!TextUtils.isEmpty(finalEt_cost_center_remark1.getText().toString().trim())) {
                            results.add(finalEt_cost_center_remark1.getText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(et_cost_center_remark_two.getText().toString().trim())) {
                            results.add(et_cost_center_remark_two.getText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(finalEt_cost_center_remark_three.getText().toString().trim())) {
                            results.add(finalEt_cost_center_remark_three.getText().toString().trim());
                        }
                        mList.get(pos).setCostCenterRemarkList(results);
                        // Marks the contact with the current payment selection, and with bankCode
                        // when one is set.
                        mList.get(pos).isCheck = true;
                        mList.get(pos).setSelect(tv_select.getText().toString());
                        if (!TextUtils.isEmpty(bankCode)) {
                            mList.get(pos).setCode(bankCode);
                        }
                        // Refreshes the bound list so the check mark shows, then closes the popup.
                        adapter.notifyDataSetChanged();
                        mPopupWindow.dismiss();
                    }
                }
            }
        });
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        final TextView finalTv_cost_center_remark = tv_cost_center_remark;
        // Tapping the checked document unchecks it; tapping another checks it alone. The choose*
        // fields are copied from the tapped row in both cases.
        idcListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList.get(pos).ids.get(position).ischeck) {
                    mList.get(pos).ids.get(position).ischeck = false;
                } else {
                    for (int i = 0; i < mList.get(pos).ids.size(); i++) {
                        mList.get(pos).ids.get(i).ischeck = false;
                    }
                    mList.get(pos).ids.get(position).ischeck = true;
                }
                mList.get(pos).chooseIdcName = mList.get(pos).ids.get(position).idcTypeName;
                mList.get(pos).chooseIdcNo = mList.get(pos).ids.get(position).idcNo;
                mList.get(pos).chooseidcType = mList.get(pos).ids.get(position).idcType;
                mList.get(pos).chooseExpire = mList.get(pos).ids.get(position).expire;
                idcadapter.notifyDataSetChanged();
            }
        });
        costCenterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the chosen center clears the contact's center, disables the remark link
                // and clears and hides the shown remark rows. Tapping another selects it alone and
                // clears the remark text while the rows stay visible.
                if (costList.get(position).ischeck) {
                    costList.get(position).ischeck = false;
                    mList.get(pos).costCenterId = 0;
                    mList.get(pos).costCenterName = "";
                    finalTv_cost_center_remark.setClickable(false);
                    if (layout_cost_center_remark_one.getVisibility() == View.VISIBLE) {
                        layout_cost_center_remark_one.setVisibility(View.GONE);
                        finalEt_cost_center_remark1.setText("");
                    }
                    if (layout_cost_center_remark_two.getVisibility() == View.VISIBLE) {
                        layout_cost_center_remark_two.setVisibility(View.GONE);
                        finalEt_cost_center_remark_two.setText("");
                    }
                    if (layout_cost_center_remark_three.getVisibility() == View.VISIBLE) {
                        layout_cost_center_remark_three.setVisibility(View.GONE);
                        finalEt_cost_center_remark_three.setText("");
                    }
                } else {
                    for (int i = 0; i < costList.size(); i++) {
                        costList.get(i).ischeck = false;
                    }
                    mList.get(pos).costCenterId = costList.get(position).costCenterId;
                    mList.get(pos).costCenterName = costList.get(position).costCenterName;
                    costList.get(position).ischeck = true;
                    finalTv_cost_center_remark.setClickable(true);
                    finalEt_cost_center_remark1.setText("");
                    finalEt_cost_center_remark_two.setText("");
                    finalEt_cost_center_remark_three.setText("");
                }

                costCenterAdapter.notifyDataSetChanged();
            }
        });
        // Opens the method picker with the current selection and flags. It starts through the
        // static activity with request code 10, so the result arrives in this screen's
        // onActivityResult.
        layout_select_verification_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VerificationMethodActivity.class);
                intent.putExtra("select", tv_select.getText().toString());
                intent.putExtra("isCivilPlaneMonthPwd", isCivilPlaneMonthPwd);
                intent.putExtra("isCompanyCountPay", isCompanyCountPay);
                activity.startActivityForResult(intent, 10);
            }
        });
    }


    /**
     * Same popup for searcherList entry pos, with these differences: hotel mode hides the document
     * section, the infoSource expiry rule covers every idcType except 1, document taps also
     * consult save_idc, and a confirmed choice is copied to the mList entry with the same
     * contactId.
     */
    public static void showLinkManDetailsOfSearch(int pos) {
        LinearLayout pannel = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.new_pop_linkman, null);
        mPopupWindow1 = new PopupWindow(pannel,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View uuview = (View) pannel.findViewById(R.id.view);
        mPopupWindow1.setFocusable(true);
        mPopupWindow1.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow1.showAtLocation(main, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        uuview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow1.dismiss();
            }
        });
        TextView name = (TextView) pannel.findViewById(R.id.name);
        TextView textView1 = (TextView) pannel.findViewById(R.id.textView1);
        TextView textView2 = (TextView) pannel.findViewById(R.id.textView2);
        TextView textView3 = (TextView) pannel.findViewById(R.id.textView3);
        TextView tvAddRemark = (TextView) pannel.findViewById(R.id.tv_cost_center_remark);
        EditText etCostCenterRemarkOne = (EditText) pannel.findViewById(R.id.et_cost_center_remark_one);
        EditText etCostCenterRemarkTwo = (EditText) pannel.findViewById(R.id.et_cost_center_remark_two);
        EditText etCostCenterRemarkThree = (EditText) pannel.findViewById(R.id.et_cost_center_remark_three);
        ImageView imageView1 = (ImageView) pannel.findViewById(R.id.imageView1);
        ImageView iv_cost_center_remark_one = (ImageView) pannel.findViewById(R.id.iv_cost_center_remark_one);
        ImageView iv_cost_center_remark_two = (ImageView) pannel.findViewById(R.id.iv_cost_center_remark_two);
        ImageView iv_cost_center_remark_three = (ImageView) pannel.findViewById(R.id.iv_cost_center_remark_three);
        ListViewForScrollView idcListView = (ListViewForScrollView) pannel.findViewById(R.id.idcListView);
        ListViewForScrollView costCenterListView = (ListViewForScrollView) pannel.findViewById(R.id.costCenterListView);
        LinearLayout layoutCostCenterRemarkOne = (LinearLayout) pannel.findViewById(R.id.layout_cost_center_remark_one);
        LinearLayout layoutCostCenterRemarkTwo = (LinearLayout) pannel.findViewById(R.id.layout_cost_center_remark_two);
        LinearLayout layoutCostCenterRemarkThree = (LinearLayout) pannel.findViewById(R.id.layout_cost_center_remark_three);
        RelativeLayout layout_select_verification_method = pannel.findViewById(R.id.layout_select_verification_method);
        RelativeLayout layout_select = pannel.findViewById(R.id.layout_select);
        // As in the main popup, the static fields now point at this popup's payment views.
        tv_select_method = pannel.findViewById(R.id.tv_select_method);
        tv_select = pannel.findViewById(R.id.tv_select);

        // Same privilege rule as in showLinkManDetails, deciding company account pay or the card
        // fallback.
        if (isServant) {
            tv_select.setText(Apps.user.companyName);
            layout_select_verification_method.setVisibility(View.VISIBLE);
            layout_select.setVisibility(View.VISIBLE);
            String listJson = SPUtils.getList(context, "usersPrivList", "privList");
            if (!TextUtils.isEmpty(listJson)) {
                Gson gson = new Gson();
                List<LoginBean.ResultsBean.PrivListBean> privList = gson.fromJson(listJson, new TypeToken<List<LoginBean.ResultsBean.PrivListBean>>() {
                }.getType());
                for (int i = 0; i < privList.size(); i++) {
                    if ("COMPANY_COUNT_PAY".equals(privList.get(i).getPrivCode())) {
                        if (type == 10) {
                            if ("1".equals(privList.get(i).getState())) {
                                if (isInterPlaneMonthPwd) {
                                    isCompanyCountPay = true;
                                    break;
                                }
                            }
                        } else if (type == 1) {
                            if ("1".equals(privList.get(i).getState())) {
                                if (isCivilPlaneMonthPwd) {
                                    isCompanyCountPay = true;
                                    break;
                                }
                            }
                        }
                        if (i == privList.size() - 1) {
                            isCompanyCountPay = false;
                            tv_select_method.setText("公务卡");
                            tv_select.setHint("请选择公务卡");
                            tv_select.setText("");
                        }
                    } else {
                        if (i == privList.size() - 1) {
                            isCompanyCountPay = false;
                            tv_select_method.setText("公务卡");
                            tv_select.setHint("请选择公务卡");
                            tv_select.setText("");
                        }
                    }
                }
            } else {
                isCompanyCountPay = false;
                tv_select_method.setText("公务卡");
                tv_select.setHint("请选择公务卡");
                tv_select.setText("");
            }
        }
        //成本中心是否为选填项
        if (Apps.isCostCenterNullable) {
            textView2.setText("成本中心(选填)");
        }
        //成本中心备注。
        if (isCostCenterRemarkRequired){
            tvAddRemark.setText("点击添加成本中心备注(必填)");
        }else{
            tvAddRemark.setText("点击添加成本中心备注(选填)");
        }
        tvAddRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutCostCenterRemarkOne.getVisibility() == View.GONE) {
                    layoutCostCenterRemarkOne.setVisibility(View.VISIBLE);
                } else if (layoutCostCenterRemarkTwo.getVisibility() == View.GONE) {
                    layoutCostCenterRemarkTwo.setVisibility(View.VISIBLE);
                } else if (layoutCostCenterRemarkThree.getVisibility() == View.GONE) {
                    layoutCostCenterRemarkThree.setVisibility(View.VISIBLE);
                } else {
                    CommonUtil.showShortToast(context, "最多添加3条备注");
                }
            }
        });
        iv_cost_center_remark_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutCostCenterRemarkThree.getVisibility() == View.VISIBLE && layoutCostCenterRemarkTwo.getVisibility() == View.VISIBLE) {
                    etCostCenterRemarkOne.setText(etCostCenterRemarkTwo.getText().toString().trim());
                    etCostCenterRemarkTwo.setText("");
                    etCostCenterRemarkTwo.setText(etCostCenterRemarkThree.getText().toString().trim());
                    etCostCenterRemarkThree.setText("");
                    layoutCostCenterRemarkThree.setVisibility(View.GONE);
                } else if (layoutCostCenterRemarkTwo.getVisibility() == View.VISIBLE) {
                    etCostCenterRemarkOne.setText(etCostCenterRemarkTwo.getText().toString().trim());
                    etCostCenterRemarkTwo.setText("");
                    layoutCostCenterRemarkTwo.setVisibility(View.GONE);
                } else {
                    etCostCenterRemarkOne.setText("");
                    layoutCostCenterRemarkOne.setVisibility(View.GONE);
                }
            }
        });
        iv_cost_center_remark_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutCostCenterRemarkThree.getVisibility() == View.VISIBLE) {
                    etCostCenterRemarkTwo.setText(etCostCenterRemarkThree.getText().toString().trim());
                    etCostCenterRemarkThree.setText("");
                    layoutCostCenterRemarkThree.setVisibility(View.GONE);
                } else {
                    etCostCenterRemarkTwo.setText("");
                    layoutCostCenterRemarkTwo.setVisibility(View.GONE);
                }
            }
        });
        iv_cost_center_remark_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCostCenterRemarkThree.setText("");
                layoutCostCenterRemarkThree.setVisibility(View.GONE);
            }
        });

        // Hotel mode shows no documents, and other modes pick a default document as the main popup
        // does.
        if (type != 2) {
            if (searcherList.get(pos).ids != null && searcherList.get(pos).ids.size() > 0) {
                //获取被选中证件的位置
                String flag = "0";
                int chooseidcPo = -1;
                for (int i = 0; i < searcherList.get(pos).ids.size(); i++) {
                    if (searcherList.get(pos).ids.get(i).ischeck) {
                        flag = "1";
                        chooseidcPo = i;
                        break;
                    }
                }
                if (flag.equals("0")) {
                    //无选中证件时默认选择证件
                    if (type == 10) {
                        for (int i = 0; i < searcherList.get(pos).ids.size(); i++) {
                            if (searcherList.get(pos).ids.get(i).idcType == 2 || searcherList.get(pos).ids.get(i).idcType == 3 ||
                                    searcherList.get(pos).ids.get(i).idcType == 4 || searcherList.get(pos).ids.get(i).idcType == 5 ||
                                    searcherList.get(pos).ids.get(i).idcType == 6) {
                                searcherList.get(pos).ids.get(i).ischeck = true;
                                searcherList.get(pos).chooseIdcName = searcherList.get(pos).ids.get(i).idcTypeName;
                                searcherList.get(pos).chooseIdcNo = searcherList.get(pos).ids.get(i).idcNo;
                                searcherList.get(pos).chooseidcType = searcherList.get(pos).ids.get(i).idcType;
                                searcherList.get(pos).chooseExpire = searcherList.get(pos).ids.get(i).expire;
                            }
                        }
                    } else {
                        searcherList.get(pos).ids.get(0).ischeck = true;
                        searcherList.get(pos).chooseIdcName = searcherList.get(pos).ids.get(0).idcTypeName;
                        searcherList.get(pos).chooseIdcNo = searcherList.get(pos).ids.get(0).idcNo;
                        searcherList.get(pos).chooseidcType = searcherList.get(pos).ids.get(0).idcType;
                        searcherList.get(pos).chooseExpire = searcherList.get(pos).ids.get(0).expire;
                    }
                } else {
                    // An earlier choice is already flagged, so only the choose* fields are
                    // refreshed from it.
                    searcherList.get(pos).chooseIdcName = searcherList.get(pos).ids.get(chooseidcPo).idcTypeName;
                    searcherList.get(pos).chooseIdcNo = searcherList.get(pos).ids.get(chooseidcPo).idcNo;
                    searcherList.get(pos).chooseidcType = searcherList.get(pos).ids.get(chooseidcPo).idcType;
                    searcherList.get(pos).chooseExpire = searcherList.get(pos).ids.get(chooseidcPo).expire;
                }
                idcadapter = new IdcAdapter(context, searcherList.get(pos).ids);
                idcListView.setAdapter(idcadapter);
            }
        } else {
            //type为2时不显示证件
            if (type == 2) {
                textView1.setVisibility(View.GONE);
                idcListView.setVisibility(View.GONE);
            }
        }

        if (type == 10) {
            if (StringUtils.hasText(searcherList.get(pos).firstName)) {
                name.setText(searcherList.get(pos).lastName + "/" + searcherList.get(pos).firstName);
            } else {
                name.setText("(注：请先添加英文名)");
                name.setTextColor(activity.getResources().getColor(R.color.maincolor));
            }
        } else {
            if (StringUtils.hasText(searcherList.get(pos).nameCn)) {
                name.setText(searcherList.get(pos).nameCn);
            } else {
                name.setText(searcherList.get(pos).lastName + "/" + searcherList.get(pos).firstName);
            }
        }
        //只有一个成本中心时默认勾选
        if (costList.size() == 1) {
            costList.get(0).ischeck = true;
            searcherList.get(pos).costCenterId = costList.get(0).costCenterId;
            searcherList.get(pos).costCenterName = costList.get(0).costCenterName;
        }
        // Same marking of the shared cost center rows against this contact's costCenterId.
        for (int i = 0; i < costList.size(); i++) {
            if (searcherList.get(pos).costCenterId != 0) {
                if (searcherList.get(pos).costCenterId == (costList.get(i).costCenterId)) {
                    costList.get(i).ischeck = true;
                    tvAddRemark.setClickable(true);
                } else {
                    costList.get(i).ischeck = false;
                }
            } else {
                costList.get(i).ischeck = false;
                tvAddRemark.setClickable(false);
            }
        }
        costCenterAdapter = new CostCenterAdapter(context, costList);
        costCenterListView.setAdapter(costCenterAdapter);

        //显示成本中心备注
        if (searcherList.get(pos).getCostCenterRemarkList() != null && searcherList.get(pos).getCostCenterRemarkList().size() > 0) {
            if (searcherList.get(pos).getCostCenterRemarkList().size() == 1) {
                layoutCostCenterRemarkOne.setVisibility(View.VISIBLE);
                etCostCenterRemarkOne.setText(searcherList.get(pos).getCostCenterRemarkList().get(0));
            } else if (searcherList.get(pos).getCostCenterRemarkList().size() == 2) {
                layoutCostCenterRemarkOne.setVisibility(View.VISIBLE);
                etCostCenterRemarkOne.setText(searcherList.get(pos).getCostCenterRemarkList().get(0));
                layoutCostCenterRemarkTwo.setVisibility(View.VISIBLE);
                etCostCenterRemarkTwo.setText(searcherList.get(pos).getCostCenterRemarkList().get(1));
            } else if (searcherList.get(pos).getCostCenterRemarkList().size() == 3) {
                layoutCostCenterRemarkOne.setVisibility(View.VISIBLE);
                etCostCenterRemarkOne.setText(searcherList.get(pos).getCostCenterRemarkList().get(0));
                layoutCostCenterRemarkTwo.setVisibility(View.VISIBLE);
                etCostCenterRemarkTwo.setText(searcherList.get(pos).getCostCenterRemarkList().get(1));
                layoutCostCenterRemarkThree.setVisibility(View.VISIBLE);
                etCostCenterRemarkThree.setText(searcherList.get(pos).getCostCenterRemarkList().get(2));
            }
        }
        //底部确认
        textView3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same order of checks as the main popup's confirm handler.
                if (type == 10) {
                    if (TextUtils.isEmpty(searcherList.get(pos).phone)) {
                        CommonUtil.showShortToast(context, "请先完善手机号");
                        return;
                    }

                    // Type 10 applies the same payment rule as the main popup.
                    if ((isServant && !isInterPlaneMonthPwd) || (isServant && !isCompanyCountPay)) {
                        if (TextUtils.isEmpty(tv_select.getText().toString())) {
                            CommonUtil.showShortToast(context, "请选择公务卡");
                            return;
                        }
                    }
                }else{
                    if ((isServant && !isCivilPlaneMonthPwd) || (isServant && !isCompanyCountPay)) {
                        if (TextUtils.isEmpty(tv_select.getText().toString())) {
                            CommonUtil.showShortToast(context, "请选择公务卡");
                            return;
                        }
                    }
                }
                if (type == 3) {
                    if (TextUtils.isEmpty(searcherList.get(pos).phone)) {
                        CommonUtil.showShortToast(context, "请先完善手机号");
                        return;
                    }
                }
                // With infoSource set, any chosen document other than idcType 1 needs an expiry
                // here, a wider rule than the 2-or-3 rule of the main popup.
                for (int i = 0; i < searcherList.get(pos).ids.size(); i++) {
                    if (searcherList.get(pos).ids.get(i).ischeck) {
                        //判断证件有效期
                         if (!TextUtils.isEmpty(infoSource) && 1 != (searcherList.get(pos).ids.get(i).idcType) && TextUtils.isEmpty(searcherList.get(pos).ids.get(i).expire)) {
                            CommonUtil.showShortToast(context, "请添加证件有效期");
                            return;
                        }
                        if (type == 3) {
                            if (1 != (searcherList.get(pos).ids.get(i).idcType) && TextUtils.isEmpty(searcherList.get(pos).email)) {
                                CommonUtil.showShortToast(context, "邮箱不能为空，请先编辑人员信息后再选择");
                                return;
                            }
                        }
                        if (searcherList.get(pos).ids.get(i).flag) {
                            searcherList.get(pos).isneedid = false;
                        } else {
                            searcherList.get(pos).isneedid = true;
                        }
                    }
                }
                // A cost center is required unless Apps.isCostCenterNullable is true.
                if (!Apps.isCostCenterNullable && searcherList.get(pos).costCenterId == 0) {
                    Toast.makeText(context, "请选择成本中心", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (searcherList.get(pos).costCenterId != 0) {
                    if (isCostCenterRemarkRequired){
                        if (TextUtils.isEmpty(etCostCenterRemarkOne.getText().toString().trim()) &&
                                TextUtils.isEmpty(etCostCenterRemarkTwo.getText().toString().trim()) &&
                                TextUtils.isEmpty(etCostCenterRemarkThree.getText().toString().trim())) {
                            CommonUtil.showShortToast(context, "成本中心备注为必填字段，请滑动到最下面添加");
                            return;
                        }
                        if (etCostCenterRemarkOne.getText().toString().trim().length() > 15 ||
                                etCostCenterRemarkTwo.getText().toString().trim().length() > 15 ||
                                etCostCenterRemarkThree.getText().toString().trim().length() > 15) {
                            CommonUtil.showShortToast(context, "成本中心备注最多填写15个字");
                            return;
                        }
                    }
                }
                // After checkOfSearch passes, the filtered entry is marked with remarks, payment
                // selection and code, and the popup closes.
                if (checkOfSearch(pos)) {
                    for (int i = 0; i < searcherList.size(); i++) {
                        if (tripFlag) {
                            if (TextUtils.isEmpty(searcherList.get(pos).nameCn)) {
                                String lastSameName = searcherList.get(i).firstName + searcherList.get(i).lastName;
                                if (lastSameName.equals(searcherList.get(pos).firstName + searcherList.get(pos).lastName) && i != pos) {
                                    searcherList.get(i).isCheck = false;
                                }
                            } else {
                                if (searcherList.get(i).nameCn.equals(searcherList.get(pos).nameCn) && i != pos) {
                                    searcherList.get(i).isCheck = false;
                                }
                            }
                        }
                        List<String> list = new ArrayList<>();
                        if (!TextUtils.isEmpty(etCostCenterRemarkOne.getText().toString().trim())) {
                            list.add(etCostCenterRemarkOne.getText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(etCostCenterRemarkTwo.getText().toString().trim())) {
                            list.add(etCostCenterRemarkTwo.getText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(etCostCenterRemarkThree.getText().toString().trim())) {
                            list.add(etCostCenterRemarkThree.getText().toString().trim());
                        }
                        searcherList.get(pos).setCostCenterRemarkList(list);
                        searcherList.get(pos).isCheck = true;
                        searcherList.get(pos).setSelect(tv_select.getText().toString());
                        if (!TextUtils.isEmpty(bankCode)) {
                            searcherList.get(pos).setCode(bankCode);
                        }
                        adapter.notifyDataSetChanged();
                        mPopupWindow1.dismiss();

                        // Copies the chosen state onto every mList entry with the same non-empty
                        // contactId, so the choice still shows when the search is cleared, even if
                        // the mList slot holds a different object.
                        for (int j = 0; j < mList.size(); j++) {
                            if (!TextUtils.isEmpty(mList.get(j).contactId) &&
                                    mList.get(j).contactId.equals(searcherList.get(pos).contactId)) {
                                mList.get(j).isCheck = searcherList.get(pos).isCheck;
                                mList.get(j).costCenterId = searcherList.get(pos).costCenterId;
                                mList.get(j).costCenterName = searcherList.get(pos).costCenterName;
                                mList.get(j).chooseExpire = searcherList.get(pos).chooseExpire;
                                mList.get(j).chooseIdcName = searcherList.get(pos).chooseIdcName;
                                mList.get(j).chooseIdcNo = searcherList.get(pos).chooseIdcNo;
                                mList.get(j).chooseidcType = searcherList.get(pos).chooseidcType;
                                mList.get(j).setSelect(searcherList.get(pos).getSelect());
                                mList.get(j).setCode(searcherList.get(pos).getCode());
                                mList.get(j).isneedid = searcherList.get(pos).isneedid;
                                mList.get(j).firstName = searcherList.get(pos).firstName;
                                mList.get(j).lastName = searcherList.get(pos).lastName;
                                mList.get(j).setCostCenterRemarkList(searcherList.get(pos).getCostCenterRemarkList());
                            }
                        }
                    }
                }
            }
        });
        imageView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow1.dismiss();
            }
        });
        //证件列表选择
        idcListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Single selection in the contact's own ids list, as in the main popup.
                if (searcherList.get(pos).ids.get(position).ischeck) {
                    searcherList.get(pos).ids.get(position).ischeck = false;
                } else {
                    for (int i = 0; i < searcherList.get(pos).ids.size(); i++) {
                        searcherList.get(pos).ids.get(i).ischeck = false;
                    }
                    searcherList.get(pos).ids.get(position).ischeck = true;
                }
                searcherList.get(pos).chooseIdcName = searcherList.get(pos).ids.get(position).idcTypeName;
                searcherList.get(pos).chooseIdcNo = searcherList.get(pos).ids.get(position).idcNo;
                searcherList.get(pos).chooseidcType = searcherList.get(pos).ids.get(position).idcType;
                searcherList.get(pos).chooseExpire = searcherList.get(pos).ids.get(position).expire;
                idcadapter.notifyDataSetChanged();
                // Sets isneedid true when save_idc has a document with the same type and number as
                // the chosen one; save_idc was set from this contact's ids when its list row was
                // tapped.
                for (int i = 0; i < save_idc.size(); i++) {
                    if ((save_idc.get(i).idcType + "").equals(searcherList.get(pos).chooseidcType + "") &&
                            save_idc.get(i).idcNo.equals(searcherList.get(pos).chooseIdcNo)) {
                        searcherList.get(pos).isneedid = true;
                    }
                }
            }
        });
        //成本中心列表选择
        costCenterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same toggling of the shared cost center rows as in the main popup, written to
                // the filtered entry.
                if (costList.get(position).ischeck) {
                    costList.get(position).ischeck = false;
                    searcherList.get(pos).costCenterId = 0;
                    searcherList.get(pos).costCenterName = "";
                    tvAddRemark.setClickable(false);
                    if (layoutCostCenterRemarkOne.getVisibility() == View.VISIBLE) {
                        layoutCostCenterRemarkOne.setVisibility(View.GONE);
                        etCostCenterRemarkOne.setText("");
                    }
                    if (layoutCostCenterRemarkTwo.getVisibility() == View.VISIBLE) {
                        layoutCostCenterRemarkTwo.setVisibility(View.GONE);
                        etCostCenterRemarkTwo.setText("");
                    }
                    if (layoutCostCenterRemarkThree.getVisibility() == View.VISIBLE) {
                        layoutCostCenterRemarkThree.setVisibility(View.GONE);
                        etCostCenterRemarkThree.setText("");
                    }
                } else {
                    for (int i = 0; i < costList.size(); i++) {
                        costList.get(i).ischeck = false;
                    }
                    searcherList.get(pos).costCenterId = costList.get(position).costCenterId;
                    searcherList.get(pos).costCenterName = costList.get(position).costCenterName;
                    costList.get(position).ischeck = true;
                    tvAddRemark.setClickable(true);
                    etCostCenterRemarkOne.setText("");
                    etCostCenterRemarkTwo.setText("");
                    etCostCenterRemarkThree.setText("");
                }
                costCenterAdapter.notifyDataSetChanged();
            }
        });
        // Opens the method picker with request code 10, as the main popup does.
        layout_select_verification_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VerificationMethodActivity.class);
                intent.putExtra("select", tv_select.getText().toString());
                intent.putExtra("isCivilPlaneMonthPwd", isCivilPlaneMonthPwd);
                intent.putExtra("isCompanyCountPay", isCompanyCountPay);
                activity.startActivityForResult(intent, 10);
            }
        });
    }

    /**
     * Validates mList entry pos before it is marked. Type 10 needs an English first name. Outside
     * hotel mode a chosen document is required, with an expiry in type 10 that is not past and
     * more than 6 months after the arrival date, and a birthday, taken from an ID card number when
     * missing.
     */
    private static boolean check(int pos) {
        if (type == 10 && !StringUtils.hasText(mList.get(pos).firstName)) {
            Toast.makeText(context, "预定国际机票乘客英文名为必填项，请重新添加乘客或者去常用旅客修改信息", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (type != 2) {
            boolean isIDC = false;
            for (int i = 0; i < mList.get(pos).ids.size(); i++) {
                if (mList.get(pos).ids.get(i).ischeck) {
                    // Expiry is checked only in type 10.
                    if (type == 10) {
                        // arriveTime is stored in base 36, in units of 100000 ms
                        Long minDate = Long.parseLong(arriveTime, 36) * 100000L;
                        String expTime;
                        expTime = mList.get(pos).ids.get(i).expire;
                        if (TextUtils.isEmpty(expTime)) {
                            CommonUtil.showShortToast(context, "证件有效期未填写");
                            return false;
                        }
                        // The expiry text is parsed as a millisecond timestamp; a negative
                        // getTwoDay result against the arrival time rejects the document as
                        // expired ("证件已过期").
                        long currentTime = Long.valueOf(mList.get(pos).ids.get(i).expire);
                        if (Integer.valueOf(DateTransformationUtils.getTwoDay(currentTime, minDate)) < 0) {
                            CommonUtil.showShortToast(context, "证件已过期");
                            return false;
                        }
                        // Both times are formatted as yyyy-MM-dd before getMonthSpace. A gap of 6
                        // months or less opens the warning dialog and returns false, so the
                        // confirm handler stops; the dialog's confirm button then marks the
                        // contact itself.
                        int monthSpace = DateTransformationUtils.getMonthSpace(
                                DateTransformationUtils.getTime(Long.valueOf(mList.get(pos).ids.get(i).expire), "yyyy-MM-dd"),
                                DateTransformationUtils.getTime(minDate, "yyyy-MM-dd"));
                        if (monthSpace <= 6) {
                            showDialog("为了您能顺利出行，请准确填写证件有效期，并确保旅行结束日比证件有效期至少早6个月。\n确认要继续吗？（为确保顺利登机，请务必在办理登机牌前联系客服将护照有效期更改正确，以免耽误您的行程）", pos);
                            return false;
                        }
                    }
                    // isIDC records that some document is chosen; with none, the toast asks the
                    // user to choose a document number.
                    isIDC = true;
                }
            }
            if (!isIDC) {
                Toast.makeText(context, "请选择证件号", Toast.LENGTH_SHORT).show();
                return false;
            }
            // An empty birthday is filled from the first document with idcType 1, using characters
            // 6 to 9 as year, 10 to 11 as month and 12 to 13 as day. Example: characters 6 to 13
            // reading YYYYMMDD give YYYY-MM-DD.
            if (TextUtils.isEmpty(mList.get(pos).birthday)) {
                // derive the birthday from an ID card number if there is one
                for (int i = 0; i < mList.get(pos).ids.size(); i++) {
                    if (mList.get(pos).ids.get(i).idcType == 1) {
                        mList.get(pos).birthday = mList.get(pos).ids.get(i).idcNo.substring(6, 10) + "-" +
                                mList.get(pos).ids.get(i).idcNo.substring(10, 12) + "-" +
                                mList.get(pos).ids.get(i).idcNo.substring(12, 14);
                        break;
                    } else if (i == mList.get(pos).ids.size() - 1) {
                        // Reaching the last document without an idcType 1 rejects the contact
                        // until a birth date is entered; ids is non-empty here because a document
                        // was chosen above.
                        CommonUtil.showShortToast(context, "请先填写出生日期后再下单");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Same rules as check, applied to searcherList entry pos, with showSearchDialog for the expiry
     * warning.
     */
    private static boolean checkOfSearch(int pos) {
        if (type == 10 && !StringUtils.hasText(searcherList.get(pos).firstName)) {
            Toast.makeText(context, "预定国际机票乘客英文名为必填项，请重新添加乘客或者去常用旅客修改信息", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (type != 2) {
            boolean isIDC = false;
            for (int i = 0; i < searcherList.get(pos).ids.size(); i++) {
                if (searcherList.get(pos).ids.get(i).ischeck) {
                    if (type == 10) {
                        // arriveTime is stored in base 36, in units of 100000 ms
                        Long minDate = Long.parseLong(arriveTime, 36) * 100000L;
                        String expTime;
                        expTime = searcherList.get(pos).ids.get(i).expire;
                        if (TextUtils.isEmpty(expTime)) {
                            CommonUtil.showShortToast(context, "证件有效期未填写");
                            return false;
                        }
                        long currentTime = Long.valueOf(searcherList.get(pos).ids.get(i).expire);
                        if (Integer.valueOf(DateTransformationUtils
                                .getTwoDay(currentTime, minDate)) < 0) {
                            CommonUtil.showShortToast(context, "证件已过期");
                            return false;
                        }
                        int monthSpace = DateTransformationUtils.getMonthSpace(
                                DateTransformationUtils.getTime(Long.valueOf(searcherList.get(pos).ids.get(i).expire), "yyyy-MM-dd"),
                                DateTransformationUtils.getTime(minDate, "yyyy-MM-dd"));
                        if (monthSpace <= 6) {
                            showSearchDialog("为了您能顺利出行，请准确填写证件有效期，并确保旅行结束日比证件有效期至少早6个月。\n确认要继续吗？（为确保顺利登机，请务必在办理登机牌前联系客服将护照有效期更改正确，以免耽误您的行程）", pos);
                            return false;
                        }
                    }
                    isIDC = true;
                }
            }
            if (!isIDC) {
                Toast.makeText(context, "请选择证件号", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(searcherList.get(pos).birthday)) {
                // derive the birthday from an ID card number if there is one
                for (int i = 0; i < searcherList.get(pos).ids.size(); i++) {
                    if (searcherList.get(pos).ids.get(i).idcType == 1) {
                        searcherList.get(pos).birthday = searcherList.get(pos).ids.get(i).idcNo.substring(6, 10) + "-" +
                                searcherList.get(pos).ids.get(i).idcNo.substring(10, 12) + "-" +
                                searcherList.get(pos).ids.get(i).idcNo.substring(12, 14);
                        break;
                    } else if (i == searcherList.get(pos).ids.size() - 1) {
                        CommonUtil.showShortToast(context, "请先填写出生日期后再下单");
                        return false;
                    }
                }
            }

        }
        return true;
    }

    /**
     * Warning dialog for the main popup. Confirm marks the contact checked with the current
     * payment selection and bankCode, refreshes the list and closes the popup; cancel leaves the
     * popup open for changes.
     */
    private static void showDialog(String content, final int pos) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(content);
        builder.setTitle("特别提示");
        builder.setPositiveButton(
                "确认",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // tv_select still points at the popup that opened this dialog, so its text
                        // is the payment selection shown there.
                        mList.get(pos).isCheck = true;
                        mList.get(pos).setSelect(tv_select.getText()
                                .toString());
                        if (!TextUtils.isEmpty(bankCode)) {
                            mList.get(pos).setCode(bankCode);
                        }

                        adapter.notifyDataSetChanged();
                        mPopupWindow.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Warning dialog for the search popup; confirm marks the filtered entry and copies the chosen
     * state onto matching mList entries by contactId.
     */
    private static void showSearchDialog(String content, final int pos) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(content);
        builder.setTitle("特别提示");
        builder.setPositiveButton(
                "确认",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        searcherList.get(pos).isCheck = true;
                        searcherList.get(pos).setSelect(tv_select.getText()
                                .toString());
                        if (!TextUtils.isEmpty(bankCode)) {
                            searcherList.get(pos).setCode(bankCode);
                        }

                        adapter.notifyDataSetChanged();
                        mPopupWindow1.dismiss();
                        // copy the confirmed choice onto the matching entry of the main list
                        for (int i = 0; i < mList.size(); i++) {
                            if (!TextUtils.isEmpty(mList.get(i).contactId) &&
                                    mList.get(i).contactId.equals(searcherList.get(pos).contactId)) {
                                mList.get(i).isCheck = searcherList.get(pos).isCheck;
                                mList.get(i).costCenterId = searcherList.get(pos).costCenterId;
                                mList.get(i).costCenterName = searcherList.get(pos).costCenterName;
                                mList.get(i).chooseExpire = searcherList.get(pos).chooseExpire;
                                mList.get(i).chooseIdcName = searcherList.get(pos).chooseIdcName;
                                mList.get(i).chooseIdcNo = searcherList.get(pos).chooseIdcNo;
                                mList.get(i).chooseidcType = searcherList.get(pos).chooseidcType;
                                mList.get(i).setSelect(searcherList.get(pos).getSelect());
                                mList.get(i).setCode(searcherList.get(pos).getCode());
                                mList.get(i).isneedid = searcherList.get(pos).isneedid;
                                mList.get(i).firstName = searcherList.get(pos).firstName;
                                mList.get(i).lastName = searcherList.get(pos).lastName;
                            }
                        }
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    // copies the details of already selected passengers onto the matching entries of the main list
    private void setSelectedDataMList() {
        // Match rule: with Is12306 "1", entries match by non-empty equal Chinese name; otherwise
        // by contactId when the selected contact has one, else by userId. The Is12306 test does
        // not look at type.
        for (int i = 0; i < selectedUser.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                if (TrainWriteOrder.Is12306.equals("1")) {
                    if (!TextUtils.isEmpty(selectedUser.get(i).nameCn)
                            && selectedUser.get(i).nameCn.equals(mList.get(j).nameCn)) {
                        mList.get(j).costCenterId = selectedUser.get(i).costCenterId;
                        mList.get(j).costCenterName = selectedUser.get(i).costCenterName;
                        mList.get(j).phone = selectedUser.get(i).phone;
                        mList.get(j).setSelect(selectedUser.get(i).getSelect());
                        mList.get(j).setCode(selectedUser.get(i).getCode());
                        mList.get(j).flag = true;
                        mList.get(j).isneedid = selectedUser.get(i).isneedid;
                        mList.get(j).setCostCenterRemarkList(selectedUser.get(i).getCostCenterRemarkList());
                    }
                } else if (!TextUtils.isEmpty(selectedUser.get(i).contactId)) {
                    // Matched mList entries get the selected contact's cost center, phone, payment
                    // selection, code, isneedid and remarks, and flag is set to true.
                    if (selectedUser.get(i).contactId.equals(mList.get(j).contactId)) {
                        mList.get(j).costCenterId = selectedUser.get(i).costCenterId;
                        mList.get(j).costCenterName = selectedUser.get(i).costCenterName;
                        mList.get(j).phone = selectedUser.get(i).phone;
                        mList.get(j).setSelect(selectedUser.get(i).getSelect());
                        mList.get(j).setCode(selectedUser.get(i).getCode());
                        mList.get(j).flag = true;
                        mList.get(j).isneedid = selectedUser.get(i).isneedid;
                        mList.get(j).setCostCenterRemarkList(selectedUser.get(i).getCostCenterRemarkList());
                    }
                } else if (selectedUser.get(i).userId == mList.get(j).userId) {
                    // Contacts without a contactId fall back to userId, so two entries that share
                    // a userId both take the selected values.
                    mList.get(j).costCenterId = selectedUser.get(i).costCenterId;
                    mList.get(j).costCenterName = selectedUser.get(i).costCenterName;
                    mList.get(j).phone = selectedUser.get(i).phone;
                    mList.get(j).setSelect(selectedUser.get(i).getSelect());
                    mList.get(j).setCode(selectedUser.get(i).getCode());
                    mList.get(j).flag = true;
                    mList.get(j).isneedid = selectedUser.get(i).isneedid;
                    mList.get(j).setCostCenterRemarkList(selectedUser.get(i).getCostCenterRemarkList());
                }
            }
        }
    }

  /**
   * Handles results: 100 a new or merged contact, 50 an edited contact, 20 documents added after
   * goAddPerson, 10 a payment method. In trip mode 100, 50 and 20 reload from the saved trip
   * persons instead of reading the result.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 100:
        if (data != null) {
          // Clearing the search text fires the TextWatcher, which sets isEmpty true and binds a
          // new adapter over mList before the result is applied.
          editText1.setText("");
          if (tripFlag) {
            tripFlagEqualsTrue();
          } else {
            try {
              CommonUsers mode = CommonUsers.createFromJson(new JSONObject(data.getStringExtra("jsonObject")));
              // With "id_flag", the result is merged into the mList entry at "id_I": non-empty
              // fields overwrite, and documents are appended and then deduplicated by number.
              if (data.getBooleanExtra("id_flag", false)) {
                if (!TextUtils.isEmpty(mode.sex))
                  mList.get(data.getIntExtra("id_I", 0)).sex = mode.sex;
                if (!TextUtils.isEmpty(mode.nationalityCode))
                  mList.get(data.getIntExtra("id_I", 0)).nationalityCode = mode.nationalityCode;
                if (!TextUtils.isEmpty(mode.NationalityId))
                  mList.get(data.getIntExtra("id_I", 0)).NationalityId = mode.NationalityId;
                if (!TextUtils.isEmpty(mode.NationalityChinese))
                  mList.get(data.getIntExtra("id_I", 0)).NationalityChinese = mode.NationalityChinese;
                if (!TextUtils.isEmpty(mode.nameCn))
                  mList.get(data.getIntExtra("id_I", 0)).nameCn = mode.nameCn;
                if (!TextUtils.isEmpty(mode.lastName))
                  mList.get(data.getIntExtra("id_I", 0)).lastName = mode.lastName;
                if (!TextUtils.isEmpty(mode.firstName))
                  mList.get(data.getIntExtra("id_I", 0)).firstName = mode.firstName;
                if (!TextUtils.isEmpty(mode.birthday))
                  mList.get(data.getIntExtra("id_I", 0)).birthday = mode.birthday;
                if (!TextUtils.isEmpty(mode.phone))
                  mList.get(data.getIntExtra("id_I", 0)).phone = mode.phone;
                for (int i = 0; i < mode.ids.size(); i++) {
                  mList.get(data.getIntExtra("id_I", 0)).ids.add(mode.ids.get(i));
                }
                // Removes later duplicates and keeps the first. Example: numbers [A, B] plus [B,
                // C] give [A, B, B, C]; for j = 1 the inner loop removes index 2, leaving [A, B,
                // C].
                for (int j = 0; j < mList.get(data.getIntExtra("id_I", 0)).ids.size() - 1; j++) {//证件去重
                  for (int c = mList.get(data.getIntExtra("id_I", 0)).ids.size() - 1; c > j; c--) {
                    if (mList.get(data.getIntExtra("id_I", 0)).ids.get(c).idcNo.equals(mList.get(data.getIntExtra("id_I", 0)).ids.get(j).idcNo)) {
                      mList.get(data.getIntExtra("id_I", 0)).ids.remove(c);
                    }
                  }
                }
                if (isEmpty) {
                  adapter.notifyDataSetChanged();
                } else {
                  isEmpty = false;
                  editText1.setText("");
                  adapter = new ChooseLinkManAdapter(context, mList);
                  listView.setAdapter(adapter);
                }
              } else if (isEmpty) {
                // A plain new contact is inserted at the top of the full list.
                mList.add(0, mode);
                adapter.notifyDataSetChanged();
              } else {
                isEmpty = false;
                editText1.setText("");
                mList.add(0, mode);
                adapter = new ChooseLinkManAdapter(context, mList);
                listView.setAdapter(adapter);
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }
        break;
      case 50:
        if (data != null) {
          if (tripFlag) {
            tripFlagEqualsTrue();
          } else {
            // The edited contact replaces the entry at "position" in the shown list and keeps the
            // old userId. Example: an old userId of 42 is copied onto the replacement whatever the
            // JSON held; an old 0 sets 0.
            if (isEmpty) {
              try {
                CommonUsers mode = CommonUsers.createFromJson(new JSONObject(data.getStringExtra("new_json")));
                int keptUserId = 0;
                if (mList.get(data.getIntExtra("position", 0)).userId != 0) {
                  keptUserId = mList.get(data.getIntExtra("position", 0)).userId;
                }
                mList.set(data.getIntExtra("position", 0), mode);
                mList.get(data.getIntExtra("position", 0)).userId = keptUserId;
                adapter = new ChooseLinkManAdapter(context, mList);
                listView.setAdapter(adapter);
                adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
                  @Override
                  public void click(int position) {
                    if (mList.get(position).ids == null || mList.get(position).ids.size() == 0) {
                      goAddPerson(mList.get(position).nameCn, position, mList.get(position).phone);
                    } else {
                      Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
                      intent.putExtra("isAdd", false);
                      intent.putExtra("type", type);
                      intent.putExtra("position", position);
                      intent.putExtra("json", mList.get(position).toJson().toString());
                      intent.putExtra("tripFlag", tripFlag);
                      intent.putExtra("name", mList.get(position).nameCn);
                      startActivityForResult(intent, 50);
                    }
                  }
                });
              } catch (JSONException e) {
                e.printStackTrace();
              }
            } else {
              try {
                CommonUsers mode = CommonUsers.createFromJson(new JSONObject(data.getStringExtra("new_json")));
                int keptUserId = 0;
                if (searcherList.get(data.getIntExtra("position", 0)).userId != 0) {
                  keptUserId = searcherList.get(data.getIntExtra("position", 0)).userId;
                }
                searcherList.set(data.getIntExtra("position", 0), mode);
                searcherList.get(data.getIntExtra("position", 0)).userId = keptUserId;
                // In search mode, every mList entry whose contactId equals a filtered entry's
                // contactId is replaced by that filtered entry, so the edited object is shared by
                // both lists again.
                for (int i = 0; i < mList.size(); i++) {//给完整列表赋值
                  for (int j = 0; j < searcherList.size(); j++) {
                    if (mList.get(i).contactId.equals(searcherList.get(j).contactId)) {
                      mList.set(i, searcherList.get(j));
                    }
                  }
                }
                adapter = new ChooseLinkManAdapter(context, searcherList);
                listView.setAdapter(adapter);
                adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
                  @Override
                  public void click(int position) {
                    if (searcherList.get(position).ids == null || searcherList.get(position).ids.size() == 0) {
                      goAddPerson(searcherList.get(position).nameCn, position, searcherList.get(position).phone);
                    } else {
                      Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
                      intent.putExtra("isAdd", false);
                      intent.putExtra("type", type);
                      intent.putExtra("position", position);
                      intent.putExtra("json", searcherList.get(position).toJson().toString());
                      intent.putExtra("tripFlag", tripFlag);
                      intent.putExtra("name", searcherList.get(position).nameCn);
                      startActivityForResult(intent, 50);
                    }
                  }
                });
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          }
        }
        break;
      // Request code 20 comes from goAddPerson and replaces the entry at "position" with the
      // returned contact, keeping the old userId.
      case 20:
        if (data != null) {
          if (tripFlag) {
            tripFlagEqualsTrue();
          } else {
            try {
              CommonUsers mode = CommonUsers.createFromJson(new JSONObject(
                  data.getStringExtra("jsonObject")));
              if (isEmpty) {
                int keptUserId = 0;
                if (mList.get(data.getIntExtra("position", 0)).userId != 0) {
                  keptUserId = mList.get(data.getIntExtra("position", 0)).userId;
                }
                mList.set(data.getIntExtra("position", 0), mode);
                mList.get(data.getIntExtra("position", 0)).userId = keptUserId;
                adapter = new ChooseLinkManAdapter(context, mList);
                listView.setAdapter(adapter);
                adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
                  @Override
                  public void click(int position) {
                    if (mList.get(position).ids == null || mList.get(position).ids.size() == 0) {
                      goAddPerson(mList.get(position).nameCn, position, mList.get(position).phone);
                    } else {
                      Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
                      intent.putExtra("isAdd", false);
                      intent.putExtra("type", type);
                      intent.putExtra("position", position);
                      intent.putExtra("json", mList.get(position).toJson().toString());
                      intent.putExtra("tripFlag", tripFlag);
                      intent.putExtra("name", mList.get(position).nameCn);
                      startActivityForResult(intent, 50);
                    }
                  }
                });
              } else {
                int keptUserId = 0;
                if (searcherList.get(data.getIntExtra("position", 0)).userId != 0) {
                  keptUserId = searcherList.get(data.getIntExtra("position", 0)).userId;
                }
                // In search mode the matching mList slot is found by identity with the object
                // being replaced, since the filtered list holds the same objects as mList.
                CommonUsers old = searcherList.get(data.getIntExtra("position", 0));
                searcherList.set(data.getIntExtra("position", 0), mode);
                searcherList.get(data.getIntExtra("position", 0)).userId = keptUserId;
                for (int i = 0; i < mList.size(); i++) {
                  if (mList.get(i) == old) {
                    mList.set(i, searcherList.get(data.getIntExtra("position", 0)));
                  }
                }
                adapter = new ChooseLinkManAdapter(context, searcherList);
                listView.setAdapter(adapter);
                adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
                  @Override
                  public void click(int position) {
                    if (searcherList.get(position).ids == null || searcherList.get(position).ids.size() == 0) {
                      goAddPerson(searcherList.get(position).nameCn, position, searcherList.get(position).phone);
                    } else {
                      Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
                      intent.putExtra("isAdd", false);
                      intent.putExtra("type", type);
                      intent.putExtra("position", position);
                      intent.putExtra("json", searcherList.get(position).toJson().toString());
                      intent.putExtra("tripFlag", tripFlag);
                      intent.putExtra("name", searcherList.get(position).nameCn);
                      startActivityForResult(intent, 50);
                    }
                  }
                });
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }
        break;
      // A budget unit sets the method "预算单位", its name and an empty code on the selected contacts;
      // a bank card sets "公务卡", its name and bankCode, and gives the code to selected contacts
      // without one.
      case 10:
        if (data != null) {
          if (data.getStringExtra("budgetCompany") != null) {
            tv_select_method.setText("预算单位");
            tv_select.setText(data.getStringExtra("budgetCompany"));
            bankCode = "";
            for (int i = 0; i < selectedUser.size(); i++) {//将选择的公务卡置为空
              selectedUser.get(i).setCode("");
            }
          } else if (data.getStringExtra("bankName") != null) {
            tv_select_method.setText("公务卡");
            tv_select.setText(data.getStringExtra("bankName"));
            bankCode = data.getStringExtra("bankCode");
            if (selectedUser.size() > 0) {
              for (int i = 0; i < selectedUser.size(); i++) {
                if (TextUtils.isEmpty(selectedUser.get(i).getCode())) {//只给还没有选择过公务卡的乘机人设置公务卡
                  selectedUser.get(i).setCode(data.getStringExtra("bankCode"));
                }
              }
            }
          }
        }
        break;
    }
  }

  /**
   * 设置数据传回输入订单页
   */
  public boolean setBackList() {
    // Rebuilds selectedUser from the checked mList entries and applies the mode's limits. It
    // returns false after a toast on the first failure, or without a toast when an exception is
    // thrown.
    try {
      selectedUser.clear();
      for (int i = 0; i < mList.size(); i++) {
        if (mList.get(i).isCheck) {
          selectedUser.add(mList.get(i));
        }
      }
      // Nothing checked is rejected with "请选择人员".
      if (selectedUser.size() == 0) {
        CommonUtil.showShortToast(context, "请选择人员");
        return false;
      }
      for (int i = 0; i < selectedUser.size(); i++) {
        //国籍代码和国籍三字码只有一个时，互相补全
        if (TextUtils.isEmpty(selectedUser.get(i).nationalityCode) && !TextUtils.isEmpty(selectedUser.get(i).NationalityId)) {
          selectedUser.get(i).nationalityCode = selectedUser.get(i).NationalityId;
        } else if (TextUtils.isEmpty(selectedUser.get(i).NationalityId) && !TextUtils.isEmpty(selectedUser.get(i).nationalityCode)) {
          selectedUser.get(i).NationalityId = selectedUser.get(i).nationalityCode;
        }
      }
      switch (type) {
        case 10:
          // Flights allow at most 9 people; a tenth checked contact in type 1 or 10 is rejected.
          if (selectedUser.size() > 9) {
            Toast.makeText(context, "购买机票最多允许添加9位乘机人", Toast.LENGTH_SHORT).show();
            return false;
          }
          // International flights need each chosen document type to pass jugeCardoFGJ and every
          // pair of people to have different phones; i < j visits each pair once, so 3 people give
          // (0,1), (0,2) and (1,2).
          for (int i = 0; i < selectedUser.size(); i++) {
            //国际机票下单只能使用以下证件:护照、港澳通行证、台湾通行证、台胞证、回乡证
            if (!(jugeCardoFGJ(selectedUser.get(i).chooseidcType))) {
              Toast.makeText(context, "国际机票只允许使用以下证件:护照、港澳通行证、台湾通行证、台胞证、回乡证", Toast.LENGTH_LONG).show();
              return false;
            }
            for (int j = 0; j < selectedUser.size(); j++) {
              if (i < j) {//国际机票乘机人员手机号不能相同
                if (selectedUser.get(i).phone.equals(selectedUser.get(j).phone)) {
                  CommonUtil.showShortToast(context, "国际机票下单乘客手机号不能相同");
                  return false;
                }
              }
            }
          }
          break;
        case 1:
          if (selectedUser.size() > 9)// 乘机人成员一次最多选择9人
          {
            Toast.makeText(context, "购买机票最多允许添加9位乘机人", Toast.LENGTH_SHORT).show();
            return false;
          }
          break;
        case 2:
          // Hotel mode allows up to roomNumber guests.
          if (selectedUser.size() > roomNumber) {
            Toast.makeText(context, roomNumber + "间房只需选择" + roomNumber + "个入住人", Toast.LENGTH_SHORT).show();
            return false;
          }
          break;
        case 3:
          // Train mode allows up to 5 passengers.
          if (selectedUser.size() > 5) {
            Toast.makeText(context, "购买火车票最多允许添加5位乘客", Toast.LENGTH_SHORT).show();
            return false;
          }
          for (int i = 0; i < selectedUser.size(); i++) {
            // The document type must pass jugeCardoFTrain; idcType 2 without Is12306 "1" also
            // needs both English names and a NationalityId.
            if (!jugeCardoFTrain(selectedUser.get(i).chooseidcType)) {
              Toast.makeText(context,
                  "火车票只允许使用以下证件:身份证、护照、港澳通行证、台胞证", Toast.LENGTH_LONG).show();
              return false;
            } else if (selectedUser.get(i).chooseidcType == 2 && !TrainWriteOrder.Is12306.equals("1")) {//如果证件类型是护照,判断护照英文名不能为空并且国籍不能为空
              if (TextUtils.isEmpty(selectedUser.get(i).lastName) || TextUtils.isEmpty(selectedUser.get(i).firstName)) {
                CommonUtil.showShortToast(this, "使用护照下单时必须填写英文名");
                return false;
              } else if (TextUtils.isEmpty(selectedUser.get(i).NationalityId)) {
                CommonUtil.showShortToast(this, "使用护照必须要选择国籍");
                return false;
              }
            }
            // Today's date in yyyy-MM-dd is the reference for getAge.
            String date = DateAllUtils.getNowTime("yyyy-MM-dd");
            for (int j = 0; j < i; j++) {
              // Only the earlier passenger j is age-checked. Its phone must differ from passenger
              // i's when j is 18 to 69 years old. birthday may be a long timestamp or a
              // yyyy-MM-dd text.
              String birthday = selectedUser.get(j).birthday;
              int age = DateAllUtils.getAge(birthday.matches("-?\\d+") ? DateTransformationUtils.getYearMonthDay(Long.parseLong(birthday)) : birthday,
                  date);
              // Example: passengers 0 and 1 share a phone; when passenger 0 is 30 the check fails
              // at i = 1, when passenger 0 is 12 it passes.
              if (age > 17 && age < 70) {
                if (selectedUser.get(i).phone.equals(selectedUser.get(j).phone)) {
                  CommonUtil.showShortToast(this, "17岁以上、70岁以下乘客手机号不能相同");
                  return false;
                }
              }
            }
            // A '*' in the chosen document number, the email or the phone blocks the order with a
            // prompt to edit the contact.
            if (selectedUser.get(i).chooseIdcNo.indexOf("*") != -1) {
              CommonUtil.showShortToast(this, "身份证不正确，请去编辑身份证");
              return false;
            }
            if (selectedUser.get(i).email.indexOf("*") != -1) {
              CommonUtil.showShortToast(this, "邮箱，请去编辑身份证");
              return false;
            }
            if (selectedUser.get(i).phone.indexOf("*") != -1) {
              CommonUtil.showShortToast(this, "手机号，请去编辑身份证");
              return false;
            }
          }
          break;
      }

      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Confirm-button check; it returns setBackList's result, and setBackList has already rebuilt
   * selectedUser.
   */
  public boolean juge() {
    return setBackList();
  }

  /**
   * Passes the whole mList as "peopleList" to the add screen; the new contact comes back through
   * request code 100.
   */
  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      /****添加新乘机人****/
      case R.id.addNewlinkman:
        Intent intent = new Intent(context, AddTravellerUser.class);
        intent.putExtra("isAdd", true);
        intent.putExtra("type", type);
        intent.putExtra("peopleList", (Serializable) mList);
        startActivityForResult(intent, 100);
        break;

      default:
        break;
    }
  }

  /**
   * 从选择总汇中移除用户并刷新联系人列表
   */
  public static void deleteSelectedUser(int userId) {
    // Removes the selected contact with this userId, clears flag on its mList entries, rebinds the
    // list to mList and runs getNewList to re-mark the remaining selection. Being public and
    // static, it relies on context, activity and listView having been set by onCreate.
    for (int i = 0; i < selectedUser.size(); i++) {
      if (userId == selectedUser.get(i).userId) {
        selectedUser.remove(i);
      }
    }

    // Entries keep their isCheck here; flag alone is cleared.
    for (int j = 0; j < mList.size(); j++) {
      if (userId == mList.get(j).userId) {
        mList.get(j).flag = false;
      }
    }
    // Rebinding to mList also leaves search mode on screen even if the search box still has text.
    adapter = new ChooseLinkManAdapter(context, ChooseLinkMan.mList);
    listView.setAdapter(adapter);
    adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
      @Override
      public void click(int position) {
        if (mList.get(position).ids == null || mList.get(position).ids.size() == 0) {
          goAddPerson(mList.get(position).nameCn, position, mList.get(position).phone);
        } else {
          Intent intent = new Intent(ChooseLinkMan.context, AddTravellerUser.class);
          intent.putExtra("isAdd", false);
          intent.putExtra("type", type);
          intent.putExtra("position", position);
          intent.putExtra("json", mList.get(position).toJson().toString());
          intent.putExtra("tripFlag", tripFlag);
          intent.putExtra("name", mList.get(position).nameCn);
          activity.startActivityForResult(intent, 50);
        }
      }
    });

    // Re-marks every contact still in selectedUser and rebinds the list again.
    getNewList(selectedUser);
  }

    private void initSelected() {
        // Re-marks the contacts in selectedUser inside the freshly loaded mList.
        getNewList(selectedUser);
    }

    // Marks already selected travellers in mList and prepends the ones not found there
    private static void getNewList(List<CommonUsers> selected) {
        try {
            // For each selected contact, isAndroid becomes "1" once a match is found in mList, by
            // Chinese name with Is12306 "1", else by contactId, else by userId. Matched entries
            // are checked and take the cost center, phone and chosen document fields.
            for (int i = 0; i < selected.size(); i++) {
                String isAndroid = "0";
                for (int j = 0; j < mList.size(); j++) {
                    if (TrainWriteOrder.Is12306.equals("1")) {
                        if (selected.get(i).nameCn.equals(mList.get(j).nameCn)) {
                            isAndroid = "1";
                            mList.get(j).isCheck = true;
                            mList.get(j).costCenterId = selected.get(i).costCenterId;
                            mList.get(j).costCenterName = selected.get(i).costCenterName;
                            mList.get(j).phone = selected.get(i).phone;
                            mList.get(j).chooseIdcNo = selected.get(i).chooseIdcNo;
                            mList.get(j).chooseidcType = selected.get(i).chooseidcType;
                            mList.get(j).chooseIdcName = selected.get(i).chooseIdcName;
                            mList.get(j).chooseExpire = selected.get(i).chooseExpire;
                            for (int id = 0; id < selected.get(i).ids.size(); id++) {
                                for (int k = 0; k < mList.get(j).ids.size(); k++) {
                                    // Document flags are restored only where the same index in
                                    // both lists has the same type name and number and was checked
                                    // in the selection. Example: selected [P checked, Q] against
                                    // mList [P, Q] marks index 0; against [Q, P] nothing is
                                    // marked.
                                    if (selected.get(i).ids.get(id).ischeck && selected.get(i).ids.get(id).idcTypeName.equals(mList.get(j).ids.get(k).idcTypeName) && selected.get(i).ids.get(id).idcNo.equals(mList.get(j).ids.get(k).idcNo) && id == k) {
                                        mList.get(j).ids.get(k).ischeck = true;
                                    }
                                }
                            }

                        }
                    } else {
                        if (!TextUtils.isEmpty(selected.get(i).contactId)) {
                            if (selected.get(i).contactId.equals(mList.get(j).contactId)) {
                                isAndroid = "1";
                                mList.get(j).isCheck = true;
                                mList.get(j).costCenterId = selected.get(i).costCenterId;
                                mList.get(j).costCenterName = selected.get(i).costCenterName;
                                mList.get(j).phone = selected.get(i).phone;
                                mList.get(j).chooseIdcNo = selected.get(i).chooseIdcNo;
                                mList.get(j).chooseidcType = selected.get(i).chooseidcType;
                                mList.get(j).chooseIdcName = selected.get(i).chooseIdcName;
                                mList.get(j).chooseExpire = selected.get(i).chooseExpire;
                                for (int id = 0; id < selected.get(i).ids.size(); id++) {
                                    for (int k = 0; k < mList.get(j).ids.size(); k++) {
                                        if (selected.get(i).ids.get(id).ischeck && selected.get(i).ids.get(id).idcTypeName.equals(mList.get(j).ids.get(k).idcTypeName) && selected.get(i).ids.get(id).idcNo.equals(mList.get(j).ids.get(k).idcNo) && id == k) {
                                            mList.get(j).ids.get(k).ischeck = true;
                                        }
                                    }
                                }
                            }
                        } else
                            {
                                if (selected.get(i).userId == mList.get(j).userId) {
                                    isAndroid = "1";
                                    mList.get(j).isCheck = true;
                                    mList.get(j).costCenterId = selected.get(i).costCenterId;
                                    mList.get(j).costCenterName = selected.get(i).costCenterName;
                                    mList.get(j).phone = selected.get(i).phone;
                                    mList.get(j).chooseIdcNo = selected.get(i).chooseIdcNo;
                                    mList.get(j).chooseidcType = selected.get(i).chooseidcType;
                                    mList.get(j).chooseIdcName = selected.get(i).chooseIdcName;
                                    mList.get(j).chooseExpire = selected.get(i).chooseExpire;
                                    for (int id = 0; id < selected.get(i).ids.size(); id++) {
                                        for (int k = 0; k < mList.get(j).ids.size(); k++) {
                                            if (selected.get(i).ids.get(id).ischeck && selected.get(i).ids.get(id).idcTypeName.equals(mList.get(j).ids.get(k).idcTypeName) && selected.get(i).ids.get(id).idcNo.equals(mList.get(j).ids.get(k).idcNo) && id == k) {
                                                mList.get(j).ids.get(k).ischeck = true;
                                            }
                                        }
                                    }
                                }
                            }
                    }
                }

                // An unmatched selected contact is added at the front as a new checked entry
                // sharing the selected contact's ids list; with several unmatched, the later ones
                // end up in front.
                if (isAndroid.equals("0")) {
                    CommonUsers cu = new CommonUsers();
                    cu.isCheck = true;
                    cu.nameCn = selected.get(i).nameCn;
                    cu.firstName = selected.get(i).firstName;
                    cu.lastName = selected.get(i).lastName;
                    cu.birthday = selected.get(i).birthday;
                    cu.costCenterId = selected.get(i).costCenterId;
                    cu.costCenterName = selected.get(i).costCenterName;
                    cu.phone = selected.get(i).phone;
                    cu.chooseIdcNo = selected.get(i).chooseIdcNo;
                    cu.chooseidcType = selected.get(i).chooseidcType;
                    cu.chooseIdcName = selected.get(i).chooseIdcName;
                    cu.chooseExpire = selected.get(i).chooseExpire;
                    cu.NationalityId = selected.get(i).NationalityId;
                    cu.NationalityChinese = selected.get(i).NationalityChinese;
                    cu.ids = selected.get(i).ids;
                    mList.add(0,cu);
                }
            }

            // After the loop the list is rebound to mList with the usual edit listener.
            adapter = new ChooseLinkManAdapter(context,mList);
            listView.setAdapter(adapter);
            adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
                @Override
                public void click(final int position) {
                    if(mList.get(position).ids!=null&&mList.get(position).ids.size()!=0){
                        Intent intent = new Intent(context, AddTravellerUser.class);
                        intent.putExtra("isAdd",false);
                        intent.putExtra("type",type);
                        intent.putExtra("position",position);
                        intent.putExtra("json",mList.get(position).toJson().toString());
                        intent.putExtra("tripFlag",tripFlag);
                        intent.putExtra("name",mList.get(position).nameCn);
                        activity.startActivityForResult(intent,50);
                    }else{
                        goAddPerson(mList.get(position).nameCn,position,mList.get(position).phone);
                    }
                }
            });
        } catch (Exception ex) {
            // Any exception is printed and mList keeps whatever had been changed before it.
            ex.printStackTrace();
        }

    }

    /**
     * Loads the general contact list with a GET carrying version, token, access, content-type and
     * user-agent headers.
     */
    private void selectCommonUsers() {

        AsyncHttpClient client = new AsyncHttpClient();
        final String url = Port.URL + "general-contacts/app";
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context,url, new JsonHttpResponseHandler() {
            // With a JSON error body whose customMsg is the login timeout text, a timeout toast
            // shows and LoginActivity opens.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (LoadingDialog!=null){
                    LoadingDialog.dismiss();
                }
                if (errorResponse!=null){
                    try {
                        JSONObject object=new JSONObject(errorResponse.toString());
                        if(object.has("customMsg")&&"用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))){
                            Toast.makeText(ChooseLinkMan.this,"用户登录超时，请重新登录",Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(ChooseLinkMan.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures without a JSON body toast that the server is unavailable.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (LoadingDialog!=null)LoadingDialog.dismiss();
                CommonUtil.showShortToast(context,"服务器开小差了，请稍后再试");
            }
            // With success true, mList is replaced, the caller's selection is merged, and then
            // getNewList marks and rebinds or a plain adapter is bound; with success false the
            // server's customMsg is toasted.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = new JSONObject(response.toString());
                    if (json.getBoolean("success")) {
                        JSONArray results = json.getJSONArray("results");
                        mList.clear();
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject bean = results.getJSONObject(i);
                            CommonUsers commonUsers = CommonUsers.createFromJson(bean);
                            mList.add(commonUsers);
                        }
                        // setSelectedDataMList copies details onto matching entries before
                        // getNewList marks them checked.
                        setSelectedDataMList();
                        if (selectedUser.size() > 0) {
                            initSelected();
                        } else {
                            adapter = new ChooseLinkManAdapter(context,mList);
                            listView.setAdapter(adapter);
                            adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
                                @Override
                                public void click(final int position) {
                                    if(mList.get(position).ids!=null&&mList.get(position).ids.size()!=0){
                                        Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
                                        intent.putExtra("isAdd",false);
                                        intent.putExtra("type",type);
                                        intent.putExtra("position",position);
                                        intent.putExtra("json",mList.get(position).toJson().toString());
                                        intent.putExtra("tripFlag",tripFlag);
                                        intent.putExtra("name",mList.get(position).nameCn);
                                        startActivityForResult(intent,50);
                                    }else{
                                        goAddPerson(mList.get(position).nameCn,position,mList.get(position).phone);
                                    }
                                }
                            });
                        }
                    }else{
                        Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_LONG).show();
                    }
                    if (LoadingDialog!=null){
                        LoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow on the train traveller endpoint, with needUpdateNow sent as queryType.
     */
    private void select12306CommonUsers(final String needUpdateNow) {

        AsyncHttpClient client = new AsyncHttpClient();
        final String url = Port.URL+"v2/train/user/query/traveler"+"?queryType="+needUpdateNow;
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context,url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (LoadingDialog!=null){
                    LoadingDialog.dismiss();
                }
                if (errorResponse!=null){
                    try {
                        JSONObject object=new JSONObject(errorResponse.toString());
                        if(object.has("customMsg")&&"用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))){
                            Toast.makeText(ChooseLinkMan.this,"用户登录超时，请重新登录",Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(ChooseLinkMan.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (LoadingDialog!=null)LoadingDialog.dismiss();
                CommonUtil.showShortToast(context,"服务器开小差了，请稍后再试");
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = new JSONObject(response.toString());
                    if (json.getBoolean("success")) {
                        // Only the sync request, "1", confirms with a "同步完成" toast.
                        if(needUpdateNow.equals("1"))
                            CommonUtil.showShortToast(ChooseLinkMan.this,"同步完成");
                        JSONArray results = json.getJSONArray("results");
                        mList.clear();
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject bean = results.getJSONObject(i);
                            CommonUsers commonUsers = CommonUsers.createFromJson(bean);
                            mList.add(commonUsers);
                        }
                        setSelectedDataMList();
                        if (selectedUser.size() > 0) {
                            initSelected();
                        } else {
                            adapter = new ChooseLinkManAdapter(context,mList);
                            listView.setAdapter(adapter);
                            adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
                                @Override
                                public void click(final int position) {
                                    if(mList.get(position).ids!=null&&mList.get(position).ids.size()!=0){
                                        Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
                                        intent.putExtra("isAdd",false);
                                        intent.putExtra("type",type);
                                        intent.putExtra("position",position);
                                        intent.putExtra("json",mList.get(position).toJson().toString());
                                        intent.putExtra("tripFlag",tripFlag);
                                        intent.putExtra("name",mList.get(position).nameCn);
                                        startActivityForResult(intent,50);
                                    }else{
                                        goAddPerson(mList.get(position).nameCn,position,mList.get(position).phone);
                                    }
                                }
                            });
                        }
                    }else{
                        Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_LONG).show();
                    }
                    if (LoadingDialog!=null){
                        LoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches cost centers with judge=0 and appends each result to costList; success false adds
     * nothing.
     */
    private void getChengBenCenter() {
        AsyncHttpClient client=new AsyncHttpClient();
        final String url= Port.URL+"costCenters?judge=0";
        client.addHeader("token", Apps.getToken());
        client.addHeader("version", Constant.version);
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context,url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                try {
                    if (errorResponse!=null){
                        JSONObject object=new JSONObject(errorResponse.toString());
                        if(object.has("customMsg")&&"用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))){
                            Toast.makeText(ChooseLinkMan.this,"用户登录超时，请重新登录",Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(ChooseLinkMan.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                    // Also dismisses the shared loading dialog, whichever request it was shown
                    // for.
                    if (LoadingDialog!=null){
                        LoadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = new JSONObject(response.toString());
                    if (json.getBoolean("success")) {
                        JSONArray results = json.getJSONArray("results");
                        // Appends without clearing, so costList holds what this request returned
                        // plus what was in it before.
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject bean = results.getJSONObject(i);
                            CostCenterBean cost = CostCenterBean.createFromJson(bean);
                            costList.add(cost);
                        }
                    }
                    if (LoadingDialog!=null){
                        LoadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Asks whether to add document info for the named contact ("是否为…添加证件信息？"). Yes opens
     * AddTravellerUser in add mode with name, position and phone under request code 20, whose
     * result replaces the entry at that position.
     */
    public static void goAddPerson(final String name ,final int position,final String phone){
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("是否为"+name+"添加证件信息？").setTitle("提示");
        builder.setPositiveButton("是",new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, AddTravellerUser.class);
                intent.putExtra("name",name);
                intent.putExtra("position",position);
                intent.putExtra("phone",phone);
                intent.putExtra("isAdd",true);
                intent.putExtra("type",type);
                intent.putExtra("tripFlag",tripFlag);
                activity.startActivityForResult(intent,20);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("否", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // selectedUser is static, so it is emptied when the screen goes away.
        super.onDestroy();
        selectedUser.clear();
    }

	/**
	 * Rebuilds mList from the trip persons stored as JSON under "tripPerson" in the "level" store,
	 * one entry per contact model used, then merges the selection and binds the list.
	 */
	private void tripFlagEqualsTrue() {//表格数据赋值条目处理，
		String json = SPUtils.getList(context, "level", "tripPerson");//差旅出行人
		Gson gson = new Gson();
		List<TravelOrderDetailsBean.ResultsBean.UserModelsBean> mReslist = gson.fromJson(json, new TypeToken<List<TravelOrderDetailsBean.ResultsBean.UserModelsBean>>() {
		}.getType());

		mList.clear();
		for (int index1 = 0; index1 < mReslist.size(); index1++) {


			// With several contact models, only those whose relevantUser equals the user's id are
			// used when any does; otherwise all are. Example: user "7" with relevantUser "7" and
			// "9" keeps the first; with "9" and empty it keeps both.
			if (mReslist.get(index1).getContactModels().size() > 1) {


				List<String> relevantUsers = new ArrayList<>();

				for (int index2 = 0; index2 < mReslist.get(index1).getContactModels().size(); index2++) {
					if (!TextUtils.isEmpty(mReslist.get(index1).getContactModels().get(index2).getRelevantUser()))
						relevantUsers.add(mReslist.get(index1).getContactModels().get(index2).getRelevantUser());

				}


				// only the contact entries that belong to the user itself
				if (relevantUsers.size() > 0 && relevantUsers.contains(mReslist.get(index1).getUserId())) {
					for (int index2 = 0; index2 < mReslist.get(index1).getContactModels().size(); index2++) {
						if (mReslist.get(index1).getUserId().equals(mReslist.get(index1).getContactModels().get(index2).getRelevantUser())) {
							CommonUsers cu = new CommonUsers();




							// An empty cost center id leaves the default costCenterId; a non-empty
							// one is parsed as an integer.
							if (!TextUtils.isEmpty(mReslist.get(index1).getContactModels().get(index2).getCostCenterId()))
								cu.costCenterId = Integer.valueOf(mReslist.get(index1).getContactModels().get(index2).getCostCenterId());

							cu.nationalityCode = mReslist.get(index1).getContactModels().get(index2).getNationalityCode();
							cu.nameCn = mReslist.get(index1).getContactModels().get(index2).getName();
							cu.firstName = mReslist.get(index1).getContactModels().get(index2).getFirstName();
							cu.lastName = mReslist.get(index1).getContactModels().get(index2).getLastName();
							cu.sex = mReslist.get(index1).getContactModels().get(index2).getSex();
							// This branch formats birthday as yyyy-MM-dd; the other branches keep
							// the raw value as text, so setBackList accepts either form.
							cu.birthday = DateTransformationUtils.getTime(mReslist.get(index1).getContactModels().get(index2).getBirthday(), "yyyy-MM-dd");

							cu.contactId = mReslist.get(index1).getContactModels().get(index2).getContactId();
							cu.userId = Integer.valueOf(mReslist.get(index1).getUserId());
							cu.NationalityId = mReslist.get(index1).getContactModels().get(index2).getNationalityId();
							cu.NationalityChinese = mReslist.get(index1).getContactModels().get(index2).getNationalityChinese();

							// The phone comes from the user record, not from the contact model.
							if (!TextUtils.isEmpty(mReslist.get(index1).getMobilephone())) {
								cu.phone = mReslist.get(index1).getMobilephone();
							}

							// The first document also fills the top-level idcNo, idcName and
							// idcType, which the list tap uses to decide whether to prompt for
							// documents.
							if (mReslist.get(index1).getContactModels().get(index2).getIds().size() > 0) {
								cu.idcNo = mReslist.get(index1).getContactModels().get(index2).getIds().get(0).getIdcNo();
								cu.idcName = mReslist.get(index1).getContactModels().get(index2).getIds().get(0).getIdcTypeName();
								if (!TextUtils.isEmpty(mReslist.get(index1).getContactModels().get(index2).getIds().get(0).getIdcType())) {
									cu.idcType = Integer.valueOf(mReslist.get(index1).getContactModels().get(index2).getIds().get(0).getIdcType());
								}

							}

							// Every document is copied into ids with its type parsed from text, so
							// the document flags and expiry reach the popup.
							for (int index3 = 0; index3 < mReslist.get(index1).getContactModels().get(index2).getIds().size(); index3++) {

								IdcBean idcBean = new IdcBean();
								idcBean.idcNo = mReslist.get(index1).getContactModels().get(index2).getIds().get(index3).getIdcNo();
								idcBean.idcType = Integer.valueOf(mReslist.get(index1).getContactModels().get(index2).getIds().get(index3).getIdcType());
								idcBean.idcTypeName = mReslist.get(index1).getContactModels().get(index2).getIds().get(index3).getIdcTypeName();
								idcBean.expire = mReslist.get(index1).getContactModels().get(index2).getIds().get(index3).getExpire();
								idcBean.flag = mReslist.get(index1).getContactModels().get(index2).getIds().get(index3).isFlag();
								cu.ids.add(idcBean);
							}
							mList.add(cu);

						}
					}
				} else {
					for (int contactIndex = 0; contactIndex < mReslist.get(index1).getContactModels().size(); contactIndex++) {
						CommonUsers cu = new CommonUsers();
						if (!TextUtils.isEmpty(mReslist.get(index1).getContactModels().get(contactIndex).getCostCenterId()))
							cu.costCenterId = Integer.valueOf(mReslist.get(index1).getContactModels().get(contactIndex).getCostCenterId());

						cu.nationalityCode = mReslist.get(index1).getContactModels().get(contactIndex).getNationalityCode();
						cu.nameCn = mReslist.get(index1).getContactModels().get(contactIndex).getName();
						cu.firstName = mReslist.get(index1).getContactModels().get(contactIndex).getFirstName();
						cu.lastName = mReslist.get(index1).getContactModels().get(contactIndex).getLastName();
						cu.sex = mReslist.get(index1).getContactModels().get(contactIndex).getSex();
						cu.birthday = mReslist.get(index1).getContactModels().get(contactIndex).getBirthday() + "";
						cu.userId = Integer.valueOf(mReslist.get(index1).getUserId());
						cu.NationalityId = mReslist.get(index1).getContactModels().get(contactIndex).getNationalityId();
						cu.NationalityChinese = mReslist.get(index1).getContactModels().get(contactIndex).getNationalityChinese();

						if (!TextUtils.isEmpty(mReslist.get(index1).getMobilephone())) {
							cu.phone = mReslist.get(index1).getMobilephone();
						}
						cu.contactId = mReslist.get(index1).getContactModels().get(contactIndex).getContactId();
						if (mReslist.get(index1).getContactModels().get(contactIndex).getIds().size() > 0) {
							cu.idcNo = mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(0).getIdcNo();
							cu.idcName = mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(0).getIdcTypeName();
							if (!TextUtils.isEmpty(mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(0).getIdcType())) {
								cu.idcType = Integer.valueOf(mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(0).getIdcType());
							}


						}

						for (int idIndex = 0; idIndex < mReslist.get(index1).getContactModels().get(contactIndex).getIds().size(); idIndex++) {
							IdcBean idcBean = new IdcBean();
							idcBean.idcNo = mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(idIndex).getIdcNo();
							idcBean.idcType = Integer.valueOf(mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(idIndex).getIdcType());
							idcBean.idcTypeName = mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(idIndex).getIdcTypeName();
							idcBean.expire = mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(idIndex).getExpire();
							idcBean.flag = mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(idIndex).isFlag();
							cu.ids.add(idcBean);
						}
						mList.add(cu);
					}
				}
			} else if (mReslist.get(index1).getContactModels().size() == 1) {
				// A single contact model becomes one entry without the relevantUser filter.
				CommonUsers cu = new CommonUsers();
				if (!TextUtils.isEmpty(mReslist.get(index1).getContactModels().get(0).getCostCenterId()))
					cu.costCenterId = Integer.valueOf(mReslist.get(index1).getContactModels().get(0).getCostCenterId());

				cu.nationalityCode = mReslist.get(index1).getContactModels().get(0).getNationalityCode();
				cu.nameCn = mReslist.get(index1).getContactModels().get(0).getName();
				cu.firstName = mReslist.get(index1).getContactModels().get(0).getFirstName();
				cu.lastName = mReslist.get(index1).getContactModels().get(0).getLastName();
				cu.sex = mReslist.get(index1).getContactModels().get(0).getSex();
				cu.birthday = mReslist.get(index1).getContactModels().get(0).getBirthday() + "";

				cu.contactId = mReslist.get(index1).getContactModels().get(0).getContactId();
				cu.userId = Integer.valueOf(mReslist.get(index1).getUserId());
				cu.NationalityId = mReslist.get(index1).getContactModels().get(0).getNationalityId();
				cu.NationalityChinese = mReslist.get(index1).getContactModels().get(0).getNationalityChinese();

				if (!TextUtils.isEmpty(mReslist.get(index1).getMobilephone())) {
					cu.phone = mReslist.get(index1).getMobilephone();
				}
				if (mReslist.get(index1).getContactModels().get(0).getIds().size() > 0) {
					cu.idcNo = mReslist.get(index1).getContactModels().get(0).getIds().get(0).getIdcNo();
					cu.idcName = mReslist.get(index1).getContactModels().get(0).getIds().get(0).getIdcTypeName();
					if (!TextUtils.isEmpty(mReslist.get(index1).getContactModels().get(0).getIds().get(0).getIdcType())) {
						cu.idcType = Integer.valueOf(mReslist.get(index1).getContactModels().get(0).getIds().get(0).getIdcType());
					}


				}

				for (int idIndex = 0; idIndex < mReslist.get(index1).getContactModels().get(0).getIds().size(); idIndex++) {
					IdcBean idcBean = new IdcBean();
					idcBean.idcNo = mReslist.get(index1).getContactModels().get(0).getIds().get(idIndex).getIdcNo();
					idcBean.idcType = Integer.valueOf(mReslist.get(index1).getContactModels().get(0).getIds().get(idIndex).getIdcType());
					idcBean.idcTypeName = mReslist.get(index1).getContactModels().get(0).getIds().get(idIndex).getIdcTypeName();
					idcBean.expire = mReslist.get(index1).getContactModels().get(0).getIds().get(idIndex).getExpire();
					idcBean.flag = mReslist.get(index1).getContactModels().get(0).getIds().get(idIndex).isFlag();
					cu.ids.add(idcBean);
				}
				mList.add(cu);
			} else if (mReslist.get(index1).getContactModels().size() < 1) {
				// A user without contact models becomes an entry with only name, sex, userId and
				// phone and no documents, so tapping it leads to the goAddPerson prompt.
				CommonUsers cu = new CommonUsers();
				cu.nameCn = mReslist.get(index1).getNameCn();
				cu.sex = mReslist.get(index1).getSex();
				cu.userId = Integer.valueOf(mReslist.get(index1).getUserId());
				if (!TextUtils.isEmpty(mReslist.get(index1).getMobilephone())) {
					cu.phone = mReslist.get(index1).getMobilephone();
				}
				mList.add(cu);
			}
		}
		// Records each contact's id and document count right after the rebuild.
		save_old_ids = new ArrayList<>();
		for (int userIndex = 0; userIndex < mList.size(); userIndex++) {
			Map<String, String> oldIds = new HashMap<>();
			oldIds.put("contactid", mList.get(userIndex).contactId);
			oldIds.put("ids_size", mList.get(userIndex).ids.size() + "");
			save_old_ids.add(oldIds);
		}
		// Merges the caller's selection before marking, as the network loads do.
		setSelectedDataMList();
		if (selectedUser.size() > 0) {
			initSelected();
		} else {

			adapter = new ChooseLinkManAdapter(context, mList);
			listView.setAdapter(adapter);
			adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
				@Override
				public void click(int position) {
					if (mList.get(position).ids == null || mList.get(position).ids.size() == 0) {
						goAddPerson(mList.get(position).nameCn, position, mList.get(position).phone);
					} else {
						Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
						intent.putExtra("isAdd", false);
						intent.putExtra("type", type);
						intent.putExtra("position", position);
						intent.putExtra("json", mList.get(position).toJson().toString());
						intent.putExtra("tripFlag", tripFlag);
						intent.putExtra("name", mList.get(position).nameCn);
						startActivityForResult(intent, 50);
					}
				}
			});
		}


	}




	/**
	 * Accepts idcType 2 to 6 for international flights; setBackList uses it, and the popups'
	 * default pick in type 10 uses the same set.
	 */
	private boolean jugeCardoFGJ(int idsize) {
		switch (idsize) {
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				return true;
		}
		return false;
	}

	/**
	 * 是否是火车票证件能选
	 */
	private boolean jugeCardoFTrain(int idesize) {
		// Accepts idcType 1, 2, 3 and 5 for train tickets; setBackList rejects any other chosen
		// document type in mode 3.
		switch (idesize) {
			case 1:
			case 2:
			case 3:
			case 5:
				return true;
		}
		return false;
	}
}
