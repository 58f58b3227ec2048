/*
 * Shows a fixed banner detail image, with a back area that closes the screen.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydevex.util.CommonUtil;

/**
 *查看广告的活动
 */
public class ShowGuangGao extends Activity implements View.OnClickListener {
	
    private LinearLayout left;
	private ImageView imageView2;
    private int unusedCount;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showguanggao);
		CommonUtil.addAllActivity(ShowGuangGao.this);
		// The back area is the view with id toPerson, which onClick checks to call finish.
		left = (LinearLayout) findViewById(R.id.toPerson);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		left.setOnClickListener(this);
		imageView2.setImageResource(R.drawable.bannerdetail2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toPerson:
			finish();
			break;

		default:
			break;
		}

	}


}
