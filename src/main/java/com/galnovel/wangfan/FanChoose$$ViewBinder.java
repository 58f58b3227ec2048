/*
 * Looks up every widget of the FanChoose screen by resource id, casts each one to its widget type
 * and stores it in the matching field of the target. It also sends clicks on the five option rows,
 * the six reason rows and the confirm button to the target's single onClick method. bind first
 * lets the parent binder do its own binding and takes the unbinder that comes back from it. Each
 * clickable view is kept in that unbinder as it is bound. Later, InnerUnbinder.unbind uses those
 * saved views to clear their listeners, then sets every target field bound here back to null. So
 * bind must run to completion before unbind is called.
 */
package com.galnovel.wangfan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

/**
 * The bound T may be FanChoose or any subclass of it, because every field and the onClick it
 * touches are reached through the FanChoose type bound.
 */
public class FanChoose$$ViewBinder<T extends FanChoose> extends BaseBActivity$$ViewBinder<T> {
  /**
   * Returns the same unbinder the parent produced, now filled with this screen's clickable views.
   * The caller must keep it and call unbind to release the references bound here.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The parent binds its own fields first. The cast works only if the parent returns an object
    // built by createUnbinder below, because only this InnerUnbinder type has the view fields
    // assigned later in this method.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    // A reusable holder for each clickable view. The view is needed three times: to cast into the
    // field, to store in the unbinder, and to attach the listener. A single variable avoids
    // looking it up again.
    View view;
    // findRequiredView does not quietly leave the field null when the layout has no view with this
    // id. It fails, and the description string names the field and the onClick method in the
    // error. That makes a missing id in the layout show up at bind time.
    view = finder.findRequiredView(source, R.id.layout_select, "field 'layoutSelect' and method 'onClick'");
    // castView checks that the found view really is a RelativeLayout. If the layout declares a
    // different widget type under this id, it fails here with the field name in the message.
    target.layoutSelect = (RelativeLayout) finder.castView(view, R.id.layout_select, "field 'layoutSelect'");
    // Saved only so that unbind can later clear this view's click listener. Views without
    // listeners are not saved.
    unbinder.layoutSelectView = view;
    // The debouncing listener filters out a rapid second tap, so a double tap does not run the
    // handler twice. It forwards only through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve clickable views forward to the same target.onClick. That method has to tell
        // them apart by the view it receives, for example by v.getId(). A new clickable view needs
        // its own branch there.
        target.onClick(v);
      }
    });
    // Display-only views are found and cast in one expression and are not saved in the unbinder.
    // With no listener to clear, unbind only has to null their fields.
    target.ivSelectPlanbg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_select_planbg, "field 'ivSelectPlanbg'"), R.id.iv_select_planbg, "field 'ivSelectPlanbg'");
    target.layoutSelectPlaneDetail = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_select_plane_detail, "field 'layoutSelectPlaneDetail'"), R.id.layout_select_plane_detail, "field 'layoutSelectPlaneDetail'");
    target.ivSelectPlaneLogo = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_select_plane_logo, "field 'ivSelectPlaneLogo'"), R.id.iv_select_plane_logo, "field 'ivSelectPlaneLogo'");
    target.tvSelectDetails = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_select_details, "field 'tvSelectDetails'"), R.id.tv_select_details, "field 'tvSelectDetails'");
    // The select group binds the same sequence as the other four groups: start date, departure and
    // arrival times, places, class, money, price and the right-hand arrow. It lacks only the
    // recommend image.
    target.tvSelectStartDate = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_select_startDate, "field 'tvSelectStartDate'"), R.id.tv_select_startDate, "field 'tvSelectStartDate'");
    target.tvSelectDepartTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_select_departTime, "field 'tvSelectDepartTime'"), R.id.tv_select_departTime, "field 'tvSelectDepartTime'");
    target.tvSelectArriveTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_select_arriveTime, "field 'tvSelectArriveTime'"), R.id.tv_select_arriveTime, "field 'tvSelectArriveTime'");
    target.tvSelectDepartPlace = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_select_departPlace, "field 'tvSelectDepartPlace'"), R.id.tv_select_departPlace, "field 'tvSelectDepartPlace'");
    target.tvSelectArrivePlace = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_select_arrivePlace, "field 'tvSelectArrivePlace'"), R.id.tv_select_arrivePlace, "field 'tvSelectArrivePlace'");
    target.layoutSelectPrice = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_select_price, "field 'layoutSelectPrice'"), R.id.layout_select_price, "field 'layoutSelectPrice'");
    target.tvSelectClass = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_select_class, "field 'tvSelectClass'"), R.id.tv_select_class, "field 'tvSelectClass'");
    target.tvSelectMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_select_money, "field 'tvSelectMoney'"), R.id.tv_select_money, "field 'tvSelectMoney'");
    target.tvSelectPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_select_price, "field 'tvSelectPrice'"), R.id.tv_select_price, "field 'tvSelectPrice'");
    target.ivSelectRight = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_select_right, "field 'ivSelectRight'"), R.id.iv_select_right, "field 'ivSelectRight'");
    // The second option group starts here. It has the same shape as the select group and is bound
    // in the same way, with its own container registered for clicks.
    view = finder.findRequiredView(source, R.id.layout_now, "field 'layoutNow' and method 'onClick'");
    target.layoutNow = (RelativeLayout) finder.castView(view, R.id.layout_now, "field 'layoutNow'");
    unbinder.layoutNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivNowPlanbg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_now_planbg, "field 'ivNowPlanbg'"), R.id.iv_now_planbg, "field 'ivNowPlanbg'");
    // The now, halfhour, onehour and twohour groups each bind a recommend image. The select group
    // has none, so code that treats all five groups alike must skip this field for the select
    // group.
    target.ivNowRecommend = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_now_recommend, "field 'ivNowRecommend'"), R.id.iv_now_recommend, "field 'ivNowRecommend'");
    target.layoutNowPlaneDetail = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_now_plane_detail, "field 'layoutNowPlaneDetail'"), R.id.layout_now_plane_detail, "field 'layoutNowPlaneDetail'");
    target.ivNowPlaneLogo = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_now_plane_logo, "field 'ivNowPlaneLogo'"), R.id.iv_now_plane_logo, "field 'ivNowPlaneLogo'");
    target.tvNowDetails = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_now_details, "field 'tvNowDetails'"), R.id.tv_now_details, "field 'tvNowDetails'");
    target.tvNowStartDate = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_now_startDate, "field 'tvNowStartDate'"), R.id.tv_now_startDate, "field 'tvNowStartDate'");
    target.tvNowDepartTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_now_departTime, "field 'tvNowDepartTime'"), R.id.tv_now_departTime, "field 'tvNowDepartTime'");
    target.tvNowArriveTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_now_arriveTime, "field 'tvNowArriveTime'"), R.id.tv_now_arriveTime, "field 'tvNowArriveTime'");
    target.tvNowDepartPlace = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_now_departPlace, "field 'tvNowDepartPlace'"), R.id.tv_now_departPlace, "field 'tvNowDepartPlace'");
    target.tvNowArrivePlace = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_now_arrivePlace, "field 'tvNowArrivePlace'"), R.id.tv_now_arrivePlace, "field 'tvNowArrivePlace'");
    target.layoutNowPrice = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_now_price, "field 'layoutNowPrice'"), R.id.layout_now_price, "field 'layoutNowPrice'");
    target.tvNowClass = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_now_class, "field 'tvNowClass'"), R.id.tv_now_class, "field 'tvNowClass'");
    target.tvNowMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_now_money, "field 'tvNowMoney'"), R.id.tv_now_money, "field 'tvNowMoney'");
    target.tvNowPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_now_price, "field 'tvNowPrice'"), R.id.tv_now_price, "field 'tvNowPrice'");
    target.ivNowRight = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_now_right, "field 'ivNowRight'"), R.id.iv_now_right, "field 'ivNowRight'");
    // Third option group. Its container is also saved in the unbinder and routed to onClick, so
    // all five group containers share one click path.
    view = finder.findRequiredView(source, R.id.layout_halfhour, "field 'layoutHalfhour' and method 'onClick'");
    target.layoutHalfhour = (RelativeLayout) finder.castView(view, R.id.layout_halfhour, "field 'layoutHalfhour'");
    unbinder.layoutHalfhourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHalfhourPlanbg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_halfhour_planbg, "field 'ivHalfhourPlanbg'"), R.id.iv_halfhour_planbg, "field 'ivHalfhourPlanbg'");
    target.ivHalfhourRecommend = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_halfhour_recommend, "field 'ivHalfhourRecommend'"), R.id.iv_halfhour_recommend, "field 'ivHalfhourRecommend'");
    target.layoutHalfhourPlaneDetail = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_halfhour_plane_detail, "field 'layoutHalfhourPlaneDetail'"), R.id.layout_halfhour_plane_detail, "field 'layoutHalfhourPlaneDetail'");
    target.ivHalfhourPlaneLogo = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_halfhour_plane_logo, "field 'ivHalfhourPlaneLogo'"), R.id.iv_halfhour_plane_logo, "field 'ivHalfhourPlaneLogo'");
    target.tvHalfhourDetails = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_details, "field 'tvHalfhourDetails'"), R.id.tv_halfhour_details, "field 'tvHalfhourDetails'");
    target.tvHalfhourStartDate = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_startDate, "field 'tvHalfhourStartDate'"), R.id.tv_halfhour_startDate, "field 'tvHalfhourStartDate'");
    target.tvHalfhourDepartTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_departTime, "field 'tvHalfhourDepartTime'"), R.id.tv_halfhour_departTime, "field 'tvHalfhourDepartTime'");
    target.tvHalfhourArriveTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_arriveTime, "field 'tvHalfhourArriveTime'"), R.id.tv_halfhour_arriveTime, "field 'tvHalfhourArriveTime'");
    target.tvHalfhourDepartPlace = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_departPlace, "field 'tvHalfhourDepartPlace'"), R.id.tv_halfhour_departPlace, "field 'tvHalfhourDepartPlace'");
    target.tvHalfhourArrivePlace = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_arrivePlace, "field 'tvHalfhourArrivePlace'"), R.id.tv_halfhour_arrivePlace, "field 'tvHalfhourArrivePlace'");
    target.layoutHalfhourPrice = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_halfhour_price, "field 'layoutHalfhourPrice'"), R.id.layout_halfhour_price, "field 'layoutHalfhourPrice'");
    target.tvHalfhourClass = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_class, "field 'tvHalfhourClass'"), R.id.tv_halfhour_class, "field 'tvHalfhourClass'");
    target.tvHalfhourMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_money, "field 'tvHalfhourMoney'"), R.id.tv_halfhour_money, "field 'tvHalfhourMoney'");
    target.tvHalfhourPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_price, "field 'tvHalfhourPrice'"), R.id.tv_halfhour_price, "field 'tvHalfhourPrice'");
    target.ivHalfhourRight = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_halfhour_right, "field 'ivHalfhourRight'"), R.id.iv_halfhour_right, "field 'ivHalfhourRight'");
    view = finder.findRequiredView(source, R.id.layout_onehour, "field 'layoutOnehour' and method 'onClick'");
    target.layoutOnehour = (RelativeLayout) finder.castView(view, R.id.layout_onehour, "field 'layoutOnehour'");
    unbinder.layoutOnehourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivOnehourPlanbg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_onehour_planbg, "field 'ivOnehourPlanbg'"), R.id.iv_onehour_planbg, "field 'ivOnehourPlanbg'");
    // Recommend image for the onehour group.
    target.ivOnehourRecommend = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_onehour_recommend, "field 'ivOnehourRecommend'"), R.id.iv_onehour_recommend, "field 'ivOnehourRecommend'");
    target.layoutOnehourPlaneDetail = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_onehour_plane_detail, "field 'layoutOnehourPlaneDetail'"), R.id.layout_onehour_plane_detail, "field 'layoutOnehourPlaneDetail'");
    target.ivOnehourPlaneLogo = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_onehour_plane_logo, "field 'ivOnehourPlaneLogo'"), R.id.iv_onehour_plane_logo, "field 'ivOnehourPlaneLogo'");
    target.tvOnehourDetails = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_onehour_details, "field 'tvOnehourDetails'"), R.id.tv_onehour_details, "field 'tvOnehourDetails'");
    target.tvOnehourStartDate = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_onehour_startDate, "field 'tvOnehourStartDate'"), R.id.tv_onehour_startDate, "field 'tvOnehourStartDate'");
    target.tvOnehourDepartTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_onehour_departTime, "field 'tvOnehourDepartTime'"), R.id.tv_onehour_departTime, "field 'tvOnehourDepartTime'");
    target.tvOnehourArriveTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_onehour_arriveTime, "field 'tvOnehourArriveTime'"), R.id.tv_onehour_arriveTime, "field 'tvOnehourArriveTime'");
    target.tvOnehourDepartPlace = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_onehour_departPlace, "field 'tvOnehourDepartPlace'"), R.id.tv_onehour_departPlace, "field 'tvOnehourDepartPlace'");
    target.tvOnehourArrivePlace = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_onehour_arrivePlace, "field 'tvOnehourArrivePlace'"), R.id.tv_onehour_arrivePlace, "field 'tvOnehourArrivePlace'");
    target.layoutOnehourPrice = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_onehour_price, "field 'layoutOnehourPrice'"), R.id.layout_onehour_price, "field 'layoutOnehourPrice'");
    target.tvOnehourClass = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_onehour_class, "field 'tvOnehourClass'"), R.id.tv_onehour_class, "field 'tvOnehourClass'");
    target.tvOnehourMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_onehour_money, "field 'tvOnehourMoney'"), R.id.tv_onehour_money, "field 'tvOnehourMoney'");
    target.tvOnehourPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_onehour_price, "field 'tvOnehourPrice'"), R.id.tv_onehour_price, "field 'tvOnehourPrice'");
    target.ivOnehourRight = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_onehour_right, "field 'ivOnehourRight'"), R.id.iv_onehour_right, "field 'ivOnehourRight'");
    // Fifth and last option group. After this, the bound widgets move from the option rows to the
    // reason section.
    view = finder.findRequiredView(source, R.id.layout_twohour, "field 'layoutTwohour' and method 'onClick'");
    target.layoutTwohour = (RelativeLayout) finder.castView(view, R.id.layout_twohour, "field 'layoutTwohour'");
    unbinder.layoutTwohourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTwohourPlanbg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_twohour_planbg, "field 'ivTwohourPlanbg'"), R.id.iv_twohour_planbg, "field 'ivTwohourPlanbg'");
    // Recommend image for the twohour group.
    target.ivTwohourRecommend = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_twohour_recommend, "field 'ivTwohourRecommend'"), R.id.iv_twohour_recommend, "field 'ivTwohourRecommend'");
    target.layoutTwohourPlaneDetail = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_twohour_plane_detail, "field 'layoutTwohourPlaneDetail'"), R.id.layout_twohour_plane_detail, "field 'layoutTwohourPlaneDetail'");
    target.ivTwohourPlaneLogo = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_twohour_plane_logo, "field 'ivTwohourPlaneLogo'"), R.id.iv_twohour_plane_logo, "field 'ivTwohourPlaneLogo'");
    target.tvTwohourDetails = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_twohour_details, "field 'tvTwohourDetails'"), R.id.tv_twohour_details, "field 'tvTwohourDetails'");
    target.tvTwohourStartDate = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_twohour_startDate, "field 'tvTwohourStartDate'"), R.id.tv_twohour_startDate, "field 'tvTwohourStartDate'");
    target.tvTwohourDepartTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_twohour_departTime, "field 'tvTwohourDepartTime'"), R.id.tv_twohour_departTime, "field 'tvTwohourDepartTime'");
    target.tvTwohourArriveTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_twohour_arriveTime, "field 'tvTwohourArriveTime'"), R.id.tv_twohour_arriveTime, "field 'tvTwohourArriveTime'");
    target.tvTwohourDepartPlace = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_twohour_departPlace, "field 'tvTwohourDepartPlace'"), R.id.tv_twohour_departPlace, "field 'tvTwohourDepartPlace'");
    target.tvTwohourArrivePlace = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_twohour_arrivePlace, "field 'tvTwohourArrivePlace'"), R.id.tv_twohour_arrivePlace, "field 'tvTwohourArrivePlace'");
    target.layoutTwohourPrice = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_twohour_price, "field 'layoutTwohourPrice'"), R.id.layout_twohour_price, "field 'layoutTwohourPrice'");
    target.tvTwohourClass = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_twohour_class, "field 'tvTwohourClass'"), R.id.tv_twohour_class, "field 'tvTwohourClass'");
    target.tvTwohourMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_twohour_money, "field 'tvTwohourMoney'"), R.id.tv_twohour_money, "field 'tvTwohourMoney'");
    target.tvTwohourPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_twohour_price, "field 'tvTwohourPrice'"), R.id.tv_twohour_price, "field 'tvTwohourPrice'");
    // Last field of the option groups. From here on, the fields are for the reason section and the
    // confirm button.
    target.ivTwohourRight = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_twohour_right, "field 'ivTwohourRight'"), R.id.iv_twohour_right, "field 'ivTwohourRight'");
    // The reason container is bound but gets no listener. Only its six child rows react to taps,
    // so the unbinder does not need to save it.
    target.layoutReason = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_reason, "field 'layoutReason'"), R.id.layout_reason, "field 'layoutReason'");
    // The six reason rows are each LinearLayouts with their own listener. A tap on any of them
    // reaches the same onClick as the option groups.
    view = finder.findRequiredView(source, R.id.layout_reason_one, "field 'layoutReasonOne' and method 'onClick'");
    target.layoutReasonOne = (LinearLayout) finder.castView(view, R.id.layout_reason_one, "field 'layoutReasonOne'");
    unbinder.layoutReasonOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Second reason row. It is saved in the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.layout_reason_two, "field 'layoutReasonTwo' and method 'onClick'");
    target.layoutReasonTwo = (LinearLayout) finder.castView(view, R.id.layout_reason_two, "field 'layoutReasonTwo'");
    unbinder.layoutReasonTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Third reason row, bound the same way as the first.
    view = finder.findRequiredView(source, R.id.layout_reason_three, "field 'layoutReasonThree' and method 'onClick'");
    target.layoutReasonThree = (LinearLayout) finder.castView(view, R.id.layout_reason_three, "field 'layoutReasonThree'");
    unbinder.layoutReasonThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fourth reason row.
    view = finder.findRequiredView(source, R.id.layout_reason_four, "field 'layoutReasonFour' and method 'onClick'");
    target.layoutReasonFour = (LinearLayout) finder.castView(view, R.id.layout_reason_four, "field 'layoutReasonFour'");
    unbinder.layoutReasonFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fifth reason row.
    view = finder.findRequiredView(source, R.id.layout_reason_five, "field 'layoutReasonFive' and method 'onClick'");
    target.layoutReasonFive = (LinearLayout) finder.castView(view, R.id.layout_reason_five, "field 'layoutReasonFive'");
    unbinder.layoutReasonFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Sixth and last reason row. The unbinder therefore saves six reason views in addition to the
    // five group views and the button.
    view = finder.findRequiredView(source, R.id.layout_reason_six, "field 'layoutReasonSix' and method 'onClick'");
    target.layoutReasonSix = (LinearLayout) finder.castView(view, R.id.layout_reason_six, "field 'layoutReasonSix'");
    unbinder.layoutReasonSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six images are bound by index to match the six reason rows, one through six. They are
    // not clickable, so any change to what they show has to come from the onClick handling of the
    // rows.
    target.ivSelectOne = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_select_one, "field 'ivSelectOne'"), R.id.iv_select_one, "field 'ivSelectOne'");
    target.ivSelectTwo = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_select_two, "field 'ivSelectTwo'"), R.id.iv_select_two, "field 'ivSelectTwo'");
    target.ivSelectThree = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_select_three, "field 'ivSelectThree'"), R.id.iv_select_three, "field 'ivSelectThree'");
    target.ivSelectFour = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_select_four, "field 'ivSelectFour'"), R.id.iv_select_four, "field 'ivSelectFour'");
    target.ivSelectFive = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_select_five, "field 'ivSelectFive'"), R.id.iv_select_five, "field 'ivSelectFive'");
    target.ivSelectSix = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_select_six, "field 'ivSelectSix'"), R.id.iv_select_six, "field 'ivSelectSix'");
    // The confirm button is the twelfth and final clickable view. castView requires it to be a
    // Button, not just any view.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    unbinder.btnConfirmView = view;
    // The button goes through the same debounced listener, which protects the confirm action
    // against a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This unbinder holds strong references to the clickable views until unbind runs.
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // The unbinder is tied to this target so that unbind can later null the fields of the same
    // object that bind filled in.
    return new InnerUnbinder<T>(target);
  }

  /**
   * Adds one saved view per clickable widget, twelve in all, to the parent's unbinder. Its unbind
   * clears their listeners and nulls every field that bind assigned.
   */
  protected static class InnerUnbinder<T extends FanChoose> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each of these fields is assigned only by bind in the outer class. They stay null until bind
     * has passed the matching line.
     */
    View layoutSelectView;

