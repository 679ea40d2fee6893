/*
 * Fills DalleLixCategoriesBinding's four view fields from an inflated category row that holds a
 * RecyclerView, a toggle ImageView, a title TextView and a header LinearLayout. mapBindings looks
 * up the four ids into slots 1 to 4 and puts the root in slot 0; the constructor casts each slot
 * to its type and passes the four child views up. It then registers this binding on the root and
 * marks it dirty. executeBindings only clears that flag, as the layout binds no data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated binding of layout item_pre_landing_categories_with_inner_goals (root tag "layout/item_pre_landing_categories_with_inner_goals_0").
 * It finds the views of the inflated layout by id; its views go to DalleLixCategoriesBinding. The layout has no variables.
 */
public class ItemDalleLixCategoriesWithInnerGoalsBinding extends DalleLixCategoriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.sub_rv, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.img_toggle_icon, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.txt_goal_title, 3);
        // These slot numbers must match the bindings indexes used in the super call below; the
        // highest, 4, is why the array size is 5.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.ll_category_header, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemDalleLixCategoriesWithInnerGoalsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemDalleLixCategoriesWithInnerGoalsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view behind an id has another type.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
