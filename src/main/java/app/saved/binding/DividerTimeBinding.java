package app.saved.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_saved_question_date that its callers use.
 * The layout's generated binding, DividerTimeBindingImpl, fills each field once from the inflated views.
 */
public abstract class DividerTimeBinding extends ViewDataBinding {

    public final TextView timeTv;

    protected DividerTimeBinding(Object bindingComponent, View root, int localFieldCount, TextView timeTv) {
        super(bindingComponent, root, localFieldCount);
        this.timeTv = timeTv;
    }
}
