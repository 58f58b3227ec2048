// Stand-in for the edmodo RangeBar: the served 1.0.0 keeps mLeftIndex/mRightIndex private, and the app reads them.
// A bar of tickCount ticks with two thumbs; dragging a thumb moves it to the nearest tick, left never past right.
package com.edmodo.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public int mLeftIndex;
    public int mRightIndex;

    private int tickCount = 3;
    private float tickHeightDp = 24f;
    private float barWeightDp = 2f;
    private float connectingLineWeightDp = 4f;
    private float thumbRadiusDp = 12f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The thumb being dragged: -1 none, 0 left, 1 right. */
    private int dragging = -1;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRightIndex = tickCount - 1;
    }

    /** A new scale: the thumbs go back to its two ends. */
    public void setTickCount(int tickCount) {
        if (tickCount < 2) {
            return;
        }
        this.tickCount = tickCount;
        mLeftIndex = 0;
        mRightIndex = tickCount - 1;
        invalidate();
    }

    public void setTickHeight(float tickHeight) {
        this.tickHeightDp = tickHeight;
        invalidate();
    }

    public void setBarWeight(float barWeight) {
        this.barWeightDp = barWeight;
        invalidate();
    }

    public void setConnectingLineWeight(float connectingLineWeight) {
        this.connectingLineWeightDp = connectingLineWeight;
        invalidate();
    }

    public void setThumbRadius(float thumbRadius) {
        this.thumbRadiusDp = thumbRadius;
        requestLayout();
        invalidate();
    }

    /** Ignored unless 0 <= left <= right < tickCount. */
    public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
        if (leftThumbIndex < 0 || leftThumbIndex > rightThumbIndex || rightThumbIndex >= tickCount) {
            return;
        }
        mLeftIndex = leftThumbIndex;
        mRightIndex = rightThumbIndex;
        invalidate();
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private float barStart() {
        return getPaddingLeft() + px(thumbRadiusDp);
    }

    private float tickSpacing() {
        return (getWidth() - getPaddingRight() - px(thumbRadiusDp) - barStart()) / (tickCount - 1);
    }

    private float tickX(int index) {
        return barStart() + index * tickSpacing();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * px(thumbRadiusDp) + Math.max(px(tickHeightDp), px(8))) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(px(barWeightDp));
        canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, paint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawLine(tickX(i), y - px(tickHeightDp) / 2, tickX(i), y + px(tickHeightDp) / 2, paint);
        }
        paint.setColor(Color.rgb(0x33, 0xb5, 0xe5));
        paint.setStrokeWidth(px(connectingLineWeightDp));
        canvas.drawLine(tickX(mLeftIndex), y, tickX(mRightIndex), y, paint);
        canvas.drawCircle(tickX(mLeftIndex), y, px(thumbRadiusDp), paint);
        canvas.drawCircle(tickX(mRightIndex), y, px(thumbRadiusDp), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - tickX(mLeftIndex));
                float toRight = Math.abs(x - tickX(mRightIndex));
                // on one tick, a touch to its right takes the right thumb
                dragging = toLeft < toRight || toLeft == toRight && x < tickX(mLeftIndex) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragging < 0) {
                    return false;
                }
                int index = Math.round((x - barStart()) / tickSpacing());
                if (dragging == 0) {
                    mLeftIndex = Math.max(0, Math.min(mRightIndex, index));
                } else {
                    mRightIndex = Math.max(mLeftIndex, Math.min(tickCount - 1, index));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dragging = -1;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                return true;
            default:
                return false;
        }
    }
}
