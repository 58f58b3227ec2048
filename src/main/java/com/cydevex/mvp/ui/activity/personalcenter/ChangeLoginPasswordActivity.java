/*
 * Lets a user change the login password: onClick checks the three fields in a fixed order, stops
 * at the first failure with a toast, and otherwise sends the old, new and confirm values as a JSON
 * string to the presenter. The presenter answers through changeLoginPwd, which on success saves
 * the new password in the user preferences, closes the activities registered through
 * CommonUtil.addAllActivity and opens LoginActivity; on failure it only shows the server's
 * message.
 */
package com.cydevex.mvp.ui.activity.personalcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.ChangeLoginPasswordBean;
import com.cydevex.mvp.presenter.impl.ChangeLoginPasswordPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.view.ChangeLoginPasswordView;
import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

import org.json.JSONException;
import org.json.JSONObject;

/*
*修改登录密码
* */
public class ChangeLoginPasswordActivity extends BaseBActivity<ChangeLoginPasswordPresenterImpl> implements ChangeLoginPasswordView {


    @BindView(R.id.et_oldPwd)
    EditText etOldPwd;
    @BindView(R.id.et_newPwd)
    EditText etNewPwd;
    @BindView(R.id.et_newPwd_again)
    EditText etNewPwdAgain;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_change_login_password;
    }


    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        // Registering here puts this screen in CommonUtil.activityList, the list that
        // changeLoginPwd later hands to CommonUtil.finishActivity.
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleResId(R.string.change_login_pwd);//修改登录密码

    }

    @Override
    protected ChangeLoginPasswordPresenterImpl createPresenter() {
        return new ChangeLoginPasswordPresenterImpl();
    }


    @OnClick(R.id.tv_save)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save: //保存
                // Every check works on trimmed text, so a field holding only spaces counts as
                // empty, and the first failing check ends the tap with a single toast.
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
                // Length limits apply to the new password only and are inclusive: a trimmed length
                // of 8 or 20 passes, while 7 or 21 stops here.
                if (etNewPwd.getText().toString().trim().length() < 8){
                    CommonUtil.showShortToast(this,"登录密码不能少于8位");
                    return;
                }
                if (etNewPwd.getText().toString().trim().length() > 20){
                    CommonUtil.showShortToast(this,"登录密码不能多于20位");
                    return;
                }
                if (!etNewPwd.getText().toString().trim().equals(etNewPwdAgain.getText().toString().trim())){
                    CommonUtil.showShortToast(this,"两次密码不一致");
                    return;
                }
                // Runs after the match check, so equal old and new values are caught only once
                // both new fields already agree.
                if (etOldPwd.getText().toString().trim().equals(etNewPwd.getText().toString().trim())){
                    CommonUtil.showShortToast(this,"新密码不能与旧密码一致");
                    return;
                }

                mDiaLogloading.setMsg("保存中");
                JSONObject object = new JSONObject();
                // A JSONException is only printed; the request below is still sent with whatever
                // keys were put before it.
                try {
                    object.put("password", etOldPwd.getText().toString().trim());
                    object.put("newPassword", etNewPwd.getText().toString().trim());
                    object.put("confirmPwd", etNewPwdAgain.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mPresenter.changeLoginPwd(object.toString());
                break;
        }
    }

    @Override
    public void changeLoginPwd(ChangeLoginPasswordBean bean) {
        if (bean.isSuccess()){
            SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Saves the new password taken from the field, not from the response, under the key
            // userpass in the private user preferences.
            editor.putString("userpass",etNewPwd.getText().toString().trim());
            editor.commit();
            CommonUtil.showShortToast(this,bean.getMsg());
            // Hands the shared activity list to CommonUtil.finishActivity before opening
            // LoginActivity, so the registered screens are asked to close first.
            CommonUtil.finishActivity(CommonUtil.activityList);
            toActivity(LoginActivity.class,null);
        }else {
            CommonUtil.showShortToast(this,bean.getCustomMsg());
        }
    }
}
