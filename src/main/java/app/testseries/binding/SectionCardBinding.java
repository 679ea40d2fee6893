/*
 * Binds a section card layout. The tree is mapped into three slots: slot 0 is the root layout,
 * found by tag and kept privately, and slots 1 and 2 are the card and the name text, passed to the
 * base class. Nothing is observed or bound by expression. invalidateAll marks the binding dirty
 * and schedules a pass, and executeBindings only clears the flag.
 */
package app.testseries.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.base_test_series_module.R;

public class SectionCardBinding extends SectionCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 and 2, and slot 0 is the tag-located root, so mapBindings is given
        // 3 slots.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.sectionName, 2);
    }

    public SectionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the sole dirty value. executeBindings returns it to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private SectionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialCardView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared after mapping. setRootTag then attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
