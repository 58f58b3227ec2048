/*
 * Static helpers that animate the children of a menu container. startAnimationsIn shows and
 * enables every child and slides it from the container's corner to its laid-out place with a
 * staggered overshoot. startAnimationsOut disables every child, slides it to the corner and hides
 * it when the slide ends. Both measure the path with cornerX and cornerY, which read the shared
 * offsets, so initOffset should run before either, once a Context is available; until then, the
 * fixed defaults apply.
 */
package com.galnovel.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Animations of the fan-out menu in the lower right corner: the buttons of the wrapper fly out of
 * the corner (startAnimationsIn) and back into it (startAnimationsOut), and the toggle icon turns.
 */
public class MenuRightAnimations {

    /**
     * Pixel offsets of the corner point, shared by both directions; initOffset replaces these
     * defaults with density-scaled values.
     */
    private static int xOffset = 15;
    private static int yOffset = -13;

    public static void initOffset(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Scales fixed amounts by density and truncates: at density 3, xOffset = (int) 32.001 = 32
        // and yOffset = -(int) 26.001 = -26.
        xOffset = (int) (10.667 * density);
        yOffset = -(int) (8.667 * density);
    }

    public static Animation getRotateAnimation(float fromDegrees, float toDegrees, int durationMillis) {
        // Pivot at half the view's own width and height, so the view turns about its center.
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(durationMillis);
        // fillAfter keeps the final angle after the animation stops, so a turned view stays
        // turned.
        rotate.setFillAfter(true);
        return rotate;
    }

    public static void startAnimationsIn(ViewGroup viewgroup, int durationMillis) {
        for (int i = 0; i < viewgroup.getChildCount(); i++) {
            View child = viewgroup.getChildAt(i);
            child.setVisibility(View.VISIBLE);
            child.setClickable(true);
            child.setFocusable(true);
            // Starts displaced by the corner distance and ends at 0, which is the laid-out
            // position; fillAfter holds it there.
            Animation animation = new TranslateAnimation(cornerX(viewgroup, child), 0F, cornerY(viewgroup, child), 0F);
            animation.setFillAfter(true);
            animation.setDuration(durationMillis);
            // Each child starts 30 ms after the previous one, so the fourth child (i = 3) waits 90
            // ms.
            animation.setStartOffset(i * 30L);
            // A tension of 2 makes the child run slightly past its place and then settle back.
            animation.setInterpolator(new OvershootInterpolator(2F));
            child.startAnimation(animation);
        }
    }

    public static void startAnimationsOut(ViewGroup viewgroup, int durationMillis) {
        for (int i = 0; i < viewgroup.getChildCount(); i++) {
            final View child = viewgroup.getChildAt(i);
            Animation animation = new TranslateAnimation(0F, cornerX(viewgroup, child), 0F, cornerY(viewgroup, child));
            animation.setFillAfter(true);
            animation.setDuration(durationMillis);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // clearAnimation drops the filled-after offset before GONE, so a later
                    // startAnimationsIn starts from a clean translation.
                    child.clearAnimation();
                    child.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // Made unclickable before the slide starts, so taps during the retreat are ignored.
            child.setClickable(false);
            child.setFocusable(false);
            child.startAnimation(animation);
        }
    }

    // distance from the child to the menu corner
    private static float cornerX(ViewGroup viewgroup, View child) {
        // Example: width 300, child right 200 and xOffset 32 give 68, so the child is shifted 68
        // px to the right.
        return viewgroup.getWidth() - child.getRight() - xOffset;
    }

    private static float cornerY(ViewGroup viewgroup, View child) {
        // yOffset is negative, so adding it shortens the path: height 400, child bottom 300 and
        // yOffset -26 give 74 px down.
        return viewgroup.getHeight() - child.getBottom() + yOffset;
    }
}
