/*
 * A dialog with the loading_dialog style and layout whose image spins and whose text line shows a
 * message set by the caller.
 */
package com.cydevex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnovel.compass.R;

public class DiaLogLoading extends Dialog {
    @BindView(R.id.img)
    ImageView iv_dialog;
    @BindView(R.id.tipTextView)
    TextView tv_dialog;

    public DiaLogLoading(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.loading_dialog);
        // Binding must come after setContentView because the views are looked up in the dialog's
        // content; otherwise iv_dialog is null on the next lines.
        ButterKnife.bind(this);
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate);
        // The linear interpolator keeps the spin at a constant speed through each cycle.
        rotate.setInterpolator(new LinearInterpolator());
        iv_dialog.startAnimation(rotate);

    }

    public void setMsg(String msg) {
        tv_dialog.setText(msg);
    }
}
