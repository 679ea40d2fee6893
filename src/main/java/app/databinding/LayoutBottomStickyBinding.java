/*
 * Exposes the four id-bearing views of the bottom sticky layout as public fields and runs a rebind
 * cycle with nothing to set. The public constructor maps the views into a five-slot array. The
 * private one reads slots 1 to 4 into the fields and slot 0 into the root, clears the root's tag,
 * attaches the binding and calls invalidateAll. mDirtyFlags is set there and cleared by
 * executeBindings under the instance lock, and it is the only state the methods share.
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
 * Generated binding of layout layout_bottom_sticky (root tag "layout/layout_bottom_sticky_0").
 * It finds the views of the inflated layout by id: the entity's icon, name and details and the action button. The layout has no variables.
 */
public class LayoutBottomStickyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's number is the slot its view lands in, and slot 0 is the root.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.entity_logo, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.module_name_tv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.module_details, 3);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.action_btn, 4);
    }

    public final ImageView entityLogo;

    public final TextView moduleNameTv;

    public final TextView moduleDetails;

    public final TextView actionBtn;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public LayoutBottomStickyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutBottomStickyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the view with that id has another type, for
        // example if module_name_tv were not a TextView.
        this.entityLogo = (ImageView) bindings[1];
        this.moduleNameTv = (TextView) bindings[2];
        this.moduleDetails = (TextView) bindings[3];
        this.actionBtn = (TextView) bindings[4];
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
        // Always false, since the superclass was given 0 observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
