package app.masterclass.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_heading_holder that HeadingViewHolder uses.
 * The layout's generated binding, q50.ItemHeadingHolderBindingImpl, fills each field once from the inflated views.
 */
public abstract class ItemHeadingHolderBinding extends ViewDataBinding {

    public final TextView headingText;

    protected ItemHeadingHolderBinding(Object bindingComponent, View root, int localFieldCount, TextView headingText) {
        super(bindingComponent, root, localFieldCount);
        this.headingText = headingText;
    }
}
