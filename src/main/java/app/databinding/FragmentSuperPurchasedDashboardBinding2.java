/*
 * Binds the inflated super-purchased dashboard layout and the two sticky bars it includes.
 * mapBindings fills a nine-slot array from the id table and the include table. Slots 0 to 6 hold
 * views of this layout, while slots 7 and 8 hold the child bindings of the included bars. All
 * slots except the root go to FragmentSuperPurchasedDashboardBinding. The constructor then links
 * both child bindings to this one. The dirty flag follows the same set-on-invalidate,
 * clear-on-execute cycle, with no variables to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Generated binding of layout fragment_super_purchased_dashboard (root tag "layout/fragment_super_purchased_dashboard_0").
 * It finds the views of the inflated layout by id and binds the two sticky bars it includes; its views go to FragmentSuperPurchasedDashboardBinding. The layout has no variables.
 */
public class FragmentSuperPurchasedDashboardBinding2 extends FragmentSuperPurchasedDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table has 9 entries, one per binding slot, matching the count given to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The view at slot 2 (liveNowContainer) holds the layout_masterclass_bottom_sticky
        // include, whose binding lands in slot 7. Slot 3 (masterclassStickyLayout) likewise holds
        // layout_bottom_sticky, whose binding lands in slot 8.
        sIncludes.setIncludes(2, new String[] {"layout_masterclass_bottom_sticky"}, new int[] {7}, new int[] {com.dornerio.tbapp.R.layout.layout_masterclass_bottom_sticky});
        sIncludes.setIncludes(3, new String[] {"layout_bottom_sticky"}, new int[] {8}, new int[] {com.dornerio.tbapp.tb_super.R.layout.layout_bottom_sticky});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are absent here because they are the include containers, which mapBindings
        // locates through the include table instead. Only slots 1, 4, 5 and 6 are found by id.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.parent_recycler_view, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.shimmer_container, 4);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.empty_view, 5);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.shimmer_view, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentSuperPurchasedDashboardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 9 covers slots 0 to 8, so both the views of this layout and the two included
        // bindings fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSuperPurchasedDashboardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor: slot 7 is cast to the
        // masterclass sticky binding and slot 8 to LayoutBottomStickyBinding. A table entry moved
        // to another slot would break these casts.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5], (ShimmerFrameLayout) bindings[6], (databinding.LayoutMasterclassBottomStickyBindingImpl) bindings[7], (LayoutBottomStickyBinding) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two include containers have their tags cleared after mapping, just like the root.
        this.liveNowContainer.setTag(null);
        this.masterclassStickyLayout.setTag(null);
        // Registers each included binding as contained in this one, so each child's parent is this
        // dashboard binding.
        setContainedBinding(this.masterclassStickyComp);
        setContainedBinding(this.masterclassSticky);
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
