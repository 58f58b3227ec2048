/*
 * Attaches the views of HotelSearchResultActivity's layout to its fields and sends clicks on two
 * of them to the activity's onClick, then undoes all of this on unbind. bind first runs the parent
 * binder, then looks up each required view by id, casts it and assigns it. The two clickable views
 * are kept in the returned unbinder so that unbind can later remove their listeners.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.ClearableEditText;
import com.galnovel.compass.R;

public class HotelSearchResultActivity$$ViewBinder<T extends HotelSearchResultActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below returns this class's InnerUnbinder, which
    // super.bind hands back after binding the base activity's views.
    InnerUnbinder unbinder = (InnerUnbinder)super.bind(finder, target, source);
    View view;
    target.cetKeywords = finder.castView(finder.findRequiredView(source, R.id.cet_keywords, "field 'cetKeywords'"), R.id.cet_keywords, "field 'cetKeywords'");
    view = finder.findRequiredView(source, R.id.tv_search_keywords, "field 'tvSearchKeywords' and method 'onClick'");
    target.tvSearchKeywords = finder.castView(view, R.id.tv_search_keywords, "field 'tvSearchKeywords'");
    unbinder.tvSearchKeywordsView = view;
    // The debouncing listener filters rapid repeat clicks before passing the view to
    // target.onClick, which tells the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvKeywordsSearch = finder.castView(finder.findRequiredView(source, R.id.lv_keywords_search, "field 'lvKeywordsSearch'"), R.id.lv_keywords_search, "field 'lvKeywordsSearch'");
    // The search icon has no field on the target, so this unbinder holds the only reference to it
    // for clearing its listener.
    view = finder.findRequiredView(source, R.id.iv_search_icon, "method 'onClick'");
    unbinder.ivSearchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HotelSearchResultActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View tvSearchKeywordsView;
    View ivSearchIconView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's fields are cleared first, then this class's fields are nulled and both click
     * listeners detached, so the views stop referring to the activity.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.cetKeywords = null;
      tvSearchKeywordsView.setOnClickListener(null);
      target.tvSearchKeywords = null;
      target.lvKeywordsSearch = null;
      ivSearchIconView.setOnClickListener(null);
    }
  }
}
