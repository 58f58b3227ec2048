/*
 * Wires a HomePageFragment to its layout: bind looks up each required view in the source, casts it
 * into the matching fragment field, and for clickable views installs a debouncing listener that
 * forwards to the fragment's single onClick. Each clickable view is also kept in an InnerUnbinder,
 * which bind returns; calling its unbind later nulls the fields and removes those listeners. bind
 * must run once per inflated layout before the fields are used, and unbind may run only once per
 * binding.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cydevex.view.NoScrollListview;
import com.cydevex.view.VerticalScrollLayout;
import com.galnovel.compass.R;

/**
 * Typed to T so subclasses of HomePageFragment can reuse these bindings; the binder holds no state
 * of its own, and each call to bind works only on its arguments.
 */
public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ViewBinder<T> {
  /**
   * Lookups run in declaration order, and the first missing view makes findRequiredView throw, so
   * the fields before it stay set and no unbinder is returned. The description strings feed only
   * those error messages.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Views without a click handler are found and cast in one expression and never stored on the
    // unbinder; castView throws if the view is not of the field's declared type.
    target.frameHomepage = finder.castView(finder.findRequiredView(source, R.id.frame_homepage, "field 'frameHomepage'"), R.id.frame_homepage, "field 'frameHomepage'");
    target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.layoutScroll = finder.castView(finder.findRequiredView(source, R.id.layout_scroll, "field 'layoutScroll'"), R.id.layout_scroll, "field 'layoutScroll'");
    target.lvAdviser = finder.castView(finder.findRequiredView(source, R.id.lv_adviser, "field 'lvAdviser'"), R.id.lv_adviser, "field 'lvAdviser'");
    // One local is reused for every clickable view, because each one has to reach the field cast,
    // the unbinder and setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_fly_tip, "field 'ivFlyTip' and method 'onClick'");
    target.ivFlyTip = finder.castView(view, R.id.iv_fly_tip, "field 'ivFlyTip'");
    // Kept on the unbinder rather than read back from the target, so unbind clears the listener on
    // the exact view bound here even if the fragment has since reassigned its field.
    unbinder.ivFlyTipView = view;
    // ButterKnife's debouncing listener drops a click that arrives while another bound click is
    // still being handled; doClick forwards each accepted click to the fragment, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_call = finder.castView(finder.findRequiredView(source, R.id.iv_call, "field 'iv_call'"), R.id.iv_call, "field 'iv_call'");
    target.tv_zsgw = finder.castView(finder.findRequiredView(source, R.id.tv_zsgw, "field 'tv_zsgw'"), R.id.tv_zsgw, "field 'tv_zsgw'");
    target.swipe_ly = finder.castView(finder.findRequiredView(source, R.id.swipe_ly, "field 'swipe_ly'"), R.id.swipe_ly, "field 'swipe_ly'");
    target.tv_no_message = finder.castView(finder.findRequiredView(source, R.id.tv_no_message, "field 'tv_no_message'"), R.id.tv_no_message, "field 'tv_no_message'");
    view = finder.findRequiredView(source, R.id.layout_plane_china, "field 'layoutPlaneChina' and method 'onClick'");
    target.layoutPlaneChina = finder.castView(view, R.id.layout_plane_china, "field 'layoutPlaneChina'");
    unbinder.layoutPlaneChinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_hotel, "field 'layoutHotel' and method 'onClick'");
    target.layoutHotel = finder.castView(view, R.id.layout_hotel, "field 'layoutHotel'");
    unbinder.layoutHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_train, "field 'layoutTrain' and method 'onClick'");
    target.layoutTrain = finder.castView(view, R.id.layout_train, "field 'layoutTrain'");
    unbinder.layoutTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_plane_international, "field 'layoutPlaneInternational' and method 'onClick'");
    target.layoutPlaneInternational = finder.castView(view, R.id.layout_plane_international, "field 'layoutPlaneInternational'");
    unbinder.layoutPlaneInternationalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_car, "field 'layoutCar' and method 'onClick'");
    target.layoutCar = finder.castView(view, R.id.layout_car, "field 'layoutCar'");
    unbinder.layoutCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_order_examine, "field 'layoutOrderExamine' and method 'onClick'");
    target.layoutOrderExamine = finder.castView(view, R.id.layout_order_examine, "field 'layoutOrderExamine'");
    unbinder.layoutOrderExamineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_travel_apply, "field 'lvTravelApply' and method 'onClick'");
    target.lvTravelApply = finder.castView(view, R.id.lv_travel_apply, "field 'lvTravelApply'");
    unbinder.lvTravelApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_travel_manager, "field 'llTravelManager' and method 'onClick'");
    target.llTravelManager = finder.castView(view, R.id.ll_travel_manager, "field 'llTravelManager'");
    unbinder.llTravelManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    unbinder.tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvMyLatelyTravel = finder.castView(finder.findRequiredView(source, R.id.lv_my_lately_travel, "field 'lvMyLatelyTravel'"), R.id.lv_my_lately_travel, "field 'lvMyLatelyTravel'");
    target.layoutExclusiveConsultant = finder.castView(finder.findRequiredView(source, R.id.layout_exclusive_consultant, "field 'layoutExclusiveConsultant'"), R.id.layout_exclusive_consultant, "field 'layoutExclusiveConsultant'");
    view = finder.findRequiredView(source, R.id.layout_take_taxi, "field 'layoutTakeTaxi' and method 'onClick'");
    target.layoutTakeTaxi = finder.castView(view, R.id.layout_take_taxi, "field 'layoutTakeTaxi'");
    unbinder.layoutTakeTaxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_bus has a click handler but no field, so its view exists only on the unbinder; the
    // fragment sees it just as the argument to onClick.
    view = finder.findRequiredView(source, R.id.layout_bus, "method 'onClick'");
    unbinder.layoutBusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this object to undo the binding later.
    return unbinder;
  }

  /**
   * Overridable hook so a binder for a subclass can supply its own unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each view that received a click listener; views bound without a listener
   * need no entry, because unbinding them is only a field reset.
   */
  protected static class InnerUnbinder<T extends HomePageFragment> implements Unbinder {
    View ivFlyTipView;

    View layoutPlaneChinaView;

    View layoutHotelView;

    View layoutTrainView;

    View layoutPlaneInternationalView;

    View layoutCarView;

    View layoutOrderExamineView;

    View lvTravelApplyView;

    View llTravelManagerView;

    View tvMoreView;

    View layoutTakeTaxiView;

    View layoutBusView;

    /**
     * Nulled by unbind, which both releases the fragment and marks this binding as used up.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of clearing a fragment that may already
      // have been bound again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets every bound field and detaches every listener set in bind, so the views no longer
     * hold the anonymous listeners that point back at the fragment.
     */
    protected void unbind(T target) {
      target.frameHomepage = null;
      target.banner = null;
      target.layoutScroll = null;
      target.lvAdviser = null;
      ivFlyTipView.setOnClickListener(null);
      target.ivFlyTip = null;
      target.iv_call = null;
      target.tv_zsgw = null;
      target.swipe_ly = null;
      target.tv_no_message = null;
      layoutPlaneChinaView.setOnClickListener(null);
      target.layoutPlaneChina = null;
      layoutHotelView.setOnClickListener(null);
      target.layoutHotel = null;
      layoutTrainView.setOnClickListener(null);
      target.layoutTrain = null;
      layoutPlaneInternationalView.setOnClickListener(null);
      target.layoutPlaneInternational = null;
      layoutCarView.setOnClickListener(null);
      target.layoutCar = null;
      layoutOrderExamineView.setOnClickListener(null);
      target.layoutOrderExamine = null;
      lvTravelApplyView.setOnClickListener(null);
      target.lvTravelApply = null;
      llTravelManagerView.setOnClickListener(null);
      target.llTravelManager = null;
      tvMoreView.setOnClickListener(null);
      target.tvMore = null;
      target.lvMyLatelyTravel = null;
      target.layoutExclusiveConsultant = null;
      layoutTakeTaxiView.setOnClickListener(null);
      target.layoutTakeTaxi = null;
      // layout_bus has no fragment field, so clearing its listener is the only step for it.
      layoutBusView.setOnClickListener(null);
    }
  }
}
