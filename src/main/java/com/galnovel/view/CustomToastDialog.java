/*
 * Builds a themed dialog from the custom_toast_dialog layout through a chained Builder. The
 * setters only record text, listeners and an optional custom view, and create() inflates the
 * layout and applies them. A button whose text was never set is hidden. A button with text gets a
 * click handler only when a listener was also given, and that handler passes the dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE to the listener. create() returns the dialog without showing
 * it.
 */
package com.galnovel.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovel.compass.R;

public class CustomToastDialog extends Dialog {

    public CustomToastDialog(Context context) {
        super(context);
    }

    public CustomToastDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects the settings for one dialog. Each setter returns the Builder for chaining, and a
     * later call to the same setter overwrites the earlier value. No view is touched until
     * create().
     */
    public static class Builder {
        private Context context;
        /**
         * Held as Object so any value can be stored, but create() casts it to CharSequence, so
         * only CharSequence values can be displayed.
         */
        private Object message;
        private String title;
        private String confirm_btnText;
        private String cancel_btnText;
        private DialogInterface.OnClickListener confirm_btnClickListener;
        private DialogInterface.OnClickListener cancel_btnClickListener;
        /**
         * Used only when message is null, as decided in create().
         */
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(Object message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // The resource overloads resolve the text at once through the Builder's context and
            // cast the result to String.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Sets both the confirm button label and its listener. With a null listener the button
         * stays visible, but create() attaches no click handler to it.
         */
        public Builder setPositiveButton(int confirm_btnText,
                                         DialogInterface.OnClickListener listener) {
            this.confirm_btnText = (String) context
                    .getText(confirm_btnText);
            this.confirm_btnClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(
                String confirm_btnText,
                DialogInterface.OnClickListener listener) {
            this.confirm_btnText = confirm_btnText;
            this.confirm_btnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int cancel_btnText,
                                         DialogInterface.OnClickListener listener) {
            this.cancel_btnText = (String) context
                    .getText(cancel_btnText);
            this.cancel_btnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(
                String cancel_btnText,
                DialogInterface.OnClickListener listener) {
            this.cancel_btnText = cancel_btnText;
            this.cancel_btnClickListener = listener;
            return this;
        }

        @SuppressLint({"WrongViewCast", "ResourceAsColor"})
        public CustomToastDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses R.style.mystyle. The layout is inflated without a parent, so its size comes
            // from the LayoutParams passed to addContentView.
            final CustomToastDialog dialog = new CustomToastDialog(context, R.style.mystyle);
            View layout = inflater.inflate(R.layout.custom_toast_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Cancelable, so the back key dismisses the dialog without calling either listener.
            dialog.setCancelable(true);

            ((TextView) layout.findViewById(R.id.title))
                    .setText(title);
            ((TextView) layout.findViewById(R.id.title)).getPaint().setFakeBoldText(true);

            // A null label sets the confirm button to GONE, so it takes no space. For example,
            // setPositiveButton("OK", l) with no negative button gives one visible button, and a
            // click calls l.onClick(dialog, BUTTON_POSITIVE).
            if (confirm_btnText != null) {
                ((Button) layout.findViewById(R.id.confirm_btn))
                .setText(confirm_btnText);
                if (confirm_btnClickListener != null) {
                    ((Button) layout.findViewById(R.id.confirm_btn))
                    .setOnClickListener(new View.OnClickListener() {
                        // The click does not dismiss the dialog, so the listener must call
                        // dismiss() itself if the dialog should close.
                        public void onClick(View v) {
                            confirm_btnClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
            }
            // Mirrors the confirm branch for the cancel button, which reports BUTTON_NEGATIVE.
            if (cancel_btnText != null) {
                ((Button) layout.findViewById(R.id.cancel_btn))
                        .setText(cancel_btnText);
                if (cancel_btnClickListener != null) {
                    ((Button) layout.findViewById(R.id.cancel_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    cancel_btnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
            }

            // message takes precedence: when both are set, contentView is ignored. contentView
            // replaces every child of the content container, the message text included, and is
            // sized to wrap its content.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText((CharSequence) message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The same inflated layout is installed as the window content. The dialog is returned
            // unshown, and the caller must call show().
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
