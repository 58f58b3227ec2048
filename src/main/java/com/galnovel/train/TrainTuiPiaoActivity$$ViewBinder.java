/*
 * Binds the four refund-reason views of TrainTuiPiaoActivity for the Butter Knife runtime and
 * clears them again later. bind looks up each required view by id in the source, casts it and
 * stores it in the target's field, then returns an unbinder that holds the target. That unbinder
 * nulls the same four fields once; a second unbind call throws.
 */
package com.galnovel.train;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galnovel.compass.R;

public class TrainTuiPiaoActivity$$ViewBinder<T extends TrainTuiPiaoActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups, so a subclass that overrides createUnbinder
    // supplies the clearing logic; each description string names the field in the error raised
    // when its view is missing.
    Unbinder unbinder = createUnbinder(target);
    target.rgReason = finder.castView(finder.findRequiredView(source, R.id.rg_reason, "field 'rgReason'"), R.id.rg_reason, "field 'rgReason'");
    target.rbReasonOne = finder.castView(finder.findRequiredView(source, R.id.rb_reason_one, "field 'rbReasonOne'"), R.id.rb_reason_one, "field 'rbReasonOne'");
    target.rbReasonTwo = finder.castView(finder.findRequiredView(source, R.id.rb_reason_two, "field 'rbReasonTwo'"), R.id.rb_reason_two, "field 'rbReasonTwo'");
    target.getRbReasonThree = finder.castView(finder.findRequiredView(source, R.id.rb_reason_three, "field 'getRbReasonThree'"), R.id.rb_reason_three, "field 'getRbReasonThree'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TrainTuiPiaoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after clearing, this guard fires on any second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Override point that clears exactly the fields assigned in bind, so the activity no longer
     * holds the views.
     */
    protected void unbind(T target) {
      target.rgReason = null;
      target.rbReasonOne = null;
      target.rbReasonTwo = null;
      target.getRbReasonThree = null;
    }
  }
}
