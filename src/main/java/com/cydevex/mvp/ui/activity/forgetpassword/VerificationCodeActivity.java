/*
 * Verifies the user's account with a picture code and an SMS code before a password reset, either
 * for the login password (type "1") or for the pay password (any other type). Each picture code
 * the presenter returns arrives in getVerificationCode, which stores its token in tokePic. Sending
 * an SMS needs that token plus a valid phone number or email, and a successful send starts a
 * 60-second countdown that blocks resending. A correct SMS code yields tokenSms, which is passed
 * with the contact to SetNewPasswordActivity or SetNewPayPasswordActivity.
 */
package com.cydevex.mvp.ui.activity.forgetpassword;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.bean.SmsBean;
import com.cydevex.mvp.bean.VerificationCodeBean;
import com.cydevex.mvp.bean.VerificationSmsBean;
import com.cydevex.mvp.presenter.impl.VerificationCodePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.view.VerificationCodeView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.SPUtils;
import com.cydevex.view.ClearableEditText;
import com.galnovel.compass.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：验证界面
 **/
public class VerificationCodeActivity extends BaseBActivity<VerificationCodePresenterImpl> implements VerificationCodeView, View.OnClickListener {

    @BindView(R.id.iv_verification_code)
    ImageView ivVerificationCode;
    @BindView(R.id.tv_send_message_code)
    TextView tvSendMessageCode;
    @BindView(R.id.cet_account)
    EditText cetAccount;
    @BindView(R.id.cet_pic_code)
    ClearableEditText cetPicCode;
    @BindView(R.id.cet_sms_code)
    ClearableEditText cetSmsCode;
    /**
     * Resend countdown, created in initView and started only after a successful send.
     */
    private TimeCount time;
    /**
     * Defaults to "1", but initView replaces it with the "type" extra. "1" selects the
     * login-password calls and target screen; any other value selects the pay-password ones.
     */
    private String type = "1";
    /**
     * Token of the picture code last shown, sent as tokenPicture along with the user's answer. It
     * stays null until a picture-code request succeeds.
     */
    private String tokePic;

    @Override
    protected void initView() {
        // Joins both shared lists; the all-activity list lets SetNewPasswordActivity close this
        // screen after a successful reset.
        CommonUtil.addActivity(this);
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleResId(R.string.verification_code);
        this.type = getIntent().getExtras().getString("type");
        // For the pay password the account is fixed: the field is disabled and filled with the
        // stored phone number, or with the stored email when no phone number is saved.
        if (type.equals("2")){
            cetAccount.setEnabled(false);
            // SPUtils.get returns an object, so appending "" turns it into a string before the
            // empty check.
            if (!TextUtils.isEmpty(SPUtils.get(this,"user","userphone","")+"")){
                cetAccount.setText(SPUtils.get(this,"user","userphone","")+"");
            }else {
                cetAccount.setText(SPUtils.get(this,"user","useremail","")+"");
            }
        }
        // Runs for 60000 ms and ticks every 1000 ms, so the button label counts down once per
        // second for a minute.
        time = new TimeCount(60 * 1000, 1000);
    }

