/*
 * Base screen for the app's activities: it sets up the layout, the ButterKnife bindings, the
 * toolbar, a loading dialog and a presenter supplied by the subclass, and keeps a second presenter
 * that refreshes the login token. onCreate registers the activity in ActivityStack and attaches
 * both presenters. onPause and onResume store a pause timestamp in the login_account preferences,
 * and onResume refreshes the token after more than an hour away. onDestroy removes the activity
 * from the stack and releases the main presenter and subscription. It also offers navigation
 * helpers with fade animations, typed reads of intent extras, title helpers, an optional menu and
 * two runtime-permission paths.
 */
package com.cydevex.mvp.ui.activity.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevex.greendao.entity.EnterpriseConfiguration;
import com.cydevex.mvp.bean.AppVersionBean;
import com.cydevex.mvp.bean.LoginBean;
import com.cydevex.mvp.getui.GeTuiIntentService;
import com.cydevex.mvp.getui.GeTuiPushService;
import com.cydevex.mvp.presenter.base.BasePresenter;
import com.cydevex.mvp.presenter.impl.LoginTokenPresenterImpl;
import com.cydevex.mvp.ui.activity.PermissionActivity;
import com.cydevex.mvp.view.BaseView;
import com.cydevex.mvp.view.LoginTokenView;
import com.cydevex.util.ActivityStack;
import com.cydevex.util.CheckPermission;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.GsonParse;
import com.cydevex.util.MyUtils;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.view.DiaLogLoading;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.utils.L;
import com.galnovel.application.Apps;
import com.galnovel.bean.User;
import com.galnovel.compass.R;
import com.galnovel.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

/**
 * T is the presenter type returned by createPresenter; subclasses also supply the layout id, the
 * view setup in initView and the menu resource.
 */
