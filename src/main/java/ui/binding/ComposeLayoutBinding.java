package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_tb_super.R;

/**
 * Binds a ConstraintLayout root that contains a ComposeView. mapBindings fills two slots: slot 0
 * is the root, kept privately as rootLayout, and slot 1 is the view with id compose_view, handed
 * up as composeView. The rebind cycle tracks only one dirty flag, because nothing is observed.
 */
public class ComposeLayoutBinding extends ComposeHostBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * compose_view maps to slot 1, and slot 0 is reserved for the tagged root.
     */
    private static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(R.id.compose_view, 1);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * -1 marks every bit dirty, so the binding reports pending work from creation.
     */
    private long dirtyFlags = -1;

    public ComposeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 for the root and index 1 for compose_view, the highest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsMap));
    }

    private ComposeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 , (ComposeView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once it has been mapped.
        this.rootLayout.setTag(null);

        // Attaches this binding to the root view so the root can be traced back to it.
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
        // No observable fields exist (count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
