/*
 * Collects one boarding person's name, document type and number, and phone, with an optional cost
 * center and insurance share count. When the network check passes, onCreate builds the views and
 * starts two GET requests: one fills bList with cost centers and one fills mList with insurances.
 * The spinner, the cost-center popup and the plus and minus buttons store their picks in fields.
 * The confirm button checks the input, then setBack returns it as JSON with result code 1 and
 * finishes, and addIn posts the same person to the general-contacts endpoint.
 */
package com.galnovel.compass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.UtilPersonID;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.ChengBenAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.ChengBenZhongXing;
import com.galnovel.bean.Insurances;
import com.galnovel.bean.Passenger;
import com.galnovel.bean.Passenger2;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加乘机人
 */
public class AddBoardingPersonActivity extends Activity implements View.OnClickListener {
	/**
	 * Set to this activity in onCreate and used for toasts, the HTTP clients and the popup
	 * inflater.
	 */
	private Context context;

	/**
	 * 成本中心
	 */
	private LinearLayout cb;// 成本中心布局
	private TextView textView2;// 成本中心
	private Spinner spinner;// 证件类型
	private LinearLayout left;
	private EditText editText1;
	private LinearLayout right;
	private EditText editText2;
	private EditText editText3;
	private TextView textView7, baoxian;
	private ImageView imageView4, imageView5;
	private ListView listView2;

	/**
	 * The order matters: the spinner listener turns index i into idcType i+1 and copies the label
	 * at that index into passenger.card.
	 */
	private static final String[] m_Countries = {"身份证",
			"护照", "港澳通行证", "台湾通行证",
			"台胞证", "回乡证", "军人证", "户口簿", "出生证", "其他"};
	private ArrayAdapter<String> ages = null;
	private List<CharSequence> age_data = null;
	private LinearLayout toChoosePerson;// 选择乘机人分类
	/**
	 * True only for spinner position 0; when true, the confirm button also runs
	 * UtilPersonID.isValidatedAllIdcard on the number.
	 */
	private boolean shengfengzheng = true; // 是否是身份证
	/**
	 * Document type code sent in addIn's ids entry; it starts at 1 to match the spinner's initial
	 * selection of position 0.
	 */
	private int idcType = 1;

