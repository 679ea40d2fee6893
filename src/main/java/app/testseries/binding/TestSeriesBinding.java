package app.testseries.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout test_series_appbar_state0 that its callers use.
 * The layout's generated binding, TestSeriesBindingImpl, fills each field once from the inflated views.
 */
public abstract class TestSeriesBinding extends ViewDataBinding {

    protected TestSeriesBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
