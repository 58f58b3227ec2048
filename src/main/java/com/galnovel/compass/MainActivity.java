/*
 * Shows the entry screen, with a continuously rotating image and a button that opens the LoginNew
 * screen and closes this one. In onCreate the activity registers itself with both CommonUtil and
 * ExitUtil before building its views.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.cydevex.util.CommonUtil;
import com.braravel.newpage.LoginNew;
import com.galnovel.utils.ExitUtil;
import com.galnovel.view.MyVideoView;

public class MainActivity extends Activity implements View.OnClickListener {

	private Button button2;
	private Context context;
	private ImageView imageView1;
	private MyVideoView videoView;
	Animation mRightAnimation = null;// imageView1 的旋转动画
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		CommonUtil.addAllActivity(this);
		context = this;
		ExitUtil.getInstance().addActivity(this);
		initview();
	}

	private void initview() {
		button2 = (Button) findViewById(R.id.button2);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		videoView = (MyVideoView) findViewById(R.id.videoView);
		// The linear interpolator keeps the rotation at a constant speed instead of easing in and
		// out.
		this.mRightAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		LinearInterpolator interpolator = new LinearInterpolator();
		this.mRightAnimation.setInterpolator(interpolator);
		this.imageView1.startAnimation(this.mRightAnimation);

		button2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2:
			Intent LoginIntent = new Intent(context, LoginNew.class);
			startActivity(LoginIntent);
			// Finishing here removes the entry screen from the back stack, so Back from login does
			// not return to it.
			finish();
			break;
		default:
			break;
		}

	}

}