    @Override
    protected VerificationCodePresenterImpl createPresenter() {
        return new VerificationCodePresenterImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_verification_code:
                // Asks for a fresh picture code; the answer arrives in getVerificationCode.
                mPresenter.getVerificationCode();
                break;
            case R.id.tv_send_message_code:
                JSONObject jsonObject = new JSONObject();
                // The account is checked before the picture code. Each failure shows a toast and
                // sends nothing.
                if (TextUtils.isEmpty(cetAccount.getText().toString().trim())) {
                    CommonUtil.showShortToast(VerificationCodeActivity.this, "请输入用户名");
                } else if (TextUtils.isEmpty(cetPicCode.getText().toString().trim())) {
                    CommonUtil.showShortToast(VerificationCodeActivity.this, "请输入图片验证码");
                } else {
                    // An "@" means the account is an email: it must pass isEmail and is sent with
                    // sendType "1". Otherwise spaces are removed, the result must pass isMobileNo,
                    // and sendType "0" is sent.
                    if (cetAccount.getText().toString().trim().contains("@")){
                        if(!CommonUtil.isEmail(cetAccount.getText().toString().trim())){
                            CommonUtil.showShortToast(VerificationCodeActivity.this, "请输入正确邮箱地址");
                            // Leaves onClick early, so nothing is sent and the button stays
                            // clickable.
                            return;
                        }else{
                            try {
                                jsonObject.put("sendType", "1");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }else{
                        if(!CommonUtil.isMobileNo(cetAccount.getText().toString().replaceAll(" ", ""))){
                            CommonUtil.showShortToast(VerificationCodeActivity.this, "请输入正确手机号码");
                            return;
                        }else{
                            try {
                                jsonObject.put("sendType", "0");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    try {
                        jsonObject.put("codePicture",cetPicCode.getText().toString().trim());
                        // The contact is sent with all spaces removed; e.g. "12 34" becomes
                        // "1234".
                        jsonObject.put("contactInformation", cetAccount.getText().toString().replaceAll(" ", ""));
                        jsonObject.put("tokenPicture", tokePic);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Blocks repeat sends until a reply arrives. A failed reply or the end of the
                    // countdown makes the button clickable again.
                    tvSendMessageCode.setClickable(false);
                    // Picks the presenter call by flow: type "1" uses getMessageCode, any other
                    // type uses getMessageCodePay.
                    if(type.equals("1")){
                        mPresenter.getMessageCode(jsonObject.toString());
                    }else{
                        mPresenter.getMessageCodePay(jsonObject.toString());
                    }

                }
                break;
            case R.id.tv_verification_message:
                // This check strips all spaces rather than only trimming, matching the contact
                // value that is sent.
                if (TextUtils.isEmpty(cetAccount.getText().toString().replaceAll(" ", ""))) {
                    CommonUtil.showShortToast(VerificationCodeActivity.this, "请输入用户名");
                } else if (TextUtils.isEmpty(cetSmsCode.getText().toString().trim())) {
                    CommonUtil.showShortToast(VerificationCodeActivity.this, "请输入短信验证码");
                } else {
                    JSONObject object = new  JSONObject();
                    try {
                        object.put("codeSms",cetSmsCode.getText().toString().trim());
                        object.put("contactInformation",cetAccount.getText().toString().replaceAll(" ", ""));
                        // passwordType tells the server which password the SMS check is for: "PWD"
                        // for type "1", "PAYPWD" otherwise.
                        if (type.equals("1")){
                            object.put("passwordType","PWD");
                        }else {
                            object.put("passwordType","PAYPWD");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mDiaLogloading.setMsg("验证中");
                    // The answer arrives in verificationSmsCode.
                    mPresenter.verificaitonSmsCode(object.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取图片验证码
     * @param mVerificationBean
     */
    @Override
    public void getVerificationCode(VerificationCodeBean mVerificationBean) {
        if (mVerificationBean.isSuccess()) {
            // Keeps the token for the next SMS request, then decodes the Base64 text into a bitmap
            // and shows it.
            tokePic = mVerificationBean.getResults().getTokenPicture();
            byte[] userImages = Base64.decode(mVerificationBean.getResults().getCodePicture(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(userImages, 0, userImages.length);
            ivVerificationCode.setImageBitmap(bitmap);
        } else {
            CommonUtil.showShortToast(VerificationCodeActivity.this, mVerificationBean.getMsg());
        }
    }

    /**
     * 短信回调 公共版
     * @param mSmsBean
     */
    @Override
    public void getMessageCode(SmsBean mSmsBean) {
        if (mSmsBean.isSuccess()) {
            CommonUtil.showShortToast(VerificationCodeActivity.this, "短信已发送,30分钟内有效");
            // Starts the countdown; the send button stays unclickable until onFinish.
            time.start();
        } else {
            // Re-enables sending right away, so the user can correct the input and retry.
            tvSendMessageCode.setClickable(true);
            CommonUtil.showShortToast(VerificationCodeActivity.this, mSmsBean.getMsg());
        }
    }

    /**
     * 短信回调 支付密码修改
     * @param mSmsBean
     */
    @Override
    public void getMessageCodePay(SmsBean mSmsBean) {
        if (mSmsBean.isSuccess()) {
            CommonUtil.showShortToast(VerificationCodeActivity.this, "短信已发送,30分钟内有效");
            time.start();
        } else {
            tvSendMessageCode.setClickable(true);
            CommonUtil.showShortToast(VerificationCodeActivity.this, mSmsBean.getMsg());
            // Unlike the login-password variant, a failure here also loads a new picture code, so
            // the user has to answer the new one.
            mPresenter.getVerificationCode();
        }
    }

    @Override
    public void verificationSmsCode(VerificationSmsBean mVerificationSmsBean) {
        if (mVerificationSmsBean.isSuccess()){
            Bundle bundle = new Bundle();
            bundle.putString("tokenSms",mVerificationSmsBean.getResults().getTokenSms());
            bundle.putString("contactInformation", cetAccount.getText().toString().replaceAll(" ", ""));
            // The login flow keeps this screen in the back stack, and SetNewPasswordActivity later
            // closes it through the shared list. The pay flow finishes it right after starting the
            // next screen.
            if (type.equals("1")){
                toActivity(SetNewPasswordActivity.class, bundle);
            }else {
                toActivity(SetNewPayPasswordActivity.class, bundle);
                finish();
            }
        }else {
            CommonUtil.showShortToast(VerificationCodeActivity.this, mVerificationSmsBean.getMsg());
        }
    }

    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the label and the clickability that have been blocked since the send.
            tvSendMessageCode.setText("发送验证码");
            tvSendMessageCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Shows whole seconds left by integer division; e.g. 45300 ms shows 45.
            tvSendMessageCode.setText("剩余" + millisUntilFinished / 1000 + "秒重发");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.seven_forget_password_code;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }
}
