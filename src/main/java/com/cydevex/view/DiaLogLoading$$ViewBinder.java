/*
 * Finds the image and the tip text views by id in the source and stores them in a DiaLogLoading's
 * fields, returning an unbinder that later sets those same two fields back to null. The unbinder
 * drops its target after the first unbind, so a second call fails.
 */
package com.cydevex.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galnovel.compass.R;

public class DiaLogLoading$$ViewBinder<T extends DiaLogLoading> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView makes both views mandatory, so the binding fails if the inflated layout
    // lacks either id.
    target.iv_dialog = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'iv_dialog'"), R.id.img, "field 'iv_dialog'");
    target.tv_dialog = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tipTextView, "field 'tv_dialog'"), R.id.tipTextView, "field 'tv_dialog'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DiaLogLoading> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The final method makes the check run before the overridable unbind(target), and the
      // clearing after it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.iv_dialog = null;
      target.tv_dialog = null;
    }
  }
}
