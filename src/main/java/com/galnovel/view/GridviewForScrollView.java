/*
 * Replaces the height spec with a very large AT_MOST limit, so the grid measures itself tall
 * enough to hold every row.
 */
package com.galnovel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a ScrollView or a list row: it is measured at the full height of its rows.
 */
public class GridviewForScrollView extends GridView {

	public GridviewForScrollView(Context context) {
		super(context);
	}

	public GridviewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridviewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The top two bits of a MeasureSpec hold the mode, so the size is shifted right by 2 to
		// fit in the remaining bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
