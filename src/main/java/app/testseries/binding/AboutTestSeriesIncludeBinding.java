package app.testseries.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout about_test_series that its callers use.
 * The layout's generated binding, AboutTestSeriesBindingImpl, fills each field once from the inflated views.
 */
public abstract class AboutTestSeriesIncludeBinding extends ViewDataBinding {

    protected AboutTestSeriesIncludeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
