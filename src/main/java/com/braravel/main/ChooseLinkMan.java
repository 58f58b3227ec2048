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

/**
 * 该界面主要功能是实现展示选择的联系人
 */
public class ChooseLinkMan extends BaseActivity {

	private LinearLayout lefts;

	private LinearLayout right_btn1;

	private LinearLayout addNewlinkman;

	private EditText editText1;

	private TextView textView1;

	private static LinearLayout main;

	private static ListView listView;

	private static TextView tv_select,tv_select_method;

	public static List<CommonUsers> selectedUser;
	
	private Dialog LoadingDialog=null;

	private TextView title;

	private static Context context;

	public static int roomNumber;

	public static int type = 0;

	private List<Map<String, String>> save_old_ids;

	public static List<CommonUsers> searcherList;

	public static boolean isEmpty = true;

	public static ChooseLinkManAdapter adapter;

	private static PopupWindow mPopupWindow,mPopupWindow1;

	public static List<CommonUsers> mList;
	private static List<IdcBean> save_idc=new ArrayList<IdcBean>();
	private static List<CostCenterBean> costList;
	private static boolean isServant,isCostCenterRemarkRequired,isCompanyCountPay,isCivilPlaneMonthPwd,isInterPlaneCardPay,isInterPlaneMonthPwd,tripFlag;
	private static String arriveTime=null;
	private static CostCenterAdapter costCenterAdapter;
	private static IdcAdapter idcadapter;
	private static String bankCode=null;
	private TextView tv_tongbu;
	private static Activity activity;
	private static String infoSource;

