package app.saved.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout fragment_saved_notes that its callers use.
 * The layout's generated binding, EmptyStateBindingImpl, fills each field once from the inflated views.
 */
public abstract class EmptyStateBinding extends ViewDataBinding {

    protected EmptyStateBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
