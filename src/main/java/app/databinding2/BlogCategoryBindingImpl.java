/*
 * Wraps a layout whose root ConstraintLayout contains a SwipeRefreshLayout and a RecyclerView, and
 * hands both views to the base class. The public constructor builds a slot array from the view
 * tree and the private one casts the slots. invalidateAll() then schedules a pass that resets the
 * dirty flag and writes nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornerio.tbapp.R;

/**
 * Holds a refresh container and a RecyclerView with no bound variables. executeBindings() only clears the dirty
 * flags.
 */
public class BlogCategoryBindingImpl extends BlogCategoryBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the two ids take slots 1 and 2 and mapBindings needs
        // an array of length 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_to_refresh_common_container, 1);
        sViewsWithIds.put(R.id.blogCommonCategoryArticlesRV, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public BlogCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BlogCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag was only needed while mapBindings searched the tree; setRootTag then links the
        // root view back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until the first pass runs, and again after each
            // invalidateAll(), since nothing else sets a bit.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
