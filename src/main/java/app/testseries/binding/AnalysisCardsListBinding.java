/*
 * Binds the analysis cards list layout. It maps the inflated tree into three slots, passes the
 * title and the RecyclerView up to the base class, and keeps the root layout privately. Nothing is
 * observed or bound by expression. invalidateAll marks the binding dirty and schedules a pass, and
 * executeBindings only clears the flag.
 */
package app.testseries.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.base_test_series_module.R;

public class AnalysisCardsListBinding extends AnalysisCardsListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Slot 0 is the root layout found by tag, slot 1 is the title and slot 2 is the card list,
        // hence 3 slots for mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv1, 1);
        sViewsWithIds.put(R.id.test_series_analysis_cards_rv, 2);
    }

    public AnalysisCardsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty value used. executeBindings resets it to 0, and 0 is all that
            // hasPendingBindings checks for.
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

    private AnalysisCardsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The layout tag used to locate the root is cleared after mapping. The root view then
        // carries this binding as its tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
