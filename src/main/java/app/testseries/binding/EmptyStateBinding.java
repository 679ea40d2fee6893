/*
 * Binds the empty-state layout. The view tree is mapped into four slots: slot 0 is the root, found
 * by tag, and slots 1 to 3 are the texts by id. The slots are passed to the base class. No fields
 * are observed and no expressions are bound, so the dirty flag only moves between 1 (set by
 * invalidateAll) and 0 (cleared by executeBindings).
 */
package app.testseries.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

public class EmptyStateBinding extends EmptyStateBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The info text is slot 1, the empty-state text is slot 2 and the live-test text is slot
        // 3.
        sViewsWithIds.put(R.id.info_tv, 1);
        sViewsWithIds.put(R.id.empty_state_text, 2);
        sViewsWithIds.put(R.id.txtTakeLiveTest, 3);
    }

    public EmptyStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    private EmptyStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the empty-state text before the info text, so slot 2 is
        // passed ahead of slot 1.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        // rootLayout comes from the base class. Its layout tag is cleared once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
