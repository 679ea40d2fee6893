package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_empty_enrolled_course that its callers use.
 * The layout's generated binding, ViewMoreCardBinding, fills each field once from the inflated views.
 */
public abstract class ActionButtonBinding extends ViewDataBinding {

    public final TextView actionButton;

    protected ActionButtonBinding(Object bindingComponent, View root, int localFieldCount, TextView actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }
}
