package app.saved.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_default_page_title that its callers use.
 * The layout's generated binding, ItemDefaultPageTitleBindingImpl, fills each field once from the inflated views.
 */
public abstract class ItemDefaultPageTitleBinding extends ViewDataBinding {

    public final TextView title;

    protected ItemDefaultPageTitleBinding(Object bindingComponent, View root, int localFieldCount, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }
}
