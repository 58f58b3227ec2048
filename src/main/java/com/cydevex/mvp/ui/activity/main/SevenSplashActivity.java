/*
 * Splash screen that waits two seconds and then sends the user to the guide, the login screen or
 * an automatic token login. Routing reads the IS_FIRST flag and the stored token from shared
 * preferences. A stored token triggers the presenter's loginToken, and the answer is handled in
 * loginToken(Response). A successful answer sets Apps.token, Apps.user and
 * Apps.isCostCenterNullable, replaces the stored enterprise configuration rows, writes the user's
 * details to the "user" preferences and opens the home page. The countdown is cancelled in
 * onDestroy.
 */
package com.cydevex.mvp.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.cydevex.greendao.entity.EnterpriseConfiguration;
import com.cydevex.greendao.factory.DaoManagerFactory;
import com.cydevex.mvp.bean.LoginBean;
import com.cydevex.mvp.presenter.impl.LoginTokenPresenterImpl;
import com.cydevex.mvp.ui.activity.homepage.HomePageActivity;
import com.cydevex.mvp.view.LoginTokenView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.GsonParse;
import com.cydevex.util.SPUtils;
import com.cydevex.util.UpdateManger;
import com.google.gson.Gson;
import com.galnovel.application.Apps;
import com.galnovel.bean.User;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SevenSplashActivity extends BaseBActivity<LoginTokenPresenterImpl> implements LoginTokenView {
    public static JSONObject guojijichang = new JSONObject();
    private UpdateManger updateManger;
    Boolean flag = false;

    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_splash;
    }

    @Override
    protected void initView() {
        // If the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the task already existed, so the
        // splash finishes at once and no timer is started.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
        } else {
            initToolBar(true);
            setTitleRes("111");
            // 2000 ms in total with 1000 ms ticks; onTick does nothing, so init runs about two
            // seconds after initView.
            time = new TimeCount(2000, 1000);
            time.start();
        }

    }

    /**
     * Assigned only in initView's else branch, so it stays null when the splash finished early.
     */
    private TimeCount time;

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            init();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected LoginTokenPresenterImpl createPresenter() {
        return new LoginTokenPresenterImpl();
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    public void init() {
        // Appending "" turns the stored value into a String; a missing token falls back to "",
        // which counts as empty below.
        String token = SPUtils.get(this, "user", "token", "") + "";
        // Both conditions must hold: the installed versionCode differs from the stored
        // version_code and flag is true. IS_FIRST is then blanked so the guide shows again.
        if (!(getPackageInfo(this).versionCode + "").equals(SPUtils.get(this, "login_account", "version_code", "") + "") && flag) {
            SPUtils.put(this, "login_account", "IS_FIRST", "");

        }
        String is_first = SPUtils.get(this, "login_account", "IS_FIRST", "") + "";
        // Order matters: an empty IS_FIRST means first run, so the guide wins even when a token
        // exists. Otherwise a token tries automatic login, and with neither the user goes to the
        // login screen.
        if (TextUtils.isEmpty(is_first)) {
            SPUtils.put(this, "login_account", "IS_FIRST", "1");
            goGuide();

        } else if (!TextUtils.isEmpty(token)) {
            mPresenter.loginToken();
        } else {
            goLogin();
        }
    }

    private void goLogin() {
        toActivity(LoginActivity.class, null);
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

    private void goMain() {
        toActivity(HomePageActivity.class, null);
        finish();
    }

    private void goGuide() {
        SPUtils.put(this,"login_account","IS_FIRST", "1");
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginToken(Response<String> response) {
        // Retrofit gives a null body for non-2xx replies, so such replies send the user to manual
        // login.
        if (response.body() == null) {
            goLogin();
        } else {
            // The trailing {} makes an anonymous subclass, so LoginBean is recorded in its generic
            // superclass type.
            LoginBean loginBean = new GsonParse<LoginBean>() {
            }.respData(response.body());
            // Cases: success with code "200" logs in, while success with any other code does
            // nothing and leaves the splash open. Failure with "400" goes to login, and any other
            // failure shows the server message as a toast and stays here.
            if (loginBean.isSuccess()){
                if ("200".equals(loginBean.getCode())) {
                    // The session token comes from the response header named token, not from the
                    // body, and is saved to preferences below.
                    Apps.token = response.headers().get("token");
                    try {
                        // Stops at the first menu named 账单管理 and stores that name under
                        // isBillManager; when none matches, the key is left as it was.
                        for (int i = 0; i < loginBean.getResults().getMenus().size(); i++) {
                            if (loginBean.getResults().getMenus().get(i).getMenuName().equals("账单管理")) {
                                SPUtils.put(SevenSplashActivity.this,"user", "isBillManager", loginBean.getResults().getMenus().get(i).getMenuName());
                                break;
                            }
                        }
                        // The results are serialised back to JSON with Gson and rebuilt as a User.
                        // A JSONException from this parsing skips the remaining saves and goMain,
                        // leaving the user on the splash.
                        Apps.user = User.createFromJson(new JSONObject(new Gson().toJson(loginBean.getResults())));

                        List<EnterpriseConfiguration> enterpriseConfigurationList = new ArrayList<>();
                        for (int i = 0; i < loginBean.getResults().getCompany().getConfigCompanys().size(); i++) {
                            String key = loginBean.getResults().getCompany().getConfigCompanys().get(i).getKey();
                            // Boolean.parseBoolean yields true only for "true", ignoring case, so
                            // any other value, including null, becomes false.
                            boolean value = Boolean.parseBoolean(loginBean.getResults().getCompany().getConfigCompanys().get(i).getValue());
                            // If several entries share this key, the last one decides
                            // Apps.isCostCenterNullable.
                            if ("isCostCenterNullable".equals(key)) {
                                Apps.isCostCenterNullable = value;
                            }
                            EnterpriseConfiguration enterpriseConfiguration = new EnterpriseConfiguration();
                            enterpriseConfiguration.setEnterpriseConfigurationName(key);
                            enterpriseConfiguration.setEnterpriseConfigurationValue(value);
                            enterpriseConfigurationList.add(enterpriseConfiguration);
                        }
                        // Old rows are deleted first so keys from an earlier login that the server
                        // no longer sends do not remain.
                        DaoManagerFactory.getEnterpriseConfigurationManager().deleteAll();
                        DaoManagerFactory.getEnterpriseConfigurationManager().save(enterpriseConfigurationList);

                        SPUtils.put(SevenSplashActivity.this,"user", "companyId", loginBean.getResults().getCompany().getCompanyId());
                        // A missing phone or email is stored as "" rather than null.
                        SPUtils.put(SevenSplashActivity.this,"user", "userphone", loginBean.getResults().getMobilephone()!=null?loginBean.getResults().getMobilephone():"");
                        SPUtils.put(SevenSplashActivity.this,"user", "useremail", loginBean.getResults().getEmail()!=null?loginBean.getResults().getEmail():"");
                        SPUtils.put(SevenSplashActivity.this,"user", "class_type", loginBean.getResults().getCompany().getClassType());
                        SPUtils.put(SevenSplashActivity.this,"user", "users", Apps.user.toJson().toString());
                        SPUtils.put(SevenSplashActivity.this,"user", "isCostCenterNullable", Apps.isCostCenterNullable);
                        SPUtils.put(SevenSplashActivity.this,"user", "token", Apps.token);
                        // Navigation happens only after every value above has been stored.
                        goMain();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if ("400".equals(loginBean.getCode())) {
                    goLogin();
                } else {
                    CommonUtil.showShortToast(this, loginBean.getMsg());
                }
            }
        }
    }

    //获取清单版本号
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;

        try {
            // If the lookup fails, the exception is only printed and null is returned.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pi;
    }


    private boolean isUpdate(String upgrade) {
        try {
            // True only when the installed version name sorts before upgrade under
            // String.compareTo, which compares character by character. A null name makes compareTo
            // throw, which is caught and gives false.
            if (getAppInfo().compareTo(upgrade) < 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 版本号
     */
    private String getAppInfo() {
        try {
            // Any lookup failure is swallowed without logging and reported as null.
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;

            return versionName;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish, so init cannot run after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
    }
}
