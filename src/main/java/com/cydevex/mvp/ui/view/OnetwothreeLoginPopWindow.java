/*
 * Shows a full-width login popup prefilled with an account and password, and hands the edited
 * values back through two callbacks. The constructor stores its arguments. init then inflates the
 * layout and wires the buttons using those stored values. setPopupWindow builds the window around
 * the view init created, so init must run first. Neither button dismisses the window; each only
 * calls its listener.
 */
package com.cydevex.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

public class OnetwothreeLoginPopWindow extends PopupWindow {
    private EditText et_account, et_password, et_yzm;
    private TextView tv_sure, tv_cancel, tv_info;
    private LinearLayout ll_yzm;
    private SubmitListener submitListener;
    private CancelListener cancelListener;
    private View view;
    /**
     * code picks which rows are shown, details is the text shown for one of those cases, and
     * account and password prefill the inputs; all four must be set before init reads them.
     */
    private String code, details, account, password;
    private Activity activity;

    /**
     * Assigns every field before calling init, because init reads account, password, code and
     * details. Without that order the inputs would stay blank and code.equals would hit a null
     * field.
     */
    public OnetwothreeLoginPopWindow(Activity activity, String code, String details, String account, String password, SubmitListener submit, CancelListener cancel) {
        this.activity = activity;
        this.submitListener = submit;
        this.cancelListener = cancel;
        this.code = code;
        this.details = details;
        this.account = account;
        this.password = password;
        init(activity);
        setPopupWindow(activity);
    }

    public void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_onetwothree_login, null);
        view = contentView;
        et_account = view.findViewById(R.id.et_account);
        et_password = view.findViewById(R.id.et_password);
        et_yzm = view.findViewById(R.id.et_yzm);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        ll_yzm = view.findViewById(R.id.ll_yzm);
        tv_info = view.findViewById(R.id.tv_info);
        et_account.setText(account);
        et_password.setText(password);
        // Code "1023" or "1020" hides the verification row, and "472" shows it together with
        // details in tv_info. Any other code, for example "500", leaves both views as the layout
        // inflated them.
        if (code.equals("1023") || code.equals("1020")) {
            ll_yzm.setVisibility(View.GONE);
        } else if (code.equals("472")) {
            ll_yzm.setVisibility(View.VISIBLE);
            tv_info.setVisibility(View.VISIBLE);
            tv_info.setText(details);
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is trimmed before the check, so an input of only spaces counts as
                // empty; a short toast is shown and submit is skipped.
                if (TextUtils.isEmpty(et_account.getText().toString().trim())) {
                    Toast.makeText(context, "账号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the trimmed account, password and verification input. The last value is an
                // empty string when nothing was typed, including when the row is hidden.
                // Dismissing the window after a submit is left to the listener.
                submitListener.submitOnClick(et_account.getText().toString().trim(), et_password.getText().toString().trim(),
                        et_yzm.getText().toString().trim());
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only forwards the tap; the window stays open unless the listener dismisses it.
                cancelListener.cancelOnClick();
            }
        });
    }
    public void setPopupWindow(Activity activity) {
        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        //设置窗口可获取焦点
        this.setFocusable(true);
        //设置点击外部关闭
        this.setOutsideTouchable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwin_anim_style);
        // Giving the window a background drawable lets setOutsideTouchable above close it on a
        // touch outside the window.
        this.setBackgroundDrawable(new BitmapDrawable());
        // Resizes the window content when the soft keyboard opens, so the inputs and buttons can
        // stay reachable.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from an outside touch, back or a listener, and
                // passes the activity and 1f to CommonUtil.backgroundAlpha.
                CommonUtil.backgroundAlpha(activity, 1f);
            }
        });
    }

    public interface SubmitListener {
        /**
         * code here carries the verification input from et_yzm, not the constructor's code
         * argument.
         */
        void submitOnClick(String account, String password, String code);
    }

    public interface CancelListener {
        void cancelOnClick();
    }
}
