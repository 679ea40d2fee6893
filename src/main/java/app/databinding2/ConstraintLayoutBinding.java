/*
 * Concrete binding for a layout made of only a root ConstraintLayout, with no variables and no
 * includes. The constructor maps the root, clears its tag, tags the root with this binding and
 * schedules a first rebind. The rebind only resets the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintLayoutBinding extends ConstraintLayoutBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both lookup tables are null, so mapBindings, called with a count of 1, fills only slot
        // 0, the root.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true until executeBindings
     * clears the flag.
     */
    private long mDirtyFlags = -1L;

    public ConstraintLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ConstraintLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
        );

        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int dataBindingComponentUpdate) {
        return false;
    }

    /**
     * Only clears the flag; there are no expressions to evaluate, so a rebind changes no view.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }
}
