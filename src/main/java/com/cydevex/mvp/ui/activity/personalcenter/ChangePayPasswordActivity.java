/*
 * Lets a user change the six-character pay password or jump to a verification flow when it is
 * forgotten. onClick either opens VerificationCodeActivity with type "2", or validates the three
 * fields and posts old, new and confirm values as a JSON string to the presenter. changePayPwd
 * receives the result, closing only this screen on success and showing the server message on
 * failure; unlike the login flow, nothing is stored locally.
 */
package com.cydevex.mvp.ui.activity.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.ChangePayPasswordBean;
import com.cydevex.mvp.presenter.impl.ChangePayPasswordPresenterImpl;
import com.cydevex.mvp.ui.activity.forgetpassword.VerificationCodeActivity;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.view.ChangePayPasswordView;
import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 修改支付密码
* */
public class ChangePayPasswordActivity extends BaseBActivity<ChangePayPasswordPresenterImpl> implements ChangePayPasswordView {


    @BindView(R.id.et_oldPwd)
    EditText etOldPwd;
    @BindView(R.id.et_newPwd)
    EditText etNewPwd;
    @BindView(R.id.et_newPwd_again)
    EditText etNewPwdAgain;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_change_pay_password;
    }


    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleResId(R.string.change_pay_pwd);//修改支付密码

    }

    @Override
    protected ChangePayPasswordPresenterImpl createPresenter() {
        return new ChangePayPasswordPresenterImpl();
    }


    @OnClick({R.id.tv_forget_password, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password: //忘记密码
                Bundle bundle = new Bundle();
                // The forgotten-password path sends no field values, only this type entry.
                bundle.putString("type","2");
                toActivity(VerificationCodeActivity.class, bundle);
                break;

            case R.id.tv_save: //保存
                // All checks except the last trim input first and stop at the first failure, so
                // only one toast appears per tap.
                if (TextUtils.isEmpty(etOldPwd.getText().toString().trim())){
                    CommonUtil.showShortToast(this,"原密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())){
                    CommonUtil.showShortToast(this,"新密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etNewPwdAgain.getText().toString().trim())){
                    CommonUtil.showShortToast(this,"确认密码不能为空");
                    return;
                }
                // The length must be exactly 6 after trimming, so "12345" and "1234567" both stop
                // here; the characters themselves are not checked.
                if (etNewPwd.getText().toString().trim().length() != 6){
                    CommonUtil.showShortToast(this,"支付密码只能是6位");
                    return;
                }
                if (!etNewPwd.getText().toString().trim().equals(etNewPwdAgain.getText().toString().trim())){
                    CommonUtil.showShortToast(this,"两次密码不一致");
                    return;
                }

                // This comparison uses the untrimmed text, unlike the checks above, so values that
                // differ only by surrounding spaces are not caught here.
                if (etOldPwd.getText().toString().equals(etNewPwd.getText().toString())){
                    CommonUtil.showShortToast(this,"原密码与新密码相同");
                    return;
                }

                mDiaLogloading.setMsg("保存中");
                JSONObject object = new JSONObject();
                // A JSONException is only printed and the request still goes out with the keys put
                // so far.
                try {
                    object.put("payPassword", etOldPwd.getText().toString().trim());
                    object.put("newPayPassword", etNewPwd.getText().toString().trim());
                    object.put("confirmPwd", etNewPwdAgain.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mPresenter.changePayPwd(object.toString());
                break;
        }
    }

    @Override
    public void changePayPwd(ChangePayPasswordBean bean) {
        // Success only finishes this screen; the stored preferences and the other registered
        // activities are left alone.
        if (bean.isSuccess()){
            CommonUtil.showShortToast(this,bean.getMsg());
            finish();
        }else {
            CommonUtil.showShortToast(this,bean.getCustomMsg());
        }
    }
}
