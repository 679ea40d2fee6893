/*
 * Fills the superclass view fields from an inflated tab layout and runs a rebind cycle that sets
 * nothing. The constructor maps the views into slots, hands slots 1 to 3 up to the superclass,
 * attaches this binding to the root and calls invalidateAll. invalidateAll sets mDirtyFlags and
 * requests a rebind, and executeBindings clears that flag. The flag is the only state the methods
 * share, and every access to it is under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

/**
 * Generated binding of layout item_rounded_tab (root tag "layout/item_rounded_tab_0"): finds the
 * tab card, its tab strip and the pager of the inflated layout and fills the fields of
 * databinding.ItemRoundedTabBinding. The layout has no variables.
 */
public class ItemRoundedTabBindingImpl extends databinding.ItemRoundedTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array, and slot 0 is the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_card, 1);
        sViewsWithIds.put(R.id.study_plan_tl, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    private long mDirtyFlags = -1;

    public ItemRoundedTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 4 covers the root plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemRoundedTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]);
        ((View) bindings[0]).setTag(null);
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
