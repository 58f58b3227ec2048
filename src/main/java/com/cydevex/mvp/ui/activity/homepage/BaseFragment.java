/*
 * A base class for tab fragments that use the MVP pattern. onCreateView inflates the layout from
 * getLayoutId, binds the views with ButterKnife, builds the loading dialog, then creates the
 * presenter, attaches this fragment to it and calls its onCreate, and only after that calls
 * initView. The presenter's onResume and onDestroy calls follow the fragment's own lifecycle, and
 * mPresenter is cleared on destroy. As the BaseView, the fragment shows progress with
 * DiaLogLoading and shows errors either by sending the user to the login screen or with a
 * CustomDialog. It also provides helpers for navigation and for the status bar.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.cydevex.mvp.presenter.base.BasePresenter;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.view.BaseView;
import com.cydevex.util.CommonUtil;
import com.cydevex.view.DiaLogLoading;
import com.galnovel.compass.R;
import com.galnovel.view.CustomDialog;

/**
 * Base fragment for tabs built on a presenter P; the fragment counterpart of BaseBActivity.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P mPresenter;
    /**
     * This is created in onCreateView, so showProgress and hideProgress depend on the view having
     * been created first.
     */
    protected DiaLogLoading mDiaLogloading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mDiaLogloading = new DiaLogLoading(getActivity());
        // The presenter is attached before initView, because subclasses call it there.
        mPresenter = createPresenter();
        // A subclass whose createPresenter returns null stops here instead of failing later when
        // it calls the presenter.
        if (mPresenter == null) {
            throw new NullPointerException("Presenter is null");
        }
        mPresenter.attachView(this);
        mPresenter.onCreate();
        initView(view);
        return view;
    }

    protected abstract int getLayoutId();

    /**
     * 初始化各种View
     */
    protected abstract void initView(View view);

    /**
     * 创建相应的Presenter
     */
    protected abstract P createPresenter();

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Clearing the field means the null check in onResume skips a presenter that has already
        // been destroyed.
        mPresenter = null;
    }

    @Override
    public void showProgress() {
        mDiaLogloading.show();
    }

    @Override
    public void hideProgress() {
        mDiaLogloading.dismiss();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showError(String msg) {
        // As in BaseBActivity: "401" means the login timed out; other messages show in a dialog.
        if (msg.contains("401")) {
            CommonUtil.showShortToast(getActivity(), "用户登录超时，请重新登录");
            startActivity(new Intent(getActivity(), LoginActivity.class));
            // The login screen is started first, and only then are the activities in
            // CommonUtil.allActivityList finished.
            CommonUtil.finishActivity(CommonUtil.allActivityList);
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setMessage(msg);
            builder.setTitle("提示");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 统一跳转的接口，bundle 可为 null
     */
    protected void toActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // overridePendingTransition only takes effect right after startActivity, so it must come
        // after that call and not before it.
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The activity's status bar is translucent, so the top bar is pushed down by its height.
     */
    protected void setStatusBar(FrameLayout bar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the dimension does not exist, and then nothing is
            // added.
            int height = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
            ViewGroup.LayoutParams params = bar.getLayoutParams();
            // Only a fixed positive height is made taller. MATCH_PARENT (-1) and WRAP_CONTENT (-2)
            // are negative, so those bars get only the extra padding. For example, a height of
            // 144px with a 72px status bar becomes 216px.
            if (params != null && params.height > 0) {
                params.height += height;
                bar.setLayoutParams(params);
            }
            // The top padding is added to the padding already there, so calling this twice on the
            // same bar shifts it down twice.
            bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + height, bar.getPaddingRight(), bar.getPaddingBottom());
        }
    }
}
