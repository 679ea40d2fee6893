package app.testseries.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of layout item_enrolled_tests_layout that its callers use.
 * The layout's generated binding, ItemPririRiaLayoutBindingImpl, fills each field once from the inflated views.
 */
public abstract class ItemPririRiaLayoutBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected ItemPririRiaLayoutBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
