/*
 * Lets the user edit one traveller record and hands the edited record back to the caller. The
 * record comes in as JSON in the "json" extra, together with a list "position" and an "isPlane"
 * flag. initView fills the form and a document-type spinner whose choices depend on isPlane, and
 * the spinner listener writes the chosen type straight into the shared employee object.
 * getBaoXian, started from onCreate, loads insurance products into mList; the plus and minus
 * buttons and the confirm step all read the first product, so they need that request to have
 * filled the list. On confirm the fields are checked and copied into employee, which is returned
 * with result code 1 before the screen closes.
 */
package com.galnovel.guoji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import com.cydevex.util.UtilPersonID;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.Insurances;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改乘机人/入住人信息界面
 *
 */
public class GuoJiPassengerEdit extends Activity implements View.OnClickListener {

    /**
     * editText1 holds the name, editText2 the document number and editText3 the phone; initView
     * fills them from employee and the confirm step reads them back.
     */
    private EditText editText1, editText2, editText3;
    private Spinner spinner;
    private TextView textView1, textView7, cbid;
    private ImageView imageView4, imageView5;
    /**
     * pos is the list position from the intent and is returned unchanged with the result.
     * numBaoXian is the insurance count shown in textView7; the minus button stops it at 0 and the
     * plus button stops it at the first product's maxNum.
     */
    private int pos, numBaoXian;
    private Context context;
    private LinearLayout left, right;
    private ArrayAdapter<String> ages = null;
    private List<CharSequence> age_data = null;
    /**
     * True when the extra is missing. True selects the four-entry list with idcType 2..5; false
     * selects the ten-entry list with idcType equal to index + 1.
     */
    private boolean isPlane;
    private TextView baoxian;// 保险名字
    private Dialog LoadingDialog = null;
    /**
     * Insurance products from the server, appended by getBaoXian; only the first element is ever
     * read.
     */
    private List<Insurances> mList;

