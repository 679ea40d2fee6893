/*
 * Binds one analysis card layout. It maps the inflated tree into twelve slots, hands slots 1 to 11
 * to the base class fields, and keeps slot 0, the root card, privately. The layout has no observed
 * fields and no bound expressions, so mDirtyFlags is only set by invalidateAll and cleared by
 * executeBindings. hasPendingBindings reports exactly that state.
 */
package app.testseries.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

public class AnalysisCardBinding extends AnalysisCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final CardView rootCard;

    static {
        sIncludes = null;
        // Slot 0 is the root card, located by its layout tag. The ids map to slots 1 to 11, which
        // is why mapBindings is asked for 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.test_series_analysis_card_iv, 1);
        sViewsWithIds.put(R.id.test_series_analysis_card_tv, 2);
        sViewsWithIds.put(R.id.test_series_analysis_card_info_iv, 3);
        sViewsWithIds.put(R.id.test_series_analysis_card_scored_tv, 4);
        sViewsWithIds.put(R.id.test_series_analysis_card_total_tv, 5);
        sViewsWithIds.put(R.id.improvement_card, 6);
        sViewsWithIds.put(R.id.test_series_analysis_card_percent_change_cl, 7);
        sViewsWithIds.put(R.id.test_series_analysis_card_percent_change_tv, 8);
        sViewsWithIds.put(R.id.test_series_analysis_card_percent_change_iv, 9);
        sViewsWithIds.put(R.id.tooltip_arrow, 10);
        sViewsWithIds.put(R.id.tooltip_tv, 11);
    }

    public AnalysisCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is the single full-rebind bit. No other bit is ever set.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (localFieldCount is 0), so a change notice never dirties this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound by expression, so a pass only marks the binding clean.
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

    private AnalysisCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[1], (ConstraintLayout) bindings[7], (ImageView) bindings[9], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (ImageView) bindings[10], (TextView) bindings[11]);
        this.rootCard = (CardView) bindings[0];
        // The root was found by its layout tag, which is cleared once mapping is done. setRootTag
        // then attaches this binding to the root view so it can be looked up from there.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
