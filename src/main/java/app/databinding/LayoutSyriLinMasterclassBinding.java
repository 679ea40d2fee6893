/*
 * Resolves a LinearLayout root plus a ComposeView, a RecyclerView and a LinearLayout by id. It
 * hands the three children to the SectionFragmentBinding superclass, which holds them as its
 * fields, while only the root stays private here. Rebind bookkeeping is one dirty flag guarded by
 * the object lock, set by invalidateAll and cleared by executeBindings, with no data written to
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Generated binding of layout layout_super_landing_masterclass (root tag "layout/layout_super_landing_masterclass_0").
 * It finds the views of the inflated layout by id (the master-series card's carousel, dots and Compose
 * header, as databinding.SectionFragmentBinding holds them). The layout has no variables.
 */
public class LayoutSyriLinMasterclassBinding extends databinding.SectionFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot order is compose_view at 1, recycler_view at 2 and circle_indicator_ll at 3, with
        // index 0 left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.R.id.compose_view, 1);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.recycler_view, 2);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.circle_indicator_ll, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public LayoutSyriLinMasterclassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutSyriLinMasterclassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the RecyclerView, then the LinearLayout, then the ComposeView,
        // which are slots 2, 3 and 1, not slot order. Passing the wrong index would throw a
        // ClassCastException or put a view in the wrong field.
        super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) bindings[2],
            (LinearLayout) bindings[3], (androidx.compose.ui.platform.ComposeView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind, so hasPendingBindings is true until executeBindings runs.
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
            // Any nonzero flag, including the initial -1, counts as pending.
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
