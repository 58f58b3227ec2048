/*
 * Collects a new pay password in two rounds on a single PasswordInputView and, when both rounds
 * match, sends it with the SMS token to the presenter. The type field tracks the round. A full
 * first entry moves to round two through mhandler, and a full second entry is compared with the
 * first. A mismatch or a failed server reply resets everything to round one. setNewPayPassword
 * receives the server answer.
 */
package com.cydevex.mvp.ui.activity.forgetpassword;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.bean.SmsBean;
import com.cydevex.mvp.presenter.impl.SetNewPayPasswordPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.view.SetNewPayPasswordView;
import com.cydevex.util.CommonUtil;
import com.cydevex.view.PasswordInputView;
import com.galnovel.compass.R;
import com.galnovel.view.SetPayPasswordSuccessDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：找回支付密码
 **/
public class SetNewPayPasswordActivity extends BaseBActivity<SetNewPayPasswordPresenterImpl> implements SetNewPayPasswordView, View.OnClickListener, PasswordInputView.OnFinishListener {
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.gpv_passwordType)
    PasswordInputView gpvPasswordType;

    /**
     * "1" means the next full entry is the first one; "2" means it is the confirmation.
     */
    private String type = "1"; //1确定密码 2再次确认密码
    /**
     * Set only by the handler's round-one message, and cleared whenever the flow restarts.
     */
    private String password = "";//第一次输入密码
    private String password_again = ""; //第二次输入密码

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleResId(R.string.set_new_pay_password);
        // The input view calls setOnPasswordFinished back on this activity.
        gpvPasswordType.setOnFinishListener(this);
    }

    @Override
    protected SetNewPayPasswordPresenterImpl createPresenter() {
        return new SetNewPayPasswordPresenterImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }

    @Override
    public void setNewPayPassword(SmsBean mSmsBean) {
        if (mSmsBean.isSuccess()){
            // On success, shows a dialog whose confirm button closes both the dialog and this
            // activity.
            SetPayPasswordSuccessDialog.Builder builder = new SetPayPasswordSuccessDialog.Builder(SetNewPayPasswordActivity.this);
            builder.setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });

            builder.create().show();
        }else {
            CommonUtil.showShortToast(SetNewPayPasswordActivity.this, mSmsBean.getMsg());
            // A server rejection restarts from round one: both stored entries, the prompt and the
            // input are all reset.
            type = "1";
            password = "";
            password_again = "";
            textView1.setText("请设置新的6位支付密码");
            gpvPasswordType.clean();
            gpvPasswordType.setText("");
        }
    }


    @Override
    public void setOnPasswordFinished() {
        // Acts only once the entered text reaches the view's maximum length; shorter entries are
        // ignored.
        if (gpvPasswordType.getOriginText().length() == gpvPasswordType.getMaxPasswordLength()){
            switch (type){
                case "1":
                    // The round change is posted from a new thread to mhandler instead of being
                    // done inline. It therefore runs later on the handler's thread, after this
                    // callback has returned.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mhandler.sendEmptyMessage(1);
                        }
                    }).start();
                    break;
                case "2":
                    // The confirmation is read here; the first entry was saved by the handler in
                    // round one.
                    password_again = gpvPasswordType.getOriginText();
                    // Rejects a mismatch or an empty value. For example, a first entry of "123456"
                    // and a second of "123465" send message 2, which resets to round one.
                    if (!password.equals(password_again) || TextUtils.isEmpty(password) || TextUtils.isEmpty(password_again)){
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                mhandler.sendEmptyMessage(2);
                            }
                        }).start();
                    }else {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Sends the first entry, which equals the second at this point.
                            jsonObject.put("payPassword", password);
                            jsonObject.put("tokenSms",getIntent().getStringExtra("tokenSms"));
                            jsonObject.put("contactInformation", getIntent().getStringExtra("contactInformation"));
                            // An "@" in the contact selects sendType "1", otherwise "0", the same
                            // rule the login-password screen uses.
                            if (getIntent().getStringExtra("contactInformation").contains("@")){
                                jsonObject.put("sendType","1");
                            }else {
                                jsonObject.put("sendType","0");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mDiaLogloading.setMsg("保存中");
                        mPresenter.setNewPayPassword(jsonObject.toString());
                    }
                    break;
                    default:
                    break;
            }
        }
    }

    /**
     * Created during construction without a looper argument, so it handles messages on the thread
     * that built the activity. Message 1 advances to round two; message 2 restarts after a
     * mismatch.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    type = "2";
                    // Saves the completed first entry before the input is cleared for the
                    // confirmation.
                    password = gpvPasswordType.getOriginText();
                    textView1.setText("请再次输入新的6位支付密码");
                    gpvPasswordType.clean();
                    gpvPasswordType.setText("");
                    break;
                case 2:
                    // Same reset as a server rejection, plus a mismatch toast.
                    type = "1";
                    CommonUtil.showShortToast(SetNewPayPasswordActivity.this, "两次密码输入不一致");
                    password = "";
                    password_again = "";
                    textView1.setText("请设置新的6位支付密码");
                    gpvPasswordType.clean();
                    gpvPasswordType.setText("");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.seven_set_new_pay_password;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }
}
