/*
 * Binds a ConstraintLayout that holds a TextView and a RecyclerView, with no data variables.
 * mapBindings fills three slots: the root at 0 and the two views with ids at 1 and 2. The
 * constructor passes those two to the superclass as the RecyclerView first, then the TextView. The
 * dirty flags only track whether the first empty pass has run.
 */
package app.databinding2;

import com.dornerio.tbapp.R;

public class HappyStudentsBinding extends HappyStudentsBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView27, 1);
        sViewsWithIds.put(R.id.ixdaZaRv, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public HappyStudentsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private HappyStudentsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // The root is kept privately here because the superclass receives only the two child
        // views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
