/*
 * Implements one screen that adds or edits a saved traveller contact (flight passenger, hotel
 * guest, passenger or business traveller) and sends it to the server. The screen flows in this
 * order: onCreate reads the stored hotel place, initView reads the launch extras and fills the
 * form through setData, pickers return through onActivityResult, and the right title button runs
 * onRightLeft. onRightLeft validates with juge or jugeHotel, copies the form into bean, and calls
 * addIn (POST) or userEdit (PUT). On a successful reply the edited bean goes back to the caller as
 * JSON with result code 10. The fields idcType, shengfengzheng, sexData and nationalityCode are
 * shared between the form listeners and the request builders.
 */
package com.braravel.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.UtilPersonID;
import com.braravel.bean.CommonUsers;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.DateTimePickDialogUtil;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The caller passes isAdd, type (1 to 4) and, for edits, position and a json contact. After a
 * save, the same intent is returned with json, plus position when editing.
 */
public class LinkManEdit extends BaseActivity {

    //证件类型
    private LinearLayout chooseType;

    private EditText name, idcNo, phone;
    /**
     * When the document type is the ID card, birthday and sex are filled from the number and their
     * click handlers do nothing.
     */
    private TextView birthday, sex, idcardText, guo;

    //默认是身份证
    private boolean shengfengzheng = false;
    /**
     * idcType 1 means the ID card. shengfengzheng is kept true exactly when idcType is 1 by
     * initView and onActivityResult, and it turns on checksum validation and the auto-fill of
     * birthday and sex.
     */
    private int idcType = 1;

    private ArrayAdapter<String> ages = null;
    /**
     * Initial value handed to the date picker that chooseBirthday opens.
     */
    private String initEndDateTime = "1990年01月01日";
    /**
     * Holds 0 for 女 and 1 for 男, matching the item indexes used by chooseSex. It is sent as the
     * sex field of both requests.
     */
    private int sexData = 1;

    //是港, 澳, 台地区时, 国籍填写
    private String hotelPlaceName;
    /**
     * The nationality row, shown only for hotel guests (type 2) when the stored hotel place names
     * Hong Kong, Macau or Taipei.
     */
    private LinearLayout show_nationality;
    //国籍编号
    private String nationalityCode = "";

    //添加还是编辑
    private boolean isAdd;
    //类型
    private int type;
    //第几个
    private int position;

    /**
     * The contact being edited. setData reads it, onRightLeft writes into it, and the success
     * callbacks return it as JSON.
     */
    private CommonUsers bean;
    private Context context;

    /**
     * Shown by onRightLeft before a request and dismissed in every request callback or when the
     * network check fails.
     */
    private Dialog LoadingDialog = null;

    private View view;


    /**
     * CommonUtil.addAllActivity registers this screen so the login-timeout branch in addIn can
     * close it together with the others.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kylin_linkmanedit);
        CommonUtil.addAllActivity(this);
        context = this;
        //根据地区判断用户填写的
        hotelPlaceName = SPUtils.get(this,"login_account","hotelPlaceName","北京")+"";
        // initView needs hotelPlaceName to be set first, because it uses the name to decide
        // whether the nationality row is visible.
        initView();
    }


    /**
     * Reads the launch extras, finds the views, fills them for edits, attaches the listeners, and
     * picks the title from type.
     */
    private void initView() {

        LoadingDialog = Apps.createLoadingDialog(context, "加载中");

        bean = new CommonUsers();

        // If the json extra is missing or does not parse, the exception is swallowed and bean
        // stays an empty CommonUsers. In that case idcType keeps 1, shengfengzheng stays false,
        // and the form starts blank.
        try {
            isAdd = getIntent().getBooleanExtra("isAdd", false);
            type = getIntent().getIntExtra("type", 0);
            if (!isAdd) {
                position = getIntent().getIntExtra("position", 0);
                bean = CommonUsers
                        .createFromJson(new JSONObject(getIntent().getStringExtra("json")));
            }
            // The document type comes from bean. For a new contact this is whatever the fresh
            // CommonUsers holds.
            idcType = bean.idcType;
            if (idcType == 1) {
                shengfengzheng = true;
            } else {
                shengfengzheng = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The right title button labelled 确定 (confirm) is handled by onRightLeft.
        setRightResource("确定");
        guo = (TextView) findViewById(R.id.guo);
        show_nationality = (LinearLayout) findViewById(R.id.show_nationality);
        idcardText = (TextView) findViewById(R.id.idcardText);
        chooseType = (LinearLayout) findViewById(R.id.chooseType);
        view = (View) findViewById(R.id.view);
        name = (EditText) findViewById(R.id.name);
        idcNo = (EditText) findViewById(R.id.idcNo);
        phone = (EditText) findViewById(R.id.phone);
        birthday = (TextView) findViewById(R.id.birthday);
        sex = (TextView) findViewById(R.id.sex);
        // setData runs before the TextWatcher is attached, so filling idcNo here does not trigger
        // the ID auto-fill or its error toast.
        if (!isAdd) {
            setData();
        }

        birthday.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Birthday can only be picked by hand for non-ID-card documents. For ID cards the
                // TextWatcher derives it from the number.
                if (idcType != 1) {
                    {
                        chooseBirthday();
                    }
                    ;
                }

            }
        });

