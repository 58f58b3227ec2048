/*
 * Builds a dialog from the set_pay_password_success_dialog layout. Its tv_sure view forwards
 * clicks, with the dialog and BUTTON_POSITIVE, to the listener given through setPositiveButton.
 * The dialog is not cancelable, so the back key does not close it, and the positive listener is
 * the exit path it offers. create() returns the dialog unshown.
 */
package com.galnovel.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovel.compass.R;

/**
 * 自定义提示对话框
 */
public class SetPayPasswordSuccessDialog extends Dialog {

    public SetPayPasswordSuccessDialog(Context context) {
        super(context);
    }

    public SetPayPasswordSuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String confirm_btnText;
        private DialogInterface.OnClickListener confirm_btnClickListener;
        private DialogInterface.OnClickListener cancel_btnClickListener;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Resolves the resource text through the context and stores the listener that tv_sure will
         * call.
         */
        public Builder setPositiveButton(int confirm_btnText,
                                         DialogInterface.OnClickListener listener) {
            this.confirm_btnText = (String) context.getText(confirm_btnText);
            this.confirm_btnClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String confirm_btnText, DialogInterface.OnClickListener listener) {
            this.confirm_btnText = confirm_btnText;
            this.confirm_btnClickListener = listener;
            return this;
        }

        @SuppressLint("WrongViewCast")
        public SetPayPasswordSuccessDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final SetPayPasswordSuccessDialog dialog = new SetPayPasswordSuccessDialog(context, R.style.mystyle);
            View layout = inflater.inflate(R.layout.set_pay_password_success_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Not cancelable, so neither the back key nor a touch outside closes the dialog, and
            // dismissal must come from the positive listener.
            dialog.setCancelable(false);

            ((TextView) layout.findViewById(R.id.tv_sure)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setPositiveButton must be called before any click. The click does not
                    // dismiss the dialog, so the listener must call dismiss().
                    confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
