/*
 * Holds a root ConstraintLayout and one title TextView as final fields, which a subclass sets once
 * through the protected constructor after forwarding the component, root and field count to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    protected ConstraintTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ConstraintLayout rootLayout, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
}
