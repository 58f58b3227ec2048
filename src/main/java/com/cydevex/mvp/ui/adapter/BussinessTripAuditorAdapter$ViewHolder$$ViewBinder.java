/*
 * Binds the four views of the auditor row holder to its fields by resource id and returns an
 * object that clears them later. bind first creates the unbinder through createUnbinder, which a
 * subclass can override. It then looks up each required view in the source, casts it to the
 * field's type and assigns it. The returned unbinder works once: unbind nulls every field and then
 * drops its target, so a second call throws.
 */
package com.cydevex.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydevex.view.CircleImageView;
import com.galnovel.compass.R;

public class BussinessTripAuditorAdapter$ViewHolder$$ViewBinder<T extends BussinessTripAuditorAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civHead'");
    target.civHead = finder.<CircleImageView>castView(view, R.id.civ_head, "field 'civHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.<TextView>castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_add_person, "field 'ivAddPerson'");
    target.ivAddPerson = finder.<ImageView>castView(view, R.id.iv_add_person, "field 'ivAddPerson'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BussinessTripAuditorAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, so a repeat call fails instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear extra fields of its own as well.
     */
    protected void unbind(T target) {
      target.civHead = null;
      target.tvName = null;
      target.tvRight = null;
      target.ivAddPerson = null;
    }
  }
}
