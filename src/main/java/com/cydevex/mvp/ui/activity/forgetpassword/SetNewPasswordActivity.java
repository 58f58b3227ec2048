/*
 * Lets the user enter a new login password twice, checks it on the device, and sends it to the
 * presenter together with the SMS token from the verification screen. onClick builds the JSON
 * request only when every check passes. The presenter answers through setNewPassword, which on
 * success closes every activity registered in the shared list. initView registers this screen in
 * that list, so it is closed with the rest.
 */
package com.cydevex.mvp.ui.activity.forgetpassword;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cydevex.mvp.bean.SmsBean;
import com.cydevex.mvp.presenter.impl.SetNewPasswordPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.view.SetNewPasswordView;
import com.cydevex.util.CommonUtil;
import com.cydevex.view.ClearableEditText;
import com.galnovel.compass.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：找回密码
 **/
public class SetNewPasswordActivity extends BaseBActivity<SetNewPasswordPresenterImpl> implements SetNewPasswordView, View.OnClickListener {


    @BindView(R.id.cet_newPwd)
    ClearableEditText cetNewPwd;
    @BindView(R.id.cet_newPwd_again)
    ClearableEditText cetNewPwdAgain;

    @Override
    protected void initView() {
        // Registers this screen in CommonUtil's shared activity list so that the finishActivity
        // call in setNewPassword closes it along with the earlier steps.
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleResId(R.string.set_new_password);
    }


    /**
     * 子类必须实现的创建presenter 的方法
     */
    @Override
    protected SetNewPasswordPresenterImpl createPresenter() {
        return new SetNewPasswordPresenterImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Checks run in order and stop at the first failure: first entry empty, second
                // entry empty, mismatch, then length. So one tap shows at most one toast.
                if (TextUtils.isEmpty(cetNewPwd.getText().toString().trim())) {
                    CommonUtil.showShortToast(SetNewPasswordActivity.this, "请输入新密码");
                } else if (TextUtils.isEmpty(cetNewPwdAgain.getText().toString().trim())) {
                    CommonUtil.showShortToast(SetNewPasswordActivity.this, "请再次输入新密码");
                } else if (!cetNewPwd.getText().toString().trim().equals(cetNewPwdAgain.getText().toString().trim())) {
                    CommonUtil.showShortToast(SetNewPasswordActivity.this, "两次密码输入不一致");
                } else if (cetNewPwd.getText().toString().trim().length() < 8 || cetNewPwd.getText().toString().trim().length() > 20) {
                    CommonUtil.showShortToast(SetNewPasswordActivity.this, "密码需要为8~20位数字或字母");
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("password", cetNewPwd.getText().toString().trim());
                        // tokenSms and contactInformation come from the bundle that
                        // VerificationCodeActivity passes after a successful SMS check.
                        jsonObject.put("tokenSms", getIntent().getStringExtra("tokenSms"));
                        jsonObject.put("contactInformation", getIntent().getStringExtra("contactInformation"));
                        // An "@" in the contact marks an email address and is sent as sendType
                        // "1"; anything else is treated as a phone number and sent as "0".
                        if (getIntent().getStringExtra("contactInformation").contains("@")) {
                            jsonObject.put("sendType", "1");
                        } else {
                            jsonObject.put("sendType", "0");
                        }
                    } catch (JSONException e) {
                        // A failed put is only logged, and the request is still sent with whatever
                        // keys were added.
                        e.printStackTrace();
                    }
                    // Sets the text of the base class's loading dialog before the request goes
                    // out.
                    mDiaLogloading.setMsg("保存中");
                    mPresenter.setNewPassword(jsonObject.toString());
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void setNewPassword(SmsBean mSmsBean) {
        if (mSmsBean.isSuccess()) {
            CommonUtil.showShortToast(SetNewPasswordActivity.this, mSmsBean.getMsg());
            // On success, closes every activity in the shared list and then this one.
            CommonUtil.finishActivity(CommonUtil.activityList);
            finish();
        } else {
            // On failure the inputs are left as they are, so the user can retry.
            CommonUtil.showShortToast(SetNewPasswordActivity.this, mSmsBean.getMsg());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.seven_set_new_password;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }
}
