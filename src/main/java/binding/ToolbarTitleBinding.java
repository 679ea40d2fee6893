/*
 * Binds a layout whose root is an androidx.appcompat Toolbar holding a title text and an image. It
 * passes the two child views to ImageTitleBaseBinding and keeps the Toolbar in a private field.
 * The public constructor has mapBindings fill three slots, and the private constructor casts them,
 * tags the root and marks the binding dirty. executeBindings only clears the dirty flag, as no
 * variables are bound.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarTitleBinding extends ImageTitleBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.title_tv, 1);
        // title_tv takes slot 1 and imageView slot 2, yet the constructor passes slot 2 first,
        // because that order follows the base constructor's parameters.
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.imageView, 2);
    }
    // views
    @NonNull
    private final Toolbar toolbar;

    private long dirtyFlags = -1L;
    public ToolbarTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 3 is two ids plus the Toolbar root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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

    private ToolbarTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root, so the layout's root must be the androidx.appcompat Toolbar or this
        // cast throws ClassCastException.
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
