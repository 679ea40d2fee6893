package app.saved.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout activity_saved_lessons that its callers use.
 * The layout's generated binding, ActivityZalsaTixBindingImpl, fills each field once from the inflated views.
 */
public abstract class ActivityZalsaTixBinding extends ViewDataBinding {

    public final FrameLayout fragmentContainer;

    protected ActivityZalsaTixBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
}
