/*
 * Turns an inflated mini analysis card into a binding object whose 22 view fields are set once, in
 * the constructor. The public constructor asks mapBindings to walk the view tree and put each view
 * whose id is in sViewsWithIds into a 23-slot array. The private constructor then casts slots 1 to
 * 22 into the parent's fields in a fixed order. Because the layout declares no variables, the
 * dirty flag only records whether a rebind is pending, and executeBindings sets nothing on the
 * views.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * Generated binding of layout item_mini_analysis (root tag "layout/item_mini_analysis_0").
 * It finds the views of the inflated layout by id and fills the fields of ItemMiniAnalysisBinding. The layout has no variables.
 */
public class ItemDraroToBindingImpl extends ItemMiniAnalysisBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // 22 ids fill slots 1 to 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.check_message, 2);
        sViewsWithIds.put(R.id.rank, 3);
        sViewsWithIds.put(R.id.rank_description, 4);
        sViewsWithIds.put(R.id.participants, 5);
        sViewsWithIds.put(R.id.rank_img, 6);
        sViewsWithIds.put(R.id.remark_tv, 7);
        sViewsWithIds.put(R.id.result_out_card, 8);
        sViewsWithIds.put(R.id.result_out_time, 9);
        sViewsWithIds.put(R.id.result_out_time_desc, 10);
        sViewsWithIds.put(R.id.correct_count_tv, 11);
        sViewsWithIds.put(R.id.wrong_count_tv, 12);
        sViewsWithIds.put(R.id.skipped_count_tv, 13);
        sViewsWithIds.put(R.id.count_layout_group_partial, 14);
        sViewsWithIds.put(R.id.partial_count_tv, 15);
        sViewsWithIds.put(R.id.accuracy_tv, 16);
        sViewsWithIds.put(R.id.score_tv, 17);
        sViewsWithIds.put(R.id.accuracy_per, 18);
        sViewsWithIds.put(R.id.speed, 19);
        sViewsWithIds.put(R.id.see_analysis, 20);
        sViewsWithIds.put(R.id.share_container, 21);
        sViewsWithIds.put(R.id.container_cta, 22);
    }

    /**
     * Starts with every bit set (-1), so hasPendingBindings reports true even before invalidateAll
     * runs. After that, 0x1 is the only bit used.
     */
    private long mDirtyFlags = -1;

    public ItemDraroToBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 is one slot for the root plus the 22 mapped ids. A slot whose view is not found
        // stays null, because a new array's elements start as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ItemDraroToBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, or the constructor throws
        // ClassCastException. The order must match the parent's parameters: for example,
        // bindings[3], found by R.id.rank, becomes the rank field. The 0 is the count of observed
        // fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]);
        // Clears the root's tag after mapBindings has read it, and before setRootTag stores this
        // binding on the root so it can be found from the view.
        root.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, so the first executeBindings pass runs.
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
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the same lock as invalidateAll, so hasPendingBindings returns
        // false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
