package app.saved.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_saved_item_date_title that its callers use.
 * The layout's generated binding, ItemSavedItemDateTitleBindingImpl, fills each field once from the inflated views.
 */
public abstract class DateTitleItemBinding extends ViewDataBinding {

    public final TextView dateText;

    protected DateTitleItemBinding(Object bindingComponent, View root, int localFieldCount, TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.dateText = dateText;
    }
}
