package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout layout_super_feedback_option_item that its callers use.
 * The layout's generated binding, LayoutEvriToOptionItemBinding, fills each field once from the inflated views.
 */
public abstract class LayoutSuperFeedbackOptionItemBinding extends ViewDataBinding {

    public final RadioButton optionButton;

    public final LinearLayout optionContainer;

    protected LayoutSuperFeedbackOptionItemBinding(Object bindingComponent, View root, int localFieldCount, RadioButton optionButton, LinearLayout optionContainer) {
        super(bindingComponent, root, localFieldCount);
        this.optionButton = optionButton;
        this.optionContainer = optionContainer;
    }
}