	/**
	 * 初始化方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(ChooseLinkMan.this, R.color.main));
		setContentView(R.layout.kylin_chooselinkman);
		//加入Activity列表
		CommonUtil.addAllActivity(ChooseLinkMan.this);
		
		context = ChooseLinkMan.this;
		activity = ChooseLinkMan.this;
		// The flag is static and outlives the screen, so each new instance resets it and starts
		// out showing the full list.
		isEmpty = true;
		
		isServant = getIntent().getBooleanExtra("isServant", false);
		arriveTime = getIntent().getStringExtra("arriveTime");
		isCostCenterRemarkRequired = getIntent().getBooleanExtra("isCostCenterRemarkRequired", false);
		isCivilPlaneMonthPwd =getIntent().getBooleanExtra("isCivilPlaneMonthPwd", false);
		isInterPlaneCardPay = getIntent().getBooleanExtra("isInterPlaneCardPay", false);
		isInterPlaneMonthPwd=getIntent().getBooleanExtra("isInterPlaneMonthPwd", false);
		// Read before initView, which hides the add-contact row when this flag is set.
		tripFlag = getIntent().getBooleanExtra("tripFlag", false);
		infoSource = getIntent().getStringExtra("infoSource");//信息来源
		
		// 获取控件实例化
		initView();
		
		if (NetUtils.isNetworkErrThenShowMsg()) {
			if(tripFlag) {
				tripFlagEqualsTrue();
			} else {
				LoadingDialog.show();
           	 	//火车项目且已开通铁路局直联时，显示“同步”按钮，点击后同步铁路局常用乘车人
		     	if (type == 3 && TrainWriteOrder.Is12306.equals("1")) {
		     		select12306CommonUsers("0");
		     		tv_tongbu.setVisibility(View.VISIBLE);
					tv_tongbu.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
		     	   			ChooseLinkMan.this.select12306CommonUsers("1");
						}
					});
		     	} else {
		     		selectCommonUsers();
		     	}
			}
			// Cost centers load on both branches, but only when the network check passes.
			getChengBenCenter();
		}
		
	}

	/***
	 * 初始化数据
	 */
	private void initView() {
		LoadingDialog = Apps.createLoadingDialog(context, "加载中");
		mList = new ArrayList<CommonUsers>();
		selectedUser = new ArrayList<>();
		searcherList = new ArrayList<>();
		costList=new ArrayList<CostCenterBean>();
		try {
			// Defaults to 1, which gives the flight titles. Type is assigned first, so it survives
			// if the cast of selectedLinkman below throws.
			type = getIntent().getIntExtra("type", 1);
			// Replaces the empty list created above with whatever the caller passed.
			selectedUser = (List<CommonUsers>) getIntent().getSerializableExtra("selectedLinkman");
			if (type == 2) {
				// Only hotel mode reads roomNumber. It caps how many guests can be checked, and
				// with the default of 0 no unchecked guest can be added.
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
		addNewlinkman.setOnClickListener(this);
		if(tripFlag) {
			addNewlinkman.setVisibility(View.GONE);
		}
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

		right_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!juge()){
					return;
				}
				Intent intent = getIntent();
				// Budget-unit mode clears bankCode and overwrites the selection and code of every
				// selected user. Otherwise only users with no code yet take the selection and
				// bankCode.
				if("预算单位".equals(tv_select_method.getText().toString())) {
					bankCode="";
					for (int i=0;i<selectedUser.size();i++) {
						selectedUser.get(i).setSelect(tv_select.getText().toString());
						selectedUser.get(i).setCode("");
						
					}
				} else {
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
				
				// The incoming intent is reused, so its other extras go back to the caller with
				// result code 12.
				intent.putExtra("selectedLinkman", (Serializable) selectedUser);
				setResult(12, intent);
				finish();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Taps that come too soon after the previous one are dropped.
				if (!Apps.fastClick()) {
					return;
				}
				// isEmpty decides which list the rows show. When true, positions index mList; when
				// false, they index searcherList.
				if (isEmpty) {
					// In a trip flow without tripStyle, a contact with no idcNo is sent to
					// goAddPerson first.
					if(TextUtils.isEmpty(getIntent().getStringExtra("tripStyle")) && tripFlag && TextUtils.isEmpty(mList.get(position).idcNo)) {
						goAddPerson(mList.get(position).nameCn, position, mList.get(position).phone);
					} else if (mList.get(position).isCheck) {
						save_idc = mList.get(position).ids;
						showLinkManDetails(position);
					} else {
						if (type == 2) {
							if (TextUtils.isEmpty(mList.get(position).nationalityCode)) {
								CommonUtil.showShortToast(ChooseLinkMan.this, "酒店入住人国籍必填，请去编辑填写");
								return;
							}
							// Counts every checked guest. With roomNumber 2 and two already
							// checked, a third is refused with a toast.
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
								save_idc = mList.get(position).ids;
								showLinkManDetails(position);
							}
						} else {
							save_idc = mList.get(position).ids;
							showLinkManDetails(position);
						}
					}
				} else {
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
							// Here the count covers only the entries in the filtered list.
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

		editText1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Whenever the query changes, the adapter and edit listener are rebuilt, so
				// listener positions always match the list being shown.
				if (StringUtils.isEmpty(editText1.getText().toString().trim())) {
					isEmpty = false;
					searcherList.clear();
					for (int i = 0; i < mList.size(); i++) {
						if (mList.get(i).nameCn.contains(editText1.getText()
								.toString().trim())) {
							// Matching on nameCn and matching on the combined first and last name
							// each add the entry, so one contact can be added by both tests.
							searcherList.add(mList.get(i));
						}
						if (StringUtils.isEmpty(mList.get(i).firstName)
								&& StringUtils.isEmpty(mList.get(i).lastName)&&
								(mList.get(i).firstName + mList.get(i).lastName)
										.contains(editText1.getText().toString()
												.toUpperCase().trim())
								) {
							searcherList.add(mList.get(i));
						}
					}

					adapter = new ChooseLinkManAdapter(context, searcherList);
					listView.setAdapter(adapter);
					adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
						@Override
						public void click(int position) {
							// Contacts with ID documents open AddTravellerUser in edit mode with
							// request code 50; the rest go through goAddPerson.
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
					// Switches back to the full list, so later clicks index mList again.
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
}