        sex.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Same rule as for the birthday: sex is chosen by hand only when the document is
                // not an ID card.
                if (idcType != 1) {
                    chooseSex();
                }
            }
        });

        guo.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(context, ChooseNationality.class);
                // Request code 16 is read back in onActivityResult as the nationality pick.
                startActivityForResult(intent, 16);
            }
        });


        chooseType.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(context, LinkManType.class);

                intent.putExtra("type", type);
                // The current type is passed to the type picker, and request code 15 returns the
                // chosen idcType.
                startActivityForResult(intent, 15);
            }
        });


        /**
         * 输入改变部分，给出提示
         */
        idcNo.addTextChangedListener(new TextWatcher() {
            //当编辑框内容改变的时候会触发此方法
            @SuppressLint("DefaultLocale")
            @Override
            public void afterTextChanged(Editable s) {
               
               
               
                // Works only on an ID card with exactly 18 characters. Shorter input is ignored,
                // so no error appears while the user is still typing.
                try {
                    if (shengfengzheng) {
                        if (s.length() == 18) {
                            // Runs the checksum check once the length reaches 18. A failing number
                            // only shows a toast and leaves birthday and sex unchanged.
                            if (UtilPersonID.isValidatedAllIdcard(idcNo.getText().toString().trim())) {
                                String shenfengId = idcNo.getText().toString().trim();
                                // The birth date sits in characters 7 to 14. For an 18-character
                                // number whose characters 7 to 14 read 19900101, the birthday
                                // shows 1990-01-01.
                                String year = shenfengId.substring(6, 10);
                                String month = shenfengId.substring(10, 12);
                                String day = shenfengId.substring(12, 14);
                                birthday.setText(year + "-" + month + "-" + day);

                                // The 17th character carries sex: odd gives 男 and sexData 1, and
                                // even gives 女 and sexData 0. A 17th character of 3 therefore
                                // gives 男.
                                String sexNum = shenfengId.substring(16, 17);

                                if (Integer.parseInt(sexNum) % 2 == 0) {
                                    sexData = 0;
                                    sex.setText("女");
                                } else {
                                    sexData = 1;
                                    sex.setText("男");
                                }
                            } else {
                                CommonUtil.showShortToast(context, "请输入正确的身份证号");
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            /**
             * 编辑框内容改变前会执行此方法
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  

            }


            /**
             * 编辑框内容改变时执行此方法
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
   

            }
        });

        // Picks the title from type. Only case 2 also changes layout, and case 4 uses the edit
        // title even when isAdd is true.
        switch (type) {
            case 1:
                if (isAdd) {
                    setTitle("添加乘机人");
                } else {
                    setTitle("编辑乘机人信息");
                }

                break;
            case 2:
                //港澳台地区才显示国籍
                if(hotelPlaceName.contains("香港")
                        ||hotelPlaceName.contains("澳门")
                        ||hotelPlaceName.contains("台北")){
                    // Matching uses contains, so any stored place name holding one of these three
                    // substrings shows the row.
                    show_nationality.setVisibility(View.VISIBLE);
                }else{
                    show_nationality.setVisibility(View.GONE);
                }
                if (isAdd) {
                    setTitle("添加入住人");
                } else {
                    setTitle("编辑入住人信息");
                }

                break;
            case 3:
                if (isAdd) {
                    setTitle("添加乘客");
                } else {
                    setTitle("编辑乘客信息");
                }

                break;
            case 4:
                setTitle("编辑出差人信息");
                break;
        }
    }

    /**
     * Uppercases the document number in the field. onRightLeft calls it before reading idcNo into
     * bean, so bean receives the uppercased text. The setText call also fires the TextWatcher
     * again.
     */
    private void setBig() {
        if (StringUtils.hasText(idcNo.getText().toString().trim())) {
            String number = idcNo.getText().toString().trim();
            idcNo.setText(number.toUpperCase());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, such as from a picker closed with back, leaves every value as it
        // was.
        switch (requestCode) {
            case 15://证件类型
                if (data != null) {
                    // A missing idcType extra falls back to 1, which is the ID card. The flag,
                    // bean and label are updated together so validation and the click guards
                    // follow the new type.
                    idcType = data.getIntExtra("idcType", 1);
                    bean.idcType = idcType;
                    idcardText.setText(Apps.getIdcName(bean.idcType));
                    if (bean.idcType == 1) {
                        shengfengzheng = true;
                    } else {
                        shengfengzheng = false;
                    }
                }

                break;

          //国籍
            case 16:
                if (data != null) {
                    // The value read under the extra key nationalityName is treated as a code,
                    // stored in bean and nationalityCode, and shown through setNationality.
                    bean.nationalityCode = data.getStringExtra("nationalityName");
                    nationalityCode = bean.nationalityCode;
                    setNationality(bean.nationalityCode);
                }
                break;
        }
    }

    /**
     * The dialog preselects the current sexData. Picking an item sets the label and stores the
     * index (0 for 女, 1 for 男) as sexData.
     */
    private void chooseSex() {
        final String[] items = new String[]{"女", "男"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setSingleChoiceItems(items, sexData,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sex.setText(items[which]);
                        sexData = which;
                    }
                });
        builder.create().show();
    }

    //选择日期
    private void chooseBirthday() {
        // The picker writes the chosen date straight into the birthday TextView. That text is what
        // onRightLeft and the requests later convert with DateAllUtils.getDateLong.
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                LinkManEdit.this, initEndDateTime);
        dateTimePicKDialog.dateTimePicKDialog(birthday);

    }

    /**
     * Copies bean into the views for edits. The whole body shares one catch, so an exception such
     * as a non-numeric bean.sex stops the remaining fields (sex label, document type, nationality)
     * from being filled.
     */
    private void setData() {
        try {
            name.setText(bean.nameCn);
            idcNo.setText(bean.idcNo);

            phone.setText(bean.phone);

            if (StringUtils.hasText(bean.birthday)) {
                // Birthdays containing - are shown as stored. Any other value must be a numeric
                // string, otherwise parseLong throws into the shared catch.
                if (bean.birthday.contains("-")) {
                    birthday.setText(bean.birthday);
                } else {
                    // A birthday without "-" is taken as milliseconds and formatted through
                    // DateAllUtils.getDate.
                    birthday.setText(DateAllUtils.getDate(Long.parseLong(bean.birthday)) + "");
                }
            }

            // Any sex value other than 1 is shown as 女, although sexData keeps the parsed number.
            sexData = Integer.parseInt(bean.sex);

            if (sexData == 1) {
                sex.setText("男");
            } else {
                sex.setText("女");
            }
            // Document type label for bean.idcType, taken from Apps.getIdcName.
            idcardText.setText(Apps.getIdcName(bean.idcType));



            // Nationality is loaded only for places naming Hong Kong, Macau or Taipei. Elsewhere
            // nationalityCode stays empty, and addIn then sends CN.
            if(hotelPlaceName.contains("香港")
                    ||hotelPlaceName.contains("澳门")
                    ||hotelPlaceName.contains("台北")){
                // A null bean.nationalityCode throws here and is absorbed by the shared catch.
                // Codes other than the four listed leave the label unchanged but are still copied
                // at the end of the block.
                if(bean.nationalityCode.equals("CN")){
                    guo.setText("中国大陆");
                }
                else if (bean.nationalityCode.equals("HK")) {
                    guo.setText("中国香港");
                } else if (bean.nationalityCode.equals("MO")) {
                    guo.setText("中国澳门");
                } else if (bean.nationalityCode.equals("TW")) {
                    guo.setText("中国台湾");
                }
                nationalityCode = bean.nationalityCode;
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps CN, HK, MO and TW to their display names. Any other code, including an empty one,
     * leaves guo showing its previous text, and a null code throws.
     */
    private void setNationality(String nationalityCode) {
    	if(nationalityCode.equals("CN")){
    		guo.setText("中国大陆");
    	}
        else if (nationalityCode.equals("HK")) {
            guo.setText("中国香港");
        } else if (nationalityCode.equals("MO")) {
            guo.setText("中国澳门");
        } else if (nationalityCode.equals("TW")) {
            guo.setText("中国台湾");
        }
    }

    @Override
    public void onRightLeft(View v) {
        super.onRightLeft(v);
        // The four types run the same save sequence. Only type 2 validates with jugeHotel. Type 1
        // strips all spaces from idcNo and phone, while the others only trim their ends.
        switch (type) {
            case 1:
                if (juge()) {
                    // This must run before idcNo is copied, so the stored number is uppercased.
                    setBig();
                    bean.nameCn = name.getText().toString().trim();
                    bean.idcNo = idcNo.getText().toString().replaceAll(" ", "");
                    bean.phone = phone.getText().toString().replaceAll(" ", "");
                    bean.sex = sexData + "";
                    if (StringUtils.hasText(birthday.getText().toString().trim())) {
                        bean.birthday = DateAllUtils.getDateLong(birthday.getText().toString().trim()) + "";
                    } else {
                        bean.birthday = "";
                    }
                    // The dialog is otherwise dismissed in the response callbacks of addIn and
                    // userEdit.
                    LoadingDialog.show();
                    // New contacts and company contacts both go through addIn after the network
                    // check. Other edits call userEdit directly, without that check.
                    if (isAdd) {
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            addIn();
                        } else {
                            LoadingDialog.dismiss();
                        }
                    } else {
                        if (bean.isCompany) {
                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                addIn();
                            } else {
                                LoadingDialog.dismiss();
                            }
                        } else {
                            userEdit();
                        }

                    }
                }
                break;
            case 2:
                // Hotel guests use the looser jugeHotel check, so the document number may be empty
                // here, and a missing birthday is stored as "".
                if (jugeHotel()) {
                    setBig();
                    bean.nameCn = name.getText().toString().trim();
                    // Reads the number after setBig, with only its ends trimmed.
                    bean.idcNo = idcNo.getText().toString().trim();
                    bean.phone = phone.getText().toString().trim();
                    bean.sex = sexData + "";
                    if (StringUtils.hasText(birthday.getText().toString().trim())) {
                        bean.birthday = DateAllUtils.getDateLong(birthday.getText().toString().trim()) + "";
                    } else {
                        bean.birthday = "";
                    }
                    LoadingDialog.show();
                    if (isAdd) {
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            addIn();
                        } else {
                            LoadingDialog.dismiss();
                        }
                    } else {
                        if (bean.isCompany) {
                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                addIn();
                            } else {
                                LoadingDialog.dismiss();
                            }
                        } else {
                            userEdit();
                        }

                    }
                }
                break;
            case 3:
                if (juge()) {
                    setBig();
                    bean.nameCn = name.getText().toString().trim();
                    bean.idcNo = idcNo.getText().toString().trim();
                    bean.phone = phone.getText().toString().trim();
                    bean.sex = sexData + "";
                    if (StringUtils.hasText(birthday.getText().toString().trim())) {
                        bean.birthday = DateAllUtils.getDateLong(birthday.getText().toString().trim()) + "";
                    } else {
                        bean.birthday = "";
                    }
                    LoadingDialog.show();
                    if (isAdd) {
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            addIn();
                        } else {
                            LoadingDialog.dismiss();
                        }
                    } else {
                        if (bean.isCompany) {
                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                addIn();
                            } else {
                                LoadingDialog.dismiss();
                            }
                        } else {
                            userEdit();
                        }

                    }
                }
                break;
            case 4:
                if (juge()) {
                    setBig();
                    bean.nameCn = name.getText().toString().trim();
                    bean.idcNo = idcNo.getText().toString().trim();
                    bean.phone = phone.getText().toString().trim();
                    bean.sex = sexData + "";
                    if (StringUtils.hasText(birthday.getText().toString().trim())) {
                        bean.birthday = DateAllUtils.getDateLong(birthday.getText().toString().trim()) + "";
                    } else {
                        bean.birthday = "";
                    }

                    LoadingDialog.show();
                    if (isAdd) {
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            addIn();
                        } else {
                            LoadingDialog.dismiss();
                        }
                    } else {
                        if (bean.isCompany) {
                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                addIn();
                            } else {
                                LoadingDialog.dismiss();
                            }
                        } else {
                            userEdit();
                        }

                    }
                }
                break;
        }
    }

    /**
     * Returns false on the first failed rule and shows a toast for it. Name and document number
     * are required, and the name must pass StringUtils.isName. ID cards must pass the checksum. A
     * non-empty phone must be a mobile number, and the birthday is required.
     */
    public boolean juge() {
        if (name.getText().toString().trim().equals("")) {
            Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isName(name.getText().toString().trim())) {
            Toast.makeText(context, "请输入真实姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (idcNo.getText().toString().trim().equals("")) {
            Toast.makeText(context, "请输入证件号", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (shengfengzheng) {
            if (!UtilPersonID.isValidatedAllIdcard(idcNo.getText().toString().trim())) {
                Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // The phone is optional: it is checked only when it is non-empty after all spaces are
        // removed.
        if (StringUtils.hasText(phone.getText().toString().replaceAll(" ", ""))) {
            if (!CommonUtil.isMobileNo(phone.getText().toString().replaceAll(" ", ""))) {
                Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        //出生日期不能为空
        if (!StringUtils.hasText(birthday.getText().toString().trim())) {
            Toast.makeText(context, "请选择出生日期", Toast.LENGTH_SHORT).show();
            return false;
        }



        if (StringUtils.hasText(phone.getText().toString().replaceAll(" ", ""))) {
            if (!CommonUtil.isMobileNo(phone.getText().toString().replaceAll(" ", ""))) {
                Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return false;
            }
        }


        return true;
    }

    //酒店入住人判断
    public boolean jugeHotel() {
        // Hotel guests need a real name, but the document number is optional.
        if (name.getText().toString().trim().equals("")) {
            CommonUtil.showShortToast(context, "请输入姓名");
            return false;
        }
        if (!StringUtils.isName(name.getText().toString().trim())) {
            CommonUtil.showShortToast(context, "请输入真实姓名");
            return false;
        }


        // An ID-card number is checked only when one was entered. Other document types are not
        // checked at all.
        if (StringUtils.hasText(idcNo.getText().toString().trim())) {
            if (shengfengzheng) {
                if (!UtilPersonID.isValidatedAllIdcard(idcNo.getText().toString().trim())) {
                    Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }

        // For hotels in Hong Kong, Macau or Taipei the nationality label must be non-empty. That
        // label is filled only by setData or the nationality picker.
        if (hotelPlaceName.contains("香港")
                || hotelPlaceName.contains("澳门")
                || hotelPlaceName.contains("台北")) {
            if (!StringUtils.hasText(guo.getText().toString().trim())) {
                Toast.makeText(context, "港,澳,台酒店必须填写国籍", Toast.LENGTH_SHORT).show();
                return false;
            }

        }

        return true;
    }

    ///////////////////////////////网络连接/////////////////////////////


    //  新增常用联系人
    private void addIn() {
        // Builds the contact body from the current form state rather than from bean, and POSTs it
        // to general-contacts/exist. The JSON is the same as in userEdit except for the CN
        // nationality fallback.
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.URL + "general-contacts/exist";

        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject idcJson = new JSONObject();
        try {
            jsonObject.put("sex", sexData);
            // addIn sends the picked nationality, or CN when none was picked.
            jsonObject.put("nationalityCode", TextUtils.isEmpty(nationalityCode) ? "CN" : nationalityCode);
            // Sends one document entry in the ids array, with its type, display name and number,
            // and an empty expiry.
            idcJson.put("idcType", idcType);
            idcJson.put("idcTypeName", Apps.getIdcName(idcType));
            idcJson.put("idcNo", idcNo.getText().toString().trim());
            idcJson.put("expire", "");
            array.put(idcJson);
            jsonObject.put("ids", array);
            jsonObject.put("name", name.getText().toString().trim());
            jsonObject.put("lastName", "");
            jsonObject.put("firstName", "");
            // Every contact is sent with type ADT and empty lastName and firstName. The full name
            // goes only in name.
            jsonObject.put("type", "ADT");
            // The shown date text is converted back to a number by DateAllUtils.getDateLong.
            jsonObject.put("birthday", DateAllUtils.getDateLong(birthday.getText().toString().trim()));
            jsonObject.put("mobilephone", phone.getText().toString().trim());

        } catch (Exception e) {
            e.printStackTrace();
        }
        StringEntity entity = null;
        HttpPost httpPost = new HttpPost(url);

        try {
            httpPost.setEntity(new StringEntity(jsonObject.toString()));
            // The UTF-8 entity is the one actually sent. If the encoding is rejected, entity stays
            // null and the post is still made.
            entity = new StringEntity(jsonObject.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Each request carries the app version, the session token, the access value, the content
        // type and the user agent as headers.
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());

        // The callbacks run after the request finishes. The loading dialog shown in onRightLeft is
        // closed in both of them.
        client.post(context, url, entity, "application/json", new JsonHttpResponseHandler() {
            public void onFailure(int statusCode, Header[] headers, Throwable responseString,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, responseString, errorResponse);

                if (LoadingDialog != null) {
                    LoadingDialog.dismiss();
                }

                // An error body is inspected only for customMsg. Any other failure just closes the
                // dialog and leaves the form open with no message.
                if (errorResponse != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(errorResponse.toString());
                        if (jsonObject.has("customMsg")) {
                            // Only this exact login-timeout message sends the user to
                            // LoginActivity. It then closes every activity registered through
                            // CommonUtil.addAllActivity, including this one.
                            if ("用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
                                Toast.makeText(LinkManEdit.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(LinkManEdit.this, LoginActivity.class);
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
            public void onSuccess(int statusCode, org.apache.http.Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (LoadingDialog != null) {
                    LoadingDialog.dismiss();
                }
                System.out.println("新增联系人===" + response.toString());
                try {
                    JSONObject object = new JSONObject(response.toString());
                    // A reply whose success is false closes the dialog but keeps the form open
                    // without a message. A reply missing success throws JSONException, which is
                    // caught.
                    if (object.getBoolean("success")) {
                        // Both branches return result code 10 with bean as JSON. The edit branch
                        // also sends back position so the caller can replace that entry.
                        if (isAdd) {
                            Intent intent = getIntent();
                            intent.putExtra("json", bean.toJson().toString());
                            setResult(10, intent);
                            finish();
                        } else {
                            Intent intent = getIntent();
                            intent.putExtra("position", position);
                            intent.putExtra("json", bean.toJson().toString());
                            setResult(10, intent);
                            finish();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    //常用联系人编辑
    private void userEdit() {
        // Updates an existing personal contact with a PUT to general-contacts/ followed by
        // bean.userId. Its body is built exactly as in addIn.
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.URL + "general-contacts/" + bean.userId;

        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject idcJson = new JSONObject();
        try {
            jsonObject.put("sex", sexData);
            // nationalityCode is sent as held. It stays empty unless setData loaded it for Hong
            // Kong, Macau or Taipei or the nationality picker set it.
            jsonObject.put("nationalityCode", nationalityCode);
            idcJson.put("idcType", idcType);
            idcJson.put("idcTypeName", Apps.getIdcName(idcType));
            idcJson.put("idcNo", idcNo.getText().toString().trim());
            idcJson.put("expire", "");
            array.put(idcJson);
            jsonObject.put("ids", array);
            jsonObject.put("name", name.getText().toString().trim());
            jsonObject.put("lastName", "");
            jsonObject.put("firstName", "");
            jsonObject.put("type", "ADT");
            jsonObject.put("birthday", DateAllUtils.getDateLong(birthday.getText().toString().trim()));
            jsonObject.put("mobilephone", phone.getText().toString().trim());

        } catch (Exception e) {
            e.printStackTrace();
        }
        StringEntity entity = null;
        HttpPost httpPost = new HttpPost(url);

        try {
            httpPost.setEntity(new StringEntity(jsonObject.toString()));
            entity = new StringEntity(jsonObject.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        // On failure this handler only closes the dialog. It has no login-timeout branch.
        client.put(context, url, entity, "application/json", new JsonHttpResponseHandler() {
            public void onFailure(int statusCode, Header[] headers, Throwable responseString,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, responseString, errorResponse);
                if (LoadingDialog != null) {
                    LoadingDialog.dismiss();
                }
            }

            @SuppressLint("ShowToast")
            public void onSuccess(int statusCode, org.apache.http.Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (LoadingDialog != null) {
                    LoadingDialog.dismiss();
                }
                System.out.println("修改联系人===" + response.toString());
                try {
                    JSONObject object = new JSONObject(response.toString());

                    // Same result contract as addIn: code 10 with bean JSON, plus position when
                    // editing, and the form stays open when success is false.
                    if (object.getBoolean("success")) {
                        if (isAdd) {
                            Intent intent = getIntent();
                            intent.putExtra("json", bean.toJson().toString());
                            setResult(10, intent);
                            finish();
                        } else {
                            Intent intent = getIntent();
                            intent.putExtra("position", position);
                            intent.putExtra("json", bean.toJson().toString());
                            setResult(10, intent);
                            finish();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
