/*
 * Builds a themed Dialog from the custom_toast_dialog layout. The Builder collects a title, a
 * message and up to two button texts with their listeners, and create inflates the layout and
 * wires them together. A button whose text was never set is made GONE. Each create call produces a
 * new dialog, so one Builder can be used several times.
 */
package com.galnovel.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnovel.compass.R;

/** Message dialog with title and up to two buttons; build it through Builder (twin of CustomToastDialog). */
public class CustomDialog extends Dialog {

    /**
     * theme is a style resource id; create always passes R.style.mystyle.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Every setter returns the Builder so calls can be chained; nothing is checked until create.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String confirm_btnText;
        private String cancel_btnText;
        private DialogInterface.OnClickListener confirm_btnClickListener;
        private DialogInterface.OnClickListener cancel_btnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String confirm_btnText, DialogInterface.OnClickListener listener) {
            this.confirm_btnText = confirm_btnText;
            this.confirm_btnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String cancel_btnText, DialogInterface.OnClickListener listener) {
            this.cancel_btnText = cancel_btnText;
            this.cancel_btnClickListener = listener;
            return this;
        }

        /** Buttons do not dismiss by themselves: the listener gets the dialog and dismisses it. */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.mystyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_toast_dialog, null);
            // Cancelable, so the back key closes the dialog even when a button has no listener.
            dialog.setCancelable(true);

            TextView titleView = (TextView) layout.findViewById(R.id.title);
            // A null title leaves the title view empty.
            titleView.setText(title);
            titleView.getPaint().setFakeBoldText(true);

            Button confirm = (Button) layout.findViewById(R.id.confirm_btn);
            // A button that has text but no listener is shown yet does nothing on tap, because no
            // click listener is attached to it.
            if (confirm_btnText != null) {
                confirm.setText(confirm_btnText);
                if (confirm_btnClickListener != null) {
                    confirm.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // dialog is final so this inner listener can hand that same instance
                            // to the caller's listener, which is then responsible for dismissing
                            // it.
                            confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                confirm.setVisibility(View.GONE);
            }
            Button cancel = (Button) layout.findViewById(R.id.cancel_btn);
            if (cancel_btnText != null) {
                cancel.setText(cancel_btnText);
                if (cancel_btnClickListener != null) {
                    cancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                cancel.setVisibility(View.GONE);
            }
            // Without a message the layout's own text for R.id.message stays in place.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            }
            // The inflated layout becomes the whole content, so the title shown is the one in
            // R.id.title.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
