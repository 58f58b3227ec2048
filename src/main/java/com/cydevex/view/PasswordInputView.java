/*
 * Restricts an EditText to at most six numeric password characters and calls setOnPasswordFinished
 * whenever an edit leaves exactly six. All three constructors call init, which sets the input
 * type, the length filter and the watcher; getOriginText and clean read or empty that same
 * Editable.
 */
package com.cydevex.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit pay password box. The listener is told each time the entry reaches full length.
 */
public class PasswordInputView extends EditText {

    private static final int MAX_PASSWORD_LENGTH = 6;
    private OnFinishListener onFinishListener;

    public PasswordInputView(Context context) {
        super(context);
        init();
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set in XML, so only this length limit applies.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_PASSWORD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that ends at six characters: deleting a digit and typing it
                // again calls the listener again, and a listener set later sees only later edits.
                if (s.length() == MAX_PASSWORD_LENGTH && onFinishListener != null) {
                    onFinishListener.setOnPasswordFinished();
                }
            }
        });
    }

    /** The digits typed so far. */
    public String getOriginText() {
        return getText().toString();
    }

    public int getMaxPasswordLength() {
        return MAX_PASSWORD_LENGTH;
    }

    public void clean() {
        // Clearing runs the watcher with a length of 0, so the listener is not called.
        getText().clear();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        void setOnPasswordFinished();
    }
}
