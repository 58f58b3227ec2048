/*
 * Shows a centred luggage-information dialog built from three strings given to the Builder
 * constructor. The consignment and baggage allowance strings always fill their text views. The
 * details row and its separator appear only when the details text is non-empty. The window width
 * is set to four fifths of the screen width.
 */
package com.galnovel.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.util.DisplayUtil;
import com.galnovel.compass.R;

public class LuggagesShowDialog extends Dialog {
	

    public LuggagesShowDialog(Context context) {
        super(context);
    }
	public LuggagesShowDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
		private String consignment;
		private String baggageAllowance;
		private String detailsText;

        /**
         * All content is fixed here and there are no setters, so different text needs a new
         * Builder.
         */
        public Builder(Context context,String consignment,String baggageAllowance,String detailsText) {
            this.context = context;
            this.consignment = consignment;
            this.baggageAllowance = baggageAllowance;
            this.detailsText = detailsText;
        }
        
        @SuppressLint("WrongViewCast") public LuggagesShowDialog create() {
        	
            final LuggagesShowDialog dialogw = new LuggagesShowDialog(context, R.style.Dialog_FS);//自定义全屏样式
            dialogw.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialogw.setCancelable(true);

            // 分别获取窗体和布局管理器
            Window window = dialogw.getWindow();
            // The layout is set on the window directly, so the view lookups below go through
            // window.findViewById.
            window.setContentView(R.layout.dialog_show_luggage);
            window.setGravity(Gravity.CENTER);//对话框居中
            
            WindowManager.LayoutParams params = window.getAttributes();
            int width = DisplayUtil.getScreenWidth(context);
            // The integer division runs before the multiply. A 1080-pixel screen gives 1080/5 =
            // 216, times 4 = 864, and a 1084-pixel screen also gives 864. The height stays as the
            // window already has it.
            params.width = (width/5)*4;
            window.setAttributes(params);
            
            ((TextView) window.findViewById(R.id.tv_consignment)).setText(consignment);
            ((TextView) window.findViewById(R.id.tv_baggage_allowance)).setText(baggageAllowance);
            
            TextView details= (TextView) window.findViewById(R.id.tv_details);
            View view_line = window.findViewById(R.id.view_gone);
            LinearLayout ll_gone = (LinearLayout) window.findViewById(R.id.ll_gone);
            
            // A null or empty detailsText hides both the separator and the details row. Both branches
            // set visibility explicitly, so the layout's defaults do not matter.
            if (TextUtils.isEmpty(detailsText)) {
            	view_line.setVisibility(View.GONE);
            	ll_gone.setVisibility(View.GONE);
            }else{
            	view_line.setVisibility(View.VISIBLE);
            	ll_gone.setVisibility(View.VISIBLE);
            	details.setText(detailsText);
            }
            
            // Returned unshown and cancelable, so the back key dismisses the dialog.
            return dialogw;
        }
    }
}
