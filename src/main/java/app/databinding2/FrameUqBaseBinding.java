/*
 * Holds a FrameLayout and a nested container binding. The constructor stores both as given and
 * passes the rest to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

abstract public class FrameUqBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.FrameLayout frameLayout;
    public final app.databinding2.ContainerIncludeBinding contentBinding;


    protected FrameUqBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout frameLayout, app.databinding2.ContainerIncludeBinding contentBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.contentBinding = contentBinding;
    }
}
