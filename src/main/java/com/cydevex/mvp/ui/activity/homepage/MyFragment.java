/*
 * Shows the logged-in user's profile page as a fragment. initView fills the name and company from
 * the shared Apps.user, and onClick sends each tapped row to its own screen. Tapping the phone row
 * requests the call permission and, once granted, dials whatever number the phone text view shows;
 * getPhone fills that view from a presenter result. Logging out goes through a confirm dialog that
 * sends the stored client id and platform to the presenter. exitLogin, the MyView callback, then
 * clears the stored user data and returns to the login screen.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.HomePhoneBean;
import com.cydevex.mvp.presenter.impl.MyPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.activity.personalcenter.ChangeLoginPasswordActivity;
import com.cydevex.mvp.ui.activity.personalcenter.ChangePayPasswordActivity;
import com.cydevex.mvp.ui.activity.personalcenter.ManagerActivity;
import com.cydevex.mvp.view.MyView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.SPUtils;
import com.braravel.newpage.TravellerUser;
import com.galnovel.application.Apps;
import com.galnovel.compass.MyAccountActivity;
import com.galnovel.compass.R;
import com.galnovel.view.CustomDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment<MyPresenterImpl> implements MyView {

    /**
     * Fields are package-private so the view binder in the same package can assign and clear them.
     */
    @BindView(R.id.frame_my)
    FrameLayout frameMy;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.rl_phone_number)
    RelativeLayout rl_phone_number;

    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_fragment_my;
    }

    @Override
    protected void initView(View view) {
        setStatusBar(frameMy);
        CommonUtil.addAllActivity(getActivity());
        // These labels are read once here; later changes to Apps.user do not refresh them.
        tvName.setText(Apps.user.nameCn);
        tvCompanyName.setText(Apps.user.companyName);


    }

    @Override
    protected MyPresenterImpl createPresenter() {
        return new MyPresenterImpl();
    }

    @OnClick({R.id.exit_login, R.id.layout_common_passengers, R.id.layout_change_login_password, R.id.layout_change_pay_password
            , R.id.layout_manager, R.id.layout_person_info, R.id.rl_phone_number})
    public void onClick(View view) {
        // Every id handled here is also listed in @OnClick, which is how the binder attaches
        // listeners; an id added to one list must be added to the other.
        switch (view.getId()) {
            case R.id.exit_login:
                getOut();
                break;
            case R.id.layout_common_passengers:
                toActivity(TravellerUser.class, null);
                break;
            case R.id.layout_change_login_password:
                toActivity(ChangeLoginPasswordActivity.class, null);
                break;
            case R.id.layout_change_pay_password:
                toActivity(ChangePayPasswordActivity.class, null);
                break;
            case R.id.layout_manager:
                toActivity(ManagerActivity.class, null);
                break;
            case R.id.layout_person_info:
                toActivity(MyAccountActivity.class, null);
                break;
            case R.id.rl_phone_number:
                // Dialing happens only inside onGranted, after the runtime permission request
                // succeeds.
                BaseBActivity.requestRuntimePermission(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, new BaseBActivity.PermissionListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // The number comes from the on-screen text, not from stored data, so it
                        // dials whatever getPhone last displayed.
                        intent.setData(Uri.parse("tel:" + String.valueOf(tv_phone_number.getText().toString())));
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        // Shows a short toast asking the user to allow phone calls.
                        Toast.makeText(getActivity(), "请允许拨打电话权限", Toast.LENGTH_SHORT).show();
                    }
                });

                break;

        }

    }

    private void getOut() {
        // Builds a two-button confirm dialog; only the positive button contacts the server.
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage("是否要退出登录?");
        builder.setTitle("罗盘商旅");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                JSONObject jsonObject = new JSONObject();
                try {
                    // Concatenating with "" turns the stored clientId into a String. It is read
                    // from the "login_account" preferences, which stay separate from the "user"
                    // ones cleared on exit.
                    jsonObject.put("cid", "" + SPUtils.get(getContext(), "login_account", "clientId", ""));
                    jsonObject.put("platform", "Android");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // exitLogin below is the MyView callback that completes the logout on this screen.
                mPresenter.exitLogin(jsonObject.toString());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    @Override
    public void getPhone(HomePhoneBean phoneBean) {
        // On failure the text view keeps its previous number and the server's message is shown as
        // a toast.
        if (phoneBean.isSuccess()) {
            tv_phone_number.setText(phoneBean.getResults().getCsTelPhone());
        } else {
            CommonUtil.showShortToast(getActivity(), phoneBean.getMsg());
        }
    }

    @Override
    public void exitLogin() {
        // Only the "user" preferences are cleared, so the "login_account" client id remains for
        // the next login.
        SPUtils.clear(getActivity(), "user");
        toActivity(LoginActivity.class, null);
        // Finishing the hosting activity keeps back navigation from returning to this logged-out
        // page.
        getActivity().finish();
    }
}
