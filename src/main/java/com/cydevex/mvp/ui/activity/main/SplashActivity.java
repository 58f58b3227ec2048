/*
 * Shows the splash layout for a two-second countdown and then picks a route: the guide screen when
 * no first-launch mark is stored, an automatic token login when a saved token exists, or the login
 * screen otherwise. A successful token login fills the global Apps token, user and cost-center
 * flag, replaces the stored enterprise configuration table and caches user details, privileges and
 * token in shared preferences before opening the home page. An instance launched with
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once instead of counting down.
 */
package com.cydevex.mvp.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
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

public class SplashActivity extends BaseBActivity<LoginTokenPresenterImpl> implements LoginTokenView{

    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    /**
     * Started in initView; its onFinish calls init, and onDestroy cancels it so init does not run
     * after the activity is gone.
     */
    private TimeCount time;

    public static JSONObject guojijichang = new JSONObject();
    /**
     * Must be true for init to clear the first-launch mark when the installed version code differs
     * from the saved one.
     */
    Boolean flag = false;
    private UpdateManger updateManger;

    @Override
    protected void initView() {
        //1. 如果不是栈底, 则退出app
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning before the timer is created means init never runs for this instance and
            // time stays null.
            finish();
            return;
        }
        initToolBar(true);
        setTitleRes("111");
        // 2000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has an effect.
        time = new TimeCount(2000, 1000);
        time.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected LoginTokenPresenterImpl createPresenter() {
        return new LoginTokenPresenterImpl();
    }

    /*初始化数据*/
    public void init() {
        // Concatenating "" turns the stored object into a String for the emptiness test below.
        String token = SPUtils.get(this, "user", "token", "") + "";
        // Compares the installed versionCode with the one saved under login_account; only when
        // they differ and flag is set is IS_FIRST cleared, so the guide shows again.
        if (!(getPackageInfo(this).versionCode + "")
                .equals(SPUtils.get(this, "login_account", "version_code", "") + "") && flag) {
            //升级后判断
            SPUtils.put(this, "login_account", "IS_FIRST", "");
        }
        // The first-launch check comes before the token check, so the guide wins even when a token
        // is saved.
        if (TextUtils.isEmpty(SPUtils.get(this, "login_account", "IS_FIRST", "") + "")) {
            //首次启动展示引导页
            SPUtils.put(this, "login_account", "IS_FIRST", "1");
            goGuide();
        } else if (!TextUtils.isEmpty(token)) {
            //已经登录
            mPresenter.loginToken();
        } else {
            //尚未登录，去登录
            goLogin();
        }
    }

