/*
 * Binds a progress layout using the same two ids and slot numbers as LoadingStateBinding:
 * mapBindings fills three slots, with the progress bar at 1, the text at 2 and the constraint
 * layout root at 0. The constructor hands the text and the progress bar to the superclass in that
 * order, then marks everything dirty. Nothing is bound from data, so the flag cycle only signals
 * that a rebind is pending.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.search.R;

public class ProgressLoadingBinding extends ProgressLoadingBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.loading_tv, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Initialised to all bits, then narrowed to 1 by the constructor's invalidateAll;
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ProgressLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProgressLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (android.widget.ProgressBar) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes are never treated as needing a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
