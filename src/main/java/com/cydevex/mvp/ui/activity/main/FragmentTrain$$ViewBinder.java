/*
 * Binds the four views FragmentTrain needs (the city list, the letter overlay, the side letter bar
 * and the search box) into its fields by id, then returns an unbinder that sets them back to null.
 * bind has to run before the fragment touches those fields. Each unbinder clears its target once;
 * a second unbind finds the target already cleared and throws.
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

public class FragmentTrain$$ViewBinder<T extends FragmentTrain> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup so that a subclass overriding createUnbinder supplies
    // the object returned at the end.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    // findRequiredView fails on a missing id, and castView then converts the found view to the
    // field's own type, such as ListView here.
    target.lvCountry = finder.castView((View) finder.findRequiredView(source, R.id.lv_country, "field 'lvCountry'"), R.id.lv_country, "field 'lvCountry'");
    target.tvShowLetter = finder.castView((View) finder.findRequiredView(source, R.id.tv_show_letter, "field 'tvShowLetter'"), R.id.tv_show_letter, "field 'tvShowLetter'");
    target.sideBar = finder.castView((View) finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'"), R.id.sideBar, "field 'sideBar'");
    target.cetSearchCity = finder.castView((View) finder.findRequiredView(source, R.id.cet_search_city, "field 'cetSearchCity'"), R.id.cet_search_city, "field 'cetSearchCity'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FragmentTrain> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after clearing makes each unbinder single-use, and this check turns
      // a repeated unbind into an IllegalStateException instead of a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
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
