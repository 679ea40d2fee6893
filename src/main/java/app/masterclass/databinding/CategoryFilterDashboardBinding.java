package app.masterclass.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of layout item_category_filter_dashboard that CategoryFilterViewHolder uses.
 * The layout's generated binding, q50.ItemCategoryFilterDashboardBinding, fills each field once from the inflated views.
 */
public abstract class CategoryFilterDashboardBinding extends ViewDataBinding {

    public final TextView categoryText;
    public final MaterialCardView categoryTextLayout;

    protected CategoryFilterDashboardBinding(Object bindingComponent, View root, int localFieldCount,
            TextView categoryText, MaterialCardView categoryTextLayout) {
        super(bindingComponent, root, localFieldCount);
        this.categoryText = categoryText;
        this.categoryTextLayout = categoryTextLayout;
    }
}
