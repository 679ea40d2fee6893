/*
 * Holds references to a text input field and two image views, typed as TextInputEditText and
 * AppCompatImageView. A subclass finds the views and passes them in the order start icon, input,
 * end icon. The final fields never change after that.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class InputFieldBinding extends ViewDataBinding {
    public final AppCompatImageView iconStart;
    public final TextInputEditText inputField;
    public final AppCompatImageView iconEnd;

    protected InputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView iconStart, TextInputEditText inputField, AppCompatImageView iconEnd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconStart = iconStart;
        this.inputField = inputField;
        this.iconEnd = iconEnd;
    }
}
