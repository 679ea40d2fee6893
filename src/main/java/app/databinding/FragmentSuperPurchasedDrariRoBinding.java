/*
 * Binds the inflated study-notes layout to the four views held by
 * FragmentSuperPurchasedStudyNotesBinding. mapBindings fills a five-slot array: the root
 * LinearLayout at 0 and the ids at 1 to 4. These are cast in slot order to View, RecyclerView,
 * View and ShimmerFrameLayout. Slot order therefore equals the superclass parameter order:
 * emptyView, parentRecyclerView, loadingView, shimmerLayout. The dirty flag is set by
 * invalidateAll and cleared by executeBindings, and nothing is bound because there are no
 * variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Generated binding of layout fragment_super_purchased_study_notes (root tag "layout/fragment_super_purchased_study_notes_0").
 * It finds the views of the inflated layout by id; its views go to FragmentSuperPurchasedStudyNotesBinding. The layout has no variables.
 */
public class FragmentSuperPurchasedDrariRoBinding extends FragmentSuperPurchasedStudyNotesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // empty_view at 1, parent_recycler_view at 2, loading_view at 3 and shimmer_layout at 4
        // line up with the superclass parameters in that order. Renumbering one id means
        // reordering the casts to match.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.empty_view, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.parent_recycler_view, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.loading_view, 3);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.shimmer_layout, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentSuperPurchasedDrariRoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 is one more than the largest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSuperPurchasedDrariRoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 2 must be a RecyclerView and slot 4 a ShimmerFrameLayout. Slots 1 and 3 accept
        // any View.
        super(bindingComponent, root, 0, (View) bindings[1], (RecyclerView) bindings[2], (View) bindings[3], (ShimmerFrameLayout) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1 and requests the first pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field id because no observable is registered, given the local
        // field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the binding pass does here.
            mDirtyFlags = 0;
        }
    }
}
