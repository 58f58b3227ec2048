/*
 * Binds the two views of a company row holder. The view with id imageView1 goes into ivSelected
 * and textView1 into tvCompanyName, each found as required and cast to the field's type. The
 * returned unbinder nulls both fields and its holder, and throws if unbind is called again.
 */
package com.cydevex.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galnovel.compass.R;

public class SelectCompanyAdapter$ViewHolder$$ViewBinder<T extends SelectCompanyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first through a protected factory, so a subclass can supply an unbinder that also
    // clears its own fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imageView1, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.imageView1, "field 'ivSelected'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.textView1, "field 'tvCompanyName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectCompanyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two view fields are cleared; position and companyListBean on the holder keep their
     * values.
     */
    protected void unbind(T target) {
      target.ivSelected = null;
      target.tvCompanyName = null;
    }
  }
}
