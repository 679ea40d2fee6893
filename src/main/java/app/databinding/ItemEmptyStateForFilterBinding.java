/*
 * Binds an inflated item_empty_state_for_filter view tree and exposes its change-filter view as
 * changeFilterButton. mapBindings puts the root LinearLayout in slot 0 and the view with
 * R.id.change_filter_button in slot 1; the constructor stores both, attaches this binding to the
 * root and calls invalidateAll. Rebinding just resets the dirty flag, because the layout has no
 * variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * Generated binding of layout item_empty_state_for_filter (root tag "layout/item_empty_state_for_filter_0").
 * It finds the views of the inflated layout by id: the button that changes the filter. The layout has no variables.
 */
public class ItemEmptyStateForFilterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is read back as bindings[1] for changeFilterButton; the array size of 2 covers it
        // and the root.
        sViewsWithIds.put(R.id.change_filter_button, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final View changeFilterButton;

    private long mDirtyFlags = -1;

    public ItemEmptyStateForFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemEmptyStateForFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared only after mapBindings has used it.
        this.mboundView0.setTag(null);
        this.changeFilterButton = (View) bindings[1];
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
