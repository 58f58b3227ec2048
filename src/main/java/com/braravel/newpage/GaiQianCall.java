/*
 * Shows a phone number and dials it directly when the user asks. The number view keeps its layout
 * text until getPhone receives a successful HomePhoneBean, which puts the returned
 * customer-service number in it. textView3 simply closes the screen. textView4 requests CALL_PHONE
 * at runtime and, once it is granted, calls whatever text the number view holds at that moment.
 * Both outcomes of the permission request finish the activity, so each visit allows one attempt.
 */
package com.braravel.newpage;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.HomePhoneBean;
import com.cydevex.mvp.presenter.impl.MyPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.view.MyView;
import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

import java.util.List;

public class GaiQianCall extends BaseBActivity<MyPresenterImpl> implements MyView {

    private TextView textView3;
    private TextView textView4;
    private TextView call;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gaiqiancall;
    }

    @Override
    protected void initView() {
        // Registers this screen in CommonUtil's activity list, which the login-timeout handling in
        // TravellerUser finishes all at once.
        CommonUtil.addAllActivity(this);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView4 = (TextView) findViewById(R.id.textView4);
        call = (TextView) findViewById(R.id.call);


        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRuntimePermission(GaiQianCall.this
                        , new String[]{Manifest.permission.CALL_PHONE}
                        , new PermissionListener() {
                            @Override
                            public void onGranted() {
                                // The number is read when permission is granted, not when the
                                // screen opens, so a number that getPhone delivers late is still
                                // used.
                                if (!TextUtils.isEmpty(call.getText().toString())) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    // ACTION_CALL places the call with no confirmation step, which
                                    // is why CALL_PHONE must be granted first. The view text is
                                    // appended to the tel: scheme unchanged.
                                    intent.setData(Uri.parse("tel:" + call.getText().toString()));
                                    startActivity(intent);
                                } else {
                                    CommonUtil.showShortToast(GaiQianCall.this, "获取的电话为空");
                                }
                                // Runs after both branches, so the screen also closes after the
                                // empty-number toast.
                                finish();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {
                                // The toast asks the user to allow the call permission. The screen
                                // then closes instead of waiting for the user to retry.
                                Toast.makeText(GaiQianCall.this, "请允许拨打电话权限", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
            }
        });
    }

    @Override
    protected MyPresenterImpl createPresenter() {
        return new MyPresenterImpl();
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    public void exitLogin() {

    }

    @Override
    public void getPhone(HomePhoneBean bean) {
        // On failure the server's message is shown and the number view keeps its previous text.
        if (bean.isSuccess()) {
            call.setText(bean.getResults().getCsTelPhone());
        } else {
            CommonUtil.showShortToast(GaiQianCall.this, bean.getMsg());
        }
    }
}
