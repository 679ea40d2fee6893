/*
 * Binds a Toolbar root that holds a navigation image and a title text, with no data variables.
 * mapBindings fills three slots: the toolbar at 0 and its children with ids at 1 and 2. These go
 * to the ExploreViewModel constructor in slot order. Invalidation sets a single dirty bit, which
 * executeBindings clears without touching any view.
 */
package app.databinding2;

import com.dornerio.tbapp.R;

public class ToolbarBinding extends ExploreViewModel {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_navigation_iv, 1);
        sViewsWithIds.put(R.id.toolbar_title_tv, 2);
    }

    private long mDirtyFlags = -1L;

    public ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (androidx.appcompat.widget.Toolbar) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // The toolbar is the root here, so its tag is cleared before setRootTag attaches this
        // binding to the view passed in.
        this.toolbar.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
