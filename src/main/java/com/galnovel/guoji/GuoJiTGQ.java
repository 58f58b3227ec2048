/*
 * Shows the refund and change rules for one fare. onCreate reads the product code and token from
 * the intent and, if the network check passes, getrules posts them as JSON to the rules endpoint.
 * On success the returned rule text is trimmed; texts starting with 最短停留 are split into their
 * numbered rules on separate lines. The result is set on gaiqian with a contact note appended. A
 * failure whose customMsg is the session-timeout message opens LoginActivity and finishes every
 * activity registered through CommonUtil.addAllActivity.
 */
package com.galnovel.guoji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuoJiTGQ extends Activity implements View.OnClickListener {

	private TextView gaiqian;
	private LinearLayout left;
	private String id;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tgq);
		CommonUtil.addAllActivity(this);
		gaiqian = (TextView) findViewById(R.id.gaiqian);
		try {
			id = getIntent().getStringExtra("id");
			token = getIntent().getStringExtra("token");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The request is sent only when this check returns true; otherwise gaiqian keeps its
		// layout text.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			getrules(id,token);
		}
		left = (LinearLayout) findViewById(R.id.left);
		left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			GuoJiTGQ.this.finish();
			break;
		}
	}

	private void getrules(String id, String token) {
		AsyncHttpClient client = new AsyncHttpClient();
		// Requests time out after 60000 ms, and the body actually sent is the utf-8 stringEntity
		// built below with the fields code and token.
		client.setTimeout(60000);
		String url = Port.URL + "luopan-flight-engine/rules";
		JSONArray array = new JSONArray();
		JSONObject body = new JSONObject();
		try {
			body.put("code", id);
			body.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpPost httpPost = new HttpPost(url);
		StringEntity stringEntity = null;
		try {
			httpPost.setEntity(new StringEntity(body.toString()));
			stringEntity = new StringEntity(body.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.post(this, url, stringEntity, "application/json",
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						// Only a JSON error body carrying the exact timeout customMsg is acted on;
						// any other failure shows nothing.
						if (errorResponse != null) {

							JSONObject jo;
							try {
								jo = new JSONObject(errorResponse.toString());
								if (jo.has("customMsg")) {
									if ("用户登录超时，页面已过期，请f重新登录"
											.equals(jo.getString("customMsg"))) {
										Toast.makeText(GuoJiTGQ.this,
												"用户登录超时，请重新登录",
												Toast.LENGTH_SHORT).show();
										Intent intent = new Intent(
												GuoJiTGQ.this,
												LoginActivity.class);
										GuoJiTGQ.this.startActivity(intent);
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
						try {
							JSONObject jo = new JSONObject(response.toString());
							// 返回true成功，flase失败
							boolean success = jo.getBoolean("success");
							if (success) {
								// ture显示数据
								String results = jo.getString("results");
								// Drops two characters from each end of results, so '["abc"]'
								// becomes 'abc'. A results string shorter than four characters
								// throws, and the catch leaves the text unchanged.
								String s = results.substring(2,
										results.length() - 2);
								String result = "";
								// The generic note is shown when results contains "null" and "1."
								// is either missing from s or found at index 0 or 1.
								if (results.contains("null")
										&& s.indexOf("1.") <= 1) {
									gaiqian.setText("实际退改规则以航司为准"
											+ "\n\n备注：请拨打400-000-0000 人工咨询具体的退改签规则");
								} else if ("最短停留".equals(s.substring(0, 4))) {
									if (s.length() > 18) {
										// Each rule runs from its marker up to the next one, so
										// '…1.A2.B3.C' gives '1.A', '2.B' and '3.C'. If a marker
										// is missing, indexOf returns -1, substring throws, and
										// the text stays unset.
										String firstRule = s.substring(
												s.indexOf("1."),
												s.indexOf("2."));
										String secondRule = s.substring(
												s.indexOf("2."),
												s.indexOf("3."));
										String thirdRule = s.substring(
												s.indexOf("3."), s.length());
										String thirdRuleHead = "";
										String changeSentence = "";
										// Whichever of the second or third 。-separated sentence
										// starts with 更改 goes on its own line. If neither does,
										// the third rule is shown unsplit.
										if (thirdRule.contains("更改")) {
											// 拆分第三个字符串
											String[] thirdRuleSentences = thirdRule.split("。");
											if (thirdRuleSentences[1] != ""
													&& "更改".equals(thirdRuleSentences[1]
															.substring(0, 2))) {
												thirdRuleHead = thirdRuleSentences[0];
												changeSentence = thirdRuleSentences[1];
											} else if (thirdRuleSentences[2] != ""
													&& "更改".equals(thirdRuleSentences[2]
															.substring(0, 2))) {
												thirdRuleHead = thirdRuleSentences[0] + thirdRuleSentences[1];
												changeSentence = thirdRuleSentences[2];
											} else {
												thirdRuleHead = thirdRule;
											}
											gaiqian.setText(firstRule
													+ "\n"
													+ secondRule
													+ "\n"
													+ thirdRuleHead
													+ "\n"
													+ changeSentence
													+ "\n\n备注：请拨打400-000-0000 人工咨询具体的退改签规则");
										} else {
											gaiqian.setText(firstRule
													+ "\n"
													+ secondRule
													+ "\n"
													+ thirdRule
													+ "\n\n备注：请拨打400-000-0000 人工咨询具体的退改签规则");
										}
									} else {
										gaiqian.setText(s
												+ "\n\n备注：请拨打400-000-0000 人工咨询具体的退改签规则");
									}
								} else {
									result = s
											+ "\n\n备注：请拨打400-000-0000 人工咨询具体的退改签规则";
									gaiqian.setText(result);
								}
							} else {
								// When success is false, a toast is shown and the rule text is
								// left unchanged.
								Toast.makeText(GuoJiTGQ.this, "返回数据有误",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

}
