/*
 * Each constructor chains into the three-argument one, so the circular clip is set however the
 * view is created; loading the picture stays with callers.
 */
package com.dornerio.tbapp.ui;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view, loaded from a URL by its callers, that shows its picture clipped to a circle.
 */
public class NetworkCircularImageView extends AppCompatImageView {

    public NetworkCircularImageView(Context context) {
        this(context, null);
    }

    public NetworkCircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkCircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The oval spans the view's whole bounds, so only a square view shows a circle: a view 100
        // wide and 60 high shows an ellipse of that size.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
