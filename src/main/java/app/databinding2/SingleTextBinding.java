/*
 * Binds a card layout that holds one text view and no data variables. mapBindings fills a two-slot
 * array, with the root ConstraintLayout in slot 0 and textView26 in slot 1, and the private
 * constructor passes both slots to the parent. A single dirty bit marks a pending bind pass:
 * invalidateAll sets it and requests a rebind, executeBindings only clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class SingleTextBinding extends CardTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView26, 1);
    }

    /**
     * Begins at -1, so all bits read as dirty; the constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1L;

    public SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
                (TextView) bindings[1]);

        // rootLayout received bindings[0], the root view, so this clears the tag on the root
        // itself.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
