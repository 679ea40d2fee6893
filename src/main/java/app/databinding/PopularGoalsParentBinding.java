package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of layout item_popular_goals_parent that its callers use.
 * The layout's generated binding, ItemPopularGoalsParentBinding, fills each field once from the inflated views.
 */
public abstract class PopularGoalsParentBinding extends ViewDataBinding {

    public final RecyclerView rvGoals;

    protected PopularGoalsParentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvGoals) {
        super(bindingComponent, root, localFieldCount);
        this.rvGoals = rvGoals;
    }
}
