/*
 * Runs the login screen in two modes, account with password and mobile number with SMS code,
 * switched by the left and right tabs and tracked in `isAccount`. The login button does nothing
 * until the disclaimer box is ticked, then checks the inputs and passes a JSON body to the
 * presenter. The `login`, `dynamicloginbefore` and `dynamiclogin` callbacks handle the replies.
 * When the server returns several companies, or code "400" in password mode, a chooser dialog
 * sends the request again with a `companyId`. A successful login stores the token, the user, the
 * privileges and the enterprise settings in `Apps` statics, shared preferences and the database,
 * then opens `HomePageActivity` and closes this screen. A separate asynchronous request decides
 * whether the `tvLive` entry is shown.
 */
package com.cydevex.mvp.ui.activity.main;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydevex.greendao.entity.EnterpriseConfiguration;
import com.cydevex.greendao.factory.DaoManagerFactory;
import com.cydevex.mvp.bean.DyminLoginBrforeBean;
import com.cydevex.mvp.bean.LoginBean;
import com.cydevex.mvp.presenter.impl.LoginPresenterImpl;
import com.cydevex.mvp.ui.activity.forgetpassword.VerificationCodeActivity;
import com.cydevex.mvp.ui.activity.homepage.HomePageActivity;
import com.cydevex.mvp.ui.adapter.CompanyAdapter;
import com.cydevex.mvp.ui.adapter.CompanyAdapter2;
import com.cydevex.mvp.view.LoginView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.GsonParse;
import com.cydevex.util.SPUtils;
import com.cydevex.view.ClearableEditText;
import com.google.gson.Gson;
import com.braravel.main.BaseActivity;
import com.live.activity.LiveBusinessKnowledgeActivity;
import com.galnovel.application.Apps;
import com.galnovel.bean.LoginBefore;
import com.galnovel.bean.User;
import com.galnovel.compass.MianZeShengMing;
import com.galnovel.compass.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public  class  LoginActivity extends BaseBActivity<LoginPresenterImpl> implements LoginView, View.OnClickListener {

    @BindView(R.id.cet_account)
    ClearableEditText cetAccount;
    @BindView(R.id.cet_password)
    ClearableEditText cetPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_remember_password)
    ImageView ivRememberPassword;
    @BindView(R.id.tv_right_login)
    TextView tvRightLogin;
    @BindView(R.id.tv_left_login)
    TextView tvLeftLogin;
    @BindView(R.id.ck_disclaimer)
    CheckBox checkBox;
    @BindView(R.id.tv_remember_password)
    TextView tvRememberPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.tv_send_message_code)
    TextView tvSendMessageCode;
    @BindView(R.id.tv_live)
    TextView tvLive;
    /**
     * True in password mode and false in SMS mode. It decides which request the login button
     * sends, which tab is highlighted and whether the company dialog resends an account login.
     */
    private boolean isAccount;
    /**
     * Remember-password toggle, flipped by clicks on `ivRememberPassword`. In this class it only
     * switches the checkbox icon.
     */
    private boolean isChecked;
    public List<LoginBefore> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.seven_login;
    }

    @Override
    protected LoginPresenterImpl createPresenter() {

        return new LoginPresenterImpl();

    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        // `BaseActivity.context` is a static field that the `SPUtils` calls and some toasts in
        // this class read. It must be assigned before the preference read a few lines below.
        BaseActivity.context = this;
        setTitleResId(R.string.login);
        initToolBar(true);
        // A 60-second countdown with 1-second ticks. It starts when an SMS code is requested and
        // drives the label of the send-code button.
        time = new TimeCount(60000, 1000);
        // The screen starts in password mode with remember-password switched on.
        isChecked = true;
        isAccount = true;
        // Fires an asynchronous request, so `tvLive` keeps its layout visibility until the reply
        // arrives.
        getIfShowLive();
        mPresenter.getData(this);
        // Fills in the account saved by the last successful login. Both `login` and `dynamiclogin`
        // write this `login_account`/`username` entry.
        String username = "" + SPUtils.get(BaseActivity.context, "login_account", "username", "");
        if (!TextUtils.isEmpty(username))
            cetAccount.setText(username);
        tvLeftLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second field holds either the password or the SMS code, so it is cleared
                // only when the mode actually changes. Tapping the tab that is already active
                // keeps the input.
                if (!isAccount) {
                    cetPassword.setText("");
                }
                isAccount = true;
                tvLeftLogin.setBackgroundColor(getResources().getColor(R.color.main));
                tvLeftLogin.setTextColor(getResources().getColor(R.color.white));
                tvRightLogin.setBackground(getResources().getDrawable(R.drawable.bk_login));
                tvRightLogin.setTextColor(getResources().getColor(R.color.main));
                cetPassword.setHint("请输入密码");
                // The send-code button only makes sense in SMS mode, so it is hidden here.
                tvSendMessageCode.setVisibility(View.GONE);
            }
        });
        tvRightLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAccount) {
                    cetPassword.setText("");
                }
                isAccount = false;
                tvLeftLogin.setBackground(getResources().getDrawable(R.drawable.bk_login));
                tvLeftLogin.setTextColor(getResources().getColor(R.color.main));
                tvRightLogin.setBackgroundColor(getResources().getColor(R.color.main));
                tvRightLogin.setTextColor(getResources().getColor(R.color.white));
                cetPassword.setHint("请输入短信验证码");
                // Shows the button that requests an SMS code for the number in the account field.
                tvSendMessageCode.setVisibility(View.VISIBLE);
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request of either kind is sent unless the disclaimer checkbox is ticked.
                // Otherwise a toast asks the user to agree first.
                if (checkBox.isChecked()) {
                    if (isAccount) {
                        // Both fields are checked after trimming, so input made only of spaces
                        // counts as empty.
                        if (TextUtils.isEmpty(cetAccount.getText().toString().trim())) {
                            CommonUtil.showShortToast(LoginActivity.this,"用户名不能为空");
                        } else if (TextUtils.isEmpty(cetPassword.getText().toString().trim())) {
                            CommonUtil.showShortToast(LoginActivity.this,"密码不能为空");
                        } else {
                            mDiaLogloading.setMsg("登录中");
                            // A `JSONException` from `put` is only printed, and the request is
                            // still sent with whatever fields were added.
                            JSONObject object = new JSONObject();
                            try {
                                object.put("username", cetAccount.getText().toString().trim());
                                object.put("password", cetPassword.getText().toString().trim());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mPresenter.login(object.toString());
                        }
                    } else {
                        // The SMS branch runs the same empty checks, but its first request carries
                        // only the mobile number. `dynamicloginbefore` then sends the full login.
                        if (TextUtils.isEmpty(cetAccount.getText().toString().trim())) {
                            CommonUtil.showShortToast(LoginActivity.this,"用户名不能为空");
                        } else if (TextUtils.isEmpty(cetPassword.getText().toString().trim())) {
                            CommonUtil.showShortToast(LoginActivity.this,"密码不能为空");
                        } else {
                            mDiaLogloading.setMsg("登录中");
                            JSONObject object = new JSONObject();
                            try {
                                object.put("mobilephone",cetAccount.getText().toString().trim());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This pre-login step returns the companies linked to the number, and
                            // their count decides the next step in `dynamicloginbefore`.
                            mPresenter.dynamic_loginbefore(object.toString());
                        }
                    }
                } else {
                   CommonUtil.showShortToast(LoginActivity.this,"请先同意隐私协议");
                }
            }
        });
    }

    private TimeCount time;

    /**
     * Handles the remaining clickable views by id: the remember-password toggle, forgot password,
     * disclaimer, the live entry and the send-code button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_remember_password:
                if (isChecked) {
                    isChecked = false;
                    ivRememberPassword.setImageResource(R.drawable.new_kuang);
                } else {
                    isChecked = true;
                    ivRememberPassword.setImageResource(R.drawable.new_gou);
                }
                break;
            case R.id.tv_forget_password:
                Bundle bundle = new Bundle();
                // `type` "1" tells `VerificationCodeActivity` which flow it was opened for.
                bundle.putString("type", "1");
                toActivity(VerificationCodeActivity.class, bundle);
                break;
            case R.id.tv_disclaimer:
                toActivity(MianZeShengMing.class, null);
                break;
            case R.id.tv_live:
                //直播商学院
                toActivity(LiveBusinessKnowledgeActivity.class, null);
                break;
            case R.id.tv_send_message_code:
                // A code is requested only when `CommonUtil.isMobileNo` accepts the trimmed
                // account text. Otherwise a toast asks for a valid phone number.
                if (CommonUtil.isMobileNo(cetAccount.getText().toString().trim())) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("mobilephone", cetAccount.getText().toString().trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mPresenter.getDynamicCode(object.toString());
                    // The countdown starts as soon as the request is queued, whatever the server
                    // later answers. Calling `start` again restarts the same timer.
                    time.start();
                } else {
                    Toast.makeText(BaseActivity.context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void login(Response<String> loginBeanResponse) {
        LoginBean loginBean = new GsonParse<LoginBean>() {
        }.respData(loginBeanResponse.body());
        if (loginBean.isSuccess()) {
            if ("200".equals(loginBean.getCode())) {
                // The session token comes from the response header named `token`, not from the
                // body.
                Apps.token = loginBeanResponse.headers().get("token");
                try {
                    if (loginBean.getResults().getMenus() != null) {
                        // Stores the menu name under `isBillManager` when any menu matches the
                        // bill-management name, stopping at the first match. If nothing matches,
                        // this method leaves the preference unchanged.
                        for (int i = 0; i < loginBean.getResults().getMenus().size(); i++) {
                            if (loginBean.getResults().getMenus().get(i).getMenuName().equals("账单管理")) {
                                SPUtils.put(BaseActivity.context, "user", "isBillManager", loginBean.getResults().getMenus().get(i).getMenuName());
                                break;
                            }
                        }
                    }

                    // An empty or missing privilege list clears the stored one, so privileges from
                    // an earlier login do not carry over.
                    if (loginBean.getResults().getPrivList() != null && loginBean.getResults().getPrivList().size() > 0) {
                        SPUtils.putList(LoginActivity.this, "usersPrivList", "privList", loginBean.getResults().getPrivList());
                    } else {
                        SPUtils.clear(LoginActivity.this, "usersPrivList");
                    }
                    // The results object is turned into JSON with Gson and read back as a `User`.
                    // A `JSONException` anywhere in this block skips every step after it,
                    // including navigation, so the screen stays open.
                    Apps.user = User.createFromJson(new JSONObject(new Gson().toJson(loginBean.getResults())));
                    List<EnterpriseConfiguration> configurationsList = new ArrayList<>();
                    EnterpriseConfiguration configuration;
                    // Each company setting is stored as a boolean. `Boolean.parseBoolean` gives
                    // true only for "true" in any letter case, so "TRUE" becomes true while "1" or
                    // null become false.
                    for (int i = 0; i < loginBean.getResults().getCompany().getConfigCompanys().size(); i++) {
                        String name = loginBean.getResults().getCompany().getConfigCompanys().get(i).getKey();
                        boolean value = Boolean.parseBoolean(loginBean.getResults().getCompany().getConfigCompanys().get(i).getValue());
                        // This one setting is also kept in `Apps.isCostCenterNullable` and is
                        // persisted a few lines below.
                        if ("isCostCenterNullable".equals(name)) {
                            Apps.isCostCenterNullable = value;
                        }

                        configuration = new EnterpriseConfiguration();
                        configuration.setEnterpriseConfigurationName(name);
                        configuration.setEnterpriseConfigurationValue(value);
                        configurationsList.add(configuration);
                    }
                    // Deleting before saving replaces the whole stored configuration with this
                    // company's set instead of merging the two.
                    DaoManagerFactory.getEnterpriseConfigurationManager().deleteAll();
                    DaoManagerFactory.getEnterpriseConfigurationManager().save(configurationsList);
                    SPUtils.put(BaseActivity.context, "user", "companyId", loginBean.getResults().getCompany().getCompanyId());
                    // A missing phone number or email is stored as an empty string rather than
                    // null.
                    SPUtils.put(BaseActivity.context, "user", "userphone", loginBean.getResults().getMobilephone() != null ? loginBean.getResults().getMobilephone() : "");
                    SPUtils.put(BaseActivity.context, "user", "useremail", loginBean.getResults().getEmail() != null ? loginBean.getResults().getEmail() : "");
                    SPUtils.put(BaseActivity.context, "user", "class_type", loginBean.getResults().getCompany().getClassType());
                    SPUtils.put(BaseActivity.context, "login_account", "username", cetAccount.getText().toString().trim());
                    SPUtils.put(BaseActivity.context, "user", "users", Apps.user.toJson().toString());
                    SPUtils.put(BaseActivity.context, "user", "isCostCenterNullable", Apps.isCostCenterNullable);
                    SPUtils.put(BaseActivity.context, "user", "token", Apps.token);
                    Bundle bundle = new Bundle();
                    // `method` "manual" tells the home page that the login was done by hand.
                    // `finish()` removes the login screen from the back stack.
                    bundle.putString("method", "manual");
                    toActivity(HomePageActivity.class, bundle);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("400".equals(loginBean.getCode())) {
               // With code "400" the server offers a list of companies, and the user must pick one
               // before logging in again.
               showChooseCompany(loginBean.getResults().getCompanyList());
            }
        } else {
            CommonUtil.showShortToast(LoginActivity.this,loginBean.getMsg());
        }

    }

    @Override
    public void getDynamicCode(Response<String> dynamicCodeResponse) {

        // Only the HTTP status is checked, not the body. A status of 200 shows a success toast,
        // and any other status gives no feedback.
        String message = dynamicCodeResponse.code() + "";
        if (message.equals("200")) {
            Toast.makeText(LoginActivity.this, "验证码发送成功！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void dynamicloginbefore(Response<String> loginbeforeResponse) {
        DyminLoginBrforeBean dyminLoginBrforeBean = new GsonParse<DyminLoginBrforeBean>() {
        }.respData(loginbeforeResponse.body());
        if (dyminLoginBrforeBean.isSuccess()) {
            // The number of companies decides the path: more than one opens the chooser, exactly
            // one logs in at once without a `companyId`, and none shows an error asking the user
            // to contact support.
            if (dyminLoginBrforeBean.getResults().size() > 1) {
                showChooseCompany2(dyminLoginBrforeBean.getResults());
            } else if (dyminLoginBrforeBean.getResults().size() == 1) {
                JSONObject object = new JSONObject();
                try {
                    object.put("username", cetAccount.getText().toString().trim());
                    object.put("password", cetPassword.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sends the account text as `username` and the contents of the second field as
                // `password`.
                mPresenter.dynamic_login(object.toString());
            } else {
                Toast.makeText(LoginActivity.this, "获取企业信息失败，请联系客服", Toast.LENGTH_LONG).show();
            }
        } else {
            // A `customMsg` from the server takes priority over the generic `msg`.
            if (!TextUtils.isEmpty(dyminLoginBrforeBean.getCustomMsg())) {
                Toast.makeText(LoginActivity.this, dyminLoginBrforeBean.getCustomMsg(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(LoginActivity.this, dyminLoginBrforeBean.getMsg(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void dynamiclogin(Response<String> loginBeanResponse) {
        LoginBean loginBean = new GsonParse<LoginBean>() {
        }.respData(loginBeanResponse.body());
        if (loginBean.isSuccess()) {
            if (loginBean.getResults().getMenus() != null) {
                for (int i = 0; i < loginBean.getResults().getMenus().size(); i++) {
                    if (loginBean.getResults().getMenus().get(i).getMenuName().equals("账单管理")) {
                        SPUtils.put(BaseActivity.context, "user", "isBillManager", loginBean.getResults().getMenus().get(i).getMenuName());
                        break;
                    }
                }
            }
            if (loginBean.getResults().getPrivList() != null && loginBean.getResults().getPrivList().size() > 0) {
                SPUtils.putList(LoginActivity.this, "usersPrivList", "privList", loginBean.getResults().getPrivList());
            } else {
                SPUtils.clear(LoginActivity.this, "usersPrivList");
            }
            Apps.token = loginBeanResponse.headers().get("token");
            try {
                Apps.user = User.createFromJson(new JSONObject(new Gson().toJson(loginBean.getResults())));
                List<EnterpriseConfiguration> configurationsList = new ArrayList<>();
                EnterpriseConfiguration configuration;
                for (int i = 0; i < loginBean.getResults().getCompany().getConfigCompanys().size(); i++) {
                    String name = loginBean.getResults().getCompany().getConfigCompanys().get(i).getKey();
                    boolean value = Boolean.parseBoolean(loginBean.getResults().getCompany().getConfigCompanys().get(i).getValue());
                    if ("isCostCenterNullable".equals(name)) {
                        Apps.isCostCenterNullable = value;
                    }

                    configuration = new EnterpriseConfiguration();
                    configuration.setEnterpriseConfigurationName(name);
                    configuration.setEnterpriseConfigurationValue(value);
                    configurationsList.add(configuration);
                }
                DaoManagerFactory.getEnterpriseConfigurationManager().deleteAll();
                DaoManagerFactory.getEnterpriseConfigurationManager().save(configurationsList);
                SPUtils.put(BaseActivity.context, "user", "companyId", loginBean.getResults().getCompany().getCompanyId());
                SPUtils.put(BaseActivity.context, "user", "class_type", loginBean.getResults().getCompany().getClassType());
                SPUtils.put(BaseActivity.context, "user", "userphone", loginBean.getResults().getMobilephone() != null ? loginBean.getResults().getMobilephone() : "");
                SPUtils.put(BaseActivity.context, "user", "useremail", loginBean.getResults().getEmail() != null ? loginBean.getResults().getEmail() : "");
                SPUtils.put(BaseActivity.context, "user", "users", Apps.user.toJson().toString());
                SPUtils.put(BaseActivity.context, "user", "isCostCenterNullable", Apps.isCostCenterNullable);
                SPUtils.put(BaseActivity.context, "user", "token", Apps.token);
                SPUtils.put(BaseActivity.context, "login_account", "username", cetAccount.getText().toString().trim());
                Bundle bundle = new Bundle();
                bundle.putString("method", "manual");
                toActivity(HomePageActivity.class, bundle);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            CommonUtil.showShortToast(LoginActivity.this,loginBean.getMsg());
        }
    }

    /**
     * Kept as a field because the item and confirm listeners in `showChooseCompany` read the
     * selection from it. `showChooseCompany2` uses its own local adapter.
     */
    private CompanyAdapter adapter;

    /**
     * Builds the dialog, calls `show()`, and then swaps the window content for the custom layout.
     * The list and buttons are looked up in that layout afterwards.
     */
    private void showChooseCompany(final List<LoginBean.ResultsBean.CompanyListBean> list) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.pop_choosecompany);
        ListView lv = (ListView) window.findViewById(R.id.listView);
        // Companies whose state is "0" are removed in place, and `i--` makes up for the shift
        // after each removal. For example, with states "0","0","1": index 0 is removed, `i`
        // returns to 0, the next "0" is removed, and only "1" remains. The confirm handler indexes
        // this same filtered list, so list positions match the adapter's positions.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCompanyState().equals("0")) {
                list.remove(i);
                i--;
            }
        }
        adapter = new CompanyAdapter(LoginActivity.this, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter records the tapped position and redraws the list to mark it. Confirm
                // treats -1 as no selection.
                adapter.setSelectItem(position);
                adapter.notifyDataSetChanged();
            }
        });
        TextView cancel_btn = (TextView) window.findViewById(R.id.cancel_btn);
        TextView confirm_btn = (TextView) window.findViewById(R.id.confirm_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getSelectItem() == -1) {
                    Toast.makeText(BaseActivity.context, "请选择企业", Toast.LENGTH_SHORT).show();
                } else if (isAccount) {
                    dialog.dismiss();
                    JSONObject object = new JSONObject();
                    try {
                        object.put("username", cetAccount.getText().toString().trim());
                        object.put("password", cetPassword.getText().toString().trim());
                        // The company id comes from the filtered list at the selected position.
                        object.put("companyId", list.get(adapter.getSelectItem()).getCompanyId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mPresenter.login(object.toString());
                }
            }
        });

    }


    /**
     * The same chooser for the SMS pre-login results. Its confirm button sends `dynamic_login`
     * with the chosen `companyId` in either mode.
     */
    private void showChooseCompany2(final List<DyminLoginBrforeBean.ResultsBean> list) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.pop_choosecompany);
        ListView listView = (ListView) window.findViewById(R.id.listView);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCompanyState().equals("0")) {
                list.remove(i);
                i--;
            }
        }
        // The adapter is declared final because the item and confirm listeners inside this method
        // use it.
        final CompanyAdapter2 adapter = new CompanyAdapter2(LoginActivity.this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectItem(position);
                adapter.notifyDataSetChanged();
            }
        });
        TextView cancel_btn = (TextView) window.findViewById(R.id.cancel_btn);
        TextView confirm_btn = (TextView) window.findViewById(R.id.confirm_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getSelectItem() == -1) {
                    Toast.makeText(LoginActivity.this, "请选择企业", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    JSONObject object = new JSONObject();
                    try {
                        object.put("username", cetAccount.getText().toString().trim());
                        object.put("password", cetPassword.getText().toString().trim());
                        object.put("companyId", list.get(adapter.getSelectItem()).getCompanyId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mPresenter.dynamic_login(object.toString());
                }
            }
        });
    }


    /**
     * Drives the send-code button's countdown label through `onTick` and `onFinish`.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvSendMessageCode.setText("发送验证码");
            // `onFinish` restores the original label and makes the button clickable again.
            tvSendMessageCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Seconds are found by integer division. For example, 59500 ms left shows 59, and the
            // final tick shows 0 or 1 depending on timing.
            tvSendMessageCode.setText("剩余" + millisUntilFinished / 1000 + "秒重发");
        }
    }

    /**
     * 获取直播商学院是否显示
     */
    private void getIfShowLive() {
        // A new `OkHttpClient` is created for each call. `enqueue` runs the request off the main
        // thread and calls back on a background thread.
        final OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("http://main.travel.example/p18081/face/state")
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the error is only logged, and `tvLive` keeps its layout visibility.
                Log.d("xhffalue", e.toString());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read on the callback thread, and only the finished string is passed
                // to the UI thread, because views must be changed on the main thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // `getBoolean` throws a `JSONException` if `results` is missing or is
                            // not a boolean. The exception is caught, and the visibility is left
                            // unchanged.
                            if (object.getBoolean("results")) {
                                tvLive.setVisibility(View.VISIBLE);
                            } else {
                                tvLive.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
