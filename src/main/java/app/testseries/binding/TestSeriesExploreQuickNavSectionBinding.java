package app.testseries.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of layout layout_test_series_explore_quick_nav that its callers use.
 * The layout's generated binding, LayoutTestSeriesExploreQuickNavBindingImpl, fills each field once from the inflated views.
 */
public abstract class TestSeriesExploreQuickNavSectionBinding extends ViewDataBinding {

    public final RecyclerView quickNavRecyclerView;

    protected TestSeriesExploreQuickNavSectionBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView quickNavRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.quickNavRecyclerView = quickNavRecyclerView;
    }
}
