/*
 * Shows the text passed in the "content" intent extra in a single TextView under a fixed title.
 */
package com.braravel.main;

import android.os.Bundle;
import android.widget.TextView;

import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

/**
 * 保险说明页面
 *
 */
public class InsuranceIntroduct extends BaseActivity {

    private String introduct;
    private TextView textView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insuranceintroduct);

        CommonUtil.addAllActivity(InsuranceIntroduct.this);

        initView();
    }

    private void initView() {
        setTitle("保险说明");

        try {
            introduct = getIntent().getStringExtra("content");
        } catch (Exception e) {
            e.printStackTrace();
        }


        textView1 = (TextView) findViewById(R.id.textView1);
        // If the extra is absent, introduct stays null and the TextView shows empty text.
        textView1.setText(introduct);
    }
}
