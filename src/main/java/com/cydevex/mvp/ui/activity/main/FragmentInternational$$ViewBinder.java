/*
 * Binds the international fragment's country list, letter overlay, side bar and search field from
 * the source view, failing if any id is missing. It returns an unbinder that nulls the same four
 * fields.
 */
package com.cydevex.mvp.ui.activity.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydevex.view.ClearableEditText;
import com.galnovel.cityjson.SideBar;
import com.galnovel.compass.R;

public class FragmentInternational$$ViewBinder<T extends com.cydevex.mvp.ui.activity.main.FragmentInternational> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from createUnbinder, so a subclass binder can substitute its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    target.lvCountry = finder.castView(finder.findRequiredView(source, R.id.lv_country, "field 'lvCountry'"), R.id.lv_country, "field 'lvCountry'");
    target.tvShowLetter = finder.castView(finder.findRequiredView(source, R.id.tv_show_letter, "field 'tvShowLetter'"), R.id.tv_show_letter, "field 'tvShowLetter'");
    target.sideBar = finder.castView(finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'"), R.id.sideBar, "field 'sideBar'");
    target.cetSearchCity = finder.castView(finder.findRequiredView(source, R.id.cet_search_city, "field 'cetSearchCity'"), R.id.cet_search_city, "field 'cetSearchCity'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cydevex.mvp.ui.activity.main.FragmentInternational> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first call makes any second call throw IllegalStateException
     * instead of touching the fragment again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Runs before target is cleared in unbind(), so it always receives a non-null target.
     */
    protected void unbind(T target) {
      target.lvCountry = null;
      target.tvShowLetter = null;
      target.sideBar = null;
      target.cetSearchCity = null;
    }
  }
}
