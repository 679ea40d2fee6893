/*
 * Implements AttemptedCardBinding for a layout with six views with ids under a LinearLayout root:
 * a TextView, two LinearLayouts and three CardViews. mapBindings fills a seven-slot array using
 * the id map. The private constructor passes slots 1 to 6 to the AttemptedCardBinding constructor
 * in that order and keeps slot 0, the root, for itself. It then clears the root's tag, calls
 * setRootTag and requests a rebind, which only clears the dirty flag because the layout declares
 * no variables.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.testseries.binding.AttemptedCardBinding;

/**
 * Generated binding of layout item_test_series_analysis_zero_one_or_two_full_test_attempted_card (root tag "layout/item_test_series_analysis_zero_one_or_two_full_test_attempted_card_0").
 * It finds the views of the inflated layout by id; its views go to AttemptedCardBinding. The layout has no variables.
 */
public class ItemTestSeriesAnalysisZeroOneOrTwoFullTestAttemptedCardBindingImpl extends AttemptedCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot number decides which super-constructor argument each view becomes.
        // attempted_text_tv at 1 is the TextView, the two layouts take 2 and 3, and the three
        // cards take 4 to 6.
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.attempted_text_tv, 1);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.zero_attempted_layout, 2);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.attempted_layout, 3);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.first_test_card, 4);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.second_test_card, 5);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.third_test_card, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit; any nonzero value counts as pending until executeBindings resets it.
     */
    private long mDirtyFlags = -1;

    public ItemTestSeriesAnalysisZeroOneOrTwoFullTestAttemptedCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemTestSeriesAnalysisZeroOneOrTwoFullTestAttemptedCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, and the order must match
        // AttemptedCardBinding's constructor; otherwise construction fails or hands views to the
        // wrong fields.
        super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (CardView) bindings[4], (CardView) bindings[5], (CardView) bindings[6]);
        // Slot 0 is the root as mapBindings recorded it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit, then requests the rebind outside the lock.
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
        // Zero fields are observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables, resetting the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
}
