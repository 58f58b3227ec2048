/*
 * Looks up SetNewPayPasswordActivity's prompt text and password input view by id and assigns them
 * to its fields after the base binder has bound its own views. The matching unbinder sets both
 * fields to null after the base unbinder runs.
 */
package com.cydevex.mvp.ui.activity.forgetpassword;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.PasswordInputView;
import com.galnovel.compass.R;

public class SetNewPayPasswordActivity$$ViewBinder<T extends SetNewPayPasswordActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // super.bind obtains the unbinder through createUnbinder, which returns this class's
    // InnerUnbinder, so the cast holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.gpv_passwordType, "field 'gpvPasswordType'");
    target.gpvPasswordType = finder.castView(view, R.id.gpv_passwordType, "field 'gpvPasswordType'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SetNewPayPasswordActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Base fields are cleared before this activity's two fields.
      super.unbind(target);

      target.textView1 = null;
      target.gpvPasswordType = null;
    }
  }
}
