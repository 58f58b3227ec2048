/*
 * Binds the views of the QuChoose screen to its fields and sends taps on twelve of them to its
 * single onClick method. It can later undo that binding. bind first lets the base activity binder
 * attach its own views. It then finds each view by resource id, casts it to the field's type and
 * stores it on the target. For each clickable view it also keeps the View in the inner unbinder
 * and installs a debounced listener. The InnerUnbinder returned by bind holds those kept views, so
 * its unbind can detach every listener and null every field that bind set.
 */
package com.galnovel.wangfan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

/**
 * The generic bound lets the same binder serve QuChoose and any subclass of it. Because it extends
 * the base activity binder, the base class's fields are bound by the superclass and are not
 * repeated here.
 */
public class QuChoose$$ViewBinder<T extends com.galnovel.wangfan.QuChoose> extends BaseBActivity$$ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any listed id makes bind
   * throw rather than leave a null field. The description string passed with each id names the
   * field, or field and method, in that exception's message. source is whatever the Finder
   * searches and is passed through unchanged.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The superclass runs first, so base-class views are bound before this class's. The cast
    // succeeds only if the superclass returns the unbinder made by createUnbinder below; otherwise
    // a ClassCastException stops the bind before any field here is set.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // Scratch variable reused for each view that needs both a field and a click listener. Such a
    // view is used three times (cast, kept, listener), so it is looked up once and held here.
    View view;
    // layout_select is both a field and a click target, so it follows the two-step pattern: find
    // it once, then cast it, keep it and attach the listener to that same View.
    view = finder.findRequiredView(source, R.id.layout_select, "field 'layoutSelect' and method 'onClick'");
    // castView checks the found view against the field's declared type. A view of another class
    // throws here, with the description naming the field.
    target.layoutSelect = finder.castView(view, R.id.layout_select, "field 'layoutSelect'");
    // Kept so that unbind can clear this listener even after target.layoutSelect has been set to
    // null.
    unbinder.layoutSelectView = view;
    // The anonymous listener captures target, so the view refers to the activity until unbind
    // removes the listener. ButterKnife's DebouncingOnClickListener drops a click that arrives
    // before the re-enable step, posted after the previous click, has run. Its flag is shared, so
    // a quick tap on a second bound view can be dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every clickable view in this binder calls the same onClick, so the activity tells them
        // apart by p0. For example, a tap on this container arrives with p0.getId() equal to
        // R.id.layout_select.
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one expression. Nothing is kept in the
    // unbinder for them, because unbind only has to null their fields.
    target.ivSelectPlanbg = finder.castView(finder.findRequiredView(source, R.id.iv_select_planbg, "field 'ivSelectPlanbg'"), R.id.iv_select_planbg, "field 'ivSelectPlanbg'");
    target.layoutSelectPlaneDetail = finder.castView(finder.findRequiredView(source, R.id.layout_select_plane_detail, "field 'layoutSelectPlaneDetail'"), R.id.layout_select_plane_detail, "field 'layoutSelectPlaneDetail'");
    target.ivSelectPlaneLogo = finder.castView(finder.findRequiredView(source, R.id.iv_select_plane_logo, "field 'ivSelectPlaneLogo'"), R.id.iv_select_plane_logo, "field 'ivSelectPlaneLogo'");
    target.tvSelectDetails = finder.castView(finder.findRequiredView(source, R.id.tv_select_details, "field 'tvSelectDetails'"), R.id.tv_select_details, "field 'tvSelectDetails'");
    target.tvSelectStartDate = finder.castView(finder.findRequiredView(source, R.id.tv_select_startDate, "field 'tvSelectStartDate'"), R.id.tv_select_startDate, "field 'tvSelectStartDate'");
    target.tvSelectDepartTime = finder.castView(finder.findRequiredView(source, R.id.tv_select_departTime, "field 'tvSelectDepartTime'"), R.id.tv_select_departTime, "field 'tvSelectDepartTime'");
    target.tvSelectArriveTime = finder.castView(finder.findRequiredView(source, R.id.tv_select_arriveTime, "field 'tvSelectArriveTime'"), R.id.tv_select_arriveTime, "field 'tvSelectArriveTime'");
    target.tvSelectDepartPlace = finder.castView(finder.findRequiredView(source, R.id.tv_select_departPlace, "field 'tvSelectDepartPlace'"), R.id.tv_select_departPlace, "field 'tvSelectDepartPlace'");
    target.tvSelectArrivePlace = finder.castView(finder.findRequiredView(source, R.id.tv_select_arrivePlace, "field 'tvSelectArrivePlace'"), R.id.tv_select_arrivePlace, "field 'tvSelectArrivePlace'");
    target.layoutSelectPrice = finder.castView(finder.findRequiredView(source, R.id.layout_select_price, "field 'layoutSelectPrice'"), R.id.layout_select_price, "field 'layoutSelectPrice'");
    target.tvSelectClass = finder.castView(finder.findRequiredView(source, R.id.tv_select_class, "field 'tvSelectClass'"), R.id.tv_select_class, "field 'tvSelectClass'");
    target.tvSelectMoney = finder.castView(finder.findRequiredView(source, R.id.tv_select_money, "field 'tvSelectMoney'"), R.id.tv_select_money, "field 'tvSelectMoney'");
    target.tvSelectPrice = finder.castView(finder.findRequiredView(source, R.id.tv_select_price, "field 'tvSelectPrice'"), R.id.tv_select_price, "field 'tvSelectPrice'");
    target.ivSelectRight = finder.castView(finder.findRequiredView(source, R.id.iv_select_right, "field 'ivSelectRight'"), R.id.iv_select_right, "field 'ivSelectRight'");
    // The second group has the same shape as the first plus a recommend image. The select group
    // has fourteen plain fields after its container; this group and the three that follow have
    // fifteen each.
    view = finder.findRequiredView(source, R.id.layout_now, "field 'layoutNow' and method 'onClick'");
    // The cast result goes to the field and the uncast View goes to the unbinder; both refer to
    // the same object.
    target.layoutNow = finder.castView(view, R.id.layout_now, "field 'layoutNow'");
    unbinder.layoutNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivNowPlanbg = finder.castView(finder.findRequiredView(source, R.id.iv_now_planbg, "field 'ivNowPlanbg'"), R.id.iv_now_planbg, "field 'ivNowPlanbg'");
    // Only the now, halfhour, onehour and twohour groups bind a recommend image. A field added to
    // the select group without a matching id in the layout would make bind throw.
    target.ivNowRecommend = finder.castView(finder.findRequiredView(source, R.id.iv_now_recommend, "field 'ivNowRecommend'"), R.id.iv_now_recommend, "field 'ivNowRecommend'");
    target.layoutNowPlaneDetail = finder.castView(finder.findRequiredView(source, R.id.layout_now_plane_detail, "field 'layoutNowPlaneDetail'"), R.id.layout_now_plane_detail, "field 'layoutNowPlaneDetail'");
    target.ivNowPlaneLogo = finder.castView(finder.findRequiredView(source, R.id.iv_now_plane_logo, "field 'ivNowPlaneLogo'"), R.id.iv_now_plane_logo, "field 'ivNowPlaneLogo'");
    target.tvNowDetails = finder.castView(finder.findRequiredView(source, R.id.tv_now_details, "field 'tvNowDetails'"), R.id.tv_now_details, "field 'tvNowDetails'");
    target.tvNowStartDate = finder.castView(finder.findRequiredView(source, R.id.tv_now_startDate, "field 'tvNowStartDate'"), R.id.tv_now_startDate, "field 'tvNowStartDate'");
    target.tvNowDepartTime = finder.castView(finder.findRequiredView(source, R.id.tv_now_departTime, "field 'tvNowDepartTime'"), R.id.tv_now_departTime, "field 'tvNowDepartTime'");
    target.tvNowArriveTime = finder.castView(finder.findRequiredView(source, R.id.tv_now_arriveTime, "field 'tvNowArriveTime'"), R.id.tv_now_arriveTime, "field 'tvNowArriveTime'");
    target.tvNowDepartPlace = finder.castView(finder.findRequiredView(source, R.id.tv_now_departPlace, "field 'tvNowDepartPlace'"), R.id.tv_now_departPlace, "field 'tvNowDepartPlace'");
    target.tvNowArrivePlace = finder.castView(finder.findRequiredView(source, R.id.tv_now_arrivePlace, "field 'tvNowArrivePlace'"), R.id.tv_now_arrivePlace, "field 'tvNowArrivePlace'");
    target.layoutNowPrice = finder.castView(finder.findRequiredView(source, R.id.layout_now_price, "field 'layoutNowPrice'"), R.id.layout_now_price, "field 'layoutNowPrice'");
    target.tvNowClass = finder.castView(finder.findRequiredView(source, R.id.tv_now_class, "field 'tvNowClass'"), R.id.tv_now_class, "field 'tvNowClass'");
    target.tvNowMoney = finder.castView(finder.findRequiredView(source, R.id.tv_now_money, "field 'tvNowMoney'"), R.id.tv_now_money, "field 'tvNowMoney'");
    target.tvNowPrice = finder.castView(finder.findRequiredView(source, R.id.tv_now_price, "field 'tvNowPrice'"), R.id.tv_now_price, "field 'tvNowPrice'");
    target.ivNowRight = finder.castView(finder.findRequiredView(source, R.id.iv_now_right, "field 'ivNowRight'"), R.id.iv_now_right, "field 'ivNowRight'");
    // The third group copies the now group: one clickable container, then fifteen plain fields
    // whose ids all carry the halfhour prefix.
    view = finder.findRequiredView(source, R.id.layout_halfhour, "field 'layoutHalfhour' and method 'onClick'");
    target.layoutHalfhour = finder.castView(view, R.id.layout_halfhour, "field 'layoutHalfhour'");
    unbinder.layoutHalfhourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each group's id prefix keeps its views apart. Reusing another group's id here would point
    // two fields at one view and leave this group's own view unbound.
    target.ivHalfhourPlanbg = finder.castView(finder.findRequiredView(source, R.id.iv_halfhour_planbg, "field 'ivHalfhourPlanbg'"), R.id.iv_halfhour_planbg, "field 'ivHalfhourPlanbg'");
    target.ivHalfhourRecommend = finder.castView(finder.findRequiredView(source, R.id.iv_halfhour_recommend, "field 'ivHalfhourRecommend'"), R.id.iv_halfhour_recommend, "field 'ivHalfhourRecommend'");
    target.layoutHalfhourPlaneDetail = finder.castView(finder.findRequiredView(source, R.id.layout_halfhour_plane_detail, "field 'layoutHalfhourPlaneDetail'"), R.id.layout_halfhour_plane_detail, "field 'layoutHalfhourPlaneDetail'");
    target.ivHalfhourPlaneLogo = finder.castView(finder.findRequiredView(source, R.id.iv_halfhour_plane_logo, "field 'ivHalfhourPlaneLogo'"), R.id.iv_halfhour_plane_logo, "field 'ivHalfhourPlaneLogo'");
    target.tvHalfhourDetails = finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_details, "field 'tvHalfhourDetails'"), R.id.tv_halfhour_details, "field 'tvHalfhourDetails'");
    target.tvHalfhourStartDate = finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_startDate, "field 'tvHalfhourStartDate'"), R.id.tv_halfhour_startDate, "field 'tvHalfhourStartDate'");
    target.tvHalfhourDepartTime = finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_departTime, "field 'tvHalfhourDepartTime'"), R.id.tv_halfhour_departTime, "field 'tvHalfhourDepartTime'");
    target.tvHalfhourArriveTime = finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_arriveTime, "field 'tvHalfhourArriveTime'"), R.id.tv_halfhour_arriveTime, "field 'tvHalfhourArriveTime'");
    target.tvHalfhourDepartPlace = finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_departPlace, "field 'tvHalfhourDepartPlace'"), R.id.tv_halfhour_departPlace, "field 'tvHalfhourDepartPlace'");
    target.tvHalfhourArrivePlace = finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_arrivePlace, "field 'tvHalfhourArrivePlace'"), R.id.tv_halfhour_arrivePlace, "field 'tvHalfhourArrivePlace'");
    target.layoutHalfhourPrice = finder.castView(finder.findRequiredView(source, R.id.layout_halfhour_price, "field 'layoutHalfhourPrice'"), R.id.layout_halfhour_price, "field 'layoutHalfhourPrice'");
    target.tvHalfhourClass = finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_class, "field 'tvHalfhourClass'"), R.id.tv_halfhour_class, "field 'tvHalfhourClass'");
    target.tvHalfhourMoney = finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_money, "field 'tvHalfhourMoney'"), R.id.tv_halfhour_money, "field 'tvHalfhourMoney'");
    target.tvHalfhourPrice = finder.castView(finder.findRequiredView(source, R.id.tv_halfhour_price, "field 'tvHalfhourPrice'"), R.id.tv_halfhour_price, "field 'tvHalfhourPrice'");
    target.ivHalfhourRight = finder.castView(finder.findRequiredView(source, R.id.iv_halfhour_right, "field 'ivHalfhourRight'"), R.id.iv_halfhour_right, "field 'ivHalfhourRight'");
    // The fourth group follows the same find, cast, keep and listen sequence for its container
    // before binding its plain fields.
    view = finder.findRequiredView(source, R.id.layout_onehour, "field 'layoutOnehour' and method 'onClick'");
    target.layoutOnehour = finder.castView(view, R.id.layout_onehour, "field 'layoutOnehour'");
    unbinder.layoutOnehourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivOnehourPlanbg = finder.castView(finder.findRequiredView(source, R.id.iv_onehour_planbg, "field 'ivOnehourPlanbg'"), R.id.iv_onehour_planbg, "field 'ivOnehourPlanbg'");
    target.ivOnehourRecommend = finder.castView(finder.findRequiredView(source, R.id.iv_onehour_recommend, "field 'ivOnehourRecommend'"), R.id.iv_onehour_recommend, "field 'ivOnehourRecommend'");
    target.layoutOnehourPlaneDetail = finder.castView(finder.findRequiredView(source, R.id.layout_onehour_plane_detail, "field 'layoutOnehourPlaneDetail'"), R.id.layout_onehour_plane_detail, "field 'layoutOnehourPlaneDetail'");
    target.ivOnehourPlaneLogo = finder.castView(finder.findRequiredView(source, R.id.iv_onehour_plane_logo, "field 'ivOnehourPlaneLogo'"), R.id.iv_onehour_plane_logo, "field 'ivOnehourPlaneLogo'");
    target.tvOnehourDetails = finder.castView(finder.findRequiredView(source, R.id.tv_onehour_details, "field 'tvOnehourDetails'"), R.id.tv_onehour_details, "field 'tvOnehourDetails'");
    target.tvOnehourStartDate = finder.castView(finder.findRequiredView(source, R.id.tv_onehour_startDate, "field 'tvOnehourStartDate'"), R.id.tv_onehour_startDate, "field 'tvOnehourStartDate'");
    target.tvOnehourDepartTime = finder.castView(finder.findRequiredView(source, R.id.tv_onehour_departTime, "field 'tvOnehourDepartTime'"), R.id.tv_onehour_departTime, "field 'tvOnehourDepartTime'");
    target.tvOnehourArriveTime = finder.castView(finder.findRequiredView(source, R.id.tv_onehour_arriveTime, "field 'tvOnehourArriveTime'"), R.id.tv_onehour_arriveTime, "field 'tvOnehourArriveTime'");
    target.tvOnehourDepartPlace = finder.castView(finder.findRequiredView(source, R.id.tv_onehour_departPlace, "field 'tvOnehourDepartPlace'"), R.id.tv_onehour_departPlace, "field 'tvOnehourDepartPlace'");
    target.tvOnehourArrivePlace = finder.castView(finder.findRequiredView(source, R.id.tv_onehour_arrivePlace, "field 'tvOnehourArrivePlace'"), R.id.tv_onehour_arrivePlace, "field 'tvOnehourArrivePlace'");
    target.layoutOnehourPrice = finder.castView(finder.findRequiredView(source, R.id.layout_onehour_price, "field 'layoutOnehourPrice'"), R.id.layout_onehour_price, "field 'layoutOnehourPrice'");
    target.tvOnehourClass = finder.castView(finder.findRequiredView(source, R.id.tv_onehour_class, "field 'tvOnehourClass'"), R.id.tv_onehour_class, "field 'tvOnehourClass'");
    target.tvOnehourMoney = finder.castView(finder.findRequiredView(source, R.id.tv_onehour_money, "field 'tvOnehourMoney'"), R.id.tv_onehour_money, "field 'tvOnehourMoney'");
    target.tvOnehourPrice = finder.castView(finder.findRequiredView(source, R.id.tv_onehour_price, "field 'tvOnehourPrice'"), R.id.tv_onehour_price, "field 'tvOnehourPrice'");
    target.ivOnehourRight = finder.castView(finder.findRequiredView(source, R.id.iv_onehour_right, "field 'ivOnehourRight'"), R.id.iv_onehour_right, "field 'ivOnehourRight'");
    // This is the fifth and last repeated group. After its right-hand image, binding moves to the
    // reason section.
    view = finder.findRequiredView(source, R.id.layout_twohour, "field 'layoutTwohour' and method 'onClick'");
    target.layoutTwohour = finder.castView(view, R.id.layout_twohour, "field 'layoutTwohour'");
    unbinder.layoutTwohourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTwohourPlanbg = finder.castView(finder.findRequiredView(source, R.id.iv_twohour_planbg, "field 'ivTwohourPlanbg'"), R.id.iv_twohour_planbg, "field 'ivTwohourPlanbg'");
    target.ivTwohourRecommend = finder.castView(finder.findRequiredView(source, R.id.iv_twohour_recommend, "field 'ivTwohourRecommend'"), R.id.iv_twohour_recommend, "field 'ivTwohourRecommend'");
    target.layoutTwohourPlaneDetail = finder.castView(finder.findRequiredView(source, R.id.layout_twohour_plane_detail, "field 'layoutTwohourPlaneDetail'"), R.id.layout_twohour_plane_detail, "field 'layoutTwohourPlaneDetail'");
    target.ivTwohourPlaneLogo = finder.castView(finder.findRequiredView(source, R.id.iv_twohour_plane_logo, "field 'ivTwohourPlaneLogo'"), R.id.iv_twohour_plane_logo, "field 'ivTwohourPlaneLogo'");
    target.tvTwohourDetails = finder.castView(finder.findRequiredView(source, R.id.tv_twohour_details, "field 'tvTwohourDetails'"), R.id.tv_twohour_details, "field 'tvTwohourDetails'");
    target.tvTwohourStartDate = finder.castView(finder.findRequiredView(source, R.id.tv_twohour_startDate, "field 'tvTwohourStartDate'"), R.id.tv_twohour_startDate, "field 'tvTwohourStartDate'");
    target.tvTwohourDepartTime = finder.castView(finder.findRequiredView(source, R.id.tv_twohour_departTime, "field 'tvTwohourDepartTime'"), R.id.tv_twohour_departTime, "field 'tvTwohourDepartTime'");
    target.tvTwohourArriveTime = finder.castView(finder.findRequiredView(source, R.id.tv_twohour_arriveTime, "field 'tvTwohourArriveTime'"), R.id.tv_twohour_arriveTime, "field 'tvTwohourArriveTime'");
    target.tvTwohourDepartPlace = finder.castView(finder.findRequiredView(source, R.id.tv_twohour_departPlace, "field 'tvTwohourDepartPlace'"), R.id.tv_twohour_departPlace, "field 'tvTwohourDepartPlace'");
    target.tvTwohourArrivePlace = finder.castView(finder.findRequiredView(source, R.id.tv_twohour_arrivePlace, "field 'tvTwohourArrivePlace'"), R.id.tv_twohour_arrivePlace, "field 'tvTwohourArrivePlace'");
    target.layoutTwohourPrice = finder.castView(finder.findRequiredView(source, R.id.layout_twohour_price, "field 'layoutTwohourPrice'"), R.id.layout_twohour_price, "field 'layoutTwohourPrice'");
    target.tvTwohourClass = finder.castView(finder.findRequiredView(source, R.id.tv_twohour_class, "field 'tvTwohourClass'"), R.id.tv_twohour_class, "field 'tvTwohourClass'");
    target.tvTwohourMoney = finder.castView(finder.findRequiredView(source, R.id.tv_twohour_money, "field 'tvTwohourMoney'"), R.id.tv_twohour_money, "field 'tvTwohourMoney'");
    target.tvTwohourPrice = finder.castView(finder.findRequiredView(source, R.id.tv_twohour_price, "field 'tvTwohourPrice'"), R.id.tv_twohour_price, "field 'tvTwohourPrice'");
    target.ivTwohourRight = finder.castView(finder.findRequiredView(source, R.id.iv_twohour_right, "field 'ivTwohourRight'"), R.id.iv_twohour_right, "field 'ivTwohourRight'");
    // layoutReason is bound as a plain field with no listener, so unbind only nulls it.
    target.layoutReason = finder.castView(finder.findRequiredView(source, R.id.layout_reason, "field 'layoutReason'"), R.id.layout_reason, "field 'layoutReason'");
    // Six clickable reason rows follow, each kept in the unbinder. Their matching icons are bound
    // separately after the last row.
    view = finder.findRequiredView(source, R.id.layout_reason_one, "field 'layoutReasonOne' and method 'onClick'");
    target.layoutReasonOne = finder.castView(view, R.id.layout_reason_one, "field 'layoutReasonOne'");
    unbinder.layoutReasonOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the first row. Only the id and the kept field differ, and taps still reach
    // the same onClick.
    view = finder.findRequiredView(source, R.id.layout_reason_two, "field 'layoutReasonTwo' and method 'onClick'");
    target.layoutReasonTwo = finder.castView(view, R.id.layout_reason_two, "field 'layoutReasonTwo'");
    unbinder.layoutReasonTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_reason_three, "field 'layoutReasonThree' and method 'onClick'");
    target.layoutReasonThree = finder.castView(view, R.id.layout_reason_three, "field 'layoutReasonThree'");
    unbinder.layoutReasonThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_reason_four, "field 'layoutReasonFour' and method 'onClick'");
    target.layoutReasonFour = finder.castView(view, R.id.layout_reason_four, "field 'layoutReasonFour'");
    unbinder.layoutReasonFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_reason_five, "field 'layoutReasonFive' and method 'onClick'");
    target.layoutReasonFive = finder.castView(view, R.id.layout_reason_five, "field 'layoutReasonFive'");
    unbinder.layoutReasonFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_reason_six, "field 'layoutReasonSix' and method 'onClick'");
    target.layoutReasonSix = finder.castView(view, R.id.layout_reason_six, "field 'layoutReasonSix'");
    unbinder.layoutReasonSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six icons are bound after all six rows and get no listener here. In this binder, only
    // the row containers above call onClick for the reason section.
    target.ivSelectOne = finder.castView(finder.findRequiredView(source, R.id.iv_select_one, "field 'ivSelectOne'"), R.id.iv_select_one, "field 'ivSelectOne'");
    target.ivSelectTwo = finder.castView(finder.findRequiredView(source, R.id.iv_select_two, "field 'ivSelectTwo'"), R.id.iv_select_two, "field 'ivSelectTwo'");
    target.ivSelectThree = finder.castView(finder.findRequiredView(source, R.id.iv_select_three, "field 'ivSelectThree'"), R.id.iv_select_three, "field 'ivSelectThree'");
    target.ivSelectFour = finder.castView(finder.findRequiredView(source, R.id.iv_select_four, "field 'ivSelectFour'"), R.id.iv_select_four, "field 'ivSelectFour'");
    target.ivSelectFive = finder.castView(finder.findRequiredView(source, R.id.iv_select_five, "field 'ivSelectFive'"), R.id.iv_select_five, "field 'ivSelectFive'");
    target.ivSelectSix = finder.castView(finder.findRequiredView(source, R.id.iv_select_six, "field 'ivSelectSix'"), R.id.iv_select_six, "field 'ivSelectSix'");
    // This is the last clickable view. With it the unbinder holds twelve kept views: five group
    // containers, six reason rows and this button.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    unbinder.btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Returns the unbinder that the superclass created, now filled with the twelve kept views.
    // Calling its unbind releases everything bound above.
    return unbinder;
  }

  /**
   * This override makes super.bind receive an InnerUnbinder of this class, whose extra fields and
   * unbind steps cover the views bound here.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // A new unbinder is made for each call, so each bind gets its own set of kept views.
    return new InnerUnbinder<>(target);
  }

  /**
   * Extends the base unbinder, so its unbind can chain to the base class's and then handle this
   * class's views. Its View fields are package-private and written directly by bind.
   */
  protected static class InnerUnbinder<T extends com.galnovel.wangfan.QuChoose> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each of these twelve fields is written once by bind and read by unbind; none of them is ever
     * nulled.
     */
    View layoutSelectView;

    View layoutNowView;

    View layoutHalfhourView;

    View layoutOnehourView;

    View layoutTwohourView;

    /**
     * The six reason-row views are kept because each got a listener. Their icons are not kept,
     * since they have none.
     */
    View layoutReasonOneView;

    View layoutReasonTwoView;

    View layoutReasonThreeView;

    View layoutReasonFourView;

    View layoutReasonFiveView;

    View layoutReasonSixView;

    /**
     * Kept for the confirm button's listener removal, which is the final step of unbind.
     */
    View btnConfirmView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base unbind runs first. The rest mirrors bind: for each clickable view, the listener is
     * removed before its field is nulled.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      // Uses the kept View rather than target.layoutSelect, which is nulled on the next line.
      // After this the view no longer refers to the listener, and through it to the activity.
      layoutSelectView.setOnClickListener(null);
      // Nulling the fields lets the activity drop its view references. Code that reads these
      // fields after unbind gets null and fails on first use.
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
      layoutNowView.setOnClickListener(null);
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
      layoutHalfhourView.setOnClickListener(null);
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
      // Teardown follows the same group order as bind. The order does not change the result,
      // because each step touches a distinct view or field.
      layoutOnehourView.setOnClickListener(null);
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
      layoutTwohourView.setOnClickListener(null);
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
      // layoutReason never got a listener, so only its field is cleared.
      target.layoutReason = null;
      // The reason rows alternate listener removal and field clearing, one pair per row, using the
      // six kept views.
      layoutReasonOneView.setOnClickListener(null);
      target.layoutReasonOne = null;
      layoutReasonTwoView.setOnClickListener(null);
      target.layoutReasonTwo = null;
      layoutReasonThreeView.setOnClickListener(null);
      target.layoutReasonThree = null;
      layoutReasonFourView.setOnClickListener(null);
      target.layoutReasonFour = null;
      layoutReasonFiveView.setOnClickListener(null);
      target.layoutReasonFive = null;
      layoutReasonSixView.setOnClickListener(null);
      target.layoutReasonSix = null;
      // The icons had no listeners, so nulling the six fields is enough.
      target.ivSelectOne = null;
      target.ivSelectTwo = null;
      target.ivSelectThree = null;
      target.ivSelectFour = null;
      target.ivSelectFive = null;
      target.ivSelectSix = null;
      // Last step. A clickable view added to bind also needs its kept field, its listener removal
      // and its field nulling here; otherwise its listener keeps holding the activity.
      btnConfirmView.setOnClickListener(null);
      target.btnConfirm = null;
    }
  }
}
