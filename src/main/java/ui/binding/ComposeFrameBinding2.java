package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a root ComposeView into ComposeFrameBase. A one-slot mapBindings result supplies
 * composeView. Invalidation sets dirtyFlags to 1 and requests a rebind, and executeBindings resets
 * it to 0 because there are no expressions to apply.
 */
public class ComposeFrameBinding2 extends ComposeFrameBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null map: slot 0 is filled from the root's tag alone, since no views are matched by id.
     */
    private static final SparseIntArray viewsMap = null;

    private long dirtyFlags = -1;

    public ComposeFrameBinding2(DataBindingComponent bindingComponent, View root) {
        // One slot is enough because only the root ComposeView is captured.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsMap));
    }

    private ComposeFrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 , (ComposeView) bindings[0]);
        // Removes the mapped tag from the root view.
        this.composeView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero observed fields there is nothing whose change could need a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
