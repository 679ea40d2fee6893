package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_cant_find_your_goal that its callers use.
 * The layout's generated binding, ItemCantFindYourGoalBinding, fills each field once from the inflated views.
 */
public abstract class CantFindGoalBinding extends ViewDataBinding {

    protected CantFindGoalBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
