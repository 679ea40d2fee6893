/*
 * Binds a layout with a single RecyclerView. The inflated tree is mapped into two slots: slot 0 is
 * the root layout, found by tag and kept privately, and slot 1 is the RecyclerView, passed to the
 * base class. Nothing is observed or bound by expression. A pass scheduled by invalidateAll only
 * clears mDirtyFlags.
 */
package app.testseries.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.base_test_series_module.R;

public class HorizontalRvBinding extends HorizontalRvBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The only id-mapped view is slot 1, so with the root in slot 0 mapBindings needs 2 slots.
        sViewsWithIds.put(R.id.horizontal_rv, 1);
    }

    public HorizontalRvBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only non-zero value ever stored. Until executeBindings runs,
            // hasPendingBindings returns true.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private HorizontalRvBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared after mapping. setRootTag then lets the binding be
        // found from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
