/*
 * Binds the inflated purchased-course layout to the seven views taken by
 * superbinding.FragmentSuperSelvoLiaBinding, a class with the same simple name in another package.
 * mapBindings fills an eight-slot array: the root LinearLayout at 0 and the seven ids at 1 to 7.
 * The constructor passes slots 1 to 3 as RecyclerViews, 4 to 6 as plain Views and 7 as a
 * ShimmerFrameLayout. The dirty flag is set by invalidateAll and cleared by executeBindings, and
 * no values are bound because the layout has no variables.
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
 * Generated binding of layout fragment_super_purchased_course (root tag "layout/fragment_super_purchased_course_0").
 * It finds the views of the inflated layout by id; its views go to FragmentSuperSelvoLiaBinding. The layout has no variables.
 */
public class FragmentSuperSelvoLiaBinding extends superbinding.FragmentSuperSelvoLiaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // courses_rv, enrolled_courses_rv and filter_rv take slots 1 to 3, which are cast to
        // RecyclerView. courses_container, secondary_view and empty_view take 4 to 6, and
        // shimmer_layout takes 7.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.courses_rv, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.enrolled_courses_rv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.filter_rv, 3);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.courses_container, 4);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.secondary_view, 5);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.empty_view, 6);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.shimmer_layout, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentSuperSelvoLiaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 is the highest slot, 7, plus one. Adding an id at slot 8 would also require
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentSuperSelvoLiaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass is written with its package because this class shares its simple name.
        // Without the qualifier, the extends clause would refer to this class itself.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (RecyclerView) bindings[2], (RecyclerView) bindings[3], (View) bindings[4], (View) bindings[5], (View) bindings[6], (ShimmerFrameLayout) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding cycle with the flag at 0x1 and a rebind requested.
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
                // Reports pending work whenever any flag bit is set, which is true from
                // construction until executeBindings runs.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count of 0 leaves no observable to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since there is nothing to bind.
            mDirtyFlags = 0;
        }
    }
}
