/*
 * Looks up the two new-password input views by id and assigns them to SetNewPasswordActivity's
 * fields after the base binder has bound its own views. The matching unbinder sets them back to
 * null after the base unbinder runs.
 */
package com.cydevex.mvp.ui.activity.forgetpassword;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.ClearableEditText;
import com.galnovel.compass.R;

public class SetNewPasswordActivity$$ViewBinder<T extends SetNewPasswordActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base bind gets its unbinder from createUnbinder, which returns this class's
    // InnerUnbinder, so the cast holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.cet_newPwd, "field 'cetNewPwd'");
    target.cetNewPwd = finder.castView(view, R.id.cet_newPwd, "field 'cetNewPwd'");
    view = finder.findRequiredView(source, R.id.cet_newPwd_again, "field 'cetNewPwdAgain'");
    target.cetNewPwdAgain = finder.castView(view, R.id.cet_newPwd_again, "field 'cetNewPwdAgain'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SetNewPasswordActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Base fields are cleared first, then the two password fields.
      super.unbind(target);

      target.cetNewPwd = null;
      target.cetNewPwdAgain = null;
    }
  }
}
