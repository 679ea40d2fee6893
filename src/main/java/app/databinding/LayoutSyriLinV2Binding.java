/*
 * Resolves a LinearLayout root and three children (a TabLayout, a ComposeView and a ViewPager2)
 * from an inflated layout, and passes the children to SyriLinBinding, which holds them. The root
 * is kept privately, its tag is cleared and the binding is attached to it. Rebind state is one
 * flag guarded by the object lock: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Generated binding of layout layout_super_landing_v2 (root tag "layout/layout_super_landing_v2_0").
 * It finds the views of the inflated layout by id; its views go to SyriLinBinding. The layout has no variables.
 */
public class LayoutSyriLinV2Binding extends SyriLinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tab_layout takes slot 1, banner_compose_view slot 2 and view_pager slot 3.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.tab_layout, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.banner_compose_view, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.view_pager, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public LayoutSyriLinV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 = the root at index 0 plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutSyriLinV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order 1, 2, 3, and each cast must match the layout's view class,
        // or construction throws a ClassCastException.
        super(bindingComponent, root, 0, (TabLayout) bindings[1], (ComposeView) bindings[2], (ViewPager2) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind, which leaves the flag set until executeBindings runs.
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
            // Only the flag is reset, since no view receives data.
            mDirtyFlags = 0;
        }
    }
}
