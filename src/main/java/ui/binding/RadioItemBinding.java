package ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base for radio-row bindings. It hands component, root and observable-field count to
 * ViewDataBinding and keeps the container, title text, radio button and divider as public final
 * references, each set once in parameter order.
 */
public abstract class RadioItemBinding extends ViewDataBinding{
    // views
    public final ConstraintLayout container;
    public final MaterialTextView titleText;
    public final RadioButton radioButton;
    public final View divider;

    protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout container, MaterialTextView titleText, RadioButton radioButton
            , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.radioButton = radioButton;
        this.divider = divider;
    }
}
