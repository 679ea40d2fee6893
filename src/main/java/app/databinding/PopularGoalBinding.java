package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_popular_goal_rounded that its callers use.
 * The layout's generated binding, ItemPopularGoalRoundedBinding, fills each field once from the inflated views.
 */
public abstract class PopularGoalBinding extends ViewDataBinding {

    public final TextView title;

    public final ImageView logoIv;

    protected PopularGoalBinding(Object bindingComponent, View root, int localFieldCount, TextView title, ImageView logoIv) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.logoIv = logoIv;
    }
}