public abstract class BaseBActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView, LoginTokenView,
    ActivityCompat.OnRequestPermissionsResultCallback {

  /**
   * Shared request code: PermissionActivity results arrive in onActivityResult and runtime
   * permission answers in onRequestPermissionsResult, and both are compared against this 0.
   */
  private static final int REQUEST_CODE = 0;
  private static final String TAG = "BaseBActivity";
  protected T mPresenter;
  /**
   * Static, so it holds the listener from the most recent requestRuntimePermission call across
   * every instance; results go to whichever listener was set last.
   */
  public static PermissionListener mListener;
  protected DiaLogLoading mDiaLogloading;
  /**
   * Cancelled in onDestroy, so a subclass that stores its Rx subscription here has it released
   * with the screen.
   */
  protected Subscription mSubscription;

  /**
   * Filled by the generated binder when setContentView calls ButterKnife.bind, so the layout must
   * contain both ids.
   */
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.toolbar) Toolbar toolbar;
  private CheckPermission checkPermission;
  /**
   * Separate presenter that performs the token refresh triggered in onResume; its answer comes
   * back through loginToken.
   */
  LoginTokenPresenterImpl mmmPresenter;

  /**
   * Order matters: the translucent status flag is set before the content view, and the layout is
   * bound before the presenter and initView so that subclasses see their views. checkPermission
   * and the token presenter are created only after initView, so initView must not call
   * checkPermission(String[]).
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActivityStack.getInstance().addActivity(this);
    NetUtils.isNetworkErrThenShowMsg();
    mDiaLogloading = new DiaLogLoading(this);
    setStatusBarTranslucent();

    setContentView(getLayoutId());
    // A subclass that returns null aborts creation with a NullPointerException.
    mPresenter = createPresenter();
    if (mPresenter == null) {
      throw new NullPointerException("Presenter is null");
    }

    if(mPresenter!=null) {
      mPresenter.attachView(this);
      mPresenter.onCreate();
    } else {
      L.d(TAG, "mPresenter为空");
    }
    // Registers the push service and its intent service with the application context rather than
    // with the activity.
    PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
    PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiIntentService.class);
    initView();
    checkPermission = new CheckPermission(this);
    mmmPresenter = new LoginTokenPresenterImpl();
    mmmPresenter.attachView(this);
    mmmPresenter.onCreate();
  }

  /**
   * Every plain setContentView call goes through the two-argument form with showBack true, which
   * leaves the toolbar without the back icon.
   */
  @Override public void setContentView(int layoutResID) {
    setContentView(layoutResID, true);
  }

  public void setContentView(int layoutResID, boolean showBack) {
    super.setContentView(layoutResID);
    // Binding must follow super.setContentView, because the bound views exist only once the layout
    // is inflated.
    ButterKnife.bind(this);
    initToolBar(showBack);
  }

  /**
   * 初始化标题栏
   */
  protected void initToolBar(boolean showBack) {
    // Returns early when no toolbar is bound. The back icon and its finish() listener are added
    // only when showBack is false, so initToolBar(false) gives a back button while the default
    // setContentView path does not.
    if (toolbar == null) {
      return;
    }
    // Clearing the framework title leaves tvTitle as the only visible title text.
    setTitle("");
    setSupportActionBar(toolbar);
    getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
    getSupportActionBar().setHomeButtonEnabled(false);
    if (!showBack) {

      toolbar.setNavigationIcon(R.drawable.seven_title_back);
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          finish();
        }
      });
    }
  }

  /**
   * 初始化标题栏
   */
  protected void initToolBar(int resId, String title) {
    // Same toolbar setup as above but without a back icon; afterwards the given title is shown in
    // tvTitle.
    if (toolbar == null) {
      return;
    }
    setTitle("");
    setSupportActionBar(toolbar);
    getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
    getSupportActionBar().setHomeButtonEnabled(false);

    // 设置标题
    tvTitle.setText(title);

  }

  /**
   * Layout resource that onCreate inflates before anything else reads the views.
   */
  protected abstract int getLayoutId();

  /**
   * 初始化各种View
   */
  protected abstract void initView();

  /**
   * 创建相应的Presenter
   *
   * @return 返回相应的presenter
   */
  protected abstract T createPresenter();

  private void setStatusBarTranslucent() {
    // FLAG_TRANSLUCENT_STATUS exists from API 19 (KitKat), so older devices keep an opaque status
    // bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Window window = getWindow();
      window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (mPresenter != null) {
      mPresenter.onResume();
    }
    String date = DateTransformationUtils.timeStamp();
    // 超过一小时未活动则刷新token
    long m = 1* 60*60*1000;
    // Refreshes only when all three hold: now minus the stored pause time exceeds an hour,
    // IS_FIRST is non-empty, and a pause time has been stored (it is not the default 0). Example:
    // a pause at 1,000,000 and now at 4,700,000 gives 3,700,000, which is over the limit, so
    // loginToken runs. A non-numeric stored value would make parseLong throw
    // NumberFormatException.
    if (Long.parseLong(date)-Long.parseLong("" + SPUtils.get(this, "login_account","PauseTime","0")) > m && !TextUtils.isEmpty("" + SPUtils.get(this, "login_account", "IS_FIRST",""))&&!("" + SPUtils.get(this, "login_account","PauseTime","0")).equals("0")) {
      mmmPresenter.loginToken();
    }
    // Stamping the resume time means the next check measures from this resume as well as from the
    // next pause.
    SPUtils.put(this, "login_account","PauseTime", DateTransformationUtils.timeStamp());
    SPUtils.get(this, "login_account","PauseTime", DateTransformationUtils.timeStamp());

  }

  @Override protected void onPause() {
    super.onPause();
    // The pause time written here is the value the next onResume compares against.
    SPUtils.put(this, "login_account","PauseTime", DateTransformationUtils.timeStamp());
  }
  public void checkPermission(String[] permissions) {
    L.d(TAG, "进入权限申请");
    // Runtime permissions exist only from API 23; below that this call does nothing.
    if(Build.VERSION.SDK_INT>=23) {
      L.d(TAG, "权限申请");
      // PermissionActivity is launched only when CheckPermission.permissionSet returns true for
      // the given list.
      if (checkPermission.permissionSet(permissions)) {
        L.d(TAG, "需要权限申请");
        startPermissionActivity(permissions);
      }
    }
  }

  private void startPermissionActivity(String[] permissions){
    PermissionActivity.startActivityForResult(this,REQUEST_CODE,permissions);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode 1 from the PermissionActivity launched with REQUEST_CODE finishes this screen;
    // any other result leaves it open.
    if (requestCode == REQUEST_CODE && resultCode == 1){
      finish();
    }
  }

  @Override protected void onDestroy() {
    // Removes the activity from ActivityStack, ends the presenter, cancels mSubscription and runs
    // the input-method leak helper, then nulls mPresenter.
    super.onDestroy();
    ActivityStack.getInstance().removeActivity(this);
    if (mPresenter != null) {
      mPresenter.onDestroy();
    }
    MyUtils.cancelSubscription(mSubscription);
    MyUtils.fixInputMethodManagerLeak(this);
    mPresenter = null;
  }

  @Override public void showProgress() {
    // Uses the dialog created in onCreate, so it must not be called before onCreate.
    mDiaLogloading.show();
  }

  @Override public void hideProgress() {
    mDiaLogloading.dismiss();
  }

  @Override public void showMsg(String msg) {

  }

  @Override public void showError(String msg) {

    // Any message that contains 401 anywhere, such as "HTTP 401 Unauthorized", is handled as an
    // expired login: a toast, the login screen, and every activity in CommonUtil.allActivityList
    // finished. All other messages go to a one-button dialog.
    if(msg.contains("401")){
      CommonUtil.showShortToast(BaseBActivity.this,"用户登录超时，请重新登录");
      startActivity(new Intent(BaseBActivity.this,LoginActivity.class));
      CommonUtil.finishActivity(CommonUtil.allActivityList);
    }else {
      CustomDialog.Builder builder = new CustomDialog.Builder(this);
      builder.setMessage(msg.toString());
      builder.setTitle("提示");
      builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      builder.create().show();
    }

  }

  @Override public void getAppVersion(AppVersionBean appVersionBean) {

  }

  /**
   * 统一跳转的接口，若需要传递参数则使用此方法跳转
   *
   * @param cls 需要跳转的Activity类
   * @param bundle 需要传递的参数
   */
  protected void toActivity(Class cls, Bundle bundle) {
    // Extras are attached only for a non-null bundle. Both branches start the activity and then
    // apply the fade transition, which has to follow startActivity to take effect.
    Intent intent = new Intent(this, cls);
    if (bundle != null) {
      intent.putExtras(bundle);
      startActivity(intent);
      overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    } else {
      startActivity(intent);
      overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
  }

  /**
   * 跳转activity
   *
   * @param clazz 要跳转的activity
   * @param bundle 参数
   */
  protected void toActivityForResult(Class clazz, Bundle bundle,int requestCode) {
    // Works like toActivity, but the result returns to onActivityResult under requestCode; passing
    // 0 shares REQUEST_CODE, so a result code of 1 for it would finish this screen.
    Intent intent = new Intent(this, clazz);
    if (bundle != null) {
      intent.putExtras(bundle);
      startActivityForResult(intent, requestCode);
      overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    } else {
      startActivityForResult(intent,requestCode);
      overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Makes sure a presenter exists after a state restore; a null from createPresenter throws.
    if (mPresenter == null) {
      mPresenter = createPresenter();
    }
    if (mPresenter == null) {
      throw new NullPointerException("Presenter is null");
    }
  }

  /**
   * 返回从前面activity页面传递过来的数据
   *
   * @param flag flag
   * @param defaultValue 默认值
   */
  protected <T> T getDataFromIntent(String flag, T defaultValue) {
    // Returns the extra stored under flag, or defaultValue when there are no extras or the key is
    // absent or null.
    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    return getData(bundle, flag, defaultValue);
  }

  private <T> T getData(Bundle bundle, String flag, T defaultValue) {
    if (bundle != null) {
      Object result = bundle.get(flag);
      if (result != null) {
        // Unchecked cast: a stored value of a different type from defaultValue, such as an Integer
        // read with a String default, passes here and fails with ClassCastException where the
        // caller uses it.
        return (T) result;
      }
    }
    return defaultValue;
  }

  /**
   * 用资源文件的方式设置标题
   *
   * @param resId 资源Id
   */
  protected void setTitleResId(int resId) {
    // Makes the title visible first, since hideTitleView may have set it to GONE.
    tvTitle.setVisibility(View.VISIBLE);
    tvTitle.setText(resId);
  }

  /**
   * 直接设置标题的方式
   *
   * @param title 标题
   */
  protected void setTitleRes(String title) {
    tvTitle.setVisibility(View.VISIBLE);
    tvTitle.setText(title);
  }

  /**
   * 隐藏标题view
   */
  protected void hideTitleView() {
    tvTitle.setVisibility(View.GONE);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // A null resource from getMenuInfo means no options menu is shown.
    if (getMenuInfo() != null) {
      getMenuInflater().inflate(getMenuInfo(), menu);
      return true;
    } else {
      return false;
    }
  }

  /**
   * 1、在需要自定义菜单时，应重写这个方法，返回相应的XML文件
   *
   * @return 通过getMenuInfo()返回，要访问的菜单的XML文件
   */
  protected abstract Integer getMenuInfo();

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The callback is only notified; the default handling still runs and decides the return value.
    if (menuItemClickListener != null) {
      menuItemClickListener.menuItemOnClick(item);
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Set by subclasses through setOnMenuItemClickListener; while it is null, menu clicks get only
   * the default handling.
   */
  private MenuItemClickCallBack menuItemClickListener;

  protected void setOnMenuItemClickListener(MenuItemClickCallBack menuClickCallBack) {
    this.menuItemClickListener = menuClickCallBack;
  }

 interface MenuItemClickCallBack {
    /**
     * item的点击回调
     */
    void menuItemOnClick(MenuItem menuItem);
  }

  public interface PermissionListener{

    void onGranted();

    void onDenied(List<String> deniedPermission);
  }

  /**
   * Collects only the permissions not yet granted. If none remain, which includes an empty array,
   * onGranted is called at once without a system dialog. Otherwise the system request is made with
   * REQUEST_CODE and the answer arrives in that activity's onRequestPermissionsResult.
   */
  public static void requestRuntimePermission(Activity activity, String[] permissions, PermissionListener listener){
    // Stored before the check so the later result callback finds this listener.
    mListener = listener;
    List<String> permissionList = new ArrayList<>();
    for (String permission : permissions){
      if (ActivityCompat.checkSelfPermission(activity,permission) != PackageManager.PERMISSION_GRANTED){
        permissionList.add(permission);
      }
    }
    if (!permissionList.isEmpty()){
      ActivityCompat.requestPermissions(activity,permissionList.toArray(new String[permissionList.size()]),REQUEST_CODE);
    }else {
      listener.onGranted();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode){
      case REQUEST_CODE:
        // An empty grantResults array, as from an interrupted request, triggers neither callback.
        if (grantResults.length > 0){
          List<String> deniedPermission = new ArrayList<>();
          // grantResults and permissions are parallel arrays; each index that is not granted adds
          // its permission name to the denied list.
          for (int i = 0; i < grantResults.length; i++){
            int grantResult = grantResults[i];
            if (grantResult != PackageManager.PERMISSION_GRANTED){
              String permission = permissions[i];
              deniedPermission.add(permission);
            }
          }
          if (deniedPermission.isEmpty()){
            mListener.onGranted();
          }else {
            mListener.onDenied(deniedPermission);
          }
        }
        break;
      default:
    }
  }
  /**
   *  更新token
   */
  @Override
  public void loginToken(Response<String> body) {
    List<EnterpriseConfiguration> enterpriseConfigurationList = new ArrayList<>();

    // A missing body opens the login screen without finishing this one.
    if(body.body() == null) {

      startActivity(new Intent(this, LoginActivity.class));
    }else{
      // The empty braces create an anonymous subclass of GsonParse parameterised with LoginBean.
      LoginBean bean = new GsonParse<LoginBean>() {
      }.respData(body.body());
      // Only a successful bean with code 200 updates the session. An unsuccessful bean shows its
      // msg as a toast unless its code is 400, which stays silent, and a successful bean with
      // another code does nothing.
      if (bean.isSuccess()) {

        if ("200".equals(bean.getCode())) {

          // The new token comes from the response header, not from the body.
          String token = body.headers().get("token");
          Apps.token = token;
          try {
            // Stops at the first menu with the fixed name and stores that name under
            // isBillManager; with no match, the stored value is left as it was.
            for (int i = 0; i < bean.getResults().getMenus().size(); i++) {

              if (bean.getResults().getMenus().get(i).getMenuName().equals("账单管理")) {
                SPUtils.put(BaseBActivity.this, "user", "isBillManager", bean.getResults().getMenus().get(i).getMenuName());
                break;
              }
            }

            // The user is rebuilt by round-tripping the results object through Gson JSON; a
            // JSONException here skips every preference write below.
            Apps.user = User.createFromJson(new JSONObject(new Gson().toJson(bean.getResults())));

            for (int i = 0; i < bean.getResults().getCompany().getConfigCompanys().size(); i++) {
              String key = bean.getResults().getCompany().getConfigCompanys().get(i).getKey();
              // Boolean.parseBoolean yields true only for "true" in any letter case, so any other
              // value, or null, becomes false.
              boolean b = Boolean.parseBoolean(bean.getResults().getCompany().getConfigCompanys().get(i).getValue());


              // Only the isCostCenterNullable key changes an app-wide flag; every entry still
              // becomes an EnterpriseConfiguration.
              if ("isCostCenterNullable".equals(key)) {
                Apps.isCostCenterNullable = b;
              }


              EnterpriseConfiguration enterpriseConfiguration = new EnterpriseConfiguration();
              enterpriseConfiguration.setEnterpriseConfigurationName(key);
              enterpriseConfiguration.setEnterpriseConfigurationValue(b);
              enterpriseConfigurationList.add(enterpriseConfiguration);
            }
            // Persists the session in the user preferences; mobile and email fall back to empty
            // strings when they are null.
            SPUtils.put(this, "user", "companyId", bean.getResults().getCompany().getCompanyId());
            SPUtils.put(this, "user", "userphone", bean.getResults().getMobilephone() != null ? bean.getResults().getMobilephone() : "");
            SPUtils.put(this, "user", "useremail", bean.getResults().getEmail() != null ? bean.getResults().getEmail() : "");
            SPUtils.put(this, "user", "class_type", bean.getResults().getCompany().getClassType());

            SPUtils.put(this, "user", "users", Apps.user.toJson().toString());
            SPUtils.put(this, "user", "isCostCenterNullable", Apps.isCostCenterNullable);
            SPUtils.put(this, "user", "token", Apps.token);

          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      } else if (!"400".equals(bean.getCode())) {
        CommonUtil.showShortToast(this, bean.getMsg());
      }
    }
  }

}
