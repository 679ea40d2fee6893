/*
 * Holds one TextView and one ImageView for a subclass to supply, and passes the component, root
 * and observed-field count on to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

abstract public class TextImageBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView textView;
    public final android.widget.ImageView imageView;


    protected TextImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textView, android.widget.ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.imageView = imageView;
    }
}
