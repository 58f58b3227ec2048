/*
 * Attaches the trip application screen's views and click handling, and detaches them again. bind
 * lets the parent binder attach the shared views, then stores each view found by id in the target.
 * Six of the views also get a click listener that passes the clicked view to the target's onClick,
 * so that one method handles every click here and must tell them apart by the view it receives.
 * The views that carry listeners are kept in the InnerUnbinder, so unbind can remove those
 * listeners as well as clear the fields.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

public class BussinessTripApplyActivity$$ViewBinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripApplyActivity> extends BaseBActivity$$ViewBinder<T> {
  /**
   * target is final because each anonymous click listener below captures it.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // Reused for each view that needs both a field and a listener, so the same instance can be
    // cast, stored in the unbinder and given its listener.
    View view;
    target.lvTripInfo = (NoScrollListview) finder.castView((View) finder.findRequiredView(source, R.id.lv_trip_info, "field 'lvTripInfo'"), R.id.lv_trip_info, "field 'lvTripInfo'");
    target.lvSelectedPerson = (NoScrollListview) finder.castView((View) finder.findRequiredView(source, R.id.lv_selected_person, "field 'lvSelectedPerson'"), R.id.lv_selected_person, "field 'lvSelectedPerson'");
    // findRequiredView fails when the id is absent; the description names both the field and the
    // onClick method, so the error shows which binding needs this view.
    view = (View) finder.findRequiredView(source, R.id.tv_add_bussinesstrip_person, "field 'tvAddBussinesstripPerson' and method 'onClick'");
    target.tvAddBussinesstripPerson = (TextView) finder.castView(view, R.id.tv_add_bussinesstrip_person, "field 'tvAddBussinesstripPerson'");
    // Stored in the unbinder as well as the target, so unbind can remove the listener from this
    // exact view.
    unbinder.addBussinesstripPersonView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCostCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cost_center, "field 'tvCostCenter'"), R.id.tv_cost_center, "field 'tvCostCenter'");
    target.rvAuditor = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_auditor, "field 'rvAuditor'"), R.id.rv_auditor, "field 'rvAuditor'");
    target.rvProcessingPerson = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_processing_person, "field 'rvProcessingPerson'"), R.id.rv_processing_person, "field 'rvProcessingPerson'");
    target.tvAuditorStyle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_auditor_style, "field 'tvAuditorStyle'"), R.id.tv_auditor_style, "field 'tvAuditorStyle'");
    view = (View) finder.findRequiredView(source, R.id.iv_add_processing_person, "field 'ivAddProcessingPerson' and method 'onClick'");
    target.ivAddProcessingPerson = (ImageView) finder.castView(view, R.id.iv_add_processing_person, "field 'ivAddProcessingPerson'");
    unbinder.addProcessingPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_add_auditor, "field 'ivAddAuditor' and method 'onClick'");
    target.ivAddAuditor = (ImageView) finder.castView(view, R.id.iv_add_auditor, "field 'ivAddAuditor'");
    unbinder.addAuditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // layoutProcessingPerson is bound as a field only and gets no listener, unlike the cost-center
    // layout below.
    target.layoutProcessingPerson = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_processing_person, "field 'layoutProcessingPerson'"), R.id.layout_processing_person, "field 'layoutProcessingPerson'");
    target.etTravelReason = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_travel_reason, "field 'etTravelReason'"), R.id.et_travel_reason, "field 'etTravelReason'");
    target.etTravelRemark = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_travel_remark, "field 'etTravelRemark'"), R.id.et_travel_remark, "field 'etTravelRemark'");
    view = (View) finder.findRequiredView(source, R.id.layout_show_cost_center, "field 'layout_show_cost_center' and method 'onClick'");
    target.layout_show_cost_center = (LinearLayout) finder.castView(view, R.id.layout_show_cost_center, "field 'layout_show_cost_center'");
    unbinder.showCostCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Only a listener is attached here: the add-trip layout and the submit button below have no
    // field on the target, so they are reached only through onClick.
    view = (View) finder.findRequiredView(source, R.id.layout_add_new_trip_info, "method 'onClick'");
    unbinder.addNewTripInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the six clickable views from bind so their listeners can be cleared; these references
   * are set only by bind, so unbind assumes bind has run.
   */
  protected static class InnerUnbinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripApplyActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View addBussinesstripPersonView;

    View addProcessingPersonView;

    View addAuditorView;

    View addNewTripInfoView;

    View showCostCenterView;

    View submitView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's unbind runs first, then each field is cleared and each stored view loses its
     * listener, so the views stop calling into the activity.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.lvTripInfo = null;
      target.lvSelectedPerson = null;
      addBussinesstripPersonView.setOnClickListener(null);
      target.tvAddBussinesstripPerson = null;
      target.tvCostCenter = null;
      target.rvAuditor = null;
      target.rvProcessingPerson = null;
      target.tvAuditorStyle = null;
      addProcessingPersonView.setOnClickListener(null);
      target.ivAddProcessingPerson = null;
      addAuditorView.setOnClickListener(null);
      target.ivAddAuditor = null;
      target.layoutProcessingPerson = null;
      target.etTravelReason = null;
      target.etTravelRemark = null;
      showCostCenterView.setOnClickListener(null);
      target.layout_show_cost_center = null;
      addNewTripInfoView.setOnClickListener(null);
      submitView.setOnClickListener(null);
    }
  }
}
