/*
 * Base binding that holds one public ComposeView, set once in its constructor, and passes root and
 * observable-field count to ViewDataBinding.
 */
package ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBaseBinding extends ViewDataBinding{
    // views
    public final ComposeView composeView;

    protected ComposeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }
}
