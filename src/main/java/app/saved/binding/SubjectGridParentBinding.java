package app.saved.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of layout item_subject_grid_parent_rv that its callers use.
 * The layout's generated binding, ItemSubjectGridParentRvBindingImpl, fills each field once from the inflated views.
 */
public abstract class SubjectGridParentBinding extends ViewDataBinding {

    public final RecyclerView rv;

    public final LinearLayout viewAllLl;

    public final ImageView ivViewAllArrow;

    public final TextView tvViewAllText;

    protected SubjectGridParentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rv, LinearLayout viewAllLl, ImageView ivViewAllArrow, TextView tvViewAllText) {
        super(bindingComponent, root, localFieldCount);
        this.rv = rv;
        this.viewAllLl = viewAllLl;
        this.ivViewAllArrow = ivViewAllArrow;
        this.tvViewAllText = tvViewAllText;
    }
}
