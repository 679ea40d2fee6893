package app.databinding;

import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout renewal_subscription_item that its callers use.
 * The layout's generated binding, RenewalSubscriptionItemBinding, fills each field once from the inflated views.
 */
public abstract class SubscriptionItemBinding extends ViewDataBinding {

    public final ComposeView composeView;

    protected SubscriptionItemBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeView) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
    }
}
