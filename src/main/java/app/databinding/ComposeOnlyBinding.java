/*
 * Binds the landing goal item's root LinearLayout plus three views found by id, and hands those
 * three to GoalItemBinding. The static map gives title_text slot 1, logo_iv slot 2 and line_v slot
 * 3, and mapBindings gets 4 slots so that slot 0 holds the root. Slots 1 and 2 are cast to
 * TextView and ImageView, so a view of another type under either id throws ClassCastException
 * during construction. invalidateAll sets dirty bit 0x1 and requests a rebind, and executeBindings
 * clears it without touching any view.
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

/**
 * Generated binding of layout item_sub_pre_super_landing_goal (root tag "layout/item_sub_pre_super_landing_goal_0").
 * It finds the views of the inflated layout by id; its views go to GoalItemBinding. The layout has no variables.
 */
public class ComposeOnlyBinding extends GoalItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.title_text, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.logo_iv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.line_v, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ComposeOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must exceed the highest slot in sViewsWithIds; a slot of 4 or more would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ComposeOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (View) bindings[3]);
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
