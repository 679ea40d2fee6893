/*
 * Maps the goals bottom sheet layout into a five-slot array. Slots 1 to 4 go to
 * FragmentGoalsBottomSheetBinding's constructor, and the root LinearLayout in slot 0 is kept
 * privately. After the views are assigned, the constructor tags the root and invalidates. Because
 * the layout has no variables and onFieldChange declines every change, executeBindings only resets
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated binding of layout fragment_goals_bottom_sheet (root tag "layout/fragment_goals_bottom_sheet_0").
 * It finds the views of the inflated layout by id; its views go to FragmentGoalsBottomSheetBinding. The layout has no variables.
 */
public class FragmentGoalsBottomSheetBinding2 extends FragmentGoalsBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids come from the tb_super module's R class, so those views must carry ids from that
        // module's resources.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.recycler_view, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.progress_bar, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.close_button, 3);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.clear_goal_button, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentGoalsBottomSheetBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 and the four views with ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentGoalsBottomSheetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot numbers in sViewsWithIds. For example, slot 3, close_button, must
        // be an ImageView.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (ProgressBar) bindings[2], (ImageView) bindings[3], (TextView) bindings[4]);
        // Slot 0 is the root and must be a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the pass it schedules sees all fields already assigned.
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
            // Non-zero from construction until executeBindings runs, and after each later
            // invalidateAll.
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
