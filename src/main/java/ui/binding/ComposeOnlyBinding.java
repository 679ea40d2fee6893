package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a root ComposeView into ComposeBinding's composeView field, from a single slot that
 * mapBindings fills. The rebind cycle only tracks one dirty flag: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
public class ComposeOnlyBinding extends ComposeBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Without an id map, only the tagged root lands in the bindings array.
     */
    private static final SparseIntArray viewsMap = null;

    /**
     * Initial -1 is nonzero, so a rebind is pending from construction.
     */
    private long dirtyFlags = -1;

    public ComposeOnlyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsMap));
    }

    private ComposeOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 , (ComposeView) bindings[0]);
        // Drops the root's tag after mapping.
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
        // Nothing is observed, so a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
