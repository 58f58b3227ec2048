/*
 * Binds the search screen's views and click handlers onto a HotelSearchActivity, then undoes that
 * binding. bind first lets the parent binder do its share, then looks up five display views and
 * four clickable rows by id, storing the views in the activity's fields. Each clickable row
 * forwards debounced clicks to the activity's single onClick, which branches on the view id. The
 * InnerUnbinder keeps the four clickable rows so unbind can detach their listeners after the
 * parent unbinder runs and the activity's view fields are nulled.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class HotelSearchActivity$$ViewBinder<T extends HotelSearchActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on super.bind returning the unbinder built by the createUnbinder override
    // below, so the row references can be stored on it.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that error; castView checks the view's type the same way.
    target.tvPlace = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_place, "field 'tvPlace'"), R.id.tv_place, "field 'tvPlace'");
    target.tvRuzhuDate = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_ruzhu_date, "field 'tvRuzhuDate'"), R.id.tv_ruzhu_date, "field 'tvRuzhuDate'");
    target.tvLidianDate = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_lidian_date, "field 'tvLidianDate'"), R.id.tv_lidian_date, "field 'tvLidianDate'");
    target.etQueryText = finder.castView(finder.<EditText>findRequiredView(source, R.id.et_query_text, "field 'etQueryText'"), R.id.et_query_text, "field 'etQueryText'");
    target.layoutQueryText = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.layout_query_text, "field 'layoutQueryText'"), R.id.layout_query_text, "field 'layoutQueryText'");
    View view;
    // This row is both a bound field and a click source, so one lookup serves the field assignment
    // and the listener.
    view = finder.findRequiredView(source, R.id.layout_choose_place, "field 'layoutChoosePlace' and method 'onClick'");
    target.layoutChoosePlace = finder.castView(view, R.id.layout_choose_place, "field 'layoutChoosePlace'");
    // The row is kept on the unbinder because the other clickable rows have no activity field, and
    // unbind needs every row to clear its listener.
    unbinder.layoutChoosePlaceView = view;
    // DebouncingOnClickListener drops a second click arriving right after the first, so a double
    // tap opens one screen or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click handler is bound here, since the activity declares no field for this row.
    view = finder.findRequiredView(source, R.id.layout_choose_ruzhu, "method 'onClick'");
    unbinder.layoutChooseRuzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_choose_lidian, "method 'onClick'");
    unbinder.layoutChooseLidianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_search, "method 'onClick'");
    unbinder.layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Gives the parent binder the subclass unbinder, so the extra row fields exist before bind fills
   * them.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HotelSearchActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View layoutChoosePlaceView;

    View layoutChooseRuzhuView;

    View layoutChooseLidianView;

    View layoutSearchView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent unbinder runs first, then this screen's fields and listeners are released.
      super.unbind(target);

      target.tvPlace = null;
      target.tvRuzhuDate = null;
      target.tvLidianDate = null;
      target.etQueryText = null;
      target.layoutQueryText = null;
      // Listeners are removed so the rows no longer hold the activity through the anonymous
      // classes that call target.onClick.
      layoutChoosePlaceView.setOnClickListener(null);
      target.layoutChoosePlace = null;
      layoutChooseRuzhuView.setOnClickListener(null);
      layoutChooseLidianView.setOnClickListener(null);
      layoutSearchView.setOnClickListener(null);
    }
  }
}