    View layoutNowView;

    View layoutHalfhourView;

    View layoutOnehourView;

    View layoutTwohourView;

    /**
     * The reason-row views, in order one to six, match layoutReasonOne to layoutReasonSix on the
     * target.
     */
    View layoutReasonOneView;

    View layoutReasonTwoView;

    View layoutReasonThreeView;

    View layoutReasonFourView;

    View layoutReasonFiveView;

    View layoutReasonSixView;

    /**
     * The confirm button, kept apart from the target's btnConfirm field so its listener can still
     * be cleared after that field is nulled.
     */
    View btnConfirmView;

    /**
     * Only passes the target to the parent. The view fields are filled in later, by bind.
     */
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the parent's cleanup first, then for each group clears the listener before nulling the
     * group's fields. Every saved view is dereferenced without a null check, so calling this
     * before bind has finished fails.
     */
    @Override
    protected void unbind(T target) {
      super.unbind(target);
      // Removing the listener drops the anonymous listener, which holds the target. After this,
      // the view no longer keeps the screen object reachable through its click handler.
      this.layoutSelectView.setOnClickListener(null);
      // Nulling the field releases the target's hold on the view. Any code that uses the field
      // after unbind gets a null instead of a detached widget.
      target.layoutSelect = null;
      target.ivSelectPlanbg = null;
      target.layoutSelectPlaneDetail = null;
      target.ivSelectPlaneLogo = null;
      target.tvSelectDetails = null;
      target.tvSelectStartDate = null;
      target.tvSelectDepartTime = null;
      target.tvSelectArriveTime = null;
      target.tvSelectDepartPlace = null;
      target.tvSelectArrivePlace = null;
      target.layoutSelectPrice = null;
      target.tvSelectClass = null;
      target.tvSelectMoney = null;
      target.tvSelectPrice = null;
      target.ivSelectRight = null;
      // The same clear-then-null order is repeated for the now group.
      this.layoutNowView.setOnClickListener(null);
      target.layoutNow = null;
      target.ivNowPlanbg = null;
      target.ivNowRecommend = null;
      target.layoutNowPlaneDetail = null;
      target.ivNowPlaneLogo = null;
      target.tvNowDetails = null;
      target.tvNowStartDate = null;
      target.tvNowDepartTime = null;
      target.tvNowArriveTime = null;
      target.tvNowDepartPlace = null;
      target.tvNowArrivePlace = null;
      target.layoutNowPrice = null;
      target.tvNowClass = null;
      target.tvNowMoney = null;
      target.tvNowPrice = null;
      target.ivNowRight = null;
      // Halfhour group cleanup.
      this.layoutHalfhourView.setOnClickListener(null);
      target.layoutHalfhour = null;
      target.ivHalfhourPlanbg = null;
      target.ivHalfhourRecommend = null;
      target.layoutHalfhourPlaneDetail = null;
      target.ivHalfhourPlaneLogo = null;
      target.tvHalfhourDetails = null;
      target.tvHalfhourStartDate = null;
      target.tvHalfhourDepartTime = null;
      target.tvHalfhourArriveTime = null;
      target.tvHalfhourDepartPlace = null;
      target.tvHalfhourArrivePlace = null;
      target.layoutHalfhourPrice = null;
      target.tvHalfhourClass = null;
      target.tvHalfhourMoney = null;
      target.tvHalfhourPrice = null;
      target.ivHalfhourRight = null;
      // Onehour group cleanup.
      this.layoutOnehourView.setOnClickListener(null);
      target.layoutOnehour = null;
      target.ivOnehourPlanbg = null;
      target.ivOnehourRecommend = null;
      target.layoutOnehourPlaneDetail = null;
      target.ivOnehourPlaneLogo = null;
      target.tvOnehourDetails = null;
      target.tvOnehourStartDate = null;
      target.tvOnehourDepartTime = null;
      target.tvOnehourArriveTime = null;
      target.tvOnehourDepartPlace = null;
      target.tvOnehourArrivePlace = null;
      target.layoutOnehourPrice = null;
      target.tvOnehourClass = null;
      target.tvOnehourMoney = null;
      target.tvOnehourPrice = null;
      target.ivOnehourRight = null;
      // Twohour group cleanup, the last of the five option groups.
      this.layoutTwohourView.setOnClickListener(null);
      target.layoutTwohour = null;
      target.ivTwohourPlanbg = null;
      target.ivTwohourRecommend = null;
      target.layoutTwohourPlaneDetail = null;
      target.ivTwohourPlaneLogo = null;
      target.tvTwohourDetails = null;
      target.tvTwohourStartDate = null;
      target.tvTwohourDepartTime = null;
      target.tvTwohourArriveTime = null;
      target.tvTwohourDepartPlace = null;
      target.tvTwohourArrivePlace = null;
      target.layoutTwohourPrice = null;
      target.tvTwohourClass = null;
      target.tvTwohourMoney = null;
      target.tvTwohourPrice = null;
      target.ivTwohourRight = null;
      // Nulled with no listener call, because bind never attached a listener to the reason
      // container.
      target.layoutReason = null;
      // Each reason row has its listener cleared just before its field is nulled, in the same
      // order as bind registered them.
      this.layoutReasonOneView.setOnClickListener(null);
      target.layoutReasonOne = null;
      this.layoutReasonTwoView.setOnClickListener(null);
      target.layoutReasonTwo = null;
      this.layoutReasonThreeView.setOnClickListener(null);
      target.layoutReasonThree = null;
      this.layoutReasonFourView.setOnClickListener(null);
      target.layoutReasonFour = null;
      this.layoutReasonFiveView.setOnClickListener(null);
      target.layoutReasonFive = null;
      this.layoutReasonSixView.setOnClickListener(null);
      target.layoutReasonSix = null;
      // The six selection images had no listeners, so they only need their fields nulled.
      target.ivSelectOne = null;
      target.ivSelectTwo = null;
      target.ivSelectThree = null;
      target.ivSelectFour = null;
      target.ivSelectFive = null;
      target.ivSelectSix = null;
      // The confirm button is cleared last, mirroring its place as the last view bound in bind.
      this.btnConfirmView.setOnClickListener(null);
      target.btnConfirm = null;
    }
  }
}
