/*
 * Concrete binding for a layout with a root ConstraintLayout and one title TextView. The
 * constructor maps two slots, hands the title to the base binding, clears the root tag and
 * schedules a first rebind. Without variables, a rebind only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class TitleBinding extends TitleBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root and title_tv maps to slot 1, which gives mapBindings its count of 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root,
                         Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 rather than 0x1. hasPendingBindings only tests for a nonzero value, so
            // either bit marks the binding as dirty.
            mDirtyFlags = 2L;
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
     * Clears the flag and touches no view.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
