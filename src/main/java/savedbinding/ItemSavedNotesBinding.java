package savedbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_saved_notes that its callers use.
 * The layout's generated binding, ItemSavedNotesBindingImpl, fills each field once from the inflated views.
 */
public abstract class ItemSavedNotesBinding extends ViewDataBinding {

    public final TextView classNameText;

    public final TextView entityNameText;

    public final LinearLayout noteLayout;

    protected ItemSavedNotesBinding(Object bindingComponent, View root, int localFieldCount, TextView classNameText, TextView entityNameText, LinearLayout noteLayout) {
        super(bindingComponent, root, localFieldCount);
        this.classNameText = classNameText;
        this.entityNameText = entityNameText;
        this.noteLayout = noteLayout;
    }
}
