package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of layout item_pre_landing_categories_with_inner_goals that its callers use.
 * The layout's generated binding, ItemDalleLixCategoriesWithInnerGoalsBinding, fills each field once from the inflated views.
 */
public abstract class DalleLixCategoriesBinding extends ViewDataBinding {

    public final RecyclerView subRv;

    public final ImageView imgToggleIcon;

    public final TextView txtGoalTitle;

    public final LinearLayout llCategoryHeader;

    protected DalleLixCategoriesBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView subRv, ImageView imgToggleIcon, TextView txtGoalTitle, LinearLayout llCategoryHeader) {
        super(bindingComponent, root, localFieldCount);
        this.subRv = subRv;
        this.imgToggleIcon = imgToggleIcon;
        this.txtGoalTitle = txtGoalTitle;
        this.llCategoryHeader = llCategoryHeader;
    }
}
