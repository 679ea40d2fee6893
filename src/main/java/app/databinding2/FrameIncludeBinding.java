/*
 * Pairs a frame container with the binding of an included layout, so callers reach the included
 * views through includedBinding rather than by lookup. Both are stored after the base binding is
 * initialised.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameIncludeBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final ContainerIncludeBinding includedBinding;

    protected FrameIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  FrameLayout container, ContainerIncludeBinding includedBinding) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.includedBinding = includedBinding;
    }
}
