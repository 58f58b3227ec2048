/*
 * Edits one passenger contact before it is saved. onCreate reads an Employee from the "json" extra
 * and an add/modify flag, and initView copies the Employee into the form and a document-type
 * spinner. The save button writes the name and phone back into that same Employee. It then posts
 * the contact through addIn when flag is true, or through refreshHas when flag is false. Both
 * requests send the same headers and handle the reply the same way. The plus and minus buttons
 * change a local insurance count that is only shown in textView7.
 */
package com.galnovel.compass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.Employee;
import com.galnovel.bean.Insurances;
import com.galnovel.utils.Port;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoardingPersonInformation extends Activity implements View.OnClickListener
{
	private LinearLayout left, right;
	private Spinner spinner;
	private TextView cbid, baoxian,textView7;
	private EditText editText1, editText2, editText3;
	private Context context;
	private ImageView imageView4, imageView5;
	/**
	 * Document types in spinner order. Position p here maps to idcType p+1 in the selection
	 * listener, so reordering the array means changing that switch and the name lookup in initView
	 * as well.
	 */
	private static final String[] m_Countries = { "身份证", "护照", "港澳通行证", "台湾通行证", "台胞证", "回乡证", "军人证", "户口簿", "出生证", "其他" };
	private ArrayAdapter<String> ages = null;
	private List<CharSequence> age_data = null;
	/**
	 * Insurance products. The plus and minus buttons need at least one entry and read the upper
	 * limit from the first one.
	 */
	private List<Insurances> mList;
	/**
	 * Insurance count shown in textView7. It starts from employee.insurancesNum, and the minus
	 * button keeps it at zero or above.
	 */
	private int numBaoXian;
	private Employee employee;
	private boolean flag;//true 添加，  false 修改

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This call must come before setContentView, because window features cannot be requested
		// once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_passengerinformationedit);
		CommonUtil.addAllActivity(BoardingPersonInformation.this);
		context = BoardingPersonInformation.this;
		mList = new ArrayList<Insurances>();
		age_data = Arrays.asList("身份证", "护照", "港澳通行证", "台湾通行证", "台胞证", "回乡证", "军人证", "户口簿", "出生证", "其他");
		try
		{
			// Both values come from the launching Intent. A JSON parse failure is only printed,
			// and initView then runs with whatever employee holds.
			flag = getIntent().getBooleanExtra("flag", false);
			employee = Employee.createFromJson(new JSONObject(getIntent().getStringExtra("json")));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		initView();
	}

	/**
	 * Binds the views, sends the four click targets to onClick and fills the form from employee,
	 * so employee must already be set.
	 */
	private void initView()
	{
		cbid = (TextView) findViewById(R.id.cbid);
		spinner = (Spinner) findViewById(R.id.spinner1);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);
		left = (LinearLayout) findViewById(R.id.left);
		right = (LinearLayout) findViewById(R.id.right);
		baoxian = (TextView) findViewById(R.id.baoxian);
		imageView4 = (ImageView) findViewById(R.id.imageView4);
		imageView5 = (ImageView) findViewById(R.id.imageView5);
		textView7 = (TextView) findViewById(R.id.textView7);
		imageView4.setOnClickListener(this);
		imageView5.setOnClickListener(this);
		right.setOnClickListener(this);
		left.setOnClickListener(this);

		ages = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, m_Countries);
		ages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(ages);
		// Maps the stored document name back to its spinner index. An unknown name selects index 0
		// but leaves idcName and idcType unchanged.
		if(employee.idcName != null && !employee.idcName.equals("") )
		{
			if (employee.idcName.equals("身份证"))
			{
				spinner.setSelection(0);
			}
			else if (employee.idcName.equals("护照"))
			{
				spinner.setSelection(1);
			}
			else if (employee.idcName.equals("港澳通行证"))
			{
				spinner.setSelection(2);
			}
			else if (employee.idcName.equals("台湾通行证"))
			{
				spinner.setSelection(3);
			}
			else if (employee.idcName.equals("台胞证"))
			{
				spinner.setSelection(4);
			}
			else if (employee.idcName.equals("回乡证"))
			{
				spinner.setSelection(5);
			}
			else if (employee.idcName.equals("军人证"))
			{
				spinner.setSelection(6);
			}
			else if (employee.idcName.equals("户口簿"))
			{
				spinner.setSelection(7);
			}
			else if (employee.idcName.equals("出生证"))
			{
				spinner.setSelection(8);
			}
			else if (employee.idcName.equals("其他"))
			{
				spinner.setSelection(9);
			}
			else
			{
				spinner.setSelection(0);
			}
		}else
		{
			// With no stored name, this defaults to the first type and fills both fields, so a
			// later save still has a document type.
			spinner.setSelection(0);
			employee.idcName = "身份证";
			employee.idcType = 1;
		}
			// Any runtime exception while filling cbid and the counter is swallowed. If it happens
			// before the assignment, numBaoXian stays 0.
			try
			{
				cbid.setText(employee.cbzx);
				numBaoXian = employee.insurancesNum ;
				textView7.setText(employee.insurancesNum+"");
			}catch(RuntimeException r)
			{
				
			}

		// Writes the chosen type into employee: position p gives idcType p+1. For example,
		// position 2 gives idcType 3 with the third name in m_Countries.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				switch (position)
				{
				case 0:
					employee.idcType = 1;
					employee.idcName = "身份证";
					break;
				case 1:
					employee.idcType = 2;
					employee.idcName = "护照";
					break;
				case 2:
					employee.idcType = 3;
					employee.idcName = "港澳通行证";
					break;
				case 3:
					employee.idcType = 4;
					employee.idcName = "台湾通行证";
					break;
				case 4:
					employee.idcType = 5;
					employee.idcName = "台胞证";
					break;
				case 5:
					employee.idcType = 6;
					employee.idcName = "回乡证";
					break;
				case 6:
					employee.idcType = 7;
					employee.idcName = "军人证";
					break;
				case 7:
					employee.idcType = 8;
					employee.idcName = "户口簿";
					break;
				case 8:
					employee.idcType = 9;
					employee.idcName = "出生证";
					break;
				case 9:
					employee.idcType = 10;
					employee.idcName = "其它";
					break;

				default:
					break;
				}
				// The name is finally taken from m_Countries, overriding whatever the switch set,
				// so idcName matches the spinner text.
				employee.idcName = m_Countries[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});
		// The name field shows nameCn, but saving writes its text into employee.name.
		editText1.setText(employee.nameCn);
		editText2.setText(employee.idcNo);
		editText3.setText(employee.phone);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.left:
			finish();
			break;
		case R.id.right:
			// Saving requires a non-blank name and document number, while the phone may be blank.
			// Each missing field shows its own toast and keeps the screen open.
			if(!editText1.getText().toString().trim().equals(""))
			{
				if(!editText2.getText().toString().trim().equals(""))
				{
					employee.name = editText1.getText().toString().trim();
					employee.phone = editText3.getText().toString().trim();
					// flag false sends an update through refreshHas and flag true adds through
					// addIn. Either runs only when NetUtils.isNetworkErrThenShowMsg returns true.
					if(!flag)
					{
						if(NetUtils.isNetworkErrThenShowMsg())
						{
							refreshHas();
						}
					}else
					{
						if(NetUtils.isNetworkErrThenShowMsg())
						{
							addIn();
						}
					}
					
					// The screen finishes right after the request is started, without waiting for
					// the reply.
					finish();
				}
				else
				{
					CommonUtil.showShortToast(context,"请输入证件号");
				}
			}
			else
			{
				CommonUtil.showShortToast(context,"请输入姓名");
			}
			break;
		case R.id.imageView4:
			// Minus needs loaded insurance data and stops at zero with a toast.
			if (mList.size() > 0)
			{
				if (numBaoXian == 0)
				{
					CommonUtil.showShortToast(context, "不能再减了");
				}
				else
				{
					numBaoXian -= 1;
					textView7.setText(numBaoXian+"");
				}
			}
			else
			{
				CommonUtil.showShortToast(context, "保险数据有问题，请联系客服");
			}

			break;
		case R.id.imageView5:
			if (mList.size() > 0)
			{
				// Plus adds one while the count is at most the first product's maxNum; otherwise
				// it reports the maximum.
				if (numBaoXian <= mList.get(0).maxNum)
				{
					numBaoXian+=1;
					textView7.setText(numBaoXian+"");
				}
				else
				{
					CommonUtil.showShortToast(context, "保险份额已达到最大");
				}
			}
			else
			{
				CommonUtil.showShortToast(context, "保险数据有问题，请联系客服");
			}
			
			break;
		}

	}

	/**
	 * 添加到常用联系人
	 */
	private void addIn()
	{
		// Builds a contact body holding a single document, taken from employee and the
		// document-number field. It then posts the body as JSON with the session headers.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "general-contacts/exist";

		JSONObject jsonObject = new JSONObject();
		JSONArray ids = new JSONArray();
		JSONObject id = new JSONObject();
		try
		{
			// Sex, nationality, the split name parts and the birthday are fixed literals. Only the
			// document type, the name, the document number and the phone come from the form.
			jsonObject.put("sex", 1);
			jsonObject.put("nationalityCode", "CN");
			id.put("idcType", employee.idcType);
			id.put("idcTypeName", employee.idcName);
			id.put("idcNo", editText2.getText().toString().trim());
			ids.put(id);
			jsonObject.put("ids", ids);
			jsonObject.put("name", employee.name);
			jsonObject.put("lastName", "");
			jsonObject.put("firstName", "");
			jsonObject.put("birthday", "1991-01-01");
			jsonObject.put("mobilephone", employee.phone);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		StringEntity entity = null;
		HttpPost httpPost = new HttpPost(url);
		try
		{
			httpPost.setEntity(new StringEntity(jsonObject.toString()));
			// Only this entity is passed to client.post. It uses UTF-8 so the Chinese document
			// names are encoded intact.
			entity = new StringEntity(jsonObject.toString(), "utf-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		// Headers are added to the client before post. The token and access values come from Apps,
		// so the request carries the current session.
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());

		client.post(context, url, entity, "application/json", new JsonHttpResponseHandler()
		{
			@Override
			public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable e, JSONObject errorResponse)
			{
				super.onFailure(statusCode, headers, e, errorResponse);
				// Only an error body whose customMsg equals the session-timeout text shows a toast
				// and opens LoginActivity. Any other failure is silent.
				if (errorResponse != null)
				{
					try
					{
						JSONObject o = new JSONObject(errorResponse.toString());
						if (o.has("customMsg"))
						{
							String s = "用户登录超时，页面已过期，请重新登录";
							if (s.equals(o.getString("customMsg")))
							{
								Toast.makeText(BoardingPersonInformation.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(BoardingPersonInformation.this, LoginActivity.class);
								startActivity(intent);
							}
						}

					}
					catch (JSONException e1)
					{

						e1.printStackTrace();
					}

				}
			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response)
			{
				super.onSuccess(statusCode, headers, response);
				System.out.println("添加到常用联系人：" + response.toString());
				try
				{
					JSONObject o = new JSONObject(response.toString());
					// A missing success key throws JSONException, which is only logged. When
					// success is true, the server's customMsg is shown and the screen closes.
					if (o.getBoolean("success"))
					{
						CommonUtil.showShortToast(context,o.getString("customMsg"));
						finish();
					}

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

		});
	}
	/**
	 * 修改资料
	 */
	private void refreshHas()
	{
		// Posts the edited contact to a URL ending in employee.id. Unlike addIn, the body also
		// carries the id, the stored sex, an empty expire and type ADT.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "general-contacts/"+employee.id;

		JSONObject jsonObject = new JSONObject();
		JSONArray ids = new JSONArray();
		JSONObject id = new JSONObject();
		try
		{
			jsonObject.put("id", employee.id);
			jsonObject.put("sex",employee.sex);
			jsonObject.put("nationalityCode", "CN");
			id.put("idcType", employee.idcType);
			id.put("idcTypeName", employee.idcName);
			id.put("idcNo", editText2.getText().toString().trim());
			id.put("expire", "");
			ids.put(id);
			jsonObject.put("ids", ids);
			jsonObject.put("name", employee.name);
			jsonObject.put("lastName", "");
			jsonObject.put("firstName", "");
			jsonObject.put("birthday", "1991-01-01");
			jsonObject.put("mobilephone", employee.phone);
			jsonObject.put("type", "ADT");
			System.out.println("更新常用联系人信息："+jsonObject);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		StringEntity entity = null;
		HttpPost httpPost = new HttpPost(url);
		try
		{
			httpPost.setEntity(new StringEntity(jsonObject.toString()));
			entity = new StringEntity(jsonObject.toString(), "utf-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());

		// Replies are handled as in addIn: a timeout failure sends the user to login, and success
		// shows customMsg and finishes.
		client.post(context, url, entity, "application/json", new JsonHttpResponseHandler()
		{
			@Override
			public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable e, JSONObject errorResponse)
			{
				super.onFailure(statusCode, headers, e, errorResponse);
				if (errorResponse != null)
				{
					try
					{
						JSONObject o = new JSONObject(errorResponse.toString());
						if (o.has("customMsg"))
						{
							String s = "用户登录超时，页面已过期，请重新登录";
							if (s.equals(o.getString("customMsg")))
							{
								Toast.makeText(BoardingPersonInformation.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(BoardingPersonInformation.this, LoginActivity.class);
								startActivity(intent);
							}
						}

					}
					catch (JSONException e1)
					{

						e1.printStackTrace();
					}

				}
			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response)
			{
				super.onSuccess(statusCode, headers, response);
				System.out.println("更新常用联系人信息："+response.toString());
				try
				{
					JSONObject o = new JSONObject(response.toString());
					if (o.getBoolean("success"))
					{
						CommonUtil.showShortToast(context,o.getString("customMsg"));
						finish();
					}

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

		});
	}
}
