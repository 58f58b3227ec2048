/*
 * Cycles through an adapter's rows as a vertical ticker. Each row's view becomes a child of the
 * flipper, and every three seconds the current child slides up and out while the next slides in
 * from below. setAdapter registers a data observer, so any change or invalidation of the data
 * rebuilds all children through setupViews, which is the only place children are added and
 * flipping is started.
 */
package com.cydevex.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

/**
 * Shows the rows of an adapter one at a time, scrolling up to the next row every few seconds
 * (home page notices). The rows are rebuilt when the adapter's data changes.
 */
public class VerticalScrollLayout extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;
    private BaseAdapter adapter;
    /**
     * One observer serves every adapter this view is given; setAdapter unregisters it from the
     * previous adapter first, so that adapter's later changes no longer rebuild this view.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupViews();
        }

        @Override
        public void onInvalidated() {
            setupViews();
        }
    };

    public VerticalScrollLayout(Context context) {
        super(context);
        init();
    }

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(FLIP_INTERVAL);
        // Y runs from 1 to 0 of the view's own height, so the incoming row starts one full height
        // below and slides up into place over 500 ms.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        // Y runs from 0 to -1 of its own height, so the outgoing row leaves upward over the same
        // 500 ms as the incoming one.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        setupViews();
    }

    private void setupViews() {
        // Flipping is stopped before the children are removed, so the timer never advances over a
        // half-built set.
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
        // Flipping starts only with two or more rows; a single row stays still, and zero rows
        // leave the view empty and stopped.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
