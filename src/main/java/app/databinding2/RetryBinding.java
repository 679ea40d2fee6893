/*
 * Concrete binding for an error layout with a root ConstraintLayout, a message TextView and a
 * retry MaterialButton. The constructor maps three slots, passes the button and text to the base
 * binding, clears the root tag and schedules a first rebind. There are no variables, so a rebind
 * only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.R;

public class RetryBinding extends DetailBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root, and the two ids map to slots 1 and 2, which gives mapBindings its
        // count of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.somethingwentwrong, 1);
        sViewsWithIds.put(R.id.retryPlayerBtn, 2);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public RetryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RetryBinding(DataBindingComponent bindingComponent, View root,
                         Object[] bindings) {
        // The base takes the button from slot 2 before the text from slot 1, so the order is
        // reversed from the slot numbers.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[2]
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
     * Only clears the flag; no view is updated here.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
