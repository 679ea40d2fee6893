package databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of layout fragment_super_group_selection that SuperGroupSelectionBottomSheet uses.
 * The layout's generated binding, q50.FragmentSuperGroupSelectionBindingImpl, fills each field once from the inflated views.
 */
public abstract class FragmentSuperGroupSelectionBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected FragmentSuperGroupSelectionBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