	private PopupWindow mPopupWindow = null;
	private ChengBenAdapter cAdapter;
	/**
	 * Public and static; onCreate replaces it with a new list, getChengBenCenter appends to it,
	 * and showPop and its item clicks read it.
	 */
	public static List<ChengBenZhongXing> bList;
	/**
	 * Created once in onCreate; the spinner sets card and setBack fills the other fields and
	 * appends one Passenger2 before serializing.
	 */
	private Passenger passenger;
	/**
	 * Stays null until a popup row is tapped, and setBack copies the cost center only when it is
	 * non-null.
	 */
	private String chengbenzhongxing = null;// 成本中心名字
	private int cbid;// 成本中心id
	/**
	 * 添加保险
	 */
	private List<Insurances> mList;
	/**
	 * Current insurance share count shown in textView7, kept between 0 and the first insurance's
	 * maxNum by the minus and plus buttons.
	 */
	private int numBaoXian;
	/**
	 * 圆形进度条
	 */
	private Dialog LoadingDialog = null;
	/**
	 * Separator that initView hides or shows together with the cost-center row.
	 */
	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_addboardingperson);
		// Registers this activity with CommonUtil; on session timeout the failure handlers pass
		// CommonUtil.allActivityList to finishActivity.
		CommonUtil.addAllActivity(this);
		context = this;
		mList = new ArrayList<Insurances>();
		bList = new ArrayList<ChengBenZhongXing>();

		age_data = Arrays.<CharSequence>asList("身份证", "护照", "港澳通行证", "台湾通行证",
				"台胞证", "回乡证", "军人证", "户口簿", "出生证", "其他");
		passenger = new Passenger();
		// The views, listeners and both requests are set up only when this returns true; otherwise
		// the screen gets no click handlers.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			// Only getBaoXian's callbacks dismiss this dialog, so its lifetime follows the
			// insurance request alone.
			LoadingDialog = Apps
					.createLoadingDialog(context, "加载中");
			initView();
			getChengBenCenter();
			getBaoXian();
		}
	}

	private void initView() {
		cb = (LinearLayout) findViewById(R.id.cb);
		view = (View) findViewById(R.id.view);
		// When cost centers are optional, the row and its separator are hidden, so showPop cannot
		// be reached and setBack sends no cost center.
		if (Apps.isCostCenterNullable) {
			cb.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
		} else {
			cb.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
		}
		spinner = (Spinner) findViewById(R.id.spinner1);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);
		textView2 = (TextView) findViewById(R.id.textView2);
		toChoosePerson = (LinearLayout) findViewById(R.id.toChoosePerson);
		baoxian = (TextView) findViewById(R.id.baoxian);
		imageView4 = (ImageView) findViewById(R.id.imageView4);
		imageView5 = (ImageView) findViewById(R.id.imageView5);
		imageView4.setOnClickListener(this);
		imageView5.setOnClickListener(this);
		textView7 = (TextView) findViewById(R.id.textView7);

		left = (LinearLayout) findViewById(R.id.left);
		right = (LinearLayout) findViewById(R.id.right);

		right.setOnClickListener(this);
		textView2.setOnClickListener(this);
		left.setOnClickListener(this);
		toChoosePerson.setOnClickListener(this);
		cb.setOnClickListener(this);

		ages = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, m_Countries);
		ages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(ages);
		spinner.setSelection(0);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Stores the visible label, not the code; setBack passes it into Passenger2.card.
				passenger.card = m_Countries[position];

				// Every position p sets idcType to p+1. For example, position 2 gives idcType 3
				// and shengfengzheng false, so the number is only checked for being non-empty.
				switch (position) {
					case 0:
						shengfengzheng = true;
						idcType = 1;
						break;
					case 1:
						shengfengzheng = false;
						idcType = 2;
						break;
					case 2:
						shengfengzheng = false;
						idcType = 3;
						break;
					case 3:
						shengfengzheng = false;
						idcType = 4;
						break;
					case 4:
						shengfengzheng = false;
						idcType = 5;
						break;
					case 5:
						shengfengzheng = false;
						idcType = 6;
						break;
					case 6:
						shengfengzheng = false;
						idcType = 7;
						break;
					case 7:
						shengfengzheng = false;
						idcType = 8;
						break;
					case 8:
						shengfengzheng = false;
						idcType = 9;
						break;
					case 9:
						shengfengzheng = false;
						idcType = 10;
						break;

					default:
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cb:
				showPop();
				break;
			case R.id.imageView4:
				// 减
				if (mList.size() > 0) {
					if (numBaoXian > 0) {
						numBaoXian--;
						textView7.setText("" + numBaoXian);
					} else {
						Toast.makeText(context, "不能再减了", 2000).show();
					}
				} else {
					Toast.makeText(context, "保险数据有问题，请联系客服", 2000).show();
				}
				break;
			case R.id.imageView5:
				// 加
				if (mList.size() > 0) {
					// With maxNum 2 and a start of 0, two taps give 2 and a third tap only shows
					// the limit toast.
					if (numBaoXian < mList.get(0).maxNum) {
						numBaoXian++;
						textView7.setText("" + numBaoXian);
					} else {
						Toast.makeText(context, "保险份额已达到最大", 2000).show();
					}
				} else {
					Toast.makeText(context, "保险数据有问题，请联系客服", 2000).show();
				}
				break;
			case R.id.left:
				finish();
				break;
			case R.id.right:
				// 必填项不许为空
				if (!editText1.getText().toString().trim().equals("")) {
					if (StringUtils.isName(editText1.getText().toString().trim())) {
						if (!editText2.getText().toString().trim().equals("")) {
							if (shengfengzheng) {
								if (UtilPersonID.isValidatedAllIdcard(editText2
										.getText().toString().trim())) {
									// setBack calls finish(), but the method keeps running, so
									// addIn still sends its request after the result has been set.
									setBack();
									if (NetUtils.isNetworkErrThenShowMsg()) {
										addIn();
									}
								} else {
									Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_SHORT)
											.show();
								}
							} else {
								setBack();
								if (NetUtils.isNetworkErrThenShowMsg()) {
									addIn();
								}
							}
						} else {
							Toast.makeText(context, "请输入证件号", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(context, "请输入真实姓名", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 返回上一个界面，执行操作
	 */
	private void setBack() {
		// The name is only trimmed, but all spaces are removed from the card number and phone:
		// "1234 5678" becomes "12345678". addIn trims these fields instead.
		passenger.name = editText1.getText().toString().trim();
		passenger.cardId = editText2.getText().toString().replaceAll(" ", "");
		passenger.phone = editText3.getText().toString().replaceAll(" ", "");

		Passenger2 passenger2 = new Passenger2();
		passenger2.name = editText1.getText().toString().trim();
		passenger2.card = passenger.card;
		passenger2.cardId = editText2.getText().toString().replaceAll(" ", "");
		passenger2.phone = editText3.getText().toString().replaceAll(" ", "");

		if (chengbenzhongxing != null) {
			passenger2.cb = chengbenzhongxing;
			passenger2.cbid = cbid;
		}

		// Any count other than "0" is parsed from textView7's text and tied to the first insurance
		// in mList; with "0" the insurance fields stay unset.
		if (!textView7.getText().toString().trim().equals("0")) {
			passenger2.insurancesNum = Integer.parseInt(textView7.getText()
					.toString().trim());
			passenger2.insurancesId = mList.get(0).id;
			passenger2.insurancesName = mList.get(0).name;
		}

		// The result carries this newly built entry.
		passenger.mList.add(passenger2);

		Intent intent = new Intent();
		// The caller receives the whole Passenger serialized as a string under the key "json",
		// with result code 1.
		intent.putExtra("json", passenger.toJson().toString());
		setResult(1, intent);
		finish();
	}

	/**
	 * 加载保险
	 */
	private void getBaoXian() {
		AsyncHttpClient client = new AsyncHttpClient();
		// 60-second timeout (1000 ms × 60), set only for this request.
		client.setTimeout(1000 * 60);
		String url = Port.URL + "insurances?code=tpccc30";
		// All three requests send the same five headers, with the token and access values read
		// from Apps.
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
				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
				// Only a customMsg equal to the server's login-expired text leads to a redirect.
				// It shows a toast, opens LoginActivity and finishes the tracked activities, and
				// other errors are ignored.
				if (errorResponse != null) {
					try {
						JSONObject json = new JSONObject(errorResponse.toString());
						if (json.has("customMsg")) {
							String customMsg = json.getString("customMsg");
							if ("用户登录超时，页面已过期，请重新登录".equals(customMsg)) {
								Toast.makeText(AddBoardingPersonActivity.this,
										"用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(AddBoardingPersonActivity.this, LoginActivity.class);
								startActivity(intent);
								CommonUtil.finishActivity(CommonUtil.allActivityList);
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
				System.out.println("获取保险：" + response.toString());
				try {
					JSONObject a = new JSONObject(response.toString());
					// Each object in results becomes one Insurances appended to mList, and only
					// the first one is shown in baoxian and used by the counter and setBack.
					if (a.getBoolean("success")) {
						JSONArray jsonArray = new JSONArray();
						JSONArray result = a.getJSONArray("results");
						if (result.length() > 0) {
							for (int i = 0; i < result.length(); i++) {
								JSONObject json = result.getJSONObject(i);
								Insurances ins = Insurances
										.createFromJson(json);
								mList.add(ins);
							}
							baoxian.setText(mList.get(0).name);
						}
					}
					// Dismissed whether or not success was true, as long as the JSON parsed.
					if (LoadingDialog != null) {
						LoadingDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 成本中心
	 */
	private void getChengBenCenter() {
		AsyncHttpClient client = new AsyncHttpClient();
		// Adds nothing to the loading dialog's lifetime and sets no timeout, unlike getBaoXian.
		String url = Port.URL + "costCenters?judge=0";
		System.out.println("url=" + url);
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
						JSONObject json = new JSONObject(errorResponse.toString());
						if (json.has("customMsg")) {
							String customMsg = json.getString("customMsg");
							if ("用户登录超时，页面已过期，请重新登录".equals(customMsg)) {
								Toast.makeText(AddBoardingPersonActivity.this,
										"用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(AddBoardingPersonActivity.this, LoginActivity.class);
								startActivity(intent);
								CommonUtil.finishActivity(CommonUtil.allActivityList);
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
				System.out.println("成本中心：" + response.toString());
				try {
					JSONObject a = new JSONObject(response.toString());

					// Results are appended to bList; showPop shows whatever has arrived by the
					// time it is opened.
					if (a.getBoolean("success")) {
						JSONArray jsonArray = new JSONArray();
						JSONArray result = a.getJSONArray("results");
						for (int i = 0; i < result.length(); i++) {
							JSONObject json = result.getJSONObject(i);
							ChengBenZhongXing cb = ChengBenZhongXing.createFromJson(json);
							bList.add(cb);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 联系人添加
	 */
	private void addIn() {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "general-contacts";
		StringEntity entity = null;
		// The contact body has sex 1, nationality CN, one ids entry, the name and mobile phone,
		// empty last and first names, and a fixed birthday.
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		JSONObject json2 = new JSONObject();
		try {
			// 性别 默认男
			json.put("sex", 1);
			// 国籍 默认中国
			json.put("nationalityCode", "CN");

			// A single document entry pairs the spinner-derived idcType with the trimmed number.
			json2.put("idcType", idcType);
			json2.put("idcNo", editText2.getText().toString().trim());
			array.put(json2);

			json.put("ids", array);
			json.put("name", editText1.getText().toString().trim());
			json.put("lastName", "");
			json.put("firstName", "");
			json.put("birthday", "1991-01-01");
			json.put("mobilephone", editText3.getText().toString().trim());

		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpPost httpPost = new HttpPost(url);
		try {
			httpPost.setEntity(new StringEntity(json.toString()));
			// This UTF-8 entity is the body sent by client.post below.
			entity = new StringEntity(json.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());

		// The body is posted with content type application/json, and a failure gets the same
		// login-expired handling as the GET requests.
		client.post(context, url, entity, "application/json",
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

						super.onFailure(statusCode, headers, throwable, errorResponse);
						if (errorResponse != null) {
							try {
								JSONObject json = new JSONObject(errorResponse.toString());
								if (json.has("customMsg")) {
									String customMsg = json.getString("customMsg");
									if ("用户登录超时，页面已过期，请重新登录".equals(customMsg)) {
										Toast.makeText(AddBoardingPersonActivity.this,
												"用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
										Intent intent = new Intent(AddBoardingPersonActivity.this, LoginActivity.class);
										startActivity(intent);
										CommonUtil.finishActivity(CommonUtil.allActivityList);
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
						System.out.println("添加到常用联系人：" + response.toString());
						try {
							JSONObject a = new JSONObject(response.toString());
							if (a.getBoolean("success")) {

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 成本中心选择
	 */
	private void showPop() {
		// Builds a new popup each time the cost-center row is tapped and shows it at the bottom of
		// R.id.main with the AnimBottom animation.
		LinearLayout contentView = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.popwindow_chengbenzhongxin, null);
		TextView textView1 = (TextView) contentView.findViewById(R.id.textView1);
		TextView textView2 = (TextView) contentView.findViewById(R.id.textView2);
		listView2 = (ListView) contentView.findViewById(R.id.listView_pop);
		View view = (View) contentView.findViewById(R.id.view);
		// Full width and content height, so the list sits at the bottom of the screen.
		mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);// 弹出一半框
		View tvCancel = contentView.findViewById(R.id.view);
		mPopupWindow.setAnimationStyle(R.style.AnimBottom);
		mPopupWindow.showAtLocation((View) this.findViewById(R.id.main),
				Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// The adapter wraps bList as it is now, so an unfinished cost-center request shows fewer
		// rows or none.
		cAdapter = new ChengBenAdapter(context, bList);
		listView2.setAdapter(cAdapter);
		// Tapping the view area, textView1 or textView2 closes the popup without changing the
		// chosen cost center.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
			}
		});

		textView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
			}
		});
		textView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
			}
		});
		// Records the tapped row's cost center name and id for setBack, without closing the popup
		// or updating any text on screen.
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
									long id) {
				chengbenzhongxing = bList.get(position).costCenterName;
				cbid = bList.get(position).costCenterId;
			}
		});
	}
}
