/*
 * Connects an inflated leaderboard last row to LeaderBoardLastItemBinding. mapBindings walks the
 * views once, putting the LinearLayout root in slot 0 and the rank, image, name and marks views in
 * slots 1 to 4. The constructor hands slots 1 to 4 to the parent, keeps slot 0 as mboundView0,
 * then tags and invalidates the root. The dirty flag is the only state that changes, and
 * executeBindings writes nothing to the views.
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
import app.testseries.binding.LeaderBoardLastItemBinding;

/**
 * Generated binding of layout item_leaderboard_last_item (root tag "layout/item_leaderboard_last_item_0").
 * It finds the views of the inflated layout by id; its views go to LeaderBoardLastItemBinding. The layout has no variables.
 */
public class ItemLeaderboardLastItemBindingImpl extends LeaderBoardLastItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses the same four ids and slot numbers as ItemLeaderboardFirstLastItemBindingImpl.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.rank_tv, 1);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.user_image_iv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.user_name_tv, 3);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.user_marks_tv, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemLeaderboardLastItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above. A slot whose id is absent from the layout
        // stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemLeaderboardLastItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[2], found by user_image_iv, is cast to ImageView and becomes the
        // parent's second view argument. Reordering these arguments changes which view each parent
        // field holds.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag after mapBindings has read it, so setRootTag can store this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Only 0x1 is set here; requestRebind then leads to an executeBindings that resets it.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
