/*
 * Adds a 5 dp top offset to the item at adapter position 0 only; every other item gets no extra
 * space.
 */
package com.cydevex.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a small gap above the first row of a RecyclerView list.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public ItemDecoration(Context context) {
        space = (int) (context.getResources().getDisplayMetrics().density * 5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            // Only top is set; the other sides keep the zero values RecyclerView resets the rect
            // to before each call.
            outRect.top = space;
        }
    }
}