    /**
     * Presenter callback for the token login. A null body goes to login; otherwise the body is
     * parsed into LoginBean. Success with code "200" stores the session and opens the home page;
     * failure with "400" goes to login and any other failure shows the server message. A success
     * with any other code leaves the splash screen open.
     */
    @Override
    public void loginToken(Response<String> response) {
        if (response.body() == null) {
            goLogin();
            return;
        }
        LoginBean loginBean = new GsonParse<LoginBean>() {
        }.respData(response.body());
        if (loginBean.isSuccess()) {
            if ("200".equals(loginBean.getCode())) {
                //设置全局token
                Apps.token = response.headers().get("token");
                try {
                    // Stores the name of the first menu called 账单管理 and stops there; if no such
                    // menu exists nothing is written, so an earlier stored value stays.
                    if (loginBean.getResults().getMenus() != null && loginBean.getResults().getMenus().size() > 0) {
                        for (int i = 0; i < loginBean.getResults().getMenus().size(); i++) {
                            if (loginBean.getResults().getMenus().get(i).getMenuName().equals("账单管理")) {
                                SPUtils.put(this, "user", "isBillManager", loginBean.getResults().getMenus().get(i).getMenuName());
                                break;
                            }
                        }
                    }
                    // Round-trips the results through Gson into a JSONObject for User; a
                    // JSONException skips everything after it, goMain included.
                    Apps.user = User.createFromJson(new JSONObject(new Gson().toJson(loginBean.getResults())));
                    List<EnterpriseConfiguration> list = new ArrayList<>();
                    // Each company config value goes through Boolean.parseBoolean, so only "true"
                    // in any letter case becomes true: "TRUE" gives true, "1" gives false.
                    for (int i = 0; i < loginBean.getResults().getCompany().getConfigCompanys().size(); i++) {
                        String key = loginBean.getResults().getCompany().getConfigCompanys().get(i).getKey();
                        boolean bool = Boolean.parseBoolean(loginBean.getResults().getCompany().getConfigCompanys().get(i).getValue());
                        // Only this key updates the global flag; if it is absent,
                        // Apps.isCostCenterNullable keeps its earlier value.
                        if ("isCostCenterNullable".equals(key)) {
                            Apps.isCostCenterNullable = bool;
                        }

                        EnterpriseConfiguration enterpriseConfiguration = new EnterpriseConfiguration();
                        enterpriseConfiguration.setEnterpriseConfigurationName(key);
                        enterpriseConfiguration.setEnterpriseConfigurationValue(bool);
                        list.add(enterpriseConfiguration);
                    }
                    // Deleting before saving leaves the table holding only this login's entries.
                    DaoManagerFactory.getEnterpriseConfigurationManager().deleteAll();
                    DaoManagerFactory.getEnterpriseConfigurationManager().save(list);
                    SPUtils.put(this, "user", "companyId", loginBean.getResults().getCompany().getCompanyId());
                    // A null phone or email is stored as an empty string.
                    SPUtils.put(this, "user", "userphone", loginBean.getResults().getMobilephone() != null ? loginBean.getResults().getMobilephone() : "");
                    SPUtils.put(this, "user", "useremail", loginBean.getResults().getEmail() != null ? loginBean.getResults().getEmail() : "");
                    SPUtils.put(this, "user", "class_type", loginBean.getResults().getCompany().getClassType());

                    // Runs after Apps.user is built above, so the stored JSON is this login's
                    // user.
                    SPUtils.put(this, "user", "users", Apps.user.toJson().toString());
                    SPUtils.put(this, "user", "isCostCenterNullable", Apps.isCostCenterNullable);
                    SPUtils.put(this, "user", "token", Apps.token);
                    if (loginBean.getResults().getPrivList() != null && loginBean.getResults().getPrivList().size() > 0) {
                        SPUtils.putList(this, "usersPrivList", "privList", loginBean.getResults().getPrivList());
                    } else {
                        // With no privileges the whole usersPrivList store is cleared, so
                        // privileges from an earlier user do not remain.
                        SPUtils.clear(this, "usersPrivList");
                    }
                    goMain();
                } catch (JSONException e) {
                    // Only logged; no navigation follows, so the splash screen stays open.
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

    /*去登录页*/
    private void goLogin() {
        toActivity(LoginActivity.class, null);
        // Finishing removes the splash from the back stack.
        finish();
    }
    /*去主页*/
    private void goMain() {
        Bundle bundle = new Bundle();
        // Passes "method" = "auto" to the home page.
        bundle.putString("method", "auto");
        toActivity(HomePageActivity.class, bundle);
        finish();
    }
    /*去引导页*/
    private void goGuide() {
        // IS_FIRST is written here as well as in init, so the guide is marked as shown however
        // goGuide is reached.
        SPUtils.put(this, "login_account", "IS_FIRST", "1");
        startActivity(new Intent(this, GuideActivity.class));
        finish();
    }

    //2 倒计时2秒，
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            init();
        }
    }

    /**
     * Returns null if the package manager cannot find this app's own package name.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }
    /**
     * Compares version names as plain strings, character by character: app "1.2" against "1.3"
     * gives a negative result, so true. A null from getAppInfo throws inside the try and yields
     * false.
     */
    private boolean isUpdate(String upDateVersion) {
        try {
            String appInfo = getAppInfo();
            int i = appInfo.compareTo(upDateVersion);
            return i < 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Returns null on any failure while reading the version name.
     */
    private String getAppInfo() {
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            return versionName;
        } catch (Exception e) {
            return null;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.seven_splash;
    }

    @Override
    protected Integer getMenuInfo() {
        // null means this screen has no options menu.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // time is null when initView finished early, hence the check.
        if (time != null) {
            time.cancel();
        }
    }

}
