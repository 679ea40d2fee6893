/*
 * Binds a landing layout that holds an app bar, a ViewPager2 with its TabLayout, three
 * ComposeViews and a header LinearLayout. mapBindings gathers the root and seven id-mapped views
 * into an eight-slot array. The constructor passes slots 1 to 7 in order to the
 * MainContentBaseBinding constructor, keeps the root LinearLayout as mboundView0, and then calls
 * invalidateAll to request a rebind. No variables exist, so executeBindings only clears the dirty
 * flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.databinding.MainContentBaseBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Generated binding of layout layout_super_landing_v2_trial (root tag "layout/layout_super_landing_v2_trial_0").
 * It finds the views of the inflated layout by id; its views go to MainContentBaseBinding. The layout has no variables.
 */
public class LayoutSuperLandingV2TrialBinding extends MainContentBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must agree with the casts in the private constructor: slot 1 is
        // read as AppBarLayout, slot 2 as ViewPager2, slot 3 as TabLayout, slots 4 to 6 as
        // ComposeView and slot 7 as LinearLayout.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.app_bar_layout, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.view_pager, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.tab_layout, 3);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.quade_ria_view, 4);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.cg_entry_point_view, 5);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.purchase_banner_view, 6);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.header_layout, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public LayoutSuperLandingV2TrialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the highest slot, 7, plus one, with the root using slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutSuperLandingV2TrialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ViewPager2) bindings[2], (TabLayout) bindings[3], (ComposeView) bindings[4], (ComposeView) bindings[5], (ComposeView) bindings[6], (LinearLayout) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's own tag; setRootTag then attaches this binding to the root view.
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
        // Resetting to 0 makes hasPendingBindings return false until invalidateAll sets the bit
        // 0x1 again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
