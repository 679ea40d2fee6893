/*
 * Wraps an empty-state layout in a binding. One mapBindings pass fills a four-slot array, with
 * slots 1 to 3 found by id and slot 0 holding the root constraint layout. The views go to the base
 * class in the order back button, main text, sub text. The layout binds no data, so the dirty flag
 * only tracks a pending rebind between invalidateAll and executeBindings.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.search.R;

public class EmptyStateBinding extends EmptyStateBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_data_available_main_tv, 1);
        sViewsWithIds.put(R.id.no_data_available_sub_tv, 2);
        sViewsWithIds.put(R.id.back_button, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 1 before any
     * rebind runs.
     */
    private long mDirtyFlags = -1L;

    public EmptyStateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root so it can be found from that view.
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
        // Returns false because no observable fields are tracked, so field changes never schedule
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
