/*
 * Shows one fixed-size round network image per URL passed to setImages, laid out left to right;
 * each call replaces the previous row.
 */
package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import app.ui.util.ImageUtils;
import com.dornerio.tbapp.ui.NetworkCircularImageView;
import java.util.List;

/**
 * A row of round student pictures, one for each image URL it is given.
 */
public class StudentsImgsCircleView extends LinearLayout {

    public StudentsImgsCircleView(Context context) {
        this(context, null);
    }

    public StudentsImgsCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setImages(List<String> images) {
        // Clears the old pictures first; a null list leaves the row empty.
        removeAllViews();
        if (images == null) return;
        // 24dp in pixels, e.g. 48px at density 2.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        for (String url : images) {
            ImageView image = new NetworkCircularImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(size, size));
            // The view is attached before loading starts, so the load targets an image already in
            // the row.
            ImageUtils.load(getContext(), image, url);
        }
    }
}
