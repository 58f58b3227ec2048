/*
 * Shows the payment-success screen. On creation it joins the shared activity list, finishes four
 * earlier hotel-booking screens through their static activity fields, and wires the back button
 * and two text views, all three of which just close this screen.
 */
package com.galnovel.hotel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.util.CommonUtil;
import com.galnovel.compass.GuanLianChuChaDanActivity;
import com.galnovel.compass.R;

/**
 * 酒店订单 -- 付款成功
 */
public class HotelPaySuccess extends Activity implements View.OnClickListener {
    private TextView textView15, textView16;
    private LinearLayout left;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hotelpaysuccess);
        CommonUtil.addAllActivity(this);
        context = this;
        // These finish calls come before the layout is wired, so closing this screen does not
        // return to any of the four screens named here. Each static field must already hold an
        // activity, or the call throws.
        HotelListActivity.activity.finish();
        HotelDetails.activity.finish();
        GuanLianChuChaDanActivity.activity.finish();
        HotelOrderWrite.activity.finish();
        initView();
    }

    private void initView() {
        left = (LinearLayout) findViewById(R.id.left);
        textView15 = (TextView) findViewById(R.id.textView15);
        textView16 = (TextView) findViewById(R.id.textView16);
        textView15.setOnClickListener(this);
        textView16.setOnClickListener(this);
        left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.textView15:
                finish();
                break;
            case R.id.textView16:
                finish();
                break;
        }
    }
}
