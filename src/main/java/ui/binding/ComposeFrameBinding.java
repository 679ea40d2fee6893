package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout whose root is a ComposeView to ComposeBaseBinding. mapBindings fills one slot,
 * and that slot becomes composeView. No data is observed, so the rebind cycle only sets, reports
 * and clears one dirty flag.
 */
public class ComposeFrameBinding extends ComposeBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id map, mapBindings finds views only through their tags, which here is just the
     * root.
     */
    private static final SparseIntArray viewsMap = null;

    /**
     * -1 has every bit set, so hasPendingBindings returns true until executeBindings runs.
     */
    private long dirtyFlags = -1;

    public ComposeFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsMap));
    }

    private ComposeFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 , (ComposeView) bindings[0]);
        // Clears the tag from the root ComposeView once it has been mapped.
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
        // The observable-field count passed up is 0, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
