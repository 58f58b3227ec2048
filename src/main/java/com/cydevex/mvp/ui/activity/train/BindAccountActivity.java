/*
 * Collects an account and a password and hands both back to the calling activity as a result. The
 * toolbar's right-hand text serves as the confirm button. The click handler checks the account
 * first and then the password. Only when both are non-blank after trimming does it return
 * RESULT_OK with the extras "bindAccount" and "bindPassword" and close the screen.
 */
package com.cydevex.mvp.ui.activity.train;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.presenter.impl.EmptyPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.view.ClearableEditText;
import com.galnovel.compass.R;

public class BindAccountActivity extends BaseBActivity<EmptyPresenterImpl> {

    /**
     * Filled in by the ButterKnife binder for this class by id, and nulled again when it unbinds.
     */
    @BindView(R.id.cet_bind_account)
    ClearableEditText cetBindAccount;
    @BindView(R.id.cet_bind_password)
    ClearableEditText cetBindPassword;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_bind_account;
    }

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.bind);
        // The right-hand toolbar text is made visible and relabelled, and its click listener does
        // all the work of this screen.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks use trimmed text, so input made only of spaces counts as empty. The
                // account is checked first, so when both fields are empty only the account toast
                // appears.
                if (TextUtils.isEmpty(cetBindAccount.getText().toString().trim())) {
                    CommonUtil.showShortToast(BindAccountActivity.this, "12306账号不能为空");
                } else if (TextUtils.isEmpty(cetBindPassword.getText().toString().trim())) {
                    CommonUtil.showShortToast(BindAccountActivity.this, "12306密码不能为空");
                } else {
                    Intent intent = new Intent();
                    // The trimmed values are what the caller receives, so leading and trailing
                    // spaces never reach it.
                    intent.putExtra("bindAccount", cetBindAccount.getText().toString().trim());
                    intent.putExtra("bindPassword", cetBindPassword.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected EmptyPresenterImpl createPresenter() {
        // No presenter work is done here; the empty presenter only fills the base class's type
        // parameter.
        return new EmptyPresenterImpl();
    }

}
