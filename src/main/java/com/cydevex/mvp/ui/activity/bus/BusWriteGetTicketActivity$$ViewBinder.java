/*
 * Connects BusWriteGetTicketActivity's three input fields to their views and sends taps on the
 * confirm button to the activity's OnClick method. After the base binder's own binding, each view
 * is found by id and cast. The confirm view is kept on InnerUnbinder, so that unbind can remove
 * its listener and null the fields.
 */
package com.cydevex.mvp.ui.activity.bus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.ClearableEditText;
import com.galnovel.compass.R;

/**
 * info：汽车--填写取票人信息
 */
public class BusWriteGetTicketActivity$$ViewBinder<T extends BusWriteGetTicketActivity> extends BaseBActivity$$ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast works because createUnbinder below supplies this InnerUnbinder to the base bind.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    target.cetName = finder.castView(finder.findRequiredView(source, R.id.cet_name, "field 'cetName'"), R.id.cet_name, "field 'cetName'");
    target.cetCardNo = finder.castView(finder.findRequiredView(source, R.id.cet_card_no, "field 'cetCardNo'"), R.id.cet_card_no, "field 'cetCardNo'");
    target.cetPhoneNo = finder.castView(finder.findRequiredView(source, R.id.cet_phone_no, "field 'cetPhoneNo'"), R.id.cet_phone_no, "field 'cetPhoneNo'");
    // The confirm button has no field, so only this stored reference lets unbind clear its
    // listener.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    unbinder.tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected BusWriteGetTicketActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new BusWriteGetTicketActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BusWriteGetTicketActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View tvConfirmView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base bindings are released first, then this screen's fields and click listener.
      super.unbind(target);

      target.cetName = null;
      target.cetCardNo = null;
      target.cetPhoneNo = null;
      tvConfirmView.setOnClickListener(null);
    }
  }
}
