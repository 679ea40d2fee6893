package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_tb_super.R;

/**
 * Binds a ConstraintLayout root holding one TextView into TextBase. mapBindings fills two slots:
 * slot 0, the root, kept privately as rootLayout, and slot 1, the view with id titleTv, handed up
 * as the title field. The rebind cycle only sets and clears one dirty flag, since nothing is
 * observed.
 */
public class TitleBinding extends TextBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * titleTv maps to slot 1, and slot 0 is left for the tagged root.
     */
    private static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(R.id.titleTv, 1);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * -1 has every bit set, so a rebind counts as pending from construction.
     */
    private long dirtyFlags = -1;

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and titleTv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsMap));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 , (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the root's tag once it has been mapped.
        this.rootLayout.setTag(null);

        // Attaches this binding to the root so the root view can be traced back to it.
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
        // No observed fields (count 0), so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
