package ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps a single public ComposeView reference for subclasses, after forwarding component, root and
 * observable-field count to ViewDataBinding.
 */
public abstract class ComposeFrameBase extends ViewDataBinding{
    // views
    public final ComposeView composeView;

    protected ComposeFrameBase(Object _bindingComponent, View _root, int _localFieldCount
            , ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }
}
