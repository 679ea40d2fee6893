/*
 * A WebView that passes each scroll of its content to one registered callback, after the WebView's
 * own scroll handling has run. With no callback set, scrolling behaves exactly as in a plain
 * WebView.
 */
package com.dornerio.tbapp.base_question;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells a callback when its content scrolls.
 */
public class ObservableWebView extends WebView {

    /** Told the new and old scroll positions on each scroll. */
    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        // Replaces any earlier callback; passing null stops the reports.
        onScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The WebView's own scroll handling runs before the callback hears of the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }
}
