/*
 * Holds two TextViews, the LinearLayout that contains them, and two included divider layouts
 * reached through their DividerHorizontalBinding. A subclass sets all five once through the
 * protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import binding.DividerHorizontalBinding;

public abstract class TextViewPairBinding extends ViewDataBinding {
    @NonNull
    public final DividerHorizontalBinding firstIncludedLayout;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final DividerHorizontalBinding secondIncludedLayout;

    /**
     * Each text view is followed by a divider binding of the same type, so swapping
     * firstIncludedLayout and secondIncludedLayout compiles but exchanges which divider each field
     * reaches.
     */
    protected TextViewPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView firstTextView, DividerHorizontalBinding firstIncludedLayout,
                                  TextView secondTextView, LinearLayout containerLayout,
                                  DividerHorizontalBinding secondIncludedLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.firstIncludedLayout = firstIncludedLayout;
        this.secondTextView = secondTextView;
        this.containerLayout = containerLayout;
        this.secondIncludedLayout = secondIncludedLayout;
    }
}
