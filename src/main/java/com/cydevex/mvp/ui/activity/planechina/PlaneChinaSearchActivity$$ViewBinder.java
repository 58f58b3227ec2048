/*
 * Binds the search screen's layout views into the activity's package-visible fields and clears
 * them again on unbind, on top of what the base binder already does. bind calls the base binder
 * first, then looks up eleven required views by id and casts each to its field type. The matching
 * InnerUnbinder nulls the same eleven fields after the base unbinder has run, so the bind and
 * unbind lists must be edited together.
 */
package com.cydevex.mvp.ui.activity.planechina;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

/**
 * 国内机票搜索
 */

public class PlaneChinaSearchActivity$$ViewBinder<T extends PlaneChinaSearchActivity> extends BaseBActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on super.bind returning an InnerUnbinder. Overriding createUnbinder
        // below supplies one whose unbind also clears this class's fields, on top of those the
        // base class clears.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // findRequiredView throws when the id is absent from the layout, naming the field in the
        // description string. castView throws when the view found is not of the field's type, so a
        // layout change fails here at bind time.
        target.layoutOneWay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_one_way,
                "field 'layoutOneWay'"), R.id.layout_one_way, "field 'layoutOneWay'");
        target.layoutReturn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_return,
                "field 'layoutReturn'"), R.id.layout_return, "field 'layoutReturn'");
        target.layoutBackTime = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_back_time,
                "field 'layoutBackTime'"), R.id.layout_back_time, "field 'layoutBackTime'");
        target.tvStartPlace = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_place,
                "field 'tvStartPlace'"), R.id.tv_start_place, "field 'tvStartPlace'");
        target.tvEndPlace = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_place,
                "field 'tvEndPlace'"), R.id.tv_end_place, "field 'tvEndPlace'");
        target.tvStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time,
                "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartWeek = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_week,
                "field 'tvStartWeek'"), R.id.tv_start_week, "field 'tvStartWeek'");
        target.tvBackTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_back_time,
                "field 'tvBackTime'"), R.id.tv_back_time, "field 'tvBackTime'");
        target.tvBackWeek = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_back_week,
                "field 'tvBackWeek'"), R.id.tv_back_week, "field 'tvBackWeek'");
        target.tvServant = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_servant,
                "field 'tvServant'"), R.id.tv_servant, "field 'tvServant'");
        target.tvCommon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_common,
                "field 'tvCommon'"), R.id.tv_common, "field 'tvCommon'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Returns the subclass unbinder so the base binder's cleanup and the field clearing below
        // run together.
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PlaneChinaSearchActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * The base fields are released first, then every field bound above is set to null, so the
         * activity keeps no view references after unbinding.
         */
        @Override
        protected void unbind(T target) {
            super.unbind(target);
            target.layoutOneWay = null;
            target.layoutReturn = null;
            target.layoutBackTime = null;
            target.tvStartPlace = null;
            target.tvEndPlace = null;
            target.tvStartTime = null;
            target.tvStartWeek = null;
            target.tvBackTime = null;
            target.tvBackWeek = null;
            target.tvServant = null;
            target.tvCommon = null;
        }
    }
}
