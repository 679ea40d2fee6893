package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout whose root is a ComposeView into AbstractCardBinding. Only composeView is filled,
 * from slot 0, and the other six card fields are null. Apart from that it uses the same
 * single-flag rebind cycle as the other bindings: set on invalidate, cleared on execute.
 */
public class ComposeSimpleBinding extends AbstractCardBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id map, so the single slot is the tagged root.
     */
    private static final SparseIntArray viewsMap = null;

    private long dirtyFlags = -1;

    public ComposeSimpleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsMap));
    }

    private ComposeSimpleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing null for titleTv, container, subtitleTv, detailsTv, icon and priceTv means
        // callers holding the card base type get null for each of them here.
        super(bindingComponent, root, 0 , null, (ComposeView) bindings[0],
               null, null, null, null, null);
        // composeView is the root (slot 0), and its tag is cleared once mapped.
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
        // Zero observed fields, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
