/*
 * Holds an ImageView and a FrameLayout for a subclass to supply. The constructor forwards the
 * component, root and observed-field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

abstract public class IconFrameBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView iconIv;
    public final android.widget.FrameLayout frameLayout;


    protected IconFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconIv, android.widget.FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIv = iconIv;
        this.frameLayout = frameLayout;
    }
}
