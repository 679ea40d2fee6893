package app.saved.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_subject_grid that its callers use.
 * The layout's generated binding, ItemSubjectGridBindingImpl, fills each field once from the inflated views.
 */
public abstract class SubjectGridItemBinding extends ViewDataBinding {

    public final TextView tvTitle;

    public final TextView tvSubTitle;

    protected SubjectGridItemBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvSubTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
    }
}
