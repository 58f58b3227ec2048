/*
 * Connects the four view fields of a FragmentChina to their views and later clears them. bind
 * looks each view up by id in the source through the Finder, casts it to the field's type, and
 * returns the unbinder made by createUnbinder, which a subclass may override to clear more fields.
 * The unbinder works once: unbind nulls the fields and drops its target, so any second call throws
 * IllegalStateException.
 */
package com.cydevex.mvp.ui.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galnovel.compass.R;

public class FragmentChina$$ViewBinder<T extends FragmentChina> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder,final T target, Object source) {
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

  protected static class InnerUnbinder<T extends FragmentChina> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the fragment be collected and marks the bindings as cleared
      // for the check above.
      target = null;
    }

      protected void unbind(T target) {
      target.lvCountry = null;
    target.tvShowLetter = null;
    target.sideBar = null;
    target.cetSearchCity = null;

    }
  }

}
