/*
 * Maps item_search_bar onto ItemSearchBarBinding. mapBindings puts the view with id hint in slot 1
 * and search_bar in slot 2 of a three-slot array, with the root LinearLayout in slot 0. The
 * constructor passes the hint TextView and the search_bar LinearLayout to the base, then schedules
 * a rebind. Because nothing is bound, that rebind only resets the dirty flag.
 */
package savedbindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.saved.binding.ItemSearchBarBinding;

/**
 * Generated binding of layout item_search_bar (root tag "layout/item_search_bar_0").
 * It finds the views of the inflated layout by id; its views go to ItemSearchBarBinding. The layout has no variables.
 */
public class ItemSearchBarBindingImpl extends ItemSearchBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.hint, 1);
        // search_bar is slot 2, so the view with that id must be a LinearLayout for the cast in
        // the constructor to succeed.
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.search_bar, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemSearchBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, hint at 1 and search_bar at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the layout tag keeps the root from being mapped again as a layout root, and
        // setRootTag then records this binding on it.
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
            // Pending from construction until executeBindings runs, and again after any
            // invalidateAll.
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
