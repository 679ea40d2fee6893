package app.testseries.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout custom_tag that its callers use.
 * The layout's generated binding, CustomTagBindingImpl, fills each field once from the inflated views.
 */
public abstract class CustomTagBinding extends ViewDataBinding {

    public final TextView tagTitleTv;

    protected CustomTagBinding(Object bindingComponent, View root, int localFieldCount, TextView tagTitleTv) {
        super(bindingComponent, root, localFieldCount);
        this.tagTitleTv = tagTitleTv;
    }
}
