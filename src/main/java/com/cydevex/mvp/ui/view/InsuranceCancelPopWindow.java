/*
 * Asks the user to confirm dropping insurance for one entry, with the prompt worded for business
 * or personal travel. Cancelling keeps the insurance and shows the entry's checkbox as checked.
 * Confirming removes the entry's key from the caller's map, reports the changed map through the
 * listener and shows the checkbox as unchecked. Both buttons dismiss the popup before doing
 * anything else.
 */
package com.cydevex.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydevex.mvp.bean.InsuranceBean;
import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

import java.util.List;
import java.util.Map;

public class InsuranceCancelPopWindow extends PopupWindow{

    private View view;
    private TextView tvInsurancePrompt;
    private TextView tvCancel;
    private TextView tvConfirm;
    private SetMapListenter setMapListenter;

    public interface SetMapListenter{
        void setMapValue(Map<Integer, Boolean> map,int position);
    }

    /**
     * The map is changed in place, so the caller sees the removal even without the listener.
     */
    public InsuranceCancelPopWindow(Activity activity, Context context, List<InsuranceBean.ResultsBean> list,
                                    Map<Integer, Boolean> map,int postition,ImageView ivInsurance,SetMapListenter setMapListenter,boolean isBussiness){
        super(context);
        this.setMapListenter=setMapListenter;
        init( context,list,map,postition,ivInsurance,isBussiness);
        setPopupWindow(activity);
    }

    public void init(final Context context, final List<InsuranceBean.ResultsBean> list,final Map<Integer, Boolean> map,
                      final int postition, final ImageView ivInsurance, final boolean isBussiness){
        view = LayoutInflater.from(context).inflate(R.layout.seven_pop_insurance_prompt, null);
        tvInsurancePrompt = (TextView) view.findViewById(R.id.tv_insurance_prompt);
        if (isBussiness){
            tvInsurancePrompt.setText("        根据财政部规定，公务员可报销一份保险，机票利润微薄，您确定要取消吗？");
        }else {
            tvInsurancePrompt.setText("        为了保障您的出行安全，小罗建议您选购一份保险，您确定要取消吗？");
        }


        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The loop changes the image only when postition lies in 0..list.size()-1; with
                // three items and postition 5, the checkbox is left as it was.
                for (int i = 0; i < list.size(); i++) {
                    if (i == postition) {
                        ivInsurance.setImageResource(R.drawable.checkbox_pressed);
                    }
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                    // The listener is told only when the key was present, so confirming twice for
                    // the same position notifies it once.
                    if(map.containsKey(postition)){
                        map.remove(postition);
                        setMapListenter.setMapValue(map,postition);
                    }
                for (int i = 0; i < list.size(); i++) {
                    if (i == postition) {
                        ivInsurance.setImageResource(R.drawable.checkbox_normal);
                    }
                }
            }
        });
    }

    public void setPopupWindow(final Activity activity)
    {
        // 设置PopWindow的View
        this.setContentView(view);

        int width= activity.getWindowManager().getDefaultDisplay().getWidth();
        int height= activity.getWindowManager().getDefaultDisplay().getHeight();
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Two thirds of the display width, for example 720 px on a 1080 px display; the height
        // wraps the prompt.
        this.setWidth(width*2/3);
        // 设置PopWindow弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // 设置popWindow的背景
        this.setBackgroundDrawable(new BitmapDrawable());

        // Resets the activity's background alpha to fully opaque however the popup is dismissed.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtil.backgroundAlpha(activity, 1.0f);
            }
        });

    }
}
