// Stand-in for the "live business school" screen of another module (not in this app): a plain screen that says so.
package com.live.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 直播商学院: opened from the login screen when the live entry is switched on.
 */
public class LiveBusinessKnowledgeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("直播商学院");
        TextView text = new TextView(this);
        text.setText("暂无直播课程");
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setGravity(Gravity.CENTER);
        setContentView(text);
    }
}
