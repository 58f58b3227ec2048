/*
 * Looks up the three refund-reason radio buttons in the source by id, casts each one to
 * RadioButton and stores it in the matching field of the target activity. It returns an unbinder
 * that later sets those same three fields back to null. The quoted field names are only used as
 * labels in error messages when a view is missing or has the wrong type.
 */
package com.galnovel.order;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galnovel.compass.R;

public class TuiPiaoActivity$$ViewBinder<T extends TuiPiaoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and keeps the target, so unbind can later clear exactly the
    // fields assigned below.
    TuiPiaoActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rb_reason_one, "field 'rbReasonOne'");
    target.rbReasonOne = (RadioButton) finder.castView(view, R.id.rb_reason_one, "field 'rbReasonOne'");
    view = finder.findRequiredView(source, R.id.rb_reason_two, "field 'rbReasonTwo'");
    target.rbReasonTwo = (RadioButton) finder.castView(view, R.id.rb_reason_two, "field 'rbReasonTwo'");
    view = finder.findRequiredView(source, R.id.rb_reason_three, "field 'getRbReasonThree'");
    target.getRbReasonThree = (RadioButton) finder.castView(view, R.id.rb_reason_three, "field 'getRbReasonThree'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TuiPiaoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first clear, so a second unbind call throws here
      // instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rbReasonOne = null;
      target.rbReasonTwo = null;
      target.getRbReasonThree = null;
    }
  }
}
