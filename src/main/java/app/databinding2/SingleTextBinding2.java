/*
 * Wraps a layout whose one named view is a TextView, stored once by the protected constructor
 * after the base receives the component, root and field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    protected SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