    /**
     * In the non-plane mode index i stands for idcType i + 1, so 身份证 is type 1, the only type the
     * confirm step passes to the ID card validator.
     */
    private static final String[] m_Countries = {"身份证", "护照", "港澳通行证", "台湾通行证", "台胞证",
            "回乡证", "军人证", "户口簿", "出生证", "其他"};
    /**
     * In the plane mode index i stands for idcType i + 2, so 护照 is type 2 and 台胞证 is type 5.
     */
    private static final String[] m_Countries2 = {"护照", "港澳通行证", "台湾通行证", "台胞证"};
    /**
     * The record being edited. The spinner listener and the confirm step change it in place, and
     * it is then serialised back with toJson.
     */
    private LinkMenBean employee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_passengerinformationedit);
        CommonUtil.addAllActivity(this);

        context = this;
        LoadingDialog = Apps.createLoadingDialog(context, "加载中");

        // The list must exist before any button tap, because the click handler calls mList.size()
        // even when no products have arrived.
        mList = new ArrayList<Insurances>();
        try {
            // 得到序列号
            Intent intent = getIntent();
            // Position defaults to 0 and isPlane to true when those extras are missing. Any
            // exception while reading the extras is only printed, and the screen goes on with what
            // was read so far.
            pos = intent.getIntExtra("position", 0);
            employee = LinkMenBean.createFromJson(new JSONObject(intent
                    .getStringExtra("json")));
            isPlane = intent.getBooleanExtra("isPlane", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
        // The insurance request is sent only when NetUtils.isNetworkErrThenShowMsg() returns true.
        // Otherwise mList stays empty, and the plus and minus buttons only show the
        // customer-service toast.
        if (NetUtils.isNetworkErrThenShowMsg()) {
            getBaoXian();
        }
    }

    /**
     * Binds the views, builds the spinner adapter for the current mode, selects the stored
     * document type, then registers the listener and fills the text fields. The adapter has to be
     * set before setSelection, because the index refers to its entries.
     */
    private void initView() {
        try {
            if (isPlane) {
                textView1.setText("修改乘机人信息");
                age_data = Arrays.asList(new CharSequence[]{"护照", "港澳通行证", "台湾通行证", "台胞证"});
            } else {
                textView1.setText("修改入住人信息");
                age_data = Arrays.asList(new CharSequence[]{"身份证", "护照", "港澳通行证", "台湾通行证", "台胞证",
                        "回乡证", "军人证", "户口簿", "出生证", "其他"});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        cbid = (TextView) findViewById(R.id.cbid);
        spinner = (Spinner) findViewById(R.id.spinner1);
        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        left = (LinearLayout) findViewById(android.support.v4.R.id.left);
        right = (LinearLayout) findViewById(android.support.v4.R.id.right);
        baoxian = (TextView) findViewById(R.id.baoxian);
        imageView4 = (ImageView) findViewById(R.id.imageView4);
        imageView5 = (ImageView) findViewById(R.id.imageView5);
        textView7 = (TextView) findViewById(R.id.textView7);

        // 减
        imageView4.setOnClickListener(this);
        // 加
        imageView5.setOnClickListener(this);
        // 确定
        right.setOnClickListener(this);
        // 返回
        left.setOnClickListener(this);

        // 将可选内容与ArrayAdapter连接起来
        if (isPlane) {
            ages = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, m_Countries2);
        } else {
            ages = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, m_Countries);
        }
        // 设置下拉列表的风格
        ages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将adapter 添加到spinner中
        spinner.setAdapter(ages);

        // 根据证件类型设置默认选中项
        if (isPlane) {
            // Stored type to index: 2→0, 3→1, 4→2, 5→3. Any other type falls back to index 0 and
            // is rewritten to 2. The listener set below also runs for this initial selection once
            // the spinner is laid out and gives back the same type.
            switch (employee.idcType) {
                case 2:
                    spinner.setSelection(0);
                    break;
                case 3:
                    spinner.setSelection(1);
                    break;
                case 4:
                    spinner.setSelection(2);
                    break;
                case 5:
                    spinner.setSelection(3);
                    break;
                default:
                    spinner.setSelection(0);
                    employee.idcType = 2;
                    break;
            }
        } else {
            // Type n selects index n - 1, so type 2 (护照) selects index 1. Type 0 leaves the
            // spinner on its first entry, and the listener then sets type 1.
            if (employee.idcType != 0) {
                spinner.setSelection(employee.idcType - 1);
            }
        }

        try {
            cbid.setText(employee.cbzx);
            // The count starts from the stored value, so the buttons step from what was saved
            // earlier.
            numBaoXian = employee.insurancesNum;
            textView7.setText(employee.insurancesNum + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 证件选择
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                if (isPlane) {
                    // Index 0..3 becomes idcType 2..5, the inverse of the selection in initView.
                    // idcName is always taken from m_Countries2 at the same index.
                    switch (pos) {
                        case 0:
                            employee.idcType = 2;
                            break;
                        case 1:
                            employee.idcType = 3;
                            break;
                        case 2:
                            employee.idcType = 4;
                            break;
                        case 3:
                            employee.idcType = 5;
                            break;
                        default:
                            break;
                    }
                    employee.idcName = m_Countries2[pos];
                } else {
                    // Index 0 gives type 1 (身份证) and index 9 gives type 10 (其他).
                    employee.idcType = pos + 1;
                    employee.idcName = m_Countries[pos];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 中文名优先显示
        if (StringUtils.hasText(employee.nameCn)) {
            editText1.setText(employee.nameCn);
        } else {
            // Falls back to name when nameCn has no text. Confirming then saves the shown value
            // into nameCn.
            editText1.setText(employee.name);
        }

        editText2.setText(employee.idcNo);
        editText3.setText(employee.phone);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView4:// 减
                // Both insurance buttons need at least one product. With an empty list they only
                // show the customer-service toast and leave the count alone.
                if (mList.size() > 0) {
                    if (numBaoXian == 0) {
                        Toast.makeText(context, "不能再减了", 2000).show();
                    } else {
                        numBaoXian--;
                        textView7.setText(numBaoXian + "");
                    }
                } else {
                    Toast.makeText(context, "保险数据有问题，请联系客服", 2000).show();
                }
                break;
            case R.id.imageView5:// 加
                if (mList.size() > 0) {
                    // The upper bound comes from the first product only. With maxNum 2 the count
                    // goes 0 → 1 → 2, and the next tap shows the maximum toast.
                    if (numBaoXian >= mList.get(0).maxNum) {
                        Toast.makeText(context, "保险份额已达到最大", 2000).show();
                    } else {
                        numBaoXian += 1;
                        textView7.setText(numBaoXian + "");
                    }
                } else {
                    Toast.makeText(context, "保险数据有问题，请联系客服", 2000).show();
                }
                break;
            case android.support.v4.R.id.left:// 返回
                finish();
                break;
            case android.support.v4.R.id.right:// 确认
                // Name and document number must be non-blank after trimming. The phone is optional
                // and may be saved empty.
                if (editText1.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (editText2.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入证件号", Toast.LENGTH_SHORT).show();
                } else {
                    // Only type 1 is validated. Plane mode maps to types 2..5, so this check can
                    // fire only in the non-plane mode.
                    if (employee.idcType == 1) {
                        boolean isIdCard = UtilPersonID
                                .isValidatedAllIdcard(editText2.getText().toString().trim());
                        if (isIdCard) {
                            employee.nameCn = editText1.getText().toString().trim();
                            employee.phone = editText3.getText().toString().trim();
                            employee.idcNo = editText2.getText().toString().trim();
                            // When the shown count is not "0", the count and the first product's
                            // id, name and price are copied. At "0" the count and id are reset,
                            // so the passenger has no insurance.
                            if (!textView7.getText().toString().trim().equals("0")) {
                                // 保险份额
                                employee.insurancesNum = Integer.parseInt(textView7
                                        .getText().toString().trim());
                                // 保险Id
                                employee.insurancesId = mList.get(0).id;
                                // 保险名字
                                employee.insurancesName = mList.get(0).name;
                                // 保险价格
                                employee.insurancesPrice = mList.get(0).price;
                            } else {
                                employee.insurancesNum = 0;
                                employee.insurancesId = "";
                            }

                            // The caller receives result code 1 with the edited record's JSON and
                            // the original position, so it can replace that entry.
                            Intent i = new Intent();
                            i.putExtra("json", employee.toJson().toString());
                            i.putExtra("position", pos);
                            setResult(1, i);
                            finish();
                        } else {
                            Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The same fields as above, without the ID card check.
                        employee.nameCn = editText1.getText().toString().trim();
                        employee.phone = editText3.getText().toString().trim();
                        employee.idcNo = editText2.getText().toString().trim();
                        if (!textView7.getText().toString().trim().equals("0")) {
                            employee.insurancesNum = Integer.parseInt(textView7
                                    .getText().toString().trim());
                            employee.insurancesId = mList.get(0).id;
                            employee.insurancesName = mList.get(0).name;
                            employee.insurancesPrice = mList.get(0).price;
                        } else {
                            employee.insurancesNum = 0;
                            employee.insurancesId = "";
                        }

                        Intent i = new Intent();
                        i.putExtra("json", employee.toJson().toString());
                        i.putExtra("position", pos);
                        setResult(1, i);
                        finish();

                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 获取保险
     */
    private void getBaoXian() {
        // Requests the insurance list with the session headers and a 60-second timeout.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);
        // 参数
        String cbGs = "tpccc30";
        String url = Port.URL;
        // The request URL is Port.URL followed by the insurances path and the fixed code
        // parameter.
        url += "insurances?code=" + cbGs;
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context, url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                if (LoadingDialog != null) {
                    LoadingDialog.dismiss();
                }
                // A failure without a JSON body only dismisses the dialog. With a body, only an
                // exact match of customMsg against the timeout text leads to the login screen and
                // passes CommonUtil.allActivityList, to which onCreate added this activity, to
                // CommonUtil.finishActivity; any other error stays silent.
                if (errorResponse != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(errorResponse.toString());
                        // 用户登录超时
                        if (jsonObj.has("customMsg")
                                && "用户登录超时，期，登录".equals(jsonObj
                                .getString("customMsg"))) {
                            Toast.makeText(GuoJiPassengerEdit.this,
                                    "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(GuoJiPassengerEdit.this,
                                    LoginActivity.class);
                            GuoJiPassengerEdit.this.startActivity(intent);
                            CommonUtil.finishActivity(CommonUtil.allActivityList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            @SuppressLint("ShowToast")
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                System.out.println("获取保险：" + response.toString());

                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(response.toString());

                    // When success is false, the server's customMsg is shown. A missing field
                    // throws JSONException, which is only printed, and the dialog is then not
                    // dismissed here.
                    if (jsonObj.getBoolean("success")) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray = jsonObj.getJSONArray("results");

                        // Results are appended without clearing mList, and the request is sent
                        // only once from onCreate. The first result's name is shown, and that
                        // product is the one the buttons and the confirm step use. An empty array
                        // leaves mList empty.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                Insurances ins = Insurances.createFromJson(jo);
                                mList.add(ins);
                            }
                            baoxian.setText(mList.get(0).name);
                        }
                    } else {
                        Toast.makeText(context, jsonObj.getString("customMsg"), 2000).show();
                    }
                    if (LoadingDialog != null) {
                        LoadingDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
