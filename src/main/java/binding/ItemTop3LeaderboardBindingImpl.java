/*
 * Binds three groups of container, image, name, marks and rank views (first, second and third) to
 * the superclass in that fixed order. The public constructor gathers them into an array, and the
 * private one unpacks it, keeps the root LinearLayout and tags it. Dirty flags then drive the
 * rebind cycle: invalidateAll sets a bit and requests a rebind, and executeBindings clears it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.testseries.binding.LeaderBoardTop3ItemBinding;

/**
 * Generated binding of layout item_top3_leaderboard (root tag "layout/item_top3_leaderboard_0").
 * It finds the views of the inflated layout by id; its views go to LeaderBoardTop3ItemBinding. The layout has no variables.
 */
public class ItemTop3LeaderboardBindingImpl extends LeaderBoardTop3ItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids come from the base_test_series_module R class. Each group of five takes consecutive
        // slots: first 1–5, second 6–10 and third 11–15.
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.first_container, 1);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.first_image_iv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.first_name_tv, 3);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.first_marks_tv, 4);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.first_rank_tv, 5);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.second_container, 6);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.second_image_iv, 7);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.second_name_tv, 8);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.second_marks_tv, 9);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.second_rank_tv, 10);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.third_container, 11);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.third_image_iv, 12);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.third_name_tv, 13);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.third_marks_tv, 14);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.third_rank_tv, 15);
    }

    /**
     * The layout's root view, held so its tag can be cleared. The cast that fills it requires the
     * root to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemTop3LeaderboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 16 is the root slot 0 plus fifteen id slots. A view that is not found leaves its
        // slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemTop3LeaderboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor. A swapped slot either fails
        // its cast or fills the wrong field.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (LinearLayout) bindings[11], (ImageView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag left on the root by inflation before setRootTag stores this binding on
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind sees every field already set.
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
            // The flags are read under the same lock that invalidateAll and executeBindings write
            // under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
