/*
 * Decodes a GIF resource into a Movie and on every onDraw draws the frame for the current time,
 * then asks for another draw at once, so playback loops as long as the view is drawn.
 */
package com.galnovel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * View that plays an animated GIF resource in a loop (setMovieResource).
 */
public class GifView extends View {

    private Movie mMovie;
    private long mMovieStart;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movie cannot draw on a hardware canvas
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int resId) {
        // decodeStream gives null for data it cannot read, and onDraw then draws nothing;
        // resetting mMovieStart makes a new movie start from its first frame.
        mMovie = Movie.decodeStream(getResources().openRawResource(resId));
        mMovieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie != null) {
            setMeasuredDimension(resolveSize(mMovie.width(), widthMeasureSpec), resolveSize(mMovie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // 0 means not started yet; the first draw after setMovieResource fixes the start time.
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        // A movie reporting no duration uses 1000 ms so the modulo never divides by zero; 2500 ms
        // into a 1000 ms loop gives frame time 500.
        int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
        mMovie.setTime((int) ((now - mMovieStart) % duration));
        // Centred: a 100-pixel movie in a 200-pixel view is drawn at x 50, and a movie larger than
        // the view gets a negative offset and is cropped evenly.
        mMovie.draw(canvas, (getWidth() - mMovie.width()) / 2f, (getHeight() - mMovie.height()) / 2f);
        invalidate();
    }
}
