/*
 * Binds VerificationCodeActivity's picture-code image, send-code text, account field and the two
 * code input fields to views by id, after the base binder has bound its own views. Its unbinder
 * sets all five fields back to null after the base unbinder runs. Each lookup fails with the
 * quoted field description if the layout lacks the id, so renaming a field or an id means changing
 * both the string and the assignment.
 */
package com.cydevex.mvp.ui.activity.forgetpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.ClearableEditText;
import com.galnovel.compass.R;

public class VerificationCodeActivity$$ViewBinder<T extends VerificationCodeActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // super.bind obtains the unbinder through createUnbinder, which returns this class's
    // InnerUnbinder, so the cast holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The field is assigned through castView, so the view found under this id must fit the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.iv_verification_code, "field 'ivVerificationCode'");
    target.ivVerificationCode = finder.castView(view, R.id.iv_verification_code, "field 'ivVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_send_message_code, "field 'tvSendMessageCode'");
    target.tvSendMessageCode = finder.castView(view, R.id.tv_send_message_code, "field 'tvSendMessageCode'");
    view = finder.findRequiredView(source, R.id.cet_account, "field 'cetAccount'");
    target.cetAccount = finder.castView(view, R.id.cet_account, "field 'cetAccount'");
    view = finder.findRequiredView(source, R.id.cet_pic_code, "field 'cetPicCode'");
    target.cetPicCode = finder.castView(view, R.id.cet_pic_code, "field 'cetPicCode'");
    view = finder.findRequiredView(source, R.id.cet_sms_code, "field 'cetSmsCode'");
    target.cetSmsCode = finder.castView(view, R.id.cet_sms_code, "field 'cetSmsCode'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends VerificationCodeActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Base fields are cleared first, then this activity's own five fields.
      super.unbind(target);

      target.ivVerificationCode = null;
      target.tvSendMessageCode = null;
      target.cetAccount = null;
      target.cetPicCode = null;
      target.cetSmsCode = null;
    }
  }
}
