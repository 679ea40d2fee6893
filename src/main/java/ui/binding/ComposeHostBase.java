/*
 * Holds one public ComposeView set at construction, with the rest of the setup passed straight to
 * ViewDataBinding.
 */
package ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeHostBase extends ViewDataBinding{
    // views
    public final ComposeView composeView;

    protected ComposeHostBase(Object _bindingComponent, View _root, int _localFieldCount
            , ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }
}
