package app.saved.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_search_bar that its callers use.
 * The layout's generated binding, ItemSearchBarBindingImpl, fills each field once from the inflated views.
 */
public abstract class ItemSearchBarBinding extends ViewDataBinding {

    public final TextView hint;

    public final LinearLayout searchBar;

    protected ItemSearchBarBinding(Object bindingComponent, View root, int localFieldCount, TextView hint, LinearLayout searchBar) {
        super(bindingComponent, root, localFieldCount);
        this.hint = hint;
        this.searchBar = searchBar;
    }
}
