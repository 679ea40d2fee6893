package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The question tabs of the practice screen: RecyclableTabs whose tabs are laid out and styled by
 * an OnTabClickListener.
 */
public class CytaNoQuestionsTabsRecyclerView extends RecyclableTabs {

    /** Styles the tab at a position (true when styled) from the layout it names. */
    public interface OnTabClickListener {
        boolean onTabClicked(View view, int position);

        int getTabLayoutId();
    }

    public CytaNoQuestionsTabsRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CytaNoQuestionsTabsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomLayout(OnTabClickListener listener) {
        setCustomLayout(new TabLayoutCustomizer() {
            @Override
            public boolean customizeTab(View tabView, int position) {
                return listener.onTabClicked(tabView, position);
            }

            @Override
            public int getLayoutId() {
                return listener.getTabLayoutId();
            }
        });
    }
}
