/*
 * A ViewPager that adds no behaviour of its own, passing both standard constructors through so it
 * can be built in code or inflated.
 */
package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the question screens.
 */
public class CustomDurationViewPager extends ViewPager {

    public CustomDurationViewPager(Context context) {
        super(context);
    }

    public CustomDurationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
