/*
 * Builds TooltipInfoBinding from an inflated ConstraintLayout root and binds no data. mapBindings
 * puts the root in slot 0 and the five id-mapped children in slots 1 to 5, and the private
 * constructor casts them into the parent's fields. The dirty flag only records whether a pass is
 * due: invalidateAll() sets it, executeBindings() clears it, and no step writes to the views.
 */
package app.testseries.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

public class TooltipInfoBindingImpl extends TooltipInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.title_tv goes to slot 2, which the constructor passes as
        // tooltipTitleText.
        sViewsWithIds.put(R.id.heading_iv, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.info_iv, 3);
        sViewsWithIds.put(R.id.tooltip_arrow, 4);
        sViewsWithIds.put(R.id.tooltip_tv, 5);
    }

    public TooltipInfoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 6 is one more than the highest slot used, 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6,
                sIncludes, sViewsWithIds));
    }

    private TooltipInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view in its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
        );

        mDirtyFlags = -1;
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a first pass pending, so hasPendingBindings() returns true until
        // executeBindings() runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object component, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
