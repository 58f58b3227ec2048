/*
 * Binds the train order detail screen's views to the fields of a TrainOrderDetails activity, on
 * top of the fields its parent binder handles. bind lets the parent bind its fields first, then
 * finds each required view by resource id, casts it where the field type needs it, and assigns it
 * to the target. The nested unbinder undoes this in the same order: parent fields first, then this
 * class's fields are set to null.
 */
package com.galnovel.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class TrainOrderDetails$$ViewBinder<T extends TrainOrderDetails> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The parent binds its own fields first, and this cast works only if the parent's bind returns
    // the unbinder made by createUnbinder below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
          // findRequiredView fails with the quoted field description when the id is missing from
          // the layout, so every view listed here must exist in the activity's layout.
          target.tvRight = finder.castView(finder.findRequiredView(source,R.id.tv_right,"field 'tvRight'"),R.id.tv_right,"field 'tvRight'");
         target.layoutTrainAuditsDetails = finder.castView(finder.findRequiredView(source,R.id.layout_train_audits_details,"field 'layoutTrainAuditsDetails'"),R.id.layout_train_audits_details,"field 'layoutTrainAuditsDetails'");
         target.tv_travel_no = finder.castView(finder.findRequiredView(source,R.id.tv_travel_no,"field 'tv_travel_no'"),R.id.tv_travel_no,"field 'tv_travel_no'");
         // The view_ fields are declared as plain View, so they need no castView step.
         target.view_travel_no = finder.findRequiredView(source,R.id.view_travel_no,"field 'view_travel_no'");
         target.tv_authenticator = finder.castView(finder.findRequiredView(source,R.id.tv_authenticator,"field 'tv_authenticator'"),R.id.tv_authenticator,"field 'tv_authenticator'");
         target.view_authenticator = finder.findRequiredView(source,R.id.view_authenticator,"field 'view_authenticator'");
         target.tv_download_voucher = finder.castView(finder.findRequiredView(source,R.id.tv_download_voucher,"field 'tv_download_voucher'"),R.id.tv_download_voucher,"field 'tv_download_voucher'");
         target.ll_travel_no = finder.castView(finder.findRequiredView(source,R.id.ll_travel_no,"field 'll_travel_no'"),R.id.ll_travel_no,"field 'll_travel_no'");
         target.ll_authenticator = finder.castView(finder.findRequiredView(source,R.id.ll_authenticator,"field 'll_authenticator'"),R.id.ll_authenticator,"field 'll_authenticator'");
         target.tv_reason = finder.castView(finder.findRequiredView(source,R.id.tv_reason,"field 'tv_reason'"),R.id.tv_reason,"field 'tv_reason'");
          return unbinder;
         }

  /**
   * Overriding this is what makes the parent hand back the subclass unbinder, so the fields below
   * are also cleared on unbind.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TrainOrderDetails> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's fields are cleared first, then this class's, so the activity keeps no view
     * references after unbinding.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvRight = null;
      target.layoutTrainAuditsDetails = null;
      target.tv_travel_no = null;
      target.view_travel_no = null;
      target.tv_authenticator = null;
      target.view_authenticator = null;
      target.tv_download_voucher = null;
      target.ll_travel_no = null;
      target.ll_authenticator = null;
      target.tv_reason = null;
        }
      }
    }
