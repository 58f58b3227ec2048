/*
 * Screen for a login conflict with one confirm button. Confirming and pressing back run the same
 * steps: open LoginActivity, clear the "user" preferences, finish this screen, then finish the
 * activities held in CommonUtil.allActivityList and in ActivityStack.
 */
package com.cydevex.mvp.getui;

import android.view.View;

import butterknife.OnClick;

import com.cydevex.mvp.presenter.impl.EmptyPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.ActivityStack;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.SPUtils;
import com.galnovel.compass.R;

public class LoginConflictActivity extends BaseBActivity<EmptyPresenterImpl> {

    @Override
    protected int getLayoutId() {
        return R.layout.seven_activity_dialog_login_conflict;
    }

    @Override
    protected void initView() {
        initToolBar(true);
    }

    @Override
    protected EmptyPresenterImpl createPresenter() {
        return new EmptyPresenterImpl();
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @OnClick({R.id.tv_confirm})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.tv_confirm:
                // LoginActivity is started before the other activities are finished, and the
                // stored user data is cleared before the next screen is used.
                toActivity(LoginActivity.class, null);
                SPUtils.clear(this, "user");
                finish();
                CommonUtil.finishActivity(CommonUtil.allActivityList);
                ActivityStack.getInstance().finishAllActivity();
                break;
        }
    }

    /**
     * Back repeats the confirm steps, so leaving this screen always goes to login with the user
     * data cleared.
     */
    @Override
    public void onBackPressed() {
        toActivity(LoginActivity.class, null);
        SPUtils.clear(this, "user");
        finish();
        CommonUtil.finishActivity(CommonUtil.allActivityList);
        ActivityStack.getInstance().finishAllActivity();
    }
}
