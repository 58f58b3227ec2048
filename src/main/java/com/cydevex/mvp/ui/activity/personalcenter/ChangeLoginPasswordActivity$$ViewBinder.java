/*
 * Wires the login-password screen after the base binder has run: the three password EditText
 * fields are looked up as required views and assigned to the activity, and the save button gets a
 * debouncing click listener that forwards to the activity's onClick. The returned unbinder keeps
 * the save view so unbind can null the three fields and detach that listener.
 */
package com.cydevex.mvp.ui.activity.personalcenter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class ChangeLoginPasswordActivity$$ViewBinder<T extends ChangeLoginPasswordActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast succeeds only if the base bind hands back this file's InnerUnbinder, which is what
    // lets saveView be stored on it below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    target.etOldPwd = finder.castView(view = finder.findRequiredView(source, R.id.et_oldPwd, "field 'etOldPwd'"), R.id.et_oldPwd, "field 'etOldPwd'");
    target.etNewPwd = finder.castView(view = finder.findRequiredView(source, R.id.et_newPwd, "field 'etNewPwd'"), R.id.et_newPwd, "field 'etNewPwd'");
    target.etNewPwdAgain = finder.castView(view = finder.findRequiredView(source, R.id.et_newPwd_again, "field 'etNewPwdAgain'"), R.id.et_newPwd_again, "field 'etNewPwdAgain'");
    // The save button has no field on the activity; it is kept only on the unbinder so its
    // listener can be removed in unbind.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangeLoginPasswordActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View saveView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.etOldPwd = null;
      target.etNewPwd = null;
      target.etNewPwdAgain = null;

      saveView.setOnClickListener(null);
    }
  }
}
