/*
 * Base activity that wraps each subclass layout under a 48dp title bar built in code. The bar has
 * a back image on the left, a centred title and a text button on the right. setContentView(int)
 * creates the bar and stores its views in fields, and the public setters later act on those
 * fields. Clicks on the bar arrive in onClick: back finishes the activity and the right button
 * forwards to onRightLeft, which subclasses override. The static context always holds the most
 * recently created instance.
 */
package com.braravel.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovel.compass.R;

/**
 * Base of the older screens: puts a title bar (back, title, right button) above the subclass's
 * layout. The back button finishes the screen; the right button calls onRightLeft.
 */
public class BaseActivity extends Activity implements View.OnClickListener {

    /**
     * Overwritten in every onCreate, so it points to whichever BaseActivity was created last, even
     * after that one has finished.
     */
    public static Context context;

    private RelativeLayout header;
    private ImageView leftBtn;
    private TextView titleText;
    private TextView rightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Wraps the subclass layout in a vertical LinearLayout so the header always sits above it.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The header has a fixed height of 48dp, converted to pixels for the current screen.
        root.addView(buildHeader(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        // Inflating with the root as parent but attachToRoot false keeps the layout's own
        // attributes; the view is then added below with new params.
        View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
        // Zero height with weight 1 makes the content take all the height the header leaves, and
        // the whole screen once the header is GONE.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    /**
     * Assigns header, leftBtn, titleText and rightBtn, so setTitle and the other setters work only
     * after setContentView(int) has run; before that those fields are null.
     */
    private View buildHeader() {
        header = new RelativeLayout(this);
        header.setBackgroundColor(getResources().getColor(R.color.main));

        leftBtn = new ImageView(this);
        leftBtn.setImageResource(R.drawable.seven_title_back);
        leftBtn.setScaleType(ImageView.ScaleType.CENTER);
        // The activity itself is the listener; onClick tells the two buttons apart by identity.
        leftBtn.setOnClickListener(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        header.addView(leftBtn, lp);

        titleText = new TextView(this);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        RelativeLayout.LayoutParams tp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tp.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(titleText, tp);

        // The right button starts with no text and is only given words through setRightResource,
        // but it is already clickable.
        rightBtn = new TextView(this);
        rightBtn.setTextColor(Color.WHITE);
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightBtn.setGravity(Gravity.CENTER);
        rightBtn.setPadding(dp(12), 0, dp(12), 0);
        rightBtn.setOnClickListener(this);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        header.addView(rightBtn, rp);
        return header;
    }

    /**
     * Converts dp to pixels with the display density and truncates. At density 2.0, dp(48) is 96
     * px; at 1.5, dp(12) is 18 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        // Identity checks against the stored buttons; clicks from any other view registered with
        // this listener are ignored here.
        if (v == leftBtn) {
            finish();
        } else if (v == rightBtn) {
            onRightLeft(v);
        }
    }

    /**
     * 标题栏右侧按钮
     */
    public void onRightLeft(View v) {
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setRightResource(String text) {
        // Setting text also makes the button visible, which undoes an earlier
        // setRightBtnInvisible.
        rightBtn.setText(text);
        rightBtn.setVisibility(View.VISIBLE);
    }

    public void setLeftInvisible() {
        // INVISIBLE keeps the button's area in the layout; the title is centred in the parent, so
        // it does not move.
        leftBtn.setVisibility(View.INVISIBLE);
    }

    public void setRightBtnInvisible() {
        rightBtn.setVisibility(View.INVISIBLE);
    }

    public void setHeaderGone() {
        // GONE removes the header's 48dp, and the weighted content then fills the whole screen.
        header.setVisibility(View.GONE);
    }
}
