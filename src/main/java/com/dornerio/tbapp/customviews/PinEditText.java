package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import callbacks.Callback;

/**
 * The one-time-password field of mobile verification: an EditText that reports its focus changes
 * to a focus handler, and may animate each digit as it is typed.
 */
public class PinEditText extends AppCompatEditText {

    private Callback<Boolean, Integer> focusHandler;
    private boolean animationEnable;

    public PinEditText(Context context) {
        super(context);
    }

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The handler gets true when the field gains focus and false when it loses it. */
    public void setFocusHandler(Callback<Boolean, Integer> focusHandler) {
        this.focusHandler = focusHandler;
        setOnFocusChangeListener((view, hasFocus) -> {
            if (this.focusHandler != null) {
                this.focusHandler.onResult(hasFocus);
            }
        });
    }

    public void setAnimationEnable(boolean animationEnable) {
        this.animationEnable = animationEnable;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (animationEnable && lengthAfter > lengthBefore) {
            setAlpha(0.6f);
            animate().alpha(1f).setDuration(150).start();
        }
    }
}
