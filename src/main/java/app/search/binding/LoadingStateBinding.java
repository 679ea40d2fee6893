/*
 * Wraps a loading-state layout of a progress bar and a text view inside a constraint layout root.
 * mapBindings fills three slots: the progress bar at 1 and the text at 2 by id, and the root at 0.
 * The constructor passes the text before the progress bar to match the base class. With no bound
 * data, executeBindings only clears the flag that invalidateAll set.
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

public class LoadingStateBinding extends LoadingStateBaseBinding {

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
    private long mDirtyFlags = -1L;

    public LoadingStateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 3 covers indices 0 through 2 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (android.widget.ProgressBar) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, which mapBindings used to identify it, before setRootTag stores
        // this binding on the root.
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
            // Any nonzero flag, including the 1 set by invalidateAll, means executeBindings has
            // not yet run.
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
