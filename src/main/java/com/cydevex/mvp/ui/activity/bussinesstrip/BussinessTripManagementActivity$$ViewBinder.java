/*
 * Binds the management screen's toolbar views, tab strip and pager to the target's fields, and
 * clears them on unbind. bind relies on the parent binder for the shared views and returns the
 * unbinder built by createUnbinder, whose unbind calls the parent first and then nulls these four
 * fields.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class BussinessTripManagementActivity$$ViewBinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripManagementActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.ivRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    // The tab layout id is tabLayout while the pager id is viewpager; each findRequiredView fails
    // when its id is missing from the layout, naming the field in the error.
    target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripManagementActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Clearing the fields drops the activity's references to its views once unbinding is done.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvRight = null;
      target.ivRight = null;
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
