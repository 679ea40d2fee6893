package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_sub_pre_super_landing_goal that its callers use.
 * The layout's generated binding, ComposeOnlyBinding, fills each field once from the inflated views.
 */
public abstract class GoalItemBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ImageView logoIv;

    public final View lineV;

    protected GoalItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView logoIv, View lineV) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.logoIv = logoIv;
        this.lineV = lineV;
    }
}
