/*
 * Exposes the card, title and sub-title views of an inflated item_generic_module row as public
 * fields. mapBindings fills slot 0 with the root LinearLayout and slots 1 to 3 from the three ids;
 * the constructor copies each slot into its typed field, attaches this binding to the root and
 * calls invalidateAll. executeBindings writes nothing into these views and only resets the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Generated binding of layout item_generic_module (root tag "layout/item_generic_module_0").
 * It finds the views of the inflated layout by id; its fields are declared here. The layout has no variables.
 */
public class ItemGenericModuleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.card, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.title, 2);
        // Slots 1 to 3 are read back as bindings[1] to bindings[3] below; with the root in slot 0,
        // the array needs size 4.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.sub_title, 3);
    }

    @NonNull
    public final CardView card;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subTitle;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemGenericModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemGenericModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the view with that id is of a different type.
        this.card = (CardView) bindings[1];
        this.title = (TextView) bindings[2];
        this.subTitle = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag on the root is cleared after mapping; setRootTag then stores this binding
        // there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
