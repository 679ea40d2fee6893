/*
 * Binds a ConstraintLayout root that holds a plain View and a RecyclerView, with no data
 * variables. mapBindings fills three slots: the root at 0 and the views with ids at 1 and 2. The
 * two children go to the superclass, while the root stays in a private field here. Invalidation
 * sets one dirty bit, and executeBindings only clears it.
 */
package app.databinding2;

import com.dornerio.tbapp.R;

public class RecommendationBinding extends RecommendationBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.recommendation_rv, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public RecommendationBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private RecommendationBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        // Slot 1 is cast only to View, so the superclass gets nothing more specific for it.
        super(bindingComponent, view, 0
                , (android.view.View) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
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
        // Returns false for every change because no local field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
