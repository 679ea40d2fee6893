/*
 * Binds the filter sheet layout: it maps the root and six views with ids into a bindings array,
 * then passes them in slot order to FilterSheetBinding. The divider arrives as a plain view and is
 * wrapped in IncludeDividerViews rather than bound as an included layout. After construction the
 * class only tracks one dirty flag, which executeBindings clears without setting any view, since
 * the layout has no variables.
 */
package app.saved.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * Generated binding of layout fragment_saved_items_filter (root tag "layout/fragment_saved_items_filter_0").
 * It finds the views of the inflated layout by id; its views go to FilterSheetBinding. The layout has no variables.
 */
public class FilterSheetBindingImpl extends FilterSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers 1 to 6 follow the order of the constructor arguments below. Changing a
        // number here without changing the matching cast would hand a view to the wrong field.
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.filters_rv, 1);
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.filter_tv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.cross_iv, 3);
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.clear_all, 4);
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.apply_filters_mb, 5);
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.divider_bottom, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public FilterSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FilterSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field's declared type, so a view of another type under that id
        // throws a ClassCastException here. sIncludes is null, so the divider is wrapped as a
        // plain view instead of getting a binding of its own.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (MaterialButton) bindings[5], new IncludeDividerViews((View) bindings[6]));
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single bit marks the whole sheet dirty, and requestRebind schedules
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // The method reports true from an invalidation until executeBindings resets the
                // flag.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no variables, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // None of the six views is set from data, so this only clears the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
