/*
 * Binds the hotel details screen's views after the base binder has bound its own: it sets the room
 * list field and routes back-button clicks to the activity's onClick through a debouncing
 * listener. The returned unbinder keeps the back button view, so unbinding can null the list field
 * and remove that listener once the base unbinding has run.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class HotelDetailsActivity$$ViewBinder<T extends HotelDetailsActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below returns this class's InnerUnbinder, which the
    // base bind is expected to use.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    target.lvRoomStyle = finder.castView(view = finder.findRequiredView(source, R.id.lv_room_style, "field 'lvRoomStyle'"), R.id.lv_room_style, "field 'lvRoomStyle'");

    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Kept on the unbinder because unbind needs this view to clear its click listener.
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HotelDetailsActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View ivBackView;


    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.lvRoomStyle = null;

      // Drops the listener that holds the target activity, so the view no longer calls back into
      // it.
      ivBackView.setOnClickListener(null);
    }
  }
}
