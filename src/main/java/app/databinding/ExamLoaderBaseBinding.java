package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of layout test_series_tab_fragment that its callers use.
 * The layout's generated binding, TestSeriesTabFragmentBinding, fills each field once from the inflated views.
 */
public abstract class ExamLoaderBaseBinding extends ViewDataBinding {

    public final RecyclerView recycler;

    protected ExamLoaderBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
    }
}
