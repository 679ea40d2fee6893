package app.saved.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout activity_saved_questions that its callers use.
 * The layout's generated binding, ActivityNorraRioBindingImpl, fills each field once from the inflated views.
 */
public abstract class NorraRioBinding extends ViewDataBinding {

    public final FrameLayout fragmentContainer;

    protected NorraRioBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
}
