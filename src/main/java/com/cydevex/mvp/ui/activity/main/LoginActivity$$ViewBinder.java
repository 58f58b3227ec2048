/*
 * Binds the login screen's twelve views onto the activity's fields and clears them again on
 * unbind. `bind` lets the base binder bind its own fields first, then looks up each view by id and
 * casts it to the field's type. `createUnbinder` returns the nested unbinder, whose `unbind` has
 * the base class clear its fields first and then sets these twelve fields to null.
 */
package com.cydevex.mvp.ui.activity.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.view.ClearableEditText;
import com.galnovel.compass.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseBActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast relies on `super.bind` building its unbinder through the overridden
        // `createUnbinder` below, which returns this class's `InnerUnbinder`.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

        // A single `view` variable is reused for each lookup, because every view is cast and
        // stored in its field straight away.
        View view;
        // `findRequiredView` fails when the id is missing from the layout, and the description
        // string names the affected field in that error.
        view = finder.findRequiredView(source, R.id.cet_account, "field 'cetAccount'");
        // `castView` converts the found view to the declared field type and uses the same id and
        // description if the cast fails.
        target.cetAccount = finder.castView(view, R.id.cet_account, "field 'cetAccount'");
        view = finder.findRequiredView(source, R.id.cet_password, "field 'cetPassword'");
        target.cetPassword = finder.castView(view, R.id.cet_password, "field 'cetPassword'");
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
        target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
        view = finder.findRequiredView(source, R.id.iv_remember_password, "field 'ivRememberPassword'");
        target.ivRememberPassword = finder.castView(view, R.id.iv_remember_password, "field 'ivRememberPassword'");
        view = finder.findRequiredView(source, R.id.tv_right_login, "field 'tvRightLogin'");
        target.tvRightLogin = finder.castView(view, R.id.tv_right_login, "field 'tvRightLogin'");
        view = finder.findRequiredView(source, R.id.tv_left_login, "field 'tvLeftLogin'");
        target.tvLeftLogin = finder.castView(view, R.id.tv_left_login, "field 'tvLeftLogin'");
        view = finder.findRequiredView(source, R.id.ck_disclaimer, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.ck_disclaimer, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.tv_remember_password, "field 'tvRememberPassword'");
        target.tvRememberPassword = finder.castView(view, R.id.tv_remember_password, "field 'tvRememberPassword'");
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword'");
        target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
        view = finder.findRequiredView(source, R.id.tv_disclaimer, "field 'tvDisclaimer'");
        target.tvDisclaimer = finder.castView(view, R.id.tv_disclaimer, "field 'tvDisclaimer'");
        view = finder.findRequiredView(source, R.id.tv_send_message_code, "field 'tvSendMessageCode'");
        target.tvSendMessageCode = finder.castView(view, R.id.tv_send_message_code, "field 'tvSendMessageCode'");
        view = finder.findRequiredView(source, R.id.tv_live, "field 'tvLive'");
        target.tvLive = finder.castView(view, R.id.tv_live, "field 'tvLive'");

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LoginActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base class clears its own bindings first, and then this class clears the fields
            // it bound.
            super.unbind(target);

            // Setting each bound field to null releases the activity's references to its views
            // once the bindings are undone.
            target.cetAccount = null;
            target.cetPassword = null;
            target.tvLogin = null;
            target.ivRememberPassword = null;
            target.tvRightLogin = null;
            target.tvLeftLogin = null;
            target.checkBox = null;
            target.tvRememberPassword = null;
            target.tvForgetPassword = null;
            target.tvDisclaimer = null;
            target.tvSendMessageCode = null;
            target.tvLive = null;
        }
    }
}
