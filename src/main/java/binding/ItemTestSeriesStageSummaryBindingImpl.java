/*
 * Implements StageSummaryBinding for a layout with eight views with ids under a LinearLayout root:
 * one LinearLayout, six TextViews and one plain View. mapBindings fills a nine-slot array from the
 * id map. The private constructor passes slots 1 to 8 to StageSummaryBinding in order and keeps
 * slot 0, the root, as mboundView0. It then clears the root's tag, calls setRootTag and calls
 * invalidateAll; the layout has no variables, so executeBindings only clears the dirty flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.testseries.binding.StageSummaryBinding;

/**
 * Generated binding of layout item_test_series_stage_summary (root tag "layout/item_test_series_stage_summary_0").
 * It finds the views of the inflated layout by id; its views go to StageSummaryBinding. The layout has no variables.
 */
public class ItemTestSeriesStageSummaryBindingImpl extends StageSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers fix the argument position in the super call. stage_layout at 1 is the
        // LinearLayout, slots 2 to 6 and 8 are TextViews, and stage_badge at 7 is a plain View.
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.stage_layout, 1);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.stage_name_tv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.rank_tv, 3);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.total_students_tv, 4);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.average_score_tv, 5);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.max_score_tv, 6);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.stage_badge, 7);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.check_analysis_cta_tv, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit; invalidateAll replaces it with 0x1 during construction.
     */
    private long mDirtyFlags = -1;

    public ItemTestSeriesStageSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemTestSeriesStageSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // (View) bindings[7] accepts any view type under stage_badge. The other casts need the
        // exact widget types, and the order must match StageSummaryBinding's constructor.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (View) bindings[7], (TextView) bindings[8]);
        // Slot 0 is the root recorded by mapBindings; its tag is cleared once mapping is done.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit is set under the lock; the rebind is scheduled after the lock
            // is released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout binds no expressions, so this reset is the entire rebind.
            mDirtyFlags = 0;
        }
    }
}
