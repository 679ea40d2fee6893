/*
 * Binds the inflated super-purchased layout, whose pager and tab strip are handed to
 * SuperPurchasedBinding. mapBindings fills a three-slot array: the root LinearLayout at 0 and the
 * two ids at 1 and 2. These slots are cast to ViewPager2 and TabLayout before being passed up. The
 * dirty flag is set by invalidateAll and cleared by executeBindings, and no values are bound
 * because the layout has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Generated binding of layout fragment_super_purchased (root tag "layout/fragment_super_purchased_0").
 * It finds the views of the inflated layout by id; its views go to SuperPurchasedBinding. The layout has no variables.
 */
public class FragmentSuperPurchasedBinding extends SuperPurchasedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // super_purchased_vp takes slot 1 and super_purchased_tl slot 2, matching the ViewPager2
        // and TabLayout casts in the private constructor. Swapping the slots would cause a
        // ClassCastException when the binding is constructed.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.super_purchased_vp, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.super_purchased_tl, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentSuperPurchasedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 3 covers the root at slot 0 plus the two mapped ids. It must stay one above
        // the largest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSuperPurchasedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager2) bindings[1], (TabLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first binding pass, so hasPendingBindings is true
        // straight after construction.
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
        // Always false, because with zero local fields no observable change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag to 0 is the only work done, which ends the pending state that
            // invalidateAll started.
            mDirtyFlags = 0;
        }
    }
}
