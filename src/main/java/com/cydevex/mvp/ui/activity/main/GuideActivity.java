/*
 * Shows a single welcome screen built entirely in code, with no layout resource: a centred message
 * and a start button in a vertical white LinearLayout. Tapping the button opens LoginActivity and
 * closes this screen.
 */
package com.cydevex.mvp.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * First-run guide: one page with a start button that leads to the login.
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);

        TextView text = new TextView(this);
        text.setText("欢迎使用企业差旅\n机票、酒店、火车票一站式预订");
        // The size is given in sp, so the message follows the user's font-size setting.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        text.setGravity(Gravity.CENTER);
        root.addView(text);

        Button start = new Button(this);
        start.setText("立即体验");
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                // Finishing here takes the guide off the back stack, so pressing back on the login
                // screen does not return to it.
                finish();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 40dp is converted to pixels for the current screen density. For example, at a density of
        // 2.0 the top margin is 80px.
        lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        root.addView(start, lp);

        setContentView(root);
    }
}
