/*
 * Shows a contact form for a flight booking, filled in from the extras of the intent that opened
 * it, and returns the edited contact to the caller. getData reads the extras before initView,
 * which needs the international flag and the incoming name to decide what to show and what to fill
 * in. Tapping the right bar runs juge, which checks the fields in a fixed order and stops at the
 * first failure with a toast. Only when every check passes is a result intent built and the screen
 * closed. Tapping the left bar closes the screen without setting a result.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cydevex.util.CommonUtil;
import com.cydevex.util.StatusBarCompat;
import com.galnovel.utils.StringUtils;

//添加航班中联系人信息的界面
public class AddInformationActivity extends Activity implements View.OnClickListener {

    private LinearLayout right,left, EnglishName;
    private EditText name_editText1, phone_editText2, email_editText3,firstName,lastName;
    /**
     * Values from the intent, used only to fill in the fields; edits go straight from the
     * EditTexts into the result and never update these.
     */
    private String name, phone, email;
    private View view1;
    private Context context;
    private boolean isInternational;     //判断是否为国际航线

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main));
        setContentView(R.layout.activity_addinformation);
        CommonUtil.addAllActivity(this);
        context = this;
        // getData must run before initView, because initView reads isInternational and name to
        // choose what is visible and what is filled in.
        getData();
        initView();
    }

    //判断是否有传过来的国际和联系人信息标识，没有就为空
    private void getData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("information1");
        phone = intent.getStringExtra("information2");
        email = intent.getStringExtra("information3");
        // Missing extras leave name, phone and email null and the flag false, so a plain open
        // shows a domestic, empty form.
        isInternational = intent.getBooleanExtra("isInternational", false);
    }

    private void initView() {
        //判断是否为国际航线，是则显示EnglishName的linearLayout
        EnglishName = (LinearLayout) findViewById(R.id.EnglishName);
        view1 = findViewById(R.id.view1);
        lastName = (EditText) findViewById(R.id.lastName); //姓
        firstName = (EditText) findViewById(R.id.firstName); //名
        right = (LinearLayout) findViewById(R.id.right);
        left = (LinearLayout) findViewById(R.id.left);
        name_editText1 = (EditText) findViewById(R.id.editText1);
        phone_editText2 = (EditText) findViewById(R.id.editText2);
        email_editText3 = (EditText) findViewById(R.id.editText3);
        //传过来的国际航班值为false或true，若是true则代表显示用户填写联系人英文姓名的界面
        if (isInternational) {
            EnglishName.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            firstName.setText(getIntent().getStringExtra("contactFirstName"));
            lastName.setText(getIntent().getStringExtra("contactLastName"));

        } else {
            EnglishName.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
        right.setOnClickListener(this);
        left.setOnClickListener(this);
        // Only the name decides whether to fill in; when a name came in, phone and email are
        // copied exactly as they were passed.
        if (name != null) {
            name_editText1.setText(name);
            phone_editText2.setText(phone);
            email_editText3.setText(email);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //左边点击后关闭当前界面
            case R.id.left:
                // Closing here without setResult leaves the caller with the default cancelled
                // result, not the code 1 used below.
                finish();
                break;
            //右边点击之后校验输入，并把联系人信息作为结果返回
            case R.id.right:
                if (juge()) {
                    Intent intent=new Intent();
                    intent.putExtra("information1", name_editText1.getText().toString().trim());
                    // Phone and email lose every space, not just outer ones: "138 00 11" becomes
                    // "1380011", while the name is only trimmed.
                    intent.putExtra("information2",phone_editText2.getText().toString().replaceAll(" ", ""));
                    intent.putExtra("information3", email_editText3.getText().toString().replaceAll(" ", ""));
                    if (isInternational) {               //若是国际航线,将联系人的姓名也传递过去
                        // English names are trimmed and upper-cased, so " abc " is returned as
                        // "ABC".
                        intent.putExtra("contactFirstName", firstName.getText().toString().trim().toUpperCase());
                        intent.putExtra("contactLastName",lastName.getText().toString().trim().toUpperCase());
                    }
                    //以resultCode为1返回联系人信息
                    setResult(1,intent);
                    finish();
                }
                break;
        }
    }

    //判断姓名，电话，邮箱是否符合规定//
    private boolean juge() {
        // Checks run in this order and the first failure shows its toast and returns false: name,
        // phone present, phone format, email, then the English names.
        if (!StringUtils.hasText(name_editText1.getText().toString().trim())) {
            Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtils.hasText(phone_editText2.getText().toString().trim())) {
            Toast.makeText(context, "请输入联系方式", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!CommonUtil.isMobileNo(phone_editText2.getText().toString().trim())) {
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!TextUtils.isEmpty(email_editText3.getText().toString().trim()) && !CommonUtil.isEmail(email_editText3.getText().toString().trim())) {
            Toast.makeText(context, "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show();
            return false;
        } else if (isInternational) {
            if (!StringUtils.hasText(firstName.getText().toString().trim())) {
                Toast.makeText(context, "预定国际机票请输入联系人的英文姓名", Toast.LENGTH_SHORT).show();
                return false;
            } else if (!StringUtils.hasText(lastName.getText().toString().trim())) {
                Toast.makeText(context, "预定国际机票请输入联系人的英文姓名", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

}
