/*
 * Binds the cancel-reason screen on top of the parent binder. It looks up the reason list and
 * stores it on the activity, then looks up the confirm view, keeps it in the unbinder and forwards
 * its clicks to the activity's onClick through butterknife's debouncing listener, which drops
 * rapid repeat clicks. Unbinding runs the parent's step first, then clears the list field and
 * detaches the click listener.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class HotelCancelActivity$$ViewBinder<T extends HotelCancelActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below returns this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    target.lvCancelReason = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_cancel_reason, "field 'lvCancelReason'"), R.id.lv_cancel_reason, "field 'lvCancelReason'");
    unbinder.tvConfirm = (View) finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    unbinder.tvConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  @Override protected HotelCancelActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new HotelCancelActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HotelCancelActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so that unbind can detach the listener it was given in bind.
     */
    View tvConfirm;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.lvCancelReason = null;

      this.tvConfirm.setOnClickListener(null);
    }
  }
}
