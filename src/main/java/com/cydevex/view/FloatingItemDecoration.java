/*
 * Draws a sectioned vertical list. getItemOffsets reserves title height above each position found
 * in keys and divider height below every item. onDraw paints those titles and dividers into the
 * reserved space. onDrawOver paints the title of the group holding the first visible child at the
 * top, on top of the items. keys holds adapter positions, so it must be replaced through setKeys
 * whenever items are inserted or removed, and it must be set before the layout pass that should
 * use it.
 */
package com.cydevex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Vertical list decoration: a divider under each item, a group title above the first item of each
 * group (keys: adapter position -> title), and the current group's title floating at the top.
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint dividerPaint = new Paint();
    private final Paint titleBgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dividerHeight;
    private final int dividerLeft;
    private final int textLeft;
    private Map<Integer, String> keys = new HashMap<>();
    private int mTitleHeight;

    /**
     * @param dividerHeight divider height in dp
     * @param dividerLeft   left inset of the divider in dp
     */
    public FloatingItemDecoration(Context context, int dividerColor, float dividerHeight, float dividerLeft) {
        // dp values are converted to whole pixels by truncation; for example, 0.5 dp at density 3
        // gives 1 px.
        float density = context.getResources().getDisplayMetrics().density;
        this.dividerHeight = (int) (dividerHeight * density);
        this.dividerLeft = (int) (dividerLeft * density);
        this.textLeft = (int) (15 * density);
        this.mTitleHeight = (int) (30 * density);
        dividerPaint.setColor(dividerColor);
        titleBgPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(dividerColor);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public void setKeys(Map<Integer, String> keys) {
        // The map is copied, so later changes to the caller's map have no effect; null removes all
        // titles.
        this.keys.clear();
        if (keys != null) {
            this.keys.putAll(keys);
        }
    }

    /**
     * Takes pixels, unlike the constructor, whose default is 30 dp.
     */
    public void setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, keys.containsKey(position) ? mTitleHeight : 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (keys.containsKey(position)) {
                // The title fills the gap left above the child by getItemOffsets, running from the
                // child's top minus mTitleHeight to its top.
                drawTitle(c, left, right, child.getTop() - mTitleHeight, keys.get(position));
            }
            // The divider is inset by dividerLeft from the left padding and fills the gap reserved
            // below the child.
            c.drawRect(left + dividerLeft, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (keys.isEmpty() || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String title = titleFor(position);
        if (title == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        // The next group's title pushes the floating one up.
        if (keys.containsKey(position + 1) && first.getBottom() < mTitleHeight) {
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, left, right, top, title);
    }

    /** Title of the group that holds the given position. */
    private String titleFor(int position) {
        // Walks backwards to the nearest key; it returns null when no key lies at or before the
        // position, and a position of -1 skips the loop.
        for (int p = position; p >= 0; p--) {
            if (keys.containsKey(p)) {
                return keys.get(p);
            }
        }
        return null;
    }

    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + mTitleHeight, titleBgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // This centres the text vertically: fm.top is negative, so with a height of 90, top -40
        // and bottom 10, the baseline lands 60 below top.
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2;
        c.drawText(title, left + textLeft, baseline, textPaint);
    }
}
