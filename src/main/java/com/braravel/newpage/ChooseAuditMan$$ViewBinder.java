/*
 * Binds ChooseAuditMan's views. bind first lets the BaseBActivity binder handle its own views and
 * create the unbinder. It then finds five required views by id and casts them into the target's
 * fields. Unbinding calls the parent and then nulls the same five fields.
 */
package com.braravel.newpage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

public class ChooseAuditMan$$ViewBinder<T extends ChooseAuditMan> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The parent creates the unbinder through createUnbinder below, which is why the cast to
    // InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field description if the id is missing, and castView
    // checks the view's type before assignment.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_choose_audit, "field 'tvChooseAudit'");
    target.tvChooseAudit = (TextView) finder.castView(view, R.id.tv_choose_audit, "field 'tvChooseAudit'");
    view = finder.findRequiredView(source, R.id.lv_choose_audit, "field 'lvChooseAudit'");
    target.lvChooseAudit = (NoScrollListview) finder.castView(view, R.id.lv_choose_audit, "field 'lvChooseAudit'");
    view = finder.findRequiredView(source, R.id.tv_no_choose_audit, "field 'tvNoChooseAudit'");
    target.tvNoChooseAudit = (TextView) finder.castView(view, R.id.tv_no_choose_audit, "field 'tvNoChooseAudit'");
    view = finder.findRequiredView(source, R.id.lv_no_choose_audit, "field 'lvNoChooseAudit'");
    target.lvNoChooseAudit = (NoScrollListview) finder.castView(view, R.id.lv_no_choose_audit, "field 'lvNoChooseAudit'");
    return unbinder;
  }

  /**
   * Overridden so the parent builds this subclass, whose unbind also clears the fields bound here.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseAuditMan> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent's fields are cleared first, then this screen's five views.
      super.unbind(target);

      target.tvRight = null;
      target.tvChooseAudit = null;
      target.lvChooseAudit = null;
      target.tvNoChooseAudit = null;
      target.lvNoChooseAudit = null;
    }
  }
}
