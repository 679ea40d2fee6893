package com.dornerio.tbapp.customviews;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The linear layout manager of lists that wrap their content.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
