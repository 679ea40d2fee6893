/*
 * Exposes the icon, title and live-dot views of an inflated item_quick_nav_component row as public
 * fields. mapBindings places the root LinearLayout in slot 0 and the three id lookups in slots 1
 * to 3. The constructor copies them into typed fields, clears the root's tag, stores this binding
 * on the root and calls invalidateAll. executeBindings later writes nothing to these views and
 * only zeroes the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Generated binding of layout item_quick_nav_component (root tag "layout/item_quick_nav_component_0").
 * It finds the views of the inflated layout by id; its fields are declared here. The layout has no variables.
 */
public class ItemQuickNavComponentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.icon, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.title, 2);
        // Slot numbers line up with bindings[1] to bindings[3] in the constructor; the highest, 3,
        // is why the array size is 4.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.live_dot_iv, 3);
    }

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView liveDotIv;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemQuickNavComponentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemQuickNavComponentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the view behind that id has a different type.
        this.icon = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.liveDotIv = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it asks the framework to schedule executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
