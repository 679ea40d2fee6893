/*
 * Builds OopsBinding from an inflated ConstraintLayout root. mapBindings walks the view tree once,
 * putting the root in slot 0 and each child whose id is in sViewsWithIds in the slot mapped to it.
 * The private constructor then casts those slots into the parent's fields and ends with
 * invalidateAll(), so a first pass is scheduled even though that pass binds nothing.
 */
package app.testseries.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

/**
 * This is a holder-only binding: six children are found by id and executeBindings() writes nothing to them. The
 * dirty flag only marks that one pass is still due.
 */
public class OopsBindingImpl extends OopsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. For example, R.id.oops_tv goes to slot
        // 1, which the constructor passes as oopsText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oops_tv, 1);
        sViewsWithIds.put(R.id.outlier_ll, 2);
        sViewsWithIds.put(R.id.oops_ssubtitle_tv, 3);
        sViewsWithIds.put(R.id.outlier_iv, 4);
        sViewsWithIds.put(R.id.support_iv, 5);
        sViewsWithIds.put(R.id.support_tv, 6);
    }

    public OopsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The size 7 is one more than the highest slot used, 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7,
                sIncludes, sViewsWithIds));
    }

    private OopsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: outlierLayout is slot 2
        // but is the fourth view passed. Each cast must match the view in its slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[1]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
        );

        mDirtyFlags = -1;
        mboundView0 = (ConstraintLayout) bindings[0];
        // The root's plain tag is cleared once the root has been found, and setRootTag then
        // records this binding on the root.
        mboundView0.setTag(null);
        setRootTag(root);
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
