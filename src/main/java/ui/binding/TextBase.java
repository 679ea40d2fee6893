/*
 * Holds a single public TextView, set once in the constructor, after passing root and
 * observable-field count to ViewDataBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBase extends ViewDataBinding{
    // views
    public final TextView titleTv;

    protected TextBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
    }
}
