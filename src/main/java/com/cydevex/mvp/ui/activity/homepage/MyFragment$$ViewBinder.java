/*
 * Binds MyFragment's views and clicks through ButterKnife. bind looks up each required view by id
 * in the source, then casts and stores five of them into the fragment's fields. It also attaches a
 * debouncing click listener to seven clickable views, and each listener forwards to the fragment's
 * single onClick. The clickable views are also kept in an InnerUnbinder, which bind returns. The
 * caller later calls unbind on it once; that detaches the listeners and nulls the fragment's
 * fields.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galnovel.compass.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.frameMy = finder.castView(finder.findRequiredView(source, R.id.frame_my, "field 'frameMy'"), R.id.frame_my, "field 'frameMy'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvCompanyName = finder.castView(finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'"), R.id.tv_company_name, "field 'tvCompanyName'");
    View view;
    // This view is both a field and a click source, so it is looked up once and reused for the
    // cast, the unbinder and the listener.
    view = finder.findRequiredView(source, R.id.rl_phone_number, "field 'rl_phone_number' and method 'onClick'");
    target.rl_phone_number = finder.castView(view, R.id.rl_phone_number, "field 'rl_phone_number'");
    // Kept here so unbind can remove the listener even though the fragment's own field is nulled
    // in the same pass.
    unbinder.rlPhoneNumber = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_phone_number = finder.castView(finder.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number'"), R.id.tv_phone_number, "field 'tv_phone_number'");
    // Only a click source: no fragment field receives this view, so the unbinder's reference is
    // the only way back to it.
    view = finder.findRequiredView(source, R.id.exit_login, "method 'onClick'");
    unbinder.exitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_common_passengers, "method 'onClick'");
    unbinder.layoutCommonPassengers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_change_login_password, "method 'onClick'");
    unbinder.layoutChangeLoginPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_change_pay_password, "method 'onClick'");
    unbinder.layoutChangePayPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_manager, "method 'onClick'");
    unbinder.layoutManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_person_info, "method 'onClick'");
    unbinder.layoutPersonInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclass binders override this hook to supply their own unbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyFragment> implements Unbinder {
    private T target;

    View rlPhoneNumber;

    View exitLogin;

    View layoutCommonPassengers;

    View layoutChangeLoginPassword;

    View layoutChangePayPassword;

    View layoutManager;

    View layoutPersonInfo;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of running the cleanup again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target is what makes the check above fire on a repeated call.
      target = null;
    }

    /**
     * Listeners are removed through the views stored in this unbinder rather than through the
     * fragment, since the fragment's fields are nulled here too.
     */
    protected void unbind(T target) {
      target.frameMy = null;
      target.tvName = null;
      target.tvCompanyName = null;
      rlPhoneNumber.setOnClickListener(null);
      target.rl_phone_number = null;
      target.tv_phone_number = null;
      exitLogin.setOnClickListener(null);
      layoutCommonPassengers.setOnClickListener(null);
      layoutChangeLoginPassword.setOnClickListener(null);
      layoutChangePayPassword.setOnClickListener(null);
      layoutManager.setOnClickListener(null);
      layoutPersonInfo.setOnClickListener(null);
    }
  }
}
