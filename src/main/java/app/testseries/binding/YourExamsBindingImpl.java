/*
 * Builds YourExamsBinding from an inflated ConstraintLayout root. mapBindings puts the root in
 * slot 0 and the three id-mapped children in slots 1 to 3, and the private constructor casts them
 * into the parent's fields in parameter order. The dirty flag is raised by invalidateAll() at the
 * end of construction and cleared by executeBindings().
 */
package app.testseries.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

/**
 * This is a holder-only binding: the three children are found by id and executeBindings() writes nothing to
 * them.
 */
public class YourExamsBindingImpl extends YourExamsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.view_all_tv goes to slot 3, which becomes viewAllText, the second view
        // argument.
        sViewsWithIds.put(R.id.vertical_line, 1);
        sViewsWithIds.put(R.id.your_exams_title_tv, 2);
        sViewsWithIds.put(R.id.view_all_tv, 3);
    }

    public YourExamsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 covers the root plus slots 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4,
                sIncludes, sViewsWithIds));
    }

    private YourExamsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view in its slot, or construction throws ClassCastException.
        // Slot 1 is kept as a plain View.
        super(bindingComponent, root, 0, (View) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (TextView) bindings[2]
        );


        // This -1 is replaced by 0x2 when invalidateAll() runs at the end of this constructor.
        mDirtyFlags = -1;
        mboundView0 = (ConstraintLayout) bindings[0];
        // The root's plain tag is cleared once the root is found, and setRootTag then records this
        // binding on it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value works here, since hasPendingBindings() only tests for zero and executeBindings() just clears it.
            mDirtyFlags = 0x2;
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
